/*
 * Builds an editable grid with one row per received record, titled by the record's element 0, with
 * each table column mapped to a record field through the page info's data positions. setComponents
 * fills m_components from m_recvData and then calls createTable, whose model returns those
 * components and writes edits back into the same record and field.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5217VoIPPeering extends AppPage {

	public P5217VoIPPeering(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {
		setComponents();
	}

	private void setComponents() {
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;

		String sValue = "";

		m_components.clear();
		// The row count follows the number of received records, so an empty m_recvData gives an
		// empty table.
		m_rowTitle = new String[m_recvData.size()][1];

		for( int i=0; i<m_rowTitle.length; i++ ) {
			recvData = (ArrayList) m_recvData.get(i);

			m_rowTitle[i][0] = (String) recvData.get(0);

			compData = new ArrayList();

			for( int j=0; j<m_colTitle[0].length; j++ ) {
				sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));

				compData.add(j, createComponent(j, sValue));
			}

			m_components.add(i, compData);
		}

		createTable();
	}

	public void createTable() {
		// Removing the previous table first keeps a rebuild from leaving two tables in the content
		// pane.
		if( m_table != null ) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList) m_components.get(row)).get(col);
			}

			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList) m_recvData.get(row);

				// The column index goes through getDataPosition again, so reads and writes address
				// the same record field.
				int pos = m_pageInfo.getDataPosition(col);

				recvData.set(pos, setComponentValue(col, aValue, (String) recvData.get(pos)));

				m_recvData.set(row, recvData);
			}

			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};

		setTableModel();

		setTableColHidden();
	}

	@Override
	public void actionToolButton(String cmd) {
		actionPageToolButton(cmd);
	}
}

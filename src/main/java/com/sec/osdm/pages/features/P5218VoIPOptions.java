/*
 * Shows the fields of the single received record as one component per table row, with row i mapped
 * to the record field at data position i. Reads and writes both use record 0, and hiding is
 * applied to rows through setTableRowHidden rather than to columns.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5218VoIPOptions extends AppPage {

	public P5218VoIPOptions(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {
		// Without received data no components or table are built.
		if( m_recvData == null || m_recvData.size() <= 0 ) { return; }

		ArrayList recvData = (ArrayList) m_recvData.get(0);

		String sValue = "";

		for( int i=0; i<m_rowTitle.length; i++ ) {
			sValue = (String) recvData.get(m_pageInfo.getDataPosition(i));

			m_components.add(i, createComponent(i, sValue));
		}
		
		createTable();
	}

	public void createTable()
	{
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			// Each row holds a single component, so the column index is ignored.
			public Object getValueAt(int row, int col) { return m_components.get(row); }

			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList) m_recvData.get(0);

				// Row, not column, selects the field here, matching how createPage built the
				// components.
				int pos = m_pageInfo.getDataPosition(row);

				recvData.set(pos, setComponentValue(row, aValue, (String) recvData.get(pos)));

				m_recvData.set(0, recvData);
			}

			public boolean isCellEditable(int row, int col) {
				return getCellEnable(row);
			}
		};

		setTableModel();

		setTableRowHidden();
	}

	@Override
	public void actionToolButton(String cmd) {
		actionPageToolButton(cmd);
	}
}

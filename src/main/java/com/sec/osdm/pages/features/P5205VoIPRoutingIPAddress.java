/*
 * Shows the received records transposed: each record becomes a column titled "Table n" and each
 * row is one field, with rows taken from m_rowTitle. createPage builds one component list per
 * record, and the model swaps row and column when reading and writing, so an edit reaches field
 * getDataPosition(row) of record col.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

import javax.swing.JComponent;

public class P5205VoIPRoutingIPAddress extends AppPage {
	public P5205VoIPRoutingIPAddress(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {
		// With no data, no components or table are built.
		if(m_recvData == null || m_recvData.size() <= 0)
			return;

		ArrayList<String> recvData = new ArrayList<String>();
		ArrayList compData = null;

		String sValue = "";
		// each record is shown as one column
		m_colTitle = new String[1][m_recvData.size()];
		for(int i = 0; i < m_colTitle[0].length; i++) {
			m_colTitle[0][i] = new StringBuilder("Table ").append(i).toString();
			recvData = (ArrayList<String>) m_recvData.get(i);
			compData = new ArrayList<JComponent>();
			// The field count comes from m_rowTitle, which must already hold one entry per field
			// before createPage runs.
			for(int j = 0; j < m_rowTitle.length; j++) {
				sValue = recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}

		createTable();
	}

	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList<?>) m_components.get(col)).get(row);
			}

			public void setValueAt(Object aValue, int row, int col) {
				ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(col);
				int pos = m_pageInfo.getDataPosition(row);
				recvData.set(pos, setComponentValue(row, aValue, recvData.get(pos)));
				m_recvData.set(col, recvData);
			}

			public boolean isCellEditable(int row, int col) {
				// Editability is decided per row because rows, not columns, are the fields here;
				// for the same reason rows rather than columns are hidden.
				return getCellEnable(row);
			}
		};

		setTableModel();
		setTableRowHidden();
	}

	@Override
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
}

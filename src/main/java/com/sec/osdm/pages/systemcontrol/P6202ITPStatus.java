/*
 * Shows ITP status records in a table, one per row, each titled with its field 0, and prepares
 * convData keyed on column 0 for a sorted view. The table model reads cell components by row and
 * column. Edits are applied to the record found in convData under the row's title.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P6202ITPStatus extends AppPage {

	public P6202ITPStatus(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {
		if ((m_recvData == null) || (m_recvData.size() <= 0))
			return;

		final int SORTABLE_COL = 0;
		
		// Keyed on column 0, the same field used as the row title.
		convData =  AppFunctions.receiveDataToSort(m_recvData, SORTABLE_COL);
		// false marks the received, unsorted order.
		m_curSort = false;
		
		ArrayList arRecv = new ArrayList();
		ArrayList arComp = null;
		String sValue = "";
		m_components.clear();
		m_rowTitle = new String[m_recvData.size()][1];

		for (int i = 0; i < m_recvData.size(); i++) {
			arRecv = (ArrayList) m_recvData.get(i);
			m_rowTitle[i][0] = (String) arRecv.get(0);

			arComp = new ArrayList();

			for (int j = 0; j < m_colTitle[0].length; j++) {
				sValue = (String) arRecv.get(m_pageInfo.getDataPosition(j));

				arComp.add(j, createComponent(j, sValue));
			}

			m_components.add(i, arComp);
		}

		createTable();
	}

	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			
			public Object getValueAt(int row, int col) {
				ArrayList arComp = (ArrayList) m_components.get(row);
				return arComp.get(col);
			}

			public void setValueAt(Object aValue, int row, int col) {
				// The lookup depends on the row title being field 0, the column convData is keyed
				// on.
				ArrayList ar = (ArrayList)convData.get(m_rowTitle[row][0]);
				int pos = m_pageInfo.getDataPosition(col);
				ar.set(pos, setComponentValue(col, aValue, (String) ar.get(pos)));
			}

			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};
		setTableModel();
		setTableColHidden();
		
		// hide rows without a sort key
		for (int i = 0; i < m_rowTitle.length; i++) {
			// Hidden rows stay in m_components and m_rowTitle, so row indices still match the
			// records.
			if (m_rowTitle[i][0].equals("")) {
				m_table.setRowHidden(i);
			}
		}
	}

	@Override
	public void actionToolButton(String Command) {
		actionPageToolButton(Command);
	}
}

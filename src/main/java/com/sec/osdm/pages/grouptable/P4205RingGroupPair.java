/*
 * Shows downloaded records as a table with one row per record, headed by the record's first field.
 * convData is keyed on that same field. Each cell edit looks up its record in convData by the row
 * header and stores the converted component value at the column's data position. Columns
 * configured as hidden, and rows with an empty number, are not shown.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P4205RingGroupPair extends AppPage {

	public P4205RingGroupPair(AppPageInfo obj) {
		super(obj);
	}

	public void createPage() {

		if (m_recvData == null || m_recvData.size() <= 0)
			return;

		// Keyed on field 0, the same field used for the row headers, because setValueAt looks up
		// records with m_rowTitle[row][0].
		convData = AppFunctions.receiveDataToSort(m_recvData, 0);
		m_curSort = false;
		
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";

		m_components.clear();
		m_rowTitle = new String[m_recvData.size()][1];

		for (int i = 0; i < m_recvData.size(); ++i) {
			recvData = (ArrayList) m_recvData.get(i);

			m_rowTitle[i][0] = (String)recvData.get(0);
			compData = new ArrayList();

			for (int j = 0; j < m_colTitle[0].length; ++j) {
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}

			m_components.add(i, compData);
		}

		createTable();
	}

	public void createTable() {

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			@SuppressWarnings({ "cast", "unchecked" })
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(row)).get(col);
			}
			
			@Override
			@SuppressWarnings({ "cast", "unchecked" })
			public void setValueAt(Object aValue, int row, int col) {

				// Looking up by number means the target record does not depend on the row's
				// position in m_recvData.
				ArrayList recvData = (ArrayList) convData.get(m_rowTitle[row][0]);
				int pos = m_pageInfo.getDataPosition(col);

				recvData.set(pos, setComponentValue(col, aValue, (String)recvData.get(pos)));
			}

			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};

		setTableModel();
		setTableColHidden();
		
		// Rows whose number is empty stay in the model but are hidden from view.
		for (int i = 0; i < m_rowTitle.length; i++) {
			if (m_rowTitle[i][0].equals("")) {
				m_table.setRowHidden(i);
			}
		}
	}

	public void actionToolButton(String cmd) {
		
		actionPageToolButton(cmd);
	}
}

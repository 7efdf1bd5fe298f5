/*
 * Turns the received rows into a table with one component per cell, using each row's first field
 * as its title. Nothing is built when no data arrived. Edits are written back to the row found by
 * that title in convData, not by table index. Rows whose title is empty are hidden after the model
 * is installed.
 */
package com.sec.osdm.pages.callrouting;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P3201TrunkRinging extends AppPage {

	public P3201TrunkRinging(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {
		if (m_recvData == null || m_recvData.size() <= 0) {
			return;
		}
		
		// convData is keyed by each row's first field, and setValueAt uses it to find the row to
		// update.
		convData = AppFunctions.receiveDataToSort(m_recvData, 0);
		m_curSort = false;

		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";

		m_components.clear();
		m_rowTitle = new String[m_recvData.size()][1];
		
		for (int i = 0; i < m_recvData.size(); i++) {
			recvData = (ArrayList) m_recvData.get(i);
			m_rowTitle[i][0] = (String) recvData.get(0);
			compData = new ArrayList();

			for (int j = 0; j < m_colTitle[0].length; j++) {
				// check that get cell's value
				sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));

				// check that get cell's object
				compData.add(j, createComponent(j, sValue));
			}

			m_components.add(i, compData);
		}

		createTable();
	}

	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(row)).get(col);
			}

			@Override
			public void setValueAt(Object aValue, int row, int col) {
				// The row title is the row's first field, so it serves as the key into convData.
				ArrayList recvData = convData.get(m_rowTitle[row][0]);
				int pos = m_pageInfo.getDataPosition(col);

				recvData.set(pos, setComponentValue(col, aValue, (String) recvData.get(pos)));
			}

			@Override
			public boolean isCellEditable(int row, int col) {
				// Editability depends only on the column, so every row follows the same per-column
				// rule.
				return getCellEnable(col);
			}
		};

		setTableModel();
		setTableColHidden();
		
		for (int i = 0; i < m_rowTitle.length; i++) {
			// Rows with an empty first field stay in the model but are hidden from view.
			if (m_rowTitle[i][0].equals("")) {
				m_table.setRowHidden(i);
			}
		}
	}
	
	@Override
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
}

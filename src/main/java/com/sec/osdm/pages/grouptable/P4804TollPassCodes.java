/*
 * Shows a single received record as a one-column list: row i is item i, whose field comes from
 * getDataPosition(i). Edits go through the same mapping back into that record, and editability and
 * hiding are decided per row rather than per column. Nothing is built when no data was received.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

/*******************************************************************
 * P4804 Pass Codes
 * 
 *******************************************************************/
public class P4804TollPassCodes extends AppPage {

	/**
	 * @param pageInfo
	 */
	public P4804TollPassCodes(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	/**
	 * create page image
	 */
	@Override
	public void createPage() {
		if (m_recvData == null || m_recvData.size() <= 0) {
			return;
		}
		ArrayList recvData = (ArrayList) m_recvData.get(0);
		String sValue = "";

		for (int i = 0; i < m_rowTitle.length; i++) {
			sValue = (String) recvData.get(m_pageInfo.getDataPosition(i));
			// Each row holds one component directly instead of a list of cells.
			m_components.add(i, createComponent(i, sValue));
		}

		createTable();
	}

	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int row, int col) {

				// The column is ignored because each row has only one component.
				return m_components.get(row);
			}

			@Override
			public void setValueAt(Object aValue, int row, int col) {

				ArrayList recvData = (ArrayList) m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(row);
				recvData.set(pos, setComponentValue(row, aValue,
						(String) recvData.get(pos)));
				m_recvData.set(0, recvData);
			}

			@Override
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(row);
			}
		};

		setTableModel();
		
		// Rows are hidden here, since items run down the rows.
		setTableRowHidden();
	}

	@Override
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
}

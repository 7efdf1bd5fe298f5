/*
 * Builds a table whose cells all map to fields of the single received record, five fields per row.
 * The row and column titles come from the inherited page setup, not from the data, and edits are
 * written back into that record.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5C02CostRate extends AppPage {

	public P5C02CostRate(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() {
		// No table is built when nothing was received.
		if (m_recvData == null || m_recvData.size() <= 0) {
			return;
		}

		ArrayList recvData	= (ArrayList)m_recvData.get(0);
		ArrayList compData	= null;
		String sValue		= "";

		// Create Components
		for (int i = 0; i < m_rowTitle.length; i++) {
			compData = new ArrayList();
			for (int j = 0; j < m_colTitle[0].length; j++) {
				// Row 2, column 3 reads index 2*5+3 = 13. setValueAt and isCellEditable use the
				// same formula, so reads, writes and edit checks agree.
				sValue  = (String)recvData.get(m_pageInfo.getDataPosition(i * 5 + j));
				compData.add(j, createComponent(i * 5 + j, sValue));
			}
			m_components.add(i, compData);
		}

		// Create Table
		createTable();
	}

	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return  ((ArrayList)m_components.get(row)).get(col);
			}

			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList)m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(row * 5 + col);
				recvData.set(pos, setComponentValue(row * 5 + col, aValue, (String)recvData.get(pos)));
				m_recvData.set(0, recvData);
			}			
			
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(row * 5 + col);						
			}
		};
		
		setTableModel();
		setTableColHidden();
	}

	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
}

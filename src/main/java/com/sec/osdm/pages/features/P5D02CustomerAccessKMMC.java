/*
 * Shows one row per received record, titled by field 1, with a single component per row. That
 * component is kept directly in m_components rather than in a per-row list. Edits are written back
 * into the record at the same row index.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5D02CustomerAccessKMMC extends AppPage {

	public P5D02CustomerAccessKMMC(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() {
		// No table is built when nothing was received.
		if (m_recvData == null || m_recvData.size() <= 0) {
			return;
		}
			
		ArrayList recvData = new ArrayList() ;
		String sValue = "";

		// Create Components
		m_rowTitle = new String[m_recvData.size()][1];

		for (int i = 0; i < m_rowTitle.length; i++) {
			recvData = (ArrayList)m_recvData.get(i);
			m_rowTitle[i][0] = (String)recvData.get(1);
			sValue  = (String)recvData.get(m_pageInfo.getDataPosition(0));
			// Every row's component is built from field index 0, and getValueAt returns that
			// component whatever the column.
			m_components.add(i, createComponent(0, sValue));
		}
		
		// Create Table
		createTable();
	}

	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) { 
			public Object getValueAt(int row, int col) {
				return  m_components.get(row);
			}

			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList)m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				recvData.set(pos, setComponentValue(col, aValue, (String)recvData.get(pos)));
				m_recvData.set(row, recvData);
			}			
			
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);						
			}
		};
		
		setTableModel();
	}
	
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
}

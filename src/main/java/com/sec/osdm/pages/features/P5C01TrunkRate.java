/*
 * Builds a table with one row per received record, titled by field 0, and hides rows whose title
 * is empty. createPage also keeps convData from AppFunctions.receiveDataToSort. Cell edits go into
 * the record that convData returns for the row's title, not into the record at the row index.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5C01TrunkRate extends AppPage {

	public P5C01TrunkRate(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() {
		if (m_recvData == null || m_recvData.size() <= 0) {
			return;
		}

		convData	= AppFunctions.receiveDataToSort(m_recvData, 0);
		m_curSort	= false;
			
		ArrayList recvData	= new ArrayList();
		ArrayList compData	= null;
		String sValue		= "";

		// Create Components	
		m_components.clear();		
		m_rowTitle = new String[m_recvData.size()][1];

		for (int i = 0; i < m_recvData.size(); i++) {
			recvData = (ArrayList) m_recvData.get(i);
			m_rowTitle[i][0] = (String)recvData.get(0);
			compData = new ArrayList();
			for (int j = 0; j < m_colTitle[0].length; j++) {
				sValue  = (String)recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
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
				// The row's title is the key into convData, so the row index is not used to find
				// the record being edited.
				ArrayList recvData = (ArrayList)convData.get(m_rowTitle[row][0]);
				int pos = m_pageInfo.getDataPosition(col);
				recvData.set(pos, setComponentValue(col, aValue, (String)recvData.get(pos)));
			}		
			
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);						
			}
		};

		setTableModel();
		setTableColHidden();

		// 빈 row를 제거함.
		for (int i = 0; i < m_rowTitle.length; i++) {
			if (m_rowTitle[i][0].equals("")) {
				m_table.setRowHidden(i);
			}
		}		
	}

	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
}

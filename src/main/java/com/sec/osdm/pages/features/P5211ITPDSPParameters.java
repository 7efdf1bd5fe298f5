/*
 * Lists the received records as rows titled by their field 0, with one component per configured
 * column. Edits are applied through convData, which createPage builds from m_recvData and
 * setValueAt looks up by row title, so each title must identify one record. Rows whose title is
 * empty stay in the model but are hidden.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5211ITPDSPParameters extends AppPage{

	public P5211ITPDSPParameters(AppPageInfo pageInfo) {
		super(pageInfo);
	}
		
	public void createPage() {
		if(m_recvData == null || m_recvData.size() <= 0) return;
		
		convData = AppFunctions.receiveDataToSort(m_recvData, 0);
		m_curSort = false;
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";
		// Rows are added by index, so clearing first keeps a rebuilt page from appending to the
		// components of an earlier load.
		m_components.clear();
		m_rowTitle = new String[m_recvData.size()][1];
		for (int i = 0; i < m_recvData.size(); i++) {				
			recvData = (ArrayList) m_recvData.get(i);
			// This title is also the key setValueAt uses to find the record in convData.
			m_rowTitle[i][0] = (String)recvData.get(0);
			compData = new ArrayList();
			for (int j = 0; j < m_colTitle[0].length; j++) {
				sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}
		createTable();
	}
	
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int rowIndex, int columnIndex) {
				return ((ArrayList) m_components.get(rowIndex)).get(columnIndex);
			}

			@Override
			public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
				// The record is found by the row's title rather than by its row index.
				ArrayList<String> recvData = convData.get(m_rowTitle[rowIndex][0]);
				int pos = m_pageInfo.getDataPosition(columnIndex);
				recvData.set(pos, setComponentValue(columnIndex, aValue, recvData.get(pos)));
			}
			
			public boolean isCellEditable(int nRow, int nCol) {
				return getCellEnable(nCol);
			}
		};
		setTableModel();
		setTableColHidden();
		for(int i=0; i<m_rowTitle.length; i++) {
			// Rows whose field 0 is empty are hidden after the model is installed.
			if(m_rowTitle[i][0].equals("")) m_table.setRowHidden(i);
		}
	}
	
	public void actionToolButton(String btnNm) {
		actionPageToolButton(btnNm);
	}
}

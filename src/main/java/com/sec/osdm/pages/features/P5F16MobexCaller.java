/*
 * Builds an editable table from the received rows and hides rows that have no title. createPage
 * fills convData from receiveDataToSort before building one component per display column, using
 * the field that getDataPosition maps that column to. Edits are looked up by row title in convData
 * and written there, so the index in m_recvData is not used for writes.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5F16MobexCaller extends AppPage {
	public P5F16MobexCaller(AppPageInfo pageInfo) {
		super(pageInfo);
	}
	
	public void createPage() {
		if(m_recvData != null && m_recvData.size() > 0) {
			convData = AppFunctions.receiveDataToSort(m_recvData, 0);
			m_curSort = false;
			
			ArrayList<String> recvData = new ArrayList<String>();
			ArrayList compData = null;
			
			String sValue = "";
		
			// Emptied before rebuilding, so calling createPage again does not stack a second set
			// of rows.
			m_components.clear();
			m_rowTitle = new String[m_recvData.size()][1];
			
			for(int i=0;i<m_recvData.size();++i) {
				recvData = (ArrayList<String>) m_recvData.get(i);
				
				m_rowTitle[i][0] = (String)recvData.get(0);
				
				compData = new ArrayList();
				for(int j =0;j<m_colTitle[0].length;++j){
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
					compData.add(j,createComponent(j,sValue));
				}
				m_components.add(i,compData);
			}		
			
			createTable();
		}
		
	}

	public void createTable() {
		m_model = new AppTableModel(m_rowTitle,m_colTitle,m_corner) {							
			public Object getValueAt(int rowIndex, int columnIndex) {
				return ((ArrayList) m_components.get(rowIndex)).get(columnIndex);
			}
			
			public void setValueAt(Object aValue, int rowIndex, int columnIndex) {				
				ArrayList<String> recvData = null;
				int nPos = 0;
				
				// Row title field 0 is the map key; a title with no entry in convData leaves
				// recvData null.
				recvData = convData.get(m_rowTitle[rowIndex][0]);
				
				nPos = m_pageInfo.getDataPosition(columnIndex);				
				recvData.set(nPos,setComponentValue(columnIndex,aValue,recvData.get(nPos)));
			}
			
			public boolean isCellEditable(int rowIndex, int columnIndex) {			
				return getCellEnable(columnIndex);
			}
		};
		
		setTableModel();
		setTableColHidden();
		
		// Hiding is done after the model is installed; rows titled "" stay in the model but are
		// not shown.
		for(int i=0;i < m_rowTitle.length ; i++) {
			if(m_rowTitle[i][0].equals("")) {
				m_table.setRowHidden(i);
			}
		}
	}
	
	public void actionToolButton(String cmd) {
		actionPageToolButton(cmd);
	}
}

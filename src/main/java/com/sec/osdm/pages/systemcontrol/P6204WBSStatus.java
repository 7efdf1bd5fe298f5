/*
 * Shows one received record as a fixed table of 80 rows numbered 1 to 80, where row i holds the
 * component built from the value at data position i. The model returns that row's single component
 * for any column. Editing and hiding are decided per row through getCellEnable and
 * setTableRowHidden.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P6204WBSStatus extends AppPage {
	public P6204WBSStatus(AppPageInfo pageInfo){
		super(pageInfo);
	}
	
	public void createPage(){		
		if(m_recvData != null && m_recvData.size() > 0){
			ArrayList recvData = (ArrayList)m_recvData.get(0);
			String sValue = "";
			
			m_rowTitle = new String[80][1];
			for(int i = 0; i < m_rowTitle.length; i++){
				m_rowTitle[i][0] = String.valueOf(i + 1);
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(i));
				
				m_components.add(i, createComponent(i, sValue));
			}
			
			createTable();
		}
	}
	
	public void createTable(){
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner){
			public Object getValueAt(int row, int col) {
				return m_components.get(row);
			}
			
			public boolean isCellEditable(int row, int col){
				return getCellEnable(row);				
			}			 
		}; 
		
		setTableModel();
		setTableRowHidden();
	}
	
	public void actionToolButton(String actionCommand){
		actionPageToolButton(actionCommand);
	}
	
}

/*
 * Shows one received record as a table with one value per row, whose row count comes from
 * m_rowTitle as already set before createPage, not from the data. Row i takes the value at data
 * position i. The model returns that row's component for every column, and editability and hiding
 * are decided per row.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P6206SystemResource extends AppPage {
	public P6206SystemResource(AppPageInfo pageInfo){
		super(pageInfo);
	}
	
	public void createPage(){		
		if(m_recvData != null && m_recvData.size() > 0){
			ArrayList recvData = (ArrayList)m_recvData.get(0);
			String sValue = "";
			
			for(int i = 0; i < m_rowTitle.length; i++){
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

/*
 * Builds a status table with one row per received record, titled by the record's first field, from
 * component lists in m_components. Edits go back through convData, which createPage fills by
 * sorting the records on field 0, so setValueAt finds the record by row title rather than by row
 * index.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P6205WIPStatus extends AppPage {
	public P6205WIPStatus(AppPageInfo pageInfo){
		super(pageInfo);
	}
	
	public void createPage(){		
		if(m_recvData != null && m_recvData.size() > 0){
			convData = AppFunctions.receiveDataToSort(m_recvData, 0);
			m_curSort = false;
			
			ArrayList recvData = new ArrayList();
			ArrayList compData = null;
			
			String sValue = "";
			
			m_components.clear();
			m_rowTitle = new String[m_recvData.size()][1];
			for(int i = 0; i < m_recvData.size(); i++){
				recvData = (ArrayList)m_recvData.get(i);
				m_rowTitle[i][0] = (String)recvData.get(0);
				
				compData = new ArrayList();
				for(int j = 0; j < m_colTitle[0].length; j++){
					// There is no length check here, so a record shorter than any mapped data
					// position makes get throw IndexOutOfBoundsException.
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
					
					compData.add(j, createComponent(j, sValue));
				}
				
				m_components.add(i, compData);
			}

			createTable();
		}
	}
	
	public void createTable(){
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner){
			public Object getValueAt(int row, int col) {
				return (Object)((ArrayList)m_components.get(row)).get(col);
			}
			
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList)convData.get(((String[])m_rowTitle[row])[0]);
				int pos = m_pageInfo.getDataPosition(col);
				((ArrayList)recvData).set(pos, setComponentValue(col, aValue, (String)((ArrayList)recvData).get(pos)));
			}
			
			public boolean isCellEditable(int row, int col){
				return getCellEnable(col);				
			}			 
		}; 
				
		setTableModel();		
		setTableColHidden();
		
		// A row with an empty title stays in the model and in m_components and is only hidden in
		// the table, so row indexes in getValueAt still count it.
		for(int i = 0; i < m_rowTitle.length; i++){
			if(m_rowTitle[i][0].equals("")){
				m_table.setRowHidden(i);
			}
		}
	}
	
	public void actionToolButton(String actionCommand){
		actionPageToolButton(actionCommand);
	}
}

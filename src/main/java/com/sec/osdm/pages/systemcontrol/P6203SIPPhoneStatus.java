/*
 * Builds an editable status table with one row per received record, titled by the record's first
 * field. createPage sorts the records into convData, builds one component per cell from the
 * column's data position, then calls createTable. The model in createTable reads cells from
 * m_components and writes edits back into the convData record found by row title. For system codes
 * 49, 50, 52 and 55 every cell is read-only.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P6203SIPPhoneStatus extends AppPage {
	public P6203SIPPhoneStatus(AppPageInfo pageInfo){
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
					// A record shorter than the mapped position gives an empty cell instead of an
					// IndexOutOfBoundsException.
					if(m_pageInfo.getDataPosition(j) < recvData.size()){
						sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
					}else{
						sValue = "";
					}
					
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
				// Short records are padded with empty strings up to pos before the set, e.g. a
				// 3-field record edited at position 5 gets fields 3, 4 and 5 added and ends with 6
				// fields.
				int pos = m_pageInfo.getDataPosition(col);
				while(recvData.size() <= pos) recvData.add("");
				((ArrayList)recvData).set(pos, setComponentValue(col, aValue, (String)((ArrayList)recvData).get(pos)));
			}
			
			public boolean isCellEditable(int row, int col){
				if(AppRunInfo.getSystem() == 49 || AppRunInfo.getSystem() == 50
						|| AppRunInfo.getSystem() == 52 || AppRunInfo.getSystem() == 55){
					return false;
				}
				return getCellEnable(col);	
			}			 
		}; 
		
		setTableModel();
		setTableColHidden();

		
		// The early return skips the loop below, so for these systems rows with empty titles stay
		// visible; for all other systems they are hidden.
		if(AppRunInfo.getSystem() == 49 || AppRunInfo.getSystem() == 50
				|| AppRunInfo.getSystem() == 52 || AppRunInfo.getSystem() == 55){
			return;
		}
		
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

/*
 * Builds a status table with one row per received record, titled by the record's first field, with
 * one component per column taken from the column's data position. Records are used in received
 * order, so setValueAt can locate the edited record in m_recvData by row index. It then stores the
 * value that setComponentValue derives from the input and the old raw string. Editability is
 * decided per column by getCellEnable.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P6208ConferenceRoomStatus extends AppPage {
	public P6208ConferenceRoomStatus(AppPageInfo pageInfo){
		super(pageInfo);
	}
	
	public void createPage(){		
		if(m_recvData != null && m_recvData.size() > 0){
			ArrayList recvData = new ArrayList();
			ArrayList compData = null;
			
			String sValue = "";
			
			m_rowTitle = new String[m_recvData.size()][1];
			for(int i = 0; i < m_recvData.size(); i++){
				recvData = (ArrayList)m_recvData.get(i);
				m_rowTitle[i][0] = (String)recvData.get(0);
				
				compData = new ArrayList();
				for(int j = 0; j < m_colTitle[0].length; j++){
					// There is no length check, so a record shorter than any mapped position
					// throws IndexOutOfBoundsException.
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
				ArrayList recvData = (ArrayList)m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				((ArrayList)recvData).set(pos, setComponentValue(col, aValue, (String)((ArrayList)recvData).get(pos)));
				((ArrayList)m_recvData).set(row, recvData);
			}
			
			public boolean isCellEditable(int row, int col){
				return getCellEnable(col);				
			}			 
		}; 
		
		setTableModel();
		setTableColHidden();
	}
	
	public void actionToolButton(String actionCommand){
		actionPageToolButton(actionCommand);
	}

}

package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P6209CNF24Status extends AppPage {
	public P6209CNF24Status(AppPageInfo pageInfo){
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
				m_rowTitle[i][0] = "C" + (String)recvData.get(0) + "-" + "S" + (String)recvData.get(1);
				
				compData = new ArrayList();
				for(int j = 0; j < m_colTitle[0].length; j++){
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
					
					// Column 0 is parsed as an integer and raised by one, e.g. "7" becomes "8"; an
					// empty or non-numeric value throws NumberFormatException.
					if(j == 4 && sValue.equals("")){
						sValue = "65535";
					}else if(j == 0){
						sValue = String.valueOf(Integer.parseInt(sValue) + 1);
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
				// Only the returned value is blanked; the component in m_components still holds
				// the placeholder.
				if(col == 3 && ((ArrayList)m_components.get(row)).get(col).toString().equals("255.255.255.255")){
					return "";
				}
				else if(col == 4 && ((ArrayList)m_components.get(row)).get(col).toString().equals("65535")){
					return "";
				}
				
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
		setRowHeaderSpan(0);
		setTableColHidden();
	}
	
	public void actionToolButton(String actionCommand){
		actionPageToolButton(actionCommand);
	}
}

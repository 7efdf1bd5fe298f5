/*
 * Builds an editable table from the received rows, with two row-header cells per row taken from
 * fields 0 and 1. Each display column's component comes from the field that getDataPosition maps
 * it to, and cell reads return those components. Cell writes store the result of setComponentValue
 * in the matching field of that row in m_recvData.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5F11GroupConference extends AppPage {

	public P5F11GroupConference(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() {
		
		if(m_recvData != null && m_recvData.size() > 0) {
			ArrayList<String> recvData = new ArrayList<String>();
			ArrayList compData = null;
			
			String sValue = "";
			
			// The second size is 2 because each row keeps both header cells, fields 0 and 1.
			m_rowTitle = new String[m_recvData.size()][2];
			
			for(int i=0;i<m_recvData.size();++i) {
				recvData = (ArrayList<String>) m_recvData.get(i);
				
				m_rowTitle[i][0] = (String)recvData.get(0);
				m_rowTitle[i][1] = (String)recvData.get(1);
				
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
				
				recvData = (ArrayList<String>) m_recvData.get(rowIndex);
				
				nPos = m_pageInfo.getDataPosition(columnIndex);				
				// The old field value goes to setComponentValue with the new one, and the whole
				// row list is put back at the same index.
				recvData.set(nPos,setComponentValue(columnIndex,aValue,recvData.get(nPos)));
				m_recvData.set(rowIndex,recvData);
			}
			
			public boolean isCellEditable(int rowIndex, int columnIndex) {			
				return getCellEnable(columnIndex);
			}
		};
		
		setTableModel();
		setTableColHidden();
		// Called last, after the model is installed and hidden columns are applied.
		setRowHeaderSpan(0);
	}
	
	public void actionToolButton(String cmd) {
		actionPageToolButton(cmd);
	}
}

/*
 * Builds an editable table from the received rows and writes cell edits back into those rows.
 * createPage takes field 0 of each row as the row title. It builds one component per display
 * column from the field that getDataPosition maps that column to. createTable then wraps these in
 * a model: reads return the components and writes go to the row lists in m_recvData.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5F10TextMessage extends AppPage {
	public P5F10TextMessage(AppPageInfo pageInfo) {
		super(pageInfo);
	}
	
	/** 페이지의 아이템들을 생성한다 
	 * 
	 */
	public void createPage() {
		
		// With no received rows, nothing is built and no table model is created.
		if(m_recvData != null && m_recvData.size() > 0) {
			ArrayList<String> recvData = new ArrayList<String>();
			ArrayList compData = null;
			
			String sValue = "";
			
			m_rowTitle = new String[m_recvData.size()][1];
			
			for(int i=0;i<m_recvData.size();++i) {
				recvData = (ArrayList<String>) m_recvData.get(i);
				
				m_rowTitle[i][0] = (String)recvData.get(0);
				
				compData = new ArrayList();
				// m_colTitle[0].length gives the column count; if getDataPosition(2) returns 5,
				// column 2 is built from field 5 of the row.
				for(int j =0;j<m_colTitle[0].length;++j){
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
					compData.add(j,createComponent(j,sValue));
				}
				m_components.add(i,compData);
			}
			
			createTable();
		} 
		
	}
	
	/** 테이블을 생성한다 
	 * 
	 */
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
				// The current field text is passed to setComponentValue along with the new value,
				// and its result replaces that field.
				recvData.set(nPos,setComponentValue(columnIndex,aValue,recvData.get(nPos)));
				m_recvData.set(rowIndex,recvData);
			}
			
			public boolean isCellEditable(int rowIndex, int columnIndex) {			
				return getCellEnable(columnIndex);
			}
		};
		
		setTableModel();
		setTableColHidden();
	}
	
	public void actionToolButton(String cmd) {
		actionPageToolButton(cmd);
	}
}

/*
 * A form page with no download: it starts from a single local record of two empty fields and one
 * component per row title. An edit on row r converts the value and stores it in that record at r's
 * data position. Save is passed on only when both fields are filled; every other command goes
 * straight to the shared handler.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P6306SetRelocation extends AppPage {
	
	public P6306SetRelocation(AppPageInfo appPageInfo) {
		super();
		setPageInfo(appPageInfo);
		setTableTitle();
		createPage();
	}

	@Override
	public void createPage() {
		ArrayList<String> recvData = new ArrayList<String>();
		
		// Two placeholder fields; the Save check reads exactly indices 0 and 1.
		recvData.add(0, "");
		recvData.add(1, "");
		
		m_recvData.add(0, recvData);
		
		for (int i = 0; i < m_rowTitle.length; i++) {
			// m_rowTitle was filled by setTableTitle in the constructor, which is why that call
			// has to come before createPage.
			m_components.add(i, createComponent(i, ""));
		}		
		
		createTable();
	}
	
	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {    			
			@Override
	        public Object getValueAt(int row, int col) {                                    	
	            // The table has one value per row, so the column index is ignored.
	            return m_components.get(row);
	        }
			@Override
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(row);
				recvData.set(pos, setComponentValue(row, aValue, recvData.get(pos)));		
				m_recvData.set(0, recvData);
			}    			
            @Override
            public boolean isCellEditable(int row, int col) {
                return getCellEnable(row);
            }
		};    
		
		setTableModel();
		setPrintableComponent(m_table);		
	}
	
	@Override
	public void actionToolButton(String command) {
		if (command.equals("Save")) {
			ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(0);
			// Save is dropped without a message while either field is empty.
			if (recvData.get(0).equals("") || recvData.get(1).equals("")) {
				return;
			} 
		}
		
		actionPageToolButton(command);			
	}

}

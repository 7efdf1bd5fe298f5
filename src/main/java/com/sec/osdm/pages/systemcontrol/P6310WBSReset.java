/*
 * A page of 80 numbered rows backed by one local record of 80 "0" fields. Editing row r stores the
 * converted value at r's data position in that record. After the model is built, some rows are
 * hidden by the shared row-hiding routine. Every tool command, Save included, goes straight to the
 * shared handler.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P6310WBSReset extends AppPage {
	
	public P6310WBSReset(AppPageInfo appPageInfo) {
		super();
		setPageInfo(appPageInfo);
		setTableTitle();
		createPage();
	}

	@Override
	public void createPage() {
		ArrayList<String> recvData = new ArrayList<String>();
		
		// The record has one "0" field per row, 80 in all.
		for (int i = 0; i < 80; i++) {
			recvData.add(i, "0");
		}
		
		m_recvData.add(0, recvData);
		
		// This replaces the titles set by setTableTitle with 80 numbered rows, "1" to "80".
		m_rowTitle = new String[80][1];
		for (int i = 0; i < m_rowTitle.length; i++) {
			m_rowTitle[i][0] = new String((i+1)+"");
			// The components start from "" while the record holds "0", so the shown value and the
			// stored value can differ until a cell is edited.
			m_components.add(i, createComponent(i, ""));
		}
		
		createTable();
	}

	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {    			
			@Override
	        public Object getValueAt(int row, int col) {                                    	
	            return m_components.get(row);
	        }
			@Override
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(row);
				recvData.set(pos, setComponentValue(row,aValue, recvData.get(pos)));		
				m_recvData.set(0, recvData);
			} 
			
            @Override
            public boolean isCellEditable(int row, int col) {
                return getCellEnable(row);
            }
		};    
		
		setTableModel();
		// Rows are hidden only after setTableModel, because the hiding acts on the table that call
		// sets up.
		setTableRowHidden();
		
		setPrintableComponent(m_table);		
	}
	
	@Override
	public void actionToolButton(String command) {
		actionPageToolButton(command);			
	}
}

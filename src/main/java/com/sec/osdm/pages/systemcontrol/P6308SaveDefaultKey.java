/*
 * A form page over one local record of three fields, where the middle field starts as "1" and the
 * others start empty. Each row's component is made from the matching record value. Edits are
 * stored back at the row's data position. Save is blocked only while field 0 is empty.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P6308SaveDefaultKey extends AppPage {

	public P6308SaveDefaultKey(AppPageInfo appPageInfo) {
		super();
		setPageInfo(appPageInfo);
		setTableTitle();
		createPage();
	}

	@Override
	public void createPage() {
		ArrayList<String> recvData = new ArrayList<String>();
		
		recvData.add(0, "");
		// The second field starts at "1", so its component shows that value from the start.
		recvData.add(1, "1");
		recvData.add(2, "");		
		
		m_recvData.add(0, recvData);
		
		for (int i = 0; i < m_rowTitle.length; i++) {
			// Initial values are taken by row index i rather than by data position, so this needs
			// no more than three rows.
			m_components.add(i, createComponent(i, recvData.get(i)));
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
				// The converted value is stored in place, and the list is then put back at index 0
				// of m_recvData.
				recvData.set(pos, setComponentValue(row,aValue, recvData.get(pos)));		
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
			// Only field 0 is checked, so Save can go ahead while field 2 is still empty.
			if (recvData.get(0).equals("")) {
				return;
			} 
		}
		
		actionPageToolButton(command);			
	}
}

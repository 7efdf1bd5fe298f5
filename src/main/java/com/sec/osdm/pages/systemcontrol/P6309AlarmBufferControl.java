/*
 * A two-field form whose local record and components both start at "0". Edits are converted and
 * stored at the row's data position in that record. Save is refused only while both fields are
 * still "0"; a non-zero value in either one lets it through.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P6309AlarmBufferControl extends AppPage {

	public P6309AlarmBufferControl(AppPageInfo appPageInfo) {
		super();
		setPageInfo(appPageInfo);
		setTableTitle();
		createPage();
	}

	@Override
	public void createPage() {
		ArrayList<String> recvData = new ArrayList<String>();		
		
		// Both fields start at "0", the value the Save check treats as unset.
		recvData.add(0, "0");
		recvData.add(1, "0");
		
		m_recvData.add(0, recvData);
		
		for (int i = 0; i < m_rowTitle.length; i++) {
			// The components start at "0" as well, so what the table shows matches the record.
			m_components.add(i, createComponent(i, "0"));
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
				// The value is converted with the row's rules, using the old field value as input,
				// before it is stored.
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
			// Save is skipped only when both are "0"; e.g. "0" and "5" is sent.
			if (recvData.get(0).equals("0") && recvData.get(1).equals("0")) {
				return;
			} 
		}
		
		actionPageToolButton(command);		
	}

}

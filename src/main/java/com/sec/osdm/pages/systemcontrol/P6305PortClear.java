/*
 * Builds an editable table from downloaded records, one row per record, with the record's first
 * field as the row title. Each cell holds a component made from the field that page info maps to
 * that column. Edits go back into the record found in convData under the row title. Rows whose
 * title is empty are hidden.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P6305PortClear extends AppPage {

	public P6305PortClear(AppPageInfo appPageInfo) {
		super(appPageInfo);
	}

	@Override
	public void createPage() {
		if (m_recvData == null || m_recvData.size() <= 0) {
			// With no records, createTable is skipped as well, so no table is built.
			return;	//if there is no data, then do not create page.
		} else {
			// convData is looked up by row title in setValueAt to find the record an edit belongs
			// to, so it must be built from the same m_recvData as the rows.
			convData = AppFunctions.receiveDataToSort(m_recvData, 0);
			m_curSort = false;
			
			ArrayList<String> recvData = new ArrayList<String>();
			ArrayList<Object> compData = null;
			
			String sValue = "";	
			
			m_components.clear();
			// The title array is sized to the record count, so it always matches the rows added to
			// m_components.
			m_rowTitle = new String[m_recvData.size()][1];
			for (int i = 0; i < m_recvData.size(); i++) {		
				recvData = (ArrayList<String>) m_recvData.get(i);
				m_rowTitle[i][0] = recvData.get(0);					
				
				compData = new ArrayList<Object>();
				for (int j = 0; j < m_colTitle[0].length; j++) {
					sValue = recvData.get(m_pageInfo.getDataPosition(j));
					compData.add(j, createComponent(j, sValue));
				}
				
				m_components.add(i, compData);
			}
		}
    	
    	createTable();
	}
	
	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {    			
			@Override
	        public Object getValueAt(int row, int col) {                                    	
	            return ((ArrayList) m_components.get(row)).get(col);
	        }
			@Override
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList<String> recvData = convData.get(m_rowTitle[row][0]);
				// Whatever the column, the value is stored at the data position of column 0 and
				// converted with column 0's rules.
				int pos = m_pageInfo.getDataPosition(0);
				recvData.set(pos, setComponentValue(0, aValue, recvData.get(pos)));	
			}
		};    
		
		setTableModel();  
		
		for (int i = 0; i < m_rowTitle.length; i++) {
			// Records with an empty first field stay in the model but are hidden from view.
			if (m_rowTitle[i][0].equals("")) {
				m_table.setRowHidden(i);
			}
		}
	}
	
	@Override
	public void actionToolButton(String command) {	
		actionPageToolButton(command);	
	}
}

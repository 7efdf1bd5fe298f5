/*
 * Shows every received record as one table row, titled by the record's first field, with one
 * column per column title. Cell edits go into the record looked up by that title in convData, a
 * map built by AppFunctions.receiveDataToSort. createPage builds rows in received order, while
 * actionSort rebuilds them in the order of the map's keys. Both then rebuild the model through
 * createTable.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;
import java.util.Iterator;

public class P5F01StationOptions extends AppPage{

	public P5F01StationOptions(AppPageInfo pageInfo) {
		
		super(pageInfo);
	}

	@Override
	public void createPage() {
		
		if(m_recvData != null && m_recvData.size() > 0) {
			
			convData = AppFunctions.receiveDataToSort(m_recvData, 0);
			// m_curSort records which row order is on screen: false for received order, true after
			// actionSort.
			m_curSort = false;
			
			ArrayList recvData = new ArrayList();
			ArrayList compData = null;
			String sValue = "";
			
			m_components.clear();
			m_rowTitle = new String[m_recvData.size()][1];
			
			for(int i=0; i<m_recvData.size(); i++) {
				
				recvData = (ArrayList)m_recvData.get(i);
				m_rowTitle[i][0] = (String)recvData.get(0);
				compData = new ArrayList();
				
				for(int j=0; j<m_colTitle[0].length; j++) {
					
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
					
					// Column 2 is never shown from the record; it starts at "0" on every rebuild.
					if(j == 2)
						sValue = "0";
					
					compData.add(j, createComponent(j, sValue));
				}

				m_components.add(i, compData);
			}
			
			createTable();
		}
	}
	
	@Override
	public void actionSort() {
		
		if(m_recvData != null && m_recvData.size() > 0) {
			
			m_curSort = true;
			
			ArrayList recvData = new ArrayList();
			ArrayList compData = null;
			String sValue = "";
			int i = 0;
			
			m_components.clear();
			m_rowTitle = new String[convData.size()][1];
						
			// Row order here follows the key set's iteration order; the shared counter i keeps
			// titles and components aligned.
			Iterator it = convData.keySet().iterator();
					 
	        while(it.hasNext()) {
	        	
	        	String key = (String)it.next();
	        	recvData = (ArrayList)convData.get(key);
				m_rowTitle[i][0] = key;
				compData = new ArrayList();
				
				for(int j=0; j<m_colTitle[0].length; j++) {
					
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
					
					if(j == 2)
						sValue = "0";
					
					compData.add(j, createComponent(j, sValue));
				}

				m_components.add(i, compData);
				i++;
	        }
			
			createTable();
		}
	}
 
	@Override
	public void createTable() {
		
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			
			@Override
			public Object getValueAt(int row, int col) {
				
				return ((ArrayList)m_components.get(row)).get(col);
			}
			
			@Override
			public void setValueAt(Object aValue, int row, int col) {
				
				// The record is found by row title, not row index, so edits reach the right record
				// in either row order.
				ArrayList recvData = convData.get(m_rowTitle[row][0]);
				int pos = m_pageInfo.getDataPosition(col);
				String curValue = setComponentValue(col, aValue, (String)recvData.get(pos));
				
				if(col == 2)
					curValue = curValue.equals("1") ? "1234" : "";
				
				recvData.set(pos, curValue);
			}

        	@Override
        	public boolean isCellEditable(int row, int col) {
        		
        		return getCellEnable(col);
        	}
		};
		
		setTableModel();
		setTableColHidden();
		
		for(int i=0; i<m_rowTitle.length; i++) {
			
			// Records whose first field is empty stay in the model, but their rows are hidden.
			if(m_rowTitle[i][0].equals(""))
				m_table.setRowHidden(i);
		}
	}

	@Override
	public void actionToolButton(String command) {
		
		actionPageToolButton(command);
	}
}

/*
 * Builds a table with one row per entry and one column per column title, where the row count comes
 * from the response header. Each field becomes a component, and a blank first column is shown as
 * "No". Edits are written back into the matching record through the column's data position.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5303WLANIPPool extends AppPage {
	public P5303WLANIPPool(AppPageInfo pageInfo) {
		super(pageInfo);
	}
	
	@Override
	public void createPage() {
		if (m_recvData != null && m_recvData.size() > 0) {
			ArrayList<String> recvData = new ArrayList<String>();
			ArrayList<Object> compData = null;
		    String sValue = "";					
			
		    // The row count is the short at byte offset 12 of the header, not m_recvData.size();
		    // m_recvData must hold at least that many records.
		    m_rowTitle = new String[AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12)][1];
		    
		    for(int i = 0; i < m_rowTitle.length; i++) {
		    	m_rowTitle[i][0] = (i + 1) + "";
				recvData = (ArrayList<String>) m_recvData.get(i);			    	
			    compData = new ArrayList<Object>();
			    
			    for(int j = 0; j < m_colTitle[0].length; j++) {
			    	sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
				    // Only in column 0, a blank or whitespace-only value becomes "No" for display;
				    // the record keeps its original value until the cell is edited.
				    if (j == 0 && sValue.trim().equals("")) {
				    	sValue = "No";
				    }
				    compData.add(j, createComponent(j, sValue));
			    }
			    m_components.add(i, compData);
		    }
			
			createTable();
		}
	}
	
	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			
			@Override
			public Object getValueAt(int row, int col) {
				// Components are indexed [row][column].
				return ((ArrayList<Object>) m_components.get(row)).get(col);
			}

			@Override
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				// The column's data position picks which field of the row's record receives the
				// edit.
				recvData.set(pos, setComponentValue(col, aValue, (String)recvData.get(pos)));
				m_recvData.set(row, recvData);				
			}

			@Override
			public boolean isCellEditable(int row, int col) {
				// Editability depends only on the column.
				return getCellEnable(col);
			}
		};
		setTableModel();
		setTableColHidden();
	}

	@Override
	public void actionToolButton(String cmd) {
		actionPageToolButton(cmd);		
	} 
}

/*
 * Shows the first received record as a table with one row per row title and writes cell edits back
 * into that record. createPage turns the field at each row's data position into a component, then
 * createTable wraps those components in a model. Nothing is built if no data has arrived.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5D12VMPromptGroup extends AppPage{

	public P5D12VMPromptGroup(AppPageInfo pageInfo) {
		
		super(pageInfo);
	}

	@Override
	public void createPage() {
		
		if(m_recvData != null && m_recvData.size() > 0) {
			
			ArrayList recvData = (ArrayList)m_recvData.get(0);
			String sValue = "";
			
			for(int i=0; i<m_rowTitle.length; i++) {
				
				// A position past the end of a short record shows as "" instead of failing.
				if(m_pageInfo.getDataPosition(i) < recvData.size()) {
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(i));
				}
				else {
					sValue = "";
				}
				m_components.add(i, createComponent(i, sValue));
			}
	
			createTable();
		}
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
				
				ArrayList recvData = (ArrayList)m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(row);
				while(recvData.size() <= pos) recvData.add("");
				recvData.set(pos, setComponentValue(row, aValue, (String)recvData.get(pos)));
				m_recvData.set(0, recvData);
			}

        	@Override
        	public boolean isCellEditable(int row, int col) {
        		
        		return getCellEnable(row);
        	}
		};
		
		setTableModel();
		setTableRowHidden();
	}

	@Override
	public void actionToolButton(String command) {
		
		actionPageToolButton(command);
	}
}

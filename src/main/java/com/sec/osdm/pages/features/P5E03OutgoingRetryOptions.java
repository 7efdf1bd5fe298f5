/*
 * Presents the first received record as one table row per row title, with edits written back to
 * each row's data position. createPage builds the components and then calls createTable; nothing
 * happens when no data has arrived.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5E03OutgoingRetryOptions extends AppPage{

	public P5E03OutgoingRetryOptions(AppPageInfo pageInfo) {
		
		super(pageInfo);
	}

	@Override
	public void createPage() {
		
		if(m_recvData != null && m_recvData.size() > 0) {
			
			ArrayList recvData = (ArrayList)m_recvData.get(0);
			String sValue = "";
			
			for(int i=0; i<m_rowTitle.length; i++) {
				
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(i));
				// An empty field is displayed as "255"; the record itself keeps "" until that row
				// is edited.
				sValue = sValue.equals("") ? "255" : sValue;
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
				// Writes to the same position the row was read from, so display and record stay
				// aligned.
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

/*
 * Builds a one-column table over the first received record, one row per row title. Each row's
 * component comes from the field at that row's data position, and edits go back to that field.
 * createTable must run after the components exist, since the model reads them by row.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5E04IncomingCLIDISAOptions extends AppPage{

	public P5E04IncomingCLIDISAOptions(AppPageInfo pageInfo) {
		
		super(pageInfo);
	}

	@Override
	public void createPage() {
		
		if(m_recvData != null && m_recvData.size() > 0) {
			
			ArrayList recvData = (ArrayList)m_recvData.get(0);
			String sValue = "";
			
			for(int i=0; i<m_rowTitle.length; i++) {
				
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(i));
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
				
				// Only the first record is edited; other received records are left untouched.
				ArrayList recvData = (ArrayList)m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(row);
				recvData.set(pos, setComponentValue(row, aValue, (String)recvData.get(pos)));
				// recvData is the same list taken from element 0, so this set leaves the same
				// object in place.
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

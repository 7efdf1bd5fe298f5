/*
 * Edits the first received record as a table with one row per row title, writing each edit back to
 * the row's data position. Short records are tolerated: missing positions show as "" and are
 * padded when edited. When AppRunInfo reports run version 326, createTable also hides rows 19 and
 * 20 after the page's normal row hiding.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5E08StationPhoneGroupOptions extends AppPage{

	public P5E08StationPhoneGroupOptions(AppPageInfo pageInfo) {
		
		super(pageInfo);
	}

	@Override
	public void createPage() {
		
		if(m_recvData != null && m_recvData.size() > 0) {
			
			ArrayList recvData = (ArrayList)m_recvData.get(0);
			String sValue = "";
			
			for(int i=0; i<m_rowTitle.length; i++) {
				
				// A record shorter than the row's data position gives "" rather than failing; for
				// example, a 10-field record read at position 12.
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
				// Edits are written into the first record at the row's data position; a shorter
				// record is padded first.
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
		
		// Only run version 326 hides these two rows, on top of whatever setTableRowHidden hid.
		if(AppRunInfo.getRunVersion() == 326) {
			
			m_table.setRowHidden(19);
			m_table.setRowHidden(20);
		}
	}

	@Override
	public void actionToolButton(String command) {
		
		actionPageToolButton(command);
	}
}

/*
 * Shows the fields of the first received record as a single-column table, one row per field, and
 * builds nothing when no record arrived. Rows reach their fields through getDataPosition. A mapped
 * field beyond the record's length is shown as empty, and it is padded into the record when
 * edited.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5231FMCCommonOption extends AppPage {
	public P5231FMCCommonOption(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {
		if(m_recvData != null && m_recvData.size() > 0) {
			ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(0);
			String sValue = "";
			for(int i = 0; i < m_rowTitle.length; i++) {
				// A position at or past the end of the record is shown as "" instead of being
				// read, so a short record still builds.
				if(m_pageInfo.getDataPosition(i) < recvData.size()){
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(i));
					
				}
				else{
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
				// Each row holds a single component, so the column index is not needed.
				return m_components.get(row);
			}
			@Override
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(0);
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
	public void actionToolButton(String cmd) {
		actionPageToolButton(cmd);		
	}
}

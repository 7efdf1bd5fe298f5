/*
 * Lists entries in a single-column table whose row count comes from the response header rather
 * than from the received list. Each row shows field 2 of the matching record, and edits are
 * written back to the field mapped to the edited column.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5232EndOfDigitExceptionList extends AppPage {
	
	public P5232EndOfDigitExceptionList(AppPageInfo pageInfo) {
		super(pageInfo);
	}	

	@Override
	public void createPage() {
		ArrayList<String> recvData = new ArrayList<String>();
		
		// The entry count is the short at byte offset 12 of the header; m_recvData must hold at
		// least that many records for get(i) below to succeed.
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);
		m_rowTitle = new String[m_maxEntry][1]; 
		
		for(int i = 0; i < m_rowTitle.length; i++) {
			m_rowTitle[i][0] = (i + 1) + "";
			recvData = (ArrayList<String>) m_recvData.get(i);
			
			// Every row shows field index 2 of its record and uses column 0's component settings,
			// regardless of getDataPosition.
			m_components.add(i, createComponent(0, (String)recvData.get(2)));
		}

		createTable();
	}
	
	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int row, int col) {
				// m_components holds one component per row, so the column index is not used here.
				return m_components.get(row);
			}
			@Override
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				// The target field is the position mapped to the edited column.
				recvData.set(pos, setComponentValue(col, aValue, (String)recvData.get(pos)));
				m_recvData.set(row, recvData);
			}
			@Override
			public boolean isCellEditable(int row, int col) {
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

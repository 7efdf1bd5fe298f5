/*
 * Shows a fixed number of routing digit rows, taken from the response header, on top of a list of
 * received records. On Save it rebuilds that list from the table. Rows past the received records
 * start empty, and their edits only update the on-screen component. Saving keeps only rows whose
 * first column is filled and numbers them from 1 without gaps.
 */
package com.sec.osdm.pages.callrouting;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P3102RoutingDigits extends AppPage {
	
	public P3102RoutingDigits(AppPageInfo pageInfo){
		super(pageInfo);
	}
	
	@Override
	public void createPage(){
		ArrayList compData = null;
		String sValue = "";
		// The row count is the short read from the response header at byte offset 12, not the
		// number of received records.
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);
		m_rowTitle = new String[m_maxEntry][1];
		for(int i=0; i<m_rowTitle.length; i++) {
			m_rowTitle[i][0] = "" + (i+1);
			compData = new ArrayList();
			for(int j=0; j<m_colTitle[0].length; j++) {
				sValue = "";
				if(i < m_recvData.size()) {
					sValue = (String)((ArrayList)m_recvData.get(i)).get(m_pageInfo.getDataPosition(j));
				}
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i,compData);			
		}
		
		createTable();
	}

	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList) m_components.get(row)).get(col);
			}
			public void setValueAt(Object aValue, int row, int col) {
				int pos = m_pageInfo.getDataPosition(col);
				// A row with no record behind it has nowhere to store the value, so only the
				// component is updated and the returned value is dropped.
				if(row >= m_recvData.size()) {
					setComponentValue(col, aValue, "");
				} else {
					ArrayList recvData = (ArrayList) m_recvData.get(row);
					recvData.set(pos, setComponentValue(col, aValue, (String) recvData.get(pos)));
				}
			}
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};
		setTableModel();
		setTableColHidden();
	}
	

	private void saveDataToArray() {
		ArrayList saveData = null;
		String lcrDigit = "";
		m_recvData.clear();
		int j = 0;
		// j counts kept rows, so if only rows 0 and 3 hold digits they are saved as entries 1 and
		// 2.
		for(int i=0; i<m_model.getRowHdrRowCount(); i++) {//row
			lcrDigit = ((AppNewText)m_model.getValueAt(i, 0)).getText().trim();
			if(!lcrDigit.equals("")) {
				saveData = new ArrayList();
				saveData.add(0, (AppRunInfo.getTenantNo()+1)+"");
				saveData.add(1, "");
				saveData.add(2, (j+1)+"");
				saveData.add(3, lcrDigit);
				saveData.add(4, ((AppNewText)m_model.getValueAt(i, 1)).getText().trim());
				saveData.add(5, ((AppNewText)m_model.getValueAt(i, 2)).getText().trim());
				m_recvData.add(j++, saveData);
			}
		}
		// When no row holds digits, one entry with index "0" and blank fields is added so the list
		// is never empty.
		if( m_recvData.size() == 0) {
			saveData = new ArrayList();
			saveData.add(0, "");
			saveData.add(1, "");
			saveData.add(2, "0");
			saveData.add(3, "");
			saveData.add(4, "");
			saveData.add(5, "");
			m_recvData.add(0, saveData);
		}
	}

	@Override
	public void actionToolButton(String command){

		if(command.equals("Save")) {
			saveDataToArray();
		}

		actionPageToolButton(command);
	}

}

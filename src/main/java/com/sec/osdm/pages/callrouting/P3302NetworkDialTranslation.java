/*
 * Builds a numbered table whose row count is read from offset 12 of the response header. Each cell
 * is filled from the matching received record, or left empty when the row has no record. Edits are
 * written back into the record, and only rows that have a record can be edited.
 */
package com.sec.osdm.pages.callrouting;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P3302NetworkDialTranslation extends AppPage {

	public P3302NetworkDialTranslation(AppPageInfo pAppPageInfo) {
		super(pAppPageInfo);
	}
	
	@Override
	public void createPage() {
		ArrayList<Object> compData = null;
		
		String sValue = "";
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader,12);
		m_rowTitle = new String[m_maxEntry][1];
		for (int i=0; i<m_rowTitle.length; i++) {
			m_rowTitle[i][0] = ""+(i+1);
			compData = new ArrayList<Object>();
			for (int j=0; j<m_colTitle[0].length; j++) {
				sValue = "";
				// Rows at or past m_recvData.size() get components built from "".
				sValue = (i<m_recvData.size()) ? ((ArrayList<String>) m_recvData.get(i)).get(m_pageInfo.getDataPosition(j)):"";
				compData.add(j,createComponent(j,sValue));
			}
			m_components.add(i,compData);
		}
		
		createTable();	
	}

	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle,m_colTitle,m_corner) {
			@Override
			public Object getValueAt(int rowIndex, int colIndex) {
				return ((ArrayList<?>) m_components.get(rowIndex)).get(colIndex);
			}
			@Override
			public void setValueAt(Object aValue, int rowIndex, int colIndex) {
				ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(rowIndex);
				int pos = m_pageInfo.getDataPosition(colIndex);
				String prevStr = recvData.get(pos);
				String newStr = setComponentValue(colIndex,aValue,prevStr);
				recvData.set(pos, newStr);
				m_recvData.set(rowIndex, recvData);
			}
			@Override
			public boolean isCellEditable(int rowIndex, int colIndex) {
				// The row check keeps setValueAt, which fetches m_recvData.get(rowIndex), away
				// from rows with no record; getCellEnable adds the per-column rule.
				return rowIndex < m_recvData.size() && getCellEnable(colIndex);
			}
		};

		setTableModel();
		setTableColHidden();
	}
	
	@Override
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
}

/*
 * Edits a single received record as a vertical list of options, one row per configured item.
 * Components are built from the record's fields by data position. Edits go back into the same
 * record, which grows when a position lies past its end.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5210SystemIPOptions extends AppPage {

	public P5210SystemIPOptions(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() {		
		if(m_recvData == null || m_recvData.size() <= 0) return;
		
		ArrayList recvData = (ArrayList) m_recvData.get(0);
		String sValue = "";
		for (int i = 0; i < m_rowTitle.length; i++) {
			// The record can be shorter than the row list, so positions past its end show as empty
			// instead of throwing.
			if(m_pageInfo.getDataPosition(i)<recvData.size()) {
				sValue = (String) recvData.get(m_pageInfo.getDataPosition(i));
			} else sValue = "";
			// Row 32 falls back to "255" only when its field is empty or missing.
			if(i == 32) sValue = sValue.equals("") ? "255" : sValue;
			m_components.add(i, createComponent(i, sValue));
		}
		createTable();
	}
	
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int rowIndex, int columnIndex) {
				return m_components.get(rowIndex);
			}

			@Override
			public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
				ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(rowIndex);
				while(recvData.size() <= pos) recvData.add("");
				// The record is padded with "" first: with size 10 and pos 12 it grows to 13
				// before index 12 is set.
				recvData.set(pos, setComponentValue(rowIndex, aValue, recvData.get(pos)));
				m_recvData.set(0, recvData);
			}
			public boolean isCellEditable(int nRow, int nCol) {
				return getCellEnable(nRow);
			}
		};
		setTableModel();
		setTableRowHidden();
		// This extra row is hidden after the generic row hiding, only for run versions 326 and
		// 323.
		if(AppRunInfo.getRunVersion() == 326 || AppRunInfo.getRunVersion() == 323)	m_table.setRowHidden(46);
	}

	public void actionToolButton(String btnNm) {
		actionPageToolButton(btnNm);
	}
}

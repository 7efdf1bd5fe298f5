/*
 * Edits a single received record as one column of options, one row per configured item, with
 * components built from the field at each row's data position. Edits are written back into that
 * record. Positions past its end read as empty and are padded on write.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5212SIPStackExtTrunkOptions extends AppPage {

	public P5212SIPStackExtTrunkOptions(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() {		
		if(m_recvData == null || m_recvData.size() <= 0) return;
		
		// Only the first record is used; any further records are ignored.
		ArrayList recvData = (ArrayList) m_recvData.get(0);
		String sValue = "";
		for (int i = 0; i < m_rowTitle.length; i++) {
			if(m_pageInfo.getDataPosition(i)<recvData.size()) {
				sValue = (String) recvData.get(m_pageInfo.getDataPosition(i));
			} else sValue = "";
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
				// Padding with "" beforehand keeps set from throwing when the position is at or
				// past the record's size; for example, size 5 and pos 7 grows the record to 8.
				recvData.set(pos, setComponentValue(rowIndex, aValue, recvData.get(pos)));
				m_recvData.set(0, recvData);
			}
			public boolean isCellEditable(int nRow, int nCol) {
				return getCellEnable(nRow);
			}
		};
		setTableModel();
		setTableRowHidden();
	}

	public void actionToolButton(String btnNm) {
		actionPageToolButton(btnNm);
	}
}

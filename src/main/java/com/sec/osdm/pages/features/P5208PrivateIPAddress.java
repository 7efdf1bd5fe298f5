/*
 * Shows one editable row per entry, and takes the entry count from the last response header rather
 * than from the size of the received data. createPage builds one component per row from field 2 of
 * each record. createTable then wraps those components in a model whose edits are written back
 * into the matching record.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5208PrivateIPAddress extends AppPage {

	public P5208PrivateIPAddress(AppPageInfo pageInfo) {
		super(pageInfo);
		
	}
	public void createPage() {
		ArrayList recvData = new ArrayList();
		// Reads a short from offset 12 of the response header; m_recvData must hold at least that
		// many records, or get(i) below throws.
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);
		m_rowTitle = new String[m_maxEntry][1];
		for (int i = 0; i < m_rowTitle.length; i++) {
			// Titles are 1-based, so a count of 3 gives rows "1", "2" and "3".
			m_rowTitle[i][0] = i + 1 + "";
			recvData = (ArrayList) m_recvData.get(i);
			m_components.add(i, createComponent(0, (String) recvData.get(2)));
		}
		
		createTable();
	}
	
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int rowIndex, int columnIndex) {
				// Each row has a single component, so the column index is ignored here.
				return m_components.get(rowIndex);
			}

			@Override
			public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
				ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(rowIndex);
				int pos = m_pageInfo.getDataPosition(columnIndex);
				recvData.set(pos, setComponentValue(columnIndex, aValue, recvData.get(pos)));
				m_recvData.set(rowIndex, recvData);
			}
			
			public boolean isCellEditable(int nRow, int nCol) {
				return getCellEnable(nCol);
			}
		};
		setTableModel();
		setTableColHidden();
	}

	public void actionToolButton(String btnNm) {
		actionPageToolButton(btnNm);
	}
}

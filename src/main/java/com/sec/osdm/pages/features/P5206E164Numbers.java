/*
 * Lists one value per record in a single-column table whose rows are numbered from 1; createPage
 * builds a component for each record and createTable wraps them in a model that writes edits back
 * into m_recvData.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5206E164Numbers extends AppPage {
	public P5206E164Numbers(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {
		ArrayList<String> recvData = new ArrayList<String>();

		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);
		// The row count comes from the response header, so m_recvData must hold at least
		// m_maxEntry records or get(i) fails.
		m_rowTitle = new String[m_maxEntry][1];
		for(int i = 0; i < m_rowTitle.length; i++) {
			m_rowTitle[i][0] = new StringBuilder().append(i + 1).toString();
			recvData = (ArrayList<String>) m_recvData.get(i);
			// Only field 2 of each record is shown, built with column 0's definition, so
			// m_components holds single components rather than per-row lists.
			m_components.add(i, createComponent(0, recvData.get(2)));
		}

		createTable();
	}

	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				// col is ignored because each row has exactly one component.
				return m_components.get(row);
			}

			public void setValueAt(Object aValue, int row, int col) {
				ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				recvData.set(pos, setComponentValue(col, aValue, recvData.get(pos)));
				m_recvData.set(row, recvData);
			}

			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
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

/*
 * Shows the received records as a table with one row per record, numbered from 1, and one
 * component per column; createPage fills m_components row by row and createTable builds a model
 * that reads them and writes edits back into the matching field of m_recvData.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

import javax.swing.JComponent;

public class P5207SIPNumbers extends AppPage {
	public P5207SIPNumbers(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {
		ArrayList<String> recvData = new ArrayList<String>();
		ArrayList compData = null;
		String sValue = "";

		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);
		// Rows follow the count at byte 12 of the response header rather than m_recvData.size(),
		// so m_recvData needs at least that many records; titles are i + 1, unlike the 0-based
		// pages.
		m_rowTitle = new String[m_maxEntry][1];
		for(int i = 0; i < m_rowTitle.length; i++) {
			m_rowTitle[i][0] = new StringBuilder().append(i + 1).toString();
			recvData = (ArrayList<String>) m_recvData.get(i);
			compData = new ArrayList<JComponent>();
			for(int j = 0; j < m_colTitle[0].length; j++) {
				sValue = recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}

		createTable();
	}

	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList<?>) m_components.get(row)).get(col);
			}

			public void setValueAt(Object aValue, int row, int col) {
				ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(row);
				// The edit replaces the value at the field position mapped from the column,
				// converted through setComponentValue from the old value.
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

/*
 * Shows every received record as one table row, with no paging. createPage stores the header's
 * record count in m_maxEntry and calls setComponents, which builds one component per column for
 * each record and then creates the table, whose model reads those components and writes edits back
 * into m_recvData.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

import javax.swing.JComponent;

public class P5204VoIPIncomingDigits extends AppPage {
	public P5204VoIPIncomingDigits(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);
		setComponents();
	}

	private void setComponents() {
		ArrayList<String> recvData = new ArrayList<String>();
		ArrayList compData = null;
		String sValue = "";

		m_components.clear();
		// Rows follow m_recvData.size() rather than m_maxEntry, and row titles count from 0.
		m_rowTitle = new String[m_recvData.size()][1];
		for(int i = 0; i < m_recvData.size(); i++) {
			m_rowTitle[i][0] = new StringBuilder().append(i).toString();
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
		if(m_table != null) {
			// Removing any earlier table lets createTable run again without leaving a stale one in
			// the content pane.
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}

		//screen 설정
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList<?>) m_components.get(row)).get(col);
			}

			public void setValueAt(Object aValue, int row, int col) {
				ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(row);
				// The column is mapped to its field position, so the edited value lands in the
				// record field that column shows.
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

/*
 * Builds an editable table of toll-deny entries, one row per entry number. createPage reads the
 * entry count from the response header. setInitData turns the received records into a dense list
 * with a default record for every entry. setComponents builds one row of cell components per
 * record, and createTable wraps them in a model. Edits are written straight back into m_recvData
 * by row index.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P4801TollDenyTable extends AppPage {

	public P4801TollDenyTable(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() {
		// The entry count is a short read from offset 12 of the last response header.
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);

		setInitData();

		setComponents();
	}

	public void setInitData() {
		ArrayList tempData = new ArrayList();
		ArrayList recvData = new ArrayList();
		ArrayList initData = null;

		int entry = 0;
		// Records hold 16 fields when the run version is 273 or later, else 10.
		int count = (AppRunInfo.getRunVersion() >= 273) ? 16 : 10;

		// initData
		for (int i = 0; i < m_maxEntry; i++) {
			initData = new ArrayList();

			// Each default record holds the tenant number plus one, an empty field, its 1-based
			// entry number, another empty field, and zeros from index 4 on.
			initData.add(0, String.valueOf(AppRunInfo.getTenantNo() + 1));
			initData.add(1, "");
			initData.add(2, String.valueOf(i + 1)); // Data Entry
			initData.add(3, "");
			for (int j = 4; j < count; j++) {
				initData.add(j, "0");
			}
			tempData.add(i, initData);
		}

		// set data
		for (int i = 0; i < m_recvData.size(); i++) {
			recvData = (ArrayList) m_recvData.get(i);

			// Element 2 holds the 1-based entry number; it must lie between 1 and m_maxEntry, and
			// a later record with the same number overwrites an earlier one.
			entry = Integer.parseInt((String) recvData.get(2)) - 1;

			initData = (ArrayList) tempData.get(entry);
			// Copies as many fields as the default record has, so each received record needs at
			// least that many.
			for (int j = 0; j < initData.size(); j++) {
				initData.set(j, (String) recvData.get(j));
			}

			tempData.set(entry, initData);
		}

		// set m_recvData
		m_recvData.clear();
		for (int i = 0; i < tempData.size(); i++) {
			m_recvData.add(i, (ArrayList) tempData.get(i));
		}
	}

	private void setComponents() {
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";

		m_components.clear();

		m_rowTitle = new String[m_recvData.size()][1];
		for (int i = 0; i < m_rowTitle.length; i++) {
			m_rowTitle[i][0] = String.valueOf(i + 1);

			recvData = (ArrayList) m_recvData.get(i);

			compData = new ArrayList();
			for (int j = 0; j < m_colTitle[0].length; j++) {

				// getDataPosition maps table column j to the index of its value in the record.
				sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}

		createTable();
	}

	public void createTable() {
		if (m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList) m_components.get(row)).get(col);
			}

			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList) m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				recvData.set(pos, setComponentValue(col, aValue, (String) recvData.get(pos)) );
				m_recvData.set(row, recvData);
			}

			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};

		setTableModel();
		setTableColHidden();
	}

	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
}

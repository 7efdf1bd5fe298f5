/*
 * Presents LAN parameters as a table over the first received record, tolerating a record shorter
 * than the row layout expects. createPage reads each row's value at its data position, or uses an
 * empty string past the record's end. createTable installs a model that shows those components
 * and, on edit, stores setComponentValue's result into the record. Editability follows
 * getCellEnable, and tool buttons go straight to actionPageToolButton.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P2102LANParameter extends AppPage {
	public P2102LANParameter(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() {
		ArrayList compData = null;
		String sValue = "";

		// With no received record the page gets no components and no table.
		if (m_recvData == null || m_recvData.size() <= 0)
			return;
		ArrayList recvData = (ArrayList) m_recvData.get(0);

		for (int i = 0; i < m_rowTitle.length; i++) {
			// Example: a record of 4 values and a row at data position 6 shows an empty cell
			// instead of failing on the read.
			if (m_pageInfo.getDataPosition(i) < recvData.size()) {
				sValue = (String) recvData.get((m_pageInfo.getDataPosition(i)));
			} else {
				sValue = "";
			}

			compData = new ArrayList();
			compData.add(0, createComponent(i, sValue));
			m_components.add(i, compData);
		}

		createTable();
	}

	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList) m_components.get(row)).get(col);
			}

			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList) m_recvData.get(col);
				// As in display, a row past the record's end is treated as empty; the record is
				// padded with empty values up to the row's data position before the edit.
				int pos = m_pageInfo.getDataPosition(row);
				while (recvData.size() <= pos) {
					recvData.add("");
				}
				recvData.set(pos, setComponentValue(row, aValue,
						(String) recvData.get(pos)));
				m_recvData.set(col, recvData);
			}

			public boolean isCellEditable(int row, int col) {
				return getCellEnable(row);
			}
		};
		setTableModel();
		setTableRowHidden();
	}

	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
}

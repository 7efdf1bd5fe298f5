/*
 * Shows one column per received card record, with a service row, a channel type row and 64 channel
 * rows. The service choice and the card type together set how many leading channels are in use.
 * createPage builds one combo component per row for each record and picks the service row's item
 * list by card type. The model reads those components and writes edits into m_recvData. Changing
 * the service rewrites all 64 channel fields at once, and channel rows past the in-use count are
 * locked.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P2214OASCard extends AppPage
{
	public P2214OASCard(AppPageInfo pgInfo)
	{
		super(pgInfo);
	}

	public void createPage()
	{
		m_rowTitle = new String[66][2];
		m_rowTitle[0][0] = "Service Select";
		m_rowTitle[0][1] = "";
		m_rowTitle[1][0] = "Channel Type";
		m_rowTitle[1][1] = "";
		for (int i = 2; i < m_rowTitle.length; i++) {
			m_rowTitle[i][0] = "";
			// Rows 2 to 65 are numbered 1 to 64 in the second header column, one row per channel.
			m_rowTitle[i][1] = (i - 1) + "";
		}
		m_rowTitle[2][0] = "Made Busy";

		if (m_recvData == null || m_recvData.size() <= 0)
			return;

		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";

		m_colTitle = new String[1][m_recvData.size()];
		for (int i = 0; i < m_colTitle[0].length; i++) {
			recvData = (ArrayList) m_recvData.get(i);

			if (Integer.parseInt((String) recvData.get(0)) == 1 && (Integer.parseInt((String) recvData.get(1)) - 1) >= AppRunInfo.getRealCabSlot(0))
				m_colTitle[0][i] = "C" + (String) recvData.get(0) + "-MP";
			else
				m_colTitle[0][i] = "C" + (String) recvData.get(0) + "-S" + (String) recvData.get(1);

			compData = new ArrayList();
			for (int j = 0; j < m_rowTitle.length; j++) {
				sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));

				if (j == 0) {
					// The card type in field 3 selects the item list for the service row: 189,
					// 261 or 262 for types 0 to 2; other types leave the list unchanged.
					switch (Integer.parseInt((String) recvData.get(3))) {
					case 0:
						m_pageInfo.setFieldItem(m_pageInfo.getDataPosition(j), 189);
						break;
					case 1:
						m_pageInfo.setFieldItem(m_pageInfo.getDataPosition(j), 261);
						break;
					case 2:
						m_pageInfo.setFieldItem(m_pageInfo.getDataPosition(j), 262);
						break;
					}
				}

				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}

		createTable();
	}

	public void createTable()
	{
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col)
			{
				return ((ArrayList) m_components.get(col)).get(row);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recvData = (ArrayList) m_recvData.get(col);
				// Every cell holds an AppNewCombo, so the new value is its selected value as text.
				String curValue = ((AppNewCombo) aValue).getSelectedValue() + "";
				String preValue = "";
				int idx = 0;

				if (row == 0) {
					// The service value sits at record index 2 and the card type at index 3; both
					// are read directly, not through data positions.
					idx = 2;
					preValue = recvData.get(idx) + "";

					int sel = ((AppNewCombo) aValue).getSelectedValue();
					int max_use = 0;

					// These are the in-use counts for selections 0 to 4: type 0 gives 64, 48, 32,
					// 16, 0; type 1 gives 32, 28, 24, 16, 0; type 2 gives 16, 12, 6, 4, 0. Any
					// other type or selection leaves 0.
					if (Integer.parseInt((String) recvData.get(3)) == 0) {
						switch (sel) {
						case 0:
							max_use = 64;
							break;
						case 1:
							max_use = 48;
							break;
						case 2:
							max_use = 32;
							break;
						case 3:
							max_use = 16;
							break;
						case 4:
							max_use = 0;
							break;
						}
					} else if (Integer.parseInt((String) recvData.get(3)) == 1) {
						switch (sel) {
						case 0:
							max_use = 32;
							break;
						case 1:
							max_use = 28;
							break;
						case 2:
							max_use = 24;
							break;
						case 3:
							max_use = 16;
							break;
						case 4:
							max_use = 0;
							break;
						}
					} else if (Integer.parseInt((String) recvData.get(3)) == 2) {
						switch (sel) {
						case 0:
							max_use = 16;
							break;
						case 1:
							max_use = 12;
							break;
						case 2:
							max_use = 6;
							break;
						case 3:
							max_use = 4;
							break;
						case 4:
							max_use = 0;
							break;
						}
					}

					ArrayList compData = (ArrayList) m_components.get(col);
					// Channel n (counting from 0) is shown at row n+2 and stored at index n+4. For
					// type 1 with selection 2 the count is 24, so indices 4 to 27 take their combo
					// values and 28 to 67 become 255.
					for (int i = 0; i < 64; i++) {
						if (max_use > i)
							recvData.set(i + 4, ((AppNewCombo) compData.get(i + 2)).getSelectedValue() + "");
						else
							recvData.set(i + 4, "255");
					}
					m_recvData.set(col, recvData);

					// A service edit always marks the page changed, even when only the channel
					// fields were rewritten.
					m_bIsChanged = true;
				} else {
					// Channel row 2 maps to index 4, which matches the layout written above.
					idx = row + 2;
					preValue = recvData.get(idx) + "";
				}

				if (!preValue.equals(curValue)) {
					recvData.set(idx, curValue);
					m_recvData.set(col, recvData);
					m_bIsChanged = true;
				}

				// A service change alters which channel rows are editable, so the table is
				// refreshed.
				if (row == 0)
					m_table.tableChanged(null);
			}

			public boolean isCellEditable(int row, int col)
			{
				if (row == 0)
					return true;
				else if (row == 1)
					return false;
				else {
					ArrayList compData = (ArrayList) m_components.get(col);
					int sel = ((AppNewCombo) compData.get(0)).getSelectedValue();
					int max_use = 0;

					// This uses the same count table as setValueAt, but takes the card type from
					// the row 1 combo instead of the record.
					if (((AppNewCombo) compData.get(1)).getSelectedValue() == 0) {
						switch (sel) {
						case 0:
							max_use = 64;
							break;
						case 1:
							max_use = 48;
							break;
						case 2:
							max_use = 32;
							break;
						case 3:
							max_use = 16;
							break;
						case 4:
							max_use = 0;
							break;
						}
					} else if (((AppNewCombo) compData.get(1)).getSelectedValue() == 1) {
						switch (sel) {
						case 0:
							max_use = 32;
							break;
						case 1:
							max_use = 28;
							break;
						case 2:
							max_use = 24;
							break;
						case 3:
							max_use = 16;
							break;
						case 4:
							max_use = 0;
							break;
						}
					} else if (((AppNewCombo) compData.get(1)).getSelectedValue() == 2) {
						switch (sel) {
						case 0:
							max_use = 16;
							break;
						case 1:
							max_use = 12;
							break;
						case 2:
							max_use = 6;
							break;
						case 3:
							max_use = 4;
							break;
						case 4:
							max_use = 0;
							break;
						}
					}

					// For example, type 2 with selection 3 gives 4, so rows 2 to 5 are editable.
					// Checking a locked row also resets its combo to 0.
					if (row < 2 + max_use) {
						return true;
					} else {
						((AppNewCombo) compData.get(row)).setSelectedValue(0);
						return false;
					}
				}
			}
		};

		setTableModel();
	}

	public void actionToolButton(String command)
	{
		actionPageToolButton(command);
	}
}

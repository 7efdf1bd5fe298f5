/*
 * Shows toll-deny entries in pages of thirty rows, with first, previous, next and last buttons
 * around a label giving the shown entry range. createPage reads the entry count from the response
 * header, builds the button panel, fills a default record for each entry via setInitData, and
 * shows the first page. The listener moves m_startEntry and m_rowCount. setComponents then
 * rebuilds components for rows m_startEntry through m_startEntry + m_rowCount - 1, and createTable
 * replaces the model. Edits are written back to m_recvData at m_startEntry + row.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class P4801TollDenyTable_old extends AppPage {
	/**
	 * Rows per page.
	 */
	private final int MAX_COUNT = 30;

	private JButton[] m_btMove = new JButton[4];
	private String[] m_btTitle = { "<<", "<", ">", ">>" };
	private String[] m_btCommand = { "MoveFirst", "MovePrev", "MoveNext", "MoveLast" };
	private JPanel m_btPanel = new JPanel(new GridLayout(1, 5));
	private JLabel m_lbRange = new JLabel("", JLabel.CENTER);

	/**
	 * Index in m_recvData of the first shown row; every move leaves it at a multiple of MAX_COUNT.
	 */
	private int m_startEntry = 0;
	private int m_rowCount = MAX_COUNT;

	public P4801TollDenyTable_old(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() {
		// The entry count is a short read from offset 12 of the last response header.
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);

		for (int i = 0; i < m_btMove.length; i++) {
			m_btMove[i] = new JButton(m_btTitle[i]);
			m_btMove[i].setActionCommand(m_btCommand[i]);
			m_btMove[i].addActionListener(new MoveButtonListener());
		}
		m_btPanel.add(m_btMove[0]);
		m_btPanel.add(m_btMove[1]);
		m_btPanel.add(m_lbRange);
		m_btPanel.add(m_btMove[2]);
		m_btPanel.add(m_btMove[3]);
		m_btPanel.setPreferredSize(new Dimension(200, 20));

		setInitData();

		// The first page shows thirty rows, or all entries if there are fewer.
		m_rowCount = Math.min(MAX_COUNT, m_maxEntry - m_startEntry);
		setComponents();
	}

	public void setInitData() {
		ArrayList tempData = new ArrayList();
		ArrayList recvData = new ArrayList();
		ArrayList initData = null;

		int entry = 0;

		// initData
		for (int i = 0; i < m_maxEntry; i++) {
			initData = new ArrayList();

			// Each default record holds the tenant number plus one, an empty field, its 1-based
			// entry number, another empty field, and zeros up to 16 fields.
			initData.add(0, String.valueOf(AppRunInfo.getTenantNo() + 1));
			initData.add(1, "");
			initData.add(2, String.valueOf(i + 1)); // Data Entry
			initData.add(3, "");
			for (int j = 4; j < 16; j++) {
				initData.add(j, "0");
			}
			tempData.add(i, initData);
		}

		// set data
		for (int i = 0; i < m_recvData.size(); i++) {
			recvData = (ArrayList) m_recvData.get(i);

			// Received records are placed by the 1-based entry number in element 2, which must lie
			// between 1 and m_maxEntry; a later duplicate overwrites an earlier one.
			entry = Integer.parseInt((String) recvData.get(2)) - 1;

			initData = (ArrayList) tempData.get(entry);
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

		// The label shows 1-based bounds padded to four digits, for example "0031 ~ 0060".
		m_lbRange.setText(String.format("%04d", m_startEntry + 1)
				+ " ~ " + String.format("%04d", m_startEntry + m_rowCount));

		m_components.clear();

		m_rowTitle = new String[m_rowCount][1];
		for (int i = 0; i < m_rowTitle.length; i++) {
			m_rowTitle[i][0] = String.valueOf(m_startEntry + i + 1);

			// Row i maps to entry m_startEntry + i, so the row count must not exceed the entries
			// from m_startEntry onward.
			recvData = (ArrayList) m_recvData.get(m_startEntry + i);

			compData = new ArrayList();
			for (int j = 0; j < m_colTitle[0].length; j++) {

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
				// The table row is relative to the page, so m_startEntry is added to reach the
				// record.
				ArrayList recvData = (ArrayList) m_recvData.get(m_startEntry + row);
				int pos = m_pageInfo.getDataPosition(col);
				recvData.set(pos, setComponentValue(col, aValue, (String) recvData.get(pos)) );
				m_recvData.set(m_startEntry + row, recvData);
			}

			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};

		setTableModel();
		setTableColHidden();

		m_contentPane.add(m_btPanel, BorderLayout.NORTH);
	}

	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}

	class MoveButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			String command = e.getActionCommand();

			// Resets to a full page; only moves that land on the last page shrink it.
			m_rowCount = MAX_COUNT;

			if (command.equals("MoveFirst")) {
				// Nothing happens when already on the first page.
				if (m_startEntry - MAX_COUNT < 0)
					return;

				m_startEntry = 0;

			} else if (command.equals("MovePrev")) {
				if (m_startEntry - MAX_COUNT < 0)
					return;

				m_startEntry = m_startEntry - MAX_COUNT;

			} else if (command.equals("MoveNext")) {
				// No later page exists when the next one would start at or beyond m_maxEntry.
				if (m_startEntry + MAX_COUNT >= m_maxEntry)
					return;

				m_startEntry = m_startEntry + MAX_COUNT;

				if (m_startEntry + MAX_COUNT >= m_maxEntry) {
					// Landing on the last page shows the remainder: with 75 entries, moving from
					// 30 to 60 gives 75 % 30 = 15 rows, entries 61 to 75.
					m_rowCount = (m_maxEntry % MAX_COUNT == 0) ? MAX_COUNT : m_maxEntry % MAX_COUNT;
				}

			} else if (command.equals("MoveLast")) {
				if (m_startEntry + MAX_COUNT >= m_maxEntry)
					return;

				m_rowCount = (m_maxEntry % MAX_COUNT == 0) ? MAX_COUNT : m_maxEntry % MAX_COUNT;
				// The last page starts where its rows end at the final entry: 75 entries give 15
				// rows from index 60, and 60 entries give 30 rows from index 30.
				m_startEntry = m_maxEntry - m_rowCount;

			} else
				return;

			setComponents();
		}
	}
}

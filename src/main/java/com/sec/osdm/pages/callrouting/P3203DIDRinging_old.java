/*
 * Shows the same DID ringing entries in pages of up to 30 rows, with first, previous, next and
 * last buttons around a label giving the shown range. createPage pads m_recvData up to the maximum
 * entry count and builds the button panel. setComponents then rebuilds the components and the
 * table for the window starting at m_startEntry. Table row r maps to m_recvData entry m_startEntry
 * + r, and every move replaces the table with a new one.
 */
package com.sec.osdm.pages.callrouting;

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
import javax.swing.SwingConstants;

/**
 * DID Ringing assignment Page, shown in pages of 30 entries
 */
@SuppressWarnings("serial")
public class P3203DIDRinging_old extends AppPage {

	/**
	 * Page size used for both paging steps and the default row count.
	 */
	private final int MAX_COUNT = 30;

	private JButton[] m_btMove = new JButton[4];
	private String[] m_btTitle = {"<<", "<", ">", ">>"};
	private String[] m_btCommand = {"MoveFirst", "MovePrev", "MoveNext", "MoveLast"};
	private JPanel m_btPanel = new JPanel(new GridLayout(1, 5));
	private JLabel m_lbRange = new JLabel("", SwingConstants.CENTER);

	/**
	 * 0-based index in m_recvData of the first shown row; m_rowCount rows are shown from there.
	 */
	private int m_startEntry = 0;
	private int m_rowCount = MAX_COUNT;
	private int m_recvCount = 0;
	/**
	 * Constructor
	 * @param pageInfo
	 */
	public P3203DIDRinging_old(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	/* (non-Javadoc)
	 * @see com.sec.osdm.pages.AppPage#createPage()
	 */
	@Override
	public void createPage() {
		// from table header
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);
		m_recvCount = 0;
		if (m_recvData != null && m_recvData.size() > 0) {
			m_recvCount = m_recvData.size();
		}

		setInitData();
		// With fewer than 30 entries all of them fit on one page, for example 12 entries give 12
		// rows.
		if (m_maxEntry < MAX_COUNT) {
			m_rowCount = m_maxEntry;
		}

		// Each button gets its own listener instance, but all of them change the same outer paging
		// fields.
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


		setComponents();
	}

	/**
	 * set initialize data to Array
	 */
	public void setInitData() {
		ArrayList initData = null;
		for (int i = m_recvCount; i < m_maxEntry; i++) {
			initData = new ArrayList();
			initData.add(0, "" + (AppRunInfo.getTenantNo() + 1));	// Tenant
			initData.add(1, "");
			initData.add(2, "" + (i + 1));							// Entry Number
			// Padded rows here have 21 fields (0 to 20), with the same fixed defaults for fields
			// 11 to 17.
			for (int j = 3; j < 21; j++) {
				initData.add(j, "");
			}
			initData.set(11, "0");
			initData.set(12, "99");
			initData.set(13, "0");
			initData.set(15, "0");
			initData.set(16, "0");
			initData.set(17, "0");
			m_recvData.add(i, initData);
		}
	}

	/**
	 * set components
	 */
	private void setComponents () {

		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";

		// Shows 1-based, zero-padded bounds; start 30 and count 30 give "0031 ~ 0060".
		m_lbRange.setText(String.format("%04d", m_startEntry + 1) + " ~ "
						+ String.format("%04d", m_startEntry+m_rowCount));

		m_components.clear();

		m_rowTitle = new String[m_rowCount][1];
		for (int i = 0; i < m_rowTitle.length; i++) {
			m_rowTitle[i][0] = String.valueOf(m_startEntry + i + 1);

			// Page row i reads entry m_startEntry + i; reading this depends on the padding done by
			// setInitData.
			recvData = (ArrayList) m_recvData.get(m_startEntry + i);
			compData = new ArrayList();
			for (int j = 0; j < m_colTitle[0].length; j++) {
				// No length check here, so each row must be long enough for every mapped data
				// position.
				sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}

		createTable();
	}

	/* (non-Javadoc)
	 * @see com.sec.osdm.pages.AppPage#createTable()
	 */
	@Override
	public void createTable() {
		// Removes the previous table so that repeated paging does not stack tables in the content
		// pane.
		if (m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(final int row, final int col) {
				return ((ArrayList) m_components.get(row)).get(col);
			}

			@Override
			public void setValueAt(final Object aValue, final int row, final int col) {
				// Offsets the page row by m_startEntry so that the edit lands on the right entry.
				ArrayList recvData = (ArrayList) m_recvData.get(m_startEntry + row);
				int pos = m_pageInfo.getDataPosition(col);
				recvData.set(pos, setComponentValue(col, aValue, (String) recvData.get(pos)));
				m_recvData.set(m_startEntry + row, recvData);
			}

			@Override
			public boolean isCellEditable(final int row, final int col) {
				return getCellEnable(col);
			}
		};

		setTableModel();
		setTableColHidden();

		m_contentPane.add(m_btPanel, BorderLayout.NORTH);
	}

	/* (non-Javadoc)
	 * @see com.sec.osdm.pages.AppPage#actionToolButton(java.lang.String)
	 */
	@Override
	public void actionToolButton(final String command) {
		actionPageToolButton(command);
	}

	/**
	 * define button listener
	 */
	class MoveButtonListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			String command = e.getActionCommand();
			// Starts from a full page on every move; MoveNext and MoveLast shrink it for a final
			// partial page.
			m_rowCount = 30;
			if (command.equals("MoveFirst")) {
		        // Already on the first page, so nothing happens.
		        if (m_startEntry - MAX_COUNT < 0) return;
		        m_startEntry = 0;
			} else if (command.equals("MovePrev")) {
		        if (m_startEntry - MAX_COUNT < 0) return;
		        m_startEntry = m_startEntry - MAX_COUNT;
			} else if (command.equals("MoveNext")) {
		        // With 75 entries and start 30, the next start is 60; since 60 + 30 >= 75, the row
		        // count becomes 75 % 30 = 15, showing entries 61 to 75.
		        if (m_startEntry + MAX_COUNT >= m_maxEntry) return;
		        m_startEntry = m_startEntry + MAX_COUNT;
		        if (m_startEntry + MAX_COUNT >= m_maxEntry)
		        	m_rowCount = ((m_maxEntry % MAX_COUNT) == 0) ? MAX_COUNT : (m_maxEntry % MAX_COUNT);
			} else if (command.equals("MoveLast")) {
		        if (m_startEntry + MAX_COUNT >= m_maxEntry) return;
		        // With 75 entries this gives 15 rows from start 60; with 90 entries it gives 30
		        // rows from start 60.
		        m_rowCount = ((m_maxEntry % MAX_COUNT) == 0) ? MAX_COUNT : (m_maxEntry % MAX_COUNT);
		        m_startEntry = m_maxEntry - m_rowCount;
			} else return;
			// Rebuilds the label, the components and the table for the new window.
			setComponents();
		}
	}
}

/*
 * Shows SIP destination entries 30 rows at a time, with first, previous, next and last buttons.
 * m_startEntry and m_rowCount pick the slice of m_recvData on screen. setComponents builds that
 * slice, and createTable maps edits back through the same offset. The buttons appear only when the
 * entry count read from the response header exceeds 30; otherwise one page holds every entry.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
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

public class P5215SIPDestination_old extends AppPage {

	/**
	 * Rows per page.
	 */
	private final int MAX_COUNT = 30;
	private JButton[] m_btMove = new JButton[4];
	private String[] m_btTitle = {"<<", "<", ">", ">>"};
	private String[] m_btCommand = {"MoveFirst", "MovePrev", "MoveNext", "MoveLast"};
	private JPanel m_btPanel = new JPanel(new GridLayout(1,5));
	private JLabel m_lbRange = new JLabel("", JLabel.CENTER);

	/**
	 * Index in m_recvData of the first row shown.
	 */
	private int m_startEntry = 0;
	/**
	 * Number of rows on the current page; it is shorter than MAX_COUNT only on a partial last
	 * page.
	 */
	private int m_rowCount = MAX_COUNT;

	public P5215SIPDestination_old(AppPageInfo info) {
		super(info);
	}

	@Override
	public void createPage() {
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);

		// 30개를 초과하는 라인 수가 있을경우 2 Page 이상 사용
		// Button을 통해 앞/뒤 Page 이동
		if (m_maxEntry > MAX_COUNT) {
			for (int i = 0 ; i < m_btMove.length ; i++) {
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
		}
		else
			m_rowCount = m_maxEntry;

		setComponents();
	}
	
	// Row 마다 Component Setting
	private void setComponents() {
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";

		// Shows a one-based range padded to four digits. For example, start 30 with 30 rows gives
		// "0031 ~ 0060".
		m_lbRange.setText(String.format("%04d", m_startEntry + 1) + " ~ " + String.format("%04d", m_startEntry + m_rowCount));

		m_components.clear();
		m_rowTitle = new String[m_rowCount][1];

		for (int i = 0 ; i < m_rowTitle.length ; i++) {
			// Table row i reads record m_startEntry + i, so m_recvData must hold at least
			// m_startEntry + m_rowCount records.
			recvData = (ArrayList) m_recvData.get(m_startEntry + i);
			m_rowTitle[i][0] = (String) recvData.get(0);

			compData = new ArrayList();
			for (int j = 0; j < m_colTitle[0].length; j++) {
				sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}
		createTable();
	}

	@Override
	public void createTable() {
		if (m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int row, int col) {
				return ((ArrayList) m_components.get(row)).get(col);
			}
			@Override
			public void setValueAt(Object aValue, int row, int col) {
				// Adds the page offset back, so an edit reaches the record shown rather than the
				// one at the same on-screen index.
				ArrayList recvData = (ArrayList) m_recvData.get(m_startEntry + row);
				int pos = m_pageInfo.getDataPosition(col);
				
				recvData.set(pos, setComponentValue(col, aValue, (String) recvData.get(pos)));
				m_recvData.set(m_startEntry + row, recvData);
			}
			@Override
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};

		setTableModel();
		setTableColHidden();

		// The navigation panel sits above the table.
		m_contentPane.add(m_btPanel, BorderLayout.NORTH);
	}

	@Override
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
	
	// 앞/뒤 Page 이동 Button Action
	class MoveButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			String command = e.getActionCommand();

			// Each move starts from a full page; only a move that reaches the last page shrinks
			// it.
			m_rowCount = 30;

			if (command.equals("MoveFirst")) {
				// Returns while still inside the first page (start below 30), so nothing is
				// redrawn.
				if (m_startEntry - MAX_COUNT < 0)
					return;
				else
					m_startEntry = 0;
			}
			else if (command.equals("MovePrev")) {
				if (m_startEntry - MAX_COUNT < 0)
					return;
				else
					m_startEntry -= MAX_COUNT;
			}
			else if (command.equals("MoveNext")) {
				if (m_startEntry + MAX_COUNT >= m_maxEntry)
					return;
				else
					m_startEntry += MAX_COUNT;

				// With 70 entries, Next goes from start 0 to 30 (30 rows), then to 60. Because 60
				// + 30 >= 70, that page gets 70 % 30 = 10 rows.
				if (m_startEntry + MAX_COUNT >= m_maxEntry)
					m_rowCount = (m_maxEntry % MAX_COUNT == 0) ? MAX_COUNT : m_maxEntry % MAX_COUNT; 
			}
			else if (command.equals("MoveLast")) {
				if (m_startEntry + MAX_COUNT >= m_maxEntry)
					return;
				else {
					// Jumps straight to the final page. With 70 entries this gives 10 rows
					// starting at 60; with 60 entries, the remainder 0 is replaced by a full 30
					// rows starting at 30.
					m_rowCount = (m_maxEntry % MAX_COUNT == 0) ? MAX_COUNT : m_maxEntry % MAX_COUNT; 
					m_startEntry = m_maxEntry - m_rowCount;
				}
			}
			else
				return;

			setComponents();
		}
	}
}

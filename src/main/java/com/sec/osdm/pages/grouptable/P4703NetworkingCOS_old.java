/*
 * Shows networking COS records as table columns, at most eight at a time, with each record's
 * fields as rows. createPage counts the received records and, when there are more than eight,
 * builds a row of page buttons. The button listener sets the first shown record and the column
 * count. setComponents then turns that slice of m_recvData into cell components, and createTable
 * rebuilds the model over it. Edits go back into m_recvData at the slice offset, so m_startCos and
 * m_cosCount must match the shown slice.
 */
package com.sec.osdm.pages.grouptable;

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
import javax.swing.JPanel;

public class P4703NetworkingCOS_old extends AppPage {
	/**
	 * Columns shown per page; the page buttons step m_startCos in multiples of this.
	 */
	private final int MAX_COUNT = 8;

	private JButton[] m_btMove = new JButton[4];
	private String[] m_btTitle = { "01~08", "09~16", "17~24", "25~30" };
	private String[] m_btCommand = { "First", "Second", "Third", "Fourth" };
	private JPanel m_btPanel = new JPanel(new BorderLayout());

	/**
	 * m_maxCos is the number of received records, m_startCos the index in m_recvData of the first
	 * shown column, and m_cosCount the number of columns shown.
	 */
	private int m_maxCos = 0;
	private int m_startCos = 0;
	private int m_cosCount = 0;

	public P4703NetworkingCOS_old(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() {
		m_maxCos = m_recvData.size();
		m_cosCount = MAX_COUNT;
		if (m_maxCos > MAX_COUNT) {
			for (int i = 0; i < m_btMove.length; i++) {
				m_btMove[i] = new JButton(m_btTitle[i]);
				m_btMove[i].setActionCommand(m_btCommand[i]);
				m_btMove[i].addActionListener(new MoveButtonListener());
			}
			JPanel jpButton = new JPanel(new GridLayout(1, 4));
			jpButton.add(m_btMove[0]);
			jpButton.add(m_btMove[1]);
			jpButton.add(m_btMove[2]);
			jpButton.add(m_btMove[3]);
			jpButton.setPreferredSize(new Dimension(280, 20));
			m_btPanel.add(jpButton, BorderLayout.WEST);

			// Hides buttons whose page would start past the last record: 12 records keep only the
			// first two buttons, 20 keep three.
			if (m_maxCos <= 16) {
				m_btMove[2].setVisible(false);
				m_btMove[3].setVisible(false);
			} else if (m_maxCos <= 24) {
				m_btMove[3].setVisible(false);
			}
		} else {
			// Eight or fewer records fit on one page, so no buttons are made and every record is
			// shown.
			m_cosCount = m_maxCos;
		}
		setComponents();
	}

	private void setComponents() {
		ArrayList recvData = null;
		ArrayList compData = null;
		String sValue = "";

		m_components.clear();

		m_colTitle = new String[1][m_cosCount];
		for (int i = 0; i < m_cosCount; i++) {
			recvData = (ArrayList) m_recvData.get(m_startCos + i);

			// The column header is the record's first element as a two-digit number, so "3" gives
			// "COS 03"; a non-numeric value throws NumberFormatException.
			m_colTitle[0][i] = "COS "
					+ String.format("%02d", Integer.parseInt((String) recvData
							.get(0)));

			compData = new ArrayList();
			for (int j = 0; j < m_rowTitle.length; j++) {
				// getDataPosition maps table row j to the index of its value in the record.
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
			// Components are stored per column, so the lookup takes the column first, then the
			// row.
			public Object getValueAt(int row, int col) {
				return ((ArrayList) m_components.get(col)).get(row);
			}

			public void setValueAt(Object aValue, int row, int col) {
				// Column col is record m_startCos + col; the converted value replaces the raw
				// string at the row's data position.
				ArrayList recvData = (ArrayList) m_recvData.get(m_startCos + col);
				int pos = m_pageInfo.getDataPosition(row);
				recvData.set(pos, setComponentValue(row, aValue, (String) recvData.get(pos)) );
				m_recvData.set(m_startCos + col, recvData);
			}

			public boolean isCellEditable(int row, int col) {
				return getCellEnable(row);
			}
		};

		setTableModel();
		setTableRowHidden();

		// The button panel is added above the table on every rebuild, even when it holds no
		// buttons.
		m_contentPane.add(m_btPanel, BorderLayout.NORTH);
	}

	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}

	class MoveButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			String command = e.getActionCommand();

			if (command.equals("First")) {
				m_startCos = 0;
				// Each page shows eight columns when enough records remain, else the remainder.
				// With 20 records, "Third" starts at 16, and since 20 < 24 it shows 20 % 8 = 4
				// columns.
				m_cosCount = ((m_maxCos >= MAX_COUNT) ? MAX_COUNT : m_maxCos % MAX_COUNT);
			} else if (command.equals("Second")) {
				m_startCos = MAX_COUNT * 1;
				m_cosCount = ((m_maxCos >= MAX_COUNT * 2) ? MAX_COUNT : m_maxCos % MAX_COUNT);
			} else if (command.equals("Third")) {
				m_startCos = MAX_COUNT * 2;
				m_cosCount = ((m_maxCos >= MAX_COUNT * 3) ? MAX_COUNT : m_maxCos % MAX_COUNT);
			} else if (command.equals("Fourth")) {
				m_startCos = MAX_COUNT * 3;
				// The last page shows the remainder, or a full eight when the count is a multiple
				// of eight.
				m_cosCount = ((m_maxCos % MAX_COUNT == 0) ? MAX_COUNT : m_maxCos % MAX_COUNT);
			} else
				return;

			setComponents();
		}
	}
}

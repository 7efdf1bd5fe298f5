/*
 * Pages through the received records 30 at a time, with first, previous, next and last buttons
 * around a label that shows the range on screen. createPage takes the record total from the
 * response header, builds the buttons and calls setComponents; that method turns the records from
 * m_startEntry onward into row components and then rebuilds the table. The button listener only
 * adjusts m_startEntry and m_rowCount and reruns setComponents, so every page change goes through
 * the same rebuild.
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
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class P5204VoIPIncomingDigits_old extends AppPage {
	private final int MAX_COUNT = 30;

	private JButton[] m_btMove     = new JButton[4];
	private String[] m_btTitle     = {"<<", "<", ">", ">>"};
	private String[] m_btCommand   = {"MoveFirst", "MovePrev", "MoveNext", "MoveLast"};
	private JPanel   m_btPanel     = new JPanel(new GridLayout(1,5));
	private JLabel   m_lbRange     = new JLabel("", JLabel.CENTER);

	private int m_startEntry    = 0;
	private int m_rowCount      = MAX_COUNT;

	public P5204VoIPIncomingDigits_old(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {
		// The record total is the short at byte offset 12 of AppComm's response header; paging
		// never moves past it.
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);
		// The first window is a full page unless fewer records exist, for example 12 records give
		// 12 rows.
		m_rowCount = Math.min(MAX_COUNT, m_maxEntry - m_startEntry);

		for(int i = 0; i < m_btMove.length; i++) {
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

	private void setComponents() {
		ArrayList<String> recvData = new ArrayList<String>();
		ArrayList compData = null;
		String sValue = "";

		//Range
		m_lbRange.setText(new StringBuilder().append(String.format("%04d", m_startEntry)).append(" ~ ").append(String.format("%04d", (m_startEntry + (m_rowCount - 1)))).toString());
		m_components.clear();

		m_rowTitle = new String[m_rowCount][1];
		for(int i = 0; i < m_rowCount; i++) {
			// Titles show the record's position in the whole list, not its position on the page.
			m_rowTitle[i][0] = new StringBuilder().append(m_startEntry + i).toString();
			recvData = (ArrayList<String>) m_recvData.get(m_startEntry + i);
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
		// 기존 화면 삭제
		if(m_table != null) {
			// The previous table is taken out of the content pane before a new model replaces it.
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
				// The model's row is relative to the page, so adding m_startEntry reaches the
				// record being edited in m_recvData.
				ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(m_startEntry + row);
				int pos = m_pageInfo.getDataPosition(col);
				recvData.set(pos, setComponentValue(col, aValue, recvData.get(pos)));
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

	@Override
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}

	class MoveButtonListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			String command = e.getActionCommand();

			m_rowCount = MAX_COUNT;
			if(command.equals("MoveFirst")) {
				if(m_startEntry - MAX_COUNT < 0)
					return;
				m_startEntry = 0;
			}
			else if(command.equals("MovePrev")) {
				if(m_startEntry - MAX_COUNT < 0)
					return;
				m_startEntry = m_startEntry - MAX_COUNT;
			}
			else if(command.equals("MoveNext")) {
				// Next does nothing when the current page already reaches the last record.
				if(m_startEntry + MAX_COUNT >= m_maxEntry)
					return;
				m_startEntry = m_startEntry + MAX_COUNT;
				if(m_startEntry + MAX_COUNT >= m_maxEntry) {
					// Example: with 80 records, next from 30 gives m_startEntry 60, and since 60 +
					// 30 >= 80 the page shrinks to 80 % 30 = 20 rows.
					m_rowCount = (m_maxEntry % MAX_COUNT == 0) ? MAX_COUNT : m_maxEntry % MAX_COUNT;
				}
			}
			else if(command.equals("MoveLast")) {
				if(m_startEntry + MAX_COUNT >= m_maxEntry)
					return;
				m_rowCount = (m_maxEntry % MAX_COUNT == 0) ? MAX_COUNT : m_maxEntry % MAX_COUNT;
				// Last jumps straight to the final slice: 80 records give 20 rows from 60, and 60
				// records give a full 30 rows from 30.
				m_startEntry = m_maxEntry - m_rowCount;
			}
			else
				return;
			setComponents();
		}
	}
}

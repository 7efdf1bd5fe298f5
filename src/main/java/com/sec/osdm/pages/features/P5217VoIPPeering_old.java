/*
 * Shows received records in pages of at most MAX_COUNT (30) rows. createPage reads the total entry
 * count from the response header at offset 12 and builds first, previous, next and last buttons
 * plus a range label only when that count exceeds 30. m_startEntry and m_rowCount are shared by
 * setComponents, the table model and the button listener. The listener moves this window, then
 * setComponents rebuilds the rows and the table. Edits map a visible row back to record
 * m_startEntry + row.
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

public class P5217VoIPPeering_old extends AppPage {

	/**
	 * Fixed page size; MoveButtonListener steps m_startEntry by this amount.
	 */
	private final int MAX_COUNT = 30;
	
	private JButton[] m_btMove = new JButton[4]; // Page move button array
	private String[] m_btTitle = {"<<", "<", ">", ">>"}; // Page move button titles
	private String[] m_btCommand = {"MoveFirst", "MovePrev", "MoveNext", "MoveLast"}; // Page move button commands
	private JPanel m_btPanel = new JPanel( new GridLayout(1, 5) );

	private JLabel m_lbRange = new JLabel("", JLabel.CENTER);

	private int m_startEntry = 0;
	/**
	 * Rows on the current page; it starts at MAX_COUNT and drops to the remainder only on the last
	 * page.
	 */
	private int m_rowCount = MAX_COUNT;
	
	public P5217VoIPPeering_old(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);

		// Show paging buttons only when the entries don't fit on one page
		if( m_maxEntry > MAX_COUNT ) {
			for(int i=0; i<m_btMove.length; i++) {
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
		else {
			// With 30 or fewer entries every row fits, e.g. 12 entries show records 0 to 11 and no
			// buttons are created.
			m_rowCount = m_maxEntry;
		}

		setComponents();
	}

	private void setComponents() {
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;

		String sValue = "";

		// The label shows inclusive first and last indices, e.g. start 30 with 30 rows gives "0030
		// ~ 0059".
		m_lbRange.setText(String.format("%04d", m_startEntry) + " ~ " + String.format("%04d", m_startEntry + m_rowCount - 1));
		m_components.clear();
		m_rowTitle = new String[m_rowCount][1];

		for( int i=0; i<m_rowTitle.length; i++ ) {
			// Visible row i reads record m_startEntry + i, so titles and cells come from the
			// current page only.
			recvData = (ArrayList) m_recvData.get(m_startEntry + (i));

			m_rowTitle[i][0] = (String) recvData.get(0);

			compData = new ArrayList();

			for( int j=0; j<m_colTitle[0].length; j++ ) {
				sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));

				compData.add(j, createComponent(j, sValue));
			}

			m_components.add(i, compData);
		}

		createTable();
	}

	public void createTable() {
		if( m_table != null ) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList) m_components.get(row)).get(col);
			}

			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList) m_recvData.get(m_startEntry + row);

				int pos = m_pageInfo.getDataPosition(col);

				recvData.set(pos, setComponentValue(col, aValue, (String) recvData.get(pos)));

				m_recvData.set(m_startEntry + row, recvData);
			}

			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};

		setTableModel();

		setTableColHidden();
		
		// The button panel is added on every rebuild; with 30 or fewer entries it holds no
		// buttons.
		m_contentPane.add(m_btPanel, BorderLayout.NORTH);
	}

	@Override
	public void actionToolButton(String cmd) {
		actionPageToolButton(cmd);
	}

	class MoveButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			String command = e.getActionCommand();
			// Every move starts from a full page, and only Next into the last page or Last shrinks
			// it.
			m_rowCount = MAX_COUNT;

			if( command.equals("MoveFirst") ) {
				// First and Prev do nothing while m_startEntry is below 30, i.e. on the first
				// page.
				if( m_startEntry - MAX_COUNT < 0 ) {
					return;
				}
				m_startEntry = 0;
			}
			else if( command.equals("MovePrev") ) {
				if( m_startEntry - MAX_COUNT < 0 ) {
					return;
				}
				m_startEntry = m_startEntry - MAX_COUNT;
			}
			else if( command.equals("MoveNext") ) {
				// Next is ignored when the current page already reaches the last entry.
				if( m_startEntry + MAX_COUNT >= m_maxEntry ) {
					return;
				}
				else {
					m_startEntry = m_startEntry + MAX_COUNT;

					if( m_startEntry + MAX_COUNT >= m_maxEntry ) {
						// Remainder page: with 75 entries, moving from 30 to 60 gives 60 + 30 >=
						// 75, so 75 % 30 = 15 rows; with 90 entries the remainder is 0 and 30 rows
						// are kept.
						m_rowCount = m_maxEntry % MAX_COUNT == 0 ? MAX_COUNT : m_maxEntry % MAX_COUNT;
					}
				}
			}
			else if( command.equals("MoveLast") ) {
				if( m_startEntry + MAX_COUNT >= m_maxEntry ) {
					return;
				}
				else {
					m_rowCount = m_maxEntry % MAX_COUNT == 0 ? MAX_COUNT : m_maxEntry % MAX_COUNT;
					// The last page starts at the entry count minus its row count, e.g. 75 - 15 =
					// 60.
					m_startEntry = m_maxEntry - m_rowCount;
				}
			}
			else {
				// Unknown commands skip the rebuild.
				return;
			}

			setComponents();
		}
	}
}

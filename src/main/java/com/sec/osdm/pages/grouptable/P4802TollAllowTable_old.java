/*
 * Shows toll-allow entries as a paged table of up to 30 rows, with first, previous, next and last
 * buttons around a range label above the grid. createPage reads the entry count from the response
 * header and builds the button panel. setInitData then turns the received rows into one row per
 * entry, filling missing entries with defaults, and setComponents builds the visible slice.
 * m_startEntry and m_rowCount are shared by setComponents, the table model and the move listener,
 * which changes them and calls setComponents again to rebuild the table.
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
import javax.swing.SwingConstants;

/*******************************************************************
 * P4802 Toll Allow Tables
 * 
 *******************************************************************/
public class P4802TollAllowTable_old extends AppPage {
	/**
	 * Page size, and the upper bound for m_rowCount.
	 */
	private final int MAX_COUNT = 30;

	private JButton[] m_btMove = new JButton[4];
	private String[] m_btTitle = { "<<", "<", ">", ">>" };
	private String[] m_btCommand = { "MoveFirst", "MovePrev", "MoveNext",
			"MoveLast" };
	private JPanel m_btPanel = new JPanel(new GridLayout(1, 5));
	private JLabel m_lbRange = new JLabel("", SwingConstants.CENTER);

	/**
	 * Zero-based index into m_recvData of the first visible entry; m_rowCount rows are shown from
	 * here.
	 */
	private int m_startEntry = 0;
	private int m_rowCount = MAX_COUNT;

	/**
	 * @param pageInfo
	 */
	public P4802TollAllowTable_old(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	/**
	 * create page image
	 */
	@Override
	public void createPage() {
		
		// Total entry count, read as a short from offset 12 of the response header; it sizes
		// setInitData's list and bounds paging.
		m_maxEntry = AppFunctions.byte2short(
				AppComm.getInstance().m_respHeader, 12);
		// When there are fewer than 30 entries the first page shows all of them, e.g. 12 entries
		// gives 12 rows.
		m_rowCount = Math.min(MAX_COUNT, m_maxEntry - m_startEntry);

		for (int i = 0; i < m_btMove.length; i++) {
			m_btMove[i] = new JButton(m_btTitle[i]);
			m_btMove[i].setActionCommand(m_btCommand[i]);
			m_btMove[i].addActionListener(this.new MoveButtonListener());
		}
		m_btPanel.add(m_btMove[0]);
		m_btPanel.add(m_btMove[1]);
		m_btPanel.add(m_lbRange);
		m_btPanel.add(m_btMove[2]);
		m_btPanel.add(m_btMove[3]);
		m_btPanel.setPreferredSize(new Dimension(200, 20));
		
		setInitData();
		setComponents();
		
	}

	/**
	 * Builds m_maxEntry default rows of 16 strings: tenant number plus one, empty, one-based entry
	 * number, empty, then twelve "0". Each received row then replaces the default whose index is
	 * its field 2 minus one, so field 2 must be a one-based number from 1 to m_maxEntry.
	 * Afterwards m_recvData holds exactly m_maxEntry rows in entry order.
	 */
	public void setInitData(){
		ArrayList tempData = new ArrayList();
		ArrayList recvData = new ArrayList();
		ArrayList initData = null;
		
		for(int i = 0; i < m_maxEntry; i++){
			initData = new ArrayList();
			initData.add(0,AppRunInfo.getTenantNo()+1+"");
			initData.add(1,"");
			initData.add(2,i+1+"");
			initData.add(3,"");
			
			for( int j = 4; j < 16; j ++){
				initData.add(j,0+"");
			}
			
			tempData.add(i,initData);
		}
		
		int entry = 0;
		for(int i = 0; i < m_recvData.size(); i++){
			recvData = (ArrayList)m_recvData.get(i);
			// For example, a received row whose field 2 is "5" replaces default row 4.
			entry = Integer.parseInt((String) recvData.get(2)) -1;
			initData = (ArrayList)tempData.get(entry);			
			// Only the 16 fields of the default row are copied; a received row with fewer fields
			// throws here.
			for(int j = 0 ; j < initData.size(); j++){
				initData.set(j, (String) recvData.get(j));
			}
			tempData.set(entry,initData);
		}
		
		// The list is rebuilt in entry order because setComponents and setValueAt index m_recvData
		// by absolute entry position.
		m_recvData.clear();
		
		for (int i = 0; i < tempData.size(); i++){
			m_recvData.add(i,(ArrayList)tempData.get(i));
		}

	}
	
	/**
	 * Create Components from received data
	 */
	private void setComponents() {
		
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";

		// One-based first and last visible entries, zero-padded to four digits; start 30 with 30
		// rows gives "0031 ~ 0060".
		m_lbRange.setText(String.format("%04d", m_startEntry + 1) + " ~ "
				+ String.format("%04d", m_startEntry + m_rowCount));

		m_components.clear();
		// Row titles are absolute entry numbers, while m_components holds only the visible slice.
		m_rowTitle = new String[m_rowCount][1];

		for (int i = 0; i < m_rowTitle.length; i++) {
			m_rowTitle[i][0] = (m_startEntry + i + 1) + "";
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

	@Override
	public void createTable() {
		// setComponents runs on every page move, so the previous table is removed before a new one
		// is added.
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

				// The visible row is offset by m_startEntry to reach the full entry list.
				ArrayList recvData = (ArrayList) m_recvData.get(m_startEntry
						+ row);
				int pos = m_pageInfo.getDataPosition(col);
				recvData.set(pos, setComponentValue(col, aValue,
						(String) recvData.get(pos)));
				m_recvData.set(m_startEntry + row, recvData);
			}

			@Override
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};

		setTableModel();
		
		setTableColHidden();
		
		// The button panel is added back above the grid on each rebuild.
		m_contentPane.add(m_btPanel, BorderLayout.NORTH);
	}

	@Override
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}

	/**
	 * Button action
	 */
	class MoveButtonListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			String command = e.getActionCommand();
			// Starts from a full page; only moves that reach the last page shrink it.
			m_rowCount = MAX_COUNT;

			if (command.equals("MoveFirst")) {
				// Going back is ignored while fewer than 30 entries precede the current page.
				if (m_startEntry - MAX_COUNT < 0) {
					return;
				}
				m_startEntry = 0;
			} else if (command.equals("MovePrev")) {
				if (m_startEntry - MAX_COUNT < 0) {
					return;
				}
				m_startEntry = m_startEntry - MAX_COUNT;
			} else if (command.equals("MoveNext")) {
				// Ignored when the current page already reaches the last entry.
				if (m_startEntry + MAX_COUNT >= m_maxEntry) {
					return;
				}
				m_startEntry = m_startEntry + MAX_COUNT;
				if (m_startEntry + MAX_COUNT >= m_maxEntry) {
					// The last page shows the remainder: with 70 entries, moving from start 30 to
					// 60 gives 70 % 30 = 10 rows (61 to 70). A zero remainder, e.g. 60 entries,
					// keeps 30 rows.
					m_rowCount = (m_maxEntry % MAX_COUNT) == 0 ? MAX_COUNT
							: m_maxEntry % MAX_COUNT;
				}
			} else if (command.equals("MoveLast")) {
				if (m_startEntry + MAX_COUNT >= m_maxEntry) {
					return;
				}
				m_rowCount = (m_maxEntry % MAX_COUNT) == 0 ? MAX_COUNT
						: m_maxEntry % MAX_COUNT;
				// With 70 entries this gives 10 rows starting at index 60.
				m_startEntry = m_maxEntry - m_rowCount;
			} else {
				return;
			}

			setComponents();			
		}

	}

}

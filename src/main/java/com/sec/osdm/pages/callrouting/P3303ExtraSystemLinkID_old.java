/*
 * A paged form of the padded link-ID table that shows up to 30 rows at a time, starting at
 * m_startEntry. Four buttons and a range label sit in a panel that is placed north of the table. A
 * button changes m_startEntry and m_rowCount and then calls setComponents, which rebuilds the
 * components and the table for that window. Table row indexes are offset by m_startEntry to reach
 * the full padded m_recvData list.
 */
package com.sec.osdm.pages.callrouting;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class P3303ExtraSystemLinkID_old extends AppPage {
	/**
	 * Rows per page.
	 */
	private final int MAX_COUNT = 30;
	
	private JButton m_btMove[] = new JButton[4];	
	private String m_btTitle[] = {"<<","<",">",">>"};
	private String m_btCommand[] = {"MoveFirst","MovePrev","MoveNext","MoveLast"};
	private JPanel m_btPanel = new JPanel(new GridLayout(1,5));
	private JLabel m_lbRange = new JLabel("",SwingConstants.CENTER);
	
	private int m_startEntry = 0;
	/**
	 * Rows on the current page: 30, except on a short last page or when there are fewer entries in
	 * total.
	 */
	private int m_rowCount = MAX_COUNT;
	private int m_recvCount = 0;

	public P3303ExtraSystemLinkID_old(AppPageInfo pAppPageInfo) {
		super(pAppPageInfo);
	}
	
	@Override
	public void createPage() {
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader,12);
		// Example: a maximum of 12 gives a single page of 12 rows.
		if (m_maxEntry < MAX_COUNT) m_rowCount = m_maxEntry;
		m_recvCount = 0;
		if (m_recvData != null && m_recvData.size() > 0) {
			m_recvCount = m_recvData.size();
		}
		setInitData();
		for (int i=0; i<m_btMove.length; i++) {
			m_btMove[i] = new JButton(m_btTitle[i]);
			m_btMove[i].setActionCommand(m_btCommand[i]);
			m_btMove[i].addActionListener(new MoveButtonListener());
		}
		m_btPanel.add(m_btMove[0]);
		m_btPanel.add(m_btMove[1]);
		m_btPanel.add(m_lbRange);
		m_btPanel.add(m_btMove[2]);
		m_btPanel.add(m_btMove[3]);
		m_btPanel.setPreferredSize(new Dimension(200,20));
		setComponents();
	}
	
	public void setInitData() {
		ArrayList<String> initData = null;
		// Pads from the received count up to m_maxEntry, so every absolute index used by paging
		// has a 19-field record.
		for (int i=m_recvCount; i < m_maxEntry; i++) {
			initData = new ArrayList<String>();
			initData.add(0, ""+(i+1));
			for (int j=1; j < 19; j++) {
				initData.add(j,"");
			}
			m_recvData.add(i,initData);
		}
	}
	
	class MoveButtonListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
				String command = e.getActionCommand();
				// Reset to a full page first; only the next and last branches shrink it.
				m_rowCount = MAX_COUNT;
				if (command.equals("MoveFirst")) {
					// Already on the first page (start below 30): no change and no rebuild.
					if (m_startEntry-MAX_COUNT < 0) return;
					m_startEntry = 0;
				}
				else if (command.equals("MovePrev")) {
					if (m_startEntry-MAX_COUNT < 0) return;
					m_startEntry -= MAX_COUNT; 
				}
				else if (command.equals("MoveNext")) {
					// With a maximum of 75, MoveNext goes from start 0 to 30, then from 30 to 60.
					// At 60, 60+30 is at least 75, so the row count becomes 75%30 = 15 and the
					// page shows rows 61 to 75.
					if (m_startEntry+MAX_COUNT >= m_maxEntry) return;
					m_startEntry += MAX_COUNT; 
					// the last page may hold fewer rows
					if (m_startEntry+MAX_COUNT >= m_maxEntry )
						m_rowCount = (m_maxEntry % MAX_COUNT == 0)?MAX_COUNT:m_maxEntry % MAX_COUNT;
				}
				else if (command.equals("MoveLast")) {
					if (m_startEntry+MAX_COUNT >= m_maxEntry) return;
					// A remainder of 0 means the last page is full. A maximum of 75 gives 15 rows
					// starting at 60; a maximum of 90 gives 30 rows, also starting at 60.
					m_rowCount = (m_maxEntry % MAX_COUNT == 0)?MAX_COUNT:m_maxEntry % MAX_COUNT;
					m_startEntry = m_maxEntry - m_rowCount;
				}
				else return;
				
				setComponents();
		}
	}
	
	private void setComponents() {
		ArrayList<String> recvData = new ArrayList<String>();
		ArrayList<Object> compData = null;		
		String sValue = "";
			
		// Shows the 1-based range padded to four digits, for example "0061 ~ 0075".
		m_lbRange.setText(""+String.format("%04d",m_startEntry+1)+" ~ "+String.format("%04d",(m_startEntry+m_rowCount)));
		
		m_components.clear();
		m_rowTitle = new String[m_rowCount][1];
		for (int i=0; i < m_rowTitle.length; i++) {
			m_rowTitle[i][0] = ""+((m_startEntry+i)+1);
			// m_startEntry+i is an absolute index into the padded list, and the row title is that
			// index plus 1.
			recvData = (ArrayList<String>) m_recvData.get(m_startEntry+i);
			compData = new ArrayList<Object>();
			for (int j=0; j<m_colTitle[0].length; j++) {
				sValue = recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j,sValue));
			}
			m_components.add(i,compData);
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
		m_model = new AppTableModel(m_rowTitle,m_colTitle,m_corner) {
			@Override
			public Object getValueAt(int rowIndex, int colIndex) {
				return ((ArrayList<?>) m_components.get(rowIndex)).get(colIndex);
			}
			@Override
			public void setValueAt(Object aValue, int rowIndex, int colIndex) {
				// The visible row is mapped back to its absolute record through the current page
				// start.
				ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(m_startEntry+rowIndex);
				int pos = m_pageInfo.getDataPosition(colIndex);
				String prevStr = recvData.get(pos);
				String newStr = setComponentValue(colIndex,aValue,prevStr);
				recvData.set(pos, newStr);
				m_recvData.set(m_startEntry+rowIndex, recvData);
			}
			@Override
			public boolean isCellEditable(int rowIndex, int colIndex) {
				return getCellEnable(colIndex);
			}
		};

		setTableModel();
		setTableColHidden();
		// The button panel is added back after every rebuild, along with the new table.
		m_contentPane.add(m_btPanel,"North");
	}

	@Override
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
}

/*
 * Pages the received entries thirty rows at a time in a table with a navigation bar. createPage
 * takes the entry count from the response header and pads m_recvData with blank rows up to it. It
 * then creates the <<, <, >, >> buttons around a range label and calls setComponents.
 * setComponents builds cell components only for rows m_startEntry to m_startEntry + m_rowCount - 1
 * and rebuilds the table, whose model writes edits back at the page offset. MoveButtonListener
 * changes m_startEntry and m_rowCount and calls setComponents again.
 */
package com.sec.osdm.pages.callrouting;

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

@SuppressWarnings("serial")
public class P3206CLINameTranslation_old extends AppPage
{
	private final int MAX_COUNT = 30; 
	private JButton[] m_btMove = new JButton[4];
	private String[] m_btTitle = {"<<", "<", ">", ">>"};
	private String[] m_btCommand = {"MoveFirst", "MovePrev", "MoveNext", "MoveLast"};
	private JPanel m_btPanel = new JPanel( new GridLayout(1, 5) );
	private JLabel m_lbRange = new JLabel("", JLabel.CENTER );
	/**
	 * First data row shown on the page; the move buttons keep it a multiple of MAX_COUNT.
	 */
	private int m_startEntry = 0; 
	/**
	 * Rows on the current page; fewer than MAX_COUNT only when the last page is short.
	 */
	private int m_rowCount = MAX_COUNT;	
	/**
	 * Size of the received data; setInitData leaves rows below this index as received.
	 */
	private int m_recvCount = 0;	
	
	public P3206CLINameTranslation_old(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}

	@Override
	public void createPage()
	{
		// The entry count is the two bytes at offset 12 of the last response header.
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);
		// With 20 entries this is 20; with 100 entries and start 0 it is 30.
		m_rowCount = Math.min(MAX_COUNT, m_maxEntry - m_startEntry);
		
		m_recvCount = 0;
		if ( m_recvData != null && m_recvData.size() > 0 )
			m_recvCount = m_recvData.size();
		
		setInitData();
		
		for ( int i=0; i<m_btMove.length; i++ )
		{
			m_btMove[i] = new JButton( m_btTitle[i] );
			m_btMove[i].setActionCommand(m_btCommand[i]);
			m_btMove[i].addActionListener( new MoveButtonListener() );
		}
		
		m_btPanel.add(m_btMove[0]);
		m_btPanel.add(m_btMove[1]);
		m_btPanel.add(m_lbRange);
		m_btPanel.add(m_btMove[2]);
		m_btPanel.add(m_btMove[3]);
		
		m_btPanel.setPreferredSize( new Dimension(200, 20) );
		
		setComponents();
	}
	
	public void setInitData()
	{
		ArrayList initData = null;
		
		// Table의 초기 데이터를 생성
		for ( int i=m_recvCount; i<m_maxEntry; i++ )
		{
			// Each padded row is the entry number followed by two blanks.
			initData = new ArrayList();
			
			// <---- 수신 프로토콜에 없는 Entry Number를 Index 0에 삽입
			initData.add(0, (i+1) + "");
			
			// 1 - 2 Table의 Title개수 만큼 공백으로 초기화
			for ( int j=1; j<3; j++ )
			{
				initData.add(j, "");
			}
			
			m_recvData.add(i, initData);	// Entry Number 포함하여 저장
		}
	}
	
	private void setComponents()
	{
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";
		
		// One-based range label; for example, start 30 with 30 rows reads 0031 ~ 0060.
		m_lbRange.setText( new StringBuilder( String.format("%04d", m_startEntry+1) ).append(" ~ ").append( String.format("%04d", m_startEntry+m_rowCount) ).toString() );
		
		// Table의 Component Data를 초기화
		m_components.clear();
				
		// 전체 Cell에 대해 Component Data를 생성 (기본 데이터 파싱시 사용)
		m_rowTitle = new String[m_rowCount][1];

		for ( int i=0; i<m_rowTitle.length; i++ )
		{
			m_rowTitle[i][0] = (m_startEntry+i+1) + "";

			// The data row is offset by m_startEntry, while m_components is indexed by page row.
			recvData = (ArrayList)m_recvData.get(m_startEntry+i);
			compData = new ArrayList();

			for ( int j=0; j<m_colTitle[0].length; j++ )
			{
				sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}

			m_components.add(i, compData);
		}
		
		createTable();
	}	

	@Override
	public void createTable()
	{
		if( m_table != null )
		{
			m_contentPane.remove( m_table );
			m_model = null;
			m_table = null;
		}
		
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) 
		{
			@Override
			public Object getValueAt(int row, int col) 
			{
				// row is page-local, matching m_components.
				return ((ArrayList)m_components.get(row)).get(col);
			}

			@Override
			public void setValueAt(Object aValue, int row, int col) 
			{
				// Translate the page row to the data row before storing the string derived from
				// the edited component.
				ArrayList recvData = (ArrayList)m_recvData.get(m_startEntry+row);
				int pos = m_pageInfo.getDataPosition(col);
				
				recvData.set(pos, setComponentValue(col, aValue, (String)recvData.get(pos)));
				
				m_recvData.set(m_startEntry+row, recvData);
			}

			public boolean isCellEditable(int row, int col)
			{
				return getCellEnable(col);
			}
		};
		
		setTableModel();
		setTableColHidden();
		
		// The navigation bar goes back above the freshly built table.
		m_contentPane.add( m_btPanel, BorderLayout.NORTH );
	}

	@Override
	public void actionToolButton( String command )
	{
		actionPageToolButton( command );
	}
	
	class MoveButtonListener implements ActionListener
	{
		public void actionPerformed( ActionEvent e )
		{
			String command = e.getActionCommand();
			
			// Start from a full page; only MoveNext and MoveLast shorten it.
			m_rowCount = MAX_COUNT;
			
			if ( command.equals("MoveFirst") )		// <<
			{
				// A start below 30 means the first page is shown, so the command is ignored.
				if ( m_startEntry - MAX_COUNT < 0 ) return;
				m_startEntry = 0;
			}
			else if ( command.equals("MovePrev") )	// <
			{
				if ( m_startEntry - MAX_COUNT < 0 ) return;
				m_startEntry -= MAX_COUNT;
			}
			else if ( command.equals("MoveNext") )	// >
			{
				// Start plus 30 reaching the entry count means the last page is shown, so the
				// command is ignored.
				if ( m_startEntry + MAX_COUNT >= m_maxEntry ) return;
				m_startEntry += MAX_COUNT;
				
				// With 100 entries, moving from 60 to 90 leaves 100 % 30 = 10 rows.
				if ( m_startEntry + MAX_COUNT >= m_maxEntry )
					m_rowCount = (m_maxEntry % MAX_COUNT) == 0? MAX_COUNT : (m_maxEntry % MAX_COUNT);
			}
			else if ( command.equals("MoveLast") )	// >>
			{
				if ( m_startEntry + MAX_COUNT >= m_maxEntry ) return;
				
				// 100 entries give 10 rows starting at 90, and 90 entries give a full 30 starting
				// at 60.
				m_rowCount = (m_maxEntry % MAX_COUNT) == 0? MAX_COUNT : (m_maxEntry % MAX_COUNT);
				m_startEntry = m_maxEntry - m_rowCount;
			}
			else
				return;
			
			// Table을 갱신
			setComponents();
		}
	}
}

/*
 * Shows received records as table rows, at most 30 at a time. When the header's entry count
 * exceeds 30, createPage adds first, previous, next and last buttons around a range label. Each
 * press moves m_startEntry and m_rowCount and rebuilds the rows through setComponents and
 * createTable. Visible row r edits record m_startEntry + r.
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
import javax.swing.SwingConstants;

public class P3305RemoteStationDialTranslation_old extends AppPage
{
	/**
	 * Rows per page; the paging controls are created only when m_maxEntry is above this.
	 */
	private final int  MAX_COUNT = 30;

	private JButton[]  m_btMove     = new JButton[4];
	private String[]   m_btTitle    = new String[] { "<<",         "<",          ">",        ">>"       };
	private String[]   m_btCommand  = new String[] { "MoveFirst",  "MovePrev",   "MoveNext", "MoveLast" };
	private JPanel     m_btPanel    = new JPanel(new GridLayout(1, 5));
	private JLabel     m_lbRange    = new JLabel("", SwingConstants.CENTER);
	/**
	 * m_startEntry is the record index of the first visible row, and m_rowCount is the number of
	 * visible rows, below 30 only on a short last page or when there are at most 30 entries.
	 */
	private int        m_startEntry = 0;
	private int        m_rowCount   = MAX_COUNT;

    public P3305RemoteStationDialTranslation_old(AppPageInfo pageInfo) { super(pageInfo); }

	@Override
	public void createPage()
	{
        m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);

		if(m_maxEntry > MAX_COUNT)
		{
			for(int i = 0; i < m_btMove.length; i++)
			{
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

	private void setComponents()
	{
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;

		String sValue = "";

		// The range label is 1-based and zero padded, so start 30 with 30 rows reads 0031 ~ 0060.
		m_lbRange.setText(String.format("%04d", m_startEntry + 1) + " ~ " + String.format("%04d", m_startEntry + m_rowCount));

		m_components.clear();
		m_rowTitle = new String[m_rowCount][1];

		for(int i = 0; i < m_rowTitle.length; i++)
		{
			recvData = (ArrayList) m_recvData.get(m_startEntry + i);
			m_rowTitle[i][0] = (String) recvData.get(0);

			compData = new ArrayList();
			for(int j = 0; j < m_colTitle[0].length; j++)
			{
				sValue =  (String) recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}

		createTable();
	}

	@Override
	public void createTable()
	{
		if(m_table != null)
		{
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			public Object getValueAt(int row, int col)
			{
				return ((ArrayList) m_components.get(row)).get(col);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				// Rows are offsets into the current page, so the record index is m_startEntry +
				// row.
				ArrayList recvData = (ArrayList) m_recvData.get(m_startEntry + row);
				int pos = m_pageInfo.getDataPosition(col);
				recvData.set(pos, setComponentValue(col, aValue, (String) recvData.get(pos)));
				m_recvData.set(m_startEntry + row, recvData);
			}

			public boolean isCellEditable(int row, int col)
			{
				return getCellEnable(col);
			}
		};

		setTableModel();
		setTableColHidden();

		// The button panel is added only when paging is in use.
		if(m_maxEntry > MAX_COUNT)
			m_contentPane.add(m_btPanel, BorderLayout.NORTH);
	}

	@Override
	public void actionToolButton(String command)
	{
		actionPageToolButton(command);
	}

	class MoveButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			String command = e.getActionCommand();

			// Each press starts from a full page; only MoveNext onto the last page and MoveLast
			// shrink it.
			m_rowCount = MAX_COUNT;

			if( command.equals( "MoveFirst" ) )
			{
				// MoveFirst and MovePrev do nothing while the first page (a start below 30) is
				// shown.
				if(m_startEntry - MAX_COUNT < 0)
					return;

				m_startEntry = 0;
			}
			else if( command.equals( "MovePrev" ) )
			{
				if(m_startEntry - MAX_COUNT < 0)
					return;

				m_startEntry -= MAX_COUNT;
			}
			else if( command.equals( "MoveNext" ) )
			{
				// MoveNext does nothing on the last page; with m_maxEntry 75, moving from start 30
				// to 60 leaves 75 % 30 = 15 rows, while a remainder of 0 keeps a full page of 30.
				if(m_startEntry + MAX_COUNT >= m_maxEntry)
					return;

				m_startEntry += MAX_COUNT;

				if(m_startEntry + MAX_COUNT >= m_maxEntry)
					m_rowCount = (m_maxEntry % MAX_COUNT) == 0 ? MAX_COUNT : m_maxEntry % MAX_COUNT;
			}
			else if( command.equals( "MoveLast" ) )
			{
				if(m_startEntry + MAX_COUNT >= m_maxEntry)
					return;

				// MoveLast jumps straight to the final page: 15 rows from start 60 for 75 entries,
				// or 30 rows from start 30 for 60 entries.
				m_rowCount = (m_maxEntry % MAX_COUNT) == 0 ? MAX_COUNT : m_maxEntry % MAX_COUNT;
				m_startEntry = m_maxEntry - m_rowCount;
			}
			else
				return;

			setComponents();
		}
	}
}

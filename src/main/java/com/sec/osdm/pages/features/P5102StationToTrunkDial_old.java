/*
 * Shows a grid of on/off selectors with one column per source record and one row per destination,
 * but at most MAX_COUNT source records at a time. Record fields from 1 on each pack eight
 * destinations as bits, most significant first. When the entry count from the response header
 * exceeds MAX_COUNT, createPage builds four navigation buttons around a range label.
 * MoveButtonListener moves m_startEntry and m_colCount and calls setComponents, which rebuilds the
 * visible slice and then the table. Cell edits map the visible column back to record m_startEntry
 * + col.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppSelect;
import com.sec.osdm.pages.utils.table.AppTable;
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
 * 특수기능 편집 : Station-To-Trunk Dialing 설정 Page 
 * <br><br>
 */

public class P5102StationToTrunkDial_old extends AppPage
{
	/**
	 * Page width in columns, which is also the step used by the previous and next buttons.
	 */
	private final int MAX_COUNT = 10;
	
	private JButton[] m_btMove = new JButton[4];	
	private String[] m_btTitle = {"<<", "<", ">", ">>"};	
	private String[] m_btCommand = {"MoveFirst", "MovePrev", "MoveNext", "MoveLast"};
	
	private JPanel m_btPanel = new JPanel(new GridLayout(1, 5));
	private JLabel m_lbRange = new JLabel("", SwingConstants.CENTER);

	/**
	 * Index into m_recvData of the first visible column.
	 */
	private int m_startEntry = 0;
	/**
	 * Number of visible columns; below MAX_COUNT only on a short last page or when every entry
	 * fits on one page.
	 */
	private int m_colCount = MAX_COUNT;		 
	private int[] m_rowCount = new int[2];
	
	/**
	 * P5102StationToTrunkDial_old 생성자<br>
	 * @param pageInfo -화면정보
	 */

	public P5102StationToTrunkDial_old(AppPageInfo pageInfo){super(pageInfo);}

	/**
	 * Page Create함수<br>
	 * @return void
	 */
	@Override
	public void createPage()
	{
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);

		// Navigation buttons are built only when the entries do not fit on one page; otherwise
		// every entry is shown and the panel stays empty.
		if (m_maxEntry > MAX_COUNT)
		{
			for (int i = 0; i < m_btMove.length; i++)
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
		else m_colCount = m_maxEntry;

		if (m_recvData == null || m_recvData.size() == 0) return;

		ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(0);
		m_rowCount[0] = Integer.parseInt(recvData.get(31));		// 테이블의 시작점
		// For example, field 31 = 0 and field 32 = 16 give 16 rows titled 1 to 16.
		m_rowCount[1] = Integer.parseInt(recvData.get(32)) - m_rowCount[0]; // 테이블의 종료점 - 시작점
	
		String[][] corner = {{"", ""}, {"", ""}};
		m_corner = corner;
		m_rowTitle = new String[m_rowCount[1]][2];
	
		for (int i = 1; i <= m_rowCount[1]; i++)
		{
			m_rowTitle[i - 1][0] = "";
			m_rowTitle[i - 1][1] = (m_rowCount[0] + i) + "";
		}
		
		m_rowTitle[0][0] = "Destination";

		setComponents();
	}

	private void setComponents()
	{
		ArrayList<String> recvData = new ArrayList<String>();
		ArrayList<Object> compData = null;
		byte value = 0;
		byte bit = 0;

		// The range label is 1-based; for example, start 10 with 10 columns shows 0011 ~ 0020.
		m_lbRange.setText(String.format("%04d", m_startEntry + 1) + " ~ " + String.format("%04d", m_startEntry + m_colCount));
		m_colTitle = new String[2][m_colCount];

		for (int i = 0; i < m_colCount; i++)
			m_colTitle[0][i] = "";
		m_colTitle[0][0] = "Source";
		
		m_components.clear();

		for (int i = 0; i < m_colCount; i++)
		{
			// Column i reads record m_startEntry + i, so m_recvData must hold every entry and not
			// just the visible page.
			recvData = (ArrayList<String>) m_recvData.get(m_startEntry + i);
			m_colTitle[1][i] = (String)recvData.get(0) + "";

			compData = new ArrayList<Object>();
			// each data byte holds 8 destination flags, most significant bit first
			for (int k = 0, j = 1; k < m_rowCount[1]; k += 8, j++)
			{
				// An empty field is read as -1, which shows every bit of that byte as 1.
				value = -1;
				if (!recvData.get(j).equals("")) value = (byte)Integer.parseInt(recvData.get(j));
				for (int p = 7, n = k; n < (k + 8); n++, p--)
				{
					// Example: the text 160 casts to byte -96 (10100000), so destinations k and
					// k+2 show 1. Bits past the row count get no combo.
					bit = (byte)((value >> p) & 0x01);
				
					if (n < m_rowCount[1])
					{						
						m_newCombo = new AppNewCombo(AppSelect.getItems(107));
						m_newCombo.setSelectedValue(bit);
						compData.add(n, m_newCombo);
					}
				}				
			}
			
			m_components.add(i, compData);
		}

		createTable();
	}

	/**
	 * Page Table함수<br>
	 * @return void
	 */
	@Override
	public void createTable()
	{
		// Each page change rebuilds the table, so the old table is removed from the pane first.
		if (m_table != null)
		{
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			@Override
			public Object getValueAt(int row, int col){return ((ArrayList) m_components.get(col)).get(row);}
			@Override
			public void setValueAt(Object value, int row, int col)
			{
				ArrayList<String> recvData = (ArrayList)m_recvData.get(m_startEntry + col);
				// Row r maps to field r/8 + 1 and bit 7 - r%8; for example, row 9 is in field 2 at
				// bit 6, mask 64.
				int pos = (row / 8) + 1;

				int[] shiftTable = new int[] {7, 6, 5, 4, 3, 2, 1, 0};
				int[] shift = shiftTable;
				int preValue = -1;
				int curValue = 0;

				int nValue = ((AppNewCombo)value).getSelectedValue();

				if (!recvData.get(pos).equals("")) preValue = Integer.parseInt(recvData.get(pos));

				// Clearing masks with 0xFF minus the bit, so the result also stays within one
				// byte.
				if (nValue == 0)
					curValue = preValue & (0xFF - (1 << shift[row % 8]));
				else 
					curValue = preValue | (1 << shift[row % 8]);

				recvData.set(pos, curValue + "");

				m_recvData.set(m_startEntry + col, recvData);

				// Only a real change in the stored number sets the flag, and it is never cleared
				// here.
				if (!m_bIsChanged && preValue != curValue) m_bIsChanged = true;
			}
		};
		
		m_model.setRowWidth(new int[] {90, 40});

		int[] colWidth = new int[m_colCount];
		for (int i = 0; i < m_colCount; i++) colWidth[i] = 70;

		m_model.setColWidth(colWidth);
		m_model.setCornerHeaderColSpan(0, 0, 2);
		m_model.setCornerHeaderColSpan(1, 0, 2);
		m_model.setCornerHeaderRowSpan(0, 0, 2);
		
		m_model.setRowHeaderRowSpan(0, 0, m_rowCount[1]);
		m_model.setColHeaderColSpan(0, 0, m_colCount);

		m_table = new AppTable(m_model);
		// The navigation panel is added above the table on every rebuild, even when it holds no
		// buttons.
		m_contentPane.add(m_btPanel, BorderLayout.NORTH);
		m_contentPane.add(m_table, BorderLayout.CENTER);
	}
		
	/**
	 * ToolBar Button Click Event<br>
	 * @param command -버튼 명령
	 * @return void
	 */
	@Override
	public void actionToolButton(String command){ actionPageToolButton(command); }
	
	/**
	 * Handles the four navigation buttons. Each branch either returns without redrawing or moves
	 * the window and calls setComponents.
	 */
	class MoveButtonListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			String command = e.getActionCommand();

			// Every command starts from a full page; only the branches that reach the last page
			// shrink it.
			m_colCount = MAX_COUNT;

			if (command.equals("MoveFirst"))
			{
				// MoveFirst and MovePrev do nothing while m_startEntry is below MAX_COUNT, that
				// is, while the first page is shown.
				if (m_startEntry - MAX_COUNT < 0) return;
				else m_startEntry = 0;
			}
			else if (command.equals("MovePrev"))
			{
				if (m_startEntry - MAX_COUNT < 0) return;
				else m_startEntry -= MAX_COUNT;
			}
			else if (command.equals("MoveNext"))
			{
				if (m_startEntry + MAX_COUNT >= m_maxEntry) return;
				else
				{
					m_startEntry += MAX_COUNT;

					// With 25 entries, moving from start 0 to start 10 keeps 10 columns; moving
					// from 10 to 20 gives 25 % 10 = 5 columns.
					if (m_startEntry + MAX_COUNT >= m_maxEntry)
						m_colCount = m_maxEntry % MAX_COUNT == 0 ? MAX_COUNT : m_maxEntry % MAX_COUNT;
				}
			}
			else if (command.equals("MoveLast"))
			{
				if (m_startEntry + MAX_COUNT >= m_maxEntry) return;
				else
				{
					// With 25 entries the last page has 5 columns starting at 20; with 30 entries
					// it has 10 columns starting at 20.
					m_colCount = m_maxEntry % MAX_COUNT == 0 ? MAX_COUNT : m_maxEntry % MAX_COUNT;
					m_startEntry = m_maxEntry - m_colCount;
				}
			}
			else return;

			setComponents();
		}
	}
}

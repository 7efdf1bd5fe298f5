/*
 * Shows the same bit-per-combo source/destination grid, but at most MAX_COUNT source entries
 * appear as columns at a time. m_startEntry and m_colCount pick the visible slice of m_recvData.
 * setComponents builds combos and the range label for that slice, and setValueAt adds m_startEntry
 * back to the column index before packing the bit into the stored entry. When there are more
 * entries than MAX_COUNT, four navigation buttons and a range label sit above the table, and
 * MoveButtonListener shifts the slice and rebuilds everything.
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

public class P5105TrunkToTrunk_old extends AppPage {
	
	/**
	 * The number of source columns shown per page.
	 */
	private final int MAX_COUNT = 10;
	private JButton[] m_btMove = new JButton[4];
	private String[] m_btTitle = {"<<", "<", ">", ">>"};
	private String[] m_btCommand = {"MoveFirst", "MovePrev", "MoveNext", "MoveLast"};
	private JPanel m_btPanel = new JPanel(new GridLayout(1,5));
	private JLabel m_lbRange = new JLabel("", JLabel.CENTER);
	
	private int m_startEntry=0;
	/**
	 * The width of the current page. It starts at MAX_COUNT, becomes m_maxEntry when that is
	 * smaller, and becomes the remainder on the last page.
	 */
	private int m_colCount=MAX_COUNT;
	private int[] m_rowCount = new int[2];

	public P5105TrunkToTrunk_old(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	/**
	 * @ Function Name	: createPage
	 * @ Description	: Create Page
	 */
	public void createPage() {
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);
		// Buttons are created only when the entries span more than one page. Otherwise the panel
		// stays empty, but createTable still adds it.
		if (m_maxEntry > MAX_COUNT) {
			for (int i=0; i< m_btMove.length; i++) {
				m_btMove[i] = new JButton(m_btTitle[i]);
				m_btMove[i].setActionCommand(m_btCommand[i]);
				m_btMove[i].addActionListener(new MoveButtonListener());
			}
			// The range label sits in the middle of the five-cell grid, between the backward and
			// forward pairs.
			m_btPanel.add(m_btMove[0]);
			m_btPanel.add(m_btMove[1]);
			m_btPanel.add(m_lbRange);
			m_btPanel.add(m_btMove[2]);
			m_btPanel.add(m_btMove[3]);
			m_btPanel.setPreferredSize(new Dimension(200, 20));
		} else {
			m_colCount = m_maxEntry;
		}
		
		if (m_recvData == null || m_recvData.size() <= 0) { return; }
		ArrayList recvData = (ArrayList)m_recvData.get(0);
		// The row range comes from the first entry: fields 31 = "10" and 32 = "26" give 16 rows,
		// titled 11 to 26.
		m_rowCount[0] = Integer.parseInt((String)recvData.get(31));
		m_rowCount[1] = Integer.parseInt((String)recvData.get(32)) - m_rowCount[0];
		m_corner = new String [][] {{"",""},{"",""}};
		m_rowTitle = new String[m_rowCount[1]][2];
		for (int i=1; i<=m_rowCount[1]; i++) {
			m_rowTitle[i-1][0] = "";
			m_rowTitle[i-1][1] = (m_rowCount[0] + i) + "";
		}
		m_rowTitle[0][0] = "Destination";	
		setComponents();
	}
	
	private void setComponents() {
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		byte value=0, bit=0;
		// With m_startEntry 10 and m_colCount 10, the label reads "0011 ~ 0020".
		m_lbRange.setText(new StringBuilder(String.format("%04d", m_startEntry+1)).append(" ~ ").append(String.format("%04d", m_startEntry+m_colCount)).toString());
		m_colTitle = new String [2][m_colCount];
		for (int i =0; i<m_colCount; i++) {
			m_colTitle[0][i] = "";
		}
		m_colTitle[0][0] = "Source";
		
		m_components.clear();
		for (int i=0; i<m_colCount; i++) {
			// This expects m_recvData to hold at least m_startEntry + m_colCount entries.
			recvData = (ArrayList)m_recvData.get(m_startEntry + i);
			m_colTitle[1][i] = recvData.get(0) + "";			
			compData = new ArrayList();
			int m, n;
			int j, k;
			// Field k packs eight destination rows, with bit 7 as the first row of each group of
			// eight.
			for (j=0, k=1; j<m_rowCount[1]; j+=8, k++) {
				// Source의 7~0 Port Enable 대한 각각의 Hex Value를 하나의 Value로 보고 이를 2진수로 변환하는 부분
				value = -1;
				// An empty field becomes -1, so every combo in that group reads 1.
				if (!((String)recvData.get(k)).equals("")) value = (byte)Integer.parseInt((String)recvData.get(k));
				// m은 현재 어레이 Seq, n은 현재 Destination Port의 Bit 위치 (7부터 하나씩 감소)
				for (m=j, n=7; m<j+8; m++, n--) {										
					bit = (byte)((value >> n) & 1);
					// Bits past the last destination row in the final group are skipped.
					if (m < m_rowCount[1]) { 
						m_newCombo = new AppNewCombo(AppSelect.getItems(107));
						m_newCombo.setSelectedValue(bit);
						// compData의 m(Destination Seq)번째 콤보박스에 해당 value 셋팅 한다.
						compData.add(m, m_newCombo);
					}
				}//end for 2
			}// end for 1
			// m_components의 SourceSeq에 Seq로 compData 셋팅한다.				
			m_components.add(i, compData);
		} //end for 3
		createTable();
	}
	
	/**
	 * @ Function Name	: createTable
	 * @ Description	: Create Table
	 */
	public void createTable() {
		if (m_table !=null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}		
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(col)).get(row);
			}
			public void setValueAt(Object value, int row, int col) {
				// col is relative to the page, so m_startEntry is added to reach the stored entry.
				ArrayList recvData = (ArrayList)m_recvData.get(m_startEntry + col);									
				// Row 10 maps to field 2 and shift 5 (mask 32). Clearing ANDs with 255 minus the
				// mask, and setting ORs the mask in.
				int pos = (row / 8) + 1;
				int value_seq = ((AppNewCombo)value).getSelectedValue();
				int curValue = 0;
				int[] shift = {7, 6, 5, 4, 3, 2, 1, 0};
				int preValue = -1;
				if (!((String)recvData.get(pos)).equals("")) preValue = Integer.parseInt((String)recvData.get(pos));
				if (value_seq == 0) {
					curValue = (preValue) & (255 - (1 << shift[row % 8]));
				} else {
					curValue = (preValue) | (1 << shift[row % 8]);
				}
				recvData.set(pos, curValue+"");
				m_recvData.set(m_startEntry + col, recvData);
				// The flag is raised only when the packed value actually changes.
				if (!m_bIsChanged && preValue != curValue) m_bIsChanged = true;
			}
		};	//end for AppTableModel
		m_model.setRowWidth(new int[] {90, 40});
		int[] colWidth = new int[m_colCount];
		for (int i=0; i<m_colCount; i++) colWidth[i] = 70;
		m_model.setColWidth(colWidth);		
		m_model.setCornerHeaderColSpan(0, 0, 2);
		m_model.setCornerHeaderColSpan(1, 0, 2);
		m_model.setCornerHeaderRowSpan(0, 0, 2);
		m_model.setRowHeaderRowSpan(0, 0, m_rowCount[1]);
		m_model.setColHeaderColSpan(0, 0, m_colCount);
		
		m_table = new AppTable(m_model);
		// The panel is added to the north on every rebuild, whether or not it holds buttons.
		m_contentPane.add(m_btPanel, BorderLayout.NORTH);
		m_contentPane.add(m_table, BorderLayout.CENTER);		
	}
	
	/**
	 * @ Function Name	: actionToolButton
	 * @ Description	: Action Tool Buttons
	*/
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
	
	class MoveButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			String command = e.getActionCommand();
			// Each press first resets the width to MAX_COUNT; only a move onto the last page
			// narrows it again.
			m_colCount = MAX_COUNT;
			if (command.equals("MoveFirst")) {
				// With 25 entries, MoveFirst and MovePrev do nothing at start 0, and MovePrev from
				// start 20 goes to 10.
				if (m_startEntry - MAX_COUNT < 0) return;
				m_startEntry = 0;
			} else if (command.equals("MovePrev")) {
				if (m_startEntry - MAX_COUNT < 0) return;
				m_startEntry = m_startEntry - MAX_COUNT;
			} else if (command.equals("MoveNext")) {
				if (m_startEntry + MAX_COUNT >= m_maxEntry) return;
				m_startEntry = m_startEntry + MAX_COUNT;
				// From start 10 with 25 entries, MoveNext goes to 20, and because 30 >= 25 the
				// page narrows to 25 % 10 = 5 columns. An exact multiple of ten keeps 10.
				if (m_startEntry + MAX_COUNT >= m_maxEntry) m_colCount = (m_maxEntry % MAX_COUNT == 0) ? MAX_COUNT : (m_maxEntry % MAX_COUNT);
			} else if (command.equals("MoveLast")) {
				if (m_startEntry + MAX_COUNT >= m_maxEntry) return;
				m_colCount = (m_maxEntry % MAX_COUNT == 0) ? MAX_COUNT : (m_maxEntry % MAX_COUNT);
				// The last page starts at m_maxEntry minus its width: 25 entries give start 20 and
				// 5 columns.
				m_startEntry = m_maxEntry - m_colCount;
			} else return;
			// Rebuilds the combos, the label and the table for the new slice.
			setComponents();
		}
	}
	
}	//end class

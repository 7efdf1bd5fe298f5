/*
 * Shows a grid of on/off combo boxes with one column per received source entry and one row per
 * destination, where each combo stands for one bit of the entry's packed byte fields. createPage
 * reads the destination row range from the first entry. setComponents unpacks the bits into
 * m_components column by column. createTable builds a model whose setValueAt packs an edited bit
 * back into the matching string field of m_recvData and marks the page as changed.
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
import java.util.ArrayList;

public class P5105TrunkToTrunk extends AppPage {

	/**
	 * Index 0 holds the number just before the first destination row (field 31). Index 1 holds the
	 * destination row count (field 32 minus field 31).
	 */
	private int[] m_rowCount = new int[2];

	public P5105TrunkToTrunk(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	/**
	 * @ Function Name	: createPage
	 * @ Description	: Create Page
	 */
	public void createPage() {
		// The entry count comes from the two bytes at offset 12 of the last response header.
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);
		if (m_recvData == null || m_recvData.size() <= 0) { return; }
		ArrayList recvData = (ArrayList)m_recvData.get(0);
		// Only the first entry supplies the row range: with field 31 = "10" and field 32 = "26"
		// there are 16 rows, titled 11 to 26.
		m_rowCount[0] = Integer.parseInt((String)recvData.get(31));
		m_rowCount[1] = Integer.parseInt((String)recvData.get(32)) - m_rowCount[0];
		m_corner = new String [][] {{"",""},{"",""}};
		m_rowTitle = new String[m_rowCount[1]][2];
		for (int i=1; i<=m_rowCount[1]; i++) {
			m_rowTitle[i-1][0] = "";
			m_rowTitle[i-1][1] = (m_rowCount[0] + i) + "";
		}
		// Only the first row header cell is labelled; createTable spans it over all destination
		// rows.
		m_rowTitle[0][0] = "Destination";	
		setComponents();
	}
	
	private void setComponents() {
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		byte value=0, bit=0;
		// Header row 0 is one "Source" cell spanned over every column, and row 1 holds each
		// entry's field 0.
		m_colTitle = new String [2][m_recvData.size()];
		for (int i =0; i<m_recvData.size(); i++) {
			m_colTitle[0][i] = "";
		}
		m_colTitle[0][0] = "Source";
		
		m_components.clear();
		for (int i=0; i<m_recvData.size(); i++) {
			recvData = (ArrayList)m_recvData.get(i);
			m_colTitle[1][i] = recvData.get(0) + "";
						
			compData = new ArrayList();
			int m, n;
			int j, k;
			// Each field k, counted from 1, packs eight destination rows: rows 0-7 come from field
			// 1, rows 8-15 from field 2, and so on.
			for (j=0, k=1; j<m_rowCount[1]; j+=8, k++) {
				// Source의 7~0 Port Enable 대한 각각의 Hex Value를 하나의 Value로 보고 이를 2진수로 변환하는 부분
				value = -1;
				// An empty field becomes -1, so all eight combos for it read 1. A number such as
				// 165 is cast to the byte 0xA5.
				if (!((String)recvData.get(k)).equals("")) value = (byte)Integer.parseInt((String)recvData.get(k));
				// m은 현재 어레이 Seq, n은 현재 Destination Port의 Bit 위치 (7부터 하나씩 감소)
				for (m=j, n=7; m<j+8; m++, n--) {										
					// Bit 7 maps to the first row of the group, so 0xA5 (10100101) sets 1 on rows
					// j, j+2, j+5 and j+7. The & 1 keeps the single bit even when a negative byte
					// shifts in sign bits.
					bit = (byte)((value >> n) & 1);
					// A final partial group is cut off here, so 12 rows use only bits 7-4 of field
					// 2.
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
		// getValueAt indexes m_components by column first, because each inner list holds one
		// source entry.
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(col)).get(row);
			}
			public void setValueAt(Object value, int row, int col) {				
				ArrayList recvData = (ArrayList)m_recvData.get(col);									
				// Reverses the unpacking: row 10 maps to field 2 and shift 5, which is mask 32.
				int pos = (row / 8) + 1;
				int value_seq = ((AppNewCombo)value).getSelectedValue();
				int curValue = 0;
				int[] shift = {7, 6, 5, 4, 3, 2, 1, 0};
				int preValue = -1;
				// An empty field counts as -1, so setting a bit leaves -1, while clearing one
				// yields 255 minus the mask, for example 223 for mask 32.
				if (!((String)recvData.get(pos)).equals("")) preValue = Integer.parseInt((String)recvData.get(pos));
				if (value_seq == 0) {
					curValue = (preValue) & (255 - (1 << shift[row % 8]));
				} else {
					curValue = (preValue) | (1 << shift[row % 8]);
				}
				recvData.set(pos, curValue+"");
				m_recvData.set(col, recvData);
				// The flag is raised only when the packed value really differs, and it is never
				// cleared here.
				if (!m_bIsChanged && preValue != curValue) m_bIsChanged = true;
			}
		};	//end for AppTableModel
		m_model.setRowWidth(new int[] {90, 40});
		int[] colWidth = new int[m_recvData.size()];
		for (int i=0; i<m_recvData.size(); i++) colWidth[i] = 70;
		m_model.setColWidth(colWidth);		
		m_model.setCornerHeaderColSpan(0, 0, 2);
		m_model.setCornerHeaderColSpan(1, 0, 2);
		m_model.setCornerHeaderRowSpan(0, 0, 2);
		// These spans match the single labels placed in row title 0 and column title 0.
		m_model.setRowHeaderRowSpan(0, 0, m_rowCount[1]);
		m_model.setColHeaderColSpan(0, 0, m_recvData.size());
		
		m_table = new AppTable(m_model);
		m_contentPane.add(m_table, BorderLayout.CENTER);		
	}
	
	/**
	 * @ Function Name	: actionToolButton
	 * @ Description	: Action Tool Buttons
	*/
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
	
}	//end class

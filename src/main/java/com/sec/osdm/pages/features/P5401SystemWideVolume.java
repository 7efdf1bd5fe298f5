/*
 * Builds a tabbed page that shows and edits system-wide gain and volume settings, all held in one
 * flat list of strings stored as the first element of m_recvData. createPage fills per-table title
 * arrays, setComponents turns list items into combo or editor components grouped per table in
 * m_components, and createTable builds the table models and adds the tabs. Each model's getValueAt
 * returns a stored component, while setValueAt writes the edited value back into the same list,
 * mostly through m_pageInfo.getDataPosition. Which optional tabs appear depends on flags that
 * createTable2 sets from field types, so it must run before the tabs are assembled.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppSelect;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class P5401SystemWideVolume extends AppPage {
	/**
	 * Slots 0 to 5 hold the tab tables, 6 the Use Default selector on the conference tab and 7 the
	 * MISC/R2 table under Tx Level Control; all stay null when setComponents returns early for
	 * lack of data.
	 */
	private AppTable m_tbTable[] = new AppTable[8];
	private AppTableModel m_tbModel[] = new AppTableModel[8];
	private JTabbedPane m_tabMain = new JTabbedPane();
	private AppNewCombo m_cbConf = null;
	/**
	 * The three title lists share one index per table: 0 is the T-Switch grid, 1 Conf Gain, 2 ITP
	 * Volume, 3 Tx Level, 4 ITP Ring Volume, 5 CID Config.
	 */
	private ArrayList m_titleCorner = new ArrayList();
	private ArrayList m_titleCol = new ArrayList();
	private ArrayList m_titleRow = new ArrayList();
	private ArrayList m_compList = null;
	private JPanel m_panConf = new JPanel(new BorderLayout());
	private JPanel m_panVolume = new JPanel(new BorderLayout());

	/**
	 * Gain labels shared by every T-Switch and Conf Gain combo; their count comes from item 177 of
	 * the received list.
	 */
	private String[] m_cbGain = null;
	/**
	 * All three start true; createTable2 sets them false when a field type is 0xFF, and
	 * createTable reads them to decide which tabs to add.
	 */
	private boolean m_bConfGain = true;
	private boolean m_bITPRingVol = true;
	private boolean m_bCIDConf = true;

	public P5401SystemWideVolume(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() {
		m_titleCorner.clear(); m_titleCol.clear(); m_titleRow.clear();	// a reload builds the list again
		m_tabMain.removeAll(); m_panConf.removeAll(); m_panVolume.removeAll();	// a reload builds them again
		// Index 0 reuses the inherited header titles for the T-Switch grid.
		m_titleCorner.add(0, m_corner);
		m_titleCol.add(0, m_colTitle);
		m_titleRow.add(0, m_rowTitle);

		m_titleCorner.add(1, new String[][] { { "" , ""}});
		m_titleCol.add(1, new String[][] { { "Conf. Gain", "TSW Gain" } });
		m_titleRow.add(1, new String[][] { 
				{ "Member 2", "Trunk 0" }, { "", "Trunk 1" }, { "", "Trunk 2" }, { "", "Trunk 3" }, { "", "Trunk 4" },
				{ "Member 3", "Trunk 0" }, { "", "Trunk 1" }, { "", "Trunk 2" }, { "", "Trunk 3" }, { "", "Trunk 4" },
				{ "Member 4", "Trunk 0" }, { "", "Trunk 1" }, { "", "Trunk 2" }, { "", "Trunk 3" }, { "", "Trunk 4" },
				{ "Member 5", "Trunk 0" }, { "", "Trunk 1" }, { "", "Trunk 2" }, { "", "Trunk 3" }, { "", "Trunk 4" } });

		m_titleCorner.add(2, new String[][] { { "" }, { "" } });
		m_titleCol.add(2, new String[][] { { "Handset", "", "Speaker", "" }, { "Tx", "Rx", "Tx", "Rx" } });
		m_titleRow.add(2, new String[][] { { "1" }, { "2" }, { "3" }, { "4" }, { "5" }, { "6" }, { "7" }, { "8" },
			{ "9" }, { "10" }, { "11" }, { "12" }, { "13" }, { "14" }, { "15" }, { "16" } });

		m_titleCorner.add(3, new String[][] { { "" } });
		m_titleCol.add(3, new String[][] { { "0", "1", "2", "3", "4", "5", "6", "7" } });
		m_titleRow.add(3, new String[][] { { "Tx Level" } });

		m_titleCorner.add(4, new String[][] { { "Item" } });
		m_titleCol.add(4, new String[][] { { "Value" } });
		m_titleRow.add(4, new String[][] {
			{ "Level 1" }, { "Level 2" }, { "Level 3" }, { "Level 4" },
			{ "Level 5" }, { "Level 6" }, { "Level 7" }, { "Level 8" } });

		m_titleCorner.add(5, new String[][] { { "Item" } });
		m_titleCol.add(5, new String[][] { { "Value" } });
		m_titleRow.add(5, new String[][] { { "CID Type" }, { "Rx Gain" }, { "Tx Gain" } });

		setComponents();
	}

	private void setComponents() {
		// With no received data nothing is built, so the tables stay null; actionToolButton checks
		// for that.
		if (m_recvData == null || m_recvData.size() <= 0) return;
		ArrayList recvData = (ArrayList) m_recvData.get(0);
		ArrayList compData = null;
		ArrayList compDataHigh = null;
		String[] gain = AppSelect.getItems(112);
		String sValue = "";

		// T-Switch Gain
		m_cbGain = new String[Integer.parseInt((String) recvData.get(177))];
		for (int i = 0; i < m_cbGain.length; i++) {
			m_cbGain[i] = gain[i];
		}
		m_compList = new ArrayList();
		// k keeps counting across rows, so row i holds raw items i*12 to i*12+11 (0 to 143 in
		// all), read directly rather than through getDataPosition.
		for (int i = 0, k = 0; i < 12; i++) {
			compData = new ArrayList();
			for (int j = 0; j < 12; j++, k++) {
				m_newCombo = new AppNewCombo(m_cbGain);
				m_newCombo.setSelectedValue(Integer.parseInt((String) recvData.get(k)));
				compData.add(j, m_newCombo);
			}
			m_compList.add(i, compData);
		}
		m_components.add(0, m_compList);

		// Conf Gain: low nibble = Conf. Gain, high nibble = TSW Gain
		m_compList = new ArrayList();
		compData = new ArrayList();
		compDataHigh = new ArrayList();
		// Items 156 to 175 each pack two gains; for example 53 (0x35) shows Conf. Gain 5 and TSW
		// Gain 3.
		for (int i = 0, value = 0, recv = 156; i < 20; i++, recv++) {
			value = Integer.parseInt((String) recvData.get(recv));
			m_newCombo = new AppNewCombo(m_cbGain);
			m_newCombo.setSelectedValue(value & 0x0F);
			compData.add(i, m_newCombo);
			m_newCombo = new AppNewCombo(m_cbGain);
			m_newCombo.setSelectedValue((value & 0xF0) / 0x10);
			compDataHigh.add(i, m_newCombo);
		}
		// Column 0 holds the low nibbles and column 1 the high nibbles, so the Conf Gain model
		// indexes by column first.
		m_compList.add(0, compData);
		m_compList.add(1, compDataHigh);
		m_components.add(1, m_compList);
		m_cbConf = new AppNewCombo(AppSelect.getItems(107));
		// Item 176 is the Use Default setting; when it is "1" the Conf Gain grid is locked.
		m_cbConf.setSelectedValue(Integer.parseInt((String) recvData.get(176)));

		// ITP Volume
		m_compList = new ArrayList();
		// Items 178 to 201 become three lists of eight, the Handset Tx, Handset Rx and Speaker Tx
		// columns.
		for (int i = 0, pos = 178; i < 3; i++) {
			compData = new ArrayList();
			for (int j = 0; j < 8; j++, pos++) {
				sValue = (String) recvData.get(m_pageInfo.getDataPosition(pos));
				compData.add(j, createComponent(pos, sValue));
			}
			m_compList.add(i, compData);
		}
		// The Speaker Rx column is the only one with sixteen entries, items 202 to 217, stored as
		// list 3.
		compData=new ArrayList();
		for (int i = 0; i < 16; i++) {
			sValue=(String) recvData.get(m_pageInfo.getDataPosition(i+202));
			compData.add(i,createComponent(i+202,sValue));
		}
		m_compList.add(3, compData);
		m_components.add(2, m_compList);
		m_compList = new ArrayList();

		// Tx Level Control
		for (int i = 0; i < 8; i++) {
			sValue = (String) recvData.get(m_pageInfo.getDataPosition(148 + i));
			m_compList.add(i, createComponent(148 + i, sValue));
		}
		m_components.add(3, m_compList);

		// MISC / R2 Levels
		int pos[] = { 0x93, 0x90, 0x91, 0x92 };
		m_compList = new ArrayList();
		for (int i = 0; i < 4; i++) {
			sValue = (String) recvData.get(m_pageInfo.getDataPosition(pos[i]));
			m_compList.add(i, createComponent(pos[i], sValue));
		}
		m_components.add(4, m_compList);
		
		// ITP Ring Volume
		m_compList = new ArrayList();
		for (int i = 0; i < 8; i++) {
			sValue = (String) recvData.get(m_pageInfo.getDataPosition(218 + i));
			m_compList.add(i, createComponent(218 + i, sValue));
		}
		m_components.add(5, m_compList);

		// CID Config
		m_compList = new ArrayList();
		for (int i = 0; i < 3; i++) {
			sValue = (String) recvData.get(m_pageInfo.getDataPosition(226 + i));
			m_compList.add(i, createComponent(226 + i, sValue));
		}
		m_components.add(6, m_compList);
		
		createTable();
		setDefPrintTableEnable(false);
	}

	public void createTable() {
		// createTable2 also sets the optional-tab flags, so it has to run before the tabs below
		// are added.
		createTable1();
		createTable2();
		createTable3();
		createTable4();
		createTable5();
		createTable6();

		m_tabMain.addTab(AppLang.getText("T-switch Gain"), m_tbTable[0]);
		if(m_bConfGain == true)
			m_tabMain.addTab(AppLang.getText("Conference Gain"), m_panConf);
		else
		{
			// Both conference tables were registered for printing in createTable2, so they are
			// removed when the tab is left out.
			removePrintTable(m_tbTable[6]);
			removePrintTable(m_tbTable[1]);
		}
		m_tabMain.addTab(AppLang.getText("ITP Volume"), m_tbTable[2]);
		m_tabMain.addTab(AppLang.getText("Tx Level Control"), m_panVolume);
		
		if(m_bITPRingVol == true)
			m_tabMain.addTab(AppLang.getText("ITP Ring Volume"), m_tbTable[4]);
		else
			removePrintTable(m_tbTable[4]);
		
		if(m_bCIDConf == true)
			m_tabMain.addTab(AppLang.getText("CID Config"), m_tbTable[5]);
		else
			removePrintTable(m_tbTable[5]);
		
		// The saved index counts only the tabs actually added, and JTabbedPane throws if it is not
		// below the tab count.
		m_tabMain.setSelectedIndex(AppGlobal.g_5401TabIndex);
		m_contentPane.add(m_tabMain, BorderLayout.CENTER);
	}

	public void createTable1() {
		//T-Switch Gain
		m_tbModel[0] = new AppTableModel((String[][]) m_titleRow.get(0),(String[][]) m_titleCol.get(0),(String[][]) m_titleCorner.get(0)){
				public Object getValueAt(int row, int col) {
					ArrayList compList = (ArrayList) m_components.get(0);
					return ((ArrayList) compList.get(row)).get(col);
				}
				public void setValueAt(Object aValue, int row, int col) {
					ArrayList recvData = (ArrayList) m_recvData.get(0);
					// Cell (row, col) maps to item row*12+col, e.g. row 2, col 5 is item 29,
					// before translation by getDataPosition.
					int pos = m_pageInfo.getDataPosition(row * 12 + col);
					recvData.set(pos, setComponentValue(row * 12 + col, aValue, (String) recvData.get(pos)));
					m_recvData.set(0, recvData);
				}
				public boolean isCellEditable(int row, int col) {
					return true;
				}
			};
		m_tbModel[0].setRowWidth(new int[] { 40, 60 });
		m_tbModel[0].setColWidth(new int[] { 60, 60, 60, 60,60, 60, 60, 60,60, 60, 60, 60});
			
		// The title column spans the row header's first column across all twelve rows, and the
		// column title spans all twelve columns.
		m_tbModel[0].setCornerHeaderColSpan(0, 0, 2);
		m_tbModel[0].setCornerHeaderColSpan(1, 0, 2);
		m_tbModel[0].setRowHeaderRowSpan(0, 0, 12);
		m_tbModel[0].setColHeaderColSpan(0, 0, 12);
		
		m_tbTable[0] = new AppTable(m_tbModel[0]);
		setPrintableComponent(m_tbTable[0]);
		for(int i = 0; i < m_tbModel[0].getRowHdrRowCount();i ++)
		{
			// A row is hidden when its first cell, item i*12, has field type 0xFF.
			if(m_pageInfo.getFieldType(m_pageInfo.getDataPosition(i*12)) == 0xFF)
			{
				m_tbTable[0].setRowHidden(i);
			}
		}
		for(int i = 0; i< m_tbModel[0].getColHdrColCount();i++)
		{
			// A column is hidden when the diagonal cell i*12+i has field type 0xFF, e.g. column 3
			// checks item 39.
			if(m_pageInfo.getFieldType(m_pageInfo.getDataPosition(i*12+i))== 0xFF)
			{
				m_tbTable[0].setColHidden(i);
			}
		}
	
	}

	public void createTable2() {
		//Conf Gain
		m_tbModel[1] = new AppTableModel((String[][]) m_titleRow.get(1),(String[][]) m_titleCol.get(1),(String[][]) m_titleCorner.get(1)){
				public Object getValueAt(int row, int col) {
					ArrayList compList = (ArrayList) m_components.get(1);
					return ((ArrayList) compList.get(col)).get(row);
				}
				public void setValueAt(Object aValue, int row, int col) {
					ArrayList recvData = (ArrayList) m_recvData.get(0);
					// Reads item row+156 directly, without getDataPosition, matching how
					// setComponents filled this grid.
					String preValue = (String) recvData.get(row + 156);
					String curValue = "";
					int preGain = 0;
					int curGain = 0;
					int gain = ((AppNewCombo) aValue).getSelectedValue();
					preGain = Integer.parseInt(preValue);
					if (col == 0) {
						// Column 0 keeps the high nibble and replaces the low one: stored 53
						// (0x35) with gain 7 gives 0x30+7 = 55.
						curGain = (preGain & 0xF0) + (gain & 0x0F);
					} else {
						// Column 1 keeps the low nibble: stored 53 with gain 2 gives 5+32 = 37;
						// gain is shifted without masking, so only 0 to 15 survive the nibble
						// split in setComponents.
						curGain = (preGain & 0x0F) + (gain << 4);
					}
					curValue = "" + curGain;
					recvData.set(row + 156,curValue);
					m_recvData.set(0, recvData);
					if (m_bIsChanged == false && !preValue.equals(curValue)) {
						m_bIsChanged = true;
					}
				}
				public boolean isCellEditable(int row, int col) {
					// Stopping the Use Default editor first commits a pending choice to item 176
					// before it is checked; m_tbTable[6] is assigned later in this method, before
					// any edit can reach here.
					m_tbTable[6].getTable().editingStopped(null);
					ArrayList recvData = (ArrayList) m_recvData.get(0);
					if (((String) recvData.get(176)).trim().equals("1")) return false;
					return true;
				}
			};

		m_tbModel[1].setRowWidth(new int[] { 90, 80 });
		m_tbModel[1].setColWidth(new int[] { 100, 100});
			
		m_tbModel[1].setCornerHeaderColSpan(0, 0, 2);
		m_tbModel[1].setRowHeaderRowSpan(0, 0, 5);
		m_tbModel[1].setRowHeaderRowSpan(5, 0, 5);
		m_tbModel[1].setRowHeaderRowSpan(10, 0, 5);
		m_tbModel[1].setRowHeaderRowSpan(15, 0, 5);
		
		m_tbTable[1] = new AppTable(m_tbModel[1]);
		setPrintableComponent(m_tbTable[1]);
		// Member 2's five rows are hidden, then Member 3 Trunks 3 and 4 and Member 4 Trunk 4,
		// leaving 12 of the 20 rows.
		for(int i = 0; i < 5; i++)
		{
			m_tbTable[1].setRowHidden(0+i);
		}
		
		m_tbTable[1].setRowHidden(8);
		m_tbTable[1].setRowHidden(9);
		m_tbTable[1].setRowHidden(14);
		
		// Conf Gain Use default Table
		m_tbModel[6] =new AppTableModel(new String[][] { { "Use Default" } }, new String[][] { { "" } }, new String[][] { { "" } }){
			public Object getValueAt(int row, int col) {
				return m_cbConf;
			}
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList) m_recvData.get(0);
				String preValue = (String) recvData.get(176);
				String curValue = "" + ((AppNewCombo) aValue).getSelectedValue();
				recvData.set(176, curValue);
				m_recvData.set(0, recvData);
				if (m_bIsChanged == false && !preValue.equals(curValue)) {
					m_bIsChanged = true;
				}
			}
		};
		m_tbModel[6].setRowWidth(new int[] { 90 });
		m_tbModel[6].setColWidth(new int[] { 80 });
		m_tbModel[6].setColHeaderHidden();
		
		m_tbTable[6] = new AppTable(m_tbModel[6]);
		setPrintableComponent(m_tbTable[6]);
	
		//Conf. Gain Layout
		m_tbTable[6].setPreferredSize(new Dimension(800, 25));
		m_panConf.add(m_tbTable[6], BorderLayout.NORTH);
		m_panConf.add(m_tbTable[1], BorderLayout.CENTER);
		//CHECK CONF GAIN / ITP-RING / CID CONFIG
		if(m_pageInfo.getFieldType(m_pageInfo.getDataPosition(176)) == 0xFF)
			m_bConfGain = false;
		if(m_pageInfo.getFieldType(m_pageInfo.getDataPosition(224)) == 0xFF)
			m_bITPRingVol = false;
		if(m_pageInfo.getFieldType(m_pageInfo.getDataPosition(225)) == 0xFF)
			m_bCIDConf = false;
			
	}

	public void createTable3() {
		//ITP Volume
		m_tbModel[2] = new AppTableModel((String[][]) m_titleRow.get(2),(String[][]) m_titleCol.get(2),(String[][]) m_titleCorner.get(2)){
				public Object getValueAt(int row, int col) {
					ArrayList compList = (ArrayList) m_components.get(2);
					// Columns 0 to 2 have only eight entries, so rows 8 to 15 there show nothing
					// and cannot be edited.
					if (col < 3 && row > 7) return null;
					return ((ArrayList) compList.get(col)).get(row);
				}
				public void setValueAt(Object aValue, int row, int col) {
					ArrayList recvData = (ArrayList) m_recvData.get(0);
					int pos = 202 + row;
					// Columns 0 to 2 map to 178+8*col+row, e.g. col 2, row 5 is item 199; column 3
					// maps to 202+row, e.g. row 12 is item 214.
					if (col != 3) pos = 178 + 8 * col + row;
					recvData.set(m_pageInfo.getDataPosition(pos), setComponentValue(pos, aValue, (String) recvData.get(m_pageInfo.getDataPosition(pos))));
					m_recvData.set(0, recvData);
				}
				public boolean isCellEditable(int row, int col) {
					if (col < 3 && row > 7) return false;
					return true;
				}
			};
		m_tbModel[2].setRowWidth(new int[] { 60 });
		m_tbModel[2].setColWidth(new int[] { 60, 60, 60 ,60 });
		
		// The corner spans both header rows, and Handset and Speaker each span their Tx and Rx
		// columns.
		m_tbModel[2].setCornerHeaderRowSpan(0, 0, 2);
		m_tbModel[2].setColHeaderColSpan(0, 0, 2);
		m_tbModel[2].setColHeaderColSpan(0, 2, 2);
		
		m_tbTable[2] = new AppTable(m_tbModel[2]);
		setPrintableComponent(m_tbTable[2]);
	}

	public void createTable4() {
		//Tx Level Control
		m_tbModel[3] = new AppTableModel((String[][]) m_titleRow.get(3),(String[][]) m_titleCol.get(3),(String[][]) m_titleCorner.get(3)){
				public Object getValueAt(int row, int col) {
					// The single row is ignored; column c is item 148+c.
					return ((ArrayList)m_components.get(3)).get(col);
				}
				public void setValueAt(Object aValue, int row, int col) {
					ArrayList recvData = (ArrayList) m_recvData.get(0);
					int pos = m_pageInfo.getDataPosition(148 + col);
					recvData.set(pos, setComponentValue(148 + col, aValue, (String) recvData.get(pos)));
					m_recvData.set(0, recvData);
				}
				public boolean isCellEditable(int row, int col) {
					return true;
				}
			};
		m_tbModel[3].setRowWidth(new int[] { 90 });
		m_tbModel[3].setColWidth(new int[] { 60, 60, 60 ,60, 60, 60 ,60, 60 });
		
		m_tbTable[3] = new AppTable(m_tbModel[3]);
		setPrintableComponent(m_tbTable[3]);

		//MISC / R2 Level Table
		m_tbModel[7] = new AppTableModel(new String[][] { { "MISC Level" }, { "R2 Tx Level" }, { "R2 Rx Level" }, { "R2 Threshold" } },new String[][] { { "Value" } },new String[][] { { "Item" } }){
			public Object getValueAt(int row, int col) {
				return (((ArrayList)m_components.get(4)).get(row));
			}
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList) m_recvData.get(0);
				int pos[] = { 0x93, 0x90, 0x91, 0x92 };			
				// Row r uses pos[r], so row 0 (MISC Level) writes item 0x93.
				int data = m_pageInfo.getDataPosition(pos[row]);
				recvData.set(data, setComponentValue(pos[row], aValue,(String) recvData.get(data)));
				m_recvData.set(0, recvData);
			}
		};
		m_tbModel[7].setRowWidth(new int[] { 90 });
		m_tbModel[7].setColWidth(new int[] { 60 });
		m_tbModel[7].setColHeaderHidden();
		
		m_tbTable[7] = new AppTable(m_tbModel[7]);
		m_tbTable[3].setPreferredSize(new Dimension(800, 60));
		m_panVolume.add(m_tbTable[3],BorderLayout.NORTH);
		m_panVolume.add(m_tbTable[7],BorderLayout.CENTER);
		
		int pos[] = { 0x93, 0x90, 0x91, 0x92 };	
		int cnt =0;
		// Rows whose field type is 0xFF are hidden and counted, and the table is registered for
		// printing only when at least one of the four rows is left.
		for(int i=0; i<m_tbModel[7].getRowHdrRowCount(); i++)
		{
			if(m_pageInfo.getFieldType(m_pageInfo.getDataPosition(pos[i])) == 0xFF)
	        {
	            m_tbTable[7].setRowHidden(i);
	            cnt++;
	        }
		}
		if(cnt<4)
			setPrintableComponent(m_tbTable[7]);
	}
	
	public void createTable5() {
		//ITP Ring Volume
		m_tbModel[4] = new AppTableModel((String[][]) m_titleRow.get(4),(String[][]) m_titleCol.get(4), (String[][]) m_titleCorner.get(4)) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(5)).get(row);
			}
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList) m_recvData.get(0);
				// Row r maps to item 218+r, covering 218 to 225.
				int pos = m_pageInfo.getDataPosition(218 + row);
				recvData.set(pos, setComponentValue(218 + row, aValue, (String) recvData.get(pos)));
				m_recvData.set(0, recvData);
			}
			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};

		m_tbModel[4].setRowWidth(new int[] { 80 });
		m_tbModel[4].setColWidth(new int[] { 80 });

		m_tbTable[4] = new AppTable(m_tbModel[4]);
		setPrintableComponent(m_tbTable[4]);
		
	}
	
	public void createTable6() {
		//CID CONFIG Table
		m_tbModel[5] = new AppTableModel((String[][]) m_titleRow.get(5), (String[][]) m_titleCol.get(5), (String[][]) m_titleCorner.get(5)) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(6)).get(row);
			}
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList) m_recvData.get(0);
				// Row r maps to item 226+r, so the three rows are items 226 to 228.
				int pos = m_pageInfo.getDataPosition(226 + row);
				recvData.set(pos, setComponentValue(226 + row, aValue, (String) recvData.get(pos)));
				m_recvData.set(0, recvData);
			}
			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};

		m_tbModel[5].setRowWidth(new int[] { 80 });
		m_tbModel[5].setColWidth(new int[] { 100 });
		
		m_tbTable[5] = new AppTable(m_tbModel[5]);
		// A second table over the same model is stored in the inherited m_table field; it is not
		// added to the tab pane here.
		m_table = new AppTable(m_tbModel[5]);
		setPrintableComponent(m_tbTable[5]);
	}
	
	public void actionToolButton(String cmd) {
		// Stopping any open editor pushes its value through setValueAt into the received list
		// before the page action runs; the null check covers pages built without data.
		for (int i = 0; i < m_tbTable.length; i++) {
			if (m_tbTable[i] != null)
				m_tbTable[i].getTable().editingStopped(null);
		}
		actionPageToolButton(cmd);
	}
}

/*
 * Shows read-only cabinet and slot information, one tab per record in m_recvData. createPage
 * splits each record into a summary component list and per-slot lists of 21 values each. The slot
 * column headers depend on AppRunInfo.getSystem(). createTable then builds, for each tab, a
 * summary table above a slot table. Both models refuse edits, and the Option Board row is rebuilt
 * on each read from the string form of the stored components.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.components.AppSelect;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class P2200CabinetInformation extends AppPage {
	private AppTable[] m_table1 			= null;
	private AppTable[] m_table2 			= null;
	private AppTableModel[] m_model1 		= null;
	private AppTableModel[] m_model2 		= null;
	private String[][] m_rowTitle1  		= null;
	private String[][] m_colTitle1  		= null;
	private String[][] m_corner1  			= null;
	private ArrayList[] m_compList			= null;
	private ArrayList m_colTitles			= new ArrayList();
	private JTabbedPane m_tabMain			= new JTabbedPane();
	private String[] m_tabTitle 			= null;
	private int m_rowCount  				= 0;

	public P2200CabinetInformation(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() {
		m_colTitles.clear();	// a reload builds the list again
		m_colTitle1 = new String[][] {{}};
		m_corner1 = new String[][] {{"Slot Number"}, {""}};
		// Row order matters: createTable1 merges rows 0-3 and 4-7, spans rows 8-20 across both
		// header columns, and hides rows 9 and 11-16 by index.
		m_rowTitle1 = new String[][]{
					{ "Previous", "Card"},
					{ "", "Service 1"},
					{ "", "Service 2"},
					{ "", "Service 3"},
					{ "Current", "Card"},
					{ "", "Service 1"},
					{ "", "Service 2"},
					{ "", "Service 3"},
					{ "Card Status", ""},
					{ "Max Service", ""},
					{ "Card Version", ""},
					{ "Max Channel 1", ""},
					{ "Max Channel 2", ""},
					{ "Max Channel 3", ""},
					{ "Start Port 1", ""},
					{ "Start Port 2", ""},
					{ "Start Port 3", ""},
					{ "DIP Switch", ""},
					{ "Option Board", ""},
					{ "EPLD Version", ""},
					{ "PCB Version", ""}};

		if(m_recvData != null && m_recvData.size() > 0) {
			new AppPageInfo("2200");
			ArrayList recvData = new ArrayList();
			ArrayList components = null;
			ArrayList compData = null;
			String sValue = "";
			m_table1 = new AppTable[m_recvData.size()];
			m_table2 = new AppTable[m_recvData.size()];
			m_model1 = new AppTableModel[m_recvData.size()];
			m_model2 = new AppTableModel[m_recvData.size()];
			m_compList = new ArrayList[m_recvData.size()];
			m_tabTitle = new String[m_recvData.size()];

			for(int i = 0; i < m_recvData.size(); i++) {				
				recvData = (ArrayList)m_recvData.get(i);
				// Field 0 names the tab.
				m_tabTitle[i] = "Cabinet " + (String)recvData.get(0);
				m_compList[i] = new ArrayList();
				components = new ArrayList();

				for(int j = 0; j < m_rowTitle.length; j++) {				
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
					components.add(j, createComponent(j, sValue));				
				}
				// Index 0 of m_compList[i] holds the summary components and index 1 the per-slot
				// lists; m_colTitles keeps each tab's headers at the same index.
				m_compList[i].add(0, components);

				// Field 3 gives the slot count; a non-numeric value throws NumberFormatException.
				int slot = Integer.parseInt((String)recvData.get(3));

				// Systems without a fixed MP slot column get one extra slot
				if(AppRunInfo.getSystem() != 4 && AppRunInfo.getSystem() != 52 && 
						AppRunInfo.getSystem() != 23 && AppRunInfo.getSystem() != 55 && AppRunInfo.getSystem() != 2
						&& AppRunInfo.getSystem() != 50)
					slot ++;

				// For example, a slot count of 3 on a system outside the six listed codes becomes
				// 4 columns titled 1, 2, 3, MP.
				m_colTitle1 = new String[1][slot]; 
				components = new ArrayList();

				for(int k = 0; k < slot; k++) {
					if(AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52) {
						m_colTitle1[0][k] = k + 1 + "" ;
					} else if(AppRunInfo.getSystem() == 23 || AppRunInfo.getSystem() == 55) {
						// Codes 23 and 55 put MP first and number the rest from 2, so 3 slots give
						// MP, 2, 3.
						m_colTitle1[0][k] = k == 0 ? "MP" : k + 1 + "" ;
					} else {
						m_colTitle1[0][k] = k == slot - 1 ? "MP" : k + 1 + "" ;
						// For codes 2 and 50, the last existing column is relabelled LP on every
						// tab after the first.
						if(i > 0 && (AppRunInfo.getSystem() == 2 || AppRunInfo.getSystem() == 50))
							m_colTitle1[0][k] = k == slot - 1 ? "LP" : k + 1 + "" ;
					}
				
					compData = new ArrayList();
					// Each slot reads 21 consecutive positions starting at 16, with a stride of
					// 22: slot 0 uses 16 to 36 and slot 1 uses 38 to 58.
					for(int j = 0, pos = (k * 22) + 16; j < m_rowTitle1.length; j++, pos++) {
						sValue = (String)recvData.get(m_pageInfo.getDataPosition(pos));
						compData.add(j, createComponent(pos, sValue));
					}
					components.add(k, compData);
				}
				m_compList[i].add(1, components);
				m_colTitles.add(i, m_colTitle1);
			}

			createTable();
			setDefPrintTableEnable(false);
		}
	}

	public void createTable() {
		m_tabMain.removeAll();	// a reload builds the tabs again
		JPanel[] panMain = new JPanel[m_table1.length];
		
		for (int i = 0; i < m_table1.length; i++) {
			createTable1(i);
			// m_rowCount is set by createTable1 for this tab, so the height allows 22 pixels per
			// visible summary row plus one header row: 14 visible rows give 330.
			m_table1[i].setPreferredSize(new Dimension(600, (m_rowCount + 1) * 22 ));
			panMain[i] = new JPanel(new BorderLayout()); 
			panMain[i].add(m_table1[i], BorderLayout.NORTH);
			panMain[i].add(m_table2[i], BorderLayout.CENTER);
			m_tabMain.addTab(AppLang.getText(m_tabTitle[i]), panMain[i]);
		}
		
		// The saved tab index must be within the tab count, or JTabbedPane throws
		// IndexOutOfBoundsException.
		m_tabMain.setSelectedIndex(AppGlobal.g_2200TabIndex);
		m_contentPane.add(m_tabMain, BorderLayout.CENTER);
	}
	
	private void createTable1(final int idx) {
		m_model1[idx] = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_compList[idx].get(0)).get(row);
			}

			public boolean isCellEditable(int row, int col) {
				return false;
			}

		};

		m_model1[idx].setRowWidth(new int[] { 200 });
		m_model1[idx].setColWidth(new int[] { 150 });
		m_table1[idx] = new AppTable(m_model1[idx]);

		// The count starts from 16 rows on every tab and drops by one for each hidden row.
		m_rowCount = 16;

		for (int i = 0; i < m_model1[idx].getRowHdrRowCount(); i++) {
			if (m_pageInfo.getFieldType(m_pageInfo.getDataPosition(i)) == 255) {
				m_table1[idx].setRowHidden(i);
				m_rowCount -= 1;
			}
		}

		m_model2[idx] = new AppTableModel(m_rowTitle1, (String[][])m_colTitles.get(idx), m_corner1) {
			public Object getValueAt(int row, int col) {
				ArrayList compList = (ArrayList)m_compList[idx].get(1);
			 	// Row 18, Option Board, is rebuilt on every read from the string forms of the
			 	// slot's row-0 and row-18 components. An empty value counts as 0xff, and a
			 	// non-numeric one throws NumberFormatException.
			 	if(row == 18) {
			 		String preCard = ((ArrayList)compList.get(col)).get(0) + "";
			 		String sValue = "" + ((ArrayList)compList.get(col)).get(18);
			 		int iValue = 0xff;
			 		if(!sValue.equals(""))
			 			iValue = Integer.parseInt(sValue);
			 		if(preCard.equals("MGI")){
			 			String optBoard = "";
			 			// For a card shown as MGI, the four low bits are written lowest first and
			 			// mapped 0 to S and 1 to N: 5 (binary 0101) gives 1010 and then NSNS.
			 			for(int i = 0; i < 4; i++) {
			 				optBoard = optBoard + ((iValue >> i)& 1);
			 			}
			 			optBoard = optBoard.replaceAll("0", "S");
			 			optBoard = optBoard.replaceAll("1", "N");
			 			m_newText = new AppNewText();
			 			m_newText.setText(optBoard);
			 			return m_newText;
			 		} else {
			 			// Other cards show the value as a selection from item list 225.
			 			m_newCombo = new AppNewCombo(AppSelect.getItems(225));
			 			m_newCombo.setSelectedValue(iValue);
			 			return m_newCombo;
			 		}
				}
				
				return ((ArrayList)compList.get(col)).get(row);
			}
			
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		m_model2[idx].setRowWidth(new int[] { 100, 100 });
		int[] colWidth = new int[m_model2[idx].getColHdrColCount()];
		for(int i = 0; i < m_model2[idx].getColHdrColCount(); i++) {
			colWidth[i] = 150;
		}
		m_model2[idx].setColWidth(colWidth);
		// The corner title spans both row-header columns.
		m_model2[idx].setCornerHeaderColSpan(0, 0, 2);
		m_model2[idx].setRowHeaderRowSpan(0, 0, 4);
		m_model2[idx].setRowHeaderRowSpan(4, 0, 4);

		for(int i = 8; i < 21; i++) {
			m_model2[idx].setRowHeaderColSpan(i, 0, 2);
		}

		m_table2[idx] = new AppTable(m_model2[idx]);
		// Row 9 and rows 11 to 16 are always hidden, whatever their field types.
		m_table2[idx].setRowHidden(9);
		for(int i = 11; i < 17; i++) {
			m_table2[idx].setRowHidden(i);
		}

		// Each call replaces m_table, so after createTable it wraps the last tab's slot model.
		m_table = new AppTable(m_model2[idx]);
		setPrintableComponent(m_table1[idx]);
		setPrintableComponent(m_table2[idx]);
	}
	
	/**
	 * Delegates directly; neither table has editable cells, so there is no open edit to stop.
	 */
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
}

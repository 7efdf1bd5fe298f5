/*
 * Builds an eight-tab tenant options editor in which each tab is a table of editable components
 * bound to one flat list of received values. createPage fills m_titleList with corner, column and
 * row titles, picking some title sets by run version, and then calls setComponents. setComponents
 * walks the received list in a fixed order, creating one component per logical field and recording
 * where each tab starts in m_dataPos. createTable builds each tab's model, whose setValueAt maps a
 * cell back to m_dataPos[tab] plus an offset and writes the converted value into the received
 * list. Fields of type 255 are hidden, tabs whose fields are all unavailable are left out, and the
 * traffic tab is rebuilt in place when its option combo changes.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTabbedPane;

/**
 * Keeps per-tab state in parallel arrays indexed by tab number 0 to 7, in the same order as
 * m_tabTitle.
 */
public class P5D01TenantOptions extends AppPage
{
	// Create Table Model
	private AppTable[]				m_tbTable	= new AppTable[8];
	/**
	 * Indexed like m_tbTable; the traffic listener sets entry 3 to null and recreates it when the
	 * report option changes.
	 */
	private AppTableModel[]			m_tbModel	= new AppTableModel[8];
	
	/**
	 * Per tab, three title arrays in list order: index 0 is the corner header, 1 the column
	 * headers and 2 the row headers. Entries 5 and 6 become null on run versions without the
	 * prompt or call cost fields, and later code tests for that null instead of the version.
	 */
	private ArrayList[]				m_titleList = new ArrayList[8];
	/**
	 * Per tab, the cell components returned by each model's getValueAt: flat lists for single-row
	 * or single-column tabs, and lists of row lists for the ring plan and traffic tabs.
	 */
	private ArrayList[]				m_compList	= new ArrayList[8];
	
	private JTabbedPane				m_tabMain	= new JTabbedPane();

	/**
	 * Indexed by tab number, so the order must match the m_titleList and m_tbTable indexes.
	 */
	private String[]				m_tabTitle =
	{
			"Options", "Ring Plan", "Wake-up", "Traffic Report", "Password",
			"Prompt", 
			"Call Cost",
			"ANI Options" };

	/**
	 * Cleared by createTable6 when all four prompt fields are unavailable, which keeps the prompt
	 * tab out of the tab pane.
	 */
	private boolean					m_bPrompt	= true;
	/**
	 * Cleared by createTable7 when both call cost fields are unavailable, which keeps the call
	 * cost tab out of the tab pane.
	 */
	private boolean					m_bCallCost	= true;

	/**
	 * Logical start position of each tab's fields in the received data, filled in by
	 * setComponents; entry 0 stays 0, and each cell of a tab sits at m_dataPos[tab] plus a cell
	 * offset.
	 */
	private int[]					m_dataPos	= new int[8];

	public P5D01TenantOptions(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}

	public void createPage()
	{
		// Setting Titles
		for (int i=0;i<8;i++)
		{
			// A list is created for every tab, including tabs 5 and 6, which may be replaced with
			// null below.
			m_titleList[i] = new ArrayList();
			m_compList[i] = new ArrayList();
		}

		// 0
		m_titleList[0].add(0, new String[][]{{"Item"}});
		m_titleList[0].add(1, new String[][]{{"Value"}});
		// The row count sets how many option fields setComponents reads: three, or four on run
		// versions 272 and above, where the fourth row's title changes above 304.
		m_titleList[0].add(2,
		/*    */new String[][]{{"Universal Answer Device"}, {"RBT Source"},
		/*    */{"Barge In Type"}});
		// #If $(VERSION) >= 272
		if (AppRunInfo.getRunVersion() >= 272)
		{
			// #If $(VERSION) > 304
			if (AppRunInfo.getRunVersion() > 304)
			{
				m_titleList[0].set(2,
				/*    */new String[][]{{"Universal Answer Device"},
				/*    */{"RBT Source"}, {"Barge In Type"},
				/*    */{"VCS Station Group"}});
			}
			// #Else
			else
			{
				m_titleList[0].set(2,
				/*    */new String[][]{{"Universal Answer Device"},
				/*    */{"RBT Source"}, {"Barge In Type"},
				/*    */{"MMS Trunk Group"}});
			} // #EndIf
		} // #EndIf


		// 1
		m_titleList[1].add(0, new String[][]{{""}});
		// Six plan columns; setComponents and setValueAt both assume exactly six fields per ring
		// plan row.
		m_titleList[1].add(1,
		/*    */new String[][]{{"Plan 1", "Plan 2", "Plan 3", "Plan 4",
		/*    */"Plan 5", "Plan 6"}});
		m_titleList[1].add(2,
		/*    */new String[][]{{"Operator Group"}, {"DISA Alarm Ringing"}});
		// #If $(VERSION) >= 304
		if (AppRunInfo.getRunVersion() >= 304)
		{
			// Adds a third ring plan row from version 304 on, so setComponents reads six more
			// fields.
			m_titleList[1].set(2, new String[][]{{"Operator Group"},
			/*    */ {"DISA Alarm Ringing"}, {"Bath Alarm Ringing"}});
		} // #EndIf


		// 2
		m_titleList[2].add(0, new String[][]{{""}});
		// One row of three columns; setComponents reads these three fields by a fixed count, not
		// from these titles.
		m_titleList[2].add(1,
		/*    */new String[][]{{"Station Group", "GRP Busy MOH", "Prompt #"}});
		m_titleList[2].add(2,
		/*    */new String[][]{{"Wake-up Announcement"}});

		
		// 3
		m_titleList[3].add(0, new String[][]{{""}, {""}});
		// Two header rows: the first holds group titles that createTable4 spans across columns,
		// and the second holds per-column labels; empty strings fill the cells covered by spans.
		m_titleList[3]
				.add(
				1,
				/*    */new String[][]{
		/*    */{"Option", "Daily", "", "Hourly", "Three Shift", "", "",
		/*    */""},
				/*    */{"", "Hour", "Min", "Min", "Start Hour", "Start Min",
				/*    */"End Hour", "End Min"}});
		// Three row headers that createTable4 merges into one with a row span; rows 1 and 2 hold
		// only the three-shift columns.
		m_titleList[3].add(2, new String[][]{{"Automatic Traffic Report"},
		/*    */{""}, {""}});


		// 4
		m_titleList[4].add(0, new String[][]{{""}});
		m_titleList[4].add(1, new String[][]{{"MMC", "Ring Plan", "DISA Alarm",
		/*    */"HMT Delete", "WLI Regist", "Alarm Clear"}});
		// #If $(VERSION) >= 320
		if (AppRunInfo.getRunVersion() >= 320)
		{
			// The column count sets how many password fields are read: six, or seven from version
			// 320.
			m_titleList[4].set(1, new String[][]{{"MMC", "Ring Plan",
			/*    */"DISA Alarm", "HMT Delete", "WLI Regist", "Alarm Clear",
			/*    */"AA Record"}});
		}
		m_titleList[4].add(2, new String[][]{{"Feature Password"}});

		// Without these titles, the prompt tab and its fields are skipped everywhere.
		if (AppRunInfo.getRunVersion() >= 275)
		{
			// 275
			m_titleList[5].add(0, new String[][]{{""}});
			m_titleList[5].add(1, new String[][]{{"VMSU", "VMSS", "OVRC",
			/*    */"OVRT"}});
			m_titleList[5].add(2, new String[][]{{"Prompt Number Setting"}});
		}
		else
		{
			m_titleList[5] = null;
		}

		// #If $(VERSION) >= 304
		if (AppRunInfo.getRunVersion() >= 304)
		{
			// Call cost titles exist only from version 304; otherwise the entry becomes null and
			// the tab and its fields are skipped.
			m_titleList[6].add(0, new String[][]{{""}});
			m_titleList[6].add(1,
			/*    */new String[][]{{"Cost Unit Per MP", "Cost Rate (%)"}});
			m_titleList[6].add(2, new String[][]{{"Call Cost"}});
		}
		else
		{
			m_titleList[6] = null;
		} // #EndIf

		// 7
		m_titleList[7].add(0, new String[][]{{""}});
		// The ANI tab always reads eight fields, matching these eight column titles.
		m_titleList[7].add(1,
		/*    */new String[][]{{"Trunk Group", "Separator 1", "DN 1", "NND 1",
		/*    */"Separator 2", "DN 2", "NND 2", "Separator 3"}});
		m_titleList[7].add(2, new String[][]{{"ANI Options"}});

		// Components come after the titles because setComponents sizes most of its loops from
		// them.
		setComponents();
	}

	/**
	 * Reads fields from the first received record in tab order, advancing the logical counter
	 * dataPos and recording each tab's start; a miscounted tab shifts every later tab. Example on
	 * version 320: options 0-3, ring plan 4-21 (three rows of six), wake-up 22-24, traffic 25-37,
	 * password 38-44, prompt 45-48, call cost 49-50, ANI 51-58.
	 */
	public void setComponents()
	{
		// check received data
		if (m_recvData == null || m_recvData.size() <= 0)
		{
			// With no received data, no components, tables or tabs are built.
			return;
		}

		ArrayList recvData = (ArrayList) m_recvData.get(0);
		ArrayList compData = null;
		String[][] tableTitle = (String[][]) null;

		// init string
		String sValue = "";
		int dataPos = 0;
		Arrays.fill(m_dataPos, 0);

		// 0
		tableTitle = (String[][]) m_titleList[0].get(2);
		for (int i = 0;i<tableTitle.length;i++)
		{
			// getDataPosition maps the logical field number to an index in the received list.
			sValue = (String) recvData.get(m_pageInfo.getDataPosition(dataPos));
			m_compList[0].add(i, createComponent(dataPos, sValue));
			dataPos++;
		}
		m_dataPos[1] = dataPos;

		// 1
		tableTitle = (String[][]) m_titleList[1].get(2);
		for (int i = 0;i<tableTitle.length;i++)
		{
			compData = new ArrayList();
			for (int j = 0;j<6;j++)
			{
				sValue = (String) recvData.get(m_pageInfo.getDataPosition(dataPos));
				compData.add(j, createComponent(dataPos, sValue));
				dataPos++;
			}
			m_compList[1].add(i, compData);
		}
		m_dataPos[2] = dataPos;

		// 2
		for (int i = 0;i<3;i++)
		{
			sValue = (String) recvData.get(m_pageInfo.getDataPosition(dataPos));
			m_compList[2].add(i, createComponent(dataPos, sValue));
			dataPos++;
		}
		m_dataPos[3] = dataPos;

		// 3
		setTrafficComponents();
		// setTrafficComponents reads from m_dataPos[3], so that entry must be set first; the 13
		// skipped positions are the option field plus three rows of four shift fields.
		dataPos += 13; // Traffic Max (Length : 3 * 4) + 1

		// 4
		m_dataPos[4] = dataPos;
		tableTitle = (String[][]) m_titleList[4].get(1);
		// Loops over the column titles because the password, prompt and call cost tabs are single
		// rows.
		for (int i = 0;i<tableTitle[0].length;i++)
		{
			sValue = (String) recvData.get(m_pageInfo.getDataPosition(dataPos));
			m_compList[4].add(i, createComponent(dataPos, sValue));
			dataPos++;
		}

		// 5
		m_dataPos[5] = dataPos;
		// The start is recorded even when the tab is absent, so the following tabs begin directly
		// after the previous fields.
		if (m_titleList[5] != null)
		{
			tableTitle = (String[][]) m_titleList[5].get(1);
			for (int i = 0;i<tableTitle[0].length;i++)
			{
				sValue = (String) recvData.get(m_pageInfo
						.getDataPosition(dataPos));
				m_compList[5].add(i, createComponent(dataPos, sValue));
				dataPos++;
			}
		}

		// 6
		m_dataPos[6] = dataPos;
		if (m_titleList[6] != null)
		{
			tableTitle = (String[][]) m_titleList[6].get(1);
			for (int i = 0;i<tableTitle[0].length;i++)
			{
				sValue = (String) recvData.get(m_pageInfo
						.getDataPosition(dataPos));
				m_compList[6].add(i, createComponent(dataPos, sValue));
				dataPos++;
			}
		}
		
		// 7
		m_dataPos[7] = dataPos;
		// The ANI count is fixed at eight regardless of version.
		for (int i = 0;i<8;i++)
		{
			sValue = (String) recvData.get(m_pageInfo.getDataPosition(dataPos));
			m_compList[7].add(i, createComponent(dataPos, sValue));
			dataPos++;
		}

		// Tables are built only after every m_dataPos entry is known, because the models compute
		// write positions from them.
		createTable();
		// print setting
		setDefPrintTableEnable(false);
	}

	/**
	 * Builds three traffic rows of eight cells each. Row 0 holds the option combo, daily hour,
	 * daily minute and hourly minute in columns 0 to 3, while rows 1 and 2 hold null there.
	 * Columns 4 to 7 of row i read positions m_dataPos[3] + 4i + 1 through + 4i + 4, so row 0's
	 * shift fields share positions +1 and +2 with the daily columns.
	 */
	private void setTrafficComponents()
	{
		ArrayList recvData = (ArrayList) m_recvData.get(0);
		ArrayList compData = null;
		String sValue = "";

		// Cleared first because the listener calls this again on each option change, and add(i,
		// ...) would otherwise insert ahead of the old rows.
		m_compList[3].clear();

		for (int i = 0;i<3;i++)
		{
			compData = new ArrayList();
			if (i != 0)
			{
				for (int j = 0;j<4;j++)
				{
					compData.add(j, null);
				}
			}
			else
			{
				// option
				sValue = (String) recvData.get(m_pageInfo
						.getDataPosition(m_dataPos[3]));
				m_compCombo = new AppComboBox(m_pageInfo
						.getFieldItem(m_pageInfo.getDataPosition(m_dataPos[3])));
				// The stored string is parsed as the combo index; a non-numeric value throws
				// NumberFormatException.
				m_compCombo.setSelectedIndex(Integer.parseInt(sValue));
				// Choosing another option rebuilds this tab through GroupChangeListener.
				m_compCombo.addListener(new GroupChangeListener());
				compData.add(0, m_compCombo);

				// daily hour
				sValue = (String) recvData.get(m_pageInfo
						.getDataPosition(m_dataPos[3]+1));
				compData.add(1, createComponent(m_dataPos[3]+1, sValue));

				// daily min
				sValue = (String) recvData.get(m_pageInfo
						.getDataPosition(m_dataPos[3]+2));
				compData.add(2, createComponent(m_dataPos[3]+2, sValue));

				// hourly min
				sValue = (String) recvData.get(m_pageInfo
						.getDataPosition(m_dataPos[3]+2));
				// Hourly minute reads the same position as daily minute, so editing either column
				// writes that one field.
				compData.add(3, createComponent(m_dataPos[3]+2, sValue));
			}
			for (int j = 0;j<4;j++)
			{
				// Three Shift Start Hour : Start Min : End Hour : End Min
				sValue = (String) recvData.get(m_pageInfo
						.getDataPosition(i * 4 + j + m_dataPos[3] + 1));
				// Example: row 2, column 5 (j = 1) uses position m_dataPos[3] + 10.
				compData.add(j + 4, createComponent(i * 4 + j + m_dataPos[3] + 1, sValue));
			}
			m_compList[3].add(i, compData);
		}
	}


	/**
	 * Rebuilds all tabs. createTable6 and createTable7 must run before the tab loop, because they
	 * may clear m_bPrompt and m_bCallCost.
	 */
	public void createTable()
	{
		// Clears earlier tabs so that a repeated call does not duplicate them.
		m_tabMain.removeAll();
		createTable1();
		createTable2();
		createTable3();
		createTable4();
		createTable5();
		if (m_titleList[5] != null)
		{
			createTable6();
		} // 275
		if (m_titleList[6] != null)
		{
			createTable7();
		} // Call Cost
		createTable8();


		// Adds tabs 0 to 6 in order; tab 7 is handled below, because whether it appears depends on
		// the type of its first field.
		for (int i = 0;i<7;i++)
		{
			if (i == 5)
			{
				// 275
				if (m_bPrompt && m_titleList[5] != null)
				{
					m_tabMain.addTab(m_tabTitle[i], m_tbTable[i]);
				}
				else
				{
					// Tables of omitted tabs are taken out of the printable set they were
					// registered in when built.
					removePrintTable(m_tbTable[i]);
				}
			}
			else if (i == 6)
			{
				// Call Cost
				if (m_bCallCost && m_titleList[6] != null)
				{
					m_tabMain.addTab(m_tabTitle[i], m_tbTable[i]);
				}
				else
				{
					removePrintTable(m_tbTable[i]);
				}
			}
			else
			{
				m_tabMain.addTab(m_tabTitle[i], m_tbTable[i]);
			}
		}

		// The ANI tab is shown only when its first field, the trunk group column, is available;
		// other unavailable ANI columns are hidden inside the table.
		if (m_pageInfo.getFieldType(m_pageInfo
				.getDataPosition(m_dataPos[7])) != 255)
		{
			m_tabMain.addTab(m_tabTitle[7], m_tbTable[7]);
		}
		else
		{
			removePrintTable(m_tbTable[7]);
		}

		// Restores the tab index held in AppGlobal, which is shared by every instance of this
		// page.
		m_tabMain.setSelectedIndex(AppGlobal.g_5D01TabIndex);

		m_contentPane.add(m_tabMain, BorderLayout.CENTER);
	}

	/**
	 * Options tab: one value column with one row per option field; each row reads and writes
	 * position m_dataPos[0] + row, whatever the column.
	 */
	private void createTable1()
	{
		// create table
		m_corner = (String[][]) m_titleList[0].get(0);
		m_colTitle = (String[][]) m_titleList[0].get(1);
		m_rowTitle = (String[][]) m_titleList[0].get(2);
		m_tbModel[0] = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			public Object getValueAt(int row, int col)
			{
				// Every column returns the row's component; the model has a single column.
				return m_compList[0].get(row);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recvData = (ArrayList) m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(m_dataPos[0] + row);
				// setComponentValue receives the logical field, the edited value and the current
				// stored string, and its result replaces the stored value.
				recvData.set(pos, setComponentValue(m_dataPos[0] + row, aValue, (String) recvData.get(pos)));
				m_recvData.set(0, recvData);
			}

			public boolean isCellEditable(int row, int col)
			{
				return true;
			}
		};
		m_tbModel[0].setRowWidth(new int[]{200});
		m_tbModel[0].setColWidth(new int[]{120});
		m_tbTable[0] = new AppTable(m_tbModel[0]);
		// Also sets the base page's m_table to a separate AppTable over the same model.
		m_table = new AppTable(m_tbModel[0]);

		// Registers the table for printing; createTable calls removePrintTable when the tab is not
		// shown.
		setPrintableComponent(m_tbTable[0]);

		// hide unavailable fields
		for (int i = 0;i<m_tbModel[0].getRowHdrRowCount();i++)
		{
			// Field type 255 marks a field as unavailable, so its row is hidden.
			if (m_pageInfo.getFieldType(m_pageInfo
					.getDataPosition(m_dataPos[0] + i)) == 255)
			{
				m_tbTable[0].setRowHidden(i);
			}
		}
	}

	/**
	 * Ring plan tab: rows are ring plan features and columns are the six plans, with each cell at
	 * m_dataPos[1] + row * 6 + col; for example, row 1 and plan 3 (col 2) give m_dataPos[1] + 8.
	 */
	private void createTable2()
	{
		// create table
		m_corner = (String[][]) m_titleList[1].get(0);
		m_colTitle = (String[][]) m_titleList[1].get(1);
		m_rowTitle = (String[][]) m_titleList[1].get(2);
		m_tbModel[1] = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			public Object getValueAt(int row, int col)
			{
				return ((ArrayList) m_compList[1].get(row)).get(col);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recvData = (ArrayList) m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(m_dataPos[1] + row * 6 + col);
				recvData.set(pos, setComponentValue(m_dataPos[1] + row * 6 + col, aValue, (String) recvData.get(pos)));
				m_recvData.set(0, recvData);
			}

			public boolean isCellEditable(int row, int col)
			{
				return true;
			}
		};
		m_tbModel[1].setRowWidth(new int[]{200});
		m_tbModel[1].setColWidth(new int[]{80, 80, 80, 80, 80, 80});
		m_tbTable[1] = new AppTable(m_tbModel[1]);

		setPrintableComponent(m_tbTable[1]);

		// hide unavailable fields
		for (int i = 0;i<m_tbModel[1].getRowHdrRowCount();i++)
		{
			for (int j = 0;j<6;j++)
			{
				if (m_pageInfo.getFieldType(m_pageInfo
						.getDataPosition(m_dataPos[1] + i * 6 + j)) == 255)
				{
					// A row is hidden if any one of its six plan fields is unavailable.
					m_tbTable[1].setRowHidden(i);
				}
			}
		}
	}

	/**
	 * Wake-up tab: one row whose three columns map to m_dataPos[2] + col.
	 */
	private void createTable3()
	{
		// create table
		m_corner = (String[][]) m_titleList[2].get(0);
		m_colTitle = (String[][]) m_titleList[2].get(1);
		m_rowTitle = (String[][]) m_titleList[2].get(2);
		m_tbModel[2] = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			public Object getValueAt(int row, int col)
			{
				return m_compList[2].get(col);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recvData = (ArrayList) m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(m_dataPos[2] + col);
				recvData.set(pos, setComponentValue(m_dataPos[2] + col, aValue, (String) recvData.get(pos)));
				m_recvData.set(0, recvData);

			}

			public boolean isCellEditable(int row, int col)
			{
				return true;
			}
		};
		m_tbModel[2].setRowWidth(new int[]{200});
		m_tbModel[2].setColWidth(new int[]{100, 150, 100});
		m_tbTable[2] = new AppTable(m_tbModel[2]);

		setPrintableComponent(m_tbTable[2]);

		// hide unavailable fields
		for (int i = 0;i<m_tbModel[2].getColHdrColCount();i++)
		{
			if (m_pageInfo.getFieldType(m_pageInfo
					.getDataPosition(m_dataPos[2] + i)) == 255)
			{
				// Unavailable wake-up fields hide their column rather than a row.
				m_tbTable[2].setColHidden(i);
			}
		}
	}

	/**
	 * Traffic report tab built from the rows made by setTrafficComponents, with spans merging the
	 * group headers and with columns and rows hidden to match the selected report option.
	 */
	private void createTable4()
	{
		m_corner = (String[][]) m_titleList[3].get(0);
		m_colTitle = (String[][]) m_titleList[3].get(1);
		m_rowTitle = (String[][]) m_titleList[3].get(2);
		m_tbModel[3] = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			public Object getValueAt(int row, int col)
			{
				return ((ArrayList) m_compList[3].get(row)).get(col);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recvData = (ArrayList) m_recvData.get(0);
				int pos = 0;
				// Row 0's first four columns use fixed offsets: 0 for the option, 1 for daily
				// hour, and 2 for both daily and hourly minute.
				if (row == 0 && col < 4)
				{
					if (col == 0)
					{
						pos = m_pageInfo.getDataPosition(m_dataPos[3]);
						recvData.set(pos, setComponentValue(m_dataPos[3], aValue, (String) recvData.get(pos)));
					}
					else if (col == 1)
					{
						pos = m_pageInfo.getDataPosition(m_dataPos[3] + 1);
						recvData.set(pos, setComponentValue(m_dataPos[3] + 1, aValue, (String) recvData.get(pos)));
					}
					else
					{
						pos = m_pageInfo.getDataPosition(m_dataPos[3] + 2);
						recvData.set(pos, setComponentValue(m_dataPos[3] + 2, aValue, (String) recvData.get(pos)));
					}
				}
				else
				{
					// Shift cells map to m_dataPos[3] + row * 4 + (col - 4) + 1, the same
					// positions setTrafficComponents read; for example, row 1 and col 5 give
					// m_dataPos[3] + 6.
					pos = m_pageInfo.getDataPosition(row * 4 + col + (m_dataPos[3] - 3));
					recvData.set(pos, setComponentValue(row * 4 + col + (m_dataPos[3] - 3), aValue, (String) recvData.get(pos)));
				}
				m_recvData.set(0, recvData);
			}

			public boolean isCellEditable(int row, int col)
			{
				// Columns 0 to 3 of rows 1 and 2 hold null components and are locked.
				if (col < 4 && row > 0)
				{
					return false;
				}
				return true;
			}
		};
		m_tbModel[3].setRowWidth(new int[]{200});
		m_tbModel[3].setColWidth(new int[]{140, 60, 60, 60, 70, 70, 70, 70});
		// The corner spans both header rows and the row header spans all three rows; Option and
		// Hourly span both header rows, Daily spans two columns and Three Shift spans four.
		m_tbModel[3].setCornerHeaderRowSpan(0, 0, 2);
		m_tbModel[3].setRowHeaderRowSpan(0, 0, 3);
		m_tbModel[3].setColHeaderRowSpan(0, 0, 2);
		m_tbModel[3].setColHeaderRowSpan(0, 3, 2);
		m_tbModel[3].setColHeaderColSpan(0, 1, 2);
		m_tbModel[3].setColHeaderColSpan(0, 4, 4);
		m_tbTable[3] = new AppTable(m_tbModel[3]);

		setPrintableComponent(m_tbTable[3]);

		// The combo's selected index decides which columns stay visible.
		int print = ((AppComboBox) m_tbModel[3].getValueAt(0, 0)).getSelectedIndex();
		
		// Option 0 shows only the option column, 1 adds daily hour and minute, 2 adds hourly
		// minute, and any other index adds the four shift columns.
		if (print == 0)
		{
			for (int i = 1;i<8;i++)
			{
				m_tbTable[3].setColHidden(i);
			}
		}
		else if (print == 1)
		{
			for (int i = 3;i<8;i++)
			{
				m_tbTable[3].setColHidden(i);
			}
		}
		else if (print == 2)
		{
			m_tbTable[3].setColHidden(1);
			m_tbTable[3].setColHidden(2);
			for (int i = 4;i<8;i++)
			{
				m_tbTable[3].setColHidden(i);
			}
		}
		else
		{
			m_tbTable[3].setColHidden(1);
			m_tbTable[3].setColHidden(2);
			m_tbTable[3].setColHidden(3);
		}

		// Rows 1 and 2 carry only shift times, so they are shown only for option 3.
		if (print != 3)
		{
			m_tbTable[3].setRowHidden(1);
			m_tbTable[3].setRowHidden(2);
		}
	}

	/**
	 * Password tab: one row with one column per feature password at m_dataPos[4] + col; the
	 * seventh column exists from version 320.
	 */
	private void createTable5()
	{
		m_corner = (String[][]) m_titleList[4].get(0);
		m_colTitle = (String[][]) m_titleList[4].get(1);
		m_rowTitle = (String[][]) m_titleList[4].get(2);
		m_tbModel[4] = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			public Object getValueAt(int row, int col)
			{
				return m_compList[4].get(col);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recvData = (ArrayList) m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(m_dataPos[4] + col);
				recvData.set(pos, setComponentValue(m_dataPos[4] + col, aValue, (String) recvData.get(pos)));
				m_recvData.set(0, recvData);

			}

			public boolean isCellEditable(int row, int col)
			{
				return true;
			}
		};
		m_tbModel[4].setRowWidth(new int[]{200});
		m_tbModel[4].setColWidth(new int[]{80, 120, 80, 80, 80, 80, 80});
		m_tbTable[4] = new AppTable(m_tbModel[4]);

		setPrintableComponent(m_tbTable[4]);

		// hide unavailable fields
		for (int i = 0;i<m_tbModel[4].getColHdrColCount();i++)
		{
			if (m_pageInfo.getFieldType(m_pageInfo
					.getDataPosition(m_dataPos[4] + i)) == 255)
			{
				m_tbTable[4].setColHidden(i);
			}
		}
	}

	/**
	 * Prompt tab: four columns at m_dataPos[5] + col, built only when the prompt titles exist.
	 */
	private void createTable6()
	{
		// create table
		m_corner = (String[][]) m_titleList[5].get(0);
		m_colTitle = (String[][]) m_titleList[5].get(1);
		m_rowTitle = (String[][]) m_titleList[5].get(2);
		m_tbModel[5] = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			public Object getValueAt(int row, int col)
			{
				return m_compList[5].get(col);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recvData = (ArrayList) m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(m_dataPos[5] + col);
				recvData.set(pos, setComponentValue(m_dataPos[5] + col, aValue, (String) recvData.get(pos)));
				m_recvData.set(0, recvData);

			}

			public boolean isCellEditable(int row, int col)
			{
				return true;
			}
		};
		m_tbModel[5].setRowWidth(new int[]{200});
		m_tbModel[5].setColWidth(new int[]{80, 80, 80, 80});
		m_tbTable[5] = new AppTable(m_tbModel[5]);

		setPrintableComponent(m_tbTable[5]);

		// hide unavailable fields
		int count = 0;
		for (int i = 0;i<m_tbModel[5].getColHdrColCount();i++)
		{
			if (m_pageInfo.getFieldType(m_pageInfo
					.getDataPosition(m_dataPos[5] + i)) == 255)
			{
				m_tbTable[5].setColHidden(i);
				count++;
			}
		}
		// If all four fields are unavailable the tab would be empty, so createTable leaves it out.
		if (count == 4)
		{
			m_bPrompt = false;
		}
	}

	/**
	 * Call cost tab: two columns at m_dataPos[6] + col, built only when the call cost titles
	 * exist.
	 */
	private void createTable7()
	{
		// create table
		m_corner = (String[][]) m_titleList[6].get(0);
		m_colTitle = (String[][]) m_titleList[6].get(1);
		m_rowTitle = (String[][]) m_titleList[6].get(2);
		m_tbModel[6] = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			public Object getValueAt(int row, int col)
			{
				return m_compList[6].get(col);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recvData = (ArrayList) m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(m_dataPos[6] + col);
				recvData.set(pos, setComponentValue(m_dataPos[6] + col, aValue, (String) recvData.get(pos)));
				m_recvData.set(0, recvData);

			}

			public boolean isCellEditable(int row, int col)
			{
				return true;
			}
		};
		m_tbModel[6].setRowWidth(new int[]{200});
		m_tbModel[6].setColWidth(new int[]{150, 120});
		m_tbTable[6] = new AppTable(m_tbModel[6]);

		setPrintableComponent(m_tbTable[6]);

		// hide unavailable fields
		int count = 0;
		for (int i = 0;i<m_tbModel[6].getColHdrColCount();i++)
		{
			if (m_pageInfo.getFieldType(m_pageInfo
					.getDataPosition(m_dataPos[6] + i)) == 255)
			{
				m_tbTable[6].setColHidden(i);
				count++;
			}
		}
		// If both fields are unavailable, m_bCallCost is cleared so the tab is not added.
		if (count == 2)
		{
			m_bCallCost = false;
		}

	}



	/**
	 * ANI tab: eight columns at m_dataPos[7] + col.
	 */
	private void createTable8()
	{
		// create table
		m_corner = (String[][]) m_titleList[7].get(0);
		m_colTitle = (String[][]) m_titleList[7].get(1);
		m_rowTitle = (String[][]) m_titleList[7].get(2);
		m_tbModel[7] = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			public Object getValueAt(int row, int col)
			{
				return m_compList[7].get(col);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recvData = (ArrayList) m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(m_dataPos[7] + col);
				recvData.set(pos, setComponentValue(m_dataPos[7] + col, aValue, (String) recvData.get(pos)));
				m_recvData.set(0, recvData);

			}

			public boolean isCellEditable(int row, int col)
			{
				return true;
			}
		};
		m_tbModel[7].setRowWidth(new int[]{200});
		m_tbModel[7].setColWidth(new int[]{80, 80, 80, 80, 80, 80, 80, 80});
		m_tbTable[7] = new AppTable(m_tbModel[7]);

		setPrintableComponent(m_tbTable[7]);

		// hide unavailable fields
		for (int i = 0;i<m_tbModel[7].getColHdrColCount();i++)
		{
			if (m_pageInfo.getFieldType(m_pageInfo
					.getDataPosition(m_dataPos[7] + i)) == 255)
			{
				m_tbTable[7].setColHidden(i);
			}
		}
	}

	// stop cell editing in all tables before handling the toolbar action
	public void actionToolButton(String command)
	{
		// JTable.editingStopped commits any open editor through setValueAt, so values typed but
		// not yet confirmed reach the received data before the toolbar command runs.
		for (int i = 0;i<m_tbTable.length;i++)
		{
			// Tables of tabs that were never built stay null.
			if (m_tbTable[i] != null)
			{
				m_tbTable[i].getTable().editingStopped(null);
			}
		}
		actionPageToolButton(command);
	}

	/**
	 * Rebuilds the traffic tab when the report option changes, because the visible columns and
	 * rows depend on it.
	 */
	class GroupChangeListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			// Only SELECTED is handled; otherwise the DESELECTED event from the same change would
			// trigger a second rebuild.
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				ArrayList recvData = (ArrayList) m_recvData.get(0);
				// Stores the new index first, because setTrafficComponents reads the option back
				// from the received data when it recreates the combo.
				recvData.set(m_pageInfo
						.getDataPosition(m_dataPos[3]),
						"" + ((AppComboBox) m_tbModel[3].getValueAt(0, 0)).getSelectedIndex());
				m_recvData.set(0, recvData);
					
				// The tab is removed and reinserted at index 3, which is valid because createTable
				// adds tabs 0 to 4 unconditionally.
				m_tabMain.remove(m_tbTable[3]);
				m_tbModel[3] = null;
				m_tbTable[3] = null;
				setTrafficComponents();
				createTable4();
				m_tabMain.add(m_tbTable[3], 3);
				// add(Component, int) takes the tab title from the component's name, so the title
				// is set explicitly.
				m_tabMain.setTitleAt(3,"Traffic Report");
				m_tabMain.setSelectedIndex(3);	
			}
		}
	}
}

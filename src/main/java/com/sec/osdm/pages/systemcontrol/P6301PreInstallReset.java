/*
 * Builds a pre-install reset page: a small table of reset selectors for the system and each
 * cabinet, above one tab per cabinet holding a slot table of previous and current card settings.
 * createPage splits the first received record into three 122-entry cabinet blocks and builds every
 * cell editor, then createTable lays out both kinds of table. Slot-table edits are written
 * straight into the cabinet blocks, while reset choices go into m_reset. On Save, either one reset
 * flag goes into a copy of the record after confirmation, or the cabinet blocks are copied back
 * into the record before upload.
 */
package com.sec.osdm.pages.systemcontrol;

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

/*	ArrayList.get(0)  : Information
	ArrayList.get(1)  : Flag(Up & Down & Load)
	ArrayList.get(2)  : preInstallResetType
	ArrayList.get(3)  : maxSlotCnt
	ArrayList.get(4)  : MCC_prevCardInfo
	ArrayList.get(5)  : MCC_curCardInfo
	ArrayList.get(6)  : MCC_prevRecoveryDSP
	ArrayList.get(7)  : MCC_curRecoveryDSP
	ArrayList.get(8)  : MCC_shelfID
	ArrayList.get(9)  : ACTA_mpRebootingTimerValue
	ArrayList.get(10) : TOCC_prevCardInfo
	ArrayList.get(11) : TOCC_curCardInfo
	ArrayList.get(12) : TOCC_prevRecoveryDSPCapa
	ArrayList.get(13) : TOCC_curRecoveryDSPCapa
	                    :
	ArrayList.get(30) : MOCC_prevCardInfo
	ArrayList.get(31) : MOCC_curCardInfo
	ArrayList.get(32) : MOCC_prevRecoveryDSPCapa
	ArrayList.get(33) : MOCC_curRecoveryDSPCapa
*/

public class P6301PreInstallReset extends AppPage
{
	private JTabbedPane 	m_tabMain 	 		 	= new JTabbedPane();
	/**
	 * One slot table, model and per-slot editor list per cabinet; createPage and createTable fill
	 * only the first getRealCabinet entries.
	 */
	private AppTable 		m_table1[] 		 		= new AppTable[3];
	private AppTableModel 	m_model1[] 		 		= new AppTableModel[3];
	private ArrayList 		m_components1[] 		= new ArrayList[3];
	/**
	 * One String[1][n] column-title array per cabinet, where n is that cabinet's slot count.
	 */
	private ArrayList 		m_slotTitle 	 		= new ArrayList();
	private String 			m_corner1[][]    		= {{"Item"}};
	private String 			m_colTitle1[][]  		= {{"Reset"}};
	private String 			m_rowTitle1[][]  		= {{}};
	/**
	 * Each cabinet's 122-entry slice of the record: entry 0 is its reset field, entry 1 its slot
	 * count, and slot s occupies entries 2+10s to 11+10s.
	 */
	private ArrayList 		m_cabData[] 	 		= new ArrayList[3];
	/**
	 * Reset values chosen in the system table, indexed by its row: 0 for System, 1 to 3 for the
	 * cabinet rows.
	 */
	private int 			m_reset[]		 		= new int[4];
	private int 			m_maxSlot[]		 		= new int[3];

	/**
	 * constructor of P6301PreInstallReset
	 */
	public P6301PreInstallReset(AppPageInfo info)
	{
		super(info);
	}

	@Override
    public void createPage()
    {
	    m_slotTitle.clear();	// a reload builds the list again
	    ArrayList myData    = null;
	    ArrayList compData  = null;
	    String    sValue	= "";		// the cell(combobox or text) value

	    if (m_recvData == null || m_recvData.size() <= 0)
	    	return;

	    myData   = (ArrayList)m_recvData.get(0);

		// k takes the values 2, 124 and 246, the start of each cabinet block; k+1 holds the slot
		// count, and an empty or 255 value leaves the count unchanged.
		for (int i = 0, k = 2; i < 3; i++, k+=122)
		{
			String strMaxSlot = (String)myData.get(k+1);
			if (!strMaxSlot.equals("") && !strMaxSlot.equals("255"))
				m_maxSlot[i] = Integer.parseInt(strMaxSlot);

			m_cabData[i] = new ArrayList();

			for (int j = 0; j < 122; j++)
				m_cabData[i].add(j, (String)myData.get(k+j));
		}

		int nSystem	= AppRunInfo.getSystem();

		// Systems outside this list get one extra last slot in cabinet 0, titled MP below; for
		// example, a slot count of 12 gives 13 columns.
		if (nSystem != 2 && nSystem != 50 &&
			nSystem != 4 && nSystem != 52 &&
			nSystem != 23 && nSystem != 55)
		{
			m_maxSlot[0]++;
		}

		// These systems get a System row plus one row per cabinet; systems 34, 23 and 55 get only
		// the System row.
		if (nSystem != 34 && nSystem != 23 &&
			nSystem != 55)
		{
			// System Reset, Cabinet Reset Item Create
			m_rowTitle1   = new String[AppRunInfo.getRealCabinet() + 1][1];
			m_rowTitle1[0][0] = "System";
			m_newCombo	  = new AppNewCombo(AppSelect.getItems(176));
			m_newCombo.setSelectedValue(0);
			m_components.add(0, m_newCombo);

			for (int i = 1; i < m_rowTitle1.length; i++)
			{
				m_rowTitle1[i][0] = "Cabinet " + i;
				m_newCombo	  = new AppNewCombo(AppSelect.getItems(177));
				m_newCombo.setSelectedValue(0);
				m_components.add(i, m_newCombo);
			}
		}
		else
		{
			// System Reset Item Create
			m_rowTitle1   = new String[1][1];
			m_rowTitle1[0][0] = "System";
			m_newCombo	  = new AppNewCombo(AppSelect.getItems(176));
			m_newCombo.setSelectedValue(0);
			m_components.add(0, m_newCombo);
		}

		// Slot Title(Column Header) Create
		for (int i = 0; i < AppRunInfo.getRealCabinet(); i++)
		{
			m_colTitle   = new String[1][m_maxSlot[i]];

			for (int j = 0; j < m_maxSlot[i]; j++)
			{
				// For systems 23 and 55 the first slot is titled MP; for systems given the extra
				// slot, cabinet 0's last column is MP; every other column is numbered from 1.
				if ((nSystem == 23 || nSystem == 55) && j == 0)
					m_colTitle[0][j] = "MP";
				else if (nSystem == 2 || nSystem == 50 ||
						 nSystem == 4 || nSystem == 52 ||
						 nSystem == 23 || nSystem == 55 ||
						 i != 0 || j != m_maxSlot[i]-1)
					m_colTitle[0][j] = "" + (j+1);
				else
					m_colTitle[0][j] = "MP";
			}

			m_slotTitle.add(i, m_colTitle);
		}

		// Create Combobox Ojbect
		int nSlot= 0;
		for (int i = 0, h = 2; i < AppRunInfo.getRealCabinet(); i++)
		{
			m_components1[i] = new ArrayList();

			// h starts at 2 and steps by 10, so slot s reads from block entry 2+10s; for example,
			// slot 3 uses h = 32.
			for (nSlot = 0, h = 2; nSlot < m_maxSlot[i]; nSlot++, h+=10)
			{
				compData = new ArrayList();

				for (int j = 0; j < m_rowTitle.length; j++)
				{
					// Row 9 gets one item list when entries h+1 and h+2 match and another when
					// they differ; setValueAt rebuilds it the same way after an edit.
					if (j == 9)
					{
						String MCC_prevCardInfo = (String)m_cabData[i].get(h+1);
						String MCC_curCardInfo = (String)m_cabData[i].get(h+2);

						if (MCC_prevCardInfo.equals(MCC_curCardInfo))
							m_newCombo = new AppNewCombo(AppSelect.getItems(177));
						else
							m_newCombo = new AppNewCombo(AppSelect.getItems(220));

						m_newCombo.setSelectedValue(0);
						compData.add(j, m_newCombo);
					}
					else if (j == 8)
					{
						// Row 8 shows Working... only when entry h+1 is set (not empty and not
						// 255) and entry h+2 equals it; otherwise no text is set.
						m_newText = new AppNewText();
						sValue = (String)m_cabData[i].get(h+1);
						if (!sValue.equals("") && !sValue.equals("255"))
						{
							sValue = (String)m_cabData[i].get(h+2);
							if (sValue.equals(m_cabData[i].get(h+1)))
								m_newText.setText(AppLang.getText("Working") + "...");
						}
						compData.add(j, m_newText);
					}
					else
					{
						m_newCombo = new AppNewCombo(AppSelect.getItems(225));

						// Rows 0 to 3 read entries h+1 and h+4 to h+6, and rows 4 to 7 read h+2
						// and h+7 to h+9, so row r+4 pairs with row r; an empty entry selects 255.
						if (j == 0)
							sValue = (String)m_cabData[i].get(h+1);
						else if (j >= 1 && j <= 3)
							sValue = (String)m_cabData[i].get(h+j+3);
						else if (j == 4)			// MCC_curCardInfo
							sValue = (String)m_cabData[i].get(h+2);
						else						// Remain
							sValue = (String)m_cabData[i].get(h+j+2);

						sValue = sValue.equals("")? "255" : sValue;
						m_newCombo.setSelectedValue(Integer.parseInt(sValue));
						compData.add(j, m_newCombo);
					}
				}

				m_components1[i].add(nSlot, compData);
			}
		}

		createTable();
    }

    /**
     * Table Create
     */
    @Override
    public void createTable()
    {
    	// One panel per cabinet tab; only the first getRealCabinet entries are used.
    	JPanel[]  panMain = new JPanel[3];

    	// a reload builds the cabinet tabs again
    	m_tabMain.removeAll();

    	createTable1();

	   	for (int i = 0; i < AppRunInfo.getRealCabinet(); i++)
    	{
	    	createTable2(i);
	    	panMain[i] = new JPanel(new BorderLayout());
	    	panMain[i].add(m_table1[i], BorderLayout.CENTER);
	    	m_tabMain.addTab(AppLang.getText("Cabinet") + " " + (i+1), panMain[i]);
    	}

		// The height fits the header plus each system row at 22 pixels; for example, System and
		// two cabinets give 4 × 22 = 88.
		m_table.setPreferredSize(new Dimension(600, (m_model.getRowHdrRowCount()+1)*22));
	    m_contentPane.add(m_table, BorderLayout.NORTH);

		// Reopens the tab stored in AppGlobal.g_6301TabIndex.
		m_tabMain.setSelectedIndex(AppGlobal.g_6301TabIndex);
		m_contentPane.add(m_tabMain, BorderLayout.CENTER);
    }

    /**
     * Table1 Static Item(System Level) Create
     */
    private void createTable1()
    {
    	//Table model create
		m_model = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1)
		{
			@Override
            public Object getValueAt(int row, int column)
			{
				// Each row shows its own combo from m_components, which createPage filled in row
				// order.
				return m_components.get(row);
			}

			@Override
			public void setValueAt(Object value, int row, int col)
			{
				// The chosen value is kept in m_reset at the row index, which Save then checks.
				m_reset[row] = ((AppNewCombo)value).getSelectedValue();
			}
		};

		m_model.setRowWidth(new int[]{80});
		m_model.setColWidth(new int[]{120});

	    //Table Create
		m_table = new AppTable(m_model);
    }

	/**
	 * Table2 Item Create
	 */
    private void createTable2(int cab)
    {
    	String 		colTitle[][] = (String[][])m_slotTitle.get(cab);

    	//Table model create
		m_model1[cab] = new AppTableModel(m_rowTitle, colTitle, m_corner)
		{
			@Override
            public Object getValueAt(int row, int column)
			{
				// Columns are slots: the slot's editor list is picked by column, then the editor
				// by row.
				ArrayList listComp = (ArrayList)m_components1[cab].get(column);
				return listComp.get(row);
			}

			@Override
			public void setValueAt(Object value, int row, int col)
			{
				String sPrev   = "";
				String sCur	   = "" + ((AppNewCombo)value).getSelectedValue();
				int preIndex = 0, curIndex = 0;

				// With h = 2+10·col, a row 9 edit is stored at h+3; a row 4 edit at h+2, compared
				// with h+1; rows 5 to 7 at h+row+2, compared with h+row-1, the entry rows 1 to 3
				// show. For example, column 1, row 5 is stored at 19 and compared with 16.
				if (row == 9)
				{
					preIndex = -1;
					curIndex = col*10 + 5;
				}
				else if	(row == 4)
				{
					preIndex = col*10 + 3;
					curIndex = col*10 + 4;
				}
				else
				{
					preIndex = col*10 + row + 1;
					curIndex = col*10 + row + 4;
				}

				// refresh the card change combo (row 9) of this slot
				if (preIndex != -1)
				{
					String sCurCard = sCur;
					String sPrvCard = (String)m_cabData[cab].get(preIndex);

				   	ArrayList listComp = (ArrayList)m_components1[cab].get(col);

			    	if (sPrvCard.equals(sCurCard))
				    	m_newCombo = new AppNewCombo(AppSelect.getItems(177));
			    	else
			    		m_newCombo = new AppNewCombo(AppSelect.getItems(220));

					m_newCombo.setSelectedValue(0);
					listComp.set(9, m_newCombo);
					m_components1[cab].set(col, listComp);
				}

				// m_bIsChanged is raised only when the stored value actually changes; it is never
				// lowered here.
				sPrev = (String)m_cabData[cab].get(curIndex);
				m_cabData[cab].set(curIndex, sCur);

				if (m_bIsChanged == false && sPrev.equals(sCur) == false)
					m_bIsChanged = true;
			}

			@Override
			public boolean isCellEditable(int row, int col)
			{
				int system = AppRunInfo.getSystem();

				// Systems 23 and 55 allow edits only from row 9 on; other systems allow rows 4 to
				// 7 and rows from 9 on, except rows 4 to 6 of cabinet 0's last column, the extra
				// MP slot.
				if (system == 23 || system == 55)
				{
					if (row < 9)
						return false;
					else
						return true;
				}
				else
				{
					if (row >= 4 && row != 8)
					{
						if (system != 2 && system != 50 &&
							system != 4 && system != 52 &&
							cab == 0 && col == m_model1[cab].getColHdrColCount()-1 && row < 7)	// for MP's Dummy Slot
						{
							return false;
						}
						else
						{
							return true;
						}
					}
					else
					{
						return false;
					}
				}
			}
		};

		// Two row-header columns at 70 each and 90 per slot column.
		m_model1[cab].setRowWidth(new int[]{70, 70});

		int widthArray[] = new int[m_maxSlot[cab]];
		for (int i = 0; i< widthArray.length; i++)
			widthArray[i] = 90;

		m_model1[cab].setColWidth(widthArray);

		//Set Row, Column Header Span
		m_model1[cab].setCornerHeaderColSpan(0, 0, 2);

		// Header column 0 groups rows 0 to 3 and rows 4 to 7 into two four-row cells, while rows 8
		// and 9 span both header columns.
		m_model1[cab].setRowHeaderRowSpan(0, 0, 4);
		m_model1[cab].setRowHeaderRowSpan(4, 0, 4);

		m_model1[cab].setRowHeaderColSpan(8, 0, 2);
		m_model1[cab].setRowHeaderColSpan(9, 0, 2);

		//Table Create
		m_table1[cab] = new AppTable(m_model1[cab]);
		// Each cabinet's slot table is registered for printing.
		setPrintableComponent(m_table1[cab]);
	}

	/**
	 * Tool Button Click Event
	 * @param : command(Button Name)
	 */
	@Override
    public void actionToolButton(String command)
    {
    	// Ending any open edit first commits its value through setValueAt, so Save sees it.
    	if (m_table != null)
    		m_table.getTable().editingStopped(null);

		for (int i = 0; i < AppRunInfo.getRealCabinet(); i++)
		{
			if (m_table1[i] != null)
				m_table1[i].getTable().editingStopped(null);
		}

    	if (command.equals("Save"))
    	{
   			// Cabinet data starts at record index 2; k walks the record while the blocks are
   			// copied back.
   			int k = 2;
   			ArrayList myData = (ArrayList)m_recvData.get(0);

		   	// A chosen reset takes priority over slot edits: only the first nonzero value of
		   	// System, cabinet 1, 2 or 3 is written, at record index 0, 2, 124 or 246, the last
		   	// three being each cabinet block's reset field.
		   	if (m_reset[0] > 0 || m_reset[1] > 0 || m_reset[2] > 0 || m_reset[3] > 0)
		   	{
		   		String strMsg = "";
		   		// The flag goes into a copy of the record, so that No leaves the record as it was.
		   		myData = new ArrayList(myData);

		   		if (m_reset[0] > 0)
		   		{
		   			myData.set(0, m_reset[0]+"");
		   			strMsg = AppLang.getText("Restart");
		   		}
		   		else if (m_reset[1] > 0)
		   		{
		   			myData.set(2, m_reset[1]+"");
		   			strMsg = AppLang.getText("Restart");
		   		}
		   		else if (m_reset[2] > 0)
		   		{
		   			myData.set(124, m_reset[2]+"");
		   			strMsg = AppLang.getText("Restart");
		   		}
		   		else if (m_reset[3] > 0)
		   		{
		   			myData.set(246, m_reset[3]+"");
		   			strMsg = AppLang.getText("Restart");
		   		}

				// Only a return of 0 replaces the received data with the flagged copy, marks a
				// restart and uploads; otherwise nothing is sent.
				if (AppGlobal.showConfirmMessage(strMsg, AppLang.getText("System needs to restart. Do you want to continue?")) == 0)
		   		{
		   			m_recvData.clear();
		   			m_recvData.add(0, myData);
		   			AppGlobal.g_bIsRestart = true;
		   	        requestUpload();
		   		}
			}
			else
			{
				// All three blocks are written back in order from index 2, 366 entries in all,
				// because createPage builds every block.
				for (int i = 0; i < 3; i++)
				{
					for (int j = 0; j < m_cabData[i].size(); j++, k++)
					{
						myData.set(k, (String)m_cabData[i].get(j));
					}
				}

				m_recvData.set(0, myData);
  		        requestUpload();
			}

	        // Cleared after either branch, including a declined restart.
	        m_bIsChanged = false;
    	}
    	else
    	{
    		// Any command other than Save is handled by the shared page handler.
    		actionPageToolButton(command);
    	}
    }
}

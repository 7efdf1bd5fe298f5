/*
 * Lays out an upper table with one column per received record, and a lower table with 30 channel
 * rows and an E1 line column and an E1 signal column per record. The lower-table cells are combo
 * boxes built from the record. The line combo uses a preset list, while the signal combo draws its
 * choices from item_1 or item_2 depending on whether the stored line value is 0. A listener on
 * each line combo rebuilds or resets the signal combo when the line changes and writes it back
 * through the model. Edits in both tables go into the received record at the mapped data position.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

public class P2610E1TrunkData extends AppPage {

	private AppTable m_table1 = null;
	private AppTableModel m_model1 = null;
	private String[][] m_rowTitle1 = null;
	private String[][] m_colTitle1 = null;
	private String[][] m_corner1 = null;
	private ArrayList m_components1 = new ArrayList();
  /**
   * These signal choices are used when the channel's line value is 0; item_2 is used for any other
   * line value.
   */
  private String[] item_1 = {"BR_14301_NOT", "BR_14301_OPT", "RU_LOOP", "255:None"};
  private String[] item_2 = {
  	"IMMEDIATE", "DELAYED", "ITU_WINK", "ITU_WINK_MPD",
  	"BR_CONTINU", "BR_PULSED", "BR_R2_DIGIT", "BR_BLD_160", "BR_BLD_157",
  	"BR_14102_NOT", "BR_14102_OPT",
  	"RU_ADSE", "RU_HARRIS_UK", "RU_USER_ROM",
  	"AR_WINK", "AR_WINK_MPD",
  	"CHINA_NO1",
  	"POL_WINK_MPD", "255:None"};
	
	public P2610E1TrunkData(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}
	
	public void createPage()
	{
		// Each record gets a list of 30 channel entries, and each channel entry is a pair of line
		// and signal combos.
		m_components1.clear();	// a reload builds the list again
		int i, j;
		m_corner1 = new String[][]{{"Channel"}};
		m_rowTitle1 = new String[30][1];
		for(i=0; i<m_rowTitle1.length; i++)
			m_rowTitle1[i][0] = i+1 + "";
		if (m_recvData == null) return;
		if (m_recvData.size() <= 0) return;
		
		ArrayList recvData = new ArrayList();
		ArrayList compList = null;
		ArrayList compData = null;
		AppComboBox combo = null;
  	String sValue = "";

		m_colTitle = new String[1][m_recvData.size()];
		m_colTitle1 = new String[1][m_recvData.size()*2];
		for(i=0; i<m_recvData.size(); i++)
		{
			recvData = (ArrayList) m_recvData.get(i);
			m_colTitle[0][i] = (String) recvData.get(0);
			compData = new ArrayList();
			for(j=0; j<m_rowTitle.length; j++)
			{
				sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
			m_colTitle1[0][i*2] = "E1 Line";
			m_colTitle1[0][i*2+1] = "E1 Signal";
			// per-channel line items start at 2, signal items at 32
			int[] pos = {2, 32};
		  int val = 0;
			compList = new ArrayList();
			for(j=0; j<m_rowTitle1.length; j++)
			{
				compData = new ArrayList();
				for(int k=0; k<pos.length; k++)
				{
					sValue = (String) recvData.get(m_pageInfo.getDataPosition(j+pos[k]));
					// val is reset for each item, so text that fails to parse selects index 0
					// rather than the previous item's value.
					val = 0;
					try
					{
						val = Integer.parseInt(sValue);
					}
					catch(NumberFormatException e)
					{
						System.out.println("Number format error");
					}
					if(k == 0)
					{
		  			combo = new AppComboBox(206);
		  			combo.setSelectedIndex(val);
		  			// The listener receives this channel's pair list, the channel index and the
		  			// record index, and later turns the record index into lower-table column
		  			// i*2+1.
		  			combo.addListener(new ItemChangedListener(compData, j, i));
		  			compData.add(k, combo);
					}
					else
					{
						// signal choices depend on the channel's line type
						String strVal = (String) recvData.get(m_pageInfo.getDataPosition(j+2));
						if(strVal.equals("0")) m_compCombo = new AppComboBox(item_1);
						else m_compCombo  = new AppComboBox(item_2);
						m_compCombo.setSelectedIndex(val);
  			  	compData.add(k, m_compCombo);
					}
				}
				compList.add(j, compData);
			}
			m_components1.add(i, compList);	
		}
		createTable();
	}

	public void createTable()
	{
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner){
			public Object getValueAt(int row, int col)
			{
				return ((ArrayList)m_components.get(col)).get(row);
			}
			
			public void setValueAt(Object aValue, int row, int col)
      {
				ArrayList recvData = (ArrayList) m_recvData.get(col);
				int pos = m_pageInfo.getDataPosition(row);
				recvData.set(pos, setComponentValue(row, aValue, (String) recvData.get(pos)));
				m_recvData.set(col, recvData);
			}
			
			public boolean isCellEditable(int row, int col)
		  {
				return getCellEnable(row);
			}
		};
		
	  m_model.setRowWidth(new int[]{100});
	  int[] colWidth = new int[m_model.getColHdrColCount()];
	  for(int i=0; i<colWidth.length; i++) colWidth[i] = 230;
	  m_model.setColWidth(colWidth);
		
		m_table = new AppTable(m_model);
	  	
	  m_model1 = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1){
			@SuppressWarnings("unchecked")
			public Object getValueAt(int row, int col)
			{
				ArrayList compList = (ArrayList)m_components1.get(col/2);
				return ((ArrayList)compList.get(row)).get(col%2);
			}
			
			public void setValueAt(Object aValue, int row, int col)
      {
				ArrayList recvData = (ArrayList) m_recvData.get(col/2);
				// The index is row+2 for line columns and row+32 for signal columns, because
				// col%2*30 adds 30 only on odd columns. For example, row 0 of column 3 gives item
				// 32.
				int pos = m_pageInfo.getDataPosition(row+2+col%2*30);
				recvData.set(pos, setComponentValue(row+2+col%2*30, aValue, (String) recvData.get(pos)));
				m_recvData.set(col/2, recvData);
			}
			
			public boolean isCellEditable(int row, int col)
		  {
				if(col%2 != 0)
				{
					ArrayList compList = (ArrayList)m_components1.get(col/2);
					ArrayList compData = (ArrayList)compList.get(row);
					// The line combo's index decides editing: index 4 locks the signal cell, and
					// every other index leaves it editable.
					int sel = ((AppComboBox)compData.get(col%2-1)).getSelectedIndex();
					switch(sel)
					{
						case 1:		  
						case 2: 
						case 3: return true;
						case 4: return false;
						case 0: return true;
					}
				}
				return true;
			}
		};
		
		m_model1.setRowWidth(new int[]{100});
	  int[] colWidth1 = new int[m_model1.getColHdrColCount()*2];
	  // Even indexes get 80 for the line columns and odd indexes get 150 for the signal columns.
	  for(int i=0; i<colWidth1.length; i++)
	  {
	  	if(i%2 == 0) colWidth1[i] = 80;
	  	else colWidth1[i] = 150;
	  }
	  m_model1.setColWidth(colWidth1);
		
		m_table1 = new AppTable(m_model1);
		// The upper table's height is its row count plus one header row at 22 pixels each, so it
		// keeps that height in NORTH while the channel table fills CENTER.
		m_table.setPreferredSize(new Dimension(600, (m_model.getRowHdrRowCount()+1)*22));
		
		m_contentPane.add(m_table, BorderLayout.NORTH);
		m_contentPane.add(m_table1, BorderLayout.CENTER);
	}
	
	/**
	 * Keeps a channel's signal combo in step with its line combo. It holds the channel's two-item
	 * component list, the channel row and the record index.
	 */
	public class ItemChangedListener implements ItemListener
	{
		private AppComboBox m_newCombo = null;
		private ArrayList m_arrComponent = null;
		private int m_row = 0;
		private int m_col = 0;
		
		public ItemChangedListener(ArrayList component, int row, int col)
		{
			m_arrComponent = component;
			m_row = row;
			m_col = col;
		}
		
		public void itemStateChanged(ItemEvent e)
		{
			int e1;
			AppComboBox comboE1Line = (AppComboBox)m_arrComponent.get(0);
			e1 = comboE1Line.getSelectedIndex();
			// For any line index except 4, a new signal combo is built from item_1 when the index
			// is 0 and from item_2 otherwise, set to the None entry, and stored both through the
			// model and in the pair list so later reads return it. Index 4 keeps the existing
			// combo and only resets it to None.
			if(e1 != 4)
			{
				if(e1==0) m_newCombo  = new AppComboBox(item_1);
				else m_newCombo  = new AppComboBox(item_2);
				m_newCombo.setSelectedItem(AppLang.getText("None"));
				// m_col*2+1 is this record's signal column, so record 2's signal is column 5.
				m_model1.setValueAt(m_newCombo, m_row, m_col*2+1);
			  m_arrComponent.set(1, m_newCombo);
			}
			else
			{
				AppComboBox comboE1Signal = (AppComboBox)m_arrComponent.get(1);
				comboE1Signal.setSelectedItem(AppLang.getText("None"));
				m_model1.setValueAt(comboE1Signal, m_row, m_col*2+1);
			}
			// Ending the edit and repainting makes the table show the replaced or reset signal
			// combo at once.
			m_table1.editingStopped(null);
			m_table1.repaint();
		}
	}
	
	public void actionToolButton(String command)
	{
	  // Stopping editing commits any value still held in an open cell editor before the command
	  // acts on the data.
	  if (m_table != null) m_table.getTable().editingStopped(null);
	  if (m_table1 != null) m_table1.getTable().editingStopped(null);
		actionPageToolButton(command);
	}
}

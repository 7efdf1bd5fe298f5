/*
 * Lays out two tables on the page. The upper table has one column per received record and shows
 * the record's general fields; the lower table has 24 channel rows and two columns per record, a
 * line column and a signal column. Both tables read components built in createPage and write edits
 * back into the same record through the page info's data-position map. A channel's signal cell is
 * locked while its line combo holds value 0, 1 or 4. Open cell edits in both tables are stopped
 * before a tool button command runs.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

public class P2609T1TrunkData extends AppPage {

	private AppTable m_table1 = null;
	private AppTableModel m_model1 = null;
	private String[][] m_rowTitle1 = null;
	private String[][] m_colTitle1 = null;
	private String[][] m_corner1 = null;
	/**
	 * Holds one entry per record; each entry is a list of 24 channel entries, and each channel
	 * entry is a two-item list of line and signal components.
	 */
	private ArrayList m_components1 = new ArrayList();
	
	public P2609T1TrunkData(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}
	
	public void createPage()
	{
		m_components1.clear();	// a reload builds the list again
		int i, j;
		m_corner1 = new String[][]{{"Channel"}};
		m_rowTitle1 = new String[24][1];
		for(i=0; i<m_rowTitle1.length; i++)
			m_rowTitle1[i][0] = i+1 + "";
		if (m_recvData == null) return;
		if (m_recvData.size() <= 0) return;
		
		ArrayList recvData = new ArrayList();
		ArrayList compList = null;
		ArrayList compData = null;
		String sValue = "";
		
		m_colTitle = new String[1][m_recvData.size()];
		// There are two lower-table columns per record, so 3 records give 6 titles, with line at
		// even indexes and signal at odd ones.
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
			m_colTitle1[0][i*2] = "T1 Line";
			m_colTitle1[0][i*2+1] = "T1 Signal";
			// per-channel line items start at 4, signal items at 28
			int[] pos = {4, 28};
			compList = new ArrayList();
			for(j=0; j<m_rowTitle1.length; j++)
			{
				compData = new ArrayList();
				for(int k=0; k<pos.length; k++)
				{
					// Channel j's line item is data item j+4 and its signal item is j+28, so
					// channel 0 reads items 4 and 28 and channel 23 reads items 27 and 51.
					sValue = (String) recvData.get(m_pageInfo.getDataPosition(j+pos[k]));
					compData.add(k, createComponent(j+pos[k], sValue));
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
		setTableRowHidden();
	  	
	  m_model1 = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1){
			@SuppressWarnings("unchecked")
			public Object getValueAt(int row, int col)
			{
				// Column col maps to record col/2 and to item col%2 of that channel's pair, so
				// column 5 is record 2's signal.
				ArrayList compList = (ArrayList)m_components1.get(col/2);
				return ((ArrayList)compList.get(row)).get(col%2);
			}
			
			public void setValueAt(Object aValue, int row, int col)
      {
				ArrayList recvData = (ArrayList) m_recvData.get(col/2);
				// Rebuilds the data item index that createPage used: row+4 for line columns and
				// row+28 for signal columns, because col%2*24 adds 24 only on odd columns. For
				// example, row 3 of column 1 gives item 31.
				int pos = m_pageInfo.getDataPosition(row+4+col%2*24);
				recvData.set(pos, setComponentValue(row+4+col%2*24, aValue, (String) recvData.get(pos)));
				m_recvData.set(col/2, recvData);
			}
			
			public boolean isCellEditable(int row, int col)
		  {
				if(col%2 != 0)
				{
					// the signal column depends on the selected line type
					ArrayList compList = (ArrayList)m_components1.get(col/2);
					ArrayList compData = (ArrayList)compList.get(row);
					// Here col%2-1 is 0, which is the channel's line combo. Its selected value
					// decides whether the signal cell can be edited; values outside 0 to 4 fall
					// through and leave it editable.
					int sel = ((AppNewCombo)compData.get(col%2-1)).getSelectedValue();
					switch(sel)
					{
						case 3:		  
						case 2: return true;
						case 0:
						case 1:
						case 4: return false;
					}
				}
				return true;
			}
		};
		
		m_model1.setRowWidth(new int[]{100});
	  int[] colWidth1 = new int[m_model1.getColHdrColCount()*2];
	  for(int i=0; i<colWidth1.length; i++)
	  {
	  	// Even indexes get 80 for the line columns and odd indexes get 150 for the signal columns.
	  	if(i%2 == 0) colWidth1[i] = 80;
	  	else colWidth1[i] = 150;
	  }
	  m_model1.setColWidth(colWidth1);
		
		m_table1 = new AppTable(m_model1);
		// The upper table's height is its row count plus one header row at 22 pixels each, so it
		// keeps that preferred height in the NORTH slot while the channel table fills CENTER.
		m_table.setPreferredSize(new Dimension(600, (m_model.getRowHdrRowCount()+1)*22));
		
		m_contentPane.add(m_table, BorderLayout.NORTH);
		m_contentPane.add(m_table1, BorderLayout.CENTER);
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

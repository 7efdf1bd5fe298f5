/*
 * Builds a 100-row phone book table and a two-row side table from the single record in m_recvData.
 * Row i of the main table reads its columns from indexes 3 + i*3 + j. Index 0 feeds m_newText and
 * index 1 feeds m_newCombo, which the side table shows as its Download Public Port and Update
 * rows. createTable puts the side table at the top of m_contentPane and the main table in
 * m_centerPane. Every tool button first stops editing in both tables, so pending edits reach the
 * record.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JPanel;

public class P4402PhoneBook extends AppPage
{
	private AppTable m_table1 = null;
	private AppTableModel m_model1 = null;
	private String[][] m_rowTitle1 = null;
	private String[][] m_colTitle1 = null;
	private String[][] m_corner1 = null;
	/**
	 * Holds the main table; it is emptied before each rebuild so repeated builds don't stack
	 * tables.
	 */
	private JPanel m_centerPane = new JPanel(new BorderLayout());
	
	public P4402PhoneBook(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}

	public void createPage()
    {
		// The side table titles are set before the empty-data check, so they exist even when no
		// record arrived.
		m_rowTitle1 = (new String[][]{{"Update"}, {"Download Public Port"}});
		m_colTitle1 = new String[][]{{""}};
		m_corner1 = new String[][]{{""}};

		if (m_recvData == null || m_recvData.size() <= 0)
		{
			return;
		}

		ArrayList recvData = (ArrayList)m_recvData.get(0);
		ArrayList compData = null;
		String sValue = "";
		
		// Components from an earlier build are dropped so the indexes added below start at 0.
		m_components.clear();
		m_rowTitle = new String[100][1];
		
		// Phone Book 정보 생성
		for (int i = 0; i < m_rowTitle.length; i++)
		{
			m_rowTitle[i][0] = (i + 1) + "";
			compData = new ArrayList();
			
			for (int j = 0; j < m_colTitle[0].length; j++)
			{
				// Each row owns three consecutive indexes after the first three; for example, row
				// 2 column 1 uses 3 + 6 + 1 = 10.
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(3 + (i * 3) + j));
				compData.add(j, createComponent(3 + (i * 3) + j, sValue));
			}

			m_components.add(i, compData);
		}

		sValue = (String)recvData.get(m_pageInfo.getDataPosition(0));
		m_newText = (AppNewText)createComponent(0, sValue);

		sValue = (String)recvData.get(m_pageInfo.getDataPosition(1));
		m_newCombo = (AppNewCombo)createComponent(1, sValue);

		createTable();
    }

	public void createTable()
	{
		createTable1();
		createTable2();

		// The main table's height is the side table's row header count plus one, times 22 pixels;
		// two header rows give 66.
		m_table.setPreferredSize(new Dimension(600, (m_model1.getRowHdrRowCount() + 1) * 22));
		m_table1.setPreferredSize(new Dimension(600, 48));

		m_centerPane.removeAll();	// the table of the previous download
		m_centerPane.add(m_table, BorderLayout.CENTER);
		m_contentPane.add(m_table1, BorderLayout.NORTH);
		m_contentPane.add(m_centerPane, BorderLayout.CENTER);
	}
	
	private void createTable1()
	{
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			public Object getValueAt(int row, int col)
			{
				return ((ArrayList)m_components.get(row)).get(col);
			}
			
			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recvData = (ArrayList)m_recvData.get(0);
				// Uses the same 3 + row*3 + col mapping as createPage, so an edit goes back to the
				// position its component was read from.
				int pos = m_pageInfo.getDataPosition(3 + (row * 3) + col);
				Object value = recvData.get(pos);
				recvData.set(pos, setComponentValue(pos, aValue, (String)value));
				m_recvData.set(0, recvData);
			}
			
			public boolean isCellEditable(int row, int col) { return true; }
		};
		
		this.setTableModel();
	}
	
	private void createTable2()
	{
		m_model1 = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1)
		{
			public Object getValueAt(int row, int col)
			{
				// Row 0 is the combo (index 1) and row 1 is the text box (index 0), which matches
				// the branches in setValueAt below.
				if(row == 0)
				{
					return m_newCombo;
				}
				else
				{
					return m_newText;
				}
			}
			
			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recvData = (ArrayList)m_recvData.get(0);
				Object value = null;
				int pos = 0;
				
				if(row == 0)
				{
					pos = m_pageInfo.getDataPosition(1);
					value = recvData.get(pos);
					recvData.set(pos, setComponentValue(pos, aValue, (String)value));
				}
				else
				{
					pos = m_pageInfo.getDataPosition(0);
					value = recvData.get(pos);
					recvData.set(pos, setComponentValue(pos, aValue, (String)value));
				}

				m_recvData.set(0, recvData);
			}
			
			public boolean isCellEditable(int row, int col) { return true; }
		};

		m_model1.setRowWidth(new int[]{150});
		m_model1.setColWidth(new int[]{120});
		m_model1.setColHeaderHidden();

		m_table1 = new AppTable(m_model1);
		setPrintableComponent(m_table1);
	}

	public void actionToolButton(String command)
	{
		// Stopping editing first commits any cell still being edited into m_recvData before the
		// page action reads it.
		if (m_table != null)
			m_table.getTable().editingStopped(null);
		if (m_table1 != null)
			m_table1.getTable().editingStopped(null);

		actionPageToolButton(command);
	}
}

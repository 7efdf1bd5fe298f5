/*
 * Builds an editable holiday table from the first record of m_recvData and, when position 1 of
 * that record is in use, a one-cell Ring Plan table above it. createPage turns each row into two
 * components from indexes i*2 and i*2+1. When the run version is at least 304 it adds two more,
 * from i+120 and i+180. createTable wraps m_components in a model whose setValueAt writes edits
 * back into that same record through the same index mapping. On Save, any cell still being edited
 * in either table is committed to the record before actionPageToolButton runs.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

public class P4302HolidayList extends AppPage
{
	/**
	 * Ring plan table; it stays null when createTable skips createRingPlanTable, which
	 * actionToolButton checks before stopping its editing.
	 */
	private AppTable m_table1 = null;
	
	public P4302HolidayList(AppPageInfo pageInfo)
	{		
		super(pageInfo);
	}
	
	public void createPage()
    {
		if (m_recvData == null || m_recvData.size() <= 0)
		{
			return;
		}

		// All rows share this single record, and getDataPosition maps each cell index to a
		// position in it.
		ArrayList recvData = (ArrayList)m_recvData.get(0);
		ArrayList compData = null;
		String sValue = "";
		
		// Holiday Table 생성
		for (int i = 0; i < m_rowTitle.length; i++)
		{
			compData = new ArrayList();
			
			for (int j = 0; j < 2; j++)
			{
				// Row i takes indexes i*2 and i*2+1, so row 3 uses indexes 6 and 7.
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(i * 2 + j));
				compData.add(j, createComponent(i * 2 + j, sValue));
			}

			if (AppRunInfo.getRunVersion() >= 304)
			{
				// Extra columns 2 and 3 come from indexes i+120 and i+180, so row 3 uses 123 and
				// 183; setValueAt applies the same offsets to columns 2 and 3.
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(i + 120));
				compData.add(2, createComponent(i + 120, sValue));	

				sValue = (String)recvData.get(m_pageInfo.getDataPosition(i + 180));
				compData.add(3, createComponent(i + 180, sValue));
			}

			m_components.add(i, compData);
		}

		createTable();
    }	

	public void createTable()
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
				Object value = null;
				int pos = 0;
				
				// The column picks its index with the same mapping createPage used, so an edit
				// lands where its component was read from; any column above 2 takes the i+180
				// branch.
				if(col == 0 || col == 1)
				{
					pos = m_pageInfo.getDataPosition(row * 2 + col);
					value = recvData.get(pos);
					recvData.set(pos, setComponentValue(row * 2 + col, aValue, (String)value));
				}
				else if(col == 2)
				{
					pos = m_pageInfo.getDataPosition(row + 120);
					value = recvData.get(pos);
					recvData.set(pos, setComponentValue(row + 120, aValue, (String)value));
				}
				else
				{
					pos = m_pageInfo.getDataPosition(row + 180);
					value = recvData.get(pos);
					recvData.set(pos, setComponentValue(row + 180, aValue, (String)value));
				}
				m_recvData.set(0, recvData);
			}
			
			public boolean isCellEditable(int row, int col) { return true; }
		};
		
		this.setTableModel();		
		
		if (m_pageInfo.getDataPosition(1) != 255)
		{
			createRingPlanTable();
		}
	}
	
	public void createRingPlanTable()
	{
		m_compText = new AppTextBox(9, 1, 1, 6);
		// Position 1 of the first record is read and written directly here, without going through
		// getDataPosition.
		m_compText.setText((String)((ArrayList)m_recvData.get(0)).get(1));

		AppTableModel model = new AppTableModel(new String[][]{{"Ring Plan"}}, new String[][]{{""}}, new String[][]{{""}})
		{
			public Object getValueAt(int row, int col)
			{
				return m_compText;
			}
			
			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recv = (ArrayList)m_recvData.get(0);
				
				String preValue = (String)recv.get(1);
				String curValue = ((AppTextBox)aValue).getText();

				recv.set(1, curValue);

				// The changed flag is raised only when the new text differs from the stored value,
				// and it is never cleared here.
				if (!m_bIsChanged && !preValue.equals(curValue))
				{
					m_bIsChanged = true;
				}
			}
		};
		model.setColHeaderHidden();
		model.setColWidth(new int[]{160});
		model.setRowWidth(new int[]{120});

		m_table1 = new AppTable(model);
		m_table1.setPreferredSize(new Dimension(600, 27));

		m_contentPane.add(m_table1, BorderLayout.NORTH);
	}

	public void actionToolButton(String command)
	{
 		if (command.equals("Save"))
		{
			if (m_table != null)
				m_table.getTable().editingStopped(null);

			// the ring plan table only exists when its data position is present
			if (m_table1 != null)
			{
				m_table1.editingStopped(null); 
			}
		}

		actionPageToolButton(command);
	}
}

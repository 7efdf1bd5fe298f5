/*
 * Shows one table row per record in m_recvData. Each row is titled with the record's element 0,
 * and each column gets one component read from the position getDataPosition gives for that column
 * index. Edits are written back into the same record at the same position. getCellEnable and
 * setTableColHidden decide which columns can be edited and which are hidden.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P4400SystemSpeedDial extends AppPage
{
	public P4400SystemSpeedDial(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}
	
	public void createPage()
    {
		if (m_recvData == null || m_recvData.size() <= 0)
		{
			return;
		}

		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";
		
		// The row count follows the number of received records; the early return above means this
		// never builds a zero-row table.
		m_rowTitle = new String[m_recvData.size()][1];
		
		for (int i = 0; i < m_rowTitle.length; i++)
		{
			recvData = (ArrayList)m_recvData.get(i);
			m_rowTitle[i][0] = (String)recvData.get(0);
			compData = new ArrayList();
			
			for (int j = 0; j < m_colTitle[0].length; j++)
			{
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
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
				// Records are edited in place by row index, so the row order must stay the same as
				// m_recvData, as built in createPage.
				ArrayList recvData = (ArrayList)m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				Object value = recvData.get(pos);
				recvData.set(pos, setComponentValue(col, aValue, (String)value));
				m_recvData.set(row, recvData);
			}
			
			public boolean isCellEditable(int row, int col) { return getCellEnable(col); }
		};

		this.setTableModel();
		this.setTableColHidden();
	}

	public void actionToolButton(String command)
	{
		actionPageToolButton(command);
	}
}

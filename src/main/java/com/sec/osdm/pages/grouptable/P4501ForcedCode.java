/*
 * Shows one row per received forced-code record, titled with the record's element 0, and hides
 * rows whose title is empty. createPage builds the components from m_recvData by row index. Edits
 * go through convData instead, the map that receiveDataToSort builds from m_recvData, looked up by
 * the row's title. So a row reaches its record through its title, not through its position in
 * m_recvData.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P4501ForcedCode extends AppPage
{
	public P4501ForcedCode(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}

	public void createPage()
    {
		if (m_recvData == null || m_recvData.size() <= 0)
		{
			return;
		}

		// convData must be built before createTable, because setValueAt looks up every edit in it.
		convData = AppFunctions.receiveDataToSort(m_recvData, 0);
		m_curSort = false;

		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";
		
		m_components.clear();
		m_rowTitle = new String[m_recvData.size()][1];

		// Forced Code 정보 생성
		for (int i = 0; i < m_recvData.size(); i++)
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
				// The lookup key is the row title, so this depends on convData having an entry for
				// every title in m_rowTitle.
				ArrayList recvData = convData.get(m_rowTitle[row][0]);
				int pos = m_pageInfo.getDataPosition(col);
				Object value = recvData.get(pos);
				recvData.set(pos, setComponentValue(col, aValue, (String)value));
			}

			public boolean isCellEditable(int row, int col) { return getCellEnable(col); }
		};

		this.setTableModel();
		this.setTableColHidden();

		// Hiding runs after setTableModel so that it applies to the table built from this model.
		for (int i = 0; i < m_rowTitle.length; i++)
		{
			if(m_rowTitle[i][0].equals(""))
			{
				m_table.setRowHidden(i);
			}
		}
	}

	public void actionToolButton(String command)
	{
		actionPageToolButton(command);
	}
}

/*
 * Lists each received record as a table row titled by its element 1, filling the columns from data
 * positions that may lie past the end of a short record. Missing values are shown as empty
 * strings, and an edit to such a column first pads the record with empty strings so the position
 * exists.
 */
package com.sec.osdm.pages.callrouting;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P3306ScmDialPlan extends AppPage
{
    public P3306ScmDialPlan(AppPageInfo pageInfo) { super(pageInfo); }
	@Override
	public void createPage()
	{
		// With no received data no rows or table are built.
		if(m_recvData == null || m_recvData.size() <= 0)
			return;

		ArrayList recvData = (ArrayList) m_recvData.get(0);
		ArrayList compData = null;

		String sValue = "";
		m_rowTitle = new String[m_recvData.size()][1];

		for(int i = 0; i < m_recvData.size(); i++)
		{
			recvData = (ArrayList) m_recvData.get(i);
			m_rowTitle[i][0] = (String) recvData.get(1);

			compData = new ArrayList();
			for(int j = 0; j < m_colTitle[0].length; j++)
			{
				// A record shorter than the column's data position yields an empty value instead
				// of an index error.
				if(m_pageInfo.getDataPosition(j) < recvData.size())
					sValue =  (String) recvData.get(m_pageInfo.getDataPosition(j));
				else
					sValue = "";

				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}

		createTable();
	}

	@Override
	public void createTable()
	{
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			public Object getValueAt(int row, int col)
			{
				return ((ArrayList) m_components.get(row)).get(col);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recvData = (ArrayList) m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				// Padding example: a record of size 4 edited at position 6 gains three empty
				// strings, reaching size 7, before the set.
				while(recvData.size() <= pos)
					recvData.add("");
				recvData.set(pos, setComponentValue(col, aValue, (String) recvData.get(pos)));
				m_recvData.set(row, recvData);
			}

			public boolean isCellEditable(int row, int col)
			{
				return getCellEnable(col);
			}
		};

		setTableModel();
		setTableColHidden();
	}

	@Override
	public void actionToolButton(String command)
	{
		actionPageToolButton(command);
	}
}

/*
 * Shows a fixed number of account code slots with one component each. The slot count is read as a
 * short from offset 12 of AppComm's response header. setInitData first expands m_recvData to that
 * many records. Each received record goes to the slot given by its 1-based element 2, and the rest
 * are filled with blank records that carry the tenant and slot numbers. createPage and setValueAt
 * then index m_recvData directly by row.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P4502AccountCode extends AppPage
{
	public P4502AccountCode(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}

	public void createPage()
    {
		String sValue = "";

		// setInitData uses this count, so it must be read first.
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);

		setInitData();

		m_rowTitle = new String[m_maxEntry][1];

		for (int i = 0; i < m_rowTitle.length; i++)
		{
			m_rowTitle[i][0] = (i + 1) + "";

			// Only column index 0 is shown, so m_components holds single components, not per-row
			// lists, and getValueAt returns them directly.
			sValue = (String)((ArrayList)m_recvData.get(i)).get(m_pageInfo.getDataPosition(0));
			m_components.add(i, createComponent(0, sValue));
		}

		createTable();
    }

	public void setInitData()
	{
		ArrayList tempData = new ArrayList();
		ArrayList recvData = new ArrayList();

		ArrayList initData = null;
		int entry = 0;

		for (int i = 0; i < m_maxEntry; i++)
		{
			initData = new ArrayList();
			// Blank record layout is tenant number plus one, empty, slot number, empty; slot 5 for
			// tenant 0 becomes ["1", "", "5", ""].
			initData.add(0, (AppRunInfo.getTenantNo() + 1) + "");
			initData.add(1, "");
			initData.add(2, (i + 1) + "");
			initData.add(3, "");

			tempData.add(i, initData);
		}

		for (int i = 0; i < m_recvData.size(); i++)
		{
			recvData = (ArrayList)m_recvData.get(i);

			// A record whose element 2 is "7" goes to slot index 6; a later record for the same
			// slot overwrites an earlier one, and a value outside 1..m_maxEntry throws.
			entry = Integer.parseInt((String)recvData.get(2)) - 1;

			initData = (ArrayList)tempData.get(entry);

			// Only as many elements as the blank record has (four) are copied; any extra elements
			// of the received record are dropped.
			for (int j = 0; j < initData.size(); j++)
			{
				initData.set(j, (String)recvData.get(j));
			}

			tempData.set(entry, initData);
		}

		// m_recvData is rebuilt in slot order, so table row i is slot i+1.
		m_recvData.clear();

		for (int i = 0; i < tempData.size(); i++)
		{
			m_recvData.add(i, (ArrayList)tempData.get(i));
		}
	}

	public void createTable()
	{
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			public Object getValueAt(int row, int col)
			{
				return m_components.get(row);
			}
			
			public void setValueAt(Object aValue, int row, int col)
			{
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

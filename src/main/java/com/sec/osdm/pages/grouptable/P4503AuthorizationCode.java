/*
 * Shows a fixed number of authorization code rows, with the count read as a short from offset 12
 * of AppComm's response header. Unlike the account code page, received records keep their arrival
 * order. setInitData only appends blank records from index m_recvCount up to m_maxEntry, so row i
 * shows the i-th received record, not a slot chosen by its contents. Edits are written back into
 * m_recvData by row index.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P4503AuthorizationCode extends AppPage
{
	/**
	 * Count of received records; createPage sets it before setInitData uses it as the first index
	 * to fill.
	 */
	private int m_recvCount = 0;

	public P4503AuthorizationCode(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}

	public void createPage()
    {
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";
		int pos = 0;

		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);

		// m_recvCount is 0 when nothing was received, so every row is then filled in with a
		// blank record.
		m_recvCount = (m_recvData != null && m_recvData.size() > 0) ? m_recvData.size() : 0;

		setInitData();

		m_rowTitle = new String[m_maxEntry][1];

		for (int i = 0; i < m_maxEntry; i++)
		{
			m_rowTitle[i][0] = (i + 1) + "";

			compData = new ArrayList();

			for (int j = 0; j < m_colTitle[0].length; j++)
			{
				// Row i always reads m_recvData.get(i), which exists only after setInitData has
				// padded the list; records beyond m_maxEntry are never shown.
				recvData = (ArrayList)m_recvData.get(i);
				pos = m_pageInfo.getDataPosition(j);
				sValue = (String)recvData.get(pos);
				compData.add(j, createComponent(j, sValue));
			}

			m_components.add(i, compData);
		}

		createTable();
    }

	public void setInitData()
	{
		ArrayList initData = null;

		// With 3 records received and a maximum of 5, this adds blank records for slot numbers 4
		// and 5 at indexes 3 and 4.
		for (int i = m_recvCount; i < m_maxEntry; i++)
		{
			initData = new ArrayList();
			// Blank record layout is tenant number plus one, empty, slot number, then three empty
			// fields, six elements in all.
			initData.add(0, (AppRunInfo.getTenantNo() + 1) + "");
			initData.add(1, "");
			initData.add(2, (i + 1) + "");

			for (int j = 3; j < 6; j++)
			{
				initData.add(j, "");
			}

			m_recvData.add(i, initData);
		}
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

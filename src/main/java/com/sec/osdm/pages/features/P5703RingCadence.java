/*
 * Shows a grid built from the first received record, with four fields set aside per row. Cell (i,
 * j) uses index i*4+j both to find its data position and to build or update its component.
 * createPage and setValueAt must keep that formula the same.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5703RingCadence extends AppPage
{
	public P5703RingCadence(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}

	public void createPage()
	{
		if (m_recvData == null || m_recvData.size() <= 0)
			return;

		ArrayList recvData = (ArrayList)m_recvData.get(0);
		ArrayList compData = null;
		String sValue = "";

		for (int i = 0; i < m_rowTitle.length; i++)
		{
			compData = new ArrayList();

			for (int j = 0; j < m_colTitle[0].length; j++)
			{
				// e.g. row 2 column 3 uses index 11; with more than four columns a row would reach
				// into the next row's fields.
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(i * 4 + j));
				compData.add(j, createComponent(i * 4 + j, sValue));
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
				int pos = m_pageInfo.getDataPosition(row * 4 + col);

				// The cell's index gives the data position, and the result of setComponentValue
				// replaces the stored field there.
				recvData.set(pos, setComponentValue(row * 4 + col, aValue, (String)recvData.get(pos)));
				m_recvData.set(0, recvData);
			}

			public boolean isCellEditable(int row, int col)
			{
				// Every cell is editable; there is no per-row check as other pages have.
				return true;
			}
		};

		setTableModel();
	}

	public void actionToolButton(String command)
	{
		actionPageToolButton(command);
	}
}

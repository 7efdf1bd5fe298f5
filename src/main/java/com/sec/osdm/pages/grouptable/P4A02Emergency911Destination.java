/*
 * Shows the first received record as a table with one component per field and writes cell edits
 * back into that record. createPage builds the components, and createTable wraps them in a model
 * whose getValueAt looks up m_components by column first.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P4A02Emergency911Destination extends AppPage
{
	public P4A02Emergency911Destination(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}

	public void createPage()
	{
		if (m_recvData == null || m_recvData.size() <= 0)
			return;

		ArrayList recvData = (ArrayList) m_recvData.get(0);
		ArrayList compData = null;

		// create component & make screen list.
		for (int i = 0; i < m_colTitle[0].length; i++)
		{
			// Each column gets its own one-element list, so m_components is indexed by column and
			// every component sits at index 0.
			compData = new ArrayList();
			compData.add(0, createComponent(i, (String) recvData.get(m_pageInfo.getDataPosition(i))));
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
				// Index order is swapped: the column picks the list and the row picks the entry,
				// matching how createPage stored them.
				return ((ArrayList) m_components.get(col)).get(row);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				// The model row selects the record; with only row 0 filled, this is m_recvData
				// entry 0, the record createPage read.
				ArrayList recvData = (ArrayList) m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				String preValue = (String) recvData.get(pos);
				recvData.set(pos, setComponentValue(col, aValue, preValue));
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

	public void actionToolButton(String command)
	{
		actionPageToolButton(command);
	}
}

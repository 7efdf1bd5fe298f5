/*
 * Lists the first received record one row per field, using the page info's data positions, and
 * stores each cell edit back into that same record. m_components is filled by createPage and read
 * by row in the model.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5604PhoneIOParameters extends AppPage
{
	public P5604PhoneIOParameters(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}

	public void createPage()
	{
		if (m_recvData == null || m_recvData.size() <= 0)
			return;

		ArrayList recvData = (ArrayList)m_recvData.get(0);
		String sValue = "";

		for (int i = 0; i < m_rowTitle.length; i++)
        {
            // The row's data position picks the field, so the record may hold fields in a
            // different order from the rows.
            sValue = (String)recvData.get(m_pageInfo.getDataPosition(i));
			m_components.add(i, createComponent(i, sValue));
		}

		createTable();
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
				ArrayList recvData = (ArrayList)m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(row);

				// The new string from setComponentValue, computed from the edited component and
				// the old value, overwrites the field.
				recvData.set(pos, setComponentValue(row, aValue, (String)recvData.get(pos)));
                m_recvData.set(0, recvData);
			}

			public boolean isCellEditable(int row, int col)
			{
				// getCellEnable decides per row whether the cell accepts edits.
				return getCellEnable(row);
			}
		};

		setTableModel();
		setTableRowHidden();
	}

	public void actionToolButton(String command)
	{
		actionPageToolButton(command);
	}
}

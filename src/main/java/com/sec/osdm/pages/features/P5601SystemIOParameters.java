/*
 * Shows the first received record as one component per row and writes each edit straight back into
 * that record. Rows find their field through the page info's data position. A position past the
 * end of the record shows as empty on load and is padded with empty strings on edit.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5601SystemIOParameters extends AppPage
{
	public P5601SystemIOParameters(AppPageInfo pageInfo)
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
			// A data position beyond the record's end gives an empty value instead of failing.
			if (m_pageInfo.getDataPosition(i) < recvData.size())
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(i));
			else
				sValue = "";

			// When field 9 is "1", row 15 is relabelled in 100 ms units and uses its own
			// AppTextBox in place of the usual component.
			if (i == 15 && ((String)recvData.get(9)).equals("1"))
			{
				m_rowTitle[i][1] = "Wait Time (100 msec)";
		        m_compText = new AppTextBox(9, 3, 0, 999, "0");
		        m_compText.setText(sValue);
				m_components.add(i, m_compText);
			}
			else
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
				// Padding with "" lets set succeed for rows whose position lay past the record,
				// matching the empty value createPage showed for them.
				int pos = m_pageInfo.getDataPosition(row);
				while (recvData.size() <= pos) recvData.add("");

				recvData.set(pos, setComponentValue(row, aValue, (String)recvData.get(pos)));
                m_recvData.set(0, recvData);
			}

			public boolean isCellEditable(int row, int col)
			{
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

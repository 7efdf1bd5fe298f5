/*
 * Shows one column per received card record, with one component per row of the inherited row
 * titles, read and written through the page's data positions. Records may be shorter than the
 * layout: missing fields show as empty, and empty strings are appended before an edit is stored.
 * Rows 2 to 7, 10, 12 and 14 follow the row 0 combo instead of getCellEnable, and they lock only
 * when its index is 1.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P2215MPSCard extends AppPage
{
	public P2215MPSCard(AppPageInfo pgInfo)
	{
		super(pgInfo);
	}

	public void createPage()
	{
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";

		if (m_recvData == null || m_recvData.size() <= 0)
			return;

		m_colTitle = new String[1][m_recvData.size()];
		for (int i = 0; i < m_colTitle[0].length; i++) {
			recvData = (ArrayList) m_recvData.get(i);

			if (Integer.parseInt((String) recvData.get(0)) == 1 && (Integer.parseInt((String) recvData.get(1)) - 1) >= AppRunInfo.getRealCabSlot(0))
				m_colTitle[0][i] = "C" + (String) recvData.get(0) + "-MP";
			else
				m_colTitle[0][i] = "C" + (String) recvData.get(0) + "-S" + (String) recvData.get(1);

			compData = new ArrayList();
			for (int j = 0; j < m_rowTitle.length; j++) {
				// A position past the end of the record gives an empty value instead of
				// IndexOutOfBoundsException.
				if (m_pageInfo.getDataPosition(j) < recvData.size())
					sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));
				else
					sValue = "";

				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}

		createTable();
	}

	public void createTable()
	{
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col)
			{
				return ((ArrayList) m_components.get(col)).get(row);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recvData = (ArrayList) m_recvData.get(col);
				int pos = m_pageInfo.getDataPosition(row);
				// This pads the record so set() has a slot; a record of size 5 and position 7 gets
				// three empty strings appended.
				while (recvData.size() <= pos)
					recvData.add("");

				recvData.set(pos, setComponentValue(row, aValue, (String) recvData.get(pos)));
				m_recvData.set(col, recvData);
			}

			public boolean isCellEditable(int row, int col)
			{
				//it will follow type
				if ((row >= 2 && row <= 7) || row == 10 || row == 12 || row == 14) {
					AppNewCombo Cardtype = (AppNewCombo) ((ArrayList) m_components.get(col)).get(0);
					if (Cardtype.getSelectedIndex() == 1)
						return false;
					else
						return true;
				} else
					return getCellEnable(row);
			}
		};

		setTableModel();
		// Hidden rows are applied only after setTableModel has installed the new model.
		setTableRowHidden();
	}

	public void actionToolButton(String command)
	{
		actionPageToolButton(command);
	}

}

/*
 * Shows one column per received card record, with one component per row made from the record field
 * at that row's data position. Cell edits are written back into the same record through
 * setComponentValue, and getCellEnable decides per row whether a cell is editable.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P2217SVMi20iCard extends AppPage
{
	public P2217SVMi20iCard(AppPageInfo pgInfo)
	{
		super(pgInfo);
	}

	public void createPage()
	{
		if (m_recvData == null || m_recvData.size() <= 0)
			return;

		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";

		m_colTitle = new String[1][m_recvData.size()];
		for (int i = 0; i < m_colTitle[0].length; i++) {
			recvData = (ArrayList) m_recvData.get(i);

			// Cabinet 1 whose slot minus one is at or above getRealCabSlot(0) is titled C1-MP; any
			// other pair shows cabinet and slot, as in C2-S3.
			if (Integer.parseInt((String) recvData.get(0)) == 1 && (Integer.parseInt((String) recvData.get(1)) - 1) >= AppRunInfo.getRealCabSlot(0))
				m_colTitle[0][i] = "C" + (String) recvData.get(0) + "-MP";
			else
				m_colTitle[0][i] = "C" + (String) recvData.get(0) + "-S" + (String) recvData.get(1);

			compData = new ArrayList();
			for (int j = 0; j < m_rowTitle.length; j++) {
				// Each mapped position must exist in the record, since a short record here throws
				// IndexOutOfBoundsException.
				sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));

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

				recvData.set(pos, setComponentValue(row, aValue, (String) recvData.get(pos)));
				m_recvData.set(col, recvData);
			}

			public boolean isCellEditable(int row, int col)
			{
				return getCellEnable(row);
			}
		};

		setTableModel();

		// Row hiding runs after setTableModel so it acts on the model just installed.
		setTableRowHidden();
	}

	public void actionToolButton(String command)
	{
		actionPageToolButton(command);
	}
}

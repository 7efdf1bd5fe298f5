/*
 * Shows one column per received record, with each record's fields down the rows. The column header
 * comes from the record's first field, used as an index into m_printer. Both getValueAt and
 * setValueAt pick the component list and the record by column.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5602LANPrinter extends AppPage
{
	/**
	 * Header labels indexed by the number in field 0 of each record, so that field must be 0
	 * through 7.
	 */
	private String[] m_printer = {"SMDR", "UCD Report", "Traffic Report", "Alarm Report", "119 ANI/ALI", "Periodic UCD", "Hotel Report", "PMS"};

	public P5602LANPrinter(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}

	public void createPage()
	{
		if (m_recvData == null || m_recvData.size() <= 0)
			return;

		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";

		// The column count is rebuilt from the number of records before createTable builds the
		// model.
		m_colTitle = new String[1][m_recvData.size()];

		for (int i = 0; i < m_colTitle[0].length; i++)
		{
			recvData = (ArrayList)m_recvData.get(i);
			// e.g. a first field of "2" gives the header "Traffic Report".
			m_colTitle[0][i] = m_printer[Integer.parseInt((String)recvData.get(0))];

			compData = new ArrayList();

			for (int j = 0; j < m_rowTitle.length; j++)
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
				// m_components is indexed by column first, one list of row components per record.
				return ((ArrayList)m_components.get(col)).get(row);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				// An edit goes into the record of the edited column, at that row's data position.
				ArrayList recvData = (ArrayList)m_recvData.get(col);
				int pos = m_pageInfo.getDataPosition(row);

				recvData.set(pos, setComponentValue(row, aValue, (String)recvData.get(pos)));
                m_recvData.set(col, recvData);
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

/*
 * Builds a 16-row tone source table from the first received record, one component per row. Row i
 * takes its title from field i*3+2 via m_toneName and its editable value from index i*3+4. Rows
 * without a title are hidden after the model is set, and edits go back to the same index that
 * createPage read.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5702ToneSource extends AppPage
{
	/**
	 * Indexed by the number in field i*3+2 of each row, so that number must be 0 through 8.
	 */
	private String[] m_toneName = {"Busy Tone", "Dial Tone", "DND tone", "Transfer Tone",
								   "MSG Wait Dial Tone", "Error Tone", "Ringback Tone", "LCR/Enblock Tone", "Dial/Transfer Tone"};

	public P5702ToneSource(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}

	public void createPage()
	{
		if (m_recvData == null || m_recvData.size() <= 0)
			return;

		ArrayList recvData = (ArrayList)m_recvData.get(0);
		String sValue = "";

		m_rowTitle = new String[16][1];

		for (int i = 0; i < m_rowTitle.length; i++)
		{
			m_rowTitle[i][0] = "";

			// e.g. row 1 takes its name from field 5 and its value from index 7; an empty name
			// field leaves the title "".
			if (((String)recvData.get(i * 3 + 2)).equals("") == false)
				m_rowTitle[i][0] = m_toneName[Integer.parseInt((String)recvData.get(i * 3 + 2))];

			sValue = (String)recvData.get(m_pageInfo.getDataPosition(i * 3 + 4));
			m_components.add(i, createComponent(i * 3 + 4, sValue));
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
				int pos = m_pageInfo.getDataPosition(row * 3 + 4);

				// row*3+4 must match the index used in createPage so that an edit lands on the
				// field the row displays.
				recvData.set(pos, setComponentValue(row * 3 + 4, aValue, (String)recvData.get(pos)));
				m_recvData.set(0, recvData);
			}

			public boolean isCellEditable(int row, int col)
			{
				return true;
			}
		};

		setTableModel();

		// Rows with an empty header are hidden.
		for (int i = 0; i < m_model.getRowHdrRowCount(); i++)
		{
			if (((String)m_model.getRowHdrName(i, 0)).equals(""))
				m_table.setRowHidden(i);
		}
	}

	public void actionToolButton(String command)
	{
		actionPageToolButton(command);
	}
}

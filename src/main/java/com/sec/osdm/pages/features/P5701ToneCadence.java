/*
 * Builds a 20-row tone table from the first received record, where row i owns fields i*6 to i*6+5.
 * Field i*6 selects the row title from m_toneName, and the following fields feed the columns.
 * Edits are written back into the record, and rows 2 and 12 mirror each other both on screen and
 * in the record. Columns after the first lock when the row's first combo selects index 1, and rows
 * without a title are hidden.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5701ToneCadence extends AppPage
{
	/**
	 * Indexed by the tone number in each row's first field; entry 16 is empty, so a row with that
	 * number ends up hidden.
	 */
	private String[] m_toneName = {"Dial Tone", "Busy Tone", "Confirm Tone", "DND tone",
									   "No More Call Tone", "LCR Dial Tone", "Transfer Tone", "Conference Tone",
									   "Ringback Tone", "DID Ringback Tone", "Hold Tone", "MSG Wait Dial Tone",
									   "Camp-on Tone", "Ring over Page Tone", "Error Tone", "Barge-in Tone", "",
									   "CO Dial Tone", "CO Busy Tone", "CO Ringback Tone"};

	public P5701ToneCadence(AppPageInfo pageInfo)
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

		// The row titles are replaced by 20 rows built from the received data.
		m_rowTitle = new String[20][1];

		for (int i = 0; i < m_rowTitle.length; i++)
		{
			m_rowTitle[i][0] = "";

			// e.g. row 3 reads field 18, and "4" there gives "No More Call Tone". An empty field
			// leaves the title "", which hides the row.
			if (((String)recvData.get(i * 6)).equals("") == false)
				m_rowTitle[i][0] = m_toneName[Integer.parseInt((String)recvData.get(i * 6))];

			compData = new ArrayList();

			for (int j = 0; j < m_colTitle[0].length; j++)
			{
				// Column j of row i maps to index i*6+j+1, e.g. row 2 column 0 is index 13.
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(i * 6 + j + 1));
				compData.add(j, createComponent(i * 6 + j + 1, sValue));
			}

			m_components.add(i, compData);
		}

		createTable();
	}

	public void createTable()
	{
		// For country 13 or 22, row 13 is renamed only while its title is the "CO Ringback Tone"
		// text.
		if (m_rowTitle[13][0].equals(AppLang.getText("CO Ringback Tone")))
		{
			if (AppRunInfo.getCountry() == 13)
				m_rowTitle[13][0] = AppLang.getText("CO Congestion Tone");
			else if (AppRunInfo.getCountry() == 22)
				m_rowTitle[13][0] = AppLang.getText("CO NU Tone");
		}

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			public Object getValueAt(int row, int col)
			{
				return ((ArrayList)m_components.get(row)).get(col);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recvData = (ArrayList)m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(row * 6 + col + 1);

				recvData.set(pos, setComponentValue(row * 6 + col + 1, aValue, (String)recvData.get(pos)));

				// rows 2 and 12 are kept in sync with each other
				if (row == 2)
				{
					// Column 0 holds a combo and the other columns hold text. The partner row gets
					// the same index or the trimmed text, and the pane repaints to show it.
					if (col == 0)
						((AppNewCombo)getValueAt(12, col)).setSelectedIndex(((AppNewCombo)aValue).getSelectedIndex());
					else
						((AppNewText)getValueAt(12, col)).setText(((AppNewText)aValue).getText().trim());
					m_contentPane.repaint();

					// 72+col+1 is row 12's index for this column (12*6 = 72), so the same edit is
					// also stored in row 12's field.
					pos = m_pageInfo.getDataPosition(72 + col + 1);
					recvData.set(pos, setComponentValue(72 + col + 1, aValue, (String)recvData.get(pos)));
				}

				if (row == 12)
				{
					if (col == 0)
						((AppNewCombo)getValueAt(2, col)).setSelectedIndex(((AppNewCombo)aValue).getSelectedIndex());
					else
						((AppNewText)getValueAt(2, col)).setText(((AppNewText)aValue).getText().trim());
					m_contentPane.repaint();

					// 12+col+1 is row 2's index for this column (2*6 = 12), mirroring an edit of
					// row 12 into row 2's field.
					pos = m_pageInfo.getDataPosition(12 + col + 1);
					recvData.set(pos, setComponentValue(12 + col + 1, aValue, (String)recvData.get(pos)));
				}

				m_recvData.set(0, recvData);
			}

			public boolean isCellEditable(int row, int col)
			{
				// Columns after the first are read-only while the row's column-0 combo has index 1
				// selected.
				if (col != 0)
				{
					AppNewCombo comp = (AppNewCombo)((ArrayList)m_components.get(row)).get(0);
					if (comp.getSelectedIndex() == 1)
						return false;
				}

				return true;
			}
		};

		setTableModel();

		// Rows whose header is empty, because their name field was empty, are hidden.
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

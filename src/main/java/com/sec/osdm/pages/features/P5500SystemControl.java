/*
 * Builds an editable table from the first received record: ten priority rows, each a combo box of
 * "value:label" choices, followed by ordinary rows. createPage fills m_components and m_tempData
 * with one entry per row. The table model records each edit as a string in m_tempData and sets
 * m_bIsChanged. On Save, actionToolButton turns those strings back into record fields before
 * handing the command to the base page. createPage must therefore run before any edit or Save.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5500SystemControl extends AppPage
{
	/**
	 * Current value string for each table row, in the same order as m_components. Rows 0-9 hold
	 * labels such as "C1-S4", "SELF" or "M-BRM"; later rows hold component values.
	 */
	private ArrayList m_tempData = new ArrayList();

	private String[]	m_priority	= null;
	/**
	 * Tail of the choice list, appended after any slot entries. It is replaced by the BRM entries
	 * on system 19 with run version 295 or above, and the change stays in the field for later
	 * reloads.
	 */
	private String m_items = "65535:SELF";

	public P5500SystemControl(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}

	public void createPage()
	{
		m_tempData.clear();	// a reload builds the list again
		if (m_recvData == null || m_recvData.size() <= 0)
			return;

		ArrayList recvData = (ArrayList)m_recvData.get(0);
		String sValue = "";

		// Slot choices for every real cabinet are listed only when the system is not 19; system 19
		// gets only the m_items entries.
		if (AppRunInfo.getSystem() != 19)
		{
			for (int i = 0; i < AppRunInfo.getRealCabinet(); i++)
			{
				for (int j = 0; j < AppRunInfo.getRealCabSlot(i); j++) {

					// Builds "value:label" entries with a 1-based label, e.g. i=0, j=3 gives
					// "3:C1-S4". The low four bits of i form the high part of the value, above
					// the slot bits.
					sValue += ( ( ( i & 0xF ) << 8 ) + ( j & 0xF) ) + ":C" + (i + 1) + "-S" + (j + 1) + ",";
				}
			}
		}
		else
		{
			if (AppRunInfo.getRunVersion() >= 295)
				m_items = "3584:M-BRM,3585:S-BRM,65535:SELF";
		}


		sValue += m_items;
		// The same array of "value:label" strings feeds each of the ten priority combos.
		m_priority = sValue.split(",");

		// each priority entry is a (cabinet, slot) pair in the received data
		for (int i = 0, j = 0; i < 10; i++, j += 2)
		{
			// An empty or "255" cabinet shows as SELF, and cabinet 15 with slot 1 or 2 shows as
			// M-BRM or S-BRM. Any other pair becomes a label, e.g. "2","5" gives "C2-S5".
			if (((String)recvData.get(j)).equals("") || ((String)recvData.get(j)).equals("255"))
				sValue = "SELF";
			else if (((String)recvData.get(j)).equals("15") && ((String)recvData.get(j+1)).equals("1"))
				sValue = "M-BRM";
			else if (((String)recvData.get(j)).equals("15") && ((String)recvData.get(j+1)).equals("2"))
				sValue = "S-BRM";
			else
				sValue = "C" + (String)recvData.get(j) + "-S" + (String)recvData.get(j+1);

			m_newCombo = new AppNewCombo(m_priority);
			m_newCombo.setSelectedItemValue(sValue);
			m_components.add(i, m_newCombo);
			m_tempData.add(i, sValue);
		}

		for (int i = 10; i < m_rowTitle.length; i++)
		{
			// Later rows read their field at the page info's data position for that row.
			sValue = (String)recvData.get(m_pageInfo.getDataPosition(i));
			m_components.add(i, createComponent(i, sValue));
			m_tempData.add(i, sValue);
		}

		createTable();
	}

	public void createTable()
	{
		// For countries 18, 8 and 13, row 13 gets the shorter title only while it still holds the
		// original text, so calling this again changes nothing.
		if ((AppRunInfo.getCountry() == 18 ||
			 AppRunInfo.getCountry() == 8 ||
			 AppRunInfo.getCountry() == 13) &&
			 m_rowTitle[13][0].equals(AppLang.getText("16MWSLI Message Waiting Lamp Cadence")))
			m_rowTitle[13][0] = AppLang.getText("Message Waiting Lamp Cadence");

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			public Object getValueAt(int row, int col)
			{
				return m_components.get(row);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				// Combo rows take the selected item value; other rows go through setComponentValue
				// with the previous string.
				String preValue = (String)m_tempData.get(row), curValue = "";

				if (row < 10)
					curValue = ((AppNewCombo)aValue).getSelectedItemValue();
				else
					curValue = setComponentValue(row, aValue, preValue);
				m_tempData.set(row, curValue);

				// The flag is only ever turned on here, so undoing an edit still leaves the page
				// marked changed.
				if (m_bIsChanged == false && preValue.equals(curValue) == false)
					m_bIsChanged = true;
			}

			public boolean isCellEditable(int row, int col)
			{
				return true;
			}
		};

		setTableModel();
		setTableRowHidden();

		// Row 10 is hidden in addition to whatever setTableRowHidden hides.
		m_table.setRowHidden(10);
	}

	public void actionToolButton(String command)
	{
		String[] strTemp = (String[])null;

		if (command.equals("Save"))
		{
			ArrayList recvData = (ArrayList)m_recvData.get(0);

			for (int i = 0; i < m_tempData.size(); i++)
			{
				// Priority row i fills fields 2i and 2i+1, i.e. 0-19. Every later row i goes to
				// field i+10, so row 10 lands at field 20, just after the pairs.
				if (i < 10)
				{
					// Labels map back to the pairs read in createPage: SELF to 255/255, M-BRM to
					// 15/1, S-BRM to 15/2.
					if (((String)m_tempData.get(i)).toUpperCase().equals("SELF"))
					{
						recvData.set(i * 2, "255");
						recvData.set(i * 2 + 1, "255");
					}
					else if (((String)m_tempData.get(i)).toUpperCase().equals("M-BRM"))
					{
						recvData.set(i * 2, "15");
						recvData.set(i * 2 + 1, "1");
					}
					else if (((String)m_tempData.get(i)).toUpperCase().equals("S-BRM"))
					{
						recvData.set(i * 2, "15");
						recvData.set(i * 2 + 1, "2");
					}
					else
					{
						// A label like "C2-S5" splits at "-" and each part drops its leading
						// letter, giving "2" and "5".
						strTemp = ((String)m_tempData.get(i)).split("-");
						recvData.set(i * 2, strTemp[0].substring(1, strTemp[0].length()));
						recvData.set(i * 2 + 1, strTemp[1].substring(1, strTemp[1].length()));
					}
				}
				else
					recvData.set(i + 10, m_tempData.get(i));
			}

			// The updated record becomes the only element of m_recvData before the base page
			// handles the command.
			m_recvData.clear();
			m_recvData.add(0, recvData);
		}

		actionPageToolButton(command);
	}
}

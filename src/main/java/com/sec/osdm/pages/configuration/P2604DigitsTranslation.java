/*
 * Shows the received rows as a table of components, with one rule linking two columns. Each row's
 * first field is its title, and each visible column is built from the field at its data position.
 * createTable then wraps the shared lists in a model. Edits go straight into m_recvData at the
 * same row index, and no rows are hidden.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P2604DigitsTranslation extends AppPage
{

	public P2604DigitsTranslation(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}

	@Override
	public void createPage()
	{
		if (m_recvData == null || m_recvData.size() <= 0)
			return;
		
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";

		m_rowTitle = new String[m_recvData.size()][1];

		for (int i=0; i<m_recvData.size(); i++)
		{
			recvData = (ArrayList)m_recvData.get(i);
			m_rowTitle[i][0] = (String)recvData.get(0);
			compData = new ArrayList();
			
			for (int j=0; j<m_colTitle[0].length; j++)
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
			public Object getValueAt(int rowIndex, int colIndex)
			{
				return ((ArrayList)m_components.get(rowIndex)).get(colIndex);
			}
			
			public void setValueAt(Object aValue, int rowIndex, int vColIndex)
			{
				// Row i of the table is row i of m_recvData, so edits follow received order with
				// no title lookup.
				ArrayList recvData = (ArrayList)m_recvData.get(rowIndex);
				int pos= m_pageInfo.getDataPosition(vColIndex);

				recvData.set(pos, setComponentValue(vColIndex, aValue, (String)recvData.get(pos)));
				m_recvData.set(rowIndex, recvData);
			}
			
			public boolean isCellEditable(int rowIndex, int vColIndex)
			{
				// Column 1 is locked while the column-0 component, expected to be an AppNewCombo,
				// has index 0 or 1 selected; selecting index 2 unlocks it, and every other cell is
				// editable.
				if(vColIndex == 1){
					ArrayList compData = (ArrayList)m_components.get(rowIndex);
					int sel = ((AppNewCombo)compData.get(0)).getSelectedIndex();
					if(sel == 0 || sel == 1){
						return false;
					}
				}
				return true;
			}
		};
		
		setTableModel();
		setTableColHidden();
	}

	public void actionToolButton(String sAction)
	{
		actionPageToolButton(sAction);
	}
	
}

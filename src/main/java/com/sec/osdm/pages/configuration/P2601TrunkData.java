/*
 * Builds an editable table from the received rows and copes with rows shorter than the column
 * layout. Field 0 of each row is its title. Each visible column gets a component from the field at
 * its data position, or from "" when that position lies past the end of the row. The model in
 * createTable reads those components and writes edits into the row looked up in convData by title.
 * Rows with an empty title are hidden.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P2601TrunkData extends AppPage
{

	public P2601TrunkData(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}

	@Override
	public void createPage()
	{
		if (m_recvData == null || m_recvData.size() <= 0)
			return;
		
		convData = AppFunctions.receiveDataToSort(m_recvData, 0);	//수신된 ArrayList값을 변환처리
		m_curSort = false;
		
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";

		m_components.clear();
				
		m_rowTitle = new String[m_recvData.size()][1];

		for (int i=0; i<m_recvData.size(); i++)
		{
			recvData = (ArrayList)m_recvData.get(i);
			m_rowTitle[i][0] = (String)recvData.get(0);
			compData = new ArrayList();
			
			for (int j=0; j<m_colTitle[0].length; j++)
			{
                // A row of 5 fields with a data position of 8 falls to the else branch and shows
                // "".
                if(m_pageInfo.getDataPosition(j) < recvData.size())
                    sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
                else
                    sValue ="";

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
				ArrayList recvData = (ArrayList)convData.get(m_rowTitle[rowIndex][0]);
				int pos= m_pageInfo.getDataPosition(vColIndex);
				// A short row was shown with "" for missing fields; extend it the same way.
				while (recvData.size() <= pos)
					recvData.add("");

				// setComponentValue receives the column, the new value and the field's current
				// text, and its result becomes the stored field.
				recvData.set(pos, setComponentValue(vColIndex, aValue, (String)recvData.get(pos)));
			}
			
			public boolean isCellEditable(int rowIndex, int vColIndex)
			{
				return getCellEnable(vColIndex);
			}
		};
		
		setTableModel();
		setTableColHidden();

		for (int i=0;i<m_rowTitle.length;i++)
		{
			if(m_rowTitle[i][0].equals("")){
				m_table.setRowHidden(i);
			}
		}
	}

	public void actionToolButton(String sAction)
	{
		actionPageToolButton(sAction);
	}
	
}

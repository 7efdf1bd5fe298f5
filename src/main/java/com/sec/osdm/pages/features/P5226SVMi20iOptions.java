/*
 * Presents the first received record as a vertical table, one row per data position mapped by the
 * page info, and writes edits back into that record. createPage builds the cell components from
 * the record and then calls createTable, whose model reads those components and stores edited
 * values in m_recvData.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5226SVMi20iOptions extends AppPage
{
	public P5226SVMi20iOptions(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}


	/**
	 * Create components for the page
	 */
	public void createPage()
	{
		if (m_recvData!=null && m_recvData.size()>0)
		{
			ArrayList	recvData=(ArrayList)m_recvData.get(0);
			ArrayList	compData=null;
			String	sValue="";

			for (int i=0; i<m_rowTitle.length; i++)
			{
				compData=new ArrayList();

				for (int j=0; j<m_colTitle[0].length; j++)
				{
					// A position past the record's end yields an empty value rather than an index
					// error, so a short record still fills every row.
					if(m_pageInfo.getDataPosition(i)<recvData.size())
						sValue=(String)recvData.get(m_pageInfo.getDataPosition(i));
					else
						sValue="";

					compData.add(j, createComponent(i, sValue));
				}

				m_components.add(i, compData);
			}

			createTable();
		}
	}


	/**
	 * Create table
	 */
	public void createTable()
	{
		m_model=new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			public Object getValueAt(int row, int col)
			{
				return ((ArrayList)m_components.get(row)).get(col);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList	recvData=(ArrayList)m_recvData.get(col);
				int pos=m_pageInfo.getDataPosition(row);
				while (recvData.size()<=pos) recvData.add("");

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


	/*************************************************************************************************
	* 		INTERNAL IMPLEMENTATION
	*************************************************************************************************/
	/**
	 * Button action handling
	 */
	public void actionToolButton(String command)
	{
		actionPageToolButton(command);
	}
}

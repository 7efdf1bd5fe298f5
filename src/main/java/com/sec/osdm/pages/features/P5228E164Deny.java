/*
 * Lists the received records as numbered rows, one column per data position mapped by the page
 * info. createPage stores an entry count read from the response header, then setComponents clears
 * and refills the components and row titles and calls createTable, whose model shows those
 * components and writes each edit back into the record of its row.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5228E164Deny extends AppPage
{

	public P5228E164Deny(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}


	/**
	 * Create components for the page
	 */
	public void createPage()
	{
		m_maxEntry=AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);

		setComponents();
	}


	private void setComponents()
	{
		ArrayList	recvData=new ArrayList();
		ArrayList	compData=null;
		String	sValue="";

		m_components.clear();
		// Row count follows m_recvData, so an empty reply yields an empty table.
		m_rowTitle=new String[m_recvData.size()][1];

		for (int i=0; i<m_recvData.size(); i++)
		{
			// Titles are one-based, so record 0 is shown as row 1.
			m_rowTitle[i][0]=(i+1)+"";
			recvData=(ArrayList)m_recvData.get(i);
			compData=new ArrayList();

			for (int j=0; j<m_colTitle[0].length; j++)
			{
				sValue=(String)recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}

			m_components.add(i, compData);
		}

		createTable();
	}


	/**
	 * Create table
	 */
	public void createTable()
	{
		// Removing the old table before building a new one means a rebuild leaves only the new
		// table in the content pane.
		if (m_table!=null)
		{
			m_contentPane.remove(m_table);
			m_model=null;
			m_table=null;
		}

		m_model=new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			public Object getValueAt(int row, int col)
			{
				return ((ArrayList)m_components.get(row)).get(col);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList	recvData=(ArrayList)m_recvData.get(row);
				int pos=m_pageInfo.getDataPosition(col);

				recvData.set(pos, setComponentValue(col, aValue, (String)recvData.get(pos)));
				m_recvData.set(row, recvData);
			}

			public boolean isCellEditable(int row, int col)
			{
				return getCellEnable(col);
			}
		};

		setTableModel();
		setTableColHidden();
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

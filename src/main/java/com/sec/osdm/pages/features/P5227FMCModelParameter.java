/*
 * Builds a table with one row per received record, titled by the record's first field, and one
 * column per data position mapped by the page info. createPage stores an entry count read from the
 * response header, then setComponents rebuilds the components and row titles from m_recvData and
 * calls createTable, whose model reads those components and writes edited values back into the
 * record for that row.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5227FMCModelParameter extends AppPage
{
	public P5227FMCModelParameter(AppPageInfo pageInfo)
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
		m_rowTitle=new String[m_recvData.size()][1];

		for (int i=0; i<m_rowTitle.length; i++)
		{
			recvData=(ArrayList)m_recvData.get(i);
			m_rowTitle[i][0]=(String)recvData.get(0);
			compData=new ArrayList();

			for (int j=0; j<m_colTitle[0].length; j++)
			{

				// Neither this read nor setValueAt pads the record, so each record must already
				// reach every mapped position.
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
		// Drops the previous table from the content pane so a rebuild leaves only the new one
		// there.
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
				// The first column of the first row stays locked whatever getCellEnable reports.
				if (row==0 && col==0)		return false;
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

package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

/**
 * One row per received record; the row title is field 0 of that record.
 */
public class P5224LoginProfile extends AppPage
{
	/**
	 * Constructor for plug-in page
	 * <ul>
	 * 	<li> Create components </li>
	 * 	<li> Create table for the page </li>
	 * </ul>
	 */
	public P5224LoginProfile(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}


	/**
	 * Create components for the page
	 * <ul>
	 * 	<li> Create components (AppCombo, AppButton, AppButton, ...)</li>
	 * 	<li> Create table for the page </li>
	 * </ul>
	 */
	public void createPage()
	{
		if (m_recvData!=null && m_recvData.size()>0)
		{
			// convData is keyed by the row title, and setValueAt finds records through it rather
			// than by row index.
			convData=AppFunctions.receiveDataToSort(m_recvData, 0);
			m_curSort=false;

			ArrayList	recvData=new ArrayList();
			ArrayList	compData=null;
			String	sValue="";

			m_components.clear();
			// Row titles are rebuilt from the received data, which replaces the configured titles.
			m_rowTitle=new String[m_recvData.size()][1];

			for (int i=0; i<m_recvData.size(); i++)
			{
				recvData=(ArrayList)m_recvData.get(i);
				m_rowTitle[i][0]=(String)recvData.get(0);
				compData=new ArrayList();

				for (int j=0; j<m_colTitle[0].length; j++)
				{

					// Columns beyond the end of a record show an empty string instead of throwing.
					if(m_pageInfo.getDataPosition(j)<recvData.size())
						sValue=(String)recvData.get(m_pageInfo.getDataPosition(j));
					else
						sValue = "";


					compData.add(j, createComponent(j, sValue));
				}

				m_components.add(i, compData);
			}

			createTable();
		}
	}


	/**
	 * Create table of the page
	 * <ul>
	 * 	<li> To use AppTableModel's abstract() is mandatory to support common modification</li>
	 * 	<li> Add created table to the content pane </li>
	 * </ul>
	 */
	public void createTable()
	{
		// On a rebuild the old table is taken out of the content pane before the new one is added.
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
				// Looks up the record by row title, so two rows with the same title edit the same
				// record.
				ArrayList	recvData=(ArrayList)convData.get(m_rowTitle[row][0]);
				int pos=m_pageInfo.getDataPosition(col);
				while (recvData.size()<=pos)
					recvData.add("");

				recvData.set(pos, setComponentValue(col, aValue, (String)recvData.get(pos)));
			}

			public boolean isCellEditable(int row, int col)
			{
				return getCellEnable(col);
			}
		};

		setTableModel();
		setTableColHidden();

		for (int i=0; i<m_rowTitle.length; i++)
		{
			// Rows whose title is empty are hidden.
			if (m_rowTitle[i][0].equals(""))
			{
				m_table.setRowHidden(i);
			}
		}
	}


	/*************************************************************************************************
	* 		INTERNAL IMPLEMENTATION
	*************************************************************************************************/
	/**
	 * Actions for the page
	 * <ul>
	 * 	<li> All tool bar buttons for the page will be handled here </li>
	 * </ul>
	 */
	public void actionToolButton(String command)
	{
		actionPageToolButton(command);
	}
}

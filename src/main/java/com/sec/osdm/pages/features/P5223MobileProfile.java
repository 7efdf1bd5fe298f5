package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

/**
 * Single-record page: each row shows one field of the first record, in a single column.
 */
public class P5223MobileProfile extends AppPage
{
	/**
	 * Constructor for plug-in page
	 * <ul>
	 * 	<li> Create components </li>
	 * 	<li> Create table for the page </li>
	 * </ul>
	 */
	public P5223MobileProfile(AppPageInfo pageInfo)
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
			ArrayList	recvData=(ArrayList)m_recvData.get(0);
			String	sValue="";

			for (int i=0; i<m_rowTitle.length; i++)
			{				
				// Positions beyond the end of the record give an empty string, so a short record
				// does not throw.
				if(m_pageInfo.getDataPosition(i)<recvData.size())
					sValue=(String)recvData.get(m_pageInfo.getDataPosition(i));
				else
					sValue="";
					
				
				m_components.add(i, createComponent(i, sValue));			
				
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
		m_model=new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			public Object getValueAt(int row, int col)
			{
				// The column is ignored because each row holds exactly one component.
				return m_components.get(row);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList	recvData=(ArrayList)m_recvData.get(0);
				int pos=m_pageInfo.getDataPosition(row);
				while (recvData.size()<=pos)
					recvData.add("");

				recvData.set(pos, setComponentValue(row, aValue, (String)recvData.get(pos)));
				m_recvData.set(0, recvData);
			}

			public boolean isCellEditable(int row, int col)
			{
				return getCellEnable(row);
			}
		};

		setTableModel();
		// Rows are hidden after setTableModel, so the hide runs on the table that call just
		// created.
		setTableRowHidden();
	}


	/******************************************************************************************************
	*                          INTERNAL IMPLEMENTATION                                             *
	*******************************************************************************************************/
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

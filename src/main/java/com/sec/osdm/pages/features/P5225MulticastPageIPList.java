package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

/**
 * Row count comes from the response header, not from the size of m_recvData.
 */
public class P5225MulticastPageIPList extends AppPage
{
	/**
	 * Constructor for plug-in page
	 * <ul>
	 * 	<li> Create components </li>
	 * 	<li> Create table for the page </li>
	 * </ul>
	 */
	public P5225MulticastPageIPList(AppPageInfo pageInfo)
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
		ArrayList	recvData=new ArrayList();

		// Reads a short at byte offset 12 of the last response header as the entry count.
		m_maxEntry=AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);
		// m_recvData must hold at least m_maxEntry records, or get(i) throws.
		m_rowTitle=new String[m_maxEntry][1];

		for (int i=0; i<m_rowTitle.length; i++)
		{
			// Row titles are 1-based: row 0 is shown as "1".
			m_rowTitle[i][0]=(i+1)+"";
			recvData=(ArrayList)m_recvData.get(i);
			// Always reads field 2 and always builds the component with definition 0.
			m_components.add(i, createComponent(0, (String)recvData.get(2)));
		}

		createTable();
	}


	/**
	 * Create table for the page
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
				// One component per row; the column argument is not used.
				return m_components.get(row);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList	recvData=(ArrayList)m_recvData.get(row);
				// The position comes from the column index while createPage always read field 2,
				// so the two agree only where column 0 maps to field 2.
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

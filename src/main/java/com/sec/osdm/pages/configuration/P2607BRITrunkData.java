/*
 * Shows the received records transposed: each record is one column titled by its first field, and
 * each row holds a component for the field mapped to that row. An edit is written back into the
 * record. Whether a cell can be edited depends on the record's second field. A change in row 0
 * refreshes the table and reapplies row hiding.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P2607BRITrunkData extends AppPage {
	public P2607BRITrunkData(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}
	
	public void createPage()
	{
		if (m_recvData == null) return;
		if (m_recvData.size() <= 0) return;
		
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";
		
		// Column titles are rebuilt from the data, so there is one column per record; the row
		// titles come from the page setup.
		m_colTitle = new String[1][m_recvData.size()];
		for(int i=0; i<m_recvData.size(); i++)
		{
			recvData = (ArrayList) m_recvData.get(i);
			m_colTitle[0][i] = (String) recvData.get(0);
			compData = new ArrayList();
			for(int j=0; j<m_rowTitle.length; j++)
			{
				sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}
		createTable();
	}
	
	public void createTable()
	{
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner){
			public Object getValueAt(int row, int col)
			{
				// Components are stored per record, so the outer index is the column and the inner
				// index is the row.
				return ((ArrayList)m_components.get(col)).get(row);
			}
			
			public void setValueAt(Object aValue, int row, int col)
      {
				ArrayList recvData = (ArrayList) m_recvData.get(col);
				int pos = m_pageInfo.getDataPosition(row);
				recvData.set(pos, setComponentValue(row, aValue, (String) recvData.get(pos)));
				m_recvData.set(col, recvData);
				// A change in row 0 may alter which rows apply, so the table is refreshed and the
				// hidden rows are set again.
				if(row == 0)
				{
					m_table.tableChanged(null);
					setTableRowHidden();
				}
			}
			
			public boolean isCellEditable(int row, int col)
		  {
				boolean bRet = false;
				ArrayList recvData = (ArrayList) m_recvData.get(col);
				// The record's second field is parsed as an integer, and non-numeric text throws.
				// A value of 0 allows edits only in rows 0, 2 and 18; any other value allows every
				// row except row 2.
				int nVal = Integer.parseInt((String) recvData.get(1));
				if(nVal == 0)
				{
					if(row == 0 || row == 2 || row == 18) bRet = true;
					else bRet = false;
				}
				else
				{
					if(row == 2) bRet = false;
					else bRet = true;
				}
				return bRet;
			}
		};
		setTableModel();
		setTableRowHidden();
	}
	
	public void actionToolButton(String command)
	{
		actionPageToolButton(command);
	}
}

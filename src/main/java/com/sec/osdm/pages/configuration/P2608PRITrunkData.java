/*
 * Shows the received records transposed: one record per column, titled by its first field, and one
 * row per mapped field, each cell holding a component built from that field's value. An edit is
 * written back into its record at the field position mapped to the row. getCellEnable(row) decides
 * whether each row is editable.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P2608PRITrunkData extends AppPage {
	public P2608PRITrunkData(AppPageInfo pageInfo)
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
				// The outer list is the record (column) and the inner list is the row, matching
				// the order that createPage builds.
				return ((ArrayList)m_components.get(col)).get(row);
			}
			
			public void setValueAt(Object aValue, int row, int col)
      {
				ArrayList recvData = (ArrayList) m_recvData.get(col);
				int pos = m_pageInfo.getDataPosition(row);
				// setComponentValue receives the old field text, and its result replaces that
				// field, so m_recvData holds the edited value.
				recvData.set(pos, setComponentValue(row, aValue, (String) recvData.get(pos)));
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
	
	public void actionToolButton(String command)
	{
		actionPageToolButton(command);
	}
}

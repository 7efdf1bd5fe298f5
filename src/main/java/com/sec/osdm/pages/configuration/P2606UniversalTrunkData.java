/*
 * Builds an editable table in which each received record becomes one row. The record's first field
 * becomes the row title, and each column's cell holds a component made from the field that the
 * page info maps to that column. Edits go back into the same record at the mapped position, and
 * getCellEnable decides, column by column, whether a cell is editable.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P2606UniversalTrunkData extends AppPage {
	public P2606UniversalTrunkData(AppPageInfo pageInfo)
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
		m_rowTitle = new String[m_recvData.size()][1];
		for(int i=0; i<m_recvData.size(); i++)
		{
			recvData = (ArrayList) m_recvData.get(i);
			m_rowTitle[i][0] = (String) recvData.get(0);
			compData = new ArrayList();
			for(int j=0; j<m_colTitle[0].length; j++)
			{
				// Column j reads the field at getDataPosition(j), so the order of fields in a
				// record need not match the column order.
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
				// Rows index m_components here and m_recvData in setValueAt, so both lists must
				// keep the same record order.
				return ((ArrayList)m_components.get(row)).get(col);
			}
			
			public void setValueAt(Object aValue, int row, int col)
      {
				ArrayList recvData = (ArrayList) m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				recvData.set(pos, setComponentValue(col, aValue, (String) recvData.get(pos)));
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
	
	public void actionToolButton(String command)
	{
		actionPageToolButton(command);
	}
}

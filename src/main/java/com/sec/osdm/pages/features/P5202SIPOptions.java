/*
 * Shows the first received entry as a one-column table of options. Each row's component is built
 * from the field that getDataPosition gives for that row. Edits are converted back by
 * setComponentValue into that same field of the entry. getCellEnable rules per row whether a cell
 * is editable, and setTableRowHidden applies the row hiding after the model is installed.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5202SIPOptions extends AppPage {

	public P5202SIPOptions(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	/**
	 * @ Function Name	: createPage
	 * @ Description	: Create Page
	 */
	public void createPage() {
		if (m_recvData == null || m_recvData.size() <= 0) { return; }
		ArrayList recvData = (ArrayList)m_recvData.get(0);
		ArrayList compData = null;
		// m_rowTitle must already be filled, because its length sets how many option rows are
		// built.
		for (int i=0; i<m_rowTitle.length; i++) {
			compData = new ArrayList();
			compData.add(0, createComponent(i, (String)recvData.get(m_pageInfo.getDataPosition(i))));
			m_components.add(i, compData);
		}
		createTable();
	}
	
	/**
	 * @ Function Name	: createTable
	 * @ Description	: Create Table
	 */
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(row)).get(col);
			}
			public void setValueAt(Object value, int row, int col) {
				// In this layout col is 0, so writes go to the first entry.
				ArrayList recvData = (ArrayList)m_recvData.get(col);									
				int pos = m_pageInfo.getDataPosition(row);				
				recvData.set(pos, setComponentValue(row, value, (String)recvData.get(pos)));
				m_recvData.set(col, recvData);
			}
			public boolean isCellEditable(int row, int col) {
				// Each row's own enable rule decides whether its cell is editable.
				return getCellEnable(row);
			}
		};
		setTableModel();
		setTableRowHidden();
	}
		
	/**
	 * @ Function Name	: actionToolButton
	 * @ Description	: Action Tool Buttons
	*/
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}

}	//end class

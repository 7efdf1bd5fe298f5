/*
 * Shows one table row per received record, titled by field 2 of that record, with one component
 * per column built from the page info's data positions. Edits are written back into the record at
 * the same row index. After the model is set, rows that belong to other tenants are hidden.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

/**
 * Page for Table UI using information
 */
public class P5B03ItemCost extends AppPage {
	
	/**
	 * Constructor
	 * @param pageInfo Page Information
	 */
	public P5B03ItemCost(AppPageInfo pageInfo) {
		super(pageInfo);
	}
	
	/**
	 * Create Page using information
	 */
	public void createPage() {
		
		if (m_recvData == null || m_recvData.size() <= 0) {
			return;
		}

		ArrayList recvData	= new ArrayList();
		ArrayList compData	= null;
		String sValue		= "";
		
		m_rowTitle = new String[m_recvData.size()][1];

		for (int i=0; i < m_recvData.size(); i++) {
			recvData = (ArrayList)m_recvData.get(i);
			m_rowTitle[i][0] = (String)recvData.get(2);
			compData = new ArrayList();
			for (int j=0; j < m_colTitle[0].length; j++) {
				sValue  = (String)recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}
		
		createTable();
	}
	
	/**
	 * Create Page Components using information
	 */
	public void createTable() {

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return  ((ArrayList)m_components.get(row)).get(col);
			}

			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList)m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				recvData.set(pos, setComponentValue(col, aValue, (String)recvData.get(pos)));
				m_recvData.set(row, recvData);
			}			
			
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);						
			}
		};
	
		// Set Table Model
		setTableModel();

		// Field 0 holds a 1-based tenant number, so "2" becomes 1, and that row stays visible only
		// when the current tenant number is 1. Rows are hidden, not removed, so row indices still
		// match m_recvData.
		for (int i = 0; i < m_model.getRowHdrRowCount(); i++) {
			ArrayList data = (ArrayList) m_recvData.get(i);
			// parseInt throws if field 0 is not a whole number.
			int tenant = Integer.parseInt((String)data.get(0)) - 1;
			if (AppRunInfo.getTenantNo() != tenant) {
				m_table.setRowHidden(i);
			}
		}
	}

	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
}

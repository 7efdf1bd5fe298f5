/*
 * Builds an editable grid with one row per received record, each row titled by the record's first
 * field and each column holding a component made from the field that m_pageInfo maps to that
 * column index. createPage fills m_components and the row titles, then createTable wraps them in
 * an AppTableModel whose edits are stored into the record that convData returns for the row's
 * title.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5902SVMiAutoRecord extends AppPage {

	public P5902SVMiAutoRecord(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {
		if(m_recvData != null && m_recvData.size() > 0) {
			// convData is filled before the table exists because setValueAt looks records up in it
			// by row title, and m_components is cleared so a rebuild starts again at row 0.
			convData = AppFunctions.receiveDataToSort(m_recvData, 0);
			m_curSort = false;
			ArrayList recvData = new ArrayList();
			ArrayList compData = null;
			String sValue = "";
			
			m_components.clear();
			m_rowTitle = new String[m_recvData.size()][1];
			
			for(int i=0; i<m_recvData.size(); i++) {
				recvData = (ArrayList)m_recvData.get(i);
				m_rowTitle[i][0] = (String)recvData.get(0);
				compData = new ArrayList();
				
				for(int j=0; j<m_colTitle[0].length; j++) {
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
					compData.add(j, createComponent(j, sValue));
				}
				m_components.add(i, compData);
			}
			
			createTable();
		}
	}
	
	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner){
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(row)).get(col);
			}

			public void setValueAt(Object aValue, int row, int col) {
				// Finds the record by this row's title in convData rather than by row index, then
				// stores the converted value at the field mapped to this column.
				ArrayList recvData = (ArrayList)convData.get(m_rowTitle[row][0]);
				int pos = m_pageInfo.getDataPosition(col);
				recvData.set(pos,setComponentValue(col, aValue, (String)recvData.get(pos)));
			}

			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};
		
		setTableModel();
		setTableColHidden();
		// Rows whose title field is empty are hidden once the model is in place.
		for(int i = 0; i < m_rowTitle.length; i++) {
			if(m_rowTitle[i][0].equals("")) {
				m_table.setRowHidden(i);
			}
		}
	}

	@Override
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
}

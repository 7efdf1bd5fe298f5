/*
 * Builds an editable table with one row per received record, in received order and without
 * sorting. Edits are written straight into m_recvData at the row's index. Whether columns 2 and 3
 * can be edited depends on the current values in columns 0 and 2 of the same row.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P2704SIPApplication extends AppPage {

	public P2704SIPApplication(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() { 
		if (m_recvData == null || m_recvData.size() <= 0) return;
		
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";
		
		m_rowTitle = new String[m_recvData.size()][1];
		for (int i = 0; i < m_recvData.size(); i++) {
			recvData = (ArrayList)m_recvData.get(i);
			
			m_rowTitle[i][0] = (String)recvData.get(0);
			
			compData = new ArrayList();
			for (int j = 0; j < m_colTitle[0].length; j++) {
				// Every mapped position must exist in each record; a shorter record makes get
				// throw IndexOutOfBoundsException.
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			
			m_components.add(i, compData);
		}

		createTable();
	}

	public void createTable() { 
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(row)).get(col);
			}

			public void setValueAt(Object aValue, int row, int col) {
				// Changes the data
				ArrayList recvData = (ArrayList)m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				recvData.set(pos, setComponentValue(col, aValue, (String)recvData.get(pos)));
				m_recvData.set(row, recvData);
			}

			public boolean isCellEditable(int row, int col) {
				ArrayList compData = (ArrayList)m_components.get(row);			
				// Column 2 locks when the column-0 combo's selected value is 2. Column 3 locks in
				// that case too, or whenever column 2 holds any text, so filling column 2 disables
				// column 3.
				if (col == 2) {
					if(((AppNewCombo)compData.get(0)).getSelectedValue() == 2) {
						return false;
					}
				} else if(col == 3) {
					if(!((AppNewText)compData.get(2)).getText().equals("") || ((AppNewCombo)compData.get(0)).getSelectedValue() == 2) {
						return false;
					}
				}
				return true;
			}
		};
		
		setTableModel();
		setTableColHidden();
	}
	
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}

}

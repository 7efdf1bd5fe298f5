/*
 * Shows the first received record as a table with one component per row, where row i reads and
 * writes the field at data position i. Whether a row is editable comes from getCellEnable. Row
 * hiding is applied after the model is installed.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5D04LargeLCDIdleDisplay extends AppPage {
	public P5D04LargeLCDIdleDisplay(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() {
		if(m_recvData == null || m_recvData.size() <= 0) {
			return;
		}
		
		ArrayList recvData = (ArrayList)m_recvData.get(0);

		String sValue = "";
		for(int i=0; i<m_rowTitle.length ; i++ ) {
			// There is no range guard here, so a data position past the end of the record throws
			// instead of giving an empty value.
			sValue = (String)recvData.get(m_pageInfo.getDataPosition(i));
			m_components.add(i, createComponent(i, sValue));
		}

	   	createTable();
	}
	
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				// The column index is ignored because m_components holds exactly one component per
				// row.
				return m_components.get(row);
            }
			
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList)m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(row);
				recvData.set(pos, setComponentValue(row, aValue, (String)recvData.get(pos)));
				m_recvData.set(0, recvData);
			}
			
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(row);
			}
		};
		
		setTableModel();
		setTableRowHidden();
	}
	
	public void actionToolButton(String str) {
		actionPageToolButton(str);
	}
}

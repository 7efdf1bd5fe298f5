/*
 * Builds a management access IP list table with one row per received record, titled by the
 * record's first field. Each row's components come from the fields at the per-column data
 * positions, and a field is empty when the record is shorter. The maximum entry count is read from
 * the response header before the rows are built. createTable removes any earlier table so the page
 * can be rebuilt from m_recvData. An edit pads a short record with empty strings before writing.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5D11ManagementAccessIPList extends AppPage {
	public P5D11ManagementAccessIPList(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() {
		// The entry limit is a short read from the last response header at byte offset 12.
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);
		setComponents();
	}
	
	private void setComponents() {
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;

		String sValue = "";
		// Clearing first stops a rebuild from adding rows after the old ones.
		m_components.clear();

		// Headers are sized to the record count, so zero records give an empty table.
		m_rowTitle = new String[m_recvData.size()][1];
		for(int i=0; i<m_rowTitle.length ; i++ ) {
			recvData = (ArrayList)m_recvData.get(i);
			m_rowTitle[i][0] = (String)recvData.get(0);

			compData = new ArrayList();
			for(int j=0; j<m_colTitle[0].length; j++ ) {
				if(m_pageInfo.getDataPosition(j) < recvData.size()) {
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
				} else {
					sValue = "";
				}
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}

	   	createTable();
	}

	public void createTable() {
		if(m_table != null) {
			// Removes the earlier table from the content pane so that a rebuild does not leave two
			// tables.
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(row)).get(col);
            }
			
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList)m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				while(recvData.size() <= pos) recvData.add("");
				// For example, a record of 2 fields edited at position 4 first grows to 5 fields.
				recvData.set(pos, setComponentValue(col, aValue, (String)recvData.get(pos)));
				m_recvData.set(row, recvData);
			}
			
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};
		
		setTableModel();
		// Column hiding is applied after the new model is installed.
		setTableColHidden();
	}

	public void actionToolButton(String str) {
		actionPageToolButton(str);
	}
}

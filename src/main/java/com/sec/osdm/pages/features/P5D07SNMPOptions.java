/*
 * Builds an options table from the first received record with one row per option. Every component
 * in a row is made from the field at that row's data position and from that row's definition. Row
 * editability comes from getCellEnable, and row hiding is applied after the model is installed.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5D07SNMPOptions extends AppPage {
	public P5D07SNMPOptions(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() {
		if(m_recvData == null || m_recvData.size() <= 0) {
			return;
		}

		ArrayList recvData = (ArrayList)m_recvData.get(0);
		ArrayList compData = null;

		String sValue = "";
		for(int i=0; i<m_rowTitle.length ; i++ ) {
			compData = new ArrayList();
			for(int j=0; j<m_colTitle[0].length; j++ ) {
				// The field depends only on the row, so every column in a row starts from the same
				// value.
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(i));
				// Row 14 defaults to 255 when no value was received
				if(i == 14) {
					// An empty string counts as no value received, and any other value is kept as
					// it is.
					sValue = sValue.equals("") ? "255" : sValue;
				}
				compData.add(j, createComponent(i, sValue));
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
				// The record is chosen by column index, so column 0 writes into the first record,
				// the one createPage read.
				ArrayList recvData = (ArrayList)m_recvData.get(col);
				int pos = m_pageInfo.getDataPosition(row);
				recvData.set(pos, setComponentValue(row, aValue, (String)recvData.get(pos)));
				m_recvData.set(col, recvData);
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

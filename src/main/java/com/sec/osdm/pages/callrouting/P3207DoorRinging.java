/*
 * Builds a table page from the received records, one row per record with no padding. Each row is
 * titled by the record's first field. Each column gets a component made from the field at that
 * column's data position. Edits made in the table are written back into the same record, and when
 * nothing was received the page returns without building a model.
 */
package com.sec.osdm.pages.callrouting;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P3207DoorRinging extends AppPage {

	public P3207DoorRinging(AppPageInfo pAppPageInfo) {
		super(pAppPageInfo);
	}
	
	@Override
	public void createPage() {
		// With no records there are no rows, so createTable is never reached and m_model stays
		// unset.
		if (m_recvData == null || m_recvData.size() <= 0) return;
		
		ArrayList<String> recvData = new ArrayList<String>();
		ArrayList<Object> compData = null;
		
		String sValue = "";
		m_rowTitle = new String[m_recvData.size()][1];
		for (int i=0; i<m_recvData.size(); i++) {
			recvData = (ArrayList<String>) m_recvData.get(i);
			m_rowTitle[i][0] = recvData.get(0);
			compData = new ArrayList<Object>();
			// The width of the first column-title row sets the component count for every row; a
			// short record throws here.
			for (int j=0; j<m_colTitle[0].length; j++) {
				sValue = recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j,sValue));
			}
			m_components.add(i,compData);
		}
		
		createTable();	
	}

	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle,m_colTitle,m_corner) {
			@Override
			public Object getValueAt(int rowIndex, int colIndex) {
				return ((ArrayList<?>) m_components.get(rowIndex)).get(colIndex);
			}
			@Override
			public void setValueAt(Object aValue, int rowIndex, int colIndex) {
				// The new string from setComponentValue replaces the field in place; storing the
				// list back puts the same object into m_recvData again.
				ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(rowIndex);
				int pos = m_pageInfo.getDataPosition(colIndex);
				String prevStr = recvData.get(pos);
				String newStr = setComponentValue(colIndex,aValue,prevStr);
				recvData.set(pos, newStr);
				m_recvData.set(rowIndex, recvData);
			}
			@Override
			public boolean isCellEditable(int rowIndex, int colIndex) {
				return getCellEnable(colIndex);
			}
		};

		setTableModel();
		setTableColHidden();
	}
	
	@Override
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
}

/*
 * Edits one received record laid out as a grid with sixteen field slots per row, where the cell in
 * row r and column c maps to field index r*16+c. Cells are built from that record, each edit is
 * written back to the same index, and editing is allowed per column.
 */
package com.sec.osdm.pages.callrouting;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P3103TimeTable extends AppPage {

	public P3103TimeTable(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage(){
		// create components
		if(m_recvData == null || m_recvData.size() <= 0) return;

		ArrayList recvData = (ArrayList) m_recvData.get(0);
		ArrayList compData = null;

		String sValue = "";
		for(int i=0; i<m_rowTitle.length; i++) {
			compData = new ArrayList();
			for(int j=0; j<m_colTitle[0].length; j++) {
				// Row 2, column 3 reads field index 2*16+3 = 35. Slots a row has beyond the column
				// count are never read.
				sValue = (String) recvData.get(m_pageInfo.getDataPosition(i*16+j));
				compData.add(j, createComponent(i*16+j, sValue));
			}
			m_components.add(i, compData);
		}
		createTable();
	}

	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList) m_components.get(row)).get(col);
			}
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList) m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(row*16+col);
				recvData.set(pos, setComponentValue(row*16+col, aValue, (String) recvData.get(pos)));
				m_recvData.set(0, recvData);
			}
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};
		setTableModel();
		setTableColHidden();
	}

	@Override
	public void actionToolButton(String command){

		actionPageToolButton(command);
	}

}

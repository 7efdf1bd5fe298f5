/*
 * Lists the received records one per row, each labelled by its field 2, with columns mapped to
 * field indices through getDataPosition. Row r edits record r, so table rows and records stay in
 * the same order.
 */
package com.sec.osdm.pages.callrouting;

import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P3105ModifyDigits extends AppPage {
	
	public P3105ModifyDigits(AppPageInfo pageInfo){
		super(pageInfo);
	}

	@Override
	public void createPage(){
		if(m_recvData == null || m_recvData.size() <= 0) return;

		ArrayList recvData = (ArrayList) m_recvData.get(0);
		ArrayList compData = null;

		String sValue = "";

		m_rowTitle = new String[m_recvData.size()][1];
		for(int i=0; i<m_recvData.size(); i++) {
			recvData = (ArrayList) m_recvData.get(i);
			m_rowTitle[i][0] = (String)recvData.get(2);
			compData = new ArrayList();
			for(int j=0; j<m_colTitle[0].length; j++) {
				sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));
				// fields 2 and 3 take up to 14 characters except for country 13
				if((j==2 || j==3) && AppRunInfo.getCountry()!=13){
					// The field length is changed before createComponent, so the new component is
					// built with the longer limit. The same change is made on every row and gives
					// the same result each time.
					m_pageInfo.setFieldLength(m_pageInfo.getDataPosition(j), 14);
				}
				compData.add(j, createComponent(j, sValue));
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
				// Each edit converts the value with setComponentValue and writes it to the record
				// of the same row, at the column's data position.
				ArrayList recvData = (ArrayList) m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				recvData.set(pos, setComponentValue(col, aValue, (String) recvData.get(pos)));
				m_recvData.set(row, recvData);
			}
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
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

/*
 * Shows a fixed number of numbered entries as table rows, with one column per title in m_colTitle,
 * and writes edits back into the per-entry records. createPage reads the entry count from the
 * response header, then setInitData turns the sparse received records into one record per entry.
 * Each cell then gets a component before createTable wraps them in a model indexed by row and then
 * column.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P4602UCDPinNumber extends AppPage {

	public P4602UCDPinNumber(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {
		ArrayList compData = null;
		String sValue = "";
		// The entry count is read as a short from offset 12 of the response header, and it has to
		// be set before setInitData, which sizes its defaults from it.
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);
		setInitData();
		m_rowTitle = new String[m_maxEntry][1];

		for(int i = 0; i < m_rowTitle.length ; i++){
			m_rowTitle[i][0] = i+1+"";

			compData = new ArrayList();
			for(int j = 0; j < m_colTitle[0].length; j++) {
				sValue = (String)((ArrayList)m_recvData.get(i)).get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i,compData);

		}
		createTable();
		
		
	}

	// fills every entry up to m_maxEntry, overlaying the received records by their entry number
	public void setInitData() {
		ArrayList tempData = new ArrayList();
		ArrayList recvData = new ArrayList();
		ArrayList initData = null;
		int entry = 0;

		for(int i = 0; i < m_maxEntry ; i++){
			initData = new ArrayList();
			initData.add(0, (AppRunInfo.getTenantNo()+1)+"");
			initData.add(1, "");
			initData.add(2, (i+1)+"");
			initData.add(3, "");
			initData.add(4, "");
			tempData.add(i, initData);
		}

		for(int i = 0; i < m_recvData.size(); i++){
			recvData = (ArrayList)m_recvData.get(i);
			// Field 2 holds the 1-based entry number, so a record with "3" replaces the defaults
			// at index 2; only the first five fields are copied, and entry numbers are expected to
			// lie between 1 and m_maxEntry.
			entry = Integer.parseInt((String)recvData.get(2))-1;
			initData = (ArrayList)tempData.get(entry);
			for(int j = 0; j < initData.size(); j++){
				initData.set(j, (String)recvData.get(j));
			}
			tempData.set(entry, initData);			
		}

		// m_recvData is cleared and refilled rather than replaced, so the same list object ends up
		// holding exactly m_maxEntry records in entry order.
		m_recvData.clear();

		for(int i = 0; i < tempData.size(); i++){
			m_recvData.add(i, (ArrayList)tempData.get(i));
		}
	}

	@Override
	public void createTable() {
				
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner){
		@Override
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(row)).get(col);
			}
			@Override
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList) m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				// Column 1 is checked with isPortNumber first, and when that check fails the
				// record is left unchanged.
				if(col == 1) {
					if(!isPortNumber((AppNewText)aValue, (String)recvData.get(pos)))
						return ;
				}
				recvData.set(pos, setComponentValue(col, aValue,(String)recvData.get(pos)));
				m_recvData.set(row, recvData);
			}
			@Override
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};
		setTableModel();
		setTableColHidden();
	}

	@Override
	public void actionToolButton(String e) {
		actionPageToolButton(e);
	}


}

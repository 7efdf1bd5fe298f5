/*
 * Shows the received records as columns of an editable table, one row per row title, and writes
 * cell edits back into those records. createPage fills m_colTitle and m_components from
 * m_recvData, then createTable wraps them in a model whose reads and writes both index by column
 * first and row second.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P4601UCDGroupOptions extends AppPage {

	public P4601UCDGroupOptions(AppPageInfo pageinfo) {
		super(pageinfo);
	}
	
	@Override
	public void createPage() {
		if(m_recvData==null||m_recvData.size()<=0) {
			return ;
		}
		
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";

		m_colTitle = new String[2][m_recvData.size()];
		for(int i = 0; i<m_colTitle[0].length;i++){
			recvData = (ArrayList)m_recvData.get(i);
			m_colTitle[0][i] = (String)recvData.get(2);
			m_colTitle[1][i] = (String)recvData.get(1);

			compData = new ArrayList();
			for(int j=0;j<m_rowTitle.length;j++) {
				// positions beyond the received record are shown as empty
				if(m_pageInfo.getDataPosition(j)<recvData.size()) {
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
				} else {
					sValue = "";
				}
				compData.add(j,createComponent(j, sValue));
			}
			m_components.add(i, compData);
		} 

		createTable();
	}

	@Override
	public void createTable() {		
		try {
			m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner){
				@Override
				public Object getValueAt(int row, int col) {
					return ((ArrayList)m_components.get(col)).get(row);
				}
				@Override
				public void setValueAt(Object aValue, int row, int col) {
					ArrayList recvData = (ArrayList) m_recvData.get(col);
					int pos = m_pageInfo.getDataPosition(row);
					// A record shorter than the row's data position is first padded with empty
					// strings, so a cell shown empty because its record was short can still be
					// stored; a 4-field record edited at position 6 grows to 7 fields.
					while(recvData.size() <= pos) {
						recvData.add("");
					}
					recvData.set(pos, setComponentValue(row, aValue,(String)recvData.get(pos)));
					m_recvData.set(col, recvData);
				}
				@Override
				public boolean isCellEditable(int row, int col) {
					return getCellEnable(row);
				}
			};
			m_model.set4601UCDGroup(true);
			setTableModel();
			setTableRowHidden();		
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void actionToolButton(String e) {
		actionPageToolButton(e);
	}


}

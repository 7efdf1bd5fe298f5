/*
 * Lists the received records as table rows labelled by field 0, with one column per title in
 * m_colTitle, and sends each cell edit to a record looked up by that label. createPage builds
 * convData keyed on field 0 and fills the row titles and components. createTable then installs the
 * model and hides the rows whose label is empty.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P4701PortClass extends AppPage {
	
	public P4701PortClass(AppPageInfo pageinfo) {
		super(pageinfo);
	}

	@Override
	public void createPage() {
		if(m_recvData==null||m_recvData.size()<=0) {
			return ;
		}
		
		convData = AppFunctions.receiveDataToSort(m_recvData, 0);
		m_curSort = false;
		
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";

		m_components.clear();
		m_rowTitle = new String[m_recvData.size()][1];
		for(int i = 0; i < m_recvData.size() ;  i++){
			recvData = (ArrayList)m_recvData.get(i);
			m_rowTitle[i][0] = (String)recvData.get(0);

			compData = new ArrayList();
			for(int j = 0; j < m_colTitle[0].length; j++){
				sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}

		createTable();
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
				// The record is fetched from convData by the row's field-0 label, not from
				// m_recvData by row position.
				ArrayList recvData = (ArrayList) convData.get(m_rowTitle[row][0]);
				int pos = m_pageInfo.getDataPosition(col);
				recvData.set(pos, setComponentValue(col, aValue,(String)recvData.get(pos)));
			}
			@Override
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};
		setTableModel();
		setTableColHidden();
		
		// Rows with an empty field 0 stay in the model but are hidden from view.
		for(int i = 0; i<m_rowTitle.length;i++){
			if(m_rowTitle[i][0].equals("")){
				m_table.setRowHidden(i);
			}
		}
	}
	
	@Override
	public void actionToolButton(String e) {
		actionPageToolButton(e);
	}

}

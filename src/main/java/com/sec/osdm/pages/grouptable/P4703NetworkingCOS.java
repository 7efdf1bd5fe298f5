/*
 * Shows the received records as columns titled from field 0 and the page's row titles as rows, and
 * writes each cell edit back into its record. createPage runs setComponents, which builds one
 * component per cell, indexed by column and then row. It then calls createTable, which installs a
 * new model and calls setTableRowHidden.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P4703NetworkingCOS extends AppPage {
	
	public P4703NetworkingCOS(AppPageInfo pageinfo) {
		super(pageinfo);
	}
	@Override
	public void createPage() {
		setComponents();
	}

	private void setComponents(){
		ArrayList recvData = null;
		ArrayList compData = null;
		String sValue = "";
	
		m_components.clear();
		m_colTitle = new String[1][m_recvData.size()];
		for(int i = 0; i < m_recvData.size(); i++){
			recvData = (ArrayList)m_recvData.get(i);
			// Field 0 is padded to two digits, so "7" gives "COS 07", and a non-numeric field
			// makes parseInt throw.
			m_colTitle[0][i] = "COS "+String.format("%02d",Integer.parseInt( ((String)recvData.get(0)) ));
	
			compData = new ArrayList();
			for(int j = 0; j< m_rowTitle.length ; j++){
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}
		createTable();
	}
	@Override
	public void createTable() {
		// Any earlier table is removed from the content pane before the new model is built, so a
		// rebuild starts without the previous table in the pane.
		if(m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}
		
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner){
			@Override
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(col)).get(row);
			}
			@Override
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList) m_recvData.get(col);
				int pos = m_pageInfo.getDataPosition(row);
				recvData.set(pos, setComponentValue(row, aValue,(String)recvData.get(pos)));
				m_recvData.set(col, recvData);
			}
			@Override
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(row);
			}
		};
		setTableModel();		
		setTableRowHidden();
	}
	@Override
	public void actionToolButton(String e) {
		actionPageToolButton(e);
	}
}

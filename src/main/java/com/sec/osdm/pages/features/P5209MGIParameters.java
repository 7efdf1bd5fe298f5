/*
 * Builds a table with one column per received card record and one row per configured item, so the
 * data is laid out transposed. createPage derives the column titles and a list of components for
 * each column. createTable's model then indexes both components and records by column first and
 * row second.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5209MGIParameters extends AppPage{

	private String[] m_cardType = {"MGI3", "MGI64/16"};
	
	public P5209MGIParameters(AppPageInfo pageInfo) {
		super(pageInfo);
	}
		
	public void createPage() {
		if(m_recvData == null || m_recvData.size() <= 0) return;
		
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";
		
		m_colTitle = new String[1][m_recvData.size()];
		for(int i = 0 ; i < m_colTitle[0].length ; i++) {
			recvData = (ArrayList) m_recvData.get(i);
			// Field 0 of each record is an index into m_cardType: "0" gives "MGI3", "1" gives
			// "MGI64/16", and any other value throws.
			m_colTitle[0][i] = m_cardType[Integer.parseInt((String)recvData.get(0))];
			compData = new ArrayList();
			for(int j = 0 ; j < m_rowTitle.length ; j++){
				sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}
		createTable();
	}
	
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int rowIndex, int columnIndex) {
				return ((ArrayList) m_components.get(columnIndex)).get(rowIndex);
			}

			@Override
			public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
				// The column selects the record and the row selects the field position within it.
				ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(columnIndex);
				int pos = m_pageInfo.getDataPosition(rowIndex);
				recvData.set(pos, setComponentValue(rowIndex, aValue, recvData.get(pos)));
				m_recvData.set(columnIndex, recvData);
			}
			
			public boolean isCellEditable(int nRow, int nCol) {
				// Only the cell at row 24 of the first column is locked; every other cell is
				// editable.
				if(nRow == 24 && nCol == 0){
					return false;
				}
				return true;
			}
		};
		setTableModel();
		setTableRowHidden();	
	}
	
	public void actionToolButton(String btnNm) {
		actionPageToolButton(btnNm);
	}
}

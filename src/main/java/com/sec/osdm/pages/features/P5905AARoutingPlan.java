/*
 * Builds a grid of one row per received record, titled by the record's second field, with each
 * column's component made from the field that m_pageInfo maps to that column index. Edits are
 * converted by setComponentValue and stored directly into the record at the same row index of
 * m_recvData.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5905AARoutingPlan extends AppPage {
	
	public P5905AARoutingPlan(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {
		if(m_recvData != null && m_recvData.size() > 0) {
			ArrayList recvData = new ArrayList();
			ArrayList compData = null;
			String sValue = "";
			
			m_rowTitle = new String[m_recvData.size()][1];
			
			for(int i=0; i<m_recvData.size(); i++) {
				recvData = (ArrayList)m_recvData.get(i);

				// The title comes from field 1, while the cell values use the mapped positions.
				m_rowTitle[i][0] = (String)recvData.get(1);
				compData = new ArrayList();
				
				for(int j=0; j<m_colTitle[0].length; j++) {
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
					compData.add(j, createComponent(j, sValue));
				}
				m_components.add(i, compData);
			}
			
			createTable();
		}
	}	
	
	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner){
			public Object getValueAt(int row, int col) {
                return  ((ArrayList)m_components.get(row)).get(col);
            }

            public void setValueAt(Object aValue, int row, int col) {
            	// The row index is used as the m_recvData index, so row r edits record r, and
            	// column c writes the field at getDataPosition(c).
            	ArrayList recvData = (ArrayList)m_recvData.get(row);
            	int pos = m_pageInfo.getDataPosition(col);
            	recvData.set(pos,setComponentValue(col, aValue, (String)recvData.get(pos)));
            	m_recvData.set(row, recvData);
			}

			public boolean isCellEditable(int row, int col) {	
				// Whether a cell can be edited depends only on its column.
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

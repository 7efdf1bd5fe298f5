/*
 * Unpacks one received record into a grid of repeated five-item entries, with the row count read
 * from field 1 of that record. Row i, column j shows item i*5+j through the position map, and
 * edits are converted and written back into the same record.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5906AAMessageTable extends AppPage{

	public P5906AAMessageTable(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {
		if(m_recvData != null && m_recvData.size() > 0) {
			ArrayList recvData = (ArrayList)m_recvData.get(0);
			ArrayList compData = null;
			String sValue = "";
			
			// Field 1 must hold a decimal integer; otherwise Integer.parseInt throws and
			// createPage exits before any table is built.
			m_rowTitle = new String[Integer.parseInt((String)recvData.get(1))][1];

			for(int i=0; i<m_rowTitle.length; i++) {
				m_rowTitle[i][0] = (i+1)+"";
				compData = new ArrayList();
				
				for(int j=0; j<m_colTitle[0].length; j++) {
					// Each row steps five items along the record, so row 2, column 3 reads item
					// 13.
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(i*5+j));
					compData.add(j, createComponent(i*5+j, sValue));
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
                return ((ArrayList)m_components.get(row)).get(col);
            }

            public void setValueAt(Object aValue, int row, int col) {
            	ArrayList recvData = (ArrayList)m_recvData.get(0);
            	int pos = m_pageInfo.getDataPosition(row * 5 + col);
            	recvData.set(pos, setComponentValue(row * 5 + col, aValue, (String)recvData.get(pos)));
            	m_recvData.set(0, recvData);
            }

			public boolean isCellEditable(int row, int col) {
				// Editability is decided by the column alone, while the value index also depends
				// on the row.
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

/*
 * Shows the fields of the first received record as a one-column list: row i holds a component
 * built from the field that m_pageInfo maps to index i, and edits are converted back into that
 * same record. m_rowTitle must already be set before createPage runs, because its length decides
 * how many rows are built.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5903VMAAOptions extends AppPage{

	public P5903VMAAOptions(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {
		if(m_recvData != null && m_recvData.size() > 0) {
			ArrayList recvData = (ArrayList)m_recvData.get(0);
			String sValue = "";
			
			for(int i=0; i<m_rowTitle.length; i++) {
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(i));
				m_components.add(i, createComponent(i, sValue));
			}
			
			createTable();
		}
	}	
	
	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner){
			public Object getValueAt(int row, int col) {
                // Each row has a single component, so the column index is ignored.
                return m_components.get(row);
            }

            public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList)m_recvData.get(0);
				// The row, not the column, picks the field here and the editable flag below.
				int pos = m_pageInfo.getDataPosition(row);
				recvData.set(pos,setComponentValue(row, aValue, (String)recvData.get(pos)));
				m_recvData.set(0, recvData);
			}

			public boolean isCellEditable(int row, int col) {
				return getCellEnable(row);
			}
		};
		
		setTableModel();
        setTableRowHidden();		
	}

	@Override
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}

}

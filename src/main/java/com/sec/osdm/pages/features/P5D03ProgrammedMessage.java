/*
 * Builds an editable table from the first received record, laid out column by column. The field
 * for cell (row j, column i) is found through the page's data position for the flat index
 * i*rowCount+j, and edits are written back into that same record. Columns 3 and 4 are locked while
 * the column-2 combo is on its first entry or has no selection. Any column holding a field of type
 * 0xff is hidden.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5D03ProgrammedMessage extends AppPage {
	public P5D03ProgrammedMessage(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() {
		if(m_recvData == null || m_recvData.size() <= 0) {
			return;
		}

		// Only the first record is read, and every cell maps into it.
		ArrayList recvData = (ArrayList)m_recvData.get(0);

		String sValue = "";
		for(int i=0; i<m_colTitle[0].length; i++ ) {
			ArrayList compData = new ArrayList();
			for(int j=0; j<m_rowTitle.length ; j++ ) {
				// If the position fails to resolve or the value fails to cast, the cell gets an
				// empty value and the page build goes on.
				try {
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(i*m_rowTitle.length+j));
				} catch(Exception e) {
					sValue = "";
				}
				compData.add(j, createComponent(i*m_rowTitle.length+j, sValue));
			}
			m_components.add(compData);
		}

	   	createTable();
	}
	
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				// m_components is a list of columns, so the column index picks the list and the
				// row index picks the entry.
				return ((ArrayList)m_components.get(col)).get(row);
            }
			
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList)m_recvData.get(0);
				// This is the same flat index createPage uses. For example, with 4 rows, row 1 of
				// column 2 maps to index 2*4+1 = 9.
				int pos = m_pageInfo.getDataPosition(col * m_rowTitle.length + row);
				recvData.set(pos, setComponentValue(col * m_rowTitle.length + row, aValue, (String)recvData.get(pos)));
				m_recvData.set(0, recvData);
			}
			
			public boolean isCellEditable(int row, int col) {
				// Columns 3 and 4 are only editable when the combo in column 2 has a non-zero selection
				if(col == 3 || col == 4) {
					String sValue = "";
					// getSelectedIndex gives -1 when nothing is selected, and that case is treated
					// like index 0.
					sValue = "" + ((AppNewCombo)((ArrayList)m_components.get(2)).get(row)).getSelectedIndex();
					if(sValue.equals("0") || sValue.equals("-1")) {
						return false;
					}
				}
				return true;
			}
		};
		
		setTableModel();
		
        for(int i=0; i<m_colTitle[0].length; i++) {
        	for(int j=0; j<m_rowTitle.length; j++) {
        		// A single field of the hidden type anywhere in the column is enough to hide the
        		// whole column.
        		if(m_pageInfo.getFieldType(m_pageInfo.getDataPosition(i * m_rowTitle.length + j)) == 0xff) {
        			m_table.setColHidden(i);
        		}
        	}
        }
	}
	
	public void actionToolButton(String str) {
		actionPageToolButton(str);
	}
}

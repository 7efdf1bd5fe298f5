/*
 * Shows one column per received WBS record and one row per field, so components and records are
 * both indexed by column. Each column title is built from field 0 of its record. Field 7 is a
 * 16-bit channel mask and is shown as a combo box whose items list the set channels; every other
 * field goes through createComponent.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5302WBSParameters extends AppPage {
	public P5302WBSParameters(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {
		if(m_recvData != null && m_recvData.size() > 0) {			
			ArrayList<String> recvData = new ArrayList<String>();
			ArrayList<Object> compData = null;
			String sValue = "";
			
			m_colTitle = new String[1][m_recvData.size()];
			
			for(int i = 0; i < m_colTitle[0].length; i++) {				
				recvData = (ArrayList<String>) m_recvData.get(i);				
				// Field 0 must parse as an integer; "3" gives the title "WBS 03".
				m_colTitle[0][i] = "WBS " +  String.format("%02d", Integer.parseInt(recvData.get(0)));
				
				compData = new ArrayList<Object>();
				for(int j = 0; j < m_rowTitle.length; j++) {	
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
					if (j == 7) {
					    // Combo items are built from the channels set in the 16-bit mask
					    String bit ="255:0";
					    for (int m = 0, k = 15; m < 16; m++, k--) {
						    if ((Integer.parseInt(sValue) >> k & 1) == 1) {
							  bit += "," + (m) + ":" + (m); 
						    }
					    }
					    String[] items	= bit.split(",");					    
					    // m_compCombo is reassigned for each column, so after the loop it refers
					    // to the last column's combo.
					    m_compCombo = new AppComboBox(items);
					    compData.add(j, m_compCombo);
					}
					else {					
						compData.add(j, createComponent(j, sValue));
					}
				}
				m_components.add(i, compData);
			}
			
			createTable();
		}		
	}
	
	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			
			@Override
			public Object getValueAt(int row, int col) {
				// Components are indexed [column][row], the reverse of the row-per-record tables.
				return ((ArrayList<Object>) m_components.get(col)).get(row);
			}

			@Override
			public void setValueAt(Object aValue, int row, int col) {				
				ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(col);
				int pos = m_pageInfo.getDataPosition(row);
				// The column picks the record and the row picks the field, through
				// getDataPosition.
				recvData.set(pos, setComponentValue(row, aValue, (String)recvData.get(pos)));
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
	public void actionToolButton(String cmd) {
		actionPageToolButton(cmd);		
	}
}

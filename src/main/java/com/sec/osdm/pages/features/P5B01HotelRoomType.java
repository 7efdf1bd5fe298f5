/*
 * Builds a room-type grid with one row per received record, titled by its first field, using the
 * position map to pick the field behind each column. Edits are written into the record that
 * convData holds for the row's title, and that record is then placed at the same row index of
 * m_recvData. Whether column 1 can be edited depends on the value chosen in the combo in column 0.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5B01HotelRoomType extends AppPage {
	
	public P5B01HotelRoomType(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {
		if(m_recvData != null && m_recvData.size() > 0) {
			// convData must be ready before createTable runs, because setValueAt looks records up
			// in it by title.
			convData = AppFunctions.receiveDataToSort(m_recvData, 0);
			m_curSort = false;
			ArrayList recvData = new ArrayList();
			ArrayList compData = null;
			String sValue = "";
			
			m_components.clear();
			m_rowTitle = new String[m_recvData.size()][1];
			
			for(int i=0; i<m_recvData.size(); i++) {
				recvData = (ArrayList)m_recvData.get(i);
				m_rowTitle[i][0] = (String)recvData.get(0);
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
				return ((ArrayList)m_components.get(row)).get(col);
			}

			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList)convData.get(m_rowTitle[row][0]);
				int pos = m_pageInfo.getDataPosition(col);
				recvData.set(pos, setComponentValue(col, aValue, (String)recvData.get(pos)));
				// Puts the title-matched record at the edited row's index in m_recvData.
				m_recvData.set(row, recvData);
			}

			public boolean isCellEditable(int row, int col) {
				// Column 1 is editable only when the combo in column 0 holds 1 or 2, so a value of
				// 3 locks it; every other column is always editable, and getCellEnable is not
				// consulted.
				if(col == 1) {
					int room = ((AppNewCombo)getValueAt(row, 0)).getSelectedValue();
					if(room == 1 || room == 2) {
						return true;
					} else {
						return false;
					}
				}
				return true;
			}
		};
		
		setTableModel();
		setTableColHidden();
		// Rows with an empty title field are hidden.
		for(int i = 0; i < m_rowTitle.length; i++) {
			if(m_rowTitle[i][0].equals("")) {
				m_table.setRowHidden(i);
			}
		}
	}

	@Override
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}	
}

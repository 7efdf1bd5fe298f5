package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

/**
 * Shows one row per received record, titled by its first field; records whose first field is empty
 * stay hidden.
 */
public class P5F08AlarmReminder extends AppPage {
	/**
	 * Default Constructor. 
	 * @param pageInfo - reference to AppPageInfo of related page.
	 */
	public P5F08AlarmReminder(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	/**
	 * to create a table related to the page.-To be overridden
	 */
	public void createPage() {
		if (m_recvData == null || m_recvData.size() <= 0) {
			return;
		}
		
		// convData maps the first field to its record so edits can find the record from the row
		// title.
		convData = AppFunctions.receiveDataToSort(m_recvData, 0);
		m_curSort = false;
		
		ArrayList recvData  = new ArrayList();
		ArrayList compData = null;
		String sValue = "";

		m_components.clear();

		m_rowTitle = new String[m_recvData.size()][1];

		for (int i = 0; i < m_recvData.size(); i++) {
			recvData = (ArrayList)m_recvData.get(i);
			m_rowTitle[i][0] = (String)recvData.get(0);
			compData = new ArrayList();

			for (int j = 0; j < m_colTitle[0].length; j++) {
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}

			m_components.add(i, compData);
		}

		createTable();
	}

	/**
	 * to create a Table Object related to the page.-To be overridden
	 */
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(row)).get(col);
			}
			
			public void setValueAt(Object aValue, int row, int col){
				// The row title is the record key, so duplicate first-field values resolve to the
				// same record.
				ArrayList recvData = (ArrayList)convData.get(m_rowTitle[row][0]);
				int pos = m_pageInfo.getDataPosition(col);
				recvData.set(pos, setComponentValue(col, aValue, (String)recvData.get(pos)));
			}
			
			public boolean isCellEditable(int row, int col) {				
				return getCellEnable(col);
			}			
		};
		
		setTableModel();
		setTableColHidden();
		
		for (int i = 0; i < m_rowTitle.length; i++) {
			// Rows with an empty key are hidden rather than removed, keeping row indexes equal to
			// record indexes.
			if (m_rowTitle[i][0].equals("")) {
				m_table.setRowHidden(i);
			}
		}
	}
	
	/**
	 * Function shared by Toolbar components.
	 * @param command - execute command of the buttons belongs to toolbar.
	 */
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
}

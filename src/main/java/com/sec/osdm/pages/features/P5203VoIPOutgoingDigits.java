/*
 * Lists every received entry as a table row, with one column per field. setComponents titles each
 * row with its index from 0, builds one component per column from the field that getDataPosition
 * gives for that column, and then rebuilds the table. Edits write back into the edited row's entry
 * through setComponentValue. Editability and hiding work per column, through getCellEnable and
 * setTableColHidden.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5203VoIPOutgoingDigits extends AppPage {
	
	
	public P5203VoIPOutgoingDigits(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	/**
	 * @ Function Name	: createPage
	 * @ Description	: Create Page
	 */
	public void createPage() {
		// The entry count comes from the two bytes at offset 12 of the last response header.
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);
		setComponents();
	}
	
	private void setComponents() {
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";
		m_components.clear();
		// There is one row per received entry, and each row title is its zero-based index.
		m_rowTitle = new String[m_recvData.size()][1];
		for (int i=0; i<m_recvData.size(); i++) {
			m_rowTitle[i][0] = i + "";
			recvData = (ArrayList)m_recvData.get(i);
			compData = new ArrayList();
			// The column count comes from the first row of m_colTitle, which must already be set.
			for (int j=0; j<m_colTitle[0].length; j++) {
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}
		createTable();
	}
	
	/**
	 * @ Function Name	: createTable
	 * @ Description	: Create Table
	 */
	public void createTable() {
		// Any earlier table is removed first, so a rebuild does not leave two tables in the
		// content pane.
		if (m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(row)).get(col);
			}
			public void setValueAt(Object value, int row, int col) {
				// Unlike the single-entry pages, the row selects the entry and the column selects
				// the field.
				ArrayList recvData = (ArrayList)m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				recvData.set(pos, setComponentValue(col, value, (String)recvData.get(pos)));
				m_recvData.set(row, recvData);
			}
			public boolean isCellEditable(int row, int col) {
				// Editability depends only on the column, so a disabled field stays locked in
				// every row.
				return getCellEnable(col);
			}
		};
		setTableModel();
		setTableColHidden();
	}
		
	/**
	 * @ Function Name	: actionToolButton
	 * @ Description	: Action Tool Buttons
	*/
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}

}	//end class

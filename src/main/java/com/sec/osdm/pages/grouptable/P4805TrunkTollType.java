/*
 * Shows one table row per received record, titled by the record's field 0 and filled with the
 * fields that getDataPosition gives for each column. createPage builds convData from the received
 * records before making the components. setValueAt finds a row's record in convData by the row
 * title, not by row index. Rows whose title is empty stay in the model but are hidden.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

/*******************************************************************
 * P4805 Trunk Toll Type
 * 
 *******************************************************************/
public class P4805TrunkTollType extends AppPage {

	/**
	 * @param pageInfo
	 */
	public P4805TrunkTollType(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	/**
	 * create page image
	 */
	@Override
	public void createPage() {
		if (m_recvData == null || m_recvData.size() <= 0) {
			return;
		}

		// setValueAt looks records up here by their field-0 title, so rows sharing a title resolve
		// to the same record.
		convData = AppFunctions.receiveDataToSort(m_recvData, 0);
		m_curSort = false;

		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";

		m_components.clear();
		// One row title per received record, taken from field 0 below.
		m_rowTitle = new String[m_recvData.size()][1];

		for (int i = 0; i < m_recvData.size(); i++) {
			recvData = (ArrayList) m_recvData.get(i);
			m_rowTitle[i][0] = (String) recvData.get(0);
			compData = new ArrayList();
			for (int j = 0; j < m_colTitle[0].length; j++) {
				sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}

		createTable();
	}

	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int row, int col) {

				return ((ArrayList) m_components.get(row)).get(col);
			}

			@Override
			public void setValueAt(Object aValue, int row, int col) {

				// The edit goes to the record returned for this row's title, not to the record at
				// this row index.
				ArrayList recvData = convData.get(m_rowTitle[row][0]);
				int pos = m_pageInfo.getDataPosition(col);
				recvData.set(pos, setComponentValue(col, aValue,
						(String) recvData.get(pos)));
			}

			@Override
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};

		setTableModel();
		
		setTableColHidden();
		
		for (int i = 0; i < m_rowTitle.length; i++) {
			// Records with an empty field 0 keep their row but are hidden.
			if (m_rowTitle[i][0].equals("")) {
				m_table.setRowHidden(i);
			}
		}
	}

	@Override
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
}

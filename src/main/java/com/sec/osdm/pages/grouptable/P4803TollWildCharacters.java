/*
 * Shows one received record as a grid of 12 items per row, where item i*12+j sits at row i, column
 * j. createPage makes a component for each cell from the field that getDataPosition gives for that
 * item number, then createTable wraps the components in a model. Edits map the cell back to the
 * same item number and write into that record. Nothing is built when no data was received.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

/*******************************************************************
 * P4803 Toll Wild Characters
 * 
 *******************************************************************/
public class P4803TollWildCharacters extends AppPage {

	/**
	 * @param pageInfo
	 */
	public P4803TollWildCharacters(AppPageInfo pageInfo) {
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
		// Only the first received record is used; every cell reads from it.
		ArrayList recvData = (ArrayList) m_recvData.get(0);
		ArrayList compData = null;
		String sValue = "";

		for (int i = 0; i < m_rowTitle.length; i++) {
			compData = new ArrayList();
			for (int j = 0; j < m_colTitle[0].length; j++) {
				// each row covers 12 items (i * 12 + j)
				sValue = (String) recvData.get(m_pageInfo.getDataPosition(i
						* 12 + j));
				compData.add(j, createComponent(i * 12 + j,
						sValue));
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
				ArrayList recvData = (ArrayList) m_recvData.get(0);
				// Row 2, column 3 maps to item 27, the same number createPage used for that cell.
				int pos = m_pageInfo.getDataPosition(row * 12
						+ col);
				recvData.set(pos, setComponentValue(row * 12
						+ col, aValue, (String) recvData.get(pos)));
				m_recvData.set(0, recvData);
			}

			@Override
			public boolean isCellEditable(int row, int col) {
				// Editability depends on the column alone, whatever the row.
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

/*
 * Shows downloaded records as an editable table with one row per record, headed by the record's
 * first field, and one editor component per configured column. Edits go straight back into the
 * record at the column's data position, and setComponentValue converts the component to the stored
 * string.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P4203AOMMaster extends AppPage {

	public P4203AOMMaster(AppPageInfo obj) {
		super(obj);
	}

	public void createPage() {

		if (m_recvData == null || m_recvData.size() <= 0)
			return;

		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";

		m_rowTitle = new String[m_recvData.size()][1];

		for (int i = 0; i < m_recvData.size(); ++i) {
			recvData = (ArrayList) m_recvData.get(i);

			m_rowTitle[i][0] = (String)recvData.get(0);
			compData = new ArrayList();

			for (int j = 0; j < m_colTitle[0].length; ++j) {
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}

			m_components.add(i, compData);
		}

		createTable();
	}

	public void createTable() {
		
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			@SuppressWarnings({ "cast", "unchecked" })
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(row)).get(col);
			}
			
			@Override
			@SuppressWarnings("unchecked")
			public void setValueAt(Object aValue, int row, int col) {
				
				// Records are addressed by row index, which relies on the table rows keeping the
				// order of m_recvData.
				ArrayList recvData = (ArrayList)m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);

				recvData.set(pos, setComponentValue(col, aValue, (String)recvData.get(pos)));
				m_recvData.set(row, recvData);
			}

			public boolean isCellEditable(int row, int col) {
				// Editability depends only on the column, so a column is editable either on every
				// row or on none.
				return getCellEnable(col);
			}
		};
		
		setTableModel();
		setTableColHidden();
	}

	public void actionToolButton(String cmd) {

		actionPageToolButton(cmd);
	}
}

/*
 * Shows received records as a table with one row per record and the configured columns, editable
 * per column. createPage builds each cell's component from the record field at that column's data
 * position. createTable then wraps those components and writes edits back into the same record.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P6101AlarmHistory extends AppPage {
	public P6101AlarmHistory(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {
		if ((m_recvData == null) || (m_recvData.size() <= 0))
			return;

		ArrayList arRecv = new ArrayList();
		ArrayList arComp = null;
		String sValue = "";

		m_rowTitle = new String[m_recvData.size()][1];

		for (int i = 0; i < m_recvData.size(); i++) {
			arRecv = (ArrayList) m_recvData.get(i);
			// row titles are shown one-based
			m_rowTitle[i][0] = String.valueOf(Integer.parseInt((String) arRecv.get(0)) + 1);

			arComp = new ArrayList();

			for (int j = 0; j < m_colTitle[0].length; j++) {
				sValue = (String) arRecv.get(m_pageInfo.getDataPosition(j));
				arComp.add(j, createComponent(j, sValue));
			}

			m_components.add(i, arComp);
		}

		createTable();
	}

	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {					
			
			public Object getValueAt(int row, int col) {
				// Components are held row-first, one list per record.
				ArrayList arComp = (ArrayList) m_components.get(row);
				return arComp.get(col);
			}

			public void setValueAt(Object aValue, int row, int col) {
				// The row index picks the record, and the column's data position picks the field
				// that setComponentValue replaces.
				ArrayList ar = (ArrayList) m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				ar.set(pos, setComponentValue(col, aValue, (String) ar.get(pos)));
				m_recvData.set(row, ar);
			}

			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};
		setTableModel();
		setTableColHidden();
	}

	@Override
	public void actionToolButton(String Command) {
		actionPageToolButton(Command);
	}
}

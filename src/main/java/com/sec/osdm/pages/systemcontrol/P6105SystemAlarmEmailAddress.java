/*
 * Shows the fields of the first received record as table rows, building each cell's component from
 * the field at that row's data position. Edits are written back into the received record through
 * setComponentValue, and rows, not columns, decide editability and hiding.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P6105SystemAlarmEmailAddress extends AppPage {
	public P6105SystemAlarmEmailAddress(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {
		if ((m_recvData == null) || (m_recvData.size() <= 0))
			return;

		ArrayList arRecv = (ArrayList) m_recvData.get(0);
		ArrayList arComp = null;
		String sValue = "";

		for (int i = 0; i < m_rowTitle.length; i++) {
			arComp = new ArrayList();

			for (int j = 0; j < m_colTitle[0].length; j++) {
				// Every column in a row gets the same field, chosen by the row index.
				sValue = (String) arRecv.get(m_pageInfo.getDataPosition(i));
				arComp.add(j, createComponent(i, sValue));
			}

			m_components.add(i, arComp);
		}

		createTable();
	}

	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			
			public Object getValueAt(int row, int col) {
				ArrayList arComp = (ArrayList) m_components.get(row);
				return arComp.get(col);
			}

			public void setValueAt(Object aValue, int row, int col) {
				// The column index picks the record, so with a single column edits land in record
				// 0, the record createPage reads.
				ArrayList ar = (ArrayList) m_recvData.get(col);
				int pos = m_pageInfo.getDataPosition(row);
				ar.set(pos, setComponentValue(row, aValue, (String) ar.get(pos)));
				m_recvData.set(col, ar);
			}

			public boolean isCellEditable(int row, int col) {
				return getCellEnable(row);
			}
		};
		setTableModel();
		setTableRowHidden();
	}

	@Override
	public void actionToolButton(String Command) {
		actionPageToolButton(Command);
	}
}

/*
 * Shows the fields of the first received record as table rows, with one component per configured
 * column and row 3 masked as a password box. createTable maps rows to fields through the page's
 * data positions and writes edits back into the received data. Editability and hiding are decided
 * by row.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppPasswordTextBox;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P6104SystemAlarmMailServerInfo extends AppPage {
	public P6104SystemAlarmMailServerInfo(AppPageInfo pageInfo) {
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
				// The value depends only on the row, so every column in a row starts from the same
				// field.
				sValue = (String) arRecv.get(m_pageInfo.getDataPosition(i));
				// row 3 holds the password and is masked
				if (i == 3) {
					// Built directly rather than through createComponent, so row 3 does not get
					// the component the page would create for that row.
					AppPasswordTextBox txt = new AppPasswordTextBox(0, 32);
					txt.setText(sValue);
					arComp.add(j, txt);
				} else {
					arComp.add(j, createComponent(i, sValue));
				}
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
				// Here the column index picks the record in m_recvData and the row index picks the
				// field; with one column this is record 0, the one createPage reads.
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

/*
 * Lists SIP destination entries, one table row per received record, with the record's first field
 * as the row title. createPage reads the entry limit from the response header, then builds the
 * cell components and the table model. Cell edits are written straight back into m_recvData.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5215SIPDestination extends AppPage {
	
	public P5215SIPDestination(AppPageInfo info) {
		super(info);
	}
	
	@Override
	public void createPage() {
		// Reads a 16-bit value at byte offset 12 of the last response header as the maximum entry
		// count.
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);
		setComponents();
	}
	
	// Row 마다 Component Setting
	private void setComponents() {
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";		

		m_components.clear();
		// Row Title Setting
		m_rowTitle = new String[m_recvData.size()][1];

		for (int i = 0 ; i < m_rowTitle.length ; i++) {
			recvData = (ArrayList) m_recvData.get(i);
			m_rowTitle[i][0] = (String) recvData.get(0);

			// Component Setting
			compData = new ArrayList();
			for (int j = 0; j < m_colTitle[0].length; j++) {
				// Each record must be long enough for every mapped data position, because nothing
				// here pads it.
				sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}
		createTable();
	}

	@Override
	public void createTable() {
		if (m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int row, int col) {
				return ((ArrayList) m_components.get(row)).get(col);
			}
			@Override
			public void setValueAt(Object aValue, int row, int col) {
				// The table row index equals the m_recvData index, because every record got
				// exactly one row.
				ArrayList recvData = (ArrayList)m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				
				recvData.set(pos, setComponentValue(col, aValue, (String) recvData.get(pos)));				
				m_recvData.set(row, recvData);
			}
			@Override
			public boolean isCellEditable(int row, int col) {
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

/*
 * Builds an editable table from the received records, with one row per record and one column per
 * column title. createPage reads the header and then calls setComponents. setComponents turns each
 * record field into a component in m_components and then calls createTable. createTable wraps
 * those components in a model whose setValueAt writes each edit back into the same record in
 * m_recvData.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5230FMCIncomingCallerModify extends AppPage {
	public P5230FMCIncomingCallerModify(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {
		// Reads a short from byte offset 12 of the response header into m_maxEntry; the row count
		// below comes from m_recvData.size(), not from this value.
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);

		setComponents();
	}
	
	private void setComponents() {
		ArrayList<String> recvData = new ArrayList<String>();
		ArrayList<Object> compData = null;
		String sValue = ""; 
		
		// Clearing first lets a repeated call replace the components instead of appending a second
		// set.
		m_components.clear();
		
		m_rowTitle = new String[m_recvData.size()][1];
		
		for(int i = 0; i < m_recvData.size(); i++) {
			// Row titles are 1-based, so record 0 shows as "1".
			m_rowTitle[i][0] = i + 1 + "";
			
			recvData = (ArrayList<String>) m_recvData.get(i);
			compData = new ArrayList<Object>();
			for(int j = 0; j < m_colTitle[0].length; j++) {
				// getDataPosition maps table column j to a field index in the record, so columns
				// need not follow the record's field order.
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}
		
		createTable();
	}
	
	@Override
	public void createTable() {
		// The previous table is removed from the content pane before a new one is built, so a
		// repeated call does not leave a stale table on screen.
		if (m_table != null) { 
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}
		
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int row, int col) {
				return ((ArrayList<Object>) m_components.get(row)).get(col);
			}
			@Override
			public void setValueAt(Object aValue, int row, int col) {
				// The edit goes to the record field mapped to the column; setComponentValue gets
				// both the edited component value and the field's current string.
				ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				recvData.set(pos, setComponentValue(col, aValue, (String)recvData.get(pos)));
				m_recvData.set(row, recvData);
			}
			@Override
			public boolean isCellEditable(int row, int col) {
				// Editability depends only on the column, so every row of a column shares it.
				return getCellEnable(col);
			}
		};
		setTableModel();
		setTableColHidden();		
	}
	
	@Override
	public void actionToolButton(String cmd) {
		actionPageToolButton(cmd);		
	}	
}

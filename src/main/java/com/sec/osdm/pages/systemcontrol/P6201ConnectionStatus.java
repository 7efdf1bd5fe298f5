/*
 * Shows connection records in a table. createPage rebuilds it in received order, and actionSort
 * rebuilds it in the key order of convData. Both fill a two-column row title and one component per
 * configured column, then call createTable. Its model finds the record to edit in convData by the
 * row title's second column, and m_curSort tracks which view is shown.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;
import java.util.Iterator;

public class P6201ConnectionStatus extends AppPage {
	public P6201ConnectionStatus(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {
		if ((m_recvData == null) || (m_recvData.size() <= 0))
			return;
		
		final int SORTABLE_COL = 1;
		// convData is built from m_recvData keyed on column 1; setValueAt later looks records up
		// in it.
		convData = AppFunctions.receiveDataToSort(m_recvData, SORTABLE_COL);
		
		m_curSort = false;
		
		ArrayList arRecv = new ArrayList();
		ArrayList arComp = null;
		String sValue = "";
		// Cleared so that the indexed adds start again at 0 when the page is rebuilt.
		m_components.clear();
		m_rowTitle = new String[m_recvData.size()][2];
			
		for (int i = 0; i < m_recvData.size(); i++) {
			arRecv = (ArrayList) m_recvData.get(i);
			m_rowTitle[i][0] = (String) arRecv.get(0);
			// The second title column holds field 1, the value setValueAt uses as the convData
			// key.
			m_rowTitle[i][1] = (String) arRecv.get(1);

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
	public void actionSort() {
		if ((m_recvData == null) || (m_recvData.size() <= 0))
			return;

		m_curSort = true;
		
		ArrayList arRecv = new ArrayList();
		ArrayList arComp = null;
		
		String sValue = "";
		
		int index = 0;
		// Cleared because the sorted rows replace the unsorted ones at the same indices.
		m_components.clear();
		// The row count follows convData's size, so records that share a key end up as a single
		// row in this view.
		m_rowTitle = new String[convData.size()][2];
		Iterator keys = convData.keySet().iterator();
		
		while(keys.hasNext()) {
			String key = (String)keys.next();
			arRecv = convData.get(key);
			m_rowTitle[index][0] = (String)arRecv.get(0);
			// In this view the map key itself becomes the lookup title.
			m_rowTitle[index][1] = key;
			
			arComp = new ArrayList();
			
			for (int j = 0; j < m_colTitle[0].length; j++) {
				sValue = (String) arRecv.get(m_pageInfo.getDataPosition(j));
				arComp.add(j, createComponent(j, sValue));
			}

			m_components.add(index, arComp);
			index++;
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

				// The edit changes the record held in convData instead of indexing m_recvData by
				// row, so it reaches the right record in either order.
				ArrayList ar = convData.get(m_rowTitle[row][1]);
				int pos = m_pageInfo.getDataPosition(col);
				ar.set(pos, setComponentValue(col, aValue, (String) ar.get(pos)));
			}

			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};
		setTableModel();
		setTableColHidden();
		
		// hide rows without a sort key
		for (int i = 0; i < m_rowTitle.length; i++) {
			if (m_rowTitle[i][1].equals("")) {
				m_table.setRowHidden(i);
			}
		}
	}

	@Override
	public void actionToolButton(String Command) {
		actionPageToolButton(Command);
	}
}

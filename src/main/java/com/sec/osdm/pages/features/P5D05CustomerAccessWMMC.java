/*
 * Lists one table row per received record. Each row is labelled with the index and title of the
 * MMC tree node whose key matches the record's first field. Each row's components come from the
 * record's fields at the per-column data positions, and edits go back into that row's record. Rows
 * whose index stays empty because no node matched are hidden once the table is built.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppProperty;
import com.sec.osdm.main.view.AppTreeNode;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5D05CustomerAccessWMMC extends AppPage {
	public P5D05CustomerAccessWMMC(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() {
		if(m_recvData == null || m_recvData.size() <= 0) {
			return;
		}

		AppTreeNode node = null;
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";
		// The row headers are rebuilt here in two parts, index and title, with one header per
		// record.
		m_rowTitle = new String[m_recvData.size()][2];
		for(int i=0; i<m_rowTitle.length; i++ ) {
			recvData = (ArrayList)m_recvData.get(i);

			m_rowTitle[i][0] = "";
			m_rowTitle[i][1] = "";
			// The MMC number is looked up as a 4-digit upper-case hex key
			sValue = String.format("%04x", (Integer.parseInt((String)recvData.get(0)))).toUpperCase();
			// For example, a first field of "10" becomes the key "000A". A first field that is not
			// numeric makes parseInt throw before this lookup, which stops the page build.
			if(AppProperty.m_allMmcList.containsKey(sValue)) {
				node = (AppTreeNode)AppProperty.m_allMmcList.get(sValue);
				// Only matched records get a header, and the rest keep the empty strings set just
				// above.
				m_rowTitle[i][0] = node.getIndex();
				m_rowTitle[i][1] = node.getTitle();
			}

			compData = new ArrayList();
			for(int j=0; j<m_colTitle[0].length; j++ ) {
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}

	   	createTable();
	}
	
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(row)).get(col);
            }
			
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList)m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				recvData.set(pos, setComponentValue(col, aValue, (String)recvData.get(pos)));
				// The edited record is stored back at the same row index it was read from.
				m_recvData.set(row, recvData);
			}
			
			public boolean isCellEditable(int row, int col) {
				// Editability depends only on the column, so every row behaves the same way.
				return getCellEnable(col);
			}
		};
		
		setTableModel();
		
		String tmpStr = "";
		for(int i=0; i<m_model.getRowHdrRowCount(); i++) {
			tmpStr = (String)m_model.getRowHdrName(i,0);
			// An empty index marks a record the MMC lookup did not match.
			if(tmpStr == null || tmpStr.equals("")) {
    			m_table.setRowHidden(i);
    		}
		}
	}
	
	public void actionToolButton(String str) {
		actionPageToolButton(str);
	}
}

/*
 * Builds a read-only status list with one row per received record. Each row is titled by the MMC
 * tree node whose hex key matches the record's first field. Each row shows one component, made
 * from the field at the first data position. Rows with no matching node keep an empty header and
 * are hidden after the table is built.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppProperty;
import com.sec.osdm.main.view.AppTreeNode;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5D06MenuUseStatus extends AppPage {
	public P5D06MenuUseStatus(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() {
		if(m_recvData == null || m_recvData.size() <= 0) {
			return;
		}

		AppTreeNode node = null;
		ArrayList recvData = new ArrayList();
		String sValue = "";
		m_rowTitle = new String[m_recvData.size()][2];
		for(int i=0; i<m_rowTitle.length; i++ ) {
			recvData = (ArrayList)m_recvData.get(i);

			m_rowTitle[i][0] = "";
			m_rowTitle[i][1] = "";
			// The MMC number is looked up as a 4-digit upper-case hex key
			sValue = String.format("%04x", (Integer.parseInt((String)recvData.get(0)))).toUpperCase();
			// A record whose key is not in the MMC list keeps the empty header set just above.
			if(AppProperty.m_allMmcList.containsKey(sValue)) {
				node = (AppTreeNode)AppProperty.m_allMmcList.get(sValue);
				m_rowTitle[i][0] = node.getIndex();
				m_rowTitle[i][1] = node.getTitle();
			}

			sValue = (String)recvData.get(m_pageInfo.getDataPosition(0));
			// Every row uses component definition 0, because the page has a single value column.
			m_components.add(i, createComponent(0, sValue));
		}

	   	createTable();
	}
	
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				// The column is ignored because each row holds exactly one component.
				return m_components.get(row);
            }
			
			public boolean isCellEditable(int row, int col) {
				// No cell is ever editable, so the model needs no setValueAt override.
				return false;
			}
		};
		
		setTableModel();
		
		String tmpStr = "";
		for(int i=0; i<m_model.getRowHdrRowCount(); i++) {
			tmpStr = (String)m_model.getRowHdrName(i,0);
			if(tmpStr == null || tmpStr.equals("")) {
    			m_table.setRowHidden(i);
    		}
		}
	}
	
	public void actionToolButton(String str) {
		actionPageToolButton(str);
	}
}

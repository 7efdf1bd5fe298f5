/*
 * Lists received feature settings as a read-only, one-column table sorted by feature name.
 * createPage maps each record's feature number (field 0) to a name through AppFeatures for the row
 * title and builds a component from field 1. It then sorts the names and places the rows in that
 * order before createTable wraps them in a model.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.AppFeatures;
import com.sec.osdm.pages.utils.table.AppTableModel;
import java.util.Hashtable;

import java.util.ArrayList;
import java.util.Collections;

public class P4903ProgramKeyStatus extends AppPage {
	public P4903ProgramKeyStatus(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {		
		if(m_recvData == null || m_recvData.size() <= 0)
			return;
		
		ArrayList recvData = null;
		ArrayList compData = null;				
		// Rows are keyed by feature name, so two records with the same name both show the later
		// record's component.
		Hashtable htComp = new Hashtable();
		
		// Fill in Row Title
		m_rowTitle = new String[m_recvData.size()][1];
		
		ArrayList rowTitle = new ArrayList();
		for(int i = 0; i < m_rowTitle.length; i++) {			
			recvData = (ArrayList)m_recvData.get(i);
			
			String rowName = AppFeatures.getFeatureName(Integer.parseInt((String)recvData.get(0)));
			rowTitle.add(rowName);					
			
			compData = new ArrayList();
			
			compData.add(0, createComponent(0, (String)recvData.get(1)));
			
			htComp.put(rowName, compData);			
		}
		
		Collections.sort(rowTitle);
		
		// Make Components Container
		for(int i = 0; i < rowTitle.size(); i++) {
			m_rowTitle[i][0] = (String)rowTitle.get(i);
			m_components.add(i,  htComp.get((String)rowTitle.get(i)));
		}		
		
		createTable();
	}		
	
	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int row, int col) {
				ArrayList temp = (ArrayList)m_components.get(row);
				// Every column returns the row's single component, and isCellEditable keeps all
				// cells read-only.
				return temp.get(0);
			}		
			
			@Override
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};
		
		setTableModel();
	}
	
	@Override
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
}

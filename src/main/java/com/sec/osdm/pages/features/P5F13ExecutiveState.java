/*
 * Shows the received rows in a table where column 1 is a combo of fixed state names plus two names
 * taken from each row. For each row, createPage fills m_cbState slots 8 and 9 from the row's
 * trimmed fields 3 and 4, then builds that row's combo and selects the index parsed from the
 * column's field. A field position past the end of a row reads as "" in createPage, and setValueAt
 * pads the row with "" up to that position before writing. Whether a cell is editable is decided
 * by checkEdiable.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5F13ExecutiveState extends AppPage {
	/**
	 * Ten entries; the last two are overwritten for every row before that row's combo is built.
	 */
	private String[] m_cbState = {"In the Room",
								  "In a Meeting",
								  "In House",
		   					      "Out of Town",
		   						  "Gone Home", 
		   						  "Short Term Trip",
		   						  "Long Term Trip", 
		   						  "On Vacation",
		   						  "",
		   						  ""};
	public P5F13ExecutiveState(AppPageInfo pageInfo) {
		super(pageInfo);
	}
	
	public void createPage() {
		if(m_recvData != null && m_recvData.size() > 0) {
			ArrayList<String> recvData = new ArrayList<String>();
			ArrayList compData = null;
			
			String sValue = "";
			
			m_rowTitle = new String[m_recvData.size()][1];
			
			for(int i=0;i<m_recvData.size();++i) {
				recvData = (ArrayList<String>) m_recvData.get(i);
				
				m_rowTitle[i][0] = (String)recvData.get(0);
				
				compData = new ArrayList();
				for(int j =0;j<m_colTitle[0].length;++j){
					if(m_pageInfo.getDataPosition(j) < recvData.size()) {
						sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
					} else {
						sValue = "";
					}		
							
					if(j == 1) {
						m_cbState[8] = ((String)recvData.get(3)).trim();
						m_cbState[9] = ((String)recvData.get(4)).trim();
						
						m_newCombo = new AppNewCombo(m_cbState);
						// The field text must parse as an int; for example, "2" selects "In
						// House".
						m_newCombo.setSelectedValue(Integer.parseInt(sValue));
						
						compData.add(j,m_newCombo);
					} else {
						compData.add(j,createComponent(j,sValue));
					}
				}
				m_components.add(i,compData);
			}
			
			createTable();
		} 
	}
	
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle,m_colTitle,m_corner) {							
			public Object getValueAt(int rowIndex, int columnIndex) {
				return ((ArrayList) m_components.get(rowIndex)).get(columnIndex);
			}
			
			public void setValueAt(Object aValue, int rowIndex, int columnIndex) {				
				ArrayList<String> recvData = null;
				int nPos = 0;
				
				recvData = (ArrayList<String>) m_recvData.get(rowIndex);
				
				nPos = m_pageInfo.getDataPosition(columnIndex);				
				while(recvData.size() <= nPos) recvData.add("");
				recvData.set(nPos,setComponentValue(columnIndex,aValue,recvData.get(nPos)));
				m_recvData.set(rowIndex,recvData);
			}
			
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return checkEdiable(rowIndex,columnIndex);
			}
		};
		
		setTableModel();
		setTableColHidden();
	}
	
	private boolean checkEdiable(int rowIndex, int columnIndex) {
		// Column 0 is never editable and column 2 always is; any other column is editable only
		// while that row's column-0 component, read as an AppNewCombo, has index 0 selected.
		if(columnIndex == 0) return false;
		if(columnIndex == 2) {
			return true;
		} else {
			if(((AppNewCombo)((ArrayList) m_components.get(rowIndex)).get(0)).getSelectedIndex() == 0) {
				return true;
			} else {
				return false;
			}
		}
		
	}
	
	public void actionToolButton(final String cmd) {
		actionPageToolButton(cmd);
	}
}

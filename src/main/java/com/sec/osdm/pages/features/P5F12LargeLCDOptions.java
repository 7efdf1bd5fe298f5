/*
 * Shows the received rows in an editable table that can be redrawn in the key order of convData.
 * createPage keeps the received order and sets m_curSort false, while actionSort rebuilds the
 * titles and components from convData's keys and sets it true. Both clear m_components first, so
 * rows are not added twice. Edits are written into the row list that convData holds under the
 * edited row's title, so lookup works in either order. A column-5 cell whose component reads "254"
 * is shown blank and locked.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;
import java.util.Iterator;

public class P5F12LargeLCDOptions extends AppPage{
	
	public P5F12LargeLCDOptions(AppPageInfo pageInfo) {
		super(pageInfo);
	}
	
	public void createPage() {
		if(m_recvData != null && m_recvData.size() > 0) {
			// convData is built before any table exists, so a later setValueAt or actionSort has a
			// map to read.
			convData = AppFunctions.receiveDataToSort(m_recvData, 0);
			m_curSort = false;
			
			ArrayList<String> recvData = new ArrayList<String>();
			ArrayList compData = null;
			
			String sValue = "";
		
			m_components.clear();
			m_rowTitle = new String[m_recvData.size()][1];
			
			for(int i=0;i<m_recvData.size();++i) {
				recvData = (ArrayList<String>) m_recvData.get(i);
				
				m_rowTitle[i][0] = (String)recvData.get(0);
				
				compData = new ArrayList();
				for(int j =0;j<m_colTitle[0].length;++j){
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
					compData.add(j,createComponent(j,sValue));
				}
				m_components.add(i,compData);
			}		
			
			createTable();
		}
		
	}
	
	public void actionSort() {
		if(m_recvData != null && m_recvData.size() > 0) {
			m_curSort = true;
			
			ArrayList<String> recvData = new ArrayList<String>();
			ArrayList compData = null;
			
			String Key = "";
			String sValue = "";
			int n =0;
		
			m_components.clear();
			m_rowTitle = new String[convData.size()][1];			
			Iterator<String> iter = convData.keySet().iterator();
			while(iter.hasNext()){				
				Key = (String)iter.next();
				recvData = (ArrayList<String>)convData.get(Key);
				// The map key becomes the row title, which setValueAt later uses to find the row
				// list to change.
				m_rowTitle[n][0] = Key;
				
				compData = new ArrayList();
				for(int j=0;j<m_colTitle[0].length;++j) {
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
					compData.add(j,createComponent(j,sValue));
				}
				m_components.add(n,compData);
				
				n++;
			}
					
			createTable();
		}
	}
	
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle,m_colTitle,m_corner) {							
			public Object getValueAt(int rowIndex, int columnIndex) {
				// A column-5 component whose text is "254" is displayed as an empty cell;
				// isCellEditable below applies the same test to refuse edits there.
				if(columnIndex == 5) {
					if(((ArrayList) m_components.get(rowIndex)).get(columnIndex).toString().equals("254") ) return "";
					else return ((ArrayList) m_components.get(rowIndex)).get(columnIndex);
				}
				return ((ArrayList) m_components.get(rowIndex)).get(columnIndex);
			}
			
			public void setValueAt(Object aValue, int rowIndex, int columnIndex) {				
				ArrayList<String> recvData = null;
				int nPos = 0;
				
				// Writes change only the row list in convData; m_components is not rebuilt here.
				recvData = convData.get(m_rowTitle[rowIndex][0]);
				
				nPos = m_pageInfo.getDataPosition(columnIndex);				
				recvData.set(nPos,setComponentValue(columnIndex,aValue,recvData.get(nPos)));
			}
			
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				if(columnIndex == 5) {
					if(((ArrayList) m_components.get(rowIndex)).get(columnIndex).toString().equals("254") ) return false;
					else return true;					
				}
				return getCellEnable(columnIndex);
			}
		};
		
		setTableModel();
		setTableColHidden();
	}
	
	public void actionToolButton(String cmd) {
		actionPageToolButton(cmd);		
	}	
}

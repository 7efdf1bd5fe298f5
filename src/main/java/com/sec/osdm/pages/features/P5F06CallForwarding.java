/*
 * Builds the editable table page for the received rows, with one component per column taken from
 * the data position that m_pageInfo maps to that column, and edits written back into convData by
 * row title. On systems 49, 50, 52 and 55 the whole table is locked and the step that hides rows
 * with empty titles is skipped. Every other system defers to getCellEnable for each column.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5F06CallForwarding extends AppPage {
    @Override
    public void actionToolButton(String strName){
        actionPageToolButton(strName);
    }
	
	public P5F06CallForwarding(AppPageInfo appPageInfo) {
		super(appPageInfo);
	}
	
	@Override
    public void createPage() {
	    if(m_recvData == null || m_recvData.size() <= 0) return;
	    
        // convData must exist before createTable, because setValueAt finds rows in it by title.
        convData = AppFunctions.receiveDataToSort(m_recvData, 0);
        m_curSort = false;
        
        ArrayList<String> recvData = new ArrayList<String>();
		ArrayList<Object> compData = null;
		String sValue = "";
        
        m_components.clear();  
        m_rowTitle = new String[m_recvData.size()][1];
        for(int rv=0; rv < m_recvData.size(); rv++) {
        	recvData = (ArrayList<String>)m_recvData.get(rv);
        	// Field 0 of each row serves as both its title and its convData key.
        	m_rowTitle[rv][0] = recvData.get(0);

        	compData = new ArrayList<Object>();
            for(int cv=0; cv < m_colTitle[0].length; cv++) {
            	sValue = recvData.get(m_pageInfo.getDataPosition(cv));
                compData.add(cv, createComponent(cv, sValue));
            }
            
            m_components.add(rv, compData);
        }
        
        createTable();
	}

    @Override
    public void createTable() {
        m_model = new AppTableModel(m_rowTitle,m_colTitle,m_corner) {
            @Override
            public Object getValueAt(int rv, int cv) {
                return ((ArrayList<Object>)m_components.get(rv)).get(cv);
            }
            
            @Override
            public void setValueAt(Object obj, int rv, int cv) {
                ArrayList<String> recvData = convData.get(m_rowTitle[rv][0]);
                int pos = m_pageInfo.getDataPosition(cv);
                
                recvData.set(pos, (String)setComponentValue(cv, obj, recvData.get(pos)));
            }
            @Override
            public boolean isCellEditable(int rv, int cv) {
                // systems 49, 50, 52 and 55 keep this table read-only
                if(AppRunInfo.getSystem() == 49) return false;
                else if(AppRunInfo.getSystem() == 50) return false;
                else if(AppRunInfo.getSystem() == 52) return false;
                else if(AppRunInfo.getSystem() == 55) return false;
                else return getCellEnable(cv);
            }
        };
        
        setTableModel();
        setTableColHidden();
        // On the locked systems createTable returns here, after the model and hidden columns are
        // set, so rows with an empty title stay visible. On system 60, for example, the loop below
        // hides them.
        if(AppRunInfo.getSystem() == 49) return;
        else if(AppRunInfo.getSystem() == 50) return;
        else if(AppRunInfo.getSystem() == 52) return;
        else if(AppRunInfo.getSystem() == 55) return;
        else {
            for(int rv=0; rv < m_rowTitle.length; rv++) {
                if(m_rowTitle[rv][0].equals("")) m_table.setRowHidden(rv);
            }
        }
    }
}

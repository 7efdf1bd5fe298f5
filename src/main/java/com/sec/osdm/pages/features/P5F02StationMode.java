/*
 * Builds an editable table page from the received rows. createPage lays the rows out in received
 * order, and actionSort rebuilds the same grid in the convData map's key order. Both paths fill
 * m_rowTitle and m_components with one component per column, taking each value from the data
 * position that m_pageInfo maps to that column, and then call createTable. The table model reads
 * cells from m_components but writes edits into the convData row found by the row title, so
 * convData must be built before any edit arrives.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;
import java.util.Iterator;

public class P5F02StationMode extends AppPage {
    @Override
    public void actionToolButton(String strName){
        actionPageToolButton(strName);
    }
	
	public P5F02StationMode(AppPageInfo appPageInfo) {
		super(appPageInfo);
	}
	
	@Override
    public void createPage() {
	    // Returns before m_components is cleared, so a null or empty response leaves the earlier
	    // components and table in place.
	    if(m_recvData == null || m_recvData.size() <= 0) return;
	    
        // convData is built here, before the table exists, because both actionSort and the model's
        // setValueAt look rows up in it.
        convData = AppFunctions.receiveDataToSort(m_recvData, 0);
        m_curSort = false;
        
        ArrayList<String> recvData = new ArrayList<String>();
		ArrayList<Object> compData = null;
		String sValue = "";
        
        m_components.clear(); 
        m_rowTitle = new String[m_recvData.size()][1];
        for(int rv=0; rv < m_recvData.size(); rv++) {
        	recvData = (ArrayList<String>)m_recvData.get(rv);
        	// Field 0 of each received row becomes its row title, and setValueAt later uses that
        	// title as the key to find the row in convData.
        	m_rowTitle[rv][0] = recvData.get(0);

        	compData = new ArrayList<Object>();
            for(int cv=0; cv < m_colTitle[0].length; cv++) {
            	sValue = recvData.get(m_pageInfo.getDataPosition(cv));
            	if (cv == 3) {
                    // country code 1 uses field item 149 for this column
                    if (AppRunInfo.getCountry() == 1) {
                        // The field item changes before createComponent runs for column 3, and it
                        // is set again for every row.
                        m_pageInfo.setFieldItem(m_pageInfo.getDataPosition(cv), 149);
                    }
                }
                compData.add(cv, createComponent(cv, sValue));
            }
            
            m_components.add(rv, compData);
        }
        
        createTable();
	}
    
    @Override
    public void actionSort() {
        if(m_recvData == null || m_recvData.size() <= 0) return;
        
        m_curSort = true;
        
        ArrayList<String> recvData = new ArrayList<String>();
        ArrayList<Object> compData = null;
        String sValue = "";
        int rv = 0;
        
        m_components.clear();
        // Sized from convData rather than m_recvData, so the row count follows the map's entries.
        m_rowTitle = new String[convData.size()][1];
        
        Iterator it = convData.keySet().iterator();
        
        while(it.hasNext()) {
            String key = (String)it.next();
            recvData = convData.get(key);
            // In this path the title is the map key, not field 0 of the row.
            m_rowTitle[rv][0] = key;

            compData = new ArrayList<Object>();
            for(int cv=0; cv < m_colTitle[0].length; cv++) {
                sValue = recvData.get(m_pageInfo.getDataPosition(cv));
                if (cv == 3) {
                    if (AppRunInfo.getCountry() == 1) {
                        m_pageInfo.setFieldItem(m_pageInfo.getDataPosition(cv), 149);
                    }
                }
                compData.add(cv, createComponent(cv, sValue));
            }
            
            m_components.add(rv, compData);
            rv++;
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
                return getCellEnable(cv);
            }
        };
        
        setTableModel();
        setTableColHidden();
        for(int rv=0; rv < m_rowTitle.length; rv++) {
            // Rows whose title is an empty string stay in the model but are hidden from view.
            if(m_rowTitle[rv][0].equals("")) m_table.setRowHidden(rv);
        }
    }
}

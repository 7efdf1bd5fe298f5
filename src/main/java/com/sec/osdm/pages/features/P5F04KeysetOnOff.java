/*
 * Lays the received rows out as an editable table page. Each row is titled by its field 0, and
 * each column holds a component built from the field at the data position m_pageInfo gives for
 * that column. Cell reads come from m_components, while edits go into the matching convData row,
 * looked up by row title, so createPage must run before the model is used.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5F04KeysetOnOff extends AppPage {
    @Override
    public void actionToolButton(String strName){
        actionPageToolButton(strName);
    }
	
	public P5F04KeysetOnOff(AppPageInfo appPageInfo) {
		super(appPageInfo);
	}
	
	@Override
    public void createPage() {
	    if(m_recvData == null || m_recvData.size() <= 0) return;
	    
        // convData is built before the components so that the model's setValueAt can find rows by
        // title.
        convData = AppFunctions.receiveDataToSort(m_recvData, 0);
        m_curSort = false;
        
        ArrayList<String> recvData = new ArrayList<String>();
		ArrayList<Object> compData = null;
		String sValue = "";
        
        m_components.clear(); 
        m_rowTitle = new String[m_recvData.size()][1];
        for(int rv=0; rv < m_recvData.size(); rv++) {
        	recvData = (ArrayList<String>)m_recvData.get(rv);
        	m_rowTitle[rv][0] = recvData.get(0);

        	compData = new ArrayList<Object>();
            // The column count comes from m_colTitle[0], so every received row must reach the
            // highest mapped data position, or get throws IndexOutOfBoundsException.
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
                // Editability depends only on the column, so every row shares the same editable
                // columns.
                return getCellEnable(cv);
            }
        };
        
        setTableModel();
        setTableColHidden();
        for(int rv=0; rv < m_rowTitle.length; rv++) {
            if(m_rowTitle[rv][0].equals("")) m_table.setRowHidden(rv);
        }
    }
}

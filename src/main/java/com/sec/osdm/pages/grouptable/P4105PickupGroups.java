/*
 * Builds an editable grid of pickup groups, one column per received record, with one-based numeric
 * titles. createPage records the largest field-2 value and builds a component for each row, and
 * then createTable makes a model that writes edits straight back into the record. Every row from
 * m_maxMember onward is hidden.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

@SuppressWarnings({ "rawtypes", "serial" })
public class P4105PickupGroups extends AppPage {
    // Largest field-2 value over all records; it is the first row index that createTable hides.
    private int  m_maxMember = 0;

    public P4105PickupGroups(AppPageInfo pageInfo) {
        super(pageInfo);
    }

    /* (non-Javadoc)
     * @see com.sec.osdm.pages.AppPage#createPage()
     */
    @Override
    public void createPage() {
        if ( m_recvData == null ) return;
        if ( m_recvData.size() <= 0 ) return;

        ArrayList recvData = new ArrayList();;
        ArrayList compData = null;
        String sValue = "";

        m_colTitle = new String[1][m_recvData.size()];
        for ( int i = 0; i < m_colTitle[0].length; i++ ) {
            recvData = (ArrayList)m_recvData.get(i);

            // Field 2 must parse as an int, or NumberFormatException stops the build.
            if ( Integer.parseInt((String)recvData.get(2)) > m_maxMember ) {
                m_maxMember = Integer.parseInt((String)recvData.get(2));
            }

            // Titles are the column position plus one, so the first column reads "1".
            m_colTitle[0][i] = (i+1) + "";

            compData = new ArrayList();
            for ( int j = 0; j < m_rowTitle.length; j++ ) {
                // Every position that getDataPosition returns must exist in the record, because
                // there is no bounds check.
                sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
                compData.add(j, createComponent(j, sValue));
            }
            m_components.add(i, compData);
        }
        createTable();
    }

    /* (non-Javadoc)
     * @see com.sec.osdm.pages.AppPage#createTable()
     */
    @Override
    public void createTable() {
    	 
        // Create table model
        m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
            public Object getValueAt(int row, int col) {
                return ((ArrayList)m_components.get(col)).get(row);
            }
            public void setValueAt(Object aValue, int row, int col) {
                ArrayList recvData  = (ArrayList)m_recvData.get(col);
                int       pos       = m_pageInfo.getDataPosition(row);
                
                // The old field text is passed to setComponentValue, and its result is stored back
                // in the record and in m_recvData.
                recvData.set(pos, setComponentValue(row, aValue, (String)recvData.get(pos)));
                m_recvData.set(col, recvData);            
            }
            public boolean isCellEditable(int row, int col) {
                return getCellEnable(row);
            }
        };
        
        setTableModel();
        setTableRowHidden();

        // Rows are hidden from m_maxMember on, with no added offset; with m_maxMember 5, rows 0 to
        // 4 stay visible.
        for ( int i = m_maxMember; i < m_model.getRowHdrRowCount(); i++ ) {
            m_table.setRowHidden(i);
        }
    }

    /* (non-Javadoc)
     * @see com.sec.osdm.pages.AppPage#actionToolButton(java.lang.String)
     */
    @Override
    public void actionToolButton(String command) {
        actionPageToolButton(command);
    }
}

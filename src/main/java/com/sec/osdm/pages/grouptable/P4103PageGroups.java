/*
 * Builds an editable grid of page zones, one column per received record, titled by position.
 * Fields past a record's end show as empty and are padded in on edit. Row 0 is editable only in
 * the first five columns, and each other row is editable only while its index is at most the
 * record's field 3. Columns whose field 0 minus one differs from the current tenant number are
 * hidden.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

@SuppressWarnings({ "rawtypes", "serial" })
public class P4103PageGroups extends AppPage {
    public P4103PageGroups(AppPageInfo pageInfo) {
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
        String    sValue = "";
                
        m_colTitle = new String[1][m_recvData.size()];
        for ( int i = 0; i < m_colTitle[0].length; i++ ) {
            recvData = (ArrayList)m_recvData.get(i);           
            // Titles come from the column index, so the first column is "Zone 0", not from record
            // data.
            m_colTitle[0][i] = "Zone " + i;
            
            compData = new ArrayList();
            for ( int j = 0; j < m_rowTitle.length; j++ ) {
                // Rows mapped past the end of the record start as an empty string.
                if(m_pageInfo.getDataPosition(j) < recvData.size()) 
                    sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
                else
                    sValue="";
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
            	// Row 0 shows blank from column 5 on; isCellEditable locks the same cells.
            	if ( row == 0 && col >= 5 ) return "";
                return ((ArrayList)m_components.get(col)).get(row);
            }
            public void setValueAt(Object aValue, int row, int col) {
                ArrayList recvData = (ArrayList)m_recvData.get(col);
                int       pos      = m_pageInfo.getDataPosition(row);
                while ( recvData.size() <= pos ) recvData.add("");
                
                recvData.set(pos, setComponentValue(row, aValue, (String)recvData.get(pos)));
                m_recvData.set(col, recvData);
            }
            public boolean isCellEditable(int row, int col) {
            	if ( row == 0 ) {
            		if ( col < 5 ) {
            			return true;
            		} else {
            			return false;
            		}
            	} else {
            	    ArrayList data = (ArrayList)m_recvData.get(col);
            	    // Field 3 limits the editable rows. With field 3 set to 4, rows 1 to 4 can be
            	    // edited and rows 5 onward cannot.
            	    int member = Integer.parseInt((String)data.get(3));
            	    if ( row > member ) return false;
            	}
                return true;
            }
        };
        setTableModel();
        
        // Field 0 is one-based and the tenant number is compared zero-based. Field 0 of "2" is
        // shown only when getTenantNo returns 1.
        for ( int i = 0; i < m_model.getColHdrColCount(); i++ ) {
        	ArrayList data = (ArrayList)m_recvData.get(i);
        	int tenant = Integer.parseInt((String)data.get(0)) - 1;
        	if ( AppRunInfo.getTenantNo() != tenant ) {
        	    m_table.setColHidden(i);
        	}
        }
        
        // Row hiding here comes only from setTableRowHidden; rows above field 3 are locked, not
        // hidden.
        setTableRowHidden();
    }

    /* (non-Javadoc)
     * @see com.sec.osdm.pages.AppPage#actionToolButton(java.lang.String)
     */
    @Override
    public void actionToolButton(String command) {
        actionPageToolButton(command);
    }
}

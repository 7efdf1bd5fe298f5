/*
 * Lists every received record as one table row titled with its field 0 and writes cell edits back
 * into that record. createPage builds a component for each row and column, and createTable wraps
 * them in a model read row first. getDataPosition maps each column to its field in the record.
 */
package com.sec.osdm.pages.quickport;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.AppDevices;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P7201TrunkAll extends AppPage {
    
    public P7201TrunkAll(AppPageInfo pageinfo) {
        super(pageinfo);
    }

    public void createPage() {
        if(m_recvData == null || m_recvData.size() <= 0)
            return;
        
        ArrayList recvData = new ArrayList();
        ArrayList compData = null;
        String sValue = "";	
        
        // Row titles are sized from the data, one per record.
        m_rowTitle = new String[m_recvData.size()][1];
        
        for(int i = 0; i < m_recvData.size(); i ++){
            recvData = (ArrayList) m_recvData.get(i);
            m_rowTitle[i][0] = (String) recvData.get(0);
            compData = new ArrayList();
            for(int j = 0; j < m_colTitle[0].length; j ++){
                // Column 3 stores a device number and shows its AppDevices name; a non-numeric
                // field makes Integer.parseInt throw and stops the page build.
                if(j == 3){
                    sValue = AppDevices.getDeviceName(Integer.parseInt((String) recvData.get(m_pageInfo.getDataPosition(j))));
                } else {
                    sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));
                }
                compData.add(j, createComponent(j, sValue));
            }
            
            m_components.add(i, compData);
        }
        
        createTable();        
    }
    
    public void createTable() 
    {
        m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
        {
            public Object getValueAt(int row, int col)
            {
                return ((ArrayList) m_components.get(row)).get(col);
            }
            
            public void setValueAt(Object aValue, int row, int col)
            {
               	ArrayList recvData = (ArrayList) m_recvData.get(row);
               	int pos = m_pageInfo.getDataPosition(col);
               	// The edited column's field is replaced with what setComponentValue returns from
               	// the new cell value and the stored one, and the list is set back into m_recvData
               	// at the same row.
               	recvData.set(pos, setComponentValue(col, aValue, (String)recvData.get(pos)));
               	m_recvData.set(row, recvData);
            }

            public boolean isCellEditable(int row, int col)
            {
                // Editability depends only on the column, so a column is editable for every row or
                // for none.
                return getCellEnable(col);
            }
        };

        setTableModel();
        
    }
        
    public void actionToolButton(String command)
    {
        actionPageToolButton(command);
    }
}

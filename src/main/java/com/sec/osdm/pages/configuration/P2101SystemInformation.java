/*
 * Shows the system information page as a table over the first received record. createPage makes a
 * component for each row title from the value at that row's data position, and createTable
 * installs a model that reads those components and writes edits back through setComponentValue
 * into the record of the edited column. Editability follows getCellEnable per row, and every tool
 * button goes straight to actionPageToolButton.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P2101SystemInformation extends AppPage {

    public P2101SystemInformation(AppPageInfo pageInfo) {
        super(pageInfo);
    }

    public void createPage() {
        ArrayList compData = null;
        String sValue = "";
        // With no received record the page gets no components and no table.
        if (m_recvData == null || m_recvData.size() <= 0)
            return;
        ArrayList alData = (ArrayList) m_recvData.get(0);
        for (int i = 0; i < m_rowTitle.length; i++) {
            compData = new ArrayList();
            sValue = (String) alData.get(m_pageInfo.getDataPosition(i));
            compData.add(0, createComponent(i, sValue));
            m_components.add(i, compData);
        }
        createTable();
    }

    public void createTable() {
        m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
            public Object getValueAt(int row, int col) {
            	return ((ArrayList) m_components.get(row)).get(col);
            }
            
            public void setValueAt(Object aValue, int row, int col) {
            	// Since createPage fills only column 0 from record 0, an edit in that column
            	// updates the same record it was read from.
            	ArrayList recvData =(ArrayList) m_recvData.get(col);
            	int pos = m_pageInfo.getDataPosition(row);
            	recvData.set(pos, setComponentValue(row, aValue, (String)recvData.get(pos)));
            	m_recvData.set(col, recvData);
            }
            
            public boolean isCellEditable(int row, int col) {
            	return getCellEnable(row);
            }
        };
        setTableModel();
        setTableRowHidden();
    }

    public void actionToolButton(String command) {
        actionPageToolButton(command);
    }
}

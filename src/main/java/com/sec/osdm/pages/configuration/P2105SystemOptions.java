/*
 * Lists system options as a one-column table with one record field per row, and stores edits back
 * into the received record. Changes to some rows flag that the menu must be rebuilt.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P2105SystemOptions extends AppPage {

    public P2105SystemOptions(AppPageInfo pageInfo) {
        super(pageInfo);
    }

    public void createPage() {
        if (m_recvData == null || m_recvData.size() <= 0) {
            return;
        }

        ArrayList recvData = (ArrayList) m_recvData.get(0);
        ArrayList<Object> compData = null;

        for (int i = 0; i < m_rowTitle.length; i++) {
            compData = new ArrayList<Object>();
            // Outside country 0, the field item for row 50 is set to 273 before its component is
            // built, so the component is made with that item.
            if (i == 50 && AppRunInfo.getCountry() != 0) {
                m_pageInfo.setFieldItem(m_pageInfo.getDataPosition(i), 273);
            }
            compData.add(0, createComponent(i, (String) recvData.get(m_pageInfo.getDataPosition(i))));
            m_components.add(i, compData);
        }
        createTable();
    }

    public void createTable() {
        m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
            public Object getValueAt(int row, int col) {
                return ((ArrayList) m_components.get(row)).get(col);
            }

            @Override
            public void setValueAt(Object aValue, int row, int col) {
                // The column index picks the record; with one column this is record 0.
                ArrayList recvData = (ArrayList) m_recvData.get(col);
                int pos = m_pageInfo.getDataPosition(row);
                String preValue = "";

                preValue = (String) recvData.get(pos);
                recvData.set(pos, setComponentValue(row, aValue, preValue));
                m_recvData.set(col, recvData);

                // Rows 3, 29 and 45 set m_bRefreshMenu only when their value actually changes; the
                // new value is computed a second time for this comparison.
                if (row == 3 || row == 29 || row == 45) {
                    String curValue = setComponentValue(row, aValue, preValue);
                    if (!preValue.equals(curValue)) {
                        m_bRefreshMenu = true;
                    }
                }
            }

            @Override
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

/*
 * Shows one license key record as a single-column table with one component per row, and writes
 * edits back into that record.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P2104LicenseKey extends AppPage {

    public P2104LicenseKey(AppPageInfo pageInfo) {
        super(pageInfo);
    }

    public void createPage() {
        if (m_recvData == null || m_recvData.size() <= 0) {
            return;
        }

        ArrayList recvData = (ArrayList) m_recvData.get(0);
        String sValue = "";

        for (int i = 0; i < m_rowTitle.length; i++) {
            // A row whose data position lies past the end of the record is shown empty instead of
            // being read.
            if (m_pageInfo.getDataPosition(i) < recvData.size()) {
                sValue = (String) recvData.get(m_pageInfo.getDataPosition(i));
            }
            else {
                sValue = "";
            }
            if (i == 1 || i == 2) {
                // From run version 321 on, an empty value in rows 1 or 2 is shown as "Not Used".
                if (AppRunInfo.getRunVersion() >= 321) {
                    sValue = sValue.equals("") ? "Not Used" : sValue;
                }
            }
            m_components.add(i, createComponent(i, sValue));
        }

        createTable();
    }

    public void createTable() {
        m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
            public Object getValueAt(int row, int col) {
                // Components are stored one per row here, not in per-row lists, so col is ignored.
                return m_components.get(row);
            }

            @Override
            public void setValueAt(Object aValue, int row, int col) {
                ArrayList recvData = (ArrayList) m_recvData.get(0);
                int pos = m_pageInfo.getDataPosition(row);
                // The component's value replaces the stored one at the row's data position in
                // record 0.
                recvData.set(pos, setComponentValue(row, aValue, (String) recvData.get(pos)));
                m_recvData.set(0, recvData);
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

/*
 * Shows voice mail option fields as a one-column table with one field per row, and writes edits
 * back into the received record. For run versions up to 291 it relabels two rows and swaps the
 * components of rows 18 to 23 for Day/Night combos. Version 256 also hides row 27.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P2106SVMiOptions extends AppPage {

    public P2106SVMiOptions(AppPageInfo pageInfo) {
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
            compData.add(0, createComponent(i, (String) recvData.get(m_pageInfo.getDataPosition(i))));
            m_components.add(i, compData);
        }

        // Rows 18 to 23 get Day/Night combos that replace the components built above, and each
        // combo uses field i + 18 as its selected index.
        if (AppRunInfo.getRunVersion() <= 291) {
            m_rowTitle[18][0] = "VMS Day/Night";
            m_rowTitle[27][0] = "Mailbox Download";

            String[] items = new String[]{"Day", "Night"};
            for (int i = 0; i < 6; i++) {
                compData = new ArrayList<Object>();
                m_newCombo = new AppNewCombo(items);
                String strValue = (String) recvData.get(m_pageInfo.getDataPosition(i + 18));
                // A blank value counts as 0 (Day), and "1" selects Night.
                strValue = strValue.trim().equals("") ? "0" : strValue;
                int val = Integer.parseInt(strValue);
                m_newCombo.setSelectedIndex(val);
                compData.add(0, m_newCombo);
                m_components.set(i + 18, compData);
            }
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
            }

            @Override
            public boolean isCellEditable(int row, int col) {
                return getCellEnable(row);
            }
        };
        setTableModel();
        setTableRowHidden();

        // Row 27 is hidden only at exactly version 256, after the shared row hiding has run.
        if (AppRunInfo.getRunVersion() == 256) {
            m_table.setRowHidden(27);
        }
    }

    public void actionToolButton(String command) {
        actionPageToolButton(command);
    }
}

/*
 * Shows an ITP idle-logout settings table backed by one two-value record and forwards toolbar
 * commands, skipping Save while the first value is "0". The constructor stores page info and
 * titles before createPage, which seeds record 0 with "0","0", creates a component per row title
 * starting at "0" and builds the model. Edits go into record 0 at the row's mapped data position
 * through setComponentValue.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

/**
 * ClassName : P6314ITPIdleLogout.java
 * Description : ITP Logout Management Page Class
 */
public class P6314ITPIdleLogout extends AppPage {
    /**
     * P6314 Page 생성자
     *
     * @param info
     */
    public P6314ITPIdleLogout(AppPageInfo info) {
        this.setPageInfo(info);
        this.setTableTitle();
        this.createPage();
    }

    @Override
    public void createPage() {
        ArrayList<String> recvData = new ArrayList<String>();

        recvData.add(0, "0");
        recvData.add(1, "0");
        m_recvData.add(0, recvData);

        for (int i = 0; i < this.m_rowTitle.length; i++) {
            m_components.add(i, createComponent(i, "0"));
        }

        this.createTable();
    }

    @Override
    public void createTable() {
        m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
            @Override
            public Object getValueAt(int row, int col) {
                return m_components.get(row);
            }

            @Override
            public void setValueAt(Object value, int row, int col) {
                ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(0);
                int index = m_pageInfo.getDataPosition(row);
                recvData.set(index, setComponentValue(row, value, (String) recvData
                        .get(index)));
                m_recvData.set(0, recvData);
            }

            @Override
            public boolean isCellEditable(int row, int col) {
                return getCellEnable(row);
            }
        };
        setTableModel();
        setPrintableComponent(m_table);
    }

    @Override
    public void actionToolButton(String command) {
        if (command.equals("Save")) {
            ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(0);
            // Only the first field is checked: a Save with the first value "0" returns without
            // reaching actionPageToolButton, whatever the second value is.
            if(((String)recvData.get(0)).equals("0"))
                return;
        }
        actionPageToolButton(command);
    }
}

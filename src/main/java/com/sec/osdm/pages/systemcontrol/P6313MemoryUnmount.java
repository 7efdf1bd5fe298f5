/*
 * Shows a memory settings table backed by a single two-value record and forwards toolbar commands,
 * holding back Save while both values are still "0". The constructor stores page info and table
 * titles before createPage, which seeds record 0 with "0","0", makes one component per row title
 * and builds the table model. Each row shows its own component, and an edit is stored into record
 * 0 at the position the page info maps for that row.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

/**
 * ClassName : P6313MemoryUnmount.java
 * Description : Memory Management Page Class
 */
public class P6313MemoryUnmount extends AppPage {
    /**
     * P6313 Page 생성자
     *
     * @param info
     */
    public P6313MemoryUnmount(AppPageInfo info) {
        this.setPageInfo(info);
        this.setTableTitle();
        this.createPage();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sec.osdm.pages.AppPage#createPage()
     */
    @Override
    public void createPage() {
        // Record 0 has just two entries, so getDataPosition must map every row to 0 or 1; any
        // other position makes set throw IndexOutOfBoundsException.
        ArrayList<String> recvData = new ArrayList<String>();

        recvData.add(0, "0");
        recvData.add(1, "0");
        m_recvData.add(0, recvData);

        for (int i = 0; i < this.m_rowTitle.length; i++) {
            m_components.add(i, createComponent(i, ""));
        }

        this.createTable();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sec.osdm.pages.AppPage#createTable()
     */
    @Override
    public void createTable() {
        m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
            @Override
            public Object getValueAt(int row, int col) {
                // The column is ignored, so each row has one cell holding the component made for
                // that row.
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
            // A Save with both fields still "0" returns here without reaching
            // actionPageToolButton; every other command passes through.
            if(((String)recvData.get(0)).equals("0")&&((String)recvData.get(1)).equals("0"))
                return;
        }
        actionPageToolButton(command);
    }
}

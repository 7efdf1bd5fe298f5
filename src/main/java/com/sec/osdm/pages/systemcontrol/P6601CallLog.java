/*
 * Shows call log records in a table, one row per received record titled by its first field, with
 * each column's component built from the record at the page info's data position. createPage
 * returns without building anything when no records were received; otherwise it fills row titles
 * and components and calls createTable. Edits write back into the record at the same row index
 * through setComponentValue, where getCellEnable allows the column.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

/**
 * ClassName : P6601CallLog.java
 * Description : Call Log Page Class
 */
public class P6601CallLog extends AppPage {
    /**
     * P6601 Page 생성자
     *
     * @param info
     */
    public P6601CallLog(AppPageInfo info) {
        super(info);
    }

    @Override
    public void createPage() {
        if (m_recvData == null || m_recvData.size() <= 0)
            return;

        ArrayList<String> recvData = new ArrayList<String>();
        ArrayList compData = null;
        String sValue = "";
        // Row titles are replaced on each call, sized to the record count.
        m_rowTitle = new String[m_recvData.size()][1];
        for (int i = 0; i < m_recvData.size(); i++) {
            recvData = (ArrayList<String>)m_recvData.get(i);
            m_rowTitle[i][0] = recvData.get(0);

            // Table의 내용 구성
            compData = new ArrayList();
            for (int j = 0; j < m_colTitle[0].length; j++) {
                sValue = recvData.get(m_pageInfo.getDataPosition(j));
                compData.add(j, createComponent(j, sValue));
            }
            m_components.add(i, compData);
        }
        this.createTable();
    }

    @Override
    public void createTable() {
        m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
            @Override
            public Object getValueAt(int row, int col) {
                return ((ArrayList) m_components.get(row)).get(col);
            }

            @Override
            public void setValueAt(Object value, int row, int col) {
                // The row index selects the record directly, so table rows follow m_recvData
                // order.
                ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(row);
                int index = m_pageInfo.getDataPosition(col);
                recvData.set(index, setComponentValue(col, value, recvData.get(index)));
                m_recvData.set(row, recvData);
            }

            @Override
            public boolean isCellEditable(int row, int col) {
                return getCellEnable(col);
            }
        };
        setTableModel();
        setTableColHidden();
    }

    @Override
    public void actionToolButton(String command) {
        actionPageToolButton(command);
    }
}

/*
 * Shows CPU and memory statistics records as a table, one row per received record titled by its
 * first field, with one component per column taken from the record at the page info's data
 * position. createPage clears old components, rebuilds row titles and components from m_recvData
 * and then calls createTable. Cells are editable only where getCellEnable allows the column, and
 * an edit writes back into the same record by row index.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

/**
 * ClassName : P6401CPUMemoryStatistics.java
 * Description : CPU & Memory Statistics Page Class
 */
public class P6401CPUMemoryStatistics extends AppPage {
    /**
     * P6401 Page 생성자
     *
     * @param info
     */
    public P6401CPUMemoryStatistics(AppPageInfo info) {
        super(info);
    }

    @Override
    public void createPage() {
        ArrayList<String> recvData = new ArrayList<String>();

        ArrayList compData = null;
        String sValue = "";
        // 이전 데이타가 있으면 clear해주어야함.
        m_components.clear();
        // Row titles are resized to the record count on every call, so an empty m_recvData yields
        // a table with no rows.
        m_rowTitle = new String[m_recvData.size()][1];
        for (int i = 0; i < m_rowTitle.length; i++) {
            recvData = (ArrayList<String>) m_recvData.get(i);
            m_rowTitle[i][0] = (String) recvData.get(0);
            // Table의 내용 구성
            compData = new ArrayList();
            for (int j = 0; j < m_colTitle[0].length; j++) {
                sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));
                compData.add(j, createComponent(j, sValue));
            }
            m_components.add(i, compData);
        }
        this.createTable();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sec.osdm.pages.AppPage#createTable()
     */
    @SuppressWarnings("unchecked")
    @Override
    public void createTable() {
        m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
            @Override
            public Object getValueAt(int row, int col) {
                return ((ArrayList) m_components.get(row)).get(col);
            }

            @Override
            public void setValueAt(Object value, int row, int col) {
                // The row index maps straight to m_recvData, so rows must stay in received order
                // for edits to land on the right record.
                ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(row);
                int index = m_pageInfo.getDataPosition(col);
                recvData.set(index, setComponentValue(col, value, (String) recvData.get(index)));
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

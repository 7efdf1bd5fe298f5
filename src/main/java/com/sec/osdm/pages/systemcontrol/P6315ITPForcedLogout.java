/*
 * Lists ITP forced-logout records in an editable table, one row per record titled by its first
 * field, and hides rows whose title is empty. createPage builds convData from the received
 * records, then one component per column from each record at the mapped data positions, and calls
 * createTable. Edits look the record up in convData by the row title rather than by row index,
 * then write the new value at the column's data position.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

/**
 * ClassName : P6315ITPForcedLogout.java
 * Description : ITP Forced Logout Page Class
 */
public class P6315ITPForcedLogout extends AppPage {
    /**
     * P6315 Page 생성자
     *
     * @param info
     */
    public P6315ITPForcedLogout(AppPageInfo info) {
        super(info);
    }

    @Override
    public void createPage() {
        // With no received records the method returns before clearing m_components, so earlier
        // rows stay and no new table model is built.
        if (m_recvData == null || m_recvData.size() <= 0)
            return;

        convData = AppFunctions.receiveDataToSort(m_recvData, 0);
        m_curSort = false;

        ArrayList<String> recvData = new ArrayList<String>();
        ArrayList compData = null;
        String sValue = "";
        // 이전 데이타가 있으면 clear해주어야함.
        m_components.clear();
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
                return ((ArrayList)m_components.get(row)).get(col);
            }

            @Override
            public void setValueAt(Object value, int row, int col) {
                // The row title, field 0 of the record, is the key into convData, so an edit goes
                // to whichever record convData holds for that title.
                ArrayList<String> recvData = convData.get(m_rowTitle[row][0]);
                int index = m_pageInfo.getDataPosition(col);
                recvData.set(index, setComponentValue(col, value, recvData.get(index)));
            }

            @Override
            public boolean isCellEditable(int row, int col) {
                return getCellEnable(col);
            }
        };
        setTableModel();
        setTableColHidden();

        // Each row whose record has an empty first field is hidden, e.g. titles {"A","","B"} hide
        // row 1 only.
        for(int i = 0; i < m_rowTitle.length; i++){
            if(m_rowTitle[i][0].equals("")){
                m_table.setRowHidden(i);
            }
        }
    }

    @Override
    public void actionToolButton(String command) {
        actionPageToolButton(command);
    }
}

/*
 * Shows call statistics one date at a time: received records are grouped by their date field, a
 * combo box in a small "Date" table picks a group, and the main read-only table lists that group's
 * records. createPage runs setDataToSort to build sortData and m_arrItem, builds the first group's
 * table and then the date table. Choosing another date fires ItemChenge, which rebuilds the main
 * table from the chosen group.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

/**
 * ClassName : P6402CallStatistics.java
 * Description : Call Statistics Page Class
 */
public class P6402CallStatistics extends AppPage {
    /**
     * Each entry is one date group: the received records sharing that date, in the order the date
     * first appears.
     */
    public ArrayList sortData = new ArrayList();
    /**
     * Combo labels, one per sortData entry at the same index, so the selected combo index picks
     * the group.
     */
    public String[] m_arrItem = null;
    private AppTable m_table1 = null;
    private AppTableModel m_model1 = null;
    private String[][] m_rowTitle1 = null;
    private String[][] m_colTitle1 = null;
    private String[][] m_corner1 = null;

    /**
     * P6402 Page 생성자
     *
     * @param info
     */
    public P6402CallStatistics(AppPageInfo info) {
        super(info);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void createPage() {
        // The date table titles are set before the empty check, but with no records createTable1
        // is never reached and no date table is added.
        m_rowTitle1 = new String[][]{{"Date"}};
        m_colTitle1 = new String[][]{{""}};
        m_corner1 = new String[][]{{""}};

        if (m_recvData == null || m_recvData.size() <= 0)
            return;

        this.setDataToSort();
        m_compCombo = new AppComboBox(m_arrItem);
        // The listener is registered after index 0 is selected, and the first group's table is
        // built by the direct call that follows.
        if (m_arrItem.length > 0) {
            m_compCombo.setSelectedIndex(0);
            m_compCombo.addListener(new ItemChenge());
            this.createComponents();
        }
        createTable1();
    }

    private void createComponents() {
        this.resetComponent();
        // resetComponent runs first so the previous table is taken off the content pane before a
        // new one is added.
        ArrayList data = (ArrayList) sortData.get(m_compCombo.getSelectedIndex());

        ArrayList recvData = new ArrayList();
        ArrayList compData = null;
        String sValue = "";
        m_rowTitle = new String[data.size()][1];
        for (int i = 0; i < m_rowTitle.length; i++) {
            recvData = (ArrayList) data.get(i);
            // Row titles come from field 2 of each record in the group.
            m_rowTitle[i][0] = (String) recvData.get(2);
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

    /**
     * Date 항목별로 Sorting작업
     */
    private void setDataToSort() {
        ArrayList temp = null;
        ArrayList temp1 = null;
        ArrayList date = null;
        // a reload groups the new records again
        sortData.clear();

        for (int i = 0; i < m_recvData.size(); i++) {
            temp = (ArrayList) m_recvData.get(i);
            String strDate = (String) temp.get(1);
            // A record starts no group when its date is blank or was set to "null" by an earlier
            // group.
            if (!strDate.equals("null") && !strDate.trim().equals("")) {
                date = new ArrayList();
                date.add(temp);
                for (int j = i + 1; j < m_recvData.size(); j++) {
                    temp1 = (ArrayList) m_recvData.get(j);
                    if (strDate.trim().equals(((String) temp1.get(1)).trim())) {
                        date.add(temp1);
                        // Later matches get their date overwritten with "null" so they are not
                        // grouped again; this changes the received records themselves. Example:
                        // dates A, B, A give groups [r0, r2] and [r1], and r2's date becomes
                        // "null".
                        temp1.set(1, "null");
                    }
                }
                sortData.add(date);
            }
        }

        m_arrItem = new String[sortData.size()];
        for (int i = 0; i < sortData.size(); i++) {
            ArrayList data = (ArrayList) sortData.get(i);
            ArrayList data1 = (ArrayList)data.get(0);
            // The label is the untrimmed date of the group's first record, which is never
            // overwritten.
            m_arrItem[i] = (String) data1.get(1);
        }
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
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        setTableModel();
        setTableColHidden();
    }

    /**
     * Date 선택 Combo Table 표시
     */
    public void createTable1() {
        m_model1 = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1) {
            @Override
            public Object getValueAt(int row, int col) {
                return m_compCombo;
            }

            @Override
            public boolean isCellEditable(int row, int col) {
                return true;
            }
        };

        m_model1.setColHeaderHidden();
        m_model1.setRowWidth(new int[]{120});
        m_model1.setColWidth(new int[]{100});
        m_table1 = new AppTable(m_model1);
        // With the single "Date" row the table is 25 pixels high.
        m_table1.setPreferredSize(new Dimension(600, m_model1.getRowHdrRowCount() * 25));
        m_contentPane.add(m_table1, "North");
    }

    /**
     * 각종 component를 Reset.
     */
    private void resetComponent() {
        m_components.clear();
        if (m_table != null) {
            m_contentPane.remove(m_table);
            m_model = null;
            m_table = null;
        }
    }

    class ItemChenge implements ItemListener {

        public void itemStateChanged(ItemEvent ie) {
            // A combo change also sends a DESELECTED event for the old item; reacting only to
            // SELECTED rebuilds the table once per change.
            if (ie.getStateChange() == ItemEvent.SELECTED) {
                createComponents();
                m_contentPane.repaint();
            }
        }
    }

    @Override
    public void actionToolButton(String command) {
        // Open cell edits in both tables are stopped so that pending values are committed before
        // the command runs.
        // without dated records there is no table (and without records no date table either)
        if (m_table != null)
            m_table.getTable().editingStopped(null);
        if (m_table1 != null)
            m_table1.getTable().editingStopped(null);
        actionPageToolButton(command);
    }

}

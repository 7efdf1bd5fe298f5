/*
 * Builds a page with two tables: a one-cell status table holding a shared combo box, and a 40-row
 * list whose cell at row i, column j maps to display index i*7+j of record 0. The combo is loaded
 * from record element 0 and written back there as its selected index. When index 255 is selected,
 * the list panel is taken out of the content pane and table printing is turned off, and the
 * ItemChange listener restores both when another index is chosen. actionToolButton stops cell
 * editing in both tables before passing the command on.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JPanel;

public class P5220ACLInformation extends AppPage {

    /**
     * Holds the status cell, built by createTable2; the inherited m_table holds the list.
     */
    private AppTable m_table1 = null; // Table component
    private AppTableModel m_model1 = null; // Table model
    private String[][] m_rowTitle1 = null; // Table Row Header Title
    private String[][] m_colTitle1 = null; // Table Column Header Title
    private String[][] m_corner1 = null; // Table Corner Title

    private JPanel m_centerPane = new JPanel( new BorderLayout() ); // Center Panel

    public P5220ACLInformation(AppPageInfo pageInfo) {
        super(pageInfo);
    }

    public void createPage() {
        m_rowTitle1 = new String[][]{{"ACL Status"}}; // Table Row Header Title
        m_colTitle1 = new String[][]{{"ACL Status"}}; // Table Column Header Title
        m_corner1 = new String[][] {{""}};

        if( m_recvData == null || m_recvData.size() <= 0 ) { return; }

        ArrayList recvData = (ArrayList) m_recvData.get(0);

        ArrayList compData = null;
        String sValue = "";

        m_components.clear();
        // The list always has 40 rows titled "1" to "40", whatever the record holds.
        m_rowTitle = new String[40][1];

        for( int i=0; i<m_rowTitle.length; i++ ) {
            m_rowTitle[i][0] = "" +(i+1);

            compData = new ArrayList();

            for( int j=0; j<m_colTitle[0].length; j++ ) {
                // Each row advances the display index by seven: row 2, column 3 uses index 17.
                sValue = (String) recvData.get(m_pageInfo.getDataPosition(i*7+j));

                compData.add(j, createComponent(i*7+j, sValue));
            }

            m_components.add(i, compData);
        }

        // ACL Status
        m_compCombo = new AppComboBox(251); // Table Combobox Component
        m_compCombo.addListener(new ItemChange());

        // The value starts at 1 and stays 1 when element 0 is null or not a number; a blank string
        // becomes 255.
        int val = 1;
        String strVal = (String)recvData.get(0);
        if( strVal != null ) {
            try {
                strVal = (strVal.trim().equals("") ? "255" : strVal);
                val = Integer.parseInt(strVal);
            } catch (NumberFormatException ee) {
                ee.printStackTrace();
            }
        }
        // The index set here is what createTable tests against 255 to decide whether the list is
        // shown.
        m_compCombo.setSelectedIndex(val);

        createTable();
    }

    public void createTable() {
        // Both tables are built before sizing, since the sizing below reads m_table and m_model1.
        createTable1();
        createTable2();

        // The height uses the status model's row header count: one row gives (1 + 1) * 22 = 44.
        m_table.setPreferredSize(new Dimension(600, (m_model1.getRowHdrRowCount()+1)*22));
        m_table1.setPreferredSize(new Dimension(600, 25));

        m_centerPane.removeAll();    // a reload builds the list table again
        m_centerPane.add(m_table, BorderLayout.CENTER);
        m_contentPane.add(m_table1, BorderLayout.NORTH);
        m_contentPane.add(m_centerPane, BorderLayout.CENTER);

        // ACL Status가 Disable일 경우 Table을 비활성화 한다.
        if( m_compCombo.getSelectedIndex() == 255 ) {
            m_contentPane.remove(m_centerPane);
            setDefPrintTableEnable(false);
        }
    }

    private void createTable1() {
        m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
            public Object getValueAt(int row, int col) {
                return ((ArrayList) m_components.get(row)).get(col);
            }

            public void setValueAt(Object aValue, int row, int col) {
                ArrayList recvData = (ArrayList) m_recvData.get(0);

                // Writes use the same i*7+col mapping as createPage, so an edit at row 1, column 2
                // updates display index 9.
                int pos = m_pageInfo.getDataPosition(row*7+col);

                recvData.set(pos, setComponentValue(row*7+col, aValue, (String) recvData.get(pos)));

                m_recvData.set(0, recvData);
            }

            public boolean isCellEditable(int row, int col) {
                if( col == 4 ) {
                    // Column 3 of the same row must hold an AppNewCombo; its selected index
                    // decides whether column 4 can be edited.
                    int iValue = ((AppNewCombo) m_model.getValueAt(row, 3)).getSelectedIndex();
                    if( iValue == 0 || iValue == 3 || iValue == 4 ) { // Column 4 is locked for these column 3 selections
                        return false;
                    }
                }
                // Every other column, and column 4 under other selections, stays editable.
                return true;
            }
        };

        setTableModel();
        setTableColHidden();
    }

    private void createTable2() {
        m_model1 = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1) {
            public Object getValueAt(int row, int col) {
                // The single cell always returns the shared status combo, so edits act on the
                // component createPage set up.
                return m_compCombo;
            }

            public void setValueAt(Object aValue, int row, int col) {
                ArrayList recvData = (ArrayList) m_recvData.get(0);

                // Stored as the selected index in decimal text, e.g. index 255 becomes "255",
                // which createPage parses back on the next load.
                String strVal = ((AppComboBox)aValue).getSelectedIndex() + "";
                recvData.set(0, strVal);

                m_recvData.set(0, recvData);
            }

            public boolean isCellEditable(int row, int col) {
                return true;
            }
        };

        m_model1.setRowWidth(new int[] {100});
        m_model1.setColWidth(new int[] {120});
        m_model1.setColHeaderHidden();

        m_table1 = new AppTable(m_model1);

        setPrintableComponent(m_table1);
    }


    @Override
    public void actionToolButton(String cmd) {
        // Stopping edits in both tables pushes any open cell value through setValueAt into
        // m_recvData before the command runs.
        if (m_table != null)
            m_table.getTable().editingStopped(null);
        if (m_table1 != null)
            m_table1.getTable().editingStopped(null);
        actionPageToolButton(cmd);
    }

    // ACL Status가 Disable일 경우 Table을 비활성화 한다.
    class ItemChange implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            // State change 1 is ItemEvent.SELECTED, so the deselect event fired for the old item
            // is ignored.
            if( e.getStateChange() == 1 ) {
                if( m_compCombo.getSelectedIndex() == 255 ) {
                    m_contentPane.remove(m_centerPane);
                    setDefPrintTableEnable(false);
                    // The repaint makes the removal visible at once.
                    m_contentPane.repaint();
                } else {
                    m_contentPane.add(m_centerPane);
                    setDefPrintTableEnable(true);
                    m_contentPane.repaint();
                }
            }
        }
    }
}

/*
 * Shows halt settings for the system, each cabinet and each cabinet slot, and saves them as a
 * 44-entry list. createPage reads the system flag, then a 14-entry block for each of three
 * cabinets holding a halt flag, a slot count and per-slot values. From these it builds slot combos
 * for one table and system and cabinet combos for another. Edits to the halt table go straight
 * into m_halt, while slot choices stay in their combos until Save reads them back. Save sends
 * either only the system or first-cabinet halt after confirmation, or the other cabinet halts plus
 * slot halts for cabinets that are not halted.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppSelect;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 *
 * System Halt
 *
 */
public class P6303HaltProcessing extends AppPage {

    /**
     * Second table, listing System and then each cabinet, shown above the slot table; its combos
     * feed m_halt.
     */
    private AppTable m_table1 = null;
    private AppTableModel m_model1 = null;
    private ArrayList m_components1 = new ArrayList();               // component list
    private String[][] m_corner1 = {{"Item"}};
    private String[][] m_colTitle1 = {{"Halt"}};
    private String[][] m_rowTitle1 = {{}};

    /**
     * Halt selection for each row of the halt table: index 0 is the system and 1 to 3 are the
     * cabinets. A value of 255 means no value and leaves the combo unselected.
     */
    private int[] m_halt = new int[4];
    /**
     * Slot count for each cabinet, taken from each block's count entry and left unchanged when
     * that entry is empty. It sets both the number of rows and the header span.
     */
    private int[] m_maxSlot = new int[3];

    /**
     * Constructor
     *
     * @param pageInfo
     */
    public P6303HaltProcessing(AppPageInfo pageInfo) {
        super(pageInfo);
    }

    /**
     * Page Implementation.
     */
    @Override
    public void createPage() {
        m_components1.clear();  // a reload builds the list again
        if (m_recvData != null) {
            if (m_recvData.size() > 0) {
                ArrayList recvData = (ArrayList) m_recvData.get(0);
                String sValue = "";

                m_halt[0] = Integer.parseInt((String) recvData.get(0));

                // Cabinet i's block starts at i * 14. Entry +2 is its halt flag (an empty flag is
                // read as 255), +3 is its slot count, and +4 onward holds one value per slot, so
                // cabinet 2's first slot is entry 32.
                for (int i = 0; i < 3; i++) {
                    sValue = (String) recvData.get(i * 14 + 2);
                    sValue = sValue.equals("") ? "255" : sValue;
                    m_halt[i + 1] = Integer.parseInt(sValue);

                    if (!((String) recvData.get(i * 14 + 3)).equals("")) {
                        m_maxSlot[i] = Integer.parseInt((String) recvData.get(i * 14 + 3));
                    }
                }
                // One row per slot across the three cabinets; for example, counts 4, 3 and 0 give
                // 7 rows.
                m_rowTitle = new String[m_maxSlot[0] + m_maxSlot[1] + m_maxSlot[2]][2];

                for (int i = 0, k = 0; i < 3; i++) {
                    for (int j = 0; j < m_maxSlot[i]; j++) {
                        m_rowTitle[k][0] = String.valueOf(i + 1);
                        m_rowTitle[k][1] = String.valueOf(j + 1);

                        m_newCombo = new AppNewCombo(AppSelect.getItems(178));
                        if (!((String) recvData.get(i * 14 + j + 4)).equals("")) {
                            m_newCombo.setSelectedValue(Integer.parseInt((String) recvData.get(i * 14 + j + 4)));
                        }
                        m_components.add(k++, m_newCombo);
                    }
                }

                // Cabinet
                m_rowTitle1 = new String[AppRunInfo.getRealCabinet() + 1][1];
                // The halt table has getRealCabinet() + 1 rows, with row i showing m_halt[i]; row
                // 0 is relabelled System after the loop.
                for (int i = 0; i < m_rowTitle1.length; i++) {
                    m_rowTitle1[i][0] = "Cabinet " + i;

                    m_newCombo = new AppNewCombo(AppSelect.getItems(178));
                    if (m_halt[i] != 255) {
                        m_newCombo.setSelectedValue(m_halt[i]);
                    }
                    m_components1.add(i, m_newCombo);
                }
                m_rowTitle1[0][0] = "System";

                // create a table
                createTable();
            }
        }
    }

    /**
     * Data Table Implementation.
     */
    @Override
    public void createTable() {
        createTable1();
        createTable2();

        // The height fits the halt table's rows plus one header row at 22 pixels each, so 3 rows
        // give 88 pixels.
        m_table1.setPreferredSize(new Dimension(600, (m_model1.getRowHdrRowCount() + 1) * 22));

        m_contentPane.add(m_table1, "North");
        m_contentPane.add(m_table, "Center");
    }

    /**
     * Builds the slot table in m_model and m_table; createTable2 builds the halt table.
     */
    private void createTable1() {
        m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
            @Override
            public Object getValueAt(int row, int col) {
                return m_components.get(row);
            }

            // Left empty because the combos themselves keep the selection; Save reads them back
            // through getValueAt.
            @Override
            public void setValueAt(Object aValue, int row, int col) {
            }

            @Override
            public boolean isCellEditable(int row, int col) {
                return true;
            }
        };

        // set a row width
        m_model.setRowWidth(new int[]{60, 50});

        // set a col width
        m_model.setColWidth(new int[]{80});

        // row header row span
        for (int i = 0, j = 0; i < 3; i++) {
            if (m_maxSlot[i] > 0) {
                m_model.setRowHeaderRowSpan(j, 0, m_maxSlot[i]);
                j += m_maxSlot[i];
            }
        }

        // create table
        m_table = new AppTable(m_model);
    }

    private void createTable2() {
        m_model1 = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1) {
            @Override
            public Object getValueAt(int row, int col) {
                return m_components1.get(row);
            }

            @Override
            public void setValueAt(Object aValue, int row, int col) {
                // Halt edits are stored in m_halt by row, so row i of this table must stay aligned
                // with m_halt[i].
                m_halt[row] = ((AppNewCombo) aValue).getSelectedValue();
            }
        };

        // set a row width
        m_model1.setRowWidth(new int[]{110});

        // set a col width
        m_model1.setColWidth(new int[]{80});

        // create table
        m_table1 = new AppTable(m_model1);
        setPrintableComponent(m_table1);
    }

    /**
     * Toolbutton action
     *
     * @param command
     */
    @Override
    public void actionToolButton(String command) {
        // Any open edit is stopped first so a combo change still in its editor is committed. This
        // way m_halt and the slot combos hold the latest choice before Save reads them.
        if (m_table != null)
            m_table.getTable().editingStopped(null);
        if (m_table1 != null)
            m_table1.getTable().editingStopped(null);
        if (command.equals("Save")) {
            ArrayList saveData = new ArrayList();
            // Every entry starts at 255, and only halted items are set to 1.
            for (int i = 0; i < 44; i++) {
                saveData.add(i, "255");
            }

            // A system halt takes precedence over a first-cabinet halt. Only that one flag is
            // sent, after the user confirms, and the other cabinets and slots are ignored in this
            // case.
            if (m_halt[0] == 1 || m_halt[1] == 1) {
                if (m_halt[0] == 1) {
                    saveData.set(0, String.valueOf(m_halt[0]));
                } else {
                    saveData.set(2, String.valueOf(m_halt[1]));
                }

                if (AppGlobal.showConfirmMessage(AppLang.getText("Halted"),
                        AppLang.getText("System is halted. Do you want to continue?")) == JOptionPane.YES_OPTION) {
                    m_recvData.clear();
                    m_recvData.add(0, saveData);
                    requestUpload();
                }
            } else {
                // k walks the slot table rows in createPage order, so a halted cabinet must still
                // advance k past its slots. For example, with slot counts 4 and 3 and the second
                // cabinet halted, the first cabinet's slots read rows 0 to 3 into entries 4 to 7.
                // The second cabinet then sets entry 16 and moves k to 7.
                for (int i = 0, k = 0; i < 3; i++) {
                    if (m_halt[i + 1] == 1) {
                        saveData.set(i * 14 + 2, "1");
                        // skip this cabinet's slot rows
                        k += m_maxSlot[i];
                    } else {
                        for (int j = 0; j < m_maxSlot[i]; j++) {
                            if (((AppNewCombo) m_model.getValueAt(k++, 0)).getSelectedValue() == 1) {
                                saveData.set(i * 14 + j + 4, "1");
                            }
                        }
                    }
                }
                m_recvData.clear();
                m_recvData.add(0, saveData);
                requestUpload();
            }
            // The changed flag is cleared even when the halt confirmation is declined.
            m_bIsChanged = false;
        } else {
            actionPageToolButton(command);
        }
    }
}

/*
 * Builds a system time settings page from one received record, spread over four tables: the
 * inherited main table for date and time fields plus a PC Time button, a ten-row daylight saving
 * table, a one-cell ISDN time option table and a two-row NTP table. createPage turns record fields
 * into a component list per table, then createTable builds one model per list and lays the tables
 * out. Each model's setValueAt writes edits back into the same record in m_recvData, storing years
 * as the year minus 2000. actionToolButton either fills the main table from the PC clock or
 * commits open edits before passing the command to the shared page handler.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.common.AppDateTimer;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JPanel;

public class P2103SystemTime extends AppPage {
    /**
     * Extra tables beside the inherited m_table: m_table1 holds the daylight saving rows, m_table2
     * the ISDN time option and m_table3 the NTP rows.
     */
    private AppTable m_table1 = null;
    private AppTable m_table2 = null;
    private AppTable m_table3 = null;

    private AppTableModel m_model1 = null;
    private AppTableModel m_model2 = null;
    private AppTableModel m_model3 = null;

    private String[][] m_rowTitle1 = null;
    private String[][] m_colTitle1 = null;
    private String[][] m_corner1 = null;

    private String[][] m_rowTitle2 = null;
    private String[][] m_colTitle2 = null;
    private String[][] m_corner2 = null;

    private String[][] m_rowTitle3 = null;
    private String[][] m_colTitle3 = null;
    private String[][] m_corner3 = null;

    /**
     * Cell components per table, one inner list per row, except m_components3, whose single inner
     * list holds one entry per row.
     */
    private ArrayList m_components1 = new ArrayList();
    private ArrayList m_components2 = new ArrayList();
    private ArrayList m_components3 = new ArrayList();

    public P2103SystemTime(AppPageInfo pageInfo) {
        super(pageInfo);
    }

    public void createPage() {
        m_components1.clear(); m_components2.clear(); m_components3.clear();  // a reload builds the list again
        m_rowTitle1 = new String[][]{{"Daylight Saving Time", "1"}, {"", "2"}, {"", "3"}, {"", "4"}, {"", "5"}, {"", "6"},
                                     {"", "7"}, {"", "8"}, {"", "9"}, {"", "10"}};
        m_colTitle1 = new String[][]{{"Year", "Start Month", "Start Date", "End Month", "End Date"}};
        m_corner1 = new String[][]{{"", ""}};

        m_rowTitle2 = new String[][]{{"Auto Update ISDN Time"}};
        m_colTitle2 = new String[][]{{"System Time Option"}};
        m_corner2 = new String[][]{{""}};

        m_rowTitle3 = new String[][]{{"System Time Zone"}, {"NTP Server URL"}};
        m_colTitle3 = new String[][]{{"NTP Option"}};
        m_corner3 = new String[][]{{""}};

        // With no received data the titles are set but no components or tables are built.
        if (m_recvData == null || m_recvData.size() <= 0) {
            return;
        }

        // Every table on this page reads from and writes to this first record.
        ArrayList recvData = (ArrayList) m_recvData.get(0);
        ArrayList<Object> compData = null;
        String sValue = "";

        compData = new ArrayList<Object>();
        // One component per main-table column, and field i sits at getDataPosition(i).
        for (int i = 0; i < m_colTitle[0].length; i++) {
            sValue = (String) recvData.get(m_pageInfo.getDataPosition(i));

            if (i == 0) {
                if (!sValue.equals("")) {
                    // The record stores the year minus 2000, so "24" is shown as "2024"; an empty
                    // value stays empty.
                    sValue = (Integer.parseInt(sValue) + 2000) + "";
                }
            }
            else if (i == 7) {
                // Column 7 holds a button instead of a field, and its action command is the string
                // that actionToolButton checks to load the PC time.
                JButton button = new JButton(AppLang.getText("PC Time"));
                button.setActionCommand("Current PC Time");
                button.addActionListener(this);
                compData.add(i, button);
                continue;
            }
            compData.add(i, createComponent(i, sValue));
        }
        m_components.add(0, compData);

        int k = 0;
        // Reads 50 fields, 7 to 56, as ten rows of five (cnt = 5); row k starts at field 5k+7, so
        // the third row (i = 10) uses fields 17 to 21.
        for (int i = 0, cnt = m_colTitle1[0].length; i < 50; i += cnt) {
            compData = new ArrayList<Object>();
            for (int j = 0; j < cnt; j++) {
                sValue = (String) recvData.get(m_pageInfo.getDataPosition(i + j + 7));

                // Only the first column of each row, the year, gets the +2000 offset.
                if ((i + j) % cnt == 0) {
                    if (!sValue.equals("")) {
                        sValue = (Integer.parseInt(sValue) + 2000) + "";
                    }
                }
                compData.add(j, createComponent(i + j + 7, sValue));
            }
            m_components1.add(k, compData);
            k++;
        }

        compData = new ArrayList<Object>();
        // Field 57 fills the single ISDN time option cell.
        compData.add(0, createComponent(57, (String) recvData.get(m_pageInfo.getDataPosition(57))));
        m_components2.add(0, compData);

        compData = new ArrayList<Object>();
        // Fields 58 and 59 fill the NTP table's two rows, time zone and server URL, and are kept
        // in one list that createTable4 indexes by row.
        compData.add(0, createComponent(58, (String) recvData.get(m_pageInfo.getDataPosition(58))));
        compData.add(1, createComponent(59, (String) recvData.get(m_pageInfo.getDataPosition(59))));
        m_components3.add(0, compData);

        createTable();
    }

    public void createTable() {
        createTable1();
        createTable2();
        createTable3();
        createTable4();

        refreshTable();

        // Height is 22 pixels per row plus one row for the header; the main table gets 20 extra
        // pixels.
        m_table.setPreferredSize(new Dimension(600, (m_model.getRowHdrRowCount() + 1) * 22 + 20));
        m_table1.setPreferredSize(new Dimension(600, (m_model1.getRowHdrRowCount() + 1) * 22));
        m_table2.setPreferredSize(new Dimension(600, (m_model2.getRowHdrRowCount() + 1) * 22));
        m_table3.setPreferredSize(new Dimension(600, (m_model3.getRowHdrRowCount() + 1) * 22));

        JPanel panTemp = null;
        JPanel panTemp1 = null;
        panTemp = new JPanel(new BorderLayout());
        panTemp1 = new JPanel(new BorderLayout());

        // The daylight saving table is left out when field 8 has type 255, and the NTP table when
        // field 62 does; the ISDN table is always added.
        if (m_pageInfo.getFieldType(8) != 255) {
            panTemp.add(m_table1, BorderLayout.NORTH);
        }
        panTemp1.add(m_table2, BorderLayout.NORTH);
        if (m_pageInfo.getFieldType(62) != 255) {
            panTemp1.add(m_table3, BorderLayout.CENTER);
        }
        panTemp.add(panTemp1, BorderLayout.CENTER);

        // m_table was taken off the pane in createTable1, so it is added back here, above the
        // other tables.
        m_contentPane.add(m_table, BorderLayout.NORTH);
        m_contentPane.add(panTemp, BorderLayout.CENTER);
    }

    private void createTable1() {
        m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
            public Object getValueAt(int row, int col) {
                return ((ArrayList) m_components.get(row)).get(col);
            }

            @Override
            public void setValueAt(Object aValue, int row, int col) {
                // Column 7 is the PC Time button and holds no data.
                if (col == 7) {
                    return;
                }

                // The main table has one row, so row selects record 0.
                ArrayList recvData = (ArrayList) m_recvData.get(row);
                int pos = m_pageInfo.getDataPosition(col);
                recvData.set(0, "1"); // for SET infomation
                recvData.set(pos, setComponentValue(col, aValue, (String) recvData.get(pos)));

                // After a year edit, the value at index 1 is turned back into the stored form, so
                // "2024" becomes "24"; this relies on the year field sitting at index 1.
                if (col == 0 && !((String) recvData.get(1)).equals("")) {
                    String value = (String) recvData.get(1);
                    recvData.set(1, (Integer.parseInt(value) - 2000) + "");
                }
                m_recvData.set(row, recvData);
            }

            @Override
            public boolean isCellEditable(int row, int col) {
                return getCellEnable(col);
            }
        };

        setTableModel();
        // Takes m_table off the content pane so that createTable can place it at NORTH itself.
        m_contentPane.remove(m_table);
    }

    private void createTable2() {
        m_model1 = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1) {
            public Object getValueAt(int row, int col) {
                return ((ArrayList) m_components1.get(row)).get(col);
            }

            @Override
            public void setValueAt(Object aValue, int row, int col) {
                ArrayList recvData = (ArrayList) m_recvData.get(0);
                // Writes straight to record index row*5+col+8 rather than going through
                // getDataPosition; row 1, column 0 lands at index 13.
                int pos = row * 5 + col + 8;
                String preValue = (String) recvData.get(pos);
                // Every cell in this table is expected to be an AppNewText.
                String curValue = ((AppNewText) aValue).getText();

                if (col == 0 && !curValue.equals("")) {
                    curValue = (Integer.parseInt(curValue) - 2000) + "";
                }

                recvData.set(pos, curValue);
                m_recvData.set(0, recvData);

                // Only this table sets m_bIsChanged, and only when the stored value really
                // differs.
                if (!m_bIsChanged && !preValue.equals(curValue)) {
                    m_bIsChanged = true;
                }
            }
        };
        // Two widths because each row header has two columns, the title and the row number.
        m_model1.setRowWidth(new int[]{200, 50});
        m_model1.setColWidth(new int[]{100, 90, 90, 90, 90});

        // The corner header spans both row-header columns.
        m_model1.setCornerHeaderColSpan(0, 0, 2);

        m_table1 = new AppTable(m_model1);
        setPrintableComponent(m_table1);
    }

    private void createTable3() {
        m_model2 = new AppTableModel(m_rowTitle2, m_colTitle2, m_corner2) {
            public Object getValueAt(int row, int col) {
                return ((ArrayList) m_components2.get(row)).get(col);
            }

            @Override
            public void setValueAt(Object aValue, int row, int col) {
                ArrayList recvData = (ArrayList) m_recvData.get(0);
                // Edits to the component built for field 57 are stored at index 58.
                String preValue = (String) recvData.get(58);
                recvData.set(58, setComponentValue(57, aValue, preValue));
                m_recvData.set(0, recvData);
            }
        };
        m_model2.setRowWidth(new int[]{250});
        m_model2.setColWidth(new int[]{300});

        m_table2 = new AppTable(m_model2);
        setPrintableComponent(m_table2);
    }

    private void createTable4() {
        m_model3 = new AppTableModel(m_rowTitle3, m_colTitle3, m_corner3) {
            public Object getValueAt(int row, int col) {
                // All NTP cells live in one inner list, so row picks the entry.
                return ((ArrayList) m_components3.get(0)).get(row);
            }

            @Override
            public void setValueAt(Object aValue, int row, int col) {
                ArrayList recvData = (ArrayList) m_recvData.get(0);
                String preValue = "";

                // Row 0 (time zone, field 58) is stored at index 60, and row 1 (server URL, field
                // 59) at index 62.
                if (row == 0) {
                    preValue = (String) recvData.get(60);
                    recvData.set(60, setComponentValue(58, aValue, preValue));
                }
                else {
                    preValue = (String) recvData.get(62);
                    recvData.set(62, setComponentValue(59, aValue, preValue));
                }
                m_recvData.set(0, recvData);
            }
        };
        m_model3.setRowWidth(new int[]{250});
        m_model3.setColWidth(new int[]{300});

        m_table3 = new AppTable(m_model3);
        setPrintableComponent(m_table3);
    }

    private void refreshTable() {
        // Merges the first row-header column over all ten rows so that "Daylight Saving Time"
        // shows once.
        m_model1.setRowHeaderRowSpan(0, 0, 10);

        m_model.setRowHeaderNames(m_rowTitle);
        m_model1.setRowHeaderNames(m_rowTitle1);
        m_model2.setRowHeaderNames(m_rowTitle2);
        m_model3.setRowHeaderNames(m_rowTitle3);

        m_table.tableChanged(null);
        m_table1.tableChanged(null);
        m_table2.tableChanged(null);
        m_table3.tableChanged(null);
    }

    private void setCurrentPCTime() {
        Calendar now = AppDateTimer.getCurrentPCTime();

        Object obj = null;
        ArrayList comp = (ArrayList) m_components.get(0);
        // Stops before the last entry, the PC Time button at column 7.
        for (int i = 0; i < comp.size() - 1; i++) {
            obj = comp.get(i);
            switch (i) {
                case 0:
                    ((AppNewText) obj).setText(now.get(Calendar.YEAR) + "");
                    break;
                case 1:
                    ((AppNewText) obj).setText((now.get(Calendar.MONTH) + 1) + "");
                    break;
                case 2:
                    ((AppNewText) obj).setText(now.get(Calendar.DATE) + "");
                    break;
                case 3:
                    ((AppNewCombo) obj).setSelectedIndex(now.get(Calendar.DAY_OF_WEEK) - 1);
                    break;
                case 4:
                    ((AppNewText) obj).setText(now.get(Calendar.HOUR_OF_DAY) + "");
                    break;
                case 5:
                    ((AppNewText) obj).setText(now.get(Calendar.MINUTE) + "");
                    break;
                case 6:
                    ((AppNewText) obj).setText(now.get(Calendar.SECOND) + "");
                    break;
            }

            // Passing each component through setValueAt also stores it in the record, so a year of
            // 2024 is saved as "24".
            m_model.setValueAt(obj, 0, i);
        }
        m_table.repaint();
    }

    public void actionToolButton(String command) {
        if (command.equals("Current PC Time")) {
            setCurrentPCTime();
            return;
        }
        else {
            // Stopping editing on every table first pushes any open cell edit into its model
            // before the shared handler acts on the record.
            m_table.getTable().editingStopped(null);
            m_table1.getTable().editingStopped(null);
            m_table2.getTable().editingStopped(null);
            m_table3.getTable().editingStopped(null);

            actionPageToolButton(command);
        }
    }
}

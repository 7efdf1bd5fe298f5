/*
 * Shows one tab per cabinet record in m_recvData, each with up to three tables: a read-only board
 * table of EPLD and PCB values, a second editable grid that exists only when the run version is at
 * least 320, and a per-channel table whose rows come from the record's channel count. createPage
 * turns each record's String fields into cell components through createComponent and stores them
 * per cabinet in m_compList, then calls createTable, which calls createTable1 for each cabinet.
 * The models built there read those components in getValueAt and write edited values back into the
 * record through setComponentValue in setValueAt. The version thresholds 290 and 320 choose the
 * channel columns and whether the second grid exists, and createPage and the models must apply
 * them the same way so that positions in m_compList line up. actionToolButton commits open cell
 * edits before passing the command on.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class P2201LCPCard extends AppPage {
    
    /**
     * Each array has one slot per cabinet record, with the same index as m_recvData and
     * m_tabTitle; the second-grid slots stay null when the run version is below 320.
     */
    private AppTable[] m_table1 = null;
    private AppTable[] m_table2 = null;
    private AppTable[] m_table3 = null;
    private AppTableModel[] m_model1 = null;
    private AppTableModel[] m_model2 = null;
    private AppTableModel[] m_model3 = null;
    
    /**
     * Header titles for the board table (set 1) and the channel table (set 2); the second grid
     * uses the inherited m_rowTitle, m_colTitle and m_corner instead.
     */
    private String[][] m_rowTitle1 = null;
    private String[][] m_colTitle1 = null;
    private String[][] m_corner1 = null;
    private String[][] m_rowTitle2 = null;
    private String[][] m_colTitle2 = null;
    private String[][] m_corner2 = null;
    
    /**
     * For cabinet i, m_compList[i] holds one entry per table, and each entry is a list of rows,
     * each a list of cell components: board table first, then the second grid when the version is
     * at least 320, then the channel table.
     */
    private ArrayList m_compList[] = null;
    private JTabbedPane m_tabMain = new JTabbedPane();
    private String m_tabTitle[] = null;
    
    public P2201LCPCard(AppPageInfo pageInfo) {
        super(pageInfo);
    }
    
    public void createPage() {
        m_corner1 = new String[][]{{"", ""}};
        m_colTitle1 = new String[][]{{"EPLD", "PCB"}};
        // The empty first cells of rows 1 and 2 are covered by the three-row span set on the row
        // header in createTable1, so D-Board labels all three rows.
        m_rowTitle1 = new String[][]{{"D-Board", "1"}, {"", "2"}, {"", "3"}};
        
        m_corner2 = new String[][]{{"", ""}};
        // Version 290 or lower has no Made Busy column; this column set must match the pos arrays
        // in createPage and in the channel model's setValueAt and isCellEditable.
        if (AppRunInfo.getRunVersion() <= 290) {
            m_colTitle2 = new String[][]{{"Type", "Tenant No", "Tel Number", "Relay Type", "Common Bell", "Loud Bell"}};
        } else {
            m_colTitle2 = new String[][]{{"Type", "Tenant No", "Tel Number", "Relay Type", "Made Busy", "Common Bell", "Loud Bell"}};
        }
        
        // With no data nothing is built and createTable is not called, so all arrays stay null,
        // which is why actionToolButton tests m_table1 for null.
        if (m_recvData != null && m_recvData.size() > 0) {
            ArrayList recvData = new ArrayList();
            ArrayList components = null;
            ArrayList compData = null;
            String sValue = "";
            
            m_table1 = new AppTable[m_recvData.size()];
            m_table2 = new AppTable[m_recvData.size()];
            m_table3 = new AppTable[m_recvData.size()];
            m_model1 = new AppTableModel[m_recvData.size()];
            m_model2 = new AppTableModel[m_recvData.size()];
            m_model3 = new AppTableModel[m_recvData.size()];
            m_compList = new ArrayList[m_recvData.size()];
            m_tabTitle = new String[m_recvData.size()];
            
            for (int i = 0; i < m_recvData.size(); i++) {
                // Each record is a list of Strings: entry 0 names the cabinet and entry 2 holds
                // its channel count; other field numbers are mapped to record indexes through
                // m_pageInfo.getDataPosition.
                recvData = (ArrayList)m_recvData.get(i);
                
                m_tabTitle[i] = "Cabinet " + (String)recvData.get(0);
                m_compList[i] = new ArrayList();
                components = new ArrayList();
                
                // Board row j, column k reads field j*2+8+k, so row 0 gets fields 8 and 9 and row
                // 2 gets fields 12 and 13; column 0 is EPLD and column 1 is PCB.
                for (int j = 0; j < m_rowTitle1.length; j++) {
                    compData = new ArrayList();
                    for (int k = 0; k < 2; k++) {
                        sValue = (String)recvData.get(m_pageInfo.getDataPosition(j * 2 + 8 + k));
                        compData.add(k, createComponent(j * 2 + 8 + k, sValue));
                    }
                    components.add(j, compData);
                }
                // Appending at size() keeps the entries in creation order, so the board table sits
                // at index 0.
                m_compList[i].add(m_compList[i].size(), components);
                
                // Grid row j holds fields j*2+4 and j*2+5, so row 0 is [4,5] and row 1 is [6,7];
                // below version 320 this list is built but never added.
                components = new ArrayList();
                for (int j = 0; j < 2; j++) {
                    compData = new ArrayList();
                    for (int k = 0; k < 2; k++) {
                        sValue = (String)recvData.get(m_pageInfo.getDataPosition(j * 2 + 4 + k));
                        compData.add(k, createComponent(j * 2 + 4 + k, sValue));
                    }
                    components.add(j, compData);
                }
                
                if (AppRunInfo.getRunVersion() >= 320) {
                    // From row 2 up to m_rowTitle.length, column 0 takes field j+92 and column 1
                    // takes field j+108, so row 2 gets fields 94 and 110.
                    for (int j = 2; j < m_rowTitle.length; j++) {
                        compData = new ArrayList();
                        for (int k = 0; k < 2; k++) {
                            sValue = (String)recvData.get(m_pageInfo.getDataPosition(j + 92 + (k * 16)));
                            compData.add(k, createComponent(j + 92 + (k * 16), sValue));
                        }
                        components.add(j, compData);
                    }
                    m_compList[i].add(m_compList[i].size(), components);
                }
                
                // Integer.parseInt throws NumberFormatException on a non-numeric entry, and a
                // count of 0 gives a channel table with no rows.
                int maxChannel = Integer.parseInt((String)recvData.get(2));
                m_rowTitle2 = new String[maxChannel][2];
                int []pos = (int [])null;
                // Channel row j, column k reads field j+pos[k]; for example, channel 3 (j=2) reads
                // Tel Number from field 32 and, above version 290, Made Busy from field 88.
                if (AppRunInfo.getRunVersion() <= 290) {
                    pos = new int[]{14, 22, 30, 46, 62, 78};
                } else {
                    pos = new int[]{14, 22, 30, 46, 86, 62, 78};
                }
                
                components = new ArrayList();
                for (int j = 0; j < m_rowTitle2.length; j++) {
                    // Each row header pairs MISC, which createTable1 merges over all rows, with a
                    // 1-based channel number.
                    m_rowTitle2[j][0] = "MISC";
                    m_rowTitle2[j][1] = (j + 1) + "";
                    
                    compData = new ArrayList();
                    for (int k = 0; k < pos.length; k++) {
                        sValue = (String)recvData.get(m_pageInfo.getDataPosition(j + pos[k]));
                        compData.add(k, createComponent(j + pos[k], sValue));
                    }
                    components.add(j, compData);
                }
                
                // This list lands at index 2 when the second grid was added and at index 1
                // otherwise, which the channel model's getValueAt mirrors.
                m_compList[i].add(m_compList[i].size(), components);
            }
            
            createTable();
            setDefPrintTableEnable(false);
        }
    }
    
    public void createTable() {
        // Requires createPage to have filled the arrays; any table whose rows are all hidden is
        // taken off both its panel and the print list.
        m_tabMain.removeAll();    // a reload builds the tabs again
        JPanel[] panMain = new JPanel[m_table1.length];
        JPanel[] panSub = new JPanel[m_table1.length];
        int cnt = 0;
        
        for (int i = 0; i < m_table1.length; i++) {
            createTable1(i);
            
            // Height allows a header row plus each body row at 22 pixels, plus 18; the three-row
            // board table gets (3+1)*22+18 = 106.
            m_table1[i].setPreferredSize(new Dimension(600, (m_model1[i].getRowHdrRowCount() + 1) * 22 + 18));     
            m_table3[i].setPreferredSize(new Dimension(600, (m_model3[i].getRowHdrRowCount() + 1) * 22 + 18));
            
            panSub[i] = new JPanel(new BorderLayout());
            panSub[i].add(m_table1[i], BorderLayout.NORTH);
            panSub[i].add(m_table3[i], BorderLayout.CENTER);
            
            cnt = 0;
            // Rows counted here were hidden in createTable1 because their field type is 255.
            for (int j = 0; j < m_model1[i].getRowHdrRowCount(); j = j + 1) {
                if (!m_model1[i].isRowHidden(j)) {
                    cnt++;
                }
            }
            if (cnt == 0) {
                panSub[i].remove(m_table1[i]);
                removePrintTable(m_table1[i]);
            }
            
            panMain[i] = new JPanel(new BorderLayout());
            panMain[i].add(panSub[i], BorderLayout.NORTH);
            
            // Below version 320, m_table2[i] is null and is never added.
            if (AppRunInfo.getRunVersion() >= 320) {
                panMain[i].add(m_table2[i], BorderLayout.CENTER);
                
                cnt = 0;
                for (int j = 0; j < m_model2[i].getRowHdrRowCount(); j = j + 1) {
                    if (!m_model2[i].isRowHidden(j)) {
                        cnt++;
                    }
                }
                if (cnt == 0) {
                    panMain[i].remove(m_table2[i]);
                    removePrintTable(m_table2[i]);
                }
            }
            
            m_tabMain.addTab(AppLang.getText(m_tabTitle[i]), panMain[i]);
        }
        // g_2201TabIndex must be -1 or below the tab count, since JTabbedPane.setSelectedIndex
        // throws IndexOutOfBoundsException otherwise.
        m_tabMain.setSelectedIndex(AppGlobal.g_2201TabIndex);
        m_contentPane.add(m_tabMain, BorderLayout.CENTER);
    }
    
    /**
     * The anonymous models capture idx and read m_compList[idx] and m_recvData on every call, so
     * both must keep their layout while the tables are shown.
     */
    private void createTable1(int idx) {
        m_model1[idx] = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1) {
            public Object getValueAt(int row, int col) {
                ArrayList compList = (ArrayList)m_compList[idx].get(0);
                return ((ArrayList)compList.get(row)).get(col);
            }
            
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        m_model1[idx].setRowWidth(new int[] {70, 60});
        m_model1[idx].setColWidth(new int[] {120, 120});
        // The first corner cell spans both header columns, and the first row-header column is
        // merged over the three board rows.
        m_model1[idx].setCornerHeaderColSpan(0, 0, 2);
        m_model1[idx].setRowHeaderRowSpan(0, 0, 3);
        m_table1[idx] = new AppTable(m_model1[idx]);
        
        for (int i = 0; i < m_model1[idx].getRowHdrRowCount(); i = i + 1) {
            // A row is hidden when the field type of its EPLD field (i*2+8) is 255; the PCB field
            // type is not checked.
            if (m_pageInfo.getFieldType(m_pageInfo.getDataPosition(i * 2 + 8)) == 255) { 
                m_table1[idx].setRowHidden(i);
            }    
        }
        
        if (AppRunInfo.getRunVersion() >= 320) {
            // getValueAt and setValueAt use the same cell-to-field mapping: (0,0)=4, (1,0)=5,
            // (0,1)=6, (1,1)=7, and row r of 2 or more maps to 94+(r-2)+col*16.
            m_model2[idx] = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
                public Object getValueAt(int row, int col) {
                    ArrayList compList = (ArrayList)m_compList[idx].get(1);
                    // The first two rows are stored transposed
                    if ((row == 0 && col == 1) || (row == 1 && col == 0)) {
                        // Cell (0,1) returns item 0 of row list 1, which is field 6, and (1,0)
                        // returns item 1 of row list 0, which is field 5.
                        return ((ArrayList)compList.get(col)).get(row);
                    } else {
                        return ((ArrayList)compList.get(row)).get(col);
                    }
                }
                // Each branch replaces the record entry whose index equals the field number with
                // what setComponentValue returns for the new value and the old string.
                public void setValueAt(Object aValue, int row, int col) {
                    if (row == 0 && col == 0) {
                        ArrayList recvData = (ArrayList)m_recvData.get(idx);
                        recvData.set(4, setComponentValue(4, aValue, (String)recvData.get(4)));
                        m_recvData.set(idx, recvData);
                    } else if (row == 1 && col == 0) {
                        ArrayList recvData = (ArrayList)m_recvData.get(idx);
                        recvData.set(5, setComponentValue(5, aValue, (String)recvData.get(5)));
                        m_recvData.set(idx, recvData);
                    } else if (row == 0 && col == 1) {
                        ArrayList recvData = (ArrayList)m_recvData.get(idx);
                        recvData.set(6, setComponentValue(6, aValue, (String)recvData.get(6)));
                        m_recvData.set(idx, recvData);
                    } else if (row == 1 && col == 1) {
                        ArrayList recvData = (ArrayList)m_recvData.get(idx);
                        recvData.set(7, setComponentValue(7, aValue, (String)recvData.get(7)));
                        m_recvData.set(idx, recvData);
                    } else {
                        ArrayList recvData = (ArrayList)m_recvData.get(idx);
                        // Row 2 gives 94 in column 0 and 110 in column 1, the same fields
                        // createPage read for that row.
                        int rowPos = 94 + row - 2 + (col * 16);
                        recvData.set(rowPos, setComponentValue(rowPos, aValue, (String)recvData.get(rowPos)));
                        m_recvData.set(idx, recvData);
                    }
                }
                // Only a combo whose selected index is 3 locks its cell; every other cell, combo
                // or not, is editable.
                public boolean isCellEditable(int row, int col) {
                    Object obj = getValueAt(row, col);
                    if (obj instanceof AppNewCombo) {
                        if (((AppNewCombo)obj).getSelectedIndex() == 3) {
                            return false;
                        }
                    }
                    return true;
                }
            };
            m_model2[idx].setRowWidth(new int[] {70, 60});
            m_model2[idx].setColWidth(new int[] {120, 120});
            m_model2[idx].setCornerHeaderColSpan(0, 0, 2);
            // The row-header column is merged over rows 0 to 1 and again over the sixteen rows
            // from row 2.
            m_model2[idx].setRowHeaderRowSpan(0, 0, 2);
            m_model2[idx].setRowHeaderRowSpan(2, 0, 16);
            m_table2[idx] = new AppTable(m_model2[idx]);
            
            for (int i = 0; i < 2; i = i + 1) {
                // The first two rows are checked against fields 4 and 5. Later rows check field
                // i+92, so row 2 checks field 94.
                if (m_pageInfo.getFieldType(m_pageInfo.getDataPosition(i + 4)) == 255) { 
                    m_table2[idx].setRowHidden(i);
                }
            }
            for (int i = 2; i < m_model2[idx].getRowHdrRowCount(); i = i + 1) {
                if (m_pageInfo.getFieldType(m_pageInfo.getDataPosition(i + 92)) == 255) { 
                    m_table2[idx].setRowHidden(i);
                }
            }
        }
        
        
        m_model3[idx] = new AppTableModel(m_rowTitle2, m_colTitle2, m_corner2) {
            public Object getValueAt(int row, int col) {
                ArrayList compList = null;
                if (AppRunInfo.getRunVersion() >= 320) {
                    // Index 2 when the second grid's list was added (version 320 or above), index
                    // 1 otherwise, matching createPage.
                    compList = (ArrayList)m_compList[idx].get(2);
                } else {
                    compList = (ArrayList)m_compList[idx].get(1);
                }
                return ((ArrayList)compList.get(row)).get(col);
            }
            
            // Only columns from 3 (Relay Type) onward write back, to record index pos[col-3]+row;
            // isCellEditable refuses columns 0 to 2, which keeps col-3 non-negative. For example,
            // above version 290, row 0 column 4 (Made Busy) writes index 86.
            public void setValueAt(Object aValue, int row, int col) {    
                ArrayList recvData = (ArrayList)m_recvData.get(idx);
                int []pos = (int [])null;
                if (AppRunInfo.getRunVersion() <= 290) {
                    pos = new int[]{46, 62, 78};
                } else {
                    pos = new int[]{46, 86, 62, 78};
                }
                int rowPos = pos[col - 3] + row;
                recvData.set(rowPos, setComponentValue(rowPos, aValue, (String)recvData.get(rowPos)));
                m_recvData.set(idx, recvData);
            }
            
            // Editability depends on other values of the same channel: Relay Type needs entry
            // row+38 not "0"; Common Bell needs row+54 not "0" and its own value at row+62 not
            // "255"; Loud Bell needs row+70 not "0" and its value at row+78 not "65535".
            public boolean isCellEditable(int row, int col) {
                ArrayList recvData = (ArrayList)m_recvData.get(idx);
                
                if (AppRunInfo.getRunVersion() <= 290) {                   
                    if (col == 3 && !((String)recvData.get(row + 38)).equals("0")) {
                        return true;
                    } else if (col == 4 && !((String)recvData.get(row + 54)).equals("0") && !((String)recvData.get(row + 62)).equals("255")) {
                        return true;
                    } else if (col == 5 && !((String)recvData.get(row + 70)).equals("0") && !((String)recvData.get(row + 78)).equals("65535")) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    // Same rules as above, with Made Busy inserted at column 4 and editable while
                    // entry row+86 is not "255", which shifts the bell columns to 5 and 6.
                    if (col == 3 && !((String)recvData.get(row + 38)).equals("0")) {
                        return true;
                    } else if (col == 4 && !((String)recvData.get(row + 86)).equals("255")) {
                        return true;
                    } else if (col == 5 && !((String)recvData.get(row + 54)).equals("0") && !((String)recvData.get(row + 62)).equals("255")) {
                        return true;
                    } else if (col == 6 && !((String)recvData.get(row + 70)).equals("0") && !((String)recvData.get(row + 78)).equals("65535")) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        };
        m_model3[idx].setRowWidth(new int[] {70, 60});
        // Seven widths cover the largest column set; at version 290 or below only six columns
        // exist.
        m_model3[idx].setColWidth(new int[] {120, 120, 120, 120, 120, 120, 120});
        m_model3[idx].setCornerHeaderColSpan(0, 0, 2);
        m_model3[idx].setRowHeaderRowSpan(0, 0, m_model3[idx].getRowHdrRowCount());
        m_table3[idx] = new AppTable(m_model3[idx]);
        
        m_table = new AppTable(m_model3[idx]);
        // These tables are registered for printing; createTable then removes any whose rows are
        // all hidden.
        setPrintableComponent(m_table1[idx]);
        setPrintableComponent(m_table2[idx]);
        setPrintableComponent(m_table3[idx]);
    }
    
    public void actionToolButton(String command) {
        // Stops editing in each cabinet's tables so that JTable commits any open edit through
        // setValueAt into m_recvData before actionPageToolButton handles the command.
        if (m_table1 != null) {
            for (int i = 0; i < m_table1.length; i = i + 1) {
                if (m_table1[i] != null) {
                    m_table1[i].getTable().editingStopped(null);
                }
                // m_table2[i] is null below version 320, so it needs its own check.
                if (m_table2[i] != null) {
                    m_table2[i].getTable().editingStopped(null);
                }
                if (m_table3[i] != null) {
                    m_table3[i].getTable().editingStopped(null);
                }
            }
        }
        actionPageToolButton(command);
    }
}

/*
 * Shows one tab per received card record, each with a general settings table on top and a
 * per-channel table below, and writes cell edits back into that card's record in m_recvData.
 * createPage turns each record into component lists and channel row titles, then createTable
 * builds the tabs by calling createTable1 for each card. Channel fields sit in blocks of 64, so
 * the block offsets chosen in createPage must match the base index used by the channel model's
 * setValueAt. Changing the local RTP start port sets a flag that makes Save ask for a system
 * restart in run mode 2.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

@SuppressWarnings({"serial"})
public class P2202MGICard extends AppPage {
  // One entry per card record, in m_recvData order; the same index picks the card's tab, models,
  // title and component lists.
  private AppTable m_table1[] = null;
  private AppTable m_table2[] = null;
  private AppTableModel m_model1[] = null;
  private AppTableModel m_model2[] = null;
  private String[][] m_rowTitle1 = null;
  private String[][] m_colTitle1 = null;
  private String[][] m_corner1 = null;
  // For each card, element 0 holds one component per general row, and element 1 holds one list per
  // channel with one component per channel column.
  private ArrayList[] m_compList = null;
  private ArrayList m_rowTitles = new ArrayList();
  private JTabbedPane m_tabMain = new JTabbedPane();
  private String[] m_tabTitle = null;
  // Count of general rows that are not hidden, per card, used to size the general table's height.
  private int[] m_rowCount = null;
  // Set when the local RTP start port gets a new value; only the restart branch of
  // actionToolButton clears it.
  private boolean m_bIsRestart = false;

  public P2202MGICard(AppPageInfo pageInfo) {
    super(pageInfo);
  }

  public void createPage() {
    m_rowTitles.clear();  // a reload builds the list again
    m_corner1 = new String[][]{{"Port No"}};
    // Made Busy is shown only from version 291, matching the four channel offsets chosen below for
    // those versions.
    if (AppRunInfo.getRunVersion() >= 291) {
      m_colTitle1 = new String[][]{{"Tenant No", "Tel Number", "Fixed User", "Made Busy"}};
    }
    else {
      m_colTitle1 = new String[][]{{"Tenant No", "Tel Number", "Fixed User"}};
    }

    // With no records the column titles are set but the arrays stay null and no tabs are built,
    // which actionToolButton checks for.
    if (m_recvData == null || m_recvData.size() <= 0) return;

    ArrayList recvData = new ArrayList();
    ArrayList components = null;
    ArrayList compData = null;
    String sValue = "";

    m_table1 = new AppTable[m_recvData.size()];
    m_table2 = new AppTable[m_recvData.size()];
    m_model1 = new AppTableModel[m_recvData.size()];
    m_model2 = new AppTableModel[m_recvData.size()];
    m_compList = new ArrayList[m_recvData.size()];
    m_tabTitle = new String[m_recvData.size()];
    m_rowCount = new int[m_recvData.size()];

    for (int i = 0; i < m_recvData.size(); i++) {
      recvData = (ArrayList) m_recvData.get(i);
      // Elements 0 and 1 supply the numbers in the tab title; in C1, a slot whose value minus one
      // reaches getRealCabSlot(0) is titled "C1-MP" instead of using its S number.
      if (Integer.parseInt((String) recvData.get(0)) == 1 &&
              (Integer.parseInt((String) recvData.get(1)) - 1) >= AppRunInfo.getRealCabSlot(0))
        m_tabTitle[i] = "C" + (String) recvData.get(0) + "-MP";
      else
        m_tabTitle[i] = "C" + (String) recvData.get(0) + "-S" + (String) recvData.get(1);

      m_compList[i] = new ArrayList();

      components = new ArrayList();
      for (int j = 0; j < m_rowTitle.length; j++) {
        sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));
        components.add(j, createComponent(j, sValue));
      }
      m_compList[i].add(0, components);

      // Element 2 sets how many channel rows this card gets; a non-numeric value throws
      // NumberFormatException.
      int maxChannel = Integer.parseInt((String) recvData.get(2));
      m_rowTitle1 = new String[maxChannel][1];
      int pos[] = (int[]) null;
      // Each offset is the first field of one channel column, and columns sit 64 fields apart;
      // with version 352, channel 3 of the Tel Number column reads field 86 + 2 = 88. The base
      // offset (22, 20 or 18) must equal dataIdx in the channel model's setValueAt.
      if (AppRunInfo.getRunVersion() >= 352) {
        pos = new int[]{22, 86, 150, 214};
      }
      else if (AppRunInfo.getRunVersion() >= 341) {
        pos = new int[]{20, 84, 148, 212};
      }
      else if (AppRunInfo.getRunVersion() >= 291) {
        pos = new int[]{18, 82, 146, 210};
      }
      else {
        pos = new int[]{18, 82, 146};
      }

      components = new ArrayList();
      for (int j = 0; j < m_rowTitle1.length; j++) {
        m_rowTitle1[j][0] = (j + 1) + "";
        compData = new ArrayList();
        for (int k = 0; k < pos.length; k++) {
          sValue = (String) recvData.get(m_pageInfo.getDataPosition(j + pos[k]));
          compData.add(k, createComponent(j + pos[k], sValue));
        }
        components.add(j, compData);
      }
      m_compList[i].add(1, components);

      m_rowTitles.add(i, m_rowTitle1);
    }

    // Tables are built only after every card's lists exist, because createTable1 reads m_compList
    // and m_rowTitles by card index.
    createTable();
    setDefPrintTableEnable(false);

  }

  public void createTable() {
    m_tabMain.removeAll();  // a reload builds the tabs again
    JPanel[] panMain = new JPanel[m_table1.length];

    for (int i = 0; i < m_table1.length; i++) {
      createTable1(i);
      // One 22-pixel line per visible general row plus one more; with 8 visible rows the height is
      // (8 + 1) * 22 = 198.
      m_table1[i].setPreferredSize(new Dimension(600, (m_rowCount[i] + 1) * 22));
      panMain[i] = new JPanel(new BorderLayout());
      panMain[i].add(m_table1[i], BorderLayout.NORTH);
      panMain[i].add(m_table2[i], BorderLayout.CENTER);
      m_tabMain.addTab(AppLang.getText(m_tabTitle[i]), panMain[i]);
    }
    // The saved global tab index must fall within the tabs just added, or setSelectedIndex throws.
    m_tabMain.setSelectedIndex(AppGlobal.g_2202TabIndex);
    m_contentPane.add(m_tabMain, BorderLayout.CENTER);
  }

  // Both models capture idx, so each reads and writes only that card's record and components.
  private void createTable1(final int idx) {

    m_model1[idx] = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
      public Object getValueAt(int row, int col) {
        return ((ArrayList) m_compList[idx].get(0)).get(row);
      }

      public void setValueAt(Object aValue, int row, int col) {
        ArrayList recvData = (ArrayList) m_recvData.get(idx);
        int rowPos = m_pageInfo.getDataPosition(row);
        String preValue = (String) recvData.get(rowPos);
        // The value is written to the received data before the length checks below; a too-short
        // Telnet entry puts the stored value back with its text.
        recvData.set(rowPos, setComponentValue(row, aValue, preValue));
        m_recvData.set(idx, recvData);

        // Any changed text in the local RTP start row, compared after trimming, marks the page for
        // a restart prompt on Save.
        if (m_rowTitle[row][0].equals("Local RTP Port (Start)")) {
          String curValue = ((AppNewText) aValue).getText().trim();
          if (!preValue.equals(curValue)) m_bIsRestart = true;
        }

        // Rows are found by title text; the minimum lengths are 3 for the Telnet ID and 8 for the
        // Telnet Password.
        if (m_rowTitle[row][0].equals("Telnet ID")) {
          if (((AppNewText) aValue).getText().length() < 3) {
            JOptionPane.showMessageDialog(null,
                    "[" + AppLang.getText("Min Length") + "] " + "3");
            ((AppNewText) aValue).setText(preValue);
            recvData.set(rowPos, preValue);
            return;
          }
        }

        if (m_rowTitle[row][0].equals("Telnet Password")) {
          if (((AppNewText) aValue).getText().length() < 8) {
            JOptionPane.showMessageDialog(null,
                    "[" + AppLang.getText("Min Length") + "] " + "8");
            ((AppNewText) aValue).setText(preValue);
            recvData.set(rowPos, preValue);
            return;
          }
        }
      }

      public boolean isCellEditable(int row, int col) {
        // From version 304 the Card Type row is read-only, and when the combo box in general row 0
        // shows a value containing "Embedded MGI", only the Local RTP and Public RTP rows stay
        // editable.
        if (AppRunInfo.getRunVersion() >= 304) {
          if (m_rowTitle[row][col].equals("Card Type")) return false;
          else {
            String strVal = ((AppNewCombo) ((ArrayList) m_compList[idx].get(0)).get(0)).getSelectedItemValue();
            if (strVal.indexOf("Embedded MGI") > -1) {
              if (m_rowTitle[row][col].indexOf("Local RTP") > -1 ||
                      m_rowTitle[row][col].indexOf("Public RTP") > -1)
                return true;
              else
                return false;
            }
            else
              return true;
          }
        }
        else
          return getCellEnable(row);
      }

    };
    m_model1[idx].setRowWidth(new int[]{150});
    m_model1[idx].setColWidth(new int[]{240});
    m_table1[idx] = new AppTable(m_model1[idx]);
    m_rowCount[idx] = 0;

    // Rows with field type 0xFF are hidden, and only the rows left shown are counted toward the
    // table height.
    for (int i = 0; i < m_model1[idx].getRowHdrRowCount(); i++) {
      if (m_pageInfo.getFieldType(m_pageInfo.getDataPosition(i)) == 0xFF)
        m_table1[idx].setRowHidden(i);
      else
        m_rowCount[idx]++;
    }

    m_model2[idx] = new AppTableModel((String[][]) m_rowTitles.get(idx),
            m_colTitle1, m_corner1) {
      public Object getValueAt(int row, int col) {
        ArrayList compList = (ArrayList) m_compList[idx].get(1);
        return ((ArrayList) compList.get(row)).get(col);
      }

      public void setValueAt(Object aValue, int row, int col) {
        ArrayList recvData = (ArrayList) m_recvData.get(idx);
        // Channel field index is col * 64 + row + dataIdx; with version 352, column 1, row 2 gives
        // 64 + 2 + 22 = 88, the same field createPage read for that cell.
        int dataIdx = 18;
        if (AppRunInfo.getRunVersion() >= 352)
          dataIdx = 22;
        else if (AppRunInfo.getRunVersion() >= 341)
          dataIdx = 20;
        int rowPos = m_pageInfo.getDataPosition((col * 64) + row + dataIdx);
        recvData.set(rowPos, setComponentValue((col * 64) + row + dataIdx, aValue, (String) recvData.get(rowPos)));
        m_recvData.set(idx, recvData);
      }

      public boolean isCellEditable(int row, int col) {
        // Tenant No and Tel Number are read-only; Fixed User and, from version 291, Made Busy can
        // be edited.
        if (col == 0 || col == 1) return false;
        return true;
      }
    };
    m_model2[idx].setRowWidth(new int[]{150});
    m_model2[idx].setColWidth(new int[]{120, 120, 120, 120});
    m_table2[idx] = new AppTable(m_model2[idx]);

    // m_table is replaced for each card, so after createTable it wraps the last card's channel
    // model.
    m_table = new AppTable(m_model2[idx]);
    setPrintableComponent(m_table1[idx]);
    setPrintableComponent(m_table2[idx]);
  }

  public void actionToolButton(String command) {

    // Stopping the edit in progress on every table passes its value to setValueAt before the
    // command runs, so the restart flag and records are current.
    if (m_table != null) m_table.getTable().editingStopped(null);
    if (m_table1 != null) {
      for (int i = 0; i < m_table1.length; i++) {
        if (m_table1[i] != null) m_table1[i].getTable().editingStopped(null);
        if (m_table2[i] != null) m_table2[i].getTable().editingStopped(null);
      }
    }

    // In run mode 2, a Save after the RTP start port changed needs confirmation; on OK the global
    // restart flag is set and the save runs, on cancel nothing is sent, and both page flags are
    // cleared either way.
    if (command.equals("Save") && m_bIsRestart && AppRunInfo.getRunMode() == 2) {
      if (AppGlobal.showConfirmMessage(AppLang.getText("Confirm"),
              AppLang.getText("[Local RTP Port(start)] is changed.") + "\n" +
                      AppLang.getText("System needs to restart. Do you want to continue?")) == JOptionPane.OK_OPTION) {
        AppGlobal.g_bIsRestart = true;
        actionPageToolButton(command);
      }
      m_bIsChanged = false;
      m_bIsRestart = false;
    }
    else
      actionPageToolButton(command);

  }

}

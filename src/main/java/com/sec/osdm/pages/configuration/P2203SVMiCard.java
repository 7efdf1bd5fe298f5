/*
 * Shows one tab per received card record, each a table with one row per channel and one column per
 * field group, and writes cell edits back into that card's record in m_recvData. createPage builds
 * per-channel component lists and row titles, and createTable1 gives each card a model that maps a
 * cell to field col * 20 + row. Above version 296 a fifth field group is read and column 2 is
 * hidden.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

import javax.swing.JTabbedPane;

@SuppressWarnings({"serial"})
public class P2203SVMiCard extends AppPage {
  private AppTable[] m_table1 = null;
  private AppTableModel[] m_model1 = null;
  private ArrayList[] m_compList = null;
  private JTabbedPane m_tabMain = new JTabbedPane();
  private String[] m_tabTitle = null;
  // Channel row titles per card; the inherited m_rowTitle is replaced for each card, so each model
  // takes its titles from here instead.
  private String[][][] m_rowTitles = null;

  public P2203SVMiCard(AppPageInfo pageInfo) {
    super(pageInfo);
  }

  public void createPage() {

    if (m_recvData == null || m_recvData.size() <= 0) return;

    ArrayList recvData = new ArrayList();
    ArrayList components = null;
    ArrayList compData = null;
    String sValue = "";

    m_table1 = new AppTable[m_recvData.size()];
    m_model1 = new AppTableModel[m_recvData.size()];
    m_compList = new ArrayList[m_recvData.size()];
    m_tabTitle = new String[m_recvData.size()];
    m_rowTitles = new String[m_recvData.size()][][];

    for (int i = 0; i < m_recvData.size(); i++) {
      recvData = (ArrayList) m_recvData.get(i);
      if (Integer.parseInt((String) recvData.get(0)) == 1 &&
              (Integer.parseInt((String) recvData.get(1)) - 1) >= AppRunInfo.getRealCabSlot(0))
        m_tabTitle[i] = "C" + (String) recvData.get(0) + "-MP";
      else
        m_tabTitle[i] = "C" + (String) recvData.get(0) + "-S" + (String) recvData.get(1);

      int maxChannel = Integer.parseInt((String) recvData.get(2));
      m_rowTitle = new String[maxChannel][1];
      m_rowTitles[i] = m_rowTitle;
      int pos[] = (int[]) null;
      // Field groups start 20 fields apart, so channel j of group k reads field j + 20 * k;
      // channel 4 of the third group reads 3 + 40 = 43.
      if (AppRunInfo.getRunVersion() <= 296)
        pos = new int[]{0, 20, 40, 60};
      else
        pos = new int[]{0, 20, 40, 60, 80};

      m_compList[i] = new ArrayList();
      components = new ArrayList();
      for (int j = 0; j < m_rowTitle.length; j++) {
        m_rowTitle[j][0] = (j + 1) + "";
        compData = new ArrayList();
        for (int k = 0; k < pos.length; k++) {
          sValue = (String) recvData.get(m_pageInfo.getDataPosition(j + pos[k]));
          compData.add(k, createComponent(j + pos[k], sValue));
        }
        components.add(j, compData);
      }
      m_compList[i].add(0, components);
    }

    createTable();
    setDefPrintTableEnable(false);

  }

  public void createTable() {
    m_tabMain.removeAll();  // a reload builds the tabs again

    for (int i = 0; i < m_table1.length; i++) {
      createTable1(i);
      m_tabMain.addTab(AppLang.getText(m_tabTitle[i]), m_table1[i]);
    }
    // The saved global tab index must fall within the tabs just added, or setSelectedIndex throws.
    m_tabMain.setSelectedIndex(AppGlobal.g_2203TabIndex);
    m_contentPane.add(m_tabMain, "Center");

  }

  private void createTable1(final int idx) {

    m_model1[idx] = new AppTableModel(m_rowTitles[idx], m_colTitle, m_corner) {
      // pos holds the same card index as idx.
      int pos = idx;

      public Object getValueAt(int row, int col) {
        ArrayList compList = (ArrayList) m_compList[idx].get(0);
        return ((ArrayList) compList.get(row)).get(col);
      }

      public void setValueAt(Object aValue, int row, int col) {
        ArrayList recvData = (ArrayList) m_recvData.get(pos);
        // Same mapping as createPage: column 2, row 3 writes field 2 * 20 + 3 = 43.
        int rowPos = m_pageInfo.getDataPosition((col * 20) + row);
        recvData.set(rowPos, setComponentValue((col * 20) + row, aValue, (String) recvData.get(rowPos)));
        m_recvData.set(pos, recvData);
      }

      public boolean isCellEditable(int row, int col) {
        return getCellEnable((col * 20) + row);
      }

    };
    m_model1[idx].setRowWidth(new int[]{60});
    m_model1[idx].setColWidth(new int[]{90, 90, 90, 90, 90});
    m_table1[idx] = new AppTable(m_model1[idx]);

    // m_table is replaced for each card, so it ends up wrapping the last card's model.
    m_table = new AppTable(m_model1[idx]);
    if (AppRunInfo.getRunVersion() > 296) {
      // The model keeps every column, so column indexes still line up with the field offsets used
      // in setValueAt.
      m_table1[idx].setColHidden(2);
    }
    setPrintableComponent(m_table1[idx]);
  }

  public void actionToolButton(String command) {

    // Stopping the edit in progress on each card table passes its value to setValueAt before the
    // command runs.
    for (int i = 0; m_table1 != null && i < m_table1.length; i++) {
      if (m_table1[i] != null) m_table1[i].getTable().editingStopped(null);
    }

    actionPageToolButton(command);

  }

}

/*
 * Shows every received card record as one column of a single table, titled from the record's first
 * two elements, with one row per general field. Cell edits are converted by setComponentValue and
 * stored back into that column's record at the row's data position.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

@SuppressWarnings({"serial"})
public class P2204WLICard extends AppPage {

  public P2204WLICard(AppPageInfo pageInfo) {
    super(pageInfo);
  }

  public void createPage() {

    if (m_recvData == null || m_recvData.size() <= 0) return;

    ArrayList recvData = new ArrayList();
    ArrayList compData = null;
    String sValue = "";

    // One column per record, so a column index is also the record index used by setValueAt.
    m_colTitle = new String[1][m_recvData.size()];

    for (int i = 0; i < m_colTitle[0].length; i++) {
      recvData = (ArrayList) m_recvData.get(i);
      compData = new ArrayList();
      m_colTitle[0][i] = "C" + (String) recvData.get(0) + "-S" + (String) recvData.get(1);
      for (int j = 0; j < m_rowTitle.length; j++) {
        sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));
        compData.add(j, createComponent(j, sValue));
      }
      m_components.add(i, compData);
    }

    createTable();

  }

  public void createTable() {

    m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {

      public Object getValueAt(int row, int col) {
        return ((ArrayList) m_components.get(col)).get(row);
      }

      public void setValueAt(Object aValue, int row, int col) {
        ArrayList recvData = (ArrayList) m_recvData.get(col);
        int pos = m_pageInfo.getDataPosition(row);
        recvData.set(pos, setComponentValue(row, aValue, (String) recvData.get(pos)));
        m_recvData.set(col, recvData);
      }

      public boolean isCellEditable(int row, int col) {
        // Editability depends only on the row, so it is the same for every card column.
        return getCellEnable(row);
      }

    };
    setTableModel();
    setTableRowHidden();

  }

  public void actionToolButton(String command) {
    actionPageToolButton(command);
  }

}

/*
 * Shows predefined groups with one table row per received record, titled with a two-digit number
 * counted from zero. Column j of each row is built from the record field at data position j, and
 * an edit on a cell writes into that same field of that row's record.
 */
package com.sec.osdm.pages.conference;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

/**
 * Predefined Groups
 */
public class P9104PredefinedGroups extends AppPage{

  public P9104PredefinedGroups(AppPageInfo pageInfo) {
    super(pageInfo);
  }

  @SuppressWarnings("unchecked")
  public void createPage() {
    if(m_recvData != null && m_recvData.size() >0) {
      ArrayList recvData = new ArrayList();
      ArrayList compData = null;

      String sValue = "";

      m_rowTitle = new String[m_recvData.size()][1];

      for(int i=0; i<m_rowTitle.length; i++) {
        // Titles start at 00, so the third record is labelled 02.
        m_rowTitle[i][0] = String.format("%02d",i);
        recvData = (ArrayList)m_recvData.get(i);
        compData = new ArrayList();

        for(int j=0; j<m_colTitle[0].length; j++) {
          sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
          // createComponent is passed the column index, not the row, so each column is built the
          // same way for every record.
          compData.add(j,createComponent(j,sValue));
        }
        m_components.add(i,compData);
      }

      createTable();
    }
  }

  /**
   * Table 생성
   */
  public void createTable() {
    m_model = new AppTableModel(m_rowTitle,m_colTitle,m_corner) {
      public Object getValueAt(int row,int col) {
        return ((ArrayList)m_components.get(row)).get(col);
      }

      public void setValueAt(Object aValue,int row,int col) {
        ArrayList recvData = (ArrayList)m_recvData.get(row);
        int pos = m_pageInfo.getDataPosition(col);

        // setComponentValue gets the column index and the field's previous text, and its result
        // replaces that field in the row's record.
        recvData.set(pos,setComponentValue(col,aValue,(String)recvData.get(pos)));

        m_recvData.set(row,recvData);
      }

      public boolean isCellEditable(int row,int col) {
        return getCellEnable(col);
      }
    };

    setTableModel();
    setTableColHidden();
  }

  public void actionToolButton(String command) {
    actionPageToolButton(command);
  }

}

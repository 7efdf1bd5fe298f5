/*
 * Lists contact numbers from the first received record, one table row per field, numbered from 1.
 * Each row's component is built from the field at that row's data position, and edits write back
 * to the same position in that record.
 */
package com.sec.osdm.pages.conference;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

/**
 * MeetMe Contact Number
 */
public class P9103MeetMeContactNumber extends AppPage {

  public P9103MeetMeContactNumber(AppPageInfo pageInfo) {
    super(pageInfo);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void createPage() {
    if(m_recvData != null && m_recvData.size() >0) {
      ArrayList recvData = (ArrayList)(m_recvData.get(0));
      ArrayList compData = null;

      String sValue = "";

      // One row per element of the first record, so a record of 8 fields gives rows 1 to 8.
      m_rowTitle = new String[recvData.size()][1];

      for(int i=0; i<recvData.size(); i++) {
        m_rowTitle[i][0] = "" + (i+1);
        compData = new ArrayList();

        for(int j=0; j<m_colTitle[0].length; j++) {
          // The field depends only on the row, so each column of a row is built from one field.
          sValue = (String)recvData.get(m_pageInfo.getDataPosition(i));
          compData.add(j,createComponent(i,sValue));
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
        ArrayList recvData = (ArrayList)m_recvData.get(0);
        // The row index alone selects the field; the column index plays no part in where the value
        // is stored.
        int pos = m_pageInfo.getDataPosition(row);

        recvData.set(pos,setComponentValue(row,aValue,(String)recvData.get(pos)));

        m_recvData.set(0,recvData);
      }

      public boolean isCellEditable(int row,int col) {
        return getCellEnable(col);
      }
    };

    setTableModel();
    setTableRowHidden();
  }

  public void actionToolButton(String command) {
    actionPageToolButton(command);
  }
}

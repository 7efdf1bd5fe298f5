/*
 * Shows one table row per member record, titled with the record's first field. Records may be
 * shorter than the column layout: reading treats a missing field as blank, and writing pads the
 * record with blank strings until the target position exists, so an edit never writes past the
 * end.
 */
package com.sec.osdm.pages.conference;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

/**
 * MeetMe Member List
 */
public class P9105MeetMeMemberList extends AppPage {

  public P9105MeetMeMemberList(AppPageInfo pageInfo) {
    super(pageInfo);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void createPage() {
    if(m_recvData != null && m_recvData.size() >0) {
      ArrayList recvData = new ArrayList();
      ArrayList compData = null;

      String sValue = "";

      m_rowTitle = new String[m_recvData.size()][1];

      for(int i=0; i<m_recvData.size(); i++) {
        recvData = (ArrayList)m_recvData.get(i);
        // Field 0 also serves as the row title.
        m_rowTitle[i][0] = (String)recvData.get(0);
        compData = new ArrayList();

        for(int j=0; j<m_colTitle[0].length; j++) {
          // A position beyond the record's end yields a blank cell rather than an index error; for
          // a 3-field record, position 5 shows empty.
          if(m_pageInfo.getDataPosition(j) < recvData.size())
            sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
          else sValue = "";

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
        // A short record is padded with blank fields before writing, as in createPage.
        ArrayList recvData = (ArrayList)m_recvData.get(row);
        int pos = m_pageInfo.getDataPosition(col);
        while(recvData.size() <= pos) recvData.add("");

        // After padding, get(pos) returns the blank shown on read, which setComponentValue
        // receives as the previous text.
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

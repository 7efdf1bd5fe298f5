/*
 * Builds a single-record settings page: the first received record supplies one value per row, each
 * row becomes an editor component, and edits are written back into a record through the table
 * model. Row 19 gets a password box instead of the generic component. Saving uploads, pauses, then
 * reloads so the table shows what was stored.
 */
package com.sec.osdm.pages.conference;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppPasswordTextBox;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

/**
 * Conference Options
 */
public class P9101ConferenceOptions extends AppPage{

  public P9101ConferenceOptions(AppPageInfo pageInfo) {
    super(pageInfo);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void createPage() {
    if(m_recvData != null && m_recvData.size() >0) {
      // Only the first record is read; each row's value is found in it by the page's data position
      // for that row index.
      ArrayList recvData = (ArrayList)(m_recvData.get(0));
      ArrayList compData = null;

      String sValue = "";

      for(int i=0; i<m_rowTitle.length; i++) {
        compData = new ArrayList();

        for(int j=0; j<m_colTitle[0].length; j++) {
          // The lookup uses the row index only, so every column of a row is built from the same
          // field.
          sValue = (String)recvData.get(m_pageInfo.getDataPosition(i));

          if(i == 19) {    // Password
            // Row 19 is the password row, so it gets a password box filled with the received text
            // instead of what createComponent would build.
            AppPasswordTextBox txt = new AppPasswordTextBox(0, 32);
            txt.setText(sValue);
            compData.add(j,txt);
          } else {
            compData.add(j,createComponent(i,sValue));
          }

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
        // The column index selects which record to update and the row's data position selects the
        // field; setComponentValue is passed the previous text of that field.
        ArrayList recvData = (ArrayList)m_recvData.get(col);
        int pos = m_pageInfo.getDataPosition(row);

        recvData.set(pos,setComponentValue(row,aValue,(String)recvData.get(pos)));

        m_recvData.set(col,recvData);
      }

      public boolean isCellEditable(int row,int col) {
        return getCellEnable(row);
      }
    };

    setTableModel();
    setTableRowHidden();
  }

  public void actionToolButton(String command) {
    if(command.equals("Save")) {
      requestUpload();
      try {       // wait briefly after the upload, then reload
        Thread.sleep(500);
      }catch(InterruptedException e) {
        e.printStackTrace();
      } finally {
        // Setting the command to Reload in finally makes the page reload after a save even if the
        // pause is interrupted.
        command = "Reload";
      }
    }

    actionPageToolButton(command);
  }

}

/*
 * Shows one table row per e-mail record, titled with the record's first field, and keeps convData
 * so an edit can find its record by that title. A single space entered in a cell is treated as
 * empty. Any non-empty text without an @ is refused with a message and the cell is restored from
 * the record; otherwise the converted value is stored.
 */
package com.sec.osdm.pages.conference;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * E-mail Address
 */
public class P9106EmailAddress extends AppPage {

  public P9106EmailAddress(AppPageInfo pageInfo) {
    super(pageInfo);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void createPage() {
    if(m_recvData != null && m_recvData.size() >0) {
      // convData is built by receiveDataToSort with index 0 and later looked up by row title in
      // setValueAt; m_curSort is reset to false on each build.
      convData = AppFunctions.receiveDataToSort(m_recvData,0);
      m_curSort = false;

      ArrayList recvData = new ArrayList();
      ArrayList compData = null;

      String sValue = "";

      // Clearing first keeps a rebuild from appending rows after the previous set.
      m_components.clear();

      m_rowTitle = new String[m_recvData.size()][1];

      for(int i=0; i<m_recvData.size(); i++) {
        recvData = (ArrayList)m_recvData.get(i);
        m_rowTitle[i][0] = (String)recvData.get(0);
        compData = new ArrayList();

        for(int j=0; j<m_colTitle[0].length; j++) {
          sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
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

      @SuppressWarnings("unchecked")
      public void setValueAt(Object aValue,int row,int col) {
        // The record is found by the row's title, not by row index.
        ArrayList recvData = (ArrayList)convData.get(m_rowTitle[row][0]);
        int pos = m_pageInfo.getDataPosition(col);
        
        // A lone space counts as clearing the field, so it passes the @ check below as empty.
        if(((AppNewText)(aValue)).getText().equals(" ")){
        	((AppNewText)(aValue)).setText("");
        }
        // indexOf returns -1 when @ is absent, and an empty value is let through so the address
        // can be cleared: "user.example" is refused, "a@b" is stored.
        if(((AppNewText)(aValue)).getText().indexOf("@") <= -1 && !((AppNewText)(aValue)).getText().equals("")){
        	JOptionPane.showMessageDialog(null,AppLang.getText("It is not Email Address Format."),
                      AppLang.getText("Format Error"),JOptionPane.INFORMATION_MESSAGE);
        	((AppNewText)(aValue)).setText((String)recvData.get(pos));
        }else {
        	recvData.set(pos,setComponentValue(col,aValue,(String)recvData.get(pos)));
            // The converted value replaces the field at the column's data position before the
            // record is put back at this row.
            m_recvData.set(row,recvData);
        }
      }

      public boolean isCellEditable(int row,int col) {
        return getCellEnable(col);
      }
    };

    setTableModel();
  }

  public void actionToolButton(String command) {
    actionPageToolButton(command);
  }
  

  
}

/*
 * Shows two tables for conference card licensing: a read-only summary of the maximum and free
 * license counts, and a four-row card table whose cells map into one flat record at component
 * offsets of 15 per card. Editing a card's Max value checks it against the free pool, updates the
 * running free count in m_freeLicense and the summary cell, and may lower that card's Channel to
 * match. Editing Channel refuses any value above the card's Max unless it is 255. A card's row is
 * hidden when its enable flag is not 1.
 */
package com.sec.osdm.pages.conference;

import com.sec.osdm.common.AppGlobal;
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

public class P9102CNF24CardConfiguration extends AppPage {
  private AppTable m_table1 = null;
  private AppTableModel m_model1 = null;
  private String[][] m_corner1 = {{"Item"}};
  private String[][] m_colTitle1 = {{"Value"}};
  private String[][] m_rowTitle1 = {{"Max License"},{"Free License"}};
  private ArrayList m_component1 = new ArrayList();
  /**
   * Free licenses not yet assigned; seeded from field 1 of the record and adjusted on each Max
   * edit so the summary cell stays in step.
   */
  private int m_freeLicense = 0;

  public P9102CNF24CardConfiguration(AppPageInfo pageInfo) {
    super(pageInfo);
  }

  @SuppressWarnings("unchecked")
  public void createPage() {
    m_component1.clear();  // a reload builds the list again
    if(m_recvData != null && m_recvData.size() >0) {
      ArrayList recvData = (ArrayList)(m_recvData.get(0));
      ArrayList compData = null;

      String sValue = "";

      // Fields 0 and 1 of the record are read as Max and Free License; the free count is kept as a
      // number for the Max checks in setValueAt.
      m_freeLicense = Integer.parseInt((String)recvData.get(1));

      // Card List Table 출력을 위해 Max License와 Free License 데이터 추출
      for(int i=0; i<m_rowTitle1.length; i++) {
        sValue = (String)recvData.get(i);
        sValue = sValue.equals("") ? "0" : sValue;

        m_newText = new AppNewText();
        m_newText.setText(sValue);

        m_component1.add(i,m_newText);
      }

      // Card Table 출력
      int cnt = 0;
      for(int i=0; i<4; i++) {
        compData = new ArrayList();

        for(int j=0; j<m_colTitle[0].length; j++) {
          // Card i's fields use component indexes i*15+j, so card 2 column 3 is index 33, turned
          // into a record position by getDataPosition.
          sValue = (String)recvData.get(m_pageInfo.getDataPosition(i*15+j));

          // A blank Channel (column 3) defaults to 255, which the checks in setValueAt exempt from
          // the Max limit.
          if(j == 3) sValue = sValue.equals("") ? "255" : sValue;

          compData.add(j,createComponent(i*15+j,sValue));
        }
        m_components.add(cnt,compData);
        cnt++;
      }

      // Row titles are numbered from 1 up to the component count, so four cards read 1 to 4.
      m_rowTitle = new String[m_components.size()][1];
      for(int i=0; i<m_rowTitle.length; i++)
        m_rowTitle[i][0] = "" + (i+1);

      createTable();
    }
  }

  /**
   * Table 생성
   */
  public void createTable() {
    // Card List Table
    m_model1 = new AppTableModel(m_rowTitle1,m_colTitle1,m_corner1) {
      public Object getValueAt(int row,int col) {
        return (m_component1.get(row));
      }

      public boolean isCellEditable(int row,int col) {
        return false;
      }
    };

    m_model1.setRowWidth(new int[]{150});
    m_model1.setColWidth(new int[]{100});
    m_table1 = new AppTable(m_model1);

    m_model = new AppTableModel(m_rowTitle,m_colTitle,m_corner) {
      public Object getValueAt(int row,int col) {
        return ((ArrayList)m_components.get(row)).get(col);
      }

      @SuppressWarnings({"all"})
      public void setValueAt(Object aValue,int row,int col) {
        ArrayList recvData = (ArrayList)m_recvData.get(0);
        int pos = m_pageInfo.getDataPosition(row*15+col);
        String preValue = (String)recvData.get(pos);
        String curValue = setComponentValue(row*15+col,aValue,preValue);
        curValue = curValue.equals("") ? "0" : curValue;

        if(col == 2) {    // Max 변경

          // A card may take at most its previous Max plus the free pool: with 10 free and a
          // previous Max of 4, the new Max can be up to 14; a larger value reverts the text box
          // and nothing is stored.
          if(Integer.parseInt(curValue) > m_freeLicense+Integer.parseInt(preValue)) {
            AppGlobal.showErrorMessage("",AppLang.getText("Invalid : Max License Over"));
            ((AppNewText)aValue).setText(preValue);
            return;
          }

          // Reads the same card's Channel cell (the next field) through the same conversion,
          // treating blank as 0.
          String channel = setComponentValue(row*15+col+1,getValueAt(row,col+1),(String)recvData.get(pos+1));
          channel = channel.equals("") ? "0" : channel;
          // If Channel exceeds the new Max and is not 255, it is lowered to the Max in both the
          // combo and the record.
          if(!channel.equals("255") && Integer.parseInt(channel) > Integer.parseInt(curValue)) {
            ArrayList compList = (ArrayList)m_components.get(row);
            ((AppNewCombo)compList.get(col+1)).setSelectedValue(Integer.parseInt(curValue));;
            recvData.set(pos+1,curValue);
          }

          // Returns the old Max to the pool and takes the new one: free 10, previous 4, new 6
          // gives 8.
          m_freeLicense = m_freeLicense + Integer.parseInt(preValue) - Integer.parseInt(curValue);
          ((AppNewText)m_model1.getValueAt(1,0)).setText("" + m_freeLicense);
          m_table1.repaint();
        } else if(col == 3) {   // Channel 변경

          String assign = setComponentValue(row*15+col-1,getValueAt(row,col-1),(String)recvData.get(pos-1));
          assign = assign.equals("") ? "0" : assign;
          // Channel 255 is always accepted; any other value above the card's Max is refused and
          // the combo is reset to the previous value.
          if(!curValue.equals("255") && Integer.parseInt(curValue) > Integer.parseInt(assign)) {
            AppGlobal.showErrorMessage("",AppLang.getText("Invalid : Conference License Assign Over"));
            ((AppNewCombo)aValue).setSelectedValue(Integer.parseInt(preValue));
            return;
          }
        }

        recvData.set(pos,curValue);
        m_recvData.set(0,recvData);
      }

      public boolean isCellEditable(int row,int col) {
        return getCellEnable(col);
      }
    };

    setTableModel();
    setTableColHidden();

    for(int i=0; i<4; i++) {
      // Card i's enable flag is read directly at record index i*12+13 rather than through
      // getDataPosition; any value other than 1 hides that card's row.
      if(!((ArrayList)m_recvData.get(0)).get(i*12+13).equals("1"))  // Conf Enable가 아니면 Conf Slot Disabled
        m_table.setRowHidden(i);
    }

    m_table1.setPreferredSize(new Dimension(600,(m_model1.getRowHdrRowCount()+1)*25));

    // Table을 추가해야 하기 때문에 contentPane에 추가시킴
    m_contentPane.add(m_table1,BorderLayout.NORTH);
    // The summary sits above and the card table fills the centre of the content pane.
    m_contentPane.add(m_table,BorderLayout.CENTER);
  }

  public void actionToolButton(String command) {
    // 저장 / 재로드 동작 시 현재 테이블에서 포커스를 잃게 하기 위해 현재 포커스가 잡혀있는 테이블에서
    // editingStop 호출 -> 포커스를 없에줌
    if (m_table != null)
      m_table.getTable().editingStopped(null);
    if (m_table1 != null)
      m_table1.getTable().editingStopped(null);
    actionPageToolButton(command);
  }

}

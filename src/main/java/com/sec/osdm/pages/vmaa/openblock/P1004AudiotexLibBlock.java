/*
 * Shows and edits one audiotex library block. A "1004" request keyed by the block's serial fetches
 * the block's record, and an AppCallDirector built for "1005" fills the second tab. The record
 * list `data` is shared by four tables, each mapping its rows to a fixed index range: General 1–2,
 * Library Administration 3–8, Caller Interface 9–16 and Retention 17–19. Edits write changed
 * values back into that list and set m_bIsChanged. Combo boxes built from AppSelect item list 107
 * are stored by selected index, and the other combos by selected item text. createPage runs
 * setReqDataInfo before requestData, so the request and the call director exist when the
 * components are built.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppSelect;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

public class P1004AudiotexLibBlock extends AppBlockListDetailDlg{
    /**
     * General row boxes: VMS group (record index 1) and label name (record index 2).
     */
    private AppTextBox[] m_tfTB0 = new AppTextBox[2]; 
    /**
     * Text rows 0 and 5 of Library Administration, holding record indices 3 and 8.
     */
    private AppTextBox[] m_tfTB1 = new AppTextBox[2]; 
    /**
     * Library Administration rows 1 to 4, holding record indices 4 to 7. Slot 0 is saved by index;
     * slots 1 to 3 are saved as item text.
     */
    private AppComboBox[] m_cbTB1 = new AppComboBox[4];
    /**
     * Caller Interface boxes indexed by table row; slot 2 is never created because row 2 uses
     * m_cbTB2.
     */
    private AppTextBox[] m_tfTB2 = new AppTextBox[8]; 
    private AppComboBox m_cbTB2 = null;
    /**
     * Description buttons for Caller Interface rows 3 to 7, with button i paired with
     * m_tfTB2[i+3].
     */
    private AppBtnDescription[] m_btnTB2 = new AppBtnDescription[5];
    /**
     * Retention rows 0 and 1, holding record indices 17 and 18; row 2 uses m_cbTB3 instead.
     */
    private AppTextBox[] m_tfTB3 = new AppTextBox[2];
    private AppComboBox m_cbTB3 = null;
    private AppTextBox[] m_tfTB4 = new AppTextBox[2];
    
    private AppCallDirector m_extTable = null;
    /**
     * Same call director serial layout as the request serial: its first four bytes plus a zero
     * byte.
     */
    private byte[] m_extReq = new byte[5];
    
    public P1004AudiotexLibBlock() {
       super();
    }
    
    public void createPage(String serial, ArrayList data) {
        m_curSerial = serial;
        m_alBlkAllData = data;
        
        setReqDataInfo();
        requestData(0, 2);            
        
        setToolBarButton(data);
        add(getToolBar(), BorderLayout.SOUTH);
        this.setVisible(true);
    }
    
    public void setReqDataInfo() {
        m_reqDataList = new AppRequestInfo[1];
        
        m_reqDataList[0] = new AppRequestInfo("1004");
        m_reqDataList[0].setDownMsgType((byte)0xD1);
        m_reqDataList[0].setUpMsgType((byte)0xF2);
        
        // parseInt throws NumberFormatException on a non-numeric serial. m_ReqSerial is reused for
        // the call director serial in createComponents.
        AppFunctions.int2byte(m_ReqSerial, 0 , Integer.parseInt(m_curSerial));

        m_reqDataList[0].setReqData(m_ReqSerial);
        m_extTable = new AppCallDirector("1005", this) ;
    }

    public void createComponents() {
        // Only the first received record is read, and every setText and selection below depends on
        // its index layout.
        data = (ArrayList)m_reqDataList[0].getRecvData().get(0) ;
        
        m_tfTB0[0] = new AppTextBox(9, 2);
        m_tfTB0[1] = new AppTextBox(25,16);

        m_tfTB0[0].setText((String)data.get(1)) ;
        m_tfTB0[1].setText((String)data.get(2)) ;
        
        m_tfTB1[0] = new AppTextBox(9, 3, 1, 999);
        m_cbTB1[0] = new AppComboBox(AppSelect.getItems(107));
        m_cbTB1[1] = new AppComboBox(281);
        m_cbTB1[2] = new AppComboBox(281); 
        m_cbTB1[3] = new AppComboBox(281); 
        m_tfTB1[1] = new AppTextBox(0, 8);

        m_tfTB1[0].setText((String)data.get(3));
        // Index-based combos parse the stored field with Integer.parseInt, so a non-numeric field
        // throws NumberFormatException here.
        m_cbTB1[0].setSelectedIndex(Integer.parseInt((String)data.get(4)));
        // These three combos are set from item text rather than from an index, matching how
        // setValueAt stores them.
        m_cbTB1[1].setSelectedItem((String)data.get(5));
        m_cbTB1[2].setSelectedItem((String)data.get(6));
        m_cbTB1[3].setSelectedItem((String)data.get(7));
        m_tfTB1[1].setText((String)data.get(8));

        m_tfTB2[0] = new AppTextBox(9, 2, 0, 20);
        m_tfTB2[1] = new AppTextBox(9, 1, 0, 9);
        m_cbTB2 = new AppComboBox(AppSelect.getItems(107));
        m_tfTB2[3] = new AppTextBox(0, 4);
        m_tfTB2[4] = new AppTextBox(0, 4);
        m_tfTB2[5] = new AppTextBox(0, 4);
        m_tfTB2[6] = new AppTextBox(0, 4);
        m_tfTB2[7] = new AppTextBox(0, 4);

        // The prompt boxes m_tfTB2[3] to m_tfTB2[7] are created just above, before this loop hands
        // each one to its button.
        for (int i=0; i<m_btnTB2.length ; i++) {
            m_btnTB2[i] = new AppBtnDescription(m_tfTB2[i+3], this);
            m_btnTB2[i].setFont(AppGlobal.g_btnFont);
        }

        m_tfTB2[0].setText((String)data.get(9));
        m_tfTB2[1].setText((String)data.get(10));
        m_cbTB2.setSelectedIndex(Integer.parseInt((String)data.get(11)));
        // Prompt fields 12 to 16 pass through setpmtFormat for display, but setValueAt later
        // stores the box text as it stands.
        m_tfTB2[3].setText(setpmtFormat((String)data.get(12)));
        m_tfTB2[4].setText(setpmtFormat((String)data.get(13)));
        m_tfTB2[5].setText(setpmtFormat((String)data.get(14)));
        m_tfTB2[6].setText(setpmtFormat((String)data.get(15)));
        m_tfTB2[7].setText(setpmtFormat((String)data.get(16)));

        m_tfTB3[0] = new AppTextBox(9, 3, 0, 999);
        m_tfTB3[1] = new AppTextBox(9, 5);
        m_cbTB3 = new AppComboBox(AppSelect.getItems(107));

        m_tfTB3[0].setText((String)data.get(17));
        m_tfTB3[1].setText((String)data.get(18));
        m_cbTB3.setSelectedIndex(Integer.parseInt((String)data.get(19)));

        // Mode data is fetched only when the call director has none yet.
        if(m_extTable.m_modBlockInfo == null)
            m_extTable.getModeData();

        m_extReq[0] = m_ReqSerial[0];
        m_extReq[1] = m_ReqSerial[1];
        m_extReq[2] = m_ReqSerial[2];
        m_extReq[3] = m_ReqSerial[3];
        m_extReq[4] = (byte)0;

        // The serial is set before getCallData. createComponent runs before createTable reads
        // getTable(1) and getTable(2).
        m_extTable.setSerialNum(m_extReq);
        m_extTable.getCallData();
        m_extTable.createComponent();

    }  

    public void createTable(){
        m_model = new AppTableModel[4];
        m_table = new AppTable[4];

        m_rowTitle.add(new String[][] {{"VMS Group"}, {"Label Name"}});
        m_rowTitle.add(new String[][] {{"Max ANN length"}, {"User can create ANN"}, {"Replay Digit"}, {"Escape Digit"}, {"Wild card Digit"}, {"Admin Password"}});
        m_rowTitle.add(new String[][] {{"Wait for caller entry"}, {"Repeat pmts if no entry"}, {"Offer to replay ANN"}, {"Empty ANN prompt"}, {"Disk is full prompt"}, {"Offer replay prompt"}, {"Get password prompt"}, {"Invalid entry prompt"}});
        m_rowTitle.add(new String[][] {{"Days"}, {"Plays"}, {"Refresh"}});

        m_colTitle.add(new String[][] {{"General"}});
        m_colTitle.add(new String[][] {{"Library Administration"}});
        m_colTitle.add(new String[][] {{"Caller Interface", "Description"}});
        m_colTitle.add(new String[][] {{"Retention"}});

        m_model[0] = new AppTableModel((String[][])m_rowTitle.get(0),(String[][])m_colTitle.get(0),""){
            public Object getValueAt(int row, int col){
                 return m_tfTB0[row];
            }
            @Override
            public void setValueAt(Object value, int row, int col) {
                    String preValue = (String)data.get(row+1);
                    String curValue = m_tfTB0[row].getText();
                    if(!preValue.equals(curValue)){
                    	m_bIsChanged = true;
                    	data.set(row+1, curValue);
                    }
            }
            public boolean isCellEditable(int row, int col){
                 // Only the VMS group row is locked; the label name stays editable.
                 if(row == 0)
                      return false;
                 else
                      return true;
            }
        };
        m_model[0].setRowWidth(new int[] {180});
        m_model[0].setColWidth(new int[] {180});
        m_model[0].setColHeaderHidden();

        m_model[1] = new AppTableModel((String[][])m_rowTitle.get(1),(String[][])m_colTitle.get(1),""){
             public Object getValueAt(int row, int col){
                 // Rows 0 and 5 are text boxes, and rows 1 to 4 map to m_cbTB1[row-1]; for
                 // example, row 3 (Escape Digit) is m_cbTB1[2].
                 if(row == 0)
                    return m_tfTB1[0];
                 else if(row == 5)
                    return m_tfTB1[1];
                 else
                    return m_cbTB1[row-1];
             }
             @Override
             public void setValueAt(Object value, int row, int col) {
                       String preValue = "";
                       String curValue = "";
                       // Row 1's combo is saved as its selected index, rows 2 to 4 as selected
                       // item text. Each row lands at record index row+3, so row 3 updates
                       // data.get(6).
                       if(row == 0 || row == 5){
                           curValue = ((AppTextBox)value).getText();
                       }
                       else{
                           if(row == 1)
                               curValue = ""+((AppComboBox)value).getSelectedIndex();
                           else
                               curValue = ((AppComboBox)value).getSelectedItem();
                       }
                       preValue = (String)data.get(row+3);
                       if(!preValue.equals(curValue)){
                       	m_bIsChanged = true;
                       	data.set(row+3, curValue);
                       }
                  }
             public boolean isCellEditable(int row, int col){
                     return true ;
             }
        };
        m_model[1].setRowWidth(new int[] {180});
        m_model[1].setColWidth(new int[] {180, 100});

        m_model[2] = new AppTableModel((String[][])m_rowTitle.get(2),(String[][])m_colTitle.get(2),""){
            public Object getValueAt(int row, int col){
                // Column 0 holds the value widgets. Column 1 holds a description button for rows 3
                // to 7 only, and an empty string for rows 0 to 2.
                if(col == 0){
                    if(row == 2)
                        return m_cbTB2;
                    else
                        return m_tfTB2[row];
                }
                else{
                    if(row >= 3)
                       return m_btnTB2[row-3];
                    else
                        return "";
                }
            }
            @Override
            public void setValueAt(Object value, int row, int col) {
                       String preValue = "";
                       String curValue = "";
                       // Only column 0 writes back, to record index row+9. Row 2 stores the combo
                       // index, and row 4 (Disk is full prompt) stores the text of m_tfTB2[4] into
                       // data.get(13). Column 1 edits change nothing.
                       if(col == 0){
                           if(row == 2)
                               curValue = ""+((AppComboBox)value).getSelectedIndex();
                           else
                               curValue = ((AppTextBox)value).getText();                           
                           preValue = (String)data.get(row+9);
                           if(!preValue.equals(curValue)){
                           	 m_bIsChanged = true;
                           	 data.set(row+9, curValue);
                           }
                       }
                  }
            public boolean isCellEditable(int row, int col){
                    return true;
            }
        };
        m_model[2].setRowWidth(new int[] {180});
        m_model[2].setColWidth(new int[] {180, 120});

        m_model[3] = new AppTableModel((String[][])m_rowTitle.get(3),(String[][])m_colTitle.get(3),""){
           public Object getValueAt(int row, int col){
               // Row 2 (Refresh) is the index-based combo; rows 0 and 1 are text boxes.
               if(row == 2)
                  return m_cbTB3;
               else
                  return m_tfTB3[row];
           }
           @Override
           public void setValueAt(Object value, int row, int col) {
                     String preValue = "";
                     String curValue = "";
                     if(row == 2)
                        curValue = ""+((AppComboBox)value).getSelectedIndex();
                     else
                        curValue = ((AppTextBox)value).getText();
                     // Retention row r maps to record index r+17, so Refresh stores its selected
                     // index at data.get(19).
                     preValue = (String)data.get(row+17);
                     if(!preValue.equals(curValue)){
                     	m_bIsChanged = true;
                     	data.set(row+17, curValue);
                     }                     
                 }
           public boolean isCellEditable(int row, int col){
                   return true ;
           }
       };
       m_model[3].setRowWidth(new int[] {180});
       m_model[3].setColWidth(new int[] {180, 100});

        m_table[0] = new AppTable(m_model[0]);
        m_table[1] = new AppTable(m_model[1]);
        m_table[2] = new AppTable(m_model[2]);
        m_table[3] = new AppTable(m_model[3]);

        // Tables are stacked at fixed y offsets, each starting 5 pixels below the one before:
        // 5+47+5=57, 57+153+5=215, 215+197+5=417.
        m_lmContent[0].addComponent(m_table[0], 5, 5, 782, 47);
        m_lmContent[0].addComponent(m_table[1], 5, 57, 782, 153);
        m_lmContent[0].addComponent(m_table[2], 5, 215, 782, 197);
        m_lmContent[0].addComponent(m_table[3], 5, 417, 782, 87);

        m_extTable.createTable();         

        m_lmContent[1].addComponent(m_extTable.getTable(1), 5, 5, 782, 25);
        m_lmContent[1].addComponent(m_extTable.getTable(2), 5, 30, 782, 470);

        m_tabPanel.setAddTab(m_contentPane[0], AppLang.getText("General Information"));
        m_tabPanel.setAddTab(m_contentPane[1], AppLang.getText("Call Director"));
    }

    public void setTitleName(){
        // The title shows the label name box, which holds record index 2.
        this.setTitle(AppLang.getText("AudiotexLib Block")+" ("+m_tfTB0[1].getText().trim()+")");
    }

    public void setToolButtonAction(ActionEvent e){
    }
    
    public void saveCallDirector(String serialNum){
        m_extTable.setInfo(serialNum);
    }

    public void setMouseListener(){
        // The call director's table is refreshed before its mouse listeners are attached.
        m_extTable.refreshTable();
        m_extTable.setMouseListener();
    }
}

/*
 * Shows and edits one announcement block in a two-tab dialog. A "1001" request keyed by the
 * block's serial fetches the block's record, whose fields fill the General Information tab, and an
 * AppCallDirector built for "1002" fills the Call Director tab. createPage runs setReqDataInfo
 * before requestData, so the request and the call director exist before createComponents reads the
 * reply; createTable then lays out the components made there. The fetched record list `data` is
 * shared state: table edits and the description text area write changed values back into it and
 * raise m_bIsChanged. The description is capped at 650 bytes as counted by getValueLength.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

public class P1001AnnouncementBlock extends AppBlockListDetailDlg implements KeyListener {
    /**
     * Text boxes for the General table, where box i shows record field i+1, from VMS group through
     * recorded.
     */
    private AppTextBox[] m_tfTB0 = new AppTextBox[6];
    /**
     * Cells of the read-only Activity table: the from~to range and the access count.
     */
    private AppTextBox[] m_tfTB1 = new AppTextBox[2];

    private AppCallDirector m_extTable = null;
    /**
     * Serial handed to the call director: the first four bytes of the block's request serial plus
     * a trailing zero byte.
     */
    private byte[] m_extReq = new byte[5];

    JLabel label = new JLabel("  "+AppLang.getText("Description"));
    private JTextArea m_txtArea = null;
    private JLabel m_lbTotalByte = null;

    public P1001AnnouncementBlock() {
       super();
    }

    public void createPage(String serial, ArrayList data) {
        m_curSerial = serial;
        m_alBlkAllData = data;

        // Request setup must come first, because it builds m_reqDataList and m_extTable, which
        // requestData and the later component code use.
        setReqDataInfo();
        requestData(0, 2);

        setToolBarButton(data);
        add(getToolBar(), BorderLayout.SOUTH);
        this.setVisible(true);
    }

    public void setReqDataInfo() {
        m_reqDataList = new AppRequestInfo[1];

        m_reqDataList[0] = new AppRequestInfo("1001");
        m_reqDataList[0].setDownMsgType((byte)0xD1);
        m_reqDataList[0].setUpMsgType((byte)0xF2);

        // Integer.parseInt throws NumberFormatException when the serial isn't a decimal number;
        // the value is packed into m_ReqSerial from offset 0, and that buffer is reused later as
        // the call director's serial.
        AppFunctions.int2byte(m_ReqSerial, 0 , Integer.parseInt(m_curSerial));

        m_reqDataList[0].setReqData(m_ReqSerial);
        m_extTable = new AppCallDirector("1002", this) ;
    }

    public void createComponents() {
        // Only the first record of the reply is used; its indices 1 to 10 feed the widgets below,
        // and index 0 is not shown.
        data = (ArrayList)m_reqDataList[0].getRecvData().get(0) ;
        m_tfTB0[0] = new AppTextBox(9, 2);
        m_tfTB0[1] = new AppTextBox(12, 16);
        m_tfTB0[2] = new AppTextBox(25,16);
        m_tfTB0[3] = new AppTextBox(9, 3);
        m_tfTB0[4] = new AppTextBox(0,30);
        m_tfTB0[5] = new AppTextBox(0,30);

        m_tfTB0[0].setText((String)data.get(1)) ;
        m_tfTB0[1].setText((String)data.get(2)) ;
        m_tfTB0[2].setText((String)data.get(3)) ;
        m_tfTB0[3].setText((String)data.get(4)) ;
        m_tfTB0[4].setText((String)data.get(5)) ;
        m_tfTB0[5].setText((String)data.get(6)) ;

        m_txtArea = new JTextArea();
        m_txtArea.setText((String)data.get(7));
        m_txtArea.setToolTipText(AppLang.getText("Max")+" : 650"+AppLang.getText("byte"));
        m_txtArea.setBorder(BorderFactory.createLineBorder(new Color(113, 184, 255)));
        m_txtArea.addKeyListener(this);
        // The count is taken on trimmed text, as keyReleased does, so leading and trailing spaces
        // never add to the total.
        m_lbTotalByte = new JLabel(AppLang.getText("Total byte")+" : "+getValueLength(m_txtArea.getText().trim())+"    ");

        m_tfTB1[0] = new AppTextBox(0, 30);
        m_tfTB1[1] = new AppTextBox(0, 30);

        // Fields 8 and 9 are shown joined as "from ~ to"; since the Activity table is read-only,
        // they are never written back.
        m_tfTB1[0].setText(" "+(String)data.get(8)+" ~ "+(String)data.get(9));
        m_tfTB1[1].setText(" "+(String)data.get(10));

        // Mode data is fetched only when the call director has none yet; later calls reuse
        // m_modBlockInfo.
        if(m_extTable.m_modBlockInfo == null)
            m_extTable.getModeData();

        m_extReq[0] = m_ReqSerial[0];
        m_extReq[1] = m_ReqSerial[1];
        m_extReq[2] = m_ReqSerial[2];
        m_extReq[3] = m_ReqSerial[3];
        m_extReq[4] = (byte)0;

        // The call director gets its serial before getCallData. createComponent must also run
        // before createTable asks it for its tables.
        m_extTable.setSerialNum(m_extReq);
        m_extTable.getCallData();
        m_extTable.createComponent();
    }

    public void createTable(){
        m_model = new AppTableModel[2];
        m_table = new AppTable[2];

        m_rowTitle.add(new String[][] {{"VMS Group"}, {"Number"}, {"Label Name"}, {"Retention Remaining"}, {"Length"}, {"Recorded"}});
        m_rowTitle.add(new String[][] {{"From ~ To"}, {"Accesses"}});

        m_colTitle.add(new String[][] {{"General"}});
        m_colTitle.add(new String[][] {{"Activity"}});

        m_model[0] = new AppTableModel((String[][])m_rowTitle.get(0),(String[][])m_colTitle.get(0),""){
            public Object getValueAt(int row, int col){
                // Row r shows m_tfTB0[r], so the box order must match the row titles above.
                return m_tfTB0[row];
            }
            @Override
            public void setValueAt(Object value, int row, int col) {
                    // Row r maps to record index r+1, so row 2 (Label Name) compares against
                    // data.get(3). The box's own text is read rather than the passed value, and
                    // the record changes only when the text differs.
                    String preValue = (String)data.get(row+1);
                    String curValue = m_tfTB0[row].getText();
                    if(!preValue.equals(curValue)){
                    	m_bIsChanged = true;
                    	data.set(row+1, curValue);
                    }
            }
            public boolean isCellEditable(int row, int col){
                    // Only rows 1, 2 and 3 (Number, Label Name, Retention Remaining) are editable;
                    // group, length and recorded are display only.
                    if(row != 0 && (row != 4 && row !=5))
                       return true;
                    else
                       return false;
            }
        };

        m_model[0].setRowWidth(new int[] {180});
        m_model[0].setColWidth(new int[] {180});

        m_model[1] = new AppTableModel((String[][])m_rowTitle.get(1),(String[][])m_colTitle.get(1),""){
             public Object getValueAt(int row, int col){
                 return m_tfTB1[row];
             }

             public boolean isCellEditable(int row, int col){
                     return false ;
             }
        };
        m_model[1].setRowWidth(new int[] {180});
        m_model[1].setColWidth(new int[] {180, 100});

        m_table[0] = new AppTable(m_model[0]);
        m_table[1] = new AppTable(m_model[1]);

        m_lmContent[0].addComponent(m_table[0], 5, 5, 782, 153);
        m_lmContent[0].addComponent(label, 5, 180, 782, 40);
        m_lmContent[0].addComponent(m_lbTotalByte, 700, 180, 782, 40);
        m_lmContent[0].addComponent(m_txtArea, 5, 220, 782, 150);
        m_lmContent[0].addComponent(m_table[1], 5, 390, 782, 65);

        m_extTable.createTable();

        m_lmContent[1].addComponent(m_extTable.getTable(1), 5, 5, 782, 25);
        m_lmContent[1].addComponent(m_extTable.getTable(2), 5, 30, 782, 470);

        m_tabPanel.setAddTab(m_contentPane[0], AppLang.getText("General Information"));
        m_tabPanel.setAddTab(m_contentPane[1], AppLang.getText("Call Director"));
    }

    public void setTitleName(){
        // The title uses the label name box, so it reflects an edit made to row 2.
        this.setTitle(AppLang.getText("Announcement Block")+" ("+m_tfTB0[2].getText().trim()+")");
    }

    public void setToolButtonAction(ActionEvent e){
    }

    public void saveCallDirector(String serialNum){
        m_extTable.setInfo(serialNum);
    }

    public void setMouseListener(){
        m_extTable.refreshTable();
        m_extTable.setMouseListener();
    }

    /**
     * On each key release the bytes of the trimmed text are recounted. Over 650, the whole text
     * reverts to the last accepted value in data.get(7) rather than being truncated; otherwise a
     * differing value is stored and flagged as changed.
     */
    public void keyReleased(KeyEvent e) {
        String value = m_txtArea.getText().trim();
        m_lbTotalByte.setText(AppLang.getText("Total byte")+" : "+getValueLength(value)+"    ");
        if(getValueLength(value) > 650){
            JOptionPane.showMessageDialog(null, AppLang.getText("The range of values, it was over\n")
                                        + AppLang.getText("Range")+": 650 "+AppLang.getText("byte"), AppLang.getText("Data Format Error"), JOptionPane.ERROR_MESSAGE);
            m_txtArea.setText((String)data.get(7));
        }
        else{
        	String preValue = (String)data.get(7);
        	if(!preValue.equals(value)){
        		m_bIsChanged = true;
        		data.set(7, value);
        	}
        }
    }

    @Override
    public void keyPressed(KeyEvent e) {

    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    // Byte length where every non-ASCII character counts as two bytes.
    public int getValueLength(String value){
        int strLength = 0;
        char[] tempChar = new char[value.length()];
        for(int i=0;i<tempChar.length;i++){
            tempChar[i] = value.charAt(i);
            // For example, "ab" counts 2, while "a" followed by one character at or above code 128
            // counts 3.
            if(tempChar[i] < 128) strLength++;
            else strLength += 2;
        }
        return strLength;
    }
}

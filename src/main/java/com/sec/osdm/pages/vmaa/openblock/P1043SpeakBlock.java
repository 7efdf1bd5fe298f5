/*
 * Shows and edits one speak block record in a detail dialog. createPage stores the serial and
 * block list, builds one request with code 1043 whose payload is the serial, requests the data and
 * then adds the toolbar. createComponents loads the first received record, a list of strings, into
 * editor components and prepares a call-director helper built with code 1044. createTable wraps
 * those components in three table models, whose setValueAt copies edits back into the same record
 * list and sets m_bIsChanged. The models and setTitleName read the component fields, so
 * createComponents has to run before them.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

public class P1043SpeakBlock extends AppBlockListDetailDlg {

    private AppTextBox m_tfTB0                = null;
    /**
     * Caller-script prompt boxes: index 0 edits the first prompt (record index 2) and index 1
     * edits the last prompt (record index 4).
     */
    private AppTextBox[] m_tfTB1              = new AppTextBox[2];
    private AppComboBox m_cbTB1               = null;
    /**
     * Entries for the Index combo. Record index 3 stores a position in this 14-entry array, so its
     * value is 0 to 13.
     */
    private String[] arrCbDataTB1             = null;
    /**
     * Description-column buttons, each built around the prompt box with the same index.
     */
    private AppBtnDescription[] m_btnTB1      = new AppBtnDescription[2];
    private AppTextBox[] m_tfTB2              = new AppTextBox[2];

    /**
     * Helper that supplies the two extra tables placed below the speak fields. It is used by
     * createComponents, createTable, saveCallDirector and setMouseListener.
     */
    private AppCallDirector m_extTable        = null;
    /**
     * Serial passed to the helper: bytes 0 to 3 of m_ReqSerial, then a zero byte.
     */
    private byte[] m_extReq                   = new byte[5];

    public P1043SpeakBlock() {}

    @Override
    public void createPage(String str, ArrayList block) {

        // The serial is stored before setReqDataInfo because that method parses m_curSerial.
        m_curSerial = str;
        m_alBlkAllData = block;
        setReqDataInfo();
        requestData(0, 1);
        setToolBarButton(block);
        add(getToolBar(), BorderLayout.SOUTH);
        setVisible(true);
    }

    @Override
    public void setReqDataInfo() {

        m_reqDataList = new AppRequestInfo[1];

        m_reqDataList[0] = new AppRequestInfo("1043");
        m_reqDataList[0].setDownMsgType( (byte) -47 );
        m_reqDataList[0].setUpMsgType( (byte) -14 );

        // Integer.parseInt throws NumberFormatException if the serial is not a decimal number. The
        // encoded bytes become the request payload and are later copied into m_extReq.
        AppFunctions.int2byte(m_ReqSerial, 0, Integer.parseInt(m_curSerial));
        m_reqDataList[0].setReqData(m_ReqSerial);
        // The helper is created here, so setReqDataInfo must run before createComponents
        // dereferences m_extTable.
        m_extTable    = new AppCallDirector("1044", this);
    }

    @Override
    public void createComponents() {

        // 0:Label Name
        this.data = (ArrayList) m_reqDataList[0].getRecvData().get(0);
        // data now holds the first received record and is shared with the table models. Index 1 is
        // the label name.
        m_tfTB0 = new AppTextBox(25, 16);
        m_tfTB0.setText((String) data.get(1));

        // 1:Caller Script
        m_tfTB1[0] = new AppTextBox(9, 4);
        m_tfTB1[1] = new AppTextBox(9, 4);

        arrCbDataTB1 = new String[] {" ", "2:KEY", "CID", "FWDID", "TRUNK",
                                    "111:REG1", "REG2", "REG3", "REG4", "1:DATE",
                                    "6:TIME", "8:NAME", "16:EXT", "MBX"};

        m_cbTB1 = new AppComboBox(arrCbDataTB1);

        m_tfTB1[0].setText( setpmtFormat((String) data.get(2)) );
        m_tfTB1[1].setText( setpmtFormat((String) data.get(4)) );

        // The stored string is parsed as a list position. For example, "9" selects "1:DATE".
        m_cbTB1.setSelectedIndex(Integer.parseInt((String) data.get(3)));

        // 2:Call Director
        for (int i = 0; i < m_tfTB2.length; i++) {
            // The loop bound is m_tfTB2.length, but all three arrays have two slots, so each
            // button is paired with the prompt box of the same index.
            m_btnTB1[i] = new AppBtnDescription(m_tfTB1[i], this);
            m_btnTB1[i].setFont(AppGlobal.g_btnFont);
            m_tfTB2[i] = new AppTextBox(0, 50);
        }

        // For example, record values "3" and "20" at indices 5 and 6 display as " 3 ~ 20". Index 7
        // fills the Total calls box.
        m_tfTB2[0].setText(" " + (String) data.get(5) + " ~ " + (String) data.get(6));
        m_tfTB2[1].setText(" " + (String) data.get(7));

        // Mode data is loaded only while the helper has none, so a reused helper does not fetch it
        // again.
        if (m_extTable.m_modBlockInfo == null) {
            m_extTable.getModeData();
        }

        m_extReq[0] = m_ReqSerial[0];
        m_extReq[1] = m_ReqSerial[1];
        m_extReq[2] = m_ReqSerial[2];
        m_extReq[3] = m_ReqSerial[3];
        m_extReq[4] = 0;

        // The helper needs its serial before it fetches call data, and it needs the call data
        // before it builds its components.
        m_extTable.setSerialNum(m_extReq);
        m_extTable.getCallData();
        m_extTable.createComponent();
    }

    @SuppressWarnings("serial")
    @Override
    public void createTable() {

        m_model = new AppTableModel[3];
        m_table = new AppTable[3];

        // Each title list is added in the same order that the models read it back with get(0) to
        // get(2).
        m_rowTitle.add(new String[][] { {"Label Name"} });
        m_rowTitle.add(new String[][] { {"First prompt"}, {"Index"}, {"Last prompt"} });
        m_rowTitle.add(new String[][] { {"From ~ To"}, {"Total calls"} });

        m_colTitle.add(new String[][] { {""} });
        m_colTitle.add(new String[][] { {"Caller Script", "Description"} });
        m_colTitle.add(new String[][] { {"Caller Script"} });

        m_model[0] = new AppTableModel((String[][]) m_rowTitle.get(0),
                                       (String[][]) m_colTitle.get(0), "") {

            public Object getValueAt(int rowIndex, int colIndex) {
                return m_tfTB0;
            }
            public void setValueAt(Object value, int row, int col) {
                String preValue = (String) data.get(1);
                String curValue = m_tfTB0.getText();

                // The record changes, and the dialog is flagged as changed, only when the text
                // differs from the stored value.
                if ( !preValue.equals(curValue) ) {
                    m_bIsChanged = true;
                    data.set(1, curValue);
                }
            }
            public boolean isCellEditable(int row, int col) {
                return true;
            }
        };

        m_model[0].setColHeaderHidden();
        m_model[0].setRowWidth(new int[] { 170 });
        m_model[0].setColWidth(new int[] { 200 });

        m_model[1] = new AppTableModel((String[][]) m_rowTitle.get(1),
                                       (String[][]) m_colTitle.get(1), "") {

            public Object getValueAt(int rowIndex, int colIndex) {
                // Column 0 holds the editor for each row. Column 1 holds the matching Description
                // button, or an empty string for the Index row.
                switch (rowIndex) {
                case 0:
                    if (colIndex == 1) {
                        return m_btnTB1[0];
                    } else {
                        return m_tfTB1[0];
                    }

                case 1:
                    if (colIndex == 1) {
                        return "";
                    } else {
                        return m_cbTB1;
                    }

                case 2:
                    if (colIndex == 1) {
                        return m_btnTB1[1];
                    } else {
                        return m_tfTB1[1];
                    }
                }
                return null;
            }

            public void setValueAt(Object value, int row, int col) {

                String preValue = "";
                String curValue = "";

                // Edits in column 1 are ignored, because only column 0 maps to record fields.
                switch (col) {
                case 0:
                    switch (row) {
                    case 0:
                        // Row r maps to record index r + 2. For example, choosing position 5 in
                        // the combo on row 1 stores "5" at index 3.
                        preValue    = (String)data.get(row + 2);
                        curValue    = m_tfTB1[0].getText();
                        break;
                    case 1:
                        preValue    = (String)data.get(row + 2);
                        curValue    = m_cbTB1.getSelectedIndex() + "";
                        break;
                    case 2:
                        preValue    = (String)data.get(row + 2);
                        curValue    = m_tfTB1[1].getText();
                        break;
                    }

                    if ( !preValue.equals(curValue) ) {
                        m_bIsChanged = true;
                        data.set(row + 2, curValue);
                    }

                    break;
                case 1:
                    break;
                }
            }
            public boolean isCellEditable(int row, int col) {
                // The empty Description cell beside the Index combo is the only cell that cannot
                // be edited.
                if (col == 1 && row == 1) {
                    return false;
                }
                return true;
            }
        };

        m_model[1].setRowWidth(new int[] { 170 });
        m_model[1].setColWidth(new int[] { 100, 120 });

        m_model[2] = new AppTableModel((String[][]) m_rowTitle.get(2),
                                       (String[][]) m_colTitle.get(2), "") {

            public Object getValueAt(int rowIndex, int colIndex) {
                return m_tfTB2[rowIndex];
            }
            // From ~ To and Total calls are display-only, so edits are never written back.
            public void setValueAt(Object value, int row, int col) {}
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        m_model[2].setRowWidth(new int[] { 170 });
        m_model[2].setColWidth(new int[] { 200 });

        m_table[0] = new AppTable(m_model[0]);
        m_table[1] = new AppTable(m_model[1]);
        m_table[2] = new AppTable(m_model[2]);

        m_lmContent[0].addComponent(m_table[0], 5, 5, 782, 25);
        m_lmContent[0].addComponent(m_table[1], 5, 40, 782, 87);
        m_lmContent[0].addComponent(m_table[2], 5, 137, 782, 65);
        // The helper must build its tables before getTable(1) and getTable(2) are placed beneath
        // the speak tables.
        m_extTable.createTable();
        m_lmContent[0].addComponent(m_extTable.getTable(1), 5, 227, 303, 25);
        m_lmContent[0].addComponent(m_extTable.getTable(2), 5, 252, 782, 246);
        m_tabPanel.setAddTab(m_contentPane[0], AppLang.getText("Speak"));
    }

    @Override
    public void setTitleName() {
        // The title uses the current label box text, so it reflects unsaved edits.
        this.setTitle(AppLang.getText("Speak Block") + " (" + m_tfTB0.getText() + ")");
    }

    @Override
    public void saveCallDirector(String serial) {
        // Hands the given serial to the call-director helper.
        m_extTable.setInfo(serial);
    }

    @Override
    public void setToolButtonAction(ActionEvent e) {}
    
    @Override
    public void setMouseListener() {
        // The helper table is refreshed before its mouse listener is attached.
        m_extTable.refreshTable();
        m_extTable.setMouseListener();
    }
}

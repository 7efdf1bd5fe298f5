/*
 * Builds and runs one call-code table for a mode block, with one row per received record; each row
 * holds an action combo, a type combo, a group box, a target box and a Clear button.
 * createComponent must run before createTable, because the table model returns the component
 * arrays it fills, and setModeNum must be called before setInfo. Type changes, Clear clicks and
 * double-clicks on the target column update per-row hidden data and set row flags in
 * m_iChangeData. setInfo then sends one 26-byte record for each flagged row, using message id
 * 1036.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JButton;

public class P1035ModeBlockCallProcessor implements ActionListener {
    /**
     * These component arrays run parallel to each other and to m_recvData: index i is table row i
     * for every one of them.
     */
    private AppTextBox[] m_tfGroup = null;
    private AppComboBox[] m_cbAct = null;
    private AppComboBox[] m_cbType = null;
    private AppTextBox[] m_tfTarget = null;
    private JButton[] m_btnClear = null;

    private String[][] m_RowNames = null;
    /**
     * Two header rows; the title in the first row is spread over all five columns by
     * setColHeaderColSpan in createTable.
     */
    private String[][] m_ColNames = {{"Call Code Processor", " ", " ", " ",
            " "}, {"Action", "Type", "Gp", "Target Name", "Clear"}};

    private AppTable m_table = null;
    private AppTableModel m_model = null;
    /**
     * Per-row label name and serial number picked in the open-block dialog; setInfo sends the
     * serial as the row's target.
     */
    private AppHiddenData[] m_hddData = null;

    private AppBlockListDetailDlg m_supDlg = null;
    /**
     * A single listener instance lets setMouseListener remove it before adding it back, so it is
     * registered only once.
     */
    private CallCodeProcTableListener m_listener = new CallCodeProcTableListener();

    private ArrayList m_recvData = new ArrayList();

    private String m_strOptNum = null;
    /**
     * A value of 1 marks a row as changed, which makes setInfo upload it; createComponent starts
     * every row at 0.
     */
    private int[] m_iChangeData = null;
    private String m_MsgId = "1036";
    private AppRequestInfo m_reqInfo = null;

    private AppRequestInfo m_uploadInfo = null;

    public P1035ModeBlockCallProcessor(AppRequestInfo reqInfo,
                                       AppBlockListDetailDlg dialog) {
        m_supDlg = dialog;
        m_reqInfo = reqInfo;
    }

    /**
     * Both serial and m_strOptNum must parse as integers, and they are parsed outside the try. A
     * NumberFormatException from them escapes instead of returning false.
     */
    public boolean setInfo(String serial) {
        for (int i = 0; i < m_recvData.size(); i++) {
            if (m_iChangeData[i] == 1) {
                // Record layout: bytes 0-3 hold the serial, byte 4 the mode number, bytes 5-21 the
                // 17-byte row name, and bytes 22-25 the target serial.
                byte[] uploadData = new byte[26];
                AppFunctions.int2byte(uploadData, 0, Integer.parseInt(serial.trim()));
                uploadData[4] = (byte) Integer.parseInt(m_strOptNum);
                AppFunctions.str2byte(uploadData, 5, 17, ((String) m_model.getRowHdrName(i, 0)).trim());

                // A row with no chosen target, for example after Clear, is sent with target serial
                // 0.
                if (!m_hddData[i].getSerialNumber().equals("")) {
                    AppFunctions.int2byte(uploadData, 22, Integer.parseInt(m_hddData[i].getSerialNumber()));
                } else {
                    AppFunctions.int2byte(uploadData, 22, Integer.parseInt("0"));
                }

                try {
                    // Each changed row gets its own request object; m_uploadInfo keeps only the
                    // last one.
                    m_uploadInfo = new AppRequestInfo(m_MsgId);
                    m_uploadInfo.setDownMsgType((byte) -10);
                    m_uploadInfo.setRecordSize(26);
                    m_uploadInfo.setReqData(uploadData);
                    m_uploadInfo.setResult(AppComm.getInstance().requestDownload(
                            m_uploadInfo.getPageInfo()));
                } catch (Exception e) {
                    e.printStackTrace();
                    // The first failed request stops the loop, so rows already sent stay sent and
                    // later rows are skipped.
                    return false;
                }
            }
        }
        return true;

    }

    /**
     * Replaces all per-row state with new arrays sized to the received data, so any earlier edits
     * and change flags are lost.
     */
    public void createComponent() {
        m_recvData = m_reqInfo.getRecvData();
        m_hddData = new AppHiddenData[m_recvData.size()];
        m_iChangeData = new int[m_recvData.size()];
        m_RowNames = new String[m_recvData.size()][1];
        m_cbAct = new AppComboBox[m_recvData.size()];
        m_tfGroup = new AppTextBox[m_recvData.size()];
        m_tfTarget = new AppTextBox[m_recvData.size()];
        m_cbType = new AppComboBox[m_recvData.size()];
        m_btnClear = new JButton[m_recvData.size()];

        // Row name, target name, group number and type code are taken from fields 1, 5, 4 and 3 of
        // each received record.
        String[] rowName = AppBlockListDetailDlg.getRecevData(m_recvData, 1);
        String[] targetName = AppBlockListDetailDlg.getRecevData(m_recvData, 5);
        String[] groupNum = AppBlockListDetailDlg.getRecevData(m_recvData, 4);
        String[] type = AppBlockListDetailDlg.getRecevData(m_recvData, 3);

        for (int i = 0; i < m_recvData.size(); i++) {
            m_iChangeData[i] = 0;

            m_RowNames[i][0] = rowName[i].trim();
            m_hddData[i] = new AppHiddenData();
            // Only the row named DEFAULT gets type list 1; every other row uses type list 2.
            if (rowName[i].trim().equals("DEFAULT"))
            {
                // these systems use the SVMi-20i type list for the DEFAULT row
                if (AppRunInfo.getSystem() == 4 ||
                        AppRunInfo.getSystem() == 52 ||
                        AppRunInfo.getSystem() == 2 || AppRunInfo.getSystem() == 50)
                {
                    m_cbType[i] = new AppComboBox(AppCallDirector.BLOCK_TYPE1_SVMi20i);
                } else {
                    m_cbType[i] = new AppComboBox(AppCallDirector.BLOCK_TYPE1);
                }
            } else {
                m_cbType[i] = new AppComboBox(AppCallDirector.BLOCK_TYPE2);
            }
            m_tfTarget[i] = new AppTextBox(0, 16);
            m_tfGroup[i] = new AppTextBox(35, 2);
            m_cbAct[i] = new AppComboBox(138);
            m_btnClear[i] = new JButton(AppLang.getText("Clear"));

            // The action combo is fixed at index 2; isCellEditable forces it back to that index
            // and never lets it be edited.
            m_cbAct[i].setSelectedIndex(2);

            String tmpGroup = "";
            String strType = "";
            m_tfTarget[i].setText(targetName[i]);
            // A group of "0" leaves the box empty. Any other value is zero-padded to two digits,
            // so "7" shows as "07".
            if (!groupNum[i].equals("0")) {
                tmpGroup = String.format("%02d", Integer.parseInt(groupNum[i]));
                m_tfGroup[i].setText(tmpGroup);
            }
            // The received type code is turned into its display name through m_hmCallType1 before
            // it is selected in the combo.
            strType = (String) AppCallDirector.m_hmCallType1.get(type[i]);
            m_cbType[i].setSelectedItem(strType);

            m_cbType[i].setActionListener(this);
            // The row index is carried in the command string, so "type_3" is read back as row 3 by
            // actionPerformed.
            m_cbType[i].setActionCommand("type_" + i);

            m_btnClear[i].addActionListener(this);
            m_btnClear[i].setActionCommand("clear_" + i);
            m_btnClear[i].setFont(AppGlobal.g_btnFont);

        }
    }

    /**
     * The anonymous model reads the component arrays directly, so createComponent must already
     * have filled them.
     */
    public void createTable() {

        m_model = new AppTableModel(m_RowNames, m_ColNames, "Call Code") {
            @Override
            public Object getValueAt(int row, int col) {
                switch (col) {
                    case 0:
                        return m_cbAct[row];
                    case 1:
                        return m_cbType[row];
                    case 2:
                        return m_tfGroup[row];
                    case 3:
                        return m_tfTarget[row];
                    case 4:
                        return m_btnClear[row];
                }
                return null;
            }

            @Override
            public boolean isCellEditable(int row, int col) {

                // Each editability check also resets the action combo to index 2.
                if (col == 0) {
                    ((AppComboBox) getValueAt(row, col)).setSelectedIndex(2);
                    return false;
                } else if (col == 2) {
                    String type = ((AppComboBox) getValueAt(row, col - 1))
                            .getSelectedItem();
                    if (type.equals("AXL") || type.equals("DTL")
                            || type.equals("ECL") || type.equals("EXT")
                            || type.equals("LST") || type.equals("MBX")
                            || type.equals("MCL") || type.equals("QRY")) {
                        return true;
                    } else {
                        ((AppTextBox) getValueAt(row, col)).setText("");
                        return false;
                    }
                } else if (col == 3) {
                    // The target name can't be typed; it is set only through the double-click
                    // dialog or cleared by Clear.
                    return false;
                } else {
                    return true;
                }
            }
        };
        m_model.setColHeaderColSpan(0, 0, 5);
        m_model.setRowWidth(new int[]{170});
        m_model.setColWidth(new int[]{60, 70, 45, 150, 100});
        m_table = new AppTable(m_model);

    }

    public void setModeNum(String modeNum) {
        m_strOptNum = modeNum;
    }

    public AppTable getTable() {
        return m_table;
    }

    /**
     * Commits any cell edit in progress so that component text is current before it is read.
     */
    public void edittingStopedTable() {
        m_table.getTable().editingStopped(null);
    }

    public void refreshTable() {
        m_table.tableChanged(null);
    }

    /**
     * Removing the listener before adding it keeps exactly one registration however many times
     * this is called.
     */
    public void setMouseListener() {
        m_table.getTable().removeMouseListener(m_listener);
        m_table.getTable().addMouseListener(m_listener);
    }

    /**
     * The "type_" prefix is 5 characters and "clear_" is 6, which is where each substring starts.
     * Each loop only checks that the parsed index is a valid row.
     */
    public void actionPerformed(ActionEvent e) {

        String command = e.getActionCommand();
        if (command.indexOf("type") > -1) {
            int typebtn = Integer.parseInt((String) command.substring(5,
                    command.length()));
            for (int i = 0; i < m_cbType.length; i++) {
                if (typebtn == i) {
                    // A type change drops the picked label and serial but does not flag the row as
                    // changed or clear the target box.
                    m_hddData[typebtn].setLabelName("");
                    m_hddData[typebtn].setSerialNumber("");
                    refreshTable();
                    break;
                }
            }
            setMouseListener();
        } else if (command.indexOf("clear") > -1) {
            int clearbtn = Integer.parseInt((String) command.substring(6,
                    command.length()));
            for (int i = 0; i < m_btnClear.length; i++) {
                if (clearbtn == i) {
                    // Clear flags the row for upload, resets the type to index 0 and empties the
                    // target. The group box is left as it is.
                    m_iChangeData[clearbtn] = 1;
                    m_hddData[clearbtn].setLabelName("");
                    m_hddData[clearbtn].setSerialNumber("");
                    m_cbType[clearbtn].setSelectedIndex(0);
                    m_tfTarget[clearbtn].setText("");
                    // Tells the owning dialog that there are unsaved changes.
                    m_supDlg.m_bIsChanged = true;
                    refreshTable();
                    break;
                }
            }
            setMouseListener();

        }

    }

    private class CallCodeProcTableListener extends MouseAdapter {

        public void mouseClicked(MouseEvent e) {
            int blockIdx = 0;
            // Only a double-click on the target column opens the block picker.
            if (e.getClickCount() >= 2) {

                // double click - move to target path
                if (m_table.getTable().getSelectedColumn() == 3) {
                    if (m_recvData != null) {
                        try {
                            int group = 0;

                            edittingStopedTable();
                            int rowIndex = m_table.getTable().getSelectedRow();
                            // Rows whose type is at index 0 have nothing to pick, so they are
                            // skipped.
                            if (m_cbType[rowIndex].getSelectedIndex() != 0) {
                                String type = (String) m_cbType[rowIndex]
                                        .getSelectedItem();
                                // This group-based list is not the same as the editable list in
                                // isCellEditable: it adds ANN, FAX and NMX and leaves out QRY. An
                                // empty or zero group defaults to 1 and is written back as "01".
                                if (type.equals("ANN") || type.equals("AXL")
                                        || type.equals("DTL") || type.equals("ECL")
                                        || type.equals("EXT") || type.equals("FAX")
                                        || type.equals("LST") || type.equals("MBX")
                                        || type.equals("MCL") || type.equals("NMX")) {
                                    if (m_tfGroup[rowIndex].getText().equals("")
                                            || Integer.parseInt(m_tfGroup[rowIndex]
                                            .getText().trim()) == 0) {
                                        m_tfGroup[rowIndex].setText("01");
                                        refreshTable();
                                        group = 1;
                                    } else {
                                        group = Integer
                                                .parseInt(m_tfGroup[rowIndex]
                                                        .getText().trim());
                                    }
                                }
                                // The block index passed to the dialog is looked up in
                                // m_hmCallType2 by the selected type's display name.
                                blockIdx = Integer
                                        .parseInt((String) AppCallDirector.m_hmCallType2
                                                .get(m_cbType[rowIndex]
                                                        .getSelectedItem()));
                                AppOpenBlockDlg m_openBlkDlg = new AppOpenBlockDlg(
                                        m_supDlg, blockIdx, group);
                                // An empty label means nothing was picked, so the row keeps its
                                // old target and is not flagged.
                                if (!m_openBlkDlg.getLabelName().equals("")) {
                                    m_hddData[rowIndex].setLabelName(m_openBlkDlg
                                            .getLabelName());
                                    m_hddData[rowIndex].setSerialNumber(m_openBlkDlg
                                            .getSerialNumber());
                                    m_tfTarget[rowIndex]
                                            .setText(m_hddData[rowIndex]
                                                    .getLabelName());
                                    m_iChangeData[rowIndex] = 1;
                                    m_supDlg.m_bIsChanged = true;
                                }
                                // The dialog is disposed after use whether or not a block was
                                // picked.
                                m_openBlkDlg.m_this.dispose();
                                refreshTable();
                                setMouseListener();
                            }
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }
                }
            }
        }
    }

}

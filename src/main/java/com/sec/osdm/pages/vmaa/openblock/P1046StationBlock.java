/*
 * Shows and edits one station block record across two tabs. createPage stores the serial and block
 * list, builds one request with code 1046 whose payload is the serial, requests the data and adds
 * the toolbar. createComponents copies fixed positions of the first received record into text
 * boxes and combo boxes. createTable wraps each group in a table model whose setValueAt writes
 * changed values back to the same positions and sets m_bIsChanged. The record is read at indices 1
 * to 13 and 49 to 63, so it must hold at least 64 entries. Indices 14 to 48 are never read or
 * written here.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

public class P1046StationBlock extends AppBlockListDetailDlg {

    private AppTextBox m_tfTB0                = null;
    /**
     * Six dial-string boxes for record indices 2 to 7. They are shown as a 2-by-3 grid: boxes 0 to
     * 2 in the first row and boxes 3 to 5 in the second.
     */
    private AppTextBox[] m_tfTB1              = new AppTextBox[6];
    /**
     * Prefix and suffix boxes for record indices 8 and 9.
     */
    private AppTextBox[] m_tfTB2              = new AppTextBox[2];
    /**
     * Transfer-control combos for record indices 10 to 13. Each stores its selected position as a
     * string.
     */
    private AppComboBox[] m_cbTB3             = new AppComboBox[4];
    /**
     * Call-progress boxes for record indices 59 to 63.
     */
    private AppTextBox[] m_tfTB4              = new AppTextBox[5];
    /**
     * DTMF override boxes for record indices 49 to 54.
     */
    private AppTextBox[] m_tfTB5              = new AppTextBox[6];
    /**
     * Conference override boxes for record indices 55 to 58.
     */
    private AppTextBox[] m_tfTB6              = new AppTextBox[4];


    public P1046StationBlock() {}

    @Override
    public void createPage(String str, ArrayList block) {

        // The serial is stored before setReqDataInfo because that method parses m_curSerial.
        m_curSerial = str;
        m_alBlkAllData = block;
        setReqDataInfo();
        requestData(0, 2);
        setToolBarButton(block);
        add(getToolBar(), BorderLayout.SOUTH);
        setVisible(true);
    }

    @Override
    public void setReqDataInfo() {

        m_reqDataList = new AppRequestInfo[1];

        m_reqDataList[0] = new AppRequestInfo("1046");
        m_reqDataList[0].setDownMsgType( (byte) -47 );
        m_reqDataList[0].setUpMsgType( (byte) -14 );

        // Integer.parseInt throws NumberFormatException on a non-decimal serial. The bytes written
        // into m_ReqSerial become the request payload.
        AppFunctions.int2byte(m_ReqSerial, 0, Integer.parseInt(m_curSerial));
        m_reqDataList[0].setReqData(m_ReqSerial);
    }

    @Override
    public void createComponents() {
        // 0:Label Name
        this.data = (ArrayList) m_reqDataList[0].getRecvData().get(0);
        // data now holds the first received record and is shared with the table models. Index 1 is
        // the label name.
        m_tfTB0 = new AppTextBox(25, 16);
        m_tfTB0.setText((String) data.get(1));

        // 1:Matching Dial Strings
        for (int i = 0; i < m_tfTB1.length; i++) {
            m_tfTB1[i] = new AppTextBox(0, 16);
            // Box i is filled from record index 2 + i, so box 5 reads index 7.
            m_tfTB1[i].setText((String) data.get(2 + i));
        }

        // 2:Prefix and Suffix
        for (int i = 0; i < m_tfTB2.length; i++) {
            m_tfTB2[i] = new AppTextBox(0, 16);
            m_tfTB2[i].setText((String) data.get(8 + i));
        }

        // 3:Transfer Controls
        for (int i = 0; i < m_cbTB3.length; i++) {
            m_cbTB3[i] = new AppComboBox(107);
            // Each combo selects the position parsed from record index 10 + i. A non-numeric value
            // throws NumberFormatException.
            m_cbTB3[i].setSelectedIndex(Integer.parseInt((String) data.get(10 + i)));
        }

        // 4:Call Progress Parameters
        for (int i = 0; i < m_tfTB4.length; i++) {
            m_tfTB4[i] = new AppTextBox(9, 2, 0, 99);
            // The call-progress group is read from indices 59 to 63, even though it is built
            // before the override groups, which use lower indices.
            m_tfTB4[i].setText((String) data.get(59 + i));
        }

        // 5:Call Transfer DTMF Override Strings
        for (int i = 0; i < m_tfTB5.length; i++) {
            m_tfTB5[i] = new AppTextBox(26, 16);
            // Box i reads index 49 + i, which covers 49 to 54.
            m_tfTB5[i].setText((String) data.get(49 + i));
        }

        // 6:Conference Call Control Override Strings
        for (int i = 0; i < m_tfTB6.length; i++) {
            m_tfTB6[i] = new AppTextBox(26, 16);
            // Box i reads index 55 + i, which covers 55 to 58.
            m_tfTB6[i].setText((String) data.get(55 + i));
        }
    }

    @SuppressWarnings("serial")
    @Override
    public void createTable() {

        // Seven models and tables, one per field group. The same index links a model, its table
        // and its title lists.
        m_model = new AppTableModel[7];
        m_table = new AppTable[7];

        // Row and column title lists are added in model order. Each model reads its lists back
        // with get(n).
        m_rowTitle.add(new String[][] { {"Label Name"} });
        m_rowTitle.add(new String[][] { {"1"}, {"2"} });

        m_rowTitle.add(new String[][] {
            {"Prefix"}, {"Suffix"}
        });

        m_rowTitle.add(new String[][] {
            {"Simultaneous xfers"}, {"Conference calls"}, {"Internal station"}, {"Monitor transfer"}
        });

        m_rowTitle.add(new String[][] {
            {"Max Time of Waiting for Answer"}, {"Rings for no answer"}, {"Busy cycles for busy"},
            {"Sience duration"}, {"Max Time of waiting for Silence"}
        });

        m_rowTitle.add(new String[][] {
            {"Transfer"}, {"No answer"}, {"Connect"}, {"Busy"}, {"Rejected"}, {"Error"}
        });

        m_rowTitle.add(new String[][] { {"Initiate"}, {"Set up"}, {"Abort"}, {"Tear down"}, });


        m_colTitle.add(new String[][] { {""} });
        // A two-row column header: a group title over two blank cells, then the column numbers 1
        // to 3.
        m_colTitle.add(new String[][] { {"Matching Dial Strings", "", ""}, {"1", "2", "3"} });
        m_colTitle.add(new String[][] { {"Prefix and Suffix"} });
        m_colTitle.add(new String[][] { {"Transfer Controls"} });
        m_colTitle.add(new String[][] { {"Call Progress Parameters"} });
        m_colTitle.add(new String[][] { {"Call Transfer DTMF Override Strings"} });
        m_colTitle.add(new String[][] { {"Conference Call Control Override Strings"} });

        m_model[0] = new AppTableModel((String[][]) m_rowTitle.get(0),
                                       (String[][]) m_colTitle.get(0), "") {

            public Object getValueAt(int rowIndex, int colIndex) {
                // The single label cell always returns the label box, whatever row or column is
                // asked for.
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
        m_model[0].setRowWidth(new int[] { 200 });
        m_model[0].setColWidth(new int[] { 200 });

        m_model[1] = new AppTableModel((String[][]) m_rowTitle.get(1),
                                       (String[][]) m_colTitle.get(1), "") {

            public Object getValueAt(int rowIndex, int colIndex) {
                // The grid is read column-first. Cell (row, col) returns box col in row 0 and box
                // col + 3 in row 1. For example, cell (1, 2) returns box 5.
                switch (colIndex) {
                case 0:
                    if (rowIndex == 0) {
                        return m_tfTB1[0];
                    } else {
                        return m_tfTB1[3];
                    }
                case 1:
                    if (rowIndex == 0) {
                        return m_tfTB1[1];
                    } else {
                        return m_tfTB1[4];
                    }

                case 2:
                    if (rowIndex == 0) {
                        return m_tfTB1[2];
                    } else {
                        return m_tfTB1[5];
                    }
                }
                return null;
            }
            public void setValueAt(Object value, int row, int col) {

                String preValue = "";
                String curValue = "";
                int index = 0;

                // Row 0 maps column c to record index c + 2. Row 1 maps it to c + 5. For example,
                // cell (1, 2) writes box 5 to index 7, matching where createComponents read it.
                switch (row) {
                case 0:
                    curValue = m_tfTB1[col].getText();
                    preValue = (String)data.get(col + 2);
                    index = col + 2;
                    break;
                case 1:
                    curValue = m_tfTB1[col + 3].getText();
                    preValue = (String)data.get(col + 5);
                    index = col + 5;
                    break;
                }

                if ( !preValue.equals(curValue) ) {
                    m_bIsChanged = true;
                    data.set(index, curValue);
                }
            }

            public boolean isCellEditable(int row, int col) {
                return true;
            }
        };

        // The span call is applied to the first header row, so the group title can run across all
        // three columns. The row titles "1" and "2" are hidden.
        m_model[1].setColHeaderColSpan(0, 0, 3);
        m_model[1].setRowHeaderHidden();
        m_model[1].setColWidth(new int[] { 200, 200, 200 });

        m_model[2] = new AppTableModel((String[][]) m_rowTitle.get(2),
                                       (String[][]) m_colTitle.get(2), "") {

            public Object getValueAt(int rowIndex, int colIndex) {
                return m_tfTB2[rowIndex];
            }
            public void setValueAt(Object value, int row, int col) {
                // Row r of the prefix and suffix table maps to record index r + 8.
                String preValue = (String) data.get(row + 8);
                String curValue = m_tfTB2[row].getText();

                if ( !preValue.equals(curValue) ) {
                    m_bIsChanged = true;
                    data.set(row + 8, curValue);
                }
            }
            public boolean isCellEditable(int row, int col) {
                return true;
            }
        };

        m_model[2].setRowWidth(new int[] { 200 });
        m_model[2].setColWidth(new int[] { 200 });

        m_model[3] = new AppTableModel((String[][]) m_rowTitle.get(3),
                                       (String[][]) m_colTitle.get(3), "") {

            public Object getValueAt(int rowIndex, int colIndex) {
                return m_cbTB3[rowIndex];
            }
            public void setValueAt(Object value, int row, int col) {
                // Row r maps to record index r + 10. The selected position is stored as text, for
                // example position 2 is stored as "2".
                String preValue = (String) data.get(row + 10);
                String curValue = m_cbTB3[row].getSelectedIndex() + "";

                if ( !preValue.equals(curValue) ) {
                    m_bIsChanged = true;
                    data.set(row + 10, curValue);
                }
            }
            public boolean isCellEditable(int row, int col) {
                // The second row, Conference calls, is display-only, so its stored value is never
                // changed here.
                if (row == 1) {
                    return false;
                } else {
                    return true;
                }
            }
        };

        m_model[3].setRowWidth(new int[] { 200 });
        m_model[3].setColWidth(new int[] { 200 });

        m_model[4] = new AppTableModel((String[][]) m_rowTitle.get(4),
                                       (String[][]) m_colTitle.get(4), "") {

            public Object getValueAt(int rowIndex, int colIndex) {
                return m_tfTB4[rowIndex];
            }
            public void setValueAt(Object value, int row, int col) {
                // Row r maps to record index r + 59.
                String preValue = (String) data.get(row + 59);
                String curValue = m_tfTB4[row].getText();

                if ( !preValue.equals(curValue) ) {
                    m_bIsChanged = true;
                    data.set(row + 59, curValue);
                }
            }
            public boolean isCellEditable(int row, int col) {
                return true;
            }
        };

        m_model[4].setRowWidth(new int[] { 200 });
        m_model[4].setColWidth(new int[] { 200 });

        m_model[5] = new AppTableModel((String[][]) m_rowTitle.get(5),
                                       (String[][]) m_colTitle.get(5), "") {

            public Object getValueAt(int rowIndex, int colIndex) {
                return m_tfTB5[rowIndex];
            }
            public void setValueAt(Object value, int row, int col) {
                // Row r maps to record index r + 49.
                String preValue = (String) data.get(row + 49);
                String curValue = m_tfTB5[row].getText();

                if ( !preValue.equals(curValue) ) {
                    m_bIsChanged = true;
                    data.set(row + 49, curValue);
                }
            }
            public boolean isCellEditable(int row, int col) {
                return true;
            }
        };

        // The two override tables use a narrower row-title column and a wider value column than
        // the other groups.
        m_model[5].setRowWidth(new int[] { 180 });
        m_model[5].setColWidth(new int[] { 250 });

        m_model[6] = new AppTableModel((String[][]) m_rowTitle.get(6),
                                       (String[][]) m_colTitle.get(6), "") {

            public Object getValueAt(int rowIndex, int colIndex) {
                return m_tfTB6[rowIndex];
            }
            public void setValueAt(Object value, int row, int col) {
                // Row r maps to record index r + 55.
                String preValue = (String) data.get(row + 55);
                String curValue = m_tfTB6[row].getText();

                if ( !preValue.equals(curValue) ) {
                    m_bIsChanged = true;
                    data.set(row + 55, curValue);
                }
            }
            public boolean isCellEditable(int row, int col) {
                return true;
            }
        };

        m_model[6].setRowWidth(new int[] { 180 });
        m_model[6].setColWidth(new int[] { 250 });

        m_table[0] = new AppTable(m_model[0]);
        m_table[1] = new AppTable(m_model[1]);
        m_table[2] = new AppTable(m_model[2]);
        m_table[3] = new AppTable(m_model[3]);
        m_table[4] = new AppTable(m_model[4]);
        m_table[5] = new AppTable(m_model[5]);
        m_table[6] = new AppTable(m_model[6]);

        // The first five tables are stacked on the first tab in group order. Each vertical offset
        // leaves room for the table above it.
        m_lmContent[0].addComponent(m_table[0], 5, 5, 782, 25);
        m_lmContent[0].addComponent(m_table[1], 5, 40, 782, 83);
        m_lmContent[0].addComponent(m_table[2], 5, 133, 782, 65);
        m_lmContent[0].addComponent(m_table[3], 5, 208, 782, 109);

        // The last two call-progress rows are hidden in the table only. Their boxes are still
        // filled from indices 62 and 63, and their values stay in the record.
        m_table[4].setRowHidden(3);
        m_table[4].setRowHidden(4);

        m_lmContent[0].addComponent(m_table[4], 5, 327, 782, 87);
        // Both override tables go on the second content pane, which is added as a separate tab.
        m_lmContent[1].addComponent(m_table[5], 5, 5, 782, 153);
        m_lmContent[1].addComponent(m_table[6], 5, 168, 782, 109);
        m_tabPanel.setAddTab(m_contentPane[0], AppLang.getText("General"));
        m_tabPanel.setAddTab(m_contentPane[1], AppLang.getText("Override Strings"));

    }

    @Override
    public void setTitleName() {
        // The label text is trimmed before it is placed in the title, so surrounding spaces do not
        // appear in the title.
        this.setTitle(AppLang.getText("Station Block") + " (" +
                      m_tfTB0.getText().trim() + ")");
    }

    /**
     * This dialog adds no toolbar handling of its own.
     */
    @Override
    public void setToolButtonAction(ActionEvent e) {}
}

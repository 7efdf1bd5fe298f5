/*
 * Shows and edits one port block record in a dialog with a General tab and a Set Information tab.
 * createPage stores the serial and block list, then builds a single request whose payload is that
 * serial. createComponents takes the first received record as the shared list data and fills
 * widgets from fixed indexes of it. The eight table models in createTable hand those widgets to
 * their tables and copy edited values back to the same indexes, setting m_bIsChanged only when a
 * value really differs.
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

public class P103DPortBlock extends AppBlockListDetailDlg {
	private AppTextBox m_tfTB0 = null;
	private AppComboBox[] m_cbTB1 = new AppComboBox[3];
	/**
	 * Holds the strings "1" to "20" for the rings combo, so combo index i shows i + 1.
	 */
	private String[] arrCbDataTB1 = null;
	private AppComboBox[] m_cbTB2 = new AppComboBox[2];
	private AppTextBox[] m_tfTB3 = new AppTextBox[4];
	/**
	 * Button bound to the toll saver prompt box m_tfTB3[2]; it is shown in the second column of
	 * table 3.
	 */
	private AppBtnDescription m_btnTB3 = null;
	private AppTextBox[] m_tfTB4 = new AppTextBox[3];
	private AppTextBox[] m_tfTB5 = new AppTextBox[2];
	/**
	 * Six call transfer strings, read from and written to data indexes 20 to 25 in column order.
	 */
	private AppTextBox[] m_tfTB6 = new AppTextBox[6];
	/**
	 * Four conference strings, held at data indexes 26 to 29.
	 */
	private AppTextBox[] m_tfTB7 = new AppTextBox[4];

	public void createPage(String curSerial, ArrayList alBlkAllData) {
		// Both values must be stored first, because setReqDataInfo parses m_curSerial and
		// setToolBarButton receives the block list.
		m_curSerial = curSerial;
		m_alBlkAllData = alBlkAllData;

		setReqDataInfo();
		requestData(0, 2);
		setToolBarButton(alBlkAllData);

		add(getToolBar(), BorderLayout.SOUTH);
		setVisible(true);
	}

	public void setReqDataInfo() {
		// Builds one request; the serial is written as an int at offset 0 of m_ReqSerial, so a
		// serial that is not a decimal number makes Integer.parseInt throw NumberFormatException.
		m_reqDataList = new AppRequestInfo[1];
		m_reqDataList[0] = new AppRequestInfo("103D");
		m_reqDataList[0].setDownMsgType((byte) 0xD1);
		m_reqDataList[0].setUpMsgType((byte) 0xF2);
		AppFunctions.int2byte(m_ReqSerial, 0, Integer.parseInt(m_curSerial));
		m_reqDataList[0].setReqData(m_ReqSerial);
	}

	public void createComponents() {
		// Only the first record of the reply is used; this class reads indexes 1 to 4 and 9 to 29
		// and never touches 0 or 5 to 8.
		data = (ArrayList) m_reqDataList[0].getRecvData().get(0);
		m_tfTB0 = new AppTextBox(25, 16);
		m_tfTB0.setText((String) data.get(1));

		arrCbDataTB1 = new String[20];
		for (int i = 0; i < 20; i++)
			arrCbDataTB1[i] = (i + 1) + "";
		m_cbTB1[0] = new AppComboBox(107);
		m_cbTB1[1] = new AppComboBox(107);
		m_cbTB1[2] = new AppComboBox(arrCbDataTB1);
		m_cbTB1[0].setSelectedIndex(Integer.parseInt((String) data.get(2)));
		m_cbTB1[1].setSelectedIndex(Integer.parseInt((String) data.get(3)));
		// The stored ring count is one-based, so a stored "3" selects index 2, which shows "3".
		m_cbTB1[2].setSelectedIndex(Integer.parseInt((String) data.get(4)) - 1);

		// The stored value is the list position, so "2" selects "Rotating" and "0" selects
		// "Random".
		m_cbTB2[0] = new AppComboBox(new String[] { "Random", "Linear", "Rotating", "R.Linear", "Outbound", "Inbound" });
		m_cbTB2[1] = new AppComboBox(new String[] { "None", "Loop Drop", "Dial Tone", "Noise", "Busy Tone", "Reorder", "A Tone",
				"B Tone", "C Tone", "D Tone", "***", "9999" });
		m_cbTB2[0].setSelectedIndex(Integer.parseInt((String) data.get(9)));
		m_cbTB2[1].setSelectedIndex(Integer.parseInt((String) data.get(10)));

		m_tfTB3[0] = new AppTextBox(9, 2, 0, 99);
		m_tfTB3[1] = new AppTextBox(9, 2, 0, 99);
		m_tfTB3[2] = new AppTextBox(9, 4);
		m_tfTB3[3] = new AppTextBox(9, 2, 0, 99);
		m_btnTB3 = new AppBtnDescription(m_tfTB3[2], this);
		m_btnTB3.setFont(AppGlobal.g_btnFont);
		m_tfTB3[0].setText((String) data.get(11));
		m_tfTB3[1].setText((String) data.get(12));
		// Only the prompt value passes through setpmtFormat before display; the other three boxes
		// show the stored text as is.
		m_tfTB3[2].setText(setpmtFormat((String) data.get(13)));
		m_tfTB3[3].setText((String) data.get(14));

		m_tfTB4[0] = new AppTextBox(0, 16);
		m_tfTB4[1] = new AppTextBox(26, 16);
		m_tfTB4[2] = new AppTextBox(26, 16);
		m_tfTB4[0].setText((String) data.get(15));
		m_tfTB4[1].setText((String) data.get(16));
		m_tfTB4[2].setText((String) data.get(17));

		m_tfTB5[0] = new AppTextBox(26, 16);
		m_tfTB5[1] = new AppTextBox(26, 16);
		m_tfTB5[0].setText((String) data.get(18));
		m_tfTB5[1].setText((String) data.get(19));

		// Box i shows data index 20 + i, so the last of the six reads index 25.
		for (int i = 0; i < m_tfTB6.length; i++) {
			m_tfTB6[i] = new AppTextBox(26, 16);
			m_tfTB6[i].setText((String) data.get(20 + i));
		}

		for (int i = 0; i < m_tfTB7.length; i++) {
			m_tfTB7[i] = new AppTextBox(0, 16);
			m_tfTB7[i].setText((String) data.get(26 + i));
		}
	}

	public void createTable() {
		// Each model's setValueAt reads the widget, compares it with the stored string and writes
		// only on a change, so reopening a cell without editing leaves m_bIsChanged false.
		m_model = new AppTableModel[8];
		m_table = new AppTable[8];

		m_rowTitle.add(new String[][] { { "Label Name" } });
		m_rowTitle.add(new String[][] { { "Line is wink start" }, { "Wait for loop current" }, { "Rings before answer" } });
		m_rowTitle.add(new String[][] { { "Hunt group type" }, { "Disconnect signal" } });
		m_rowTitle.add(new String[][] { { "Toll saver group" }, { "Toll saver rings" }, { "Toll saver prompt" },
				{ "Auto clear MWI" } });
		m_rowTitle.add(new String[][] { { "Port logon" }, { "Answer" }, { "Disconnect" } });
		m_rowTitle.add(new String[][] { { "Hold" }, { "Retrieve" } });
		// Tables 6 and 7 have a single unlabeled row; their fields lie across columns instead of
		// rows.
		m_rowTitle.add(new String[][] { { "" } });
		m_rowTitle.add(new String[][] { { "" } });

		m_colTitle.add(new String[][] { { "" } });
		m_colTitle.add(new String[][] { { "Call Setup" } });
		m_colTitle.add(new String[][] { { "Phone System Interface" } });
		m_colTitle.add(new String[][] { { "Mailbox Services", "Description" } });
		m_colTitle.add(new String[][] { { "PBX Interface Strings" } });
		m_colTitle.add(new String[][] { { "PBX Hold Control Strings" } });
		m_colTitle.add(new String[][] { { "Call Transfer DTMF Strings", "", "", "", "", "" },
				{ "Transfer", "Connect", "Reject", "No answer", "Busy", "Error" } });
		m_colTitle.add(new String[][] { { "Conference Call Control Strings", "", "", "" },
				{ "Initiate", "Abort", "Set up", "Tear down" } });

		m_model[0] = new AppTableModel(((String[][]) m_rowTitle.get(0)), (String[][]) m_colTitle.get(0), "") {
			public Object getValueAt(int row, int col) {
				return m_tfTB0;
			}

			public void setValueAt(Object value, int row, int col) {
				String preValue = (String) data.get(1);
				String curValue = m_tfTB0.getText();
				if (!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(1, curValue);
				}
			}

			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model[0].setColHeaderHidden();
		m_model[0].setRowWidth(new int[] { 180 });
		m_model[0].setColWidth(new int[] { 180 });
		m_model[1] = new AppTableModel(((String[][]) m_rowTitle.get(1)), (String[][]) m_colTitle.get(1), "") {
			public Object getValueAt(int row, int col) {
				return m_cbTB1[row];
			}

			public void setValueAt(Object value, int row, int col) {
				// Rows 0, 1 and 2 map to data indexes 2, 3 and 4.
				String preValue = (String) data.get(row + 2);
				// only the rings combo is stored one-based
				String curValue = (row == 2 ? m_cbTB1[row].getSelectedIndex() + 1 : m_cbTB1[row].getSelectedIndex()) + "";
				if (!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(row + 2, curValue);
				}
			}

			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model[1].setRowWidth(new int[] { 180 });
		m_model[1].setColWidth(new int[] { 180 });
		m_model[2] = new AppTableModel(((String[][]) m_rowTitle.get(2)), (String[][]) m_colTitle.get(2), "") {
			public Object getValueAt(int row, int col) {
				return m_cbTB2[row];
			}

			public void setValueAt(Object value, int row, int col) {
				// Row 0 maps to index 9 and row 1 to index 10; the selected position is stored
				// directly.
				String preValue = (String) data.get(row + 9);
				String curValue = m_cbTB2[row].getSelectedIndex() + "";
				if (!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(row + 9, curValue);
				}
			}

			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model[2].setRowWidth(new int[] { 180 });
		m_model[2].setColWidth(new int[] { 180 });
		m_model[3] = new AppTableModel(((String[][]) m_rowTitle.get(3)), (String[][]) m_colTitle.get(3), "") {
			public Object getValueAt(int row, int col) {
				// Column 0 holds the text boxes; column 1 holds the description button on the
				// prompt row and an empty string on the other rows.
				switch (col) {
				case 0:
					return m_tfTB3[row];
				case 1:
					if (row == 2)
						return m_btnTB3;
					else
						return "";
				}
				// Reached only for a column other than 0 or 1.
				return null;
			}

			public void setValueAt(Object value, int row, int col) {
				// Column 1 never writes, so clicking the button changes data only through the text
				// box it edits.
				if (col == 0) {
					// Rows 0 to 3 map to indexes 11 to 14; the prompt row stores the box text as
					// typed, without applying setpmtFormat.
					String preValue = (String) data.get(row + 11);
					String curValue = m_tfTB3[row].getText();
					if (!preValue.equals(curValue)) {
						m_bIsChanged = true;
						data.set(row + 11, curValue);
					}
				}
			}

			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model[3].setRowWidth(new int[] { 180 });
		m_model[3].setColWidth(new int[] { 180, 120 });
		m_model[4] = new AppTableModel(((String[][]) m_rowTitle.get(4)), (String[][]) m_colTitle.get(4), "") {
			public Object getValueAt(int row, int col) {
				return m_tfTB4[row];
			}

			public void setValueAt(Object value, int row, int col) {
				// Rows 0 to 2 map to indexes 15 to 17.
				String preValue = (String) data.get(row + 15);
				String curValue = m_tfTB4[row].getText();
				if (!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(row + 15, curValue);
				}
			}

			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model[4].setRowWidth(new int[] { 200 });
		m_model[4].setColWidth(new int[] { 200 });
		m_model[5] = new AppTableModel(((String[][]) m_rowTitle.get(5)), (String[][]) m_colTitle.get(5), "") {
			public Object getValueAt(int row, int col) {
				return m_tfTB5[row];
			}

			public void setValueAt(Object value, int row, int col) {
				// Rows 0 and 1 map to indexes 18 and 19.
				String preValue = (String) data.get(row + 18);
				String curValue = m_tfTB5[row].getText();
				if (!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(row + 18, curValue);
				}
			}

			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model[5].setRowWidth(new int[] { 200 });
		m_model[5].setColWidth(new int[] { 200 });
		m_model[6] = new AppTableModel(((String[][]) m_rowTitle.get(6)), (String[][]) m_colTitle.get(6), "") {
			public Object getValueAt(int row, int col) {
				// The column picks the box here, since the six strings share one row.
				return m_tfTB6[col];
			}

			public void setValueAt(Object value, int row, int col) {
				// Column 3, for example, reads and writes data index 23.
				String preValue = (String) data.get(col + 20);
				String curValue = m_tfTB6[col].getText();
				if (!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(col + 20, curValue);
				}
			}

			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model[6].setRowHeaderHidden();
		// Spans the first header cell over all six columns, so its title sits above the six
		// sub-headings.
		m_model[6].setColHeaderColSpan(0, 0, 6);
		m_model[6].setColWidth(new int[] { 125, 125, 125, 125, 125, 125 });
		m_model[7] = new AppTableModel(((String[][]) m_rowTitle.get(7)), (String[][]) m_colTitle.get(7), "") {
			public Object getValueAt(int row, int col) {
				return m_tfTB7[col];
			}

			public void setValueAt(Object value, int row, int col) {
				// Columns 0 to 3 map to indexes 26 to 29.
				String preValue = (String) data.get(col + 26);
				String curValue = m_tfTB7[col].getText();
				if (!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(col + 26, curValue);
				}
			}

			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model[7].setRowHeaderHidden();
		// The title spans the four sub-headings in the same way as in table 6.
		m_model[7].setColHeaderColSpan(0, 0, 4);
		m_model[7].setColWidth(new int[] { 125, 125, 125, 125 });

		m_table[0] = new AppTable(m_model[0]);
		m_table[1] = new AppTable(m_model[1]);
		m_table[2] = new AppTable(m_model[2]);
		m_table[3] = new AppTable(m_model[3]);
		m_table[4] = new AppTable(m_model[4]);
		m_table[5] = new AppTable(m_model[5]);
		m_table[6] = new AppTable(m_model[6]);
		m_table[7] = new AppTable(m_model[7]);
		// Hides the rings row; its combo is still created and its stored value is still loaded, so
		// an edit can come only from another path.
		m_table[1].setRowHidden(2);

		// The first four tables fill the pane added below as the General tab.
		m_lmContent[0].addComponent(m_table[0], 5, 5, 782, 25);
		m_lmContent[0].addComponent(m_table[1], 5, 40, 782, 65);
		m_lmContent[0].addComponent(m_table[2], 5, 115, 782, 65);
		m_lmContent[0].addComponent(m_table[3], 5, 190, 782, 109);

		// Tables 4 to 7 fill the pane added as the Set Information tab.
		m_lmContent[1].addComponent(m_table[4], 5, 5, 782, 87);
		m_lmContent[1].addComponent(m_table[5], 5, 102, 782, 65);
		m_lmContent[1].addComponent(m_table[6], 5, 177, 782, 61);
		m_lmContent[1].addComponent(m_table[7], 5, 252, 782, 61);

		m_tabPanel.setAddTab(m_contentPane[0], AppLang.getText("General"));
		m_tabPanel.setAddTab(m_contentPane[1], AppLang.getText("Set Information"));
	}

	public void setTitleName() {
		// Reads m_tfTB0, so it must run after createComponents; the trimmed label name appears in
		// parentheses after the block title.
		this.setTitle(AppLang.getText("Port Block") + " (" + m_tfTB0.getText().trim() + ")");
	}

	/**
	 * Takes no action for any toolbar event.
	 */
	public void setToolButtonAction(ActionEvent e) {

	}
}

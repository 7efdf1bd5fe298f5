/*
 * Builds an editing dialog for one block record of request type "1032". The record is requested by
 * its numeric serial, and text boxes and combo boxes are filled from fixed indexes of the received
 * row list. Six table models show those widgets across three tabs. Each editable model's
 * setValueAt compares a widget's current text or selected index with the stored string and, if
 * they differ, writes it back and sets m_bIsChanged. A helper built on request "1033" fills the
 * Menu Input Processor tab, and setReqDataInfo must create it before createComponents or
 * createTable use it.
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

public class P1032MenuBlock extends AppBlockListDetailDlg {

	private AppTextBox m_tfTB0 = null;
	/**
	 * Two combos whose selected indexes are stored as strings at data indexes 2 and 3.
	 */
	private AppComboBox[] m_cbTB1 = new AppComboBox[2];
	private AppTextBox[] m_tfTB2 = new AppTextBox[2];
	/**
	 * Thirteen boxes, one per row of table 3. Boxes 0-7 also get description buttons, and boxes
	 * 8-12 are built with a different constructor.
	 */
	private AppTextBox[] m_tfTB3 = new AppTextBox[13];
	/**
	 * Buttons exist only for the first eight rows of table 3, so getValueAt guards column 1 with
	 * row <= 7.
	 */
	private AppBtnDescription[] m_btnTB3 = new AppBtnDescription[8];
	private AppComboBox[] m_cbTB4 = new AppComboBox[2];
	private P1032MenuBlockInputProcessor m_extTable = null;
	/**
	 * Key for the helper's request: the four serial bytes followed by a zero byte, filled in
	 * createComponents.
	 */
	private byte[] m_extReq = new byte[5];

	/**
	 * Read-only activity values shown on the third tab.
	 */
	private AppTextBox[] m_tfTB5 = new AppTextBox[4];

	@Override
	public void createPage(String mSerial, ArrayList mData) {
		// The serial and the block list are stored before setReqDataInfo, which parses
		// m_curSerial.
		m_curSerial = mSerial;
		m_alBlkAllData = mData;
		setReqDataInfo();
		requestData(0, 3);
		setToolBarButton(mData);
		add(getToolBar(), BorderLayout.SOUTH);
		setVisible(true);
	}

	public void setReqDataInfo() {
		m_reqDataList = new AppRequestInfo[1];

		m_reqDataList[0] = new AppRequestInfo("1032");
		m_reqDataList[0].setDownMsgType((byte) -47);
		m_reqDataList[0].setUpMsgType((byte) -14);
		// The serial is parsed as an int and written into m_ReqSerial from offset 0. A non-numeric
		// serial makes parseInt throw NumberFormatException. The same four bytes are later copied
		// into m_extReq.
		AppFunctions.int2byte(m_ReqSerial, 0, Integer.parseInt(m_curSerial));
		m_reqDataList[0].setReqData(m_ReqSerial);

		// The helper is created here, so any path that skips setReqDataInfo leaves m_extTable null
		// for createComponents.
		m_extTable = new P1032MenuBlockInputProcessor("1033", this);
	}

	@SuppressWarnings("unchecked")
	public void createComponents() {
		// Layout of the row: 1 label, 2-3 input combos, 4-5 digit texts, 6-13 prompts, 14-18 entry
		// parameters, 19-20 key combos, 21-25 activity.
		data = (ArrayList) m_reqDataList[0].getRecvData().get(0);

		// TableBlock 0
		m_tfTB0 = new AppTextBox(25, 16);
		m_tfTB0.setText((String) data.get(1));

		// TableBlock 1
		String[] cbData1 = {" ", "ENTRY", "KEY", "CID", "FWDID", "TRUNK", "PORT", "TIME", "9:ORBIT",
														"DATE", "ACCNT", "LANG", "111:REG1", "REG2", "REG3", "REG4"};
		String[] cbData2 = {" ", "CID", "FWDID", "TRUNK", "9:ORBIT",
														"11:ACCNT", "5:LANG", "111:REG1", "REG2", "REG3", "REG4"};

		m_cbTB1[0] = new AppComboBox(cbData1);
		m_cbTB1[1] = new AppComboBox(cbData2);
		// The stored strings are used directly as list positions. A value such as "3" selects the
		// fourth entry, so a value outside 0..15 (or 0..10 for the second list) has no matching
		// entry.
		m_cbTB1[0].setSelectedIndex(Integer.parseInt((String) data.get(2)));
		m_cbTB1[1].setSelectedIndex(Integer.parseInt((String) data.get(3)));

		// TableBlock 2
		for(int i=0; i<m_tfTB2.length; i++){
			m_tfTB2[i] = new AppTextBox(26, 1);
		}
		m_tfTB2[0].setText((String) data.get(4));
		m_tfTB2[1].setText((String) data.get(5));

		// TableBlock 3
		for(int i=0; i<8; i++){
			m_tfTB3[i] = new AppTextBox(9,4);
			m_btnTB3[i] = new AppBtnDescription(m_tfTB3[i],this);
			m_btnTB3[i].setFont(AppGlobal.g_btnFont);
			// Prompt values go through setpmtFormat before display, but setValueAt later stores
			// the box text as it stands.
			m_tfTB3[i].setText(setpmtFormat((String)data.get(6+i)));
  		}

		m_tfTB3[8] = new AppTextBox(9,2,1,16);
		m_tfTB3[9] = new AppTextBox(9,2,0,99);
		m_tfTB3[10] = new AppTextBox(9,2,0,99);
		m_tfTB3[11] = new AppTextBox(9,1,0,9);
		m_tfTB3[12] = new AppTextBox(9,1,0,9);
		// Data indexes 14-18 fill rows 8-12 of table 3, matching the row+6 mapping used in
		// setValueAt.
		m_tfTB3[8].setText((String) data.get(14));
		m_tfTB3[9].setText((String) data.get(15));
		m_tfTB3[10].setText((String) data.get(16));
		m_tfTB3[11].setText((String) data.get(17));
		m_tfTB3[12].setText((String) data.get(18));

		String[] cbData3 = {" ", "CID", "FWDID", "TRUNK", "6:ORBIT", "7:ACCNT",
				"5:LANG", "111:REG1", "REG2", "REG3", "REG4"};

		m_cbTB4[0] = new AppComboBox(107);
		m_cbTB4[1] = new AppComboBox(cbData3);
		m_cbTB4[0].setSelectedIndex(Integer.parseInt((String) data.get(19)));
		m_cbTB4[1].setSelectedIndex(Integer.parseInt((String) data.get(20)));

		for(int i=0; i<m_tfTB5.length; i++) {
			m_tfTB5[i] = new AppTextBox(0, 50);
		}

		// The from and to values are joined with a leading space. For example, "1" and "5" display
		// as " 1 ~ 5".
		m_tfTB5[0].setText(" "+(String) data.get(21) + " ~ " +(String) data.get(22));
		m_tfTB5[1].setText((String) data.get(23));
		m_tfTB5[2].setText((String) data.get(24));
		m_tfTB5[3].setText((String) data.get(25));


		// Menu Input Processor
		if(m_extTable.m_modBlockInfo == null){
			m_extTable.getModeData();
		}

		m_extReq[0] = m_ReqSerial[0];
		m_extReq[1] = m_ReqSerial[1];
		m_extReq[2] = m_ReqSerial[2];
		m_extReq[3] = m_ReqSerial[3];
		// The fifth byte of the helper's key is always zero.
		m_extReq[4] = 0;
		m_extTable.setSerialNum(m_extReq);
		// setSerialNum runs before getProcessorData so the fetch uses this record's key, and
		// createComponent then builds from the fetched data.
		m_extTable.getProcessorData();

		m_extTable.createComponent();
	}

	public void createTable() {
		// Models 0-4 edit the General tab, and model 5 shows the Activity tab.
		m_model = new AppTableModel[6];
		m_table = new AppTable[6];

		// Create Row Title
		m_rowTitle.add( new String[][] {
				{ "Label Name" } } );
		m_rowTitle.add( new String[][] {
				{ "" } } );
		m_rowTitle.add( new String[][] {
				{ "" } } );
		m_rowTitle.add( new String[][] {
				{ "Prompt", "1" },
				{ "", "2" },
				{ "", "3" },
				{ "", "4" },
				{ "", "5" },
				{ "", "6" },
				{ "Invalid condition prompt", "" },
				{ "Request password prompt", "" },
				{ "Maximum caller entry digits", "" },
				{ "Wait for first entry digits", "" },
				{ "Wait for subsequent digits", "" },
				{ "Repeat prompt if NO ENTRY", "" },
				{ "Retry if INVALID condition", "" } } );
		m_rowTitle.add( new String[][] {
				{ "" } } );

		m_rowTitle.add( new String[][] {
				{ "From ~ To" },
				{ "Abandoned" },
				{ "Admin count" },
				{ "Total count" } } );

		// Create Column Title
		m_colTitle.add( new String[][] {
				{ "" } } );
		m_colTitle.add( new String[][] {
				{ "Input Processor Operating Parameters", "" },
				{ "Take INPUT from", "Store INPUT in" } } );
		m_colTitle.add( new String[][] {
				{ "Digit Assignment", "" },
				{ "Administration", "Escape" } } );
		m_colTitle.add( new String[][] {
				{ "Caller ENTRY Options and Other INPUT Parameters", "Description" } } );
		m_colTitle.add( new String[][] {
				{ "Key Value", "" },
				{ "Append to KEY register", "Store KEY Value in" } } );
		m_colTitle.add( new String[][] {
				{ "Activity" } } );

		m_model[0] = new AppTableModel((String[][]) m_rowTitle.get(0), (String[][]) m_colTitle.get(0), "") {
			public Object getValueAt(int row, int col) {
				// Single cell. setValueAt ignores aValue and reads the text box itself, updating
				// data index 1.
				return m_tfTB0;
			}
			public boolean isCellEditable(int row, int col) {
				return true;
			}
			public void setValueAt(Object aValue, int row, int col) {
				String preValue = (String)data.get(1);
				String curValue = m_tfTB0.getText();
				if (!(preValue.equals(curValue))){
					m_bIsChanged = true;
					data.set(1, curValue);
				}
			}
		};
		m_model[0].setColHeaderHidden();
        m_model[0].setRowWidth(new int[]{250});
        m_model[0].setColWidth(new int[]{180});

		m_model[1] = new AppTableModel((String[][]) m_rowTitle.get(1), (String[][]) m_colTitle.get(1), "") {
			public Object getValueAt(int row, int col) {
				if(col == 0){
					return m_cbTB1[0];
				}
				else{
					return m_cbTB1[1];
				}
			}
			public boolean isCellEditable(int row, int col) {
				return true;
			}
			public void setValueAt(Object aValue, int row, int col) {
				String preValue = (String)data.get(col+2);
				// Column 0 maps to data index 2 and column 1 to index 3. The index is compared as
				// text, so reselecting the same entry leaves m_bIsChanged untouched.
				String curValue = m_cbTB1[col].getSelectedIndex()+"";
				if (!(preValue.equals(curValue))){
					m_bIsChanged = true;
					data.set(col+2, curValue);
				}
			}
		};
		m_model[1].setColHeaderColSpan(0,0,2);
		m_model[1].setRowHeaderHidden();
        m_model[1].setColWidth(new int[]{250, 180});;

  		m_model[2] = new AppTableModel((String[][]) m_rowTitle.get(2), (String[][]) m_colTitle.get(2), "") {
			public Object getValueAt(int row, int col) {
				if(col == 0){
					return m_tfTB2[0];
				}
				else{
					return m_tfTB2[1];
				}
			}
			public boolean isCellEditable(int row, int col) {
				return true;
			}
			public void setValueAt(Object aValue, int row, int col) {
				String preValue = (String)data.get(col+4);
				// Column 0 maps to data index 4 and column 1 to index 5.
				String curValue = m_tfTB2[col].getText()+"";
				if (!(preValue.equals(curValue))){
					m_bIsChanged = true;
					data.set(col+4, curValue);
				}
			}
		};
		m_model[2].setColHeaderColSpan(0,0,2);
		m_model[2].setRowHeaderHidden();
        m_model[2].setColWidth(new int[]{250, 180});

  		m_model[3] = new AppTableModel((String[][]) m_rowTitle.get(3), (String[][]) m_colTitle.get(3), "") {
			public Object getValueAt(int row, int col) {
				switch (col) {
				case 0:
					// Column 0 returns the box for every row 0-12. Column 1 returns a button only
					// for rows 0-7 and an empty string for rows 8-12.
					return m_tfTB3[row];
				case 1:
					if(row <= 7){
						return m_btnTB3[row];
					}
					return "";
				default:
					return null;
				}
			}
			public boolean isCellEditable(int row, int col) {
				return true;
			}
			public void setValueAt(Object aValue, int row, int col) {
				// Only column 0 writes back, mapping row to data index row+6. For example, row 12
				// goes to index 18, and edits in the button column are not stored.
				if(col == 0){
					String preValue = (String)data.get(row+6);
					String curValue = m_tfTB3[row].getText()+"";
					if (!(preValue.equals(curValue))){
						m_bIsChanged = true;
						data.set(row+6, curValue);
					}
				}
			}
		};
		// The "Prompt" header cell spans the first six rows. Rows 6-12 each have one title that
		// spans both header columns.
		m_model[3].setRowHeaderRowSpan(0, 0, 6);
		m_model[3].setRowHeaderColSpan(6, 0, 2);
		m_model[3].setRowHeaderColSpan(7, 0, 2);
		m_model[3].setRowHeaderColSpan(8, 0, 2);
		m_model[3].setRowHeaderColSpan(9, 0, 2);
		m_model[3].setRowHeaderColSpan(10, 0, 2);
		m_model[3].setRowHeaderColSpan(11, 0, 2);
		m_model[3].setRowHeaderColSpan(12, 0, 2);
        m_model[3].setRowWidth(new int[]{200, 50});
        m_model[3].setColWidth(new int[]{350, 120});

  		m_model[4] = new AppTableModel((String[][]) m_rowTitle.get(4), (String[][]) m_colTitle.get(4), "") {
			public Object getValueAt(int row, int col) {
				if(col == 0){
					return m_cbTB4[0];
				}
				else{
					return m_cbTB4[1];
				}
			}
			public boolean isCellEditable(int row, int col) {
				return true;
			}
			public void setValueAt(Object aValue, int row, int col) {
				// Column 0 maps to data index 19 and column 1 to index 20.
				String preValue = (String)data.get(col+19);
				String curValue = m_cbTB4[col].getSelectedIndex()+"";
				if (!(preValue.equals(curValue))){
					m_bIsChanged = true;
					data.set(col+19, curValue);
				}
			}
		};
		m_model[4].setColHeaderColSpan(0,0,2);
		m_model[4].setRowHeaderHidden();;
        m_model[4].setColWidth(new int[]{250, 180});

        // Not editable, and it defines no write-back, so activity values never reach data.
        m_model[5] = new AppTableModel((String[][]) m_rowTitle.get(5), (String[][]) m_colTitle.get(5), "") {
      		public Object getValueAt(int row, int col) {
           		return m_tfTB5[row];
      		}
      		public boolean isCellEditable(int row, int col) {
           		return false;
      		}
         };
         m_model[5].setRowWidth(new int[]{180});
         m_model[5].setColWidth(new int[]{200});

		m_table[0] = new AppTable(m_model[0]);
		m_table[1] = new AppTable(m_model[1]);
		m_table[2] = new AppTable(m_model[2]);
		m_table[3] = new AppTable(m_model[3]);
		m_table[4] = new AppTable(m_model[4]);
		m_table[5] = new AppTable(m_model[5]);

  		// Tables 0-4 are stacked on the General tab with 10-pixel gaps. Each y value is the
  		// previous y plus the previous height plus 10, for example 5+25+10=40.
  		m_lmContent[0].addComponent(m_table[0],5,5,782,25);
  		m_lmContent[0].addComponent(m_table[1],5,40,782,61);
  		m_lmContent[0].addComponent(m_table[2],5,111,782,61);
  		m_lmContent[0].addComponent(m_table[3],5,182,782,250);
  		m_lmContent[0].addComponent(m_table[4],5,442,782,61);

		// The helper's createTable must run before getTable(1) and getTable(2) are placed on the
		// second tab.
		m_extTable.createTable();
		m_lmContent[1].addComponent(m_extTable.getTable(1),5,5,782,25);
		m_lmContent[1].addComponent(m_extTable.getTable(2),5,30,782,470);

		m_lmContent[2].addComponent(m_table[5],5,5,782,109);

      	m_tabPanel.setAddTab(m_contentPane[0],AppLang.getText("General"));
		m_tabPanel.setAddTab(m_contentPane[1],AppLang.getText("Menu Input Processor"));
		m_tabPanel.setAddTab(m_contentPane[2],AppLang.getText("Activity"));
	}

	public void setToolButtonAction(ActionEvent e) {
	}

	public void setTitleName() {
		// The title uses the label box's current text, so an unsaved edit already appears in it.
		setTitle(AppLang.getText("Menu Block")+" (" + m_tfTB0.getText() + ")");
	}

	public void saveCallDirector(String mSerial) {
		// Saving is delegated to the helper with the given serial.
		m_extTable.setInfo(mSerial);
	}

	public void setMouseListener() {
		// The helper's table is refreshed before its mouse listener is attached.
		m_extTable.refreshTable();
		m_extTable.setMouseListener();
	}

}

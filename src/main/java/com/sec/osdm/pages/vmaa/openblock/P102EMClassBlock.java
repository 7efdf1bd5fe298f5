/*
 * Edits one M-Class voicemail block in a tabbed dialog with six tabs: General, Public Caller
 * Interface, OutCall, Prompts, E-Mail Gateway and Call Director. createPage stores the serial and
 * block list, builds the request description and calls requestData and the toolbar setup.
 * createComponents fills every widget from the received record list `data`, read at fixed
 * positions. createTable builds ten table models whose getValueAt hands out those widgets. Their
 * setValueAt methods copy edited values back into the same positions of `data` and raise
 * m_bIsChanged. The Call Director tab is delegated to an AppCallDirector that receives the block's
 * serial with an extra zero byte appended.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppPasswordTextBox;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JCheckBox;

/*---------------------------------------------------
 * Voicemail M-Class Open Block
 *---------------------------------------------------*/

public class P102EMClassBlock extends AppBlockListDetailDlg {

	private AppTextBox[]		m_tfTB0 = new AppTextBox[2];
	private AppTextBox[]		m_tfTB1 = new AppTextBox[5];
	private AppTextBox[]		m_tfTB2 = new AppTextBox[4];
	private AppComboBox[]		m_cbTB2 = new AppComboBox[5];
	/**
	 * Each of the three port combo pairs holds the start port in element 0 and the stop port in
	 * element 1, and each pair covers its own 65-flag run in `data`.
	 */
	private AppComboBox[]		m_cbTB3_Alert = new AppComboBox[2];
	private AppComboBox[]		m_cbTB3_Pager = new AppComboBox[2];
	private AppComboBox[]		m_cbTB3_Fax = new AppComboBox[2];
	/**
	 * Nine message-notification boxes, three per column: elements 0-2 go with Alert, 3-5 with
	 * Pager and 6-8 with Fax, each in the row order attempts, busy retry, no-answer retry.
	 */
	private AppTextBox[]		m_tfTB3 = new AppTextBox[9];
	private AppComboBox[]		m_cbTB4 = new AppComboBox[3];
	private AppTextBox[]		m_tfTB4 = new AppTextBox[3];
	/**
	 * Ten area-code boxes shown as two rows of five: elements 0-4 map to data 239-243 and elements
	 * 5-9 to data 244-248.
	 */
	private AppTextBox[]		m_tfTB5 = new AppTextBox[10];
	private AppTextBox[]		m_tfTB6 = new AppTextBox[8];
	private AppBtnDescription[] m_btnTB6 = new AppBtnDescription[8];
	private AppTextBox[]		m_tfTB7 = new AppTextBox[3];
	private AppBtnDescription[] m_btnTB7 = new AppBtnDescription[3];
	private AppTextBox			m_tfTB8 = null;
	private AppComboBox			m_cbTB8 = null;
	private AppBtnDescription	m_btnTB8 = null;
	private AppTextBox[]		m_tfTB9 = new AppTextBox[8];
	private AppPasswordTextBox	m_pwtfTB9 = null;
	private JCheckBox			m_chkTB9 = null;
	private AppComboBox[]		m_cbTB9 = new AppComboBox[3];
	
	private AppCallDirector		m_extTable = null;
	/**
	 * Four bytes copied from m_ReqSerial plus one trailing zero byte; createComponents fills it
	 * and passes it to the Call Director helper.
	 */
	private byte[] m_extReq = new byte[5];
	/**
	 * A single listener instance is kept so setMouseListener can remove the same object before
	 * adding it again.
	 */
	private TableListener  m_listener = new TableListener();

	/**
	 * Create page
	 * 
	 * @param String
	 *            selectedItem - selected serial number
	 * @param ArrayList
	 *            altData - selected block Information
	 */
	
	public void createPage(String selectedItem, ArrayList altData) {
		
		// createComponents later reads m_reqDataList[0]'s received data, so setReqDataInfo has to
		// build that list before any data is requested.
		m_curSerial = selectedItem;

		/*********************************************
		 * Initialize common objects
		 *********************************************/
		m_alBlkAllData = altData;

		/*********************************************
		 * Set Request Data Information
		 *********************************************/
		setReqDataInfo();

		/*********************************************
		 * Request Block Information to server
		 *********************************************/
		requestData(0, 6);
		setToolBarButton(altData);

		/*********************************************
		 * Make Result Page and Print
		 *********************************************/
		add(getToolBar(), BorderLayout.SOUTH);
		
		setVisible(true);
		
	}

	/**
	 * Set Request Data Information
	 */
	public void setReqDataInfo() {
		// Only one request entry is used. Its payload is the block serial, converted from the
		// decimal string m_curSerial into m_ReqSerial, so a non-numeric serial makes
		// Integer.parseInt throw here.
		m_reqDataList = new AppRequestInfo[1];

		m_reqDataList[0] = new AppRequestInfo("102E");
		m_reqDataList[0].setDownMsgType((byte) -47);
		m_reqDataList[0].setUpMsgType((byte) -14);
		AppFunctions.int2byte(m_ReqSerial, 0, Integer.parseInt(m_curSerial));
		m_reqDataList[0].setReqData(m_ReqSerial);
		
		// The Call Director helper is created here and then driven from createComponents,
		// createTable, setMouseListener and saveCallDirector, in that order of use.
		m_extTable = new AppCallDirector("1030", this);
	}// setReqDataInfo()

	/**
	 * Create Components
	 */
	public void createComponents() {

		// `data` is the first element of the received list and acts as the working copy of the
		// whole block. Every model below compares against it and writes into it by position.
		data = (ArrayList) m_reqDataList[0].getRecvData().get(0);

		m_tfTB0[0] = new AppTextBox(9, 2, 1, 99);
		m_tfTB0[1] = new AppTextBox(25, 16);
		m_tfTB0[0].setText((String) data.get(1));
		m_tfTB0[1].setText((String) data.get(2));

		m_tfTB1[0] = new AppTextBox(9, 3, 1, 999);
		m_tfTB1[1] = new AppTextBox(9, 3, 0, 999);
		m_tfTB1[2] = new AppTextBox(9, 4, 0, 9999);
		m_tfTB1[3] = new AppTextBox(9, 4, 0, 9999);
		m_tfTB1[4] = new AppTextBox(9, 4, 0, 9999);

		m_tfTB1[0].setText((String) data.get(3));
		m_tfTB1[1].setText((String) data.get(4));
		m_tfTB1[2].setText((String) data.get(5));
		m_tfTB1[3].setText((String) data.get(6));
		m_tfTB1[4].setText((String) data.get(7));

		m_tfTB2[0] = new AppTextBox(9, 2, 1, 99);
		m_tfTB2[1] = new AppTextBox(9, 2, 0, 99);
		m_tfTB2[2] = new AppTextBox(9, 2, 1, 99);
		m_tfTB2[3] = new AppTextBox(9, 2, 0, 99);

		// Keypad digits for the five digit combos. Each combo is preselected with the stored
		// string itself, so a stored value outside this list leaves that combo's selection to
		// AppComboBox.
		String[] tmpDigit = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "#" };

		for (int i = 0; i < m_cbTB2.length; i++) {
			m_cbTB2[i] = new AppComboBox(tmpDigit);
			m_cbTB2[i].setSelectedItem((String) data.get(21 + i));
		}
		m_tfTB2[0].setText((String) data.get(17));
		m_tfTB2[1].setText((String) data.get(18));
		m_tfTB2[2].setText((String) data.get(19));
		m_tfTB2[3].setText((String) data.get(20));

		String[] comboData;
		// The number of selectable ports depends on the system code: 34 offers six ports, codes 4,
		// 52, 2 and 50 offer twenty, and any other code offers four. Entries 0 and 1 are always
		// "None" and "All", so port n sits at combo index n+1.
		if (AppRunInfo.getSystem() == 34) {
			comboData = new String[] { "None", "All", "1", "2", "3", "4", "5",	"6" };
		} else if (AppRunInfo.getSystem() == 4
				|| AppRunInfo.getSystem() == 52
				|| AppRunInfo.getSystem() == 2
				|| AppRunInfo.getSystem() == 50) {
			comboData = new String[] { "None", "All", "1", "2", "3", "4", "5",
					"6", "7", "8", "9", "10", "11", "12", "13", "14", "15",
					"16", "17", "18", "19", "20" };
		} else {
			comboData = new String[] { "None", "All", "1", "2", "3", "4" };
		}
		// All three pairs share one choice list, so the index-to-port mapping in setPortUse and in
		// model 3 is the same for Alert, Pager and Fax.
		for (int i = 0; i < m_cbTB3_Alert.length; i++) {
			m_cbTB3_Alert[i] = new AppComboBox(comboData);
			m_cbTB3_Pager[i] = new AppComboBox(comboData);
			m_cbTB3_Fax[i] = new AppComboBox(comboData);
		}

		for (int i = 0; i < m_tfTB3.length; i++) {
			m_tfTB3[i] = new AppTextBox(9, 2, 0, 99);
		}

		// Each notification type stores 65 consecutive "0"/"1" port flags: Alert at 26-90, Pager
		// at 94-158 and Fax at 162-226. The three numeric settings of each type sit directly after
		// its run.
		String[] strPortData = new String[65];
		for (int i = 0; i < strPortData.length; i++) {
			strPortData[i] = (String) data.get(26 + i);
		}
		setPortUse(strPortData, m_cbTB3_Alert);

		strPortData = new String[65];
		for (int i = 0; i < strPortData.length; i++) {
			strPortData[i] = (String) data.get(94 + i);
		}
		setPortUse(strPortData, m_cbTB3_Pager);

		strPortData = new String[65];
		for (int i = 0; i < strPortData.length; i++) {
			strPortData[i] = (String) data.get(162 + i);
		}
		setPortUse(strPortData, m_cbTB3_Fax);

		// Numeric settings per notification column: Alert 91-93, Pager 159-161, Fax 227-229,
		// matching the three-per-column layout of m_tfTB3.
		m_tfTB3[0].setText((String) data.get(91));
		m_tfTB3[1].setText((String) data.get(92));
		m_tfTB3[2].setText((String) data.get(93));
		m_tfTB3[3].setText((String) data.get(159));
		m_tfTB3[4].setText((String) data.get(160));
		m_tfTB3[5].setText((String) data.get(161));
		m_tfTB3[6].setText((String) data.get(227));
		m_tfTB3[7].setText((String) data.get(228));
		m_tfTB3[8].setText((String) data.get(229));

		// The callback entries use a stride of three. For entry i the station-type index is at
		// 230+3i, the serial at 231+3i and the label at 232+3i, so entry 2 reads 236 and 238. The
		// serial is only written by TableListener.
		for (int i = 0, j = 0; i < m_cbTB4.length; i++, j += 3) {
			m_cbTB4[i] = new AppComboBox(107);
			m_tfTB4[i] = new AppTextBox(25, 16);
			// The stored value is a combo index given as a decimal string, so a non-numeric entry
			// throws here.
			m_cbTB4[i].setSelectedIndex(Integer.parseInt((String) data.get(230 + j)));
			m_tfTB4[i].setText((String) data.get(232 + j));
		}

		for (int i = 0; i < m_tfTB5.length; i++) {
			m_tfTB5[i] = new AppTextBox(12, 3);
			m_tfTB5[i].setText((String) data.get(239 + i));
		}

		for (int i = 0; i < m_tfTB6.length; i++) {
			m_tfTB6[i] = new AppTextBox(9, 4);
			m_btnTB6[i] = new AppBtnDescription(m_tfTB6[i], this);
			m_btnTB6[i].setFont(AppGlobal.g_btnFont);
			m_tfTB6[i].setText(setpmtFormat((String) data.get(249 + i)));
		}

		for (int i = 0; i < m_tfTB7.length; i++) {
			m_tfTB7[i] = new AppTextBox(9, 4);
			m_btnTB7[i] = new AppBtnDescription(m_tfTB7[i], this);
			m_btnTB7[i].setFont(AppGlobal.g_btnFont);
			m_tfTB7[i].setText(setpmtFormat((String) data.get(257 + i)));
		}

		m_tfTB8 = new AppTextBox(9, 4);
		m_cbTB8 = new AppComboBox(107);
		m_btnTB8 = new AppBtnDescription(m_tfTB8, this);
		m_btnTB8.setFont(AppGlobal.g_btnFont);

		m_tfTB8.setText(setpmtFormat((String) data.get(260)));
		m_cbTB8.setSelectedIndex(Integer.parseInt((String) data.get(261)));

		m_tfTB9[0] = new AppTextBox(0, 64);
		m_tfTB9[1] = new AppTextBox(9, 5, 0, 65535);
		
		// longer SMTP user ID field when the extended data is present
		if(data.size() > 274){
			m_tfTB9[2] = new AppTextBox(0, 64);
		}else{
			m_tfTB9[2] = new AppTextBox(0, 32);
		}
		
		// The password box is filled from data 265 and written back from there by row 3 of model
		// 9.
		m_pwtfTB9 = new AppPasswordTextBox(0, 32);
		m_tfTB9[3] = new AppTextBox(0, 64);
		m_tfTB9[4] = new AppTextBox(9, 2, 0, 99);
		m_tfTB9[5] = new AppTextBox(9, 2, 0, 99);
		m_tfTB9[6] = new AppTextBox(9, 3, 0, 999);
		m_tfTB9[7] = new AppTextBox(9, 2, 0, 99);
		m_chkTB9 = new JCheckBox();
		

		m_cbTB9[0] = new AppComboBox(107);
		m_cbTB9[1] = new AppComboBox(267);
		m_cbTB9[2] = new AppComboBox(304);

		m_tfTB9[0].setText((String) data.get(262));
		m_tfTB9[1].setText((String) data.get(263));
		
		// The user ID comes from position 274 when the record is longer than 274 entries and from
		// 264 otherwise. Row 2 of model 9 applies the same size test when it writes back.
		if(data.size() > 274){
			m_tfTB9[2].setText((String) data.get(274));
		}else{
			m_tfTB9[2].setText((String) data.get(264));
		}
		
		m_pwtfTB9.setText((String) data.get(265));
		m_tfTB9[3].setText((String) data.get(266));
		m_tfTB9[4].setText((String) data.get(267));
		m_tfTB9[5].setText((String) data.get(268));
		m_tfTB9[6].setText((String) data.get(270));
		
		// Shorter records do not carry these settings, so each optional read is guarded by the
		// record size. Model 9 uses matching guards, and createTable hides rows 9 and 10 for
		// records of 271 entries or fewer.
		if (data.size() > 271) {
			m_cbTB9[0].setSelectedIndex(Integer.parseInt((String) data.get(271)));
			m_cbTB9[1].setSelectedIndex(Integer.parseInt((String) data.get(272)));
		}

		if (data.size() > 273) {
			m_tfTB9[7].setText((String) data.get(273));
		}
		
		if (data.size() > 275) {
			m_cbTB9[2].setSelectedIndex(Integer.parseInt((String) data.get(275)));
		}

		boolean chkBox = false;
		// Only the exact string "1" checks the box; any other stored value leaves it unchecked.
		if (((String) data.get(269)).equals("1")) {
			chkBox = true;
		}
		
		m_chkTB9.setSelected(chkBox);
		
		
		// getModeData is called only while m_modBlockInfo is still null. The serial and call data
		// are then set up before createComponent, which must follow them.
		if (m_extTable.m_modBlockInfo == null)
			m_extTable.getModeData();
		// The first four bytes of the serial request are copied and the fifth is forced to 0x00
		// before the array is handed to the Call Director helper.
		m_extReq[0] = m_ReqSerial[0];
		m_extReq[1] = m_ReqSerial[1];
		m_extReq[2] = m_ReqSerial[2];
		m_extReq[3] = m_ReqSerial[3];
		m_extReq[4] = 0x00;
		m_extTable.setSerialNum(m_extReq);
		m_extTable.getCallData();
		m_extTable.createComponent();
	}// createComponents()

	/**
	 * create Tabs & Tables
	 * 
	 * model(n).setRowHeaderHidden()			: Row Title Hidden use to span size.
	 * model(n).setColHeaderColSpan()			: col title tells where to use
	 * model(n).setRowHeaderColSpan()			: row title tells where to use
	 */
	@SuppressWarnings("unchecked")
	public void createTable() {

		// Ten models and tables are built. Each row and column title list added below is read back
		// in order by m_rowTitle.get(n) and m_colTitle.get(n), so the add order must match the
		// model numbers.
		m_model		= new AppTableModel[10];
		m_table		= new AppTable[10];
	
		
		m_rowTitle.add(new String[][] { { "VMS Group" }, { "Label Name" } });
		m_rowTitle.add(new String[][] { { "Max greeting length" },
				{ "Mailbox retention" }, { "Maximum number messages" },
				{ "Maximum message length (sec)" },
				{ "Message retention (day)" } });
		m_rowTitle.add(new String[][] { { "Wait for caller entry" },
				{ "Retries if invalid entry" }, { "Repeat prompts no entry" },
				{ "Record silence timeout" },
				{ "Digit to initiate fax receipt" },
				{ "Digit for operator assistance" },
				{ "Digit to skip greeting" }, { "Digit to escape" },
				{ "Digit log on as a user" } });
		// Empty title strings leave room for the spans set after model 3: "Ports to use" spans the
		// Start and Stop rows, and the last three titles span both header columns.
		m_rowTitle.add(new String[][] { { "Ports to use", "Start" },
				{ "", "Stop" }, { "Number of attempts", "" },
				{ "Busy retry time", "" }, { "No answer retry time", "" } });
		m_rowTitle.add(new String[][] { { "On Premise" }, { "Off Premise" },
				{ "Long distance" } });
		m_rowTitle.add(new String[][] { { "" }, { "" } });
		m_rowTitle.add(new String[][] { { "Prompt prior to record" },
				{ "Prompt indicating error" },
				{ "Prompt indicating discard" },
				{ "Prompt indicating success" },
				{ "Prompt for normal delivery" },
				{ "Prompt for urgent delivery" }, { "Prompt for call back" },
				{ "Prompt for phone number" } });
		m_rowTitle.add(new String[][] { { "Prompts for invalid entry" },
				{ "Prompts for user available" }, { "Prompt prior to transfer" } });
		m_rowTitle.add(new String[][] { { "Prompts prior to record" },
				{ "Beep before recording" } });
		m_rowTitle.add(new String[][] { { "Host ID" },{ "Port"}, {"SMTP User ID"}, {"Password"}, {"Domain"}, {"Attempts"}, {"Retry Interval"}, 
										{"Adjust message retention"}, {"Message retention to use"}, {"This server requires an encrypted connection(SSL/TLS)"},
										{"Type of encrypted connection"}, {"Maximum message length delivered via E-Mail Gateway(min)"},{"Message format of E-Mail Gateway"}});

		// col title
		m_colTitle.add(new String[][] { { "General" } });
		m_colTitle.add(new String[][] { { "Message Center Controls" } });
		m_colTitle.add(new String[][] { { "Public Caller Interface" } });
		m_colTitle.add(new String[][] { { "Message Notification and Delivery",
				"", "" }, { "Alert", "Pager", "Fax" } });
		m_colTitle.add(new String[][] { { "Callback Authorization", "" },
				{ "Y/N", "Station Type" } });
		m_colTitle.add(new String[][] { { "Excepted Area Codes", "", "", "", "" },
				{ "1", "2", "3", "4", "5" } });
		m_colTitle.add(new String[][] { { "Public Record Prompts", "Description" } });
		m_colTitle.add(new String[][] { { "Special Service Prompts", "Description" } });
		m_colTitle.add(new String[][] { { "Conversation Record Controls", "Description" } });
		m_colTitle.add(new String[][] { { "E-Mail Gateway" } });

		// Row 0 (VMS group) is read-only, and setValueAt only copies the label name in row 1 back
		// to data 2.
		m_model[0] = new AppTableModel((String[][]) m_rowTitle.get(0), (String[][]) m_colTitle.get(0), "") {

			private static final long serialVersionUID = 1L;

			public Object getValueAt(int row, int col) {
				return m_tfTB0[row];
			}

			public void setValueAt(Object value, int row, int col) {
				if (row == 1) {
					String preValue = (String) data.get(2);
					String curValue = m_tfTB0[1].getText();
					if (!(preValue.equals(curValue))) {
						m_bIsChanged = true;
						data.set(2, curValue);
					}
				}
			}

			public boolean isCellEditable(int row, int col) {
				if (row == 0) {
					return false;
				} else {
					return true;
				}
			}
		};
				m_model[0].setRowWidth(new int[] { 280 });
				m_model[0].setColWidth(new int[] { 200 });

		m_model[1] = new AppTableModel((String[][]) m_rowTitle.get(1), (String[][]) m_colTitle.get(1), "") {

			private static final long serialVersionUID = 1L;

			public Object getValueAt(int row, int col) {
				return m_tfTB1[row];
			}

			public void setValueAt(Object value, int row, int col) {
				// Rows 0-4 map to data 3-7; for example, row 2 (maximum number of messages)
				// compares and writes data 5.
				String preValue = (String) data.get(row + 3);
				String curValue = m_tfTB1[row].getText();
				if (!(preValue.equals(curValue))) {
					m_bIsChanged = true;
					data.set(row + 3, curValue);
				}
			}

			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
				m_model[1].setRowWidth(new int[] { 280 });
				m_model[1].setColWidth(new int[] { 200 });

		m_model[2] = new AppTableModel((String[][]) m_rowTitle.get(2), (String[][]) m_colTitle.get(2), "") {

			private static final long serialVersionUID = 1L;

			public Object getValueAt(int row, int col) {
				switch (row) {
				case 0:
					return m_tfTB2[0];
				case 1:
					return m_tfTB2[1];
				case 2:
					return m_tfTB2[2];
				case 3:
					return m_tfTB2[3];
				case 4:
					return m_cbTB2[0];
				case 5:
					return m_cbTB2[1];
				case 6:
					return m_cbTB2[2];
				case 7:
					return m_cbTB2[3];
				case 8:
					return m_cbTB2[4];
				default:
					return null;
				}
			}

			public void setValueAt(Object value, int row, int col) {
				// Rows 0-3 are text boxes for data 17-20 and rows 4-8 are digit combos for data
				// 21-25. For example, row 6 stores m_cbTB2[2]'s selected string at data 23.
				String preValue = (String) data.get(row + 17);
				String curValue = "";
				if (row <= 3) {
					curValue = m_tfTB2[row].getText();
				} else {
					curValue = m_cbTB2[row - 4].getSelectedItem();
				}
				if (!(preValue.equals(curValue))) {
					m_bIsChanged = true;
					data.set(row + 17, curValue);
				}
			}

			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
				m_model[2].setRowWidth(new int[] { 280 });
				m_model[2].setColWidth(new int[] { 200 });

		m_model[3] = new AppTableModel((String[][]) m_rowTitle.get(3), (String[][]) m_colTitle.get(3), "Controls") {

			private static final long serialVersionUID = 1L;

			// Rows 0-1 return the start and stop combos and rows 2-4 return text boxes. Column 0
			// is Alert, 1 Pager and 2 Fax; any other row gives null.
			public Object getValueAt(int row, int col) {
				switch (row) {
				case 0:
					if (col == 0)
						return m_cbTB3_Alert[0];
					else if (col == 1)
						return m_cbTB3_Pager[0];
					else
						return m_cbTB3_Fax[0];
				case 1:
					if (col == 0)
						return m_cbTB3_Alert[1];
					else if (col == 1)
						return m_cbTB3_Pager[1];
					else
						return m_cbTB3_Fax[1];
				case 2:
					if (col == 0)
						return m_tfTB3[0];
					else if (col == 1)
						return m_tfTB3[3];
					else
						return m_tfTB3[6];
				case 3:
					if (col == 0)
						return m_tfTB3[1];
					else if (col == 1)
						return m_tfTB3[4];
					else
						return m_tfTB3[7];
				case 4:
					if (col == 0)
						return m_tfTB3[2];
					else if (col == 1)
						return m_tfTB3[5];
					else
						return m_tfTB3[8];
				default:
					return null;
				}
			}

			public void setValueAt(Object value, int row, int col) {
				// Port rows rebuild the whole 65-flag run for the edited column from its two
				// combos instead of updating one position. The run is written and m_bIsChanged is
				// set even if nothing differs.
				if (row < 2) {
					int index = 0;
					String[] tmpData = new String[65];
					for (int i = 0; i < tmpData.length; i++)
						tmpData[i] = "0";

					if (col == 0) {
						index = 26;

						// If either combo shows "All" (index 1), every flag becomes "1", including
						// position 0. If either shows "None" (index 0), every flag stays "0".
						if (m_cbTB3_Alert[0].getSelectedIndex() == 1
								|| m_cbTB3_Alert[1].getSelectedIndex() == 1) {
							for (int i = 0; i < tmpData.length; i++)
								tmpData[i] = "1";
						} else if (m_cbTB3_Alert[0].getSelectedIndex() != 0
								&& m_cbTB3_Alert[1].getSelectedIndex() != 0) {
							int start = Integer.parseInt(m_cbTB3_Alert[0]
									.getSelectedItem());
							int end = Integer.parseInt(m_cbTB3_Alert[1]
									.getSelectedItem());

							// The start and stop labels are flag positions. Start "2" and stop "4"
							// set flags 2, 3 and 4; a start greater than the stop leaves every
							// flag "0".
							for (int i = start; i <= end; i++)
								tmpData[i] = "1";
						}
					} else if (col == 1) {
						index = 94;

						if (m_cbTB3_Pager[0].getSelectedIndex() == 1
								|| m_cbTB3_Pager[1].getSelectedIndex() == 1) {
							for (int i = 0; i < tmpData.length; i++)
								tmpData[i] = "1";
						} else if (m_cbTB3_Pager[0].getSelectedIndex() != 0
								&& m_cbTB3_Pager[1].getSelectedIndex() != 0) {
							int start = Integer.parseInt(m_cbTB3_Pager[0]
									.getSelectedItem());
							int end = Integer.parseInt(m_cbTB3_Pager[1]
									.getSelectedItem());

							for (int i = start; i <= end; i++)
								tmpData[i] = "1";
						}
					} else {
						index = 162;
						if (m_cbTB3_Fax[0].getSelectedIndex() == 1
								|| m_cbTB3_Fax[1].getSelectedIndex() == 1) {
							for (int i = 0; i < tmpData.length; i++)
								tmpData[i] = "1";
						} else if (m_cbTB3_Fax[0].getSelectedIndex() != 0
								&& m_cbTB3_Fax[1].getSelectedIndex() != 0) {
							int start = Integer.parseInt(m_cbTB3_Fax[0]
									.getSelectedItem());
							int end = Integer.parseInt(m_cbTB3_Fax[1]
									.getSelectedItem());

							for (int i = start; i <= end; i++)
								tmpData[i] = "1";
						}
					}
					// The run lands at 26, 94 or 162, depending on the column chosen above.
					for (int i = 0; i < tmpData.length; i++) {
						data.set(index + i, tmpData[i]);
					}
					m_bIsChanged = true;
					return;
				}

				String preValue = "";
				String curValue = "";
				int index = 0;
				if (col == 0) {
					// Rows 2-4 map to data 91-93 for Alert, 159-161 for Pager and 227-229 for Fax.
					// For example, row 3 in column 1 uses data 160 and m_tfTB3[4].
					index = row + 91 - 2;
					preValue = (String) data.get(index);
					curValue = m_tfTB3[row - 2].getText();
				} else if (col == 1) {
					index = row + 159 - 2;
					preValue = (String) data.get(index);
					curValue = m_tfTB3[row + 1].getText();
				} else {
					index = row + 227 - 2;
					preValue = (String) data.get(index);
					curValue = m_tfTB3[row + 4].getText();
				}

				if (!(preValue.equals(curValue))) {
					m_bIsChanged = true;
					data.set(index, curValue);
				}
			}

			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
				// The header spans must match the title layout: the group column title spans all
				// three columns, "Ports to use" spans two rows, and rows 2-4 merge both row header
				// columns.
				m_model[3].setColHeaderColSpan(0, 0, 3);
				m_model[3].setRowHeaderRowSpan(0, 0, 2);
				for (int i = 2; i < 5; i++)
					m_model[3].setRowHeaderColSpan(i, 0, 2);
				m_model[3].setRowWidth(new int[] { 160, 80 });
				m_model[3].setColWidth(new int[] { 130, 130 });

		m_model[4] = new AppTableModel((String[][]) m_rowTitle.get(4), (String[][]) m_colTitle.get(4), "") {

			private static final long serialVersionUID = 1L;

			public Object getValueAt(int row, int col) {
				switch (col) {
				case 0:
					return m_cbTB4[row];
				case 1:
					return m_tfTB4[row];
				default:
					return null;
				}
			}

			public void setValueAt(Object value, int row, int col) {
				String preValue = "";
				// Only column 0 (the station-type combo) is written, as its selected index. Labels
				// in column 1 change only through TableListener.
				String curValue = m_cbTB4[row].getSelectedIndex() + "";
				int index = 0;
				if (col == 0) {
					switch (row) {
					case 0:
						index = 230;
						preValue = (String) data.get(index);
						break;
					case 1:
						index = 233;
						preValue = (String) data.get(index);
						break;
					case 2:
						index = 236;
						preValue = (String) data.get(index);
						break;
					default:
						break;
					}

					if (!(preValue.equals(curValue))) {
						m_bIsChanged = true;
						data.set(index, curValue);
					}

				}
			}

			// Column 1 is not editable; a double-click on it is handled by TableListener, which
			// opens a block picker.
			public boolean isCellEditable(int row, int col) {
				switch (col) {
				case 0:
					return true;
				case 1:
					return false;
				default:
					return false;
				}
			}
		};
				m_model[4].setColHeaderColSpan(0, 0, 2);
				m_model[4].setRowWidth(new int[] { 200 });
				m_model[4].setColWidth(new int[] { 150, 150 });

		m_model[5] = new AppTableModel((String[][]) m_rowTitle.get(5), (String[][]) m_colTitle.get(5), "") {

			private static final long serialVersionUID = 1L;

			public Object getValueAt(int row, int col) {
				switch (col) {
				case 0:
					// Row 0 shows boxes 0-4 and row 1 shows boxes 5-9, in the same column.
					return (row == 0) ? m_tfTB5[0] : m_tfTB5[5];
				case 1:
					return (row == 0) ? m_tfTB5[1] : m_tfTB5[6];
				case 2:
					return (row == 0) ? m_tfTB5[2] : m_tfTB5[7];
				case 3:
					return (row == 0) ? m_tfTB5[3] : m_tfTB5[8];
				case 4:
					return (row == 0) ? m_tfTB5[4] : m_tfTB5[9];
				default:
					return null;
				}
			}

			public void setValueAt(Object value, int row, int col) {

				String preValue = "";
				String curValue = "";
				int index = 0;

				switch (row) {
				case 0:
					// For example, row 1 and column 3 compare and write data 247 using m_tfTB5[8].
					index = col + 239;
					preValue = (String) data.get(index);
					curValue = m_tfTB5[col].getText();
					break;
				case 1:
					index = col + 244;
					preValue = (String) data.get(index);
					curValue = m_tfTB5[col + 5].getText();
					break;
				default:
					break;
				}

				if (!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(index, curValue);
				}
			}

			public boolean isCellEditable(int row, int col) {
				return true;
			}

		};
		m_model[5].setRowHeaderHidden();
		m_model[5].setColHeaderColSpan(0, 0, 5);
		m_model[5].setColWidth(new int[] { 100, 100, 100, 100, 100 });

		m_model[6] = new AppTableModel((String[][]) m_rowTitle.get(6), (String[][]) m_colTitle.get(6), "") {

			private static final long serialVersionUID = 1L;

			public Object getValueAt(int row, int col) {
				switch (col) {
				case 0:

					return m_tfTB6[row];

				case 1:

					return m_btnTB6[row];

				default:
					return null;
				}
			}

			public void setValueAt(Object value, int row, int col) {
				if (col == 0) {
					// Prompt rows 0-7 map to data 249-256. Column 1 holds the description button,
					// so only column 0 is compared and written.
					String preValue = (String) data.get(row + 249);
					String curValue = m_tfTB6[row].getText();

					if (!(preValue.equals(curValue))) {
						m_bIsChanged = true;
						data.set(row + 249, curValue);
					}
				}
			}

			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
				m_model[6].setRowWidth(new int[] { 200 });
				m_model[6].setColWidth(new int[] { 250, 120 });

		m_model[7] = new AppTableModel((String[][]) m_rowTitle.get(7), (String[][]) m_colTitle.get(7), "") {

			private static final long serialVersionUID = 1L;

			public Object getValueAt(int row, int col) {
				switch (col) {
				case 0:
					return m_tfTB7[row];

				case 1:
					return m_btnTB7[row];
				default:
					return null;
				}
			}

			public void setValueAt(Object value, int row, int col) {
				if (col == 0) {
					String preValue = (String) data.get(row + 257);
					String curValue = m_tfTB7[row].getText();
					if (!(preValue.equals(curValue))) {
						m_bIsChanged = true;
						data.set(row + 257, curValue);
					}
				}
			}

			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
				m_model[7].setRowWidth(new int[] { 200 });
				m_model[7].setColWidth(new int[] { 250, 120 });

		m_model[8] = new AppTableModel((String[][]) m_rowTitle.get(8), (String[][]) m_colTitle.get(8), "") {

			private static final long serialVersionUID = 1L;

			// Row 0 holds the prompt box and its description button. Row 1 holds the beep combo
			// and an empty string in column 1.
			public Object getValueAt(int row, int col) {
				switch (row) {
				case 0:
					if (col == 0)
						return m_tfTB8;
					else
						return m_btnTB8;
				case 1:
					if (col == 0)
						return m_cbTB8;
					else
						return "";
				default:
					return null;
				}
			}

			public void setValueAt(Object value, int row, int col) {
				if (col == 0) {
					// Row 0 stores the prompt text at data 260 and row 1 stores the combo's
					// selected index at data 261.
					String preValue = (String) data.get(row + 260);
					String curValue = "";
					switch (row) {
					case 0:
						curValue = m_tfTB8.getText();
						break;
					case 1:
						curValue = m_cbTB8.getSelectedIndex() + "";
						break;
					default:
						break;
					}
					if (!(preValue.equals(curValue))) {
						m_bIsChanged = true;
						data.set(row + 260, curValue);
					}
				}
			}

			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
				m_model[8].setRowWidth(new int[] { 200 });
				m_model[8].setColWidth(new int[] { 250, 120 });

		/**
		 * Set model of the E-Mail Gateway table
		 */
		m_model[9] = new AppTableModel((String[][]) m_rowTitle.get(9), (String[][]) m_colTitle.get(9), "") {

			private static final long serialVersionUID = 1L;

			// The widget order differs from the m_tfTB9 indices: the password box sits at row 3
			// and the checkbox at row 7, so rows 4-6 use m_tfTB9[3]-[5] and row 8 uses m_tfTB9[6].
			public Object getValueAt(int row, int col) {
				switch (row) {
				case 0:
					return m_tfTB9[0];
				case 1:
					return m_tfTB9[1];
				case 2:
					return m_tfTB9[2];
				case 3:
					return m_pwtfTB9;
				case 4:
					return m_tfTB9[3];
				case 5:
					return m_tfTB9[4];
				case 6:
					return m_tfTB9[5];
				case 7:
					return m_chkTB9;
				case 8:
					return m_tfTB9[6];
				case 9:
					return m_cbTB9[0];
				case 10:
					return m_cbTB9[1];
				case 11:
					return m_tfTB9[7];
				case 12:
					return m_cbTB9[2];
				default:
					return null;
				}
			}
			
			public void setValueAt(Object value, int row, int col) {
				String preValue = "";
				String curValue = "";
				int index = 0;

				switch (row) {
				case 0:
					index = 262;
					preValue = (String) data.get(index);
					curValue = m_tfTB9[0].getText();
					break;
				case 1:
					index = 263;
					preValue = (String) data.get(index);
					curValue = m_tfTB9[1].getText();
					break;
				case 2:
					// The same size test as in createComponents picks the user ID slot, so the
					// value is written back to the position it was read from.
					if(data.size() <= 274)
					{
						index = 264;
					}
					else
					{
						index = 274;
					}
					preValue = (String)data.get(index);
					curValue = m_tfTB9[2].getText();
					break;
				case 3:
					index = 265;
					preValue = (String) data.get(index);
					curValue = m_pwtfTB9.getText();
					break;
				case 4:
					index = 266;
					preValue = (String) data.get(index);
					curValue = m_tfTB9[3].getText();
					break;
				case 5:
					index = 267;
					preValue = (String) data.get(index);
					curValue = m_tfTB9[4].getText();
					break;
				case 6:
					index = 268;
					preValue = (String) data.get(index);
					curValue = m_tfTB9[5].getText();
					break;
				case 7:
					index = 269;
					preValue = (String) data.get(index);
					// The checkbox is stored as "1" when checked and "0" otherwise.
					int bol = 0;
					if (m_chkTB9.isSelected()) {
						bol = 1;
					}
					curValue = bol + "";
					break;
				case 8:
					index = 270;
					preValue = (String) data.get(index);
					curValue = m_tfTB9[6].getText();
					break;
				case 9:

					index = 271;
					preValue = (String) data.get(index);
					curValue = m_cbTB9[0].getSelectedIndex() + "";

					break;
				case 10:
					index = 272;
					preValue = (String) data.get(index);
					curValue = m_cbTB9[1].getSelectedIndex() + "";

					break;
				case 11:
					// When a record is too short for rows 11 or 12, index stays 0 and both values
					// stay empty. The comparison below then finds them equal, so nothing is
					// written.
					if(data.size() > 273)
					{
						index = 273;
						preValue = (String) data.get(index);
						curValue = m_tfTB9[7].getText();
					}
					
					break;
				case 12:
					if(data.size() > 275)
					{
						index = 275;
						preValue = (String) data.get(index);
						curValue = m_cbTB9[2].getSelectedIndex() + "";
					}
					
					break;
					
				default:
					break;
				}
				if (!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(index, curValue);
				}

			}

			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
				m_model[9].setRowWidth(new int[] { 350 });
				m_model[9].setColWidth(new int[] { 250 });


		m_table[0] = new AppTable(m_model[0]);
		m_table[1] = new AppTable(m_model[1]);
		m_table[2] = new AppTable(m_model[2]);
		m_table[3] = new AppTable(m_model[3]);
		m_table[4] = new AppTable(m_model[4]);
		m_table[5] = new AppTable(m_model[5]);
		m_table[6] = new AppTable(m_model[6]);
		m_table[7] = new AppTable(m_model[7]);
		m_table[8] = new AppTable(m_model[8]);
		m_table[9] = new AppTable(m_model[9]);

		/**
		 * Set Layout()m_lmContent[0],[1]...[5]<={[0],[1],...}
		 */
		m_lmContent[0].addComponent(m_table[0], 0 + 5, 0 + 5, 780 + 2, 60 + 5);
		// Tables in one tab are stacked vertically, and each y offset leaves a gap below the
		// previous table's height. For example, table 1 starts at 80, after table 0's 65-pixel
		// height and a 15-pixel gap.
		m_lmContent[0].addComponent(m_table[1], 0 + 5, 60 + 20, 780 + 2,
				125 + 6);

		m_lmContent[1].addComponent(m_table[2], 0 + 5, 0 + 5, 780 + 2,
				214 + 5);

		m_lmContent[2].addComponent(m_table[3], 0 + 5, 0 + 5, 780 + 2, 144 + 5);
		m_lmContent[2].addComponent(m_table[4], 0 + 5, 144 + 20, 780 + 2,
				100 + 5);
		m_lmContent[2].addComponent(m_table[5], 0 + 5, 264 + 18, 780 + 2,
				78 + 5);
				
		m_lmContent[3].addComponent(m_table[6], 0 + 5, 0 + 5, 780 + 2, 192 + 5);
		m_lmContent[3].addComponent(m_table[7], 0 + 5, 192 + 20, 780 + 2,
				82 + 5);
		m_lmContent[3].addComponent(m_table[8], 0 + 5, 289 + 20, 780 + 2,
				60 + 5);

		m_lmContent[4].addComponent(m_table[9], 0 + 5, 0 + 5, 780 + 2, 302 + 5);

		// The Call Director tables exist only after this call, so getTable(1) and getTable(2) must
		// come after it.
		m_extTable.createTable();
		m_lmContent[5].addComponent(m_extTable.getTable(1), 0 + 5, 0 + 5, 780 + 2, 20 + 5);
		m_lmContent[5].addComponent(m_extTable.getTable(2), 0 + 5, 25 + 5,
				780 + 2, 465 + 5);

		// The tab order fixes which m_contentPane and m_lmContent index each tab uses, matching
		// the layout calls above.
		m_tabPanel.setAddTab(m_contentPane[0], AppLang.getText("General"));
		m_tabPanel.setAddTab(m_contentPane[1], AppLang
				.getText("Public Caller Interface"));
		m_tabPanel.setAddTab(m_contentPane[2], AppLang.getText("OutCall"));
		m_tabPanel.setAddTab(m_contentPane[3], AppLang.getText("Prompts"));
		m_tabPanel.setAddTab(m_contentPane[4], AppLang.getText("E-Mail Gateway"));
		m_tabPanel.setAddTab(m_contentPane[5], AppLang.getText("Call Director"));

		// hide the Fax column on the other systems
		if (!(AppRunInfo.getSystem() == 4
				|| AppRunInfo.getSystem() == 52
				|| AppRunInfo.getSystem() == 2
				|| AppRunInfo.getSystem() == 50)) {
			// These are the same four system codes that receive the twenty-port choice list in
			// createComponents.
			m_table[3].setColHidden(2);
		}
		
		// Rows 9 and 10 of the E-Mail Gateway table are hidden when the record lacks positions 271
		// and 272, which matches the read guard in createComponents.
		if(data.size() <= 271){
			m_table[9].setRowHidden(9);
			m_table[9].setRowHidden(10);
		}
	}


	/*********************************************************
	 * Re-register the mouse listeners of the tables
	 ********************************************************/
	public void setMouseListener() {
		// The Call Director tables are refreshed and their listeners are set before the callback
		// table's listener is attached.
		m_extTable.refreshTable();
		m_extTable.setMouseListener();
		
		// Removing first keeps repeated calls from registering the listener twice, which would
		// handle one double-click more than once.
		m_table[4].getTable().removeMouseListener(m_listener);
		m_table[4].getTable().addMouseListener(m_listener);		
	}
	
	/**
	 * Handles double-clicks on the label column of the callback table by letting the user pick a
	 * block and storing its serial and label.
	 */
	private class TableListener extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {

			// Only double-clicks in column 1 open the picker; other clicks fall through to the
			// table's normal handling.
			if (e.getClickCount() >= 2) {
				if (m_table[4].getTable().getSelectedColumn() == 1) {
					AppPopUpBlockList popBlock = new AppPopUpBlockList(m_this, 3);

					// An empty label name leaves the record unchanged. Otherwise the serial and
					// label go to 231-232, 234-235 or 237-238 for rows 0, 1 and 2.
					if (!popBlock.getLabelName().equals("")) {
						if (m_table[4].getTable().getSelectedRow() == 0) {
							data.set(231, popBlock.getSerialNumber());
							data.set(232, popBlock.getLabelName());
							m_tfTB4[0].setText(popBlock.getLabelName());
							m_bIsChanged = true;
						} else if (m_table[4].getTable().getSelectedRow() == 1) {
							data.set(234, popBlock.getSerialNumber());
							data.set(235, popBlock.getLabelName());
							m_tfTB4[1].setText(popBlock.getLabelName());
							m_bIsChanged = true;
						} else if (m_table[4].getTable().getSelectedRow() == 2) {
							data.set(237, popBlock.getSerialNumber());
							data.set(238, popBlock.getLabelName());
							m_tfTB4[2].setText(popBlock.getLabelName());
							m_bIsChanged = true;
						}
					}
					// The picker is disposed whether or not a block was chosen.
					popBlock.m_thisObject.dispose();
				}
			}
		}
	}

	/*************************************************************
	 * Set Page Title
	 ************************************************************/
	public void setTitleName() {
		// The title shows the label name with surrounding spaces trimmed, as currently typed in
		// the General tab.
		setTitle(AppLang.getText("MClass Block") + " (" + m_tfTB0[1].getText().trim() + ")");
	}
	
	/**
	 * Returns the index in array of the character whose code is given by data,
	 * or -1 if not found.
	 */
	protected static int getDigitIndex(String[] array, String data) {
		int index = -1;
		// The string is parsed as a character code and only its first char is compared. For
		// example, "35" becomes "#", which is index 11 in the keypad list; a non-numeric string
		// makes parseInt throw.
		char[] tmp = Character.toChars(Integer.parseInt(data));
		String tmpstr = String.format("%s", tmp[0]);
		for (int i = 0; i < array.length; i++) {
			// The loop does not stop at the first match, so the index of the last matching entry
			// is returned.
			if (array[i].equals(tmpstr))
				index = i;
		}
		return index;
	}

	/**
	 * Selects the start and stop port in the combo boxes from the port usage flags.
	 */
	private void setPortUse(String[] data, AppComboBox[] comboBox) {
		int strt_idx = 0;
		int end_idx = 0;

		// Flag 0 set to "1" means every port, shown as "All" in both combos. Otherwise the first
		// run of "1" flags from position 1 is located. Flags 3-5 set with flag 6 at "0" give start
		// 3 and stop 5.
		if (!data[0].equals("1")) {
			for (int i = 1; i < data.length; i++) {
				if (data[i].equals("1")) {
					strt_idx = i;
					break;
				}
			}

			if (strt_idx != 0) {
				for (int i = strt_idx + 1; i < data.length; i++) {
					if (data[i].equals("0")) {
						end_idx = i - 1;
						break;
					}
				}
			}

			if (strt_idx == 0) {
				comboBox[0].setSelectedIndex(0);
				comboBox[1].setSelectedIndex(0);
			} else {
				// Port n is shown at combo index n+1 because index 0 is "None" and index 1 is
				// "All", so start 3 selects index 4, whose label is "3".
				comboBox[0].setSelectedIndex(strt_idx + 1);
				comboBox[1].setSelectedIndex(end_idx + 1);
			}
		} else {
			// Index 1 is "All" in both combos, which model 3 turns back into a run of all "1"
			// flags when saving.
			comboBox[0].setSelectedIndex(1);
			comboBox[1].setSelectedIndex(1);
		}
	}

	public void setToolButtonAction(ActionEvent e) {
		
	}

	@Override
	public void saveCallDirector(String serialNum) {
		// The serial is passed straight to the Call Director helper, which handles the saving for
		// that tab.
		m_extTable.setInfo(serialNum);
	}

}// END CLASS

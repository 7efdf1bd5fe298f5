/*
 * Shows and edits one EClass block record as a six-tab dialog of twelve tables, plus the
 * call-director tables from a helper. createPage stores the serial and the record list, builds one
 * request keyed "1015" from the serial, requests data and adds the toolbar. createComponents needs
 * the reply to have arrived: it takes the first received record, a flat list of strings read at
 * fixed positions, fills every editor from it and readies the helper for the same serial.
 * createTable wraps the editors in anonymous table models whose setValueAt writes only real
 * changes back into that record and sets m_bIsChanged. Double-clicks on the Outcall station-type
 * column or the Hold ANN table open a block picker whose choice goes straight into the record.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

// EClass Block detail dialog
public class P1015EClassBlock extends AppBlockListDetailDlg{
	
	// Table0 - General
	private AppTextBox[] m_tfTB0 = new AppTextBox[3];
	
	// Table1 - Caller Input Controls
	private AppTextBox[] m_tfTB1 = new AppTextBox[3];
	
	// Table2 - System Caller Options
	private AppTextBox[] m_tfTB2_Promp = new AppTextBox[8];
	/**
	 * Six digit boxes serve eight prompt rows. Other number has no digit and both Hold rows show
	 * the same box, so table rows 1, 2/3, 4, 5, 6 and 7 use boxes 0 to 5.
	 */
	private AppComboBox[] m_cbTB2_Digit = new AppComboBox[6];
	/**
	 * Seven boxes per option column cover eight table rows because the Hold 2 row shows the Hold
	 * row's boxes. The same holds for the four option arrays below.
	 */
	private AppComboBox[] m_cbTB2_NoAns = new AppComboBox[7];
	private AppComboBox[] m_cbTB2_Busy = new AppComboBox[7];
	private AppComboBox[] m_cbTB2_Fbusy = new AppComboBox[7];
	private AppComboBox[] m_cbTB2_Block = new AppComboBox[7];
	private AppComboBox[] m_cbTB2_Error = new AppComboBox[7];
	/**
	 * One description button per System Caller Option prompt, each built around the text box at
	 * the same index.
	 */
	private AppBtnDescription[] m_btnTB2 = new AppBtnDescription[8]; // Description
	
	// Table3 - Prompt and Digits
	private AppComboBox[] m_cbTB3 = new AppComboBox[5];
	/**
	 * Rows 0 to 10 hold only a prompt. Rows 11 to 15 also carry a digit, held in m_cbTB3 at row
	 * minus 11.
	 */
	private AppTextBox[] m_tfTB3 = new AppTextBox[16];
	private AppBtnDescription[] m_btnTB3 = new AppBtnDescription[16]; // Description
	
	// Table4 - Hold Controls
	private AppTextBox[] m_tfTB4 = new AppTextBox[4];
	
	// Table5 - Hold Prompts
	private AppTextBox[] m_tfTB5 = new AppTextBox[3];
	private AppBtnDescription[] m_btnTB5 = new AppBtnDescription[3]; // Description
	
	// Table6 - On Hold Information Message
	private AppComboBox[] m_cbTB6 = new AppComboBox[4];
	
	// Table11 - Hold ANN
	private AppTextBox m_tfTB11 = null;
	
	// Table7 - Overhead Paging Controls
	private AppTextBox[] m_tfTB7 = new AppTextBox[5];
	/**
	 * Row 0 of the Overhead Paging Controls table. The five text boxes fill rows 1 to 5.
	 */
	private AppComboBox m_cbTB7 = null;
	
	// Table8 - Overhead Paging Prompts
	private AppTextBox[] m_tfTB8 = new AppTextBox[6];
	private AppBtnDescription[] m_btnTB8 = new AppBtnDescription[6];
	
	// Table9 - Outcall Authorizations
	private AppComboBox[] m_cbTB9 = new AppComboBox[3];
	/**
	 * Station-type labels for each Outcall row. They are set only from the record or from the
	 * block picker, because their column is read-only.
	 */
	private AppTextBox[] m_tfTB9 = new AppTextBox[3];
	
	// Table10 - Excepted Area Codes
	private AppTextBox[] m_tfTB10 = new AppTextBox[10];
	
    /**
     * Helper that loads and shows the call-director data for this block in the last tab. It is
     * created in setReqDataInfo.
     */
    private AppCallDirector m_extTable = null;
	/**
	 * Serial handed to the call-director helper: the first four bytes of m_ReqSerial followed by a
	 * zero byte.
	 */
	private byte[] m_extReq = new byte[5];
	
	/**
	 * A single shared listener instance, so setMouseListener can remove it before adding it and
	 * never registers it twice.
	 */
	private TableListener m_listener = new TableListener();
	
	/**
	 * Records the serial and the record list and drives the setup sequence. The editors and tables
	 * are built in createComponents and createTable, which read the reply stored in m_reqDataList,
	 * so they only make sense once requestData has filled it.
	 */
	public void createPage(String serialNum, ArrayList reqData)
	{
		m_curSerial = serialNum;
		m_alBlkAllData = reqData;
		
		// Must run before requestData because it creates the request list and m_extTable, which
		// later steps use.
		setReqDataInfo();
		
		requestData(0, 6);
		
		setToolBarButton(reqData);
		
		add(getToolBar(), BorderLayout.SOUTH);
		
		setVisible(true);

	}
	
	/**
	 * Builds a single request for "1015" with the serial as its payload. The decimal serial string
	 * is parsed and written into m_ReqSerial from offset 0, so a non-numeric serial throws
	 * NumberFormatException here.
	 */
	public void setReqDataInfo()
	{
		m_reqDataList = new AppRequestInfo[1];
		
		m_reqDataList[0] = new AppRequestInfo("1015");
		m_reqDataList[0].setDownMsgType((byte)0xD1);
		m_reqDataList[0].setUpMsgType((byte)0xF2);
		AppFunctions.int2byte(m_ReqSerial, 0, Integer.parseInt(m_curSerial));
		m_reqDataList[0].setReqData(m_ReqSerial);
		
		// The call-director helper is created before any data arrives, so createComponents can
		// check its m_modBlockInfo.
		m_extTable = new AppCallDirector("1018", this);
	}
	
	public void createComponents()
	{
		// The record is the first element of the first received list. Every later index into data
		// is a fixed position in this flat list of strings, e.g. 1 to 3 for General and 4 to 6 for
		// Caller Input Controls.
		data = (ArrayList)m_reqDataList[0].getRecvData().get(0);
		
		// Initialize Text Field
		m_tfTB0[0] = new AppTextBox(9, 2);
		m_tfTB0[1] = new AppTextBox(25, 16);
		m_tfTB0[2] = new AppTextBox(9, 3, 0, 999);
		
		// Row 0 (VMS Group) is shown but read-only in model 0, and its setValueAt skips row 0, so
		// only positions 2 and 3 ever change from this table.
		m_tfTB0[0].setText((String)data.get(1));
		m_tfTB0[1].setText((String)data.get(2));
		m_tfTB0[2].setText((String)data.get(3));
		
		// Initialize Text Field
		m_tfTB1[0] = new AppTextBox(9, 2, 0, 99);
		m_tfTB1[1] = new AppTextBox(9, 2, 0, 99);
		m_tfTB1[2] = new AppTextBox(9, 1, 0 , 9);
		
		m_tfTB1[0].setText((String)data.get(4));
		m_tfTB1[1].setText((String)data.get(5));
		m_tfTB1[2].setText((String)data.get(6));
		
		
		// Initialize Text Field
		for(int i = 0; i < m_tfTB2_Promp.length; i++)
		{
			// Each prompt box gets a description button built around it. Both arrays have eight
			// slots, so their indexes stay paired.
			m_tfTB2_Promp[i] = new AppTextBox(9, 4);
			m_btnTB2[i] = new AppBtnDescription(m_tfTB2_Promp[i], this);
			m_btnTB2[i].setFont(AppGlobal.g_btnFont);
		}
		
		// Digit selection boxes and caller option selection boxes
		String[] cbData1 = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "#", "*", " ", "a"};
		// Digit boxes offer only the fourteen strings of cbData1. Loading and saving both use the
		// item text, not its position.
		for(int i = 0; i < m_cbTB2_Digit.length; i++) m_cbTB2_Digit[i] = new AppComboBox(cbData1);
		// The loop bound comes from m_cbTB2_NoAns but covers all five option arrays, since each
		// has seven entries.
		for(int i = 0; i < m_cbTB2_NoAns.length; i++)
		{
			m_cbTB2_NoAns[i] = new AppComboBox(107);
			m_cbTB2_Busy[i] = new AppComboBox(107);
			m_cbTB2_Fbusy[i] = new AppComboBox(107);
			m_cbTB2_Block[i] = new AppComboBox(107);
			m_cbTB2_Error[i] = new AppComboBox(107);
		}
		
		// Initialize Field Data
		// S.C.O. Prompt
		m_tfTB2_Promp[0].setText(setpmtFormat((String)data.get(7)));				// Other Number
		m_tfTB2_Promp[1].setText(setpmtFormat((String)data.get(13)));				// Leave a Message
		m_tfTB2_Promp[2].setText(setpmtFormat((String)data.get(20)));				// Hold
		m_tfTB2_Promp[3].setText(setpmtFormat((String)data.get(21)));				// Hold 2
		m_tfTB2_Promp[4].setText(setpmtFormat((String)data.get(28)));				// Overhead Page
		m_tfTB2_Promp[5].setText(setpmtFormat((String)data.get(35)));				// Other Options
		m_tfTB2_Promp[6].setText(setpmtFormat((String)data.get(42)));				// Operator
		m_tfTB2_Promp[7].setText(setpmtFormat((String)data.get(49)));				// Escape
		
		// Each call gathers one option column over its seven rows, and the start offset picks the
		// column, e.g. 8 for No answer and 12 for Error.
		int[] noAns = getSystemCallerOptionData(data, 8);
		int[] busy  = getSystemCallerOptionData(data, 9);
		int[] fbusy = getSystemCallerOptionData(data, 10);
		int[] block = getSystemCallerOptionData(data, 11);
		int[] error = getSystemCallerOptionData(data, 12);

		// Options are stored as selection positions in text form, so they are parsed and applied
		// with setSelectedIndex. model 2 saves them back the same way.
		for (int i = 0; i < 7 ;i++) {
			m_cbTB2_NoAns[i].setSelectedIndex(noAns[i]);
			m_cbTB2_Busy[i].setSelectedIndex(busy[i]);
			m_cbTB2_Fbusy[i].setSelectedIndex(fbusy[i]);
			m_cbTB2_Block[i].setSelectedIndex(block[i]);
			m_cbTB2_Error[i].setSelectedIndex(error[i]);
		}
		
		// Each digit sits right after its prompt: 14, then 22 after both Hold prompts, then 29,
		// 36, 43 and 50.
		m_cbTB2_Digit[0].setSelectedItem((String)data.get(14));						// Leave a Message
		m_cbTB2_Digit[1].setSelectedItem((String)data.get(22));						// Hold
		m_cbTB2_Digit[2].setSelectedItem((String)data.get(29));						// Ovehead Page
		m_cbTB2_Digit[3].setSelectedItem((String)data.get(36));						// Other Options 
		m_cbTB2_Digit[4].setSelectedItem((String)data.get(43));						// Operator
		m_cbTB2_Digit[5].setSelectedItem((String)data.get(50));						// Escape
		
		// Prompts and Digit
		for(int i = 0; i < m_cbTB3.length; i++) m_cbTB3[i] = new AppComboBox(281);
		// Prompts and Digits has sixteen rows, each with its own prompt box and description
		// button.
		for(int i = 0; i < m_tfTB3.length; i++) {
			m_tfTB3[i] = new AppTextBox(9, 4);
			m_btnTB3[i] = new AppBtnDescription(m_tfTB3[i], this);
			m_btnTB3[i].setFont(AppGlobal.g_btnFont);
		}
		
		String tmpstr;
		// Set Message
		for(int i = 0; i < 11; i++) {
			tmpstr = (String)data.get(56 + i);
			
			// A stored "0" leaves the box empty instead of being formatted. The other prompt
			// tables follow the same rule. Here positions 56 to 66 fill rows 0 to 10.
			if(!tmpstr.equals("0")) m_tfTB3[i].setText(setpmtFormat(tmpstr));
		}

		// Set prompts of the rows that also have a digit
		for(int i = 0, j = 0; i < 4; i++, j+=2) {
			tmpstr = (String)data.get(68 + j);
			
			if(!tmpstr.equals("0")) m_tfTB3[i + 11].setText(setpmtFormat(tmpstr));
		}
		
		// Add Prompt
		tmpstr = (String)data.get(76);
		// The fifth digit row (Realtime Greeting) is handled outside the loop: its digit is at 75
		// and its prompt at 76.
		if(!tmpstr.equals("0")) m_tfTB3[15].setText(setpmtFormat((String)data.get(76)));
		
		// Set the Combo Box Data
		m_cbTB3[0].setSelectedItem((String)data.get(67));
		m_cbTB3[1].setSelectedItem((String)data.get(69));
		m_cbTB3[2].setSelectedItem((String)data.get(71));
		m_cbTB3[3].setSelectedItem((String)data.get(73));
		m_cbTB3[4].setSelectedItem((String)data.get(75));
		
		// Hold Controls
		m_tfTB4[0] = new AppTextBox(9, 2, 0, 99);
		m_tfTB4[1] = new AppTextBox(9, 2, 0, 99);
		m_tfTB4[2] = new AppTextBox(9, 2, 0, 99);
		m_tfTB4[3] = new AppTextBox(9, 2, 1, 99);
		
		// Hold controls occupy positions 77 to 80 in row order, and model 4 writes back to the
		// same positions.
		for(int i = 0; i < m_tfTB4.length; i++) m_tfTB4[i].setText((String)data.get(77 + i));
		
		// Hold Prompts
		for(int i = 0; i < m_tfTB5.length; i++) {
			m_tfTB5[i] = new AppTextBox(9, 4);
			m_btnTB5[i] = new AppBtnDescription(m_tfTB5[i], this);
			m_btnTB5[i].setFont(AppGlobal.g_btnFont);
			
			// Hold prompts come from positions 81 to 83.
			tmpstr = (String)data.get(81 + i);
			if(!tmpstr.equals("0")) m_tfTB5[i].setText(setpmtFormat(tmpstr));
		}
		
		// Initialize On Hold Information Message
		for(int i = 0; i < m_cbTB6.length; i++)
		{
			m_cbTB6[i] = new AppComboBox(107);
			// The four on-hold message boxes take positions 84 to 87. The table shows them two per
			// row, so row r, column c uses box 2r + c.
			m_cbTB6[i].setSelectedIndex(Integer.parseInt((String)data.get(84 + i)));
		}
		
		// Row 0
		m_cbTB7 = new AppComboBox(107);
		
		// Initialize Rows 1 to 5
		m_tfTB7[0] = new AppTextBox(38, 16);
		m_tfTB7[1] = new AppTextBox(38, 16);
		m_tfTB7[2] = new AppTextBox(38, 16);
		m_tfTB7[3] = new AppTextBox(38, 16);
		m_tfTB7[4] = new AppTextBox(9, 2, 0, 99);
		
		// Set the Value
		m_cbTB7.setSelectedIndex(Integer.parseInt((String)data.get(93)));
		for(int i = 0 ; i < m_tfTB7.length; i++) {
			m_tfTB7[i].setText((String)data.get(94+i));
		}
		
		// Overhead Paging Prompts
		for(int i = 0; i < m_tfTB8.length; i++) {
			m_tfTB8[i] = new AppTextBox(9, 4);
			
			m_btnTB8[i] = new AppBtnDescription(m_tfTB8[i], this);
			m_btnTB8[i].setFont(AppGlobal.g_btnFont);
			
			// Overhead paging prompts use positions 99 to 104.
			tmpstr = (String)data.get(99 + i);
			if(!tmpstr.equals("0")) m_tfTB8[i].setText(setpmtFormat(tmpstr));
		}
		
		// Outcall Authorizations: On/Off and Station Type
		for(int i = 0, j = 0; i < m_cbTB9.length; i++, j+=3)
		{
			m_cbTB9[i] = new AppComboBox(107);
			m_tfTB9[i] = new AppTextBox(25, 16);
			
			// Each Outcall row spans three slots starting at 105: the on/off selection, the picked
			// block's serial, then its label. j steps by three, so row 1 reads 108 and 110.
			m_cbTB9[i].setSelectedIndex(Integer.parseInt((String)data.get(105 + j)));
			m_tfTB9[i].setText((String)data.get(107 + j));
		}
		
		//Initialize Excepted Area Codes
		for(int i = 0; i < m_tfTB10.length; i++) {
			m_tfTB10[i] = new AppTextBox(9, 3);
			// Excepted area codes fill positions 114 to 123 in order, shown as two rows of five.
			m_tfTB10[i].setText((String)data.get(114+i));
		}
		
		m_tfTB11 = new AppTextBox(25, 16);
		// Hold ANN shows only the label at 91. Its serial and group, at 89 and 90, are written
		// only by the block picker.
		m_tfTB11.setText((String)data.get(91));
		
		// Mode data is fetched once per helper, on the first pass when m_modBlockInfo is still
		// null.
		if (m_extTable.m_modBlockInfo == null)
			m_extTable.getModeData();
		// Copies the four serial bytes built in setReqDataInfo, so the helper's request targets
		// the same block. The fifth byte is zero.
		m_extReq[0] = m_ReqSerial[0]; 
		m_extReq[1] = m_ReqSerial[1];
		m_extReq[2] = m_ReqSerial[2];
		m_extReq[3] = m_ReqSerial[3];
		m_extReq[4] = (byte)0x00;
		m_extTable.setSerialNum(m_extReq);
		// The helper must load its call data before createComponent, and createTable later calls
		// the helper's createTable, so this order matters.
		m_extTable.getCallData();
		m_extTable.createComponent();
		
	}
	
	public void createTable()
	{	
		// Twelve models and tables. Model i takes m_rowTitle.get(i) and m_colTitle.get(i), so the
		// add order of the title lists below must match the model indexes.
		m_model = new AppTableModel[12];
		m_table = new AppTable[12];
		
		m_rowTitle.add( new String[][] {{"VMS Group"},{"Label Name"},{"Extension Retention"}} );
		m_rowTitle.add( new String[][] {{"Wait for entry"},{"Retries on invalid entry"},{"Repeat on no entry"}} );
		// Every System Caller Option row title has two cells. Only the Hold rows use the second
		// cell, for the labels 1 and 2; the other rows have it merged by the span calls after the
		// model.
		m_rowTitle.add( new String[][] {{"Other number", ""},{"Leave a message", ""},{"Hold", "1"},{"", "2"},{"Overhead page", ""},{"Other options", ""},{"Operator", ""},{"Escape", ""}} );
		m_rowTitle.add( new String[][] {{"Target herald prompt", ""}, {"Forward herald prompt", ""}, {"Blind xfer prompt", ""}, {"Monitored xfer prompt", ""},
			{"'Find me' xfer prompt", ""}, {"Call screening", ""}, {"No answer prompt", ""}, {"Busy prompt", "1"}, {"", "2"}, {"Blocked prompt", ""}, {"Error prompt", ""}, 
			{"Accept call", ""}, {"Redirect call", ""}, {"Reject call", ""}, {"Record call", ""}, {"Realtime Greeting", ""}} );
		m_rowTitle.add( new String[][] {{"Maximum hold queue size"}, {"Maximum hold time in minutes"},
				{"Require input every Nth try"}, {"Retry interval in seconds"}} );
		m_rowTitle.add( new String[][] {{"No digit hold prompt"},{"No digit continue holding prompt"},{"Announce hold interval prompt"}} );
		m_rowTitle.add( new String[][] {{"Announce hold position"},{"Announce hold time"}} );
		m_rowTitle.add( new String[][] {{"Use Remote hold"},{"Remote hold dial"},{"Page zone"},{"Page access dial"},{"Instructions"},{"Repeat instructions"}} );
		m_rowTitle.add( new String[][] {{"Hold for page prompt"},{"Announce page prompt"},{"Caller holding prompt"},
			{"Pickup caller prompt"},{"Pager busy prompt"},{"Page failed prompt"}} );
		m_rowTitle.add( new String[][] {{"On premise"},{"Off premise"},{"Long distance"}} );
		// Excepted Area Codes rows have blank titles because that table hides its row header.
		m_rowTitle.add( new String[][] {{""},{""}} );
		m_rowTitle.add( new String[][] {{"Hold ANN"}} );
		
		m_colTitle.add( new String[][] {{"General"}} );
		m_colTitle.add( new String[][] {{"Caller Input Controls"}} );
		m_colTitle.add( new String[][] {{"System Caller Option", "", "", "", "", "", "", ""}, {"Prompt", "", "Digit", "NoAnsr", "Busy", "FBusy", "Block", "Error"}} );
		m_colTitle.add( new String[][] {{"Prompts and Digits","",""},{"Digit", "Prompt", "Description"}} );
		m_colTitle.add( new String[][] {{"Hold Controls"}} );
		m_colTitle.add( new String[][] {{"Hold Prompts","Description"}} );
		m_colTitle.add( new String[][] {{"On Hold Information Message",""},{"1st","2nd"}} );
		m_colTitle.add( new String[][] {{"Overhead Paging Controls"}} );
		m_colTitle.add( new String[][] {{"Overhead Paging Prompts", "Description"}} );
		m_colTitle.add( new String[][] {{"Outcall Authorizations", ""}, {"On/Off", "Station Type"}});
		m_colTitle.add( new String[][] {{"Excepted Area Codes", "", "", "", ""},{"1", "2", "3", "4", "5"}});
		m_colTitle.add( new String[][] {{"Hold ANN"}});
		
		// Table General
		m_model[0] = new AppTableModel((String[][])m_rowTitle.get(0), (String[][])m_colTitle.get(0), "")
		{
			public Object getValueAt(int row, int column) {
				
				return m_tfTB0[row];
			}
			
			// Row 0 is skipped, so position 1 is never rewritten. For other rows the editor text
			// replaces position row + 1 only when it differs, which also marks the dialog changed.
			public void setValueAt(Object value, int row, int column) {
				
				String preValue, curValue;
				
				if(row != 0)
				{
					preValue = (String)data.get(row + 1);
					curValue = m_tfTB0[row].getText();
					
					if(!preValue.equals(curValue))
					{
						m_bIsChanged = true;
						data.set(row + 1, curValue);
					}
				}
			}
			
			public boolean isCellEditable(int row, int column) {
				if(row == 0)	return false;
				else	return true;
			}
		};	m_model[0].setRowWidth(new int[] { 200 });	m_model[0].setColWidth(new int[] { 200 });

		// Table Caller Input Controls
		m_model[1] = new AppTableModel((String[][])m_rowTitle.get(1), (String[][])m_colTitle.get(1), "")
		{
			public Object getValueAt(int row, int column) {
				return m_tfTB1[row];
			}
			
			// Rows 0 to 2 write back to positions 4 to 6, using the same compare-then-set rule.
			public void setValueAt(Object value, int row, int column) {
				
				String preValue = "";				String curValue = "";
				preValue = (String)data.get(row + 4);
				curValue = m_tfTB1[row].getText();
				
				if(!preValue.equals(curValue))
				{
					m_bIsChanged = true;
					data.set(row + 4, curValue);
				}			}
			
			public boolean isCellEditable(int row, int column) {	return true;	}
		};	m_model[1].setRowWidth(new int[] { 200 });	m_model[1].setColWidth(new int[] { 200 });

		// Table System Caller Options
		m_model[2] = new AppTableModel((String[][])m_rowTitle.get(2), (String[][])m_colTitle.get(2), ""){
			// Column 0 is the prompt, 1 its description button, 2 the digit, and 3 to 7 the five
			// option boxes. Other number has no digit and shows the text "n/a".
			public Object getValueAt(int row, int column) {
				
				switch(column)
				{
					case 0: return m_tfTB2_Promp[row];
					case 1: return m_btnTB2[row];
					case 2: if (row == 0) 	return "n/a";
						    else if (row == 1)  return m_cbTB2_Digit[0];
						    else if (row == 2 || row == 3) return m_cbTB2_Digit[1];
						    else return m_cbTB2_Digit[row - 2];
					// Hold 2 (row 3) maps to box 2, the same as Hold, and rows 4 to 7 step back by
					// one, e.g. row 5 uses box 4.
					case 3: if (row < 3) return m_cbTB2_NoAns[row];
						    else return m_cbTB2_NoAns[row - 1];
					case 4: if (row < 3) return m_cbTB2_Busy[row];
						    else return m_cbTB2_Busy[row - 1];
					case 5: if (row < 3) return m_cbTB2_Fbusy[row];
						    else return m_cbTB2_Fbusy[row - 1];
					case 6: if (row < 3) return m_cbTB2_Block[row];
						    else return m_cbTB2_Block[row - 1];
					case 7: if (row < 3) return m_cbTB2_Error[row];
						    else return m_cbTB2_Error[row - 1];
				}
				
				return null;
			}
			
			// Maps row and column to a record position and takes the current value. Prompts give
			// their text, digits their item text, and options their selection position.
			public void setValueAt(Object value, int row, int column) {
				
				String preValue = "";				String curValue = "";				
				int index = 0;
				
				switch( column ) {
				case 0:
					// The prompt positions are the irregular block starts used when loading: 7,
					// 13, 20, 21, 28, 35, 42 and 49.
					if( row == 0 ) 			index = 7;
					else if( row == 1 ) 	index = 13;
					else if( row == 2 ) 	index = 20;
					else if( row == 3 ) 	index = 21;
					else if( row == 4 ) 	index = 28;
					else if( row == 5 ) 	index = 35;
					else if( row == 6 ) 	index = 42;
					else if( row == 7 ) 	index = 49;
					
					curValue = ((AppTextBox)value).getText();
					
					break;
					
				// The description button column has nothing to save. The early return after the
				// switch skips the comparison.
				case 1:
					
					break;
					
				case 2:
					// Rows 0 and 3 get no digit position, which matches isCellEditable keeping
					// those digit cells read-only.
					if( row == 1 ) 			index = 14;
					else if( row == 2 ) 	index = 22;
					else if( row == 4 ) 	index = 29;
					else if( row == 5 ) 	index = 36;
					else if( row == 6 ) 	index = 43;
					else if( row == 7 ) 	index = 50;
					
					curValue = ((AppComboBox)value).getSelectedItem();
					
					break;
				
				case 3:
					// Each option column's positions match getSystemCallerOptionData. For example,
					// No answer for row 1 is 15 = 8 + 7, and for row 2 it is 23 = 15 + 8.
					if( row == 0 ) 			index = 8;
					else if( row == 1 ) 	index = 15;
					else if( row == 2 ) 	index = 23;
					else if( row == 4 ) 	index = 30;
					else if( row == 5 ) 	index = 37;
					else if( row == 6 ) 	index = 44;
					else if( row == 7 ) 	index = 51;
					
					curValue = ((AppComboBox)value).getSelectedIndex() + "";
					
					break;
					
				case 4:
					if( row == 0 ) 			index = 9;
					else if( row == 1 ) 	index = 16;
					else if( row == 2 ) 	index = 24;
					else if( row == 4 ) 	index = 31;
					else if( row == 5 ) 	index = 38;
					else if( row == 6 ) 	index = 45;
					else if( row == 7 ) 	index = 52;
					
					curValue = ((AppComboBox)value).getSelectedIndex() + "";
					
					break;
					
				case 5:
					if( row == 0 ) 			index = 10;
					else if( row == 1 ) 	index = 17;
					else if( row == 2 ) 	index = 25;
					else if( row == 4 ) 	index = 32;
					else if( row == 5 ) 	index = 39;
					else if( row == 6 ) 	index = 46;
					else if( row == 7 ) 	index = 53;
					
					curValue = ((AppComboBox)value).getSelectedIndex() + "";
					
					break;
					
				case 6:
					if( row == 0 ) 			index = 11;
					else if( row == 1 ) 	index = 18;
					else if( row == 2 ) 	index = 26;
					else if( row == 4 ) 	index = 33;
					else if( row == 5 ) 	index = 40;
					else if( row == 6 ) 	index = 47;
					else if( row == 7 ) 	index = 54;
					
					curValue = ((AppComboBox)value).getSelectedIndex() + "";
					
					break;
					
				case 7:
					if( row == 0 ) 			index = 12;
					else if( row == 1 ) 	index = 19;
					else if( row == 2 ) 	index = 27;
					else if( row == 4 ) 	index = 34;
					else if( row == 5 ) 	index = 41;
					else if( row == 6 ) 	index = 48;
					else if( row == 7 ) 	index = 55;
					
					curValue = ((AppComboBox)value).getSelectedIndex() + "";
					
					break;
					
				default:
				}

				// update data
				if( column == 1 ) return;
				preValue = (String)data.get(index);

				if(!preValue.equals(curValue))
				{
					m_bIsChanged = true;
					data.set(index, curValue);
				}
			}
			
			// Only Other number's digit cell and Hold 2's digit and option cells are read-only.
			// Hold 2 shares the Hold row's boxes, and only its own prompt is separate.
			public boolean isCellEditable(int row, int column) 
			{
				switch (row) {
					case 0: if (column == 2) return false;
							else return true;
					case 1:
					case 2:
					case 4: 
					case 5:
					case 6:
					case 7: return true;
					case 3: if (column == 0 || column == 1) return true;
							else return false;
					default: return true;
				}
			}
			
		};	// table system caller options
		// Merges the two row-title cells for single rows. Hold gets a two-row span instead, so its
		// first cell covers Hold 1 and Hold 2.
		m_model[2].setRowHeaderColSpan(0, 0, 2);
		m_model[2].setRowHeaderColSpan(1, 0, 2);
		m_model[2].setRowHeaderRowSpan(2, 0, 2);
		m_model[2].setRowHeaderColSpan(4, 0, 2);
		m_model[2].setRowHeaderColSpan(5, 0, 2);
		m_model[2].setRowHeaderColSpan(6, 0, 2);
		m_model[2].setRowHeaderColSpan(7, 0, 2);
		
		// The top column header spans all eight columns. The second-level span joins Prompt with
		// the description column.
		m_model[2].setColHeaderColSpan(0, 0, 8);
		m_model[2].setColHeaderColSpan(1, 0, 2);
		
		m_model[2].setRowWidth(new int[] { 150, 50 });	m_model[2].setColWidth(new int[] {60, 110, 60, 60, 60, 100, 60, 60});

		// Table Prompt and Digits
		m_model[3] = new AppTableModel((String[][])m_rowTitle.get(3), (String[][])m_colTitle.get(3), "")
		{
			public Object getValueAt(int row, int column)
			{
				switch(column)
				{
					// Only rows 11 to 15 have a digit box, at row minus 11. Earlier rows show an
					// empty string.
					case 0: if(row > 10)	return m_cbTB3[row - 11];
						    else return "";
					case 1: return m_tfTB3[row];
					case 2: return m_btnTB3[row];
					default: return null;
				}
			}
			
			// Column 2 is the description button and is ignored. Prompt-only rows write to 56 +
			// row, e.g. row 6 to 62.
			public void setValueAt(Object value, int row, int colum) 
			{
				if(colum != 2)
				{
					String preValue = "";
					String curValue = "";
					int index = 0;
					
					if(row <= 10)
					{
						index = 56+row;
						preValue = (String)data.get(index);
						curValue = m_tfTB3[row].getText();
					}
					else
					{
						// Digit rows alternate in the record: the digit is at 67 + 2 × (row − 11)
						// and the prompt one past it, e.g. row 13 uses 71 and 72.
						if(colum == 0)
						{
							if(row == 11)
							{
								index = 67;
								preValue = (String)data.get(index);
								curValue = m_cbTB3[0].getSelectedItem();
							}
							else if(row == 12)
							{
								index = 69;
								preValue = (String)data.get(index);
								curValue = m_cbTB3[1].getSelectedItem();
							}
							else if(row == 13)
							{
								index = 71;
								preValue = (String)data.get(index);
								curValue = m_cbTB3[2].getSelectedItem();
							}
							else if(row == 14)
							{
								index = 73;
								preValue = (String)data.get(index);
								curValue = m_cbTB3[3].getSelectedItem();
							}
							else if(row == 15)
							{
								index = 75;
								preValue = (String)data.get(index);
								curValue = m_cbTB3[4].getSelectedItem();
							}
						}
						else
						{
							if(row == 11)
							{
								index = 68;
								preValue = (String)data.get(index);
								curValue = m_tfTB3[11].getText();
							}
							else if(row == 12)
							{
								index = 70;
								preValue = (String)data.get(index);
								curValue = m_tfTB3[12].getText();
							}
							else if(row == 13)
							{
								index = 72;
								preValue = (String)data.get(index);
								curValue = m_tfTB3[13].getText();
							}
							else if(row == 14)
							{
								index = 74;
								preValue = (String)data.get(index);
								curValue = m_tfTB3[14].getText();
							}
							else if(row == 15)
							{
								index = 76;
								preValue = (String)data.get(index);
								curValue = m_tfTB3[15].getText();
							}
						}
					}

					if(!preValue.equals(curValue))
					{
						m_bIsChanged = true;
						data.set(index, curValue);
					}
				}
			}
			
			public boolean isCellEditable(int row, int column){	return true;	}
		};	// table prompt and digits
		m_model[3].setRowHeaderColSpan(0, 0, 2);
		m_model[3].setRowHeaderColSpan(1, 0, 2);
		m_model[3].setRowHeaderColSpan(2, 0, 2);
		m_model[3].setRowHeaderColSpan(3, 0, 2);
		m_model[3].setRowHeaderColSpan(4, 0, 2);
		m_model[3].setRowHeaderColSpan(5, 0, 2);
		m_model[3].setRowHeaderColSpan(6, 0, 2);
		// Busy prompt spans rows 7 and 8, so its second row carries only the "2" label.
		m_model[3].setRowHeaderRowSpan(7, 0, 2);	// busy prompt
		m_model[3].setRowHeaderColSpan(9, 0, 2); 	// blocked prompt
		m_model[3].setRowHeaderColSpan(10, 0, 2); 	// error prompt
		m_model[3].setRowHeaderColSpan(11, 0, 2); 	// accept call
		m_model[3].setRowHeaderColSpan(12, 0, 2); 	// redirect call
		m_model[3].setRowHeaderColSpan(13, 0, 2); 	// reject call
		m_model[3].setRowHeaderColSpan(14, 0, 2); 	// record call
		m_model[3].setRowHeaderColSpan(15, 0, 2); 	// realtime greeting
		
		m_model[3].setColHeaderColSpan(0, 0, 3);
		m_model[3].setRowWidth(new int[] { 180, 50 });	m_model[3].setColWidth(new int[] { 50, 80, 120 });

		// Table Hold
		m_model[4] = new AppTableModel((String[][])m_rowTitle.get(4), (String[][])m_colTitle.get(4), "")
		{
			public Object getValueAt(int row, int column)
			{
				return m_tfTB4[row];
			}
			
			public void setValueAt(Object value, int row, int colum) 
			{
				String preValue = "";
				String curValue = "";
				
				// Rows 0 to 3 compare against and write to positions 77 to 80.
				preValue = (String)data.get(row + 77);
				curValue = m_tfTB4[row].getText();
				

				if(!preValue.equals(curValue))
				{
					m_bIsChanged = true;
					data.set(row + 77, curValue);
				}
			}
			
			public boolean isCellEditable(int row, int column){	return true;	}
		};	m_model[4].setRowWidth(new int[] { 250 });	m_model[4].setColWidth(new int[] { 250 });

		// Table Hold Prompts
		m_model[5] = new AppTableModel((String[][])m_rowTitle.get(5), (String[][])m_colTitle.get(5), "")
		{
			public Object getValueAt(int row, int column)
			{
				switch(column)
				{
					case 0: return m_tfTB5[row];
					case 1: return m_btnTB5[row];
					default: return null;
				}
			}
			
			public void setValueAt(Object value, int row, int colum) 
			{
				// Only column 0, the prompt, is saved, at 81 + row. Column 1 is the description
				// button.
				if(colum == 0)
				{
					String preValue = "";
					String curValue = "";
					
					preValue = (String)data.get(row + 81);
					curValue = m_tfTB5[row].getText();
					
					if(!preValue.equals(curValue))
					{
						m_bIsChanged = true;
						data.set(row + 81, curValue);
					}
				}
			}
			
			public boolean isCellEditable(int row, int column){	return true;	}
		};	m_model[5].setRowWidth(new int[] { 250 });	m_model[5].setColWidth(new int[] { 250, 120 });

		// Table On Hold Information Message
		m_model[6] = new  AppTableModel((String[][])m_rowTitle.get(6), (String[][])m_colTitle.get(6), "")
		{
			// Cells are laid out row by row: row 0 shows boxes 0 and 1, and row 1 shows boxes 2
			// and 3.
			public Object getValueAt(int row, int column)
			{
				switch(column)
				{
					case 0:
						if(row == 0)		 return m_cbTB6[0];
						else	return m_cbTB6[2];
					case 1:
						if(row == 0)		return m_cbTB6[1];
						else	return m_cbTB6[3];
					default: return null;
				}
			}
			
			public void setValueAt(Object value, int row, int colum) 
			{
				String preValue = (String)data.get(row + 81);
				String curValue = m_tfTB5[row].getText();
				int index = 0;
				
				// Each cell's position is 84 + 2 × row + column, e.g. row 1, column 0 gives 86.
				// The value saved is the box's selection position as text.
				switch(row)
				{
					case 0:
						if(colum == 0)
						{
							index = 84;
							preValue = (String)data.get(index);
							curValue = m_cbTB6[0].getSelectedIndex()+"";
						}
						else
						{
							index = 85;
							preValue = (String)data.get(index);
							curValue = m_cbTB6[1].getSelectedIndex()+"";
						}
						break;
						
					case 1:
						if(colum == 0)
						{
							index = 86;
							preValue = (String)data.get(index);
							curValue = m_cbTB6[2].getSelectedIndex()+"";
						}
						else
						{
							index = 87;
							preValue = (String)data.get(index);
							curValue = m_cbTB6[3].getSelectedIndex()+"";
						}
						
						break;
				}	

				if(!preValue.equals(curValue))
				{
					m_bIsChanged = true;
					data.set(index, curValue);
				}
			}
			
			public boolean isCellEditable(int row, int column){	return true;	}
		};
		m_model[6].setColHeaderColSpan(0, 0, 2);
		m_model[6].setRowWidth(new int[] { 250 });	m_model[6].setColWidth(new int[] { 125, 125 });
		
		// Table Overhead Paging Controls
		m_model[7] = new AppTableModel((String[][])m_rowTitle.get(7), (String[][])m_colTitle.get(7), "")
		{
			public Object getValueAt(int row, int column)
			{
				// Row 0 is the combo box. Rows 1 to 5 use text box row − 1.
				if(row == 0)	return m_cbTB7;
				return m_tfTB7[row - 1];
			}
			
			public void setValueAt(Object value, int row, int colum) 
			{
				// Positions run from 93 to 98 by row. Text is trimmed before comparing, so leading
				// or trailing spaces alone never mark a change.
				String preValue = (String)data.get(row + 93);
				String curValue = "";
				if(row == 0)
				{
					curValue = m_cbTB7.getSelectedIndex()+"";
				}
				else
				{
					curValue = m_tfTB7[row - 1].getText().trim();
				}
				
				if(!preValue.equals(curValue))
				{
					m_bIsChanged = true;
					data.set(row + 93, curValue);
				}
			}
			
			public boolean isCellEditable(int row, int column){	return true;	}
		};	m_model[7].setRowWidth(new int[] { 250 }); 	m_model[7].setColWidth(new int[] { 250 });	

		// Table Overhead Paging Prompts
		m_model[8] = new AppTableModel((String[][])m_rowTitle.get(8), (String[][])m_colTitle.get(8), "")
		{
			public Object getValueAt(int row, int column)
			{
				switch(column)
				{
					case 0: return m_tfTB8[row];
					case 1: return m_btnTB8[row];
					default: return null;
				}
			}
			
			public void setValueAt(Object value, int row, int colum) 
			{
				// The prompt column writes to 99 + row. The description column is not saved.
				if(colum == 0)
				{
					String preValue = (String)data.get(row + 99);
					String curValue = m_tfTB8[row].getText();
					
					if(!preValue.equals(curValue))
					{
						m_bIsChanged = true;
						data.set(row + 99, curValue);
					}
				}
			}
			
			public boolean isCellEditable(int row, int column){	return true;	}
		};	// table overhead paging prompts
		m_model[8].setRowWidth(new int[] { 250 });	m_model[8].setColWidth(new int[] { 250, 120 });

		// Table Outcall Authorizations
		m_model[9] = new AppTableModel((String[][])m_rowTitle.get(9), (String[][])m_colTitle.get(9), "")
		{
			public Object getValueAt(int row, int column)
			{
				switch(column)
				{
					case 0: return m_cbTB9[row];
					case 1: return m_tfTB9[row];
					default: return null;
				}
			}
			
			public void setValueAt(Object value, int row, int colum) 
			{
				// Only the on/off column is saved here, at 105 + 3 × row, e.g. row 2 writes 111.
				// The Station Type column is read-only and changes only through the block picker.
				if(colum == 0)
				{
					int idx = row * 3;
					String preValue = (String)data.get(idx + 105);
					String curValue = m_cbTB9[row].getSelectedIndex()+"";
					
					if(!preValue.equals(curValue))
					{
						m_bIsChanged = true;
						data.set(idx + 105, curValue);
					}
				}
			}
			
			public boolean isCellEditable(int row, int column){	if(column == 1) return false; return true;	}
		};
		m_model[9].setColHeaderColSpan(0, 0, 2);
		
		m_model[9].setRowWidth(new int[] { 200 });
		m_model[9].setColWidth(new int[] { 150, 150 });

		// Table Excepted Area Codes
		m_model[10] = new AppTableModel((String[][])m_rowTitle.get(10), (String[][])m_colTitle.get(10), "")
		{
			// Row 0 shows codes 0 to 4 and row 1 shows codes 5 to 9.
			public Object getValueAt(int row, int column)
			{
				switch(row)
				{
					case 0: return m_tfTB10[column];
					case 1: return m_tfTB10[column + 5];
					default: return null;
				}
			}
			
			public void setValueAt(Object value, int row, int column) 
			{
				// The position is 114 + 5 × row + column, e.g. row 1, column 2 gives 121, matching
				// text box 7.
				int idx = row * 5;
				String preValue = (String)data.get(column + idx + 114);
				String curValue = m_tfTB10[idx + column].getText();
				
				if(!preValue.equals(curValue))
				{	
					m_bIsChanged = true;
					data.set(column + idx + 114, curValue);
				}
			}
			
			public boolean isCellEditable(int row, int column){	return true;	}
		};	// table excepted area codes
		m_model[10].setRowHeaderHidden();
		m_model[10].setColHeaderColSpan(0, 0, 5);
		
		m_model[10].setRowWidth(new int[] { 200 });
		m_model[10].setColWidth(new int[] { 100, 100, 100,100,100});


		// Table Hold ANN
		m_model[11] = new AppTableModel((String[][])m_rowTitle.get(11), (String[][])m_colTitle.get(11), "")	
		{
			// A single read-only cell. Its text changes only through the double-click picker in
			// TableListener.
			public Object getValueAt(int row, int column) {
				return  m_tfTB11 ;
			}

			public boolean isCellEditable(int row, int column) {
						return false;
			}
		};
		m_model[11].setRowWidth(new int[] { 200 });		m_model[11].setColWidth(new int[] {200 });
		
		// Initialize table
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
		m_table[10] = new AppTable(m_model[10]);
		m_table[11] = new AppTable(m_model[11]);
		
		// Add table
		m_lmContent[0].addComponent(m_table[0], 5, 5, 782, 87);
		m_lmContent[0].addComponent(m_table[1], 5, 102, 782, 87);
		m_lmContent[0].addComponent(m_table[2], 5, 199, 782, 215);
		
		m_lmContent[1].addComponent(m_table[3], 5, 5, 782, 391);
		m_lmContent[2].addComponent(m_table[4], 5, 5, 782, 109);
		m_lmContent[2].addComponent(m_table[5], 5, 124, 782, 87);
		m_lmContent[2].addComponent(m_table[6], 5, 221, 782, 83);
		// Hold ANN table is shown only on these systems
		if (AppRunInfo.getSystem() == 4 
				|| AppRunInfo.getSystem() == 52
				|| AppRunInfo.getSystem() == 2
				|| AppRunInfo.getSystem() == 50) {
			m_lmContent[2].addComponent(m_table[11], 5, 314, 782, 43);
		}
		m_lmContent[3].addComponent(m_table[7], 5, 5, 782, 153);				// Table Overhead Paging Controls
		m_lmContent[3].addComponent(m_table[8], 5, 168, 782, 153);				// Table Overhead Paging Prompts
		m_lmContent[4].addComponent(m_table[9], 5, 5, 782, 105);
		m_lmContent[4].addComponent(m_table[10], 5, 120, 782, 83);
		
        // The call-director tables come from the helper built in setReqDataInfo and filled in
        // createComponents. Table 1 is a short strip placed above table 2.
        m_extTable.createTable();
        m_lmContent[5].addComponent(m_extTable.getTable(1), 5, 5, 782,25);
        m_lmContent[5].addComponent(m_extTable.getTable(2), 5, 30, 782,470);
        
		//		 Add Tab
		m_tabPanel.setAddTab(m_contentPane[0], AppLang.getText("General"));
		// Tab order follows the m_contentPane indexes used for the layouts above, and the tab
		// texts come from AppLang.
		m_tabPanel.setAddTab(m_contentPane[1], AppLang.getText("Prompts"));
		m_tabPanel.setAddTab(m_contentPane[2], AppLang.getText("Hold Controls"));
		m_tabPanel.setAddTab(m_contentPane[3], AppLang.getText("OverHead Page"));
		m_tabPanel.setAddTab(m_contentPane[4], AppLang.getText("OutCall"));
		m_tabPanel.setAddTab(m_contentPane[5], AppLang.getText("Call Director"));
	}
	
	// set Title Name
	public void setTitleName()
	{
		// Reads the label box, so createComponents must have run first. The label is trimmed
		// before it goes into the title.
		setTitle(AppLang.getText("EClass Block") + " (" + m_tfTB0[1].getText().trim() + ")");
	}
	
	/**
	 * Reads one option column across all seven option rows. From index it steps seven slots per
	 * row, except eight after Hold, which has the extra prompt at 21. Starting at 8 it reads 8,
	 * 15, 23, 30, 37, 44 and 51.
	 */
	private int[] getSystemCallerOptionData(ArrayList alData, int index) {
		int[] data = new int[7];
		int pos = index;
		
		data[0] = Integer.parseInt((String)alData.get(pos));	pos += 7;
		// The step of eight skips the Hold 2 prompt slot that sits between Hold's prompt and its
		// digit.
		data[1] = Integer.parseInt((String)alData.get(pos));	pos += 8;
		data[2] = Integer.parseInt((String)alData.get(pos));	pos += 7;
		data[3] = Integer.parseInt((String)alData.get(pos));	pos += 7;
		data[4] = Integer.parseInt((String)alData.get(pos));	pos += 7;
		data[5] = Integer.parseInt((String)alData.get(pos));	pos += 7;
		data[6] = Integer.parseInt((String)alData.get(pos));

		return data;
	}
	
	public void setToolButtonAction(ActionEvent ae) {
		
	}
	
    /**
     * Passes the serial to the call-director helper's setInfo.
     */
    public void saveCallDirector(String curSerial)
    {
        m_extTable.setInfo(curSerial);
    }
    
    /**
     * Refreshes the helper's table and its listeners, then attaches m_listener to the Outcall and
     * Hold ANN tables. Removing before adding keeps repeated calls from stacking duplicate
     * handlers.
     */
    public void setMouseListener()
    {
        m_extTable.refreshTable();
        m_extTable.setMouseListener();
        
        // The listener is attached to the Hold ANN table even on systems where that table is not
        // placed in the layout.
        m_table[9].getTable().removeMouseListener(m_listener);
        m_table[9].getTable().addMouseListener(m_listener);
        
        m_table[11].getTable().removeMouseListener(m_listener);
        m_table[11].getTable().addMouseListener(m_listener);
    }

    private class TableListener extends MouseAdapter
    {
        public void mouseClicked(MouseEvent e)
        {
            // Only double clicks act. Single clicks fall through to the tables' normal editing.
            if(e.getClickCount() >= 2)
            {
                if(e.getSource().equals(m_table[11].getTable())){
                // The picker is opened with argument 7 here and with 3 for Outcall.
                AppPopUpBlockList popBlock = new AppPopUpBlockList(m_this, 7);
                
	               // An empty label means no block was picked, so the record and m_bIsChanged stay
	               // as they were. The picker is disposed in both cases.
	               if(!popBlock.getLabelName().equals(""))
	               {
	            	   // Serial, group and label go to positions 89, 90 and 91. These are the
	            	   // positions createComponents reads back for the Hold ANN box.
	            	   data.set(89, popBlock.getSerialNumber());
	            	   data.set(90, popBlock.getGroupNumber());
	                   data.set(91, popBlock.getLabelName());
	                   
	                   m_tfTB11.setText(popBlock.getLabelName());
	                   
	                   m_bIsChanged = true;
	               }
	               
	               popBlock.m_thisObject.dispose();
                }
                
                else if(e.getSource().equals(m_table[9].getTable())){
	                // Only the Station Type column opens the picker. The on/off column is edited
	                // through its combo box.
	                if(m_table[9].getTable().getSelectedColumn()==1)
	                {
		                AppPopUpBlockList popBlock = new AppPopUpBlockList(m_this, 3);
		                
		                if(!popBlock.getLabelName().equals(""))
		                {
		                	// Selected row r writes the serial to 106 + 3r and the label to 107 +
		                	// 3r, e.g. row 1 uses 109 and 110, next to its on/off slot.
		                	if(m_table[9].getTable().getSelectedRow() == 0){
		                		data.set(106, popBlock.getSerialNumber());
		                		data.set(107, popBlock.getLabelName());
		                		m_tfTB9[0].setText(popBlock.getLabelName());
		                		m_bIsChanged = true;
		                	}else if(m_table[9].getTable().getSelectedRow() == 1){
		                		data.set(109, popBlock.getSerialNumber());
		                		data.set(110, popBlock.getLabelName());
			                    m_tfTB9[1].setText(popBlock.getLabelName());		                   
			                    m_bIsChanged = true;
		                	}else if(m_table[9].getTable().getSelectedRow() == 2){
		                		data.set(112, popBlock.getSerialNumber());
		                		data.set(113, popBlock.getLabelName());
			                    m_tfTB9[2].setText(popBlock.getLabelName());		                   
			                    m_bIsChanged = true;
		                	}	                    	                   
		                }
	                    popBlock.m_thisObject.dispose();
                	}
                }
            }
    	}
    }
    
}

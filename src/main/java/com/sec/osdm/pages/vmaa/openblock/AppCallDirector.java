/*
 * Lets a user view and edit, per event row, what a call routing setup does, and send the edited
 * rows back through AppComm. getModeData loads the list of operating modes and setSerialNum stores
 * the request bytes, and getCallData then loads one record per event row. createComponent turns
 * those records into row-indexed widget arrays, and createTable wraps them in a one-cell mode
 * table and a five-column event table. Double-clicks on the target column open a picker dialog;
 * the clear buttons and the mode combo go through actionPerformed. setInfo uploads a 41-byte
 * record for every row flagged as changed, so the load steps must run, in that order, before
 * createComponent, createTable and setInfo.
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
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;

public class AppCallDirector implements ActionListener{
	
	/**
	 * Type choices for event rows on systems other than codes 4, 52, 2 and 50; the leading blank
	 * entry means no type, and m_hmCallType2 maps " " to "".
	 */
	public static String []	BLOCK_TYPE1 = {" ", "BYE", "DAL", "DIR", "ECL", "EXT", "LST", "MBX", "MCL", 
										   "MNU", "NMX", "QRY", "SPK"
										  };

	/**
	 * Same list plus AXL and DTL, used by createComponent when AppRunInfo.getSystem() is 4, 52, 2
	 * or 50.
	 */
	public static String []	BLOCK_TYPE1_SVMi20i = {" ", "AXL", "BYE", "DAL", "DIR", "DTL", "ECL", "EXT", "LST", "MBX", "MCL", 
												   "MNU", "NMX", "QRY", "SPK"
												  };
	public static String []	BLOCK_TYPE2 = {" ", "BYE", "DAL", "DIR", "EXT", "LST", "MBX", 
			   									"MNU", "NMX", "QRY", "SPK"
			   						  };
    /**
     * Type choices for the AUTO-FWD row only.
     */
    public static String []	BLOCK_AUTO_FWD_TYPE = {" ", "LST", "MBX", "NMX" };
    public static String []	BLOCK_FAX_TYPE = {" ", "BYE", "DAL", "EXT", "LST", "MBX" };

	private AppTable		m_table1	= null;
	private AppTableModel	m_model1	= null;
	private AppTable		m_table2	= null;
	private AppTableModel	m_model2	= null;
	
	// 각 row의 데이터 복사본
	private AppTextBox	[] m_tfGroup		= null;
	/**
	 * All these arrays have one slot per row of m_blockRecv and share its index; createComponent
	 * replaces them on each load, and the table model reads them through getValueAt.
	 */
	private AppComboBox	[] m_cbAct			= null;
	private AppComboBox	[] m_cbType			= null;
	private AppTextBox	[] m_tfTarget		= null;
	private JButton		[] m_btnClear		= null;

	/**
	 * Its selected index goes into byte 4 of m_serNum on a mode change, and into byte 4 of every
	 * uploaded record.
	 */
	private JComboBox	m_cbMode			= null;

	/**
	 * One localized event label per row, taken from m_hmEvent1; it serves as the row header and is
	 * compared against m_hmEvent1 values to find special rows.
	 */
	private String		[][] m_rowNames		= null;
	/**
	 * Two header rows; the first is spanned across all five columns in createTable.
	 */
	private String		[][] m_colNames		= null;
	
	/**
	 * A value of 1 marks a row edited since the last load; setInfo uploads only those rows, and
	 * createComponent resets every slot to 0.
	 */
	private int			[] m_iChangeData		= null;
	/**
	 * Request bytes for getCallData, with the mode index at byte 4; setSerialNum stores the
	 * caller's array itself, so actionPerformed writes into that array.
	 */
	private byte		[] m_serNum			= null;
	private String		m_msgId				= "";
    /**
     * Per-row label and serial of the block picked in AppOpenBlockDlg; setInfo writes the serial
     * at offset 22.
     */
    private AppHiddenData [] m_hddData       = null;
	
	/**
	 * Parent for the picker dialogs; its m_bIsChanged flag is set on every edit.
	 */
	private AppBlockListDetailDlg	m_supDlg = null;
	
	// 객체 및 버튼 리스너
	private TableListener	m_listener	= new TableListener();
	
	// 테스블 및 버튼 정보를 가져오는 변수
	public	AppRequestInfo	m_modBlockInfo	= null;	// Operating Mode Information
	private	AppRequestInfo	m_callDirInfo	= null;	// User Call Director Information
	private AppRequestInfo	m_uploadInfo	= null;	// Upload 용 변수
	
	// 테이블에서 받은 데이터를 저장
	private ArrayList		m_modRecv		= null;
	/**
	 * Its size sets the number of event rows and of slots in every per-row array.
	 */
	private ArrayList		m_blockRecv		= null;
	
	/**
	 * Target names recorded while mode 0 is loaded; other modes compare their targets against it
	 * by row index.
	 */
	private ArrayList m_defTargetName = null;
	
	/**
	 * One-item type combos that getValueAt shows in place of m_cbType for fixed rows of some
	 * message ids; the double-click handler also swaps them into m_cbType.
	 */
	private	AppComboBox	m_cbEx2	= new AppComboBox(new String[] { "EXT" } );
	private	AppComboBox	m_cbEx3	= new AppComboBox(new String[] { "ANN" } );
	private	AppComboBox	m_cbEx4	= new AppComboBox(new String[] { "AXL" } );
	private	AppComboBox	m_cbEx5	= new AppComboBox(new String[] { "DTL" } );
	private	AppComboBox	m_cbEx6	= new AppComboBox(new String[] { "FAX" } );

    /**
     * m_hmCallType1 maps a received numeric type code to its localized label, and m_hmCallType2
     * maps that label back, e.g. code "7" shows the EXT label and turns back into 7 for
     * AppOpenBlockDlg.
     */
    public static HashMap<String, String>	m_hmCallType1	= new HashMap<>();
    public static HashMap<String, String>	m_hmCallType2	= new HashMap<>();
    
	static {
		m_hmCallType1.put("0",      AppLang.getText("ANN"));
		m_hmCallType2.put(AppLang.getText("ANN"), "0");
		
		m_hmCallType1.put("1",      AppLang.getText("AXL"));
		m_hmCallType2.put(AppLang.getText("AXL"), "1");
		
		m_hmCallType1.put("2",      AppLang.getText("BYE"));
		m_hmCallType2.put(AppLang.getText("BYE"), "2");
		
		m_hmCallType1.put("3",      AppLang.getText("DAL"));
		m_hmCallType2.put(AppLang.getText("DAL"), "3");
		
		m_hmCallType1.put("4",      AppLang.getText("DIR"));
		m_hmCallType2.put(AppLang.getText("DIR"), "4");
				
		m_hmCallType1.put("5",      AppLang.getText("DTL"));
		m_hmCallType2.put(AppLang.getText("DTL"), "5");
				
		m_hmCallType1.put("6",		AppLang.getText("ECL"));
		m_hmCallType2.put(AppLang.getText("ECL"), "6");
		
		m_hmCallType1.put("7",		AppLang.getText("EXT"));
		m_hmCallType2.put(AppLang.getText("EXT"), "7");
				
		m_hmCallType1.put("8",		AppLang.getText("FAX"));
		m_hmCallType2.put(AppLang.getText("FAX"), "8");
		
		m_hmCallType1.put("9",		AppLang.getText("LST"));
		m_hmCallType2.put(AppLang.getText("LST"), "9");
				
		m_hmCallType1.put("10",      AppLang.getText("MBX"));
		m_hmCallType2.put(AppLang.getText("MBX"), "10");
		
		m_hmCallType1.put("11",      AppLang.getText("MCL"));
		m_hmCallType2.put(AppLang.getText("MCL"), "11");
		
		m_hmCallType1.put("12",      AppLang.getText("MNU"));
		m_hmCallType2.put(AppLang.getText("MNU"), "12");
				
		m_hmCallType1.put("13",      AppLang.getText("MOD"));
		m_hmCallType2.put(AppLang.getText("MOD"), "13");
		
		m_hmCallType1.put("14",      AppLang.getText("NMX"));
		m_hmCallType2.put(AppLang.getText("NMX"), "14");
				
		m_hmCallType1.put("15",		AppLang.getText("PRT"));
		m_hmCallType2.put(AppLang.getText("PRT"), "15");
		
		m_hmCallType1.put("16",		AppLang.getText("QRY"));
		m_hmCallType2.put(AppLang.getText("QRY"), "16");
		
		m_hmCallType1.put("17",		AppLang.getText("SPK"));
		m_hmCallType2.put(AppLang.getText("SPK"), "17");
		
		m_hmCallType1.put("18",		AppLang.getText("STA"));
		m_hmCallType2.put(AppLang.getText("STA"), "18");
				
		m_hmCallType1.put("",		" ");
		m_hmCallType2.put(" ",		"");
	}
	
	/**
	 * m_hmEvent1 maps a raw event key to the localized label shown in row headers and event
	 * targets; m_hmEvent2 reverses it so setInfo can send the raw key.
	 */
	public static	HashMap<String, String>	m_hmEvent1	= new HashMap<>();
	public static	HashMap<String, String>	m_hmEvent2	= new HashMap<>();
	
	static {
		m_hmEvent1.put("NEXT", 			AppLang.getText("NEXT"));
		m_hmEvent2.put(AppLang.getText("NEXT"), "NEXT");

		m_hmEvent1.put("NO-DATA", 		AppLang.getText("NO-DATA"));	
		m_hmEvent2.put(AppLang.getText("NO-DATA"), "NO-DATA");

		m_hmEvent1.put("ESCAPE", 		AppLang.getText("ESCAPE"));
		m_hmEvent2.put(AppLang.getText("ESCAPE"), "ESCAPE");

		m_hmEvent1.put("NO-ENTRY", 		AppLang.getText("NO-ENTRY"));
		m_hmEvent2.put(AppLang.getText("NO-ENTRY"), "NO-ENTRY");

		m_hmEvent1.put("USER-EXIT", 	AppLang.getText("USER-EXIT"));
		m_hmEvent2.put(AppLang.getText("USER-EXIT"), "USER-EXIT");

		m_hmEvent1.put("ANSWER", 		AppLang.getText("ANSWER"));
		m_hmEvent2.put(AppLang.getText("ANSWER"), "ANSWER");

		m_hmEvent1.put("NO-ANSR", 		AppLang.getText("NO-ANSR"));
		m_hmEvent2.put(AppLang.getText("NO-ANSR"), "NO-ANSR");

		m_hmEvent1.put("BUSY", 			AppLang.getText("BUSY"));
		m_hmEvent2.put(AppLang.getText("BUSY"), "BUSY");

		m_hmEvent1.put("FBUSY", 		AppLang.getText("FBUSY"));
		m_hmEvent2.put(AppLang.getText("FBUSY"), "FBUSY");

		m_hmEvent1.put("ERROR", 		AppLang.getText("ERROR"));
		m_hmEvent2.put(AppLang.getText("ERROR"), "ERROR");

		m_hmEvent1.put("INVALID", 		AppLang.getText("INVALID"));
		m_hmEvent2.put(AppLang.getText("INVALID"), "INVALID");

		m_hmEvent1.put("AUDIOLIB", 		AppLang.getText("AUDIOLIB"));
		m_hmEvent2.put(AppLang.getText("AUDIOLIB"), "AUDIOLIB");

		m_hmEvent1.put("DOCLIB", 		AppLang.getText("DOCLIB"));
		m_hmEvent2.put(AppLang.getText("DOCLIB"), "DOCLIB");

		m_hmEvent1.put("MORE", 			AppLang.getText("MORE"));
		m_hmEvent2.put(AppLang.getText("MORE"), "MORE");

		m_hmEvent1.put("OPERATOR", 		AppLang.getText("OPERATOR"));
		m_hmEvent2.put(AppLang.getText("OPERATOR"), "OPERATOR");

		m_hmEvent1.put("MESSAGE", 		AppLang.getText("MESSAGE"));
		m_hmEvent2.put(AppLang.getText("MESSAGE"), "MESSAGE");

		m_hmEvent1.put("OPTIONS", 		AppLang.getText("OPTIONS"));
		m_hmEvent2.put(AppLang.getText("OPTIONS"), "OPTIONS");

		m_hmEvent1.put("QUE-FULL", 		AppLang.getText("QUE-FULL"));
		m_hmEvent2.put(AppLang.getText("QUE-FULL"), "QUE-FULL");

		m_hmEvent1.put("DIRECTORY", 	AppLang.getText("DIRECTORY"));
		m_hmEvent2.put(AppLang.getText("DIRECTORY"), "DIRECTORY");

		m_hmEvent1.put("BLOCKED", 		AppLang.getText("BLOCKED"));
		m_hmEvent2.put(AppLang.getText("BLOCKED"), "BLOCKED");

		m_hmEvent1.put("REMOTE-FWD", 	AppLang.getText("REMOTE-FWD"));
		m_hmEvent2.put(AppLang.getText("REMOTE-FWD"), "REMOTE-FWD");

		m_hmEvent1.put("MSG-LEFT", 		AppLang.getText("MSG-LEFT"));
		m_hmEvent2.put(AppLang.getText("MSG-LEFT"), "MSG-LEFT");

		m_hmEvent1.put("NOMSG-LEFT", 	AppLang.getText("NOMSG-LEFT"));
		m_hmEvent2.put(AppLang.getText("NOMSG-LEFT"), "NOMSG-LEFT");

		m_hmEvent1.put("GREET-DTMF", 	AppLang.getText("GREET-DTMF"));
		m_hmEvent2.put(AppLang.getText("GREET-DTMF"), "GREET-DTMF");

		m_hmEvent1.put("AUTO-FWD", 		AppLang.getText("AUTO-FWD"));
		m_hmEvent2.put(AppLang.getText("AUTO-FWD"), "AUTO-FWD");

		m_hmEvent1.put("DISK-FULL", 	AppLang.getText("DISK-FULL"));
		m_hmEvent2.put(AppLang.getText("DISK-FULL"), "DISK-FULL");
	}
	
	/**
	 * msgId is both the request id for download and upload and the key for the per-id row rules
	 * below; "1044" changes only the title of the first header row.
	 */
	public AppCallDirector(String msgId, AppBlockListDetailDlg dialog) {
		m_msgId = msgId;
		
		m_supDlg 	= dialog;
		
		if ( msgId.equals("1044") ) {
			m_colNames = new String [][]{
					{"Caller Script", "", "", "", ""},
					{"Action", "Type", "Gp", "Target Name", "Clear"}
			};
		} else {
			m_colNames = new String [][]{
					{"Call Director", "", "", "", ""},
					{"Action", "Type", "Gp", "Target Name", "Clear"}
			};
		}
	}
	
	/**
	 * Downloads the mode list under the fixed id "1034" with a one-byte zero request; it returns
	 * false only when an exception is thrown, and then m_modRecv keeps its old value.
	 */
	public boolean getModeData() {
		try {
			m_modBlockInfo = new AppRequestInfo("1034"); 
			m_modBlockInfo.setDownMsgType((byte)0xd0);
			m_modBlockInfo.setReqData(new byte[1]);
			m_modBlockInfo.setResult(AppComm.getInstance().requestDownload(m_modBlockInfo.getPageInfo()));
			
			m_modRecv = m_modBlockInfo.getRecvData();
			
			return true;
		}
		catch ( Exception e ) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Downloads the event rows for m_msgId using m_serNum as request data, so setSerialNum must be
	 * called first; byte 4 of that array picks the mode.
	 */
	public boolean getCallData() {
		try {
			m_callDirInfo = new AppRequestInfo(m_msgId);
			m_callDirInfo.setDownMsgType((byte)0xd2);
			m_callDirInfo.setReqData(m_serNum);
			m_callDirInfo.setResult(AppComm.getInstance().requestDownload(m_callDirInfo.getPageInfo()));
			
			m_blockRecv = m_callDirInfo.getRecvData();
			
			return true;
		}
		catch ( Exception e ) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Each changed row becomes a 41-byte record: bytes 0-3 the serial, 4 the mode index, 5-21 the
	 * row header, 22-25 the block serial, 26-27 the action and 28-40 the event key. The first
	 * failed upload returns false, and rows already sent stay sent.
	 */
	public boolean setInfo(String serial) {
		for(int i = 0; i < m_blockRecv.size(); i++) {
			// m_iChangeData must already be sized by createComponent for this index to be valid.
			if(m_iChangeData[i] == 1) {
				byte[] temByte = new byte[41];
				// The serial text is trimmed and parsed; non-numeric text throws
				// NumberFormatException, which this method does not catch.
				AppFunctions.int2byte(temByte, 0, Integer.parseInt(serial.trim()));
				temByte[4] = (byte)m_cbMode.getSelectedIndex();
				AppFunctions.str2byte(temByte, 5, 17, ((String)m_model2.getRowHdrName(i, 0)).trim());
				
				// For action 2 the block serial is written only if a block was picked; otherwise
				// bytes 22-25 stay zero from the new array. Other actions write 0 there
				// explicitly.
				if(m_cbAct[i].getSelectedIndex() == 2) {
					if (!m_hddData[i].getSerialNumber().equals("")) {
						AppFunctions.int2byte(temByte, 22, Integer.parseInt(m_hddData[i].getSerialNumber()));
					}
				}
				else {
					AppFunctions.int2byte(temByte, 22, Integer.parseInt("0"));
				}
				
				// The action sent is lowered to 0 when action 2 has no usable target: a blank
				// type, or a GREET-DTMF or DIRECTORY row with an empty target, e.g. action 2 with
				// type " " sends 0.
				int selectedIndex = m_cbAct[i].getSelectedIndex();
				if(selectedIndex == 2) {
					if(m_cbType[i].getSelectedItem().trim().equals("")) {
						selectedIndex = 0;
					}
					
					if((m_rowNames[i][0].equals(m_hmEvent1.get("GREET-DTMF")) || m_rowNames[i][0].equals(m_hmEvent1.get("DIRECTORY"))) && m_tfTarget[i].getText().equals("")) {
						selectedIndex = 0;	
					}
					
				}
				
				// Formatting and parsing back gives the same number as a plain cast to short.
				String temp = String.format("%s", selectedIndex); 
				AppFunctions.short2byte(temByte, 26, Short.parseShort(temp));
				
				// For the event action the target holds a localized label, so m_hmEvent2 turns it
				// back into the raw key; every other action sends an empty string.
				if(m_cbAct[i].getSelectedIndex() == 1)
					AppFunctions.str2byte(temByte, 28, 13, m_hmEvent2.get(((AppTextBox)m_tfTarget[i]).getText().trim()));
				else
					AppFunctions.str2byte(temByte, 28, 13, "");
				
				try {
					m_uploadInfo = new AppRequestInfo(m_msgId);
					m_uploadInfo.setDownMsgType((byte)0xf3);
					m_uploadInfo.setRecordSize(41);
					m_uploadInfo.setReqData(temByte);
					m_uploadInfo.setResult(AppComm.getInstance().requestDownload(m_uploadInfo.getPageInfo()));
				}
				catch ( Exception e ) {
					e.printStackTrace();
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Needs m_modRecv and m_blockRecv to be loaded; it rebuilds every per-row widget from the
	 * received records, dropping any unsent edits.
	 */
	public void createComponent() {
		// 수신된 데이터를 처리하여 table component를 생성한다.
		
		String [] optMode = new String [m_modRecv.size() + 1];
		String [] m_modeBlockList = AppBlockListDetailDlg.getRecevData(m_modRecv, 2);
		String tmpGroup = "";
		optMode[0] = "00  -   " + AppLang.getText("Default");
		
		for (int i = 0; i < m_modRecv.size(); i++) {
			tmpGroup = String.format("%02d", i + 1);
			optMode[i + 1] = tmpGroup + "  -   " + m_modeBlockList[i];
		}
		
		m_cbMode = new  JComboBox(optMode);
		// A non-null m_table2 means this is a reload after a mode change, so the combo is set to
		// the mode just requested; on the first build it stays at Default.
		if(m_table2 != null) {
			m_cbMode.setSelectedIndex((int)m_serNum[4]);
		}
		// The listener is added after the selection is set, so that selection does not fire
		// another reload.
		m_cbMode.addActionListener(this);
		m_cbMode.setActionCommand("opt_mode");
		
		m_hddData = new AppHiddenData [m_blockRecv.size()];
		
		m_iChangeData = new int[m_blockRecv.size()];
		
		m_rowNames = new String [m_blockRecv.size()] [1];
		m_cbAct = new AppComboBox [m_blockRecv.size()];
		m_tfGroup = new AppTextBox [m_blockRecv.size()];
		m_tfTarget = new AppTextBox [m_blockRecv.size()];
		m_cbType = new AppComboBox [m_blockRecv.size()];
		m_btnClear = new JButton [m_blockRecv.size()];
		
		String [] rowName 	= AppBlockListDetailDlg.getRecevData(m_blockRecv, 1);
		String [] Action 	= AppBlockListDetailDlg.getRecevData(m_blockRecv, 2);
		String [] targetName = AppBlockListDetailDlg.getRecevData(m_blockRecv, 5);
		String [] groupNum 	= AppBlockListDetailDlg.getRecevData(m_blockRecv, 4);
		String [] type 		= AppBlockListDetailDlg.getRecevData(m_blockRecv, 3);
		
		// The default-target list is rebuilt only while mode 0 is loaded, so a later non-default
		// load compares against the last default load.
		if(m_cbMode.getSelectedIndex() == 0) {
			m_defTargetName = new ArrayList();
		}
		
		for( int i = 0 ; i < m_blockRecv.size() ; i++ ) {
			m_iChangeData[i] = 0;
			
			// A row key missing from m_hmEvent1 leaves a null header.
			m_rowNames[i][0] = (String) m_hmEvent1.get(rowName[i].trim());
			m_hddData[i] = new AppHiddenData();
			
			if ( rowName[i].trim().equals("AUTO-FWD") ) {
				m_cbType[i] = new AppComboBox(BLOCK_AUTO_FWD_TYPE);
			} else {
				if (	AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52 
						|| AppRunInfo.getSystem() == 2 || AppRunInfo.getSystem() == 50 ) {
					m_cbType[i] = new AppComboBox(BLOCK_TYPE1_SVMi20i);
				} else {
					m_cbType[i] = new AppComboBox(BLOCK_TYPE1);
				}
			}
			
			m_tfTarget[i]	= new AppTextBox(0, 16);
			m_tfGroup[i]	= new AppTextBox(35, 2);
			m_cbAct[i]		= new AppComboBox(138);
			m_btnClear[i]	= new JButton(AppLang.getText("Clear"));
			
			// For "1018" and "101F" the action comes from the record, except the fixed rows (1018
			// rows 7 and 8, 101F row 12) forced to 2, which isCellEditable also locks; all other
			// ids force every row to 2.
			if ( m_msgId.equals("1018") || m_msgId.equals("101F") ) {
				m_cbAct[i].setSelectedIndex(Integer.parseInt(Action[i]));
				if ( m_msgId.equals("1018") && (i == 7 || i == 8) ) {
					m_cbAct[i].setSelectedIndex(2);
				}
				if ( m_msgId.equals("101F") && i == 12) {
					m_cbAct[i].setSelectedIndex(2);
				}
			} else {
				m_cbAct[i].setSelectedIndex(2);
			}
			
			// Preset types for these two rows, set before the received type is applied below.
			if(rowName[i].trim().equals("GREET-DTMF")) {
				m_cbType[i].setSelectedItem("MNU");
			}
			else if(rowName[i].trim().equals("DIRECTORY")) {
				m_cbType[i].setSelectedItem("DIR");
			}
			
			// Event targets are shown by their localized label; other targets show the received
			// name as is.
			if (m_cbAct[i].getSelectedIndex() == 1) {
				m_tfTarget[i].setText(m_hmEvent1.get(targetName[i]));
			} else {
				m_tfTarget[i].setText(targetName[i]);
			}
			
			if(m_cbMode.getSelectedIndex() == 0) {
				m_defTargetName.add(targetName[i]);
			}
			
			// Group "0" means none and leaves the box blank; other values are zero-padded, e.g.
			// "3" becomes "03".
			if ( !groupNum[i].equals("0") ) {
				tmpGroup = String.format("%02d", Integer.parseInt(groupNum[i]));
				m_tfGroup[i].setText(tmpGroup);
			}
			
			String strType = (String)m_hmCallType1.get(type[i]);
			m_cbType[i].setSelectedItem(strType);
			
			m_cbEx2.setSelectedIndex(0);
			m_cbEx3.setSelectedIndex(0);
			m_cbEx4.setSelectedIndex(0);
			m_cbEx5.setSelectedIndex(0);
			m_cbEx6.setSelectedIndex(0);
			
			// actionPerformed reads the row back from this command by cutting off the first six
			// characters of "clear_".
			m_btnClear[i].addActionListener(this);
			m_btnClear[i].setActionCommand("clear_" + i);
			m_btnClear[i].setFont(AppGlobal.g_btnFont);
		}
		
		// In a non-default mode a target equal to the default mode's target for the same row gets
		// a "* " prefix, e.g. "SALES" in both gives "* SALES"; empty targets stay empty.
		if(m_cbMode.getSelectedIndex() != 0) {
			for (int i = 0; i < m_blockRecv.size(); i++) {
				String strData = m_tfTarget[i].getText();
				if(((String)m_defTargetName.get(i)).equals(strData) && !strData.equals("")) {
					m_tfTarget[i].setText("* " + strData);
				}
			}
		}
	}
	
	/**
	 * Both models return the widgets themselves as cell values, so the tables always show the
	 * widget state, and getValueAt reads whichever arrays are current.
	 */
	public void createTable() {
		// Component를 이용하여 테이블을 만든다.
		
		// 테이블 모델은 데이터를 가져오는 부분의 재정의만 해놓는다.
		String [][] row1 = { {"Operating Mode"} };
		String [][] col1 = { {""} };
		// Its single cell always holds the mode combo.
		m_model1 = new AppTableModel(row1, col1, ""){
			public Object getValueAt(int row, int col)
			{
				return m_cbMode;
			}
			
			// 수정 가능 여부를 편집셀 기준으로 결정
			public boolean isCellEditable(int row, int col){
				boolean rtn = true;
				return rtn;
			}
		};
		m_model1.setColHeaderHidden();
		m_model1.setRowWidth(new int []{170});
		m_model1.setColWidth(new int []{130});
		
		m_model2 = new AppTableModel(m_rowNames, m_colNames, "Event")
		{
			// 오브젝트에서 데이터를 가져오는 경우, 이벤트에 따라 커스터마이징을 위해 이렇게 구현
			public Object getValueAt(int row, int col)
			{
				// Column 1 returns a fixed one-item combo in place of the row's own type combo for
				// the fixed rows of "101F", "1002", "100E" and "1022".
				switch(col)
				{
					case 0: return m_cbAct[row];
					case 1: 
							if ( m_msgId.equals("1018") ) {
								if ( row == 8 ) {
									return m_cbType[row];
								}  
							}
							if ( m_msgId.equals("101F") ) {
								if ( row == 12 ) {
									return m_cbEx2;
								}  
							}
							if ( m_msgId.equals("1002") ) {
								if ( row == 0 ) {
									return m_cbEx3;
								}  
							}
							if ( m_msgId.equals("100E") ) {
								if ( row == 3 ) {
									return m_cbEx4;
								}
								if ( row == 4 ) {
									return m_cbEx5;
								}  
							}
							if ( m_msgId.equals("1022") ) {
								if ( row == 0 ) {
									return m_cbEx6;
								}  
							}
							return m_cbType[row];
		                case 2: return m_tfGroup[row];
		                case 3: return m_tfTarget[row];
		                case 4: return m_btnClear[row]; 
		                default: return null;
				}
			}
			
			// The new value is ignored; editing a column only clears the columns to its right, and
			// editing the action also resets the type to its first entry.
			public void setValueAt(Object value, int row, int col)
			{
				if ( col == 0 ) {
					((AppComboBox)getValueAt(row, 1)).setSelectedIndex(0);
					((AppTextBox)getValueAt(row, 2)).setText("");
					((AppTextBox)getValueAt(row, 3)).setText("");
				}
				else if ( col == 1 ) {
					((AppTextBox)getValueAt(row, 2)).setText("");
					((AppTextBox)getValueAt(row, 3)).setText("");
				}
				else if ( col == 2 ){
					((AppTextBox)getValueAt(row, 3)).setText("");
				}
				
				// The picked block is forgotten on every edit, so setInfo cannot send a serial
				// that no longer matches the row.
				m_hddData[row].setLabelName("");
                m_hddData[row].setSerialNumber("");
                m_table2.repaint();
			}
			
			// 수정 가능 여부를 편집셀 기준으로 결정
			public boolean isCellEditable(int row, int col){
				boolean rtn = true;
					
				// For "1018" the action of rows 7 and 8 is locked, the type is locked for row 8
				// and for actions 0 and 1, and the group is editable only for the group types
				// listed.
				if ( m_msgId.equals("1018") ) {
					if ( col == 0 ) {
						if ( row == 7 || row == 8 ) {
							return false;
						}
					}
					else if ( col == 1 ) {
						int idx = ((AppComboBox)getValueAt(row, col-1)).getSelectedIndex();
						if ( row == 8 ) {
							return false;
						}
						else if ( idx == 0 || idx == 1 ) {
							return false;
						}
					}
					else if ( col == 2 ) {
						int idx = ((AppComboBox)getValueAt(row, col-2)).getSelectedIndex();
						if ( idx == 0 || idx == 1 ) {
							return false;
						}
						
						String type = ((AppComboBox)getValueAt(row, col-1)).getSelectedItem();
						
						if ( type.equals("AXL") || type.equals("DTL") || type.equals("ECL") 
							|| type.equals("EXT") || type.equals("LST") || type.equals("MBX")
							|| type.equals("MCL") || type.equals("QRY") ) {
							return true;
						} else {
							return false;
						}
					}
					else if ( col == 3 ) {
						return false;
					}
				} else if ( m_msgId.equals("101F") ) {
					// For "101F" the action and type of row 12 are locked, and the rules for type
					// and group follow "1018".
					if ( col == 0 ) {
						int idx = ((AppComboBox)getValueAt(row, col)).getSelectedIndex();
						if ( row == 12 ) {
							return false;
						}
					}
					else if ( col == 1 ) {
						int idx = ((AppComboBox)getValueAt(row, col-1)).getSelectedIndex();
						if ( idx == 0 || idx == 1 ) {
							return false;
						}
						if ( row == 12 ) {
							return false;
						}
					}
					else if ( col == 2 ) {
						int idx = ((AppComboBox)getValueAt(row, col-2)).getSelectedIndex();
						if ( idx == 0 || idx == 1 ) {
							return false;
						}
						
						String type = ((AppComboBox)getValueAt(row, col-1)).getSelectedItem();
						
						if ( type.equals("AXL") || type.equals("DTL") || type.equals("ECL") 
							|| type.equals("EXT") || type.equals("LST") || type.equals("MBX")
							|| type.equals("MCL") || type.equals("QRY") ) {
							return true;
						} else {
							return false;
						}
					}
					else if ( col == 3 ) {
						return false;
					}
				} else if ( m_msgId.equals("1002") ) {
					if ( col == 2 || col == 4) {
						rtn = true;
					} else {
						rtn = false;
					}
				} else if ( m_msgId.equals("1022") ) {
					if ( col == 2 || col == 4) {
						rtn = true;
					} else {
						rtn = false;
					}
				} else {
					// For "100E" the type of rows 3 and 4 is locked; in all remaining ids the
					// action is locked, and the GREET-DTMF and DIRECTORY rows also lock their
					// type.
					if ( m_msgId.equals("100E") ) {
						if ( col == 1 && row == 3) { // AXL
							return false;
						}
						if ( col == 1 && row == 4) { // DTL
							return false;
						}
					}
					if ( col == 0 ) {
						rtn = false;
					} else if ( col == 1 ) {
						if ( m_rowNames[row][0].equals((String)m_hmEvent1.get("GREET-DTMF")) || m_rowNames[row][0].equals((String)m_hmEvent1.get("DIRECTORY"))) {
							return false;
						}
					} else if ( col == 2 ) {
						// The group can be edited only for these types; a blank type locks it.
						String type = ((AppComboBox)getValueAt(row, col-1)).getSelectedItem();
						if ( type.equals("AXL") || type.equals("DTL") || type.equals("ECL") 
							|| type.equals("EXT") || type.equals("LST") || type.equals("MBX")
							|| type.equals("MCL") || type.equals("QRY") ) {
							return true;
						} else {
							return false;
						}
					} else if ( col == 3 ) {
						return false;
					}
				}
				return rtn;
			}
		};
		
		// The title cell of the first header row spans all five columns.
		m_model2.setColHeaderColSpan(0, 0, 5);
		m_model2.setRowWidth(new int []{170});
		m_model2.setColWidth(new int []{60, 70, 45, 150, 100});
		
		m_table1 = new AppTable(m_model1);
		m_table2 = new AppTable(m_model2);
	}
	
	/**
	 * Must be called before getCallData, which sends these bytes.
	 */
	public void setSerialNum(byte[] sirialNumber) {
		m_serNum = sirialNumber;
	}
	
	/**
	 * 1 returns the mode table; any other number returns the event table.
	 */
	public AppTable getTable(int num) {
		if ( num == 1 ) {
			return m_table1;
		}
		return m_table2;
	}
	
	/**
	 * Commits any cell being edited so the widgets hold their final values before dialogs or
	 * uploads read them.
	 */
	public void edittingStopedTable() {
		m_table1.getTable().editingStopped(null);
		m_table2.getTable().editingStopped(null);
	}
	
	/**
	 * For "100E" on systems other than codes 4, 52, 2 and 50 the AUDIOLIB row is hidden after each
	 * refresh.
	 */
	public void refreshTable() {
		m_table1.tableChanged(null);
		m_table2.tableChanged(null);
		
		if( m_msgId.equals("100E") ) {
			for (int i = 0; i < m_model2.getRowHdrRowCount(); i++) {
				if(AppRunInfo.getSystem() != 4 && AppRunInfo.getSystem() != 52 
						&& AppRunInfo.getSystem() != 2 && AppRunInfo.getSystem() != 50) {
					if(m_rowNames[i][0].equals(m_hmEvent1.get("AUDIOLIB")))
						m_table2.setRowHidden(i);
				}
			}
		}
	}
	
	/**
	 * Removing first keeps a single listener however often this is called.
	 */
	public void setMouseListener() {
		m_table2.getTable().removeMouseListener(m_listener);
		m_table2.getTable().addMouseListener(m_listener);
	}
	
	/**
	 * A double-click in the target column opens a picker dialog: the event dialog for action 1 or
	 * the block dialog for action 2; a pick fills the target and flags the row as changed.
	 */
	private class TableListener extends MouseAdapter
	{
		public void mouseClicked(MouseEvent e)
		{
			// Single clicks, and double-clicks outside column 3 or before data is loaded, do
			// nothing.
			if ( e.getClickCount() >= 2 ) {
				if(m_table2.getTable().getSelectedColumn() != 3) {
					return;
				}
				
				if(m_blockRecv == null) {
					return;
				}

				try {
					edittingStopedTable();
			        int row = m_table2.getTable().getSelectedRow();
			        
			        // Fixed rows get their fixed type before the lookup below: 101F sets index 5
			        // on row 12, and the other ids swap in the one-item combo that getValueAt
			        // already shows.
			        if ( m_msgId.equals("1018") ) {
		        		// do nothing.
		        	} else if ( m_msgId.equals("101F") ) {
		        		m_cbType[12].setSelectedIndex(5);
		        	} else if ( m_msgId.equals("1002") ) {
		        		m_cbType[row] = m_cbEx3;
		        	} else if ( m_msgId.equals("100E") ) {
		        		if ( row == 3 ) {
		        			m_cbType[row] = m_cbEx4;
		        		} else if ( row == 4 ) {
		        			m_cbType[row] = m_cbEx5;
		        		}
		        	} else if ( m_msgId.equals("1022") ) {
		        		m_cbType[row] = m_cbEx6;
		        	}
			        
			        //編集タイプEVENT
			        if(m_cbAct[row].getSelectedIndex() == 1)
			        {
						// An empty result leaves the row unchanged; the dialog is disposed either
						// way.
						AppCallDirectorEventDlg evtDlg = new AppCallDirectorEventDlg(m_supDlg, m_msgId, m_rowNames[row][0]);
						if ( !evtDlg.getEventData().equals("")) {
							m_tfTarget[row].setText(evtDlg.getEventData());
							
							m_iChangeData[row] = 1;
							m_supDlg.m_bIsChanged = true;
						}
						evtDlg.m_thisObject.dispose();
					}
			        //編集タイプOBLOCK
			        else if(m_cbAct[row].getSelectedIndex() == 2)
			        {
			        	// A blank type opens no dialog.
			        	if(!m_cbType[row].getSelectedItem().trim().equals(""))
			        	{
							//編集タイプがANN、AXL、DTL、ECL、EXT、FAX、LST、MBX、MCL、NMXの場合だけGROUPを送る
				        	String type = "";
				        	// Only the listed types send a group; a blank or zero group is set to
				        	// "01" and sent as 1, e.g. "00" becomes "01". Non-numeric text throws
				        	// and is caught below.
				        	int group = 0;
				        	type = m_cbType[row].getSelectedItem();
							if(type.equals("ANN") || type.equals("AXL") || type.equals("DTL") || type.equals("ECL")
								|| type.equals("EXT") || type.equals("FAX") || type.equals("LST") || type.equals("MBX")
								|| type.equals("MCL") || type.equals("NMX") )
							{
								if(!m_tfGroup[row].getText().equals("") && Integer.parseInt(m_tfGroup[row].getText().trim()) != 0) {
									group = Integer.parseInt(m_tfGroup[row].getText().trim());									
								} else {
									m_tfGroup[row].setText("01");
									refreshTable();
									group = 1;								
								}
							}
			        		// The type label is turned back into its numeric code, which tells
			        		// AppOpenBlockDlg which kind of block to list.
			        		int blockIdx = Integer.parseInt( (String)m_hmCallType2.get(m_cbType[row].getSelectedItem()) );
							AppOpenBlockDlg blockDlg = new AppOpenBlockDlg(m_supDlg, blockIdx, group);
							// The picked label is shown as the target, and its serial is kept in
							// m_hddData for setInfo.
							if ( !blockDlg.getLabelName().equals("")) {
								m_hddData[row].setLabelName(blockDlg.getLabelName());
								m_hddData[row].setSerialNumber(blockDlg.getSerialNumber());
								m_tfTarget[row].setText(m_hddData[row].getLabelName());
								
								m_iChangeData[row] = 1;
								m_supDlg.m_bIsChanged = true;
							}
							blockDlg.m_this.dispose();
			        	}
			        }
		        	// The table is refreshed and the listener reinstalled after any dialog, even
		        	// when nothing was picked.
		        	refreshTable();
					setMouseListener();
				}
				catch ( Exception exp ) {
		        	exp.printStackTrace();
		        }	
			}
		}
	}
	
	/**
	 * Handles two commands: a mode change from m_cbMode and the per-row "clear_" buttons.
	 */
	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		int clearbtn;
		
		// The new mode index is written into byte 4 of the request array before the reload, and
		// the rows are rebuilt from the new data. The existing tables stay in place and read the
		// new arrays; unsent edits are dropped because the change flags are reset.
		if ( command.equals("opt_mode") ) {
			int index = m_cbMode.getSelectedIndex();	
			
			m_serNum[4] = (byte)index;
			
			getCallData();
			
			createComponent();
			refreshTable();
			setMouseListener();
		}
		else if ( command.indexOf("clear") > -1 ) {
			// Any command containing "clear" is treated as a clear button, e.g. "clear_12" gives
			// row 12.
			clearbtn = Integer.parseInt(command.substring(6, command.length()));

			// The loop only checks that the row exists; an index past the last button does
			// nothing.
			for (int i = 0 ; i < m_btnClear.length; i++) { 
				if( clearbtn == i) {
					// For "1018" only rows below 7 reset their action, and row 8 keeps its type;
					// for "101F" row 12 keeps both, but group, target and block are still cleared
					// below.
					if ( m_msgId.equals("1018") ) {
						if ( clearbtn < 7 ) {
							m_cbAct[clearbtn].setSelectedIndex(0);
						}
						if ( clearbtn != 8 ) {
							m_cbType[clearbtn].setSelectedIndex(0);
						}
					} else if ( m_msgId.equals("101F") ) {
						if ( clearbtn == 12 ) {
							// do nothing.
						} else {
							m_cbAct[clearbtn].setSelectedIndex(0);
							m_cbType[clearbtn].setSelectedIndex(0);
						}
					} else if(!m_msgId.equals("1018") && !m_msgId.equals("101F") && !m_msgId.equals("1002") && !m_msgId.equals("1022")){
						m_cbType[clearbtn].setSelectedIndex(0);
					}
					m_tfGroup[clearbtn].setText("");
					m_tfTarget[clearbtn].setText("");
					
					m_hddData[clearbtn].setLabelName("");
                	m_hddData[clearbtn].setSerialNumber("");
                	
                	// The cleared row is flagged so setInfo uploads it.
                	m_iChangeData[clearbtn] = 1;
					m_supDlg.m_bIsChanged = true;
					
			        refreshTable();
					break;
				}
			}
			setMouseListener();
		}
	}
}

/*
 * Builds and runs the editor for a menu block's input-processor rows. It downloads an
 * operating-mode list and the per-row menu data, turns each row into Swing components shown in two
 * tables, and uploads the rows that were edited. The caller must call setSerialNum, getModeData
 * and getProcessorData, then createComponent before createTable. The table models read the
 * component arrays on every call, so rebuilding the arrays and calling refreshTable updates the
 * view without new tables. Row change flags are set by Event edits, the Clear buttons and the
 * double-click dialogs on Target name; setInfo then sends one 104-byte record per flagged row,
 * ending with a 52-byte snapshot taken when the rows were built.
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
import javax.swing.JComboBox;

/**
 * Serves as the ActionListener for the mode combo and for every row's Type, Action and Clear
 * controls, and routes each event by its action command string.
 */
public class P1032MenuBlockInputProcessor implements ActionListener {
	/**
	 * Per-row component arrays, all sized to m_blockRecv.size() in createComponent and indexed by
	 * table row.
	 */
	private AppTextBox[] m_tfGroup = null;
	private AppComboBox[] m_cbAct = null;
	private AppComboBox[] m_cbType = null;
	private AppTextBox[] m_tfTarget = null;
	private JButton[] m_btnClear = null;
	private AppTextBox[] m_tfEvent = null;
	private AppTextBox[] m_tfCount = null;
	
	/**
	 * Replaced on each createComponent; m_model1 returns whatever this field holds at the time it
	 * is asked.
	 */
	private JComboBox m_cbMode = null;
	
	private AppTable m_table1 = null;
	private AppTable m_table2 = null;
	private AppTableModel m_model2 = null;
	private AppTableModel m_model1 = null;
	
	private String[][] m_rowNames = null;
	/**
	 * One entry per menu row from the row download; its size drives every per-row array and loop.
	 */
	private ArrayList m_blockRecv = null;
	/**
	 * Operating-mode entries; the mode combo gets one item per entry plus a leading Default item.
	 */
	private ArrayList m_modRecv = null;
	/**
	 * Bytes 0-3 are copied into each snapshot, and byte 4 is overwritten with the mode index
	 * whenever the mode combo changes, so the array needs at least five bytes.
	 */
	private byte[] m_serNum = null;//선택된 항목의 시리얼번호 (4번째 바이트는 Operation Mode)
	private String m_msgId = "";
	
	/**
	 * Label and serial picked in the open-block dialog for each row; the serial text becomes the
	 * OID field for actions 2 and 3.
	 */
	private AppHiddenData[] m_hddData = null;
	//Clear를 했을 때 기존값들도 지워지니깐 기존값을 저장해놓는다
	private P1032MenuBlockInputPreData[] m_preData = null;
	
	private AppBlockListDetailDlg m_supDlg = null;//상위 다이얼로그
	private String[] BLOCK_TYPE3 = {" ", "EXT", "MBX"};//Action이 Change인 경우의 Type 목록(Extension, Mailbox)
	
	/**
	 * A value of 1 marks a row for upload in setInfo; every row is reset to 0 on each
	 * createComponent.
	 */
	private int[] m_iChangeData = null;
	
	/**
	 * Per-row password for action 3 and display text for action 1, captured from the input
	 * dialogs; both start empty.
	 */
	private String[] m_sInputPasswd = null;
	private String[] m_sInputString = null;
	
	
	
	/**
	 * A single listener instance, so setMouseListener can remove it and add it again without
	 * stacking duplicates.
	 */
	private MenuInputProcTableListener m_tableListener = new MenuInputProcTableListener();

	/**
	 * Stores the message id used for the row download and the owning dialog, whose m_bIsChanged
	 * flag is raised on edits.
	 */
	public P1032MenuBlockInputProcessor(String msgId, AppBlockListDetailDlg dialog) {
		m_msgId = msgId;
		m_supDlg = dialog;
	}
	
	public AppRequestInfo m_modBlockInfo = null;
	//Operation Mode Data Request
	public boolean getModeData() {
        // Requests the mode list with a one-byte zero request body; on any exception the stack
        // trace is printed and false is returned, leaving m_modRecv unchanged.
        try {
        	m_modBlockInfo = new AppRequestInfo("1034");
        	m_modBlockInfo.setDownMsgType((byte)0xD0);
        	m_modBlockInfo.setReqData(new byte[1]);
        	m_modBlockInfo.setResult(AppComm.getInstance().requestDownload(m_modBlockInfo.getPageInfo()));
        	m_modRecv = m_modBlockInfo.getRecvData();
        	return true;
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private AppRequestInfo m_processorInfo = null;
	//Menu Input Processor Data Request
	public boolean getProcessorData() {
        try {
            	// Sends m_serNum as the request body, so setSerialNum must come first; the reply
            	// replaces m_blockRecv.
            	m_processorInfo = new AppRequestInfo(m_msgId);
            	m_processorInfo.setDownMsgType((byte)0xD4);
            	//Send Data - 시리얼번호
            	m_processorInfo.setReqData(m_serNum);
            	m_processorInfo.setResult(AppComm.getInstance().requestDownload(m_processorInfo.getPageInfo()));
            	m_blockRecv = m_processorInfo.getRecvData();
        	return true;
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	private AppRequestInfo m_uploadInfo = null;
	
	//변경된 항목들만 업로드한다
	public boolean setInfo(String serial) {
		// Commits any open cell editor first, so a pending Event edit reaches setValueAt and flags
		// its row before the flags are read. The first failed upload returns false, and rows sent
		// before it stay sent.
		edittingStopedTable();
		
		//Menu개수에 맞게 for문을 돌려서 업로드시킨다
		for(int i=0; i<m_blockRecv.size(); i++) {
			if(m_iChangeData[i] == 1) {
				String msgid = "1033";
				// Layout: 0-3 serial, 4 mode, 5-21 event, 22-25 OID, 26-34 password, 35-36 action,
				// 37-49 handler text, 50 type, 51 group, 52-103 snapshot.
				byte[] senddata = new byte[104];
				//시리얼번호
				AppFunctions.int2byte(senddata, 0, Integer.parseInt(serial.trim()));
				//Operation Mode
				senddata[4] = (byte)m_cbMode.getSelectedIndex();
				//Event
				AppFunctions.str2byte(senddata, 5, 17, m_tfEvent[i].getText().trim());
				//OID Number
				if((m_cbAct[i].getSelectedIndex() == 2 || m_cbAct[i].getSelectedIndex() == 3)) {
					// OID comes from the hidden serial only for actions 2 and 3; an empty serial,
					// or any other action, sends 0.
					if(!m_hddData[i].getSerialNumber().equals("")) {
						AppFunctions.int2byte(senddata, 22, Integer.parseInt(m_hddData[i].getSerialNumber()));
					} else {
						AppFunctions.int2byte(senddata, 22, Integer.parseInt("0"));
					}
				} else {
					AppFunctions.int2byte(senddata, 22, Integer.parseInt("0"));
				}
				
				//Open Password
				if (m_cbAct[i].getSelectedIndex() == 3) {
					AppFunctions.str2byte(senddata, 26, 9, m_sInputPasswd[i]);
				} else {
					AppFunctions.str2byte(senddata, 26, 9, "");
				}
				
				//Execute Action
				if (m_cbAct[i].getSelectedIndex() == 5) {
					// Combo index 5 is sent as code 6 and every other index as itself; for
					// example, a row loaded with code 6 shows index 5 and is written back as 6.
					AppFunctions.short2byte(senddata, 35, (short) (m_cbAct[i].getSelectedIndex() + 1));
				} else {
					AppFunctions.short2byte(senddata, 35, (short) (m_cbAct[i].getSelectedIndex()));
				}
				
				//Handler Data
				if (m_cbAct[i].getSelectedIndex() == 1) {
					// Handler text is the display string for action 1 or the Target name for
					// action 4; otherwise it is empty.
					AppFunctions.str2byte(senddata, 37, 13, m_sInputString[i]);
				} else if(m_cbAct[i].getSelectedIndex() == 4){
					AppFunctions.str2byte(senddata, 37, 13, m_tfTarget[i].getText().trim());
				} else {
					AppFunctions.str2byte(senddata, 37, 13, "");
				}
				
				//Type
				if (m_cbAct[i].getSelectedIndex() == 5) {
					// For action 5 the type name is looked up in m_hmCallType2 and parsed; action
					// 4 puts 0xFF in both the type and group bytes.
					senddata[50] = (byte) (Integer.parseInt(AppCallDirector.m_hmCallType2.get(m_cbType[i].getSelectedItem())));
				} else if(m_cbAct[i].getSelectedIndex() == 4) {
					senddata[50] = (byte) 0xFF;
				} else {
					senddata[50] = 0x0;
				}
				
				//Group
				if (m_cbAct[i].getSelectedIndex() == 5) {
					// Group text must parse as an integer when the action is 5; for example, "03"
					// becomes byte 3.
					senddata[51] = (byte) (Integer.parseInt(m_tfGroup[i].getText().trim()));
				} else if (m_cbAct[i].getSelectedIndex() == 4) {
					senddata[51] = (byte) 0xFF;
				} else {
					senddata[51] = 0x0;
				}
				
				//저장해놓은 기존값을 뒤에 붙여서 보낸다
				for(int ii=0; ii<52; ii++) {
					// Bytes 52-103 carry the snapshot captured when the rows were built, which
					// later edits and Clear do not change.
					senddata[52+ii] = m_preData[i].getData(ii);
				}
				
				try {
					//Send Data 전송
					m_uploadInfo = new AppRequestInfo(m_msgId, (byte)0xF5, (byte)0xFF);
					m_uploadInfo.setMsgId(msgid);
					m_uploadInfo.setReqData(senddata);
					m_uploadInfo.setResult(AppComm.getInstance().requestDownload(m_uploadInfo.getPageInfo()));
				}
				catch (Exception e) {
					e.printStackTrace();
					return false;
				}
			}
		}
		return true;
	}
	
	//Operation Mode 값 셋팅 및 컴포넌트 생성
	public void createComponent() {
		// Mode items are Default followed by one numbered entry per received mode; for example,
		// three modes give indices 0-3 labelled 00 to 03, so the combo index is what gets stored
		// in m_serNum[4].
		String[] optMode = new String[m_modRecv.size()+1];
		String[] modList = AppBlockListDetailDlg.getRecevData(m_modRecv, 2);
		optMode[0] = "00  |   Default";
		for(int i=0; i<m_modRecv.size(); i++) {
			String tmpGroup = String.format("%02d", i+1);
			optMode[i+1] = tmpGroup + "  |   " + modList[i];
		}
		
		//테이블이 이미 생성된 경우에는 현재 Operation Mode를 선택해준다
		m_cbMode = new JComboBox(optMode);		
		// On a rebuild the current mode is reselected before the listener is attached, so this
		// selection does not fire opt_mode again.
		if(m_table2 != null)
			m_cbMode.setSelectedIndex(m_serNum[4]);
		m_cbMode.addActionListener(this);
		m_cbMode.setActionCommand("opt_mode");
		
		// Every per-row array is recreated here, discarding the previous components, hidden data,
		// inputs and change flags.
		m_hddData = new AppHiddenData[m_blockRecv.size()];
		m_rowNames = new String[m_blockRecv.size()][1];
		m_cbAct = new AppComboBox[m_blockRecv.size()];
		m_tfGroup = new AppTextBox[m_blockRecv.size()];
		m_tfTarget = new AppTextBox[m_blockRecv.size()];
		m_cbType = new AppComboBox[m_blockRecv.size()];
		m_tfEvent = new AppTextBox[m_blockRecv.size()];
		m_btnClear = new JButton[m_blockRecv.size()];
		m_tfCount = new AppTextBox[m_blockRecv.size()];
		m_preData = new P1032MenuBlockInputPreData[m_blockRecv.size()];
		m_iChangeData = new int[m_blockRecv.size()];
		

		m_sInputPasswd = new String[m_blockRecv.size()];
		
		m_sInputString = new String[m_blockRecv.size()];
		
		
		
		// Fields of the received rows are pulled by field index; each resulting array must hold
		// one entry per row.
		String[] event = AppBlockListDetailDlg.getRecevData(m_blockRecv, 1);		//Event
		String[] action = AppBlockListDetailDlg.getRecevData(m_blockRecv, 2);		//Action
		String[] targetName = AppBlockListDetailDlg.getRecevData(m_blockRecv, 5);	//Target Name
		String[] groupNum = AppBlockListDetailDlg.getRecevData(m_blockRecv, 4);	//Group 번호
		String[] type = AppBlockListDetailDlg.getRecevData(m_blockRecv, 3);		//Type
		String[] count = AppBlockListDetailDlg.getRecevData(m_blockRecv, 6);		//Count
		
		for(int i=0; i<m_blockRecv.size(); i++) {
			m_preData[i] = new P1032MenuBlockInputPreData();
			//변경시에 바뀐 항목을 체크하기 위함
			m_iChangeData[i] = 0;
			
			m_sInputPasswd[i] = "";
			
			m_sInputString[i] = "";
			
			
			
			m_hddData[i] = new AppHiddenData();
			m_rowNames[i][0] = (i+1) + "";

			//Target name
			m_tfTarget[i] = new AppTextBox(0, 16);
			//Group
			m_tfGroup[i] = new AppTextBox(35, 2);
			//Clear Button
			m_btnClear[i] = new JButton(AppLang.getText("Clear"));
			m_tfCount[i] = new AppTextBox(0, 10);
			// Rows 0-2 get different Event and Action component sizes from the other rows, and
			// their Event cells are read-only in createTable.
			if(i == 0 || i == 1 || i == 2) {
				//Event
				m_tfEvent[i] = new AppTextBox(20, 20);
				//Action
				m_cbAct[i] = new AppComboBox(138);
			}
			else {
				//Event
				m_tfEvent[i] = new AppTextBox(21, 16);
				//Action
				m_cbAct[i] = new AppComboBox(165);
			}
			
			
			// Count is shown for reference only; its cell is never editable.
			m_tfCount[i].setText(count[i]);
			
			//Event
			m_tfEvent[i].setText(event[i]);
		
			//수신된 Action 값을 콤보박스 Index에 맞춘다
			if(action[i].equals("6")) {
				// Received codes 6 and 5 map to combo indices 5 and 4; any other code is used as
				// the index directly, so it must parse as an integer within the combo range.
				action[i] = "5";
			} else if(action[i].equals("5")) {
				action[i] = "4";
			}
			
			//Action
			m_cbAct[i].setSelectedIndex(Integer.parseInt(action[i]));
	    					
							
			// The type list depends on row and action: row 2 uses the fax list, rows 0 and 1 use
			// BLOCK_TYPE2, and other rows use BLOCK_TYPE3 when the action is 5, otherwise one of
			// two BLOCK_TYPE1 lists chosen by AppRunInfo.getSystem().
			if(i == 0 || i == 1 || i == 2) {
				if(i == 2) {
					m_cbType[i] = new AppComboBox(AppCallDirector.BLOCK_FAX_TYPE);
				}
				else {
					m_cbType[i] = new AppComboBox(AppCallDirector.BLOCK_TYPE2);
				}
			} else {
				//Action에 따라 Type 범위가 달라짐
				if(m_cbAct[i].getSelectedIndex() == 5) {
					m_cbType[i] = new AppComboBox(BLOCK_TYPE3);
				}
				//SVMi20i 시스템인 경우 BlockType을 SVMi20i형태로 바꾸어줌
				else if(AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52 || AppRunInfo.getSystem() == 2 || AppRunInfo.getSystem() == 50) {
					m_cbType[i] = new AppComboBox(AppCallDirector.BLOCK_TYPE1_SVMi20i);
				} else {
					m_cbType[i] = new AppComboBox(AppCallDirector.BLOCK_TYPE1);
				}
			}
			// The received type code is turned into its display name via m_hmCallType1 and
			// selected by that name.
			String strType = (String)AppCallDirector.m_hmCallType1.get(type[i]);
			m_cbType[i].setSelectedItem(strType);
			
			//Target name
			m_tfTarget[i].setText(targetName[i].trim());
			
			//Group 번호
			if(!groupNum[i].equals("0")) {
				// Group 0 leaves the box blank; other values are zero-padded, so 3 becomes "03".
				String tmpGroup = String.format("%02d", Integer.parseInt(groupNum[i]));
				m_tfGroup[i].setText(tmpGroup);
			}
			
			m_cbType[i].setActionListener(this);
			// Command strings carry the row number after a fixed prefix, which actionPerformed
			// strips by its length.
			m_cbType[i].setActionCommand("type_"+i);
			m_btnClear[i].addActionListener(this);
			m_btnClear[i].setActionCommand("clear_" + i);
			m_btnClear[i].setFont(AppGlobal.g_btnFont);
    		
			m_cbAct[i].setActionListener(this);
			m_cbAct[i].setActionCommand("action_"+i);
		}
		// The snapshot is taken after all rows are loaded, so it holds the received values rather
		// than later edits.
		setPreData();
	}
	
	//Table 생성
	public void createTable() {
		// Two header rows: a title spanning all columns above the seven column names.
		String[][] m_colNames = {
				{ "Menu Input Processor", "", "", "", "", "", "" },
				{ "Event", "Action", "Type", "Gp", "Target name", "Count", "Clear" }
				};
		
		
		//Mode ComboBox 테이블 생성을 위해 Row, Col 셋팅
		String[][] row = { { "Operating Mode" } };
		String[][] col = { { "" } };
		
		//Mode ComboBox 테이블
		m_model1 = new AppTableModel(row, col, "") {
			// Returns the field rather than a captured component, so the combo recreated by
			// createComponent is shown after a refresh.
			public Object getValueAt(int row, int col) {
				return m_cbMode;
			}
			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model1.setColHeaderHidden();
		m_model1.setRowWidth(new int[] {170});
		m_model1.setColWidth(new int[] {130});

		m_model2 = new AppTableModel(m_rowNames, m_colNames, "No.") {
			// Reads the row arrays on each call, so components swapped in by createComponent or
			// actionPerformed appear after refreshTable.
			public Object getValueAt(int row, int col) {
				switch (col) {
					//Event
					case 0 :
						return m_tfEvent[row];
					//Action
					case 1 :
						return m_cbAct[row];
					//Type
					case 2 :
						return m_cbType[row];
					//Group 번호
					case 3 :
						return m_tfGroup[row];
					//Target name
					case 4 :
						return m_tfTarget[row];
					case 5 :
						return m_tfCount[row];
					//Clear 버튼
					case 6 :
						return m_btnClear[row];
				}
				
				
				return null;
			}
			public void setValueAt(Object value, int row, int col) {
				// Only Event edits flag the row and the owning dialog; the cells hold components,
				// so the passed value itself is ignored.
				if(col == 0) {
					m_iChangeData[row] = 1;
					m_supDlg.m_bIsChanged = true;
				}
			}

			//셀 수정 여부 결정
			public boolean isCellEditable(int row, int col) {
					// Event is read-only for rows 0-2, and Target name and Count are never edited
					// in place, Target name being filled by double-click dialogs; every other
					// column, Type included, falls through to true.
					if(col == 0) {
						if(row == 0 || row == 1 || row == 2) {
							return false;
						}
					}
					else if(col == 2) {
						String type = (String) m_cbType[row].getSelectedItem();
						if(type.equals("ANN") || type.equals("AXL") || type.equals("DTL") || type.equals("ECL") || type.equals("EXT") || type.equals("FAX") || type.equals("LST") || type.equals("MBX") || type.equals("MCL") || type.equals("NMX")) {
							return true;
						}
					}
					else if(col == 3) {
						String type = (String) m_cbType[row].getSelectedItem();
						// Reads the Action combo two columns to the left; Action index 5 always
						// allows Group.
						int idx2 = ((AppComboBox)this.getValueAt(row, col-2)).getSelectedIndex();
						
						//Action이 change인 경우 그룹 지정
						if(idx2 == 5) {
							return true;
						}
						// Otherwise Group is editable only for the listed types; for any other
						// type the box is blanked as a side effect each time editability is
						// queried.
						if(row == 0 || row == 1 || row == 2) {
							if(type.equals("ANN") || type.equals("AXL") || type.equals("DTL") || type.equals("ECL") || type.equals("EXT") || type.equals("FAX") || type.equals("LST") || type.equals("MBX") || type.equals("MCL") || type.equals("NMX") || type.equals("CASELLA VOCALE") || type.equals("MAILBOX")) {
								return true;
							}
							//아닌경우 -> TextField 입력 불가능
							else
							{
								((AppTextBox)this.getValueAt(row, col)).setText("");
								return false;
							}
						} else if(type.equals("ANN") || type.equals("AXL") || type.equals("DTL") || type.equals("ECL") || type.equals("EXT") || type.equals("FAX") || type.equals("LST") || type.equals("MBX") || type.equals("MCL") || type.equals("NMX") || type.equals("CASELLA VOCALE") || type.equals("MAILBOX")) {
							return true;
						}
						else
						{
							((AppTextBox)this.getValueAt(row, col)).setText("");
							return false;
						}
					} else if(col == 4 || col == 5) {
						return false;
					}
					return true;
				}
			};
		// The title cell spans all seven columns of the first header row.
		m_model2.setColHeaderColSpan(0, 0, 7);
		m_model2.setRowWidth(new int[] {40});
		m_model2.setColWidth(new int[] {135, 70, 70, 45, 200, 100, 100});

		m_table1 = new AppTable(m_model1);
		m_table2 = new AppTable(m_model2);
	}
	
	//Clear를 했을 때 기존값들도 지워지니깐 기존값을 저장해놓는다
	private void setPreData() {
		for(int i=0; i<m_blockRecv.size(); i++) {
			// Mirrors bytes 0-51 of the upload record, except that action 4 gets empty handler
			// text and type and group 0; password and display text are always empty here because
			// createComponent resets them first.
			byte[] predata = new byte[52];
			//시리얼번호
			for(int k=0; k<4; k++) {
				predata[k] = m_serNum[k];
			}
			
			//Operation Mode
			predata[4] = (byte) m_cbMode.getSelectedIndex();
			//Event
			AppFunctions.str2byte(predata, 5, 17, m_tfEvent[i].getText().trim());
			//OID Number
			if((m_cbAct[i].getSelectedIndex() == 2 || m_cbAct[i].getSelectedIndex() == 3)) {
				if(!m_hddData[i].getSerialNumber().equals("")) {
					AppFunctions.int2byte(predata, 22, Integer.parseInt(m_hddData[i].getSerialNumber()));
				} else {
					AppFunctions.int2byte(predata, 22, Integer.parseInt("0"));
				}
			} else {
				AppFunctions.int2byte(predata, 22, Integer.parseInt("0"));
			}
			
			//Open Password
			if (m_cbAct[i].getSelectedIndex() == 3) {
				AppFunctions.str2byte(predata, 26, 9, m_sInputPasswd[i]);
			} else {
				AppFunctions.str2byte(predata, 26, 9, "");
			}
			
			//Execute Action
			if (m_cbAct[i].getSelectedIndex() == 5) {
				AppFunctions.short2byte(predata, 35, (short) (m_cbAct[i].getSelectedIndex() + 1));
			} else {
				AppFunctions.short2byte(predata, 35, (short) (m_cbAct[i].getSelectedIndex()));
			}
			
			//Handler Data
			if (m_cbAct[i].getSelectedIndex() == 1) {
				AppFunctions.str2byte(predata, 37, 13, m_sInputString[i]);
			} else {
				AppFunctions.str2byte(predata, 37, 13, "");
			}
			
			//Type
			if (m_cbAct[i].getSelectedIndex() == 5) {
				predata[50] = (byte) (Integer.parseInt(AppCallDirector.m_hmCallType2.get(m_cbType[i].getSelectedItem())));
			} else {
				predata[50] = 0x0;
			}
			
			//Group
			if (m_cbAct[i].getSelectedIndex() == 5) {
				// Group text must be numeric when the loaded action is 5, or parsing throws out of
				// createComponent.
				predata[51] = (byte) (Integer.parseInt(m_tfGroup[i].getText().trim()));
			} else {
				predata[51] = 0x0;
			}
			
			m_preData[i].setData(predata);
		}
		
	}
	
	public void setSerialNum(byte[] sirialNumber) {
		// Keeps the array by reference, so the opt_mode handler writes byte 4 straight into the
		// caller's array.
		m_serNum = sirialNumber;
	}
	
	public AppTable getTable(int num) {
		// Any value other than 1 returns the menu table.
		if(num == 1) {
			return m_table1;
		} else {
			return m_table2;
		}
	}
	
	public void edittingStopedTable(){
		// Stops active editing on both tables, which for the menu table commits the editor value
		// through setValueAt; both tables must already exist.
		m_table1.getTable().editingStopped(null);
		m_table2.getTable().editingStopped(null);
	}
	public void refreshTable(){
		m_table1.tableChanged(null);
		m_table2.tableChanged(null);
	}
	
	public void setMouseListener(){
		// Removing before adding keeps at most one registration of the listener, since this runs
		// after every refresh.
		m_table2.getTable().removeMouseListener(m_tableListener);
		m_table2.getTable().addMouseListener(m_tableListener);
	}
	
	public void actionPerformed(ActionEvent e) {
		
		String command = e.getActionCommand();

		//Operation Mode값 변경시
		if(command.equals("opt_mode")) {
			// Stores the new mode in the serial bytes, then downloads the rows for that mode and
			// rebuilds every component; the tables themselves are reused.
			m_serNum[4] = (byte) m_cbMode.getSelectedIndex();
			//Mode 셋팅한후 데이터를 다시 받아와서 새로 업데이트
			getProcessorData();
			createComponent();
			refreshTable();
			setMouseListener();
		} else if (command.indexOf("type") > -1) {
			// The row number follows "type_", so "type_7" gives row 7; the loop only locates that
			// row.
			int typebtn = Integer.parseInt(command.substring(5, command.length()));
			int idx = 0;
			for(int i=0; i<m_cbType.length; i++) {
				if(typebtn == i)
				{
					//해당 행인 경우 Type값 가져옴
					idx = m_cbType[i].getSelectedIndex();
					
					//Type이 NONE(0)이 아닌 경우
					if(idx != 0) {
						//Action이 change인 경우 그룹 지정
						if(m_cbAct[typebtn].getSelectedIndex() == 5) {
				   			// Choosing any non-zero type for an action-5 row defaults its group to
				   			// 01.
				   			m_tfGroup[typebtn].setText("01");
				   		}
					}
				   	
				   	// A type change invalidates any block picked earlier, so the hidden label and
				   	// serial are cleared.
				   	m_hddData[typebtn].setLabelName("");
				   	m_hddData[typebtn].setSerialNumber("");
				   	
				   	refreshTable();
				   	break;
				}
			}
			setMouseListener();
			return;
		} else if(command.indexOf("clear") > -1) {
			// Clear resets action, type, hidden data and Target name, leaves Event and Group
			// untouched, and flags the row for upload.
			int clearbtn = Integer.parseInt(command.substring(6, command.length()));
			for(int i=0; i<m_btnClear.length; i++) {
				if(clearbtn == i)
				{
					m_cbAct[clearbtn].setSelectedIndex(0);
				   	m_hddData[clearbtn].setLabelName("");
				   	m_hddData[clearbtn].setSerialNumber("");
					m_cbType[clearbtn].setSelectedIndex(0);
					m_tfTarget[clearbtn].setText("");
					m_iChangeData[clearbtn] = 1;
					m_supDlg.m_bIsChanged = true;
				   	refreshTable();
				   	break;
				}
			}
			setMouseListener();
			return;
		} else if(command.indexOf("action") > -1) {
			// The row follows "action_", so "action_3" gives row 3. Rows 0-2 always get a fresh
			// type combo; other rows get one only for actions 2, 3 or 5 and otherwise keep their
			// list. In every case type, group, target and hidden data are reset.
			int idx = Integer.parseInt(command.substring(7, command.length()));
			for(int i=0; i<m_cbAct.length; i++) {
				if(idx == i)
				{

					//Action에 따라 Type 목록을 다시 만든다
					if(idx == 0 || idx == 1 || idx == 2) {
						if(idx == 2) {
							m_cbType[idx] = new AppComboBox(AppCallDirector.BLOCK_FAX_TYPE);
						}
						else {
							m_cbType[idx] = new AppComboBox(AppCallDirector.BLOCK_TYPE2);
						}
						// A replacement combo must be rewired, or its selections would not reach
						// actionPerformed.
						m_cbType[idx].setActionListener(this);
						m_cbType[idx].setActionCommand("type_"+idx);
					} else if (m_cbAct[i].getSelectedIndex() == 2 || m_cbAct[i].getSelectedIndex() == 3) {
						if (AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52 || AppRunInfo.getSystem() == 2 || AppRunInfo.getSystem() == 50) {
							m_cbType[idx] = new AppComboBox(AppCallDirector.BLOCK_TYPE1_SVMi20i);
						} else {
							m_cbType[idx] = new AppComboBox(AppCallDirector.BLOCK_TYPE1);
						}
						m_cbType[idx].setActionListener(this);
						m_cbType[idx].setActionCommand("type_"+idx);
					} else if (m_cbAct[i].getSelectedIndex() == 5) {
						m_cbType[idx] = new AppComboBox(BLOCK_TYPE3);
						m_cbType[idx].setActionListener(this);
						m_cbType[idx].setActionCommand("type_"+idx);
					}
					m_hddData[idx].setLabelName("");
					m_hddData[idx].setSerialNumber("");
					m_cbType[idx].setSelectedIndex(0);
					m_tfGroup[idx].setText("");
					m_tfTarget[idx].setText("");		
					break;
				}
			}
			refreshTable();
			setMouseListener();
			return;
		}
	}

	
	private class MenuInputProcTableListener extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			// Double-clicks on Target name open the dialog for the row's action; nothing happens
			// before rows are downloaded.
			if(e.getClickCount() >= 2 && m_table2.getTable().getSelectedColumn() == 4) {
				if(m_blockRecv == null) {
					return;
				}
				try {
					// Editing is committed first, so the row's current combo and group values are
					// the ones read.
					edittingStopedTable();
					int row = m_table2.getTable().getSelectedRow();
					//Action이 display인 경우
					if(m_cbAct[row].getSelectedIndex() == 1) {
						//텍스트 입력 다이얼로그
						P1032MenuBlockInputDlg inputDlg = new P1032MenuBlockInputDlg(m_supDlg, 0);
						// Non-empty text is stored both as the Target name and as the display
						// string uploaded for action 1.
						if(!inputDlg.getInputText().equals("")) {
							m_tfTarget[row].setText(inputDlg.getInputText());
							m_sInputString[row] = inputDlg.getInputText();
							
							m_iChangeData[row] = 1;
							m_supDlg.m_bIsChanged = true;
						}
						// The row is flagged for upload even when the dialog returns empty text,
						// but the owning dialog's changed flag is then left as it was.
						m_iChangeData[row] = 1;
						inputDlg.m_thisObject.dispose();
					}
					//Password 입력
					else if(m_cbAct[row].getSelectedIndex() == 3) {
						//Type이 NONE(0)이 아닌 경우
						if(m_cbType[row].getSelectedIndex() != 0) {
							
							//Password 입력 다이얼로그
							P1032MenuBlockInputDlg inputDlg = new P1032MenuBlockInputDlg(m_supDlg, 1);
							// A block is chosen only after a non-empty password; an empty one just
							// closes the dialog.
							if(!inputDlg.getPasswdInputText().equals("")) {
								m_sInputPasswd[row] = inputDlg.getPasswdInputText();
								inputDlg.m_thisObject.dispose();
							
								int group = 0;
								String type = (String) m_cbType[row].getSelectedItem();
								//Hidden Data를 받기위해 필요한 Group, Type 값
								if(row == 0 || row == 1 || row == 2) {
									if(type.equals("ANN") || type.equals("AXL") || type.equals("DTL") || type.equals("ECL") || type.equals("EXT") || type.equals("FAX") || type.equals("LST") || type.equals("MBX") || type.equals("MCL") || type.equals("NMX") || type.equals("CASELLA VOCALE") || type.equals("MAILBOX")) {
										// For the listed types, a blank or zero group defaults to
										// 1 and is written back as "01"; other types keep group 0.
										if(m_tfGroup[row].getText().equals("") || Integer.parseInt(m_tfGroup[row].getText().trim()) == 0) {
											m_tfGroup[row].setText("01");
											refreshTable();
											group = 1;
										} else {
											group = Integer.parseInt(m_tfGroup[row].getText().trim());
										}
									}
								} else {
									if(type.equals("ANN") || type.equals("AXL") || type.equals("DTL") || type.equals("ECL") || type.equals("EXT") || type.equals("FAX") || type.equals("LST") || type.equals("MBX") || type.equals("MCL") || type.equals("NMX") || type.equals("CASELLA VOCALE") || type.equals("MAILBOX")) {
										if(m_tfGroup[row].getText().equals("") || Integer.parseInt(m_tfGroup[row].getText().trim()) == 0) {
											m_tfGroup[row].setText("01");
											refreshTable();
											group = 1;
										} else {
											group = Integer.parseInt(m_tfGroup[row].getText().trim());
										}
									}
								}
								//Type에 따른 Block Index
								int blockIdx = Integer.parseInt(AppCallDirector.m_hmCallType2.get(m_cbType[row].getSelectedItem()));
								//OpenBlock 다이얼로그, Type, Group에 따른 Hidden Data 받아옴
								AppOpenBlockDlg blkDlg = new AppOpenBlockDlg(m_supDlg, blockIdx, group);
								// An empty label means nothing was chosen; otherwise the label and
								// serial are kept, and the serial later becomes the OID.
								if(!blkDlg.getLabelName().equals("")) {
									//Hide Data
									m_hddData[row].setLabelName(blkDlg.getLabelName());
									m_hddData[row].setSerialNumber(blkDlg.getSerialNumber());
									//Target name - 텍스트박스에 넣을 값
									m_tfTarget[row].setText(m_hddData[row].getLabelName());
									m_iChangeData[row] = 1;
									m_supDlg.m_bIsChanged = true;
								}
								blkDlg.m_this.dispose();
							} else {
								inputDlg.m_thisObject.dispose();
							}
						}
					}
					//Action이 Forward인 경우
					else if(m_cbAct[row].getSelectedIndex() == 4) {
						//File 정보를 받기위한 다이얼로그
						P1032MenuBlockFileDlg dlg = new P1032MenuBlockFileDlg(m_supDlg);
						// A non-blank file name becomes the Target name, which is sent as handler
						// text for action 4.
						if(!dlg.getFileName().trim().equals("")) {
							//Target name
							m_tfTarget[row].setText(dlg.getFileName());
							m_iChangeData[row] = 1;
							m_supDlg.m_bIsChanged = true;
						}
						dlg.m_thisObject.dispose();
					}
					else if(m_cbAct[row].getSelectedIndex() == 5) {
						// Action 5 has no dialog; a double-click only flags the row.
						m_iChangeData[row] = 1;
						m_supDlg.m_bIsChanged = true;
					}
					//Action이 Assistance인 경우
					else if(m_cbAct[row].getSelectedIndex() == 2) {
						//Type이 NONE(0)이 아닌 경우
						if(m_cbType[row].getSelectedIndex() != 0) {
							// Assistance follows the same group and block-chooser path as action
							// 3, without asking for a password.
							int group = 0;
							String type = (String) m_cbType[row].getSelectedItem();
							//Hidden Data를 받기위해 필요한 Group, Type 값
							if(row == 0 || row == 1 || row == 2) {
								if(type.equals("ANN") || type.equals("AXL") || type.equals("DTL") || type.equals("ECL") || type.equals("EXT") || type.equals("FAX") || type.equals("LST") || type.equals("MBX") || type.equals("MCL") || type.equals("NMX") || type.equals("CASELLA VOCALE") || type.equals("MAILBOX")) {
									if(m_tfGroup[row].getText().equals("") || Integer.parseInt(m_tfGroup[row].getText().trim()) == 0) {
										m_tfGroup[row].setText("01");
										refreshTable();
										group = 1;
									} else {
										group = Integer.parseInt(m_tfGroup[row].getText().trim());
									}
								}
							} else {
								if(type.equals("ANN") || type.equals("AXL") || type.equals("DTL") || type.equals("ECL") || type.equals("EXT") || type.equals("FAX") || type.equals("LST") || type.equals("MBX") || type.equals("MCL") || type.equals("NMX") || type.equals("CASELLA VOCALE") || type.equals("MAILBOX")) {
									if(m_tfGroup[row].getText().equals("") || Integer.parseInt(m_tfGroup[row].getText().trim()) == 0) {
										m_tfGroup[row].setText("01");
										refreshTable();
										group = 1;
									} else {
										group = Integer.parseInt(m_tfGroup[row].getText().trim());
									}
								}
							}
							//Type에 따른 Block Index
							int blockIdx = Integer.parseInt(AppCallDirector.m_hmCallType2.get(m_cbType[row].getSelectedItem()));
							//OpenBlock 다이얼로그, Type, Group에 따른 Hidden Data 받아옴
							AppOpenBlockDlg blkDlg = new AppOpenBlockDlg(m_supDlg, blockIdx, group);
							if(!blkDlg.getLabelName().equals("")) {
								//Hide Data
								m_hddData[row].setLabelName(blkDlg.getLabelName());
								m_hddData[row].setSerialNumber(blkDlg.getSerialNumber());
								//Target name - 텍스트박스에 넣을 값
								m_tfTarget[row].setText(m_hddData[row].getLabelName());
								m_iChangeData[row] = 1;
								m_supDlg.m_bIsChanged = true;
							}
							blkDlg.m_this.dispose();
						}
					}
					// Refresh and listener re-registration run after every handled double-click;
					// any exception is printed and the click ignored.
					refreshTable();
					setMouseListener();
				}
				catch (Exception exp) { exp.printStackTrace(); }
			}
		}
	}
}

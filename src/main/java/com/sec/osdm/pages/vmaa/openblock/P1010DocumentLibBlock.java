/*
 * Edits one document-library block as a flat list of strings. The block is requested by its serial
 * and the reply's first record becomes `data`. Text boxes and combo boxes are filled from fixed
 * offsets in that record. Eleven table models then show them on five tabs, and each model writes
 * edits back to the same offsets and sets m_bIsChanged. The Call Director tab is handed off to an
 * AppCallDirector that is given the same serial bytes. createComponents must run after the reply
 * arrives and before createTable, because the models read the component arrays. setMouseListener
 * needs the tables to exist.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppSelect;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

public class P1010DocumentLibBlock extends AppBlockListDetailDlg {
	/**
	 * Two boxes for data offsets 1 and 2; the first is shown read-only by model 0.
	 */
	private AppTextBox m_tfTB0[] = new AppTextBox[2];
	private AppTextBox m_tfTB1[] = new AppTextBox[4];
	private AppComboBox m_cbTB1[] = new AppComboBox[2];
	private AppTextBox m_tfTB2 = null;
	private AppTextBox m_tfTB3 = null;
	private AppTextBox m_tfTB4 = null;
	/**
	 * Start and stop port choosers. They share one choice list in which index 0 is "None", index 1
	 * is "All" and index k+1 is port k.
	 */
	private AppComboBox m_cbTB4_Port[] = new AppComboBox[2];
	private AppTextBox m_tfTB5[] = new AppTextBox[3];
	private AppComboBox m_cbTB5[] = new AppComboBox[3];
	private AppTextBox m_tfTB6[] = new AppTextBox[4];
	private AppTextBox m_tfTB7[] = new AppTextBox[4];
	private AppComboBox m_cbTB7[] = new AppComboBox[2];
	/**
	 * Eleven digit-assignment choosers backed by data offsets 98 to 108. They store the item text,
	 * not the index.
	 */
	private AppComboBox m_cbTB8[] = new AppComboBox[11];
	/**
	 * Eighteen prompt boxes for offsets 109 to 126, read in a permuted order. Each one is paired
	 * with the description button at the same index.
	 */
	private AppTextBox m_tfTB9[] = new AppTextBox[18];
	private AppBtnDescription m_btnTB9[] = new AppBtnDescription[18];
	/**
	 * Nine library-administration prompt boxes for offsets 127 to 135, also read in a permuted
	 * order.
	 */
	private AppTextBox m_tfTB10[] = new AppTextBox[9];
	private AppBtnDescription m_btnTB10[] = new AppBtnDescription[9];
	private AppCallDirector m_extTable = null;
	/**
	 * Request for the call director: the four serial bytes from m_ReqSerial followed by a trailing
	 * zero byte.
	 */
	private byte m_extReq[] = new byte[5];
	/**
	 * One listener instance serves both table 2 and table 5; the handler tells them apart by event
	 * source.
	 */
	private TableListener m_listener = new TableListener();
	
	@Override
	public void createPage(String serial, ArrayList data) {
		// The serial must be stored before setReqDataInfo, because that method parses m_curSerial.
		m_curSerial = serial;
		m_alBlkAllData = data;
		setReqDataInfo();
		requestData(0, 5);
		
		setToolBarButton(data);
		add(getToolBar(),"South");
		setVisible(true);
	}
	
	public void setReqDataInfo() {
		m_reqDataList = new AppRequestInfo[1];	
		m_reqDataList[0] = new AppRequestInfo("1010");	// Page ID
		m_reqDataList[0].setDownMsgType((byte) -47);
		m_reqDataList[0].setUpMsgType((byte) -14);
		// Integer.parseInt throws NumberFormatException if the serial is not a decimal number. The
		// resulting bytes in m_ReqSerial are reused by createComponents for the call-director
		// request.
		AppFunctions.int2byte(m_ReqSerial, 0, Integer.parseInt(m_curSerial));
		m_reqDataList[0].setReqData(m_ReqSerial);
		// The call director is created here so that createComponents and createTable can both rely
		// on m_extTable being non-null.
		m_extTable = new AppCallDirector("1013", this);
	}

	public void createComponents() {
		// Only the first record of the reply is used. Every index below is an offset into this
		// list, which the models and the mouse listener also share.
		data = (ArrayList) m_reqDataList[0].getRecvData().get(0);
		
		m_tfTB0[0] = new AppTextBox(9, 2);
		m_tfTB0[1] = new AppTextBox(25, 16);
		
		m_tfTB0[0].setText((String)data.get(1));
		m_tfTB0[1].setText((String)data.get(2));
		
		m_tfTB1[0] = new AppTextBox(9, 3, 1, 300);
		m_tfTB1[1] = new AppTextBox(9, 2, 0, 99);
		m_tfTB1[2] = new AppTextBox(9, 2, 0, 99);
		m_cbTB1[0] = new AppComboBox(AppSelect.getItems(107));
		m_cbTB1[1] = new AppComboBox(AppSelect.getItems(107));
		m_tfTB1[3] = new AppTextBox(0, 8);
		
		m_tfTB1[0].setText((String)data.get(3));
		m_tfTB1[1].setText((String)data.get(4));
		m_tfTB1[2].setText((String)data.get(5));
		// Combo selections are stored as decimal index strings. A value that is non-numeric or out
		// of range for the choice list fails here.
		m_cbTB1[0].setSelectedIndex(Integer.parseInt((String)data.get(6)));
		m_cbTB1[1].setSelectedIndex(Integer.parseInt((String)data.get(7)));
		m_tfTB1[3].setText((String)data.get(8));
	
		m_tfTB2 = new AppTextBox(25, 16);
		m_tfTB2.setText((String)data.get(11));
		m_tfTB3 = new AppTextBox(0, 20);
		m_tfTB3.setText((String)data.get(12));
		
		m_tfTB4 = new AppTextBox(0, 3);
		// Port choices depend on the system type
		String[] comboData = null;
		if(AppRunInfo.getSystem() == 34){
			comboData = new String[] { "None", "All", "1", "2", "3", "4", "5", "6"};
		}else if(AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52 || AppRunInfo.getSystem() == 2 || AppRunInfo.getSystem() == 50){
			comboData = new String[] { "None", "All", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20"};
		}else{
			comboData = new String[] { "None", "All", "1", "2", "3", "4"};
		}
		for(int i = 0; i < m_cbTB4_Port.length; i++){
			m_cbTB4_Port[i] = new AppComboBox(comboData);
		}
		m_tfTB4.setText((String)data.get(13));
		
		// Offsets 14 to 78 hold 65 per-port usage flags. Flag 0 marks "all ports", and flag k
		// marks port k.
		String strPortData[] = new String[65];
		for(int i = 0; i < 65; i++)
			strPortData[i] = (String)data.get(14+i);
		setPortUse(strPortData, m_cbTB4_Port);
		
		// Each of the three authorization rows uses three consecutive slots. The combo index is at
		// 79+3r, a serial at 80+3r and a station label at 81+3r. The listener writes the latter
		// two.
		m_cbTB5[0] = new AppComboBox(AppSelect.getItems(107));
		m_cbTB5[1] = new AppComboBox(AppSelect.getItems(107));
		m_cbTB5[2] = new AppComboBox(AppSelect.getItems(107));
		m_tfTB5[0] = new AppTextBox(25, 16);
		m_tfTB5[1] = new AppTextBox(25, 16);
		m_tfTB5[2] = new AppTextBox(25, 16);
		
		m_cbTB5[0].setSelectedIndex(Integer.parseInt((String) data.get(79)));
		m_cbTB5[1].setSelectedIndex(Integer.parseInt((String) data.get(82)));
		m_cbTB5[2].setSelectedIndex(Integer.parseInt((String) data.get(85)));
		m_tfTB5[0].setText((String) data.get(81));
		m_tfTB5[1].setText((String) data.get(84));
		m_tfTB5[2].setText((String) data.get(87));
		
		m_tfTB6[0] = new AppTextBox(9, 2, 1, 99);
		m_tfTB6[1] = new AppTextBox(9, 2, 1, 99);
		m_tfTB6[2] = new AppTextBox(9, 2, 1, 99);
		m_tfTB6[3] = new AppTextBox(9, 2, 1, 99);
		
		m_tfTB6[0].setText((String)data.get(88));
		m_tfTB6[1].setText((String)data.get(89));
		m_tfTB6[2].setText((String)data.get(90));
		m_tfTB6[3].setText((String)data.get(91));
	
		m_tfTB7[0] = new AppTextBox(9, 2, 0, 20);
		m_tfTB7[1] = new AppTextBox(9, 2, 0, 20);
		m_tfTB7[2] = new AppTextBox(9, 2, 0, 20);
		m_tfTB7[3] = new AppTextBox(9, 1, 1, 5);
		m_cbTB7[0] = new AppComboBox(AppSelect.getItems(107));
		m_cbTB7[1] = new AppComboBox(AppSelect.getItems(107));
		
		m_tfTB7[0].setText((String)data.get(92));
		m_tfTB7[1].setText((String)data.get(93));
		m_tfTB7[2].setText((String)data.get(94));
		m_tfTB7[3].setText((String)data.get(95));
		m_cbTB7[0].setSelectedIndex(Integer.parseInt((String)data.get(96)));
		m_cbTB7[1].setSelectedIndex(Integer.parseInt((String)data.get(97)));
		
		for(int i = 0; i < m_cbTB8.length; i++){
			m_cbTB8[i] = new AppComboBox(AppSelect.getItems(281));
			// Selected by item text rather than index. A stored value that is not in list 281
			// leaves the selection unchanged.
			m_cbTB8[i].setSelectedItem((String) data.get(i + 98));
		}

		// Rows are mapped to data offsets in a non-sequential order
		for(int i = 0; i < m_tfTB9.length; i++){
			int idx = 0;
			if(i <= 9){
				idx = i;	
			}else if(i <= 13){
				idx = i + 2;
			}else if(i <= 15){
				idx = i - 4;
			}else{
				idx = i;
			}
			
			m_tfTB9[i] = new AppTextBox(9, 4);
			m_btnTB9[i] = new AppBtnDescription(m_tfTB9[i], this);
			m_btnTB9[i].setFont(AppGlobal.g_btnFont);
			
			String tmpstr = (String) data.get(109 + idx);
			// A stored "0" leaves the box empty. Any other value is shown through setpmtFormat.
			if(!tmpstr.equals("0")){
				m_tfTB9[i].setText(setpmtFormat(tmpstr));
			}
		}
	
	// Even rows 0,2,4,6,8 read offsets 0–4, and odd rows 1,3,5,7 read offsets 5–8. For example,
	// row 3 reads data.get(133). Model 10's setValueAt repeats this mapping.
	for(int i = 0; i < m_tfTB10.length; i++){
		int idx = 0;
		switch (i) {
		case 0:
			idx = 0;
			break;
		case 1:
			idx = 5;
			break;
		case 2:
			idx = 1;
			break;
		case 3:
			idx = 6;
			break;
		case 4:
			idx = 2;
			break;
		case 5:
			idx = 7;
			break;
		case 6:
			idx = 3;
			break;
		case 7:
			idx = 8;
			break;
		case 8:
			idx = 4;
			break;
		}	
		
		m_tfTB10[i] = new AppTextBox(9, 4);
		m_btnTB10[i] = new AppBtnDescription(m_tfTB10[i], this);
		m_btnTB10[i].setFont(AppGlobal.g_btnFont);
		
		String tmpstr = (String) data.get(127 + idx);
		if(!tmpstr.equals("0")){
			m_tfTB10[i].setText(setpmtFormat(tmpstr));
		}
	}
	
	// Mode data is fetched only when the call director has none yet, so repeated calls reuse what
	// was loaded.
	if(m_extTable.m_modBlockInfo == null) m_extTable.getModeData();
	m_extReq[0] = m_ReqSerial[0];
	m_extReq[1] = m_ReqSerial[1];
	m_extReq[2] = m_ReqSerial[2];
	m_extReq[3] = m_ReqSerial[3];
	// The fifth byte is always zero; the first four repeat the block serial.
	m_extReq[4] = 0;
	
	m_extTable.setSerialNum(m_extReq);
	m_extTable.getCallData();
	m_extTable.createComponent();
	}
	
	public void createTable(){
		
		// Models and tables are indexed 0–10. The titles added below to m_rowTitle and m_colTitle
		// are read by the same index, so the order of the add calls matters.
		m_model = new AppTableModel[11];
		m_table = new AppTable[11];
		
		// 1. Create Title Information
		m_rowTitle.add(new String[][] { { "VMS Group" },{ "Label Name" }});
		m_rowTitle.add(new String[][] { { "Max voice label size"},
									    { "Retention days"},
									    { "Maximum accesses"},
									    { "Refresh retention"},
									    { "User can create fax" },
									    { "Admin password" }});
		m_rowTitle.add(new String[][] { {"Cover Page"} });
		m_rowTitle.add(new String[][] { {"Station ID"} });
		m_rowTitle.add(new String[][] { { "Local Area Code", ""},
			 	         	            { "Ports to use", "Start"},
			 	         	            { "", "Stop"}});
		m_rowTitle.add(new String[][] { {"On premise"},
										{"Local call area"},
										{"Long distance"}});
		m_rowTitle.add(new String[][] { {"Wait for fax tone"},
										{"Delivery attempts"},
										{"Retry Interval for Busy"},
										{"Retry Interval for No-Answer"} });
		m_rowTitle.add(new String[][] { {"Wait for caller entry"},
									    {"Repeat pmts if no entry"},
									    {"Retry on invalid entry"},
									    {"Maximum faxes per call"},
									    {"Confirm each fax"},
									    {"Play last revision date"} });
		m_rowTitle.add(new String[][] { {"Confirm"},
										{"Reject"},
									    {"Replay"},
										{"Receive"},
									    {"Get more"},
										{"Wild card"},
									    {"Admin"},
										{"Escape"},
										{"Operator"},
									    {"This call"},
									    {"Call back"} });
		m_rowTitle.add(new String[][] { {"Document voice label"},
										{"Last revision date"},
										{"Document unavailable"},
										{"Get phone number"},
										{"Phone prefix"},
										{"Confirm phone number"},
										{"Confirm"},
										{"Reject"},
										{"Replay"},
										{"Receive"},
										{"Get more"},
										{"Cancel"},
										{"Operator"},
										{"Delivery"},
										{"Deliver"},
										{"Start"},
										{"Error"},
										{"Invalid"} });
		m_rowTitle.add(new String[][] { {"Request Password"},
										{"Select voice admin"},
										{"Load a new document"},
										{"Erase a fax document"},
										{"Exit"},
										{"Begin fax transmit"},
										{"Receipt confirmation"},
										{"Erase confirmation"},
										{"Disk full error"} });
		m_colTitle.add(new String[][] { { "" } });
		m_colTitle.add(new String[][] { { "Administration Controls"} });
		m_colTitle.add(new String[][] { { "Cover Page Document Information"} });
		m_colTitle.add(new String[][] { { "Transmitted Station Identification"} });
		m_colTitle.add(new String[][] { { "" } });
		m_colTitle.add(new String[][] { { "Authorize Y/N", "Station Name" } });
		m_colTitle.add(new String[][] { { "" } });
		m_colTitle.add(new String[][] { { "Caller Interface"} });
		m_colTitle.add(new String[][] { { "Interface Digit Assignments"} });
		m_colTitle.add(new String[][] { { "Caller Interface Prompts", "Description" } });
		m_colTitle.add(new String[][] { { "Library Administration Prompts", "Description" } });
		
		// 2. Create Table Default Setting
		m_model[0] = new AppTableModel((String[][])m_rowTitle.get(0),(String[][])m_colTitle.get(0),"") {
			public Object getValueAt(int row, int col) {
				return m_tfTB0[row];
			}
			
			public void setValueAt(Object value, int row, int col) {
				// Row r maps to data offset r+1. Row 0 is not editable, so in practice only the
				// label name at offset 2 is written back.
				String preValue = (String)data.get(row+1);
				String curValue = ((AppTextBox) value).getText();
				if (!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(row+1, curValue);
				}
			}
			public boolean isCellEditable(int row, int col) {
				if(row == 0) {
					return false;
				}
				return true;
			}
		};
		m_model[0].setRowWidth(new int[]{250});
		m_model[0].setColWidth(new int[]{230});
		m_model[0].setColHeaderHidden();
		
		m_model[1] = new AppTableModel((String[][])m_rowTitle.get(1),(String[][])m_colTitle.get(1),"") {
			public Object getValueAt(int row, int col) {
				// Rows 0–2 are text boxes at offsets 3–5, and rows 3–4 are combos stored as index
				// strings at offsets 6–7. Row 5 is the admin password box at offset 8. This keeps
				// row+3 correct for every row in setValueAt.
				if(row < 3) return m_tfTB1[row];
				else if(row < 5) return m_cbTB1[row-3];
				else return m_tfTB1[3];
			}
						
			public void setValueAt(Object value, int row, int col) {
				String preValue = "";
				String curValue = "";
				if(row == 3 || row == 4){
					curValue = ""+((AppComboBox) value).getSelectedIndex();
				}else{
					curValue = ((AppTextBox) value).getText();
				}
				preValue = (String)data.get(row+3);
				if (!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(row+3, curValue);
				}
			}
			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model[1].setRowWidth(new int[]{250});
		m_model[1].setColWidth(new int[]{230});
		
		// This cover-page label is never edited in place. It changes only when a block is picked
		// by double-clicking, which updates offsets 9–11 and m_tfTB2.
		m_model[2] = new AppTableModel((String[][])m_rowTitle.get(2),(String[][])m_colTitle.get(2),"") {
			public Object getValueAt(int row, int col) {
				return m_tfTB2;
			}
			
			public void setValueAt(Object value, int row, int col) {
			}
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};
		m_model[2].setRowWidth(new int[]{250});
		m_model[2].setColWidth(new int[]{230});
		
		m_model[3] = new AppTableModel((String[][])m_rowTitle.get(3),(String[][])m_colTitle.get(3),"") {
			public Object getValueAt(int row, int col) {
				return m_tfTB3;
			}
			
			public void setValueAt(Object value, int row, int col) {
				String preValue = "";
				String curValue = "";
				curValue = ((AppTextBox) value).getText();
				// There is a single row, so this always compares and writes offset 12.
				preValue = (String)data.get(row+12);
				if (!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(row+12, curValue);
				}
			}
			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model[3].setRowWidth(new int[]{250});
		m_model[3].setColWidth(new int[]{230});
		
		m_model[4] = new AppTableModel((String[][])m_rowTitle.get(4),(String[][])m_colTitle.get(4),"") {
			public Object getValueAt(int row, int col) {
				if(row == 0){
					return m_tfTB4;
				}else if(row == 1){
					return m_cbTB4_Port[0];
				}else{
					return m_cbTB4_Port[1];
				}
			}

			public void setValueAt(Object value, int row, int col) {
				
				// Editing either port row rebuilds all 65 flags at offsets 14–78 and always sets
				// m_bIsChanged. "All" in either chooser sets every flag, including flag 0. "None"
				// in either clears them all. Otherwise ports start through end are set; for
				// example, start "3" and stop "5" sets offsets 17 to 19. If start is greater than
				// stop, the loop does not run and every flag ends up "0".
				if(row!=0 ){
					int index = 0;
					String tmpData[] = new String[65];
					for(int i = 0; i < 65; i++){
						tmpData[i] = "0";
					}
					index = 14;
					
					if(m_cbTB4_Port[0].getSelectedIndex() == 1 || m_cbTB4_Port[1].getSelectedIndex() == 1){
						for(int i = 0; i < 65; i++) tmpData[i] = "1";
					}else if(m_cbTB4_Port[0].getSelectedIndex() == 0 || m_cbTB4_Port[1].getSelectedIndex() == 0){
						// "None" selected: all ports stay unused
					}else{
						int start = Integer.parseInt(m_cbTB4_Port[0].getSelectedItem());
						int end = Integer.parseInt(m_cbTB4_Port[1].getSelectedItem());
						
						for(int i = start; i <= end; i++){
							tmpData[i] = "1";
						}
					}
					
					for(int i = 0; i < 65; i++){
						data.set(index + i, tmpData[i]);
					}
					m_bIsChanged = true;
					return;
				}
				
				String preValue = "";
				String curValue = "";
				// Row 0 is the local area code at offset 13. Only this row reaches the change
				// comparison; the port rows returned above.
				preValue = (String)data.get(13);
				curValue = m_tfTB4.getText();
				if (!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(13, curValue);
				}
			}
			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		
		// The row header is two columns wide. "Ports to use" spans the Start and Stop rows, and
		// "Local Area Code" spans both header columns.
		m_model[4].setRowHeaderRowSpan(1, 0, 2);
		m_model[4].setRowHeaderColSpan(0, 0, 2);
		m_model[4].setRowWidth(new int[]{190, 60});
		m_model[4].setColWidth(new int[]{180});
		m_model[4].setColHeaderHidden();
		
		m_model[5] = new AppTableModel((String[][])m_rowTitle.get(5),(String[][])m_colTitle.get(5),"") {
			public Object getValueAt(int row, int col) {
				if(col == 0)
					return m_cbTB5[row];
				else
					return m_tfTB5[row];
			}
			
			public void setValueAt(Object value, int row, int col) {
				if(col == 0){
					// Only the Y/N combo column is written, at 79+3r. Column 1 is read-only
					// because its label comes from the block picker.
					String preValue = (String)data.get(79 + row * 3);
					String curValue = ""+((AppComboBox) value).getSelectedIndex();
					if (!preValue.equals(curValue)) {
						m_bIsChanged = true;
						data.set(79 + row * 3, curValue);
					}
				}
			}
			public boolean isCellEditable(int row, int col) {
				if(col == 1) return false;
				return true;
			}
		};
		m_model[5].setRowWidth(new int[]{250});
		m_model[5].setColWidth(new int[]{180,180});
		
		m_model[6] = new AppTableModel((String[][])m_rowTitle.get(6),(String[][])m_colTitle.get(6),"") {
			public Object getValueAt(int row, int col) {
				return m_tfTB6[row];
			}
			
			public void setValueAt(Object value, int row, int col) {
				String preValue = (String)data.get(row+88);
				String curValue = ((AppTextBox) value).getText();
				if (!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(row+88, curValue);
				}
			}
			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model[6].setRowWidth(new int[]{250});
		m_model[6].setColWidth(new int[]{180});
		m_model[6].setColHeaderHidden();
		
		m_model[7] = new AppTableModel((String[][])m_rowTitle.get(7),(String[][])m_colTitle.get(7),"") {
			public Object getValueAt(int row, int col) {
				if(row < 4) return m_tfTB7[row];
				else return m_cbTB7[row-4];
			}
			
			public void setValueAt(Object value, int row, int col) {
				String preValue = "";
				String curValue = "";
				if(row < 4){
					curValue = ((AppTextBox) value).getText();
				}else{
					curValue = ""+((AppComboBox) value).getSelectedIndex();
				}
				// Rows 0–3 are text boxes at offsets 92–95, and rows 4–5 are combos stored as
				// index strings at offsets 96–97.
				preValue = (String)data.get(row+92);
				if (!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(row+92, curValue);
				}
			}
			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model[7].setRowWidth(new int[]{250});
		m_model[7].setColWidth(new int[]{180});
		
		m_model[8] = new AppTableModel((String[][])m_rowTitle.get(8),(String[][])m_colTitle.get(8),"") {
			public Object getValueAt(int row, int col) {
				return m_cbTB8[row];
			}
			
			public void setValueAt(Object value, int row, int col) {
				String preValue = "";
				String curValue = "";
				// The item text is stored, matching how createComponents restores these combos
				// with setSelectedItem.
				curValue = ((AppComboBox) value).getSelectedItem();
				preValue = (String)data.get(row + 98);
				if (!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(row + 98, curValue);
				}
			}
			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model[8].setRowWidth(new int[]{250});
		m_model[8].setColWidth(new int[]{180});
		
		m_model[9] = new AppTableModel((String[][])m_rowTitle.get(9),(String[][])m_colTitle.get(9),"") {
			public Object getValueAt(int row, int col) {
				switch(col){
				case 0:
					return m_tfTB9[row];
				case 1:
					return m_btnTB9[row];
				case 2:
					return null;
				default:
					return null;
				}
			}
			
			public void setValueAt(Object value, int row, int col) {
				if(col == 0){
					int idx = 0;
					if(row <= 9){
						idx = row;	
					}else if(row <= 13){
						idx = row + 2;
					}else if(row <= 15){
						idx = row - 4;
					}else{
						idx = row;
					}
					String preValue = (String)data.get(idx + 109);
					// The text is read from the row's own box rather than from value, then stored
					// under the permuted offset.
					String curValue = m_tfTB9[row].getText();
					if (!preValue.equals(curValue)) {
						m_bIsChanged = true;
						data.set(idx + 109, curValue);
					}
				}
			}
			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model[9].setRowWidth(new int[]{250});
		m_model[9].setColWidth(new int[]{180,120});
		
		m_model[10] = new AppTableModel((String[][])m_rowTitle.get(10),(String[][])m_colTitle.get(10),"") {
			public Object getValueAt(int row, int col) {
				switch(col){
				case 0:
					return m_tfTB10[row];
				case 1:
					return m_btnTB10[row];
				case 2:
					return null;
				default:
					return null;
				}
			}
			
			public void setValueAt(Object value, int row, int col) {
				if(col == 0){
					int idx = 0;
					switch (row) {
					case 0:
						idx = 0;
						break;
					case 1:
						idx = 5;
						break;
					case 2:
						idx = 1;
						break;
					case 3:
						idx = 6;
						break;
					case 4:
						idx = 2;
						break;
					case 5:
						idx = 7;
						break;
					case 6:
						idx = 3;
						break;
					case 7:
						idx = 8;
						break;
					case 8:
						idx = 4;
						break;
					}					
					
					String preValue = (String)data.get(idx + 127);
					// The text is read from the row's own box. The offset follows the even/odd
					// interleave used in createComponents.
					String curValue = m_tfTB10[row].getText();
					if (!preValue.equals(curValue)) {
						m_bIsChanged = true;
						data.set(idx + 127, curValue);
					}	
				}
			}
			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};	
		
		m_model[10].setRowWidth(new int[]{250});
		m_model[10].setColWidth(new int[]{180,120});
		// 3. Add Table to Panel 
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
		// Tables 0–8 are laid out on tab pages 0–2 at fixed pixel positions. Heights are sized to
		// each table's row count.
		m_lmContent[0].addComponent(m_table[0], 5, 5, 782, 47);
		m_lmContent[0].addComponent(m_table[1], 5, 61, 782, 153);
		m_lmContent[0].addComponent(m_table[2], 5, 223, 782, 43);
		m_lmContent[0].addComponent(m_table[3], 5, 275, 782, 43);
		m_lmContent[1].addComponent(m_table[4], 5, 5, 782, 69);
		m_lmContent[1].addComponent(m_table[5], 5, 83, 782, 87);
		m_lmContent[1].addComponent(m_table[6], 5, 179, 782, 91);
		m_lmContent[2].addComponent(m_table[7], 5, 5, 782, 153);
		m_lmContent[2].addComponent(m_table[8], 5, 167, 782, 263);
	
		// 4. Set Call Director Table
		m_extTable.createTable();
		// The call director supplies its own two tables for page 3, after its createTable has
		// built them.
		m_lmContent[3].addComponent(m_extTable.getTable(1), 5, 5, 782, 25);
		m_lmContent[3].addComponent(m_extTable.getTable(2), 5, 30, 782, 468);
		
		m_lmContent[4].addComponent(m_table[9], 5, 5, 782, 268);
		m_lmContent[4].addComponent(m_table[10], 5, 282, 782, 219);
		
		// 5. Set Tab Title
		m_tabPanel.setAddTab(m_contentPane[0], AppLang.getText("General Information"));
		m_tabPanel.setAddTab(m_contentPane[1], AppLang.getText("Faxback Delivery"));
		m_tabPanel.setAddTab(m_contentPane[2], AppLang.getText("Interface"));
		m_tabPanel.setAddTab(m_contentPane[3], AppLang.getText("Call Director"));
		m_tabPanel.setAddTab(m_contentPane[4], AppLang.getText("Prompts"));
	}
	
	@Override
	public void setTitleName() {
		// Reads the label name box, so this must run after createComponents.
		setTitle(AppLang.getText("DocumentLib Block")+" ("+m_tfTB0[1].getText().trim()+")");
	}

	// Derives the start/stop port selection from the per-port usage flags
	private void setPortUse(String data[],AppComboBox[] comboBox) {
		int strt_idx = 0, end_idx = 0;
		if(!data[0].equals("1")){
			for(int i = 1; i < data.length; i++){
				if(data[i].equals("1")){
					strt_idx = i;
					break;
				}
			}
			
			if(strt_idx != 0){
				for(int i = strt_idx + 1; i < data.length; i++){
					if(data[i].equals("0")){
						end_idx = i - 1;
						break;
					}
				}
			}
			
			if(strt_idx == 0){
				comboBox[0].setSelectedIndex(0);
				comboBox[1].setSelectedIndex(0);
			}else{
				comboBox[0].setSelectedIndex(strt_idx+1);
				comboBox[1].setSelectedIndex(end_idx+1);
			}
		}else{
			comboBox[0].setSelectedIndex(1);
			comboBox[1].setSelectedIndex(1);
		}
	}

	@Override
	public void setToolButtonAction(ActionEvent e) {
	}
	
	public void saveCallDirector(String serialNum) {
		// Hands the serial to the call director so that it stores its own settings under that
		// block.
		m_extTable.setInfo(serialNum);
	}
	
	public void setMouseListener () {
		// Each listener is removed before it is added, so repeated calls do not stack duplicate
		// handlers that would open the picker twice.
		m_extTable.refreshTable();
		m_extTable.setMouseListener();
		m_table[2].getTable().removeMouseListener(m_listener);
		m_table[2].getTable().addMouseListener(m_listener);
		m_table[5].getTable().removeMouseListener(m_listener);
		m_table[5].getTable().addMouseListener(m_listener);
	}

	private class TableListener extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			// Only double-clicks open a block picker. An empty label from the picker is treated as
			// no selection and leaves the data untouched.
			if (e.getClickCount() >= 2 ) {
				if (e.getSource().equals(m_table[2].getTable())) {
					AppPopUpBlockList popBlock = new AppPopUpBlockList(m_this, 6);
					if (!popBlock.getLabelName().equals("")) {
						// Offsets 9, 10 and 11 take the picked block's serial, group and label,
						// and the visible box is updated to match.
						data.set(9 ,popBlock.getSerialNumber());
						data.set(10,popBlock.getGroupNumber());
						data.set(11,popBlock.getLabelName());
						m_tfTB2.setText(popBlock.getLabelName());
						m_bIsChanged = true;
					}
					popBlock.m_thisObject.dispose();
				}else if(e.getSource().equals(m_table[5].getTable())){
					AppPopUpBlockList popBlock = new AppPopUpBlockList(m_this, 3);
					if (!popBlock.getLabelName().equals("")) {
						// 5*16 is 80, so the selected row r writes its serial to 80+3r and its
						// label to 81+3r. These are the same slots createComponents read for this
						// row.
						data.set(5 * 16 + m_table[5].getTable().getSelectedRow() * 3, popBlock.getSerialNumber());
						data.set(5 * 16 + m_table[5].getTable().getSelectedRow() * 3 + 1, popBlock.getLabelName());
						m_tfTB5[m_table[5].getTable().getSelectedRow()].setText(popBlock.getLabelName());
						m_bIsChanged = true;
					}
					// The picker is disposed whether or not a block was chosen.
					popBlock.m_thisObject.dispose();					
				}
			}
		}
	}
}

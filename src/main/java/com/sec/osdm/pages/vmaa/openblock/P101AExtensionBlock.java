/*
 * Builds a six-tab dialog for viewing and editing one extension block record, chosen by a serial
 * number. createPage sets up one request for the block. createComponents then reads the first
 * received row into the flat list data and fills text boxes, combo boxes, time fields and on/off
 * buttons from fixed positions in it. createTable wraps those components in eight table models
 * whose setValueAt methods write edits back to the same positions and set m_bIsChanged. The popup
 * mouse listener and the schedule buttons write into that list as well. A call director and a
 * caller options processor load their own data and fill the fourth and fifth tabs.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppPasswordTextBox;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.components.AppTimeTextField;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JButton;

/**
 * Each component array is named for the table group it feeds: TB0 General, TB1 Extension Controls,
 * TB2 Authorizations, TB3 Stored Numbers, TB4 Greeting, TB5 Availability Schedule, TB6 and TB7
 * Activity.
 */
public class P101AExtensionBlock extends AppBlockListDetailDlg {
	
	/* Tab page components */
	private AppTextBox[] m_tfTB0 = new AppTextBox[5];
	/**
	 * Language choice. Its items are built from data positions 10 to 31, and its selected index is
	 * read from and written to position 32.
	 */
	private AppComboBox m_cbTB0 = null;	
	/**
	 * Index 0 holds the supervision level (data 35). Indexes 1 to 3 map to data positions 41, 42
	 * and 43.
	 */
	private AppComboBox[] m_cbTB1 = new AppComboBox[4];	
	private AppTextBox[] m_tfTB1 = new AppTextBox[5]; 	
	private AppPasswordTextBox m_pwtfTB1 = null; 		
	/**
	 * Fifteen authorization combos backed by data 45 to 55, 57 to 59 and 61. Positions 56 and 60
	 * are not used.
	 */
	private AppComboBox[] m_cbTB2 = new AppComboBox[15]; 	
	/**
	 * Nine stored numbers from data 62 to 70, shown three per table row.
	 */
	private AppTextBox[] m_tfTB3 = new AppTextBox[9]; 	
	/**
	 * Greeting record combos. The first five sit at the even positions 72 to 80; the last two read
	 * 81 and 82.
	 */
	private AppComboBox[] m_cbTB4 = new AppComboBox[7]; 	
	/**
	 * Greeting numbers, read from the odd positions 71, 73, 75, 77 and 79.
	 */
	private AppTextBox[] m_tfTB4 = new AppTextBox[5];	
	/**
	 * One button per weekday, with action commands "OnOff0" to "OnOff6".
	 */
	private JButton[] m_btnOnOffTB5 = new JButton[7];	
	/**
	 * Per-day flag that is either 0 or 1. A value of 1 makes that day's time cells read-only and
	 * labels its button "On".
	 */
	private int[] m_OnOffFlagTB5 = new int[7];
	/**
	 * Two fields per day: day d's start is at 2d and its stop at 2d+1. They map to data 83+4d
	 * (start hour and minute) and 85+4d (stop hour and minute).
	 */
	private AppTimeTextField[] m_ttfTB5 = new AppTimeTextField[14];	
	/**
	 * Read-only From, To and Total boxes from data 112 to 114. The Total value is the divisor for
	 * every activity percentage.
	 */
	private AppTextBox[] m_tfTB6 = new AppTextBox[3]; 	
	/**
	 * One formatted "count : percent %" line per activity counter from data 115 to 128.
	 */
	private AppTextBox[] m_tfTB7 = new AppTextBox[14]; 	
	
	/* Call director and caller options processor tables */
	private AppCallDirector m_extTable1 = null; 		
	/**
	 * Copy of the four serial bytes plus a trailing zero byte, handed to the call director.
	 */
	private byte[] m_extReq = new byte[5];				
	private P101AExtensionBlockCallProcessor m_txtTable2 = null; 
	
	/**
	 * Holds the popup most recently opened by a double click.
	 */
	private AppPopUpBlockList popBlock = null;
	/**
	 * A single shared listener instance, so that removeMouseListener in setMouseListener removes
	 * the same object that was added earlier.
	 */
	private TableListener m_listener = new TableListener(); 
	
	@Override
	public void createPage(String serial, ArrayList data) {
		// The serial must be stored before setReqDataInfo runs, because that method parses it into
		// the request bytes.
		m_curSerial = serial;
		m_alBlkAllData = data;
		
		// Must run before requestData, since it creates m_reqDataList and the two helper tables.
		setReqDataInfo();
		requestData(0, 6);
		setToolBarButton(data);
		add(getToolBar(), "South");
		
		setVisible(true);
	}
	
	@Override
	public void setReqDataInfo() {
		m_reqDataList = new AppRequestInfo[1];
		
		m_reqDataList[0] = new AppRequestInfo("101A");
		m_reqDataList[0].setDownMsgType((byte)0xd1);
		m_reqDataList[0].setUpMsgType((byte)0xf2);		
		// Parses the serial text as an int and packs it into m_ReqSerial from offset 0.
		// Non-numeric text throws NumberFormatException. The same bytes are copied later into
		// m_extReq and passed to the caller options processor.
		AppFunctions.int2byte(m_ReqSerial, 0,Integer.parseInt(m_curSerial));
		m_reqDataList[0].setReqData(m_ReqSerial);
		
		m_extTable1 = new AppCallDirector("101F", this);
		m_txtTable2 = new P101AExtensionBlockCallProcessor(this);
	}

	@Override
	public void createComponents() {
		// Only the first received row is used. Every index below is a fixed position in it, and
		// the table models write back to the same positions.
		data = (ArrayList)m_reqDataList[0].getRecvData().get(0);
		
		/* General */
		m_tfTB0[0] = new AppTextBox(9, 2);
		m_tfTB0[1] = new AppTextBox(25, 16);
		m_tfTB0[2] = new AppTextBox(12, 16);
		m_tfTB0[3] = new AppTextBox(25, 16);
		m_tfTB0[4] = new AppTextBox(25, 16);
		
		m_tfTB0[0].setText((String)data.get(1));	
		m_tfTB0[1].setText((String)data.get(2));	
		m_tfTB0[2].setText((String)data.get(3));	
		m_tfTB0[3].setText((String)data.get(6));	
		m_tfTB0[4].setText((String)data.get(9));	
		
		// Counts language names at positions 10 to 20 and stops at the first empty one. If entries
		// 10 and 11 are filled and 12 is empty, count becomes 2, even if later entries are filled.
		int count=0;
		String tmp = "";
		for(int i=0;i<11;i++) {
			tmp = (String)data.get(10+i);
			if(tmp.equals("")){
				break;
			} else {
				count++;
			}
		}
		
		String cbData[] = new String[count];
		for(int i=0;i<cbData.length;i++) {
			// Each item is the numeric code from position 21+i followed by the name at 10+i.
			// Parsing drops leading zeros, so "05" with name "X" becomes "5:X".
			cbData[i] =Integer.parseInt((String)data.get(21+i)) + ":"+(String)data.get(10+i); 
		}
		
		m_cbTB0 = new AppComboBox(cbData);
		// The stored value is the list position, not the code shown before the colon.
		m_cbTB0.setSelectedIndex(Integer.parseInt((String)data.get(32)));
		
		/* Extension Controls */		
		m_pwtfTB1 = new AppPasswordTextBox(0, 8);
		m_tfTB1[0] = new AppTextBox(38, 16);
		m_tfTB1[1] = new AppTextBox(38, 16);
		m_tfTB1[2] = new AppTextBox(9, 16);
		m_tfTB1[3] = new AppTextBox(25, 16);
		m_tfTB1[4] = new AppTextBox(9, 3,0,999);		
		
		// The saved supervision level is the position in this list, e.g. "FULL" is stored as "2".
		String m_cbData[] = {"NONE","PARTIAL","FULL","PROMPT","ANNOUNCE","CONFIRM","SCREEN"};
		m_cbTB1[0] = new AppComboBox(m_cbData);
		m_cbTB1[1] = new AppComboBox(107);
		m_cbTB1[2] = new AppComboBox(107);
		m_cbTB1[3] = new AppComboBox(107);
		
		m_pwtfTB1.setText((String)data.get(37));	
		m_tfTB1[0].setText((String)data.get(33));	
		m_tfTB1[1].setText((String)data.get(34));	
		m_tfTB1[2].setText((String)data.get(38));	
		m_tfTB1[3].setText((String)data.get(40));	
		m_tfTB1[4].setText((String)data.get(44));
		m_cbTB1[0].setSelectedIndex(Integer.parseInt((String)data.get(35)));
		m_cbTB1[1].setSelectedIndex(Integer.parseInt((String)data.get(41)));
		m_cbTB1[2].setSelectedIndex(Integer.parseInt((String)data.get(42)));
		m_cbTB1[3].setSelectedIndex(Integer.parseInt((String)data.get(43)));
		
		/* Authorization */
		for(int i=0;i<m_cbTB2.length;i++){
			m_cbTB2[i] = new AppComboBox(107);
			m_cbTB2[i].setSelectedIndex(Integer.parseInt((String)data.get(45+i)));	
		}
		
		// Combos 11 to 13 read positions 57 to 59 and combo 14 reads 61, matching the index
		// mapping in model 2's setValueAt.
		m_cbTB2[11].setSelectedIndex(Integer.parseInt((String)data.get(57)));	
		m_cbTB2[12].setSelectedIndex(Integer.parseInt((String)data.get(58)));
		m_cbTB2[13].setSelectedIndex(Integer.parseInt((String)data.get(59)));
		m_cbTB2[14].setSelectedIndex(Integer.parseInt((String)data.get(61)));
		
		/* Additional */
		/*Table 1*/
		for(int i=0;i<m_tfTB3.length;i++) {
			m_tfTB3[i] = new AppTextBox(9, 16);	
			m_tfTB3[i].setText((String)data.get(62+i));
		}		
		
		/*Table 2*/
		for(int i=0, dataIdx=0;i<m_tfTB4.length;i++, dataIdx+=2) {
			m_tfTB4[i] = new AppTextBox(9, 1, 0, 9); 
			m_tfTB4[i].setText((String)data.get(71+dataIdx));
		}
				
		for(int i=0;i<m_cbTB4.length;i++) {
			m_cbTB4[i] = new AppComboBox(107);
		}
		
		// The first five record combos take the even positions between the numbers. The last two,
		// which have no number box, take the consecutive positions 81 and 82.
		m_cbTB4[0].setSelectedIndex(Integer.parseInt((String)data.get(72)));
		m_cbTB4[1].setSelectedIndex(Integer.parseInt((String)data.get(74)));
		m_cbTB4[2].setSelectedIndex(Integer.parseInt((String)data.get(76)));
		m_cbTB4[3].setSelectedIndex(Integer.parseInt((String)data.get(78)));
		m_cbTB4[4].setSelectedIndex(Integer.parseInt((String)data.get(80)));
		m_cbTB4[5].setSelectedIndex(Integer.parseInt((String)data.get(81)));
		m_cbTB4[6].setSelectedIndex(Integer.parseInt((String)data.get(82)));
		
		/*Table 3*/
		for(int i=0;i<m_ttfTB5.length;i++) {
			m_ttfTB5[i] = new AppTimeTextField(); 		

		}
		
		// Every button starts labelled "Off" with flag 0. The loop below then raises flags, and
		// model 5's isCellEditable relabels each button from its flag.
		for(int i=0;i<m_btnOnOffTB5.length;i++) {
			m_OnOffFlagTB5[i] = 0;
			m_btnOnOffTB5[i] = new JButton(AppLang.getText("Off"));
			m_btnOnOffTB5[i].addActionListener(this);			
			m_btnOnOffTB5[i].setActionCommand("OnOff"+i);
			m_btnOnOffTB5[i].setFont(AppGlobal.g_btnFont);

		}
		
		// A day whose start and stop times are both empty starts with its schedule flag set
		int[] emptySlot = new int[14];
		// Field i reads hour 83+2i and minute 84+2i. For example, field 3, Tuesday's stop time,
		// reads positions 89 and 90. The field is marked empty if either of the two strings is
		// empty.
		for(int i=0, dataIdx=0;i<m_ttfTB5.length;i++, dataIdx+=2) {			
			if(((String)data.get(83+dataIdx)).equals("") ||
					((String)data.get(84+dataIdx)).equals("")) {
				emptySlot[i] = 1;
			} else {
				int hour = Integer.parseInt((String)data.get(83+dataIdx));
				int minute = Integer.parseInt((String)data.get(84+dataIdx));
				m_ttfTB5[i].setDate(hour,minute);
				emptySlot[i] = 0;

			}			
		}		
		// Day i checks fields k = 2i and 2i+1. For example, Wednesday (i = 3) checks fields 6 and
		// 7, backed by data 95 to 98.
		for(int i=0, k=0;i<m_OnOffFlagTB5.length;i++,k+=2) {				
			if(emptySlot[k]==1 && emptySlot[k+1]==1) {
				m_OnOffFlagTB5[i] = 1;					
			}			
		}		
		
		/* Activity */
		for(int i=0;i<m_tfTB6.length;i++) {
			m_tfTB6[i] = new AppTextBox(0, 30); 

			m_tfTB6[i].setText((String)data.get(112+i));
		}
		
		String[] ActData = new String[14];
		for(int i=0;i<m_tfTB7.length;i++) {
			m_tfTB7[i] = new AppTextBox(0, 30);
			ActData[i] = (String)data.get(115+i);
		}
		
		// The divisor is the Total box, data 114. parseInt throws if that text is empty or not an
		// integer.
		float act_total= Integer.parseInt(m_tfTB6[2].getText());
		String p_answered="0", p_noanswer="0", p_busy="0", p_blocked="0", p_rejected="0", p_redirected="0", p_hold="0", p_abandoned="0", p_noresponse="0";
		String p_left="0", p_operator="0", p_page="0", p_otheroption="0",p_avg="0";
		
		// When the total is zero or less, every percentage stays "0", which avoids dividing by
		// zero.
		if(act_total>0){
			// All fourteen values use the same formula. For example, 25 answered out of a total of
			// 200 gives "12.50", shown in the row as 25 and 12.50 %.
			p_answered =String.format("%.2f",(Float.parseFloat(ActData[0])/act_total)*100);
			p_noanswer =String.format("%.2f",(Float.parseFloat(ActData[1])/act_total)*100); 
			p_busy =String.format("%.2f",(Float.parseFloat(ActData[2])/act_total)*100);
			p_blocked =String.format("%.2f",(Float.parseFloat(ActData[3])/act_total)*100);
			p_rejected =String.format("%.2f",(Float.parseFloat(ActData[4])/act_total)*100);
			p_redirected =String.format("%.2f",(Float.parseFloat(ActData[5])/act_total)*100);
			p_hold =String.format("%.2f",(Float.parseFloat(ActData[6])/act_total)*100);
			p_abandoned =String.format("%.2f",(Float.parseFloat(ActData[7])/act_total)*100);
			p_noresponse =String.format("%.2f",(Float.parseFloat(ActData[8])/act_total)*100);
			p_left =String.format("%.2f",(Float.parseFloat(ActData[9])/act_total)*100);
			p_operator =String.format("%.2f",(Float.parseFloat(ActData[10])/act_total)*100);
			p_page =String.format("%.2f",(Float.parseFloat(ActData[11])/act_total)*100);
			p_otheroption =String.format("%.2f",(Float.parseFloat(ActData[12])/act_total)*100);
			p_avg =String.format("%.2f",(Float.parseFloat(ActData[13])/act_total)*100);
		}
		m_tfTB7[0].setText("   "+ActData[0]+"    : "+"    "+p_answered+" %");
		m_tfTB7[1].setText("   "+ActData[1]+"    : "+"    "+p_noanswer+" %");
		m_tfTB7[2].setText("   "+ActData[2]+"    : "+"    "+p_busy+" %");	
		m_tfTB7[3].setText("   "+ActData[3]+"    : "+"    "+p_blocked+" %");
		m_tfTB7[4].setText("   "+ActData[4]+"    : "+"    "+p_rejected+" %");
		m_tfTB7[5].setText("   "+ActData[5]+"    : "+"    "+p_redirected+" %");
		m_tfTB7[6].setText("   "+ActData[6]+"    : "+"    "+p_hold+" %");
		m_tfTB7[7].setText("   "+ActData[7]+"    : "+"    "+p_abandoned+" %");
		m_tfTB7[8].setText("   "+ActData[8]+"    : "+"    "+p_noresponse+" %");
		m_tfTB7[9].setText("   "+ActData[9]+"    : "+"    "+p_left+" %");
		m_tfTB7[10].setText("   "+ActData[10]+"    : "+"    "+p_operator+" %");
		m_tfTB7[11].setText("   "+ActData[11]+"    : "+"    "+p_page+" %");
		m_tfTB7[12].setText("   "+ActData[12]+"    : "+"    "+p_otheroption+" %");
		m_tfTB7[13].setText("   "+ActData[13]+"    : "+"    "+p_avg+" %"); 
		
		
		/* Call director and caller options processor */
		if(m_extTable1.m_modBlockInfo==null) {
			m_extTable1.getModeData();
		}
		
		// The call director gets the four serial bytes with a zero fifth byte.
		m_extReq[0] = m_ReqSerial[0];
		m_extReq[1] = m_ReqSerial[1];
		m_extReq[2] = m_ReqSerial[2];
		m_extReq[3] = m_ReqSerial[3];
		m_extReq[4] = 0;

		// Order matters: the serial must be set before getCallData, and the data must be loaded
		// before createComponent builds on it.
		m_extTable1.setSerialNum(m_extReq);
		m_extTable1.getCallData();
		m_extTable1.createComponent();

		m_txtTable2.getCallProcessorData(m_ReqSerial);
		m_txtTable2.createComponent();
	}

	@Override
	public void createTable() {
		// Model k is built from the k-th row-title and column-title entries. These are read back
		// with get(k), so the order of the add calls below must match the model order.
		m_model = new AppTableModel[8];
		m_table = new AppTable[8];

		m_rowTitle.add(new String[][] {{"VMS Group"},{"Label Name"},{"Number"},{"Mailbox"},{"Eclass"},{"Language"}});
		m_rowTitle.add(new String[][] {{"Dial number",""},{"Alternate number",""},{"Supervision level",""},{"Subscriber password",""},{"Account code",""},{"Station",""},{"Auto Login",""},{"Directory", "Public"},{"", "User"},{"Retention days remaining(Day)",""}});
		m_rowTitle.add(new String[][] {{"Blocking", "Allowed"},{"", "Enabled"},{"Call forwarding","Allowed"},{"", "Enabled"},{"Call screening","Allowed"},{"", "Enabled"},{"Find me","Allowed"},{"", "Enabled"},{"Scheduling",""},{"Intercept",""},{"Retrieve public caller allowed",""},{"Busy greeting allowed",""},{"Alternate location allowed",""},{"Store phone numbers allowed",""},{"Extended prompting enabled",""}});
		
		m_rowTitle.add(new String[][] {{""},{""},{""},});
		m_rowTitle.add(new String[][] {{"No answer"},{"Blocked"},{"Screening"},{"Busy"},{"Night"},{"Password set"},{"Name recorded"}});
		
		m_rowTitle.add(new String[][] {{"Sunday"},{"Monday"},{"Tuesday"},{"Wednesday"},{"Thursday"},{"Friday"},{"Saturday"}});
		
		
		m_rowTitle.add(new String[][] {{""}});
		
		m_rowTitle.add(new String[][] {{"Answered"},{"No answer"},{"Busy"},{"Blocked"},{"Rejected"},{"Redirected"},{"Hold count"},{"Abandoned"},{"No response"},{"Left message"},{"Operator"},{"Page"},{"Other option"},{"Avg. hold time in sec"} });

		m_colTitle.add(new String[][] { {"General"} });	
		m_colTitle.add(new String[][] { {"Extension Controls"} });
		m_colTitle.add(new String[][] { {"Authorizations"} });
		m_colTitle.add(new String[][] { {"Stored Numbers","",""},{"1","2","3"}});
		m_colTitle.add(new String[][] {{"Greeting Number Recorded","" },{"Number","Record"}});
		m_colTitle.add(new String[][] {{"Availability Schedule","","" },{"Start","Stop","ON/OFF"}});
		m_colTitle.add(new String[][] { {"From","To","Total"} });
		m_colTitle.add(new String[][] {{"Activity"} });

		// Rows 0 to 4 show the General text boxes and row 5 shows the language combo.
		m_model[0] = new AppTableModel((String[][])m_rowTitle.get(0), (String[][])m_colTitle.get(0), "") {
			public Object getValueAt(int row, int col) {
				if(row==5) return m_cbTB0;
				else return m_tfTB0[row];
			}
			public void setValueAt(Object value, int row, int col) {
				String preValue = "";
				String curValue = "";
				int idx = 0;
				// Only rows 1, 2 and 5 are written back: the label to position 2, the number to 3
				// and the language index to 32. Any other row leaves both strings empty and
				// changes nothing.
				switch(row) {
					case 1: idx = 2; preValue = (String)data.get(idx); curValue =m_tfTB0[1].getText();break;	//Label Name
					case 2: idx = 3; preValue = (String)data.get(idx); curValue =m_tfTB0[2].getText();break;	//Number
					case 5: idx = 32; preValue = (String)data.get(idx); curValue =m_cbTB0.getSelectedIndex()+"" ;break;	//Language

				}
				// The change flag and data are updated only when the value really differs from the
				// stored one.
				if (!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(idx, curValue);
				} 
			}
			public boolean isCellEditable(int row, int col) {
				// Rows 3 and 4 can't be typed into. They change only through the double-click
				// popup in TableListener, which writes positions 4 to 9.
				if(row==0 || row ==3 || row ==4) return false;
				else return true;
			}
		};
		m_model[0].setRowWidth(new int[]{250});
		m_model[0].setColWidth(new int[]{250});

		m_model[1] = new AppTableModel((String[][])m_rowTitle.get(1), (String[][])m_colTitle.get(1), "") {
			public Object getValueAt(int row, int col) {
				switch(row) {
					case 0: return m_tfTB1[0];
					case 1: return m_tfTB1[1];
					case 2: return m_cbTB1[0];
					case 3: return m_pwtfTB1;
					case 4: return m_tfTB1[2];
					case 5: return m_tfTB1[3];
					case 6: return m_cbTB1[1];
					case 7: return m_cbTB1[2];
					case 8: return m_cbTB1[3];
					case 9: return m_tfTB1[4];
					default: return null;
				}
			}
			// Row 5 has no case here because it is never editable. Its station value changes only
			// through the popup, which writes positions 39 and 40.
			public void setValueAt(Object value, int row, int col) {
				String preValue = "";
				String curValue = "";
				int index = 0;
				switch(row) {
					case 0: index = 33; curValue =m_tfTB1[0].getText();break;
					case 1: index = 34; curValue =m_tfTB1[1].getText();break;
					case 2: index = 35; curValue =m_cbTB1[0].getSelectedIndex()+"";break;
					case 3: index = 37; curValue =m_pwtfTB1.getText();break;
					case 4: index = 38; curValue =m_tfTB1[2].getText();break;
					case 6: index = 41; curValue =m_cbTB1[1].getSelectedIndex()+"";break;
					case 7: index = 42; curValue =m_cbTB1[2].getSelectedIndex()+"";break;
					case 8: index = 43; curValue =m_cbTB1[3].getSelectedIndex()+"";break;
					case 9: index = 44; curValue =m_tfTB1[4].getText();break;
				}

				preValue = (String)data.get(index);
				if (!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(index, curValue);
				} 
			}
			public boolean isCellEditable(int row, int col) {
				if(row ==5 ) return false;
				else return true;
			}
		};
		// Most row headers span both header columns. Row 7 instead spans two rows so that
		// "Directory" covers its Public and User sub-rows.
		m_model[1].setRowHeaderColSpan(0, 0, 2);
		m_model[1].setRowHeaderColSpan(1, 0, 2);
		m_model[1].setRowHeaderColSpan(2, 0, 2);
		m_model[1].setRowHeaderColSpan(3, 0, 2);

		m_model[1].setRowHeaderColSpan(4, 0, 2);
		m_model[1].setRowHeaderColSpan(5, 0, 2);		
		m_model[1].setRowHeaderColSpan(6, 0, 2);

		m_model[1].setRowHeaderRowSpan(7, 0, 2);
		m_model[1].setRowHeaderColSpan(9, 0, 2);

		m_model[1].setRowWidth(new int[]{150, 100});
		m_model[1].setColWidth(new int[]{250});

		m_model[2] = new AppTableModel((String[][])m_rowTitle.get(2),(String[][])m_colTitle.get(2), "") {
			public Object getValueAt(int row, int col) {
				return m_cbTB2[row];
			}
			public void setValueAt(Object value, int row, int col) {
				String preValue = "";
				String curValue = m_cbTB2[row].getSelectedIndex()+"";
				int index = 0;
				// Rows 0 to 10 map to row+45, rows 11 to 13 to row+46 (e.g. row 12 maps to 58),
				// and row 14 maps to 61, matching how createComponents filled the combos.
				if(row <=10) {
					index =row+45;
					preValue = (String)data.get(index); 
				} else if(row==11 || row ==12 || row ==13) {
					index =row+46;	
					preValue = (String)data.get(index); 
				} else {
					index = 61;
					preValue = (String)data.get(index); 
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
		m_model[2].setRowHeaderRowSpan(0,0, 2);
		m_model[2].setRowHeaderRowSpan(2,0, 2);
		m_model[2].setRowHeaderRowSpan(4,0, 2);
		m_model[2].setRowHeaderRowSpan(6,0, 2);

		m_model[2].setRowHeaderColSpan(8, 0, 2);

		m_model[2].setRowHeaderColSpan(9, 0, 2);
		m_model[2].setRowHeaderColSpan(10, 0, 2);
		m_model[2].setRowHeaderColSpan(11, 0, 2);
		m_model[2].setRowHeaderColSpan(12, 0, 2);

		m_model[2].setRowHeaderColSpan(13, 0, 2);
		m_model[2].setRowHeaderColSpan(14, 0, 2);		
		m_model[2].setRowWidth(new int[]{150, 100});
		m_model[2].setColWidth(new int[]{250});

		m_model[3] = new AppTableModel((String[][])m_rowTitle.get(3),(String[][])m_colTitle.get(3),"") {
			public Object getValueAt(int row, int col) {
				switch(row) {
					// Row r, column c shows box 3r+c.
					case 0: return m_tfTB3[col];
					case 1: return m_tfTB3[col+3];
					case 2: return m_tfTB3[col+6];
					default : return null;
				}
			}
			public void setValueAt(Object value, int row, int col) {
				// Row r, column c maps to box 3r+c and data 62+3r+c. For example, row 1, column 2
				// is box 5 at data 67.
				int idx = row*3;
				String preValue = (String)data.get(col+idx+62);
				String curValue = m_tfTB3[idx+col].getText();

				if (!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(col+idx+62, curValue);
				} 
			}
			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model[3].setRowHeaderHidden();
		m_model[3].setColHeaderColSpan(0, 0, 3);
		m_model[3].setColWidth(new int[]{150, 150, 150});

		m_model[4] = new AppTableModel((String[][])m_rowTitle.get(4),(String[][])m_colTitle.get(4),"") {
			public Object getValueAt(int row, int col) {
				switch(col) {
					case 0: 
					// Rows 5 and 6 have record combos only, so their number cell is empty and
					// read-only.
					if(row==5 || row==6) return null;
					else return m_tfTB4[row];
					case 1: return m_cbTB4[row];
					default : return null;
				}
			}
			public void setValueAt(Object value, int row, int col) {
				// Only the number column is saved, because the record column is never editable.
				if(col == 0) {
					String preValue = "";
					String curValue = "";
					// Row r maps to position 71+2r. For example, row 3 maps to 77. The new text
					// comes from the edited component passed in as value.
					int index = row*2+71;
					preValue = (String)data.get(index);
					curValue = ((AppTextBox)value).getText(); 
					if (!preValue.equals(curValue)) {
						m_bIsChanged = true;
						data.set(index, curValue);
					} 
				}
			}

			public boolean isCellEditable(int row, int col) {
				switch(col) {
					case 0: 
						if(row==5 || row==6) return false;
						else return true;
					case 1: 
						return false;
					default : return false;
				}
			}
		};
		m_model[4].setColHeaderColSpan(0, 0, 2);
		m_model[4].setRowWidth(new int[]{150});
		m_model[4].setColWidth(new int[]{150, 150});
		
		m_model[5] = new AppTableModel((String[][])m_rowTitle.get(5),(String[][])m_colTitle.get(5),"") {
			public Object getValueAt(int row, int col) {
				// The chain gives idx = 2*row: column 0 shows the start field and column 1 the
				// stop field of that day.
				int idx=0;
				if(row==0) idx = 0;
				else if(row==1) idx = 2;
				else if(row==2) idx = 4;
				else if(row==3) idx = 6;
				else if(row==4) idx = 8;
				else if(row==5) idx = 10;
				else if(row==6) idx = 12;
				
				switch(col) {
					case 0: return m_ttfTB5[idx];
					case 1: return m_ttfTB5[idx+1];
					case 2: return m_btnOnOffTB5[row];		
					default : return null;
				}
			}
			public void setValueAt(Object value, int row, int col) {			
				String preValueHour = "";
				String preValueMin = "";
				String curValueHour = "";
				String curValueMin = "";
				int dataIdx = 0;
				// Column 0 writes start positions 83+4r and 84+4r. Any other column writes stop
				// positions 85+4r and 86+4r. For example, Tuesday's stop (r = 2) updates positions
				// 93 and 94 from field 5.
				int idx =  row*2 ;
				if(col==0) {
					dataIdx = 83+ row*4;
					preValueHour = (String)data.get(dataIdx);
					preValueMin =(String)data.get(dataIdx+1);
					curValueHour = m_ttfTB5[idx].getHour()+"";
					curValueMin = m_ttfTB5[idx].getMinute()+"";
				} else {
					dataIdx = 85+ row*4;
					preValueHour = (String)data.get(dataIdx);
					preValueMin =(String)data.get(dataIdx+1);
					curValueHour = m_ttfTB5[idx+1].getHour()+"";
					curValueMin = m_ttfTB5[idx+1].getMinute()+"";	
				}
				
				// Both hour and minute are rewritten if either of them changed.
				if (!preValueHour.equals(curValueHour) || !preValueMin.equals(curValueMin)) {					
					m_bIsChanged = true;
					data.set(dataIdx, curValueHour);
					data.set(dataIdx+1, curValueMin);	
				}
			}
			public boolean isCellEditable(int row, int col) {					
				// Besides answering the question, each day's case has side effects. If the day's
				// flag is 1, it zeroes both time fields, labels the button "On" and locks the time
				// cells. Otherwise it labels the button "Off" and allows editing. The button
				// column itself always stays editable.
				switch(row) {
					
					case 0: 
						if(col==0 || col ==1) {
							if(m_OnOffFlagTB5[0]==1) {
								m_ttfTB5[0].setDate(0, 0);
								m_ttfTB5[1].setDate(0, 0);
								m_btnOnOffTB5[0].setText(AppLang.getText("On"));
								return false;
							} else{
								m_btnOnOffTB5[0].setText(AppLang.getText("Off"));
								return true;
							}
						}							
						
						return true;
					case 1: 
						if(col==0 || col ==1) {
							if(m_OnOffFlagTB5[1]==1) {
								m_ttfTB5[2].setDate(0, 0);
								m_ttfTB5[3].setDate(0, 0);
								m_btnOnOffTB5[1].setText(AppLang.getText("On"));
								return false;
							} else {
								m_btnOnOffTB5[1].setText(AppLang.getText("Off"));
								return true;
							}
						}	
						return true;
					case 2: 
						if(col==0 || col ==1) {
							if(m_OnOffFlagTB5[2]==1) { 
								m_ttfTB5[4].setDate(0, 0);
								m_ttfTB5[5].setDate(0, 0);
								m_btnOnOffTB5[2].setText(AppLang.getText("On"));
								return false;
							} else {
								m_btnOnOffTB5[2].setText(AppLang.getText("Off"));
								return true;
							}	
						}							
						return true;
					case 3: 
						if(col==0 || col ==1) {
							
							if(m_OnOffFlagTB5[3]==1) {
								m_ttfTB5[6].setDate(0, 0);
								m_ttfTB5[7].setDate(0, 0);
								m_btnOnOffTB5[3].setText(AppLang.getText("On"));
								return false;
							} else {
								m_btnOnOffTB5[3].setText(AppLang.getText("Off"));								
							 return true;
							}
						}	
						
						return true;
					case 4: 
						if(col==0 || col ==1) {
							if(m_OnOffFlagTB5[4]==1) {
								m_ttfTB5[8].setDate(0, 0);
								m_ttfTB5[9].setDate(0, 0);
								m_btnOnOffTB5[4].setText(AppLang.getText("On"));
								return false;
							} else {
								m_btnOnOffTB5[4].setText(AppLang.getText("Off"));								
							 return true;
							}
						}	
						
						return true;
					case 5: 
						if(col==0 || col ==1) {
							if(m_OnOffFlagTB5[5]==1) {
								m_ttfTB5[10].setDate(0, 0);
								m_ttfTB5[11].setDate(0, 0);
								m_btnOnOffTB5[5].setText(AppLang.getText("On"));
								return false;
							} else {
								m_btnOnOffTB5[5].setText(AppLang.getText("Off"));
								return true;
							}	
						}							
						return true;
					case 6: 
						if(col==0 || col ==1) {
							if(m_OnOffFlagTB5[6]==1) {
								m_ttfTB5[12].setDate(0, 0);
								m_ttfTB5[13].setDate(0, 0);
								m_btnOnOffTB5[6].setText(AppLang.getText("On"));
								return false;
							} else {
								m_btnOnOffTB5[6].setText(AppLang.getText("Off"));
								return true;
							}	
						}							
						return true;
					default: return true;
				}
			}
		};
		m_model[5].setColHeaderColSpan(0, 0, 3);
		m_model[5].setRowWidth(new int[]{150});
		m_model[5].setColWidth(new int[]{120, 120, 80});

		// A single row showing From, To and Total, with nothing editable.
		m_model[6] = new AppTableModel((String[][])m_rowTitle.get(6), (String[][])m_colTitle.get(6),"") {
			public Object getValueAt(int row, int col) {
				return m_tfTB6[col];
			}
			public void setValueAt(Object value, int row, int col) { }
			public boolean isCellEditable(int row, int col) { return false; }
		};
		m_model[6].setRowHeaderHidden();
		m_model[6].setColWidth(new int[]{200, 150, 70});

		// The activity table has no setValueAt override and is read-only.
		m_model[7] = new AppTableModel((String[][])m_rowTitle.get(7), (String[][])m_colTitle.get(7),"") {
			public Object getValueAt(int row, int col) {
				return m_tfTB7[row];
			}
			public boolean isCellEditable(int row, int col) { return false; }
		};
		m_model[7].setRowWidth(new int[]{200});
		m_model[7].setColWidth(new int[]{220});

		/* To set Table & Model */
		for(int i=0;i<m_table.length;i++) {
			m_table[i] = new AppTable(m_model[i]);
		}

		
		// Places the tables on the tab content panes at fixed pixel positions. Tabs 0, 1, 2 and 5
		// hold this dialog's tables; tabs 3 and 4 hold the helper tables.
		m_lmContent[0].addComponent(m_table[0], 5, 5, 782, 153);
		m_lmContent[0].addComponent(m_table[1], 5, 168, 782, 241);

		m_lmContent[1].addComponent(m_table[2], 5, 5, 782, 351);

		m_lmContent[2].addComponent(m_table[3], 5, 5, 782, 105);
		m_lmContent[2].addComponent(m_table[4], 5, 120, 782, 193);
		m_lmContent[2].addComponent(m_table[5], 5, 323, 782, 183);

		// The caller options processor builds its table from data position 111.
		m_txtTable2.createTable((String)data.get(111));
		m_lmContent[3].addComponent(m_txtTable2.getTable(1), 5, 5, 782, 25);
		m_lmContent[3].addComponent(m_txtTable2.getTable(2), 5, 30, 782, 470);
		
		m_extTable1.createTable();
		m_lmContent[4].addComponent(m_extTable1.getTable(1), 5, 5, 782, 25);
		m_lmContent[4].addComponent(m_extTable1.getTable(2), 5, 30, 782, 470);		

		
		m_lmContent[5].addComponent(m_table[6], 5, 5, 782, 43);
		m_lmContent[5].addComponent(m_table[7], 5, 58, 782, 329);

		// The tab order fixes the indexes. setToolButtonAction relies on the "Additional
		// Information" tab being index 2.
		m_tabPanel.setAddTab(m_contentPane[0], AppLang.getText("General"));
		m_tabPanel.setAddTab(m_contentPane[1], AppLang.getText("Authorization"));
		m_tabPanel.setAddTab(m_contentPane[2], AppLang.getText("Additional Information"));
		m_tabPanel.setAddTab(m_contentPane[3], AppLang.getText("Caller Options Processor"));
		m_tabPanel.setAddTab(m_contentPane[4], AppLang.getText("Call Director"));
		m_tabPanel.setAddTab(m_contentPane[5], AppLang.getText("Activity"));
	}

	@Override
	public void setTitleName() {
		// The title carries the label name from position 2 as it stands when this runs.
		this.setTitle(AppLang.getText("Extension Block") + " (" + m_tfTB0[1].getText() +")");
	}

	// Writes the start and stop hour/minute of one schedule row
	private void setScheduleData(int index, int row,boolean onOff) {
		// Each day covers four positions. With index 83, row 2 writes positions 91 to 94 with
		// "255" when turned on or "0" when turned off.
		int idx = index + row*4;	
		String tmpstr="";
		if(onOff) tmpstr ="255";
		else tmpstr ="0";
		
		for(int i=0;i<4;i++) {
			data.set(idx+i, tmpstr);
		}
		m_bIsChanged = true;
	}
	
	@Override
	public void setToolButtonAction(ActionEvent e) {
		String command = e.getActionCommand();
		// Schedule buttons are handled only while the "Additional Information" tab, index 2, is
		// selected. Other commands pass through untouched.
		if(command.indexOf("OnOff") > -1  && m_tabPanel.getSelectedIndex()==2) {
			for(int i=0;i<m_btnOnOffTB5.length;i++) {
				if(command.equals("OnOff"+i)) {
					// Toggles the day's flag and writes the matching marker into its four schedule
					// positions.
					if(m_OnOffFlagTB5[i]==0) {
						m_OnOffFlagTB5[i] = 1;
						setScheduleData(83,i,true);
					} else {
						m_OnOffFlagTB5[i] = 0;
						setScheduleData(83,i,false);
					}
					break;
				}
			}
			// Asks the schedule table to refresh, so the button labels and time cells follow the
			// new flag through isCellEditable.
			m_table[5].tableChanged(null);
		} 
	}

	/**
	 * Passes the serial to both helper tables through their setInfo methods.
	 */
	public void saveCallDirector(String serialNum) {
		m_extTable1.setInfo(serialNum);
		m_txtTable2.setInfo(serialNum);
	}
	
	public void setMouseListener() {
		// Each helper table is refreshed before it sets its own mouse listener.
		m_extTable1.refreshTable();
		m_extTable1.setMouseListener();
		m_txtTable2.refreshTable();
		m_txtTable2.setMouseListener();
		
		// Removing before adding keeps a single copy of the listener when this method runs more
		// than once, since Swing would otherwise register it twice.
		m_table[0].getTable().removeMouseListener(m_listener);
		m_table[0].getTable().addMouseListener(m_listener);
		m_table[1].getTable().removeMouseListener(m_listener);
		m_table[1].getTable().addMouseListener(m_listener);
	}
	
	/**
	 * Handles double clicks on the General and Extension Controls tables, which open a block-list
	 * popup for the read-only reference rows.
	 */
	private class TableListener extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			if(e.getComponent().equals(m_table[0].getTable())) {
				// Only a double click in column 0 on row 3 or row 4 opens a popup. Row 3 uses
				// popup type 1 and fills positions 4 to 6; row 4 uses type 2 and fills positions 7
				// to 9.
				if(e.getClickCount() >=2) {
					if(m_table[0].getTable().getSelectedColumn()==0) {
						if(m_table[0].getTable().getSelectedRow()==3) {
							popBlock = new AppPopUpBlockList(m_this,1);
							// An empty label name means nothing was picked, so data and the box
							// stay as they were.
							if(!popBlock.getLabelName().equals("")) {
								data.set(4, popBlock.getSerialNumber());
								data.set(5, popBlock.getGroupNumber());
								data.set(6, popBlock.getLabelName());
								m_tfTB0[3].setText(popBlock.getLabelName());
								m_bIsChanged = true;								
							}							
							// The popup window is disposed whether or not a block was chosen.
							popBlock.m_thisObject.dispose();
						} else if(m_table[0].getTable().getSelectedRow()==4){
							popBlock = new AppPopUpBlockList(m_this,2);
							if(!popBlock.getLabelName().equals("")) {								
								data.set(7, popBlock.getSerialNumber());
								data.set(8, popBlock.getGroupNumber());
								data.set(9, popBlock.getLabelName());
								m_tfTB0[4].setText(popBlock.getLabelName());
								m_bIsChanged = true;
							}
							popBlock.m_thisObject.dispose();
						}
					}
				}
			} else if(e.getComponent().equals(m_table[1].getTable())) {
				// The click-count test guards the whole nested check that follows. Row 5 (Station)
				// uses popup type 3 and writes the serial to 39 and the label to 40.
				if(e.getClickCount() >=2) 
				if(m_table[1].getTable().getSelectedColumn()==0) {
					if(m_table[1].getTable().getSelectedRow()==5) {
						popBlock = new AppPopUpBlockList(m_this,3);
						if(!popBlock.getLabelName().equals("")) {
							data.set(39, popBlock.getSerialNumber());
							data.set(40, popBlock.getLabelName());
							m_tfTB1[3].setText(popBlock.getLabelName());
							m_bIsChanged = true;
						}
						popBlock.m_thisObject.dispose();
					}
				}
			} 		
		}
	}

}

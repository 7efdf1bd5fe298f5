/*
 * Builds a Swing dialog for reserving a conference on one card slot, seeded from the cells
 * selected in the parent's table: the selected column picks an 8-byte time record and the selected
 * rows give a range of quarter-hour slots. Changing the repeat mode, start or end time sends an
 * A102 request, which sets channel capacity and which options are enabled, and re-sends the A103
 * ID check when an ID is present. On OK, checkCreateData validates the inputs and createConference
 * builds a 62-entry A108 list; saveDataToSystem then sends it, and an email form may follow. The
 * handlers share the inherited time arrays (m_startTime, m_endTime, m_endDate),
 * m_startMin/m_endMin, m_repeat, m_useChannel and m_bIsCheckID.
 */
package com.sec.osdm.pages.conference;

import com.sec.osdm.common.AppDateTimer;
import com.sec.osdm.common.AppFileBrowser;
import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppRunConference;
import com.sec.osdm.main.utils.AppDialog;
import com.sec.osdm.pages.AppConference;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.AppNumPlan;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppPattern;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
// 29 : password
// 30 : Channel
// 31 : Recording
// 32 : Paging
// 33 : Page Channel Number 
// 34 : Early entrance check
// 35 : canhunk
// 36 ~ 59 : partyindexlist
// 60 : greeting prompt file
// 61 : title
public class PA108CreateConference_old extends AppConference implements MouseListener, ItemListener, KeyListener {
	/**
	 * Dialog width, used both for the main layout and for the options panel layout.
	 */
	private final int SIZE_WIDTH	= 500;
	private final int SIZE_HEIGHT	= 578;
	private JTextField m_txtCard = new JTextField();					// Card/Port
	private JTextField m_txtDate = new JTextField();
	public JTextField m_txtEndDate = new JTextField();
	private JTextField m_txtSubject = new JTextField();
	private JTextField m_txtId = new JTextField();					// Conference ID
	private JTextField m_txtChannel = new JTextField();				// Channel
	private JTextField m_txtPage = new JTextField();				// Page Chennel
	private JTextField m_txtOwner = new JTextField();
	private JScrollPane m_txtPartyScroll = new JScrollPane();				// Party List
	private JTextArea m_txtParty = new JTextArea();				// Party List
	private JPasswordField m_txtPassword = new JPasswordField();	// Passcode
	/**
	 * Indexed by the titles in createComponents: 0 Check, 1 calendar, 2 file browse, 3 Upload, 4
	 * OK, 5 Cancel, 6 party choose, 7 owner select.
	 */
	private JButton[] m_buttons = new JButton[8];					// 4 : OK, 5 : Cancel			
	private JButton m_buttons1 = new JButton(AppLang.getText("Select"));
	private JRadioButton m_rbNoCheck = new JRadioButton(AppLang.getText("No Check"));
	private JRadioButton m_rbCheck = new JRadioButton(AppLang.getText("Check"), true);
	/**
	 * The index of each button is its repeat code (0 Once, 1 Daily, 2 Weekly, 3 Monthly); it is
	 * stored as the action command and parsed back into m_repeat.
	 */
	public JRadioButton[] m_rbRepeat = new JRadioButton[4];
	private JCheckBox m_chkEmail = new JCheckBox(AppLang.getText("Send Invitation letter after confirming reservation"), false);
	private JCheckBox m_chkEarly = new JCheckBox(AppLang.getText("Early Entrance"));				// Early entrance
	private JCheckBox m_chkRecording = new JCheckBox(AppLang.getText("Recording")); 				// Recording 
	private JCheckBox m_chkPaging = new JCheckBox(AppLang.getText("Paging"));						// Paging
	private JLabel m_lbChannel = new JLabel("");					// Available Channel
	private JLabel m_lbFile = new JLabel("");						// Prompt
	private JLabel m_lbUseId = new JLabel("");
	/**
	 * Separator between the start and end dates; it is hidden whenever Once is the selected repeat
	 * mode.
	 */
	private JLabel m_period = new JLabel("~");
	private AppComboBox m_cboStart = new AppComboBox();
	private AppComboBox m_cboEnd = new AppComboBox();
	/**
	 * Party entries filled by the party search dialog; its size is the lower bound for the
	 * reserved channel count, and it is passed to the email form.
	 */
	private Hashtable m_partyInfo = new Hashtable();
	private String m_promptFile = "";
	/**
	 * Up to 24 party indexes, sent as entries 36-59 of the A108 list; -1 marks an unused slot.
	 */
	private short[] m_partyList = new short[24];			// Party index
	/**
	 * Six values from the A102 reply: [0] and [1] are channel capacity without and with early
	 * entrance, while [2] passcode, [3] prompt upload, [4] early entrance and [5] email are
	 * enabled when equal to 1.
	 */
	private int[] m_useChannel = new int[6];
	/**
	 * Holds the result of the last ID check; OK and Upload are refused while it is false.
	 */
	private boolean m_bIsCheckID = false;
	public int m_repeat = 0;
	/**
	 * Channel limit after options are subtracted; recomputed by setMaxChannel and checked against
	 * the Ch. Reserv field on OK.
	 */
	private int m_maxChannel = 0;
	private AppDialog m_ownerDlg = null;

	//-----------------------------------------------------------------------------------------------
	//	Constructor Method.
	//-----------------------------------------------------------------------------------------------
	public PA108CreateConference_old(AppConference parent) {
		// The parent is stored first because the copy below and createComponents both read its
		// card position, table and request list.
		m_parent = parent;
		System.arraycopy(m_parent.m_cardPos, 0, m_cardPos, 0, 2);
		m_layout = new AppLayout(m_panMain, SIZE_WIDTH, SIZE_HEIGHT);
				
		// Components must exist before openDialog sizes and shows the dialog.
		createComponents();
		openDialog("Conference Reservation", SIZE_WIDTH, SIZE_HEIGHT);
	}
	
	//-----------------------------------------------------------------------------------------------
	//	Create components
	//-----------------------------------------------------------------------------------------------
	private void createComponents() {
		ButtonGroup bgPasscode = new ButtonGroup();
		ButtonGroup bgRepeat = new ButtonGroup();
		String[] btnTitles = {"Check", "", "...", "Upload", "OK", "Cancel", "Choose...", "Select"};
		String[] rbTitles = {"Once", "Daily", "Weekly", "Monthly"};
		byte[] temp = null;
		
		// Requires at least one selected cell: cols[0] and rows[0] are read directly, and an empty
		// selection throws.
		int[] cols = m_parent.m_table.getTable().getSelectedColumns();
		int[] rows = m_parent.m_table.getTable().getSelectedRows();
		
		// Start Min
		temp = (byte[])m_parent.m_reqList.get(cols[0]);
		// The same time record seeds both start and end; they differ only in the slot minutes set
		// below.
		System.arraycopy(temp, 0, m_startTime, 0, 8);
		System.arraycopy(temp, 0, m_endTime, 0, 8);
		// Rows are quarter-hour slots, and the end is exclusive. For example, selected rows 8 to
		// 11 give m_startMin 8 and m_endMin 12, so the slot range covers four slots.
		m_startMin = rows[0];
		m_endMin = (rows[rows.length-1]+1);
		setDateMinute();
		// Copied after setDateMinute so the repeat end date starts out equal to the adjusted end
		// time.
		System.arraycopy(m_endTime, 0, m_endDate, 0, 8);
				
		// Each button's action command is its title, and runActionEvent dispatches on that string.
		for(int i=0; i<m_buttons.length; i++) {
			m_buttons[i] = new JButton(btnTitles[i]);
			m_buttons[i].setActionCommand(btnTitles[i]);
			m_buttons[i].setMargin(new Insets(0,0,0,0));
			m_buttons[i].addActionListener(this);
		}
		// Button 1 has an empty title, so it needs its own command to be told apart in
		// runActionEvent.
		m_buttons[1].setActionCommand("Calendar");
		m_buttons[1].setBorderPainted(false);
		
		//	Card/Port
		m_txtCard.setEditable(false);
		m_layout.addComponent(new JLabel(AppLang.getText("Card")), 				10, 	10, 100, 22);
		// Card and slot are shown 1-based; for example, m_cardPos {0, 2} displays as C1-S3.
		m_txtCard.setText( "C" + (m_cardPos[0] + 1) + "-S" + (m_cardPos[1] + 1) );
		m_layout.addComponent(m_txtCard,										110, 	10, 380, 22);
		//	Date
		m_txtDate.setEditable(false);
		m_layout.addComponent(new JLabel(AppLang.getText("Date")), 				10,		37, 100, 22);
		m_txtDate.setText( AppRunConference.getCurrentDate(m_startTime) );
		m_layout.addComponent(m_txtDate, 										110,	37, 160, 22);
		m_layout.addComponent(m_period, 283, 37, 20, 22);
		m_txtEndDate.setEditable(false);
		m_txtEndDate.setText( AppRunConference.getCurrentDate(m_endDate));
		m_layout.addComponent(m_txtEndDate, 							302,  37, 160, 22); 
		m_buttons[1].setVisible(false);
		m_buttons[1].setIcon(AppImages.Img_Calendar);
		m_layout.addComponent(m_buttons[1], 		467,	37, 22, 22);
		//	Subject
		m_layout.addComponent(new JLabel(AppLang.getText("Subject")), 			10, 	64, 100, 22);
		m_layout.addComponent(m_txtSubject, 									110, 	64, 380, 22);
		//	Conference Id
		m_txtId.setDocument(new AppPattern(3, AppPattern.PATTERN2));
		m_layout.addComponent(new JLabel(AppLang.getText("Conference Id")), 	10, 91, 100, 22);
		m_layout.addComponent(m_txtId, 											110, 91, 140, 22);
		m_txtId.addKeyListener(this);
		// Check Button 
		m_layout.addComponent(m_buttons[0], 						255, 91,  80, 22);
		// Available message
		m_layout.addComponent(m_lbUseId,							340, 91, 110, 22);
		
		// Start Time
		for(int i=0; i<96; i++) {
			m_cboStart.addItem(AppRunConference.getDispTime(i), i);
			m_cboEnd.addItem(AppRunConference.getDispTime(i), i);
		}
		// The end list drops its first entry and gains 96, so an end time can reach the end of the
		// day.
		m_cboEnd.removeItem(0);
		m_cboEnd.addItem(AppRunConference.getDispTime(96), 96);
		// Selections are made before the listeners are attached, so these initial values do not
		// trigger the validation and system queries in itemStateChanged.
		m_cboStart.setSelectedIndex(m_startMin);
		m_cboStart.addListener(this);
		m_cboEnd.setSelectedIndex(m_endMin);
		m_cboEnd.addListener(this);		
		m_layout.addComponent(new JLabel(AppLang.getText("Duration")),			10, 	118, 100, 22);
		m_layout.addComponent(m_cboStart.getComponent(), 						110, 	118, 100, 22);
		m_layout.addComponent(new JLabel("~", JLabel.CENTER),					210, 	118,  40, 22);
		m_layout.addComponent(m_cboEnd.getComponent(), 							250, 	118, 100, 22);
		
		// repeat radio button
		m_layout.addComponent(new JLabel("Repeat"), 	10, 	145, 100, 22);
		for(int i=0; i<m_rbRepeat.length; i++) {
			m_rbRepeat[i] = new JRadioButton(rbTitles[i]);
			m_rbRepeat[i].setActionCommand(i+"");
			m_rbRepeat[i].addItemListener(this);
			bgRepeat.add(m_rbRepeat[i]);
			m_layout.addComponent(m_rbRepeat[i], 	110+(i*80), 	145, 70, 22);
		}
		// Selecting Once fires itemStateChanged, which hides the end-date controls and runs the
		// first A102 query, filling the available-channel label. The ID field is still empty here,
		// so no ID check runs.
		m_rbRepeat[0].setSelected(true);
		// Monthly is created but hidden, so only codes 0 to 2 can be chosen.
		m_rbRepeat[3].setVisible(false);
		
		//	Channel
		m_layout.addComponent(new JLabel(AppLang.getText("Ch. Reserv")), 		10, 	172, 100, 22);
		// Digits only, at most 2 characters, so Integer.parseInt in checkCreateData sees numbers
		// only once the field is non-empty.
		m_txtChannel.setDocument(new AppPattern(2, "^[0-9]*$"));
		m_txtChannel.setToolTipText(AppLang.getText("Only Number Input"));
		m_layout.addComponent(m_txtChannel, 									110,	172, 140, 22);
		m_layout.addComponent(new JLabel("Available Channel:"),					290,	172, 120, 22);
		m_layout.addComponent(m_lbChannel,  									400, 	172,  30, 22);
		
		//	Owner Part
		m_txtOwner.setDocument(new AppPattern(4, AppPattern.PATTERN2));
		// Not editable; it is filled only by double-clicking an entry in the owner dialog opened
		// by the Select button.
		m_txtOwner.setEditable(false);
		m_layout.addComponent(new JLabel(AppLang.getText("Owner Station")), 	10, 200, 100, 22);
		m_layout.addComponent(m_txtOwner, 										110, 200, 140, 22);
		m_layout.addComponent(m_buttons[7], 255, 200,  80, 22);
		
		// Party List
		m_txtPartyScroll.getViewport().add(m_txtParty);
		m_txtParty.setLineWrap(true);
		m_txtParty.setEditable(false);
		m_txtParty.addMouseListener(this);
		m_txtParty.setBorder(new LineBorder(Color.darkGray));
		m_layout.addComponent(new JLabel(AppLang.getText("Party List")),		10, 	228, 100, 22);
		
		m_layout.addComponent(m_buttons[6],                           110,    228,  80, 22);
		m_layout.addComponent(m_txtPartyScroll,                       110,    256, 380, 82);		
		// Starts with every slot marked empty (-1) before any party is chosen.
		Arrays.fill(m_partyList, 0, m_partyList.length, (short)-1);
		
		//	Email
		m_chkEmail.addItemListener(this);
		m_layout.addComponent(m_chkEmail,										110, 	343, 380, 22);
		
		// Passcode
		bgPasscode.add(m_rbNoCheck);
		bgPasscode.add(m_rbCheck);
		// Both radio buttons share the PassCheck command; the handler reads m_rbCheck's state
		// instead of the event source.
		m_rbCheck.addActionListener(this);
		m_rbNoCheck.addActionListener(this);
		m_rbCheck.setActionCommand("PassCheck");
		m_rbNoCheck.setActionCommand("PassCheck");			
		m_layout.addComponent(new JLabel(AppLang.getText("Passcode")),			10, 	371, 100, 22);
		m_layout.addComponent(m_rbNoCheck,										110,	371, 100, 22);
		m_layout.addComponent(m_rbCheck,										240,	371, 61, 22);
		m_layout.addComponent(m_txtPassword,									302,	371, 100, 22);
		m_txtPassword.addKeyListener(this);
		
		// options pan
		JPanel optionPan = new JPanel(new BorderLayout());
		optionPan.setBorder( BorderFactory.createTitledBorder("Options"));
		// Coordinates in optionLayout are relative to the titled Options panel, which is then
		// placed on the main layout.
		AppLayout optionLayout = new AppLayout(optionPan, SIZE_WIDTH, SIZE_HEIGHT);
		
		//	Early entrance
		m_chkEarly.addItemListener(this);
		optionLayout.addComponent(m_chkEarly,								  	 5,  20, 120, 22);
		
		//	Recording
		m_chkRecording.addItemListener(this);
		optionLayout.addComponent(m_chkRecording,								135,  20, 120, 22);
		
		//	Paging
		m_chkPaging.addItemListener(this);
		optionLayout.addComponent(m_chkPaging,									265,  20, 65, 22);
		
		//	Paging Channel Number
		m_txtPage.setEnabled(false);
		optionLayout.addComponent(m_txtPage,									330,  20,  80, 22);
		
		//	Greeting Prompt
		m_lbFile.setBorder(new LineBorder(Color.darkGray));
		optionLayout.addComponent(new JLabel(AppLang.getText("Greeting Prompt")), 8,50, 100, 22);
		optionLayout.addComponent(m_lbFile, 									107,50, 275, 22);
		optionLayout.addComponent(m_buttons[2], 								387,50, 23, 22);
		optionLayout.addComponent(m_buttons[3], 								414,50, 60, 22);
		m_layout.addComponent(optionPan, 										7,413,482,90);
		
		m_layout.addComponent(m_buttons[4], 			320, 518, 80, 22);
		m_layout.addComponent(m_buttons[5], 			410, 518, 80, 22);
	}
	//-----------------------------------------------------------------------------------------------
	//	Queries the number of usable channels.
	//-----------------------------------------------------------------------------------------------
	private void getUsableChannel() {
		// Sends A102: bytes 0-7 start time, 8-15 end time, 16-17 card position, 18 repeat code, 19
		// 0xff, 20-27 repeat end date.
		ArrayList recvData = new ArrayList();
		m_reqData = new byte[28];
		m_pageInfo = new AppPageInfo("A102");
		m_pageInfo.setDownMsgType((byte)0xd9);
		m_pageInfo.setUpMsgType((byte)0xf5);
		
		System.arraycopy(m_startTime, 0, m_reqData,  0, 8);
		System.arraycopy(m_endTime, 0, m_reqData,  8, 8);
		System.arraycopy(m_cardPos, 0, m_reqData, 16, 2);
		m_reqData[18] = (byte)m_repeat;
		m_reqData[19] = (byte)0xff;
		System.arraycopy(m_endDate, 0, m_reqData, 20, 8);		
				
		// If the read fails, m_useChannel keeps its previous values (zeros at first), and the
		// controls below are still set from them.
		if(readDataFromSystem()) {
			recvData = (ArrayList)m_recvData.get(0);
			for(int i=0; i<m_useChannel.length; i++)
				m_useChannel[i] = (byte)Integer.parseInt((String)recvData.get(i));
		}
		// For example, the reply 10,12,1,0,1,1 enables email and the passcode controls, disables
		// both prompt buttons, checks and enables early entrance, and gives a channel limit of 12
		// before options are subtracted.
		m_chkEmail.setEnabled((m_useChannel[5]==1));
		m_rbCheck.setSelected(m_useChannel[2]==1);
		m_rbCheck.setEnabled(m_useChannel[2]==1);
		// When passcodes are not supported, No Check is selected and both radio buttons are
		// disabled, so the choice cannot change.
		m_rbNoCheck.setSelected(m_useChannel[2]!=1);
		m_rbNoCheck.setEnabled(m_useChannel[2]==1);
		m_txtPassword.setEditable(m_useChannel[2]==1);
		m_chkEarly.setSelected(m_useChannel[4]==1);
		m_chkEarly.setEnabled(m_useChannel[4]==1);
		m_buttons[2].setEnabled(m_useChannel[3]==1);
		m_buttons[3].setEnabled(m_useChannel[3]==1);
		setMaxChannel();
	}
	//-----------------------------------------------------------------------------------------------
	//	Checks the conference ID with the system.
	//-----------------------------------------------------------------------------------------------
	private boolean checkConferenceID() {
		// Sends A103: bytes 0-7 start, 8-15 end, 16-17 card, 18-20 the trimmed ID as 3 bytes, 21
		// repeat code, 22-29 end date. The first reply field is the ID the system will accept.
		ArrayList recvData = new ArrayList();
		m_reqData = new byte[30];
		m_pageInfo = new AppPageInfo("A103");
		m_pageInfo.setDownMsgType((byte)0xd9);
		m_pageInfo.setUpMsgType((byte)0xf5);
		
		System.arraycopy(m_startTime, 0, m_reqData,  0, 8);
		System.arraycopy(m_endTime, 0, m_reqData,  8, 8);
		System.arraycopy(m_cardPos, 0, m_reqData, 16, 2);
		AppFunctions.str2byte(m_reqData, 18, 3, m_txtId.getText().trim());
		m_reqData[21] = (byte)m_repeat;
		System.arraycopy(m_endDate, 0, m_reqData, 22, 8);		
		if (!readDataFromSystem())
			return false;

		// An empty reply returns true without changing the ID label.
		if(m_recvData.size() > 0) {
			recvData = (ArrayList)m_recvData.get(0);
			// A reply different from the typed text offers the system's ID instead; answering No
			// clears the field and fails the check, and Yes falls through to accept it.
			if(!m_txtId.getText().equals((String)recvData.get(0))) {
				if (JOptionPane.showConfirmDialog(null, new StringBuilder("Conference ID can not be used. System recommend [")
                                  .append((String) recvData.get(0)).append("] as conference ID.\n")
                                  .append("Do you want to use this?").toString(), "Conference ID", JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {
					m_lbUseId.setForeground(Color.RED);
					m_lbUseId.setText("Not available ID");
					m_txtId.setText("");
					m_txtId.requestFocus();
					return false;
				}
			}
			m_lbUseId.setForeground(Color.BLUE);
			m_lbUseId.setText("Available ID");
			// The accepted ID replaces the typed one, so the A108 data carries the value the
			// system returned.
			m_txtId.setText((String)recvData.get(0));
		}
		return true;
	}
	//-----------------------------------------------------------------------------------------------
	//	Validates the input data.
	//-----------------------------------------------------------------------------------------------
	private boolean checkCreateData() {
		// Subject Check
		if(m_txtSubject.getText().trim().equals("")) {
			JOptionPane.showMessageDialog(null, AppLang.getText("Input the subject."));
			m_txtSubject.requestFocus();
			return false;
		}
		// Conf ID Check
		if(m_bIsCheckID == false) {
			JOptionPane.showMessageDialog(null, AppLang.getText("The conference ID was not checked. You must first check the conference ID."));
			return false;
		}
		// Use Channel Check
		if(m_txtChannel.getText().trim().equals("")) {
			JOptionPane.showMessageDialog(null, AppLang.getText("Make a reservation ths channel."));
			m_txtChannel.requestFocus();
			return false;
		}
		// The channel count must lie between the number of chosen parties and m_maxChannel. For
		// example, with a limit of 10 and 3 parties, values 3 through 10 pass.
		if(Integer.parseInt(m_txtChannel.getText().trim()) > m_maxChannel) {
			JOptionPane.showMessageDialog(null, AppLang.getText("Channel was exceeded."));
			m_txtChannel.setText("");
			m_txtChannel.requestFocus();
			return false;
		}
		if(Integer.parseInt(m_txtChannel.getText().trim()) < m_partyInfo.size()) {
			JOptionPane.showMessageDialog(null, AppLang.getText("Member was exceeded."));
			m_txtChannel.setText("");
			m_txtChannel.requestFocus();
			return false;
		}
		// Passcode
		if(m_rbCheck.isSelected() && String.valueOf(m_txtPassword.getPassword()).trim().equals("")) {
			JOptionPane.showMessageDialog(null, AppLang.getText("Input the passcode."));
			m_txtPassword.requestFocus();
			return false;
		}
		// The length is checked on the untrimmed password, so it must be exactly 4 characters.
		if(m_rbCheck.isSelected() && m_txtPassword.getPassword().length != 4) {
			JOptionPane.showMessageDialog(null, AppLang.getText("Input the just 4 charater for passcode."));
			m_txtPassword.requestFocus();
			return false;
		}
		
		// Owner
		if(m_txtOwner.getText().equals("")) {
			JOptionPane.showMessageDialog(null, AppLang.getText("Select the Owner"));
			m_txtOwner.requestFocus();
			return false;
		} 
		// Paging check
		if(m_chkPaging.isSelected()) {
			// Paging needs the page field to parse as an integer; an empty field fails here.
			try {
				Integer.parseInt(m_txtPage.getText());
			} catch(NumberFormatException ne){
				JOptionPane.showMessageDialog(null, AppLang.getText("Input the Page Group."));
				m_txtPage.requestFocus();
				return false;
			}
		}
		
		//	Build the A108 request data.
		createConference();
		return true;
	}
	//-----------------------------------------------------------------------------------------------
	//	Conference
	//-----------------------------------------------------------------------------------------------
	private void createConference() {
		// Entries are added at consecutive indexes 0 to 61, so every add must keep this order;
		// adding out of sequence throws IndexOutOfBoundsException.
		ArrayList saveData = new ArrayList();

		// Start Time
		for(int i=0; i<8; i++)
			saveData.add(i, AppFunctions.unsignedValue(m_startTime[i]));
		// End Time
		for(int i=0; i<8; i++)
			saveData.add(i+8, AppFunctions.unsignedValue(m_endTime[i]));
		//	Card/Port
		saveData.add(16, AppFunctions.unsignedValue(m_cardPos[0]));
		saveData.add(17, AppFunctions.unsignedValue(m_cardPos[1]));
		//	Owner
		saveData.add(18, m_txtOwner.getText());
		//	Conf ID
		saveData.add(19, m_txtId.getText().trim());
		
		// Repeat type
		saveData.add(20, m_repeat+"");
		// Repeat end date
		
		for(int i=0; i<8; i++)
			saveData.add(i+21, AppFunctions.unsignedValue(m_endDate[i]));
		
		// Passcode
		if(m_rbCheck.isSelected()) saveData.add(29, String.valueOf(m_txtPassword.getPassword()).trim());
		else saveData.add(29, "");
		// Channel
		saveData.add(30, m_txtChannel.getText().trim());

		// Recording
		saveData.add(31, m_chkRecording.isSelected()? "1" : "0");
		// Paging
		saveData.add(32, m_chkPaging.isSelected()? "1" : "0");
		// An empty page field is sent as 255.
		if(m_txtPage.getText().trim().equals(""))
			saveData.add(33,"255");
		else {
			saveData.add(33, m_txtPage.getText().trim());
		}
		// Early Entrance
		saveData.add(34, m_chkEarly.isSelected()? "1" : "0");
		// Candhunk
		saveData.add(35, 255+"");
		// Party List
		for(int i=0; i<24; i++)
			saveData.add(36+i, AppFunctions.unsignedValue(m_partyList[i]));
		
		// Greeting Prompt
		saveData.add(60, m_promptFile);
		// Subject
		saveData.add(61, m_txtSubject.getText().trim());
		
		//	A108 message setup
		m_pageInfo = new AppPageInfo("A108");
		// Only the message setup is stored here; nothing is sent until saveDataToSystem runs.
		m_pageInfo.setDownMsgType((byte)0xd9);
		m_pageInfo.setUpMsgType((byte)0xf5);
		m_saveData = new ArrayList();
		m_saveData.add(0, saveData);
	}
	
	private void setMaxChannel() {
		// Capacity depends on early entrance, minus one channel each for recording and paging. For
		// example, [0]=8 and [1]=10 with early entrance, recording and paging selected gives
		// 10-2=8. The result is not clamped and can be negative.
		m_maxChannel = (m_chkEarly.isSelected() ? m_useChannel[1] : m_useChannel[0]) -
						((m_chkRecording.isSelected() ? 1 : 0) + (m_chkPaging.isSelected() ? 1 : 0));
		m_lbChannel.setText(m_maxChannel + "");
	}
	
	@Override
	public void runActionEvent(String command) {
		// These inherited fields are refreshed before every command, so the Upload file name and
		// later dialogs see the current ID, subject and owner.
		m_cnfId = m_txtId.getText().trim();
		m_cnfTitle = m_txtSubject.getText().trim();
		m_cnfOwner = m_txtOwner.getText().trim();
		if(command.equals("Check")) {
			if ( m_txtId.getText().trim().equals("") ) {
				JOptionPane.showMessageDialog(null, AppLang.getText("Input the conference ID."));
				m_txtId.requestFocus();
				return;
			} 
			// Any check result, including a refusal, overwrites the flag.
			m_bIsCheckID = checkConferenceID();
		} else if(command.equals("Calendar")) {
			getUsableChannel();
		} else if(command.equals("..."))  {
			AppFileBrowser browser = new AppFileBrowser();
			if(browser.openBrowser()) m_lbFile.setText(browser.getFilePath());
		} else if(command.equals("Upload"))  {
			if(m_bIsCheckID == false) {
				JOptionPane.showMessageDialog(null, AppLang.getText("The conference ID was not checked. You must first check the conference ID."));
			} else if(!m_lbFile.getText().trim().equals("")) {
				String dir = AppGlobal.g_greetingDir;
				// The name is grt_20, then bytes 5, 4 and 3 of the start time as two digits each,
				// an underscore, and the ID right-aligned in three characters (ID "7" becomes "
				// 7"). Upload needs a checked ID because the ID is part of the name.
				m_promptFile = String.format("grt_20%02d%02d%02d_%3s.snd", m_startTime[5], m_startTime[4], m_startTime[3], m_cnfId);
				sendFTPFile(m_lbFile.getText().trim(), dir + m_promptFile);
			}
		} else if(command.equals("OK")) {
			// Short-circuit order matters: validation builds m_saveData, and the save runs only
			// when validation passes.
			if(checkCreateData() && saveDataToSystem()) {
				// The email form opens only when parties were chosen and email is selected; this
				// dialog is hidden first and closed afterwards.
				if( !m_txtParty.getText().isEmpty() && m_chkEmail.isSelected() ) {
					setVisible(false);
					m_cnfTitle = m_txtSubject.getText().trim();
					m_cnfId = m_txtId.getText().trim();
					m_cnfOwner = m_txtOwner.getText().trim();
					new PA106EmailForm(this, m_partyInfo, m_chkEmail);
				}
				closeDialog();
			}
		} else if(command.equals("Cancel")) {
			// Removes the uploaded greeting when the inherited FTP result flag is set, so
			// cancelling leaves no prompt file behind.
			if(m_bFtpResult)
				deleteFTPFile(AppGlobal.g_greetingDir+m_promptFile);
			closeDialog();
		} else if(command.equals("Choose...")) {
			// The reserved channel count is passed to the party search dialog as its limit, so it
			// is required first.
			if ( m_txtChannel.getText().trim().equals("") ) {
				JOptionPane.showMessageDialog(null, AppLang.getText("Make a reservation ths channel."));
				return;
			} 
			setVisible(false);
			// The search dialog receives the text area, party table and index array so it can fill
			// them for this reservation.
			new PA104SearchParty(this, m_txtParty, m_partyInfo, m_partyList, Integer.parseInt(m_txtChannel.getText().trim()));
		} else if(command.equals("PassCheck"))	{
			if(m_rbCheck.isSelected())
                m_txtPassword.setEditable(true);
			else
				m_txtPassword.setEditable(false);
		} else if(command.equals("Select")) {		// Select Owner Button
			// The owner list is one string split on ';' into table rows.
			createOwnerTable(AppNumPlan.getOwnerList());
		}
	}
	
	//-----------------------------------------------------------------------------------------------
	@SuppressWarnings("serial")
	private AppTable createOwnerTable(String ownerList) {
		m_ownerDlg = new AppDialog();
		AppLayout layout = new AppLayout(m_ownerDlg.m_contentPane, 300, 200);
		final String[] list = ownerList.split(";");

		String[][] rowTitle = new String[list.length][1];
		String[][] colTitle = {{"Owner List"}};
		
		// Every column reads from the split list by row, so the single column shows one owner per
		// row.
		final AppTableModel  ownerModel = new AppTableModel(rowTitle, colTitle, "") {
			@Override
			public Object getValueAt(int row, int col) {
				return list[row];
			}
		};
		ownerModel.setRowHeaderHidden();
		ownerModel.setColWidth(new int[]{282});
		
		final AppTable ownerTable = new AppTable(ownerModel);
		ownerTable.getTable().addMouseListener(new MouseListener() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double-click copies the selected owner into the read-only owner field and
				// closes the dialog.
				if(e.getClickCount()>=2) {
					ownerTable.getTable().getSelectedRow();
					String sValue = (String)ownerModel.getValueAt(ownerTable.getTable().getSelectedRow(),
							ownerTable.getTable().getSelectedColumn()); 
					m_txtOwner.setText(sValue);
					m_ownerDlg.closeDialog();
				}	
			}
		
			@Override
			public void mouseEntered(MouseEvent arg0) { }
			@Override
			public void mouseExited(MouseEvent arg0) { }
			@Override
			public void mousePressed(MouseEvent arg0) { }
			@Override
			public void mouseReleased(MouseEvent arg0) { }
		});
		
		JButton button = new JButton(AppLang.getText("Close"));
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				m_ownerDlg.closeDialog();		
			}
		});
		layout.addComponent(ownerTable, 5, 5, 285, 325);
		layout.addComponent(button, 90, 340, 120, 22);
		
		// created dialog
		m_ownerDlg.openDialog("Station Owner", 300, 400);
		
		return ownerTable;
	}
	
	@Override
	public void mouseClicked(MouseEvent me) {
		me.getSource();
	}
	@Override
	public void mouseEntered(MouseEvent me) { }
	@Override
	public void mouseExited(MouseEvent me) { }
	@Override
	public void mousePressed(MouseEvent me) { }
	@Override
	public void mouseReleased(MouseEvent me) { }
	
	@Override
	public void itemStateChanged(ItemEvent ie) {
		Object obj = ie.getSource();
		if(obj instanceof JRadioButton) {
			// Switching radio buttons also sends a DESELECTED event for the old button; acting
			// only on SELECTED runs the queries once.
			if (ie.getStateChange() == ItemEvent.SELECTED)  {
				JRadioButton rbRepeat = (JRadioButton)ie.getSource();
				m_repeat = Integer.parseInt(rbRepeat.getActionCommand());
				m_buttons[1].setVisible(true);
				m_period.setVisible(true);
				m_txtEndDate.setVisible(true);
				// Once has no end date, so the calendar button, separator and end-date field are
				// hidden; all other repeat modes show them.
				if(m_repeat == 0) {
					m_buttons[1].setVisible(false);
					m_period.setVisible(false);
					m_txtEndDate.setVisible(false);
				}			
				// Capacity and ID availability depend on the repeat mode, so both are queried
				// again.
				getUsableChannel();
				if ( ! m_txtId.getText().trim().equals("") ) {
					m_bIsCheckID = checkConferenceID();
				}
			}
		} else if(ie.getSource() == m_chkEarly) {
			setMaxChannel();
		} else if(ie.getSource() == m_chkRecording) {
			setMaxChannel();
		} else if(ie.getSource() == m_chkPaging) {
			setMaxChannel();
			m_txtPage.setEnabled(m_chkPaging.isSelected());
		} else if (ie.getStateChange() == ItemEvent.SELECTED && ie.getSource() != m_chkEmail) {
			if(ie.getSource() == m_cboStart.getComponent()) {
				// The start must stay before the exclusive end; an invalid choice reverts to the
				// previous slot and skips the queries.
				if(m_cboStart.getSelectedIndex() >= m_endMin) {
					JOptionPane.showMessageDialog(null, AppLang.getText("The start time is later than end time."));
					m_cboStart.setSelectedIndex(m_startMin);
					return;
				} else {
					m_startMin = m_cboStart.getSelectedIndex();
					// Converts the slot to minute and hour bytes; for example, slot 37 gives
					// minute (37%4)*15=15 and hour 9.
					m_startTime[1] = (byte)((m_startMin % 4) * 15);
					m_startTime[2] = (byte)(m_startMin / 4);
					long startTime = AppRunConference.getCurrentTime(m_startTime);
					long curTime = AppDateTimer.getTimeInMillis();
					// A start in the past shows a message and returns before re-querying, but
					// m_startMin and m_startTime have already been updated.
					if(startTime < curTime) {
						JOptionPane.showMessageDialog(null, AppLang.getText("The reservation time must be earlier than current system time."));
						return;
					}
				}
			} else {
				// The end must be after the start; slot 96 gives hour 24, minute 0.
				if(m_startMin >= m_cboEnd.getSelectedIndex()) {
					JOptionPane.showMessageDialog(null, AppLang.getText("The end time is earlier than start time."));
					m_cboEnd.setSelectedIndex(m_endMin);
					return;
				} else {
					m_endMin = m_cboEnd.getSelectedIndex();
					m_endTime[1] = (byte)((m_endMin % 4) * 15);
					m_endTime[2] = (byte)(m_endMin / 4);
				}
			}
			// Capacity and ID availability depend on the time range, so both are queried again
			// after a valid change.
			getUsableChannel();
			if ( ! m_txtId.getText().trim().equals("") ) {
				m_bIsCheckID = checkConferenceID();
			}
		}
	}
	@Override
	public void keyPressed(KeyEvent ke) {}
	
	@Override
	public void keyReleased(KeyEvent ke) {
		if(ke.getSource() == m_txtId) {
			// Enter in the ID field moves focus to the Check button.
			if(ke.getKeyCode() == KeyEvent.VK_ENTER) {
				m_buttons[0].requestFocus();
			}
		}
	}
	
	@Override
	public void keyTyped(KeyEvent ke) {
		// Discards typed characters once the ID holds 3 or the passcode holds 4, matching the
		// length checks on OK.
		if(ke.getSource() == m_txtId && m_txtId.getText().length() >= 3) {
			ke.consume();
		} else	if(ke.getSource() == m_txtPassword && m_txtPassword.getPassword().length >= 4) {
			ke.consume();
			return;
		}
	}
}

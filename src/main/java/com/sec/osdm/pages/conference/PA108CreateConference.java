/*
 * Runs a conference reservation dialog that is seeded from the parent page's table selection and
 * submits a new conference to the system. The selected column picks a start-date entry from the
 * parent's request list, and the selected rows give the first and last quarter-hour slots. Each
 * change of repeat mode, start or end slot, or calendar date sends an A102 capacity query, which
 * enables or disables the options. If an ID has been typed, the same change also re-runs the A103
 * ID check. Upload and Submit both need a passed ID check. Submit validates the form, builds an
 * A108 record and saves it, then may open the invitation email form.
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
import com.sec.osdm.pages.AppCalendar;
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
import java.util.Calendar;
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

/**
 * Buttons and the passcode radios report to this object and are handled in runActionEvent by their
 * action command. The repeat radios, check boxes and time combos go to itemStateChanged.
 */
public class PA108CreateConference extends AppConference implements MouseListener, ItemListener, KeyListener {
	private final int SIZE_WIDTH = 490;
	private final int SIZE_HEIGHT = 578;

	private JTextField m_txtCard = new JTextField();
	private JTextField m_txtDate = new JTextField();
	public JTextField m_txtEndDate = new JTextField();
	private JTextField m_txtSubject = new JTextField();
	private JTextField m_txtId = new JTextField();
	private JTextField m_txtChannel = new JTextField();
	private JTextField m_txtPage = new JTextField();
	private JTextField m_txtOwner = new JTextField();
	private JScrollPane m_txtPartyScroll = new JScrollPane();
	private JTextArea m_txtParty = new JTextArea();
	private JPasswordField m_txtPassword = new JPasswordField();
	/**
	 * Indexed by position in btnTitles: 0 Check, 1 calendar icon, 2 file browse, 3 Upload, 4
	 * Submit, 5 Cancel, 6 attendee Select..., 7 owner Select.
	 */
	private JButton[] m_buttons = new JButton[8];
	private JRadioButton m_rbNoCheck = new JRadioButton(AppLang.getText("Not Required"));
	private JRadioButton m_rbCheck = new JRadioButton(AppLang.getText("Required"));
	/**
	 * The index of each radio is also its repeat code, stored in m_repeat through the action
	 * command.
	 */
	public JRadioButton[] m_rbRepeat = new JRadioButton[4];
	private JCheckBox m_chkEmail = new JCheckBox(AppLang.getText("Send Invitation Email"), false);
	private JCheckBox m_chkEarly = new JCheckBox(AppLang.getText("Early Entrance"));
	private JCheckBox m_chkRecording = new JCheckBox(AppLang.getText("Recording"));
	private JCheckBox m_chkPaging = new JCheckBox(AppLang.getText("Paging"));
	private JLabel m_lbChannel = new JLabel("", JLabel.LEFT);
	private JLabel m_lbFile = new JLabel("");
	private JLabel m_lbUseId = new JLabel("");
	private JLabel m_period = new JLabel("~");
	private AppComboBox m_cboStart = new AppComboBox();
	private AppComboBox m_cboEnd = new AppComboBox();
	/**
	 * Its size is the number of chosen attendees, which Submit compares with the attendee count;
	 * it is also handed to the search and email forms.
	 */
	private Hashtable m_partyInfo = new Hashtable();

	/**
	 * Greeting file name built on Upload. It is sent as element 60 of the save record and deleted
	 * again on Cancel if the transfer succeeded.
	 */
	private String m_promptFile = "";
	/**
	 * Twenty-four attendee slots, copied to elements 36 to 59 of the save record; -1 marks an
	 * empty slot.
	 */
	private short[] m_partyList = new short[24];
	/**
	 * Reply of the A102 query: [0] channels without early entrance, [1] channels with it, then
	 * availability flags for passcode [2], prompt [3], early entrance [4] and email [5].
	 */
	private int[] m_useChannel = new int[6];
	/**
	 * True only after a check accepts the ID; any non-Enter key in the ID field clears it again.
	 */
	private boolean m_bIsCheckID = false;
	public int m_repeat = 0;
	private int m_maxChannel = 0;
	private AppDialog m_ownerDlg = null;

	/**
	 * Copies the card position before building the components, because the card field text and
	 * every system request read m_cardPos.
	 */
	public PA108CreateConference(AppConference parent) {
		m_parent = parent;
		System.arraycopy(m_parent.m_cardPos, 0, m_cardPos, 0, 2);

		m_layout = new AppLayout(m_panMain, SIZE_WIDTH, SIZE_HEIGHT);
		createComponents();
		openDialog(AppLang.getText("Conference Reservation Form"), SIZE_WIDTH, SIZE_HEIGHT);
	}

	private void createComponents() {
		ButtonGroup bgPasscode = new ButtonGroup();
		ButtonGroup bgRepeat = new ButtonGroup();
		String[] btnTitles = { "Check", "", "...", "Upload", "Submit", "Cancel", "Select...", "Select" };
		String[] rbTitles = { "Once", "Daily", "Weekly", "Monthly" };

		byte[] temp = null;
		// At least one column and one row must be selected in the parent table; otherwise cols[0]
		// or rows[0] throws.
		int[] cols = m_parent.m_table.getTable().getSelectedColumns();
		int[] rows = m_parent.m_table.getTable().getSelectedRows();

		// The first eight bytes of the chosen request entry serve as both start and end time until
		// the slot minutes are applied.
		temp = (byte[]) m_parent.m_reqList.get(cols[0]);
		System.arraycopy(temp, 0, m_startTime, 0, 8);
		System.arraycopy(temp, 0, m_endTime, 0, 8);

		// Rows are quarter-hour slots. Selecting rows 8 to 11 gives start slot 8 and end slot 12,
		// because the end is exclusive.
		m_startMin = rows[0];
		m_endMin = rows[rows.length - 1] + 1;
		setDateMinute();
		// The end date starts equal to the end time, so a one-off conference has no separate end
		// date.
		System.arraycopy(m_endTime, 0, m_endDate, 0, 8);

		for (int i = 0; i < m_buttons.length; i++) {
			m_buttons[i] = new JButton(AppLang.getText(btnTitles[i]));
			// Action commands keep the untranslated titles so runActionEvent can match English
			// strings in any language; button 1 has an empty title and is given "Calendar"
			// instead.
			m_buttons[i].setActionCommand(btnTitles[i]);
			m_buttons[i].setMargin(new Insets(0, 0, 0, 0));
			m_buttons[i].addActionListener(this);
		}
		m_buttons[1].setActionCommand("Calendar");
		m_buttons[1].setBorderPainted(false);

		m_txtCard.setEditable(false);
		m_layout.addComponent(new JLabel(AppLang.getText("Card")), 10, 10, 150, 22);
		// Shown one-based: a card position of {0, 2} reads "C1-S3".
		m_txtCard.setText("C" + (m_cardPos[0] + 1) + "-S" + (m_cardPos[1] + 1));
		m_layout.addComponent(m_txtCard, 150, 10, 310, 22);

		m_txtDate.setEditable(false);
		m_layout.addComponent(new JLabel(AppLang.getText("Date")), 10, 37, 150, 22);
		m_txtDate.setText(getCurrentDate(m_startTime));
		m_layout.addComponent(m_txtDate, 150, 37, 100, 22);
		
		m_layout.addComponent(m_period, 260, 37, 40, 22);

		m_txtEndDate.setEditable(false);
		m_txtEndDate.setText(getCurrentDate(m_endDate));
		m_layout.addComponent(m_txtEndDate, 300, 37, 100, 22);

		m_buttons[1].setVisible(false);
		m_buttons[1].setIcon(AppImages.Img_Calendar);
		m_layout.addComponent(m_buttons[1], 410, 37, 22, 22);

		m_layout.addComponent(new JLabel(AppLang.getText("Subject")), 10, 64, 150, 22);
		m_layout.addComponent(m_txtSubject, 150, 64, 310, 22);

		m_layout.addComponent(new JLabel(AppLang.getText("Conference ID")), 10, 91, 150, 22);
		m_txtId.setDocument(new AppPattern(3, "^[0-9]*$"));
		m_txtId.setToolTipText(AppLang.getText("Enter Numbers Only."));
		m_layout.addComponent(m_txtId, 150, 91, 100, 22);
		m_txtId.addKeyListener(this);

		m_layout.addComponent(m_buttons[0], 265, 91, 100, 22);
		m_layout.addComponent(m_lbUseId, 375, 91, 110, 22);

		// Both combos list the 96 quarter-hour slots of a day. The end list also gets slot 96, so
		// a conference can end at the close of the day.
		for (int i = 0; i < 96; i++) {
			m_cboStart.addItem(AppRunConference.getDispTime(i), i);
			m_cboEnd.addItem(AppRunConference.getDispTime(i), i);
		}
		m_cboEnd.removeItem(0);
		m_cboEnd.addItem(AppRunConference.getDispTime(96), 96);
		// Selections are set before the listeners are attached, so these initial values do not
		// trigger validation or a system query.
		m_cboStart.setSelectedIndex(m_startMin);
		m_cboStart.addListener(this);
		m_cboEnd.setSelectedIndex(m_endMin);
		m_cboEnd.addListener(this);

		m_layout.addComponent(new JLabel(AppLang.getText("Duration")), 10, 118, 150, 22);
		m_layout.addComponent(m_cboStart.getComponent(), 150, 118, 100, 22);
		m_layout.addComponent(new JLabel("~", JLabel.CENTER), 250, 118, 40, 22);
		m_layout.addComponent(m_cboEnd.getComponent(), 290, 118, 100, 22);
		m_layout.addComponent(new JLabel(AppDateTimer.getTimeZone(), JLabel.RIGHT), 385, 118, 80, 22);

		m_layout.addComponent(new JLabel(AppLang.getText("Repeat")), 10, 145, 150, 22);
		for (int i = 0; i < m_rbRepeat.length; i++) {
			m_rbRepeat[i] = new JRadioButton(AppLang.getText(rbTitles[i]));
			m_rbRepeat[i].setActionCommand("" + i);
			m_rbRepeat[i].addItemListener(this);
			bgRepeat.add(m_rbRepeat[i]);
			m_layout.addComponent(m_rbRepeat[i], 145 + (i * 110), 145, 110, 22);
		}
		// The item listener is already attached, so this selection goes through itemStateChanged
		// with repeat code 0 and hides the end-date controls.
		m_rbRepeat[0].setSelected(true);
		// Only codes 0 to 2 can be chosen from the form.
		m_rbRepeat[3].setVisible(false);

		m_layout.addComponent(new JLabel(AppLang.getText("# of Attendees")), 10, 172, 150, 22);
		m_txtChannel.setDocument(new AppPattern(2, "^[0-9]*$"));
		m_txtChannel.setToolTipText(AppLang.getText("Enter Numbers Only."));
		m_layout.addComponent(m_txtChannel, 150, 172, 100, 22);

		m_layout.addComponent(
				new JLabel(AppLang.getText("Available Channel") + " : ", JLabel.RIGHT),
				290, 172, 120, 22);
		m_layout.addComponent(m_lbChannel, 420, 172, 30, 22);

		// The owner field is read-only and is filled only by double-clicking in the owner table.
		m_txtOwner.setDocument(new AppPattern(4, AppPattern.PATTERN2));
		m_txtOwner.setEditable(false);
		m_layout.addComponent(new JLabel(AppLang.getText("Owner Station")), 10, 200, 150, 22);
		m_layout.addComponent(m_txtOwner, 150, 200, 100, 22);

		m_layout.addComponent(m_buttons[7], 255, 200, 80, 22);

		m_txtPartyScroll.getViewport().add(m_txtParty);
		m_txtParty.setLineWrap(true);
		m_txtParty.setEditable(false);
		m_txtParty.addMouseListener(this);
		m_txtParty.setBorder(new LineBorder(Color.darkGray));
		m_layout.addComponent(new JLabel(AppLang.getText("Attendee List")), 10, 228, 150, 22);
		m_layout.addComponent(m_buttons[6], 150, 228, 100, 22);
		m_layout.addComponent(m_txtPartyScroll, 150, 256, 310, 82);
		// All attendee slots start empty (-1).
		Arrays.fill(m_partyList, 0, m_partyList.length, (short) -1);

		m_chkEmail.addItemListener(this);
		m_layout.addComponent(m_chkEmail, 150, 343, 300, 22);
		bgPasscode.add(m_rbNoCheck);
		bgPasscode.add(m_rbCheck);
		m_rbCheck.addActionListener(this);
		m_rbCheck.setActionCommand("PassCheck");
		m_rbCheck.setSelected(false);
		m_rbNoCheck.addActionListener(this);
		m_rbNoCheck.setActionCommand("PassCheck");
		m_rbNoCheck.setSelected(true);

		m_layout.addComponent(new JLabel(AppLang.getText("Password")), 10, 371, 150, 22);
		m_layout.addComponent(m_rbNoCheck, 150, 371, 100, 22);
		m_layout.addComponent(m_rbCheck, 260, 371, 100, 22);
		m_txtPassword.setDocument(new AppPattern(4, "^[0-9]*$"));
		m_txtPassword.setToolTipText(AppLang.getText("Enter Numbers Only."));
		m_layout.addComponent(m_txtPassword, 150, 371, 100, 22);
		m_txtPassword.addKeyListener(this);
		// Selecting Once above has already run getUsableChannel, so the password field is editable
		// when the system reports passcode support.
		m_txtPassword.setEditable(m_useChannel[2] == 1 ? true : false);
		// With both radios hidden, the password field, which sits at the same position, is the
		// only passcode control shown; its editability follows the passcode flag.
		m_rbCheck.setVisible(false);
		m_rbNoCheck.setVisible(false);

		/* Option Panel */
		JPanel optionPan = new JPanel(new BorderLayout());
		optionPan.setBorder(BorderFactory.createTitledBorder(AppLang.getText("Options")));
		AppLayout optionLayout = new AppLayout(optionPan, SIZE_WIDTH, SIZE_HEIGHT);

		m_chkEarly.addItemListener(this);
		optionLayout.addComponent(m_chkEarly, 10, 20, 130, 22);

		m_chkRecording.addItemListener(this);
		optionLayout.addComponent(m_chkRecording, 145, 20, 120, 22);

		m_chkPaging.addItemListener(this);
		optionLayout.addComponent(m_chkPaging, 280, 20, 120, 22);

		// Accepts a single digit or "*". In checkCreateData, "*" skips the numeric page-group
		// check.
		m_txtPage.setDocument(new AppPattern(1, "^[0-8*]*$"));
		m_txtPage.setToolTipText(AppLang.getText("Input the Page Group (0~8)"));
		m_txtPage.setEditable(false);
		m_txtPage.addKeyListener(this);
		optionLayout.addComponent(m_txtPage, 400, 20, 50, 22);

		m_lbFile.setBorder(new LineBorder(Color.darkGray));
		optionLayout.addComponent(new JLabel(AppLang.getText("Greeting Prompt")), 10, 45, 180, 22);
		optionLayout.addComponent(m_lbFile, 10, 70, 310, 22);
		optionLayout.addComponent(m_buttons[2], 325, 70, 22, 22);
		optionLayout.addComponent(m_buttons[3], 350, 70, 100, 22);

		m_layout.addComponent(optionPan, 10, 413, 460, 100);
		m_layout.addComponent(m_buttons[4], 260, 518, 100, 22);
		m_layout.addComponent(m_buttons[5], 370, 518, 100, 22);
	}

	/**
	 * Queries the system (A102) for the capacity of the current time range, card, repeat mode and
	 * end date. It then updates which options can be used and recomputes the channel maximum.
	 */
	private void getUsableChannel() {
		ArrayList recvData = new ArrayList();

		// Request layout: bytes 0-7 start time, 8-15 end time, 16-17 card, 18 repeat code, 19
		// fixed 0xff, 20-27 end date.
		m_reqData = new byte[28];
		m_pageInfo = new AppPageInfo("A102");
		m_pageInfo.setDownMsgType((byte) -39);
		m_pageInfo.setUpMsgType((byte) -11);

		System.arraycopy(m_startTime, 0, m_reqData, 0, 8);
		System.arraycopy(m_endTime, 0, m_reqData, 8, 8);
		System.arraycopy(m_cardPos, 0, m_reqData, 16, 2);
		m_reqData[18] = (byte) m_repeat;
		m_reqData[19] = (byte) 0xff;
		System.arraycopy(m_endDate, 0, m_reqData, 20, 8);

		// If the read fails, m_useChannel keeps its previous values; before any successful read
		// these are all zero, so every option stays disabled.
		if (readDataFromSystem()) {
			recvData = (ArrayList) m_recvData.get(0);
			for (int i = 0; i < m_useChannel.length; i++) {
				m_useChannel[i] = (byte) Integer.parseInt((String) recvData.get(i));
			}
		}
		
		// A withdrawn option is also cleared, so a value chosen earlier cannot be submitted once
		// the system no longer offers it.
		m_rbCheck.setEnabled(m_useChannel[2] == 1 ? true : false);
		m_rbNoCheck.setEnabled(m_useChannel[2] == 1 ? true : false);
		if (m_useChannel[2] != 1 && m_rbCheck.isSelected()) {	// PIN(PassCode)
			m_rbCheck.setSelected(false);
			m_rbNoCheck.setSelected(true);
			m_txtPassword.setEditable(false);
		}
		m_buttons[2].setEnabled(m_useChannel[3] == 1 ? true : false);	// Prompt
		m_buttons[3].setEnabled(m_useChannel[3] == 1 ? true : false);
		m_chkEarly.setEnabled(m_useChannel[4] == 1 ? true : false);	// Early Entrance
		if (m_useChannel[4] != 1 && m_chkEarly.isSelected()) {
			m_chkEarly.setSelected(false);
		}
		m_chkEmail.setEnabled(m_useChannel[5] == 1 ? true : false);
		if (m_useChannel[5] != 1 && m_chkEmail.isSelected()) {
			m_chkEmail.setSelected(false);
		}
		// Capacity may have changed, so the limit shown next to the attendee field is refreshed.
		setMaxChannel();
	}

	/**
	 * Sends the typed ID (A103) and adopts the ID the system answers with. It returns false only
	 * when the read fails or the user declines a recommended replacement.
	 */
	private boolean checkConferenceID(Boolean bShowDialog) {
		ArrayList recvData = new ArrayList();

		m_reqData = new byte[30];
		m_pageInfo = new AppPageInfo("A103");
		m_pageInfo.setDownMsgType((byte) -39);
		m_pageInfo.setUpMsgType((byte) -11);

		System.arraycopy(m_startTime, 0, m_reqData, 0, 8);
		System.arraycopy(m_endTime, 0, m_reqData, 8, 8);
		System.arraycopy(m_cardPos, 0, m_reqData, 16, 2);
		// Bytes 18-20 hold the three-character ID; the rest matches the A102 layout, shifted by
		// the wider ID field.
		AppFunctions.str2byte(m_reqData, 18, 3, m_txtId.getText().trim());
		m_reqData[21] = (byte) m_repeat;
		System.arraycopy(m_endDate, 0, m_reqData, 22, 8);

		if (!readDataFromSystem()) return false;

		// An empty reply returns true without changing the label or the ID.
		if (m_recvData.size() > 0) {
			recvData = (ArrayList) m_recvData.get(0);
			// A different ID in the reply means the typed one is taken and the reply is a
			// recommendation. Without the dialog the recommendation is taken silently.
			if (!m_txtId.getText().equals((String) recvData.get(0))) {
				if (bShowDialog) {
					int choice = JOptionPane.showConfirmDialog(
							null,
							AppLang.getText("Conference ID is Not Available.")
							+ AppLang.getText("System Recommends") + "( ["+ (String) recvData.get(0) + "] "
							+ AppLang.getText(" as Conference ID.") + "\n"
							+ AppLang.getText("Would you accept new Conference ID?"),
							AppLang.getText("Conference ID"),
							JOptionPane.YES_NO_OPTION);
					// Value 1 is JOptionPane.NO_OPTION. Closing the dialog returns -1 and falls
					// through to acceptance like Yes.
					if (choice == 1) {
						m_lbUseId.setForeground(Color.RED);
						m_lbUseId.setText(AppLang.getText("Unaccepted ID"));
						m_txtId.setText("");
						m_txtId.requestFocus();
						return false;
					}
				}
			}
			m_lbUseId.setForeground(Color.BLUE);
			m_lbUseId.setText(AppLang.getText("ID Accepted"));
			m_txtId.setText((String) recvData.get(0));
		}

		return true;
	}

	/**
	 * Checks fields in a fixed order and stops at the first failure with a message. On success it
	 * builds the save record through createConference.
	 */
	private boolean checkCreateData() {
		if (m_txtSubject.getText().trim().equals("")) {
			JOptionPane.showMessageDialog(null, AppLang.getText("Enter Email Subject."));
			m_txtSubject.requestFocus();
			return false;
		}

		// The flag is cleared by typing in the ID field, so an edited ID must be checked again
		// before submitting.
		if (!m_bIsCheckID) {
			JOptionPane.showMessageDialog(null, AppLang.getText("You must verify Conference ID availability by clicking on the Check button."));
			return false;
		}
		
		// Time can pass while the form is open, so the start is compared with the current time
		// again here as well as when it is chosen.
		long startTime = AppRunConference.getCurrentTime(m_startTime);
		long curTime = AppDateTimer.getTimeInMillis();
		if (startTime < curTime) {
			JOptionPane.showMessageDialog(null, AppLang.getText("Reservation time must be later than current system time."));
			return false;
		}

		if (m_txtChannel.getText().trim().equals("")) {
			JOptionPane.showMessageDialog(null, AppLang.getText("Enter number of Attendees."));
			m_txtChannel.requestFocus();
			return false;
		}

		// m_maxChannel comes from the last capacity query minus the slots taken by recording and
		// paging.
		if (Integer.parseInt(m_txtChannel.getText().trim()) > m_maxChannel) {
			JOptionPane.showMessageDialog(null, AppLang.getText("Number of Channels has exceeded maximum available."));
			m_txtChannel.setText("");
			m_txtChannel.requestFocus();
			return false;
		}

		// The attendee count must cover every attendee already chosen. For example, 3 chosen with
		// a count of 2 is rejected.
		if (Integer.parseInt(m_txtChannel.getText().trim()) < m_partyInfo.size()) {
			JOptionPane.showMessageDialog(null, AppLang.getText("You have exceeded the allowed Number of Attendees. Please select fewer Attendees."));
			m_txtChannel.setText("");
			m_txtChannel.requestFocus();
			return false;
		}

		// The password is either empty (not required) or exactly four digits.
		if (m_txtPassword.getPassword().length != 0
				&& m_txtPassword.getPassword().length != 4) {
			JOptionPane.showMessageDialog(null, AppLang.getText("Enter the Password or clear for Not Required. Password length cannot exceed 4 digits."));
			m_txtPassword.requestFocus();
			m_txtPassword.selectAll();
			return false;
		}

		if (m_txtOwner.getText().equals("")) {
			JOptionPane.showMessageDialog(null, AppLang.getText("Select the Owner"));
			m_txtOwner.requestFocus();
			return false;
		}
		
		if (m_chkPaging.isSelected() && !m_txtPage.getText().trim().equals("*")) {
			int iTest;
			
			try {
				iTest = Integer.parseInt(m_txtPage.getText());
			}
			catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(null, AppLang.getText("Enter Page Group Number (0 ~ 8)."));
				m_txtPage.requestFocus();
				m_txtPage.selectAll();
				return false;
			}
			if (iTest < 0 || iTest > 9) {
				JOptionPane.showMessageDialog(null, AppLang.getText("Enter Page Group Number (0 ~ 8)."));
				m_txtPage.requestFocus();
				m_txtPage.selectAll();
				return false;
			}
		}
		
		if (m_lbFile.toString().trim().equals("") && !m_bFtpResult) {
			JOptionPane.showMessageDialog(null, AppLang.getText("Upload Greeting."));
			return false;
		}

		// This only prepares m_pageInfo and m_saveData; runActionEvent performs the save
		// afterwards.
		createConference();
		return true;
	}

	/**
	 * Builds the 62-element A108 record in a fixed order: times, card, owner, ID, repeat, end
	 * date, password, count, options, page group, attendee slots, greeting file name and subject.
	 */
	private void createConference() {
		ArrayList saveData = new ArrayList();

		for (int i = 0; i < 8; i++) {
			// Time bytes go in as unsigned values, so a byte of -1 is stored as 255.
			saveData.add(i, AppFunctions.unsignedValue(m_startTime[i]));
		}
		for (int i = 0; i < 8; i++) {
			saveData.add(i + 8, AppFunctions.unsignedValue(m_endTime[i]));
		}
		saveData.add(16, AppFunctions.unsignedValue(m_cardPos[0]));
		saveData.add(17, AppFunctions.unsignedValue(m_cardPos[1]));
		saveData.add(18, m_txtOwner.getText());
		saveData.add(19, m_txtId.getText().trim());
		saveData.add(20, "" + m_repeat);

		for (int i = 0; i < 8; i++) {
			saveData.add(i + 21, AppFunctions.unsignedValue(m_endDate[i]));
		}
		saveData.add(29, String.valueOf(m_txtPassword.getPassword()).trim());
		saveData.add(30, m_txtChannel.getText().trim());
		saveData.add(31, m_chkRecording.isSelected() ? "1" : "0");
		saveData.add(32, m_chkPaging.isSelected() ? "1" : "0");
		// An empty page group is sent as 255, the same value element 35 always carries.
		if (m_txtPage.getText().trim().equals("")) {
			saveData.add(33, "255");
		} else {
			saveData.add(33, m_txtPage.getText().trim());
		}
		saveData.add(34, m_chkEarly.isSelected() ? "1" : "0");
		saveData.add(35, "255");
		// All 24 slots are sent, empty ones included.
		for (int i = 0; i < 24; i++) {
			saveData.add(i + 36, AppFunctions.unsignedValue(m_partyList[i]));
		}
		saveData.add(60, m_promptFile);
		saveData.add(61, m_txtSubject.getText().trim());

		m_pageInfo = new AppPageInfo("A108");
		m_pageInfo.setDownMsgType((byte) -39);
		m_pageInfo.setUpMsgType((byte) -11);
		m_saveData = new ArrayList();
		m_saveData.add(0, saveData);
	}

	/**
	 * The base is the early-entrance capacity when that option is checked, otherwise the normal
	 * one, and each of recording and paging takes one channel. A base of 10 with both checked
	 * gives 8.
	 */
	private void setMaxChannel() {
		m_maxChannel = (m_chkEarly.isSelected() ? m_useChannel[1] : m_useChannel[0])
		- ( (m_chkRecording.isSelected() ? 1 : 0)
		+ (m_chkPaging.isSelected() ? 1 : 0) );
		m_lbChannel.setText("" + m_maxChannel);
	}

	@Override
	public void runActionEvent(String command) {
		// The inherited conference fields are refreshed before every command, because Upload
		// builds the file name from m_cnfId and the email form reads these fields.
		m_cnfId = m_txtId.getText().trim();
		m_cnfTitle = m_txtSubject.getText().trim();
		m_cnfOwner = m_txtOwner.getText().trim();

		if (command.equals("Check")) {			
			if (m_txtId.getText().trim().equals("")) {
				JOptionPane.showMessageDialog(null, AppLang.getText("Enter Conference ID Number."));
				m_txtId.requestFocus();
				m_txtId.selectAll();
				return;
			}

			// Only exactly three digits are accepted; the field pattern already limits input to
			// digits.
			if (m_txtId.getText().length() != 3) {
				JOptionPane.showMessageDialog(null, AppLang.getText("Length of Conference ID cannot exceed 3 characters."));
				m_txtId.requestFocus();
				m_txtId.selectAll();
				return;
			}

			m_bIsCheckID = checkConferenceID(true);
		} else if (command.equals("Calendar")) {
			// The calendar gets this form; afterwards the capacity and ID are re-queried for the
			// possibly changed end date.
			new AppCalendar(this);
			getUsableChannel();
			if (!m_txtId.getText().trim().equals("")) {
				m_bIsCheckID = checkConferenceID(true);
			}
		} else if (command.equals("...")) {
			AppFileBrowser browser = new AppFileBrowser();
			browser.setFileFilter(AppLang.getText("CNF24 Prompt File"),
					"snd", "wav");
			if (browser.openBrowser()) m_lbFile.setText(browser.getFilePath());
		} else if (command.equals("Upload")) {
			if (!m_bIsCheckID)
				JOptionPane.showMessageDialog(null, AppLang.getText("You must verify Conference ID availability by clicking on the Check button."));
			else {
				if (!m_lbFile.getText().trim().equals("")) {
					// The name is "grt_20", then elements 5, 4 and 3 of the start time as two
					// digits each, then the ID padded to three characters with ".snd".
					m_promptFile = String.format(
									"grt_20%02d%02d%02d_%3s.snd",
									m_startTime[5], m_startTime[4],
									m_startTime[3], m_cnfId);
										
					sendFTPFile(m_lbFile.getText().trim(),
							AppGlobal.g_greetingDir + m_promptFile);
				}
			}
		} else if (command.equals("Submit")) {
			// The record is built only if validation passes, and it is sent only after that.
			if (checkCreateData()) {
				if (saveDataToSystem()) {
					try {
						// Waits one second after a successful save before opening the email form
						// or closing.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
	
					// The invitation form opens only when attendees are listed and email was
					// requested. The conference fields are set again first because the form
					// receives this object.
					if (!m_txtParty.getText().isEmpty() && m_chkEmail.isSelected()) {
						setVisible(false);
						m_cnfTitle = m_txtSubject.getText().trim();
						m_cnfId = m_txtId.getText().trim();
						m_cnfOwner = m_txtOwner.getText().trim();
						m_cnfRepeat = m_repeat;
						new PA106EmailForm(this, m_partyInfo, m_chkEmail);
					}
					closeDialog();
				}
			}
		} else if (command.equals("Cancel")) {
			// Removes an uploaded greeting so a cancelled reservation leaves no file behind.
			if (m_bFtpResult) deleteFTPFile(AppGlobal.g_greetingDir + m_promptFile);
			closeDialog();
		} else if (command.equals("Select...")) {
			if (m_txtChannel.getText().trim().equals("")) {
				JOptionPane.showMessageDialog(null, AppLang.getText("Enter number of Attendees."));
				return;
			}

			// Attendees can be picked only after a count within the channel limit is entered; that
			// count goes to the search form.
			if (Integer.parseInt(m_txtChannel.getText().trim()) > m_maxChannel) {
				JOptionPane.showMessageDialog(null, AppLang.getText("Number of Channels has exceeded maximum available."));
				return;
			}

			setVisible(false);
			new PA104SearchParty(this, m_txtParty, m_partyInfo, m_partyList, Integer
					.parseInt(m_txtChannel.getText().trim()));
		} else if (command.equals("PassCheck")) {
			// Password input is allowed only while Required is selected.
			if (m_rbCheck.isSelected()) {
				m_txtPassword.setEditable(true);
			} else {
				m_txtPassword.setEditable(false);
			}
		} else if (command.equals("Select")) {	
			// The owner list comes as one semicolon-separated string.
			createOwnerTable(AppNumPlan.getOwnerList());
		}
	}
	
	/**
	 * Opens a one-column table of owner stations in its own dialog; double-clicking a row fills
	 * the owner field and closes the dialog.
	 */
	private AppTable createOwnerTable(String ownerList) {		
		m_ownerDlg = new AppDialog();
		
		AppLayout layout = new AppLayout(m_ownerDlg.m_contentPane, 300, 200);
		
		// An empty list string still splits into one element, so the table then shows a single
		// blank row.
		final String[] list = ownerList.split(";");
		
		String[][] rowTitle = new String[list.length][1];
		String[][] colTitle = { {"Owner List"} };

		final AppTableModel ownerModel = new AppTableModel(rowTitle, colTitle, "") {
			@Override
			public Object getValueAt(int row, int col) {
				// Every cell shows the list entry for its row, whatever the column.
				return list[row];
			}
		};
		ownerModel.setRowHeaderHidden();
		ownerModel.setColWidth(new int[] {282});

		final AppTable ownerTable = new AppTable(ownerModel);
		ownerTable.getTable().addMouseListener(new MouseListener() {

			@Override
			public void mouseClicked(MouseEvent e) {
				// Only double clicks pick an owner, so a single click just selects a row.
				if (e.getClickCount() >= 2) {
					ownerTable.getTable().getSelectedRow();
					String sValue = (String) ownerModel.getValueAt(ownerTable.getTable().getSelectedRow(), ownerTable.getTable().getSelectedColumn());
					m_txtOwner.setText(sValue);
					m_ownerDlg.closeDialog();
				}
			}

			@Override
			public void mouseEntered(MouseEvent e) {				
			}

			@Override
			public void mouseExited(MouseEvent e) {	
			}

			@Override
			public void mousePressed(MouseEvent e) {			
			}

			@Override
			public void mouseReleased(MouseEvent e) {
			}
			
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
		m_ownerDlg.openDialog("Station Owner", 300, 400);
		
		return ownerTable;
	}
	
	/**
	 * Formats an eight-byte date for display. It returns an empty string only when all eight bytes
	 * are -1, the marker for no date.
	 */
	public static String getCurrentDate(byte[] day) {
		Calendar now = Calendar.getInstance();

		for (int i = 0; i < 8; i++) {
			// The first byte that is not -1 is enough to convert the whole array.
			if (day[i] != -1) {
				AppRunConference.vArrayList2Calendar(now, day);
				return AppRunConference.szDate2LangLocale(now.getTime(), 1);
			}
		}
		return "";
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		me.getSource();
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * Dispatches item events. Repeat radios and time combos act only on SELECTED, since changing a
	 * selection also sends DESELECTED for the old item. Option boxes react to both states so the
	 * channel limit follows every toggle.
	 */
	@Override
	public void itemStateChanged(ItemEvent ie) {
		Object obj = ie.getSource();

		// Only the repeat radios have an item listener; the passcode radios use action events.
		if (obj instanceof JRadioButton) {
			if (ie.getStateChange() == ItemEvent.SELECTED) {
				JRadioButton rbRepeat = (JRadioButton) ie.getSource();
				m_repeat = Integer.parseInt(rbRepeat.getActionCommand());

				m_buttons[1].setVisible(true);
				m_period.setVisible(true);
				m_txtEndDate.setVisible(true);
				// The end date applies only to repeating conferences, so Once hides it and its
				// calendar button.
				if (m_repeat == 0) {
					m_buttons[1].setVisible(false);
					m_period.setVisible(false);
					m_txtEndDate.setVisible(false);
				}
				
				getUsableChannel();
				if (!m_txtId.getText().trim().equals("")) {
					m_bIsCheckID = checkConferenceID(true);
				}
			}
		} else if (ie.getSource() == m_chkEarly) {
			setMaxChannel();
		} else if (ie.getSource() == m_chkRecording) {
			setMaxChannel();
		} else if (ie.getSource() == m_chkPaging) {
			setMaxChannel();
			m_txtPage.setEditable(m_chkPaging.isSelected());
		} else if (ie.getSource() == m_chkEmail) {
			// nothing to update for the email option
		} else if (ie.getStateChange() == ItemEvent.SELECTED) {
			if (ie.getSource() == m_cboStart.getComponent()) {
				// A start at or after the current end is rejected and the combo is set back to the
				// last accepted slot.
				if (m_cboStart.getSelectedIndex() >= m_endMin) {
					JOptionPane.showMessageDialog(null, AppLang.getText("Conference Start Time is later than End Time."));
					m_cboStart.setSelectedIndex(m_startMin);
					return;
				}

				// Slot to time: slot 37 gives 37 % 4 * 15 = 15 in element 1 and 37 / 4 = 9 in
				// element 2, that is 09:15.
				m_startMin = m_cboStart.getSelectedIndex();
				m_startTime[1] = (byte) ((m_startMin % 4) * 15);
				m_startTime[2] = (byte) (m_startMin / 4);
				
				long startTime = AppRunConference.getCurrentTime(m_startTime);
				long curTime = AppDateTimer.getTimeInMillis();
				if (startTime < curTime) {
					JOptionPane.showMessageDialog(null, AppLang.getText("Reservation time must be later than current system time."));
					return;
				}			
			} else {
				// Any other SELECTED item event comes from the end combo here; an end not after
				// the start is set back.
				if (m_startMin >= m_cboEnd.getSelectedIndex()) {
					JOptionPane.showMessageDialog(null, AppLang.getText("End time must be later than start time."));
					m_cboEnd.setSelectedIndex(m_endMin);
					return;
				}
				m_endMin = m_cboEnd.getSelectedIndex();
				m_endTime[1] = (byte) ((m_endMin % 4) * 15);
				m_endTime[2] = (byte) (m_endMin / 4);
			}
			// A new time range can change capacity and ID availability, so both are queried again.
			getUsableChannel();
			if (!m_txtId.getText().trim().equals("")) {
				m_bIsCheckID = checkConferenceID(true);
			}
		}
	}

	@Override
	public void keyPressed(KeyEvent ke) {
	}

	@Override
	public void keyReleased(KeyEvent ke) {
		// Enter moves focus to the Check button. Any other key clears the accepted state, because
		// the ID may have changed.
		if (ke.getSource() == m_txtId)  {
			if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
				m_buttons[0].requestFocus();
			} else {
				m_bIsCheckID = false;
				m_lbUseId.setText("");
			}
		}
	}

	@Override
	public void keyTyped(KeyEvent ke) {
		// Consumes typed keys once a field holds more than its limit: 3 for the ID, 4 for the
		// password, 1 for the page group.
		if (ke.getSource() == m_txtId) {
			if (m_txtId.getText().length() > 3) {
				ke.consume();
			}
		} else if (ke.getSource() == m_txtPassword) {
			if (m_txtPassword.getPassword().length > 4) {
				ke.consume();
			}
		} else if (ke.getSource() == m_txtPage) {
			if (m_txtPage.getText().length() > 1) {
				ke.consume();
			}
		}
	}
}

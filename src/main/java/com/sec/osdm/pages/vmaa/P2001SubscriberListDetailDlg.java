/*
 * A modal dialog that shows and edits one subscriber: a name plus extension, mailbox and two class
 * blocks, each held as a serial-number and label pair. When navigation is enabled, the constructor
 * first loads the record with getInfo. It then builds the widgets, copies the received fields into
 * them with setData and wraps them in a five-row table. Double-clicking column 0 of a block row
 * opens a block picker. The buttons save through setInfo, reload, clear or delete the extension or
 * mailbox, and step through the list given to the constructor. Every close path disposes the
 * dialog and pops the last entry of AppGlobal.g_dialogList, which the constructor pushed.
 */
package com.sec.osdm.pages.vmaa;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPageMessage;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;
import com.sec.osdm.pages.vmaa.openblock.AppHiddenData;
import com.sec.osdm.pages.vmaa.openblock.AppOpenBlockDlg;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Subscriber management detail information Dlg Class
 * 
 */
public class P2001SubscriberListDetailDlg extends JDialog implements
		ActionListener {

	/*****************************************************************************
	 * Properties
	 ****************************************************************************/
	private JPanel m_btnPan = new JPanel(new GridLayout(2, 1));
	/**
	 * botpan1 gets Prev and Next only when navigation is enabled, and botpan2 always gets the
	 * save, reload and close buttons; both sit in the two-row grid of m_btnPan.
	 */
	private JPanel botpan1 = new JPanel(new FlowLayout());
	private JPanel botpan2 = new JPanel(new FlowLayout());

	/**
	 * Each button gets its action command in setDialog, and actionPerformed dispatches on that
	 * command.
	 */
	private JButton m_btnClose = new JButton(AppLang.getText("Close"));
	private JButton m_btnSave_Exit = new JButton(AppLang.getText("Save&Exit"));
	private JButton m_btnReload = new JButton(AppLang.getText("Reload"));
	private JButton m_btnSave = new JButton(AppLang.getText("Save"));
	private JButton m_btnPrev = new JButton(AppLang.getText("Prev"));
	private JButton m_btnNext = new JButton(AppLang.getText("Next"));

	// receive data
	@SuppressWarnings("rawtypes")
	private ArrayList m_recvData = new ArrayList();
	/**
	 * m_AllData is the caller's list of rows, used only by getSerial; m_recvData holds the field
	 * list of the subscriber currently shown and is replaced on every successful getInfo.
	 */
	@SuppressWarnings("rawtypes")
	private ArrayList m_AllData = new ArrayList();

	// model components
	private AppTextBox m_ptnName = null;
	/**
	 * Index 0 is the extension, 1 the mailbox, 2 the Eclass block and 3 the Mclass block, matching
	 * table rows 1 to 4; m_tfBlockDat shows the labels and m_hiddenDatField keeps the serial and
	 * label that setInfo sends.
	 */
	private AppTextBox[] m_tfBlockDat = new AppTextBox[4];
	private AppHiddenData[] m_hiddenDatField = new AppHiddenData[4];
	/**
	 * Holds received fields 5 and 6, which have no table row; setInfo writes them back unchanged
	 * in the middle slot of the record.
	 */
	private AppHiddenData m_hiddenDataBlank = null;
	/**
	 * Clear and Delete exist only for the extension and mailbox rows, with commands "clear0",
	 * "clear1", "delete0" and "delete1".
	 */
	private JButton[] m_btnClear = new JButton[2];
	private JButton[] m_btnDelete = new JButton[2];

	// table
	private AppTable m_table = null;
	private AppTableModel m_model = null;
	/**
	 * getValueAt in createTable maps these five rows and three columns to the component fields.
	 */
	private String[][] m_tableRowNames = { { "Name" }, { "Extension" },
			{ "Mailbox" }, { "Eclass" }, { "Mclass" } };
	private String[][] m_tableColNames = { { "General", "Clear", "Delete" } };

	// members for open
	private boolean m_bflag = false;
	/**
	 * Current subscriber serial as a decimal string; getInfo parses it with Integer.parseInt, so a
	 * non-numeric value throws NumberFormatException.
	 */
	private String m_serial = null;
	/**
	 * Lets the anonymous window listener and the inner mouse listener refer to the dialog itself.
	 */
	private P2001SubscriberListDetailDlg m_thisObject = null;
	/**
	 * One shared instance, so setMouseListener can remove and re-add the same object and it never
	 * ends up attached twice.
	 */
	private SubscriberTableListener m_tableListener = new SubscriberTableListener();

	/**
	 * The last block picker opened; mouseClicked disposes it after reading the selection.
	 */
	private AppOpenBlockDlg m_blockListDialog = null;
	/**
	 * Reused for every request; getInfo, setInfo and the delete branches each overwrite it.
	 */
	private AppRequestInfo m_reqData = null;

	/*****************************************************************************
	 * Constructor
	 * 
	 ****************************************************************************/
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public P2001SubscriberListDetailDlg(ArrayList recvData, String serialNum,
			boolean btnPreNex) {
		// The dialog is modal with the main frame as owner, so the setVisible(true) call at the
		// end of the constructor blocks until the dialog closes.
		super(AppGlobal.g_frmMain, AppLang.getText("Subscriber Information"),
				true);
		// Pushed here; each close path removes the last list entry, which assumes this dialog is
		// still the most recent one.
		AppGlobal.g_dialogList.add(this);

		setIconImage(AppImages.Img_Logo);

		m_thisObject = this; //this
		m_bflag = btnPreNex; // prev, next management flag
		m_serial = serialNum; //selected serial number
		// Plain assignment, so the dialog shares the caller's list rather than copying it.
		m_AllData = recvData; // entier list data

		// Without navigation no download happens, and setData only blanks the four block boxes.
		if (btnPreNex) {
			// On a failed load the dialog is disposed and popped before any UI is built or shown,
			// and the constructor returns early.
			if (!getInfo()) {
				dispose();
				if (AppGlobal.g_dialogList.size() > 0)
					AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
				return;
			}
		}

		// Order matters: setData fills the components made by createComponent, and the table model
		// returns those same objects, so the table must be built after them.
		setDialog(btnPreNex);
		createComponent();
		setData();
		createTable();
		// Registered once here; after reload, clear, delete or navigation, setMouseListener
		// re-registers it.
		m_table.getTable().addMouseListener(m_tableListener);

		m_btnPan.add(botpan1);
		m_btnPan.add(botpan2);

		add(m_table, BorderLayout.CENTER);
		add(m_btnPan, BorderLayout.SOUTH);
		// Blocks here until the modal dialog is disposed.
		setVisible(true); //show and wait
	}

	/***********************************************************
	 * Dialog Settings
	 **********************************************************/
	private void setDialog(boolean btnPreNex) {
		// Fixed 680 by 400 size, centred by AppGlobal.getCenterPoint.
		setSize(680, 400);
		setResizable(false);
		setLocation(AppGlobal.getCenterPoint(getWidth(), getHeight()));

		m_btnClose.addActionListener(this);
		m_btnClose.setActionCommand("close");
		m_btnSave_Exit.addActionListener(this);
		m_btnSave_Exit.setActionCommand("save_exit");
		m_btnReload.addActionListener(this);
		m_btnReload.setActionCommand("reload");
		m_btnSave.addActionListener(this);
		m_btnSave.setActionCommand("save");
		m_btnPrev.addActionListener(this);
		m_btnPrev.setActionCommand("prev");
		m_btnNext.addActionListener(this);
		m_btnNext.setActionCommand("next");

		AppGlobal.fixSize(m_btnSave, new Dimension(115, 22));
		AppGlobal.fixSize(m_btnSave_Exit, new Dimension(160, 22));
		AppGlobal.fixSize(m_btnReload, new Dimension(115, 22));
		AppGlobal.fixSize(m_btnClose, new Dimension(115, 22));
		AppGlobal.fixSize(m_btnPrev, new Dimension(115, 22));
		AppGlobal.fixSize(m_btnNext, new Dimension(115, 22));

		m_btnClose.setFont(AppGlobal.g_btnFont);
		m_btnSave_Exit.setFont(AppGlobal.g_btnFont);
		m_btnReload.setFont(AppGlobal.g_btnFont);
		m_btnSave.setFont(AppGlobal.g_btnFont);
		m_btnPrev.setFont(AppGlobal.g_btnFont);
		m_btnNext.setFont(AppGlobal.g_btnFont);

		// When navigation is off, botpan1 stays empty but still takes up its row of the grid.
		if (btnPreNex) {
			botpan1.add(m_btnPrev);
			botpan1.add(m_btnNext);
		}
		botpan2.add(m_btnSave);
		botpan2.add(m_btnSave_Exit);
		botpan2.add(m_btnReload);
		botpan2.add(m_btnClose);

		// Closing the window with the title-bar button runs the same dispose-and-pop step as the
		// Close button.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				m_thisObject.dispose();
				if (AppGlobal.g_dialogList.size() > 0)
					AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
			}
		});
	}

	/***************************************************************************
	 * Get Member Information Input Integer Value(4 bytes)
	 **************************************************************************/
	@SuppressWarnings("unchecked")
	private boolean getInfo() {
		// Sends the current serial as 4 bytes, for example "25" becomes parseInt 25 and then
		// int2byte. It fails on a false result or on null or empty received data; otherwise it
		// keeps the first received row as the field list.
		byte[] bySerial = new byte[4];
		int serialNum = Integer.parseInt(m_serial);

		AppFunctions.int2byte(bySerial, 0, serialNum);

		m_reqData = new AppRequestInfo("2002");
		m_reqData.setDownMsgType((byte) -47);
		m_reqData.setUpMsgType((byte) -14);
		m_reqData.setReqData(bySerial);

		m_reqData.setResult(AppComm.getInstance().requestDownload(m_reqData.getPageInfo()));
		if (!m_reqData.getResult() || m_reqData.getRecvData() == null
				|| m_reqData.getRecvData().size() == 0)
			return false;
		// Clears the previous field list before the field is pointed at the new first row, whose
		// indices 0 to 10 setData reads.
		m_recvData.clear();
		m_recvData = (ArrayList) m_reqData.getRecvData().get(0);

		// Always true at this point, since every failure returned false above.
		return m_reqData.getResult();
	}

	/***************************************************************************
	 * Input Subscriber Information.
	 **************************************************************************/
	public boolean setInfo() {
		// Builds a 122-byte record: a 17-byte name at offset 0, then five pairs of a 4-byte serial
		// and a 17-byte label at 17, 38, 59, 80 and 101 (extension, mailbox, blank, Eclass,
		// Mclass). For example 17 + 5 × 21 = 122.
		byte[] reqData = new byte[122];

		AppFunctions.str2byte(reqData, 0, 17, m_ptnName.getText().trim());
		// A blank or non-numeric serial makes parseInt throw; cleared or deleted blocks are set to
		// "0", so they encode as zero.
		AppFunctions.int2byte(reqData, 17,
				Integer.parseInt(m_hiddenDatField[0].getSerialNumber()));
		AppFunctions
				.str2byte(reqData, 21, 17, m_hiddenDatField[0].getLabelName());
		AppFunctions.int2byte(reqData, 38,
				Integer.parseInt(m_hiddenDatField[1].getSerialNumber()));
		AppFunctions
				.str2byte(reqData, 42, 17, m_hiddenDatField[1].getLabelName());

		AppFunctions.int2byte(reqData, 59,
				Integer.parseInt(m_hiddenDataBlank.getSerialNumber()));
		AppFunctions.str2byte(reqData, 63, 17,
				m_hiddenDataBlank.getLabelName());
		AppFunctions.int2byte(reqData, 80,
				Integer.parseInt(m_hiddenDatField[2].getSerialNumber()));
		AppFunctions
				.str2byte(reqData, 84, 17, m_hiddenDatField[2].getLabelName());
		AppFunctions.int2byte(reqData, 101,
				Integer.parseInt(m_hiddenDatField[3].getSerialNumber()));
		AppFunctions
				.str2byte(reqData, 105, 17, m_hiddenDatField[3].getLabelName());

		// Uses a different download message type from getInfo; only the success flag is returned
		// to the caller.
		m_reqData = new AppRequestInfo("2002");
		m_reqData.setDownMsgType((byte) -14);
		m_reqData.setUpMsgType((byte) -14);
		m_reqData.setReqData(reqData);

		m_reqData.setResult(AppComm.getInstance().requestDownload(m_reqData.getPageInfo()));

		return m_reqData.getResult();
	}

	/***************************************************************************
	 * Create Model components
	 **************************************************************************/
	private void createComponent() {
		// Creates fresh component instances on each call, so reload and navigation drop the old
		// ones. The table model reads the fields on every getValueAt, so after tableChanged it
		// shows the new objects. The new Clear and Delete buttons get this dialog as their
		// listener again.
		m_ptnName = new AppTextBox(25, 16);
		for (int i = 0; i < 4; i++) {
			m_tfBlockDat[i] = new AppTextBox(0, 16);
			m_hiddenDatField[i] = new AppHiddenData();
		}
		for (int i = 0; i < 2; i++) {
			m_btnClear[i] = new JButton(AppLang.getText("Clear"));
			m_btnClear[i].setActionCommand("clear" + i);
			m_btnClear[i].addActionListener(this);
			m_btnDelete[i] = new JButton(AppLang.getText("Delete"));
			m_btnDelete[i].setActionCommand("delete" + i);
			m_btnDelete[i].addActionListener(this);
		}
		// The blank pair is also recreated, so its values come only from setData.
		m_hiddenDataBlank = new AppHiddenData();
	}

	/***************************************************************************
	 * Set Data
	 **************************************************************************/
	private void setData() {
		// Without loaded data only the block boxes are blanked; the name box keeps its new, empty
		// state.
		if (!m_bflag) {
			for (int i = 0; i < 4; i++)
				m_tfBlockDat[i].setText("");
			return;
		}

		// The index layout mirrors setInfo's byte layout: 0 name, 1–2 extension serial and label,
		// 3–4 mailbox, 5–6 blank, 7–8 Eclass, 9–9 Mclass. Fewer than 11 entries throws
		// IndexOutOfBoundsException.
		m_ptnName.setText((String) m_recvData.get(0));
		m_hiddenDatField[0].setSerialNumber((String) m_recvData.get(1));
		m_hiddenDatField[0].setLabelName((String) m_recvData.get(2));
		m_tfBlockDat[0].setText(m_hiddenDatField[0].getLabelName());
		m_hiddenDatField[1].setSerialNumber((String) m_recvData.get(3));
		m_hiddenDatField[1].setLabelName((String) m_recvData.get(4));
		m_tfBlockDat[1].setText(m_hiddenDatField[1].getLabelName());
		m_hiddenDataBlank.setSerialNumber((String) m_recvData.get(5));
		m_hiddenDataBlank.setLabelName((String) m_recvData.get(6));
		m_hiddenDatField[2].setSerialNumber((String) m_recvData.get(7));
		m_hiddenDatField[2].setLabelName((String) m_recvData.get(8));
		m_tfBlockDat[2].setText(m_hiddenDatField[2].getLabelName());
		m_hiddenDatField[3].setSerialNumber((String) m_recvData.get(9));
		m_hiddenDatField[3].setLabelName((String) m_recvData.get(10));
		m_tfBlockDat[3].setText(m_hiddenDatField[3].getLabelName());
	}

	/***************************************************************************
	 * Create Table & Table Setting
	 **************************************************************************/
	private void createTable() {
		// getValueAt returns the live component objects, not their text. Rows 0 to 4 are name,
		// extension, mailbox, Eclass and Mclass; only rows 1 and 2 have Clear and Delete buttons
		// in columns 1 and 2. Other cells in rows 0 to 4 give "", and any higher row gives null.
		m_model = new AppTableModel(m_tableRowNames, m_tableColNames, "") {
			public Object getValueAt(int row, int col) {
				switch (row) {
				case 0:
					if (col == 0)
						return m_ptnName;
					break;
				case 1:
					if (col == 0)
						return m_tfBlockDat[0];
					else if (col == 1)
						return m_btnClear[0];
					else if (col == 2)
						return m_btnDelete[0];
					break;
				case 2:
					if (col == 0)
						return m_tfBlockDat[1];
					else if (col == 1)
						return m_btnClear[1];
					else if (col == 2)
						return m_btnDelete[1];
					break;
				case 3:
					if (col == 0)
						return m_tfBlockDat[2];
					break;
				case 4:
					if (col == 0)
						return m_tfBlockDat[3];
					break;
				default:
					return null;
				}
				return "";
			}

			// Block labels in column 0 of rows 1 to 4 cannot be edited, so they change only
			// through the double-click picker or the buttons; the name cell and the button cells
			// stay editable.
			public boolean isCellEditable(int row, int col) {
				if ((col == 0) && (row == 1 || row == 2 || row == 3 || row == 4))
					return false;
				return true;
			}
		};
		// One row-header width of 180 and three column widths that match the three column labels.
		m_model.setRowWidth(new int[] { 180 });
		m_model.setColWidth(new int[] { 150, 100, 100 });

		m_table = new AppTable(m_model);
	}

	/***************************************************************************
	 * Re-register the table mouse listener
	 **************************************************************************/
	public void setMouseListener() {
		// Removing before adding leaves the listener attached exactly once, whether or not it was
		// attached before.
		m_table.getTable().removeMouseListener(m_tableListener);
		m_table.getTable().addMouseListener(m_tableListener);
	}

	/***************************************************************************
	 * get determined serial in all data
	 **************************************************************************/
	private String getSerial(String command, ArrayList data, String curSerial) {
		// Finds the row whose key equals curSerial, where the key is index 1 trimmed, or index 3
		// when index 1 is "0". It returns the key of the previous or next row by the same rule.
		// For example, with keys 5, 9 and 12 and curSerial "9", "prev" gives "5" and "next" gives
		// "12"; "next" from "12" fails because the size of 3 is less than 4.
		String strSerial = null;
		ArrayList al_tmplist = null;
		for (int i = 0; i < data.size(); i++) {
			ArrayList list = (ArrayList) data.get(i);
			String tmpstr = ((String) list.get(1)).trim();
			if (tmpstr.equals("0"))
				tmpstr = ((String) list.get(3)).trim();
			if (tmpstr.equals(curSerial)) {
				if (command.equals("prev")) { // prev
					if (i == 0)
						return null;
					al_tmplist = (ArrayList) data.get(i - 1);
				} else {
					if (data.size() < i + 2)
						return null;
					al_tmplist = (ArrayList) data.get(i + 1);
				}
				strSerial = ((String) al_tmplist.get(1)).trim();
				if (strSerial.equals("0")) {
					strSerial = ((String) al_tmplist.get(3)).trim();
				}

				return strSerial;
			}
		}
		// Still null here when curSerial matches no row.
		return strSerial;
	}

	/*****************************************************************************
	 * ActionListener Interface Functions
	 ****************************************************************************/
	public void actionPerformed(ActionEvent evt) {
		// bySerial is used only by the two delete branches.
		String command = evt.getActionCommand();
		byte[] bySerial = new byte[4];

		if (command.equals("close")) {
			m_thisObject.dispose();
			if (AppGlobal.g_dialogList.size() > 0)
				AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
		} else if (command.equals("save_exit")) {
			// Stops any cell edit in progress so the text boxes hold the typed value before they
			// are checked.
			m_table.getTable().editingStopped(null);
			// The checks are: a name is required; at least one of extension or mailbox; an
			// extension needs an Eclass block; a mailbox needs an Mclass block. For example, an
			// extension with no Eclass shows "Select Eclass Block" and returns.
			if (m_ptnName.getText().trim().equals("")) {
				JOptionPane.showMessageDialog(null,
						AppPageMessage.getErrorMsg(18));
				return;
			}
			if (m_tfBlockDat[0].getText().trim().equals("")
					&& m_tfBlockDat[1].getText().trim().equals("")) { // extension or mailbox Select
				JOptionPane.showMessageDialog(null,
						AppLang.getText("Extension or MailBox Select"));
				return;
			}
			if (!m_tfBlockDat[0].getText().trim().equals("")
					&& m_tfBlockDat[2].getText().trim().equals("")) { // eclass block Select
				JOptionPane.showMessageDialog(null,
						AppLang.getText("Select Eclass Block"));
				return;
			}
			if (!m_tfBlockDat[1].getText().trim().equals("")
					&& m_tfBlockDat[3].getText().trim().equals("")) { // mclass block select
				JOptionPane.showMessageDialog(null,
						AppLang.getText("Select MClass Block"));
				return;
			}
			// The dialog closes whether or not the save succeeded; the success message appears
			// only on true.
			if (setInfo()) {
				JOptionPane.showMessageDialog(null, AppLang.getText("Success"));
			}
			m_thisObject.dispose();
			if (AppGlobal.g_dialogList.size() > 0)
				AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
		} else if (command.equals("reload")) { // reload inf
			// Reload downloads the record again; if that fails, the current screen stays as it is.
			// Otherwise the components are rebuilt, refilled and the table is told to redraw.
			if (m_serial == null)
				return;
			if (!getInfo())
				return;
			createComponent();
			setData();
			m_table.tableChanged(null);
			setMouseListener();
		} else if (command.equals("save")) { // save info
			// Same validation as Save&Exit, but the dialog stays open afterwards.
			m_table.getTable().editingStopped(null);
			if (m_ptnName.getText().trim().equals("")) {
				JOptionPane.showMessageDialog(null,
						AppPageMessage.getErrorMsg(18));
				return;
			}
			if (m_tfBlockDat[0].getText().trim().equals("")
					&& m_tfBlockDat[1].getText().trim().equals("")) { // extension mailbox select
				JOptionPane.showMessageDialog(null,
						AppLang.getText("Extension, MailBox Select"));
				return;
			}
			if (!m_tfBlockDat[0].getText().trim().equals("")
					&& m_tfBlockDat[2].getText().trim().equals("")) { // eclass block select
				JOptionPane.showMessageDialog(null,
						AppLang.getText("Select Eclass Block"));
				return;
			}
			if (!m_tfBlockDat[1].getText().trim().equals("")
					&& m_tfBlockDat[3].getText().trim().equals("")) { // mclass block select
				JOptionPane.showMessageDialog(null,
						AppLang.getText("Select MClass Block"));
				return;
			}
			if (setInfo()) {
				JOptionPane.showMessageDialog(null, AppLang.getText("Success")); // success message
			}
		} else if (command.indexOf("clear") > -1) { // extension,mailbox store clear
			// Nothing happens when both extension and mailbox labels are already empty.
			if (m_hiddenDatField[0].getLabelName().equals("")
					&& m_hiddenDatField[1].getLabelName().equals(""))
				return;
			// An extension can be cleared only while a mailbox is set, so at least one of the two
			// remains. Clearing resets serial to "0" and label to "" locally, together with its
			// Eclass block; nothing is sent until a save.
			if (command.equals("clear0")) {
				if (m_hiddenDatField[1].getLabelName().equals("")) { // exist mailbox
					JOptionPane.showMessageDialog(null,
							AppPageMessage.getErrorMsg(16));
					return;
				} else {
					m_hiddenDatField[0].setSerialNumber("0");
					m_hiddenDatField[0].setLabelName("");
					m_tfBlockDat[0].setText("");

					// related class block also clear
					m_hiddenDatField[2].setSerialNumber("0");
					m_hiddenDatField[2].setLabelName("");
					m_tfBlockDat[2].setText("");
				}
			} else { // mailbox
				// The mirror of clear0: the mailbox and its Mclass block clear only while an
				// extension is set.
				if (m_hiddenDatField[0].getLabelName().equals("")) { // exist extension
					JOptionPane.showMessageDialog(null,
							AppPageMessage.getErrorMsg(16));
					return;
				} else {
					m_hiddenDatField[1].setSerialNumber("0");
					m_hiddenDatField[1].setLabelName("");
					m_tfBlockDat[1].setText("");

					// related class block also clear
					m_hiddenDatField[3].setSerialNumber("0");
					m_hiddenDatField[3].setLabelName("");
					m_tfBlockDat[3].setText("");
				}
			}
			// Redraws the table and re-registers the mouse listener after the block fields change.
			m_table.tableChanged(null);
			setMouseListener();
		} else if (command.indexOf("delete") > -1) { // delete
			if (command.equals("delete0")) { // delete extension
				// Needs a shown extension, then a Yes answer in the confirm box; it sends request
				// "1019" with the extension serial as 4 bytes.
				if (m_tfBlockDat[0].getText().equals("")) {
					JOptionPane.showMessageDialog(null,
							AppPageMessage.getErrorMsg(17));
					return;
				}
				if (JOptionPane.showConfirmDialog(
						null,
						(AppLang
								.getText("This action will delete the extension."))
								+ (" [" + m_hiddenDatField[0].getLabelName())
								+ "].\n"
								+ AppLang
										.getText("Are you sure you want to do this?"),
						"Confirm", JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
					return;

				AppFunctions.int2byte(bySerial, 0,
						Integer.parseInt(m_hiddenDatField[0].getSerialNumber()));
				m_reqData = new AppRequestInfo("1019");
				m_reqData.setDownMsgType((byte) -8);
				m_reqData.setUpMsgType((byte) -8);
				m_reqData.setReqData(bySerial);

				m_reqData.setResult(AppComm.getInstance().requestDownload(m_reqData.getPageInfo()));
				// On success the extension and its Eclass are cleared locally. If no mailbox
				// remains, the dialog closes instead of redrawing.
				if (m_reqData.getResult()) {
					m_hiddenDatField[0].setSerialNumber("0");
					m_hiddenDatField[0].setLabelName("");
					m_hiddenDatField[2].setSerialNumber("0");
					m_hiddenDatField[2].setLabelName("");
					m_tfBlockDat[0].setText("");
					m_tfBlockDat[2].setText("");

					if (m_tfBlockDat[1].getText().equals("")) {
						m_thisObject.dispose();
						if (AppGlobal.g_dialogList.size() > 0)
							AppGlobal.g_dialogList
									.remove(AppGlobal.g_dialogList.size() - 1);
						return;
					}
					m_table.tableChanged(null);
					setMouseListener();
				}

			} else { // delete mailbox
				// Same flow for the mailbox, with request "1027"; only the down message type is
				// set here.
				if (m_tfBlockDat[1].getText().equals("")) {
					JOptionPane.showMessageDialog(null,
							AppPageMessage.getErrorMsg(17));
					return;
				}

				if (JOptionPane.showConfirmDialog(
						null,
						(AppLang.getText("This action will delete the mailbox."))
								+ (" [" + m_hiddenDatField[1].getLabelName())
								+ "].\n"
								+ AppLang
										.getText("Are you sure you want to do this?"),
						"Confirm", JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
					return;

				AppFunctions.int2byte(bySerial, 0,
						Integer.parseInt(m_hiddenDatField[1].getSerialNumber()));

				m_reqData = new AppRequestInfo("1027");
				m_reqData
						.setDownMsgType((byte) -8);
				m_reqData.setReqData(bySerial);

				m_reqData.setResult(AppComm.getInstance().requestDownload(m_reqData.getPageInfo()));
				// On success the mailbox and its Mclass are cleared; with no extension left the
				// dialog closes.
				if (m_reqData.getResult()) {
					m_hiddenDatField[1].setSerialNumber("0");
					m_hiddenDatField[1].setLabelName("");
					m_hiddenDatField[3].setSerialNumber("0");
					m_hiddenDatField[3].setLabelName("");
					m_tfBlockDat[1].setText("");
					m_tfBlockDat[3].setText("");
					if (m_tfBlockDat[0].getText().equals("")) {
						m_thisObject.dispose();
						if (AppGlobal.g_dialogList.size() > 0)
							AppGlobal.g_dialogList
									.remove(AppGlobal.g_dialogList.size() - 1);
						return;
					}
					m_table.tableChanged(null);
					setMouseListener();
				}
			}
		} else if (command.equals("prev") || command.equals("next")) { // next, prev
			// Looks up the neighbouring serial in the caller's list; at either end an error
			// message appears and nothing changes.
			String serial = getSerial(command, m_AllData, m_serial);
			if (serial == null) {
				if (command.equals("prev"))
					JOptionPane.showMessageDialog(null,
							AppPageMessage.getErrorMsg(10));
				else
					JOptionPane.showMessageDialog(null,
							AppPageMessage.getErrorMsg(11));
				return;
			}

			// The new serial is set only for the download and is restored if getInfo fails, so
			// later reloads and steps start from the record still shown.
			String prevSerial = m_serial;
			m_serial = serial;
			if (!getInfo()) {
				m_serial = prevSerial;
				return;
			}
			createComponent();
			setData();
			m_table.tableChanged(null);
			setMouseListener();
		}
	}

	/*****************************************************************************
	 * Table Listener Inner Class
	 ****************************************************************************/
	private class SubscriberTableListener extends MouseAdapter {
		/**
		 * Acts only on a double click in column 0 of rows 1 to 4; the name in row 0 is edited in
		 * place.
		 */
		public void mouseClicked(MouseEvent e) {
			if (e.getClickCount() < 2)
				return;
			if (m_table.getTable().getSelectedColumn() != 0)
				return;
			if (m_recvData == null)
				return;
			int rowIdx = m_table.getTable().getSelectedRow();
			if (rowIdx == 0)
				return;
			if (rowIdx == 1) { // extension block load
				// The code reads the picker's selection right after constructing it; an empty
				// label means nothing was chosen and the fields stay unchanged.
				m_blockListDialog = new AppOpenBlockDlg(m_thisObject, 7, 1);
				if (!m_blockListDialog.getLabelName().equals("")) {
					// The picker's serial is stored first, and the request below then overwrites
					// serial and label with the downloaded values.
					m_hiddenDatField[0].setSerialNumber(m_blockListDialog
							.getSerialNumber());

					AppRequestInfo m_reqInfo;
					// Fetches the chosen extension by serial. From the first row it takes index 0
					// as serial and 3 as label, and indices 7 and 9 as the Eclass serial and
					// label, so picking an extension also fills its Eclass.
					m_reqInfo = new AppRequestInfo("101A");
					m_reqInfo.setDownMsgType((byte) -47);
					m_reqInfo.setUpMsgType((byte) -14);
					byte[] m_ReqSerial = new byte[4];
					AppFunctions.int2byte(m_ReqSerial, 0,
							Integer.parseInt(m_blockListDialog.getSerialNumber()));
					m_reqInfo.setReqData(m_ReqSerial);

					m_reqInfo
							.setResult(AppComm.getInstance().requestDownload(m_reqInfo.getPageInfo()));
					if (m_reqInfo.getResult()) {
						@SuppressWarnings({ "unchecked", "rawtypes" })
						ArrayList data = (ArrayList) m_reqInfo.getRecvData().get(0);
						m_hiddenDatField[0].setLabelName((String) data.get(3));
						m_hiddenDatField[0].setSerialNumber((String) data.get(0));
						m_tfBlockDat[0].setText((String) data.get(3));

						// set related by ECLASS
						m_hiddenDatField[2].setLabelName((String) data.get(9));
						m_hiddenDatField[2].setSerialNumber((String) data.get(7));
						m_tfBlockDat[2].setText((String) data.get(9));
					}
					// Repaint is enough here because the table still shows the same component
					// objects and only their text changed.
					m_table.getTable().repaint();
				}
			} else if (rowIdx == 2) { // mailbox group
				// Same flow for the mailbox: request "1028" also fills the Mclass block from
				// indices 7 and 9.
				m_blockListDialog = new AppOpenBlockDlg(m_thisObject, 10, 1);

				if (!m_blockListDialog.getLabelName().equals("")) {
					m_hiddenDatField[1].setSerialNumber(m_blockListDialog
							.getSerialNumber());
					AppRequestInfo m_reqInfo;
					m_reqInfo = new AppRequestInfo("1028");
					m_reqInfo.setDownMsgType((byte) -47);
					m_reqInfo.setUpMsgType((byte) -14);
					byte[] m_ReqSerial = new byte[4];
					AppFunctions.int2byte(m_ReqSerial, 0,
							Integer.parseInt(m_blockListDialog.getSerialNumber()));
					m_reqInfo.setReqData(m_ReqSerial);

					m_reqInfo
							.setResult(AppComm.getInstance().requestDownload(m_reqInfo.getPageInfo()));
					if (m_reqInfo.getResult()) {
						@SuppressWarnings({ "unchecked", "rawtypes" })
						ArrayList data = (ArrayList) m_reqInfo.getRecvData().get(0);
						m_hiddenDatField[1].setLabelName((String) data.get(3));
						m_hiddenDatField[1].setSerialNumber((String) data.get(0));
						m_tfBlockDat[1].setText((String) data.get(3));

						// set related by MCLASS
						m_hiddenDatField[3].setLabelName((String) data.get(9));
						m_hiddenDatField[3].setSerialNumber((String) data.get(7));
						m_tfBlockDat[3].setText((String) data.get(9));
					}
					m_table.getTable().repaint();
				}
			} else if (rowIdx == 3) { // ECLASS
				// An Eclass block can be picked only after an extension; this early return also
				// skips the picker cleanup below.
				if (m_tfBlockDat[0].getText().trim().equals("")) {
					JOptionPane.showMessageDialog(null,
							AppLang.getText("Select Extension Block"));
					return;
				}
				// The picker's label and serial are taken directly, with no extra download.
				m_blockListDialog = new AppOpenBlockDlg(m_thisObject, 6, 1);

				if (!m_blockListDialog.getLabelName().equals("")) {
					m_hiddenDatField[2].setLabelName(m_blockListDialog
							.getLabelName());
					m_hiddenDatField[2].setSerialNumber(m_blockListDialog
							.getSerialNumber());
					m_tfBlockDat[2].setText(m_hiddenDatField[2].getLabelName());
				}
			} else if (rowIdx == 4) { // MCLASS
				// An Mclass block needs a mailbox first, checked the same way as the Eclass row.
				if (m_tfBlockDat[1].getText().trim().equals("")) {
					JOptionPane.showMessageDialog(null,
							AppLang.getText("Select Mailbox Block"));
					return;
				}
				m_blockListDialog = new AppOpenBlockDlg(m_thisObject, 11, 1);
				if (!m_blockListDialog.getLabelName().equals("")) {
					m_hiddenDatField[3].setLabelName(m_blockListDialog
							.getLabelName());
					m_hiddenDatField[3].setSerialNumber(m_blockListDialog
							.getSerialNumber());
					m_tfBlockDat[3].setText(m_hiddenDatField[3].getLabelName());
				}
			}
			// After a picker row, this disposes the picker's window and pops the last global
			// dialog entry, the same close step this dialog uses.
			m_blockListDialog.m_this.dispose();
			if (AppGlobal.g_dialogList.size() > 0)
				AppGlobal.g_dialogList
						.remove(AppGlobal.g_dialogList.size() - 1);
		}
	}
}

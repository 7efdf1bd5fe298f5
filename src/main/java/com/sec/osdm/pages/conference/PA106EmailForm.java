/*
 * Shows a dialog for writing an email invitation to a Meet Me conference and exchanges it with the
 * system. The constructor builds the form and fills a read-only table from the party table passed
 * in. It then requests the current mail text and sender address with page A106, using a request
 * packed from the parent's first saved row. Either button packs the parent's timing and identity
 * fields with the form's subject, body and sender address into one row and saves it with page A107
 * before the dialog closes.
 */
package com.sec.osdm.pages.conference;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.pages.AppConference;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppPattern;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

public class PA106EmailForm extends AppConference
{
	/**
	 * The same width and height go to both the layout and openDialog, so component coordinates
	 * below must fit inside 500 by 615.
	 */
	private final int SIZE_WIDTH = 500;
	private final int SIZE_HEIGHT = 615;

	private JTextField m_txtSubject1 = new JTextField();
	private JTextField m_txtSubject2 = new JTextField();
	private JScrollPane m_txtMailScroll = new JScrollPane();
	private JTextArea m_txtMail = new JTextArea();
	private JCheckBox m_chkEmail = new JCheckBox();
	/**
	 * Maps a key to an ArrayList whose first three strings fill the Name, Phone and Email columns.
	 */
	private Hashtable m_partyInfo = new Hashtable();

	private JTextField m_txtEmailAddr  = new JTextField();

	public PA106EmailForm(AppConference parent)
	{
		this(parent, new Hashtable(), null);
	}

	/**
	 * partyinfo must not be null, since setComponents iterates over its keys; the one-argument
	 * constructor passes an empty table.
	 */
	public PA106EmailForm(AppConference parent, Hashtable partyinfo, JCheckBox chk)
	{
		m_parent = parent;
		m_partyInfo = partyinfo;
		m_chkEmail = chk;

		m_colTitle = new String[][]{{"Name", "Phone", "Email"}};
		m_layout = new AppLayout(m_panMain, SIZE_WIDTH, SIZE_HEIGHT);

		initParentData();
		createComponents();
		openDialog("Meet Me Conference Invitation", SIZE_WIDTH, SIZE_HEIGHT);
	}

	private void createComponents()
	{
		JButton btnOK = new JButton(AppLang.getText("Send"));
		JButton btnCancel = new JButton(AppLang.getText("Cancel"));

		btnOK.setActionCommand(btnOK.getText());
		btnOK.addActionListener(this);
		btnCancel.setActionCommand(btnCancel.getText());
		btnCancel.addActionListener(this);

		m_layout.addComponent(new JLabel(AppLang.getText("Conference Subject")), 10, 10, 120, 23);
		m_txtSubject1.setEnabled(false);
		// The disabled subject shows the parent's conference title; requestMailForm later packs
		// this text into the request, so it must be set first.
		m_txtSubject1.setText(m_parent.m_cnfTitle);
		m_layout.addComponent(m_txtSubject1,	130, 10, 360, 23);

		m_layout.addComponent(new JLabel(AppLang.getText("Email Subject")), 10, 38, 120, 23);
		m_layout.addComponent(m_txtSubject2,	130, 38, 360, 23);

		m_layout.addComponent(new JLabel(AppLang.getText("Sender Email Address")), 10, 66, 120, 23);
		m_txtEmailAddr.setDocument(new AppPattern(40, "^[0-9a-zA-Z@._-]*$"));
		m_layout.addComponent(m_txtEmailAddr,	130, 66, 360, 23);

		m_txtMailScroll.getViewport().add(m_txtMail);
		m_txtMail.setLineWrap(true);
		m_txtMail.setBorder(new LineBorder(Color.darkGray));
		m_layout.addComponent(m_txtMailScroll,	 5, 94, 484, 322);

		m_layout.addComponent(btnOK, 		319, 556, 80, 23);
		m_layout.addComponent(btnCancel, 	409, 556, 80, 23);

		// Must run after every field is created, because requestMailForm reads m_txtSubject1 and
		// writes into m_txtMail and m_txtEmailAddr.
		setComponents();
		requestMailForm();
	}

	private void setComponents()
	{
		Iterator it = null;
		String key;
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;

		m_components.clear();
		it = m_partyInfo.keySet().iterator();

		// Rows follow the Hashtable's key iteration order, which need not match the order parties
		// were added.
		while(it.hasNext()) {
			key = (String) it.next();
			recvData = (ArrayList) m_partyInfo.get(key);

			compData = new ArrayList();
			// Each value list needs at least three entries, or get throws
			// IndexOutOfBoundsException.
			for(int ii=0; ii<3; ii++) {
				m_compLabel = new JLabel((String) recvData.get(ii));
				m_compLabel.setFont(new Font("SansSerif", Font.PLAIN, 12));
				compData.add(ii, m_compLabel);
			}

			m_components.add(m_components.size(), compData);
		}

		// One empty row title per row; the row header is hidden anyway.
		m_rowTitle = new String[m_components.size()][1];

		createTable();
	}

	private void createTable()
	{
		// Removes the previous table so a repeated call replaces it instead of stacking a second
		// one.
		if(m_table != null) {
			m_panMain.remove(m_table);
			m_model = null;
			m_table = null;
		}

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner){
						// Cells return the stored JLabel objects themselves, not their text.
						public Object getValueAt(int row, int col){
							return ((ArrayList)PA106EmailForm.this.m_components.get(row)).get(col);
						}

						public boolean isCellEditable(int row, int col){
							return false;
						}
					};
		m_model.setColWidth(new int[]{ 100, 150, 210});
		m_model.setRowHeaderHidden();
		m_table = new AppTable(m_model);
		m_layout.addComponent(m_table,			5, 420, 485, 132);
	}

	private void requestMailForm()
	{
		ArrayList recvData = new ArrayList();
		ArrayList saveData = (ArrayList) m_parent.m_saveData.get(0);

		// Packed layout: bytes 0-17 from saveData 0-17, 18-20 from item 19, byte 21 from item 20,
		// 22-29 from items 21-28, 30-33 from item 29, 34-39 from items 30-35, then the subject,
		// the party shorts, and item 18 as a phone value at 216.
		m_reqData = new byte[218];
		for(int ii=0; ii<18; ii++)
			m_reqData[ii] = (byte) Integer.parseInt((String)saveData.get(ii));
		AppFunctions.str2byte(m_reqData, 18, 3, (String) saveData.get(19));

		m_reqData[21] = (byte) Integer.parseInt((String)saveData.get(20));
		// Items shift up one byte because byte 21 already holds item 20; for example, item 21
		// lands at byte 22.
		for(int ii=21; ii<29; ii++)
			m_reqData[ii+1] = (byte) Integer.parseInt((String)saveData.get(ii));
		AppFunctions.str2byte(m_reqData, 30, 4,  (String) saveData.get(29));
		for(int ii=30; ii<36; ii++)
			m_reqData[ii+4] = (byte) Integer.parseInt((String)saveData.get(ii));

		AppFunctions.str2byte(m_reqData, 40, 128, m_txtSubject1.getText().trim(),  "UTF-8");
		for(int ii=0; ii<24; ii++) {
			short party = (short) Integer.parseInt((String)saveData.get(ii+36));
			// Offset is 168 plus twice the index, so party 0 is at bytes 168-169 and party 23 ends
			// at 215, just before the phone field.
			AppFunctions.short2byte(m_reqData, ii*2+40+8*16, party);
		}

		AppFunctions.tel2byte(m_reqData, 216, (String) saveData.get(18));
		m_pageInfo = new AppPageInfo("A106");
		m_pageInfo.setDownMsgType((byte) -39);
		m_pageInfo.setUpMsgType((byte) -11);
		readDataFromSystem();

		// Body text from every row is appended, while the sender address is overwritten, so the
		// last row's address wins.
		for(int ii=0; ii<m_recvData.size(); ii++) {
			recvData = (ArrayList) m_recvData.get(ii);
			m_txtMail.append((String) recvData.get(0));
			m_txtEmailAddr.setText((String) recvData.get(1));
		}
	}

	private void createNewMail(boolean bSend)
	{
		ArrayList saveData = new ArrayList();
		m_saveData = new ArrayList();

		for(int ii=0; ii<8; ii++)
			saveData.add(ii, AppFunctions.unsignedValue(m_parent.m_startTime[ii]));
		for(int ii=0; ii<8; ii++)
			saveData.add(ii+8, AppFunctions.unsignedValue(m_parent.m_endTime[ii]));

		saveData.add(16, AppFunctions.unsignedValue(m_parent.m_cardPos[0]));
		saveData.add(17, AppFunctions.unsignedValue(m_parent.m_cardPos[1]));
		saveData.add(18, m_parent.m_cnfOwner);
		saveData.add(19, m_parent.m_cnfId);

		// Item 20 is "0" when sending and "1" otherwise; the rest of the row is the same in both
		// cases.
		saveData.add(20, bSend ? "0" : "1");
		saveData.add(21, m_txtSubject2.getText().trim());
		saveData.add(22, m_txtMail.getText().trim());
		saveData.add(23, m_txtEmailAddr.getText().trim());

		// m_cnfRepeat is read from this dialog, not from m_parent like the other conference
		// fields.
		saveData.add(24, ""+m_cnfRepeat);
		saveData.add(25, "");

		for(int ii=0; ii<8; ii++)
			saveData.add(ii+26, AppFunctions.unsignedValue(m_parent.m_endDate[ii]));

		// The saved list holds this single row at index 0.
		m_saveData.add(0, saveData);

		m_pageInfo = new AppPageInfo("A107");
		m_pageInfo.setDownMsgType((byte) -39);
		m_pageInfo.setUpMsgType((byte) -11);
		saveDataToSystem();
	}

	/********************************************
	 * Action event command.
	 ********************************************/
	public void runActionEvent(String command)
	{
		// The action command is the localized button text, so it is compared with the localized label.
		if(command.equals(AppLang.getText("Send"))) {
			// Both buttons save before closing; only the send flag in item 20 differs.
			createNewMail(true);
			closeDialog();

		}else if(command.equals(AppLang.getText("Cancel"))){
			createNewMail(false);
			closeDialog();
		}
	}
}

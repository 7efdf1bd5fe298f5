/*
 * Modal dialog that creates a new voice-mail block, or copies an existing one, and then opens the
 * detail page for the result. The message id given at construction picks the block type byte, the
 * field layout (m_Type 0, 1 or 2) and the byte layout of the request. The first constructor stores
 * the list data, so Save sends an add request (0xD8) followed by a list refresh. The second
 * constructor leaves the list data null, so Save sends a copy request (0xD9) and closes the detail
 * dialog that opened this one. Both constructors register the dialog in AppGlobal.g_dialogList,
 * and every path that disposes it also removes the last entry of that list.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPageMessage;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppDefaultTextField;
import com.sec.osdm.pages.utils.components.AppPattern;
import com.sec.osdm.pages.vmaa.P200AAnnouncementBlock;
import com.sec.osdm.pages.vmaa.P200DFaxBlock;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class AppNewBlockDlg extends JDialog implements ActionListener,IOpenBlock {

	/**
	 * Held so the anonymous window listener in setInit can dispose this dialog.
	 */
	private AppNewBlockDlg m_this = null;
	private JPanel m_pnCom = new JPanel();
	private JPanel m_pnBtn = new JPanel(new FlowLayout());
	private JPanel m_pagePan = null;
	
	private JButton m_btnSave = new JButton(AppLang.getText("Save"));
	private JButton m_btnCancel = new JButton(AppLang.getText("Cancel"));
	
	/**
	 * Set by setInit from the message id and shown, with a leading space, in the read-only Block
	 * Name field.
	 */
	private String blockName = "";
	/**
	 * Serial of the block just created or copied, read from the first field of the first reply
	 * record and passed to createPage.
	 */
	private String m_sSerial = null;
	
	private String m_MsgId = "";
	/**
	 * Type code from setInit's id table; it is sent as byte 0 of the add request.
	 */
	private byte m_sBlockType = 0x00;
	/**
	 * Layout chosen in getPage: 0 shows group and label, 1 shows group, label and number, 2 shows
	 * label only; actionPerformed uses it to decide which fields must be non-empty.
	 */
	private int m_Type = 0;	
	private String m_labelNames = "";	
	/**
	 * Acts as the mode flag: non-null means add mode and null means copy mode; after a successful
	 * add it is replaced by the refreshed list.
	 */
	private ArrayList  m_alAllData = null;
	/**
	 * Decimal serial of the source block; copyRequestData parses it into the first four request
	 * bytes.
	 */
	private String m_copySerial = null;
	
	//Label
	private JLabel m_lbBlockName = new JLabel(AppLang.getText("Block Name"));
	private JLabel m_lbVmsGroup = new JLabel(AppLang.getText("VMS Group"));
	private JLabel m_lbLabelName = new JLabel(AppLang.getText("Label Name"));
	private JLabel m_lbNumber = new JLabel(AppLang.getText("Number"));// maxlength=10

	//TextField
	private AppDefaultTextField m_txtBlockName = new AppDefaultTextField();
	private AppDefaultTextField m_txtVmsGroup = null;
	private AppDefaultTextField m_txtLabelName = null;
	private AppDefaultTextField m_txtNumber = null;
	
	//Panel
	private JPanel m_panBlockName = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private JPanel m_panVmsGroup = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private JPanel m_panLabelName = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private JPanel m_panNumber = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private JPanel m_blankPan = new JPanel();
	
	//Dialog
	private AppBlockListDetailDlg newblockPage =  null;
	private AppBlockListDetailDlg refblockPage = null;
	
	private AppRequestInfo m_reqData = null;
	

	/**
	 * Add-mode constructor; data must be non-null for Save to take the add path. Because the
	 * dialog is modal and setInit ends with setVisible(true), this constructor returns only after
	 * the dialog closes.
	 */
	public AppNewBlockDlg(String MsgId, ArrayList data) {	
		
		super(AppGlobal.g_frmMain, AppLang.getText("New Block"), true);
	
		AppGlobal.g_dialogList.add(this);
		m_alAllData = data;
		m_this = this;
		m_MsgId = MsgId;
		setInit();
		
	}	

	/**
	 * Copy-mode constructor; the detail dialog is both the modal parent and the window destroyed
	 * after a successful copy.
	 */
	public AppNewBlockDlg(String MsgId, String copySerial, AppBlockListDetailDlg objDetail) {
		super(objDetail, AppLang.getText("Copy Block"), true);
		
		AppGlobal.g_dialogList.add(this);
		setIconImage(AppImages.Img_Logo);
		
		refblockPage = objDetail;

		m_copySerial = copySerial;
		m_alAllData = null;
		m_this = this;
		m_MsgId = MsgId;
		setInit();
		
	}

	/**
	 * Dialog Init
	 */
	private void setInit() {

		// Two ids can share a type, e.g. "1021" and "200D" both give Fax Block with type 8. An id
		// not listed here leaves blockName empty and the type byte 0.
		if(m_MsgId.equals("1001") || m_MsgId.equals("200A")){
			blockName = AppLang.getText("Announcement Block");
			m_sBlockType = 0;
		}else if(m_MsgId.equals("1004")){
			blockName = AppLang.getText("Audio Text Librarian Block");
			m_sBlockType = 1;
		}else if(m_MsgId.equals("1007")){
			blockName = AppLang.getText("Bye Block");
			m_sBlockType = 2;
		}else if(m_MsgId.equals("1009")){
			blockName = AppLang.getText("Dial Block");
			m_sBlockType = 3;
		}else if(m_MsgId.equals("100D")){
			blockName = AppLang.getText("Directory Block");
			m_sBlockType = 4;
		}else if(m_MsgId.equals("1010")){
			blockName = AppLang.getText("Document Lib Block");
			m_sBlockType = 5;
		}else if(m_MsgId.equals("1015")){
			blockName = AppLang.getText("EClass Block");
			m_sBlockType = 6;
		}else if(m_MsgId.equals("101A")){
			blockName = AppLang.getText("Extension Block");
			m_sBlockType = 7;
		}else if(m_MsgId.equals("1021") || m_MsgId.equals("200D")){
			blockName = AppLang.getText("Fax Block");
			m_sBlockType = 8;
		}else if(m_MsgId.equals("1024")){
			blockName = AppLang.getText("List Block");
			m_sBlockType = 9;
		}else if(m_MsgId.equals("1028")){
			blockName = AppLang.getText("Mailbox Block");
			m_sBlockType = 10;
		}else if(m_MsgId.equals("102E")){
			blockName = AppLang.getText("MClass Block");
			m_sBlockType = 11;
		}else if(m_MsgId.equals("1032")){
			blockName = AppLang.getText("Menu Block");
			m_sBlockType = 12;
		}else if(m_MsgId.equals("1035")){
			blockName = AppLang.getText("Mode Block");
			m_sBlockType = 13;
		}else if(m_MsgId.equals("1038")){
			blockName = AppLang.getText("Network Mailbox Block");
			m_sBlockType = 14;
		}else if(m_MsgId.equals("103D")){
			blockName = AppLang.getText("Port Block");
			m_sBlockType = 15;
		}else if(m_MsgId.equals("103F")){
			blockName = AppLang.getText("Query Block");
			m_sBlockType = 16;
		}else if(m_MsgId.equals("1043")){
			blockName = AppLang.getText("Speak Block");
			m_sBlockType = 17;
		}else if(m_MsgId.equals("1046")){
			blockName = AppLang.getText("Station Block");
			m_sBlockType = 18;
		} 
		
		setIconImage(AppImages.Img_Logo);
		setSize(280, 200);
		setResizable(false);
		setLocation(AppGlobal.getCenterPoint(getWidth(), getHeight()));
		
		m_btnSave.addActionListener(this);
		m_btnCancel.addActionListener(this);
		
		m_btnCancel.setActionCommand("cancel");
		m_btnSave.setActionCommand("save");

		// The length arguments match the maxlength notes in addRequestData: 2 for the group, 16
		// for the label, 10 for the number.
		m_txtVmsGroup = new AppDefaultTextField(AppPattern.PATTERN2, 2, "");
		m_txtVmsGroup.setBorders(AppDefaultTextField.g_LineBorder);
		m_txtVmsGroup.setToolTipShow(false);
		
		m_txtLabelName = new AppDefaultTextField(AppPattern.PATTERN6, 16, "");
		m_txtLabelName.setBorders(AppDefaultTextField.g_LineBorder);
		m_txtLabelName.setToolTipShow(false);
		
		m_txtNumber = new AppDefaultTextField(AppPattern.PATTERN2, 10, "");
		m_txtNumber.setBorders(AppDefaultTextField.g_LineBorder);
		m_txtNumber.setToolTipShow(false);
		
		m_txtBlockName.setBorders(AppDefaultTextField.g_LineBorder);
		
		m_panBlockName.add(m_lbBlockName);
		m_panBlockName.add(m_txtBlockName); // readonly
		m_txtBlockName.setBackground(AppGlobal.g_ReadOnlyColor);
		m_txtBlockName.setEditable(false);
		
		m_panVmsGroup.add(m_lbVmsGroup);
		m_panVmsGroup.add(m_txtVmsGroup);
		
		m_panLabelName.add(m_lbLabelName);
		m_panLabelName.add(m_txtLabelName);
		
		m_panNumber.add(m_lbNumber);
		m_panNumber.add(m_txtNumber);
		
		m_pnBtn.add(m_btnSave);
		m_pnBtn.add(m_btnCancel);
		
		// Must run after the text fields are built above, because getPage writes the block name
		// and the default group into them.
		m_pagePan = getPage(m_MsgId);
		
		m_pnCom.add(m_pagePan, BorderLayout.CENTER);
		m_pnCom.add(m_pnBtn, BorderLayout.SOUTH);
		
		AppGlobal.fixSize(m_btnSave, new Dimension(100,22));
		AppGlobal.fixSize(m_btnCancel, new Dimension(100,22));
		
		AppGlobal.fixSize(m_lbBlockName, new Dimension(70,22));
		AppGlobal.fixSize(m_lbVmsGroup, new Dimension(70,22));
		AppGlobal.fixSize(m_lbLabelName, new Dimension(70,22));
		AppGlobal.fixSize(m_lbNumber, new Dimension(70,22));
		
		AppGlobal.fixSize(m_txtBlockName, new Dimension(170,22));
		AppGlobal.fixSize(m_txtVmsGroup, new Dimension(170,22));
		AppGlobal.fixSize(m_txtLabelName, new Dimension(170,22));
		AppGlobal.fixSize(m_txtNumber, new Dimension(170,22));
		
		add(m_pnCom, BorderLayout.CENTER);	
		
		// Closing from the title bar pops the last g_dialogList entry, which relies on this dialog
		// being the most recently registered one.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				
				m_this.dispose();
				if(AppGlobal.g_dialogList.size() > 0)
					AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size()-1);

			}// windowClose
		});

		setVisible(true);
	}
	
	private JPanel getPage(String msgId) {
		
		JPanel m_pan = new JPanel(new GridLayout(4, 1));
		
		// These id groups must stay identical to those in addRequestData and copyRequestData, or
		// the fields shown would not match the bytes sent.
		if(msgId.equals("1015") || msgId.equals("102E") || msgId.equals("1004") || msgId.equals("1010")){
			m_Type = 0;
			
			m_pan.add(m_panBlockName);
			m_pan.add(m_panVmsGroup);
			m_pan.add(m_panLabelName);
			m_pan.add(m_blankPan);
			
		}else if(msgId.equals("101A") || msgId.equals("1024") || msgId.equals("1028") ||
				 msgId.equals("1038") || msgId.equals("1021") || msgId.equals("200D") || msgId.equals("1001") || msgId.equals("200A")){
			m_Type = 1;
			
			m_pan.add(m_panBlockName);
			m_pan.add(m_panVmsGroup);
			m_pan.add(m_panLabelName);
			m_pan.add(m_panNumber);

		}else{
			m_Type = 2;
			
			m_pan.add(m_panBlockName);
			m_pan.add(m_panLabelName);
			m_pan.add(m_blankPan);
			m_pan.add(m_blankPan);
		}
	
		m_txtBlockName.setText(" "+blockName);
		// Group defaults to 1; in layout 2 the group field is not shown and its value is not sent.
		m_txtVmsGroup.setText("1");
		
		return m_pan;

	}

	/**
	 * Builds the 36-byte add request: byte 0 is the type, byte 1 the group, bytes 2–18 the label
	 * (17 bytes), bytes 19–35 the number; 2+17=19 and 19+17=36 fill the buffer exactly. A
	 * non-numeric group makes parseInt throw, and this method does not catch it.
	 */
	private boolean addRequestData() {
		
		String number = "";
		int groupNum = 0;
	
		byte[] reqData = new byte[36];

		if(m_MsgId.equals("1015") || m_MsgId.equals("102E") || m_MsgId.equals("1004") || m_MsgId.equals("1010")){
			
			m_labelNames = m_txtLabelName.getText();// maxlength:16
			groupNum = Integer.parseInt(m_txtVmsGroup.getText());
			
			reqData[0] = m_sBlockType;
			// The group field allows at most two characters, so values up to 99 fit a byte without
			// wrapping.
			reqData[1] = (byte)groupNum;
			AppFunctions.str2byte(reqData, 2, 17, m_labelNames);
			
			return sendAddRequestData(reqData);
					
		}else if(m_MsgId.equals("101A") || m_MsgId.equals("1024") || m_MsgId.equals("1028") ||
				 m_MsgId.equals("1038") || m_MsgId.equals("1021") || m_MsgId.equals("200D") || m_MsgId.equals("1001") || m_MsgId.equals("200A")){
			
			m_labelNames = m_txtLabelName.getText();// maxlength:16
			groupNum = Integer.parseInt(m_txtVmsGroup.getText());
			number = m_txtNumber.getText();// maxlength:10

			reqData[0] = m_sBlockType;
			reqData[1] = (byte)groupNum;
			AppFunctions.str2byte(reqData, 2, 17, m_labelNames);// maxlength:16
			AppFunctions.str2byte(reqData, 19, 17, number);// maxlength:10
			
			return sendAddRequestData(reqData);
			
		}else{// others
			
			m_labelNames = m_txtLabelName.getText();// maxlength:16
			reqData[0] = m_sBlockType;
			// Blocks without a group send zero in the group byte.
			reqData[1] = 0x00;

			AppFunctions.str2byte(reqData, 2, 17, m_labelNames);// maxlength16
			
			return sendAddRequestData(reqData);
		}
	}
	
	/**
	 * Sends the add request and, only if it succeeds, re-reads the block list for the same VMS
	 * group.
	 */
	private boolean sendAddRequestData(byte[] reqData) {
		
		try{
			
			byte[] reqDat = new byte[1];
			// The refresh request carries only the group byte copied from the add request.
			reqDat[0] = reqData[1];// VMS Group
			
			// list refresh uses the preceding message id, e.g. 1016 -> 1015
			String strMsgId = String.format("%04x", Integer.parseInt(m_MsgId, 16) -1).toUpperCase();
			
			// These two ids do not follow the minus-one rule, so their list ids are fixed here.
			if(m_MsgId.equals("200A"))
				strMsgId = "2008";
			else if(m_MsgId.equals("200D"))
				strMsgId = "200B";
		
			AppRequestInfo reqAllData = new AppRequestInfo(strMsgId);
			reqAllData.setDownMsgType((byte) 0xD0);
			reqAllData.setReqData(reqDat);

			m_reqData = new AppRequestInfo(m_MsgId); // request AddBlockList
			m_reqData.setDownMsgType((byte) 0xD8);
			m_reqData.setReqData(reqData);
			
			// The refresh runs only after a successful add; its own result is stored but not
			// checked before its data replaces m_alAllData.
			if(AppComm.getInstance().requestDownload(m_reqData.getPageInfo())){ 
			
				JOptionPane.showMessageDialog(null, AppLang.getText("Block created"));		
				
				reqAllData.setResult(AppComm.getInstance().requestDownload(reqAllData.getPageInfo()));
				m_alAllData = reqAllData.getRecvData();
			
				// The first record of the add reply must hold the new block's serial as its first
				// field, as a String.
				ArrayList tmpData = (ArrayList)m_reqData.getRecvData().get(0);
				m_sSerial = (String)tmpData.get(0);

				return true;

			}else
				return false;
			
		}catch(Exception e){
			
			e.printStackTrace();
			return false;
		}
	}
	
	
	/**
	 * Builds the 39-byte copy request: bytes 0–3 hold the source serial, byte 4 the group, bytes
	 * 5–21 the label, bytes 22–38 the number; 5+17=22 and 22+17=39.
	 */
	private boolean copyRequestData() {
		
		String number = "";
		int groupNum = 0;
		byte[] reqData = new byte[39];
		// Reached only in copy mode, where the second constructor has set m_copySerial.
		int tmpSerial = Integer.parseInt(m_copySerial);
		
		if(m_MsgId.equals("1015") || m_MsgId.equals("102E") || m_MsgId.equals("1004") || m_MsgId.equals("1010")){
			
			m_labelNames = m_txtLabelName.getText();// maxlength:16
			groupNum = Integer.parseInt(m_txtVmsGroup.getText());
			
			AppFunctions.int2byte(reqData, 0, tmpSerial);
			reqData[4] = (byte)groupNum;
			AppFunctions.str2byte(reqData, 5, 17, m_labelNames);
			
			return sendCopyRequestData(reqData);
					
		}else if(m_MsgId.equals("101A") || m_MsgId.equals("1024") || m_MsgId.equals("1028") ||
				 m_MsgId.equals("1038") || m_MsgId.equals("1021") || m_MsgId.equals("200D") || m_MsgId.equals("1001") || m_MsgId.equals("200A")){
			
			m_labelNames = m_txtLabelName.getText();// maxlength:16
			groupNum = Integer.parseInt(m_txtVmsGroup.getText());
			number = m_txtNumber.getText();// maxlength:10

			AppFunctions.int2byte(reqData, 0, tmpSerial);
			reqData[4] = (byte)groupNum;
			AppFunctions.str2byte(reqData, 5, 17, m_labelNames);// maxlength:16
			AppFunctions.str2byte(reqData, 22, 17, number);// maxlength:10
			
			return sendCopyRequestData(reqData);
			
		}else{// others
			
			m_labelNames = m_txtLabelName.getText();// maxlength:16

			AppFunctions.int2byte(reqData, 0, tmpSerial);// POS
			reqData[4] = 0x00; // VMSGROUP
			AppFunctions.str2byte(reqData, 5, 17, m_labelNames);// maxlength16
			
			return sendCopyRequestData(reqData);
		}
	}
	
	/**
	 * Sends the copy request alone, with no list refresh, so m_alAllData stays null when
	 * createPage runs.
	 */
	private boolean sendCopyRequestData(byte[] reqData) {
		
		try{
			
			m_reqData = new AppRequestInfo(m_MsgId);
			m_reqData.setDownMsgType((byte) 0xD9); // Copy
			m_reqData.setReqData(reqData);
			
			// The download result is stored on the request and then read back to choose the
			// branch.
			m_reqData.setResult(AppComm.getInstance().requestDownload(m_reqData.getPageInfo()));
			
			if(m_reqData.getResult()){ 
				
				JOptionPane.showMessageDialog(null, AppLang.getText("Block copied"));		
			
				ArrayList tmpData = (ArrayList)m_reqData.getRecvData().get(0);
				
				m_sSerial = (String)tmpData.get(0);

				return true;
			}else
				return false;
			
		}catch(Exception e){

			e.printStackTrace();
			return false;
		}
	}

	
	/**
	 * Picks the detail page class from m_MsgId; an id with no match leaves newblockPage null and
	 * returns false.
	 */
	private boolean createBlockClass(String MsgId) {

		if(m_MsgId.equals("1001"))
			newblockPage = new P1001AnnouncementBlock();
		else if(m_MsgId.equals("200A"))
			newblockPage = new P200AAnnouncementBlock();
		else if(m_MsgId.equals("1004"))
			newblockPage = new P1004AudiotexLibBlock();
		else if(m_MsgId.equals("1007"))
			newblockPage = new P1007ByeBlock();
		else if(m_MsgId.equals("1009"))
			newblockPage = new P1009DialBlock();
		else if(m_MsgId.equals("100D"))
			newblockPage = new P100DDirectoryBlock();
		else if(m_MsgId.equals("1010"))
			newblockPage = new P1010DocumentLibBlock();
		else if(m_MsgId.equals("1015"))
			newblockPage = new P1015EClassBlock();
		else if(m_MsgId.equals("101A"))
			newblockPage = new P101AExtensionBlock();		
		else if(m_MsgId.equals("1021"))
			newblockPage = new P1021FaxBlock();
		else if(m_MsgId.equals("200D"))
			newblockPage = new P200DFaxBlock();
		else if(m_MsgId.equals("1024"))
			newblockPage = new P1024ListBlock();
		else if(m_MsgId.equals("1028"))
			newblockPage = new P1028MailboxBlock();
		else if(m_MsgId.equals("102E"))
			newblockPage = new P102EMClassBlock();
		else if(m_MsgId.equals("1032"))
			newblockPage = new P1032MenuBlock();
		else if(m_MsgId.equals("1035"))
			newblockPage = new P1035ModeBlock();
		else if(m_MsgId.equals("1038"))
			newblockPage = new P1038NetworkBlock();
		else if(m_MsgId.equals("103D"))
			newblockPage = new P103DPortBlock();
		else if(m_MsgId.equals("103F"))
			newblockPage = new P103FQueryBlock();
		else if(m_MsgId.equals("1043"))
			newblockPage = new P1043SpeakBlock();
		else if(m_MsgId.equals("1046"))
			newblockPage = new P1046StationBlock();

		if(newblockPage == null)
			return false;
		else
			return true;
	}
	
	/**
	 * Save checks the required fields for the current layout, runs the add or copy request, closes
	 * this dialog, then opens the new block's page.
	 */
	public void actionPerformed(ActionEvent e) {
		
		String actionCommand = e.getActionCommand();
		
		if(actionCommand.equals("save")){
			
			if(m_Type == 0){
				// An empty required field shows error message 1 and keeps the dialog open for
				// correction.
				if(m_txtLabelName.getText().equals("") || m_txtVmsGroup.getText().equals(""))
				{
					JOptionPane.showMessageDialog(null, AppPageMessage.getErrorMsg(1));
					return;
				}
			}else if(m_Type == 1){
				if(m_txtLabelName.getText().equals("") || m_txtVmsGroup.getText().equals("") ||
				   m_txtNumber.getText().equals(""))
				{
					JOptionPane.showMessageDialog(null, AppPageMessage.getErrorMsg(1));
					return;
				}				
			}else if(m_txtLabelName.getText().equals("")){
					JOptionPane.showMessageDialog(null, AppPageMessage.getErrorMsg(1));
					return;
			}

			// A null list means the dialog was built by the copy constructor.
			if(m_alAllData != null){
				if(!addRequestData())
					return;
			}
			else{
				if(!copyRequestData())
					return;
				
				// Removes the last entry of the block dialog list and destroys the detail dialog
				// that started the copy, so that only the new page stays open.
				if(P1000OpenBlockList.g_blkDlgList.size() > 0)
					P1000OpenBlockList.g_blkDlgList.remove(P1000OpenBlockList.g_blkDlgList.size()-1);
				
				refblockPage.destroyWnds();
							
			}
			
			// The dialog is closed even if the page class lookup below fails; in that case only
			// the error message remains on screen.
			dispose();
			if(AppGlobal.g_dialogList.size() > 0)
				AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size()-1);
			
			if(!createBlockClass(m_MsgId)){
				JOptionPane.showMessageDialog(null, AppLang.getText("Create Dialog - Failed"));
				return;
			} 
			// Receives the refreshed list in add mode and null in copy mode.
			newblockPage.createPage(m_sSerial, m_alAllData);	
		
		}else{

			// Any command other than "save" closes the dialog without sending a request.
			dispose();
			if(AppGlobal.g_dialogList.size() > 0)
				AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size()-1);
		}
	}

}

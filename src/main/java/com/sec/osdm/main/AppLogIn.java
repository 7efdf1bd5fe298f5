package com.sec.osdm.main;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.io.AppLockOut;
import com.sec.osdm.main.utils.AppDialog;
import com.sec.osdm.pages.AppPageInfo;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

/**
 * <pre>
 * 
 * AppLogIn.java
 * 
 *  Log in to the system (mode 2: LAN or modem) or to an opened database file (mode 1).
 *  The link (AppComm) is set by the caller. On success the run mode is changed to the given mode.
 * 
 * </pre>
 */
public class AppLogIn extends AppDialog implements KeyListener {
	private final int SIZE_WIDTH = 222;
	private final int SIZE_HEIGHT = 135;

	private final int LOGIN_OK = 0;
	private final int LOGIN_RETRY = 1;		/* error status : ask the password again */
	/**
	 * Every LOGIN_FAIL path has already called disconnect(), so the constructor does nothing more
	 * for it.
	 */
	private final int LOGIN_FAIL = 2;		/* link failed : link already released */

	private int m_mode = 2;
	private boolean m_result = false;
	private boolean m_bIsOpened = false;
	private boolean m_bIsSent = false;		/* connect request is sent over the link */
	private String m_password = "";

	private JPasswordField m_txtPwd = new JPasswordField();
	private JButton m_btOK = new JButton(AppLang.getText("OK"));
	private JButton m_btCancel = new JButton(AppLang.getText("Cancel"));

	/**
	 * Constructor
	 * 
	 * @param mode 1 : database file, 2 : system (LAN, modem)
	 */
	public AppLogIn(int mode) {
		// Stays LOGIN_RETRY when the first dialog is canceled, which leads to the disconnect
		// branch below.
		int nResult = LOGIN_RETRY;
		boolean bAsk = true;

		m_mode = mode;
		m_layout = new AppLayout(m_contentPane, SIZE_WIDTH, SIZE_HEIGHT);

		// database file opened without password
		if (m_mode == 1 && AppGlobal.g_bIsWithoutPWD)
			bAsk = false;

		createComponents();

		// Asks again only after LOGIN_RETRY. Without a dialog, exactly one attempt is made.
		while (true) {
			if (bAsk && !showDialog())
				break;

			nResult = requestLogIn();
			if (nResult != LOGIN_RETRY || !bAsk)
				break;
		}
		dispose();

		if (nResult == LOGIN_OK) {
			AppGlobal.g_bIsLockOut = false;
			// The run mode rebuilds the tree panes, which belongs on the event thread.
			if (SwingUtilities.isEventDispatchThread()) {
				AppGlobal.g_frmMain.setAppRunMode(m_mode);
			} else {
				try {
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							AppGlobal.g_frmMain.setAppRunMode(m_mode);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The lock-out thread is started only for system links (mode 2).
			if (m_mode == 2) {
				AppGlobal.g_lockOut = new AppLockOut();
				AppGlobal.g_lockOut.start();
			}
		} else if (nResult == LOGIN_RETRY) {
			// canceled by user
			if (m_bIsSent)
				AppComm.getInstance().requestDisconnect();
			else
				AppComm.getInstance().disconnect();
		}
	}

	/**
	 * Create all components in this dialog
	 * 
	 */
	private void createComponents() {
		JLabel lbId = new JLabel(AppLang.getText("User ID"), JLabel.RIGHT);
		JLabel lbUser = new JLabel((String)AppProperty.m_properties.get("USER_ID"));
		JLabel lbTitle = new JLabel(AppLang.getText("Password"), JLabel.RIGHT);

		m_btOK.setActionCommand("OK");
		m_btCancel.setActionCommand("Cancel");
		m_btOK.addActionListener(this);
		m_btCancel.addActionListener(this);
		m_txtPwd.addKeyListener(this);

		if (m_mode == 2) {
			m_layout.addComponent(lbId, 5, 5, 70, 25);
			m_layout.addComponent(lbUser, 80, 5, 130, 25);

			m_layout.addComponent(lbTitle, 5, 35, 70, 25);
			m_layout.addComponent(m_txtPwd, 80, 35, 130, 25);
		} else {
			m_layout.addComponent(lbTitle, 5, 25, 70, 25);
			m_layout.addComponent(m_txtPwd, 80, 25, 130, 25);
		}

		m_layout.addComponent(m_btOK, 16, 75, 90, 20);
		m_layout.addComponent(m_btCancel, 114, 75, 90, 20);
	}

	/**
	 * Show the dialog and wait for the password.
	 * 
	 * @return boolean false : canceled
	 */
	private boolean showDialog() {
		// Reset first, so closing the dialog any way other than OK counts as canceled.
		m_result = false;
		m_txtPwd.setText("");

		if (!m_bIsOpened) {
			m_bIsOpened = true;
			openDialog("Login", SIZE_WIDTH, SIZE_HEIGHT);
		} else {
			setVisible(true);
		}

		return m_result;
	}

	/**
	 * Send the connect message (id 0000, type 0x01) and download the data the session needs.
	 * Request data : [0..1] 0x00, [2..17] password (zero padded). Response data : link data.
	 * 
	 * @return int LOGIN_OK, LOGIN_RETRY, LOGIN_FAIL
	 */
	private int requestLogIn() {
		AppComm comm = AppComm.getInstance();
		// Bytes 0..1 stay 0x00. Bytes 2..17 get the password, zero padded.
		byte[] reqData = new byte[18];
		byte[] sendPacket = null;
		byte[] recvPacket = null;
		byte[] linkData = null;
		boolean bResult = false;

		AppFunctions.str2byte(reqData, 2, 16, m_password);

		// requestDownload cannot return the link data, so the message is made here.
		comm.m_pageInfo = new AppPageInfo("0000");
		comm.m_pageInfo.setMsgLength(reqData.length);
		comm.m_pageInfo.setRecordSize(reqData.length);
		comm.m_msgType = AppComm.REQUEST_CONNECT;
		comm.makeMessageHeader();

		// The 18-byte header is followed by the request data.
		sendPacket = new byte[18 + reqData.length];
		System.arraycopy(comm.m_header, 0, sendPacket, 0, 18);
		System.arraycopy(reqData, 0, sendPacket, 18, reqData.length);

		if (m_mode == 2)
			AppGlobal.showProgress(AppLang.getText("Login"), new StringBuilder(AppLang.getText("Trying to connect to target")).append(" ...").toString());

		if (comm.sendData(sendPacket)) {
			m_bIsSent = true;
			// From here on, a cancel sends a disconnect request instead of only closing the link.
			recvPacket = comm.recvData();
		}

		if (recvPacket == null) {
			if (m_mode == 2) {
				AppGlobal.hideProgress();
				if (AppGlobal.g_bIsServerIP)
					AppGlobal.showErrorMessage("", AppLang.getText("Check the link between DM and System."));
			} else {
				AppGlobal.showErrorMessage("", AppLang.getText("Invalid file format."));
			}
			comm.disconnect();
			return LOGIN_FAIL;
		}

		// wrong password, other tool connected, ...
		if (recvPacket[14] != 0x00) {
			if (m_mode == 2)
				AppGlobal.hideProgress();
			comm.dispErrorMessage(recvPacket[14]);
			return LOGIN_RETRY;
		}

		// The int at offset 8 of the response gives the length of the link data that follows the
		// 18-byte header.
		linkData = new byte[AppFunctions.byte2int(recvPacket, 8)];
		System.arraycopy(recvPacket, 18, linkData, 0, linkData.length);
		AppRunInfo.setLinkData(linkData);

		if (m_mode == 2)
			AppGlobal.showProgress(AppLang.getText("Login"), AppLang.getText("Downloading data") + "...");

		bResult = requestLogInData();

		if (m_mode == 2)
			AppGlobal.hideProgress();

		// the error is already shown by the download request
		if (!bResult) {
			comm.disconnect();
			return LOGIN_FAIL;
		}

		return LOGIN_OK;
	}

	/**
	 * Download the data used by the whole session (side effects of AppDownRequest).
	 * 
	 * @return boolean
	 */
	private boolean requestLogInData() {
		AppComm comm = AppComm.getInstance();
		ArrayList reqList = new ArrayList();
		boolean bResult = true;
		int nSystem = AppRunInfo.getSystem();

		// Set only while the login downloads run. It is cleared again even when one of them fails.
		AppGlobal.g_bIsLoginReq = true;

		// SVMi-20i address : the result is always false while logging in
		if (nSystem == 2 || nSystem == 4 || nSystem == 50 || nSystem == 52)
			comm.requestDownload(new AppPageInfo("2217"));

		reqList.add("5D06");		// menu use status
		reqList.add("2800");		// numbering plan
		reqList.add("3302");		// network dial
		if (AppGlobal.g_bIsCoference) {
			reqList.add("9101");	// time zone
			reqList.add("9102");	// conference card
		}
		reqList.add("2103");		// system time

		// Stops at the first failed download.
		for (int i = 0; i < reqList.size() && bResult; i++)
			bResult = comm.requestDownload(new AppPageInfo((String)reqList.get(i)));

		AppGlobal.g_bIsLoginReq = false;

		return bResult;
	}

	/* 
	 * (non-Javadoc)
	 * @see com.sec.osdm.main.utils.AppDialog#runActionEvent(java.lang.String)
	 */
	public void runActionEvent(String command) {
		if (command.equals("OK")) {
			// Leading and trailing blanks are not part of the password.
			m_password = String.valueOf(m_txtPwd.getPassword()).trim();

			// the password field of the request is 16 bytes
			if (m_password.getBytes().length > 16) {
				AppGlobal.showWarnMessage("", "Password can be up to 16 characters.");
				m_txtPwd.setText("");
				m_txtPwd.requestFocus();
				return;
			}

			m_result = true;
			setVisible(false);
		} else if (command.equals("Cancel")) {
			setVisible(false);
		}
	}

	public void keyPressed(KeyEvent e) {}

	/**
	 * Enter in the password field acts like the OK button.
	 */
	public void keyReleased(KeyEvent e) {
		if (e.getSource() == m_txtPwd) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				m_btOK.doClick();
			}
		}
	}

	public void keyTyped(KeyEvent e) {}
}

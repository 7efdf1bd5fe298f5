/*
 * Asks for a password in one of two modes chosen by the constructor. Without data (download mode)
 * the password is typed twice; when the two entries match, getResult becomes true and getPassword
 * returns the password encrypted by SecurityUtil. With data read from a file (upload mode) the
 * input is checked against the password stored in that data. On a match, the file's header bytes
 * are compared with the system's to open either AppAllUpConfig or AppAllUpLoad.
 */
package com.sec.osdm.main.utils;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.common.SecurityUtil;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

/**
 * <pre>
 * 
 * AppPassword.java
 * 
 *  Input Password Dialog
 * 
 * </pre>
 */
public class AppPassword extends AppDialog implements KeyListener {
	private final int SIZE_WIDTH = 192;
	private final int SIZE_HEIGHT = 135;

	public static final int MODE_DOWNLOAD = 0;
	public static final int MODE_UPLOAD = 1;

	/**
	 * Holds the confirmed plain password, set only when both download-mode fields match.
	 */
	private String m_password = ""; /* password string */
	private int m_mode = MODE_DOWNLOAD;
	/**
	 * Reset to false at the start of every action; set true only by a matched download-mode OK,
	 * never in upload mode.
	 */
	private boolean m_result = false;

	private Hashtable m_readData = null;

	private JPasswordField m_txtPwd = new JPasswordField();
	private JPasswordField m_txtConfm = new JPasswordField();
	private JButton m_btOK = new JButton(AppLang.getText("OK"));
	private JButton m_btCancel = new JButton(AppLang.getText("Cancel"));

	/**
	 * Constructor
	 *
	 */
	public AppPassword(Hashtable readData) {
		m_layout = new AppLayout(m_contentPane, SIZE_WIDTH, SIZE_HEIGHT);

		// A null readData means download mode; otherwise upload mode keeps the data for checking
		// and passing on.
		m_mode = MODE_DOWNLOAD;
		if (readData != null) {
			m_mode = MODE_UPLOAD;
			m_readData = readData;
		}

		createComponents();

		openDialog("Input Password", SIZE_WIDTH, SIZE_HEIGHT);
		// In download mode the dialog is hidden again right after opening; showDialog makes it
		// visible.
		if (m_mode != MODE_UPLOAD)
			setVisible(false);
	}

	/**
	 * Create all components in this dialog
	 * 
	 */
	private void createComponents() {
		JLabel lbTitle = new JLabel(AppLang.getText("Password"), JLabel.RIGHT);
		JLabel lbTitle1 = new JLabel(AppLang.getText("Confirm"), JLabel.RIGHT);

		m_btOK.setActionCommand("OK");
		m_btCancel.setActionCommand("Cancel");
		m_btOK.addActionListener(this);
		m_btCancel.addActionListener(this);
		m_txtPwd.addKeyListener(this);
		m_txtConfm.addKeyListener(this);
		
		// Download mode shows Password and Confirm; upload mode shows only Password, placed lower.
		if (m_mode == MODE_DOWNLOAD) {
			m_layout.addComponent(lbTitle, 5, 5, 70, 25);
			m_layout.addComponent(m_txtPwd, 80, 5, 100, 25);
	
			m_layout.addComponent(lbTitle1, 5, 35, 70, 25);
			m_layout.addComponent(m_txtConfm, 80, 35, 100, 25);
		} else {
			m_layout.addComponent(lbTitle, 5, 25, 70, 25);
			m_layout.addComponent(m_txtPwd, 80, 25, 100, 25);
		}

		m_layout.addComponent(m_btOK, 7, 75, 80, 20);
		m_layout.addComponent(m_btCancel, 98, 75, 80, 20);
	}

	/**
	 * Get the return value. check the password is inputted right or wrong.
	 * 
	 * @return boolean
	 */
	public boolean getResult() {
		return m_result;
	}

	/**
	 * Get the inputted password, encrypted.
	 * 
	 * @return byte[]
	 */
	public byte[] getPassword() {
		// If encryption throws, the trace is printed and a new 50-byte array is returned instead.
		byte[] password = new byte[50];
		try {
			password = SecurityUtil.getCryptoAESByte(m_password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return password;
	}

	/**
	 * Get the all data read from file.
	 * 
	 * @return Hashtable
	 */
	public Hashtable getReadData() {
		return m_readData;
	}

	/**
	 * show dialog
	 * 
	 */
	public void showDialog() {
		setVisible(true);
	}

	/* 
	 * (non-Javadoc)
	 * @see com.sec.osdm.main.utils.AppDialog#runActionEvent(java.lang.String)
	 */
	public void runActionEvent(String command) {
		byte[] pass;
		byte[] fileData;
		byte[] sysData;
		String password = "";

		m_result = false;
		if (command.equals("OK")) {
			if (m_mode == MODE_DOWNLOAD) {
				if (String.valueOf(m_txtPwd.getPassword()).trim().equals(String.valueOf(m_txtConfm.getPassword()).trim())) {
					m_password = String.valueOf(m_txtPwd.getPassword()).trim();
					m_result = true;
				} else {
					JOptionPane.showMessageDialog(null, AppLang.getText("Confirm password is different."));
					m_txtConfm.setText("");
					m_txtConfm.requestFocus();
				}
			} else {
				// Key 0001 holds the stored password; if AES decoding fails, it is read as a plain
				// 50-byte string. The input is trimmed, the stored value is not.
				pass = (byte[])m_readData.get("0001");
				try {
					password = SecurityUtil.getAESDecodedByte(pass);
				} catch (Exception e) {
					password = AppFunctions.byte2str(pass, 0, 50);
				}

				if (String.valueOf(m_txtPwd.getPassword()).trim().equals(password)) {
					closeDialog();
					fileData = (byte[])m_readData.get("0000");
					sysData = AppRunInfo.getLinkData();

					// Byte 0 must match the system type and byte 1 the country; otherwise only a
					// message is shown. Any other difference, except at bytes 20 and 21, opens
					// AppAllUpConfig, and a full match opens AppAllUpLoad. fileData must be at
					// least as long as the system data.
					if (fileData[0] != sysData[0]) {
						JOptionPane.showMessageDialog(null, AppLang.getText("Different system type between system and file."));
					} else {
						if (fileData[1] != sysData[1]) {
							JOptionPane.showMessageDialog(null, AppLang.getText("Different country between system and file."));
						} else {
							for (int i = 0; i < sysData.length; i++) {
								if (i == 20) continue;
								if (i == 21) continue;
								
								if (sysData[i] != fileData[i]) {
									new AppAllUpConfig(m_readData);
									return;
								}
							}
							new AppAllUpLoad(m_readData);
						}
					}
					return;
				} else {
					JOptionPane.showMessageDialog(null, AppLang.getText("Inputted password is wrong."));
					m_txtPwd.setText("");
					m_txtPwd.requestFocus();
				}
			}
			// Only a successful download-mode OK hides the dialog; a mismatch leaves it open for
			// another try.
			if (m_result) setVisible(false);
		} else if (command.equals("Cancel")) {
			setVisible(false);
		}
	}

	public void keyPressed(KeyEvent e) {}

	public void keyReleased(KeyEvent e) {
		if (e.getSource() == m_txtPwd) {
			// Enter in Password moves focus to Confirm in download mode and presses OK in upload
			// mode; Enter in Confirm presses OK.
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				if (m_mode == MODE_DOWNLOAD)
					m_txtConfm.requestFocus();
				else
					m_btOK.doClick();
			}
		} else if (e.getSource() == m_txtConfm) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				m_btOK.doClick();
			}
		}
	}

	public void keyTyped(KeyEvent e) {}
}

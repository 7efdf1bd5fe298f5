/*
 * Converts an installation database file (.IUD) into an OSDM file (.odm) through a small dialog.
 * Choosing the first file starts a helper executable with that path, connects to it over a local
 * socket and asks for its password. Choosing the second file only records the output path. Start
 * then requests a list of two-byte table ids and each table's data, disconnects, and serializes
 * the collected Hashtable to the output file. The socket, its stream, the collected data and the
 * global helper-process handle are shared across these steps, so a connection must exist before
 * Start.
 */
package com.sec.osdm.main.utils;

import com.sec.osdm.common.AppFileBrowser;
import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppProperty;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

/**
 * Utility (DB Conversion) dialog.
 */
public class AppOldConvert extends AppDialog {

	// Dialog size
	private final int SIZE_WIDTH = 720;
	private final int SIZE_HEIGHT = 130;

	// Component
	private JLabel m_file1 = new JLabel();
	private JLabel m_file2 = new JLabel();
	private JProgressBar m_progress = new JProgressBar(
			JProgressBar.HORIZONTAL, 0, 100);

	// Variables
	private Socket m_sock = null;
	/**
	 * Set by connect and nulled by disconnect; disconnect sends its request only while this is
	 * non-null.
	 */
	private OutputStream m_os = null;

	// Data variables
	private ArrayList m_tableList = new ArrayList();
	/**
	 * Keys are four-digit uppercase hex strings: "0001" holds the accepted password bytes, the
	 * others hold raw table responses, and the whole table is serialized as one object.
	 */
	private Hashtable m_recvData = new Hashtable();
	private String m_itFile = "";
	private String m_dbFile = "";

	/**
	 * Constructor.
	 */
	public AppOldConvert() {
		m_layout = new AppLayout(m_contentPane, SIZE_WIDTH, SIZE_HEIGHT);
		createComponents();
		// Opening is queued on the event thread, so it runs after the constructor has finished
		// adding components.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				openDialog("DB Conversion", SIZE_WIDTH, SIZE_HEIGHT);
			}
		});
	}

	/* ******************** Drawing components ******************** */

	/**
	 * create Components
	 * 
	 * @return void
	 */
	private void createComponents() {

		// titles and command are matched by index: buttons 0 and 1 pick the two files, 2 starts
		// and 3 closes.
		String[] titles = { "...", "...", AppLang.getText("Start"),
				AppLang.getText("Close") };
		String[] command = { "File1", "File2", "Start", "Close" };

		JButton[] buttons = new JButton[4];
		JLabel file1 = new JLabel("Installation DB", SwingConstants.RIGHT);
		JLabel file2 = new JLabel("OSDM DB", SwingConstants.RIGHT);

		for (int i = 0; i < 4; i++) {
			buttons[i] = new JButton(titles[i]);
			buttons[i].setActionCommand(command[i]);
			buttons[i].addActionListener(this);
		}

		m_file1.setBorder(new LineBorder(Color.darkGray));
		m_file2.setBorder(new LineBorder(Color.darkGray));
		m_progress.setStringPainted(true);
		m_progress.setVisible(false);

		m_layout.addComponent(file1, 5, 10, 100, 20);
		m_layout.addComponent(m_file1, 110, 10, 560, 20);
		m_layout.addComponent(buttons[0], 675, 10, 30, 20);
		m_layout.addComponent(file2, 5, 40, 100, 20);
		m_layout.addComponent(m_file2, 110, 40, 560, 20);
		m_layout.addComponent(buttons[1], 675, 40, 30, 20);
		m_layout.addComponent(m_progress, 110, 70, 420, 20);
		m_layout.addComponent(buttons[2], 555, 70, 70, 20);
		m_layout.addComponent(buttons[3], 635, 70, 70, 20);
	}

	/* ****************** Actions ****************** */

	/**
	 * openAccessDatabase
	 * 
	 * @return void
	 */
	private void openAccessDatabase() {

		AppFileBrowser browser = new AppFileBrowser();
		browser.setFileFilter(AppLang.getText("Installation File") + "(*.IUD)",
				"IUD");
		// Any running helper is disconnected first, and the label is filled only when the new
		// connection and password check succeed, so a failure leaves it empty and blocks Start.
		if (browser.openBrowser()) {
			m_itFile = browser.getFilePath();
			if (AppGlobal.g_accessProcess != null)
				disconnect();
			if (connect())
				m_file1.setText(m_itFile);
		}
	}

	/**
	 * createDatabase
	 * 
	 * @return void
	 */
	private void createDatabase() {

		AppFileBrowser browser = new AppFileBrowser();
		browser.setFileFilter(AppLang.getText("OSDM File") + "(*.odm)", "odm");
		// The output path is kept only when the browser reports a confirmed choice.
		if (browser.saveBrowserWithExtender("odm")) {
			m_dbFile = browser.getFilePath();
			m_file2.setText(m_dbFile);
		}
	}

	/* ******************** Communication functions ******************** */

	/**
	 * connect
	 * 
	 * @return boolean
	 */
	private boolean connect() {

		try {
			File file = new File(System.getProperty("user.dir") + File.separator + "AccessDB.exe");
			
			String path;
			// A copy in the working directory is preferred over the one in the run directory.
			if(file.exists())
				path = System.getProperty("user.dir") + File.separator + "AccessDB.exe";
			else
				path = AppProperty.m_runDirectory + "AccessDB.exe";
			
			// The helper process is started before the socket is opened. It listens on local port
			// 9000 a moment after launch, so the connect is tried again for up to 5 seconds while
			// it runs.
			AppGlobal.g_accessProcess = Runtime.getRuntime().exec(new String[] { path, m_itFile });
			// With i running from 0 to 50 this makes at most 51 attempts with 50 pauses; it also
			// gives up early when the helper process has already exited.
			for (int i = 0; ; i++) {
				try {
					m_sock = new Socket("127.0.0.1", 9000);
					break;
				} catch (ConnectException e) {
					if (i == 50 || !AppGlobal.g_accessProcess.isAlive()) throw e;
					Thread.sleep(100);
				}
			}
			m_os = m_sock.getOutputStream();
			// Cleared before checkPassword stores "0001", so data from an earlier database is not
			// carried into this one.
			m_recvData.clear();
			return checkPassword();
		} catch (Exception e) {
			AppGlobal.hideProgress();
			e.printStackTrace();
			// Destroying the process and nulling the global makes later close or reselect calls
			// skip disconnect.
			if (AppGlobal.g_accessProcess != null) {
				AppGlobal.g_accessProcess.destroy();
				AppGlobal.g_accessProcess = null;
			}
			AppGlobal.showErrorMessage("", "Cannot connect to Installation DB.");
		}
		return false;
	}

	/**
	 * checkPassword
	 * 
	 * @return boolean
	 */
	private boolean checkPassword() {

		// Request layout: byte 0 is the command code, byte 1 the payload length 50, and bytes 2 to
		// 51 the password written by str2byte.
		byte[] reqData = new byte[52];
		byte[] recv = null;

		reqData[0] = (byte) 0xd3;
		reqData[1] = 50;

		// Repeats until the helper accepts or the user cancels or enters only blanks, which
		// returns false and makes connect fail.
		while (true) {
			String m_password = JOptionPane.showInputDialog(AppLang.getText("Input the password of Installation DB."));
			if (m_password == null || m_password.trim().equals(""))
				return false;
			AppFunctions.str2byte(reqData, 2, 50, m_password);
			if (sendData(reqData))
				recv = recvData();
			// A null reply, from a failed send, end of stream or a zero length, counts as a
			// rejection and prompts again.
			if (recv != null && recv[0] == 1) {
				byte[] password = new byte[50];
				AppFunctions.str2byte(password, 0, 50, m_password);
				m_recvData.put("0001", password);
				return true;
			}

			AppGlobal.showErrorMessage("",
					AppLang.getText("Inputted password is wrong. Again input the password."));
		}
	}

	/**
	 * startConversion
	 * 
	 * @return void
	 */
	private void startConversion() {

		// Both fetches must run before disconnect, which drops the output stream; the file is
		// written even after a fetch error, but success is reported only when both steps succeed.
		getTableList();
		boolean fetched = getTableData();
		disconnect();

		File fd = new File(m_dbFile);
		boolean saved = false;
		try {
			FileOutputStream m_fos = new FileOutputStream(fd);
			ObjectOutputStream m_oos = new ObjectOutputStream(m_fos);
			m_oos.writeObject(m_recvData);
			m_oos.close();
			// An error that cut the table data short makes the conversion fail.
			saved = fetched;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reset whatever the outcome, so Start does nothing until both files are chosen again.
		m_dbFile = "";
		m_itFile = "";
		m_file1.setText("");
		m_file2.setText("");

		if (saved)
			AppGlobal.showInfoMessage("", "Completed convert database.");
		else
			AppGlobal.showErrorMessage("", "Failed convert database.");
	}

	/**
	 * getTableList
	 * 
	 * @return void
	 */
	private void getTableList() {

		byte[] reqData = new byte[2];
		byte[] recv;
		byte[] temp = null;

		// The list always begins with a zero id, so that table is requested even if the list
		// request fails.
		m_tableList.clear();
		temp = new byte[2];
		temp[0] = (byte) 0x00;
		temp[1] = (byte) 0x00;
		m_tableList.add(0, temp);

		try {
			reqData[0] = (byte) 0xD1;
			reqData[1] = 0;
			if (sendData(reqData)) {
				recv = recvData();
				if (recv != null) {
					// The reply is split into consecutive two-byte ids; a 6-byte reply adds three
					// entries.
					for (int i = 0; i < recv.length; i += 2) {
						temp = new byte[2];
						System.arraycopy(recv, i, temp, 0, 2);
						m_tableList.add(m_tableList.size(), temp);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * getTableData
	 * 
	 * @return boolean - false if an error cut the tables short
	 */
	private boolean getTableData() {

		byte[] reqData = new byte[4];
		byte[] recv;
		byte[] temp = null;
		String msgId = "";

		try {
			for (int i = 0; i < m_tableList.size(); i++) {
				temp = (byte[]) m_tableList.get(i);
				// msgId is the unsigned id as a decimal string, later reparsed to build the hex
				// key.
				msgId = AppFunctions.unsignedValue(AppFunctions.byte2short(
						temp, 0));
				reqData[0] = (byte) 0xD2;
				reqData[1] = 2;
				System.arraycopy(temp, 0, reqData, 2, 2);
				// A failed send or a null reply skips that table silently; only an exception makes
				// the method return false.
				if (sendData(reqData)) {
					recv = recvData();
					if (recv != null) {
						// For example an id of 300 gives "012C", and the leading zero entry gives
						// "0000".
						String key = String.format("%04x",
								Integer.parseInt(msgId)).toUpperCase();
						m_recvData.put(key, recv);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * disconnect
	 * 
	 * @return void
	 */
	private void disconnect() {

		byte[] reqData = new byte[2];

		reqData[0] = (byte) 0xD0;
		reqData[1] = 0;
		if (m_os != null)
			sendData(reqData);
		try {
			Thread.sleep(1000);
			m_os = null;
			m_sock = null;
			AppGlobal.g_accessProcess = null;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * sendData
	 * 
	 * @param req
	 *            [byte[]] - request(db convert client)
	 * @return boolean
	 */
	private boolean sendData(byte[] req) {

		try {
			// An IOException is reported as false rather than thrown, and callers treat that as no
			// reply.
			m_os.write(req);
			m_os.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * recvData
	 * 
	 * @return byte[] - Response(db convert client)
	 */
	public byte[] recvData() {

		// Starting size only; it is replaced below when a message needs more room.
		byte[] m_bTemp = new byte[2048000]; // about 2 MB receive buffer
		byte[] m_bData = null;
		int nRead = 0;
		int nOffset = 0;
		int msgLen = -1;
		InputStream is = null;

		try {
			is = m_sock.getInputStream();
			// the first 4 bytes carry the length of the message that follows
			do {
				// A single read may return fewer than 4 bytes or split the header; the length is
				// decoded once at least 4 bytes have arrived in total with no length known yet,
				// and reading continues until the 4-byte header plus msgLen payload bytes are
				// buffered.
				nRead = is.read(m_bTemp, nOffset, m_bTemp.length - nOffset);

				// nRead is -1 at end of stream, which ends the read with no data.
				if (nRead < 0)
					return null;
				// The msgLen check decodes the header just once; later reads only add to nOffset.
				if (nOffset + nRead >= 4 && msgLen == -1) {
					msgLen = AppFunctions.byte2int(m_bTemp, 0);
					if (msgLen == 0)
						return null;
					// For a msgLen of 3000000 the buffer grows to 3000004 bytes and keeps the
					// bytes already read.
					if (msgLen + 4 > m_bTemp.length) {
						byte[] grown = new byte[msgLen + 4];
						System.arraycopy(m_bTemp, 0, grown, 0, nOffset + nRead);
						m_bTemp = grown;
					}
				}

				nOffset += nRead;
			} while (msgLen < 0 || nOffset < msgLen + 4);

			m_bData = new byte[msgLen];
			System.arraycopy(m_bTemp, 4, m_bData, 0, msgLen);
		} catch (IOException e) {
			return null;
		}
		return m_bData;
	}

	/* ******************** Action event ******************** */

	/**
	 * closeDialog
	 * 
	 * @return void
	 */
	@Override
	public void closeDialog() {

		// Disconnects only when a helper was started, so closing an unused dialog sends nothing.
		if (AppGlobal.g_accessProcess != null)
			disconnect();
		dispose();
	}

	/**
	 * runActionEvent
	 * 
	 * @param String
	 *            command
	 * @return void
	 */
	@Override
	public void runActionEvent(String command) {

		// Both labels are filled only after a connected source and a chosen output, so empty
		// labels mean Start is not ready.
		if (command.equals("Start")) {
			if (m_file1.getText().trim().equals("")
					|| m_file2.getText().trim().equals(""))
				return;
			startConversion();
		} else if (command.equals("File1")) {
			// Cleared first so the label stays empty if the new selection or its connection fails.
			m_file1.setText("");
			openAccessDatabase();
		} else if (command.equals("File2")) {
			m_file2.setText("");
			createDatabase();
		} else if (command.equals("Close")) {
			closeDialog();
		}
	}
}

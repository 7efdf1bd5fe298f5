package com.sec.osdm.main.utils.convert;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

import javax.swing.JOptionPane;

public class AppGetITData {
	private Socket m_sock = null;
	private OutputStream m_os = null;
	private ArrayList<byte[]> m_tableList = new ArrayList<byte[]>();
	@SuppressWarnings("rawtypes")
	private Hashtable m_recvData = null;
	private String m_source = "";
	
	/*
	 * Constructor
	 */
	@SuppressWarnings("unchecked")
	public AppGetITData(String file) {
		m_source = file;
		m_recvData = new Hashtable();
		
		if (AppGlobal.g_accessProcess != null)
			disconnect();
		
		if (connect()) {
			getTableList();
			getTableData();
			disconnect();
		}
	}
	
	/*
	 * get installation data
	 */
	@SuppressWarnings("rawtypes")
	public Hashtable getITData() {
		return m_recvData;
	}
	
	/*
	* Start access server, connect to it and check the password
	*/
	private boolean connect() {
		try {
			String path;

			// Prefers AccessDB.exe in the working directory and falls back to the run directory;
			// the source path is passed as a separate argument.
			File file = new File(System.getProperty("user.dir") + File.separator + "AccessDB.exe");
			if (file.exists())
				path = System.getProperty("user.dir") + File.separator + "AccessDB.exe";
			else
				path = AppProperty.m_runDirectory + "AccessDB.exe";
				
			AppGlobal.g_accessProcess = Runtime.getRuntime().exec(new String[] { path, m_source });
			// The helper listens on port 9000 a moment after launch, so the connect is tried again
			// for up to 5 seconds while it runs; then it fails and false is returned.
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
			
			return checkPassword();
		} catch (Exception e) {
			AppGlobal.hideProgress();
			if (AppGlobal.g_accessProcess != null) {
				AppGlobal.g_accessProcess.destroy();
				AppGlobal.g_accessProcess = null;
			}
			AppGlobal.showErrorMessage("", "Cannot connect to Installation DB.");
			return false;
		}
	}
	
	/*
	 * Check project password
	 */
	@SuppressWarnings("unchecked")
	private boolean checkPassword() {
		// Request frame layout: one command byte, one payload length byte, then the payload, here
		// a 50-byte password.
		byte[] reqData = new byte[2+50];
		byte[] recv = null;
		String m_password = "";
		int m_pwdCnt = 0;
		
		reqData[0] = (byte)0xD3;	// password check request
		reqData[1] = 50;

		while (true) {
			// get installation password
			m_password = JOptionPane.showInputDialog(AppLang.getText("Input the password of Installation DB."));
			if (m_password == null) {
				return false;
			}
			
			AppFunctions.str2byte(reqData, 2, 50, m_password.trim());
			if (sendData(reqData)) {
				recv = recvData();
				if (recv != null && recv[0] == 0x01) {
					byte[] password = new byte[50];
					AppFunctions.str2byte(password, 0, 50, m_password.trim());
					// On success the password is stored under "0001", the same key checkPassword
					// in the dialog reads from OSDM files.
					m_recvData.put("0001", password);
					break;
				}
			}
			AppGlobal.showErrorMessage("", "Inputted password is wrong. Again input the password.");
		}
		return true;
	}
	
	/*
	* Get table lists used in installation DB
	*/
	private void getTableList() {
		byte[] reqData = new byte[2];
		byte[] temp = null;
		
		m_tableList.clear();

		temp = new byte[2];
		temp[0] = 0;
		temp[1] = 0;
		// A leading table id of 0 makes getTableData also fetch key "0000", the link data.
		m_tableList.add(0, temp);
		
		try {
				reqData[0] = (byte)0xD1;	// table list request
				reqData[1] = 0;
				
				if (sendData(reqData)) {
					byte recv[] = recvData();
					if (recv != null) {
						// The reply is a run of 2-byte table ids; an odd length would make the
						// last arraycopy throw, ending the listing.
						for (int i = 0; i < recv.length; i+=2) {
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
	
	/*
	* Get data in each table
	*/
	@SuppressWarnings("unchecked")
	private void getTableData() {
		byte reqData[] = new byte[2+2];
		byte recv[] = null;
		byte temp[] = null;
		int i = 0;
		String msgId = "";
		
		try {
			for (i = 0; i < m_tableList.size(); i++) {
				temp = m_tableList.get(i);
				msgId = AppFunctions.unsignedValue(AppFunctions.byte2short(temp, 0));
				reqData[0] = (byte)0xD2;	// table data request
				reqData[1] = 2;
				System.arraycopy(temp, 0, reqData, 2, 2);
				if (sendData(reqData)) {
					recv = recvData();
					if (recv != null) {
						// Stores each table under its id as four uppercase hex digits, for example
						// id 1 becomes "0001".
						String key = String.format("%04x", Integer.parseInt(msgId)).toUpperCase();
						m_recvData.put(key, recv);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Data cut short by an error is not handed on: the caller takes null as no data.
			m_recvData = null;
		}
	}

	/*
	* Disconnect server connection and stop access process 
	*/
	public void disconnect() {
		byte[] reqData = new byte[2];
		
		reqData[0] = (byte)0xD0;	// stop process request
		reqData[1] = 0;
		sendData(reqData);
		try {
			// Gives the helper one second to act on the stop request before the references are
			// dropped.
			Thread.sleep(1000);
			m_os = null;
			m_sock = null;
			AppGlobal.g_accessProcess = null;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/*
	* Send request data to server
	*/
	private boolean sendData(byte[] req) {
		// Reconnects on demand, which launches another helper and asks for the password again.
		if (m_os == null)
			connect();
		if (m_os == null)
			return false;
		
		try {
			m_os.write(req);
			m_os.flush();
			
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return false;
	}

	/*
	* Receive data from server
	*/
	public byte[] recvData() {
		// Replies start in this roughly 2 MB buffer, which is enlarged once the header shows a
		// longer reply.
		byte m_bTemp[] = new byte[2048000];
		byte m_bData[] = null;
		
		int nRead = 0;
		int nOffset = 0;
		int msgLen = -1;
		
		InputStream is = null;
		
		try {
			is = m_sock.getInputStream();
			// Reads until the 4-byte length header plus msgLen payload bytes have arrived; a zero
			// length means no data.
			do {
				nRead = is.read(m_bTemp, nOffset, (m_bTemp.length - nOffset));
				if (nRead < 0)	return null;
				// The header is parsed once at least 4 bytes have arrived in total.
				if (nOffset + nRead >= 4 && msgLen == -1) {
					msgLen = AppFunctions.byte2int(m_bTemp, 0);
					if (msgLen == 0)	return null;
					if (msgLen + 4 > m_bTemp.length)
						m_bTemp = Arrays.copyOf(m_bTemp, msgLen + 4);
				}
				
				nOffset += nRead;
			} while (msgLen < 0 || nOffset < msgLen+4);
			
			m_bData = new byte[msgLen];
			System.arraycopy(m_bTemp, 4, m_bData, 0, msgLen);
		} catch (IOException e) {
			return null;
		}
			
		return m_bData;
	}
}

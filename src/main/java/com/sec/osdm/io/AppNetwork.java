/*
 * Exchanges byte messages over TCP with the address and ports in the LINK_INFO properties. A data
 * socket is opened once and kept between calls. When the current page's menu kind is 1, connect
 * also opens a socket to the VM port, and recvData closes it after one reply. The page info used
 * for that test comes from the AppComm instance on each connect, so sendData and recvData depend
 * on the connect they call first. Replies are framed by an 18-byte header that holds the body
 * length.
 */
package com.sec.osdm.io;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.main.view.AppTreeNode;
import com.sec.osdm.pages.AppPageInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Hashtable;

public class AppNetwork extends AppComm {

	private static AppNetwork m_oThis = null;
	/**
	 * Kept open across calls; cleared only by disconnect.
	 */
	private static Socket m_sockCall = null;
	/**
	 * Opened on each connect for menu kind 1 and closed by recvData after its reply.
	 */
	private static Socket m_sockVmaa = null;
	private static Hashtable m_siteInfo = new Hashtable();
	public static String m_address = "";
	public static String m_address_SVMi20i = "";
	private static int m_port = 0;
	private static int m_vm_port = 0;
	/**
	 * Set from a received reply by setAddressSVMi20i.
	 */
	public static int m_ftp_port_SVMi20i = 0;

	private static AppPageInfo m_pageInfo = null;

	private AppNetwork() {

	}

	/**
	 * Reparses the address and both ports on every call; a non-numeric port string throws
	 * NumberFormatException out of this method.
	 */
	public static AppNetwork getInstance_2() {
		if (m_oThis == null) {
			m_oThis = new AppNetwork();
		}

		m_siteInfo = (Hashtable) AppProperty.m_properties.get("LINK_INFO");
		m_address = ((String) m_siteInfo.get("IP_ADDRESS")).trim();
		m_port = Integer.parseInt(((String) m_siteInfo.get("DATA_PORT")).trim());
		m_vm_port = Integer.parseInt(((String) m_siteInfo.get("VM_PORT")).trim());

		return m_oThis;
	}

	public boolean connect() {
		try {
			AppGlobal.g_bIsServerIP = true;
			// The data socket is reused once open; it connects with a 3 s timeout, and reads give
			// up after 10 s with an IOException.
			if (m_sockCall == null) {
				m_sockCall = new Socket();
				m_sockCall.connect(new InetSocketAddress(m_address, m_port), 3000);
				m_sockCall.setSoTimeout(10000); // 10 second
			}

			m_pageInfo = ((AppComm) AppComm.getInstance()).m_pageInfo;
			if (((AppTreeNode) AppProperty.m_allMmcList.get(m_pageInfo.getMsgId())).getMenuKind() == 1) {
				// System codes 4, 52, 2 and 50 use the address stored by setAddressSVMi20i. This
				// socket has no connect timeout, and its reads may wait up to 4 minutes.
				if (AppRunInfo.getSystem() == 4 ||
						AppRunInfo.getSystem() == 52 ||
						AppRunInfo.getSystem() == 2 ||
						AppRunInfo.getSystem() == 50) // systems using the SVMi20i address
					m_sockVmaa = new Socket(m_address_SVMi20i, m_vm_port);
				else
					m_sockVmaa = new Socket(m_address, m_vm_port);
				m_sockVmaa.setSoTimeout(4 * 60 * 1000); // 4 min
			}

			return true;
		} catch (UnknownHostException e1) {
			AppGlobal.g_bIsServerIP = false;
			AppGlobal.showErrorMessage("", AppLang.getText("Server IP address is not exist."));
			return false;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Only the data socket is closed here; the lock-out reference is dropped, so later lock calls
	 * do nothing.
	 */
	public void disconnect() {
		try {
			if (m_sockCall != null) {
				if (m_sockCall.isConnected()) {
					m_sockCall.close();
				}

				m_sockCall = null;
			}
		} catch (IOException e) {
			AppGlobal.hideProgress();
		}

		if (AppGlobal.g_lockOut != null)
			AppGlobal.g_lockOut = null;
	}

	/**
	 * For menu kind 1 only the static event flag is set, instead of beginning the lock-out.
	 */
	private void setLocked() {
		if (AppGlobal.g_lockOut != null) {
			if (((AppTreeNode) AppProperty.m_allMmcList.get(m_pageInfo.getMsgId())).getMenuKind() == 1)
				AppLockOut.m_eventLock = true;
			else
				AppGlobal.g_lockOut.begin();
		}
	}

	private void resetLocked() {
		if (AppGlobal.g_lockOut != null) {
			if (((AppTreeNode) AppProperty.m_allMmcList.get(m_pageInfo.getMsgId())).getMenuKind() != 1)
				AppGlobal.g_lockOut.end();
		}
	}

	/**
	 * Calls connect each time, so the VM socket for a menu kind 1 page is reopened before every
	 * send.
	 */
	public boolean sendData(byte[] data) {
		if (!connect())
			return false;

		resetLocked();

		OutputStream os = null;

		try {
			if (((AppTreeNode) AppProperty.m_allMmcList.get(m_pageInfo.getMsgId())).getMenuKind() == 1) {
				if (m_sockVmaa == null)
					return false;

				os = m_sockVmaa.getOutputStream();
			} else {
				if (m_sockCall == null)
					return false;

				os = m_sockCall.getOutputStream();
			}
			os.write(data);
			os.flush();

			AppDebug.sendDebugMsg("Send Message".trim(), data);
		} catch (IOException e) {
			setLocked();
			return false;
		}

		setLocked();

		return true;
	}

	public byte[] recvData() {
		// A 2 MiB (2,097,152-byte) buffer holds the whole reply.
		byte[] m_bTemp = new byte[1024 * 1024 * 2];
		byte[] m_bData = null;
		int nRead = 0;
		int nOffset = 0;
		int msgLen = -1;		

		resetLocked();
		
		InputStream is = null;
		try {
			if (((AppTreeNode) AppProperty.m_allMmcList.get(m_pageInfo.getMsgId())).getMenuKind() == 1) {
				if (m_sockVmaa == null)
					return null;

				is = m_sockVmaa.getInputStream();
			} else {
				if (m_sockCall == null)
					return null;

				is = m_sockCall.getInputStream();
			}

			
			// Reads until the 18-byte header gives the body length at offset 8, then until header
			// plus body have arrived. The length is read once at least 18 bytes have arrived in
			// total.
			while ((nRead = is.read(m_bTemp, nOffset, m_bTemp.length - nOffset)) != -1) {		
				// The test uses nOffset + nRead because nOffset is updated only after this block.
				if (nOffset + nRead >= 18 && msgLen == -1) {		
					msgLen = AppFunctions.byte2int(m_bTemp, 8);
					// A length that would not fit in the buffer stops reading, and null is
					// returned.
					if (msgLen > m_bTemp.length - 18) {
						msgLen = -1;
						break;
					}
				} 
				nOffset += nRead;
				
				// With msgLen 100, reading stops once 118 bytes are in; bytes read past that are
				// dropped, and exactly 118 are returned.
				if (msgLen >= 0 && nOffset >= msgLen + 18) {
					break;
				}
				
				if (nOffset >= m_bTemp.length) {
					break;
				}
			}			

			if (msgLen >= 0) {
				m_bData = new byte[msgLen + 18];
				System.arraycopy(m_bTemp, 0, m_bData, 0, msgLen + 18);

				AppDebug.sendDebugMsg("Receive Data", m_bData);
			}
		} catch (IOException e) {
			setLocked();
			return null;
		}

		// For menu kind 1 the VM socket is closed after each reply, while the data socket stays
		// open.
		if (((AppTreeNode) AppProperty.m_allMmcList.get(m_pageInfo.getMsgId())).getMenuKind() == 1) {
			try {
				m_sockVmaa.close();
				m_sockVmaa = null;
			} catch (IOException e) {
			}
		}

		setLocked();

		return m_bData;
	}

	/**
	 * Reads a 16-byte address field at offset 124 and an unsigned 2-byte port at offset 140, so
	 * the reply must be at least 142 bytes long.
	 */
	public static void setAddressSVMi20i(byte[] recvData) {
		// FTP address and port taken from the received data
		m_address_SVMi20i = AppFunctions.byte2ip(recvData, 124, 16);
		m_ftp_port_SVMi20i = Integer.parseInt(AppFunctions
				.unsignedValue(AppFunctions.byte2short(recvData, 140)));
	}

	public static AppComm getInstance() {
		return getInstance_2();
	}
}

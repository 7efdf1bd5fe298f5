/*
 * Carries byte messages over a serial modem link, using the COM port, baud rate and telephone
 * number from the LINK_INFO properties. connect opens the port, resets the modem with AT commands
 * and dials, and the port and streams it sets up are what sendData and recvData use afterwards.
 * Outgoing data is cut into chunks, and each chunk is framed and sent only after an ENQ/ACK
 * handshake. recvPacket answers incoming frames, checks their checksum and sequence number, and
 * collects chunks until the end flag, which recvData then joins. The shared lock-out is ended
 * before each transfer and begun again after it.
 */
package com.sec.osdm.io;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.comm.CommDriver;
import javax.comm.CommPortIdentifier;
import javax.comm.SerialPort;

public class AppModem extends AppComm {
	
	private final int MSG_TASK = 0x72;		// message task
	
	private final int MSG_ENQ = 0x05;
	private final int MSG_ACK = 0x06;
	private final int MSG_NAK = 0x15;
	/**
	 * Returned by waitAnswer when no ENQ, ACK or NAK arrives in time; a received zero byte also
	 * looks the same as nothing read.
	 */
	private final int MSG_FAIL = 0x00;				// fail
	/**
	 * Header flag for every frame but the last, which carries MSG_END instead.
	 */
	private final int MSG_CONT = 0x00;				// continue
	private final int MSG_END	= 0xFF;				// end
	
	private final int MSG_STX = 0x02;				// start message
	private final int MSG_ETX = 0x03;				// end message
	
	/**
	 * Framing bytes around header and data: STX, 2-byte length, checksum and ETX, so 1 + 2 + 1 + 1
	 * = 5.
	 */
	private final int MODEM_SIZE = 5;
	/**
	 * Largest data chunk per frame; 600 bytes go out as 256, 256 and 88.
	 */
	private final int MAX_SIZE = 256;
	
	private static AppModem m_oThis = null;
	/**
	 * Replaced by the LINK_INFO table on each getInstance_2 call; COM_PORT, BAUD_RATE and
	 * TEL_NUMBER are read from it as strings.
	 */
	private static Hashtable m_linkInfo = new Hashtable();
	
	private SerialPort m_sp = null;
	private InputStream m_is = null;
	private OutputStream m_os = null;
	
	/**
	 * Used by recvPacket as idle 10 ms polls without an accepted frame, and by waiting as 100 ms
	 * polls.
	 */
	protected final int MAXERRORS = 300;				// max error repeat count
	/**
	 * How many frames with a wrong sequence number recvPacket answers before it gives up and
	 * returns null.
	 */
	protected final int MAXTRYSEQ = 3;				// max sequence retry count
	
	private AppModem() {
		AppDllLoader.loadLibrary();
	}
	
	/**
	 * Builds the single instance lazily, but reloads the link info on every call, so changed
	 * settings apply from the next connect.
	 */
	public static AppModem getInstance_2() {
		if (m_oThis == null) {
			m_oThis = new AppModem();
		}
		
		m_linkInfo = (Hashtable)AppProperty.m_properties.get("LINK_INFO");		
		
		return m_oThis;
	}
	
	/**
	 * Loads the Win32 comm driver by class name, then opens the port whose name is "COM" plus
	 * COM_PORT (for example "3" matches "COM3"), with a 3000 ms open timeout.
	 */
	private boolean createSerialPort() {
		String driverName = "com.sun.comm.Win32Driver";

		System.setSecurityManager(null);
		
		try {
			CommDriver commDriver = (CommDriver)Class.forName(driverName).newInstance();
			commDriver.initialize();			
			
			Enumeration portList = CommPortIdentifier.getPortIdentifiers();
			while(portList.hasMoreElements() ) {
				CommPortIdentifier  pid = (CommPortIdentifier)portList.nextElement();
				if (pid.getName().equals("COM" + (String)m_linkInfo.get("COM_PORT"))) {
					m_sp = (SerialPort)pid.open("Modem", 3000);
					break;
				}				
			}			
			
			if (m_sp != null) {
				// 8 data bits, 1 stop bit and no parity; a non-numeric BAUD_RATE throws into the
				// catch below and shows the serial port error.
				m_sp.setSerialPortParams(Integer.parseInt((String)m_linkInfo.get("BAUD_RATE")), 8, 1, 0);
				
				m_is = m_sp.getInputStream();
				m_os = m_sp.getOutputStream();
				
				return true;
			} else {				
				AppGlobal.showErrorMessage("", AppLang.getText("Selected COM port is not found."));
				return false;
			}
		} catch (Exception e) {			
			AppGlobal.showErrorMessage("", AppLang.getText("Failed to create serial port."));
		}				
		return false;
	}
	
	/**
	 * check if the COM port is open and a telephone number is set
	 * @return <b>true</b> if both, otherwise <b>false</b>
	 */
	private boolean isConnected() {
		if (m_sp == null) {
			return false;
		}
		
		String strTelNumber = (String)m_linkInfo.get("TEL_NUMBER");
		if (strTelNumber.trim().equals("")) {
			return false;
		}
		
		return true;
	}
		
	/**
	 * Sends AT&F at most four times, waiting about 2 s for OK each time; cnt goes 0, 1, 2, 3, and
	 * the fourth failure disconnects.
	 */
	public boolean connect() {
		if (!createSerialPort()) {
			return false;
		}	
		
		int cnt = 0;
		try {
			while (true) {
				send("AT&F");
				if (!recv("OK", 2)) {						
					if (cnt > 2) {
						disconnect();
						return false;
					}
					cnt++;
				} else {
					break;
				}
			}	
			
			send("ATDT" + ((String)m_linkInfo.get("TEL_NUMBER")).trim());
			// recv only sees bytes that arrive after the previous call, so an OK reply to the dial
			// command within 2 s ends the attempt, and otherwise up to 60 s is allowed for
			// CONNECT.
			if (recv("OK", 2)) {
				disconnect();
				return false;
			}
			if (recv("CONNECT", 60)) {
				return true;
			}
			
			disconnect();
			return false;
		} catch (Exception e) {
			if (m_sp != null) {
				disconnect();
			}
			
			AppGlobal.showErrorMessage("", AppLang.getText("Failed to connect via Modem."));
			return false;
		}
	}
	
	/**
	 * Closes the port and then both streams, setting each to null; exceptions are ignored, and the
	 * global lock-out reference is dropped, so later lock calls do nothing.
	 */
	public void disconnect() {
		try {
			if (m_sp != null) {
				m_sp.close();
				m_sp = null;
				
				m_is.close();
				m_is = null;
				
				m_os.close();
				m_os = null;
			}
		} catch (Exception e) {			
		}	
		
		if (AppGlobal.g_lockOut != null)
			AppGlobal.g_lockOut = null;
	}
	
	private void setLocked() {
		if (AppGlobal.g_lockOut != null) 
			AppGlobal.g_lockOut.begin();
	}
	
	private void resetLocked() {
		if (AppGlobal.g_lockOut != null)
			AppGlobal.g_lockOut.end();
	}
	
	/**
	 * Appends CR LF; the bytes come from the platform default charset.
	 */
	private void send(String s) throws Exception {		
		s = s + "\r\n";		
		m_os.write(s.getBytes());
	}

	private boolean recv(String exp, int nLimit) throws Exception {
		int reTryCnt = 0;
		int cnt = 0;
		String strTemp = "";
		
		while (true) {						
			Thread.sleep(100);
			Thread.yield();				

			cnt = 	m_is.available();				
			for (int i=0; i<cnt; i++) {
				// Each byte becomes one char, so the match works on single-byte replies such as
				// modem result codes.
				strTemp += (char)m_is.read();
			}
			
			if (strTemp.contains(exp)) {
				return true;
			}
							
			// nLimit is in seconds: polls every 100 ms, so nLimit * 10 polls plus one. Bytes from
			// all polls are kept, so a reply split across two polls is still matched.
			if (reTryCnt > (nLimit * 10)) {
				return false;
			}
			
			reTryCnt++;
		}
	}
		
	/**
	 * Needs an open port and a non-blank telephone number. Empty data makes no chunks, so
	 * sendPacket writes nothing and returns true.
	 */
	public boolean sendData(byte[] data) {
		if (!isConnected()) {
			return false;
		}

		ArrayList sendPacket = new ArrayList();
		byte[] send = null;
		boolean bRet = false;
		int size = 0;
		
		for (int i=0; i<data.length; i+=MAX_SIZE) {
			if (data.length < (i + MAX_SIZE)) {
				size = data.length - i;
			} else {
				size = MAX_SIZE;
			}
			
			send = new byte[size];
			System.arraycopy(data, i, send, 0, size);			
			
			sendPacket.add(sendPacket.size(), send);
		}
		
		// The lock-out is ended for the transfer and begun again afterwards, whatever the result.
		resetLocked();
		
		bRet = sendPacket(sendPacket);
		
		setLocked();
		
		return bRet;
	}
	
	/**
	 * Header bytes are the task code, a continue or end flag, and a 2-byte sequence number, which
	 * is the chunk index starting at 0.
	 */
	private boolean sendPacket(ArrayList send) {
		byte[] header = new byte[4];
		byte[] data = null;
		byte[] packet = null;	
		
		header[0] = (byte)MSG_TASK;
		header[1] = (byte)MSG_CONT;
		
		for (int i=0; i<send.size(); i++) {
			if (i == send.size() - 1) {
				header[1] = (byte)MSG_END;
			}
						
			AppFunctions.short2byte(header, 2, (short)i);
			data = (byte[])send.get(i);
			
			packet = new byte[header.length + data.length + MODEM_SIZE];
			packet[0] = (byte)MSG_STX;
			// The length counts header plus data only; a 256-byte chunk gives 260 here and a
			// 265-byte frame.
			AppFunctions.short2byte(packet, 1, (short)(header.length + data.length));
			System.arraycopy(header, 0, packet, 3, header.length);
			System.arraycopy(data, 0, packet, 3 + header.length, data.length);
			// The checksum covers bytes 1 up to the one before the checksum slot, so STX and ETX
			// are outside it.
			setCheckSum(packet);
			packet[packet.length - 1] = (byte)MSG_ETX;
					
			// Each frame needs ENQ answered by ACK, then the frame itself ACKed; a NAK, ENQ or
			// timeout at either step ends the whole message with false, and the frame is not sent
			// again.
			sendAnswer(MSG_ENQ);
			
			if (waitAnswer() == MSG_ACK) {
				try {
					m_os.write(packet);
					m_os.flush();	
				}catch (Exception e) {
					return false;
				}
				
				if ( waitAnswer() != MSG_ACK ) {
					return false;
				}
			} else {
				return false;
			}
						
		}
		
		return true;
	}
	
	/**
	 * When recvPacket returns null, the size call throws, the empty catch absorbs it and null is
	 * returned; otherwise the chunks are joined in arrival order.
	 */
	public byte[] recvData() {
		ArrayList packet = new ArrayList();
		byte[] m_bData = null;
		byte[] m_bTemp = null;
		int offset = 0;
		int msgLen = 0;
		
		resetLocked();
		
		try {
			packet = recvPacket();

			if ( packet.size() > 0 ) {
				for (int i=0; i<packet.size(); i++) {
					msgLen += ((byte[])packet.get(i)).length;
				}
			
				if (msgLen > 0) {
					m_bData = new byte[msgLen];
					offset = 0;

					for (int i=0; i<packet.size(); i++) {				
						m_bTemp = (byte[])packet.get(i);
						System.arraycopy(m_bTemp, 0, m_bData, offset, m_bTemp.length);
						offset += m_bTemp.length;
					}

					AppDebug.sendDebugMsg("Receive Data", m_bData);
				}
			}
		} catch (Exception e) {
		}
		
		setLocked();
		
		return m_bData;
	}
	
	/**
	 * Appends all available bytes to bRcvBuff, then handles only the first item in it: an ENQ, one
	 * complete frame or one stray byte. Bytes left over wait until more data arrives.
	 */
	private ArrayList recvPacket() throws Exception {
		ArrayList recvData = new ArrayList();
		
		byte[] bTemp = null;
		byte[] data = null;
		byte[] chkData = null;
		byte[] bRcvBuff = null;
		byte[] bRcvBuffTemp = null;
		
		int nAvailable = 0;
		int msgLen = 0;
		int recvSeqNo = 0;
		int iSeq = 0;
		int iRetry = 0;
		int iSeqRetry = 0;
		int iTotal = 0;
		
		recvData.clear();
		
		// Each round without data sleeps 10 ms; about 300 idle rounds (roughly 3 s) without an
		// accepted frame return null.
		while (iRetry < MAXERRORS) {
			iRetry++;
			
			while ((nAvailable = m_is.available()) > 0) {
				bTemp = new byte[nAvailable];
				m_is.read(bTemp);
				
				if (bRcvBuff == null) {
					bRcvBuff = new byte[bTemp.length];
				} else {					
					bRcvBuffTemp = new byte[bRcvBuff.length];					
					System.arraycopy(bRcvBuff, 0, bRcvBuffTemp, 0, bRcvBuff.length);
					
					bRcvBuff = new byte[bRcvBuff.length + bTemp.length];
					System.arraycopy(bRcvBuffTemp, 0, bRcvBuff, 0, bRcvBuffTemp.length);
				}				
				
				System.arraycopy(bTemp, 0, bRcvBuff, bRcvBuff.length - bTemp.length, bTemp.length);
				
				int iComplete = 0;
				
				if (bRcvBuff[0] == MSG_ENQ) {					
					sendAnswer(MSG_ACK);
					
					iComplete++;
				} else if (bRcvBuff[0] == MSG_STX) {
					if (bRcvBuff.length > 2) {
						msgLen = Integer.parseInt(AppFunctions.unsignedValue(AppFunctions.byte2short(bRcvBuff,1)));
						// A whole frame needs msgLen + 5 bytes; until then iComplete stays 0 and
						// the partial frame is kept.
						if (bRcvBuff.length > msgLen + 4) {
							chkData = new byte[msgLen + MODEM_SIZE];
							System.arraycopy(bRcvBuff, 0, chkData, 0, msgLen + MODEM_SIZE);
							
							if (!getCheckSum(chkData)) {
								System.out.println("Checksum error");
								sendAnswer(MSG_NAK);	
								// On checksum error the inner loop ends and the bad frame is
								// dropped, so the frame sent again is read on its own.
								bRcvBuff = null;
								break;
							}
							
							// The sequence number is at offset 5, after STX, the length and the
							// two header bytes; the flag byte is at offset 4 and the data starts
							// at 7.
							recvSeqNo = Integer.parseInt(AppFunctions.unsignedValue(AppFunctions.byte2short(bRcvBuff, 5)));
							
							if (recvSeqNo == iSeq) {
								sendAnswer(MSG_ACK);
								
								data = new byte[msgLen - 4];
								System.arraycopy(bRcvBuff, 7, data, 0, data.length);
								recvData.add(recvData.size(), data);
								
								iTotal += data.length;
								
								if (bRcvBuff[4] == (byte)MSG_END) {
									return recvData;
								}
								
								iSeq++;
								iRetry = 0;
								iSeqRetry = 0;
							} else {
								System.out.println("Sequence number is wrong (Recv:" + recvSeqNo + ", Now:" + iSeq + ")");
								if (iSeqRetry >= MAXTRYSEQ) {
									System.out.println("Retry sequence count is over : " + MAXTRYSEQ);
									return null;
								} else {
									System.out.println("Retry sequence count : " + iSeqRetry);
									// An older sequence number is taken as a repeat and ACKed so
									// the sender moves on; a newer one is NAKed.
									if (recvSeqNo < iSeq) {
										sendAnswer(MSG_ACK);
									} else {
										sendAnswer(MSG_NAK);	
									}
								}
								
								iSeqRetry++;
							}
							iComplete = msgLen + MODEM_SIZE;
						}
					}									
				} else { // skip unexpected byte
					iComplete++;
				}
				
				// Removes the handled bytes from the front of the buffer by copying the rest into
				// a new array.
				if (iComplete == bRcvBuff.length) {
					bRcvBuff = null;
				} else {					
					bRcvBuffTemp = new byte[bRcvBuff.length - iComplete];
					System.arraycopy(bRcvBuff, iComplete, bRcvBuffTemp, 0, bRcvBuffTemp.length);					
					bRcvBuff = new byte[bRcvBuffTemp.length];
					System.arraycopy(bRcvBuffTemp, 0, bRcvBuff, 0, bRcvBuff.length);
				}
				
				Thread.sleep(10);
			}
			Thread.sleep(10);			
		}
		System.out.println("Retry count is over : " + MAXERRORS);
		return null;
	}
	
	/**
	 * Writes one control byte, flushes and pauses 100 ms; any other type writes nothing but still
	 * flushes and pauses, and errors are ignored.
	 */
	private void sendAnswer(int type) {
		try {
			switch(type) {
			case MSG_ENQ:
				m_os.write('\005');
				break;
			case MSG_ACK:
				m_os.write('\006');
				break;				
			case MSG_NAK:
				m_os.write('\025');
				break;
			}
			
			m_os.flush();
			
			Thread.sleep(100);
		} catch (Exception e) {			
		}	
	}
	
	/**
	 * Polls every 100 ms and discards bytes that are not ENQ, ACK or NAK; it gives up once cnt
	 * passes 90, so after 91 sleeps, about 9 s.
	 */
	private int waitAnswer() {
		int nAnswer = 0;
		int cnt = 0;
		
		try {
			while (true) {
				nAnswer = 0;
				if (m_is.available() > 0) {
					nAnswer = m_is.read();
				}
				
				switch (nAnswer) {
				case MSG_ENQ:
					return MSG_ENQ;			
				case MSG_ACK:
					return MSG_ACK;
				case MSG_NAK:
					return MSG_NAK;
				default: // time out
					if (cnt > 90) {
						return MSG_FAIL;
					}
				}	
				
				Thread.sleep(100);
				cnt++;				
			}
		} catch (Exception e) {			
		}
		
		return MSG_FAIL;
	}
	
	/**
	 * True once any byte is available; false after more than MAXERRORS polls of 100 ms, about 30
	 * s.
	 */
	private boolean waiting() {
		int nRetry = 0;
		int nRead = 0;
		
		try {
			while (true) {
				nRead = m_is.available();
				
				if (nRead > 0) {
					return true;
				}
				nRetry++;
				if (nRetry > MAXERRORS) {
					return false;
				}
				
				Thread.sleep(100);
				Thread.yield();
			}
		} catch (Exception e) {			
		}
		return false;
	}
	
	/**
	 * XOR of bytes 1 through length-3; for example 0x00, 0x05 and 0x72 give 0x77. The result is
	 * stored at length-2.
	 */
	private void setCheckSum(byte[] packet) {
		byte result = 0;
		
		for (int i=1; i<packet.length-2; i++) {
			result ^= packet[i];
		}
		packet[packet.length-2] = result;
	}
	
	/**
	 * Expects exactly one frame; recvPacket copies msgLen + 5 bytes into chkData before calling
	 * it.
	 */
	private boolean getCheckSum(byte[] packet) {
		byte result = 0;
		
		for (int i=1; i<packet.length-2; i++) {
			result ^= packet[i];
		}
		
		if (packet[packet.length-2] == result) {
			return true;
		}
		
		return false;
	}
	
	public void cancelJob() {
		if (m_oThis != null) {
			disconnect();
		}
	}

	/**
	 * Goes through getInstance_2, so the link info is also reloaded here.
	 */
	public static AppComm getInstance() {
		return getInstance_2();
	}
}

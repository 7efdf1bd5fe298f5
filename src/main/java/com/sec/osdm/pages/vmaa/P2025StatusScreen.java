/*
 * Shows a live status page with two read-only tables: per-port mode, active block and status, and
 * a reporting summary, both filled from the first decoded record. The constructor opens a TCP
 * connection alongside the page's regular download. Once the tables are built with that connection
 * up, a refresh thread reads one fixed-size status packet per second, decodes it with
 * makeReceiveData and rebuilds both tables on the event thread. A keep-alive thread sends a header
 * every 90 seconds, and Close or a failed keep-alive stops both threads and disconnects. The
 * 18-byte header is shared by every send, which only rewrites its message-type byte.
 */
package com.sec.osdm.pages.vmaa;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppNetwork;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.AppNumPlan;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.Dimension;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class P2025StatusScreen extends AppPage {

	private AppTable		m_table1				= null;
	private AppTableModel	m_model1				= null;

	private String			m_rowTitle1[][]			= null;
	private String			m_colTitle1[][]			= null;
	private String			m_corner1[][]			= null;
	/**
	 * One text box per reporting row, in row order, rebuilt by setComponents.
	 */
	private ArrayList		m_components1			= new ArrayList();

	/**
	 * Created once by createTable and nulled by stopThread; the refresh callback compares against
	 * m_refreshThread to detect a closed page.
	 */
	private AliveThread		m_aliveThread			= null;
	private RefreshThread	m_refreshThread			= null;
	private Socket			m_socket				= null;
	private byte[]			m_header				= null;
	private boolean			m_bSocConn				= false;

	/**
	 * Bytes in one status packet: the 18-byte header plus the 3630-byte body that resetPage
	 * requires.
	 */
	private final static int STATUS_PACKET_SIZE = 3648;

	public P2025StatusScreen(AppPageInfo pageInfo) {
		setPageInfo(pageInfo);
		pageInfo.setDownMsgType((byte) -34);
		// The result decides in createTable whether the polling threads start; on failure the page
		// still shows the downloaded data.
		m_bSocConn = setSocket();
		requestDownload();
	}

	public synchronized void createPage() {	// the refresh thread rebuilds the tables under the same lock
		createComponents();
		createTable();
	}

	public void createComponents() {

		m_corner = new String[][] { { "Port" } };
		m_colTitle = new String[][] { { "Mode", "Active Block", "Status" } };
		// The port row count depends on the system code (6, 20 or 4 rows); setComponents picks the
		// same count, so both branches must change together.
		if (AppRunInfo.getSystem() == 34) {
			m_rowTitle = new String[][] { { "1" }, { "2" }, { "3" }, { "4" }, { "5" }, { "6" } };
		}
		else if (AppRunInfo.getSystem() == 4  || AppRunInfo.getSystem() == 52 
			|| AppRunInfo.getSystem() == 2  || AppRunInfo.getSystem() == 50) {
			m_rowTitle = new String[][] { { "1" }, { "2" }, { "3" }, { "4" }, { "5" }, { "6" }, { "7" }, { "8" }, { "9" }, { "10" }, { "11" }, { "12" }, { "13" },
					{ "14" }, { "15" }, { "16" }, { "17" }, { "18" }, { "19" }, { "20" } };
		}
		else {
			m_rowTitle = new String[][] { { "1" }, { "2" }, { "3" }, { "4" } };
		}
		m_corner1 = new String[][] { { "Reporting" } };

		// Filled in setComponents from fields 261 to 263 of the record.
		m_colTitle1 = new String[][] { { "" } };

		m_rowTitle1 = new String[][] { { "Calls To-Date" }, { "Average Calls per Week" }, { "Directory Accesses" }, { "Times All Ports Busy" },
				{ "Number of Subscribers" }, { "Total Message Count" }, { "Avg Messages/Mailbox" }, { "Disk Space Available (HH:MM)" } };

		setComponents();
	}

	private void setComponents() {

		resetComponent();

		ArrayList recvData = (ArrayList) m_recvData.get(0);

		ArrayList compData = null;
		
		// Joins fields 261, 262 and 263 as "a ~ b c"; the record must hold at least 272 fields for
		// the reads in this method.
		m_colTitle1[0][0] = (String) recvData.get(261) + " ~ " + (String) recvData.get(262) + " " + (String) recvData.get(263);
		
		int idx = 0;
		
		if (AppRunInfo.getSystem() == 34) {
			idx = 6;
		}else if (AppRunInfo.getSystem() == 4  || AppRunInfo.getSystem() == 52 
				 || AppRunInfo.getSystem() == 2  || AppRunInfo.getSystem() == 50) {
				idx = 20;
		}else {
			idx = 4;
		}

		// Port i reads its mode from field 66+i, its active block from 131+i and its translated
		// status from 196+i; e.g. port row 3 (i=2) uses fields 68, 133 and 198.
		for (int i = 0; i < idx; i++) {
			compData = new ArrayList();
			m_compText = new AppTextBox();
			m_compText.setText((String) recvData.get(i + 66));
			compData.add(0, m_compText);
			m_compText = new AppTextBox();
			m_compText.setText((String) recvData.get(i + 131));
			compData.add(1, m_compText);
			m_compText = new AppTextBox();
			m_compText.setText(AppLang.getText((String) recvData.get(i + 196)));
			compData.add(2, m_compText);

			m_components.add(i, compData);
		}

		for (int i = 0; i < 8; i++) {
			m_compText = new AppTextBox();
			// Row 6 (Avg Messages/Mailbox) arrives in tenths, so 37 becomes "3.7"; a non-numeric
			// field throws NumberFormatException.
			if (i == 6) {
				int val = Integer.parseInt((String) recvData.get(i + 264));
				m_compText.setText(val / 10 + "." + val % 10);
			}
			else {
				m_compText.setText((String) recvData.get(i + 264));
			}
			m_components1.add(i, m_compText);
		}
	}
	
	public void createTable() {

		m_arrComponent.clear();

		createTable1();
		createTable2();

		// The height fits the row-header count plus one header row at 22 pixels each; e.g. 20
		// ports give 462.
		m_table.setPreferredSize(new Dimension(600, (m_model.getRowHdrRowCount() + 1) * 22));

		AppLayout layout = new AppLayout(m_contentPane, m_contentPane.getWidth(), m_contentPane.getHeight());

		layout.addComponent(m_table, 0, 0, 433, 459);
		layout.addComponent(m_table1, 438, 0, 433, 459);

		// createTable runs again on every refresh, so the null checks keep one alive thread and
		// one refresh thread per page.
		if (m_bSocConn) {
			if (m_aliveThread == null) {
				m_aliveThread = new AliveThread();
				m_aliveThread.start();
			}
			if (m_refreshThread == null) {
				m_refreshThread = new RefreshThread();
				m_refreshThread.start();
			}
		}
	}

	private void createTable1() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				// Each row list holds the three text boxes in column order, so the column index
				// selects the box directly.
				ArrayList compData = (ArrayList) m_components.get(row);
				return (AppTextBox) compData.get(col);
			}

			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		m_model.setRowWidth(new int[] { 100 });
		m_model.setColWidth(new int[] { 80, 150, 100 });

		m_table = new AppTable(m_model);

	}

	private void createTable2() {

		m_model1 = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1) {
			public Object getValueAt(int row, int col) {
				// There is a single value column, so the row alone selects the box and the column
				// is ignored.
				return (AppTextBox) m_components1.get(row);
			}

			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		m_model1.setRowWidth(new int[] { 200 });
		m_model1.setColWidth(new int[] { 230 });

		m_table1 = new AppTable(m_model1);

		// Only the reporting table is registered for printing.
		setPrintableComponent(m_table1);

	}

	private void resetComponent() {
		m_components.clear();
		m_components1.clear();
		// Both tables are built and removed together, so checking m_table covers m_table1.
		if (m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
			m_contentPane.remove(m_table1);
			m_model1 = null;
			m_table1 = null;
		}
	}

	public void actionToolButton(String command) {
		// Close stops the threads before the socket is closed, then falls through to the common
		// handler.
		if (command.equals("Close")) {
			stopThread();
			disConnetSocket();
		}
		actionPageToolButton(command);
	}

	private boolean setSocket() {
		try {
			// Header layout: bytes 0-1 are 's' and 'q', byte 2 is the message type, 4-5 the
			// message id parsed from hex, 6-7 the record size, 8-11 the message length and 14 the
			// response byte; the rest are -1.
			m_header = new byte[18];

			m_header[0] = 's';
			m_header[1] = 'q';
			m_header[2] = m_msgType;
			m_header[3] = -1;

			AppFunctions.short2byte(m_header, 4, (short) Integer.parseInt(m_pageInfo.getMsgId(), 16));
			AppFunctions.short2byte(m_header, 6, (short) m_pageInfo.getRecordSize());
			AppFunctions.int2byte(m_header, 8, m_pageInfo.getMsgLength());
			AppFunctions.short2byte(m_header, 12, (short) -1);

			m_header[14] = m_pageInfo.getMsgResponse();
			m_header[15] = -1;
			m_header[16] = -1;
			m_header[17] = -1;

			m_socket = new Socket();
			// The address follows the same system codes that give 20 ports; connect waits at most
			// 2000 ms on port 6002.
			if (AppRunInfo.getSystem() == 4  || AppRunInfo.getSystem() == 52 
					 || AppRunInfo.getSystem() == 2  || AppRunInfo.getSystem() == 50) {
				m_socket.connect(new InetSocketAddress(AppNetwork.m_address_SVMi20i, 6002), 2000);
			} else {
				m_socket.connect(new InetSocketAddress(AppNetwork.m_address, 6002), 2000);
			}
	

		}
		catch (UnknownHostException uhe) {
			AppGlobal.showErrorMessage("", AppLang.getText("Server IP address is not exist."));
			return false;
		}
		catch (IOException io) {
			AppGlobal.showErrorMessage("", AppLang.getText("Failed to create socket."));
			return false;
		}
		return true;
	}

	private boolean requestSendData(byte msgType) {

		if (m_socket != null && m_socket.isConnected()) {
			OutputStream os = null;

			// Rewrites the shared header's type byte, then sends all 18 bytes; false means no
			// socket, not connected, or a failed write.
			m_header[2] = msgType;
			try {
				os = m_socket.getOutputStream();
				os.write(m_header);
				os.flush();
			}
			catch (IOException io) {
				return false;
			}
		}
		else {
			return false;
		}
		return true;
	}

	private boolean disConnetSocket() {
		if (m_socket != null) {
			try {
				// Sends type 2 before closing, and its result is ignored so the close still
				// happens; nulling the socket makes later sends return false.
				requestSendData((byte) 2);
				m_socket.close();
				m_socket = null;
			}
			catch (IOException io) {
				io.printStackTrace();
				return false;
			}
			return true;
		}
		else
			return false;
	}

	private boolean resetPage() {

		InputStream is = null;
		// The 2 MB buffer collects bytes across reads, and nOffset is where the next read lands.
		byte[] m_bTemp = new byte[1024 * 1024 * 2];
		byte[] m_bTemp2 = new byte[STATUS_PACKET_SIZE];
		byte[] m_bData = null;
		int nRead = 0;
		int nOffset = 0;
		int msgLen = -1;
		int failCount = 0;

		try {
			is = m_socket.getInputStream();

			while ((nRead = is.read(m_bTemp, nOffset, m_bTemp.length - nOffset)) != -1) {
				
				// tempSize counts whole packets in this read and addSize the leftover bytes; e.g.
				// nRead 7396 gives 2 packets and 100 leftover bytes.
				int tempSize = nRead / STATUS_PACKET_SIZE;
				
				int addSize = nRead - (tempSize * STATUS_PACKET_SIZE);
				
				// When one read holds more than a packet, its leftover tail is moved to the buffer
				// start through m_bTemp2.
				if(nRead > STATUS_PACKET_SIZE) {
					System.arraycopy(m_bTemp, (tempSize*STATUS_PACKET_SIZE), m_bTemp2, 0, addSize);
					System.arraycopy(m_bTemp2, 0, m_bTemp, 0, addSize);
				}
				
				// A read larger than a packet that does not end on a packet boundary keeps only
				// its leftover bytes as the start of the next read and counts a failure, and the
				// fourth such read gives up; in the 7396 example nOffset becomes 100.
				if( (((nRead + nOffset) % STATUS_PACKET_SIZE != 0 ) || nRead == 0) && (nRead > STATUS_PACKET_SIZE)){
					nOffset = addSize;
						if(++failCount > 3 ){
							return false;
						}
				} else {
					// Once the 18-byte header is in, bytes 8-11 give the body length, which must
					// be 3630.
					if (nOffset + nRead >= 18 && msgLen == -1) {
						msgLen = AppFunctions.byte2int(m_bTemp, 8);
						if (msgLen!= 3630) return false;
					}
	
					nOffset += nRead;
	
					// Stops as soon as a whole packet, header plus body, is buffered.
					if (msgLen >= 0 && nOffset >= msgLen + 18) break;
				}
			}

			// msgLen stays -1 when the stream ends before a full header arrives, which reports
			// failure.
			if (msgLen > 0) {
				m_bData = new byte[msgLen];

				// The body starts right after the 18-byte header.
				System.arraycopy(m_bTemp, 18, m_bData, 0, msgLen);

				m_pageInfo.setRespData(m_bData);
				makeReceiveData(m_pageInfo);
				m_recvData = m_pageInfo.getRecvData();
			}
			else {
				return false;
			}
		}
		catch (IOException ie) {
			ie.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Splits the response into records of getRecordSize bytes and decodes each field into a string
	 * by its type code; records are appended in order, so setComponents reads record 0.
	 */
	public static void makeReceiveData(AppPageInfo pageinfo) {
		ArrayList recvRecord = null;
		ArrayList recvPacket = new ArrayList();

		byte[] recvData = pageinfo.getRespData();
		int[] typeList = pageinfo.getDataType();
		int[] sizeList = pageinfo.getDataSize();

		int recordSize = pageinfo.getRecordSize();

		short sValue = 0;
		int iValue = 0;
		int pos = 0;

		String value = "";

		for (int i = 0; i < recvData.length; i += recordSize) {
			pos = i;
			recvRecord = new ArrayList();

			// pos advances by the size of the field just decoded (sizeList[j - 1] after j++), and
			// decoding stops early once pos reaches the end of the data.
			for (int j = 0, loopLen = pageinfo.getFieldCount(); j < loopLen && pos < recvData.length; j++, pos += sizeList[j - 1]) {

				// A type code with no case adds nothing, which shifts the indices of later fields
				// in the record.
				switch (typeList[j]) {
					case 0:
					case 1:
					case 13:
						value = AppFunctions.unsignedValue(recvData[pos]);
						// 255 means empty except for type 13 and fields whose getFieldType is 4;
						// type 1 shows the value plus one, so byte 0 shows "1".
						if (typeList[j] != 13 && pageinfo.getFieldType(j) != 4 && value.equals("255")) {
							recvRecord.add("");
						}
						else {
							if (typeList[j] == 1) {
								recvRecord.add(Integer.parseInt(value) + 1 + "");
							}
							else {
								recvRecord.add(value);
							}
						}
						break;
					case 2:
					case 3:
					case 14:
					case 16:
						sValue = AppFunctions.byte2short(recvData, pos);
						// Type 16 is signed, so it never equals "65535" and is never blanked; type
						// 14 is never blanked either, and type 3 adds one.
						if (typeList[j] != 16) {
							value = AppFunctions.unsignedValue(sValue);
						}
						else {
							value = sValue + "";
						}

						if (typeList[j] != 14 && value.equals("65535")) {
							recvRecord.add("");
						}
						else {
							if (typeList[j] == 3) {
								recvRecord.add(Integer.parseInt(value) + 1 + "");
							}
							else {
								recvRecord.add(value);
							}
						}
						break;
					case 4:
					case 5:
						iValue = AppFunctions.byte2int(recvData, pos);
						value = AppFunctions.unsignedValue(iValue);
						// All ones means empty, and type 5 adds one to the value.
						if (value.equals("4294967295")) {
							recvRecord.add("");
						}
						else {
							if (typeList[j] == 4) {
								recvRecord.add(value);
							}
							else {
								recvRecord.add(Integer.parseInt(value) + 1 + "");
							}
						}
						break;
					case 6:
						recvRecord.add(AppFunctions.byte2ip(recvData, pos, sizeList[j]));
						break;
					case 7:
						recvRecord.add(AppFunctions.byte2str(recvData, pos, sizeList[j]));
						break;
					case 8:
						recvRecord.add(AppFunctions.byte2tel(recvData[pos], recvData[pos + 1]));
						break;
					case 9:
						sValue = AppFunctions.byte2short(recvData, pos);
						recvRecord.add(AppNumPlan.getTelNumber(Integer.parseInt(AppFunctions.unsignedValue(sValue))));
						break;
					case 10:
						recvRecord.add(AppFunctions.byte2mac(recvData, pos));
						break;
					case 11:
						recvRecord.add(AppFunctions.byte2bit(Integer.parseInt(AppFunctions.unsignedValue(recvData[pos])), true));
						break;
					case 12:
						recvRecord.add(AppFunctions.byte2bit(Integer.parseInt(AppFunctions.unsignedValue(recvData[pos])), false));
						break;
					case 15:
						sValue = AppFunctions.byte2short(recvData, pos);
						value = AppFunctions.unsignedValue(sValue);

						int port = Integer.parseInt(value);

						String tel = AppNumPlan.getTelNumber(port);
						if (tel.equals("")) {
							// With no number-plan match, the port is shown as four hex digits with
							// A as *, B as # and F dropped; e.g. 0x12AF becomes "12*".
							tel = String.format("%04x", port).toUpperCase();
							tel = tel.replaceAll("A", "*");
							tel = tel.replaceAll("B", "#");
							tel = tel.replaceAll("F", "");
							recvRecord.add(tel);
						}
						else {
							recvRecord.add(tel);
						}
						break;
					case 17:
						recvRecord.add(AppFunctions.byte2str(recvData, pos, sizeList[j], "UTF-8"));
						break;
				}
			}
			recvPacket.add(recvRecord);
		}

		pageinfo.setRecvData(recvPacket);
	}

	class RefreshThread extends Thread {
		public void run() {

			while (true) {
				try {
					// Polls once a second; a failed read keeps the previous table on screen. The
					// tables are rebuilt on the event thread.
					sleep(1000);
					// resetPage blocks on the socket until it has a full packet or fails.
					if (resetPage()) {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								// A refresh that ends after Close leaves the closed page alone.
								if (m_refreshThread != RefreshThread.this) return;
								synchronized (P2025StatusScreen.this) {
								setComponents();
								createTable();
								m_table.tableChanged(null);
								m_table1.tableChanged(null);
								}
							}
						});
					}
				}
				catch (InterruptedException e) {
					return;
				}
			}

		}
	}

	public void stopThread() {
		if (m_aliveThread != null) {
			// Closed by the keep-alive thread itself, which then ends on its own
			if (m_aliveThread != Thread.currentThread())
				m_aliveThread.interrupt();
			m_aliveThread = null;
		}
		if (m_refreshThread != null) {
			// Nulling the field makes any pending refresh callback skip its rebuild.
			m_refreshThread.interrupt();
			m_refreshThread = null;
		}
	}

	class AliveThread extends Thread {
		public void run() {
			// The interrupt from stopThread lands in sleep and ends the thread through the empty
			// catch.
			try {
				while (true) {
					// Keep-alive: sends the header with type 3 every 90 seconds.
					sleep(90000);
					if (!requestSendData((byte) 3)) {
						
						JOptionPane.showMessageDialog(
								null, 
								AppLang.getText("Disconnect Station Screen"), 
								AppLang.getText("Information"),
								JOptionPane.INFORMATION_MESSAGE );
						// Runs the Close path from this thread; stopThread leaves this thread
						// uninterrupted, and the break ends it.
						actionToolButton("Close");
						break; 
					}
				}
			}
			catch (Exception e) {

			}
		}
	}

}

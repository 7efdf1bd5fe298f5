package com.sec.osdm.standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * Stands in for the telephone system's file port (5003, the device's program storage; it is not
 * the device): the File Control protocol of io/AppControl (data_protocol.md C.12) over a store of
 * files kept in memory while the stand-in runs. Each request starts with the 8-byte header
 * [FA][msg id][sub id][mode][seq 2][len][resp].
 *
 * Settings: filePort (5003), fileSystemName (system name in the file list, MP20S), fileSlave (1:
 * the list says a slave is present, byte 7 of its last packet is E3, and the slave update
 * succeeds), fileSlaveSeconds (time the slave update takes, 3).
 */
public class FileControlPort {

	private static final int MSG_UPLOAD		= 0x13;
	private static final int MSG_WRITE		= 0x14;
	private static final int MSG_DELETE		= 0x15;
	private static final int MSG_DISCONN	= 0x16;
	private static final int MSG_REQUEST	= 0x12;
	private static final int MSG_APPLY		= 0x23;
	private static final int MSG_GET_INI	= 0x25;
	private static final int MSG_SET_INI	= 0x26;
	private static final int MSG_RESTART	= 0x27;

	/** Sub ids (file classes) as the program sends them */
	private static final int SUB_PGM		= 0x12;
	private static final int SUB_PKG		= 0x13;

	/** Progress messages sent while a file is written, and the time between them */
	private static final int WRITE_STEPS	= 4;
	private static final int WRITE_PAUSE	= 300;

	private static Hashtable m_settings		= null;

	/** File name -> FileEntry, in the order stored */
	private static ArrayList m_files		= new ArrayList();

	/** Boot files (INI): FileEntry with sub id and name only */
	private static ArrayList m_ini			= new ArrayList();

	/** INI entries of a SET_INI in progress */
	private static ArrayList m_newIni		= new ArrayList();

	private static int m_restarts			= 0;

	/** One stored file */
	public static class FileEntry {
		public int m_subId;
		public String m_name;
		public String m_date;
		public byte[] m_data;

		FileEntry(int subId, String name, String date, byte[] data) {
			m_subId = subId;
			m_name = name;
			m_date = date;
			m_data = data;
		}
	}

	public static void start(String host, Hashtable settings) throws IOException {
		m_settings = settings;
		addFile(SUB_PKG, "MPBOOT.PKG", "V4.75 2026/01/06", 40000);
		addFile(SUB_PGM, "MPAPP.PGM", "V4.75 2026/01/06", 20000);
		addFile(SUB_PGM, "MPOLD.PGM", "V4.70 2025/06/30", 18000);
		m_ini.add(new FileEntry(SUB_PKG, "MPBOOT.PKG", "", null));
		m_ini.add(new FileEntry(SUB_PGM, "MPAPP.PGM", "", null));

		final ServerSocket server = new ServerSocket(DeviceStandIn.getInt(m_settings, "filePort", 5003), 50, InetAddress.getByName(host));
		new Thread("standin-accept-file") {
			public void run() {
				while (true) {
					try {
						final Socket sock = server.accept();
						new Thread("standin-file") {
							public void run() {
								try {
									serve(sock);
								} catch (IOException e) {
									DeviceStandIn.log("file port: " + e.getMessage());
								} finally {
									try {
										sock.close();
									} catch (IOException e) {
									}
								}
							}
						}.start();
					} catch (IOException e) {
						DeviceStandIn.log("accept file port: " + e.getMessage());
					}
				}
			}
		}.start();
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * What the tests (and a curious reader) may look at
	 *****/
	public static synchronized FileEntry getFile(String name) {
		for (int i = 0; i < m_files.size(); i++) {
			FileEntry entry = (FileEntry)m_files.get(i);
			if (entry.m_name.equals(name))
				return entry;
		}
		return null;
	}

	/** Names of the boot files (INI) */
	public static synchronized ArrayList getIni() {
		ArrayList names = new ArrayList();
		for (int i = 0; i < m_ini.size(); i++)
			names.add(((FileEntry)m_ini.get(i)).m_name);
		return names;
	}

	public static int getRestarts() {
		return m_restarts;
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Protocol
	 *****/

	/** One persistent connection: requests are answered in turn until the client closes. */
	private static void serve(Socket sock) throws IOException {
		InputStream is = sock.getInputStream();
		OutputStream os = sock.getOutputStream();

		while (true) {
			byte[] header = new byte[8];
			if (!DeviceStandIn.readFully(is, header, true))
				return;
			int msgId = header[1] & 0xFF;
			int subId = header[2] & 0xFF;

			switch (msgId) {
			case MSG_REQUEST:
				DeviceStandIn.log("file: list");
				send(os, makeList());
				break;
			case MSG_GET_INI:
				DeviceStandIn.log("file: get INI");
				send(os, makeIni());
				break;
			case MSG_DELETE:
				send(os, delete(subId, read(is, 12)));
				break;
			case MSG_SET_INI:
				send(os, setIni(header, read(is, header[6] & 0xFF)));
				break;
			case MSG_UPLOAD:
				upload(is, os, subId, read(is, 40));
				break;
			case MSG_APPLY:
				read(is, 14);
				applySlave(os);
				break;
			case MSG_DISCONN:
				DeviceStandIn.log("file: disconnect");
				return;
			case MSG_RESTART:
				m_restarts++;
				DeviceStandIn.log("file: restart");
				send(os, makeHeader(MSG_RESTART, 0xFF, 0xFF, 0, 0, 0xEF));
				return;
			default:
				// login, alive, download, card list: acknowledged
				read(is, (header[6] & 0xFF) == 0xFF ? 0 : header[6] & 0xFF);
				DeviceStandIn.log("file: " + DeviceStandIn.hex(msgId) + " acknowledged");
				send(os, makeHeader(msgId, subId, 0xFF, 0, 0, 0xEF));
				break;
			}
		}
	}

	/**
	 * File list: 172-byte packets, 8 header + 20 info (system name at 16..26) + 4 entries of 36
	 * {name 12, size 4, date/version 20}. Byte 7 is FF, on the last packet EF (E3 with a slave).
	 */
	private static synchronized byte[] makeList() {
		int count = Math.max(1, (m_files.size() + 3) / 4);
		byte[] list = new byte[count * 172];

		for (int p = 0; p < count; p++) {
			int pos = p * 172;
			boolean last = (p == count - 1);
			int resp = !last ? 0xFF : (DeviceStandIn.getInt(m_settings, "fileSlave", 0) != 0) ? 0xE3 : 0xEF;
			System.arraycopy(makeHeader(MSG_REQUEST, 0xFF, 0xFF, p, 164, resp), 0, list, pos, 8);
			str2byte(list, pos + 16, 11, DeviceStandIn.getSetting(m_settings, "fileSystemName", "MP20S"));
			for (int k = 0; k < 4 && p * 4 + k < m_files.size(); k++) {
				FileEntry entry = (FileEntry)m_files.get(p * 4 + k);
				int j = pos + 28 + k * 36;
				str2byte(list, j, 12, entry.m_name);
				DeviceStandIn.int2byte(list, j + 12, entry.m_data.length);
				str2byte(list, j + 16, 20, entry.m_date);
			}
		}
		return list;
	}

	/** INI: 144-byte packets, 8 header + 4 entries of 34 {sub id, FF, name 32}; last byte 7 EF. */
	private static synchronized byte[] makeIni() {
		int count = Math.max(1, (m_ini.size() + 3) / 4);
		byte[] ini = new byte[count * 144];

		for (int p = 0; p < count; p++) {
			int pos = p * 144;
			System.arraycopy(makeHeader(MSG_GET_INI, 0xFF, 0xFF, p, 136, (p == count - 1) ? 0xEF : 0xFF), 0, ini, pos, 8);
			for (int k = 0; k < 4 && p * 4 + k < m_ini.size(); k++) {
				FileEntry entry = (FileEntry)m_ini.get(p * 4 + k);
				int j = pos + 8 + k * 34;
				ini[j] = (byte)entry.m_subId;
				ini[j + 1] = (byte)0xFF;
				str2byte(ini, j + 2, 32, entry.m_name);
			}
		}
		return ini;
	}

	/** DELETE: byte 7 E1 when the file was there and is gone, E0 otherwise. */
	private static synchronized byte[] delete(int subId, byte[] body) {
		String name = byte2str(body, 0, 12);
		FileEntry entry = getFile(name);
		if (entry != null) {
			m_files.remove(entry);
			for (int i = m_ini.size() - 1; i >= 0; i--) {
				if (((FileEntry)m_ini.get(i)).m_name.equals(name))
					m_ini.remove(i);
			}
		}
		DeviceStandIn.log("file: delete " + name + (entry != null ? "" : " (not found)"));
		return makeHeader(MSG_DELETE, subId, 0xFF, 0, 0, (entry != null) ? 0xE1 : 0xE0);
	}

	/**
	 * SET_INI: chunks of 34-byte entries, seq from 1, the last with resp EF. Each chunk is answered
	 * with 8 bytes, the last one with 314 (8 on an OS7200/OS7400) holding the new INI entries.
	 */
	private static synchronized byte[] setIni(byte[] header, byte[] body) {
		int seq = DeviceStandIn.byte2short(header, 4);
		if (seq <= 1)
			m_newIni.clear();
		for (int k = 0; k + 34 <= body.length; k += 34)
			m_newIni.add(new FileEntry(body[k] & 0xFF, byte2str(body, k + 2, 32), "", null));

		if ((header[7] & 0xFF) != 0xEF)
			return makeHeader(MSG_SET_INI, 0xFF, 0xFF, seq, 0, 0xEF);

		m_ini = new ArrayList(m_newIni);
		DeviceStandIn.log("file: INI set to " + getIni());
		String name = DeviceStandIn.getSetting(m_settings, "fileSystemName", "MP20S");
		if (name.equals("OS7200") || name.equals("OS7400"))
			return makeHeader(MSG_SET_INI, 0xFF, 0xFF, seq, 0, 0xEF);

		byte[] reply = new byte[314];
		System.arraycopy(makeHeader(MSG_SET_INI, 0xFF, 0xFF, seq, 0xFF, 0xEF), 0, reply, 0, 8);
		for (int k = 0; k < 9 && k < m_ini.size(); k++) {
			FileEntry entry = (FileEntry)m_ini.get(k);
			reply[8 + k * 34] = (byte)entry.m_subId;
			reply[8 + k * 34 + 1] = (byte)0xFF;
			str2byte(reply, 8 + k * 34 + 2, 32, entry.m_name);
		}
		return reply;
	}

	/**
	 * UPLOAD over LAN: 40-byte info {flag0, flag1, name 14, size 4, date 10, time 10} is answered
	 * with byte 7 = 01 (go); then the raw file bytes, answered with E1; then WRITE_STEPS progress
	 * messages (id 14, written bytes at 8..11), one at a time so that each is read on its own.
	 */
	private static void upload(InputStream is, OutputStream os, int subId, byte[] info) throws IOException {
		String name = byte2str(info, 2, 14);
		int size = DeviceStandIn.byte2int(info, 16);
		String date = (byte2str(info, 20, 10) + " " + byte2str(info, 30, 10)).trim();
		DeviceStandIn.log("file: upload " + name + ", " + size + " bytes");

		send(os, makeHeader(MSG_UPLOAD, subId, 0x02, 0, 0, 0x01));
		byte[] data = read(is, size);
		send(os, makeHeader(MSG_UPLOAD, subId, 0xFF, 0, 0, 0xE1));

		synchronized (FileControlPort.class) {
			FileEntry entry = getFile(name);
			if (entry != null)
				m_files.remove(entry);
			m_files.add(new FileEntry(subId, name, date, data));
		}

		int written = 0;
		for (int step = 1; step <= WRITE_STEPS; step++) {
			int now = (int)((long)size * step / WRITE_STEPS);
			if (now == written && step < WRITE_STEPS)
				continue;
			written = now;
			pause(WRITE_PAUSE);
			byte[] msg = Arrays.copyOf(makeHeader(MSG_WRITE, subId, 0xFF, step, 4, (step == WRITE_STEPS) ? 0xEF : 0xFF), 12);
			DeviceStandIn.int2byte(msg, 8, written);
			send(os, msg);
		}
	}

	/**
	 * APPLY (slave update "MASTER-PKG"): 44 bytes at once, then after fileSlaveSeconds a 12-byte
	 * result whose byte 7 is EF (done) when there is a slave, E0 when there is none.
	 */
	private static void applySlave(OutputStream os) throws IOException {
		boolean slave = DeviceStandIn.getInt(m_settings, "fileSlave", 0) != 0;
		DeviceStandIn.log("file: slave update" + (slave ? "" : " without a slave"));

		byte[] reply = new byte[44];
		System.arraycopy(makeHeader(MSG_APPLY, 0x13, 0xFF, 0, 36, slave ? 0xEF : 0xE0), 0, reply, 0, 8);
		str2byte(reply, 8, 12, "MASTER-PKG");
		send(os, reply);

		pause(DeviceStandIn.getInt(m_settings, "fileSlaveSeconds", 3) * 1000);
		send(os, Arrays.copyOf(makeHeader(MSG_APPLY, 0x13, 0xFF, 0, 4, slave ? 0xEF : 0xE0), 12));
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Store and bytes
	 *****/

	/** A seeded file: size bytes of a repeating pattern */
	private static void addFile(int subId, String name, String date, int size) {
		byte[] data = new byte[size];
		for (int i = 0; i < size; i++)
			data[i] = (byte)i;
		m_files.add(new FileEntry(subId, name, date, data));
	}

	private static byte[] makeHeader(int msgId, int subId, int mode, int seq, int len, int resp) {
		byte[] header = new byte[8];
		header[0] = (byte)0xFA;
		header[1] = (byte)msgId;
		header[2] = (byte)subId;
		header[3] = (byte)mode;
		DeviceStandIn.short2byte(header, 4, seq);
		header[6] = (byte)len;
		header[7] = (byte)resp;
		return header;
	}

	private static void send(OutputStream os, byte[] data) throws IOException {
		os.write(data);
		os.flush();
	}

	private static byte[] read(InputStream is, int size) throws IOException {
		byte[] b = new byte[size];
		DeviceStandIn.readFully(is, b, false);
		return b;
	}

	private static void pause(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	private static void str2byte(byte[] b, int pos, int size, String text) {
		byte[] bytes = text.getBytes();
		System.arraycopy(bytes, 0, b, pos, Math.min(size, bytes.length));
	}

	private static String byte2str(byte[] b, int pos, int size) {
		return new String(b, pos, size).trim();
	}
}

package com.sec.osdm.standin;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Stands in for the telephone system (the device) for this program. It is NOT the device: it is a
 * plain program that speaks the device's wire protocol over TCP so that the program can log in,
 * download and upload pages without a real system. It uses none of the GUI
 * program's classes.
 *
 * It keeps what it is told: a store of records per message id (per id and message type on the VM
 * port). Uploads replace the stored records, downloads return them, an id never stored answers one
 * zero-filled record of the size the request names; on the VM port an upload replaces the records
 * of the id's answers of its record size and F8 deletes records by serial (updateAnswers). Its
 * starting state (settings and seeded records) comes from a readable text file, device.txt beside
 * this class; what it is told lives in memory only while it runs.
 *
 * Listeners: data port (5090, one persistent connection per client), VM port (6001, one request per
 * connection) and VM status port (6002, frames for page 2025). Run it with
 *   java -cp target/classes com.sec.osdm.standin.DeviceStandIn [settingsFile] [key=value ...]
 */
public class DeviceStandIn {

	public static final String DEFAULT_SETTINGS = "stubs/com/sec/osdm/standin/device.txt";

	/** Listener kinds */
	private static final int PORT_DATA		= 0;
	private static final int PORT_VM		= 1;
	private static final int PORT_STATUS	= 2;

	/** Size of a page 2025 status frame: 18-byte header + 3630-byte body */
	private static final int STATUS_BODY	= 3630;

	/** Settings: key -> value (String) */
	private static Hashtable m_settings		= new Hashtable();

	/** Call-link store: msg id "2105" -> Entry */
	private static Hashtable m_store		= new Hashtable();

	/** VM-port store: "id:type" (e.g. "1028:D1", seeded, or what an upload of that type sent) and "id" -> Entry */
	private static Hashtable m_vmStore		= new Hashtable();

	/** Link data answered to CONNECT (layout: common/AppRunInfo) */
	private static byte[] m_linkData		= null;

	/** Id whose next upload is answered with an error list ("" = none) */
	private static String m_errorOnUpload	= "";

	/** Sets, while running, the id whose next upload is answered with an error list ("" = none). */
	public static void setErrorOnUpload(String id) {
		m_errorOnUpload = id.toUpperCase();
	}

	private static boolean m_verbose		= false;

	/**
	 * Stored records of one id: record size, field-info record (null for ids answered with records
	 * only), and the records.
	 */
	static class Entry {
		int m_recSize;
		byte[] m_fieldInfo;
		byte[] m_records;

		Entry(int recSize, byte[] fieldInfo, byte[] records) {
			m_recSize = recSize;
			m_fieldInfo = fieldInfo;
			m_records = records;
		}

		int getCount() {
			return (m_recSize > 0) ? m_records.length / m_recSize : 0;
		}
	}

	public static void main(String[] args) throws IOException {
		String file = DEFAULT_SETTINGS;
		ArrayList overrides = new ArrayList();

		for (int i = 0; i < args.length; i++) {
			if (args[i].indexOf('=') > 0)
				overrides.add(args[i]);
			else
				file = args[i];
		}

		setDefaults();
		loadSettings(file);
		for (int i = 0; i < overrides.size(); i++)
			putSetting((String)overrides.get(i));

		m_verbose = getInt("verbose") != 0;
		m_errorOnUpload = getSetting("errorOnUpload").toUpperCase();
		m_linkData = makeLinkData();
		if (!m_store.containsKey("2800"))
			m_store.put("2800", makeNumPlan());
		if (!m_store.containsKey("5D06"))
			m_store.put("5D06", makeMenuList());

		String host = getSetting("address");

		// More listeners (file control 5003, FTP, modem) are started here the same way.
		startListener(host, getInt("dataPort"), PORT_DATA);
		startListener(host, getInt("vmPort"), PORT_VM);
		startListener(host, getInt("statusPort"), PORT_STATUS);
		FileControlPort.start(host, m_settings);
		FtpPort.start(host, m_settings);
		ModemPort.start(host, m_settings);
		UpdatePort.start(host, m_settings);

		System.out.println("Device stand-in (not the device) listening on " + host + ": data " + getInt("dataPort")
				+ ", VM " + getInt("vmPort") + ", status " + getInt("statusPort") + " (settings " + file + ")");
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Settings
	 *****/
	private static void setDefaults() {
		String[] defaults = {
			"address=127.0.0.2", "dataPort=5090", "vmPort=6001", "statusPort=6002",
			"password=1234", "system=34", "country=1", "systemVersion=MP20S V4.75",
			"runVersion=0175", "aliveTime=5", "lockOut=10", "userLevel=0", "maxTenant=2",
			"slots=6", "mp=135", "defaultRecords=1", "maxEntries=0", "menuIds=1000-AFFF",
			"errorOnUpload=", "errorCode=2B", "verbose=0"
		};
		for (int i = 0; i < defaults.length; i++)
			putSetting(defaults[i]);
	}

	private static void putSetting(String line) {
		int pos = line.indexOf('=');
		m_settings.put(line.substring(0, pos).trim(), line.substring(pos + 1).trim());
	}

	private static String getSetting(String key) {
		String value = (String)m_settings.get(key);
		return (value == null) ? "" : value;
	}

	private static int getInt(String key) {
		return Integer.decode(getSetting(key)).intValue();
	}

	/** A setting of the table given (the listeners' settings); dflt where it is not set or empty. */
	static String getSetting(Hashtable settings, String key, String dflt) {
		String value = (String)settings.get(key);
		return (value == null || value.equals("")) ? dflt : value;
	}

	static int getInt(Hashtable settings, String key, int dflt) {
		return Integer.decode(getSetting(settings, key, "" + dflt)).intValue();
	}

	/**
	 * Reads "key = value" settings and seeded records:
	 *   rec &lt;id&gt; &lt;recSize&gt; &lt;hex&gt;               one call-link record
	 *   vmrec &lt;id&gt; &lt;type&gt; &lt;recSize&gt; &lt;hex&gt;      one VM-port record (store key id:type)
	 * Hex is bytes separated by spaces or not; "XX*N" repeats a byte N times; a record is padded
	 * with 00 up to recSize. '#' starts a comment.
	 */
	private static void loadSettings(String fileName) throws IOException {
		File file = new File(fileName);
		if (!file.exists()) {
			System.out.println("Settings file " + fileName + " not found, built-in settings used.");
			return;
		}

		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
		String line;
		try {
			while ((line = br.readLine()) != null) {
				if (line.indexOf('#') >= 0)
					line = line.substring(0, line.indexOf('#'));
				line = line.trim();
				if (line.equals(""))
					continue;

				if (line.startsWith("rec ")) {
					String[] tok = (line + " ").split("\\s+", 4);
					int recSize = Integer.parseInt(tok[2]);
					addRecord(m_store, tok[1].toUpperCase(), recSize, parseHex(tok[3], recSize), !isRecordsOnly(tok[1]));
				} else if (line.startsWith("vmrec ")) {
					String[] tok = (line + " ").split("\\s+", 5);
					int recSize = Integer.parseInt(tok[3]);
					addRecord(m_vmStore, tok[1].toUpperCase() + ":" + tok[2].toUpperCase(), recSize, parseHex(tok[4], recSize), false);
				} else if (line.indexOf('=') > 0) {
					putSetting(line);
				}
			}
		} finally {
			br.close();
		}
	}

	private static void addRecord(Hashtable store, String key, int recSize, byte[] record, boolean withFieldInfo) {
		Entry entry = (Entry)store.get(key);
		if (entry == null) {
			entry = new Entry(recSize, withFieldInfo ? filled(recSize, 0x01) : null, new byte[0]);
			store.put(key, entry);
		}
		entry.m_records = concat(entry.m_records, record);
	}

	private static byte[] parseHex(String text, int size) {
		byte[] data = new byte[0];
		String[] tok = text.trim().split("\\s+");
		for (int i = 0; i < tok.length; i++) {
			if (tok[i].equals(""))
				continue;
			if (tok[i].indexOf('*') > 0) {
				String[] rep = tok[i].split("\\*");
				data = concat(data, filled(Integer.parseInt(rep[1]), Integer.parseInt(rep[0], 16)));
			} else {
				byte[] bytes = new byte[tok[i].length() / 2];
				for (int j = 0; j < bytes.length; j++)
					bytes[j] = (byte)Integer.parseInt(tok[i].substring(j * 2, j * 2 + 2), 16);
				data = concat(data, bytes);
			}
		}
		return Arrays.copyOf(data, Math.max(size, data.length));
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Starting state built from the settings
	 *****/

	/**
	 * Cards of cabinet 1: "card.N = type channels [stn|trk|oth devType firstTel]". Ports are given
	 * in slot order to cards that have a number-plan part.
	 */
	private static String[] getCard(int slot) {
		String value = getSetting("card." + slot);
		return value.equals("") ? null : value.split("\\s+");
	}

	/** Link data (at least 1093 bytes; offsets as read by common/AppRunInfo). */
	private static byte[] makeLinkData() {
		byte[] link = new byte[1093];
		int slots = getInt("slots");
		int port = 0;
		int[] start = {0xFFFF, 0xFFFF};		// station, trunk
		int[] count = {0, 0};

		link[0] = (byte)getInt("system");
		link[1] = (byte)getInt("country");
		byte[] version = getSetting("systemVersion").getBytes();
		System.arraycopy(version, 0, link, 2, Math.min(16, version.length));
		short2byte(link, 18, Integer.parseInt(getSetting("runVersion"), 16));
		link[20] = (byte)getInt("aliveTime");
		link[21] = (byte)getInt("lockOut");
		link[27] = 1;						// real cabinets
		link[28] = 0;						// virtual cabinets
		link[29] = (byte)getInt("userLevel");

		// Unused card slots read 0xFF (empty); cabinets 2 and 3 are absent.
		Arrays.fill(link, 32, 692, (byte)0xFF);
		Arrays.fill(link, 32 + 220, 32 + 220 + 4, (byte)0x00);
		Arrays.fill(link, 32 + 440, 32 + 440 + 4, (byte)0x00);
		Arrays.fill(link, 692, 1072, (byte)0xFF);
		link[32] = 1;						// cabinet 1 connected
		link[33] = 0;						// cabinet type
		link[34] = (byte)slots;
		link[35] = 0;

		// Main processor card after the last slot (shown first in the Card Base view)
		setSlot(link, slots, getInt("mp"), 0, 0xFFFF);

		for (int s = 0; s < slots; s++) {
			String[] card = getCard(s);
			if (card == null)
				continue;
			int channels = Integer.parseInt(card[1]);
			if (card.length > 2) {
				setSlot(link, s, Integer.parseInt(card[0]), channels, port);
				int kind = card[2].equals("stn") ? 0 : card[2].equals("trk") ? 1 : -1;
				if (kind >= 0) {
					start[kind] = Math.min(start[kind], port);
					count[kind] += channels;
				}
				port += channels;
			} else {
				setSlot(link, s, Integer.parseInt(card[0]), channels, 0xFFFF);
			}
		}

		short2byte(link, 1072, count[0] > 0 ? start[0] : 0);
		short2byte(link, 1074, count[0]);
		short2byte(link, 1076, count[1] > 0 ? start[1] : 0);
		short2byte(link, 1078, count[1]);
		link[1092] = (byte)getInt("maxTenant");
		return link;
	}

	/** One 18-byte slot of cabinet 1: prev/current card, max service, channels, start ports, services. */
	private static void setSlot(byte[] link, int slot, int cardType, int channels, int startPort) {
		int pos = 32 + 4 + slot * 18;
		link[pos] = (byte)cardType;
		link[pos + 1] = (byte)cardType;
		link[pos + 2] = 1;
		link[pos + 3] = (byte)channels;
		link[pos + 4] = 0;
		link[pos + 5] = 0;
		short2byte(link, pos + 6, startPort);
		short2byte(link, pos + 8, 0xFFFF);
		short2byte(link, pos + 10, 0xFFFF);
		link[pos + 12] = (byte)cardType;
		link[pos + 15] = (byte)cardType;
	}

	/**
	 * Number plan 2800: 10-byte records [port 2][devType][tenant 0][tel BCD 2][cab][slot][ch][FF]
	 * for every channel of the cards that have a number-plan part.
	 */
	private static Entry makeNumPlan() {
		byte[] records = new byte[0];
		int port = 0;

		for (int s = 0; s < getInt("slots"); s++) {
			String[] card = getCard(s);
			if (card == null || card.length < 5)
				continue;
			int channels = Integer.parseInt(card[1]);
			int devType = Integer.parseInt(card[3], 16);
			int tel = Integer.parseInt(card[4]);
			for (int ch = 0; ch < channels; ch++, port++) {
				byte[] rec = new byte[10];
				short2byte(rec, 0, port);
				rec[2] = (byte)devType;
				rec[3] = 0;					// tenant (AppRunInfo.getTenantNo() is 0)
				tel2byte(rec, 4, String.valueOf(tel + ch));
				rec[6] = 0;
				rec[7] = (byte)s;
				rec[8] = (byte)ch;
				rec[9] = (byte)0xFF;
				records = concat(records, rec);
			}
		}
		return new Entry(10, filled(10, 0x01), records);
	}

	/** Menu-use list 5D06: [id hi][id lo][00 usable][00] for every id of the menuIds ranges. */
	private static Entry makeMenuList() {
		String[] ranges = getSetting("menuIds").split(",");
		int total = 0;
		for (int i = 0; i < ranges.length; i++) {
			int[] r = parseRange(ranges[i]);
			total += r[1] - r[0] + 1;
		}
		byte[] records = new byte[total * 4];
		int pos = 0;
		for (int i = 0; i < ranges.length; i++) {
			int[] r = parseRange(ranges[i]);
			for (int id = r[0]; id <= r[1]; id++, pos += 4)
				short2byte(records, pos, id);
		}
		return new Entry(4, filled(4, 0x01), records);
	}

	private static int[] parseRange(String range) {
		String[] part = range.trim().split("-");
		int lo = Integer.parseInt(part[0], 16);
		int hi = (part.length > 1) ? Integer.parseInt(part[1], 16) : lo;
		return new int[] {lo, hi};
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Listeners
	 *****/
	private static void startListener(String host, final int port, final int kind) throws IOException {
		final ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName(host));

		Thread accept = new Thread("standin-accept-" + port) {
			public void run() {
				while (true) {
					try {
						final Socket sock = server.accept();
						new Thread("standin-" + port) {
							public void run() {
								try {
									if (kind == PORT_DATA)
										serveData(sock);
									else if (kind == PORT_VM)
										serveVm(sock);
									else
										serveStatus(sock);
								} catch (IOException e) {
									log("port " + port + ": " + e.getMessage());
								} finally {
									try {
										sock.close();
									} catch (IOException e) {
									}
								}
							}
						}.start();
					} catch (IOException e) {
						log("accept " + port + ": " + e.getMessage());
					}
				}
			}
		};
		accept.start();
	}

	/** Data port: one persistent connection; exactly one reply per request (none for 02/03). */
	private static void serveData(Socket sock) throws IOException {
		InputStream is = sock.getInputStream();
		OutputStream os = sock.getOutputStream();

		while (true) {
			byte[] header = new byte[18];
			if (!readFully(is, header, true))
				return;
			byte[] body = new byte[byte2int(header, 8)];
			readFully(is, body, false);

			int type = header[2] & 0xFF;
			if (type == 0x02) {
				log("data: 02 disconnect");
				return;
			}
			if (type == 0x03)
				continue;

			byte[] reply = answerData(header, body);
			os.write(reply);
			os.flush();
		}
	}

	/** VM port: one request per connection, answered with records only. */
	private static void serveVm(Socket sock) throws IOException {
		sock.setSoTimeout(5 * 60 * 1000);
		InputStream is = sock.getInputStream();
		OutputStream os = sock.getOutputStream();

		byte[] header = new byte[18];
		if (!readFully(is, header, true))
			return;
		byte[] body = new byte[byte2int(header, 8)];
		readFully(is, body, false);

		int type = header[2] & 0xFF;
		if (type == 0x02 || type == 0x03)
			return;

		os.write(answerVm(header, body));
		os.flush();

		// The client closes the socket after reading the reply.
		while (is.read() != -1) {
		}
	}

	/** Status port (page 2025): a 3648-byte frame every second until the client closes. */
	private static void serveStatus(final Socket sock) throws IOException {
		final InputStream is = sock.getInputStream();
		OutputStream os = sock.getOutputStream();

		// Incoming 18-byte headers (type 03 alive, 02 close) are read and ignored.
		Thread reader = new Thread("standin-status-read") {
			public void run() {
				try {
					while (is.read() != -1) {
					}
					sock.close();
				} catch (IOException e) {
				}
			}
		};
		reader.start();

		while (!sock.isClosed()) {
			os.write(makeStatusFrame());
			os.flush();
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Answers
	 *****/
	/** Also used by the modem port (ModemPort) for the messages it carries. */
	static byte[] answerData(byte[] req, byte[] body) {
		int type = req[2] & 0xFF;
		int idNo = byte2short(req, 4);
		String id = String.format("%04X", idNo);
		int reqSize = byte2short(req, 6);

		synchronized (m_store) {
			// CONNECT: password in body bytes 2..17 (zero-padded ASCII)
			if (type == 0x01) {
				String pass = "";
				if (body.length > 2)
					pass = new String(body, 2, Math.min(16, body.length - 2)).trim();
				if (pass.indexOf('\0') >= 0)
					pass = pass.substring(0, pass.indexOf('\0'));
				if (!pass.equals(getSetting("password"))) {
					log("data: 01 connect, wrong password");
					return makeHeader(0x70, 0x72, type, idNo, 0, 0, 0xFFFF, 0x08);
				}
				log("data: 01 connect, link data " + m_linkData.length + " bytes");
				return makePacket(0x70, 0x72, type, idNo, m_linkData.length, m_linkData, 0xFFFF, 0x00);
			}

			// Uploads replace the stored records
			if (isUpload(type, false))
				return upload(m_store, id, id, 0x70, 0x72, type, idNo, reqSize, body, !isRecordsOnly(id));

			Entry entry = (Entry)m_store.get(id);
			if (entry == null)
				entry = defaultEntry(reqSize, !isRecordsOnly(id));

			// Partial LIST: 2-byte keys from the first 2 bytes of each record
			if (type == 0xC1 || type == 0xC2 || type == 0xC3) {
				byte[] keys = new byte[entry.getCount() * 2];
				for (int i = 0; i < entry.getCount(); i++)
					System.arraycopy(entry.m_records, i * entry.m_recSize, keys, i * 2, 2);
				log("data: " + hex(type) + " list " + id + ", " + entry.getCount() + " keys");
				return makePacket(0x70, 0x72, type, idNo, 2, keys, entry.getCount(), 0x00);
			}

			// Partial COUNT: 2-byte record count
			if (type == 0xA2 || type == 0xA3) {
				byte[] cnt = new byte[2];
				short2byte(cnt, 0, entry.getCount());
				log("data: " + hex(type) + " count " + id + " = " + entry.getCount());
				return makePacket(0x70, 0x72, type, idNo, 2, cnt, 1, 0x00);
			}

			// Downloads (C0-DF incl. DA keep-alive, partial DATA/RANGE, anything else)
			log("data: " + hex(type) + " download " + id + ", " + entry.getCount() + " records of " + entry.m_recSize);
			return answerEntry(0x70, 0x72, type, idNo, entry);
		}
	}

	private static byte[] answerVm(byte[] req, byte[] body) {
		int type = req[2] & 0xFF;
		int idNo = byte2short(req, 4);
		String id = String.format("%04X", idNo);
		String key = id + ":" + hex(type);
		int reqSize = byte2short(req, 6);

		synchronized (m_vmStore) {
			if (isUpload(type, true)) {
				byte[] reply = upload(m_vmStore, key, id, 0x71, 0x73, type, idNo, reqSize, body, false);
				if (reply[14] == 0x00 && type >= 0xF0)
					updateAnswers(id, type, (Entry)m_vmStore.get(key));
				return reply;
			}

			Entry entry = (Entry)m_vmStore.get(key);
			if (entry == null)
				entry = (Entry)m_vmStore.get(id);
			if (entry == null)
				entry = defaultEntry(reqSize, false);
			log("vm: " + hex(type) + " download " + id + ", " + entry.getCount() + " records of " + entry.m_recSize);
			return answerEntry(0x71, 0x73, type, idNo, entry);
		}
	}

	/**
	 * What a VM upload of records (F-types) changes in the answers kept for its id: the "id:type"
	 * entries of download types (seeded or uploaded) and the "id" entry that answers the id's other
	 * types. F8 [serial 4] deletes the records that start with the serial; another upload replaces
	 * the records of the answers of its record size or, when none has that size, becomes the "id"
	 * entry. Commands (C3, C4, C8) change no answer.
	 */
	private static void updateAnswers(String id, int type, Entry upload) {
		boolean replaced = false;
		for (Enumeration keys = m_vmStore.keys(); keys.hasMoreElements(); ) {
			String key = (String)keys.nextElement();
			if (!key.equals(id) && !(key.startsWith(id + ":") && !isUpload(Integer.parseInt(key.substring(5), 16), true)))
				continue;
			Entry answer = (Entry)m_vmStore.get(key);
			if (type == 0xF8 && upload.m_records.length > 0 && answer.m_recSize > 0) {
				byte[] kept = new byte[0];
				for (int i = 0; i < answer.getCount(); i++) {
					byte[] rec = Arrays.copyOfRange(answer.m_records, i * answer.m_recSize, (i + 1) * answer.m_recSize);
					if (!Arrays.equals(Arrays.copyOf(rec, upload.m_records.length), upload.m_records))
						kept = concat(kept, rec);
				}
				answer.m_records = kept;
			} else if (type != 0xF8 && answer.m_recSize == upload.m_recSize) {
				answer.m_records = upload.m_records;
				replaced = true;
			}
		}
		if (type != 0xF8 && !replaced)
			m_vmStore.put(id, new Entry(upload.m_recSize, null, upload.m_records));
	}

	/**
	 * Stores the uploaded records (keeping the field-info record when the record size is the same,
	 * else a new one of 0x01 as io/AppDatabase.saveFileData does) and answers ACK, or answers an
	 * error list once for the id named by the setting errorOnUpload.
	 */
	private static byte[] upload(Hashtable store, String key, String id, int src, int dst, int type, int idNo,
			int reqSize, byte[] body, boolean withFieldInfo) {
		if (id.equals(m_errorOnUpload)) {
			m_errorOnUpload = "";
			// error record: [code][index type 3 = entry][entry 2]
			byte[] err = new byte[4];
			err[0] = (byte)Integer.parseInt(getSetting("errorCode"), 16);
			err[1] = 0x03;
			log("upload " + hex(type) + " " + id + " answered with an error list");
			return makePacket(src, dst, type, idNo, 4, err, 1, 0x01);
		}

		int recSize = (reqSize > 0) ? reqSize : body.length;
		Entry entry = (Entry)store.get(key);
		byte[] fieldInfo = null;
		if (withFieldInfo) {
			if (entry != null && entry.m_fieldInfo != null && entry.m_recSize == recSize)
				fieldInfo = entry.m_fieldInfo;
			else
				fieldInfo = filled(recSize, 0x01);
		}
		store.put(key, new Entry(recSize, fieldInfo, body));
		log("upload " + hex(type) + " " + id + ", " + body.length + " bytes stored");
		return makeHeader(src, dst, type, idNo, 0, 0, 0xFFFF, 0x00);
	}

	private static byte[] answerEntry(int src, int dst, int type, int idNo, Entry entry) {
		byte[] body = entry.m_records;
		if (entry.m_fieldInfo != null)
			body = concat(entry.m_fieldInfo, entry.m_records);
		int max = Math.max(entry.getCount(), getInt("maxEntries"));
		return makePacket(src, dst, type, idNo, entry.m_recSize, body, max, 0x00);
	}

	/** Never-stored id: defaultRecords zero records of the requested size (none if size 0). */
	private static Entry defaultEntry(int recSize, boolean withFieldInfo) {
		if (recSize <= 0)
			return new Entry(0, null, new byte[0]);
		return new Entry(recSize, withFieldInfo ? filled(recSize, 0x01) : null,
				new byte[recSize * getInt("defaultRecords")]);
	}

	private static byte[] makeStatusFrame() {
		byte[] body = new byte[STATUS_BODY];
		int recSize = 0;
		synchronized (m_vmStore) {
			Entry entry = (Entry)m_vmStore.get("2025:DE");
			if (entry == null)
				entry = (Entry)m_vmStore.get("2025");
			if (entry != null) {
				recSize = entry.m_recSize;
				System.arraycopy(entry.m_records, 0, body, 0, Math.min(STATUS_BODY, entry.m_records.length));
			}
		}
		return makePacket(0x71, 0x73, 0xDE, 0x2025, recSize, body, 0xFFFF, 0x00);
	}

	/** Upload types: F0-F8, FA, FE; on the VM port also C3, C4, C8. */
	private static boolean isUpload(int type, boolean vm) {
		if ((type >= 0xF0 && type <= 0xF8) || type == 0xFA || type == 0xFE)
			return true;
		return vm && (type == 0xC3 || type == 0xC4 || type == 0xC8);
	}

	/** Conference ids A101-A303 are answered with records only on the call link. */
	private static boolean isRecordsOnly(String id) {
		int idNo = Integer.parseInt(id, 16);
		return idNo >= 0xA101 && idNo <= 0xA303;
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Bytes
	 *****/

	/** Reply header: src dst type FF id recSize len max status FF FF FF. */
	private static byte[] makeHeader(int src, int dst, int type, int idNo, int recSize, int len, int max, int status) {
		byte[] header = new byte[18];
		header[0] = (byte)src;
		header[1] = (byte)dst;
		header[2] = (byte)type;
		header[3] = (byte)0xFF;
		short2byte(header, 4, idNo);
		short2byte(header, 6, recSize);
		int2byte(header, 8, len);
		short2byte(header, 12, max);
		header[14] = (byte)status;
		header[15] = (byte)0xFF;
		header[16] = (byte)0xFF;
		header[17] = (byte)0xFF;
		return header;
	}

	private static byte[] makePacket(int src, int dst, int type, int idNo, int recSize, byte[] body, int max, int status) {
		return concat(makeHeader(src, dst, type, idNo, recSize, body.length, max, status), body);
	}

	/** Reads b.length bytes; false if the stream ended before the first byte (when allowed). */
	static boolean readFully(InputStream is, byte[] b, boolean eofAllowed) throws IOException {
		int off = 0;
		while (off < b.length) {
			int n = is.read(b, off, b.length - off);
			if (n == -1) {
				if (off == 0 && eofAllowed)
					return false;
				throw new EOFException("connection closed");
			}
			off += n;
		}
		return true;
	}

	private static byte[] concat(byte[] a, byte[] b) {
		byte[] c = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, c, a.length, b.length);
		return c;
	}

	private static byte[] filled(int size, int value) {
		byte[] b = new byte[size];
		Arrays.fill(b, (byte)value);
		return b;
	}

	static void short2byte(byte[] b, int pos, int value) {
		b[pos] = (byte)(value >> 8);
		b[pos + 1] = (byte)value;
	}

	static void int2byte(byte[] b, int pos, int value) {
		b[pos] = (byte)(value >> 24);
		b[pos + 1] = (byte)(value >> 16);
		b[pos + 2] = (byte)(value >> 8);
		b[pos + 3] = (byte)value;
	}

	static int byte2short(byte[] b, int pos) {
		return ((b[pos] & 0xFF) << 8) | (b[pos + 1] & 0xFF);
	}

	static int byte2int(byte[] b, int pos) {
		return ((b[pos] & 0xFF) << 24) | ((b[pos + 1] & 0xFF) << 16) | ((b[pos + 2] & 0xFF) << 8) | (b[pos + 3] & 0xFF);
	}

	/** Tel number as 2 BCD bytes, F = filler (as common/AppFunctions.tel2byte). */
	private static void tel2byte(byte[] b, int pos, String tel) {
		String digits = (tel + "FFFF").substring(0, 4);
		b[pos] = (byte)Integer.parseInt(digits.substring(0, 2), 16);
		b[pos + 1] = (byte)Integer.parseInt(digits.substring(2, 4), 16);
	}

	static String hex(int type) {
		return String.format("%02X", type);
	}

	static void log(String text) {
		if (m_verbose)
			System.out.println(text);
	}
}

package com.sec.osdm.standin;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.Arrays;
import java.util.Hashtable;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;

/**
 * Stands in for the package-update control of the telephone system's IVM and of its cards (CNF24,
 * SVMi-20i); it is not the device. It answers the UDP control datagrams of update/PackageUpdateRunner
 * and update_cf/CardUpdate, CNFUploadThread (data_protocol.md C.14): big-endian ints, [4] 3 = IVM,
 * 1 = card, [20] command, [24] result, [44] path length, [48] path (file name), [128] reboot flag.
 *   IVM:  10 version (@40) and base version (@56), 11 disk total/used/free KB (@60/64/68),
 *         5 start (@24 0, 28 busy), 6 file sent: messages 14 (updating) then 15 (result @40, 0 = OK)
 *   card:  4 version (@40), 5 disk total/used/free KB (@44/48/52),
 *         2 start (@24 1, 29 busy), 3 file sent: messages 6 (updating) then 7 (result @40, 0 = OK)
 * The file is the one uploaded over FTP into the stand-in's FTP tree (FtpPort): /mnt/nand/ for the
 * IVM, /initrd/img/ (CNF) or /vm/system/var/ftp/ (SVMi-20i) for a card; the result is OK when it is
 * there. The new version is then taken from the file name as the program reads it from the file:
 * uImage_&lt;version&gt;_&lt;base&gt;_... (IVM), &lt;card&gt;_&lt;4 characters&gt;... (card, e.g. cnf_v200.tar).
 * The IVM program sends its file by FTP to the fixed port 60021: a second FTP listener on the same
 * tree serves it there, unless that is the stand-in's own ftpPort.
 *
 * Settings: updatePort (60024), updateFtpPort (60021), ivmVersion (1.00), ivmBase (1.0),
 * cardVersion (V100), updateDiskTotal / updateDiskUsed (KB, 131072 / 65536), updateSteps
 * (updating messages before the result, one a second, 2). A port already taken (another stand-in)
 * is reported and left out.
 */
public class UpdatePort {

	/** IVM commands and messages */
	private static final int IVM_VERSION	= 10;
	private static final int IVM_DISK		= 11;
	private static final int IVM_START		= 5;
	private static final int IVM_SENT		= 6;
	private static final int IVM_UPDATING	= 14;
	private static final int IVM_RESULT		= 15;
	private static final int IVM_BUSY		= 28;

	/** Card commands and messages */
	private static final int CARD_START		= 2;
	private static final int CARD_SENT		= 3;
	private static final int CARD_VERSION	= 4;
	private static final int CARD_DISK		= 5;
	private static final int CARD_UPDATING	= 6;
	private static final int CARD_RESULT	= 7;
	private static final int CARD_OK		= 1;
	private static final int CARD_BUSY		= 29;

	/** Result of a file that did not arrive (File Open Error) */
	private static final int ERR_NO_FILE	= 5;

	private static final int REPLY_SIZE		= 132;

	private static Hashtable m_settings		= null;
	private static String m_ivmVersion		= null;
	private static String m_ivmBase			= null;
	private static String m_cardVersion		= null;

	/** An update is running on the IVM [1] or the cards [0] (from the file-sent command to its result) */
	private static boolean[] m_busy			= new boolean[2];

	private static FtpServer m_ftpServer	= null;

	/**
	 * Starts the UDP control port (updatePort) and the IVM's FTP port (updateFtpPort). Called again
	 * (e.g. by a test), it adds the ports of the settings given; the state and other settings stay
	 * those of the first call.
	 */
	public static void start(String host, Hashtable settings) {
		if (m_settings == null) {
			m_settings = settings;
			m_ivmVersion = DeviceStandIn.getSetting(m_settings, "ivmVersion", "1.00");
			m_ivmBase = DeviceStandIn.getSetting(m_settings, "ivmBase", "1.0");
			m_cardVersion = DeviceStandIn.getSetting(m_settings, "cardVersion", "V100");
		}

		int port = DeviceStandIn.getInt(settings, "updatePort", 60024);
		try {
			final DatagramSocket socket = new DatagramSocket(port, InetAddress.getByName(host));
			new Thread("standin-update-" + port) {
				public void run() {
					serve(socket);
				}
			}.start();
		} catch (IOException e) {
			System.out.println("Update port " + host + ":" + port + " not started: " + e.getMessage());
		}

		int ftpPort = DeviceStandIn.getInt(settings, "updateFtpPort", 60021);
		if (ftpPort == DeviceStandIn.getInt(settings, "ftpPort", 21) || m_ftpServer != null)
			return;
		FtpServerFactory serverFactory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress(host);
		listener.setPort(ftpPort);
		DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
		data.setActiveEnabled(true);
		data.setPassiveAddress(host);
		listener.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
		serverFactory.addListener("default", listener.createListener());
		serverFactory.setUserManager(new FtpPort.Users(DeviceStandIn.getSetting(m_settings, "ftpUser", "admin"),
				DeviceStandIn.getSetting(m_settings, "ftpPassword", "FTP_PASSWORD_PLACEHOLDER")));
		FtpServer server = serverFactory.createServer();
		try {
			server.start();
			m_ftpServer = server;
		} catch (Exception e) {		// FtpException, or a RuntimeException of the listener
			System.out.println("Update FTP port " + host + ":" + ftpPort + " not started: " + e.getMessage());
		}
	}

	/** Current version, base version of the IVM and version of the cards (for tests) */
	public static String getIvmVersion() {
		return m_ivmVersion;
	}

	public static String getIvmBase() {
		return m_ivmBase;
	}

	public static String getCardVersion() {
		return m_cardVersion;
	}

	private static void serve(DatagramSocket socket) {
		byte[] buf = new byte[2048];
		while (true) {
			try {
				DatagramPacket in = new DatagramPacket(buf, buf.length);
				socket.receive(in);
				if (in.getLength() < 24)
					continue;
				byte[] req = Arrays.copyOf(in.getData(), REPLY_SIZE);
				answer(socket, in.getSocketAddress(), req, DeviceStandIn.byte2int(req, 4) == 3);
			} catch (IOException e) {
				DeviceStandIn.log("update port: " + e.getMessage());
			}
		}
	}

	private static void answer(DatagramSocket socket, SocketAddress to, byte[] req, boolean ivm) throws IOException {
		int cmd = DeviceStandIn.byte2int(req, 20);
		int kind = ivm ? 1 : 0;
		byte[] reply = makeReply(req, cmd, 0);
		int total = DeviceStandIn.getInt(m_settings, "updateDiskTotal", 131072);
		int used = DeviceStandIn.getInt(m_settings, "updateDiskUsed", 65536);

		synchronized (UpdatePort.class) {
			if (ivm && cmd == IVM_VERSION) {
				putString(reply, 40, m_ivmVersion);
				putString(reply, 56, m_ivmBase);
			} else if (ivm && cmd == IVM_DISK) {
				DeviceStandIn.int2byte(reply, 60, total);
				DeviceStandIn.int2byte(reply, 64, used);
				DeviceStandIn.int2byte(reply, 68, total - used);
			} else if (!ivm && cmd == CARD_VERSION) {
				putString(reply, 40, m_cardVersion);
			} else if (!ivm && cmd == CARD_DISK) {
				DeviceStandIn.int2byte(reply, 44, total);
				DeviceStandIn.int2byte(reply, 48, used);
				DeviceStandIn.int2byte(reply, 52, total - used);
			} else if (cmd == (ivm ? IVM_START : CARD_START)) {
				DeviceStandIn.int2byte(reply, 24, m_busy[kind] ? (ivm ? IVM_BUSY : CARD_BUSY) : (ivm ? 0 : CARD_OK));
				DeviceStandIn.log("update: start " + getPath(req) + ", reboot " + DeviceStandIn.byte2int(req, 128) + (m_busy[kind] ? " (busy)" : ""));
			} else if (cmd == (ivm ? IVM_SENT : CARD_SENT) && !m_busy[kind]) {
				m_busy[kind] = true;
				update(socket, to, req, ivm);
				return;
			}
		}
		socket.send(new DatagramPacket(reply, reply.length, to));
	}

	/** Sends the updating messages and the result, one a second, from a thread of its own. */
	private static void update(final DatagramSocket socket, final SocketAddress to, final byte[] req, final boolean ivm) {
		new Thread("standin-update-result") {
			public void run() {
				String name = getPath(req);
				int kind = ivm ? 1 : 0;
				String[] dirs = ivm ? new String[] {"mnt/nand"} : new String[] {"initrd/img", "vm/system/var/ftp"};
				boolean found = false;
				for (int i = 0; i < dirs.length; i++)
					found |= !name.equals("") && new File(FtpPort.getRoot(), dirs[i] + "/" + name).isFile();
				try {
					for (int i = 0; i < DeviceStandIn.getInt(m_settings, "updateSteps", 2); i++) {
						socket.send(new DatagramPacket(makeReply(req, ivm ? IVM_UPDATING : CARD_UPDATING, 0), REPLY_SIZE, to));
						Thread.sleep(1000);
					}
					synchronized (UpdatePort.class) {
						if (found)
							setVersion(name, ivm);
						m_busy[kind] = false;
					}
					socket.send(new DatagramPacket(makeReply(req, ivm ? IVM_RESULT : CARD_RESULT, found ? 0 : ERR_NO_FILE), REPLY_SIZE, to));
					DeviceStandIn.log("update: " + name + (found ? " updated" : " not found"));
				} catch (Exception e) {
					m_busy[kind] = false;
					DeviceStandIn.log("update port: " + e.getMessage());
				}
			}
		}.start();
	}

	/** The new version from the file name: uImage_version_base_... (IVM), name_vvvv... (card). */
	private static void setVersion(String name, boolean ivm) {
		String[] arr = name.split("_");
		if (ivm && arr.length > 2 && arr[0].equals("uImage")) {
			m_ivmVersion = arr[1];
			m_ivmBase = arr[2];
		} else if (!ivm && arr.length > 1 && arr[1].length() >= 4) {
			m_cardVersion = arr[1].substring(0, 4).toUpperCase();
		}
	}

	/** The request's header and parameters, with the command (message id) and result given. */
	private static byte[] makeReply(byte[] req, int cmd, int result) {
		byte[] reply = Arrays.copyOf(req, REPLY_SIZE);
		DeviceStandIn.int2byte(reply, 8, DeviceStandIn.byte2int(req, 12));		// destination = the request's source
		DeviceStandIn.int2byte(reply, 12, DeviceStandIn.byte2int(req, 8));
		DeviceStandIn.int2byte(reply, 16, REPLY_SIZE);
		DeviceStandIn.int2byte(reply, 20, cmd);
		DeviceStandIn.int2byte(reply, 24, 0);
		if (cmd == IVM_RESULT || cmd == CARD_RESULT)
			DeviceStandIn.int2byte(reply, 40, result);
		return reply;
	}

	/** File name of a start request: length at 44, name from 48 (80 bytes at most) */
	private static String getPath(byte[] req) {
		int len = Math.max(0, Math.min(80, DeviceStandIn.byte2int(req, 44)));
		return new String(req, 48, len).trim();
	}

	private static void putString(byte[] b, int pos, String text) {
		byte[] bytes = text.getBytes();
		Arrays.fill(b, pos, pos + 16, (byte)0);
		System.arraycopy(bytes, 0, b, pos, Math.min(16, bytes.length));
	}
}

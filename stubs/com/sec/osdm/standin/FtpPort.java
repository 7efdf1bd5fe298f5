package com.sec.osdm.standin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.stream.Stream;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authentication;
import org.apache.ftpserver.ftplet.AuthenticationFailedException;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.User;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.UsernamePasswordAuthentication;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.TransferRatePermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * Stands in for the telephone system's FTP server (the device's, not a real one): an embedded
 * Apache FtpServer on the setting ftpPort (21), passive and active mode, rooted in a temp folder
 * that holds the directory tree the program's FTP users ask for (data_protocol.md C.13):
 *   /vm/dta (ACTIVITY.LOG, USER.LOG, ERROR.LOG, SiteInfo.tbl, MENU.TXT), /vm/pmt/en_us and kr_kr, /vm/temp,
 *   /vm/system/var/ftp, the same under /os7100/vm, /etc/resolv.conf, /tmp, /mnt/nand,
 *   /mnt/nand0/greeting, /mnt/nand0/prompt, /mnt/nand1, /initrd/img, /card, and the program's
 *   own files (osdm.jar, osdm.jnlp) in the root for File Control.
 * User: ftpUser (admin). ftpPassword lists, comma separated, the passwords accepted: the
 * placeholder texts the program's sources send (they are not real passwords). The folder is
 * removed when the stand-in ends.
 */
public class FtpPort {

	/** Folders of the tree */
	private static final String[] DIRS = {
		"vm/dta", "vm/pmt/en_us", "vm/pmt/kr_kr", "vm/temp", "vm/system/var/ftp",
		"os7100/vm/dta", "os7100/vm/pmt/en_us", "os7100/vm/pmt/kr_kr", "os7100/vm/temp", "os7100/vm/system/var/ftp",
		"etc", "tmp", "mnt/nand", "mnt/nand0/greeting", "mnt/nand0/prompt", "mnt/nand1", "initrd/img", "card"
	};

	/** Seeded files under each VM folder (/vm and /os7100/vm): path, content */
	private static final String[][] VM_FILES = {
		{"dta/ACTIVITY.LOG", "2026/01/06 09:00:01 MAILBOX 2001 LOGIN\n2026/01/06 09:00:15 MAILBOX 2001 PLAY MESSAGE 1\n2026/01/06 09:01:02 MAILBOX 2001 LOGOUT\n"},
		{"dta/USER.LOG", "2026/01/06 08:59:00 admin LOGIN\n2026/01/06 09:10:00 admin LOGOUT\n"},
		{"dta/ERROR.LOG", "2026/01/06 07:00:00 DISK CHECK OK\n"},
		{"dta/SiteInfo.tbl", "[customer_data]\naddress=Stand-in site\nstreet=1 Main Street\ncity=Springfield\nstate=IL\nzip=62701\n"
				+ "tel_no=2175550100\nfax_no=2175550101\nnumber=201\nextension_number=201\nmailbox_number=2001\n"
				+ "emergency=911\ndial=2175550102\nsys_admin=1234\napp_admin=1234\nsub_admin=1234\n"
				+ "[system_provider]\nprovider=Stand-in provider\naddress1=2 Main Street\naddress2=Suite 100\ncity=Springfield\n"
				+ "state=IL\nstreet=62701\ntel_no=2175550200\nfax_no=2175550201\nnumber=1\ntel_no1=2175550202\n"
				+ "extension_number=\nmailbox_number=\nemergency=2175550203\naccount_number=SP-0001\nplan_note=Standard\ncount=0\n"
				+ "[local_provider]\nprovider=Local carrier\naddress1=3 Main Street\naddress2=\ncity=Springfield\nstate=IL\n"
				+ "zip=62701\ntel_no=2175550300\nfax_no=2175550301\nnumber=1\ntel_no1=2175550302\nextension_number=\n"
				+ "mailbox_number=\nemergency=2175550303\naccount_number=LC-0001\nplan_note=Business lines\n"
				+ keys("type") + keys("hgroup") + keys("trunk") + keys("comments")
				+ "[ld_provider]\nprovider=Long distance carrier\naddress1=4 Main Street\naddress2=\ncity=Springfield\nstate=IL\n"
				+ "zip=62701\ntel_no=8005550400\nfax_no=8005550401\nnumber=1\ntel_no1=8005550402\nextension_number=\n"
				+ "mailbox_number=\nemergency=8005550403\naccount_number=LD-0001\nplan_note=Long distance\n"
				+ keys("type") + keys("service") + keys("lead") + keys("comments")},
		{"dta/MENU.TXT", "Main menu\n"},
		{"pmt/en_us/1000.TXT", "Welcome prompt\n"},
		{"pmt/en_us/1000.711", "\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff"},
		{"pmt/en_us/1001.711", "\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff"},
		// second prompt language of the 2005 seed (device.txt)
		{"pmt/kr_kr/1000.TXT", "Korean welcome prompt\n"},
		{"pmt/kr_kr/1000.711", "\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff"},
	};

	/** Sun audio file: header (24 bytes, 8-bit mu-law, 8000 Hz, mono) and 8 bytes of silence */
	private static final String AU_SILENCE = ".snd\u0000\u0000\u0000\u0018\u0000\u0000\u0000\u0008\u0000\u0000\u0000\u0001"
			+ "\u0000\u0000\u001f\u0040\u0000\u0000\u0000\u0001\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff";

	/** Other seeded files: path, content */
	private static final String[][] FILES = {
		{"etc/resolv.conf", "domain standin.local\nnameserver 127.0.0.2\n"},
		{"osdm.jar", "PK stand-in osdm.jar"},
		{"osdm.jnlp", "<jnlp/>\n"},
		{"card/osdm.jar", "PK stand-in osdm.jar"},
		// VM answers of the stand-in (device.txt): the subscriber import preview (2011 C9) and the
		// backup file (2012 CA)
		{"tmp/import_preview.txt", "John Smith         X201    2001\nMary Jones         X202    2002\n"},
		{"tmp/vmbackup.tgz", "stand-in VM backup\n"},
		// conference card (device.txt 9107, A201): two voice prompts (Sun audio, 8 samples of
		// silence) and the recording of conference 124
		{"mnt/nand0/prompt/cnf_001.snd", AU_SILENCE},
		{"mnt/nand0/prompt/cnf_002.snd", AU_SILENCE},
		{"mnt/nand1/rec_124.wav", "stand-in recording of conference 124"},
	};

	/** SiteInfo.tbl keys name0 .. name13 (one table column of the provider pages), empty */
	private static String keys(String name) {
		String lines = "";
		for (int i = 0; i < 14; i++)
			lines += name + i + "=\n";
		return lines;
	}

	/** Default of ftpPassword: the placeholder texts at the program's FTP logins */
	private static final String PASSWORDS = "FTP_PASSWORD_PLACEHOLDER,FTP_PASSWORD,<FTP_PASSWORD>,<ftp-password>,"
			+ "<ftp_password>,<password>,PASSWORD_PLACEHOLDER";

	private static File m_root = null;
	private static FtpServer m_server = null;

	/** Accepted user and passwords */
	static class Users implements UserManager {
		private String m_user;
		private ArrayList m_passwords;

		Users(String user, String passwords) {
			m_user = user;
			m_passwords = new ArrayList(Arrays.asList(passwords.split(",")));
		}

		public User authenticate(Authentication auth) throws AuthenticationFailedException {
			if (auth instanceof UsernamePasswordAuthentication) {
				UsernamePasswordAuthentication up = (UsernamePasswordAuthentication)auth;
				if (m_user.equals(up.getUsername()) && m_passwords.contains(up.getPassword()))
					return getUserByName(m_user);
			}
			throw new AuthenticationFailedException("Authentication failed");
		}

		public User getUserByName(String name) {
			if (!m_user.equals(name))
				return null;
			BaseUser user = new BaseUser();
			user.setName(m_user);
			user.setHomeDirectory(m_root.getAbsolutePath());
			ArrayList<Authority> auths = new ArrayList<Authority>();
			auths.add(new WritePermission());
			auths.add(new ConcurrentLoginPermission(0, 0));
			auths.add(new TransferRatePermission(0, 0));
			user.setAuthorities(auths);
			return user;
		}

		public String[] getAllUserNames() {
			return new String[] {m_user};
		}

		public boolean doesExist(String name) {
			return m_user.equals(name);
		}

		public String getAdminName() {
			return m_user;
		}

		public boolean isAdmin(String name) {
			return m_user.equals(name);
		}

		public void delete(String name) throws FtpException {
			throw new FtpException("read-only user list");
		}

		public void save(User user) throws FtpException {
			throw new FtpException("read-only user list");
		}
	}

	/** Builds the tree and starts the server on host:ftpPort. */
	public static void start(String host, Hashtable settings) throws IOException {
		int port = Integer.decode(DeviceStandIn.getSetting(settings, "ftpPort", "21")).intValue();

		m_root = Files.createTempDirectory("standin-ftp").toFile();
		for (int i = 0; i < DIRS.length; i++)
			new File(m_root, DIRS[i]).mkdirs();
		for (int i = 0; i < VM_FILES.length; i++) {
			write("vm/" + VM_FILES[i][0], VM_FILES[i][1]);
			write("os7100/vm/" + VM_FILES[i][0], VM_FILES[i][1]);
		}
		for (int i = 0; i < FILES.length; i++)
			write(FILES[i][0], FILES[i][1]);

		FtpServerFactory serverFactory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress(host);
		listener.setPort(port);
		DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
		data.setActiveEnabled(true);
		data.setPassiveAddress(host);
		listener.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
		serverFactory.addListener("default", listener.createListener());
		serverFactory.setUserManager(new Users(DeviceStandIn.getSetting(settings, "ftpUser", "admin"),
				DeviceStandIn.getSetting(settings, "ftpPassword", PASSWORDS)));

		m_server = serverFactory.createServer();
		try {
			m_server.start();
		} catch (FtpException e) {
			throw new IOException("FTP port " + port + ": " + e.getMessage(), e);
		}

		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				m_server.stop();
				removeTree();
			}
		});
	}

	/** Root folder of the FTP tree (what "/" is to FTP clients). */
	public static File getRoot() {
		return m_root;
	}

	private static void write(String path, String content) throws IOException {
		FileOutputStream os = new FileOutputStream(new File(m_root, path));
		try {
			os.write(content.getBytes("ISO-8859-1"));
		} finally {
			os.close();
		}
	}

	private static void removeTree() {
		try (Stream<Path> paths = Files.walk(m_root.toPath())) {
			paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		} catch (IOException e) {
		}
	}
}

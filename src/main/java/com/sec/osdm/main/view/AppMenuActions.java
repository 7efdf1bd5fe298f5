/*
 * Holds the main window's menu and toolbar commands as shared static Swing Action objects, plus
 * the routines those commands call. Three enable methods turn whole groups of actions and the four
 * toolbar buttons on or off for normal, online and offline use. The connect commands read or
 * rewrite the LINK_INFO table in AppProperty, plug a backend into AppComm, then open AppLogIn;
 * modem dialing and login run on worker threads. Help and the DATA browser page are started as
 * external processes whose handles sit in AppGlobal, so each launch destroys the previous one.
 */
package com.sec.osdm.main.view;

import com.sec.osdm.common.AppFileBrowser;
import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.io.AppDatabase;
import com.sec.osdm.io.AppModem;
import com.sec.osdm.io.AppNetwork;
import com.sec.osdm.io.AppSetup;
import com.sec.osdm.main.AppLogIn;
import com.sec.osdm.main.utils.AppAllDownLoad;
import com.sec.osdm.main.utils.AppCompare;
import com.sec.osdm.main.utils.AppCompatibilityTable;
import com.sec.osdm.main.utils.AppEnvironSettings;
import com.sec.osdm.main.utils.AppExport;
import com.sec.osdm.main.utils.AppFileControl;
import com.sec.osdm.main.utils.AppImport;
import com.sec.osdm.main.utils.AppPassword;
import com.sec.osdm.main.utils.convert.AppDBConvert;
import com.sec.osdm.update_cf.PackageUpdateRunner_cf;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

public class AppMenuActions {
	/**
	 * Built on first use, not at declaration: static fields initialize in textual order, and the
	 * s_act fields below are still null when these three lines run, so an eager array would hold
	 * nulls.
	 */
	private static Action[] m_arrNormalModeActs = null;
	private static Action[] m_arrOnLineModeActs = null;
	private static Action[] m_arrOffLineModeActs = null;

	/**
	 * Enables or disables the actions usable with nothing open. The four toolbar button states are
	 * fixed for this mode and do not follow bEnable.
	 */
	public static void enableNormalModeActs(boolean bEnable) {
		// s_actFileControl is also in the online array, so whichever enable method runs last
		// decides its state.
		if (m_arrNormalModeActs == null)
			m_arrNormalModeActs = new Action[] { s_actConnect, s_actQConnect, s_actCommSetup, s_actOpenDB, s_actDbCompare, s_actFileControl, s_actDbConvert };

		for (int i = 0; i < m_arrNormalModeActs.length; i++)
			m_arrNormalModeActs[i].setEnabled(bEnable);

		// Link and File buttons on, Book and History off, whatever bEnable is.
		AppGlobal.g_frmMain.m_toolBar.m_btnLink.setEnabled(true);
		AppGlobal.g_frmMain.m_toolBar.m_btnFile.setEnabled(true);
		AppGlobal.g_frmMain.m_toolBar.m_btnBook.setEnabled(false);
		AppGlobal.g_frmMain.m_toolBar.m_btnHistory.setEnabled(false);
	}

	/**
	 * Enables or disables the actions that need a live connection. The toolbar buttons are set to
	 * this mode's fixed pattern regardless of bEnable.
	 */
	public static void enableOnLineModeActs(boolean bEnable) {
		if (m_arrOnLineModeActs == null)
			m_arrOnLineModeActs = new Action[] { s_actDisconnect, s_actDownload, s_actUpload, s_actPartial, s_actFileControl, s_actOSDATA, s_actUpdate };

		for (int i = 0; i < m_arrOnLineModeActs.length; i++)
			m_arrOnLineModeActs[i].setEnabled(bEnable);

		// Link off, while File, Book and History are on.
		AppGlobal.g_frmMain.m_toolBar.m_btnLink.setEnabled(false);
		AppGlobal.g_frmMain.m_toolBar.m_btnFile.setEnabled(true);
		AppGlobal.g_frmMain.m_toolBar.m_btnBook.setEnabled(true);
		AppGlobal.g_frmMain.m_toolBar.m_btnHistory.setEnabled(true);
	}

	/**
	 * Enables or disables the actions that need an open local database file.
	 */
	public static void enableOffLineModeActs(boolean bEnable) {
		if (m_arrOffLineModeActs == null)
			m_arrOffLineModeActs = new Action[] { s_actCloseDB, s_actImport, s_actExport };

		for (int i = 0; i < m_arrOffLineModeActs.length; i++)
			m_arrOffLineModeActs[i].setEnabled(bEnable);

		// Link and File off, Book and History on, whatever bEnable is.
		AppGlobal.g_frmMain.m_toolBar.m_btnLink.setEnabled(false);
		AppGlobal.g_frmMain.m_toolBar.m_btnFile.setEnabled(false);
		AppGlobal.g_frmMain.m_toolBar.m_btnBook.setEnabled(true);
		AppGlobal.g_frmMain.m_toolBar.m_btnHistory.setEnabled(true);
	}
	
	/*
	 * File Menu ---------------------------------------
	 */
	public static Action s_actSystem = new AbstractAction(AppLang.getText("System")) { public void actionPerformed(ActionEvent e) {} };
	/**
	 * Each action below uses an instance initializer block to set its tooltip and icon; the block
	 * runs when the static field is created, after the label text has been read through AppLang.
	 */
	public static Action s_actConnect = new AbstractAction(AppLang.getText("Connect")) { public void actionPerformed(ActionEvent e) { connectSystem(); } {
		putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Connect to OfficeServ equipment")); putValue(Action.SMALL_ICON, AppImages.Img_Connect); } };
	public static Action s_actQConnect = new AbstractAction(AppLang.getText("Quick Connect")) { public void actionPerformed(ActionEvent e) { qConnectSystem(); } {
		putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Connect to OfficeServ equipment")); putValue(Action.SMALL_ICON, AppImages.Img_Qconnect); } };
	/**
	 * Passes true, so the peer is asked to disconnect before the network link is dropped.
	 */
	public static Action s_actDisconnect = new AbstractAction(AppLang.getText("Disconnect")) { public void actionPerformed(ActionEvent e) { disconnectSystem(true); } {
		putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Disconnect current connection to OfficeServ equipment")); putValue(Action.SMALL_ICON, AppImages.Img_Disconnect); } };
	public static Action s_actDownload = new AbstractAction(AppLang.getText("Download DB")) { public void actionPerformed(ActionEvent e) { new AppAllDownLoad(); } {
		putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Backup OfficeServ configs to local database")); putValue(Action.SMALL_ICON, AppImages.Img_Download); } };
	/**
	 * Restores from a local file: a browser restricted to .odm files opens, and AppPassword starts
	 * only when the user confirms a file and checkDatabaseFile accepts it. Cancel or a rejected
	 * file ends silently.
	 */
	public static Action s_actUpload = new AbstractAction(AppLang.getText("Upload DB")) { public void actionPerformed(ActionEvent e) {
		AppFileBrowser m_fileBrowser = new AppFileBrowser();
		m_fileBrowser.setFileFilter(
				new StringBuilder(AppLang.getText("Database File")).append("(*.odm)").toString(), "odm");
		if (m_fileBrowser.openBrowser())
			if (m_fileBrowser.checkDatabaseFile())
				new AppPassword(m_fileBrowser.getDatabaseFile());
		} { putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Restore OfficeServ configs from local database")); putValue(Action.SMALL_ICON, AppImages.Img_Upload); } };
	public static Action s_actCommSetup = new AbstractAction(AppLang.getText("Link Setup")) { public void actionPerformed(ActionEvent e) { new AppSetup(); } {
		putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Setup communication settings")); putValue(Action.SMALL_ICON, AppImages.Img_CommSetup); } };
	public static Action s_actFile = new AbstractAction(AppLang.getText("File")) { public void actionPerformed(ActionEvent e) {} };
	/**
	 * Opens a local .odm file: the database backend is installed in AppComm before AppLogIn(1) is
	 * created, so the login works against the file rather than the network or modem.
	 */
	public static Action s_actOpenDB = new AbstractAction(AppLang.getText("Open DB")) { public void actionPerformed(ActionEvent e) {
		AppFileBrowser m_fileBrowser = new AppFileBrowser();
		m_fileBrowser.setFileFilter(new StringBuilder(AppLang.getText("Database File")).append("(*.odm)").toString(), "odm");
		if (m_fileBrowser.openBrowser())
			if (m_fileBrowser.checkDatabaseFile()) {
				AppComm.getInstance().setComm(AppDatabase.getInstance_2());
				new AppLogIn(1);
			}
	} { putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Open local database")); putValue(Action.SMALL_ICON, AppImages.Img_Open); } };
	/**
	 * Closes every page and sets run mode 0 before requesting the disconnect, so no open page is
	 * left on a closed database.
	 */
	public static Action s_actCloseDB = new AbstractAction(AppLang.getText("Close DB")) { public void actionPerformed(ActionEvent e) {
		AppGlobal.g_frmMain.m_pagePane.closeAllPages();
		AppGlobal.g_frmMain.setAppRunMode(0);
		AppComm.getInstance().requestDisconnect();
	} { putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Close local database")); putValue(Action.SMALL_ICON, AppImages.Img_CloseDB); } };
	public static Action s_actExit = new AbstractAction(AppLang.getText("Exit")) { public void actionPerformed(ActionEvent e) {
		AppGlobal.g_frmMain.exitProgram();
	} { putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Terminate program")); putValue(Action.SMALL_ICON, AppImages.Img_Exit); } };
	
	/*
	 * Option Menu --------------------------------------
	 */
	public static Action s_actOptions = new AbstractAction(AppLang.getText("Options")) { public void actionPerformed(ActionEvent e) {} };
	public static Action s_environSettings = new AbstractAction(AppLang.getText("Environment Settings")) { public void actionPerformed(ActionEvent e) { new AppEnvironSettings(); } {
		putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Set miscellaneous values for OfficeServ DM")); putValue(Action.SMALL_ICON, AppImages.Img_Compare); } };

	public static Action s_actLanguage = new AbstractAction(AppLang.getText("Language")) { public void actionPerformed(ActionEvent e) {} };
	/**
	 * Each language item passes a fixed index to AppLang.changeLanguage, from 0 for English to 6
	 * for Spanish-PERU, in the order listed.
	 */
	public static Action s_actEnglish = new AbstractAction(AppLang.getText("English ")) { public void actionPerformed(ActionEvent e) { AppLang.changeLanguage(0); } };
	public static Action s_actKorean = new AbstractAction(AppLang.getText("Korean ")) { public void actionPerformed(ActionEvent e) { AppLang.changeLanguage(1); } };
	public static Action s_actRussian = new AbstractAction(AppLang.getText("Russian ")) { public void actionPerformed(ActionEvent e) { AppLang.changeLanguage(2); } };
	public static Action s_actGermany = new AbstractAction(AppLang.getText("Germany ")) { public void actionPerformed(ActionEvent e) { AppLang.changeLanguage(3); } };
	public static Action s_actItalian = new AbstractAction(AppLang.getText("Italian ")) { public void actionPerformed(ActionEvent e) { AppLang.changeLanguage(4); } };
	public static Action s_actChinese = new AbstractAction(AppLang.getText("Chinese ")) { public void actionPerformed(ActionEvent e) { AppLang.changeLanguage(5); } };
	public static Action s_actSpanish = new AbstractAction(AppLang.getText("Spanish-PERU ")) { public void actionPerformed(ActionEvent e) { AppLang.changeLanguage(6); } };

	/**
	 * Stores the check state of the menu's request item under PART_REQUEST, then writes the whole
	 * property map to the property file, so the choice persists.
	 */
	public static Action s_actPartial = new AbstractAction(AppLang.getText("Partial Request")) { public void actionPerformed(ActionEvent e) {
		AppProperty.m_properties.put("PART_REQUEST", AppGlobal.g_frmMain.m_menuBar.m_request.isSelected());
		AppProperty.saveDataToFile(AppProperty.m_fileProperty, AppProperty.m_properties);
	} { putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Partial Request")); } };
	/**
	 * Same persist-and-save pattern as Partial Request, keyed USE_TOOLBAR; it also shows or hides
	 * the toolbar at once.
	 */
	public static Action s_actToolbar = new AbstractAction(AppLang.getText("Use Toolbar")) { public void actionPerformed(ActionEvent e) {
		AppProperty.m_properties.put("USE_TOOLBAR", AppGlobal.g_frmMain.m_menuBar.m_toolbar.isSelected());
		AppProperty.saveDataToFile(AppProperty.m_fileProperty, AppProperty.m_properties);
		AppGlobal.g_frmMain.m_toolBar.setVisible(AppGlobal.g_frmMain.m_menuBar.m_toolbar.isSelected());
	} { putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Use Toolbar")); } };

	/*
	 * Util Menu -----------------------------------------------
	 */
	public static Action s_actUtil = new AbstractAction(AppLang.getText("Util")) { public void actionPerformed(ActionEvent e) {} };
	/**
	 * Opens AppFileControl only when the saved link has a destination. For a LAN link that is
	 * IP_ADDRESS; for any other LINK_KIND it is TEL_NUMBER. A missing or empty value returns
	 * without a message.
	 */
	public static Action s_actFileControl = new AbstractAction(AppLang.getText("File Control")) {
		public void actionPerformed(ActionEvent e) {
			Hashtable linkInfo = (Hashtable)AppProperty.m_properties.get("LINK_INFO");
			String siteName = (String)linkInfo.get("SITE_NAME");
			String siteDest = ((String)linkInfo.get("LINK_KIND")).equals("LAN") ? (String)linkInfo.get("IP_ADDRESS") : (String)linkInfo.get("TEL_NUMBER");
			if (siteDest == null || siteDest.equals(""))
				return;

			new AppFileControl();
		}
		{ putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Control files on OfficeServ equipment")); putValue(Action.SMALL_ICON, AppImages.Img_FileControl); } };
	/**
	 * Asks for a destination, saves it as the link, and opens file control without going through
	 * login.
	 */
	public static Action s_actQFileControl = new AbstractAction(AppLang.getText("Quick File Control")) {
		public void actionPerformed(ActionEvent e) {
			qFileControl();
		}
		{ putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Control files on OfficeServ equipment")); putValue(Action.SMALL_ICON, AppImages.Img_QfileControl); } };
	public static Action s_actImport = new AbstractAction(AppLang.getText("DB Import")) { public void actionPerformed(ActionEvent e) { new AppImport(); } {
		putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Import page data from Excel sheet")); putValue(Action.SMALL_ICON, AppImages.Img_Import); } };
	public static Action s_actExport = new AbstractAction(AppLang.getText("DB Export")) { public void actionPerformed(ActionEvent e) { new AppExport(); } {
		putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Export page data to Excel sheet")); putValue(Action.SMALL_ICON, AppImages.Img_Export); } };
	public static Action s_actDbCompare = new AbstractAction(AppLang.getText("DB Comparison")) { public void actionPerformed(ActionEvent e) { new AppCompare(); } {
		putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Compare local databases")); putValue(Action.SMALL_ICON, AppImages.Img_Compare); } };
	public static Action s_actDbConvert = new AbstractAction(AppLang.getText("DB Conversion")) { public void actionPerformed(ActionEvent e) { new AppDBConvert(); } {
		putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Conversion from Installation DB to OSDM DB")); putValue(Action.SMALL_ICON, AppImages.Img_Convert); } };

	/*
	 * Tab Menu -----------------------------
	 */
	public static Action s_actTab = new AbstractAction(AppLang.getText("Tab")) { public void actionPerformed(ActionEvent e) {} };
	/**
	 * The null check lets this run before the main frame exists.
	 */
	public static Action s_actTabClose = new AbstractAction(AppLang.getText("Close All")) {
		public void actionPerformed(ActionEvent e) {
			if (AppGlobal.g_frmMain != null)
				AppGlobal.g_frmMain.m_pagePane.closeAllPages();
		}
		{ putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Close all tab panes")); putValue(Action.SMALL_ICON, AppImages.Img_CloseAll); } };

	/*
	 * Help Menu ----------------------
	 */
	public static Action s_actHelp = new AbstractAction(AppLang.getText("Help")) { public void actionPerformed(ActionEvent e) {} };
	public static Action s_actCompatibility = new AbstractAction(AppLang.getText("Compatibility Table")) { public void actionPerformed(ActionEvent e) { new AppCompatibilityTable(); } {
		putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Show Compatibility Table")); putValue(Action.SMALL_ICON, AppImages.Img_Compatibility); } };
	/**
	 * P2100 is the topic passed for the general help contents.
	 */
	public static Action s_actHelpTopics = new AbstractAction(AppLang.getText("Help Topics")) { public void actionPerformed(ActionEvent e) {
		openHelp("P2100");
	} { putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Show help topics")); putValue(Action.SMALL_ICON, AppImages.Img_Help); } };
	/**
	 * Builds the about text from fixed lines plus the translated rights notice and shows it in an
	 * information dialog owned by the main frame.
	 */
	public static Action s_actAbout = new AbstractAction(AppLang.getText("About program")) { public void actionPerformed(ActionEvent e) {
		JOptionPane.showMessageDialog(AppGlobal.g_frmMain, new StringBuilder(
			"OfficeServ Device Manager \nT4.75 2014.02.26 \nNorthwind Devices, Co., Ltd.\n")
			.append("Copyright(C) 2009-2013 NWD, ").append(AppLang.getText("All rights reserved.")).toString(), 
			AppLang.getText("About"), JOptionPane.INFORMATION_MESSAGE);
	} { putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Show program information")); putValue(Action.SMALL_ICON, AppImages.Img_About); } };

	/*
	 * Other Actions --------------------
	 */
	public static Action s_actBookmark = new AbstractAction(AppLang.getText("Bookmark")) {
		// Empty handler; pressing Bookmark does nothing here.
		public void actionPerformed(ActionEvent e) {
		}
		{ putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Bookmark")); putValue(Action.SMALL_ICON, AppImages.Img_Bookmark); } };
	public static Action s_actHistory = new AbstractAction(AppLang.getText("History")) {
		public void actionPerformed(ActionEvent e) {
		}
		{ putValue(Action.SHORT_DESCRIPTION, AppLang.getText("History")); putValue(Action.SMALL_ICON, AppImages.Img_History); } };
	public static Action s_actOSDATA = new AbstractAction("DATA") { 
		public void actionPerformed(ActionEvent e) {
			Hashtable linkInfo = (Hashtable)AppProperty.m_properties.get("LINK_INFO");
			String address = ((String)linkInfo.get("IP_ADDRESS")).trim();
			
			if(address == null || address.equals("")) return;

			// Only one browser process is tracked; the previous one is destroyed before another
			// starts.
			if (AppGlobal.g_dataProcess != null) AppGlobal.g_dataProcess.destroy();
			try {
				String osName = System.getProperty("os.name").toLowerCase();
				String url = new StringBuilder("https://").append(address).append("/login/login.php").toString();
				// The OS is chosen by substring of the lower-cased os.name, tested in order
				// Windows, macOS, then Unix or Linux. On any other system no process starts.
				if (osName.indexOf("win") >= 0) {
					// Hands the URL to the Windows shell protocol handler, which opens it in the
					// default browser. The single-string exec splits the command on whitespace.
					AppGlobal.g_dataProcess = Runtime.getRuntime().exec(new StringBuilder("rundll32 url.dll,FileProtocolHandler ").append(url).toString());
				} else if (osName.indexOf("mac") >= 0) {
					AppGlobal.g_dataProcess = Runtime.getRuntime().exec(new StringBuilder("open ").append(url).toString());
				} else if (osName.indexOf("nix") >= 0 || osName.indexOf("nux") >= 0) {
					// Tries each browser in turn: the || chain stops at the first command that
					// exits with success.
					String[] browsers = { "epiphany", "firefox", "mozilla", "konqueror", "netscape", "opera", "links", "lynx" };
					StringBuffer cmd = new StringBuffer();
					// the URL is handed to the shell as $1 instead of being spliced into the script
					for (int i=0; i<browsers.length; i++)
						cmd.append(i==0? "" : " || ").append(browsers[i]).append(" \"$1\" ");
					// In sh -c, the argument after the script becomes $0 (here "sh") and the next
					// one becomes $1, so the URL reaches the script as $1.
					AppGlobal.g_dataProcess = Runtime.getRuntime().exec(new String[] { "sh", "-c", cmd.toString(), "sh", url });
				}
			} catch (IOException e1) {
				// A failed launch is only printed to the error stream; the user sees no message.
				e1.printStackTrace();
			}
		}
		{ putValue(Action.SHORT_DESCRIPTION, AppLang.getText("DATA")); putValue(Action.SMALL_ICON, AppImages.Img_Data); } };
	public static Action s_actIVM = new AbstractAction(AppLang.getText("Menu")) { public void actionPerformed(ActionEvent e) {} };
	/**
	 * Opens the package update runner titled with the translated "Card Package Update" text.
	 */
	public static Action s_actUpdate = new AbstractAction(AppLang.getText("Package Update")) { public void actionPerformed(ActionEvent e) { new PackageUpdateRunner_cf(AppLang.getText("Card Package Update")); } {
		putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Package Update")); putValue(Action.SMALL_ICON, AppImages.Img_Update); } };


	/*
	 * Functions ---------------------------------
	 */
	private static void connectSystem() {
		// Connects using the saved link settings; it assumes LINK_INFO and its LINK_KIND entry
		// exist.
		Hashtable linkInfo = (Hashtable)AppProperty.m_properties.get("LINK_INFO");
		String siteName = (String)linkInfo.get("SITE_NAME");
		String siteDest = ((String)linkInfo.get("LINK_KIND")).equals("LAN") ? (String)linkInfo.get("IP_ADDRESS") : (String)linkInfo.get("TEL_NUMBER");
		// No destination means nothing happens and no error is shown.
		if (siteDest == null || siteDest.equals(""))
			return;
		
		if (((String)linkInfo.get("LINK_KIND")).equals("LAN")) {
			// The LAN path does its work on a new thread, so the AppLogIn construction does not
			// block the calling Swing thread.
			new Thread(new Runnable() {
				public void run() {
					AppComm.getInstance().setComm(AppNetwork.getInstance_2());
					new AppLogIn(2);
				}
			}).start();
		} else {
			// For a modem, the backend is installed on the caller's thread; dialing, which can
			// take long, runs on the worker thread.
			AppComm.getInstance().setComm(AppModem.getInstance_2());
			new Thread(new Runnable() {
				public void run() {
					AppGlobal.showProgress(new StringBuilder(AppLang.getText("Modem dialing")).append("(").append(siteDest).append(")").toString(), 
							new StringBuilder(AppLang.getText("Trying to connect to target")).append(" ...").toString());
					// Registers the modem as the canceler while dialing, so the progress display
					// can stop the dial.
					AppGlobal.setCanceler_modem(AppModem.getInstance_2());
					// The progress display is hidden on both outcomes, and login opens only when
					// connect succeeds.
					if (!AppComm.getInstance().connect()) {
						AppGlobal.hideProgress(); return;
					}
					AppGlobal.hideProgress(); 
					new AppLogIn(2);
				} }).start();
		}
	}

	/**
	 * Parses a typed destination, replaces the saved link with it, then connects like
	 * connectSystem.
	 */
	private static void qConnectSystem() {
		// A fresh table, so LINK_INFO is replaced whole and keys not written below, such as
		// SITE_NAME, are dropped.
		Hashtable linkInfo = new Hashtable();
		String qconnect = "";
		String m_kind = "";
		String m_port = "";
		String m_addr = "";
		String m_baudrate = "";
		String m_telnum = "";
		String m_comport = "";

		qconnect = JOptionPane.showInputDialog(AppGlobal.g_frmMain, new StringBuilder(AppLang.getText("Input the destination (format 1 or 2)"))
				.append("\n"	+ "\n"
					+ "(1) LAN://[IP Address](,[Port])\n"
					+ "  ex) LAN://10.0.10.70 (or 10.0.10.70)\n" + "\n"
				+ "(2) COM://[Port],[Baudrate],[Tel Number]\n"
				+ "  ex) COM://1,38400,3999").toString(), AppLang.getText("Quick Connect"), JOptionPane.INFORMATION_MESSAGE);

		// Null means the dialog was cancelled.
		if (qconnect == null) return;
		qconnect = qconnect.trim();
		// The first three characters are needed for the LAN/COM prefix test below.
		if (qconnect.length() < 3) {
			AppGlobal.showErrorMessage("Error", "Invalid Format");
			return;
		}
		m_kind = qconnect.substring(0, 3).toUpperCase().trim();
		
		if (!m_kind.toUpperCase().equals("LAN") && !m_kind.toUpperCase().equals("COM")) {
			String[] temp = qconnect.split(",");
			if (!AppFunctions.checkIPAddress(null, temp[0])) return;
			qconnect = "LAN://".concat(qconnect);
			m_kind = "LAN";
		}
		
		if (m_kind.toUpperCase().equals("LAN")) {
			String[] temp = qconnect.substring(6).split(",");
			if (temp.length == 2) {
				m_addr = temp[0];
				m_port = temp[1];
			} else if (temp.length == 1) {
				m_addr = temp[0];
			} else {
				AppGlobal.showErrorMessage("Error", "Invalid Format");
				return;
			}
			if (!AppFunctions.checkIPAddress(null, m_addr)) return;
		} else if (m_kind.toUpperCase().equals("COM")) {
			String[] temp = qconnect.substring(6).split(",");
			if (temp.length != 3) {
				AppGlobal.showErrorMessage("Error", "Invalid Format");
				return;
			}
			m_comport = temp[0];
			m_baudrate = temp[1];
			m_telnum = temp[2];
			
			if (m_comport == null || m_baudrate == null || m_telnum == null ||
					m_comport.equals("") || m_baudrate.equals("") || m_telnum.equals("")) {
				AppGlobal.showErrorMessage("Error", "Invalid Format");
				return;
			} else {
				// Only 9600, 19200, 38400, 57600 and 115200 are accepted; any other text, even a
				// valid number, is refused.
				if (!m_baudrate.equals("9600") && !m_baudrate.equals("19200") && !m_baudrate.equals("38400") &&
						!m_baudrate.equals("57600") && !m_baudrate.equals("115200")) {
					AppGlobal.showErrorMessage("Error", "Invalid Baudrate");
					return;
				}
			}
		} else {
			AppGlobal.showErrorMessage("Error", "Invalid Format");
			return;
		}

		// COM input is saved as kind MODEM; connectSystem and the code below treat every non-LAN
		// kind as a modem.
		if (m_kind.toUpperCase().equals("LAN"))
			linkInfo.put("LINK_KIND", "LAN");
		else
			linkInfo.put("LINK_KIND", "MODEM");

		// Every field starts as "" rather than null, so trim() and Hashtable.put, which rejects
		// null values, never meet a null here. The unused LAN or modem fields are stored empty.
		linkInfo.put("IP_ADDRESS", m_addr.trim());
		// With no port typed, DATA_PORT defaults to 5090.
		if (m_port == null || m_port.equals(""))
			linkInfo.put("DATA_PORT", "5090");
		else
			linkInfo.put("DATA_PORT", m_port.trim());

		// The remaining port keys always get the same fixed defaults; quick connect offers no way
		// to change them.
		linkInfo.put("FILE_PORT", "5003");
		linkInfo.put("FTP_PORT", "21");
		linkInfo.put("VM_PORT", "6001");
		linkInfo.put("TEL_NUMBER", m_telnum.trim());
		linkInfo.put("COM_PORT", m_comport.trim());
		linkInfo.put("BAUD_RATE", m_baudrate.trim());

		// Saved before connecting, so the typed destination persists even when the connection then
		// fails.
		AppProperty.m_properties.put("LINK_INFO", linkInfo);
		AppProperty.saveDataToFile(AppProperty.m_fileProperty, AppProperty.m_properties);

		if (((String)linkInfo.get("LINK_KIND")).equals("LAN")) {
			new Thread(new Runnable() {
				public void run() {
					AppComm.getInstance().setComm(AppNetwork.getInstance_2());
					new AppLogIn(2);
				}
			}).start();
		} else {
			// Same modem flow as connectSystem, except the progress title shows no destination.
			AppComm.getInstance().setComm(AppModem.getInstance_2());
			new Thread(new Runnable() {
				public void run() {
					AppGlobal.showProgress(AppLang.getText("Modem dialing"),
							new StringBuilder(AppLang.getText("Trying to connect to target")).append(" ...").toString());
					if (!AppComm.getInstance().connect()) {
						AppGlobal.hideProgress(); return;
					}
					AppGlobal.hideProgress(); 
					new AppLogIn(2);
				} }).start();
		}
	}

	/**
	 * Same input dialog and parsing as qConnectSystem, but it saves the link and opens
	 * AppFileControl directly, with no login and no connection made here.
	 */
	private static void qFileControl() {
		Hashtable linkInfo = new Hashtable();
		String qconnect = "";
		String m_kind = "";
		String m_port = "";
		String m_addr = "";
		String m_baudrate = "";
		String m_telnum = "";
		String m_comport = "";

		qconnect = JOptionPane.showInputDialog(AppGlobal.g_frmMain, new StringBuilder(AppLang.getText("Input the destinataion (format 1 or 2)"))
				.append("\n"	+ "\n"
					+ "(1) LAN://[IP Address](,[Port])\n"
					+ "  ex) LAN://10.0.10.70 (or 10.0.10.70)\n" + "\n"
				+ "(2) COM://[Port],[Baudrate],[Tel Number]\n"
				+ "  ex) COM://1,38400,3999").toString(), AppLang.getText("Quick Connect"), JOptionPane.INFORMATION_MESSAGE);

		if (qconnect == null) return;
		qconnect = qconnect.trim();
		if (qconnect.length() < 3) {
			AppGlobal.showErrorMessage("Error", "Invalid Format");
			return;
		}
		m_kind = qconnect.substring(0, 3).toUpperCase().trim();

		// m_kind is already upper-cased, so these tests need no further toUpperCase.
		if (!m_kind.equals("LAN") && !m_kind.equals("COM")) {
			String[] temp = qconnect.split(",");
			if (!AppFunctions.checkIPAddress(null, temp[0])) return;
			qconnect = "LAN://".concat(qconnect);
			m_kind = "LAN";
		}

		if (m_kind.equals("LAN")) {
			String[] temp = qconnect.substring(6).split(",");
			if (temp.length == 2) {
				m_addr = temp[0];
				m_port = temp[1];
			} else if (temp.length == 1) {
				m_addr = temp[0];
			} else {
				AppGlobal.showErrorMessage("Error", "Invalid Format");
				return;
			}
			if (!AppFunctions.checkIPAddress(null, m_addr)) return;
		} else if (m_kind.equals("COM")) {
			String[] temp = qconnect.substring(6).split(",");
			if (temp.length != 3) {
				AppGlobal.showErrorMessage("Error", "Invalid Format");
				return;
			}
			m_comport = temp[0];
			m_baudrate = temp[1];
			m_telnum = temp[2];

			if (m_comport == null || m_baudrate == null || m_telnum == null ||
					m_comport.equals("") || m_baudrate.equals("") || m_telnum.equals("")) {
				AppGlobal.showErrorMessage("Error", "Invalid Format");
				return;
			} else {
				if (!m_baudrate.equals("9600") && !m_baudrate.equals("19200") && !m_baudrate.equals("38400") &&
						!m_baudrate.equals("57600") && !m_baudrate.equals("115200")) {
					AppGlobal.showErrorMessage("Error", "Invalid Baudrate");
					return;
				}
			}
		} else {
			AppGlobal.showErrorMessage("Error", "Invalid Format");
			return;
		}

		// The parsed kind is stored as is, so COM input is saved as LINK_KIND "COM".
		// s_actFileControl treats that as non-LAN and reads TEL_NUMBER.
		linkInfo.put("LINK_KIND", m_kind.trim());
		linkInfo.put("IP_ADDRESS", m_addr.trim());
		if (m_port == null || m_port.equals(""))
			linkInfo.put("DATA_PORT", "5090");
		else
			linkInfo.put("DATA_PORT", m_port.trim());

		linkInfo.put("FILE_PORT", "5003");
		linkInfo.put("FTP_PORT", "21");
		linkInfo.put("VM_PORT", "6001");
		linkInfo.put("LINK_KIND", m_kind.trim());
		linkInfo.put("TEL_NUMBER", m_telnum.trim());
		linkInfo.put("COM_PORT", m_comport.trim());
		linkInfo.put("BAUD_RATE", m_baudrate.trim());

		// LINK_INFO is replaced and saved before AppFileControl opens.
		AppProperty.m_properties.put("LINK_INFO", linkInfo);
		AppProperty.saveDataToFile(AppProperty.m_fileProperty, AppProperty.m_properties);

		new AppFileControl();
	}

	/**
	 * Runs the help program osdmhelp.jar with the user language and the topic (P2100 for Help
	 * Topics, P<msgId> for a page's Help). The jar is looked for in the working directory first,
	 * then in the run directory. It runs in its own folder, so neither blanks nor the ':' of
	 * "c:/OfficeDM/" reach the command line or the class path. Only one help process is kept: a
	 * running one is destroyed before the new one starts.
	 */
	public static void openHelp(String topic) {
		File helpfile = new File(new StringBuilder(System.getProperty("user.dir")).append(
				File.separator).append("osdmhelp.jar").toString());
		// String concatenation turns a missing USER_LANG into the text "null" instead of failing.
		String[] config = { "java", "-Dfile.encoding=utf8", "-jar", "osdmhelp.jar", "" + AppProperty.m_properties.get("USER_LANG"), topic };
		// When the jar is not in user.dir, the run directory is used as the working folder
		// instead.
		File helpdir = helpfile.exists() ? helpfile.getParentFile() : new File(AppProperty.m_runDirectory);

		try {
			if (AppGlobal.g_helpProcess != null) AppGlobal.g_helpProcess.destroy();
			// Runs java with helpdir as the working directory, so the relative "osdmhelp.jar"
			// resolves there.
			AppGlobal.g_helpProcess = Runtime.getRuntime().exec(config, null, helpdir);
		} catch (IOException e1) {
			// Only an IOException from launching is reported; what the help process does after it
			// starts is not checked here.
			AppGlobal.showErrorMessage("", AppLang.getText("Failed to open help file."));
		}
	}

	/**
	 * The no-argument form skips the disconnect request to the peer and only tears down locally.
	 */
	public static void disconnectSystem() { disconnectSystem(false); }
	/**
	 * Order: optional peer request, then the network link closes, then every page closes and run
	 * mode returns to 0. The network singleton is disconnected whichever backend is active.
	 */
	public static void disconnectSystem(boolean request) {
		if (request) AppComm.getInstance().requestDisconnect();
		AppNetwork.getInstance_2().disconnect();
		AppGlobal.g_frmMain.m_pagePane.closeAllPages();
		AppGlobal.g_frmMain.setAppRunMode(0);
	}
}

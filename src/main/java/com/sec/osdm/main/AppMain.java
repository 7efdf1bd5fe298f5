/*
 * Sets up the main application window and the startup sequence. The constructor loads stored
 * properties, then builds the menu bar, a tool bar over banner images, a split pane holding the
 * tree tabs and the page pane, and a status bar. setAppRunMode switches the menu actions among run
 * modes 0, 1 and 2 and rebuilds the tree tabs, which exist only outside mode 0. main creates the
 * frame and may download helper files from the address given as the first argument. It then starts
 * in mode 0, and with more than one argument it saves that address as the default site and
 * connects through the shared connect action. exitProgram asks for confirmation, disconnects when
 * in mode 2, stops a helper process and ends the program.
 */
package com.sec.osdm.main;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.common.SecurityUtil;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.io.AppNetwork;
import com.sec.osdm.main.view.AppCardPane;
import com.sec.osdm.main.view.AppMenuActions;
import com.sec.osdm.main.view.AppMenuBar;
import com.sec.osdm.main.view.AppPagePane;
import com.sec.osdm.main.view.AppSearchPane;
import com.sec.osdm.main.view.AppStatusBar;
import com.sec.osdm.main.view.AppToolBar;
import com.sec.osdm.main.view.AppTreeNode;
import com.sec.osdm.main.view.AppTreePane;
import com.sec.osdm.pages.AppPageInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

public class AppMain extends JFrame
{
	public  AppMenuBar	m_menuBar	= null;
	public  AppToolBar	m_toolBar	= null;
	public  AppTreePane	m_treePane	= null;
	public  AppCardPane	m_cardPane	= null;
	public  AppSearchPane	m_searchPane	= null;
	public  AppPagePane	m_pagePane	= null;
	public  AppStatusBar	m_statusBar	= null;
	/**
	 * Holds the port, card and search tabs. It stays in the split pane, and its contents are
	 * replaced whenever the run mode changes.
	 */
	private JTabbedPane	m_treeTab	= new JTabbedPane();

	public AppMain()
	{
		System.getProperties().getProperty("java.version");

		setTitle("OfficeServ Device Manager");
		setIconImage(AppImages.Img_Logo);

		// Properties must be loaded before the window is built, because tool bar setup reads the
		// USE_TOOLBAR entry.
		AppProperty.setProperties();	// set properties
		setMainWindow();

		try {
			SecurityUtil.getCryptoAESByte("");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// set main window
	private void setMainWindow()
	{
		createMenuBar();
		createToolBar();
		createCenterPane();
		createStatusBar();

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				exitProgram();
			}
		});
	}

	// create menu bar
	private void createMenuBar()
	{
		m_menuBar = new AppMenuBar();
		setJMenuBar(m_menuBar);
	}

	// create tool bar & top part
	private void createToolBar()
	{
		JPanel panMain  = new JPanel(new BorderLayout());
		JPanel panTop   = new JPanel(new BorderLayout());
		// The banner row has fixed-size left and right images, with a centre image stretched to
		// the global maximum width.
		JPanel panTopL  = AppImages.getImage(AppImages.Img_Top_L1);
		JPanel panTopC  = AppImages.getImage(AppImages.Img_Top_C, AppGlobal.g_maxWidth, AppImages.Img_Top_C.getIconHeight());
		JPanel panTopR  = AppImages.getImage(AppImages.Img_Top_R);

		panTopL.setPreferredSize(new Dimension(AppImages.Img_Top_L1.getIconWidth(), AppImages.Img_Top_L1.getIconHeight()));
		panTopR.setPreferredSize(new Dimension(AppImages.Img_Top_R.getIconWidth(), AppImages.Img_Top_C.getIconHeight()));

		// top panel
		panTop.add(panTopL, BorderLayout.WEST);
		panTop.add(panTopC, BorderLayout.CENTER);
		panTop.add(panTopR, BorderLayout.EAST);

		m_toolBar = new AppToolBar();
		panMain.add(m_toolBar, BorderLayout.NORTH);
		panMain.add(panTop, BorderLayout.CENTER);
		getContentPane().add(panMain, BorderLayout.PAGE_START);

		// set tool bar status
		m_toolBar.setVisible((Boolean)AppProperty.m_properties.get("USE_TOOLBAR"));
	}

	// create center panel
	private void createCenterPane()
	{
		setTreePane();
		m_pagePane = new AppPagePane();

		JSplitPane panSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		panSplit.setLeftComponent(m_treeTab);
		panSplit.setRightComponent(m_pagePane);
		panSplit.setOneTouchExpandable(true);

		// The tab area starts 270 pixels wide and cannot be dragged narrower than that.
		panSplit.setDividerLocation(270);
		panSplit.getLeftComponent().setMinimumSize(new Dimension(270, 0));
		getContentPane().add(panSplit, BorderLayout.CENTER);
	}

	// change run mode
	public void setAppRunMode(int nMode)
	{
		// The mode is stored first because setTreePane reads it back. Each case disables the other
		// two action groups and enables its own; any other value leaves the actions unchanged.
		AppRunInfo.setRunMode(nMode);

		switch (nMode) {
			case 0:
				AppMenuActions.enableOnLineModeActs(false);
				AppMenuActions.enableOffLineModeActs(false);
				AppMenuActions.enableNormalModeActs(true);
				break;
			case 1:
				AppMenuActions.enableNormalModeActs(false);
				AppMenuActions.enableOnLineModeActs(false);
				AppMenuActions.enableOffLineModeActs(true);
				break;
			case 2:
				AppMenuActions.enableOffLineModeActs(false);
				AppMenuActions.enableNormalModeActs(false);
				AppMenuActions.enableOnLineModeActs(true);
				break;
		}

		setTreePane();
		m_statusBar.setStatusBar();
	}

	public void setTreePane()
	{
		// Old tabs are removed only when a tree existed before. In mode 0 the pane fields are
		// cleared and the tab area is left empty.
		if (m_treePane != null)
			m_treeTab.removeAll();

		if (AppRunInfo.getRunMode() == 0) {
			m_treePane		= null;
			m_cardPane		= null;
			m_searchPane	= null;
		} else {
			m_treePane		= new AppTreePane();
			m_cardPane		= new AppCardPane();
			m_searchPane	= new AppSearchPane();
			
			// Tabs are inserted at fixed indexes 0 to 2 so that the titles set below line up with
			// them.
			m_treeTab.add(m_treePane.createTreeNodes(), 0);
			m_treeTab.add(m_cardPane, 1);
			m_treeTab.add(m_searchPane, 2);

			m_treeTab.setTitleAt(0, AppLang.getText("Port Base"));
			m_treeTab.setTitleAt(1, AppLang.getText("Card Base"));
			m_treeTab.setTitleAt(2, AppLang.getText("Page Search"));
	
			// Each tab is selected once in turn, ending with the port tab shown.
			m_treeTab.setSelectedIndex(2);
			m_treeTab.setSelectedIndex(1);
			m_treeTab.setSelectedIndex(0);

			m_searchPane.setMMCList();

			m_treeTab.repaint();
		}
	}

	// create status bar
	private void createStatusBar()
	{
		m_statusBar = new AppStatusBar();
		getContentPane().add(m_statusBar, BorderLayout.PAGE_END);
	}

	public static void main(String[] argv)
	{
		// The argument count is handled before the frame is built, since the constructor loads the
		// properties.
		AppProperty.createFileForWebStart(argv.length);

		AppGlobal.g_frmMain = new AppMain();
		AppGlobal.setUIManager();
		// With two arguments, the help files come from the HTTPS root. With three, a third
		// argument of "vxworks" switches to the plain HTTP card paths instead.
		if (argv.length == 2) {
			// webstart: optional parameter
			getFileForWebStart(argv[0], false);
		} else if (argv.length == 3) {
			// jar file download
			if (argv[2].equals("vxworks"))
				getFileForWebStart(argv[0], true);	// vxworks
			else
				getFileForWebStart(argv[0], false);
		}

		// Mode 0 is set before the window is shown, so the menus start with normal-mode actions
		// and no tree.
		AppGlobal.g_frmMain.setAppRunMode(0);
		// Closing goes through the window listener, which asks for confirmation before exiting.
		AppGlobal.g_frmMain.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		AppGlobal.g_frmMain.setVisible(true);
		AppGlobal.g_frmMain.setSize(850, 650);

		// web start program connect
		if (argv.length > 1) {
			Hashtable<String, ArrayList<String>> siteList = null;

			// The first argument may carry a ":port" suffix, and only the host part is kept. The
			// first site list's "Default" entry is replaced with that host and fixed ports, saved,
			// and then used to connect.
			siteList = (Hashtable)AppProperty.m_sitelist.get(0);
			ArrayList<String> siteData = new ArrayList();
			String[] ipAddr = argv[0].split(":");
			siteData.add(0, ipAddr[0]); // ip address
			siteData.add(1, "5090");    // Data Port
			siteData.add(2, "5003");    // File Port
			siteList.put("Default", siteData);

			AppProperty.m_sitelist.set(0, (Hashtable)siteList);
			AppProperty.saveDataToFile(AppProperty.m_fileSiteList, AppProperty.m_sitelist);

			autoConnect(ipAddr[0]);
		}
	}

	private static void getFileForWebStart(String ipAddr, boolean isVxworks)	// system ip address
	{
		// check and delete jar file
		String[] fileName = {AppProperty.m_runDirectory + "osdmhelp.jar", AppProperty.m_runDirectory + "AccessDB.exe"};
		File file = null;

		for (int i=0; i<fileName.length; i++) {
			file = new File(fileName[i]);
			if (file.exists())
				file.delete();
		}

		// file download
		String sHelpUrl, sExeUrl;
		if (isVxworks) {
			sHelpUrl = "http://" + ipAddr + "/card/osdmhelp.jar";
			sExeUrl = "http://" + ipAddr + "/card/AccessDB.exe";
		} else {
			sHelpUrl = "https://" + ipAddr + "/osdmhelp.jar";
			sExeUrl = "https://" + ipAddr + "/AccessDB.exe";
		}
		// The two files download in order. An IOException on the first skips the second and is
		// only printed.
		try {
			downloadFile(sHelpUrl, fileName[0]);
			downloadFile(sExeUrl, fileName[1]);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static boolean downloadFile(String serverFile, String localFile) throws IOException
	{
		URL url 			= new URL(serverFile);
		URLConnection urlc 	= url.openConnection();
		int i				= 0;
		byte[] bytesIn 		= new byte[1024];

		BufferedInputStream in = new BufferedInputStream(urlc.getInputStream());
		FileOutputStream out = new FileOutputStream(localFile);

		// Copies in 1 KB chunks until read returns -1 at the end of the stream.
		while ((i = in.read(bytesIn)) >= 0) {
			out.write(bytesIn, 0, i);
		}

		out.close();

		return true;
	}

	private static void runIVMProgram(String link)
	{
		AppPageInfo pageInfo = new AppPageInfo((AppTreeNode)AppProperty.m_allMmcList.get("0000"));
		String szPassword = null;
		byte[] m_reqData = new byte[9];

		Hashtable linkInfo = (Hashtable)AppProperty.m_properties.get("LINK_INFO");
		String[] addr = link.split(":");
		linkInfo.put("IP_ADDRESS", addr[0]);
		AppProperty.m_properties.put("LINK_INFO", linkInfo);
		AppProperty.saveDataToFile(AppProperty.m_fileProperty, AppProperty.m_properties);

		AppComm.getInstance().setComm(AppNetwork.getInstance_2());

		while (true) {
			szPassword = JOptionPane.showInputDialog(null, AppLang.getText("Input your passcode."), AppLang.getText("Login"), JOptionPane.QUESTION_MESSAGE);
			if (szPassword == null)
				System.exit(0);	// cancel -> exit program

			if (szPassword.length() > 8) {
				AppGlobal.showWarnMessage("", AppLang.getText("Passcord is less than 8 digits."));
				continue;
			}

			AppFunctions.str2byte(m_reqData, 0, 8, szPassword.trim());
			pageInfo.setReqData(m_reqData);

			if (!AppComm.getInstance().requestDownload(pageInfo))
				continue;

			break;
		}
	}

	// exit application
	public void exitProgram()
	{
		// Answering No returns without any change.
		if (AppGlobal.showConfirmMessage(AppLang.getText("Exit"), AppLang.getText("Do you really want to exit the application?")) == JOptionPane.NO_OPTION)
			return;

		if (AppRunInfo.getRunMode() == 2)
			AppMenuActions.s_actDisconnect.actionPerformed(null);

		// At most one helper process is destroyed: the first non-null one among help, data and
		// AccessDB.
		if (AppGlobal.g_helpProcess != null)
			AppGlobal.g_helpProcess.destroy();
		else if (AppGlobal.g_dataProcess != null)
			AppGlobal.g_dataProcess.destroy();
		else if (AppGlobal.g_accessProcess != null)		// AccessDB.exe
			AppGlobal.g_accessProcess.destroy();
		System.exit(0);
	}

	// auto connection
	public static void autoConnect(String ipAddr)
	{
		// The stored LINK_INFO table is overwritten with LAN settings for the given host and fixed
		// default ports and saved. The shared connect action then runs as if it had been chosen
		// from the menu.
		Hashtable<String, String> linkInfo = (Hashtable)AppProperty.m_properties.get("LINK_INFO");
		linkInfo.put("LINK_KIND", "LAN");
		linkInfo.put("SITE_NAME", "Default");
		linkInfo.put("IP_ADDRESS", ipAddr);
		linkInfo.put("DATA_PORT", "5090");
		linkInfo.put("FILE_PORT", "5003");
		linkInfo.put("FTP_PORT", "21");
		linkInfo.put("VM_PORT", "6001");
		linkInfo.put("TEL_NUMBER", "");
		linkInfo.put("COM_PORT", "1");
		linkInfo.put("BAUD_RATE", "38400");

		AppProperty.m_properties.put("LINK_INFO", linkInfo);
		AppProperty.saveDataToFile(AppProperty.m_fileProperty, AppProperty.m_properties);

		AppMenuActions.s_actConnect.actionPerformed(null);
	}
}

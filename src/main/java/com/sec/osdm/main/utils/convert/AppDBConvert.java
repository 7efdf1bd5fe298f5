/*
 * A dialog that converts a backup database to a newer version and writes it as an .odm file. The
 * first file button picks the source: OSDM files are read and password-checked here, while .IUD
 * installation databases are read through AppGetITData. Either way the data lands in one
 * Hashtable, and the labels and target choices are filled from it. Start runs each converter
 * between the current and chosen versions on a separate thread, in ascending order, each one
 * taking the previous step's Hashtable. The result is then serialised to the target file and the
 * dialog is cleared.
 */
package com.sec.osdm.main.utils.convert;

import com.sec.osdm.common.AppFileBrowser;
import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.common.SecurityUtil;
import com.sec.osdm.main.utils.AppDialog;
import com.sec.osdm.pages.utils.components.AppComboBox;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class AppDBConvert extends AppDialog {
	private final int SIZE_WIDTH = 720;
	private final int SIZE_HEIGHT = 270;

	/**
	 * This is kept after reading so that closeDialog can still stop the helper process;
	 * clearComponents drops it.
	 */
	private AppGetITData m_itData = null;
	private AppConvertInfo m_convInfo = new AppConvertInfo();
	
	/**
	 * Indexes 0, 2, 4 and 5 hold the source path, kind, current version and target path. Indexes
	 * 1, 3 and 6 are captions.
	 */
	private JLabel[] m_lbData = new JLabel[7];
	private String[] m_lbTitles = {
			"", "Kind", "", "Version", "", "", "Version"
	};
	
	private AppComboBox m_cbVersion = new AppComboBox();
	
	/**
	 * This holds the database tables under four-character keys: "0000" is the link data and "0001"
	 * is the password. After each conversion step it is replaced by that step's output.
	 */
	@SuppressWarnings("rawtypes")
	private Hashtable m_readData = new Hashtable();
	/**
	 * Each entry has the form "code:ClassName" and is split apart again in startDatabaseConvert.
	 */
	private ArrayList m_cvtList = new ArrayList();
	
	@SuppressWarnings("rawtypes")
	private TreeMap m_verList = null;
	@SuppressWarnings("rawtypes")
	private TreeMap m_convList = null;
	
	private String m_source = "";
	private String m_target = "";
	/**
	 * This is the source's run version code, compared against the code taken from the target
	 * combo.
	 */
	private int m_version = 0;
	private boolean m_isDbOsdm = true;
	
	/*
	 * Constructor for database convert info entry
	 * 	File(Source)			:
	 * 	Version(Current)		:
	 * 	File(Target)			:
	 * 	Version(Convert)		:
	 */
	public AppDBConvert() {
		super();
		
		m_layout = new AppLayout(m_contentPane, SIZE_WIDTH, SIZE_HEIGHT);
		createComponents();

		// The dialog is opened after the components are built, on the event thread.
		SwingUtilities.invokeLater(new Runnable () {
			@Override
			public void run() {
				openDialog("DB Conversion", SIZE_WIDTH, SIZE_HEIGHT);
			}
		});
	}
	
	/*
	* Create and set components in frame panel
	*/
	private void createComponents() {
		JPanel panSource = new JPanel();
		JPanel panTarget = new JPanel();

		AppLayout layout1 = new AppLayout(panSource, SIZE_WIDTH - 20, 100);
		AppLayout layout2 = new AppLayout(panTarget, SIZE_WIDTH - 20, 100);

		String[] titles = {"...", "...", AppLang.getText("Start"), AppLang.getText("Close")};
		String[] command = {"File1", "File2", "Start", "Close"};
		JButton[] buttons = new JButton[4];

		panSource.setBorder(new TitledBorder(new LineBorder(Color.darkGray),
				AppLang.getText("Source File")));
		panTarget.setBorder(new TitledBorder(new LineBorder(Color.darkGray),
				AppLang.getText("Target File")));
		
		for (int i = 0; i < 4; i++) {
			buttons[i] = new JButton(titles[i]);
			buttons[i].setActionCommand(command[i]);
			// The command strings set here are the ones matched in runActionEvent.
			buttons[i].addActionListener(this);
		}
		
		for (int i = 0; i < m_lbData.length; i++) {
			m_lbData[i] = new JLabel(AppLang.getText(m_lbTitles[i]));
		}
		
		// Source File
		m_lbData[1].setHorizontalAlignment(SwingConstants.RIGHT);
		m_lbData[2].setHorizontalAlignment(SwingConstants.CENTER);
		
		// Source Version
		m_lbData[3].setHorizontalAlignment(SwingConstants.RIGHT);
		m_lbData[4].setHorizontalAlignment(SwingConstants.CENTER);
		
		// Target Version
		m_lbData[6].setHorizontalAlignment(SwingConstants.RIGHT);
		
		m_lbData[0].setBorder(new LineBorder(Color.darkGray));
		m_lbData[2].setBorder(new LineBorder(Color.darkGray));
		m_lbData[4].setBorder(new LineBorder(Color.darkGray));
		m_lbData[5].setBorder(new LineBorder(Color.darkGray));
		
		layout1.addComponent(m_lbData[0], 5, 30, 660, 20);
		layout1.addComponent(buttons[0], 670, 30, 30, 20);
		
		layout1.addComponent(m_lbData[1], 5, 60, 80, 20);
		layout1.addComponent(m_lbData[2], 90, 60, 150, 20);
		layout1.addComponent(m_lbData[3], 260, 60, 80, 20);
		layout1.addComponent(m_lbData[4], 345, 60, 150, 20);
		
		layout2.addComponent(m_lbData[5], 5, 30, 660, 20);
		layout2.addComponent(buttons[1], 670, 30, 30, 20);
		
		layout2.addComponent(m_lbData[6], 5, 60, 80, 20);
		layout2.addComponent(m_cbVersion.getComponent(), 90, 60, 150, 20);
		m_cbVersion.addListener(this);
		
		m_layout.addComponent(panSource, 5, 10, SIZE_WIDTH - 15, 90);
		m_layout.addComponent(panTarget, 5, 120, SIZE_WIDTH - 15, 90);

		m_layout.addComponent(buttons[2], SIZE_WIDTH - 165, SIZE_HEIGHT - 57, 70, 20);
		m_layout.addComponent(buttons[3], SIZE_WIDTH - 82, SIZE_HEIGHT - 57, 70, 20);
		
		// get initial convert list
		m_convList = m_convInfo.getConvertList();
	}
	
	/*
	* Open database and get database information
	*/
	private void openBackupDatabase() {
		AppFileBrowser browser = new AppFileBrowser();

		// set file filter
		String strTitle = AppLang.getText("Backup Database");
		browser.setFileFilter(strTitle + "(*.IUD;*.odm)", "IUD", "odm");

		// open browser
		if (browser.openBrowser()) {
			m_source = browser.getFilePath();
			// Only a path containing ".IUD", in that case, goes through the access helper; every
			// other path is read as an OSDM file.
			m_isDbOsdm = m_source.indexOf(".IUD") < 0;

			if (m_isDbOsdm) {
				// The password is checked here only for OSDM files; AppGetITData prompts for the
				// installation password itself.
				if (browser.checkDatabaseFile()) {
					m_readData = browser.getDatabase();
					if (checkPassword()) {
						setDatabaseInfo();
					}
				}
			} else {
				m_itData = new AppGetITData(m_source);
				m_readData = m_itData.getITData();
				// A null result means the table read failed, so the labels stay empty and Start
				// does nothing.
				if (m_readData != null) {
					setDatabaseInfo();
				}
			}
		}
	}
	
	/*
	 * Check installation database password
	 */
	private boolean checkPassword() {
		String m_password = "";
		String filePass = "";
		
		// The stored password is AES-encrypted; a file that keeps it plain is read as it is.
		try {
			filePass = SecurityUtil.getAESDecodedByte((byte[])m_readData.get("0001"));
		} catch (Exception e) {
			// If the stored bytes cannot be decrypted, the first 50 bytes are read as text.
			filePass = AppFunctions.byte2str((byte[])m_readData.get("0001"), 0, 50);
		}
		
		// The prompt repeats until the input matches. Cancel returns false, so no info is shown
		// and Start converts nothing.
		while (true) {
			// get installation password
			m_password = JOptionPane.showInputDialog(AppLang.getText("Input the password of Installation DB."));
			if (m_password == null) {
				return false;
			} else if (m_password.equals(filePass)) {
				break;
			} else {
				AppGlobal.showErrorMessage("", "Inputted password is wrong. Again input the password.");
			}
		}
		return true;
	}
	
	/*
	* Get installation/OSDM database information
	*/
	private void setDatabaseInfo() {
		// The link data from this file is set before getRunVersion is read. A code without a label
		// shows "Unknown": for example, 326 shows its label, but 300 would not.
		AppRunInfo.setLinkData((byte[])m_readData.get("0000"));

		m_lbData[0].setText(m_source);
		if (m_isDbOsdm) {
			m_lbData[2].setText("OSDM Database");
		} else {
			m_lbData[2].setText("Installation Database");
		}
		
		m_verList = m_convInfo.getVersionList();
		m_version = AppRunInfo.getRunVersion();
		m_lbData[4].setText(m_verList.containsKey(m_version) ?
					(String)m_verList.get(m_version) : "Unknown");
		
		createVersionSelect();
	}
	
	/*
	 * Select target database file
	 */
	private void createDatabase()	{
		AppFileBrowser browser = new AppFileBrowser();

		// set file filter
		String strTitle = AppLang.getText("OSDM File");
		browser.setFileFilter(strTitle + "(*.odm)", "odm");

		// open browser
		if (browser.saveBrowserWithExtender("odm")) {
			m_target = browser.getFilePath();
			m_lbData[5].setText(m_target);
		}
	}
	
	/*
	* Save conversion database to file
	*/
	@SuppressWarnings("unchecked")
	private void saveConversionDataToFile() {
		File fd = new File(m_target);
		FileOutputStream m_fos = null;
		ObjectOutputStream m_oos = null;
		
		// The run info is switched to the chosen target before saving. The value from the combo is
		// used directly as a key into the version list.
		byte[] linkinfo = (byte[])m_readData.get("0000");
		AppRunInfo.setLinkData(linkinfo);
		AppRunInfo.setSysVersion((String)m_verList.get(m_cbVersion.getSelectedIndex()));
		AppRunInfo.setRunVersion(m_cbVersion.getSelectedIndex());
		m_readData.put("0000", linkinfo);
		
		// The message below depends only on whether writeObject finished. Closing errors are
		// ignored.
		boolean saved = false;
		try {
			m_fos = new FileOutputStream(fd);
			m_oos = new ObjectOutputStream(m_fos);
			m_oos.writeObject(m_readData);
			saved = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// If opening the stream failed, m_oos or m_fos is null and is skipped here.
		try {
			if (m_oos != null) m_oos.close();
			if (m_fos != null) m_fos.close();
		} catch (IOException e) {}
		
		// Paths and labels are reset, so a new run needs both files chosen again.
		m_source = "";
		m_target = "";
		clearComponents();
		
		if (saved) {
			AppGlobal.showInfoMessage("", "Completed to convert database.");
		} else {
			AppGlobal.showInfoMessage("", "Failed to convert database.");
		}
	}

	/*
	* Selector of operation
	*/
	@Override
	public void runActionEvent(String command) {
		if (command.equals("Start")) { // Start conversion database file
			// If either label is blank, no conversion runs. A target path still held from an
			// earlier choice is deleted if that file exists.
			if (m_lbData[0].getText().trim().equals("") || m_lbData[5].getText().trim().equals("")) {
				if (!m_target.equals(""))
					deleteExistFile();
				return;
			} else if (m_cbVersion.getSelectedIndex() == 0 || m_version >= m_cbVersion.getSelectedIndex()) {
				if (!m_isDbOsdm) {
					saveConversionDataToFile();
				} else {
					deleteExistFile();
				}
			} else {
				createConvertList(); 
				new StartConversion().start();
			}
		} else if (command.equals("File1")) {
			// The labels are cleared first, so a cancelled browse leaves no stale source info.
			clearComponents();
			openBackupDatabase();
		} else if (command.equals("File2")) {
			// The target label is cleared before browsing; if the browse is cancelled it stays
			// blank and Start will not convert.
			m_lbData[5].setText("");
			createDatabase();
		} else if (command.equals("Close")) {
			closeDialog();
		}
	}
	
	/*
	 * Close frame dialog 
	 */
	@Override
	public void closeDialog() {
		// The helper is told to stop only while a process is recorded and installation data was
		// read.
		if (AppGlobal.g_accessProcess != null && m_itData != null)
			m_itData.disconnect();	
		dispose();
	}
	
	/*
	 * Delete existed file
	 */
	private void deleteExistFile() {
		File file = new File(m_target);
		if (file.exists())
			file.delete();
	}
	
	/*
	 * Clear components data
	 */
	private void clearComponents() {
		m_lbData[0].setText("");
		m_lbData[2].setText("");
		m_lbData[4].setText("");
		m_lbData[5].setText("");
		m_cbVersion.removeAllItems();
		
		m_itData = null;
	}
	
	/*
	 * Set selectable target versions newer than the current one
	 */
	private void createVersionSelect() {
		// Only codes above the current version are offered, in ascending order. For example, a
		// current version of 339 offers 341, 344 and 345.
		Iterator iter;
		Integer ver;

		m_cbVersion.removeAllItems();
		iter = m_verList.keySet().iterator();
		while (iter.hasNext()) {
			ver = (Integer)iter.next();
			if (ver > m_version) {
				m_cbVersion.addItem((String)m_verList.get(ver), ver);
			}
		}
	}
	
	/*
	 * set all convert lists
	 */
	@SuppressWarnings("unchecked")
	private void createConvertList() { 
		// This collects converter codes above the current version and up to the chosen one. For
		// example, current 304 and target 324 give 320, 321, 323 and 324, in that order.
		Iterator iter;
		Integer ver;
		
		m_cvtList.clear();
		iter = m_convList.keySet().iterator();
		while (iter.hasNext()) {
			ver = (Integer)iter.next();
			if (ver > m_version && ver <= m_cbVersion.getSelectedIndex()) {
				m_cvtList.add(ver + ":" + (String)m_convList.get(ver));
			}
		}
	}
	
	/*
	* Read and convert database file
	*/
	class StartConversion extends Thread {
		/**
		 * This runs off the event thread so the progress display can show during conversion.
		 * Saving also happens on this thread, and only when every step succeeded.
		 */
		@Override
		public void run() {
			boolean result = false;

			AppGlobal.showProgress(AppLang.getText("Converting...."), AppLang.getText("Wait a moment..."));
				result = startDatabaseConvert();
			AppGlobal.hideProgress();
			if (result) {	// Convert data to file
				saveConversionDataToFile();
			} else {
				AppGlobal.showInfoMessage("", "Failed to convert database.");
			}
		}
	}
	
	/*
	 * Start each database conversion
	 */
	@SuppressWarnings("unchecked")
	private boolean startDatabaseConvert() {
		int ver = 0;
		AppRefConvert convert;
		// Converter class names from AppConvertInfo are resolved in this package and need a public
		// constructor that takes a Hashtable.
		String path = "com.sec.osdm.main.utils.convert.";
		
		for (Object lst:m_cvtList) {
			String[] info = ((String)lst).split(":");
			ver = Integer.parseInt(info[0].trim());
			try {
				@SuppressWarnings("rawtypes")
				Class klass = Class.forName(path + info[1].trim());
				@SuppressWarnings("rawtypes")
				Class[] param = new Class[]{Hashtable.class};
				@SuppressWarnings("rawtypes")
				Constructor cons = klass.getConstructor(param);
				Object[] args = new Object[]{m_readData};
				
				// Each step is built on the current m_readData, and its output becomes the input
				// of the next step.
				convert = (AppRefConvert)cons.newInstance(args);
				convert.startConvert();
				m_readData = convert.getConvertData();
				// A null result or any exception stops the chain. Nothing is saved, and the caller
				// shows the failure message.
				if (m_readData == null) {
					return false;
				}
			} catch (Exception e) {
				return false;
			}
		}
		return true;
	}
}

package com.sec.osdm.main.utils;

import com.sec.osdm.common.AppFileBrowser;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.io.AppControl;
import com.sec.osdm.io.AppIOConst;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * File Control dialog: lists the files on the system's storage (file port, plus the program's own
 * .jar/.jnlp/.exe files by FTP), deletes them, chooses the boot files (INI), updates the slave
 * from the master and uploads new files. The dialog opens once the first file list has arrived.
 */
public class AppFileControl extends AppDialog {
	
	/**
	 * The dialog is 700 x 520, so each tab panel is 675 x 415. The tab pane itself is 680 x 445
	 * (SIZE - 20, SIZE - 75), which leaves room for the tab headers above the panel.
	 */
	private final int SIZE_WIDTH	= 700;
	private final int SIZE_HEIGHT	= 520;
	private final int PANEL_WIDTH	= SIZE_WIDTH - 25;
	private final int PANEL_HEIGHT	= SIZE_HEIGHT - 105;
	
	// File class (sub id of the 8-byte header). 0x13 is the id the slave update sends with
	// "MASTER-PKG"; the others are this dialog's own choice.
	private static final byte SUBID_PGM		= 0x12;
	/**
	 * A name ending in "PKG" gets this class even without a dot, so "MASTER-PKG" lands here too.
	 */
	private static final byte SUBID_PKG		= 0x13;
	private static final byte SUBID_OSDM	= 0x14;
	private static final byte SUBID_ETC		= (byte)0xff;
	
	/**
	 * One connection serves the dialog's whole life. It is closed in closeDialog, or in
	 * createComponents when the first request got no answer.
	 */
	public AppControl m_comm = new AppControl();
	/**
	 * Still null after the first "Request" means no answer came; createComponents then closes the
	 * connection and disposes the dialog.
	 */
	public byte[] m_recvData = null;
	public boolean m_useSlave = false;
	public boolean m_iniChange = false;
	/**
	 * Keyed by the getSubName class ("PGM", "PKG", "OSDM", "ETC"). Each file is [name, size,
	 * date/version, boot flag], and the flag "1" marks the current boot file.
	 */
	public Hashtable<String, ArrayList<ArrayList<String>>> m_fileList = new Hashtable<String, ArrayList<ArrayList<String>>>();
	
	public JTabbedPane m_tabMain = null;
	public AppTableModel m_model1 = null;
	public AppTableModel m_model2 = null;
	public AppTable m_table2 = null;
	/**
	 * Entries are the ten-field lists built by addUploadFile(File); index 3 holds the file bytes.
	 */
	public ArrayList m_upList = new ArrayList();
	
	private AppTable m_table1 = null;
	private ArrayList m_comp1 = new ArrayList();
	private ArrayList m_comp2 = new ArrayList();
	private JPanel m_panFile = new JPanel();
	private JPanel m_panUpload = new JPanel();
	private AppLayout m_layFile = null;
	private AppLayout m_layUpload = null;
	private JLabel m_lbSystem = new JLabel();
	private JButton m_btUpdate = null;
	private Thread m_worker = null;
	
	/*************************************************************
	 * Class Constructor
	 *************************************************************/
	public AppFileControl() {
		// The layout must exist before the request starts, because createComponents adds the tab
		// pane to m_layout from the request's thread.
		m_layout = new AppLayout(m_contentPane, SIZE_WIDTH, SIZE_HEIGHT);
		
		// The dialog is built and opened by createComponents once the list has arrived.
		requestFileControl("Request");
	}
	
	/*************************************************************
	 * Dialog Components (called by AppFileRequest after "Request")
	 *************************************************************/
	public void createComponents() {
		// no answer: AppFileRequest has already shown the error
		if (m_recvData == null) {
			// The socket is closed before the dialog goes, as no closeDialog (and so no DISCONN)
			// follows.
			m_comm.disconnect();
			dispose();
			return;
		}
		
		m_tabMain = new JTabbedPane();
		m_layFile = new AppLayout(m_panFile, PANEL_WIDTH, PANEL_HEIGHT);
		m_layUpload = new AppLayout(m_panUpload, PANEL_WIDTH, PANEL_HEIGHT);
		m_tabMain.addTab(AppLang.getText("File List"), m_panFile);
		m_tabMain.addTab(AppLang.getText("Upload"), m_panUpload);
		
		String[] fileButtons = {"Refresh", "Delete", "Change INI", "Update(Slave)", "Restart"};
		for (int i = 0; i < fileButtons.length; i++) {
			JButton button = new JButton(AppLang.getText(fileButtons[i]));
			button.setActionCommand(fileButtons[i]);
			button.addActionListener(this);
			button.setMargin(new Insets(2, 4, 2, 4));
			// Buttons step by 134 px: x = 5, 139, 273, 407, 541. The fifth, 132 wide, ends at 673,
			// inside the 675 panel.
			m_layFile.addComponent(button, 5 + i*134, PANEL_HEIGHT - 35, 132, 22);
			// Kept so setStorageComponents can enable it only when m_useSlave is set.
			if (fileButtons[i].equals("Update(Slave)"))
				m_btUpdate = button;
		}
		
		String[] upButtons = {"Add", "Remove", "Upload"};
		for (int i = 0; i < upButtons.length; i++) {
			JButton button = new JButton(AppLang.getText(upButtons[i]));
			button.setActionCommand(upButtons[i]);
			button.addActionListener(this);
			m_layUpload.addComponent(button, 5 + i*134, PANEL_HEIGHT - 35, 132, 22);
		}
		
		JButton btClose = new JButton(AppLang.getText("Close"));
		btClose.setActionCommand("Close");
		btClose.addActionListener(this);
		
		m_layFile.addComponent(m_lbSystem, 5, 5, PANEL_WIDTH - 10, 20);
		m_layUpload.addComponent(new JLabel(AppLang.getText("File(s) to upload")), 5, 5, PANEL_WIDTH - 10, 20);
		m_layout.addComponent(m_tabMain, 5, 5, SIZE_WIDTH - 20, SIZE_HEIGHT - 75);
		m_layout.addComponent(btClose, SIZE_WIDTH - 100, SIZE_HEIGHT - 65, 80, 22);
		
		// Must follow the creation of m_tabMain, or setStorageComponents returns without building
		// the table.
		setStorageComponents();
		setUploadComponents();
		
		// openDialog is queued to the event thread, as createComponents is called from the request
		// thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				openDialog("File Control", SIZE_WIDTH, SIZE_HEIGHT);
			}
		});
	}
	
	/**
	 * Rebuilds the file table from m_fileList: one row per file, grouped by file class. Column 0
	 * name, 1 size, 2 date/version, 3 boot file (INI) radio, one per class, none for the OSDM
	 * files, 4 delete check.
	 */
	public void setStorageComponents() {
		// Nothing to rebuild until createComponents has made the tabs.
		if (m_tabMain == null)
			return;
		
		Hashtable linkInfo = (Hashtable)AppProperty.m_properties.get("LINK_INFO");
		m_lbSystem.setText(AppLang.getText("System") + " : " + getSystemName() + "    " +
				AppLang.getText("IP Address") + " : " + (String)linkInfo.get("IP_ADDRESS"));
		if (m_btUpdate != null)
			m_btUpdate.setEnabled(m_useSlave);
		
		// Classes are listed in key order: ETC, OSDM, PGM, PKG.
		Vector vtType = new Vector(m_fileList.keySet());
		Collections.sort(vtType);
		
		m_comp1.clear();
		ArrayList rowTitle = new ArrayList();
		ArrayList spans = new ArrayList();
		for (int i = 0; i < vtType.size(); i++) {
			String type = (String)vtType.get(i);
			ArrayList<ArrayList<String>> files = m_fileList.get(type);
			// One group per class, so choosing a boot file clears only the other radio of the same
			// class.
			ButtonGroup group = new ButtonGroup();
			// [first row, row count] of the class, used below to merge its Type header. For
			// example, 1 ETC row then 2 PGM rows gives {1, 2} for PGM.
			spans.add(new int[] {m_comp1.size(), files.size()});
			
			for (int j = 0; j < files.size(); j++) {
				ArrayList<String> fileData = files.get(j);
				ArrayList compData = new ArrayList();
				
				for (int k = 0; k < 3; k++) {
					AppTextBox compText = new AppTextBox();
					compText.setText(fileData.get(k));
					compData.add(k, compText);
				}
				
				JRadioButton compRadio = null;
				// OSDM files have no boot choice; their column 3 stays null, which isCellEditable
				// treats as read-only.
				if (!type.equals("OSDM")) {
					compRadio = new JRadioButton("", fileData.get(3).equals("1"));
					compRadio.setHorizontalAlignment(SwingConstants.CENTER);
					compRadio.addItemListener(this);
					group.add(compRadio);
				}
				compData.add(3, compRadio);
				
				JCheckBox compCheck = new JCheckBox();
				compCheck.setHorizontalAlignment(SwingConstants.CENTER);
				compData.add(4, compCheck);
				
				m_comp1.add(compData);
				rowTitle.add(new String[] {type});
			}
		}
		
		m_model1 = new AppTableModel((String[][])rowTitle.toArray(new String[0][]),
				new String[][] {{"File Name", "Size", "Date / Version", "INI", "Delete"}},
				new String[][] {{"Type"}}) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_comp1.get(row)).get(col);
			}
			public boolean isCellEditable(int row, int col) {
				// Only the boot radio and the delete check are editable, and a null radio cell
				// never is.
				return (col == 3 || col == 4) && getValueAt(row, col) != null;
			}
		};
		m_model1.setRowWidth(new int[] {70});
		m_model1.setColWidth(new int[] {190, 100, 180, 50, 50});
		for (int i = 0; i < spans.size(); i++) {
			int[] span = (int[])spans.get(i);
			// A class with a single row needs no span.
			if (span[1] > 1)
				m_model1.setRowHeaderRowSpan(span[0], 0, span[1]);
		}
		
		// The old table is removed first, or both would stay in the panel.
		if (m_table1 != null)
			m_panFile.remove(m_table1);
		m_table1 = new AppTable(m_model1, 2);
		m_layFile.addComponent(m_table1, 5, 30, PANEL_WIDTH - 10, PANEL_HEIGHT - 75);
		m_panFile.revalidate();
		m_panFile.repaint();
	}
	
	/**
	 * Rebuilds the upload table from m_upList, whose entries are
	 * [name, local path, class, data, size text, date, time, size, flag0, flag1] (see
	 * AppFileUpload). Column 6 is the status AppFileUpload writes.
	 */
	private void setUploadComponents() {
		String[][] rowTitle = new String[m_upList.size()][1];
		
		m_comp2.clear();
		for (int i = 0; i < m_upList.size(); i++) {
			ArrayList upload = (ArrayList)m_upList.get(i);
			ArrayList compData = new ArrayList();
			// Maps upload indexes to columns: name 0, class 2, size text 4, date 5, time 6, path
			// 1. The status column starts empty.
			String[] values = {(String)upload.get(0), (String)upload.get(2), (String)upload.get(4),
					(String)upload.get(5), (String)upload.get(6), (String)upload.get(1), ""};
			
			for (int k = 0; k < values.length; k++) {
				AppTextBox compText = new AppTextBox();
				compText.setText(values[k]);
				compData.add(k, compText);
			}
			m_comp2.add(compData);
			rowTitle[i][0] = (i+1) + "";
		}
		
		m_model2 = new AppTableModel(rowTitle,
				new String[][] {{"File Name", "Type", "Size", "Date", "Time", "Path", "Status"}},
				new String[][] {{"No."}}) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_comp2.get(row)).get(col);
			}
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};
		m_model2.setRowWidth(new int[] {40});
		m_model2.setColWidth(new int[] {120, 45, 60, 80, 65, 160, 90});
		
		if (m_table2 != null)
			m_panUpload.remove(m_table2);
		m_table2 = new AppTable(m_model2, 2);
		m_layUpload.addComponent(m_table2, 5, 30, PANEL_WIDTH - 10, PANEL_HEIGHT - 75);
		m_panUpload.revalidate();
		m_panUpload.repaint();
	}
	
	/*************************************************************
	 * Requests
	 *************************************************************/
	/**
	 * Runs AppFileRequest in the given mode ("Request", "Refresh", "Delete", "Change",
	 * "Update"): as a new thread when called from the event thread, otherwise in the calling
	 * worker (AppFileUpload), which then goes on with the refreshed list.
	 */
	public void requestFileControl(String mode) {
		AppFileRequest request = new AppFileRequest(mode, this);
		
		// From the event thread the request runs as a thread kept in m_worker, so isRunning blocks
		// other commands meanwhile. From a worker it runs in place, so the caller goes on only
		// after the list is refreshed.
		if (SwingUtilities.isEventDispatchThread()) {
			m_worker = request;
			request.start();
		}
		else {
			request.run();
		}
	}
	
	/**
	 * Sends RESTART (0x27). The connection is closed without waiting for an answer, because the
	 * system goes down; the next request connects again.
	 */
	public void requestSystemRestart() {
		byte[] reqData = m_comm.makeMsgHeader(AppIOConst.MSGID_FILE_RESTART, (byte)-1, 
				(byte)-1, (short)0, (byte)-1, (byte)-17);
		// Header only, no body. The answer is not awaited, and the socket is closed right after.
		m_comm.requestFileControl(reqData, 0);
		m_comm.disconnect();
		
		AppGlobal.showInfoMessage("Restart", "The system is restarting.");
	}
	
	private boolean isRunning() {
		return m_worker != null && m_worker.isAlive();
	}
	
	private void addUploadFile() {
		AppFileBrowser browser = new AppFileBrowser();
		browser.setFileFilter(AppLang.getText("Program Files") + "(*.pkg;*.pgm;*.jar;*.jnlp;*.exe)", 
				new String[] {"pkg", "pgm", "jar", "jnlp", "exe"});
		if (!browser.openBrowser())
			return;
		
		addUploadFile(new File(browser.getFilePath()));
	}
	
	/**
	 * Adds a local file to the upload list as
	 * [name, path, class, data, size text, date, time, size, flag0, flag1].
	 */
	void addUploadFile(File file) {
		byte[] data = null;
		try {
			// The whole file is read now and kept in the entry (index 3) for the upload.
			data = Files.readAllBytes(file.toPath());
		}
		catch (IOException e) {
			// A file that can't be read is not added.
			AppGlobal.showErrorMessage("", "Failed to read file.");
			return;
		}
		
		Date modified = new Date(file.lastModified());
		String fileName = file.getName();
		ArrayList upload = new ArrayList();
		upload.add(0, fileName);
		upload.add(1, file.getPath());
		// Class text from the name suffix, e.g. "BOOT.PGM" gives "PGM".
		upload.add(2, getSubName(getSubId(fileName)));
		upload.add(3, data);
		// Display text in the default locale, e.g. 1234567 gives "1,234,567" in English.
		upload.add(4, NumberFormat.getNumberInstance().format(data.length));
		upload.add(5, new SimpleDateFormat("yyyy/MM/dd").format(modified));
		upload.add(6, new SimpleDateFormat("HH:mm:ss").format(modified));
		// Byte count as a number; index 4 is only for display.
		upload.add(7, Integer.valueOf(data.length));
		upload.add(8, "");
		upload.add(9, "");
		m_upList.add(upload);
		
		setUploadComponents();
	}
	
	private void removeUploadFile() {
		if (m_upList.size() == 0)
			return;
		
		int[] rows = m_table2.getTable().getSelectedRows();
		if (rows.length == 0) {
			AppGlobal.showInfoMessage("", "Select file(s) to remove.");
			return;
		}
		// Rows are removed from the highest index down, so a removal doesn't shift the rows still
		// to go. Selected rows {1, 3} remove 3 and then 1.
		for (int i = rows.length - 1; i >= 0; i--) {
			m_upList.remove(rows[i]);
		}
		setUploadComponents();
	}
	
	/**
	 * A boot file (INI) radio was chosen: the table repaints, so the radio of the same class that
	 * the choice cleared shows cleared too.
	 */
	public void runItemChangeEvent(ItemEvent ie) {
		if (m_table1 != null)
			m_table1.repaint();
	}
	
	public void runActionEvent(String command) {
		// Close is handled before the busy check, so closeDialog can show its own message while a
		// worker runs.
		if (command.equals("Close")) {
			closeDialog();
			return;
		}
		// Only one request or upload at a time; other buttons are ignored while m_worker is alive.
		if (isRunning())
			return;
		
		if (command.equals("Refresh")) {
			requestFileControl("Refresh");
		}
		else if (command.equals("Delete")) {
			int cnt = 0;
			// Every row has a delete check, including the OSDM rows.
			for (int i = 0; i < m_model1.getRowHdrRowCount(); i++) {
				if (((JCheckBox)m_model1.getValueAt(i, 4)).isSelected())
					cnt++;
			}
			if (cnt == 0) {
				AppGlobal.showInfoMessage("", "Select file(s) to delete.");
			}
			else if (AppGlobal.showConfirmMessage("Delete", "Do you want to delete the selected file(s)?") == 0) {
				requestFileControl("Delete");
			}
		}
		else if (command.equals("Change INI")) {
			if (AppGlobal.showConfirmMessage("INI Change", "Do you want to update INI info for the selected file(s)?") == 0)
				requestFileControl("Change");
		}
		else if (command.equals("Update(Slave)")) {
			if (AppGlobal.showConfirmMessage("Update(Slave)", 
					AppLang.getText("The [MASTER]'s boot images will be applied to [SLAVE]")+"\n"+
					AppLang.getText("Do you want to continue?")) == 0)
				requestFileControl("Update");
		}
		else if (command.equals("Restart")) {
			if (AppGlobal.showConfirmMessage("Restart", "Do you want to restart system?") == 0)
				requestSystemRestart();
		}
		else if (command.equals("Add")) {
			addUploadFile();
		}
		else if (command.equals("Remove")) {
			removeUploadFile();
		}
		else if (command.equals("Upload")) {
			if (m_upList.size() == 0) {
				AppGlobal.showInfoMessage("", "Add file(s) to upload.");
				return;
			}
			// Status texts of an earlier upload are cleared before the new one writes its own.
			for (int i = 0; i < m_model2.getRowHdrRowCount(); i++) {
				((AppTextBox)m_model2.getValueAt(i, 6)).setText("");
			}
			m_table2.repaint();
			
			// Kept in m_worker, so isRunning blocks other commands and closing until the upload
			// ends.
			m_worker = new AppFileUpload(this);
			m_worker.start();
		}
	}
	
	/**
	 * Says goodbye on the file port (DISCONN 0x16) and closes the socket before the dialog goes.
	 */
	public void closeDialog() {
		// The dialog stays open while a request or upload thread is alive.
		if (isRunning()) {
			AppGlobal.showErrorMessage("", AppLang.getText("The window can't close when process is running."));
			return;
		}
		
		byte[] reqData = m_comm.makeMsgHeader(AppIOConst.MSGID_FILE_DISCONN, (byte)-1, 
				(byte)-1, (short)0, (byte)-1, (byte)-17);
		m_comm.requestFileControl(reqData, 0);
		m_comm.disconnect();
		
		super.closeDialog();
	}
	
	/*************************************************************
	 * File class, system and FTP information
	 *************************************************************/
	/**
	 * File class of a file name: ...PGM, ...PKG (also "MASTER-PKG"), the program's own
	 * .JAR/.JNLP/.EXE files, anything else.
	 */
	public byte getSubId(String fileName) {
		// Trimmed and upper-cased, so " boot.pgm " matches PGM. PGM is tested before PKG.
		String name = fileName.trim().toUpperCase();
		
		if (name.endsWith("PGM"))
			return SUBID_PGM;
		if (name.endsWith("PKG"))
			return SUBID_PKG;
		// These three need the dot, unlike PGM and PKG.
		if (name.endsWith(".JAR") || name.endsWith(".JNLP") || name.endsWith(".EXE"))
			return SUBID_OSDM;
		return SUBID_ETC;
	}
	
	/**
	 * Name of a file class; also the key of m_fileList ("OSDM" is the key AppFileRequest uses for
	 * the FTP files).
	 */
	public String getSubName(byte subId) {
		switch (subId) {
		case SUBID_PGM:		return "PGM";
		case SUBID_PKG:		return "PKG";
		case SUBID_OSDM:	return "OSDM";
		default:			return "ETC";
		}
	}
	
	public String getSystemName() {
		return m_comm.getSystemName();
	}
	
	public void setSystemName(String systemName) {
		m_comm.setSystemName(systemName);
	}
	
	public String getFtpID() {
		return "admin";
	}
	
	public String getFtpPassword() {
		return "FTP_PASSWORD_PLACEHOLDER";
	}
	
	/**
	 * Directory of the web start files: "/card/" on the OS7200/OS7400 (AppMain fetches them from
	 * http://[ip]/card/ on VxWorks systems), the root otherwise.
	 */
	public String getFtpPath() {
		// Compared by the exact name the connection reports.
		if (getSystemName().equals("OS7200") || getSystemName().equals("OS7400"))
			return "/card/";
		return "/";
	}
}

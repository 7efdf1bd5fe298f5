/*
 * Builds the all-download dialog: it gathers the menus to download from the global menu-use map,
 * shows them as a table of checkboxes and hands the checked ones to an AppAllDownThread along with
 * the chosen .odm file and its password. The constructor calls createComponents and then
 * createDownList, which fills m_downList and then calls setComponents and createTable; the dialog
 * itself opens later on the Swing event thread. Row i of the table always stands for entry i of
 * m_downList, and the first m_cntFixed rows are the fixed menus, which stay checked. While it
 * runs, the thread writes progress back through the public label, progress bar, table and model
 * fields, and it calls changeItemGroup when it ends.
 */
package com.sec.osdm.main.utils;

import com.sec.osdm.common.AppFileBrowser;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.main.view.AppTreeNode;
import com.sec.osdm.pages.utils.AppCountry;
import com.sec.osdm.pages.utils.AppSystem;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

@SuppressWarnings("serial")
public class AppAllDownLoad extends AppDialog {
	private final int SIZE_WIDTH = 600;
	private final int SIZE_HEIGHT = 500;

	// Thread
	private AppAllDownThread m_dnThread = null;
	
	// Components
	public AppComboBox m_group = new AppComboBox(new String[] {"All", "2:2. Configuration", "3. Call Routing", "4. Group & Table", "5. Features", "6. System Control"});
	/**
	 * Toggles every non-fixed row; showSelectCount keeps it checked only while every row is
	 * selected.
	 */
	private JCheckBox m_select = new JCheckBox(AppLang.getText("All Select"), true);
	/**
	 * Path of the .odm file to write; an empty value means no file is chosen, and Down does
	 * nothing until one is.
	 */
	private String m_dbFile = "";
	public JLabel m_lbFile = new JLabel();
	public JLabel m_lbCount = new JLabel();
	private JLabel m_lbSelect = new JLabel("", JLabel.CENTER);
	public JProgressBar m_progBar = new JProgressBar(0, 100);
	/**
	 * Menu keys in table-row order: the fixed menus first, then the other menus in sorted key
	 * order.
	 */
	private ArrayList m_downList = new ArrayList();	
	/**
	 * Bytes from the password dialog; the thread stores them in the saved table under the key
	 * "0001".
	 */
	private byte[] m_password = null;
	
	// Variables
	private int m_cntTotal = 0;
	/**
	 * Number of leading rows that are fixed menus; these rows cannot be unchecked in the table.
	 */
	private int m_cntFixed = 0;
	/**
	 * Number of checked rows, kept up to date by the Select command and by CheckActionListener.
	 */
	private int m_cntSelect = 0;
	/**
	 * Set once the Conference group has been added, so it is added at most once.
	 */
	private boolean m_addConf = false;
	private boolean m_addQuick = false;

	// Fixed Menu
	private String[] m_fixedList = new String[]{
			"2100", "2102", "2105", "2200", "2300", "2401", "2608", 
			"2800", "3101", "3302", "3304", "3305", "4101", "4102", 
			"4201", "5301", "5303", "5D06", "6205",};


	public AppAllDownLoad() {
		m_layout = new AppLayout(m_contentPane, SIZE_WIDTH, SIZE_HEIGHT);

		createComponents();
		createDownList();
		
		// Opening is queued on the Swing event thread, so it runs after the constructor has
		// returned.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				openDialog("DB Control - Download", SIZE_WIDTH, SIZE_HEIGHT);
			}
		});
	}
	
	/* Method for creating components */
	private void createComponents() {
		JLabel lbTitle = new JLabel(AppLang.getText("DB File"), JLabel.RIGHT);
		JLabel lbTitle1 = new JLabel(AppLang.getText("Group"), JLabel.RIGHT);
		JLabel lbTitle2 = new JLabel(AppLang.getText("Selected item(s)"), JLabel.RIGHT);
		JButton btFile = new JButton("...");
		JButton btDown = new JButton(AppLang.getText("Download"));
		JButton btCancel = new JButton(AppLang.getText("Close"));
		JLabel[] m_label = new JLabel[4];
		
		// Properties
		m_lbFile.setBorder( new LineBorder(Color.darkGray) );
		
		btFile.setActionCommand("File");
		btDown.setActionCommand("Down");
		btCancel.setActionCommand("Close");
		
		btFile.addActionListener(this);
		btDown.addActionListener(this);
		btCancel.addActionListener(this);
		m_group.addListener(this);
		m_select.setActionCommand("Select");
		m_select.addActionListener(this);
		
		// Add components
		m_label[0] = new JLabel(AppLang.getText("System"), JLabel.RIGHT);
		m_label[1] = new JLabel(AppSystem.getSystemName(AppRunInfo.getSystem()), JLabel.CENTER);
		m_label[1].setBorder( new LineBorder(Color.darkGray) );
		m_label[2] = new JLabel(AppLang.getText("Country"), JLabel.RIGHT);
		m_label[3] = new JLabel(AppCountry.getCountryName(AppRunInfo.getCountry()), JLabel.CENTER);
		m_label[3].setBorder( new LineBorder(Color.darkGray) );
		m_lbSelect.setBorder( new LineBorder(Color.darkGray) );
		m_progBar.setBorder( new LineBorder(Color.darkGray) );
		m_progBar.setStringPainted(true);
		
		m_layout.addComponent(m_label[0] , 5, 5, 60, 20);
		m_layout.addComponent(m_label[1] , 70, 5, 120, 20);
		m_layout.addComponent(m_label[2] , 210, 5, 60, 20);
		m_layout.addComponent(m_label[3] , 275, 5, 120, 20);
		m_layout.addComponent(btDown , 410, 5, 90, 20);
		m_layout.addComponent(btCancel , 510, 5, 80, 20);

		m_layout.addComponent(lbTitle	 , 5, 30, 60, 20);
		m_layout.addComponent(m_lbFile   , 70, 30, 480, 20);
		m_layout.addComponent(btFile	 , 555, 30, 35, 20);
		
		m_layout.addComponent(lbTitle1   , 5, 55, 60, 20);
		m_layout.addComponent(m_group.getComponent(), 70, 55, 150, 20);
		m_layout.addComponent(m_select, 230, 55, 120, 20);
		m_layout.addComponent(lbTitle2, 350, 55, 120, 20);
		m_layout.addComponent(m_lbSelect, 475, 55, 75, 20);

		m_layout.addComponent(m_progBar, 5, 440, 530, 20);
		m_layout.addComponent(m_lbCount, 540, 440, 60, 20);
	}
	
	/* Method for creating download list */
	private void createDownList() {
		m_downList.clear();

		// Fixed item
		m_cntFixed = 0;
		// A fixed menu is listed only when g_useMenu holds it with the value "0"; it is not
		// checked against m_allMmcList or getAllDownload.
		for(int i = 0; i < m_fixedList.length; i++) {
			if( AppGlobal.g_useMenu.containsKey(m_fixedList[i]) && ((String)AppGlobal.g_useMenu.get(m_fixedList[i])).equals("0") ) {
				m_downList.add(m_downList.size(), m_fixedList[i]);
				m_cntFixed++;
			}
		}

		// Not fixed item
		Vector vtTemp = new Vector(AppGlobal.g_useMenu.keySet());
		// Sorting puts the non-fixed rows in ascending string order, so "2101" comes before
		// "21A0".
		Collections.sort(vtTemp);
		Iterator it = vtTemp.iterator();

		while(it.hasNext()) {
			String key = (String)it.next();
			// Fixed menus already listed above are skipped, so no menu appears twice in the list.
			if( (((String)AppGlobal.g_useMenu.get(key)).equals("0")) &&
				AppProperty.m_allMmcList.containsKey(key) && !m_downList.contains(key) &&
				((AppTreeNode)AppProperty.m_allMmcList.get(key)).getAllDownload() ) {
				m_downList.add(m_downList.size(), key);
				
				// Keys are read as hexadecimal, so a listed key from 9101 through 9108 adds the
				// Conference group, and only the first such key does so.
				if(!m_addConf && Integer.parseInt(key, 16) >= 0x9101 && Integer.parseInt(key, 16) <= 0x9108) {
					m_group.addItem("9. Conference", 9);
					m_addConf = true;
				}
			}
		}
		
		// Every row starts checked, so the selected count begins equal to the total.
		m_cntTotal = m_downList.size();
		m_cntSelect = m_cntTotal;

		setComponents();
	}
	
	/* Method for setting components */
	private void setComponents() {
		JCheckBox compCheck;
		JLabel compStatus;
		ArrayList compData = null;
		
		// Set Column Title & Row Title & Components
		m_corner = new String[][] {{"Menu", "Description"}};
		m_colTitle = new String[][] {{"Select", "Status"}};
		// Each row title holds the menu index and title, read from the tree node of the m_downList
		// entry with the same position.
		m_rowTitle = new String[m_downList.size()][2];
		
		for(int i = 0; i < m_rowTitle.length; i++) {
			m_rowTitle[i][0] = ((AppTreeNode)AppProperty.m_allMmcList.get(m_downList.get(i))).getIndex();
			m_rowTitle[i][1] = ((AppTreeNode)AppProperty.m_allMmcList.get(m_downList.get(i))).getTitle();
			
			// Set Components
			compData = new ArrayList();
			
			// 0. Check box
			compCheck = new JCheckBox();
			compCheck.setSelected(true);
			// Each click on this checkbox changes m_cntSelect by one through CheckActionListener.
			compCheck.addActionListener(new CheckActionListener());
			compCheck.setHorizontalAlignment(JCheckBox.CENTER);
			compData.add(0, compCheck);
			
			// 1. Status
			compStatus = new JLabel("", JLabel.CENTER);
			compData.add(1, compStatus);
			
			// Each row's list holds its checkbox at position 0 and its status label at position 1,
			// and getValueAt returns these for columns 0 and 1.
			m_components.add(i, compData);
		}
		
		// Create Table
		createTable();
		
		// Select Count
		showSelectCount();
	}
	
	/* Method for creating table */
	private void createTable() {
		// The model returns each row's live components rather than plain values, so the thread and
		// the Select command change a cell by changing its checkbox or label.
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				ArrayList compData = (ArrayList)m_components.get(row);
				if(col == 0) return (JCheckBox)compData.get(0);
				else return (JLabel)compData.get(1);
			}

			public boolean isCellEditable(int row, int col) {
				// Only the checkbox column of non-fixed rows can be edited, so fixed rows keep the
				// checked state set in setComponents.
				if(col == 0 && row >= m_cntFixed) return true;
				else return false;
			}
		};
		
		m_model.setRowWidth(new int[] {80, 270});
		m_model.setColWidth(new int[] {70, 140});
		
		// Create Table
		m_table = new AppTable(m_model, 2);
		
		// Add table
		m_layout.addComponent(m_table, 5, 80, 585, 350);
	}
	
	/* Method for showing select count */
	private void showSelectCount() {
		// For example, with 40 rows of which 5 are fixed, clearing All Select shows "5/40" and
		// leaves the box unchecked.
		m_lbSelect.setText(String.valueOf(m_cntSelect) + "/" + m_cntTotal);
		
		if(m_cntSelect != m_cntTotal) m_select.setSelected(false);
		else m_select.setSelected(true);
	}
	
	/* Method for changing download group */
	public void changeItemGroup(int idx) {
		String index = "";
		
		// Every row is hidden first and is shown again at height 22 when idx is 0 or the row's
		// menu index starts with the digits of idx; for example, idx 3 keeps the rows whose index
		// begins with "3".
		for(int i = 0; i < m_model.getRowHdrRowCount(); i++) {			
			m_table.setRowHidden(i);
			index = (String)m_model.getRowHdrName(i, 0);

			if(idx == 0 || index.startsWith(String.valueOf(idx))) {
				m_table.setRowHeight(i, 22);
			}
		}
	}
	
	/* Method for requesting all download */
	private void requestAllDownload() {
		ArrayList reqList = new ArrayList();
		int k = 0;

		// Every status is cleared, and only the checked rows stay visible for the run.
		for(int i = 0; i < m_model.getRowHdrRowCount(); i++) {
			m_table.setRowHidden(i);
			((JLabel)m_model.getValueAt(i, 1)).setText("");
			
			if( ((JCheckBox)m_model.getValueAt(i, 0)).isSelected() ) {
				m_table.setRowHeight(i, 22);
				// Each request has the form "row:menuKey", which AppAllDownThread splits on ':' to
				// find the status label and the menu to fetch; for example, row 4 with key 2300
				// gives "4:2300".
				reqList.add(k, i+":"+(String)m_downList.get(i));
				k++;
			}
		}

		// The maximum is the number of requests, because the thread sets the bar's value to the
		// 1-based number of the current request.
		m_progBar.setMaximum(reqList.size());
		m_progBar.setValue(0);
		
		// A new thread is created for each run, and it reads the path and password passed here.
		m_dnThread = new AppAllDownThread();
		m_dnThread.setSaveFile(m_dbFile, m_password);
		m_dnThread.setRequestList(reqList);
		m_dnThread.setComponents(this);
		m_dnThread.start();
	}

	@Override
	public void runActionEvent(String command) {
		if(command.equals("File")) {
			AppFileBrowser browser = new AppFileBrowser();
			
			browser.setFileFilter(AppLang.getText("Database File") + "(*.odm)", "odm");
			
			if(browser.saveBrowserWithExtender("odm")) {
				m_dbFile = browser.getFilePath();
				
				String fileName = browser.getFileName();

				/* check the valid filename */
				if( fileName.indexOf("\\") != -1 || fileName.indexOf("/")  != -1 || fileName.indexOf(":")  != -1 ||
					fileName.indexOf("*")  != -1 || fileName.indexOf("?")  != -1 || fileName.indexOf("\"") != -1 ||
					fileName.indexOf("<")  != -1 || fileName.indexOf(">")  != -1  || fileName.indexOf("|")  != -1 ) {
					File f = new File(m_dbFile);
					f.delete();
					AppGlobal.showErrorMessage("DB Control - Download", "File names can not contain the following characters: \\ / : * ? \" < > |");
					return;
				}

				// The path is kept only when the password dialog succeeds; otherwise the choice is
				// cleared so Down stays inactive.
				AppPassword pwd = new AppPassword(null);
				if(pwd.getResult() == true) {
					m_lbFile.setText(m_dbFile);
					m_password = pwd.getPassword();
				} else
				{
					m_dbFile = "";
					m_lbFile.setText("");
				}
				pwd.closeDialog();
			}
		}
		else if(command.equals("Down")) {
			// A download starts only when a file is chosen and no thread is running.
			if( m_dbFile.equals("") == false && 
				(m_dnThread == null || m_dnThread.getStatus() == false) ) requestAllDownload();
		}
		else if(command.equals("Cancel")) {
			// A running thread is only asked to stop, and it does so after finishing its current
			// menu.
			if(m_dnThread != null && m_dnThread.getStatus() == true) {
				m_dnThread.stopDownload();
			}
			else closeDialog();
		}
		else if(command.equals("Close")) {
			// The dialog will not close while a download is running.
			if(m_dnThread != null && m_dnThread.getStatus() == true) {
				AppGlobal.showErrorMessage("", AppLang.getText("The window can't close when process is running."));
			}
			else closeDialog();
		}
		else if(command.equals("Select")) {
			// Fixed rows always stay checked, so clearing All Select leaves m_cntFixed rows
			// selected, and the loop below leaves those rows unchanged.
			if(m_select.isSelected()) m_cntSelect = m_cntTotal;
			else m_cntSelect = m_cntFixed;
			
			for(int i = 0; i < m_model.getRowHdrRowCount(); i++) {
				if(i >= m_cntFixed) {
					((JCheckBox)m_model.getValueAt(i, 0)).setSelected(m_select.isSelected());
				}
				m_table.repaint();
			}

			showSelectCount();
		}
	}

	@Override
	public void runItemChangeEvent(ItemEvent itemEvent) {
		changeItemGroup(m_group.getSelectedIndex());
	}
	
	/* Inner class for check action */
	class CheckActionListener implements ActionListener {
		public void actionPerformed(ActionEvent actionEvent) {
			// Only the editable, non-fixed checkboxes can be clicked in the table.
			if(((JCheckBox)actionEvent.getSource()).isSelected()) {
				m_cntSelect++;
			}
			else m_cntSelect--;
			
			showSelectCount();
		}
	}
}

/*
 * Lets the user pick two stored database files, then lists every page id found in either file in
 * one table with a verdict for each row. The File buttons load each file's map through
 * AppFileBrowser. Start merges the keys, compares the bytes of each entry present in both files
 * and rebuilds the table. A row that differs gets a Detail button; its action command carries the
 * key and title back to runActionEvent, which opens AppDetailData on both entries. m_components
 * holds the cells of each row and m_result marks which rows carry a button, and the two must stay
 * index-aligned for the table model.
 */
package com.sec.osdm.main.utils;

import com.sec.osdm.common.AppFileBrowser;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.main.view.AppTreeNode;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

/*
 * Compare locally stored database files.
 */
public class AppCompare extends AppDialog {
	private final int SIZE_WIDTH = 800;	// Dialog width
	private final int SIZE_HEIGHT = 600;// Dialog height

	private AppTextBox m_compText = null;// Text - file name, compare result
	private JButton m_compBtn = null;	// Button - compare detail

	/**
	 * Keyed by page id string and filled by the File1 browser action; null until a file is chosen.
	 */
	private Hashtable m_fileData1 = null;// Hashtable - file #1 data
	private Hashtable m_fileData2 = null;// Hashtable - file #2 data

	private JLabel m_dbFile1 = new JLabel();// Text - file #1 path
	private JLabel m_dbFile2 = new JLabel();// Text - file #2 path

	/**
	 * One flag per table row: true puts a text cell in the Result column, false puts a Detail
	 * button there.
	 */
	private boolean[] m_result = null;	// Array - compare result

	private AppTreeNode m_tnInfo = null;// Tree node information
	/**
	 * Union of the keys of both files; only its keys are used.
	 */
	private Hashtable m_mmcList = null;	// Hashtable - MMC list

	private byte[] m_data1 = null;		// Data #1 bytes
	private byte[] m_data2 = null;		// Data #2 bytes

	/**
	 * Constructor
	 */
	public AppCompare() {
		m_layout = new AppLayout(m_contentPane, SIZE_WIDTH, SIZE_HEIGHT);
		createComponents();

		// Opening is deferred to the Swing event thread until the components are built.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				openDialog("DB Comparison", SIZE_WIDTH, SIZE_HEIGHT);
			}
		});
	}

	/**
	 * Create components
	 */
	private void createComponents() {
		// titles and command are parallel arrays indexed by button; the first two buttons open the
		// file browsers.
		String[] titles = {"...", "...", AppLang.getText("Start"), AppLang.getText("Close")};
		String[] command = {"File1", "File2", "Start", "Close"};

		JButton[] buttons = new JButton[4];

		JLabel file1 = new JLabel(AppLang.getText("File") + "1",JLabel.RIGHT);
		JLabel file2 = new JLabel(AppLang.getText("File") + "2",JLabel.RIGHT);

		m_corner = new String[][]{{""}};
		m_colTitle = new String[][]{{"File 1", "File 2", "Result"}};
		m_rowTitle = new String[][]{{}};

		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = new JButton(titles[i]);
			buttons[i].setActionCommand(command[i]);
			buttons[i].addActionListener(this);
		}

		m_dbFile1.setBorder(new LineBorder(Color.darkGray));
		m_dbFile2.setBorder(new LineBorder(Color.darkGray));

		// The first table is a single row of three empty text boxes, and m_result is sized to
		// match it.
		ArrayList compData = new ArrayList();

		for (int i = 0; i < 3; i++) {
			m_compText = new AppTextBox(0, 0);
			compData.add(i, m_compText);
		}

		m_components.add(0, compData);

		m_result = new boolean[1];
		m_result[0] = true;

		createTable();

		m_layout.addComponent(file1, 5, 5, 60, 20);
		m_layout.addComponent(m_dbFile1, 70, 5, 600, 20);
		m_layout.addComponent(buttons[0], 675, 5, 30, 20);
		m_layout.addComponent(buttons[2], 715, 5, 70, 20);

		m_layout.addComponent(file2, 5, 30, 60, 20);
		m_layout.addComponent(m_dbFile2, 70, 30, 600, 20);
		m_layout.addComponent(buttons[1], 675, 30, 30, 20);
		m_layout.addComponent(buttons[3], 715, 30, 70, 20);
	}

	/**
	 * Create table component
	 */
	private void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				ArrayList compData = (ArrayList)m_components.get(row);

				// Only rows whose result flag is false return the Detail button; every other cell
				// is a text box.
				if (col == 2 && !m_result[row]) {
					return (JButton)compData.get(col);
				}
				else {
					return (AppTextBox)compData.get(col);
				}
			}

			public boolean isCellEditable(int row, int col) {
				// Rows with a button are editable so that the button can receive clicks; all other
				// rows are read-only.
				if (!m_result[row]) {
					return true;
				}
				else {
					return false;
				}
			}
		};

		m_model.setColWidth(new int[] {345, 345, 70});
		m_model.setRowHeaderHidden();

		m_table = new AppTable(m_model, 2);

		m_layout.addComponent(m_table, 5, 55, 785, 510);
	}

	/**
	 * Start compare
	 */
	private void startCompare() {
		// The old table is removed from the pane because createTable adds a new one.
		if (m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}

		m_mmcList = new Hashtable();

		Iterator it = m_fileData1.keySet().iterator();
		while (it.hasNext()) {
			String key = (String)it.next();
			byte[] val = (byte[])m_fileData1.get(key);

			m_mmcList.put(key, val);
		}

		// File 2 adds only the keys file 1 lacks, so the map ends up as the union of both files.
		Iterator it1 = m_fileData2.keySet().iterator();
		while (it1.hasNext()) {
			String key = (String)it1.next();

			if (!m_fileData1.containsKey(key)) {
				byte[] val = (byte[])m_fileData2.get(key);

				m_mmcList.put(key, val);
			}
		}

		// The row count subtracts two for keys 0000 and 0001, which the loop below skips, so both
		// keys are expected in the union.
		m_rowTitle = new String[m_mmcList.size() - 2][1];
		m_result = new boolean[m_rowTitle.length];

		m_components.clear();
		ArrayList compData = null;

		Vector vtTemp = new Vector(m_mmcList.keySet());
		// Keys are sorted as strings, so rows appear in page-id order, for example "0100" before
		// "2103".
		Collections.sort(vtTemp);
		Iterator it2 = vtTemp.iterator();
		while (it2.hasNext()) {
			String key = (String)it2.next();

			if (!key.equals("0000") && !key.equals("0001")) {
				m_tnInfo = (AppTreeNode)AppProperty.m_allMmcList.get(key);

				m_data1 = null;
				m_data2 = null;

				compData = new ArrayList();

				m_compText = new AppTextBox(0, 0);
				// A file's column shows the page title only if that file has the key.
				if (m_fileData1.containsKey(key)) {
					m_compText.setText(m_tnInfo.getTabTitle());
					m_data1 = (byte[])m_fileData1.get(key);
				}
				compData.add(0, m_compText);

				m_compText = new AppTextBox(0, 0);
				if (m_fileData2.containsKey(key)) {
					m_compText.setText(m_tnInfo.getTabTitle());
					m_data2 = (byte[])m_fileData2.get(key);
				}
				compData.add(1, m_compText);

				// m_components.size() is the index of the row being built, which keeps m_result
				// aligned with the rows.
				m_result[m_components.size()] = true;

				m_compText = new AppTextBox(0, 0);
				// Entries present in both files are compared byte for byte: equal ones show Same,
				// and others get a Detail button with the command "key:title". A key found in only
				// one file leaves the Result cell empty.
				if (m_data1 != null && m_data2 != null) {
					if (Arrays.equals(m_data1, m_data2)) {
						m_compText.setText(AppLang.getText("Same"));
						compData.add(2, m_compText);
					}
					else {
						m_compBtn = new JButton(AppLang.getText("Detail"));
						m_compBtn.setActionCommand(key + ":" + m_tnInfo.getTabTitle());
						m_compBtn.addActionListener(this);

						m_result[m_components.size()] = false;
						compData.add(2, m_compBtn);
					}
				}
				else {
					compData.add(2, m_compText);
				}

				m_components.add(m_components.size(), compData);
			}
		}

		createTable();
	}

	/**
	 * Fire action event
	 */
	public void runActionEvent(String command) {
		if (command.equals("Start")) {
			// A path is set only after its file loads, so this check also ensures that both maps
			// exist.
			if (m_dbFile1.getText().trim().equals("") || m_dbFile2.getText().trim().equals("")) {
				return;
			}

			startCompare();
		}
		else if (command.equals("File1") || command.equals("File2")) {
			AppFileBrowser browser = new AppFileBrowser();
			browser.setFileFilter(AppLang.getText("Database File") + "(*.odm)", "odm");

			if (browser.openBrowser()) {
				// The path and map are replaced only when the chosen file passes
				// checkDatabaseFile; a rejected file keeps the earlier selection.
				if (browser.checkDatabaseFile()) {
					Hashtable fileData = browser.getDatabaseFile();

					if (command.equals("File1")) {
						m_fileData1 = fileData;
						m_dbFile1.setText(browser.getFilePath());
					}
					else {
						m_fileData2 = fileData;
						m_dbFile2.setText(browser.getFilePath());
					}
				}
			}
		}
		else if (command.equals("Close")) {
			closeDialog();
		}
		else {
			// Any other command comes from a Detail button as "key:title"; the key fetches the
			// entry from each file.
			String[] info = command.split(":");

			byte[] data1 = (byte[])m_fileData1.get(info[0]);
			byte[] data2 = (byte[])m_fileData2.get(info[0]);

			new AppDetailData(info[1], data1, data2);
		}
	}
}

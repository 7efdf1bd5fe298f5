/*
 * Edits one message record per telephone number, chosen from a combo of the sorted numbers.
 * createPage stores each received row by its field 0 in m_messageData. GroupChangeListener
 * rebuilds a transposed table from that record, in which each table cell maps to a computed field
 * index. A one-cell table above it edits the message number held in field 1. Edits write straight
 * into the stored row list, and Save copies the shown record back into m_recvData by matching its
 * number.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JScrollPane;

public class P5F09UserProgrammedMessage extends AppPage {
	/**
	 * Maps a telephone number to its single received row; a repeated number keeps the last row.
	 */
	private Hashtable m_messageData = new Hashtable();
	/**
	 * The record currently shown; it stays null until a number has been displayed.
	 */
	private ArrayList m_saveData = null;
	private AppTable m_table1 = null;
	
	/**
	 * Default Constructor. 
	 * @param pageInfo - reference to AppPageInfo of related page.
	 */
	public P5F09UserProgrammedMessage(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	/**
	 * to create a table related to the page.-To be overridden
	 */
	public void createPage() {
		m_messageData.clear();
		
		if (m_recvData == null || m_recvData.size() <= 0) {
			return;
		}
		
		ArrayList recvData = null;
		for (int i = 0; i < m_recvData.size(); i++) {
			recvData = (ArrayList)m_recvData.get(i);
			if (!((String)recvData.get(0)).equals("")) {
				m_messageData.put((String)recvData.get(0), recvData);
			}
		}
		
		m_topPane.m_lbTitle.setText(AppLang.getText("Tel Number"));
		m_topPane.createTopPanel(null, new GroupChangeListener());
		
		Vector vtTemp = new Vector(m_messageData.keySet());
		Collections.sort(vtTemp);
		
		Iterator it = vtTemp.iterator();
		while (it.hasNext()) {
			m_topPane.m_cbGroup.addItem((String)it.next());
		}
		m_topPane.m_cbGroup.setSelectedIndex(AppGlobal.g_5F09pageIndex);
		
		m_jspTop.setPreferredSize(new Dimension(800, 40));
		m_jspTop.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		m_jspTop.getViewport().setView(m_topPane);
		m_jspTop.setVisible(true);
	}

	private void setComponents() {
		ArrayList compData = null;
		String sValue = "";
		
		m_components.clear();
		// Runs first because the listener clears the row and column titles that the loops below
		// use for their sizes.
		setTableTitle();
		
		m_saveData = (ArrayList)m_messageData.get((String)m_topPane.m_cbGroup.getSelectedItem());
		
		// components are stored column by column; data fields start after tel number and message number
		for (int i = 0; i < m_colTitle[0].length; i++) {
			compData = new ArrayList();
			
			for (int j = 0; j < m_rowTitle.length; j++) {
				try {
					sValue = (String)m_saveData.get(m_pageInfo.getDataPosition((2 + i * m_rowTitle.length) + j));
				} catch (Exception e) {
					// A field missing from the row shows as an empty value instead of aborting the
					// build.
					sValue = "";
				}
				compData.add(j, createComponent((2 + i * m_rowTitle.length) + j, sValue));
			}
			
			m_components.add(compData);
		}
		
		createTable();
	}
	
	/**
	 * to create a Table Object related to the page.-To be overridden
	 */
	public void createTable() {
		if (m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}
		
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				// Components are indexed column first, matching how setComponents stored them.
				return ((ArrayList)m_components.get(col)).get(row);
			}
			
			public void setValueAt(Object aValue, int row, int col){
				ArrayList recvData = (ArrayList)m_messageData.get((String)m_topPane.m_cbGroup.getSelectedItem());
				int pos = m_pageInfo.getDataPosition((2 + col * m_rowTitle.length) + row);
				recvData.set(pos, setComponentValue((2 + col * m_rowTitle.length) + row, aValue, (String)recvData.get(pos)));
				m_messageData.put((String)m_topPane.m_cbGroup.getSelectedItem(), recvData);
			}
			
			public boolean isCellEditable(int row, int col) {
				String sValue = "";
				
				// Columns 2 and 3 stay locked while the combo in column 1 of that row has index 0
				// or no selection (-1).
				if (col == 2 || col == 3) {
					sValue = ((AppNewCombo)((ArrayList)m_components.get(1)).get(row)).getSelectedIndex() + "";
					if (sValue.equals("0") || sValue.equals("-1")) {
						return false;
					}
				}
				
				return true;
			}			
		};
		
		setTableModel();
		
		for (int i = 0; i < m_colTitle[0].length; i++) {
			for (int j = 0; j < m_rowTitle.length; j++) {
				// A column is hidden if the field of any of its rows has field type 255.
				if (m_pageInfo.getFieldType(m_pageInfo.getDataPosition(2 + i * m_rowTitle.length + j)) == 255) {
					m_table.setColHidden(i);
				}
			}
		}
		
		// The message-number table is shown only when field type at data position 0 is not 255.
		if (m_pageInfo.getFieldType(m_pageInfo.getDataPosition(0)) != 255) {
			createMessageNoTable();
		}
	}
	
	/**
	 * to create a message number table on the table area of the page.
	 */
	public void createMessageNoTable() {
		if (m_table1 != null) {
			m_contentPane.remove(m_table1);
			m_table1 = null;
		}
		
		ArrayList recvData = (ArrayList)m_messageData.get((String)m_topPane.m_cbGroup.getSelectedItem());
		m_compText = new AppTextBox(m_pageInfo, 1);
		// Field 1 holds the message number edited in the one-cell table.
		m_compText.setText((String)recvData.get(1));

		AppTableModel model = new AppTableModel(new String[][] {{"Select MSG No"}}, new String[][] {{""}}, new String[][] {{""}}) {
			public Object getValueAt(int row, int col) {
				return m_compText;
			}
			
			public void setValueAt(Object aValue, int row, int col){
				ArrayList recv = (ArrayList)m_messageData.get((String)m_topPane.m_cbGroup.getSelectedItem());
				String preValue = (String)recv.get(1);
				String curValue = ((AppTextBox)aValue).getText();
				recv.set(1, curValue);
				m_messageData.put((String)m_topPane.m_cbGroup.getSelectedItem(), recv);
				
				// Sets the change flag only when the text differs, so re-entering the same value
				// does not mark the page as changed.
				if (!m_bIsChanged && !preValue.equals(curValue)) {
					m_bIsChanged =  true;
				}
			}
		};
		model.setColHeaderHidden();
		model.setColWidth(new int[] {100});
		model.setRowWidth(new int[] {160});
		
		m_table1 = new AppTable(model);
		m_table1.setPreferredSize(new Dimension(600, 27));
		// Placed in the NORTH region of the content pane, above the main table.
		m_contentPane.add(m_table1, BorderLayout.NORTH);
	}

	/**
	 * Function shared by Toolbar components.
	 * @param command - execute command of the buttons belongs to toolbar.
	 */
	public void actionToolButton(String command) {
		// Pending edits in both tables are committed first so their values reach the record before
		// Save.
		if (m_table != null) {
			m_table.getTable().editingStopped(null);
		}
		if (m_table1 != null) {
			m_table1.getTable().editingStopped(null);
		}
		
		// Save is skipped until a record has been shown, because saveDataToSystem reads
		// m_saveData.
		if (command.equals("Save") && m_saveData != null) {
			saveDataToSystem();
		}
		actionPageToolButton(command);
	}	
	
	public void saveDataToSystem() {
		String strTelnum = (String)m_saveData.get(0);
		ArrayList data = null;
		
		for (int i = 0; i < m_recvData.size(); i++) {
			data = (ArrayList)m_recvData.get(i);
			// Only the first row with the same number is replaced.
			if (((String)data.get(0)).equals(strTelnum)) {
				m_recvData.set(i, m_saveData);
				break;
			}
		}
	}	

	class GroupChangeListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				
				if (m_table != null) {
					m_table.getTable().editingStopped(null);
				}
				
				if (m_bIsChanged && !AppGlobal.g_bIsLockOut && (AppRunInfo.getUserLevel() < 2)) {
					if (AppGlobal.showConfirmMessage(AppLang.getText("Save data"), AppLang.getText("Data is changed. Do you want to save changed data?")) == 0) {
						saveDataToSystem();
						requestUpload();
						try {
							Thread.sleep(500);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}
				}
				
				m_rowTitle = null;
				m_colTitle = null;
				m_corner = null;
				
				// An index past the last number clears the print table without building a new
				// table.
				if (m_topPane.m_cbGroup.getSelectedIndex() > m_messageData.size() - 1) {
					clearPrintTable();
					setPrintableComponent(m_table);
				}
				else {
					clearPrintTable();

					setComponents();
					setPrintableComponent(m_table);
				}
				
				// Records the shown index in AppGlobal.g_5F09reloadIndex.
				AppGlobal.g_5F09reloadIndex = m_topPane.m_cbGroup.getSelectedIndex();
			}
		}
	}
}

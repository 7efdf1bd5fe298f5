/*
 * Shows speed-dial entries grouped by telephone number, with one table per number or a combined
 * table for all numbers. createPage groups the received rows by field 0 into m_sspdData and fills
 * the group combo with the sorted numbers plus a final "ALL" item. GroupChangeListener builds the
 * table when the selection changes: setComponents builds the table for one number, and
 * setComponents_All builds the combined table. Edits in either table write back into the row lists
 * held in m_sspdData. On Save, saveDataToSystem flattens those lists back into m_recvData before
 * the base toolbar action runs.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JScrollPane;

public class P5F07StationSpeedDial extends AppPage {
	/**
	 * Maps a telephone number to the list of its received rows, in receive order.
	 */
	private Hashtable m_sspdData = new Hashtable();
	private ArrayList m_saveData = null;
	/**
	 * Number of rows kept across all groups; it sizes the row header of the ALL view.
	 */
	private int m_totalRow = 0;
	/**
	 * Size of each group in combo order, filled by setComponents_All and used for header row
	 * spans.
	 */
	private int m_spdNoCnt[] = null;
	
	/**
	 * Default Constructor. 
	 * @param pageInfo - reference to AppPageInfo of related page.
	 */
	public P5F07StationSpeedDial(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	/**
	 * to create a table related to the page.-To be overridden
	 */
	public void createPage() {
		m_sspdData.clear();
		m_totalRow = 0;
		
		if (m_recvData == null || m_recvData.size() <= 0) {
			return;
		}
		
		ArrayList recvData = null;
		ArrayList tempData = null;
		for (int i = 0; i < m_recvData.size(); i++) {
			recvData = (ArrayList)m_recvData.get(i);
			// Keeps only rows with a non-empty number and a field 1 above zero; a non-numeric
			// field 1 throws NumberFormatException. For example, rows (100,1), (100,0) and (101,2)
			// give groups 100:[first] and 101:[third], with m_totalRow 2.
			if (!((String)recvData.get(0)).equals("") && Integer.parseInt((String)recvData.get(1)) > 0) {
				if (m_sspdData.containsKey((String)recvData.get(0))) {
					tempData = (ArrayList)m_sspdData.get((String)recvData.get(0));
				}
				else {
					tempData = new ArrayList();
				}
				tempData.add(tempData.size(), recvData);
				m_sspdData.put((String)recvData.get(0), tempData);
				m_totalRow++;
			}
		}
		
		m_topPane.m_lbTitle.setText(AppLang.getText("Tel Number"));
		m_topPane.createTopPanel(null, new GroupChangeListener());
		
		Vector vtTemp = new Vector(m_sspdData.keySet());
		Collections.sort(vtTemp);
		
		Iterator it = vtTemp.iterator();
		while (it.hasNext()) {
			m_topPane.m_cbGroup.addItem((String)it.next());
		}
		// "ALL" always sits after the last number, so any index above m_sspdData.size()-1 selects
		// the combined view.
		m_topPane.m_cbGroup.addItem("ALL");
		m_topPane.m_cbGroup.setSelectedIndex(AppGlobal.g_5F07pageIndex);
		
		m_jspTop.setPreferredSize(new Dimension(800, 40));
		m_jspTop.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		m_jspTop.getViewport().setView(m_topPane);
		m_jspTop.setVisible(true);
	}
	
	private void setComponents() {
		ArrayList recvData  = new ArrayList();
		ArrayList compData = null;
		String sValue = "";
		
		m_components.clear();
		setTableTitle();
		
		// The selected group list itself is held, so row i of the table is element i of this list.
		m_saveData = (ArrayList)m_sspdData.get((String)m_topPane.m_cbGroup.getSelectedItem());
		
		m_rowTitle = new String[m_saveData.size()][1];
		
		for (int i = 0; i < m_rowTitle.length; i++) {
			recvData = (ArrayList)m_saveData.get(i);
			// The row header is the entry's position within its group, starting at 0.
			m_rowTitle[i][0] = i + "";
			compData = new ArrayList();
			
			for (int j = 0; j < m_colTitle[0].length; j++) {
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			
			m_components.add(i, compData);
		}
		
		createTable();
	}
	
	private void setComponents_All() {
		ArrayList recvData  = new ArrayList();
		ArrayList compData = null;
		String sValue = "";
		String telNo = "";
		int rowPos = 0;
		
		m_components.clear();

		m_corner = new String[1][2];
		m_corner[0][0] = AppLang.getText("Tel Number");
		m_corner[0][1] = AppLang.getText("Speed No");
		
		// The header has two columns, number and position, and every kept row gets one line.
		m_rowTitle = new String[m_totalRow][2];
		m_spdNoCnt = new int[m_sspdData.size()];

		int rowCount = 0;
		
		for (int i = 0; i < m_sspdData.size(); i++) {
			// Combo items 0..size-1 are the sorted numbers, so groups are laid out in the same
			// order as the combo.
			m_saveData = (ArrayList)m_sspdData.get(m_topPane.m_cbGroup.getItemAt(i));
			m_spdNoCnt[i] = m_saveData.size();
			telNo = (String)m_topPane.m_cbGroup.getItemAt(i);
			compData  = new ArrayList();
			
			for (int j = 0; j < m_saveData.size(); j++) {
				// rowPos is the first flat row of this group. With group sizes 2 and 3, the first
				// group fills rows 0-1 and the second fills rows 2-4.
				m_rowTitle[j + rowPos][0] = telNo;
				m_rowTitle[j + rowPos][1] = j + "";
				recvData = (ArrayList)m_saveData.get(j);
				compData = new ArrayList();
				
				for (int k = 0; k < m_colTitle[0].length; k++) {
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(k));
					compData.add(k, createComponent(k, sValue));
				}
				
				m_components.add(rowCount, compData);
				rowCount++;
			}
			
			rowPos += m_saveData.size();
		}
		
		createTable_All();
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
				return ((ArrayList)m_components.get(row)).get(col);
			}
			
			public void setValueAt(Object aValue, int row, int col){
				// In the single-number view, table row equals list index within the selected
				// group.
				ArrayList saveData = (ArrayList)m_sspdData.get((String)m_topPane.m_cbGroup.getSelectedItem());
				ArrayList recvData = (ArrayList)saveData.get(row);
				
				int pos = m_pageInfo.getDataPosition(col);
				
				recvData.set(pos, setComponentValue(col, aValue, (String)recvData.get(pos)));

				saveData.set(row, recvData);
				m_sspdData.put((String)m_topPane.m_cbGroup.getSelectedItem(), saveData);
			}
			
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};
		
		setTableModel();
		setTableColHidden();
	}

	
	/**
	 * to create a Table Object when the all values are required.
	 */
	public void createTable_All() {
		if (m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(row)).get(col);
			}
			
			public void setValueAt(Object aValue, int row, int col){
				// Flat rows do not map to one group, so the number and in-group index are read
				// back from the two header cells written in setComponents_All.
				String telNo = (String)m_model.getRowHdrName(row, 0);
				String spdNo = (String)m_model.getRowHdrName(row, 1);
				ArrayList saveData = (ArrayList)m_sspdData.get(telNo);
				ArrayList recvData = (ArrayList)saveData.get(Integer.parseInt(spdNo));
				
				int pos = m_pageInfo.getDataPosition(col);
				
				recvData.set(pos, setComponentValue(col, aValue, (String)recvData.get(pos)));

				saveData.set(Integer.parseInt(spdNo), recvData);
				m_sspdData.put(telNo, saveData);
			}
			
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};
		
		setTableModel();
		setTableColHidden();
		
		// merge the tel number header cells over each number's speed dial rows
		int rowPos = 0;
		for (int i = 0; i < m_spdNoCnt.length; i++) {
			// Using the sizes 2 and 3 from the example, the spans set are (row 0, 2 rows) and (row
			// 2, 3 rows).
			m_model.setRowHeaderRowSpan(rowPos, 0, m_spdNoCnt[i]);
			rowPos += m_spdNoCnt[i];
		}
	}
	
	private void saveDataToSystem() {
		// m_recvData is rebuilt only from grouped rows, in Hashtable key order, so rows skipped in
		// createPage are not included.
		m_recvData.clear();
		Iterator it = m_sspdData.keySet().iterator();
		while (it.hasNext()) {
			String key = "";
			key = (String)it.next();
			ArrayList saveData = (ArrayList)m_sspdData.get(key);
			for (Iterator itData = saveData.iterator();itData.hasNext();) {
				m_recvData.add((ArrayList)itData.next());
			}
		}
	}
	
	/**
	 * Function shared by Toolbar components.
	 * @param command - execute command of the buttons belongs to toolbar.
	 */
	public void actionToolButton(String command) {
		// Flattening runs before the base action so that Save sees the edited rows.
		if (command.equals("Save")) {
			saveDataToSystem();
		}
		actionPageToolButton(command);
	}
	
	class GroupChangeListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				
				if (m_table != null) {
					// Commits any cell still being edited before its value could be lost in the
					// rebuild.
					m_table.getTable().editingStopped(null);
				}
				
				// A save is offered only when data changed, the page is not locked out and the
				// user level is below 2; answer 0 saves and uploads.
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
				
				m_corner = null;
				m_rowTitle = null;
				
				if (m_topPane.m_cbGroup.getSelectedIndex() > m_sspdData.size() - 1) {
					clearPrintTable();

					setComponents_All();
					setPrintableComponent(m_table);
				}
				else {
					clearPrintTable();

					setComponents();
					setPrintableComponent(m_table);
				}
				
				// Records the shown index in AppGlobal.g_5F07reloadIndex.
				AppGlobal.g_5F07reloadIndex = m_topPane.m_cbGroup.getSelectedIndex();
			}
		}
	}
}

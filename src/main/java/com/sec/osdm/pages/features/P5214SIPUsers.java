/*
 * Shows SIP user records grouped by the table number in each record's first field, with a combo
 * box that picks one table or "ALL". createPage groups the received rows into m_tableData and
 * fills the combo box. The combo listener then builds either one table's grid (setComponents with
 * createTable) or the stacked grid of every table (setComponents_All with createTable_All). Cell
 * edits write straight into the grouped row lists. On Save, saveDataToSystem flattens those lists
 * back into m_recvData before the shared page action runs.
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

public class P5214SIPUsers extends AppPage {

	/**
	 * Maps each table-number string to the list of received rows carrying it. The row lists are
	 * the same objects held in m_recvData, so edits land in the data that is later saved.
	 */
	private Hashtable m_tableData = new Hashtable();
	private ArrayList m_saveData = null;
	/**
	 * Largest entry number, parsed from field 2, over all received rows; createTable_All uses it
	 * as the row-span height.
	 */
	private int m_entryCnt = 0;

	public P5214SIPUsers(AppPageInfo info) {
		super(info);
	}

	@Override
	public void createPage() {
		m_tableData.clear();

		if (m_recvData != null && m_recvData.size() > 0) {
			ArrayList recvData = new ArrayList();
			ArrayList tempData = null;
			int entry = 0;
			String tableNo = "";

			// Table No별 Data 생성
			for (int i = 0 ; i < m_recvData.size() ; i++) {
				recvData = (ArrayList) m_recvData.get(i);
				tableNo = (String) recvData.get(0);
				entry = Integer.parseInt((String) recvData.get(2));
				// Keeps a running maximum, so rows with entries 3, 7 and 5 leave m_entryCnt at 7.
				m_entryCnt = (entry >= m_entryCnt) ? entry : m_entryCnt;

				if (m_tableData.containsKey(tableNo))
					tempData = (ArrayList) m_tableData.get(tableNo);
				else
					tempData = new ArrayList();

				// Rows keep their arrival order inside each table.
				tempData.add(tempData.size(), recvData);
				m_tableData.put(tableNo, tempData);
			}

			// Table Left Panel Setting
			m_topPane.m_lbTitle.setText(AppLang.getText("Table No"));
			m_topPane.createTopPanel(null, new GroupChangeListener());
			
			Vector vtTemp = new Vector(m_tableData.keySet());
			// Keys are Strings, so the sort is lexicographic: "1", "10", "2" come out in that
			// order. setComponents_All and the "ALL" edit path both rely on this combo order.
			Collections.sort(vtTemp);
			Iterator it = vtTemp.iterator();
			while (it.hasNext()){
				m_topPane.m_cbGroup.addItem((String)it.next());
			}
			
			// "ALL" is added after every table key, so indices 0 to m_tableData.size()-1 are
			// always real table numbers.
			m_topPane.m_cbGroup.addItem("ALL");
			m_topPane.m_cbGroup.setSelectedIndex(AppGlobal.g_5214pageIndex);

			m_jspTop.setPreferredSize(new Dimension(800, 40));
			m_jspTop.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			m_jspTop.getViewport().setView(m_topPane);
			m_jspTop.setVisible(true);
		}
	}

	private void setComponents() {
		// For the "ALL" entry there is no key, so m_saveData is null and no table is built.
		m_saveData = (ArrayList) m_tableData.get(m_topPane.m_cbGroup.getSelectedItem());
		setTableTitle();

		if (m_saveData != null && m_saveData.size() > 0) {
			ArrayList recvData = new ArrayList();
			ArrayList compData = null;
			String sValue = "";

			// Row Title Setting
			m_rowTitle = new String[m_saveData.size()][1];

			// Table Component Setting
			m_components.clear();
			for (int i = 0 ; i < m_rowTitle.length ; i++) {
				recvData = (ArrayList)m_saveData.get(i);
				// The row header shows the entry number from field 2 of the record.
				m_rowTitle[i][0] = (String) recvData.get(2);

				compData = new ArrayList();
				for (int j = 0; j < m_colTitle[0].length; j++) {
					// A data position beyond the end of a short record shows as an empty string
					// rather than failing.
					if (m_pageInfo.getDataPosition(j) < recvData.size())
						sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));
					else
						sValue = "";

					compData.add(j, createComponent(j, sValue));
				}
				m_components.add(i, compData);
			}
			createTable();
		}
	}
	
	private void setComponents_All() {
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";
		int rowPos = 0;

		// Corner Setting
		m_corner = new String[1][2];
		m_corner[0][0] = AppLang.getText("Item");
		m_corner[0][1] = AppLang.getText("Entry No");

		// Row Title Setting
		m_rowTitle = new String[m_recvData.size()][2];

		// Table Component Setting
		m_components.clear();

		int rowCount = 0;
		
		// Walks combo indices 0 to size-1, which are the sorted table keys; "ALL" sits at the last
		// index and is never reached.
		for (int tableData = 0; tableData < m_tableData.size(); tableData++) {
			m_saveData = (ArrayList) m_tableData.get(m_topPane.m_cbGroup.getItemAt(tableData));

			for (int row = 0; row < m_saveData.size(); row++) {
				recvData = (ArrayList) m_saveData.get(row);
				m_rowTitle[rowPos + row][0] = "";
				m_rowTitle[rowPos + row][1] = (String) recvData.get(2);
				
				compData = new ArrayList();
				for (int cell = 0; cell < m_colTitle[0].length; cell++) {
					if (m_pageInfo.getDataPosition(cell) < recvData.size())
						sValue = (String) recvData.get(m_pageInfo.getDataPosition(cell));
					else
						sValue = "";

					compData.add(cell, createComponent(cell, sValue));
				}
				m_components.add(rowCount, compData);
				rowCount++;
			}
			// SpanCell 설정을 위해 Table No. Setting
			m_rowTitle[rowPos][0] = AppLang.getText("Table") + (tableData+1);
			// rowPos is the flat index where the next table's block starts.
			rowPos += m_saveData.size();
		}
		createTable_All();
	}

	@Override
	public void createTable() {
		if (m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int row, int col) {
				return ((ArrayList) m_components.get(row)).get(col);
			}

			@Override
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList saveData = (ArrayList) m_tableData.get(m_topPane.m_cbGroup.getSelectedItem());
				ArrayList recvData = (ArrayList) saveData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				while (recvData.size() <= pos) recvData.add("");

				recvData.set(pos, setComponentValue(col, aValue, (String) recvData.get(pos)));
				saveData.set(row, recvData);
				// Puts back the same list object under the selected key; the edit was already
				// applied in place.
				m_tableData.put((String) m_topPane.m_cbGroup.getSelectedItem(), saveData);
			}

			@Override
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};

		setTableModel();
		setTableColHidden();
	}

	public void createTable_All() {
		if (m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int row, int col) {
				return ((ArrayList) m_components.get(row)).get(col);
			}
			@Override
			public void setValueAt(Object aValue, int row, int col) {
				// Maps a flat row to its table by walking the table blocks in combo order, the
				// same order in which setComponents_All stacked them.
				int iPos = 0;
				ArrayList saveData = (ArrayList) m_tableData.get(m_topPane.m_cbGroup.getItemAt(iPos));
				// Example: tables of 3 and 2 rows, flat row 4. Subtracting 3 gives row 1 with iPos
				// 1, the second row of the second table.
				while (row >= saveData.size()) {
					row -= saveData.size();
					iPos++;
					saveData = (ArrayList) m_tableData.get(m_topPane.m_cbGroup.getItemAt(iPos));
				}
				ArrayList recvData = (ArrayList) saveData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				while (recvData.size() <= pos) recvData.add("");
				
				recvData.set(pos, setComponentValue(col, aValue, (String) recvData.get(pos)));
				saveData.set(row, recvData);
				m_tableData.put((String) m_topPane.m_cbGroup.getItemAt(iPos), saveData);
			}
			@Override
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};

		setTableModel();
		setTableColHidden();

		// Set TableRow SpanCell
		for (int i = 0 ; i < m_model.getRowHdrRowCount() ; i = i + m_entryCnt) {
			m_model.setRowHeaderRowSpan(i, 0, m_entryCnt);
		}
	}

	// 입력한 값을 시스템에 저장하기 위해 Data 저장
	private void saveDataToSystem() {
		ArrayList recvData = new ArrayList();
		
		// Rebuilds m_recvData from every table, not only the one on screen. The row order follows
		// Hashtable key iteration, not combo order.
		m_recvData.clear();

		Iterator it = m_tableData.keySet().iterator();
		String key = "";
		while (it.hasNext()) {
			key = (String) it.next();
			recvData = (ArrayList) m_tableData.get(key);
			for (Object data : recvData) {
				m_recvData.add((ArrayList) data);
			}
		}
	}

	@Override
	public void actionToolButton(String command) {
		// The flattening must happen before actionPageToolButton so that the shared Save sees the
		// edited rows.
		if (command.equals("Save"))
			saveDataToSystem();

		actionPageToolButton(command);
	}

	class GroupChangeListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			// A selection change also fires a DESELECTED event for the old item; acting only on
			// SELECTED builds the table once.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// Commits any cell still being edited, so its value is written into the old
				// table's rows before the grid is replaced.
				if (m_table != null)
					m_table.getTable().editingStopped(null);

				// Table Data가 변경되었을 경우 Save 유무확인
				if (m_bIsChanged && !AppGlobal.g_bIsLockOut && AppRunInfo.getUserLevel() < 2) {
					// A result of 0 flattens the data, requests an upload, and then pauses 500 ms
					// before the view is rebuilt.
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
				// List Change시 Print를 위해 저장되어 있는 Data Clear
				m_rowTitle = null;
				m_corner = null;
				if (m_topPane.m_cbGroup.getSelectedItem().equals("ALL")) {
					clearPrintTable();
					setComponents_All();
					setPrintableComponent(m_table);
				} else {
					clearPrintTable();
					setComponents();
					setPrintableComponent(m_table);
				}
				// Records the chosen combo index in a global.
				AppGlobal.g_5214reloadIndex = m_topPane.m_cbGroup.getSelectedIndex();
			}
		}
	}
}

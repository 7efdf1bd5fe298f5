/*
 * Groups the received rows by their first field (a telephone number) and shows the MSN entries of
 * one chosen number, or of all numbers, as a table of editable components. createPage fills
 * m_msnData from m_recvData, builds the number combo box and then, depending on whether the
 * selection is a number or "ALL", calls setComponents or setComponents_All. Each of these fills
 * m_rowTitle and m_components and then builds its own table model. GroupChangeListener repeats
 * that choice when the selection changes. Edits write into the row lists held in m_msnData, and
 * Save copies those lists back into m_recvData before the shared page action runs.
 */
package com.sec.osdm.pages.callrouting;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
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

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 *
 * MSN Ringing프로그래밍 하기 위한 메뉴창 <br>
 *
 */
public class P3204MSNRinging extends AppPage {
	private JPanel			m_subPane	= new JPanel(new BorderLayout());
	private JComboBox		m_telList	= new JComboBox();
	private JLabel			m_title		= new JLabel(AppLang.getText("Tel Number") + " ", SwingConstants.RIGHT);

	/**
	 * Maps the first field of each received row to that row's whole list; both table models edit
	 * these lists in place, so the map holds the current values.
	 */
	private Hashtable		m_msnData	= new Hashtable();
	/**
	 * Number of MSN entries per telephone number, read from the second field of each row; the last
	 * row read sets it, and both layouts give every number this many rows.
	 */
	private int				m_msnCount	= 0;

	/**
	 *
	 * MSN Ringing 의 정보 Table을 생성하기 위한 페이지 생성자 <br>
	 *
	 *   * @see com.sec.osdm.pages.AppPageInfo
	 *
	 * @param info
	 */
	public P3204MSNRinging(AppPageInfo info) {
		super(info);
	}

	/**
	 *
	 * 페이지를 생성 <br>
	 *
	 */
	public void createPage() {
		// With no received rows the page is left unbuilt.
		if (m_recvData == null || m_recvData.size() <= 0) {
			return;
		}

		ArrayList tempData = new ArrayList();
		String sKey = "";

		// A reload (after Save or Reload) starts from a new combo and an empty sub panel.
		m_telList = new JComboBox();
		m_subPane.removeAll();
		m_msnData.clear();

		for (int i = 0; i < m_recvData.size(); i++) {
			tempData = (ArrayList) m_recvData.get(i);

			sKey = (String) tempData.get(0);
			m_msnCount = Integer.parseInt((String) tempData.get(1));

			// A repeated key replaces the earlier row, so only the last row per number is kept.
			m_msnData.put(sKey, tempData);
		}

		// Combo box에 데이터 삽입
		Vector vtTemp = new Vector(m_msnData.keySet());
		// The keys are sorted as strings, so "100" is listed before "20".
		Collections.sort(vtTemp);
		Iterator itr = vtTemp.iterator();
		while (itr.hasNext()) {
			m_telList.addItem((String) itr.next());
		}

		// The listener is registered after the numbers are added, so filling the combo triggers no
		// rebuild; the later setSelectedIndex call can trigger one.
		m_telList.addItemListener(new GroupChangeListener());

		// "ALL" is always the last entry; with three numbers its index is 3.
		m_telList.addItem("ALL");

		JPanel p = new JPanel();
		AppLayout al = new AppLayout(p, 210, 30);
		al.addComponent(m_title, 5, 5, 80, 20);
		al.addComponent(m_telList, 90, 5, 80, 20);

		JScrollPane jspSub = new JScrollPane();
		jspSub.getViewport().setView(p);
		jspSub.setPreferredSize(new Dimension(2000, 34));
		m_subPane.add(jspSub, BorderLayout.WEST);

		// Restores the selection kept in the global index, which must lie within the combo's item
		// range or JComboBox rejects it.
		m_telList.setSelectedIndex(AppGlobal.g_3204pageIndex);
		AppGlobal.g_3204reloadIndex = m_telList.getSelectedIndex();	// a save reloads the number shown

		if (((String) m_telList.getSelectedItem()).equals("ALL")) {
			setComponents_All();
		} else {
			setComponents();
		}
	}

	private void setComponents() {
		ArrayList tempData = new ArrayList();
		ArrayList c = null;
		String sValue = "";

		setTableTitle();

		m_components.clear();
		// One row per MSN entry of the selected number.
		m_rowTitle = new String[m_msnCount][1];

		for (int i = 0; i < m_rowTitle.length; i++) {
			m_rowTitle[i][0] = (i + 1) + "";

			tempData = (ArrayList) m_msnData.get(m_telList.getSelectedItem());

			c = new ArrayList();

			for (int col = 0; col < m_colTitle[0].length; col++) {
				// Each row owns a block of ten field indices, so row i, column c is field i*10+c
				// (row 2, column 3 is field 23), which getDataPosition maps to a list index; this
				// assumes at most ten columns.
				sValue = (String) tempData.get(m_pageInfo.getDataPosition((i * 10) + col));
				c.add(col, createComponent((i * 10) + col, sValue));

			}
			m_components.add(i, c);
		}

		createTable();
	}

	private void setComponents_All() {
		ArrayList tempData = new ArrayList();
		ArrayList c = null;
		String sValue = "";
		String compName = "";
		int cnt = 0;

		setTableTitle();

		// The ALL layout has two header columns, number and entry.
		m_corner = new String[2][1];
		m_corner[0][0] = AppLang.getText("Tel Number");
		m_corner[1][0] = AppLang.getText("MSN No");

		m_components.clear();
		// Rows are sized from the distinct key count, so each kept key gets one block of rows.
		m_rowTitle = new String[m_msnData.size() * m_msnCount][2];

		Vector vtTemp = new Vector(m_msnData.keySet());
		Collections.sort(vtTemp);
		Iterator itr = vtTemp.iterator();

		while (itr.hasNext()) {
			compName = (String) itr.next();
			tempData = (ArrayList) m_msnData.get(compName);

			// cnt runs across every number, so three numbers with four entries each fill rows 0 to
			// 11.
			for (int i = 0; i < m_msnCount; i++, cnt++) {
				m_rowTitle[cnt][0] = compName;
				m_rowTitle[cnt][1] = (i + 1) + "";

				c = new ArrayList();

				for (int col = 0; col < m_colTitle[0].length; col++) {
					sValue = (String) tempData.get(m_pageInfo.getDataPosition((i * 10) + col));
					c.add(col, createComponent((i * 10) + col, sValue));
				}

				m_components.add(cnt, c);
			}
		}

		createTable_All();
	}

	public void createTable() {
		// The old table is removed first so that a rebuild does not add a second table to the
		// content pane.
		if (m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList) m_components.get(row)).get(col);
			}

			public void setValueAt(Object value, int row, int col) {
				String key = (String) m_telList.getSelectedItem();
				ArrayList tempData = (ArrayList) m_msnData.get(key);

				int pos = m_pageInfo.getDataPosition((row * 10) + col);
				// The old value is passed to setComponentValue as a fallback.
				String sBackup = (String) tempData.get(pos);

				tempData.set(pos, setComponentValue((row * 10) + col, value, sBackup));
				m_msnData.put(key, tempData);
			}

			public boolean isCellEditable(int row, int col) {
				return getCellEnable((row * 10) + col);
			}
		};

		setTableModel();
		setTableColHidden();
		m_contentPane.add(m_subPane, BorderLayout.NORTH);
	}

	public void createTable_All() {
		if (m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList) m_components.get(row)).get(col);
			}

			public void setValueAt(Object value, int row, int col) {
				// The first header column holds the number, so the edited row's own list is found
				// from that column rather than from the combo.
				String key = (String) m_model.getRowHdrName(row, 0);
				ArrayList tempData = (ArrayList) m_msnData.get(key);

				// row % m_msnCount gives the entry within that number's block; with four entries,
				// row 9 is entry 1, field 10+col.
				int pos = m_pageInfo.getDataPosition((row % m_msnCount) * 10 + col);

				String sBackup = (String) tempData.get(pos);

				tempData.set(pos, setComponentValue((row % m_msnCount) * 10 + col, value, sBackup));
				m_msnData.put(key, tempData);
			}

			public boolean isCellEditable(int row, int col) {
				return getCellEnable((row % m_msnCount) * 10 + col);
			}
		};

		setTableModel();
		setTableColHidden();
		// Only this layout spans the first header column, whose value repeats across each number's
		// rows.
		setRowHeaderSpan(0);
		m_contentPane.add(m_subPane, BorderLayout.NORTH);
	}

	public void actionToolButton(String command) {
		if (command.equals("Save")) {
			// Save rebuilds m_recvData from the map in Hashtable order, which is not the sorted
			// order of the combo.
			m_recvData.clear();

			Iterator itr = m_msnData.keySet().iterator();
			String key = "";

			while (itr.hasNext()) {
				key = (String) itr.next();
				m_recvData.add((ArrayList) m_msnData.get(key));
			}
		}

		actionPageToolButton(command);
	}

	class GroupChangeListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// Both header arrays are cleared; only the ALL path sets a new corner.
				m_rowTitle = null;
				m_corner = null;

				if (((String) m_telList.getSelectedItem()).equals("ALL")) {
					clearPrintTable();
					setComponents_All();
					setPrintableComponent(m_table);
				} else {
					clearPrintTable();
					setComponents();
					setPrintableComponent(m_table);
				}

				// Records the new choice so that a save reloads the same view.
				AppGlobal.g_3204reloadIndex = m_telList.getSelectedIndex();
			}
		}
	};
}

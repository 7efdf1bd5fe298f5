/*
 * Builds two tables over a single downloaded record. The first is a grid whose cell (row, col)
 * maps to item index row * 24 + col. The second is a three-row, single-column table for ring plan
 * values at item indices 168 to 170. Both models read and write the same m_recvData.get(0) record
 * through m_pageInfo's data positions, and each uses its item index for createComponent and
 * getCellEnable. createTable builds the grid first and then the small table, sizes both, and adds
 * the small table to the content pane's NORTH position.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

public class P4301RingPlanTime extends AppPage {

	private AppTable m_table1 = null;
	private AppTableModel m_model1 = null;
	private String m_rowTitle1[][] = null;
	private String m_colTitle1[][] = null;
	private String m_corner1[][] = null;
	private ArrayList m_components1 = new ArrayList();

	public P4301RingPlanTime(AppPageInfo obj) {
		super(obj);
	}
	
	public void createPage() {
		m_components1.clear();	// a reload builds the list again

		m_corner1 = new String[][] { { "Item" } };
		m_colTitle1 = new String[][] { { "Value" } };
		m_rowTitle1 = new String[][] { { "Current Ring Plan" }, { "RTO Ring Plan" }, { "RPO Ring Plan" } };
		
		if (m_recvData == null || m_recvData.size() <= 0)
			return;

		ArrayList recvData = (ArrayList) m_recvData.get(0);
		ArrayList compData = null;
		String sValue = "";

		for (int i = 0; i < m_rowTitle.length; ++i) {
			compData = new ArrayList();

			for (int j = 0; j < m_colTitle[0].length; ++j) {
				// Example: row 2, column 5 reads item 2 * 24 + 5 = 53.
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(i * 24 + j));
				compData.add(j, createComponent(i * 24 + j, sValue));
			}
		
			m_components.add(i, compData);
		}
		
		for (int i = 0; i < m_rowTitle1.length; ++i) {
			// The three single values follow at items 168, 169 and 170.
			sValue = (String)recvData.get(m_pageInfo.getDataPosition(i + 168));
			m_components1.add(i, createComponent(i + 168, sValue));
		}

		createTable();
	}

	public void createTable() {
		
		// createTable2 must run before the sizing below, which reads m_model1 and m_table1.
		createTable1();
		createTable2();

		// The height allows one 22-pixel line per row plus the header; for example, three rows
		// give (3 + 1) * 22 = 88.
		m_table1.setPreferredSize(new Dimension(600, (m_model1.getRowHdrRowCount() + 1) * 22));
		m_table.setPreferredSize(new Dimension(600, (m_model.getRowHdrRowCount() + 1) * 22));

		m_contentPane.add(m_table1, BorderLayout.NORTH);
	}
	
	private void createTable1() {
		
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			@SuppressWarnings({ "cast", "unchecked" })
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(row)).get(col);
			}
			
			@Override
			@SuppressWarnings("unchecked")
			public void setValueAt(Object aValue, int row, int col) {
				
				ArrayList recvData = (ArrayList)m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(row * 24 + col);

				recvData.set(pos, setComponentValue(row * 24 + col, aValue, (String)recvData.get(pos)));
				m_recvData.set(0, recvData);
			}

			public boolean isCellEditable(int row, int col) {
				return getCellEnable(row * 24 + col);
			}
		};
		
		setTableModel();
		setTableColHidden();
	}
	
	private void createTable2() {
		
		m_model1 = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1) {
			@Override
			@SuppressWarnings("unchecked")
			public Object getValueAt(int row, int col) {
				// This table has one column, so the column index is ignored.
				return m_components1.get(row);
			}

			@Override
			@SuppressWarnings({ "cast", "unchecked" })
			public void setValueAt(Object aValue, int row, int col) {
				
				ArrayList recvData = (ArrayList)m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(row + 168);

				recvData.set(pos, setComponentValue(row + 168, aValue, (String)recvData.get(pos)));
				m_recvData.set(0, recvData);			
			}

			@Override
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(row + 168);
			}
		};

		m_model1.setRowWidth(new int[] { 200 });
		m_model1.setColWidth(new int[] { 100 });
		m_table1 = new AppTable(m_model1);
		setPrintableComponent(m_table1);
	}

	public void actionToolButton(String cmd) {
		
		// Stopping any active edit in both tables first commits a half-typed value through
		// setValueAt before the toolbar action runs. m_table1 is still null when no data arrived,
		// hence the check.
		if (m_table != null)
			m_table.getTable().editingStopped(null);
		if (m_table1 != null)
			m_table1.getTable().editingStopped(null);
		actionPageToolButton(cmd);
	}
}

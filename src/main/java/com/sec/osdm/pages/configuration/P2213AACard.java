/*
 * Builds one tab per received card record. Each tab holds a one-row table for the record's first
 * mapped field, placed above a per-channel grid whose row count comes from the record itself.
 * createPage turns each record into a two-entry list in m_compList: index 0 holds the single field
 * and index 1 holds the channel rows. createTable then builds the tabs, and each tab's models read
 * m_compList and write edits back into the matching m_recvData record. actionToolButton commits
 * open cell edits before passing the command on.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class P2213AACard extends AppPage
{
	/**
	 * The arrays from m_table1 through m_compList are indexed by record, parallel to m_recvData,
	 * and stay null when no data arrived.
	 */
	private AppTable[]		m_table1	= null;
	private AppTable[]		m_table2	= null;

	private AppTableModel[]	m_model1	= null;
	private AppTableModel[]	m_model2	= null;

	private String[][]		m_rowTitle1	= null;
	private String[][]		m_colTitle1	= null;
	private String[][]		m_corner1	= null;

	/**
	 * These are the row headers for each tab's grid, kept per tab because the inherited m_rowTitle
	 * is replaced for every record.
	 */
	private String[][][]	m_rowTitle2	= null;

	private ArrayList[]		m_compList	= null;

	private JTabbedPane		m_tabMain	= new JTabbedPane();
	private String[]		m_tabTitle	= null;

	public P2213AACard(AppPageInfo pgInfo)
	{
		super(pgInfo);
	}

	public void createPage()
	{
		m_corner1 = new String[][]{{"Item"}};
		m_colTitle1 = new String[][]{{"Value"}};
		m_rowTitle1 = new String[][]{{"Language"}};

		if (m_recvData == null || m_recvData.size() <= 0)
			return;

		ArrayList recvData = new ArrayList();
		ArrayList components = null;
		ArrayList compData = null;
		String sValue = "";

		m_table1 = new AppTable[m_recvData.size()];
		m_table2 = new AppTable[m_recvData.size()];

		m_model1 = new AppTableModel[m_recvData.size()];
		m_model2 = new AppTableModel[m_recvData.size()];

		m_compList = new ArrayList[m_recvData.size()];

		m_tabTitle = new String[m_recvData.size()];

		m_rowTitle2 = new String[m_recvData.size()][][];

		for (int i = 0; i < m_recvData.size(); i++) {
			recvData = (ArrayList) m_recvData.get(i);

			// Cabinet 1 whose slot minus one is at or above AppRunInfo.getRealCabSlot(0) is titled
			// C1-MP; otherwise cabinet "2", slot "3" gives C2-S3.
			if (Integer.parseInt((String) recvData.get(0)) == 1 && (Integer.parseInt((String) recvData.get(1)) - 1) >= AppRunInfo.getRealCabSlot(0))
				m_tabTitle[i] = "C" + (String) recvData.get(0) + "-MP";
			else
				m_tabTitle[i] = "C" + (String) recvData.get(0) + "-S" + (String) recvData.get(1);

			//for rec 1
			m_compList[i] = new ArrayList();

			components = new ArrayList();
			sValue = (String) recvData.get(m_pageInfo.getDataPosition(0));
			components.add(0, createComponent(0, sValue));
			m_compList[i].add(0, components);

			// The channel count is the record's second mapped field; zero gives an empty grid, and
			// a non-number throws NumberFormatException.
			int maxChannel = Integer.parseInt((String) recvData.get(m_pageInfo.getDataPosition(1)));
			int pos = 0;
			m_rowTitle = new String[maxChannel][1];
			m_rowTitle2[i] = m_rowTitle;

			components = new ArrayList();
			for (int j = 0; j < m_rowTitle.length; j++) {
				m_rowTitle[j][0] = (j + 1) + "";

				compData = new ArrayList();
				for (int k = 0; k < m_colTitle[0].length; k++) {
					// Each channel spans 7 field indices starting at 2, so channel row 1, column 3
					// reads field index 1*7+3+2 = 12.
					pos = j * 7 + k + 2;
					sValue = (String) recvData.get(m_pageInfo.getDataPosition(pos));

					compData.add(k, createComponent(pos, sValue));
				}

				components.add(j, compData);
			}

			m_compList[i].add(1, components);
		}

		createTable();

		setDefPrintTableEnable(false);
	}

	public void createTable()
	{
		m_tabMain.removeAll();	// a reload builds the tabs again
		JPanel[] panMain = new JPanel[m_table1.length];
		for (int i = 0; i < m_table1.length; i++) {
			createTable1(i);
			// The height is 22 pixels per row-header row plus one, so one row gives 44.
			m_table1[i].setPreferredSize(new Dimension(600, (m_model1[i].getRowHdrRowCount() + 1) * 22));

			panMain[i] = new JPanel(new BorderLayout());
			panMain[i].add(m_table1[i], BorderLayout.NORTH);
			panMain[i].add(m_table2[i], BorderLayout.CENTER);

			m_tabMain.addTab(AppLang.getText(m_tabTitle[i]), panMain[i]);
		}

		// The shared index must fall within the tab count, because JTabbedPane throws
		// IndexOutOfBoundsException for any other value except -1.
		m_tabMain.setSelectedIndex(AppGlobal.g_2213TabIndex);
		m_contentPane.add(m_tabMain, BorderLayout.CENTER);
	}

	private void createTable1(int idx)
	{
		// Capturing idx keeps each tab on its own record; every cell shows the same single
		// component and writes to mapped field 0.
		m_model1[idx] = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1) {
			public Object getValueAt(int row, int col)
			{
				return ((ArrayList) m_compList[idx].get(0)).get(row);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recvData = (ArrayList) m_recvData.get(idx);
				int rowPos = m_pageInfo.getDataPosition(0);
				String preValue = (String) recvData.get(rowPos);

				recvData.set(rowPos, setComponentValue(0, aValue, preValue));
				m_recvData.set(idx, recvData);
			}

			public boolean isCellEditable(int row, int col)
			{
				return true;
			}
		};

		m_model1[idx].setRowWidth(new int[]{80});
		m_model1[idx].setColWidth(new int[]{200});
		m_table1[idx] = new AppTable(m_model1[idx]);

		m_model2[idx] = new AppTableModel(m_rowTitle2[idx], m_colTitle, m_corner) {
			int	pos	= idx;

			public Object getValueAt(int row, int col)
			{
				ArrayList compList = (ArrayList) m_compList[idx].get(1);
				return ((ArrayList) compList.get(row)).get(col);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recvData = (ArrayList) m_recvData.get(pos);
				// The cell is mapped back with the createPage formula, so the edit lands in the
				// field the cell was built from.
				int rowPos = m_pageInfo.getDataPosition(row * 7 + col + 2);
				String preValue = (String) recvData.get(rowPos);

				recvData.set(rowPos, setComponentValue(row * 7 + col + 2, aValue, preValue));
				m_recvData.set(pos, recvData);
			}

			public boolean isCellEditable(int row, int col)
			{
				// Editability depends only on the column's field index in the first channel row,
				// so all rows of a column share it.
				return getCellEnable(col + 2);
			}
		};

		m_model2[idx].setRowWidth(new int[]{80});
		m_model2[idx].setColWidth(new int[]{80, 80, 80, 80, 80, 80});
		m_table2[idx] = new AppTable(m_model2[idx]);
		m_table2[idx].setColHidden(4);

		// After the loop in createTable, m_table wraps the last tab's grid model and sits in no
		// panel.
		m_table = new AppTable(m_model2[idx]);

		setPrintableComponent(m_table1[idx]);
		setPrintableComponent(m_table2[idx]);
	}

	public void actionToolButton(String command)
	{
		// Stopping each editor pushes any uncommitted value through setValueAt into m_recvData
		// before the command runs; the null check covers pages that had no data.
		if (m_table1 != null) {
			m_table.getTable().editingStopped(null);
			for (int i = 0; i < m_table1.length; i++)
				m_table1[i].getTable().editingStopped(null);
			for (int i = 0; i < m_table2.length; i++)
				m_table2[i].getTable().editingStopped(null);
		}

		actionPageToolButton(command);
	}

}

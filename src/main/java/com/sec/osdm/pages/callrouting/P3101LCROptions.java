/*
 * Builds a settings page from the first received record and spreads it over three tables that read
 * and write that same record. The inherited main table covers field indices 0 up to its row count.
 * A four-row pin code table covers indices 7 to 10. A sixteen-row, two-column network code table
 * covers 11 to 26 in its first column and 27 to 42 in its second. Each cell edit converts the
 * value with setComponentValue and stores it at getDataPosition of the cell's field index; the pin
 * and network tables appear on screen only for a few country codes.
 */
package com.sec.osdm.pages.callrouting;

import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JPanel;

public class P3101LCROptions extends AppPage {
	
	private AppTable m_table1 = null;
	private AppTable m_table2 = null;
	private AppTableModel m_model1 = null;
	private AppTableModel m_model2 = null;

	private String[][] m_rowTitle1 = null;
	private String[][] m_colTitle1 = null;
	private String[][] m_corner1 = null;
	private String[][] m_rowTitle2 = null;
	private String[][] m_colTitle2 = null;
	private String[][] m_corner2 = null;
	/**
	 * m_components1 holds one component per pin row. m_components2 holds two lists, one per
	 * network table column, each with sixteen components.
	 */
	private ArrayList m_components1 = new ArrayList();
	private ArrayList m_components2 = new ArrayList();

	public P3101LCROptions(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {
		m_components1.clear(); m_components2.clear();	// a reload builds the list again
		m_rowTitle1 = new String[][] {{"Pin Code", "1"}, {"", "2"}, {"", "3"}, {"", "4"}};
		m_colTitle1 = new String[][] {{"Code"}};
		m_corner1 = new String[][] {{""}};

		// Only the first row gets a label in the first title column, and the row span on the
		// network model stretches it over all sixteen rows. The second title column numbers the
		// rows 1 to 16.
		m_rowTitle2 = new String[16][2];
		m_rowTitle2[0][0] = "Network Code";
		for (int i = 1; i<17; i++) {
			m_rowTitle2[i-1][1] = i+"";
		}
		m_colTitle2 = new String[][] {{"Code", "Pin Use"}};
		m_corner2 = new String[][] {{""}};
		// create components
		if(m_recvData == null || m_recvData.size() <= 0) return;

		ArrayList recvData = (ArrayList) m_recvData.get(0);
		ArrayList compData = null;

		String sValue = "";
		m_components.clear();
		for(int i=0; i<m_rowTitle.length; i++) {
			sValue = (String) recvData.get(m_pageInfo.getDataPosition(i));
			m_components.add(i, createComponent(i, sValue));
		}

		// Pin rows start at field index 7, so row 0 reads index 7 and row 3 reads index 10.
		for(int i=0; i<4; i++) {
			sValue = (String) recvData.get(m_pageInfo.getDataPosition(i+7));
			m_components1.add(i, createComponent(i+7, sValue));
		}


		compData = new ArrayList();
		// Column 0 holds indices 11 to 26, and the next loop fills column 1 from 27 to 42.
		for(int i=0; i<16; i++) {
			sValue = (String) recvData.get(m_pageInfo.getDataPosition(i+11));
			compData.add(i, createComponent(i+11, sValue));
		}
		m_components2.add(0, compData);
		
		compData = new ArrayList();
		for(int i=0; i<16;i++) {
			sValue = (String) recvData.get(m_pageInfo.getDataPosition(i+27));
			compData.add(i, createComponent(i+27, sValue));
		}
		m_components2.add(1, compData);

		createTable();
	}

	@Override
	public void createTable() {
		createTable1();
		createTable2();
		createTable3();
		m_table.setPreferredSize(new Dimension(600, 154));
		// Height is one header row plus each data row at 22 pixels, so four pin rows give (4+1)*22
		// = 110.
		m_table1.setPreferredSize(new Dimension(600, (m_model1.getRowHdrRowCount()+1)*22));
		m_table2.setPreferredSize(new Dimension(600, (m_model2.getRowHdrRowCount()+1)*22));
		JPanel panTemp = new JPanel(new BorderLayout());
		panTemp.add(m_table1, BorderLayout.NORTH);
		panTemp.add(m_table2, BorderLayout.CENTER);

		m_contentPane.add(m_table, BorderLayout.NORTH);
		// Only these country codes put the pin and network tables on screen; for other countries
		// they stay off screen and are taken out of the printable set.
		switch(AppRunInfo.getCountry()) {
		case 3:
		case 23:
		case 24:
		case 47:
			m_contentPane.add(panTemp, BorderLayout.CENTER);
			break;
		default:
			removePrintTable(m_table1);
			removePrintTable(m_table2);
		}
	}
	private void createTable1() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return m_components.get(row);
			}
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList) m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(row);
				recvData.set(pos, setComponentValue(row, aValue, (String) recvData.get(pos)));
				m_recvData.set(0, recvData);
			}
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(row);
			}
		};
		setTableModel();
		setTableRowHidden();
		// m_table is taken out of the content pane here, and createTable adds it back at the north
		// edge once the other tables are built.
		m_contentPane.remove(m_table);
	}

	private void createTable2()  {
		m_model1 = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1) {
			public Object getValueAt(int row, int col) {
				return m_components1.get(row);
			}

			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList) m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(row+7);
				recvData.set(pos, setComponentValue(row+7, aValue, (String) recvData.get(pos)));
				m_recvData.set(0, recvData);
			}
		};
		m_model1.setRowWidth(new int[]{120, 60});
		m_model1.setColWidth(new int[]{120});
		// Spanning the first title column over all four rows lets the single Pin Code label cover
		// the table.
		m_model1.setRowHeaderRowSpan(0, 0, 4);
		m_table1 = new AppTable(m_model1);
		setPrintableComponent(m_table1);
	}
	
	private void createTable3() {
		
		m_model2 = new AppTableModel(m_rowTitle2, m_colTitle2, m_corner2) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList) m_components2.get(col)).get(row);
			}
			
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList) m_recvData.get(0);
				// Column 1 is offset by 16 so both columns share one index range. Row 3 in column
				// 1 maps to 3+16+11 = 30, the same index the fill loop gave it as 27+3.
				int pos = m_pageInfo.getDataPosition(row+col*16+11);
				recvData.set(pos, setComponentValue(row+col*16+11, aValue, (String) recvData.get(pos)));
				m_recvData.set(0, recvData);
			}
		};
		
		m_model2.setRowWidth(new int[]{120, 60});
		m_model2.setColWidth(new int[]{120, 100});
		m_model2.setRowHeaderRowSpan(0, 0, 16);
		m_table2 = new AppTable(m_model2);
		setPrintableComponent(m_table2);
	}

	@Override
	public void actionToolButton(String command){
		// Stopping each table's edit pushes any half-typed cell value through setValueAt into the
		// record before the command runs.
		if (m_table != null)
			m_table.getTable().editingStopped(null);
		if (m_table1 != null)
			m_table1.getTable().editingStopped(null);
		if (m_table2 != null)
			m_table2.getTable().editingStopped(null);
		actionPageToolButton(command);
	}

}

/*
 * Builds three editable tables that all read and write one received record, m_recvData.get(0),
 * mapping each cell to a field index that the page info turns into a position in that record. The
 * first table uses the inherited titles with index row*2+col. The second is one row of seven day
 * columns at indices 6 to 12. The third has eight tax rows of four columns starting at index 13.
 * createPage fills the component lists, and createTable builds the models and lays the tables out.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JPanel;

public class P5B02HotelTimeRateTax extends AppPage {
	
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
	
	private ArrayList m_components1 = new ArrayList();
	private ArrayList m_components2 = new ArrayList();
	
	/**
	 * Constructor
	 * @param pageInfo Page Information
	 */
	public P5B02HotelTimeRateTax(AppPageInfo pageInfo) {
		super(pageInfo);
	}
	
	/**
	 * Create Page using information
	 */
	public void createPage() {
		m_components1.clear(); m_components2.clear();	// a reload builds the list again

		m_corner1 = new String[][] { { "" } };
		m_colTitle1 = new String[][] {{ "SUN", "MON", "TUE", "WED", "THD", "FRI", "SAT" }};
	    m_rowTitle1 = new String[][] {{  "Room Rate (%)"}};
	    
	    m_corner2 = new String[][] { { "" } };
		m_colTitle2 = new String[][] {{ "Type", "dummy", "Value", "Name" }};
	    m_rowTitle2 = new String[][] {{  "Tax 1"}, 
	    		                      { "Tax 2"}, { "Tax 3"}, { "Tax 4"},
	    		                      { "Tax 5"}, { "Tax 6"}, { "Tax 7"},
	    		                      { "Tax 8"}
	    		                     };
	    
		// Without received data the method returns after setting the titles, so no table is built
		// and the content pane stays empty.
		if (m_recvData == null || m_recvData.size() <= 0) {
			return;
		}

		ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(0);		
		ArrayList compData			= null;
		String sValue				= "";

		// Create Components
		for (int i = 0; i < m_rowTitle.length; i++) {
			compData = new ArrayList();
			for (int j = 0; j < m_colTitle[0].length; j++) {
				// Each row takes two fields, so row 1, column 1 reads index 1*2+1 = 3.
				sValue  = recvData.get(m_pageInfo.getDataPosition(i * 2 + j));
				compData.add(j, createComponent(i * 2 + j, sValue));
			}
			m_components.add(i, compData);
		}
		
		for (int i = 0; i < m_colTitle1[0].length; i++) {
		    // The day columns take indices 6 to 12: SUN is 0+6 = 6 and SAT is 6+6 = 12.
		    sValue 	= recvData.get(m_pageInfo.getDataPosition(i + 6));
		    m_components1.add(i, createComponent(i + 6, sValue));
		}
		
		for (int i = 0; i < m_rowTitle2.length; i++) {
			compData = new ArrayList();
			for (int j = 0; j < m_colTitle2[0].length; j++) {
				// The tax rows start at 13 with four fields each: Tax 1 uses 13 to 16, and Tax 8,
				// column 3, uses 7*4+3+13 = 44.
				sValue  = recvData.get(m_pageInfo.getDataPosition(i * 4 + j + 13));
				compData.add(j, createComponent(i * 4 + j + 13, sValue));
			}
			m_components2.add(i, compData);
		}

		// Create Table
		createTable();
	}

	/**
	 * Create Page Components using information
	 */
	public void createTable() {
		createTable1();
		createTable2();
		createTable3();
		// Each height is one header row plus each body row at 22 pixels. The day table gets 15
		// more, so with one row it is 2*22+15 = 59.
		m_table.setPreferredSize(new Dimension(600, (m_model.getRowHdrRowCount() + 1) * 22));
		m_table1.setPreferredSize(new Dimension(600, (m_model1.getRowHdrRowCount() + 1) * 22 + 15));
		m_table2.setPreferredSize(new Dimension(600, (m_model2.getRowHdrRowCount() + 1) * 22));		
		// The first table sits at the top of the content pane, and the day and tax tables share a
		// panel below it, with the day table on top.
		JPanel panTemp = new JPanel(new BorderLayout());
		panTemp.add(m_table1, BorderLayout.NORTH);
		panTemp.add(m_table2, BorderLayout.CENTER);
		m_contentPane.add(m_table, BorderLayout.NORTH);
        m_contentPane.add(panTemp, BorderLayout.CENTER);
	}
	
	/**
	 * Create the first table component using information
	 */
	private void createTable1() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(row)).get(col);
			}
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList) m_recvData.get(0);
				// This index formula must match the ones in createPage and isCellEditable, or an
				// edit would land in another cell's field.
				int pos = m_pageInfo.getDataPosition(row * 2 + col);
				recvData.set(pos, setComponentValue(row * 2 + col, aValue, (String)recvData.get(pos)));
				m_recvData.set(0, recvData);
			}
			
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(row * 2 + col);		
			}
		};
		
		m_model.setRowWidth(new int[]{120});
		m_model.setColWidth(new int[]{100, 100});
		m_table = new AppTable(m_model);
	}

	private void createTable2() {
		m_model1 = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1) {
			public Object getValueAt(int row, int col) {
				return m_components1.get(col);
			}
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList) m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(col + 6);
				recvData.set(pos, setComponentValue(col + 6, aValue, (String)recvData.get(pos)));
				m_recvData.set(0, recvData);
			}			
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col + 6);	
			}
		};
		
		m_model1.setRowWidth(new int[]{120});
		m_model1.setColWidth(new int[]{100, 100, 100, 100, 100, 100, 100});
		m_table1 = new AppTable(m_model1);
		setPrintableComponent(m_table1);
		
	}
	
	private void createTable3() {
		m_model2 = new AppTableModel(m_rowTitle2, m_colTitle2, m_corner2) {
			public Object getValueAt(int row, int col) { 
				return ((ArrayList)m_components2.get(row)).get(col);
			}
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList) m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(row * 4 + col + 13);
				String curValue = setComponentValue(row * 4 + col + 13, aValue, (String)recvData.get(pos));
				recvData.set(pos, curValue);
				m_recvData.set(0, recvData);
				
				if (col == 1) {
					// This runs only for the hidden second column. Unless the country code is 0
					// and the type combo in the same row has value 1, the stored integer is shown
					// in thousandths: "12500" becomes 12.5, and the text shows "12.500". Only the
					// displayed text changes; the record keeps the raw string.
					if ((AppRunInfo.getCountry() != 0) || (((AppNewCombo)getValueAt(row, 0)).getSelectedValue() != 1)) {
						// parseInt throws NumberFormatException when the stored value is not a
						// whole number.
						curValue = String.format("%.3f", Integer.parseInt(curValue) / 1000.0f);
						((AppNewText)aValue).setText(curValue);
						m_contentPane.repaint();
					}
				}
			}			
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(row * 4 + col + 13);	
			}
		};
		
		m_model2.setRowWidth(new int[]{120});
		m_model2.setColWidth(new int[]{100, 100, 100});
		m_table2 = new AppTable(m_model2);
		setPrintableComponent(m_table2);
		// Column 1, titled dummy, stays in the model and the data but is not shown.
		m_table2.setColHidden(1);
	}
	
	public void actionToolButton(String command) {
		if (m_table != null) {
			// Stopping cell editing commits any pending edit through setValueAt, so the page
			// action sees the latest values. The null check skips this when createPage returned
			// early.
			m_table.getTable().editingStopped(null);
			m_table1.getTable().editingStopped(null);
			m_table2.getTable().editingStopped(null);
		}
		actionPageToolButton(command);
	}
}

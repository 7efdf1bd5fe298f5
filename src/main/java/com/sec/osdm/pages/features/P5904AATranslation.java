/*
 * Edits translation tables that arrive one per record, keyed by the table number in field 1,
 * through a combo in the top panel. Choosing one table shows its 100 entries as rows, while
 * choosing "ALL" stacks every table in 100-row blocks under a merged table-number header. Edits go
 * into the records held in m_tableData, and saveDataToSystem copies those records back into
 * m_recvData before a save or upload. GroupChangeListener rebuilds the table on each new selection
 * and may first offer to save pending changes.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JOptionPane;

public class P5904AATranslation extends AppPage {
	/**
	 * Records keyed by table number; both layouts read from it and write edits into it.
	 */
	private Hashtable m_tableData = new Hashtable();
	/**
	 * Table numbers in the order received, which fixes the block order in the "ALL" view.
	 */
	private String[] m_tableNo = null;
	
	public P5904AATranslation(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {
		// Cleared so that tables from an earlier load do not survive a reload.
		m_tableData.clear();
		
		if(m_recvData != null && m_recvData.size() > 0) {
			m_tableNo = new String[m_recvData.size()];
			ArrayList recvData = null;
			
			for(int i=0; i<m_recvData.size(); i++) {
				recvData = (ArrayList)m_recvData.get(i);
				m_tableNo[i] = (String)recvData.get(1);
				// A later record with the same table number replaces the earlier one in the map.
				m_tableData.put(m_tableNo[i], recvData);
			}
			
		    m_topPane.m_lbTitle.setText(AppLang.getText("Table No"));
			m_topPane.createTopPanel(m_tableNo, new GroupChangeListener());
			// Selecting the stored index fires GroupChangeListener when it changes the selection.
			// The matching build below then builds the table either way.
			m_topPane.m_cbGroup.setSelectedIndex(AppGlobal.g_5904pageIndex);
			AppGlobal.g_5904reloadIndex = m_topPane.m_cbGroup.getSelectedIndex();	// a save reloads the table shown
			m_jspTop.getViewport().setView(m_topPane);
			m_jspTop.setVisible(true);
			
		    // Builds the layout that matches whatever the combo ended up showing.
		    if (m_topPane.m_cbGroup.getSelectedItem().equals("ALL")) {
		    	setComponents_ALL();
		    } else {
		    	setComponents();
		    }
		}

	}
	
	private void setComponents() {
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";
		
		m_components.clear();
		// Always 100 rows, titled 1 to 100, whatever the length of the record.
		m_rowTitle = new String[100][1];
		
		recvData = (ArrayList)m_tableData.get((String)m_topPane.m_cbGroup.getSelectedItem());
		
		for(int i=0; i<m_rowTitle.length; i++) {
			m_rowTitle[i][0] = (i+1)+"";
			compData = new ArrayList();
			
			for(int j=0; j<m_colTitle[0].length; j++) {
				// Row i, column j reads item i*2+j, so row "4" (i=3), column 1 reads item 7.
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(i*2+j));
				compData.add(j, createComponent(i*2+j, sValue));
			}
			m_components.add(i, compData);
		}
		
		createTable();
	}
	
	private void setComponents_ALL() {
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";

		m_components.clear();
		// 100 rows per table, table number shown in the first header column
		m_rowTitle = new String[m_tableData.size() * 100][2];
		
		// l counts rows across all tables, so table i's entry j lands at component index i*100+j;
		// for table index 1, entry j=5 becomes row 105 and reads items 10 and 11.
		for (int i = 0, l = 0; i < m_tableNo.length; ++i) {
			// Only the first row of each block gets the table number; the span set in
			// createTable_ALL covers the other 99 rows.
			m_rowTitle[i * 100][0] = (String)m_tableNo[i];
			recvData = (ArrayList) m_tableData.get(m_tableNo[i]);

			for (int j = 0; j < 100; ++j, ++l) {
				m_rowTitle[(i * 100) + j][1] = (j+1) + "";
				compData = new ArrayList();

				for (int k = 0; k < m_colTitle[0].length; ++k) {
					sValue = (String) recvData.get(m_pageInfo.getDataPosition(j * 2 + k));
					compData.add(k, createComponent(j * 2 + k, sValue));
				}

				m_components.add(l, compData);
			}
		}

		createTable_ALL();
	}

	@Override
	public void createTable() {

		// Removes the previous table from the content pane, so a combo switch replaces it instead
		// of adding a second one.
		if (m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner){
			public Object getValueAt(int row, int col) {
                return ((ArrayList)m_components.get(row)).get(col);
            }

            public void setValueAt(Object aValue, int row, int col) {
            	// In the single-table view every row belongs to the table selected in the combo.
            	String tableNo = (String)m_topPane.m_cbGroup.getSelectedItem();
            	ArrayList saveData = (ArrayList)m_tableData.get(tableNo);
            	int pos = m_pageInfo.getDataPosition(row * 2 + col);
            	saveData.set(pos, setComponentValue(row * 2 + col, aValue, (String)saveData.get(pos)));
            	m_tableData.put(tableNo, saveData);
            }

			public boolean isCellEditable(int row, int col) {
				return getCellEnable(row * 2 + col);
			}
		};
		
		setTableModel();
		setTableColHidden();
	}

	public void createTable_ALL() {

		if (m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner){
			public Object getValueAt(int row, int col) {
                return ((ArrayList)m_components.get(row)).get(col);
            }

            public void setValueAt(Object aValue, int row, int col) {
            	// In the stacked view the table number comes from the row header and the entry
            	// from row % 100, so column 1 of row 237 edits entry index 37 and writes item 75.
            	String tableNo = (String)m_model.getRowHdrName(row, 0);
            	ArrayList saveData = (ArrayList)m_tableData.get(tableNo);
            	int pos = m_pageInfo.getDataPosition((row % 100) * 2 + col);
            	saveData.set(pos, setComponentValue((row % 100) * 2 + col, aValue, (String)saveData.get(pos)));
            	m_tableData.put(tableNo, saveData);
            }

			public boolean isCellEditable(int row, int col) {
				return getCellEnable((row % 100) * 2 + col);
			}
		};
		
		setTableModel();
		setTableColHidden();
		// Merges header column 0 over each 100-row block so that one table number labels the whole
		// block.
		for (int i = 0; i < m_model.getRowHdrRowCount(); i += 100) {
			m_model.setRowHeaderRowSpan(i, 0, 100);
		}
	}
	
	private void saveDataToSystem() {
		// The records are re-added in the Hashtable's key iteration order, which need not match
		// m_tableNo.
		m_recvData.clear();
    	Iterator it = m_tableData.keySet().iterator();
   	
    	while(it.hasNext()) {
    		String key = (String)it.next();
    		m_recvData.add((ArrayList)m_tableData.get(key));
    	}
	}
	
	class GroupChangeListener implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			// A combo change also fires DESELECTED for the old item; only SELECTED triggers the
			// rebuild.
			if(e.getStateChange() == ItemEvent.SELECTED) {
				// Ends any cell edit still open so its value is stored before the change check and
				// the save.
				if(m_table != null) m_table.getTable().editingStopped(null);
				// A save is offered only when data has changed, the system is not locked out, the
				// user level is below 2 and the user answers Yes; the upload is requested before
				// the rebuild, followed by a half-second pause.
				if (m_bIsChanged && !AppGlobal.g_bIsLockOut && AppRunInfo.getUserLevel() < 2 && AppGlobal.showConfirmMessage(AppLang.getText("Save data"), AppLang.getText("Data is changed. Do you want to save changed data?")) == JOptionPane.YES_OPTION) {
					saveDataToSystem();
					requestUpload();
					try {
						Thread.sleep(500);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
				if (m_topPane.m_cbGroup.getSelectedItem().equals("ALL")) {
					// The printable table is cleared before the rebuild and pointed at the new
					// m_table afterwards.
					clearPrintTable();
					setComponents_ALL();
					setPrintableComponent(m_table);
				} else {
					clearPrintTable();
					setComponents();
					setPrintableComponent(m_table);
				}
				// Keeps the reload index in step with the new selection.
				AppGlobal.g_5904reloadIndex = m_topPane.m_cbGroup.getSelectedIndex();
			}
		}
	}

	@Override
	public void actionToolButton(String command) {
		// Save copies the edited tables back into m_recvData before the command reaches
		// actionPageToolButton; other commands pass straight through.
		if(command.equals("Save")) {
			saveDataToSystem();
		}
		
		actionPageToolButton(command);
	}
}

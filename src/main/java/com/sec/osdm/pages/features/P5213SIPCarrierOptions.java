/*
 * Edits SIP carrier records either one carrier at a time or all carriers side by side, chosen
 * through a combo box in the top pane. createPage indexes the received records by carrier number
 * and fills the combo box, while the tables are built only by CarrierChangeListener when a
 * selection is made. Edits go into the per-carrier records in m_sipOptions, and saveDataToSystem
 * copies those back into m_recvData before a save or upload.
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

public class P5213SIPCarrierOptions extends AppPage {

	/**
	 * Maps each carrier number (field 0 of a record) to that record; a later record with the same
	 * number replaces the earlier one.
	 */
	private Hashtable m_sipOptions = new Hashtable();
	/**
	 * Holds the record behind the table last built; in the ALL view it ends as the last carrier's
	 * record, which the row-height check reads.
	 */
	private ArrayList m_saveData = null;
	
	public P5213SIPCarrierOptions(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() {		
		m_sipOptions.clear();
		
		if(m_recvData == null || m_recvData.size() <= 0) return;
		
		ArrayList recvData = null;
		for(int i=0; i<m_recvData.size(); i++) {
			recvData = new ArrayList();
			recvData = (ArrayList)m_recvData.get(i);
			m_sipOptions.put((String)recvData.get(0), recvData);		
		}		
		m_topPane.m_lbTitle.setText(AppLang.getText("SIP Carrier"));
		m_topPane.createTopPanel(null, new CarrierChangeListener());
		// Sort the carrier numbers before filling the combo box.
		Vector vtTemp = new Vector(m_sipOptions.keySet());
		// Keys are strings, so the sort is lexicographic: "10" comes before "2".
		Collections.sort(vtTemp);
		for(Iterator it = vtTemp.iterator(); it.hasNext();) {
			m_topPane.m_cbGroup.addItem((String)it.next());
		}
		// "ALL" goes after the sorted carrier numbers, so every combo index below
		// m_sipOptions.size() is a carrier; setComponents_All and createTable_All rely on this.
		m_topPane.m_cbGroup.addItem("ALL");
		m_topPane.m_cbGroup.setSelectedIndex(AppGlobal.g_5213pageIndex);
		m_jspTop.setPreferredSize(new Dimension(800, 40));
		m_jspTop.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		m_jspTop.getViewport().setView(m_topPane);
		m_jspTop.setVisible(true);
	}
	
	private void setComponents(){		
		String sValue = "";
		setTableTitle();
		m_saveData = (ArrayList)m_sipOptions.get((String)m_topPane.m_cbGroup.getSelectedItem()); 
		m_components.clear();	
		for(int i=0; i<m_rowTitle.length; i++) {	
			// Fields past the end of the carrier's record show as empty.
			if(m_pageInfo.getDataPosition(i) < m_saveData.size()){
				sValue = (String)m_saveData.get(m_pageInfo.getDataPosition(i));			
			} else sValue = "";			
			m_components.add(i, createComponent(i, sValue));
		} 
		
		if((AppRunInfo.getSystem() == 2 || AppRunInfo.getSystem() == 50) && AppRunInfo.getRunVersion() < 339){
			m_rowTitle[20][0] = "Carrier Exclusive";
		}
		createTable();
	}
	
	private void setComponents_All(){
		String sValue="";
		ArrayList compData = null;
		m_corner = new String[2][1];
		m_corner[0][0] = "Item";
		m_corner[1][0] = "SIP Carrier";
		// Builds two header rows: the second names each carrier from field 0 of its record.
		m_colTitle = new String[2][m_sipOptions.size()];
		m_components.clear();
		for(int sipIdx = 0; sipIdx < m_sipOptions.size(); sipIdx++){
			compData = new ArrayList();
			// Columns follow combo order, so with carriers "1", "3" and "7", column 0 is carrier
			// "1" and column 2 is carrier "7".
			m_saveData = (ArrayList)m_sipOptions.get(m_topPane.m_cbGroup.getItemAt(sipIdx)); 
			m_colTitle[0][sipIdx] = "";
			m_colTitle[1][sipIdx] = (String)m_saveData.get(0);
			for(int rowCnt = 0; rowCnt < m_rowTitle.length; rowCnt++){
				if(m_pageInfo.getDataPosition(rowCnt) < m_saveData.size()){
					sValue = (String)m_saveData.get(m_pageInfo.getDataPosition(rowCnt));
				} else sValue = "";				
				compData.add(createComponent(rowCnt, sValue));
			}
			m_components.add(compData);
		}
		m_colTitle[0][0] = AppLang.getText("Value");		
		createTable_All();	
	}
	
	public void createTable() {
		// Removes the previous table so that switching carriers replaces it instead of adding a
		// second one.
		if(m_table != null){
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}
		
		// Captured once, so edits in this table always go to the carrier that was selected when it
		// was built.
		final String carrier_no = (String)m_topPane.m_cbGroup.getSelectedItem();
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int rowIndex, int columnIndex) {
				return m_components.get(rowIndex);
			}

			@Override
			public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
				ArrayList<String> saveData = (ArrayList<String>) m_sipOptions.get(carrier_no);
				int pos = m_pageInfo.getDataPosition(rowIndex);
				while(saveData.size() <= pos) saveData.add("");
				saveData.set(pos, setComponentValue(rowIndex, aValue, saveData.get(pos)));
				m_sipOptions.put(carrier_no, saveData);
			}
			public boolean isCellEditable(int nRow, int nCol) {
				return getCellEnable(nRow);
			}
		};
		setTableModel();
		setTableRowHidden();
		if(m_saveData.size() < 62){
			m_table.setRowHeight(15, 22);
		}
	}
	
	public void createTable_All(){
		if(m_table != null){
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int rowIndex, int columnIndex) {
				return ((ArrayList) m_components.get(columnIndex)).get(rowIndex);
			}
			@Override
			public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
				// The column is mapped back to a carrier number through the combo box, in the same
				// way the columns were built.
				String carrier_no = (String)m_topPane.m_cbGroup.getItemAt(columnIndex);
				ArrayList<String> saveData = (ArrayList<String>) m_sipOptions.get(carrier_no); 
				int pos = m_pageInfo.getDataPosition(rowIndex);
				while(saveData.size() <= pos) saveData.add("");
				saveData.set(pos, setComponentValue(rowIndex, aValue, saveData.get(pos)));
				m_sipOptions.put(carrier_no, saveData);
			}
			public boolean isCellEditable(int nRow, int nCol) {
				return getCellEnable(nRow);
			}
		};
		// Makes the first header cell, which holds "Value", span every carrier column.
		m_model.setColHeaderColSpan(0, 0, m_sipOptions.size());
		setTableModel();
		setTableRowHidden();
		if(m_saveData.size() < 62){
			m_table.setRowHeight(15, 22);
		}			
	}
	
	private void saveDataToSystem(){
		// Rebuilds m_recvData from the map, inserting each record at the front, so the order is
		// the reverse of the Hashtable's key iteration and is not sorted.
		m_recvData.clear();
		for(Iterator it = m_sipOptions.keySet().iterator(); it.hasNext();){
			String key = (String)it.next();
			m_recvData.add(0, (ArrayList)m_sipOptions.get(key));
		}
	}
	
	
	class CarrierChangeListener implements ItemListener{
		public void itemStateChanged(ItemEvent e) {
			if(e.getStateChange() == ItemEvent.SELECTED){
				// Stops any open cell edit so that its value reaches the model before the
				// changed-data check and the rebuild.
				if(m_table != null) m_table.getTable().editingStopped(null);
				// Offers to save only when data changed, the page is not locked out and the user
				// level is below 2; a result of 0 copies the map into m_recvData and uploads.
				if(m_bIsChanged && !AppGlobal.g_bIsLockOut && AppRunInfo.getUserLevel() < 2 && AppGlobal.showConfirmMessage(AppLang.getText("Save data"), AppLang.getText("Data is changed. Do you want to save changed data?")) == 0) {
					saveDataToSystem();
					requestUpload();
					try {
						Thread.sleep(500);
					} catch (InterruptedException e1) {						
						e1.printStackTrace();
					}
				}
				// Cleared so that neither view inherits the other's headers; setComponents_All
				// builds its own two-row corner and column titles.
				m_colTitle = null;
				m_corner = null;
				if(m_topPane.m_cbGroup.getSelectedItem().equals("ALL")){
					clearPrintTable();
					setComponents_All();
					setPrintableComponent(m_table);
				} else {
					clearPrintTable();
					setComponents();
					setPrintableComponent(m_table);
				}
				// Stores the selected index in AppGlobal.g_5213reloadIndex.
				AppGlobal.g_5213reloadIndex = m_topPane.m_cbGroup.getSelectedIndex();
			}			
		}		
	}
	
	public void actionToolButton(String btnNm) {
		if(btnNm.equals("Save")){
			// Edits were made only in m_sipOptions, so Save first copies its records into
			// m_recvData.
			saveDataToSystem();
		}		
		actionPageToolButton(btnNm);
	}
}

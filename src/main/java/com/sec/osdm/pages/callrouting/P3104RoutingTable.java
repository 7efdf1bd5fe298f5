/*
 * Shows routing entries where each received record is one route, chosen from a combo box of route
 * numbers with an extra ALL item. A single route is shown as eight rows with twelve field slots
 * per row. ALL stacks every route as an eight-row block, with the route number spanning the block.
 * The selection is taken from AppGlobal.g_3104pageIndex on load and recorded in g_3104reloadIndex
 * after each change. Changing it may first offer to upload unsaved edits, then rebuilds the model
 * and the printable table.
 */
package com.sec.osdm.pages.callrouting;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class P3104RoutingTable extends AppPage {
	
	private ArrayList[] m_routeData = null;
	private String[] m_routeNo = null;
	
	public P3104RoutingTable(AppPageInfo pageInfo) {
		super(pageInfo);
	}
	
	@Override
	public void createPage(){
	// create components
		if(m_recvData == null || m_recvData.size() <= 0) return;
		
		m_routeData = new ArrayList[m_recvData.size()];
		m_routeNo = new String[m_recvData.size()];
		for(int i=0; i<m_recvData.size(); i++) {
			m_routeData[i] = new ArrayList();
			m_routeData[i] = (ArrayList) m_recvData.get(i);
			// Field 1 of each record is its route number, used as the combo box item and as the
			// block label in the ALL view.
			m_routeNo[i] = (String) m_routeData[i].get(1);
		}
		m_topPane.m_lbTitle.setText(AppLang.getText("Route No"));
		if(m_table!=null){
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}
		m_topPane.createTopPanel(m_routeNo, new RouteChangeListener());
		// ALL is added after the route numbers, so its index equals the route count and never
		// matches a record.
		m_topPane.m_cbGroup.addItem("ALL");
		m_topPane.m_cbGroup.setSelectedIndex(AppGlobal.g_3104pageIndex);
		AppGlobal.g_3104reloadIndex = m_topPane.m_cbGroup.getSelectedIndex();	// a save reloads the route shown
		m_jspTop.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		m_jspTop.getViewport().setView(m_topPane);
		m_jspTop.setVisible(true);
		// If the stored index is the ALL item, setComponents(int) checks the item text first and
		// never indexes m_routeData with it.
		setComponents(AppGlobal.g_3104pageIndex);
	}
	
	private void setComponents(int route) {
		if(!m_topPane.m_cbGroup.getSelectedItem().equals("ALL")){	
			ArrayList recvData = m_routeData[route];
			ArrayList compData = null;
			String sValue = "";
			m_components.clear();
			m_rowTitle = null;
			m_rowTitle = new String[8][1];
			for(int i=0; i<m_rowTitle.length; i++) {
				m_rowTitle[i][0] = (i+1)+"";
				compData = new ArrayList();
				for(int j=0; j<m_colTitle[0].length ; j++) {
					// Each route has eight rows of twelve slots; row 2, column 5 reads field index
					// 2*12+5 = 29.
					sValue = (String) recvData.get(m_pageInfo.getDataPosition(i*12+j));
					compData.add(j, createComponent(i * 12 + j, sValue));
				}
				m_components.add(i, compData);
			}
			createTable();
		}
		else{
			setComponents();
		}
	}
	
	private void setComponents(){
		ArrayList recvData = null;
		ArrayList compData = null;
		String sValue = "";
		m_components.clear();
		m_rowTitle = null;
		// Each route takes eight consecutive rows, so route i fills rows i*8 to i*8+7.
		m_rowTitle = new String[m_routeData.length * 8][2];
		for(int i=0; i<m_routeData.length; i++){
			m_rowTitle[i*8][0] = m_routeNo[i];
			recvData = m_routeData[i];
			for(int j=0; j<8; j++){
				compData = new ArrayList();
				m_rowTitle[i*8+j][1] = (j+1)+"";
				for(int k=0; k<m_colTitle[0].length; k++){
					sValue = (String) recvData.get(m_pageInfo.getDataPosition(j*12+k));
					compData.add(k, createComponent(j*12 + k, sValue));
				}
				m_components.add(i*8+j, compData);
			}
			
		}	
		createTable_All();
	}

	@Override
	public void createTable(){
		if(m_table!=null){
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList) m_components.get(row)).get(col);
			}
			public void setValueAt(Object aValue, int row, int col) {
				// The combo index doubles as the record index, matching the route that
				// setComponents(int) loaded from m_routeData.
				ArrayList recvData = (ArrayList) m_recvData.get(m_topPane.m_cbGroup.getSelectedIndex());
				int pos = m_pageInfo.getDataPosition(row * 12 + col);
				recvData.set(pos, setComponentValue(row  * 12 + col, aValue, (String) recvData.get(pos)));
				m_recvData.set(m_topPane.m_cbGroup.getSelectedIndex(), recvData);
			}
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};
		setTableModel();
		setTableColHidden();
	}
	
	public void createTable_All(){
		if(m_table!=null){
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList) m_components.get(row)).get(col);
			}
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList) m_recvData.get(row/8);
				int pos = m_pageInfo.getDataPosition((row%8) * 12 + col);
				recvData.set(pos, setComponentValue((row % 8)  * 12 + col, aValue, (String) recvData.get(pos)));
				m_recvData.set(row/8, recvData);
			}
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};
		setTableModel();
		setTableColHidden();
		// Every eighth row starts a route block, and spanning the first title column over it lets
		// one route number label the whole block.
		for(int i=0; i<m_model.getRowHdrRowCount(); i=i+8){
			m_model.setRowHeaderRowSpan(i, 0, 8);
		}
	}

	@Override
	public void actionToolButton(String command){

		actionPageToolButton(command);
	}
	
	class RouteChangeListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if(e.getStateChange() == ItemEvent.SELECTED) {

				if(m_table != null) {
					m_table.getTable().editingStopped(null);
				}
				// The save prompt appears only when data has changed, the page is not locked out
				// and the user level is below 2.
				if(m_bIsChanged && !AppGlobal.g_bIsLockOut && (AppRunInfo.getUserLevel() < 2)) {
					if(AppGlobal.showConfirmMessage(AppLang.getText("Save data"), AppLang.getText("Data is changed. Do you want to save changed data?")) == JOptionPane.YES_OPTION) {
						requestUpload();
						try {
							Thread.sleep(500);
						} catch (InterruptedException e1) {

							e1.printStackTrace();
						}
					}
				}
	
				
				if(m_topPane.m_cbGroup.getSelectedItem().equals("ALL"))
				{
					// Clearing the print list before the rebuild keeps the replaced table out of
					// it, and the new m_table is registered afterwards.
					clearPrintTable();
					setComponents();
					setPrintableComponent(m_table);
				}
				else
				{
					clearPrintTable();
					setComponents(m_topPane.m_cbGroup.getSelectedIndex());
					setPrintableComponent(m_table);
				}
				AppGlobal.g_3104reloadIndex = m_topPane.m_cbGroup.getSelectedIndex();
			}
		}
	}
}

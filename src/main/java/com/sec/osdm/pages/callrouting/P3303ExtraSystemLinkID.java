/*
 * Pads the received list to the entry count read from the response header, so every row has a
 * record behind it. It then builds one component per column for each record and rebuilds the
 * table. Because padding runs before setComponents, every table row can be edited and written back
 * to its record.
 */
package com.sec.osdm.pages.callrouting;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P3303ExtraSystemLinkID extends AppPage {

	public P3303ExtraSystemLinkID(AppPageInfo pAppPageInfo) {
		super(pAppPageInfo);
	}
	
	@Override
	public void createPage() {
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader,12);
		setInitData();
		setComponents();
	}

	public void setInitData() {
		ArrayList<String> initData = null;
		// Starts at the current size, so received records are kept. Example: 3 received with a
		// maximum of 5 adds records "4" and "5". If the size already reaches the maximum, nothing
		// is added and the row count follows the size.
		for (int i=m_recvData.size(); i < m_maxEntry; i++) {
			initData = new ArrayList<String>();
			initData.add(0, ""+(i+1));
			// A padded record holds 19 fields: the number at index 0 and empty strings at 1 to 18,
			// so column data positions must fall within 0 to 18.
			for (int j=1; j < 19; j++) {
				initData.add(j,"");
			}
			m_recvData.add(i,initData);
		}
	}
	
	private void setComponents() {
		ArrayList<String> recvData = new ArrayList<String>();
		ArrayList<Object> compData = null;		
		String sValue = "";
			
		// Cleared so that a rebuild does not append to components from an earlier build.
		m_components.clear();
		m_rowTitle = new String[m_recvData.size()][1];
		for (int i=0; i < m_rowTitle.length; i++) {
			m_rowTitle[i][0] = ""+(i+1);
			recvData = (ArrayList<String>) m_recvData.get(i);
			compData = new ArrayList<Object>();
			for (int j=0; j<m_colTitle[0].length; j++) {
				sValue = recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j,sValue));
			}
			m_components.add(i,compData);
		}
		
		createTable();	
	}

	@Override
	public void createTable() {
		// Takes the previous table out of the content pane before a new one is built, so repeated
		// builds do not stack tables.
		if (m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}
		m_model = new AppTableModel(m_rowTitle,m_colTitle,m_corner) {
			@Override
			public Object getValueAt(int rowIndex, int colIndex) {
				return ((ArrayList<?>) m_components.get(rowIndex)).get(colIndex);
			}
			@Override
			public void setValueAt(Object aValue, int rowIndex, int colIndex) {
				ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(rowIndex);
				int pos = m_pageInfo.getDataPosition(colIndex);
				String prevStr = recvData.get(pos);
				String newStr = setComponentValue(colIndex,aValue,prevStr);
				recvData.set(pos, newStr);
				m_recvData.set(rowIndex, recvData);
			}
			@Override
			public boolean isCellEditable(int rowIndex, int colIndex) {
				return getCellEnable(colIndex);
			}
		};

		setTableModel();
		setTableColHidden();
	}

	@Override
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
}

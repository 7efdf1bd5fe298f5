/*
 * Shows a fixed number of single-column rows, with the count read from the response header. Rows
 * past the received records start empty. On Save, the typed values are compacted into new
 * two-field records numbered from 1, replacing the received list before the base tool-button
 * handling runs.
 */
package com.sec.osdm.pages.callrouting;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P3208DISAPasswordSkipCLI extends AppPage {

	public P3208DISAPasswordSkipCLI(AppPageInfo pAppPageInfo) {
		super(pAppPageInfo);
	}
	
	@Override
	public void createPage() {
		String sValue = "";
		// The row count is the short that byte2short reads at offset 12 of the last response
		// header.
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader,12);
		m_rowTitle = new String[m_maxEntry][1];
		for (int i=0; i<m_rowTitle.length; i++) {
			m_rowTitle[i][0] = ""+(i+1);
			// Each row stores its component directly in m_components, not in a per-row list, so
			// getValueAt below ignores colIndex.
			sValue = (i<m_recvData.size()) ? ((ArrayList<String>) m_recvData.get(i)).get(m_pageInfo.getDataPosition(0)):"";
			m_components.add(i,createComponent(0,sValue));
		}
		
		createTable();	
	}

	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle,m_colTitle,m_corner) {
			@Override
			public Object getValueAt(int rowIndex, int colIndex) {
				return m_components.get(rowIndex);
			}
			@Override
			public void setValueAt(Object aValue, int rowIndex, int colIndex) {
				int pos = m_pageInfo.getDataPosition(colIndex);
				// rows beyond the received entries are collected on save
				if (rowIndex >= m_recvData.size()) {
					setComponentValue(colIndex,aValue,"");
				}
				else {
					ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(rowIndex);
					String prevStr = recvData.get(pos);
					String newStr = setComponentValue(colIndex,aValue,prevStr);
					recvData.set(pos, newStr);
				}
			}
			@Override
			public boolean isCellEditable(int rowIndex, int colIndex) {
				return getCellEnable(colIndex);
			}
		};

		setTableModel();
		setTableColHidden();
	}
	
	/**
	 * Example: rows holding "111", blank and "222" become the records ["1","111"] and ["2","222"];
	 * blank rows are dropped and the numbering has no gaps.
	 */
	private void saveDataToArray()
	{
		ArrayList<String> saveData = null;
		String cliNumber = "";
		
		m_recvData.clear();
		for (int i=0, j=0; i < m_model.getRowHdrRowCount(); i++) {
			// Assumes every row component is an AppNewText.
			cliNumber = ((AppNewText)m_model.getValueAt(i, 0)).getText().trim();
			if (!cliNumber.equals("")) {
				saveData = new ArrayList<String>();
				saveData.add(0, ""+(j+1));
				saveData.add(1, cliNumber);
				m_recvData.add(j++,saveData);
			}
		}
		// If every row was blank, one ["0",""] record is stored so the list is not empty.
		if (m_recvData.size() == 0) {
			saveData = new ArrayList<String>();
			saveData.add(0, "0");
			saveData.add(1, "");
			m_recvData.add(0,saveData);
		}
	}
	
	@Override
	public void actionToolButton(String command) {
		// The list is rebuilt before actionPageToolButton receives the Save command.
		if (command.equals("Save")) {
			saveDataToArray();
		}
		actionPageToolButton(command);
	}
}

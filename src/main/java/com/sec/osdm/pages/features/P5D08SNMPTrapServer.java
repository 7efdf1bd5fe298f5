/*
 * Builds a trap-server table from the first received record with one row per setting. Each
 * component is made from the field at that row's data position, or from an empty value when the
 * record is too short. An edit pads the record with empty strings until the target position
 * exists. Saving changed data can first ask the user to confirm a restart, and declining skips the
 * save and clears the changed flag.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

import javax.swing.JOptionPane;

public class P5D08SNMPTrapServer extends AppPage {
	public P5D08SNMPTrapServer(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() {
		if(m_recvData == null || m_recvData.size() <= 0) {
			return;
		}

		ArrayList recvData = (ArrayList)m_recvData.get(0);
		ArrayList compData = null;

		String sValue = "";
		for(int i=0; i<m_rowTitle.length; i++ ) {
			compData = new ArrayList();
			for(int j=0; j<m_colTitle[0].length; j++ ) {
				// A position past the end of the record gets an empty value instead of an
				// IndexOutOfBoundsException.
				if(m_pageInfo.getDataPosition(i) < recvData.size()) {
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(i));
				} else {
					sValue = "";
				}
				compData.add(j, createComponent(i, sValue));
			}
			m_components.add(i, compData);
		}

	   	createTable();
	}
	
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(row)).get(col);
            }
			
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList)m_recvData.get(col);
				int pos = m_pageInfo.getDataPosition(row);
				while(recvData.size() <= pos) recvData.add("");
				// For example, if a record of 3 fields is written at position 5, it first grows to
				// 6 fields.
				recvData.set(pos, setComponentValue(row, aValue, (String)recvData.get(pos)));				
				m_recvData.set(col, recvData);
			}
			
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(row);
			}
		};
		
		setTableModel();
		setTableRowHidden();
	}
	
	public void actionToolButton(String str) {
		if(str.equals("Save") && m_bIsChanged) {
			// On these systems saving requires a restart, so ask first
			if(AppRunInfo.getRunMode() == 2 && AppRunInfo.getRunVersion() >= 356 &&
			   ! (AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52 || AppRunInfo.getSystem() == 2 || 
					   AppRunInfo.getSystem() == 50)) {
				if(AppGlobal.showConfirmMessage(AppLang.getText("Confirm"), AppLang.getText("System needs to restart. Do you want to continue?")) == JOptionPane.YES_OPTION) {
					// The global restart flag and the save are reached only when the user answers
					// yes.
					AppGlobal.g_bIsRestart = true;
					actionPageToolButton(str);
				}
				// This runs on either answer, so a declined prompt still clears the changed flag
				// and no save is sent.
				m_bIsChanged = false;
				return;
			}
		}

		// Other buttons, unchanged pages and runs outside the checked conditions go straight to
		// the shared handler.
		actionPageToolButton(str);
	}
}

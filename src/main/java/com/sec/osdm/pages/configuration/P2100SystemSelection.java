/*
 * Builds and saves the system selection page as a table over the first received record. createPage
 * creates one component per row title from the value at that row's data position, and createTable
 * installs a model that shows those components and writes edits back into the record of the edited
 * column. The run mode decides which rows are editable, and a changed Save in run mode 2 needs a
 * restart confirmation.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

import javax.swing.JOptionPane;

public class P2100SystemSelection extends AppPage {

    public P2100SystemSelection(AppPageInfo pageInfo) {
        super(pageInfo);
    }

    public void createPage() {
        ArrayList compData = null;
        // With no received record the page builds no components and no table.
        if (m_recvData == null || m_recvData.size() <= 0)
            return;
        ArrayList recvData = (ArrayList) m_recvData.get(0);
        for (int i = 0; i < m_rowTitle.length; i++) {
            compData = new ArrayList();
            compData.add(0, createComponent(i, (String)recvData.get(m_pageInfo.getDataPosition(i))));
            m_components.add(i, compData);
        }
        createTable();
    }

    public void createTable() {
        m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
            public Object getValueAt(int row, int col) {
            	return ((ArrayList) m_components.get(row)).get(col);
            }
            
            public void setValueAt(Object aValue, int row, int col) {
            	ArrayList recvData =(ArrayList) m_recvData.get(col);
            	int pos = m_pageInfo.getDataPosition(row);
            	// setComponentValue is given the row, the new cell value and the currently stored
            	// string, and its result replaces the value at that row's data position.
            	recvData.set(pos, setComponentValue(row, aValue, (String)recvData.get(pos)));
            	m_recvData.set(col, recvData);
            }
            
            public boolean isCellEditable(int row, int col) {
            	if(AppRunInfo.getRunMode() == 1) {
            		// In run mode 1 only rows 2 through 4 are editable, whatever getCellEnable
            		// would say.
            		if(row >= 2 && row <= 4) {
                		return true;
                	} else {
                		return false;
                	}
            	} else {
            		return getCellEnable(row);
            	}
            }
        };
        setTableModel();
        setTableRowHidden();
    }

    public void actionToolButton(String command) {
		// Only a changed Save in run mode 2 asks first; answering anything but yes performs no
		// save and leaves the restart flag alone.
		if (command.equals("Save") && m_bIsChanged == true
				&& AppRunInfo.getRunMode() == 2) {
			if (AppGlobal.showConfirmMessage(AppLang.getText("Confirm"), AppLang.getText("System needs to restart. Do you want to continue?")) == JOptionPane.YES_OPTION) {
				AppGlobal.g_bIsRestart = true;
				actionPageToolButton(command);
				// Cleared only with the save; a declined save keeps the change pending.
				m_bIsChanged = false;
			}
		} else {
			actionPageToolButton(command);
		}
    }

}

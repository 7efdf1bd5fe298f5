/*
 * Builds a one-row table in which the user types a password to shut down the voice mail system.
 * The constructor sets the upload message type and then builds the text box and the table. When an
 * edit is committed, the trimmed text goes into a new list that is inserted at the front of
 * m_recvData. For "Save", the box is cleared before the shared handler runs.
 */
package com.sec.osdm.pages.vmaa;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.util.ArrayList;

/**
 * Shut Down Voice Mail System
 */
public class P7F07ShutDownVM extends AppPage {

	public P7F07ShutDownVM(AppPageInfo pageInfo) {
		setPageInfo(pageInfo);
		m_pageInfo.setUpMsgType((byte)0xC4);
		
		createComponents();
		createTable();
	}

	public void createComponents() {
		m_corner = new String[][]{{""}};
		m_colTitle	= new String[][]{{"Input Password"}};
		m_rowTitle	= new String[][]{{"Password"}};
		
		m_compText = new AppTextBox(9, 8);
		// Stored at index 0 so that row 0 of the table, read through m_components.get(row), finds
		// this box.
		m_components.add(0, m_compText);
	}

	public void createTable() {

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return (AppTextBox)P7F07ShutDownVM.this.m_components.get(row);//password
			}

			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = new ArrayList();
				recvData.add(0, ((AppTextBox)aValue).getText().trim());
				// Each commit inserts at index 0, so earlier entries move back instead of being
				// replaced.
				P7F07ShutDownVM.this.m_recvData.add(0, recvData);
			}
		};
		m_model.setRowWidth(new int[]{80});
		m_model.setColWidth(new int[]{120});
		
		m_table = new AppTable(m_model);
		m_contentPane.add(m_table, BorderLayout.CENTER);
		
	}
	
	public void createPage() {
	}

	public void actionToolButton(String command) {
		if(command.equals("Save")) {
			// The typed text is emptied first, and then the command goes on to
			// actionPageToolButton like any other.
			m_compText.setText("");
		}
		actionPageToolButton(command);
	}
}

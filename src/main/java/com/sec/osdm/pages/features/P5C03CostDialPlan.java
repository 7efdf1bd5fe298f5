/*
 * Edits a list of dial-plan entries whose size comes from the response header. Missing entries are
 * padded with blank records, and each record becomes a numbered table row. On Save the table is
 * read back, blank rows are dropped, and the remaining entries are renumbered before the inherited
 * page action runs.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5C03CostDialPlan extends AppPage {

	public P5C03CostDialPlan(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() {

		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		
		String sValue = "";

		// The maximum entry count is read as a short from the last response header, starting at
		// byte offset 12.
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);
		
		// There is no early return here, because setInitData creates the list when needed and pads
		// it to at least m_maxEntry records.
		setInitData();		

		// Create Components
		m_rowTitle = new String[m_recvData.size()][1];
		for (int i = 0; i < m_rowTitle.length; i++) {
			recvData = (ArrayList)m_recvData.get(i);
			m_rowTitle[i][0] = i + 1 + "";
			compData = new ArrayList();
			
			for (int j = 0; j < m_colTitle[0].length; j++) {
				sValue  = (String)recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			
			m_components.add(i, compData);
		}

		// Create Table
		createTable();
	}

	public void setInitData() {
		ArrayList initData = null;
		
		if (m_recvData == null) {
			m_recvData = new ArrayList();
		}
		int count 	= m_recvData == null ? 0 : m_recvData.size();		

		for (int i = count; i < m_maxEntry; i++) {
			initData = new ArrayList();
			// A blank entry stores the 1-based tenant number, its own 1-based entry number in
			// field 2 and empty strings elsewhere. With 3 records received and a maximum of 5,
			// entries "4" and "5" are added.
			initData.add(0, AppRunInfo.getTenantNo() + 1 + "");
			initData.add(1, "");
			initData.add(2, i + 1 + "");
			initData.add(3, "");
			initData.add(4, "");
			initData.add(5, "");
			// m_recvData was created above if no data was received.
			m_recvData.add(i, initData);
		}
	}	

	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return  ((ArrayList)m_components.get(row)).get(col);
			}

			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList)m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				recvData.set(pos, setComponentValue(col, aValue, (String)recvData.get(pos)));
				m_recvData.set(row, recvData);
			}			
			
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);						
			}			
		};
		
		setTableModel();
		setTableColHidden();
	}
	
	private void saveDataToArray() {
		ArrayList saveData = null;
		
		String Digit	= "";		

		m_recvData.clear();
		
		int j = 0;
		for (int i = 0; i < m_model.getRowHdrRowCount(); i++) {	

            // Column 0 holds the digits, and a row with blank digits is skipped. The cast assumes
            // columns 0 and 1 are text components.
            Digit = ((AppNewText)m_model.getValueAt(i, 0)).getText().trim();
	
			if (Digit.equals("")) {
                continue;
            }
            
			saveData = new ArrayList();
			saveData.add(0, AppRunInfo.getTenantNo() + 1 + "");
            saveData.add(1, "");
            // Entry numbers count only the kept rows, so digits in rows 0 and 3 are saved as
            // entries "1" and "2".
            saveData.add(2, j + 1 + "");
            saveData.add(3, Digit);
            saveData.add(4, ((AppNewText)m_model.getValueAt(i, 1)).getText().trim());
            saveData.add(5, "");
				
			m_recvData.add(j, saveData);
            j++;
		}
		
		// When every row is blank, one record with an empty tenant and entry number "0" is stored
		// in place of an empty list.
		if (m_recvData.size() == 0) {
			saveData = new ArrayList();
			saveData.add(0, "");
			saveData.add(1, "");
			saveData.add(2, "0");
			saveData.add(3, "");
			saveData.add(4, "");
			saveData.add(5, "");			
			
			m_recvData.add(0, saveData);
		}		
	}

	public void actionToolButton(String command) {
		// The table is read into m_recvData before the page action runs, so Save works on the
		// compacted list.
		if (command.equals("Save")) {
			saveDataToArray();
		}
		actionPageToolButton(command);
	}
}

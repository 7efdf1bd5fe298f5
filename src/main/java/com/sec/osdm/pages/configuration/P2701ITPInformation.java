/*
 * Builds an editable table with one row per received record. createPage sorts the records into
 * convData, keyed by field 0. It turns each mapped field into a cell component and then calls
 * createTable. The model reads cells from m_components. setValueAt writes edits into the convData
 * record found through the row's title, so createPage must build both before any edit. Column 0
 * and column 1 edits are checked against the row title and each other before they are stored. Rows
 * with an empty title are hidden.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.components.AppPasswordTextBox;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

import javax.swing.JOptionPane;

public class P2701ITPInformation extends AppPage {

	public P2701ITPInformation(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() { 
		// With no received records nothing is rebuilt, and any table already shown stays in place.
		if (m_recvData == null || m_recvData.size() <= 0) return;
		
		convData = AppFunctions.receiveDataToSort(m_recvData, 0);		
		
		m_curSort = false;
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";
		
		m_components.clear();
		// Row titles come from field 0 of each record, so the table has one row per received
		// record, in received order.
		m_rowTitle = new String[m_recvData.size()][1];
		for (int i = 0; i < m_recvData.size(); i++) {
			recvData = (ArrayList)m_recvData.get(i);
			
			m_rowTitle[i][0] = (String)recvData.get(0);
			
			compData = new ArrayList();
			for (int j = 0; j < m_colTitle[0].length; j++) {
				
				// A record shorter than the mapped position gives an empty string instead of an
				// index error; for example, position 5 in a 4-field record yields "".
				if (m_pageInfo.getDataPosition(j) < recvData.size()) 
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
				else
					sValue = "";
					
				compData.add(j, createComponent(j, sValue));
			}
			
			m_components.add(i, compData);
		}

		createTable();
	}

	public void createTable() { 
		// Removing the old table first lets createPage run again to rebuild the page without
		// stacking a second table.
		if (m_table != null) {
			m_contentPane.remove(m_table); 
			m_model = null;
			m_table = null;
		}
		
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(row)).get(col);
			}

			public void setValueAt(Object aValue, int row, int col) {
				if(AppRunInfo.getCountry() == 0) {
					if(col == 0) {
						// A column-0 value equal to the row title is refused: the box is cleared
						// and nothing is stored.
						if(aValue.toString().equals(m_rowTitle[row][0])) {
							JOptionPane.showMessageDialog(null, 
									AppLang.getText("User ID is same with Tel Number. Please, change the User ID. (" + aValue.toString() + ")"));
							((AppNewText)aValue).setText("");
							return;
						}
					}
				}
								
				// Changes the data 
				ArrayList recvData = (ArrayList)convData.get(m_rowTitle[row][0]);
				int pos = m_pageInfo.getDataPosition(col);
				// Pads the record with empty strings so the set below stays in range; position 3
				// on a 2-field record appends two entries.
				while (recvData.size() <= pos)
					recvData.add("");
				
				if (col == 1) {
					// An unchanged password skips every check and the write.
					if (((AppPasswordTextBox)aValue).getText().equals((String)recvData.get(pos))) {
						return;
					}
					
					// The minimum is 4 unless the SELECT_PROVIDER property is present and parses
					// to 1, which makes it 6.
					int m_minLength = 4;
					String sProviderIndex = (String)AppProperty.m_properties.get("SELECT_PROVIDER");
					
					// Provider index 1 requires a longer password
					if (sProviderIndex != null) {
						if (Integer.parseInt(sProviderIndex) == 1) {
							m_minLength = 6;
						}
					}
					
					// The checks run in a fixed order: length, equality with the row title,
					// equality with the column-0 value, then isValidPassword. The first failure
					// shows a message, clears the box and returns before the record is written.
					if (((AppPasswordTextBox)aValue).getText().length() < m_minLength) {
						JOptionPane.showMessageDialog(null, "[" + AppLang.getText("Min Length") + "] " + m_minLength);
						((AppPasswordTextBox)aValue).setText("");
						return;
					} else if(((AppPasswordTextBox)aValue).getText().equals(m_rowTitle[row][0])) {
						JOptionPane.showMessageDialog(null, 
								AppLang.getText("Password is same with Tel Number. Please, change the Password. (" + ((AppPasswordTextBox)aValue).getText() + ")"));
						((AppPasswordTextBox)aValue).setText("");
						return;
					} else if(((AppPasswordTextBox)aValue).getText().equals("" + getValueAt(row, 0))) {
						JOptionPane.showMessageDialog(null, 
								AppLang.getText("Password is same with User ID. Please, change the Password. (" + ((AppPasswordTextBox)aValue).getText() + ")"));
						((AppPasswordTextBox)aValue).setText("");
						return;
					} else {
						if (!isValidPassword(((AppPasswordTextBox)aValue).getText())) {
							JOptionPane.showMessageDialog(null, 
									AppLang.getText("Password must be mixed with numeric, alphabet, special characters. (" + ((AppPasswordTextBox)aValue).getText() + ")"));
							((AppPasswordTextBox)aValue).setText("");
							return;
						}
					}
				}
				
				// setComponentValue receives the old stored string alongside the new component,
				// and its result replaces that field in the convData record.
				recvData.set(pos, setComponentValue(col, aValue, (String)recvData.get(pos)));
			}

			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};
		
		setTableModel();
		setTableColHidden();

		// Rows whose title is an empty string stay in the model but are hidden in the view.
		for (int i = 0; i < m_rowTitle.length; i++) {
			if (m_rowTitle[i][0].equals("")) {
				m_table.setRowHidden(i);
			}
		}
	}

	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}

}

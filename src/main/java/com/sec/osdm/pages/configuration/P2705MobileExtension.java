/*
 * Builds a sorted, editable table of records keyed by field 0. It keeps two numbering columns in
 * step with two Yes/No columns. After an edit is stored in the convData record, a change to column
 * 3 renumbers column 5 across all rows, and a change to column 7 renumbers column 8. Rows with an
 * empty title are hidden.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.Color;
import java.util.ArrayList;

public class P2705MobileExtension extends AppPage {

	public P2705MobileExtension(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() { 
		if (m_recvData == null || m_recvData.size() <= 0) return;
		
		convData = AppFunctions.receiveDataToSort(m_recvData, 0);		
		
		m_curSort = false;
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";
		
		m_components.clear();
		m_rowTitle = new String[m_recvData.size()][1];
		for (int i = 0; i < m_recvData.size(); i++) {
			recvData = (ArrayList)m_recvData.get(i);
			
			m_rowTitle[i][0] = (String)recvData.get(0);

			compData = new ArrayList();
			for (int j = 0; j < m_colTitle[0].length; j++) {
				// There is no length check here, so every mapped position must exist in each
				// record or get throws.
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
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
				// Changes the data
				ArrayList recvData = (ArrayList)convData.get(m_rowTitle[row][0]);
				int pos = m_pageInfo.getDataPosition(col);

				recvData.set(pos, setComponentValue(col, aValue, (String)recvData.get(pos)));
				
				// Rows whose column 3 shows Yes are numbered 1, 2, 3 in column 5 from the top;
				// other rows are cleared. The limit comes from column 6 of row 0. For example,
				// with a limit of 2 and three Yes rows, the third gets 3 and a white background.
				if(col == 3) {
					int cnt = 0;
					int max = Integer.parseInt(((ArrayList)m_components.get(0)).get(6).toString());
					
					for(int i = 0 ; i < m_components.size() ; i++) {
						if(((ArrayList)m_components.get(i)).get(col).toString().equals("Yes")) {
							AppNewText txtbox = (AppNewText)((ArrayList)m_components.get(i)).get(5);
							txtbox.setText(++cnt+"");
							
							if(cnt > max) {
								txtbox.setBackground(new Color(255, 255, 255));
							}
						} else {
							AppNewText txtbox = (AppNewText)((ArrayList)m_components.get(i)).get(5);
							txtbox.setText("");
						}
					}
					
					// Repainting the whole table is needed because cells in other rows changed,
					// not just the edited one.
					m_table.repaint();
				}
				
				// The same renumbering applies to column 7: it writes into column 8 and reads its
				// limit from column 9 of row 0.
				if(col == 7) {
					int cnt = 0;
					int max = Integer.parseInt(((ArrayList)m_components.get(0)).get(9).toString());
					
					for(int i = 0 ; i < m_components.size() ; i++) {

						if(((ArrayList)m_components.get(i)).get(col).toString().equals("Yes")) {
							AppNewText txtbox = (AppNewText)((ArrayList)m_components.get(i)).get(8);
							txtbox.setText(++cnt+"");
							
							if(cnt > max) {
								txtbox.setBackground(new Color(255, 255, 255));
							}
						} else {
							AppNewText txtbox = (AppNewText)((ArrayList)m_components.get(i)).get(8);
							txtbox.setText("");
						}
					}
					
					m_table.repaint();
				}
			}

			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};
		
		setTableModel();
		setTableColHidden();

		// Rows whose title is empty are hidden in the view but keep their place in the model.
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

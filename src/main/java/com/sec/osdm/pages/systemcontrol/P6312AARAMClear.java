/*
 * Lays downloaded records out as columns, not rows: each record becomes one column titled from its
 * first two fields, and the rows come from the inherited row titles. m_components is therefore
 * indexed by column and then by row. getValueAt and setValueAt swap the indices to match, and
 * edits go straight into record col of m_recvData.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P6312AARAMClear extends AppPage {

	public P6312AARAMClear(AppPageInfo appPageInfo) {
		super(appPageInfo);		
	}

	@Override
	public void createPage() {
		if (m_recvData == null || m_recvData.size() <= 0) {
			return;	//if there is no data, then do not create page.
		} else {
			ArrayList<String> recvData = new ArrayList<String>();
			ArrayList<Object> compData = null;
			
			String sValue = "";	
			// One column per record, e.g. a record starting "1","3" gives the title "C1-S3".
			m_colTitle = new String[1][m_recvData.size()];
			for (int i = 0; i < m_colTitle[0].length; i++) {
				recvData = (ArrayList<String>) m_recvData.get(i);
				m_colTitle[0][i] = new String("C"+recvData.get(0)+"-S"+recvData.get(1));

				compData = new ArrayList<Object>();
				for (int j = 0; j < m_rowTitle.length; j++) {
					// Row j takes the field at row j's data position, so a record needs as many
					// mapped fields as there are row titles.
					sValue = recvData.get(m_pageInfo.getDataPosition(j));
					compData.add(j, createComponent(j, sValue));
				}

				m_components.add(i, compData);
			}
		}
    	
    	createTable();
	}
	
	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {    			
			@Override
	        public Object getValueAt(int row, int col) {                                    	
	            // Storage is per column, so the indices are swapped here: column first, then row.
	            return ((ArrayList) m_components.get(col)).get(row);
	        }
			@Override
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(col);	
				int pos = m_pageInfo.getDataPosition(row);
				// The value is converted with row-based rules, because each row, not each column,
				// stands for one field.
				recvData.set(pos, setComponentValue(row, aValue, recvData.get(pos)));
				m_recvData.set(col, recvData);
			}    		
            @Override
            public boolean isCellEditable(int row, int col) {
            	return getCellEnable(row);
            }
		};   		
		
		setTableModel();
		// Rows are hidden after the model is set, because the hiding acts on the built table.
		setTableRowHidden();
	}
	
	@Override
	public void actionToolButton(String command) {	
		actionPageToolButton(command);			
	}	
}

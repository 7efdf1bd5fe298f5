/*
 * Builds an editable grid of trunk groups in which each column is one received record and each row
 * one field. createPage sizes the member area from the largest sum of fields 4 and 106, treats
 * fields past a record's end as empty, and then calls createTable. The table model pads records on
 * edit, rejects duplicate text among rows from a version-dependent start, and blanks and locks row
 * 3 unless the row 0 combo holds 3. Rows past the member area and columns whose field 0 is not 1
 * are then hidden.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

import javax.swing.JOptionPane;

@SuppressWarnings({ "serial", "rawtypes" })
public class P4102TrunkGroups extends AppPage {
	// Largest sum of field 4 and field 106 over all records. createTable hides every row from this
	// value plus start onward.
	private int  m_maxMember = 0;
	
	public P4102TrunkGroups(AppPageInfo pageInfo) {
		super(pageInfo);
	}
	
	/* (non-Javadoc)
	 * @see com.sec.osdm.pages.AppPage#createPage()
	 */
	@Override
	public void createPage() {
		if ( m_recvData == null ) return;
		if ( m_recvData.size() <= 0 ) return;

		ArrayList recvData = new ArrayList();;
		ArrayList compData = null;
		String sValue = "";

		m_colTitle = new String[2][m_recvData.size()];
		for ( int i = 0; i < m_colTitle[0].length; i++ ) {
			recvData = (ArrayList)m_recvData.get(i);

			int m_maxMemberExt = 0;
			// Field 106 is read only when the record has more than 106 fields, so a shorter record
			// counts field 4 alone.
			if(recvData.size()>106) m_maxMemberExt =Integer.parseInt((String)recvData.get(106)); 
			
			// For example, field 4 of 10 and field 106 of 6 give 16.
			if ((Integer.parseInt((String)recvData.get(4)) +m_maxMemberExt) > m_maxMember ) {
				m_maxMember = (Integer.parseInt((String)recvData.get(4))+m_maxMemberExt);
			}

			m_colTitle[0][i] = (String)recvData.get(2);
			m_colTitle[1][i] = Integer.parseInt((String)recvData.get(1)) + 1 + "";

			compData = new ArrayList();
			for ( int j = 0; j < m_rowTitle.length; j++ ) {
                    // A row mapped past the end of the record gets an empty value instead of
                    // throwing.
                    if(m_pageInfo.getDataPosition(j) < recvData.size()) 
                        sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
                    else
                        sValue="";
                compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}
		createTable();
	}
	
	/* (non-Javadoc)
	 * @see com.sec.osdm.pages.AppPage#createTable()
	 */
	@Override
	public void createTable() {
		if ( m_table != null ) { 
			m_contentPane.remove(m_table);
			
			m_model = null;
			m_table = null;
		}

		// Create table model
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
			        // Row 3 returns a blank string unless the row 0 combo value is 3.
			        // isCellEditable uses the same test, so the blank cell cannot be edited.
			        if(row == 3 && ((AppNewCombo)m_model.getValueAt(0, col)).getSelectedValue() != 3){
		                return "";
                        }
			    
				return ((ArrayList)m_components.get(col)).get(row);
			}
			public void setValueAt(Object aValue, int row, int col) {
                    ArrayList recvData  = (ArrayList)m_recvData.get(col);
                    int       pos       = m_pageInfo.getDataPosition(row);
                    while ( recvData.size() <= pos ) recvData.add("");
                    // Duplicate checking starts at row 4 from run version 304 on, otherwise at row
                    // 2.
                    int       start     = (AppRunInfo.getRunVersion() >= 304)? 4 : 2;
                    
                    if ( row >= start && !((AppNewText)aValue).getText().equals("") ) {
                        for ( int i = start; i < m_model.getRowHdrRowCount(); i++ ) {
                            // The instanceof test skips cells that return a blank string, such as
                            // row 3 when it is hidden by the combo.
                            if ( i != row && getValueAt(i, col) instanceof AppNewText ) {
                                if ( ((AppNewText)getValueAt(i, col)).getText().equals(((AppNewText)aValue).getText()) ) {
                                    JOptionPane.showMessageDialog(null, "[" + AppLang.getText("Duplicated") + "] " +
                                                                        AppLang.getText("Position") + " (" + (i-start+1) + ")", 
                                                                        AppLang.getText("Data Format Error"), JOptionPane.ERROR_MESSAGE);
                                    ((AppNewText)aValue).setText((String)recvData.get(pos));
                                    return;
                                }
                            }
                        }
                    }
                    
                    // The old field text goes into setComponentValue, and the result replaces it
                    // in the record and in m_recvData.
                    recvData.set(pos, setComponentValue(row, aValue, (String)recvData.get(pos)));
                    m_recvData.set(col, recvData);            
			}
			public boolean isCellEditable(int row, int col) {
                            if(row == 3 && ((AppNewCombo)m_model.getValueAt(0, col)).getSelectedValue() != 3) return false;
                            return getCellEnable(row);
			}
		};
		m_model.set4601UCDGroup(true);
		
		setTableModel();
		setTableRowHidden();

		// This is the same start as in setValueAt. With start 4 and m_maxMember 16, rows 4 to 19
		// stay visible and rows from 20 on are hidden.
		int start = (AppRunInfo.getRunVersion() >= 304)? 4 : 2 ;
		for (int i = m_maxMember + start; i < m_model.getRowHdrRowCount(); i++) {
				m_table.setRowHidden(i);
		}

		// Hidden columns
		for ( int i = 0; i < m_colTitle[0].length; i++ ) {
		    ArrayList recvData = new ArrayList();
            
            recvData = (ArrayList)m_recvData.get(i);
            // Columns whose field 0 is not 1 are hidden, while their records stay in m_recvData.
            if( Integer.parseInt((String)recvData.get(0)) != 1 ) {
                m_table.setColHidden(i);
            }
		}
	}
	
	/* (non-Javadoc)
	 * @see com.sec.osdm.pages.AppPage#actionToolButton(java.lang.String)
	 */
	@Override
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
}

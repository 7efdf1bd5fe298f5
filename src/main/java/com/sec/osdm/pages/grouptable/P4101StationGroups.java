/*
 * Builds an editable grid of station groups. Each column is one received record and each row is
 * one field, shown through a Swing component. createPage walks m_recvData, fills two header lines
 * per column and records the largest field-5 value. It also builds one component list per column
 * into m_components, then calls createTable. createTable wraps m_components and m_recvData in an
 * AppTableModel whose setValueAt writes edits back into the record and rejects duplicate entries
 * among the rows from a version-dependent start. Editability depends on the combos in rows 0 and
 * 1. The table then hides "Member" rows above the largest count and columns whose field 0 is not
 * 1.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;

@SuppressWarnings({ "serial", "rawtypes" })
public class P4101StationGroups extends AppPage {
    // Largest field-5 value seen across all records. It starts at 0 and only grows, and
    // createTable hides every "Member" row numbered above it.
    private int  m_maxMember = 0;
    // Row 10's own item, given back to each group whose field 115 is not 2
    private int  m_row10Item = m_pageInfo.getFieldItem(10);

    public P4101StationGroups(AppPageInfo pageInfo) {
        super(pageInfo);
    }

    /* (non-Javadoc)
     * @see com.sec.osdm.pages.AppPage#createPage()
     */
    @Override
    public void createPage() {
        // With no records nothing is built, so m_colTitle and the table stay as they were.
        if ( m_recvData == null ) return;
        if ( m_recvData.size() <= 0 ) return;

        ArrayList recvData = new ArrayList();
        ArrayList compData = null;
        String sValue = "";

        m_colTitle = new String[2][m_recvData.size()];
        for ( int i = 0; i < m_colTitle[0].length; i++ ) {
            recvData = (ArrayList)m_recvData.get(i);
            // Field 5 is parsed as an int; a non-numeric value throws NumberFormatException and
            // stops the page build.
            if ( Integer.parseInt((String)recvData.get(5)) > m_maxMember ) {
                m_maxMember = Integer.parseInt((String)recvData.get(5));
            }

            m_colTitle[0][i] = (String)recvData.get(2);
            m_colTitle[1][i] = Integer.parseInt((String)recvData.get(1)) + 1 + "";

            compData = new ArrayList();
            for ( int j = 0; j < m_rowTitle.length; j++ ) {
                // getDataPosition maps a row index to the record field behind it, so row order and
                // field order can differ.
                sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
                if(j == 10) {
                    // The item for row 10 lives in the shared m_pageInfo, so it is reset for every
                    // record just before createComponent(10, ...). It is 65 when field 115 is 2,
                    // otherwise the value saved in m_row10Item. Without the saved copy, one record
                    // with 2 would leave 65 for every later record.
                    m_pageInfo.setFieldItem(10, Integer.parseInt((String)recvData.get(115)) == 2 ? 65 : m_row10Item);
                }
                compData.add(j, createComponent(j, sValue));
                // Any combo change repaints the content pane, because cell editability reads the
                // row 0 and row 1 combos and must redraw at once.
                if ( compData.get(j) instanceof AppNewCombo ) {
                    ((AppNewCombo)compData.get(j)).addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            m_contentPane.repaint();
                        }
                    });                 
                }                
            }
            // m_components is indexed by column and then by row, matching getValueAt(row, col).
            m_components.add(i, compData);
        }

        createTable();
    }

    /* (non-Javadoc)
     * @see com.sec.osdm.pages.AppPage#createTable()
     */
    @Override
    public void createTable() {
        // On a rebuild the old table is taken off the content pane before a new one is made, so
        // two tables are never shown together.
        if ( m_table != null ) { 
            m_contentPane.remove(m_table);

            m_model = null;
            m_table = null;
        }

        // Create table model
        m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
            public Object getValueAt(int row, int col) {
                // The cell value is the stored component itself, not its text.
                return ((ArrayList)m_components.get(col)).get(row);
            }
            public void setValueAt(Object aValue, int row, int col) {
                ArrayList recvData  = (ArrayList)m_recvData.get(col);
                int       pos       = m_pageInfo.getDataPosition(row);
                // Rows from start onward take part in the duplicate check: start is 19 from run
                // version 275 on, otherwise 16.
                int       start     = (AppRunInfo.getRunVersion() >= 275)? 19 : 16;
                
                // Empty text skips the check, so several of these rows may be blank at once.
                if ( row >= start && !((AppNewText)aValue).getText().equals("") ) {
                    for ( int i = start; i < m_model.getRowHdrRowCount(); i++ ) {
                        if ( i != row ) {
                            // For example, with start 16, typing "201" into row 18 while row 17
                            // holds "201" reports Position (2). The text is then reset from
                            // recvData and the record is left unchanged.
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
                
                // setComponentValue receives the old field text and returns the string to store.
                // The updated record is written back into m_recvData.
                recvData.set(pos, setComponentValue(row, aValue, (String)recvData.get(pos)));
                m_recvData.set(col, recvData);                
            }
            public boolean isCellEditable(int row, int col) {
	    	    // In rows 1 to 18, a row 0 combo value of 14 locks every row, and a value of 13
	    	    // locks row 5 only.
	    	    if ( row >= 1 && row <= 18 ) {
                    if ( ((AppNewCombo)((ArrayList)m_components.get(col)).get(0)).getSelectedValue() == 14) return false;
                    if ( row == 5 && ((AppNewCombo)((ArrayList)m_components.get(col)).get(0)).getSelectedValue() == 13) return false;
                }
	    	    // Row 11 is locked by the selected index of the row 1 combo, not by its value.
	    	    if(row == 11 && ((AppNewCombo)((ArrayList)m_components.get(col)).get(1)).getSelectedIndex() == 2) return false;
                return getCellEnable(row);
            }
        };
        // The flag is set before setTableModel so the table is built with it.
        m_model.set4601UCDGroup(true);
          
        setTableModel();
        setTableRowHidden();

        // Only rows titled "Member" are tested, and their second title cell must parse as an int.
        // With m_maxMember 8, Member 9 and above are hidden.
        for (int i = 0; i < m_model.getRowHdrRowCount(); i++) {
        	if ( m_rowTitle[i][0].equals("Member") && Integer.parseInt(m_rowTitle[i][1]) > m_maxMember ){
        		m_table.setRowHidden(i);
        	}
        }
        
        // Hidden columns
        for ( int i = 0; i < m_colTitle[0].length; i++ ) {
            ArrayList recvData = new ArrayList();
            
            recvData = (ArrayList)m_recvData.get(i);
            // Columns whose field 0 is not 1 are hidden, but their components and records remain
            // in place.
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

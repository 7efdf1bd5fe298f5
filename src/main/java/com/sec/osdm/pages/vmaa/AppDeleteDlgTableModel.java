/*
 * Table model for the delete dialog: column 0 holds a read-only text box with the entry's name and
 * column 1 a Delete button, and the model also owns the Close and Delete All buttons. Every button
 * reports to the ActionListener given to the constructor, using the commands "close", "All" and
 * "del<i>". Callers must call setDeleteType and setComponent before createComponent, since the
 * type picks how names are read and setComponent sets the record count that sizes the arrays.
 */
package com.sec.osdm.pages.vmaa;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;

public class AppDeleteDlgTableModel extends AppTableModel{
	// Private Member Variable
	private AppTextBox[] m_txtName = null;
	private JButton[] m_BtnDelete = null;
	/**
	 * Public so the dialog's window-close handler can click it.
	 */
	public JButton m_BtnClose = new JButton(AppLang.getText("Close"));
	private JButton m_BtnDeleteAll = new JButton(AppLang.getText("Delete All"));	
	private JPanel m_BtnPan = new JPanel(new FlowLayout());
	private ActionListener m_actionListener = null;	
	private int m_type = 0;
	private int m_recordCount = 0;
	public boolean m_bBlockIsKey = false;
	public String  m_msgId = "";
	
	// Constructor
	public AppDeleteDlgTableModel(ActionListener al) {
		this.m_actionListener = al;
		
		m_BtnClose.addActionListener(this.m_actionListener);
		m_BtnClose.setActionCommand("close");

		m_BtnDeleteAll.addActionListener(this.m_actionListener);
		m_BtnDeleteAll.setActionCommand("All");		
		
		AppGlobal.fixSize(m_BtnClose, new Dimension(120, 22));
		AppGlobal.fixSize(m_BtnDeleteAll, new Dimension(120, 22));
		
		m_BtnPan.add(this.m_BtnClose);
		m_BtnPan.add(this.m_BtnDeleteAll);		
	}	
	
	// Set Component Method
	public void setComponent(String corner,String[] colNames, String[] rowNames, int rcdCount) {
		m_recordCount = rcdCount;		
		m_corner = corner;
		// Fixed widths: 250 and 90 for the two data columns, 100 for the row header.
		m_arrColWidths = new int[] {250, 90};
		m_arrRowWidths = new int[] {100};
		
		// Column names form a single header row, and row names a single header column.
		m_arrColNames = new String[1][colNames.length];
		
		for(int i=0; i<colNames.length; i++) {
			m_arrColNames[0][i] = colNames[i];
		}
		
		m_arrRowNames = new String[rowNames.length][1];
		
		for(int i=0; i<rowNames.length; i++) {
			m_arrRowNames[i][0] = rowNames[i];
		}
	}	
	
	// create component
	public void createComponent(ArrayList recvData) {
		m_txtName = new AppTextBox[m_recordCount];
		m_BtnDelete = new JButton[m_recordCount];
		
		for(int i=0; i<m_recordCount; i++) {
			m_txtName[i] = new AppTextBox();
				
			// Type 1 reads element 1 of the entry, or element 2 when blocks are keyed or the
			// message id is "1034".
			if( m_type == 1 ) {
				ArrayList tmpList = (ArrayList) recvData.get(i);
				String tmpstr = "";
				if( !m_bBlockIsKey && !m_msgId.equals("1034") )
					tmpstr = ((String)tmpList.get(1)).trim();
				else 
					tmpstr = ((String)tmpList.get(2)).trim();
				m_txtName[i].setText(tmpstr);
			}
			else if( m_type == 2 ) {
				ArrayList tmpList = (ArrayList) recvData.get(i);
				// Type 2 looks up element 0 of the entry in P2000ScheduleTable.m_mode2 to get the
				// displayed name.
				String tmpstr = P2000ScheduleTable.m_mode2.get((String)tmpList.get(0));
				m_txtName[i].setText(tmpstr);
			} 
			else if( m_type == 3 ) {
				ArrayList tmpList = (ArrayList) recvData.get(i);
				String tmpstr = ((String)tmpList.get(0)).trim();
				m_txtName[i].setText(tmpstr);
			}
			
			m_BtnDelete[i] = new JButton(AppLang.getText("Delete"));
			m_BtnDelete[i].addActionListener(this.m_actionListener);
			// The index in the command lets the listener find the matching list entry.
			m_BtnDelete[i].setActionCommand("del"+i);
		}		
	}
	
	public void setDeleteType(int type) {
		m_type = type ;		
		
	}
	// Override Method (Set Data)
	public Object getValueAt(int row, int col) {
		// Cell values are the components themselves rather than text.
		if(col == 0) {
			return m_txtName[row];
		}
		else {
			return m_BtnDelete[row];
		}
	}
	
	// Override Method (Click Enable)
	public boolean isCellEditable(int row, int col) {
		// Only the button column is editable, so clicks can reach the Delete buttons.
		if(col == 0) {
			return false;
		}
		else {
			return true;
		}
	}

	public JPanel getBtnPan() {
		return m_BtnPan;
	}
}

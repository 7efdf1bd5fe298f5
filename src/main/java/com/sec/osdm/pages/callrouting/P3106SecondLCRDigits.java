/*
 * Sizes a table of digit entries from a count in the last response header and pads the received
 * rows with defaults up to that count. The last two rows are the fixed "Fail Route" and "No Match
 * Route" rows, and the table shows one component per cell. The table model checks each edit before
 * storing it in m_recvData. Entering an in-digit that is a prefix of another row's in-digit, or
 * the reverse, opens a modal duplicateDlg. That dialog clears the in-digit of either the
 * conflicting rows or the edited row.
 */
package com.sec.osdm.pages.callrouting;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.AppNumPlan;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class P3106SecondLCRDigits extends AppPage {
	/**
	 * Number of rows actually received. setInitData starts padding from this index, so createPage
	 * sets it before calling setInitData.
	 */
	private int m_recvCount = 0;
	
	public P3106SecondLCRDigits(AppPageInfo pageInfo) {
		super(pageInfo);
	}
	
	@Override
	public void createPage() {
		ArrayList compData = null;
		String sValue = "";
		// Reads a short at byte offset 12 of the response header. This count sets the number of
		// table rows, including the two fixed route rows.
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);
		
		m_recvCount = 0;
		if (m_recvData != null && m_recvData.size() > 0) {
			m_recvCount = m_recvData.size();
		}
		
		// Padding has to run before the loop below, because the loop reads m_recvData.get(i) for
		// every i under m_maxEntry.
		setInitData();
		m_rowTitle = new String[m_maxEntry][1];
		
		for (int i = 0; i < m_maxEntry; i++) {
			// With m_maxEntry = 10, indexes 0 to 7 are titled "1" to "8", index 8 is "Fail Route"
			// and index 9 is "No Match Route".
			if (i == m_maxEntry - 2) {
				m_rowTitle[i][0] = "Fail Route";
			} else if (i == m_maxEntry - 1) {
				m_rowTitle[i][0] = "No Match Route";
			} else {
				m_rowTitle[i][0] = "" + (i + 1);	
			}
			
			compData = new ArrayList();

			for (int j = 0; j < m_colTitle[0].length; j++) {
				// check that get cell's value
				sValue = (String) ((ArrayList)m_recvData.get(i)).get(m_pageInfo.getDataPosition(j));

				// check that get cell's object
				compData.add(j, createComponent(j, sValue));
			}

			m_components.add(i, compData);
		}

		createTable();
	}
	
	public void setInitData() {
		ArrayList initData = null;
		
		// With 6 rows received and m_maxEntry = 10, this adds rows at indexes 6 to 9 carrying
		// entry numbers 7 to 10.
		for (int i = m_recvCount; i < m_maxEntry; i++) {
			initData = new ArrayList();

			// Each padded row has 11 fields: the one-based tenant number, a blank field, the
			// one-based entry number at position 2, and blanks at positions 3 to 10.
			initData.add(0, "" + (AppRunInfo.getTenantNo() + 1));
			initData.add(1, "");
			initData.add(2, "" + (i + 1));

			for (int j = 3; j < 11; j++) {
				initData.add(j, "");
			}

			m_recvData.add(i, initData);
		}
	}
	
	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(row)).get(col);
			}
	
			@Override
			public void setValueAt(Object aValue, int row, int col) {
				// Rows are looked up by table index, which works because setInitData padded
				// m_recvData to one row per table row.
				ArrayList recvData = (ArrayList)m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				String curValue = ((AppNewText)aValue).getText().trim();
				
				if (col == 0) {
					// Clearing the in-digit also blanks columns 1 to 3, storing each through
					// setComponentValue at the data positions that follow the in-digit's position.
					if (curValue.equals("")) {
						for (int j = 0; j < 3; j++) {
							AppNewText txt = (AppNewText) getValueAt(row, j + 1);
							txt.setText("");
							recvData.set(pos + (j + 1), setComponentValue(col + (j + 1), txt, (String) recvData.get(pos + (j + 1))));
						}
					} else {
						// duplicateDlg is modal, so any overwrite or cancel it performs finishes
						// before this method stores the new value at the end.
						checkDuplicate(curValue, row);
					}
				} else if (col == 2) {
					// Typing "A" is expanded to "ALL". Any other non-empty value must pass
					// AppNumPlan.getPortNo; a result of 0xFFFF shows a format message, restores
					// the stored text and returns without storing.
					if (curValue.toUpperCase().equals("A")) {
						curValue = "ALL";
						((AppNewText)aValue).setText(curValue);
					}
					
					if (!curValue.equals("")) {
						int ret = AppNumPlan.getPortNo(curValue);
					
						if (ret == 0xFFFF) {
							JOptionPane.showMessageDialog(null, AppLang.getText("[Tel Number], A(ALL)"), AppLang.getText("Data Format Error"), JOptionPane.INFORMATION_MESSAGE);
							
							((AppNewText)aValue).setText((String) recvData.get(pos));
							
							return;
						}
					}
				} else if (col == 3) {
					// Same check as column 2, but the shorthand is "L", which expands to "LCR".
					if (curValue.toUpperCase().equals("L")) {
						curValue = "LCR";
						((AppNewText)aValue).setText(curValue);
					}

					if (!curValue.equals("")) {
						int ret = AppNumPlan.getPortNo(curValue);

						if (ret == 0xFFFF) {
							JOptionPane.showMessageDialog(null, AppLang.getText("[Tel Number], L(LCR)"), AppLang.getText("Data Format Error"), JOptionPane.INFORMATION_MESSAGE);
							
							((AppNewText)aValue).setText((String) recvData.get(pos));
							
							return;
						}
					}
				}
				
				// Reached by column 0, by column 1 without any check, and by columns 2 and 3 once
				// they pass validation.
				recvData.set(pos, setComponentValue(col, aValue, (String) recvData.get(pos)));
				m_recvData.set(row, recvData);
			}
			
			@Override
			public boolean isCellEditable(int row, int col) {
				// The last two rows are the fixed route rows, so their in-digit cannot be edited.
				// This matches the row titles for any m_maxEntry. On those rows only
				// column 3 is editable; on other rows, columns 1 to 3 open only once the in-digit
				// is filled in.
				if (col == 0 && row != m_maxEntry - 2 && row != m_maxEntry - 1) {
					return true;
				} else {
					if (col == 1 || col == 2 || col == 3) {
						String data = ((AppNewText)m_model.getValueAt(row, 0)).getText().trim();
						
						if (!(data.equals(""))) {
							return true;
						}	
					}	
					
					if (col == 3 && (row == m_maxEntry - 2 || row == m_maxEntry - 1)) {
						return true;
					}
				}

				return false;
			}
		};
		
		setTableModel();
		setTableColHidden();
	}
	
	/**
	 * Two in-digits conflict when either one starts with the other. For value "12", rows holding
	 * "1" or "123" conflict, but "13" does not. Any conflicts are shown in a duplicateDlg.
	 */
	private boolean checkDuplicate(String value, int row) {
		ArrayList duplicate = new ArrayList();
		ArrayList entryNumber = new ArrayList();
		boolean check = false;
		
		if (value != null && !value.equals("")) {
			for (int k = 0; k < m_model.getRowHdrRowCount(); k++) {
				String strVal = ((AppNewText)m_model.getValueAt(k, 0)).getText();
				
				// Skips blank in-digits and the row being edited, so a row never conflicts with
				// itself.
				if(!strVal.equals("") && row != k) {
					if(value.startsWith(strVal) || strVal.startsWith(value)) {
						duplicate.add(m_components.get(k));
						entryNumber.add(k);
						check = true;
					}	
				}
			}
		}
		
		if (duplicate.size() > 0) {
			new duplicateDlg(duplicate, entryNumber, row);
		}
		
		return check;
	}
	
	@Override
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}

	/**
	 * Modal dialog that lists the conflicting rows and lets the user clear either them or the
	 * edited row.
	 */
	class duplicateDlg extends JDialog implements ActionListener {
		private JPanel m_panel = new JPanel();
		private AppLayout m_layout = null;
		private JButton m_button[] = new JButton[2];
		private AppTable m_table1 = null;
		private AppTableModel m_model1 = null;
		private ArrayList m_duplData = null;
		private ArrayList m_entryNum = null;
		private int m_row = 0;
		private duplicateDlg m_this = null;
		
		public duplicateDlg(ArrayList duplicateData, ArrayList entryNumber, int row) {
			// The third argument makes the dialog modal, so setVisible(true) in initialDialog
			// blocks checkDuplicate until the dialog is disposed.
			super(AppGlobal.g_frmMain, AppLang.getText("Duplicate"), true);
			
			m_duplData = duplicateData;
			m_entryNum = entryNumber;
			m_row = row;
			m_this = this;
			
			initialDialog();
		}
		
		private void initialDialog() {
			m_panel.setLayout(new BorderLayout());
			
			m_layout = new AppLayout(m_panel, 1024, 768);
			
			createTable();
			
			JLabel lbDesc1 = new JLabel(AppLang.getText("The Below data is(are) duplicated."));
			JLabel lbDesc2 = new JLabel(AppLang.getText("Do you want to overwrite?"));
			
			m_button[0] = new JButton(AppLang.getText("Overwrite"));
			m_button[1] = new JButton(AppLang.getText("Cancel"));
			
			m_button[0].addActionListener(this);
			m_button[0].setActionCommand("Overwrite");
			m_button[1].addActionListener(this);
			m_button[1].setActionCommand("Cancel");
			
			m_layout.addComponent(lbDesc1, 10, 5, 200, 30);
			m_layout.addComponent(lbDesc2, 10, 23, 200, 30);
			m_layout.addComponent(m_table1, 10, 60, 523, 360);
			m_layout.addComponent(m_button[0], 130, 430, 120, 25);
			m_layout.addComponent(m_button[1], 290, 430, 120, 25);
			
			AppGlobal.g_dialogList.add(this);
			
			setSize(new Dimension(550, 500));
			setResizable(false);
			setLocation(AppGlobal.getCenterPoint(this.getWidth(), this.getHeight()));
			setLayout(new BorderLayout());
			setIconImage(AppImages.Img_Logo);
			
			add(m_panel, BorderLayout.CENTER);
			
			// Closing the window acts like Cancel: it clears the edited row's in-digit and then
			// removes the last entry of g_dialogList.
			addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					AppNewText txt = (AppNewText) m_model.getValueAt(m_row, 0);
					txt.setText("");
					
					m_model.setValueAt(txt, m_row, 0);
					m_table.repaint();
					
					m_this.dispose();
					
					if (AppGlobal.g_dialogList.size() > 0) {
						AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
					}
				}
			});
			
			setDefaultCloseOperation(HIDE_ON_CLOSE);
			setVisible(true);
		}
		
		private void createTable() {
			String strRowName[][] = new String[m_duplData.size()][1];
			String strColName[][] = {{"In Digit", "Out Digit", "User LCR No", "Next Route"}};
			String strCorner[][] = {{"Entry Number"}};
			
			for (int i = 0; i < m_entryNum.size(); i++) {
				// Row titles are the one-based entry numbers of the conflicting rows.
				strRowName[i][0] = "" + ((Integer) m_entryNum.get(i) + 1);
			}
			
			m_model1 = new AppTableModel(strRowName, strColName, strCorner) {
				@Override
				public Object getValueAt(int row, int col) {
					// Cells show the conflicting rows' own component lists, so the four columns
					// mirror the first four page columns.
					return ((ArrayList)m_duplData.get(row)).get(col);
				}
				
				@Override
				public boolean isCellEditable(int row, int col) {
					return false;
				}
			};
			
			m_model1.setColWidth(new int[]{100,100,100,100});
			m_model1.setRowWidth(new int[]{100});
			
			m_table1 = new AppTable(m_model1);
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			String command = e.getActionCommand();
			
			// Overwrite clears column 0 of each conflicting row through m_model.setValueAt.
			// Because the new value is empty, that call also blanks columns 1 to 3 of those rows.
			// Cancel clears only the edited row instead.
			if(command.equals("Overwrite")) {
				for (int k = 0; k < m_entryNum.size(); k++) {
					AppNewText txt = (AppNewText) m_model.getValueAt((Integer) m_entryNum.get(k), 0);
					txt.setText("");
					
					m_model.setValueAt(txt, (Integer) m_entryNum.get(k), 0);
					m_table.repaint();
				}
			} else {
				AppNewText txt = (AppNewText) m_model.getValueAt(m_row, 0);
				txt.setText("");
				
				m_model.setValueAt(txt, m_row, 0);
				m_table.repaint();
			}
			
			m_this.dispose();
		}
	}
}

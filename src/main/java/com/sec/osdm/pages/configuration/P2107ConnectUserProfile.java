/*
 * Edits passwords, plus a per-row table of user names and passwords, all held in the first record
 * of m_recvData, with a small two-pair password table shown above the main table. createPage turns
 * record fields into cell components, and createTable builds both table models. Each model's
 * setValueAt checks an edit before writing it back into the same record through setComponentValue.
 * A rejected edit is cleared or restored to the stored value, and nothing is written. Tool-button
 * commands first stop any open cell edit, so a pending value passes through these checks.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.SecurityUtil;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.components.AppPasswordTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class P2107ConnectUserProfile extends AppPage {
	private AppTable m_table1 			= null;
	private AppTableModel m_model1 		= null;
	private String[][] m_rowTitle1  	= null;
	private String[][] m_colTitle1  	= null;
	private String[][] m_corner1  		= null;
	private ArrayList m_components1		= new ArrayList();

	public P2107ConnectUserProfile(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() {
		m_components1.clear();	// a reload builds the list again
		// Four rows form two New/Confirm pairs; createTable1 relies on rows 0 and 2 being New rows
		// and rows 1 and 3 being Confirm rows.
		m_rowTitle1 = new String[][]{
				{ "Admin", "New"}, 
				{ "", "Confirm"},
				{ "Admin", "New"}, 
				{ "", "Confirm"}};
		m_colTitle1 = new String[][] {{ "Password"}};
		m_corner1 = new String[][] {{""}};
		if(m_recvData != null && m_recvData.size() > 0) {
			ArrayList recvData = (ArrayList)m_recvData.get(0);
			ArrayList compData = null;
			String sValue = "";

			// New Table
			for(int i = 0; i < m_rowTitle1.length; i++) {				
				// A record shorter than the mapped position gives an empty cell instead of an
				// index error.
				if(m_pageInfo.getDataPosition(i) < recvData.size())
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(i));
				else
					sValue = "";
				m_components1.add(i, createComponent(i, sValue));				
			}

			// Original Table
			for(int i = 0; i < m_rowTitle.length; i++) {
				compData = new ArrayList();
				for(int j = 0; j < m_colTitle[0].length; j++) {
					// After the four fields used by the top table, each main-table row spans five
					// field indexes: row 1, column 2 maps to 4 + 5 + 2 = 11, which getDataPosition
					// then turns into a record index.
					int pos = 4+(i*5)+j;
					if(m_pageInfo.getDataPosition(pos) < recvData.size())
						sValue = (String)recvData.get(m_pageInfo.getDataPosition(pos));
					else
						sValue = "";
					compData.add(j, createComponent(pos, sValue));
				}
				m_components.add(i, compData);
			}
			// Tables are built only when data was received, so m_table1 stays null otherwise.
			createTable();
				
		}
	}

	public void createTable() {
		createTable1();
		createTable2();

		// Fixed height of 66 pixels for the four password rows above the main table.
		m_table1.setPreferredSize(new Dimension(600, 66 ));
		
		m_contentPane.add(m_table1, BorderLayout.NORTH);
		m_contentPane.add(m_table, BorderLayout.CENTER);
	}

	private void createTable1() {
			m_model1 = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1) {
			// The table has one column, so col is ignored and the row's component is returned.
			public Object getValueAt(int row, int col) {
				return m_components1.get(row);
			}
			
			public void setValueAt(Object aValue, int row, int col) {
				// Checks the component's current text, not aValue: fewer than six characters, or a
				// failed isValidPassword check, clears the box and stores nothing.
				if(((AppPasswordTextBox)m_components1.get(row)).getText().length() < 6) {
					JOptionPane.showMessageDialog(null, "[" + AppLang.getText("Min Length")+ "] " + "6");
					((AppPasswordTextBox)m_components1.get(row)).setText("");
					return;
				} else if(isValidPassword(((AppPasswordTextBox)m_components1.get(row)).getText()) == false) {
					JOptionPane.showMessageDialog(null, "Password must be mixed with numeric, alphabet, special characters.");
					((AppPasswordTextBox)m_components1.get(row)).setText("");
					return;
				}


				// Setting a New row clears the Confirm row below it, so the pair must be confirmed
				// again. A Confirm row must equal the New row above it, or it is cleared and not
				// stored. A New value and a matching Confirm value are each written to their own
				// position.
				if(row == 0 || row == 2 ) {
					((AppPasswordTextBox)m_components1.get(row+1)).setText("");
					} else if((row == 1 || row == 3) &&
						 !((AppPasswordTextBox)m_components1.get(row-1)).getText().equals(((AppPasswordTextBox)m_components1.get(row)).getText())) {
					JOptionPane.showMessageDialog(null, AppLang.getText("[Char] Invalid"));
					((AppPasswordTextBox)m_components1.get(row)).setText("");
					return;
				} 

				ArrayList recvData = (ArrayList)m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(row);

				// Pads the record with empty strings so set() cannot fail: with size 5 and pos 7,
				// indexes 5 to 7 are added before the value is set.
				while(recvData.size() <= pos)
					recvData.add("");
				recvData.set(pos, setComponentValue(row, aValue, (String)recvData.get(pos)));
				 
				m_recvData.set(0, recvData);
				
				
			}
		};

		m_model1.setRowWidth(new int[] { 100, 100 });
		m_model1.setColWidth(new int[] { 200 });
		// Rows 0-1 and 2-3 each share one merged Admin header cell across two rows.
		m_model1.setRowHeaderRowSpan(0, 0, 2);
		m_model1.setRowHeaderRowSpan(2, 0, 2);
		m_table1 = new AppTable(m_model1);

		for (int i = 0; i < m_model1.getRowHdrRowCount(); i++) {
			// A field type of 255 hides that row.
			if (m_pageInfo.getFieldType(m_pageInfo.getDataPosition(i)) == 255)
				m_table1.setRowHidden(i);
			}

		setPrintableComponent(m_table1);
	}


	
	private void createTable2() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(row)).get(col);
			}

			// User name and password checks before the value is stored
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList)m_recvData.get(0);
				// Same 4 + row*5 + col mapping that createPage uses.
				int pos = m_pageInfo.getDataPosition(4+(row * 5)+ col);
				
				// preValue is what a rejected edit restores into the cell.
				String preValue = (pos < recvData.size()) ? (String)recvData.get(pos) : "";
				
				// Column 0 accepts an empty name. A name of 1 to 4 characters, or one that matches
				// another row's name after trimming, is rejected and the stored name is restored;
				// the duplicate message gives the other row as a 1-based position.
				if(col == 0) {
					 String data = ((AppNewText)aValue).getText().trim();
					 if(data.length() == 0) {
						 
					 } else if(data.length() < 5){
						 JOptionPane.showMessageDialog(null, "["+AppLang.getText("Min Length")+"] "+"5");
						 ((AppNewText)aValue).setText(preValue);
						 return;
					 } else {
						 for(int i = 0; i < m_model.getRowHdrRowCount() ; i++) {
							 if((i != row) && ((AppNewText)getValueAt(i, col)).getText().trim().equals(data)) {
								 JOptionPane.showMessageDialog(null, "["+ AppLang.getText("Duplicated") + "] " + AppLang.getText("Position") + "("+(i+1)+")");
								 ((AppNewText)aValue).setText(preValue);
								 return;
							 }
						 }
						 
					 }
				} else if(col == 1 || col == 2) {
					// Column 2's stored value is decoded so that it can be restored into the box;
					// if decoding throws, preValue keeps the stored string.
					if(col == 2) {
						// decoding		
						try {
							preValue = SecurityUtil.getAESDecodedString(preValue + "AES_KEY_PLACEHOLDER");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					 String data = ((AppPasswordTextBox)aValue).getText().trim();
					 // Lengths 1 to 5 are rejected; an empty value skips the length check and is
					 // left to isValidPassword.
					 if(data.length() < 6 && data.length() != 0){
						 JOptionPane.showMessageDialog(null, "["+AppLang.getText("Min Length")+"] "+"6");
						 ((AppPasswordTextBox)aValue).setText(preValue);
						 return;
					 } else if(isValidPassword(data) == false) {
							JOptionPane.showMessageDialog(null, AppLang.getText("Password must be mixed with numeric, alphabet, special characters."));
							((AppPasswordTextBox)aValue).setText(preValue);
							return;
					 } 
					 
					 // A non-empty password opens the modal CheckPassword dialog, whose
					 // constructor blocks until the dialog is hidden. The value is kept only if
					 // the re-entered text matches, and the dialog is disposed on both paths.
					 if(!((AppPasswordTextBox)aValue).getText().equals("")){
						 CheckPassword check = new CheckPassword((AppPasswordTextBox)aValue);
						 if(!check.getIsEquals()) {
							JOptionPane.showMessageDialog(null,
									AppLang.getText("Invalid Password, Please try again."),
									AppLang.getText("Invalid"), JOptionPane.ERROR_MESSAGE);
							check.closeDialog();
							((AppPasswordTextBox)aValue).setText(preValue);
								return;
						} 
						check.closeDialog();
					 }
					
					 
				}
				while(recvData.size() <= pos)
					recvData.add("");
				// setComponentValue gets the unmapped index, as createComponent did, while
				// recvData is indexed by the mapped pos.
				recvData.set(pos, setComponentValue(4+(row*5)+col, aValue, (String)recvData.get(pos)));
				 
				m_recvData.set(0, recvData);
			}
		};

		setTableModel();

		for (int i = 0; i < m_model.getColHdrColCount(); i++) {
			// A column is hidden when the field for row 0 of that column (index i + 4) has type
			// 255.
			if (m_pageInfo.getFieldType(m_pageInfo.getDataPosition(i + 4)) == 255)
				m_table.setColHidden(i);
		}

	}
	
	
	
	public void actionToolButton(String command) {
		// Ending edits first pushes any typed value through setValueAt before the page action
		// reads the data; m_table1 is null when no data was received.
		m_table.getTable().editingStopped(null);
		if(m_table1 != null)
			m_table1.getTable().editingStopped(null);
		actionPageToolButton(command);
	}
	
	// Check Password Dialog
		public class CheckPassword extends JDialog {
			public JPasswordField m_component;
			public AppPasswordTextBox m_passwordComp;
			public JButton m_button = new JButton(AppLang.getText("OK"));
			/**
			 * Lets the anonymous OK listener reach the dialog.
			 */
			public CheckPassword m_this = null;

			public CheckPassword(AppPasswordTextBox passwordComp) {
				super(AppGlobal.g_frmMain, " ", true);
				m_this = this;
				m_passwordComp = passwordComp;
				setDialog();
				setVisible(true);
			}

			private void setDialog() {
				m_button.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						m_this.setVisible(false);
					}
				});

				JPanel buttonPanel = new JPanel(new FlowLayout());
				buttonPanel.add(m_button);

				JPanel compPanel = new JPanel(new BorderLayout());
				JLabel label = new JLabel("  " + AppLang.getText("Please enter again"));
				compPanel.add(label, BorderLayout.NORTH);

				m_component = new JPasswordField(16);
				AppGlobal.fixSize(m_component, new Dimension(100, 22));
				JPanel panel = new JPanel();
				panel.add(m_component);
			
				compPanel.add(panel, BorderLayout.CENTER);

				setResizable(false);
				setLayout(new BorderLayout());
				add(buttonPanel, BorderLayout.SOUTH);
				add(compPanel, BorderLayout.CENTER);
				setTitle(AppLang.getText("Check Password"));
				setSize(new Dimension(300, 120));
				setIconImage(AppImages.Img_Logo);
				setLocation(AppGlobal.getCenterPoint(getWidth(), getHeight()));
			}

			public boolean getIsEquals() {
				// Compares the re-entered text with the edited box's text exactly, without
				// trimming.
				if (m_passwordComp.getText().equals(m_component.getText()))
					return true;
				else
					return false;
			}
			
			public void closeDialog(){
				dispose();
			}
		}


}

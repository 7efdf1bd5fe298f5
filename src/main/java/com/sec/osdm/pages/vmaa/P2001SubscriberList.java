/*
 * Shows the subscribers of one VMS group, chosen from 01 to 99, as a table in which each row has a
 * check box and read-only Name, Ext, Mbx, EClass and MClass text boxes. The constructor builds the
 * toolbar, stores a one-byte group request in the page info and downloads it. createComponents
 * then builds per-row component arrays parallel to m_recvData, and createTable wraps them in a
 * model that returns the components themselves as cell values. Toolbar commands go through
 * actionToolButton. Changing the group, adding, deleting and double-click editing all request the
 * same group again and re-attach the table listeners. Search hides rows whose name does not match,
 * and export writes the checked rows to a fixed-width text file.
 */
package com.sec.osdm.pages.vmaa;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.AppPageMessage;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;
import com.sec.osdm.pages.vmaa.openblock.AppBlockListDetailDlg;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Subscriber List
 */
public class P2001SubscriberList extends AppPage implements KeyListener {
	
	/**
	 * Toolbar layout: m_leftPan holds the group and search controls and m_rightPan holds Add and
	 * Delete; setInit puts both into m_topPan.
	 */
	private JPanel m_topPan = new JPanel(new BorderLayout());
	private JPanel m_leftPan = new JPanel();
	private JPanel m_rightPan = new JPanel(); 
	
	private JLabel m_lbGroup = new JLabel(" " + AppLang.getText("VMS Group"));
	private JComboBox m_comboGroup = null;		//VMS Group
	private JComboBox m_comboSearchType = new JComboBox(new String[]{AppLang.getText("Name")});
	private JTextField m_tfSearchTarget = new JTextField();
	private JButton m_btnSearch = new JButton(AppLang.getText("Search"));
	private JButton m_btnAdd = new JButton(AppLang.getText("Add"));
	private JButton m_btnDel = new JButton(AppLang.getText("Delete"));
	private JButton m_btnExport = new JButton(AppLang.getText("Export Subscriber")); 
	
	/**
	 * Per-row components, each array sized to m_recvData and indexed by row; createComponents
	 * replaces them on every rebuild, and the model reads the fields directly, so it sees the
	 * current arrays.
	 */
	private JCheckBox[] m_chk = null;
	private AppTextBox[] m_tfName = null;
	private AppTextBox[] m_tfExt = null;
	private AppTextBox[] m_tfMbx = null;
	private AppTextBox[] m_tfEcl = null;
	private AppTextBox[] m_tfMcl = null;
		
	private TableListener m_tableListener = new TableListener();
	private ColumnHdrListener m_colListener = new ColumnHdrListener();
	
	private JFileChooser m_jfc = null;
	/**
	 * One-byte request payload: the selected combo index plus one, so group "01" is sent as 1 and
	 * "99" as 99.
	 */
	private byte[] m_reqData = null;
		
	/**
	 * setInit must run before setReqData, because it creates the combo and m_reqData; reversing
	 * the order would hand a null payload to m_pageInfo.
	 */
	public P2001SubscriberList(AppPageInfo pageInfo) {
		this.setPageInfo(pageInfo);
		
		this.setInit();
		
		m_jspTop.setVisible(true);
		
		m_pageInfo.setReqData(m_reqData);		
		this.requestDownload();
	}
	
	public void createPage() {
		this.createComponents();
		this.createTable();
	}
	
	private void setInit() {
		//VMS Group 01 ~ 99
		String[] groupData = new String[99];
		// i = 0 gives "01" and i = 98 gives "99", so combo index k stands for group k+1.
		for(int i = 0; i < 99; i++) {
			groupData[i] = String.format("%02d", i+1);
		}
		
		m_comboGroup = new JComboBox(groupData);
		m_comboGroup.setSelectedIndex(0);
		m_reqData = new byte[]{(byte)(m_comboGroup.getSelectedIndex()+1)};
		
		m_comboGroup.setActionCommand("group");
		m_btnSearch.setActionCommand("search");
		m_btnAdd.setActionCommand("add");
		m_btnDel.setActionCommand("delete");
		m_btnExport.setActionCommand("export");
				
		m_comboGroup.addActionListener(this);
		m_tfSearchTarget.addKeyListener(this);
		m_btnSearch.addActionListener(this);
		m_btnAdd.addActionListener(this);
		m_btnDel.addActionListener(this);
		m_btnExport.addActionListener(this);
		
		AppGlobal.fixSize(m_comboSearchType, new Dimension(80, 20));
		AppGlobal.fixSize(m_tfSearchTarget, new Dimension(110, 20));
		AppGlobal.fixSize(m_btnSearch, new Dimension(90, 20));
		AppGlobal.fixSize(m_comboGroup, new Dimension(40, 20));
		AppGlobal.fixSize(m_btnAdd, new Dimension(100, 20));
		AppGlobal.fixSize(m_btnDel, new Dimension(100, 20));
		AppGlobal.fixSize(m_btnExport, new Dimension(180, 20));
			
		m_leftPan.add(m_lbGroup);
		m_leftPan.add(m_comboGroup);
		m_leftPan.add(m_comboSearchType);
		m_leftPan.add(m_tfSearchTarget);
		m_leftPan.add(m_btnSearch);
		m_rightPan.add(m_btnAdd);
		m_rightPan.add(m_btnDel);
		
		m_topPan.add(m_leftPan, BorderLayout.BEFORE_LINE_BEGINS);
		m_topPan.add(m_rightPan, BorderLayout.AFTER_LINE_ENDS);
	}
	
	public void createComponents() {
		// On a rebuild the old table is taken out of the content pane first, so the one made by
		// createTable does not sit beside it.
		if(m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}
		
		//row, col
		m_rowTitle = new String[m_recvData.size()][1];
		m_colTitle = new String[][]{{"Select", "Name", "Ext", "Mbx", "EClass", "MClass"}};		
		for(int i = 0; i < m_recvData.size(); i++) {
			m_rowTitle[i][0] = "";
		}
		
		// Pulls one field per record at positions 0, 2, 4, 8 and 10; the loop below reads index i
		// up to m_recvData.size()-1, so each returned array needs at least that many entries.
		String[] name = AppBlockListDetailDlg.getRecevData(m_recvData, 0);
		String[] ext = AppBlockListDetailDlg.getRecevData(m_recvData, 2);
		String[] mbx = AppBlockListDetailDlg.getRecevData(m_recvData, 4);
		String[] ecl = AppBlockListDetailDlg.getRecevData(m_recvData, 8);
		String[] mcl = AppBlockListDetailDlg.getRecevData(m_recvData, 10);
		
		m_chk = new JCheckBox[m_recvData.size()];
		m_tfName = new AppTextBox[m_recvData.size()];
		m_tfExt = new AppTextBox[m_recvData.size()];
		m_tfMbx = new AppTextBox[m_recvData.size()];
		m_tfEcl = new AppTextBox[m_recvData.size()];
		m_tfMcl = new AppTextBox[m_recvData.size()];
				
		for(int i = 0; i < m_recvData.size(); i++) {
			m_chk[i] = new JCheckBox();
			m_chk[i].setHorizontalAlignment(SwingConstants.CENTER);
			
			m_tfName[i] = new AppTextBox(SwingConstants.CENTER, 20);
			m_tfExt[i] = new AppTextBox(SwingConstants.CENTER, 20);
			m_tfMbx[i] = new AppTextBox(SwingConstants.CENTER, 20);
			m_tfEcl[i] = new AppTextBox(SwingConstants.CENTER, 20);
			m_tfMcl[i] = new AppTextBox(SwingConstants.CENTER, 20);
			
			m_tfName[i].setText(name[i]);
			m_tfExt[i].setText(ext[i]);
			m_tfMbx[i].setText(mbx[i]);
			m_tfEcl[i].setText(ecl[i]);
			m_tfMcl[i].setText(mcl[i]);
		}
	}
	
	public void createTable() {
		//set Table Model
		m_model = new AppTableModel(m_rowTitle, m_colTitle, "empty") {
			// Returns the Swing components rather than their text; search casts column 1 back to
			// AppTextBox and delete checks column 0 with instanceof JCheckBox.
			public Object getValueAt(int row, int col) {
				switch(col) {
				case 0: 
					return m_chk[row];
					
				case 1: 
					return m_tfName[row];
					
				case 2: 
					return m_tfExt[row];
					
				case 3: 
					return m_tfMbx[row];
					
				case 4: 
					return m_tfEcl[row];
					
				case 5: 
					return m_tfMcl[row];
				}
				return null;
			}
			
			// Only the check-box column can be edited; every text column is display-only.
			public boolean isCellEditable(int row, int col) {
				if(col == 0) {
					return true;
				}				
				return false;
			}
		};
		
		//set table as the model
		m_model.setRowHeaderHidden();
		// Six widths, one per column title in m_colTitle.
		m_model.setColWidth(new int[]{80, 120, 120, 120, 120, 120});
		m_table = new AppTable(m_model);
		
		m_table.getTable().getColumnModel().addColumnModelListener(m_colListener);
		m_table.getTable().addMouseListener(m_tableListener);
		
		m_jspTop.setPreferredSize(new Dimension(800, 50));
		m_jspTop.getViewport().setView(m_topPan);
		
		JPanel btnExtPan = new JPanel(new FlowLayout(FlowLayout.LEFT));
		btnExtPan.add(new JLabel(" " + AppLang.getText("File Export  : ")));
		btnExtPan.add(m_btnExport);
		
		m_contentPane.add(btnExtPan, BorderLayout.NORTH);
		m_contentPane.add(m_table, BorderLayout.CENTER);		
	}
	
	//export file
	private boolean makeExportFile(String localPath) {
		// Writes one line per checked row: the name padded to 17, the extension right-aligned in
		// 17 and the mailbox right-aligned in 16. For example, name "EXT 201", ext "201" and mbx
		// "3001" give "X201" plus 13 spaces, then 14 spaces plus "201", then 12 spaces plus
		// "3001". Longer values are not cut, so their lines run past 50 characters. The method
		// returns false if opening or writing the file throws.
		boolean bResult = true;		
		String strContent = "";
		for(int i = 0; i < m_chk.length; i++) {
			if(m_chk[i].isSelected() == true) {
				String strName = m_tfName[i].getText();
				String strExt = String.format("%17s", m_tfExt[i].getText());
				String strMbx = String.format("%16s", m_tfMbx[i].getText());
				
				// Every occurrence of "EXT " becomes "X", which shortens the name before padding.
				if(strName.indexOf("EXT ") > -1) {
					strName = strName.replace("EXT ", "X");
				}
				
				// pad the name to 17 characters
				if(strName.length() < 17) {
					String ddd = "";
					for(int j = strName.length(); j < 17; j++) {
						ddd += " ";
					}
					strName += ddd;
				}
				
				strContent += strName;
				strContent += strExt;
				strContent += strMbx;
				strContent += "\n";				
			}
		}
				
		// Any existing file at the chosen path is deleted before the new content is written.
		File file = new File(localPath);
		if(file.exists()) {
			file.delete();
		}
		
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// The content is encoded with the platform default charset.
			out.write(strContent.getBytes());
		} catch(FileNotFoundException e) {
			e.printStackTrace();
			bResult = false;
		} catch(IOException e) {
			e.printStackTrace();
			bResult = false;
		} finally {
			// A failure while closing is only logged and does not change bResult.
			if(out != null) {
				try {
					out.close();
				} catch(IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return bResult;
	}
	
	/**
	 * Removing each listener before adding it keeps exactly one registration on the current table,
	 * so calling this after every reload does not make one click fire twice.
	 */
	public void setMouseListener() {
		m_table.getTable().removeMouseListener(m_tableListener);
		m_table.getTable().addMouseListener(m_tableListener);
		m_table.getTable().getColumnModel().removeColumnModelListener(m_colListener);
		m_table.getTable().getColumnModel().addColumnModelListener(m_colListener);
	}
	
	public void setCheckBox(boolean isCheck) {
		for(int i = 0; i < m_chk.length; i++) {
			m_chk[i].setSelected(isCheck);
		}
	}

	/**
	 * Dispatches on the action command set in setInit; any command not handled here falls through
	 * to actionPageToolButton.
	 */
	public void actionToolButton(String command) {
		if(command.equals("export")) {
			boolean bol = false;
			// At least one row must be checked before the file chooser opens.
			for(int i = 0; i < m_chk.length; i++) {
				if(m_chk[i].isSelected()) {
					bol = true;
					break;
				}
			}
			
			if(bol == false) {
				JOptionPane.showMessageDialog(null, AppLang.getText("Nothing is checked"));
				return;
			}
			
			if(m_jfc == null) {
				m_jfc = new JFileChooser();
			}
			
			FileNameExtensionFilter filter = new FileNameExtensionFilter("Text file", "TXT");
			m_jfc.setFileFilter(filter);
			m_jfc.setSelectedFile(new File("Subscriber.TXT"));
			int yn = m_jfc.showSaveDialog(null);				
			
			// A result of 0 is JFileChooser.APPROVE_OPTION; cancelling or an error skips the
			// export.
			if(yn == 0) {				
				bol = this.makeExportFile(m_jfc.getSelectedFile().getPath());
				if(bol == true) {
					JOptionPane.showMessageDialog(null, AppLang.getText("Export file complete!"));
					this.actionPageToolButton("Reload");
				} else {
					JOptionPane.showMessageDialog(null, AppLang.getText("Export file failed!"));
				}
			}
			
			return;
		} else if(command.equals("group")) {
			m_reqData = new byte[]{(byte)(m_comboGroup.getSelectedIndex()+1)};
			
			m_pageInfo.setReqData(m_reqData);
			this.requestDownload();
			
			this.setMouseListener();
		} else if(command.equals("search")) {
			String search = m_tfSearchTarget.getText();
			String temp = "";
			
			// An empty search string shows every row again at height 22.
			if(search.equals("")) {
				for(int i = 0; i < m_recvData.size(); i++) {
					m_table.setRowDisplay(i, 22);
				}
				return;
			}
			
			// Case-sensitive substring match on the Name column; for example, "im" keeps "Kim" and
			// hides "KIM".
			for(int i = 0; i < m_recvData.size(); i++) {
				temp = ((AppTextBox)m_model.getValueAt(i, 1)).getText();
				if(temp.indexOf(search) < 0) {
					m_table.setRowHidden(i);
				} else {
					m_table.setRowDisplay(i, 22);
				}
			}
			
			return;
		} else if(command.equals("add")) {
			// A null serial with false selects the add form of the detail dialog; when its
			// constructor returns, the current group is requested again.
			new P2001SubscriberListDetailDlg(m_recvData, null, false);
						
			m_reqData = new byte[]{(byte)(m_comboGroup.getSelectedIndex()+1)};
			
			m_pageInfo.setReqData(m_reqData);
			this.requestDownload();
			
			this.setMouseListener();
		} else if(command.equals("delete")) {
			Object obj = null;
			ArrayList delData = new ArrayList();
			
			// Collects the raw records of checked rows, in table order, for AppDeleteDlg with page
			// code "2001".
			for(int i = 0; i < m_recvData.size(); i++) {
				obj = m_model.getValueAt(i, 0);
			
				if(obj instanceof JCheckBox && ((JCheckBox)obj).isSelected()) {
					delData.add(m_recvData.get(i));
				}			
			}
			
			if(delData.size() > 0) {
				try {				
					new AppDeleteDlg(delData, "2001");
					
					m_reqData = new byte[]{(byte)(m_comboGroup.getSelectedIndex()+1)};
					
					m_pageInfo.setReqData(m_reqData);
					this.requestDownload();
					
					this.setMouseListener();
				} catch(Exception exc) {
					exc.printStackTrace();
				}
			} else {
				// When nothing is checked, error message 6 is shown and nothing is sent.
				JOptionPane.showMessageDialog(null, AppPageMessage.getErrorMsg(6));
			}
			
			return;
		} else {
			this.actionPageToolButton(command);
		}
	}
	
	/**
	 * Enter in the search field clicks the Search button, so it takes the same path as the
	 * "search" command.
	 */
	public void keyReleased(KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_ENTER) {
			m_btnSearch.doClick();
		}
	}

	public void keyPressed(KeyEvent e) {
		
	}

	public void keyTyped(KeyEvent e) {
		
	}
	
	/**
	 * A double-click on the Name column opens the edit dialog for that row. The serial is record
	 * field 1, or field 3 when field 1 is "0". Afterwards the group is requested again.
	 */
	private class TableListener extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {			
			if(e.getClickCount() >= 2) {
				if(m_table.getTable().getSelectedColumn() == 1) {
					if(m_recvData != null) {
						int row = m_table.getTable().getSelectedRow(); 
						ArrayList tmpList = (ArrayList)m_recvData.get(row);
						String serial = (String)tmpList.get(1);
						if(serial.equals("0")) {
							serial = (String)tmpList.get(3);
						}
						
						new P2001SubscriberListDetailDlg(m_recvData, serial, true);
						
						m_reqData = new byte[]{(byte)(m_comboGroup.getSelectedIndex()+1)};
						
						m_pageInfo.setReqData(m_reqData);
						requestDownload();
						
						setMouseListener();						
					}
				}
			}
		}
	}
	
	/**
	 * Only column selection is handled: selecting column 0 toggles every check box at once.
	 */
	private class ColumnHdrListener implements TableColumnModelListener {

		public void columnAdded(TableColumnModelEvent e) { }
		
		public void columnMarginChanged(ChangeEvent e) { }
		
		public void columnMoved(TableColumnModelEvent e) { }
		
		public void columnRemoved(TableColumnModelEvent e) { }

		public void columnSelectionChanged(ListSelectionEvent e) {
			if(m_table.getTable().getSelectedColumn() == 0) {
				if(m_model.getRowHdrRowCount() > 0) {
					boolean bol = false;
					int check = 0;
					
					for(int i = 0; i < m_chk.length; i++) {						
						if(m_chk[i].isSelected()) {
							check++;
						}
					}
					
					// If all boxes are checked they are all cleared, otherwise all are checked;
					// for example, 3 of 5 checked gives 5 checked, and 5 of 5 gives none.
					if(check == m_chk.length) {
						bol = false;
					} else {
						bol = true;
					}
					
					setCheckBox(bol);
					
					// Repaints the table so the new check states show, then re-attaches the
					// listeners.
					m_table.tableChanged(null);					
					
					setMouseListener();
				}
			}
		}
	}
}

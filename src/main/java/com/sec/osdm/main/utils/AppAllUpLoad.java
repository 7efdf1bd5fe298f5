/*
 * Builds the upload dialog. It gathers the menu keys to upload, lists them in a table with a
 * checkbox and a status label per row, and passes the checked rows to an AppAllUpThread. Keys from
 * the fixed list come first and cannot be unchecked; the other enabled menus follow in sorted
 * order. m_cntSelect tracks every checkbox change, through CheckActionListener and through the All
 * Select box, and showSelectCount keeps the counter label and All Select in step.
 */
package com.sec.osdm.main.utils;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.main.view.AppTreeNode;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

public class AppAllUpLoad extends AppDialog {
	
	private final int SIZE_WIDTH	= 600;
	private final int SIZE_HEIGHT	= 500;
	
	private AppAllUpThread	m_upThread	= null;
	
	public AppComboBox		m_group	= new AppComboBox(new String[] {
			"All", "2:2. Configuration", "3. Call Routing", "4. Group & Table", 
			"5. Features", "6. System Control",
	});
	private JCheckBox		m_select	= new JCheckBox(AppLang.getText("All Select"), true);
	private JCheckBox		m_verify	= new JCheckBox(AppLang.getText("Verify after uploading"), false);
	public  JLabel			m_lbCount	= new JLabel();
	private JLabel			m_lbSelect	= new JLabel("", JLabel.CENTER);
	public  JProgressBar	m_progBar	= new JProgressBar(0, 100);
	
	private Hashtable m_readData	= new Hashtable();
	private ArrayList m_upList		= new ArrayList();
	
	private int m_cntTotal		= 0;
	private int m_cntFixed		= 0;
	private int m_cntSelect		= 0;
	private boolean m_addConf	= false;
	private boolean m_addQuick	= false;
	
	// Fixed List (always uploaded, cannot be deselected)
	private String[] m_fixedList = {"2100", "2102", "2105", "2200", "2300", "2401", "2608", "2800", "3101", "3302", "3304", "3305", "4101", "4102", "4201", "5301", "5303", "6205"};
	
	/*************************************************************
	 * Class Constructor
	 *************************************************************/
	public AppAllUpLoad(Hashtable readData) {
		
		m_layout = new AppLayout(m_contentPane, SIZE_WIDTH, SIZE_HEIGHT);
		m_readData = readData;
		
		createComponents();
		createUpList();
		
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				openDialog("DB Control - Upload", SIZE_WIDTH, SIZE_HEIGHT);
	        }
	    });
	}

	/*************************************************************
	 * Dialog Components
	 *************************************************************/
	private void createComponents() {
		JLabel	lbTitle		= new JLabel(AppLang.getText("Group"), JLabel.RIGHT);
		JLabel	lbTitle1	= new JLabel(AppLang.getText("Selected item(s)"), JLabel.RIGHT);
		JButton btUp		= new JButton(AppLang.getText("Upload"));
		JButton btCancel	= new JButton(AppLang.getText("Close"));
		
		btUp.setActionCommand("Up");
		btCancel.setActionCommand("Close");
		btUp.addActionListener(this);
		btCancel.addActionListener(this);
		m_group.addListener(this);
		m_select.setActionCommand("Select");
		m_select.addActionListener(this);
		m_progBar.setBorder(new LineBorder(Color.darkGray));
		m_progBar.setStringPainted(true);
		
		// Layout for Dialog Components
		m_layout.addComponent(lbTitle, 5, 5, 60, 20);
		m_layout.addComponent(m_group.getComponent(), 70, 5, 150, 20);
		m_layout.addComponent(m_select, 230, 5, 120, 20);
		m_layout.addComponent(lbTitle1, SIZE_WIDTH - 250, 5, 120, 20);
		m_layout.addComponent(m_lbSelect, SIZE_WIDTH - 125, 5, 75, 20);
		m_layout.addComponent(btUp, SIZE_WIDTH - 250, 30, 90, 20);
		m_layout.addComponent(btCancel, SIZE_WIDTH - 130, 30, 80, 20);
		m_layout.addComponent(m_progBar, 5, SIZE_HEIGHT - 60, SIZE_WIDTH - 70, 20);
		m_layout.addComponent(m_lbCount, SIZE_WIDTH - 60, SIZE_HEIGHT - 60, 60, 20);
	}
	
	private void createUpList() {
		m_upList.clear();
		
		// Check fixed list
		m_cntFixed = 0;
		// A fixed key is taken only if g_useMenu maps it to "0", in this array's order. So
		// m_cntFixed can be below the array length, and these keys fill rows 0 to m_cntFixed-1.
		for(int i = 0; i < m_fixedList.length; i++) {
			if(AppGlobal.g_useMenu.containsKey(m_fixedList[i]) && ((String)AppGlobal.g_useMenu.get(m_fixedList[i])).equals("0")) {
				m_upList.add(m_upList.size(), m_fixedList[i]); 
				m_cntFixed++;
			}
		}
		
		// Check used menu index
		Vector vtTemp = new Vector(AppGlobal.g_useMenu.keySet());
		Collections.sort(vtTemp);
		for(Iterator it = vtTemp.iterator(); it.hasNext();) {
			String key = (String) it.next();
			if(((String)AppGlobal.g_useMenu.get(key)).equals("0") && AppProperty.m_allMmcList.containsKey(key) && !m_upList.contains(key)) {
				if(((AppTreeNode)AppProperty.m_allMmcList.get(key)).getAllUpload()) {
					m_upList.add(m_upList.size(), key);
					
					// Keys are parsed as hex, so any key from "9101" to "9108" adds the conference
					// group, and m_addConf stops it being added a second time.
					if(!m_addConf && Integer.parseInt(key, 16) >= 0x9101 && Integer.parseInt(key, 16) <= 0x9108) {
						m_group.addItem("9. Conference", 9);
						m_addConf = true;
					}
				}
			}
		}
		
		// Create and setting Component
		m_cntTotal = m_upList.size();
		// Every row starts checked, so the selected count starts equal to the total.
		m_cntSelect = m_cntTotal;
		setComponents();
	}
	
	private void setComponents() {		
		// Setting Data
		ArrayList compData	= null;

		// Component String
		m_corner	= new String[][] {{"Menu", "Description"}};
		m_colTitle	= new String[][] {{"Select", "Status"}};

		m_rowTitle	= new String[m_upList.size()][2];
		
		// Component Display
		for(int i = 0; i < m_rowTitle.length; i++) {
			// Row i takes its headers from the tree node of m_upList.get(i); requestUpload relies
			// on that match.
			m_rowTitle[i][0] = ((AppTreeNode)AppProperty.m_allMmcList.get((String)m_upList.get(i))).getIndex();
			m_rowTitle[i][1] = ((AppTreeNode)AppProperty.m_allMmcList.get((String)m_upList.get(i))).getTitle();
			
			compData  = new ArrayList();
			JCheckBox compCheck = new JCheckBox();
			compCheck.setSelected(true);
			compCheck.addActionListener(new CheckActionListener());
			compCheck.setHorizontalAlignment(JLabel.CENTER);
			compData.add(0, compCheck);
			
			JLabel compStatus = new JLabel("", JLabel.CENTER);
			compData.add(1, compStatus);
			
			m_components.add(i, compData);
		}
		createTable();
		showSelectCount();
	}
	
	private void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				ArrayList compData = (ArrayList) m_components.get(row);
				if(col == 0) {
					return (JCheckBox) compData.get(0);
				} else {
					return (JLabel) compData.get(1);
				}
			}
			
			public boolean isCellEditable(int row, int col) {
				// Only column 0 of non-fixed rows is editable, so fixed rows stay checked.
				if(col == 0 && row >= m_cntFixed) return true;
				else return false;
			}
		};
		
		m_model.setRowWidth(new int[] {80, 270});
		m_model.setColWidth(new int[] {70, 140});
		m_table = new AppTable(m_model, 2);
		
		// Layout for Dialog Components
		m_layout.addComponent(m_table, 5, 55, SIZE_WIDTH - 15, SIZE_HEIGHT - 125);
	}
	
	private void showSelectCount() {
		// Displays the count as selected/total, e.g. "12/20". setSelected fires no action event,
		// so this never re-enters the Select handler.
		m_lbSelect.setText(m_cntSelect + "/" + m_cntTotal);
		if(m_cntSelect != m_cntTotal) m_select.setSelected(false);
		else m_select.setSelected(true);
	}
	
	public void changeItemGroup(int idx) {
		String index = "";
		// Each row is hidden first. Rows whose menu index begins with the decimal text of idx then
		// get height 22 again, and all rows do when idx is 0.
		for(int i = 0; i < m_model.getRowHdrRowCount(); i++) {
			m_table.setRowHidden(i);
			index = (String)m_model.getRowHdrName(i, 0);
			if(idx == 0 || index.startsWith(idx+""))
				m_table.setRowHeight(i, 22);
		}
	}
	
	/*************************************************************
	 * Request for Upload
	 *************************************************************/
	private void requestUpload() {
		ArrayList reqList = new ArrayList();
		int reqIdx = 0;
		
		// Every row is hidden and its status cleared, and only checked rows are shown again,
		// whatever the group filter. Each request is "row:key", e.g. "5:3101", so it carries its
		// table row as well as its key.
		for(int i = 0; i < m_model.getRowHdrRowCount(); i++) {
			m_table.setRowHidden(i);
			((JLabel)m_model.getValueAt(i, 1)).setText("");
			if(((JCheckBox)m_model.getValueAt(i, 0)).isSelected()) {
				m_table.setRowHeight(i, 22);
				reqList.add(reqIdx, i+":"+(String)m_upList.get(i));
				reqIdx++;
			}
		}
		
		// The bar's maximum is the number of requests.
		m_progBar.setMaximum(reqList.size());
		m_progBar.setValue(0);
		m_upThread = new AppAllUpThread();
		m_upThread.setReadData(m_readData, m_verify.isSelected());
		m_upThread.setRequestList(reqList);
		m_upThread.setComponents(this);
		m_upThread.start();
	}
	
	public void runActionEvent(String command) {
		// When getStatus() is true, Up does nothing, Cancel stops the upload instead of closing,
		// and Close is refused with a message.
		if( command.equals("Up") ) {
			if(m_upThread == null || !m_upThread.getStatus())
				requestUpload();
		} else if( command.equals("Cancel") ) {
			if(m_upThread != null && m_upThread.getStatus())
				m_upThread.stopUpload();
			else closeDialog();
		} else if( command.equals("Close") ) {
			if(m_upThread != null && m_upThread.getStatus())
				AppGlobal.showErrorMessage("", AppLang.getText("The window can't close when process is running."));
			else closeDialog();
		} else if( command.equals("Select") ) {
			// Fixed rows stay checked, so clearing All Select leaves the count at m_cntFixed. The
			// boxes change through setSelected, which fires no action events, so
			// CheckActionListener does not change the count a second time.
			if(m_select.isSelected()) m_cntSelect = m_cntTotal;
			else m_cntSelect = m_cntFixed;
			for(int i = 0; i < m_model.getRowHdrRowCount(); i++) {
				if(i >= m_cntFixed)
					((JCheckBox)m_model.getValueAt(i, 0)).setSelected(m_select.isSelected());
				m_table.repaint();
			}
			showSelectCount();
		}
	}
	
	public void runItemChangeEvent(ItemEvent ie) {
		changeItemGroup(m_group.getSelectedIndex());
	}
	
	class CheckActionListener implements ActionListener {
		
		public void actionPerformed(ActionEvent ae) {
			// Counts each user click on a row checkbox; since fixed rows are not editable, only
			// non-fixed rows reach this listener.
			if(((JCheckBox)ae.getSource()).isSelected()) m_cntSelect++;
			else m_cntSelect--;
			showSelectCount();
		}
	}
}

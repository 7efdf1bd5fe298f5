/*
 * Lists the blocks of one type as a table of delete check boxes, numbers and labels, and opens a
 * block's detail dialog on a double-click. The message ID chooses the request byte and the top
 * panel type, and the constructor downloads the list before createPage builds the components and
 * the table. Double-clicking a label finds its record, creates the detail dialog class named by
 * the page info, and reloads the page afterwards unless m_isReload has been cleared. Selecting the
 * check box column checks all rows, or unchecks them when all are already checked.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

public class P1000OpenBlockList extends AppPage implements IOpenBlock {
	/**
	 * Shared by every instance; set true before a detail dialog opens, and the page reloads after
	 * it returns only if the flag is still true.
	 */
	public static boolean m_isReload = true;
	
	/**
	 * One-byte request body chosen by setReqInfo and sent again by reloadPage.
	 */
	public byte[] m_reqData = null;
	
	/**
	 * One of the TOP_PANEL constants, given to the top panel and used to choose which record
	 * fields fill the row.
	 */
	public int m_vmTopType = 0;
	public boolean m_isKey = false;	
	
	/**
	 * Shared list that holds only the detail dialog opened most recently.
	 */
	public static ArrayList g_blkDlgList = new ArrayList();
	
	public static final int TOP_PANEL1 = 1;
	public static final int TOP_PANEL2 = 2;
	public static final int TOP_PANEL3 = 3;
	public static final int TOP_PANEL4 = 4;
	
	/**
	 * The three arrays hold one component per record, indexed by table row.
	 */
	private JLabel[] m_lbNum = null;
	private JCheckBox[] m_cbDelete = null;
	private AppTextBox[] m_tfLabel = null;
	
	private AppBlockListTopPanel m_vmTopPan = null;
		
	private TableListener m_tableListener = new TableListener();
	private ColumnHdrListener m_colListener = new ColumnHdrListener();
	
	public P1000OpenBlockList(AppPageInfo pageInfo){
		setPageInfo(pageInfo);
		// setReqInfo must run first, since it builds the request body sent by the download.
		setReqInfo();
		
		m_pageInfo.setReqData(m_reqData);
		requestDownload();				
	}
	
	public void createPage(){
		createComponents();
		createTable();
	}	
	
	public void createComponents(){
		setTableTitle();
		
		m_recvData = m_pageInfo.getRecvData();
		
		m_rowTitle = new String[m_recvData.size()][1];
		
		m_lbNum = new JLabel[m_recvData.size()];
		m_cbDelete = new JCheckBox[m_recvData.size()];
		m_tfLabel = new AppTextBox[m_recvData.size()];
		
		for(int i=0;i<m_recvData.size();i++){
			m_lbNum[i] = new JLabel();
			m_cbDelete[i] = new JCheckBox();
			m_tfLabel[i] = new AppTextBox(JTextField.CENTER,20);
		
			m_lbNum[i].setHorizontalAlignment(JLabel.CENTER);
			
			ArrayList tmpData = (ArrayList)m_recvData.get(i);	
			
			// Panel types 2 and 4 show record field 2 as the number and field 1 as the label; the
			// other types number the rows from 1.
			if(m_vmTopType == TOP_PANEL2 || m_vmTopType == TOP_PANEL4) {
				m_lbNum[i].setText((String)tmpData.get(2));
			}
			else {
				// The MOD list keeps its label in field 2, not field 1.
				if (m_tnInfo.getMsgId().equals(MSG_MOD_BLIST)) {
					m_lbNum[i].setText("" + (i + 1));
					m_tfLabel[i].setText((String)tmpData.get(2));
				}
				else {
					m_lbNum[i].setText("" + (i + 1));
					m_tfLabel[i].setText((String)tmpData.get(1));
				}
			}

			if(m_vmTopType == TOP_PANEL2 || m_vmTopType == TOP_PANEL4) {
				m_tfLabel[i].setText((String)tmpData.get(1));				
			}
			
			m_cbDelete[i].setHorizontalAlignment(JCheckBox.CENTER);
		}
		
		m_vmTopPan = new AppBlockListTopPanel(this, m_vmTopType);
	}
	
	public void createTable(){
		m_model = new AppTableModel(m_rowTitle, m_colTitle, "empty")
		{
			public Object getValueAt(int row, int col){
				if(col == 0){
					
					// Reads the label text box from column 2 of the same row to decide whether the
					// row may be deleted. For example, "Template1" becomes "TEMPLATE1", contains
					// "TEMPLATE", and gets no check box.
					String tmpstr = ((AppTextBox)getValueAt(row,2)).getText().toUpperCase();
					
					// built-in blocks get no delete check box
					if(m_tnInfo.getMsgId().equals(MSG_MOD_BLIST)){
						if(tmpstr.equals("WEATHER") || tmpstr.equals("HOLIDAY") || tmpstr.equals("NIGHT") || tmpstr.equals("DAY"))
							return null;
					}
					else{
						if(tmpstr.indexOf("TEMPLATE") > -1)
							return null;
					}					
					
					return m_cbDelete[row];
				}
				else if(col == 1){
					return m_lbNum[row];
				}
				else{
					return m_tfLabel[row];
				}
			}
			
			// Only the check box column can be edited; the number and label columns are read-only.
			public boolean isCellEditable(int row, int col){
				if(col==1 || col==2)
					return false;
				else
					return true;
			}
		};
		
		m_model.setColWidth(m_pageInfo.getColWidth());
		
		m_model.setRowHeaderHidden();
		
		m_table = new AppTable(m_model);
		
		m_table.getTable().getColumnModel().addColumnModelListener(m_colListener);
		m_table.getTable().addMouseListener(m_tableListener);
		
		// The top panel for the chosen type sits in a 600 by 50 scroll area above the table.
		m_jspTop.getViewport().setView(m_vmTopPan);
		m_jspTop.setPreferredSize(new Dimension(600, 50));
		
		m_contentPane.add(m_table, BorderLayout.CENTER);
		m_jspTop.setVisible(true);
	}
	
	public void actionToolButton(String command){
		actionPageToolButton(command);
	}
	
	public void setReqInfo(){
		// These six list IDs send request byte 1 and use the keyed top panel type 2.
		if(m_pageInfo.getMsgId().equals(MSG_ANN_BLIST) || m_pageInfo.getMsgId().equals(MSG_FAX_BLIST)
				|| m_pageInfo.getMsgId().equals(MSG_EXT_BLIST) || m_pageInfo.getMsgId().equals(MSG_LST_BLIST)
				|| m_pageInfo.getMsgId().equals(MSG_MBX_BLIST) || m_pageInfo.getMsgId().equals(MSG_NMX_BLIST)){
			m_reqData = new byte[1];
			m_reqData[0] = 1;
			m_vmTopType = TOP_PANEL2;
			m_isKey = true;
		}
		else if(m_pageInfo.getMsgId().equals(MSG_ECL_BLIST) || m_pageInfo.getMsgId().equals(MSG_MCL_BLIST)
				|| m_pageInfo.getMsgId().equals(MSG_AUD_BLIST) || m_pageInfo.getMsgId().equals(MSG_DOC_BLIST)){
			m_reqData = new byte[1];
			m_reqData[0] = 1;
			m_vmTopType = TOP_PANEL3;
			m_isKey = false;
		}
		else if(m_pageInfo.getMsgId().equals(MSG_ANN_BLIST_VSTUDIO) || m_pageInfo.getMsgId().equals(MSG_FAX_BLIST_VSTUDIO)){
			m_reqData = new byte[1];
			m_reqData[0] = 1;
			m_vmTopType = TOP_PANEL4;
			m_isKey = true;
		}else{
			// Any other list ID leaves the single request byte at its default and uses top panel
			// type 1.
			m_reqData = new byte[1];
			m_vmTopType = TOP_PANEL1;
			m_isKey = false;
		}
	}
	
	public void setMouseListener(){
		// Remove then add, so that repeated calls after a table refresh never leave duplicate
		// listeners.
		m_table.getTable().removeMouseListener(m_tableListener);
		m_table.getTable().addMouseListener(m_tableListener);
		m_table.getTable().getColumnModel().removeColumnModelListener(m_colListener);
		m_table.getTable().getColumnModel().addColumnModelListener(m_colListener);
	}
	
	public void reloadPage(){
		// The old records are cleared before the download; the components and the table are
		// rebuilt only when the download succeeds.
		m_recvData.clear();
		m_pageInfo.setReqData(m_reqData);
		
		if(AppComm.getInstance().requestDownload(m_pageInfo)){
			createComponents();
			m_model.setRowHeaderNames(m_rowTitle);
			m_table.tableChanged(null);
			
			setMouseListener();
		}
	}
	
	public void setCheckBox(boolean isCheck){
		// Sets every row's check box, including rows whose check box the model hides.
		for(int i = 0 ; i < m_cbDelete.length ; i++)
			m_cbDelete [i].setSelected(isCheck);
	}

	private class TableListener extends MouseAdapter{
		public void mouseClicked(MouseEvent e){
			if(e.getClickCount() >= 2){
				// Only a double-click on a label in column 2 opens a block, and only when records
				// exist.
				if((m_table.getTable().getSelectedColumn() == 2) && (m_recvData != null && m_recvData.size() > 0)){
					String label = ((AppTextBox)(m_model.getValueAt(m_table.getTable().getSelectedRow(),m_table.getTable().getSelectedColumn()))).getText();

					ArrayList al_data;
					for(int i=0; i<m_recvData.size(); i++){
						al_data = (ArrayList)m_recvData.get(i);
						
						String strKey = "";
						
						// Uses the same record field that createComponents shows as the label, so
						// the clicked text matches its own record.
						if (m_tnInfo.getMsgId().equals(MSG_MOD_BLIST)) {
							strKey = (String)al_data.get(2);
						}
						else {
							strKey = (String)al_data.get(1);
						}
						
						if(label.equals(strKey)){
							try{
								m_isReload = true;
								// The detail dialog class comes from the page info by name; any
								// failure to create or open it is silently dropped.
								AppBlockListDetailDlg objPage = (AppBlockListDetailDlg)Class.forName(m_tnInfo.getBlockDetailName()).newInstance();
								
								// Only the dialog just created is kept in the shared list.
								g_blkDlgList.clear();
								g_blkDlgList.add(objPage);
								
								objPage.createPage((String)al_data.get(0), m_recvData);
							}catch(Exception ex){}
							
							// Every record whose key equals the clicked label is opened and
							// followed by a reload, so duplicate labels open one dialog after
							// another.
							if(m_isReload)
								actionPageToolButton("Reload");
						}
					}
				}
			}
		}
	}
	
	private class ColumnHdrListener implements TableColumnModelListener{
		public void columnSelectionChanged(ListSelectionEvent e){
			// selecting the check box column toggles all check boxes
			if(m_table.getTable().getSelectedColumn() == 0 && m_model.getRowHdrRowCount() > 0){
				boolean bol = false;
				int check = 0;
				
				for(int i = 0 ; i < m_cbDelete.length ; i++)
					if(m_cbDelete[i].isSelected())
						check++;
				
				// With 5 rows and 3 checked, the count differs, so all 5 get checked; with all 5
				// checked, all get unchecked.
				if(check == m_cbDelete.length)
					bol = false;
				else
					bol = true;
				
				setCheckBox(bol);
				m_table.tableChanged(null);
				
				setMouseListener();
			}			
		}

		/**
		 * The other column-model events need no handling.
		 */
		public void columnRemoved(TableColumnModelEvent e) {}		
		public void columnMoved(TableColumnModelEvent e) {}		
		public void columnMarginChanged(ChangeEvent e) {}		
		public void columnAdded(TableColumnModelEvent e) {}		
	}
}

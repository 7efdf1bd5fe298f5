/*
 * Modal dialog listing entries that can be deleted, in one of three modes picked by the
 * constructor: block list, schedule table or subscriber list. Each constructor records the mode,
 * calls setDialog to build the AppDeleteDlgTableModel, fills it through the mode's set*Table
 * method, then shows the dialog. Buttons in the model send "del<i>", "All" or "close" to
 * actionPerformed, which routes deletions to requestDelData. The caller's list is held as both
 * m_alDeleteData and m_recvData and shrinks in place as entries are removed, after which the table
 * is rebuilt so row indexes match the list again.
 */
package com.sec.osdm.pages.vmaa;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPageMessage;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.vmaa.openblock.P1000OpenBlockList;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class AppDeleteDlg extends JDialog implements ActionListener{
	// Private Member Variable
	private AppDeleteDlg m_thisObject = null;
	private AppTable m_table = null;
	private AppDeleteDlgTableModel m_model = null;
	private String[] m_tableColNames = null; 
	/**
	 * Same list object as m_recvData after setDialog; each delete path reassigns m_recvData to it
	 * again, so both names keep pointing at one list.
	 */
	private ArrayList	m_alDeleteData = null;
	private ArrayList	m_recvData = null;
	/**
	 * Schedule entries that are not shown for deletion; they are added to every schedule upload
	 * alongside the rows that remain.
	 */
	private ArrayList	m_scdulFalseData = null;
	private String m_msgId = "" ;
	/**
	 * Mode values, also handed to the table model as its delete type, where 1, 2 and 3 pick how
	 * each row's name is read.
	 */
	private static final int DEL_PAGE_BLOCKLIST 	= 1 ;
	private static final int DEL_PAGE_SCHDULlST		= 2 ;
	private static final int DEL_PAGE_SUBSCRLST		= 3 ;
	private AppRequestInfo m_reqData = null;
	private P1000OpenBlockList m_objBlock = null;
	private int m_delType = 0;
	private String m_strCorner = "";
	
	// Constructor
	public AppDeleteDlg(P1000OpenBlockList obj, ArrayList delData) {
		super(AppGlobal.g_frmMain, AppLang.getText("Block List Delete"), true);

		AppGlobal.g_dialogList.add(this);

		// Corner text comes from the parent page's first column title; the other two modes leave
		// it empty.
		m_strCorner = obj.m_colTitle[0][1];
		m_objBlock = obj;
		m_msgId = m_objBlock.m_tnInfo.getMsgId() ;
		// The mode must be set before setDialog, which passes it on to the table model.
		m_delType = DEL_PAGE_BLOCKLIST;
		setDialog(delData);		

		// with Block List
		setBlockTable();
		
		// button panel
		JPanel btnPan = m_model.getBtnPan();
		
		//create table with model
		m_table = new AppTable(m_model);

		add(m_table, BorderLayout.CENTER);
		add(btnPan, BorderLayout.SOUTH);
		
		// The dialog is modal, so this call returns only after the dialog is closed.
		this.setVisible(true);
	}	
	
	public AppDeleteDlg(ArrayList delData, ArrayList recvDat ) {
		super(AppGlobal.g_frmMain, AppLang.getText("Schedule Table Delete"), true);

		AppGlobal.g_dialogList.add(this);
		
		m_delType = DEL_PAGE_SCHDULlST;
		m_scdulFalseData = recvDat ;
		setDialog(delData);

		// with Schedule List
		setScheduleTable();
		
		// button panel
		JPanel btnPan = m_model.getBtnPan();
		
		//create table with model
		m_table = new AppTable(m_model);

		add(m_table, BorderLayout.CENTER);
		add(btnPan, BorderLayout.SOUTH);
		
		this.setVisible(true);
	}
	
	public AppDeleteDlg(ArrayList delData, String MsgId ) {
		super(AppGlobal.g_frmMain, AppLang.getText("Subscriber List Delete"), true);

		AppGlobal.g_dialogList.add(this);

		m_delType = DEL_PAGE_SUBSCRLST;
		m_msgId = MsgId;
		setDialog(delData);

		// with Subscriber List
		setSubscriberTable();
		
		// button panel
		JPanel btnPan = m_model.getBtnPan();
		
		//create table with model
		m_table = new AppTable(m_model);

		add(m_table, BorderLayout.CENTER);
		add(btnPan, BorderLayout.SOUTH);
		
		this.setVisible(true);
	}
	
	/**
	 * Shared setup for all constructors; it must run before any set*Table method because it
	 * creates m_model.
	 */
	private void setDialog(ArrayList delData) {
		this.m_thisObject = this;
		m_alDeleteData	= delData;
		m_recvData = delData ;
		
		// add table model
		m_model = new AppDeleteDlgTableModel(this);
		m_model.setDeleteType(m_delType);
		
		// Set Layout
		this.setIconImage(AppImages.Img_Logo);
		this.setSize(450, 350);
		this.setResizable(false);
		this.setLayout(new BorderLayout());
		this.setLocation(AppGlobal.getCenterPoint(getWidth(), getHeight()));
		
		// Closing from the window frame clicks the Close button, so it takes the same path through
		// actionPerformed and also removes the dialog from the global list.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				m_model.m_BtnClose.doClick();
			}
		});
	}
	
	private void setBlockTable() {		
		// fill table model
		m_tableColNames = new String[] {"Label Name", "Delete"};
		
		String[] m_tableRowNames = new String[m_alDeleteData.size()];
		m_model.m_msgId = this.m_msgId;
		
		// Row headers are the trimmed element 1 of each entry for keyed blocks, and 1-based
		// numbers otherwise.
		if( m_objBlock.m_isKey ) {
			m_model.m_bBlockIsKey = true;
			for(int i=0; i<m_alDeleteData.size(); i++) {
				ArrayList al_key = (ArrayList) m_alDeleteData.get(i);
				m_tableRowNames[i] = ((String) al_key.get(1)).trim();
			}
		}
		else {
			for(int i=0; i<m_alDeleteData.size(); i++) {
				m_tableRowNames[i] = (i+1) + "";
			}
		}
		
		// Rebuilding the model from the current list regenerates the "del<i>" commands, so after a
		// removal index i again points at list entry i.
		m_model.setComponent(m_strCorner, m_tableColNames, m_tableRowNames, m_alDeleteData.size());		
		m_model.createComponent(m_alDeleteData);	
	}
	
	private void setScheduleTable() {
		// fill table model
		m_tableColNames = new String[] {"Mode Name", "Delete"};
		
		String[] m_tableRowNames = new String[m_alDeleteData.size()];
		
		for(int i=0; i<m_alDeleteData.size(); i++) {
			m_tableRowNames[i] = (i+1) + "";
		}
		
		m_model.setComponent(m_strCorner, m_tableColNames, m_tableRowNames, m_alDeleteData.size());		
		m_model.createComponent(m_alDeleteData);
	}
	
	private void setSubscriberTable() {
		// fill table model
		m_tableColNames = new String[] {"Name", "Delete"};
		
		String[] m_tableRowNames = new String[m_alDeleteData.size()];
	
		for(int i=0; i<m_alDeleteData.size(); i++) {
			m_tableRowNames[i] = (i+1) + "";
		}
		
		m_model.setComponent(m_strCorner, m_tableColNames, m_tableRowNames, m_alDeleteData.size());		
		m_model.createComponent(m_alDeleteData);
	}	

	/**
	 * The serial is element 0 of the entry; a non-numeric value throws NumberFormatException.
	 */
	private int getSerialNum(int Index) {
		ArrayList list = (ArrayList)m_alDeleteData.get(Index);
		int nSerial = Integer.parseInt(((String)list.get(0)).trim());
		return nSerial ;
	}
	
	// Request deletion of one entry ("del<n>") or of all entries
	private boolean requestDelData(String command) {
		// "All" contains no "del", so it falls through to the delete-all branch.
		if(command.indexOf("del") > -1) {			
			if(m_delType == DEL_PAGE_BLOCKLIST) {
				// Only the entry whose index matches the command is deleted, with one download
				// request carrying its serial in 4 bytes.
				for(int i=0; i<m_recvData.size(); i++) {
					if ( command.equals("del"+i) ) {
						byte[] bySerial = new byte[4];
						AppFunctions.int2byte(bySerial, 0, getSerialNum(i));
						m_reqData = new AppRequestInfo(m_msgId);							
						m_reqData.setDownMsgType((byte) -8);								
						m_reqData.setReqData(bySerial);								
						m_reqData.setResult(AppComm.getInstance().requestDownload(m_reqData.getPageInfo()));
						
						if(!m_reqData.getResult()) {
							return false;
						} else {
							JOptionPane.showMessageDialog(null,AppLang.getText("Success"));

							// send to Parent Table to change list data;
							m_alDeleteData.remove(i) ;
						}
						break;
					}
				}

				// Delete Successfully redraw Block List
				m_recvData = m_alDeleteData;
				setBlockTable();
				m_table.tableChanged(null);
				return true;
			}
			else if(m_delType == DEL_PAGE_SCHDULlST) {

				// Schedule deletion uploads the full set to keep: every shown row except the
				// chosen one, plus m_scdulFalseData; e.g. with rows A, B, C and command "del1",
				// the upload holds A, C and then the hidden entries.
				ArrayList reqArrlist = new ArrayList();	
				int idx = 0 ;
				for(int i=0; i<m_recvData.size(); i++) {

					if ( command.equals("del"+i) ) { // entry to delete
						idx = i;
					} else {
						reqArrlist.add(m_recvData.get(i));
					}
				}
				
				for(int i=0; i<m_scdulFalseData.size(); i++) {
					reqArrlist.add(m_scdulFalseData.get(i));
				}
				
				m_reqData = new AppRequestInfo("2000");							
				m_reqData.setUpMsgType((byte) -14) ;
				m_reqData.setSaveData(reqArrlist);
				
				m_reqData.setResult(AppComm.getInstance().requestUpload(m_reqData.getPageInfo()));
				if(!m_reqData.getResult()) {
					return false;
				} 
				JOptionPane.showMessageDialog(null, AppLang.getText("Success"));
				
				// The row leaves the local list only after the upload succeeds.
				m_alDeleteData.remove(idx) ;
				
				// Delete Successfully redraw Schedule List
				m_recvData = m_alDeleteData;
				setScheduleTable();
				m_table.tableChanged(null);
				return true;				
			}
			else if(m_delType == DEL_PAGE_SUBSCRLST) {
				
				for(int i=0; i<m_recvData.size(); i++) {
					if ( command.equals("del"+i) ) {
						ArrayList al_delData = (ArrayList) m_recvData.get(i);
						byte[] bySerial = new byte[4];
						// The subscriber serial is element 1, or element 3 when element 1 is "0".
						String del_serial = ((String)al_delData.get(1)).trim() ;
						if( del_serial.equals("0") ) {
							del_serial = ((String)al_delData.get(3)).trim() ;
						}
						AppFunctions.int2byte(bySerial, 0,Integer.parseInt(del_serial) );
						m_reqData = new AppRequestInfo(m_msgId);							
						m_reqData.setDownMsgType((byte) -8) ;
						m_reqData.setReqData(bySerial);								
						m_reqData.setResult(AppComm.getInstance().requestDownload(m_reqData.getPageInfo()));
				
						if(!m_reqData.getResult()) {
							return false;
						} 
						JOptionPane.showMessageDialog(null,AppLang.getText("Success"));
						m_alDeleteData.remove(i) ;
						break;
					}
				}

				// Delete Successfully redraw Subscriber List
				m_recvData = m_alDeleteData;
				setSubscriberTable();
				m_table.tableChanged(null);
				return true;				
			}
			
		} 
		else {
			// Deletes one entry per request, always the current first one, and removes it after
			// each success; on a failure the remaining entries are redrawn and false is returned,
			// so rows already deleted stay gone.
			if(m_delType == DEL_PAGE_BLOCKLIST) {
				int recd = m_alDeleteData.size() ;
				m_reqData = new AppRequestInfo(m_msgId);
				m_reqData.setDownMsgType((byte) -8);
				
				for( int i=0; i<recd; i++) {

					byte[] bySerial = new byte[4];
					// Index 0 every time because the previous first entry was just removed.
					AppFunctions.int2byte(bySerial, 0, getSerialNum(0));					
					m_reqData.setReqData(bySerial);
						
					m_reqData.setResult(AppComm.getInstance().requestDownload(m_reqData.getPageInfo()));
					
					if(!m_reqData.getResult()) {
						m_recvData = m_alDeleteData ;
						setBlockTable();
						m_table.tableChanged(null);
						return false;
					} else { 
						m_alDeleteData.remove(0);
					} 
				}
				
				JOptionPane.showMessageDialog(null,AppLang.getText("Success"));
				m_recvData = m_alDeleteData ;
				
				setBlockTable();
				m_table.tableChanged(null);
				return true;				
			}
			else if(m_delType == DEL_PAGE_SCHDULlST) {
				// Delete-all for schedules uploads only m_scdulFalseData, so all shown rows are
				// dropped in one request.
				if ( m_alDeleteData.size() > 0) {
					m_reqData = new AppRequestInfo("2000");							
					m_reqData.setUpMsgType((byte) -14) ;
					
					m_reqData.setSaveData(m_scdulFalseData);
			
					m_reqData.setResult(AppComm.getInstance().requestUpload(m_reqData.getPageInfo()));
					
					if(!m_reqData.getResult()) {
						return false;
					} 
					
					if ( m_alDeleteData.size() > 0) {
						JOptionPane.showMessageDialog(null,AppLang.getText("Success"));
						
						// Delete Successfully redraw Schedule List
						m_recvData.clear() ;
						m_recvData 		= m_alDeleteData;
						setScheduleTable();
						m_table.tableChanged(null);
					}
					return true;
				}
				else {
					// With no rows shown the user is told nothing can be deleted, and returning
					// true keeps actionPerformed from adding its error message.
					JOptionPane.showMessageDialog(null,AppLang.getText("Can not Delete the data"));
					return true ;  // AllDelete Message.
				}
			}
			else if(m_delType == DEL_PAGE_SUBSCRLST) {
				int recd = m_alDeleteData.size() ;
				m_reqData = new AppRequestInfo(m_msgId);
				m_reqData.setDownMsgType((byte) -8);
				for( int i=0; i<recd; i++) {
					ArrayList al_delData = (ArrayList) m_alDeleteData.get(0) ;
					byte[] bySerial = new byte[4];
					String del_serial = ((String)al_delData.get(1)).trim() ;
					
					if( del_serial.equals("0") ) {
						del_serial = ((String)al_delData.get(3)).trim() ;
					}
					
					AppFunctions.int2byte(bySerial, 0,Integer.parseInt(del_serial) );					
					m_reqData.setReqData(bySerial);
						
					m_reqData.setResult(AppComm.getInstance().requestDownload(m_reqData.getPageInfo()));
					
					if(!m_reqData.getResult()) {
						// A failure here shows its own message before returning false, and
						// actionPerformed then shows its error message as well.
						JOptionPane.showMessageDialog(null,AppLang.getText("Failed"));
						m_recvData = m_alDeleteData;
						setSubscriberTable();
						m_table.tableChanged(null);
						return false;
					} else { 
						m_alDeleteData.remove(0);
					} 
				}				
				JOptionPane.showMessageDialog(null,AppLang.getText("Success"));
				
				// Delete Successfully redraw Subscriber List
				m_recvData = m_alDeleteData;
				setSubscriberTable();
				m_table.tableChanged(null);				
				return true;
			}
		}
		
		return false;
	}
	
	// Event Listener
	public void actionPerformed(ActionEvent e) {		
		String command = e.getActionCommand();

		if(command.equals("close")) {
			m_thisObject.dispose();
			// Removes the last entry of the global dialog list, which is this dialog when it was
			// the last one opened.
			if (AppGlobal.g_dialogList.size() > 0) {
				AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
			}
			return;
		} 
				
		// Delete commands are ignored when the table has no rows; a false result from
		// requestDelData shows a standard error message.
		if(m_model.getRowHdrRowCount()>0 )	{	
			if(!requestDelData(command))
				JOptionPane.showMessageDialog(null,AppPageMessage.getErrorMsg(25));
			else { 
				return;
			}

			return;
		}
	}
}

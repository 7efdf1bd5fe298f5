/*
 * Modal dialog that lists prompt entries, each with its own Delete button, plus Delete All and
 * Close. Each row is a list whose elements 1 and 2 are JLabels shown as No. and Description.
 * Element 1's trimmed text is used as the file name under m_dirPath. Deleting a row opens an FTP
 * session, removes the name's .TXT file and sends a "2007" request with that path. On success the
 * row is dropped and the table renumbered; the .711, .726 and .729 files are then removed either
 * way. The dialog adds itself to AppGlobal.g_dialogList when opened and removes the last entry
 * when closed.
 */
package com.sec.osdm.pages.vmaa;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.io.AppFTPClient;
import com.sec.osdm.io.AppNetwork;
import com.sec.osdm.pages.AppRequestInfo;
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
import javax.swing.JPanel;

/**
 * Prompt Delete Dialog
 */
public class P2006PromptDeleteDlg extends JDialog implements ActionListener {
	private P2006PromptDeleteDlg m_oThis = null;
	
	private String[][] strRowNames = null;
	private String[][] strColNames = {{"No.", "Description", "Delete"}};
	
	private AppTable m_table = null;
	private AppTableModel m_model = null;
	
	private JPanel m_btnPanel = new JPanel();
	/**
	 * setDialog replaces this with the caller's list, so removals made in requestDelete also
	 * shrink the caller's list.
	 */
	private ArrayList m_recvData = new ArrayList();
	
	private AppFTPClient m_client = null;
	private JButton m_btnClose = new JButton(AppLang.getText("Close"));
	private JButton m_btnAll = new JButton(AppLang.getText("Delete All")); 
	private JButton[] m_btnDelete = null;
	private String m_dirPath = null;
		
	private AppRequestInfo m_reqInfo = null;
	
	/**
	 * P2006Dialog initialize
	 * @param delData
	 * @param path
	 */
	public P2006PromptDeleteDlg(ArrayList delData, String path) {
		// The dialog is modal with the main frame as owner; setVisible(true) comes last and blocks
		// until the dialog closes.
		super(AppGlobal.g_frmMain, AppLang.getText("Delete Prompt"), true);
		AppGlobal.g_dialogList.add(this);
		
		setIconImage(AppImages.Img_Logo);
		
		this.setDialog(delData, path);
		
		this.setRowName();
		
		this.createTable();
		this.add(m_table, BorderLayout.CENTER);
		this.add(m_btnPanel, BorderLayout.SOUTH);
		this.setVisible(true);
	}
	
	//Dialog Configuration
	private void setDialog(ArrayList delData, String path) {
		m_oThis = this;
		m_recvData = delData;
		m_dirPath = path;
		// One Delete button per row, with command "delete" plus the row index, for example
		// "delete2" for the third row.
		m_btnDelete = new JButton[delData.size()];
		for(int i = 0; i < delData.size(); i++) {
			m_btnDelete[i] = new JButton(AppLang.getText("Delete"));
			m_btnDelete[i].setActionCommand("delete" + i);
			m_btnDelete[i].addActionListener(this);
		}
		
		m_btnClose.setActionCommand("close");
		m_btnAll.setActionCommand("all");
		m_btnClose.addActionListener(this);
		m_btnAll.addActionListener(this);
		
		AppGlobal.fixSize(m_btnClose, new Dimension(100, 22));
		AppGlobal.fixSize(m_btnAll, new Dimension(100, 22));
		
		m_btnPanel.add(m_btnClose);
		m_btnPanel.add(m_btnAll);
				
		this.setSize(515, 400);
		this.setResizable(false);
		this.setLayout(new BorderLayout());
		this.setLocation(AppGlobal.getCenterPoint(this.getWidth(), this.getHeight()));
		
		// Closing the window clicks Close, so the g_dialogList entry is removed on that path too.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent windowEvent) {
				m_btnClose.doClick();
			}
		});			
	}
		
	private void createTable(){
		//set Table Model
		m_model = new AppTableModel(strRowNames, strColNames, "") {
			// Column 2 holds the row's button; columns 0 and 1 map to record elements 1 and 2
			// (col+1).
			public Object getValueAt(int row, int col) {
				if(col == 2) {
					return m_btnDelete[row];
				}
				
				return ((JLabel)((ArrayList)m_recvData.get(row)).get(col+1));
			}

			public boolean isCellEditable(int row, int col) { 
				if(col == 2) {
					return true;
				}
				
				return false;
			}
		};
		
		//set table as the model
		m_model.setRowHeaderHidden();
		m_model.setColWidth(new int[]{100, 300, 100});
		
		m_table = new AppTable(m_model);
	}
	
	/**
	 * Row headers read "1", "2" and so on, rebuilt after each removal so the numbers stay
	 * consecutive.
	 */
	private void setRowName() {
		strRowNames = new String[m_recvData.size()][1];
		for(int i = 0 ; i < strRowNames.length ; i++) {
			strRowNames[i][0] = (i+1) + "";
		}		
	}
	
	/**
	 * The file is removed over FTP before the request is sent. The payload is 65 bytes: byte 0 is
	 * 0x02 and bytes 1 to 64 hold the path. Only a successful result removes row idx and refreshes
	 * the headers and the table.
	 */
	private void requestDelete(int idx, String data) {
		m_client.removeFile(data);
		
		byte[] delData = new byte[65];
		delData[0] = 0x02;
		
		AppFunctions.str2byte(delData, 1, 64, data);
		
		m_reqInfo = new AppRequestInfo("2007");
		m_reqInfo.setDownMsgType((byte) -56);
		m_reqInfo.setReqData(delData);

		m_reqInfo.setResult(AppComm.getInstance().requestDownload(m_reqInfo.getPageInfo()));
		if(m_reqInfo.getResult()) {
			m_recvData.remove(idx);
			this.setRowName();
			
			m_model.setRowHeaderNames(strRowNames);
			m_table.tableChanged(null);
		}
	}
	
	/**
	 * Set action perform
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		
		// Removes the last entry of g_dialogList, which is this dialog only if no other dialog was
		// added after it.
		if(command.equals("close")) {
			m_oThis.dispose();
			if(AppGlobal.g_dialogList.size() > 0) {
				AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size()-1);
			}
		} else {
			// A new FTP client is made for every delete action and is disconnected and released at
			// the end of this branch.
			m_client = new AppFTPClient();
			
			// these systems use their own FTP address and port
			if((AppRunInfo.getSystem() == 4) ||
			   (AppRunInfo.getSystem() == 52) ||
			   (AppRunInfo.getSystem() == 2) ||
			   (AppRunInfo.getSystem() == 50)) {
				m_client.setServerIP(AppNetwork.m_address_SVMi20i);
				m_client.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
			}
			
			m_client.connect("admin", "FTP_PASSWORD_PLACEHOLDER");
			
			if(command.equals("all")) {
				// Iterates from the last row down, so removing row i does not shift the rows still
				// to be visited.
				for(int i = (m_recvData.size()-1); i >= 0; i--) {
					String file = ((JLabel)((ArrayList)m_recvData.get(i)).get(1)).getText().trim();
					
					// For a label "A1 ", the paths are m_dirPath + "A1.TXT", then ".711", ".726"
					// and ".729" with the same base.
					requestDelete(i, m_dirPath + file + ".TXT");
					
					m_client.removeFile(m_dirPath + file + ".711");
					m_client.removeFile(m_dirPath + file + ".726");
					m_client.removeFile(m_dirPath + file + ".729");
				}
			} else {
				for(int i = 0; i < m_recvData.size(); i++) {
					if(command.equals("delete" + i)) {
						String file = ((JLabel)((ArrayList)m_recvData.get(i)).get(1)).getText().trim();
						
						requestDelete(i, m_dirPath + file + ".TXT");
						
						m_client.removeFile(m_dirPath + file + ".711");
						m_client.removeFile(m_dirPath + file + ".726");
						m_client.removeFile(m_dirPath + file + ".729");
					}
				}
			}
			
			m_client.disConnect();
			m_client = null;
		}
	}
}

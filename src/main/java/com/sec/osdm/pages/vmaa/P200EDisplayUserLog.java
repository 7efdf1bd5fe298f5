/*
 * Shows the USER.LOG file in a read-only text area and lets the user save a copy locally. The
 * constructor sets the download message type on the page info, points the FTP client at a
 * dedicated address and port for system codes 4, 52, 2 and 50, then builds the page.
 * createComponents sends the download request, lists the dta directory, reads the log over FTP
 * line by line and fills the text area. createTable adds a Down button that fetches the same file
 * to a chosen path. Each FTP session connects, does its work and disconnects before returning.
 */
package com.sec.osdm.pages.vmaa;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.io.AppFTPClient;
import com.sec.osdm.io.AppNetwork;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.filechooser.FileNameExtensionFilter;

public class P200EDisplayUserLog extends AppPage{
	private AppFTPClient 		m_ftp 			= new AppFTPClient();
	private JTextArea    		m_txtData 		= new JTextArea();
	/**
	 * Remote path of the log under AppGlobal.g_vmDir; both the display and the Down button read
	 * it.
	 */
	private String 		   	m_source 		= new String(AppGlobal.g_vmDir + "/dta/USER.LOG");
	private JButton      	m_btDown        = new JButton(AppLang.getText("Down"));
	private JPanel        	m_btPanel 		= new JPanel(new BorderLayout()); 
	
	/**
	 * Result of the download request in createComponents; only the branch for the listed system
	 * codes looks at it.
	 */
	boolean 				m_result 		= false;	
	AppPageInfo 			m_pageInfo 		= null;
	AppComm   			 	m_comm 			= null;

	public P200EDisplayUserLog(AppPageInfo pageInfo) {
		m_comm = AppComm.getInstance();
		m_pageInfo = pageInfo;
		this.setPageInfo(m_pageInfo);
		// Set before createComponents so the request it sends carries this message type.
		m_pageInfo.setDownMsgType((byte)0xC7);
		// these systems use the dedicated FTP address and port
		if ((AppRunInfo.getSystem() == 4)
				|| (AppRunInfo.getSystem() == 52) 
				|| (AppRunInfo.getSystem() == 2)
				|| (AppRunInfo.getSystem() == 50) 
				) {
			m_ftp.setServerIP(AppNetwork.m_address_SVMi20i);
			m_ftp.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
		}
		
		// Runs last so the FTP address and port are already chosen before any connection.
		createComponents();
	}
	
	public void createComponents() {
	    m_result = AppComm.getInstance().requestDownload(m_pageInfo);
	    m_txtData.setFont(new Font("Serif", Font.PLAIN, 14));
	    m_txtData.setLineWrap(true);
	    m_txtData.setWrapStyleWord(true);
	    m_txtData.setEditable(false);
	    m_txtData.setText("");
		if ((AppRunInfo.getSystem() == 4)
				|| (AppRunInfo.getSystem() == 52) 
				|| (AppRunInfo.getSystem() == 2)
				|| (AppRunInfo.getSystem() == 50) 
				) {
			// A failed request or missing response ends here before any FTP use, so neither the
			// log text nor the Down button panel is added to the page.
			if(!m_result || m_pageInfo.getRespData()==null) {
				return;
			}
			m_ftp.connect("admin", "<FTP_PASSWORD>");
			// The file is read only when the listing shows it; otherwise an error dialog appears,
			// and the connection is closed either way.
			if(isExistFile()) {
				m_recvData = m_ftp.getFileContents(m_source);
				}
			else {
				JOptionPane.showMessageDialog(null, AppLang.getText("Can not find file"), AppLang.getText("Error"), JOptionPane.ERROR_MESSAGE);		
				}
			m_ftp.disConnect();	
			// Each fetched line is appended with its own newline, so the area shows the file line
			// for line.
			for ( int i = 0; i < m_recvData.size(); i++ ) {	
				m_txtData.append((String)m_recvData.get(i) + "\n");
			}
		} else {		
		// Other systems read the log without checking the download result.
		m_ftp.connect("admin", "<FTP_PASSWORD>");
		if(isExistFile()) {
			m_recvData = m_ftp.getFileContents(m_source);
			}
		else {
			JOptionPane.showMessageDialog(null, AppLang.getText("Can not find file"), AppLang.getText("Error"), JOptionPane.ERROR_MESSAGE);		
			}
		m_ftp.disConnect();
		for ( int i = 0; i < m_recvData.size(); i++ ) {
			m_txtData.append((String)m_recvData.get(i) + "\n");			
		}				    
	 	}		
	    // Builds the Down button into m_btPanel, which is placed above the scrolling text.
	    createTable();
			
		JScrollPane jspData = new JScrollPane(m_txtData);	 
		m_contentPane.add(m_btPanel, BorderLayout.NORTH);
		m_contentPane.add(jspData, BorderLayout.CENTER); 		
	}
	
	public void createPage() {}
	
	public void createTable(){
		m_btDown.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					JFileChooser jfc = new JFileChooser();
					jfc.setSelectedFile(new File("USER.LOG"));
					FileNameExtensionFilter filter = new FileNameExtensionFilter("Log file", "LOG");
					jfc.setFileFilter(filter);		

					int yn = jfc.showSaveDialog(null);
					if (yn == JFileChooser.APPROVE_OPTION) {		
						// The name only has to contain ".LOG" in any case, so "user.log" and
						// "a.LOG.txt" pass while "user.txt" is refused.
						if (jfc.getSelectedFile().getName().toUpperCase().indexOf(".LOG") > -1) {
							if ((AppRunInfo.getSystem() == 4)
									|| (AppRunInfo.getSystem() == 52) 
									|| (AppRunInfo.getSystem() == 2)
									|| (AppRunInfo.getSystem() == 50) 
									) {
								// Applies the dedicated address and port again before connecting
								// for the download.
								m_ftp.setServerIP(AppNetwork.m_address_SVMi20i);
								m_ftp.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
							}						
							m_ftp.connect("admin", "<FTP_PASSWORD>");
							// Copies the remote log to the chosen absolute path; the returned
							// boolean picks the success or failure message.
							boolean ret = m_ftp.getFile(m_source, jfc.getSelectedFile().getAbsolutePath());
							
							if(ret) {
								JOptionPane.showMessageDialog(null, AppLang.getText("Download file success."), 
										AppLang.getText("Download"), JOptionPane.INFORMATION_MESSAGE);
							} else {
								JOptionPane.showMessageDialog(null, AppLang.getText("Download file failed."), 
										AppLang.getText("Download"), JOptionPane.ERROR_MESSAGE);
							}
							m_ftp.disConnect();
						}else {
							JOptionPane.showMessageDialog(null, AppLang.getText("Invalid file format"));
						}
					}
					jfc = null;
				}
		});
		m_btDown.setPreferredSize(new Dimension(80,20));
		m_btPanel.add(m_btDown, BorderLayout.WEST);	
	}	
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}

	private boolean isExistFile() {
		String trmStr;
		boolean ret = false;
		ArrayList fileList;
		
		// Lists the same dta directory that m_source points into.
		fileList = m_ftp.getFileList(new String(AppGlobal.g_vmDir + "/dta"));
		
		for (int i = 0; i < fileList.size(); i++) {
			trmStr = ((String)fileList.get(i)).toUpperCase();
			// Names are upper-cased and searched for the substring, so "user.log" matches and so
			// does "OLDUSER.LOG"; an empty listing gives false.
			if (trmStr.indexOf("USER.LOG") > -1) {
				return true;
			}
		}		
		return ret;		
	}
}

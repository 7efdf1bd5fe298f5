/*
 * Fetches ERROR.LOG from the dta folder under AppGlobal.g_vmDir over FTP and shows its lines in a
 * read-only, word-wrapped text area, with a Down button that saves a copy of the same remote file
 * to a local path. The constructor sets the page's download message type and, for four system
 * codes, the FTP server and port, then calls createComponents. That method sends a download
 * request through AppComm and reads the file. Only after that does it call createTable to wire the
 * button, then adds the button panel and the scrolled text to the content pane.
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

/**
 * @name 	Display Error Log Page Class
 *
 * @see		AppPage
 */

public class P200FDisplayErrorLog extends AppPage {
	private AppFTPClient m_ftp = new AppFTPClient();

	private JTextArea m_txtData = new JTextArea();
	/**
	 * Remote path used both for the text shown on the page and for the Down button's file copy.
	 */
	private String m_source = new String(AppGlobal.g_vmDir + "/dta/ERROR.LOG");

	private JButton m_btDown = new JButton(AppLang.getText("Down"));
	private JPanel m_btPanel = new JPanel(new BorderLayout());

	/**
	 * Outcome of the download request; on the four listed system codes it decides whether the FTP
	 * read happens at all.
	 */
	boolean m_result = false;

	AppPageInfo m_pageInfo = null;
	AppComm m_comm = null;

	public P200FDisplayErrorLog(AppPageInfo pageInfo) {
		m_comm = AppComm.getInstance();
		m_pageInfo = pageInfo;
		setPageInfo(m_pageInfo);
		
		// Set before createComponents runs, so the page info handed to requestDownload already
		// carries it.
		m_pageInfo.setDownMsgType((byte) -57);
		// Only these four system codes switch the FTP client to the AppNetwork SVMi20i address and
		// port; other codes leave the client as constructed.
		if(AppRunInfo.getSystem() == 0x04 || AppRunInfo.getSystem() == 0x34
				|| AppRunInfo.getSystem() == 0x02 || AppRunInfo.getSystem() == 0x32) {
			m_ftp.setServerIP(AppNetwork.m_address_SVMi20i);
			m_ftp.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
		}
		
		createComponents();
	}

	public void createComponents() {
		m_result = AppComm.getInstance().requestDownload(m_pageInfo);
		
		m_txtData.setFont(new Font("Serif",Font.PLAIN,14));
		m_txtData.setLineWrap(true);
        m_txtData.setWrapStyleWord(true);
        m_txtData.setEditable(false);
        m_txtData.setText("");
        
        // On the four system codes the log is read only when the request succeeded and returned
        // response data; otherwise the method returns before createTable, so neither the Down
        // button nor the text area is added.
        if(AppRunInfo.getSystem() == 0x04 || AppRunInfo.getSystem() == 0x34
				|| AppRunInfo.getSystem() == 0x02 || AppRunInfo.getSystem() == 0x32) {
        	if(m_result && m_pageInfo.getRespData() != null) {
        		m_ftp.connect("admin","FTP_PASSWORD_PLACEHOLDER");
        		if(isExistFile())
					m_recvData = m_ftp.getFileContents(m_source);
				else
					JOptionPane.showMessageDialog(null, AppLang.getText("Can not find file"), AppLang.getText("Error"), JOptionPane.ERROR_MESSAGE);
				m_ftp.disConnect();
				
				// A newline is added after each received line so the text area keeps the file's
				// line breaks.
				for(int i=0; i<m_recvData.size(); i++)
					m_txtData.append((String)m_recvData.get(i) + "\n");
        	}
        	else
        		return;
        }else {
        	m_ftp.connect("admin","FTP_PASSWORD_PLACEHOLDER");
        	if(isExistFile())
        		m_recvData = m_ftp.getFileContents(m_source);
        	else
        		JOptionPane.showMessageDialog(null, AppLang.getText("Can not find file"), AppLang.getText("Error"), JOptionPane.ERROR_MESSAGE);
        	m_ftp.disConnect();
        	
        	for(int i=0; i<m_recvData.size(); i++)
        		m_txtData.append((String)m_recvData.get(i) + "\n");
        }
        
		createTable();

		JScrollPane jspData = new JScrollPane(m_txtData);
		
		m_contentPane.add(m_btPanel, BorderLayout.NORTH);
		m_contentPane.add(jspData, BorderLayout.CENTER);
	}
	
	@Override
	public void createPage() {
		
	}

	@Override
	public void createTable() {
		m_btDown.addActionListener( new ActionListener(){
			public void actionPerformed(ActionEvent e) {

				JFileChooser jfc = new JFileChooser();
				jfc.setSelectedFile(new File("ERROR.LOG"));
				FileNameExtensionFilter filter = new FileNameExtensionFilter("Log file", "LOG");
				jfc.setFileFilter(filter);
				int yn = jfc.showSaveDialog(null);
				if(yn == JFileChooser.APPROVE_OPTION) {
					// Accepts any name containing .LOG in any case, e.g. error.log or a.log.bak; a
					// name such as report.txt gets the invalid format message and nothing is
					// downloaded.
					if(jfc.getSelectedFile().getName().toUpperCase().indexOf(".LOG") > -1) {
						if(AppRunInfo.getSystem() == 0x04 || AppRunInfo.getSystem() == 0x34
								|| AppRunInfo.getSystem() == 0x02 || AppRunInfo.getSystem() == 0x32) {
							m_ftp.setServerIP(AppNetwork.m_address_SVMi20i);
							m_ftp.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
						}
						
						// Each click opens and closes its own connection, since createComponents
						// disconnected after reading.
						m_ftp.connect("admin","FTP_PASSWORD_PLACEHOLDER");
						boolean ret = m_ftp.getFile(m_source, jfc.getSelectedFile().getAbsolutePath());
						if(ret) {
							JOptionPane.showMessageDialog(null, AppLang.getText("Download file success."), AppLang.getText("Download"), JOptionPane.INFORMATION_MESSAGE);
						} else {
							JOptionPane.showMessageDialog(null, AppLang.getText("Download file failed."), AppLang.getText("Download"),JOptionPane.ERROR_MESSAGE);
						}
						m_ftp.disConnect();
					}
					else {
						JOptionPane.showMessageDialog(null, AppLang.getText("Invalid file format"));
					}
				}
				jfc = null;
			}
		});
		
		m_btDown.setPreferredSize(new Dimension(80, 20));
		m_btPanel.add(m_btDown, BorderLayout.WEST);
	}
	
	@Override
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
	

	/**
	 * Lists the dta folder and reports true on the first entry whose upper-cased name contains
	 * ERROR.LOG, so error.log matches too; an empty listing gives false.
	 */
	private boolean isExistFile() {
		boolean ret = false;
		
		ArrayList fileList = m_ftp.getFileList(AppGlobal.g_vmDir + "/dta");
		
		for(int i=0; i<fileList.size(); i++) {
			String trmStr = ((String)fileList.get(i)).toUpperCase();
			if(trmStr.indexOf("ERROR.LOG") > -1) {
				ret = true;
				break;
			}
		}
		
		return ret;
	}
}

/*
 * Fetches ACTIVITY.LOG from the dta folder under AppGlobal.g_vmDir over FTP and shows it in a
 * read-only, word-wrapped text area, with a Down button that saves a copy of the remote file
 * locally. The constructor shows a progress dialog, sets the download message type and, for four
 * system codes, the FTP server and port, then calls createComponents. That method sends the
 * download request, then starts a worker thread that reads the file and queues the panel assembly
 * on the Swing event thread. The progress dialog is closed either on the early-exit path or once
 * the panels are queued.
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
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * @name 	Display Activity Log Page Class
 *
 * @see		AppPage
 */

public class P2010ActivityLog extends AppPage {
	private AppFTPClient m_ftp = new AppFTPClient();

	private JTextArea m_txtData = new JTextArea();
	private String m_source = new String(AppGlobal.g_vmDir + "/dta/ACTIVITY.LOG");

	private JButton m_btDown = new JButton(AppLang.getText("Down"));
	private JPanel m_btPanel = new JPanel(new BorderLayout());

	boolean m_result = false;

	AppPageInfo m_pageInfo = null;
	AppComm m_comm = null;

	public P2010ActivityLog(AppPageInfo pageInfo) {
		
		// Opened before any network work; the worker thread started in createComponents is what
		// closes it.
		AppGlobal.showProgress(AppLang.getText(""), AppLang.getText("Downloading data")+"...");
		
		m_pageInfo = pageInfo;
		setPageInfo(m_pageInfo);
		
		// Set before createComponents so the page info passed to requestDownload already carries
		// it.
		m_pageInfo.setDownMsgType((byte) -57);
		// Only these four system codes redirect the FTP client to the AppNetwork SVMi20i address
		// and port.
		if(AppRunInfo.getSystem() == 0x04 || AppRunInfo.getSystem() == 0x34
				|| AppRunInfo.getSystem() == 0x02 || AppRunInfo.getSystem() == 0x32) {
			m_ftp.setServerIP(AppNetwork.m_address_SVMi20i);
			m_ftp.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
		}
		
		createComponents();
	}

	/**
	 * The download request runs on the calling thread; only the FTP read runs on the worker thread,
	 * which hands the panel assembly to the Swing event thread.
	 */
	public void createComponents() {
		m_result = AppComm.getInstance().requestDownload(m_pageInfo);
		
		m_txtData.setFont(new Font("Serif",Font.PLAIN,14));
		m_txtData.setLineWrap(true);
        m_txtData.setWrapStyleWord(true);
        m_txtData.setEditable(false);
        m_txtData.setText("");
        
        // The worker reads m_result and m_pageInfo, both assigned on the calling thread before
        // start is called.
        final Thread thr = new Thread() {
			@Override
			public void run() {
				if(AppRunInfo.getSystem() == 0x04 || AppRunInfo.getSystem() == 0x34
						|| AppRunInfo.getSystem() == 0x02 || AppRunInfo.getSystem() == 0x32) {
		        	// When the request failed or returned no data, the dialog is closed and the
		        	// thread ends without queuing the panels, so the page stays blank with no Down
		        	// button.
		        	if(m_result && m_pageInfo.getRespData() != null) {
		        		m_ftp.connect("admin","FTP_PASSWORD_PLACEHOLDER");
		        		if(isExistFile())
							m_recvData = m_ftp.getFileContents(m_source);
						else
							JOptionPane.showMessageDialog(null, AppLang.getText("Can not find file"), AppLang.getText("Error"), JOptionPane.ERROR_MESSAGE);
						m_ftp.disConnect();
						
						for(int i=0; i<m_recvData.size(); i++)
							m_txtData.append((String)m_recvData.get(i) + "\n");
		        	}
		        	else {
		        		AppGlobal.hideProgress();
		        		return;
		        	}
		        }else {
		        	m_ftp.connect("admin","FTP_PASSWORD_PLACEHOLDER");
		        	if(isExistFile())
		        		m_recvData = m_ftp.getFileContents(m_source);
		        	else
		        		JOptionPane.showMessageDialog(null, AppLang.getText("Can not find file"), AppLang.getText("Error"), JOptionPane.ERROR_MESSAGE);
		        	m_ftp.disConnect();
		        	
		        	// Each line is appended with a newline, keeping the file's line structure in
		        	// the text area.
		        	for(int i=0; i<m_recvData.size(); i++)
		        		m_txtData.append((String)m_recvData.get(i) + "\n");
		        }
		        
				// The Down button is built and added only after the log has been read, so it is
				// absent until then. The panels are added and laid out on the Swing event thread.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						createTable();

						JScrollPane jspData = new JScrollPane(m_txtData);

						m_contentPane.add(m_btPanel, BorderLayout.NORTH);
						m_contentPane.add(jspData, BorderLayout.CENTER);
						m_contentPane.revalidate();
					}
				});
				// Hidden only after the panels are queued; an exception earlier in run() would
				// leave the dialog showing.
				AppGlobal.hideProgress();
			}
        };
        // Returns at once, so the constructor finishes while the log is still being read.
        thr.start();
	}

	@Override
	public void createTable() {
		m_btDown.addActionListener( new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				JFileChooser jfc = new JFileChooser();
				jfc.setSelectedFile(new File("ACTIVITY.LOG"));
				FileNameExtensionFilter filter = new FileNameExtensionFilter("Log file", "LOG");
				jfc.setFileFilter(filter);
				int yn = jfc.showSaveDialog(null);
				if(yn == JFileChooser.APPROVE_OPTION) {
					// Any name containing .LOG in any case passes, e.g. activity.log or a.log.old;
					// others such as notes.txt get the invalid format message and no transfer.
					if(jfc.getSelectedFile().getName().toUpperCase().indexOf(".LOG") > -1) {
						if(AppRunInfo.getSystem() == 0x04 || AppRunInfo.getSystem() == 0x34
								|| AppRunInfo.getSystem() == 0x02 || AppRunInfo.getSystem() == 0x32) {
							m_ftp.setServerIP(AppNetwork.m_address_SVMi20i);
							m_ftp.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
						}
						
						// Each click opens its own connection, because the worker closed the one
						// it used for reading.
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
	 * Scans the dta listing and returns true at the first upper-cased entry containing
	 * ACTIVITY.LOG; an empty listing falls through to false.
	 */
	private boolean isExistFile() {
		boolean ret = false;
		
		ArrayList fileList = m_ftp.getFileList(AppGlobal.g_vmDir + "/dta");
		
		for(int i=0; i<fileList.size(); i++) {
			String trmStr = ((String)fileList.get(i)).toUpperCase();
			if(trmStr.indexOf("ACTIVITY.LOG") > -1)
				return true;
		}
		
		return ret;
	}

	@Override
	public void createPage() {
		
	}
}

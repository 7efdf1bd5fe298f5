/*
 * Shows a modal, read-only dialog with the text of a prompt description fetched over FTP. The
 * constructor first asks the device for its default language through a page download and maps the
 * reply to a language directory, then builds the layout. Filling the text area lists the prompt
 * directories and that language's .TXT files, checks for the prompt, and if found downloads and
 * joins its lines. Directory and file lists are cached in static fields shared by every instance
 * until the no-arg constructor clears them.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.io.AppDownRequest;
import com.sec.osdm.io.AppFTPClient;
import com.sec.osdm.io.AppNetwork;
import com.sec.osdm.pages.AppPageInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class AppDescriptionDlg extends JDialog implements ActionListener{

	/**
	 * Kept so the anonymous window listener and actionPerformed can dispose this dialog.
	 */
	private AppDescriptionDlg	m_thisObject = null;
	private JPanel		 		m_btnPan 	 = new JPanel(new FlowLayout());
	private JButton				m_btnClose   = new JButton(AppLang.getText("Close"));
	private JTextArea 			m_txtArea	 = new JTextArea();
	private JLabel 				m_lbDesc	 = new JLabel(AppLang.getText("Description"));
	private String				m_promptData = "";
	
	private AppLayout	 		m_lmContent	 = null;
	private JPanel 		  		m_contentPane= new JPanel();
	private AppFTPClient		m_ftpClient  = new AppFTPClient();
	
	/**
	 * Base FTP path; the language directory and file name are appended, e.g. with m_langDir
	 * "kr_kr" and prompt "ABC" the read path is g_vmDir + "/pmt/kr_kr/ABC.TXT".
	 */
	private String				m_dirPath	 = AppGlobal.g_vmDir + "/pmt/";
	/**
	 * Fallback used until getLangDir replaces it in the constructor.
	 */
	private String				m_langDir	 = "en_us";
	
	/**
	 * Static, so the upper-cased .TXT names from the first dialog's listing are reused by later
	 * dialogs without reconnecting; stays null if the listing was empty.
	 */
	public static ArrayList 	m_fileList	 = null;
	public static ArrayList 	m_DirList	 = null;
	
	/**
	 * Clears both static caches so the next dialog lists the FTP server again.
	 */
	public AppDescriptionDlg(){
		m_fileList	 = null;
		m_DirList	 = null;
	}
	
	public AppDescriptionDlg(String strPrmpt, JDialog dialog) {
		super(dialog, AppLang.getText("Description"), true);
		// Registered before display; both close paths remove the last list entry, which assumes
		// this dialog is still the newest one.
		AppGlobal.g_dialogList.add(this);
		
		this.setIconImage(AppImages.Img_Logo);
		
		m_contentPane.setBorder(new LineBorder(Color.darkGray));
		m_lmContent = new AppLayout(m_contentPane, 1024, 720);
		
		m_promptData = strPrmpt;
		m_thisObject = this;
		// Must run before setComponent, because the file lookup and download paths include
		// m_langDir.
		m_langDir	 = getLangDir();
		
		//initial
		initial();

		//component
		setComponent();
		
		//set visible
		this.setVisible(true);
	}
	
	/* return language directory that set phone */
	private String getLangDir(){
		// Requests page "2005" with a four-byte request and fixed message types; on success,
		// element 79 of the first received record holds the language code.
		AppPageInfo		pageInfo = new AppPageInfo("2005");
		
		pageInfo.setReqData(new byte[4]);
		pageInfo.setDownMsgType((byte)-47);
		pageInfo.setUpMsgType((byte)-14);
		
		AppComm comm = AppComm.getInstance();
		
		if(AppDownRequest.requestDownloadByPageInfo(comm, pageInfo)){
			ArrayList	list 	 		= (ArrayList)pageInfo.getRecvData().get(0);
			String 		defaultLang 	= list.get(79)+"";
			
			// Codes "1" through "18" map to directory names; any other code, or a failed download,
			// falls back to "en_us".
			if(defaultLang.equals("1")) 			return "en_us";
			else if(defaultLang.equals("2")) 	 	return "kr_kr";
			else if(defaultLang.equals("3")) 		return "sp_ca";
			else if(defaultLang.equals("4")) 		return "fr_ca";
			else if(defaultLang.equals("5")) 		return "da_de";
			else if(defaultLang.equals("6")) 		return "du_ho";
			else if(defaultLang.equals("7")) 		return "ge_as";
			else if(defaultLang.equals("8")) 		return "it_it";
			else if(defaultLang.equals("9")) 		return "po_po";
			else if(defaultLang.equals("10"))		return "ru_ru";
			else if(defaultLang.equals("11"))		return "sp_sp";
			else if(defaultLang.equals("12"))		return "sw_sw";
			else if(defaultLang.equals("13"))		return "en_gb";
			else if(defaultLang.equals("14"))		return "en_as";
			else if(defaultLang.equals("15"))		return "ge_ge";
			else if(defaultLang.equals("16"))		return "fi_fi";
			else if(defaultLang.equals("17"))		return "gr_gr";
			else if(defaultLang.equals("18"))		return "tr_tr";
			else									return "en_us";
		}
		else
			return "en_us";
	}

	/**
	 * initial Form
	 * 
	 * */	
	private void initial ()
	{
		m_btnClose.addActionListener(this);
		m_btnClose.setActionCommand("close");
		
		AppGlobal.fixSize(m_btnClose, new Dimension(100, 22));
		
		this.setSize(650, 400);
		this.setResizable(false);
		// Centered after setSize so the computed point uses the final 650x400 size.
		this.setLocation(AppGlobal.getCenterPoint(this.getWidth(), this.getHeight()));
		this.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent we){
				m_thisObject.dispose();
				// Same cleanup as the Close button: dispose, then remove the newest g_dialogList
				// entry if the list is not empty.
				if(AppGlobal.g_dialogList.size() > 0)
				AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
			}
		});
	}

	/**
	 * set Component
	 * 
	 * */
	private void setComponent() {
		
		m_lbDesc.setOpaque(true);
		m_lbDesc.setHorizontalAlignment(SwingConstants.CENTER);
		m_lbDesc.setFont(new Font("Tohoma", Font.BOLD, 13));
		m_lbDesc.setBackground(new Color(237, 244, 236));
		
		m_txtArea.setOpaque(true);
		m_txtArea.setBorder(new LineBorder(Color.DARK_GRAY));
		m_txtArea.setEditable(false);
		
		/* contents */
		m_lmContent.addComponent(m_lbDesc, 280, 15, 100, 30);
		// Text is loaded synchronously here, so the FTP listing and download finish before the
		// dialog becomes visible.
		m_lmContent.addComponent(getDescriptionData(m_txtArea), 15, 60, 615, 255);
		
		m_btnPan.add(m_btnClose);
		
		this.add(m_contentPane, BorderLayout.CENTER);
		this.add(m_btnPan, BorderLayout.SOUTH);
	}
	
	private JTextArea getDescriptionData(JTextArea  txtArea){
		
		// A null prompt skips all FTP work; otherwise the prompt text is shown only when
		// isExistFile finds a matching name.
		if(m_promptData == null)
		{
			txtArea.setText(AppLang.getText("There is no entry."));
		}
		else if(isExistFile()){
			txtArea.setText(getFileContents((m_dirPath), m_promptData + ".TXT"));
		}else
			txtArea.setText(AppLang.getText("There is no entry."));
			
		return txtArea;
	}
	
	/* getFile List */
	private ArrayList getFileList(){
		
		if(m_fileList == null)
		{
			// For these four system types the client is pointed at the AppNetwork address and port
			// before connecting; for others it keeps whatever server it already has.
			if(AppRunInfo.getSystem() == 4	||
			   AppRunInfo.getSystem() == 52 	||
			   AppRunInfo.getSystem() == 2||
			   AppRunInfo.getSystem() == 50)
			{
				m_ftpClient.setServerIP(AppNetwork.m_address_SVMi20i);
				m_ftpClient.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
			}
			
			m_ftpClient.connect("admin", "<FTP_PASSWORD>");
			
			ArrayList fileList = m_ftpClient.getFileList(m_dirPath+m_langDir);
			
			m_ftpClient.disConnect();
			
			if(fileList!=null && fileList.size() > 0)
			{
				m_fileList = new ArrayList();
				
				for(int i = 0; i < fileList.size(); i++){
					
					// Names are upper-cased before the ".TXT" filter, so "abc.txt" is stored as
					// "ABC.TXT".
					String tmpStr = ((String)fileList.get(i)).toUpperCase().toString();
					if(tmpStr.indexOf(".TXT") > -1){
						m_fileList.add(tmpStr);
					}
				}
			}
		}
		
		return m_fileList;
		
	}
	
	/* getDir List */
	private ArrayList getDirList(){
		
		if(m_DirList == null)
		{
			if(AppRunInfo.getSystem() == 4	||
			   AppRunInfo.getSystem() == 52 	||
			   AppRunInfo.getSystem() == 2||
			   AppRunInfo.getSystem() == 50)
			{
				m_ftpClient.setServerIP(AppNetwork.m_address_SVMi20i);
				m_ftpClient.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
			}
			
			m_ftpClient.connect("admin", "<FTP_PASSWORD>");
			
			// An empty list is cached too; a null result leaves the cache null, so the next call
			// lists again.
			m_DirList = m_ftpClient.getDirList(m_dirPath);
			
			m_ftpClient.disConnect();
		}
		
		return m_DirList;
		
	}
	
	/* return file contents */
	private String getFileContents(String dirPath, String fileName){
		
		if(AppRunInfo.getSystem() == 4	||
		   AppRunInfo.getSystem() == 52 	||
		   AppRunInfo.getSystem() == 2||
		   AppRunInfo.getSystem() == 50)
		{
			m_ftpClient.setServerIP(AppNetwork.m_address_SVMi20i);
			m_ftpClient.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
		}
		
		m_ftpClient.connect("admin", "<FTP_PASSWORD>");
		
		// Each returned element is one line; every line gets a trailing newline, so lines "A" and
		// "B" give "A\nB\n".
		ArrayList content = m_ftpClient.getFileContents(dirPath + m_langDir + "/" + fileName);
		m_ftpClient.disConnect();
		
		
		String	  contentData = "";
		for(int i = 0; i<content.size(); i++ )
		{
			contentData += (String)content.get(i) + "\n";
		}
		
		return contentData;
	}
	
	/* checks whether a prompt file exists for the current language */
	private boolean isExistFile(){
		
		boolean ret  = false;
		ArrayList dirList = getDirList();
		ArrayList fileList = getFileList();
		
		
		for(int i = 0; i<dirList.size(); i++ )
		{
			if(((String)dirList.get(i)).trim().indexOf(m_langDir) < -1)
			{
				return false;
			}
		}
		
		
		
		
		if(fileList != null)
		{
			for(int i = 0; i < fileList.size(); i++){
				// Case-sensitive substring match against the upper-cased names, so the prompt must
				// be upper case to be found; "ABC" matches "ABC.TXT".
				if(((String)fileList.get(i)).trim().indexOf(m_promptData) > -1 )
					{
						return true;
					}
			}
		}
			
		return ret;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		String 		command = e.getActionCommand();
		
		// Only "close" is handled; initial sets it on m_btnClose.
		if(command.equals("close")){
			m_thisObject.dispose();
			if(AppGlobal.g_dialogList.size() > 0)
				AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
		}
	}
}

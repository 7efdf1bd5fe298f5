/*
 * A modal dialog lets the user pick up to ten prompt files, one per table row, check their names
 * against the rules for the running system, and send them to the system. Each row's File button
 * opens a shared file chooser. The chooser stores the chosen file's name in m_fileName and its
 * full path in that row's label. Upload checks every filled slot, then starts a background thread.
 * The thread encodes .wav files with P2006PromptEncodeMain, sends each file by FTP into m_dirPath,
 * issues a "2007" download request naming the stored path, and reports the files whose request
 * succeeded.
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
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Page Name : Upload Prompt File
 * Page No : P2006
 */
public class P2006PromptUploadDlg extends JDialog implements ActionListener{
	// Variable Setting
	private P2006PromptUploadDlg	m_oThis		= null;					// Reference to this object
	private AppFTPClient 			m_ftp 		= new AppFTPClient();	// FTP Client
	private AppRequestInfo			m_reqInfo	= null;					// Request Information
	private AppTable				m_table		= null;					// Table to display prompt list
	private AppTableModel			m_model		= null;					// Table model
	/**
	 * Ten rows with one header cell each; createTable blanks them, and the model hides the header
	 * column.
	 */
	private String					strRowNames[][] = new String[10][1];// Label of Row in Table
	private String					strColNames[][] = {{
															"No",
															"File",
															"Select"
														}};				// Label of Column in Table
	private JFileChooser			m_jfc		= null;					// File Chooser
	private File					m_selFile	= null;					// Selected File
	private JButton					m_btnClose	= new JButton(AppLang.getText("Close"));	// Close Button
	private JButton					m_btnUpload	= new JButton(AppLang.getText("Upload"));	// Upload Button
	/**
	 * Index i of these three arrays is table row i; setDialog replaces m_btnFile with a fresh
	 * array and fills all three.
	 */
	private JButton					m_btnFile[]	= new JButton[10];									// File Button
	private JLabel					m_lblNo[]	= new JLabel[10];									// Label for No
	private JLabel					m_lblFile[]	= new JLabel[10];									// Label for File
	/**
	 * Holds one list per row in column order (number label, file label, File button), so
	 * getValueAt can use the column index directly.
	 */
	private ArrayList				m_compList	= new ArrayList();					// List of JComponents (Button + Label)
	private String					m_dirPath	= null;					// Path of Directory where the prompts are stored
	/**
	 * Name only, without directory, of the file picked for each row; it stays null until chosen,
	 * and only non-null slots are checked on Upload.
	 */
	private String					m_fileName[]= new String[10];		// File name
	/**
	 * nCount and nList are reset on each Upload click and filled by the upload thread.
	 */
	private int						nCount		= 0;					// Count of uploaded prompts
	private ArrayList				nList		= null;					// List of uploaded prompts
	/**
	 * Reused by the thread as the current row's local path, read back from the row label.
	 */
	private String					m_path		= null;					// Path
	private String					m_name[]	= new String[10];		// Prompt name 
	private String					m_ext[]		= new String[10];		// Prompt file extension
	private JTextArea				m_txtArea	= null;					// Text area

	public P2006PromptUploadDlg(String p_path){
		// Set main properties
		super(AppGlobal.g_frmMain, AppLang.getText("Upload Prompt"), true);
		// Appended here so the close action can remove the last entry of the global dialog list.
		AppGlobal.g_dialogList.add(this);
		setIconImage(AppImages.Img_Logo);

		// Initialize setDialog
		setDialog(p_path);

		// Display table to show list of prompt files
		createTable();

		// Voice format info. shown in dialog
		m_txtArea = new JTextArea();
		m_txtArea.setEditable(false);
		m_txtArea.setBorder(BorderFactory.createLineBorder(new Color(0x71b8ff)));
		// The general format line is set first, then one codec line chosen by system code is
		// appended and the text is set again.
		String txtDesc = "  " + AppLang.getText("[ Supported Voice File Format ]")	+ " \n" +
						 "  " + AppLang.getText("wav : 8000Hz/Mono/16bit signed/128kbps")	+ " \n";
		m_txtArea.setText(txtDesc);

		// Codes 23, 55, 2, 50, 4 and 52 get the G.711 line and any other code the G.726 line,
		// matching the extensions the file chooser filter offers.
		switch(AppRunInfo.getSystem()){
			case 23:
			case 55:
			case 2:
			case 50:
			case 4:
			case 52:
				txtDesc += "  " + AppLang.getText("G.711 : 8000Hz/Mono/mulaw/64kbps")	+ " \n";
				break;
			default:
				txtDesc += "  " + AppLang.getText("G.726 8000Hz/Mono/32kbps")	+ " \n";
				break;
		}
		m_txtArea.setText(txtDesc);

		// Panel for buttons
		JPanel btnPan = new JPanel();
		btnPan.add(m_btnUpload);
		btnPan.add(m_btnClose);

		// Layout
		add(m_txtArea, BorderLayout.NORTH);
		add(m_table, BorderLayout.CENTER);
		add(btnPan, BorderLayout.SOUTH);

		// The dialog is modal, so this call returns only after the dialog is disposed.
		setVisible(true);
	}

	/**
	 * Initial setting of dialog
	 * 
	 * @param p_path	directory path on the system where the prompts are stored
	 */
	private void setDialog(String p_path){
		// Kept so actionPerformed can dispose the dialog.
		m_oThis = this;
		m_dirPath = p_path;

		m_btnFile = new JButton[10];
		ArrayList compList = null;

		for(int i=0; i<10; i++){
			m_btnFile[i] = new JButton(AppLang.getText("File"));
			// The command "fileN" identifies the row; actionPerformed matches it to store the
			// choice in slot N.
			m_btnFile[i].setActionCommand("file"+i);
			m_btnFile[i].addActionListener(this);

			// Shown numbers run 1 to 10 while slots run 0 to 9.
			m_lblNo[i] = new JLabel(i+1+"", JLabel.CENTER);
			m_lblFile[i] = new JLabel("");

			compList = new ArrayList();
			compList.add(m_lblNo[i]);
			compList.add(m_lblFile[i]);
			compList.add(m_btnFile[i]);

			m_compList.add(compList);
		}

		m_btnUpload.setActionCommand("upload");
		m_btnClose.setActionCommand("close");
			
		m_btnUpload.addActionListener(this);
		m_btnClose.addActionListener(this);

		AppGlobal.fixSize(m_btnUpload, new Dimension(120,22));
		AppGlobal.fixSize(m_btnClose, new Dimension(120,22));

		setSize(550,395);
		setResizable(false);

		setLayout(new BorderLayout());
		setLocation(AppGlobal.getCenterPoint(getWidth(), getHeight()));

		addWindowListener(
			new WindowAdapter(){
				// Closing the window goes through the close button, so dispose and list cleanup
				// run the same way.
				public void windowClosing(WindowEvent e){
					m_btnClose.doClick();
				}
			}
		);
	}
	
	/**
	 * Create table to show list of prompt files
	 */
	private void createTable(){
		for(int i=0; i<10; i++)strRowNames[i][0]="";

		// Column 2 returns the row's button and is the only editable cell; columns 0 and 1 return
		// the labels from m_compList.
		m_model = new AppTableModel(strRowNames, strColNames, ""){
			public Object getValueAt(int row, int col){
				if(col == 2) return m_btnFile[row];
				else
					return (JLabel)((ArrayList)m_compList.get(row)).get(col);
			}

			public boolean isCellEditable(int row, int col){
				if(col == 2) return true;
				else
					return false;
			}
		};
		m_model.setRowHeaderHidden();
		m_model.setColWidth(new int[]{40, 400, 80});

		m_table = new AppTable(m_model);
	}

	/**
	 * Check prompt name
	 * 
	 * @param p_name	prompt name
	 */
	private boolean checkName(String p_name){
		// Accepts exactly four characters that Integer.parseInt takes and that are not all '0';
		// for example "0042" passes, while "0000", "42" and "ab12" fail.
		if( p_name.length() != 4 ) return false;
		
		try{
			Integer.parseInt(p_name);
		}catch(Exception e){
			return false;
		}

		// "0000" parses as a number, so prompt zero has to be rejected separately.
		if( p_name.charAt(0) == '0' &&
			p_name.charAt(1) == '0' &&
			p_name.charAt(2) == '0' &&
			p_name.charAt(3) == '0' ) return false;
		
		return true;
	}

	/**
	 * Override button's actionPerformed defined in ActionListener class
	 */
	public void actionPerformed(ActionEvent e){
		String command = e.getActionCommand();
		if(command.equals("close")){
			m_oThis.dispose();
			// Removes the last global entry, which is the one the constructor appended if no other
			// dialog was added since.
			if(AppGlobal.g_dialogList.size()>0)
				AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size()-1);
		}else if(command.equals("upload")){
			nCount = 0;
			nList = new ArrayList();
			m_path = new String();
				
			for(int i=0; i<10; i++){
				if(m_fileName[i]!=null){
					// Splits at the last dot, so "9876.wav" gives name "9876" and extension "wav".
					m_name[i] = m_fileName[i].substring(0,m_fileName[i].lastIndexOf("."));
					m_ext[i] = m_fileName[i].substring(m_fileName[i].lastIndexOf(".")+1, m_fileName[i].length());
					
					// Codes 1, 19, 34 and 49 accept wav, 726 and txt; codes 2, 4, 23, 50, 52 and
					// 55 accept wav, 711 and txt; any other code stops with an error. The first
					// invalid slot shows a message and returns before anything is uploaded.
					switch(AppRunInfo.getSystem()){
						case 1:
						case 19:
						case 34:
						case 49:
							// This break leaves only the switch, so the loop goes on to the next
							// slot.
							if( checkName(m_name[i]) && (m_ext[i].toUpperCase().equals("WAV") || m_ext[i].equals("726") || m_ext[i].toUpperCase().equals("TXT")))
								break;
							else{
								AppGlobal.showErrorMessage("Error", 
										"(" +m_fileName[i]+ ") " +
										AppLang.getText("Filename is not correct.") + "\n" +
										AppLang.getText("Prompts are numbered 0001 to 9999 and extensions should be") + "\n" +
										AppLang.getText("wav, 726(for voice) or txt(for description).") + "\n" +
										AppLang.getText("ex) 9876.wav, 8765.726, 7777.txt"));
								return;
							}
						case 2:
						case 4:
						case 23:
						case 50:
						case 52:
						case 55:	// G.711 (.711)
							if( checkName(m_name[i]) && (m_ext[i].toUpperCase().equals("WAV") || m_ext[i].equals("711")|| m_ext[i].toUpperCase().equals("TXT")))
								break;
							else{
								AppGlobal.showErrorMessage("Error", 
										"(" +m_fileName[i]+ ") " +
										AppLang.getText("Filename is not correct.") + "\n" +
										AppLang.getText("Prompts are numbered 0001 to 9999 and extensions should be") + "\n" +
										AppLang.getText("wav, 711(for voice) or txt(for description).") + "\n" +
										AppLang.getText("ex) 9876.wav, 8765.711, 7777.txt"));
								return;
							}
						default:
							AppGlobal.showErrorMessage("Error", AppLang.getText("Upload is only available for") + 
								AppLang.getText(" OS7100, OS7030, OS7200, OS7200S, OS7070, OS7400"));
							return;
					}
				}
			}
			// Runs off the event thread so the progress display can appear while files are sent.
			upload m_upload = new upload();
			m_upload.start();
		}else{
			// The chooser and its filter are built once, on the first File click, and reused, so
			// later picks start in the last folder.
			if(m_jfc == null){
				m_jfc = new JFileChooser();
				FileNameExtensionFilter filter = null;

				switch(AppRunInfo.getSystem()){
					case 23:
					case 55:
					case 2:
					case 50:
					case 4:
					case 52:
						filter = new FileNameExtensionFilter(AppLang.getText("Prompt Files")+"(*.wav;*.711;*.txt)", "wav","711", "txt");
						break;
					default:
						filter = new FileNameExtensionFilter(AppLang.getText("Prompt Files")+"(*.wav;*.726;*.txt)", "wav","726", "txt");
						break;
				}
				m_jfc.setFileFilter(filter);
			}

			int yn = m_jfc.showOpenDialog(null);
			if(yn == JFileChooser.APPROVE_OPTION){
				m_selFile = m_jfc.getSelectedFile();
				// Only the slot whose "fileN" command matches receives the name; Cancel leaves
				// every slot unchanged.
				for(int i=0; i<10; i++){
					if(command.equals("file" + i)){
						m_fileName[i] = m_selFile.getName();
						// The label keeps the full path with two leading spaces; the thread trims
						// it back into the local path.
						m_lblFile[i].setText("  " + m_selFile);
						break;
					}
				}
			}
			// Refreshes the table so the new label text is drawn.
			m_table.tableChanged(null);
		}
	}

	/**
	 * Thread class to upload files (several files can be uploaded)
	 */
	class upload extends Thread{
		/**
		 * Walks all ten rows and skips those with an empty label; progress is hidden after the
		 * loop.
		 */
		public void run(){
			AppGlobal.showProgress(AppLang.getText("Prompt Uploading") + "...", "");

			for(int i=0; i<10; i++){
				String filename = new String();
				// Byte 0 is set to 1, and bytes 1 to 64 receive the remote path through str2byte.
				byte upData[] = new byte[65];

				m_path = m_lblFile[i].getText().trim();
				filename = m_fileName[i];

				if(!m_path.equals("")){
					switch(AppRunInfo.getSystem()){
					case 1:
					case 19:
					case 34:
					case 49:
						// A wav file is encoded to G.726 first; the path and the remote name then
						// use the same base with .726, so 9876.wav becomes 9876.726.
						if(m_ext[i].toUpperCase().equals("WAV")){
							new P2006PromptEncodeMain(m_path,"g726");
							m_path = m_path.substring(0,m_path.lastIndexOf("."))+".726";
							filename = m_fileName[i].substring(0,m_fileName[i].lastIndexOf("."))+".726";
						}
						// Remote names are upper case, for example 9876.TXT.
						filename = filename.toUpperCase();
						if(m_ftp.connect("admin","<FTP_PASSWORD>")){
							// The 2007 request is sent only when connect and putFile both succeed;
							// otherwise the row is skipped without a message.
							if(m_ftp.putFile(m_path, m_dirPath+filename)){
								m_ftp.disConnect();
	
								upData[0] = 1;
								AppFunctions.str2byte(upData, 1, 64, m_dirPath+filename);
	
								// Page 2007 with message type -56 carries upData, and only a
								// successful result counts the file.
								m_reqInfo = new AppRequestInfo("2007");
								m_reqInfo.setDownMsgType((byte) -56);
								m_reqInfo.setReqData(upData);
	
								m_reqInfo.setResult(AppComm.getInstance().requestDownload(m_reqInfo.getPageInfo()));
								if(m_reqInfo.getResult()){
									nCount++;
									nList.add(filename);
								}
							}
						}
						break;
					case 2:
					case 4:
					case 50:
					case 52:
						// For these four codes the FTP target is set to the address and port held
						// in AppNetwork, then control falls through to the G.711 steps shared with
						// codes 23 and 55.
						if(AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52 || AppRunInfo.getSystem() == 2 || AppRunInfo.getSystem() == 50){
							m_ftp.setServerIP(AppNetwork.m_address_SVMi20i);
							m_ftp.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
						}
					case 23:
					case 55:
						if(m_ext[i].toUpperCase().equals("WAV")){
							// Same conversion as above but to G.711 mu-law, so 9876.wav becomes
							// 9876.711.
							new P2006PromptEncodeMain(m_path,"g711u");
							m_path = m_path.substring(0,m_path.lastIndexOf("."))+".711";
							filename = m_fileName[i].substring(0,m_fileName[i].lastIndexOf("."))+".711";
						}
						filename = filename.toUpperCase();
						if(m_ftp.connect("admin","<FTP_PASSWORD>")){
							if(m_ftp.putFile(m_path, m_dirPath+filename)){
								m_ftp.disConnect();
	
								upData[0] = 1;
								AppFunctions.str2byte(upData, 1, 64, m_dirPath+filename);
	
								m_reqInfo = new AppRequestInfo("2007");
								m_reqInfo.setDownMsgType((byte) -56);
								m_reqInfo.setReqData(upData);
	
								m_reqInfo.setResult(AppComm.getInstance().requestDownload(m_reqInfo.getPageInfo()));
								if(m_reqInfo.getResult()){
									nCount++;
									nList.add(filename);
								}
							}
						}
						break;
					default:
						AppGlobal.showErrorMessage("Error", AppLang.getText("Upload is only available in") +
							AppLang.getText(" OS7100, OS7030, OS7200, OS7200S, OS7070, OS7400"));
						// An unsupported code shows an error and ends the thread at once.
						return;
					}
				}
			}
			AppGlobal.hideProgress();
			// The summary lists the uploaded names through the list's toString, for example
			// "[9876.WAV, 7777.TXT]"; nothing is shown if no file succeeded.
			if(nCount > 0){

				JOptionPane.showMessageDialog(null, 
						AppLang.getText("Completed upload") + " " +
						nCount + " " + AppLang.getText("files") + "." + "\n" +
						nList);
			}
		}
	}
}

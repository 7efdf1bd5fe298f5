/*
 * Serves as a shared base dialog for conference pages. It holds the conference identity, time
 * bytes, card position and table fields, which initParentData copies from a parent dialog. Data
 * moves to and from the system through the AppComm singleton using m_pageInfo. FTP transfers to
 * the card found from m_cardPos run on background threads that cancelJob can abort. openDialog and
 * closeDialog treat AppGlobal.g_dialogList as a stack, and action and key-release events go to
 * runActionEvent and runKeyReleased, which are empty here.
 */
package com.sec.osdm.pages;

import com.sec.osdm.common.AppFileBrowser;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppRunConference;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.io.AppFTPClient;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class AppConference 	extends JDialog 
							implements ActionListener, KeyListener {

	public final int PAGE_LIST = 0;
	public final int PAGE_HISTORY = 1;
	public final int PAGE_INPROGRESS = 2;
	
	/**
	 * This field is typed as this class, so initParentData can read another dialog's fields
	 * directly.
	 */
	public AppConference		m_parent		= null;
	public AppPageInfo 			m_pageInfo		= null;
	public AppFTPClient			m_ftpClient 	= null;
	public AppLayout 			m_layout 		= null;
	public AppTable 			m_table 		= null;
	public AppTableModel 		m_model 		= null;
	public AppTextBox 			m_compText		= null;
	public AppComboBox 			m_compCombo	 	= null;
	public JPanel				m_panMain  		= new JPanel();
	public JPanel				m_contentPane 	= new JPanel(new BorderLayout());
	public JLabel				m_compLabel		= null;
	public JCheckBox			m_compCheck		= null;
	public JRadioButton 		m_compRadio		= null;
	public String[][]      		m_corner		= new String[][]{{""}};
	public String[][]      		m_colTitle      = null;
	public String[][]      		m_rowTitle      = null;
	public ArrayList       		m_components    = new ArrayList();
	public ArrayList			m_recvData		= null;
	public ArrayList			m_saveData		= null;
	public ArrayList			m_reqList 		= null;
	public String 				m_cnfTitle		= "";
	public String 				m_cnfId			= "";
	public String 				m_cnfOwner		= "";
	public int    				m_cnfRepeat 	= 0;
	/**
	 * These use the same eight-byte layout as AppCalendar's end date; setDateMinute fills only
	 * indices 0 to 2.
	 */
	public byte[]				m_startTime		= new byte[8];
	public byte[]				m_endTime		= new byte[8];
	public byte[]				m_endDate		= new byte[8];		
	public byte[] 				m_cardPos		= new byte[2];
	public byte[] 				m_reqData		= null;
	public byte[] 				m_respData		= null;
	public int					m_selRow		= -1;	
	public int					m_pageSource	=  0;
	/**
	 * Times are counted in 15-minute steps from midnight and turned into bytes by setDateMinute.
	 */
	public int 					m_startMin;
	public int 					m_endMin;
	public boolean 				m_bIsCallDlg 	= true;	
	public boolean				m_bFtpResult	= false;
	
	public AppPopupMenu 		m_popup 		= null;
	
	/**
	 * Copies the parent's identity fields and time and card bytes into this dialog's own arrays,
	 * so edits here leave the parent unchanged. Any exception, such as a NullPointerException from
	 * a null m_parent, is swallowed and leaves the remaining fields at their previous values.
	 */
	public void initParentData() {
		try {
			m_cnfId		= m_parent.m_cnfId;
			m_cnfTitle	= m_parent.m_cnfTitle;
			m_cnfOwner	= m_parent.m_cnfOwner;
			m_cnfRepeat = m_parent.m_cnfRepeat;
			
			System.arraycopy(m_parent.m_startTime, 0, m_startTime, 0, 8);
			System.arraycopy(m_parent.m_endTime, 0, m_endTime, 0, 8);
			System.arraycopy(m_parent.m_endDate, 0, m_endDate, 0, 8);
			System.arraycopy(m_parent.m_cardPos, 0, m_cardPos, 0, 2);
		} catch(Exception e) {}
	}
	
	/**
	 * Before calling, m_pageInfo must be set and m_reqData prepared. m_recvData is reset to an
	 * empty list first, so a failed request leaves an empty list rather than the previous page's
	 * data.
	 */
	public boolean readDataFromSystem() {
		
		m_recvData = new ArrayList();
		
		m_pageInfo.setReqData(m_reqData);

		if(AppComm.getInstance().requestDownload(m_pageInfo)) {
			m_recvData = m_pageInfo.getRecvData();
			return true;
		}
		
		return false;
	}
	
	/*
	 * Save data to system.
	 */
	public boolean saveDataToSystem() {
		
		// This is cleared first so a failed upload leaves null rather than an old response.
		m_respData = null;
		
		m_pageInfo.setSaveData(m_saveData);

		if(AppComm.getInstance().requestUpload(m_pageInfo)) {
			m_respData = m_pageInfo.getRespData();
			return true;
		}
		
		return false;
	}
	
	/**
	 * The card address and FTP port are resolved on the calling thread, and the transfer runs on a
	 * new thread, so this method returns at once. m_bFtpResult stays false until that thread
	 * finishes a successful put, so reading it right after the call gives false.
	 */
	public void sendFTPFile(final String source, final String target) {
		
		final String ipAddress = AppRunConference.getCardAddress(m_cardPos[0], m_cardPos[1]);
		final int	 portNumber = AppRunConference.getCardFtpPort(m_cardPos[0], m_cardPos[1]);
		
		AppGlobal.showProgress(source + " --> " + target, AppLang.getText("Sending file to ") + ipAddress);
		AppGlobal.setCanceler(this);
		
		new Thread() {
			@Override
			public void run() {

                // The flag is reset inside the thread so an earlier success does not linger during
                // this transfer.
                m_bFtpResult = false;

				m_ftpClient = new AppFTPClient();
				m_ftpClient.setServerIP(ipAddress);
				m_ftpClient.setFtpPort(portNumber);
				if(m_ftpClient.connect("admin", "<ftp-password>")) {
					if(m_ftpClient.putFiles(source, target)) {

                        AppGlobal.hideProgress();
						JOptionPane.showMessageDialog(null, "Successful Upload.");

                        m_bFtpResult = true;
					} else {
						AppGlobal.hideProgress();
                        JOptionPane.showMessageDialog(null, "Failed to upload file. Please try again.");
					}
					m_ftpClient.disConnect();
				} else {
					// On a failed connection the progress is hidden with no message.
					AppGlobal.hideProgress();
				}
				// The client is cleared once the transfer ends, so a later cancelJob does nothing.
				m_ftpClient = null;
			}}.start();
	}
	
	/**
	 * Follows the sendFTPFile flow but copies source from the card to the local target and sets no
	 * result flag.
	 */
	public void recvFTPFile(final String source, final String target) {
		
		final String ipAddress = AppRunConference.getCardAddress(m_cardPos[0], m_cardPos[1]);
		final int	 portNumber = AppRunConference.getCardFtpPort(m_cardPos[0], m_cardPos[1]);
		
		AppGlobal.showProgress(source + " --> " + target, AppLang.getText("Receiving file from ") + ipAddress);
		AppGlobal.setCanceler(this);
		new Thread() {
			@Override
			public void run() {
				m_ftpClient = new AppFTPClient();
				m_ftpClient.setServerIP(ipAddress);
				m_ftpClient.setFtpPort(portNumber);
				if(m_ftpClient.connect("admin", "<ftp-password>")) {
					if(m_ftpClient.getFile(source, target)) {        				
						AppGlobal.hideProgress();
						JOptionPane.showMessageDialog(null, "Successful Download.");
					} else {
						AppGlobal.hideProgress();
						JOptionPane.showMessageDialog(null, "Failed to download file. Please try again.");
					}
					m_ftpClient.disConnect();
				} else {
					AppGlobal.hideProgress();
				}
				m_ftpClient = null;
			}}.start();
	}

	/**
	 * Follows the same threaded flow to remove target on the card, returning before the deletion
	 * finishes.
	 */
	public void deleteFTPFile(final String target) {

		final String ipAddress = AppRunConference.getCardAddress(m_cardPos[0], m_cardPos[1]);
		final int	 portNumber = AppRunConference.getCardFtpPort(m_cardPos[0], m_cardPos[1]);

		AppGlobal.showProgress(target, AppLang.getText("Deleting file to ") + ipAddress);
		AppGlobal.setCanceler(this);

		new Thread() {
			@Override
			public void run() {
				m_ftpClient = new AppFTPClient();
				m_ftpClient.setServerIP(ipAddress);
				m_ftpClient.setFtpPort(portNumber);
				if(m_ftpClient.connect("admin", "<ftp-password>")) {
					if(m_ftpClient.removeFile(target)) {
						AppGlobal.hideProgress();
						JOptionPane.showMessageDialog(null, "File Deleted.");
					} else {
						AppGlobal.hideProgress();
						JOptionPane.showMessageDialog(null, "Failed to delete file. Please try again.");
					}
					m_ftpClient.disConnect();
				} else {
					AppGlobal.hideProgress();
				}
				m_ftpClient = null;
			}}.start();
	}

	/**
	 * Offers the download only when element 22 is "0" and element 24 is non-empty. The remote path
	 * is g_recordingDir plus element 24, and the local path comes from the save browser. If
	 * saveBrowser returns false, nothing is transferred.
	 */
	public void downloadRecordingFile(ArrayList recvData) {
		if (((String) recvData.get(22)).equals("0") && !((String) recvData.get(24)).equals("")) {
			AppFileBrowser browser = new AppFileBrowser();

			if (browser.saveBrowser((String) recvData.get(24))) {
				recvFTPFile(AppGlobal.g_recordingDir + (String) recvData.get(24),
						browser.getFilePath());
			}
		} else {
			JOptionPane.showMessageDialog(null, "Recording file does not exist.");
		}
	}//downloadRecordingFile

	public void openDialog(String title, int width, int height) {
		// The dialog is pushed before setVisible because the modal call blocks until it closes.
		AppGlobal.g_dialogList.add(this);
		
		setTitle(AppLang.getText(title));
		setModal(true);
		setIconImage(AppImages.Img_Logo);

		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent we) {
				closeDialog();
			}
		});
		
		add(m_panMain);
		setSize(width, height);
		setResizable(false);
		
		setLocation(AppGlobal.getCenterPoint(getSize().width, getSize().height));
		
		setVisible(true);		
	}
	
	/**
	 * Removes the last list entry rather than this instance, which keeps the list matched only
	 * when dialogs close in reverse order of opening.
	 */
	public void closeDialog() {
		if(AppGlobal.g_dialogList.size() > 0)
			AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
		dispose();
	}
	
	/**
	 * Converts quarter-hour counts to second, minute and hour bytes: 38 gives minute 15 × (38 % 4)
	 * = 30 and hour 38 / 4 = 9, i.e. 09:30:00. Indices 3 and up stay unchanged.
	 */
	public void setDateMinute() {
		m_startTime[0] = 0x00;
		m_startTime[1] = (byte) (15 * (m_startMin % 4));
		m_startTime[2] = (byte) (m_startMin / 4);
		
		m_endTime[0] = 0x00;
		m_endTime[1] = (byte) (15 * (m_endMin % 4));
		m_endTime[2] = (byte) (m_endMin / 4);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		this.runActionEvent(e.getActionCommand());
	}
	
	public void runActionEvent(String command) {
	}		

	@Override
	public void keyPressed(KeyEvent ke) {
	}

	@Override
	public void keyReleased(KeyEvent ke) {
		runKeyReleased(ke);
	}

	@Override
	public void keyTyped(KeyEvent ke) {
	}
	
	public void runKeyReleased(KeyEvent ke) {
	}	
	
	/**
	 * Aborts the client of whichever transfer thread is running; between transfers the field is
	 * null and nothing happens.
	 */
	public void cancelJob() {
		if(m_ftpClient != null)
			m_ftpClient.abort();
	}
}

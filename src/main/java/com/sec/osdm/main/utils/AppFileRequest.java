package com.sec.osdm.main.utils;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.utils.components.AppTextBox;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

/**
 * Refresh 통신 thread 클래스
 */
public class AppFileRequest extends Thread {
	
	private AppFileControl m_requester = null;
	private byte[] m_iniData = null;
	private String m_mode = "";
	
	public AppFileRequest(String mode, AppFileControl requester) {
		m_mode = mode;
		m_requester = requester;
	}

	public void run() {
		if ( m_mode.equals("Request") ) {
			requestRefresh();
			
			m_requester.m_useSlave = false;
			if (m_requester.m_recvData != null) {
				for (int i=0 ; i < m_requester.m_recvData.length ; i+=172) {
					if (m_requester.m_recvData[i+7] == -29) {
						m_requester.m_useSlave = true;
					}
				}
			}
			
			m_requester.createComponents();
		}
		else if ( m_mode.equals("Refresh") ) {
		}
		else if ( m_mode.equals("Delete") ) {
			requestDelete();
		}
		else if ( m_mode.equals("Change") ) {
			requestChange();
			
			if (m_requester.m_useSlave) {
				if (AppGlobal.showConfirmMessage("", 
						AppLang.getText("The [MASTER]'s boot images will be applied to [SLAVE]")+"\n"+
						AppLang.getText("Do you want to continue?")) == 0) {
					requestUpdate();
				}
			}
		}
		else if ( m_mode.equals("Update") ) {
			requestUpdate();
		}
		
		// every mode except the initial request refreshes the list afterwards
		if ( !m_mode.equals("Request") ) {
			try {
				sleep(500);
			} 
			catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			requestRefresh();
			m_requester.setStorageComponents();
		}
	}
	
	private void requestRefresh() {
		byte[] reqData = null;
		
		if ( m_mode.equals("Request") ) {   // Request
			AppGlobal.showProgress(AppLang.getText("File Control"), AppLang.getText("Request..."));
		}
		else {   // Refresh
			AppGlobal.showProgress(AppLang.getText("File Control"), AppLang.getText("Refresh..."));
		}

		// 원격 명령어 (파일 정보 요청)
		try {
			reqData = m_requester.m_comm.makeMsgHeader((byte)18, (byte)-1, 
					(byte)-1, (short)0, 
					(byte)-1, (byte)-17);
			m_requester.m_recvData = null;
			m_requester.m_recvData = m_requester.m_comm.requestFileControl(reqData, 12+160);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		if ( m_requester.getSystemName().equals("") ) {
			String sSystemName = AppFunctions.byte2str(m_requester.m_recvData, 16, 11).toUpperCase();
			if ( sSystemName.equals("OS7200") ) {
				if (AppRunInfo.getRunMode() == 2 && AppRunInfo.getSystem() == 34) {
					sSystemName = "OS7200S";
				}
				if (AppGlobal.showConfirmMessage(AppLang.getText("File Control"), 
						AppLang.getText("System type OS7200 is this correct? ( OS7200 : YES, OS7200S : NO )")) == 1) {
					sSystemName = "OS7200S";
				}					
			}
			m_requester.setSystemName(sSystemName);
		}
		
		// 원격 명령어 (INI 정보 요청)
		reqData = m_requester.m_comm.makeMsgHeader((byte)37, 
				(byte)-1, (byte)-1, (short)0, 
				(byte)-1, (byte)-17);
		m_iniData = null;
		m_iniData = m_requester.m_comm.requestFileControl(reqData, 136+8);

		m_requester.m_fileList.clear();
		
		if (m_requester.m_recvData != null) {
			if (m_requester.m_recvData.length >= 12+160) {
				NumberFormat formatter = NumberFormat.getNumberInstance();
				int pos = 0;
				byte subId = 0;
				String fileName = "";
				String fileType = "";
				ArrayList<ArrayList<String>> compData = null;
				ArrayList<String> fileData = null;
				
				for (int i=0 ; i<m_requester.m_recvData.length ; i+=12+160) {
					for (int j= i+28 ; j< i+160 ; j+=36) {
						fileName = AppFunctions.byte2str(m_requester.m_recvData, j, 12);
						
						if (!fileName.equals("")) {
							subId = m_requester.getSubId(fileName);
							fileType = m_requester.getSubName(subId);
							
							if (m_requester.m_fileList.containsKey(fileType)) {
								compData = m_requester.m_fileList.get(fileType);
							}
							else {
								compData = new ArrayList<ArrayList<String>>();
							}
							
							fileData = new ArrayList<String>();
							fileData.add(0, AppFunctions.byte2str(m_requester.m_recvData, j, 12));
							fileData.add(1, formatter.format(AppFunctions.byte2int(m_requester.m_recvData, j+12)));
							fileData.add(2, AppFunctions.byte2str(m_requester.m_recvData, j+16, 20));
							fileData.add(3, "0");		// 사전 ON/OFF 여부
							compData.add(compData.size(), fileData);

							m_requester.m_fileList.put(fileType, compData);
						}
					}
				}

				// INI Type define
				if (m_iniData != null && m_iniData.length >= 8+136) {
					for (int j=0 ; j<m_iniData.length ; j+=8+136) {
						if ((j + 8+136) <= m_iniData.length) {
							pos = 8+136;
						}
						else {
							pos = m_iniData.length - j;
						}
						for (int k=0 ; k<(pos-8) ; k+=34) {
							subId = m_iniData[(j) + k + 8];
							fileType = m_requester.getSubName(subId);
							fileName = AppFunctions.byte2str(m_iniData, (j) + k + 10, 32);
							if (m_requester.m_fileList.containsKey(fileType)) {
								compData = m_requester.m_fileList.get(fileType);

								for (int l=0 ; l<compData.size() ; l++) {
									fileData = compData.get(l);
									String sFileName = fileData.get(0);
									if (fileName.equals(sFileName)) {
										fileData.set(3, "1");
									}
									
									compData.set(l, fileData);
								}
								
								m_requester.m_fileList.put(fileType, compData);
							}
						}
					}
				}
				
				SunFtpWrapper_dm m_wrapper = new SunFtpWrapper_dm();
				Hashtable linkInfo =(Hashtable)AppProperty.m_properties.get("LINK_INFO");
				String m_ipServer = (String)linkInfo.get("IP_ADDRESS");
				String ftpPort = (String)linkInfo.get("FTP_PORT");
				int m_ftpPort = 21;
				if(ftpPort != null) m_ftpPort = Integer.parseInt(ftpPort);
				
				try {
					m_wrapper.openServer(m_ipServer, m_ftpPort);
					m_wrapper.login(m_requester.getFtpID(), m_requester.getFtpPassword());
					m_wrapper.binary();
					m_wrapper.cd(m_requester.getFtpPath());
					String listing = m_wrapper.convStr(m_wrapper.getLs());
					String[] listArray = listing.split("\n");
					
					for (int a=0 ; a<listArray.length ; a++) {
						String[] tmpArray = listArray[a].split(" ");
						for (int b=0 ; b<tmpArray.length ; b++) {
							String str = tmpArray[b].toUpperCase();
							if ( str.contains(".JAR") || str.contains(".JNLP") 
									|| str.contains(".EXE") ) {
								fileType = "OSDM";
								
								if ( m_requester.m_fileList.containsKey(fileType) ) {
									compData = m_requester.m_fileList.get(fileType);
								}
								else {
									compData = new ArrayList<ArrayList<String>>();
								}
								
								fileData = new ArrayList<String>();
								fileData.add(0, tmpArray[b]);
								if ( m_requester.getSystemName().equals("OS7200") 
										|| m_requester.getSystemName().equals("OS7400") ) {
									fileData.add(1, formatter.format(Integer.parseInt(tmpArray[b-6])));
								}
								else {
									fileData.add(1, formatter.format(Long.parseLong(listArray[a].trim().split(" +")[4])));
								}
								fileData.add(2, "");
								fileData.add(3, "0");		// 사전 ON/OFF 여부
								compData.add(compData.size(), fileData);
								
								m_requester.m_fileList.put(fileType, compData);
							}
						}
					}
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
				finally {
					try {
						m_wrapper.closeServer();
						
						try {
							Thread.sleep(100);
						} 
						catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
		}
		
		AppGlobal.hideProgress();
		
		if ( m_requester.m_recvData == null ||  m_iniData == null ) {
			AppGlobal.showErrorMessage("File Control", "A communications failure has occurred.");
		}
	}
	
	private void requestDelete() {
		byte[] m_reqData = null;
		byte[] m_header = null;

		AppGlobal.showProgress(AppLang.getText("File Control"), AppLang.getText("Delete..."));

		for (int i=0 ; i < m_requester.m_model1.getRowHdrRowCount() ; i++) {
			if ( ((JCheckBox)m_requester.m_model1.getValueAt(i, 4)).isSelected() ) {	// is selected ?
				String fileName = ((AppTextBox)m_requester.m_model1.getValueAt(i, 0)).getText().trim();
				String tmp = fileName.toUpperCase();
				if ( tmp.contains(".JAR") || tmp.contains(".JNLP") 
						|| tmp.contains(".EXE") ) {
					SunFtpWrapper_dm m_wrapper = new SunFtpWrapper_dm();
					Hashtable linkInfo =(Hashtable)AppProperty.m_properties.get("LINK_INFO");
					String m_ipServer = (String)linkInfo.get("IP_ADDRESS");
					String ftpPort = (String)linkInfo.get("FTP_PORT");
					int m_ftpPort = 21;
					if(ftpPort != null) m_ftpPort = Integer.parseInt(ftpPort);
					
					try {
						m_wrapper.openServer(m_ipServer, m_ftpPort);
						m_wrapper.login(m_requester.getFtpID(), m_requester.getFtpPassword());
						m_wrapper.issueRawCommand("DELE "+m_requester.getFtpPath() + fileName);
						
						try {
							m_wrapper.closeServer();
							Thread.sleep(100);
						} 
						catch (InterruptedException e) {
							e.printStackTrace();
						}
						catch (IOException e1) {
							e1.printStackTrace();
						}
					}
					catch(IOException e)
					{
						e.printStackTrace();
					}
					continue;
				}
				m_reqData = new byte[8+12];
				
				m_header = m_requester.m_comm.makeMsgHeader((byte)21, m_requester.getSubId(fileName),
						(byte)-1, (short)0, 
						(byte)-1, (byte)-17);
				System.arraycopy(m_header, 0, m_reqData, 0, 8);
				AppFunctions.str2byte(m_reqData, 8, 12, fileName);
				
				m_requester.m_recvData = null;
				m_requester.m_recvData = m_requester.m_comm.requestFileControl(m_reqData, 8+0);
				
				if ( m_requester.m_recvData != null &&
						m_requester.m_recvData.length >= 8 ) {
					if ( m_requester.m_recvData[7] == -32 ) {
						AppGlobal.hideProgress();
						AppGlobal.showErrorMessage("", "Failed to delete file.");
						return;
					}
				}
				
				m_reqData = null;
			}
		}
		
		AppGlobal.hideProgress();
		
		if ( m_requester.m_recvData == null ) {
			AppGlobal.showErrorMessage("File Control", "A communications failure has occurred.");
		}
	}
	
	private void requestChange() {
		ArrayList<String> fileList = new ArrayList<String>();
		byte[] iniData = null;
		byte[] reqData = null;
		byte[] recvData = null;
		byte[] header = null;
		
		AppGlobal.showProgress(AppLang.getText("File Control"), AppLang.getText("Change INI..."));
		
		for (int i=0 ; i < m_requester.m_model1.getRowHdrRowCount() ; i++) {
			if ( m_requester.m_model1.getValueAt(i, 3) != null &&
					((JRadioButton)m_requester.m_model1.getValueAt(i, 3)).isSelected() ) {
				fileList.add(((AppTextBox)m_requester.m_model1.getValueAt(i, 0)).getText().trim());
			}
		}
		
		iniData = new byte[fileList.size() * (1+1+32)];
		
		for (int i=0, j=0 ; i<fileList.size() ; i++, j+=34) {
			iniData[j] = m_requester.getSubId(fileList.get(i));
			iniData[j+1] = -1;
			AppFunctions.str2byte(iniData, j+2, 32, fileList.get(i));
		}
		
		int offset = 0;
		int seq = 1;
		while (offset < iniData.length) {
			int msgLen = 136;
			int resp = 255;
			
			// the last fragment is marked with a different response type
			if ((offset + 136) >= iniData.length) {
				msgLen = iniData.length - offset;
				resp = 239;
			}
			reqData = new byte[8+msgLen];
			
			header = m_requester.m_comm.makeMsgHeader((byte)38, 
					(byte)-1, (byte)-1,
					(short)seq, (byte)msgLen, (byte)resp);
			System.arraycopy(header, 0, reqData, 0, 8);
			System.arraycopy(iniData, offset, reqData, 8, msgLen);

			if ( m_requester.getSystemName().equals("OS7200") 
					|| m_requester.getSystemName().equals("OS7400") ) {
				m_requester.m_comm.requestFileControl(reqData, 8+0);
			}
			else {
				if (resp == 239) {
					recvData = null;
					recvData = m_requester.m_comm.requestFileControl(reqData, 314);
				}
				else {
					m_requester.m_comm.requestFileControl(reqData, 8+0);
				}
			}
					
			offset += 136;
			seq++;
		}

		AppGlobal.hideProgress();
		
		if ( m_requester.getSystemName().equals("OS7200") 
				|| m_requester.getSystemName().equals("OS7400") ) {
			AppGlobal.showInfoMessage("", 
					AppLang.getText("INI info is updated successfully.")+"\n"+
					AppLang.getText("But, the file(s) will be run after restart"));
		}
		else {
			if (recvData == null) {
				AppGlobal.showErrorMessage("File Control", "A communications failure has occurred.");
			}
			else {
				AppGlobal.showInfoMessage("", 
						AppLang.getText("INI info is updated successfully.")+"\n"+
						AppLang.getText("But, the file(s) will be run after restart"));
			}
		}
	}
	
	private void requestUpdate() {
		byte[] header = null;
		byte[] updateData = null;
		byte[] reqData = null;
		byte[] recvData = null;
		
		AppGlobal.showProgress(AppLang.getText("File Control"), AppLang.getText("Update(Slave)"));

		updateData = new byte[] {'M', 'A', 'S', 'T', 'E', 'R', '-', 'P', 'K', 'G', ' ',' ',
				'\u0001', '\u0004'};
		header = m_requester.m_comm.makeMsgHeader((byte)35, 
				(byte)19, 
				(byte)-1, (short)0, 
				(byte)-1, (byte)-17);
		reqData = new byte[header.length + updateData.length];
		System.arraycopy(header, 0, reqData, 0, 8);
		System.arraycopy(updateData, 0, reqData, 8, updateData.length);
		
		recvData = null;
		recvData = m_requester.m_comm.requestFileControl(reqData, 8+36);
		
		AppGlobal.hideProgress();
		
		if ( recvData != null ) {
			AppFileUpdate update = new AppFileUpdate(m_requester);
			update.startUpdateslave();
			String eTime = update.getElapsedTime();
			update.closeDialog();
			
			if (update.m_result) {
				AppGlobal.showInfoMessage("Update(Slave)", 
						AppLang.getText("The file(s) is applied successfully.")+"\n"+
						AppLang.getText("Total elasped time")+" [ "+eTime+" ]");
				
				if (AppGlobal.showConfirmMessage("Restart", "Do you want to restart system?") == 0) {
					m_requester.requestSystemRestart();
				}
			}
			else {
				AppGlobal.showInfoMessage("Update(Slave)", 
						AppLang.getText("Can not apply the file.")+" \n >> "+
						AppLang.getText("Fail to download pkg files to SLAVE."));
			}
		}
		else {
			AppGlobal.showErrorMessage("File Control", "A communications failure has occurred.");
		}
	}
}

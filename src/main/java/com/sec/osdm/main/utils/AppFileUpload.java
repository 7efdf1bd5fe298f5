/*
 * Uploads the files of the uploader's visible table rows one at a time on a background thread.
 * Names ending .JAR, .JNLP or .EXE go over FTP; others go through m_comm as a 48-byte request,
 * then the data (256-byte records on a modem link, one call otherwise), then polling of write
 * progress until the device reports the full size. Each row's status cell moves through
 * Transferring, Writing and Uploaded or Failed, and the first failure ends the batch. After at
 * least one success the uploader refreshes and, when a .PKG or .PGM row was reached and the user
 * agrees, uploaded program files are selected before a Change request.
 */
package com.sec.osdm.main.utils;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.io.AppIOConst;
import com.sec.osdm.pages.utils.components.AppTextBox;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JRadioButton;

public class AppFileUpload extends Thread 
{
	/**
	 * Holds the tables, the per-row upload data and the connection; its m_recvData is overwritten
	 * by each request made here.
	 */
	private AppFileControl m_uploader = null;
	/**
	 * Names of program files that finished writing, in upload order; only uploadProgramFile adds
	 * to it, so FTP uploads never get their INI row selected.
	 */
	private ArrayList m_fileList = new ArrayList();

	/**
	 * Status cell (column 6) of the row being uploaded; run sets it before each upload so the
	 * helper methods and dispError write into that row.
	 */
	private AppTextBox m_compText = null; 
	
	/**
	 * Link settings read once when the object is built; LINK_KIND decides whether
	 * uploadProgramFile splits the data into records.
	 */
	@SuppressWarnings("unchecked")
	private Hashtable m_linkInfo = 
			(Hashtable)AppProperty.m_properties.get("LINK_INFO");

	public AppFileUpload(AppFileControl uploader)
	{
		m_uploader = uploader;
	}
	
	/**
	 * Walks every row index of the second table, skipping hidden rows; the same index picks the
	 * m_upList entry, so that list must stay aligned with the table rows, hidden ones included.
	 * The cancel flag is checked after every row, hidden or not.
	 */
	public void run()
	{
		int cnt = 0;
		String file = "";
		m_fileList.clear();
		
		// Reset per run so the INI prompt reflects only this batch.
		m_uploader.m_iniChange = false;
		for (int i = 0; i < m_uploader.m_model2.getRowHdrRowCount(); i++)
		{
			if (m_uploader.m_model2.isRowHidden(i))
			{
				// nothing
			}
			else
			{
				m_compText = (AppTextBox)m_uploader.m_model2.getValueAt(i, 6);
				file = ((AppTextBox)m_uploader.m_model2.getValueAt(i, 0)).
						getText().toUpperCase();
				if (!m_uploader.m_iniChange && (file.endsWith(".PKG") || file.endsWith(".PGM")))
				{
					m_uploader.m_iniChange = true;
				}

				// The name was upper-cased above, so "setup.jar" and "SETUP.JAR" both go over FTP.
				if (file.endsWith(".JAR") || file.endsWith(".JNLP") || file.endsWith(".EXE"))
				{
					if (!uploadDMFile((ArrayList)m_uploader.m_upList.get(i)))
						break;
				}
				else
				{
					if (!uploadProgramFile((ArrayList)m_uploader.m_upList.get(i)))
						break;
				}
				
				m_compText.setText(AppLang.getText("Uploaded"));
				m_uploader.m_table2.repaint();
				
				// Counts successes only; a failed upload breaks out before reaching this.
				cnt++;
			}
			
			if (AppGlobal.g_bIsCancel)
			{
				AppGlobal.showInfoMessage("Canceled", "Program upload is canceled.");
				break;
			}
		}
		
		AppGlobal.hideProgress();
		
		// The refresh, tab switch and INI prompt happen only when at least one file went up; a
		// failure on the first file still hides the progress but skips them.
		if (cnt > 0)
		{
			try { sleep(500); } catch (InterruptedException e) {}
			
			m_uploader.requestFileControl("Refresh");
			m_uploader.m_tabMain.setSelectedIndex(0);
			
			try { sleep(500); } catch (InterruptedException e) {}
			
			AppGlobal.showInfoMessage("", "The file(s) is uploaded successfully.");
			
			if (m_uploader.m_iniChange)
			{
				// A result of 0 is the first button of the confirm dialog; any other answer just
				// refreshes.
				if (AppGlobal.showConfirmMessage("INI Change", 
						"Do you want to update INI info for uploaded file(s)?") 
							== 0)
				{
					String fileName = "";
					// Each uploaded name is matched, trimmed and case-insensitively, against
					// column 0 of the first table; the first matching row has its column 3 radio
					// button clicked and the search moves to the next name, and names with no
					// match are skipped.
					for (int i = 0; i < m_fileList.size(); i++)
					{
						fileName = ((String)m_fileList.get(i)).toUpperCase();
						
						for (int j = 0; j < m_uploader.m_model1.getRowHdrRowCount(); j++)
						{
							if (!((AppTextBox)m_uploader.m_model1.getValueAt(j, 0)).
									getText().trim().toUpperCase().equals(fileName))
							{
								continue;
							}
							
							try
							{
								((JRadioButton)m_uploader.m_model1.getValueAt(j, 3)).
										doClick();
							}
							catch (Exception e)
							{}
							
							break;
						}
					}
	
					m_uploader.requestFileControl("Change");
				}
				else
				{
					m_uploader.requestFileControl("Refresh");
				}
			}
			else
			{
				m_uploader.requestFileControl("Refresh");
			}
			
			m_uploader.m_tabMain.setSelectedIndex(0);
		}
	}
	
	/**
	 * Sends one file through the request/response protocol and returns true only after the device
	 * reports the whole file written. Entries of upload used: 0 name, 3 data bytes, 5 and 6 text
	 * fields, 7 size as Integer, 8 and 9 optional single bytes given as Byte or as "" when absent.
	 */
	private boolean uploadProgramFile(ArrayList upload)
	{
		byte[] reqData = new byte[48];
		byte[] fileInfo = new byte[40];
		byte[] header = new byte[8];
		byte[] fileData = (byte[])upload.get(3);
		
		byte subId = m_uploader.getSubId((String)upload.get(0));
		header = m_uploader.m_comm.makeMsgHeader((byte)0x13, subId,
					(byte)0x02, (short)0, (byte)0xff, (byte)0xff);

		// An empty string leaves the byte at zero.
		if (!upload.get(8).equals(""))
		{
			fileInfo[0] = ((Byte) upload.get(8)).byteValue();
		}
		
		if (!upload.get(9).equals(""))
		{
			fileInfo[1] = ((Byte) upload.get(9)).byteValue();
		}
		// fileInfo layout: bytes 0-1 the optional bytes, 2-15 name, 16-19 size, 20-29 and 30-39
		// the two text fields; with the 8-byte header it fills the 48-byte request exactly.
		AppFunctions.str2byte(fileInfo, 2, 14, (String)upload.get(0));    //file name
        AppFunctions.int2byte(fileInfo, 16, (Integer)upload.get(7)); //file size
        AppFunctions.str2byte(fileInfo, 20, 10, (String)upload.get(5));
        AppFunctions.str2byte(fileInfo, 30, 10, (String)upload.get(6));
        
		System.arraycopy(header, 0, reqData, 0, 8);
		System.arraycopy(fileInfo, 0, reqData, 8, 40);

		AppGlobal.showProgress(
				"[" + (String)upload.get(0) + "]", 
				AppLang.getText("Transferring") + "...");
		
		m_compText.setText(AppLang.getText("Transferring")+"...");
		m_uploader.m_table2.repaint();

		m_uploader.m_recvData = 
				m_uploader.m_comm.requestUpload(reqData, 8, "");
		
		if (m_uploader.m_recvData == null)
		{
			return false;
		}
		
		// The request is accepted on a reply code of 0x01 or 0xEF in byte 7; any other code is
		// shown by dispError and the file fails.
		if (m_uploader.m_recvData[7] == 0x01 ||
			m_uploader.m_recvData[7] == (byte)0xef)
		{
			// go on
		}
		else
		{
			dispError(m_uploader.m_recvData[7]);
			return false;
		}

		byte[] upData = null;
		int rcdSize = 256;
		
		if (((String) m_linkInfo.get("LINK_KIND")).equals("MODEM"))
		{
			int j = 0;
			int k = 1;
			// Records are numbered from 1 in the header. For a 600-byte file: j=0 sends 256 bytes
			// as record 1, j=256 sends 256 as record 2, and j=512 finds 512+256>=600 and sends the
			// last 88 bytes as record 3. A 512-byte file ends on record 2 with a full 256 bytes.
			while (j < fileData.length)
			{
				int msgLen = rcdSize;
				int resp = 0xff;
				// The record that reaches the end of the file takes this branch and is tagged
				// 0xEF.
				if (j + rcdSize >= fileData.length)
				{
					msgLen = fileData.length - j;
					resp = 0xef;
				}
				
				upData = new byte[msgLen+8];
				header = m_uploader.m_comm.makeMsgHeader((byte)0x13, subId,
							(byte)0xff, (short)k, (byte)0xff, (byte)resp);
				System.arraycopy(header, 0, upData, 0, 8);
                System.arraycopy(fileData, j, upData, 8, msgLen);
                
                // Only the final record passes 8 as the second argument, earlier ones pass 0;
                // m_recvData ends up holding the reply to the last call.
                if (resp == 0xef)
                {
                	m_uploader.m_recvData = 
            				m_uploader.m_comm.requestUpload(upData, 8, "");
                }
                else
                {
                	m_uploader.m_recvData = m_uploader.m_comm.requestUpload(upData, 0, "");
                }

                j += rcdSize;
                k++;
			}
		}
		else
		{
			// Any other link kind sends the whole data in one call, with the file name as the
			// third argument.
			m_uploader.m_recvData = 
    				m_uploader.m_comm.requestUpload(fileData, 8, (String)upload.get(0));
		}

		if (m_uploader.m_recvData == null)
		{
			return false;
		}
		
		// After the data, byte 7 must be 0xE1 or 0xEF.
		if (m_uploader.m_recvData[7] == (byte)0xe1 ||
			m_uploader.m_recvData[7] == (byte)0xef)
		{
			// go on
		}
		else
		{
			dispError(m_uploader.m_recvData[7]);
			return false;
		}
		
		AppGlobal.showProgress(
				"[" + (String)upload.get(0) + "]", 
				AppLang.getText("Writing") + "...");
		
		m_compText.setText(AppLang.getText("Writing")+"...");
		m_uploader.m_table2.repaint();
		
		// 0xffffffff is -1, below any size, so the loop runs at least once; it ends when a reply
		// reports 0 or at least the full size. A null or short reply keeps the old value and polls
		// again.
		int writeSize = 0xffffffff;
		int sendSize = ((Integer)upload.get(7)).intValue();
		while (writeSize != 0 && writeSize < sendSize)
		{
			m_uploader.m_recvData = m_uploader.m_comm.recvUpload(12);
			if (m_uploader.m_recvData != null && m_uploader.m_recvData.length >= 12)
			{
				// Written byte count from offset 8 of the 12-byte reply; 512 of 2048 shows
				// "(512=25%)".
				writeSize = AppFunctions.byte2int(m_uploader.m_recvData, 8);
				if (writeSize > 0)
				{
					AppGlobal.showProgress(
							"[" + (String)upload.get(0) + "] - " + sendSize, 
							AppLang.getText("Writing") + "... (" + writeSize + 
							"=" + (int)((float)writeSize/(float)sendSize*100)+"%)");
				}
			}
			
			// Returning false here makes run break before its own cancel check, so no cancel
			// message is shown for this row.
			if (AppGlobal.g_bIsCancel)
				return false;
		}
		
		try { sleep(500); } catch (InterruptedException e) {}
		
		// Only files that reach this point are offered for INI selection in run.
		m_fileList.add(m_fileList.size(), (String)upload.get(0));
		
		return true;
	}
	
	/**
	 * Picks a message for a reply code: zero, 0xE0, a code listed in AppIOConst.m_uploadError
	 * (looked up by the autoboxed Byte), or else the raw code in hex; the row is then marked
	 * Failed. The zero test reads m_recvData[7], which both callers also pass as error.
	 */
	private void dispError(byte error)
	{
		String msg = "";
		
		if (m_uploader.m_recvData[7] == 0x00)
		{
			msg = "Can not program upload.";
		}
		else if (error == (byte)0xe0)
		{
			msg = "Failed to upload program.";
		}
		else if (AppIOConst.m_uploadError.containsKey(error))
		{
			msg = (String)AppIOConst.m_uploadError.get(error);
		}
		else
		{
			// %02x on a negative Byte adds 256, so (byte)0xE5 prints as "e5" rather than a
			// sign-extended value.
			msg = "[Response Code] 0x" + String.format("%02x", error);
		}

		m_compText.setText(AppLang.getText("Failed"));
		m_uploader.m_table2.repaint();
		
		AppGlobal.showInfoMessage("", msg);
	}
	
	/**
	 * Sends the local file at entry 1 to the FTP server at the link's IP address and FTP port; the
	 * remote name is the uploader's FTP path joined directly to the file name, so that path needs
	 * its own trailing separator. Both progress messages are shown before the transfer starts. Any
	 * IOException returns false, which ends the batch in run.
	 */
	private boolean uploadDMFile(ArrayList upload)
	{
		AppGlobal.showProgress(
				"[" + (String)upload.get(0) + "]", 
				AppLang.getText("Transferring") + "...");
		
		m_compText.setText(AppLang.getText("Transferring")+"...");
		m_uploader.m_table2.repaint();
		
		AppGlobal.showProgress(
				"[" + (String)upload.get(0) + "]", 
				AppLang.getText("Writing") + "...");
		
		m_compText.setText(AppLang.getText("Writing")+"...");
		m_uploader.m_table2.repaint();
		
		String localFile = (String) upload.get(1);
		String fileName = (String) upload.get(0);
		
		SunFtpWrapper_dm ftp = new SunFtpWrapper_dm();
		
		@SuppressWarnings("unchecked")
		Hashtable linkInfo = 
		    		(Hashtable)AppProperty.m_properties.get("LINK_INFO");
		String m_ipServer = (String)linkInfo.get("IP_ADDRESS");
		int m_ftpPort = Integer.parseInt((String)linkInfo.get("FTP_PORT"));

		try
		{
			ftp.openServer(m_ipServer, m_ftpPort);
			ftp.login(m_uploader.getFtpID(), m_uploader.getFtpPassword());
			ftp.issueRawCommand("XMKD " + m_uploader.getFtpPath());
			ftp.binary();
			ftp.uploadFile(
					localFile,
					m_uploader.getFtpPath() + fileName, 
					fileName);
			ftp.closeServer();
			
			try 
			{
				Thread.sleep(100);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			} 
			
			return true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
	}	
}

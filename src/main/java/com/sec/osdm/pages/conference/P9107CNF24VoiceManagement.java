/*
 * Shows the voice prompt files of one conference card in a table and lets the user upload a new
 * prompt to that card or play the current one. The constructor fetches the card list (page 9102)
 * and the system language (page 9101) before it requests this page's own rows, because createPage
 * and reflashTable read the card and language combos. Each row carries an open button and a play
 * button. Those buttons move files over FTP between m_servPath on the selected card and the local
 * machine. After a successful upload, a 9107 message tells the system about the new file. Card and
 * language changes only show or hide rows, and the chosen indices are stored in AppGlobal.
 */
package com.sec.osdm.pages.conference;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.io.AppFTPClient;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.AppSoundPlayer;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.components.AppSelect;
import com.sec.osdm.pages.utils.table.AppTableModel;
import java.util.Hashtable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.sound.sampled.AudioSystem;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;

public class P9107CNF24VoiceManagement extends AppPage
{
	/**
	 * Created when an open button is used and set back to null after each dialog, so every upload
	 * starts with a fresh chooser.
	 */
	private JFileChooser m_jfc = null;
	private File m_selFile = null;
	
	private AppFTPClient m_ftp = new AppFTPClient();
	/**
	 * This combo is built again in createPage, so the instance made here is replaced before the
	 * user sees it.
	 */
	private JComboBox m_cbLang = new JComboBox(AppSelect.getItems(255));
	private JComboBox m_cbCard = new JComboBox();
	
	/**
	 * Both tables use keys such as "C1-S3". m_htCardFtpInfo maps a key to "server;port" for FTP,
	 * and m_htCabSlotInfo maps it to "1:3" for matching rows in reflashTable.
	 */
	private Hashtable m_htCardFtpInfo = null;
	private Hashtable m_htCabSlotInfo = null;
	
	/**
	 * Remote directory for both upload and download. The file name from column 1 is appended to
	 * it.
	 */
	private String m_servPath = "/mnt/nand0/prompt/";
	/**
	 * Stays 0 when the language download fails or its field does not parse.
	 */
	private int m_Lang = 0;

	/**
	 * The card and language data must be loaded before requestDownload, because the page build
	 * reads m_cbCard, m_htCabSlotInfo and m_Lang.
	 */
	public P9107CNF24VoiceManagement(AppPageInfo pageInfo)
	{
		m_pageInfo = pageInfo;
		getCardInfo(); // For Card
		getLanguageInfo(); // For language set
		setPageInfo(m_pageInfo);
		setTableTitle();
		requestDownload();
	}

	public void createPage() 
	{	
		if(m_recvData != null && m_recvData.size() > 0)
		{		
			ArrayList recvData = new ArrayList();	
			ArrayList compData = null;
			
			String sValue = "";
			
			// for Card
			JPanel topPan1 = new JPanel(new FlowLayout());
			AppGlobal.fixSize(m_cbCard, new Dimension(100, 20));
			// Restores the card chosen earlier from a global. The listener is added after this, so
			// setting the selection does not fire card_change.
			m_cbCard.setSelectedIndex(AppGlobal.g_9107pageIndex);
			m_cbCard.addActionListener(this);
			m_cbCard.setActionCommand("card_change");
			
			topPan1.add(new JLabel(AppLang.getText("Card")));
			topPan1.add(m_cbCard);
			
			// for language set
			m_cbLang = new JComboBox(AppSelect.getItems(255));
			AppGlobal.fixSize(m_cbLang, new Dimension(100, 20));
			// The first build uses the language from page 9101, then clears the flag. Later builds
			// reuse the index saved in actionToolButton.
			if(AppGlobal.g_9107langNewPage){
				m_cbLang.setSelectedIndex(m_Lang);
				AppGlobal.g_9107langNewPage = false;
			} else {
			        m_cbLang.setSelectedIndex(AppGlobal.g_9107reloadLang);
			}
			m_cbLang.addActionListener(this);
			m_cbLang.setActionCommand("language_set");
	
			topPan1.add(new JLabel(AppLang.getText("  Language Set")));
			topPan1.add(m_cbLang);
			
			// top panel
			JPanel topPanel = new JPanel(new BorderLayout());
			topPanel.add(topPan1, BorderLayout.BEFORE_LINE_BEGINS);
			
			m_jspTop.getViewport().setView(topPanel);
			m_jspTop.setVisible(true);
			
			// row title
			m_rowTitle = new String[m_recvData.size()][1];
			
			// Builds one row per received record. Field 3 becomes the row title, and m_components
			// gets one component list per row for the table model.
			for(int i = 0; i < m_rowTitle.length; i++)
			{
				recvData = (ArrayList)m_recvData.get(i);
				
				// row title setting
				m_rowTitle[i][0] = (String)recvData.get(3);
								
				compData = new ArrayList();

				for(int j = 0; j < m_colTitle[0].length; j++)
				{
					// Columns 2 and 3 hold buttons whose action command ends in the row index, for
					// example "open_4" and "play_4". actionToolButton matches these commands back
					// to the row.
					if(j == 2)
					{
						JButton button = new JButton("...");
						button.addActionListener(this);
						button.setActionCommand("open_" + i);
						
						compData.add(j, button);
					}
					else if(j == 3)
					{
						JButton button = new JButton();
						button.setIcon(AppImages.Img_Play);
						button.addActionListener(this);
						button.setActionCommand("play_" + i);
						
						compData.add(j, button);
					}
					else
					{						
						// Other columns take their value from the record position that the page
						// info maps to column j.
						sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
						compData.add(j, createComponent(j, sValue));
					}
				}
				m_components.add(i, compData);
			}

			// create table
			createTable();
		}
	}

	/**
	 * Reads four card entries, 12 fields apart, from the first 9102 record. An entry counts only
	 * when its field at offset 13 is "1". For i = 1, k = 12, so the fields read are 16, 17, 23, 25
	 * and 27.
	 */
	private void getCardInfo() 
	{
		AppPageInfo reqCardInfo = new AppPageInfo("9102");
		
		String card = "";
		
		m_htCardFtpInfo = new Hashtable();
		m_htCabSlotInfo = new Hashtable();
		
		if(AppComm.getInstance().requestDownload(reqCardInfo)) 
		{
			ArrayList cardInfoData = (ArrayList)reqCardInfo.getRecvData().get(0);
			
			int k = 0;
			
			for(int i = 0; i < 4; i++) 
			{
				if(((String)cardInfoData.get(k+13)).equals("1")) 
				{
					card = "C" + (String)cardInfoData.get(k+4) + "-S" + (String)cardInfoData.get(k+5);
		
					// A second entry with the same cabinet and slot is ignored, so the first one
					// keeps its FTP data.
					if(!m_htCabSlotInfo.containsKey(card)) 
					{
						m_htCardFtpInfo.put(card, (String)cardInfoData.get(k+11) + ";" + (String)cardInfoData.get(k+15));
						m_htCabSlotInfo.put(card, (String)cardInfoData.get(k+4) + ":" + (String)cardInfoData.get(k+5));
					}
				}
				
				k += 12;
			}
			
			// Hashtable key order is not defined, so the combo order need not follow the card
			// order in the record.
			Enumeration em = m_htCabSlotInfo.keys();
				
			while(em.hasMoreElements()) 
			{
				String key = (String)em.nextElement();
				m_cbCard.addItem(key);
			}
		}
	}
	
	/**
	 * Only field 25 of the first 9101 record is used. A parse failure is swallowed and leaves
	 * m_Lang at its default.
	 */
	private void getLanguageInfo() {
		AppPageInfo reqLanguageInfo = new AppPageInfo("9101");

		if(AppComm.getInstance().requestDownload(reqLanguageInfo)) {
			ArrayList languageInfoData = (ArrayList)reqLanguageInfo.getRecvData().get(0);
			
			try {
				m_Lang = Integer.parseInt((String)languageInfoData.get(25));
			} catch(Exception ee) {
			}
		}
	}

	public void createTable()
	{
		// Cells return the stored components directly, so the buttons and text components built in
		// createPage are what the table renders.
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) 
		{			
			public Object getValueAt(int row, int col)
			{
				return ((ArrayList)m_components.get(row)).get(col);
			}
			
			public boolean isCellEditable(int row, int col)
			{
				if(col == 0 || col == 1)
				{
					return false;
				}
				
				return true;
			}
		};
		
		setTableModel();
		reflashTable();
	}
	
	/**
	 * Shows only the rows whose cabinet (field 0), slot (field 1) and language (field 2) match the
	 * current selection. With card "C1-S3", info is "1:3". With language index 2, only records
	 * starting "1", "3", "2" stay visible, at a height of 22.
	 */
	private void reflashTable() 
	{
		String info = (String)m_htCabSlotInfo.get((String)m_cbCard.getSelectedItem());
		String[] cabSlot = info.split(":");
		int lang = m_cbLang.getSelectedIndex();
		
		// Notifies the table before rows are shown or hidden so it redraws with the current
		// components.
		m_table.tableChanged(null);
		
		for(int i = 0; i < m_recvData.size(); i++) 
		{
			ArrayList tmpData = (ArrayList)m_recvData.get(i);
						
			if(((String)tmpData.get(0)).equals(cabSlot[0]) && 
			   ((String)tmpData.get(1)).equals(cabSlot[1]) &&
			   (lang == Integer.parseInt((String)tmpData.get(2)))) {
				m_table.setRowDisplay(i, 22);
			}
			else 
			{
				m_table.setRowHidden(i);
			}
		}
		
		// Column 3, the play button, is hidden on every refresh, whatever the selection.
		m_table.setColHidden(3);
	}
	
	/**
	 * AudioSystem.getAudioInputStream throws when the file is not a readable audio format, so an
	 * unplayable download never reaches the sound player.
	 */
	private void filePlay(String path) 
	{
		try 
		{
			File file = new File(path);
			AudioSystem.getAudioInputStream(file);
			AppSoundPlayer.getInstance().setModal(true);
			AppSoundPlayer.getInstance().setFile(file);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public void actionToolButton(String command)
	{
		// The row is found by exact comparison of the command with "open_" + i, so "open_1" does
		// not match row 10.
		if(command.indexOf("open_") > -1)
		{
			for(int i = 0; i < m_recvData.size(); i++) 
			{
				if(command.equals("open_" + i)) 
				{
					if(m_jfc == null) 
					{
						m_jfc = new JFileChooser();
					}
					
					FileNameExtensionFilter filter = new FileNameExtensionFilter("Audio File", "snd");
					m_jfc.setFileFilter(filter);
					
					int yn = m_jfc.showOpenDialog(null);
					
					if(yn == JFileChooser.APPROVE_OPTION) 
					{
						m_selFile = m_jfc.getSelectedFile();
						
						// The name check is case-insensitive and accepts any name that contains
						// ".snd", regardless of what the chooser's filter showed.
						if(m_selFile.getName().toLowerCase().indexOf(".snd") > -1)
						{
							ArrayList compList = (ArrayList)m_components.get(i);							
							// The upload replaces the remote file named in column 1, so the card
							// keeps its expected prompt name whatever the local file is called.
							String path = m_servPath + ((AppNewText)compList.get(1)).getText();
							
							// FTP info of the selected card
							String[] ftpInfo = ((String)m_htCardFtpInfo.get((String)m_cbCard.getSelectedItem())).split(";");
							
							// The port is set only when one follows the ";". A stored "server;"
							// with an empty port splits into a single element and keeps the
							// client's current port.
							if(ftpInfo.length < 2)
							{
								m_ftp.setServerIP(ftpInfo[0]);
							}
							else 
							{
								m_ftp.setServerIP(ftpInfo[0]);
								m_ftp.setFtpPort(Integer.parseInt(ftpInfo[1]));
							}

							m_ftp.connect("admin", "FTP_PASSWORD");							
							boolean bol = m_ftp.putFile(m_selFile.getPath(), path);
							System.out.println("m_selFile.getPath() : " + m_selFile.getPath());
							System.out.println("path : " + path);
							m_ftp.disConnect();

							// Builds the 166-byte 9107 request. Bytes 0–1 are the row's first two
							// fields minus one ("1" becomes 0), bytes 2–3 are fields 2 and 3,
							// bytes 4–131 hold field 4 and bytes 132–163 hold the local file name.
							if(bol) 
							{
								ArrayList data = (ArrayList)m_recvData.get(i);
								byte[] reqData = new byte[166];
								
								reqData[0] = (byte)(Integer.parseInt((String)data.get(0)) - 1);
								reqData[1] = (byte)(Integer.parseInt((String)data.get(1)) - 1);
								reqData[2] = (byte)Integer.parseInt((String)data.get(2));
								reqData[3] = (byte)Integer.parseInt((String)data.get(3));
								AppFunctions.str2byte(reqData, 4, 128, (String)data.get(4));
								AppFunctions.str2byte(reqData, 132, 32, m_selFile.getName());
								reqData[164] = 1;
								reqData[165] = (byte)0xff;
								
								AppPageInfo reqInfo = new AppPageInfo("9107");
								reqInfo.setDownMsgType((byte)0xF0);
								reqInfo.setReqData(reqData);
								
								AppComm.getInstance().requestDownload(reqInfo);
								
								// The success message follows the FTP result only. The result of
								// the 9107 request is not checked.
								JOptionPane.showMessageDialog(null, AppLang.getText("Succeeded to upload file.") + " (" + ((AppNewText)compList.get(1)).getText() + " )");
							}
							else
							{
								JOptionPane.showMessageDialog(null, AppLang.getText("Failed to upload file.") + " (" + ((AppNewText)compList.get(1)).getText() + " )");
							}							
						}
						else 
						{
							JOptionPane.showMessageDialog(null, AppLang.getText("Invalid File format"));
						}
					}
					
					m_jfc = null;
					break;
				}
			}
		}
		else if(command.indexOf("play_") > -1)
		{ 
			for(int i = 0; i < m_recvData.size(); i++) 
			{
				if(command.equals("play_" + i)) 
				{
					// Downloads the row's remote file into the run directory under the same name,
					// then plays it only if the FTP transfer succeeded.
					ArrayList compList = (ArrayList)m_components.get(i);
					
					// audio file name
					String fileName = ((AppNewText)compList.get(1)).getText();
					
					// ftp path
					String ftpPath = m_servPath + fileName;
					
					// local path
					String localPath = AppProperty.m_runDirectory + File.separator + fileName;
					
					// FTP info of the selected card
					String[] ftpInfo = ((String)m_htCardFtpInfo.get((String)m_cbCard.getSelectedItem())).split(";");
					
					if(ftpInfo.length < 2) 
					{
						m_ftp.setServerIP(ftpInfo[0]);
					}
					else 
					{
						m_ftp.setServerIP(ftpInfo[0]);
						m_ftp.setFtpPort(Integer.parseInt(ftpInfo[1]));
					}
						
					
					m_ftp.connect("admin", "FTP_PASSWORD");
					// The card's FTP server is chosen from the selected combo item, not from the
					// row, so only rows of the selected card are visible and playable.
					boolean bol = m_ftp.getFile(ftpPath, localPath);
					m_ftp.disConnect();
					
					if(bol) 
					{
						filePlay(localPath);
					}
					
					break;
				}
			}
		}
		else if(command.equals("card_change") || command.equals("language_set"))
		{
			// Stores the indices after refreshing so that a rebuilt page restores the same
			// language through g_9107reloadLang.
			reflashTable();
			AppGlobal.g_9107reloadIndex = m_cbCard.getSelectedIndex();
			AppGlobal.g_9107reloadLang = m_cbLang.getSelectedIndex();
		} 
		else
		{
			// Commands that are not row or combo actions go to the shared page handler.
			actionPageToolButton(command);
		}
	}
}

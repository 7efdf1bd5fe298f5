/*
 * Builds a Swing panel for one CNF or SVMi-20i card that shows the card's package and disk details
 * and lets the user pick a firmware package to upload to it. Each constructor fills the card
 * fields, lays out the widgets with makeGUI, then calls getPackageInfo, which asks the card over
 * UDP for its version and disk figures and writes them into the labels. Clicking the "..." button
 * reaches SelectFile through actionPerformed; it checks the chosen file's opening text for the
 * card's identity string, takes a version from it, and passes the result to CardInfoUpdate here or
 * to the owning frame for every card. DoUpdate later reads the chosen path and restart flag back
 * from the widgets and starts a CNFUploadThread, so the widgets themselves carry the selection
 * from one step to the next.
 */
package com.sec.osdm.update_cf;

import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.LineBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * CNF / SVMi-20i card firmware update panel
 */
public class CardUpdate extends JPanel implements ActionListener {

	private JPanel				panCardInfo			= new JPanel();
	private JLabel				lbCardIPTitle		= new JLabel(AppLang.getText("Card IP Address"));
	private JLabel				lbCardIPContents	= new JLabel();
	private JLabel				lbCurrentVerTitle	= new JLabel(AppLang.getText("Current Version"));
	private JLabel				lbCurrentVerContents= new JLabel();
	private JLabel				lbDiskTotalTitle	= new JLabel(AppLang.getText("Disk Total"));
	private JLabel				lbDiskTotalContents	= new JLabel();
	private JLabel				lbDiskUsedTitle		= new JLabel(AppLang.getText("Disk Used"));
	private JLabel				lbDiskUsedContents	= new JLabel();
	private JLabel				lbDiskFreeTitle		= new JLabel(AppLang.getText("Disk Free"));
	private JLabel				lbDiskFreeContents	= new JLabel();
	
	private JPanel				panUpdateInfo		= new JPanel();
	private JLabel				lbSelectFile		= new JLabel(AppLang.getText("Update File"));
	private JLabel				lbSelectFilePath	= new JLabel();
	private JButton				btSelectFile		= new JButton(AppLang.getText("..."));
	private JCheckBox			cbRestart			= new JCheckBox(AppLang.getText("Restart"), false);
	private JLabel				lbFileVerTitle		= new JLabel(AppLang.getText("The corresponding firmware's version"));
	private JLabel				lbFileVerContents	= new JLabel();
	/**
	 * Public, unlike the other widgets, so code outside this class can reach the progress bar and
	 * status label directly.
	 */
	public  JProgressBar		barProgress			= new JProgressBar(0, 100);
	public  JLabel				lbUPdateStatus		= new JLabel(AppLang.getText("Select File ..."));
	private JCheckBox			cbSelect			= new JCheckBox(AppLang.getText("Select"), false);
	
	/**
	 * Card identity and connection settings, set once by a constructor; sCabSlot must keep the
	 * "C<n> - S<n>" shape that DoUpdate parses.
	 */
	private int					iCardIndex;
	private String				sCabSlot;
	private String				sCardIP;
	private int					iCardFTPPort;
	private int					iMessagePort;
	private String				sCardName;
	private PackageUpdateRunner_cf	frameCard;
	/**
	 * Last package choice made in SelectFile; bRestart is only assigned on the CNF path there.
	 */
	private String				sFilePath;
	private Boolean				bRestart;
	private String				sFileVer;
	
	private CNFUploadThread	uploadThread		= null;
	
	public final static Color	COLOR_CNF			= new Color(175, 238, 238);
	public final static Color	COLOR_SVMi20i		= new Color(255, 218, 185);
	
	/**
	 * Lower-case identity strings that SelectFile looks for in the first 50 characters of a chosen
	 * package.
	 */
	public final static String	IDENTITY_CNF			= "cnf";
	public final static String	IDENTITY_SVMi20i		= "svmi";
	
	public CardUpdate() {
		
		iCardIndex			= 1;
		sCabSlot			= "C1 - S1";
		sCardIP				= "1.1.1.1";
		iCardFTPPort		= 21;
		iMessagePort		= 60024;
		sCardName			= "CNF";

		makeGUI();
		getPackageInfo();
	}

	
	/**
	 * 
	 * @param cardInfo "cabinet - slot;card IP;FTP port;Message port;card name"
	 */
	public CardUpdate(PackageUpdateRunner_cf frame, int index, String cardInfo)
	{
		frameCard = frame;
		iCardIndex	= index;

		// The string must hold at least five ';'-separated fields and fields 2 and 3 must parse as
		// integers, otherwise the constructor throws before any widget is built.
		String[] astrCardInfo = cardInfo.split(";");
		
		sCabSlot			= astrCardInfo[0];
		sCardIP				= astrCardInfo[1];
		iCardFTPPort		= Integer.parseInt(astrCardInfo[2]);
		iMessagePort		= Integer.parseInt(astrCardInfo[3]);
		sCardName 			= astrCardInfo[4];		

		makeGUI();
		getPackageInfo();
	}
	
	/**
	 * Make GUI interface.
	 */
	private void makeGUI() {
		// Titled border such as " Card 1 CNF (C1 - S1) "; the panel and both sub-panels use
		// absolute positions because the layout is null.
		this.setBorder(BorderFactory.createTitledBorder(new StringBuilder(" ").append(AppLang.getText("Card")).append(" ").append(iCardIndex).append(" ").append(sCardName).append(" (").append(sCabSlot).append(") ").toString()));
		
		this.setSize(844, 160);
		this.setLayout(null);
		
		// Only the exact name "CNF" gets the CNF colour; any other card name is coloured as an
		// SVMi-20i card.
		if(sCardName.equals("CNF")) {
			this.setBackground(COLOR_CNF);
		} else {
			this.setBackground(COLOR_SVMi20i);
		}
		
		// Card information panel
		
		panCardInfo.setBorder(BorderFactory.createTitledBorder(new StringBuilder(" ").append(AppLang.getText("Package Information")).append(" ").toString()));
		panCardInfo.setSize(240, 125);
		panCardInfo.setLocation(20, 20);
		panCardInfo.setLayout(null);
		if(sCardName.equals("CNF")) {
			panCardInfo.setBackground(COLOR_CNF);
		} else {
			panCardInfo.setBackground(COLOR_SVMi20i);
		}
		
		// Each information row sits iMaginY below the previous one, so the five rows land at y =
		// 20, 40, 60, 80 and 100 inside the 125-pixel panel.
		int iStartX			= 20;
		int iStartY			= 20;
		int iMaginX			= 100;
		int iMaginY			= 20;
		int iHeightTitle	= 15;
		int iWidthTitle		= 100;
		int iHeightContents	= 15;
		int iWidthContents	= 100;
		
		
		lbCardIPTitle.setSize(iWidthTitle, iHeightTitle);
		lbCardIPTitle.setLocation(iStartX, iStartY);
		panCardInfo.add(lbCardIPTitle);
		lbCardIPContents.setSize(iWidthTitle, iHeightTitle);
		lbCardIPContents.setLocation(iStartX + iMaginX, iStartY);
		lbCardIPContents.setBorder(new LineBorder(Color.darkGray));
		lbCardIPContents.setText(new StringBuilder(" ").append(sCardIP).toString());
		panCardInfo.add(lbCardIPContents);
		
		iStartY	+= iMaginY;
		lbCurrentVerTitle.setSize(iWidthTitle, iHeightTitle);
		lbCurrentVerTitle.setLocation(iStartX, iStartY);
		panCardInfo.add(lbCurrentVerTitle);
		lbCurrentVerContents.setSize(iWidthTitle, iHeightTitle);
		lbCurrentVerContents.setLocation(iStartX + iMaginX, iStartY);
		lbCurrentVerContents.setBorder(new LineBorder(Color.darkGray));
		panCardInfo.add(lbCurrentVerContents);

		iStartY	+= iMaginY;
		lbDiskTotalTitle.setSize(iWidthTitle, iHeightTitle);
		lbDiskTotalTitle.setLocation(iStartX, iStartY);
		panCardInfo.add(lbDiskTotalTitle);
		lbDiskTotalContents.setSize(iWidthTitle, iHeightTitle);
		lbDiskTotalContents.setLocation(iStartX + iMaginX, iStartY);
		lbDiskTotalContents.setBorder(new LineBorder(Color.darkGray));
		panCardInfo.add(lbDiskTotalContents);

		iStartY	+= iMaginY;
		lbDiskUsedTitle.setSize(iWidthTitle, iHeightTitle);
		lbDiskUsedTitle.setLocation(iStartX, iStartY);
		panCardInfo.add(lbDiskUsedTitle);
		lbDiskUsedContents.setSize(iWidthTitle, iHeightTitle);
		lbDiskUsedContents.setLocation(iStartX + iMaginX, iStartY);
		lbDiskUsedContents.setBorder(new LineBorder(Color.darkGray));
		panCardInfo.add(lbDiskUsedContents);
		
		iStartY	+= iMaginY;
		lbDiskFreeTitle.setSize(iWidthTitle, iHeightTitle);
		lbDiskFreeTitle.setLocation(iStartX, iStartY);
		panCardInfo.add(lbDiskFreeTitle);
		lbDiskFreeContents.setSize(iWidthTitle, iHeightTitle);
		lbDiskFreeContents.setLocation(iStartX + iMaginX, iStartY);
		lbDiskFreeContents.setBorder(new LineBorder(Color.darkGray));
		panCardInfo.add(lbDiskFreeContents);
		

		this.add(panCardInfo);

		
		
		// Update information panel
		
		panUpdateInfo.setBorder(BorderFactory.createTitledBorder(new StringBuilder(" ").append(AppLang.getText("Update Information")).append(" ").toString()));
		panUpdateInfo.setSize(440, 125);
		panUpdateInfo.setLocation(270, 20);
		panUpdateInfo.setLayout(null);
		if(sCardName.equals("CNF")) {
			panUpdateInfo.setBackground(COLOR_CNF);
		} else {
			panUpdateInfo.setBackground(COLOR_SVMi20i);
		}
		
		lbSelectFile.setSize(100, 15);
		lbSelectFile.setLocation(20, 25);
		panUpdateInfo.add(lbSelectFile);
		lbSelectFilePath.setSize(300, 15);
		lbSelectFilePath.setLocation(100, 25);
		lbSelectFilePath.setBorder(new LineBorder(Color.darkGray));
		panUpdateInfo.add(lbSelectFilePath);
		btSelectFile.setSize(20, 14);
		btSelectFile.setLocation(402, 25);
		panUpdateInfo.add(btSelectFile);
		btSelectFile.addActionListener(this);
		if(sCardName.equals("CNF")) {
			btSelectFile.setBackground(COLOR_CNF);
		} else {
			btSelectFile.setBackground(COLOR_SVMi20i);
		}
		
		cbRestart.setSize(70, 20);
		cbRestart.setLocation(350, 40);
		panUpdateInfo.add(cbRestart);
		// For non-CNF cards the restart box is forced on and disabled; CardInfoUpdate checks
		// isEnabled so it never changes it.
		if(sCardName.equals("CNF")) {
			cbRestart.setBackground(COLOR_CNF);
		} else {
			cbRestart.setBackground(COLOR_SVMi20i);
			cbRestart.setSelected(true);
			cbRestart.setEnabled(false);
		}
		
		lbFileVerTitle.setSize(250, 15);
		lbFileVerTitle.setLocation(20, 70);
		panUpdateInfo.add(lbFileVerTitle);
		lbFileVerContents.setSize(100, 15);
		lbFileVerContents.setLocation(300, 70);
		lbFileVerContents.setBorder(new LineBorder(Color.darkGray));
		panUpdateInfo.add(lbFileVerContents);
		
		barProgress.setSize(200, 13);
		barProgress.setLocation(23, 95);
		panUpdateInfo.add(barProgress);
		if(sCardName.equals("CNF")) {
			barProgress.setBackground(COLOR_CNF);
		} else {
			barProgress.setBackground(COLOR_SVMi20i);
		}
		
		lbUPdateStatus.setSize(200, 15);
		lbUPdateStatus.setLocation(230, 95);
		panUpdateInfo.add(lbUPdateStatus);

		
		
		this.add(panUpdateInfo);
		
		
		cbSelect.setSize(115, 20);
		cbSelect.setLocation(719, 42);
		this.add(cbSelect);
		if(sCardName.equals("CNF")) {
			cbSelect.setBackground(COLOR_CNF);
		} else {
			cbSelect.setBackground(COLOR_SVMi20i);
		}
	}


	/**
	 * Get the card's current version and disk total, used and free space.
	 * 
	 */
	private void getPackageInfo() {
		DatagramSocket	socket		= null;
		DatagramPacket	packetOut	= null;
		DatagramPacket	packetIn	= null;
		InetAddress		inet		= null;
		
		// The request is ten big-endian 4-byte integers (40 bytes); the reply buffer is large, but
		// only the first 1024 bytes are offered to receive.
		byte[]			bytSend		= new byte[40];
		byte[]			bytRecv		= new byte[65508];

		String			sCurrentVer	= null;
		String			sBuildVer	= null;
		
		byte[]			dDiskTotal	= new byte[Integer.SIZE/8];
		byte[]			dDiskUsed	= new byte[Integer.SIZE/8];
		byte[]			dDiskFree	= new byte[Integer.SIZE/8];
		
		try {
			// Creating UDP datagram socket
			socket	= new DatagramSocket();
			// Each receive waits at most 1000 ms; a timeout throws, is caught below, and leaves
			// the version and disk labels empty.
			socket.setSoTimeout(1000);
			// Ready to send message
			inet		= InetAddress.getByName(sCardIP);
			// The packet wraps bytSend itself, so the arraycopy calls below, and the later command
			// change, alter what each send transmits.
			packetOut	= new DatagramPacket(bytSend, 40, inet, iMessagePort);
			// Send 'version' command
			System.arraycopy(intToByteArray(0), 0, bytSend, 0, Integer.SIZE/8);		// CF Cabinet no
			System.arraycopy(intToByteArray(1), 0, bytSend, 4, Integer.SIZE/8);		// CF Slot no
			System.arraycopy(intToByteArray(2), 0, bytSend, 8, Integer.SIZE/8);		// Destination ID
			System.arraycopy(intToByteArray(1), 0, bytSend, 12, Integer.SIZE/8);	// Source ID
			System.arraycopy(intToByteArray(40), 0, bytSend, 16, Integer.SIZE/8);	// length (Command+parameter)
			System.arraycopy(intToByteArray(4), 0, bytSend, 20, Integer.SIZE/8);	// command: get version
			System.arraycopy(intToByteArray(0), 0, bytSend, 24, Integer.SIZE/8);	// 1st parameter
			System.arraycopy(intToByteArray(0), 0, bytSend, 28, Integer.SIZE/8);	// 2nd parameter
			System.arraycopy(intToByteArray(0), 0, bytSend, 32, Integer.SIZE/8);	// 3rd parameter
			System.arraycopy(intToByteArray(0), 0, bytSend, 36, Integer.SIZE/8);	// 4th parameter
			socket.send(packetOut);
			
			// Check current version
			packetIn		= new DatagramPacket(bytRecv, 1*1024);
			socket.receive(packetIn);
			// The version is 16 bytes starting right after the 40-byte reply header, decoded with
			// the platform charset and then trimmed and upper-cased.
			sCurrentVer		= new String(packetIn.getData(), 40, 16);
			lbCurrentVerContents.setText(new StringBuilder(" ").append(sCurrentVer.trim().toUpperCase()).toString());
			
			// Send 'disk info' command
			System.arraycopy(intToByteArray(5), 0, bytSend, 20, Integer.SIZE/8);	// command: get disk info
			socket.send(packetOut);
			
			// Check disk info
			socket.receive(packetIn);
			// Disk Total
			System.arraycopy(packetIn.getData(), 44, dDiskTotal, 0, Integer.SIZE/8);
			lbDiskTotalContents.setText(new StringBuilder(" ").append(byteArrayToUnsignedInt(dDiskTotal)).append(" ").append(AppLang.getText("Kbytes")).toString());

			// Disk Used
			System.arraycopy(packetIn.getData(), 48, dDiskUsed, 0, Integer.SIZE/8);
			lbDiskUsedContents.setText(new StringBuilder(" ").append(byteArrayToUnsignedInt(dDiskUsed)).append(" ").append(AppLang.getText("Kbytes")).toString());
			
			// Disk Free
			System.arraycopy(packetIn.getData(), 52, dDiskFree, 0, Integer.SIZE/8);
			lbDiskFreeContents.setText(new StringBuilder(" ").append(byteArrayToUnsignedInt(dDiskFree)).append(" ").append(AppLang.getText("Kbytes")).toString());

		} catch (Exception e) {
			System.out.println(e.getMessage());
			System.out.println(AppLang.getText("exception"));
			e.printStackTrace();
		} finally {
			socket.close();
		}
		
	}
	
	/**
	 * Open file dialog and input update file path to input field
	 */
	private void SelectFile() {
		FileInputStream fis		= null;
		BufferedReader br		= null;
		int Reboot;
		
		try	{
			// The chooser opens in the folder stored under USER_DIR, and a confirmed choice writes
			// the new folder back to the property file so the next dialog starts there.
			JFileChooser jfc = new JFileChooser((String)AppProperty.m_properties.get("USER_DIR"));
			FileNameExtensionFilter filter;
			if(sCardName.equals("CNF")) {
				filter = new FileNameExtensionFilter(AppLang.getText("Program Files") + "(*.tar;*.tgz)", "tar", "tgz");
			} else {
				filter = new FileNameExtensionFilter(AppLang.getText("Program Files") + "(*.pkg)", "pkg");
			}
			jfc.setFileFilter(filter);

			int choice = jfc.showOpenDialog(null);
			
			if(choice == JFileChooser.APPROVE_OPTION) {
				AppProperty.m_properties.put("USER_DIR", jfc.getSelectedFile().getParent());
				AppProperty.saveDataToFile(AppProperty.m_fileProperty, AppProperty.m_properties);
				fis = new FileInputStream(jfc.getSelectedFile());
				br = new BufferedReader(new InputStreamReader(fis));
				String header = null;
				char[] tmp = new char[50];
				// Only one read of up to 50 characters is made; the identity and version checks
				// below see nothing beyond it.
				br.read(tmp, 0, tmp.length);
				
				for (int i=0; i < tmp.length; i++) {
					header += tmp[i];
				}
				String sIdentity = null;
				
				if(sCardName.equals("CNF")) {
					sIdentity = IDENTITY_CNF;
				} else {
					sIdentity = IDENTITY_SVMi20i;
				}
				
				// The file is accepted only if this opening text contains the card's identity
				// string and an underscore; otherwise a message names the expected package type.
				if(header.contains(sIdentity) && header.indexOf("_") != -1) {	
					
					sFilePath	= jfc.getSelectedFile().toString();
					String[] arr = header.split("_");

					// The version is the first four characters after the first underscore,
					// upper-cased: opening text "xcnf_abcde" splits into "xcnf" and "abcde",
					// giving "ABCD". Fewer than four characters there makes substring throw.
					String temp = arr[1]; 
					sFileVer = temp.substring(0, 4).toUpperCase();
					

					if(sCardName.equals("CNF")) {
						// Cancelling either question returns before any card is updated, leaving
						// the earlier selection on screen.
						Reboot = JOptionPane.showConfirmDialog(this, AppLang.getText("Do you want to restart?"));
						if(Reboot == JOptionPane.YES_OPTION) {
							bRestart = true;
						} else if (Reboot == JOptionPane.NO_OPTION) {
							bRestart = false;
						} else {
							return;
						}
						
						int ApplyAllCard = JOptionPane.showConfirmDialog(this, AppLang.getText("Do you want to apply all card?"));
						if (ApplyAllCard == JOptionPane.YES_OPTION) {
							// Hands the choice to the owning frame together with the card name,
							// which the four-argument CardInfoUpdate uses to skip cards of another
							// type.
							frameCard.allCardInfoUpdate(sFilePath, sFileVer, bRestart, sCardName);
							
						} else if (ApplyAllCard == JOptionPane.NO_OPTION) {
							this.CardInfoUpdate(sFilePath, sFileVer, bRestart);
							
						} else {
							return;
						}
					} else {
						// Non-CNF cards ask no questions; the restart value passed here is not
						// applied because their restart box is disabled.
						this.CardInfoUpdate(sFilePath, sFileVer, bRestart);
					}
					
				}
				else {
					if(sCardName.equals("CNF")) {
						JOptionPane.showMessageDialog(this, AppLang.getText("Selected file is not CNF24 package."));
					} else {
						JOptionPane.showMessageDialog(this, AppLang.getText("Selected file is not SVMi-20i package."));
					}
				}
				
			}
		} catch(FileNotFoundException fnfe) {
			JOptionPane.showMessageDialog(this, AppLang.getText("File not found."));
		} catch(IOException ioe) {
			JOptionPane.showMessageDialog(this, AppLang.getText("Cannot read the file."));
		} finally {
			try {
				// Both streams are closed whether or not a file was read; any exception from
				// closing is swallowed.
				br.close();
				fis.close();
			} catch(Exception fine) {}
		}
	}
	

	/**
	 * Update the card's frame information
	 */	
	public void CardInfoUpdate(String sFilePath, String sFileVer, Boolean bRestart) {
		// The path label is the only place the chosen path is kept for DoUpdate, which trims off
		// the leading space added here.
		lbSelectFilePath.setText(new StringBuilder(" ").append(sFilePath).toString());
		lbFileVerContents.setText(new StringBuilder(" ").append(sFileVer).toString());
		if(cbRestart.isEnabled()) {
			cbRestart.setSelected(bRestart);
		}
		// Ticking the select box marks this card for the next DoUpdate call.
		cbSelect.setSelected(true);
	}
	
	/**
	 * Applies the selection only when this panel's card name equals the given one, so a selection
	 * made on a CNF card is not applied to SVMi-20i panels.
	 */
	public void CardInfoUpdate(String sFilePath, String sFileVer, Boolean bRestart, String sCardName) {
		if(this.sCardName.equals(sCardName)) {
			this.CardInfoUpdate( sFilePath,  sFileVer,  bRestart);
		}
	}
	
	/**
	 * Starts an upload only for ticked cards, using the path and restart flag currently shown in
	 * the widgets.
	 */
	public void DoUpdate() {
		if(cbSelect.isSelected()) {
			sCabSlot.split(" - ");
			// With "C1 - S1" the cabinet is the text between index 1 and the " - " at index 2,
			// giving 1, and the slot is everything after the "S" at index 5, giving 1.
			int	iCabinet	= Integer.parseInt(sCabSlot.substring(sCabSlot.indexOf("C")+1, sCabSlot.indexOf(" - ")));
			int	iSlot		= Integer.parseInt(sCabSlot.substring(sCabSlot.indexOf("S")+1));
	
			uploadThread = new CNFUploadThread(this, iCabinet, iSlot, sCardIP, iCardFTPPort, iMessagePort, lbSelectFilePath.getText().trim(), cbRestart.isSelected(), sCardName);
			uploadThread.start();
		}
	}
	

	/**
	 * All events begin from here : button click
	 */
	public void actionPerformed(ActionEvent e) {
		String ac = e.getActionCommand();
		
		// A JButton's action command defaults to its text, so the translated "..." label
		// identifies the file button.
		if (ac.equals(AppLang.getText("..."))) {				// update file select
			this.SelectFile();
		}
	}


	/**
	 * Packs an int into four big-endian bytes: 40 becomes {0, 0, 0, 40}.
	 */
	private static byte[] intToByteArray(int integer) {

		ByteBuffer buff = ByteBuffer.allocate(Integer.SIZE/8);
		buff.order(java.nio.ByteOrder.BIG_ENDIAN);
		buff.putInt(integer);

		return buff.array();
	}

	/**
	 * Arrays shorter than four bytes are left-padded with zeros and longer ones keep only their
	 * last four bytes: {1, 2} becomes {0, 0, 1, 2}, which reads as 258.
	 */
	private static int byteArrayToInt(byte[] bytes) {
		int size = Integer.SIZE / 8;
		ByteBuffer buff = ByteBuffer.allocate(size);

		byte[] newBytes = new byte[size];
		for (int i = 0; i < size; i++) {
			if (i + bytes.length < size) {
				newBytes[i] = 0;
			} else {
				newBytes[i] = bytes[i + bytes.length - size];
			}
		}

		buff.order(java.nio.ByteOrder.BIG_ENDIAN);
		buff = ByteBuffer.wrap(newBytes);

		return buff.getInt();
	}
	
	/**
	 * Combines the first four bytes, most significant first, after masking each to 0 to 255: {0,
	 * 0, 1, 0} gives 256.
	 */
	private static long byteArrayToUnsignedInt(byte[] dData) {
		long l = 0;
		int s = 0;

		l += unsignedByteToInt(dData[s++]) << (8 * 3);
		l += unsignedByteToInt(dData[s++]) << (8 * 2);
		l += unsignedByteToInt(dData[s++]) << (8 * 1);
		l += unsignedByteToInt(dData[s++]) << (8 * 0);

		return l;
	}

	/**
	 * Masking drops sign extension, so the byte -1 becomes 255.
	 */
	private static int unsignedByteToInt(byte b) {
		return (int) b & 0xFF;
	}

}

/*
 * Reads a device's firmware versions and disk status over UDP, lets the user pick an image file,
 * and sends it as a package update. Requests go to port 60024 as datagrams of big-endian ints
 * built by intToByteArray, and replies are read at fixed offsets. dispSystemVersion stores the
 * system's base version and SelectFile stores the file's base version. The Upload action starts an
 * update only when the two match. DoUploadFile then runs on its own thread: it announces the
 * upload, sends the file by FTP, reports the end of the transfer and waits for a final result,
 * while an AppProgress dialog shows status.
 */
package com.sec.osdm.update;

import com.sec.osdm.common.AppLang;
import com.sec.osdm.io.AppIOConst;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

public class PackageUpdateRunner extends JFrame implements ActionListener
{
	Container contentPane;
	JPanel panSysInfo;
	JTextArea taSystemVersion;
	JLabel lbSelectFile;
	JTextField tSelectFile;
	JButton btSelectFile;
	JPanel panFileInfo;
	JTextArea taFileInfo;
	JButton btUpload;
	String host;
	/**
	 * UDP port for every control request; ftpUpload uses a separate FTP port.
	 */
	int port = 60024;
	DoUploadFile UploadFile = null;
	/**
	 * Base version reported by the device. It stays null if the query failed or was never made,
	 * and then the Upload check refuses.
	 */
	String sSysBaseVer = null;
	/**
	 * Base version taken from the third underscore-separated field of the selected file's first
	 * line.
	 */
	String sFileBaseVer = null;
	
	public PackageUpdateRunner(String title, String args[]) {
        super(title);
        makeGUI();
   
        // Takes the part of the first argument before any colon as the host, so "host:port" and a
        // bare host both work. main therefore needs at least one argument.
        String[] temp = args[0].split(":");
        host = temp[0];
        
        dispSystemVersion();
    }
	
	/**
	 * Uses the string as the host unchanged and does not query the device, so sSysBaseVer stays
	 * null until dispSystemVersion is called.
	 */
	public PackageUpdateRunner(String title, String args) {
        super(title);
        makeGUI();
        
        host = args;
    }
	
	public static void main(String[] args)
	{
        new PackageUpdateRunner(AppLang.getText("Package Update"), args);
	}
	
	public void makeGUI()
	{
		setLocation(300, 200);
		setPreferredSize(new Dimension(500, 320));
		setResizable(false);
		
		/* Container */
		contentPane = getContentPane();
		// With a null layout, each component below is placed by its own setSize and setLocation
		// calls.
		contentPane.setLayout(null);
		
		/* System Info : Panel */
		panSysInfo = new JPanel();
		panSysInfo.setBorder(BorderFactory.createTitledBorder
		    (" " + AppLang.getText("System Information ")));
		panSysInfo.setSize(475, 130);
		panSysInfo.setLocation(10, 10);
		
		taSystemVersion = new JTextArea(AppLang.getText("System is not connected."));
		taSystemVersion.setEditable( false );
		taSystemVersion.setSize(435, 90);
		taSystemVersion.setLocation(20, 25);

		panSysInfo.setLayout(null);
		panSysInfo.add(taSystemVersion);
		
		contentPane.add(panSysInfo);
		
		/* Select Field : Label, TextField, Button */
		lbSelectFile = new JLabel(AppLang.getText("Update File :"));
		lbSelectFile.setSize(100, 20);
		lbSelectFile.setLocation(15, 145);
		contentPane.add(lbSelectFile);
		
		tSelectFile = new JTextField();
		tSelectFile.setEditable(false);
		tSelectFile.setSize(290, 20);
		tSelectFile.setLocation(90, 145);
		contentPane.add(tSelectFile);
		
		btSelectFile = new JButton(AppLang.getText("Select File"));
		btSelectFile.setSize(100, 20);
		btSelectFile.setLocation(380, 145);	
		contentPane.add(btSelectFile);
		btSelectFile.addActionListener(this);
		
		/* File Information : Panel */
		panFileInfo = new JPanel();
		panFileInfo.setBorder(BorderFactory.createTitledBorder
			    (" " + AppLang.getText("File Information") + " "));
		panFileInfo.setSize(475, 80);
		panFileInfo.setLocation(10, 170);
	
		taFileInfo = new JTextArea(AppLang.getText("File is not selected."));
		taFileInfo.setEditable( false );
		taFileInfo.setSize(435, 40);
		taFileInfo.setLocation(20, 25);

		panFileInfo.setLayout(null);
		panFileInfo.add(taFileInfo);
		
		contentPane.add(panFileInfo);
		
		/* Upload : Button */
		btUpload = new JButton(AppLang.getText("Upload"));
		btUpload.setSize(100, 20);
		btUpload.setLocation(200, 257);	
		contentPane.add(btUpload);
		btUpload.addActionListener(this);
		
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		pack();
        setVisible(true);
	}

	/**
	 * Sends a 40-byte request of ten big-endian ints and fills the system panel from two replies.
	 * The first reply carries two 16-byte version strings at offsets 40 and 56, and the base one
	 * is kept in sSysBaseVer. The same packet is then resent with the word at offset 20 changed
	 * from 10 to 11; its reply holds three disk figures at offsets 60, 64 and 68. Failures are
	 * only printed, so the panel keeps whatever text was set before the failure.
	 */
	public void dispSystemVersion(){
		DatagramSocket socket = null;
		DatagramPacket out = null;
		DatagramPacket in = null;		
		InetAddress serverInet = null;
		byte[] sendBuf = new byte[40];
		byte[] recvBuf = new byte[65508];
		
		String currVer = null;
		String baseVer = null;
		
		byte[] diskTotal = new byte[4];
		byte[] diskUsed = new byte[4];
		byte[] diskFree = new byte[4];
	
		/* Display Current Version and Base Version */
		try
		{
			socket = new DatagramSocket();
			serverInet = InetAddress.getByName(host);
			// The packet wraps sendBuf itself, so the copies made after this line are what gets
			// sent.
			out = new DatagramPacket(sendBuf, 40, serverInet, port);
					
			System.arraycopy(intToByteArray(0), 0, sendBuf, 0, 4);
			System.arraycopy(intToByteArray(3), 0, sendBuf, 4, 4);
			System.arraycopy(intToByteArray(2), 0, sendBuf, 8, 4);
			System.arraycopy(intToByteArray(1), 0, sendBuf, 12, 4);
			System.arraycopy(intToByteArray(40), 0, sendBuf, 16, 4);
			System.arraycopy(intToByteArray(10), 0, sendBuf, 20, 4);
			System.arraycopy(intToByteArray(0), 0, sendBuf, 24, 4);
			System.arraycopy(intToByteArray(0), 0, sendBuf, 28, 4);
			System.arraycopy(intToByteArray(0), 0, sendBuf, 32, 4);
			System.arraycopy(intToByteArray(0), 0, sendBuf, 36, 4);
			socket.send(out);
			
			in = new DatagramPacket(recvBuf,1024);  
			socket.receive(in);  
			
			// Decoded with the platform default charset; the Upload check trims this value before
			// comparing it.
			currVer = new String(in.getData(), 40, 16);
			taSystemVersion.setText(AppLang.getText("Current version :")+" "+currVer);
			
			baseVer = new String(in.getData(), 56, 16);
			taSystemVersion.setText(taSystemVersion.getText() + "\n" + AppLang.getText("Base version :")+" "+baseVer);
			sSysBaseVer = baseVer;
		
			System.arraycopy(intToByteArray(11), 0, sendBuf, 20, 4);
			socket.send(out);
			socket.receive(in);
			
			System.arraycopy(in.getData(), 60, diskTotal, 0, 4);
			// byteArrayToUnsignedInt combines the four bytes high byte first.
			taSystemVersion.setText(taSystemVersion.getText() + "\n" + AppLang.getText("Disk total :")+" "+byteArrayToUnsignedInt(diskTotal)+" "+AppLang.getText("Kbytes"));
			
			System.arraycopy(in.getData(), 64, diskUsed, 0, 4);
			taSystemVersion.setText(taSystemVersion.getText() + "\n" + AppLang.getText("Disk used :")+" "+byteArrayToUnsignedInt(diskUsed)+" "+AppLang.getText("Kbytes"));
			
			System.arraycopy(in.getData(), 68, diskFree, 0, 4);
			taSystemVersion.setText(taSystemVersion.getText() + "\n" + AppLang.getText("Disk free :")+" "+byteArrayToUnsignedInt(diskFree)+" "+AppLang.getText("Kbytes"));
			
		} catch (Exception e) {
			System.out.println(e.getMessage());
			System.out.println(AppLang.getText("exception"));
			e.printStackTrace();
		} finally {
			socket.close();
		}			
	}

	/**
	 * Opens a file chooser, reads the chosen file's first line as text and splits it on
	 * underscores. A first field of "uImage" accepts the file: its path goes into tSelectFile, and
	 * fields 1 and 2 are shown as the firmware and base versions. The line needs at least five
	 * fields because field 4 is read; for example, "uImage_A_B_C_D" gives firmware A, base B and
	 * sub-version D.
	 */
	public void SelectFile(){	
		FileInputStream fis = null;
		BufferedReader br = null;
		
		try{
			FileDialog openFD = new FileDialog(this, AppLang.getText("Open"), FileDialog.LOAD);
			openFD.setVisible(true);
			String file = openFD.getFile();
			String dir = openFD.getDirectory();
		
			if((file != null) || (dir != null)){
				// The directory ends with its separator, as tSelectFile below takes it.
				fis = new FileInputStream(dir+file);				
				br = new BufferedReader(new InputStreamReader(fis));
			
				String str = null;
				str = br.readLine();
				String[] arr = str.split("_");
				
				String info = arr[0];
				
				// Check whether file is uImage or not
				if(info.equals("uImage")){
					// Setting the path here is what lets the Upload action's isFile check pass.
					tSelectFile.setText(dir+file);
	
					String firmVer = arr[1];
					String baseVer = arr[2];
					sFileBaseVer = baseVer;
					String subVer = arr[4];
	
					taFileInfo.setText(AppLang.getText("The corresponding firmware's version :")+" "+firmVer+"\n");
					taFileInfo.setText(taFileInfo.getText() + AppLang.getText("The compatible base version :")+" "+baseVer+"\n");
				}
				else{
					// A rejected file leaves the previous path and sFileBaseVer unchanged.
					JOptionPane.showMessageDialog(this, AppLang.getText("Selected file is not IVM package."));
				}
			}
		}catch( FileNotFoundException fnfe ){
			JOptionPane.showMessageDialog(this, AppLang.getText("File not found."));
		}catch( IOException ioe ){
			JOptionPane.showMessageDialog(this, AppLang.getText("Cannot read the file."));
		}finally{
			try{
				br.close();
				fis.close();
			}catch( Exception e ){}
		}
		
	}
	
	/**
	 * Dispatches on the action command, which for these buttons is their label text, so the
	 * comparisons reuse the same AppLang lookups as the labels.
	 */
	public void actionPerformed(ActionEvent e) {

		String ac = e.getActionCommand();

		if (ac.equals(AppLang.getText("Select File")) ) {
			SelectFile();
		}else if (ac.equals(AppLang.getText("Upload"))) {
			File f = new File(tSelectFile.getText());
			
			// Check whether selected file is exist or not.
			if(f.isFile()){
				
				// Check whether base version is same or not
				if(sSysBaseVer != null && sSysBaseVer.trim().equals(sFileBaseVer)){
					
					// Yes returns 0, No returns 1 and Cancel returns 2. Both Yes and No start an
					// upload; the answer only chooses the reboot flag sent in UploadFile.
					int Reboot = JOptionPane.showConfirmDialog(this, AppLang.getText("Do you want to reboot?"));
					
					// If user want to stop upload. do nothing.
					if(Reboot == JOptionPane.CANCEL_OPTION || Reboot == JOptionPane.CLOSED_OPTION){
						
					}else{
						System.out.println("reboot : "+Reboot);
						UploadFile = new DoUploadFile(this, Reboot);
						UploadFile.start();
					}
				}else{
					JOptionPane.showMessageDialog(this, AppLang.getText("File's base version is different from system's."));
				}
			}
			else{
				JOptionPane.showMessageDialog(this, AppLang.getText("Please select file before updating."));
			}
		}
	}
	
	/**
	 * Writes the value high byte first; for example, 40 becomes {0, 0, 0, 40}.
	 */
	private static byte[] intToByteArray(int integer)
	{
	    ByteBuffer buff = ByteBuffer.allocate(4);
	    buff.order(ByteOrder.BIG_ENDIAN);
	    buff.putInt(integer);

	    return buff.array();
	}
	
	/**
	 * Right-aligns the input into four bytes, padding with leading zeros or keeping only the last
	 * four. For example, {1, 2} becomes {0, 0, 1, 2}, which reads as 258.
	 */
	private static int byteArrayToInt(byte[] bytes)
	{
	    int size = 4;
	    ByteBuffer buff = ByteBuffer.allocate(size);

	    byte[] newBytes = new byte[size];
	    for (int i=0; i < size; i++)
	    {
	        if (i + bytes.length < size)
	            newBytes[i] = 0;
	        else
	            newBytes[i] = bytes[i + bytes.length - size];
	    }

	    buff.order(ByteOrder.BIG_ENDIAN);
	    // wrap returns a new buffer whose default order is big-endian.
	    buff = ByteBuffer.wrap(newBytes);
	    return buff.getInt();
	}
	
	/**
	 * Masks each byte to the range 0 to 255 before shifting it into place, high byte first; for
	 * example, {0, 0, 1, 0} gives 256.
	 */
	private static long byteArrayToUnsignedInt(byte[] bytes) {
		long l = 0;
		int pos = 0;
		l += (long)(unsignedByteToInt(bytes[pos++]) << 24);
		l += (long)(unsignedByteToInt(bytes[pos++]) << 16);
		l += (long)(unsignedByteToInt(bytes[pos++]) << 8);
		l += (long)(unsignedByteToInt(bytes[pos++]) << 0);
		return l;
	}
	
	/**
	 * The 0xFF mask turns a byte of -1 into 255.
	 */
	private static int unsignedByteToInt(byte b) {
		return (int) b & 0xFF;
	}
	
	/**
	 * Runs one upload on its own thread, so the Swing event thread that handled the Upload click
	 * is not held during network waits.
	 */
	class DoUploadFile extends Thread {
		AppProgress m_progress = null;
		int Reboot = 0;
		Frame owner = null;
		
		public DoUploadFile(Frame owner, int Reboot) {
			m_progress = new AppProgress(owner, AppLang.getText("Upload File"));
			this.owner = owner;
			this.Reboot = Reboot;
		}
	
		/**
		 * The progress thread opens the dialog, the upload then runs to its end, and closeThread
		 * afterwards marks the status finished.
		 */
		public void run() {
			m_progress.start();
			m_progress.setLable(AppLang.getText("Starting..."));
			UploadFile();
			closeThread();
		}
		
		private void closeThread() {
			m_progress.hideStatus();
			m_progress = null;
		}
		
		/**
		 * Announces the upload in a 132-byte request. Unless the device answers with result 28, it
		 * transfers the file by FTP, sends the end-of-transfer notice and loops on replies.
		 * Message 14 restarts the progress animation, and message 15 carries the result at offset
		 * 40 and ends the loop. Returns true only when that result is 0; a busy device or any
		 * exception gives false.
		 */
		public boolean UploadFile(){
			DatagramSocket socket = null;
			DatagramPacket out = null;
			DatagramPacket in = null;		
			
			InetAddress serverInet = null;
			
			byte[] sendBuf = new byte[132];
			byte[] recvBuf = new byte[65508];
			byte[] recvMsgID = new byte[4];
			byte[] recvResult = new byte[4];
			
			boolean ret = false;
			
			boolean isUpdating = false;
	
			/* Set Source path and System(IVM) path*/
			/* SourcePath = user's source path; Full path*/
			/* SystemPath = IVM's system path; "/mnt/nand/"+fileName*/
			String[] userPath = tSelectFile.getText().split("[\\\\/]"); 
			String fileName = userPath[userPath.length-1];
			String systemPath = fileName;
			int pathLen = systemPath.length();
			
			/* System path length should be less than 80 */
			if(pathLen > 80){
				System.out.println(AppLang.getText("The length of system path is more than 80."));
			}
				
			/* Send upload request */
			/* If user want to reboot, send 1 in Reboot bit*/
			try{
				socket = new DatagramSocket();
				serverInet = InetAddress.getByName(host);
				out = new DatagramPacket(sendBuf, 132, serverInet, port);
						
				System.arraycopy(intToByteArray(0), 0, sendBuf, 0, 4);
				System.arraycopy(intToByteArray(3), 0, sendBuf, 4, 4);
				System.arraycopy(intToByteArray(2), 0, sendBuf, 8, 4);
				System.arraycopy(intToByteArray(1), 0, sendBuf, 12, 4);
				System.arraycopy(intToByteArray(132), 0, sendBuf, 16, 4);
				System.arraycopy(intToByteArray(5), 0, sendBuf, 20, 4);
				System.arraycopy(intToByteArray(0), 0, sendBuf, 24, 4);
				System.arraycopy(intToByteArray(0), 0, sendBuf, 28, 4);
				System.arraycopy(intToByteArray(0), 0, sendBuf, 32, 4);
				System.arraycopy(intToByteArray(0), 0, sendBuf, 36, 4);
				System.arraycopy(intToByteArray(0), 0, sendBuf, 40, 4);		
				// The name length goes at offset 44 and the name bytes from 48, leaving 80 bytes
				// before the flag word at 128.
				System.arraycopy(intToByteArray(pathLen), 0, sendBuf, 44, 4);
				System.arraycopy(systemPath.getBytes(), 0, sendBuf, 48, pathLen);
				
				// JOptionPane.YES_OPTION is 0, so Yes sends 1 here and No sends 0.
				if(Reboot == 0){
					System.arraycopy(intToByteArray(1), 0, sendBuf, 128, 4);	
				}else{
					System.arraycopy(intToByteArray(0), 0, sendBuf, 128, 4);	
				}
				
				socket.send(out);
				
				in = new DatagramPacket(recvBuf,1024);  

				// Skips empty datagrams until a reply with content arrives.
				do{
					socket.receive(in);  
				}while(in.getLength() == 0);
				
				// The acknowledgement's result word sits at offset 24.
				System.arraycopy(in.getData(), 24, recvResult, 0, 4);
				
				/* Check whether package update is now is progressing or not */
				if(byteArrayToInt(recvResult) == 28){
					m_progress.setLable(AppLang.getText("Package update is now progresing. Please, for a while, try again."));
					isUpdating = true;
				}
				
				if(!isUpdating){
					/* Set FTP Transmission */
					ftpUpload(tSelectFile.getText(), systemPath);
					
					/* Notify the end of the file transfer */				
					System.arraycopy(intToByteArray(6), 0, sendBuf, 20, 4);
					socket.send(out);
					
					/* Wait for the update result */
					int ii = 0;
					
					String prevLabel = m_progress.getLable();
					
					m_progress.showStatus();
					
					// Exits only on message 15 or when receive throws, so a device that never
					// answers keeps this thread waiting.
					while(true){
						
						socket.receive(in);						
						if(in.getLength() != 0){
							System.arraycopy(in.getData(), 20, recvMsgID, 0, 4);
						
							if(byteArrayToInt(recvMsgID) == 15){			
								System.arraycopy(in.getData(), 40, recvResult, 0, 4);
								// Looked up before the zero check so the failure label can include
								// it.
								String errMsg = dispError(byteArrayToInt(recvResult));
								
								/* Update Complete or Fail */
								if(byteArrayToInt(recvResult) == 0){
									m_progress.setLable(prevLabel+" - " + AppLang.getText("Update complete."));
									System.out.println("Update complete.");
									ret = true;
								}else{
									m_progress.setLable(prevLabel+" - Update fail.[" + AppLang.getText(errMsg) + "]");
									System.out.println("Update fail.[" + errMsg + "]");
								}
								
								m_progress.endStatus();
								
								break;
							}else if(byteArrayToInt(recvMsgID) == 14){
								m_progress.setLable(prevLabel+" - " + AppLang.getText("Updating..."));
								System.out.println("Updating " + ++ii);
								// Each message 14 sends the animation back to zero, which keeps
								// the bar moving while updating continues.
								m_progress.resetStatus();
							}
						}
					}
				}
			}catch (Exception e) {
				System.out.println(e.getMessage());
				System.out.println(AppLang.getText("exception"));
				e.printStackTrace();
			}finally{
				socket.close();
			}
			return ret;
		}
		
		/**
		 * Connects to the device's FTP port, switches to binary mode and stores the file under
		 * /mnt/nand/ with the same name the UDP request announced. The progress dialog is passed
		 * along for the transfer. The upload result is only printed, so the end-of-transfer notice
		 * follows either way.
		 */
		public void ftpUpload(String localFile, String serverFile) throws IOException{
			SunFtpWrapper ftp = new SunFtpWrapper();
			
			int serverPort = 60021;
			ftp.openServer(host, serverPort);
			ftp.login("admin", "FTP_PASSWORD_PLACEHOLDER");
			
			ftp.binary();
			
			boolean ret = ftp.uploadFile(localFile, "/mnt/nand/"+serverFile, m_progress);
			
			System.out.println("ret : "+ret);
			
			ftp.closeServer();
		}
		
		/**
		 * The cast keeps only the low eight bits; for example, 300 looks up key 44.
		 */
		private String dispError(int error) {
			
			String msg = "";
			
			// Unknown codes give an empty message. The table's keys are Bytes.
			Byte code = new Byte((byte)error);
			if (AppIOConst.m_uploadError.containsKey(code)) {
				msg = (String) AppIOConst.m_uploadError.get(code);
			}
			return msg;
		}
	}
}

/*
 * Uploads an update image to a card and can then restart the card, running the whole sequence on
 * its own thread. UploadFile runs a UDP exchange on the message port. It sends a 132-byte Update
 * Start request, checks the result code, pushes the file over FTP, sends an Update Results
 * request, and then waits for progress and completion messages. While it waits, a SwingWorker
 * advances the panel's progress bar from the shared m_progress. Progress messages reset that value
 * to 0, and completion sets it to 100.
 */
package com.sec.osdm.update_cf;

import com.sec.osdm.common.AppLang;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppRequestInfo;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Random;

import javax.swing.SwingWorker;

public class CNFUploadThread extends Thread{

    private CardUpdate panelCard;
    private int iCabinet;
    private int iSlot;
    private String sCardIP;
    private int iCardFTPPort;
    private int iMessagePort;
    private String sFilePath;
    private Boolean bRestart;
    private String sCardName;

    public static final String PATH_CNF = "/initrd/img/";
    public static final String PATH_SVMi20i = "/vm/system/var/ftp/";

    class Task extends SwingWorker<Void, Void> {
	/*
	 * Main task. Executed in background thread.
	 */
	@Override
	public Void doInBackground() {
	    // This worker runs while UploadFile waits for the card's reports. It adds 0 to 3 every 100
	    // ms and stops once m_progress passes 95, which includes the moment UploadFile sets it to
	    // 100.
	    m_progress = 0;

	    while (m_progress <= 95) {
		try {
		    Thread.sleep(100);
		} catch (InterruptedException nIgnore) {
		}

		m_progress += m_random.nextInt(4);
		panelCard.barProgress.setValue(m_progress);
	    }
	    return null;
	}

	/*
	 * Executed in event dispatching thread
	 */
	@Override
	public void done() {
	}
    }
    /**
     * Shared by UploadFile and Task: a value of 0 restarts the bar's climb, and 100 ends the
     * worker.
     */
    private int m_progress = 0;
    private Random m_random = new Random();

    public CNFUploadThread(CardUpdate panelCard, int iCabinet, int iSlot,
	    String sCardIP, int iCardFTPPort, int iMessagePort,
	    String sFilePath, Boolean bRestart, String sCardName) {
	this.panelCard = panelCard;
	this.iCabinet = iCabinet;
	this.iSlot = iSlot;
	this.sCardIP = sCardIP;
	this.iCardFTPPort = iCardFTPPort;
	this.iMessagePort = iMessagePort;
	this.sFilePath = sFilePath;
	this.bRestart = bRestart;
	this.sCardName = sCardName;
    }

    /**
     * A restart is tried only after UploadFile returns true, which needs a completion message with
     * result 0; a failed restart is shown on the panel's status label.
     */
    public void run() {
	boolean ret = UploadFile();
	if (ret) {
	    if (bRestart) {
		if (!CardRestart()) {
		    panelCard.lbUPdateStatus.setText(AppLang.getText("Restart fail."));
		}
	    }
	}
    }

    public boolean UploadFile() {

	DatagramSocket socket = null;
	DatagramPacket out = null, in = null;
	InetAddress serverInet = null;
	byte[] sendBuf = new byte[132];
	byte[] recvBuf = new byte[65508];
	byte[] recvMsgID = new byte[4];
	byte[] recvResult = new byte[4];
	boolean ret = false;
	boolean isUpdating = false;

	// Only the last backslash- or slash-separated part of the local path is sent, and the server
	// directory is chosen in ftpUpload.
	String[] userPath = this.sFilePath.split("[\\\\/]");
	String fileName = userPath[userPath.length - 1];
	// The file name alone becomes the system path; for example, C:\img\cnf.bin yields cnf.bin.
	String systemPath = fileName;

	int pathLen = systemPath.length();
	// The path field runs from offset 48 up to the restart flag at 128, which leaves room for 80
	// bytes; a longer name is only reported here.
	if (pathLen > 80) {
	    System.out.println(AppLang.getText("The length of system path is more than 80."));
	}

	try {
	    // No timeout is set, so each receive below blocks until a datagram arrives.
	    socket = new DatagramSocket();
	    serverInet = InetAddress.getByName(this.sCardIP);    // 장비 IP

	    // Update Start Request
	    out = new DatagramPacket(sendBuf, sendBuf.length,
		    serverInet, this.iMessagePort);

	    {System.arraycopy(CNFUploadThread.intToByteArray(0), 0, sendBuf,  0,  4);} // Always '0'
	    {System.arraycopy(CNFUploadThread.intToByteArray(1), 0, sendBuf,  4,  4);} // Always '1'
	    {System.arraycopy(CNFUploadThread.intToByteArray(2), 0, sendBuf,  8,  4);} // Always '2'
	    {System.arraycopy(CNFUploadThread.intToByteArray(1), 0, sendBuf, 12,  4);} // Command Type
	    {System.arraycopy(CNFUploadThread.intToByteArray(132), 0, sendBuf, 16,  4);} // Message Body Length (request message size 132)
	    {System.arraycopy(CNFUploadThread.intToByteArray(2), 0, sendBuf, 20,  4);} // Update Start
	    {System.arraycopy(CNFUploadThread.intToByteArray(0), 0, sendBuf, 24,  4);} // Result Code
	    {System.arraycopy(CNFUploadThread.intToByteArray(0), 0, sendBuf, 28,  4);} // Total Size(of image file)
	    {System.arraycopy(CNFUploadThread.intToByteArray(0), 0, sendBuf, 32,  4);} // Total Count(of box and fmi)
	    {System.arraycopy(CNFUploadThread.intToByteArray(0), 0, sendBuf, 36,  4);} // Offset(Current sending size)
	    {System.arraycopy(CNFUploadThread.intToByteArray(0), 0, sendBuf, 40,  4);} // Block Size(of vendor data)
	    {System.arraycopy(CNFUploadThread.intToByteArray(pathLen), 0, sendBuf, 44, 4);} // length of system path
	    {System.arraycopy(systemPath.getBytes(), 0, sendBuf, 48, pathLen);} // System path from index 48

	    // Offset 128 holds the restart choice as 1 or 0 and is the last field of the 132-byte
	    // request.
	    if (this.bRestart) {
		{System.arraycopy(CNFUploadThread.intToByteArray(1), 0, sendBuf, 128, 4);} // Restart 1
	    } else {
		{System.arraycopy(CNFUploadThread.intToByteArray(0), 0, sendBuf, 128, 4);} // Restart 0
	    }

	    // The packet wraps sendBuf directly, so everything written above is sent as it stands. The
	    // same packet is sent again later with only the command at offset 20 changed.
	    socket.send(out);	    // Update Start Request

	    in = new DatagramPacket(recvBuf, 1024);

	    // Only the first 1024 bytes of recvBuf are used. A zero-length datagram is skipped, and
	    // the loop waits for the next one.
	    while (true) {
		socket.receive(in);	// Update Start Response

		if (in.getLength() != 0) {
		    break;
		}
	    }

	    {System.arraycopy(in.getData(), 24, recvResult, 0, 4);}

	    // The result code sits at offset 24 of the response and is read big-endian. Only 1 lets
	    // the update go on; any other value is shown on the status label and makes UploadFile
	    // return false before the FTP step.
	    switch(CNFUploadThread.byteArrayToInt(recvResult)) {
		case 1:
		    isUpdating = false;
		    break;
		case 13:
		    panelCard.lbUPdateStatus.setText(AppLang.getText("OS Error ..."));
		    isUpdating = true;
		    break;
		case 15:
		    panelCard.lbUPdateStatus.setText(AppLang.getText("Set DB Error ..."));
		    isUpdating = true;
		    break;
		case 17:
		    panelCard.lbUPdateStatus.setText(AppLang.getText("Timeout Error ..."));
		    isUpdating = true;
		    break;
		case 20:
		    panelCard.lbUPdateStatus.setText(AppLang.getText("Invalid Process ..."));
		    isUpdating = true;
		    break;
		case 29:
		    panelCard.lbUPdateStatus.setText(AppLang.getText("Busy Updaing ..."));
		    isUpdating = true;
		    break;
		default:
		    panelCard.lbUPdateStatus.setText(AppLang.getText("Unknown Error ..."));
		    isUpdating = true;
		    break;
	    }

	    if (isUpdating) {
		return ret;
	    }

	    // send the update file to the card by FTP
	    ftpUpload(this.sFilePath, systemPath);


	    {System.arraycopy(CNFUploadThread.intToByteArray(3), 0, sendBuf, 20,  4);} // Update Results
	    // Field 20 now holds 3, and all other fields, including the path and the restart flag,
	    // keep the Start request's values.
	    socket.send(out);

	    int ii = 0;
	    // The worker starts only after the FTP transfer, so the bar moves only while waiting for
	    // the card's reports.
	    Task m_task = new Task();
	    m_task.execute();

	    // The loop runs until a message with ID 7 arrives; messages whose ID is neither 6 nor 7
	    // are ignored.
	    while (true) {

		socket.receive(in);

		if (in.getLength() != 0) {

		    System.arraycopy(in.getData(), 20, recvMsgID, 0, 4);
		    if(CNFUploadThread.byteArrayToInt(recvMsgID) == 7) {
			// Update completed
			{System.arraycopy(in.getData(), 40, recvResult, 0, 4);}
			// In the completion message the result sits at offset 40, and 0 means success.
			if(CNFUploadThread.byteArrayToInt(recvResult) == 0) {
			    panelCard.lbUPdateStatus.setText(AppLang.getText("Update complete."));
			    ret = true;
			} else {
			    panelCard.lbUPdateStatus.setText(AppLang.getText("Update fail."));
			}
			break;
		    } else if(CNFUploadThread.byteArrayToInt(recvMsgID) == 6) {
			// Updating
			panelCard.lbUPdateStatus.setText(AppLang.getText("Updating ..."));
			System.out.println(AppLang.getText("Updating") + " " + (++ii));
			// Each progress report restarts the bar's climb from 0.
			m_progress = 0;

		    }
		}

	    }

	    // A value of 100 ends the worker loop at its next check.
	    m_progress = 100;

	    m_task = null;

	} catch (Exception e) {
	    // Any exception from the socket, the FTP transfer or the array copies ends up here, and
	    // ret stays false unless completion succeeded first.
	    System.out.println(e.getMessage());
	    System.out.println(AppLang.getText("exception"));
	    e.printStackTrace();
	} finally {
	    socket.close(); // DatagramSocket Close
	}
	return ret;
    }

    public boolean CardRestart() {
	// restart command
	boolean ret = false;
	// Downloads the card-info page, sets one entry for the chosen slot to "1" and uploads the
	// record back; it returns false if either request fails.
	AppRequestInfo reqCardInfo = new AppRequestInfo("6301", (byte)0xd0, (byte)0xf0);    // 카드 정보
	ret = AppComm.getInstance().requestDownload(reqCardInfo.getPageInfo());

	ArrayList recVdata = new ArrayList();
	if(ret) {
	    recVdata = reqCardInfo.getPageInfo().getRecvData();   // 카드 정보 저장
	    ArrayList cardInfoData = (ArrayList) recVdata.get(0);
	    // For cabinet 1 and slot 1 the index is 2 + 0 + 2 + 0 + 3 = 7; each further cabinet adds
	    // 122 and each further slot adds 10.
	    cardInfoData.set(2 + (iCabinet - 1) * 122
		    + 2 + (iSlot - 1) * 10 + 3, "1");

	    recVdata.set(0, cardInfoData);
	    reqCardInfo.getPageInfo().setSaveData(recVdata);	// the upload sends the save data
	    ret = AppComm.getInstance().requestUpload(reqCardInfo.getPageInfo()); // Upload command(Card Reboot)
	}
	return ret;
    }

    public void ftpUpload(String localFile, String serverFile) throws IOException   {
	SunFtpWrapper_cf ftp = new SunFtpWrapper_cf();
	ftp.openServer(sCardIP, iCardFTPPort);
	ftp.login("admin", "<password>");
	// Binary mode keeps the image bytes unchanged in transit.
	ftp.binary();
	// The name must equal "CNF" exactly to use PATH_CNF; any other card name uploads to
	// PATH_SVMi20i.
	if (sCardName.equals("CNF")) {
	    ftp.uploadFile(localFile, PATH_CNF + serverFile, panelCard);
	} else { // SVMi20i
	    ftp.uploadFile(localFile, PATH_SVMi20i + serverFile, panelCard);
	}
	ftp.closeServer();
    }

    /**
     * Encodes an int as four big-endian bytes to match the request's field layout; for example,
     * 132 becomes 00 00 00 84.
     */
    private static byte[] intToByteArray(final int integer) {
       ByteBuffer buff = ByteBuffer.allocate(Integer.SIZE / 8);
       buff.order(ByteOrder.BIG_ENDIAN);
       buff.putInt(integer);
       return buff.array();
    }

    /**
     * Reads the last four bytes of the input big-endian and pads shorter arrays with leading
     * zeros; for example, {0x01, 0x02} gives 258 and an empty array gives 0.
     */
    private static int byteArrayToInt(byte[] bytes) {
	int size = Integer.SIZE / 8;
       ByteBuffer buff = ByteBuffer.allocate(size);
       byte[] newBytes = new byte[size];

       // left-pad with zeros, or keep the last four bytes
       for (int i=0;i<size;i++){
           if(i + bytes.length < size) newBytes[i] = 0;
           else newBytes[i] = bytes[i + bytes.length - size];
       }
       buff.order(ByteOrder.BIG_ENDIAN);
       // ByteBuffer.wrap returns a big-endian buffer by default, so the decoded value is
       // big-endian.
       buff = ByteBuffer.wrap(newBytes);

       return buff.getInt();
    }

    private static long byteArrayToUnsignedInt(byte[] bytes) {
	long l = 0;
	int pos = 0;
	l += unsignedByteToInt(bytes[pos++]) << 24;
	l += unsignedByteToInt(bytes[pos++]) << 16;
	l += unsignedByteToInt(bytes[pos++]) << 8;
	l += unsignedByteToInt(bytes[pos++]) << 0;
	return l;
    }

    private static int unsignedByteToInt(byte b) {
	  // Masking with 0xFF maps a byte of -1 to 255.
	  return (int) b & 0xFF;
	}
}

package com.sec.osdm.main.utils;

import com.sec.osdm.common.AppFileBrowser;
import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.common.SecurityUtil;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class AppNewConvert extends AppDialog
{
	private final int SIZE_WIDTH = 720;
	private final int SIZE_HEIGHT = 270;
	
	/**
	 * Slots: 0 source path, 1 Kind caption, 2 kind value, 3 Version caption, 4 version value, 5
	 * target path, 6 target Version caption; 0, 2, 4 and 5 get borders as value cells.
	 */
	private JLabel[] m_lbData = new JLabel[7];
	private String[] m_lbTitles = new String[] { "", "Kind", "", "Version", "", "", "Version" };
	private JComboBox m_cbVersion = new JComboBox();
	
	/**
	 * Link to the AccessDB process; null until connect succeeds and again after disconnect, and
	 * sendData refuses to write while m_os is null.
	 */
	private Socket m_sock = null;
	private OutputStream m_os = null;
	
	/**
	 * Two-byte table ids; entry 0 is always {0,0}, followed by ids in the order the process
	 * returned them.
	 */
	private ArrayList m_tableList = new ArrayList();
	/**
	 * Data fetched from the process keyed by uppercase four-digit hex id, plus the password under
	 * "0001".
	 */
	private Hashtable m_recvData = new Hashtable();
	@SuppressWarnings("unchecked")
	private Hashtable m_readData = null;
	
	private String m_source = "";
	private String m_target = "";
	/**
	 * True for the in-process route, false when the source path contains "IUD".
	 */
	private boolean m_isDbOsdm = true;
	
	/**
	 * Opening is queued with invokeLater, so the dialog is shown on the event thread after
	 * construction returns.
	 */
	public AppNewConvert()
	{
		m_layout = new AppLayout(m_contentPane, SIZE_WIDTH, SIZE_HEIGHT);

		createComponents();
		
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				openDialog("DB Conversion", SIZE_WIDTH, SIZE_HEIGHT);
			}
		});
	}
	
	private void createComponents()
	{
		JPanel panSource = new JPanel();
		JPanel panTarget = new JPanel();
		
		AppLayout layout1 = new AppLayout(panSource, 700, 100);
		AppLayout layout2 = new AppLayout(panTarget, 700, 100);
    	
		// Titles and commands are paired by index; the command strings are the ones runActionEvent
		// branches on.
		String[] titles = { 
				"...",
				"...",
				AppLang.getText("Start"),
				AppLang.getText("Close")
			};
		
		String[] command = {
				"File1",
				"File2",
				"Start",
				"Close"
			};
		
		JButton[] buttons = new JButton[4];
		
		panSource.setBorder(new TitledBorder(new LineBorder(Color.darkGray),
										AppLang.getText("Source File")));
		panTarget.setBorder(new TitledBorder(new LineBorder(Color.darkGray),
										AppLang.getText("Target File")));
		
		for (int i = 0; i < 4; i++)
		{
			buttons[i] = new JButton(titles[i]);
			buttons[i].setActionCommand(command[i]);
			buttons[i].addActionListener(this);
		}

    	for (int i = 0; i < m_lbData.length; i++)
    	{
    		m_lbData[i] = new JLabel(AppLang.getText(m_lbTitles[i]));
    	}
    	
    	m_lbData[1].setHorizontalAlignment(SwingConstants.RIGHT);
    	m_lbData[2].setHorizontalAlignment(SwingConstants.CENTER);
    	m_lbData[3].setHorizontalAlignment(SwingConstants.RIGHT);
    	m_lbData[4].setHorizontalAlignment(SwingConstants.CENTER);
    	m_lbData[6].setHorizontalAlignment(SwingConstants.RIGHT);

    	m_lbData[0].setBorder(new LineBorder(Color.darkGray));
    	m_lbData[2].setBorder(new LineBorder(Color.darkGray));
    	m_lbData[4].setBorder(new LineBorder(Color.darkGray));
    	m_lbData[5].setBorder(new LineBorder(Color.darkGray));
    	
    	layout1.addComponent(m_lbData[0],   5,  30, 660, 20);
    	layout1.addComponent(buttons[0],  670,  30,  30, 20);
    	layout1.addComponent(m_lbData[1],   5,  60,  80, 20);
    	layout1.addComponent(m_lbData[2],  90,  60, 150, 20);
    	layout1.addComponent(m_lbData[3], 260,  60,  80, 20);
    	layout1.addComponent(m_lbData[4], 345,  60, 150, 20);
    	
    	layout2.addComponent(m_lbData[5],   5, 30, 660, 20);
    	layout2.addComponent(buttons[1],   670, 30,  30, 20);
    	layout2.addComponent(m_lbData[6],  5,  60,  80, 20);
    	layout2.addComponent(m_cbVersion, 90,  60, 150, 20);
    	
    	m_layout.addComponent(panSource,  5,  10, 705,  90);
    	m_layout.addComponent(panTarget,  5, 120, 705,  90);
    	m_layout.addComponent(buttons[2], 555, 213, 70, 20);
    	m_layout.addComponent(buttons[3], 638, 213, 70, 20);
	}

	/**
	 * Fills the source labels only after a passing password check; a failed check or a cancelled
	 * browser leaves them empty as runActionEvent cleared them.
	 */
	private void openBackupDatabase()
	{
		AppFileBrowser browser = new AppFileBrowser();
		
		browser.setFileFilter(
				AppLang.getText("Backup Database")+"(*.IUD;*.odm)", 
				new String[] { "IUD", "odm" });

		if (browser.openBrowser())
		{
			m_source = browser.getFilePath();
			// indexOf is case-sensitive and scans the whole path, so "backup.iud" takes the .odm
			// route while any path containing uppercase IUD, even in a directory name, takes the
			// socket route.
			m_isDbOsdm = (m_source.indexOf("IUD") < 0)? true : false;
			
			if (m_isDbOsdm)
			{
				if (browser.checkDatabaseFile())
				{
					m_readData = browser.getDatabase();
					if (checkPassword())
					{
						// Record "0000" is passed to AppRunInfo before getSysVersion fills the
						// version label.
						AppRunInfo.setLinkData((byte[])m_readData.get("0000"));
						m_lbData[0].setText(m_source);
						m_lbData[2].setText("OSDM Database");
						m_lbData[4].setText(AppRunInfo.getSysVersion());
					}
				}
			}
			else
			{
				// An AccessDB process left from an earlier pick is told to close first.
				if (AppGlobal.g_accessProcess != null)
					disconnect();
					
				if (connect())
				{
					m_lbData[0].setText(m_source);
					m_lbData[2].setText("Installation Database");
				}
			}
		}
	}

	private void createDatabase()
	{
		AppFileBrowser browser = new AppFileBrowser();
		
		browser.setFileFilter(
				AppLang.getText("OSDM File")+"(*.odm)", 
				new String[] { "odm" });

		// The chosen path is only stored and shown; nothing is written here.
		if (browser.saveBrowserWithExtender("odm"))
		{
			m_target = browser.getFilePath();
			m_lbData[5].setText(m_target);
		}
	}
	
	/**
	 * Starts AccessDB.exe on the source file and connects to local port 9000 straight after; if
	 * the process is not listening yet the connect throws and is handled below. Returns the
	 * password check result.
	 */
	private boolean connect()
	{
    	try
    	{
    		String path;
    		// The copy in the working directory wins; otherwise m_runDirectory is joined to the
    		// name with no separator, so it must end with one.
    		File file = new File(System.getProperty("user.dir") + File.separator + "AccessDB.exe");
    		if (file.exists())
    			path = System.getProperty("user.dir") + File.separator + "AccessDB.exe";
    		else
    			path = AppProperty.m_runDirectory + "AccessDB.exe";
    		
    		// the source path is passed as one argument so that paths with spaces stay intact
    		AppGlobal.g_accessProcess = Runtime.getRuntime().exec(new String[] { path, m_source });
			m_sock = new Socket("127.0.0.1", 9000);
			m_os = m_sock.getOutputStream();
			
			// Drops data from any earlier source before the password is stored.
			m_recvData.clear();
			
			return checkPassword();
    	} 
    	catch (Exception e) 
    	{
			// Any failure, the socket included, kills the started process and clears the global
			// handle.
			AppGlobal.hideProgress();
			if (AppGlobal.g_accessProcess != null)
			{
				AppGlobal.g_accessProcess.destroy();
				AppGlobal.g_accessProcess = null;
			}
			AppGlobal.showErrorMessage("", AppLang.getText("Cannot connect to Installation DB."));
    	}

    	return false;
	}
	
	/**
	 * Prompts until the password matches, or returns false when the input is cancelled or blank;
	 * each wrong entry shows an error and asks again.
	 */
	private boolean checkPassword()
	{
		// Request 0xD3 with a length byte of 50 and the password in a 50-byte field from offset 2.
		byte[] reqData = new byte[50+2];
		byte[] recv = null;
		String m_password = "";

		reqData[0] = (byte)0xd3;
		reqData[1] = (byte)50;

		
		while (true)
		{
			m_password = JOptionPane.showInputDialog(
								AppLang.getText("Input the password of Installation DB."));
			
			if (m_password == null || m_password.trim().equals(""))
			{
				break;
			}
			
			if (m_isDbOsdm)
			{
				recv = (byte[])m_readData.get("0001");
				// For .odm files the password is compared with record "0001", AES-encrypted or,
				// in a file that keeps it plain, its first 50 bytes.
				String filePass = "";
				try {
					filePass = SecurityUtil.getAESDecodedByte(recv);
				} catch (Exception e) {
					filePass = AppFunctions.byte2str(recv, 0, 50);
				}
				if (m_password.equals(filePass))
				{
					return true;
				}
			}
			else
			{
				// Socket route: the process answers with a body whose first byte is 1 on a match.
				AppFunctions.str2byte(reqData, 2, 50, m_password);
				
				if (sendData(reqData))
				{
					recv = recvData();
					if (recv != null)
					{
						if (recv[0] == 1)
						{
							byte[] password = new byte[50];
							AppFunctions.str2byte(password, 0, 50, m_password);
							// Stored as a 50-byte field under "0001", the same key that holds the
							// password record in a .odm file.
							m_recvData.put("0001", password);
							return true;
						}
					}
				}
			}
			
			AppGlobal.showErrorMessage("", 
				AppLang.getText("Inputted password is wrong. Again input the password."));
		}

		return false;
	}
	
	private void startConversion()
	{
		
	}
	
	/**
	 * Builds m_tableList from request 0xD1; the reply body is read as consecutive two-byte ids, so
	 * a 6-byte body adds three ids after the fixed zero entry. On a failed send or null reply only
	 * the zero entry remains.
	 */
	private void getTableList()
	{
		byte[] reqData = new byte[2];
		byte[] temp = null;
		
		m_tableList.clear();
		
		temp = new byte[2];
		temp[0] = (byte)0;
		temp[1] = (byte)0;
    	m_tableList.add(0, temp);
		
    	try
    	{
    		reqData[0] = (byte)0xd1;
    		reqData[1] = (byte)0;
    		
    		if (sendData(reqData))
    		{
    			byte[] recv = recvData();
    			if (recv != null)
    			{
    				for (int i = 0; i < recv.length; i+=2)
    	    		{
    	    			temp = new byte[2];
    	    			System.arraycopy(recv, i, temp, 0, 2);
    					m_tableList.add(m_tableList.size(), temp);
    	    		}
    				
    				return;
    			}
    		}
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
	}
	
	private void getTableData()
	{
		byte[] reqData = new byte[4];
		byte[] temp = null;
		String msgId = "";
		
    	try
    	{
    		for (int i = 0; i < m_tableList.size(); i++)
    		{
    			temp = (byte[])m_tableList.get(i);
    			// The id is made unsigned, turned into a decimal string and back into an int for
    			// the key: id 298 becomes "012A", and the zero entry becomes "0000".
    			msgId = AppFunctions.unsignedValue(AppFunctions.byte2short(temp, 0));
    			
    			// Request 0xD2 with a 2-byte payload carrying the table id.
    			reqData[0] = (byte)0xd2;
    			reqData[1] = (byte)0x02;
    			System.arraycopy(temp, 0, reqData, 2, 2);
    			
    			// A table whose send fails or whose reply is null is left out of m_recvData.
    			if (sendData(reqData))
    			{
    				byte[] recv = recvData();
    				if (recv != null)
    				{
    					String key = String.format("%04x", Integer.parseInt(msgId)).toUpperCase();
    					m_recvData.put(key, recv);
    				}
    			}
    		}
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}		
	}
	
	/**
	 * Sends 0xD0, waits one second, then drops the stream, socket and global process references,
	 * so later sendData calls return false until connect runs again.
	 */
	private void disconnect()
	{
		byte[] reqData = new byte[2];
	
		reqData[0] = (byte)0xd0;
		reqData[1] = 0;
		sendData(reqData);
		
		try
		{
			Thread.sleep(1000);
			
			m_os = null;
			m_sock = null;
			AppGlobal.g_accessProcess = null;
			
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns false without writing when no connection is open or on an IOException.
	 */
	private boolean sendData(byte[] req)
	{
		try 
		{
			if (m_os == null)
				return false;
			m_os.write(req);
			m_os.flush();
			
			return true;
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		return false;
	}

	/**
	 * Reads one reply: the first 4 bytes give the body length, reading continues until length+4
	 * bytes have arrived, and the body is returned without the prefix. A prefix of 10 waits for 14
	 * bytes and returns bytes 4-13; bytes past that are dropped. Returns null on end of stream, a
	 * zero, negative or oversize length (above the 2,048,000-byte buffer minus 4), or an
	 * IOException.
	 */
	public byte[] recvData()
	{
		byte[] m_bTemp = new byte[1024*1000*2];
		byte[] m_bData = null;
		int nRead = 0;
		int nOffset = 0;
        int msgLen = -1;
        
		InputStream is = null;
		
		try
		{
			is = m_sock.getInputStream();
			
			do
			{
				nRead = is.read(m_bTemp, nOffset, m_bTemp.length - nOffset);
				if (nRead < 0)
					return null;
            
	            //Process msg header
	            if (nOffset + nRead >= 4 && msgLen == -1)
	            {
	            	msgLen = AppFunctions.byte2int(m_bTemp, 0);
	            	if (msgLen == 0)
	            		return null;
	            	if (msgLen < 0 || msgLen > m_bTemp.length - 4)
	            		return null;
	            }

	            nOffset += nRead;

	            if (msgLen >= 0 && nOffset >= msgLen + 4)
	            	break;
	        } while (true);

	        m_bData = new byte[msgLen];
	        System.arraycopy(m_bTemp, 4, m_bData, 0, msgLen);
	        
	        return m_bData;
		}
		catch (IOException e)
		{
			return null;
	    }
	}
	
	/**
	 * Closes the AccessDB link first if a process is running, then disposes the dialog.
	 */
	public void closeDialog()
	{
		if (AppGlobal.g_accessProcess != null)
			disconnect();
		
		dispose();
	}
	
	public void runActionEvent(String command)
	{
		if (command.equals("Start"))
		{
			// Start does nothing until both source and target paths are shown.
			if (m_lbData[0].getText().trim().equals("") || m_lbData[5].getText().trim().equals(""))
				return;
			
			// The socket route fetches everything and closes the process before conversion; the
			// .odm route already holds m_readData.
			if (!m_isDbOsdm)
			{
				getTableList();
				getTableData();
				disconnect();
			}
			
			startConversion();
		}
		else if (command.equals("File1"))
		{
			m_lbData[0].setText("");
			m_lbData[2].setText("");
			m_lbData[4].setText("");
			m_cbVersion.removeAll();
			openBackupDatabase();
		}
		else if (command.equals("File2"))
		{
			m_lbData[5].setText("");
			createDatabase();
		}
		else if (command.equals("Close"))
		{
			closeDialog();
		}
	}
}

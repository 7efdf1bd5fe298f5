package com.sec.osdm.io;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;

/***********************************************************************************
* CLASS	: AppFTPClient.java
* DESC	: FTP Class
*		  ftp connect, ftp file upload, ftp upload, ftp close, ftp delete
*************************************************************************************/
public class AppFTPClient {
	// ===========================================================================
	// member field
	// ===========================================================================
	
	private FTPClient m_ftpClient = null;
	private String m_ipServer 	= null;				//ip주소
	private int m_ftpPort 		= 0;			//ftp port
	
	// ===========================================================================
	// Constructor
	// ===========================================================================
	
	/*******************************************************************************
	* FUNCTION : AppFTPClient()
	* DESC 	   : Constructor
	*******************************************************************************/
	public AppFTPClient() {
		// Requires LINK_INFO to hold IP_ADDRESS and a numeric FTP_PORT string, or construction
		// throws.
		final Hashtable linkInfo = (Hashtable) AppProperty.m_properties.get("LINK_INFO");
		m_ipServer = (String) linkInfo.get("IP_ADDRESS");
		m_ftpPort = Integer.parseInt((String) linkInfo.get("FTP_PORT"));
		m_ftpClient = new FTPClient();
	}
	
	// ===========================================================================
	// Getter/Setter
	// ===========================================================================

	/*******************************************************************************
	* FUNCTION : setServerIP()
	* INPUT    : the Server IP address
	* DESC 	   : IP제어자용 FTP서버에 대한 IP주소 설정
	*******************************************************************************/
	public void setServerIP(String strServerIP) {
		m_ipServer = strServerIP;
	}

	/*******************************************************************************
	* FUNCTION : setFtpPort()
	* INPUT    : the FTP port number
	* DESC 	   : FTP port Setting
	*******************************************************************************/
	public void setFtpPort(int ftpPort) {
		m_ftpPort = ftpPort;
	}

	// ===========================================================================
	// Public Method
	// ===========================================================================
	
	/*******************************************************************************
	* FUNCTION : connect()
	* INPUT    : username
	*            password
	* DESC 	   : FTP로그인
	*******************************************************************************/
	public boolean connect(String strId, String strPwd) {
		int nReply = 0;							//ftp server의 응답상태값

		try {
			// Reconnecting drops any earlier session first, so one instance never holds two
			// connections.
			if ( m_ftpClient.isConnected() )	{
				disConnect();
			}
			m_ftpClient.connect(m_ipServer, m_ftpPort);
		}
		catch ( IOException e ) {
			AppGlobal.showErrorMessage("", AppLang.getText("Failed to connect to FTP server."));
			return false;
		}
		nReply = m_ftpClient.getReplyCode();
		// A connected socket is not enough; the greeting reply must be 2xx before login is tried.
		if ( !FTPReply.isPositiveCompletion(nReply) ) {
			disConnect();
			AppGlobal.showErrorMessage("", AppLang.getText("FTP server refused connection."));
			return false;
		}
		try {
			// A rejected user name or password makes login return false, and connect reports
			// failure.
			if ( !m_ftpClient.login(strId, strPwd) ) {
				AppGlobal.showErrorMessage("", AppLang.getText("Failed to login to FTP server"));
				return false;
			}
		} catch (IOException e) {
			AppGlobal.showErrorMessage("", AppLang.getText("Failed to login to FTP server"));
			return false;
		}
		return true;
	}
	
	/*******************************************************************************
	 * NAME : getFileSize
	 * INPUT : 파일 이름이 포함된 fullPath
	 * OUTPUT : 파일 사이즈
	 * DESC : 파일 사이즈 얻어오기 
	 *******************************************************************************/
	public HashMap<String, String> getFileSize(final String fullPath) {
		// Keys are file names and values are sizes in bytes as decimal text; directories are left
		// out, so an empty map means no plain files or a failed listing.
		final HashMap<String, String> hmSize = new HashMap<String, String>();
		
		try {
			final FTPFile[] files = m_ftpClient.listFiles(fullPath);
			if ( files != null ) {
				for ( int i = 0; i < files.length; i++ ) {
					if ( files[i].isFile() ) {
						hmSize.put(files[i].getName(), String.format("%s", files[i].getSize()));						
					}
				}
			}
		} catch(FileNotFoundException e){
			AppGlobal.showErrorMessage("", AppLang.getText("File not found."));
		} catch (IOException e) {
			AppGlobal.showErrorMessage("", AppLang.getText("There are not files."));
		}
		return hmSize;
	}

	/*******************************************************************************
	 * NAME : getFileDate
	 * INPUT : 파일 이름이 포함된 fullPath
	 * OUTPUT : 파일 날짜
	 * DESC : 파일 있는 날짜 얻어오기 
	 *******************************************************************************/
	public HashMap<String, String> getFileDate(String fullPath) {
		final HashMap<String, String> hmSize = new HashMap<String, String>();
		
		try {
			final FTPFile[] files = m_ftpClient.listFiles(fullPath);
			if ( files != null ) {
				for ( int i = 0; i < files.length; i++ ) {
					if ( files[i].isFile() ) {
						// The value is the Date's default toString form, not a number; parse it
						// with that format in mind.
						hmSize.put(files[i].getName(), String.format("%s", files[i].getTimestamp().getTime()));						
					}
				}
			}
		} catch(FileNotFoundException e){
			AppGlobal.showErrorMessage("", AppLang.getText("File not found."));
		} catch (IOException e) {
			AppGlobal.showErrorMessage("", AppLang.getText("There are not files."));
		}
		return hmSize;
	}
	
	
	/*******************************************************************************
	* FUNCTION : getList()
	* INPUT    : in_dir : Target directory
	* OUTPUT   : the list
	* DESC 	   : Get the file and directory list
	*******************************************************************************/
	public ArrayList getList(String in_dir) {
		// Names of files and directories alike, in server order; an empty list is returned on
		// error as well as for an empty directory.
		ArrayList alResult = new ArrayList();
		
		try {
			final FTPFile[] files = m_ftpClient.listFiles(in_dir);
			if ( files != null ) {
				for ( int i = 0; i < files.length; i++ ) {
					alResult.add(files[i].getName());
				}
			}
		} catch (IOException e) {
			AppGlobal.showErrorMessage("", AppLang.getText("There are not files."));
		}
		return alResult;
	}
	
	/*******************************************************************************
	* FUNCTION : getDirList()
	* INPUT    : in_dir : Target directory
	* OUTPUT   : the directory list
	* DESC 	   : Get the directory list
	*******************************************************************************/
	public ArrayList getDirList(String in_dir) {
		ArrayList alResult = new ArrayList();
		
		try {
			final FTPFile[] files = m_ftpClient.listFiles(in_dir);
			if ( files != null ) {
				for ( int i = 0; i < files.length; i++ ) {
					if ( files[i].isDirectory() ) {
						alResult.add(files[i].getName());
					}
				} 
			}
		} catch (IOException e) {
			AppGlobal.showErrorMessage("", AppLang.getText("There are not directories."));
		}
		return alResult;
	}

	/*******************************************************************************
	* FUNCTION : getFileList()
	* INPUT    : in_dir : Target directory
	* OUTPUT   : the file list
	* DESC 	   : Get the file list
	*******************************************************************************/
	public ArrayList getFileList(String in_dir) {
		ArrayList alResult = new ArrayList();
		
		try {
			final FTPFile[] files = m_ftpClient.listFiles(in_dir);
			if ( files != null ) {
				for ( int i = 0; i < files.length; i++ ) {
					if ( files[i].isFile() ) {
						alResult.add(files[i].getName());
					}
				}
			}
		} catch (IOException e) {
			AppGlobal.showErrorMessage("", AppLang.getText("There are not files."));
		}
		return alResult;
	}
	
	/*******************************************************************************
	* FUNCTION : getFileList()
	* INPUT    : in_dir : Target directory
	*            in_ext : Target file extension
	* OUTPUT   : the file list
	* DESC 	   : Get a file list specified.
	*******************************************************************************/
	public ArrayList getFileList(String in_dir, String in_ext) {
		ArrayList alResult = new ArrayList();
		
		try {
			final FTPFile[] files = m_ftpClient.listFiles(in_dir);
			if ( files != null ) {
				for ( int i = 0; i < files.length; i++ ) {
					// Pass the extension without the dot; "txt" matches "a.txt" and, because the
					// match is case-sensitive, not "a.TXT".
					if ( files[i].isFile() && files[i].getName().endsWith("." + in_ext) ) {
						alResult.add(files[i].getName());
					}
				}
			}
		} catch (IOException e) {
			AppGlobal.showErrorMessage("", AppLang.getText("There are not specified files."));
		}
		return alResult;
	}
	
	/*******************************************************************************
	* FUNCTION : getFile()
	* INPUT    : inSourcePath 		파일경로 src 
	*          : inTargetPath 		다운로드할 경로 target
	* OUTPUT   : 성공/실패
	* DESC 	   : 파일 다운로드 
 	*******************************************************************************/
	public boolean getFile(String inSourcePath, String inTargetPath) {
		boolean result = false;
		OutputStream os = null;
		// An existing local file is deleted before the download, so a failed transfer leaves no
		// old copy behind.
		File tFile = new File(inTargetPath);
		if ( tFile.exists() ) {
			tFile.delete();															//기존 파일 있으면 지움
		}
		
		try {
			os = new FileOutputStream(tFile);
			// result is false when the server refuses the transfer; the partly written or empty
			// target file stays on disk.
			result = m_ftpClient.retrieveFile(inSourcePath, os);
			os.close();
		} catch(FileNotFoundException e){
			AppGlobal.showErrorMessage("", AppLang.getText("File not found."));
		} catch (Exception e) {
			AppGlobal.showErrorMessage("", AppLang.getText("Failed to get file."));
		}
		return result;
	}
	
	/*******************************************************************************
	* FUNCTION : getFileContents()
	* INPUT    : inSourcePath - Target File/Path 
	* OUTPUT   : the contents in file
	* DESC 	   : Read File Contetnts  
	*******************************************************************************/
	public ArrayList getFileContents(String in_file) {
		ArrayList alResult = new ArrayList();
		InputStream is = null;
		StringTokenizer token = null;
		// The whole file must fit in 10 MB (10485760 bytes); once the buffer is full, read asks
		// for 0 bytes and returns 0, not -1.
		byte[] bytes = new byte[1024 * 1024 * 10]; 										//나중에 받는 디비 사이즈 이상으로 설정해야함
		int count = 0;
		int offset = 0;

		try {
			is = m_ftpClient.retrieveFileStream(in_file);
			String str = null;
			
			if ( is != null ) {
				// offset accumulates across reads so the bytes stay contiguous, e.g. reads of 4096 and
				// 512 give offset 4608.
				while (offset < bytes.length && (count = is.read(bytes, offset, bytes.length - offset)) != -1) {
					offset += count;
				}	
				is.close();
				m_ftpClient.completePendingCommand();
			}
		} catch ( IOException e ) {
			AppGlobal.showErrorMessage("", AppLang.getText("There are not files."));
		}
		
		// Decodes only the bytes actually read; on a read error whatever arrived before it is
		// still parsed.
		String strData = new String(bytes, 0, offset, Charset.forName("UTF-8"));
		if ( strData != null && !strData.equals("") ) {
			// Splitting on "\n" alone keeps any "\r" at line ends, and empty lines are dropped
			// because StringTokenizer skips empty tokens.
			token = new StringTokenizer(strData, "\n");
			while ( token.hasMoreTokens() ) {
				alResult.add(token.nextToken());
			}
		}
		return alResult;
	}
	
	/*******************************************************************************
	* FUNCTION : getFileContents()
	* INPUT    : fileDir  - Target File/Path
	*            fileName - Target File Name
	* OUTPUT   : the contents in file
	* DESC 	   : Get the contents of the file.
	*******************************************************************************/
	public Hashtable getFileContents(ArrayList fileDir, ArrayList fileName) {
		Hashtable htResult = new Hashtable();
		
		for ( int i = 0; i < fileDir.size(); i++ ) {
			StringTokenizer token = null;
			// Each file is limited to 1 MB (1048576 bytes).
			byte[] bytes = new byte[1024 * 1024]; 											//나중에 받는 디비 사이즈 이상으로 설정해야함
			int count = 0;
			int offset = 0;
			
			try {
				InputStream is = m_ftpClient.retrieveFileStream((String)fileDir.get(i));
				if ( is != null ) {
					while (offset < bytes.length && (count = is.read(bytes, offset, bytes.length - offset)) != -1) {
						offset += count;
					}
					is.close();
					// Finishes the transfer reply on the control connection; without it the next
					// retrieveFileStream in the loop would read the previous reply.
					m_ftpClient.completePendingCommand();
				}
			} catch (IOException e) {
				AppGlobal.showErrorMessage("", (String)fileDir.get(i)+" >> "+AppLang.getText("There are not files."));
			}
			
			String strData = new String(bytes, 0, offset, Charset.forName("UTF-8"));
			// Empty files get no entry at all, so a missing key means empty or unreadable.
			if ( strData != null && !strData.equals("") ) {
				token = new StringTokenizer(strData, "\n");
				ArrayList alResult = new ArrayList();
				while ( token.hasMoreTokens() ) {
					alResult.add(token.nextToken());
				}
				htResult.put((String)fileName.get(i), alResult);
			}
		}
		return htResult;
	}

	/*******************************************************************************
	 * NAME : getFileContentsAll
	 * INPUT : fileDir  - Target File/Path
	 *         fileName - Target File Name
	 * OUTPUT : the contents in file
	 * DESC : Get the contents of the file, including files without contents.
	 *******************************************************************************/
	public Hashtable getFileContentsAll(final ArrayList fileDir, final ArrayList fileName) {
		final Hashtable htResult = new Hashtable();
		
		for ( int i = 0; i < fileDir.size(); i++ ) {
			StringTokenizer token = null;
			final byte[] bytes = new byte[1024 * 1024]; 									//나중에 받는 디비 사이즈 이상으로 설정해야함
			int count = 0;
			int offset = 0;
			
			try {
				InputStream is = m_ftpClient.retrieveFileStream((String)fileDir.get(i));
				if ( is != null ) {
					while (offset < bytes.length && (count = is.read(bytes, offset, bytes.length - offset)) != -1) {
						offset += count;
					}
					is.close();
					m_ftpClient.completePendingCommand();
				}
			} catch (IOException e) {
				AppGlobal.showErrorMessage("", (String)fileDir.get(i)+" >> "+AppLang.getText("There are not files."));
			}
			
			final String strData = new String(bytes, 0, offset, Charset.forName("UTF-8"));
			// Unlike the method above, every path gets an entry, an empty list for an empty or
			// unreadable file.
			token = new StringTokenizer(strData, "\n");
			final ArrayList alResult = new ArrayList();
			while ( token.hasMoreTokens() ) {
				alResult.add(token.nextToken());
			}
			htResult.put((String)fileName.get(i), alResult);
		}
		return htResult;
	}

	/*******************************************************************************
	* FUNCTION : putFile()
	* INPUT    : in_sFile : file to be uploaded.
	*            in_tFile : file to upload path.
	* OUTPUT   : the success or failure
	* DESC 	   : file upload  
	*******************************************************************************/
	public boolean putFile(String in_sFile, String in_tFile) {
		boolean result = false;
		File putFile = new File(in_sFile);
		InputStream is = null;
		
		try {
			is = new FileInputStream(putFile);
			result = m_ftpClient.storeFile(in_tFile, is);
			if ( !result )
				AppGlobal.showErrorMessage("", "storeFile() - " + m_ftpClient.getReplyString());
			is.close();
		} catch (FileNotFoundException e) {
			AppGlobal.showErrorMessage("", AppLang.getText("File not found."));
		} catch (IOException e) {
			AppGlobal.showErrorMessage("", e.getMessage());
		}
		return result;
	}

	
	/*******************************************************************************
	* FUNCTION : putFiles()
	* INPUT    : in_sFile : file to be uploaded.
	*            in_tFile : file to upload path.
	* OUTPUT   : the success or failure
	* DESC 	   : file upload in binary stream mode
	*******************************************************************************/
	public boolean putFiles(String in_sFile, String in_tFile) {
		boolean result = false;
		File putFile = new File(in_sFile);
		InputStream is = null;
		
		try {
			// Binary type keeps the bytes unchanged; the type stays set on the connection for
			// later transfers, including putFile.
			m_ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
			m_ftpClient.setFileTransferMode(FTPClient.STREAM_TRANSFER_MODE);
			is = new FileInputStream(putFile);
			result = m_ftpClient.storeFile(in_tFile, is);
			if ( !result )
				AppGlobal.showErrorMessage("", "storeFile() - " + m_ftpClient.getReplyString());
			is.close();
		} catch (FileNotFoundException e) {
			AppGlobal.showErrorMessage("", AppLang.getText("File not found."));
		} catch (IOException e) {
			AppGlobal.showErrorMessage("", e.getMessage());
		}
		return result;
	}
	
	/*******************************************************************************
	* FUNCTION : makeDir()
	* INPUT    : path : path to make target directory
	* OUTPUT   : the success or failure
	* DESC 	   : Make Directory  
	*******************************************************************************/
	public boolean makeDir(String in_dir) {
		try {
			return m_ftpClient.makeDirectory(in_dir);
		} catch (IOException e) {
			AppGlobal.showErrorMessage("", AppLang.getText("Failed to make directory."));
			return false;
		}
	}
	
	/*******************************************************************************
	* FUNCTION : changeDir()
	* INPUT    : path : path to change target directory
	* OUTPUT   : the success or failure
	* DESC 	   : Change Directory  
	*******************************************************************************/
	public boolean changeDir(String in_dir) {
		try {
			return m_ftpClient.changeWorkingDirectory(in_dir);
		} catch (IOException e) {
			AppGlobal.showErrorMessage("", AppLang.getText("Failed to change directory."));
			return false;
		}
	}

	/*******************************************************************************
	* FUNCTION : removeDir()
	* INPUT    : path : path to delete target directory
	* OUTPUT   : the success or failure
	* DESC 	   : Delete Directory  
	*******************************************************************************/
	public boolean removeDir(String in_dir) {
		try {
			return m_ftpClient.removeDirectory(in_dir);
		} catch (IOException e) {
			AppGlobal.showErrorMessage("", AppLang.getText("Failed to delete directory."));
			return false;
		}
	}

	/*******************************************************************************
	* FUNCTION : removeFile()
	* INPUT    : in_file : file path
	* OUTPUT   : the success or failure
	* DESC 	   : Delete File   
	*******************************************************************************/
	public boolean removeFile(String in_file) {
		try {
			return m_ftpClient.deleteFile(in_file);
		} catch (IOException e) {
			AppGlobal.showErrorMessage("", AppLang.getText("Failed to delete file."));
			return false;
		}
	}
	
	/*******************************************************************************
	* FUNCTION : disConnect()
	* INPUT    : void
	* OUTPUT   : void
	* DESC 	   : close connection to FTP server.
	*******************************************************************************/
	public void disConnect() {
		try {
			if ( m_ftpClient != null ) {
				// Logout is tried before closing the socket; any exception is swallowed so this
				// can run on a half-open connection.
				m_ftpClient.logout();
				m_ftpClient.disconnect();
			}
		} catch ( Exception e ) {}
	}
	
	/*******************************************************************************
	* FUNCTION : Abort 
	* INPUT    : void
	* OUTPUT   : void
	* DESC 	   : disconnet while read/write file thread. 
	*******************************************************************************/
	public void abort() {
		try{
			if ( m_ftpClient != null ) {
				// Closes the socket without logout so a transfer blocked in another thread fails
				// out at once.
				m_ftpClient.disconnect();
			}
		} catch ( IOException e ){
			AppGlobal.showErrorMessage("", AppLang.getText("Failed abort file."));
		}
	}
}

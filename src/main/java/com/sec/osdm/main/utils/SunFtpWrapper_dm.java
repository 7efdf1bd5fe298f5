package com.sec.osdm.main.utils;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPCmd;
import org.apache.commons.net.ftp.FTPReply;

/**
 * FTP client of the file control (program files such as JAR, JNLP and EXE), with the method names
 * of the old sun.net.ftp.FtpClient, on commons-net. A refused connection, login, type, directory
 * change, listing or upload throws IOException, as the old client did.
 */
public class SunFtpWrapper_dm {
	private ListClient m_client = new ListClient();

	/**
	 * FTPClient gives a listing only parsed into FTPFile; this opens the raw LIST data connection.
	 */
	private static class ListClient extends FTPClient {
		Socket openList() throws IOException {
			return _openDataConnection_(FTPCmd.LIST, null);
		}
	}

	public void openServer(String host, int port) throws IOException {
		m_client.connect(host, port);
		if (!FTPReply.isPositiveCompletion(m_client.getReplyCode())) {
			String reply = m_client.getReplyString();
			m_client.disconnect();
			throw new IOException("FTP connection refused: " + reply);
		}
		// The client opens the data connections (PASV), as the old client did first.
		m_client.enterLocalPassiveMode();
	}

	public void login(String user, String password) throws IOException {
		if (!m_client.login(user, password)) {
			throw new IOException("FTP login failed: " + m_client.getReplyString());
		}
	}

	public void binary() throws IOException {
		if (!m_client.setFileType(FTP.BINARY_FILE_TYPE)) {
			throw new IOException("FTP binary mode failed: " + m_client.getReplyString());
		}
	}

	public void cd(String dir) throws IOException {
		if (!m_client.changeWorkingDirectory(dir)) {
			throw new IOException("FTP cd failed: " + m_client.getReplyString());
		}
	}

	/**
	 * Sends a command line as it is, e.g. "DELE name" or "XMKD dir". A refusal is not an error
	 * here (XMKD of an existing directory is refused), so only the reply is returned.
	 */
	public String issueRawCommand(String command) throws IOException {
		m_client.sendCommand(command);
		return m_client.getReplyString();
	}

	public void closeServer() throws IOException {
		if (m_client.isConnected()) {
			try {
				m_client.logout();
			} finally {
				m_client.disconnect();
			}
		}
	}

	/**
	 * Lists the current directory ("LIST", the server's ls -l lines). Closing the stream ends the
	 * transfer on the control connection.
	 */
	public InputStream getLs() throws IOException {
		Socket data = m_client.openList();
		if (data == null) {
			throw new IOException("FTP list failed: " + m_client.getReplyString());
		}
		return new FilterInputStream(data.getInputStream()) {
			public void close() throws IOException {
				super.close();
				m_client.completePendingCommand();
			}
		};
	}

	/**
	 * Reads the stream to its end and closes it. Line ends become "\n", so a split on "\n" and " "
	 * leaves no '\r' on the file names.
	 */
	public String convStr(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buf = new byte[4096];
			int len = 0;
			while ((len = is.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} finally {
			is.close();
		}
		return out.toString().replace("\r", "");
	}

	/**
	 * Stores the local file under the remote path and shows the bytes sent in the global progress
	 * window, as AppControl does for message uploads.
	 */
	public void uploadFile(String local, String remote, String fileName) throws IOException {
		File file = new File(local);
		long total = file.length();
		InputStream is = new FileInputStream(file);
		try {
			OutputStream os = m_client.storeFileStream(remote);
			if (os == null) {
				throw new IOException("FTP upload refused: " + m_client.getReplyString());
			}

			byte[] buf = new byte[4096];
			long sent = 0;
			int percent = -1;
			int len = 0;
			while ((len = is.read(buf)) > 0) {
				os.write(buf, 0, len);
				sent += len;
				// The window is updated only when the percentage changes.
				if ((int)(sent * 100 / total) != percent) {
					percent = (int)(sent * 100 / total);
					AppGlobal.showProgress("[" + fileName + "] - " + total, 
							AppLang.getText("Transferring") + "... (" + sent + "=" + percent + "%)");
				}
			}
			os.close();
			if (!m_client.completePendingCommand()) {
				throw new IOException("FTP upload failed: " + m_client.getReplyString());
			}
		} finally {
			is.close();
		}
	}
}

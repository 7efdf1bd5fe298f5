package com.sec.osdm.main.utils;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;

import com.sec.osdm.update.SunFtpWrapper;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPCmd;

/**
 * FTP client of the file control (program files such as JAR, JNLP and EXE): the package upload's
 * client with directory change, raw commands and listing. A refused directory change, listing or
 * upload throws IOException, as the old client did.
 */
public class SunFtpWrapper_dm extends SunFtpWrapper {
	private String m_fileName = "";

	/**
	 * FTPClient gives a listing only parsed into FTPFile; this opens the raw LIST data connection.
	 */
	private static class ListClient extends FTPClient {
		Socket openList() throws IOException {
			// Returns null when the server refuses LIST; getLs turns that into an IOException.
			return _openDataConnection_(FTPCmd.LIST, null);
		}
	}

	public SunFtpWrapper_dm() {
		// The base client is replaced by ListClient, so getLs can cast m_client.
		m_client = new ListClient();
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
		// The reply code is not checked; callers read the reply text.
		m_client.sendCommand(command);
		return m_client.getReplyString();
	}

	/**
	 * Lists the current directory ("LIST", the server's ls -l lines). Closing the stream ends the
	 * transfer on the control connection.
	 */
	public InputStream getLs() throws IOException {
		Socket data = ((ListClient) m_client).openList();
		if (data == null) {
			throw new IOException("FTP list failed: " + m_client.getReplyString());
		}
		return new FilterInputStream(data.getInputStream()) {
			public void close() throws IOException {
				super.close();
				// Reads the final reply of LIST. Without it, the next command would read this
				// transfer's completion reply instead of its own.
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
		// Decoded with the platform charset.
		return out.toString().replace("\r", "");
	}

	/**
	 * Stores the local file under the remote path and shows the bytes sent in the global progress
	 * window, as AppControl does for message uploads.
	 */
	public void uploadFile(String local, String remote, String fileName) throws IOException {
		// Kept for showSent, which titles the progress window with it.
		m_fileName = fileName;
		if (!sendFile(local, remote)) {
			throw new IOException("FTP upload failed: " + m_client.getReplyString());
		}
	}

	protected void showSent(String name, long total, long sent, int percent) {
		AppGlobal.showProgress("[" + m_fileName + "] - " + total, 
				AppLang.getText("Transferring") + "... (" + sent + "=" + percent + "%)");
	}
}

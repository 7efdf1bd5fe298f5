package com.sec.osdm.update;

import com.sec.osdm.common.AppLang;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * FTP client of the package upload, with the method names of the old sun.net.ftp.FtpClient, on
 * commons-net. A refused connection, login or type command throws IOException, as the old client did.
 */
public class SunFtpWrapper {
	protected FTPClient m_client = new FTPClient();
	private AppProgress m_progress = null;

	public void openServer(String host, int port) throws IOException {
		m_client.connect(host, port);
		// connect does not throw on a negative greeting, so the reply code is checked here.
		if (!FTPReply.isPositiveCompletion(m_client.getReplyCode())) {
			String reply = m_client.getReplyString();
			// Disconnected before throwing, so the socket is not left open.
			m_client.disconnect();
			throw new IOException("FTP connection refused: " + reply);
		}
		// The client opens the data connections (PASV), as the old client did first.
		m_client.enterLocalPassiveMode();
	}

	public void login(String user, String password) throws IOException {
		// commons-net reports a refused login as false, not as an exception.
		if (!m_client.login(user, password)) {
			throw new IOException("FTP login failed: " + m_client.getReplyString());
		}
	}

	public void binary() throws IOException {
		// Binary type sends the bytes unchanged. ASCII type may translate line ends.
		if (!m_client.setFileType(FTP.BINARY_FILE_TYPE)) {
			throw new IOException("FTP binary mode failed: " + m_client.getReplyString());
		}
	}

	public void closeServer() throws IOException {
		if (m_client.isConnected()) {
			try {
				// Disconnect runs even if QUIT fails, so the socket is always closed.
				m_client.logout();
			} finally {
				m_client.disconnect();
			}
		}
	}

	/**
	 * Stores the local file under the remote path. Bar 1 and the label show the bytes sent; bar 2
	 * is cleared for the update phase that follows. At the end the label holds "[name] - size", to
	 * which the caller appends the update result.
	 * @return false if the server refuses the file or does not confirm the transfer
	 */
	public boolean uploadFile(String local, String remote, AppProgress progress) throws IOException {
		File file = new File(local);
		boolean result = false;

		m_progress = progress;
		progress.setProgValue2(100, 0);
		// If sending throws, the exception propagates and the final label is not set.
		result = sendFile(local, remote);
		progress.setLable("[" + file.getName() + "] - " + file.length());
		return result;
	}

	/**
	 * Sends the local file, calling showSent each time the percentage sent changes.
	 * @return false if the server refuses the file or does not confirm the transfer
	 */
	protected boolean sendFile(String local, String remote) throws IOException {
		File file = new File(local);
		long total = file.length();
		// Closed in finally, also when the server refuses the file.
		InputStream is = new FileInputStream(file);
		try {
			// null when the server does not accept the STOR command.
			OutputStream os = m_client.storeFileStream(remote);
			if (os == null) {
				return false;
			}

			byte[] buf = new byte[4096];
			long sent = 0;
			int percent = -1;
			int len = 0;
			// An empty file never enters the loop, so total is never 0 in the division below.
			while ((len = is.read(buf)) > 0) {
				os.write(buf, 0, len);
				sent += len;
				// The progress is shown only when the percentage changes. For example, a
				// 10000-byte file in 4096-byte blocks shows 40, 81 and 100.
				if ((int)(sent * 100 / total) != percent) {
					percent = (int)(sent * 100 / total);
					showSent(file.getName(), total, sent, percent);
				}
			}
			// The data stream must be closed before completePendingCommand, which waits for the
			// server's final reply.
			os.close();
			return m_client.completePendingCommand();
		} finally {
			is.close();
		}
	}

	protected void showSent(String name, long total, long sent, int percent) {
		m_progress.setProgValue1(100, percent);
		m_progress.setLable("[" + name + "] - " + total + "  " + AppLang.getText("Transferring") + "... (" + sent + "=" + percent + "%)");
	}
}

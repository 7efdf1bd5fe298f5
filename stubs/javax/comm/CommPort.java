/*
 * Stand-in for the Java Communications API (javax.comm), which no registry serves. Instead of a
 * serial line, a port is an open TCP socket whose streams are the port's streams.
 */
package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public abstract class CommPort {
	protected Socket m_socket = null;

	protected CommPort(Socket socket) {
		m_socket = socket;
	}

	public InputStream getInputStream() throws IOException {
		return m_socket.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return m_socket.getOutputStream();
	}

	public void close() {
		try {
			m_socket.close();
		} catch (IOException e) {
		}
	}
}

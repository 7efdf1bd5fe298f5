/*
 * Stand-in for the Java Communications API (javax.comm), which no registry serves. The serial
 * port is a TCP socket (see CommPort); the line settings are only recorded, as a socket has none.
 */
package javax.comm;

import java.net.Socket;

public class SerialPort extends CommPort {
	private int m_baudRate = 0;
	private int m_dataBits = 0;
	private int m_stopBits = 0;
	private int m_parity = 0;

	SerialPort(Socket socket) {
		super(socket);
	}

	public void setSerialPortParams(int baudRate, int dataBits, int stopBits, int parity) {
		// Any values pass here; javax.comm rejects unsupported ones.
		m_baudRate = baudRate;
		m_dataBits = dataBits;
		m_stopBits = stopBits;
		m_parity = parity;
	}
}

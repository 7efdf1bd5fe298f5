/*
 * Stand-in for the Java Communications API (javax.comm), which no registry serves. Instead of the
 * serial ports of the machine, it lists one port COMn for each system property comm.COMn that is
 * set, e.g. -Dcomm.COM1=host:7001, and opening the port connects a TCP socket to that host:port.
 * Without such properties there are no ports.
 */
package javax.comm;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Vector;

public class CommPortIdentifier {
	private String m_name = "";
	private String m_address = "";

	private CommPortIdentifier(String name, String address) {
		m_name = name;
		m_address = address;
	}

	public static Enumeration<CommPortIdentifier> getPortIdentifiers() {
		Vector<CommPortIdentifier> ports = new Vector<CommPortIdentifier>();
		for (String key : System.getProperties().stringPropertyNames()) {
			if (key.matches("comm\\.COM[0-9]+")) {
				ports.add(new CommPortIdentifier(key.substring(5), System.getProperty(key)));
			}
		}
		return ports.elements();
	}

	public String getName() {
		return m_name;
	}

	/**
	 * Connects to the host:port of this port within timeout milliseconds.
	 */
	public CommPort open(String owner, int timeout) throws IOException {
		// Owner is ignored and the port is never marked in use, unlike javax.comm.
		int pos = m_address.lastIndexOf(':');
		Socket socket = new Socket();
		socket.connect(new InetSocketAddress(m_address.substring(0, pos),
				Integer.parseInt(m_address.substring(pos + 1))), timeout);
		return new SerialPort(socket);
	}
}

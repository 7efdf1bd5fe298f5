package com.sec.osdm.standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * Stands in for the modem of the telephone system, for the device stand-in (DeviceStandIn). It is
 * NOT a modem and no serial line is involved: it is a TCP port (setting modemPort, 7001) that the
 * javax.comm stand-in in stubs/javax/comm connects a port COMn to, e.g. -Dcomm.COM1=127.0.0.2:7001.
 * The number it answers is the setting modemNumber (1234).
 *
 * What io/AppModem expects of the line:
 *   command mode   "AT&F" -> "OK"; "ATDT<modemNumber>" -> "CONNECT" after 3 s (AppModem counts an
 *                  "OK" within 2 s of dialing as failure and drops what it reads meanwhile), any
 *                  other number -> "NO CARRIER"; other "AT..." -> "OK". Each reply in one write.
 *   data mode      every frame is announced with ENQ and sent after the peer's ACK:
 *                  STX | length(2) = 4 + n | task | 0x00 more / 0xFF last | sequence(2) from 0 |
 *                  n <= 256 data bytes | XOR of the bytes between STX and the checksum | ETX,
 *                  answered with ACK, or NAK for a bad checksum (the frame is then sent again).
 * The messages so carried (18-byte header + body) get the same answers as on the data port
 * (DeviceStandIn.answerData); type 02 (disconnect) hangs up, type 03 gets no answer.
 */
class ModemPort {

	private static final int MSG_ENQ	= 0x05;
	private static final int MSG_ACK	= 0x06;
	private static final int MSG_NAK	= 0x15;
	private static final int MSG_STX	= 0x02;
	private static final int MSG_ETX	= 0x03;
	private static final int MSG_TASK	= 0x70;		// device task in the frame header
	private static final int MSG_END	= 0xFF;		// last frame of a message

	private static final int MAX_SIZE	= 256;		// data bytes per frame
	private static final int MAX_TRY	= 3;		// sends of a frame answered with NAK
	private static final int CONNECT_DELAY	= 3000;	// ms from ATDT to CONNECT

	/** Settings of the device stand-in: key -> value (String) */
	private static Hashtable m_settings	= null;

	private Socket m_sock;
	private DataInputStream m_is;
	private OutputStream m_os;
	private String m_number;

	ModemPort(Socket sock) throws IOException {
		m_sock = sock;
		m_is = new DataInputStream(sock.getInputStream());
		m_os = sock.getOutputStream();
		m_number = DeviceStandIn.getSetting(m_settings, "modemNumber", "1234");
	}

	/** Listens on host:modemPort; each connection is one call. */
	static void start(String host, Hashtable settings) throws IOException {
		m_settings = settings;
		final int port = Integer.parseInt(DeviceStandIn.getSetting(m_settings, "modemPort", "7001"));
		final ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName(host));

		Thread accept = new Thread("standin-accept-" + port) {
			public void run() {
				while (true) {
					try {
						final Socket sock = server.accept();
						new Thread("standin-modem-" + port) {
							public void run() {
								try {
									new ModemPort(sock).serve();
								} catch (IOException e) {
									DeviceStandIn.log("modem: " + e.getMessage());
								} finally {
									try {
										sock.close();
									} catch (IOException e) {
									}
								}
							}
						}.start();
					} catch (IOException e) {
						DeviceStandIn.log("accept " + port + ": " + e.getMessage());
					}
				}
			}
		};
		accept.start();
	}

	/** One call: dial, then messages until disconnect or the line drops. */
	void serve() throws IOException {
		if (!dial())
			return;

		while (true) {
			byte[] msg = receive();
			if (msg == null)
				return;
			if (msg.length < 18)
				continue;

			int type = msg[2] & 0xFF;
			if (type == 0x02) {
				DeviceStandIn.log("modem: 02 disconnect, hang up");
				return;
			}
			if (type == 0x03)
				continue;

			byte[] reply = DeviceStandIn.answerData(Arrays.copyOf(msg, 18), Arrays.copyOfRange(msg, 18, msg.length));
			if (!send(reply))
				return;
		}
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Command mode
	 *****/

	/** AT commands until a CONNECT; false if the line drops first. */
	private boolean dial() throws IOException {
		StringBuffer line = new StringBuffer();

		while (true) {
			int b = m_is.read();
			if (b == -1)
				return false;
			if (b != '\r' && b != '\n') {
				line.append((char)b);
				continue;
			}

			String cmd = line.toString().trim().toUpperCase();
			line.setLength(0);
			if (cmd.equals(""))
				continue;

			if (cmd.startsWith("ATD")) {
				String number = cmd.substring(3).replaceFirst("^[TP]", "").trim();
				try {
					Thread.sleep(CONNECT_DELAY);
				} catch (InterruptedException e) {
				}
				if (number.equals(m_number)) {
					DeviceStandIn.log("modem: " + cmd + ", CONNECT");
					reply("CONNECT");
					return true;
				}
				DeviceStandIn.log("modem: " + cmd + ", NO CARRIER");
				reply("NO CARRIER");
			} else if (cmd.startsWith("AT")) {
				reply("OK");
			} else {
				reply("ERROR");
			}
		}
	}

	private void reply(String text) throws IOException {
		m_os.write(("\r\n" + text + "\r\n").getBytes());
		m_os.flush();
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Data mode
	 *****/

	/** Collects the frames of one message; null if the line drops. */
	private byte[] receive() throws IOException {
		byte[] msg = new byte[0];
		int seq = 0;

		while (true) {
			int b = m_is.read();
			if (b == -1)
				return null;
			if (b == MSG_ENQ) {
				answer(MSG_ACK);
				continue;
			}
			// Anything else between frames (e.g. the line end after the dial command) is skipped.
			if (b != MSG_STX)
				continue;

			int len = m_is.readUnsignedShort();
			byte[] frame = new byte[len + 5];
			frame[0] = (byte)MSG_STX;
			DeviceStandIn.short2byte(frame, 1, len);
			m_is.readFully(frame, 3, len + 2);

			if (frame[frame.length - 2] != checkSum(frame) || frame[frame.length - 1] != MSG_ETX || len < 4) {
				DeviceStandIn.log("modem: bad frame, NAK");
				answer(MSG_NAK);
				continue;
			}

			int frameSeq = DeviceStandIn.byte2short(frame, 5);
			if (frameSeq != seq) {
				// a frame already taken is acknowledged again, a later one is refused
				answer(frameSeq < seq ? MSG_ACK : MSG_NAK);
				continue;
			}
			answer(MSG_ACK);

			int pos = msg.length;
			msg = Arrays.copyOf(msg, pos + len - 4);
			System.arraycopy(frame, 7, msg, pos, len - 4);
			seq++;

			if ((frame[4] & 0xFF) == MSG_END)
				return msg;
		}
	}

	/** Sends a message in frames of 256 data bytes; false if the peer does not take one. */
	private boolean send(byte[] msg) throws IOException {
		int seq = 0;

		for (int pos = 0; pos < msg.length; pos += MAX_SIZE, seq++) {
			int size = Math.min(MAX_SIZE, msg.length - pos);
			byte[] frame = new byte[size + 9];
			frame[0] = (byte)MSG_STX;
			DeviceStandIn.short2byte(frame, 1, size + 4);
			frame[3] = (byte)MSG_TASK;
			frame[4] = (byte)((pos + size == msg.length) ? MSG_END : 0x00);
			DeviceStandIn.short2byte(frame, 5, seq);
			System.arraycopy(msg, pos, frame, 7, size);
			frame[frame.length - 2] = checkSum(frame);
			frame[frame.length - 1] = (byte)MSG_ETX;

			for (int tries = 1; ; tries++) {
				answer(MSG_ENQ);
				if (waitAnswer() != MSG_ACK)
					return false;

				m_os.write(frame);
				m_os.flush();

				int answer = waitAnswer();
				if (answer == MSG_ACK)
					break;
				if (answer != MSG_NAK || tries >= MAX_TRY)
					return false;
				DeviceStandIn.log("modem: NAK, frame " + seq + " sent again");
			}
		}
		return true;
	}

	/** XOR of the bytes between STX and the checksum byte. */
	private static byte checkSum(byte[] frame) {
		byte sum = 0;
		for (int i = 1; i < frame.length - 2; i++)
			sum ^= frame[i];
		return sum;
	}

	private void answer(int code) throws IOException {
		m_os.write(code);
		m_os.flush();
	}

	/** The next ENQ, ACK or NAK within 10 s (other bytes are dropped); 0 on time out. */
	private int waitAnswer() throws IOException {
		m_sock.setSoTimeout(10000);
		try {
			while (true) {
				int b = m_is.read();
				if (b == -1)
					return 0;
				if (b == MSG_ENQ || b == MSG_ACK || b == MSG_NAK)
					return b;
			}
		} catch (SocketTimeoutException e) {
			return 0;
		} finally {
			m_sock.setSoTimeout(0);
		}
	}
}

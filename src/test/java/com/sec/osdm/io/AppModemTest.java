package com.sec.osdm.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sec.osdm.DeviceSession;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.main.view.AppMenuActions;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The modem link (io/AppModem): dialing with AT commands and the framed ENQ/ACK/NAK exchange.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppModemTest
{
	/**
	 * Control bytes of the framed link: ENQ asks to send, ACK/NAK answer, STX/ETX bound a frame.
	 */
	private static final int ENQ = 0x05, ACK = 0x06, NAK = 0x15, STX = 0x02, ETX = 0x03;

	/**
	 * System > Connect on a MODEM link dials the stand-in's modem, logs in, keeps the link alive,
	 * and a page downloads, saves one change and reads it back, all through AppModem; Disconnect
	 * ends the session.
	 */
	@Test
	public void a_loginAndPageRoundTripOverModem() throws Exception
	{
		try
		{
			long start = System.currentTimeMillis();
			assertTrue("modem login", DeviceSession.loginModem(DeviceSession.PASSWORD));
			System.out.println("modem login took " + (System.currentTimeMillis() - start) + " ms");
			assertEquals("MODEM", ((Hashtable) AppProperty.m_properties.get("LINK_INFO")).get("LINK_KIND"));
			assertEquals(34, AppRunInfo.getSystem());
			assertTrue(AppProperty.m_useMmcList.size() > 100);
			// Cleared so only messages that come during the keep-alive wait count.
			DeviceSession.s_messages.clear();

			DeviceSession.checkPage("4101", true);

			// the keep-alive goes every 10 s on a modem link; a missing answer would disconnect
			Thread.sleep(13000);
			assertEquals(DeviceSession.s_messages.toString(), 0, DeviceSession.s_messages.size());
			// Run mode 2 while connected; 0 after Disconnect.
			assertEquals(2, AppRunInfo.getRunMode());
			assertTrue(AppGlobal.g_lockOut.isAlive());

			SwingUtilities.invokeAndWait(() -> AppMenuActions.s_actDisconnect.actionPerformed(null));
			assertEquals(0, AppRunInfo.getRunMode());
		}
		finally
		{
			((Hashtable) AppProperty.m_properties.get("LINK_INFO")).put("LINK_KIND", "LAN");
			// Disconnects only if a failed assertion left the session open, so later tests start
			// unconnected.
			if (AppRunInfo.getRunMode() == 2)
				SwingUtilities.invokeAndWait(() -> AppMenuActions.disconnectSystem(false));
		}
	}

	/**
	 * Against a scripted modem on COM2: a message of 300 bytes goes in two frames (256 + 44 data
	 * bytes, sequence 0 and 1, the last flagged 0xFF, XOR checksum); a received frame with a bad
	 * checksum is answered with NAK, and the frame sent again is taken.
	 */
	@Test
	public void b_framesChecksumNakAndResend() throws Exception
	{
		// Data bytes cover values such as ETX: i = 37 gives 259, which is the byte 0x03.
		byte[] msg = new byte[300];
		for (int i = 0; i < msg.length; i++)
			msg[i] = (byte) (i * 7);

		withScriptedModem(server -> playModem(server, msg), (modem, script) -> {
			assertTrue("dial", modem.connect());
			assertTrue("send", modem.sendData(msg));
			byte[] received = modem.recvData();

			// Waits at most 30 s for the script.
			ArrayList answers = (ArrayList) script.get(30, TimeUnit.SECONDS);
			assertArrayEquals(msg, received);
			// ENQ, frame 0 (bad checksum), ENQ, frame 0, ENQ, frame 1
			assertEquals("[6, 21, 6, 6, 6, 6]", answers.toString());
		});
	}

	/** A modem whose answers come in two pieces a poll apart still dials: OK and CONNECT are matched whole. */
	@Test
	public void c_dialAnswersSplitAcrossPolls() throws Exception
	{
		withScriptedModem(server -> {
			try (Socket sock = server.accept())
			{
				sock.setSoTimeout(15000);
				DataInputStream in = new DataInputStream(sock.getInputStream());
				OutputStream out = sock.getOutputStream();
				assertEquals("AT&F", readLine(in));
				// OK arrives in two pieces 350 ms apart; CONNECT below arrives the same way.
				out.write("\r\nO".getBytes());
				Thread.sleep(350);
				out.write("K\r\n".getBytes());
				assertEquals("ATDT555", readLine(in));
				Thread.sleep(3000);
				out.write("\r\nCONN".getBytes());
				Thread.sleep(350);
				out.write("ECT\r\n".getBytes());
				Thread.sleep(2000);
			}
			return null;
		}, (modem, script) -> assertTrue("dial", modem.connect()));
	}

	private interface ModemScript { Object play(ServerSocket server) throws Exception; }
	private interface ModemUse { void use(AppModem modem, Future script) throws Exception; }

	/**
	 * Runs the script as the modem on COM2 (a local socket) and hands the program's AppModem for it
	 * to the test, which gets the script's result from the future; the link settings are restored.
	 */
	private static void withScriptedModem(ModemScript script, ModemUse test) throws Exception
	{
		DeviceSession.start();
		// Port 0 takes a free port; the backlog of 1 suits one connection.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.2"));
		ExecutorService peer = Executors.newSingleThreadExecutor();
		Hashtable linkInfo = (Hashtable) AppProperty.m_properties.get("LINK_INFO");
		// Copied before the changes below so finally can put them back.
		Hashtable saved = (Hashtable) linkInfo.clone();
		AppModem modem = null;
		try
		{
			// Started first, so the accept is waiting when AppModem dials.
			Future played = peer.submit(() -> script.play(server));

			// Points port 2 at this socket.
			System.setProperty("comm.COM2", "127.0.0.2:" + server.getLocalPort());
			linkInfo.put("COM_PORT", "2");
			linkInfo.put("BAUD_RATE", "38400");
			linkInfo.put("TEL_NUMBER", "555");
			modem = AppModem.getInstance_2();
			test.use(modem, played);
		}
		finally
		{
			// Null if getInstance_2 threw.
			if (modem != null)
				modem.disconnect();
			linkInfo.putAll(saved);
			// Interrupts the script if it is still waiting.
			peer.shutdownNow();
			server.close();
		}
	}

	/**
	 * The modem side: answers the dial, takes the program's message and checks its frames, then
	 * sends the same message back with the first frame's checksum broken once. Returns the
	 * program's answers to the sent ENQs and frames.
	 */
	private static ArrayList playModem(ServerSocket server, byte[] msg) throws Exception
	{
		ArrayList answers = new ArrayList();
		try (Socket sock = server.accept())
		{
			// A stalled program fails the script after 15 s instead of hanging it.
			sock.setSoTimeout(15000);
			DataInputStream in = new DataInputStream(sock.getInputStream());
			OutputStream out = sock.getOutputStream();

			assertEquals("AT&F", readLine(in));
			out.write("\r\nOK\r\n".getBytes());
			assertEquals("ATDT555", readLine(in));
			Thread.sleep(3000);
			out.write("\r\nCONNECT\r\n".getBytes());

			// the program's message
			byte[] got = new byte[0];
			for (int seq = 0; seq < 2; seq++)
			{
				assertEquals(ENQ, in.read());
				out.write(ACK);
				byte[] frame = readFrame(in);
				int size = seq == 0 ? 256 : 44;
				// Frame = STX, 2 length bytes, 0x72, last flag, 2 sequence bytes, data, checksum,
				// ETX: size + 9. The length counts size + 4; 256 data bytes give 265 and 260.
				assertEquals(size + 9, frame.length);
				assertEquals(size + 4, ((frame[1] & 0xFF) << 8) | (frame[2] & 0xFF));
				assertEquals(0x72, frame[3] & 0xFF);
				assertEquals(seq == 0 ? 0x00 : 0xFF, frame[4] & 0xFF);
				assertEquals(seq, ((frame[5] & 0xFF) << 8) | (frame[6] & 0xFF));
				// XOR of the bytes from the length through the data.
				assertEquals(checkSum(frame), frame[frame.length - 2]);
				assertEquals(ETX, frame[frame.length - 1]);
				got = concat(got, java.util.Arrays.copyOfRange(frame, 7, frame.length - 2));
				out.write(ACK);
			}
			assertArrayEquals(msg, got);

			// the answer, its first frame sent with a bad checksum before the good one
			byte[][] frames = { makeFrame(msg, 0, 256, 0), makeFrame(msg, 256, 44, 1) };
			byte[] bad = frames[0].clone();
			// Only the checksum is changed, so the frame is otherwise the same as the good one.
			bad[bad.length - 2] ^= 0x55;
			byte[][] sent = { bad, frames[0], frames[1] };
			for (int i = 0; i < sent.length; i++)
			{
				out.write(ENQ);
				// One answer per ENQ and one per frame: six in all.
				answers.add(in.read());
				out.write(sent[i]);
				answers.add(in.read());
			}
		}
		return answers;
	}

	private static String readLine(DataInputStream in) throws Exception
	{
		StringBuilder line = new StringBuilder();
		int b;
		while ((b = in.read()) != '\r')
			line.append((char) b);
		assertEquals('\n', in.read());
		return line.toString();
	}

	private static byte[] readFrame(DataInputStream in) throws Exception
	{
		assertEquals(STX, in.read());
		int len = in.readUnsignedShort();
		// len counts type, flag, sequence and data; add STX, two length bytes, checksum and ETX.
		byte[] frame = new byte[len + 5];
		frame[0] = STX;
		frame[1] = (byte) (len >> 8);
		frame[2] = (byte) len;
		// The body, then checksum and ETX.
		in.readFully(frame, 3, len + 2);
		return frame;
	}

	private static byte[] makeFrame(byte[] msg, int pos, int size, int seq)
	{
		byte[] frame = new byte[size + 9];
		frame[0] = STX;
		frame[1] = (byte) ((size + 4) >> 8);
		frame[2] = (byte) (size + 4);
		frame[3] = 0x70;
		// Flagged last once the data reaches the message end: 256 + 44 = 300.
		frame[4] = (byte) (pos + size == msg.length ? 0xFF : 0x00);
		frame[5] = (byte) (seq >> 8);
		frame[6] = (byte) seq;
		System.arraycopy(msg, pos, frame, 7, size);
		frame[frame.length - 2] = checkSum(frame);
		frame[frame.length - 1] = ETX;
		return frame;
	}

	private static byte checkSum(byte[] frame)
	{
		byte sum = 0;
		// Skips STX and stops before the checksum and ETX.
		for (int i = 1; i < frame.length - 2; i++)
			sum ^= frame[i];
		return sum;
	}

	private static byte[] concat(byte[] a, byte[] b)
	{
		byte[] c = java.util.Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, c, a.length, b.length);
		return c;
	}
}

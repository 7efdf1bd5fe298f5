/*
 * Writes debug dumps to a TCP listener on the local machine. checkDebugStatus opens the socket
 * lazily on the first send. Each send writes the label, a newline, each data byte as two uppercase
 * hex digits and a space, then a final newline. One failed connect turns sending off for all later
 * calls.
 */
package com.sec.osdm.io;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

/**
 * Network Data 확인을 위한 Debugging Utility Class
 */
public class AppDebug {
	
	private static Socket m_sockTmmcDebug 	= null;
	private static OutputStream m_os 		= null;
	private static String m_debugIP 		= "127.0.0.1";
	private static int m_debugPort 			= 6002;
	/**
	 * Starts true so the first send tries to connect; connectDebuger sets it false on failure.
	 */
	private static boolean m_debugUse 		= true;
	
	/**
     * Debug Socket 을 생성함.
     */
	private static boolean connectDebuger(){

		try
		{
			// Closes any earlier socket before a new one replaces it.
			disconnect();
			m_sockTmmcDebug = new Socket(m_debugIP,m_debugPort);
			m_debugUse = true;
			return true;
		}
		catch(UnknownHostException e1)	{
		}
		catch(IOException e2)	{
		}
		m_debugUse = false;
		return false;
	}
	
	/**
     * Debug Socket 사용 가능 여부 확인
     */
	private static boolean checkDebugStatus(){
		
		// Reconnects only while enabled and with no socket, for example after disconnect().
		// Otherwise it returns the flag unchanged.
		if(m_debugUse == true && m_sockTmmcDebug == null){
			return connectDebuger();
		}
		
		return m_debugUse;
	}
	
	/**
     * Debug Message 전송 기능. 메시지와 데이터를 Hex 문자열로 전송.
     */
	public static void sendDebugMsg(String strMsg, ByteBuffer bb){
		
		String strData;
		char str;
		byte bt;
		int i,j;

		if(checkDebugStatus())
		{
			try
			{
				m_os = m_sockTmmcDebug.getOutputStream();

				for (i=0; i<strMsg.length();i++)
				{
					// The cast keeps only the low 8 bits of each char.
					bt = (byte)strMsg.charAt(i);
					m_os.write(bt);
				}
				bt = 0x0a;
				m_os.write(bt);
				m_os.flush();
				
				// Rewinding dumps bytes 0 to limit-1 whatever the earlier reads were; the buffer's
				// position is left at limit.
				bb.rewind();
				for (i=0; i<bb.limit();i++)
				{
					// A byte of -1 is formatted as "ff" and written as "FF ".
					strData = String.format("%02x", bb.get()).toUpperCase();
					
					for (j=0; j<strData.length();j++)
					{
						str = strData.charAt(j);
						bt = (byte)str;
						m_os.write(bt);
					}
					bt=0x20;
					m_os.write(bt);	
				}
				bt = 0x0a;
				m_os.write(bt);
				m_os.flush();
				
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
	}

	public static void sendDebugMsg(String strMsg, byte[] byArr){
		
		String strData;
		char str;
		byte bt;
		int i,j;

		if(checkDebugStatus())
		{
			try
			{
				m_os = m_sockTmmcDebug.getOutputStream();

				for (i=0; i<strMsg.length();i++)
				{
					bt = (byte)strMsg.charAt(i);
					m_os.write(bt);
				}
				bt = 0x0a;
				m_os.write(bt);
				m_os.flush();
				
				for (i=0; i<byArr.length;i++)
				{
					strData = String.format("%02x", byArr[i]).toUpperCase();
					
					for (j=0; j<strData.length();j++)
					{
						str = strData.charAt(j);
						bt = (byte)str;
						m_os.write(bt);
					}
					bt=0x20;
					m_os.write(bt);	
				}
				bt = 0x0a;
				m_os.write(bt);
				m_os.flush();
				
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
     * Debug Socket 종료
     */
	public static void disconnect(){

		try
		{
			if(m_sockTmmcDebug != null)
				m_sockTmmcDebug.close();
			
			// Set to null even after close so that the next send reconnects.
			m_sockTmmcDebug = null;
			
		}
		catch(IOException e1)	{
			e1.printStackTrace();
		}
	
	}
	
}

package com.sec.osdm.io;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Hashtable;

/**
 * Disk 관련 요청을 담당하는 Socket 객체
 */
public class AppControl
{
	/**
	 * Outgoing data is split into 16384-byte writes.
	 */
	private static int MAX_PACKET_SIZE		= 0x4000;
	/**
	 * Static, so every AppControl shares one socket. It stays open until disconnect() sets it to
	 * null.
	 */
	private static Socket m_socket			= null;
	private static Hashtable m_linkInfo		= new Hashtable();
	private String m_systemName 			= "";
	
	/**
     * 객체 생성
     */
	public AppControl()
	{
		//접속정보 Setting
		m_linkInfo = (Hashtable)AppProperty.m_properties.get("LINK_INFO");
	}
	
	/**
     * 현재 접속한 System Name 정보 return
     * @return	: String
     */
	public String getSystemName()
	{
		return this.m_systemName;
	}
	
	/**
     * 현재 접속한 System Name 정보 설정
     * @param	: systemName(String)
     */
	public void setSystemName(String systemName)
	{
		this.m_systemName = systemName;
	}
	
	/**
     * 접속
     */
	private boolean connect()
	{
		boolean m_bSuccess = false;
		
		try
		{
			// An existing socket is reused as is.
			if (m_socket == null)
			{
				//통신 접속
				m_socket = new Socket((String)m_linkInfo.get("IP_ADDRESS"), Integer.parseInt((String)m_linkInfo.get("FILE_PORT")));
			}
			m_bSuccess = true;
		}
		catch (UnknownHostException e)
		{
			e.printStackTrace();
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		return m_bSuccess;
	}
	
	/**
     * 접속 종료
     */
	public void disconnect()
	{
		try
		{
			if(m_socket != null)
			{
				if(m_socket.isConnected())
				{
					m_socket.close();
				}
				
				m_socket = null;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
     * File Control (Download, Delete) 요청에 대한 처리 후 지정 길이만큼 Response Data 읽어옴
     * @param	: reqData(byte[])
     * @param	: pacSize(int)
     * @return	: byte[] 
     */
	public byte[] requestFileControl(byte[] reqData, int pacSize)
	{
		byte[] recv 		= null;
		boolean bSendSuccess = false;

		// Up to three attempts, 500 ms apart. With pacSize <= 0 no reply is read, and null is
		// returned after a successful send.
		for (int i=0; i<3; i++){	// 최대 3회 시도
			bSendSuccess = sendData(reqData, "");
			if (bSendSuccess)
			{
				if (pacSize <= 0)		return recv;
				recv = recvData(pacSize);
				if (recv != null)		return recv;
			}
			
			try{ 
				//재시도 전 대기
				Thread.sleep(500);
				System.out.println("File Control Retry Count : " + (i+1));
			}
			catch(InterruptedException e){
				e.printStackTrace();
			}
		}	
		
		return recv;
	}
	
	/**
     * 업로드 요청에 대한 처리 후 지정 길이만큼 Response Data 읽어옴
     * @param	: reqData(byte[])
     * @param	: pacSize(int)
     * @param	: fileName(String)
     * @return	: byte[] 
     */
	public byte[] requestUpload(byte[] reqData, int pacSize, String fileName)
	{
		byte[] recv = null;
		
		// Uploads get a single attempt with no retry.
		if (sendData(reqData, fileName) )
		{
			if (pacSize > 0)
			{
				recv = recvUpload(pacSize);
			}
		}
		
		return recv;
	}
	
	/**
     * Data 전송
     * @param	: data(byte[])
     * @param	: fileName(String)
     */
	private boolean sendData(byte[] data, String fileName)
	{
		int i 			= 0;
		byte[] send 	= null;
		int msgLen 		= 0;
		OutputStream os = null;
		long lSend		= 0; 		//전송 데이터 양
		
		//접속 확인
		if (!connect())
		{
			return false;
		}
		
		try
		{
			os = m_socket.getOutputStream();
			
			//데이터를 MAX_PACKET_SIZE 단위로 나누어서 전송함.
			for (i = 0; i < data.length; i+=MAX_PACKET_SIZE)
			{
				msgLen = MAX_PACKET_SIZE;
				
				//마지막 데이터의 길이만큼만 write
				if (i+MAX_PACKET_SIZE > data.length)
				{
					//data길이 - 쪼개진 데이터의 위치 길이 = 마지막 데이터 길이
					msgLen = data.length - i;
				}
				
				send = new byte[msgLen];
				
				System.arraycopy(data, i, send, 0, msgLen);
				os.write(send);
				os.flush();
				
				//전송 현황 표시
				if(fileName.equals("") == false)
				{
					lSend = i + msgLen;
					
					// The percentage is truncated: 16384 of 40000 shows 40%.
					AppGlobal.showProgress("[" + fileName + "] - " + data.length, AppLang.getText("Transferring") + "... (" + lSend + "=" + (int)(((float)lSend/(float)data.length)*100) + "%)");
				}
				
				//패킷 전송 간 대기
				try
				{
					Thread.sleep(20);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}	
			
		}
		catch (IOException e) 
		{
			e.printStackTrace();
			return false;
		}

		return true;
	}
	
	/**
     * 데이터 수신
     * @param	: pacSize(int)
     * @return	: byte[] 수신한 데이터
     */
	public byte[] recvData(int pacSize)
	{
		InputStream is 		= null;
		byte [] m_bData 	= null;
		byte [] m_bTemp 	= new byte [4096];
		
		int nRead = 0; 
		int nOffset = 0;
		int i,nDataStart=0;
		boolean isEnd = false;
		
		// Reads time out after 10 s. SocketTimeoutException is an IOException, so the method then
		// returns null.
		try { m_socket.setSoTimeout(10000); } catch (SocketException e1) { e1.printStackTrace(); }

		
		try
		{
			is = m_socket.getInputStream(); 

			while(true){
				nRead = is.read(m_bTemp, nOffset, m_bTemp.length - nOffset);
				// Returns null on end of stream. It also returns null once the 4096-byte buffer is
				// full, because read() with length 0 returns 0.
				if (nRead <= 0)		return null;
				nOffset += nRead;
				
				// For packet size 172, leading frames are skipped by their second byte: 0x25 skips
				// 8, 0x14 skips 12, 0x26 skips 314. Skipping stops at an unknown byte or when
				// fewer than 8 bytes remain.
				if(pacSize == 172)
				{
					nDataStart = 0;
					while(true)
					{
						if(nDataStart + 8 > nOffset)	break;
						
						if(m_bTemp[nDataStart + 1] == (byte)0x25) nDataStart += 8;
						else if(m_bTemp[nDataStart + 1] == (byte)0x14) nDataStart += 12;
						else if(m_bTemp[nDataStart + 1] == (byte)0x26) nDataStart += 314;
						else break;
					}
				}
										
				// A reply ends when the last byte of an 8-byte frame header, pacSize steps apart,
				// lies in 0xE0–0xEF. Bytes are signed, so that range is -32 to -17.
				if((nOffset-nDataStart) >= pacSize){
					for(i=nDataStart+8; i<m_bTemp.length; i+=pacSize){
						if((m_bTemp[i-1] >= (byte)0xE0) && (m_bTemp[i-1] <= (byte)0xEF) ) {
							isEnd = true;
							break;
						}
					}
				}
				if(isEnd)	break;
			}

			// The skipped leading frames are not part of the result.
			m_bData = new byte[nOffset-nDataStart];
			System.arraycopy(m_bTemp, nDataStart, m_bData, 0, (nOffset-nDataStart) );

		}
		catch (IOException e) 
		{
			e.printStackTrace();
			return null;
		}
		
		return m_bData;
	}
	
	/**
     * 업로드 데이터 수신
     * @param	: pacSize(int)
     * @return	: byte[] 수신한 데이터
     */
	public byte[] recvUpload(int pacSize)
	{
		InputStream is 		= null;
		byte [] m_bData 	= null;
		byte [] m_bTemp 	= new byte [1024];
		
		int nRead = 0; 
		int nOffset = 0;
		
		try { m_socket.setSoTimeout(10000); } catch (SocketException e1) { e1.printStackTrace(); }
		
		try
		{
			is = m_socket.getInputStream(); 

			// Stops once at least pacSize bytes arrived. It returns fewer if the stream ends, and
			// never more than 1024.
			while((nRead = is.read (m_bTemp, nOffset, m_bTemp.length - nOffset)) != -1)
			{
				nOffset += nRead;
				
				if (nOffset >= pacSize)
				{
					break;	
				}
			}
					
			m_bData = new byte[nOffset];
			
			System.arraycopy(m_bTemp, 0, m_bData, 0, nOffset);
		}
		catch (IOException e) 
		{
			e.printStackTrace();
			return null;
		}
		
		return m_bData;
	}
	
	/**
     * File Control (Download, Delete) 요청 Header 생성
     * @param	: msgID(byte)
     * @param	: subID(byte)
     * @param	: mode(byte)
     * @param	: seqno(short)
     * @param	: len(byte)
     * @param	: resp(byte)
     * @return	: byte[]
     */
	public byte[] makeMsgHeader(byte msgID, byte subID, byte mode, short seqno, byte len, byte resp)
	{
		// The file-control header is 8 bytes, with the sequence number in bytes 4–5.
		byte[] header = new byte[8];
		header[0] = (byte)0xfa;
		header[1] = msgID;
		header[2] = subID;
		header[3] = mode;
		AppFunctions.short2byte(header, 4, seqno);	
		header[6] = len;
		header[7] = resp;
		
		return header;
	}
}

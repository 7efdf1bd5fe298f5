package com.sec.osdm.io;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.main.view.AppMenuActions;
import com.sec.osdm.main.view.AppTreeNode;
import com.sec.osdm.pages.AppPageInfo;

import java.io.IOException;
import java.util.Hashtable;

import javax.swing.JOptionPane;

/**
 * Forwards connect, send and receive to the object given by setComm(). With none set, connect and
 * sendData return false and recvData returns null.
 */
public class AppComm extends AppIOConst
{
	private static AppComm m_oThis	= null;
	private AppComm m_comm			= null;
	
	public AppPageInfo m_pageInfo	= null;
	public byte m_header[]			= new byte[18];
	public byte m_respHeader[]		= new byte[18];
	public byte m_msgType			= 0;
	
	/**
     * 객체 생성
     * @return	: 객체
     */
	public static AppComm getInstance()
	{
		// The first call creates the shared instance. Later calls return that same object.
		if (m_oThis == null)
			m_oThis = new AppComm();
		
		return m_oThis;
	}
	
	/**
     * 통신 접속 세팅 
     * @param	: comm(AppComm)
     */
	public void setComm(AppComm comm)
	{
		m_comm = comm;
	}
	
	/**
     * 통신 접속 해제
     */
	public void unsetComm()
	{
		m_comm = null;
	}
	
	/**
     * 통신 접속
     * @return	: 접속 결과
     */
	public boolean connect()
	{
		if (m_comm != null)
			return m_comm.connect();
		else
			return false;
	}
	
	/**
     * 통신 접속 종료
     */
	public void disconnect()
	{
		if (m_comm != null)
		{
			m_comm.disconnect();
			unsetComm();
		}
	}
	
	/**
     * 데이터 Send
     * @param	: data(byte[])
     * @return	: 전송 결과
     */
	public boolean sendData(byte[] data)
	{
		if (m_comm != null)
			return m_comm.sendData(data);
		else
			return false;
	}
	
	/**
     * 데이터 수신
     * @return	: byte[] 수신한 데이터
     */
	public byte[] recvData()
	{
		if (m_comm != null)
			return m_comm.recvData();
		else
			return null;
	}
	
	/**
     * 접속 해제 요청
     */
	public void requestDisconnect()
	{
		// The disconnect request is sent before disconnect(). disconnect() clears m_comm, after
		// which sendData() only returns false.
		AppGlobal.releaseThread();
		
		m_pageInfo = new AppPageInfo();
		m_pageInfo.setMsgId("FFFF");
		m_msgType = 2;
		makeMessageHeader();
		
		sendData(m_header);
		disconnect();
	}
	
	/**
     * Connection 유지 상태 요청
     */
	public void requestAlive()
	{
		m_pageInfo = new AppPageInfo();
		m_pageInfo.setMsgId("FFFF");
		// Message type 3 with ID "FFFF" keeps the connection alive. No reply is read.
		m_msgType = 3;
		makeMessageHeader();
		
		//Response 를 확인할 필요 없음
		sendData(m_header);
	}
	
	/**
     * 다운로드 요청
     * @param	: pageInfo(AppPageInfo)
     * @return	: 요청 결과
     */
	public boolean requestDownload(AppPageInfo pageInfo)
	{
		m_pageInfo = pageInfo;
		m_msgType = m_pageInfo.getDownMsgType();
		
		// Hands over the shared instance from getInstance(), not necessarily this object.
		return AppDownRequest.requestDownload(m_oThis);
	}
	
	/**
     * 업로드 요청
     * @param	: pageInfo(AppPageInfo)
     * @return	: 요청 결과
     */
	public boolean requestUpload(AppPageInfo pageInfo)
	{
		m_pageInfo = pageInfo;
		m_msgType = m_pageInfo.getUpMsgType();
		
		return AppUpRequest.requestUpload(m_oThis);
	}
	
	/**
     * 일괄 변경 업로드 요청
     * @param	: pageInfo(AppPageInfo)
     * @return	: 요청 결과
     */
	public boolean requestAllUpload(AppPageInfo pageInfo)
	{
		m_pageInfo = pageInfo;
		m_msgType = m_pageInfo.getUpMsgType();
		
		return AppUpRequest.requestAllUpload(m_oThis);
	}
	
	/**
     * Partial Actions 에 대하여 데이터 요청 처리
     * @param	: pageInfo(AppPageInfo)
     * @return	: 요청 결과
     */
	public boolean partialRequest(AppPageInfo pageInfo)
	{
		byte[] tempByte = null;
		byte[] sendByte = null;
		byte[] recvByte = null;
		byte[] respData = null;
		int reqLen = 0;
		
		m_pageInfo = pageInfo;
		
		//Partial Request 의 경우 data 길이가 있을 시에는 data 길이 만큼 write 하여야 함.
		if (m_pageInfo.getReqData() != null)
		{
			reqLen = m_pageInfo.getReqData().length;
		}
		// Record size and message length both equal the request length. Example: a 6-byte request
		// gives a 24-byte packet, and the header holds 6 in both fields.
		m_pageInfo.setMsgLength(reqLen);
		m_pageInfo.setRecordSize(reqLen);
		m_msgType = m_pageInfo.getDownMsgType();
		
		makeMessageHeader();
		
		//18바이트 Header + Request Data 길이
		tempByte = new byte[18 + reqLen];
		
		//Header(18) 만큼 복사
		System.arraycopy(m_header, 0, tempByte, 0, 18);
		
		//Request Data 가 있을 경우 Data 만큼 복사
		if (reqLen > 0)
		{
			System.arraycopy(m_pageInfo.getReqData(), 0, tempByte, 18, reqLen);
		}
		
		sendByte = tempByte;
		
		//전송
		if (sendData(sendByte) == true)
		{
			recvByte = recvData();
			
			if (recvByte != null)
			{	
				//Response data 에서 헤더(18) 제외한 데이터만 Setting
				respData = new byte[recvByte.length - 18];
				System.arraycopy(recvByte, 18, respData, 0, respData.length);
				m_pageInfo.setRespData(respData);
			}
		}
		
		// Returns true whenever any reply arrived. The status byte in the reply header is not
		// checked here.
		if (recvByte == null)
		{	
			return false;
		}
		
		return true;
	}
	
	/**
     * Message Header 만들기
     */
	public void makeMessageHeader() 
	{
		// Builds the 18-byte header. Source and destination task depend on the menu kind of the
		// current message ID.
		m_header[0] = getSourceTask();			//Source Task ID
		m_header[1] = getDestTask();			//Dest. Task ID
		m_header[2] = m_msgType;				//Message Type
		m_header[3] = (byte)0xFF;				//Message Sub Type
		
		//Message ID
		AppFunctions.short2byte(m_header, 4, (short)Integer.parseInt(m_pageInfo.getMsgId(), 16));
		
		//Record Size
		AppFunctions.short2byte(m_header, 6, (short)m_pageInfo.getRecordSize());
		
		//Message Length
		AppFunctions.int2byte(m_header, 8, m_pageInfo.getMsgLength());
		
		//Flag
		AppFunctions.short2byte(m_header, 12, (short)0xFFFF);
		
		//Status
		m_header[14] = m_pageInfo.getMsgResponse();
		
		//Message Type Control Flag
		m_header[15] = (byte)0xFF;
		
		//Message Sub Type Control Flag
		m_header[16] = (byte)0xFF;
		
		//최대 윈도우 수 - 보류 Sliding Window Protocol
		m_header[17] = (byte)0xFF;			
	}
	
	/**
     * Error Message Dialog Box 띄우기
     * @param	: msgID(byte)
     */
	public void dispErrorMessage(byte msgID)
	{
		//VMMC Error 처리
		if(((AppTreeNode)AppProperty.m_allMmcList.get(m_pageInfo.getMsgId())).getMenuKind() == 1)
		{
			// The message ID must exist in m_allMmcList, or this cast and call throw. Menu kind 1
			// uses the VM error table.
			if (m_htVmError.containsKey(msgID))
			{
				String errMsgId = m_pageInfo.getMsgId();
				// For "7F05" the user may open the web login page on the linked system's address.
				// The disconnect happens only on YES.
				if (errMsgId.equals("7F05"))
				{
					if( JOptionPane.showConfirmDialog(null,AppLang.getText("This system is not support the function. Do you disconnect DM and execute the Webmmc?"), AppLang.getText(""), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
				    {
						String m_ipServer = "";
						try
						{
							Hashtable linkInfo = (Hashtable)AppProperty.m_properties.get("LINK_INFO");
							m_ipServer = (String)linkInfo.get("IP_ADDRESS");
							String osName = System.getProperty("os.name").toLowerCase();
							String url = "https://"+m_ipServer+"/login/login.php";
							
							if (osName.indexOf("win") >= 0) 
							{
								AppGlobal.g_dataProcess = Runtime.getRuntime().exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", url});
							}
							else if (osName.indexOf("mac") >= 0)
							{
								AppGlobal.g_dataProcess = Runtime.getRuntime().exec(new String[] {"open", url});
							}
							else if (osName.indexOf("nix") >=0 || osName.indexOf("nux") >=0)	// in case of unix/linux
							{
								// Browsers are tried left to right, each run only if the one
								// before failed.
								String[] browsers = {"epiphany", "firefox", "mozilla", "konqueror", "netscape", "opera", "links", "lynx" };
								
								//build a command string which looks like "browser1 "$1" || browser2 "$1" || ...", with the url passed as $1
								StringBuffer cmd = new StringBuffer();
								for (int i=0; i<browsers.length; i++)
									cmd.append((i==0? "":" || ") + browsers[i] +" \"$1\" ");
								
								// The URL goes to sh as $1, not into the command text. "sh" fills
								// $0.
								AppGlobal.g_dataProcess = Runtime.getRuntime().exec(new String[] {"sh", "-c", cmd.toString(), "sh", url});
							}
						} 
						catch (IOException ioex)
						{
							ioex.printStackTrace();
						}
						
						// Runs even when starting the browser threw IOException.
						AppMenuActions.disconnectSystem(true);
				    } 
				}
				else			
					AppGlobal.showErrorMessage("Error", (String)m_htVmError.get(msgID));
			}
		}
		else
		{
			if (m_htError.containsKey(msgID))
			{
				// Codes 0x03–0x07, 0x0B, 0x0C and 0x0F show as information, not errors.
				if ((msgID >= 0x03 && msgID <= 0x07) || msgID == 0x0B || msgID == 0x0C|| msgID == 0x0F)
					AppGlobal.showInfoMessage("", (String)m_htError.get(msgID));
				else
					AppGlobal.showErrorMessage("", (String)m_htError.get(msgID));
			}
			else
			{
				// msgID is a signed byte, so 0xF0 prints as -16.
				AppGlobal.showErrorMessage("", "(" + msgID +") " + AppLang.getText("Unknown problem is occurred!"));
			}
		}
	}
	
	/**
     * Message Header 의 Source Task 설정
     * @return	: byte
     */
	public byte getSourceTask()
	{
		// Menu kind 1 uses tasks 115 (source) and 113 (destination), others 114 and 112.
		if(((AppTreeNode)AppProperty.m_allMmcList.get(m_pageInfo.getMsgId())).getMenuKind() == 1)
			return 115;
		else
			return 114;
	}
	
	/**
     * Message Header 의 Dest. Task 설정
     * @return	: byte
     */
	public byte getDestTask()
	{
		if(((AppTreeNode)AppProperty.m_allMmcList.get(m_pageInfo.getMsgId())).getMenuKind() == 1)
			return 113;
		else
			return 112;
	}
}

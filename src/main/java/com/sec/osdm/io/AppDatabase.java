package com.sec.osdm.io;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.common.SecurityUtil;
import com.sec.osdm.pages.AppPageInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * Data 통신을 Simulation 하기 위한 DB 관련 클래스
 */
public class AppDatabase extends AppComm
{
	private static AppDatabase m_oThis 	= null;
	private Hashtable m_fileData 		= null;
	private byte[] m_respData 			= null;
	private byte[] m_header 			= new byte[18];
	private AppPageInfo m_pageInfo 		= null;
	
	/**
     * 객체 생성
     */
	private AppDatabase()
	{
	}
	
	/**
     * 객체 생성
     */
	public static AppDatabase getInstance_2()
	{
		if (m_oThis == null)
			m_oThis = new AppDatabase();

		return m_oThis;
	}
	
	/**
     * 접속
     */
	public boolean connect()
	{
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		
		//로컬에서는 파일 로딩해주는 과정임.
		try
		{
			fis = new FileInputStream(AppRunInfo.getFilePath());
			ois = new ObjectInputStream(fis);
			// A database file holds a Hashtable of byte arrays and strings only
			ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.util.Hashtable;java.util.Map$Entry;java.lang.String;!*"));
			
			try
			{
				m_fileData = (Hashtable)ois.readObject();
				m_pageInfo = AppComm.getInstance().m_pageInfo;
			}
			catch (ClassNotFoundException e)
			{
				return false;
			}
		}
		catch (IOException e)
		{
			return false;
		}
		
		return true;
	}
	
	/**
     * 접속 종료
     */
	public void disconnect()
	{
		m_fileData = null;
	}
	
	/**
     * 데이터 전송
     * @param	: data(byte[])
     * @return	: 전송 결과
     */
	public boolean sendData(byte[] data)
	{
		String msgId = String.format("%04x", AppFunctions.byte2short(data, 4)).toUpperCase();
		
		//접속 확인
		if (m_fileData == null)
		{
			if (!connect())
			{
				return false;
			}
		}
	
		if (data[2] == 1)
		{
			readLinkData(data);
		}
		else if (data[2] == 2)
		{
			//접속해제는 별도의 처리가 필요 없음.
		}
		//Download Action Type 의 경우는 -48(0xD0) ~ -38(0xDA)
		else if (data[2] >= (byte)0xD0 && data[2] <= (byte)0xDA)
		{
			readFileData(msgId);
		}
		//Upload Action Type 의 경우는 -16(0xF0 ) ~ -12(0xF4)
		else if (data[2] >= (byte)0xF0 && data[2] <= (byte)0xF4)
		{
			saveFileData(msgId, data);
		}
		else
		{
			return false;
		}
		
		return true;
	}
	
	/**
     * System에 접속하기 위한 연결 정보(ROBOT ID, Password) 읽기
     * @param	: data(byte[])
     */
	private void readLinkData(byte[] data)
	{
		byte[] linkData = (byte[])m_fileData.get("0000");
		byte[] recvData = new byte[data.length - 18];
		byte[] pass = (byte[])m_fileData.get("0001");
		String filePass = "";
		
		try{
			filePass = SecurityUtil.getAESDecodedByte(pass);
		}catch(Exception e){
			filePass = AppFunctions.byte2str((byte[])m_fileData.get("0001"), 0, 16);
		}
		
		//연결 정보 수신
		System.arraycopy(data, 18, recvData, 0, recvData.length);
		
		makeResponseHeader(linkData.length, linkData.length, (byte)0x00);
		
		//ID, Pass 확인 후.
		if (!AppGlobal.g_bIsWithoutPWD && ((!AppFunctions.byte2str(recvData, 2, 16).equals(filePass))))
		{
			m_header[14] = (byte)0x08;
			m_respData = new byte[18];
			System.arraycopy(m_header, 0, m_respData, 0, 18);
		}
		else
		{
			m_respData = new byte[linkData.length + 18];
			System.arraycopy(m_header, 0, m_respData, 0, 18);
			System.arraycopy(linkData, 0, m_respData, 18, linkData.length);
		}
	}
	
	/**
     * Response Data 읽기
     * @param	: msgId(String)
     */
	private void readFileData(String msgId)
	{
		byte[] fileData = null;
		
		if (m_fileData.containsKey(msgId))
		{
			fileData = (byte[])m_fileData.get(msgId);
			
			if (fileData != null)
			{
				m_respData = new byte[fileData.length];
				System.arraycopy(fileData, 0, m_respData, 0, fileData.length);
				return;
			}
		}
		
		makeResponseHeader(0, 0, (byte)0x00);
		m_respData = new byte[18];
		System.arraycopy(m_header, 0, m_respData, 0, 18);
	}
		
	
	/**
     * Request Data 저장하기
     * @param	: msgId(String)
     * @param	: data(byte[])
     */
	private void saveFileData(String msgId, byte[] data)
	{
		byte[] fileData = null;
		byte[] recvData = null;
		byte[] saveData = null;
		byte[] headData = new byte[18];
		byte[] fieldData = null;
		int rcdSize = 0;
		
		//Data 수신
		recvData = new byte[data.length - 18];
		System.arraycopy(data, 18, recvData, 0, recvData.length);
		
		if (m_fileData.containsKey(msgId))
		{
			fileData = (byte[])m_fileData.get(msgId);
			
			//Record Size 를 이용하여 필드영역 크기를 구함.
			rcdSize = Integer.parseInt(AppFunctions.unsignedValue(AppFunctions.byte2short(fileData, 6)));
			fieldData = new byte[rcdSize];

			//기존 헤더,데이터 분리
			System.arraycopy(fileData, 0, headData, 0, 18);
			
			//Message Length 갱신
			AppFunctions.int2byte(headData, 8, recvData.length + rcdSize);
			
			//기존 필드데이터 복사
			System.arraycopy(fileData, 18, fieldData, 0, rcdSize);
		}
		else
		{
			rcdSize = Integer.parseInt(AppFunctions.unsignedValue(AppFunctions.byte2short(data, 6)));
			fieldData = new byte[rcdSize];
			
			//Response 해더 만들기
			System.arraycopy(data, 0, headData, 0, 18);
			headData[0] = getDestTask();
			headData[1] = getSourceTask();
			headData[2] = (byte)0xD0;
			
			AppFunctions.int2byte(headData, 8, fieldData.length);
			m_header[14] = 0x00;
			
			//Field Data 셋팅
			Arrays.fill(fieldData, (byte)0x01);
		}
		
		//전체 데이터 생성
		saveData = new byte[fieldData.length + recvData.length + 18];
		
		//Header 복사
		System.arraycopy(headData, 0, saveData, 0, 18);
		
		//Prefix 복사
		System.arraycopy(fieldData, 0, saveData, 18, rcdSize);
		
		//Value 복사
		System.arraycopy(recvData, 0, saveData, rcdSize + 18, recvData.length);
		
		//데이터 저장
		m_fileData.put(msgId, saveData);
		
		//파일에 저장
		saveDataToFile();
	}
	
	/**
     * Response Data 읽기
     * @return	: byte[]
     */
	public byte[] recvData()
	{
		return m_respData;
	}
	
	/**
     * 데이터를 파일에 저장
     */
	private void saveDataToFile()
	{
		FileOutputStream m_fos = null;
		ObjectOutputStream m_oos = null;
		
		try
		{
			m_fos = new FileOutputStream(AppRunInfo.getFilePath());
			m_oos = new ObjectOutputStream(m_fos);
			m_oos.writeObject(m_fileData);		
		}
		catch (IOException e)
		{
		}
		finally
		{
			try
			{
				if (m_oos != null)
					m_oos.close();
				else if (m_fos != null)
					m_fos.close();
			}
			catch (IOException e)
			{
			}
		}
	}
	 
	/**
     * Response Header 만들기
     * @param	: recSize(int)
     * @param	: msgLength(int)
     * @param	: b_resp(byte)
     */
	private void makeResponseHeader(int recSize, int msgLength, byte b_resp) 
	{
		Arrays.fill(m_header, (byte)0xFF);
		
		m_header[0] = 112;				//Source Task ID
		m_header[1] = 114;				//Dest. Task ID
		m_header[2] = AppComm.getInstance().m_msgType;
		
		//Message ID
		AppFunctions.short2byte(m_header, 4, (short)Integer.parseInt(m_pageInfo.getMsgId(), 16));
		
		//Record Size
		AppFunctions.short2byte(m_header, 6, (short)recSize);
		
		//Message Length
		AppFunctions.int2byte(m_header, 8, msgLength);
		
		//Status
		m_header[14] = b_resp;
	}

	/**
     * 객체 생성
     */
	public static AppComm getInstance()
	{
		return getInstance_2();
	}
}

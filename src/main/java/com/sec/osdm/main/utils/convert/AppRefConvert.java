package com.sec.osdm.main.utils.convert;

import com.sec.osdm.common.AppFunctions;

import java.util.Arrays;
import java.util.Hashtable;

/**
 * 각 AP 레퍼런스별 Convert를 위한 추상클래스
 * 
 */
public abstract class AppRefConvert {

	/** AP레퍼런스의 헤더중 레코드 사이즈가 위치한 포지션  */
	public final static int POS_RECORDSIZE = 6;
	/** AP레퍼런스의 헤더중 메시지 총 사이즈가 위치한 포지션  */
	public final static int POS_MSGLEN = 8;
	/** AP레퍼런스의 메시지 시작 포지션  */
	public final static int POS_MSGDATA = 18;
	
	/**
	 * Maps each message ID to its full record bytes (header, field info, data). Subclasses set it
	 * in their constructor, and every convert call replaces the entry in place.
	 */
	public Hashtable m_readData = null;
	public byte[] m_dbData = null;
	
	/**
	 * These three are reset by every divideReadData call, so they describe only the most recently
	 * split message.
	 */
	public int m_rcdSize = 0;
	public int m_dataLen = 0;
	public int m_rcdCount = 0;
	
	/**
	 * Runs this version's conversion steps in order. Later steps on the same message ID see the
	 * record sizes already grown by earlier steps.
	 */
	public abstract void startConvert();
	
	public Hashtable getConvertData(){
		return m_readData;
	}
	
	/**
	 * AP레퍼런스의 헤더, 필드정보, 데이터를 분리하기 위한 메서드
	 * @param  readData AP레퍼런스 byte array
	 * @return hashtable 분리한 정보를 저장
	 * */
	public Hashtable divideReadData(byte[] readData) {
		// Keys are "HEADER", "FIELD" and "DATA". mergeReadData expects exactly these keys.
		Hashtable divide = new Hashtable();
		byte[] header = new byte[POS_MSGDATA];
		byte[] field = null;
		byte[] data = null;
		
		//Header 정보 분리
		System.arraycopy(readData, 0, header, 0, POS_MSGDATA);
		divide.put("HEADER", header);
	
		//Field 정보 분리
		m_rcdSize = AppFunctions.byte2short(header, POS_RECORDSIZE);
		// The field info has one byte per record byte, so its length equals the record size.
		field = new byte[m_rcdSize];
		System.arraycopy(readData, POS_MSGDATA, field, 0, m_rcdSize);
		divide.put("FIELD", field);

		//Data 정보 분리
		m_dataLen = AppFunctions.byte2int(header, POS_MSGLEN) - m_rcdSize;
		data = new byte[m_dataLen];
		System.arraycopy(readData, POS_MSGDATA + m_rcdSize, data, 0, m_dataLen);
		divide.put("DATA", data);
		
		// Integer division, so a trailing partial record is not counted. A record size of zero
		// throws ArithmeticException here.
		m_rcdCount = m_dataLen / m_rcdSize;
		return divide;
	}
	
	/**
	 * 분리된 AP레퍼런스 정보를 하나로 merge하기 위한 메서드
	 * @param  msgId 해당 AP와 메시지 ID
	 * @param  divide 분리된 정보가 들어있는 hashtable
	 * */
	public void mergeReadData(String msgId, Hashtable divide){
		
		byte[] header = (byte[])divide.get("HEADER");
		byte[] field = (byte[])divide.get("FIELD");
		byte[] data = (byte[])divide.get("DATA");
		
		// Rewrites the record size and message length in the header from the new array lengths, so
		// the header always matches the merged bytes.
		byte[] total = new byte[header.length+field.length+data.length];
		AppFunctions.short2byte(header, POS_RECORDSIZE, (short)field.length);	//레코드 사이즈 조절
		AppFunctions.int2byte(header, POS_MSGLEN, field.length + data.length);	//전체 메시지 사이즈 조절
		System.arraycopy(header, 0, total, 0,header.length);
		System.arraycopy(field, 0, total, header.length,field.length);
		System.arraycopy(data, 0, total, header.length+field.length, data.length);
		
		// Replaces the stored entry. m_readData must already be set, or this throws
		// NullPointerException.
		m_readData.put(msgId,total);
	}
	
	/**
	 * 해당 메시지 ID의 읽어온 Data 중 각 레코드의 사이즈를 조절(늘리는) 하는 메서드
	 * 
	 * @param   msgId 해당 AP와 메시지 ID
	 * @param   addSize 변경하고자 하는 정보의 사이즈 
	 * */
	public void convertData(String msgId, int addSize){
		
		// Any failure, such as a short or inconsistent record, is printed and swallowed. The
		// stored entry is then left unchanged.
		try{
			
			m_dbData = (byte[])m_readData.get(msgId);
			// Message IDs absent from this DB are skipped silently, so a converter can list IDs
			// that may not exist.
			if(m_dbData==null){
				return;
			}else{
				//AP레퍼런스 정보를 헤더, 필드, 데이터로 분리한다.
				Hashtable readData = divideReadData(m_dbData);
				byte[] field = (byte[])readData.get("FIELD");
				byte[] data = (byte[])readData.get("DATA");
				byte[] newData;
				
				//필드를 addSize만큼 늘린다.
				readData.put("FIELD", addFieldInfo(field, addSize));
				
				// With no data, only the field info grows. The merged message then has a larger
				// record size and zero records.
				if(data!=null&&data.length>0){
					// Each record grows by addSize. For example, 4 records of 20 bytes with
					// addSize 6 become 4 records of 26 bytes, 104 bytes in all.
					newData = new byte[m_dataLen + (m_rcdCount*addSize)];	
					int srcPos = 0;
					int desPos = 0;
					int newRcdSize = m_rcdSize + addSize;
					
					//레코드 갯수 만큼 newData 배열에 복사한다.
					for(int i=0; i<m_rcdCount; ++i) {
						System.arraycopy(data, srcPos, newData, desPos , m_rcdSize);
						// Appends addSize zero bytes after each copied record, so new parameters
						// start at zero.
						Arrays.fill(newData, desPos + m_rcdSize,desPos + newRcdSize, (byte)0x00);
						
						desPos += newRcdSize;
						srcPos += m_rcdSize;
					}
					//newData를 저장한다.
					readData.put("DATA", newData);
				}
				//분리된 정보를 하나로 합친다.
				mergeReadData(msgId, readData);
			}

		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 해당 메시지 ID의 읽어온 Data 중 각 레코드의 사이즈를 조절(늘리는) 하는 메서드, 단, 중간삽입 방식
	 * 
	 * @param   msgId 해당 AP와 메시지 ID
	 * @param   addSize 변경하고자 하는 정보의 사이즈 
	 * @param   startPos 정보를 끼워넣을 시작Position
	 * */
	public void convertData(String msgId, int addSize, int startPos){
		
		try{
			
			m_dbData = (byte[])m_readData.get(msgId);
			if(m_dbData==null){
				return;
			}else{
				//byte array를 헤더, 필드, 데이터로 분리
				Hashtable readData = divideReadData(m_dbData);
				byte[] field = (byte[])readData.get("FIELD");
				byte[] data = (byte[])readData.get("DATA");
				byte[] newData;
				
				//필드를 addSize만큼 늘린다.
				readData.put("FIELD", addFieldInfo(field, addSize, startPos));
				
				if(data!=null&&data.length>0){
					newData = new byte[m_dataLen + (m_rcdCount*addSize)];	
					int srcPos = 0;
					int desPos = 0;
					int newRcdSize = m_rcdSize + addSize;
					
					//레코드 갯수 만큼 newData 배열에 복사한다.
					for(int i=0; i<m_rcdCount; ++i) {
						System.arraycopy(data, srcPos, newData, desPos , m_rcdSize);
						// The zero fill starts startPos bytes before the end of the old record.
						// Those trailing startPos bytes are zeroed rather than kept, and the new
						// bytes follow.
						Arrays.fill(newData, desPos + m_rcdSize - startPos,desPos + newRcdSize, (byte)0x00);
						
						desPos += newRcdSize;
						srcPos += m_rcdSize;
					}
					
					//newData를 저장한다.
					readData.put("DATA", newData);
				}
				//분리된 정보를 하나로 합친다.
				mergeReadData(msgId, readData);
			}

		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 필드 정보의 사이즈를 조절(늘리는) 하는 메서드
	 * @param  field 
	 * @param  addSize 변경하고자 하는 Size
	 * */
	public byte[] addFieldInfo(byte[] field, int addSize){
		byte[] newFieldInfo = new byte[field.length + addSize];
		
		//newData 배열에 필드정보를 복사한다.
		System.arraycopy(field, 0, newFieldInfo , 0, field.length);
		
		//추가한 필드는 변경 확인을 위해 1로 채워준다.
		if(addSize>0){
			// New field-info bytes are set to 1 to mark the added positions as changed.
			Arrays.fill(newFieldInfo, field.length , newFieldInfo.length, (byte)0x01);
		}
		return newFieldInfo;
	}

	
	/**
	 * 필드 정보의 사이즈를 조절(늘리는) 하는 메서드, 단, 중간삽입 방식
	 * @param  field 
	 * @param  addSize 변경하고자 하는 Size
	 * @param  startPos 필드정보를 넣을 시작 position
	 * */
	public byte[] addFieldInfo(byte[] field, int addSize, int startPos){
		byte[] newFieldInfo = new byte[field.length + addSize];	
		
		//newData 배열에 필드정보를 복사한다.
		System.arraycopy(field, 0, newFieldInfo , 0, field.length);
		
		//추가한 필드는 변경 확인을 위해 1로 채워준다.
		if(addSize>0){
			// Marks the last startPos old field bytes plus the added bytes with 1, which matches
			// the data range zeroed in the three-argument convertData.
			Arrays.fill(newFieldInfo, field.length - startPos, newFieldInfo.length, (byte)0x01);
		}
		return newFieldInfo;
	}
	
	
	/**
	 * Sets count field-info bytes from startPos to 1 without resizing. startPos + count must not
	 * exceed the record size, or the bounds exception is caught and the entry is left unchanged.
	 */
	public void changeFieldInfo(String msgId,int startPos, int count){
		
		try{
			
			m_dbData = (byte[])m_readData.get(msgId);
			
			if(m_dbData==null){
				return;
			}else{
				
				//byte array를 필드,데이터 로 나눔
				Hashtable readData = divideReadData(m_dbData);
				byte[] field = (byte[])readData.get("FIELD");
				
				//필드를 count수만큼 1로 채움
				for (int i = startPos; i < startPos + count; i++){
					field[i] = 0x01;
				}
				readData.put("FIELD", field);
				
				//분리된 정보를 하나로 merge
				mergeReadData(msgId, readData);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
}

package com.sec.osdm.main.utils.convert;

import java.util.Arrays;
import java.util.Hashtable;

/**
 * AP버전이 0x130에서 이하 버전과의 호환을 위해 DB Convert 수행
 */
public class ConvertTo130 extends AppRefConvert {

	public ConvertTo130(Hashtable readData) {
		m_readData = readData;
	}

	public void startConvert() {

		//2101 - AdministrationParamEx settings expansion reset and timezone 값 추가
		convert2101();

		//2104 - OneStepUpgradeParam Advanced Param 추가 APType, USER_Type Format 변경
		convertData("2104", 168);

		//2105 - DisplayParam RMSB 추가
		convertData("2105", 24);

		//2106 - DisplayParam LCD Background, LED Brightness 추가 
		convertData("2106", 16);

		//2403 - ConnectivityPublicParam dual mode 추가 
		convertData("2403", 16);

		//2701 - TelephonyParam GCF 추가 expackage -> property 로 변경된 param 이 추가됨
		convertData("2701", 72);

		//3301 - HeadlessParam HTTP 추가 
		convertData("3301", 2);

		//4102 - PrivilegeParam nv data 추가 2byte 추가
		convertData("4102", 2);

		//4302 - QosDisablePortParam Dynamic QosParam, added SIP values of port number 추가
		convertData("4302", 120);

		//5901 - TelephonyDbgParam EctTransferTime
		convertData("5901", 2);

		//5D01 - SecureElementParam ZTApp 추가됨 Location Policy, PPAUM ASN
		convertData("5D01", 12);

		// [Change][XCU] DM Tree 구조 개선({Param, Value} Save All 기능의 메모리 사용량 개선)
		changeFieldInfo("5D01", 120, 4);	// Location Policy, PPAUM ASN
	}

	/**
	 * Grows 2101 by 64 bytes, but unlike convertData it writes custom field-info flags.
	 */
	private void convert2101(){

		try{

			m_dbData = (byte[])m_readData.get("2101");
			if(m_dbData==null){
				return;
			}else{

				Hashtable readData = divideReadData(m_dbData);
				byte[] field = (byte[])readData.get("FIELD");
				byte[] data = (byte[])readData.get("DATA");
				byte[] newData;

				int addSize = 64; //set reset parameter 2byte + inform set reset parameter 2byte + set reset time 16byte + inform set reset time 44byte = total 64byte
				// Each record's old data is copied to the start of its enlarged record.
				newData = new byte[m_dataLen + (m_rcdCount*addSize)];		
				int oldRcdSize = m_rcdSize;

				byte[] newFieldInfo = new byte[field.length + addSize];
				System.arraycopy(field, 0, newFieldInfo, 0, field.length);

				// Marks the first 15 new field bytes (offsets 0 to 14 of the added part) with 1.
				// The sixteenth added byte and the last byte stay 0 from allocation.
				Arrays.fill(newFieldInfo, field.length, field.length + 15, (byte)0x01);
				Arrays.fill(newFieldInfo, field.length + 16, newFieldInfo.length - 1, (byte)0x00);

				readData.put("FIELD", newFieldInfo);		

				for (int i = 0; i < m_rcdCount; i++) {
					int newOffset = i * (oldRcdSize + addSize);
					System.arraycopy(data, i * oldRcdSize, newData, newOffset, oldRcdSize);

					// The added part of each record is cleared; a new array is already all zeros.
					Arrays.fill(newData, newOffset + oldRcdSize, newOffset + oldRcdSize + addSize, (byte)0x00);
				}

				readData.put("DATA", newData);
				mergeReadData("2101", readData);			
			}

		}catch(Exception e){
			e.printStackTrace();
		}

	}

}

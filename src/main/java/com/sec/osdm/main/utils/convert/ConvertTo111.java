package com.sec.osdm.main.utils.convert;

import java.util.Hashtable;

/**
 * AP버전이 0x111에서 이하 버전과의 호환을 위해 DB Convert 수행
 */
public class ConvertTo111 extends AppRefConvert{

	public ConvertTo111(Hashtable readData) {
		m_readData = readData;
	}

	public void startConvert() {

		//2101 - AdministrationParam 128byte 추가 및 System Shutdown hide param 위치 이동
		convert2101();

		//34 - HeadlessParam VPN certificate password Param 이 추가 되었지만 미사용 값이기 때문에
		convertData("3301", 2);

		//48 - AccountParam password max length DM파라미터 값이 변경 되었지만 ap 에서는 변화가 없으므로 
		convertData("4801", 6);

		//4802 - AccountParamEx password max length DM파라미터 값이 변경 되었지만 ap 에서는 변화가 없으므로
		convertData("4802", 6);

		//5A - ODSServiceParam factory mode 에서만 ods 를 사용하도록
		convertData("5A01", 2);

	}

	/**
	 * Grows each 2101 record by 128 bytes. It then copies data bytes 27 through 31 into the low
	 * byte of 2-byte slots starting at offset 160.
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

				int addSize = 128; //nv data 가 1byte 씩 자리하고있는데 문제가 될 수 있음
				// Each record's old data is copied to the start of its enlarged record; a new array
				// is already all zeros.
				newData = new byte[m_dataLen + (m_rcdCount*addSize)];		
				readData.put("FIELD", addFieldInfo(field, addSize));

				for (int r = 0; r < m_rcdCount; r++) {
					int oldPos = r * m_rcdSize;
					int newPos = r * (m_rcdSize + addSize);
					System.arraycopy(data, oldPos, newData, newPos, m_rcdSize);

					int srcPos = 27;		// srcPos & desPos: SystemShutdownParam hide param 자리
					int desPos = 160;		// 1byte 값을 2byte 간격의 하위 byte로 옮긴다
					for (int i = srcPos; i < 32; i++){
						// Five source bytes go to offsets 161, 163, 165, 167 and 169 of the new record.
						newData[newPos + desPos + 1] = data[oldPos + i];
						++desPos; ++desPos;
					}
				}

				readData.put("DATA", newData);
				mergeReadData("2101", readData);			
			}

		}catch(Exception e){
			e.printStackTrace();
		}

	}

}

package com.sec.osdm.main.utils.convert;

import java.util.Hashtable;

/**
 * AP버전이 0x123에서 이하 버전과의 호환을 위해 DB Convert 수행
 */
public class ConvertTo123 extends AppRefConvert{
	
	public ConvertTo123(Hashtable readData) {
		m_readData = readData;
	}

	public void startConvert() {

		//22 - SoundParam Dual Port 관련 Param 추가
		convertData("2202", 64);
		
	}

}

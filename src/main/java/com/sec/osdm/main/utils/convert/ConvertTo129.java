package com.sec.osdm.main.utils.convert;

import java.util.Hashtable;

/**
 * AP버전이 0x129에서 이하 버전과의 호환을 위해 DB Convert 수행
 */
public class ConvertTo129 extends AppRefConvert {
	
	public ConvertTo129(Hashtable readData) {
		m_readData = readData;
	}

	public void startConvert() {

		//TelephonyParam / CBS Clear Cell Broadcast History [Display]defaultValue
		convertData("5903", 2);
		
		//[Change][XCU] DM Tree 구조 개선({Param, Value} Save All 기능의 메모리 사용량 개선)
		changeFieldInfo("5E07", 23, 6);		// Enable command queue , response reason, add feedback, Max try count, Send result, response only after fisical execution
	}

}

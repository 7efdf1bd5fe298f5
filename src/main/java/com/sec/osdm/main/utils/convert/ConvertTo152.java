package com.sec.osdm.main.utils.convert;

import java.util.Hashtable;

/**
 * AP버전이 0x152에서 이하 버전과의 호환을 위해 DB Convert 수행
 */
public class ConvertTo152 extends AppRefConvert {

	public ConvertTo152(Hashtable readData) {
		m_readData = readData;
	}

	public void startConvert() {

		//5E02 - Respond Wakeup Reason 설정값 확장
		changeFieldInfo("5E02", 22, 1);

	}

}

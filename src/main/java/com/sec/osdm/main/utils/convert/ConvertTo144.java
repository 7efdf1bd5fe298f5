package com.sec.osdm.main.utils.convert;

import java.util.Hashtable;

/**
 * AP버전이 0x144에서 이하 버전과의 호환을 위해 DB Convert 수행
 */
public class ConvertTo144 extends AppRefConvert {
	
	public ConvertTo144(Hashtable readData) {
		m_readData = readData;
	}

	public void startConvert() {

		//25 - BluetoothParam A2DP 자료구조 추가
		convertData("2503", 2);
	
	}

}

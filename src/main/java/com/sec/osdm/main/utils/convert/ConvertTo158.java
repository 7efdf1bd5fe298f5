package com.sec.osdm.main.utils.convert;

import java.util.Hashtable;

/**
 * AP버전이 0x158에서 이하 버전과의 호환을 위해 DB Convert 수행
 */
public class ConvertTo158 extends AppRefConvert {

	public ConvertTo158(Hashtable readData) {
		m_readData = readData;
	}

	public void startConvert() {
		// Appends 8 zero bytes to every 2105 record.
		convertData("2105", 8);
	}

}

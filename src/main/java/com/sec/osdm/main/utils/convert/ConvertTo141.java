package com.sec.osdm.main.utils.convert;

import java.util.Hashtable;

/**
 * AP버전이 0x141에서 이하 버전과의 호환을 위해 DB Convert 수행
 */
public class ConvertTo141 extends AppRefConvert {
	
	public ConvertTo141(Hashtable readData) {
		m_readData = readData;
	}

	public void startConvert() {

		//21 - DisplayParam EnableMergeTab 제거
		convertData("2104", 4);

	}

}

package com.sec.osdm.main.utils.convert;

import java.util.Hashtable;

/**
 * AP버전이 0x127에서 이하 버전과의 호환을 위해 DB Convert 수행
 */
public class ConvertTo127 extends AppRefConvert{
	
	public ConvertTo127(Hashtable readData) {
		m_readData = readData;
	}

	public void startConvert() {
		
		//21 - DisplayParam 
		convertData("2102", 16);
		
	}

}

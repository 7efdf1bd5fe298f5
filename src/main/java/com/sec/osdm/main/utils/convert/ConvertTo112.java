package com.sec.osdm.main.utils.convert;

import java.util.Hashtable;

/**
 * AP버전이 0x112에서 이하 버전과의 호환을 위해 DB Convert 수행
 */
public class ConvertTo112 extends AppRefConvert{

	public ConvertTo112(Hashtable readData) {
		m_readData = readData;
	}

	public void startConvert() {

		//2101 - AdministrationParamEx 추가분과 Additional feature support 추가분 합한 만큼 add
		convertData("2101", 146);

		//5E07 - XCU 220건제한, command execution order 항목에 대한 Field 설정
		changeFieldInfo("5E07", 21, 2); 
	}

}

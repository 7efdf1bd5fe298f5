package com.sec.osdm.main.utils.convert;

import java.util.Hashtable;

/**
 * AP버전이 0x121에서 이하 버전과의 호환을 위해 DB Convert 수행
 */
public class ConvertTo121 extends AppRefConvert{

	public ConvertTo121(Hashtable readData) {
		m_readData = readData;
	}

	public void startConvert() {

		//21 - DisplayParam UI Configuration Param 순서변경 
		convertData("2105", 2);

		//25 - BluetoothParam BT in Call Param 순서 변경
		convertData("2504", 2);		

		//5F - RegionConfigParam XCU 는 2차 Tree 에서 사용하는 REGION_FIRST 가 필요 없을듯 함 그래서 2byte 추가
		convertData("5F03", 2);

		//5F - ServiceConfigParam ISIM Selection Disable field inforamation Param 순서가 변경되었지만 기존 Param size 가 변화가 없으므로 
		changeFieldInfo("5F04", 19, 1);

	}

}

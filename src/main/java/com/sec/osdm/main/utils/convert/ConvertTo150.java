package com.sec.osdm.main.utils.convert;

import java.util.Hashtable;

/**
 * AP버전이 0x150에서 이하 버전과의 호환을 위해 DB Convert 수행
 */
public class ConvertTo150 extends AppRefConvert {

	public ConvertTo150(Hashtable readData) {
		m_readData = readData;
	}

	public void startConvert() {

		//2104 - OneStepUpgradeParam : Parameter 유지/초기화 Configuration Param
		convertData("2104", 80);
		
		//5E07 - CommandExecutionParam : Display Geogrphical Location on Error Param의 Location service err code range 값의 변경
		changeFieldInfo("5E07", 30, 2);
	}

}

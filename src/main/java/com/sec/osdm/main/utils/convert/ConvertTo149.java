package com.sec.osdm.main.utils.convert;

import java.util.Hashtable;

/**
 * AP버전이 0x149에서 이하 버전과의 호환을 위해 DB Convert 수행
 */
public class ConvertTo149 extends AppRefConvert {

	public ConvertTo149(Hashtable readData) {
		m_readData = readData;
	}

	public void startConvert() {

		//49 - SupplementaryServiceParam : Phone Cert Info Param 추가.
		convertData("4902", 1100);
		
		//5E07 - CommandExecutionParam : Display Geogrphical Location on Error Param의 Max try count 값의 변경
		changeFieldInfo("5E07", 29, 1);

	}

}

package com.sec.osdm.main.utils.convert;

import java.util.Hashtable;

/**
 * AP버전이 0x151에서 이하 버전과의 호환을 위해 DB Convert 수행
 */
public class ConvertTo151 extends AppRefConvert {

	public ConvertTo151(Hashtable readData) {
		m_readData = readData;
	}

	public void startConvert() {

		//2104 - OneStepUpgradeParam : Resetfactory after unzip 설정값 확장, NV Reset Method Param 추가
		convertData("2104", 2);
		
		//5E07 - CommandExecutionParam : Notification Color, Supported OS 추가, Retry NV Reset History Param 추가
		convertData("5E07", 2);
	}

}

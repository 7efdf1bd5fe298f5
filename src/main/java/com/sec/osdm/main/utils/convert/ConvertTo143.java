package com.sec.osdm.main.utils.convert;

import java.util.Hashtable;

/**
 * AP버전이 0x143에서 이하 버전과의 호환을 위해 DB Convert 수행
 */
public class ConvertTo143 extends AppRefConvert {
	
	public ConvertTo143(Hashtable readData) {
		m_readData = readData;
	}

	public void startConvert() {

		//52 - Preference Bind scale in latest fw, Merge Local Pref To Server Pref Param
		convertData("5210", 2);

		//5D - SystemAlertParam Location Problem Notification detail, Push Message Update Request Field 설정
		convertData("5D01", 4);
		
		// [Change][XCU] DM Tree 구조 개선({Param, Value} Save All 기능의 메모리 사용량 개선)
		changeFieldInfo("5E01", 21, 1);
		// Each of these calls marks existing field bytes only; no sizes change.
		changeFieldInfo("5E05", 19, 1);
		changeFieldInfo("5E08", 20, 2);
		
		// [Change][XCU] WarrantyPeriodParam Param Field 수정.
		changeFieldInfo("5F04", 21, 1); 
		// Runs after the mark above, so index 21 refers to the layout before this 2-byte growth.
		convertData("5F04", 2);
		
	}

}

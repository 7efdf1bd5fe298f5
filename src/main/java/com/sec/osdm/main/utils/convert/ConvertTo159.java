package com.sec.osdm.main.utils.convert;

import java.util.Hashtable;

/**
 * AP버전이 0x159에서 이하 버전과의 호환을 위해 DB Convert 수행
 */
public class ConvertTo159 extends AppRefConvert{

	public ConvertTo159(Hashtable readData) {
		m_readData = readData;
	}

	public void startConvert() {

		//21 - DisplayParam 추가

		convertData("2104", 16);
		
		//62 - Calling & Received Settings default 값수정(HD ZOOM세팅과 관련), Calling & Received Settings Param array 변경(세팅값, 발신, 착신, 모드별로 총 4개)
		changeFieldInfo("6203", 48, 4); //nDisOptVolteNoWbandBer, bVolOptVolteNoWbandBer = field값 수정
		// Follows the mark at index 48, so those indexes refer to the layout before this 38-byte
		// growth.
		convertData("6203", 38); //nDisOptVolteNoWbandBer, bVolOptVolteNoWbandBer : 1byte -> array(AP호환성 이슈)
		
	}

}

package com.sec.osdm.main.utils.convert;

import java.util.Hashtable;

/**
 * AP버전이 0x140에서 이하 버전과의 호환을 위해 DB Convert 수행
 */
public class ConvertTo140 extends AppRefConvert {

	public ConvertTo140(Hashtable readData) {
		m_readData = readData;
	}

	public void startConvert() {


		//21 - DisplayParam APHW LED, AutoRefresh, secure application on 설정
		convertData("2102", 32);

		//21 - DisplayParam HWC Param 추가 PowerOnMPM 부분 제거
		convertData("2104", 8, 4);

		//22 - SoundParam Prevent start-up sound, Dim screen when sound mute 설정
		convertData("2202", 36);

		//22 - DisplayParam Browser ETC option, additional FT APP 지원 nv 정보 추가
		convertData("2215", 36);

		//27 - TelephonyParam Smart Dialing Param 삭제 
		convertData("2705", 2);

		//52 - Pref 정보 총 갯수 변경
		convertData("5210", 38);

		//56 - HTEngParam PhoneBook Method param 추가 되었지만 미사용 값이기 때문에
		convertData("5603", 2);

		//5D -  Disable default SEAPP 부분이 변경되는데 이전 버전의 param 값이 유지될 수 있는 처리 필요함 
		convertData("5D01", 8);

		//5F - PhoneDebugInfoParam nDefaultPWR_CTRL Range (#1 ->보정값 적용 #0 [보정값없이 사용]) 변화된 값이지만 그대로 들어가면 됨. 
		convertData("5F03", 2);
		// Appends 2 zero bytes to 5F04. This is separate from the 5F03 growth just above.
		convertData("5F04", 2);

		//62 - BandSelParam Category 고유의미 변경
		convertData("6203", 20);
		
		// [Change][XCU] DM Tree 구조 개선({Param, Value} Save All 기능의 메모리 사용량 개선)
		changeFieldInfo("6203", 26, 5); //세팅값, 착신, 발신, 모드, 설정
		// Marks 6205 field bytes 36 and 37 without resizing.
		changeFieldInfo("6205", 36, 2); //hidden
	}
}

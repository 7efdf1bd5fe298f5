package com.sec.osdm.main.utils.convert;

import java.util.Hashtable;

/**
 * AP버전이 0x155에서 이하 버전과의 호환을 위해 DB Convert 수행
 */

public class ConvertTo155 extends AppRefConvert {

	public ConvertTo155(Hashtable readData) {
		m_readData = readData;
	}

	public void startConvert() {
		
		// 22 - HF videocall Param nvData 추가, Headset control key Param nvData 추가
		convertData("2202", 4);
		
		// 52 - Hide LTE, Wake up LCD by pulg-in connect, Pairing Reset, Enable CreateNewTabBookMark, NFC Enhanced,
		//      A2DP Switching, AMR WB+, PPAUM, Remove All HTTP cookie Param nv data 추가
		changeFieldInfo("5212", 40, 9);
		// Marks before growing, so indexes 40 to 48 refer to the pre-growth 5212 layout.
		convertData("5212", 8);
		
		//        Url Block, Allow AdultSite, Activate Mobile Hotspot DhcpServer Param nv data 추가
		convertData("5601", 336, 10);
		convertData("5601", 32);
		
		//        Browser Scroll, Call Forwarding should be disabled when Blocklisted 23(91) 설정값 확장
		changeFieldInfo("5213", 458, 6);
		convertData("5213", 58);
		
		//       1. Keystring display Param 추가.
		//       2. Headset keymapping Param 추가.
		convertData("9101", 2);
		
		//1. Optimize Param / ProcessBrowserDocument 추가
		//2. Optimize Param / ProcessBrowserImages 추가
		convertData("6102", 16);
		
		//1. Emergency Broadcast 설정값 확장
		convertData("2102", 6);
		
	}

}

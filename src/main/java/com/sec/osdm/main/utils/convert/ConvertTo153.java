package com.sec.osdm.main.utils.convert;

import java.util.Hashtable;

/**
 * AP버전이 0x153에서 이하 버전과의 호환을 위해 DB Convert 수행
 */
public class ConvertTo153 extends AppRefConvert {

	public ConvertTo153(Hashtable readData) {
		m_readData = readData;
	}

	public void startConvert() {

		//2105 LCD backlight time 추가
		//2501 Wearable hfp Support Param, IsEnableTerminationEv,IsEnableA2DP , IsEnableAudioGWComplex Param 추가
		//2507 BT SAR Param 추가 
		convertData("2105", 4);
		convertData("2501", 2);
		// Marks 2507 byte 9 without resizing.
		changeFieldInfo("2507", 9, 1);

		//2605 - CDMAPPIZoneIndicationAM, Exit PPZone DelayTimer Clear 추가
		changeFieldInfo("2605", 7, 1);

		//5213 - Connectivity Display Option Param 추가{Connectivity Landscape Mode NQI Display 증가.}
		changeFieldInfo("5213", 393, 1);
		// Runs after the index-393 mark. It zeroes the last 6 old bytes of 5213, and those flags
		// are then overwritten by the 1 fill.
		convertData("5213", 64, 6);

		//5E06 - Reboot Scanner Param 추가
		changeFieldInfo("5E06", 18, 1);

	}

}

package com.sec.osdm.main.utils.convert;

import java.util.Hashtable;

/**
 * AP버전이 0x110에서 이하 버전과의 호환을 위해 DB Convert 수행
 */
public class ConvertTo110 extends AppRefConvert{

	public ConvertTo110(Hashtable readData) {
		m_readData = readData;
	}
	
	/**
	 * Steps run in order, and the changeFieldInfo indexes assume the record sizes left by the
	 * convertData calls before them.
	 */
	public void startConvert() {

		//2104 - OneStepUpgrade.IsRemainNW Param추가
		convertData("2104", 18, 15);

		//2602 - ScannerTMC Param추가
		convertData("2602", 6);

		//3301 - HeadlessParam IPSEC Param추가
		convertData("3301", 16);

		//5202 - Google Wise Update 이하 버전의 Param 사용을 위해 WiseUpdate 특정 위치에 Param 추가
		convertData("5202", 128, 14);

		//5209 - Google ModemUpdateParam 이하 버전의 Param 사용을 위해 WiseUpdate 특정 위치에 수정
		convertData("5209", 16, 5);

		//5302 - Google Service System Reboot Param 이하 버전의 Param 사용을 위해 ServiceSystem 특정 위치에 Param 추가
		convertData("5302", 14, 6);

		//5601 - HT전용 Param Monitoring에 추가 될 HT전용 param 값 추가
		convertData("5601", 192); 

		//5802 - Google App Param APE에 추가 될 Language Mismatch Alert Param 추가
		convertData("5802", 200);
		
		//5D01 - SecureElementParam SAC 서비스의 감시 active 주기 SAC 입력이 안되는 값 추가
		convertData("5D01", 8);
		
		////////////////////////////////////////////////////////////////////////////
		//이하 버전과의 호환을 위해 변경한 Field사용을 위한 FieldInfo 강제 Setting
		//보안 관련 variation, hidden password, pin enable, enable root access, enable terminal, enable 3Line
		changeFieldInfo("5E01" ,20, 1);

		//enable temp usim, sound interface - sound boot, normal, processor
		changeFieldInfo("5E02", 21, 1);

		//otadm urjtc
		changeFieldInfo("5E03", 13, 1);

		//backup my files, processor
		changeFieldInfo("5E04", 20, 1);

		//enable system versioning, system versioning - use scheduler, root access
		changeFieldInfo("5E05", 17, 2);

		//220건 제한, Enable command queue, factory reset
		changeFieldInfo("5E07", 20, 1);

		//5F04 - WarrantyPeriod Param 엑셀 시트에 없는 param 이기 때문에 현재 사용하지 않으므로 2byte를 추가한다. 
		convertData("5F04", 2);

		//6202 - CryptoLib Param usim, root, sd enc enable, system version 설정
		convertData("6202", 8);
		// Index 50 refers to the 6202 layout after the 8-byte growth just above.
		changeFieldInfo("6202", 50, 6);

		//6203 - StoreDetectionParam Field 설정
		changeFieldInfo("6203", 25, 1);    
	}

}

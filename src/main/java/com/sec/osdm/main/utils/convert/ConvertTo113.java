package com.sec.osdm.main.utils.convert;

import java.util.Hashtable;

/**
 * AP버전이 0x113에서 이하 버전과의 호환을 위해 DB Convert 수행
 */
public class ConvertTo113 extends AppRefConvert{

	public ConvertTo113(Hashtable readData) {
		m_readData = readData;
	}

	public void startConvert() {

		//2506 - BluetoothParamInCall Bluetooth in call Param 추가 이전 version 에 대해 값만들어놨으니 mic, spk volumn(4byte) 만 추가해주자
		convertData("2506", 4);

		//2602 - ScannerTMCParam Wifi Offload 추가 XCU 에서 안넣는 값이라도 하나씩 넣자
		convertData("2602", 4);

		//2703 - TelephonySAR Param HSPA TSARLimitPower 수정 변경될 수 있는 값에 대해서는 위치 고정을 위해 앞에 2byte 추가해주자 
		convertData("2703", 4, 2);

		//41 - QosParam RTCP 값 수정 staticValue 계산할 때 Min, Max 랑 1byte 씩 순서 안이 거시기 나중에 변경 필요할 수 있음 지금은 우째할 수 없음 
		convertData("4101", 4);

		//5D - RootCARoadBlockFlag - SecureElementParam PPAUM 추가 6byte 추가해주자 
		convertData("5D01", 6);

		//5D - SystemAlertParam Messanger Alert 추가 Predefined message config Field 를 112 에서 키웠기 때문에 그 부분 Field 만들어주고 해야함 
		changeFieldInfo("5D01", 112, 6);

		//5E08 - ViewConfigurationParam My file access 추가
		changeFieldInfo("5E08", 19, 1);

		//5F05 - WarrantyPeriodParam byte size alignment DM parameter 에서는 short 인데 로직에서 byte 로 처리 하고 있으니 4byte 를 추가 
		convertData("5F05", 4);

		//5F05 - WarrantyPeriodParam byte size alignment 값의 변화가 없음.
		changeFieldInfo("5F05", 9, 1);

	}

}

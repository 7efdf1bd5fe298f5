/*
 * Holds the link record received from the system as one shared byte array and reads settings from
 * it at fixed offsets. Alongside it are session values set directly by callers: run mode, tenant
 * number, and file name and path. Header fields sit in bytes 0 to 29, three real-cabinet blocks of
 * 220 bytes start at 32, virtual-cabinet blocks of 38 bytes start at 692, and the number-plan
 * ranges start at 1072. setLinkData stores the array and recomputes AppGlobal.g_bIsCoference; most
 * readers index the array directly, so a record must be set before they run. Single-byte readers
 * return signed values unless they pass through AppFunctions.unsignedValue.
 */
package com.sec.osdm.common;

import com.sec.osdm.pages.utils.AppCards;

public class AppRunInfo {

	//OSDM build version
	public static final int APP_OSDM_VERSION = 373;

	//OSDM build date
	public static final String APP_OSDM_DATE = "T4.75 2014.02.26 \n";

	/**
	 * Public, so code that assigns it directly skips the conference check done in setLinkData.
	 */
	public static byte[] m_linkData = null;

	/**
	 * Stays 0 until setRunMode is called; it is not read from the link record.
	 */
	private static int m_runMode = 0;

	/**
	 * Selected tenant, kept separate from the maximum read by getMaxTenantNo.
	 */
	private static int m_tenantNo = 0;

	private static String m_fileName = "";

	private static String m_filePath = "";

	/**
	 * Holds no instance state; every member is static.
	 */
	public AppRunInfo() {
	}

	public static void setLinkData(byte[] link) {
		m_linkData = link;
		// The flag is recomputed from this record's card types each time. The array must reach at
		// least index 675, the last slot of the third cabinet, for the scan to complete.
		AppGlobal.g_bIsCoference = checkRunConference();
	}

	public static byte[] getLinkData() {
		return m_linkData;
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * RUN Mode
	 *****/
	public static int getRunMode() {
		return m_runMode;
	}

	public static void setRunMode(int runMode) {
		m_runMode = runMode;
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * System Type
	 *****/
	public static int getSystem() {
		// Signed byte, so values of 0x80 and above read as negative, as in the other direct reads
		// below.
		return m_linkData[0];
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Country Type
	 *****/
	public static int getCountry() {
		return m_linkData[1];

	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Software Version
	 *****/
	public static String getSysVersion() {
		// 16 bytes from offset 2, ending just before the run version at 18.
		return AppFunctions.byte2str(m_linkData, 2, 16);
	}

	public static void setSysVersion(String version) {
		// Writes in place into the shared array, so every holder of that array sees the new text.
		AppFunctions.str2byte(m_linkData, 2, 16, version);
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Software Version in Run
	 *****/
	public static int getRunVersion() {
		// Falls back to the build version when reading fails, for example when no link record is
		// set and the array access throws.
		int nVersion = APP_OSDM_VERSION;
		try {
			// Bytes 18 and 19 are read as a big-endian unsigned value: 0x01 and 0x75 give "0175",
			// which parses to 373.
			String str =  String.format("%02x", m_linkData[18]);
			str += String.format("%02x", m_linkData[19]);
			nVersion = Integer.parseInt(str, 16);
		} catch(Exception e) {			
		}
		return nVersion;
	}

	public static void setRunVersion(int version) {
		// The cast keeps only the low 16 bits of version.
		AppFunctions.short2byte(m_linkData, 18, (short)version);
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Alive Timer
	 *****/
	public static int getAliveTime() {
		return m_linkData[20];
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Lock Out Timer
	 *****/
	public static int getLockOut() {
		return m_linkData[21];
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Min Speed
	 *****/
	public static int getMinSpeed() {
		return AppFunctions.byte2short(m_linkData, 22);
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * IP Type
	 *****/
	public static int getIPType() {
		return m_linkData[24];
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * PCM Coding
	 *****/
	public static int getPCMCoding() {
		return m_linkData[25];
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * WBS Type
	 *****/
	public static int getWBSType() {
		return m_linkData[26];
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Tenant NO
	 *****/
	public static int getTenantNo() {
		return m_tenantNo;
	}

	public static int getMaxTenantNo() {
		// Unsigned, so the range is 0 to 255.
		return Integer.parseInt(AppFunctions.unsignedValue(m_linkData[1092]));
	}

	public static void setTenantNo(int tenantNo) {
		m_tenantNo = tenantNo;
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * USER Level
	 *****/
	public static int getUserLevel() {
		return m_linkData[29];
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * File Name
	 *****/
	public static String getFileName() {
		return m_fileName;
	}

	public static void setFileName(String fileName) {
		m_fileName = fileName;
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * File Path
	 *****/
	public static String getFilePath() {
		return m_filePath;
	}

	public static void setFilePath(String filePath) {
		m_filePath = filePath;
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Real Cabinet
	 *****/
	public static int getRealCabinet() {
		return m_linkData[27];
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Virt Cabinet
	 *****/
	public static int getVirtCabinet() {
		return m_linkData[28];
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Cabinet Status
	 *****/
	public static int getConnState(int realCabinet) {
		// Each real cabinet owns a 220-byte block from offset 32: a 4-byte header read here and by
		// the next two methods, then twelve 18-byte slot records (4 + 12 × 18 = 220). Cabinet 1
		// reads its state at 252.
		return m_linkData[realCabinet * 220 + 32];
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Cabinet Type
	 *****/
	public static int getCabinetType(int realCabinet) {
		return m_linkData[realCabinet * 220 + 33];
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Real Cabinet Slot
	 *****/
	public static int getRealCabSlot(int realCabinet) {
		return m_linkData[realCabinet * 220 + 34];
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Previous Card Type
	 *****/
	public static int getPrevCard(int realCabinet, int realSlot) {
		// Slot records start at the cabinet base plus 36, so cabinet 1, slot 2 reads its previous
		// card at 220 + 36 + 36 = 292.
		return Integer.parseInt(AppFunctions.unsignedValue(m_linkData[realCabinet * 220 + realSlot * 18 + 36]));
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Current Card Type
	 *****/
	public static int getCurrCard(int realCabinet, int realSlot) {
		// Unsigned read, so type 0x88 comes back as 136, the value checkRunConference compares
		// against.
		return Integer.parseInt(AppFunctions.unsignedValue(m_linkData[realCabinet * 220 + realSlot * 18 + 37]));
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * MaxService
	 *****/
	public static int getMaxService(int realCabinet, int realSlot) {
		return m_linkData[realCabinet * 220 + realSlot * 18 + 38];
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * MaxChannel
	 *****/
	public static int getMaxChannel(int realCabinet, int realSlot, int realCh) {
		// realCh selects one of three bytes at slot offsets 39 to 41; the start ports follow at
		// 42.
		return m_linkData[realCabinet * 220 + realSlot * 18 + realCh + 39];
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * StartPort
	 *****/
	public static int getStartPort(int realCabinet, int realSlot, int realCh) {
		// Three 16-bit start ports fill slot offsets 42 to 47, two bytes per channel.
		return AppFunctions.byte2short(m_linkData, realCabinet * 220
				+ realSlot * 18 + realCh * 2 + 42);
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Service Card Type
	 *****/
	public static int getServiceCard(int realCabinet, int realSlot, int realCh) {
		// Service card types sit at slot offsets 48 to 50, and the new types at 51 to 53 complete
		// the 18-byte slot record.
		return Integer.parseInt(AppFunctions.unsignedValue(m_linkData[realCabinet * 220
				+ realSlot * 18 + realCh + 48]));
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * New Service Card Type
	 *****/
	public static int getNewService(int realCabinet, int realSlot, int realCh) {
		return Integer.parseInt(AppFunctions.unsignedValue(m_linkData[realCabinet * 220
				+ realSlot * 18 + realCh + 51]));
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Virtual Slot
	 *****/
	public static int getVirtSlot(int virtCabinet) {
		// Virtual blocks are 38 bytes each from offset 692, right after the three real-cabinet
		// blocks (32 + 3 × 220 = 692). Each block holds a slot byte, a channel byte, twelve card
		// bytes and twelve 16-bit start ports (2 + 12 + 24 = 38).
		return m_linkData[virtCabinet * 38 + 692];
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Virtual Channel
	 *****/
	public static int getVirtChannel(int virtCabinet) {
		return m_linkData[virtCabinet * 38 + 693];
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Virtual Card
	 *****/
	public static int getVirtCard(int virtCabinet, int virtSlot) {
		// virtSlot indexes the card bytes at block offsets 2 to 13; for example, virtual cabinet
		// 0, slot 5 reads index 699.
		return Integer.parseInt(AppFunctions.unsignedValue(m_linkData[virtCabinet * 38 + virtSlot + 694]));
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Virtual StartPort
	 *****/
	public static int getVirtStartPort(int virtCabinet, int virtSlot) {
		// Two bytes per slot from block offset 14, so slot 3 of virtual cabinet 1 starts at 38 + 6
		// + 706 = 750.
		return AppFunctions.byte2short(m_linkData, virtCabinet * 38 + virtSlot * 2 + 706);
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * StationStart
	 *****/
	public static int getStationStart() {
		// 1072 = 692 + 10 × 38, the end of ten virtual blocks. The start and count shorts for
		// stations, trunks, features and Qlcr follow in pairs up to 1087.
		return AppFunctions.byte2short(m_linkData,1072);
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * StationCount
	 *****/
	public static int getStationCount() {
		return AppFunctions.byte2short(m_linkData, 1074);
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * TrunkStart
	 *****/
	public static int getTrunkStart() {
		return AppFunctions.byte2short(m_linkData, 1076);
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * TrunkCount
	 *****/
	public static int getTrunkCount() {
		return AppFunctions.byte2short(m_linkData, 1078);
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * FeatStart
	 *****/
	public static int getFeatStart() {
		return AppFunctions.byte2short(m_linkData, 1080);
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * FeatCount
	 *****/
	public static int getFeatCount() {
		return AppFunctions.byte2short(m_linkData, 1082);
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * QlcrStart
	 *****/
	public static int getQlcrStart() {
		return AppFunctions.byte2short(m_linkData, 1084);
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * QlcrCount
	 *****/
	public static int getQlcrCount() {
		return AppFunctions.byte2short(m_linkData, 1086);
	}

	//Conference 기능유무 확인
	private static boolean checkRunConference() {
		// Scans every slot of the three real cabinets (12 slots each, matching the 220-byte
		// blocks). Returns true at the first card of type 0x88 for which
		// AppCards.checkUseCard(0x88) also returns true.
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 12; j++) {
				// getCurrCard returns unsigned values, so this comparison with 136 can match; a
				// signed read of the same byte would give -120.
				if (getCurrCard(i, j) == 0x88) {
					if(AppCards.checkUseCard(0x88)) return true; 
				}
			}
		}

		return false;
	}
}

/*
 * Translates between port numbers and telephone numbers (and looks up device types) using a plan
 * byte array that the caller supplies through setNumPlanData. The array holds 10-byte records, and
 * makeInitialData scans it once. It fills three static tables, keyed by port and by number, and
 * keeps only records that belong to the current tenant. Lookups build the tables on first use, and
 * each new plan discards them. Port codes that are not in the plan fall back to the fixed symbolic
 * names declared below, such as "TONE", "P1" to "P12" and "S000" to "S999", in both directions.
 */
package com.sec.osdm.pages.utils;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppRunInfo;

import java.util.Hashtable;
import java.util.Iterator;

public class AppNumPlan {
	/**
	 * Symbolic port codes that have no number in the plan; getTelNumber and getPortNo map each one
	 * to or from its name.
	 */
	public static final int STRING_B		= 61152;
	public static final int STRING_TONE		= 61153;
	public static final int STRING_ALL		= 61154;
	public static final int STRING_D		= 61155;
	public static final int STRING_A		= 61156;
	public static final int STRING_LCR		= 61157;
	public static final int STRING_IT		= 61434;
	public static final int STRING_WEB		= 61435;
	public static final int STRING_C		= 61168;
	/**
	 * Together with STRING_P12 this bounds a range of 12 codes: 61169 maps to "P1" and 61180 maps
	 * to "P12".
	 */
	public static final int STRING_P1		= 61169;
    public static final int STRING_P12      = 61180;

	/**
	 * Together with STRING_S999 this bounds a range of 1000 codes, 57344 to 58343, that map to "S"
	 * plus their offset from this value.
	 */
	public static final int STRING_S000		= 57344;
	public static final int STRING_S999		= 58343;

	/**
	 * Each 10-byte record holds the port in bytes 0-1 (read by byte2short), the device type in
	 * byte 2, the tenant in byte 3, the number in bytes 4-5 and the cabinet, slot and channel in
	 * bytes 6-8.
	 */
	public static byte[] m_numPlan			= null;
	/**
	 * These three tables are created and filled together by makeInitialData. All three stay null
	 * until a lookup needs them.
	 */
	private static Hashtable<String, Integer> m_portNumber = null;
	private static Hashtable<Integer, String> m_telNumber = null;
	private static Hashtable<Integer, Integer> m_devType = null;

	/**
	 * Clearing the tables makes the next lookup rebuild them from the new bytes, using the tenant
	 * that is current at that moment.
	 */
	public static void setNumPlanData(byte[] num) {
		m_numPlan = num;
		removeHashTable();
	}

	public static String getTelNumber(int port) {
		try {
			String tel = "";
			if (m_telNumber == null) {
                makeInitialData();
			}
			// Numbers from the plan take priority, so a symbolic name is used only when the port
			// has no record for the current tenant.
			if (m_telNumber.containsKey(port)) {
				tel = m_telNumber.get(port);
			} else {
				switch(port) {
				case STRING_B		: tel = "B"; break;
				case STRING_TONE	: tel = "TONE"; break;
				case STRING_ALL		: tel = "ALL"; break;
				case STRING_D		: tel = "D"; break;
				case STRING_A		: tel = "A"; break;
				case STRING_LCR		: tel = "LCR"; break;
				case STRING_IT		: tel = "Management Tool"; break;
				case STRING_WEB		: tel = "WebMMC"; break;
				case STRING_C		: tel = "C"; break;
				default : break;
				}
                
                // For example, port 61171 gives 61171 - 61169 + 1 = 3, so the result is "P3".
                if (tel.equals("") && (port >= STRING_P1 && port <= STRING_P12)) {
					tel = "P" + String.valueOf((port-STRING_P1+1));
				} else if (tel.equals("") && (port >= STRING_S000 && port <= STRING_S999)) {
                    // The offset is not zero-padded, so port 57349 becomes "S5" rather than
                    // "S005".
                    tel = "S" + String.valueOf(port-STRING_S000);
                }
			}
			return tel;
		} catch (Exception e) {
		}
		// Any exception during the lookup, for example while building the tables before any plan
		// is set, also ends here and yields "".
		return "";
	}

	public static String getTelNumber(int cab, int slot, int ch) {
		int port = getPortNo(cab, slot, ch);
		return getTelNumber(port);
	}

	/**
	 * Returns the live table itself, so later setTelNumber calls are visible through it.
	 */
	public static Hashtable getTelNumberList() {
		if (m_telNumber == null) {
			makeInitialData();
		}
		return m_telNumber;
	}

	/**
	 * Updates both lookup directions, so getTelNumber and getPortNo agree on the new pair. The
	 * port's device type is left unchanged.
	 */
	public static void setTelNumber(int port, String tel) {
		if (m_telNumber == null) {
			makeInitialData();
		}
		m_telNumber.put(port, tel);
		m_portNumber.put(tel, port);
	}

	public static byte getDeviceType(int port) {
		// An unknown port keeps 0xFF, which the byte cast returns as -1.
		int dev = 0xFF;
		if (m_devType == null) {
			makeInitialData();
		}
		if (m_devType.containsKey(port)) {
			dev = m_devType.get(port);
		}
		return (byte)dev;
	}

	public static byte getDeviceType(int cab, int slot, int ch) {
		int port = getPortNo(cab, slot, ch);
		return getDeviceType(port);
	}

	public static int getPortNo(String tel) {
		int port = 0xFFFF;
		if (m_portNumber == null) {
			makeInitialData();
		}
		// Plan numbers are checked first, so a plan entry whose number equals a symbolic name maps
		// to its own port instead.
		if (! tel.equals("") && m_portNumber.containsKey(tel)) {
			port = m_portNumber.get(tel);
		} else {
			if (tel.toUpperCase().equals("A")) port = STRING_A;
			else if (tel.toUpperCase().equals("B")) port = STRING_B;
			else if (tel.toUpperCase().equals("D")) port = STRING_D;
			else if (tel.toUpperCase().equals("TONE")) port = STRING_TONE;
			else if (tel.toUpperCase().equals("ALL")) port = STRING_ALL;
			else if (tel.toUpperCase().equals("LCR")) port = STRING_LCR;
			else if (tel.toUpperCase().equals("MANAGEMENT TOOL")) port = STRING_IT;
			else if (tel.toUpperCase().equals("WEBMMC")) port = STRING_WEB;
			else if (tel.toUpperCase().equals("C")) port = STRING_C;
			else if (tel.toUpperCase().trim().startsWith("P")) {
				// For example, "P3" gives 61169 + 3 - 1 = 61171. The digits are read from the
				// untrimmed text, so a suffix that does not parse, such as "PX", leaves 0xFFFF.
				try {
					int ext = Integer.parseInt(tel.substring(1));
					port = STRING_P1 + ext - 1;
				} catch (Exception e) { /* Do Nothing */ }
            } else if (tel.toUpperCase().trim().startsWith("S")) {
                // For example, "S5" gives 57344 + 5 = 57349.
                try {
                    int ext = Integer.parseInt(tel.substring(1));
                    port = STRING_S000 + ext;
                } catch (Exception e) { /* Do Nothing */ }
            }
		}
		return port;
	}

	/**
	 * Scans the raw plan instead of the tables, so the result is not limited to the current tenant
	 * and the plan must already be set. The first record whose bytes 6-8 match wins, and 0xFFFF
	 * means no match.
	 */
	public static int getPortNo(int cab, int slot, int ch) {
		int port = 0xFFFF;
		for (int i=0; i < m_numPlan.length; i+=10) {
			if (m_numPlan[i+6] == (byte)cab
                && m_numPlan[i+7] == (byte)slot
                && m_numPlan[i+8] == (byte)ch) {
				port = AppFunctions.byte2short(m_numPlan, i);
				break;
			}
		}
		return port;
	}

	/**
	 * This method does not build the tables, so they must already exist. Each qualifying number is
	 * put in front with a trailing ";", for example "201;200;", in Hashtable key order.
	 */
	public static String getOwnerList() {
		String owner = "";
		Iterator it = m_telNumber.keySet().iterator();
		while (it.hasNext()) {
			int port = (Integer)it.next();
			// Device types were stored as unsigned values, so they can match cases such as 0xC2 in
			// checkOwnerDeviceType.
			int devType = m_devType.get(port);
			if (checkOwnerDeviceType(devType) && ! m_telNumber.get(port).equals("")) {
				owner = m_telNumber.get(port) + ";" + owner;
			}
		}
		return owner;
	}

	// Device types whose numbers are listed as owners
	private static boolean checkOwnerDeviceType(int dev) {
		switch (dev) {
		case 0x00 :
		case 0x01 :
		case 0x05 :
		case 0x13 :
		case 0x16 :
		case 0x19 :
		case 0x1A :
		case 0x1B :
		case 0x1D :
		case 0x23 :
		case 0x2A :
		case 0x31 :
		case 0x32 :
		case 0x33 :
		case 0x35 :
		case 0x36 :
		case 0x37 :
		case 0x38 :
		case 0x39 :
		case 0x3A :
		case 0x3B :
		case 0x3C :
		case 0x3D :
		case 0x3E :
		case 0x3F :
		case 0x40 :
		case 0x41 :
		case 0x42 :
		case 0x43 :
		case 0x44 :
		case 0x49 :
		case 0x4A :
		case 0x4B :
		case 0x4C :
		case 0x4D :
		case 0x4E :
		case 0x53 :
		case 0x54 :
		case 0x55 :
		case 0x56 :
		case 0x57 :
		case 0x58 :
		case 0x59 :
		case 0x5A :
		case 0x5B :
		case 0x5C :
		case 0x5D :
		case 0x5E :
		case 0x62 :
		case 0x63 :
		case 0x64 :
		case 0x65 :
		case 0x66 :
		case 0x6C :
		case 0x6D :
		case 0x74 :
		case 0x75 :
		case 0x76 :
		case 0x77 :
		case 0x78 :
	
		case 0xC2 :
		case 0xC3 :
		case 0xC4 : 
                 return  true;
			default:
				return false;
		}
	}

	/**
	 * Replaces the tables with fresh ones on every call, so a rebuild loses entries added through
	 * setTelNumber. The plan length is expected to be a multiple of 10.
	 */
	public static void makeInitialData() {
		createHashTable();
		for (int i=0; i < m_numPlan.length; i+=10) {
			if (m_numPlan[i+3] == AppRunInfo.getTenantNo()) {
				m_portNumber.put(AppFunctions.byte2tel(m_numPlan[i+4], m_numPlan[i+5]), (int)AppFunctions.byte2short(m_numPlan, i));
				m_telNumber.put((int)AppFunctions.byte2short(m_numPlan, i), AppFunctions.byte2tel(m_numPlan[i+4], m_numPlan[i+5]));
				// unsignedValue turns a byte such as 0xC2 into 194 instead of -62.
				m_devType.put((int)AppFunctions.byte2short(m_numPlan, i), Integer.parseInt(AppFunctions.unsignedValue(m_numPlan[i+2])));
			}
		}
	}

	private static void createHashTable() {
		m_portNumber = new Hashtable<String, Integer>();
		m_telNumber = new Hashtable<Integer, String>();
		m_devType = new Hashtable<Integer, Integer>();	
	}

	private static void removeHashTable() {
		m_portNumber = null;
		m_telNumber = null;
		m_devType = null;
	}
}

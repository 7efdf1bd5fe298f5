/*
 * Maps numeric system model codes to their display names. A static table is filled once when the
 * class loads. getSystemName and getSystemIndex look up in opposite directions and both fall back
 * to SYS_NONE, and getSystemList returns every name.
 */
package com.sec.osdm.pages.utils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class AppSystem {
    public static final int SYS_OS7100				= 1;
	public static final int SYS_OS7200				= 2;
	public static final int SYS_OS7400				= 4;
    public static final int SYS_OS7030              = 19;
    public static final int SYS_OS7070              = 23;
    public static final int SYS_OS7200S             = 34;
	public static final int SYS_OS7100G				= 49;
	public static final int SYS_OS7200G				= 50;
	public static final int SYS_OS7400G				= 52;
    public static final int SYS_OS7070G             = 55;
	public static final int SYS_NONE				= 255;
	
	/**
	 * Filled only by the static block below and never changed afterwards; SYS_NONE is included, so
	 * "None" is a valid name.
	 */
	private static final Hashtable<Integer, String> m_htSystem = new Hashtable<Integer, String>();
	
	static {
		m_htSystem.put(SYS_OS7100, "OfficeServ 7100");
		m_htSystem.put(SYS_OS7200, "OfficeServ 7200");
		m_htSystem.put(SYS_OS7400, "OfficeServ 7400");
        m_htSystem.put(SYS_OS7030, "OfficeServ 7030");
        m_htSystem.put(SYS_OS7070, "OfficeServ 7070");
        m_htSystem.put(SYS_OS7200S, "OfficeServ MP20S");
		m_htSystem.put(SYS_OS7100G, "OfficeServ 7100G");
		m_htSystem.put(SYS_OS7200G, "OfficeServ 7200G");
		m_htSystem.put(SYS_OS7400G, "OfficeServ 7400G");
        m_htSystem.put(SYS_OS7070G, "OfficeServ 7070G");
		m_htSystem.put(SYS_NONE, "None");
	}
	
	public static String getSystemName(int index) {
		// An unknown code returns the name stored for SYS_NONE, which is "None".
		if (m_htSystem.containsKey(index)) return m_htSystem.get(index);
		return m_htSystem.get(SYS_NONE);
	}
	
	public static int getSystemIndex(String sysName) {
		// A linear search with a case-sensitive exact match. A name that is not found returns 255
		// (SYS_NONE), the same as passing "None".
		Iterator itSystem = m_htSystem.keySet().iterator();
		int key;
		while (itSystem.hasNext()) {
			key = (Integer)itSystem.next();
			if (m_htSystem.get(key).equals(sysName)) {
				return key;
			}
		}
		
		return SYS_NONE;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static ArrayList getSystemList() {
		ArrayList retSystem = new ArrayList();
		Iterator itSystem = m_htSystem.keySet().iterator();
		int key;
		while (itSystem.hasNext()) {
			key = (Integer)itSystem.next();
			retSystem.add(m_htSystem.get(key));
		}
		return retSystem;
	}
	
}

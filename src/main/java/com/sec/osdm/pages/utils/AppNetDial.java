/*
 * Parses a byte array of fixed 16-byte records into per-port lookup tables and answers field
 * queries by port. setNetDialData stores a new array and drops the cached tables. The first getter
 * called afterward rebuilds all six tables in one pass through makeInitialData, and later calls
 * reuse them. A port with no record gets a default value from each getter.
 */
package com.sec.osdm.pages.utils;

import com.sec.osdm.common.AppFunctions;

import java.util.Hashtable;

public class AppNetDial {
	public static byte[] m_netDial = null;

	private static Hashtable<Integer,String> m_telNumber = null;
	private static Hashtable<Integer,String> m_trsDigit = null;
	private static Hashtable<Integer,Integer> m_mailBox = null;
	private static Hashtable<Integer,Integer> m_waitLen = null;
	private static Hashtable<Integer,Integer> m_maxDigit = null;
	private static Hashtable<Integer,Integer> m_stnDisp = null;

	public static void setNetDialData(byte[] net)
	{
		m_netDial = net;
		// Without this reset, the getters would keep answering from the previously parsed array.
		removeHashTable();
	}

	public static String getTelNumber(int port)
	{
		String tel = "";
		// makeInitialData builds all six tables together, so whichever getter runs first parses
		// every field.
		if(m_telNumber == null)
			makeInitialData();
		if(m_telNumber.containsKey(port))
			tel = m_telNumber.get(port);
		return tel;
	}

	public static String getTransDigit(int port)
	{
		String digit = "";
		if(m_trsDigit == null)
			makeInitialData();
		if(m_trsDigit.containsKey(port))
			digit = m_trsDigit.get(port);
		return digit;
	}

	public static byte getMailBox(int port)
	{
		// A missing port yields 0xFF, returned as the byte -1. Stored values are sign-extended
		// bytes, so a raw 0x80 is kept as -128 and comes back as the byte 0x80.
		int mail = 0xFF;
		if(m_mailBox == null)
			makeInitialData();
		if(m_mailBox.containsKey(port))
			mail = m_mailBox.get(port);
		return (byte)mail;
	}

	public static byte getWaitLength(int port)
	{
		int len = 0;
		if(m_waitLen == null)
			makeInitialData();
		if(m_waitLen.containsKey(port))
			len = m_waitLen.get(port);
		return (byte)len;
	}

	public static byte getMaxDigit(int port)
	{
		int max = 0;
		if(m_maxDigit == null)
			makeInitialData();
		if(m_maxDigit.containsKey(port))
			max = m_maxDigit.get(port);
		return (byte)max;
	}

	public static byte getStnDisp(int port)
	{
		int disp = 0;
		if(m_stnDisp == null)
			makeInitialData();
		if(m_stnDisp.containsKey(port))
			disp = m_stnDisp.get(port);
		return (byte)disp;
	}

	// Each 16-byte record: port(2), tel(2), trans digits(8), mailbox, wait length, max digit, station display
	private static void makeInitialData()
	{
		int port = 0;
		createHashTable();
		// Requires m_netDial to be non-null and its length to be a multiple of 16; otherwise a
		// NullPointerException or an ArrayIndexOutOfBoundsException is thrown. If two records
		// share a port, the later one overwrites the earlier.
		for(int i = 0 ; i<m_netDial.length ; i+=16)
		{
			port = AppFunctions.byte2short(m_netDial,i);
			m_telNumber.put(port, AppFunctions.byte2tel(m_netDial[i+2],m_netDial[i+3]));
			m_trsDigit.put(port, AppFunctions.byte2str(m_netDial,i+4,8));
			m_mailBox.put(port, (int)m_netDial[i+12]);
			m_waitLen.put(port, (int)m_netDial[i+13]);
			m_maxDigit.put(port, (int)m_netDial[i+14]);
			m_stnDisp.put(port, (int)m_netDial[i+15]);
		}
	}

	private static void createHashTable()
	{
		m_telNumber = new Hashtable<Integer,String>();
		m_trsDigit = new Hashtable<Integer,String>();
		m_mailBox = new Hashtable<Integer,Integer>();
		m_waitLen = new Hashtable<Integer,Integer>();
		m_maxDigit = new Hashtable<Integer,Integer>();
		m_stnDisp = new Hashtable<Integer,Integer>();
	}

	private static void removeHashTable()
	{
		m_telNumber = null;
		m_trsDigit = null;
		m_mailBox = null;
		m_waitLen = null;
		m_maxDigit = null;
		m_stnDisp = null;
	}
}

/*
 * Decodes the link record last received from the system into a list of conference card entries,
 * and converts its packed 8-byte date records into calendars, millisecond times, week lists and
 * locale-formatted text. setLinkData stores the array and at once rebuilds the card list. The
 * per-card getters search that list by cabinet and slot, so they only see cards from the latest
 * record. The time helpers read the system clock from bytes 196 to 203 of the same array, so
 * setLinkData must run before any of them. Date records hold second, minute, hour, day, 1-based
 * month and year minus 2000 in bytes 0 to 5.
 */
package com.sec.osdm.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

public class AppRunConference {

	/**last used link data*/
	private static byte[] m_linkData = null;

	/**card info data*/
	private static ArrayList m_cardInfo = new ArrayList();

	//-----------------------------------------------------------------------------------
	/*****
	 * Last used link data
	 *****/
	public static void setLinkData(byte[] link) {
		// Keeps the caller's array itself, so later edits to it show through getSystemTime, while
		// the card list is rebuilt only when setLinkData or setCardInfo runs.
		m_linkData = link;
		setCardInfo();
	}

	public static byte[] getLinkData() {
		return m_linkData;
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * Card Info
	 *****/
	public static void setCardInfo() {
		Hashtable cardData = null;
		// Clearing first means a card that is no longer present leaves no stale entry behind.
		m_cardInfo.clear();

		// Four card records of 48 bytes each start at offset 4, so i = 2 reads from pos 100, and
		// the last record ends at 195, just before the system time at 196.
		for (int i = 0, pos = 4; i < 4; i ++, pos += 48) {
			// Only records whose status byte (record offset 44) equals 1 are kept, so every stored
			// STATUS is 1.
			if (m_linkData[pos + 44] != 1) continue;

			cardData = new Hashtable();
			// Cabinet, slot, license and meet-me values are boxed as signed Byte objects, which
			// getCardInfo(int, int) unboxes for its comparison.
			cardData.put("CABINET", m_linkData[pos]);
			cardData.put("SLOT", m_linkData[pos + 1]);
			cardData.put("LICENSE", m_linkData[pos + 2]);
			cardData.put("MEETME", m_linkData[pos + 3]);
			cardData.put("VERSION", AppFunctions.byte2str(m_linkData, pos + 4, 16));
			// %02x prints a byte as two hex digits even when it is negative, so 0x12 gives "V12"
			// and 0xA0 gives "Va0".
			cardData.put("EPLD_VERSION","V" + String.format("%02x", m_linkData[pos + 20]));
			cardData.put("PCB_VERSION", "V" + String.format("%02x", m_linkData[pos + 21]));
			cardData.put("ADDRESS", AppFunctions.byte2ip(m_linkData, pos + 22, 16));
			cardData.put("MAC_ADDR", AppFunctions.byte2mac(m_linkData, pos + 38));
			cardData.put("STATUS", m_linkData[pos + 44]);
			// FTP_PORT is stored as the decimal String from unsignedValue, which getCardFtpPort
			// parses back into an int.
			cardData.put("FTP_PORT", AppFunctions.unsignedValue(AppFunctions.byte2short(m_linkData, pos + 46)));
			// Adding at index size() appends, so list order follows record order.
			m_cardInfo.add(m_cardInfo.size(), cardData);
		}
	}

	/**
	 * Returns the shared list rather than a copy, so its contents change on the next rebuild.
	 */
	public static ArrayList getCardInfo() {
		return m_cardInfo;
	}

	/**
	 * If no record matches, this returns null, as it does when the list is empty. The int
	 * arguments are narrowed to byte before comparison.
	 */
	public static Hashtable getCardInfo(int cabinet, int slot) {
		Hashtable hCardInfo = null;
		for (int i = 0; i < m_cardInfo.size(); i ++) {
			hCardInfo = (Hashtable)m_cardInfo.get(i);
			// Example: getCardInfo(257, 3) narrows 257 to 1 and so finds the card in cabinet 1,
			// slot 3.
			if ((byte)cabinet == (Byte)hCardInfo.get("CABINET")
					&& (byte)slot == (Byte)hCardInfo.get("SLOT")) return hCardInfo;
		}
		return null;
	}

	/**
	 * This and the other String getters below return "" when no card matches, and the stored text
	 * otherwise.
	 */
	public static String getCardVersion(int cabinet, int slot) {
		String version = "";
		Hashtable hCardInfo = getCardInfo(cabinet, slot);
		if (hCardInfo != null) {
			version = (String)hCardInfo.get("VERSION");
		}
		return version;
	}

	public static String getCardAddress(int cabinet, int slot) {
		String address = "";
		Hashtable hCardInfo = getCardInfo(cabinet, slot);
		if (hCardInfo != null) {
			address = (String)hCardInfo.get("ADDRESS");
		}
		return address;
	}

	public static int getCardFtpPort(int cabinet, int slot) {
		// Port 21 is the fallback both when no card matches and when the stored value is 65535,
		// the unsigned form of an all-ones 16-bit field.
		int ftpPort = 21;
		Hashtable hCardInfo = getCardInfo(cabinet, slot);
		if (hCardInfo != null) {
			ftpPort = Integer.parseInt((String)hCardInfo.get("FTP_PORT"));
		}
		if (ftpPort == 65535) ftpPort = 21;
		return ftpPort;
	}

	public static String getMacAddress(int cabinet, int slot) {
		String address = "";
		Hashtable hCardInfo = getCardInfo(cabinet, slot);
		if (hCardInfo != null) {
			address = (String)hCardInfo.get("MAC_ADDR");
		}
		return address;
	}

	public static int getLicenseChannel(int cabinet, int slot) {
		int chNum = 0;
		Hashtable hCardInfo = getCardInfo(cabinet, slot);
		if (hCardInfo != null) {
			// String.valueOf on the stored Byte keeps its sign, so a license byte of 0x90 yields
			// -112 rather than 144.
			chNum = Integer.parseInt(String.valueOf(hCardInfo.get("LICENSE")));
		}
		return chNum;
	}

	public static int getMeetMeChannel(int cabinet, int slot) {
		int chNum = 0;
		Hashtable hCardInfo = getCardInfo(cabinet, slot);
		if (hCardInfo != null) {
			// Like getLicenseChannel, this returns the signed byte value.
			chNum = Integer.parseInt(String.valueOf(hCardInfo.get("MEETME")));
		}
		return chNum;
	}

	public static String getEPLDVersion(int cabinet, int slot) {
		String version = "";
		Hashtable hCardInfo = getCardInfo(cabinet, slot);
		if (hCardInfo != null) {
			version = (String)hCardInfo.get("EPLD_VERSION");
		}
		return version;
	}

	public static String getPCBVersion(int cabinet, int slot) {
		String version = "";
		Hashtable hCardInfo = getCardInfo(cabinet, slot);
		if (hCardInfo != null) {
			version = (String)hCardInfo.get("PCB_VERSION");
		}
		return version;
	}

	//-----------------------------------------------------------------------------------
	/*****
	 * System Time
	 *****/
	public static byte[] getSystemTime() {
		byte[] sysTime = new byte[8];
		// Bytes 196 to 203 follow the four card records (4 + 4 × 48 = 196); copying them means
		// edits to the result do not reach the link array.
		System.arraycopy(m_linkData, 196, sysTime, 0, 8);
		return sysTime;
	}
	
	/**
	 * iTime counts quarter hours from midnight: 37 gives hour 9 and minute 15, shown as "09:15"
	 * when USER_LANG is 4 and "AM 09:15" otherwise. Only hour and minute are printed, so the date
	 * and seconds taken from the current clock do not matter. iTime 96 sets HOUR_OF_DAY to 24,
	 * which rolls into the next day and prints as midnight.
	 */
	public static String getDispTime(int iTime){
		
		Calendar cal = Calendar.getInstance(); // curr time
		SimpleDateFormat format = null;
		// USER_LANG 4 is the code szDate2LangLocale maps to Locale.ITALIAN; here it selects the
		// 24-hour pattern.
		if(Integer.parseInt((String)AppProperty.m_properties.get("USER_LANG")) == 4){
			format = new SimpleDateFormat("HH:mm", Locale.US);
		}else{
			format = new SimpleDateFormat("a hh:mm", Locale.US);
		}
		
		cal.set(Calendar.HOUR_OF_DAY, 	iTime/4);				// 시간
		cal.set(Calendar.MINUTE,		(iTime%4)*15);			// 분
		
		return format.format(cal.getTime());
		
	}

	/**
	 * Returns the first day of the week num weeks away from the system date (0 is the current
	 * week, -1 the previous one), at the system time of day; milliseconds come from the host clock
	 * because vArrayList2Calendar leaves them untouched.
	 */
	public static long getCurrentTime(int num) {
		Calendar now = Calendar.getInstance();
		int nWeek = 0;
		byte[] systemTime = getSystemTime();

		vArrayList2Calendar(now, systemTime);
		// The week number is read before setCheckDate may move the year, so a late-December week
		// keeps its number while the year advances.
		nWeek = now.get(Calendar.WEEK_OF_YEAR);

		setCheckDate(now);

		now.set(Calendar.WEEK_OF_YEAR, nWeek + num);
		// Moving to getFirstDayOfWeek makes the result the start of the week, for example Sunday
		// under US week rules.
		now.set(Calendar.DAY_OF_WEEK, now.getFirstDayOfWeek());

		return now.getTimeInMillis();
	}

	/**
	 * Only second and coarser fields come from startDate; milliseconds stay those of the host
	 * clock.
	 */
	public static long getCurrentTime(byte[] startDate) {
		Calendar now = Calendar.getInstance();
		vArrayList2Calendar(now, startDate);
		return now.getTimeInMillis();
	}

	/**
	 * Year byte n becomes 2000 + n and month byte 1 becomes Calendar.JANUARY (0). Bytes are
	 * signed, so values above 127 arrive negative. Bytes 6 and 7 are ignored.
	 */
	public static void vArrayList2Calendar(Calendar cal, byte[] btArr) {
		cal.set(Calendar.YEAR, btArr[5]+2000);
		cal.set(Calendar.MONTH, btArr[4]-1);
		cal.set(Calendar.DAY_OF_MONTH, btArr[3]);
		cal.set(Calendar.HOUR_OF_DAY, btArr[2]);
		cal.set(Calendar.MINUTE, btArr[1]);
		cal.set(Calendar.SECOND, btArr[0]);
	}

	/**
	 * Inverse of vArrayList2Calendar. Bytes 6 and 7 are left as they were, and a year outside 2000
	 * to 2127 wraps when cast to byte, e.g. 2128 stores -128.
	 */
	public static void vCalendar2ArrayList(byte[] btArr, Calendar cal) {
		btArr[5] = (byte)(cal.get(Calendar.YEAR)-2000);
		btArr[4] = (byte)(cal.get(Calendar.MONTH)+1);
		btArr[3] = (byte)cal.get(Calendar.DATE);
		btArr[2] = (byte)cal.get(Calendar.HOUR_OF_DAY);
		btArr[1] = (byte)cal.get(Calendar.MINUTE);
		btArr[0] = (byte)cal.get(Calendar.SECOND);
	}

	/**
	 * A record of eight 0xFF bytes counts as unset and yields "". Any other byte among the first
	 * eight makes the method format the date with a short time through szDate2LangLocale type 0.
	 */
	public static String getCurrentDate(byte[] date) {
		Calendar now = Calendar.getInstance();
		for (int i = 0; i < 8; i ++) {
			if (date[i] != (byte)0xFF) {
				vArrayList2Calendar(now, date);
				return szDate2LangLocale(now.getTime(), 0);
			}
		}

		return "";
	}

	/**
	 * Builds seven 8-byte day records for the week num weeks from the system date, starting on the
	 * calendar's first day of week. Byte 6 holds DAY_OF_WEEK minus 1, so Sunday is 0 and Saturday
	 * 6, and byte 7 is 0xFF.
	 */
	public static ArrayList getCurrentWeek(int num) {
		ArrayList weekList = new ArrayList();
		byte[] daySec = null;
		Calendar now = Calendar.getInstance();
		int nDayStart = 0;
		int nWeek = 0;
		int nOrgYear = 0;
		int nNewYear = 0;
		byte[] systemTime = getSystemTime();

		vArrayList2Calendar(now, systemTime);
		nWeek = now.get(Calendar.WEEK_OF_YEAR);

		setCheckDate(now);

		now.set(Calendar.WEEK_OF_YEAR, nWeek + num);
		now.set(Calendar.DAY_OF_WEEK, now.getFirstDayOfWeek());
		// Day of year of the week's first day; each following day is set as an offset from it.
		nDayStart = now.get(Calendar.DAY_OF_YEAR);

		nOrgYear = now.get(Calendar.YEAR);
		for (int i = 0; i < 7; i ++) {
			daySec = new byte[8];
			now.set(Calendar.DAY_OF_YEAR, nDayStart + i);

			daySec[0] = (byte) now.get(Calendar.SECOND);
			daySec[1] = (byte) now.get(Calendar.MINUTE);
			daySec[2] = (byte) now.get(Calendar.HOUR);
			daySec[3] = (byte) now.get(Calendar.DAY_OF_MONTH);
			daySec[4] = (byte) (now.get(Calendar.MONTH) + 1);
			daySec[5] = (byte) (now.get(Calendar.YEAR) - 2000);
			daySec[6] = (byte) (now.get(Calendar.DAY_OF_WEEK) - 1);
			daySec[7] = (byte) 0xFF;

			weekList.add(i, daySec);
			nNewYear = now.get(Calendar.YEAR);
			// When an offset runs past the end of the year, DAY_OF_YEAR rolls into the next year,
			// and restoring the original year keeps the next offset counted from it. Example:
			// starting on day 363 of a 365-day year, i = 3 sets day 366, which is January 1 of the
			// next year; without the reset, i = 4 would set day 367 of that next year instead of
			// January 2.
			if (nNewYear != nOrgYear)  now.set(Calendar.YEAR, nOrgYear);
		}
		return weekList;
	}

	/**
	 * Advances now by one year when all of these hold: the system date is in December, that
	 * month's last day is not a Saturday (DAY_OF_WEEK 7), and that last day falls in the same week
	 * of the month as now. In that final partial week, GregorianCalendar can report WEEK_OF_YEAR 1
	 * of the coming year, as under US week rules. Without the bump, the callers' set of
	 * WEEK_OF_YEAR would land at the start of the current year.
	 */
	public static void setCheckDate(Calendar now) {

		Calendar chkNow = Calendar.getInstance();
		int maxday;
		byte[] systemTime = getSystemTime();

		vArrayList2Calendar(chkNow, systemTime);
		// maxday comes from now's month but is applied to chkNow's month; both callers pass a
		// calendar loaded from the same system time, so the months match.
		maxday = now.getActualMaximum(Calendar.DAY_OF_MONTH);
		chkNow.set(Calendar.DATE, maxday);
		if ((chkNow.get(Calendar.MONTH)+1) == 12 && chkNow.get(Calendar.DAY_OF_WEEK) != 7 && chkNow.get(Calendar.WEEK_OF_MONTH) == now.get(Calendar.WEEK_OF_MONTH)) {
			now.set(Calendar.YEAR, now.get(Calendar.YEAR) + 1);
		}
	}

	/**
	 * Adds cnt days (a negative count moves back) with month and year rollover, so day 31 of month
	 * 1 plus 1 gives day 1 of month 2. The result uses the same 8-byte layout as getCurrentWeek;
	 * input bytes 6 and 7 are not read.
	 */
	public static byte[] addDate(byte[]date, int cnt) {
		Calendar now = Calendar.getInstance();
		now.set(Calendar.YEAR, date[5]+2000);
		now.set(Calendar.MONTH, date[4]-1);
		now.set(Calendar.DATE, date[3]);
		now.set(Calendar.HOUR_OF_DAY, date[2]);
		now.set(Calendar.MINUTE, date[1]);
		now.set(Calendar.SECOND, date[0]);
		now.add(Calendar.DATE, cnt);
		byte[] nextDate = new byte[8];
		nextDate[0] = (byte)now.get(Calendar.SECOND);
		nextDate[1] = (byte)now.get(Calendar.MINUTE);
		nextDate[2] = (byte)now.get(Calendar.HOUR);
		nextDate[3] = (byte)now.get(Calendar.DAY_OF_MONTH);
		nextDate[4] = (byte)(now.get(Calendar.MONTH)+1);
		nextDate[5] = (byte)(now.get(Calendar.YEAR)-2000);
		nextDate[6] = (byte)(now.get(Calendar.DAY_OF_WEEK)-1);
		nextDate[7] = (byte)0xFF;

		return nextDate;
	}

	/**
	 * Counts days from startDay to endDay using only their day, month and year bytes; the result
	 * is negative when endDay is earlier. Example: day 28 of month 2 to day 1 of month 3 in a
	 * non-leap year gives 1.
	 */
	public static int getDifferentDate(byte[] startDay, byte[] endDay)
	{
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMdd");
		int diffDay = 0;
		Date beginDate = null;
		Date endDate = null;

		Calendar startDate = Calendar.getInstance();
		startDate.set(Calendar.YEAR, startDay[5]+2000);
		startDate.set(Calendar.MONTH, startDay[4]-1);
		startDate.set(Calendar.DATE, startDay[3]);

		Calendar expireDate = Calendar.getInstance();
		expireDate.set(Calendar.YEAR, endDay[5]+2000);
		expireDate.set(Calendar.MONTH, endDay[4]-1);
		expireDate.set(Calendar.DATE, endDay[3]);

		try {
			// Formatting to yyyyMMdd and parsing back drops the time of day, so hours, minutes and
			// seconds from the host clock do not enter the difference.
			beginDate = formatter.parse(formatter.format(startDate.getTime()));
			endDate = formatter.parse(formatter.format(expireDate.getTime()));
			long diff = endDate.getTime() - beginDate.getTime();
			// Divides by 86,400,000 ms per day, truncating toward zero.
			long diffDays = diff / (24 * 60 * 60 * 1000);
			diffDay = (int)diffDays;
		} catch (ParseException e) {
			diffDay = -1;
		}

		return diffDay;
	}

	/**************************************************************
	/* 기능설명	: 날짜형식 변경하기.
	/* iType	: 0 date + short time, 1 date, 2 short time, 3 date + medium time,
	/*			  9 month + week of month, 10 day (weekday)
	***************************************************************/
	public static String szDate2LangLocale(Date dt, int iType)
	{

		int iLang = 0;
		// A missing USER_LANG also ends up in the catch, since Integer.parseInt(null) throws
		// NumberFormatException, so English becomes the fallback.
		try{
			iLang = Integer.parseInt((String)AppProperty.m_properties.get("USER_LANG"));
		}catch(NumberFormatException ne){
			iLang = 0;   
		}
		String szResult = "";
		// bUse24Hour is fixed at true, so every type except 3 gets the 24-hour edit below.
		Boolean bUse24Hour = true;

		SimpleDateFormat typeFormat;

		// Base patterns come from the JVM default locale. Types 9 and 10 take the default branch,
		// and their pattern is replaced further down.
		switch (iType)
		{
		case 0:
			typeFormat = (SimpleDateFormat)SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.MEDIUM, SimpleDateFormat.SHORT);
			break;
		case 1:
			typeFormat = (SimpleDateFormat)SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM);
			break;
		case 2:
			typeFormat = (SimpleDateFormat)SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT);
			break;
		case 3:
			typeFormat = (SimpleDateFormat)SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.MEDIUM, SimpleDateFormat.MEDIUM);
			break;
		default:
			typeFormat = (SimpleDateFormat)SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.MEDIUM, SimpleDateFormat.SHORT);
			break;
		}

		String szFormat = typeFormat.toPattern();

		// Example: a default pattern of "MMM d, yyyy h:mm a" becomes "MMM d, yyyy HH:mm".
		if (bUse24Hour && iType != 3)
		{
			//디폴트 포맷은 12시간제
			szFormat = szFormat.replace( " a", "" );
			szFormat = szFormat.replace( "h", "HH" );
		}

		if (iType == 9)
		{
			// Prints the abbreviated month and the week of the month, followed by the suffix text
			// from AppLang as a quoted literal.
			szFormat = "MMM W'" + AppLang.getText("th") + "'";
		}
		else if (iType == 10)
			szFormat = "dd'('EEE')'";

		SimpleDateFormat langFormat;

		// Field order comes from the default-locale pattern, while month and weekday names come
		// from the locale chosen here. Codes 2 and 6 use the default locale, and unknown codes use
		// Locale.US.
		switch (iLang)
		{
		case 0:
			langFormat = new SimpleDateFormat(szFormat,Locale.ENGLISH);
			break;
		case 1:
			langFormat = new SimpleDateFormat(szFormat, Locale.KOREAN);
			break;
		case 2:
			langFormat = new SimpleDateFormat(szFormat);
			break;
		case 3:
			langFormat = new SimpleDateFormat(szFormat, Locale.GERMANY);
			break;
		case 4:
			langFormat = new SimpleDateFormat(szFormat, Locale.ITALIAN);
			break;
		case 5:
			langFormat = new SimpleDateFormat(szFormat, Locale.CHINA);
			break;
		case 6:
			langFormat = new SimpleDateFormat(szFormat);
			break;
		default:
			langFormat = new SimpleDateFormat(szFormat, Locale.US);
			break;
		}
		szResult = langFormat.format(dt);

		return szResult;
	}
}

/*
 * Maps numeric country codes 0 through 47 to display names and answers lookups in both directions
 * over one static Hashtable. The names are fetched through AppLang.getText when the class loads.
 * getCountryName and getCountryList read names by code, and getCountryIndex searches the stored
 * names for an exact match. checkCountryGroup tests whether a country code belongs to one of eight
 * group selectors using fixed case lists that do not touch the map. The codes serve both as
 * Hashtable keys and as array positions, so they have to stay contiguous from zero up to
 * NAT_COUNT.
 */
package com.sec.osdm.pages.utils;

import com.sec.osdm.common.AppLang;

import java.util.Hashtable;
import java.util.Iterator;

public class AppCountry {
	/**
	 * Codes run without gaps from 0. NAT_UNDEFINED at 2 is an ordinary entry and is also the
	 * fallback name getCountryName gives for unknown codes.
	 */
	public static final int NAT_KOREA = 0;
	public static final int NAT_USA = 1;
	public static final int NAT_UNDEFINED = 2;
	public static final int NAT_UK = 3;
	public static final int NAT_AUSTRIA = 4;
	public static final int NAT_BELGIUM = 5;
	public static final int NAT_DENMARK = 6;
	public static final int NAT_FINLAND = 7;
	public static final int NAT_FRANCE = 8;
	public static final int NAT_GERMANY = 9;
	public static final int NAT_GREECE = 10;
	public static final int NAT_HOLLAND = 11;
	public static final int NAT_IRELAND = 12;
	public static final int NAT_ITALY = 13;
	public static final int NAT_NORWAY = 14;
	public static final int NAT_POLAND = 15;
	public static final int NAT_PORTUGAL = 16;
	public static final int NAT_SLOVENIA = 17;
	public static final int NAT_SPAIN = 18;
	public static final int NAT_SWEDEN = 19;
	public static final int NAT_SWI_LAND = 20;
	public static final int NAT_RUSSIA = 21;
	public static final int NAT_AFRICA = 22;
	public static final int NAT_AS = 23;
	public static final int NAT_NZ = 24;
	public static final int NAT_BRAZIL = 25;
	public static final int NAT_ARGENTINA = 26;
	public static final int NAT_MALASIA = 27;
	public static final int NAT_CHILE = 28;
	public static final int NAT_CHINA = 29;
	public static final int NAT_BELARUS = 30;
	public static final int NAT_INDIA = 31;
	public static final int NAT_EGYPT = 32;
	public static final int NAT_TUNISIA = 33;
	public static final int NAT_KUWAIT = 34;
	public static final int NAT_JORDAN = 35;
	public static final int NAT_LATVIA = 36;
	public static final int NAT_SAUDI = 37;
	public static final int NAT_ISRAEL = 38;
	public static final int NAT_SINGAPORE = 39;
	public static final int NAT_DUBAI = 40;
	public static final int NAT_SRILANKA = 41;
	public static final int NAT_MEXICO = 42;
	public static final int NAT_PANAMA = 43;
	public static final int NAT_PERU = 44;
	public static final int NAT_URUGUAY = 45;
	public static final int NAT_MOROCCO = 46;
	public static final int NAT_TURKEY	= 47;
	/**
	 * Sizes the array in getCountryList and bounds its loop. A new country needs a code equal to
	 * the old count, this count raised by one, and a matching put in the static block, or its slot
	 * comes back null.
	 */
	public static final int NAT_COUNT	= 48;

	/**
	 * Group selectors for checkCountryGroup. Their values 0 to 7 are the literal case labels
	 * there, so renumbering one changes which rule applies. They overlap the country codes
	 * numerically but form a separate set.
	 */
	public static final int NAT_ETC = 0;
    public static final int NAT_KOR_ETC = 1;
    public static final int NAT_EU_ETC = 2;
    public static final int NAT_DECT_SRV = 3;
    public static final int NAT_USE_EURO = 4;
    public static final int NAT_HMT_SMDR = 5;
    public static final int NAT_SPHONE_SRV = 6;
    public static final int NAT_CONV_CID_DID_DISP = 7;

	/**
	 * Private and written only by the static block below, so it is read-only once the class has
	 * loaded.
	 */
	private static final Hashtable<Integer, String> m_htCountry
											= new Hashtable<Integer, String>();
	
	static {
		// Each name is looked up once here and stored, and every later lookup returns these stored
		// strings.
		m_htCountry.put(NAT_KOREA, 		AppLang.getText("KOREA"));
		m_htCountry.put(NAT_USA, 		AppLang.getText("USA"));
		m_htCountry.put(NAT_UNDEFINED, 	AppLang.getText("Undefined"));
		m_htCountry.put(NAT_UK, 		AppLang.getText("UK"));
		m_htCountry.put(NAT_AUSTRIA, 	AppLang.getText("AUSTRIA"));
		m_htCountry.put(NAT_BELGIUM, 	AppLang.getText("BELGIUM"));
		m_htCountry.put(NAT_DENMARK, 	AppLang.getText("DENMARK"));
		m_htCountry.put(NAT_FINLAND, 	AppLang.getText("FINLAND"));
		m_htCountry.put(NAT_FRANCE, 	AppLang.getText("FRANCE"));
		m_htCountry.put(NAT_GERMANY, 	AppLang.getText("GERMANY"));
		m_htCountry.put(NAT_GREECE, 	AppLang.getText("GREECE"));
		m_htCountry.put(NAT_HOLLAND, 	AppLang.getText("HOLLAND"));
		m_htCountry.put(NAT_IRELAND, 	AppLang.getText("IRELAND"));
		m_htCountry.put(NAT_ITALY, 		AppLang.getText("ITALY"));
		m_htCountry.put(NAT_NORWAY, 	AppLang.getText("NORWAY"));
		m_htCountry.put(NAT_POLAND, 	AppLang.getText("POLAND"));
		m_htCountry.put(NAT_PORTUGAL, 	AppLang.getText("PORTUGAL"));
		m_htCountry.put(NAT_SLOVENIA, 	AppLang.getText("SLOVENIA"));
		m_htCountry.put(NAT_SPAIN, 		AppLang.getText("SPAIN"));
		m_htCountry.put(NAT_SWEDEN, 	AppLang.getText("SWEDEN"));
		m_htCountry.put(NAT_SWI_LAND, 	AppLang.getText("SWITZERLAND"));
		m_htCountry.put(NAT_RUSSIA,		AppLang.getText("RUSSIA"));
		m_htCountry.put(NAT_AFRICA, 	AppLang.getText("AFRICA"));
		m_htCountry.put(NAT_AS, 		AppLang.getText("AUSTRALIA"));
		m_htCountry.put(NAT_NZ, 		AppLang.getText("NEW ZEALAND"));
		m_htCountry.put(NAT_BRAZIL,		AppLang.getText("BRAZIL"));
		m_htCountry.put(NAT_ARGENTINA,	AppLang.getText("ARGENTINA"));
		m_htCountry.put(NAT_MALASIA,	AppLang.getText("MALAYSIA"));
		m_htCountry.put(NAT_CHILE,		AppLang.getText("CHILE"));
		m_htCountry.put(NAT_CHINA,		AppLang.getText("CHINA"));
		m_htCountry.put(NAT_BELARUS,	AppLang.getText("BELARUS"));
		m_htCountry.put(NAT_INDIA,		AppLang.getText("INDIA"));
		m_htCountry.put(NAT_EGYPT,		AppLang.getText("EGYPT"));
		m_htCountry.put(NAT_TUNISIA,	AppLang.getText("TUNISIA"));
		m_htCountry.put(NAT_KUWAIT,		AppLang.getText("KUWAIT"));
		m_htCountry.put(NAT_JORDAN,		AppLang.getText("JORDAN"));
		m_htCountry.put(NAT_LATVIA,		AppLang.getText("LATVIA"));
		m_htCountry.put(NAT_SAUDI,		AppLang.getText("SAUDI"));
		m_htCountry.put(NAT_ISRAEL,		AppLang.getText("ISRAEL"));
		m_htCountry.put(NAT_SINGAPORE,	AppLang.getText("SINGAPORE"));
		m_htCountry.put(NAT_DUBAI,		AppLang.getText("DUBAI"));
		m_htCountry.put(NAT_SRILANKA,	AppLang.getText("SRILANKA"));
		m_htCountry.put(NAT_MEXICO,		AppLang.getText("MEXICO"));
		m_htCountry.put(NAT_PANAMA,		AppLang.getText("PANAMA"));
		m_htCountry.put(NAT_PERU,		AppLang.getText("PERU"));
		m_htCountry.put(NAT_URUGUAY,	AppLang.getText("URUGUAY"));
		m_htCountry.put(NAT_MOROCCO,	AppLang.getText("MOROCCO"));
		m_htCountry.put(NAT_TURKEY,		AppLang.getText("TURKEY"));
	}
	
	/**
	 * Unknown codes, such as 48 or -1, get the name stored under NAT_UNDEFINED rather than null.
	 */
	public static String getCountryName (int index) {
		if (m_htCountry.containsKey(index))	{
			return (String)m_htCountry.get(index);
		} else {
			return (String)m_htCountry.get(NAT_UNDEFINED);
		}
	}
	
	/**
	 * Compares with case-sensitive equals against the stored display names, so natName must be
	 * text as returned by getCountryName or getCountryList. For example, passing the name stored
	 * for NAT_SPAIN returns 18. Hashtable iteration order is unspecified, so if two codes share a
	 * name either one may be returned.
	 */
	public static int getCountryIndex (String natName) {
		Iterator itCountry = m_htCountry.keySet().iterator();
		while(itCountry.hasNext()) {
			int key = (Integer)itCountry.next();
			if (m_htCountry.get(key).equals(natName)) {
				return key;	
			}
		}
		// 255 signals no match and lies outside the 0 to 47 code range.
		return 0xff;
	}
	
	/**
	 * Index i of the result holds the name for code i, so a position chosen in this list converts
	 * straight back to a country code.
	 */
	public static String[] getCountryList() {
		String[] retCountry = new String[NAT_COUNT];
		
		for(int i=0;i<NAT_COUNT;i++) {
			retCountry[i] = (String)m_htCountry.get(i);
		}
		
		return retCountry;
	}
	
	/**
	 * Reports whether country belongs to group. Any group outside 0 to 7 gives false.
	 */
	public static boolean checkCountryGroup(int group, int country) {
		switch (group) {
		case 0:
		case 1:
			switch (country) {
			// Code 0 is in group 1 only. For group 0 the break leaves the inner switch and reaches
			// the false below, so (1, 0) gives true and (0, 0) gives false.
			case 0:		
				if (group == 1) {
					return true;
				} 
				break;
			// Codes 21 and 25 to 45 belong to both groups 0 and 1, while 22 to 24, 46 and 47 do
			// not.
			case 21:	
			case 25:	
			case 26:	
			case 27:	
			case 28:	
			case 29:	
			case 30:	
			case 31:	
			case 32:	
			case 33:	
			case 34:	
			case 35:	
			case 36:	
			case 37:	
			case 38:	
			case 39:	
			case 40:	
			case 41:	
			case 42:	
			case 43:	
			case 44:	
			case 45:	
				return true;
			} 
			return false;
		case 2:
			switch (country) {
			// Group 2 accepts codes 3 to 20, 22 to 24 and 47.
			case 3:		
			case 4:		
			case 5:		
			case 6:		
			case 7:		
			case 8:		
			case 9:		
			case 10:	
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 22:
			case 23:
			case 24:
			case 47:
				return true;
			default:
			    return false;
			}
		// Group 3 accepts every code except 0 and 1, including values at or beyond NAT_COUNT.
		case 3:
			switch (country) {
			case 0:
			case 1:
                return false;
			default:
				return true;
			}
		// Group 4 accepts only 4, 5, 7 to 13, 16 and 18.
		case 4:
			switch (country) {
			case 4:
			case 5:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 16:
			case 18:
				return true;
			default:
            	return false;
			}
		// Group 5 accepts any country value without checking it.
		case 5:
			return true;
		// Group 6 is defined by exclusion: it rejects 1 and 3 to 20 and accepts everything else.
		// So (6, 0) and (6, 21) both give true.
		case 6:
			switch (country) {
			case 1:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
                return false;
            default:
            	return true;
			}
		// Group 7 accepts only codes 0 and 3.
		case 7:
			switch (country) {
			case 0:		
			case 3:		
                return true;
            default:
            	return false;
			}
		default:
			return false;
		}
	}
}

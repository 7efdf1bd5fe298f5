/*
 * Keeps one table, shared by the whole process, that maps integer item ids to the arrays of choice
 * labels for each setting. The static block fills the table once, when the class loads. Three of
 * those lists come from AppCards, AppDevices and AppCountry at that moment. getItems is the read
 * path: it returns the stored array, or a one-element placeholder for an id with no entry.
 * setInitializeList rebuilds a fixed group of entries from the system, country and version values
 * in AppRunInfo, so it only gives correct lists once those values describe the current target;
 * until then the static defaults stay in place.
 */
package com.sec.osdm.pages.utils.components;

import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.utils.AppCards;
import com.sec.osdm.pages.utils.AppCountry;
import com.sec.osdm.pages.utils.AppDevices;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Every member is static and the class holds no instance state. Any change to the table is
 * therefore seen by every caller in the same JVM.
 */
public class AppSelect {
	/**
	 * Keys are the ITEM_ ids, autoboxed to Integer; values are the label arrays, held by
	 * reference. Hashtable locks each single get, put or remove, but not a sequence of them. A
	 * second put on the same key replaces the earlier array.
	 */
	private static final Hashtable<Integer, String[]> m_htCombo = new Hashtable<Integer, String[]>();

	/**
	 * In this class the ITEM_ values serve only as table keys and are not ordered by name. A new
	 * constant needs a number not already in use: if two constants shared one, the later put in
	 * the static block would overwrite the earlier list.
	 */
	public static final int ITEM_ACCEPT			= 221;
	public static final int ITEM_ACTIVE			= 1;
	public static final int ITEM_ALARMMODE		= 159;
	public static final int ITEM_ANI 			= 143;
	public static final int ITEM_ANIDISP 		= 153;
	public static final int ITEM_ANSMODE 		= 147;
	public static final int ITEM_APPTYPE		= 2;
	public static final int ITEM_ASSERT			= 3;
	public static final int ITEM_AUDIOCODEC		= 4;
	/**
	 * ITEM_AUDIOCODEC1 and ITEM_AUDIOCODEC2 hold lists with the same four labels in the same
	 * order. They are still separate arrays under separate keys, so changing one never changes the
	 * other.
	 */
	public static final int ITEM_AUDIOCODEC1	= 5;
	public static final int ITEM_AUDIOCODEC2	= 208;
	public static final int ITEM_AUDIOCODEC3	= 231;
	public static final int ITEM_AUDIOCODEC4	= 275;
	public static final int ITEM_AUDIOCODEC5	= 276;
	public static final int ITEM_AALANGUAGE		= 188;
	public static final int ITEM_AECM			= 264;
	public static final int ITEM_BARGEIN		= 141;
	public static final int ITEM_BOSSEC			= 239;
	public static final int ITEM_BUADRATE		= 120;
	public static final int ITEM_CABINET		= 6;
	public static final int ITEM_CABRESET		= 177;
	public static final int ITEM_CADENCE		= 117;
	public static final int ITEM_CALENDAR		= 163;
	/**
	 * Its list is rebuilt by setInitializeList through getFowardType, so its contents depend on
	 * AppRunInfo.getSystem() once that refresh has run.
	 */
	public static final int ITEM_CALLFWRD 		= 158;
	public static final int ITEM_CALLPLAN		= 196;
	public static final int ITEM_CALLTYPE		= 137;
	public static final int ITEM_CALLWAIT 		= 7;
	public static final int ITEM_CARDSTATUS		= 230;
	/**
	 * Rebuilt by setInitializeList from AppCards, so the list reflects the card set at the time of
	 * the last refresh, not the card set at class load.
	 */
	public static final int ITEM_CARDLIST		= 225;
	public static final int ITEM_CBTYPE			= 8;
	public static final int ITEM_CCCOPT			= 9;
	public static final int ITEM_CDRACTION1		= 138;
	public static final int ITEM_CDRACTION2		= 165;
	public static final int ITEM_CHANNEL		= 229;
	public static final int ITEM_CHARLEN		= 121;
	public static final int ITEM_CHSELECT		= 200;
	public static final int ITEM_CHTYPE			= 10;
	public static final int ITEM_CHTYPE1		= 187;
	public static final int ITEM_CHTYPE2		= 190;
	public static final int ITEM_CIDDISP		= 152;
	public static final int ITEM_CIDTYPE		= 11;
	public static final int ITEM_CIDTYPE1		= 114;
	public static final int ITEM_CLEAR			= 185;
	public static final int ITEM_CLEAR1			= 186;
	public static final int ITEM_CLEARALL		= 184;
	public static final int ITEM_CLIBLOCK		= 12;
	public static final int ITEM_CNFSTATUS		= 256;
	public static final int ITEM_CODEC			= 108;
	public static final int ITEM_CODEC1			= 174;
	public static final int ITEM_CODECNEGO		= 13;
	public static final int ITEM_CODEMODE		= 202;
	/**
	 * Its static default has three unprefixed labels; setInitializeList replaces it with
	 * getCommExeopt, which depends on the run version.
	 */
	public static final int ITEM_COMMEXEOPT		= 258;
	public static final int ITEM_CONFIRM		= 14;
	public static final int ITEM_CONNSTATUS		= 166;
	public static final int ITEM_CONP			= 15;
	public static final int ITEM_CONVDISP		= 154;
	public static final int ITEM_COSTDISP		= 157;
	/**
	 * ITEM_COUNTRY is filled from AppCountry and refreshed by setInitializeList, while
	 * ITEM_COUNTRY1 is a fixed three-label list that no refresh touches.
	 */
	public static final int ITEM_COUNTRY		= 223;
	public static final int ITEM_COUNTRY1		= 234;
	public static final int ITEM_CTRLBASE		= 16;
	public static final int ITEM_DATEMODE 		= 148;
	/**
	 * Filled from AppDevices, both at class load and on every setInitializeList; that list can be
	 * empty.
	 */
	public static final int ITEM_DEVICES 		= 226;
	public static final int ITEM_DGPTONE		= 213;
	public static final int ITEM_DHCPMODE		= 17;
	public static final int ITEM_DIALMODE		= 18;
	public static final int ITEM_DISABLE		= 19;
	public static final int ITEM_DISPMODE 		= 151;
	public static final int ITEM_DIVERT			= 197;
	/**
	 * The static list has two labels; after setInitializeList it has the three from getDspType.
	 */
	public static final int ITEM_DSPCODEC		= 20;
	public static final int ITEM_DSPTYPE		= 21;
	public static final int ITEM_DSSTYPE	 	= 161;
	public static final int ITEM_DTMF			= 22;
	public static final int ITEM_DTMFGEN		= 219;
	public static final int ITEM_DTMFTYPE		= 23;
	public static final int ITEM_DTMFTYPE1		= 24;
	public static final int ITEM_DTMFTYPE2		= 266;
	public static final int ITEM_DTMFTYPE3		= 270;
	public static final int ITEM_DUALFILTER		= 25;
	public static final int ITEM_E1LINE			= 206;
	public static final int ITEM_E1SIGNAL		= 207;
	public static final int ITEM_ECTAILLEN		= 232;
	public static final int ITEM_ECTMODE		= 192;
	public static final int ITEM_EMERGUNIT		= 248;
	public static final int ITEM_ENABLE			= 26;
	public static final int ITEM_ENTTIME		= 228;
	public static final int ITEM_EPM			= 235;
	public static final int ITEM_EXTBGM			= 27;
	public static final int ITEM_EXTRESP 		= 277;
	public static final int ITEM_FAXSIG			= 28;
	public static final int ITEM_FAXVOICE		= 29;
	public static final int ITEM_FEASTATUS1		= 241;
	public static final int ITEM_FEASTATUS2		= 243;
	public static final int ITEM_FIXEDCODEC		= 271;
	public static final int ITEM_FONTTYPE	 	= 128;
	public static final int ITEM_FORCED			= 30;
	public static final int ITEM_FRAME			= 31;
	public static final int ITEM_FRAME1			= 32;
	public static final int ITEM_FRAME2			= 33;
	public static final int ITEM_FRAME3			= 34;
	public static final int ITEM_FRAME4			= 35;
	public static final int ITEM_FRAME5			= 36;
	public static final int ITEM_FRAME6			= 209;
	public static final int ITEM_FRAME7			= 244;
	public static final int ITEM_FRAME8			= 245;
	public static final int ITEM_FWDOPTION		= 37;
	public static final int ITEM_GKDOWN			= 38;
	public static final int ITEM_GREEK			= 39;
	public static final int ITEM_HALT			= 40;
	public static final int ITEM_HALTTYPE		= 178;
	public static final int ITEM_HEADSET		= 41;
	public static final int ITEM_HOLDMODE		= 250;
	public static final int ITEM_HTRKMODE		= 42;
	public static final int ITEM_INCOMMODE		= 198;
	public static final int ITEM_INCOMMODE1		= 201;
	public static final int ITEM_IPTYPE			= 44;
	public static final int ITEM_IPZONE			= 45;
	public static final int ITEM_IPZONE1		= 46;
	public static final int ITEM_IPZONE2		= 47;
	public static final int ITEM_IPZONE3		= 247;
	public static final int ITEM_ISDN			= 48;
	public static final int ITEM_ISPTYPE		= 43;
	public static final int ITEM_ISP_SELECT		= 274;
	public static final int ITEM_ITPSTATUS		= 167;
	public static final int ITEM_ITPTYPE		= 168;
	public static final int ITEM_IVMCODEC		= 215;
	public static final int ITEM_JITTAT			= 233;
	public static final int ITEM_JITTDELAY		= 246;
	public static final int ITEM_KEYDIR			= 49;
	public static final int ITEM_KEYFWRD		= 50;
	public static final int ITEM_KEYSTATUS		= 180;
	public static final int ITEM_KEYUSE			= 51;
	public static final int ITEM_KEYCODE		= 133;
	public static final int ITEM_KICKOUTOPT		= 254;
	public static final int ITEM_KTBMTOPT		= 251;
	public static final int ITEM_KTPROTOCOL		= 252;
	public static final int ITEM_KTSTATUS		= 253;
	public static final int ITEM_LANGUAGE		= 52;
	public static final int ITEM_LANGUAGE1		= 111;
	public static final int ITEM_LANGUAGE2		= 155;
	public static final int ITEM_LANTYPE		= 53;
	public static final int ITEM_LANTYPE2		= 278;
	public static final int ITEM_LICENSE		= 210;
	public static final int ITEM_LICENSE1		= 211;
	public static final int ITEM_LINETYPE		= 54;
	public static final int ITEM_LOCATE			= 172;
	public static final int ITEM_LOCKSTATUS		= 145;
	public static final int ITEM_LOGINRESULT	= 260;
	public static final int ITEM_LOGOUT			= 55;
	public static final int ITEM_LOUDPAGE		= 56;
	public static final int ITEM_MADEBUSY		= 57;
	public static final int ITEM_MAILBOX 		= 136;
	public static final int ITEM_MAXSPEED		= 58;
	public static final int ITEM_MENUSTATUS		= 144;
	public static final int ITEM_MGITYPE		= 59;
	public static final int ITEM_MOBEX			= 60;
	public static final int ITEM_MOBEXSVC		= 189;
	public static final int ITEM_MOBEXSVC1		= 261;
	public static final int ITEM_MOBEXSVC2		= 262;
	public static final int ITEM_MODULE			= 61;
	public static final int ITEM_MODEMTYPE		= 119;
	public static final int ITEM_MPSTYPE		= 62;
	public static final int ITEM_MSG_ACTION		= 268;
	public static final int ITEM_MSG_LED		= 269;
	public static final int ITEM_MULTI1			= 216;
	public static final int ITEM_MULTI2			= 217;
	public static final int ITEM_MULTI3			= 218;
	public static final int ITEM_NMSLEVEL		= 135;
	public static final int ITEM_NOTIFY			= 63;
	public static final int ITEM_NUMBPLAN		= 194;
	public static final int ITEM_NUMBTYPE		= 193;
	public static final int ITEM_ONOFF			= 64;
	/**
	 * Its contents after a refresh depend on AppRunInfo.getCountry() through getOnOffItaly.
	 */
	public static final int ITEM_ONOFFITALY		= 65;
	public static final int ITEM_ONOFFUSE		= 66;
	public static final int ITEM_OPERTYPE		= 195;
	public static final int ITEM_ORIENT			= 129;
	public static final int ITEM_OVERFLOW		= 67;
	public static final int ITEM_PAGEFEED		= 134;
	public static final int ITEM_PAPERSIZE		= 127;
	public static final int ITEM_PARITY			= 122;
	public static final int ITEM_PCM			= 68;
	public static final int ITEM_PINUSE			= 69;
	public static final int ITEM_PORTCLEAR		= 179;
	public static final int ITEM_POWER			= 110;
	public static final int ITEM_PREINSTALL		= 220;
	public static final int ITEM_PRINT			= 124;
	public static final int ITEM_PRIORITY		= 212;
	public static final int ITEM_PROMPTLANG		= 255;
	public static final int ITEM_PROTOCOL		= 70;
	public static final int ITEM_PRSTYPE		= 71;
	public static final int ITEM_PRTLANG		= 126;
	public static final int ITEM_PULSE			= 118;
	public static final int ITEM_QSIGTRK		= 199;
	/**
	 * The ids from ITEM_PNPMODE to ITEM_WAVFMT run consecutively from 279 to 304. 304 is the
	 * largest id in the class, so 305 is the first value above every id now in use.
	 */
	public static final int ITEM_PNPMODE		= 279;
	/**
	 * Refreshed through getFaxOption, so the number of labels depends on the run version.
	 */
	public static final int ITEM_FAX_OPTION		= 280;
	public static final int ITEM_DIGIT			= 281;
	public static final int ITEM_CLI_NAME		= 282;
	public static final int ITEM_MULTI_PAGE		= 283;
	public static final int ITEM_AUTO_CLEAR		= 284;
	/**
	 * Distinct from ITEM_TIMEZONE (89). The two lists differ in size and format, though the
	 * prefixes in this one match positions in that one.
	 */
	public static final int ITEM_TIMEZONE_NEW	= 285;
	public static final int ITEM_SELCT_QOS		= 286;
	/**
	 * Refreshed through getRegistUser, so its second label and its length depend on the system
	 * value.
	 */
	public static final int ITEM_REGISTUSER		= 287;
	public static final int ITEM_CODEC_PRIO		= 288;
	public static final int ITEM_SILK_SAMPLE 	= 289;
	public static final int ITEM_SILK_PTIME 	= 290;
	public static final int ITEM_AMRWB_RATE 	= 291;
	public static final int ITEM_SCAN_OPTION 	= 292;
	public static final int ITEM_INSERT_TRK 	= 293;
	public static final int ITEM_SECURE_PASS 	= 294;
	public static final int ITEM_TLS_CERT 		= 295;
	public static final int ITEM_ACC_REASON		= 296;
	public static final int ITEM_TENANT_NO 		= 297;
	public static final int ITEM_NAT_CHECK 		= 298;
	public static final int ITEM_TLS_VER 		= 299;
	public static final int ITEM_TLS_CIPHER 	= 300;
	public static final int ITEM_ADV_ONOFF 		= 301;
	public static final int ITEM_T38_REINV 		= 302;
	/**
	 * ITEM_SPNET_SEND (303) and ITEM_SPNETSEND (84) are separate keys with different label lists;
	 * the names differ only by the underscore.
	 */
	public static final int ITEM_SPNET_SEND 	= 303;
	public static final int ITEM_WAVFMT 		= 304;
	public static final int ITEM_RASTYPE		= 72;
	public static final int ITEM_RCMMODE		= 73;
	public static final int ITEM_REGIST			= 74;
	public static final int ITEM_RELAYTYPE		= 75;
	public static final int ITEM_RESET			= 146;
	public static final int ITEM_RESOLUT	 	= 131;
	public static final int ITEM_RFCHANNEL		= 109;
	public static final int ITEM_RINGMESS	 	= 242;
	public static final int ITEM_RINGPLAN	 	= 76;
	public static final int ITEM_RINGTYPE		= 77;
	public static final int ITEM_ROOMSTATUS		= 175;
	public static final int ITEM_ROOMTYPE		= 139;
	public static final int ITEM_ROUTEISP		= 78;
	public static final int ITEM_RUSSIAN		= 79;
	public static final int ITEM_SCREENMODE		= 162;
	public static final int ITEM_SCREENTYPE		= 160;
	public static final int ITEM_SESSION		= 80;
	public static final int ITEM_SGPRING		= 81;
	public static final int ITEM_SGPTYPE		= 82;
	public static final int ITEM_SIGNALMODE		= 203;
	public static final int ITEM_SIPPREBOOT		= 265;
	public static final int ITEM_SIPSTATUS		= 169;
	public static final int ITEM_SIPTYPE		= 83;
	public static final int ITEM_SIPTYPE1		= 170;
	public static final int ITEM_SIPTYPE2		= 263;
	/**
	 * The static default holds the digit labels; getSLIGain may replace them with dB labels,
	 * depending on the run version.
	 */
	public static final int ITEM_SLIGAIN		= 116;
	public static final int ITEM_SLTRING		= 214;
	public static final int ITEM_SNMPOPTION		= 257;
	public static final int ITEM_SNMPENABLE		= 259;
	public static final int ITEM_SPNETSEND		= 84;
	public static final int ITEM_SRTPAL_KO		= 272;
	public static final int ITEM_SRTPAL_ETC		= 273;
	public static final int ITEM_SSLTLS			= 267;
	public static final int ITEM_STALOCK		= 238;
	public static final int ITEM_STAPAIR		= 240;
	public static final int ITEM_STMODE			= 191;
	public static final int ITEM_STOPBIT		= 123;
	public static final int ITEM_SUPPLEMENT		= 85;
	public static final int ITEM_SVM			= 86;
	public static final int ITEM_SYSRESET		= 176;
	public static final int ITEM_SYSTEM			= 222;
	public static final int ITEM_TAXTYPE		= 140;
	public static final int ITEM_TGPRING		= 87;
	public static final int ITEM_TGPTYPE		= 88;
	public static final int ITEM_TIMEMODE		= 149;
	public static final int ITEM_TIMEMODE1		= 150;
	public static final int ITEM_TIMEZONE		= 89;
	public static final int ITEM_TMCGAIN 		= 115;
	public static final int ITEM_TNSOURCE 		= 90;
	public static final int ITEM_TOLLCLASS 		= 91;
	public static final int ITEM_TOLLTYPE		= 227;	
	public static final int ITEM_TONEFREQUENY	= 249;
	public static final int ITEM_TRANSLATE		= 92;
	public static final int ITEM_TRANSLATE1		= 93;
	public static final int ITEM_TRAY			= 130;
	public static final int ITEM_TRKSIGNAL		= 94;
	public static final int ITEM_TRUE			= 125;
	public static final int ITEM_TRUNKCLI		= 237;
	public static final int ITEM_TRUNKDISP		= 156;
	public static final int ITEM_TRUNKGRP		= 236;
	public static final int ITEM_T1SIGNAL		= 205;
	public static final int ITEM_T1LINE			= 204;
	public static final int ITEM_TSWGAIN		= 112;
	public static final int ITEM_TXGAIN			= 113;
	public static final int ITEM_UMSTYPE		= 95;
	public static final int ITEM_UPDATE			= 96;
	public static final int ITEM_UPGRADE		= 183;
	public static final int ITEM_URITYPE		= 97;
	public static final int ITEM_USE			= 98;
	public static final int ITEM_USED			= 99;
	public static final int ITEM_USERLEVEL		= 224;
	public static final int ITEM_VDCODEC		= 100;
	public static final int ITEM_VDSIZE			= 101;
	public static final int ITEM_VIDEOMODE		= 164;
	public static final int ITEM_VMINOUT		= 102;
	public static final int ITEM_VMPORT			= 103;
	public static final int ITEM_VMTYPE			= 104;
	public static final int ITEM_VOLEVEL		= 132;
	public static final int ITEM_WBS			= 105;
	public static final int ITEM_WBSSTATUS		= 171;
	public static final int ITEM_WEEK			= 106;
	public static final int ITEM_WIPCLEAR		= 182;
	public static final int ITEM_WIPTYPE		= 173;
	public static final int ITEM_WIPTYPE1		= 181;
	public static final int ITEM_YESNO			= 107;

	/**
	 * Declared apart from the alphabetical block but used in the same way, as a key whose list is
	 * added in the static block.
	 */
	public static final int ITEM_TRAFFIC		= 142;
	
	static {
		// The static block runs once, on first use of the class. Any static method in this class
		// that is called from inside it, such as getCardList, runs at that point. If one of those
		// calls throws, class initialization fails and AppSelect cannot be used in that JVM.
		m_htCombo.put(ITEM_ACTIVE, new String[] {"Active","Deactive"} );
		
		// Here index 0 is "Reject" and index 1 is "Accept". That is the reverse of ITEM_ENABLE and
		// ITEM_YESNO, whose positive label sits at index 1 as well but whose index 0 is the
		// negative label in the same style; callers should not assume any shared label at a given
		// index across lists.
		m_htCombo.put(ITEM_ACCEPT, new String[] {"Reject", "Accept" });
		m_htCombo.put(ITEM_ALARMMODE, new String[] {"Noset","Today","Daily"} );
		m_htCombo.put(ITEM_ANI,new String[] {"ANI","DNIS"});
		m_htCombo.put(ITEM_ANIDISP, new String[] {"No Display","Number First","Name First"});
		m_htCombo.put(ITEM_ANSMODE, new String[] {"Ring Mode","Auto Answer Mode","Voice Announce"});
		m_htCombo.put(ITEM_APPTYPE, new String[] {"Trunk","VCS"});
		m_htCombo.put(ITEM_ASSERT, new String[] {"None","Primary","Alternate"});
		m_htCombo.put(ITEM_AUDIOCODEC, new String[] {"G.711u", "G.711a", "G.729a"});
		m_htCombo.put(ITEM_AUDIOCODEC1, new String[] {"G.711", "G.729", "G.729a", "G.723"});
		
		m_htCombo.put(ITEM_AUDIOCODEC2, new String[] {"G.711", "G.729", "G.729a", "G.723"});
		m_htCombo.put(ITEM_AUDIOCODEC3, new String[] {"G.711", "G.723", "G.729a", "G.729"});
		// ITEM_AUDIOCODEC5 is ITEM_AUDIOCODEC4 with "Disable" appended, so indexes 0 to 4 hold the
		// same codec label in both.
		m_htCombo.put(ITEM_AUDIOCODEC4, new String[] {"G.711a", "G.711u", "G.729", "G.723", "G.722"});
		m_htCombo.put(ITEM_AUDIOCODEC5, new String[] {"G.711a", "G.711u", "G.729", "G.723", "G.722", "Disable"});
		m_htCombo.put(ITEM_AUTO_CLEAR, new String[] {"No", "Daily", "Hourly"});
		// Eight rate labels, from lowest to highest; index 0 is "8850 bps" and index 7 is "23850
		// bps".
		m_htCombo.put(ITEM_AMRWB_RATE, new String[] {"8850 bps", "12650 bps", "14250 bps", "15850 bps", "18250 bps", "19850 bps", "23050 bps", "23850 bps"});
		
		// Index 0 is "Undefined"; the language-and-region labels start at index 1.
		m_htCombo.put(ITEM_AALANGUAGE, new String[] {"Undefined", "English, America", "Korean, Korea", "Spanish, Castillian", "French, Canada", "Danish, Denmark", "Dutch, Holland", "German, Austria", "Italian, Italy", "Portuguese, Portugal", "Russian, Russia", "Spanish, Spain", "Swedish, Sweden", "English, UK", "English, Australia", "German, Germany", "Finnish, Finland", "Greek, Greece"} );
		m_htCombo.put(ITEM_AECM, new String[] {"Quiet earpiece of handset", "Earpiece", "Loud Earpiece", "Speaker Phone", "Loud Speaker Phone"} );
		// Each label starts with a code and a colon, and the codes skip values. Array position is
		// therefore not the code: index 1 holds "16:…" and index 18 holds "255: ". The first and
		// last entries have only a space after the colon.
		m_htCombo.put(ITEM_ACC_REASON, new String[] {
				"0: ",
				"16:SIP REGISTER IP/TELNO Invalid",
				"17:SIP REGISTER ID/PASSWORD Invalid",
				"18:SIP message IP Invalid",
				"32:IP Phone Register IP Invalid",
				"33:IP PHone Message IP Invalid",
				"48:SERVER Client IP Invalid",
				"49:OS Link IP Invalid",
				"64:SNMP IP Invalid",
				"80:Telnet Client IP Invalid",
				"81:FTP Client IP Invalid",
				"96:SMDR Client IP Invalid",
				"97:UCD Client IP Invalid",
				"98:Traffic Client IP Invalid",
				"99:Alarm Client IP Invalid",
				"100:119 Client IP Invalid",
				"101:Hotel Client IP Invalid",
				"102:PMS Client IP Invalid",
				"255: "});
		// ITEM_TENANT_NO offers only the two labels "1" and "2", so index 0 shows as "1".
		m_htCombo.put(ITEM_TENANT_NO, new String[] {"1", "2"} );
		m_htCombo.put(ITEM_NAT_CHECK, new String[] {"IP", "IP & Port"} );
		m_htCombo.put(ITEM_TLS_VER, new String[] {"V1.0", "V1.2"} );
		m_htCombo.put(ITEM_TLS_CIPHER, new String[] {"AES128-SHA", "DES-CBC3-SHA", "ECDSA-AES128-SHA"} );
		m_htCombo.put(ITEM_ADV_ONOFF, new String[] {"None", "Both", "Originator", "Terminator"} );
		m_htCombo.put(ITEM_T38_REINV, new String[] {"Send", "Not Send"} );
		m_htCombo.put(ITEM_WAVFMT, new String[] {"WAV(8-bit unsigned pcm)", "WAV(16-bit signed pcm)"} );
		
		m_htCombo.put(ITEM_BARGEIN, new String[] {"No Barge In","With Tone","Without Tone"} );
		m_htCombo.put(ITEM_BOSSEC, new String[] {"Boss","Secretary"} );
		// Only the first entry carries a prefix ("4:"); the other three labels have none. The
		// table stores them exactly as written.
		m_htCombo.put(ITEM_BUADRATE, new String[] {"4:4800 bps","9600 bps","19200 bps","38400 bps"} );
		m_htCombo.put(ITEM_CABINET, new String[]{"OS7200", "OS7100"} );
		m_htCombo.put(ITEM_CABRESET, new String[]{"No", "Reset"} );
		m_htCombo.put(ITEM_CADENCE, new String[]{"Interrupted", "Continuous"} );
		m_htCombo.put(ITEM_CALENDAR, new String[]{"Calendar","Prev Screen"} );
		m_htCombo.put(ITEM_CALLFWRD, new String[] {"Forward Cancel", "All", "Busy", "No Answer", "Busy/No Answer", "DND", "Follow Me set to"});
		m_htCombo.put(ITEM_CALLPLAN, new String[] {"Unknown","ISDN","Nation"});
		m_htCombo.put(ITEM_CALLTYPE, new String[] {"In","Out","Both"} );
		// Third label is the single letter "B", kept as it stands.
		m_htCombo.put(ITEM_CALLWAIT, new String[] {"No","Yes","B"} );
		// The codes are in the labels: 0 and 1 sit at indexes 0 and 1, but 255 sits at index 2.
		m_htCombo.put(ITEM_CARDSTATUS, new String[]{"0:Not Alive", "1:Alive", "255:NONE"} );
		// Called while the class loads, so AppCards.getCardList() must already work at that
		// moment. The result stays in place until setInitializeList replaces it.
		m_htCombo.put(ITEM_CARDLIST, getCardList() );
		m_htCombo.put(ITEM_CBTYPE, new String[]{"Continuous", "Interrupted"} );
		m_htCombo.put(ITEM_CCCOPT, new String[]{"Station Number", "None"} );
		// Both CDR action lists start with a single-space label. ITEM_CDRACTION2 repeats
		// ITEM_CDRACTION1's three labels at indexes 0 to 2 and adds three more.
		m_htCombo.put(ITEM_CDRACTION1, new String[]{" ", "Tran", "Goto"} );
		m_htCombo.put(ITEM_CDRACTION2, new String[]{" ", "Tran", "Goto", "Pass", "FILE(PTR)", "SRCH"} );
		// Indexes 0 to 24 hold the labels "0" to "24", so index equals label there. Index 25 holds
		// "255:Not Defined".
		m_htCombo.put(ITEM_CHANNEL, new String[] {"0","1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24","255:Not Defined"});
		m_htCombo.put(ITEM_CLEAR, new String[]{"No", "Clear"} );
		m_htCombo.put(ITEM_CLEAR1, new String[]{"No", "Clear Registration", "SW Upgrade"} );
		m_htCombo.put(ITEM_CLEARALL,new String[]{"No", "Clear All"});
		// Unlike most lists here, the 255 entry comes first. Index 0 is "255:NONE" and index 1 is
		// "0:IDLE".
		m_htCombo.put(ITEM_CNFSTATUS, new String[]{"255:NONE", "0:IDLE", "1:CONV"} );
		m_htCombo.put(ITEM_CODEMODE, new String[]{"AMI", "BBZS"});
		m_htCombo.put(ITEM_CONNSTATUS, new String[]{"None", "Idle", "Busy", "Made Busy", "Conv", "Error"} );
		m_htCombo.put(ITEM_CONVDISP, new String[]{"CLI Number First", "CLI Name First", "DDI Number First", "DDI Name First", "CLI Number/DDI", "CLI Name/DDI", "DDI Number/Name", "DDI Name/Number", "Trunk Number"} );
		m_htCombo.put(ITEM_COSTDISP, new String[]{"No Display", "Time Display", "Cost Display"} );
		// Evaluated at class load, so AppCountry.getCountryList() must be usable then.
		// setInitializeList calls it again later.
		m_htCombo.put(ITEM_COUNTRY, AppCountry.getCountryList());
		m_htCombo.put(ITEM_COUNTRY1, new String[]{"USA", "KOREA", "UK"});
		m_htCombo.put(ITEM_CHARLEN, new String[]{"7:7 Bits", "8 Bits"} );
		m_htCombo.put(ITEM_CHSELECT, new String[]{"Low", "High"} );
		m_htCombo.put(ITEM_CHTYPE, new String[]{"R2MFC", "CID", "DTMFR", "None"} );
		m_htCombo.put(ITEM_CHTYPE1, new String[]{"Not AA", "AA", "MOH"} );
		// The labels are 64ch, 32ch and 16ch at indexes 0 to 2, followed by "255:Unknown".
		m_htCombo.put(ITEM_CHTYPE2, new String[]{"64ch", "32ch", "16ch", "255:Unknown"} );
		m_htCombo.put(ITEM_CIDDISP, new String[]{"No Display", "CLI Number First", "CLI Name First", "DDI Number First", "DDI Name First", "Group Name First", "DDI Number/Name", "DDI Name/Number"} );
		m_htCombo.put(ITEM_CIDTYPE1, new String[]{"FSK(ETSI)", "FSK(BellCore)", "DTMF"} );
		m_htCombo.put(ITEM_CIDTYPE, new String[]{"Gateway ID", "ANI", "IP Address"});
		// The labels are multiples of ten, so index n shows n×10; for example, index 3 is "30".
		m_htCombo.put(ITEM_CLIBLOCK, new String[]{"0", "10", "20", "30", "40", "50"} );
		m_htCombo.put(ITEM_CLI_NAME, new String[] {"Translation CLI NAME", "Received CLI NAME"} );
		// "G.711u" has no prefix, while the next three do ("8:", "18:", "255:"). Index 2 therefore
		// shows "18:G.729".
		m_htCombo.put(ITEM_CODEC,	new String[]{"G.711u", "8:G.711a", "18:G.729", "255:None"}	);
		m_htCombo.put(ITEM_IVMCODEC, new String[]{"1:G.711", "2:G.723.1", "3:G.729a", "10:G.711 u-law", "11:G.711 a-law"} );
		// Prefixes appear only at some entries (1, 10, 33, 113, 114, 255); the entries after a
		// prefixed one carry none. The list has 14 labels and ends with "255: ".
		m_htCombo.put(ITEM_CODEC1, new String[]{"1:G.711", "G.723", "G.729a", "G.729", "T38", "G.722", "10:G.711u", "G.711a", "33:H263", "MPEG4", "H264", "113:AMR-WB", "114:SILK", "255: "} );
		m_htCombo.put(ITEM_CODEC_PRIO, new String[]{"G.711a", "G.711u", "G.729", "SILK", "AMR-WB" } );
		m_htCombo.put(ITEM_CODECNEGO, new String[]{"MGI First", "ITP First"});
		m_htCombo.put(ITEM_CONFIRM, new String[]{"None", "Confirm Tone", "Disconnect", "Disc. VMS Alert"});
		// The numbers here are in the label text as "0 (None)" and so on, without a colon, so they
		// sit in a different format from the colon-prefixed lists.
		m_htCombo.put(ITEM_CONP, new String[]{"0 (None)", "1 (Connect)", "2 (Non Connect)", "3 (Always)"});
		m_htCombo.put(ITEM_CTRLBASE, new String[] {"System Wide Data","Phone Data"});
		m_htCombo.put(ITEM_T1SIGNAL, new String[] {"IMMEDIATE","DELAYED","WINK","255:None"});
		m_htCombo.put(ITEM_T1LINE, new String[] {"Loop Start","Ground Start","ENM","DID","Unuse"});
		m_htCombo.put(ITEM_DATEMODE, new String[]{"Oriental", "Western"} );
		// getDeviceList runs during class loading; if AppDevices returns no devices, this key maps
		// to an empty array, not to the {""} placeholder.
		m_htCombo.put(ITEM_DEVICES, getDeviceList() );
		m_htCombo.put(ITEM_DGPTONE, new String[]{"No", "1", "2", "3", "4", "5", "6", "7", "8"} );
		m_htCombo.put(ITEM_DHCPMODE, new String[]{"Static Mode", "DHCP Mode"} );
		m_htCombo.put(ITEM_DIALMODE, new String[]{"Enblock", "Overlap"});
		// "Disable" at 0 and "Enable" at 1, then "255:None" at index 2. This is the same order as
		// ITEM_ENABLE plus one entry.
		m_htCombo.put(ITEM_DISABLE, new String[]{"Disable", "Enable", "255:None"});
		m_htCombo.put(ITEM_DISPMODE, new String[]{"Upper Case", "Lower Case"});
		m_htCombo.put(ITEM_DIVERT, new String[]{"Off", "On", "Except CD"});
		m_htCombo.put(ITEM_DSPCODEC, new String[]{"G.711", "G.729a"});	    
		m_htCombo.put(ITEM_DSPTYPE, new String[]{"R2MFC", "CID", "DTMFR", "None", "R2/CID"});
		m_htCombo.put(ITEM_DSSTYPE, new String[]{"Tel Number", "Ext Name"});
		
		// The third label carries prefix 3, although it sits at index 2.
		m_htCombo.put(ITEM_DTMF, new String[]{"Inband(In Voice)", "Outband", "3:Inband(RFC2833)"});
		// The prefixes are not in index order: index 0 is "2:Outband", index 1 is "0:in-voice" and
		// index 2 is "6:RFC2833".
		m_htCombo.put(ITEM_DTMFGEN, 	new String[]{"2:Outband", "0:in-voice", "6:RFC2833"});
		m_htCombo.put(ITEM_DTMFTYPE, new String[]{"DTMF", "PULSE", "R2MFC"});
		// Five labels. The first two match the first two of ITEM_DTMF, but "Inband(RFC2833)" moves
		// to index 3 here.
		m_htCombo.put(ITEM_DTMFTYPE1, new String[] {"Inband(In Voice)","Outband","Inband(Flag)","Inband(RFC2833)","Inband(RFC2833 mute)"});
		m_htCombo.put(ITEM_DTMFTYPE2, new String[] {"In Voice","RFC2833"});
		m_htCombo.put(ITEM_DUALFILTER, new String[]{"Disable", "8TRK Mode", "8TRK2 Mode", "DTRK Mode"});
		m_htCombo.put(ITEM_DTMFTYPE3, new String[]{"Disable", "RFC2833", "Info"});
		
		// Only index 1 carries a prefix ("2:ENM"); the other three labels are bare.
		m_htCombo.put(ITEM_E1LINE, new String[]{"Loop Start", "2:ENM", "DID", "Unuse"});		
		// Twenty-one signalling labels without prefixes, then "255:None" last at index 21.
		m_htCombo.put(ITEM_E1SIGNAL, new String[]{"BR_14301_NOT", "BR_14301_OPT", "RU_LOOP", "IMMEDIATE", "DELAYED", "ITU_WINK", "ITU_WINK_MPD", "BR_CONTINU", "BR_PULSED", "BR_R2_DIGIT", "BR_BLD_160", "BR_BLD_157", "BR_14102_NOT", "BR_14102_OPT", "RU_ADSE", "RU_HARRIS_UK","RU_USER_ROM","AR_WINK","AR_WINK_MPD","CHINA_NO1","POL_WINK_MPD","255:None"});
		// Sixteen entries from 8 to 128 in steps of 8. Prefix and text are the same number, so
		// index n holds (n+1)×8; for example, index 3 is "32:32".
		m_htCombo.put(ITEM_ECTAILLEN, new String[] {"8:8","16:16","24:24","32:32","40:40","48:48","56:56","64:64","72:72","80:80","88:88","96:96","104:104","112:112","120:120","128:128"});
		m_htCombo.put(ITEM_ECTMODE, new String[] {"None","REQ","RCV","Both"} );
		// Both labels carry the prefix that matches their index, 0 and 1.
		m_htCombo.put(ITEM_EMERGUNIT, new String[] {"0:Minute", "1:Second"});
		m_htCombo.put(ITEM_ENABLE, new String[]{"Disable", "Enable"});
		// Only two entries: "0:0" at index 0 and "15:15" at index 1.
		m_htCombo.put(ITEM_ENTTIME, new String[]{"0:0", "15:15"});
		m_htCombo.put(ITEM_EPM, new String[] {"None", "Standalone", "Extension"} );
		m_htCombo.put(ITEM_EXTBGM, new String[]{"Int. Chime", "Ext. Source"});
		m_htCombo.put(ITEM_EXTRESP, new String[]{"Keep", "Change"});
		m_htCombo.put(ITEM_FAXSIG, new String[]{"T.38", "Samsung"});
		m_htCombo.put(ITEM_FAXVOICE, new String[]{"Disable", "Setup", "Alter"});
		// ITEM_FEASTATUS1 is ITEM_FEASTATUS2 with "255:Unused" appended at index 3.
		m_htCombo.put(ITEM_FEASTATUS1,new String[] {"Enable", "Disable(Not Allowed Country)", "Disable(Not Allowed System)", "255:Unused"} );
		m_htCombo.put(ITEM_FEASTATUS2,new String[] {"Enable", "Disable(Not Allowed Country)", "Disable(Not Allowed System)"} );
		m_htCombo.put(ITEM_FONTTYPE, new String[] {"Courier","Times New Roman"} );
		m_htCombo.put(ITEM_FORCED, new String[]{"None", "Authorize Code", "ACCT Verified", "ACCT No Verified"});
		// Only the first label carries a prefix ("2:20ms"); the rest rise in 10 ms steps without
		// one.
		m_htCombo.put(ITEM_FRAME, new String[] {"2:20ms","30ms","40ms"} );
		// Nine entries from 10 ms to 90 ms in 10 ms steps; only index 0 has the prefix "1:".
		m_htCombo.put(ITEM_FRAME1, new String[] {"1:10ms","20ms","30ms","40ms","50ms","60ms","70ms","80ms","90ms"} );
		m_htCombo.put(ITEM_FRAME2, new String[] {"2:20ms","30ms","40ms","50ms","60ms"} );
		m_htCombo.put(ITEM_FRAME3, new String[] {"10ms","20ms","30ms","40ms","50ms","60ms"} );
		m_htCombo.put(ITEM_FRAME4, new String[] {"20ms","40ms","60ms"} );
		m_htCombo.put(ITEM_FRAME5, new String[] {"30ms","60ms"} );
		// Four codec groups. Each group's first label has a prefix (33, 49, 65 and 81, sixteen
		// apart) and the rest of the group has none. G.711 runs 10 to 60 ms (6 labels), G.729a and
		// G.729 run 20 to 160 ms (8 each), and G.723.1 runs 30 to 240 ms (8).
		m_htCombo.put(ITEM_FRAME6, new String[] {"33:G.711 10ms","G.711 20ms","G.711 30ms","G.711 40ms","G.711 50ms","G.711 60ms","49:G.729a 20ms","G.729a 40ms","G.729a 60ms","G.729a 80ms","G.729a 100ms","G.729a 120ms","G.729a 140ms","G.729a 160ms","65:G.729 20ms","G.729 40ms","G.729 60ms","G.729 80ms","G.729 100ms","G.729 120ms","G.729 140ms","G.729 160ms","81:G.723.1 30ms","G.723.1 60ms","G.723.1 90ms","G.723.1 120ms","G.723.1 150ms","G.723.1 180ms","G.723.1 210ms","G.723.1 240ms"} );
		// Same group prefixes as ITEM_FRAME6 for G.729a, G.729 and G.723.1, but the G.711 group
		// has one entry with prefix 34, not 33.
		m_htCombo.put(ITEM_FRAME7, new String[] {"34:G.711 20ms","49:G.729a 20ms","G.729a 40ms","G.729a 60ms","G.729a 80ms","65:G.729 20ms","G.729 40ms","G.729 60ms","G.729 80ms","81:G.723.1 30ms","G.723.1 60ms"});
		// Same group prefixes as ITEM_FRAME6 with shorter groups: 6 G.711, 3 G.729a, 3 G.729 and 2
		// G.723.1 labels.
		m_htCombo.put(ITEM_FRAME8, new String[] {"33:G.711 10ms","G.711 20ms","G.711 30ms","G.711 40ms","G.711 50ms","G.711 60ms","49:G.729a 20ms","G.729a 40ms","G.729a 60ms","65:G.729 20ms","G.729 40ms","G.729 60ms","81:G.723.1 30ms","G.723.1 60ms"});
		m_htCombo.put(ITEM_FWDOPTION, new String[]{"Internal", "External", "Both"});
		// Index 0 is an empty string, so a control showing this list shows a blank first choice.
		m_htCombo.put(ITEM_FIXEDCODEC, new String[] {"", "G.711", "G.729a"});
		m_htCombo.put(ITEM_GKDOWN, new String[] { "PSTN","Alter Gatekeeper" });
		m_htCombo.put(ITEM_GREEK, new String[] {"ISO 8859-7","WIN-1253"});
		m_htCombo.put(ITEM_HALT, new String[] {"Restart", "Halt"});
		m_htCombo.put(ITEM_HALTTYPE, new String[] {"No","Halt"});
		
		m_htCombo.put(ITEM_HEADSET, new String[]{"Handset", "Headset"} );
		// The prefixes 0, 2 and 3 skip 1, so index 1 carries prefix 2.
		m_htCombo.put(ITEM_HOLDMODE, new String[] {"0:Send Only", "2:Send Receive", "3:Inactive"});
		m_htCombo.put(ITEM_HTRKMODE, new String[] {"ENM","DID","R/D","GND","LOOP","B/W"});
		
		m_htCombo.put(ITEM_INCOMMODE, new String[] {"P-P Normal","P-P DDI","P-M Normal","P-M MSN"} );
		
		m_htCombo.put(ITEM_INCOMMODE1, new String[] {"Normal","DDI"} );
		m_htCombo.put(ITEM_ISPTYPE, new String[] {"Normal","Unitel","Russia"});
		m_htCombo.put(ITEM_IPTYPE, new String[] {"IPv4","IPv6"});
		// ITEM_IPZONE and ITEM_IPZONE3 hold the same two labels in separate arrays.
		m_htCombo.put(ITEM_IPZONE, new String[] {"Private Only","Private with Public"});
		m_htCombo.put(ITEM_IPZONE1, new String[] {"Private","Public","Public/Firewall"});
		m_htCombo.put(ITEM_IPZONE2, new String[] {"Private","Public"});
		m_htCombo.put(ITEM_IPZONE3, new String[] {"Private Only","Private with Public"});
		m_htCombo.put(ITEM_ISDN, new String[]{"Voice", "FAX3", "Audio 3.1", "MODEM"} );
		
		m_htCombo.put(ITEM_ITPSTATUS, new String[] {"Unregistered","Registered"} );
		m_htCombo.put(ITEM_ITPTYPE, new String[] {"Samsung", "SIP Standard"} );
		m_htCombo.put(ITEM_ISP_SELECT, new String[] {"ISP1", "ISP2", "ISP3", "ISP4", "Peering"} );
		m_htCombo.put(ITEM_INSERT_TRK, new String[] {"Disable", "Incoming Call", "Outgoing Call"} );
		// Thirty-six entries. Each prefix times ten gives its label, from "15:150" at index 0 to
		// "50:500" at index 35; index n has prefix n+15.
		m_htCombo.put(ITEM_JITTAT, new String[] {"15:150","16:160","17:170","18:180","19:190","20:200","21:210","22:220","23:230","24:240","25:250","26:260","27:270","28:280","29:290","30:300","31:310","32:320","33:330","34:340","35:350","36:360","37:370","38:380","39:390","40:400","41:410","42:420","43:430","44:440","45:450","46:460","47:470","48:480","49:490","50:500"} );
		// Fifty-one entries from 0 to 500 in steps of 10. Prefix and text are equal, so index n is
		// n×10; for example, index 12 is "120:120".
		m_htCombo.put(ITEM_JITTDELAY, new String[] {"0:0","10:10","20:20","30:30","40:40","50:50","60:60","70:70","80:80","90:90","100:100","110:110","120:120","130:130","140:140","150:150","160:160","170:170","180:180","190:190","200:200","210:210","220:220","230:230","240:240","250:250","260:260","270:270","280:280","290:290","300:300","310:310","320:320","330:330","340:340","350:350","360:360","370:370","380:380","390:390","400:400","410:410","420:420","430:430","440:440","450:450","460:460","470:470","480:480","490:490","500:500"} );
		m_htCombo.put(ITEM_KEYDIR, new String[] {"PERS","SYS","STN"} );
		m_htCombo.put(ITEM_KEYFWRD, new String[]{"Cancel", "All", "Busy", "No Ans", "Busy/No Ans", "DND", "Follow"});
		m_htCombo.put(ITEM_KEYSTATUS, new String[] {"Save","Restore"} );
		m_htCombo.put(ITEM_KEYUSE, new String[]{"Enable", "Disable(Not Allowed Country)", "Disable(Not Allowed System)"});
		m_htCombo.put(ITEM_KEYCODE, new String[] {"None","1","2","3","4","5","6","7","8","9"});
		m_htCombo.put(ITEM_KICKOUTOPT, new String[] {"Keep","Clear"});
		// Two entries whose prefixes are 1 and 255, not 0 and 1.
		m_htCombo.put(ITEM_KTBMTOPT, new String[] {"1:On","255:Off"} );
		m_htCombo.put(ITEM_KTSTATUS,  new String[]{"0:None", "1:Allow", "16:Drop"} );
		// The prefixes skip values (0, 1, 16, 17, 32), so index 3 is "17:ICMP".
		m_htCombo.put(ITEM_KTPROTOCOL,  new String[]{"0:None", "1:UDP", "16:TCP", "17:ICMP", "32:Management"} );
		
		m_htCombo.put(ITEM_LANGUAGE, new String[]{"Korean", "English"});
		m_htCombo.put(ITEM_LANGUAGE1, new String[]{	"ENGLISH",	"GERMAN",	"PORTUGAL",	"NORSK",	"DANISH",	"DUTCH",	"ITALY",	"SPAIN",	"SWEDISH",	"SPANISH/USA",	"FRENCH/CANADA"} );
		// This list is "KOREAN" followed by ITEM_LANGUAGE1's eleven labels in the same order, then
		// five more. ITEM_LANGUAGE1 index i therefore equals ITEM_LANGUAGE2 index i+1.
		m_htCombo.put(ITEM_LANGUAGE2, new String[]{"KOREAN",  "ENGLISH",  "GERMAN",	"PORTUGAL",	"NORSK",	"DANISH",	"DUTCH",	"ITALY",	"SPAIN",	"SWEDISH",	"SPANISH/USA",	"FRENCH/CANADA",	"FINNISH",	"RUSSIAN",	"GREEK",	"TURKISH",	"POLISH"} );
		m_htCombo.put(ITEM_LANTYPE, new String[]{"UDP", "TCP"});
		// ITEM_LANTYPE2 keeps ITEM_LANTYPE's "UDP" and "TCP" at indexes 0 and 1 and adds "TLS" at
		// 2.
		m_htCombo.put(ITEM_LANTYPE2, new String[]{"UDP", "TCP", "TLS"});
		m_htCombo.put(ITEM_LICENSE, new String[] {"Disable","Urgent License","Tutorial License"});
		// Seven status texts with "OK" at index 0; the other labels are kept verbatim as stored.
		m_htCombo.put(ITEM_LICENSE1, new String[] {"OK","No Licence Key","Invalid Licence Key","Mismatch MAC Type","Mismatch MAC Addr","Only for SVMi","Stack License Overflow"} );
		m_htCombo.put(ITEM_LINETYPE, new String[] {"CO Line","PBX Line"});
		m_htCombo.put(ITEM_LOCATE, new String[]{"Detach", "Attach"});
		
		m_htCombo.put(ITEM_LOCKSTATUS, new String[] {"Unlocked","Locked Outgoing","Locked All Calls"} );
		m_htCombo.put(ITEM_LOGINRESULT, new String[] {"Login is successed.","Login is Failed.","Login is restricted."} );
		m_htCombo.put(ITEM_LOGOUT,new String[] {"MMC Command","Auto Time"}	);
		
		m_htCombo.put(ITEM_LOUDPAGE, new String[]{"LB", "ROP", "255:None"});
		// Prefixes 0, 1 and 255 at indexes 0, 1 and 2.
		m_htCombo.put(ITEM_MADEBUSY, new String[]{"0:Idle", "1:Busy", "255:None"});
		
		m_htCombo.put(ITEM_MAILBOX, new String[]{"None", "Ext", "Mailbox", "Both"});
		m_htCombo.put(ITEM_MAXSPEED, new String[]{"Max500", "Max950"} );
		// Five status texts that extend the three-label pattern of ITEM_KEYUSE, whose labels match
		// indexes 0 to 2 here.
		m_htCombo.put(ITEM_MENUSTATUS, new String[]{"Enable", "Disable(Not Allowed Country)", "Disable(Not Allowed System)", "Disable(Require Hotel/Motel Enabled)", "Disable(Not Allowed User Level)"} );
		m_htCombo.put(ITEM_MGITYPE, new String[]{"MGI BASE", "MGI 16/64", "Embedded MGI", "OAS", "Embedded MGI."});
		m_htCombo.put(ITEM_MOBEX, new String[]{"Received", "Master", "MOBEX"});
		// The three MOBEX lists all have five labels, and index 4 is "MGI-16 ONLY" in each. Index
		// 3 matches only between ITEM_MOBEXSVC and ITEM_MOBEXSVC1.
		m_htCombo.put(ITEM_MOBEXSVC, new String[]{"MOBEX-64 ONLY", "MGI-04 + MOBEX-48",  "MGI-08 + MOBEX-32",  "MGI-12 + MOBEX-16",  "MGI-16 ONLY"} );
		m_htCombo.put(ITEM_MOBEXSVC1, new String[]{"MOBEX-32 ONLY", "MGI-04 + MOBEX-28",  "MGI-08 + MOBEX-24",  "MGI-12 + MOBEX-16",  "MGI-16 ONLY"} );
		m_htCombo.put(ITEM_MOBEXSVC2, new String[]{"MOBEX-16 ONLY",  "MGI-04 + MOBEX-12",  "MGI-08 + MOBEX-06",  "MGI-12 + MOBEX-04",  "MGI-16 ONLY"} );
		
		// A long fixed list with "Not Use" at index 0; labels are stored verbatim and a caller
		// selects by position.
		m_htCombo.put(ITEM_MODEMTYPE, new String[] {"Not Use","Remote MMC","SMDR","UCD REPT","UCD/SMDR","CTI","CIT/SMDR","CTI/UCD","CTI/S/U","TRAFFIC","TRF/SMDR","ALARM","ALM/TRAF","PERI UCD","SMDI","ANI/ALI","HM REPT","PMS","PMS SMDR","BD-PMS","HMMC/PMS","HOTEL","HOT/SMDR","TRACE-AL","TRACE-VM","TRACE-R2","TRACE-TR","UCD VIEW","UV/SMDR","UV/CTI","REMO M/A","C-M&A"} );
		m_htCombo.put(ITEM_MODULE, new String[]{"Telephone", "VM/AA", "Router"});
		m_htCombo.put(ITEM_MPSTYPE, new String[]{"MPS", "Embedded MPS", "OAS"});
		m_htCombo.put(ITEM_MSG_ACTION, new String[]{"None", "Set DND with Forward", "Set DND without Forward", "Set Forward All", "Clear DND + FWD ALL"});
		m_htCombo.put(ITEM_MSG_LED, new String[]{"Steady", "Flashing", "Off"});
		// The prefixes run 1 to 6 and each label is ten times its prefix, so index 2 is "3:30".
		m_htCombo.put(ITEM_MULTI1, new String[]{"1:10", "2:20", "3:30", "4:40", "5:50", "6:60"});
		// Each label is thirty times its prefix.
		m_htCombo.put(ITEM_MULTI2, new String[]{"1:30", "2:60"});
		// Each label is twenty times its prefix.
		m_htCombo.put(ITEM_MULTI3, new String[]{	"1:20",	"2:40",	"3:60"});
		m_htCombo.put(ITEM_MULTI_PAGE, new String[]{"Auto", "On", "Off"});
		m_htCombo.put(ITEM_NMSLEVEL, new String[]{"Critical", "Major", "Minor"});
		m_htCombo.put(ITEM_NOTIFY, new String[]{"None", "Options"});
		m_htCombo.put(ITEM_NUMBPLAN, new String[]{"Unknown","ISDN","Data","Telex","Nation","Private","Exten"});
		m_htCombo.put(ITEM_NUMBTYPE, new String[]{"Unknown","Int.NAT","National","Network","Subscrib","ABBREV","Exten"});
		
		m_htCombo.put(ITEM_ONOFF, new String[]{"Off", "On"});
		// The static default is the three-label form; getOnOffItaly may replace it with a
		// two-label one on refresh.
		m_htCombo.put(ITEM_ONOFFITALY, new String[]{"Off", "All", "1oB"});
		// "Off" and "On" at indexes 0 and 1, then "255:Unused" at index 2.
		m_htCombo.put(ITEM_ONOFFUSE, new String[]{"Off", "On", "255:Unused"});
		m_htCombo.put(ITEM_OPERTYPE, new String[]{"5ESS5", "5ESS9", "5ESS10", "DMS100", "NI_1", "NI_2", "BELLCORE"});
		
		m_htCombo.put(ITEM_ORIENT, new String[] {"Portrait","Landscape"} );
		m_htCombo.put(ITEM_OVERFLOW, new String[]{"Over Written", "Stop Recording"});
		m_htCombo.put(ITEM_PAGEFEED, new String[]{"None", "Start", "End", "Both"});
		m_htCombo.put(ITEM_PAPERSIZE, new String[] {"A4","Letter"} );
		m_htCombo.put(ITEM_PARITY, new String[]{"None", "Odd", "Even"});
		m_htCombo.put(ITEM_PCM, new String[]{"u-law", "a-law"});
		m_htCombo.put(ITEM_PINUSE, new String[]{"None", "CCC", "PIN", "Both"});
		m_htCombo.put(ITEM_PORTCLEAR, new String[] {"No","Call Clear","DB Initial"} );
		m_htCombo.put(ITEM_POWER, new String[] {"Default","Level 1","Level 2","Level 3","Level 4"});
		m_htCombo.put(ITEM_PNPMODE, new String[] {"Pre-Mac address","Auto PNP","Normal Login"} );
		m_htCombo.put(ITEM_FAX_OPTION, new String[] {"Pass Through", "T.38", "VBD"} );
		// Index 0 is a single space, followed by "0" to "9", "a" to "d", "*" and "#", seventeen
		// labels in all. Digit d sits at index d+1.
		m_htCombo.put(ITEM_DIGIT, new String[] {" ","0","1","2","3","4","5","6","7","8","9","a","b","c","d","*","#"} );
		m_htCombo.put(ITEM_PREINSTALL, new String[] {"No","Pre-install"} );
		m_htCombo.put(ITEM_PRINT, new String[] {"Off","Printer","PC","Both"});
		
		// Index 0 is "No" and indexes 1 to 9 hold labels equal to their index.
		m_htCombo.put(ITEM_PRIORITY, new String[] {"No", "1", "2", "3", "4", "5", "6", "7", "8", "9"} );
		m_htCombo.put(ITEM_PROMPTLANG, new String[] {	"English(USA)",	"Korean",	"English(UK)",	"English(Australia)",	"German",	"Greek",	"Italian",	"Russian",	"Spanish",	"Turkish",	"Finnish",	"French",	"Dutch",	"Danish",	"Portuguese",	"Swedish",	"Norwegian"} );
		
		m_htCombo.put(ITEM_PROTOCOL, new String[] {"SIP","H.323"} );
		m_htCombo.put(ITEM_PRSTYPE, new String[] {"PRS 1","PRS 2","PRS 3","MPD","None"});
		m_htCombo.put(ITEM_PRTLANG, new String[] {"RAW","PCL","PS"} );
		m_htCombo.put(ITEM_PULSE, new String[] {"10 pps","20 pps"} );
		m_htCombo.put(ITEM_RASTYPE, new String[]{"Auto", "Manual"});
		m_htCombo.put(ITEM_RCMMODE, new String[]{"Bd Type", "R2 Only", "CID Only", "R2/CID", "255:None"});
		m_htCombo.put(ITEM_REGIST, new String[]{"Disable", "System Password", "Phone Password"});
		m_htCombo.put(ITEM_RELAYTYPE, new String[]{"External Page", "Common Bell", "Loud Bell", "Not Use"});
		m_htCombo.put(ITEM_RESET, new String[]{"Reset", "Set"});	    
		m_htCombo.put(ITEM_RESOLUT, new String[]{"300 DPI", "600 DPI"} );
		
		// Six channel labels, with "Use CH n" at index n-1, followed by "255:None" at index 6.
		m_htCombo.put(ITEM_RFCHANNEL, new String[]{"Use CH 1", "Use CH 2", "Use CH 3", "Use CH 4", "Use CH 5", "Use CH 6", "255:None"});
		m_htCombo.put(ITEM_RINGMESS, new String[] {"183","180"} );
		m_htCombo.put(ITEM_RINGPLAN, new String[]{"Day", "Night"});
		m_htCombo.put(ITEM_RINGTYPE, new String[]{"ICM Ring", "CO Ring", "Data Ring"});
		m_htCombo.put(ITEM_ROOMSTATUS, new String[] {"Closed","Opened","Activated"});
		m_htCombo.put(ITEM_ROOMTYPE, new String[] {	"Normal Station",	"Guest Smoking",	"Guest No Smoking",	"Meeting Room",	"Administrator",	"FAX Station"} );
		m_htCombo.put(ITEM_ROUTEISP, new String[]{"Default", "ISP 1", "ISP 2", "ISP 3", "ISP 4"});
		
		m_htCombo.put(ITEM_RUSSIAN, new String[]{"ISO 8859-5", "KOI8-R/U", "WIN-1251"});
		m_htCombo.put(ITEM_QSIGTRK, new String[] {"Normal","Q-Signalling","QSIG Basic 1","QSIG Basic 2"} );
		
		m_htCombo.put(ITEM_REGISTUSER, new String[]{"Disable", "Per User", "Per Group"});
		
		m_htCombo.put(ITEM_SCREENMODE, new String[] {"Soft Menu First","AOM Key First"} );
		
		m_htCombo.put(ITEM_SCREENTYPE, new String[] {"Calendar","Information"} );
		m_htCombo.put(ITEM_SESSION, new String[]{"None", "Update", "Re-Invite"});
		m_htCombo.put(ITEM_SGPRING, new String[]{"Sequential", "Distribute", "Uncondition"});
		// Eleven unprefixed labels at indexes 0 to 10, then "13:VCS" at index 11 and "14:EMERG" at
		// index 12.
		m_htCombo.put(ITEM_SGPTYPE, new String[]{"Normal", "VMAA(SLI)", "UCD", "AA", "BI-VMS(SVM)", "MSG", "S0 Station", "VMS UCD(SVM)", "AA Only(SVM)", "MCS", "KD Service", "13:VCS", "14:EMERG"});
		m_htCombo.put(ITEM_SIGNALMODE, new String[]{"SF", "ESF"});
		
		m_htCombo.put(ITEM_SILK_PTIME, new String[]{"20 ms", "40 ms", "60 ms", "80 ms", "100 ms"});
		m_htCombo.put(ITEM_SILK_SAMPLE, new String[] {"8000 Hz", "12000 Hz", "16000 Hz", "24000 Hz"});
		
		m_htCombo.put(ITEM_SIPPREBOOT, new String[]{"No", "Reboot"});
		m_htCombo.put(ITEM_SIPSTATUS, new String[] {"Not Registered","Registered"} );
		m_htCombo.put(ITEM_SIPTYPE, new String[]{"To Header", "Request-URI"});
		m_htCombo.put(ITEM_SIPTYPE1, new String[] {"Disconnected","Samsung SIPP","Non Samsung SIPP"});
		m_htCombo.put(ITEM_SIPTYPE2, new String[] {"Disconnected","Samsung SIPP","Non Samsung SIPP","FMC SIPP","Delphicom SIPP"} );
		// This default matches getSLIGain's branch for versions above 291. On a refresh with an
		// older version it becomes the dB list, which has the same length.
		m_htCombo.put(ITEM_SLIGAIN, new String[] {"0","1","2","3","4","5","6","7","8","9"});
		m_htCombo.put(ITEM_SLTRING, new String[] {"No","1","2","3","4","5"});

		m_htCombo.put(ITEM_SNMPOPTION, new String[] {"OS SNMP", "KT SNMP"} );
		
		m_htCombo.put(ITEM_SPNETSEND, new String[]{"MGI Signaling", "MCP Signaling"});
		m_htCombo.put(ITEM_SPNET_SEND, new String[] {"Received Number","CLI Table Number"} );
		
		m_htCombo.put(ITEM_STALOCK, new String[] {"Unlocked","Locked Out","Locked All"} );
		m_htCombo.put(ITEM_STAPAIR, new String[] {"Primary","Secondary"} );
		m_htCombo.put(ITEM_STMODE, new String[] {"Station","Trunk"} );
		m_htCombo.put(ITEM_STOPBIT, new String[]{"1:1 Bit", "2 Bits"});
		m_htCombo.put(ITEM_SUPPLEMENT, new String[]{"Server Managed", "PBX Managed 1", "PBX Managed 2"});
		m_htCombo.put(ITEM_SVM, new String[]{"SVMi Card", "SVM-400", "IP-UMS", "MP-SVM"});
		m_htCombo.put(ITEM_SYSRESET, new String[]{"No", "Reset", "Memory Clear"});
		// Prefixes appear on most entries but not all; the second label has none. The list ends
		// with "255:None".
		m_htCombo.put(ITEM_SYSTEM, new String[]{"1:OfficeServ 7100", "OfficeServ 7200", "4:OfficeServ 7400", "19:OfficeServ 7030", "23:OfficeServ 7070", "34:OfficeServ MP20S", "49:OfficeServ 7100G", "50:OfficeServ 7200G","52:OfficeServ 7400G","55:OfficeServ 7070G","255:None"});

		m_htCombo.put(ITEM_SSLTLS, new String[] {"SSL", "TLS"} );
		m_htCombo.put(ITEM_SRTPAL_KO, new String[] {"0:Disable", "1:AES_CM_128_HMAC_SHA1_80", "4:ARIA_128_HMAC_SHA1_80", "5:ARIA_192_HMAC_SHA1_80"} );
		// ITEM_SRTPAL_ETC is the first two entries of ITEM_SRTPAL_KO.
		m_htCombo.put(ITEM_SRTPAL_ETC, new String[] {	"0:Disable",	"1:AES_CM_128_HMAC_SHA1_80" } );
		m_htCombo.put(ITEM_SELCT_QOS, new String[] {	"ToS",	"IP Precedence", 	"DSCP" } );
		m_htCombo.put(ITEM_SCAN_OPTION, new String[] { "Auto","5G Only","2.4G Only"} );
		m_htCombo.put(ITEM_SECURE_PASS, new String[] { "None","Change Default Password","Change Default Password and Deny Simple One"} );
		
		m_htCombo.put(ITEM_TAXTYPE, new String[] {"%","Currency","Include VAT"} );
		m_htCombo.put(ITEM_TGPRING, new String[]{"Sequential", "Distribute"});
		m_htCombo.put(ITEM_TGPTYPE, new String[]{"Mixed", "Normal", "ISDN", "SIP", "H.323", "SPNET", "QSIG PRI"} );
		m_htCombo.put(ITEM_TIMEMODE, new String[]{"12 Hour", "24 Hour"} );
		m_htCombo.put(ITEM_TIMEMODE1, new String[]{"12 Clock", "24 Clock"});
		// Index 0 is "Not Use". The rest run from "-23|30" to "+23|30" in half-hour steps, with
		// hours and minutes split by '|'. An offset of m minutes sits at index (m+1440)/30; for
		// example, +00|00 gives 1440/30 = 48.
		m_htCombo.put(ITEM_TIMEZONE, new String[]{"Not Use","-23|30","-23|00","-22|30","-22|00","-21|30","-21|00","-20|30","-20|00","-19|30","-19|00","-18|30","-18|00","-17|30","-17|00","-16|30","-16|00","-15|30","-15|00","-14|30","-14|00","-13|30","-13|00","-12|30","-12|00","-11|30","-11|00","-10|30","-10|00","-09|30","-09|00","-08|30","-08|00","-07|30","-07|00","-06|30","-06|00","-05|30","-05|00","-04|30","-04|00","-03|30","-03|00","-02|30","-02|00","-01|30","-01|00","-00|30","+00|00","+00|30","+01|00","+01|30","+02|00","+02|30","+03|00","+03|30","+04|00","+04|30","+05|00","+05|30","+06|00","+06|30","+07|00","+07|30","+08|00","+08|30","+09|00","+09|30","+10|00","+10|30","+11|00","+11|30","+12|00","+12|30","+13|00","+13|30","+14|00","+14|30","+15|00","+15|30","+16|00","+16|30","+17|00","+17|30","+18|00","+18|30","+19|00","+19|30","+20|00","+20|30","+21|00","+21|30","+22|00","+22|30","+23|00","+23|30"} );
		// Each prefix is the index of the same offset in ITEM_TIMEZONE. For example, "-11|00" is
		// -660 minutes, (−660+1440)/30 = 26, so its entry reads "26:…"; "+09|00" gives 1980/30 =
		// 66.
		m_htCombo.put(ITEM_TIMEZONE_NEW, new String[]{ "0:Not Use",
														"26:-11|00 Apia",
														"28:-10|00 Hawaii",
														"30:-09|00 Alaska",
														"32:-08|00 Pacific U.S.A",
														"34:-07|00 Mountain U.S.A",
														"36:-06|00 Central U.S.A",
														"38:-05|00 Eastern U.S.A",
														"39:-04|30 Caracas",
														"40:-04|00 Atlantic Canada",
														"41:-03|30 Newfoundland",
														"42:-03|00 Buenos Aires",
														"44:-02|00 Fernando de Noronha Archip",
														"46:-01|00 Praia",
														"48:+00|00 GMT",
														"50:+01|00 Paris",
														"52:+02|00 Athens",
														"54:+03|00 Moscow",
														"55:+03|30 Teheran",
														"56:+04|00 Abu Dhabi",
														"57:+04|30 Kabul",
														"58:+05|00 Tashkent",
														"59:+05|30 Sri Jayawardenepura Kotte",
														"60:+06|00 Novosibirsk",
														"61:+06|30 Yangon",
														"62:+07|00 Bangkok",
														"64:+08|00 Beijing",
														"66:+09|00 Seoul",
														"67:+09|30 Adelaide",
														"68:+10|00 Sydney",
														"70:+11|00 Magadan",
														"72:+12|00 Wellington"});
		
		// Not sorted by gain. Indexes 0 to 20 hold +0 to +20 dB, then indexes 21 to 30 hold -1 to
		// -10 dB; for example, index 21 is "-1 dB".
		m_htCombo.put(ITEM_TMCGAIN, new String[] {"+0 dB","+1 dB","+2 dB","+3 dB","+4 dB","+5 dB","+6 dB","+7 dB","+8 dB","+9 dB","+10 dB","+11 dB","+12 dB","+13 dB","+14 dB","+15 dB","+16 dB","+17 dB","+18 dB","+19 dB","+20 dB","-1 dB","-2 dB","-3 dB","-4 dB","-5 dB","-6 dB","-7 dB","-8 dB","-9 dB","-10 dB"} );
		m_htCombo.put(ITEM_TNSOURCE, new String[]{"Use System Tone", "Use Phone Tone"});
		// Index 0 is "F-STN" and CLASS A to H follow at indexes 1 to 8. ITEM_TOLLTYPE index i
		// therefore matches the letter at ITEM_TOLLCLASS index i+1.
		m_htCombo.put(ITEM_TOLLCLASS, new String[]{"F-STN","CLASS A","CLASS B","CLASS C","CLASS D","CLASS E","CLASS F", "CLASS G","CLASS H"} );
		m_htCombo.put(ITEM_TOLLTYPE, new String[]{"A","B","C","D","E","F", "G","H"} ); 

		m_htCombo.put(ITEM_TONEFREQUENY, new String[] {"UK","EU","AUSTRALIA","SPAIN","BELGIUM","RUSSIA","CHILE","BRAZIL","BELARUS","ARGENTINA","MEXICO","TURKEY","KOREA.USA"} );
		m_htCombo.put(ITEM_TRAFFIC, new String[]{"Auto Print Off", "Daily Time", "Every Time", "Three Time Shift"});
		m_htCombo.put(ITEM_TRANSLATE, new String[]{"Follow Incoming Digit", "Follow DID Translation", "Follow Trunk Ring"});
		// ITEM_TRANSLATE1 holds ITEM_TRANSLATE's three labels in reverse order, so the same label
		// sits at index 0 in one and index 2 in the other.
		m_htCombo.put(ITEM_TRANSLATE1, new String[]{"Follow Trunk Ring", "Follow DID Translation", "Follow Incoming Digit"});
		
		m_htCombo.put(ITEM_TRAY, new String[] {"Default","Tray 1","Tray 2","Manual"} );
		m_htCombo.put(ITEM_TRKSIGNAL, new String[]{	"Immediate Start",	"Delayed Start",	"Wink Start",	"No Answer Back",	"Direct Back"});
		
		m_htCombo.put(ITEM_TRUE, new String[]{	"False",	"True"});
		
		m_htCombo.put(ITEM_TRUNKCLI, new String[]{"No", "Yes", "255:Unused"});
		
		m_htCombo.put(ITEM_TRUNKDISP, new String[]{"Trunk/Digit", "Digit Only"});
		// Only the last three entries carry prefixes (16, 17, 255); indexes 0 and 1 are bare.
		m_htCombo.put(ITEM_TRUNKGRP, new String[]{	"Disable+Reset",	"Disable+Set",	"16:Enable+Reset",	"17:Enable+Set",	"255:Unused"});

		// The gain labels are not in numeric order: index 1 is "+1.9" and index 2 is "-6.0".
		m_htCombo.put(ITEM_TSWGAIN, new String[]{	"+0.0",	"+1.9",	"-6.0",	"-2.5",	"+1.0",	"+2.8",	"-4.1",	"-1.2"});
		m_htCombo.put(ITEM_TXGAIN, new String[]{	"0",	"-1",	"-2",	"-3",	"-4",	"-5",	"-6"});
		
		m_htCombo.put(ITEM_TLS_CERT, new String[] { "PEM", "DER"} );
		
		m_htCombo.put(ITEM_UMSTYPE, new String[] {"UMS", "IVR", "VCS"} );
		m_htCombo.put(ITEM_UPDATE, new String[] {"MMC Command","Phone Connect","Auto Time"} );
		m_htCombo.put(ITEM_UPGRADE, new String[] {"No","SW Upgrade"} );
		m_htCombo.put(ITEM_URITYPE, new String[] {"SIP", "TEL", "SIPS"} );

		m_htCombo.put(ITEM_USE, new String[]{"Not Used", "Used"});
		// ITEM_USE and ITEM_USED hold the same labels in separate arrays.
		m_htCombo.put(ITEM_USED, new String[]{"Not Used", "Used"});
		// Prefixes 1 to 3 sit at indexes 0 to 2, so each prefix is one above its index.
		m_htCombo.put(ITEM_USERLEVEL, new String[] {"1:Admin","2:Operator","3:Read-only"} );
		
		m_htCombo.put(ITEM_VDCODEC, new String[]{"1:H.263", "2:MPEG4", "3:H.264"});
		m_htCombo.put(ITEM_VDSIZE, new String[]{"1:CIF", "2:QCIF"});
		m_htCombo.put(ITEM_VIDEOMODE, new String[] { "Auto Start","Manual Start"} );
		m_htCombo.put(ITEM_VMINOUT, new String[]{"In", "Out", "In/Out", "MOH"});
		m_htCombo.put(ITEM_VMPORT, new String[]{"Normal", "VMAA"});
		m_htCombo.put(ITEM_VMTYPE, new String[]{"Not VM", "VM", "MOH", "255:Not Use"});
		// The digit labels do not match positions: index 1 is "2" and index 4 is "4", with
		// "Normal" at index 3.
		m_htCombo.put(ITEM_VOLEVEL, new String[] {"Quietest","2","3","Normal","4","5","Loudest"} );
		m_htCombo.put(ITEM_WBS, new String[] {"Basic","Combo","Dual"} );
		m_htCombo.put(ITEM_WBSSTATUS, new String[] {"No","Registered"} );
		m_htCombo.put(ITEM_WEEK, new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"});
		m_htCombo.put(ITEM_WIPCLEAR, new String[] {"No","Forced Clear","Normal Clear"} );
		m_htCombo.put(ITEM_WIPTYPE, new String[] {"None","WIP5000M","WIP5100M"} );
		// ITEM_WIPTYPE1 keeps ITEM_WIPTYPE's first two labels and then differs from index 2 on.
		m_htCombo.put(ITEM_WIPTYPE1, new String[] {"None","WIP5000M","SMT-W5100","SMT-W5120"} );
		// This default is replaced by getCommExeopt on every setInitializeList, even though that
		// method never removes the key first.
		m_htCombo.put(ITEM_COMMEXEOPT,	new String[] { "None", "Response", "No Response" } );
		
		// Only the first label carries a prefix ("1:Enable"); "Disable" at index 1 has none.
		m_htCombo.put(ITEM_SNMPENABLE,	new String[] { "1:Enable", "Disable" } );
		
		m_htCombo.put(ITEM_YESNO, new String[]{"No", "Yes"} );
	}

	/**
	 * Looks up the id by autoboxing it to Integer. A known id returns the very array stored in the
	 * table, so an element written by a caller changes the list for every later caller. An unknown
	 * id gets a fresh one-element array holding an empty string instead of null, so index 0 can
	 * still be read.
	 */
	public static String[] getItems(int i_nID) 
	{		
		
		if(m_htCombo.containsKey(i_nID)) return m_htCombo.get(i_nID);
		else return new String[] {""};
		
	}

	/**
	 * Builds one "id:name" label per card, using the id from AppCards.getCardId, and appends "255:
	 * " after them. For example, cards "A" and "B" with ids 3 and 7 give {"3:A", "7:B", "255: "}.
	 * Each element returned by AppCards.getCardList() is cast to String, so a non-String element
	 * throws ClassCastException. Every call queries AppCards again; nothing is cached here.
	 */
	public static String[] getCardList() {
		ArrayList cardList = AppCards.getCardList();
		// One slot more than the card count, to hold the trailing "255: " entry.
		String[] cards = new String[cardList.size() + 1];
		String card = "";

		for(int i = 0; i < cardList.size(); i++ ) {
			card = (String)cardList.get(i);
			cards[i] = AppCards.getCardId(card) + ":" + card;
		}
		// Written after the loop so it always lands in the last slot. With no cards the result is
		// just {"255: "}.
		cards[cards.length  - 1] = "255: ";
		return cards;
	}	

	/**
	 * Formats devices the same way as getCardList, as getDeviceId + ":" + name, but adds no
	 * trailing entry. With no devices it returns a zero-length array, and getItems(ITEM_DEVICES)
	 * then returns that empty array as well.
	 */
	public static String[] getDeviceList() 
	{
		ArrayList devList = AppDevices.getDeviceList();
		String[] devices = new String[devList.size()];
		String device = "";

		for(int i = 0; i < devList.size(); i++ ) {
			device = (String)devList.get(i);
			devices[i] = AppDevices.getDeviceId(device) + ":" + device;
		}
		return devices;
	}

	/**
	 * Same "id:name" format and empty-list behaviour as getDeviceList, but the source list is
	 * AppDevices.getPhoneDeviceList() while the ids still come from getDeviceId. The result is
	 * never stored in m_htCombo, so getItems has no key for it and each call builds a new array.
	 */
	public static String[] getPhoneDeviceList() {
		ArrayList devList = AppDevices.getPhoneDeviceList();
		String[] devices = new String[devList.size()];
		String device = "";
	
		for(int i = 0; i < devList.size(); i++ ) {
			device = (String)devList.get(i);
			devices[i] = AppDevices.getDeviceId(device) + ":" + device;
		}
		return devices;
	}	
	
	// Rebuilds the lists that depend on the connected system, country or version
	public static void setInitializeList() {
		// Between each remove and its matching put further down, the key is absent from the table.
		// During that span a getItems call for it returns the {""} placeholder. Keys not named in
		// this method keep the arrays the static block gave them.
		m_htCombo.remove(ITEM_CARDLIST);
		m_htCombo.remove(ITEM_COUNTRY);
		m_htCombo.remove(ITEM_DEVICES);
		m_htCombo.remove(ITEM_DSPCODEC);
		m_htCombo.remove(ITEM_CALLFWRD);
		m_htCombo.remove(ITEM_SLIGAIN);
		m_htCombo.remove(ITEM_FAX_OPTION);
		m_htCombo.remove(ITEM_ONOFFITALY);
		m_htCombo.remove(ITEM_REGISTUSER );
		
		// Each getter below reads AppRunInfo or the card, country and device sources at this
		// moment, so the stored lists reflect the state when this method runs and no later
		// changes.
		m_htCombo.put(ITEM_CARDLIST, getCardList());
		m_htCombo.put(ITEM_COUNTRY, AppCountry.getCountryList());
		m_htCombo.put(ITEM_DEVICES, getDeviceList());
		// getDspType does not consult AppRunInfo, so the only effect of this refresh is to widen
		// the list from two labels to three.
		m_htCombo.put(ITEM_DSPCODEC, getDspType());	   
		m_htCombo.put(ITEM_CALLFWRD, getFowardType());
		m_htCombo.put(ITEM_SLIGAIN,  getSLIGain());
		m_htCombo.put(ITEM_FAX_OPTION, getFaxOption());
		m_htCombo.put(ITEM_ONOFFITALY, getOnOffItaly());
		m_htCombo.put(ITEM_REGISTUSER, getRegistUser());
		// ITEM_COMMEXEOPT was not removed above; put replaces the old array in one step, so this
		// key never reads as missing.
		m_htCombo.put(ITEM_COMMEXEOPT, getCommExeopt());
	}
	
	/**
	 * Always returns a new three-label array, whatever the system, country or version.
	 */
	public static String[] getDspType() {
		String[] item = null;
		item = new String[] {"G.711", "G.729a", "G.722"};
		return item;
	}

	/**
	 * When AppRunInfo.getSystem() is 1 or 49, it returns six prefixed labels without "DND"; the
	 * prefixes skip 5, so index 5 is "6:Follow Me set to". Any other system value gets the seven
	 * unprefixed labels, the same as the static default, with "DND" at index 5.
	 */
	public static String[] getFowardType() {
		String[] item = null;
		
		if(AppRunInfo.getSystem() == 1 || AppRunInfo.getSystem() == 49) {
			item = new String[] {"0:Forward Cancel", "1:All", "2:Busy", "3:No Answer", "4:Busy/No Answer", "6:Follow Me set to"};	
		} else {
			item = new String[] {"Forward Cancel", "All", "Busy", "No Answer", "Busy/No Answer", "DND", "Follow Me set to"};			
		}
		
		return item;
	}

	/**
	 * A run version of 291 or below gives ten dB labels, while 292 and above gives the digits "0"
	 * to "9". Both have ten entries, so the valid index range does not change. At version 291
	 * index 0 reads "-7 dB"; at 292 it reads "0".
	 */
	public static String[] getSLIGain() {
		String[] item = null;
		if(AppRunInfo.getRunVersion() <= 291 )
			item = new String[] {"-7 dB", "-5 dB", "-3 dB", "-1.5 dB", "+1 dB", "+3 dB", "+5 dB","+7 dB","+9 dB","+11 dB"};
		else
			item = new String[] {"0", "1", "2", "3", "4", "5", "6","7","8","9"};
		return item;
	}

	/**
	 * A run version of 345 or below gives two labels. 346 and above adds "VBD" at index 2, which
	 * matches the static default.
	 */
	public static String[] getFaxOption() {
		String[] item = null;
		
		if(AppRunInfo.getRunVersion() <= 345 )
			item = new String[] { "Pass Through", "T.38" };
		else 
			item = new String[] { "Pass Through", "T.38", "VBD" };
			
		return item;
	}

	/**
	 * Country 13 gets the three-label list ("Off", "All", "1oB") and any other country gets "Off"
	 * and "On". The static default is the three-label form, so for other countries a refresh
	 * shortens the list.
	 */
	public static String[] getOnOffItaly() {
		String[] item = null;
		if(AppRunInfo.getCountry() != 13 )
			item = new String[] {"Off", "On"};
		else 
			item = new String[] { "Off", "All", "1oB" };
			
		return item;
	}	

	/**
	 * Systems 49, 50 and 52 get three labels. Every other system gets two, and index 1 reads
	 * "Enable" instead of "Per User".
	 */
	public static String[] getRegistUser() {
		String[] item = null;
		if(AppRunInfo.getSystem() == 49 || AppRunInfo.getSystem() == 50 || AppRunInfo.getSystem() == 52 )
			item = new String[] {"Disable", "Per User", "Per Group"};
		else 
			item = new String[] { "Disable", "Enable" };
			
		return item;
	}

	/**
	 * A run version of 357 or above gives two prefixed labels and drops "None", so index 0 becomes
	 * "1:Response". Below 357, for example at 356, the three unprefixed labels of the static
	 * default come back.
	 */
	public static String[] getCommExeopt() {
		String[] item = null;
		if(AppRunInfo.getRunVersion() >=  357)
			item = new String[] { "1:Response", "2:No Response" };
		else 
			item = new String[] { "None", "Response", "No Response" };
			
		return item;
	}
}

/*
 * Holds fixed lookup tables for programmable keys. One maps a numeric key code to a short feature
 * label, one maps the same code to an extension spec, and one maps a device code to a set label.
 * The tables are filled once in the static initializer and only read afterwards. Lookups work both
 * ways, by code and by label, and getKeyList and getKeyIndex build two parallel, label-sorted
 * arrays whose first slot is the 0xFF no-key code. getKeyExtension and getExtValue use a key's
 * extension spec to turn a stored extension value into display text and back, and CheckExtension
 * validates typed input against the same spec.
 */
package com.sec.osdm.pages.utils;

import com.sec.osdm.common.AppLang;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Every member is static, so callers reach the tables and conversions through the class name.
 */
public class AppKeyProgram {

  /**
   * Key codes are the stored values for a key and serve as map keys in the tables below. They are
   * not contiguous (44, 45 and 67 are not assigned, for example), so they cannot be used as array
   * indexes into a list of features.
   */
  public static final int   KEY_ACC		= 0;
  public static final int   KEY_ANRLS	 = 1;
  public static final int   KEY_LCR		= 2;
  public static final int   KEY_OPER	   = 3;
  public static final int   KEY_AUTH	   = 4;
  public static final int   KEY_FAUTO	  = 5;
  public static final int   KEY_RETRY	  = 6;
  public static final int   KEY_BARGE	  = 7;
  public static final int   KEY_BOSS	   = 8;
  public static final int   KEY_CBK		 = 9;
  public static final int   KEY_CALL	   = 10;
  public static final int   KEY_FWRD	   = 11;
  public static final int   KEY_CAMP	   = 12;
  public static final int   KEY_CONF	   = 13;
  public static final int   KEY_NIGHT	  = 14;
  public static final int   KEY_DICT	   = 15;
  public static final int   KEY_DIR		= 16;
  public static final int   KEY_DP		 = 17;
  public static final int   KEY_DND		= 18;
  public static final int   KEY_DLOCK	  = 19;
  public static final int   KEY_FLASH	  = 20;
  public static final int   KEY_LISTN	  = 21;
  public static final int   KEY_IG		 = 22;
  public static final int   KEY_GPIK	   = 23;
  public static final int   KEY_HOLD	   = 24;
  public static final int   KEY_HLDPK	  = 25;
  public static final int   KEY_LNR		= 26;
  public static final int   KEY_MMPG	   = 27;
  public static final int   KEY_MMPA	   = 28;
  public static final int   KEY_MSG		= 29;
  public static final int   KEY_NEW		= 30;
  public static final int   KEY_CANMG	  = 31;
  public static final int   KEY_SETMG	  = 32;
  public static final int   KEY_MUTE	   = 33;
  public static final int   KEY_OHVA	   = 34;
  public static final int   KEY_PAGPK	  = 35;
  public static final int   KEY_PAGE	   = 36;
  public static final int   KEY_SNR		= 37;
  public static final int   KEY_SPKR	   = 38;
  public static final int   KEY_SPD		= 39;
  public static final int   KEY_TIMER	  = 40;
  public static final int   KEY_TRSF	   = 41;
  public static final int   KEY_UA		 = 42;
  public static final int   KEY_PMSG	   = 43;
  public static final int   KEY_WCOS	   = 46;
  public static final int   KEY_ALARM	  = 47;
  public static final int   KEY_BLOCK	  = 48;
  public static final int   KEY_REJECT	 = 49;
  public static final int   KEY_DISALM	 = 50;
  public static final int   KEY_MYGRPK	 = 51;
  public static final int   KEY_PARK	   = 52;
  public static final int   KEY_ALLCLR	 = 53;
  public static final int   KEY_HDSET	  = 54;
  public static final int   KEY_VT		 = 55;
  public static final int   KEY_AAREC	  = 56;
  public static final int   KEY_AAPLAY	 = 57;
  public static final int   KEY_CID		= 58;
  public static final int   KEY_CSNR	   = 59;
  public static final int   KEY_STORE	  = 60;
  public static final int   KEY_REVW	   = 61;
  public static final int   KEY_INQIRE	 = 62;
  public static final int   KEY_NND		= 63;
  public static final int   KEY_NXT		= 64;
  public static final int   KEY_ABAND	  = 65;
  public static final int   KEY_ISPY	   = 66;
  public static final int   KEY_CID_ANS	= 68;
  public static final int   KEY_VREC	   = 71;
  public static final int   KEY_VDIAL	  = 72;
  public static final int   KEY_SP		 = 73;
  public static final int   KEY_CS		 = 74;
  public static final int   KEY_VMSREC	 = 75;
  public static final int   KEY_VMSCMT	 = 76;
  public static final int   KEY_VMSOUT	 = 77;
  public static final int   KEY_VMSVAC	 = 78;
  public static final int   KEY_VMSMSG	 = 79;
  public static final int   KEY_DROP	   = 80;
  public static final int   KEY_BALARM	 = 83;
  public static final int   KEY_SLTALM	 = 84;
  public static final int   KEY_AB		 = 85;
  public static final int   KEY_VG		 = 86;
  public static final int   KEY_VM		 = 87;
  public static final int   KEY_VMADM	  = 88;
  public static final int   KEY_VMAME	  = 89;
  public static final int   KEY_VMMSG	  = 90;
  public static final int   KEY_CR		 = 92;
  public static final int   KEY_RTO		= 93;
  public static final int   KEY_RP		 = 94;
  public static final int   KEY_LOG		= 96;
  public static final int   KEY_EP		 = 97;
  public static final int   KEY_SYSALM	 = 98;
  public static final int   KEY_MS		= 99;
  public static final int   KEY_PRB		= 100;
  public static final int   KEY_SETDND	 = 102;
  public static final int   KEY_CAD		= 103;
  public static final int   KEY_PAUSE	  = 104;
  public static final int   KEY_SELFID	 = 105;
  public static final int   KEY_DNDO	   = 106;
  public static final int   KEY_WAKEUP	 = 107;
  public static final int   KEY_BILL	   = 108;
  public static final int   KEY_HOTEL	   = 109;
  public static final int   KEY_RB		 = 110;
  public static final int   KEY_RSV		= 111;
  public static final int   KEY_CREDIT	  = 112;
  public static final int   KEY_CHIN	   = 113;
  public static final int   KEY_CHOUT	   = 114;
  public static final int   KEY_PTHR	   = 115;
  public static final int   KEY_CONP	   = 116;
  public static final int   KEY_CFRMJ	  = 117;
  public static final int   KEY_TRARPT	 = 118;
  public static final int   KEY_SRELOC	 = 119;
  public static final int   KEY_EXTMIC	 = 120;
  public static final int   KEY_MW		 = 121;
  public static final int   KEY_PROG	   = 122;
  public static final int   KEY_XCHIN	  = 123;
  public static final int   KEY_SLOCAT	 = 124;
  public static final int   KEY_MCID	   = 125;
  public static final int   KEY_INFDSP	 = 126;
  public static final int   KEY_NOCLIP	 = 127;
  public static final int   KEY_BOOK	   = 128;
  public static final int   KEY_ABW		= 129;
  public static final int   KEY_SKIP	   = 130;
  public static final int   KEY_ZONE	   = 131;
  public static final int   KEY_BOOTH	  = 132;
  public static final int   KEY_DGPALM	 = 133;
  public static final int   KEY_CHOICE	 = 134;
  public static final int   KEY_GCONF	  = 135;
  public static final int   KEY_STATE	  = 136;
  public static final int   KEY_DIVERT	 = 137;
  public static final int   KEY_ECT		= 138;
  public static final int   KEY_SMDR	   = 139;
  public static final int   KEY_NS		= 140;
  public static final int   KEY_NPG		= 141;
  public static final int   KEY_CC		= 142;

  public static final int   KEY_IHOLD	 = 143;
  public static final int   KEY_IRET		= 144;
  public static final int   KEY_ICONF	 = 145;
  public static final int   KEY_IDISC	 = 146;
  public static final int   KEY_CD		= 147;
  public static final int   KEY_SSSET	 = 148;
  public static final int   KEY_TP		= 149;
  public static final int   KEY_CCBS	  = 150;
  public static final int   KEY_RCL2OP	= 151;
  public static final int   KEY_RCLTRF	 = 152;
  public static final int   KEY_ELCR1	  = 154;
  public static final int   KEY_ELCR2	  = 155;
  public static final int   KEY_ELCR3	  = 156;
  public static final int   KEY_ELCR4	  = 157;
  public static final int   KEY_TCLIP	  = 158;
  public static final int   KEY_SIPCW	  = 159;
  public static final int   KEY_MJOIN	  = 160;
  public static final int   KEY_MGC		= 161;
  public static final int   KEY_MCONF	  = 162;
  public static final int   KEY_KD		= 163;
  public static final int   KEY_AT		= 164;
  public static final int   KEY_CAG		= 165;
  public static final int   KEY_AG		= 166;
  public static final int   KEY_MOBEX	  = 167;
  public static final int   KEY_FPICK	  = 168;
  public static final int   KEY_MACR	   = 169;
  public static final int   KEY_LOGOUT	  = 170;
  public static final int   KEY_EXTEND	  = 171;
  public static final int   KEY_MMAKE	  = 172;
  public static final int   KEY_WUPCLR	  = 173;
  public static final int   KEY_EMERG	  = 174;
  public static final int   KEY_CFRM	   = 175;
  public static final int   KEY_RS		= 176;
  public static final int		KEY_MOVE		= 177;
  public static final int		KEY_CALL_DIVERT   = 178;

  /**
   * These four codes sit apart from the run ending at 178 but still stay below 0xFF, the value
   * getKeyNumber returns for an unknown label.
   */
  public static final int   KEY_DS		= 200;
  public static final int   KEY_DT		= 201;
  public static final int   KEY_SG		= 202;
  public static final int   KEY_TG		= 203;

  //DEV SET
  public static final int   DEV_24BSET	= 0;
  /**
   * Device codes reuse the numbers 0 and up that key codes also use, but they live only in
   * m_keySet, so a device lookup never hits a key label.
   */
  public static final int   DEV_12BSET	= 1;
  public static final int   DEV_7BSET	= 2;
  public static final int   DEV_6BSET	= 3;
  public static final int   DEV_32BAOM	= 4;
  public static final int   DEV_64BAOM	= 5;
  public static final int   DEV_20BSET	= 6;
  public static final int   DEV_28BSET	= 7;
  public static final int   DEV_18BSET	= 8;
  public static final int   DEV_8BSET	= 9;
  public static final int   DEV_99BSET	= 10;
  public static final int   DEV_38BSET	= 11;
  public static final int   DEV_21BSET	= 12;
  public static final int   DEV_14BSET	= 13;
  public static final int   DEV_DSO7S	= 14;
  public static final int   DEV_10BSET	= 15;

  /**
   * Maps key code to feature label. getKeyNumber and getKeyList search its values, so each label
   * must stay unique; otherwise the reverse lookup returns whichever matching code the Hashtable
   * happens to iterate first.
   */
  private static final Hashtable<Integer, String> m_keyProgram = new Hashtable<Integer, String>();
  /**
   * Maps key code to extension spec. It is read by getKeyExt, isExistExtension and the conversion
   * and check methods, and CheckExtension reports a code with an empty or absent spec as an
   * invalid feature key.
   */
  private static final Hashtable<Integer, String> m_keyExt;
  /**
   * Maps device code to set label. The two getKeyset overloads search it in both directions.
   */
  private static final Hashtable<Integer, String> m_keySet;

  static {
    // Hashtable rejects null keys and values, so every entry needs a non-null label, and putting
    // the same code twice would silently replace the earlier label.
    m_keyProgram.put(KEY_ACC		 , "ACC");
    m_keyProgram.put(KEY_ANRLS, "AN/RLS");
    m_keyProgram.put(KEY_LCR		 , "LCR");
    m_keyProgram.put(KEY_OPER	 , "OPER");
    m_keyProgram.put(KEY_AUTH	 , "AUTH");
    m_keyProgram.put(KEY_FAUTO	 , "FAUTO");
    m_keyProgram.put(KEY_RETRY	 , "RETRY");
    m_keyProgram.put(KEY_BARGE	 , "BARGE");
    m_keyProgram.put(KEY_BOSS	 , "BOSS");
    m_keyProgram.put(KEY_CBK		 , "CBK");
    m_keyProgram.put(KEY_CALL	 , "CALL");
    m_keyProgram.put(KEY_FWRD	 , "FWRD");
    m_keyProgram.put(KEY_CAMP	 , "CAMP");
    m_keyProgram.put(KEY_CONF	 , "CONF");
    m_keyProgram.put(KEY_NIGHT	 , "NIGHT");
    m_keyProgram.put(KEY_DICT	 , "DICT");
    m_keyProgram.put(KEY_DIR		 , "DIR");
    m_keyProgram.put(KEY_DP		 , "DP");
    m_keyProgram.put(KEY_DND		 , "DND");
    m_keyProgram.put(KEY_DLOCK	 , "DLOCK");
    m_keyProgram.put(KEY_FLASH	 , "FLASH");
    m_keyProgram.put(KEY_LISTN	 , "LISTN");
    m_keyProgram.put(KEY_IG		 , "IG");
    m_keyProgram.put(KEY_GPIK	 , "GPIK");
    m_keyProgram.put(KEY_HOLD	 , "HOLD");
    m_keyProgram.put(KEY_HLDPK	 , "HLDPK");
    m_keyProgram.put(KEY_LNR 		 , "LNR");
    m_keyProgram.put(KEY_MMPG	 , "MMPG");
    m_keyProgram.put(KEY_MMPA	 , "MMPA");
    m_keyProgram.put(KEY_MSG 		 , "MSG");
    m_keyProgram.put(KEY_NEW 		 , "NEW");
    m_keyProgram.put(KEY_CANMG	 , "CANMG");
    m_keyProgram.put(KEY_SETMG	 , "SETMG");
    m_keyProgram.put(KEY_MUTE	 , "MUTE");
    m_keyProgram.put(KEY_OHVA	 , "OHVA");
    m_keyProgram.put(KEY_PAGPK	 , "PAGPK");
    m_keyProgram.put(KEY_PAGE	 , "PAGE");
    m_keyProgram.put(KEY_SNR 		 , "SNR");
    m_keyProgram.put(KEY_SPKR	 , "SPKR");
    m_keyProgram.put(KEY_SPD 		 , "SPD");
    m_keyProgram.put(KEY_TIMER	 , "TIMER");
    m_keyProgram.put(KEY_TRSF	 , "TRSF");
    m_keyProgram.put(KEY_UA		 , "UA");
    m_keyProgram.put(KEY_PMSG	 , "PMSG");
    m_keyProgram.put(KEY_WCOS	 , "WCOS");
    m_keyProgram.put(KEY_ALARM	 , "ALARM");
    m_keyProgram.put(KEY_BLOCK	 , "BLOCK");
    m_keyProgram.put(KEY_REJECT	 , "REJECT");
    m_keyProgram.put(KEY_DISALM	 , "DISALM");
    m_keyProgram.put(KEY_MYGRPK	 , "MYGRPK");
    m_keyProgram.put(KEY_PARK	 , "PARK");
    m_keyProgram.put(KEY_ALLCLR	 , "ALLCLR");
    m_keyProgram.put(KEY_HDSET	 , "HDSET");
    m_keyProgram.put(KEY_VT		 , "VT");
    m_keyProgram.put(KEY_AAREC	 , "AAREC");
    m_keyProgram.put(KEY_AAPLAY	 , "AAPLAY");
    m_keyProgram.put(KEY_CID 		 , "CID");
    m_keyProgram.put(KEY_CSNR	 , "CSNR");
    m_keyProgram.put(KEY_STORE	 , "STORE");
    m_keyProgram.put(KEY_REVW	 , "REVW");
    m_keyProgram.put(KEY_INQIRE	 , "INQIRE");
    m_keyProgram.put(KEY_NND 		 , "NND");
    m_keyProgram.put(KEY_NXT 		 , "NXT");
    m_keyProgram.put(KEY_ABAND	 , "ABAND");
    m_keyProgram.put(KEY_ISPY	 , "ISPY");
    m_keyProgram.put(KEY_CID_ANS	 , "CIDANS");
    m_keyProgram.put(KEY_VREC	 , "VREC");
    m_keyProgram.put(KEY_VDIAL	 , "VDIAL");
    m_keyProgram.put(KEY_SP		 , "SP");
    m_keyProgram.put(KEY_CS		 , "CS");
    m_keyProgram.put(KEY_VMSREC	 , "VMSREC");
    m_keyProgram.put(KEY_VMSCMT	 , "VMSCMT");
    m_keyProgram.put(KEY_VMSOUT	 , "VMSOUT");
    m_keyProgram.put(KEY_VMSVAC	 , "VMSVAC");
    m_keyProgram.put(KEY_VMSMSG	 , "VMSMSG");
    m_keyProgram.put(KEY_DROP	 , "DROP");
    m_keyProgram.put(KEY_BALARM	 , "BALARM");
    m_keyProgram.put(KEY_SLTALM	 , "SLTALM");
    m_keyProgram.put(KEY_AB 		 , "AB");
    m_keyProgram.put(KEY_VG 		 , "VG");
    m_keyProgram.put(KEY_VM 		 , "VM");
    m_keyProgram.put(KEY_VMADM	 , "VMADM");
    m_keyProgram.put(KEY_VMAME	 , "VMAME");
    m_keyProgram.put(KEY_VMMSG	 , "VMMSG");
    m_keyProgram.put(KEY_CR 		 , "CR");
    m_keyProgram.put(KEY_RTO		 , "RTO");
    m_keyProgram.put(KEY_RP 		 , "RP");
    m_keyProgram.put(KEY_LOG 		 , "LOG");
    m_keyProgram.put(KEY_EP 		 , "EP");
    m_keyProgram.put(KEY_SYSALM	 , "SYSALM");
    m_keyProgram.put(KEY_MS 		 , "MS");
    m_keyProgram.put(KEY_PRB		 , "PRB");
    m_keyProgram.put(KEY_SETDND	 , "SETDND");
    m_keyProgram.put(KEY_CAD 	 , "CAD");
    m_keyProgram.put(KEY_PAUSE	 , "PAUSE");
    m_keyProgram.put(KEY_SELFID 	 , "SELFID");
    m_keyProgram.put(KEY_DNDO	 , "DNDO");
    m_keyProgram.put(KEY_WAKEUP	 , "WAKEUP");
    m_keyProgram.put(KEY_BILL	 , "BILL");
    m_keyProgram.put(KEY_HOTEL	 , "HOTEL");
    m_keyProgram.put(KEY_RB 		 , "RB");
    m_keyProgram.put(KEY_RSV		 , "RSV");
    m_keyProgram.put(KEY_CREDIT	 , "CREDIT");
    m_keyProgram.put(KEY_CHIN	 , "CHIN");
    m_keyProgram.put(KEY_CHOUT	 , "CHOUT");
    m_keyProgram.put(KEY_PTHR	 , "PTHR");
    m_keyProgram.put(KEY_CONP	 , "CONP");
    m_keyProgram.put(KEY_CFRMJ	 , "CFRMJ");
    m_keyProgram.put(KEY_TRARPT	 , "TRARPT");
    m_keyProgram.put(KEY_SRELOC	 , "SRELOC");
    m_keyProgram.put(KEY_EXTMIC	 , "EXTMIC");
    m_keyProgram.put(KEY_MW		 , "MW");
    m_keyProgram.put(KEY_PROG	 , "PROG");
    m_keyProgram.put(KEY_XCHIN	 , "XCHIN");
    m_keyProgram.put(KEY_SLOCAT	 , "SLOCAT");
    m_keyProgram.put(KEY_MCID	 , "MCID");
    m_keyProgram.put(KEY_INFDSP	 , "INFDSP");
    m_keyProgram.put(KEY_NOCLIP	 , "NOCLIP");
    m_keyProgram.put(KEY_BOOK	 , "BOOK");
    m_keyProgram.put(KEY_ABW 		 , "ABW");
    m_keyProgram.put(KEY_SKIP	 , "SKIP");
    m_keyProgram.put(KEY_ZONE	 , "ZONE");
    m_keyProgram.put(KEY_BOOTH	 , "BOOTH");
    m_keyProgram.put(KEY_DGPALM	 , "DGPALM");
    m_keyProgram.put(KEY_CHOICE	 , "CHOICE");
    m_keyProgram.put(KEY_GCONF	 , "GCONF");
    m_keyProgram.put(KEY_STATE	 , "STATE");
    m_keyProgram.put(KEY_DIVERT	 , "DIVERT");
    m_keyProgram.put(KEY_ECT 		 , "ECT");
    m_keyProgram.put(KEY_SMDR	 , "SMDR");
    m_keyProgram.put(KEY_NS 		 , "NS");
    m_keyProgram.put(KEY_NPG 		 , "NPG");
    m_keyProgram.put(KEY_CC 		 , "CC");
    m_keyProgram.put(KEY_IHOLD	 , "IHOLD");
    m_keyProgram.put(KEY_IRET	 , "IRET");
    m_keyProgram.put(KEY_ICONF	 , "ICONF");
    m_keyProgram.put(KEY_IDISC	 , "IDISC");
    m_keyProgram.put(KEY_CD 		 , "CD");
    m_keyProgram.put(KEY_SSSET	 , "SSSET");
    m_keyProgram.put(KEY_TP 		 , "TP");
    m_keyProgram.put(KEY_CCBS 	 , "CCBS");
    m_keyProgram.put(KEY_RCL2OP	 , "RCL20P");
    m_keyProgram.put(KEY_RCLTRF	 , "RCLTRF");
    m_keyProgram.put(KEY_ELCR1	 , "E-LCR1");
    m_keyProgram.put(KEY_ELCR2	 , "E-LCR2");
    m_keyProgram.put(KEY_ELCR3	 , "E-LCR3");
    m_keyProgram.put(KEY_ELCR4	 , "E-LCR4");
    m_keyProgram.put(KEY_TCLIP	 , "TCLIP");
    // This label contains a space, and getKeyNumber compares with equals, so a lookup must pass
    // the space exactly.
    m_keyProgram.put(KEY_SIPCW	 , "SIP CW");
    m_keyProgram.put(KEY_MJOIN	 , "MJOIN");
    m_keyProgram.put(KEY_MGC 	 , "MGC");
    m_keyProgram.put(KEY_MCONF	 , "MCONF");
    m_keyProgram.put(KEY_KD 		 , "KD");
    m_keyProgram.put(KEY_AT 		 , "AT");
    m_keyProgram.put(KEY_CAG 	 , "CAG");
    m_keyProgram.put(KEY_AG 		 , "AG");
    m_keyProgram.put(KEY_MOBEX	 , "MOBEX");
    m_keyProgram.put(KEY_FPICK	 , "FPICK");
    m_keyProgram.put(KEY_MACR	 , "MACR");
    m_keyProgram.put(KEY_LOGOUT	 , "LOGOUT");
    m_keyProgram.put(KEY_MMAKE	 , "MMAKE");
    m_keyProgram.put(KEY_WUPCLR	 , "WUPCLR");
    m_keyProgram.put(KEY_EMERG	 , "EMERG");
    m_keyProgram.put(KEY_CFRM	 , "CFRM");
    m_keyProgram.put(KEY_RS 		 , "RS");

    m_keyProgram.put(KEY_EXTEND 		 , "EXTEND");

    m_keyProgram.put(KEY_MOVE 		 	 , "MOVE");

    // The label differs from the constant name, so getKeyNumber must be given "CT" to find this
    // code.
    m_keyProgram.put(KEY_CALL_DIVERT 		 	 , "CT");


    m_keyProgram.put(KEY_DS 			, "DS");
    m_keyProgram.put(KEY_DT 			, "DT");
    m_keyProgram.put(KEY_SG 			, "SG");
    m_keyProgram.put(KEY_TG 			, "TG");


    // extension table: "<type>;<parameter>", empty when the key has no extension type
    m_keyExt = new Hashtable<Integer, String>();

    // For N and NP the text after the semicolon is a min-max range, and for L it is a digit count;
    // the P conversion and check ignore it. "T;" splits to a single element, and VT and NS have no
    // semicolon, so extType[1] may only be read for N, NP and L.
    m_keyExt.put(KEY_ACC		 			, "N;0-999");
    m_keyExt.put(KEY_ANRLS		 	, "");
    m_keyExt.put(KEY_LCR				, "");
    m_keyExt.put(KEY_OPER				, "");
    m_keyExt.put(KEY_AUTH				, "");
    m_keyExt.put(KEY_FAUTO				, "");
    m_keyExt.put(KEY_RETRY				, "");
    m_keyExt.put(KEY_BARGE				, "");
    m_keyExt.put(KEY_BOSS				, "N;1-4");
    m_keyExt.put(KEY_CBK		 	 	, "");
    m_keyExt.put(KEY_CALL		 		, "N;1-8");
    m_keyExt.put(KEY_FWRD			 	, "N;0-6");
    m_keyExt.put(KEY_CAMP			 		, "");
    m_keyExt.put(KEY_CONF			 		, "");
    m_keyExt.put(KEY_NIGHT			 	, "");
    m_keyExt.put(KEY_DICT			 		, "");
    m_keyExt.put(KEY_DIR			 		, "N;1-3");
    // A T value is a port number that getKeyExtension shows through AppNumPlan.getTelNumber and
    // getExtValue turns back through AppNumPlan.getPortNo.
    m_keyExt.put(KEY_DP		 			, "T;");
    m_keyExt.put(KEY_DND			 		, "");
    m_keyExt.put(KEY_DLOCK			 	, "");
    m_keyExt.put(KEY_FLASH			 	, "");
    m_keyExt.put(KEY_LISTN			 	, "");
    m_keyExt.put(KEY_IG			 		, "T;");
    m_keyExt.put(KEY_GPIK			 		, "N;1-99");	//Group Pickup Number
    m_keyExt.put(KEY_HOLD			 		, "");
    m_keyExt.put(KEY_HLDPK			 	, "");
    m_keyExt.put(KEY_LNR	 				, "");
    // A P value of 10 is shown as "*". CheckExtension accepts only one character, 0-9 or *, and
    // does not parse the 0-10 text.
    m_keyExt.put(KEY_MMPG			 		, "P;0-10");
    m_keyExt.put(KEY_MMPA			 		, "");
    m_keyExt.put(KEY_MSG			 		, "");
    m_keyExt.put(KEY_NEW			 		, "");
    m_keyExt.put(KEY_CANMG			 		, "");
    m_keyExt.put(KEY_SETMG			 		, "");
    m_keyExt.put(KEY_MUTE			 		, "");
    m_keyExt.put(KEY_OHVA			 		, "");
    m_keyExt.put(KEY_PAGPK			 	, "");
    m_keyExt.put(KEY_PAGE			 		, "P;0-10");
    m_keyExt.put(KEY_SNR	 				, "");
    m_keyExt.put(KEY_SPKR			 		, "");
    m_keyExt.put(KEY_SPD			 		, "N;0-999");
    m_keyExt.put(KEY_TIMER			 		, "");
    m_keyExt.put(KEY_TRSF			 		, "");
    m_keyExt.put(KEY_UA	 				, "");
    m_keyExt.put(KEY_PMSG	 				, "N;0-20");
    m_keyExt.put(KEY_WCOS	 				, "");
    m_keyExt.put(KEY_ALARM			 		, "");
    m_keyExt.put(KEY_BLOCK			 		, "");
    m_keyExt.put(KEY_REJECT			 	, "");
    m_keyExt.put(KEY_DISALM			 	, "");
    m_keyExt.put(KEY_MYGRPK			 	, "");
    m_keyExt.put(KEY_PARK			 		, "N;0-9");
    m_keyExt.put(KEY_ALLCLR			 	, "");
    m_keyExt.put(KEY_HDSET			 	, "");
    // VT first tries the number-plan lookup and, when that gives nothing, falls back to the same
    // four-digit hex decoding used for NS.
    m_keyExt.put(KEY_VT			 		, "VT");
    m_keyExt.put(KEY_AAREC			 	, "");
    m_keyExt.put(KEY_AAPLAY			 	, "");
    m_keyExt.put(KEY_CID			 		, "");
    m_keyExt.put(KEY_CSNR			 		, "");
    m_keyExt.put(KEY_STORE			 	, "");
    m_keyExt.put(KEY_REVW			 		, "");
    m_keyExt.put(KEY_INQIRE			 	, "");
    m_keyExt.put(KEY_NND			 		, "");
    m_keyExt.put(KEY_NXT			 		, "");
    m_keyExt.put(KEY_ABAND			 	, "");
    m_keyExt.put(KEY_ISPY			 		, "");
    m_keyExt.put(KEY_CID_ANS			, "");
    m_keyExt.put(KEY_VREC			 		, "");
    m_keyExt.put(KEY_VDIAL			 	, "");
    m_keyExt.put(KEY_SP			 		, "T;");
    m_keyExt.put(KEY_CS			 		, "T;");
    m_keyExt.put(KEY_VMSREC			 	, "");
    m_keyExt.put(KEY_VMSCMT			 	, "");
    m_keyExt.put(KEY_VMSOUT			 	, "");
    m_keyExt.put(KEY_VMSVAC			 	, "");
    m_keyExt.put(KEY_VMSMSG			 	, "");
    m_keyExt.put(KEY_DROP			 		, "");
    m_keyExt.put(KEY_BALARM			 	, "");
    m_keyExt.put(KEY_SLTALM			 	, "");
    m_keyExt.put(KEY_AB	 				, "T;");
    m_keyExt.put(KEY_VG	 				, "T;");
    m_keyExt.put(KEY_VM				 	, "T;");
    m_keyExt.put(KEY_VMADM			 	, "");
    m_keyExt.put(KEY_VMAME			 	, "");
    m_keyExt.put(KEY_VMMSG			 	, "");
    m_keyExt.put(KEY_CR				 	, "T;");
    m_keyExt.put(KEY_RTO	 				, "");
    m_keyExt.put(KEY_RP	 				, "N;1-6");
    m_keyExt.put(KEY_LOG	 				, "");
    m_keyExt.put(KEY_EP	 				, "T;");	//External Page
    m_keyExt.put(KEY_SYSALM	 			, "");
    m_keyExt.put(KEY_MS		 			, "T;");
    m_keyExt.put(KEY_PRB	 				, "");
    m_keyExt.put(KEY_SETDND	 			, "");
    m_keyExt.put(KEY_CAD	 				, "");
    m_keyExt.put(KEY_PAUSE	 			, "");
    m_keyExt.put(KEY_SELFID	 			, "");
    m_keyExt.put(KEY_DNDO	 				, "");
    m_keyExt.put(KEY_WAKEUP				, "");
    m_keyExt.put(KEY_BILL		 			, "");
    m_keyExt.put(KEY_HOTEL				, "");
    m_keyExt.put(KEY_RB		 			, "");
    m_keyExt.put(KEY_RSV		 			, "N;0-4");
    m_keyExt.put(KEY_CREDIT			 	, "");
    m_keyExt.put(KEY_CHIN				, "");
    m_keyExt.put(KEY_CHOUT			 	, "");
    m_keyExt.put(KEY_PTHR				, "");
    m_keyExt.put(KEY_CONP				, "");
    m_keyExt.put(KEY_CFRMJ				, "");
    m_keyExt.put(KEY_TRARPT			 	, "");
    m_keyExt.put(KEY_SRELOC			 	, "");
    m_keyExt.put(KEY_EXTMIC				, "");
    m_keyExt.put(KEY_MW			 		, "T;");		//Message Waiting Information
    m_keyExt.put(KEY_PROG			 		, "");		//Feature key Programming
    m_keyExt.put(KEY_XCHIN				, "");
    m_keyExt.put(KEY_SLOCAT		 		, "");
    m_keyExt.put(KEY_MCID				, "");		// Malicious Call Tracing
    m_keyExt.put(KEY_INFDSP				, "");
    m_keyExt.put(KEY_NOCLIP			 	, "");
    // NP values are stored one lower than shown, so a stored 0 displays as 1. The 1-4 range is
    // checked against what the user types.
    m_keyExt.put(KEY_BOOK				, "NP;1-4");
    m_keyExt.put(KEY_ABW	 				, "");
    m_keyExt.put(KEY_SKIP			 		, "");
    m_keyExt.put(KEY_ZONE			 		, "");
    m_keyExt.put(KEY_BOOTH			 	, "");
    m_keyExt.put(KEY_DGPALM			 	, "");
    m_keyExt.put(KEY_CHOICE				, "");
    m_keyExt.put(KEY_GCONF	 			, "");
    m_keyExt.put(KEY_STATE			 	, "");
    m_keyExt.put(KEY_DIVERT				, "");
    m_keyExt.put(KEY_ECT		 			, "");
    m_keyExt.put(KEY_SMDR				, "");
    // NS packs up to four dial characters into one value, one per hex digit, with A for *, B for #
    // and F filling the unused places.
    m_keyExt.put(KEY_NS			 		, "NS");
    // L;3 formats the stored value as three hex digits, and CheckExtension rejects a non-empty
    // entry shorter than three characters.
    m_keyExt.put(KEY_NPG		 			, "L;3");
    m_keyExt.put(KEY_CC			 		, "T;");		//Conference Center
    m_keyExt.put(KEY_IHOLD	 			, "");
    m_keyExt.put(KEY_IRET		 		, "");		//Inquiry Return
    m_keyExt.put(KEY_ICONF	 			, "");		//Inquiry Conference
    m_keyExt.put(KEY_IDISC	 			, "");		//Inquiry Disconnect
    m_keyExt.put(KEY_CD			 		, "");
    m_keyExt.put(KEY_SSSET		 		, "");		//SS Set
    m_keyExt.put(KEY_TP			 		, "");		//Transfer Prompt
    m_keyExt.put(KEY_CCBS			 		, "");
    m_keyExt.put(KEY_RCL2OP		 		, "");
    m_keyExt.put(KEY_RCLTRF			 	, "");
    m_keyExt.put(KEY_ELCR1			 	, "");
    m_keyExt.put(KEY_ELCR2			 	, "");
    m_keyExt.put(KEY_ELCR3			 	, "");
    m_keyExt.put(KEY_ELCR4			 	, "");
    m_keyExt.put(KEY_TCLIP			 	, "N;1-4");
    m_keyExt.put(KEY_SIPCW			 	, "");
    m_keyExt.put(KEY_MJOIN			 	, "");
    m_keyExt.put(KEY_MGC				, "NP;1-999");
    m_keyExt.put(KEY_MCONF				, "");
    // CheckExtension parses both bounds out of this text, so N and NP ranges must keep the form
    // min-max with a single hyphen.
    m_keyExt.put(KEY_KD	 				, "N;0-1999");
    m_keyExt.put(KEY_AT			 		, "T;");
    m_keyExt.put(KEY_CAG				, "");
    m_keyExt.put(KEY_AG			 		, "T;");
    m_keyExt.put(KEY_MOBEX				, "");
    m_keyExt.put(KEY_FPICK			 	, "");
    m_keyExt.put(KEY_MACR	 			, "N;0-49");
    m_keyExt.put(KEY_LOGOUT			 	, "");
    m_keyExt.put(KEY_MMAKE				, "");
    m_keyExt.put(KEY_WUPCLR			 	, "");
    m_keyExt.put(KEY_EMERG	 			, "");
    m_keyExt.put(KEY_CFRM		 		, "");
    m_keyExt.put(KEY_RS			 		, "T;");
    m_keyExt.put(KEY_EXTEND 		 		, "");


    m_keyExt.put(KEY_MOVE 		 		, "");

    m_keyExt.put(KEY_CALL_DIVERT 		 		, "T;");
    m_keyExt.put(KEY_DS					, "T;");
    m_keyExt.put(KEY_DT					, "T;");
    m_keyExt.put(KEY_SG					, "T;");
    m_keyExt.put(KEY_TG					, "T;");

    // Each set label is unique, which getKeyset(String) needs to map a label back to exactly one
    // device code.
    m_keySet = new Hashtable<Integer, String>();
    m_keySet.put(DEV_24BSET		 	, "24B SET");
    m_keySet.put(DEV_12BSET		 	, "12B SET");
    m_keySet.put(DEV_7BSET		 	, "7B SET");
    m_keySet.put(DEV_6BSET		 	, "6B SET");
    m_keySet.put(DEV_32BAOM		 	, "32B AOM");
    m_keySet.put(DEV_64BAOM		 	, "64B AOM");
    m_keySet.put(DEV_20BSET		 	, "20B SET");
    m_keySet.put(DEV_28BSET		 	, "28B SET");
    m_keySet.put(DEV_18BSET		 	, "18B SET");
    m_keySet.put(DEV_8BSET		 	, "8B SET");
    m_keySet.put(DEV_99BSET		 	, "99B SET");
    m_keySet.put(DEV_38BSET		 	, "38B SET");
    m_keySet.put(DEV_21BSET		 	, "21B SET");
    m_keySet.put(DEV_14BSET		 	, "14B SET");
    m_keySet.put(DEV_DSO7S			, "DS-O7S");
    m_keySet.put(DEV_10BSET		 	, "10B SET");

  }

  /**
   * Returns "" rather than null for an unknown code, so callers can use equals directly. For
   * example, 24 gives "HOLD".
   */
  public static String getKeyFeature(final int keyNo) {
    if (m_keyProgram.containsKey(keyNo)) {
      return m_keyProgram.get(keyNo);
    }
    return "";
  }

  /**
   * Scans every entry because the table is keyed by code, not label. The match is case-sensitive,
   * so "HOLD" gives 24 while "hold" gives 0xFF (255), a value no key constant uses.
   */
  public static int getKeyNumber(final String keyFeat) {

    Iterator itFeature = m_keyProgram.keySet().iterator();

    while (itFeature.hasNext()) {
      int key = (Integer)itFeature.next();

      if (m_keyProgram.get(key).equals(keyFeat)) {
        return key;
      }
    }

    return 0xFF;
  }

  /**
   * Returns the raw spec string; for example, code 10 gives "N;1-8". An empty result covers both
   * an unknown code and a key with no extension type.
   */
  public static String getKeyExt(final int keyNo) {
    if (m_keyExt.containsKey(keyNo)) {
      return m_keyExt.get(keyNo);
    }
    return "";
  }

  /**
   * Builds selector entries of the form code:label, sorted by label. Slot 0 holds "255: " for no
   * key, so the array is one longer than the table.
   */
  public static String[] getKeyList() {

    String[] retKey = new String[m_keyProgram.size() + 1];

    Vector v = new Vector(m_keyProgram.values());

    // Uses String natural order, which is case-sensitive and puts space, hyphen and slash before
    // letters. With this table the first sorted label is AAPLAY, so retKey[1] is "57:AAPLAY".
    Collections.sort(v);

    retKey[0] = "255: ";

    for (int i = 0; i < v.size(); i++) {
      // The code is recovered by a reverse label lookup after sorting, so it is whatever
      // getKeyNumber finds for that label.
      retKey[i + 1] = getKeyNumber((String)v.get(i)) + ":" + (String)v.get(i);
    }

    return retKey;
  }

  /**
   * Parallel to getKeyList, with the same sort and the same leading 0xFF, so keyIndex[i] is the
   * code behind getKeyList()[i]; keyIndex[1] is 57. Both methods must keep identical ordering, or
   * a selected position would map to the wrong code.
   */
  public static int[] getKeyIndex() {

    int[] keyIndex = new int[m_keyProgram.size() + 1];

    Vector v = new Vector(m_keyProgram.values());

    Collections.sort(v);

    keyIndex[0] = 0xFF;

    for (int i = 0; i < v.size(); i++) {
      keyIndex[i + 1] = getKeyNumber((String)v.get(i));
    }

    return keyIndex;
  }

  /**
   * Returns "" for an unknown device code; for example, 14 gives "DS-O7S".
   */
  public static String getKeyset(final int keyset) {
    if (m_keySet.containsKey(keyset)) {
      return m_keySet.get(keyset);
    }
    return "";
  }

  /**
   * Reverse lookup by exact, case-sensitive label. An unknown label returns 0, which is also the
   * code of DEV_24BSET.
   */
  public static int getKeyset(final String keyset) {

    Iterator it = m_keySet.keySet().iterator();

    while (it.hasNext()) {
      int key = (Integer)it.next();

      if (m_keySet.get(key).equals(keyset)) {
        return key;
      }
    }

    return 0;
  }

  // Converts a stored extension value into its display form
  public static String getKeyExtension(final String keyFeat, final String keyExt) {

    // Starts empty, so an unknown key or a key with no extension type yields an empty display
    // value.
    String extValue = "";
    String[] extType = null;

    // keyFeat is the key code as decimal text, not the label; isExistExtension parses it, so
    // non-numeric text throws NumberFormatException.
    if (!isExistExtension(keyFeat).equals("")) {

      // Only the type before the semicolon chooses the branch, and only the L branch here reads
      // the parameter after it.
      extType = m_keyExt.get(Integer.parseInt(keyFeat)).trim().split(";");

      if (extType[0].equals("N")) {
        extValue = keyExt;
      } else if (extType[0].equals("NP")) {
        // Adds one for display, so a stored "0" becomes "1". keyExt must be a decimal integer or
        // parseInt throws.
        extValue = (Integer.parseInt(keyExt) + 1) + "";
      } else if (extType[0].equals("S")) {
        extValue = keyExt;
      } else if (extType[0].equals("T")) {
        // keyExt is parsed as a port number and passed to AppNumPlan.getTelNumber for the shown
        // number.
        extValue = AppNumPlan.getTelNumber(Integer.parseInt(keyExt));
      } else if (extType[0].equals("P")) {
        extValue = keyExt;

        // Only a stored 10 is rewritten, shown as "*"; the digits 0-9 pass through as they are.
        if (extValue.equals("10")) {
          extValue = "*";
        }
      } else if (extType[0].equals("L")) {
        // Pads to extType[1] hex digits, upper-cases, then maps A to *, B to # and removes F. With
        // L;3 and a stored 419, this gives "1a3", then "1A3", then "1*3".
        extValue = String.format("%0" + extType[1] + "x", Integer.parseInt(keyExt)).toUpperCase();

        extValue = extValue.replaceAll("A", "*");
        extValue = extValue.replaceAll("B", "#");
        extValue = extValue.replaceAll("F", "");

      } else if (extType[0].equals("NS")) {
        // Always uses four hex digits. A stored 4863 gives "12FF", and removing each F leaves
        // "12"; a stored 65535 gives "FFFF" and so an empty display.
        extValue = String.format("%04x", Integer.parseInt(keyExt)).toUpperCase();

        extValue = extValue.replaceAll("A", "*");
        extValue = extValue.replaceAll("B", "#");
        extValue = extValue.replaceAll("F", "");

      } else if (extType[0].equals("VT")) {
        // The number-plan result wins, and only an empty result falls back to the NS-style hex
        // decoding.
        extValue = AppNumPlan.getTelNumber(Integer.parseInt(keyExt));

        if (extValue.equals(""))   {
          extValue = String.format("%04x", Integer.parseInt(keyExt)).toUpperCase();

          extValue = extValue.replaceAll("A", "*");
          extValue = extValue.replaceAll("B", "#");
          extValue = extValue.replaceAll("F", "");
        }
      } else if (extType[0].equals("E")) {

      }
    }

    // extValue is only set inside a matching branch, so any other type returns "".
    return extValue;
  }

  // Converts a displayed extension value back into its stored form
  public static String getExtValue(final String keyFeat, final String keyExt) {

    // Works as the reverse of getKeyExtension: display text in, stored decimal string out, with ""
    // for a key that has no extension type.
    String extValue = "";
    String[] extType = null;

    if (!isExistExtension(keyFeat).equals("")) {

      extType = m_keyExt.get(Integer.parseInt(keyFeat)).trim().split(";");


      // N stores the typed digits unchanged; CheckExtension is where the range is enforced.
      if (extType[0].equals("N")) {
        extValue = keyExt;
      } else if (extType[0].equals("NP")) {
        // An empty entry gives an empty string, which callers store as the "65535" empty marker.
        if (!keyExt.equals("")) {
          // Subtracts one, so a typed "1" is stored as "0".
          extValue = (Integer.parseInt(keyExt) - 1) + "";
        }
      } else if (extType[0].equals("S")) {
        extValue = keyExt;
      } else if (extType[0].equals("T")) {

        // An empty entry is stored as "65535" without calling the number-plan lookup.
        if (keyExt.equals("")) {
          extValue = "65535";
        } else {
          // AppNumPlan.getPortNo turns the typed number into a port number, which is then
          // concatenated into a decimal string.
          extValue = AppNumPlan.getPortNo(keyExt) + "";
        }
      } else if (extType[0].equals("P")) {
        extValue = keyExt;

        // Reverses the display mapping, so "*" is stored as "10" and digits pass through.
        if (extValue.equals("*")) {
          extValue = "10";
        }
      } else if (extType[0].equals("L")) {

        extValue = keyExt;

        // Maps * and # back to hex A and B before parsing base 16, so "1*3" becomes "1A3" and then
        // 419.
        extValue = extValue.replace("*", "A");
        extValue = extValue.replace("#", "B");

        // Any character outside 0-9, A-F, * and # makes parseInt fail. The whole conversion then
        // prints a message and returns "".
        try {
          extValue = Integer.parseInt(extValue, 16) + "";
        } catch (NumberFormatException e) {
          System.out.println("Number format error : Parse");
          return "";
        }

      } else if (extType[0].equals("NS")) {

        extValue = keyExt;

        extValue = extValue.replace("*", "A");
        extValue = extValue.replace("#", "B");

        // Appends F until the trimmed input reaches four characters. For example, "12" becomes
        // "12FF", which parses to 4863, and "" becomes "FFFF", which parses to 65535.
        for (int i = keyExt.trim().length(); i < 4; i++) {
          extValue += "F";
        }
        try {
          extValue = Integer.parseInt(extValue, 16) + "";
        } catch (NumberFormatException e) {
          System.out.println("Number format error : Parse");
          return "";
        }

      } else if (extType[0].equals("VT")) {

        // Uses the same "65535" empty marker as the T branch.
        if (keyExt.equals("")) {
          extValue = "65535";
        } else {
          extValue = AppNumPlan.getPortNo(keyExt) + "";

          // When the number-plan lookup gives 65535, the input is taken as a raw dial string and
          // encoded exactly as in the NS branch.
          if (extValue.equals("65535")) {
            extValue = keyExt;

            extValue = extValue.replace("*", "A");
            extValue = extValue.replace("#", "B");

            for (int i = keyExt.trim().length(); i < 4; i++) {
              extValue += "F";
            }

            // A parse failure returns "" for the whole conversion, as in the L and NS branches.
            try {
              extValue = Integer.parseInt(extValue, 16) + "";
            } catch (NumberFormatException e) {
              System.out.println("Number format error : Parse");
              return "";
            }
          }
        }
      } else if (extType[0].equals("E")) {

      }
    }

    return extValue;
  }

  /**
   * Returns the raw spec for a key code given as decimal text, or "" when the code is absent or
   * has no extension type. getKeyExtension, getExtValue and CheckExtension all call it first, so
   * its NumberFormatException on non-numeric text reaches each of them.
   */
  public static String isExistExtension(final String keyFeat) {
    if (m_keyExt.containsKey(Integer.parseInt(keyFeat))) {

      return m_keyExt.get(Integer.parseInt(keyFeat));
    }
    return "";
  }

  /**
   * Returns "" when keyExt is acceptable, and otherwise a message localized through
   * AppLang.getText. A code whose spec is empty, including any code with no extension type, is
   * reported as an invalid feature key with the code appended.
   */
  public static String CheckExtension(final String keyFeat, final String keyExt) {

    if (isExistExtension(keyFeat).equals("")) {
      return AppLang.getText("Feature key is invalid.") + " (" + keyFeat + ")";
    }

    String[] extType = null;

    extType = m_keyExt.get(Integer.parseInt(keyFeat)).trim().split(";");

    // N and NP are both checked against the typed value and the range in the spec. For example,
    // N;1-8 rejects "0" and "9" and accepts "8".
    if (extType[0].equals("N") || extType[0].equals("NP")) {

      int min = 0;
      int max = 0;
      int extValue = 0;

      // An empty entry passes for N and NP.
      if (keyExt.equals("")) {
        return "";
      }

      try {
        String[] extRange = null;

        // The range text is split on the hyphen, so "0-1999" gives min 0 and max 1999.
        extRange = extType[1].split("-");

        min = Integer.parseInt(extRange[0]);
        max = Integer.parseInt(extRange[1]);

        // A non-numeric entry such as "x" throws here, after min and max are already set, so the
        // catch reports the real bounds.
        extValue = Integer.parseInt(keyExt);
        if (extValue < min || extValue > max) {
          return AppLang.getText("[Value Range] Range") + " " + min + " - " + max;
        }
      } catch (Exception e) {
        return AppLang.getText("[Value Range] Range") + " " + min + " - " + max;
      }
    } else if (extType[0].equals("P")) {
      // Only a single character 0-9 or * passes. An empty entry fails here, unlike in the N, NP
      // and L checks.
      if (!keyExt.equals("0") && !keyExt.equals("1") && !keyExt.equals("2") && !keyExt.equals("3") && !keyExt.equals("4")
            && !keyExt.equals("5") && !keyExt.equals("6") && !keyExt.equals("7") && !keyExt.equals("8") && !keyExt.equals("9") && !keyExt.equals("*")) {
        return AppLang.getText("[Char] *, 0 - 9");
      }

    } else if (extType[0].equals("L")) {

      // The spec parameter is the required digit count, 3 for L;3.
      int length = Integer.parseInt(extType[1]);

      // An empty entry passes, and a non-empty one shorter than the count fails; "12" fails for
      // L;3 while "123" passes.
      if (!keyExt.equals("") && keyExt.length() < length) {
        return "[" + AppLang.getText("Min Length") + "] " + length;
      }
    }
    // The T, VT and NS types reach this point without a check, so any entry for them is accepted
    // here.
    return "";
  }
}

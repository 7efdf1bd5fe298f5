/*
 * Maps numeric feature codes to short display names and back. The FEAT_ constants hold the codes,
 * and a static initializer loads each listed code with its name into one shared table when the
 * class is initialized; nothing in the class changes the table afterward. getFeatureName looks up
 * a code, getFeatureIndex scans the table for a name, and getFeatureList copies out all the names.
 * Codes are not contiguous, and looking up a code with no table entry yields an empty string.
 */
package com.sec.osdm.pages.utils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class AppFeatures {
	/**
	 * Codes 0 through 43 are assigned without gaps. A constant's value, not its name, is the key
	 * in m_htFeatures, so two constants with equal values would share one entry, and the later put
	 * would overwrite the earlier name.
	 */
	public static final int  FEAT_ACC    = 	0;
	public static final int  FEAT_ANRLS  = 	1;
	public static final int  FEAT_LCR    = 	2;
	public static final int  FEAT_OPER   = 	3;
	public static final int  FEAT_AUTH   = 	4;
	public static final int  FEAT_FAUTO  = 	5;
	public static final int  FEAT_RETRY  =  6;
	public static final int  FEAT_BARGE  = 	7;
	public static final int  FEAT_BOSS   = 	8;
	public static final int  FEAT_CBK    = 	9;
	public static final int  FEAT_CALL   = 	10;
	public static final int  FEAT_FWRD   = 	11;
	public static final int  FEAT_CAMP   = 	12;
	public static final int  FEAT_CONF   = 	13;
	public static final int  FEAT_NIGHT  = 	14;
	public static final int  FEAT_DICT   = 	15;
	public static final int  FEAT_DIR    = 	16;
	public static final int  FEAT_DP     = 	17;
	public static final int  FEAT_DND    = 	18;
	public static final int  FEAT_DLOCK  = 	19;
	public static final int  FEAT_FLASH  = 	20;
	public static final int  FEAT_LISTN  = 	21;
	public static final int  FEAT_IG     = 	22;
	public static final int  FEAT_GPIK   = 	23;
	public static final int  FEAT_HOLD   = 	24;
	public static final int  FEAT_HLDPK  = 	25;
	public static final int  FEAT_LNR    = 	26;
	public static final int  FEAT_MMPG   = 	27;
	public static final int  FEAT_MMPA	 = 	28;
	public static final int  FEAT_MSG    = 	29;
	public static final int  FEAT_NEW    = 	30;
	public static final int  FEAT_CANMG  = 	31;
	public static final int  FEAT_SETMG  = 	32;
	public static final int  FEAT_MUTE   = 	33;
	public static final int  FEAT_OHVA   = 	34;
	public static final int  FEAT_PAGPK  = 	35;
	public static final int  FEAT_PAGE   = 	36;
	public static final int  FEAT_SNR    = 	37;
	public static final int  FEAT_SPKR   = 	38;
	public static final int  FEAT_SPD    = 	39;
	public static final int  FEAT_TIMER  = 	40;
	public static final int  FEAT_TRSF   = 	41;
	public static final int  FEAT_UA     = 	42;
	public static final int  FEAT_PMSG   = 	43;
	/**
	 * Codes 44 and 45 are skipped, so getFeatureName(44) returns an empty string and no name maps
	 * back to either code.
	 */
	public static final int  FEAT_WCOS   = 	46;
	public static final int  FEAT_ALARM  = 	47;
	public static final int  FEAT_BLOCK  = 	48;
	public static final int  FEAT_REJECT = 	49;
	public static final int  FEAT_DISALM = 	50;
	public static final int  FEAT_MYGRPK = 	51;
	public static final int  FEAT_PARK   = 	52;
	public static final int  FEAT_ALLCLR = 	53;
	public static final int  FEAT_HDSET  = 	54;
	public static final int  FEAT_VT     = 	55;
	public static final int  FEAT_AAREC  = 	56;
	public static final int  FEAT_AAPLAY = 	57;
	public static final int  FEAT_CID    = 	58;
	public static final int  FEAT_CSNR   = 	59;
	public static final int  FEAT_STORE  = 	60;
	public static final int  FEAT_REVW   = 	61;
	public static final int  FEAT_INQIRE = 	62;
	public static final int  FEAT_NND    = 	63;
	public static final int  FEAT_NXT    = 	64;
	public static final int  FEAT_ABAND  = 	65;
	/**
	 * Codes 67 to 70 are unassigned; the next code declared is FEAT_VREC at 71.
	 */
	public static final int  FEAT_ISPY   = 	66;
	// Speech
	public static final int FEAT_VREC    = 	71;
	public static final int FEAT_VDIAL 	 =  72;
	public static final int FEAT_SP    	 = 	73;
	public static final int FEAT_CS      = 	74;

	// Voice Mail
	public static final int FEAT_VMSREC  =  75;
	public static final int FEAT_VMSCMT  =  76;
	public static final int FEAT_VMSOUT  =  77;
	public static final int FEAT_VMSVAC  =  78;
	public static final int FEAT_VMSMSG  =  79;

	public static final int FEAT_DROP    = 	80;

	/**
	 * Codes 81 and 82 are unused between FEAT_DROP (80) and this code.
	 */
	public static final int FEAT_BALARM  = 	83;			// Bell Alarm
	public static final int FEAT_SLTALM  = 	84;			// Station Alarm

	public static final int FEAT_AB      = 	85;
	public static final int FEAT_VG      = 	86;
	public static final int FEAT_VM      = 	87;
	public static final int FEAT_VMADM   = 	88;
	public static final int FEAT_VMAME   = 	89;
	public static final int FEAT_VMMSG   = 	90;
	/**
	 * Code 91 is skipped between FEAT_VMMSG (90) and this code.
	 */
	public static final int FEAT_CR       = 	92;
	public static final int FEAT_RTO      = 	93;
	public static final int FEAT_RP       = 	94;
	/**
	 * Code 95 is skipped between FEAT_RP (94) and this code.
	 */
	public static final int FEAT_LOG      = 	96;
	public static final int FEAT_EP       = 	97;
	public static final int FEAT_SYSALM   = 	98;
	public static final int FEAT_MS       = 	99;
	public static final int FEAT_PRB      = 	100;
	public static final int FEAT_AGENT    = 	101;

	// Etc
	public static final int FEAT_SETDND  = 102;
	public static final int FEAT_CAD     = 103;
	public static final int FEAT_PAUSE   = 104;
	public static final int FEAT_SELFID  = 105;
	public static final int FEAT_DNDO    = 106;
	public static final int FEAT_WAKEUP  = 107;

	// Hotel Group
	public static final int  FEAT_BILL   = 108;
	public static final int  FEAT_HOTEL  = 109;
	public static final int  FEAT_RB     = 110;
	public static final int  FEAT_RSV    = 111;
	public static final int  FEAT_CREDIT = 112;
	public static final int  FEAT_CHIN   = 113;
	public static final int  FEAT_CHOUT  = 114;
	public static final int  FEAT_PTHR   = 115;
	public static final int  FEAT_CONP   = 116;

	public static final int  FEAT_CFRMJ  = 117;
	public static final int  FEAT_TRARPT = 118;
	public static final int  FEAT_SRELOC = 119;			// Service Link Location
	public static final int  FEAT_EXTMIC = 120;

	public static final int  FEAT_MW     = 121;

	public static final int  FEAT_PROG	 = 122;

	public static final int  FEAT_XCHIN  = 123;
	public static final int  FEAT_SLOCAT = 124;
	public static final int  FEAT_MCID   = 125;
	public static final int  FEAT_INFDSP = 126;
	public static final int  FEAT_NOCLIP = 127;
	public static final int  FEAT_BOOK   = 128;
	public static final int  FEAT_ABW    = 129;			// Abbreviated Dial Write

	public static final int  FEAT_SKIP   = 130;
	public static final int  FEAT_ZONE   = 131;
	public static final int  FEAT_BOOTH  = 132;			// Booth
	public static final int FEAT_DGPALM  =  133;		// Tenant Group pickup alarm
	public static final int FEAT_CHOICE  =  134;		// Conference Choice

	public static final int FEAT_GCONF   =  135;		// DADS Group Conference
	public static final int FEAT_STATE   = 	136;
	public static final int FEAT_DIVERT  =  137; 	// Call Diverted feature
	public static final int FEAT_ECT     =  138; 	// Explicit call transfer
	public static final int FEAT_SMDR    =  139; 	// Selective Station Message Detail Recording
	public static final int FEAT_NS      =  140; 	// Name Storage
	public static final int FEAT_NPG     =  141; 	// Paging Group

	/**
	 * Codes 142 to 152 run without gaps.
	 */
	public static final int FEAT_CC      =  142; 	// Call Completion
	public static final int FEAT_IHOLD   =  143;	//  Internal Hold
	public static final int FEAT_IRET    =  144;	//  Internal Reconnection
	public static final int FEAT_ICONF   =  145;	//  Internal Conference
	public static final int FEAT_IDISC	 =  146;	//  Internal Disconnect
	public static final int FEAT_CD    	 =  147;	//  Call Deflection
	public static final int FEAT_SSSET   =  148;	//  Support Supplementary Service SETting
	public static final int FEAT_TP   	 =  149;	//  Temporary Pickup In Tenant Group
	public static final int FEAT_CCBS  	 =  150;	//  Call Completion to Busy Subscriber
	public static final int FEAT_RCL2OP  =  151;	//  Recall to Operator
	public static final int FEAT_RCLTRF  =  152;

	/**
	 * Code 153 is skipped after FEAT_RCLTRF, so the four E-LCR codes run from 154 to 157.
	 */
	public static final int FEAT_ELCR1   = 154;		// Number of E-LCR Table 1
	public static final int FEAT_ELCR2   = 155;		// Number of E-LCR Table 2
	public static final int FEAT_ELCR3   = 156;		// Number of E-LCR Table 3
	public static final int FEAT_ELCR4   = 157;		// Number of E-LCR Table 4
	public static final int FEAT_TCLIP   = 158;		// Temporary Calling Line Identification Restriction

	public static final int FEAT_SIPCW   = 159;		// SIP Call Waiting
	public static final int FEAT_MJOIN   = 160;		// Meet-Me Join
	public static final int FEAT_MGC     = 161;		// MGC Swap ( SIP only Feature )
	public static final int FEAT_MCONF   = 162;		// Meet-Me Conference
	public static final int FEAT_KD   = 163;		// Key Divert
	public static final int FEAT_AT   = 164;		// Alarm To
	public static final int FEAT_CAG   = 165;		// Configure Agent ID
	public static final int FEAT_AG   = 166;		// Agent Group ID
	public static final int FEAT_MOBEX   = 167;		// Legacy Mobility

	public static final int FEAT_FPICK   = 168;		// Tenant Shared Call Forward Pickup
	public static final int FEAT_MACR    = 169;		// Macro Call Recording (Built-in Call Recording Main Version)
	public static final int FEAT_LOGOUT  = 170;		// Logout
	public static final int FEAT_EXTEND  = 171;		// Extension of Network Group ID
	public static final int FEAT_MMAKE  = 172;		// Make My Own Extension
	public static final int FEAT_WUPCLR  = 173;		// Clear WUP service upon Default Ring
	public static final int FEAT_EMERG  = 174;		// IPC Customer Emergency Calling
	public static final int FEAT_CFRM   = 175; 	    // DADS Attendant Conference
	public static final int FEAT_RS  	= 176 ; 	// Link return Synchronization
	public static final int FEAT_MOVE  	= 177 ; 	// Station Number Change Move STNs, Key Set and Groups

	/**
	 * Code 178 is unassigned before this code.
	 */
	public static final int FEAT_GW_DTS = 179 ;		// Subscribed Feature of GW's DTS identification (ADEX)

	/**
	 * Codes 180 to 199 are unassigned. These last four codes, 200 to 203, are the largest in the
	 * class, which keeps every code below the 0xFF that getFeatureIndex returns on a miss.
	 */
	public static final int FEAT_DS = 200;		// 0xC8
	public static final int FEAT_DT = 201;		// 0xC9
	public static final int FEAT_SG = 202;		// 0xCA
	public static final int FEAT_TG = 203;		// 0xCB

	/**
	 * Keyed by the FEAT_ code autoboxed to Integer, with the display name as the value. It is
	 * filled only by the static block below, which runs once when the class is initialized, so
	 * every lookup method sees the complete table. Hashtable rejects null keys and values, so no
	 * entry can hold null.
	 */
	private final static Hashtable<Integer,String> m_htFeatures = new Hashtable<Integer,String>();

	static {
		// Static initializers run in textual order, so the table created above exists before these
		// puts run. Most names equal the constant's suffix, but lookups match the string stored
		// here: FEAT_ACC is found by "ACCT", while "ACC" yields 0xFF.
		m_htFeatures.put(             FEAT_ACC    , "ACCT" );
		// The slash is part of the stored name, so getFeatureIndex needs "AN/RLS" exactly to
		// return 1.
		m_htFeatures.put(             FEAT_ANRLS  , "AN/RLS" );
		m_htFeatures.put(             FEAT_LCR    , "LCR" );
		m_htFeatures.put(             FEAT_OPER   , "OPER" );
		m_htFeatures.put(             FEAT_AUTH   , "AUTH" );
		m_htFeatures.put(             FEAT_FAUTO  , "FAUTO" );
		m_htFeatures.put(             FEAT_RETRY  , "RETRY" );
		m_htFeatures.put(             FEAT_BARGE  , "BARGE" );
		m_htFeatures.put(             FEAT_BOSS   , "BOSS" );
		m_htFeatures.put(             FEAT_CBK    , "CBK" );
		m_htFeatures.put(             FEAT_CALL   , "CALL" );
		m_htFeatures.put(             FEAT_FWRD   , "FWRD" );
		m_htFeatures.put(             FEAT_CAMP   , "CAMP" );
		m_htFeatures.put(             FEAT_CONF   , "CONF" );
		m_htFeatures.put(             FEAT_NIGHT  , "NIGHT" );
		m_htFeatures.put(             FEAT_DICT   , "DICT" );
		m_htFeatures.put(             FEAT_DIR    , "DIR" );
		// FEAT_DP is stored as "DIRPK", so getFeatureIndex("DIRPK") returns 17 while "DP" returns
		// 0xFF.
		m_htFeatures.put(             FEAT_DP     , "DIRPK" );
		m_htFeatures.put(             FEAT_DND    , "DND" );
		m_htFeatures.put(             FEAT_DLOCK  , "DLOCK" );
		m_htFeatures.put(             FEAT_FLASH  , "FLASH" );
		m_htFeatures.put(             FEAT_LISTN  , "LISTN" );
		m_htFeatures.put(             FEAT_IG     , "IG" );
		// FEAT_GPIK's stored name is "GRPK", which is spelled differently from the constant, so
		// only "GRPK" maps back to 23.
		m_htFeatures.put(             FEAT_GPIK   , "GRPK" );
		m_htFeatures.put(             FEAT_HOLD   , "HOLD" );
		m_htFeatures.put(             FEAT_HLDPK  , "HLDPK" );
		m_htFeatures.put(             FEAT_LNR    , "LNR" );
		m_htFeatures.put(             FEAT_MMPG   , "MMPG" );
		m_htFeatures.put(             FEAT_MMPA	  , "MMPA" );
		m_htFeatures.put(             FEAT_MSG    , "MSG" );
		m_htFeatures.put(             FEAT_NEW    , "NEW" );
		m_htFeatures.put(             FEAT_CANMG  , "CANMG" );
		m_htFeatures.put(             FEAT_SETMG  , "SETMG" );
		m_htFeatures.put(             FEAT_MUTE   , "MUTE" );
		m_htFeatures.put(             FEAT_OHVA   , "OHVA" );
		m_htFeatures.put(             FEAT_PAGPK  , "PAGPK" );
		m_htFeatures.put(             FEAT_PAGE   , "PAGE" );
		m_htFeatures.put(             FEAT_SNR    , "SNR" );
		m_htFeatures.put(             FEAT_SPKR   , "SPKR" );
		// getFeatureName(39) returns "SPEED", and the shorter "SPD" matches nothing.
		m_htFeatures.put(             FEAT_SPD    , "SPEED" );
		m_htFeatures.put(             FEAT_TIMER  , "TIMER" );
		// FEAT_TRSF (41) is stored under a name unrelated to its constant, so
		// getFeatureIndex("TRSF") returns 0xFF and "SLTMMC" returns 41.
		m_htFeatures.put(             FEAT_TRSF   , "SLTMMC" );
		m_htFeatures.put(             FEAT_UA     , "UA" );
		m_htFeatures.put(             FEAT_PMSG   , "PMSG" );
		m_htFeatures.put(             FEAT_WCOS   , "WCOS" );
		m_htFeatures.put(             FEAT_ALARM  , "ALARM" );
		m_htFeatures.put(             FEAT_BLOCK  , "BLOCK" );
		m_htFeatures.put(             FEAT_REJECT , "REJECT" );
		m_htFeatures.put(             FEAT_DISALM , "DISALM" );
		m_htFeatures.put(             FEAT_MYGRPK , "MYGRPK" );
		m_htFeatures.put(             FEAT_PARK   , "PARK" );
		m_htFeatures.put(             FEAT_ALLCLR , "ALLCLR" );
		m_htFeatures.put(             FEAT_HDSET  , "HDSET" );
		m_htFeatures.put(             FEAT_VT     , "VT" );
		m_htFeatures.put(             FEAT_AAREC  , "AAREC" );
		m_htFeatures.put(             FEAT_AAPLAY , "AAPLAY" );
		m_htFeatures.put(             FEAT_CID    , "CID" );
		m_htFeatures.put(             FEAT_CSNR   , "CSNR" );
		m_htFeatures.put(             FEAT_STORE  , "STORE" );
		m_htFeatures.put(             FEAT_REVW   , "REVW" );
		m_htFeatures.put(             FEAT_INQIRE , "INQIRE" );
		m_htFeatures.put(             FEAT_NND    , "NND" );
		m_htFeatures.put(             FEAT_NXT    , "NXT" );
		m_htFeatures.put(             FEAT_ABAND  , "ABAND" );
		m_htFeatures.put(             FEAT_ISPY   , "ISPY" );
		m_htFeatures.put(             FEAT_VREC   , "VREC" );
		m_htFeatures.put(             FEAT_VDIAL  , "VDIAL" );
		m_htFeatures.put(             FEAT_SP     , "SP" );
		m_htFeatures.put(             FEAT_CS     , "CS" );
		m_htFeatures.put(             FEAT_VMSREC , "VMSREC" );
		m_htFeatures.put(             FEAT_VMSCMT , "VMSCMT" );
		m_htFeatures.put(             FEAT_VMSOUT , "VMSOUT" );
		m_htFeatures.put(             FEAT_VMSVAC , "VMSVAC" );
		m_htFeatures.put(             FEAT_VMSMSG , "VMSMSG" );
		m_htFeatures.put(             FEAT_DROP   , "DROP" );
		m_htFeatures.put(             FEAT_BALARM , "BALARM" );
		m_htFeatures.put(             FEAT_SLTALM , "SLTALM" );
		m_htFeatures.put(             FEAT_AB     , "AB" );
		m_htFeatures.put(             FEAT_VG     , "VG" );
		// FEAT_VM (87) is named "VMMEMO", which keeps it distinct from FEAT_VMMSG's "VMMSG" at
		// code 90.
		m_htFeatures.put(             FEAT_VM     , "VMMEMO" );
		m_htFeatures.put(             FEAT_VMADM  , "VMADM" );
		m_htFeatures.put(             FEAT_VMAME  , "VMAME" );
		m_htFeatures.put(             FEAT_VMMSG  , "VMMSG" );
		m_htFeatures.put(             FEAT_CR     , "CR" );
		m_htFeatures.put(             FEAT_RTO    , "RTO" );
		m_htFeatures.put(             FEAT_RP     , "RP" );
		m_htFeatures.put(             FEAT_LOG    , "LOG" );
		m_htFeatures.put(             FEAT_EP     , "EP" );
		m_htFeatures.put(             FEAT_SYSALM , "SYSALM" );
		m_htFeatures.put(             FEAT_MS     , "MS" );
		m_htFeatures.put(             FEAT_PRB    , "PRB" );
		m_htFeatures.put(             FEAT_SETDND , "SETDND" );
		m_htFeatures.put(             FEAT_CAD    , "CAD" );
		m_htFeatures.put(             FEAT_PAUSE  , "PAUSE" );
		m_htFeatures.put(             FEAT_SELFID , "SELFID" );
		m_htFeatures.put(             FEAT_DNDO   , "DNDO" );
		m_htFeatures.put(             FEAT_WAKEUP , "WAKEUP" );
		m_htFeatures.put(             FEAT_BILL   , "BILL" );
		m_htFeatures.put(             FEAT_HOTEL  , "HOTEL" );
		m_htFeatures.put(             FEAT_RB     , "RB" );
		m_htFeatures.put(             FEAT_RSV    , "RSV" );
		m_htFeatures.put(             FEAT_CREDIT , "CREDIT" );
		m_htFeatures.put(             FEAT_CHIN   , "CHIN" );
		m_htFeatures.put(             FEAT_CHOUT  , "CHOUT" );
		m_htFeatures.put(             FEAT_PTHR   , "PTHR" );
		m_htFeatures.put(             FEAT_CONP   , "CONP" );
		m_htFeatures.put(             FEAT_CFRMJ  , "CFRMJ" );
		m_htFeatures.put(             FEAT_TRARPT , "TRARPT" );
		m_htFeatures.put(             FEAT_SRELOC , "SRELOC" );
		m_htFeatures.put(             FEAT_EXTMIC , "EXTMIC" );
		m_htFeatures.put(             FEAT_MW     , "MW" );
		m_htFeatures.put(             FEAT_PROG   , "PROG" );
		m_htFeatures.put(             FEAT_XCHIN  , "XCHIN" );
		m_htFeatures.put(             FEAT_SLOCAT , "SLOCAT" );
		m_htFeatures.put(             FEAT_MCID   , "MCID" );
		m_htFeatures.put(             FEAT_INFDSP , "INFDSP" );
		m_htFeatures.put(             FEAT_NOCLIP , "NOCLIP" );
		m_htFeatures.put(             FEAT_BOOK   , "BOOK" );
		m_htFeatures.put(             FEAT_ABW    , "ABW" );
		m_htFeatures.put(             FEAT_SKIP   , "SKIP" );
		m_htFeatures.put(             FEAT_ZONE   , "ZONE" );
		m_htFeatures.put(             FEAT_BOOTH  , "BOOTH" );
		m_htFeatures.put(             FEAT_DGPALM , "DGPALM" );
		m_htFeatures.put(             FEAT_CHOICE , "CHOICE" );
		m_htFeatures.put(             FEAT_GCONF  , "GCONF" );
		m_htFeatures.put(             FEAT_STATE  , "STATE" );
		m_htFeatures.put(             FEAT_DIVERT , "DIVERT" );
		m_htFeatures.put(             FEAT_ECT    , "ECT" );
		m_htFeatures.put(             FEAT_SMDR   , "SMDR" );
		m_htFeatures.put(             FEAT_NS     , "NS" );
		m_htFeatures.put(             FEAT_NPG    , "NPG" );
		m_htFeatures.put(             FEAT_CC     , "CC" );
		m_htFeatures.put(             FEAT_IHOLD  , "IHOLD" );
		m_htFeatures.put(             FEAT_IRET   , "IRET" );
		m_htFeatures.put(             FEAT_ICONF  , "ICONF" );
		m_htFeatures.put(             FEAT_IDISC  , "IDISC" );
		m_htFeatures.put(             FEAT_CD     , "CD" );
		m_htFeatures.put(             FEAT_SSSET  , "SSSET" );
		m_htFeatures.put(             FEAT_TP     , "TP" );
		m_htFeatures.put(             FEAT_CCBS   , "CCBS" );
		m_htFeatures.put(             FEAT_RCL2OP , "RCL20P" );
		m_htFeatures.put(             FEAT_RCLTRF , "RCLTRF" );
		// The E-LCR names carry a hyphen that the constant names lack; for example,
		// getFeatureIndex("E-LCR3") returns 156 and "ELCR3" returns 0xFF.
		m_htFeatures.put(             FEAT_ELCR1  , "E-LCR1" );
		m_htFeatures.put(             FEAT_ELCR2  , "E-LCR2" );
		m_htFeatures.put(             FEAT_ELCR3  , "E-LCR3" );
		m_htFeatures.put(             FEAT_ELCR4  , "E-LCR4" );
		m_htFeatures.put(             FEAT_TCLIP  , "TCLIP" );
		// This name contains a space: getFeatureIndex("SIP CW") returns 159, while "SIPCW" yields
		// 0xFF.
		m_htFeatures.put(             FEAT_SIPCW  , "SIP CW" );
		m_htFeatures.put(             FEAT_MJOIN  , "MJOIN" );
		m_htFeatures.put(             FEAT_MGC    , "MGC" );
		m_htFeatures.put(             FEAT_MCONF  , "MCONF" );
		m_htFeatures.put(             FEAT_KD     , "KD" );
		m_htFeatures.put(             FEAT_AT     , "AT" );
		m_htFeatures.put(             FEAT_CAG    , "CAG" );
		m_htFeatures.put(             FEAT_AG     , "AG" );
		m_htFeatures.put(             FEAT_MOBEX  , "MOBEX" );
		m_htFeatures.put(             FEAT_FPICK  , "FPICK" );
		m_htFeatures.put(             FEAT_MACR   , "MACR" );
		m_htFeatures.put(             FEAT_LOGOUT , "LOGOUT" );
		m_htFeatures.put(             FEAT_EXTEND , "EXTEND" );
		m_htFeatures.put(             FEAT_MMAKE  , "MMAKE" );
		m_htFeatures.put(             FEAT_WUPCLR , "WUPCLR" );
		m_htFeatures.put(             FEAT_EMERG  , "EMERG" );
		m_htFeatures.put(             FEAT_CFRM   , "CFRM" );
		m_htFeatures.put(             FEAT_RS     , "RS" );
		m_htFeatures.put(             FEAT_MOVE   , "MOVE" );
		// Stored without the constant's underscore, so only "GWDTS" maps back to 179.
		m_htFeatures.put(             FEAT_GW_DTS , "GWDTS" );
		// The last four entries cover codes 200 to 203, declared above.
		m_htFeatures.put(             FEAT_DS     , "DS" );
		m_htFeatures.put(             FEAT_DT     ,  "DT" );
		m_htFeatures.put(             FEAT_SG     ,  "SG" );
		m_htFeatures.put(             FEAT_TG     ,  "TG" );
}
	/**
	 * Returns the display name for a code, or an empty string when the table has no entry for it,
	 * and never null. For example, getFeatureName(39) gives "SPEED", while 44 (a gap) or -1 both
	 * give "".
	 */
	static public String getFeatureName( int index ) {
		// No entry has an empty name, so an empty result alone tells the caller the code is
		// unknown.
		if(m_htFeatures.containsKey(index))
			return (String)m_htFeatures.get(index);
		else
			return "";
	}

	// Returns 0xFF when no feature has the given name
	static public int getFeatureIndex( String feature ) {
		// A linear scan over every entry. No two stored names are equal, so at most one key can
		// match, and the Hashtable's unspecified iteration order does not change the result.
		Iterator itFeature = m_htFeatures.keySet().iterator();
		while(itFeature.hasNext()) {
			// Keys come back as Integer objects; intValue unboxes the code for the value lookup
			// below and for the int return.
			int key = ((Integer)itFeature.next()).intValue();
			// String.equals is exact and case-sensitive: "speed" or "SPEED " does not match
			// "SPEED". A null argument matches nothing, so it falls through to 0xFF instead of
			// throwing.
			if(((String)m_htFeatures.get(key)).equals(feature))
				return key;
		}
		// 255 is above every code declared here (the largest is 203), so the miss value cannot be
		// mistaken for a real feature; callers must compare against 0xFF, not a negative value.
		return 0xFF;
	}

	/**
	 * Builds a list with one name per table entry. Its order follows Hashtable key iteration,
	 * which is unspecified and is not numeric code order, so a position in this list is not a
	 * feature code. Map a chosen name back to its code with getFeatureIndex.
	 */
	static public ArrayList getFeatureList() {
		// A new list is built on each call, so callers may add to, remove from or sort it without
		// affecting m_htFeatures.
		ArrayList retFeature = new ArrayList();
		Iterator itFeature = m_htFeatures.keySet().iterator();
		while(itFeature.hasNext()) {
			int key = ((Integer)itFeature.next()).intValue();
			retFeature.add((String)m_htFeatures.get(key));
		}
		return retFeature;
	}
}

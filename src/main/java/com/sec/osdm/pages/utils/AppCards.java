/*
 * Maps integer card type IDs to display names, decides which cards the currently running system
 * model accepts, and gives each card a port count and a list of menu codes separated by ';'. The
 * static Hashtable filled in the static initializer is the shared state. getCardName and getCardId
 * read it in both directions, and getCardList walks it, keeping only the IDs that checkUseCard
 * accepts for the system value that AppRunInfo.getSystem returns at call time. getPortCount and
 * getMenuList are plain switches that never touch the table, so they also answer for IDs such as
 * 300 to 302 that have no name entry.
 */
package com.sec.osdm.pages.utils;

import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/*********************************************************************
 * @FileName	AppCards.java
 * @Package		com.sec.osdm.pages.utils
 * @Content		카드 모음과 적용된 테이블군
 *********************************************************************/
public class AppCards {
	
	///////////////////////////// 모뎀/프로세서용 //////////////////////////////////
	public static final int CARD_8DLI      = 0;
	/**
	 * Card IDs are sparse: values such as 1 to 4 and 7 to 11 have no constant, so an ID that falls
	 * in a gap gets "" from getCardName, 0 from getPortCount and "" from getMenuList.
	 */
	public static final int CARD_AA        = 5;
	public static final int CARD_8SLI      = 6; // 8 Analog Station Line
	public static final int CARD_8TRK      = 12; // 8 Analog Trunk line
	public static final int CARD_4BRI      = 13; // 4 Basic Rate Interface
	public static final int CARD_16DLI2    = 23; // 16 Digital Line Interface-2
	public static final int CARD_16SLI     = 28;
	public static final int CARD_LCP       = 33;
	public static final int CARD_MCP       = 34;
	public static final int CARD_SCM       = 37;
	public static final int CARD_R2        = 38;
	public static final int CARD_CID       = 39;
	public static final int CARD_MISC      = 40;
	public static final int CARD_MFM       = 42;
	public static final int CARD_TEPRI     = 47;
	public static final int CARD_TEPRIT1   = 48;
	public static final int CARD_TEPRITP   = 49;
	public static final int CARD_TEPRIE1   = 50;
	public static final int CARD_TEPRIEP   = 51;
	public static final int CARD_4WLI      = 55;
	public static final int CARD_8COMBO    = 58;
	public static final int CARD_16SLI2    = 59;
	public static final int CARD_R22       = 60;
	public static final int CARD_CID2      = 61;
	public static final int CARD_LIM       = 62;
	public static final int CARD_WIM       = 63;
	public static final int CARD_MGI       = 64;
	public static final int CARD_4DSL      = 66;
	public static final int CARD_SVMi20E   = 67;
	public static final int CARD_SVMi20EV  = 68;
	public static final int CARD_4BRI2     = 69; // 4 Basic Rate Interface
	public static final int CARD_4HTRK     = 70;
	public static final int CARD_8DLI2     = 71;
	public static final int CARD_16MWSLI   = 72;
	public static final int CARD_TEPRI2    = 73;
	public static final int CARD_TEPRI2T11 = 74;
	public static final int CARD_TEPRI2T1P = 75;
	public static final int CARD_TEPRI2TP1 = 76;
	public static final int CARD_TEPRI2TPP = 77;
	public static final int CARD_MGI64     = 78;
	public static final int CARD_GWIM      = 79;
	public static final int CARD_GSIM      = 80;
	public static final int CARD_GPLIM     = 81;
	public static final int CARD_MP40      = 82;
	public static final int CARD_16TRK     = 83;
	public static final int CARD_CRM       = 84;
	public static final int CARD_WLM       = 86;
	public static final int CARD_PLIM      = 87;
	public static final int CARD_TEPRI2E11 = 88;
	public static final int CARD_TEPRI2E1P = 89;
	public static final int CARD_TEPRI2EP1 = 90;
	public static final int CARD_TEPRI2EPP = 91;
	public static final int CARD_MGI16     = 93;
	public static final int CARD_GWIMT     = 94;
	public static final int CARD_GSIMT     = 95;
	public static final int CARD_GPLIMT    = 96;
	public static final int CARD_8TRK2     = 97;
	public static final int CARD_4DLM      = 98; // 4DLM
	public static final int CARD_4SLM      = 99; // 4SLM
	public static final int CARD_2BRM      = 100;
	public static final int CARD_4TRM      = 101;
	public static final int CARD_4SWM      = 102;
	public static final int CARD_4SL2      = 103; // 4SL2
	public static final int CARD_MP10      = 104;
	public static final int CARD_MP11      = 105;
	public static final int CARD_LP40      = 106;
	public static final int CARD_UNI       = 107;
	public static final int CARD_8SLI2     = 108;
	public static final int CARD_8COMBO2   = 109;
	public static final int CARD_PLIM2     = 110;
	public static final int CARD_MP20      = 111;
	public static final int CARD_MP10A     = 112;
	public static final int CARD_2BM       = 113;
	public static final int CARD_4TM       = 114;
	public static final int CARD_2DM       = 115;
	public static final int CARD_4DM       = 116;
	public static final int CARD_MPSLI     = 117;
	public static final int CARD_4SM       = 118;
	public static final int CARD_4LM       = 119;
	public static final int CARD_MP03      = 120; // MP03
	public static final int CARD_B8SSLI    = 121;
	public static final int CARD_E8SSLI    = 122;
	public static final int CARD_BMPDLI    = 123;
	public static final int CARD_PRM       = 124; // PRM
	public static final int CARD_B8STRK    = 125;
	public static final int CARD_MPVM2     = 126; // MP-VM
	public static final int CARD_MPMGI     = 127; // MP-MGI
	public static final int CARD_GSIM2     = 128; // GSIM2
	public static final int CARD_GSIMT2    = 129; // GSIMT2
	public static final int CARD_MP07      = 130; // MP07
	public static final int CARD_OAS	   = 131; // OAS	
	public static final int CARD_MPS	   = 132; // MPS
	public static final int CARD_MPVMAA	   = 133; // MPVMAA
	public static final int CARD_IRM	   = 134; // IRM
	public static final int CARD_MP20S	   = 135; // MP20S
	public static final int CARD_CNF24	   = 136; // CNF24
	public static final int CARD_16SLI3    = 137;
	public static final int CARD_8SLI3     = 138;
	public static final int CARD_8COMBO3   = 139;
	public static final int CARD_SVMi20i   = 140;
	
	// <Pseudo Card>
	public static final int CARD_VSLI	   = 192;//virtual Station
	public static final int CARD_VDLI	   = 193;//virtual DLI
	public static final int CARD_WITP	   = 194;//wired IP Terminal
	public static final int CARD_WiFiITP   = 195; //Wireless LAN
	public static final int CARD_SIPSTN	   = 196;//SIP Station
	public static final int CARD_SIPAPPL   = 197;//SIP Appl
	public static final int CARD_S0STN	   = 198;//S0-Station
	public static final int CARD_GCONF	   = 199;//Group Conference
	public static final int CARD_SPNetTRK  = 200; //TPRI-SPNet
	public static final int CARD_SIPTRK	   = 201; //SIP Trunk
	public static final int CARD_H323TRK   = 202; //H323 Trunk
	public static final int CARD_MOBEXSTN  = 204; //MobeX Station
	
	// <SYS 모듈>
	public static final int CARD_SYSTEM    = 300;
	public static final int CARD_PHYSICAL   = 301;
	public static final int CARD_VIRTUAL    = 302;
		
	/**
	 * Maps each card ID to the text AppLang returned for it at class load. The static block is the
	 * only writer, and every method shown afterwards only reads it. Hashtable rejects null values,
	 * so a null from AppLang.getText would make put throw and stop the class from initializing.
	 */
	private static final Hashtable<Integer, String> m_htCards = new Hashtable<Integer, String>();
	
	// 카드 ID -> 카드명
	static {
		// Each name is fetched once, when the class loads, so a later change in what
		// AppLang.getText returns is not seen by getCardName, getCardId or getCardList. The int
		// keys are autoboxed to Integer.
		m_htCards.put(CARD_8DLI, AppLang.getText("8DLI"));
		m_htCards.put(CARD_AA, AppLang.getText("AA"));
		m_htCards.put(CARD_8SLI, AppLang.getText("8SLI"));
		m_htCards.put(CARD_8TRK, AppLang.getText("8TRK"));
		m_htCards.put(CARD_4BRI, AppLang.getText("4BRI"));
		m_htCards.put(CARD_16DLI2, AppLang.getText("16DLI2"));
		m_htCards.put(CARD_16SLI, AppLang.getText("16SLI"));
		m_htCards.put(CARD_LCP, AppLang.getText("LCP"));
		m_htCards.put(CARD_MCP, AppLang.getText("MCP"));
		m_htCards.put(CARD_SCM, AppLang.getText("SCM"));
		m_htCards.put(CARD_R2, AppLang.getText("R2"));
		m_htCards.put(CARD_CID, AppLang.getText("CID"));
		m_htCards.put(CARD_MISC, AppLang.getText("MISC"));
		m_htCards.put(CARD_MFM, AppLang.getText("MFM"));
		m_htCards.put(CARD_TEPRI, AppLang.getText("TEPRI"));
		m_htCards.put(CARD_TEPRIT1, AppLang.getText("TEPRI-T1"));
		m_htCards.put(CARD_TEPRITP, AppLang.getText("TEPRI-TP"));
		m_htCards.put(CARD_TEPRIE1, AppLang.getText("TEPRI-E1"));
		m_htCards.put(CARD_TEPRIEP, AppLang.getText("TEPRI-EP"));
		m_htCards.put(CARD_4WLI, AppLang.getText("4WLI"));
		m_htCards.put(CARD_8COMBO, AppLang.getText("8COMBO"));
		m_htCards.put(CARD_16SLI2, AppLang.getText("16SLI2"));
		m_htCards.put(CARD_R22, AppLang.getText("R2-2"));
		m_htCards.put(CARD_CID2, AppLang.getText("CID2"));
		m_htCards.put(CARD_LIM, AppLang.getText("LIM"));
		m_htCards.put(CARD_WIM, AppLang.getText("WIM"));
		m_htCards.put(CARD_MGI, AppLang.getText("MGI"));
		m_htCards.put(CARD_4DSL, AppLang.getText("4DSL"));
		m_htCards.put(CARD_SVMi20E, AppLang.getText("SVMi20E"));
		m_htCards.put(CARD_SVMi20EV, AppLang.getText("SVMi20E."));
		m_htCards.put(CARD_4BRI2, AppLang.getText("4-BRI"));
		m_htCards.put(CARD_4HTRK, AppLang.getText("4HTRK"));
		m_htCards.put(CARD_8DLI2, AppLang.getText("8DLI2"));
		m_htCards.put(CARD_16MWSLI, AppLang.getText("16MWSLI"));
		m_htCards.put(CARD_TEPRI2, AppLang.getText("TEPRI2"));
		m_htCards.put(CARD_TEPRI2T11, AppLang.getText("TPRI2T11"));
		m_htCards.put(CARD_TEPRI2T1P, AppLang.getText("TPRI2T1P"));
		m_htCards.put(CARD_TEPRI2TP1, AppLang.getText("TPRI2TP1"));
		m_htCards.put(CARD_TEPRI2TPP, AppLang.getText("TPRI2TPP"));
		m_htCards.put(CARD_MGI64, AppLang.getText("MGI64"));
		m_htCards.put(CARD_GWIM, AppLang.getText("GWIM"));
		m_htCards.put(CARD_GSIM, AppLang.getText("GSIM"));
		m_htCards.put(CARD_GPLIM, AppLang.getText("GPLIM"));
		m_htCards.put(CARD_MP40, AppLang.getText("MP40"));
		m_htCards.put(CARD_16TRK, AppLang.getText("16TRK"));
		m_htCards.put(CARD_CRM, AppLang.getText("CRM"));
		m_htCards.put(CARD_WLM, AppLang.getText("WLM"));
		m_htCards.put(CARD_PLIM, AppLang.getText("PLIM"));
		m_htCards.put(CARD_TEPRI2E11, AppLang.getText("TPRI2E11"));
		m_htCards.put(CARD_TEPRI2E1P, AppLang.getText("TPRI2E1P"));
		m_htCards.put(CARD_TEPRI2EP1, AppLang.getText("TPRI2EP1"));
		m_htCards.put(CARD_TEPRI2EPP, AppLang.getText("TPRI2EPP"));
		m_htCards.put(CARD_MGI16, AppLang.getText("MGI16"));
		m_htCards.put(CARD_GWIMT, AppLang.getText("GWIMT"));
		m_htCards.put(CARD_GSIMT, AppLang.getText("GSIMT"));
		m_htCards.put(CARD_GPLIMT, AppLang.getText("GPLIMT"));
		m_htCards.put(CARD_8TRK2, AppLang.getText("8TRK2"));
		m_htCards.put(CARD_4DLM, AppLang.getText("4DLM"));
		m_htCards.put(CARD_4SLM, AppLang.getText("4SLM"));
		m_htCards.put(CARD_2BRM, AppLang.getText("2BRM"));
		m_htCards.put(CARD_4TRM, AppLang.getText("4TRM"));
		m_htCards.put(CARD_4SWM, AppLang.getText("4SWM"));
		m_htCards.put(CARD_4SL2, AppLang.getText("4SL2"));
		m_htCards.put(CARD_MP10, AppLang.getText("MP10"));
		m_htCards.put(CARD_MP11, AppLang.getText("MP11"));
		m_htCards.put(CARD_LP40, AppLang.getText("LP40"));
		m_htCards.put(CARD_UNI, AppLang.getText("UNI"));
		m_htCards.put(CARD_8SLI2, AppLang.getText("8SLI2"));
		m_htCards.put(CARD_8COMBO2, AppLang.getText("8COMBO2"));
		m_htCards.put(CARD_PLIM2, AppLang.getText("PLIM2"));
		m_htCards.put(CARD_MP20, AppLang.getText("MP20"));
		m_htCards.put(CARD_MP10A, AppLang.getText("MP10A"));
		m_htCards.put(CARD_2BM, AppLang.getText("2BM"));
		m_htCards.put(CARD_4TM, AppLang.getText("4TM"));
		m_htCards.put(CARD_2DM, AppLang.getText("2DM"));
		m_htCards.put(CARD_4DM, AppLang.getText("4DM"));
		m_htCards.put(CARD_MPSLI, AppLang.getText("MP-SLI"));
		m_htCards.put(CARD_4SM, AppLang.getText("4SM"));
		m_htCards.put(CARD_4LM, AppLang.getText("4LM"));
		m_htCards.put(CARD_MP03, AppLang.getText("MP03"));
		m_htCards.put(CARD_B8SSLI, AppLang.getText("B8S-SLI"));
		m_htCards.put(CARD_E8SSLI, AppLang.getText("E8S-SLI"));
		m_htCards.put(CARD_BMPDLI, AppLang.getText("BMP-DLI"));
		m_htCards.put(CARD_PRM, AppLang.getText("PRM"));
		m_htCards.put(CARD_B8STRK, AppLang.getText("B8S-TRK"));
		m_htCards.put(CARD_MPVM2, AppLang.getText("MP-VM"));
		m_htCards.put(CARD_MPMGI, AppLang.getText("MP-MGI"));
		m_htCards.put(CARD_GSIM2, AppLang.getText("GSIM2"));
		m_htCards.put(CARD_GSIMT2, AppLang.getText("GSIMT2"));
		m_htCards.put(CARD_MP07, AppLang.getText("MP07"));
		m_htCards.put(CARD_OAS, AppLang.getText("OAS"));
		m_htCards.put(CARD_MPS, AppLang.getText("MPS"));
		m_htCards.put(CARD_MPVMAA, AppLang.getText("MP-VMAA"));
		m_htCards.put(CARD_IRM, AppLang.getText("IRM"));
		m_htCards.put(CARD_MP20S, AppLang.getText("MP20S"));
		m_htCards.put(CARD_CNF24, AppLang.getText("CNF24"));
		m_htCards.put(CARD_16SLI3, AppLang.getText("16SLI3"));
		m_htCards.put(CARD_8SLI3, AppLang.getText("8SLI3"));
		m_htCards.put(CARD_8COMBO3, AppLang.getText("8COMBO3"));
		m_htCards.put(CARD_SVMi20i, AppLang.getText("SVMi20i"));
		m_htCards.put(CARD_VSLI, AppLang.getText("VirtSLI"));
		m_htCards.put(CARD_VDLI, AppLang.getText("VirtDLI"));
		m_htCards.put(CARD_WITP, AppLang.getText("WiredITP"));
		m_htCards.put(CARD_WiFiITP, AppLang.getText("WiFiITP"));
		m_htCards.put(CARD_SIPSTN, AppLang.getText("SIP-STN"));
		m_htCards.put(CARD_SIPAPPL, AppLang.getText("SIPAppl."));
		m_htCards.put(CARD_S0STN, AppLang.getText("S0-STN"));
		m_htCards.put(CARD_GCONF, AppLang.getText("Group Conf."));
		m_htCards.put(CARD_SPNetTRK, AppLang.getText("SPNet"));
		m_htCards.put(CARD_SIPTRK, AppLang.getText("SIP-TRK"));
		m_htCards.put(CARD_H323TRK, AppLang.getText("H323-TRK"));
		m_htCards.put(CARD_MOBEXSTN, AppLang.getText("MOBEX-STN"));
	}
			
	/******************************************************************************
	 * @name : getCardName
	 * @desc : 장비 모뎀명(카드명) 반환
	 * @param nID
	 * @return String
	 ******************************************************************************/
	public static String getCardName(int nID){
		// An ID missing from the table gives "" rather than null, so callers can print the result
		// directly. For example, 300 (CARD_SYSTEM) returns "", and 0 returns the text stored for
		// key "8DLI".
		if(m_htCards.containsKey(nID))
			return m_htCards.get(nID);
		else
			return "";
	}
		
	/******************************************************************************
	 * @name : getCardId
	 * @desc : 카드명으로 카드 ID 반환 (없으면 255)
	 * @param strName
	 * @return int
	 ******************************************************************************/
	public static int getCardId(String strName){
		
		// The lookup is a linear scan over all entries because the table is keyed only by ID. If
		// two IDs held equal text, the one returned would depend on Hashtable iteration order,
		// which is not ID order.
		Iterator itCard = m_htCards.keySet().iterator();
		
		while(itCard.hasNext()){
			// The raw Iterator yields Object, so each key is cast to Integer and unboxed to int.
			int key = (Integer)itCard.next();
			
			// The comparison is exact and case-sensitive against the text stored at class load. A
			// null strName never matches, because equals(null) is false, so it falls through to
			// 255.
			if(m_htCards.get(key).equals(strName))
				return key;
		}
		
		// 255 is the not-found result, and no card constant in this class uses that value. This
		// differs from getCardName, which signals an unknown ID with "".
		return 255;
	}
										
	/******************************************************************************
	 * @Name		getCardList
	 * @Desc		<현재 시스템에서 사용 가능한 카드명 출력>
	 * @return		ArrayList
	 ******************************************************************************/
	static public ArrayList getCardList(){
		// A raw ArrayList holding the String names, not the IDs, of cards accepted for the current
		// system. Its order follows Hashtable iteration and is not sorted by ID or by name.
		ArrayList retCard = new ArrayList();
		Iterator itCard = m_htCards.keySet().iterator();
	
		// Each key is visited once. For a system value that checkUseCard has no case for, the list
		// ends up with only the 11 pseudo-card names, because CARD_SIPAPPL is not among the cards
		// accepted on every system.
		while(itCard.hasNext()){
			int key = (Integer)itCard.next();
					
			// checkUseCard is called once per table entry, so AppRunInfo.getSystem is read once
			// for each card. If the system value changed during the loop, the result could mix two
			// models.
			if(checkUseCard(key))
				retCard.add(m_htCards.get(key));
		}
		
		// The list is never null. It is empty only if checkUseCard rejects every ID in the table.
		return retCard;
	}
	
	/******************************************************************************
	 * @Name		checkUseCard_old
	 * @Desc		<기존 적용된 카드 조건>
	 * @param 		cardId
	 * @return		boolean
	 ******************************************************************************/
	static public boolean checkUseCard_old(int cardId){
		
		// Groups cards by which system values accept them, instead of listing cards per system as
		// checkUseCard does. Any card ID that matches no case, for example 300, keeps false.
		boolean retCheck = false;
		
		// The system value is read fresh on every call and compared against plain integer
		// literals. The rules differ for the negated groups: there, a value not named in the test
		// is accepted.
		int system = AppRunInfo.getSystem();
				
		// There is no default branch, so an unlisted ID skips every test and returns the initial
		// false.
		switch(cardId){
			case CARD_8DLI       :
			case CARD_8SLI       : // 8 Analog Station Line
			case CARD_8TRK       : // 8 Analog Trunk line
			case CARD_16DLI2     : // 16 Digital Line Interface-2
			case CARD_16SLI      :
			case CARD_TEPRI      :
			case CARD_8COMBO     :
			case CARD_16SLI2     :
			case CARD_LIM        :
			case CARD_8DLI2      :
			case CARD_16MWSLI    :
			case CARD_TEPRI2     :
			case CARD_TEPRI2TPP  :
			case CARD_16TRK      :
			case CARD_TEPRI2EPP  :
			case CARD_8TRK2      :
			case CARD_8SLI2      :
			case CARD_8COMBO2    :
			case CARD_PLIM2      :
			case CARD_OAS        : 
			case CARD_16SLI3     :
			case CARD_8SLI3	     :  
			case CARD_8COMBO3    :  
				// This test is negated, so any system other than 19, 23 and 55 passes, including
				// values that have no case at all. For example, system 7 with CARD_8DLI gives true
				// here but false in checkUseCard, which has no case for 7.
				if( system != 19 &&
					system != 23 &&
                    system != 55) 
                    retCheck = true;
		
				break;
                
            case CARD_AA         :
			case CARD_B8SSLI     :
			case CARD_E8SSLI     :
			case CARD_BMPDLI 	 : 
			case CARD_PRM		 : 
			case CARD_B8STRK	 : 
			case CARD_MP07	     : 
			case CARD_MPVMAA	 :
			
                // Only 23 and 55 accept this group. For example, CARD_AA under system 2 gives
                // false.
                if( system == 23 || 
                			        system == 55 )                 
				    retCheck = true;		
				break;
				
			case CARD_4BRI       :
			case CARD_LCP        :
			case CARD_SCM        :
			case CARD_R2         :
			case CARD_CID        :
			case CARD_MISC       :
			case CARD_MFM        :
			case CARD_TEPRIT1    :
			case CARD_TEPRIE1    :
			case CARD_4WLI       :
			case CARD_CID2       :
			case CARD_MGI        :
			case CARD_SVMi20E    :
			case CARD_SVMi20EV   :
			case CARD_4BRI2      : // 4 Basic Rate Interface
			case CARD_4HTRK      :
			case CARD_TEPRI2T11  : 
			case CARD_TEPRI2T1P  : 
			case CARD_TEPRI2TP1  : 
			case CARD_GWIM       :
			case CARD_GSIM       :
			case CARD_GPLIM      :
			case CARD_CRM        :
			case CARD_WLM        :
			case CARD_TEPRI2E11  : 
			case CARD_TEPRI2E1P  : 
			case CARD_TEPRI2EP1  : 
			case CARD_GWIMT	     : 
			case CARD_GSIMT 	 : 
			case CARD_GPLIMT 	 : 
			case CARD_GSIM2 	 : 
			case CARD_GSIMT2 	 : 
			case CARD_MPS		 : 
			case CARD_IRM 		 : 	
			case CARD_SIPAPPL    :
				// These cards are accepted only under 2, 50, 4 and 52. For example, CARD_GSIM
				// under system 1 gives false.
				if(system == 2 ||
				   system == 50 ||
				   system == 4 ||
				   system == 52)
				   
				   retCheck = true;
				   
				break;
				
			case CARD_MCP        :
			case CARD_R22        :
			case CARD_WIM        :
			case CARD_4DSL       :
			case CARD_MP20       :
				// This group is narrower than the one above: only 2 and 50 pass, so CARD_MCP under
				// system 4 gives false.
				if(system == 2 ||
				   system == 50
				 )
					retCheck = true;
				break;
				
			case CARD_TEPRITP    :
			case CARD_TEPRIEP    :
			case CARD_2BM		 : 
			case CARD_4TM		 : 
			case CARD_2DM		 : 
			case CARD_4DM		 : 
			case CARD_MPSLI		 : 
			case CARD_4SM		 : 
			case CARD_4LM		 : 
			case CARD_MP03		 : 
				// System 19 alone accepts these cards.
				if(system == 19)
					retCheck = true;
					
				break;
				
			case CARD_MGI64      :
			case CARD_MGI16	     : 
				// This test is negated, like the first group, but 34 is also excluded. CARD_MGI64
				// under 34 gives false, and under an unknown value such as 7 it gives true.
				if( system != 19 &&
					system != 23 &&
					system != 55 &&
					system != 34)
					retCheck = true;
				
				break;
				
			case CARD_MP40       :
			case CARD_LP40       :
				// Only 4 and 52 accept CARD_MP40 and CARD_LP40.
				if(system== 4 ||
					system == 52)
					retCheck = true;
				
				break;
			
			case CARD_PLIM       :
				// CARD_PLIM passes for 2, 50, 4, 52 and 34. The CARD_CNF24 group below uses the
				// same five values.
				if(system == 2||
					system == 50 ||
					system == 4 ||
					system == 52||
					system == 34
				  )
					retCheck = true;
				break;
				
			case CARD_4DLM		 : 
			case CARD_4SLM		 : 
			case CARD_2BRM		 : 
			case CARD_4TRM		 : 
			case CARD_4SL2		 : 
				// This test is a set of equalities covering 1, 49, 23, 55 and 34, so any other
				// value, including unknown ones, gives false for these cards.
				if(system == 1||
					system == 49||
					system == 23 ||
					system == 55||
                    system ==34
                    )
					retCheck = true;
					
				break;
				
			case CARD_4SWM		 : 
			case CARD_UNI		 : 
				// The same as the group above but without 23 and 55.
				if(system == 1|| 
					system == 49||
                    system ==34)
					retCheck = true;
					
				break;
				
			case CARD_MP10:
			case CARD_MP11:
			case CARD_MP10A:
				// Only 1 and 49 accept the MP10 family.
				if(system == 1||
					system == 49
                    )
					retCheck = true;
					
				break;
				
			case CARD_MPVM2      :
			case CARD_MPMGI      :
				// This test is negated: everything except 2, 50, 4 and 52 passes. That means 1,
				// 49, 19, 23, 55, 34 and any unknown value all give true for CARD_MPVM2 and
				// CARD_MPMGI.
				if( system != 2 &&
					system != 50 &&
					system != 4 &&
					system != 52)
					retCheck = true;
				
				break;
				
			case CARD_MP20S:
				// Only system 34 accepts CARD_MP20S.
				if(system == 34)
					retCheck = true;
					
				break;
				
			case CARD_CNF24	     : 
				// These are the same five system values as for CARD_PLIM.
				if(system == 2||
					system == 50 ||
					system == 4 ||
					system == 52||
					system == 34
				  )
					retCheck = true;
				break;
				
			case CARD_SVMi20i 	 : 
				// The same four values as the large third group, listed separately for
				// CARD_SVMi20i.
				if(system == 2 ||
				   system == 50 ||
				   system == 4 ||
				   system == 52)
					retCheck = true;
				break;
				
			//<Pseudo 카드>	
			case CARD_VSLI	   ://virtual Station
			case CARD_VDLI	   ://virtual DLI
			case CARD_WITP	   ://wired IP Terminal
			case CARD_WiFiITP  :
			case CARD_SIPSTN   ://SIP Station
			case CARD_S0STN	   ://S0-Station
			case CARD_GCONF	   ://Group Conference
			case CARD_SPNetTRK  :
			case CARD_SIPTRK	   :
			case CARD_H323TRK   :
			case CARD_MOBEXSTN  :
				// These pseudo cards are accepted without looking at the system value.
				// CARD_SIPAPPL is not in this list; it sits in the system-gated third group.
				retCheck = true;
				break;
				
		}
				
		// Only one branch can set the flag, because each case group ends in break, so the result
		// is decided by the single group that matches cardId.
		return retCheck;
	}
	
	/******************************************************************************
	 * @Name		checkUseCard
	 * @Desc		<MODEL별로 적용된 카드 조건>
	 * @param 		cardId
	 * @return		boolean
	 ******************************************************************************/
	static public boolean checkUseCard(int cardId){

		// Stays false unless one of the switches below sets it.
		boolean retCheck = false;
		
		// The system value is read before the pseudo-card check, even though that check does not
		// use it.
		int system = AppRunInfo.getSystem();
		
		//<Pseudo 카드 공통>
		switch(cardId){	
		case CARD_VSLI	   ://virtual Station
		case CARD_VDLI	   ://virtual DLI
		case CARD_WITP	   ://wired IP Terminal
		case CARD_WiFiITP  :
		case CARD_SIPSTN   ://SIP Station
		case CARD_S0STN	   ://S0-Station
		case CARD_GCONF	   ://Group Conference
		case CARD_SPNetTRK  :
		case CARD_SIPTRK	   :
		case CARD_H323TRK   :
		case CARD_MOBEXSTN  :
			retCheck = true;
			// Returning here keeps the pseudo IDs out of the model switch. That switch has no
			// default, so an unknown system value would otherwise reject them.
			return retCheck;
		}
		
		//<MODEL 전용>
		switch(system){
			// Systems 1 and 49 share this list. For example, CARD_MP10 (104) gives true, but
			// CARD_MP20 (111) gives false because it is absent here.
			case 1:	
			case 49:	
				switch(cardId){
					case CARD_8DLI       :
					case CARD_8SLI       :
					case CARD_8TRK       :
					case CARD_16DLI2     :
					case CARD_16SLI      :
					case CARD_TEPRI      :
					case CARD_TEPRIT1    :
					case CARD_TEPRITP    :
					case CARD_TEPRIE1    :
					case CARD_TEPRIEP    :
					case CARD_8COMBO     :
					case CARD_16SLI2     :
					case CARD_LIM        :
					case CARD_8DLI2      :
					case CARD_16MWSLI    :
					case CARD_TEPRI2     :
					case CARD_TEPRI2T11  :
					case CARD_TEPRI2T1P  :
					case CARD_TEPRI2TP1  :
					case CARD_TEPRI2TPP  :
					case CARD_MGI64      :
					case CARD_16TRK      :
					case CARD_TEPRI2E11  :
					case CARD_TEPRI2E1P  :
					case CARD_TEPRI2EP1  :
					case CARD_TEPRI2EPP  :
					case CARD_MGI16      :
					case CARD_8TRK2      :
					case CARD_4DLM       :
					case CARD_4SLM       :
					case CARD_2BRM       :
					case CARD_4TRM       :
					case CARD_4SWM       :
					case CARD_4SL2       :
					case CARD_MP10       :
					case CARD_MP11       :
					case CARD_UNI        :
					case CARD_8SLI2      :
					case CARD_8COMBO2    :
					case CARD_PLIM2      :
					case CARD_MP10A      :
					case CARD_MPVM2      :
					case CARD_MPMGI      :
					case CARD_OAS        :
					case CARD_16SLI3     :
					case CARD_8SLI3      :
					case CARD_8COMBO3    :
						retCheck = true;
						break;
				}
				// This break ends the outer case. Without it, control would fall into case 2 and
				// run that inner switch too, and since that switch only ever sets true, the cards
				// accepted for 1 and 49 would grow to include the 2/50 list.
				break;	
					
			// Systems 2 and 50 share this list. It includes LCP, MCP, R2-2, WIM, 4DSL and MP20,
			// which the 4/52 list lacks, and it has no MP40 or LP40.
			case 2:
			case 50:
				switch(cardId){
					case CARD_8DLI       :
					case CARD_8SLI       :
					case CARD_8TRK       :
					case CARD_4BRI       :
					case CARD_16DLI2     :
					case CARD_16SLI      :
					case CARD_LCP        :
					case CARD_MCP        :
					case CARD_SCM        :
					case CARD_R2         :
					case CARD_CID        :
					case CARD_MISC       :
					case CARD_MFM        :
					case CARD_TEPRI      :
					case CARD_TEPRIT1    :
					case CARD_TEPRITP    :
					case CARD_TEPRIE1    :
					case CARD_TEPRIEP    :
					case CARD_4WLI       :
					case CARD_8COMBO     :
					case CARD_16SLI2     :
					case CARD_R22        :
					case CARD_CID2       :
					case CARD_LIM        :
					case CARD_WIM        :
					case CARD_MGI        :
					case CARD_4DSL       :
					case CARD_SVMi20E    :
					case CARD_SVMi20EV   :
					case CARD_4BRI2      :
					case CARD_4HTRK      :
					case CARD_8DLI2      :
					case CARD_16MWSLI    :
					case CARD_TEPRI2     :
					case CARD_TEPRI2T11  :
					case CARD_TEPRI2T1P  :
					case CARD_TEPRI2TP1  :
					case CARD_TEPRI2TPP  :
					case CARD_MGI64      :
					case CARD_GWIM       :
					case CARD_GSIM       :
					case CARD_GPLIM      :
					case CARD_16TRK      :
					case CARD_CRM        :
					case CARD_WLM        :
					case CARD_PLIM       :
					case CARD_TEPRI2E11  :
					case CARD_TEPRI2E1P  :
					case CARD_TEPRI2EP1  :
					case CARD_TEPRI2EPP  :
					case CARD_MGI16      :
					case CARD_GWIMT      :
					case CARD_GSIMT      :
					case CARD_GPLIMT     :
					case CARD_8TRK2      :
					case CARD_8SLI2      :
					case CARD_8COMBO2    :
					case CARD_PLIM2      :
					case CARD_MP20       :
					case CARD_GSIM2      :
					case CARD_GSIMT2     :
					case CARD_OAS        :
					case CARD_MPS        :
					case CARD_IRM        :
					case CARD_CNF24      :
					case CARD_16SLI3     :
					case CARD_8SLI3      :
					case CARD_8COMBO3    :
					case CARD_SVMi20i    :
					case CARD_SIPAPPL    :
						retCheck = true;
						break;
					}
				break;
				
			// Systems 4 and 52 share this list. Compared with 2 and 50, it adds CARD_MP40 and
			// CARD_LP40 and drops CARD_LCP, CARD_MCP, CARD_R22, CARD_WIM, CARD_4DSL and CARD_MP20.
			case 4:	
			case 52:
				switch(cardId){
					case CARD_8DLI       :
					case CARD_8SLI       :
					case CARD_8TRK       :
					case CARD_4BRI       :
					case CARD_16DLI2     :
					case CARD_16SLI      :
					case CARD_SCM        :
					case CARD_R2         :
					case CARD_CID        :
					case CARD_MISC       :
					case CARD_MFM        :
					case CARD_TEPRI      :
					case CARD_TEPRIT1    :
					case CARD_TEPRITP    :
					case CARD_TEPRIE1    :
					case CARD_TEPRIEP    :
					case CARD_4WLI       :
					case CARD_8COMBO     :
					case CARD_16SLI2     :
					case CARD_CID2       :
					case CARD_LIM        :
					case CARD_MGI        :
					case CARD_SVMi20E    :
					case CARD_SVMi20EV   :
					case CARD_4BRI2      :
					case CARD_4HTRK      :
					case CARD_8DLI2      :
					case CARD_16MWSLI    :
					case CARD_TEPRI2     :
					case CARD_TEPRI2T11  :
					case CARD_TEPRI2T1P  :
					case CARD_TEPRI2TP1  :
					case CARD_TEPRI2TPP  :
					case CARD_MGI64      :
					case CARD_GWIM       :
					case CARD_GSIM       :
					case CARD_GPLIM      :
					case CARD_MP40       :
					case CARD_16TRK      :
					case CARD_CRM        :
					case CARD_WLM        :
					case CARD_PLIM       :
					case CARD_TEPRI2E11  :
					case CARD_TEPRI2E1P  :
					case CARD_TEPRI2EP1  :
					case CARD_TEPRI2EPP  :
					case CARD_MGI16      :
					case CARD_GWIMT      :
					case CARD_GSIMT      :
					case CARD_GPLIMT     :
					case CARD_8TRK2      :
					case CARD_LP40       :
					case CARD_8SLI2      :
					case CARD_8COMBO2    :
					case CARD_PLIM2      :
					case CARD_GSIM2      :
					case CARD_GSIMT2     :
					case CARD_OAS        :
					case CARD_MPS        :
					case CARD_IRM        :
					case CARD_CNF24      :
					case CARD_16SLI3     :
					case CARD_8SLI3      :
					case CARD_8COMBO3    :
					case CARD_SVMi20i    :
					case CARD_SIPAPPL    :
						retCheck = true;
						break;
					}
				break;
				
			// System 19 accepts only this short list. Common cards such as CARD_8DLI give false
			// here.
			case 19:
				switch(cardId){
					case CARD_TEPRIT1    :
					case CARD_TEPRITP    :
					case CARD_TEPRIE1    :
					case CARD_TEPRIEP    :
					case CARD_2BM		 : 
					case CARD_4TM		 : 
					case CARD_2DM		 : 
					case CARD_4DM		 : 
					case CARD_MPSLI		 : 
					case CARD_4SM		 : 
					case CARD_4LM		 : 
					case CARD_MP03		 : 
					case CARD_MPVM2      :
					case CARD_MPMGI      :
						retCheck = true;
						break;
					}
				break;
			
			// Systems 23 and 55 share this list, which is the only one containing CARD_AA and the
			// B8S/E8S/BMP/PRM cards.
			case 23:
			case 55:
				switch(cardId){
					case CARD_AA         :
					case CARD_4DLM       :
					case CARD_4SLM       :
					case CARD_2BRM       :
					case CARD_4TRM       :
					case CARD_4SL2       :
					case CARD_B8SSLI     :
					case CARD_E8SSLI     :
					case CARD_BMPDLI     :
					case CARD_PRM        :
					case CARD_B8STRK     :
					case CARD_MPVM2      :
					case CARD_MPMGI      :
					case CARD_MP07       :
					case CARD_MPVMAA     :
						retCheck = true;
						break;
					}
				break;
				
			// System 34 has its own list. It is the only one here containing CARD_MP20S.
			case 34:
				switch(cardId){
					case CARD_8DLI       :
					case CARD_8SLI       :
					case CARD_8TRK       :
					case CARD_16DLI2     :
					case CARD_16SLI      :
					case CARD_TEPRI      :
					case CARD_TEPRIT1    :
					case CARD_TEPRITP    :
					case CARD_TEPRIE1    :
					case CARD_TEPRIEP    :
					case CARD_8COMBO     :
					case CARD_16SLI2     :
					case CARD_LIM        :
					case CARD_8DLI2      :
					case CARD_16MWSLI    :
					case CARD_TEPRI2     :
					case CARD_TEPRI2T11  :
					case CARD_TEPRI2T1P  :
					case CARD_TEPRI2TP1  :
					case CARD_TEPRI2TPP  :
					case CARD_GPLIM      :
					case CARD_16TRK      :
					case CARD_PLIM       :
					case CARD_GPLIMT     :
					case CARD_8TRK2      :
					case CARD_4DLM       :
					case CARD_4SLM       :
					case CARD_2BRM       :
					case CARD_4TRM       :
					case CARD_4SWM       :
					case CARD_4SL2       :
					case CARD_UNI        :
					case CARD_8SLI2      :
					case CARD_8COMBO2    :
					case CARD_PLIM2      :
					case CARD_MPVM2      :
					case CARD_MPMGI      :
					case CARD_OAS        :
					case CARD_MP20S      :
					case CARD_CNF24      :
					case CARD_16SLI3     :
					case CARD_8SLI3      :
					case CARD_8COMBO3    :
						retCheck = true;
						break;
					}
				break;
		}					
					
		// The result is true only when the card appeared in the pseudo list or in the list for the
		// current system value.
		return retCheck;					
	}
	
	/******************************************************************************
	 * @name : getPortCount
	 * @desc : 포트수 반환
	 * @param cardId
	 * @return int
	 ******************************************************************************/
	static public int getPortCount(int cardId){
		
		// Zero is the result for any card not listed below, for example CARD_LCP, CARD_MCP,
		// CARD_R2 or CARD_SYSTEM. Callers cannot tell a zero-port card from an unknown ID.
		int retCnt = 0;
		
		// Each count is a fixed value per card, not computed from the ID or the name, and it does
		// not depend on the system value.
		switch(cardId){			
		case CARD_8DLI       :
		case CARD_16DLI2     :
		case CARD_16SLI      :
		case CARD_4WLI       :
		case CARD_8COMBO     :
		case CARD_16SLI2     :
		case CARD_MGI        :
		case CARD_SVMi20E    :
		case CARD_8DLI2      :
		case CARD_16MWSLI    :
		case CARD_16TRK      :
		case CARD_MGI16      :
		case CARD_8COMBO2    :
		case CARD_16SLI3     :
		case CARD_8COMBO3    :
			// For example, CARD_8COMBO (58) and CARD_MGI16 (93) both yield 16 here.
			retCnt = 16; break;
		
		case CARD_AA         :
		case CARD_8SLI       :
		case CARD_8TRK       :
		case CARD_4BRI       :
		case CARD_MISC       :
		case CARD_4BRI2      : // 4 Basic Rate Interface
		case CARD_8TRK2      :
		case CARD_8SLI2      :
		case CARD_B8SSLI     :
		case CARD_E8SSLI     :
		case CARD_B8STRK     :
		case CARD_MPMGI      :
		case CARD_8SLI3      :
			retCnt = 8; break;
		
		// The PRI variants each have their own constant count: the T1 types 24 and 23 here, and
		// the E1 types 30 a few lines below.
		case CARD_TEPRIT1    :
		case CARD_CNF24      :
			retCnt = 24; break;
		case CARD_TEPRITP    :
		case CARD_PRM        :
			retCnt = 23; break;
		case CARD_TEPRIE1    :
		case CARD_TEPRIEP    :
			retCnt = 30; break;
		case CARD_SVMi20EV   :
		case CARD_SVMi20i    :
			retCnt = 20; break;
		
		// Every four-port module lands here, including CARD_MPVM2, even though CARD_MPVMAA shares
		// its menu pattern elsewhere only in part.
		case CARD_4HTRK      :
		case CARD_4DLM       :
		case CARD_4SLM       :
		case CARD_2BRM       :
		case CARD_4TRM       :
		case CARD_4SL2       :
		case CARD_2BM        :
		case CARD_4TM        :
		case CARD_4DM        :
		case CARD_4SM        :
		case CARD_BMPDLI     :
		case CARD_MPVM2      :
		case CARD_MPVMAA     :
			retCnt = 4; break;
		
		// The second-generation PRI counts step down by one per variant: T11 gives 48, T1P and TP1
		// give 47, and TPP gives 46.
		case CARD_TEPRI2T11  :
			retCnt = 48; break;
		case CARD_TEPRI2T1P  :
		case CARD_TEPRI2TP1  :
			retCnt = 47; break;
		case CARD_TEPRI2TPP  :
			retCnt = 46; break;
		case CARD_MGI64      : // 64 Port Multi-service gateway
			retCnt = 64; break;
		case CARD_TEPRI2E11  :
		case CARD_TEPRI2E1P  :
		case CARD_TEPRI2EP1  :
		case CARD_TEPRI2EPP  :
			// All four second-generation E1 variants share 60, unlike the T1 variants above, which
			// differ from one another.
			retCnt = 60; break;
		case CARD_2DM        :
		case CARD_MPSLI      :
		case CARD_MP03       :
			retCnt = 2; break;
		
		case CARD_OAS        :
		case CARD_MPS        :
		case CARD_VSLI	     ://virtual Station
		case CARD_VDLI	     ://virtual DLI
		case CARD_WITP	     ://wired IP Terminal
		case CARD_WiFiITP    :
		case CARD_SIPSTN     ://SIP Station
		case CARD_SIPAPPL    :
		case CARD_S0STN	     ://S0-Station
		case CARD_GCONF	     ://Group Conference
		case CARD_SPNetTRK   :
		case CARD_SIPTRK     :
		case CARD_H323TRK    :
		case CARD_MOBEXSTN   :
			// Every pseudo card, together with CARD_OAS and CARD_MPS, reports 32.
			retCnt = 32; break;
		}
							
		// The value is returned as is, with no check against checkUseCard, so a card the current
		// system rejects still gets its count.
		return retCnt;
	}
	
	/******************************************************************************
	 * @name : getMenuList
	 * @desc : 지원메뉴 목록(';' 구분) 출력
	 * @param cardId
	 * @return String
	 ******************************************************************************/
	static public String getMenuList(int cardId){
		
		// Defaults to "" for any ID without a case, so a caller splitting on ';' should treat ""
		// as having no entries.
		String strFilter = "";
		
		// The returned string is a fixed literal chosen by the card ID alone. Its codes are
		// separated by ';' with no trailing separator, and their order is the order written in the
		// literal.
		switch(cardId){
		
		// CARD_SYSTEM gets eight codes. For example, splitting the result on ';' gives "2100"
		// first and "6302" last.
		case CARD_SYSTEM: // 시스템 Config
			strFilter = "2100;2101;2102;2103;2104;2800;6301;6302";
			break;
		
		// A single code with no separator, so splitting it yields one element.
		case CARD_PHYSICAL: // 포트정보
			strFilter = "2200";
			break;
			
		case CARD_VIRTUAL: // Virtual
			strFilter = "2300";
			break;
			
		// CARD_LCP and CARD_LP40 share one single-code list.
		case CARD_LCP:
		case CARD_LP40:	
			strFilter = "2201";
			break;
			
		case CARD_8DLI:
		case CARD_16DLI2:
		case CARD_8DLI2:
		case CARD_4DLM:
		case CARD_2DM:
		case CARD_4DM:
		case CARD_VDLI:
			// All the DLI-style cards share this list, including the pseudo CARD_VDLI.
			strFilter = "2401;2402;2403;2501;2502;2503;2504;2505;2506;4902;5F03";
			break;
			
		case CARD_8SLI:
		case CARD_16SLI:
		case CARD_16SLI2:
		case CARD_16MWSLI:
		case CARD_4SLM:
		case CARD_4SL2:
		case CARD_8SLI2:
		case CARD_MPSLI:
		case CARD_4SM:
		case CARD_B8SSLI:
		case CARD_E8SSLI:
		case CARD_16SLI3:
		case CARD_8SLI3:
		case CARD_VSLI:
			strFilter = "2401;2402;2403;2501;2502;2503;2504;2505;2507";
			break;
			
		case CARD_8TRK:
		case CARD_16TRK:
		case CARD_8TRK2:
		case CARD_4TRM:
		case CARD_4TM:
		case CARD_B8STRK:
			strFilter = "2401;2402;2403;2601;2602;2603;2605;3201";
			break;
			
		case CARD_4BRI:			
		case CARD_4BRI2:
			strFilter = "2401;2402;2403;2601;2602;2607;3201";
			break;
			
		case CARD_TEPRI:	
		case CARD_TEPRI2:
			strFilter = "2401;2402;2403;2601;2602;2603;2608;2609;2610;3201";
			break;
			
		case CARD_TEPRIT1:
		case CARD_TEPRI2T11:
			strFilter = "2401;2402;2403;2601;2602;2603;2609;3201";
			break;
			
		case CARD_TEPRITP:		
		case CARD_TEPRIEP:
		case CARD_TEPRI2TPP:
		case CARD_TEPRI2EPP:
		case CARD_PRM:
			strFilter = "2401;2402;2403;2601;2602;2603;2608;3201";
			break;
			
		case CARD_TEPRIE1:
		case CARD_TEPRI2E11:
			strFilter = "2401;2402;2403;2601;2602;2603;2610;3201";
			break;
			
		case CARD_4WLI:
			strFilter = "2204";
			break;
			
		case CARD_8COMBO:
		case CARD_8COMBO2:
		case CARD_8COMBO3:
			strFilter = "2401;2402;2403;2501;2502;2503;2504;2505;2506;2507;4902;5F03";
			break;
			
		case CARD_MGI:
		case CARD_MGI64:
		case CARD_MGI16:
		case CARD_MPMGI:
			strFilter = "2202;5209";
			break;
		
		case CARD_SVMi20E: 
		case CARD_SVMi20EV: 
		case CARD_MPVM2:
			strFilter = "2401;2402;2403;2501;2502;2503;2203";
			break;
			
		case CARD_4HTRK: strFilter = "2401;2402;2403;2601;2602;2603;2606;2604;3201";
			break;
			
		case CARD_TEPRI2T1P:
		case CARD_TEPRI2TP1:
			strFilter = "2401;2402;2403;2601;2602;2603;2608;2609;3201";
			break;
			
		case CARD_MP40:
		case CARD_MP20:
			strFilter = "2401;2402;2403;2501;2502;2503";
			break;
			
		case CARD_TEPRI2E1P:
		case CARD_TEPRI2EP1:
			strFilter = "2401;2402;2403;2601;2602;2603;2608;2610;3201";
			break;
			
		case CARD_2BRM:
		case CARD_2BM:
			strFilter = "2401;2402;2403;2601;2602;2603;2607;3201";
			break;
					
		case CARD_MP10:
		case CARD_MP11:
		case CARD_MP10A:
			strFilter = "2202;2203;2401;2402;2403;2501;2502;2503;2504;2505;2506;4902;5F03";
			break;
			
		case CARD_UNI:
			// Codes here are not in ascending order, with 3201 before 2506, and callers get them
			// in exactly this order.
			strFilter = "2401;2402;2403;2501;2502;2503;2504;2505;2601;2602;2603;3201;2506;2507;2209;2605;4902;5F03";
			break;
			
		case CARD_MP03:
			strFilter = "2202;2203;2401;2402;2403;2501;2502;2503";
			break;
			
		case CARD_BMPDLI:
			strFilter = "2202;2203;2213;2401;2402;2403;2501;2502;2503;2504;2505;2506;4902;5F03";
			break;
			
		case CARD_MP07:
			strFilter = "2202;2203;2213;2401;2402;2403;2501;2502;2503";
			break;
			
		case CARD_OAS:
			// CARD_OAS lists "2214" first and repeats "5209" from the MGI list.
			strFilter = "2214;2202;5209;2215";
			break;
			
		case CARD_MPS:
		case CARD_MOBEXSTN:
			strFilter = "2215";
			break;
			
		case CARD_MPVMAA:
			strFilter = "2401;2402;2403;2501;2502;2503;2203;2213";
			break;
		
		case CARD_MP20S:	
			strFilter = "2202;2203;2401;2402;2403;2501;2502;2503;2504;2505;2506;4902;5F03";
			break;
			
		case CARD_CNF24:
			// CARD_CNF24 is the only card whose list includes the 91xx codes.
			strFilter = "2401;2402;2216;9101;9102;9103;9104;9105;9106;9107;9108";
			break;
			
		case CARD_SVMi20i:
			strFilter = "2401;2402;2403;2501;2502;2503;2203;2217";
			break;
			
		case CARD_WITP:
			strFilter = "2401;2402;2403;2501;2502;2503;2504;2505;2506;2701;4902;5F03";
			break;
			
		case CARD_WiFiITP: strFilter = "2401;2402;2403;2501;2502;2503;2504;2505;2506;2703;5F03";
			break;
			
		case CARD_SIPSTN:strFilter = "2401;2402;2403;2501;2502;2503;2504;2505;2506;2702";
			break;
			
		case CARD_SIPAPPL: strFilter = "2401;2402;2403;2501;2502;2503;2504;2505;2506;2704";
			break;
			
		case CARD_S0STN:
			strFilter = "2401;2402;2403;2501;2502;2503";
			break;
			
		case CARD_GCONF:
			strFilter = "2401;2402;2403;2501;2502;2503;2504;2505";
			break;
			
		case CARD_SPNetTRK: 
		case CARD_SIPTRK:
		case CARD_H323TRK: 
			strFilter = "2401;2402;2403;2601;2602;2603;3201";
			break;
			
		// Unlisted IDs, for example CARD_MCP, CARD_SCM or any gap value, fall here and keep "".
		default:
			break;
		}
			
	// Never null, because every branch assigns a literal or leaves the initial "".
	return strFilter;
	}
}

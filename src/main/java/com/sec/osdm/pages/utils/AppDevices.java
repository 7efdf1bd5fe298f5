/*
 * Maps numeric device type codes to fixed English display names through one static Hashtable
 * filled when the class loads, and converts in both directions between codes and names.
 * getDeviceList and getPhoneDeviceList walk the same key set, the second filtered by
 * isPhoneDevice. Both therefore return names in Hashtable iteration order rather than by code.
 * Code 0xff stands both for the "None" entry and for a failed name lookup.
 */
package com.sec.osdm.pages.utils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class AppDevices {
    /**
     * Value 255 is registered under the name "None" and is also what getDeviceId returns when no
     * name matches. A caller cannot tell "None" apart from an unknown name by the result alone.
     */
    public static final int DEV_NONE        = 0xff;
    /**
     * Codes are sparse: values such as 0x04, 0x0B, 0x10, 0x11 and 0x14 have no constant, and
     * getDeviceName returns null for them.
     */
    public static final int DEV_US24B		= 0x00;		
    public static final int DEV_US12B		= 0x01;		
    public static final int DEV_32BAOM		= 0x02;		
    public static final int DEV_DPIM		= 0x03;
    public static final int DEV_SLT         = 0x05;
    public static final int DEV_SLTMW       = 0x06;
    public static final int DEV_LOOPTRK     = 0x07;
    public static final int DEV_T1TRK       = 0x08;
    public static final int DEV_ENMTRK      = 0x09;
    public static final int DEV_DIDTRK      = 0x0A;
    public static final int DEV_PAGE        = 0x0C;
    public static final int DEV_CB          = 0x0D;
    public static final int DEV_LB          = 0x0E;
    public static final int DEV_MOH         = 0x0F;
    public static final int DEV_AA          = 0x12;
    public static final int DEV_MWSLI       = 0x13;
    public static final int DEV_E1TRK       = 0x15;
    public static final int DEV_KR24B		= 0x16;		
    public static final int DEV_BRIT0       = 0x18;
    public static final int DEV_US7B		= 0x19;		
    public static final int DEV_EU24B		= 0x1A;		
    public static final int DEV_EU12B		= 0x1B;		
    public static final int DEV_48BAOM		= 0x1C;		
    public static final int DEV_EU6B		= 0x1D;		
    public static final int DEV_PRITRK      = 0x1E;
    public static final int DEV_BRIS0       = 0x20;
    public static final int DEV_MODEM       = 0x22;
    public static final int DEV_KP24B		= 0x23;		
    public static final int DEV_RDTRK       = 0x24;       
    public static final int DEV_64BAOM		= 0x27;		
    public static final int DEV_RELAY       = 0x28;
    public static final int DEV_SVMi        = 0x29;
    public static final int DEV_KP20B		= 0x2A;		
    public static final int DEV_ECONO		= 0x2D;		
    public static final int DEV_EU6BLCD		= 0x2F;		
    public static final int DEV_28B			= 0x31;		
    public static final int DEV_18B			= 0x32;		
    public static final int DEV_8B			= 0x33;		
    public static final int DEV_40BAOM		= 0x34;		
    public static final int DEV_24BSIMPLE	= 0x35;		

    /**
     * 0x36 to 0x3C and 0x3D to 0x43 form two parallel runs of seven codes, each run in the same
     * model order. Only the first run is accepted by isPhoneDevice.
     */
    public static final int DEV_DS5012L		= 0x36;
    public static final int DEV_DS5038D16C	= 0x37;	
    public static final int DEV_DS5038D24C	= 0x38;	
    public static final int DEV_DS5021D16C	= 0x39;	
    public static final int DEV_DS5021D24C	= 0x3A;	
    public static final int DEV_DS5014D16C	= 0x3B;	
    public static final int DEV_DS5014D24C	= 0x3C;			

    public static final int DEV_ITP5012L	= 0x3D;
    public static final int DEV_ITP5038D16C	= 0x3E;	
    public static final int DEV_ITP5038D24C	= 0x3F;	
    public static final int DEV_ITP5021D16C	= 0x40;	
    public static final int DEV_ITP5021D24C	= 0x41;	
    public static final int DEV_ITP5014D16C	= 0x42;	
    public static final int DEV_ITP5014D24C	= 0x43;		
    
    public static final int DEV_ITPSIMPLE	= 0x44;	
    public static final int DEV_WiFiPHONE	= 0x45;	
    public static final int DEV_MGI			= 0x48;
    
    /**
     * These six codes are listed in isPhoneDevice, unlike the neighboring DEV_ITP codes.
     */
    public static final int DEV_DS5014S16C	= 0x49;		
    public static final int DEV_DS5014S24C	= 0x4A;	     
    public static final int DEV_DS5007S16C	= 0x4B;	    
    public static final int DEV_DS5007S24C	= 0x4C;	    
    public static final int DEV_DS5000S16C	= 0x4D;	    
    public static final int DEV_DS5000S24C	= 0x4E;	
    
    public static final int DEV_UMSIVR		= 0x4F;	
    public static final int DEV_SOFTPC		= 0x51;	    
    public static final int DEV_SOFTPDA		= 0x52;	
    public static final int DEV_ITPVIDEO	= 0x53;	
    public static final int DEV_DS5000L		= 0x54;	    
    public static final int DEV_ITP5112L	= 0x55;	    
    public static final int DEV_ITP5121D16C	= 0x56;			
    public static final int DEV_ITP5121D24C	= 0x57;	    
    public static final int DEV_ITP5114D16C	= 0x58;	      
    public static final int DEV_ITP5114D24C	= 0x59;	    
    public static final int DEV_ITP5107D16C	= 0x5A;	    
    public static final int DEV_ITP5107D24C	= 0x5B;
    
    public static final int DEV_SIPPHONE	= 0x5C;	    
    public static final int DEV_SOFTVIDEO	= 0x5D;
    
    /**
     * The IP-AOM codes 0x5E, 0x5F, 0x61 and 0x6E are rejected by isPhoneDevice, while the AOM
     * codes 0x02, 0x1C, 0x27 and 0x34 are accepted.
     */
    public static final int DEV_20BIPAOM	= 0x5E;	    
    public static final int DEV_48BIPAOM	= 0x5F;	    

    public static final int DEV_VIDEOCLIENT	= 0x60;	    
    
    public static final int DEV_64BIPAOM	= 0x61;	    

    public static final int DEV_SMTi3100	= 0x62;	    
    public static final int DEV_SMTi5220	= 0x63;   
    public static final int DEV_SMTi5240	= 0x64;	    
    public static final int DEV_SMTi5243	= 0x65;	
    public static final int DEV_SMTi2200	= 0x66;	    
    
    public static final int DEV_OASSTN		= 0x69;
    /* 0x6A can be used */
    public static final int DEV_MPS			= 0x6B;
    
    public static final int DEV_IP5210L		= 0x6C;	   
    public static final int DEV_IP5230L		= 0x6D;	    
    
    public static final int DEV_IPAOM5264	= 0x6E;	   
    public static final int DEV_CNF24      	= 0x6F;	   
    
    public static final int DEV_SMTi7130	= 0x70;	   
    public static final int DEV_SMTi5270	= 0x71;	    
    public static final int DEV_SMTi2205D	= 0x74;	  
    public static final int DEV_SMTi2205S	= 0x75;	      
    
    public static final int DEV_SMTi5220D	= 0x76;	    
    public static final int DEV_SMTi5220S	= 0x77;	   

    public static final int DEV_IP5210S		= 0x78;	   
    

    /**
     * 0x84 to 0x8D give five variants each for the E1 and T1 kinds, each group ending in an UNUSED
     * entry. isPhoneDevice rejects all of them.
     */
    public static final int DEV_E1LOOP      = 0x84;
    public static final int DEV_E1GROUND    = 0x85;
    public static final int DEV_E1ENM       = 0x86;
    public static final int DEV_E1DID       = 0x87;
    public static final int DEV_E1UNUSED    = 0x88;
    public static final int DEV_T1LOOP      = 0x89;
    public static final int DEV_T1GROUND    = 0x8A;
    public static final int DEV_T1ENM       = 0x8B;
    public static final int DEV_T1DID       = 0x8C;
    public static final int DEV_T1UNUSED    = 0x8D;
	
	/**
	 * This block runs from 0xc0 to 0xd2 but skips 0xcb, which therefore has no name.
	 */
	public static final int DEV_VSLT		= 0xc0;
	public static final int DEV_VDGP		= 0xc1;
	public static final int DEV_IPP			= 0xc2;		
	public static final int DEV_WIPP		= 0xc3;		
	public static final int DEV_SIPP		= 0xc4;		
	public static final int DEV_SIPAPPL		= 0xc5;	
	public static final int DEV_S0TER		= 0xc6;		
	public static final int DEV_GCONF		= 0xc7;		
	public static final int DEV_SPNETTRK	= 0xc8;		
	public static final int DEV_SIPTRK		= 0xc9;		
	public static final int DEV_H323TRK		= 0xca;		
	public static final int DEV_STNGRP		= 0xcc;		
	public static final int DEV_TRKGRP		= 0xcd;		
	public static final int DEV_FEAT		= 0xce;		
	public static final int DEV_QLCR		= 0xcf;		
	public static final int DEV_RSTN		= 0xd0;		
	public static final int DEV_TCODE		= 0xd1;	
	public static final int DEV_MOBEXSTN	= 0xd2;	
	
	/**
	 * Private and written only by the static block, so it is read-only after class loading. Each
	 * code constant declared above has exactly one entry.
	 */
	private static final Hashtable<Integer, String> m_htDevices 
										= new Hashtable<Integer, String>();
	
	static {
		// Names are literal strings, not passed through AppLang. They are exactly what getDeviceId
		// matches against, so editing one changes which string resolves to that code.
		m_htDevices.put(DEV_US24B, 		"US 24B SET");  
		m_htDevices.put(DEV_US12B, 		"US 12B SET");	    
		m_htDevices.put(DEV_32BAOM, 	"32B AOM");	        	
		m_htDevices.put(DEV_DPIM, 		"DPIM");	        
		m_htDevices.put(DEV_SLT,        "SLI");         
		m_htDevices.put(DEV_SLTMW,      "SLI(no MW)");	    
		m_htDevices.put(DEV_LOOPTRK,    "LOOP TRUNK");	    
		m_htDevices.put(DEV_T1TRK,      "T1 TRUNK");	    
		m_htDevices.put(DEV_ENMTRK,     "E/M TRUNK");  
		m_htDevices.put(DEV_DIDTRK,     "DID TRUNK");  
		m_htDevices.put(DEV_PAGE,       "EXT. PAGE");	    
		m_htDevices.put(DEV_CB,         "COMMON BELL");	
		m_htDevices.put(DEV_LB,         "LOUD BELL");  
		m_htDevices.put(DEV_MOH,        "MOH");        
		m_htDevices.put(DEV_AA,         "AA");         
		m_htDevices.put(DEV_MWSLI,      "MW SLI");     
		m_htDevices.put(DEV_E1TRK,      "E1 TRUNK");   
		m_htDevices.put(DEV_KR24B, 		"KR 24B SET");  
		m_htDevices.put(DEV_BRIT0,      "BRI-T0");  
		m_htDevices.put(DEV_US7B, 		"US 7B SET");    
		m_htDevices.put(DEV_EU24B, 		"EU 24B SET");   
		m_htDevices.put(DEV_EU12B, 		"EU 12B SET");      
		m_htDevices.put(DEV_48BAOM, 	"48B AOM");           
		m_htDevices.put(DEV_EU6B, 		"EU 6B (no LCD)");       
		m_htDevices.put(DEV_PRITRK,     "PRI TRUNK");
		m_htDevices.put(DEV_BRIS0,      "BRI-S0");  
		m_htDevices.put(DEV_MODEM,      "MODEM");   
		m_htDevices.put(DEV_KP24B, 		"KP 24B SET"); 
		m_htDevices.put(DEV_RDTRK,      "R/D TRUNK");  
		m_htDevices.put(DEV_64BAOM, 	"64B AOM");  
		m_htDevices.put(DEV_RELAY,      "RELAY");   
		m_htDevices.put(DEV_SVMi,       "SVMi");  
		m_htDevices.put(DEV_KP20B, 		"KP 20B SET");   
		m_htDevices.put(DEV_ECONO, 		"ECONO.SET");       
		m_htDevices.put(DEV_EU6BLCD, 	"EU 6B (LCD)");    
		m_htDevices.put(DEV_28B, 		"28B SET"); 
		m_htDevices.put(DEV_18B, 		"18B SET");       
		m_htDevices.put(DEV_8B, 		"8B SET");           	
		m_htDevices.put(DEV_40BAOM, 	"40B AOM");        
		m_htDevices.put(DEV_24BSIMPLE, 	"24B SIMPLE");        		

		m_htDevices.put(DEV_DS5012L, 	"DS-5012L");  
		m_htDevices.put(DEV_DS5038D16C, "DS-5038D/16C"); 
		m_htDevices.put(DEV_DS5038D24C, "DS-5038D/24C"); 
		m_htDevices.put(DEV_DS5021D16C, "DS-5021D/16C"); 
		m_htDevices.put(DEV_DS5021D24C, "DS-5021D/24C"); 
		m_htDevices.put(DEV_DS5014D16C, "DS-5014D/16C"); 
		m_htDevices.put(DEV_DS5014D24C, "DS-5014D/24C"); 
		m_htDevices.put(DEV_ITP5012L, 	"ITP-5012L");   
		m_htDevices.put(DEV_ITP5038D16C,"ITP-5038D/16C"); 
		m_htDevices.put(DEV_ITP5038D24C,"ITP-5038D/24C"); 
		m_htDevices.put(DEV_ITP5021D16C,"ITP-5021D/16C"); 
		m_htDevices.put(DEV_ITP5021D24C,"ITP-5021D/24C"); 
		m_htDevices.put(DEV_ITP5014D16C,"ITP-5014D/16C"); 
		m_htDevices.put(DEV_ITP5014D24C,"ITP-5014D/24C");
		m_htDevices.put(DEV_ITPSIMPLE,  "ITP-SIMPLE");        
		m_htDevices.put(DEV_WiFiPHONE,  "WiFi PHONE");  
		m_htDevices.put(DEV_MGI,  		"MGI");    

		m_htDevices.put(DEV_DS5014S16C,  "DS-5014S/16C"); 
		m_htDevices.put(DEV_DS5014S24C,  "DS-5014S/24C"); 
		m_htDevices.put(DEV_DS5007S16C,  "DS-5007S/16C"); 
		m_htDevices.put(DEV_DS5007S24C,  "DS-5007S/24C"); 
		m_htDevices.put(DEV_DS5000S16C,  "DS-5000S/16C"); 
		m_htDevices.put(DEV_DS5000S24C,  "DS-5000S/24C"); 

		m_htDevices.put(DEV_UMSIVR,  	"UMS/IVR");  
		m_htDevices.put(DEV_SOFTPC,  	"SOFT PC"); 
		m_htDevices.put(DEV_SOFTPDA,  	"SOFT PDA"); 
		m_htDevices.put(DEV_ITPVIDEO,  	"ITP-VIDEO");

		m_htDevices.put(DEV_DS5000L,  	 "DS-5000L"); 
		m_htDevices.put(DEV_ITP5112L,  	 "ITP-5112L"); 
		m_htDevices.put(DEV_ITP5121D16C, "ITP-5121D/16C"); 
		m_htDevices.put(DEV_ITP5121D24C, "ITP-5121D/24C"); 
		m_htDevices.put(DEV_ITP5114D16C, "ITP-5114D/16C"); 
		m_htDevices.put(DEV_ITP5114D24C, "ITP-5114D/24C");
		m_htDevices.put(DEV_ITP5107D16C, "ITP-5107D/16C");
		m_htDevices.put(DEV_ITP5107D24C, "ITP-5107D/24C");
		// This name and the one for DEV_SIPP differ only in letter case. getDeviceId compares
		// case-sensitively, so each still resolves to its own code.
		m_htDevices.put(DEV_SIPPHONE,    "SIP PHONE");
		m_htDevices.put(DEV_SOFTVIDEO,   "SOFT VIDEO");

		m_htDevices.put(DEV_20BIPAOM,    "20B IP-AOM");
		m_htDevices.put(DEV_48BIPAOM,    "48B IP-AOM");
		m_htDevices.put(DEV_VIDEOCLIENT, "VIDEO CLIENT");
		m_htDevices.put(DEV_64BIPAOM,	 "64B IP-AOM");

		m_htDevices.put(DEV_SMTi3100, 	"SMT-i3100");   
		m_htDevices.put(DEV_SMTi5220, 	"SMT-i5220"); 
		m_htDevices.put(DEV_SMTi5240, 	"SMT-i5240"); 
		m_htDevices.put(DEV_SMTi5243, 	"SMT-i5243"); 
		m_htDevices.put(DEV_SMTi2200, 	"SMT-i2200");  

		m_htDevices.put(DEV_OASSTN, "OAS-STN");
		
		m_htDevices.put(DEV_MPS, "MPS");
		
		m_htDevices.put(DEV_IP5210L, "SMT-i5210");
		m_htDevices.put(DEV_IP5230L, "SMT-i5230");
		
		m_htDevices.put(DEV_IPAOM5264, "IP-AOM 5264");
		m_htDevices.put(DEV_CNF24, "CNF24");
		
		m_htDevices.put(DEV_SMTi7130, 	"SMT-i7130"); 
		m_htDevices.put(DEV_SMTi5270, 	"SMT-i5270"); 
		m_htDevices.put(DEV_SMTi2205D, 	"SMT-i2205D"); 
		m_htDevices.put(DEV_SMTi2205S, 	"SMT-i2205S");   
		m_htDevices.put(DEV_SMTi5220D, 	"SMT-i5220D");
		m_htDevices.put(DEV_SMTi5220S, 	"SMT-i5220S");

		m_htDevices.put(DEV_IP5210S, "SMT-i5210s");
		
		m_htDevices.put(DEV_E1LOOP,    "E1-LOOP"); 
		m_htDevices.put(DEV_E1GROUND,  "E1-GROUND"); 
		m_htDevices.put(DEV_E1ENM,     "E1-ENM"); 
		m_htDevices.put(DEV_E1DID,     "E1-DID"); 
		m_htDevices.put(DEV_E1UNUSED,  "E1-UNUSED"); 
		m_htDevices.put(DEV_T1LOOP,    "T1-LOOP"); 
		m_htDevices.put(DEV_T1GROUND,  "T1-GROUND"); 
		m_htDevices.put(DEV_T1ENM,     "T1-ENM"); 
		m_htDevices.put(DEV_T1DID,     "T1-DID"); 
		m_htDevices.put(DEV_T1UNUSED,  "T1-UNUSED"); 
		
		
		m_htDevices.put(DEV_VSLT,  	    "Virtual SLI");  
		m_htDevices.put(DEV_VDGP,  	    "Virtual DGP");  
		m_htDevices.put(DEV_IPP,  	    "IP Phone");  
		m_htDevices.put(DEV_WIPP,  	    "WIP Phone"); 
		m_htDevices.put(DEV_SIPP,		"SIP Phone");	    
		m_htDevices.put(DEV_SIPAPPL,	"SIP Appl.");	        	
		m_htDevices.put(DEV_S0TER,		"S0 Terminal");	        
		m_htDevices.put(DEV_GCONF,      "Group Conf.");
		m_htDevices.put(DEV_SPNETTRK,   "SPNet Trunk");
		m_htDevices.put(DEV_SIPTRK,		"SIP Trunk");	    
		m_htDevices.put(DEV_H323TRK,	"H323 Trunk");	    
		m_htDevices.put(DEV_STNGRP, 	"Station Group");   
		m_htDevices.put(DEV_TRKGRP, 	"Trunk Group");   
		m_htDevices.put(DEV_FEAT,		"Features");	        	
		m_htDevices.put(DEV_QLCR,		"Network LCR");	        	
		m_htDevices.put(DEV_RSTN,		"Remote STN");	        
		m_htDevices.put(DEV_TCODE,		"Tenant Code");	        	
		m_htDevices.put(DEV_MOBEXSTN,	"MOBEX STN");	        	
		
		// Registering 255 makes getDeviceName(DEV_NONE) return "None" and puts "None" into the
		// result of getDeviceList.
		m_htDevices.put(DEV_NONE,	    "None");	        	
	}
	
	/**
	 * A code with no entry yields null, as Hashtable.get does for a missing key. Unlike
	 * getCountryName there is no fallback name, so callers must handle null.
	 */
	public static String getDeviceName(int index) {
		return (String) m_htDevices.get(index);
	}
	
	/**
	 * Linear search over all entries using case-sensitive equals. "None" and any unmatched name,
	 * including a name that differs only in case, both return 255. The names in the static block
	 * are all distinct, so the unspecified iteration order does not change which code is found.
	 */
	public static int getDeviceId(String devName) {
		Iterator itDevice = m_htDevices.keySet().iterator();
		while(itDevice.hasNext()) {
			int key = (Integer)itDevice.next();
			if (m_htDevices.get(key).equals(devName)) {
				return key;	
			}
		}
		return DEV_NONE;
	}
	
	/**
	 * Builds a new list on each call holding every registered name, "None" included. The order
	 * follows Hashtable iteration, which is unspecified and not sorted by code. Positions in the
	 * list therefore do not map to codes, so convert a chosen name back with getDeviceId.
	 */
	public static ArrayList getDeviceList() {
		ArrayList retDevice = new ArrayList();
		Iterator itDevice = m_htDevices.keySet().iterator();
		while(itDevice.hasNext()) {
			int key = (Integer)itDevice.next();
			retDevice.add((String)m_htDevices.get(key));
		}
		return retDevice;
	}
	
	/**
	 * Same walk as getDeviceList but keeps only codes that isPhoneDevice accepts. Trunks,
	 * DEV_NONE, the DEV_ITP and DEV_SMTi entries and the 0xc0 block are all left out.
	 */
	public static ArrayList getPhoneDeviceList() {
		ArrayList retDevice = new ArrayList();
		Iterator itDevice = m_htDevices.keySet().iterator();
		while(itDevice.hasNext()) {
			int key = (Integer)itDevice.next();
			if (isPhoneDevice(key)) {
				retDevice.add((String)m_htDevices.get(key));
			}
		}
		return retDevice;
	}

	/**
	 * A plain switch on the code that never consults the map, so a code could be listed here
	 * without a name entry; currently each listed code has one. Any code not named in a case,
	 * including DEV_NONE and unknown values, returns false.
	 */
	public static boolean isPhoneDevice(int key) {
		switch (key) {
		case DEV_US24B:			
		case DEV_US12B:			
		case DEV_32BAOM:       	
		case DEV_DPIM:			
		case DEV_KR24B:		   	
		case DEV_US7B:		   	
		case DEV_EU24B:		   	
		case DEV_EU12B:		   	
		case DEV_48BAOM:		   	
		case DEV_EU6B:				
		case DEV_KP24B:			  	
		case DEV_64BAOM:			
		case DEV_KP20B:			   	
		case DEV_ECONO:			   	
		case DEV_EU6BLCD:			
		case DEV_28B:			   	
		case DEV_18B:			   	
		case DEV_8B:			   	
		case DEV_40BAOM:			
		case DEV_24BSIMPLE:			
		case DEV_DS5012L:			
		case DEV_DS5038D16C:		
		case DEV_DS5038D24C:		
		case DEV_DS5021D16C:		
		case DEV_DS5021D24C:		
		case DEV_DS5014D16C:		
		case DEV_DS5014D24C:		
		case DEV_DS5014S16C:		
		case DEV_DS5014S24C: 		
		case DEV_DS5007S16C: 		
		case DEV_DS5007S24C: 		
		case DEV_DS5000S16C: 		
		case DEV_DS5000S24C: 		
		// DEV_DS5000L at 0x54 sits among DEV_ITP codes numerically but is accepted here.
		case DEV_DS5000L:		
			return true;
		default:
			return false;
		}
	}

	/**
	 * Declared as an instance method, unlike the rest of the class, so calling it needs an
	 * AppDevices object. It returns true for every devId without reading the argument.
	 */
	public boolean checkUseDevice(int devId) {
		return true;
	}
}

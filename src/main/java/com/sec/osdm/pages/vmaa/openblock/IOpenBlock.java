/*
 * Holds the message ID strings that the open-block pages compare against their page info to decide
 * how to request and show each block type. Most block types have a list ID (BLIST), a block ID
 * (BLOCK) and IDs for sub-pages such as call directories. P1000OpenBlockList implements this
 * interface and uses the BLIST IDs to pick its request and top panel.
 */
package com.sec.osdm.pages.vmaa.openblock;

/**
 * Only constants; a class uses them by implementing this interface.
 */
public interface IOpenBlock {
	
	/**
	 * Fax block IDs; MSG_FAX_BLIST makes the list page use the keyed top panel.
	 */
	public static final String MSG_FAX_BLIST = "1020";
	public static final String MSG_FAX_BLOCK = "1021";
	public static final String MSG_FAX_CALLDIR = "1022";
	
	/*****************************************************************************
	 * Document Library Messages
	 *****************************************************************************/
	public static final String MSG_DOC_BLIST = "100F";
	public static final String MSG_DOC_BLOCK = "1010";
	public static final String MSG_DOC_COVERPAGE = "1011";
	public static final String MSG_DOC_STATIONTYPE = "1012";
	public static final String MSG_DOC_CALLDIR = "1013";
	
	/**
	 * ECL IDs; MSG_ECL_BLIST selects the third top panel type.
	 */
	public static final String MSG_ECL_BLIST = "1014";
	public static final String MSG_ECL_BLOCK = "1015";
	public static final String MSG_ECL_HOLDANN = "1016";
	public static final String MSG_ECL_STATIONTYPE = "1017";
	public static final String MSG_ECL_CALLDIR = "1018";
	
	/**
	 * Extension IDs, with sub-pages for mailbox, ECL and station settings.
	 */
	public static final String MSG_EXT_BLIST = "1019";
	public static final String MSG_EXT_BLOCK = "101A";
	public static final String MSG_EXT_MBX = "101B";
	public static final String MSG_EXT_ECL = "101C";
	public static final String MSG_EXT_STA = "101D";
	public static final String MSG_EXT_CALLOPTIONS = "101E";
	public static final String MSG_EXT_CALLDIR = "101F";
	
	/**
	 * List block IDs; MSG_LST_BLIST selects the keyed top panel.
	 */
	public static final String MSG_LST_BLIST = "1023";
	public static final String MSG_LST_BLOCK = "1024";
	public static final String MSG_LST_EXT = "1025";
	public static final String MSG_LST_CALLDIR = "1026";
	
	/**
	 * Mailbox IDs; MSG_MBX_BLIST selects the keyed top panel.
	 */
	public static final String MSG_MBX_BLIST = "1027";
	public static final String MSG_MBX_BLOCK = "1028";
	public static final String MSG_MBX_EXT = "1029";
	public static final String MSG_MBX_MCL = "102A";
	public static final String MSG_MBX_STA = "102B";
	public static final String MSG_MBX_CALLDIR = "102C";
	
	/**
	 * Directory IDs; their list page falls through to the default top panel.
	 */
	public static final String MSG_DIR_BLIST = "100C";
	public static final String MSG_DIR_BLOCK = "100D";
	public static final String MSG_DIR_CALLDIR = "100E";
	
	
	
	/**
	 * Separate list and block IDs for announcement and fax blocks; their lists use the fourth top
	 * panel type.
	 */
	public static final String MSG_ANN_BLIST_VSTUDIO = "2008";
	public static final String MSG_ANN_BLOCK_VSTUDIO = "200A";
	
	public static final String MSG_FAX_BLIST_VSTUDIO = "200B";
	public static final String MSG_FAX_BLOCK_VSTUDIO = "200D";
		
	/**
	 * Announcement IDs; the BLOCK values share digits with the page class names chosen in
	 * AppReferenceDlg, as 1001 with P1001AnnouncementBlock.
	 */
	public static final String MSG_ANN_BLIST = "1000";
	public static final String MSG_ANN_BLOCK = "1001";
	public static final String MSG_ANN_CALLDIR = "1002";
	
	/**
	 * Audiotex library IDs; MSG_AUD_BLIST selects the third top panel type.
	 */
	public static final String MSG_AUD_BLIST = "1003";
	public static final String MSG_AUD_BLOCK = "1004";
	public static final String MSG_AUD_CALLDIR = "1005";
	
	/**
	 * Only list and block IDs; no sub-pages are defined for this type.
	 */
	public static final String MSG_BYE_BLIST = "1006";
	public static final String MSG_BYE_BLOCK = "1007";
	
	public static final String MSG_DAL_BLIST = "1008";
	public static final String MSG_DAL_BLOCK = "1009";
	public static final String MSG_DAL_STATIONTYPE = "100A";
	public static final String MSG_DAL_CALLDIR = "100B";
	
	
	/**
	 * MCL IDs; MSG_MCL_BLIST selects the third top panel type.
	 */
	public static final String MSG_MCL_BLIST = "102D";
	public static final String MSG_MCL_BLOCK = "102E";
	public static final String MSG_MCL_STATIONTYPE = "102F";
	public static final String MSG_MCL_CALLDIR = "1030";
	
	public static final String MSG_MNU_BLIST = "1031";
	public static final String MSG_MNU_BLOCK = "1032";
	public static final String MSG_MNU_PROCESSOR = "1033";
	
	/**
	 * MSG_MOD_BLIST also changes which record field holds a row's label and which labels keep
	 * their delete check box.
	 */
	public static final String MSG_MOD_BLIST = "1034";
	public static final String MSG_MOD_BLOCK = "1035";
	public static final String MSG_MOD_PROCESSOR = "1036";
	
	public static final String MSG_NMX_BLIST = "1037";
	public static final String MSG_NMX_BLOCK = "1038";
	public static final String MSG_NMX_EXT = "1039";
	public static final String MSG_NMX_MCL = "103A";
	public static final String MSG_NMX_CALLDIR = "103B";
	
	/**
	 * Named PORT here, while AppReferenceDlg matches the block name "PRT".
	 */
	public static final String MSG_PORT_BLIST = "103C";
	public static final String MSG_PORT_BLOCK = "103D";
	
	public static final String MSG_QRY_BLIST = "103E";
	public static final String MSG_QRY_BLOCK = "103F";
	public static final String MSG_QRY_MBX = "1040";
	public static final String MSG_QRY_CALLDIR = "1041";
	
	public static final String MSG_SPK_BLIST = "1042";
	public static final String MSG_SPK_BLOCK = "1043";
	public static final String MSG_SPK_CALLDIR = "1044";

	/**
	 * Station IDs; the page class chosen for "STA" shares the digits of MSG_STA_BLOCK.
	 */
	public static final String MSG_STA_BLIST = "1045";
	public static final String MSG_STA_BLOCK = "1046";
}

/*
 * Holds the byte codes, socket port numbers and header offsets that this package's message traffic
 * uses, plus three tables that turn a one-byte error result into display text. Every constant is a
 * compile-time value, so it is copied into each class that reads it, and a change here takes
 * effect only after those classes are recompiled. The static block fills the tables once, during
 * class initialization, by passing each English message through AppLang.getText. The same number
 * can be a key in more than one table with a different meaning, so a caller must know which table
 * a given reply belongs to.
 */
package com.sec.osdm.io;

import com.sec.osdm.common.AppLang;

import java.util.Hashtable;

/**
 * Holds only static members and has no instance state. Reading a primitive constant here does not
 * initialize the class, because the compiler inlines such reads. Touching any of the tables does
 * initialize it, and the static block then also initializes AppLang through its getText calls.
 */
public class AppIOConst
{
	/**
	 * Task bytes for the call channel. Both values are below 0x80, so they fit a signed byte
	 * without a cast. They suit the one-byte slots at OFF_MSG_SOURCE_TASK and OFF_MSG_DEST_TASK.
	 */
	public static final byte MSG_CALL_SOURCE_TASK	= 0x72;			// App : Call
	public static final byte MSG_CALL_DEST_TASK	= 0x70;			// Call : App
	
	/**
	 * Voice-mail task pair, also below 0x80 and uncast. They follow the same source/destination
	 * split as the call pair above, with 0x73 on the source side and 0x71 on the destination side.
	 */
	public static final byte MSG_VMAA_SOURCE_TASK	= 0x73;
	public static final byte MSG_VMAA_DEST_TASK	= 0x71;
	
	/**
	 * Port numbers are declared int, not byte, because every value here exceeds a byte's range.
	 * For example, 5090 needs 13 bits.
	 */
	public static final int CALL_SOCKET_PORT = 5090;
	public static final int VMAA_SOCKET_PORT	= 6001;
	/**
	 * The two IVM ports are above 32767 (60601 and 60021), so they would not fit a Java short
	 * either. Keep them int when handing them to socket constructors, which take int ports in the
	 * range 0 to 65535.
	 */
	public static final int IVM_SOCKET_PORT	= 60601;
	public static final int IVM_FTP_PORT		= 60021;

	/**
	 * FILE_SOCKET_PORT carries the file messages whose header layout is given by the OFF_FILE_
	 * offsets below. VMAA_STATUS_PORT sits one above VMAA_SOCKET_PORT.
	 */
	public static final int FILE_SOCKET_PORT	= 5003;
	public static final int VMAA_STATUS_PORT	= 6002;
	
	// request
	public static final byte REQUEST_CONNECT		= 0x01;
	/**
	 * Connect, disconnect and blank are the only request codes below 0x80, so they need no cast.
	 * Every request and update code from REQUEST_TELNO_COUNT on is 0x80 or higher, so it is cast
	 * to byte and becomes negative in Java.
	 */
	public static final byte REQUEST_DISCONNECT		= 0x02;
	public static final byte REQUEST_BLANK			= 0x03;
	
	/**
	 * (byte)0xa2 is stored as -94. Compare it with a received byte as a byte. An int read of the
	 * same wire value gives 162, which does not equal -94 until it is cast back with (byte).
	 */
	public static final byte REQUEST_TELNO_COUNT	= (byte)0xa2;
	public static final byte REQUEST_ENTRY_COUNT	= (byte)0xa3;
	
	/**
	 * Across the request and update families the low nibble tracks the item: 1 for slot, 2 for
	 * telno, 3 for entry and 4 for port. For example, 0xc2, 0xd2 and 0xf2 all concern telno. The
	 * high nibble picks the family: 0xa for counts, 0xc for lists, 0xd for data and ranges, and
	 * 0xf for updates.
	 */
	public static final byte REQUEST_SLOT_LIST		= (byte)0xc1;
	public static final byte REQUEST_TELNO_LIST		= (byte)0xc2;
	public static final byte REQUEST_ENTRY_LIST		= (byte)0xc3;
	public static final byte REQUEST_SAVE_FILE      = (byte)0xc7;
	
	/**
	 * REQUEST_ALL_DATA uses low nibble 0, as UPDATE_ITEM_ALL does at 0xf0. The codes 0xd1 to 0xd4
	 * then follow the slot, telno, entry and port numbering.
	 */
	public static final byte REQUEST_ALL_DATA		= (byte)0xd0;
	public static final byte REQUEST_SLOT_DATA		= (byte)0xd1;
	public static final byte REQUEST_TELNO_DATA		= (byte)0xd2;
	public static final byte REQUEST_ENTRY_DATA		= (byte)0xd3;
	public static final byte REQUEST_PORT_DATA		= (byte)0xd4;
	
	/**
	 * Each range request sits four above its data request: 0xd2 to 0xd6 for telno, 0xd3 to 0xd7
	 * for entry, and 0xd4 to 0xd8 for port. Slot has no range code among these constants.
	 */
	public static final byte REQUEST_TEL_RANGE		= (byte)0xd6;
	public static final byte REQUEST_ENTRY_RANGE	= (byte)0xd7;
	public static final byte REQUEST_PORT_RANGE		= (byte)0xd8;
	
	/**
	 * REQUEST_ALL_DOWNLOAD (0xda) and UPDATE_ALL_UPLOAD (0xfa) share the low nibble 0xa within
	 * their families. As bytes they are -38 and -6.
	 */
	public static final byte REQUEST_ALL_DOWNLOAD	= (byte)0xda;
	
	/**
	 * REQUEST_DATA_CANCEL is the only code in the 0xe family. As a Java byte it is -32.
	 */
	public static final byte REQUEST_DATA_CANCEL	= (byte)0xe0;
	
	/**
	 * Update codes match the data requests with 0xf in place of 0xd. So 0xd1 pairs with 0xf1 for
	 * slot, and 0xd4 pairs with 0xf4 for port.
	 */
	public static final byte UPDATE_ITEM_ALL		= (byte)0xf0;
	public static final byte UPDATE_SLOT_DATA		= (byte)0xf1;
	public static final byte UPDATE_TELNO_DATA		= (byte)0xf2;
	public static final byte UPDATE_ENTRY_DATA		= (byte)0xf3;
	public static final byte UPDATE_PORT_DATA		= (byte)0xf4;
	
	public static final byte UPDATE_ALL_UPLOAD		= (byte)0xfa;
	/**
	 * UPDATE_ITEM_PART is 0xfe, which Java holds as -2. Together with UPDATE_ITEM_ALL at 0xf0 it
	 * brackets the update family.
	 */
	public static final byte UPDATE_ITEM_PART		= (byte)0xfe;
	
	// message offset
	public static final byte OFF_MSG_SOURCE_TASK	= 0x0000;
	/**
	 * Offsets into the main message header. The gaps between offsets leave these widths. Source
	 * task, destination task, message type and index take one byte each (0 to 3). The message id
	 * takes two bytes (4 to 5), record size two (6 to 7), message length four (8 to 11) and max
	 * count two (12 to 13). Response, max tenant and the two reserved fields take one byte each
	 * (14 to 17). The payload begins at 0x12, so the header is 18 bytes, and a message with n
	 * payload bytes needs at least 18 + n bytes of buffer.
	 */
	public static final byte OFF_MSG_DEST_TASK		= 0x0001;
	public static final byte OFF_MSG_MSG_TYPE		= 0x0002;
	public static final byte OFF_MSG_INDEX			= 0x0003;
	/**
	 * The two-byte id field spans offsets 4 and 5. These constants give only the start, not the
	 * byte order, so any code reading or writing the id must use the same order on both sides.
	 */
	public static final byte OFF_MSG_MSG_ID			= 0x0004;
	public static final byte OFF_MSG_RECORD_SIZE	= 0x0006;
	/**
	 * Four bytes, 8 through 11, are left for the length, the widest field in this header. A length
	 * held in a Java int fits it exactly.
	 */
	public static final byte OFF_MSG_MSG_LEN		= 0x0008;
	public static final byte OFF_MSG_MAX_COUNT		= 0x000c;
	/**
	 * The response slot is a single byte at 14. The MSG_RESP_ values and every error code in this
	 * class are single bytes and fit it.
	 */
	public static final byte OFF_MSG_MSG_RESPONSE	= 0x000e;
	public static final byte OFF_MSG_MAX_TENANT		= 0x000f;
	public static final byte OFF_MSG_RESERVED1		= 0x0010;
	public static final byte OFF_MSG_RESERVED2		= 0x0011;
	/**
	 * All these offsets are declared byte but stay below 0x80, so they widen to positive int
	 * indices when used to index an array.
	 */
	public static final byte OFF_MSG_DATA			= 0x0012;
	
	// file message offset
	public static final byte OFF_FILE_MSG_TYPE		= 0x0000;
	/**
	 * Offsets into the file-transfer header, a shorter layout of its own. Type, message id, sub id
	 * and the up-down byte take one byte each at 0 to 3. The sequence number takes two bytes at 4
	 * to 5, then length and response take one byte each at 6 and 7. Data starts at 8, so this
	 * header is 8 bytes against 18 for the main one. Offsets from the two families are not
	 * interchangeable.
	 */
	public static final byte OFF_FILE_MSG_ID		= 0x0001;
	public static final byte OFF_FILE_SUB_ID		= 0x0002;
	public static final byte OFF_FILE_UP_DOWN		= 0x0003;
	public static final byte OFF_FILE_SEQ_NO		= 0x0004;
	/**
	 * OFF_FILE_MSG_LEN gets only one byte, unlike the four-byte OFF_MSG_MSG_LEN. A length in this
	 * slot is therefore limited to 0 to 255 when read unsigned, or -128 to 127 when read as a Java
	 * byte.
	 */
	public static final byte OFF_FILE_MSG_LEN		= 0x0006;
	public static final byte OFF_FILE_RESPONSE		= 0x0007;
	/**
	 * File data begins right after the response byte. The sequence number two bytes earlier is the
	 * only two-byte field in this header.
	 */
	public static final byte OFF_FILE_DATA			= 0x0008;
	
	// file message id
	public static final byte MSGID_FILE_LOGIN   	= 0x11;
	/**
	 * File message ids fall in runs: 0x11 to 0x17, then 0x21 to 0x23, then 0x25 to 0x27. All are
	 * below 0x80, so they compare with a received byte without sign problems.
	 */
	public static final byte MSGID_FILE_REQUEST		= 0x12;
	public static final byte MSGID_FILE_UPLOAD		= 0x13;
	public static final byte MSGID_FILE_WRITE		= 0x14;
	public static final byte MSGID_FILE_DELETE		= 0x15;
	public static final byte MSGID_FILE_DISCONN		= 0x16;
	public static final byte MSGID_FILE_ALIVE		= 0x17;
	
	/**
	 * The 0x2 run is separate from the 0x1 run. A check that only tests the high nibble of the id
	 * would split the ids along these two groups.
	 */
	public static final byte MSGID_FILE_DOWNLOAD	= 0x21;
	public static final byte MSGID_FILE_CARDLIST	= 0x22;
	public static final byte MSGID_FILE_APPLY		= 0x23;
	
	/**
	 * The INI and restart ids continue the 0x2 run after MSGID_FILE_APPLY.
	 */
	public static final byte MSGID_FILE_GET_INI		= 0x25;
	public static final byte MSGID_FILE_SET_INI		= 0x26;
	public static final byte MSGID_FILE_RESTART		= 0x27;
	
	// response
	public static final byte MSG_RESP_ACK = 0;
	/**
	 * MSG_RESP_ACK is 0 and MSG_RESP_NACK is 1, while MSG_RESP_NONE is (byte)0xff, which Java
	 * holds as -1. Among these three, a test such as response < 0 matches only NONE. An int read
	 * of 255 must be cast to byte before it equals MSG_RESP_NONE.
	 */
	public static final byte MSG_RESP_NACK = 1;
	public static final byte MSG_RESP_NONE = (byte)0xff;
												
	/** error code define */
	public static final byte ERR_SERVICE_USED	= 3;	//! Another user service tool is being used.
	/**
	 * The codes from here through ERR_EXTEND_TIME are the keys of m_htError. Their values skip 31,
	 * 36 to 39 and 46 to 63, among others. A reply carrying a skipped value finds no entry, and
	 * Hashtable.get returns null for it.
	 */
	public static final byte ERR_INSTALLER_USED	= 4;	//! Installation tool is being used.
	public static final byte ERR_WEBSERVER_USED	= 5;	//! Web server is being used.
	public static final byte ERR_KEYMMC_USED	= 6;	//! KMMC is being used.
	public static final byte ERR_MODEM_USED	= 7;	//! Modem is being used.
	public static final byte ERR_INVALID_PSWD	= 8;	//! Invalid password.
	public static final byte ERR_INVALID_TENANT= 9;	//! Invalid tenant.
	public static final byte ERR_INVALID_LEVEL= 10;	//! Invalid level.
	public static final byte ERR_OVERRIDE_USED= 11;	//! Override is being used.
	public static final byte ERR_SYSTEM_RESET	= 12;	//! System has Reseted.
	public static final byte ERR_MMCID_HALTED	= 13;	//! System is halted.
	public static final byte ERR_INVALID_USERID= 14;	//! Invalid User ID, Insert MMC.
	public static final byte ERR_OSM_USED		= 15;	//! OSM is being used.
	public static final byte ERR_RECV_SOCKET	= 16;	//! Receiving socket failed.
	public static final byte ERR_NOACT_TIMEOUT= 17;	//! No activity timeout.
	public static final byte ERR_PROCEDURE_SEQ= 18;	//! Invalid procedure sequence.
	public static final byte ERR_MESSAGE_ID	= 19;	//! Invalid message id.
	public static final byte ERR_MESSAGE_TYPE	= 20;	//! Invalid message type.
	public static final byte ERR_DBACCESS_FAIL= 21;	//! DB access fail.
	public static final byte ERR_COUNTRY_DISABLED = 22;	//! Not allowed option when country setting is disabled.
	public static final byte ERR_SYSTEM_DISABLED = 23;	//! Not allowed system setting
	public static final byte ERR_HOTEL_DISABLED= 24;	//! Hotel option function is disabled.
	public static final byte ERR_USERLEVEL_DISABLED = 25;   //! Not allowed user level setting.
	public static final byte ERR_MODEM_NOACT_TIMEOUT	= 26;	//! Link alive timeout.
	public static final byte ERR_OPTION_DISABLED = 27;	//! Option disabled.
	public static final byte ERR_LOGIN_PREVENT   = 28;  //! login prevent
																	//!failToLoginCountLimit
																	//!failToLoginTimeLimit
																	//!failToLoginLockTimeLimit
	public static final byte ERR_ACCESS_RESTRICTED  = 29;  
	/**
	 * ERR_ACCESS_RESTRICTED (29) and ERR_DEFAULT_PSWD (30) close the run that began at 3. Every
	 * value from 3 to 30 has a text in m_htError.
	 */
	public static final byte ERR_DEFAULT_PSWD = 30;  //! Default Password warning
	
	/**
	 * Codes 32 to 35 form a short run of their own. 31 is not used between it and the run above.
	 */
	public static final byte ERR_NOT_CABSLOT = 32;                    //! not cabinet
	public static final byte ERR_NOT_TELNO = 33;                       //! not telephone number
	public static final byte ERR_NOT_ENTRY = 34;                       //! not entry number
	public static final byte ERR_NOT_PORTNO = 35;                      //! not port number
	
	/**
	 * Codes 40 to 45 run without gaps. 40 is also a key in m_htVmError, where it means
	 * ERR_INVALID_TGT_SERIAL.
	 */
	public static final byte ERR_INVALID_MSGID = 40;                       //! invalid message id
	public static final byte ERR_INVALID_TELNO = 41;                       //! invalid telephone number
	public static final byte ERR_INVALID_PORTNO = 42;					//! invalid port number
	public static final byte ERR_INVALID_ENTRY = 43;					//! invalid entry number
	public static final byte ERR_INVALID_RANGE = 44;					//! invalid data range
	public static final byte ERR_INVALID_LPSLOT= 45;					//! invalid loop slot
	
	/**
	 * The mismatch codes run from 64 to 80 without gaps, and each has its own text in m_htError.
	 * 64 also appears as ERR_INVALID_SRC_BLOCK in m_htVmError and as ERR_INI_OPEN in
	 * m_uploadError.
	 */
	public static final byte ERR_MISMATCH_DEVICE = 64;                //! mismatch device
	public static final byte ERR_MISMATCH_CARD   = 65;                //! mismatch card (stand alone add-on)
	public static final byte ERR_MISMATCH_MEMBER = 66;                //! mismatch group member
	public static final byte ERR_MISMATCH_LBPAIR = 67;                //! mismatch loud bell pair
	public static final byte ERR_MISMATCH_UAPAIR = 68;					//! matched used PB remote unit pair
	public static final byte ERR_MISMATCH_SOPAIR = 69;                 //! mismatch s0 pair
	public static final byte ERR_MISMATCH_AOMPAIR = 70;                //! mismatch aom pair
	public static final byte ERR_MISMATCH_MGIPAIR = 71;                //! mismatch mgi fixed pair
	public static final byte ERR_MISMATCH_STNPAIR = 72;                //! mismatch station pair
	public static final byte ERR_MISMATCH_TRKPAIR = 73;                //! mismatch trunk pair
	public static final byte ERR_MISMATCH_FAXPAIR = 74;                //! mismatch fax pair
	public static final byte ERR_MISMATCH_BOSPAIR = 75;                //! mismatch boss/secretary pair
	public static final byte ERR_MISMATCH_RNGDEST = 76;                //! mismatch ring group destination
	public static final byte ERR_MISMATCH_OVRDEST = 77;                //! mismatch overflow destination
	public static final byte ERR_MISMATCH_UCDDEST = 78;               //! mismatch UCD final destination
	public static final byte ERR_MISMATCH_ARMDEST= 79;				//! mismatch agnt recall mode destination
	public static final byte ERR_MISMATCH_VMDEST = 80;                //! mismatch VM warning destination
	
	/**
	 * The invalid-value run goes from 96 to 115. The next code, ERR_LIMITED_DEVICE, jumps to 0x80,
	 * so 116 to 127 have no text.
	 */
	public static final byte ERR_INVALID_DEVICE	= 96;					//! invalid device
	public static final byte ERR_INVALID_GROUP	= 97;					//! invalid ring group number
	public static final byte ERR_INVALID_LCR2NO= 98;					//! invalid 2nd LCR number
	public static final byte ERR_INVALID_BIVMS	= 99;					//! invalid VM extension group number
	public static final byte ERR_INVALID_MOHSRC = 100;                //! invalid MOH source
	public static final byte ERR_INVALID_WBSNO = 101;				//! invalid WBS index
	public static final byte ERR_INVALID_PRINTER = 102;				//! invalid printer number
	public static final byte ERR_INVALID_BOSSSTN = 103;				//! invalid boss station number
	public static final byte ERR_INVALID_SPDNO = 104;					//! invalid speed number
	public static final byte ERR_INVALID_SPDPORT = 105;				//! invalid speed dial port
	public static final byte ERR_INVALID_SPDDGT = 106;				//! invalid speed dial digit
	public static final byte ERR_INVALID_FWDPORT = 107;				//! invalid forward port
	public static final byte ERR_INVALID_FWDDGT = 108;				//! invalid external forward digit
	public static final byte ERR_INVALID_HOTLINE = 109;				//! invalid hot line port
	public static final byte ERR_INVALID_HOTDGT = 110;				//! invalid hot line digit
	public static final byte ERR_INVALID_NETTRK	= 111;				//! invalid remote ATT/VM dial trunk
	public static final byte ERR_INVALID_NETTEL	= 112;				//! invalid remote ATT/VM dial digit
	public static final byte ERR_INVALID_MMCNO	= 113;                //! invalid KMMC number
    	public static final byte ERR_INVALID_KEYFEAT = 114;					//! invalid key feature
	public static final byte ERR_INVALID_PAIRPORT	= 115;	//! Invalid pair-port value (Because the pair-port value isn't same)
	
	/**
	 * From here on the codes are 0x80 and above, cast to byte and therefore negative: 0x80 is -128
	 * and 0x96 is -106. A reply byte read as an unsigned int must be cast back first. For example,
	 * 0x95 read as 149 becomes (byte)149 = -107, which equals ERR_LIMITED_LICENSE.
	 */
	public static final byte ERR_LIMITED_DEVICE	= (byte)0x80;		//! limited in device
	public static final byte ERR_LIMITED_AOMPAIR= (byte)0x81;		//! limited in aom pair
	public static final byte ERR_LIMITED_BUSYSTN= (byte)0x82;		//! limited in station busy
	public static final byte ERR_LIMITED_RINGMODE=(byte)0x83;		//! limited in ring mode
	public static final byte ERR_LIMITED_VALUE	= (byte)0x84;		//! limited in value
	public static final byte ERR_LIMITED_STNLOCK= (byte)0x85;		//! limited in station lock cos
	public static final byte ERR_LIMITED_DNDSET	= (byte)0x86;		//! limited in dnd set cos
	public static final byte ERR_LIMITED_STSMSG	= (byte)0x87;		//! limited in programmed message cos
	public static final byte ERR_LIMITED_HOTLINE= (byte)0x88;		//! limited in hot line cos
	public static final byte ERR_LIMITED_FORWARD= (byte)0x89;		//! limited in forward cos
	public static final byte ERR_LIMITED_EXTFWD	= (byte)0x8a;		//! limited in external forward cos
	public static final byte ERR_LIMITED_DNDFWD	= (byte)0x8b;		//! limited in dnd forward cos
	public static final byte ERR_LIMITED_FOLLOWME	= (byte)0x8c;		//! limited in follow me cos
	public static final byte ERR_LIMITED_ADDRESS= (byte)0x8d;		//! limited in access memory address
	public static final byte ERR_LIMITED_BOSSSTN= (byte)0x8e;		//! limited in boss
	public static final byte ERR_LIMITED_SECRSNT= (byte)0x8f;		//! limited in secretary
	public static final byte ERR_LIMITED_BOSSFULL=(byte)0x90;		//! limited in boss full
	public static final byte ERR_LIMITED_DISABLED = (byte)0x91;		//! limited in disabled
	public static final byte ERR_LIMITED_MMCUSED= (byte)0x92;		//! limited in mmc use
	public static final byte ERR_LIMITED_KEYFEAT =(byte)0x93;			//! limited in key feature
	public static final byte ERR_LIMITED_SIP = (byte)0x94;		//! Limited in SIP Server Enable
	public static final byte ERR_LIMITED_LICENSE	= (byte)0x95;		//! Limited in Duplicated Valid License.
	public static final byte ERR_LIMITED_EXPIRE	= (byte)0x96;		//! Limited in Expired License.
	
	/**
	 * Codes 0x97 to 0x9d carry straight on from 0x96. 0x9e and 0x9f have no entry in m_htError,
	 * although 0x9f is a key in m_htVmError as ERR_SCHED_INVALID_MODE0.
	 */
	public static final byte ERR_DUPLICAT_VALUE	=(byte)0x97;
	public static final byte ERR_UNMOUNT_MEDIA	=(byte)0x98;			//! Failure to unmount media
	public static final byte ERR_ACLSTATUS_DISABLE  = (byte)0x99;              //! ACL status is disabled when Application Status is enabled.
     public static final byte ERR_APPSTATUS_DISABLE = (byte)0x9a;              //! Application Status is disabled when ACL Status is enabled.
    public static final byte ERR_LIMITED_ALTERPROXY = (byte)0x9b;
    public static final byte ERR_LIMITED_ACLMASK = (byte)0x9c;              //! limited - IP mask and IP address mismatch
    public static final byte ERR_LIMITED_ACLUSE = (byte)0x9d;              //! Limited in GWIMT card installed and its version under V2.13

   /**
    * Codes 0xa0 to 0xaf form one unbroken run in m_htError. It covers these limited codes,
    * ERR_SENDING_EMAIL and the record-function codes below.
    */
   public static final byte ERR_LIMITED_ERLY_ENT=(byte)0xa0;
   public static final byte ERR_LIMITED_RECORD =(byte)0xa1;      
   public static final byte ERR_LIMITED_PAGING =(byte)0xa2;      
   public static final byte ERR_LIMITED_LOCK =(byte)0xa3;      
   public static final byte ERR_LIMITED_EXTEND_TIME =(byte)0xa4;      
   public static final byte ERR_SENDING_EMAIL = (byte)0xa5;
   
   // record function
   public static final byte ERR_INVALID_CONF_ID = (byte)0xa6;         // invalid conference id
   /**
    * The record-function codes take 0xa6 to 0xaf, which is -90 to -81 as bytes.
    */
   public static final byte ERR_CREATE_CONF_ID = (byte)0xa7;         // create conference        
   public static final byte ERR_NOT_EXIST_CNF24 = (byte)0xa8;         // not exist conference card
   public static final byte ERR_NOT_EXIST_RECORD = (byte)0xa9;      // not exist record file
   public static final byte ERR_NOT_EXIST_HIST = (byte)0xaa;         // not exist history
   public static final byte ERR_DELETE_RECORD = (byte)0xab;         // delete record file
   public static final byte ERR_DELETE_HIST = (byte)0xac;            // delete history
   public static final byte ERR_START_RECORD = (byte)0xad;            // start recording
   public static final byte ERR_START_PAGING = (byte)0xae;            // start paging
   public static final byte ERR_EXTEND_TIME = (byte)0xaf;            // set ectend time
	
	
	// voicemail     
	public static final byte ERR_RET_FAILURE		=	1;					//! General Failure.
	                                                        
	/**
	 * These voice-mail codes reuse numbers already taken above. 16 to 21 are also ERR_RECV_SOCKET
	 * through ERR_DBACCESS_FAIL, and 40 to 43 are also ERR_INVALID_MSGID through
	 * ERR_INVALID_ENTRY. The two sets stay apart only because these go into m_htVmError.
	 * ERR_RET_FAILURE is 1, the same value as MSG_RESP_NACK and ERR_MEDIA_BUSY.
	 */
	public static final byte ERR_INVALID_TASK_ID	=	16;					//! Invalid task ID.
	public static final byte ERR_INVALID_MSGTYPE 	=	17;					//! Invalid  messagetype.
	public static final byte ERR_INVALID_MSG_ID  	=	18;					//! Invalid Message ID.
	public static final byte ERR_INVALID_RECORDSIZE =	19;				//! Invalid Recordsize
	public static final byte ERR_INVALID_MESSAGELEN =	20;				//! Invalid MessageLen
	public static final byte ERR_INVALID_MODE       =	21;				//! Invalid Mode
	
	/**
	 * Within 1 to 110 the voice-mail codes skip 2 to 15, 22, 23, 44 to 47, 52, 56 to 63, 74 to 79
	 * and 91 to 95. A voice-mail lookup on any of those values returns null.
	 */
	public static final byte ERR_INVALID_GROUP0   	=	24;				//! Invalid the group number is 0
	public static final byte ERR_INVALID_GROUP1		=	25;				//! Invalid group range
	public static final byte ERR_INVALID_TYPE		=	26;
	public static final byte ERR_INVALID_LABEL		=	27;
	public static final byte ERR_DUPLICATE_LABEL	=	28;
	public static final byte ERR_INVALID_NUMBER		=	29;
	public static final byte ERR_DUPLICATE_NUMBER	=	30;
	public static final byte ERR_INVALID_SERIAL		=	31;
	public static final byte ERR_INVALID_BLOCK_NUM	=	32;
	public static final byte ERR_INVALID_PASSWORD	=	33;
	public static final byte ERR_INVALID_LICENSEKEY	=	34;				//! Invalid License key
	public static final byte ERR_INVALID_BUILD		=	35;				//! Invalid index to build
	public static final byte ERR_INVALID_PATH		=	36;				//! Invalid Path Get File Path Error Message
	public static final byte ERR_INVALID_LANG		=	37;				//! Invalid Language Get File Path Error Message
	public static final byte ERR_INVALID_PROMPT		=	38;				//! Invalid Prompt
	public static final byte ERR_INVALID_PAR_SERIAL	=	39;
	public static final byte ERR_INVALID_TGT_SERIAL	=	40;
	public static final byte ERR_INVALID_KEY		=	41;
	public static final byte ERR_INVALID_ACTION		=	42;				//! Invalid Action
	public static final byte ERR_INVALID_STRING		=	43;				//! Invalid Strings
	public static final byte ERR_NO_DATA			=	48;					//! No data available
	
    public static final byte ERR_MEMORY_ALLOCATION = 49;	// only VM use
	public static final byte ERR_SOCKET = 50;							//! Socket Error
	public static final byte ERR_BUILD_POINTER = 51;						//! Failure to Build Pointers
	public static final byte ERR_EXCEED_SUBS = 53;							//! Exceeded E-Mail Maximum Subscriber
	public static final byte ERR_ONLY_ADDRESS = 54;							//! One Delivery or Header Only address is required for E-Mail Gateway
    public static final byte ERR_NO_MEDIA_CARD = 55;
	
	/**
	 * Codes 64 to 73 here overlap the pkg codes ERR_INI_OPEN through ERR_MMC_DELETE below and the
	 * mismatch codes above. So 64 alone has three texts across the three tables.
	 */
	public static final byte ERR_INVALID_SRC_BLOCK  =	64;						//! Invalid Source BlOck
	public static final byte ERR_MAX_SUBS			=	65;					//! Maximum Subscriber
	public static final byte ERR_BUSY_TABLE			=	66;					//! Block tables locked by other process
	public static final byte ERR_MAX_MODE			=	67;					//! ERR_MAX_MODE
	public static final byte ERR_GUARDED_BLOCK		=	68;					//! Guarded Block
	public static final byte ERR_BLOCK_READONLY		=	69;					//! Block Read Only
	public static final byte ERR_INVALID_REGISTER   =	70;					//! Invalid Register during Move Operation
	public static final byte ERR_REQUEST_PORT       =	71;					//! Request Port Error
	public static final byte ERR_NOT_CONNECTED_PORT =	72;					//! Not Connected Port
	public static final byte ERR_NOT_AVAILABLE_PORT  =	73;					//! Not Available Port
	public static final byte ERR_VOICE_PORT_DROPPED	 =	80;					//! Req to Start a Script When the Ports are not Connected Anymore
	public static final byte ERR_NOT_AVAILABLE_BLOCK =	81;					// only VM use
	public static final byte ERR_CREATE_DEFAULTS	 =	82;					// only VM use
	public static final byte ERR_LOCK_TABLE			 =	83;					// only VM use
	public static final byte ERR_BUILD_SUBSCRIBER    =	84;					//! Failure To Build Subscriber Table
	public static final byte ERR_INVALID_EXT_NUM     =	85;					// only VM use
	public static final byte ERR_INVALID_MBX_NUM     =	86;					// only VM use
	public static final byte ERR_DUPLICATE_EXT_NUM 	 =	87;			 		// only VM use
	public static final byte ERR_DUPLICATE_MBX_NUM   =	88;					// only VM use
	public static final byte ERR_NOT_DEFINED_ECLASS	 =	89;					// only VM use
	public static final byte ERR_NOT_DEFINED_MCLASS	 =	90;					// only VM use
	public static final byte ERR_LOCK_PORTS          =	96;					// only VM use
	public static final byte ERR_SAVING_SCHEDULE	 =	97;					// only VM use
	public static final byte ERR_SAVING_BLOCK		 =	98;					// only VM use
	public static final byte ERR_SAVING_ISSI		 =	99;					// only VM use
	public static final byte ERR_SAVING_MSG_IDX		 =	100;				// only VM use
	public static final byte ERR_SHUTDOWN_SVM	     =	101;					// only VM use
	public static final byte ERR_OPEN_IMPORT_FILE    =	102;					// only VM use
	public static final byte ERR_OPEN_TEMP_FILE		 =	103;					// only VM use
	public static final byte ERR_VOICEPORT_FAILED	 =	104;					// only VM use
	public static final byte ERR_RESTORE_DB			 =	105;					// only VM use
	public static final byte ERR_SCHED_PORT_RANGE	 =	106;					// only VM use
	public static final byte ERR_SCHED_INVALID_DATE  =	107;					// only VM use
	public static final byte ERR_SCHED_DOW_RANGE     =	108;					// only VM use
	public static final byte ERR_SCHED_INVALID_TIME  =	109;					// only VM use
	public static final byte ERR_SCHED_INVALID_MODE  =	110;					// only VM use
	/**
	 * (byte)0x9f is -97. It therefore does not follow the decimal run 96 to 110 and does not
	 * collide with ERR_SAVING_SCHEDULE (97). As a Byte key it differs from every other key in
	 * m_htVmError.
	 */
	public static final byte ERR_SCHED_INVALID_MODE0 =	(byte)0x9f;				// only VM use
	
	// unzip error
	public static final byte ERR_MEDIA_NOTEXIST	=	0;
	/**
	 * The unzip codes run from 0 to 8, and 0 is a real key with a text in m_uploadError.
	 * MSG_RESP_ACK is also 0, so whether a zero byte is ERR_MEDIA_NOTEXIST depends on which set of
	 * constants the caller checks it against.
	 */
	public static final byte ERR_MEDIA_BUSY		=	1;
	public static final byte ERR_FILE_EXIST		=	2;
	public static final byte ERR_MEMORY_FULL	=	3;
	public static final byte ERR_FILE_TYPE		=	4;
	public static final byte ERR_FILE_OPEN		=	5;
	public static final byte ERR_FILE_DATA		=	6;
	public static final byte ERR_FILE_WRITE		=	7;
	public static final byte ERR_CHECK_SUM		=	8;
	
	// pkg error
	public static final byte ERR_INI_OPEN		=	64;
	/**
	 * The pkg codes run from 64 to 76 without gaps. Together with the unzip codes 0 to 8 and the
	 * space codes 80 to 84, they make up every key of m_uploadError.
	 */
	public static final byte ERR_INI_UPDATE		=	65;
	public static final byte ERR_PATCH_OPEN		=	66;
	public static final byte ERR_PACKAGE_OPEN	=	67;
	public static final byte ERR_RECEIVE_INFO	=	68;
	public static final byte ERR_PACKAGE_NOTEXIST=	69;
	public static final byte ERR_PACKAGE_READ	=	70;
	public static final byte ERR_PACKAGE_SAVE	=	71;
	public static final byte ERR_MMC_FORMAT		=	72;
	public static final byte ERR_MMC_DELETE		=	73;
	public static final byte ERR_INI_NOTEXIST	=	74;
	public static final byte ERR_FTP_CONNECT	=	75;
	public static final byte ERR_PACKAGE_DOWNLOAD=  76;
	
	/**
	 * These three codes and the two processing codes after them lack a common ERR_ prefix, but all
	 * five go into m_uploadError like the rest. Codes 77 to 79 are left empty before them.
	 */
	public static final byte NO_RAMDISK_SPACE	 =  80;
	public static final byte NO_MMC_SPACE		 =  81;
	public static final byte NOT_EXIST_MMC		 =  82;
	public static final byte ERR_WEB_PROCESSING  =  83;
	public static final byte ERR_IT_PROCESSING   =  84;
	
	/**
	 * Maps a Byte error code to the text stored for it. The raw Hashtable types keys and values as
	 * Object, and keys must be Byte. A lookup with an Integer such as 8 finds nothing, even though
	 * ERR_INVALID_PSWD is 8, because Byte.equals only matches another Byte. The field is final,
	 * but the table's contents can still be changed by any caller. Hashtable's methods are
	 * synchronized.
	 */
	public static final Hashtable m_htError = new Hashtable();
	
	/**
	 * Same Byte-keyed form as m_htError, filled with the voice-mail codes. A voice-mail reply must
	 * be looked up here, because many of the same numbers are keys in m_htError with other texts.
	 */
	public static final Hashtable m_htVmError = new Hashtable(); 
	/**
	 * Byte-keyed texts for the unzip, pkg and storage codes. This is the only table with a key of
	 * 0.
	 */
	public static final Hashtable m_uploadError = new Hashtable(); 
	
	static
	{
		// Runs once, at class initialization, and stores whatever AppLang.getText returns at that
		// moment. Nothing here refills the tables later. Hashtable rejects null values, so if
		// getText returned null for any string, put would throw NullPointerException, the block
		// would abort and the class would fail to initialize. Because Byte compares by value, a
		// later get with Byte.valueOf of the same byte finds an entry boxed here with new Byte.
		m_htError.put(new Byte(ERR_SERVICE_USED), AppLang.getText("The system is being connected with other application"));
    	m_htError.put(new Byte(ERR_INSTALLER_USED), AppLang.getText("Using Installation Tool..."));
    	m_htError.put(new Byte(ERR_WEBSERVER_USED), AppLang.getText("Using WebMMC..."));
    	m_htError.put(new Byte(ERR_KEYMMC_USED), AppLang.getText("Using KMMC..."));
    	m_htError.put(new Byte(ERR_MODEM_USED), AppLang.getText("Using MODEM..."));
		m_htError.put(new Byte(ERR_INVALID_PSWD), AppLang.getText("Invalid Password"));
		m_htError.put(new Byte(ERR_INVALID_TENANT), AppLang.getText("Invalid Tenant"));
		m_htError.put(new Byte(ERR_INVALID_LEVEL), AppLang.getText("Invalid Level"));
		m_htError.put(new Byte(ERR_OVERRIDE_USED), AppLang.getText("Connect Override Notification"));		
		m_htError.put(new Byte(ERR_SYSTEM_RESET), AppLang.getText("System Restart Notification"));
		m_htError.put(new Byte(ERR_MMCID_HALTED), AppLang.getText("Unauthorized MMC Halted"));
		m_htError.put(new Byte(ERR_INVALID_USERID), AppLang.getText("User ID Error"));
		m_htError.put(new Byte(ERR_OSM_USED), AppLang.getText("Using OSM..."));
		m_htError.put(new Byte(ERR_RECV_SOCKET), AppLang.getText("Invalid Recv Socket"));
    	m_htError.put(new Byte(ERR_NOACT_TIMEOUT), AppLang.getText("No Act Timeout"));
		m_htError.put(new Byte(ERR_PROCEDURE_SEQ), AppLang.getText("Invalid Procedure"));
    	m_htError.put(new Byte(ERR_MESSAGE_ID), AppLang.getText("Invalid Message ID"));
		m_htError.put(new Byte(ERR_MESSAGE_TYPE), AppLang.getText("Invalid Message Type"));
		m_htError.put(new Byte(ERR_DBACCESS_FAIL), AppLang.getText("DB Access Failure"));
		m_htError.put(new Byte(ERR_COUNTRY_DISABLED),   AppLang.getText("Not Allowed Contry"));
		m_htError.put(new Byte(ERR_SYSTEM_DISABLED), AppLang.getText("Not Allowed System"));
		m_htError.put(new Byte(ERR_HOTEL_DISABLED), AppLang.getText("Require Hotel/Motel Enabled"));
       m_htError.put(new Byte(ERR_USERLEVEL_DISABLED),   AppLang.getText("Not Allowed User Level"));
		m_htError.put(new Byte(ERR_MODEM_NOACT_TIMEOUT),   AppLang.getText("Link Alive Timeout"));
	   m_htError.put(new Byte(ERR_OPTION_DISABLED),   AppLang.getText("Require Option Enabled"));	   
	   // The English string is the argument AppLang.getText receives, so rewording it also changes
	   // what getText is asked for. No table receives the same key twice, so the order of these
	   // puts has no effect on the result.
	   m_htError.put(new Byte(ERR_LOGIN_PREVENT ), AppLang.getText("Access to the system is restricted for a limited time. Try again after a certain period of time."));
	   m_htError.put(new Byte(ERR_ACCESS_RESTRICTED ), AppLang.getText("Current PC is not allowed to access system DB. Please use another PC and check DM Access IP List in DM 5.13.9."));
	   m_htError.put(new Byte(ERR_DEFAULT_PSWD), AppLang.getText("Default password cannot be saved."));
		
		m_htError.put(new Byte(ERR_NOT_CABSLOT),AppLang.getText("Not Cabinet"));
		m_htError.put(new Byte(ERR_NOT_TELNO),AppLang.getText("Not Tel Number"));
		m_htError.put(new Byte(ERR_NOT_ENTRY),AppLang.getText("Not Entry"));
		m_htError.put(new Byte(ERR_NOT_PORTNO),AppLang.getText("Not Port Number"));
		
	    m_htError.put(new Byte(ERR_INVALID_MSGID),      AppLang.getText("Invalid Message ID"));
    	m_htError.put(new Byte(ERR_INVALID_TELNO),      AppLang.getText("Invalid Tel Number"));
    	m_htError.put(new Byte(ERR_INVALID_PORTNO),		AppLang.getText("Invalid Port Number"));
    	m_htError.put(new Byte(ERR_INVALID_ENTRY),		AppLang.getText("Invalid Entry Number"));
    	m_htError.put(new Byte(ERR_INVALID_RANGE),		AppLang.getText("Invalid Range"));
    	m_htError.put(new Byte(ERR_INVALID_LPSLOT),		AppLang.getText("Invalid Cabinet/Slot"));
		
	    m_htError.put(new Byte(ERR_MISMATCH_DEVICE),				AppLang.getText("Mismatch Device"));
	    m_htError.put(new Byte(ERR_MISMATCH_CARD),				AppLang.getText("Mismatch Card"));
	    m_htError.put(new Byte(ERR_MISMATCH_MEMBER),				AppLang.getText("Mismatch Group Member Type"));
	    m_htError.put(new Byte(ERR_MISMATCH_LBPAIR),				AppLang.getText("Mismatch Loud Bell Pair Type"));
	    m_htError.put(new Byte(ERR_MISMATCH_UAPAIR),				AppLang.getText("Mismatch UA Device Type"));
	    m_htError.put(new Byte(ERR_MISMATCH_SOPAIR),				AppLang.getText("Mismatch S0 Pair Type"));
	    m_htError.put(new Byte(ERR_MISMATCH_AOMPAIR),				AppLang.getText("Mismatch AOM Pair Type"));
	    m_htError.put(new Byte(ERR_MISMATCH_MGIPAIR),				AppLang.getText("Mismatch MGI Fixed Pair Type"));
	    m_htError.put(new Byte(ERR_MISMATCH_STNPAIR),				AppLang.getText("Mismatch Station Pair Type"));
	    m_htError.put(new Byte(ERR_MISMATCH_TRKPAIR),				AppLang.getText("Mismatch Trunk Pair Type"));
	    m_htError.put(new Byte(ERR_MISMATCH_FAXPAIR),				AppLang.getText("Mismatch Fax Pair Type"));
	    m_htError.put(new Byte(ERR_MISMATCH_BOSPAIR),				AppLang.getText("Mismatch Boss/Secretary Pair Type"));
	    m_htError.put(new Byte(ERR_MISMATCH_RNGDEST),				AppLang.getText("Mismatch Ring Destination Type"));
	    m_htError.put(new Byte(ERR_MISMATCH_OVRDEST),				AppLang.getText("Mismatch Overflow Destination Type"));
	    m_htError.put(new Byte(ERR_MISMATCH_UCDDEST),				AppLang.getText("Mismatch UCD Final Destionation Type"));
	    m_htError.put(new Byte(ERR_MISMATCH_ARMDEST),				AppLang.getText("Mismatch Alarm Destination Type"));
	    m_htError.put(new Byte(ERR_MISMATCH_VMDEST),				AppLang.getText("Mismatch VM Warning Destination Type"));
	                                                          	
	    m_htError.put(new Byte(ERR_INVALID_DEVICE), AppLang.getText("Invalid Device"));
	    m_htError.put(new Byte(ERR_INVALID_GROUP),  AppLang.getText("Invalid Group Number"));
		m_htError.put(new Byte(ERR_INVALID_LCR2NO), AppLang.getText("Invalid Second LCR Number"));
		m_htError.put(new Byte(ERR_INVALID_BIVMS),  AppLang.getText("Invalid VMS Port/Group"));
	    m_htError.put(new Byte(ERR_INVALID_MOHSRC), AppLang.getText("Invalid MOH Source"));
	    m_htError.put(new Byte(ERR_INVALID_WBSNO),	AppLang.getText("Invalid WBS Index"));
	    m_htError.put(new Byte(ERR_INVALID_PRINTER),	AppLang.getText("Invalid Printer Index"));
	    m_htError.put(new Byte(ERR_INVALID_BOSSSTN),	AppLang.getText("Invalid Boss Phone"));
	    m_htError.put(new Byte(ERR_INVALID_SPDNO),	AppLang.getText("Invalid Speed Number"));
	    m_htError.put(new Byte(ERR_INVALID_SPDPORT),	AppLang.getText("Invalid Speed Dial Port"));
	    m_htError.put(new Byte(ERR_INVALID_SPDDGT),	AppLang.getText("Invalid Speed Dial Digit"));
		m_htError.put(new Byte(ERR_INVALID_FWDPORT),AppLang.getText("Invalid Forward Port"));
	    m_htError.put(new Byte(ERR_INVALID_FWDDGT),AppLang.getText("Invalid External Forward Digit"));
	    m_htError.put(new Byte(ERR_INVALID_HOTLINE),AppLang.getText("Invalid Hot Line Port"));
	    m_htError.put(new Byte(ERR_INVALID_HOTDGT),AppLang.getText("Invalid Hot Line Digit"));
	    m_htError.put(new Byte(ERR_INVALID_NETTRK),AppLang.getText("Invalid Remote ATT/VM Dial Trunk"));
	    m_htError.put(new Byte(ERR_INVALID_NETTEL), AppLang.getText("Invalid Remote ATT/VM Dial Digit"));        
	    m_htError.put(new Byte(ERR_INVALID_MMCNO),AppLang.getText("Invalid KMMC Number"));
    	    m_htError.put(new Byte(ERR_INVALID_KEYFEAT),	AppLang.getText("Invalid Key Feature"));
	    // ERR_INVALID_PAIRPORT (115) is the top of the 96 to 115 run. The next put jumps to the
	    // negative keys.
	    m_htError.put(new Byte(ERR_INVALID_PAIRPORT),			  AppLang.getText("The pair-port value was assigned (Because the pair-port value isn't same))"));
	    
	    // These keys are negative bytes, from -128 for ERR_LIMITED_DEVICE up to -106 for
	    // ERR_LIMITED_EXPIRE. Look them up with the raw received byte, not its unsigned int value.
	    m_htError.put(new Byte(ERR_LIMITED_DEVICE),	AppLang.getText("Limited in Device"));
	    m_htError.put(new Byte(ERR_LIMITED_AOMPAIR),	AppLang.getText("Limited in AOM Pair"));
	    m_htError.put(new Byte(ERR_LIMITED_BUSYSTN),	AppLang.getText("Limited in Station Busy"));
	    m_htError.put(new Byte(ERR_LIMITED_RINGMODE),	AppLang.getText("Limited in Ring Mode"));
	    m_htError.put(new Byte(ERR_LIMITED_VALUE),		AppLang.getText("Limited in Value"));
	    m_htError.put(new Byte(ERR_LIMITED_STNLOCK),	AppLang.getText("Limited in Station Lock COS"));
	    m_htError.put(new Byte(ERR_LIMITED_DNDSET),		AppLang.getText("Limited in DND Set COS"));
	    m_htError.put(new Byte(ERR_LIMITED_STSMSG),		AppLang.getText("Limited in Programmed Message COS"));
	    m_htError.put(new Byte(ERR_LIMITED_HOTLINE),	AppLang.getText("Limited in HOT Line COS"));
	    m_htError.put(new Byte(ERR_LIMITED_FORWARD),	AppLang.getText("Limited in Forward COS"));
	    m_htError.put(new Byte(ERR_LIMITED_EXTFWD),		AppLang.getText("Limited in External Forward COS"));
	    m_htError.put(new Byte(ERR_LIMITED_DNDFWD),		AppLang.getText("Limited in DND Forward COS"));
	    m_htError.put(new Byte(ERR_LIMITED_FOLLOWME),	AppLang.getText("Limited in Follow Me COS"));
	    m_htError.put(new Byte(ERR_LIMITED_ADDRESS),	AppLang.getText("Limited in Access Memory Address"));
	    m_htError.put(new Byte(ERR_LIMITED_BOSSSTN),	AppLang.getText("Limited in BOSS"));
	    m_htError.put(new Byte(ERR_LIMITED_SECRSNT),	AppLang.getText("Limited in Secretary"));
	    m_htError.put(new Byte(ERR_LIMITED_BOSSFULL),	AppLang.getText("Limited in BOSS Full"));
	    m_htError.put(new Byte(ERR_LIMITED_DISABLED),	AppLang.getText("Limited in Disabled"));
	    m_htError.put(new Byte(ERR_LIMITED_MMCUSED),	AppLang.getText("Limited in MMC Use"));
	    m_htError.put(new Byte(ERR_LIMITED_KEYFEAT),	AppLang.getText("Limited in Key Feature"));
	    m_htError.put(new Byte(ERR_LIMITED_SIP),			  AppLang.getText("The value of [SIP Server Enable] was disabled (Because one profile was already enabled))"));
	    m_htError.put(new Byte(ERR_LIMITED_LICENSE),	AppLang.getText("Limited in Duplicated Valid License"));
	    m_htError.put(new Byte(ERR_LIMITED_EXPIRE),		AppLang.getText("Limited in Expired License"));

	    // Keys -105 to -99 (0x97 to 0x9d) continue straight on. The next key after them,
	    // ERR_LIMITED_ERLY_ENT, is -96.
	    m_htError.put(new Byte(ERR_DUPLICAT_VALUE),		AppLang.getText("Limited in Duplicated Value"));
	    m_htError.put(new Byte(ERR_UNMOUNT_MEDIA),		AppLang.getText("Fail to unmount media"));
	    m_htError.put(new Byte(ERR_ACLSTATUS_DISABLE),			  AppLang.getText("ACL Status is disabled (Because Application Status is already enabled.))"));
	    m_htError.put(new Byte(ERR_APPSTATUS_DISABLE),			  AppLang.getText("Application Status is disabled (Because ACL Status is already enabled.))"));
	    m_htError.put(new Byte(ERR_LIMITED_ALTERPROXY),			  AppLang.getText("Outbound Proxy is not matched. So Alternative Outband Proxy is intialized."));
	    m_htError.put(new Byte(ERR_LIMITED_ACLMASK),			  AppLang.getText("You can't set 0 mask when IP address is not 0.0.0.0"));
	    m_htError.put(new Byte(ERR_LIMITED_ACLUSE),			  AppLang.getText("ACL Status is disabled (Because GWIMT card is not installed or its version is under V2.13))"));
    	m_htError.put(new Byte(ERR_LIMITED_ERLY_ENT),			  AppLang.getText("Limited in Eearly Entrance"));
	    m_htError.put(new Byte(ERR_LIMITED_RECORD),			  AppLang.getText("Limited in Recording"));
	    m_htError.put(new Byte(ERR_LIMITED_PAGING),			  AppLang.getText("Limited in Paging"));
	    m_htError.put(new Byte(ERR_LIMITED_LOCK),			  AppLang.getText("Limited in Lock"));
	    m_htError.put(new Byte(ERR_LIMITED_EXTEND_TIME),			  AppLang.getText("Limited in Extend Time"));
	   
	    m_htError.put(new Byte(ERR_SENDING_EMAIL),		AppLang.getText("Failed to send Email"));

	    m_htError.put(new Byte(ERR_INVALID_CONF_ID), AppLang.getText("Invalid Conference ID"));
	    m_htError.put(new Byte(ERR_CREATE_CONF_ID), AppLang.getText("Failed to create conference"));
	    m_htError.put(new Byte(ERR_NOT_EXIST_CNF24),	AppLang.getText("Not exist conference card"));
	    m_htError.put(new Byte(ERR_NOT_EXIST_RECORD),	AppLang.getText("Not exist record file"));
	    m_htError.put(new Byte(ERR_NOT_EXIST_HIST),				AppLang.getText("Not exist history"));
	    m_htError.put(new Byte(ERR_DELETE_RECORD),				AppLang.getText("Failed to delete record file"));
	    m_htError.put(new Byte(ERR_DELETE_HIST),	AppLang.getText("Failed to delete history"));
	    m_htError.put(new Byte(ERR_START_RECORD),	AppLang.getText("Failed to start recording"));
	    m_htError.put(new Byte(ERR_START_PAGING),		AppLang.getText("Failed to start paging"));
	    m_htError.put(new Byte(ERR_EXTEND_TIME),			AppLang.getText("Failed to set ectend time"));
	    
	    // VM Error.
	    m_htVmError.put(new Byte(ERR_RET_FAILURE),			AppLang.getText("General Error"));
		// Voice-mail texts go only into m_htVmError. For example, key 18 here yields the text for
		// ERR_INVALID_MSG_ID, while key 18 in m_htError yields the text for ERR_PROCEDURE_SEQ.
		m_htVmError.put(new Byte(ERR_INVALID_TASK_ID),		AppLang.getText("Invalid Task ID"));
		m_htVmError.put(new Byte(ERR_INVALID_MSGTYPE),		AppLang.getText("Invalid Message Type"));
		m_htVmError.put(new Byte(ERR_INVALID_MSG_ID),		AppLang.getText("Invalid Message ID"));
		m_htVmError.put(new Byte(ERR_INVALID_RECORDSIZE),	AppLang.getText("Invalid Record Size"));
		m_htVmError.put(new Byte(ERR_INVALID_MESSAGELEN),	AppLang.getText("Invalid Message Message Length"));
		m_htVmError.put(new Byte(ERR_INVALID_MODE),			AppLang.getText("Invalid Mode"));
		m_htVmError.put(new Byte(ERR_INVALID_GROUP0),		AppLang.getText("The group should be 0"));
		m_htVmError.put(new Byte(ERR_INVALID_GROUP1),		AppLang.getText("The group should be 1 to 99. Please choose again."));
		m_htVmError.put(new Byte(ERR_INVALID_TYPE),			AppLang.getText("Invalid Type"));
		m_htVmError.put(new Byte(ERR_INVALID_LABEL),		AppLang.getText("Invalid Label, Please enter again."));
		m_htVmError.put(new Byte(ERR_DUPLICATE_LABEL),		AppLang.getText("Duplicate Label. Choose another."));
		m_htVmError.put(new Byte(ERR_INVALID_NUMBER),		AppLang.getText("Block numbers must contain dialable DTMF digits. Please enter again."));
		m_htVmError.put(new Byte(ERR_DUPLICATE_NUMBER),		AppLang.getText("Duplicate Number. Choose another."));
		m_htVmError.put(new Byte(ERR_INVALID_SERIAL),		AppLang.getText("Invalid Serial Number"));
		m_htVmError.put(new Byte(ERR_INVALID_BLOCK_NUM),	AppLang.getText("Invalid Block Number"));
		m_htVmError.put(new Byte(ERR_INVALID_PASSWORD),		AppLang.getText("Password is not valid. Please enter again."));
		m_htVmError.put(new Byte(ERR_INVALID_LICENSEKEY),	AppLang.getText("License key is not valid. Please enter again."));
		m_htVmError.put(new Byte(ERR_INVALID_BUILD),		AppLang.getText("Invalid Index to Build"));
		m_htVmError.put(new Byte(ERR_INVALID_PATH),			AppLang.getText("Unable to find the file. Please enter again."));
		m_htVmError.put(new Byte(ERR_INVALID_LANG),			AppLang.getText("Invalid Language"));
		m_htVmError.put(new Byte(ERR_INVALID_PROMPT),		AppLang.getText("Prompts are numbered 0001 to 9999"));
		m_htVmError.put(new Byte(ERR_INVALID_PAR_SERIAL),	AppLang.getText("Invalid Parent Serial Number. Please reassign the parent."));
		m_htVmError.put(new Byte(ERR_INVALID_TGT_SERIAL),	AppLang.getText("Invalid Target Serial Number. Please reassign the target."));
		m_htVmError.put(new Byte(ERR_INVALID_KEY),			AppLang.getText("Invalid Key"));
		m_htVmError.put(new Byte(ERR_INVALID_ACTION),		AppLang.getText("Invalid Action"));
		m_htVmError.put(new Byte(ERR_INVALID_STRING),		AppLang.getText("Invalid Strings"));
		m_htVmError.put(new Byte(ERR_NO_DATA),				AppLang.getText("No Data Available"));
		m_htVmError.put(new Byte(ERR_MEMORY_ALLOCATION),	AppLang.getText("Failed to allocate memory"));
		m_htVmError.put(new Byte(ERR_SOCKET),	AppLang.getText("Socket Error"));
		m_htVmError.put(new Byte(ERR_BUILD_POINTER),	AppLang.getText("Failed to build pointers"));
		m_htVmError.put(new Byte(ERR_INVALID_SRC_BLOCK),	AppLang.getText("Invalid Source Block"));
		m_htVmError.put(new Byte(ERR_MAX_SUBS),				AppLang.getText("Maximum subscriber count reached."));
		m_htVmError.put(new Byte(ERR_BUSY_TABLE),			AppLang.getText("Block table locked by another process"));
		m_htVmError.put(new Byte(ERR_MAX_MODE),				AppLang.getText("Maximum MOD blocks already exist."));
		m_htVmError.put(new Byte(ERR_GUARDED_BLOCK),		AppLang.getText("Block is protected"));
		m_htVmError.put(new Byte(ERR_BLOCK_READONLY),		AppLang.getText("Block is read only"));
		m_htVmError.put(new Byte(ERR_INVALID_REGISTER),		AppLang.getText("To store both 'INPUT' and 'KEY', use a different register for each"));
		m_htVmError.put(new Byte(ERR_REQUEST_PORT),			AppLang.getText("Failed to requesting port"));
		m_htVmError.put(new Byte(ERR_NOT_CONNECTED_PORT),	AppLang.getText("Not Connected Port"));
		m_htVmError.put(new Byte(ERR_NOT_AVAILABLE_PORT),	AppLang.getText("Not Available Port"));
		m_htVmError.put(new Byte(ERR_VOICE_PORT_DROPPED),	AppLang.getText("Voice Port Dropped"));
		m_htVmError.put(new Byte(ERR_NOT_AVAILABLE_BLOCK),	AppLang.getText("Not Available Block"));
		m_htVmError.put(new Byte(ERR_CREATE_DEFAULTS),		AppLang.getText("Failed to creating defaults"));
		m_htVmError.put(new Byte(ERR_LOCK_TABLE),			AppLang.getText("Failed to lock block table"));
		m_htVmError.put(new Byte(ERR_BUILD_SUBSCRIBER),		AppLang.getText("Failed to build subscribers"));
		m_htVmError.put(new Byte(ERR_INVALID_EXT_NUM),		AppLang.getText("Extension numbers must contain dialable DTMF digits. Please enter again."));
		m_htVmError.put(new Byte(ERR_INVALID_MBX_NUM),		AppLang.getText("Mailbox numbers must contain dialable DTMF digits. Please enter again."));
		m_htVmError.put(new Byte(ERR_DUPLICATE_EXT_NUM),	AppLang.getText("Duplicate EXT Number. Choose another."));
		m_htVmError.put(new Byte(ERR_DUPLICATE_MBX_NUM),	AppLang.getText("Duplicate MBX Number. Choose another."));
		m_htVmError.put(new Byte(ERR_NOT_DEFINED_ECLASS),	AppLang.getText("You must first define an Eclass in the extension"));
		m_htVmError.put(new Byte(ERR_NOT_DEFINED_MCLASS),	AppLang.getText("You must first define an Mclass in the mailbox"));
		m_htVmError.put(new Byte(ERR_LOCK_PORTS),			AppLang.getText("Error to lock ports."));
		m_htVmError.put(new Byte(ERR_SAVING_SCHEDULE),		AppLang.getText("Error saving schedule table."));
		m_htVmError.put(new Byte(ERR_SAVING_BLOCK),			AppLang.getText("Error saving block table"));
		m_htVmError.put(new Byte(ERR_SAVING_ISSI),			AppLang.getText("Error saving ISSI table"));
		m_htVmError.put(new Byte(ERR_SAVING_MSG_IDX),		AppLang.getText("Error saving message table"));
		m_htVmError.put(new Byte(ERR_SHUTDOWN_SVM),			AppLang.getText("Error to shutdown SVM"));
		m_htVmError.put(new Byte(ERR_OPEN_IMPORT_FILE),		AppLang.getText("Unable to find the file to import. Please enter again."));
		m_htVmError.put(new Byte(ERR_OPEN_TEMP_FILE),		AppLang.getText("Error open a temporary file"));
		m_htVmError.put(new Byte(ERR_VOICEPORT_FAILED),		AppLang.getText("Dial failed."));
		m_htVmError.put(new Byte(ERR_RESTORE_DB),			AppLang.getText("Error restoring a database"));
		m_htVmError.put(new Byte(ERR_SCHED_PORT_RANGE),		AppLang.getText("Port range given is invalid"));
		m_htVmError.put(new Byte(ERR_SCHED_INVALID_DATE),	AppLang.getText("Invalid date"));
		m_htVmError.put(new Byte(ERR_SCHED_DOW_RANGE),		AppLang.getText("Day of week range is invalid"));
		m_htVmError.put(new Byte(ERR_SCHED_INVALID_TIME),	AppLang.getText("Time given is invalid"));
		m_htVmError.put(new Byte(ERR_SCHED_INVALID_MODE),	AppLang.getText("Select or create a valid mode"));
		// The key for ERR_SCHED_INVALID_MODE0 is -97, the only negative key in m_htVmError.
		m_htVmError.put(new Byte(ERR_SCHED_INVALID_MODE0),AppLang.getText("Mode 0 is invalid"));
		// The e-mail and media codes 53 to 55 are put after the schedule codes. Keys are unique,
		// so where they sit in the block makes no difference.
		m_htVmError.put(new Byte(ERR_EXCEED_SUBS),			AppLang.getText("Maximum number of E-Mail subscribers exceeded"));
		m_htVmError.put(new Byte(ERR_ONLY_ADDRESS),			AppLang.getText("One Delivery or Header Only address is required for E-Mail Gateway"));
		// ERR_NO_MEDIA_CARD (55) gets the same English text as ERR_MEDIA_NOTEXIST (0) in
		// m_uploadError. The codes and their tables are different, so each must be looked up in
		// its own table.
		m_htVmError.put(new Byte(ERR_NO_MEDIA_CARD),		AppLang.getText("Media Not Exist"));
    	
		// Upload error message
		m_uploadError.put(new Byte(ERR_MEDIA_NOTEXIST),	AppLang.getText("Media Not Exist"));
    	// The unzip keys fill 0 to 8 in m_uploadError. So a Byte of 3 here means a memory-full
    	// text, while the same Byte in m_htError means ERR_SERVICE_USED.
    	m_uploadError.put(new Byte(ERR_MEDIA_BUSY),				AppLang.getText("Media In Busy"));
    	m_uploadError.put(new Byte(ERR_FILE_EXIST),				AppLang.getText("File Already Exist"));
    	m_uploadError.put(new Byte(ERR_MEMORY_FULL),			AppLang.getText("Memory Full"));
    	m_uploadError.put(new Byte(ERR_FILE_TYPE),				AppLang.getText("File Type Error"));
    	m_uploadError.put(new Byte(ERR_FILE_OPEN),				AppLang.getText("File Open Error"));
    	m_uploadError.put(new Byte(ERR_FILE_DATA),				AppLang.getText("File Data Error"));
    	m_uploadError.put(new Byte(ERR_FILE_WRITE),				AppLang.getText("File Write Error"));
    	m_uploadError.put(new Byte(ERR_CHECK_SUM),				AppLang.getText("File Checksum Error"));
    	
		// The pkg texts start at key 64. They cannot clash with the unzip keys, since the highest
		// unzip key is 8.
		m_uploadError.put(new Byte(ERR_INI_OPEN),				AppLang.getText("Fail to open [startup.ini]"));
		m_uploadError.put(new Byte(ERR_INI_UPDATE),				AppLang.getText("Fail to update [startup.ini]"));
		m_uploadError.put(new Byte(ERR_PATCH_OPEN),				AppLang.getText("Fail to open [patch.lst]"));
		m_uploadError.put(new Byte(ERR_PACKAGE_OPEN),			AppLang.getText("Fail to open pkg file"));
		m_uploadError.put(new Byte(ERR_RECEIVE_INFO),			AppLang.getText("Fail to receive MMC info"));
		m_uploadError.put(new Byte(ERR_PACKAGE_NOTEXIST),		AppLang.getText("No pkg in patch directory"));
		m_uploadError.put(new Byte(ERR_PACKAGE_READ),			AppLang.getText("Fail to read pkg header"));
		m_uploadError.put(new Byte(ERR_PACKAGE_SAVE),			AppLang.getText("Fail to save pkg into MMC"));
		m_uploadError.put(new Byte(ERR_MMC_FORMAT),				AppLang.getText("Fail to format MMC"));
		m_uploadError.put(new Byte(ERR_MMC_DELETE),				AppLang.getText("Fail to delete MMC"));
		
		// Codes 74 to 76 finish the pkg run. After these puts every value from 64 to 76 has a
		// text.
		m_uploadError.put(new Byte(ERR_INI_NOTEXIST),			AppLang.getText("There is no [startup.ini]. Please, click [Change INI] button first and try again."));
		m_uploadError.put(new Byte(ERR_FTP_CONNECT),			AppLang.getText("Fail to connect FTP to SLAVE"));
		m_uploadError.put(new Byte(ERR_PACKAGE_DOWNLOAD),		AppLang.getText("Fail to download pkg files to SLAVE"));
		
		// The space codes 80 to 82 and the processing codes 83 and 84 are the last keys of
		// m_uploadError. Nothing is put for 77 to 79.
		m_uploadError.put(new Byte(NO_RAMDISK_SPACE),			AppLang.getText("No ramdisk space for uploading file"));
		m_uploadError.put(new Byte(NO_MMC_SPACE),				AppLang.getText("No MMC space for saving file"));
		m_uploadError.put(new Byte(NOT_EXIST_MMC),				AppLang.getText("No MMC. Please insert MMC into System"));
		m_uploadError.put(new Byte(ERR_WEB_PROCESSING),			AppLang.getText("Already processing PKG/DB management (Web))"));
		// This is the final put. After the block finishes, the tables are not filled again, and
		// nothing in this class reloads them.
		m_uploadError.put(new Byte(ERR_IT_PROCESSING),			AppLang.getText("Already processing PKG/DB management (Installation Tool))"));
	}
}

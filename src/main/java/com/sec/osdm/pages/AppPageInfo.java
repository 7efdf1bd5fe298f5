/*
 * Holds the metadata and field layout for one page message in a single Hashtable of values keyed
 * by fixed strings. The constructor seeds default header values. If AppProperty's shared structure
 * table has an entry for the message id, the constructor also builds per-field arrays and
 * table-layout values from it, picking the variant whose version range contains AppRunInfo's
 * running version. Accessors then read and write those entries by key. An array-valued key exists
 * only if the structure supplied it, so its getter returns null otherwise.
 */
package com.sec.osdm.pages;

import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.main.view.AppTreeNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Serialization writes the two Hashtables with their contents, so every value stored in them must
 * itself be serializable.
 */
public class AppPageInfo implements Serializable {
	
	// Data Type Code
	public final static int TYPE_BYTE 	= 0;	// byte type image integer
	public final static int TYPE_BPLUS	= 1;	// byte + type image integer
	public final static int TYPE_SHORT	= 2;	// short type image integer
	public final static int TYPE_SPLUS	= 3;	// short + type image integer
	public final static int TYPE_INT	= 4;	// int type image integer
	public final static int TYPE_IPLUS	= 5;	// int + type image integer
	public final static int TYPE_IP		= 6;	// IP String type
	public final static int TYPE_STRING	= 7;	// String type
	public final static int TYPE_TEL	= 8;	// Phone Number String type
	public final static int TYPE_PORT	= 9;	// Port String type
	public final static int TYPE_MAC	= 10;	// MAC String type
	public final static int TYPE_MBIT	= 11;	// Motorola Bit String type
	public final static int TYPE_LBIT	= 12;	// Little Bit Sring type
	public final static int TYPE_BNULL	= 13;	// Byte feild null
	public final static int TYPE_SNULL	= 14;	// Short field null
	public final static int TYPE_NPORT	= 15;	// Port String type
	public final static int TYPE_SSHORT	= 16;	// Signed short(-32768 ~ 32767)
	public final static int TYPE_UTF8STR= 17;	// Unicode String type
	public final static int TYPE_ENCRYPT= 18;	// Encrypted data
	public final static int TYPE_CHARSET= 19;	// Character Set
	/**
	 * convertDataType returns this for any name it does not recognise.
	 */
	public final static int TYPE_NULL	= 255;	// Null type
	
	// Field Component Type
	public final static int COMP_LABEL	= 0;
	public final static int COMP_CHECK	= 1;
	public final static int COMP_IP		= 2;
	public final static int COMP_PORT	= 3;
	public final static int COMP_SELECT	= 4;
	public final static int COMP_TEXT	= 5;
	public final static int COMP_MAC	= 6;
	public final static int COMP_BVER	= 7;
	public final static int COMP_SVER	= 8;
	public final static int COMP_PSWD	= 9;
	public final static int COMP_ENCRYPT= 10;
	public final static int COMP_ENCRYPT_PW	= 11;
	/**
	 * convertFieldType returns this for unknown codes, and setFieldType(byte[]) writes the same
	 * 255 to mark empty fields.
	 */
	public final static int COMP_NONE	= 255;
	
	/**
	 * The accessors fix the stored type of each key: Byte for message types and response, Integer
	 * for sizes and counts, ArrayList for received and saved data, and byte[] for request and
	 * response data. Field keys hold int[] or String[], and title keys hold String[][].
	 */
	private Hashtable m_pageInfo = new Hashtable();
	/**
	 * Holds the same Hashtable object stored in AppProperty.m_structure for this message id, not a
	 * copy.
	 */
	private Hashtable m_structure = new Hashtable();
	/**
	 * Holds one flag per column of every list-valued structure entry, and only columns flagged "1"
	 * are kept; it stays null when no version range matches.
	 */
	private String[] m_useItems = null;			// Usable Item by running version
	private boolean m_partial = false;
	
	public AppPageInfo() {
		this("");		
	}
	
	public AppPageInfo(AppTreeNode tnInfo) {
		this(tnInfo.getMsgId());
	}
	
	/**
	 * Defaults are down type 0xD0, up type 0xF0 and response 0xFF, with zero sizes and counts and
	 * empty lists and arrays; an empty id skips the structure lookup entirely.
	 */
	public AppPageInfo(String msgId) {
		m_pageInfo.put("MSG_ID", msgId);
		m_pageInfo.put("MSG_DOWN_TYPE", new Byte((byte)0xD0));
		m_pageInfo.put("MSG_UP_TYPE", new Byte((byte)0xF0));
		m_pageInfo.put("RECORD_SIZE", new Integer(0));
		m_pageInfo.put("MSG_LEN", new Integer(0));
		m_pageInfo.put("MSG_RESP", new Byte((byte)0xFF));
		m_pageInfo.put("FIELD_COUNT", new Integer(0));
		m_pageInfo.put("RECV_DATA", new ArrayList());
		m_pageInfo.put("SAVE_DATA", new ArrayList());
		m_pageInfo.put("REQ_DATA", new byte[0]);
		m_pageInfo.put("RESP_DATA", new byte[0]);
		
		// m_structure must be assigned before setItemInfo runs, because setItemInfo reads only
		// that field.
		if (!msgId.equals("") && AppProperty.m_structure.containsKey(msgId)) {
			m_structure = (Hashtable)AppProperty.m_structure.get(msgId);
			setItemInfo();
		}
	}
	
	public String getMsgId() {
		return (String)m_pageInfo.get("MSG_ID");
	}
	
	public void setMsgId(String id) {
		m_pageInfo.put("MSG_ID", id);
	}
	
	public byte getDownMsgType() {
		return ((Byte)m_pageInfo.get("MSG_DOWN_TYPE")).byteValue();
	}
	
	public void setDownMsgType(byte type) {
		m_pageInfo.put("MSG_DOWN_TYPE", new Byte(type));
	}
	
	public byte getUpMsgType() {
		return ((Byte)m_pageInfo.get("MSG_UP_TYPE")).byteValue();
	}
	
	public void setUpMsgType(byte type) {
		m_pageInfo.put("MSG_UP_TYPE", new Byte(type));
	}
	
	public int getRecordSize() {
		return ((Integer)m_pageInfo.get("RECORD_SIZE")).intValue();
	}
	
	public void setRecordSize(int size) {
		m_pageInfo.put("RECORD_SIZE", new Integer(size));
	}
	
	public int getMsgLength() {
		return ((Integer)m_pageInfo.get("MSG_LEN")).intValue();
	}
	
	public void setMsgLength(int len) {
		m_pageInfo.put("MSG_LEN", new Integer(len));
	}
	
	public byte getMsgResponse() {
		return ((Byte)m_pageInfo.get("MSG_RESP")).byteValue();
	}
	
	public void setMsgResponse(byte resp) {
		m_pageInfo.put("MSG_RESP", new Byte(resp));
	}
	
	public ArrayList getRecvData() {
		return (ArrayList)m_pageInfo.get("RECV_DATA");
	}
	
	public void setRecvData(ArrayList data) {
		m_pageInfo.put("RECV_DATA", data);
	}
	
	public ArrayList getSaveData() {
		return (ArrayList)m_pageInfo.get("SAVE_DATA");
	}
	
	public void setSaveData(ArrayList data) {
		m_pageInfo.put("SAVE_DATA", data);
	}
	
	public byte[] getReqData() {
		return (byte[])m_pageInfo.get("REQ_DATA");
	}
	
	public void setReqData(byte[] data) {
		m_pageInfo.put("REQ_DATA", data);
	}
	
	public byte[] getRespData() {
		return (byte[])m_pageInfo.get("RESP_DATA");
	}
	
	public void setRespData(byte[] data) {
		m_pageInfo.put("RESP_DATA", data);
	}
	
	public boolean getPartialRequest() {
		return m_partial;
	}
	
	public void setPartialRequest(boolean status) {
		m_partial = status;
	}
	
	/**
	 * m_useItems is computed first because every list entry is filtered through it, which makes an
	 * ITEM_USABLE entry a precondition. Entries are visited in the Hashtable's own order, which
	 * the code does not control.
	 */
	private void setItemInfo() {
		String key;
		Object info;
		
		m_useItems = getUseItems((Hashtable)m_structure.get("ITEM_USABLE"));
		
		Iterator it = m_structure.keySet().iterator();
		while(it.hasNext()){
			key = (String)it.next();
			if (!key.equals("ITEM_USABLE")) {
				info = m_structure.get(key);
				if (info instanceof ArrayList) {
					makeItemInfo(key, (ArrayList)info);
				} else if (info instanceof Hashtable) {
					makeItemInfo(key, (Hashtable)info);
				}
			}
		}
	}
	
	/**
	 * Each key has the form "low;high" with hexadecimal bounds, and the first key whose inclusive
	 * range contains the running version wins; for example, "0100;01FF" matches a run version of
	 * 0x0150. Its list is copied into a String[]. When ranges overlap, the winner depends on
	 * iteration order, and with no match the result is null.
	 */
	private String[] getUseItems(Hashtable items) {
		String key;
		String[] version, useItems=null;
		ArrayList uses = new ArrayList();
		
		Iterator it = items.keySet().iterator();
		while(it.hasNext()){
			key = (String)it.next();
			version = key.split(";");
			if (Integer.parseInt(version[0], 16) <= AppRunInfo.getRunVersion() &&
				AppRunInfo.getRunVersion() <= Integer.parseInt(version[1], 16)) {
				uses = (ArrayList)items.get(key);
				useItems = new String[uses.size()];
				for(int i=0; i<uses.size(); i++) {
					useItems[i] = (String)uses.get(i);
				}
				break;
			}
		}
		
		return useItems;
	}
	
	/**
	 * Keeps the list elements whose matching flag is "1", in order: flags {"1","0","1"} with info
	 * {"a","b","c"} give {"a","c"}. The info list must be at least as long as m_useItems.
	 */
	private void makeItemInfo(String key, ArrayList info) {
		ArrayList items = new ArrayList();
		for (int i=0; i<m_useItems.length; i++) {
			if (m_useItems[i].equals("1"))
				items.add(items.size(), (String)info.get(i));
		}
		
		int[] iItems = new int[items.size()];
		String[] sItems = new String[items.size()];
		int rcdSize=0;
		for (int i=0; i<iItems.length; i++) {
			if (key.equals("DATA_TYPE")) {
				iItems[i] = convertDataType((String)items.get(i));
			} else if (key.equals("DATA_SIZE")) {
				iItems[i] = Integer.parseInt((String)items.get(i));
				// Each size is narrowed to short before it is added to the record size.
				rcdSize += (short)iItems[i];
			} else if (key.equals("FIELD_TYPE")) {
				iItems[i] = convertFieldType((String)items.get(i));
			} else if (key.equals("FIELD_DEFAULT")) {
				sItems[i] = (String)items.get(i);
			} else {
				iItems[i] = Integer.parseInt((String)items.get(i));
			}
		}
		
		if (key.equals("FIELD_DEFAULT")) {
			m_pageInfo.put(key, sItems);
		} else if (key.equals("DATA_SIZE")) {
			m_pageInfo.put(key, iItems);
			// For sizes {2,4,1}, RECORD_SIZE becomes 7 and FIELD_COUNT becomes 3, overwriting the
			// constructor defaults with Integer values that match the getters' casts.
			m_pageInfo.put("RECORD_SIZE", rcdSize);
			m_pageInfo.put("FIELD_COUNT", iItems.length);
		} else {
			m_pageInfo.put(key, iItems);
		}
	}
	
	/**
	 * TABLE_INFO is flattened, so each of its inner entries is stored directly under its own key.
	 * The other recognised keys take their version-selected value from getValidItem, and
	 * unrecognised keys are ignored.
	 */
	private void makeItemInfo(String key, Hashtable info) {
		Iterator it; 
		String value, item;
		
		if (key.equals("TABLE_INFO")) {
			it = info.keySet().iterator();
			while(it.hasNext()){
				item = (String)it.next();
				m_pageInfo.put(item, info.get(item));
			}
		} else if (key.equals("ROW_TITLE")) {
			value = (String)getValidItem(info);
			String[][] titleInfo = getRowTitles(value);
			m_pageInfo.put(key, titleInfo);
		} else if (key.equals("COL_TITLE") || key.equals("CORNER_TITLE")) {
			value = (String)getValidItem(info);
			String[][] titleInfo = getItemTitles(value);
			m_pageInfo.put(key, titleInfo);
		} else if (key.equals("DATA_POSITION")) {
			// Null or empty positions stay 0 in the result.
			ArrayList position = (ArrayList)getValidItem(info);
			int[] posInfo = new int[position.size()];
			for (int i=0; i<posInfo.length; i++) {
				value = (String)position.get(i);
				if (value != null && !value.equals("")) {
					posInfo[i] = Integer.parseInt((String)position.get(i));
				}
			}
			m_pageInfo.put(key, posInfo);
		} else if (key.equals("CELL_SPAN")) {
			value = (String)getValidItem(info);
			String[] cellSpan = value.split(";");
			m_pageInfo.put(key, cellSpan);
		} else if (key.equals("ROW_WIDTH")) {
			// Empty parts stay 0, so "10;;20" gives {10,0,20}; String.split drops trailing
			// empties, so "10;20;" gives only {10,20}.
			value = (String)getValidItem(info);
			String[] width = value.split(";");
			int[] rowWidth = new int[width.length];
			for (int i=0; i<rowWidth.length; i++) {
				if (width[i] != null && !width[i].equals("")) {
					rowWidth[i] = Integer.parseInt(width[i]);
				}
			}
			m_pageInfo.put(key, rowWidth);
		} else if (key.equals("COL_WIDTH")) {
			ArrayList width = (ArrayList)getValidItem(info);
			int[] colWidth = new int[width.size()];
			for (int i=0; i<colWidth.length; i++) {
				value = (String)width.get(i);
				if (value != null && !value.equals("")) {
					colWidth[i] = Integer.parseInt(value);
				}
			}
			m_pageInfo.put(key, colWidth);
		}
	}
	
	/**
	 * Returns "" rather than null when no CHECK_TABLE value was stored.
	 */
	public String getCheckTable() {
		if (m_pageInfo.containsKey("CHECK_TABLE")) {
			return (String)m_pageInfo.get("CHECK_TABLE");
		} else {
			return "";
		}
	}
	
	public int[] getDataType() {
		return (int[])m_pageInfo.get("DATA_TYPE");
	}
	
	public int getDataType(int index) {
		int[] dataType = getDataType();
		return dataType[index];
	}
	
	/**
	 * This setter and the other per-index setters change the stored array in place. A caller still
	 * holding an array from an earlier getter sees the change, and the put stores the same array
	 * again.
	 */
	public void setDataType(int index, int type) {
		int[] dataType = getDataType();
		dataType[index] = type;
		m_pageInfo.put("DATA_TYPE", dataType);
	}
	
	public int[] getDataSize() {
		return (int[])m_pageInfo.get("DATA_SIZE");
	}
	
	public int getDataSize(int index) {
		int[] dataSize = getDataSize();
		return dataSize[index];
	}
	
	public void setDataSize(int index, int size) {
		int[] dataSize = getDataSize();
		dataSize[index] = size;
		m_pageInfo.put("DATA_SIZE", dataSize);
	}
	
	public int[] getDataPosition() {
		return (int[])m_pageInfo.get("DATA_POSITION");
	}
	
	public int getDataPosition(int index) {
		int[] position = getDataPosition();
		return position[index];
	}
	
	public int[] getFieldType() {
		return (int[])m_pageInfo.get("FIELD_TYPE");
	}
	
	public int getFieldType(int index) {
		int[] fieldType = getFieldType();
		return fieldType[index];
	}
	
	public void setFieldType(int[] type) {
		m_pageInfo.put("FIELD_TYPE", type);
	}
	
	/**
	 * Walks a record buffer field by field, using DATA_SIZE as widths, and marks any field whose
	 * first byte is 0 as 255. With sizes {2,1} and buffer {0,5,0}, offsets 0 and 2 are both zero,
	 * so both fields become 255; non-zero fields keep their type. The buffer must reach the first
	 * byte of every counted field.
	 */
	public void setFieldType(byte[] type) {
		int offset = 0;
		int[] fieldType = getFieldType();
		int[] dataSize = getDataSize();
		
		for(int i=0; i<getFieldCount(); i++) {
			if (type[offset] == 0)
				fieldType[i] = 255;
			offset += dataSize[i];
		}
		// Also marks any slots past FIELD_COUNT, for example after setFieldCount has lowered the
		// count.
		for(int i=getFieldCount(); i<fieldType.length; i++) {
			fieldType[i] = 255;
		}
		
		m_pageInfo.put("FIELD_TYPE", fieldType);
	}
	
	public void setFieldType(int index, int type) {
		int[] fieldType = getFieldType();
		fieldType[index] = type;
		m_pageInfo.put("FIELD_TYPE", fieldType);
	}
	
	public int[] getFieldPattern() {
		return (int[])m_pageInfo.get("FIELD_PATTERN");
	}
	
	public int getFieldPattern(int index) {
		int[] fieldPattern = getFieldPattern();
		return fieldPattern[index];
	}
	
	public void setFieldPattern(int index, int pattern) {
		int[] fieldPattern = getFieldPattern();
		fieldPattern[index] = pattern;
		m_pageInfo.put("FIELD_PATTERN", fieldPattern);
	}
	
	public int[] getFieldItem() {
		return (int[])m_pageInfo.get("FIELD_ITEM");
	}
	
	public int getFieldItem(int index) {
		int[] fieldItem = getFieldItem();
		return fieldItem[index];
	}
	
	public void setFieldItem(int index, int item) {
		int[] fieldItem = getFieldItem();
		fieldItem[index] = item;
		m_pageInfo.put("FIELD_ITEM", fieldItem);
	}
	
	public int[] getFieldMin() {
		return (int[])m_pageInfo.get("FIELD_MIN");
	}
	
	public int getFieldMin(int index) {
		int[] fieldMin = getFieldMin();
		return fieldMin[index];
	}
	
	public void setFieldMin(int index, int min) {
		int[] fieldMin = getFieldMin();
		fieldMin[index] = min;
		m_pageInfo.put("FIELD_MIN", fieldMin);
	}
	
	public int[] getFieldMax() {
		return (int[])m_pageInfo.get("FIELD_MAX");
	}
	
	public int getFieldMax(int index) {
		int[] fieldMax = getFieldMax();
		return fieldMax[index];
	}
	
	public void setFieldMax(int index, int max) {
		int[] fieldMax = getFieldMax();
		fieldMax[index] = max;
		m_pageInfo.put("FIELD_MAX", fieldMax);
	}
	
	public String[] getFieldDefault() {
		return (String[])m_pageInfo.get("FIELD_DEFAULT");
	}
	
	public String getFieldDefault(int index) {
		String[] fieldDefault = getFieldDefault();
		return fieldDefault[index];
	}
	
	public void setFieldDefault(int index, String val) {
		String[] fieldDefault = getFieldDefault();
		fieldDefault[index] = val;
		m_pageInfo.put("FIELD_DEFAULT", fieldDefault);
	}
	
	public int[] getFieldLength() {
		return (int[])m_pageInfo.get("FIELD_LENGTH");
	}
	
	public int getFieldLength(int index) {
		int[] fieldLength = getFieldLength();
		return fieldLength[index];
	}
	
	public void setFieldLength(int index, int len) {
		int[] fieldLength = getFieldLength();
		fieldLength[index] = len;
		m_pageInfo.put("FIELD_LENGTH", fieldLength);
	}
	
	public int[] getFieldEnable() {
		return (int[])m_pageInfo.get("FIELD_ENABLE");
	}
	
	public int getFieldEnable(int index) {
		int[] fieldEnable = getFieldEnable();
		return fieldEnable[index];
	}
	
	public void setFieldEnable(int index, int enable) {
		int[] fieldEnable = getFieldEnable();
		fieldEnable[index] = enable;
		m_pageInfo.put("FIELD_ENABLE", fieldEnable);
	}
	
	/**
	 * Once a structure is loaded this equals the DATA_SIZE length; otherwise it is 0.
	 */
	public int getFieldCount() {
		return ((Integer)m_pageInfo.get("FIELD_COUNT")).intValue();
	}
	
	public void setFieldCount(int count) {
		m_pageInfo.put("FIELD_COUNT", new Integer(count));
	}
	
	public Hashtable getTableInfo() {
		return (Hashtable)m_pageInfo.get("TABLE_INFO");
	}
	
	public String[][] getRowTitle() {
		return (String[][])m_pageInfo.get("ROW_TITLE");
	}
	
	public String[][] getColTitle() {
		return (String[][])m_pageInfo.get("COL_TITLE");
	}
	
	public String[][] getCornerTitle() {
		return (String[][])m_pageInfo.get("CORNER_TITLE");
	}
	
	public String[] getCellSpan() {
		return (String[])m_pageInfo.get("CELL_SPAN");
	}
	
	public int[] getRowWidth() {
		return (int[])m_pageInfo.get("ROW_WIDTH");
	}
	
	public int[] getColWidth() {
		return (int[])m_pageInfo.get("COL_WIDTH");
	}

	/**
	 * ";" separates rows and "-" separates cells, with the first row fixing the column count.
	 * "A-B;C-D;E-F" gives {{A,B},{C,D},{E,F}}. A later row with fewer cells throws
	 * ArrayIndexOutOfBoundsException, and extra cells are ignored.
	 */
	private String[][] getRowTitles(String title) {
		String[][] titleItems=null;
		if(title == null || title.equals("")) {
			titleItems = new String[0][0];
		} else {
			String[] titles = title.split(";");
			titleItems = new String[titles.length][titles[0].split("-").length];
			for(int i=0; i<titleItems.length; i++) {
				String[] items = titles[i].split("-");
				for(int j=0; j<titleItems[i].length; j++) {
					titleItems[i][j] = items[j].trim();
				}
			}
		}
		
		return titleItems;
	}
	
	/**
	 * Builds the transposed layout: each ";" segment becomes a column and its "-" parts become
	 * rows, so "A-B;C-D;E-F" gives {{A,C,E},{B,D,F}}. The first segment fixes the row count, and
	 * null or empty input gives a 0x0 array.
	 */
	private String[][] getItemTitles(String title) {
		String[][] titleItems=null;
		if(title == null || title.equals("")) {
			titleItems = new String[0][0];
		} else {
			String[] titles = title.split(";");
			titleItems = new String[titles[0].split("-").length][titles.length];
			for(int i=0; i<titleItems[0].length; i++) {
				String[] items = titles[i].split("-");
				for(int j=0; j<items.length; j++) {
					titleItems[j][i] = items[j].trim();
				}
			}
		}
		
		return titleItems;
	}
	
	/**
	 * Uses the same hex range match as getUseItems but returns the matched value unconverted, or
	 * null if no range contains the running version.
	 */
	private Object getValidItem(Hashtable items) {
		String key;
		String[] version;
		Object useItem = null;
		
		Iterator it = items.keySet().iterator();
		while(it.hasNext()){
			key = (String)it.next();
			version = key.split(";");
			if (Integer.parseInt(version[0], 16) <= AppRunInfo.getRunVersion() &&
				AppRunInfo.getRunVersion() <= Integer.parseInt(version[1], 16)) {
				useItem = items.get(key);
				break;
			}
		}
		
		return useItem;
	}
	
	/**
	 * Matching is exact and case-sensitive, so "Byte" maps to TYPE_NULL.
	 */
	private int convertDataType(String type) {
		if 		(type.equals("byte")) 	return TYPE_BYTE;
		else if (type.equals("bplus")) 	return TYPE_BPLUS;
		else if (type.equals("short")) 	return TYPE_SHORT;
		else if (type.equals("splus")) 	return TYPE_SPLUS;
		else if (type.equals("int"))	return TYPE_INT;
		else if (type.equals("iplus")) 	return TYPE_IPLUS;
		else if (type.equals("ip"))		return TYPE_IP;
		else if (type.equals("string"))	return TYPE_STRING;
		else if (type.equals("tel")) 	return TYPE_TEL;
		else if (type.equals("port")) 	return TYPE_PORT;
		else if (type.equals("mac")) 	return TYPE_MAC;
		else if (type.equals("mbit")) 	return TYPE_MBIT;
		else if (type.equals("lbit")) 	return TYPE_LBIT;
		else if (type.equals("bnull"))	return TYPE_BNULL;
		else if (type.equals("snull")) 	return TYPE_SNULL;
		else if (type.equals("nport")) 	return TYPE_NPORT;
		else if (type.equals("sshort"))	return TYPE_SSHORT;
		else if (type.equals("utf8str")) return TYPE_UTF8STR;
		else if (type.equals("encrypt")) return TYPE_ENCRYPT;
		else if (type.equals("charset")) return TYPE_CHARSET;
		return TYPE_NULL;
	}
	
	/**
	 * "L" maps to COMP_LABEL, which is 0, the same value as an unset int slot.
	 */
	private int convertFieldType(String type) {
		if 		(type.equals("C")) 		return COMP_CHECK;
		else if (type.equals("I")) 		return COMP_IP;
		else if (type.equals("L")) 		return COMP_LABEL;
		else if (type.equals("P")) 		return COMP_PORT;
		else if (type.equals("S")) 		return COMP_SELECT;
		else if (type.equals("T")) 		return COMP_TEXT;
		else if (type.equals("M")) 		return COMP_MAC;
		else if (type.equals("BV")) 	return COMP_BVER;
		else if (type.equals("SV")) 	return COMP_SVER;
		else if (type.equals("PW")) 	return COMP_PSWD;
		else if (type.equals("EN")) 	return COMP_ENCRYPT;
		else if (type.equals("ENPW"))	return COMP_ENCRYPT_PW;
		return COMP_NONE;
	}
}

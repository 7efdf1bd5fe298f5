package com.sec.osdm.pages.utils.components;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document class for AppDefaultTextField class
 */
public class AppPattern extends PlainDocument {
	// Attribute
	/** Input value maximum length */
	private int m_limit = 0;
	/** ToUppercase check value */
	private boolean m_toUppercase = false;
	/** Input validate pattern */
	private String m_pattern = "";
	/** Text field that uses the document */
	private AppDefaultTextField m_prentTxt = null;
	
	private boolean m_onlyNumFlg = false;
	public int m_minNum = 0;
	public int m_maxNum = 0;
	
	/**
	 * Ready-made regexes for callers to pass as srcPattern. Every one is anchored and uses "*", so
	 * an empty string always matches.
	 */
	public static String PATTERN1 = "^[0-9a-zA-Z ]*$";
	public static String PATTERN2 = "^[0-9]*$";
	public static String PATTERN3 = "^[a-zA-Z]*$";
	public static String PATTERN4 = "^[0-9abcd*.#&;,W]*$";
	public static String PATTERN5 = "^[0-9a-zA-Z!@#$%^&*-~()`?<>. ]*$";
	 public static String PATTERN6 = "^[0-9a-zA-Z -]*$";
	
	/**Indicate whether the tooltip is shown*/
	public boolean m_isToolTipShow=true;

	/**
	 *
	 * Constructor
	 *
	 * @param limit
	 *            Maximum input length
	 * @param srcPattern
	 *            Pattern string to be checked
	 */
	public AppPattern(int limit, String srcPattern) {
		m_limit = limit;
		m_pattern = srcPattern;
		// No parent field is given to this constructor, so tooltips are turned off to avoid
		// calling toolTipEvent on null.
		m_isToolTipShow=false;
	}

	/**
	 *
	 * Constructor
	 *
	 * @param limit
	 *            Maximum input length
	 * @param srcPattern
	 *            Pattern string to be checked
	 */
	public AppPattern(int limit, String srcPattern, AppDefaultTextField prentTxt) {
		this.m_limit = limit;
		this.m_pattern = srcPattern;
		this.m_prentTxt = prentTxt;
	}
	
	/**
	 * Constructor
	 * @param start start range of allowed value
	 * @param end end range of allowed value
	 * @param limit Maximum input length
	 * @param srcPattern Pattern string to be checked
	 * @param prentTxt component's class
	 */
	public AppPattern(int start, int end, int limit, String srcPattern, AppDefaultTextField prentTxt) {
		m_onlyNumFlg = true;
		m_minNum = start;
		m_maxNum = end;
		this.m_limit = limit;
		this.m_pattern = srcPattern;
		this.m_prentTxt = prentTxt;
	}
	/**
	 *
	 * Constructor
	 *
	 * @param isUpper  option to force as uppercase value
	 * @param limit
	 *            Maximum input length
	 * @param srcPattern
	 *            Pattern string to be checked
	 */
	public AppPattern(boolean isUpper, int limit, String srcPattern, AppDefaultTextField prentTxt) {
		m_toUppercase = isUpper;
		m_limit = limit;
		m_pattern = srcPattern;
		m_prentTxt = prentTxt;
	}

	/**
	 * Function of inserting string to document
	 * @param offset index assigned of inputted string into the document
	 * @param str inputted string
	 * @param attr Description of a set of character attributes and their values.
	 */
	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
		if (str == null) {
			return;
		}

		// The pattern is compiled on every insert and checked against the inserted piece only, not
		// the whole text.
		Pattern p = Pattern.compile(m_pattern);
		Matcher mstartNnn = p.matcher(str);

		if (!mstartNnn.matches()) {
			if(m_isToolTipShow)
				m_prentTxt.toolTipEvent();
			return;
		}

		// insert the string only within the maximum length
		if( (getLength()+str.length()) <= m_limit) {
			if (m_toUppercase) {
				// uppercase setting
				str = str.toUpperCase();
			}
			super.insertString(offset, str, attr);
		}
		if(m_onlyNumFlg){
			String inputText = m_prentTxt.getText().trim();
			if(!inputText.equals("")){
				// Numeric-only mode relies on the digit pattern; a value too large for int would
				// throw NumberFormatException here.
				int tmpInt = Integer.parseInt(inputText); 
				// The minimum is checked only from its digit count on, so with range 10..50 the
				// "1" of "15" stays.
				if((m_minNum > tmpInt && inputText.length() >= String.valueOf(m_minNum).length()) || m_maxNum < tmpInt){
					// An out-of-range value drops the inserted piece. For example, with range
					// 0..50, typing "5" and then "7" gives "57", which is cut back to "5".
					super.remove(offset, str.length());
					m_prentTxt.toolTipEvent();
					return;
				}
			}
		}
		
	}
}

package com.sec.osdm.common;

import java.util.Hashtable;

/************************************************************************/
/* File Name : AppLang.java                                             */
/* Function  : 언어 변환 Class                                          */
/************************************************************************/
public class AppLang
{
	// constant values
	public static final int LANG_ENGLISH = 0;
	/**
	 * These values are stored as USER_LANG in the property file; 1 to 6 select m_langFiles[value -
	 * 1].
	 */
	public static final int LANG_KOREAN  = 1;
	public static final int LANG_RUSSIAN = 2;
	public static final int LANG_GERMAN  = 3;
	public static final int LANG_ITALIAN = 4;
	public static final int LANG_CHINESE = 5;
	public static final int LANG_SPANISH = 6;
	
	private static final int LANG_START      = 1;
	private static final int LANG_END        = 6;

	// global variables
	private static String    m_langDirectory = "/resources/files/languages/";
	/**
	 * The order must follow LANG_KOREAN through LANG_SPANISH, because the index is the language
	 * value minus one.
	 */
	private static String[]  m_langFiles     = {"Korean.ini", "Russian.ini", "German.ini", "Italian.ini", "Chinese.ini", "Spanish-PERU.ini"};

	private static Hashtable m_language      = null;

	/**
	 * setLanguage()
	 */
	public static void setLanguage()
	{
		int lang = 0;
		try
		{ 
			 // A missing or non-numeric setting falls back to 0, which is English.
			 lang = Integer.parseInt((String) AppProperty.m_properties.get(AppGlobal.USER_LANG));
		} catch(Exception e) {;}

		// Any value outside 1 to 6 leaves no table, so getText returns its keys unchanged.
		m_language = null;
		// English (0) has no language file
		if (lang >= LANG_START && lang <= LANG_END) 
			m_language = (Hashtable)AppProperty.readDataFromFile(AppLang.class.getResourceAsStream(m_langDirectory + m_langFiles[lang - 1]));
        /* m_language null 인경우..   일단 화면에서 키값 보여줘야함*/
	}
	
	/** changeLanguage()
	 *  새로운 언어설정 값을 저장한다.
	 * @param lang
	 */
    public static void changeLanguage(int lang)
    {
        /* ini파일에 새로운 lang.id 값을 저장한다.*/
    	AppProperty.m_properties.put(AppGlobal.USER_LANG, lang + "");
    	// The setting takes effect only after a restart, because setLanguage is not called here.
    	AppProperty.saveDataToFile(AppProperty.m_fileProperty, AppProperty.m_properties);
    	
    	AppGlobal.showInfoMessage("", "New language setting saved. Restart the program.");
    }

	/**
	 * getText()
	 * 해당 메세지값을 가져온다.
	 * @param str
	 * @return
	 */
	public static String getText(String str)
	{
		if (str == null)
			return "";

		// A key that is missing, or mapped to an empty string, falls back to the key itself, so
		// untranslated text still displays.
		if (m_language != null && m_language.containsKey(str))
		{
			final String retStr = (String)m_language.get(str);
			return retStr.equals("") ? str : retStr;
		} else
		{
			return str;	
		}
	}

}

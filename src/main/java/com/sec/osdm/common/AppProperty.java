/*
 * Loads and persists the application's settings as Java-serialized objects. Read-only tables come
 * from classpath resources, while properties, site list, bookmarks and history live in files under
 * the run directory. setProperties runs each loader and fills the shared static fields. Each
 * file-backed loader creates an empty file if none exists and reads it. When that read yields
 * null, as an empty file does, it writes a default object back. createFileForWebStart must run
 * before setProperties for its redirected paths to be used.
 */
package com.sec.osdm.common;

import com.sec.osdm.main.view.AppTreeNode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * 화일에서 각종 Property 정보를 읽고 쓴다.
 */
public class AppProperty 
{
	/* 파일 경로 및 이름 */
	public static String m_runDirectory = System.getProperty("user.dir")+File.separator;
	/**
	 * These paths are computed once from m_runDirectory when the class loads, so changing
	 * m_runDirectory alone does not move them; createFileForWebStart reassigns each one.
	 */
	public static String m_fileProperty	= m_runDirectory + "Properties.ini";
	public static String m_fileSiteList	= m_runDirectory + "SiteList.ini";
	public static String m_fileBook		= m_runDirectory + "Bookmark.ini";
	public static String m_fileHistory	= m_runDirectory + "History.ini";
	public static String m_fileTreeMenu	= "/resources/files/properties/TreeMenu.ini";
	public static String m_fileIVMTree	= "/resources/files/properties/TreeMenuIVM.ini";
	public static String m_fileStructure= "/resources/files/properties/Structure.ini";
	
	public static Hashtable m_treemenu	= null;
	public static Hashtable m_allMmcList	= null;
	public static Hashtable m_properties= null;
	public static Hashtable m_structure = null;
	public static ArrayList m_sitelist	= null;
	public static ArrayList m_history	= null;
	public static ArrayList m_bookmark	= null;

	public static ArrayList m_useMmcList	= new ArrayList();
	
	/**
	 * Parallel to m_propValue: the key at index i gets the value at index i when it is absent.
	 * Both hold nine entries, and a shorter m_propValue would throw ArrayIndexOutOfBoundsException
	 * in createProperties.
	 */
	private static String[] m_propKey = {
		"PART_REQUEST","USER_DIR","USE_TOOLBAR","USER_LANG",
		"USER_ID","USER_MENU_MODE","OPEN_PAGE","DISPLAY_MMC","SORT_METHOD"
	};
	private static Object[] m_propValue = {
		false,System.getProperty("user.dir"),true,"0",
		"admin","Functional",false,false,"By Port"
	};
	
	/**
	* @direct properties 설정
	*/
	public static void setProperties()
	{
		// 기본 환경로딩	
		m_structure = (Hashtable)AppProperty.readDataFromFile(AppProperty.class.getResourceAsStream(m_fileStructure));
		createProperties();		// properties 생성
		createMenuList();		// Menu Tree 생성
		createSiteList();		// Site List 생성
		createBookmark();		// Book Mark List 생성
		createHistory();		// History List 생성
		// Runs last, after createProperties has loaded and saved the properties.
		AppLang.setLanguage();	// Language 설정
	}
		
	/**
	*@direct Properties 생성	====> Properties List 생성
	*/
	private static void createProperties()
	{
		File file = new File(m_fileProperty);
		if(!file.exists()) {
			try {
				// A failed createNewFile is ignored; the read below then returns null and defaults
				// are used.
				file.createNewFile();
			}
			catch(IOException e) {
			}
		}
		// A newly created empty file has no serialization header, so the read returns null and a
		// fresh table is built.
		m_properties = (Hashtable)readDataFromFile(m_fileProperty);
		if(m_properties == null) {
			m_properties = new Hashtable();
		}
		// Only absent keys get defaults, so stored values survive: a file holding only USER_ID
		// "guest" keeps it and gains the other eight keys.
		for(int i=0;i<AppProperty.m_propKey.length;i++) {
			if(!m_properties.containsKey(AppProperty.m_propKey[i])) {
				m_properties.put(AppProperty.m_propKey[i], AppProperty.m_propValue[i]);
			}
		}
		// Link Info 보완
		if(!m_properties.containsKey("LINK_INFO")) {
			m_properties.put("LINK_INFO", createLinkInfo());
		}
		else {
			// 예전 Link Info 가 있는 경우
			Hashtable linkData =(Hashtable)m_properties.get("LINK_INFO");
			// An IP_TEL key marks the older layout, where one key held either the network or the
			// dial-up value depending on LINK_KIND. The entry is rebuilt on createLinkInfo's
			// defaults.
			if(linkData.containsKey("IP_TEL")) {
				Hashtable linkInfo=createLinkInfo();
				linkInfo.put("LINK_KIND", (String)linkData.get("LINK_KIND"));
				linkInfo.put("SITE_NAME", (String)linkData.get("SITE_NAME"));
				// With LINK_KIND "LAN", IP_TEL goes to IP_ADDRESS and DATA_COM to DATA_PORT; with
				// any other kind they go to TEL_NUMBER and COM_PORT.
				if(((String)linkData.get("LINK_KIND")).equals("LAN")) {
					linkInfo.put("IP_ADDRESS", (String)linkData.get("IP_TEL"));
					linkInfo.put("DATA_PORT", (String)linkData.get("DATA_COM"));
					linkInfo.put("FILE_PORT", (String)linkData.get("FILE_BAUD"));
					linkInfo.put("FTP_PORT", (String)linkData.get("FTP"));
					linkInfo.put("VM_PORT", (String)linkData.get("VM"));
				}
				else {
					linkInfo.put("TEL_NUMBER", (String)linkData.get("IP_TEL"));
					linkInfo.put("COM_PORT", (String)linkData.get("DATA_COM"));
					linkInfo.put("BAUD_RATE", (String)linkData.get("FILE_BAUD"));
				}
				m_properties.put("LINK_INFO", linkInfo);
			}
		}
		// Modem Info 보완
		if(!m_properties.containsKey("MODEM_INFO")) {
			Hashtable modemInfo = new Hashtable();
			modemInfo.put("DIAL_RETRY", "1");
			modemInfo.put("DIAL_DURATION", "90");
			modemInfo.put("DIAL_TYPE", "0");
			modemInfo.put("INIT_COMMAND", "AT&F");
			m_properties.put("MODEM_INFO",modemInfo);
		}
		// Saved on every call, so added defaults and converted link data are written back.
		AppProperty.saveDataToFile(AppProperty.m_fileProperty, AppProperty.m_properties);
	}

	/**
	 *@direct Link 정보관련 초기화
	 */
	private static Hashtable createLinkInfo()
	{
		// Every value is a String, ports and baud rate included, matching the converted values
		// copied in createProperties.
		Hashtable linkInfo = new Hashtable();
		linkInfo.put("LINK_KIND", "LAN");
		linkInfo.put("SITE_NAME", "");
		// LAN
		linkInfo.put("IP_ADDRESS", "");
		linkInfo.put("DATA_PORT", "5090");
		linkInfo.put("FILE_PORT", "5003");
		linkInfo.put("FTP_PORT", "21");
		linkInfo.put("VM_PORT", "6001");
		// MODEM
		linkInfo.put("TEL_NUMBER", "");
		linkInfo.put("COM_PORT", "1");
		linkInfo.put("BAUD_RATE", "38400");
		return linkInfo;
	}
	
	/**
	*@direct Menu List 생성	====> MMC List 생성
	*/
	private static void createMenuList()
	{		
		String file = AppProperty.m_fileTreeMenu;
		
		// The tree menu comes from the classpath, and no default is built when it cannot be read.
		m_treemenu = (Hashtable)readDataFromFile(AppProperty.class.getResourceAsStream(file));
		m_allMmcList = new Hashtable();
		Hashtable treeMenu = (Hashtable)m_treemenu.get("MENU_LIST");
  		Iterator it = treeMenu.keySet().iterator();
  		while(it.hasNext()) {
  			String msgId = (String)it.next();
   			// Each MENU_LIST entry becomes an AppTreeNode in m_allMmcList under the same message
   			// id.
   			m_allMmcList.put(msgId,new AppTreeNode((Hashtable)treeMenu.get(msgId)));
   		}
	}
	
	/**
	*@direct Site List 생성	====> Site List 생성
	*/
	private static void createSiteList()
	{
		File file = new File(m_fileSiteList);
		if(!file.exists()) {
			try {
				file.createNewFile();
			}
			catch(IOException e) {
			}
		}
		try {
			// readDataFromFile catches its own exceptions, so this catch sees only a stored object
			// that is not an ArrayList. That file is deleted and replaced by the default.
			m_sitelist = (ArrayList)readDataFromFile(m_fileSiteList);
		}
		catch(Exception e) {
			file.delete();
			m_sitelist = null;
		}
		if(m_sitelist == null) {
			m_sitelist = new ArrayList();
			m_sitelist.add(new Hashtable());
			m_sitelist.add(new Hashtable());
			AppProperty.saveDataToFile(m_fileSiteList, m_sitelist);
		}
	}

	/**
	*@direct Book Mark 생성 ====> ArrayList 생성
	*/
	private static void createBookmark()
	{
		File file = new File(m_fileBook);
		if(!file.exists()) {
			try {
				file.createNewFile();
			}
			catch(IOException e) {
			}
		}
		m_bookmark = (ArrayList)readDataFromFile(m_fileBook);
		if(m_bookmark == null) {
			m_bookmark = new ArrayList();
			AppProperty.saveDataToFile(m_fileBook, m_bookmark);
		}
	}
	
	/**
	*@direct History 생성	====> ArrayList 생성
	*/
	private static void createHistory()
	{
		File file = new File(m_fileHistory);
		if(!file.exists()) {
			try {
				file.createNewFile();
			}
			catch(IOException e) {
			}
		}
		m_history = (ArrayList)readDataFromFile(m_fileHistory);
		if(m_history == null) {
			m_history = new ArrayList();
			AppProperty.saveDataToFile(AppProperty.m_fileHistory, AppProperty.m_history);
		}
	}
	
	/**
	 * @direct Web Start일경우에는 화일을 저장할 디렉토리를 정해 줘야 한다.
	 */
	public static boolean createFileForWebStart(int len)
	{
		// Each file-backed path is rebuilt here because each was derived from the previous run
		// directory.
		AppProperty.m_runDirectory = "c:/OfficeDM/";
		
		AppProperty.m_fileProperty	= AppProperty.m_runDirectory + "Properties.ini";
		AppProperty.m_fileBook		= AppProperty.m_runDirectory + "BookMark.ini";
		AppProperty.m_fileHistory	= AppProperty.m_runDirectory + "History.ini";
		AppProperty.m_fileSiteList	= AppProperty.m_runDirectory + "SiteList.ini";
		
		// runDirectory가 생성되지 않은 경우면 반드시 최초 설치이므로 true를 반환한다.
		File dir = new File(AppProperty.m_runDirectory);
		// True only when the directory did not exist yet, which the comment above treats as a
		// first install.
		if(!dir.exists()) {
			dir.mkdirs();
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * @direct 파일에서 데이터를 읽어 들인다.
	 */
	public static Object readDataFromFile(InputStream is)
	{
		ObjectInputStream ois = null;
		try {
			// A null stream from a missing resource makes this constructor throw, so the method
			// returns null.
			ois = new ObjectInputStream(is);
			Object retObj = ois.readObject();
			return retObj;
		}
		catch(Exception e) {
			return null;
		}
		finally {
			try {
				if(ois != null)	ois.close();
			}
			catch(IOException e1) {
				// A return in finally replaces the earlier one, so a failed close yields null even
				// after a successful read.
				return null;
			}
		}
	}
	
	/**
	 *@direct 파일에서 데이터를 읽어 들인다.
	 */
	public static Object readDataFromFile(String file)
	{
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(file));
			ObjectInputStream ois = new ObjectInputStream(fis);
			Object retObj = ois.readObject();
			return retObj;
		}
		catch(Exception e) {
			e.printStackTrace();
			return null;
		}
		finally {
			try {
				if(fis != null)	
					fis.close();
			}
			catch(IOException e1) {
				e1.printStackTrace();
				return null;
			}
		}
	}
	
	/**
	 *@direct 파일에 데이터를 저장한다.
	 */
	public static boolean saveDataToFile(String file, Object obj)
	{
		FileOutputStream fos = null;
		try {
			// Opening the stream truncates an existing file, so its old contents are gone even if
			// writeObject then fails.
			fos = new FileOutputStream(new File(file));
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(obj);
			// A failed close in finally still turns this result into false.
			return true;
		}
		catch(Exception e) {
			e.printStackTrace();
			return false;
		}
		finally {
			try {
				if(fos != null)
					fos.close();
			}
			catch(IOException e1) {
				e1.printStackTrace();
				return false;
			}
		}
	}
}

/*
 * Builds a tabbed editor for a voice mail system's parameters. The constructor builds lookup maps,
 * reads the DNS resolver file over FTP and issues a download. createComponents turns the received
 * record, a flat list of string fields addressed by position, into text boxes and combo boxes, and
 * createTable wraps those components in thirteen table models placed on up to five tabs. Each
 * model's setValueAt compares a component's value with its stored field and, when they differ,
 * writes the new string back into that list and sets m_bIsChanged. DNS buttons rewrite
 * /etc/resolv.conf from a local copy uploaded over FTP, while Save commits pending edits, deletes
 * checked prompt-language directories and then hands the command to actionPageToolButton.
 */
package com.sec.osdm.pages.vmaa;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppFTPClient;
import com.sec.osdm.io.AppNetwork;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppPasswordTextBox;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.components.AppTimeTextField;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

public class P2005SystemParameters extends AppPage {
	
	/**
	 * One FTP client shared by getDNSInfo, writeFileData and the Save path; each use points it at
	 * the AppNetwork address on system types 4, 52, 2 and 50, connects, and disconnects again.
	 */
	private AppFTPClient        m_ftp              = new AppFTPClient();
	private JTabbedPane         m_pageTabPanel     = new JTabbedPane();
	/**
	 * Five tab pages, in order General, Management, Language, E-mail Gateway and DNS; each panel
	 * gets its own AppLayout in the constructor, and panel 4 is added as a tab only on system
	 * types 4, 52, 2 and 50.
	 */
	private JPanel[]            m_pagePanel        = new JPanel[5];
	private AppLayout[]         m_layout           = new AppLayout[5];
    // DNS
	private ArrayList           m_alDNSInfo        = new ArrayList();

	/**
	 * Thirteen models and tables, created anew on every createTable call; index k of m_model pairs
	 * with entry k of m_rowTitle and m_colTitle.
	 */
	private AppTable[]          m_tables           = null;
	private AppTableModel[]     m_model            = null;
	/**
	 * Header texts per table as String[][]; entries 7 and 11 are later replaced by blank arrays
	 * sized to the live language and name-server counts.
	 */
	private ArrayList           m_rowTitle         = new ArrayList();
	private ArrayList           m_colTitle         = new ArrayList();
	
	private AppTextBox[]        m_tfTB0            = new AppTextBox[8];
	private AppComboBox         m_cbTB0            = null;
	private AppTimeTextField    m_ttfTB1           = null;
	private AppTextBox          m_tfTB1            = null;
	private AppComboBox[]       m_cbTB2            = new AppComboBox[4];
	private AppTextBox          m_tfTB2            = null;
	private AppComboBox         m_cbTB3            = null;
	private AppTextBox[]        m_tfTB3            = new AppTextBox[3];	// 16 ~ 18
	private AppTextBox[]        m_tfTB4            = new AppTextBox[2];   // 21~22
	private AppComboBox         m_cbTB4            = null;                // 28
	private AppTextBox[]        m_tfTB5            = new AppTextBox[4];   // 24 ~ 27
	private AppComboBox         m_cbTB6            = null;
	/**
	 * Parallel arrays with one entry per configured prompt language, all sized together in
	 * createComponents; row i of each belongs to the same language.
	 */
	private AppTextBox[]        m_tfTB7_Lang       = null;                // 29~38
	private AppTextBox[]        m_tfTB7_Locale     = null;                // 39~48
	private AppTextBox[]        m_tfTB7_LangCode   = null;                // 49~58
	private AppComboBox[]       m_cbTB7_KeyCode    = null;                // 59~68
	private JCheckBox[]         m_chk_Delete       = null;
	private AppComboBox[]       m_cbTB8            = new AppComboBox[2];  // 120 ~ 121
	private AppTextBox[]        m_tfTB9            = new AppTextBox[7];
	private AppPasswordTextBox  m_pwtfTB9          = null;
	private AppComboBox[]       m_cbTB9            = new AppComboBox[4];
	private AppTextBox          m_tfTB10           = null;
	private JButton             m_btnTB10          = null;                // Domain Name OK 버튼
	/**
	 * Holds one box per nameserver line; its Delete button i carries the command "delete" + i.
	 */
	private AppTextBox[]        m_tfTB11           = null;                // Name Server List 
	private JButton[]           m_btnTB11          = null;                // Name Server List Delete 버튼
	private JButton             m_btnTB12          = null;                // Name Server ADD 버튼
	private AppTextBox          m_tfTB12           = null;                // Name Server ADD 내용창
	
	/**
	 * The downloaded field list, shared by every table model, which reads the old string at a
	 * fixed index and writes the new one there. Fields 132 to 135 are optional and are guarded by
	 * data.size() checks before use.
	 */
	private ArrayList data                         = new ArrayList();
	
	/**
	 * Display entries for the time-zone combo; the constructor pairs each index with a zone code,
	 * so reordering or inserting entries here must be matched there.
	 */
	private String[] cbTZone = { 	// cbTB9
		"+00|00 Greenwhich Mean Time",	"-11|00 Alofi,Niue",    		 "-10|00 Hawaii U.S.A.",
		"-09|00 Alaska U.S.A.",			"-08|00 Pacific Standard U.S.A.","-07|00 Mountain Standard U.S.A.",		
		"-06|00 Central Standard U.S.A.","-05|00 Eastern Standard U.S.A.","-04|30 Caracas,Venezuela",
		"-04|00 Manaus,Brazil",			"-03|30 Newfoundland,Canada",	 "-03|00 Buenos Aires,Argentina",		 	
		"-02|00 Fernando de Noronha",	"-01|00 Praia,Cape Verde",       "+01|00 Rome,Italy",   
		"+02|00 Capetown,South Africa",	"+03|00 Moscow,Russia",          "+03|30 Teheran,Iran",
		"+04|00 Abu Dhabi,UAE",			"+04|30 Kabul,Afghanistan",      "+05|00 Tashkent,Uzbekistan",
		"+05|30 New Delhi,India",       "+06|00 Novosibirsk,Russia",     "+06|30 Yangon,Burma",     
		"+07|00 Bangkok,Thailand",		"+08|00 Beijing,China",          "+09|00 Seoul,South Korea",
		"+09|30 Adelaide,Australia",    "+10|00 Sydney,Australia",		 "+11|00 Magadan,Russia",
		"+12|00 Wellington,NewZealand" 
	};

	/**
	 * Keys of m_hmTimeZone1 go through AppLang.getText, so lookups must use the localized combo
	 * text; values of m_hmTimeZone2 are the raw entries and are localized when a zone is selected.
	 */
	private HashMap m_hmTimeZone1 = new HashMap();  // TimeZone 표시명 -> 코드
	private HashMap m_hmTimeZone2 = new HashMap();  // TimeZone 코드 -> 표시명
	/**
	 * m_hmLang1 maps a code to its raw English name and m_hmLang2 maps the localized name back to
	 * the code, so a round trip is code, name, AppLang.getText, code.
	 */
	private HashMap m_hmLang1;      // Language code -> name
	private HashMap m_hmLang2;      // Language name -> code
	/**
	 * Both voice prompt maps start empty and are filled from fields 80 to 119 in createComponents;
	 * they are never cleared, so a rebuild puts the same entries again.
	 */
	private HashMap m_hmVoicePmt1;  // Voice Prompts name -> code
	private HashMap m_hmVoicePmt2;  // Voice Prompts code -> name
	
	/**
	 * The time zone and language maps are built here because they do not depend on the download.
	 * The DNS lines are read once here and reloaded only after a DNS button rewrites the file.
	 */
	public P2005SystemParameters(AppPageInfo pageInfo) {
		// Each zone is entered both ways, localized text to code for saving and code to raw entry
		// for loading; for example "PST" pairs with cbTZone[4].
		m_hmTimeZone1.put(AppLang.getText(cbTZone[0]), "GMT");
		m_hmTimeZone2.put("GMT", cbTZone[0]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[1]), "NUT");
		m_hmTimeZone2.put("NUT", cbTZone[1]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[2]), "HAST");
		m_hmTimeZone2.put("HAST", cbTZone[2]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[3]), "AKST");
		m_hmTimeZone2.put("AKST", cbTZone[3]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[4]), "PST");
		m_hmTimeZone2.put("PST", cbTZone[4]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[5]), "MST");
		m_hmTimeZone2.put("MST", cbTZone[5]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[6]), "CST");
		m_hmTimeZone2.put("CST", cbTZone[6]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[7]), "EST");
		m_hmTimeZone2.put("EST", cbTZone[7]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[8]), "VET");
		m_hmTimeZone2.put("VET", cbTZone[8]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[9]), "AMT");
		m_hmTimeZone2.put("AMT", cbTZone[9]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[10]), "NST");
		m_hmTimeZone2.put("NST", cbTZone[10]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[11]), "ART");
		m_hmTimeZone2.put("ART", cbTZone[11]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[12]), "FNT");
		m_hmTimeZone2.put("FNT", cbTZone[12]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[13]), "CVT");
		m_hmTimeZone2.put("CVT", cbTZone[13]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[14]), "IRT");
		m_hmTimeZone2.put("IRT", cbTZone[14]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[15]), "RCT");
		m_hmTimeZone2.put("RCT", cbTZone[15]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[16]), "MSK");
		m_hmTimeZone2.put("MSK", cbTZone[16]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[17]), "IRST");
		m_hmTimeZone2.put("IRST", cbTZone[17]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[18]), "GST");
		m_hmTimeZone2.put("GST", cbTZone[18]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[19]), "AFT");
		m_hmTimeZone2.put("AFT", cbTZone[19]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[20]), "UZT");
		m_hmTimeZone2.put("UZT", cbTZone[20]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[21]), "IST");
		m_hmTimeZone2.put("IST", cbTZone[21]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[22]), "RNT");
		m_hmTimeZone2.put("RNT", cbTZone[22]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[23]), "BYT");
		m_hmTimeZone2.put("BYT", cbTZone[23]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[24]), "TBT");
		m_hmTimeZone2.put("TBT", cbTZone[24]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[25]), "AWT");
		m_hmTimeZone2.put("AWT", cbTZone[25]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[26]), "KST");
		m_hmTimeZone2.put("KST", cbTZone[26]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[27]), "ACT");
		m_hmTimeZone2.put("ACT", cbTZone[27]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[28]), "AET");
		m_hmTimeZone2.put("AET", cbTZone[28]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[29]), "RMT");
		m_hmTimeZone2.put("RMT", cbTZone[29]);
		m_hmTimeZone1.put(AppLang.getText(cbTZone[30]), "NZT");
		m_hmTimeZone2.put("NZT", cbTZone[30]);
		
		// Language codes are numeric strings "0" to "18"; code "0" is the "None" entry that heads
		// the default language combo.
		m_hmLang1 = new HashMap();
		m_hmLang2 = new HashMap();
		m_hmLang1.put("0", "None");
		m_hmLang2.put(AppLang.getText("None"), "0");
		m_hmLang1.put("1", "English, American");
		m_hmLang2.put(AppLang.getText("English, American"), "1");
		m_hmLang1.put("2", "Korean, Korea");
		m_hmLang2.put(AppLang.getText("Korean, Korea"), "2");
		m_hmLang1.put("3", "Spanish, Castillian");
		m_hmLang2.put(AppLang.getText("Spanish, Castillian"), "3");
		m_hmLang1.put("4", "French, Canada");
		m_hmLang2.put(AppLang.getText("French, Canada"), "4");
		m_hmLang1.put("5", "Danish, Denmark");
		m_hmLang2.put(AppLang.getText("Danish, Denmark"), "5");
		m_hmLang1.put("6", "Dutch, Holland");
		m_hmLang2.put(AppLang.getText("Dutch, Holland"), "6");
		m_hmLang1.put("7", "German, Austria");
		m_hmLang2.put(AppLang.getText("German, Austria"), "7");
		m_hmLang1.put("8", "Italian, Italy");
		m_hmLang2.put(AppLang.getText("Italian, Italy"), "8");
		m_hmLang1.put("9", "Portuguese, Portugal");
		m_hmLang2.put(AppLang.getText("Portuguese, Portugal"), "9");
		m_hmLang1.put("10", "Russian, Russia");
		m_hmLang2.put(AppLang.getText("Russian, Russia"), "10");
		m_hmLang1.put("11", "Spanish, Spain");
		m_hmLang2.put(AppLang.getText("Spanish, Spain"), "11");
		m_hmLang1.put("12", "Swedish, Sweden");
		m_hmLang2.put(AppLang.getText("Swedish, Sweden"), "12");
		m_hmLang1.put("13", "English, British");
		m_hmLang2.put(AppLang.getText("English, British"), "13");
		m_hmLang1.put("14", "English, Australia");
		m_hmLang2.put(AppLang.getText("English, Australia"), "14");
		m_hmLang1.put("15", "German, German");
		m_hmLang2.put(AppLang.getText("German, German"), "15");
		m_hmLang1.put("16", "Finnish, Finland");
		m_hmLang2.put(AppLang.getText("Finnish, Finland"), "16");
		m_hmLang1.put("17", "Greek, Greece");
		m_hmLang2.put(AppLang.getText("Greek, Greece"), "17");
		m_hmLang1.put("18", "Turkish, Turkey");
		m_hmLang2.put(AppLang.getText("Turkish, Turkey"), "18");
		
		m_hmVoicePmt1 = new HashMap();
		m_hmVoicePmt2 = new HashMap();
		
		setPageInfo(pageInfo);
		
		// get DNS 정보
		m_alDNSInfo = getDNSInfo();
		
		// Panels and layouts are indexed alike; createTable later fills layout i and adds panel i
		// as tab i.
		for(int i=0; i<m_layout.length; i++){
			m_pagePanel[i] = new JPanel();
			m_layout[i] = new AppLayout(m_pagePanel[i], 800, 600);
		}
		
		// Request Download
		m_pageInfo.setReqData(new byte[4]);
		m_pageInfo.setDownMsgType((byte)  0xD1);
		m_pageInfo.setUpMsgType  ((byte)  0xF2);
		requestDownload();
	}

	/**
	 * createComponents must run first: every model built in createTable returns those component
	 * fields, and createTable sizes two row headers from m_tfTB7_Lang and m_tfTB11, which are null
	 * until then.
	 */
	public void createPage() {
		createComponents();
		createTable();
	}
	
	/**
	 * Rebuilds every editor from m_recvData element 0 and from m_alDNSInfo. actionToolButton calls
	 * it again after a DNS change; the models pick up the new components because getValueAt reads
	 * the fields on each call.
	 */
	public void createComponents() {
		// Table의 각 항목별 컴포넌트
		data = (ArrayList)m_recvData.get(0);
		
		// General Information
		for(int i=0; i<m_tfTB0.length; i++) {
			// Fields 0 to 7 fill the read-only general information boxes, one field per row.
			m_tfTB0[i] = new AppTextBox();
			m_tfTB0[i].setText((String)data.get(i));
		}
		m_cbTB0 = new AppComboBox(132);
		// Field 8 holds the volume selection as an index string; parseInt throws on a non-numeric
		// field.
		m_cbTB0.setSelectedIndex(Integer.parseInt((String)data.get(8)));
		
		// System Timers
		m_ttfTB1 = new AppTimeTextField();
		m_tfTB1 = new AppTextBox(9, 4, 0, 9999);
		// Field 9 holds minutes since midnight: 150 gives 150/60 = 2 and 150%60 = 30, shown as
		// 02:30, and model 1 turns hour*60+minute back into "150".
		int timeData = Integer.parseInt((String)data.get(9));
		int hour = timeData/60;
		int min  = timeData%60;
		m_ttfTB1.setDate(hour, min);
		m_tfTB1.setText((String)data.get(10));
		
		// Reboot at Maintenance
		m_cbTB2[0] = new AppComboBox(107);
		// Fields 11, 12 and 14 are the daily, weekly and monthly switches; field 13 is the weekday
		// and field 15 the day of month, limited to 1 to 31.
		m_cbTB2[0].setSelectedIndex(Integer.parseInt((String)data.get(11)));
		m_cbTB2[1] = new AppComboBox(107);
		m_cbTB2[1].setSelectedIndex(Integer.parseInt((String)data.get(12)));
		m_cbTB2[2] = new AppComboBox(107);
		m_cbTB2[2].setSelectedIndex(Integer.parseInt((String)data.get(14)));
		// The array index is the stored weekday value, so 0 selects SUN and 6 selects SAT.
		String[] wek= {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
		m_cbTB2[3] = new AppComboBox(wek);
		m_cbTB2[3].setSelectedIndex(Integer.parseInt((String)data.get(13)));
		m_tfTB2 = new AppTextBox(9, 2, 1, 31);
		m_tfTB2.setText((String)data.get(15));
		
		// System Password
		m_cbTB3 = new AppComboBox(294);
		// Field 134 exists only in records longer than 134 fields; otherwise this combo keeps its
		// default and model 3 does not write it.
		if (data.size() > 134)
			m_cbTB3.setSelectedIndex(Integer.parseInt((String)data.get(134)));
		// Fields 16 to 18 fill the subscriber default password, the minimum password length (0 to
		// 8) and the system admin password.
		m_tfTB3[0] = new AppTextBox (9, 8);
		m_tfTB3[1] = new AppTextBox (9, 1, 0, 8);
		m_tfTB3[2] = new AppTextBox (9, 8);
		m_tfTB3[0].setText((String)data.get(16));
		m_tfTB3[1].setText((String)data.get(17));
		m_tfTB3[2].setText((String)data.get(18));
		
		// Voice Files
		m_tfTB4[0] = new AppTextBox (9, 4, 0, 9999);
		m_tfTB4[1] = new AppTextBox (9, 4, 0, 9999);
		// Only one CODEC entry exists, so field 28 is expected to hold 0; createTable hides this
		// row.
		m_cbTB4    = new AppComboBox(new String[]{"G.729"});
		m_tfTB4[0].setText((String)data.get(21));
		m_tfTB4[1].setText((String)data.get(22));
		m_cbTB4.setSelectedIndex(Integer.parseInt((String)data.get(28)));
		
		// Touch-Tone Management
		for(int i=0; i<m_tfTB5.length; i++) {
			// Fields 24 to 27 hold the four DTMF timing values, each limited to 0 to 999.
			m_tfTB5[i] = new AppTextBox (9, 3, 0, 999);
			m_tfTB5[i].setText((String)data.get(24+i));
		}
		
		// Default Language
		int tmpCount = 0;
		// Counts the slots among 69 to 78 that are not "0", then takes that many entries from slot
		// 69 onward. For example, 69 = "1", 70 = "2" and the rest "0" yields None, "English,
		// American", "Korean, Korea"; the non-zero codes are taken to be packed at the front.
		for(int i=0; i<10; i++) {
			if (!((String)data.get(69+i)).equals("0")) {
				tmpCount += 1;
			}
		}
		String[] cbData = new String[tmpCount+1]; 
		cbData[0]       = (String)m_hmLang1.get("0");
		for(int i=0; i<tmpCount; i++) {
			cbData[i+1] = (String)m_hmLang1.get((String)data.get(69+i));
		}
		m_cbTB6 = new AppComboBox(cbData);
		
		// Field 79 holds the default language code; it is turned into its name and localized so it
		// matches a combo item, and model 6 maps the selection back through m_hmLang2.
		m_cbTB6.setSelectedItem(AppLang.getText((String)m_hmLang1.get((String)data.get(79))));
		
		// Multilingual Voice Prompts Support
		tmpCount = 0;
		// Prompt languages are read in slot order up to the first empty name in fields 29 to 38,
		// giving at most ten rows and none when field 29 is empty.
		for(int i=0; i<10; i++) {
			if (((String)data.get(29+i)).equals("")) {
				break;
			}
			tmpCount += 1;
		}
		m_tfTB7_Lang     = new AppTextBox [tmpCount];    // 29~38
		m_tfTB7_Locale   = new AppTextBox [tmpCount];    // 39~48
		m_tfTB7_LangCode = new AppTextBox [tmpCount];    // 49~58
		m_cbTB7_KeyCode  = new AppComboBox[tmpCount];    // 59~68
		m_chk_Delete     = new JCheckBox  [tmpCount];
		
		for(int i=0; i<m_tfTB7_Lang.length; i++) {
			m_tfTB7_Lang[i]     = new AppTextBox ();
			m_tfTB7_Locale[i]   = new AppTextBox ();
			m_tfTB7_LangCode[i] = new AppTextBox ();
			m_cbTB7_KeyCode[i]  = new AppComboBox(133);
			m_chk_Delete[i]     = new JCheckBox  ();
			m_chk_Delete[i].setHorizontalAlignment(SwingUtilities.CENTER);
			
			m_tfTB7_Lang[i].setText(AppLang.getText((String)data.get(29+i)));
			m_tfTB7_Locale[i].setText(AppLang.getText((String)data.get(39+i)));
			m_tfTB7_LangCode[i].setText((String)data.get(49+i));
			// Field 59+i stores a character code: "49" is formatted as the character '1', which
			// parseInt makes index 1. Model 7 stores index+48, so the round trip gives back "49".
			int tmp = Integer.parseInt((String)data.get(59+i));
			m_cbTB7_KeyCode[i].setSelectedIndex(Integer.parseInt(String.format("%c", tmp)));	
		}
		
		// Voice Prompts name/code
		tmpCount = 0;
		// Fields 80 to 99 are prompt names and 100 to 119 their codes, read up to the first empty
		// name; m_hmVoicePmt1 is keyed by the localized name and m_hmVoicePmt2 keeps the raw name
		// as its value.
		for(int i=0; i<20; i++) {
			if (((String)data.get(80+i)).equals("")) {
				break;
			}
			m_hmVoicePmt1.put(AppLang.getText((String)data.get(80+i)), (String)data.get(100+i));
			m_hmVoicePmt2.put((String)data.get(100+i), (String)data.get(80+i));
			tmpCount += 1;
		}
		
		// Load Voice Prompts
		// 코드값으로 저장이 되어있기 때문에 VoicePrompts Name으로 바꿈
		String[] tmpCbdata = new String[tmpCount];
		// Each of the 20 slots with a non-blank name is copied to the same index of tmpCbdata,
		// which was sized by the count above.
		for (int i=0; i<20; i++) {
			String tmpstr = (String)data.get(80 + i);
			if (!tmpstr.trim().equals("")) {
				tmpCbdata[i] = tmpstr;
				
			}
		}
		
		m_cbTB8[0] = new AppComboBox(tmpCbdata);
		m_cbTB8[1] = new AppComboBox(tmpCbdata);
		
		String tmpStr = null;
		// Field 120 holds a prompt code. When it matches no known prompt, item 0 is selected and,
		// if that item is not empty, its code is written into field 120 directly without setting
		// m_bIsChanged.
		tmpStr = (String)m_hmVoicePmt2.get((String)data.get(120));
		if (tmpStr == null) {
		    m_cbTB8[0].setSelectedIndex(0);
		    if (!m_cbTB8[0].getSelectedItem(0).equals("")) {
		        data.set(120, (String)m_hmVoicePmt1.get((String)m_cbTB8[0].getSelectedItem(0)));
		    }
		}
		else {
		    m_cbTB8[0].setSelectedItem(tmpStr);
		}
		
		tmpStr = null;
		// Field 121 falls back to item 0 the same way, but nothing is written back; its row is
		// hidden in createTable.
		tmpStr = (String)m_hmVoicePmt2.get((String)data.get(121));
		if (tmpStr == null) {
		    m_cbTB8[1].setSelectedIndex(0);
		}
		else {
		    m_cbTB8[1].setSelectedItem(tmpStr);
		}
		
		// SMTP Server
		m_tfTB9[0] = new AppTextBox (0, 64);
		// The SMTP port accepts up to five digits in the range 0 to 65535.
		m_tfTB9[1] = new AppTextBox (9, 5, 0, 65535);
		// Records longer than 135 fields carry the SMTP user ID at field 135 with up to 64
		// characters, while shorter ones use field 124 with 32; model 9 picks the same index when
		// saving.
		if (data.size() > 135) {
			m_tfTB9[2] = new AppTextBox (0, 64);
		}
		else {
			m_tfTB9[2] = new AppTextBox (0, 32);
		}
		m_pwtfTB9 = new AppPasswordTextBox (0, 32);

        m_tfTB9[3] = new AppTextBox (0, 64);
        m_tfTB9[4] = new AppTextBox (0, 59);
        m_tfTB9[5] = new AppTextBox (0, 59);
        m_cbTB9[0] = new AppComboBox(cbTZone);                     // TimeZone
        m_cbTB9[1] = new AppComboBox(107);                         // Daylight Saving
        m_cbTB9[2] = new AppComboBox(107);                         // encrypted connection
        m_cbTB9[3] = new AppComboBox(267);                         // type of encrypted connection
        m_tfTB9[6] = new AppTextBox (0, 54); // License Key
		m_tfTB9[0].setText((String)data.get(122));
		m_tfTB9[1].setText((String)data.get(123));
		if (data.size() > 135) {
			m_tfTB9[2].setText((String)data.get(135));
		}
		else {
			m_tfTB9[2].setText((String)data.get(124));
		}
		m_pwtfTB9   .setText((String)data.get(125));
		// Fields 126 to 128 and 131 fill the domain, report, reply-to and license key boxes; field
		// 130 is the daylight saving index.
		m_tfTB9[3]  .setText((String)data.get(126));
        m_tfTB9[4]  .setText((String)data.get(127));
        m_tfTB9[5]  .setText((String)data.get(128));
        // Field 129 is a zone code such as "KST", which m_hmTimeZone2 turns into cbTZone[26] and
        // which is then localized, the form m_hmTimeZone1 uses as its key.
        m_cbTB9[0].setSelectedItem(AppLang.getText(((String)m_hmTimeZone2.get((String)data.get(129)))));
        m_cbTB9[1].setSelectedIndex(Integer.parseInt((String)data.get(130)));
        m_tfTB9[6]  .setText((String)data.get(131));
		// The encryption switch and type at fields 132 and 133 are read only for records longer
		// than 132 fields; for shorter ones createTable hides SMTP rows 5 and 6.
		if (data.size() > 132) {
			m_cbTB9[2].setSelectedIndex(Integer.parseInt((String)data.get(132)));
			m_cbTB9[3].setSelectedIndex(Integer.parseInt((String)data.get(133)));
		}
		
		// DNS
		m_tfTB10 = new AppTextBox (0, 16);
		// Only a domain line at index 0 fills the box; substring(7) drops the "domain " prefix, so
		// "domain lan" shows "lan".
		if (m_alDNSInfo.size() > 0 && m_alDNSInfo != null) {
			if ( ((String)m_alDNSInfo.get(0)).indexOf("domain") > -1 )
				m_tfTB10.setText(((String)m_alDNSInfo.get(0)).substring(7));
		}
		ArrayList alServerList = new ArrayList();
		for (int i=0; i<m_alDNSInfo.size(); i++) {
			if ( ((String)m_alDNSInfo.get(i)).indexOf("nameserver") > -1 ) 
				alServerList.add(((String)m_alDNSInfo.get(i)).substring(11));
		}
		
		m_tfTB11 = new AppTextBox[alServerList.size()];   // Name Server List 
		m_btnTB11 = new JButton[alServerList.size()];    // Name Server List Delete 버튼
		// Button i gets the command "delete" + i, which writeFileData maps back to the i-th
		// nameserver line.
		for(int i=0; i<alServerList.size(); i++) {
			m_btnTB11[i] = new JButton(AppLang.getText("Delete"));
			m_btnTB11[i].addActionListener(this);
			m_btnTB11[i].setActionCommand("delete" + String.valueOf(i));
			m_tfTB11[i] = new AppTextBox();
			m_tfTB11[i].setText((String)alServerList.get(i));
		}
		m_btnTB10 = new JButton(AppLang.getText("OK"));   // Domain Name OK 버튼
		m_btnTB10.addActionListener(this);
		m_btnTB10.setActionCommand("ok");
		
		m_btnTB12 = new JButton(AppLang.getText("Add"));    // Name Server ADD 버튼
		m_btnTB12.addActionListener(this);
		m_btnTB12.setActionCommand("add");
		m_tfTB12 = new AppTextBox(4, 15);           // Name Server ADD 내용창
		m_tfTB12.setText("0.0.0.0");
	}
	
	/**
	 * Builds the thirteen models, each mapping cells to component fields and writing edits back
	 * into data, then places the tables on the tab panels by system type. Panels and titles are
	 * cleared first so a second call does not stack old tables or titles.
	 */
	public void createTable() {
		// a reload builds the tables and titles again
		for (int i = 0; i < m_pagePanel.length; i++)
			m_pagePanel[i].removeAll();
		m_rowTitle.clear();
		m_colTitle.clear();
		m_model  = new AppTableModel[13];
		m_tables = new AppTable     [13];
		
		// row title
		m_rowTitle.add(new String[][] {
				{"Version Display"}, {"Startup"}, {"Mac Address"}, {"Voice Ports Installed"},
				{"Maximum Subscribers"}, {"Maximum E-mail Gateway Subscribers"}, {"Total Run Time"}, {"Run Time Remaining"},
				{"Default Volume Level"}
		});
		m_rowTitle.add(new String[][] {
				{"Daily Maintenance"}, {"Session Timeout"} 
		});
		m_rowTitle.add(new String[][] {
				{"Daily"}, {"Weekly"}, {"Monthly"}
		});
		m_rowTitle.add(new String[][] {
				{"Subscriber Default Password"}, {"Subscriber PSWD Min Length"}, {"System Admin"}, {"Force Subscriber to Change PSWD"}
		});
		m_rowTitle.add(new String[][] {
				{"Min Recorded Length"}, {"Dialtone Trim size"}, {"CODEC"}
		});
		m_rowTitle.add(new String[][] {
				{"Minimum DTMF duration"}, {"DTMF cutout period"}, {"Outbound DTMF duration"}, {"Outbound DTMF gap length"}
		});
		m_rowTitle.add(new String[][] {
				{"Default Language"}
		});
		m_rowTitle.add(new String[][] {
				new String[]{}
		});
		m_rowTitle.add(new String[][] {
				{"Select Language"}, {"Select Second Language"}
		});
		m_rowTitle.add(new String[][] {
				{"Host ID"}, {"Port"}, {"SMTP User ID"}, {"Password"}, {"Domain"}, {"This server requires an encrypted connection(SSL/TLS)"},
				{"Type of encrypted connection"}, {"Report"}, {"Reply To"}, {"TimeZone"}, {"Daylight Saving"}, {"License Key"}
		});
		m_rowTitle.add(new String[][] {
				{""}
		});
		m_rowTitle.add(new String[][] {
				new String[]{}
		});
		m_rowTitle.add(new String[][] {
				{""}
		});
		
		// column title
		m_colTitle.add(new String[][] {{"General Information"}});
		m_colTitle.add(new String[][] {{"System Timers"}});
		m_colTitle.add(new String[][] {{"Reboot at Maintenance", ""}});
		m_colTitle.add(new String[][] {{"System Password"}});
		m_colTitle.add(new String[][] {{"Voice Files"}});
		m_colTitle.add(new String[][] {{"Touch-Tone Management"}});
		m_colTitle.add(new String[][] {{""}});
		m_colTitle.add(new String[][] {
				{"Multilingual Voice Prompts Support", "", "", "", ""},
				{"Language", "Locale", "Language Code", "Key Code", "Delete"}
		});
		m_colTitle.add(new String[][]{{"Load Voice Prompts"}});
		m_colTitle.add(new String[][] {{"SMTP Server"}});
		m_colTitle.add(new String[][] {{"Domain Name", "OK"}});
		m_colTitle.add(new String[][] {{"Name Server List", "Delete"}});
		m_colTitle.add(new String[][] {{"Name Server Add", "Add"}});		
		// 행 수를 실제 항목 수에 맞춘다.
		m_rowTitle.set(7, new String[m_tfTB7_Lang.length][1]);
		m_rowTitle.set(11, new String[m_tfTB11.length][1]);
		
		// Rows 0 to 7 show read-only boxes for fields 0 to 7; only row 8, the volume combo, is
		// editable and saved to field 8.
		m_model[0] = new AppTableModel((String[][])m_rowTitle.get(0), (String[][])m_colTitle.get(0), "") {
			public Object getValueAt(int row, int col) {
				if (row != 8) return m_tfTB0[row];
				else          return m_cbTB0;
			}
			public void setValueAt(Object value, int row, int col) {
				if (row == 8) {
					String preValue = (String)data.get(8);
					String curValue = String.valueOf(m_cbTB0.getSelectedIndex());
					if (!preValue.equals(curValue)) {
						m_bIsChanged = true;
						data.set(8, curValue);
					}
				}
			}
			public boolean isCellEditable(int row, int col) {
				if (row != 8) return false;
				return true;
			}
		};
		m_model[0].setRowWidth(new int[] {230});
		m_model[0].setColWidth(new int[] {350});

		m_model[1] = new AppTableModel((String[][])m_rowTitle.get(1), (String[][])m_colTitle.get(1), "") {
			public Object getValueAt(int row, int col) {
				switch(row) {
					case 0:  return m_ttfTB1;
					case 1:  return m_tfTB1;
				}
				return null;
			}
			// Row 0 stores hour*60+minute, so 02:30 becomes "150", and row 1 stores the session
			// timeout, both at field row+9.
			public void setValueAt(Object value, int row, int col) {
				String preValue = (String)data.get(row + 9);
				String curValue = "";
				switch(row) {
					case 0:  
						curValue = String.valueOf((m_ttfTB1.getHour()*60)+m_ttfTB1.getMinute());
						break;
					case 1:  
						curValue = m_tfTB1.getText(); 
						break;
				}
				if (!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(row + 9, curValue);
				}
			}
			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model[1].setRowWidth(new int[] {230});
		m_model[1].setColWidth(new int[] {350});

		// Column 0 rows map to fields 11, 12 and 14; column 1 holds the weekday for row 1 (field
		// 13) and the day of month for row 2 (field 15). Row 0 column 1 is an empty, read-only
		// cell.
		m_model[2] = new AppTableModel((String[][])m_rowTitle.get(2), (String[][])m_colTitle.get(2), "") {
			public Object getValueAt(int row, int col) {
				if (col == 0) return m_cbTB2[row];
				if (col == 1) {
					if      (row == 0)  return "";
					else if (row == 1)  return m_cbTB2[3];
					else if (row == 2)  return m_tfTB2;
				}
				return null;
			}
			public void setValueAt(Object value, int row, int col) {
				int idx=0;
				String preValue="";
				String curValue="";
				if (col == 0) {
					if      (row == 0)  idx = 11;
					else if (row == 1)  idx = 12;
					else                idx = 14;
					preValue = (String)data.get(idx);
					curValue = String.valueOf(m_cbTB2[row].getSelectedIndex());
				}
				else if (col == 1) {
					if      (row == 1) {idx = 13; curValue=String.valueOf(m_cbTB2[3].getSelectedIndex());}
					else if (row == 2) {idx = 15; curValue=m_tfTB2.getText();}
					preValue = (String)data.get(idx);
				}
				if (!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(idx, curValue);
				}
			}		
			
			public boolean isCellEditable(int row, int col) {
				if ((row == 0) && (col == 1)) 
					return false;
				return true;
			}
		};
		// The single header title spans both columns.
		m_model[2].setColHeaderColSpan(0, 0, 2);
		m_model[2].setRowWidth(new int[] {230});
		m_model[2].setColWidth(new int[] {175, 175});
		
		m_model[3] = new AppTableModel((String[][])m_rowTitle.get(3), (String[][])m_colTitle.get(3), "") {
			public Object getValueAt(int row, int col) {
				if (row != 3) return m_tfTB3[row];
				else          return m_cbTB3;
			}
			// Row 3 maps to the optional field 134 and is written only when the record has it;
			// rows 0 to 2 map to fields 16 to 18.
			public void setValueAt(Object value, int row, int col) {
				String preValue = "";
				String curValue = "";
				if (row == 3) {
					if (data.size() > 134) {
						preValue = (String)data.get(134);
						curValue = String.valueOf(m_cbTB3.getSelectedIndex());
						if (!preValue.equals(curValue)) {
							m_bIsChanged = true;
							data.set(134, curValue);
						}
					}
				}
				else {
					preValue = (String)data.get(row + 16);
					curValue = m_tfTB3[row].getText();
					if (!preValue.equals(curValue)) {
						m_bIsChanged = true;
						data.set(row + 16, curValue);
					}
				}
			}
			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model[3].setRowWidth(new int[] {230});
		m_model[3].setColWidth(new int[] {350});

		m_model[4] = new AppTableModel((String[][])m_rowTitle.get(4), (String[][])m_colTitle.get(4), "") {
			public Object getValueAt(int row, int col) {
				if (row != 2) return m_tfTB4[row];
				else          return m_cbTB4;
			}
			// Rows 0, 1 and 2 map to fields 21, 22 and 28; the combo row saves its selected index.
			public void setValueAt(Object value, int row, int col) {
				String preValue = "";
				String curValue = "";
				int index = 0;
				switch(row) {
					case 0:  
						index = 21;
						preValue = (String)data.get(index);
						curValue = m_tfTB4[row].getText(); 
						break;
					case 1:  
						index = 22;
						preValue = (String)data.get(index);
						curValue = m_tfTB4[row].getText(); 
						break;
					case 2:  
						index = 28;
						preValue = (String)data.get(index);
						curValue = String.valueOf(m_cbTB4.getSelectedIndex()); 
						break;
				}
				if (!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(index, curValue);
				}
			}
			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model[4].setRowWidth(new int[] {230});
		m_model[4].setColWidth(new int[] {350});
		
		m_model[5] = new AppTableModel((String[][])m_rowTitle.get(5), (String[][])m_colTitle.get(5), "") {
			public Object getValueAt(int row, int col) {
				return m_tfTB5[row];
			}
			// Row r saves its DTMF box to field 24+r, so row 3 writes field 27.
			public void setValueAt(Object value, int row, int col) {
				String preValue = (String)data.get(row + 24);
				String curValue = m_tfTB5[row].getText(); 
				if (!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(row + 24, curValue);
				}
			}
			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model[5].setRowWidth(new int[] {230});
		m_model[5].setColWidth(new int[] {350});

		m_model[6] = new AppTableModel((String[][])m_rowTitle.get(6), (String[][])m_colTitle.get(6), "") {
			public Object getValueAt(int row, int col) {
				return m_cbTB6;
			}
			// The selected localized name maps back to its code through m_hmLang2; for example,
			// choosing "Korean, Korea" stores "2" in field 79.
			public void setValueAt(Object value, int row, int col) {
				String preValue = (String)data.get(79);
				String curValue = (String)m_hmLang2.get(m_cbTB6.getSelectedItem());
				if (!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(79, curValue);
				}
			}
			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model[6].setColHeaderHidden();
		m_model[6].setRowWidth(new int[] {230});
		m_model[6].setColWidth(new int[] {350});
				
		m_model[7] = new AppTableModel((String[][])m_rowTitle.get(7), (String[][])m_colTitle.get(7), "") {
			public Object getValueAt(int row, int col) {
				switch(col) {
					case 0:  return m_tfTB7_Lang[row];
					case 1:  return m_tfTB7_Locale[row];
					case 2:  return m_tfTB7_LangCode[row];
					case 3:  return m_cbTB7_KeyCode[row];
					case 4:  return m_chk_Delete[row];
				}
				return null;
			}
			// Only the key code column is saved here, as the character code of the digit, so index
			// 3 becomes "51"; the Delete check boxes are read directly on Save.
			public void setValueAt(Object value, int row, int col) {
				if(col == 3) {
					String preValue = (String)data.get(59+row);
					String curValue = String.valueOf(m_cbTB7_KeyCode[row].getSelectedIndex()+48);
					if (!preValue.equals(curValue)) {
						m_bIsChanged = true;
						data.set(59+row, curValue);
					}
				}
			}
			public boolean isCellEditable(int row, int column) {
				if (column != 3 && column != 4) return false; // Key Code, Delete cell만 Editable하게 한다.
				return true;
			}
		};
		// Rows have no header, and the first header row spans all five columns.
		m_model[7].setRowHeaderHidden();
		
		m_model[7].setColHeaderColSpan(0, 0, 5);
		m_model[7].setColWidth(new int[] {120, 120, 120, 120, 100});
		
		m_model[8] = new AppTableModel((String[][])m_rowTitle.get(8), (String[][])m_colTitle.get(8), "") {
			public Object getValueAt(int row, int col) {
				return m_cbTB8[row];
			}
			// The selected prompt name is turned into its code through m_hmVoicePmt1 and written
			// to field 120+row. m_bIsChanged is set even when the choice is unchanged, and any
			// NullPointerException is printed and swallowed.
			public void setValueAt(Object value, int row, int col) {
				try {
					String preValue = (String)m_hmVoicePmt2.get((String)data.get(row+120));
					String curValue = (String)m_cbTB8[row].getSelectedItem();
					m_bIsChanged = true;
					data.set(row+120, (String)m_hmVoicePmt1.get(curValue));
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			}
			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model[8].setRowWidth(new int[] {230});
		m_model[8].setColWidth(new int[] {350});
		
		m_model[9] = new AppTableModel((String[][])m_rowTitle.get(9), (String[][])m_colTitle.get(9), "") {
			public Object getValueAt(int row, int col) {
				switch(row) {
					case 0:  return m_tfTB9[0];
					case 1:  return m_tfTB9[1];
					case 2:  return m_tfTB9[2];
					case 3:  return m_pwtfTB9;
					case 4:  return m_tfTB9[3];
					case 5:  return m_cbTB9[2];    // encrypted connection
					case 6:  return m_cbTB9[3];    // type of encrypted connection
					case 7:  return m_tfTB9[4];    // report
					case 8:  return m_tfTB9[5];    // reply to
					case 9:  return m_cbTB9[0];    // timezone
					case 10: return m_cbTB9[1];    // daylight saving
					case 11: return m_tfTB9[6];    // license key
				}
				return null;
			}
			// Maps the row to its field: row 2 goes to 135 or 124 by record length; rows 0, 1, 3
			// and 4 go to row+122; rows 5 and 6 go to row+127 (132, 133); rows 7 to 11 go to
			// row+120 (127 to 131). For example, row 9, the time zone, maps to 129.
			public void setValueAt(Object value, int row, int col) {
				int idx=0;
				if (row == 2) {
					if (data.size() > 135) {
						idx = 135;
					}
					else {
						idx = 124;
					}
				}
				else if (row <= 4) {
					idx = row + 122; 
				}
				else if (row <= 6) {
					idx = row + 127; 
				} 
				else {
					idx = row + 120; 
				} 
				String preValue = (String)data.get(idx);
				String curValue = "";
				switch(row) {
					case 0:  curValue = m_tfTB9[0].getText(); break;
					case 1:  curValue = m_tfTB9[1].getText(); break;
					case 2:  curValue = m_tfTB9[2].getText(); break;
					case 3:  curValue = m_pwtfTB9.getText(); break;
					case 4:  curValue = m_tfTB9[3].getText(); break;
					case 5:  curValue = String.valueOf(m_cbTB9[2].getSelectedIndex()); break;
					case 6:  curValue = String.valueOf(m_cbTB9[3].getSelectedIndex()); break;
					case 7:  curValue = m_tfTB9[4].getText(); break;
					case 8:  curValue = m_tfTB9[5].getText(); break;
					// The time zone is stored as its code, looked up from the localized combo
					// text.
					case 9:  curValue = (String)m_hmTimeZone1.get(m_cbTB9[0].getSelectedItem()); break;
					case 10: curValue = String.valueOf(m_cbTB9[1].getSelectedIndex()); break;
					case 11: curValue = m_tfTB9[6].getText(); break;
				}
				if (!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(idx, curValue);
				}
			}		
			
			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		
		m_model[9].setRowWidth(new int[] {320});
		m_model[9].setColWidth(new int[] {260});
		
		// DNS Tab
		m_model[10] = new AppTableModel((String[][])m_rowTitle.get(10), (String[][])m_colTitle.get(10), "") {
			public Object getValueAt(int row, int col) {
				switch(col) {
					case 0:  return m_tfTB10;
					case 1:  return m_btnTB10;
				}
				return null;
			}
			
			// Nothing is stored here; writeFileData reads the domain box directly when OK is
			// pressed.
			public void setValueAt(Object value, int row, int col) {
			}		
			
			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model[10].setRowHeaderHidden();
		m_model[10].setRowWidth(new int[] {200});
		m_model[10].setColWidth(new int[] {300, 100});
		
		m_model[11] = new AppTableModel((String[][])m_rowTitle.get(11), (String[][])m_colTitle.get(11), "") {
			public Object getValueAt(int row, int col) {
				switch(col) {
					case 0:  return m_tfTB11[row];
					case 1:  return m_btnTB11[row];
				}
				return null;
			}
			
			// Nothing is stored here; name servers change only through their Delete buttons.
			public void setValueAt(Object value, int row, int col) {
			}		
			
			public boolean isCellEditable(int row, int col) {
				if (col == 0) return false;
				return true;
			}
		};
		m_model[11].setRowHeaderHidden();
		m_model[11].setRowWidth(new int[] {200});
		m_model[11].setColWidth(new int[] {300, 100});
		
		m_model[12] = new AppTableModel((String[][])m_rowTitle.get(12), (String[][])m_colTitle.get(12), "") {
			public Object getValueAt(int row, int col) {
				switch(col) {
					case 0:  return m_tfTB12;
					case 1:  return m_btnTB12;
				}
				return null;
			}
			
			public void setValueAt(Object value, int row, int col) {
				if (col == 0) {
					String curValue = ((AppTextBox)value).getText().trim();
					if (!AppFunctions.checkIPAddress(null, curValue)) {
						((AppTextBox)value).setText("0.0.0.0");
					}
				}
			}		
			
			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model[12].setRowHeaderHidden();
		m_model[12].setRowWidth(new int[] {200});
		m_model[12].setColWidth(new int[] {300, 100});
		
		// m_table is a separate table on model 0; edittingStoptedTable stops its editing along
		// with the array.
		m_table    = new AppTable     (m_model[0]);
		m_tables[0] = new AppTable     (m_model[0]);
		m_tables[1] = new AppTable     (m_model[1]);
		m_tables[2] = new AppTable     (m_model[2]);
		m_tables[3] = new AppTable     (m_model[3]);
		m_tables[4] = new AppTable     (m_model[4]);
		m_tables[5] = new AppTable     (m_model[5]);
		m_tables[6] = new AppTable     (m_model[6]);
		m_tables[7] = new AppTable     (m_model[7]);
		m_tables[8] = new AppTable     (m_model[8]);
		m_tables[9] = new AppTable     (m_model[9]);
		m_tables[10] = new AppTable     (m_model[10]);
		m_tables[11] = new AppTable     (m_model[11]);
		m_tables[12] = new AppTable     (m_model[12]);
		
		// Tables 1 to 12 are registered as printable; table 0 is not.
		for(int i=1; i<m_tables.length; i++) {
			setPrintableComponent(m_tables[i]);
		}
		
		// Hidden rows are the CODEC row, the second prompt language and the session timeout below.
		m_tables[4].setRowHidden (2);
		
		m_tables[8].setRowHidden(1);

		if (AppRunInfo.getSystem() != 1) {
			AppRunInfo.getSystem();
		}
		
		m_layout[0].addComponent(m_tables[0], 5,  5,   583, 219);
		
		m_tables[1].setRowHidden (1);
		m_layout[1].addComponent(m_tables[1], 5,  5,   583, 43);
		
		// Reboot at Maintenance appears only for system types 4, 52, 2 and 50; other types move
		// the password and voice file tables up into its place.
		if(AppRunInfo.getSystem()==4 || 
				AppRunInfo.getSystem()==52 || 
					AppRunInfo.getSystem()==2 || 
						AppRunInfo.getSystem()==50){
			m_layout[1].addComponent(m_tables[2], 5,  58,  583, 109);
			m_layout[1].addComponent(m_tables[3], 5, 177,  583, 109);
			m_layout[1].addComponent(m_tables[4], 5,  296,  583,  65);
		} else {
			m_layout[1].addComponent(m_tables[3],  5,  58,   583, 109);
			m_layout[1].addComponent(m_tables[4],  5, 177,   583, 65);
		}
		
		// Multilingual Voice Prompts Support		
		m_layout[2].addComponent(m_tables[6],  5,   5,   583, 25);
		// The default language table sits above the prompt language list, and the Load Voice
		// Prompts table goes below it.
		m_layout[2].addComponent(m_tables[7],  5,  37,   583, 300);
		
		// Load Voice Prompts
		m_layout[2].addComponent(m_tables[8],  5, 347,   583, 43);
		
		m_layout[3].addComponent(m_tables[9],  5,   5,   583, 285);
		
		
		m_layout[4].addComponent(m_tables[10],  5,   5,   403, 43);
		m_layout[4].addComponent(m_tables[11],  5,   58,   403, 300);
		m_layout[4].addComponent(m_tables[12],  5,   368,   403, 43);
		
		m_pageTabPanel.add(m_pagePanel[0], AppLang.getText("General"));
		m_pageTabPanel.add(m_pagePanel[1], AppLang.getText("Management"));
		m_pageTabPanel.add(m_pagePanel[2], AppLang.getText("Language"));
		m_pageTabPanel.add(m_pagePanel[3], AppLang.getText("E-mail Gateway"));
		if (AppRunInfo.getSystem() == 4 || 
				AppRunInfo.getSystem() == 52 ||
				AppRunInfo.getSystem() == 2 ||
				AppRunInfo.getSystem() == 50) {
				m_pageTabPanel.add(m_pagePanel[4],  AppLang.getText("DNS"));
		}
		// Reopens the tab whose index is kept in AppGlobal.g_2005TabIndex.
		m_pageTabPanel.setSelectedIndex(AppGlobal.g_2005TabIndex);
		m_contentPane.add(m_pageTabPanel);
		
		// Records of 132 fields or fewer have no encryption settings, so those two SMTP rows are
		// hidden.
		if (data.size() <= 132) {
			m_tables[9].setRowHidden(5);
			m_tables[9].setRowHidden(6);
		}
	}
	
	/**
	 * Reads /etc/resolv.conf over FTP and returns its lines without blank lines and lines
	 * containing "option". On other system types, the file is read only when isExistFile finds it
	 * in /etc, otherwise the list is empty. The connection is opened and closed inside this call.
	 */
	private ArrayList getDNSInfo() {
		if (AppRunInfo.getSystem() == 4 || 
				AppRunInfo.getSystem() == 52 || 
				AppRunInfo.getSystem() == 2 ||
				AppRunInfo.getSystem() == 50) {
			// These system types point the client at the AppNetwork address and port first; other
			// types keep whatever the client already holds.
			m_ftp.setServerIP(AppNetwork.m_address_SVMi20i);
			m_ftp.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
		}
		m_ftp.connect("admin", "<ftp-password>");
		ArrayList fileList = null;
		ArrayList resdata = new ArrayList();
		if (AppRunInfo.getSystem() == 4 || 
				AppRunInfo.getSystem() == 52 || 
				AppRunInfo.getSystem() == 2 ||
				AppRunInfo.getSystem() == 50) {
			fileList = m_ftp.getFileContents("/etc/resolv.conf");
			// A line such as "options ndots:2" is dropped because it contains "option".
			for (int i=0; i<fileList.size(); i++) {
			    // option 줄과 빈 줄은 제외
				if ( ((String)fileList.get(i)).indexOf("option") > -1 
						|| ((String)fileList.get(i)).trim().equals("")) {
					continue;
				} else {
				    resdata.add(fileList.get(i));
				}
			}
		}
		else {
			if (isExistFile()) {
				fileList = m_ftp.getFileContents("/etc/resolv.conf");
				for (int i=0; i<fileList.size(); i++) {
					if ( ((String)fileList.get(i)).indexOf("option") > -1 || ((String)fileList.get(i)).trim().equals("")) {
					    continue;
					}
					else resdata.add(fileList.get(i));
				}
			}
		}
		m_ftp.disConnect();
		return resdata;
	}

	/**
	 * Matches any name in the /etc listing that contains RESOLV.CONF in any letter case.
	 */
	private boolean isExistFile() {
		boolean ret = false;
		ArrayList fileList = m_ftp.getFileList("/etc");
		for(int i=0; i<fileList.size(); i++) {
			String trmStr = ((String)fileList.get(i)).toUpperCase();
			if (trmStr.indexOf("RESOLV.CONF") > -1) return true;
		}
		
		return ret;
	}
	
	/**
	 * Builds new resolv.conf text from m_alDNSInfo for the command, writes it to the run
	 * directory, uploads it over /etc/resolv.conf and reloads m_alDNSInfo from the server. Returns
	 * false only when an IOException reaches the last block; earlier failures are printed and
	 * processing continues.
	 */
	private boolean writeFileData(String command) {
		File file = new File(AppProperty.m_runDirectory +"resolv.conf");
		// Any old local copy is removed so the file holds only this content.
		if (file.exists()) file.delete();
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		String szContent = "";
		if (command.equals("ok")) {
			// The new domain line goes first, where createComponents looks for it, and any
			// existing domain line is dropped.
			szContent += "domain " + m_tfTB10.getText() + "\n";
			for(int i=0; i<m_alDNSInfo.size(); i++) {
				if ( ((String)m_alDNSInfo.get(i)).indexOf("domain") > -1 ) {
					continue;
				}
				else {
					szContent += ((String)m_alDNSInfo.get(i)) + "\n";
				}
			}
		}
		else if (command.equals("add")) {
			String data = "nameserver " + m_tfTB12.getText();
			m_alDNSInfo.add(data);
			for(int i=0; i<m_alDNSInfo.size(); i++) {
				szContent += ((String)m_alDNSInfo.get(i)) + "\n";
			}
		}
		else {
			for(int i=0; i<m_btnTB11.length; i++) {
				if (command.equals("delete"+i)) {
					// Button i stands for the i-th nameserver line. A domain line at index 0
					// shifts the list by one, so "delete1" on domain lan, nameserver a, nameserver
					// b removes index 2.
					if ( ((String)m_alDNSInfo.get(0)).indexOf("domain") > -1 ) 
						m_alDNSInfo.remove(i+1);
					else 
						m_alDNSInfo.remove(i);
					break;
				}
			}
			for(int i=0; i<m_alDNSInfo.size(); i++) {
				szContent += ((String)m_alDNSInfo.get(i)) + "\n";
			}
		}
		
		try {
			out.write(szContent.getBytes());
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		String localPath  = AppProperty.m_runDirectory +"resolv.conf";
		String systemPath = "/etc/resolv.conf";
		try {
			out.close();
			if (AppRunInfo.getSystem() == 4  || 
					AppRunInfo.getSystem() == 52 || 
					AppRunInfo.getSystem() == 2 ||
					AppRunInfo.getSystem() == 50) {
				m_ftp.setServerIP(AppNetwork.m_address_SVMi20i);
				m_ftp.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
			}
			m_ftp.connect("admin", "<ftp-password>");
			m_ftp.putFile(localPath, systemPath);
			m_ftp.disConnect();
			// Reloads so the list matches what the server now holds; getDNSInfo opens its own
			// connection.
			m_alDNSInfo.clear();
			m_alDNSInfo = getDNSInfo();
			return true;
		} catch (IOException e1) {
			e1.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Ends any open cell editor on every table so that its setValueAt runs and data holds the last
	 * typed value before Save.
	 */
	private void edittingStoptedTable() 
	{
		m_table.getTable().editingStopped(null);
		for(int i=0; i<m_tables.length; i++)
			m_tables[i].getTable().editingStopped(null);
	}
	
	/**
	 * Deletes the files in dir and, one level down, each subdirectory's files and the subdirectory
	 * itself, using the open FTP connection. The removeDir call for dir sits inside the
	 * subdirectory loop, so it is issued once per subdirectory and not at all when there are none.
	 * Always returns true.
	 */
	private boolean removeDirectory(String dir) 
	{
		ArrayList filelist = m_ftp.getFileList(dir);
		ArrayList dirLlist = m_ftp.getDirList(dir);
		for (int i=0; i<filelist.size(); i++) {
			m_ftp.removeFile(dir + "/" + (String)filelist.get(i));
		}
		for (int i=0; i<dirLlist.size(); i++) {
			ArrayList sFile = m_ftp.getFileList(dir + "/" + (String)dirLlist.get(i));
			for (int j=0; j<sFile.size(); j++) {
				m_ftp.removeFile(dir + "/" + (String)dirLlist.get(i) + "/" + (String)sFile.get(j));
			}
			m_ftp.removeDir(dir + "/" + (String)dirLlist.get(i));
			m_ftp.removeDir(dir);
			
		}
		return true;
	}

	/**
	 * Handles the DNS button commands and adds prompt deletion to Save; every command, including
	 * these, then goes to actionPageToolButton.
	 */
	public void actionToolButton(String command) {
		if (command.equals("add") || command.equals("ok") || command.indexOf("delete") > -1) {
			// Stops editing first so model 12 checks the typed address before writeFileData reads
			// it.
			m_tables[10].getTable().editingStopped(null);
			m_tables[11].getTable().editingStopped(null);
			m_tables[12].getTable().editingStopped(null);
			writeFileData(command);
			// Rebuilds the editors from the reloaded DNS lines. Since data is the same list object
			// as m_recvData element 0, values already written by setValueAt survive the rebuild.
			createComponents();
			// Row headers sized to the new server count make the table show one row per nameserver
			// line.
			String[][] nameSevTableRow = new String[m_tfTB11.length][1];
			m_model[11].setRowHeaderNames(nameSevTableRow);
			m_tables[11].tableChanged(null);
		}
		else if (command.equals("Save")) {
			edittingStoptedTable();
			String strLangName = "";
			if (AppRunInfo.getSystem() == 4  ||
					AppRunInfo.getSystem() == 52 ||
					AppRunInfo.getSystem() == 2 || 
					AppRunInfo.getSystem() == 50) {
				m_ftp.setServerIP(AppNetwork.m_address_SVMi20i);
				m_ftp.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
			}
			// Connects before the loop because removeDirectory uses the open connection.
			m_ftp.connect("admin", "<ftp-password>");
			for (int i=0; i<m_chk_Delete.length; i++) {
				if (m_chk_Delete[i].isSelected()) {
					// The path is g_vmDir + "/pmt/" + the lowercased language code, so code "ENG"
					// removes the pmt/eng directory under g_vmDir.
					String path = AppGlobal.g_vmDir + "/pmt/" + m_tfTB7_LangCode[i].getText().toLowerCase();
					removeDirectory(path);
					strLangName += m_tfTB7_LangCode[i].getText() + " ";
				}
			}
			// The message lists the deleted codes separated by spaces, for example "(ENG KOR)".
			if (!strLangName.equals("")) {
				JOptionPane.showMessageDialog(null, 
											  AppLang.getText("The prompt files are deleted.") + " " + "(" + strLangName.trim() + ")",  
											  AppLang.getText("Delete prompt"), 
											  JOptionPane.INFORMATION_MESSAGE);
			}
			m_ftp.disConnect();
		} 
		
		// Runs for every command, after the DNS handling or the prompt deletion above.
		actionPageToolButton(command);
	}
	
}

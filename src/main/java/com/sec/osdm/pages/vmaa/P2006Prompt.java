/*
 * Shows the voice prompt files of one language folder on the device in a paged table, reading
 * folder and file listings, sizes and text contents over FTP. The constructor connects, lists the
 * language folders under the pmt folder, picks a default language, splits that folder's files into
 * pages of ten, builds the rows, disconnects and then builds the table and top panel. Most later
 * actions (page buttons, page combo, language change, add, delete, double-click) reconnect FTP,
 * call reloadTable to reread the listing and rebuild the current page's rows, and disconnect. The
 * codec type and the file-size map are static so the static getLength can read them, and the
 * chosen language is written to AppGlobal for the constructor to reuse.
 */
package com.sec.osdm.pages.vmaa;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.io.AppDownRequest;
import com.sec.osdm.io.AppFTPClient;
import com.sec.osdm.io.AppNetwork;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.AppPageMessage;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * VMAA Prompt Page
 */
public class P2006Prompt extends AppPage {
	//Constant
	private static final int	CODEC726					= 0;
	private static final int 	CODEC729					= 1;
	private static final int 	CODEC711					= 2;
	/**
	 * Codec of the current folder, set in getFileList from the first non-text file's extension;
	 * static so the static getLength can use it, and shared by all instances of this page.
	 */
	private static int			CODEC_TYPE;

	//UI
	private JPanel				m_btnPanel       			= new JPanel(new FlowLayout());
	/**
	 * Page selector holding 1..N for N pages; it fires the DirPage command once createComponents
	 * reattaches its listener.
	 */
	private JComboBox			m_cbPage					= new JComboBox();
	private JButton				m_btnFirPage				= new JButton("<<");
	private JButton				m_btnPrev       			= new JButton("<");
	private JButton				m_btnNext					= new JButton(">");
	private JButton				m_btnLast					= new JButton(">>");
    private JLabel				m_lbPageStatus				= new JLabel();

    //UI
    private P2006PromptTopPanel	m_topPanel					= null;

    /**
     * One FTP client shared by every instance; callers connect before any listing or read and
     * disconnect afterwards.
     */
    private static AppFTPClient m_ftpClient					= new AppFTPClient();
    /**
     * Folder of the shown language, ending in a slash so file names can be appended directly.
     */
    private static String		m_dirPath					= null;
    /**
     * Display names of the language folders found on the server, in listing order; passed to the
     * top panel, whose selection is an index into this array.
     */
    private String[]			m_langList					= null;

    /**
     * Pages of file names, each a list of at most ten entries built by getFileList; m_fileType
     * holds a parallel list of TXT or OTHER markers per page.
     */
    private ArrayList			m_modPage					= new ArrayList();
    private ArrayList			m_fileType					= new ArrayList();

    /**
     * Zero-based index into m_modPage of the page shown.
     */
    private int 				m_pageIndex					= 0;

    private PrmptTableListener	m_tableListener				= new PrmptTableListener();
    //for language selection
    private String				m_dfltLang					= null;
    /**
     * Index into m_langList of the default language, falling back to 0 when no folder matches.
     */
    private int					m_dfltLangIndex				= 0;

    /**
     * Maps a language folder code to {language number, translated display name}; the numbers match
     * those decoded in getDfltLangDir.
     */
    private Hashtable			m_htData					= new Hashtable();

    /**
     * File sizes by file name for the current folder, filled by getFileInfo and read by getLength.
     */
    public static HashMap<String, String> m_htFileSize		= null;
    public static HashMap<String, String> m_htMakeFileDate	= null;

    /**
     * The FTP connection stays open for the whole build: it is opened before listing folders and
     * closed only after the rows are built, and the table is then built without it.
     */
    public P2006Prompt(AppPageInfo pageInfo) {

		m_htData.put("en_us", new String[]{"1", AppLang.getText("English, American")});
		m_htData.put("kr_kr", new String[]{"2", AppLang.getText("Korean, Korea")});
		m_htData.put("sp_ca", new String[]{"3", AppLang.getText("Spanish, Castillian")});
		m_htData.put("fr_ca", new String[]{"4", AppLang.getText("French, Canada")});
		m_htData.put("da_de", new String[]{"5", AppLang.getText("Danish, Denmark")});
		m_htData.put("du_ho", new String[]{"6", AppLang.getText("Dutch, Holland")});
		m_htData.put("ge_as", new String[]{"7", AppLang.getText("German, Austria")});
		m_htData.put("it_it", new String[]{"8", AppLang.getText("Italian, Italy")});
		m_htData.put("po_po", new String[]{"9", AppLang.getText("Portuguese, Portugal")});
		m_htData.put("ru_ru", new String[]{"10", AppLang.getText("Russian, Russia")});
		m_htData.put("sp_sp", new String[]{"11", AppLang.getText("Spanish, Spain")});
		m_htData.put("sw_sw", new String[]{"12", AppLang.getText("Swedish, Sweden")});
		m_htData.put("en_gb", new String[]{"13", AppLang.getText("English, British")});
		m_htData.put("en_as", new String[]{"14", AppLang.getText("English, Australia")});
		m_htData.put("ge_ge", new String[]{"15", AppLang.getText("German, German")});
		m_htData.put("fi_fi", new String[]{"16", AppLang.getText("Finnish, Finland")});
		m_htData.put("gr_gr", new String[]{"17", AppLang.getText("Greek, Greece")});
		m_htData.put("tr_tr", new String[]{"18", AppLang.getText("Turkish, Turkey")});

		setPageInfo(pageInfo);
		// For these system types the FTP client is pointed at the address and port from AppNetwork
		// before connecting; otherwise its existing settings are used.
		if(AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52
				|| AppRunInfo.getSystem() == 2 || AppRunInfo.getSystem() == 50) {
			m_ftpClient.setServerIP(AppNetwork.m_address_SVMi20i);
			m_ftpClient.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
		}
		m_ftpClient.connect("admin", "<ftp-password>");
		getDirList();

		// On first open the default language comes from the device and the flag is cleared;
		// otherwise the language last saved by change_language is reused.
		if(AppGlobal.g_2006langNewPage) {
			m_dfltLang = getDfltLangDir();
			AppGlobal.g_2006langNewPage = false;
		} else {
			m_dfltLang = AppGlobal.g_2006reloadLang;
		}

		// Linear search for the folder whose code equals the default; if none matches, the index
		// runs past the end and falls back to the first folder. Example: folders English and
		// Korean with default kr_kr give index 1.
		if(m_langList.length > 0) {
			m_dfltLangIndex = 0;
			while(m_dfltLangIndex < m_langList.length) {
				if(m_dfltLang.equals(getLanguage(m_langList[m_dfltLangIndex])))
					break;

				m_dfltLangIndex++;
			}

			if(m_dfltLangIndex >= m_langList.length)
				m_dfltLangIndex = 0;

			m_dirPath = AppGlobal.g_vmDir + "/pmt/" + getLanguage(m_langList[m_dfltLangIndex]) + "/";

			getFileList(m_dirPath);
			getFileInfo();
			setPageIndex(0);
			setButtonPan();
			createComponents();
		} else {
			// With no language folders the table gets zero rows but still its four column titles.
			m_rowTitle = new String[0][0];
            m_colTitle = new String[][] {{"Delete", "No.", "Description", "Length(sec)"}};
		}

		m_ftpClient.disConnect();
        createTable();
        m_jspTop.setVisible(true);
    }

	/**
	 * Reads the device's default-language number from element 79 of the first record returned for
	 * page 2005 and maps 1..18 to folder codes; any other number, or a failed request, gives
	 * en_us.
	 */
	private String getDfltLangDir() {
		AppPageInfo pageInfo = new AppPageInfo("2005");
		AppComm comm = AppComm.getInstance();

		pageInfo.setReqData(new byte[4]);
		pageInfo.setDownMsgType((byte)0xD1);
		pageInfo.setUpMsgType((byte)0xF2);

		if (AppDownRequest.requestDownloadByPageInfo(comm, pageInfo)) {
			ArrayList info = (ArrayList)pageInfo.getRecvData().get(0);
			String defaultLang = "" + info.get(79);

			if(defaultLang.equals("1")) {
				return "en_us";
			} else if(defaultLang.equals("2")) {
				return "kr_kr";
			} else if(defaultLang.equals("3")) {
				return "sp_ca";
			} else if(defaultLang.equals("4")) {
				return "fr_ca";
			} else if(defaultLang.equals("5")) {
				return "da_de";
			} else if(defaultLang.equals("6")) {
				return "du_ho";
			} else if(defaultLang.equals("7")) {
				return "ge_as";
			} else if(defaultLang.equals("8")) {
				return "it_it";
			} else if(defaultLang.equals("9")) {
				return "po_po";
			} else if(defaultLang.equals("10")) {
				return "ru_ru";
			} else if(defaultLang.equals("11")) {
				return "sp_sp";
			} else if(defaultLang.equals("12")) {
				return "sw_sw";
			} else if(defaultLang.equals("13")) {
				return "en_gb";
			} else if(defaultLang.equals("14")) {
				return "en_as";
			} else if(defaultLang.equals("15")) {
				return "ge_ge";
			} else if(defaultLang.equals("16")) {
				return "fi_fi";
			} else if(defaultLang.equals("17")) {
				return "gr_gr";
			} else if(defaultLang.equals("18")) {
				return "tr_tr";
			}

			return "en_us";
		}

		return "en_us";
	}

    /**
     * Both maps are replaced from the current m_dirPath, so m_dirPath must be set and FTP
     * connected before the call.
     */
    private void getFileInfo() {
    	m_htFileSize = null;
    	m_htMakeFileDate = null;

    	//Get file size / make date
    	m_htFileSize = m_ftpClient.getFileSize(m_dirPath);
		m_htMakeFileDate = m_ftpClient.getFileDate(m_dirPath);
    }

    /**
     * Converts a prompt's size into the Length(sec) value by dividing by a codec-specific byte
     * count: 4096 for .726, 1024 for .729, 8192 otherwise. The size is looked up under the name's
     * first four characters plus the codec's extension, so a TXT row reports its voice file's
     * length. A missing size gives 0, and any size below one unit shows as 1: a 2048-byte .729
     * file gives 2, a 500-byte one gives 1.
     */
    public static String getLength(String fileName){
		long length = 0;
		String size = null;

		if (CODEC_TYPE == CODEC726) {
			size = m_htFileSize.get(fileName.substring(0,4)+".726");

			if (size == null) {
				return "0";
			}

			length = Long.parseLong(size) / 4096;
		} else if (CODEC_TYPE == CODEC729) {
			size = m_htFileSize.get(fileName.substring(0,4)+".729");

			if (size == null) {
				return "0";
			}

			length = Long.parseLong(size) / 1024;
		} else {
			size = m_htFileSize.get(fileName.substring(0,4)+".711");

			if (size == null) {
				return "0";
			}

			length = Long.parseLong(size) / 8192;
		}

		if(length == 0) {
			return "1";
		} else {
			return String.format("%s", length);
		}
	}

	/**
	 * Mirrors the index into AppGlobal.g_2006reloadIndex as well as the field.
	 */
	private void setPageIndex(int index) {
    	m_pageIndex = index;
    	AppGlobal.g_2006reloadIndex = index;
    }

    /**
     * Shows one-based position over page count, e.g. index 1 of 5 pages gives "2 / 5"; with no
     * pages it shows "0 / 0".
     */
    private void setPageStatus() {
    	if (m_modPage.size() > 0)
    		m_lbPageStatus.setText((m_pageIndex+1) + " / " + m_modPage.size());
    	else
    		m_lbPageStatus.setText("0"+ " / " + "0");
    }

    /**
     * Registers this page on the four navigation buttons, whose commands are handled by matching
     * branches of actionToolButton; called once from the constructor, since each call adds the
     * listener again.
     */
    private void setButtonPan(){
    	m_lbPageStatus.setHorizontalAlignment(SwingConstants.CENTER);
    	m_btnFirPage.addActionListener(this);
    	m_btnPrev.addActionListener(this);
    	m_btnNext.addActionListener(this);
    	m_btnLast.addActionListener(this);

    	m_btnFirPage.setActionCommand("FirstPage");
    	m_btnPrev.setActionCommand("PrevPage");
    	m_btnNext.setActionCommand("NextPage");
    	m_btnLast.setActionCommand("LastPage");

    	AppGlobal.fixSize(m_cbPage, new Dimension(50,20));
    	AppGlobal.fixSize(m_btnFirPage, new Dimension(80,20));
    	AppGlobal.fixSize(m_btnPrev, new Dimension(80,20));
    	AppGlobal.fixSize(m_lbPageStatus, new Dimension(130,20));
    	AppGlobal.fixSize(m_btnNext, new Dimension(80,20));
    	AppGlobal.fixSize(m_btnLast, new Dimension(80,20));

    	m_btnPanel.add(m_cbPage);
    	m_btnPanel.add(m_btnFirPage);
    	m_btnPanel.add(m_btnPrev);
    	m_btnPanel.add(m_lbPageStatus);
    	m_btnPanel.add(m_btnNext);
    	m_btnPanel.add(m_btnLast);
    }

    private void setListener() {
    	m_cbPage.addActionListener(this);
    	m_cbPage.setActionCommand("DirPage");
    }

    private void removeListener() {
    	m_cbPage.removeActionListener(this);
    }

    @SuppressWarnings("unchecked")
	public void createComponents() {
    	try {
    		ArrayList data = null;
        	ArrayList pageData = null;
        	// The combo listener is removed while items are rebuilt and reselected, so those
        	// changes do not fire DirPage and start a nested reload; it is added back before the
        	// rows are built.
        	removeListener();
        	m_cbPage.removeAllItems();

        	for(int i = 0; i < m_modPage.size(); i++) {
        		m_cbPage.addItem(i+1);
        	}

        	if(m_modPage.size() != 0) {
        		m_cbPage.setSelectedIndex(m_pageIndex);
        	}

        	setListener();
        	setPageStatus();

        	m_recvData.clear();

        	if (m_modPage.size() > 0) {
            	pageData = (ArrayList)m_modPage.get(m_pageIndex);
            	ArrayList fileType = (ArrayList)m_fileType.get(m_pageIndex);

            	if (pageData.size() > 0) {
                	// Only TXT entries are read; their full paths and bare names are collected for
                	// one combined content fetch, and voice-only entries are counted in otherCnt.
                	ArrayList fileDir = new ArrayList();
                	ArrayList tmpFile = new ArrayList();
                	String path = null;
                	int otherCnt = 0;

                	for (int i = 0 ; i < pageData.size() ; i++) {
                		if (fileType.get(i).equals("TXT")) {
	                		path = m_dirPath + (String)pageData.get(i);
                			fileDir.add(path);
                			tmpFile.add((String)pageData.get(i));
                		} else {
                			otherCnt++;
                		}
                	}

                	//Table Data Setting
                	m_rowTitle = new String[0][1];
                	Hashtable htContent = m_ftpClient.getFileContentsAll(fileDir, tmpFile);

                	// Rows are built only if every TXT file's contents came back: the fetched
                	// count plus the voice-only count must equal the page size, e.g. 7 + 3 for a
                	// 10-entry page; otherwise the page shows no rows.
                	if (htContent.size() + otherCnt == ((ArrayList)m_modPage.get(m_pageIndex)).size()) {
	                	for (int i = 0 ; i < pageData.size() ; i++	) {				//Rows
	                		// Each row holds a delete checkbox, the name's first four characters
	                		// as its number, the text lines joined by newlines as description
	                		// (blank for voice-only files) and the length from getLength.
	                		String str = ((String)pageData.get(i)).substring(0, 4);

	                		data = new ArrayList();
	                		JCheckBox cBox = new JCheckBox();
	                		cBox.setHorizontalAlignment(JLabel.CENTER);
	                		data.add(cBox);

	                		JLabel lbNum = new JLabel("  " + str);
	                		lbNum.setHorizontalAlignment(JLabel.CENTER);
	                		data.add(lbNum);

	                		String contentData = "";
	                		ArrayList tmplist = null;
	                		if (fileType.get(i).equals("TXT")) {
		                		tmplist = (ArrayList) htContent.get((String)pageData.get(i));

		                		for(int j = 0; j < tmplist.size(); j++) {
		                			contentData += (String)tmplist.get(j) + "\n";
			                	}

		                		if (tmplist.size() > 0)
		                			data.add(new JLabel("  " + contentData));
		                		else
		                			data.add(new JLabel(" "));
	                		} else {
	                			data.add(new JLabel(" "));
	                		}

	                		lbNum = new JLabel(getLength((String)pageData.get(i)));
	                		lbNum.setHorizontalAlignment(JLabel.CENTER);
	                		data.add(lbNum);

	                		m_recvData.add(data);
	                	}
                	}
            	}
        	}
        	// Row headers are sized to the rows actually built; the model is updated only once the
        	// table exists, because the constructor builds the table later.
        	m_rowTitle = new String[m_recvData.size()][1];
        	m_colTitle = new String[][] {{"Delete", "No.", "Description", "Length(sec)"}};

        	for(int i = 0; i < m_rowTitle.length; i++) {
        		m_rowTitle[i][0]  = "";
        	}

        	if (m_table != null)
        		m_model.setRowHeaderNames(m_rowTitle);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * Wraps m_recvData in a model whose column 0 returns the checkbox and is the only editable
     * column, while columns 1 to 3 return the stored labels.
     */
    public void createTable() {
        m_model = new AppTableModel(m_rowTitle, m_colTitle, new String[][]{{""}}) {
            public Object getValueAt(int row, int col) { 
            	if(col == 0) {
            		return (JCheckBox) ((ArrayList)m_recvData.get(row)).get(col);
            	}
            	
            	return (JLabel)((ArrayList)m_recvData.get(row)).get(col);
            } 
            
            public boolean isCellEditable(int row, int col) { 
            	if(col != 0) 
            		return false; 
            	
            	return true;
            } 
        };
                
        m_model.setRowHeaderHidden();
        m_model.setColWidth(new int[]{65, 100, 300, 100});

        m_table = new AppTable(m_model);
        setPrintableComponent(m_table);

        //UI
        m_topPanel = new P2006PromptTopPanel(this, m_langList);
        if (m_langList.length > 0)
        	m_topPanel.setSelectedLanguage(m_dfltLangIndex);
        m_table.getTable().addMouseListener(m_tableListener);

        m_jspTop.setPreferredSize(new Dimension(800, 50));
        m_jspTop.getViewport().setView(m_topPanel);

        JPanel pagePanel = new JPanel(new BorderLayout());
        pagePanel.add(m_table, BorderLayout.CENTER);
        pagePanel.add(m_btnPanel, BorderLayout.NORTH);
        // Selecting the saved AppGlobal.g_2006pageIndex fires the DirPage listener attached in
        // createComponents, which reloads that page.
        if (m_cbPage.getItemCount() > 0)
        	m_cbPage.setSelectedIndex(AppGlobal.g_2006pageIndex);
        m_contentPane.add(pagePanel);
    }


    /**
     * Turns the folder codes under pmt into display names through m_htData; a code not in the map
     * makes the lookup fail and is skipped, so its slot keeps the array default of null.
     */
    private void getDirList() {
    	ArrayList dirList = m_ftpClient.getDirList(AppGlobal.g_vmDir + "/pmt/");
    	String[] dirName;

    	m_langList = new String[dirList.size()];

    	for(int i = 0; i < dirList.size(); i++) {
    		try {
    			dirName = (String[])m_htData.get(dirList.get(i));
    			m_langList[i] = dirName[1];
    		} catch (Exception e) {
    			continue;
    		}
    	}
    }

    /**
     * Requires FTP connected. Clears both page lists, sets CODEC_TYPE from the first non-TXT name,
     * then groups qualifying names into pages of ten.
     */
    private void getFileList(String dirPath) {
    	ArrayList fileList = m_ftpClient.getFileList(dirPath);

    	m_modPage.clear();
    	m_fileType.clear();

    	if (fileList != null && fileList.size() > 0) {
    		String filename = null;

    		// Stops at the first file that is not a TXT file; a folder holding only TXT files
    		// leaves CODEC_TYPE as it was.
    		for (int j = 0 ; j < fileList.size() ; j++) {
    			filename = (String)fileList.get(j);

    			if (filename.indexOf(".TXT") > -1) {
    				continue;
    			}

    			if (filename.indexOf(".726") > -1) {
    				CODEC_TYPE = CODEC726;
    			} else if (filename.indexOf(".729") > -1) {
    				CODEC_TYPE = CODEC729;
    			} else {
    				CODEC_TYPE = CODEC711;
    			}

    			break;
    		}

    		ArrayList modPage = new ArrayList();
    		ArrayList fileType = new ArrayList();

    		for(int i = 0; i < fileList.size(); i++) {
	    		// Text files are always listed; voice files only when they have no matching text file
	    		if(((String)fileList.get(i)).indexOf(".TXT") > -1 ||
	    				((((String)fileList.get(i)).indexOf(".711") > -1) ||
	    				((String)fileList.get(i)).indexOf(".726") > -1 ||
	    				((String)fileList.get(i)).indexOf(".729") > -1)
	    				&& fileNamedup((String)fileList.get(i), fileList)) {

	    			// A full page is stored when the eleventh entry arrives, and that entry starts
	    			// a fresh page. Example: 23 qualifying files give pages of 10, 10 and 3.
	    			if(modPage.size() == 10) {
    					m_modPage.add(modPage);
    					m_fileType.add(fileType);
    				}

	    			if(modPage.size() < 10) {
	    				modPage.add(fileList.get(i).toString());

	    				if(((String)fileList.get(i)).indexOf(".TXT") > -1) {
	    					fileType.add("TXT");
	    				} else {
	    					fileType.add("OTHER");
	    				}
	    			} else {
	    				modPage = new ArrayList();
		    			fileType = new ArrayList();

	    				modPage.add(fileList.get(i).toString());

	    				if(((String)fileList.get(i)).indexOf(".TXT") > -1) {
	    					fileType.add("TXT");
	    				} else {
	    					fileType.add("OTHER");
	    				}
	    			}
	    		}
	    	}

    		// The last page, with one to ten entries, is stored here; a listing with no qualifying
    		// files leaves m_modPage empty.
    		if(modPage.size() > 0 && modPage.size() < 11) {
				m_modPage.add(modPage);
				m_fileType.add(fileType);
			}
    	}
    }

    /**
     * Returns true only for a .711, .726 or .729 file whose base name has no .TXT file in the
     * list, e.g. 0001.726 gives false when 0001.TXT is present; every other extension gives false.
     */
    private boolean fileNamedup(String filename, ArrayList list) {
    	String name = filename.substring(0, filename.lastIndexOf("."));
    	String ext = filename.substring(filename.lastIndexOf(".")+1, filename.length());

    	if (ext.equals("711") || ext.equals("726") || ext.equals("729")) {
			for(int i = 0; i < list.size(); i++) {
				if(list.contains(name + ".TXT"))
					return false;
			}
		} else {
			return false;
		}

    	return true;
    }

    /**
     * Reverse lookup in m_htData: returns the folder code whose display name equals the translated
     * text of lang, or null when none matches.
     */
    private String getLanguage(String lang) {
    	Iterator it = m_htData.keySet().iterator();
    	String key;
    	String[] value;

    	while(it.hasNext()) {
    		key = (String)it.next();
    		value = (String[])m_htData.get(key);

    		if(value[1].equals(AppLang.getText(lang))) {
    			return key;
    		}
    	}

    	return null;
    }

    /**
     * Rebuilds the current page from the folder of the language chosen in the top panel; sizes and
     * dates are not reread, so callers needing them call getFileInfo first. Requires FTP
     * connected.
     */
    private void reloadTable() {
		if(m_langList.length > 0) {
	    	m_dirPath = AppGlobal.g_vmDir + "/pmt/" + getLanguage(m_topPanel.getLanguage()) + "/";

			getFileList(m_dirPath);
			createComponents();
	        m_model.setRowHeaderNames(m_rowTitle);

			m_table.tableChanged(null);
	        setMouseListener();
		}
    }

    /**
     * Removing before adding keeps a single registration, since removing an unregistered listener
     * does nothing.
     */
    public void setMouseListener() {
    	m_table.getTable().removeMouseListener(m_tableListener);
        m_table.getTable().addMouseListener(m_tableListener);
    }

    public void actionToolButton(String command) {
    	if (command.equals("upload")) {
        	// After the upload dialog's constructor returns, a background thread rereads sizes and
        	// refreshes the table under a progress indicator.
        	new P2006PromptUploadDlg(m_dirPath);

        	getFile m_getFile = new getFile();
			m_getFile.start();
    	} else if (command.equals("change_language")) {
    		// Resets to the first page, rereads sizes and dates for the new folder before
    		// rebuilding rows, and saves the folder code in AppGlobal.g_2006reloadLang, which the
    		// constructor reuses.
    		setPageIndex(0);
    		m_dirPath = AppGlobal.g_vmDir + "/pmt/" + getLanguage(m_topPanel.getLanguage()) + "/";
    		m_ftpClient.connect("admin", "<ftp-password>");
    		getFileInfo();
    		reloadTable();
    		m_ftpClient.disConnect();

    		AppGlobal.g_2006reloadLang = getLanguage(m_topPanel.getLanguage());
    	} else if (command.equals("search")) {
        	String search = m_topPanel.getSearch();
        	// The search index is shifted by one to skip the checkbox column, so 0 searches No., 1
        	// Description and 2 Length(sec).
        	int keyIndex = m_topPanel.getSearchIndex() + 1;

        	// An empty term shows every row again at height 22; otherwise rows whose label text
        	// lacks the term as a case-sensitive substring are hidden.
        	if(search.equals("")) {
        		for(int i = 0; i < m_recvData.size(); i++) {
        			m_table.setRowDisplay(i, 22);
        		}

        		return;
        	}

        	String temp;

        	for(int i = 0; i < m_recvData.size(); i++) {
        		temp = ((JLabel)m_model.getValueAt(i, keyIndex)).getText();

        		if(temp.indexOf(search) < 0) {
        			m_table.setRowHidden(i);
        		} else {
        			m_table.setRowDisplay(i, 22);
        		}
        	}
    	} else if (command.equals("call")) {
    		String call = m_topPanel.getCall();
    		boolean ret;

    		if(!call.equals("")) {
    			// Builds a 25-byte request from the call text with AppFunctions.str2byte, ends it
    			// with a zero byte and sends it on this page's info with message type 0xC0; a
    			// dialog reports success.
    			byte[] uploadData = new byte[25];

    			AppFunctions.str2byte(uploadData, 0, 24, call);
    			uploadData[uploadData.length-1] = 0x00;

    			m_pageInfo.setDownMsgType((byte)0xC0);
    			m_pageInfo.setReqData(uploadData);

    			ret = AppComm.getInstance().requestDownload(m_pageInfo);

    			if(ret) {
    				JOptionPane.showMessageDialog(null, AppLang.getText(m_topPanel.getCall() + " " + "answered"));
    			}
    		}
    	} else if (command.equals("add")) {
    		// Opens the detail dialog for the current page starting at row 0, then rereads the
    		// listing; does nothing when there are no pages.
    		if(m_modPage.size() > 0) {
    			ArrayList thisPage = (ArrayList)m_modPage.get(m_pageIndex);

    			new P2006PromptDetailDlg(thisPage, m_langList, m_dirPath, 0, m_topPanel.getSelectedLanguage(), false);

    			m_ftpClient.connect("admin", "<ftp-password>");
    			reloadTable();
    			m_ftpClient.disConnect();
    		}
    	} else if (command.equals("delete")) {
    		ArrayList delData = new ArrayList();
    		Object obj;

    		// Collects the full row lists whose delete checkbox is ticked.
    		for(int i = 0; i < m_recvData.size(); i++) {
    			obj = m_model.getValueAt(i, 0);

    			if(obj instanceof JCheckBox) {
    				if(((JCheckBox)obj).isSelected()) {
    					delData.add(m_recvData.get(i));
    				}
    			}
    		}

    		if(delData.size() > 0) {
    			new P2006PromptDeleteDlg(delData, m_dirPath);
    			m_ftpClient.connect("admin", "<ftp-password>");
    			getFileList(m_dirPath);
    			m_ftpClient.disConnect();

    			// After relisting, selecting a combo index fires DirPage, which reconnects and
    			// reloads. If the deletion emptied the last page, the index one below is chosen:
    			// on page index 2 of 3 pages, removing all its files leaves 2 pages and selects
    			// index 1.
    			if(m_pageIndex == m_modPage.size() - 1) {
    				m_cbPage.setSelectedIndex(m_pageIndex);
    			} else if((m_pageIndex - 1) == m_modPage.size() - 1) {
    				m_cbPage.setSelectedIndex(m_pageIndex - 1);
    			} else {
    				m_cbPage.setSelectedIndex(m_pageIndex);
    			}
    		} else {
    			JOptionPane.showMessageDialog(null, AppPageMessage.getErrorMsg(6));
    		}
    	} else if (command.equals("DirPage")) {
    		// Takes the index chosen in the combo; also reached when code sets the combo selection
    		// while its listener is attached.
    		setPageIndex(m_cbPage.getSelectedIndex());
    		m_ftpClient.connect("admin", "<ftp-password>");
    		reloadTable();
    		m_ftpClient.disConnect();
    	} else if (command.equals("FirstPage")) {
    		// Jumps only when pages exist and the target differs from the current page; Prev and
    		// Next instead warn at the first and last page.
    		if (m_modPage.size() > 0 && m_pageIndex != 0) {
    			setPageIndex(0);
    			m_ftpClient.connect("admin", "<ftp-password>");
    			reloadTable();
    			m_ftpClient.disConnect();
			}
		} else if (command.equals("PrevPage")) {
			if (m_modPage.size() > 0) {
    			if(m_pageIndex == 0){
    				JOptionPane.showMessageDialog(null, AppLang.getText("Previous page not found"));
    				return;
    			}

    			// Pre-decrement changes the field first, so setPageIndex receives and mirrors the
    			// new value.
    			setPageIndex(--m_pageIndex);
    			m_ftpClient.connect("admin", "<ftp-password>");
    			reloadTable();
    			m_ftpClient.disConnect();
			}
		} else if (command.equals("NextPage")) {
			if (m_modPage.size() > 0) {
    			if(m_pageIndex == m_modPage.size() - 1){
    				JOptionPane.showMessageDialog(null, AppLang.getText("Next page not found"));
    				return;
    			}

    			setPageIndex(++m_pageIndex);
    			m_ftpClient.connect("admin", "<ftp-password>");
    			reloadTable();
    			m_ftpClient.disConnect();
			}
		} else if (command.equals("LastPage")) {
			if (m_modPage.size() > 0 && m_pageIndex != m_modPage.size() - 1) {
    			setPageIndex(m_modPage.size() - 1);
    			m_ftpClient.connect("admin", "<ftp-password>");
    			reloadTable();
    			m_ftpClient.disConnect();
			}
		} else {
			// Commands not handled here go to the handler inherited from AppPage.
			actionPageToolButton(command);
		}
    }

    @Override
    public void createPage() {
    }

    /**
     * A double-click on the No. column opens the detail dialog on the clicked row of the current
     * page, then rereads the listing over a fresh connection.
     */
    private class PrmptTableListener extends MouseAdapter {
        public void mouseClicked(MouseEvent e) {
            if((e.getClickCount() >= 2) && (m_table.getTable().getSelectedColumn() == 1) && m_recvData != null) {
            	int rowIdx = m_table.getTable().getSelectedRow();
            	ArrayList thisPage = (ArrayList)m_modPage.get(m_pageIndex);

            	new P2006PromptDetailDlg(thisPage, m_langList, m_dirPath, rowIdx, m_topPanel.getSelectedLanguage(), true);

            	m_ftpClient.connect("admin", "<ftp-password>");
            	reloadTable();
            	m_ftpClient.disConnect();
            }
        }
    }

    /**
     * Runs the post-upload refresh off the calling thread, between showProgress and hideProgress.
     */
    class getFile extends Thread {
		public void run() {
			AppGlobal.showProgress("", AppLang.getText("Get File Information") + "...");
			m_ftpClient.connect("admin", "<ftp-password>");
            getFileInfo();
            reloadTable();
    		m_ftpClient.disConnect();
            AppGlobal.hideProgress();
		}
	}
}

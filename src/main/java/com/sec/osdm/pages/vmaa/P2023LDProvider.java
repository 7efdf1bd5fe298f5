/*
 * Lets a user view and edit long-distance provider details kept in the voice mail site information
 * file. The constructor downloads SiteInfo.tbl over FTP into the run directory, parses it as an
 * INI file, and turns each section into a list of "key=value" strings held in m_fileData. The
 * "ld_provider" list follows the order of m_itemList: its first 15 entries feed the General table
 * one row each, and the other 56 feed the 14-row by 4-column Network Service table. Cell edits
 * rewrite entries of that list in place and set m_bIsChanged. Save writes every section back to
 * the local file, uploads it and records the remote path in m_recvData.
 */
package com.sec.osdm.pages.vmaa;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppFTPClient;
import com.sec.osdm.io.AppINIFile;
import com.sec.osdm.io.AppNetwork;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JTabbedPane;

/**
 * [2023 LD Provider] Page
 *
 * 2023 LD Provider Page를 처리하는 클래스
 */

public class P2023LDProvider extends AppPage
{
    /**
     * INI section whose entries this page edits; other sections are only carried through so that
     * saving writes them back unchanged.
     */
    private final String SECTION_NAME = "ld_provider";

    private AppFTPClient m_ftp = new AppFTPClient();

    /**
     * Local copy of the site file; it is both the download target and the upload source.
     */
    private String m_filePath = AppProperty.m_runDirectory + "SiteInfo.tbl";

    private AppINIFile m_iniFile = null;
    /**
     * Holds section name to Map as the INI reader returns it, until setComponents replaces each
     * value with an ArrayList of "key=value" strings.
     */
    private Hashtable m_fileData = new Hashtable();
    private Map m_secData = null;
    /**
     * Key order for the "ld_provider" list, 71 keys in all: 15 general items, then 14 keys each
     * for type, service, lead and comments. A network cell at column c, row r maps to index
     * c*14+15+r, so column 2, row 3 gives 15+28+3 = 46, which is "lead3".
     */
    private String[] m_itemList = new String[]{
    		"provider",
            "address1",
            "address2",
            "city",
            "state",
            "zip",
            "tel_no",
            "fax_no",
            "number",
            "tel_no1",
            "extension_number",
            "mailbox_number",
            "emergency",
            "account_number",
            "plan_note",
            "type0","type1","type2","type3","type4","type5","type6","type7","type8","type9","type10","type11","type12","type13",
            "service0","service1","service2","service3","service4","service5","service6","service7","service8","service9","service10","service11","service12","service13",
            "lead0","lead1","lead2","lead3","lead4","lead5","lead6","lead7","lead8","lead9","lead10","lead11","lead12","lead13",
            "comments0","comments1","comments2","comments3","comments4","comments5","comments6","comments7","comments8","comments9","comments10","comments11","comments12","comments13"
    };

    private AppTable m_table1 = null;
    private AppTableModel m_model1 = null;

    private String[][] m_rowTitle1 = null;
    private String[][] m_colTitle1 = null;
    private String[][] m_corner1 = null;

    /**
     * One ArrayList of 14 text boxes per network column, indexed [column][row].
     */
    private ArrayList m_components1 = new ArrayList();

    private JTabbedPane m_tabMain = new JTabbedPane();
    

    /**
     * 2023 LD Provider Page를 생성합니다.
     *
     * @param pageInfo 	Page가 생성될 상위 Page 정보
     */

    public P2023LDProvider(AppPageInfo pageInfo)
    {
        super();

        setPageInfo(pageInfo);

        m_pageInfo.setUpMsgType((byte)0xC8);

        // These four system codes fetch the file from the SVMi-20i address and FTP port; any other
        // system keeps the client's existing settings.
        if (AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52 || AppRunInfo.getSystem() == 2 || AppRunInfo.getSystem() == 50 )
        {
            m_ftp.setServerIP(AppNetwork.m_address_SVMi20i);
            m_ftp.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
        }

        m_ftp.connect("admin", "FTP_PASSWORD");
        m_ftp.getFile(AppGlobal.g_vmDir + "/dta/SiteInfo.tbl", m_filePath);
        m_ftp.disConnect();

        // The INI file is opened only after the download, so it parses the freshly fetched copy.
        m_iniFile = new AppINIFile(m_filePath);

        createComponents();
        createTable();
    }

    public void createComponents()
    {
        m_corner = new String[][]{{"Item"},
                                  {""}};

        m_colTitle = new String[][]{{"Value"}
	                               };

        // Fifteen rows with two header columns: a group label in column 0 and an item label in
        // column 1. Rows 1 and 2 both hold the two address lines, so only row 1 gets the "Address"
        // label.
        m_rowTitle = new String[15][2];
        for (int i =0; i< m_rowTitle.length; i++)
        {
        	m_rowTitle[i][0] = "";
        	m_rowTitle[i][1] = "";
        }

        m_rowTitle[0][0] = "Long Distance Service Provider";
        m_rowTitle[0][1] = "Provider";
        m_rowTitle[1][1] = "Address";
        m_rowTitle[3][1] = "City";
        m_rowTitle[4][1] = "State";
        m_rowTitle[5][1] = "Zip Code";
        m_rowTitle[6][1] = "Tel Number";
        m_rowTitle[7][1] = "FAX Number";
        m_rowTitle[8][0] = "Service Representative";
        m_rowTitle[8][1] = "Number";
        m_rowTitle[9][1] = "Tel Number";
        m_rowTitle[10][1] = "Extension Number";
        m_rowTitle[11][1] = "Mailbox Number";
        m_rowTitle[12][1] = "Emergency";
        m_rowTitle[13][0] = "Service Account Number";
        m_rowTitle[14][0] = "Service Plan Note";

        m_corner1 = new String[][]{{"Row"},
                                  {""}};

        m_colTitle1 = new String[][]{{"Long Distance Network Services and Central Office Trunk Carrier","","",""},
                                     {"Type", "800 Service","CO HGroup Lead", "Comments"}
                                   };

        // Network rows are simply numbered 1 to 14, matching the suffix 0 to 13 in the item keys.
        m_rowTitle1 = new String[14][1];
        for (int i =0; i < 14; i++)
        {
            m_rowTitle1[i][0] = "" + (i+1);
        }

        // The titles must exist first, because the tables built later in createTable read both
        // them and the components filled here.
        setComponents();
    }

    private void setComponents(){

        ArrayList recvData = null;
        ArrayList compData = null;

        // Each section Map is swapped for a list in the same Hashtable, so later code can only
        // read sections as lists.
        m_fileData = m_iniFile.getAllData();

        if (m_fileData != null)
        {
            Iterator it = m_fileData.keySet().iterator();

            while (it.hasNext())
            {
                String key = (String)it.next();
                m_secData = (Map)m_fileData.get(key);

                recvData = new ArrayList();

                // For this section a value is looked up for every key in m_itemList, so list
                // positions always match the table index formulas even when the file stores keys
                // in another order.
                if (key.equals(SECTION_NAME))
                {
                	for (int i=0; i< m_itemList.length; i++)
                    {
                		recvData.add(i, m_itemList[i] + "=" + m_secData.get(m_itemList[i]));
                    }
                }
                else
                {
                    // Other sections keep whatever key order their Map iteration gives.
                    Iterator iter = m_secData.keySet().iterator();
                    while (iter.hasNext())
                    {
                        String key1 = (String)iter.next();
                        recvData.add(key1 + "=" + m_secData.get(key1));
                    }
                }

                m_fileData.put(key, recvData);
            }
        }

        recvData = (ArrayList)m_fileData.get(SECTION_NAME);

        // With no "ld_provider" section, 71 blank "key= " entries are made. These split into two
        // parts and trim to empty text, so every index exists for the tables.
        if (recvData == null)
        {
            recvData = new ArrayList();
            for (int i=0; i< m_itemList.length; i++)
            {
                recvData.add(i, m_itemList[i] + "= ");
            }
            m_fileData.put(SECTION_NAME, recvData);
        }

         // Details Data
        m_components.clear();
        
        // Each setData call reads the box just placed in m_compText, so each box must be assigned
        // before its matching call. Index i runs from 0 to 14, one box per General row.
        int i = 0;
        
        m_compText = new AppTextBox(0, 37);
        setData(recvData, i);
        
        m_compText = new AppTextBox(0, 22);
        i++;
        setData(recvData, i);
        
        m_compText = new AppTextBox(0, 22);
        i++;
        setData(recvData, i);
        
        m_compText = new AppTextBox(0, 22);
        i++;
        setData(recvData, i);
        
        m_compText = new AppTextBox(0, 12);
        i++;
        setData(recvData, i);
        
        m_compText = new AppTextBox(0, 12);
        i++;
        setData(recvData, i);
        
        m_compText = new AppTextBox(0, 22);
        i++;
        setData(recvData, i);
        
        m_compText = new AppTextBox(0, 22);
        i++;
        setData(recvData, i);
        
        m_compText = new AppTextBox(0, 37);
        i++;
        setData(recvData, i);
        
        m_compText = new AppTextBox(0, 22);
        i++;
        setData(recvData, i);
        
        m_compText = new AppTextBox(0, 22);
        i++;
        setData(recvData, i);
        
        m_compText = new AppTextBox(0, 22);
        i++;
        setData(recvData, i);
        
        m_compText = new AppTextBox(0, 22);
        i++;
        setData(recvData, i);
        
        m_compText = new AppTextBox(0, 37);
        i++;
        setData(recvData, i);
        
        m_compText = new AppTextBox(0, 100);
        i++;
        setData(recvData, i);
        
        // The 56 network boxes read list indices 15 to 70, laid out column by column with
        // c*14+15+r.
        m_components1.clear();

        for (int l = 0 ; l < 4; l++)
        {
            compData = new ArrayList();

            for (i = 0 ; i < 14; i++)
            {
                m_compText = new AppTextBox(0, 20);
                // An entry with nothing after "=" splits into one part, so its box stays empty.
                String[] strData = ((String)recvData.get(l*14+15+i)).split("=");

                if (strData.length >= 2)
                {
                    m_compText.setText(strData[1].trim());
                }

                compData.add(i, m_compText);
            }

            m_components1.add(l, compData);
        }
    }

    /**
     * Relies on the caller having set m_compText, then fills it from entry i and stores it at
     * position i of m_components.
     */
    private void setData(ArrayList recvData, int i){
    	String[] strData = ((String)recvData.get(i)).split("=");

        if (strData.length >= 2)
        {
            m_compText.setText(strData[1].trim());
        }

        m_components.add(i, m_compText);
    }

    /**
     * Builds both table models before the spans are applied, then adds the two tabs. The tab
     * opened first comes from the shared index g_2023TabIndex.
     */
    @Override
    public void createTable()
    {
        createTable1();
        createTable2();

        refreshTable();

        m_tabMain.addTab(AppLang.getText("General"), m_table);
        m_tabMain.addTab(AppLang.getText("Network Service"), m_table1);
        m_tabMain.setSelectedIndex(AppGlobal.g_2023TabIndex);

        m_contentPane.add( m_tabMain, BorderLayout.CENTER);
    }

    private void createTable1()
    {
        m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner){

            // Every column returns the box for the row, so the single value column reads
            // m_components by row.
            public Object getValueAt(int row, int col)
            {
                return (AppTextBox)m_components.get(row);
            }

            // Table row equals list index here, because General rows are entries 0 to 14.
            public void setValueAt(Object aValue, int row, int col)
            {
                ArrayList recvData = (ArrayList)m_fileData.get(SECTION_NAME);

                String[] strData = ((String)recvData.get(row)).split("=");
                String preValue = "";

                if (strData.length >= 2)
                {
                    preValue = strData[1].trim();
                }

                // The stored line is rebuilt from the item key, not from the old text, so the key
                // always stays with its position.
                String newValue = ((AppTextBox)aValue).getText().trim();
                String curValue = m_itemList[row] + "=" + newValue;

                recvData.set(row, curValue);
                m_fileData.put(SECTION_NAME, recvData);

                // Once set, the flag is never cleared here, so changing a value and then restoring
                // it still counts as changed.
                if (!m_bIsChanged)
                {
                    if (!preValue.equals(newValue))
                    {
                        m_bIsChanged = true;
                    }
                }

            }
        };

        m_model.setRowWidth(new int[]{250,200});
        m_model.setColWidth(new int[]{400});

        m_table = new AppTable(m_model);

        setPrintableComponent(m_table);
    }

    private void createTable2()
    {
        m_model1 = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1){

            // Column picks the list for type, service, lead or comments, and row picks the box
            // within it.
            public Object getValueAt(int row, int col)
            {
                ArrayList compData = (ArrayList)m_components1.get(col);
                return (AppTextBox)compData.get(row);
            }

            public void setValueAt(Object aValue, int row, int col)
            {
                ArrayList recvData = (ArrayList)m_fileData.get(SECTION_NAME);

                // The same c*14+15+r mapping is used for reading, naming the key and writing back,
                // so all three touch one entry.
                String[] strData = ((String)recvData.get(col*14+15+row)).split("=");
                String preValue = "";

                if (strData.length >= 2)
                {
                    preValue = strData[1].trim();
                }

                String newValue = ((AppTextBox)aValue).getText().trim();
                String curValue = m_itemList[col*14+15+row] + "=" + newValue;

                recvData.set(col*14+15+row, curValue);
                m_fileData.put(SECTION_NAME, recvData);

                if (!m_bIsChanged)
                {
                    if (!preValue.equals(newValue))
                    {
                        m_bIsChanged = true;
                    }
                }
            }
        };
        m_model1.setRowWidth(new int[]{50});
        m_model1.setColWidth(new int[]{150,150,150,150});

        m_table1 = new AppTable(m_model1);

        setPrintableComponent(m_table1);
    }

    /**
     * Merges header cells: "Long Distance Service Provider" appears to cover rows 0 to 7 and
     * "Service Representative" rows 8 to 12, while rows 13 and 14 stretch their label over both
     * header columns. The network title spans all four columns.
     */
    private void refreshTable()
    {
        m_model.setColHeaderColSpan(0, 0, 2);
        m_model.setRowHeaderRowSpan(0,0,8);
        m_model.setRowHeaderRowSpan(8,0, 5);
        m_model.setRowHeaderRowSpan(1,1,2);
        m_model.setRowHeaderColSpan(13,0, 2);
        m_model.setRowHeaderColSpan(14,0, 2);

        m_model1.setCornerHeaderRowSpan(0, 0, 2);
        m_model1.setColHeaderColSpan(0, 0, 4);
    }

    @Override
    public void createPage(){}
    
    /**
     * Menu에서 저장을 실행 했을때 호출 됩니다.
     */
    @Override
    public void actionToolButton(String command)
    {
        if (command.equals("Save"))
        {
            // Ends any cell edit still open in the Network Service table, so its setValueAt runs
            // and the typed value is in m_fileData before saving.
            m_table1.getTable().editingStopped(null);
            // All sections of m_fileData, not only "ld_provider", are written to the local file.
            m_iniFile.saveFile(m_fileData);

            if (AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52 || AppRunInfo.getSystem() == 2 || AppRunInfo.getSystem() == 50 )
            {
                m_ftp.setServerIP(AppNetwork.m_address_SVMi20i);
                m_ftp.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
            }

            // The upload goes to the same remote path the constructor downloaded from, using the
            // same server choice.
            m_ftp.connect("admin", "FTP_PASSWORD");
            m_ftp.putFile(m_filePath, AppGlobal.g_vmDir + "/dta/SiteInfo.tbl");
            m_ftp.disConnect();


            // Records a two-item result: "1" followed by the remote file path. It replaces
            // whatever m_recvData held before.
            ArrayList saveData = new ArrayList();

            saveData.add(0, "1");
            saveData.add(1, AppGlobal.g_vmDir + "/dta/SiteInfo.tbl");

            m_recvData.clear();
            m_recvData.add(0, saveData);
        }

        // Every command, Save included, is passed on to the shared page handler after the local
        // work.
        actionPageToolButton(command);
    }

}

/*
 * Edits the provider section of a site table fetched over FTP, shown as a two-column table of text
 * boxes. The constructor downloads the remote file, parses it and turns each section into a list
 * of "key=value" strings. One text box is built per item, in list order, and the table model reads
 * and writes those boxes against the shared list. The last item gets a box with no size and its
 * row is hidden. Save rewrites the local file from all sections, uploads it and leaves the remote
 * path in m_recvData for the base page.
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

public class P2020SystemProvider extends AppPage 
{
	/**
	 * Name of the only section shown; the rest pass through to saveFile as read.
	 */
	private final String SECTION_NAME = "system_provider";
	
	private AppFTPClient m_ftp = new AppFTPClient();
	
	/**
	 * Local copy of the table, downloaded when the page is built and uploaded again on Save.
	 */
	private String 	m_filePath 	= AppProperty.m_runDirectory + "SiteInfo.tbl";
    private AppINIFile m_iniFile 	= null;      
    /**
     * Holds, after setComponents, each section name mapped to a list of "key=value" strings.
     */
    private Hashtable m_fileData 	= new Hashtable();
    private Map		m_secData 		= null;
    
    /**
     * Sixteen keys; position i is row i, text box i and list entry i, and the last one has a
     * hidden row.
     */
    private String[] m_itemList = { 
    		"provider",
    		"address1",
    		"address2",
    		"city",
    		"state",
    		"street",
    		"tel_no",
    		"fax_no",
    		"number",
    		"tel_no1",
    		"extension_number",
    		"mailbox_number",
    		"emergency",
    		"account_number",
    		"plan_note",
    		"count"
    };

	public P2020SystemProvider(AppPageInfo pageInfo) 
	{
		setPageInfo(pageInfo);
    	m_pageInfo.setUpMsgType((byte) -56);    
		
		// These system codes send the FTP session to the SVMi20i address and port instead of the
		// client's existing target.
		if(AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52 ||
				AppRunInfo.getSystem()  == 2 || AppRunInfo.getSystem()  == 50)
        {
        	m_ftp.setServerIP(AppNetwork.m_address_SVMi20i);
        	m_ftp.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
        }
		
		// The file is fetched before AppINIFile reads it; createComponents then fills titles and
		// boxes that createTable needs.
		m_ftp.connect("admin", "<ftp_password>");
		m_ftp.getFile(AppGlobal.g_vmDir + "/dta/SiteInfo.tbl", m_filePath);
		m_ftp.disConnect();
        
      	m_iniFile = new AppINIFile(m_filePath);	
				
		createComponents();
		createTable();
	}

	public void createComponents() 
	{
		m_corner     = new String[][]{{AppLang.getText("Item")},{""}};
		m_colTitle   = new String[][]{{AppLang.getText("Value")}}; 
		
		// Titles start blank; row 2, the second address line, and row 15 have no field label, and
		// refreshTable merges the label cells that need it.
		m_rowTitle 	 = new String[m_itemList.length][2];
		
		for(int i = 0; i < m_rowTitle.length; i ++)
		{
			m_rowTitle[i][0] = "";
			m_rowTitle[i][1] = "";
		}
		
		m_rowTitle[0][0]  = "System Service Provider";
		m_rowTitle[0][1]  = "Provider";
		
		m_rowTitle[1][1]  = "Address";
		
		m_rowTitle[3][1]  = "City";
		
		m_rowTitle[4][1]  = "State";
		
		m_rowTitle[5][1]  = "Zip Code";
		
		m_rowTitle[6][1]  = "Tel Number";
		
		m_rowTitle[7][1]  = "FAX Number";
		
		m_rowTitle[8][0] = "Service Representative";
		m_rowTitle[8][1] = "Number";
		
		m_rowTitle[9][1] = "Tel Number";
		
		m_rowTitle[10][1] = "Extension Number";
		
		m_rowTitle[11][1] = "Mailbox Number";
		
		m_rowTitle[12][1] = "Emergency";
		
		m_rowTitle[13][0] = "Service Account Number";
		
		m_rowTitle[14][0] = "Service Plan Note";
		
		setComponents();
	}
	
	private void setComponents()
	{
		ArrayList recvData = null;
		
		// Replaces the initial empty table with the parsed sections.
		m_fileData = m_iniFile.getAllData();
				
		if ( m_fileData != null )
		{
			Iterator it = m_fileData.keySet().iterator();
					
			while ( it.hasNext() )
			{					
				String key = (String) it.next();
				
				// Replacing a key's value during iteration does not add or remove keys, so the
				// Hashtable iterator is not disturbed.
				m_secData = (Map) m_fileData.get(key);
						
				recvData = new ArrayList();
				
				if ( key.equals(SECTION_NAME))
				{
					// Items come out in m_itemList order so list index equals row; an absent key
					// turns into the text "null".
					for ( int i = 0; i < m_itemList.length; i++ )
					{
						recvData.add(i, m_itemList[i]+"=" + (String) m_secData.get(m_itemList[i]));
					}
				}
				else
				{
					// Non-target sections keep only their pairs, in map order, for writing back.
					Iterator iter = m_secData.keySet().iterator();
					
					while ( iter.hasNext())
					{
						String key1 = (String) iter.next();
						
						recvData.add(key1+"=" + (String) m_secData.get(key1));
					}
				}
				
				m_fileData.put(key, recvData);
			}
		}	
		
		recvData = (ArrayList) m_fileData.get(SECTION_NAME);
		
		if ( recvData == null )
		{			
			// if the section is missing, create empty entries for the table components
			
			recvData = new ArrayList();
			
			for ( int i = 0; i < m_itemList.length; i++ )
			{
				// "key= " splits into two parts, so every box starts empty.
				recvData.add(i, m_itemList[i] +"= ");
			}
			
			m_fileData.put(SECTION_NAME, recvData);
		}
			
		// Emptied so the sixteen setData calls below fill indexes 0 to 15 in order.
		m_components.clear();

		int idx = 0;
		
		// set provider component
		
		m_compText = new AppTextBox(0, 37);
		setData(recvData, idx);
		
		// set address component
			
		m_compText = new AppTextBox(0, 22);
		setData(recvData, ++idx);
		
		// set second address component
			
		m_compText = new AppTextBox(0, 22);
		setData(recvData, ++idx);
		
		// set city component
			
		m_compText = new AppTextBox(0, 22);
		setData(recvData, ++idx);
		
		// set state component
		
		m_compText = new AppTextBox(0, 12);
		setData(recvData, ++idx);
		
		// set zip code component
		
		m_compText = new AppTextBox(0, 12);
		setData(recvData, ++idx);
		
		// set tel number component
		
		m_compText = new AppTextBox(0, 22);
		setData(recvData, ++idx);
		
		// set fax number component
		
		m_compText = new AppTextBox(0, 22);
		setData(recvData, ++idx);
		
		// set service representative number component
		
		m_compText = new AppTextBox(0, 37);
		setData(recvData, ++idx);
		
		// set tel number component
		
		m_compText = new AppTextBox(0, 22);
		setData(recvData, ++idx);
		
		// set extension number component
		
		m_compText = new AppTextBox(0, 22);
		setData(recvData, ++idx);
		
		// set mailbox number component
		
		m_compText = new AppTextBox(0, 22);
		setData(recvData, ++idx);
		
		// set emergency component
		
		m_compText = new AppTextBox(0, 22);
		setData(recvData, ++idx);
		
		// set service account number component
		
		m_compText = new AppTextBox(0, 37);
		setData(recvData, ++idx);
		
		// set service plan note component
		
		m_compText = new AppTextBox(0, 100);
		setData(recvData, ++idx);
		
		// set dummy component 
		
		m_compText = new AppTextBox();
		// Row 15 still needs a component because getValueAt indexes m_components by row.
		setData(recvData, ++idx);
		
		
	}
	
	/**
	 * Takes the text after the first "=" and trims it, so "state= CA" gives "CA"; "state=" gives
	 * one part and the box keeps its default text.
	 */
	private void setData(ArrayList recvData, int idx)
	{
		String data    = (String) recvData.get(idx);
		
		String[] strData = data.split("=");
		
		if ( strData.length >= 2)
		{
			m_compText.setText(strData[1].trim());
		}
		
		// Same as appending, since idx rises from 0 after the clear.
		m_components.add(idx,m_compText);
	}

	@Override
	public void createTable() 
	{
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
        {
            // Returns the row's text box for any column.
            public Object getValueAt(int row, int col) { return (AppTextBox) m_components.get(row);	}
            
            // Stores the new text under m_itemList[row]; m_bIsChanged becomes true only once, when
            // the trimmed new text differs from the stored value.
            public void setValueAt(Object aValue, int row, int col) 
            { 
            	ArrayList recvData = (ArrayList)m_fileData.get(SECTION_NAME);
            	
            	String preValue = (String) recvData.get(row);
            	
            	String[] strData = preValue.split("=");
            	
            	preValue = "";
            	String curValue = "";
            	
            	if ( strData.length >= 2)
            	{
            		preValue = strData[1].trim();
            	}
            	
            	curValue = m_itemList[row] + "=" + ((AppTextBox)aValue).getText().trim();
            	
            	recvData.set(row, curValue);           	
            	
            	m_fileData.put(SECTION_NAME, recvData);
            		
            	// data changed flag setting
            	
            	if ( m_bIsChanged == false && preValue.equals(((AppTextBox)aValue).getText().trim()) == false )
            	{
            		m_bIsChanged = true;
            	}
            }
        }; 
        
        // Wider header columns than the customer page, for the longer labels.
        m_model.setRowWidth(new int[]{250, 200});    
        m_model.setColWidth(new int[]{400});
    
        m_table = new AppTable(m_model);  
        
        setPrintableComponent(m_table);
        
        refreshTable();
       
        m_contentPane.add(m_table, BorderLayout.CENTER);
	}
	
	private void refreshTable()
	{
        // set col header merge
        m_model.setColHeaderColSpan(0, 0, 2); 
        
        // set row header merge
        m_model.setRowHeaderRowSpan(0, 0, 8);
        m_model.setRowHeaderRowSpan(8, 0, 5);
        // Merges the field label over rows 1 and 2 so both address lines sit under "Address".
        m_model.setRowHeaderRowSpan(1, 1, 2);             
        
        // Rows 13 and 14 have only a group label, so it spans both header columns.
        m_model.setRowHeaderColSpan(13, 0, 2);
        m_model.setRowHeaderColSpan(14, 0, 2);
        
        // Hides the row of the sizeless box for "count".
        m_table.setRowHidden(15);
	}

	@Override
	public void createPage() 
	{
		
	}
	
	@Override
	public void actionToolButton(String command)
	{
		if (command.equals("Save")) 
		{	
			// Writes every section to the local file before uploading it.
			m_iniFile.saveFile(m_fileData);
		
			if(AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52 ||
					AppRunInfo.getSystem()  == 2 || AppRunInfo.getSystem()  == 50)
	        {
	        	m_ftp.setServerIP(AppNetwork.m_address_SVMi20i);
	        	m_ftp.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
	        }
			
			m_ftp.connect("admin", "<ftp_password>");
			m_ftp.putFile(m_filePath, AppGlobal.g_vmDir + "/dta/SiteInfo.tbl");
			m_ftp.disConnect();
			
			// "1" and the remote path go in as the only entry of m_recvData, for the base handler.
			ArrayList saveData = new ArrayList();
			
			saveData.add(0, "1");
			saveData.add(1, AppGlobal.g_vmDir + "/dta/SiteInfo.tbl");	
			
			m_recvData.clear();
			m_recvData.add(0, saveData);
		}
		
		// Called for all commands after any save steps.
		actionPageToolButton(command);  
	}
	
}

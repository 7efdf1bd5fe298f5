/*
 * Shows one section of a downloaded INI-style site table as a two-column form of text boxes and
 * uploads the edited file on Save. The constructor fetches the remote table over FTP into a local
 * file. It then parses that file, turns every section into a list of "key=value" strings and
 * builds one text box per item. The table model reads those boxes and writes edits back into the
 * shared section list, flagging the page as changed. Save writes all sections back to the local
 * file, uploads it, and leaves the remote path in m_recvData for the base page.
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

public class P201FCustomerData extends AppPage 
{
	/**
	 * Only this section is shown and edited; every other section is carried through unchanged so
	 * that saveFile writes it back.
	 */
	private final String SECTION_NAME = "customer_data";
	
	private AppFTPClient m_ftp = new AppFTPClient();
	
	/**
	 * Local copy of the table: downloaded in the constructor, rewritten and uploaded on Save.
	 */
	private String 	m_filePath 	= AppProperty.m_runDirectory + "SiteInfo.tbl";
    private AppINIFile m_iniFile 	= null;      
    /**
     * After setComponents this maps each section name to an ArrayList of "key=value" strings, not
     * to the Map that getAllData returned.
     */
    private Hashtable m_fileData 	= new Hashtable();
    private Map		m_secData 		= null;
    
    /**
     * The order here fixes the layout: index i is table row i, component i and entry i of the
     * section list.
     */
    private String[] m_itemList = { 
    		"address",
    		"street",
    		"city",
    		"state",
    		"zip",
    		"tel_no",
    		"fax_no",
    		"number",
    		"extension_number",
    		"mailbox_number",
    		"emergency",
    		"dial",
    		"sys_admin",
    		"app_admin",
    		"sub_admin"    		
    };
        

	public P201FCustomerData(AppPageInfo pageInfo) 
	{
		setPageInfo(pageInfo);
    	m_pageInfo.setUpMsgType((byte) -56);    
		
		// For these system codes the FTP target is switched to the SVMi20i address and port; for
		// any other code the client keeps its existing settings.
		if(AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52 ||
				AppRunInfo.getSystem()  == 2 || AppRunInfo.getSystem()  == 50)
        {
        	m_ftp.setServerIP(AppNetwork.m_address_SVMi20i);
        	m_ftp.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
        }
		
		// The download must finish before AppINIFile parses the path, and createComponents must
		// run before createTable because the model reads m_rowTitle and m_components.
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
		
		// Column 0 holds a group label and column 1 a field label; only the first row of each
		// group gets a group label, and refreshTable merges the blank cells below it.
		m_rowTitle 	 = new String[m_itemList.length][2];
		
		for(int i = 0; i < m_rowTitle.length; i ++)
		{
			m_rowTitle[i][0] = "";
			m_rowTitle[i][1] = "";
		}
		
		m_rowTitle[0][0]  = "Customer Site Information";
		m_rowTitle[0][1]  = "Address";
		
		m_rowTitle[1][1]  = "Street";
		
		m_rowTitle[2][1]  = "City";
		
		m_rowTitle[3][1]  = "State";
		
		m_rowTitle[4][1]  = "Zip Code";
		
		m_rowTitle[5][1]  = "Tel Number";
		
		m_rowTitle[6][1]  = "FAX Number";
		
		m_rowTitle[7][0]  = "System Administrator";
		m_rowTitle[7][1]  = "Number";
		
		m_rowTitle[8][1]  = "Extension Number";
		
		m_rowTitle[9][1]  = "Mailbox Number";
		
		m_rowTitle[10][1] = "Emergency";
		
		m_rowTitle[11][0] = "Modem Remote Access";
		m_rowTitle[11][1] = "Dial Number";
		
		m_rowTitle[12][0] = "Keyboard Access Passwords";
		m_rowTitle[12][1] = "System Administrator";
		
		m_rowTitle[13][1] = "Application Administrator";
		
		m_rowTitle[14][1] = "Subscriber Administrator";
		
		setComponents();
	}
	
	private void setComponents()
	{
		ArrayList recvData = null;
		
		// Each section's Map is replaced by a list under the same key, and putting under an
		// existing key does not add or remove entries, so the key iteration keeps going.
		m_fileData = m_iniFile.getAllData();
				
		if ( m_fileData != null )
		{
			Iterator it = m_fileData.keySet().iterator();
			
			while ( it.hasNext() )
			{					
				String key = (String) it.next();
				
				m_secData = (Map) m_fileData.get(key);
				
				recvData = new ArrayList();
				
				if ( key.equals(SECTION_NAME))
				{
					// The edited section is rebuilt in m_itemList order so list index matches row;
					// a key missing from the file becomes the text "null" through string
					// concatenation.
					for ( int i = 0; i < m_itemList.length; i++ )
					{
						recvData.add(i, m_itemList[i]+"=" + (String) m_secData.get(m_itemList[i]));
					}
				}
				else
				{
					// Other sections keep the map's own key order; they are only written back on
					// save.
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
				// The trailing space makes split return two parts, so each box starts with empty
				// text instead of staying unset.
				recvData.add(i, m_itemList[i] +"= ");
			}
			
			m_fileData.put(SECTION_NAME, recvData);
		}
			
		// Cleared because setData inserts by index; the fifteen calls below fill positions 0 to 14
		// in order.
		m_components.clear();

		int idx = 0;
		
		// set address component
		
		m_compText = new AppTextBox(0, 37);
		setData(recvData, idx);
		
		// set street component
			
		m_compText = new AppTextBox(0, 21);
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
		
		// set system administrator number component
		
		m_compText = new AppTextBox(0, 37);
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
		
		// set modem dial number component
		
		m_compText = new AppTextBox(0, 37);
		setData(recvData, ++idx);
		
		// set key password for system administrator
		
		m_compText = new AppTextBox(0, 37);
		setData(recvData, ++idx);
		
		// set key password for application administrator
		
		m_compText = new AppTextBox(0, 22);
		setData(recvData, ++idx);
		
		// set key password for subscriber administrator
		
		m_compText = new AppTextBox(0, 22);
		setData(recvData, ++idx);
		
		
	}
	
	/**
	 * Splits the entry on "=" and puts the trimmed value in the current box, for example
	 * "city=Seoul " gives "Seoul"; "city=" splits to one part, so the box text is not set.
	 */
	private void setData(ArrayList recvData, int idx)
	{
		String data    = (String) recvData.get(idx);
		
		String[] strData = data.split("=");
		
		if ( strData.length >= 2)
		{
			m_compText.setText(strData[1].trim());
		}
		
		// Inserting at idx is the same as appending, because idx counts up from 0 right after the
		// clear.
		m_components.add(idx,m_compText);
	}

	@Override
	public void createTable() 
	{
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
        {
            // Every cell of a row returns that row's text box; col is ignored because there is one
            // value column.
            public Object getValueAt(int row, int col) { return (AppTextBox) m_components.get(row);	}
            
            // Rebuilds the entry from m_itemList[row] so the key is kept; m_bIsChanged only moves
            // from false to true, and only when the trimmed text differs, so changing " 12" to "12
            // " is not a change.
            public void setValueAt(Object aValue, int row, int col) 
            { 
            	ArrayList recvData = (ArrayList)m_fileData.get(SECTION_NAME);
            	
            	String preValue = (String) recvData.get(row);
            	
            	String[] strData = preValue.split("=");
            	
            	preValue = "";
            	
            	if ( strData.length >= 2)
            	{
            		preValue = strData[1].trim();
            	}
            	
            	String curValue = m_itemList[row] + "=" + ((AppTextBox)aValue).getText().trim();
            	
            	recvData.set(row, curValue);           	
            	
            	m_fileData.put(SECTION_NAME, recvData);
            		
            	// data changed flag setting
            	
            	if ( m_bIsChanged == false && preValue.equals(((AppTextBox)aValue).getText().trim()) == false )
            	{
            		m_bIsChanged = true;
            	}
            }
        }; 
        
        // Two widths for the two row-header columns, one for the value column.
        m_model.setRowWidth(new int[]{180, 200});    
        m_model.setColWidth(new int[]{350});
    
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
        m_model.setRowHeaderRowSpan(0, 0, 7);
        // Rows 7 to 10 share the second group label and rows 12 to 14 the last; row 11 stands
        // alone.
        m_model.setRowHeaderRowSpan(7, 0, 4);
        m_model.setRowHeaderRowSpan(12, 0, 3);             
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
			// The local file is written before the upload so the uploaded copy holds the edits.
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
			
			// A list of "1" and the remote path becomes the only entry of m_recvData before the
			// base handler runs.
			ArrayList saveData = new ArrayList();
			
			saveData.add(0, "1");
			saveData.add(1, AppGlobal.g_vmDir + "/dta/SiteInfo.tbl");	
			
			m_recvData.clear();
			m_recvData.add(0, saveData);
		}
		
		// Runs for every command, Save included, after the upload above.
		actionPageToolButton(command);  
	}
	
}

/*
 * Fetches a site-information file over FTP, reads it as INI sections and lets the user edit the
 * "local_provider" section in two tabbed tables, then writes and uploads the file on Save. The
 * constructor downloads the file before building anything, because createComponents and
 * setComponents read it through m_iniFile. setComponents turns every section into a list of
 * "key=value" strings kept in m_fileData and builds one text box per item. The table models read
 * those boxes and write edits back into the same list by index, setting m_bIsChanged.
 * actionToolButton commits open edits, saves m_fileData to the local file, uploads it and hands
 * the remote path on through m_recvData.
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

public class P2021LocalCoProvider extends AppPage
{
	/**
	 * The only section shown and edited; every other section in the file is converted to key=value
	 * lists and saved back as read.
	 */
	private final String		SECTION_NAME		= "local_provider";
	private AppFTPClient		m_ftp				= new AppFTPClient();
	/**
	 * Local copy of the file: downloaded in the constructor, read by m_iniFile, then overwritten
	 * and uploaded on Save.
	 */
	private String				m_filePath			= AppProperty.m_runDirectory + "SiteInfo.tbl";
	private AppINIFile			m_iniFile			= null;
	/**
	 * After setComponents, each section name maps to an ArrayList of "key=value" strings rather
	 * than the Map that getAllData returned, and saveFile receives that form.
	 */
	private Hashtable			m_fileData			= new Hashtable();
	private Map					m_secData			= null;
	/**
	 * Order fixes every index: entries 0 to 14 are the 15 general rows, then four blocks of 14
	 * (type, hgroup, trunk, comments) at 15 + block*14 + row, giving 71 entries in all.
	 */
	private String[]			m_itemList			= {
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
														"type0",
														"type1",
														"type2",
														"type3",
														"type4",
														"type5",
														"type6",
														"type7",
														"type8",
														"type9",
														"type10",
														"type11",
														"type12",
														"type13",
														"hgroup0",
														"hgroup1",
														"hgroup2",
														"hgroup3",
														"hgroup4",
														"hgroup5",
														"hgroup6",
														"hgroup7",
														"hgroup8",
														"hgroup9",
														"hgroup10",
														"hgroup11",
														"hgroup12",
														"hgroup13",
														"trunk0",
														"trunk1",
														"trunk2",
														"trunk3",
														"trunk4",
														"trunk5",
														"trunk6",
														"trunk7",
														"trunk8",
														"trunk9",
														"trunk10",
														"trunk11",
														"trunk12",
														"trunk13",
														"comments0",
														"comments1",
														"comments2",
														"comments3",
														"comments4",
														"comments5",
														"comments6",
														"comments7",
														"comments8",
														"comments9",
														"comments10",
														"comments11",
														"comments12",
														"comments13" };

	private AppTable			m_table1			= null;
	private AppTableModel		m_model1			= null;
	private String[][]			m_rowTitle1			= null;
	private String[][]			m_colTitle1			= null;
	private String[][]			m_corner1			= null;
	/**
	 * Four ArrayLists, one per column of the second table, each holding 14 text boxes.
	 */
	private ArrayList			m_components1		= new ArrayList();

	private JTabbedPane			m_tabMain			= new JTabbedPane();

	public P2021LocalCoProvider(AppPageInfo pageInfo)
	{
		setPageInfo(pageInfo);
		m_pageInfo.setUpMsgType((byte) 0xC8);
		// For these system codes the FTP target is set to the SVMi20i address and port; for other
		// codes the client keeps its own settings.
		if ((AppRunInfo.getSystem() == 4) || (AppRunInfo.getSystem() == 52)
				|| (AppRunInfo.getSystem() == 2) || (AppRunInfo.getSystem() == 50))
		{
			m_ftp.setServerIP(AppNetwork.m_address_SVMi20i);
			m_ftp.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
		}
		m_ftp.connect("admin", "PASSWORD_PLACEHOLDER");
		m_ftp.getFile(AppGlobal.g_vmDir + "/dta/SiteInfo.tbl", m_filePath);
		m_ftp.disConnect();

		m_iniFile = new AppINIFile(m_filePath);
		createComponents();
		createTable();
	}

	public void createComponents()
	{
		m_corner = new String[][] { { "Item" }, { "" } };
		m_colTitle = new String[][] { { "Value" } };
		// 15 rows match the first 15 m_itemList entries; column 0 holds group labels that
		// refreshTable spans over several rows, and column 1 holds field labels. Row 2 has no
		// label because the Address cell spans rows 1 and 2 (address1 and address2).
		m_rowTitle = new String[15][2];

		for (int i = 0; i < m_rowTitle.length; i++)
		{
			m_rowTitle[i][0] = "";
			m_rowTitle[i][1] = "";
		}

		m_rowTitle[0][0] = "Central Office Service Provider";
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
		
		m_corner1 = new String[][] { { "Row" }, { "" } };
		m_colTitle1 = new String[][] { { "Central Office Group Line or Trunk Service Numbers", "", "", "" }, { "Type", "HGroup", "Trunk", "Comments" } };
		// 14 numbered rows, one per entry in each type/hgroup/trunk/comments block.
		m_rowTitle1 = new String[14][1];

		for (int i = 0; i < 14; i++)
		{
			m_rowTitle1[i][0] = String.valueOf(i + 1);
		}

		setComponents();
	}

	private void setComponents()
	{
		ArrayList recvData = null;
		ArrayList compData = null;
		String[] strData = null;

		m_fileData = m_iniFile.getAllData();
		if (m_fileData != null)
		{
			// Only the value of an existing key is replaced during the walk, turning each section
			// Map into its list form.
			for (Iterator it = m_fileData.keySet().iterator(); it.hasNext();)
			{
				String key = (String) it.next();
				m_secData = (Map) m_fileData.get(key);
				recvData = new ArrayList();
				// The page's own section is listed in m_itemList order, so list index equals item
				// index regardless of the order of keys in the file.
				if (key.equals(SECTION_NAME))
				{
					for (int i = 0; i < m_itemList.length; i++)
					{
						recvData.add(i, m_itemList[i] + "=" + (String) m_secData.get(m_itemList[i]));
					}
				}
				else
				{
					for (Iterator iter = m_secData.keySet().iterator(); iter.hasNext();)
					{
						String key1 = (String) iter.next();
						recvData.add(key1 + "=" + (String) m_secData.get(key1));
					}
				}
				m_fileData.put(key, recvData);
			}
		}

		recvData = (ArrayList) m_fileData.get(SECTION_NAME);
		// If the file has no such section, a blank one with 71 "key= " entries is added, so every
		// index used below exists; splitting "zip= " gives " ", which trims to an empty box.
		if (recvData == null)
		{
			recvData = new ArrayList();
			for (int i = 0; i < m_itemList.length; i++)
			{
				recvData.add(i, m_itemList[i] + "= ");
			}
			m_fileData.put(SECTION_NAME, recvData);
		}

		m_components.clear();
		int idx = 0;

		// Boxes are created in m_itemList order, and setData stores each at idx, so box idx edits
		// item idx; only the width argument varies.
		m_compText = new AppTextBox(0, 37);
		setData(recvData, idx);

		m_compText = new AppTextBox(0, 22);
		idx++;
		setData(recvData, idx);

		m_compText = new AppTextBox(0, 22);
		idx++;
		setData(recvData, idx);

		m_compText = new AppTextBox(0, 22);
		idx++;
		setData(recvData, idx);

		m_compText = new AppTextBox(0, 12);
		idx++;
		setData(recvData, idx);

		m_compText = new AppTextBox(0, 12);
		idx++;
		setData(recvData, idx);

		m_compText = new AppTextBox(0, 22);
		idx++;
		setData(recvData, idx);

		m_compText = new AppTextBox(0, 22);
		idx++;
		setData(recvData, idx);

		m_compText = new AppTextBox(0, 37);
		idx++;
		setData(recvData, idx);

		m_compText = new AppTextBox(0, 22);
		idx++;
		setData(recvData, idx);

		m_compText = new AppTextBox(0, 22);
		idx++;
		setData(recvData, idx);

		m_compText = new AppTextBox(0, 22);
		idx++;
		setData(recvData, idx);

		m_compText = new AppTextBox(0, 22);
		idx++;
		setData(recvData, idx);

		m_compText = new AppTextBox(0, 37);
		idx++;
		setData(recvData, idx);

		m_compText = new AppTextBox(0, 100);
		idx++;
		setData(recvData, idx);

		// The first 15 items belong to the general tab; then 14 entries each for type, hgroup, trunk and comments
		m_components1.clear();
		// Example: i = 2 (trunk), j = 0 reads index 2*14+15+0 = 43, which is "trunk0".
		for (int i = 0; i < 4; i++)
		{
			compData = new ArrayList();
			for (int j = 0; j < 14; j++)
			{
				m_compText = new AppTextBox(0, 20);
				// split("=") keeps only the text between the first and second "=", so any later
				// part of a value is not shown.
				strData = ((String) recvData.get(i*14+15+j)).split("=");
				if (strData.length >= 2)
				{
					m_compText.setText(strData[1].trim());
				}
				compData.add(j, m_compText);
			}
			m_components1.add(i, compData);
		}
	}
	
	/**
	 * Reads the box from the shared m_compText field, so the caller must assign a new box before
	 * each call.
	 */
	private void setData(ArrayList recvData, int idx)
	{
		String[] strData = ((String) recvData.get(idx)).split("=");
		if (strData.length >= 2)
		{
			m_compText.setText(strData[1].trim());
		}
		m_components.add(idx, m_compText);
	}

	public void createTable()
	{
		createTable1();
		createTable2();

		// Spans are set only after both models exist, because refreshTable configures both.
		refreshTable();
		
		m_tabMain.addTab(AppLang.getText("General"), m_table);
		m_tabMain.addTab(AppLang.getText("HGroup or Trunk"), m_table1);
		// Opens on the tab index held in AppGlobal.g_2021TabIndex.
		m_tabMain.setSelectedIndex(AppGlobal.g_2021TabIndex);
		
		m_contentPane.add(m_tabMain, BorderLayout.CENTER);
	}
	
	private void createTable1()
	{
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			public Object getValueAt(int row, int col)
			{
				// The general table has one value column, so the row alone selects the box.
				return (AppTextBox) m_components.get(row);
			}

			// Rewrites entry row as m_itemList[row] + "=" + trimmed text; the list object is the
			// one stored in m_fileData, so the later put changes nothing else.
			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recvData = (ArrayList) m_fileData.get(SECTION_NAME);
				String preValue = "";
				String curValue = "";
				String[] strData = ((String) recvData.get(row)).split("=");
				if (strData.length >= 2)
				{
					preValue = strData[1].trim();
				}
				String newValue = ((AppTextBox) aValue).getText().trim();
				curValue = m_itemList[row] + "=" + newValue;
				recvData.set(row, curValue);
				m_fileData.put(SECTION_NAME, recvData);

				// The flag is only raised, never cleared here; an edit that restores the old
				// trimmed value does not raise it.
				if (!m_bIsChanged && !preValue.equals(newValue))
				{
					m_bIsChanged = true;
				}
			}
		};

		m_model.setRowWidth(new int[] { 250, 200 });
		m_model.setColWidth(new int[] { 400 });

		m_table = new AppTable(m_model);
		setPrintableComponent(m_table);
	}
	
	private void createTable2()
	{
		m_model1 = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1)
		{
			public Object getValueAt(int row, int col)
			{
				ArrayList compData = (ArrayList) m_components1.get(col);
				return (AppTextBox) compData.get(row);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recvData = (ArrayList) m_fileData.get(SECTION_NAME);
				String preValue = "";
				String curValue = "";
				// Same index rule as setComponents; for example col 3, row 13 gives 3*14+15+13 =
				// 70, the last entry ("comments13").
				String[] strData = ((String) recvData.get(col*14+15+row)).split("=");
				if (strData.length >= 2)
				{
					preValue = strData[1].trim();
				}
				String newValue = ((AppTextBox) aValue).getText().trim();
				curValue = m_itemList[col*14+15+row] + "=" + newValue;
				recvData.set(col*14+15+row, curValue);
				m_fileData.put(SECTION_NAME, recvData);

				if (!m_bIsChanged && !preValue.equals(newValue))
				{
					m_bIsChanged = true;
				}
			}
		};

		m_model1.setRowWidth(new int[] { 50 });
		m_model1.setColWidth(new int[] { 150, 150, 150, 150 });

		m_table1 = new AppTable(m_model1);
		setPrintableComponent(m_table1);
	}

	private void refreshTable()
	{
		// The first group label spans rows 0 to 7, "Service Representative" spans rows 8 to 12,
		// Address spans rows 1 and 2, and rows 13 and 14 span both header columns.
		m_model.setColHeaderColSpan(0, 0, 2);
		m_model.setRowHeaderRowSpan(0, 0, 8);
		m_model.setRowHeaderRowSpan(8, 0, 5);
		m_model.setRowHeaderRowSpan(1, 1, 2);
		m_model.setRowHeaderColSpan(13, 0, 2);
		m_model.setRowHeaderColSpan(14, 0, 2);
		
		// The corner spans both header rows, and the group title spans all four columns above
		// Type, HGroup, Trunk and Comments.
		m_model1.setCornerHeaderRowSpan(0, 0, 2);
		m_model1.setColHeaderColSpan(0, 0, 4);
	}

	public void actionToolButton(String command)
	{
		if (command.equals("Save"))
		{
			// This commits any edit still open in the general and trunk tables, so their values
			// reach m_fileData before the file is written.
			m_table.getTable().editingStopped(null);
			m_table1.getTable().editingStopped(null);
			
			// Saving must come before the upload, since putFile sends the local file just written.
			m_iniFile.saveFile(m_fileData);

			// Same system-code check as the constructor, so the upload goes to the same server
			// that supplied the file.
			if ((AppRunInfo.getSystem() == 4) || (AppRunInfo.getSystem() == 52)
					|| (AppRunInfo.getSystem() == 2) || (AppRunInfo.getSystem() == 50))
			{
				m_ftp.setServerIP(AppNetwork.m_address_SVMi20i);
				m_ftp.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
			}

			m_ftp.connect("admin", "PASSWORD_PLACEHOLDER");
			m_ftp.putFile(m_filePath, AppGlobal.g_vmDir + "/dta/SiteInfo.tbl");
			m_ftp.disConnect();

			// A single entry of "1" and the remote path replaces whatever m_recvData held before
			// actionPageToolButton runs.
			ArrayList saveData = new ArrayList();
			saveData.add(0, "1");
			saveData.add(1, AppGlobal.g_vmDir + "/dta/SiteInfo.tbl");
			m_recvData.clear();
			m_recvData.add(0, saveData);
		}

		actionPageToolButton(command);
	}
	
	public void createPage()
	{
	}
}

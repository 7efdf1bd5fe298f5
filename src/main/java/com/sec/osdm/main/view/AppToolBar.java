/*
 * Builds the main window's top toolbar: a non-floatable JToolBar holding shared actions from
 * AppMenuActions, plus four drop-down buttons for connect, file control, bookmarks and history.
 * The connect and file popups are filled from the site lists in AppProperty.m_sitelist and are
 * kept in step item for item, so one index names the same site in both. The bookmark and history
 * popups mirror AppProperty.m_bookmark and AppProperty.m_history, and each change to those lists
 * is written back with AppProperty.saveDataToFile. Choosing a site stores its settings in the
 * LINK_INFO property before the connect or file-control action is fired.
 */
package com.sec.osdm.main.view;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

public class AppToolBar extends JPanel
{
	private JToolBar m_toolBar = new JToolBar();
	
	/**
	 * Both popups get one item per site in the same order, and removal and highlighting use a
	 * single index for both, so they must always be changed together.
	 */
	private JScrollPopupMenu m_popLink = new JScrollPopupMenu();
	private JScrollPopupMenu m_popFile = new JScrollPopupMenu();
	
	/**
	 * Each of these popups keeps a command item at index 0 and a separator at index 1; saved
	 * entries start at index 2, newest first.
	 */
	private JPopupMenu m_popBook = new JPopupMenu();
	private JPopupMenu m_popHistory = new JPopupMenu();
	
	public MenuButton m_btnLink = new MenuButton("connect", m_popLink);
	public MenuButton m_btnFile = new MenuButton("filecontrol", m_popFile);
	public MenuButton m_btnBook = new MenuButton("bookmark", m_popBook);
	public MenuButton m_btnHistory = new MenuButton("history", m_popHistory);
	
	public AppToolBar() 
	{
		super(new BorderLayout());
		
		createLinkPopup();
		createBookPopup();
		createHistoryPopup();
		createToolBar();
		
		add(m_toolBar,BorderLayout.PAGE_START);
	}
	
	private void createToolBar()
	{
		m_toolBar.setFloatable(false);
		
		m_toolBar.add(m_btnLink);
		m_toolBar.add(AppMenuActions.s_actDisconnect);
		m_toolBar.addSeparator();
		
		m_toolBar.add(AppMenuActions.s_actCommSetup);
		m_toolBar.addSeparator();
		
		m_toolBar.add(AppMenuActions.s_actDownload);
		m_toolBar.add(AppMenuActions.s_actUpload);
		m_toolBar.addSeparator();
		
		m_toolBar.add(AppMenuActions.s_actOpenDB);
		m_toolBar.add(AppMenuActions.s_actCloseDB);
		m_toolBar.addSeparator();
		
		m_toolBar.add(m_btnFile);
		m_toolBar.addSeparator();
		
		m_toolBar.add(m_btnBook);
		m_toolBar.add(m_btnHistory);
		m_toolBar.addSeparator();
		
		m_toolBar.add(AppMenuActions.s_actExit);
		m_toolBar.addSeparator();
		
		m_toolBar.add(AppMenuActions.s_actAbout);
		m_toolBar.addSeparator();
		
		m_toolBar.add(AppMenuActions.s_actHelpTopics);
		m_toolBar.addSeparator();
	}
	
	/**
	 * AppProperty.m_sitelist is a list of Hashtables mapping site name to its settings; list 0
	 * yields LAN items and any later list yields MODEM items, with names sorted alphabetically
	 * within each list.
	 */
	private void createLinkPopup()
	{
		Hashtable siteList = new Hashtable();
		ArrayList siteInfo = new ArrayList();
		String siteName = "";
		
		for (int i = 0; i < AppProperty.m_sitelist.size(); i++)
		{
			siteList = (Hashtable)AppProperty.m_sitelist.get(i);
			
			Vector vtTemp = new Vector(siteList.keySet());
		    Collections.sort(vtTemp);
		    Iterator it = vtTemp.iterator();
			
			while (it.hasNext()) 
			{
				siteName = (String)it.next();
				siteInfo = (ArrayList)siteList.get(siteName);
				m_popLink.addComponent(addLink("connect", i == 0 ? "LAN" : "MODEM", siteName, siteInfo));
				m_popFile.addComponent(addLink("file", i == 0 ? "LAN" : "MODEM", siteName, siteInfo));
			}
		}
	}
	
	/**
	 * info must hold at least three ';'-separated fields or the indexing throws. Those fields only
	 * shape the label, because the click handler reads the site's settings from
	 * AppProperty.m_sitelist by name, so the site must be present there for the item to work.
	 */
	public void addLinkPopupItem(String site, String info, boolean link)
	{
		ArrayList attr = new ArrayList();
		String[] siteInfo = info.split(";");
		
		// Dropping any existing item of the same name first keeps a site from being listed twice.
		removeLinkPopupItem(site);
		
		attr.add(0, siteInfo[0]);
		attr.add(1, siteInfo[1]);
		attr.add(2, siteInfo[2]);
		
		m_popLink.addComponent(addLink("connect", link ? "LAN" : "MODEM", site, attr));
		m_popFile.addComponent(addLink("file", link ? "LAN" : "MODEM", site, attr));
	}
	
	/**
	 * Items are matched on their action command, which addLink sets to the site name; the file
	 * popup's item is removed at the same index because both popups are built in step.
	 */
	public void removeLinkPopupItem(String site)
	{
		for (int i = 0; i < m_popLink.getCompSize(); i++)
    	{
    		if (m_popLink.getComp(i).getActionCommand().equals(site))
    		{
    			m_popLink.removeComp(i);
    			m_popFile.removeComp(i);
    		}
    	}
	}
	
	/**
	 * Rebuilds both site popups from AppProperty.m_sitelist, then marks the site saved in
	 * LINK_INFO as the current one.
	 */
	public void setDisplayLast()
	{
		Hashtable siteList = new Hashtable();
		ArrayList siteInfo = new ArrayList();
		String siteName = "";
		
		m_popLink.removeAllComponent();
		m_popFile.removeAllComponent();
		
		for (int i = 0; i < AppProperty.m_sitelist.size(); i++)
		{
			siteList = (Hashtable)AppProperty.m_sitelist.get(i);
			
			Vector vtTemp = new Vector(siteList.keySet());
		    Collections.sort(vtTemp);
		    Iterator it = vtTemp.iterator();
			
			while (it.hasNext()) 
			{
				siteName = (String)it.next();
				siteInfo = (ArrayList)siteList.get(siteName);
				m_popLink.addComponent(addLink("connect", i == 0 ? "LAN" : "MODEM", siteName, siteInfo));
				m_popFile.addComponent(addLink("file", i == 0 ? "LAN" : "MODEM", siteName, siteInfo));
			}
		}
		
		Hashtable linkInfo = (Hashtable)AppProperty.m_properties.get("LINK_INFO");
    	String curSite =  (String)linkInfo.get("SITE_NAME");
		
    	// The current site is painted red and passed to setfirstItemIndex in both popups, and
    	// every other item goes black. If SITE_NAME is unset, no item matches and all items stay
    	// black.
    	for (int i = 0; i < m_popLink.getCompSize(); i++)
    	{
    		if (m_popLink.getComp(i).getActionCommand().equals(curSite))
    		{
    			m_popLink.getComp(i).setForeground(Color.red);
    			m_popFile.getComp(i).setForeground(Color.red);
    			m_popLink.setfirstItemIndex(i);
    			m_popFile.setfirstItemIndex(i);
    		}
    		else
    		{
    			m_popLink.getComp(i).setForeground(Color.black);
    			m_popFile.getComp(i).setForeground(Color.black);
    		}
    	}
	}
	
	/**
	 * Entries in AppProperty.m_bookmark are lists of [tab title, message id]; the fixed id "0" on
	 * the header item opens the bookmark editor in addPage.
	 */
	private void createBookPopup()
	{
		ArrayList bookInfo = new ArrayList();
		m_popBook.add(addPage(AppLang.getText("Edit Bookmarks"), "0"));
		m_popBook.addSeparator();
		
		for (int i = 0; i < AppProperty.m_bookmark.size(); i++)
		{
			bookInfo = (ArrayList)AppProperty.m_bookmark.get(i);
			m_popBook.add(addPage((String)bookInfo.get(0), (String)bookInfo.get(1)));
		}
	}
	
	/**
	 * Moves the page to the top. Its earlier entry, if any, is dropped from the list, a fresh
	 * [title, id] pair is put at index 0 and saved, then matching menu items are removed and the
	 * new item is inserted at index 2, just below the separator.
	 */
	public void addBookPopupItem(AppTreeNode tnInfo)
	{
		ArrayList bookInfo = new ArrayList();
		String msgId = tnInfo.getMsgId();
		
		for (int i = 0; i < AppProperty.m_bookmark.size(); i++)
		{
			bookInfo = (ArrayList)AppProperty.m_bookmark.get(i);
			if (((String)bookInfo.get(1)).equals(msgId))
			{
				AppProperty.m_bookmark.remove(i);
				break;
			}
		}
		
		bookInfo = new ArrayList();
		bookInfo.add(0, tnInfo.getTabTitle());
		bookInfo.add(1, msgId);
		
		AppProperty.m_bookmark.add(0, bookInfo);
		AppProperty.saveDataToFile(AppProperty.m_fileBook, AppProperty.m_bookmark);
		
		for (int i = 2; i < m_popBook.getComponentCount(); i++)
		{
			if (((JMenuItem)m_popBook.getComponent(i)).getActionCommand().equals(msgId))
			{
				m_popBook.remove(i);
			}
		}
		
		m_popBook.insert(addPage(tnInfo.getTabTitle(), msgId), 2);
	}
	
	/**
	 * index counts popup components, so saved bookmarks start at 2. The stored bookmark removed is
	 * the first one whose message id equals the item's action command, and the file is saved at
	 * once.
	 */
	public void removeBookPopupItem(int index)
	{
		ArrayList bookInfo = new ArrayList();
		JMenuItem mi = (JMenuItem)m_popBook.getComponent(index);
		
		m_popBook.remove(index);
		
		for (int i = 0; i < AppProperty.m_bookmark.size(); i++)
		{
			bookInfo = (ArrayList)AppProperty.m_bookmark.get(i);
			if (((String)bookInfo.get(1)).equals(mi.getActionCommand()))
			{
				AppProperty.m_bookmark.remove(i);
				break;
			}
		}
		
		AppProperty.saveDataToFile(AppProperty.m_fileBook, AppProperty.m_bookmark);
	}
	
	/**
	 * Walking from the last item down to index 2 keeps the indices still to visit valid as items
	 * are removed, and leaves the header and separator in place; the bookmark file is saved once
	 * per removed item.
	 */
	public void removeAllBookPopupItems()
	{
		for (int i = m_popBook.getComponentCount() - 1; i > 1; i--)
		{
			removeBookPopupItem(i);
		}
	}
	
	private void createHistoryPopup()
	{
		ArrayList hstInfo = new ArrayList();
		m_popHistory.add(addPage(AppLang.getText("Delete Histories"), "1"));
		m_popHistory.addSeparator();
		
		for (int i = 0; i < AppProperty.m_history.size(); i++)
		{
			hstInfo = (ArrayList)AppProperty.m_history.get(i);
			m_popHistory.add(addPage((String)hstInfo.get(0), (String)hstInfo.get(1)));
		}
	}
	
	/**
	 * Same move-to-top routine as addBookPopupItem, applied to AppProperty.m_history and its file.
	 */
	public void addHistoryPopupItem(AppTreeNode tnInfo)
	{
		ArrayList hstInfo = new ArrayList();
		String msgId = tnInfo.getMsgId();
		
		for (int i = 0; i < AppProperty.m_history.size(); i++)
		{
			hstInfo = (ArrayList)AppProperty.m_history.get(i);
			if (((String)hstInfo.get(1)).equals(msgId))
			{
				AppProperty.m_history.remove(i);
				break;
			}
		}
		
		hstInfo = new ArrayList();
		hstInfo.add(0, tnInfo.getTabTitle());
		hstInfo.add(1, msgId);
		
		AppProperty.m_history.add(0, hstInfo);
		AppProperty.saveDataToFile(AppProperty.m_fileHistory, AppProperty.m_history);
		
		for (int i = 2; i < m_popHistory.getComponentCount(); i++)
		{
			if (((JMenuItem)m_popHistory.getComponent(i)).getActionCommand().equals(msgId))
			{
				m_popHistory.remove(i);
			}
		}
		
		m_popHistory.insert(addPage(tnInfo.getTabTitle(), msgId), 2);
	}
	
	/**
	 * Keeps the "Delete Histories" item and the separator at indices 0 and 1, then empties and
	 * saves the stored history.
	 */
	public void removeAllHistoryPopupItems()
	{
		for (int i = m_popHistory.getComponentCount() - 1; i > 1; i--)
		{
			m_popHistory.remove(i);
		}
		
		AppProperty.m_history.clear();
		AppProperty.saveDataToFile(AppProperty.m_fileHistory, AppProperty.m_history);
	}
	
	/**
	 * kind picks the action fired on click ("file" fires file control, anything else fires
	 * connect); link picks which site list the handler reads (list 0 for "LAN", otherwise list 1).
	 */
	private JMenuItem addLink(final String kind, final String link, String site, ArrayList info)
	{
		JMenuItem mi = null;
		String mnuName = "";
		
		// The site name is left-justified and padded to 30 characters. For a MODEM site "HQ" with
		// info ["100", "3", "9600"], the label is "HQ", then 28 spaces, then "[MODEM]
		// 100:COM3:9600bps".
		if (link.equals("LAN"))
		{
			mnuName = String.format("%-30s", site) + "[LAN] " + (String)info.get(0);
		}
		else
		{
			mnuName = String.format("%-30s", site) + "[MODEM] " + (String)info.get(0) + ":";
			mnuName += "COM" + (String)info.get(1) + ":" + (String)info.get(2) + "bps";
		}
		
		mi = new JMenuItem(mnuName);
		mi.setActionCommand(site);
		mi.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String siteName = e.getActionCommand();
				
				// Settings are looked up again here by site name at click time, not taken from the
				// info passed to addLink.
				Hashtable siteList = link.equals("LAN") ? (Hashtable)AppProperty.m_sitelist.get(0) : (Hashtable)AppProperty.m_sitelist.get(1);
				ArrayList siteInfo = (ArrayList)siteList.get(siteName);
				Hashtable linkInfo = (Hashtable)AppProperty.m_properties.get("LINK_INFO");
				
				// Fields 0 to 2 are written under both the LAN keys and the MODEM keys, so
				// IP_ADDRESS and TEL_NUMBER always get the same field 0 value, DATA_PORT and
				// COM_PORT field 1, and FILE_PORT and BAUD_RATE field 2.
				linkInfo.put("LINK_KIND", link);
				linkInfo.put("SITE_NAME", siteName);
				
				linkInfo.put("IP_ADDRESS", (String)siteInfo.get(0));
				linkInfo.put("DATA_PORT", (String)siteInfo.get(1));
				linkInfo.put("FILE_PORT", (String)siteInfo.get(2));
				
				// Site entries with only three fields get FTP_PORT "21" and VM_PORT "6001"; a
				// fourth or fifth field overrides the matching default.
				if (siteInfo.size() <= 3)   linkInfo.put("FTP_PORT", "21");
				else    linkInfo.put("FTP_PORT", (String)siteInfo.get(3));
				
				if (siteInfo.size() <= 4)	linkInfo.put("VM_PORT", "6001");
				else	linkInfo.put("VM_PORT", (String)siteInfo.get(4));
				
				linkInfo.put("TEL_NUMBER", (String)siteInfo.get(0));
				linkInfo.put("COM_PORT", (String)siteInfo.get(1));
				linkInfo.put("BAUD_RATE", (String)siteInfo.get(2));
				
				// The properties are saved before the action fires, so the chosen site is stored
				// even if the action then fails.
				AppProperty.m_properties.put("LINK_INFO", linkInfo);
				AppProperty.saveDataToFile(AppProperty.m_fileProperty, AppProperty.m_properties);
				
				if (kind.equals("file")) 
				{
					// The action is invoked directly with a null event, so it must not dereference
					// its ActionEvent.
					AppMenuActions.s_actFileControl.actionPerformed(null);
				}
				else
				{
					AppMenuActions.s_actConnect.actionPerformed(null);
				}
			}
		});
		
		return mi;
	}
	
	/**
	 * Message id "0" opens the bookmark editor, "1" clears the history after an OK confirmation,
	 * and any other id is looked up in AppProperty.m_allMmcList and opened as a page through the
	 * main frame's page pane.
	 */
	private JMenuItem addPage(String item, String msgId)
	{
		JMenuItem mi = new JMenuItem(item);
		mi.setActionCommand(msgId);
		mi.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (msgId.equals("0"))
				{
					new AppBookMark();
				}
				else if (msgId.equals("1"))
				{
					int result = AppGlobal.showConfirmMessage(AppLang.getText("Delete"), AppLang.getText("Do you really want to delete all history?"));
			    	if (result != JOptionPane.OK_OPTION)
			    	{
			    		return;
			    	}
			    	
					removeAllHistoryPopupItems();
				}
				else
				{
					AppTreeNode tnInfo = (AppTreeNode)AppProperty.m_allMmcList.get(msgId);
					AppGlobal.g_frmMain.m_pagePane.openNewPage(tnInfo.getTreeNode());
				}
			}
		});
		
		return mi;
	}
}

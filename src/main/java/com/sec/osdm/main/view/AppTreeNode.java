/*
 * Wraps one menu entry's attribute table, whose MENU_* keys hold strings, and turns those strings
 * into values the menus, toolbar and page loader use: trimmed titles, an upper-case message id,
 * fully qualified class names, flags and a country-specific MMC name. The tree node and top panel
 * references stay null until they are set from outside. The table is kept by reference, so
 * setMsgId also changes the caller's Hashtable.
 */
package com.sec.osdm.main.view;

import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppTopPanel;
import com.sec.osdm.pages.utils.AppCountry;

import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

public class AppTreeNode
{
	private Hashtable m_treeInfo = new Hashtable();
	private AppTopPanel m_topPanel = null;
	private DefaultMutableTreeNode m_dmtn = null;
	private String[] m_partial = null;
	
	public AppTreeNode(Hashtable treeInfo)
	{
		m_treeInfo = treeInfo;
	}
	
	public DefaultMutableTreeNode getTreeNode()
	{
		return m_dmtn;
	}
	
	public void setTreeNode(DefaultMutableTreeNode tn)
	{
		m_dmtn = tn;
	}
	
	public String getMsgId()
	{
		// Trimming and upper-casing make " ab1" and "AB1" the same id; bookmarks and history
		// compare the ids returned here.
		return ((String)m_treeInfo.get("MENU_MSGID")).trim().toUpperCase();
	}
	
	public void setMsgId(String msgid)
	{
		m_treeInfo.put("MENU_MSGID", msgid.trim().toUpperCase());
	}
	
	public String getIndex()
	{
		return ((String)m_treeInfo.get("MENU_INDEX")).trim();
	}
	
	public String getTitle()
	{
		return ((String)m_treeInfo.get("MENU_TITLE")).trim();
	}
	
	/**
	 * Index and title are joined with no separator; this string is also the bookmark and history
	 * label and the key passed to AppLang.getText.
	 */
	public String getTabTitle()
	{
		return ((String)m_treeInfo.get("MENU_INDEX")).trim() + ((String)m_treeInfo.get("MENU_TITLE")).trim();
	}
	
	public String getClassName()
	{
		return "com.sec.osdm.pages." + ((String)m_treeInfo.get("MENU_CLASS")).trim();
	}
	
	/**
	 * Only the first ';'-separated field of MENU_BLKINFO names the class, placed under the vmaa
	 * package.
	 */
	public String getBlockDetailName()
	{
		String[] blockInfo = ((String)m_treeInfo.get("MENU_BLKINFO")).split(";");
		return "com.sec.osdm.pages.vmaa." + blockInfo[0].trim();
	}
	
	/**
	 * Matching is exact after trimming and is case-sensitive: "VMAA" gives 1, "CONF" gives 2,
	 * anything else gives 0.
	 */
	public int getMenuKind()
	{
		if (((String)m_treeInfo.get("MENU_KIND")).trim().equals("VMAA"))
		{
			return 1;
		}
		else if (((String)m_treeInfo.get("MENU_KIND")).trim().equals("CONF"))
		{
			return 2;
		}
		
		return 0;
	}
	
	/**
	 * The fields are returned untrimmed, unlike the values from the other getters.
	 */
	public String[] getToolbar()
	{
		return ((String)m_treeInfo.get("MENU_TOOL")).split(";");
	}
	
	public String getMmcList()
	{
		// The field holds variants joined by '-'; with exactly two parts a group-1 country takes
		// variant 0.
		String[] mmcList = ((String)m_treeInfo.get("MENU_MMCLIST")).split("-");
		
		// The MMC list variant is chosen by the country group
		if (mmcList.length >= 2) {
			// With three variants such as "A-B-C", a group-2 country gets "B", a group-1 country
			// gets "C", and any other country gets "A"; group 2 is checked first.
			if (AppCountry.checkCountryGroup(2, AppRunInfo.getCountry()))
				return mmcList[1].trim();
			else if (mmcList.length > 2 && AppCountry.checkCountryGroup(1, AppRunInfo.getCountry()))
				return mmcList[2].trim();
			
			return mmcList[0].trim();
		}

		// A single MMC name is used for every country; an empty field gives an empty string.
		return (mmcList.length == 1) ? mmcList[0].trim() : "";
	}
	
	public ImageIcon getTreeIcon()
	{
		return new ImageIcon(AppTreeNode.class.getResource(((String)m_treeInfo.get("MENU_IMAGE")).trim()));
	}
	
	/**
	 * A first ';' field of "1" in MENU_PARTIAL marks a partial request; a missing key means false.
	 */
	public boolean getPartialRequest()
	{
		if (m_treeInfo.containsKey("MENU_PARTIAL")) {
			m_partial = ((String)m_treeInfo.get("MENU_PARTIAL")).split(";");
			if (m_partial[0].equals("1")) return true;
		}
		
		return false;
	}
	
	/**
	 * type selects field type + 1 of MENU_PARTIAL, parsed as hex and narrowed to a byte. For
	 * "1;D1;D2" and type 0, "D1" gives 0xD1, which is -47 as a signed byte. Without MENU_PARTIAL,
	 * the default 0xD0 is returned.
	 */
	public byte getMessageType(int type)
	{
		if (m_treeInfo.containsKey("MENU_PARTIAL")) {
			m_partial = ((String)m_treeInfo.get("MENU_PARTIAL")).split(";");
			return (byte)Integer.parseInt(m_partial[type + 1],16);
		}
		
		return (byte)0xD0;
	}
	
	/**
	 * "ALL" enables both download and upload, while "DOWN" enables only this one; values are
	 * compared exactly, without trimming.
	 */
	public boolean getAllDownload()
	{
		if (m_treeInfo.containsKey("MENU_UPDOWN")) {
			String down = (String)m_treeInfo.get("MENU_UPDOWN");
			if (down.equals("ALL") || down.equals("DOWN")) return true;
		}
		
		return false;
	}
	
	public boolean getAllUpload()
	{
		if (m_treeInfo.containsKey("MENU_UPDOWN")) {
			String down = (String)m_treeInfo.get("MENU_UPDOWN");
			if (down.equals("ALL") || down.equals("UP")) return true;
		}
		
		return false;
	}
	
	public AppTopPanel getTopPanel()
	{
		return m_topPanel;
	}
	
	public void setTopPanel(AppTopPanel top)
	{
		m_topPanel = top;
	}
	
	public String getToolTipText()
	{
		String mmcList = getMmcList();
		
		if (mmcList == null || mmcList.equals("")) return "";
		else return "MMC: " + mmcList;
	}
	
	/**
	 * DISPLAY_MMC must be a Boolean in AppProperty.m_properties. When it is true and the node has
	 * an MMC name, " [name]" is appended after the translated tab title.
	 */
	public String toString()
	{
		if ((Boolean)AppProperty.m_properties.get("DISPLAY_MMC"))
		{
			String mmcList = getMmcList();
			
			if (mmcList.equals(""))
			{
				return AppLang.getText(getTabTitle());
			}
			else
			{
				return AppLang.getText(getTabTitle()) + " [" + mmcList + "]";
			}
		}
		else
		{
			return AppLang.getText(getTabTitle());
		}
	}
}

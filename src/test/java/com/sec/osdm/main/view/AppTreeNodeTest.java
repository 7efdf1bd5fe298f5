package com.sec.osdm.main.view;

import static org.junit.Assert.assertEquals;

import java.util.Hashtable;

import org.junit.Test;

public class AppTreeNodeTest
{
	/** A menu whose MMC field holds one name, without variants, shows that name in its tooltip. */
	@Test
	public void singleMmcName() throws Exception
	{
		Hashtable info = new Hashtable();
		info.put("MENU_MMCLIST", "725");
		assertEquals("MMC: 725", new AppTreeNode(info).getToolTipText());
		info.put("MENU_MMCLIST", "");
		assertEquals("", new AppTreeNode(info).getToolTipText());
	}
}

package com.sec.osdm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sec.osdm.DeviceSession;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;

import java.util.ArrayList;

import javax.swing.JMenuBar;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Run in name order: a logs out, b logs in, and c relies on that login.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SessionTest
{
	/** The main window starts in normal mode with its menus. */
	@Test
	public void a_mainWindowShowsMenus() throws Exception
	{
		DeviceSession.logout();
		JMenuBar bar = AppGlobal.g_frmMain.getJMenuBar();
		ArrayList titles = new ArrayList();
		for (int i = 0; i < bar.getMenuCount(); i++)
			titles.add(bar.getMenu(i).getText());
		assertEquals("[System, File, Options, Util, Tab, Help]", titles.toString());
		assertEquals(0, AppRunInfo.getRunMode());
	}

	/** A wrong password is refused and can be retried; the login then downloads the session data and fills the tree. */
	@Test
	public void b_wrongPasswordRefusedThenLogin() throws Exception
	{
		DeviceSession.logout();
		DeviceSession.s_messages.clear();
		// A wrong password first, then the right one, so the refusal and the retry are both
		// exercised.
		assertTrue(DeviceSession.login("9999", DeviceSession.PASSWORD));
		assertTrue(DeviceSession.s_messages.toString(), DeviceSession.s_messages.toString().contains("Invalid Password"));
		assertEquals(2, AppRunInfo.getRunMode());
		assertEquals(34, AppRunInfo.getSystem());
		assertTrue(AppGlobal.g_lockOut.isAlive());
		// The tree is only filled after the session data has downloaded.
		assertTrue(AppProperty.m_useMmcList.size() > 100);
	}

	/** A page opened from the tree shows the stand-in's records, and an edited cell saves and reads back after the reload. */
	@Test
	public void c_pageDownloadAndSaveRoundTrip() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("2105");
		assertTrue(page.m_recvData.size() > 0);
		String[] saved = DeviceSession.saveOneChange(page);
		assertTrue(saved != null);
		assertEquals(saved[0], saved[1]);
	}
}

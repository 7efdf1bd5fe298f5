package com.sec.osdm.pages.vmaa;

import com.sec.osdm.DeviceSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * The voice mail pages (8.x) that download their records open from the tree against the device
 * stand-in (VM port, FTP for the logs and prompts) and show them. Their values are edited in
 * components of their own (text boxes, combos, dialogs), so their saves, the FTP and INI pages and
 * the command pages are checked through what each page does in VmFtpPagesTest.
 */
@RunWith(Parameterized.class)
public class VmPagesTest extends DeviceSession.PageCheck
{
	@Parameters(name = "{0}")
	public static Object[][] pages()
	{
		// Every page passes false for saves; per the class comment, their saves are checked in
		// VmFtpPagesTest.
		return new Object[][] {
			{ "2000", false }, { "2001", false }, { "2005", false }, { "2006", false }, { "2016", false },
			{ "2017", false }, { "2018", false }, { "2019", false }, { "201A", false }, { "201B", false },
			{ "201D", false }, { "201E", false }, { "2025", false }, { "2028", false },
			{ "200E", false }, { "200F", false }, { "2010", false },
		};
	}

	@Test
	public void opensAndSaves() throws Exception
	{
		// Only 2025 needs VmFtpPagesTest.statusPort() run before it opens; the other pages go
		// straight to checkPage.
		if (m_msgId.equals("2025"))
			VmFtpPagesTest.statusPort();
		DeviceSession.checkPage(m_msgId, m_saves);
	}
}

package com.sec.osdm.pages.conference;

import com.sec.osdm.DeviceSession;

import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * The conference set-up pages (9.1) open from the tree against the device stand-in and show their
 * records; those the cell editor can change save one change and read it back. 9106 (an address
 * needs "@", which the generic editor does not type), 9107 (buttons only) and 9108 (a text area)
 * are checked for their records only; their own paths, and the schedule A101, are in
 * ConferenceDialogsTest.
 */
@RunWith(Parameterized.class)
public class ConferencePagesTest extends DeviceSession.PageCheck
{
	/**
	 * Each row is a page id and whether its save is checked; {0} names each run by the page id.
	 */
	@Parameters(name = "{0}")
	public static Object[][] pages()
	{
		// 9106, 9107 and 9108 are false, so they are only opened and their records checked.
		return new Object[][] {
			{ "9101", true }, { "9102", true }, { "9103", true }, { "9104", true }, { "9105", true },
			{ "9106", false }, { "9107", false }, { "9108", false },
		};
	}
}

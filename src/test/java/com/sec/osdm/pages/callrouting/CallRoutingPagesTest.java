package com.sec.osdm.pages.callrouting;

import com.sec.osdm.DeviceSession;

import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * The call routing pages open from the tree against the device stand-in and show records; each
 * takes one edited value, saves it and reads it back.
 */
@RunWith(Parameterized.class)
public class CallRoutingPagesTest extends DeviceSession.PageCheck
{
	/**
	 * Each run is named by its page id, the first element of its row.
	 */
	@Parameters(name = "{0}")
	public static Object[][] pages()
	{
		// Every row has the same form, a page id and true, and PageCheck receives both.
		return new Object[][] {
			{ "3101", true }, { "3102", true }, { "3103", true }, { "3104", true }, { "3105", true },
			{ "3106", true },
			{ "3201", true }, { "3202", true }, { "3203", true }, { "3204", true }, { "3205", true },
			{ "3206", true }, { "3207", true }, { "3208", true },
			{ "3301", true }, { "3302", true }, { "3303", true }, { "3304", true }, { "3305", true },
			{ "3306", true } };
	}
}

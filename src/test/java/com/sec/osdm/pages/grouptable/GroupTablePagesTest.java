package com.sec.osdm.pages.grouptable;

import com.sec.osdm.DeviceSession;

import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * The group and table pages (4.x) open from the tree against the device stand-in and show their
 * records; those with editable values save one change and read it back.
 */
@RunWith(Parameterized.class)
public class GroupTablePagesTest extends DeviceSession.PageCheck
{
	/**
	 * The id names each run; the boolean tells PageCheck whether the page must also save an edit
	 * and read it back (4903 only opens).
	 */
	@Parameters(name = "{0}")
	public static Object[][] pages()
	{
		return new Object[][] {
			{ "4101", true }, { "4102", true }, { "4103", true }, { "4104", true }, { "4105", true },
			{ "4201", true }, { "4202", true }, { "4203", true }, { "4204", true }, { "4205", true },
			{ "4301", true }, { "4302", true },
			{ "4400", true }, { "4401", true }, { "4402", true },
			{ "4501", true }, { "4502", true }, { "4503", true },
			{ "4601", true }, { "4602", true },
			{ "4701", true }, { "4702", true }, { "4703", true },
			{ "4801", true }, { "4802", true }, { "4803", true }, { "4804", true }, { "4805", true },
			{ "4901", true }, { "4902", true }, { "4903", false },
			{ "4A01", true }, { "4A02", true },
		};
	}
}

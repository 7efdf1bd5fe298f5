package com.sec.osdm.pages.configuration;

import com.sec.osdm.DeviceSession;

import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * The station, trunk and IP phone pages and the numbering plan open from the tree against the
 * device stand-in and show records; those that save take one edited value and read it back.
 * 2800 is saved by ConfigurationRules2Test (its cell edits ask through the duplicate dialog).
 */
@RunWith(Parameterized.class)
public class ConfigurationPages2Test extends DeviceSession.PageCheck
{
	/**
	 * Each row is a page id and whether its save is checked; {0} names each run by the page id.
	 */
	@Parameters(name = "{0}")
	public static Object[][] pages()
	{
		// 2800 is false, so it is only opened here; its save is covered in
		// ConfigurationRules2Test.
		return new Object[][] {
			{ "2501", true }, { "2502", true }, { "2503", true }, { "2504", true }, { "2505", true },
			{ "2506", true }, { "2507", true },
			{ "2601", true }, { "2602", true }, { "2603", true }, { "2604", true }, { "2605", true },
			{ "2606", true }, { "2607", true }, { "2608", true }, { "2609", true }, { "2610", true },
			{ "2701", true }, { "2702", true }, { "2703", true }, { "2704", true }, { "2705", true },
			{ "2800", false } };
	}
}

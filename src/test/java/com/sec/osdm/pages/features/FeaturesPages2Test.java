package com.sec.osdm.pages.features;

import com.sec.osdm.DeviceSession;

import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * The feature pages of the second part (WLAN 5301-5303, volume and gain 5401-5406,
 * system control 5500, system I/O 5601-5604, tone and ring 5701-5704, alarm and maintenance
 * 5801-5803, voice mail and AA 5901-5906, R2 MFC 5A01-5A02, hotel 5B01-5B03) open against the
 * device stand-in and show records; those that save keep an edited value after the reload.
 */
@RunWith(Parameterized.class)
public class FeaturesPages2Test extends DeviceSession.PageCheck
{
	@Parameters(name = "{0}")
	public static Object[][] pages()
	{
		// Every page here is true, so each one is edited, saved and read back; {0} names each run
		// by the page id.
		return new Object[][] {
			{ "5301", true }, { "5302", true }, { "5303", true },
			{ "5401", true }, { "5402", true }, { "5403", true }, { "5404", true }, { "5405", true },
			{ "5406", true }, { "5500", true },
			{ "5601", true }, { "5602", true }, { "5603", true }, { "5604", true },
			{ "5701", true }, { "5702", true }, { "5703", true }, { "5704", true },
			{ "5801", true }, { "5802", true }, { "5803", true },
			{ "5901", true }, { "5902", true }, { "5903", true }, { "5904", true }, { "5905", true },
			{ "5906", true },
			{ "5A01", true }, { "5A02", true },
			{ "5B01", true }, { "5B02", true }, { "5B03", true } };
	}
}

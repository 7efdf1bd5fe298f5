package com.sec.osdm.pages.features;

import com.sec.osdm.DeviceSession;

import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * The feature pages of the first part (call permission 5101-5105, VoIP 5201-5232) open
 * against the device stand-in and show records; those that save keep an edited value after the
 * reload.
 */
@RunWith(Parameterized.class)
public class FeaturesPagesTest extends DeviceSession.PageCheck
{
	@Parameters(name = "{0}")
	public static Object[][] pages()
	{
		// 5221 is false, so it is only opened and its records checked; all the others save and
		// read back.
		return new Object[][] {
			{ "5101", true }, { "5102", true }, { "5103", true }, { "5104", true }, { "5105", true },
			{ "5201", true }, { "5202", true }, { "5203", true }, { "5204", true }, { "5205", true },
			{ "5206", true }, { "5207", true }, { "5208", true }, { "5209", true }, { "5210", true },
			{ "5211", true }, { "5212", true }, { "5213", true }, { "5214", true }, { "5215", true },
			{ "5216", true }, { "5217", true }, { "5218", true }, { "5219", true }, { "5220", true },
			{ "5221", false }, { "5222", true }, { "5223", true }, { "5224", true }, { "5225", true },
			{ "5226", true }, { "5227", true }, { "5228", true }, { "5229", true }, { "5230", true },
			{ "5231", true }, { "5232", true } };
	}
}

package com.sec.osdm.pages.features;

import com.sec.osdm.DeviceSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * The feature pages of the third part (call cost 5C01-5C03, system options 5D01-5D12,
 * option timers 5E01-5E09, station features 5F01-5F16) open against the device stand-in and show
 * records; those that save keep an edited value after the reload. 5D08 asks to restart the system
 * before it saves: the answer is No, so nothing is uploaded and the edited value stays shown.
 */
@RunWith(Parameterized.class)
public class FeaturesPages3Test extends DeviceSession.PageCheck
{
	@Parameters(name = "{0}")
	public static Object[][] pages()
	{
		// 5D06 is false, so it is only opened and its records checked; all the others save and
		// read back.
		return new Object[][] {
			{ "5C01", true }, { "5C02", true }, { "5C03", true },
			{ "5D01", true }, { "5D02", true }, { "5D03", true }, { "5D04", true }, { "5D05", true },
			{ "5D06", false }, { "5D07", true }, { "5D08", true }, { "5D09", true }, { "5D10", true },
			{ "5D11", true }, { "5D12", true },
			{ "5E01", true }, { "5E02", true }, { "5E03", true }, { "5E04", true }, { "5E05", true },
			{ "5E06", true }, { "5E07", true }, { "5E08", true }, { "5E09", true },
			{ "5F01", true }, { "5F02", true }, { "5F03", true }, { "5F04", true }, { "5F05", true },
			{ "5F06", true }, { "5F07", true }, { "5F08", true }, { "5F09", true }, { "5F10", true },
			{ "5F11", true }, { "5F12", true }, { "5F13", true }, { "5F14", true }, { "5F15", true },
			{ "5F16", true } };
	}

	@Test
	public void opensAndSaves() throws Exception
	{
		// Cleared before each run so that an answer left by an earlier page cannot answer a
		// question here.
		DeviceSession.s_answers.clear();
		// Only 5D08 asks to restart, so only it gets a queued answer.
		if (m_msgId.equals("5D08"))
			DeviceSession.s_answers.add("No");		// "System needs to restart. Do you want to continue?"
		DeviceSession.checkPage(m_msgId, m_saves);
	}
}

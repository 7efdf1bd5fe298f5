package com.sec.osdm.pages.configuration;

import com.sec.osdm.DeviceSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * The configuration pages of the first half (system, cards, ports) open against the
 * device stand-in and show records; those that save keep an edited value after the reload.
 */
@RunWith(Parameterized.class)
public class ConfigurationPagesTest extends DeviceSession.PageCheck
{
	@Parameters(name = "{0}")
	public static Object[][] pages()
	{
		return new Object[][] {
			{ "2100", true }, { "2101", true }, { "2102", true }, { "2103", true }, { "2104", true },
			{ "2105", true }, { "2106", true }, { "2107", true }, { "2200", false }, { "2201", true },
			{ "2202", true }, { "2203", true }, { "2204", true }, { "2213", true }, { "2214", true },
			{ "2215", true }, { "2216", true }, { "2217", true }, { "2300", false }, { "2401", true },
			{ "2402", true }, { "2403", true } };
	}

	@Test
	public void opensAndSaves() throws Exception
	{
		// 2100, and 2202 on a changed Local RTP Port (Start), ask to restart the system first;
		// declined, the change stays pending and is not saved when the page closes either
		boolean restart = m_msgId.equals("2100") || m_msgId.equals("2202");
		if (restart)
		{
			DeviceSession.s_messages.clear();
			DeviceSession.s_answers.add("No");
			DeviceSession.s_answers.add("No");
		}
		try
		{
			DeviceSession.checkPage(m_msgId, m_saves);
			if (restart && !DeviceSession.s_messages.toString().contains("System needs to restart"))
				throw new AssertionError(m_msgId + ": no restart question, " + DeviceSession.s_messages);
		}
		finally
		{
			if (restart)
				DeviceSession.s_answers.clear();
		}
	}
}

package com.sec.osdm.pages.quickport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sec.osdm.DeviceSession;
import com.sec.osdm.pages.AppPage;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Rule of the quick port pages, through the pages' own prompt: a number that is not in the
 * 7101 / 7201 list is refused and the prompt stays open for another number.
 */
public class QuickPortRulesTest
{
	@Test
	public void numberNotInListRefused() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		refusedThenOpened("7102", "999", "201");
		refusedThenOpened("7202", "201", "701");	// a station is no trunk
	}

	private static void refusedThenOpened(String msgId, String refused, String accepted) throws Exception
	{
		AppPage[] opened = new AppPage[1];
		Exception[] failed = new Exception[1];
		DeviceSession.s_messages.clear();
		DeviceSession.s_inputs.add(refused);
		Thread opener = new Thread(() -> {
			try
			{
				opened[0] = DeviceSession.openPage(msgId);
			}
			catch (Exception e)
			{
				failed[0] = e;
			}
		});
		opener.start();
		for (int i = 0; i < 200 && !DeviceSession.s_messages.contains("Invalid"); i++)
			Thread.sleep(100);
		assertTrue(msgId + " " + refused + ": " + DeviceSession.s_messages, DeviceSession.s_messages.contains("Invalid"));
		Thread.sleep(500);
		assertTrue(msgId + ": the prompt stays open", opener.isAlive());

		DeviceSession.s_inputs.add(accepted);
		opener.join(60000);
		if (failed[0] != null)
			throw failed[0];
		try
		{
			assertEquals(accepted, opened[0].m_colTitle[0][0]);
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> opened[0].actionToolButton("Close"));
		}
	}
}

package com.sec.osdm.pages.quickport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sec.osdm.DeviceSession;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.utils.AppNumPlan;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Rules of the quick port pages, through the pages' own code: a number that is not in the
 * 7101 / 7201 list is refused and the prompt stays open for another number, and a 7102 key's
 * extension saves as the key keeps it.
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

	/** 7102 for station 201: key 4 = DP with extension 202 stores the port of 202 and shows 202 after the reload. */
	@Test
	public void keyExtensionReadsBack() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		DeviceSession.s_inputs.add("201");
		AppPage page = DeviceSession.openPage("7102");
		try
		{
			JTable table = page.m_table.getTable();
			// Row 500 is key 4; its extension is row 597 + 3 = 600.
			DeviceSession.pick(table, 500, 0, "DP");		// rows 497-596 are keys 1-100, 597-696 their extensions
			DeviceSession.type(table, 600, 0, "202");
			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Save"));
			DeviceSession.waitIdle(page);

			// The record holds the port number of 202, while the cell shows the number 202 again.
			assertEquals("" + AppNumPlan.getPortNo("202"), ((ArrayList)page.m_recvData.get(0)).get(106));
			assertEquals("202", DeviceSession.cellText(page.m_table.getTable().getValueAt(600, 0)));
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Close"));
		}
	}

	private static void refusedThenOpened(String msgId, String refused, String accepted) throws Exception
	{
		// One-element arrays let the opener thread hand back its page or its exception.
		AppPage[] opened = new AppPage[1];
		Exception[] failed = new Exception[1];
		DeviceSession.s_messages.clear();
		DeviceSession.s_inputs.add(refused);
		// openPage stays in the number prompt until a listed number is given, so it runs on its
		// own thread while the test answers.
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
		// This waits up to 200 × 100 ms = 20 s for the refusal message.
		for (int i = 0; i < 200 && !DeviceSession.s_messages.contains("Invalid"); i++)
			Thread.sleep(100);
		assertTrue(msgId + " " + refused + ": " + DeviceSession.s_messages, DeviceSession.s_messages.contains("Invalid"));
		// The short pause gives a wrongly closed prompt time to end the thread before isAlive is
		// checked.
		Thread.sleep(500);
		assertTrue(msgId + ": the prompt stays open", opener.isAlive());

		DeviceSession.s_inputs.add(accepted);
		// An exception from the opener is rethrown here so it fails the test instead of being lost
		// with the thread.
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

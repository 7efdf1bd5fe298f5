package com.sec.osdm.pages.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sec.osdm.DeviceSession;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.utils.AppNumPlan;
import com.sec.osdm.pages.utils.table.AppTable;

import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Rules of the station/IP phone pages and the numbering plan, through the pages' own code: a
 * password breaking the rules is refused, a number already in the plan is reported as duplicated,
 * and a number changed in 2800 is what the other pages show after the save.
 */
public class ConfigurationRules2Test
{
	/** 2701 refuses a password without special characters and keeps a mixed one. */
	@Test
	public void passwordBreakingTheRulesIsRefused() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("2701");
		try
		{
			JTable table = page.m_table.getTable();
			// The page's own record; column 1 of row 0 writes field 2, which stays "" while a
			// password is refused.
			ArrayList record = (ArrayList)page.m_recvData.get(0);
			DeviceSession.s_messages.clear();
			// "abcd1234" has only letters and digits, so the mixed-characters rule refuses it.
			DeviceSession.type(table, 0, 1, "abcd1234");
			assertTrue(DeviceSession.s_messages.toString(), DeviceSession.s_messages.toString().contains("Password must be mixed"));
			assertEquals("", record.get(2));

			// Letters, digits and special characters together are kept as typed.
			DeviceSession.type(table, 0, 1, "ab12!@cd");
			assertEquals("ab12!@cd", record.get(2));
		}
		finally
		{
			DeviceSession.close(page, true);
		}
	}

	/** A number given to another port in 2800 opens the duplicate dialog listing the holder; Discard keeps the old number. */
	@Test
	public void duplicatedNumberIsReported() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("2800");
		try
		{
			JTable table = page.m_table.getTable();
			// The row is looked up by its port text in column 1, not assumed from the row order.
			int row = rowOfPort(table, "1");
			assertEquals(AppNumPlan.getTelNumber(1), DeviceSession.cellText(table.getValueAt(row, 3)));
			String holder = AppNumPlan.getTelNumber(0);
			// The edit opens the duplicate dialog, which is found by polling below instead of
			// being waited for here.
			DeviceSession.typeLater(table, row, 3, holder);

			JDialog dlg = waitDialog("Duplicate");
			assertNotNull("no duplicate dialog", dlg);
			JTable list = ((AppTable)DeviceSession.find(dlg.getContentPane(), AppTable.class)).getTable();
			// The dialog's first row names the holder: port 0 with its number.
			assertEquals("0", DeviceSession.cellText(list.getValueAt(0, 0)));
			assertEquals(holder, DeviceSession.cellText(list.getValueAt(0, 1)));
			SwingUtilities.invokeAndWait(() -> DeviceSession.findButton(dlg, "Discard").doClick());
			// Runs after every event the Discard click queued, so the table is checked only once
			// the discard has been applied.
			SwingUtilities.invokeAndWait(() -> {});

			assertEquals(AppNumPlan.getTelNumber(1), DeviceSession.cellText(table.getValueAt(row, 3)));
			// Discarding leaves the holder's number untouched.
			assertEquals(holder, AppNumPlan.getTelNumber(0));
		}
		finally
		{
			DeviceSession.close(page, true);
		}
	}

	/**
	 * Renumbering a station in 2800 and saving replaces the number plan: 2501 shows the new number,
	 * and 2800 reloads with its cabinet list once.
	 */
	@Test
	public void renumberedStationShowsInOtherPages() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		String old = AppNumPlan.getTelNumber(0);
		AppPage plan = DeviceSession.openPage("2800");
		// The cabinet list size before the save; after the reload it must match, not grow.
		int groups = ((JComboBox)DeviceSession.find(plan.m_contentPane, JComboBox.class)).getItemCount();
		try
		{
			renumber(plan, "0", "250");
			assertEquals("250", AppNumPlan.getTelNumber(0));
			assertEquals(groups, ((JComboBox)DeviceSession.find(plan.m_contentPane, JComboBox.class)).getItemCount());
			assertEquals("250", DeviceSession.cellText(plan.m_table.getTable().getValueAt(rowOfPort(plan.m_table.getTable(), "0"), 3)));

			AppPage stations = DeviceSession.openPage("2501");
			try
			{
				// The first row title of 2501 is the number of port 0.
				assertEquals("250", stations.m_rowTitle[0][0]);
			}
			finally
			{
				SwingUtilities.invokeAndWait(() -> stations.actionToolButton("Close"));
			}
		}
		finally
		{
			// Restored in finally so later tests find the original plan; the last assert checks
			// the restore.
			renumber(plan, "0", old);
			SwingUtilities.invokeAndWait(() -> plan.actionToolButton("Close"));
		}
		assertEquals(old, AppNumPlan.getTelNumber(0));
	}

	/**
	 * Types the number in column 3 of the port's row, saves, and waits for the page to finish its
	 * reload.
	 */
	private static void renumber(AppPage plan, String port, String tel) throws Exception
	{
		JTable table = plan.m_table.getTable();
		DeviceSession.type(table, rowOfPort(table, port), 3, tel);
		SwingUtilities.invokeAndWait(() -> plan.actionToolButton("Save"));
		DeviceSession.waitIdle(plan);
	}

	/**
	 * Column 1 holds the port; a missing port fails the test instead of returning -1.
	 */
	private static int rowOfPort(JTable table, String port)
	{
		for (int r = 0; r < table.getRowCount(); r++)
			if (port.equals(DeviceSession.cellText(table.getValueAt(r, 1))))
				return r;
		throw new AssertionError("no row for port " + port);
	}

	/**
	 * Polls 50 times at 100 ms, about 5 s; returns null on a timeout so the caller's assertNotNull
	 * reports it.
	 */
	private static JDialog waitDialog(String title) throws Exception
	{
		for (int i = 0; i < 50; i++)
		{
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog)w).getTitle()))
					return (JDialog)w;
			Thread.sleep(100);
		}
		return null;
	}
}

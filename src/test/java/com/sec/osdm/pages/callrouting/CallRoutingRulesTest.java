package com.sec.osdm.pages.callrouting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sec.osdm.DeviceSession;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;

import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Rules of the call routing pages, through the pages' own code: a CLI number entered twice is
 * reported in the duplicate dialog, and choosing another route asks to save the changes first.
 */
public class CallRoutingRulesTest
{
	/** 3206: Cancel clears the number just entered, Overwrite clears the entry that had it. */
	@Test
	public void duplicateCliNumberReported() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("3206");
		try
		{
			JTable table = page.m_table.getTable();
			String number = DeviceSession.cellText(table.getValueAt(0, 0));
			// Row 0 must hold a number for row 1 to duplicate it.
			assertTrue("entry 1 has a CLI number", !number.equals(""));

			// Typed later so this thread stays free to find and answer the dialog the edit raises.
			DeviceSession.typeLater(table, 1, 0, number);
			clickAndWait(waitDialog("Duplicate"), "Cancel");
			assertEquals("", DeviceSession.cellText(table.getValueAt(1, 0)));
			assertEquals(number, DeviceSession.cellText(table.getValueAt(0, 0)));

			// Cancel left row 1 empty, so the same edit raises the dialog again.
			DeviceSession.typeLater(table, 1, 0, number);
			clickAndWait(waitDialog("Duplicate"), "Overwrite");
			assertEquals(number, DeviceSession.cellText(table.getValueAt(1, 0)));
			assertEquals("", DeviceSession.cellText(table.getValueAt(0, 0)));
			// Overwrite clears entry 1 in the page's received data as well, not only in the table.
			assertEquals("", ((ArrayList)page.m_recvData.get(0)).get(1));
		}
		finally
		{
			DeviceSession.close(page, true);
		}
	}

	/** 3104: a changed route offers to save when another route is chosen; Yes saves it. */
	@Test
	public void routeSwitchAsksToSaveFirst() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("3104");
		try
		{
			JComboBox combo = page.m_topPane.m_cbGroup;
			JTable table = page.m_table.getTable();
			// The new value always differs from the current one, so the edit counts as a change:
			// "12" becomes "13", anything else becomes "12".
			String entered = DeviceSession.cellText(table.getValueAt(0, 0)).equals("12") ? "13" : "12";
			DeviceSession.typeLater(table, 0, 0, entered);
			// The empty task runs after the queued edit, so m_bIsChanged is read only once the
			// edit is done.
			SwingUtilities.invokeAndWait(() -> {});
			assertTrue(page.m_bIsChanged);

			DeviceSession.chooseSaving(page, combo, "ALL");

			// the route as the device has it now: entry 1 trunk group is field 2
			AppPageInfo info = new AppPageInfo("3104");
			// A fresh AppPageInfo reads the route from the device, not from the page's own data.
			assertTrue(AppComm.getInstance().requestDownload(info));
			assertEquals(entered, ((ArrayList)info.getRecvData().get(0)).get(2));
		}
		finally
		{
			DeviceSession.close(page, true);
		}
	}

	private static JDialog waitDialog(String title) throws Exception
	{
		// Waits up to 100 × 100 ms, about 10 s, for the dialog to show.
		for (int i = 0; i < 100; i++)
		{
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog)w).getTitle()))
					return (JDialog)w;
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog " + title);
	}

	private static void clickAndWait(JDialog dlg, String button) throws Exception
	{
		// Clicked later because the button's action may block the caller while the dialog is
		// modal.
		SwingUtilities.invokeLater(() -> DeviceSession.findButton(dlg, button).doClick());
		for (int i = 0; i < 100 && dlg.isShowing(); i++)
			Thread.sleep(100);
		// Runs after whatever the click queued, so the table is read only after the dialog's
		// outcome is applied.
		SwingUtilities.invokeAndWait(() -> {});
	}
}

package com.sec.osdm.pages.quickport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sec.osdm.DeviceSession;
import com.sec.osdm.pages.AppPage;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * The quick port pages open from the tree against the device stand-in and show records. 7102 and
 * 7202 first ask for a number (answered through DeviceSession.s_inputs), then show that port; 7202
 * takes one edited value, 7102 one key of its key programming, saves it and reads it back.
 */
@RunWith(Parameterized.class)
public class QuickPortPagesTest extends DeviceSession.PageCheck
{
	@Parameters(name = "{0}")
	public static Object[][] pages()
	{
		// 7101 and 7201 only open and show records.
		return new Object[][] { { "7101", false }, { "7102", true }, { "7201", false }, { "7202", true } };
	}

	@Test
	public void opensAndSaves() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		// 7102 is not run through checkPage; its key edit is checked by quickStationKey.
		if (m_msgId.equals("7102"))
			quickStationKey();
		else
		{
			if (m_msgId.equals("7202"))
				DeviceSession.s_inputs.add("701");
			DeviceSession.checkPage(m_msgId, m_saves);
		}
	}

	/** 7102 for station 201: key 3 takes the next feature of the key list and keeps it after the save. */
	private static void quickStationKey() throws Exception
	{
		DeviceSession.s_inputs.add("201");
		AppPage page = DeviceSession.openPage("7102");
		try
		{
			// The column title shows the station entered in the prompt.
			assertEquals("201", page.m_colTitle[0][0]);
			// Row 499 is key 3, since row 497 is key 1.
			int row = 499;		// rows 497-596 are keys 1-100
			JTable table = page.m_table.getTable();
			DeviceSession.pick(table, row, 0, null);
			String entered = DeviceSession.cellText(table.getValueAt(row, 0));
			assertTrue(page.m_bIsChanged);
			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Save"));
			DeviceSession.waitIdle(page);
			// The table is fetched again from the page because a save reloads it.
			assertEquals(entered, DeviceSession.cellText(page.m_table.getTable().getValueAt(row, 0)));
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Close"));
		}
	}
}

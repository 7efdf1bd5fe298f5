package com.sec.osdm.pages.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sec.osdm.DeviceSession;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTable;

import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Rules of the feature pages 5301-5B03, through the pages' own code: choosing another AA
 * translation table asks to save the changes first, paired alarm keys follow each other, and the
 * lines of one chip take the same maintenance busy state; the tabs stay as they are after a save.
 */
public class FeaturesRules2Test
{
	/** 5904: a changed table offers to save when another table is chosen; Yes saves it. */
	@Test
	public void tableSwitchAsksToSaveFirst() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("5904");
		try
		{
			JComboBox combo = page.m_topPane.m_cbGroup;
			String first = (String)combo.getSelectedItem();
			// At least two tables are needed: the second one is chosen while the first has
			// changes.
			String other = (String)combo.getItemAt(1);
			JTable table = page.m_table.getTable();
			// A value that differs from the current one: 12, or 13 if it is already 12.
			String entered = DeviceSession.cellText(table.getValueAt(0, 0)).equals("12") ? "13" : "12";
			DeviceSession.type(table, 0, 0, entered);
			// The changed flag is what makes choosing another table ask to save.
			assertTrue(page.m_bIsChanged);

			DeviceSession.chooseSaving(page, combo, other);

			// the chosen table is shown after the save and its reload
			assertEquals(other, page.m_topPane.m_cbGroup.getSelectedItem());

			// the first table as the device has it now: row 0, column 0 is field 2
			AppPageInfo info = new AppPageInfo("5904");
			// Downloaded afresh, apart from the page, so the check reads what the device holds.
			assertTrue(AppComm.getInstance().requestDownload(info));
			for (Object rec : info.getRecvData())
				if (first.equals(((ArrayList)rec).get(1)))
					assertEquals(entered, ((ArrayList)rec).get(2));
		}
		finally
		{
			DeviceSession.close(page, true);
		}
	}

	/** 5801: alarm keys 6 and 7 follow each other; both tabs are there again after the save. */
	@Test
	public void pairedAlarmKeysFollow() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("5801");
		try
		{
			JTable alarm = page.m_table.getTable();
			String before = DeviceSession.cellText(alarm.getValueAt(6, 2));
			// Rows 6 and 7 are the paired keys; the value must change and row 7 must take it.
			DeviceSession.pick(alarm, 6, 2, null);
			String after = DeviceSession.cellText(alarm.getValueAt(6, 2));
			assertTrue(!before.equals(after));
			assertEquals(after, DeviceSession.cellText(alarm.getValueAt(7, 2)));

			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Save"));
			DeviceSession.waitIdle(page);
			// The save's reload must rebuild both tabs, not only the first.
			assertEquals(2, tabs(page).getTabCount());
			// Fetched again, since the reload can replace the table.
			alarm = page.m_table.getTable();
			assertEquals(8, alarm.getRowCount());
			assertEquals(after, DeviceSession.cellText(alarm.getValueAt(6, 2)));
			assertEquals(after, DeviceSession.cellText(alarm.getValueAt(7, 2)));
		}
		finally
		{
			DeviceSession.close(page, true);
		}
	}

	/** 5802: a line's busy state is given to every used line of the same chip number. */
	@Test
	public void linesOfOneChipChangeTogether() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("5802");
		try
		{
			// The first tab holds the lines: rows 0-3 are chip 1 and rows 4-7 are chip 2.
			JTable mfr = ((AppTable)((JTabbedPane)tabs(page)).getComponentAt(0)).getTable();
			String[] before = new String[8];
			for (int row = 0; row < 8; row++)
				before[row] = DeviceSession.cellText(mfr.getValueAt(row, 0));
			// The opposite of row 0's state, so the change is always visible.
			String after = before[0].equals("Busy") ? "Idle" : "Busy";
			DeviceSession.pick(mfr, 0, 0, after);
			assertEquals(after, DeviceSession.cellText(mfr.getValueAt(0, 0)));
			for (int row = 1; row < 4; row++)
				assertEquals("chip 1, line " + (row + 1), after, DeviceSession.cellText(mfr.getValueAt(row, 0)));
			// Chip 2's lines must keep their own states.
			for (int row = 4; row < 8; row++)
				assertEquals("chip 2, line " + (row + 1), before[row], DeviceSession.cellText(mfr.getValueAt(row, 0)));
		}
		finally
		{
			DeviceSession.close(page, true);
		}
	}

	/**
	 * The first tabbed pane found in the page's content.
	 */
	private static JTabbedPane tabs(AppPage page)
	{
		return (JTabbedPane)DeviceSession.find(page.m_contentPane, JTabbedPane.class);
	}
}

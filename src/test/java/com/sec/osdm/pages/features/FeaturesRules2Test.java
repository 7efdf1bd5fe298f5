package com.sec.osdm.pages.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sec.osdm.DeviceSession;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTable;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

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
			String other = (String)combo.getItemAt(1);
			JTable table = page.m_table.getTable();
			String entered = DeviceSession.cellText(table.getValueAt(0, 0)).equals("12") ? "13" : "12";
			type(table, 0, 0, entered);
			assertTrue(page.m_bIsChanged);

			DeviceSession.s_messages.clear();
			DeviceSession.s_answers.add("Yes");
			SwingUtilities.invokeLater(() -> combo.setSelectedItem(other));
			for (int i = 0; i < 100 && !DeviceSession.s_messages.toString().contains("Do you want to save changed data?"); i++)
				Thread.sleep(100);
			assertTrue(DeviceSession.s_messages.toString(), DeviceSession.s_messages.toString().contains("Do you want to save changed data?"));
			Thread.sleep(1000);
			DeviceSession.waitIdle(page);

			// the chosen table is shown after the save and its reload
			assertEquals(other, page.m_topPane.m_cbGroup.getSelectedItem());

			// the first table as the device has it now: row 0, column 0 is field 2
			AppPageInfo info = new AppPageInfo("5904");
			assertTrue(AppComm.getInstance().requestDownload(info));
			for (Object rec : info.getRecvData())
				if (first.equals(((ArrayList)rec).get(1)))
					assertEquals(entered, ((ArrayList)rec).get(2));
		}
		finally
		{
			close(page);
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
			pick(alarm, 6, 2);
			String after = DeviceSession.cellText(alarm.getValueAt(6, 2));
			assertTrue(!before.equals(after));
			assertEquals(after, DeviceSession.cellText(alarm.getValueAt(7, 2)));

			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Save"));
			DeviceSession.waitIdle(page);
			assertEquals(2, tabs(page).getTabCount());
			alarm = page.m_table.getTable();
			assertEquals(8, alarm.getRowCount());
			assertEquals(after, DeviceSession.cellText(alarm.getValueAt(6, 2)));
			assertEquals(after, DeviceSession.cellText(alarm.getValueAt(7, 2)));
		}
		finally
		{
			close(page);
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
			JTable mfr = ((AppTable)((JTabbedPane)tabs(page)).getComponentAt(0)).getTable();
			String[] before = new String[8];
			for (int row = 0; row < 8; row++)
				before[row] = DeviceSession.cellText(mfr.getValueAt(row, 0));
			String after = before[0].equals("Busy") ? "Idle" : "Busy";
			SwingUtilities.invokeAndWait(() -> {
				if (!mfr.editCellAt(0, 0))
					throw new AssertionError("line 1 not editable");
				((JComboBox)mfr.getEditorComponent()).setSelectedItem(after);
				if (mfr.getCellEditor() != null)
					mfr.getCellEditor().stopCellEditing();
			});
			assertEquals(after, DeviceSession.cellText(mfr.getValueAt(0, 0)));
			for (int row = 1; row < 4; row++)
				assertEquals("chip 1, line " + (row + 1), after, DeviceSession.cellText(mfr.getValueAt(row, 0)));
			for (int row = 4; row < 8; row++)
				assertEquals("chip 2, line " + (row + 1), before[row], DeviceSession.cellText(mfr.getValueAt(row, 0)));
		}
		finally
		{
			close(page);
		}
	}

	private static JTabbedPane tabs(AppPage page)
	{
		return (JTabbedPane)DeviceSession.find(page.m_contentPane, JTabbedPane.class);
	}

	private static void close(AppPage page) throws Exception
	{
		if (page.m_bIsChanged)
			DeviceSession.s_answers.add("No");		// do not save on close
		SwingUtilities.invokeAndWait(() -> page.actionToolButton("Close"));
		DeviceSession.s_answers.clear();
	}

	/** Types a text into a cell through its editor. */
	private static void type(JTable table, int row, int col, String text) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			if (!table.editCellAt(row, col))
				throw new AssertionError("cell " + row + "," + col + " not editable");
			Component editor = table.getEditorComponent();
			((JTextComponent)editor).setText(text);
			table.getCellEditor().stopCellEditing();
		});
	}

	/** Picks the next item of the combo in a cell through its editor. */
	private static void pick(JTable table, int row, int col) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			if (!table.editCellAt(row, col))
				throw new AssertionError("cell " + row + "," + col + " not editable");
			JComboBox editor = (JComboBox)table.getEditorComponent();
			editor.setSelectedIndex((editor.getSelectedIndex() + 1) % editor.getItemCount());
			if (table.getCellEditor() != null)
				table.getCellEditor().stopCellEditing();
		});
		SwingUtilities.invokeAndWait(() -> {});
	}
}

package com.sec.osdm.pages.systemcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.sec.osdm.DeviceSession;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.AppNumPlan;
import com.sec.osdm.pages.utils.table.AppTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;

/**
 * The system control pages (61xx-66xx) against the device stand-in. Pages that
 * download open from the tree and show records, and those that save keep an edited value after the
 * reload. The command pages are filled in and saved as a user does, and the command is read back
 * from the stand-in (a download of the same id): twice with different values, so the second save
 * is seen to arrive. 6301 asks to restart for a system reset (answered No here, a restart
 * disconnects, and No leaves the record as it was), 6304 pages through memory with its own
 * buttons, and 6501 refreshes itself until it is closed.
 */
@RunWith(Parameterized.class)
public class SystemControlPagesTest
{
	/** Pages that build their record themselves and download nothing when they open. */
	private static final List<String>	LOCAL	= Arrays.asList("6304", "6306", "6307", "6308", "6309", "6310", "6313", "6314");

	@Parameters(name = "{0}")
	public static Object[][] pages()
	{
		return new Object[][] {
			{ "6101", false }, { "6102", false }, { "6104", true }, { "6105", true },
			{ "6201", false }, { "6202", false }, { "6203", false }, { "6204", false }, { "6205", false },
			{ "6206", false }, { "6207", false }, { "6208", false }, { "6209", false }, { "6210", false },
			{ "6301", true }, { "6302", true }, { "6303", true }, { "6304", false }, { "6305", true },
			{ "6306", true }, { "6307", true }, { "6308", true }, { "6309", true }, { "6310", true },
			{ "6311", true }, { "6312", true }, { "6313", true }, { "6314", true }, { "6315", true },
			{ "6401", false }, { "6402", false }, { "6403", false }, { "6501", false }, { "6601", false } };
	}

	@Parameter(0)
	public String	m_msgId;
	@Parameter(1)
	public boolean	m_saves;

	@Test
	public void opensAndSaves() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		if (m_msgId.equals("6501"))
		{
			checkRefresh(DeviceSession.openPage(m_msgId));
			return;
		}
		if (!LOCAL.contains(m_msgId))
		{
			// the first cell of 6301 is the system reset, whose restart would disconnect
			if (m_msgId.equals("6301"))
				DeviceSession.s_answers.add("No");
			// 6302 takes the row of a changed combo from the table's selection, which a click sets and
			// the generic edit does not: its save is checked by checkCommand
			DeviceSession.checkPage(m_msgId, m_saves && !m_msgId.equals("6302"));
			DeviceSession.s_answers.clear();
		}
		// the maintenance commands (63xx)
		if (m_msgId.startsWith("63"))
			checkCommand();
		if (m_msgId.equals("6402"))
			checkCallStatistics();
	}

	/** Fills the page in, saves it and reads back what the stand-in got. */
	private void checkCommand() throws Exception
	{
		AppPage page = DeviceSession.openPage(m_msgId);
		try
		{
			switch (m_msgId)
			{
			case "6301":
				// slot 1 reset (card restart): field 3 of the slot
				pick(page, 1, 9, 0, "Reset");
				saveAndExpect(page, 7, "1");
				// the reload shows the one cabinet tab again, not a second one
				assertEquals(2, tables(page).size());
				pick(page, 1, 9, 0, "No");
				saveAndExpect(page, 7, "0");
				// a system reset asks to restart; No sends nothing and keeps the session
				String before = stored().toString();
				pick(page, 0, 0, 0, "Reset");
				DeviceSession.s_messages.clear();
				DeviceSession.s_answers.add("No");
				SwingUtilities.invokeAndWait(() -> page.actionToolButton("Save"));
				DeviceSession.waitIdle(page);
				assertTrue(DeviceSession.s_messages.toString(), DeviceSession.s_messages.toString().contains("System needs to restart"));
				assertEquals(before, stored().toString());
				assertEquals(2, AppRunInfo.getRunMode());
				// and leaves the record as it was: a slot reset saved next sends no system reset
				pick(page, 0, 0, 0, "No");
				pick(page, 1, 9, 0, "Reset");
				saveAndExpect(page, 7, "1");
				assertEquals("0", stored().get(0));
				pick(page, 1, 9, 0, "No");
				saveAndExpect(page, 7, "0");
				break;
			case "6302":
				pick(page, 0, 0, 1, "VirtDLI");
				saveAndExpect(page, 3, "193");
				pick(page, 0, 0, 1, "VirtSLI");
				saveAndExpect(page, 3, "192");
				break;
			case "6303":
				// The stand-in keeps what a save sent, and a halt sends 255 (not set) for everything
				// else, its slot count too: the device's slot count (6) is put back before each step.
				// The system halted by checkPage is taken back first.
				putSlotCount(page, 3, "6");
				pick(page, 0, 0, 0, "No");
				pick(page, 1, 0, 0, "Halt");
				saveAndExpect(page, 4, "1");
				assertEquals("255", stored().get(0));
				// the flags not set (255) halt nothing: slot 2 instead of slot 1
				putSlotCount(page, 3, "6");
				pick(page, 1, 0, 0, "No");
				pick(page, 1, 1, 0, "Halt");
				saveAndExpect(page, 5, "1");
				assertEquals("255", stored().get(4));
				assertEquals("255", stored().get(0));
				break;
			case "6304":
				checkMemoryDump(page);
				break;
			case "6305":
				pick(page, 0, 0, 0, "DB Initial");
				saveAndExpect(page, 1, "2");
				pick(page, 0, 0, 0, "No");
				saveAndExpect(page, 1, "0");
				break;
			case "6306":
				// the numbers of 201 and 202 are swapped in the number plan once the device took it
				type(page, 0, 0, 0, "201");
				type(page, 0, 1, 0, "202");
				save(page);
				assertEquals("202", AppNumPlan.getTelNumber(0));
				assertEquals("201", AppNumPlan.getTelNumber(1));
				assertEquals(Arrays.asList("202", "201"), stored());
				// and back
				type(page, 0, 0, 0, "201");
				type(page, 0, 1, 0, "202");
				save(page);
				assertEquals("201", AppNumPlan.getTelNumber(0));
				assertEquals("202", AppNumPlan.getTelNumber(1));
				break;
			case "6307":
				type(page, 0, 0, 0, "201");
				type(page, 0, 1, 0, "202");
				save(page);
				assertEquals(Arrays.asList("201", "202"), stored());
				type(page, 0, 0, 0, "203");
				type(page, 0, 1, 0, "204");
				save(page);
				assertEquals(Arrays.asList("203", "204"), stored());
				break;
			case "6308":
				type(page, 0, 0, 0, "201");
				saveAndExpect(page, 0, "201");
				assertEquals("1", stored().get(1));
				type(page, 0, 0, 0, "202");
				pick(page, 0, 1, 0, "Save");
				saveAndExpect(page, 0, "202");
				assertEquals("0", stored().get(1));
				break;
			case "6309":
			case "6313":
				String item = m_msgId.equals("6309") ? "Clear" : "Yes";
				pick(page, 0, 1, 0, item);
				saveAndExpect(page, 1, "1");
				assertEquals("0", stored().get(0));
				pick(page, 0, 1, 0, "No");
				pick(page, 0, 0, 0, item);
				saveAndExpect(page, 0, "1");
				assertEquals("0", stored().get(1));
				break;
			case "6310":
				pick(page, 0, 4, 0, "Reset");
				saveAndExpect(page, 4, "1");
				pick(page, 0, 4, 0, "No");
				pick(page, 0, 5, 0, "Reset");
				saveAndExpect(page, 5, "1");
				assertEquals("0", stored().get(4));
				break;
			case "6311":
				pick(page, 0, 0, 0, "Normal Clear");
				saveAndExpect(page, 1, "2");
				pick(page, 0, 0, 0, "No");
				saveAndExpect(page, 1, "0");
				break;
			case "6312":
				pick(page, 0, 0, 0, "Clear");
				saveAndExpect(page, 2, "1");
				pick(page, 0, 0, 0, "No");
				saveAndExpect(page, 2, "0");
				break;
			case "6314":
				pick(page, 0, 0, 0, "Yes");
				pick(page, 0, 1, 0, "Auto Time");
				saveAndExpect(page, 1, "1");
				pick(page, 0, 1, 0, "MMC Command");
				saveAndExpect(page, 1, "0");
				assertEquals("1", stored().get(0));
				break;
			case "6315":
				pick(page, 0, 0, 1, "Yes");
				saveAndExpect(page, 2, "1");
				pick(page, 0, 0, 1, "No");
				saveAndExpect(page, 2, "0");
				break;
			default:
				throw new AssertionError(m_msgId + ": no command check");
			}
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Close"));
		}
	}

	/** 6304: nothing is shown until Start; Next and Prev page by 1024 bytes, never below 0. */
	private void checkMemoryDump(AppPage page) throws Exception
	{
		assertTrue(page.m_recvData.isEmpty());
		assertEquals(0, page.m_rowTitle.length);
		JTextComponent address = (JTextComponent) DeviceSession.find(page.m_contentPane, JTextComponent.class);
		SwingUtilities.invokeAndWait(() -> address.setText("1000"));
		click(page, "Start");
		assertEquals(64, page.m_table.getTable().getRowCount());
		assertEquals("00001000", page.m_rowTitle[0][0]);
		assertEquals("000013F0", page.m_rowTitle[63][0]);
		assertEquals("4F666669", DeviceSession.cellText(page.m_table.getTable().getValueAt(0, 0)));
		click(page, "Next");
		assertEquals("00001400", page.m_rowTitle[0][0]);
		assertEquals("00001400", address.getText());
		click(page, "Prev");
		click(page, "Prev");
		assertEquals("00000C00", page.m_rowTitle[0][0]);
		click(page, "Prev");
		click(page, "Prev");
		click(page, "Prev");
		click(page, "Prev");
		assertEquals("00000000", page.m_rowTitle[0][0]);
	}

	/** 6402: one row per record of the date chosen in the Date combo; a reload lists the dates once. */
	private void checkCallStatistics() throws Exception
	{
		P6402CallStatistics page = (P6402CallStatistics) DeviceSession.openPage(m_msgId);
		try
		{
			assertEquals(Arrays.asList("2026/01/05", "2026/01/06"), Arrays.asList(page.m_arrItem));
			assertEquals(2, page.m_rowTitle.length);
			assertEquals("10:00", page.m_rowTitle[1][0]);
			SwingUtilities.invokeAndWait(() -> page.m_compCombo.setSelectedIndex(1));
			assertEquals(1, page.m_rowTitle.length);
			assertEquals("15", DeviceSession.cellText(page.m_table.getTable().getValueAt(0, 0)));
			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Reload"));
			DeviceSession.waitIdle(page);
			assertEquals(Arrays.asList("2026/01/05", "2026/01/06"), Arrays.asList(page.m_arrItem));
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Close"));
		}
	}

	/** 6501: the page downloads again by itself (every 10 s by default) until it is closed. */
	private void checkRefresh(AppPage page) throws Exception
	{
		try
		{
			assertFalse(page.m_recvData.isEmpty());
			assertEquals(4, page.m_table.getTable().getRowCount());
			assertTrue(refreshThreadAlive());
			AppTable first = page.m_table;
			ArrayList offEdt = DeviceSession.repaintedOffEdt(page, () -> {
				for (int i = 0; i < 150 && page.m_table == first; i++)
					Thread.sleep(100);
				Thread.sleep(300);
				return null;
			});
			assertNotSame("no refresh within 15 s", first, page.m_table);
			assertEquals("rebuilt off the event thread", "[]", offEdt.toString());
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Close"));
		}
		for (int i = 0; i < 20 && refreshThreadAlive(); i++)
			Thread.sleep(100);
		assertFalse("refresh thread still running after Close", refreshThreadAlive());
	}

	private static boolean refreshThreadAlive()
	{
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getClass().getName().equals(P6501CPUMemoryUsage.class.getName() + "$RefreshThread") && t.isAlive())
				return true;
		return false;
	}

	private static void click(AppPage page, String button) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> DeviceSession.findButton(page.m_contentPane, button).doClick());
	}

	/** The page's tables in the order they are laid out. */
	private static ArrayList tables(AppPage page)
	{
		ArrayList tables = new ArrayList();
		DeviceSession.findAll(page.m_contentPane, AppTable.class, tables);
		return tables;
	}

	private static JTable table(AppPage page, int index)
	{
		return ((AppTable) tables(page).get(index)).getTable();
	}

	/** Clicks the cell and picks the item in its combo, as a user does. */
	private static void pick(AppPage page, int index, int row, int col, String item) throws Exception
	{
		JTable table = table(page, index);
		SwingUtilities.invokeAndWait(() -> {
			table.changeSelection(row, col, false, false);
			assertTrue(table.editCellAt(row, col));
			((JComboBox) table.getEditorComponent()).setSelectedItem(item);
			if (table.getCellEditor() != null)
				table.getCellEditor().stopCellEditing();
		});
		assertEquals(item, DeviceSession.cellText(table.getValueAt(row, col)));
	}

	/** Clicks the cell and types the text into its editor. */
	private static void type(AppPage page, int index, int row, int col, String text) throws Exception
	{
		JTable table = table(page, index);
		SwingUtilities.invokeAndWait(() -> {
			table.changeSelection(row, col, false, false);
			assertTrue(table.editCellAt(row, col));
			((JTextComponent) table.getEditorComponent()).setText(text);
			if (table.getCellEditor() != null)
				table.getCellEditor().stopCellEditing();
		});
		assertEquals(text, DeviceSession.cellText(table.getValueAt(row, col)));
	}

	private static void save(AppPage page) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> page.actionToolButton("Save"));
		DeviceSession.waitIdle(page);
	}

	private void saveAndExpect(AppPage page, int field, String value) throws Exception
	{
		save(page);
		assertEquals(m_msgId + " field " + field, value, stored().get(field));
	}

	/**
	 * Test set-up: record 0 of the page's id goes back to the stand-in with field index set to the
	 * slot count, and the page reloads.
	 */
	private void putSlotCount(AppPage page, int index, String count) throws Exception
	{
		ArrayList record = stored();
		record.set(index, count);
		ArrayList records = new ArrayList();
		records.add(record);
		AppPageInfo info = new AppPageInfo(m_msgId);
		info.setSaveData(records);
		assertTrue(AppComm.getInstance().requestUpload(info));
		SwingUtilities.invokeAndWait(() -> page.actionToolButton("Reload"));
		DeviceSession.waitIdle(page);
	}

	/** Record 0 of the page's id as the stand-in has it now. */
	private ArrayList stored() throws Exception
	{
		AppPageInfo info = new AppPageInfo(m_msgId);
		assertTrue(AppComm.getInstance().requestDownload(info));
		return (ArrayList) info.getRecvData().get(0);
	}
}

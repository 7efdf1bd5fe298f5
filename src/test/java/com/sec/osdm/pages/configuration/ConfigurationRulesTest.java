package com.sec.osdm.pages.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sec.osdm.DeviceSession;
import com.sec.osdm.common.AppDateTimer;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppPasswordTextBox;
import com.sec.osdm.pages.utils.table.AppTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

/**
 * Rules of the system pages, through the pages' own code: 2107 refuses an admin password that
 * breaks its rules, 2202 a short Telnet ID or password, 2100 asks again after a declined restart,
 * 2403 does not open with a wrong CID password (2105 field 70), a time saved in 2103 becomes
 * the system time the program keeps, and 2214 lists each card's services by its channel type.
 */
public class ConfigurationRulesTest
{
	/** 2107 refuses a short and an unmixed admin password and keeps a mixed one. */
	@Test
	public void weakPasswordIsRefused() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("2107");
		try
		{
			ArrayList tables = new ArrayList();
			DeviceSession.findAll(page.m_contentPane, AppTable.class, tables);
			JTable admin = ((AppTable)tables.get(0)).getTable();
			ArrayList record = (ArrayList)page.m_recvData.get(0);
			String before = (String)record.get(0);
			DeviceSession.s_messages.clear();

			DeviceSession.type(admin, 0, 0, "ab1!");
			assertTrue(DeviceSession.s_messages.toString(), DeviceSession.s_messages.toString().contains("[Min Length] 6"));
			DeviceSession.type(admin, 0, 0, "abcdef12");
			assertTrue(DeviceSession.s_messages.toString(), DeviceSession.s_messages.toString().contains("Password must be mixed"));
			assertEquals(before, record.get(0));

			DeviceSession.type(admin, 0, 0, "ab12!@cd");
			assertEquals("ab12!@cd", record.get(0));
		}
		finally
		{
			DeviceSession.close(page, true);
		}
	}

	/** 2202 refuses a Telnet ID shorter than 3 and a password shorter than 8; the record keeps its values. */
	@Test
	public void shortTelnetIdIsRefused() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("2202");
		try
		{
			ArrayList tables = new ArrayList();
			DeviceSession.findAll(page.m_contentPane, AppTable.class, tables);
			AppTable settings = (AppTable)tables.get(0);
			ArrayList record = (ArrayList)page.m_recvData.get(0);
			String[][] tries = { { "Telnet ID", "ab", "[Min Length] 3" }, { "Telnet Password", "abc1234", "[Min Length] 8" } };
			for (String[] t : tries)
			{
				int row = 0;
				while (!t[0].equals(settings.getRowHeaderTable().getValueAt(row, 0)))
					row++;
				int pos = page.m_pageInfo.getDataPosition(row);
				String before = (String)record.get(pos);
				DeviceSession.s_messages.clear();
				DeviceSession.type(settings.getTable(), row, 0, t[1]);
				assertTrue(DeviceSession.s_messages.toString(), DeviceSession.s_messages.toString().contains(t[2]));
				assertEquals(t[0], before, record.get(pos));
			}
		}
		finally
		{
			DeviceSession.close(page, true);
		}
	}

	/** 2100: a Save whose restart question is declined keeps the change pending, so the next Save asks again. */
	@Test
	public void declinedRestartAsksAgain() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("2100");
		try
		{
			JTable table = page.m_table.getTable();
			String before = DeviceSession.cellText(table.getValueAt(2, 0));
			DeviceSession.type(table, 2, 0, before.equals("1") ? "2" : "1");
			DeviceSession.s_messages.clear();
			DeviceSession.s_answers.add("No");
			DeviceSession.s_answers.add("No");
			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Save"));
			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Save"));
			DeviceSession.waitIdle(page);
			assertEquals(DeviceSession.s_messages.toString(), 2, DeviceSession.s_messages.toString().split("System needs to restart").length - 1);
			assertTrue(page.m_bIsChanged);
		}
		finally
		{
			DeviceSession.s_answers.clear();
			DeviceSession.close(page, true);
		}
	}

	/** 2214 gives each card the service list of its own channel type: a 64ch card after a 32ch one keeps list 189. */
	@Test
	public void oasCardServiceListFollowsItsType() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("2214");
		try
		{
			ArrayList first = (ArrayList)page.m_recvData.get(0);
			ArrayList second = new ArrayList(first);
			DeviceSession.onEdt(() -> {
				first.set(3, "1");
				second.set(3, "0");
				page.m_recvData.add(second);
				page.m_components.clear();
				page.createPage();
			});
			assertEquals("MOBEX-32 ONLY", ((AppNewCombo)((ArrayList)page.m_components.get(0)).get(0)).getItems()[0]);
			assertEquals("MOBEX-64 ONLY", ((AppNewCombo)((ArrayList)page.m_components.get(1)).get(0)).getItems()[0]);
		}
		finally
		{
			DeviceSession.close(page, true);
		}
	}

	/** With a CID password set in 2105, 2403 opens only after the same password is typed. */
	@Test
	public void wrongCidPasswordIsRefused() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		setCidPassword("4321");
		try
		{
			DeviceSession.s_messages.clear();
			DeviceSession.s_passwords.add("9999");
			assertFalse(open2403());
			assertTrue(DeviceSession.s_messages.toString(), DeviceSession.s_messages.toString().contains("Invalid CID Password"));

			DeviceSession.s_passwords.add("4321");
			assertTrue(open2403());
			AppPage page = (AppPage)AppGlobal.g_frmMain.m_pagePane.getSelectedComponent();
			DeviceSession.waitIdle(page);
			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Close"));
		}
		finally
		{
			DeviceSession.s_passwords.clear();
			setCidPassword("");
		}
	}

	/** A year saved in 2103 is the system time's year after the reload. */
	@Test
	public void savedTimeBecomesSystemTime() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("2103");
		try
		{
			JTable time = page.m_table.getTable();
			int year = Integer.parseInt(DeviceSession.cellText(time.getValueAt(0, 0))) + 1;
			DeviceSession.type(time, 0, 0, "" + year);
			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Save"));
			DeviceSession.waitIdle(page);

			assertEquals("" + year, DeviceSession.cellText(page.m_table.getTable().getValueAt(0, 0)));
			Calendar system = Calendar.getInstance();
			system.setTimeInMillis(AppDateTimer.getTimeInMillis());
			assertEquals(year, system.get(Calendar.YEAR));
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Close"));
		}
	}

	/**
	 * A minute typed in 2103's time table and left open while a daylight-saving date is typed in
	 * another table saves as typed: the tables share one text editor.
	 */
	@Test
	public void openEditKeepsItsTextWhenAnotherTableEdits() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("2103");
		try
		{
			JTable time = page.m_table.getTable();
			JTable saving = ((AppTable)DeviceSession.field(page, "m_table1")).getTable();
			String minute = DeviceSession.cellText(time.getValueAt(0, 5)).equals("30") ? "31" : "30";
			String date = DeviceSession.cellText(saving.getValueAt(0, 2)).equals("15") ? "16" : "15";
			DeviceSession.onEdt(() -> {
				time.editCellAt(0, 5);
				((JTextComponent)time.getEditorComponent()).setText(minute);
			});
			DeviceSession.type(saving, 0, 2, date);
			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Save"));
			DeviceSession.waitIdle(page);

			assertEquals(minute, DeviceSession.cellText(page.m_table.getTable().getValueAt(0, 5)));
			assertEquals(date, DeviceSession.cellText(((AppTable)DeviceSession.field(page, "m_table1")).getTable().getValueAt(0, 2)));
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Close"));
		}
	}

	/** Sets 2105 field 70 (row 51) through the page and saves it. */
	private static void setCidPassword(String password) throws Exception
	{
		AppPage page = DeviceSession.openPage("2105");
		try
		{
			AppPasswordTextBox box = (AppPasswordTextBox)((ArrayList)page.m_components.get(51)).get(0);
			SwingUtilities.invokeAndWait(() -> {
				box.setText(password);
				page.m_model.setValueAt(box, 51, 0);
				page.actionToolButton("Save");
			});
			DeviceSession.waitIdle(page);
			assertEquals(password, ((ArrayList)page.m_recvData.get(0)).get(70));
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Close"));
		}
	}

	/** Opens 2403 from its tree node; true if its tab opened. */
	private static boolean open2403() throws Exception
	{
		Object node = AppProperty.m_allMmcList.get("2403");
		SwingUtilities.invokeAndWait(() -> AppGlobal.g_frmMain.m_pagePane.openNewPage(new DefaultMutableTreeNode(node)));
		Component page = AppGlobal.g_frmMain.m_pagePane.getSelectedComponent();
		return page instanceof P2403SendCLINumber;
	}
}

package com.sec.osdm.pages.grouptable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sec.osdm.DeviceSession;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.utils.components.AppNewCombo;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Rules of the group and table pages, through the pages' own code: a UCD PIN station that is no
 * number of the plan is refused, a station group member cannot be entered twice, a station group's
 * row 10 item is its own, and the key list of 4902 follows the station chosen in its combo.
 */
public class GroupTableRulesTest
{
	/** 4602 keeps a station of the numbering plan and refuses a number that is no port. */
	@Test
	public void ucdPinStationMustBeAPort() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("4602");
		try
		{
			JTable table = page.m_table.getTable();
			ArrayList record = (ArrayList)page.m_recvData.get(0);
			String before = (String)record.get(4);
			DeviceSession.s_messages.clear();
			DeviceSession.type(table, 0, 1, "999");
			assertTrue(DeviceSession.s_messages.toString(), DeviceSession.s_messages.toString().contains("[Tel Number]"));
			assertEquals(before, record.get(4));
			assertEquals(before, DeviceSession.cellText(table.getValueAt(0, 1)));

			DeviceSession.type(table, 0, 1, "205");
			assertEquals("205", record.get(4));
		}
		finally
		{
			DeviceSession.close(page, true);
		}
	}

	/** 4101 refuses a member already in the same group and names its position. */
	@Test
	public void stationGroupMemberIsNotDuplicated() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("4101");
		try
		{
			JTable table = page.m_table.getTable();
			ArrayList record = (ArrayList)page.m_recvData.get(0);
			// rows 19-21 are members 1-3 of group 500: 201, 202, 203
			assertEquals("203", DeviceSession.cellText(table.getValueAt(21, 0)));
			DeviceSession.s_messages.clear();
			DeviceSession.type(table, 21, 0, "201");
			assertTrue(DeviceSession.s_messages.toString(), DeviceSession.s_messages.toString().contains("Position (1)"));
			assertEquals("203", record.get(25));
			assertEquals("203", DeviceSession.cellText(table.getValueAt(21, 0)));

			DeviceSession.type(table, 22, 0, "204");
			assertEquals("204", record.get(26));
		}
		finally
		{
			DeviceSession.close(page, true);
		}
	}

	/** 4101 builds row 10 of a group whose field 115 is 2 with item 65; the groups after it keep their own item. */
	@Test
	public void stationGroupRow10ItemIsPerGroup() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("4101");
		try
		{
			String second = Arrays.toString(((AppNewCombo)((ArrayList)page.m_components.get(1)).get(10)).getItems());
			ArrayList first = (ArrayList)page.m_recvData.get(0);
			DeviceSession.onEdt(() -> {
				first.set(115, "2");
				page.m_components.clear();
				page.createPage();
			});
			assertEquals(second, Arrays.toString(((AppNewCombo)((ArrayList)page.m_components.get(1)).get(10)).getItems()));
			assertFalse(second.equals(Arrays.toString(((AppNewCombo)((ArrayList)page.m_components.get(0)).get(10)).getItems())));
		}
		finally
		{
			DeviceSession.close(page, true);
		}
	}

	/** The key list of 4902 follows the station chosen: 24 keys of 201, 12 of 202, all side by side. */
	@Test
	public void stationKeysFollowTheStationChosen() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("4902");
		try
		{
			JComboBox combo = (JComboBox)DeviceSession.find(page.m_contentPane, JComboBox.class);
			assertEquals("201", combo.getSelectedItem());
			assertEquals(24, page.m_table.getTable().getRowCount());

			SwingUtilities.invokeAndWait(() -> combo.setSelectedItem("202"));
			assertEquals(12, page.m_table.getTable().getRowCount());
			assertEquals("CALL", DeviceSession.cellText(page.m_table.getTable().getValueAt(0, 0)));

			SwingUtilities.invokeAndWait(() -> combo.setSelectedItem("ALL"));
			assertEquals(99, page.m_table.getTable().getRowCount());
			assertEquals(6, page.m_table.getTable().getColumnCount());
		}
		finally
		{
			DeviceSession.close(page, true);
		}
	}

	/** 4901: a key's feature chosen again unchanged keeps the key's extension. */
	@Test
	public void defaultKeyExtensionStaysWhenFeatureIsUnchanged() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("4901");
		try
		{
			JTable table = page.m_table.getTable();
			ArrayList record = (ArrayList)DeviceSession.field(page, "m_saveData");
			String ext = (String)record.get(103);
			assertEquals("CALL", DeviceSession.cellText(table.getValueAt(0, 0)));
			DeviceSession.pick(table, 0, 0, "CALL");
			assertEquals(ext, record.get(103));
		}
		finally
		{
			DeviceSession.close(page, true);
		}
	}

	/** 4902: the extension of a BOOK key (an NP key) emptied is stored as no extension. */
	@Test
	public void emptyExtensionOfAnNpKeyIsStoredAsNone() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("4902");
		try
		{
			JTable table = page.m_table.getTable();
			ArrayList record = (ArrayList)DeviceSession.field(page, "m_saveData");
			DeviceSession.pick(table, 0, 0, "BOOK");
			DeviceSession.type(table, 0, 1, "2");
			assertEquals("1", record.get(103));
			DeviceSession.type(table, 0, 1, "");
			assertEquals("65535", record.get(103));
		}
		finally
		{
			DeviceSession.close(page, true);
		}
	}
}

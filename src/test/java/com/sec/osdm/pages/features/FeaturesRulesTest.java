package com.sec.osdm.pages.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sec.osdm.DeviceSession;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTable;

import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Rules of the feature pages 5101-5232, through the pages' own code: choosing another carrier asks
 * to save the changes first, a changed Dual-Filter EC asks to restart the system before it is saved,
 * the ACL status of the top table shows or hides the list table, and an unused field of 5221 hides
 * its own column.
 */
public class FeaturesRulesTest
{
	/** 5213: a changed carrier offers to save when another view is chosen; Yes saves it. */
	@Test
	public void carrierSwitchAsksToSaveFirst() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("5213");
		try
		{
			JComboBox combo = page.m_topPane.m_cbGroup;
			assertEquals("1", combo.getSelectedItem());
			JTable table = page.m_table.getTable();
			String entered = DeviceSession.cellText(table.getValueAt(0, 0)).equals("12") ? "13" : "12";
			DeviceSession.type(table, 0, 0, entered);
			assertTrue(page.m_bIsChanged);

			DeviceSession.chooseSaving(page, combo, "ALL");

			// the ALL view (one column per carrier) is shown after the save and its reload
			assertEquals("ALL", page.m_topPane.m_cbGroup.getSelectedItem());
			assertEquals(entered, DeviceSession.cellText(page.m_table.getTable().getValueAt(0, 0)));

			// carrier 1 as the device has it now: row 0 is field 1
			AppPageInfo info = new AppPageInfo("5213");
			assertTrue(AppComm.getInstance().requestDownload(info));
			assertEquals(entered, ((ArrayList)info.getRecvData().get(0)).get(1));
		}
		finally
		{
			DeviceSession.close(page, true);
		}
	}

	/** 5216: a changed Dual-Filter EC asks to restart the system on save; No saves nothing. */
	@Test
	public void dualFilterChangeAsksToRestart() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("5216");
		try
		{
			JTable table = page.m_table.getTable();
			String before = DeviceSession.cellText(table.getValueAt(32, 0));
			DeviceSession.pick(table, 32, 0, null);
			assertFalse(before.equals(DeviceSession.cellText(table.getValueAt(32, 0))));

			DeviceSession.s_messages.clear();
			DeviceSession.s_answers.add("No");
			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Save"));
			assertTrue(DeviceSession.s_messages.toString(), DeviceSession.s_messages.toString().contains("Dual-Filter EC"));
			assertFalse(page.m_bIsChanged);

			// nothing was uploaded: the reload shows the value the device has
			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Reload"));
			DeviceSession.waitIdle(page);
			assertEquals(before, DeviceSession.cellText(page.m_table.getTable().getValueAt(32, 0)));
		}
		finally
		{
			DeviceSession.close(page, true);
		}
	}

	/** 5220: the ACL status of the top table hides the list table when Off and shows it when On. */
	@Test
	public void aclStatusShowsOrHidesList() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("5220");
		try
		{
			ArrayList tables = new ArrayList();
			DeviceSession.findAll(page.m_contentPane, AppTable.class, tables);
			assertEquals(2, tables.size());
			JTable status = ((AppTable)tables.get(0)).getTable();

			DeviceSession.pick(status, 0, 0, "Off");
			assertFalse(page.m_table.isShowing());
			DeviceSession.pick(status, 0, 0, "On");
			assertTrue(page.m_table.isShowing());

			// the port column follows the protocol: locked while the protocol is None
			JTable list = page.m_table.getTable();
			assertEquals("None", DeviceSession.cellText(list.getValueAt(0, 3)));
			assertFalse(list.isCellEditable(0, 4));
		}
		finally
		{
			DeviceSession.close(page, true);
		}
	}

	/** 5221: a field of type 0xFF hides the column that shows it: the reason (field 1) hides column 3. */
	@Test
	public void unusedFieldHidesItsColumn() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("5221");
		try
		{
			DeviceSession.onEdt(() -> {
				page.m_pageInfo.getFieldType()[page.m_pageInfo.getDataPosition(0)] = 0xFF;
				page.createTable();
			});
			JTable table = page.m_table.getTable();
			assertEquals(0, table.getColumnModel().getColumn(3).getPreferredWidth());
			for (int col = 0; col < 3; col++)
				assertTrue("column " + col, table.getColumnModel().getColumn(col).getPreferredWidth() > 0);
		}
		finally
		{
			DeviceSession.close(page, true);
		}
	}
}

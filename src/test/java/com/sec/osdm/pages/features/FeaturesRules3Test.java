package com.sec.osdm.pages.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sec.osdm.DeviceSession;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.main.view.AppTreeNode;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

/**
 * Rules of the feature pages 5C01-5F16, through the pages' own code: a menu switched off in the
 * menu use status (5D06) is gone from the tree after the next login, the lock-out time of 5E02
 * reaches the lock-out timer, and choosing another station on 5F07 asks to save the changes first.
 */
public class FeaturesRules3Test
{
	/** 5D06: a menu whose use status is switched off is left out of the tree at the next login. */
	@Test
	public void menuSwitchedOffLeavesTree() throws Exception
	{
		// The next assertion is a precondition: if 5F16 were already hidden, its absence after the
		// next login would prove nothing.
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		assertTrue(AppProperty.m_useMmcList.contains("5F16"));
		try
		{
			setMenuStatus("5F16", "1");		// Disable(Not Allowed Country)
			// The use list and the tree are built at login, so the changed status shows only after
			// logging out and in again.
			DeviceSession.logout();
			assertTrue(DeviceSession.login(DeviceSession.PASSWORD));

			assertEquals("1", AppGlobal.g_useMenu.get("5F16"));
			assertFalse(AppProperty.m_useMmcList.contains("5F16"));
			assertFalse(inTree("5F16"));
			// A neighbouring menu that is still present shows the tree was built, so the false
			// result above is not from an empty tree.
			assertTrue(inTree("5F15"));

			// the page lists the menu with its status
			AppPage page = DeviceSession.openPage("5D06");
			try
			{
				JTable table = page.m_table.getTable();
				// Rows of 5D06 are titled with the node's index, not the menu id, so the row is
				// looked up through m_allMmcList.
				String index = ((AppTreeNode)AppProperty.m_allMmcList.get("5F16")).getIndex();
				String status = null;
				// When no row matches, status stays null and the assertion below fails.
				for (int i = 0; i < table.getRowCount(); i++)
					if (index.equals(page.m_model.getRowHdrName(i, 0)))
						status = DeviceSession.cellText(table.getValueAt(i, 0));
				assertEquals("Disable(Not Allowed Country)", status);
			}
			finally
			{
				SwingUtilities.invokeAndWait(() -> page.actionToolButton("Close"));
			}
		}
		finally
		{
			// The status is put back and a fresh login rebuilds the tree, so later tests find 5F16
			// again; the test fails if the restore does not take.
			setMenuStatus("5F16", "0");
			DeviceSession.logout();
			assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
			assertTrue(AppProperty.m_useMmcList.contains("5F16"));
		}
	}

	/** 5E02: the saved lock-out time (field 18) is the one the lock-out timer counts with. */
	@Test
	public void lockOutTimeReachesLockOut() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("5E02");
		try
		{
			// The restore in the finally block writes 10 back, so this starting value is asserted
			// first.
			assertEquals("10", DeviceSession.cellText(page.m_table.getTable().getValueAt(18, 0)));
			DeviceSession.type(page.m_table.getTable(), 18, 0, "20");
			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Save"));
			// The save runs asynchronously; waiting for idle makes sure the lock-out value is read
			// after the upload.
			DeviceSession.waitIdle(page);
			assertEquals(20, AppRunInfo.getLockOut());
			assertEquals("20", DeviceSession.cellText(page.m_table.getTable().getValueAt(18, 0)));
		}
		finally
		{
			DeviceSession.type(page.m_table.getTable(), 18, 0, "10");
			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Save"));
			DeviceSession.waitIdle(page);
			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Close"));
		}
		// This is reached only when the try block passed; the restore above runs either way.
		assertEquals(10, AppRunInfo.getLockOut());
	}

	/** 5F07: a changed speed dial offers to save when another station is chosen; Yes saves it. */
	@Test
	public void stationSwitchAsksToSaveFirst() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		// The page opens on the station at this index, so 201 is first; it is reset again in the
		// finally block so the next opening of 5F07 does not start where this test left off.
		AppGlobal.g_5F07pageIndex = 0;
		AppPage page = DeviceSession.openPage("5F07");
		try
		{
			JComboBox combo = page.m_topPane.m_cbGroup;
			assertEquals("201", combo.getSelectedItem());
			JTable table = page.m_table.getTable();
			// Adding 1 to the current value guarantees a change whatever the device holds, e.g.
			// 7000 becomes 7001; the cell must parse as a long.
			String entered = (Long.parseLong(DeviceSession.cellText(table.getValueAt(0, 0))) + 1) + "";
			DeviceSession.type(table, 0, 0, entered);
			assertTrue(page.m_bIsChanged);

			// chooseSaving answers the save prompt and moves the combo to 202.
			DeviceSession.chooseSaving(page, combo, "202");

			// 202's speed dials are shown after the save and its reload
			assertEquals("202", page.m_topPane.m_cbGroup.getSelectedItem());
			assertEquals("7001", DeviceSession.cellText(page.m_table.getTable().getValueAt(0, 3)));

			// 201's first speed dial as the device has it now
			AppPageInfo info = new AppPageInfo("5F07");
			assertTrue(AppComm.getInstance().requestDownload(info));
			// Record 0 is station 201, the first of the list.
			assertEquals(entered, ((ArrayList)info.getRecvData().get(0)).get(2));
		}
		finally
		{
			DeviceSession.close(page, true);
			AppGlobal.g_5F07pageIndex = 0;
		}
	}

	/** Uploads the menu use list with the status of one menu changed, as the system would set it. */
	private static void setMenuStatus(String msgId, String status) throws Exception
	{
		AppPageInfo info = new AppPageInfo("5D06");
		assertTrue(AppComm.getInstance().requestDownload(info));
		ArrayList records = info.getRecvData();
		for (int i = 0; i < records.size(); i++)
		{
			ArrayList record = (ArrayList)records.get(i);
			// Record ids are decimal strings and menu ids are hex, so "5F16" matches the record
			// whose field 0 is "24342".
			if (Integer.parseInt((String)record.get(0)) == Integer.parseInt(msgId, 16))
				record.set(1, status);
		}
		// All records go back, not only the changed one.
		info.setSaveData(records);
		assertTrue(AppComm.getInstance().requestUpload(info));
	}

	/** True when the function tree of the main window has a node of the menu. */
	private static boolean inTree(String msgId)
	{
		ArrayList trees = new ArrayList();
		// Every JTree of the main window is searched; the menu counts as present if any of them
		// has it.
		DeviceSession.findAll(AppGlobal.g_frmMain.getContentPane(), JTree.class, trees);
		for (int t = 0; t < trees.size(); t++)
		{
			DefaultMutableTreeNode root = (DefaultMutableTreeNode)((JTree)trees.get(t)).getModel().getRoot();
			// Nodes whose user object is not an AppTreeNode, such as the root, are skipped.
			for (Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements();)
			{
				Object user = ((DefaultMutableTreeNode)e.nextElement()).getUserObject();
				if (user instanceof AppTreeNode && msgId.equals(((AppTreeNode)user).getMsgId()))
					return true;
			}
		}
		return false;
	}
}

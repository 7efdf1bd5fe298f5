package com.sec.osdm.pages.vmaa.openblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sec.osdm.DeviceSession;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.utils.components.AppTextBox;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;

/**
 * The VM block lists (P1000OpenBlockList) against the stand-in: every list opens and lists its
 * blocks, and its first block's dialog (MENU_BLKINFO) opens from the list with a double click; for
 * a few block types the dialog takes a changed value, saves it and shows it again after the reload.
 * The E-Class dialog's announcement block picker opens that block's dialog too.
 */
@RunWith(Parameterized.class)
public class BlockListPagesTest
{
	/** {list id, saves, detail edit: {table, row, column, record field, text} or null} */
	@Parameters(name = "{0}")
	public static Object[][] pages()
	{
		return new Object[][] {
			{ "1000", false, new Object[] { 0, 2, 0, 3, "Welcome 2" } },	// announcement, label
			{ "1003", false, null }, { "1006", false, new Object[] { 0, 0, 0, 1, "Farewell" } },	// bye, label
			{ "1008", false, null }, { "100C", false, null }, { "100F", false, null },
			{ "1014", false, null }, { "1019", false, new Object[] { 0, 1, 0, 2, "Sales 2" } },	// extension (seeded), label
			{ "1020", false, null },
			{ "1023", false, null }, { "1027", false, null }, { "102D", false, null },
			{ "1031", false, null }, { "1034", false, new Object[] { 0, 0, 0, 2, "EVENING" } },	// mode, label
			{ "1037", false, null }, { "103C", false, null }, { "103E", false, null },
			{ "1042", false, null }, { "1045", false, new Object[] { 0, 0, 0, 1, "Lobby" } },	// station, label
			{ "2008", false, new Object[] { 0, 2, 0, 3, "Studio ANN" } },	// VStudio announcement, label
			{ "200B", false, null } };
	}

	@Parameter(0) public String m_msgId;
	@Parameter(1) public boolean m_saves;
	@Parameter(2) public Object[] m_edit;

	@Test
	public void opensAndLists() throws Exception
	{
		DeviceSession.checkPage(m_msgId, m_saves);
		checkBlock();
	}

	/**
	 * Opens the first block of the list; where the test names a value, changes it, saves and reads
	 * it back.
	 */
	private void checkBlock() throws Exception
	{
		AppPage page = DeviceSession.openPage(m_msgId);
		try
		{
			AppBlockListDetailDlg dlg = openFirstBlock(page);
			if (m_edit == null)
			{
				if (m_msgId.equals("1014"))
					editFromHoldAnnouncementPicker(dlg);
				SwingUtilities.invokeAndWait(() -> dlg.actionPerformed(new ActionEvent(dlg, ActionEvent.ACTION_PERFORMED, "vm_close")));
				DeviceSession.waitIdle(page);
				return;
			}
			int t = (Integer) m_edit[0], row = (Integer) m_edit[1], col = (Integer) m_edit[2], field = (Integer) m_edit[3];
			String text = (String) m_edit[4];
			try
			{
				JTable table = dlg.m_table[t].getTable();
				SwingUtilities.invokeAndWait(() -> {
					assertTrue(m_msgId + ": cell not editable", table.editCellAt(row, col));
					((JTextComponent) table.getEditorComponent()).setText(text);
					table.getCellEditor().stopCellEditing();
				});
				assertEquals(text, record(dlg).get(field));
				assertTrue(m_msgId + ": change not noted", dlg.m_bIsChanged);

				ArrayList before = dlg.m_reqDataList[0].getRecvData();
				SwingUtilities.invokeAndWait(() -> dlg.actionPerformed(new ActionEvent(dlg, ActionEvent.ACTION_PERFORMED, "vm_save")));
				for (int i = 0; i < 100 && (dlg.m_reqDataList[0].getRecvData() == before || dlg.m_downLoad != null || dlg.m_upLoad != null); i++)
					Thread.sleep(100);
				Thread.sleep(300);
				assertTrue(m_msgId + ": no reload after the save", dlg.m_reqDataList[0].getRecvData() != before);
				assertEquals(m_msgId + ": read back", text, record(dlg).get(field));
				SwingUtilities.invokeAndWait(() -> assertEquals(text, ((AppTextBox) dlg.m_model[t].getValueAt(row, col)).getText()));
			}
			finally
			{
				SwingUtilities.invokeAndWait(() -> dlg.actionPerformed(new ActionEvent(dlg, ActionEvent.ACTION_PERFORMED, "vm_close")));
			}
			DeviceSession.waitIdle(page);
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Close"));
		}
	}

	/**
	 * E-Class: a double click on Hold ANN opens the announcement block picker, whose Edit opens the
	 * announcement block's own dialog.
	 */
	private static void editFromHoldAnnouncementPicker(AppBlockListDetailDlg dlg) throws Exception
	{
		JTable hold = dlg.m_table[11].getTable();
		SwingUtilities.invokeLater(() -> hold.dispatchEvent(new MouseEvent(hold, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
				2, 2, 2, false, MouseEvent.BUTTON1)));
		AppPopUpBlockList picker = (AppPopUpBlockList) DeviceSession.waitWindow(AppPopUpBlockList.class);
		SwingUtilities.invokeLater(() -> picker.actionPerformed(new ActionEvent(picker, ActionEvent.ACTION_PERFORMED, "edit0")));
		AppBlockListDetailDlg block = (AppBlockListDetailDlg) DeviceSession.waitWindow(P1001AnnouncementBlock.class);
		DeviceSession.waitFor(() -> block.m_downLoad == null && block.m_table != null, "announcement block built");
		SwingUtilities.invokeLater(() -> block.actionPerformed(new ActionEvent(block, ActionEvent.ACTION_PERFORMED, "vm_close")));
		DeviceSession.waitClosed(block);
		SwingUtilities.invokeLater(() -> picker.actionPerformed(new ActionEvent(picker, ActionEvent.ACTION_PERFORMED, "close")));
		DeviceSession.waitClosed(picker);
	}

	/** The block's record as received (the dialogs edit it in place and upload it). */
	static ArrayList record(AppBlockListDetailDlg dlg)
	{
		return (ArrayList) dlg.m_reqDataList[0].getRecvData().get(0);
	}

	/** Double-clicks the label of the list's first row and waits for the block dialog's data. */
	static AppBlockListDetailDlg openFirstBlock(AppPage page) throws Exception
	{
		JTable list = ((P1000OpenBlockList) page).m_table.getTable();
		SwingUtilities.invokeLater(() -> {
			list.changeSelection(0, 2, false, false);
			Rectangle cell = list.getCellRect(0, 2, true);
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					cell.x + 2, cell.y + 2, 2, false, MouseEvent.BUTTON1));
		});
		AppBlockListDetailDlg dlg = null;
		for (int i = 0; i < 100; i++)
		{
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof AppBlockListDetailDlg && w.isShowing())
					dlg = (AppBlockListDetailDlg) w;
			if (dlg != null && dlg.m_downLoad == null && dlg.m_table != null)
				break;
		}
		assertNotNull(page.m_pageInfo.getMsgId() + ": no block dialog", dlg);
		assertTrue(page.m_pageInfo.getMsgId() + ": block dialog not built", dlg.m_downLoad == null && dlg.m_table != null);
		assertEquals(page.m_tnInfo.getBlockDetailName(), dlg.getClass().getName());
		Thread.sleep(300);
		return dlg;
	}
}

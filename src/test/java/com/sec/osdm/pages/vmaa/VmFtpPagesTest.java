package com.sec.osdm.pages.vmaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sec.osdm.DeviceSession;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.components.AppTimeTextField;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;
import com.sec.osdm.standin.DeviceStandIn;
import com.sec.osdm.standin.FtpPort;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The voice mail pages that do their own I/O, checked through what each page does against the
 * device stand-in: its VM port (answers and uploads per id and message type), its status port and
 * its FTP tree (logs, prompts, subscriber import, backup and restore, SiteInfo.tbl). Dialogs the
 * pages open are driven like a user would; message boxes are answered by DeviceSession's robot.
 */
public class VmFtpPagesTest
{
	private static final String	VM_DIR	= "/os7100/vm";		// system 34

	//--------------------------------------------------------------------------------------------
	// Saves over the VM port
	//--------------------------------------------------------------------------------------------

	/** MGI parameters: a jitter minimum picked in its combo saves (F2) and reads back (D1). */
	@Test
	public void mgiParameterSavesAndReadsBack() throws Exception
	{
		AppPage page = open("2028");
		AppComboBox combo = (AppComboBox) page.m_model.getValueAt(3, 0);
		int index = combo.getSelectedIndex() == 5 ? 6 : 5;
		DeviceSession.onEdt(() -> {
			combo.setSelectedIndex(index);
			page.m_model.setValueAt(combo, 3, 0);
		});
		save(page);
		assertEquals(index, ((AppComboBox) page.m_model.getValueAt(3, 0)).getSelectedIndex());
		DeviceSession.close(page, false);
	}

	/** Override mode: the page saves its per-port modes (F2) and shows them after the reload. */
	@Test
	public void overrideModeSaves() throws Exception
	{
		AppPage page = open("2016");
		assertEquals(6, page.m_model.getRowHdrRowCount());		// system 34: ports 1-6
		save(page);
		assertEquals(20, vmStored("2016:F2").length);
		assertEquals("Scheduled", String.valueOf(((AppComboBox) page.m_model.getValueAt(0, 0)).getSelectedItem(0)));
		DeviceSession.close(page, false);
	}

	/**
	 * System parameters: a min recorded length saves (F2); the language whose Delete is checked has its
	 * prompt files removed from the FTP tree; the DNS list is read from /etc/resolv.conf.
	 */
	@Test
	public void systemParametersSaveAndDeletePromptFiles() throws Exception
	{
		AppPage page = open("2005");
		ArrayList dns = (ArrayList) DeviceSession.field(page, "m_alDNSInfo");
		assertTrue(dns.toString(), dns.contains("nameserver 127.0.0.2"));

		AppTable[] tables = (AppTable[]) DeviceSession.field(page, "m_tables");
		AppTableModel voice = tables[4].getModels();
		AppTextBox minLength = (AppTextBox) voice.getValueAt(0, 0);
		assertEquals("3", minLength.getText());
		AppTableModel languages = tables[7].getModels();
		assertEquals(2, languages.getRowHdrRowCount());
		assertEquals("KR_KR", ((AppTextBox) languages.getValueAt(1, 2)).getText());
		assertTrue(ftp(VM_DIR + "/pmt/kr_kr/1000.TXT").exists());
		DeviceSession.onEdt(() -> {
			minLength.setText("5");
			voice.setValueAt(minLength, 0, 0);
			((JCheckBox) languages.getValueAt(1, 4)).setSelected(true);
		});
		DeviceSession.s_messages.clear();
		save(page);
		assertTrue(DeviceSession.s_messages.toString(), DeviceSession.s_messages.toString().contains("(KR_KR)"));
		assertEquals(0, ftp(VM_DIR + "/pmt/kr_kr").list().length);
		assertTrue(ftp(VM_DIR + "/pmt/en_us/1000.TXT").exists());
		assertEquals("5", ((AppTextBox) ((AppTable[]) DeviceSession.field(page, "m_tables"))[4].getModels().getValueAt(0, 0)).getText());
		DeviceSession.close(page, false);
	}

	//--------------------------------------------------------------------------------------------
	// Command pages
	//--------------------------------------------------------------------------------------------

	/** Save Application, Initialize and Shut Down: the requests are answered on the VM port. */
	@Test
	public void commandPages() throws Exception
	{
		AppPage page = open("7F04");
		DeviceSession.s_messages.clear();
		DeviceSession.clickLater(page, "Continue");
		DeviceSession.waitFor(() -> DeviceSession.s_messages.contains("Success to save."), "7F04 answer");
		DeviceSession.close(page, false);

		page = open("7F05");
		DeviceSession.s_messages.clear();
		DeviceSession.clickLater(page, "Continue");
		DeviceSession.waitFor(() -> DeviceSession.s_messages.toString().contains("Initialization is completed. Please restart the system"), "7F05 answer");
		DeviceSession.close(page, false);

		for (String id : new String[] { "7F07", "2013" })
		{
			AppPage cmd = open(id);
			AppTextBox password = (AppTextBox) cmd.m_model.getValueAt(0, 0);
			DeviceSession.onEdt(() -> {
				password.setText("1234");
				cmd.m_model.setValueAt(password, 0, 0);
			});
			save(cmd);
			assertEquals("", password.getText());
			assertEquals("1234", record(vmStored(id + (id.equals("7F07") ? ":C4" : ":C3")), id).get(0));
			DeviceSession.close(cmd, false);
		}
	}

	//--------------------------------------------------------------------------------------------
	// List and detail dialogs
	//--------------------------------------------------------------------------------------------

	/**
	 * Schedule table: the detail dialog of a row saves the whole list (F2) with the changed start
	 * time; the delete dialog uploads the list without the deleted row.
	 */
	@Test
	public void scheduleTableDetailAndDelete() throws Exception
	{
		AppPage page = open("2000");
		assertEquals(2, page.m_recvData.size());
		assertEquals("SYSTEM_AUTO", ((AppTextBox) page.m_model.getValueAt(0, 2)).getText());
		assertEquals("ALL", ((AppTextBox) page.m_model.getValueAt(0, 3)).getText());
		assertEquals("MON-FRI", ((AppTextBox) page.m_model.getValueAt(0, 4)).getText());
		assertEquals("12 - 25", ((AppTextBox) page.m_model.getValueAt(1, 4)).getText());

		doubleClick(page.m_table.getTable(), 0, 2);
		JDialog dlg = DeviceSession.waitWindow(P2000ScheduleTableDetailDlg.class);
		AppTimeTextField start = (AppTimeTextField) tables(dlg).get(2).getModels().getValueAt(0, 0);
		assertEquals(8, start.getHour());
		DeviceSession.onEdt(() -> start.setDate(9, 30));
		DeviceSession.clickLater(dlg, "Save&Exit");
		DeviceSession.waitClosed(dlg);
		DeviceSession.waitFor(() -> ((AppTextBox) page.m_model.getValueAt(0, 5)).getText().equals("09 : 30"), "start time read back");
		assertEquals(2, page.m_recvData.size());
		assertEquals("SYSTEM_AUTO", ((AppTextBox) page.m_model.getValueAt(0, 2)).getText());

		DeviceSession.onEdt(() -> ((JCheckBox) page.m_model.getValueAt(1, 0)).setSelected(true));
		actLater(page, "Delete");
		JDialog del = DeviceSession.waitWindow(AppDeleteDlg.class);
		DeviceSession.s_messages.clear();
		AbstractButton delete = (AbstractButton) tables(del).get(0).getModels().getValueAt(0, 1);
		SwingUtilities.invokeLater(() -> delete.doClick());
		DeviceSession.waitFor(() -> DeviceSession.s_messages.contains("Success"), "schedule deleted");
		DeviceSession.clickLater(del, "Close");
		DeviceSession.waitClosed(del);
		DeviceSession.waitFor(() -> page.m_recvData.size() == 1, "deleted schedule gone after the reload");

		// Delete All with no schedule held back empties the list; the schedule is put back after
		ArrayList kept = new ArrayList(page.m_recvData);
		try
		{
			DeviceSession.onEdt(() -> ((JCheckBox) page.m_model.getValueAt(0, 0)).setSelected(true));
			actLater(page, "Delete");
			JDialog all = DeviceSession.waitWindow(AppDeleteDlg.class);
			DeviceSession.s_messages.clear();
			DeviceSession.clickLater(all, "Delete All");
			DeviceSession.waitFor(() -> DeviceSession.s_messages.contains("Success"), "all schedules deleted");
			DeviceSession.waitFor(() -> ((ArrayList) DeviceSession.field(all, "m_recvData")).isEmpty(), "the dialog's list emptied");
			DeviceSession.clickLater(all, "Close");
			DeviceSession.waitClosed(all);
			DeviceSession.waitFor(() -> page.m_recvData.isEmpty(), "no schedule after the reload");
		}
		finally
		{
			AppRequestInfo restore = new AppRequestInfo("2000");
			restore.setUpMsgType((byte) -14);
			restore.setSaveData(kept);
			assertTrue(AppComm.getInstance().requestUpload(restore.getPageInfo()));
			DeviceSession.close(page, false);
		}
	}

	/** A schedule whose start port is after its stop port is refused and not saved; the page's entry stays whole. */
	@Test
	public void scheduleRefusesPortsOutOfOrder() throws Exception
	{
		AppPage page = open("2000");
		ArrayList entry = new ArrayList((ArrayList) page.m_recvData.get(0));
		doubleClick(page.m_table.getTable(), 0, 2);
		JDialog dlg = DeviceSession.waitWindow(P2000ScheduleTableDetailDlg.class);
		AppTableModel model = tables(dlg).get(0).getModels();
		DeviceSession.onEdt(() -> {
			((AppComboBox) model.getValueAt(0, 2)).setSelectedIndex(4);
			((AppComboBox) model.getValueAt(0, 3)).setSelectedIndex(2);
		});
		Object before = vmEntry("2000:F2");
		DeviceSession.s_messages.clear();
		DeviceSession.clickLater(dlg, "Save");
		DeviceSession.waitFor(() -> DeviceSession.s_messages.contains("Ports : Invalid Input"), "ports refused");
		assertTrue("nothing uploaded", before == vmEntry("2000:F2"));
		assertEquals(entry, page.m_recvData.get(0));
		DeviceSession.clickLater(dlg, "Close");
		DeviceSession.waitClosed(dlg);
		DeviceSession.close(page, false);
	}

	/**
	 * Subscriber list: the detail dialog reads the subscriber (2002 D1) and saves the changed name
	 * (2002 F2); the delete dialog deletes a checked subscriber by its serial (2001 F8); Export
	 * writes the checked subscribers to a text file.
	 */
	@Test
	public void subscriberListDetailDeleteExport() throws Exception
	{
		AppPage page = open("2001");
		assertEquals(2, page.m_recvData.size());
		assertEquals("Mary Jones", ((AppTextBox) page.m_model.getValueAt(1, 1)).getText());
		assertEquals("EXT 202", ((AppTextBox) page.m_model.getValueAt(1, 2)).getText());

		doubleClick(page.m_table.getTable(), 0, 1);
		JDialog dlg = DeviceSession.waitWindow(P2001SubscriberListDetailDlg.class);
		AppTableModel model = tables(dlg).get(0).getModels();
		AppTextBox name = (AppTextBox) model.getValueAt(0, 0);
		assertEquals("John Smith", name.getText());
		assertEquals("MBX 2001", ((AppTextBox) model.getValueAt(2, 0)).getText());
		DeviceSession.onEdt(() -> name.setText("John Smith Jr"));
		DeviceSession.s_messages.clear();
		DeviceSession.clickLater(dlg, "Save&Exit");
		DeviceSession.waitClosed(dlg);
		assertTrue(DeviceSession.s_messages.contains("Success"));
		ArrayList saved = record(vmStored("2002:F2"), "2002");
		assertEquals("John Smith Jr", saved.get(0));
		assertEquals("EXT 201", saved.get(2));
		assertEquals("4", saved.get(9));
		DeviceSession.waitDone(page);

		File export = new File(tempDir(), "Subscriber.TXT");
		DeviceSession.onEdt(() -> ((JCheckBox) page.m_model.getValueAt(0, 0)).setSelected(true));
		actLater(page, "export");
		chooseFile(export);
		DeviceSession.waitFor(() -> export.exists() && export.length() > 0, "export file");
		assertTrue(read(export).startsWith("John Smith       "));
		DeviceSession.waitDone(page);

		DeviceSession.onEdt(() -> ((JCheckBox) page.m_model.getValueAt(1, 0)).setSelected(true));
		actLater(page, "delete");
		JDialog del = DeviceSession.waitWindow(AppDeleteDlg.class);
		DeviceSession.s_messages.clear();
		AbstractButton delete = (AbstractButton) tables(del).get(0).getModels().getValueAt(0, 1);
		SwingUtilities.invokeLater(() -> delete.doClick());
		DeviceSession.waitFor(() -> DeviceSession.s_messages.contains("Success"), "subscriber deleted");
		assertEquals("[0, 0, 0, 5]", java.util.Arrays.toString(vmStored("2001:F8")));
		DeviceSession.clickLater(del, "Close");
		DeviceSession.waitClosed(del);
		DeviceSession.close(page, false);
	}

	/** Block list: a block deleted by its serial (F8) is gone from the list after the reload. */
	@Test
	public void blockDeleteLeavesTheList() throws Exception
	{
		AppPage page = open("1031");
		assertEquals(2, page.m_recvData.size());
		DeviceSession.onEdt(() -> ((JCheckBox) page.m_model.getValueAt(0, 0)).setSelected(true));
		DeviceSession.clickLater(page, "Delete");
		JDialog del = DeviceSession.waitWindow(AppDeleteDlg.class);
		DeviceSession.s_messages.clear();
		AbstractButton delete = (AbstractButton) tables(del).get(0).getModels().getValueAt(0, 1);
		SwingUtilities.invokeLater(() -> delete.doClick());
		DeviceSession.waitFor(() -> DeviceSession.s_messages.contains("Success"), "block deleted");
		DeviceSession.clickLater(del, "Close");
		DeviceSession.waitClosed(del);
		DeviceSession.waitFor(() -> page.m_recvData.size() == 1, "deleted block gone after the reload");
		assertEquals("MENU TEMPLATE", ((AppTextBox) page.m_model.getValueAt(0, 2)).getText());
		DeviceSession.close(page, false);
	}

	//--------------------------------------------------------------------------------------------
	// FTP pages
	//--------------------------------------------------------------------------------------------

	/** User, error and activity logs: the page shows the log and Down saves it locally. */
	@Test
	public void logsShownAndSaved() throws Exception
	{
		String[][] logs = { { "200E", "USER.LOG", "admin LOGIN" }, { "200F", "ERROR.LOG", "DISK CHECK OK" },
				{ "2010", "ACTIVITY.LOG", "PLAY MESSAGE 1" } };
		for (String[] log : logs)
		{
			AppPage page = open(log[0]);
			JTextArea text = (JTextArea) DeviceSession.find(page.m_contentPane, JTextArea.class);
			DeviceSession.waitFor(() -> text.getText().contains(log[2]), log[1] + " shown");
			File local = new File(tempDir(), log[1]);
			local.delete();
			DeviceSession.s_messages.clear();
			DeviceSession.clickLater(page, "Down");
			chooseFile(local);
			DeviceSession.waitFor(() -> DeviceSession.s_messages.contains("Download file success."), log[1] + " saved");
			assertEquals(read(ftp(VM_DIR + "/dta/" + log[1])), read(local));
			DeviceSession.close(page, false);
		}
	}

	/**
	 * Prompts: a wav file is encoded to G.726 by P2006PromptEncodeMain and uploaded (FTP and 2007
	 * C8); the detail dialog shows and saves a description file; the delete dialog removes the
	 * prompt's files.
	 */
	@Test
	public void promptsUploadDetailDelete() throws Exception
	{
		AppPage page = open("2006");
		assertEquals("  Welcome prompt\n", labelText(page, "1000", 2));

		// upload 0123.wav: 44-byte header and 1 s of 8 kHz 16-bit samples
		File wav = new File(tempDir(), "0123.wav");
		byte[] pcm = new byte[44 + 16000];
		for (int i = 44; i < pcm.length; i += 2)
			pcm[i + 1] = (byte) (40 * Math.sin(i / 10.0));
		Files.write(wav.toPath(), pcm);
		new File(tempDir(), "0123.726").delete();
		actLater(page, "upload");
		JDialog up = DeviceSession.waitWindow(P2006PromptUploadDlg.class);
		AbstractButton file0 = (AbstractButton) tables(up).get(0).getModels().getValueAt(0, 2);
		SwingUtilities.invokeLater(() -> file0.doClick());
		chooseFile(wav);
		DeviceSession.s_messages.clear();
		DeviceSession.clickLater(up, "Upload");
		DeviceSession.waitFor(() -> DeviceSession.s_messages.toString().contains("0123.726"), "upload done");
		DeviceSession.clickLater(up, "Close");
		DeviceSession.waitClosed(up);
		File encoded = new File(tempDir(), "0123.726");
		assertEquals(pcm.length / 4, encoded.length());
		assertTrue(java.util.Arrays.equals(Files.readAllBytes(encoded.toPath()), Files.readAllBytes(ftp(VM_DIR + "/pmt/en_us/0123.726").toPath())));
		assertEquals(VM_DIR + "/pmt/en_us/0123.726", new String(vmStored("2007:C8"), 1, 64, StandardCharsets.ISO_8859_1).trim());
		DeviceSession.waitFor(() -> rowOf(page, "0123") >= 0, "uploaded prompt listed");

		// detail of 1000: description shown and saved
		doubleClick(page.m_table.getTable(), rowOf(page, "1000"), 1);
		JDialog detail = DeviceSession.waitWindow(P2006PromptDetailDlg.class);
		JTextArea description = (JTextArea) DeviceSession.find(detail, JTextArea.class);
		assertEquals("Welcome prompt\n", description.getText());
		DeviceSession.onEdt(() -> description.setText("Welcome to the stand-in"));
		DeviceSession.s_messages.clear();
		DeviceSession.clickLater(detail, "Save&Exit");
		DeviceSession.waitClosed(detail);
		assertTrue(DeviceSession.s_messages.contains("Success"));
		assertEquals("Welcome to the stand-in", read(ftp(VM_DIR + "/pmt/en_us/1000.TXT")));
		DeviceSession.waitFor(() -> labelText(page, "1000", 2).contains("Welcome to the stand-in"), "description listed");

		// delete 0123
		DeviceSession.onEdt(() -> ((JCheckBox) page.m_model.getValueAt(rowOf(page, "0123"), 0)).setSelected(true));
		actLater(page, "delete");
		JDialog del = DeviceSession.waitWindow(P2006PromptDeleteDlg.class);
		DeviceSession.clickLater(del, "Delete All");
		DeviceSession.waitFor(() -> !ftp(VM_DIR + "/pmt/en_us/0123.726").exists(), "prompt file removed");
		assertEquals(2, vmStored("2007:C8")[0]);
		DeviceSession.clickLater(del, "Close");
		DeviceSession.waitClosed(del);
		DeviceSession.close(page, false);
	}

	/** A prompt file not named by a number 0001-9999 is refused by the upload dialog. */
	@Test
	public void promptUploadRefusesBadName() throws Exception
	{
		AppPage page = open("2006");
		File bad = new File(tempDir(), "hello.wav");
		Files.write(bad.toPath(), new byte[100]);
		actLater(page, "upload");
		JDialog up = DeviceSession.waitWindow(P2006PromptUploadDlg.class);
		AbstractButton file0 = (AbstractButton) tables(up).get(0).getModels().getValueAt(0, 2);
		SwingUtilities.invokeLater(() -> file0.doClick());
		chooseFile(bad);
		DeviceSession.s_messages.clear();
		DeviceSession.clickLater(up, "Upload");
		DeviceSession.waitFor(() -> DeviceSession.s_messages.toString().contains("Filename is not correct."), "name refused");
		assertFalse(ftp(VM_DIR + "/pmt/en_us/HELLO.726").exists());
		DeviceSession.clickLater(up, "Close");
		DeviceSession.waitClosed(up);
		DeviceSession.close(page, false);
	}

	/** Subscriber import: the file goes to /tmp, the preview is shown and OK imports it. */
	@Test
	public void subscriberImport() throws Exception
	{
		AppPage page = open("2011");
		File subs = new File(tempDir(), "subs.txt");
		Files.write(subs.toPath(), "John Smith         X201    2001\n".getBytes(StandardCharsets.ISO_8859_1));
		ArrayList tables = tables(page.m_contentPane);
		JPanel radios = (JPanel) ((AppTable) tables.get(1)).getModels().getValueAt(0, 0);
		DeviceSession.onEdt(() -> ((JRadioButton) radios.getComponent(0)).setSelected(true));
		AbstractButton file = (AbstractButton) ((AppTable) tables.get(0)).getModels().getValueAt(0, 1);
		SwingUtilities.invokeLater(() -> file.doClick());
		chooseFile(subs);
		DeviceSession.waitFor(() -> ((AppTextBox) ((AppTable) tables.get(0)).getModels().getValueAt(0, 0)).getText().contains("subs.txt"), "file chosen");
		DeviceSession.s_messages.clear();
		actLater(page, "Submit");
		JDialog preview = DeviceSession.waitWindow(P2011SubscriberImport.ImportDataDlg.class);
		assertEquals(read(subs), read(ftp("/tmp/subs.txt")));
		assertTrue(((JTextArea) DeviceSession.find(preview, JTextArea.class)).getText().length() > 0);
		JTextArea lines = (JTextArea) all(preview, JTextArea.class).get(1);
		assertTrue(lines.getText(), lines.getText().contains("Mary Jones"));
		DeviceSession.clickLater(preview, "OK");
		DeviceSession.waitClosed(preview);
		assertTrue(DeviceSession.s_messages.toString(), DeviceSession.s_messages.contains("Successfully imported [2] out of [2] subscribers."));
		DeviceSession.close(page, false);
	}

	/** Backup gets the backup file the VM names (2012 CA); Restore puts a file and names it (2013 C8). */
	@Test
	public void backupAndRestore() throws Exception
	{
		AppPage page = open("2012");
		File backup = new File(tempDir(), "backup.tgz");
		backup.delete();
		DeviceSession.s_messages.clear();
		DeviceSession.clickLater(page, "Backup");
		chooseFile(backup);
		DeviceSession.waitFor(() -> DeviceSession.s_messages.contains("Success"), "backup saved");
		assertEquals("stand-in VM backup\n", read(backup));

		File restore = new File(tempDir(), "restore.tgz");
		Files.write(restore.toPath(), "restore data".getBytes(StandardCharsets.ISO_8859_1));
		AbstractButton file = (AbstractButton) page.m_model.getValueAt(0, 1);
		SwingUtilities.invokeLater(() -> file.doClick());
		chooseFile(restore);
		DeviceSession.waitFor(() -> ((AppTextBox) page.m_model.getValueAt(0, 0)).getText().contains("restore.tgz"), "file chosen");
		DeviceSession.s_messages.clear();
		DeviceSession.clickLater(page, "Restore");
		DeviceSession.waitFor(() -> DeviceSession.s_messages.toString().contains("The restore operation has completed."), "restored");
		assertEquals("restore data", read(ftp("/tmp/restore.tgz")));
		byte[] request = vmStored("2013:C8");
		assertEquals(4, request[0]);
		assertEquals("/tmp/restore.tgz", new String(request, 1, 64, StandardCharsets.ISO_8859_1).trim());
		DeviceSession.close(page, false);
	}

	//--------------------------------------------------------------------------------------------
	// SiteInfo.tbl editors
	//--------------------------------------------------------------------------------------------

	/**
	 * Customer data, system, local CO and LD provider: an edited value is written into
	 * SiteInfo.tbl on the stand-in's FTP tree (the other sections kept), read back when the page
	 * opens again, and the save is announced (C8 ["1", path]).
	 */
	@Test
	public void siteInfoEditorsWriteTheIniFile() throws Exception
	{
		String[][] pages = { { "201F", "0", "address", "Main office" }, { "2020", "0", "provider", "Provider two" },
				{ "2021", "1", "trunk0", "701" }, { "2023", "0", "provider", "LD two" } };
		for (String[] p : pages)
		{
			AppPage page = open(p[0]);
			AppTableModel model = tables(page.m_contentPane).get(Integer.parseInt(p[1])).getModels();
			int col = p[1].equals("1") ? 2 : 0;
			AppTextBox box = (AppTextBox) model.getValueAt(0, col);
			DeviceSession.onEdt(() -> {
				box.setText(p[3]);
				model.setValueAt(box, 0, col);
			});
			save(page);
			String ini = read(ftp(VM_DIR + "/dta/SiteInfo.tbl"));
			assertTrue(p[0] + ": " + ini, ini.contains(p[2] + "=" + p[3] + "\n"));
			assertTrue(ini.contains("[customer_data]") && ini.contains("[system_provider]") && ini.contains("[local_provider]") && ini.contains("[ld_provider]"));
			ArrayList saved = record(vmStored(p[0] + ":C8"), p[0]);
			assertEquals("1", saved.get(0));
			assertEquals(VM_DIR + "/dta/SiteInfo.tbl", saved.get(1));
			DeviceSession.close(page, false);

			page = open(p[0]);
			assertEquals(p[3], ((AppTextBox) tables(page.m_contentPane).get(Integer.parseInt(p[1])).getModels().getValueAt(0, col)).getText());
			DeviceSession.close(page, false);
		}
	}

	//--------------------------------------------------------------------------------------------
	// Refresh threads and the status screen
	//--------------------------------------------------------------------------------------------

	/** Each statistics page runs its refresh thread while open and stops it when closed. */
	@Test
	public void statisticsRefreshThreadsStopOnClose() throws Exception
	{
		String[][] pages = { { "2017", "P2017ByApplication" }, { "2018", "P2018ToSubscriber" }, { "2019", "P2019MessageActivity" },
				{ "201A", "P201AByCallCode" }, { "201B", "P201BByHour" }, { "201D", "P201DByPortNumber" }, { "201E", "P201EByDayWeek" } };
		for (String[] p : pages)
		{
			AppPage page = open(p[0]);
			String thread = "com.sec.osdm.pages.vmaa." + p[1] + "$RefreshThread";
			assertTrue(p[0] + " refresh thread", threadAlive(thread));
			if (p[0].equals("201B"))	// the night's % total is in tenths, as the day's
				assertEquals("0.0", ((AppTextBox) ((ArrayList) ((ArrayList) DeviceSession.field(page, "m_components2")).get(1)).get(12)).getText());
			if (p[0].equals("2017"))
			{
				// one refresh (15 s) downloads the page again and rebuilds its tables in place, on
				// the event thread
				Object model = page.m_model;
				int parts = page.m_contentPane.getComponentCount();
				ArrayList offEdt = DeviceSession.repaintedOffEdt(page, () -> {
					DeviceSession.waitFor(() -> page.m_model != model, 20000, "2017 refreshed");
					Thread.sleep(500);
					return null;
				});
				assertEquals(parts, page.m_contentPane.getComponentCount());
				assertEquals("rebuilt off the event thread", "[]", offEdt.toString());
			}
			DeviceSession.close(page, false);
			DeviceSession.waitFor(() -> !threadAlive(thread), p[0] + " refresh thread stopped");
		}
	}

	/**
	 * Status screen: shows the port states of the frames the stand-in streams, refreshes from the
	 * stream every second on the event thread and stops its threads when closed.
	 */
	@Test
	public void statusScreenFollowsTheStream() throws Exception
	{
		statusPort();
		AppPage page = open("2025");
		assertEquals("Day", ((AppTextBox) page.m_model.getValueAt(0, 0)).getText());
		assertEquals("2001 MAILBOX", ((AppTextBox) page.m_model.getValueAt(1, 1)).getText());
		assertEquals("Busy", ((AppTextBox) page.m_model.getValueAt(1, 2)).getText());
		String refresh = "com.sec.osdm.pages.vmaa.P2025StatusScreen$RefreshThread";
		assertTrue(threadAlive(refresh));
		Object model = page.m_model;
		ArrayList offEdt = DeviceSession.repaintedOffEdt(page, () -> {
			DeviceSession.waitFor(() -> page.m_model != model, "status frame read");
			Thread.sleep(500);
			return null;
		});
		assertEquals("rebuilt off the event thread", "[]", offEdt.toString());
		assertEquals("Busy", ((AppTextBox) page.m_model.getValueAt(1, 2)).getText());
		DeviceSession.close(page, false);
		DeviceSession.waitFor(() -> !threadAlive(refresh) && !threadAlive("com.sec.osdm.pages.vmaa.P2025StatusScreen$AliveThread"), "status threads stopped");
	}

	//--------------------------------------------------------------------------------------------
	// Helpers
	//--------------------------------------------------------------------------------------------

	/**
	 * P2025StatusScreen connects to port 6002 of the link address; the stand-in's status listener
	 * (DeviceSession: data port + 2) is started there too, once.
	 */
	public static synchronized void statusPort() throws Exception
	{
		DeviceSession.start();
		if (s_statusPort)
			return;
		s_statusPort = true;
		Method listen = DeviceStandIn.class.getDeclaredMethod("startListener", String.class, int.class, int.class);
		listen.setAccessible(true);
		try
		{
			listen.invoke(null, "127.0.0.2", 6002, 2);
		}
		catch (java.lang.reflect.InvocationTargetException e)
		{
			if (!(e.getCause() instanceof BindException))
				throw e;
		}
	}

	private static boolean s_statusPort = false;

	private static AppPage open(String msgId) throws Exception
	{
		if (!DeviceSession.login(DeviceSession.PASSWORD))
			throw new AssertionError("login failed");
		AppPage page = DeviceSession.openPage(msgId);
		DeviceSession.waitDone(page);
		return page;
	}

	/** Save, then wait for the upload (and the reload that follows it). */
	private static void save(AppPage page) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> page.actionToolButton("Save"));
		Thread.sleep(500);
		DeviceSession.waitDone(page);
	}

	/** A page command that opens a modal dialog. */
	private static void actLater(AppPage page, String command)
	{
		SwingUtilities.invokeLater(() -> page.actionToolButton(command));
	}

	/** A double click on a cell, after selecting it, as the page's mouse listeners expect. */
	private static void doubleClick(JTable table, int row, int col) throws Exception
	{
		DeviceSession.onEdt(() -> table.changeSelection(row, col, false, false));
		SwingUtilities.invokeLater(() -> {
			java.awt.Rectangle r = table.getCellRect(row, col, true);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					r.x + 2, r.y + 2, 2, false));
		});
	}

	/** Answers the next file chooser with the file. */
	private static void chooseFile(File file) throws Exception
	{
		for (int i = 0; i < 150; i++)
		{
			for (Window w : Window.getWindows())
			{
				if (!(w instanceof JDialog) || !w.isShowing())
					continue;
				JFileChooser chooser = (JFileChooser) DeviceSession.find((JDialog) w, JFileChooser.class);
				if (chooser != null)
				{
					Thread.sleep(200);
					DeviceSession.onEdt(() -> {
						chooser.setSelectedFile(file);
						chooser.approveSelection();
					});
					return;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no file chooser");
	}

	private static ArrayList<AppTable> tables(Container root)
	{
		ArrayList<AppTable> found = new ArrayList<AppTable>();
		DeviceSession.findAll(root, AppTable.class, found);
		return found;
	}

	private static ArrayList all(Container root, Class type)
	{
		ArrayList found = new ArrayList();
		DeviceSession.findAll(root, type, found);
		return found;
	}

	/** Row of the prompt list whose No. column shows the prompt number, or -1. */
	private static int rowOf(AppPage page, String number)
	{
		for (int i = 0; i < page.m_recvData.size(); i++)
			if (((javax.swing.JLabel) ((ArrayList) page.m_recvData.get(i)).get(1)).getText().trim().equals(number))
				return i;
		return -1;
	}

	private static String labelText(AppPage page, String number, int col)
	{
		int row = rowOf(page, number);
		return row < 0 ? "" : ((javax.swing.JLabel) ((ArrayList) page.m_recvData.get(row)).get(col)).getText();
	}

	private static boolean threadAlive(String className)
	{
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getClass().getName().equals(className) && t.isAlive())
				return true;
		return false;
	}

	/** The records the stand-in keeps on its VM port for "id:type" (what the last upload sent). */
	private static byte[] vmStored(String key) throws Exception
	{
		Object entry = vmEntry(key);
		assertNotNull("stand-in got no " + key, entry);
		Field records = entry.getClass().getDeclaredField("m_records");
		records.setAccessible(true);
		return (byte[]) records.get(entry);
	}

	/** The stand-in's VM store entry of "id:type", or null. */
	private static Object vmEntry(String key) throws Exception
	{
		Field store = DeviceStandIn.class.getDeclaredField("m_vmStore");
		store.setAccessible(true);
		return ((Hashtable) store.get(null)).get(key);
	}

	/** Records decoded with the id's Structure entry, as the program decodes a VM answer. */
	private static ArrayList records(byte[] data, String msgId) throws Exception
	{
		AppRequestInfo info = new AppRequestInfo(msgId);
		com.sec.osdm.pages.AppPageInfo pageInfo = info.getPageInfo();
		pageInfo.setRespData(data);
		P2025StatusScreen.makeReceiveData(pageInfo);
		return pageInfo.getRecvData();
	}

	private static ArrayList record(byte[] data, String msgId) throws Exception
	{
		return (ArrayList) records(data, msgId).get(0);
	}

	private static File ftp(String path)
	{
		return new File(FtpPort.getRoot(), path);
	}

	private static String read(File file) throws Exception
	{
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
	}

	private static File tempDir() throws Exception
	{
		File dir = new File(System.getProperty("java.io.tmpdir"), "vmpages-test");
		dir.mkdirs();
		return dir;
	}
}

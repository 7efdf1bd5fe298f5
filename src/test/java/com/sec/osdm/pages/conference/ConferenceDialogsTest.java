package com.sec.osdm.pages.conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sec.osdm.DeviceSession;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.common.AppRunConference;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.main.utils.AppDialog;
import com.sec.osdm.pages.AppCalendar;
import com.sec.osdm.pages.AppConference;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.AppPopupMenu;
import com.sec.osdm.pages.AppSoundPlayer;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;
import com.sec.osdm.standin.DeviceStandIn;
import com.sec.osdm.standin.FtpPort;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The conference card against the device stand-in: the conference menus of a session whose link
 * data lists the card (and none offline from 9107 up), its 9102 record feeds AppRunConference, the
 * voice prompts of 9107 go to and come from the card by FTP, and the schedule A101 opens the
 * AppConference dialogs from its right-click menu (create with the calendar, the greeting upload,
 * the party search and the invitation mail; list, history and in progress with their detail,
 * cancel, mail and recording dialogs). Dialogs are driven like a user would; message boxes are
 * answered by DeviceSession's robot.
 *
 * In tests the stand-in's FTP server listens on DATA_PORT + 5, while the seeded 9102 record names
 * port 21: before any FTP use the card's FTP port is changed in the stand-in's 9102 record through
 * the program's own upload (cardFtpPort), as a system would report it.
 */
public class ConferenceDialogsTest
{
	private static final int	FTP_PORT	= DeviceSession.DATA_PORT + 5;
	private static boolean		s_ftpPort	= false;

	//--------------------------------------------------------------------------------------------
	// Menus, CNF24 card and voice prompts
	//--------------------------------------------------------------------------------------------

	/**
	 * The link data lists the CNF24 card (slot 5), so the session has the conference menus (the
	 * 5D06 list offers them) and read 9101/9102 at login; offline (a DB file), ids from 9107 up
	 * get no tree node.
	 */
	@Test
	public void conferenceMenusOnlineAndOffline() throws Exception
	{
		cardFtpPort();
		assertTrue(AppGlobal.g_bIsCoference);
		for (String id : new String[] { "9101", "9102", "9103", "9104", "9105", "9106", "9107", "9108", "A101" })
			assertTrue(id, AppProperty.m_useMmcList.contains(id));
		Hashtable menus = (Hashtable) AppProperty.m_treemenu.get("MENU_LIST");
		ArrayList offline = new ArrayList();
		DeviceSession.onEdt(() -> {
			int mode = AppRunInfo.getRunMode();
			AppRunInfo.setRunMode(1);
			try
			{
				for (String id : new String[] { "9107", "9108", "A101" })
					offline.add(AppGlobal.g_frmMain.m_treePane.createTreeNode((Hashtable) menus.get(id)));
			}
			finally
			{
				AppRunInfo.setRunMode(mode);
			}
		});
		assertEquals(Arrays.asList(null, null, null), offline);
	}

	/** P9102 shows the card of the 9102 record; its download gives AppRunConference the card's address and FTP port. */
	@Test
	public void cardConfigurationFeedsConference() throws Exception
	{
		cardFtpPort();
		AppPage page = open("9102");
		assertEquals("127.0.0.2", AppRunConference.getCardAddress(0, 5));
		assertEquals(FTP_PORT, AppRunConference.getCardFtpPort(0, 5));
		assertEquals(1, AppRunConference.getCardInfo().size());
		assertEquals("" + FTP_PORT, ((AppNewText) page.m_model.getValueAt(0, 10)).getText());
		assertEquals("127.0.0.2", ((AppNewText) page.m_model.getValueAt(0, 7)).getText());
		DeviceSession.close(page, false);
	}

	/** P9102: a Max above the free licenses is refused by the page's own check; Max and the free licenses stay. */
	@Test
	public void maxOverFreeLicensesRefused() throws Exception
	{
		cardFtpPort();
		AppPage page = open("9102");
		try
		{
			AppNewText free = (AppNewText) ((AppTableModel) DeviceSession.field(page, "m_model1")).getValueAt(1, 0);
			String max = ((AppNewText) page.m_model.getValueAt(0, 2)).getText(), freeBefore = free.getText();
			DeviceSession.s_messages.clear();
			DeviceSession.type(page.m_table.getTable(), 0, 2, "30");
			assertTrue(DeviceSession.s_messages.toString(), DeviceSession.s_messages.toString().contains("Invalid : Max License Over"));
			assertEquals(max, ((AppNewText) page.m_model.getValueAt(0, 2)).getText());
			assertEquals(freeBefore, free.getText());
		}
		finally
		{
			DeviceSession.close(page, true);
		}
	}

	/**
	 * P9107: a prompt is played (downloaded by FTP and handed to AppSoundPlayer, which may find no
	 * sound device), then replaced by an uploaded file, after which the page sends the prompt's
	 * record with the uploaded file's name.
	 */
	@Test
	public void voicePromptsPlayAndUpload() throws Exception
	{
		cardFtpPort();
		AppPage page = open("9107");
		JTable table = page.m_table.getTable();
		assertEquals("cnf_001.snd", ((AppNewText) page.m_model.getValueAt(0, 1)).getText());
		assertTrue("English prompts shown", table.getRowHeight(0) > 0 && table.getRowHeight(1) > 0);
		assertEquals("Korean prompt hidden", 0, table.getRowHeight(2));

		// play: FTP download into the run directory, then the player
		File local = new File(AppProperty.m_runDirectory + File.separator + "cnf_001.snd");
		local.delete();
		DeviceSession.s_messages.clear();
		SwingUtilities.invokeLater(() -> page.actionToolButton("play_0"));
		DeviceSession.waitFor(() -> DeviceSession.s_messages.contains("Not Audio Files") || playerShowing() != null, "player");
		AppSoundPlayer player = playerShowing();
		if (player != null)
			DeviceSession.onEdt(() -> player.setVisible(false));
		assertTrue(local.exists());
		assertEquals(read(ftp("mnt/nand0/prompt/cnf_001.snd")), read(local));

		// upload: a chosen .snd file replaces the prompt file on the card
		File upload = new File(tempDir(), "welcome.snd");
		Files.write(upload.toPath(), "stand-in welcome prompt".getBytes(StandardCharsets.ISO_8859_1));
		DeviceSession.s_messages.clear();
		SwingUtilities.invokeLater(() -> page.actionToolButton("open_0"));
		DeviceSession.chooseFile(upload);
		DeviceSession.waitFor(() -> DeviceSession.s_messages.toString().contains("Succeeded to upload file. (cnf_001.snd )"), "prompt upload");
		assertEquals("stand-in welcome prompt", read(ftp("mnt/nand0/prompt/cnf_001.snd")));
		ArrayList sent = (ArrayList) download("9107", (byte) 0xD0).get(0);
		assertEquals("cnf_001.snd", sent.get(4));
		assertEquals("welcome.snd", sent.get(5));
		assertEquals("1", sent.get(0));		// cabinet 1 (0 on the wire)
		assertEquals("6", sent.get(1));		// slot 6
		DeviceSession.close(page, false);
	}

	//--------------------------------------------------------------------------------------------
	// Conference schedule
	//--------------------------------------------------------------------------------------------

	/**
	 * A101: the weekly grid of the card, then Create from the right-click menu on Tuesday
	 * 10:00-11:00: the id check, a daily repeat until the date picked in AppCalendar, the owner,
	 * two parties from the search, the greeting uploaded by FTP, and the invitation mail form.
	 */
	@Test
	public void scheduleCreatesConference() throws Exception
	{
		cardFtpPort();
		AppPage page = open("A101");
		JTable grid = schedule(page);
		assertEquals(96, grid.getRowCount());
		assertEquals(7, grid.getColumnCount());
		DeviceSession.onEdt(() -> mouse(grid, MouseEvent.MOUSE_MOVED, 41, 2, 0));
		assertEquals("16", ((AppTextBox) grid.getValueAt(41, 2)).getText());		// A101 seed: 16 from 10:00
		DeviceSession.onEdt(() -> mouse(grid, MouseEvent.MOUSE_MOVED, 30, 2, 0));
		assertEquals("24", ((AppTextBox) grid.getValueAt(30, 2)).getText());
		assertEquals("", ((AppTextBox) grid.getValueAt(41, 2)).getText());

		PA108CreateConference create = openCreate(page, grid, 2);
		assertEquals("C1-S6", ((JTextField) DeviceSession.field(create, "m_txtCard")).getText());
		assertEquals("24", ((JLabel) DeviceSession.field(create, "m_lbChannel")).getText());		// A102
		checkId(create, "123");

		// daily until the 10th, picked in the calendar
		DeviceSession.onEdt(() -> create.m_rbRepeat[1].setSelected(true));
		AbstractButton calendar = ((AbstractButton[]) DeviceSession.field(create, "m_buttons"))[1];
		assertTrue(calendar.isVisible());
		SwingUtilities.invokeLater(() -> calendar.doClick());
		JDialog cal = DeviceSession.waitWindow(AppCalendar.class);
		DeviceSession.onEdt(() -> DeviceSession.findButton(cal, "10").doClick());
		DeviceSession.clickLater(cal, "Apply");
		DeviceSession.waitClosed(cal);
		assertEquals(10, create.m_endDate[3]);
		assertFalse(create.m_txtEndDate.getText().equals(""));

		DeviceSession.onEdt(() -> {
			((JTextField) DeviceSession.field(create, "m_txtSubject")).setText("Design review");
			((JTextField) DeviceSession.field(create, "m_txtChannel")).setText("2");
		});
		pickOwner(create);
		String owner = ((JTextField) DeviceSession.field(create, "m_txtOwner")).getText();
		assertFalse(owner.equals(""));

		// parties: the search dialog hides the form until OK
		DeviceSession.clickLater(create, "Select...");
		JDialog search = DeviceSession.waitWindow(PA104SearchParty.class);
		DeviceSession.onEdt(() -> ((JTextField) DeviceSession.field(search, "m_txtSearch")).setText("J"));
		DeviceSession.onEdt(() -> DeviceSession.findButton(search, "Search").doClick());
		assertEquals(2, ((AppConference) search).m_model.getRowHdrRowCount());
		DeviceSession.onEdt(() -> DeviceSession.findButton(search, "Invite All").doClick());
		DeviceSession.clickLater(search, "OK");
		DeviceSession.waitClosed(search);
		DeviceSession.waitFor(() -> create.isShowing(), "form shown again");
		String parties = ((JTextArea) DeviceSession.field(create, "m_txtParty")).getText();
		assertTrue(parties, parties.contains("201") && parties.contains("202"));

		// greeting: picked, then uploaded to the card
		File greeting = new File(tempDir(), "greeting.snd");
		Files.write(greeting.toPath(), "stand-in greeting".getBytes(StandardCharsets.ISO_8859_1));
		uploadGreeting(create, greeting);
		File onCard = ftp("mnt/nand0/greeting/grt_20250107_123.snd");
		assertEquals("stand-in greeting", read(onCard));

		// submit, then the invitation mail
		DeviceSession.onEdt(() -> ((JCheckBox) DeviceSession.field(create, "m_chkEmail")).setSelected(true));
		DeviceSession.clickLater(create, "Submit");
		JDialog mail = DeviceSession.waitWindow(PA106EmailForm.class);
		assertEquals("You are invited to a conference.", ((JTextArea) DeviceSession.field(mail, "m_txtMail")).getText());
		assertEquals("conference@example.com", ((JTextField) DeviceSession.field(mail, "m_txtEmailAddr")).getText());
		assertEquals("Design review", ((JTextField) DeviceSession.field(mail, "m_txtSubject1")).getText());
		DeviceSession.onEdt(() -> ((JTextField) DeviceSession.field(mail, "m_txtSubject2")).setText("Invitation"));
		DeviceSession.clickLater(mail, "Send");
		DeviceSession.waitClosed(mail);
		DeviceSession.waitClosed(create);
		DeviceSession.waitDone(page);

		ArrayList made = (ArrayList) download("A108", (byte) 0xD9).get(0);
		assertEquals("123", made.get(19));
		assertEquals(owner, made.get(18));
		assertEquals("1", made.get(20));			// daily
		assertEquals("10", made.get(24));			// end date: day
		assertEquals("2", made.get(30));
		assertEquals("1", made.get(36));			// parties 1 and 2 of A104
		assertEquals("2", made.get(37));
		assertEquals("", made.get(38));
		assertEquals("grt_20250107_123.snd", made.get(60));
		assertEquals("Design review", made.get(61));
		assertEquals("10", made.get(2));			// 10:00
		assertEquals("11", made.get(10));			// 11:00
		assertEquals("5", made.get(17));			// card C1-S6
		ArrayList sent = (ArrayList) download("A107", (byte) 0xD9).get(0);
		assertEquals("0", sent.get(20));			// send
		assertEquals("Invitation", sent.get(21));
		assertEquals("You are invited to a conference.", sent.get(22));
		DeviceSession.close(page, false);
	}

	/** A greeting uploaded for a reservation that is then cancelled is deleted from the card by FTP. */
	@Test
	public void cancelledCreateDeletesGreeting() throws Exception
	{
		cardFtpPort();
		AppPage page = open("A101");
		PA108CreateConference create = openCreate(page, schedule(page), 3);
		checkId(create, "123");
		File greeting = new File(tempDir(), "greeting2.snd");
		Files.write(greeting.toPath(), "stand-in greeting 2".getBytes(StandardCharsets.ISO_8859_1));
		uploadGreeting(create, greeting);
		File onCard = ftp("mnt/nand0/greeting/grt_20250108_123.snd");
		assertTrue(onCard.exists());

		DeviceSession.s_messages.clear();
		DeviceSession.clickLater(create, "Cancel");
		DeviceSession.waitFor(() -> DeviceSession.s_messages.contains("File Deleted."), "greeting deleted");
		DeviceSession.waitClosed(create);
		assertFalse(onCard.exists());
		DeviceSession.waitDone(page);
		DeviceSession.close(page, false);
	}

	/**
	 * Detail (the list), from the right-click menu: the conference's detail, its invitation mail,
	 * its party list and its cancel, which the stand-in receives.
	 */
	@Test
	public void conferenceListDialogs() throws Exception
	{
		cardFtpPort();
		AppPage page = open("A101");
		JTable grid = schedule(page);
		popup(grid, "Detail");
		JDialog list = DeviceSession.waitWindow(PA201ViewConferenceList.class);
		AppConference conf = (AppConference) list;
		assertEquals(3, conf.m_model.getRowHdrRowCount());
		assertEquals("123", ((AppTextBox) conf.m_model.getValueAt(0, 2)).getText());
		assertEquals("C1-S6", ((AppTextBox) conf.m_model.getValueAt(0, 1)).getText());
		assertEquals("Yes", ((AppTextBox) conf.m_model.getValueAt(0, 7)).getText());
		select(conf, 0);
		assertTrue(DeviceSession.findButton(list, "Detail").isEnabled());
		assertTrue(DeviceSession.findButton(list, "Email").isEnabled());

		DeviceSession.clickLater(list, "Detail");
		JDialog detail = DeviceSession.waitWindow(PA202ViewDetailConference.class);
		JLabel[] data = (JLabel[]) DeviceSession.field(detail, "m_lbData");
		assertEquals("123", data[4].getText());
		assertEquals("2", data[5].getText());
		assertEquals("201", data[9].getText());
		assertEquals("Success", data[11].getText());
		assertEquals(2, ((AppConference) detail).m_model.getRowHdrRowCount());
		assertEquals("202", ((JLabel) ((AppConference) detail).m_model.getValueAt(1, 0)).getText());		// phone
		assertEquals("Mary Jones", ((JLabel) ((AppConference) detail).m_model.getValueAt(1, 1)).getText());
		DeviceSession.clickLater(detail, "OK");
		DeviceSession.waitClosed(detail);

		DeviceSession.waitFor(() -> list.isShowing(), "list shown again");
		DeviceSession.clickLater(list, "Email");
		JDialog view = DeviceSession.waitWindow(PA207EmailView.class);
		assertEquals("Invitation: Weekly meeting", ((JTextField) DeviceSession.field(view, "m_txtSubject")).getText());
		assertEquals("Please join the weekly meeting.", ((JTextArea) DeviceSession.field(view, "m_txtMail")).getText());
		DeviceSession.clickLater(view, "OK");
		DeviceSession.waitClosed(view);

		// the party list has no button of its own (hidden); its command is the list's
		DeviceSession.waitFor(() -> list.isShowing(), "list shown again");
		SwingUtilities.invokeLater(() -> conf.runActionEvent("Participant Info"));
		JDialog party = DeviceSession.waitWindow(PA203ViewPartyList.class);
		assertEquals(1, ((AppConference) party).m_model.getRowHdrRowCount());
		DeviceSession.clickLater(party, "OK");
		DeviceSession.waitClosed(party);

		DeviceSession.waitFor(() -> list.isShowing(), "list shown again");
		DeviceSession.clickLater(list, "Cancel");
		JDialog cancel = DeviceSession.waitWindow(PA204CancelConference.class);
		assertTrue(((JTextArea) DeviceSession.field(cancel, "m_txtInfom")).getText().contains("Conference ID: 123"));
		DeviceSession.onEdt(() -> ((JTextArea) DeviceSession.field(cancel, "m_txtReason")).setText("Room moved"));
		DeviceSession.clickLater(cancel, "OK");
		DeviceSession.waitClosed(cancel);
		DeviceSession.waitFor(() -> list.isShowing(), "list shown again");
		ArrayList sent = (ArrayList) download("A204", (byte) 0xD9).get(0);
		assertEquals("123", sent.get(10));
		assertEquals("Room moved", sent.get(12));
		assertEquals("5", sent.get(9));

		DeviceSession.clickLater(list, "Close");
		DeviceSession.waitClosed(list);
		DeviceSession.waitDone(page);
		DeviceSession.close(page, false);
	}

	/**
	 * History and In Progress: the cancel reason, the recording downloaded by FTP and deleted,
	 * and the detail of a conference in progress; the owner picker P940D opens and closes.
	 */
	@Test
	public void historyAndInProgressDialogs() throws Exception
	{
		cardFtpPort();
		AppPage page = open("A101");
		JTable grid = schedule(page);
		popup(grid, "History");
		JDialog history = DeviceSession.waitWindow(PA201ViewConferenceHistory.class);
		AppConference conf = (AppConference) history;
		assertEquals("Completed", ((AppTextBox) conf.m_model.getValueAt(1, 4)).getText());
		assertEquals("Yes", ((AppTextBox) conf.m_model.getValueAt(1, 7)).getText());

		select(conf, 2);
		DeviceSession.clickLater(history, "View Reason");
		JDialog reason = DeviceSession.waitWindow(PA206CancelConferenceDetail.class);
		assertEquals("Room not available", ((JTextArea) DeviceSession.field(reason, "m_txtReason")).getText());
		assertEquals("201", ((JLabel[]) DeviceSession.field(reason, "m_lbData"))[1].getText());
		DeviceSession.clickLater(reason, "OK");
		DeviceSession.waitClosed(reason);

		DeviceSession.waitFor(() -> history.isShowing(), "history shown again");
		select(conf, 1);
		assertTrue(DeviceSession.findButton(history, "Download Record").isEnabled());
		File target = new File(tempDir(), "recording.wav");
		target.delete();
		DeviceSession.s_messages.clear();
		DeviceSession.clickLater(history, "Download Record");
		DeviceSession.chooseFile(target);
		DeviceSession.waitFor(() -> DeviceSession.s_messages.contains("Successful Download."), "recording download");
		assertEquals("stand-in recording of conference 124", read(target));

		DeviceSession.onEdt(() -> DeviceSession.findButton(history, "Delete Record").doClick());		// sends, waits 1 s, reloads
		ArrayList sent = (ArrayList) download("A205", (byte) 0xD9).get(0);
		assertEquals("1", sent.get(11));			// the recording
		assertEquals("124", sent.get(10));
		assertEquals("rec_124.wav", sent.get(12));
		DeviceSession.clickLater(history, "Close");
		DeviceSession.waitClosed(history);

		popup(grid, "In Progress");
		JDialog progress = DeviceSession.waitWindow(PA201ViewConferenceInProgress.class);
		conf = (AppConference) progress;
		assertEquals("Inactive", ((AppTextBox) conf.m_model.getValueAt(0, 8)).getText());
		select(conf, 0);
		DeviceSession.clickLater(progress, "Detail");
		JDialog detail = DeviceSession.waitWindow(PA202ViewDetailConference.class);
		assertEquals("123", ((JLabel[]) DeviceSession.field(detail, "m_lbData"))[4].getText());
		DeviceSession.clickLater(detail, "OK");
		DeviceSession.waitClosed(detail);
		DeviceSession.waitFor(() -> progress.isShowing(), "in progress shown again");
		DeviceSession.clickLater(progress, "Close");
		DeviceSession.waitClosed(progress);
		DeviceSession.waitDone(page);
		DeviceSession.close(page, false);

		SwingUtilities.invokeLater(() -> new P940DConferenceOwner());
		JDialog owner = DeviceSession.waitWindow(P940DConferenceOwner.class);
		DeviceSession.clickLater(owner, "Cancel");
		DeviceSession.waitClosed(owner);
	}

	//--------------------------------------------------------------------------------------------
	// Helpers
	//--------------------------------------------------------------------------------------------

	/**
	 * The card's FTP port in the stand-in's 9102 record becomes the port its FTP server listens on
	 * in tests, through the program's own download and upload of 9102; the next 9102 download
	 * (the pages do one) hands it to AppRunConference.
	 */
	private static synchronized void cardFtpPort() throws Exception
	{
		if (!DeviceSession.login(DeviceSession.PASSWORD))
			throw new AssertionError("login failed");
		if (s_ftpPort)
			return;
		AppPageInfo info = new AppPageInfo("9102");
		assertTrue(AppComm.getInstance().requestDownload(info));
		((ArrayList) info.getRecvData().get(0)).set(15, "" + FTP_PORT);		// FTP port of card 1
		info.setSaveData(info.getRecvData());
		assertTrue(AppComm.getInstance().requestUpload(info));
		s_ftpPort = true;
	}

	/** Records of an id as the stand-in answers them now, decoded by the program. */
	private static ArrayList download(String msgId, byte type)
	{
		AppPageInfo info = new AppPageInfo(msgId);
		info.setDownMsgType(type);
		assertTrue(msgId, AppComm.getInstance().requestDownload(info));
		return info.getRecvData();
	}

	private static AppPage open(String msgId) throws Exception
	{
		AppPage page = DeviceSession.openPage(msgId);
		DeviceSession.waitDone(page);
		return page;
	}

	/** A101 while the device has no schedule data for any day: each day keeps its column, with every slot empty. */
	@Test
	public void scheduleKeepsDaysWithoutData() throws Exception
	{
		cardFtpPort();
		Field storeField = DeviceStandIn.class.getDeclaredField("m_store");
		storeField.setAccessible(true);
		Object entry = ((Hashtable) storeField.get(null)).get("A101");
		Field records = entry.getClass().getDeclaredField("m_records");
		records.setAccessible(true);
		Object seeded = records.get(entry);
		records.set(entry, new byte[0]);
		try
		{
			AppPage page = open("A101");
			JTable grid = schedule(page);
			assertEquals(7, grid.getColumnCount());
			DeviceSession.onEdt(() -> mouse(grid, MouseEvent.MOUSE_MOVED, 41, 2, 0));
			assertEquals("0", ((AppTextBox) grid.getValueAt(41, 2)).getText());
			assertEquals("", ((AppTextBox) grid.getValueAt(41, 6)).getText());
			DeviceSession.close(page, false);
		}
		finally
		{
			records.set(entry, seeded);
		}
	}

	/** The schedule grid (the data table of the page's AppTable). */
	private static JTable schedule(AppPage page)
	{
		ArrayList found = new ArrayList();
		DeviceSession.findAll(page.m_contentPane, AppTable.class, found);
		return ((AppTable) found.get(0)).getTable();
	}

	/**
	 * Drags over 10:00-11:00 of a day column as a user does (press and release set the start, the
	 * rows stay selected) and picks Create in the grid's right-click menu.
	 */
	private static PA108CreateConference openCreate(AppPage page, JTable grid, int col) throws Exception
	{
		DeviceSession.onEdt(() -> {
			mouse(grid, MouseEvent.MOUSE_PRESSED, 40, col, 1);
			mouse(grid, MouseEvent.MOUSE_RELEASED, 43, col, 1);
			mouse(grid, MouseEvent.MOUSE_MOVED, 43, col, 0);		// the menu follows the buttons
			if (grid.isEditing())
				grid.getCellEditor().stopCellEditing();
			grid.setRowSelectionInterval(40, 43);
			grid.setColumnSelectionInterval(col, col);
		});
		assertTrue("Create enabled", DeviceSession.findButton(page, "Create").isEnabled());
		popup(grid, "Create");
		return (PA108CreateConference) DeviceSession.waitWindow(PA108CreateConference.class);
	}

	private static void checkId(PA108CreateConference create, String id) throws Exception
	{
		DeviceSession.onEdt(() -> ((JTextField) DeviceSession.field(create, "m_txtId")).setText(id));
		DeviceSession.clickLater(create, "Check");
		DeviceSession.waitFor(() -> ((JLabel) DeviceSession.field(create, "m_lbUseId")).getText().equals("ID Accepted"), "id checked");
	}

	/** The owner list of the form: the first number, double-clicked. */
	private static void pickOwner(PA108CreateConference create) throws Exception
	{
		DeviceSession.clickLater(create, "Select");
		AppDialog dlg = (AppDialog) DeviceSession.waitWindow(AppDialog.class);
		ArrayList found = new ArrayList();
		DeviceSession.findAll(dlg, AppTable.class, found);
		JTable owners = ((AppTable) found.get(0)).getTable();
		DeviceSession.onEdt(() -> owners.changeSelection(0, 0, false, false));
		SwingUtilities.invokeLater(() -> mouse(owners, MouseEvent.MOUSE_CLICKED, 0, 0, 2));
		DeviceSession.waitClosed(dlg);
	}

	private static void uploadGreeting(PA108CreateConference create, File greeting) throws Exception
	{
		DeviceSession.clickLater(create, "...");
		DeviceSession.chooseFile(greeting);
		DeviceSession.waitFor(() -> ((JLabel) DeviceSession.field(create, "m_lbFile")).getText().equals(greeting.getAbsolutePath()), "greeting picked");
		DeviceSession.s_messages.clear();
		DeviceSession.clickLater(create, "Upload");
		DeviceSession.waitFor(() -> DeviceSession.s_messages.contains("Successful Upload."), "greeting upload");
		DeviceSession.waitFor(() -> create.m_bFtpResult, "upload result");
	}

	/** A row's radio button, clicked. */
	private static void select(AppConference conf, int row) throws Exception
	{
		DeviceSession.onEdt(() -> ((JRadioButton) conf.m_model.getValueAt(row, 0)).doClick());
		assertEquals(row, conf.m_selRow);
	}

	/** An item of the grid's right-click menu (AppPopupMenu), picked; it may open a modal dialog. */
	private static void popup(JTable grid, String command)
	{
		AppPopupMenu menu = (AppPopupMenu) grid.getComponentPopupMenu();
		for (Component c : menu.getComponents())
			if (c instanceof JMenuItem && command.equals(((JMenuItem) c).getActionCommand()))
			{
				SwingUtilities.invokeLater(() -> ((JMenuItem) c).doClick());
				return;
			}
		throw new AssertionError("no menu item " + command);
	}

	private static void mouse(JTable table, int id, int row, int col, int clicks)
	{
		Rectangle r = table.getCellRect(row, col, true);
		int mods = (id == MouseEvent.MOUSE_MOVED) ? 0 : InputEvent.BUTTON1_DOWN_MASK;
		table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), mods, r.x + 2, r.y + 2, clicks, false,
				id == MouseEvent.MOUSE_MOVED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1));
	}

	private static AppSoundPlayer playerShowing()
	{
		for (Window w : Window.getWindows())
			if (w instanceof AppSoundPlayer && w.isShowing())
				return (AppSoundPlayer) w;
		return null;
	}

	private static File ftp(String path)
	{
		return new File(FtpPort.getRoot(), path);
	}

	private static String read(File file) throws Exception
	{
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
	}

	private static File tempDir()
	{
		File dir = new File(System.getProperty("java.io.tmpdir"), "conference-test");
		dir.mkdirs();
		return dir;
	}
}

/*
 * Drives the program's backup menus end to end through Swing, against the device session that
 * DeviceSession starts, and checks the resulting .odm files and spreadsheets directly. The tests
 * run in name order and share static state: t1 stores its download in s_backup, and later tests
 * copy that file rather than downloading again. A menu action is fired with invokeLater because it
 * may open a modal dialog. The test thread then polls with waitFor, waitDialog, waitMessage and
 * waitThreads, and the prompts are answered from DeviceSession queues (s_passwords, s_inputs,
 * s_answers) filled before the action. An .odm file is read and written as one serialized
 * Hashtable keyed by page id, with the page bytes laid out as field() describes.
 */
package com.sec.osdm.main.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sec.osdm.DeviceSession;
import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.common.SecurityUtil;
import com.sec.osdm.main.utils.convert.AppDBConvert;
import com.sec.osdm.main.view.AppMenuActions;
import com.sec.osdm.main.view.AppTreeNode;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.standin.DeviceStandIn;

import java.awt.Container;
import java.awt.Window;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The configuration backup jobs from the program's start against the device stand-in: Download DB,
 * Open DB offline with a change saved into the file, DB Comparison, Upload DB with an error list,
 * DB Export and Import of one page and of all eleven back unchanged, a wrong .odm password, and a
 * Partial Request.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BackupTest
{
	/**
	 * Typed into Input Password by backup(); t1 checks it comes back from key "0001" after AES
	 * decoding, and every Open DB and Upload DB here answers with it.
	 */
	private static final String	DB_PASSWORD	= "pw42";
	/**
	 * Named after the data port, so runs on different ports keep apart the .odm, .xls and
	 * run-directory files made here.
	 */
	private static final File	DIR			= new File(System.getProperty("java.io.tmpdir"), "backuptest-" + DeviceSession.DATA_PORT);
	/**
	 * Null until t1 or the first backupFile() call; afterwards it is the file every later test
	 * copies or reads.
	 */
	private static File			s_backup	= null;

	/** System > Download DB: file and password chosen, every listed page downloaded into the file. */
	@Test
	public void t1_backupFromDevice() throws Exception
	{
		// Stored at once so the tests after t1 reuse this download through backupFile().
		File file = backup("backup");
		s_backup = file;
		Hashtable db = read(file);
		// Key "0000" holds the link data; t3 overwrites its bytes 2 to 12 with a system version
		// text, and t9 answers command 0xD2 with it.
		assertNotNull("link data", db.get("0000"));
		assertEquals(DB_PASSWORD, SecurityUtil.getAESDecodedByte((byte[])db.get("0001")));
		// Pages that must be in the download, each stored under its page id.
		String[] ids = { "2100", "2800", "5D06", "2103", "3206", "5F07", "6201", "9101" };
		for (int i = 0; i < ids.length; i++)
			assertTrue("backup holds " + ids[i], db.containsKey(ids[i]));
		// Pages that must not appear as keys of the download.
		String[] left = { "6301", "7101", "2001", "9107", "A101" };
		for (int i = 0; i < left.length; i++)
			assertFalse("backup leaves out " + left[i], db.containsKey(left[i]));
	}

	/** File > Open DB, a page changed and saved into the file, Close DB, then Util > DB Comparison. */
	@Test
	public void t2_openOfflineChangeAndCompare() throws Exception
	{
		// Works on a copy, so the shared backup stays the unchanged side of the comparison below.
		File original = backupFile();
		File changed = copy(original, "changed");
		openDb(changed, DB_PASSWORD);
		// Run mode 1 is offline after Open DB, 0 is normal after Close DB, and toNormalMode leaves
		// mode 2 through Disconnect.
		assertEquals("offline mode", 1, AppRunInfo.getRunMode());
		assertTrue(AppProperty.m_useMmcList.contains("2601"));
		assertFalse("63xx hidden offline", AppProperty.m_useMmcList.contains("6301"));
		assertFalse("9107 and up hidden offline", AppProperty.m_useMmcList.contains("9107"));

		AppPage page = DeviceSession.openPage("2601");
		String[] saved;
		try
		{
			// The page is closed in finally, so a failed save leaves no open tab for the next
			// test.
			saved = DeviceSession.saveOneChange(page);
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Close"));
		}
		assertNotNull("a cell of 2601 took a change", saved);
		assertEquals(saved[0], saved[1]);
		// The bytes of page 2601 must differ between the two files, which proves the save reached
		// the opened file and not just the screen.
		assertFalse("the save went into the file", Arrays.equals((byte[])read(original).get("2601"), (byte[])read(changed).get("2601")));
		SwingUtilities.invokeAndWait(() -> AppMenuActions.s_actCloseDB.actionPerformed(null));
		assertEquals("normal mode after Close DB", 0, AppRunInfo.getRunMode());

		// invokeLater because the comparison dialog is modal and would block invokeAndWait until
		// closed.
		SwingUtilities.invokeLater(() -> AppMenuActions.s_actDbCompare.actionPerformed(null));
		AppCompare compare = (AppCompare)waitDialog("DB Comparison");
		clickCommand(compare, "File1");
		DeviceSession.chooseFile(original);
		// Waits until the dialog shows the first path before it chooses the second, so the two
		// file choosers cannot be confused.
		waitLabel(compare, original);
		clickCommand(compare, "File2");
		DeviceSession.chooseFile(changed);
		waitLabel(compare, changed);
		click(compare, "Start");
		ArrayList differing = new ArrayList();
		// More than one row means the comparison has filled the table.
		waitFor(() -> compare.m_model.getRowHdrRowCount() > 1);
		// A differing page has a detail JButton in column 2, and its title is the text box in
		// column 0.
		for (int r = 0; r < compare.m_model.getRowHdrRowCount(); r++)
			if (compare.m_model.getValueAt(r, 2) instanceof JButton)
				differing.add(((AppTextBox)compare.m_model.getValueAt(r, 0)).getText());
		assertEquals("[2.6.1.Trunk Data]", differing.toString());

		// Finds the first row that has a detail button; the assertion above guarantees there is
		// one.
		int row = 0;
		while (!(compare.m_model.getValueAt(row, 2) instanceof JButton))
			row++;
		JButton detail = (JButton)compare.m_model.getValueAt(row, 2);
		SwingUtilities.invokeLater(() -> detail.doClick());
		AppDetailData details = (AppDetailData)waitDialog("2.6.1.Trunk Data");
		boolean differs = false;
		// Rows are compared in pairs (0 with 1, 2 with 3, and so on), and r + 1 < count skips an
		// unpaired last row; any pair whose first cells differ sets differs.
		for (int r = 0; r + 1 < details.m_model.getRowHdrRowCount(); r += 2)
			differs |= !DeviceSession.cellText(details.m_model.getValueAt(r, 0)).equals(DeviceSession.cellText(details.m_model.getValueAt(r + 1, 0)));
		assertTrue("detail shows a differing record", differs);
		// The detail dialog closes before the comparison dialog that opened it.
		SwingUtilities.invokeAndWait(() -> details.closeDialog());
		SwingUtilities.invokeAndWait(() -> compare.closeDialog());
	}

	/** System > Upload DB: password, differing configuration listed, every page sent, the device's errors shown. */
	@Test
	public void t3_restoreToDevice() throws Exception
	{
		// the file: a backup with another CLI number in 3206 and another system version
		Hashtable db = read(backupFile());
		// The record size is a short at offset 6, and record 0 starts at 18 + recSize, so the copy
		// below writes field bytes 2 to 5 of record 0, e.g. offset 60 when recSize is 40.
		byte[] page = ((byte[])db.get("3206")).clone();
		int recSize = AppFunctions.byte2short(page, 6);
		System.arraycopy("7788".getBytes(), 0, page, 18 + recSize + 2, 4);
		db.put("3206", page);
		byte[] link = ((byte[])db.get("0000")).clone();
		// Eleven bytes from offset 2 hold the system version; the Configuration dialog must show
		// the device's version beside this one.
		System.arraycopy("MP20S V9.99".getBytes(), 0, link, 2, 11);
		db.put("0000", link);
		// Written as restore.odm, so the shared backup keeps the device's real values.
		File file = write(db, "restore");

		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		// Makes the device report an error on page 3101, which the Warning Information list must
		// show as row 3.1.1.
		DeviceStandIn.setErrorOnUpload("3101");
		DeviceSession.s_messages.clear();
		DeviceSession.s_passwords.clear();
		// The queued password answers the prompt for the file's password that Upload DB raises.
		DeviceSession.s_passwords.add(DB_PASSWORD);
		SwingUtilities.invokeLater(() -> AppMenuActions.s_actUpload.actionPerformed(null));
		DeviceSession.chooseFile(file);

		AppAllUpConfig config = (AppAllUpConfig)waitDialog("Configuration");
		// Row 2 of the configuration table shows the device's version in column 0 and the file's
		// version in column 1.
		assertEquals("MP20S V4.75", ((AppTextBox)config.m_model.getValueAt(2, 0)).getText());
		assertEquals("MP20S V9.99", ((AppTextBox)config.m_model.getValueAt(2, 1)).getText());
		click(config, "OK");

		AppAllUpLoad upload = (AppAllUpLoad)waitDialog("DB Control - Upload");
		click(upload, "Upload");
		// The Elapsed Time message marks the end of the upload.
		waitMessage("Elapsed Time");
		AppErrorInfo errors = (AppErrorInfo)waitDialog("Warning Information");
		assertEquals(1, errors.m_model.getRowHdrRowCount());
		assertEquals("3.1.1.", errors.m_model.getRowHdrName(0, 0));
		assertEquals("0x2B", ((AppTextBox)errors.m_model.getValueAt(0, 2)).getText());
		click(errors, "Close");
		// Every page row reads Succeed, except 3.1.1., which reads Warning because of the error
		// set above.
		for (int r = 0; r < upload.m_model.getRowHdrRowCount(); r++)
		{
			String status = ((JLabel)upload.m_model.getValueAt(r, 1)).getText();
			assertEquals((String)upload.m_model.getRowHdrName(r, 0), upload.m_model.getRowHdrName(r, 0).equals("3.1.1.") ? "Warning" : "Succeed", status);
		}
		click(upload, "Close");
		// Closing the upload dialog announces that all open pages close, and the dialog must then
		// disappear.
		waitMessage("Closes all open pages.");
		waitGone(upload);

		AppPage restored = DeviceSession.openPage("3206");
		try
		{
			// Column 1 of the first record now holds the CLI number taken from the file, which the
			// device received.
			assertEquals("7788", ((ArrayList)restored.m_recvData.get(0)).get(1));
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> restored.actionToolButton("Close"));
		}
	}

	/**
	 * Util > DB Export of 3206 to an .xls sheet, then the edited sheet back by Util > DB Import with
	 * Entry left unmapped: the records take the entries 1, 2 that the page's download gives.
	 */
	@Test
	public void t4_exportAndImport() throws Exception
	{
		// The export and import edit a copy, so other tests still read the unchanged backup.
		File db = copy(backupFile(), "excel");
		File xls = new File(DIR, "pages.xls");
		// An empty workbook with Sheet1 gives the export an existing .xls file to write into.
		WritableWorkbook book = Workbook.createWorkbook(xls);
		book.createSheet("Sheet1", 0);
		book.write();
		book.close();
		openDb(db, DB_PASSWORD);

		SwingUtilities.invokeLater(() -> AppMenuActions.s_actExport.actionPerformed(null));
		AppExport export = (AppExport)waitDialog("DB Export");
		selectFeature(export, "3.2.6.CLI Name Translation");
		// The page has loaded once the corner header reads Entry and both records are listed.
		waitFor(() -> "Entry".equals(export.m_model.getCornerHdrNames(0, 0)) && export.m_model.getRowHdrRowCount() == 2);
		click(export, "File");
		DeviceSession.chooseFile(xls);
		click(export, "Export");
		// cell() takes zero-based column and row numbers: row 1 holds the headers in columns B to
		// D, and row 2 holds the first record.
		waitFor(() -> cell(xls, 2, 1).equals("CLI Number"));
		assertEquals("Entry", cell(xls, 1, 1));
		assertEquals("CLI Name", cell(xls, 3, 1));
		assertEquals("1", cell(xls, 1, 2));
		assertEquals("123", cell(xls, 2, 2));
		assertEquals("Office", cell(xls, 3, 2));
		SwingUtilities.invokeAndWait(() -> export.closeDialog());

		// the sheet edited as a user would in a spreadsheet
		File edited = new File(DIR, "edited.xls");
		Workbook exported = Workbook.getWorkbook(xls);
		// The export is copied into a new workbook and its column C, row 3 cell (the first CLI
		// number) is replaced, as a spreadsheet user would edit it.
		book = Workbook.createWorkbook(edited, exported);
		book.getSheet(0).addCell(new Label(2, 2, "4567"));
		book.write();
		book.close();
		exported.close();

		SwingUtilities.invokeLater(() -> AppMenuActions.s_actImport.actionPerformed(null));
		AppImport imp = (AppImport)waitDialog("DB Import");
		selectFeature(imp, "3.2.6.CLI Name Translation");
		click(imp, "File");
		DeviceSession.chooseFile(edited);
		waitLabel(imp, edited);
		// The mapping table has four columns: Start Row, then one for each of the three fields.
		assertEquals(4, imp.m_model.getColHdrColCount());
		click(imp, "Get");
		// Get has filled the column 1 mapping combo once it offers five entries.
		waitFor(() -> ((JComboBox)((AppComboBox)imp.m_model.getValueAt(0, 1)).getComponent()).getItemCount() == 5);
		// Start Row 3 is the first data row (zero-based row 2), Entry is mapped to blank, and for
		// c = 2 and 3 the fields take sheet columns 'A' + c, that is C (CLI Number) and D (CLI
		// Name).
		SwingUtilities.invokeAndWait(() -> {
			((AppTextBox)imp.m_model.getValueAt(0, 0)).setText("3");
			((AppComboBox)imp.m_model.getValueAt(0, 1)).setSelectedItem("");
			for (int c = 2; c <= 3; c++)
				((AppComboBox)imp.m_model.getValueAt(0, c)).setSelectedItem(String.valueOf((char)('A' + c)));
		});
		click(imp, "Import");
		// The import is done once field bytes 2 to 5 of record 0 of page 3206 in the file read
		// 4567.
		waitFor(() -> "4567".equals(field(db, "3206", 0, 2, 4)));
		SwingUtilities.invokeAndWait(() -> imp.closeDialog());

		AppPage page = DeviceSession.openPage("3206");
		try
		{
			// The page columns are 0 for the entry, 1 for the CLI number and 2 for the CLI name,
			// so both the edited and the unedited values are checked.
			assertEquals("4567", ((ArrayList)page.m_recvData.get(0)).get(1));
			assertEquals("Office", ((ArrayList)page.m_recvData.get(0)).get(2));
			assertEquals("1", ((ArrayList)page.m_recvData.get(0)).get(0));
			assertEquals("2", ((ArrayList)page.m_recvData.get(1)).get(0));
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Close"));
			// Close DB in finally leaves normal mode for the next test even after a failure.
			SwingUtilities.invokeAndWait(() -> AppMenuActions.s_actCloseDB.actionPerformed(null));
		}
	}

	/** File > Open DB with a wrong password is refused and the program stays in normal mode. */
	@Test
	public void t5_wrongPasswordRefused() throws Exception
	{
		// Fetched before toNormalMode, because making the backup logs in and may change the mode.
		File file = backupFile();
		toNormalMode();
		DeviceSession.s_messages.clear();
		DeviceSession.s_passwords.clear();
		// The one queued wrong password answers the first prompt.
		DeviceSession.s_passwords.add("wrong");
		SwingUtilities.invokeLater(() -> AppMenuActions.s_actOpenDB.actionPerformed(null));
		DeviceSession.chooseFile(file);
		waitMessage("Invalid Password");
		// the password is asked again: cancelled
		JDialog login = waitDialog("Login");
		click(login, "Cancel");
		waitGone(login);
		// Mode 0 shows the refused file was never opened.
		assertEquals(0, AppRunInfo.getRunMode());
	}

	/** Options > Partial Request: the device's entries listed, one picked by range, the page downloaded for it. */
	@Test
	public void t6_partialRequest() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		AppPage page = DeviceSession.openPage("5214");		// saved once, the device holds its record
		try
		{
			// A non-null result shows that a change was saved, so the device now holds a record of
			// 5214.
			assertNotNull(DeviceSession.saveOneChange(page));
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> page.actionToolButton("Close"));
		}
		// With PART_REQUEST on, opening a page goes through the Partial Request dialog; finally
		// switches it off again so other tests open pages directly.
		AppProperty.m_properties.put("PART_REQUEST", Boolean.TRUE);
		try
		{
			AppTreeNode node = (AppTreeNode)AppProperty.m_allMmcList.get("5214");
			// Opens the 5214 node as the tree would, with invokeLater because the Partial Request
			// dialog is modal.
			SwingUtilities.invokeLater(() -> AppGlobal.g_frmMain.m_pagePane.openNewPage(new DefaultMutableTreeNode(node)));
			AppPartRequest part = (AppPartRequest)waitDialog("Partial Request");
			ArrayList combos = new ArrayList();
			DeviceSession.findAll(part.getContentPane(), JComboBox.class, combos);
			// The first two combo boxes in the dialog are the start and end of the range.
			JComboBox start = (JComboBox)combos.get(0);
			JComboBox end = (JComboBox)combos.get(1);
			// Item 1 is the entry of the record the device holds after the save above.
			assertEquals("Table 01", start.getItemAt(1));
			// After Range is chosen, picking a start also sets the end to the same item.
			click(part, "Range");
			SwingUtilities.invokeAndWait(() -> start.setSelectedIndex(1));
			assertEquals("Table 01", end.getSelectedItem());
			click(part, "OK");
			waitGone(part);
			// The downloaded partial page is the selected tab of the page pane.
			AppPage partial = (AppPage)AppGlobal.g_frmMain.m_pagePane.getSelectedComponent();
			DeviceSession.waitIdle(partial);
			try
			{
				assertEquals("5214", partial.m_pageInfo.getMsgId());
				assertEquals((byte)0xD7, partial.m_pageInfo.getDownMsgType());
				assertFalse(partial.m_recvData.isEmpty());
			}
			finally
			{
				SwingUtilities.invokeAndWait(() -> partial.actionToolButton("Close"));
			}
		}
		finally
		{
			AppProperty.m_properties.put("PART_REQUEST", Boolean.FALSE);
		}
	}

	/** Util > DB Export of the eleven pages to the sheets of one .xls, each imported back: the records stay. */
	@Test
	public void t7_exportAndImportAllPages() throws Exception
	{
		// Each id also names a sheet of all.xls, so each page exports to and imports from its own
		// sheet.
		String[] ids = { "2402", "2403", "2601", "3203", "3205", "3206", "4400", "4502", "4503", "5F06", "5F07" };
		File db = copy(backupFile(), "roundtrip");
		// Snapshot of the pages before the round trip, compared byte for byte at the end.
		Hashtable before = read(db);
		File xls = new File(DIR, "all.xls");
		WritableWorkbook book = Workbook.createWorkbook(xls);
		for (int i = 0; i < ids.length; i++)
			book.createSheet(ids[i], i);
		book.write();
		book.close();
		openDb(db, DB_PASSWORD);
		// Cleared so the final check for Fail covers only this export and import.
		DeviceSession.s_messages.clear();

		SwingUtilities.invokeLater(() -> AppMenuActions.s_actExport.actionPerformed(null));
		AppExport export = (AppExport)waitDialog("DB Export");
		click(export, "File");
		DeviceSession.chooseFile(xls);
		for (String id : ids)
		{
			// selectFeature searches every combo, so the title picks the Feature combo and the
			// bare id picks the sheet named after it.
			selectFeature(export, title(id));
			selectFeature(export, id);		// the sheet
			// m_downLoad being null, the matching message id and a non-empty table show the chosen
			// page has finished loading.
			waitFor(() -> export.m_downLoad == null && export.m_pageInfo.getMsgId().equals(id) && export.m_model.getRowHdrRowCount() > 0);
			click(export, "Export");
			// Waits for each export thread to finish before the next page, so two exports never
			// write all.xls at once.
			waitThreads(AppExport.ExecuteExport.class);
		}
		SwingUtilities.invokeAndWait(() -> export.closeDialog());

		SwingUtilities.invokeLater(() -> AppMenuActions.s_actImport.actionPerformed(null));
		AppImport imp = (AppImport)waitDialog("DB Import");
		click(imp, "File");
		DeviceSession.chooseFile(xls);
		waitLabel(imp, xls);
		for (String id : ids)
		{
			selectFeature(imp, title(id));
			selectFeature(imp, id);
			click(imp, "Get");
			waitThreads(AppImport.ExecuteImport.class);
			// Start Row 3 (the first data row), field column j from sheet column j (B the row titles)
			SwingUtilities.invokeAndWait(() -> {
				((AppTextBox)imp.m_model.getValueAt(0, 0)).setText("3");
				// For c from 1, field column c takes sheet column 'A' + c, so column 1 reads B,
				// column 2 reads C, and so on.
				for (int c = 1; c < imp.m_model.getColHdrColCount(); c++)
					((AppComboBox)imp.m_model.getValueAt(0, c)).setSelectedItem(String.valueOf((char)('A' + c)));
			});
			// The time is set to 1000 ms, so any later value proves the import wrote the file.
			db.setLastModified(1000);
			click(imp, "Import");
			waitThreads(AppImport.ExecuteImport.class);
			assertTrue("imported " + id, db.lastModified() != 1000);
		}
		SwingUtilities.invokeAndWait(() -> imp.closeDialog());
		SwingUtilities.invokeAndWait(() -> AppMenuActions.s_actCloseDB.actionPerformed(null));
		// No step may have reported a failure, and the joined message list is the assertion text.
		assertFalse(DeviceSession.s_messages.toString(), DeviceSession.s_messages.toString().contains("Fail"));
		Hashtable after = read(db);
		// Every page must come back with exactly the bytes it had before the export.
		for (String id : ids)
			assertArrayEquals(id, (byte[])before.get(id), (byte[])after.get(id));
	}

	/** Util > DB Import of 5F07 with Tel Number left unmapped (the blank default): the rows are imported. */
	@Test
	public void t8_importSpeedDialsWithoutTelNumber() throws Exception
	{
		File db = copy(backupFile(), "speeddial");
		File xls = new File(DIR, "speeddial.xls");
		WritableWorkbook book = Workbook.createWorkbook(xls);
		WritableSheet sheet = book.createSheet("Sheet1", 0);
		// Label takes column then row, zero-based, so A1 holds 1 (the speed number) and B1 holds
		// 5555.
		sheet.addCell(new Label(0, 0, "1"));
		sheet.addCell(new Label(1, 0, "5555"));
		book.write();
		book.close();
		openDb(db, DB_PASSWORD);
		SwingUtilities.invokeLater(() -> AppMenuActions.s_actImport.actionPerformed(null));
		AppImport imp = (AppImport)waitDialog("DB Import");
		selectFeature(imp, title("5F07"));
		click(imp, "File");
		DeviceSession.chooseFile(xls);
		waitLabel(imp, xls);
		click(imp, "Get");
		waitThreads(AppImport.ExecuteImport.class);
		SwingUtilities.invokeAndWait(() -> {
			((AppTextBox)imp.m_model.getValueAt(0, 0)).setText("1");
			((AppComboBox)imp.m_model.getValueAt(0, 2)).setSelectedItem("A");	// Speed No
			((AppComboBox)imp.m_model.getValueAt(0, 5)).setSelectedItem("B");	// Outgoing Digits
		});
		// The time is set to 1000 ms, so any later value proves the import wrote the file.
		db.setLastModified(1000);
		click(imp, "Import");
		waitThreads(AppImport.ExecuteImport.class);
		SwingUtilities.invokeAndWait(() -> imp.closeDialog());
		SwingUtilities.invokeAndWait(() -> AppMenuActions.s_actCloseDB.actionPerformed(null));
		assertTrue("5F07 written into the file", db.lastModified() != 1000);
		// Field bytes 6 to 9 of record 0 of page 5F07 hold the outgoing digits taken from column
		// B.
		assertEquals("5555", field(db, "5F07", 0, 6, 4));
	}

	//-------------------------------------------------------------------------------------------
	// Jobs

	/** File > Open DB of a file that holds other objects than the program writes: refused as an invalid file. */
	@Test
	public void t9_openDbRefusesOtherContent() throws Exception
	{
		// Page 2100 becomes an ArrayList instead of a byte array, which Open DB must refuse.
		Hashtable db = read(backupFile());
		db.put("2100", new ArrayList(Arrays.asList("2100")));
		File file = write(db, "other");
		toNormalMode();
		DeviceSession.s_messages.clear();
		DeviceSession.s_passwords.clear();
		DeviceSession.s_passwords.add(DB_PASSWORD);
		SwingUtilities.invokeLater(() -> AppMenuActions.s_actOpenDB.actionPerformed(null));
		DeviceSession.chooseFile(file);
		waitMessage("Invalid file format.");
		// Cleared so a password left in the queue cannot answer a prompt in a later test.
		DeviceSession.s_passwords.clear();
		assertEquals(0, AppRunInfo.getRunMode());
	}

	/** DB Conversion of a backup: the password it was saved with (kept encrypted) opens it, and its kind is shown. */
	@Test
	public void t9_dbConversionOpensTheBackup() throws Exception
	{
		File file = backupFile();
		DeviceSession.s_inputs.clear();
		// Answers the text prompt that asks for the Installation DB password.
		DeviceSession.s_inputs.add(DB_PASSWORD);
		DeviceSession.s_answers.clear();
		DeviceSession.s_answers.addAll(Arrays.asList("OK", "OK", "Cancel"));	// the prompt; on a refusal its message, then the prompt again
		// The constructor shows the modal DB Conversion dialog, so it runs on the event thread via
		// invokeLater.
		SwingUtilities.invokeLater(() -> new AppDBConvert());
		AppDialog dlg = (AppDialog)waitDialog("DB Conversion");
		try
		{
			clickCommand(dlg, "File1");
			DeviceSession.chooseFile(file);
			waitLabel(dlg, file);
			// The password prompt must have appeared, and the refusal message must not.
			assertTrue(DeviceSession.s_messages.toString(), DeviceSession.s_messages.toString().contains("Input the password of Installation DB."));
			assertFalse(DeviceSession.s_messages.toString(), DeviceSession.s_messages.toString().contains("Inputted password is wrong"));
		}
		finally
		{
			// The queues are cleared before Close, so their answers cannot leak into later tests.
			DeviceSession.s_answers.clear();
			DeviceSession.s_inputs.clear();
			click(dlg, "Close");
		}
	}

	/**
	 * DB Conversion of an installation database (.IUD): the helper program listens on port 9000 a
	 * moment after it starts, and the connect waits for it. A script stands in for the helper in
	 * the run directory, and the test answers on the port a second later with the backup's link data.
	 */
	@Test
	public void t9_dbConversionWaitsForTheInstallationHelper() throws Exception
	{
		// The backup's link data is what this test sends as its answer to command 0xD2.
		byte[] link = (byte[])read(backupFile()).get("0000");
		File run = new File(DIR, "run");
		run.mkdirs();
		File helper = new File(run, "AccessDB.exe");
		// A shell script that sleeps five seconds, placed under the name the program runs from the
		// run directory.
		Files.write(helper.toPath(), "#!/bin/sh\nsleep 5\n".getBytes());
		helper.setExecutable(true);
		File iud = new File(DIR, "site.IUD");
		// A one-byte file with the .IUD extension.
		Files.write(iud.toPath(), new byte[1]);
		Thread port = new Thread(() -> {
			try (ServerSocket listen = new ServerSocket())
			{
				// The port opens only one second after the thread starts, so the program's connect
				// must wait and retry rather than fail on its first attempt.
				Thread.sleep(1000);
				listen.bind(new InetSocketAddress("127.0.0.1", 9000));
				Socket s = listen.accept();
				DataInputStream in = new DataInputStream(s.getInputStream());
				DataOutputStream out = new DataOutputStream(s.getOutputStream());
				// Each request is a command byte, a length byte and that many bytes, and each
				// reply is an int length followed by the answer; the loop ends on 0xD0 or at end
				// of stream.
				for (int cmd = in.read(); cmd >= 0 && cmd != 0xD0; cmd = in.read())
				{
					// The request bytes are read and discarded; only the command decides the
					// answer.
					in.readFully(new byte[in.read()]);
					byte[] answer = cmd == 0xD3 ? new byte[] { 1 } : cmd == 0xD2 ? link : new byte[0];	// password OK, table 0000
					out.writeInt(answer.length);
					out.write(answer);
				}
				s.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		});
		port.start();
		String runDirectory = AppProperty.m_runDirectory;
		// The program looks for the helper in the run directory, so it points at DIR/run until
		// finally puts it back.
		AppProperty.m_runDirectory = run.getPath() + File.separator;
		DeviceSession.s_messages.clear();
		DeviceSession.s_inputs.clear();
		// Answers the password prompt; the server accepts any password, because it returns 1 for
		// 0xD3.
		DeviceSession.s_inputs.add("pw");
		SwingUtilities.invokeLater(() -> new AppDBConvert());
		AppDialog dlg = (AppDialog)waitDialog("DB Conversion");
		try
		{
			clickCommand(dlg, "File1");
			DeviceSession.chooseFile(iud);
			waitLabel(dlg, iud);
			// The connect must not have given up before the port opened.
			assertFalse(DeviceSession.s_messages.toString(), DeviceSession.s_messages.toString().contains("Cannot connect"));
		}
		finally
		{
			AppProperty.m_runDirectory = runDirectory;
			DeviceSession.s_inputs.clear();
			click(dlg, "Close");
			// Waits up to five seconds for the server thread to end, so port 9000 is free for
			// later runs.
			port.join(5000);
		}
	}

	/** The backup made once for the tests that need one. */
	private static File backupFile() throws Exception
	{
		// Makes the backup on demand when t1 has not run, such as when one test runs alone.
		if (s_backup == null)
			s_backup = backup("backup");
		return s_backup;
	}

	/** System > Download DB into DIR/name.odm; checks the group filter and the time shown. */
	private static File backup(String name) throws Exception
	{
		DIR.mkdirs();
		File file = new File(DIR, name + ".odm");
		// Any file left from an earlier run is deleted, so the size check in backup() counts only
		// this download.
		file.delete();
		// Download DB needs a logged-in session.
		assertTrue("login", DeviceSession.login(DeviceSession.PASSWORD));
		DeviceSession.s_passwords.clear();
		DeviceSession.s_messages.clear();

		SwingUtilities.invokeLater(() -> AppMenuActions.s_actDownload.actionPerformed(null));
		AppAllDownLoad down = (AppAllDownLoad)waitDialog("DB Control - Download");
		// The ... button opens the file chooser, and once a file is chosen the Input Password
		// dialog follows.
		click(down, "...");
		DeviceSession.chooseFile(file);
		JDialog pwd = waitDialog("Input Password");
		SwingUtilities.invokeAndWait(() -> {
			ArrayList fields = new ArrayList();
			DeviceSession.findAll(pwd.getContentPane(), JPasswordField.class, fields);
			// Every password field gets the same text, so a confirmation field matches the
			// password.
			for (int i = 0; i < fields.size(); i++)
				((JPasswordField)fields.get(i)).setText(DB_PASSWORD);
		});
		click(pwd, "OK");
		// The label shows the path once the file and password are accepted.
		waitFor(() -> down.m_lbFile.getText().equals(file.getPath()));

		// the group filter shows the pages of one group
		SwingUtilities.invokeAndWait(() -> ((JComboBox)down.m_group.getComponent()).setSelectedItem("3. Call Routing"));
		// With group 3 chosen, a row is visible exactly when its header begins with 3.
		for (int r = 0; r < down.m_model.getRowHdrRowCount(); r++)
			assertEquals(((String)down.m_model.getRowHdrName(r, 0)).startsWith("3"), !down.m_model.isRowHidden(r));
		SwingUtilities.invokeAndWait(() -> ((JComboBox)down.m_group.getComponent()).setSelectedItem("All"));

		click(down, "Download");
		waitMessage("Elapsed Time");
		// The label is cleared when the download ends.
		waitFor(() -> down.m_lbFile.getText().equals(""));
		for (int r = 0; r < down.m_model.getRowHdrRowCount(); r++)
			assertEquals((String)down.m_model.getRowHdrName(r, 0), "Succeed", ((JLabel)down.m_model.getValueAt(r, 1)).getText());
		assertTrue(((JCheckBox)down.m_model.getValueAt(0, 0)).isSelected());
		// The file holds one entry per listed page plus "0000" and "0001", e.g. 34 entries for 32
		// rows.
		assertEquals(down.m_model.getRowHdrRowCount() + 2, read(file).size());
		click(down, "Close");
		waitGone(down);
		return file;
	}

	/** File > Open DB with the given password (from normal mode). */
	private static void openDb(File file, String password) throws Exception
	{
		// Open DB is started from normal mode, so a connection or an opened file is left first.
		toNormalMode();
		DeviceSession.s_passwords.clear();
		DeviceSession.s_passwords.add(password);
		SwingUtilities.invokeLater(() -> AppMenuActions.s_actOpenDB.actionPerformed(null));
		DeviceSession.chooseFile(file);
		// Mode 1 means the file has opened.
		waitFor(() -> AppRunInfo.getRunMode() == 1);
		// An empty task flushes the events queued while the file opened, before the caller goes
		// on.
		SwingUtilities.invokeAndWait(() -> {});
	}

	private static void toNormalMode() throws Exception
	{
		// DeviceSession.start() comes first, so the program is running before its mode is read;
		// mode 0 is left as it is.
		DeviceSession.start();
		if (AppRunInfo.getRunMode() == 2)
			SwingUtilities.invokeAndWait(() -> AppMenuActions.s_actDisconnect.actionPerformed(null));
		else if (AppRunInfo.getRunMode() == 1)
			SwingUtilities.invokeAndWait(() -> AppMenuActions.s_actCloseDB.actionPerformed(null));
	}

	//-------------------------------------------------------------------------------------------
	// Files

	private static Hashtable read(File file) throws Exception
	{
		// The whole file is one serialized Hashtable, and any other content fails the cast.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)))
		{
			return (Hashtable)in.readObject();
		}
	}

	/**
	 * Overwrites DIR/name.odm with the serialized table.
	 */
	private static File write(Hashtable db, String name) throws Exception
	{
		File file = new File(DIR, name + ".odm");
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file)))
		{
			out.writeObject(db);
		}
		return file;
	}

	private static File copy(File file, String name) throws Exception
	{
		// Reads the table and writes it under the new name, so the copy holds equal pages as a
		// separate file.
		return write(read(file), name);
	}

	/** Text of a record field of a page in an .odm file (bytes at pos of record rec). */
	private static String field(File file, String id, int rec, int pos, int len) throws Exception
	{
		byte[] page = (byte[])read(file).get(id);
		// Record rec starts at 18 + recSize * (rec + 1), e.g. recSize 40, rec 1, pos 2 gives
		// offset 100; trim drops the padding spaces and NULs.
		int recSize = AppFunctions.byte2short(page, 6);
		return new String(page, 18 + recSize * (rec + 1) + pos, len).trim();
	}

	private static String cell(File xls, int col, int row)
	{
		try
		{
			Workbook book = Workbook.getWorkbook(xls);
			Sheet sheet = book.getSheet(0);
			// An out-of-range cell reads as "", so waitFor can poll before the export has written
			// it.
			String text = (col < sheet.getColumns() && row < sheet.getRows()) ? sheet.getCell(col, row).getContents() : "";
			book.close();
			return text;
		}
		catch (Exception e)
		{
			// A workbook that cannot be read while it is being written also returns "", so polling
			// goes on.
			return "";
		}
	}

	//-------------------------------------------------------------------------------------------
	// Screen

	interface Check
	{
		boolean ok() throws Exception;
	}

	private static void waitFor(Check check) throws Exception
	{
		// Up to 300 tries 100 ms apart, about 30 seconds, and an exception from the check counts
		// as not yet.
		for (int i = 0; i < 300; i++)
		{
			// Pending events run first, so the check sees the screen after the last action.
			SwingUtilities.invokeAndWait(() -> {});
			try
			{
				if (check.ok())
					return;
			}
			catch (Exception e)
			{
			}
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}

	private static JDialog waitDialog(String title) throws Exception
	{
		// A one-element array lets the lambda hand back the dialog it finds.
		final JDialog[] found = new JDialog[1];
		waitFor(() -> {
			// isShowing skips hidden or disposed dialogs with the same title, and the last showing
			// match wins.
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog)w).getTitle()))
					found[0] = (JDialog)w;
			return found[0] != null;
		});
		return found[0];
	}

	private static void waitGone(Window w) throws Exception
	{
		waitFor(() -> !w.isShowing());
	}

	private static void waitMessage(String part) throws Exception
	{
		waitFor(() -> {
			// toArray takes a snapshot, because the event thread may add messages during the scan.
			for (Object m : DeviceSession.s_messages.toArray())
				if (String.valueOf(m).contains(part))
					return true;
			return false;
		});
	}

	/** Clicks the button with this text later on the event thread, as it may open a modal dialog. */
	private static void click(Container root, String text) throws Exception
	{
		AbstractButton button = DeviceSession.findButton(root, text);
		assertNotNull("button " + text, button);
		// Clicked later because the click may open a modal dialog; the empty invokeAndWait still
		// returns, since a modal dialog's event loop also runs queued tasks.
		SwingUtilities.invokeLater(() -> button.doClick());
		SwingUtilities.invokeAndWait(() -> {});
	}

	/**
	 * Matches the button's action command instead of its text and does not wait for the click to
	 * run.
	 */
	private static void clickCommand(Container root, String command) throws Exception
	{
		ArrayList buttons = new ArrayList();
		DeviceSession.findAll(root, AbstractButton.class, buttons);
		for (int i = 0; i < buttons.size(); i++)
			if (command.equals(((AbstractButton)buttons.get(i)).getActionCommand()))
			{
				AbstractButton button = (AbstractButton)buttons.get(i);
				SwingUtilities.invokeLater(() -> button.doClick());
				return;
			}
		throw new AssertionError("no button " + command);
	}

	/** Waits until a label of the dialog shows the file's path. */
	private static void waitLabel(AppDialog dlg, File file) throws Exception
	{
		waitFor(() -> {
			ArrayList labels = new ArrayList();
			// Searches the dialog's m_contentPane for a label whose text equals the path.
			DeviceSession.findAll(dlg.m_contentPane, JLabel.class, labels);
			for (int i = 0; i < labels.size(); i++)
				if (file.getPath().equals(((JLabel)labels.get(i)).getText()))
					return true;
			return false;
		});
	}

	/** The Feature combo entry of a menu id. */
	private static String title(String id)
	{
		// The combo lists translated tab titles, so the tree node's title goes through AppLang.
		return AppLang.getText(((AppTreeNode)AppProperty.m_allMmcList.get(id)).getTabTitle());
	}

	/** Waits until no thread of this class runs (the export and import jobs). */
	private static void waitThreads(Class type) throws Exception
	{
		waitFor(() -> {
			// Any live thread that is an instance of the class, subclasses included, counts as
			// still running.
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (type.isInstance(t))
					return false;
			return true;
		});
	}

	/** Picks the Feature (or Sheet) combo entry of an export or import dialog. */
	private static void selectFeature(AppDialog dlg, String item) throws Exception
	{
		ArrayList combos = new ArrayList();
		DeviceSession.findAll(dlg.m_contentPane, JComboBox.class, combos);
		// Selects the item in the first combo that offers it, inside invokeAndWait so the dialog's
		// listeners have run before this returns.
		for (int i = 0; i < combos.size(); i++)
		{
			JComboBox combo = (JComboBox)combos.get(i);
			for (int j = 0; j < combo.getItemCount(); j++)
				if (item.equals(combo.getItemAt(j)))
				{
					SwingUtilities.invokeAndWait(() -> combo.setSelectedItem(item));
					return;
				}
		}
		throw new AssertionError("no feature " + item);
	}
}

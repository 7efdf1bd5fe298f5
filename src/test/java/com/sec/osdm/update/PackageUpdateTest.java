package com.sec.osdm.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sec.osdm.DeviceSession;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.main.view.AppMenuActions;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.standin.FtpPort;
import com.sec.osdm.standin.UpdatePort;
import com.sec.osdm.update_cf.CNFUploadThread;
import com.sec.osdm.update_cf.CardUpdate;
import com.sec.osdm.update_cf.PackageUpdateRunner_cf;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Package updates against the device stand-in (its UpdatePort and FTP tree): a card's firmware
 * through Util > Package Update, and the IVM through the updater program PackageUpdateRunner, whose
 * control port 60024 and FTP port 60021 on 127.0.0.2 are fixed in its code.
 */
public class PackageUpdateTest
{
	/**
	 * The seeded 9102 names the card's FTP port 21 and message port 0: the card is pointed at this
	 * stand-in's FTP port (DATA_PORT + 5) and at an update control port of its own (UDP DATA_PORT,
	 * so that no other stand-in holding 60024 answers), by a 9102 upload through the program's link.
	 */
	private static void pointCardAtStandIn() throws Exception
	{
		Hashtable settings = new Hashtable();
		settings.put("updatePort", "" + DeviceSession.DATA_PORT);
		settings.put("updateFtpPort", "" + (DeviceSession.DATA_PORT + 5));
		// Both FTP settings name DATA_PORT + 5, the port that field 15 of the 9102 record is set
		// to below.
		settings.put("ftpPort", "" + (DeviceSession.DATA_PORT + 5));
		UpdatePort.start("127.0.0.2", settings);

		AppPageInfo info = new AppPageInfo("9102");
		assertTrue(AppComm.getInstance().requestDownload(info));
		ArrayList record = (ArrayList) info.getRecvData().get(0);
		record.set(15, "" + (DeviceSession.DATA_PORT + 5));		// card 1 FTP port
		record.set(68, "" + DeviceSession.DATA_PORT);			// card 1 message port
		// The edited received list is what gets uploaded.
		info.setSaveData(info.getRecvData());
		assertTrue(AppComm.getInstance().requestUpload(info));
	}

	/** Opens Util > Package Update as the menu does and returns its window. */
	private static PackageUpdateRunner_cf openCardUpdate() throws Exception
	{
		// The menu action is run directly; once it returns, the last showing
		// PackageUpdateRunner_cf frame is taken.
		SwingUtilities.invokeAndWait(() -> AppMenuActions.s_actUpdate.actionPerformed(null));
		PackageUpdateRunner_cf found = null;
		for (Frame f : Frame.getFrames())
			if (f instanceof PackageUpdateRunner_cf && f.isShowing())
				found = (PackageUpdateRunner_cf) f;
		assertTrue("Util > Package Update opened", found != null);
		return found;
	}

	private static boolean showsLabel(PackageUpdateRunner_cf frame, String text)
	{
		ArrayList labels = new ArrayList();
		DeviceSession.findAll(frame.getContentPane(), JLabel.class, labels);
		for (Object label : labels)
			if (((JLabel) label).getText().trim().equals(text))
				return true;
		return false;
	}

	/** Picks the file in the program's (native) file dialog and closes it as its Open button does. */
	private static void chooseInFileDialog(File file) throws Exception
	{
		// Polls up to 100 × 100 ms = 10 s for the dialog to show.
		for (int i = 0; i < 100; i++)
		{
			for (Window w : Window.getWindows())
				if (w instanceof FileDialog && w.isShowing())
				{
					FileDialog fd = (FileDialog) w;
					SwingUtilities.invokeAndWait(() -> {
						fd.setDirectory(file.getParent() + File.separator);
						fd.setFile(file.getName());
						// Hiding the dialog ends the program's blocked setVisible(true) call,
						// which then reads the directory and file set here.
						fd.setVisible(false);
					});
					return;
				}
			Thread.sleep(100);
		}
		throw new AssertionError("no file dialog came up for " + file);
	}

	/** Writes a package file whose name and first line are the given name. */
	private static File packageFile(String name) throws Exception
	{
		// A fresh temporary directory per file lets the file carry exactly the given name.
		File file = new File(Files.createTempDirectory("package").toFile(), name);
		Files.write(file.toPath(), (name + "\nstand-in package\n").getBytes());
		return file;
	}

	/** Opens the IVM updater program on the stand-in as its main does (host 127.0.0.2). */
	private static PackageUpdateRunner openIvmUpdate() throws Exception
	{
		DeviceSession.start();
		PackageUpdateRunner[] runner = new PackageUpdateRunner[1];
		SwingUtilities.invokeAndWait(() -> runner[0] = new PackageUpdateRunner("Package Update", new String[] { "127.0.0.2" }));
		// The constructor must already have shown the version and free disk, or the later checks
		// read nothing.
		assertTrue("version and disk shown: " + runner[0].taSystemVersion.getText(), runner[0].taSystemVersion.getText().contains("Disk free :"));
		return runner[0];
	}

	/** Chooses the file through the Select File button and presses Upload. */
	private static void selectAndUpload(PackageUpdateRunner runner, File file) throws Exception
	{
		// invokeLater: the file dialog the button opens would block a call that waits for the
		// event thread.
		SwingUtilities.invokeLater(() -> runner.btSelectFile.doClick());
		chooseInFileDialog(file);
		// Flushes the event thread so the chosen path is in the text field before it is compared.
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(file.getPath(), runner.tSelectFile.getText());
		SwingUtilities.invokeLater(() -> runner.btUpload.doClick());
	}

	/**
	 * Card update: the CNF24 card of 9102 is listed with its version, a chosen cnf_ file uploads by
	 * FTP into /initrd/img/, the card reports the update complete and then restarts through 6301;
	 * opened again, the card shows the new version.
	 */
	@Test
	public void cardUpdate() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		pointCardAtStandIn();
		PackageUpdateRunner_cf frame = openCardUpdate();
		try
		{
			updateCard(frame);
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> frame.dispose());
		}
		PackageUpdateRunner_cf again = openCardUpdate();
		assertTrue("the new version shown", showsLabel(again, "V300"));
		SwingUtilities.invokeAndWait(() -> again.dispose());
	}

	private static void updateCard(PackageUpdateRunner_cf frame) throws Exception
	{
		ArrayList cards = new ArrayList();
		DeviceSession.findAll(frame.getContentPane(), CardUpdate.class, cards);
		assertEquals("one card listed", 1, cards.size());
		CardUpdate card = (CardUpdate) cards.get(0);
		assertTrue("the card's version shown", showsLabel(frame, UpdatePort.getCardVersion()));

		File file = packageFile("cnf_v300.tar");
		// Answers are queued in the order the program asks its questions.
		DeviceSession.s_answers.add("Yes");		// Do you want to restart?
		DeviceSession.s_answers.add("No");		// Do you want to apply all card?
		SwingUtilities.invokeLater(() -> DeviceSession.findButton(card, "...").doClick());
		DeviceSession.chooseFile(file);
		// Waits up to 5 s until both queued answers are used up.
		for (int i = 0; i < 50 && !DeviceSession.s_answers.isEmpty(); i++)
			Thread.sleep(100);
		Thread.sleep(300);
		assertTrue("file version shown", showsLabel(frame, "V300"));

		SwingUtilities.invokeAndWait(() -> DeviceSession.findButton(frame, "Upload").doClick());
		// Waits up to 30 s for the card to report completion.
		for (int i = 0; i < 300 && !card.lbUPdateStatus.getText().equals("Update complete."); i++)
			Thread.sleep(100);
		assertEquals("Update complete.", card.lbUPdateStatus.getText());
		// Lets upload threads end, each for at most 10 s, before the uploaded file is looked for.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof CNFUploadThread)
				t.join(10000);
		assertTrue(new File(FtpPort.getRoot(), "initrd/img/cnf_v300.tar").isFile());

		// the restart: slot reset of cabinet 1, slot 6 (C1 - S6) set in 6301; put back afterwards
		AppPageInfo reset = new AppPageInfo("6301");
		assertTrue(AppComm.getInstance().requestDownload(reset));
		ArrayList record = (ArrayList) reset.getRecvData().get(0);
		// The index works out to 2 + 2 + 50 + 3 = 57.
		assertEquals("1", record.get(2 + 2 + 5 * 10 + 3));
		// Put back to 0 so the slot reset does not carry over. The upload's result is not checked.
		record.set(2 + 2 + 5 * 10 + 3, "0");
		reset.setSaveData(reset.getRecvData());
		AppComm.getInstance().requestUpload(reset);
	}

	/**
	 * IVM update: a uImage file of the system's base version uploads by FTP to /mnt/nand/, the
	 * update reads as complete, and the version shown afterwards is the file's.
	 */
	@Test
	public void ivmUpdate() throws Exception
	{
		PackageUpdateRunner runner = openIvmUpdate();
		try
		{
			String base = runner.sSysBaseVer.trim();
			// The name carries the system's base version, so the base check passes.
			File file = packageFile("uImage_3.00_" + base + "_0_1");

			DeviceSession.s_answers.add("No");		// Do you want to reboot?
			selectAndUpload(runner, file);
			// UploadFile is set once Upload runs on the event thread; waits up to 5 s.
			for (int i = 0; i < 50 && runner.UploadFile == null; i++)
				Thread.sleep(100);
			AppProgress progress = runner.UploadFile.m_progress;
			runner.UploadFile.join(30000);
			assertFalse("upload finished", runner.UploadFile.isAlive());
			// the result (0) reads as complete
			String label = progress.getLable();
			assertTrue(label, label.endsWith(" - Update complete."));

			runner.dispSystemVersion();
			assertTrue(runner.taSystemVersion.getText(), runner.taSystemVersion.getText().startsWith("Current version : 3.00"));
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> runner.dispose());	// with its progress dialog
		}
	}

	/** A uImage file of another base version is refused before anything is sent. */
	@Test
	public void ivmBaseMismatchRefused() throws Exception
	{
		PackageUpdateRunner runner = openIvmUpdate();
		try
		{
			String version = runner.taSystemVersion.getText();
			// Appending x to the base makes it differ from the system's base.
			File file = packageFile("uImage_9.00_" + runner.sSysBaseVer.trim() + "x_0_1");

			// Cleared so that only messages from this upload are counted.
			DeviceSession.s_messages.clear();
			selectAndUpload(runner, file);
			for (int i = 0; i < 50 && DeviceSession.s_messages.isEmpty(); i++)
				Thread.sleep(100);
			assertTrue(DeviceSession.s_messages.toString(), DeviceSession.s_messages.contains("File's base version is different from system's."));
			// A null UploadFile shows that no upload thread was started.
			assertTrue("nothing uploaded", runner.UploadFile == null);
			runner.dispSystemVersion();
			assertEquals(version, runner.taSystemVersion.getText());
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> runner.dispose());
		}
	}
}

package com.sec.osdm.main.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sec.osdm.DeviceSession;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.standin.FileControlPort;
import com.sec.osdm.standin.FtpPort;

import java.io.File;
import java.nio.file.Files;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Random;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * File Control against the device stand-in: the file port (list, INI, upload with progress,
 * delete) and its FTP server (the program's own .jar/.jnlp files).
 */
public class AppFileControlTest
{
	/** Opens File Control as the menu does; the dialog shows once the first list has arrived. */
	private AppFileControl open() throws Exception
	{
		DeviceSession.start();
		// Polled for up to 10 s, as the dialog shows only after the first list has arrived.
		AppFileControl fc = new AppFileControl();
		for (int i = 0; i < 100 && !fc.isShowing(); i++)
			Thread.sleep(100);
		assertTrue("the File Control dialog opened", fc.isShowing());
		return fc;
	}

	private void close(AppFileControl fc) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> fc.closeDialog());
	}

	/** Row of the file list: [name, size, date/version, INI "1"/"0"], or null. */
	private ArrayList<String> row(AppFileControl fc, String type, String name)
	{
		// m_fileList maps a file class (PKG, PGM, OSDM) to rows of text.
		ArrayList<ArrayList<String>> files = fc.m_fileList.get(type);
		if (files != null)
			for (ArrayList<String> file : files)
				if (file.get(0).equals(name))
					return file;
		return null;
	}

	/**
	 * The list shows the stand-in's system name, its files by class with INI marks, and the FTP
	 * files, also one whose ls line reads "Mar  5  2024" (padded day, year instead of time).
	 */
	@Test(timeout = 120000)
	public void list() throws Exception
	{
		DeviceSession.start();
		// Month 2 is March, as GregorianCalendar counts months from 0. A date that old makes an ls
		// listing show the year in place of the time.
		new File(FtpPort.getRoot(), "osdm.jar").setLastModified(new java.util.GregorianCalendar(2024, 2, 5).getTimeInMillis());
		AppFileControl fc = open();
		try
		{
			assertEquals("MP20S", fc.getSystemName());
			assertFalse("no slave", fc.m_useSlave);

			ArrayList<String> pkg = row(fc, "PKG", "MPBOOT.PKG");
			assertNotNull("boot package listed", pkg);
			// Sizes are shown with the locale's grouping; 40000 may read "40,000".
			assertEquals(NumberFormat.getNumberInstance().format(40000), pkg.get(1));
			assertEquals("V4.75 2026/01/06", pkg.get(2));

			ArrayList<String> pgm = row(fc, "PGM", "MPAPP.PGM");
			assertNotNull(".pgm listed", pgm);
			assertEquals("boot file (INI)", "1", pgm.get(3));

			ArrayList<String> jar = row(fc, "OSDM", "osdm.jar");
			assertNotNull(".jar listed from FTP", jar);
			assertEquals(NumberFormat.getNumberInstance().format(new File(FtpPort.getRoot(), "osdm.jar").length()), jar.get(1));
		}
		finally
		{
			close(fc);
		}
	}

	/**
	 * A package (file port, more than one 16 KB write, progress until written) and a .jar (FTP)
	 * land in the stand-in's store; the INI change offered afterwards makes the package a boot file.
	 */
	@Test(timeout = 120000)
	public void upload() throws Exception
	{
		File dir = Files.createTempDirectory("filecontrol").toFile();
		// 50000 bytes takes four 16 KB writes (16384 × 3 = 49152).
		byte[] pkgData = new byte[50000];
		byte[] jarData = new byte[3000];
		// Fixed seeds give the same bytes on every run.
		new Random(1).nextBytes(pkgData);
		new Random(2).nextBytes(jarData);
		File pkg = new File(dir, "TESTUP.PKG");
		File jar = new File(dir, "tool.jar");
		Files.write(pkg.toPath(), pkgData);
		Files.write(jar.toPath(), jarData);

		AppFileControl fc = open();
		try
		{
			SwingUtilities.invokeAndWait(() -> {
				fc.addUploadFile(pkg);
				fc.addUploadFile(jar);
			});
			DeviceSession.s_messages.clear();
			// run() is called on the test thread, so the upload, list refresh and INI offer are
			// done before the asserts.
			new AppFileUpload(fc).run();

			FileControlPort.FileEntry stored = FileControlPort.getFile("TESTUP.PKG");
			assertNotNull("package stored", stored);
			assertArrayEquals(pkgData, stored.m_data);
			assertEquals(0x13, stored.m_subId);
			assertArrayEquals(jarData, Files.readAllBytes(new File(FtpPort.getRoot(), "tool.jar").toPath()));

			// Column 6 of the upload table shows the status, one row per file in the order added.
			assertEquals(AppLang.getText("Uploaded"), ((AppTextBox) fc.m_model2.getValueAt(0, 6)).getText());
			assertEquals(AppLang.getText("Uploaded"), ((AppTextBox) fc.m_model2.getValueAt(1, 6)).getText());
			assertTrue(DeviceSession.s_messages.toString(), DeviceSession.s_messages.contains(AppLang.getText("The file(s) is uploaded successfully.")));

			assertNotNull("package in the refreshed list", row(fc, "PKG", "TESTUP.PKG"));
			assertNotNull(".jar in the refreshed list", row(fc, "OSDM", "tool.jar"));
			assertTrue("INI now names the package: " + FileControlPort.getIni(), FileControlPort.getIni().contains("TESTUP.PKG"));
			assertEquals("1", row(fc, "PKG", "TESTUP.PKG").get(3));
		}
		finally
		{
			close(fc);
			pkg.delete();
			jar.delete();
			dir.delete();
		}
	}

	/** Deleting a .pgm (file port) and a .jnlp (FTP) removes them from the stand-in and the list. */
	@Test(timeout = 120000)
	public void delete() throws Exception
	{
		AppFileControl fc = open();
		try
		{
			assertNotNull(row(fc, "PGM", "MPOLD.PGM"));
			assertNotNull(row(fc, "OSDM", "osdm.jnlp"));
			int checked = 0;
			for (int i = 0; i < fc.m_model1.getRowHdrRowCount(); i++)
			{
				String name = ((AppTextBox) fc.m_model1.getValueAt(i, 0)).getText().trim();
				if (name.equals("MPOLD.PGM") || name.equals("osdm.jnlp"))
				{
					((JCheckBox) fc.m_model1.getValueAt(i, 4)).setSelected(true);
					checked++;
				}
			}
			assertEquals(2, checked);

			// run() on the test thread, as with the upload.
			new AppFileRequest("Delete", fc).run();

			assertNull("deleted on the file port", FileControlPort.getFile("MPOLD.PGM"));
			assertFalse("deleted by FTP", new File(FtpPort.getRoot(), "osdm.jnlp").exists());
			assertNull(row(fc, "PGM", "MPOLD.PGM"));
			assertNull(row(fc, "OSDM", "osdm.jnlp"));
			assertNotNull("others stay", row(fc, "PGM", "MPAPP.PGM"));
		}
		finally
		{
			close(fc);
		}
	}
}

package com.sec.osdm.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.healthmarketscience.jackcess.ColumnBuilder;
import com.healthmarketscience.jackcess.DataType;
import com.healthmarketscience.jackcess.Database;
import com.healthmarketscience.jackcess.Table;
import com.healthmarketscience.jackcess.TableBuilder;
import com.sec.osdm.DeviceSession;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.main.utils.AppEnvironSettings;
import com.sec.osdm.main.utils.AppFileControl;
import com.sec.osdm.main.view.AppMenuActions;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * System > Link Setup (io/AppSetup) in the running program: sites added with Apply, deleted,
 * searched, exported to Excel and imported back, the Installation Tool's Link.isd imported, the
 * modem options saved, and a site connected through the dialog's Connect button and the tool
 * bar's link drop-down (the device stand-in answers); and Options > Environment Settings. Buttons
 * are clicked and file choosers answered as a user does; the site list starts empty and
 * LINK_INFO/MODEM_INFO are put back after each test.
 */
public class AppSetupTest
{
	/**
	 * Holds the exported .xls and the Link.isd files; JUnit deletes the folder after each test.
	 */
	@Rule
	public TemporaryFolder	m_tmp			= new TemporaryFolder();

	/**
	 * Copies taken in setUp, because Apply and Connect change LINK_INFO and the modem tab changes
	 * MODEM_INFO.
	 */
	private Hashtable		m_savedLink		= null;
	private Hashtable		m_savedModem	= null;

	@Before
	public void setUp() throws Exception
	{
		// A test that failed online may leave run mode 2 (online) behind; every test here starts
		// offline.
		DeviceSession.start();
		if (AppRunInfo.getRunMode() == 2)
			disconnect();
		// new Hashtable copies the entries, so later puts on the live table do not reach the copy
		// that tearDown restores.
		m_savedLink = new Hashtable((Hashtable) AppProperty.m_properties.get("LINK_INFO"));
		m_savedModem = new Hashtable((Hashtable) AppProperty.m_properties.get("MODEM_INFO"));

		// Index 0 holds the LAN sites and index 1 the modem sites. Both are emptied and saved, so
		// the asserts against the site list file see only this test's sites.
		AppProperty.m_sitelist.set(0, new Hashtable());
		AppProperty.m_sitelist.set(1, new Hashtable());
		AppProperty.saveDataToFile(AppProperty.m_fileSiteList, AppProperty.m_sitelist);
		SwingUtilities.invokeAndWait(() -> AppGlobal.g_frmMain.m_toolBar.setDisplayLast());
	}

	@After
	public void tearDown() throws Exception
	{
		// A failed test can leave the drop-down open or a dialog showing. Both are cleared here so
		// the next open() or waitWindow cannot pick up an old window.
		SwingUtilities.invokeAndWait(() -> {
			MenuSelectionManager.defaultManager().clearSelectedPath();
			for (Window w : Window.getWindows())
				if ((w instanceof AppSetup || w instanceof AppFileControl) && w.isShowing())
					w.dispose();
		});
		if (AppRunInfo.getRunMode() == 2)
			disconnect();
		AppProperty.m_properties.put("LINK_INFO", m_savedLink);
		AppProperty.m_properties.put("MODEM_INFO", m_savedModem);
		// Written back to Properties.ini, so the dial settings saved by modemOptionsSaved do not
		// carry over into later runs.
		AppProperty.saveDataToFile(AppProperty.m_fileProperty, AppProperty.m_properties);
	}

	/** Apply adds LAN and modem sites; Export(xls) writes them, Delete removes them, Import(xls) brings them back. */
	@Test
	public void sitesExportedToExcelAndImportedBack() throws Exception
	{
		AppSetup dlg = open();
		addLan(dlg, "Alpha", "127.0.0.11", null);
		addLan(dlg, "Beta", "127.0.0.12", new String[] { "6090", "6003", "2121", "7001" });
		addModem(dlg, "Gamma", "5551234", "COM3", "19200");

		Hashtable lan = (Hashtable) AppProperty.m_sitelist.get(0);
		Hashtable modem = (Hashtable) AppProperty.m_sitelist.get(1);
		// Default Port gives data 5090, file 5003, FTP 21 and VM 6001, in the order addLan types
		// them.
		assertEquals("[127.0.0.11, 5090, 5003, 21, 6001]", "" + lan.get("Alpha"));
		assertEquals("[127.0.0.12, 6090, 6003, 2121, 7001]", "" + lan.get("Beta"));
		// The modem entry is number, COM index and baud rate: COM3 is stored as 3.
		assertEquals("[5551234, 3, 19200]", "" + modem.get("Gamma"));
		// Sorted text, so the comparison does not depend on Hashtable order.
		String before = sites(AppProperty.m_sitelist);
		// Apply also writes the site list file, so the file must match the list in memory.
		assertEquals(before, sites(AppProperty.readDataFromFile(AppProperty.m_fileSiteList)));
		assertEquals("[Alpha, Beta, Gamma]", "" + tableColumn(dlg, 1));
		assertEquals("[Alpha, Beta, Gamma]", "" + dropDownSites());

		// Export(xls): the ".xls" is added to the name typed
		File xls = new File(m_tmp.getRoot(), "sites.xls");
		// wait = false: the file chooser holds the event thread until chooseFile answers it.
		click(dlg, "Export(xls)", false);
		DeviceSession.chooseFile(new File(m_tmp.getRoot(), "sites"));
		// The file can exist before the export thread has finished writing, so the thread's end is
		// awaited too.
		waitUntil("the site list was exported", () -> xls.exists() && !working());
		Workbook book = Workbook.getWorkbook(xls);
		Sheet sheet = book.getSheet("Site List");
		assertNotNull(sheet);
		// Row 1 is the header; sheetRow reads columns 2 to 8.
		assertEquals("[Site Name, Link Type, Destination/Tel Number, Data/COM, File/Baudrate, FTP Port, VM Port]", "" + sheetRow(sheet, 1));
		assertEquals("[Alpha, LAN, 127.0.0.11, 5090, 5003, 21, 6001]", "" + sheetRow(sheet, 2));
		assertEquals("[Beta, LAN, 127.0.0.12, 6090, 6003, 2121, 7001]", "" + sheetRow(sheet, 3));
		// A modem row shows the COM name and the rate with "bps", and leaves the FTP and VM ports
		// empty.
		assertEquals("[Gamma, MODEM, 5551234, COM3, 19200bps, , ]", "" + sheetRow(sheet, 4));
		book.close();

		// Delete, row by row
		while (model(dlg).getRowHdrRowCount() > 0)
		{
			// Row 0 is always selected, as the remaining rows move up after each delete.
			select(dlg, 0);
			click(dlg, "Delete", true);
		}
		assertTrue(((Hashtable) AppProperty.m_sitelist.get(0)).isEmpty());
		assertTrue(((Hashtable) AppProperty.m_sitelist.get(1)).isEmpty());
		assertEquals("[]", "" + dropDownSites());

		// Import(xls) of the exported file gives the same list
		click(dlg, "Import(xls)", false);
		DeviceSession.chooseFile(xls);
		// Counts alone can be reached before the import thread has saved and refreshed the table,
		// so its end is awaited as well.
		waitUntil("the site list was imported", () -> ((Hashtable) AppProperty.m_sitelist.get(0)).size() == 2 && ((Hashtable) AppProperty.m_sitelist.get(1)).size() == 1 && !working());
		assertEquals(before, sites(AppProperty.m_sitelist));
		assertEquals(before, sites(AppProperty.readDataFromFile(AppProperty.m_fileSiteList)));
		assertEquals("[Alpha, Beta, Gamma]", "" + tableColumn(dlg, 1));
		assertEquals("[Alpha, Beta, Gamma]", "" + dropDownSites());
	}

	/** Import(IT) reads the SystemList table of the Installation Tool's Link.isd (an Access file); another file name is refused. */
	@Test
	public void installationToolLinkIsdImported() throws Exception
	{
		File dir = m_tmp.newFolder("DB");
		// Both files have the same content; only the file name decides whether the import accepts
		// it.
		File isd = linkIsd(new File(dir, "Link.isd"));
		File other = linkIsd(new File(dir, "Other.isd"));
		AppSetup dlg = open();

		DeviceSession.s_messages.clear();
		click(dlg, "Import(IT)", false);
		DeviceSession.chooseFile(other);
		waitUntil("another file than Link.isd is refused", () -> DeviceSession.s_messages.toString().contains("not a Site List file"));
		// The refused file adds no row.
		assertEquals(0, model(dlg).getRowHdrRowCount());

		click(dlg, "Import(IT)", false);
		DeviceSession.chooseFile(isd);
		waitUntil("Link.isd was imported", () -> ((Hashtable) AppProperty.m_sitelist.get(0)).size() == 1 && ((Hashtable) AppProperty.m_sitelist.get(1)).size() == 1 && !working());
		// LAN: Option1/Option2 are the data and file ports; modem: the name is the number,
		// Option1 the COM index from 0 and Option2 the baud-rate index (4 = 19200)
		assertEquals("[127.0.0.21, 5091, 5004, 21, 6001]", "" + ((Hashtable) AppProperty.m_sitelist.get(0)).get("ITLan"));
		assertEquals("[5557777, 3, 19200]", "" + ((Hashtable) AppProperty.m_sitelist.get(1)).get("5557777"));
		assertEquals("[ITLan, 5557777]", "" + tableColumn(dlg, 1));
		// Option1 "2", counted from 0, shows as COM3 in column 4 of the modem row.
		assertEquals("COM3", tableColumn(dlg, 4).get(1));
		assertEquals("[ITLan, 5557777]", "" + dropDownSites());
	}

	/** Search shows only the sites whose name starts with the text in Site Name; an empty name shows all again. */
	@Test
	public void searchShowsTheMatchingSites() throws Exception
	{
		AppSetup dlg = open();
		addLan(dlg, "Alpha", "127.0.0.11", null);
		addLan(dlg, "Beta", "127.0.0.12", null);
		addModem(dlg, "Bravo", "5551234", "COM1", "38400");

		// Only names starting with "B" are shown, so Alpha is hidden.
		setText(field(dlg, "Site Name"), "B");
		click(dlg, "Search", true);
		assertEquals("[Beta, Bravo]", "" + shownSites(dlg));

		setText(field(dlg, "Site Name"), "");
		click(dlg, "Search", true);
		assertEquals("[Alpha, Beta, Bravo]", "" + shownSites(dlg));
	}

	/** The MODEM Options tab saves dial retry, duration, dial type and init command to Properties.ini. */
	@Test
	public void modemOptionsSaved() throws Exception
	{
		AppSetup dlg = open();
		JTabbedPane tabs = (JTabbedPane) DeviceSession.find(dlg, JTabbedPane.class);
		// nextTo finds only showing labels, so the MODEM tab must be selected before its fields
		// can be found.
		SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(1));
		JPanel modem = (JPanel) tabs.getComponentAt(1);

		setText(field(modem, "Dial Retry"), "3");
		setText(field(modem, "Dial Duration"), "60");
		setText(field(modem, "Init. Command"), "ATZ");
		SwingUtilities.invokeAndWait(() -> {
			// PULSE is saved as DIAL_TYPE "1".
			DeviceSession.findButton(modem, "PULSE").doClick();
			DeviceSession.findButton(modem, "Apply").doClick();
		});

		// Read back from the file rather than from memory, to show that Apply saved it.
		Hashtable saved = (Hashtable) ((Hashtable) AppProperty.readDataFromFile(AppProperty.m_fileProperty)).get("MODEM_INFO");
		assertEquals("3", saved.get("DIAL_RETRY"));
		assertEquals("60", saved.get("DIAL_DURATION"));
		assertEquals("1", saved.get("DIAL_TYPE"));
		assertEquals("ATZ", saved.get("INIT_COMMAND"));
	}

	/** Options > Environment Settings in Normal mode (no tree): Apply, answered Yes, saves and closes the dialog. */
	@Test
	public void environmentSettingsApplyCloses() throws Exception
	{
		// Needs normal mode; setUp and tearDown disconnect.
		assertEquals(0, AppRunInfo.getRunMode());
		SwingUtilities.invokeAndWait(() -> AppMenuActions.s_environSettings.actionPerformed(null));
		JDialog dlg = DeviceSession.waitWindow(AppEnvironSettings.class);
		// The answer is queued before the click, because the question blocks until it is answered.
		DeviceSession.s_answers.add("Yes");
		DeviceSession.clickLater(dlg, "Apply");
		DeviceSession.waitClosed(dlg);
	}

	/** The dialog's Connect button logs in to the selected site; so does choosing it in the tool bar's link drop-down. */
	@Test
	public void connectButtonAndLinkDropDownLogIn() throws Exception
	{
		AppSetup dlg = open();
		// labPorts are the ports the session answers on, so only Lab can be connected to; Other
		// gets the defaults.
		addLan(dlg, "Lab", "127.0.0.2", labPorts());
		addLan(dlg, "Other", "127.0.0.13", null);

		// Connect button, with the Lab row selected
		select(dlg, tableColumn(dlg, 1).indexOf("Lab"));
		// One password is queued for the login prompt that Connect raises.
		DeviceSession.s_passwords.clear();
		DeviceSession.s_passwords.add(DeviceSession.PASSWORD);
		click(dlg, "Connect", true);
		waitOnline();
		assertFalse(dlg.isShowing());
		assertEquals("Lab", link("SITE_NAME"));
		// Logged out, so the drop-down part below starts offline again.
		disconnect();

		// Other becomes the current site (Apply on it again), then Lab is chosen in the drop-down
		dlg = open();
		select(dlg, tableColumn(dlg, 1).indexOf("Other"));
		// Apply on an existing row makes that row the current site in LINK_INFO.
		click(dlg, "Apply", true);
		assertEquals("Other", link("SITE_NAME"));
		click(dlg, "Close", true);

		DeviceSession.s_passwords.clear();
		DeviceSession.s_passwords.add(DeviceSession.PASSWORD);
		ArrayList items = dropDown();
		JMenuItem lab = null;
		for (Object item : items)
			if (((JMenuItem) item).getActionCommand().equals("Lab"))
				lab = (JMenuItem) item;
		assertNotNull(lab);
		// pointing at the item arms it and leaves the list open; pressing and releasing chooses it
		JMenuItem chosen = lab;
		// MOUSE_ENTERED carries no button; see mouse().
		SwingUtilities.invokeAndWait(() -> chosen.dispatchEvent(mouse(chosen, MouseEvent.MOUSE_ENTERED)));
		assertTrue("the drop-down stays open under the mouse", chosen.isShowing() && chosen.isArmed());
		SwingUtilities.invokeAndWait(() -> {
			chosen.dispatchEvent(mouse(chosen, MouseEvent.MOUSE_PRESSED));
			chosen.dispatchEvent(mouse(chosen, MouseEvent.MOUSE_RELEASED));
		});
		waitOnline();
		assertEquals("Lab", link("SITE_NAME"));
		assertEquals("127.0.0.2", link("IP_ADDRESS"));
		// Lab's data port comes from labPorts.
		assertEquals("" + DeviceSession.DATA_PORT, link("DATA_PORT"));
	}

	/** The dialog's File button opens File Control for the selected site. */
	@Test
	public void fileButtonOpensFileControl() throws Exception
	{
		AppSetup dlg = open();
		addLan(dlg, "Lab", "127.0.0.2", labPorts());
		select(dlg, 0);
		// Clicked later, as File Control opens while the click is still running.
		click(dlg, "File", false);
		AppFileControl fc = (AppFileControl) waitWindow(AppFileControl.class);
		assertFalse(dlg.isShowing());
		// The file port is DATA_PORT + 4, from labPorts; for example 5090 gives 5094.
		assertEquals("" + (DeviceSession.DATA_PORT + 4), link("FILE_PORT"));
		SwingUtilities.invokeAndWait(() -> fc.closeDialog());
	}

	// ---------------------------------------------------------------------------------------
	// The dialog as a user sees it
	// ---------------------------------------------------------------------------------------

	/** System > Link Setup; the dialog is modal, so it is opened later on the event thread. */
	private static AppSetup open() throws Exception
	{
		// actionPerformed shows a modal dialog and returns only when it closes, so the action is
		// queued and the dialog is waited for.
		SwingUtilities.invokeLater(() -> AppMenuActions.s_actCommSetup.actionPerformed(null));
		return (AppSetup) waitWindow(AppSetup.class);
	}

	/** Types a LAN site and clicks Apply; ports null = Default Port, else data, file, FTP and VM port. */
	private static void addLan(AppSetup dlg, String name, String dest, String[] ports) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> DeviceSession.findButton(dlg, "LAN").doClick());
		AbstractButton defaults = DeviceSession.findButton(dlg, "Default Port");
		// Default Port is clicked only when its state differs from what ports asks for; a second
		// click would toggle it back.
		if (defaults.isSelected() != (ports == null))
			SwingUtilities.invokeAndWait(() -> defaults.doClick());
		if (ports != null)
		{
			setText(field(dlg, "Data Port"), ports[0]);
			setText(field(dlg, "File Port"), ports[1]);
			setText(field(dlg, "FTP Port"), ports[2]);
			setText(field(dlg, "VM Port"), ports[3]);
		}
		setText(field(dlg, "Site Name"), name);
		setText(field(dlg, "Destination"), dest);
		click(dlg, "Apply", true);
	}

	/**
	 * Types a modem site and clicks Apply. The COM port and rate are chosen by item text, so they
	 * must be items of the combos.
	 */
	private static void addModem(AppSetup dlg, String name, String tel, String port, String rate) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			DeviceSession.findButton(dlg, "MODEM").doClick();
			((JComboBox) nextTo(dlg, "COM Port", JComboBox.class)).setSelectedItem(port);
			((JComboBox) nextTo(dlg, "Baudrate", JComboBox.class)).setSelectedItem(rate);
		});
		setText(field(dlg, "Site Name"), name);
		setText(field(dlg, "Destination"), tel);
		click(dlg, "Apply", true);
	}

	/** Data, file, FTP and VM port of the device stand-in */
	private static String[] labPorts()
	{
		int port = DeviceSession.DATA_PORT;
		// For example, DATA_PORT 5090 gives data 5090, file 5094, FTP 5095 and VM 5091.
		return new String[] { "" + port, "" + (port + 4), "" + (port + 5), "" + (port + 1) };
	}

	/**
	 * Clicks the button with that text, or the icon button with that tooltip (Search, Connect,
	 * File). A button that opens a file chooser is clicked later on the event thread (wait =
	 * false), as the chooser holds the thread until it is answered.
	 */
	private static void click(Container dlg, String text, boolean wait) throws Exception
	{
		// The text is tried first, then the tooltip; if several buttons share a tooltip, the last
		// one found wins.
		AbstractButton button = DeviceSession.findButton(dlg, text);
		if (button == null)
		{
			ArrayList all = new ArrayList();
			DeviceSession.findAll(dlg, JButton.class, all);
			for (Object b : all)
				if (text.equals(((JButton) b).getToolTipText()))
					button = (JButton) b;
		}
		assertNotNull("button " + text, button);
		AbstractButton b = button;
		if (wait)
			SwingUtilities.invokeAndWait(() -> b.doClick());
		else
			SwingUtilities.invokeLater(() -> b.doClick());
	}

	/** Clicks the Select radio button of a row of the site table. */
	private static void select(AppSetup dlg, int row) throws Exception
	{
		assertTrue("row " + row, row >= 0);
		// Column 0 of each row holds its Select radio button.
		SwingUtilities.invokeAndWait(() -> ((JRadioButton) model(dlg).getValueAt(row, 0)).doClick());
	}

	private static AppTableModel model(AppSetup dlg)
	{
		return ((AppTable) DeviceSession.find(dlg, AppTable.class)).getModels();
	}

	/** Texts of a column of the site table, top down */
	private static ArrayList<String> tableColumn(AppSetup dlg, int col)
	{
		AppTableModel model = model(dlg);
		ArrayList<String> texts = new ArrayList<String>();
		for (int i = 0; i < model.getRowHdrRowCount(); i++)
			texts.add(((AppTextBox) model.getValueAt(i, col)).getText());
		return texts;
	}

	/** Site names of the rows the table shows (not hidden by Search) */
	private static ArrayList<String> shownSites(AppSetup dlg)
	{
		AppTable table = (AppTable) DeviceSession.find(dlg, AppTable.class);
		ArrayList<String> names = tableColumn(dlg, 1);
		ArrayList<String> shown = new ArrayList<String>();
		for (int i = 0; i < names.size(); i++)
			if (table.getTable().getRowHeight(i) > 1)
				shown.add(names.get(i));
		return shown;
	}

	private static JTextField field(Container root, String label)
	{
		JTextField field = (JTextField) nextTo(root, label, JTextField.class);
		assertNotNull("field " + label, field);
		return field;
	}

	/** The showing component of that type right of the label, on the label's line */
	private static Component nextTo(Container root, String label, Class type)
	{
		// Only a showing label counts; with several, the last one found is used.
		ArrayList labels = new ArrayList();
		DeviceSession.findAll(root, JLabel.class, labels);
		Component lb = null;
		for (Object o : labels)
			if (label.equals(((JLabel) o).getText()) && ((JLabel) o).isShowing())
				lb = (Component) o;
		if (lb == null)
			return null;
		// Label and field may sit in different panels, so both positions are converted to root
		// coordinates.
		Point at = SwingUtilities.convertPoint(lb.getParent(), lb.getLocation(), root);
		ArrayList all = new ArrayList();
		DeviceSession.findAll(root, type, all);
		Component best = null;
		int bestX = Integer.MAX_VALUE;
		for (Object o : all)
		{
			Component c = (Component) o;
			Point p = c.isShowing() ? SwingUtilities.convertPoint(c.getParent(), c.getLocation(), root) : null;
			// The field must be within 5 pixels of the label's top, to its right, and the nearest
			// such one.
			if (p != null && Math.abs(p.y - at.y) <= 5 && p.x > at.x && p.x < bestX)
			{
				best = c;
				bestX = p.x;
			}
		}
		return best;
	}

	private static void setText(JTextField field, String text) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> field.setText(text));
	}

	// ---------------------------------------------------------------------------------------
	// The tool bar's link drop-down
	// ---------------------------------------------------------------------------------------

	/** Opens the drop-down as a click on the link button's arrow does and returns its items. */
	private static ArrayList dropDown() throws Exception
	{
		JButton button = AppGlobal.g_frmMain.m_toolBar.m_btnLink;
		// The click below lands 2 pixels from the right edge; a narrower button fails here.
		assertTrue("the link button's arrow is reachable", button.getWidth() > 23);
		SwingUtilities.invokeAndWait(() -> {
			// Any menu left open is cleared, so path[0] below is the link drop-down.
			MenuSelectionManager.defaultManager().clearSelectedPath();
			// press and release run the button's action, which lists the sites anew; the click on
			// the arrow then shows the list
			button.doClick();
			button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, button.getWidth() - 2, button.getHeight() / 2, 1, false));
		});
		MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
		assertTrue("the link drop-down opened", path.length > 0 && path[0] instanceof JPopupMenu && ((JPopupMenu) path[0]).isVisible());
		ArrayList items = new ArrayList();
		DeviceSession.findAll((Container) path[0].getComponent(), JMenuItem.class, items);
		return items;
	}

	private static MouseEvent mouse(Component c, int id)
	{
		// ENTERED has no button; PRESSED carries BUTTON1 with its down mask; RELEASED carries
		// BUTTON1 without the mask, as the button is up again.
		int button = id == MouseEvent.MOUSE_ENTERED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1;
		int mask = id == MouseEvent.MOUSE_PRESSED ? MouseEvent.BUTTON1_DOWN_MASK : 0;
		return new MouseEvent(c, id, System.currentTimeMillis(), mask, c.getWidth() / 2, c.getHeight() / 2, 1, false, button);
	}

	/** Site names in the drop-down, which closes again */
	private static ArrayList<String> dropDownSites() throws Exception
	{
		ArrayList<String> sites = new ArrayList<String>();
		for (Object item : dropDown())
			sites.add(((JMenuItem) item).getActionCommand());
		// Closed again, so the open list does not catch the next clicks.
		SwingUtilities.invokeAndWait(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
		return sites;
	}

	// ---------------------------------------------------------------------------------------
	// Helpers
	// ---------------------------------------------------------------------------------------

	/** A Link.isd of the Installation Tool: an Access file with the table SystemList */
	private static File linkIsd(File file) throws Exception
	{
		Database db = Database.create(file);
		Table table = new TableBuilder("SystemList")
			.addColumn(new ColumnBuilder("Name", DataType.TEXT))
			.addColumn(new ColumnBuilder("Kind", DataType.TEXT))
			.addColumn(new ColumnBuilder("Destination", DataType.TEXT))
			.addColumn(new ColumnBuilder("Option1", DataType.TEXT))
			.addColumn(new ColumnBuilder("Option2", DataType.TEXT))
			.toTable(db);
		// Kind "0" is a LAN row and "1" a modem row. The LAN row gives data port 5091 and file
		// port 5004; the modem row gives COM index 2 and rate index 4.
		table.addRow("ITLan", "0", "127.0.0.21", "5091", "5004");
		table.addRow("5557777", "1", "5557777", "2", "4");
		db.close();
		return file;
	}

	/** Cells 2..8 of a sheet row: the export leaves row 0 and columns 0 and 1 empty */
	private static ArrayList<String> sheetRow(Sheet sheet, int row)
	{
		ArrayList<String> cells = new ArrayList<String>();
		// Seven cells, matching the seven header titles.
		for (int col = 2; col <= 8; col++)
			cells.add(sheet.getCell(col, row).getContents());
		return cells;
	}

	/** The site list (ArrayList of the LAN and the modem Hashtable) as sorted text */
	private static String sites(Object list)
	{
		ArrayList lists = (ArrayList) list;
		// TreeMap sorts by site name, so equal lists give equal text.
		return "LAN " + new TreeMap((Hashtable) lists.get(0)) + " MODEM " + new TreeMap((Hashtable) lists.get(1));
	}

	private static String link(String key)
	{
		return (String) ((Hashtable) AppProperty.m_properties.get("LINK_INFO")).get(key);
	}

	/** An Excel or Link.isd import or export thread of the dialog is running */
	private static boolean working()
	{
		// Matched by class name, because the dialog's Execute job classes are not referenced here.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getClass().getName().startsWith("com.sec.osdm.io.AppSetup$Execute"))
				return true;
		return false;
	}

	private static void waitUntil(String what, BooleanSupplier done) throws Exception
	{
		// Up to 300 × 100 ms, that is 30 s.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++)
			Thread.sleep(100);
		// Events the finished job queued are run before the last check.
		SwingUtilities.invokeAndWait(() -> {});
		assertTrue(what, done.getAsBoolean());
	}

	private static Window waitWindow(Class type) throws Exception
	{
		// Up to 100 × 100 ms, that is 10 s.
		for (int i = 0; i < 100; i++)
		{
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
				{
					// Lets the event thread finish building the dialog before it is used.
					SwingUtilities.invokeAndWait(() -> {});
					return w;
				}
			Thread.sleep(100);
		}
		throw new AssertionError(type.getSimpleName() + " did not open");
	}

	private static void waitOnline() throws Exception
	{
		// Online means run mode 2 and a lock-out thread in place.
		waitUntil("online", () -> AppRunInfo.getRunMode() == 2 && AppGlobal.g_lockOut != null);
	}

	private static void disconnect() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> AppMenuActions.s_actDisconnect.actionPerformed(null));
	}
}

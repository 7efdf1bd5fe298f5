package com.sec.osdm.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sec.osdm.DeviceSession;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.main.view.AppBookMark;
import com.sec.osdm.main.view.AppMenuActions;
import com.sec.osdm.main.view.AppToolBar;
import com.sec.osdm.pages.utils.printpreview.AppPrintPage;
import com.sec.osdm.pages.utils.printpreview.AppPrintPreview;
import com.sec.osdm.pages.utils.table.AppClipboardManager;
import com.sec.osdm.pages.utils.table.AppSearchTableDlg;
import com.sec.osdm.pages.utils.table.ICellComponent;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The page tool bar, the table keys, bookmarks, history, printing and the open-page tabs, on
 * pages opened from the tree against the device stand-in. 5F01, 5F02 and 5F12 are the stand-in's
 * stations 201, 217 and 202, in that (port) order.
 */
public class PageToolBarTest
{
	@BeforeClass
	public static void login() throws Exception
	{
		assertTrue(DeviceSession.login(DeviceSession.PASSWORD));
		// the settings' defaults, whatever the run directory's Properties.ini holds
		AppProperty.m_properties.put(AppGlobal.SORT_METHOD, "By Port");
		AppProperty.m_properties.put("OPEN_PAGE", false);
	}

	/** Tab > Close All, with unsaved edits dropped. */
	@After
	public void closeAll() throws Exception
	{
		// Clearing the flag lets Close All close every tab without stopping to ask about saving.
		for (int i = 0; i < AppGlobal.g_frmMain.m_pagePane.getTabCount(); i++)
			((AppPage) AppGlobal.g_frmMain.m_pagePane.getComponent(i)).m_bIsChanged = false;
		SwingUtilities.invokeAndWait(() -> AppMenuActions.s_actTabClose.actionPerformed(null));
		// Answers left unused must not reach the next test's questions.
		DeviceSession.s_answers.clear();
	}

	/** Ctrl+V fills a block from one cell, Ctrl+C gives it back as text, one value repeats over a selection; hidden columns are skipped. */
	@Test
	public void copyAndPasteABlockAsASpreadsheetDoes() throws Exception
	{
		AppPage page = DeviceSession.openPage("5F02");
		JTable table = page.m_table.getTable();
		AppClipboardManager clip = AppClipboardManager.getInstance();
		// This block is two rows of two tab-separated values, each ending in a newline. Copying
		// the same 2 x 2 cells must give back exactly this string.
		String block = "Voice Announce\tHeadset\nAuto Answer Mode\tHeadset\n";

		// other tests may have saved other values before: the cells outside the block keep theirs
		String row0 = text(table, 0, 0);
		String row1col2 = text(table, 1, 2);
		clip.write(block);
		// Only the top-left cell is selected, so the paste spreads to the block's size, rows 1-2
		// and columns 0-1. Cells (0,0) and (1,2) stay outside it.
		select(table, 1, 1, 0, 0);
		key(table, KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK);
		assertEquals(row0, text(table, 0, 0));
		assertEquals("Voice Announce", text(table, 1, 0));
		assertEquals("Headset", text(table, 1, 1));
		assertEquals("Auto Answer Mode", text(table, 2, 0));
		assertEquals("Headset", text(table, 2, 1));
		assertEquals(row1col2, text(table, 1, 2));
		// Station 217 is row 1 in port order. Its record changes along with the cell and holds
		// "2", not the shown text.
		assertEquals("2", record(page, "217").get(1));		// the record the page saves
		assertTrue(page.m_bIsChanged);

		// The clipboard is emptied so the compare below cannot pass on what was written before.
		clip.write("");
		select(table, 1, 2, 0, 1);
		key(table, KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK);
		assertEquals(block, clip.read());

		clip.write("Western\n");
		select(table, 0, 2, 2, 2);
		key(table, KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK);
		for (int r = 0; r < 3; r++)
			assertEquals("Western", text(table, r, 2));

		// a hidden column is left out by Copy and kept by Delete
		SwingUtilities.invokeAndWait(() -> page.m_table.setColHidden(1));
		select(table, 0, 0, 0, 2);
		key(table, KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK);
		// With column 1 hidden, columns 0-2 copy as two values only.
		assertEquals(row0 + "\tWestern\n", clip.read());
		select(table, 1, 1, 0, 2);
		key(table, KeyEvent.VK_DELETE, 0);
		assertEquals("", text(table, 1, 0));
		// The hidden column keeps its value through Delete.
		assertEquals("Headset", text(table, 1, 1));
		assertEquals("", text(table, 1, 2));
	}

	/** Ctrl+F opens the find dialog; Find Next moves on from the selection and wraps at the end. */
	@Test
	public void findGoesToTheNextCellWithTheText() throws Exception
	{
		AppPage page = DeviceSession.openPage("5F02");
		JTable table = page.m_table.getTable();
		select(table, 0, 0, 0, 0);
		// This is posted without waiting, so the test thread stays free to poll for the dialog
		// with waitWindow even if showing it keeps the event thread busy.
		SwingUtilities.invokeLater(() -> press(table, KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK));
		AppSearchTableDlg dlg = (AppSearchTableDlg) waitWindow(AppSearchTableDlg.class);

		JTextField what = (JTextField) DeviceSession.find(dlg, JTextField.class);
		SwingUtilities.invokeAndWait(() -> {
			what.setText("12");
			DeviceSession.findButton(dlg, "Find Next").doClick();
		});
		// Searching from (0,0), "12" is next found in column 3 of row 0; rows 1 and 2 hold it
		// there too.
		assertSelected(table, 0, 3);
		SwingUtilities.invokeAndWait(() -> DeviceSession.findButton(dlg, "Find Next").doClick());
		assertSelected(table, 1, 3);
		SwingUtilities.invokeAndWait(() -> DeviceSession.findButton(dlg, "Close").doClick());
		assertFalse(dlg.isShowing());

		// Find Next of the tool bar goes on with the last text, round to the first row
		SwingUtilities.invokeAndWait(() -> page.actionToolButton("FineNext"));
		assertSelected(table, 2, 3);
		SwingUtilities.invokeAndWait(() -> page.actionToolButton("FineNext"));
		assertSelected(table, 0, 3);
	}

	/** Sort switches between port and number order, SORT_METHOD opens pages by number, Repeat and F5. */
	@Test
	public void sortRepeatAndRefresh() throws Exception
	{
		AppPage page = DeviceSession.openPage("5F01");
		assertEquals("[201, 217, 202]", rowTitles(page));
		SwingUtilities.invokeAndWait(() -> page.actionToolButton("Sort"));
		assertEquals("[201, 202, 217]", rowTitles(page));
		SwingUtilities.invokeAndWait(() -> page.actionToolButton("Sort"));
		assertEquals("[201, 217, 202]", rowTitles(page));

		// The sort method is read when a page opens. The finally block puts it back, so a failed
		// assert does not leave later pages in number order.
		AppProperty.m_properties.put(AppGlobal.SORT_METHOD, "By Number");
		try
		{
			assertEquals("[201, 202, 217]", rowTitles(DeviceSession.openPage("5F12")));
		}
		finally
		{
			AppProperty.m_properties.put(AppGlobal.SORT_METHOD, "By Port");
		}

		// Repeat: the first selected cell over the selection; the clipboard stays the user's
		AppPage mode = DeviceSession.openPage("5F02");
		JTable table = mode.m_table.getTable();
		// "kept" must still be on the clipboard after Repeat, which shows that Repeat does not go
		// through the clipboard.
		AppClipboardManager.getInstance().write("kept");
		SwingUtilities.invokeAndWait(() -> {
			ICellComponent cell = (ICellComponent) table.getValueAt(0, 0);
			cell.fromString("Voice Announce");
			table.setValueAt(cell, 0, 0);
		});
		select(table, 0, 2, 0, 0);
		SwingUtilities.invokeAndWait(() -> mode.actionToolButton("Repeat"));
		for (int r = 0; r < 3; r++)
			assertEquals("Voice Announce", text(table, r, 0));
		assertEquals("kept", AppClipboardManager.getInstance().read());

		// F5 reloads from the device; the changes are not saved when the page asks
		DeviceSession.s_answers.add("No");
		key(table, KeyEvent.VK_F5, 0);
		DeviceSession.waitIdle(mode);
		// Row 1 was changed only by Repeat and never saved, so the reload brings back the device's
		// value.
		assertEquals("Ring Mode", text(mode.m_table.getTable(), 1, 0));
		assertFalse(mode.m_bIsChanged);
	}

	/** Bookmark and the history are read back at the start; the drop-downs reopen; Edit Bookmarks and Delete Histories. */
	@Test
	public void bookmarksAndHistoryAreKeptAcrossARestart() throws Exception
	{
		// The bookmarks are emptied first so the new bookmark is entry 0.
		SwingUtilities.invokeAndWait(() -> AppGlobal.g_frmMain.m_toolBar.removeAllBookPopupItems());
		AppPage page = DeviceSession.openPage("5F02");
		SwingUtilities.invokeAndWait(() -> page.actionToolButton("Bookmark"));

		// a new start reads both lists from their files and builds the drop-downs from them
		AppProperty.m_bookmark = null;
		AppProperty.m_history = null;
		for (String name : new String[] { "createBookmark", "createHistory" })
		{
			Method read = AppProperty.class.getDeclaredMethod(name);
			read.setAccessible(true);
			read.invoke(null);
		}
		// Each entry is a list with the msgId at index 1.
		assertEquals("5F02", ((ArrayList) AppProperty.m_bookmark.get(0)).get(1));
		assertEquals("5F02", ((ArrayList) AppProperty.m_history.get(0)).get(1));
		AppToolBar[] bar = new AppToolBar[1];
		SwingUtilities.invokeAndWait(() -> bar[0] = new AppToolBar());
		JPopupMenu books = (JPopupMenu) field(bar[0], "m_popBook");
		JPopupMenu history = (JPopupMenu) field(bar[0], "m_popHistory");
		// Entries start at index 2 of a drop-down. The two components before them remain when the
		// history is emptied.
		assertEquals("5F02", ((JMenuItem) books.getComponent(2)).getActionCommand());
		assertEquals("5F02", ((JMenuItem) history.getComponent(2)).getActionCommand());

		// The page is closed first so that the bookmark opens it anew.
		SwingUtilities.invokeAndWait(() -> page.actionToolButton("Close"));
		SwingUtilities.invokeAndWait(() -> ((JMenuItem) books.getComponent(2)).doClick());
		AppPage reopened = (AppPage) AppGlobal.g_frmMain.m_pagePane.getSelectedComponent();
		DeviceSession.waitIdle(reopened);
		assertEquals("5F02", reopened.m_pageInfo.getMsgId());

		// Edit Bookmarks: add two, delete the two checked of three, then delete all
		SwingUtilities.invokeAndWait(() -> new AppBookMark());
		AppBookMark dlg = (AppBookMark) waitWindow(AppBookMark.class);
		JComboBox item = (JComboBox) DeviceSession.find(dlg, JComboBox.class);
		for (String title : new String[] { "5.15.1.Station Options", "5.15.12.Large LCD Options" })
			SwingUtilities.invokeAndWait(() -> {
				item.setSelectedItem(title);
				DeviceSession.findButton(dlg, "Add").doClick();
			});
		// Each Add puts the new bookmark first.
		assertEquals("[5F12, 5F01, 5F02]", bookmarkIds());
		SwingUtilities.invokeAndWait(() -> {
			((JCheckBox) dlg.m_model.getValueAt(0, 3)).setSelected(true);
			((JCheckBox) dlg.m_model.getValueAt(1, 3)).setSelected(true);
			DeviceSession.findButton(dlg, "Delete").doClick();
		});
		assertEquals("[5F02]", bookmarkIds());
		// Delete writes the file at once.
		assertEquals("[5F02]", ids((ArrayList) AppProperty.readDataFromFile(AppProperty.m_fileBook)));
		SwingUtilities.invokeAndWait(() -> DeviceSession.findButton(dlg, "Delete All").doClick());
		assertEquals("[]", bookmarkIds());
		SwingUtilities.invokeAndWait(() -> DeviceSession.findButton(dlg, "Close").doClick());

		// Delete Histories (answered Yes by the session's robot)
		JPopupMenu mainHistory = (JPopupMenu) field(AppGlobal.g_frmMain.m_toolBar, "m_popHistory");
		SwingUtilities.invokeAndWait(() -> ((JMenuItem) mainHistory.getComponent(0)).doClick());
		assertEquals(2, mainHistory.getComponentCount());
		assertEquals("[]", ids((ArrayList) AppProperty.readDataFromFile(AppProperty.m_fileHistory)));
	}

	/** Help runs osdmhelp.jar with the language and P<msgId>, as Help Topics does. */
	@Test
	public void helpRunsTheHelpProgramOnThePage() throws Exception
	{
		// osdmhelp.jar made from the stand-in's classes, as the README's jar command does
		File jar = new File(AppProperty.m_runDirectory, "osdmhelp.jar");
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		// Main-Class lets the jar be run on its own. Both the class and its inner class go in, and
		// the jar is deleted afterwards.
		manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "com.sec.osdm.standin.help.HelpStandIn");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest))
		{
			for (String name : new String[] { "HelpStandIn.class", "HelpStandIn$1.class" })
			{
				out.putNextEntry(new JarEntry("com/sec/osdm/standin/help/" + name));
				out.write(getClass().getResourceAsStream("/com/sec/osdm/standin/help/" + name).readAllBytes());
				out.closeEntry();
			}
		}

		AppPage page = DeviceSession.openPage("5F02");
		SwingUtilities.invokeAndWait(() -> page.actionToolButton("Help"));
		Process help = AppGlobal.g_helpProcess;
		assertNotNull(help);
		try
		{
			// This reads one line the help process prints. It blocks until the line comes or the
			// output closes.
			String line = new BufferedReader(new InputStreamReader(help.getInputStream())).readLine();
			assertTrue(line, line.startsWith("osdmhelp stand-in: language " + AppProperty.m_properties.get("USER_LANG") + " "));
			assertTrue(line, line.endsWith(", topic P5F02"));
		}
		finally
		{
			help.destroy();
			jar.delete();
		}
	}

	/** Print: the preview splits the page's tables into pages and shows them; the pages and Print Screen render. */
	@Test
	public void printPreviewShowsThePagesThatPrint() throws Exception
	{
		// Phone Book: a table of 100 entries (66 rows a sheet) and one of 2 rows, so 3 pages
		AppPage page = DeviceSession.openPage("4402");
		// Posted without waiting for the same reason as Ctrl+F: the preview is then found by
		// polling.
		SwingUtilities.invokeLater(() -> AppPageActions.s_actPrint.actionPerformed(new ActionEvent(page, ActionEvent.ACTION_PERFORMED, "Print")));
		AppPrintPreview preview = (AppPrintPreview) waitWindow(AppPrintPreview.class);
		ArrayList pages = (ArrayList) field(preview, "mPrintPages");
		assertEquals(3, pages.size());
		JLabel shown = (JLabel) field(preview, "mShowPage");
		assertEquals("1 / 3", shown.getText());
		SwingUtilities.invokeAndWait(() -> DeviceSession.findButton(preview, ">>").doClick());
		assertEquals("3 / 3", shown.getText());
		SwingUtilities.invokeAndWait(() -> DeviceSession.findButton(preview, "<<").doClick());
		assertEquals("1 / 3", shown.getText());

		// what a printer gets, each page printed while it is shown as Print does: ink on one sheet
		for (int i = 0; i < pages.size(); i++)
		{
			// Each page must be the one shown when it prints; ">" then moves to the next.
			assertEquals((i + 1) + " / 3", shown.getText());
			assertTrue("page " + (i + 1), printsInk((AppPrintPage) pages.get(i)));
			SwingUtilities.invokeAndWait(() -> DeviceSession.findButton(preview, ">").doClick());
		}
		SwingUtilities.invokeAndWait(() -> DeviceSession.findButton(preview, "Close").doClick());
		DeviceSession.waitIdle(page);

		// Print Screen prints the page as shown
		assertTrue(printsInk(page));
	}

	/** Detach moves the page into a dialog, where its tool bar works; closing the dialog or Attach puts it back. */
	@Test
	public void detachAndAttach() throws Exception
	{
		AppPage page = DeviceSession.openPage("5F01");
		SwingUtilities.invokeAndWait(() -> page.actionToolButton("Detach"));
		Window dialog = SwingUtilities.getWindowAncestor(page.m_contentPane);
		assertTrue(dialog instanceof AppPageDialog);
		assertTrue(dialog.isShowing());
		assertSame(dialog, SwingUtilities.getWindowAncestor(page.m_toolBar));

		// the tool bar in the dialog acts on the page
		AbstractButton sort = find(page.m_toolBar, "Sort");
		SwingUtilities.invokeAndWait(() -> sort.doClick());
		// One Sort from port order gives number order.
		assertEquals("[201, 202, 217]", rowTitles(page));

		// closing the dialog attaches the page again
		SwingUtilities.invokeAndWait(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
		assertSame(AppGlobal.g_frmMain, SwingUtilities.getWindowAncestor(page.m_contentPane));
		assertFalse(dialog.isDisplayable());

		SwingUtilities.invokeAndWait(() -> page.actionToolButton("Detach"));
		Window again = SwingUtilities.getWindowAncestor(page.m_contentPane);
		assertNotSame(AppGlobal.g_frmMain, again);
		SwingUtilities.invokeAndWait(() -> page.actionToolButton("Attach"));
		assertSame(AppGlobal.g_frmMain, SwingUtilities.getWindowAncestor(page.m_contentPane));
		assertSame(page, page.m_contentPane.getParent());
		assertFalse(again.isDisplayable());
	}

	/** The Tab menu lists the open pages and switches; at most 10 open, or the oldest closes; Close All keeps the session. */
	@Test
	public void tabMenuAndTheTenPageLimit() throws Exception
	{
		String[] ids = { "5F01", "5F02", "5F03", "5F04", "5F05", "5F06", "5F08", "5F12", "2501", "2502" };
		for (int i = 0; i < ids.length; i++)
			DeviceSession.openPage(ids[i]);
		assertEquals(10, AppGlobal.g_frmMain.m_pagePane.getTabCount());
		JMenu tabs = tabMenu();
		// The Tab menu holds two fixed items, then one item per open page in tab order, so item 2
		// + 1 is the second page.
		assertEquals(2 + 10, tabs.getItemCount());
		SwingUtilities.invokeAndWait(() -> tabs.getItem(2 + 1).doClick());
		assertEquals("5F02", selected().m_pageInfo.getMsgId());

		// Only the messages from the eleventh open are checked.
		DeviceSession.s_messages.clear();
		DeviceSession.openPage("2503");
		assertEquals(10, AppGlobal.g_frmMain.m_pagePane.getTabCount());
		assertTrue(DeviceSession.s_messages.toString(), DeviceSession.s_messages.contains(AppLang.getText("Too many opened windows")));

		AppProperty.m_properties.put("OPEN_PAGE", true);		// Open Page Circularly
		try
		{
			DeviceSession.openPage("2503");
		}
		finally
		{
			AppProperty.m_properties.put("OPEN_PAGE", false);
		}
		assertEquals(10, AppGlobal.g_frmMain.m_pagePane.getTabCount());
		// 5F01, the oldest, closed to make room, so 5F02 moved to index 0.
		assertEquals("5F02", ((AppPage) AppGlobal.g_frmMain.m_pagePane.getComponent(0)).m_pageInfo.getMsgId());
		assertEquals("2503", selected().m_pageInfo.getMsgId());
		assertEquals(2 + 10, tabs.getItemCount());

		SwingUtilities.invokeAndWait(() -> AppMenuActions.s_actTabClose.actionPerformed(null));
		assertEquals(0, AppGlobal.g_frmMain.m_pagePane.getTabCount());
		assertEquals(2, tabs.getItemCount());
		// The sleep is longer than one check, so the watch has run at least once since the tabs
		// closed.
		Thread.sleep(1500);		// the lock-out watch looks once a second
		assertNotNull(AppGlobal.g_lockOut);
		assertFalse(AppGlobal.g_bIsLockOut);
	}

	//------------------------------------------------------------------------------------------------

	private static void select(JTable table, int row0, int row1, int col0, int col1) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			table.setRowSelectionInterval(row0, row1);
			table.setColumnSelectionInterval(col0, col1);
		});
	}

	/** A key pressed in the component, through its key bindings as Swing runs them. */
	private static void key(JComponent c, int code, int modifiers) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> press(c, code, modifiers));
	}

	private static void press(JComponent c, int code, int modifiers)
	{
		// redispatchEvent hands the event straight to the component and not to the focus owner, so
		// the table's key bindings run even when it does not hold focus. Only KEY_PRESSED is sent,
		// so only bindings on a key press fire. It must run on the event thread.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(c,
				new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, code, KeyEvent.CHAR_UNDEFINED));
	}

	private static Window waitWindow(Class type) throws Exception
	{
		// This polls 100 times, 100 ms apart, so it gives up after about 10 seconds. isShowing
		// skips a window of the same type that is still listed but no longer shown.
		for (int i = 0; i < 100; i++)
		{
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					return w;
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getSimpleName() + " came up");
	}

	private static Object field(Object owner, String name) throws Exception
	{
		// Only fields declared on the runtime class itself are found, not inherited ones.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	private static String text(JTable table, int row, int col)
	{
		return DeviceSession.cellText(table.getValueAt(row, col));
	}

	private static void assertSelected(JTable table, int row, int col)
	{
		// Row and column are compared as one string, so a failure shows both.
		assertEquals(row + "," + col, table.getSelectedRow() + "," + table.getSelectedColumn());
	}

	private static ArrayList record(AppPage page, String number)
	{
		for (int i = 0; i < page.m_recvData.size(); i++)
			if (((ArrayList) page.m_recvData.get(i)).get(0).equals(number))
				return (ArrayList) page.m_recvData.get(i);
		throw new AssertionError("no record of " + number);
	}

	private static String rowTitles(AppPage page)
	{
		JTable header = page.m_table.getRowHeaderTable();
		ArrayList titles = new ArrayList();
		for (int r = 0; r < header.getRowCount(); r++)
			titles.add(header.getValueAt(r, 0));
		return titles.toString();
	}

	private static String bookmarkIds()
	{
		return ids(AppProperty.m_bookmark);
	}

	private static String ids(ArrayList list)
	{
		ArrayList ids = new ArrayList();
		for (int i = 0; i < list.size(); i++)
			ids.add(((ArrayList) list.get(i)).get(1));
		return ids.toString();
	}

	private static AbstractButton find(JComponent bar, String command)
	{
		// Only direct children of the bar are searched.
		for (int i = 0; i < bar.getComponentCount(); i++)
			if (bar.getComponent(i) instanceof AbstractButton && command.equals(((AbstractButton) bar.getComponent(i)).getActionCommand()))
				return (AbstractButton) bar.getComponent(i);
		throw new AssertionError("no " + command + " on the tool bar");
	}

	private static JMenu tabMenu()
	{
		for (int i = 0; i < AppGlobal.g_frmMain.m_menuBar.getMenuCount(); i++)
			if (AppGlobal.g_frmMain.m_menuBar.getMenu(i).getText().equals(AppLang.getText("Tab")))
				return AppGlobal.g_frmMain.m_menuBar.getMenu(i);
		throw new AssertionError("no Tab menu");
	}

	private static AppPage selected()
	{
		return (AppPage) AppGlobal.g_frmMain.m_pagePane.getSelectedComponent();
	}

	/** Prints sheet 1 into an image (white, US letter at 72 dpi); true if it drew and has no sheet 2. */
	private static boolean printsInk(Printable printable) throws Exception
	{
		// 612 x 792 is 8.5 x 11 inches at 72 per inch, the paper of a default PageFormat.
		BufferedImage sheet = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		boolean[] result = new boolean[1];
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				Graphics2D g = sheet.createGraphics();
				g.setColor(Color.WHITE);
				g.fillRect(0, 0, 612, 792);
				PageFormat pf = new PageFormat();
				// The second call, for page index 1, must answer NO_SUCH_PAGE, so each Printable
				// is exactly one sheet. It draws on a separate Graphics, so it adds no ink to the
				// image. It only runs if sheet 1 printed.
				result[0] = printable.print(g, pf, 0) == Printable.PAGE_EXISTS
						&& printable.print(sheet.createGraphics(), pf, 1) == Printable.NO_SUCH_PAGE;
			}
			catch (Exception e)
			{
				// This wraps checked exceptions so they can leave the lambda; invokeAndWait then
				// rethrows them as InvocationTargetException and the test fails.
				throw new RuntimeException(e);
			}
		});
		int ink = 0;
		for (int x = 0; x < sheet.getWidth(); x++)
			for (int y = 0; y < sheet.getHeight(); y++)
				if ((sheet.getRGB(x, y) & 0xFFFFFF) != 0xFFFFFF)
					ink++;
		// More than 500 non-white pixels are needed, so a few stray dots do not count as a printed
		// page.
		return result[0] && ink > 500;
	}
}

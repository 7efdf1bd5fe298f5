package com.sec.osdm;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.io.AppNetwork;
import com.sec.osdm.main.AppLogIn;
import com.sec.osdm.main.AppMain;
import com.sec.osdm.main.view.AppMenuActions;
import com.sec.osdm.main.view.AppTreeNode;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.standin.DeviceStandIn;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;
import org.junit.runners.Parameterized.Parameter;

/**
 * Test helper: the program's main window and the device stand-in in this JVM, with a robot that
 * answers the program's dialogs (password prompts and message boxes) as a user would.
 */
public class DeviceSession
{
	public static final String	PASSWORD	= "1234";
	public static final int		DATA_PORT	= Integer.getInteger("standin.port", 25090);
	public static final int		MODEM_PORT	= DATA_PORT + 3;			// the stand-in's modem, COM1 of the javax.comm stand-in
	public static final String	MODEM_NUMBER	= "1234";

	private static boolean		s_started	= false;
	public static LinkedList	s_passwords	= new LinkedList();	// typed into the next password prompts
	public static LinkedList	s_answers	= new LinkedList();	// button texts for the next option dialogs
	public static LinkedList	s_inputs	= new LinkedList();	// typed into the next input prompts (a text field and OK)
	public static ArrayList		s_messages	= new ArrayList();	// texts of the message boxes seen

	public static synchronized void start() throws Exception
	{
		if (s_started)
			return;
		s_started = true;
		DeviceStandIn.main(new String[] { System.getProperty("standin.settings", DeviceStandIn.DEFAULT_SETTINGS), "dataPort=" + DATA_PORT, "vmPort=" + (DATA_PORT + 1), "statusPort=" + (DATA_PORT + 2), "filePort=" + (DATA_PORT + 4), "ftpPort=" + (DATA_PORT + 5), "modemPort=" + MODEM_PORT, "modemNumber=" + MODEM_NUMBER });

		AppProperty.createFileForWebStart(0);
		SwingUtilities.invokeAndWait(() -> {
			AppGlobal.g_frmMain = new AppMain();
			AppGlobal.setUIManager();
			AppGlobal.g_frmMain.setAppRunMode(0);
			AppGlobal.g_frmMain.setSize(850, 650);
			AppGlobal.g_frmMain.setVisible(true);
		});
		Hashtable linkInfo = (Hashtable) AppProperty.m_properties.get("LINK_INFO");
		linkInfo.put("LINK_KIND", "LAN");
		linkInfo.put("IP_ADDRESS", "127.0.0.2");
		linkInfo.put("DATA_PORT", "" + DATA_PORT);
		linkInfo.put("VM_PORT", "" + (DATA_PORT + 1));
		linkInfo.put("FILE_PORT", "" + (DATA_PORT + 4));
		linkInfo.put("FTP_PORT", "" + (DATA_PORT + 5));

		Thread robot = new Thread(DeviceSession::answerDialogs);
		robot.setDaemon(true);
		robot.start();
	}

	/** Logs in over LAN with the given passwords, tried in turn; true when the program is online. */
	public static boolean login(String... passwords) throws Exception
	{
		start();
		if (AppGlobal.g_frmMain != null && com.sec.osdm.common.AppRunInfo.getRunMode() == 2)
			return true;
		s_passwords.clear();
		for (int i = 0; i < passwords.length; i++)
			s_passwords.add(passwords[i]);
		AppComm.getInstance().setComm(AppNetwork.getInstance_2());
		new AppLogIn(2);
		return com.sec.osdm.common.AppRunInfo.getRunMode() == 2;
	}

	/**
	 * Logs out as System > Disconnect does; the next login() connects and downloads again. Waits
	 * until the lock-out thread of the session has seen the disconnect and ended.
	 */
	public static void logout() throws Exception
	{
		start();
		if (com.sec.osdm.common.AppRunInfo.getRunMode() == 2)
			SwingUtilities.invokeAndWait(() -> AppMenuActions.s_actDisconnect.actionPerformed(null));
		Thread.sleep(1500);
	}

	/**
	 * Logs in over the modem link as System > Connect does for a MODEM site: COM1 (the javax.comm
	 * stand-in) is the stand-in's modem port, dialed with its number. A session already online is
	 * disconnected first. True when the program is online.
	 */
	public static boolean loginModem(String... passwords) throws Exception
	{
		start();
		if (com.sec.osdm.common.AppRunInfo.getRunMode() == 2)
			SwingUtilities.invokeAndWait(() -> AppMenuActions.s_actDisconnect.actionPerformed(null));
		System.setProperty("comm.COM1", "127.0.0.2:" + MODEM_PORT);
		Hashtable linkInfo = (Hashtable) AppProperty.m_properties.get("LINK_INFO");
		linkInfo.put("LINK_KIND", "MODEM");
		linkInfo.put("COM_PORT", "1");
		linkInfo.put("BAUD_RATE", "38400");
		linkInfo.put("TEL_NUMBER", MODEM_NUMBER);
		s_passwords.clear();
		for (int i = 0; i < passwords.length; i++)
			s_passwords.add(passwords[i]);
		SwingUtilities.invokeAndWait(() -> AppMenuActions.s_actConnect.actionPerformed(null));
		// dialing takes 3 s, then the login's downloads go in frames of 256 bytes, each ENQ/ACK
		// gated; the lock-out timer starts once the login has set the online mode up
		for (int i = 0; i < 4000 && !(com.sec.osdm.common.AppRunInfo.getRunMode() == 2 && AppGlobal.g_lockOut != null); i++)
			Thread.sleep(100);
		SwingUtilities.invokeAndWait(() -> {});
		return com.sec.osdm.common.AppRunInfo.getRunMode() == 2;
	}

	/** Opens the page of a menu id from the tree's node and waits until its download is done. */
	public static AppPage openPage(String msgId) throws Exception
	{
		AppTreeNode node = (AppTreeNode) AppProperty.m_allMmcList.get(msgId);
		SwingUtilities.invokeAndWait(() -> AppGlobal.g_frmMain.m_pagePane.openNewPage(new DefaultMutableTreeNode(node)));
		AppPage page = (AppPage) AppGlobal.g_frmMain.m_pagePane.getSelectedComponent();
		waitIdle(page);
		return page;
	}

	/** Waits until the page's download or upload has finished and the view is built. */
	public static void waitIdle(AppPage page) throws Exception
	{
		Thread.sleep(300);
		// Idle twice in a row: an upload hands over to the reload's download thread.
		for (int i = 0, idle = 0; i < 100 && idle < 2; i++)
		{
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> {});
			idle = (busy(page) || page.m_contentPane.getComponentCount() == 0) ? 0 : idle + 1;
		}
	}

	/**
	 * The page job: the page of the menu id opens from the tree against the stand-in and shows
	 * records; where it saves, one edited value saves and reads back after the reload. The page is
	 * closed afterwards.
	 */
	public static void checkPage(String msgId, boolean saves) throws Exception
	{
		if (!login(PASSWORD))
			throw new AssertionError("login failed");
		AppPage page = openPage(msgId);
		try
		{
			if (page.m_recvData == null || page.m_recvData.isEmpty())
				throw new AssertionError(msgId + ": no records shown");
			if (saves)
			{
				String[] saved = saveOneChange(page);
				if (saved == null)
					throw new AssertionError(msgId + ": no cell took a change");
				if (!saved[0].equals(saved[1]))
					throw new AssertionError(msgId + ": saved " + saved[0] + " but read back " + saved[1]);
			}
		}
		finally
		{
			close(page, false);
		}
	}

	/**
	 * Closes the page with its Close button. With discard, a question to save changed data is
	 * answered No, so nothing is saved; without, it is answered as any other message box.
	 */
	public static void close(AppPage page, boolean discard) throws Exception
	{
		if (discard)
			s_answers.add("No");		// do not save on close
		SwingUtilities.invokeAndWait(() -> page.actionToolButton("Close"));
		if (discard)
			s_answers.clear();
	}

	/** Waits as waitIdle does, then until the program's "Wait a moment..." box is gone (10 s at most). */
	public static void waitDone(AppPage page) throws Exception
	{
		waitIdle(page);
		for (int i = 0; i < 100 && progressShowing(); i++)
			Thread.sleep(100);
	}

	private static boolean progressShowing()
	{
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && String.valueOf(((JDialog) w).getTitle()).startsWith("Wait a moment"))
				return true;
		return false;
	}

	/**
	 * Chooses another item in the page's combo while changes are pending: the question to save them
	 * first is answered Yes, and this waits for the save and the reload that follows it.
	 */
	public static void chooseSaving(AppPage page, JComboBox combo, Object item) throws Exception
	{
		s_messages.clear();
		s_answers.add("Yes");
		SwingUtilities.invokeLater(() -> combo.setSelectedItem(item));
		for (int i = 0; i < 100 && !s_messages.toString().contains("Do you want to save changed data?"); i++)
			Thread.sleep(100);
		if (!s_messages.toString().contains("Do you want to save changed data?"))
			throw new AssertionError(s_messages.toString());
		Thread.sleep(1000);
		waitIdle(page);
	}

	/** Types a text into a cell through its editor, as a user does, and gives the page 100 ms to answer it. */
	public static void type(JTable table, int row, int col, String text) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> typeNow(table, row, col, text));
		Thread.sleep(100);
	}

	/** Types a text into a cell through its editor later, as the edit may open a modal dialog. */
	public static void typeLater(JTable table, int row, int col, String text)
	{
		SwingUtilities.invokeLater(() -> typeNow(table, row, col, text));
	}

	private static void typeNow(JTable table, int row, int col, String text)
	{
		if (!table.editCellAt(row, col))
			throw new AssertionError("cell " + row + "," + col + " not editable");
		((JTextComponent) table.getEditorComponent()).setText(text);
		table.getCellEditor().stopCellEditing();
	}

	/** Picks an item of the combo in a cell through its editor, as a user does; item null = the next item. */
	public static void pick(JTable table, int row, int col, Object item) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			if (!table.editCellAt(row, col))
				throw new AssertionError("cell " + row + "," + col + " not editable");
			JComboBox combo = (JComboBox) table.getEditorComponent();
			if (item == null)
				combo.setSelectedIndex((combo.getSelectedIndex() + 1) % combo.getItemCount());
			else
				combo.setSelectedItem(item);
			if (table.getCellEditor() != null)
				table.getCellEditor().stopCellEditing();
		});
		SwingUtilities.invokeAndWait(() -> {});
	}

	/**
	 * The page job as a parameterized test: a subclass, run with Parameterized, lists {msg id, saves}
	 * in its @Parameters method, and checkPage checks each page (a subclass that does more first
	 * overrides opensAndSaves).
	 */
	public abstract static class PageCheck
	{
		@Parameter(0)
		public String	m_msgId;
		@Parameter(1)
		public boolean	m_saves;

		@Test
		public void opensAndSaves() throws Exception
		{
			checkPage(m_msgId, m_saves);
		}
	}

	/**
	 * Changes one editable cell of the page's tables through the cell editor, as a user types or
	 * picks, saves the page and returns the cell's text after the reload that follows the save
	 * together with the text that was entered: {entered, after reload}, or null if no cell took a
	 * change.
	 */
	public static String[] saveOneChange(AppPage page) throws Exception
	{
		ArrayList tables = new ArrayList();
		findAll(page.m_contentPane, AppTable.class, tables);
		for (int t = 0; t < tables.size(); t++)
		{
			JTable table = ((AppTable) tables.get(t)).getTable();
			for (int r = 0; r < table.getRowCount(); r++)
				for (int c = 0; c < table.getColumnCount(); c++)
				{
					String entered = edit(table, r, c);
					if (entered == null)
						continue;
					final int row = r, col = c, index = t;
					SwingUtilities.invokeAndWait(() -> page.actionToolButton("Save"));
					waitIdle(page);
					ArrayList after = new ArrayList();
					findAll(page.m_contentPane, AppTable.class, after);
					return new String[] { entered, cellText(((AppTable) after.get(index)).getTable().getValueAt(row, col)) };
				}
		}
		return null;
	}

	/** Edits a cell with the editor the table gives it; returns the new text if the cell kept it. */
	private static String edit(JTable table, int row, int col) throws Exception
	{
		Object value = table.getValueAt(row, col);
		if (!table.isCellEditable(row, col) || table.getRowHeight(row) == 0 || table.getColumnModel().getColumn(col).getPreferredWidth() == 0)
			return null;
		if (!(value instanceof AppNewText) && !(value instanceof AppNewCombo))
			return null;
		String before = cellText(value);
		String[] tries;
		if (value instanceof AppNewCombo)
			tries = new String[] { "" };
		else if (before.matches("\\d+"))
			tries = new String[] { "" + (Long.parseLong(before) + 1), "" + (Long.parseLong(before) - 1) };
		else if (before.matches("\\d{1,3}(\\.\\d{1,3}){3}"))		// an IPv4 address
			tries = new String[] { before.equals("10.0.0.1") ? "10.0.0.2" : "10.0.0.1" };
		else
			tries = new String[] { "1", "12", "A" };
		for (int i = 0; i < tries.length; i++)
		{
			final String text = tries[i];
			SwingUtilities.invokeAndWait(() -> {
				if (!table.editCellAt(row, col))
					return;
				Component editor = table.getEditorComponent();
				if (editor instanceof JComboBox)
				{
					JComboBox combo = (JComboBox) editor;
					if (combo.getItemCount() > 1)
						combo.setSelectedIndex((combo.getSelectedIndex() + 1) % combo.getItemCount());
				}
				else if (editor instanceof JTextComponent)
					((JTextComponent) editor).setText(text);
				if (table.getCellEditor() != null)
					table.getCellEditor().stopCellEditing();
			});
			Thread.sleep(100);
			String after = cellText(table.getValueAt(row, col));
			if (!after.equals(before))
				return after;
		}
		return null;
	}

	public static String cellText(Object value)
	{
		if (value instanceof AppNewText)
			return ((AppNewText) value).getText();
		return String.valueOf(value);
	}

	public static void findAll(Container root, Class type, ArrayList found)
	{
		for (Component c : root.getComponents())
		{
			if (type.isInstance(c))
				found.add(c);
			if (c instanceof Container)
				findAll((Container) c, type, found);
		}
	}

	/** True while a download or upload thread of the page (an inner thread class of AppPage) runs. */
	private static boolean busy(AppPage page)
	{
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getClass().getName().startsWith("com.sec.osdm.pages.AppPage$") && field(t, "this$0") == page)
				return true;
		return false;
	}

	private static void answerDialogs()
	{
		while (true)
		{
			try
			{
				Thread.sleep(100);
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing())
						answer((JDialog) w);
			}
			catch (Exception e)
			{
			}
		}
	}

	private static void answer(JDialog dlg) throws Exception
	{
		JOptionPane pane = (JOptionPane) find(dlg, JOptionPane.class);
		if (pane != null)
		{
			String answer = s_answers.isEmpty() ? null : (String) s_answers.removeFirst();
			s_messages.add(String.valueOf(pane.getMessage()));
			JTextField input = (JTextField) find(pane, JTextField.class);		// an input prompt
			if (input != null && !s_inputs.isEmpty())
			{
				String text = (String) s_inputs.removeFirst();
				SwingUtilities.invokeAndWait(() -> input.setText(text));
			}
			AbstractButton button = answer == null ? (AbstractButton) find(pane, AbstractButton.class) : findButton(pane, answer);
			SwingUtilities.invokeAndWait(() -> button.doClick());
			return;
		}
		JPasswordField pwd = (JPasswordField) find(dlg, JPasswordField.class);
		if (pwd != null && !s_passwords.isEmpty())
		{
			String text = (String) s_passwords.removeFirst();
			SwingUtilities.invokeAndWait(() -> {
				pwd.setText(text);
				findButton(dlg, "OK").doClick();
			});
		}
		JTextField field = (JTextField) find(dlg, JTextField.class);
		AbstractButton ok = findButton(dlg, "OK");
		if (pwd == null && field != null && ok != null && !s_inputs.isEmpty())
		{
			// OK is clicked later, as the prompt may answer it with a message box
			String text = (String) s_inputs.removeFirst();
			SwingUtilities.invokeLater(() -> {
				field.setText(text);
				ok.doClick();
			});
			SwingUtilities.invokeAndWait(() -> {});
		}
	}

	public static Component find(Container root, Class type)
	{
		for (Component c : root.getComponents())
		{
			if (type.isInstance(c))
				return c;
			if (c instanceof Container)
			{
				Component found = find((Container) c, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	public static AbstractButton findButton(Container root, String text)
	{
		for (Component c : root.getComponents())
		{
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
				return (AbstractButton) c;
			if (c instanceof Container && !(c instanceof JTextComponent))
			{
				AbstractButton found = findButton((Container) c, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Waits for the next file chooser, picks the file in it and approves it as a user does. */
	public static void chooseFile(File file) throws Exception
	{
		for (int i = 0; i < 100; i++)
		{
			for (Window w : Window.getWindows())
			{
				JFileChooser chooser = w instanceof JDialog && w.isShowing() ? (JFileChooser) find((JDialog) w, JFileChooser.class) : null;
				if (chooser != null)
				{
					SwingUtilities.invokeAndWait(() -> {
						chooser.setSelectedFile(file);
						chooser.approveSelection();
					});
					return;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no file chooser came up for " + file);
	}

	public static void onEdt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	/** Clicks a button later, as it may open a modal dialog. */
	public static void clickLater(Container root, String text)
	{
		AbstractButton button = findButton(root, text);
		if (button == null)
			throw new AssertionError(text + " button");
		SwingUtilities.invokeLater(() -> button.doClick());
	}

	/** Waits (15 s at most) for a showing window of the type, a JDialog, and gives it 200 ms to settle. */
	public static JDialog waitWindow(Class type) throws Exception
	{
		for (int i = 0; i < 150; i++)
		{
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
				{
					Thread.sleep(200);
					return (JDialog) w;
				}
			Thread.sleep(100);
		}
		throw new AssertionError(type.getSimpleName() + " not shown " + s_messages);
	}

	public static void waitClosed(Window w) throws Exception
	{
		waitFor(() -> !w.isShowing(), w.getClass().getSimpleName() + " closed");
		Thread.sleep(300);
	}

	public static void waitFor(Callable<Boolean> condition, String what) throws Exception
	{
		waitFor(condition, 15000, what);
	}

	public static void waitFor(Callable<Boolean> condition, int millis, String what) throws Exception
	{
		for (int i = 0; i < millis / 100; i++)
		{
			if (condition.call())
				return;
			Thread.sleep(100);
		}
		throw new AssertionError("timed out: " + what + " " + s_messages);
	}

	/** Runs the job and returns the showing components under root that were repainted off the event thread meanwhile. */
	public static ArrayList repaintedOffEdt(Container root, Callable job) throws Exception
	{
		ArrayList found = new ArrayList();
		RepaintManager old = RepaintManager.currentManager(root);
		RepaintManager.setCurrentManager(new RepaintManager() {
			public void addDirtyRegion(JComponent c, int x, int y, int w, int h)
			{
				if (!SwingUtilities.isEventDispatchThread() && c.isShowing() && SwingUtilities.isDescendingFrom(c, root))
					found.add(c.getClass().getSimpleName());
				super.addDirtyRegion(c, x, y, w, h);
			}
		});
		try
		{
			job.call();
		}
		finally
		{
			RepaintManager.setCurrentManager(old);
		}
		return found;
	}

	/** A field of the object or of its superclasses, read by reflection. */
	public static Object field(Object owner, String name)
	{
		try
		{
			for (Class c = owner.getClass(); c != null; c = c.getSuperclass())
			{
				try
				{
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					return f.get(owner);
				}
				catch (NoSuchFieldException e)
				{
				}
			}
		}
		catch (IllegalAccessException e)
		{
			throw new RuntimeException(e);
		}
		throw new AssertionError("no field " + name);
	}
}

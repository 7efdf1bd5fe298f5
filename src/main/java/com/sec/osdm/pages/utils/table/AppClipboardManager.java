/*
 * Wraps the system clipboard in one lazily created shared instance so the table key handlers can
 * write tab-separated text and read it back as a string. The instance is built on the first
 * getInstance call, and read turns any failure into null rather than an exception.
 */
package com.sec.osdm.pages.utils.table;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;

/**
 * AppClipboardManager class
 *
 */
public class AppClipboardManager {

	protected static AppClipboardManager s_manager = null;

	protected Clipboard m_clipboard = null;

	/**
	 * Create new instance
	 */
	protected AppClipboardManager() {
		m_clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
	}

	/**
	 * Get singleton instance
	 *
	 * @return
	 */
	public static AppClipboardManager getInstance() {

		if (s_manager == null) {
			s_manager = new AppClipboardManager();
		}

		return s_manager;
	}

	/**
	 * Write string to clipboard
	 *
	 * @param strData
	 */
	public void write(String strData) {
		StringSelection strSelection = new StringSelection(strData);
		m_clipboard.setContents(strSelection, strSelection);
	}

	/**
	 * Read string from clipboard
	 *
	 * @return
	 */
	public String read() {

		try {
			// Asks for the string flavor of the current contents; any exception, such as content
			// that is not text, is caught and null is returned.
			return (String) m_clipboard.getContents(this).getTransferData(
					DataFlavor.stringFlavor);
		} catch (Exception err) {
			return null;
		}

	}

}

package com.sec.osdm.pages.utils.table;

import java.awt.event.KeyEvent;

import javax.swing.JTable;

/**
 * AppHandlerFind class
 * 
 */
public class AppHandlerFind extends AppKeyHandler {

	/** Key command */
	public static final String KEY_COMMAND = "Find";

	/**
	 * Create new instance
	 * 
	 * @param table
	 */
	public AppHandlerFind(JTable table) {
		super(table, KeyEvent.VK_F, KeyEvent.CTRL_MASK, KEY_COMMAND);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sec.osdm.pages.utils.table.AppKeyHandler#bindAction()
	 */
	@Override
	public void bindAction() {
		// Ctrl+F opens the search dialog for this table.
		AppSearchTableDlg.showDlg(m_table);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sec.osdm.pages.utils.table.AppKeyHandler#getKeyCommand()
	 */
	@Override
	public String getKeyCommand() {
		return KEY_COMMAND;
	}

}

package com.sec.osdm.pages.utils.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * Base of the table key handlers: binds one key stroke of the table to a command whose action
 * runs bindAction().
 */
public abstract class AppKeyHandler {

	protected JTable m_table = null;

	public AppKeyHandler(JTable table, int keyCode, String command) {
		// Modifiers 0 binds the plain key.
		this(table, keyCode, 0, command);
	}

	/**
	 * The key is bound for the table and the cell editors inside it; an editor that uses the key
	 * itself (text copy, delete) keeps it.
	 */
	public AppKeyHandler(JTable table, int keyCode, int modifiers, String command) {
		m_table = table;

		// The command name is the link between the two maps. A second handler with the same
		// command replaces the first one's action.
		m_table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(keyCode, modifiers), command);
		m_table.getActionMap().put(command, new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				bindAction();
			}
		});
	}

	public abstract void bindAction();

	public abstract String getKeyCommand();

	/**
	 * A hidden row has height 0.
	 */
	protected boolean isRowHidden(int row) {
		// Same rule as AppDataTable's per-row heights, where 0 marks a hidden row.
		return m_table.getRowHeight(row) == 0;
	}

	/**
	 * A hidden column has width 0, as AppTable.setColHidden sets it.
	 */
	protected boolean isColHidden(int col) {
		return m_table.getColumnModel().getColumn(col).getPreferredWidth() == 0;
	}
}

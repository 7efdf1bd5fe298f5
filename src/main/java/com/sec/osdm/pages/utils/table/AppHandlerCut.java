/*
 * Ctrl+X handler that runs the copy steps and then the clear steps on the same selection. Only a
 * contiguous block is accepted; an invalid selection shows the copy error and stops before
 * anything is copied or cleared. Text is built as tab-separated lines from the visible cells and
 * written to the clipboard. After that, each editable ICellComponent cell outside hidden rows and
 * columns is cleared, written back, and the table is redrawn.
 */
package com.sec.osdm.pages.utils.table;

import com.sec.osdm.common.AppLang;

import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * AppHandlerCut class
 * 
 */
public class AppHandlerCut extends AppKeyHandler {

	/** Key command */
	public static final String KEY_COMMAND = "Cut";

	/**
	 * Create new instance
	 * 
	 * @param table
	 */
	public AppHandlerCut(JTable table) {
		super(table, KeyEvent.VK_X, KeyEvent.CTRL_MASK, KEY_COMMAND);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sec.osdm.pages.utils.table.AppKeyHandler#bindAction()
	 */
	@Override
	public void bindAction() {
		int i, j;
		Object aCellComp;
		StringBuffer strBuffer = new StringBuffer();

		int iSelectedColCount = m_table.getSelectedColumnCount();
		int iSelectedRowCount = m_table.getSelectedRowCount();

		int[] arrSelectedRows = m_table.getSelectedRows();
		int[] arrSelectedCols = m_table.getSelectedColumns();

		// An empty selection returns silently, with no dialog and nothing copied.
		if (arrSelectedRows.length == 0 || arrSelectedCols.length == 0) {
			return;
		}

		if (iSelectedRowCount - 1 != arrSelectedRows[arrSelectedRows.length - 1]
				- arrSelectedRows[0]
				|| iSelectedRowCount != arrSelectedRows.length
				|| iSelectedColCount - 1 != arrSelectedCols[arrSelectedCols.length - 1]
						- arrSelectedCols[0]
				|| iSelectedColCount != arrSelectedCols.length) {

			JOptionPane.showMessageDialog(null, AppLang
					.getText("Invalid Copy Selection"), AppLang.getText("Input Error"),
					JOptionPane.ERROR_MESSAGE);

			return;
		}

		// A hidden row is skipped here and again when clearing, so its cells are neither copied
		// nor cleared.
		for (i = 0; i < iSelectedRowCount; i++) {
			if (isRowHidden(arrSelectedRows[i])) {
				continue;
			}

			for (j = 0; j < iSelectedColCount; j++) {
				aCellComp = m_table.getValueAt(arrSelectedRows[i],
						arrSelectedCols[j]);
				if (isColHidden(arrSelectedCols[j])) {
					continue;
				}

				strBuffer.append(aCellComp == null ? "" : aCellComp.toString());

				if (j < iSelectedColCount - 1) {
					strBuffer.append('\t');
				}
			}

			strBuffer.append('\n');
		}

		// The clipboard is written before any cell is cleared, so it holds the values as they were
		// before the cut.
		AppClipboardManager.getInstance().write(strBuffer.toString());

		// Clear
		boolean fEditable;

		if (iSelectedRowCount - 1 != arrSelectedRows[arrSelectedRows.length - 1]
				- arrSelectedRows[0]
				|| iSelectedRowCount != arrSelectedRows.length
				|| iSelectedColCount - 1 != arrSelectedCols[arrSelectedCols.length - 1]
						- arrSelectedCols[0]
				|| iSelectedColCount != arrSelectedCols.length) {

			JOptionPane.showMessageDialog(null, AppLang
					.getText("Invalid Delete Selection"), AppLang.getText("Input Error"),
					JOptionPane.ERROR_MESSAGE);

			return;
		}

		// Clears with the delete handler's rule: cells of hidden rows and columns are skipped.
		for (i = 0; i < iSelectedRowCount; i++) {
			for (j = 0; j < iSelectedColCount; j++) {
				aCellComp = m_table.getValueAt(arrSelectedRows[i],
						arrSelectedCols[j]);
				fEditable = m_table.isCellEditable(arrSelectedRows[i],
						arrSelectedCols[j]);

				if (aCellComp instanceof ICellComponent && fEditable == true) {
					if (isColHidden(arrSelectedCols[j]) == false
							&& isRowHidden(arrSelectedRows[i]) == false) {
						((ICellComponent) aCellComp).clear();
						m_table.setValueAt(aCellComp, arrSelectedRows[i],
								arrSelectedCols[j]);
					}
				}
			}
		}

		// Redraws the whole table once after all the cleared cells have been written back.
		m_table.updateUI();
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

/*
 * Delete-key handler that blanks the editable cells in a table selection. The selection must first
 * be one contiguous block of rows and columns; any other shape shows an error dialog and changes
 * nothing. Each cell value that is an ICellComponent is cleared in place and written back, cells
 * in hidden rows or columns are left untouched, and the table is redrawn once at the end.
 */
package com.sec.osdm.pages.utils.table;

import com.sec.osdm.common.AppLang;

import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * AppHandlerClear class
 * 
 */
public class AppHandlerClear extends AppKeyHandler {

	/** Key command */
	public static final String KEY_COMMAND = "Clear";

	/**
	 * Create new instance
	 * 
	 * @param table
	 */
	public AppHandlerClear(JTable table) {
		super(table, KeyEvent.VK_DELETE, KEY_COMMAND);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sec.osdm.pages.utils.table.AppKeyHandler#bindAction()
	 */
	@Override
	public void bindAction() {
		int iSelectedColCount = m_table.getSelectedColumnCount();
		int iSelectedRowCount = m_table.getSelectedRowCount();

		int[] arrSelectedRows = m_table.getSelectedRows();
		int[] arrSelectedCols = m_table.getSelectedColumns();

		if (arrSelectedRows.length == 0 || arrSelectedCols.length == 0) {
			return;
		}

		// Contiguity test: rows {2,3,5} give a count of 3 but a span of 5-2=3, so 3-1 != 3 and the
		// dialog shows; rows {2,3,4} pass. Counts are also compared with the array lengths.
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

		Object aCellComp;
		boolean fEditable;

		for (int i = 0; i < iSelectedRowCount; i++) {

			for (int j = 0; j < iSelectedColCount; j++) {
				aCellComp = m_table.getValueAt(arrSelectedRows[i],
						arrSelectedCols[j]);
				fEditable = m_table.isCellEditable(arrSelectedRows[i],
						arrSelectedCols[j]);

				if (aCellComp instanceof ICellComponent && fEditable == true) {
					// A cell of a hidden row or a hidden column is skipped.
					if (isColHidden(arrSelectedCols[j]) == false
							&& isRowHidden(arrSelectedRows[i]) == false) {
						((ICellComponent) aCellComp).clear();
						// The cleared object itself goes back through the table's setValueAt, so
						// the model receives the emptied value.
						m_table.setValueAt(aCellComp, arrSelectedRows[i],
								arrSelectedCols[j]);
					}
				}
			}

		}

		// Redraws the whole table once after the batch, not after each cell.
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

/*
 * Ctrl+C handler that turns a contiguous table selection into tab-separated text, one line per
 * row, and writes it to the system clipboard through AppClipboardManager. It accepts the same
 * block-shaped selections as the delete handler and reports other shapes in an error dialog. Cells
 * in hidden rows or columns are left out, and each cell's text comes from toString, with null
 * giving an empty string.
 */
package com.sec.osdm.pages.utils.table;

import com.sec.osdm.common.AppLang;

import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * AppHandlerCopy class
 * 
 */
public class AppHandlerCopy extends AppKeyHandler {

	/** Key command */
	public static final String KEY_COMMAND = "Copy";

	/**
	 * Create new instance
	 * 
	 * @param table
	 */
	public AppHandlerCopy(JTable table) {
		super(table, KeyEvent.VK_C, KeyEvent.CTRL_MASK, KEY_COMMAND);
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

		for (i = 0; i < iSelectedRowCount; i++) {
			if (isRowHidden(arrSelectedRows[i])) {
				continue;
			}

			for (j = 0; j < iSelectedColCount; j++) {
				aCellComp = m_table.getValueAt(arrSelectedRows[i],
						arrSelectedCols[j]);
				// Whether a tab follows a cell depends on its position in the selection, not on
				// which columns are visible, so when the last selected column is hidden the line
				// ends with a tab.
				if (isColHidden(arrSelectedCols[j])) {
					continue;
				}
				strBuffer.append(aCellComp == null ? "" : aCellComp.toString());

				if (j < iSelectedColCount - 1) {
					strBuffer.append('\t');
				}
			}

			// Every row, including the last, ends with '\n'; AppExcelClipParser treats a final
			// newline as the end of a row and adds no empty row after it.
			strBuffer.append('\n');
		}

		AppClipboardManager.getInstance().write(strBuffer.toString());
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

/*
 * Ctrl+V handler that reads clipboard text, parses it with AppExcelClipParser into a grid, and
 * writes the values into the editable ICellComponent cells of the table. When one cell is selected
 * it is an anchor, and the paste covers the clipboard grid's size from there, bounded by the
 * table's edge. A larger selection is filled by tiling the clipboard grid across the selected rows
 * and columns. Each value must pass the cell's checkValue; after fromString, the cell's shown text
 * is compared with the pasted value, and a mismatch stops the paste with an error.
 */
package com.sec.osdm.pages.utils.table;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.components.AppPasswordTextBox;
import com.sec.osdm.pages.utils.components.AppTextBox;

import java.awt.event.KeyEvent;

import javax.swing.JTable;

/**
 * AppHandlerPaste class
 * 
 */
public class AppHandlerPaste extends AppKeyHandler {

	/** Key command */
	public static final String KEY_COMMAND = "Paste";

	/**
	 * Create new instance
	 * 
	 * @param table
	 */
	public AppHandlerPaste(JTable table) {
		super(table, KeyEvent.VK_V, KeyEvent.CTRL_MASK, KEY_COMMAND);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sec.osdm.pages.utils.table.AppKeyHandler#bindAction()
	 */
	@Override
	public void bindAction() {
		AppGlobal.g_bIsRepeat = true;
		AppGlobal.g_bIsApplyAll = false;
		AppGlobal.g_applyAllEvent = "";
		int nRow, nCol, i, j;
		int nCurCol, nCurRow;
		String strValue = null;
		ICellComponent comp = null;

		int[] arrSelectedRows = m_table.getSelectedRows();
		int[] arrSelectedCols = m_table.getSelectedColumns();

		if (arrSelectedRows.length == 0 || arrSelectedCols.length == 0) {
			return;
		}

		int nRowCount = 0;
		int nColCount = 0;
		boolean isSigleSelect = false;

		// Example: in a 10-row, 5-column table with cell (7,2) selected, nRowCount and nColCount
		// are both 3, the most the paste can reach below and to the right.
		if (arrSelectedRows.length == 1 && arrSelectedCols.length == 1) {
			nRowCount = m_table.getRowCount() - arrSelectedRows[0];
			nColCount = m_table.getColumnCount() - arrSelectedCols[0];
			isSigleSelect = true;
		} else {
			nRowCount = arrSelectedRows.length;
			nColCount = arrSelectedCols.length;
			isSigleSelect = false;
		}

		try {
			// If the clipboard holds no string, read returns null and the parser throws; the catch
			// below handles it and nothing is pasted.
			AppExcelClipParser clipParser = new AppExcelClipParser(
					AppClipboardManager.getInstance().read());
			// nRow advances once for each visible target row, and nCol only for each editable
			// component cell, so hidden rows, hidden columns and non-editable cells use up no
			// clipboard values.
			nRow = 0;
			nCol = 0;

			for (i = 0; i < nRowCount; i++) {
				if (isSigleSelect == true) {
					nCurRow = arrSelectedRows[0] + i;
				} else {
					nCurRow = arrSelectedRows[i];
				}

				if (isRowHidden(nCurRow)) {
					continue;
				}

				for (j = 0; j < nColCount; j++) {
					if (isSigleSelect == true) {
						nCurCol = arrSelectedCols[0] + j;
					} else {
						nCurCol = arrSelectedCols[j];
					}

					if (isColHidden(nCurCol)) {
						continue;
					}

					Object aCellComp = m_table.getValueAt(nCurRow, nCurCol);
					boolean fEditable = m_table.isCellEditable(nCurRow, nCurCol);

					if (aCellComp instanceof ICellComponent
							&& fEditable == true) {
						// The modulo tiles the grid: a 2x2 clip over a 4x3 selection uses clip
						// rows 0,1,0,1 and clip columns 0,1,0. For empty clipboard text both
						// counts are zero and the modulo throws ArithmeticException, which is
						// caught below.
						strValue = clipParser.getValueAt(nRow
								% clipParser.getRowCount(), nCol
								% clipParser.getColumnCount());

						comp = (ICellComponent) m_table.getValueAt(nCurRow,
								nCurCol);

						if (comp == null) {
							continue;
						}

						// A value that fails checkValue is skipped without a message, but nCol
						// still advances past it.
						if (comp.checkValue(strValue) == true) {
							comp.fromString(strValue);
							m_table.setValueAt(comp, nCurRow, nCurCol);

							// If the component is none of the types below, sAfterPaste stays
							// empty, so only an empty value passes the comparison.
							String sAfterPaste = "";
							if (aCellComp instanceof AppNewText) {
								sAfterPaste = ((AppNewText) aCellComp).getText();
							} else if (aCellComp instanceof AppPasswordTextBox) {
								sAfterPaste = ((AppPasswordTextBox) aCellComp).getText();
							} else if (aCellComp instanceof AppTextBox) {
								sAfterPaste = ((AppTextBox) aCellComp).getText();
							} else if (aCellComp instanceof AppComboBox)
							{
								sAfterPaste = ((AppComboBox) aCellComp).getSelectedItem();
							}
							else if (aCellComp instanceof AppNewCombo)
							{
								sAfterPaste = ((AppNewCombo) aCellComp).getSelectedItemValue();
							}
							
							// Cells already pasted keep their new values; the paste stops at the
							// first cell whose text differs from the clipboard value.
							if (!sAfterPaste.equals(strValue))
							{
								AppGlobal.showErrorMessage("",
										AppLang.getText("Paste Error"));
								m_table.updateUI();
								AppGlobal.g_bIsRepeat = false;
								return;
							}
						}

						nCol++;
						// With one anchor cell, a row stops once it has used the clipboard's
						// column count; with a wider selection, the full selected width is filled
						// by tiling.
						if (isSigleSelect
								&& nCol > clipParser.getColumnCount() - 1) {
							break;
						}
					}
				}

				nCol = 0;
				nRow++;

				// Likewise, with an anchor, the paste stops after the clipboard's row count of
				// visible rows.
				if (isSigleSelect
						&& nRow > clipParser.getRowCount() - 1) {
					break;
				}
			}

			m_table.updateUI();
		} catch (Exception ex) {
			// The exception is only printed; execution continues and g_bIsRepeat is still reset
			// below.
			ex.printStackTrace();
		}
		AppGlobal.g_bIsRepeat = false;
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

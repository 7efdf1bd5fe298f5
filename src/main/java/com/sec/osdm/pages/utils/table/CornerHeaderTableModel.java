package com.sec.osdm.pages.utils.table;

import javax.swing.table.AbstractTableModel;

/**
 * Model of the corner header of an AppTable, shown when the corner has its own merge grid.
 */
public class CornerHeaderTableModel extends AbstractTableModel implements ISpanModel {

	private ITableModel m_ITableModel = null;

	public CornerHeaderTableModel(ITableModel tableModel) {
		m_ITableModel = tableModel;
	}

	public int getRowCount() {
		// The corner header has its own size, separate from the row and column headers.
		return m_ITableModel.getCornerHdrRowCount();
	}

	public int getColumnCount() {
		return m_ITableModel.getCornerHdrColCount();
	}

	public Object getValueAt(int row, int col) {
		// Each call reads the name from ITableModel. Nothing is cached here.
		return m_ITableModel.getCornerHdrNames(row, col);
	}

	public Class getColumnClass(int col) {
		// All columns are declared String, so the String renderer is used.
		return String.class;
	}

	public SpanInfo getSpanInfo() {
		return m_ITableModel.getCornerHeaderSpanInfo();
	}

	/**
	 * ITableModel has no setter for the corner grid, so it cannot be replaced.
	 */
	public void setSpanInfo(SpanInfo spanInfo) {
	}
}

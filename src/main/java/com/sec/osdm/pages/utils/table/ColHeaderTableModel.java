package com.sec.osdm.pages.utils.table;

import javax.swing.table.AbstractTableModel;

/**
 * Model of the data grid of an AppTable: one row per row header row and one column per column
 * header column, with the data merge grid.
 */
public class ColHeaderTableModel extends AbstractTableModel implements ISpanModel {

	private ITableModel m_ITableModel = null;

	public ColHeaderTableModel(ITableModel tableModel) {
		m_ITableModel = tableModel;
	}

	public int getRowCount() {
		// The row count comes from the row header, so data rows line up with the header rows.
		return m_ITableModel.getRowHdrRowCount();
	}

	public int getColumnCount() {
		return m_ITableModel.getColHdrColCount();
	}

	/**
	 * The name is the last (lowest) column header row.
	 */
	public String getColumnName(int col) {
		// With two column header rows, the name comes from row 1. String.valueOf turns a null name
		// into "null".
		return String.valueOf(m_ITableModel.getColHdrName(m_ITableModel.getColHdrRowCount() - 1, col));
	}

	public Object getValueAt(int row, int col) {
		// The data grid uses the same row and column indices as ITableModel.
		return m_ITableModel.getValueAt(row, col);
	}

	public void setValueAt(Object value, int row, int col) {
		m_ITableModel.setValueAt(value, row, col);
	}

	public boolean isCellEditable(int row, int col) {
		return m_ITableModel.isCellEditable(row, col);
	}

	public SpanInfo getSpanInfo() {
		return m_ITableModel.getDataSpanInfo();
	}

	public void setSpanInfo(SpanInfo spanInfo) {
		m_ITableModel.setDataSpanInfo(spanInfo);
	}
}

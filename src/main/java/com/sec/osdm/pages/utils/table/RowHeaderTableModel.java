package com.sec.osdm.pages.utils.table;

import javax.swing.table.AbstractTableModel;

/**
 * Model of the row header of an AppTable. Its columns are of class String, so the table draws
 * them with the String renderer that AppTable installs.
 */
public class RowHeaderTableModel extends AbstractTableModel implements ISpanModel {

	private ITableModel m_ITableModel = null;

	public RowHeaderTableModel(ITableModel tableModel) {
		m_ITableModel = tableModel;
	}

	public int getRowCount() {
		// Same row count as the data grid, so header rows stay aligned with data rows.
		return m_ITableModel.getRowHdrRowCount();
	}

	public int getColumnCount() {
		return m_ITableModel.getRowHdrColCount();
	}

	public Object getValueAt(int row, int col) {
		return m_ITableModel.getRowHdrName(row, col);
	}

	public Class getColumnClass(int col) {
		return String.class;
	}

	public SpanInfo getSpanInfo() {
		return m_ITableModel.getRowHeaderSpanInfo();
	}

	public void setSpanInfo(SpanInfo spanInfo) {
		// Replaces the row header's merge grid in ITableModel.
		m_ITableModel.setRowHeaderSpanInfo(spanInfo);
	}
}

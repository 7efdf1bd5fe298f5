package com.sec.osdm.pages.utils.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.sec.osdm.pages.utils.components.AppNewText;

import java.awt.Rectangle;

import javax.swing.JTable;

import org.junit.Test;

public class AppTableTest
{
	/** A page table over an AppTableModel: two header rows, a merged header and data cell, and an edit that hands the component back. */
	@Test
	public void spannedHeadersAndEditing() throws Exception
	{
		final AppNewText[][] cells = new AppNewText[3][3];
		final Object[] edited = new Object[1];
		final SpanInfo dataSpan = new SpanInfo(3, 3);
		for (int r = 0; r < 3; r++)
			for (int c = 0; c < 3; c++)
			{
				cells[r][c] = new AppNewText();
				cells[r][c].setText(r + "," + c);
			}
		String[][] rows = { { "1" }, { "2" }, { "3" } };
		String[][] cols = { { "Group", "Group", "Other" }, { "A", "B", "C" } };
		AppTableModel model = new AppTableModel(rows, cols, new String[][] { { "No" }, { "" } }) {
			public Object getValueAt(int row, int col) { return cells[row][col]; }
			public void setValueAt(Object value, int row, int col) { edited[0] = value; }
			public boolean isCellEditable(int row, int col) { return true; }
			public SpanInfo getDataSpanInfo() { return dataSpan; }
		};
		model.setColHeaderColSpan(0, 0, 2);
		dataSpan.setColSpan(2, 0, 2);

		AppTable table = new AppTable(model);
		JTable data = table.getTable();

		assertEquals(3, data.getColumnCount());
		assertEquals("2", table.getRowHeaderTable().getValueAt(1, 0));
		assertEquals(36, data.getTableHeader().getPreferredSize().height);

		Rectangle merged = data.getCellRect(2, 0, true);
		assertEquals(data.getColumnModel().getColumn(0).getWidth() + data.getColumnModel().getColumn(1).getWidth(), merged.width);
		assertEquals(0, data.columnAtPoint(new java.awt.Point(merged.x + merged.width - 2, merged.y + 2)));

		data.editCellAt(1, 1);
		data.getCellEditor().stopCellEditing();
		assertSame(cells[1][1], edited[0]);
	}
}

/*
 * Builds small AppTable instances over anonymous AppTableModel subclasses and checks their layout
 * and editing through the JTable that getTable returns. The first model hands out AppNewText
 * components as cell values and records what setValueAt receives. The second hides a row and spans
 * a cell across it, and the row header table must stay aligned with the data rows.
 */
package com.sec.osdm.pages.utils.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.sec.osdm.pages.utils.components.AppNewText;

import java.awt.Point;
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
		// Each override reads shared final arrays, so the assertions can see exactly what the
		// table passed in.
		AppTableModel model = new AppTableModel(rows, cols, new String[][] { { "No" }, { "" } }) {
			public Object getValueAt(int row, int col) { return cells[row][col]; }
			public void setValueAt(Object value, int row, int col) { edited[0] = value; }
			public boolean isCellEditable(int row, int col) { return true; }
			public SpanInfo getDataSpanInfo() { return dataSpan; }
		};
		// Merges the header cells of columns 0 and 1 in header row 0, both labelled Group.
		model.setColHeaderColSpan(0, 0, 2);
		// Data row 2 spans columns 0 and 1, so its cell rectangle is as wide as both columns
		// together.
		dataSpan.setColSpan(2, 0, 2);

		AppTable table = new AppTable(model);
		JTable data = table.getTable();

		assertEquals(3, data.getColumnCount());
		assertEquals("2", table.getRowHeaderTable().getValueAt(1, 0));
		assertEquals(36, data.getTableHeader().getPreferredSize().height);

		Rectangle merged = data.getCellRect(2, 0, true);
		assertEquals(data.getColumnModel().getColumn(0).getWidth() + data.getColumnModel().getColumn(1).getWidth(), merged.width);
		// A point near the right edge of the merged cell lies inside column 1 but still resolves
		// to column 0, the span's owner.
		assertEquals(0, data.columnAtPoint(new java.awt.Point(merged.x + merged.width - 2, merged.y + 2)));

		// Stopping the edit passes the AppNewText component itself to setValueAt, not its text.
		data.editCellAt(1, 1);
		data.getCellEditor().stopCellEditing();
		assertSame(cells[1][1], edited[0]);
	}

	/** A row the model hides gets height 0, which JTable refuses: it takes no space or hits, in the data table, its merged cell and the row header. */
	@Test
	public void hiddenRow() throws Exception
	{
		final SpanInfo dataSpan = new SpanInfo(3, 2);
		// Row 0 of column 1 spans all three rows, so it covers hidden row 1.
		dataSpan.setRowSpan(0, 1, 3);
		AppTableModel model = new AppTableModel(new String[][] { { "1" }, { "2" }, { "3" } }, new String[][] { { "A", "B" } }, new String[][] { { "No" } }) {
			public Object getValueAt(int row, int col) { return row + "," + col; }
			public SpanInfo getDataSpanInfo() { return dataSpan; }
			public boolean isRowHidden(int row) { return row == 1; }
		};

		AppTable table = new AppTable(model);
		JTable data = table.getTable();
		JTable header = table.getRowHeaderTable();

		assertEquals(0, data.getRowHeight(1));
		// Row 2 starts where row 1 does, because row 1 adds no height.
		assertEquals(data.getCellRect(1, 0, true).y, data.getCellRect(2, 0, true).y);
		assertEquals(2, data.rowAtPoint(new Point(2, data.getCellRect(2, 0, true).y)));
		// The spanned cell's 44 equals the whole table's preferred height, so the hidden row adds
		// nothing inside the span either.
		assertEquals(44, data.getCellRect(1, 1, true).height);
		assertEquals(44, data.getPreferredSize().height);
		assertEquals(data.getCellRect(2, 0, true).y, header.getCellRect(2, 0, true).y);
		assertEquals(44, header.getPreferredSize().height);
	}
}

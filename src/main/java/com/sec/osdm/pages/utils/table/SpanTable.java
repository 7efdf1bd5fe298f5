package com.sec.osdm.pages.utils.table;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableModel;

/**
 * AppDataTable whose cells can be merged. The merge grid comes from the model (ISpanModel); a
 * merged cell has the rectangle of all the cells it covers, and a point anywhere in it belongs to
 * its anchor (top-left) cell. Without a grid it is a plain AppDataTable.
 */
public class SpanTable extends AppDataTable {

	public SpanTable(TableModel model, boolean isPage) {
		super(model, isPage);
	}

	/**
	 * The merge UI is installed again whenever the table's UI is reset (the key handlers call
	 * updateUI).
	 */
	public void updateUI() {
		super.updateUI();
		// super.updateUI installs the look and feel's table UI, which this replaces. The merge UI
		// must come after it.
		setUI(new SpanTableUI());
	}

	private SpanInfo getSpanInfo() {
		if (getModel() instanceof ISpanModel) {
			return ((ISpanModel) getModel()).getSpanInfo();
		}
		return null;
	}

	/**
	 * Returns {row, column} of the anchor cell that covers the cell. Covered cells hold their
	 * offsets (0 or less) back to the anchor.
	 */
	private int[] getAnchor(int row, int col) {
		SpanInfo spanInfo = getSpanInfo();
		if (spanInfo == null) {
			return new int[] {row, col};
		}
		int[] span = spanInfo.getSpan(row, col);
		// A covered cell holds offsets of 0 or less. For example, {0, -2} in cell (4, 5) points to
		// the anchor (4, 3).
		if (span[SpanInfo.INDEX_ROW] < 1 || span[SpanInfo.INDEX_COLUMN] < 1) {
			return new int[] {row + span[SpanInfo.INDEX_ROW], col + span[SpanInfo.INDEX_COLUMN]};
		}
		return new int[] {row, col};
	}

	public Rectangle getCellRect(int row, int col, boolean includeSpacing) {
		SpanInfo spanInfo = getSpanInfo();
		// Without a grid, or for cells outside the table, the plain rectangle is used.
		if (spanInfo == null || row < 0 || col < 0 || row >= getRowCount() || col >= getColumnCount()) {
			return super.getCellRect(row, col, includeSpacing);
		}

		int[] anchor = getAnchor(row, col);
		int[] span = spanInfo.getSpan(anchor[0], anchor[1]);
		// A span running past the last row or column is cut off. For example, anchor row 3 with
		// span 2 gives last row 4.
		int lastRow = Math.min(anchor[0] + span[SpanInfo.INDEX_ROW], getRowCount()) - 1;
		int lastCol = Math.min(anchor[1] + span[SpanInfo.INDEX_COLUMN], getColumnCount()) - 1;

		Rectangle first = super.getCellRect(anchor[0], anchor[1], includeSpacing);
		Rectangle last = super.getCellRect(lastRow, lastCol, includeSpacing);
		// The union of the anchor's rectangle and the last covered cell's rectangle.
		return new Rectangle(first.x, first.y, last.x + last.width - first.x, last.y + last.height - first.y);
	}

	public int rowAtPoint(Point p) {
		// The plain cell under the point is looked up first, then mapped to its anchor, so a click
		// anywhere in a merged cell reaches the anchor.
		int row = super.rowAtPoint(p);
		int col = super.columnAtPoint(p);
		// Off the grid in either direction, the plain answer is kept.
		if (row < 0 || col < 0) {
			return row;
		}
		return getAnchor(row, col)[0];
	}

	public int columnAtPoint(Point p) {
		int row = super.rowAtPoint(p);
		int col = super.columnAtPoint(p);
		if (row < 0 || col < 0) {
			return col;
		}
		return getAnchor(row, col)[1];
	}

	/**
	 * Paints each merged cell once, with its grid lines on the right and bottom edges.
	 */
	private static class SpanTableUI extends BasicTableUI {

		public void paint(Graphics g, JComponent c) {
			SpanTable spanTable = (SpanTable) table;
			Rectangle clip = g.getClipBounds();

			// An empty table paints nothing, which also keeps the corner lookups below in range.
			if (table.getRowCount() <= 0 || table.getColumnCount() <= 0) {
				return;
			}

			// the plain cells under the clip corners, without the merge
			Point upperLeft = clip.getLocation();
			// -1 makes the corner the last pixel inside the clip rather than the first one past
			// it.
			Point lowerRight = new Point(clip.x + clip.width - 1, clip.y + clip.height - 1);
			int rMin = spanTable.plainRowAtPoint(upperLeft);
			int rMax = spanTable.plainRowAtPoint(lowerRight);
			int cMin = spanTable.plainColumnAtPoint(upperLeft);
			int cMax = spanTable.plainColumnAtPoint(lowerRight);
			// -1 means the clip reaches past the table, so the range runs to the table's edge.
			if (rMin == -1) rMin = 0;
			if (rMax == -1) rMax = table.getRowCount() - 1;
			if (cMin == -1) cMin = 0;
			if (cMax == -1) cMax = table.getColumnCount() - 1;

			for (int row = rMin; row <= rMax; row++) {
				for (int col = cMin; col <= cMax; col++) {
					int[] anchor = spanTable.getAnchor(row, col);
					// A merged cell is painted at its first cell inside the clip; that is the
					// anchor itself unless the anchor lies above or left of the clip.
					if (row == Math.max(anchor[0], rMin) && col == Math.max(anchor[1], cMin)) {
						paintCell(g, anchor[0], anchor[1]);
					}
				}
			}
		}

		private void paintCell(Graphics g, int row, int col) {
			Rectangle rect = table.getCellRect(row, col, true);
			// Cells of hidden rows or columns have no area and are skipped.
			if (rect.width <= 0 || rect.height <= 0) {
				return;
			}

			g.setColor(table.getGridColor());
			if (table.getShowHorizontalLines()) {
				// Only bottom and right lines are drawn. The top and left lines come from the
				// cells above and to the left.
				g.drawLine(rect.x, rect.y + rect.height - 1, rect.x + rect.width - 1, rect.y + rect.height - 1);
			}
			if (table.getShowVerticalLines()) {
				g.drawLine(rect.x + rect.width - 1, rect.y, rect.x + rect.width - 1, rect.y + rect.height - 1);
			}

			// the editor component paints itself
			if (table.isEditing() && table.getEditingRow() == row && table.getEditingColumn() == col) {
				return;
			}

			// The content is drawn without spacing, so it does not cover the grid lines.
			rect = table.getCellRect(row, col, false);
			Component comp = table.prepareRenderer(table.getCellRenderer(row, col), row, col);
			rendererPane.paintComponent(g, comp, table, rect.x, rect.y, rect.width, rect.height, true);
		}
	}

	private int plainRowAtPoint(Point p) {
		// Bypasses the anchor mapping of rowAtPoint and columnAtPoint, as the paint loop needs the
		// plain cells.
		return super.rowAtPoint(p);
	}

	private int plainColumnAtPoint(Point p) {
		return super.columnAtPoint(p);
	}
}

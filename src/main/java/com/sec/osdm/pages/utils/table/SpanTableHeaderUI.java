/*
 * Paints a multi-row header from its SpanTableColumnModel, walking columns left to right and the
 * rows of each. Each anchor cell gets a rectangle at the running x with the model's cell width and
 * a height of its row span, and is drawn with the model's header renderer when it meets the clip.
 * The same row height sizes the preferred height.
 */
package com.sec.osdm.pages.utils.table;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableHeaderUI;

/**
 * Header UI that paints the rows of a SpanTableColumnModel, each merged cell once over all the
 * rows and columns it covers. Header rows are 18 pixels high.
 */
public class SpanTableHeaderUI extends BasicTableHeaderUI {

	private int m_rowHeight = 18;

	public SpanTableHeaderUI() {
		this(18);
	}

	/**
	 * Subclasses pass their own row height, which paint and getPreferredSize both use.
	 */
	protected SpanTableHeaderUI(int rowHeight) {
		m_rowHeight = rowHeight;
	}

	public void paint(Graphics g, JComponent c) {
		SpanTableColumnModel model = (SpanTableColumnModel) header.getColumnModel();
		SpanInfo spanInfo = model.getSpanInfo();
		Rectangle clip = g.getClipBounds();
		int x = 0;

		for (int col = 0; col < model.getColumnCount(); col++) {
			for (int row = 0; row < model.getRowCount(); row++) {
				int[] span = spanInfo.getSpan(row, col);

				// covered cells are painted by their anchor cell
				if (span[SpanInfo.INDEX_ROW] < 1 || span[SpanInfo.INDEX_COLUMN] < 1) {
					continue;
				}

				// A row-1 anchor spanning 2 rows at 18 pixels gets y 18 and height 36.
				Rectangle rect = new Rectangle(x, row * m_rowHeight,
						model.getCellSize(header.getTable(), row, col).width, span[SpanInfo.INDEX_ROW] * m_rowHeight);
				if (rect.width > 0 && rect.intersects(clip)) {
					Component comp = model.getHeaderRenderer(row, col).getTableCellRendererComponent(
							header.getTable(), model.getHeaderValue(row, col), false, false, row, col);
					rendererPane.paintComponent(g, comp, header, rect.x, rect.y, rect.width, rect.height, true);
				}
			}
			// x grows by each column's width, including columns whose cells were skipped, so
			// widths 50 and 70 start the third column at 120.
			x += model.getColumn(col).getWidth();
		}
	}

	public Dimension getPreferredSize(JComponent c) {
		SpanTableColumnModel model = (SpanTableColumnModel) header.getColumnModel();
		return new Dimension(model.getTotalColumnWidth(), model.getRowCount() * m_rowHeight);
	}
}

/*
 * Label-based renderer that works in one of two modes chosen by the constructor: header mode (the
 * no-argument and table constructors) or cell mode (the color, font and border constructor).
 * Stored colors and font act as overrides, and a null field makes rendering fall back to the
 * table's or header's current value. The same label instance is reconfigured and returned for
 * every cell it paints.
 */
package com.sec.osdm.pages.utils.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

public class SpanTableLabelRenderer extends JLabel implements TableCellRenderer {
	
	// member variables
	private Color m_bgColor = null;
	private Color m_fgColor = null;
	private Border m_border = null;
	private Font   m_font	= null;
	/**
	 * -1 means no alignment was given, so the label keeps its current horizontal alignment.
	 */
	private int    m_cellAlignment = -1;
	
	private boolean m_fHeader = false;
	
	// constructor for Header
	public SpanTableLabelRenderer() {
		m_fHeader = true;
		
		m_cellAlignment = JLabel.CENTER;
	}
	
	// constructors for Cell
	public SpanTableLabelRenderer(Color foreColor, Color bkColor, int alignment, Font font, Border border) {
		m_fHeader = false;
		
		setRenderer(foreColor, bkColor, alignment, font, border);
	}
	
	public SpanTableLabelRenderer(JTable table, int cellAlignment) {
		m_fHeader = true;
		
		setHeaderStyleRenderer(table, cellAlignment);
		
		m_cellAlignment = cellAlignment;
	}
	
	private void setHeaderStyleRenderer(JTable table, int cellAlignment) {

		m_fHeader = true;
		
		JTableHeader header = table.getTableHeader();
		
		// Copies the header's colors at construction time, so later color changes on the header
		// are not seen by this renderer.
		setRenderer(header.getForeground(), header.getBackground(), cellAlignment, header.getFont(), UIManager.getBorder("TableHeader.cellBorder"));
	}
	
	private void setRenderer(Color foreColor, Color bkColor, int alignment, Font font, Border border) {

		setOpaque(true);
		
		m_fgColor = foreColor;
		m_bgColor = bkColor;
		m_border = border;
		m_font = font;
	}
	
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasfocus, int row, int column) {
		
		if (m_fHeader) {
			// header renderer
			if (m_cellAlignment != -1) {
				setHorizontalAlignment(m_cellAlignment);
			}
			// Header mode always takes the header's current font, whatever font was stored.
			setFont(table.getTableHeader().getFont());
			
			super.setForeground((m_fgColor != null) ? m_fgColor : table.getTableHeader().getForeground());
			super.setBackground((m_bgColor != null) ? m_bgColor : table.getTableHeader().getBackground());
			
		} else {

			// not header
			Font font = null;
			
			if (m_font != null) {
				font = m_font;
			} else {
				font = table.getFont();
			}
			
			setFont(font);
			
			// In cell mode the table's selection colors take priority over any stored colors.
			if (isSelected) {
				super.setForeground(table.getSelectionForeground()); 
				super.setBackground(table.getSelectionBackground());
			} else {
				super.setForeground((m_fgColor != null) ? m_fgColor : table.getForeground()); 
				super.setBackground((m_bgColor != null) ? m_bgColor : table.getBackground());
			}
		}
		
		if (!m_fHeader) {
			
			Border border = null;
			
			if (isSelected) {
				border = UIManager.getBorder("Table.focusSelectedCellHighlightBorder");
			} else {
				border = BorderFactory.createEmptyBorder();
			}
			
			setBorder(border);
			
		} else {
			setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		}
		
		// Text gets one leading space; a null value shows as empty text.
		setText((value == null) ? "" : " " + value.toString());
		
		return this;
	}
}

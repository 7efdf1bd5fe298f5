package com.sec.osdm.pages.utils.print;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer for cells whose value is a component (check box, label, button, progress bar): the
 * component draws itself.
 */
public class AppTablePrinterJComponentCellRenderer implements TableCellRenderer {

    /**
     * The value must be a Component; any other value fails the cast with a ClassCastException.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        return (Component) value;
    }
}

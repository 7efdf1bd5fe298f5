package com.sec.osdm.pages.utils.print;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Default cell renderer of the print table: the value as text, black on white, never selected.
 */
public class AppTablePrinterRenderer extends DefaultTableCellRenderer {

    /** Background of the printed table header */
    public static Color m_headerColor = new Color(220, 220, 220);

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // Selection and focus are passed as false, so the printout never shows selection colors or
        // the focus border.
        super.getTableCellRendererComponent(table, value, false, false, row, column);

        // Set after super, which applies the table's own colors.
        setForeground(Color.BLACK);
        setBackground(Color.WHITE);
        return this;
    }
}

package com.sec.osdm.pages.utils.print;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer that shows each "\n"-separated part of the header text on its own centered
 * line, so the header grows as high as its most lines.
 */
public class AppMultiLineHeaderRenderer extends JPanel implements TableCellRenderer {

    public AppMultiLineHeaderRenderer() {
        // Zero rows means one row per label.
        setLayout(new GridLayout(0, 1));
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        JTableHeader header = table.getTableHeader();
        // Trailing empty parts are dropped, so "a\n" gives one line, while null or "" gives one
        // empty line.
        String[] lines = ((value == null) ? "" : value.toString()).split("\n");

        // One instance paints every header cell, so labels from the previous cell must be removed
        // first or they pile up.
        removeAll();
        setBackground(header.getBackground());
        for (int i = 0; i < lines.length; i++) {
            // an empty line keeps its height
            JLabel label = new JLabel(lines[i].length() == 0 ? " " : lines[i], JLabel.CENTER);
            label.setFont(header.getFont());
            label.setForeground(header.getForeground());
            add(label);
        }
        return this;
    }
}

/*
 * Read-only JTable used to show and print a copied table. The constructor builds columns from the
 * given model, gives each column a multi-line header renderer and sets a 22-pixel row height.
 * getCellRenderer then picks a renderer per cell: first a renderer set on the column, then one
 * chosen from the cell value's type, and last the shared AppTablePrinterRenderer.
 */
package com.sec.osdm.pages.utils.print;

import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.SpanTableLabelRenderer;

import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Customize JTable for print.
 * 
 */
public class AppPrinterTable extends JTable {

    /** Default JavaTable View Renderer */
    public AppTablePrinterRenderer defaultRenderer =
                                                         new AppTablePrinterRenderer();

    /** Default JavaTable Render Component **/
    private AppTablePrinterJComponentCellRenderer m_rendererOfComponent =
                                                            new AppTablePrinterJComponentCellRenderer();

    /** Default JavaTable Render Null object **/
    private SpanTableLabelRenderer m_rendererOfNull = new SpanTableLabelRenderer(getTableHeader()
                                                            .getForeground(), getTableHeader()
                                                            .getBackground(), 0, null, BorderFactory
                                                            .createEmptyBorder());

    public AppPrinterTable(DefaultTableModel newModel) {
        super(newModel);

        // super(newModel) has already created one TableColumn per model column, so the header
        // renderer reaches all of them; columns added later would need this method called again.
        setHeaderRenderer();
        setRowHeight(22);
    }

    /**
     * Newly configure Header Renderer
     */
    public void setHeaderRenderer() {
        // One renderer instance is shared by every column header.
        AppMultiLineHeaderRenderer renderer = new AppMultiLineHeaderRenderer();

        Enumeration enums = getColumnModel().getColumns();

        while (enums.hasMoreElements()) {
            ((TableColumn) enums.nextElement()).setHeaderRenderer(renderer);
        }
    }

    /**
     * Returning false for every cell keeps the preview from starting any cell editor.
     */
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    public TableCellRenderer getCellRenderer(int row, int column) {
        TableColumn tableColumn = getColumnModel().getColumn(column);

        // Renderer is from Controller
        TableCellRenderer renderer = tableColumn.getCellRenderer();
        // Only columns without their own renderer fall through to the type-based choice below.
        if (renderer == null) {
            // get the type of column by considering null(empty)
            // value
            Class c = getColumnClass(column);
            // With a DefaultTableModel, getColumnClass gives Object.class for every column, so in
            // practice the choice is made from each cell's value.
            if (c.equals(Object.class)) {
                Object o = getValueAt(row, column);
                if (o == null) {
                    return m_rendererOfNull;
                } else if (o instanceof JComponent) {
                    // Component values such as check boxes or labels are drawn by the component
                    // renderer instead of as text.
                    return m_rendererOfComponent;
                } else {
                    // getDefaultRenderer looks up the renderer registered for the value's class or
                    // its nearest superclass, which the casts below require to be a
                    // DefaultTableCellRenderer.
                    c = getValueAt(row, column).getClass();

                    // apply by all data format
                    if (o instanceof AppTextBox) {
                        // That default renderer is shared by every cell of its class, so the
                        // background and alignment copied from the source component stay on it for
                        // later cells until another branch sets them again.
                        renderer = getDefaultRenderer(c);
                        ((DefaultTableCellRenderer) renderer).setBackground(((AppTextBox) o)
                                .getBackground());
                        ((DefaultTableCellRenderer) renderer)
                                .setHorizontalAlignment(((AppTextBox) o).getHorizontalAlignment());
                        return renderer;
                    } else if (o instanceof AppNewText) {
                        renderer = getDefaultRenderer(c);
                        ((DefaultTableCellRenderer) renderer).setBackground(((AppNewText) o)
                                .getBackground());
                        ((DefaultTableCellRenderer) renderer)
                                .setHorizontalAlignment(((AppNewText) o).getHorizontalAlignment());
                        return renderer;
                    } else if (o instanceof AppNewCombo) {
                        renderer = getDefaultRenderer(c);
                        ((DefaultTableCellRenderer) renderer).setBackground(((AppNewCombo) o)
                                .getBackground());
                        return renderer;
                    }
                }
            }
        }

        // Values of any other type, and non-Object columns without a renderer, are drawn by
        // defaultRenderer.
        return renderer != null ? renderer : defaultRenderer;
    }

}

/*
 * Shows a modal preview of an AppTable and prints it on request. The constructor commits any
 * pending edit and copies the row, column and corner header names from the table's AppTableModel.
 * setIntialFrame then builds an AppPrinterTable from the visible rows and columns: a flat grid
 * when there is one row-header level and one column-header row, otherwise with multi-level names
 * joined into single labels. Column widths are copied from the source model before the dialog is
 * shown; the Print button prints the preview through JTable.print and closes the dialog.
 */
package com.sec.osdm.pages.utils.print;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

/**
 * Create default print dialog box<br>
 * Print dialog is compose of JTable view<br>
 * 
 * 
 */
public class AppTablePrinter extends JDialog implements ActionListener {
    
    /** Parent page */
    public AppPage m_appPage = null;

    /** Selected JTable */
    public AppTable m_defaultTable = null;

    /** AppTable Model */
    public AppTableModel m_defaultModel = null;

    /** Print table component */
    public AppPrinterTable m_table = null;

    /** default header model */
    public DefaultTableModel m_model = null;

    public ArrayList m_data = new ArrayList();

    public String[][] m_tableRow = null;

    public String[][] m_tableCol = null;

    public String[][] m_tableCorner = null;

    public String m_tableConer1 = null;

    /**
     * Constructor of AppTablePrinter
     * 
     * @param page
     * @param table
     * @param selTableID
     */
    public AppTablePrinter(AppPage page, AppTable table, int selTableID) {
        // The dialog is modal, and its title counts selTableID from one.
        super(AppGlobal.g_frmMain, AppLang.getText("Print View") + " ("
                + AppLang.getText("Table") + " " + (selTableID + 1) + ")", true);

        this.m_appPage = page;
        m_defaultTable = table;
        m_defaultModel = m_defaultTable.getModels();

        // Stops any cell edit in progress so that the value being typed is written to the model
        // before it is copied.
        m_defaultTable.editingStopped(null);

        // These fields must be filled before setIntialFrame, because both table builders read
        // them.
        m_tableRow = m_defaultModel.getRowHdrNames();
        m_tableCol = m_defaultModel.getColHdrNames();
        m_tableCorner = m_defaultModel.getCornerHdrNames();
        m_tableConer1 = m_defaultModel.getCornerName(0);

        // A null corner name would fail when the flat builder calls toString on the header labels,
        // so it becomes an empty label.
        if (m_tableConer1 == null) {
            m_tableConer1 = "";
        }

        // setIntialFrame creates m_table, so it must run before the scroll pane below wraps it.
        setIntialFrame(selTableID);

        JScrollPane scroll = new JScrollPane(m_table);
        scroll.setPreferredSize(new Dimension(700, 600));

        JPanel main = new JPanel();
        main.add(scroll);

        add(main, BorderLayout.CENTER);
        // Being modal, this call returns only after Print or Cancel disposes the dialog or the
        // window is closed.
        setVisible(true);
    }

    public void setIntialFrame(int selTableID) {
        setSize(new Dimension(800, 700));
        setLayout(new BorderLayout());

        setIconImage(AppImages.Img_Logo);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setLocation(AppGlobal.getCenterPoint(getWidth(), getHeight()));

        JPanel panel = new JPanel(new FlowLayout());
        JButton btnPrint = new JButton(AppLang.getText("Print"));
        JButton btnCancel = new JButton(AppLang.getText("Cancel"));

        AppGlobal.fixSize(btnPrint, new Dimension(120, 25));
        AppGlobal.fixSize(btnCancel, new Dimension(120, 25));

        btnPrint.addActionListener(this);
        btnCancel.addActionListener(this);

        btnPrint.setActionCommand("Print");
        btnCancel.setActionCommand("Cancel");

        panel.add(btnPrint);
        panel.add(btnCancel);

        add(panel, BorderLayout.SOUTH);

        // A single row-header level and a single column-header row give the flat layout, for
        // example row names {{"A"},{"B"}} with column names {{"X","Y"}}; any extra level takes the
        // multi-level path. m_tableRow must hold at least one row here.
        if (m_tableRow[0].length == 1 && m_tableCol.length == 1) {
            createDefaultCellTable();
        } else {
            createMultiCellTable();
        }
        // Widths are set on the new table's column model, so this has to follow the builders.
        setTableWidth();

    }

    /**
     * Gives each data column the same preferred width. Column 0 holds the row-header column when
     * it is shown; when row headers are hidden, loop index i maps to table column i-1.
     */
    public void setFixSizeColumnWidth (int width) {
        for (int i = 1; i < m_table.getColumnCount(); i++) {
            int z = i;
            if (m_defaultModel.IsRowHeaderHidden()) {
                z--;
            }
            m_table.getColumnModel().getColumn(z).setPreferredWidth(width);
        }
    }
    
    public void setTableWidth() {

        m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); // columns keep the widths set below

        int[] rowWidth = m_defaultModel.getRowHdrWidth();
        int[] colWidth = m_defaultModel.getColHdrWidth();
        // The row-header column's width is the sum of all row-header level widths, for example
        // {80, 120} gives 200.
        if (!m_defaultModel.IsRowHeaderHidden() && rowWidth != null) {
            int width = 0;
            for (int i = 0; i < rowWidth.length; i++) {
                if (rowWidth.length > i)
                    width += rowWidth[i];
                else
                    width += 100;
            }
            m_table.getColumnModel().getColumn(0).setPreferredWidth(width);
        }

        ArrayList columnWidth = new ArrayList();

        // Pages with message id "4301" get a fixed width of 80 for the data columns instead of the
        // model's widths.
        if (!((AppPage) m_appPage).m_pageInfo.getMsgId().equals("4301")) {
            // Widths are gathered only for visible model columns, so position k of columnWidth
            // matches the k-th visible data column of the preview.
            for (int i = 0; i < m_defaultModel.getColHdrColCount(); i++) {
                if (!m_defaultModel.isColHidden(i)) {
                    // An empty message id gives each column 100; otherwise the model's width is
                    // used, or 150 when colWidth is shorter than the column count.
                    if (((AppPage) m_appPage).m_pageInfo.getMsgId().equals("")) {
                        columnWidth.add(100);
                    } else {
                        if (colWidth.length > i) {
                            columnWidth.add(colWidth[i]);
                        } else {
                            columnWidth.add(150);
                        }
                    }
                }
            }

            // Table column i shows the (i-1)-th visible data column: colWidth {90, 110, 130} with
            // column 1 hidden gives columnWidth {90, 130}, so preview columns 1 and 2 get 90 and
            // 130. Columns beyond columnWidth fall back to 150.
            for (int i = 1; i < m_table.getColumnCount(); i++) {
                int width = 150;
                int z = i;
                if (columnWidth.size() > (i - 1)) {
                    width = (Integer) columnWidth.get(i - 1);
                }

                if (m_defaultModel.IsRowHeaderHidden()) {
                    z--;
                }

                m_table.getColumnModel().getColumn(z).setPreferredWidth(width);
            }
        } else {
           setFixSizeColumnWidth(80);
        }

    }

    /**
     * Builds the flat preview: the corner label first when row headers are shown, one header label
     * per visible column from the first column-header row, and one data row per visible model row.
     */
    public void createDefaultCellTable() {
        ArrayList column = new ArrayList();

        if (!m_defaultModel.IsRowHeaderHidden()) {
            // The corner label comes from the first corner cell when corner names exist, otherwise
            // from the single corner name.
            if (m_tableCorner != null) {
                column.add(m_tableCorner[0][0]);
            } else {
                column.add(m_tableConer1);
            }
        }

        for (int i = 0; i < m_defaultModel.getColHdrColCount(); i++) {
            if (!m_defaultModel.isColHidden(i)) {
                column.add(m_tableCol[0][i]); // column header
            }
        }

        String header[] = new String[column.size()];
        for (int i = 0; i < header.length; i++) {
            // Each header label is passed through AppLang.getText before the model is built.
            header[i] = AppLang.getText((column.get(i)).toString());
        }

        for (int i = 0; i < m_defaultModel.getRowHdrRowCount(); i++) {
            ArrayList alData = new ArrayList();
            if (!m_defaultModel.isRowHidden(i)) {

                if (!m_defaultModel.IsRowHeaderHidden())
                    alData.add(AppLang.getText(m_tableRow[i][0]));

                for (int j = 0; j < m_defaultModel.getColHdrColCount(); j++) {
                    if (!m_defaultModel.isColHidden(j)) {
                        // Check boxes, labels, buttons and progress bars are kept as objects so
                        // the preview's component renderer can draw them; any other value is
                        // stored as its text, with null stored as an empty string.
                        if (m_defaultModel.getValueAt(i, j) instanceof JCheckBox
                                || m_defaultModel.getValueAt(i, j) instanceof JLabel
                                || m_defaultModel.getValueAt(i, j) instanceof JButton
                                || m_defaultModel.getValueAt(i, j) instanceof JProgressBar) {
                            alData.add(m_defaultModel.getValueAt(i, j));
                        } else {
                            if (m_defaultModel.getValueAt(i, j) != null) {
                                alData.add(m_defaultModel.getValueAt(i, j).toString());
                            } else {
                                alData.add("");
                            }
                        }
                    }
                }
                m_data.add(alData);
            }
        }

        // Sizes the array from the header, so a table with no visible rows is also accepted.
        Object data[][] = new Object[m_data.size()][header.length];

        // Each row list is copied into a grid sized by the header; a row shorter than the header
        // leaves null cells, which the preview draws with its null renderer.
        for (int i = 0; i < m_data.size(); i++) {
            ArrayList tmp = (ArrayList) m_data.get(i);

            for (int j = 0; j < tmp.size(); j++) {
                data[i][j] = tmp.get(j);
            }
        }

        m_model = new DefaultTableModel(data, header);

        m_table = new AppPrinterTable(m_model);

        JTableHeader tbHeader = m_table.getTableHeader();
        // The header background comes from the static colour shared with the preview renderer.
        tbHeader.setBackground(AppTablePrinterRenderer.m_headerColor);

    }

    /**
     * Builds the multi-level preview. Corner names, column-header levels and row-header levels are
     * each joined into one label per column or row, and data for visible rows and columns is
     * copied as text.
     */
    public void createMultiCellTable() {
        String corner = "";

        if (!m_defaultModel.IsRowHeaderHidden()) {
            // Joins each non-blank corner cell with " - ", except after the last column of a row;
            // {{"Type","Name"}} gives "Type - Name". Every corner cell must be non-null because of
            // the trim call.
            for (int i = 0; i < m_tableCorner.length; i++) {
                for (int j = 0; j < m_tableCorner[0].length; j++) {
                    if (!m_tableCorner[i][j].trim().equals("")) {
                        corner += m_tableCorner[i][j];

                        if (j < m_tableCorner[0].length - 1)
                            corner += " - ";
                    }
                }
            }
        }

        ArrayList column = new ArrayList();

        if (!m_defaultModel.IsRowHeaderHidden()) {
            corner = corner.trim();
            // Removes a dangling separator left by a blank last corner cell: {{"Type",""}} gives
            // "Type - ", trimmed to "Type -", and dropping two characters leaves "Type".
            if (corner.length() > 1 && corner.substring(corner.length() - 1).equals("-")) {
                corner = corner.substring(0, corner.length() - 2);
            }
            column.add(corner);
        }

        for (int i = 0; i < m_tableCol[0].length; i++) {
            String strData = "";
            if (!m_defaultModel.isColHidden(i)) {

                // Joins the column's header levels from top to bottom with "-"; a blank level
                // other than the last is replaced by the top level's text. Levels "Trunk" and
                // "Name" give "Trunk-Name".
                for (int j = 0; j < m_tableCol.length; j++) {
                    if (m_tableCol[j][i].trim().equals("") && j != m_tableCol.length - 1) {
                        strData += m_tableCol[0][i];
                    } else {
                        strData += m_tableCol[j][i]; // column header
                    }
                    if (j < m_tableCol.length - 1)
                        strData += "-";
                }

                strData = strData.trim();
                // A blank last level leaves a trailing "-": levels "Trunk" and "" give "Trunk-",
                // cut back to "Trunk".
                if (strData.length() > 0 && strData.substring(strData.length() - 1).equals("-")) {
                    strData = strData.substring(0, strData.length() - 1);
                }
                column.add(strData);
            }
        }

        ArrayList rowName = new ArrayList();

        // One name per row-header row, joining its non-null levels with " - ": {"Group","1"} gives
        // "Group - 1", while {"Group", null} gives "Group - ", trimmed and cut back to "Group".
        for (int i = 0; i < m_tableRow.length; i++) {
            String strTemp = "";
            for (int j = 0; j < m_tableRow[0].length; j++) {
                if (m_tableRow[i][j] != null) {
                    strTemp += m_tableRow[i][j];
                    if (j < m_tableRow[0].length - 1)
                        strTemp += " - ";
                }
            }

            strTemp = strTemp.trim();
            if (strTemp.length() > 1 && strTemp.substring(strTemp.length() - 1).equals("-"))
                strTemp = strTemp.substring(0, strTemp.length() - 2);

            rowName.add(strTemp);
        }

        // rowName is read by model row index, so m_tableRow needs an entry for every row up to
        // getRowHdrRowCount.
        for (int i = 0; i < m_defaultModel.getRowHdrRowCount(); i++) {
            ArrayList alData = new ArrayList();
            if (!m_defaultModel.isRowHidden(i)) {

                // The row name is added only when row headers are shown, as in the flat layout.
                if (!m_defaultModel.IsRowHeaderHidden())
                    alData.add(AppLang.getText(rowName.get(i).toString()));

                for (int j = 0; j < m_defaultModel.getColHdrColCount(); j++) {
                    if (!m_defaultModel.isColHidden(j)) {
                        // Check boxes, labels and buttons are kept as objects here, but the grid
                        // below holds only strings, so they reach the preview as their toString
                        // text.
                        if (m_defaultModel.getValueAt(i, j) instanceof JCheckBox
                                || m_defaultModel.getValueAt(i, j) instanceof JLabel
                                || m_defaultModel.getValueAt(i, j) instanceof JButton) {
                            alData.add(m_defaultModel.getValueAt(i, j));
                        } else {
                            if (m_defaultModel.getValueAt(i, j) != null) {
                                alData.add(m_defaultModel.getValueAt(i, j).toString());
                            } else {
                                alData.add("");
                            }
                        }
                    }
                }
                m_data.add(alData);
            }
        }

        // The grid is sized by the header labels; cells a row does not fill stay null.
        String data[][] = new String[m_data.size()][column.size()];

        for (int i = 0; i < m_data.size(); i++) {
            ArrayList tmp = (ArrayList) m_data.get(i);

            for (int j = 0; j < tmp.size(); j++) {
                data[i][j] = tmp.get(j).toString();
            }

        }

        String header[] = new String[column.size()];

        for (int i = 0; i < header.length; i++) {

            // Each label is split on "-" and each part is put on its own line for the multi-line
            // header renderer, so "Trunk-Name" becomes "Trunk\nName\n". The corner label is split
            // the same way at each " - ".
            String arrString[] = (column.get(i)).toString().split("-");

            String data1 = "";
            if (arrString.length > 1) {
                for (int j = 0; j < arrString.length; j++) {
                    data1 += arrString[j] + "\n";
                }
            } else {
                data1 = column.get(i).toString();
            }

            data1.trim();
            // The whole multi-line label is translated as one string.
            header[i] = AppLang.getText(data1);
        }

        m_model = new DefaultTableModel(data, header);
        m_table = new AppPrinterTable(m_model);

        JTableHeader tbHeader = m_table.getTableHeader();
        tbHeader.setBackground(AppTablePrinterRenderer.m_headerColor);

    }

    /**
     * JTable.print shows the system print dialog and prints the preview; the dialog is then closed
     * whether the user printed or canceled, while a PrinterException leaves it open.
     */
    public void print() {
        try {
            m_table.print(JTable.PrintMode.NORMAL);
            this.dispose();
        } catch (PrinterException e1) {
            e1.printStackTrace();
        }
    }

    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        // Any command other than "Print", including the Cancel button's, closes the dialog without
        // printing.
        if (command.equals("Print")) {
            print();
        } else {
            dispose();
        }
    }

}

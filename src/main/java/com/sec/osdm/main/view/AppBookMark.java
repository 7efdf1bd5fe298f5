/*
 * Shows a bookmark dialog: a table of saved bookmarks with a checkbox per row, plus a combo of
 * menu items that can be added. The constructor lays out the combo and buttons, then setComponents
 * reads the bookmark file into per-row cell components and createTable builds a fresh table model
 * over them. Button clicks reach runActionEvent, which changes the main toolbar's bookmark popup
 * and then calls setComponents again so the table re-reads the file. The dialog itself is opened
 * later on the Swing event thread.
 */
package com.sec.osdm.main.view;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.main.utils.AppDialog;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class AppBookMark extends AppDialog {
    // Size 
    private final int SIZE_WIDTH = 500;
    private final int SIZE_HEIGHT = 400;

    private AppTextBox  m_compText = null;
    private AppComboBox m_bookItem = new AppComboBox();
    private JCheckBox   m_compCheck = null;

    /**
     * The layout uses the fixed 500x400 size, and openDialog is queued with invokeLater so it runs
     * after all components have been placed.
     */
    public AppBookMark() {
        m_layout = new AppLayout(m_contentPane, SIZE_WIDTH, SIZE_HEIGHT);
        createComponents();
        // GUI Display
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                openDialog("Bookmarks", 500, 400);
            }
        });
    }

    private void createComponents() {
        String[] btTitle = {"Delete", "Delete All", "Add", "Close"};
        JButton[] buttons = new JButton[btTitle.length];
        JLabel  label   = new JLabel(AppLang.getText("Item"), JLabel.RIGHT);

        // Bookmark Item Combo Box
        String  itemTitle = "";
        // Keys of g_useMenu are sorted alphabetically; a key is offered only if its value is "0",
        // it exists in m_allMmcList and its node has a tree node, and its tab title is shown.
        Vector vtTemp = new Vector(AppGlobal.g_useMenu.keySet());
        Collections.sort(vtTemp);
        AppTreeNode tnInfo = null;
        for (Iterator it = vtTemp.iterator(); it.hasNext();) {
            itemTitle = (String)it.next();
            if ( ((String)AppGlobal.g_useMenu.get(itemTitle)).equals("0") 
                    && AppProperty.m_allMmcList.containsKey(itemTitle)
                    && ((AppTreeNode)AppProperty.m_allMmcList.get(itemTitle)).getTreeNode() != null ) {
                tnInfo = (AppTreeNode)AppProperty.m_allMmcList.get(itemTitle);
                m_bookItem.addItem(tnInfo.getTabTitle());
            }
        }

        // Buttons create
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new JButton(AppLang.getText(btTitle[i]));
            // The action command is the English title, not the translated label, so runActionEvent
            // matches the same strings in every language.
            buttons[i].setActionCommand(btTitle[i]);
            buttons[i].addActionListener(this);
        }

        // GUI Place
        m_layout.addComponent(label, 5, 8, 60, 20); 
        m_layout.addComponent(m_bookItem.getComponent(), 70, 8, 200, 20);
        // buttons[2] ("Add") sits next to the combo; the other three are placed along the bottom
        // row.
        m_layout.addComponent(buttons[2], 280, 8, 80, 20);
        m_layout.addComponent(buttons[0], 5, 342, 80, 20);
        m_layout.addComponent(buttons[1], 100, 342, 110, 20);
        m_layout.addComponent(buttons[3], 410, 342, 80, 20);

        setComponents();
    }

    /**
     * Bookmark table components 
     */
    private void setComponents() {
        ArrayList compData = null;

        ArrayList bookInfo = new ArrayList();
        AppTreeNode tnInfo = null;

        // Bookmark 
        AppProperty.m_bookmark = (ArrayList)AppProperty.
                        readDataFromFile(AppProperty.m_fileBook);
        // Each bookmark gets a one-column row header numbered from 1 as a string, e.g. "1", "2",
        // "3".
        m_rowTitle = 
            new String[AppProperty.m_bookmark.size()][1];

        // Bookmark Total count 
        for ( int i = 0; i < m_rowTitle.length; i++) {
            m_rowTitle[i][0] = i+1+"";

            // BookMark Component
            bookInfo = (ArrayList)AppProperty.m_bookmark.get(i);
            // Element 1 of each stored bookmark entry is the menu key; it must be present in
            // m_allMmcList for the index and title cells below.
            tnInfo = (AppTreeNode)AppProperty.m_allMmcList.get(
                                        (String)bookInfo.get(1));

            // Cells go in column order: key (hidden column 0), index, title, then the selection
            // checkbox in column 3.
            compData = new ArrayList();

            // TextBox
            m_compText = new AppTextBox(0, 0);
            m_compText.setText((String)bookInfo.get(1));
            compData.add(0, m_compText);

            m_compText = new AppTextBox(0, 0);
            m_compText.setText(tnInfo.getIndex());
            compData.add(1, m_compText);

            m_compText = new AppTextBox(0, 0);
            m_compText.setText(tnInfo.getTitle());
            compData.add(2, m_compText);

            // CheckBox
            m_compCheck = new JCheckBox("", false);
            m_compCheck.setHorizontalAlignment(JCheckBox.CENTER);
            compData.add(3, m_compCheck);

            m_components.add(i, compData);
        }
        createTable();
    }

    /**
     * Table create
     */
    private void createTable() {
        // Each refresh removes the previous table from the content pane before the new one is
        // placed.
        if (m_table != null) {
            m_contentPane.remove(m_table);
            m_model = null;
            m_table = null;
        }
        // Add table header
        String[][] colTitle = {
            {"MsgId", "Menu", "Description", "Select"}
        };
        String[][] colHdrTitle = {{"No"}};

        // Table Size Define
        int[] rowHdrWidth = {40};
        int[] colWidth = {0, 60, 300, 60};

        m_model = new AppTableModel(m_rowTitle, colTitle, colHdrTitle) {
            // Cells return the stored component objects themselves: the checkbox for column 3,
            // text boxes otherwise.
            public Object getValueAt(int row, int col) {
                ArrayList compData = (ArrayList)m_components.get(row);
                if (col == 3) return (JCheckBox)compData.get(col);

                return (AppTextBox)compData.get(col);
            }

            public boolean isCellEditable(int row, int col) {
                // Only the checkbox column can be edited, so users can tick rows but not change
                // text.
                if (col == 3) return true;
                else  return false;
            }
        };
        m_model.setRowWidth(rowHdrWidth);
        m_model.setColWidth(colWidth);
        m_table = new AppTable(m_model, 2);
        m_table.setColHidden(0);

        // GUI create
        m_layout.addComponent(m_table, 5, 35, 485, 300);
    }

    @Override
    public void runActionEvent(String command) {
        if (command.equals("Close")) {
            closeDialog();
        } else {
            if ( command.equals("Delete") ) {
                // Rows are walked from last to first, and row i maps to popup item i+2; with rows
                // 0 and 2 ticked, item 4 is removed before item 2.
                for (int i = m_model.getRowHdrRowCount() - 1; i >= 0; i--) {
                    if ( ((JCheckBox)m_model.getValueAt(i, 3)).isSelected() ) {
                        AppGlobal.g_frmMain.m_toolBar.removeBookPopupItem((i+2));
                    }
                }
            } else if ( command.equals("Delete All") ) {
                AppGlobal.g_frmMain.m_toolBar.removeAllBookPopupItems();
            } else if ( command.equals("Add") ) {
                // Every entry whose tab title equals the selected combo text is added, so entries
                // sharing a title are each added.
                Iterator it = AppProperty.m_allMmcList.keySet().iterator();
                while (it.hasNext()) {
                    String key = (String)it.next();
                    AppTreeNode tnInfo = (AppTreeNode)AppProperty.m_allMmcList.get(key);
                    if ( m_bookItem.getSelectedItem().equals(tnInfo.getTabTitle()) ) {
                        AppGlobal.g_frmMain.m_toolBar.addBookPopupItem(tnInfo);
                    }
                }
            }
            // Delete, Delete All and Add all end here to rebuild the table from the file; Close
            // skips it.
            setComponents();
        }
    }
}

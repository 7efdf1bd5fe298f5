/*
 * Builds a right-click menu of plain JMenuItems, each with its own label, action command and
 * listener, separated by JSeparators. Items are replaced by position, and setPopupMenuEnable finds
 * one by its trimmed text and copies a button's enabled state onto it, so an item's label must
 * match the button text or the name given.
 */
package com.sec.osdm.pages;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/************************************************************************************************************
 *|  Manual     : To create the right button popup menu
 *|               To add the popup item
 *|               To change the item state dynamically
 *|               To add the line
 ************************************************************************************************************/

public class AppPopupMenu extends JPopupMenu {

    /**
     * Holds only the separator added most recently; each addSeparator call replaces the reference.
     */
    private JSeparator m_separator = null;
    /**
     * Set by setPopupMenuEnable and kept between calls.
     */
    private int        m_compKind  = 0;

    private final int COMP_JBUTTON   = 0;
    private final int COMP_JCHKBOX   = 1;
    private final int COMP_JRADIOBTN = 2;
    private final int COMP_JCOMBOBOX = 3;

    //------------------------------------------------------------------------------------------------
    //  : Add popup item on PopupMenu
    //------------------------------------------------------------------------------------------------
    public void addPopupItem(String item, String actCommand, ActionListener act) {

        JMenuItem menuItem = new JMenuItem(item);

        // The listener can read this command from the event, so one listener can serve several
        // items.
        menuItem.setActionCommand(actCommand);
        menuItem.addActionListener(act);
        menuItem.setHorizontalTextPosition(SwingConstants.RIGHT);

        this.add(menuItem);
    }

    //------------------------------------------------------------------------------------------------
    //  : Replace popup item at index on PopupMenu
    //------------------------------------------------------------------------------------------------
    public void setPopupItem(int index, String item, String actCommand, ActionListener act) {

        // An index at or past the item count is ignored, so this cannot append a new item.
        if (this.getComponents().length <= index)
            return;

        // Removing and then inserting at the same index keeps the item's place; separators count
        // as positions.
        this.remove(index);

        JMenuItem menuItem = new JMenuItem(item);

        menuItem.setActionCommand(actCommand);
        menuItem.addActionListener(act);
        menuItem.setHorizontalTextPosition(SwingConstants.RIGHT);

        this.add(menuItem, index);
    }

    //------------------------------------------------------------------------------------------------
    //  : Add separator on PopupMenu
    //------------------------------------------------------------------------------------------------
    public void addSeparator() {
        m_separator = new JSeparator();
        this.add(m_separator);
    }

    public void setPopupMenuEnable(String compName, JComponent component) {

        String strValue = "";

        if (component instanceof JButton) {
            // With no name given, the button's trimmed text is the label to match.
            if (compName == null)
                strValue = ((JButton) component).getText().trim();
            else
                strValue = compName;

            m_compKind = COMP_JBUTTON;

        }

        for (int i = 0; i < this.getComponents().length; i++) {
            // Separators are skipped because they are not JMenuItems and the cast below would fail
            // on them.
            if (this.getComponent(i) instanceof JSeparator)
                continue;

            // Only the first item with a matching trimmed label is updated; the return below ends
            // the search.
            if (((JMenuItem) this.getComponent(i)).getText().trim().equals(strValue)) {
                boolean enable = false;

                if (m_compKind == COMP_JBUTTON) {
                    if (((JButton) component).isEnabled())
                        enable = true;
                    else
                        enable = false;

                    ((JMenuItem) this.getComponent(i)).setEnabled(enable);
                    return;
                }
            }
        }
    }
}

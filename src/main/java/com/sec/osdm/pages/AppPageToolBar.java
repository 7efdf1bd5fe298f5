/*
 * Builds a non-floatable toolbar in page or block mode from fixed arrays of actions held in
 * AppPageActions, then enables or disables those actions from a per-message status table. The
 * constructor picks the layout method from the mode. setToolBarStatus looks up the tree node for a
 * message id in AppProperty.m_allMmcList, widens its toolbar status array by one slot, and applies
 * it slot by slot to the current mode's actions. The arrays hold static AppPageActions fields, so
 * every instance shares the same action objects and a state change shows on all of them.
 */
package com.sec.osdm.pages;

import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.main.view.AppTreeNode;

import javax.swing.Action;
import javax.swing.JToolBar;

/************************************************************************************************************
 *| Manual     : Page ToolBar
 *|             Modify toolbar status, view the page when appearing or disappearing function used
 ************************************************************************************************************/

//-------------------------------------------------------------------------------
//  ToolBar setting class
//-------------------------------------------------------------------------------
public class AppPageToolBar extends JToolBar {

    /**
     * Mode values passed to the constructor; any mode other than TOOLBAR_PAGE produces the block
     * layout.
     */
    public static int TOOLBAR_PAGE = 0;
    public static int TOOLBAR_BLOCK = 1;

    private int      m_mode      = TOOLBAR_PAGE;
    /**
     * Position in this array is the slot number in the widened status table, so reordering it
     * changes which action each status entry controls; PageToolBar places only slots 0 to 14, but
     * setToolBarStatus can still toggle attach and detach.
     */
    private Action[] m_actPage    = {
            AppPageActions.s_actSave,
            AppPageActions.s_actReload,
            AppPageActions.s_actPrint,
            AppPageActions.s_actPrintScreen,
            AppPageActions.s_actPrev,
            AppPageActions.s_actNext,
            AppPageActions.s_actCopy,
            AppPageActions.s_actCut,
            AppPageActions.s_actPaste,
            AppPageActions.s_actFind,
            AppPageActions.s_actRepeat,
            AppPageActions.s_actSort,
            AppPageActions.s_actBook,
            AppPageActions.s_actHelp,
            AppPageActions.s_actClose,
            AppPageActions.s_actAttach,
            AppPageActions.s_actDetach};

    /**
     * Same slot rule as the page array; BlockToolBar places only slots 0 to 7, so help, attach and
     * detach are toggled but not shown.
     */
    private Action[] m_actBlock   = {
            AppPageActions.blk_actPrev,
            AppPageActions.blk_actNext,
            AppPageActions.blk_actRefer,
            AppPageActions.blk_actCopy,
            AppPageActions.blk_actSave,
            AppPageActions.blk_actSaveExit,
            AppPageActions.blk_actReload,
            AppPageActions.blk_actClose,
            AppPageActions.blk_actHelp,
            AppPageActions.s_actAttach,
            AppPageActions.s_actDetach};

    //------------------------------------------------------------------------------------------------
    //  : AppPageToolBar Constructor
    //------------------------------------------------------------------------------------------------
    public AppPageToolBar(int mode) {

        super();

        m_mode = mode;

        if (m_mode == TOOLBAR_PAGE)
            PageToolBar();
        else
            BlockToolBar();
    }

    //------------------------------------------------------------------------------------------------
    //  : Page ToolBar
    //------------------------------------------------------------------------------------------------
    public void PageToolBar() {
        // Keeps the bar docked so it cannot be dragged out of the page.
        setFloatable(false);

        add(m_actPage[0]);
        addSeparator();

        add(m_actPage[1]);
        addSeparator();

        add(m_actPage[2]);
        addSeparator();

        add(m_actPage[3]);
        addSeparator();

        // Slots 4 to 7 (prev, next, copy, cut) form one group with no separators between them.
        add(m_actPage[4]);
        add(m_actPage[5]);
        add(m_actPage[6]);
        add(m_actPage[7]);
        addSeparator();
        add(m_actPage[8]);
        addSeparator();

        add(m_actPage[9]);
        addSeparator();

        add(m_actPage[10]);
        addSeparator();
        add(m_actPage[11]);
        addSeparator();

        add(m_actPage[12]);
        addSeparator();

        add(m_actPage[13]);
        addSeparator();

        add(m_actPage[14]);
    }

    //------------------------------------------------------------------------------------------------
    //  : Block ToolBar
    //------------------------------------------------------------------------------------------------
    public void BlockToolBar() {
        setFloatable(false);

        addSeparator();
        add(m_actBlock[0]);
        add(m_actBlock[1]);

        // Three separators in a row give a wider gap between the navigation buttons and the rest.
        addSeparator();
        addSeparator();
        addSeparator();

        add(m_actBlock[2]);
        add(m_actBlock[3]);
        addSeparator();
        add(m_actBlock[4]);
        add(m_actBlock[5]);
        add(m_actBlock[6]);
        addSeparator();

        add(m_actBlock[7]);
    }

    //------------------------------------------------------------------------------------------------
    //  : Change ToolBar Status
    //------------------------------------------------------------------------------------------------
    public void setToolBarStatus(String msgId) {

        // msgId must be a key of m_allMmcList, because the node is used without a null check.
        AppTreeNode tnInfo = (AppTreeNode) AppProperty.m_allMmcList.get(msgId);
        String[]    status = tnInfo.getToolbar();

        // One extra slot so that slot 3 (print screen) gets its own status after print.
        String[] newStatus = new String[status.length + 1];

        int idx    = 0;

        // Copy the status table, inserting an entry at index 3 that follows the print status
        for (int i = 0; i < newStatus.length; i++) {
            if (i == 3) {
                String val = "1";

                if (status[2].equals("0")) {
                    val = "0";
                }

                newStatus[3] = val;
                idx          = -1;
            } else {
                // Before slot 3 idx is 0, so entries copy straight across; after it idx is -1, so
                // entry i reads status[i-1]. Example: {"1","1","0","1"} becomes
                // {"1","1","0","0","1"}, where slot 3 copies the "0" of print.
                newStatus[i] = status[idx + i];
            }
        }

        // Enable or disable each action according to the status table
        for (int i = 0; i < newStatus.length; i++) {

            // For message 9108 the page print-screen action is enabled whatever its status and
            // whatever the mode.
            if (msgId.equals("9108") && (i == 3)) {
                m_actPage[i].setEnabled(true);
            } else {
                // Only a trimmed "0" disables; any other value enables. The table must fit the
                // mode's array: at most 16 entries in page mode and 10 in block mode, or the index
                // goes past the end.
                if (newStatus[i].trim().equals("0")) {
                    if (m_mode == TOOLBAR_PAGE)
                        m_actPage[i].setEnabled(false);
                    else
                        m_actBlock[i].setEnabled(false);
                } else {
                    if (m_mode == TOOLBAR_PAGE)
                        m_actPage[i].setEnabled(true);
                    else
                        m_actBlock[i].setEnabled(true);
                }

                // Runs at i == 0, 4 and 5, after those slots are set, so for level 3 and above it
                // overrides the status for page save and for block slots 4 and 5.
                // Block slots 4 and 5 stay disabled once the loop has reached them.
                if ((AppRunInfo.getUserLevel() >= 3) && (i == 0 || i == 4 || i == 5)) {
                    m_actPage[0].setEnabled(false);

                    m_actBlock[4].setEnabled(false);
                    m_actBlock[5].setEnabled(false);
                }

                // Runs after slot 0 has been set from the table, so for message 5220 a level-2
                // user always loses page save.
                if (msgId.equals("5220") && (AppRunInfo.getUserLevel() == 2) && (i == 0)) {
                    m_actPage[0].setEnabled(false);
                }
            }
        }
    }

    /**
     * Reads the page array in either mode; i must be from 0 to 16.
     */
    public boolean getToolBarStatus(int i) {
        return m_actPage[i].isEnabled();
    }

}

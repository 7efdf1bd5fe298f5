/*
 * Holds the shared Swing actions for the page toolbar and menus and for block dialogs. Each action
 * is built once as a static field with a command key, tooltip text, icon and usually a Ctrl
 * shortcut. Most page actions pass their event unchanged to setActionPerformed, which hands it to
 * the page in the main frame's selected tab. The vm_ actions go through setVmActionPerformed to
 * the block dialog added last to the open block list. Print and Print Screen do their own work
 * before forwarding or instead of it.
 */
package com.sec.osdm.pages;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.utils.printpreview.AppPrintPreview;
import com.sec.osdm.pages.vmaa.openblock.AppBlockListDetailDlg;
import com.sec.osdm.pages.vmaa.openblock.P1000OpenBlockList;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * Page에서 사용되는 각각의 Action들을 생성, 관리한다.
 *
 */
public class AppPageActions {

    //File  
    public static Action s_actSave = new AbstractAction(AppLang.getText("Save")) {

        {
            // The command key becomes the action command of events from components built on this
            // action. setActionPerformed forwards the event unchanged, so the page receives this
            // exact string.
            putValue(Action.ACTION_COMMAND_KEY, "Save");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Save changes of current page"));
            // ActionEvent.CTRL_MASK makes the shortcut Ctrl+S wherever the action is bound through
            // its accelerator, such as a menu item built from it.
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
            // Icons come from the shared AppImages constants, so every component built from this
            // action shows the same image.
            putValue(Action.SMALL_ICON, AppImages.Img_Save);
        }

        // The action does no saving itself; the page in the selected tab gets the event and
        // handles it.
        public void actionPerformed(ActionEvent evt) {
            setActionPerformed(evt);
        }
    };

    /**
     * Besides its own button and shortcut, the "Reload" command is also sent by s_actPrint after a
     * print preview.
     */
    public static Action s_actReload = new AbstractAction(AppLang.getText("Reload")) {

        {
            putValue(Action.ACTION_COMMAND_KEY, "Reload");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Reload current page contents"));
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK));
            putValue(Action.SMALL_ICON, AppImages.Img_Reload);
        }

        // The page in the selected tab receives the event with the command "Reload".
        public void actionPerformed(ActionEvent evt) {
            setActionPerformed(evt);
        }
    };

    public static Action s_actPrint = new AbstractAction(AppLang.getText("Print")) {

        {
            putValue(Action.ACTION_COMMAND_KEY, "Print");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Print current page contents"));
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
            putValue(Action.SMALL_ICON, AppImages.Img_Print);
        }

        public void actionPerformed(ActionEvent evt) {
            // Precondition: a tab must be selected and it must be an AppPage, because the cast and
            // the calls below use it directly.
            AppPage page = (AppPage) AppGlobal.g_frmMain.m_pagePane.getSelectedComponent();
            // The preview opens only when the page reports at least one printable component. A
            // null or empty list leaves the action doing nothing, and nothing is reloaded.
            if (page.getPrintableComponent() != null && page.getPrintableComponent().size() > 0)
            {
                // The preview is given the whole page, not just its printable list.
                new AppPrintPreview(page);
                // A new event is built with the same source and id but the command "Reload". For
                // example, a Print click from a toolbar button reaches the current page as
                // "Reload" once the preview has been created.
                ActionEvent event = new ActionEvent(evt.getSource(), evt.getID(), "Reload");
                AppPageActions.setActionPerformed(event);
            }
        }
    };

    // Print Screen
    public static Action s_actPrintScreen = new AbstractAction(AppLang.getText("Print Screen")) {

        {
            // The command key here contains a space, and this action does not go through
            // setActionPerformed at all.
            putValue(Action.ACTION_COMMAND_KEY, "Print Screen");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Print Screen"));
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
            putValue(Action.SMALL_ICON, AppImages.Img_Print);
        }

        // Prints the selected page directly through java.awt.print, with no preview. The page
        // object itself is the Printable that draws the output.
        public void actionPerformed(ActionEvent evt) {
            Printable panPage = null;
            AppGlobal.g_frmMain.m_pagePane.getTabCount();
            // With no open tabs there is nothing to print, so the method returns before the cast
            // below.
            if (AppGlobal.g_frmMain.m_pagePane.getTabCount() <= 0) {
                return;
            }
            // The cast result is stored in a Printable variable, so AppPage must be a Printable
            // for this to compile.
            panPage = (AppPage) AppGlobal.g_frmMain.m_pagePane.getSelectedComponent();

            PrinterJob printJob = PrinterJob.getPrinterJob();

            printJob.setPrintable((Printable) (panPage));
            // printDialog returns false when the user cancels the dialog, and then print is never
            // called.
            if (printJob.printDialog()) {
                try {
                    printJob.print();
                } catch (Exception pe) {
                    // Printing failures are only written to standard error; no message reaches the
                    // user and the page is not reloaded.
                    pe.printStackTrace();
                }
            }
        }
    };

    public static Action s_actPrev = new AbstractAction(AppLang.getText("Previous")) {

        {
            // "Prev" is the command string the page receives for moving back.
            putValue(Action.ACTION_COMMAND_KEY, "Prev");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Move to previous page contents"));
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
            putValue(Action.SMALL_ICON, AppImages.Img_Prev);
        }

        public void actionPerformed(ActionEvent evt) {
            // Forwarded as is, like the other page actions; the page decides what moving back
            // means.
            setActionPerformed(evt);
        }
    };

    public static Action s_actNext = new AbstractAction(AppLang.getText("Next")) {

        {
            // "Next" is the command string the page receives for moving forward.
            putValue(Action.ACTION_COMMAND_KEY, "Next");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Move to next page contents"));
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));
            putValue(Action.SMALL_ICON, AppImages.Img_Next);
        }

        public void actionPerformed(ActionEvent evt) {
            setActionPerformed(evt);
        }
    };

    public static Action s_actCopy = new AbstractAction(AppLang.getText("Copy")) {

        {
            // Clipboard work happens in the page; the action only carries the "Copy" command.
            putValue(Action.ACTION_COMMAND_KEY, "Copy");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Copy selected contents to the clipboard"));
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
            putValue(Action.SMALL_ICON, AppImages.Img_Copy);
        }

        public void actionPerformed(ActionEvent evt) {
            setActionPerformed(evt);
        }
    };

    public static Action s_actCut = new AbstractAction(AppLang.getText("Cut")) {

        {
            // The page receives the command "Cut".
            putValue(Action.ACTION_COMMAND_KEY, "Cut");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Cut selected contents to the clipboard"));
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK));
            putValue(Action.SMALL_ICON, AppImages.Img_Cut);
        }

        public void actionPerformed(ActionEvent evt) {
            setActionPerformed(evt);
        }
    };

    public static Action s_actPaste = new AbstractAction(AppLang.getText("Paste")) {

        {
            // The page receives the command "Paste".
            putValue(Action.ACTION_COMMAND_KEY, "Paste");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Paste clipboard contents to current position"));
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK));
            putValue(Action.SMALL_ICON, AppImages.Img_Paste);
        }

        public void actionPerformed(ActionEvent evt) {
            setActionPerformed(evt);
        }
    };

    public static Action s_actFind = new AbstractAction(AppLang.getText("Find")) {

        {
            // The page receives the command "Find" and does the searching itself.
            putValue(Action.ACTION_COMMAND_KEY, "Find");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Search in current page"));
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK));
            putValue(Action.SMALL_ICON, AppImages.Img_Find);
        }

        public void actionPerformed(ActionEvent evt) {
            setActionPerformed(evt);
        }
    };

    public static Action s_actFindNext = new AbstractAction(AppLang.getText("FindNext")) {

        {
            // The event carries the command string "FineNext" exactly as set here, while the label
            // text key is "FindNext".
            putValue(Action.ACTION_COMMAND_KEY, "FineNext");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Search next in current page"));
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK));
            putValue(Action.SMALL_ICON, AppImages.Img_FindNext);
        }

        public void actionPerformed(ActionEvent evt) {
            setActionPerformed(evt);
        }
    };

    public static Action s_actRepeat = new AbstractAction(AppLang.getText("Repeat")) {

        {
            // The page receives the command "Repeat".
            putValue(Action.ACTION_COMMAND_KEY, "Repeat");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Repeat input multiple times"));
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK));
            putValue(Action.SMALL_ICON, AppImages.Img_Repeat);

        }

        public void actionPerformed(ActionEvent evt) {
            setActionPerformed(evt);
        }
    };

    public static Action s_actSort = new AbstractAction(AppLang.getText("Sort")) {

        {
            putValue(Action.ACTION_COMMAND_KEY, "Sort");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Sort Method"));
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK));
            putValue(Action.SMALL_ICON, AppImages.Img_Sort);
        }

        public void actionPerformed(ActionEvent evt) {
            setActionPerformed(evt);
        }
    };

    public static Action s_actBook = new AbstractAction(AppLang.getText("Bookmark")) {

        {
            // The page receives the command "Bookmark".
            putValue(Action.ACTION_COMMAND_KEY, "Bookmark");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Bookmark"));
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_B, ActionEvent.CTRL_MASK));
            putValue(Action.SMALL_ICON, AppImages.Img_Bookmark);
        }

        public void actionPerformed(ActionEvent evt) {
            setActionPerformed(evt);
        }
    };

    public static Action s_actHelp = new AbstractAction(AppLang.getText("Help")) {

        {
            // The page receives the command "Help".
            putValue(Action.ACTION_COMMAND_KEY, "Help");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Help for current page"));
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_H, ActionEvent.CTRL_MASK));
            putValue(Action.SMALL_ICON, AppImages.Img_Help);
        }

        public void actionPerformed(ActionEvent evt) {
            setActionPerformed(evt);
        }
    };

    public static Action s_actClose = new AbstractAction(AppLang.getText("Close")) {

        {
            putValue(Action.ACTION_COMMAND_KEY, "Close");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Close current page"));
            // Close is bound to Ctrl+E, and the page receives the command "Close".
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK));
            putValue(Action.SMALL_ICON, AppImages.Img_Close);
        }

        public void actionPerformed(ActionEvent evt) {
            setActionPerformed(evt);
        }
    };

    public static Action s_actAttach = new AbstractAction(AppLang.getText("Attach")) {

        {
            // Attach and Detach set no accelerator, so they work only from the components they are
            // bound to.
            putValue(Action.ACTION_COMMAND_KEY, "Attach");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Attach a page to Tab"));
            putValue(Action.SMALL_ICON, AppImages.Img_Close);
        }

        public void actionPerformed(ActionEvent evt) {
            setActionPerformed(evt);
        }
    };

    public static Action s_actDetach = new AbstractAction(AppLang.getText("Detach")) {

        {
            // The page receives the command "Detach".
            putValue(Action.ACTION_COMMAND_KEY, "Detach");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Detach a page from Tab"));
            putValue(Action.SMALL_ICON, AppImages.Img_Close);
        }

        public void actionPerformed(ActionEvent evt) {
            setActionPerformed(evt);
        }
    };

    //View Manager
    public static Action blk_actPrev = new AbstractAction(AppLang.getText("Prev")) {

        {
            // Block-dialog actions use command keys with a vm_ prefix and set no shortcuts. They
            // go to the newest block dialog instead of the current page.
            putValue(Action.ACTION_COMMAND_KEY, "vm_prev");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Previous page"));
            putValue(Action.SMALL_ICON, AppImages.Img_Prev);
        }

        public void actionPerformed(ActionEvent evt) {
            // Forwards to the newest open block dialog, not to the page in the selected tab.
            setVmActionPerformed(evt);
        }
    };

    public static Action blk_actNext = new AbstractAction(AppLang.getText("Next")) {

        {
            putValue(Action.ACTION_COMMAND_KEY, "vm_next");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Next page"));
            putValue(Action.SMALL_ICON, AppImages.Img_Next);
        }

        public void actionPerformed(ActionEvent evt) {
            setVmActionPerformed(evt);
        }
    };

    public static Action blk_actRefer = new AbstractAction(AppLang.getText("Refer")) {

        {
            // The block dialog receives the command "vm_refer".
            putValue(Action.ACTION_COMMAND_KEY, "vm_refer");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Reference Block"));
            putValue(Action.SMALL_ICON, AppImages.Img_Close);
        }

        public void actionPerformed(ActionEvent evt) {
            setVmActionPerformed(evt);
        }
    };

    public static Action blk_actCopy = new AbstractAction(AppLang.getText("Copy")) {

        {
            // The block dialog receives the command "vm_copy".
            putValue(Action.ACTION_COMMAND_KEY, "vm_copy");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Copy Block"));
            putValue(Action.SMALL_ICON, AppImages.Img_Copy);
        }

        public void actionPerformed(ActionEvent evt) {
            setVmActionPerformed(evt);
        }
    };

    public static Action blk_actSave = new AbstractAction(AppLang.getText("Save")) {

        {
            // Save and Save&Exit share an icon, and the block dialog tells them apart only by
            // "vm_save" and "vm_save_exit".
            putValue(Action.ACTION_COMMAND_KEY, "vm_save");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Save Block"));
            putValue(Action.SMALL_ICON, AppImages.Img_Save);
        }

        public void actionPerformed(ActionEvent evt) {
            setVmActionPerformed(evt);
        }
    };

    public static Action blk_actSaveExit = new AbstractAction(AppLang.getText("Save&Exit")) {

        {
            putValue(Action.ACTION_COMMAND_KEY, "vm_save_exit");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Save & Exit"));
            putValue(Action.SMALL_ICON, AppImages.Img_Save);
        }

        public void actionPerformed(ActionEvent evt) {
            setVmActionPerformed(evt);
        }
    };

    public static Action blk_actReload = new AbstractAction(AppLang.getText("Reload")) {

        {
            // The block dialog receives the command "vm_reload".
            putValue(Action.ACTION_COMMAND_KEY, "vm_reload");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Reload Block"));
            putValue(Action.SMALL_ICON, AppImages.Img_Reload);
        }

        public void actionPerformed(ActionEvent evt) {
            setVmActionPerformed(evt);
        }
    };

    public static Action blk_actClose = new AbstractAction(AppLang.getText("Close")) {

        {
            // The block dialog receives the command "vm_close".
            putValue(Action.ACTION_COMMAND_KEY, "vm_close");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Close Block"));
            putValue(Action.SMALL_ICON, AppImages.Img_Close);
        }

        public void actionPerformed(ActionEvent evt) {
            setVmActionPerformed(evt);
        }
    };

    public static Action blk_actHelp = new AbstractAction(AppLang.getText("Help")) {

        {
            // The block dialog receives the command "vm_help".
            putValue(Action.ACTION_COMMAND_KEY, "vm_help");
            putValue(Action.SHORT_DESCRIPTION, AppLang.getText("Help"));
            putValue(Action.SMALL_ICON, AppImages.Img_Help);
        }

        public void actionPerformed(ActionEvent evt) {
            setVmActionPerformed(evt);
        }
    };

    /**
     * 각기 다른 Event를 넘겨받아 현재 Page의 ActionListener에
     * 역으로 전달해 준다.
     * 
     * @param e 각 Button에서 Click Event
     */
    public static void setActionPerformed(ActionEvent e) {
        // The current page is looked up each time an event is handled, so the same static Action
        // objects serve whichever tab is selected when they fire.
        AppPage curPage = (AppPage) AppGlobal.g_frmMain.m_pagePane.getSelectedComponent();
        // The event goes through unchanged, and its action command tells the page which action
        // fired.
        curPage.actionPerformed(e);
    }

    // 가장 마지막에 열린 Block Dialog에 Event를 전달한다.
    public static void setVmActionPerformed(ActionEvent e) {
        // Takes the last entry of the shared g_blkDlgList, which is the dialog added most
        // recently. For example, with three dialogs listed, index 2 receives the event. The list
        // must not be empty when this runs.
        AppBlockListDetailDlg block = (AppBlockListDetailDlg) P1000OpenBlockList.g_blkDlgList.get(P1000OpenBlockList.g_blkDlgList.size() - 1);
        // The dialog receives the original event, so its action command is the vm_ key of the
        // action that fired.
        block.actionPerformed(e);
    }
}

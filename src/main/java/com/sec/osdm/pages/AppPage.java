package com.sec.osdm.pages;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.common.SecurityUtil;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.main.utils.AppErrorInfo;
import com.sec.osdm.main.view.AppMenuActions;
import com.sec.osdm.main.view.AppTreeNode;
import com.sec.osdm.pages.utils.AppNumPlan;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.components.AppPasswordTextBox;
import com.sec.osdm.pages.utils.components.AppSelect;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppClipboardManager;
import com.sec.osdm.pages.utils.table.AppSearchTableDlg;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Base class of every page shown in the page tab pane.
 * <p>
 * A page is laid out as the top scroll pane (m_jspTop, hidden until a page puts something in it),
 * the content pane (m_contentPane) and the page tool bar (m_toolBar). The page info constructor
 * downloads the page data on a worker thread once the subclass constructor has finished, then
 * calls createPage(); subclasses build their tables in createPage() and createTable() and pass
 * the remaining tool bar commands to actionPageToolButton().
 */
public class AppPage extends JPanel implements ActionListener, Printable {

    /** Hex key the upload pads encrypted fields with (see AppUpRequest, data type 18). */
    private static final String ENCRYPT_PAD = "7950DC15864A3FC4CC5D973341179910";

    public AppPageInfo     m_pageInfo      = null;
    public AppTreeNode     m_tnInfo        = null;
    public ArrayList       m_recvData      = new ArrayList();
    public ArrayList       m_components    = new ArrayList();
    public String[][]      m_rowTitle      = null;
    public String[][]      m_colTitle      = null;
    public String[][]      m_corner        = {{""}};
    public AppTableModel   m_model         = null;
    public AppTable        m_table         = null;

    public JPanel          m_contentPane   = new JPanel(new BorderLayout());
    public JScrollPane     m_jspTop        = new JScrollPane();
    public AppTopPanel     m_topPane       = null;
    public AppPageToolBar  m_toolBar       = null;

    // scratch components for pages that build their own cells
    public AppTextBox      m_compText      = null;
    public AppComboBox     m_compCombo     = null;
    public AppNewCombo     m_newCombo      = null;
    public AppNewText      m_newText       = null;

    public int             m_maxEntry      = 0;
    /**
     * Keys are compared as strings, so "10" sorts before "9", and records with the same field 0
     * keep only the last.
     */
    public TreeMap<String, ArrayList> convData = null;    // records keyed by field 0, for sorting
    public boolean         m_curSort       = false;       // true while the rows are sorted by number
    public boolean         m_bIsChanged    = false;
    public boolean         m_bRefreshMenu  = false;       // rebuild the menu tree after the next save
    public byte            m_msgType       = 0;

    /** Printable tables of the page; AppPrintPreview puts m_table first. */
    public ArrayList       m_arrComponent  = new ArrayList();

    private boolean        m_defPrintTable = true;
    /**
     * Set only by requestDownload; Reload and the reload after a save happen only when it is true.
     */
    private boolean        m_bDownload     = false;       // the page data comes from requestDownload
    private boolean        m_bClosing      = false;       // save while closing runs on the caller's thread
    /**
     * Set by closePage. It stops a pending or running download from building the page and stops
     * the reload after a save.
     */
    private boolean        m_bClosed       = false;
    private DoDownload     m_downLoad      = null;
    private AppPageDialog  m_dialog        = null;

    /**
     * Builds the empty page. Nothing is downloaded, so AppDialog, AppSearchPane and the pages
     * that do their own I/O can use it.
     */
    public AppPage() {
        setLayout(new BorderLayout());

        m_topPane = new AppTopPanel();
        // Shown only when the card pane gives the page a top panel.
        m_jspTop.setVisible(false);
        m_toolBar = new AppPageToolBar(AppPageToolBar.TOOLBAR_PAGE);

        add(m_jspTop, BorderLayout.PAGE_START);
        add(m_contentPane, BorderLayout.CENTER);
        add(m_toolBar, BorderLayout.PAGE_END);
    }

    /**
     * Builds the page and downloads its data. The download starts only after the subclass
     * constructor and field initialisers have run, because createPage() depends on them.
     */
    public AppPage(AppPageInfo pageInfo) {
        this();
        setPageInfo(pageInfo);
        setToolBarStatus();

        // A page opened from the card pane shows the card's page buttons above its content.
        if (m_tnInfo != null && m_tnInfo.getTopPanel() != null) {
            m_jspTop.getViewport().setView(m_tnInfo.getTopPanel());
            m_jspTop.setPreferredSize(new Dimension(800, 50));
            m_jspTop.setVisible(true);
        }

        // Queued so it runs after the whole constructor chain has returned. Subclass field
        // initialisers run only after super() returns, and createPage needs them.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // A page closed before this event runs never downloads.
                if (!m_bClosed)
                    requestDownload();
            }
        });
    }

    //------------------------------------------------------------------------------------------------
    //  : Hooks overridden by the pages
    //------------------------------------------------------------------------------------------------
    public void createPage() {
    }

    public void createTable() {
    }

    public void actionToolButton(String command) {
        actionPageToolButton(command);
    }

    /**
     * Rebuilds the rows of a records-as-rows page in the key order of convData (field 0, the
     * number). Pages with another row layout override it.
     */
    public void actionSort() {
        // Nothing to sort without received records or a convData built by the page.
        if (m_recvData == null || m_recvData.size() <= 0 || convData == null)
            return;

        m_curSort = true;

        ArrayList recvData = null;
        ArrayList compData = null;
        String sValue = "";
        int i = 0;

        m_components.clear();
        // One row per record; the row title is the key, field 0.
        m_rowTitle = new String[convData.size()][1];

        Iterator it = convData.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            recvData = convData.get(key);
            m_rowTitle[i][0] = key;

            compData = new ArrayList();
            for (int j = 0; j < m_colTitle[0].length; j++) {
                // Fields past the end of a short record are shown empty.
                if (m_pageInfo.getDataPosition(j) < recvData.size())
                    sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));
                else
                    sValue = "";
                compData.add(j, createComponent(j, sValue));
            }
            m_components.add(i, compData);
            i++;
        }

        createTable();
    }

    //------------------------------------------------------------------------------------------------
    //  : Page info and titles
    //------------------------------------------------------------------------------------------------
    public void setPageInfo(AppPageInfo pageInfo) {
        m_pageInfo = pageInfo;
        if (AppProperty.m_allMmcList != null)
            m_tnInfo = (AppTreeNode) AppProperty.m_allMmcList.get(pageInfo.getMsgId());
        m_msgType = pageInfo.getDownMsgType();
    }

    public void setTableTitle() {
        m_rowTitle = m_pageInfo.getRowTitle();
        m_colTitle = m_pageInfo.getColTitle();
        m_corner = m_pageInfo.getCornerTitle();

        // AppTableModel reads m_corner[0].length, so the corner always keeps one cell.
        if (m_corner == null || m_corner.length == 0 || m_corner[0].length == 0)
            m_corner = new String[][]{{""}};
    }

    public void setToolBarStatus() {
        if (m_pageInfo != null && m_tnInfo != null)
            m_toolBar.setToolBarStatus(m_pageInfo.getMsgId());
    }

    //------------------------------------------------------------------------------------------------
    //  : Download and upload
    //------------------------------------------------------------------------------------------------
    public void requestDownload() {
        m_bDownload = true;
        // Message type and request data stay as the page or the partial request set them.
        m_pageInfo.setRecvData(new ArrayList());
        m_downLoad = new DoDownload();
        m_downLoad.start();
    }

    private class DoDownload extends Thread {
        public void run() {
            AppGlobal.showProgress(getProgressTitle(), "Downloading data...");
            // m_msgType follows the page info's download type at every download.
            m_msgType = m_pageInfo.getDownMsgType();
            // A page closed while the answer came in drops the data and is not built.
            if (AppComm.getInstance().requestDownload(m_pageInfo) && !m_bClosed) {
                try {
                    m_recvData = m_pageInfo.getRecvData();
                    setTableTitle();
                    // Cleared before createPage, or components of the previous build would stay in
                    // the content pane.
                    clearPageView();
                    m_bIsChanged = false;
                    createPage();

                    // The "By Number" sort is applied at every load, but only by pages that filled
                    // convData.
                    if ("By Number".equals(AppProperty.m_properties.get("SORT_METHOD")) && convData != null)
                        actionSort();

                    revalidate();
                    repaint();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The progress window is closed before the error box is shown.
                    AppGlobal.hideProgress();
                    AppGlobal.showErrorMessage("", AppLang.getText("Failed create page."));
                }
            }
            AppGlobal.hideProgress();
            m_downLoad = null;
        }
    }

    /**
     * Uploads m_recvData. Pages keeping their data elsewhere rebuild m_recvData before "Save".
     */
    public void requestUpload() {
        stopTableEditing();
        // The page's own record list is sent, so edits written into m_recvData go out.
        m_pageInfo.setSaveData(m_recvData);
        // The changes are on their way: a Reload the page asks for meanwhile needs no save prompt.
        m_bIsChanged = false;

        // A save asked for by closePage runs at once, as the page is removed right after it.
        if (m_bClosing) {
            // Runs on the caller's thread, so closePage removes the tab only after the upload is
            // done.
            uploadPageData();
        } else {
            new Thread() {
                public void run() {
                    uploadPageData();
                }
            }.start();
        }
    }

    private void uploadPageData() {
        AppGlobal.showProgress(getProgressTitle(), "Uploading data...");
        boolean result = AppComm.getInstance().requestUpload(m_pageInfo);
        AppGlobal.hideProgress();

        // Read and cleared together, so a restart request applies to this upload only.
        boolean restart = AppGlobal.g_bIsRestart;
        AppGlobal.g_bIsRestart = false;

        if (result) {
            // Warnings the upload collected in g_errorData.
            if (AppGlobal.g_errorData.size() > 0) {
                if (JOptionPane.showConfirmDialog(null, AppLang.getText("There is(are) some warning information.") + " \n" + AppLang.getText("Do you want to see the details?"), AppLang.getText("Warning"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    new AppErrorInfo();
                }
            }
            m_bIsChanged = false;

            // The page asked the user before setting the flag; the system is restarted through
            // its reset record (6301), the same way a card restart is requested.
            if (restart && AppRunInfo.getRunMode() == AppGlobal.APP_ONLINE_MODE) {
                restartSystem();
                return;
            }

            if (m_bRefreshMenu) {
                m_bRefreshMenu = false;
                // The menu data (5D06) is downloaded again before the tree is rebuilt from it.
                AppComm.getInstance().requestDownload(new AppPageInfo("5D06"));
                if (AppGlobal.g_frmMain != null)
                    AppGlobal.g_frmMain.setTreePane();
            }
        }

        // A failed upload marks the page changed again, so Close or Reload asks to save. A
        // successful one reloads unless the page is closing or has no download of its own.
        if (!result)
            m_bIsChanged = true;
        else if (!m_bClosing && !m_bClosed && m_bDownload)
            reloadPageData();
    }

    private void restartSystem() {
        // Page 6301 uploads the reset record itself.
        if (!m_pageInfo.getMsgId().equals("6301")) {
            AppPageInfo resetInfo = new AppPageInfo("6301");
            // The reset is sent only when the download brought at least one record.
            if (AppComm.getInstance().requestDownload(resetInfo) && resetInfo.getRecvData().size() > 0) {
                ArrayList resetData = (ArrayList) resetInfo.getRecvData().get(0);
                resetData.set(0, "1");      // field 0: system reset
                resetInfo.setSaveData(resetInfo.getRecvData());
                AppComm.getInstance().requestUpload(resetInfo);
            }
        }

        AppGlobal.showInfoMessage("", "System is restarting.");
        if (AppGlobal.g_frmMain != null)
            AppMenuActions.disconnectSystem();
    }

    /**
     * Keeps the selections the page restores after a reload, then downloads again.
     */
    private void reloadPageData() {
        String msgId = m_pageInfo.getMsgId();

        // Each listed page gets its reload index copied to its page index, so it reopens at the
        // same selection after the download.
        if (msgId.equals("2006"))      AppGlobal.g_2006pageIndex = AppGlobal.g_2006reloadIndex;
        else if (msgId.equals("2800")) AppGlobal.g_2800pageIndex = AppGlobal.g_2800reloadIndex;
        else if (msgId.equals("3104")) AppGlobal.g_3104pageIndex = AppGlobal.g_3104reloadIndex;
        else if (msgId.equals("3204")) AppGlobal.g_3204pageIndex = AppGlobal.g_3204reloadIndex;
        else if (msgId.equals("4901")) AppGlobal.g_4901pageIndex = AppGlobal.g_4901reloadIndex;
        else if (msgId.equals("4902")) AppGlobal.g_4902pageIndex = AppGlobal.g_4902reloadIndex;
        else if (msgId.equals("4A01")) AppGlobal.g_4A01pageIndex = AppGlobal.g_4A01reloadIndex;
        else if (msgId.equals("5213")) AppGlobal.g_5213pageIndex = AppGlobal.g_5213reloadIndex;
        else if (msgId.equals("5214")) AppGlobal.g_5214pageIndex = AppGlobal.g_5214reloadIndex;
        else if (msgId.equals("5904")) AppGlobal.g_5904pageIndex = AppGlobal.g_5904reloadIndex;
        else if (msgId.equals("5F07")) AppGlobal.g_5F07pageIndex = AppGlobal.g_5F07reloadIndex;
        else if (msgId.equals("5F09")) AppGlobal.g_5F09pageIndex = AppGlobal.g_5F09reloadIndex;
        else if (msgId.equals("9107")) AppGlobal.g_9107pageIndex = AppGlobal.g_9107reloadIndex;

        // Tabbed pages put their JTabbedPane straight into the content pane.
        for (int i = 0; i < m_contentPane.getComponentCount(); i++) {
            if (m_contentPane.getComponent(i) instanceof JTabbedPane) {
                // -1 (no tab selected) is stored as tab 0.
                int tab = ((JTabbedPane) m_contentPane.getComponent(i)).getSelectedIndex();
                if (tab < 0) tab = 0;

                if (msgId.equals("2005"))      AppGlobal.g_2005TabIndex = tab;
                else if (msgId.equals("2021")) AppGlobal.g_2021TabIndex = tab;
                else if (msgId.equals("2023")) AppGlobal.g_2023TabIndex = tab;
                else if (msgId.equals("2200")) AppGlobal.g_2200TabIndex = tab;
                else if (msgId.equals("2201")) AppGlobal.g_2201TabIndex = tab;
                else if (msgId.equals("2202")) AppGlobal.g_2202TabIndex = tab;
                else if (msgId.equals("2203")) AppGlobal.g_2203TabIndex = tab;
                else if (msgId.equals("2213")) AppGlobal.g_2213TabIndex = tab;
                else if (msgId.equals("5401")) AppGlobal.g_5401TabIndex = tab;
                else if (msgId.equals("5405")) AppGlobal.g_5405TabIndex = tab;
                else if (msgId.equals("5801")) AppGlobal.g_5801TabIndex = tab;
                else if (msgId.equals("5802")) AppGlobal.g_5802TabIndex = tab;
                else if (msgId.equals("5D01")) AppGlobal.g_5D01TabIndex = tab;
                else if (msgId.equals("6301")) AppGlobal.g_6301TabIndex = tab;
                // Only the first tab pane of the content pane is remembered.
                break;
            }
        }

        requestDownload();
    }

    /**
     * Empties the view before createPage() builds it again.
     */
    private void clearPageView() {
        m_components.clear();
        m_contentPane.removeAll();
        m_arrComponent.clear();
        // A new top panel, so createPage does not add to the old one.
        m_topPane = new AppTopPanel();
    }

    private String getProgressTitle() {
        return (m_tnInfo == null) ? m_pageInfo.getMsgId() : m_tnInfo.getTabTitle();
    }

    //------------------------------------------------------------------------------------------------
    //  : Close
    //------------------------------------------------------------------------------------------------
    public void closePage() {
        stopTableEditing();

        // Asks only when the page changed, the system is not locked out and the user level is
        // below 2.
        if (m_bIsChanged && !AppGlobal.g_bIsLockOut && AppRunInfo.getUserLevel() < 2) {
            if (AppGlobal.showConfirmMessage("Save data?", "Data is changed. Do you want to save changed data?") == JOptionPane.YES_OPTION) {
                // While set, requestUpload runs the save in place; it is cleared as soon as Save
                // returns.
                m_bClosing = true;
                actionToolButton("Save");
                m_bClosing = false;
            }
        }
        // Cleared whatever the answer, so the page never asks twice.
        m_bIsChanged = false;
        m_bClosed = true;

        if (m_dialog != null) {
            m_dialog.dispose();
            m_dialog = null;
        }
        if (AppGlobal.g_frmMain != null && m_tnInfo != null)
            AppGlobal.g_frmMain.m_pagePane.removePageTab(AppLang.getText(m_tnInfo.getTabTitle()));
    }

    //------------------------------------------------------------------------------------------------
    //  : Tool bar commands
    //------------------------------------------------------------------------------------------------
    public void actionPerformed(ActionEvent e) {
        actionToolButton(e.getActionCommand());
    }

    /**
     * Default handling of the page tool bar commands. "Print" and "Print Screen" are handled by
     * AppPageActions; "Prev", "Next" and the pages' own button commands need nothing here.
     */
    public void actionPageToolButton(String command) {
        if (command.equals("Save")) {
            stopTableEditing();
            requestUpload();
        } else if (command.equals("Reload")) {
            stopTableEditing();
            if (m_bIsChanged && !AppGlobal.g_bIsLockOut && AppRunInfo.getUserLevel() < 2
                    && AppGlobal.showConfirmMessage("Save data?", "Data is changed. Do you want to save changed data?") == JOptionPane.YES_OPTION) {
                // uploadPageData reloads the page once the upload succeeds.
                requestUpload();        // reloads when the upload is done
            } else {
                // Unsaved changes are dropped by the reload.
                m_bIsChanged = false;
                if (m_bDownload)
                    reloadPageData();
            }
        } else if (command.equals("Close")) {
            closePage();
        } else if (command.equals("Copy") || command.equals("Cut") || command.equals("Paste") || command.equals("Find")) {
            runTableAction(command);
        } else if (command.equals("FineNext")) {
            // With no search dialog yet, one opens for this table; otherwise the open dialog
            // searches on from its last position with its last text.
            JTable table = getFocusedTable();
            if (table == null)
                return;
            // Searches on from the selection of the table last searched, with the last text.
            if (AppSearchTableDlg.s_dlg == null)
                AppSearchTableDlg.showDlg(table);
            else
                AppSearchTableDlg.s_dlg.actionPerformed(new ActionEvent(AppSearchTableDlg.s_dlg, ActionEvent.ACTION_PERFORMED, "Find Next"));
        } else if (command.equals("Repeat")) {
            // The first selected cell is repeated over the selection through the paste handler.
            JTable table = getFocusedTable();
            // Needs a focused page table with a selected cell.
            if (table == null || table.getSelectedRow() < 0 || table.getSelectedColumn() < 0)
                return;
            stopTableEditing();
            Object value = table.getValueAt(table.getSelectedRow(), table.getSelectedColumn());
            // The user's clipboard is read first, so it can be put back after the paste.
            String clip = AppClipboardManager.getInstance().read();
            // One cell and a line end; the paste handler fills the whole selection with it.
            AppClipboardManager.getInstance().write((value == null ? "" : value.toString()) + "\n");
            runTableAction("Paste");
            // the user's clipboard is given back
            if (clip != null)
                AppClipboardManager.getInstance().write(clip);
        } else if (command.equals("Sort")) {
            stopTableEditing();
            // Sort toggles between number order and the received order.
            if (m_curSort) {
                // back to the received (port) order
                m_curSort = false;
                clearPageView();
                createPage();
            } else {
                actionSort();
            }
            revalidate();
            repaint();
        } else if (command.equals("Bookmark")) {
            if (AppGlobal.g_frmMain != null && m_tnInfo != null)
                AppGlobal.g_frmMain.m_toolBar.addBookPopupItem(m_tnInfo);
        } else if (command.equals("Help")) {
            AppMenuActions.openHelp("P" + m_pageInfo.getMsgId());
        } else if (command.equals("Detach")) {
            if (m_dialog == null) {
                m_dialog = new AppPageDialog(getProgressTitle(), this);
                // Closing the detached window attaches the page again.
                m_dialog.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        attachPage();
                    }
                });
                revalidate();
                repaint();
            }
        } else if (command.equals("Attach")) {
            attachPage();
        }
    }

    private void attachPage() {
        if (m_dialog == null)
            return;

        AppPageDialog dialog = m_dialog;
        // Cleared before dispose, so a second call returns at the null check.
        m_dialog = null;
        // The three parts are added back in the constructor's layout.
        add(m_jspTop, BorderLayout.PAGE_START);
        add(m_contentPane, BorderLayout.CENTER);
        add(m_toolBar, BorderLayout.PAGE_END);
        revalidate();
        repaint();
        dialog.dispose();
    }

    private void stopTableEditing() {
        // Commits the cell being edited into the model before a save, reload, paste or sort.
        if (m_table != null && m_table.getTable() != null)
            m_table.getTable().editingStopped(null);
    }

    /**
     * The page table that has the focus, otherwise the data table of m_table.
     */
    private JTable getFocusedTable() {
        Component comp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
        // Only a table inside this page's content pane counts; with the focus elsewhere, m_table
        // is used.
        if (comp instanceof JTable && SwingUtilities.isDescendingFrom(comp, m_contentPane))
            return (JTable) comp;
        if (m_table != null)
            return m_table.getTable();
        return null;
    }

    /**
     * Runs the key handler that AppDataTable installed on the table under the command name.
     */
    private void runTableAction(String command) {
        JTable table = getFocusedTable();
        if (table == null)
            return;

        Action action = table.getActionMap().get(command);
        if (action != null)
            action.actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, command));
    }

    //------------------------------------------------------------------------------------------------
    //  : Cell components
    //------------------------------------------------------------------------------------------------
    /**
     * Builds the cell component of logical field idx from its received value.
     */
    public Object createComponent(int idx, String value) {
        int pos = m_pageInfo.getDataPosition(idx);
        int type = m_pageInfo.getFieldType(pos);

        if (value == null)
            value = "";

        switch (type) {
            case AppPageInfo.COMP_SELECT:
            case AppPageInfo.COMP_CHECK:
                int[] items = m_pageInfo.getFieldItem();
                // Without field items, list 0 is used.
                String[] list = AppSelect.getItems((items == null) ? 0 : items[pos]);
                // A check field whose list is a single empty item gets the on/off list.
                if (type == AppPageInfo.COMP_CHECK && list.length == 1 && list[0].equals(""))
                    list = AppSelect.getItems(AppSelect.ITEM_ONOFF);

                AppNewCombo combo = new AppNewCombo(list);
                if (!value.equals("")) {
                    try {
                        // A number selects by value; any other text selects the item with that
                        // text.
                        combo.setSelectedValue(Integer.parseInt(value));
                    } catch (NumberFormatException e) {
                        combo.setSelectedItem(value);
                    }
                }
                return combo;

            case AppPageInfo.COMP_PSWD:
            case AppPageInfo.COMP_ENCRYPT_PW:
                AppPasswordTextBox password = new AppPasswordTextBox(m_pageInfo.getFieldPattern(pos),
                        m_pageInfo.getFieldLength(pos), m_pageInfo.getFieldMin(pos),
                        m_pageInfo.getFieldMax(pos), m_pageInfo.getFieldDefault(pos));
                password.setText((type == AppPageInfo.COMP_ENCRYPT_PW) ? decodeValue(value) : value);
                return password;

            case AppPageInfo.COMP_ENCRYPT:
                AppNewText encText = new AppNewText(m_pageInfo, pos);
                encText.setText(decodeValue(value));
                return encText;

            case AppPageInfo.COMP_SVER:
                AppNewText sver = new AppNewText(m_pageInfo, pos);
                sver.setText(AppFunctions.formatToSV(value));
                return sver;

            case AppPageInfo.COMP_BVER:
                AppNewText bver = new AppNewText(m_pageInfo, pos);
                // Empty and 255 show nothing.
                if (!value.equals("") && !value.equals("255")) {
                    // one byte, major.minor in the two nibbles: 0x12 gives "V1.2"
                    String ver = String.format("%02x", Integer.parseInt(value));
                    bver.setText("V" + ver.substring(0, 1) + "." + ver.substring(1, 2));
                }
                return bver;

            default:    // label, IP, port, text, MAC
                AppNewText text = new AppNewText(m_pageInfo, pos);
                text.setText(value);
                return text;
        }
    }

    /**
     * Returns the edited value of field idx as the record string, and marks the page changed
     * when it differs from oldValue.
     */
    public String setComponentValue(int idx, Object comp, String oldValue) {
        int type = m_pageInfo.getFieldType(m_pageInfo.getDataPosition(idx));
        String value = "";

        if (oldValue == null)
            oldValue = "";

        // Display-only fields keep the received value.
        if (type == AppPageInfo.COMP_LABEL || type == AppPageInfo.COMP_BVER || type == AppPageInfo.COMP_SVER || comp == null)
            return oldValue;

        if (comp instanceof AppNewCombo)
            value = String.valueOf(((AppNewCombo) comp).getSelectedValue());
        else if (comp instanceof AppComboBox)
            value = String.valueOf(((AppComboBox) comp).getSelectedIndex());
        else if (comp instanceof AppPasswordTextBox)
            value = ((AppPasswordTextBox) comp).getText();
        else if (comp instanceof AppNewText)
            value = ((AppNewText) comp).getText().trim();
        else if (comp instanceof AppTextBox)
            value = ((AppTextBox) comp).getText();
        else
            value = comp.toString();

        if (type == AppPageInfo.COMP_ENCRYPT || type == AppPageInfo.COMP_ENCRYPT_PW) {
            // An unchanged plain text keeps the received hex. encodeValue adds no pad, so encoding
            // it again would differ from the received text and falsely mark the page changed.
            if (value.equals(decodeValue(oldValue)))
                return oldValue;
            value = encodeValue(value);
        }

        if (!value.equals(oldValue))
            m_bIsChanged = true;

        return value;
    }

    /**
     * Encrypted fields arrive as hex text padded with ENCRYPT_PAD; the plain text is shown.
     */
    private String decodeValue(String value) {
        if (value.equals(""))
            return value;
        try {
            String hex = value;
            // Trailing pads are stripped in any letter case, but never the last block. 64 hex
            // chars ending in one pad leave 32, and a value of exactly one pad stays as it is.
            while (hex.length() > ENCRYPT_PAD.length() && hex.toUpperCase().endsWith(ENCRYPT_PAD))
                hex = hex.substring(0, hex.length() - ENCRYPT_PAD.length());
            return SecurityUtil.getAESDecodedString(hex);
        } catch (Exception e) {
            // A value that can't be decoded is shown as received.
            return value;
        }
    }

    private String encodeValue(String value) {
        if (value.equals(""))
            return value;
        try {
            return SecurityUtil.ArrayToHex(SecurityUtil.getCryptoAESByte(value));
        } catch (Exception e) {
            return value;
        }
    }

    public boolean getCellEnable(int idx) {
        int pos = m_pageInfo.getDataPosition(idx);
        int type = m_pageInfo.getFieldType(pos);

        if (type == AppPageInfo.COMP_LABEL || type == AppPageInfo.COMP_NONE
                || type == AppPageInfo.COMP_BVER || type == AppPageInfo.COMP_SVER)
            return false;

        int[] enable = m_pageInfo.getFieldEnable();
        // Without an enable list every field is editable; a 0 entry disables that field.
        return (enable == null || enable[pos] != 0);
    }

    //------------------------------------------------------------------------------------------------
    //  : Table
    //------------------------------------------------------------------------------------------------
    /**
     * Applies the page info's widths and spans to m_model, then puts a new m_table into the
     * content pane and registers it as printable.
     */
    /**
     * Puts the page info's row and column widths and cell spans on the model; AppDialog builds its
     * tables the same way.
     */
    public static void setModelLayout(AppTableModel model, AppPageInfo pageInfo) {
        int[] rowWidth = pageInfo.getRowWidth();
        int[] colWidth = pageInfo.getColWidth();
        String[] cellSpan = pageInfo.getCellSpan();

        if (rowWidth != null)
            model.setRowWidth(rowWidth);
        if (colWidth != null) {
            // A single column width means "same width for every column header column".
            if (colWidth.length == 1) {
                int width = colWidth[0];
                colWidth = new int[model.getColHdrColCount()];
                for (int i = 0; i < colWidth.length; i++)
                    colWidth[i] = width;
            }
            model.setColWidth(colWidth);
        }

        int row = 0;
        int col = 0;
        int count = 0;

        for (int i = 0; cellSpan != null && i < cellSpan.length; i++) {
            // For example, "0,2,0,3" merges 3 row header rows from row 2 in column 0. Malformed
            // entries are skipped, and other spans are still applied.
            try {
                // "kind,row,col,count", kind 0 to 5 naming the header area and direction
                String[] span = cellSpan[i].split(",");
                row = Integer.parseInt(span[1]);
                col = Integer.parseInt(span[2]);
                count = Integer.parseInt(span[3]);
                if (span[0].equals("0"))
                    model.setRowHeaderRowSpan(row, col, count);
                else if (span[0].equals("1"))
                    model.setRowHeaderColSpan(row, col, count);
                else if (span[0].equals("2"))
                    model.setColHeaderRowSpan(row, col, count);
                else if (span[0].equals("3"))
                    model.setColHeaderColSpan(row, col, count);
                else if (span[0].equals("4"))
                    model.setCornerHeaderRowSpan(row, col, count);
                else if (span[0].equals("5"))
                    model.setCornerHeaderColSpan(row, col, count);
            } catch (Exception e) {
            }
        }
    }

    public void setTableModel() {
        setModelLayout(m_model, m_pageInfo);

        if (m_table != null) {
            // The old table leaves both the pane and the print list.
            m_contentPane.remove(m_table);
            m_arrComponent.remove(m_table);
        }
        m_table = new AppTable(m_model);
        m_contentPane.add(m_table, BorderLayout.CENTER);
        setPrintableComponent(m_table);
        m_contentPane.revalidate();
        m_contentPane.repaint();
    }

    public void setTableRowHidden() {
        for (int i = 0; i < m_model.getRowHdrRowCount(); i++) {
            // Field type 255 marks a hidden field.
            if (m_pageInfo.getFieldType(m_pageInfo.getDataPosition(i)) == 255) {
                m_table.setRowHidden(i);
            }
        }
    }

    public void setTableColHidden() {
        for (int i = 0; i < m_model.getColHdrColCount(); i++) {
            if (m_pageInfo.getFieldType(m_pageInfo.getDataPosition(i)) == 255) {
                m_table.setColHidden(i);
            }
        }
    }

    /**
     * Merges consecutive equal row header names of header column col.
     */
    public void setRowHeaderSpan(int col) {
        int cnt = 1;
        for (int i = 1; i < m_model.getRowHdrRowCount(); i++) {
            // Compared as text, so two null names count as equal.
            if (String.valueOf(m_model.getRowHdrName(i - 1, col)).equals(String.valueOf(m_model.getRowHdrName(i, col)))) {
                cnt++;
            } else {
                // Closes the run before row i, also a run of 1. Names A, A, B give a span of 2
                // from row 0 at i = 2.
                m_model.setRowHeaderRowSpan(i - cnt, col, cnt);
                cnt = 1;
            }
        }
        // a run that reaches the last row is closed here
        if (cnt > 1) {
            m_model.setRowHeaderRowSpan(m_model.getRowHdrRowCount() - cnt, col, cnt);
        }
    }

    //------------------------------------------------------------------------------------------------
    //  : Printing
    //------------------------------------------------------------------------------------------------
    public void setPrintableComponent(AppTable table) {
        if (table != null && !m_arrComponent.contains(table))
            m_arrComponent.add(table);
    }

    public void removePrintTable(AppTable table) {
        m_arrComponent.remove(table);
    }

    public void clearPrintTable() {
        m_arrComponent.clear();
    }

    public ArrayList getPrintableComponent() {
        return m_arrComponent;
    }

    public void setDefPrintTableEnable(boolean enable) {
        m_defPrintTable = enable;
    }

    public boolean getDefPrintTableEnable() {
        return m_defPrintTable;
    }

    /**
     * Print Screen: the page as shown, scaled down to the imageable area of one sheet.
     */
    public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
        // The page always prints on one sheet; later page indexes and an unsized page have
        // nothing.
        if (pageIndex > 0 || getWidth() <= 0 || getHeight() <= 0)
            return NO_SUCH_PAGE;

        Graphics2D g2d = (Graphics2D) g;
        // Only shrinks, never enlarges. For example, a 1000 px wide page on a 500 pt imageable
        // width is scaled by 0.5.
        double scale = Math.min(1.0, Math.min(pf.getImageableWidth() / getWidth(), pf.getImageableHeight() / getHeight()));

        g2d.translate(pf.getImageableX(), pf.getImageableY());
        g2d.scale(scale, scale);
        printAll(g2d);

        return PAGE_EXISTS;
    }

    //------------------------------------------------------------------------------------------------
    //  : Checks used by the pages
    //------------------------------------------------------------------------------------------------
    /**
     * A password must mix numbers, letters and special characters.
     */
    public boolean isValidPassword(String password) {
        boolean number = false;
        boolean alpha = false;
        boolean special = false;

        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c >= '0' && c <= '9')
                number = true;
            else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))
                alpha = true;
            else
                special = true;
        }
        // An empty password fails.
        return number && alpha && special;
    }

    /**
     * The text must be a number of the numbering plan; otherwise the old value is put back.
     */
    public boolean isPortNumber(AppNewText text, String oldValue) {
        String tel = text.getText().trim();

        // 65535 from getPortNo means the number is not in the plan; an empty text is accepted.
        if (!tel.equals("") && AppNumPlan.getPortNo(tel) == 65535) {
            AppGlobal.showInfoMessage("Data Format Error", "[Tel Number]");
            text.setText(oldValue);
            return false;
        }
        return true;
    }
}

/*
 * Base class for the application's modal dialogs. Each instance adds itself to
 * AppGlobal.g_dialogList when constructed. Subclasses fill m_contentPane and then call openDialog.
 * Button and selection events are passed to the empty runActionEvent and runItemChangeEvent hooks.
 * requestDownload runs a DoDownload thread that fetches data for m_pageInfo and then calls the
 * createPage hook.
 */
package com.sec.osdm.main.utils;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class AppDialog extends JDialog implements ActionListener, ItemListener {
    public AppPage m_page = new AppPage();
    public AppPageInfo m_pageInfo = null;
    public AppTable m_table = null;
    public AppTableModel m_model = null;
    public DoDownload m_downLoad = null;
    public ArrayList m_recvData = null;
    public ArrayList m_components = new ArrayList();
    public String[][] m_corner = null;
    public String[][] m_colTitle = null;
    public String[][] m_rowTitle = null;
    public JPanel m_contentPane = new JPanel();
    public AppLayout m_layout = null;

    public AppDialog() {
        AppGlobal.g_dialogList.add(AppGlobal.g_dialogList.size(), this);
    }

    /**
     * Because the dialog is modal, the final setVisible(true) does not return until the dialog is
     * hidden or disposed, so subclasses defer this call with SwingUtilities.invokeLater.
     */
    public void openDialog(String title, int width, int height) {
        setTitle(AppLang.getText(title));
        setModal(true);
        setIconImage(AppImages.Img_Logo);
        // Disabling the default close and handling windowClosing sends the title-bar close through
        // closeDialog, so subclass overrides of it still run.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                closeDialog();
            }
        });
        add(m_contentPane);
        setSize(width, height);
        setResizable(false);
        setLocation(AppGlobal.getCenterPoint(getSize().width, getSize().height)); // 대화상자를 화면 가운데에 배치
        setVisible(true);
    }

    public void closeDialog() {
        // The dialog whose title matches the translated "DB Control - Upload" first tells the
        // user, closes every page open in the main frame and requests a download for page info
        // "2800". Any other dialog is only disposed.
        if (getTitle().equals(AppLang.getText("DB Control - Upload")) && AppGlobal.g_dialogList.size() > 0) {
            JOptionPane.showMessageDialog(null, AppLang.getText("Closes all open pages."));
            if (AppGlobal.g_frmMain != null)
                AppGlobal.g_frmMain.m_pagePane.closeAllPages();

            AppPageInfo pageInfo = new AppPageInfo("2800");
            AppComm.getInstance().requestDownload(pageInfo);
        }
        dispose();
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        runActionEvent(ae.getActionCommand());
    }

    @Override
    public void itemStateChanged(ItemEvent ie) {
        // Deselection events, such as the one a radio group fires for the button losing selection,
        // never reach the hook.
        if (ie.getStateChange() == ItemEvent.SELECTED) {
            runItemChangeEvent(ie);
        }
    }

    public void runActionEvent(String command) {
    }

    public void runItemChangeEvent(ItemEvent ie) {
    }

    /**
     * Requires m_model and m_pageInfo to be set, because the page layout is applied to the model
     * before the AppTable is built on it.
     */
    public void setTableModel() {
        AppPage.setModelLayout(m_model, m_pageInfo);
        m_table = new AppTable(m_model, 2);
    }

    public void setTableRowHidden() {
        // Maps each row-header row through getDataPosition to a field of m_pageInfo and hides rows
        // whose field type is 255. setTableColHidden does the same for header columns.
        for (int i = 0; i < m_model.getRowHdrRowCount(); i++) {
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

    public void requestDownload() {
        ((AppPage) m_page).m_pageInfo.setRecvData(new ArrayList());
        // m_downLoad is set back to null when the thread ends, so a non-null value means a
        // download is running.
        m_downLoad = new DoDownload();
        m_downLoad.start();
    }

    public class DoDownload extends Thread {
        @Override
        public void run() {
            AppGlobal.showProgress(m_page.m_tnInfo.getTabTitle(), "Downloading data...");
            // The page is built only when the request succeeds. An exception while building shows
            // an error rather than escaping the thread.
            if (AppComm.getInstance().requestDownload(m_pageInfo)) {
                try {
                    m_recvData = m_pageInfo.getRecvData();
                    m_page.setTableTitle();
                    createPage();
                    m_contentPane.repaint();
                } catch (Exception e) {
                    AppGlobal.hideProgress();
                    AppGlobal.showErrorMessage("", AppLang.getText("Failed create page."));
                }
                AppGlobal.hideProgress();
            }
            m_downLoad = null;
        }
    }

    public void createPage() {
    }
}

/*
 * Shows a one-column CPU and memory usage table that a background thread downloads again every 10,
 * 20, 30 or 60 seconds. The constructor stores page info, sets the download message type and
 * requests the first download; createPage builds the refresh combo and components from record 0
 * and then the table, starting the refresh thread the first time. RefreshThread counts seconds in
 * m_curTime and, when it reaches m_refTime, downloads and hands the rebuild to the Swing event
 * thread. The combo, Reload and Close reset or stop that count.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * ClassName : P6501CPUMemoryUsage.java
 * Description : CPU Memory Usage Page Class
 */
public class P6501CPUMemoryUsage extends AppPage {
    /**
     * Running refresh thread, or null before the first createTable and after Close.
     */
    private RefreshThread m_thread = null;
    private JComboBox m_cbRefresh = null;
    private JLabel m_lbRefresh = null;
    /**
     * Refresh period in seconds, taken from the combo; the default 10 matches its first item.
     */
    private int m_refTime = 10;
    /**
     * Seconds counted since the last refresh or reset; it is compared for equality with m_refTime,
     * so both are reset together.
     */
    private int m_curTime = 0;

    /**
     * P6501 Page 생성자
     *
     * @param info
     */
    public P6501CPUMemoryUsage(AppPageInfo info) {
        this.setPageInfo(info);
        info.setDownMsgType((byte) -48);
        requestDownload();
    }

    @Override
    public void createPage() {
        createComponents();
        createTable();
    }

    public void createComponents() {
        String[] strSec = {"10", "20", "30", "60"};
        m_lbRefresh = new JLabel(AppLang.getText("Refresh Timer(sec)"));
        m_cbRefresh = new JComboBox(strSec);
        m_cbRefresh.addItemListener(new GroupChangeListener());
        JPanel topPan1 = new JPanel();
        topPan1.add(m_lbRefresh);
        topPan1.add(m_cbRefresh);

        JPanel topPanel = new JPanel(new BorderLayout());
        topPanel.add(topPan1, BorderLayout.BEFORE_LINE_BEGINS);
        m_jspTop.getViewport().setView(topPanel);
        m_jspTop.setVisible(true);

        this.setComponents();
    }

    /**
     * 마지막 받아온 데이터에서 필요한 항목으로 Component를 구성
     */
    private void setComponents() {
        if ((m_recvData == null) || (m_recvData.size() <= 0))
            return;

        this.resetComponent();
        // Only record 0 is used; each row gets a single component built from that record at the
        // row's data position.
        ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(0);

        ArrayList compData = null;
        for (int i = 0; i < m_rowTitle.length; i++) {
            compData = new ArrayList();
            compData.add(0, createComponent(i, recvData.get(m_pageInfo.getDataPosition(i))));
            m_components.add(i, compData);
        }
    }

    /**
     * 각 component를 Reset.
     */
    private void resetComponent() {
        m_components.clear();
        if (m_table != null) {
            m_contentPane.remove(m_table);
            removePrintTable(m_table);
            m_model = null;
            m_table = null;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sec.osdm.pages.AppPage#createTable()
     */
    public void createTable() {
        m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
            public Object getValueAt(int row, int col) {
                return ((ArrayList) m_components.get(row)).get(col);
            }

            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        m_model.setRowWidth(new int[]{200});
        m_model.setColWidth(new int[]{200});
        m_table = new AppTable(m_model);
        m_table.setPreferredSize(new Dimension(600, m_model.getRowHdrRowCount() * 25));
        m_contentPane.add(m_table, BorderLayout.CENTER);

        // Refresh Thread;
        if (m_thread == null) {
            // The null check keeps a single refresh thread even though each refresh calls
            // createTable again.
            m_thread = new RefreshThread();
            m_thread.start();
            AppGlobal.g_threadList.add(m_thread);
        }
    }

    class GroupChangeListener implements ItemListener {
        public void itemStateChanged(ItemEvent ie) {
            if (ie.getStateChange() == ItemEvent.SELECTED) {
                m_curTime = 0;
                // A new period restarts the count from zero, e.g. switching to 30 makes the next
                // download 30 seconds after the change.
                m_refTime = Integer.parseInt((String) m_cbRefresh.getSelectedItem());
            }
        }
    }

    class RefreshThread extends Thread {
        private boolean m_bResult = false;

        public void run() {

            while (true) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    return;
                }

                m_curTime++;
                if (m_refTime == m_curTime) {
                    // m_recvData is cleared before the download; if the download fails it stays
                    // empty while the table keeps its last values, and m_curTime is still reset
                    // for the next try.
                    m_recvData.clear();
                    // The download runs on this thread, so the one-second count pauses while it
                    // waits.
                    m_bResult = AppComm.getInstance().requestDownload(m_pageInfo);
                    if (m_bResult) {
                        m_recvData = m_pageInfo.getRecvData();
                        // The table is rebuilt on the Swing event thread, which paints it.
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                // A refresh that ends after Close leaves the closed page alone.
                                if (m_thread != RefreshThread.this) return;
                                setComponents();
                                createTable();
                                setPrintableComponent(m_table);
                                m_contentPane.repaint();
                            }
                        });
                    }
                    m_curTime = 0;
                }
            }
        }

    }

    @Override
    public void actionToolButton(String command) {
        if (command.equals("Reload")) {
            // Reload restarts the countdown before the command is passed on to
            // actionPageToolButton.
            this.m_curTime = 0;
        } else if (command.equals("Close")) {
            if (m_thread != null) {
                // On Close the thread is interrupted and unregistered; it ends at its sleep and
                // has no other exit.
                m_thread.interrupt();
                AppGlobal.g_threadList.remove(m_thread);
                m_thread = null;
            }
        }
        actionPageToolButton(command);
    }

}

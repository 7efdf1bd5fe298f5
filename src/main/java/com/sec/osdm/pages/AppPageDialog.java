/*
 * Shows an existing page inside a fixed 1024 by 768 dialog owned by the main frame, centred on
 * screen and made visible from the constructor. The page's top area, content pane and toolbar are
 * placed in one BorderLayout panel, and closing the window disposes the dialog.
 */
package com.sec.osdm.pages;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Page를 Dialog형태로 보여주고 싶을때 사용하는 객체
 */
public class AppPageDialog extends JDialog {

    private AppPage m_page = null;
    /**
     * Holds the page's parts: the top area at PAGE_START, the content in CENTER and the toolbar at
     * PAGE_END.
     */
    private JPanel m_panMain = new JPanel(new BorderLayout());

    /**
     * 생성자
     * 
     * @param title
     * @param page
     */
    public AppPageDialog(String title, AppPage page) {
        // The title goes through AppLang.getText, so callers pass a text key rather than the text
        // to display.
        super(AppGlobal.g_frmMain, AppLang.getText(title));
        m_page = page;

        // A Swing component has only one parent, so adding these parts here removes them from any
        // container that held them before.
        m_panMain.add(m_page.m_jspTop, BorderLayout.PAGE_START);
        m_panMain.add(m_page.m_contentPane, BorderLayout.CENTER);
        m_panMain.add(m_page.m_toolBar, BorderLayout.PAGE_END);

        setWindow();
    }

    private void setWindow() {
        add(m_panMain);
        setIconImage(AppImages.Img_Logo);
        // The default close is disabled so that closing goes through the listener and closeDialog.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                closeDialog();
            }
        });
        setSize(1024, 768);
        setResizable(false);
        // getCenterPoint is given the size set just above, so setSize must come before this call.
        setLocation(AppGlobal.getCenterPoint(getSize().width, getSize().height));
        // setVisible comes last so the dialog appears only after its content, size and position
        // are set.
        setVisible(true);
    }

    private void closeDialog() {
        dispose();
    }
}

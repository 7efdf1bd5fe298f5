/*
 * A fixed 800 by 30 top strip, laid out through AppLayout at absolute positions. It holds either a
 * row of small buttons, each opening the page of one message id, or a title label followed by a
 * combo box. createCardPane makes one button per id found in AppProperty.m_allMmcList, labelled
 * with that node's index; a click looks the node up again by action command and asks the main
 * frame's page pane to open it.
 */
package com.sec.osdm.pages;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.main.view.AppTreeNode;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AppTopPanel extends JPanel implements ActionListener {

    private AppLayout m_lmTop     = null;
    public JComboBox  m_cbGroup  = null;
    public JLabel     m_lbTitle   = new JLabel("", JLabel.RIGHT);

    private int       m_cbWidth   = 120;
    private int       m_lbWidth   = 80;

    public AppTopPanel() {
        // The layout area matches the preferred size set below.
        m_lmTop = new AppLayout(this, 800, 30);
        setPreferredSize(new Dimension(800, 30));
    }

    public void        createCardPane(String[] msgId) {

        int            count    = 0;

        for (int i = 0; i < msgId.length; i++) {
            // Missing ids are skipped without leaving a gap, because count only grows for buttons
            // actually added.
            if (!AppProperty.m_allMmcList.containsKey(msgId[i]))
                continue;

            JButton btn = new JButton(((AppTreeNode) AppProperty.m_allMmcList.get(msgId[i])).getIndex());

            btn.setFont(new Font("SansSerif", Font.PLAIN, 10));
            btn.setMargin(new Insets(0, 0, 0, 0));
            btn.setActionCommand(msgId[i]);
            btn.addActionListener(this);
            // Buttons are 40 wide with a 1-pixel gap: x is 10, 51, 92 and so on.
            m_lmTop.addComponent(btn, count * 41 + 10, 8, 40, 20);

            count++;
        }
    }

    public void createTopPanel(String[] items, ItemListener listener) {
        if (items == null)
            m_cbGroup = new JComboBox();
        else
            m_cbGroup = new JComboBox(items);

        if (listener != null)
            m_cbGroup.addItemListener(listener);

        // With the default widths the label runs from x 5 and the combo starts at 90 with width
        // 120.
        m_lmTop.addComponent(m_lbTitle, 5, 8, m_lbWidth, 20);
        m_lmTop.addComponent(m_cbGroup, 10 + m_lbWidth, 8, m_cbWidth, 20);
    }

    public void addComponent(Component comp, int x, int y, int width, int height) {
        m_lmTop.addComponent(comp, x, y, width, height);
    }

    /**
     * Read only by createTopPanel, so both widths must be set before it is called.
     */
    public void setComboWidth(int width) {
        m_cbWidth = width;
    }

    public void setLabelWidth(int width) {
        m_lbWidth = width;
    }

    public void        actionPerformed(ActionEvent e) {

        // The action command is the message id set in createCardPane, which was present in the
        // list when the button was made.
        AppTreeNode     tnInfo = (AppTreeNode) AppProperty.m_allMmcList.get(e.getActionCommand());

        AppGlobal.g_frmMain.m_pagePane.openNewPage(tnInfo.getTreeNode());
    }
}

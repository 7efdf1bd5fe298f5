/*
 * Small modal dialog that asks for one value. When titleIdx is 0 it shows a plain text box;
 * otherwise it shows a password field limited to digits. The constructor blocks in
 * setVisible(true) until Save, Close or the window's close button hides it, and the caller then
 * reads getInputText or getPasswdInputText. Close and window-close empty both fields, so an empty
 * result means the user cancelled. Save only hides the dialog and keeps what was typed.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.utils.components.AppPattern;
import com.sec.osdm.pages.utils.components.AppTextBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class P1032MenuBlockInputDlg extends JDialog implements ActionListener
{
    public P1032MenuBlockInputDlg m_thisObject = null;

    private JButton m_btnClose = new JButton(AppLang.getText("Close"));
    private JButton m_btnSave = new JButton(AppLang.getText("Save"));
    private AppTextBox m_tfInput = new AppTextBox(0, 12);
    private JPasswordField m_pwTxtInput = new JPasswordField(12);
    private JPanel m_pagePan = new JPanel();
    private JPanel m_btnPan = new JPanel(new FlowLayout());

    public P1032MenuBlockInputDlg(JDialog dialog, int titleIdx)
    {
        super(dialog, true);
		AppGlobal.g_dialogList.add(this);
        m_thisObject = this;
        initial(titleIdx);
        // Only one input is added, chosen by the same titleIdx that picked the title.
        if (titleIdx == 0)
        {
            AppGlobal.fixSize(m_tfInput.getComponent(), new Dimension(120, 20));
            m_pagePan.add(m_tfInput.getComponent());
        }
        else
            m_pagePan.add(m_pwTxtInput);

        // These sizes replace the 100 by 22 set in initial, so both buttons end up 100 by 20.
        AppGlobal.fixSize(m_btnSave, new Dimension(100, 20));
        AppGlobal.fixSize(m_btnClose, new Dimension(100, 20));
        m_btnSave.setFont(AppGlobal.g_btnFont);
        m_btnClose.setFont(AppGlobal.g_btnFont);
        m_pagePan.add(m_btnSave);
        m_btnPan.add(m_btnClose);

        setLayout(new BorderLayout());
        add(m_pagePan, BorderLayout.CENTER);
        add(m_btnPan, BorderLayout.SOUTH);
        setVisible(true);
    }

    private void initial(int titleIdx)
    {
        setSize(330, 120);
        setResizable(false);
        if (titleIdx == 0)
            setTitleNames("Direct Input");
        else
            setTitleNames("Password Input");
        setLocation(AppGlobal.getCenterPoint(getWidth(), getHeight()));

        m_btnClose.addActionListener(this);
        m_btnClose.setActionCommand("close");
        m_btnSave.addActionListener(this);
        m_btnSave.setActionCommand("save");
        AppGlobal.fixSize(m_btnClose, new Dimension(100, 22));
        AppGlobal.fixSize(m_btnSave, new Dimension(100, 22));
        // The password document is built with a limit of 12 and a pattern that matches only
        // digits.
        m_pwTxtInput.setDocument(new AppPattern(12, "^[0-9]*$"));

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                m_thisObject.setVisible(false);
                // Emptying both fields lets the caller tell a cancel from a save.
                m_tfInput.setText("");
                m_pwTxtInput.setText("");
                if(AppGlobal.g_dialogList.size() > 0)
    				AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
            }
        });
    }

    public String getInputText()
    {
        return m_tfInput.getText().trim();
    }

    public String getPasswdInputText()
    {
        return m_pwTxtInput.getText().trim();
    }

    private void setTitleNames(String titleNames)
    {
        setTitle(AppLang.getText(titleNames));
    }

    public void actionPerformed(ActionEvent e)
    {
        String command = e.getActionCommand();
        if (command.equals("close"))
        {
            m_thisObject.setVisible(false);
            m_tfInput.setText("");
            m_pwTxtInput.setText("");
            if(AppGlobal.g_dialogList.size() > 0)
				AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
        }
        else if (command.equals("save"))
        {
            // No clearing here, so the getters return the typed text.
            m_thisObject.setVisible(false);
            if(AppGlobal.g_dialogList.size() > 0)
				AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
        }
    }
}

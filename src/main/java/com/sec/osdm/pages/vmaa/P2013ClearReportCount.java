/*
 * Shows a password page: a one-cell table holds a text box, under a read-only note saying Save
 * resets all report counters. The constructor sets up-message type -61 before building the
 * components and the table. When the table writes the cell back, setValueAt stores the trimmed
 * text as a new first record of m_recvData. On Save the box is cleared before the inherited
 * tool-button handling runs.
 */
package com.sec.osdm.pages.vmaa;

import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

public class P2013ClearReportCount extends AppPage
{
    private JTextArea m_txtArea = null;
    
    public P2013ClearReportCount(AppPageInfo pageInfo)
    {
        setPageInfo(pageInfo);
        m_pageInfo.setUpMsgType((byte) -61);
        createComponents();
        createTable();
    }

    public void createComponents()
    {
        m_corner = new String[][]{{ "" }};
        m_colTitle = new String[][]{{ "Input Password" }};
        m_rowTitle = new String[][]{{ "Password" }};
        
        // The page's only editable component, stored at index 0 of m_components, where getValueAt
        // looks it up by row.
        m_compText = new AppTextBox(9, 8);
        
        m_components.add(0, m_compText);
    }

    @Override
    public void createTable()
    {
        m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
        {
            @Override
            public Object getValueAt(int row, int col)
            {
                return (AppTextBox)m_components.get(row);
            }

            @Override
            public void setValueAt(Object aValue, int row, int col)
            {
                // Each write-back inserts a new record at index 0 of m_recvData instead of
                // replacing an old one, so the latest entry always comes first.
                ArrayList recvData = new ArrayList();
                recvData.add(0, ((AppTextBox)aValue).getText().trim());
                m_recvData.add(0,recvData);
            }
        };

        m_model.setRowWidth(new int[]{80});
        m_model.setColWidth(new int[]{120});
        m_table = new AppTable(m_model);
        
        m_txtArea = new JTextArea();
        m_txtArea.setEditable(false);
        m_txtArea.setBorder(BorderFactory.createLineBorder(new Color(113, 184, 255)));    
        String txtDesc = "  " + AppLang.getText("This action clears activity report data in all report counters.") + " \n" +
                         "  " + AppLang.getText("The system will accumulate new activity data from this date and time forward.") + " \n" +
                         "  " + AppLang.getText("To confirm RESET REPORT COUNTERS, enter the password and press save.") + " \n";
        
        m_txtArea.setText(txtDesc);
        m_contentPane.add(m_txtArea, BorderLayout.NORTH);
        m_contentPane.add(m_table, BorderLayout.CENTER);
    }

    @Override
    public void createPage()
    {
    }

    @Override
    public void actionToolButton(String command)
    {
        // The box is emptied before actionPageToolButton runs, so the typed password does not stay
        // shown after Save.
        if(command.equals("Save"))
        {
            m_compText.setText("");
        }
        
        actionPageToolButton(command);
    }
}

/*
 * Shows received records as a paged grid of on/off combo boxes, with at most MAX_COUNT records as
 * columns per page and one row per bit of each record's packed byte fields, and writes edits back
 * into those fields. createPage reads the entry count from the response header and the row count
 * from field 41 of the first record. setComponents builds the combos for the page that starts at
 * m_startEntry, and createTable rebuilds the table. The move buttons change m_startEntry and
 * m_colCount and call setComponents, so the model maps table column c to record m_startEntry + c.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppSelect;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class P5104StationToStation_old extends AppPage
{
    /**
     * The page width, in records.
     */
    private final int MAX_COUNT = 10;

    private JButton[] m_btMove = new JButton[4];
    private String[] m_btTitle = {"<<", "<", ">", ">>"};
    private String[] m_btCommand = {"MoveFirst", "MovePrev", "MoveNext", "MoveLast"};

    private JPanel m_btPanel = new JPanel(new GridLayout(1, 5));
    private JLabel m_lbRange = new JLabel("", JLabel.CENTER);

    /**
     * The index of the first record on the page, changed only by the move buttons.
     */
    private int m_startEntry = 0;
    /**
     * The number of columns on the current page: ten, or fewer on a short last page or when all
     * entries fit.
     */
    private int m_colCount = MAX_COUNT;
    private int m_rowCount = 0;

    public P5104StationToStation_old(AppPageInfo pageInfo)
    {
        super(pageInfo);
    }

    @Override
    public void createPage()
    {
        ArrayList recvData;

        m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);

        // The buttons and range label are built only when the entries exceed one page.
        if (m_maxEntry > MAX_COUNT)
        {
            for (int i = 0; i < m_btMove.length; i++)
            {
                m_btMove[i] = new JButton(m_btTitle[i]);
                m_btMove[i].setActionCommand(m_btCommand[i]);
                m_btMove[i].addActionListener(new MoveButtonListener());
            }

            m_btPanel.add(m_btMove[0]);
            m_btPanel.add(m_btMove[1]);
            m_btPanel.add(m_lbRange);
            m_btPanel.add(m_btMove[2]);
            m_btPanel.add(m_btMove[3]);

            m_btPanel.setPreferredSize(new Dimension(200, 20));
        }
        else
        {
            m_colCount = m_maxEntry;
        }

        if (m_recvData != null && m_recvData.size() > 0)
        {
            recvData = (ArrayList)m_recvData.get(0);

            // Field 41 of the first record gives the row count, and rows are titled 1 to that
            // count.
            m_rowCount = Integer.parseInt((String)recvData.get(41));

            m_corner = new String[][]{{"", ""}, {"", ""}};
            m_rowTitle = new String[m_rowCount][2];

            for (int i = 1; i <= m_rowCount; i++)
            {
                m_rowTitle[i - 1][0] = "";
                m_rowTitle[i - 1][1] = i + "";
            }

            m_rowTitle[0][0] = "Destination";

            setComponents();
        }
    }

    private void setComponents()
    {
        ArrayList recvData = new ArrayList();
        ArrayList compData = null;
        byte value = 0;
        byte bit = 0;

        // For example, start 20 with 5 columns shows 0021 ~ 0025.
        m_lbRange.setText(String.format("%04d", m_startEntry + 1) +
            " ~ " + String.format("%04d", m_startEntry + m_colCount));

        m_colTitle = new String[2][m_colCount];

        for (int i = 0; i < m_colCount; i++)
        {
            m_colTitle[0][i] = "";
        }

        m_colTitle[0][0] = "Source";
        m_components.clear();

        for (int i = 0; i < m_colCount; i++)
        {
            // Column i is record m_startEntry + i, and its field 0 is the column title.
            recvData = (ArrayList)m_recvData.get(m_startEntry + i);
            m_colTitle[1][i] = (String)recvData.get(0);

            compData = new ArrayList();

            // each received field packs eight rows, most significant bit first
            for (int j = 0, k = 1; j < m_rowCount; j += 8, k++)
            {
                // An empty field is taken as -1, so every row it covers shows 1.
                value = -1;
                if (!((String)recvData.get(k)).equals(""))
                {
                    value = (byte)Integer.parseInt((String)recvData.get(k));
                }

                for (int m = j, n = 7; m < j + 8; m++, n--)
                {
                    // n counts 7 down to 0, so the first row of a field is its top bit; a field
                    // value of 5 gives 0 0 0 0 0 1 0 1.
                    bit = (byte)((value >> n) & 1);

                    // Rows past the row count in the last field are dropped.
                    if (m < m_rowCount)
                    {
                        m_newCombo = new AppNewCombo(AppSelect.getItems(107));
                        m_newCombo.setSelectedValue(bit);
                        compData.add(m, m_newCombo);
                    }
                }
            }

            m_components.add(i, compData);
        }

        createTable();
    }

    @Override
    public void createTable()
    {
        if (m_table != null)
        {
            m_contentPane.remove(m_table);
            m_model = null;
            m_table = null;
        }

        m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
        {
            @Override
            public Object getValueAt(int row, int col)
            {
                return ((ArrayList)m_components.get(col)).get(row);
            }

            @Override
            public void setValueAt(Object aValue, int row, int col)
            {
                // The column index is relative to the page, so the record is found by adding
                // m_startEntry.
                ArrayList recvData = (ArrayList)m_recvData.get(m_startEntry + col);
                // Row 9 is field 2, bit 6, which means mask 64, cleared with & 191 or set with |
                // 64.
                int pos = row / 8 + 1;
                int[] shift = {7, 6, 5, 4, 3, 2, 1, 0};
                int preValue = -1;
                int value = ((AppNewCombo)aValue).getSelectedValue();
                int curValue = 0;

                // With an empty field preValue stays -1, so clearing yields 255 minus the mask and
                // setting leaves -1.
                if (!((String)recvData.get(pos)).equals(""))
                {
                    preValue = Integer.parseInt((String)recvData.get(pos));
                }

                if (value == 0)
                {
                    curValue = preValue & (255 - (1 << shift[row % 8]));
                }
                else
                {
                    curValue = preValue | (1 << shift[row % 8]);
                }

                recvData.set(pos, "" + curValue);
                m_recvData.set(m_startEntry + col, recvData);

                // A change is flagged only when the field value differs.
                if (!m_bIsChanged && (preValue != curValue))
                {
                    m_bIsChanged = true;
                }
            }
        };

        m_model.setRowWidth(new int[]{90, 40});

        int[] colWidth = new int[m_colCount];
        for (int i = 0; i < m_colCount; i++)
        {
            colWidth[i] = 70;
        }
        m_model.setColWidth(colWidth);

        m_model.setCornerHeaderColSpan(0, 0, 2);
        m_model.setCornerHeaderColSpan(1, 0, 2);
        m_model.setCornerHeaderRowSpan(0, 0, 2);
        // These calls span the Destination label over every row and the Source label over the
        // page's columns.
        m_model.setRowHeaderRowSpan(0, 0, m_rowCount);
        m_model.setColHeaderColSpan(0, 0, m_colCount);

        m_table = new AppTable(m_model);

        // The panel goes north on each rebuild, and it is empty when paging was not set up.
        m_contentPane.add(m_btPanel, BorderLayout.NORTH);
        m_contentPane.add(m_table, BorderLayout.CENTER);
    }

    @Override
    public void actionToolButton(String command)
    {
        actionPageToolButton(command);
    }

    /**
     * Moves the page by MAX_COUNT records and redraws; a move that would leave the range returns
     * without redrawing.
     */
    class MoveButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            String command = e.getActionCommand();

            // Pages are full by default, and only a move onto the last page shortens them.
            m_colCount = MAX_COUNT;

            if (command.equals("MoveFirst"))
            {
                // Both backward moves require at least ten records before the current page.
                if ((m_startEntry - MAX_COUNT) < 0)
                {
                    return;
                }

                m_startEntry = 0;
            }
            else if (command.equals("MovePrev"))
            {
                if ((m_startEntry - MAX_COUNT) < 0)
                {
                    return;
                }

                m_startEntry -= MAX_COUNT;
            }
            else if (command.equals("MoveNext"))
            {
                // Forward moves require records beyond the current page.
                if ((m_startEntry + MAX_COUNT) >= m_maxEntry)
                {
                    return;
                }

                m_startEntry += MAX_COUNT;

                // With 23 entries, moving to start 20 leaves 23 % 10 = 3 columns.
                if ((m_startEntry + MAX_COUNT) >= m_maxEntry)
                {
                    m_colCount = (m_maxEntry % MAX_COUNT == 0) ?
                        MAX_COUNT : (m_maxEntry % MAX_COUNT);
                }

            }
            else if (command.equals("MoveLast"))
            {
                if ((m_startEntry + MAX_COUNT) >= m_maxEntry)
                {
                    return;
                }

                // The last page takes the remainder, or ten if the count divides evenly, and
                // starts that far from the end, so 23 entries start at 20 and 40 entries start at
                // 30.
                m_colCount = (m_maxEntry % MAX_COUNT == 0) ?
                    MAX_COUNT : (m_maxEntry % MAX_COUNT);
                m_startEntry = m_maxEntry - m_colCount;
            }
            else
            {
                return;
            }

            setComponents();
        }
    }
}

/*
 * Shows received records as a grid of on/off combo boxes, one column per record and one row per
 * bit, and writes each edit back into the record's packed byte fields. createPage reads the entry
 * count from the response header and the row range from the first record. setComponents then
 * builds the combos for the current page of columns, and createTable rebuilds the table over them.
 * When there are more than MAX_COUNT entries, the move buttons shift m_startEntry and m_colCount
 * and call setComponents again, so every column index in the table model is relative to
 * m_startEntry.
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

public class P5103StationToTrunkAnswer_old extends AppPage
{
    /**
     * The most records shown at once; pages of columns step by this amount.
     */
    private final int MAX_COUNT = 10;

    private JButton[] m_btMove = new JButton[4];
    private String[] m_btTitle = {"<<", "<", ">", ">>"};
    private String[] m_btCommand = {"MoveFirst", "MovePrev", "MoveNext", "MoveLast"};

    private JPanel m_btPanel = new JPanel(new GridLayout(1, 5));
    private JLabel m_lbRange = new JLabel("", JLabel.CENTER);

    private int m_startEntry = 0;
    private int m_colCount = MAX_COUNT;
    /**
     * Index 0 is the row number offset before the first row, and index 1 is the number of rows
     * shown.
     */
    private int[] m_rowCount = new int[2];

    public P5103StationToTrunkAnswer_old(AppPageInfo pageInfo)
    {
        super(pageInfo);
    }

    @Override
    public void createPage()
    {
        ArrayList recvData;

        // The entry count is the two bytes at offset 12 of the response header, and it decides
        // whether paging is needed.
        m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);

        // With ten or fewer entries no buttons are made, and every entry fits on one page.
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

            // Fields 31 and 32 of the first record bound the rows: for example, 16 and 40 give 24
            // rows titled 17 to 40.
            m_rowCount[0] = Integer.parseInt((String)recvData.get(31));
            m_rowCount[1] = Integer.parseInt((String)recvData.get(32)) - m_rowCount[0];

            m_corner = new String[][]{{"", ""}, {"", ""}};
            m_rowTitle = new String[m_rowCount[1]][2];

            for (int i = 1; i <= m_rowCount[1]; i++)
            {
                m_rowTitle[i - 1][0] = "";
                m_rowTitle[i - 1][1] = "" + (m_rowCount[0] + i);
            }

            // Only the first row carries the label, and createTable spans it over all rows.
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

        // The label shows the one-based range of the current page, so start 10 with 10 columns
        // gives 0011 ~ 0020.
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
            // Column i of the table is record m_startEntry + i.
            recvData = (ArrayList)m_recvData.get(m_startEntry + i);
            m_colTitle[1][i] = "" + (String)recvData.get(0);

            compData = new ArrayList();

            // each received field packs eight rows, most significant bit first
            for (int j = 0, k = 1; j < m_rowCount[1]; j += 8, k++)
            {
                // An empty field is read as -1, so all eight of its rows show bit 1.
                value = -1;
                if (!((String)recvData.get(k)).equals(""))
                {
                    // Casting to byte keeps the low eight bits, and the arithmetic shift below
                    // still yields the right bit: 160 becomes -96, and its bit 7 is 1.
                    value = (byte)Integer.parseInt((String)recvData.get(k));
                }

                for (int m = j, n = 7; m < j + 8; m++, n--)
                {
                    bit = (byte)((value >> n) & 1);

                    // The last field may cover fewer than eight rows, and bits past the row count
                    // are skipped.
                    if (m < m_rowCount[1])
                    {
                        m_newCombo = new AppNewCombo(AppSelect.getItems(107));
                        m_newCombo.setSelectedValue(bit);
                        // m runs in order from zero, so add(m, ...) always appends.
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
        // A page change rebuilds the table, so the old one is taken out of the content pane first.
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
                // The combo itself is the cell value, and m_components holds one list per shown
                // column.
                return ((ArrayList)m_components.get(col)).get(row);
            }

            @Override
            public void setValueAt(Object aValue, int row, int col)
            {
                ArrayList recvData = (ArrayList)m_recvData.get(m_startEntry + col);
                // Row r lives in field r / 8 + 1 at bit 7 - r % 8, so row 10 is field 2 with mask
                // 32, cleared with & 223 or set with | 32.
                int pos = row / 8 + 1;
                int[] shift = {7, 6, 5, 4, 3, 2, 1, 0};
                int preValue = -1;
                int value = ((AppNewCombo)aValue).getSelectedValue();
                int curValue = 0;

                // An empty field again counts as -1, so clearing a bit gives 255 minus the mask
                // and setting one keeps -1.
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

                // The page is flagged as changed only when the stored value actually differs.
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

        // The 2 by 2 corner is merged, the Destination cell spans every row, and the Source cell
        // spans every shown column.
        m_model.setCornerHeaderColSpan(0, 0, 2);
        m_model.setCornerHeaderColSpan(1, 0, 2);
        m_model.setCornerHeaderRowSpan(0, 0, 2);
        m_model.setRowHeaderRowSpan(0, 0, m_rowCount[1]);
        m_model.setColHeaderColSpan(0, 0, m_colCount);

        m_table = new AppTable(m_model);

        // The button panel is placed north on every rebuild, and it stays empty when no paging
        // buttons were made.
        m_contentPane.add(m_btPanel, BorderLayout.NORTH);
        m_contentPane.add(m_table, BorderLayout.CENTER);
    }

    @Override
    public void actionToolButton(String command)
    {
        actionPageToolButton(command);
    }

    /**
     * Handles the four move buttons by resetting the page width, shifting m_startEntry and
     * redrawing; each direction returns without redrawing when the move would leave the range.
     */
    class MoveButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            String command = e.getActionCommand();

            // Every page but the last is full, and MoveNext and MoveLast shorten it when they
            // reach the end.
            m_colCount = MAX_COUNT;

            if (command.equals("MoveFirst"))
            {
                // The view is already on the first page when fewer than ten entries precede it.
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
                // There is no further page when the current one already reaches m_maxEntry.
                if ((m_startEntry + MAX_COUNT) >= m_maxEntry)
                {
                    return;
                }

                m_startEntry += MAX_COUNT;

                // This branch lands on the last page: with 25 entries, start 20 gives 25 % 10 = 5
                // columns.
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

                // The last page holds the remainder, or a full ten when the count divides evenly,
                // so with 25 entries start becomes 20, and with 30 entries it also becomes 20.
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

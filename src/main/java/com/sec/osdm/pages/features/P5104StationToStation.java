/*
 * Shows every received record as a column of on/off combo boxes, one row per bit of the record's
 * packed byte fields, and writes each edit back into those fields. createPage takes the row count
 * from the first record and builds the row titles, and setComponents turns each record's bytes
 * into combos. createTable builds the table with a model that returns combos for display and
 * rewrites the matching bit on edit. All records appear at once, so a column index equals a record
 * index.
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
import java.util.ArrayList;

public class P5104StationToStation extends AppPage
{
    /**
     * The number of rows comes from field 41 of the first record, and every record is read with
     * this count.
     */
    private int m_rowCount = 0;

    public P5104StationToStation(AppPageInfo pageInfo)
    {
        super(pageInfo);
    }

    @Override
    public void createPage()
    {
        ArrayList recvData;

        // The entry count is read from the two bytes at offset 12 of the response header.
        m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);

        if (m_recvData != null && m_recvData.size() > 0)
        {
            recvData = (ArrayList)m_recvData.get(0);

            m_rowCount = Integer.parseInt((String)recvData.get(41));

            m_corner = new String[][]{{"", ""}, {"", ""}};
            m_rowTitle = new String[m_rowCount][2];

            for (int i = 1; i <= m_rowCount; i++)
            {
                m_rowTitle[i - 1][0] = "";
                m_rowTitle[i - 1][1] = i + "";
            }

            // Only the first row header cell has text, and createTable spans it over all rows.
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

        // There is one column per received record, titled from its field 0.
        m_colTitle = new String[2][m_recvData.size()];

        for (int i = 0; i < m_recvData.size(); i++)
        {
            m_colTitle[0][i] = "";
        }

        m_colTitle[0][0] = "Source";
        m_components.clear();

        for (int i = 0; i < m_recvData.size(); i++)
        {
            recvData = (ArrayList)m_recvData.get(i);
            m_colTitle[1][i] = (String)recvData.get(0);

            compData = new ArrayList();

            // each received field packs eight rows, most significant bit first
            for (int j = 0, k = 1; j < m_rowCount; j += 8, k++)
            {
                // An empty field reads as -1, so its eight rows all show 1.
                value = -1;
                if (!((String)recvData.get(k)).equals(""))
                {
                    value = (byte)Integer.parseInt((String)recvData.get(k));
                }

                // Bits are taken from 7 down to 0, so row j maps to the top bit; a field value of
                // 5 gives rows 0 0 0 0 0 1 0 1.
                for (int m = j, n = 7; m < j + 8; m++, n--)
                {
                    bit = (byte)((value >> n) & 1);

                    // This stops at the row count when the count is not a multiple of eight.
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
            // Rebuilding needs the old table out of the content pane first.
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
                ArrayList recvData = (ArrayList)m_recvData.get(col);
                // Row r is bit 7 - r % 8 of field r / 8 + 1, so row 3 is field 1 with mask 16,
                // cleared by & 239 or set by | 16.
                int pos = row / 8 + 1;
                int[] shift = {7, 6, 5, 4, 3, 2, 1, 0};
                int preValue = -1;
                int value = ((AppNewCombo)aValue).getSelectedValue();
                int curValue = 0;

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
                m_recvData.set(col, recvData);

                // The page is marked dirty only on a real change.
                if (!m_bIsChanged && (preValue != curValue))
                {
                    m_bIsChanged = true;
                }
            }
        };

        m_model.setRowWidth(new int[]{90, 40});

        int[] colWidth = new int[m_recvData.size()];
        for (int i = 0; i < m_recvData.size(); i++)
        {
            colWidth[i] = 70;
        }
        m_model.setColWidth(colWidth);

        // These calls merge the 2 by 2 corner and span the Destination and Source labels over all
        // rows and columns.
        m_model.setCornerHeaderColSpan(0, 0, 2);
        m_model.setCornerHeaderColSpan(1, 0, 2);
        m_model.setCornerHeaderRowSpan(0, 0, 2);
        m_model.setRowHeaderRowSpan(0, 0, m_rowCount);
        m_model.setColHeaderColSpan(0, 0, m_recvData.size());

        m_table = new AppTable(m_model);

        m_contentPane.add(m_table, BorderLayout.CENTER);
    }

    @Override
    public void actionToolButton(String command)
    {
        actionPageToolButton(command);
    }
}

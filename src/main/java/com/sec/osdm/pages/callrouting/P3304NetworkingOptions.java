/*
 * Shows one received record as three stacked tables: a main table built from the page's inherited
 * row titles, a one-row remote voice mail table over data indexes 12 to 14, and a six-row remote
 * attendant table. The attendant table's status column uses indexes 15 to 20, and its trunk number
 * and outgoing digit columns interleave indexes 21 to 32. createPage reads every value through
 * m_pageInfo.getDataPosition into component lists, and createTable then builds the models and lays
 * the tables out. Each model's setValueAt writes the edited value back into the same record,
 * m_recvData.get(0), at the matching data position.
 */
package com.sec.osdm.pages.callrouting;

import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.AppNumPlan;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class P3304NetworkingOptions extends AppPage
{
    private AppTable       m_table1       = null;
    private AppTable       m_table2       = null;
    private AppTableModel  m_model1       = null;
    private AppTableModel  m_model2       = null;
    private String[][]     m_rowTitle1    = null;
    private String[][]     m_colTitle1    = null;
    private String[][]     m_corner1      = null;
    private String[][]     m_rowTitle2    = null;
    private String[][]     m_colTitle2    = null;
    private String[][]     m_corner2      = null;
    private ArrayList      m_components1  = new ArrayList();
    private ArrayList      m_components2  = new ArrayList();

    public P3304NetworkingOptions(AppPageInfo pageInfo)
    {
        super(pageInfo);
    }

    @Override
    public void createPage()
    {
        m_components1.clear(); m_components2.clear();  // a reload builds the list again
        m_rowTitle1 = new String[][] { { "Remote Voice Mail" } };
        m_colTitle1 = new String[][] { { "Status", "Trunk Number", "Outgoing Digit" } };
        m_corner1 = new String[][] { { "" } };

        m_rowTitle2 = new String[][] { { "Remote Attendant", "1" }, { "", "2" }, { "", "3" }, { "", "4" }, { "", "5" }, { "", "6" } };
        m_colTitle2 = new String[][] { { "Status", "Trunk Number", "Outgoing Digit" } };
        m_corner2 = new String[][] { { "" }, { "" } };

        // With no received record the titles are still set, but no components or tables are built.
        if (m_recvData == null || m_recvData.size() <= 0)
            return;

        ArrayList recvData = (ArrayList) m_recvData.get(0);
        ArrayList compData = null;
        String sValue = "";

        // Networking Options
        for (int i = 0; i < m_rowTitle.length; i++)
        {
            // The main table has one column, so entry i of m_components is the cell of row i, read
            // from data index i.
            sValue = (String) recvData.get(m_pageInfo.getDataPosition(i));
            m_components.add(i, createComponent(i, sValue));
        }

        // Remote Voice Mail
        for (int i = 0; i < m_colTitle1[0].length; i++)
        {
            // Column i of the voice mail row reads data index i + 12, so its three columns take
            // indexes 12, 13 and 14; setValueAt in createTable2 applies the same offset.
            sValue = (String) recvData.get(m_pageInfo.getDataPosition(i + 12));
            m_components1.add(i, createComponent(i + 12, sValue));
        }

        // Remote Attendant status
        compData = new ArrayList();
        // The six attendant statuses sit at consecutive indexes 15 to 20 and become column list 0
        // of m_components2, one component per row.
        for (int i = 0; i < 6; i++)
        {
            sValue = (String) recvData.get(m_pageInfo.getDataPosition(i + 15));
            compData.add(i, createComponent(i + 15, sValue));
        }
        m_components2.add(0, compData);

        // Remote Attendant Trunk Number / Outgoing Digit
        for (int i = 21; i < 23; i++)
        {
            // Trunk number and outgoing digit alternate per attendant: pass i = 21 collects
            // indexes 21, 23, ..., 31 and pass i = 22 collects 22, 24, ..., 32, stored as column
            // lists 1 and 2 (i - 20); for j = 3 that is index 27 for the trunk number and 28 for
            // the digit.
            compData = new ArrayList();
            for (int j = 0; j < 6; j++)
            {
                sValue = (String) recvData.get(m_pageInfo.getDataPosition((j * 2) + i));
                compData.add(j, createComponent((j * 2) + i, sValue));
            }
            m_components2.add(i - 20, compData);
        }

        createTable();
    }

    @Override
    public void createTable()
    {
        createTable1();
        createTable2();
        createTable3();

        // Heights allow 22 pixels for each row header row plus one row for the column header, so
        // the six-row attendant table gets 22 * 7 = 154 pixels; the voice mail table gets 15
        // pixels more than its rows need.
        m_table.setPreferredSize(new Dimension(600, 22 * (m_model.getRowHdrRowCount() + 1)));
        m_table1.setPreferredSize(new Dimension(600, (22 * (m_model1.getRowHdrRowCount() + 1)) + 15));
        m_table2.setPreferredSize(new Dimension(600, 22 * (m_model2.getRowHdrRowCount() + 1)));

        // The voice mail and attendant tables share one panel placed in the center, below the main
        // table at the north.
        JPanel panTemp = new JPanel(new BorderLayout());
        panTemp.add(m_table1, BorderLayout.NORTH);
        panTemp.add(m_table2, BorderLayout.CENTER);

        m_contentPane.add(m_table, BorderLayout.NORTH);
        m_contentPane.add(panTemp, BorderLayout.CENTER);
    }

    private void createTable1()
    {
        m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
        {
            @Override
            public Object getValueAt(int row, int col)
            {
                return m_components.get(row);
            }

            @Override
            public void setValueAt(Object aValue, int row, int col)
            {
                ArrayList recvData = (ArrayList) m_recvData.get(0);
                int pos = m_pageInfo.getDataPosition(row);
                recvData.set(pos, setComponentValue(row, aValue, (String) recvData.get(pos)));
                m_recvData.set(0, recvData);
            }

            @Override
            public boolean isCellEditable(int row, int col)
            {
                return getCellEnable(row);
            }

        };

        setTableModel();
        setTableRowHidden();

        // Removing m_table here leaves createTable to place it at the north of the content pane
        // next to the panel holding the other two tables.
        m_contentPane.remove(m_table);
    }

    private void createTable2()
    {
        m_model1 = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1)
        {
            @Override
            public Object getValueAt(int row, int col)
            {
                // The single row holds one component per column, so the lookup uses col alone.
                return m_components1.get(col);

            }

            @Override
            public void setValueAt(Object aValue, int row, int col)
            {
                ArrayList recvData = (ArrayList) m_recvData.get(0);
                int pos = m_pageInfo.getDataPosition(col + 12);

                // An empty trunk number is stored without a check; a non-empty one goes to
                // AppNumPlan.getPortNo, and on 0xFFFF an error dialog is shown, the text is reset
                // to the stored value and nothing is written.
                if (col == 1 && !((AppNewText) aValue).getText().equals(""))
                {
                    int port = AppNumPlan.getPortNo(((AppNewText) aValue).getText());
                    if (port == 0xFFFF)
                    {
                        JOptionPane.showMessageDialog(null, AppLang.getText("Tel Number"), AppLang.getText("Data format error"), JOptionPane.ERROR_MESSAGE);
                        ((AppNewText) aValue).setText((String) recvData.get(pos));
                        return;
                    }
                }

                recvData.set(pos, setComponentValue(col + 12, aValue, (String) recvData.get(pos)));
                m_recvData.set(0, recvData);
            }
        };

        m_model1.setRowWidth(new int[] { 180 });
        m_model1.setColWidth(new int[] { 120, 120, 180 });
        m_table1 = new AppTable(m_model1);

        setPrintableComponent(m_table1);
    }

    private void createTable3()
    {
        m_model2 = new AppTableModel(m_rowTitle2, m_colTitle2, m_corner2)
        {
            @Override
            public Object getValueAt(int row, int col)
            {
                // m_components2 is indexed by column first and by row second, the reverse of the
                // cell coordinates.
                return ((ArrayList) m_components2.get(col)).get(row);
            }

            @Override
            public void setValueAt(Object aValue, int row, int col)
            {
                ArrayList recvData = (ArrayList) m_recvData.get(0);
                int pos;

                // The cell maps back to the same data index createPage used: status is row + 15,
                // trunk number row * 2 + 21 and outgoing digit row * 2 + 22, so row 2 gives 17, 25
                // and 26.
                if (col == 0)
                    pos = row + 15;
                else if (col == 1)
                {
                    pos = (row * 2) + 21;

                    if (!((AppNewText) aValue).getText().equals(""))
                    {
                        int port = AppNumPlan.getPortNo(((AppNewText) aValue).getText());
                        if (port == 0xFFFF)
                        {
                            JOptionPane.showMessageDialog(null, AppLang.getText("Tel Number"), AppLang.getText("Data format error"), JOptionPane.ERROR_MESSAGE);
                            ((AppNewText) aValue).setText((String) recvData.get(m_pageInfo.getDataPosition(pos)));
                            return;
                        }
                    }
                }
                else
                    pos = (row * 2) + 22;

                int nPos = m_pageInfo.getDataPosition(pos);
                recvData.set(nPos, setComponentValue(pos, aValue, (String) recvData.get(nPos)));
                m_recvData.set(0, recvData);
            }
        };

        m_model2.setRowWidth(new int[] { 120, 60 });
        m_model2.setColWidth(new int[] { 120, 120, 180 });
        // The first row header cell spans all six rows, which matches the empty first titles of
        // rows 2 to 6 in m_rowTitle2.
        m_model2.setRowHeaderRowSpan(0, 0, 6);

        m_table2 = new AppTable(m_model2);

        setPrintableComponent(m_table2);
    }

    @Override
    public void actionToolButton(String command)
    {
        // Stopping each table's editor first commits a value still being typed through setValueAt,
        // so the page action sees the record with that edit.
        if (m_table != null)
            m_table.getTable().editingStopped(null);
        if (m_table1 != null)
            m_table1.getTable().editingStopped(null);
        if (m_table2 != null)
            m_table2.getTable().editingStopped(null);

        actionPageToolButton(command);
    }
}

/*
 * Builds a table from the single received record in which each row stands for one field, found at
 * the data position of the row index, and every column of that row gets its own component created
 * from that same value. Reads, edits, cell enabling and row hiding are all keyed by row, so the
 * column only picks which of the row's components is returned.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5219CNF24Options extends AppPage {
    public P5219CNF24Options(AppPageInfo pageInfo) {
        super(pageInfo);
    }

    public void createPage() {
        // A missing or empty m_recvData leaves the page without a table.
        if( m_recvData == null || m_recvData.size() <= 0 ) { return; }

        ArrayList recvData = (ArrayList) m_recvData.get(0);

        ArrayList compData = null;
        String sValue = "";

        for( int i=0; i<m_rowTitle.length; i++ ) {
            compData = new ArrayList();
            for( int j=0; j<m_colTitle[0].length; j++ ) {
                // The lookup uses i alone, and createComponent also gets i, so each column's
                // component is built as for field i with the same starting value.
                sValue = (String) recvData.get(m_pageInfo.getDataPosition(i));

                compData.add(j, createComponent(i, sValue));
            }

            m_components.add(i, compData);
        }

        createTable();
    }

    public void createTable() {
        m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
            public Object getValueAt(int row, int col) {
                return ((ArrayList) m_components.get(row)).get(col);
            }

            public void setValueAt(Object aValue, int row, int col) {
                // Writes use record 0, the same record that reads use;
                // every column of a row maps to the same field.
                ArrayList recvData = (ArrayList) m_recvData.get(0);

                int pos = m_pageInfo.getDataPosition(row);

                recvData.set(pos, setComponentValue(row, aValue, (String) recvData.get(pos)));

                m_recvData.set(0, recvData);
            }

            public boolean isCellEditable(int row, int col) {
                // Editability is decided per row, in line with the per-row field mapping.
                return getCellEnable(row);
            }
        };

        setTableModel();

        // Rows are hidden, not columns, since each row carries one field.
        setTableRowHidden();
    }

    @Override
    public void actionToolButton(String cmd) {
        actionPageToolButton(cmd);
    }
}

/*
 * Shows received records as a read-only table, one row per record titled by element 0. Each row's
 * four columns come from fixed record elements: column 0 joins elements 2 to 7 into a date-time
 * string, column 1 uses element 8, column 2 element 9 and column 3 element 1, each built with its
 * own display index. createTable then hides any column whose field type at that display index is
 * 0xFF.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P5221AccessInformation extends AppPage {

	public P5221AccessInformation(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	public void createPage() {
		// With no records the page builds nothing.
		if( m_recvData == null || m_recvData.size() <= 0 ) { return; }

		ArrayList recvData = new ArrayList();
		ArrayList compData = null;

		String sValue = "";

		m_components.clear();
		m_rowTitle = new String[m_recvData.size()][1];

		for( int i=0; i<m_recvData.size(); i++ ) {
			recvData = (ArrayList) m_recvData.get(i);

			m_rowTitle[i][0] = (String) recvData.get(0);

			compData = new ArrayList();

			// Table columns map to page fields 1, 7, 8 and 0
			for( int j=0; j<m_colTitle[0].length; j++ ) {
				if( j == 3 ) {
					sValue = (String) recvData.get(1);
					compData.add(j, createComponent(0, sValue));
				}
				else if( j == 0 ) { // Time
					// Elements 2 to 7 are joined as "a.b.c d:e:f" through toString, e.g. 7, 3, 12,
					// 10, 5, 0 give "7.3.12 10:5:0".
					sValue = recvData.get(2).toString() + "." + recvData.get(3).toString() + "."
							+ recvData.get(4).toString() + " "
							+ recvData.get(5).toString() + ":" + recvData.get(6).toString() + ":"
							+ recvData.get(7).toString();
					compData.add(j, createComponent(1, sValue));
				}
				else if( j == 1 ) {
					sValue = (String) recvData.get(8);
					compData.add(j, createComponent(7, sValue));
				}
				else {
					sValue = (String) recvData.get(9);
					compData.add(j, createComponent(8, sValue));
				}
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

			// Every cell refuses edits, so the model needs no setValueAt.
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		setTableModel();

		// The column to display index pairs here (3 to 0, 0 to 1, 1 to 7, 2 to 8) must match those
		// used in createPage, or the wrong column is hidden.
		for( int i=0; i<m_model.getColHdrColCount(); i++ ) {
			// A field type of 0xFF hides the column that shows the field, e.g. the reason (display
			// index 0) hides column 3.
			if( i == 3 && m_pageInfo.getFieldType(m_pageInfo.getDataPosition(0)) == 0xFF ) {
				m_table.setColHidden(3);
			} else if( i == 0 && m_pageInfo.getFieldType(m_pageInfo.getDataPosition(1)) == 0xFF ) { // Time
				m_table.setColHidden(0);
			} else if( i == 1 && m_pageInfo.getFieldType(m_pageInfo.getDataPosition(7)) == 0xFF ) {
				m_table.setColHidden(1);
			} else if( i == 2 && m_pageInfo.getFieldType(m_pageInfo.getDataPosition(8)) == 0xFF ) {
				m_table.setColHidden(2);
			}
		}
	}

	@Override
	public void actionToolButton(String cmd) {
		actionPageToolButton(cmd);
	}
}

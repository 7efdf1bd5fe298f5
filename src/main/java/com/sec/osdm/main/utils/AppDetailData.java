/*
 * Shows two stored entries as hex, record by record, so the user can see where they differ. The
 * constructor strips each entry's header, using the record size stored at offset 6.
 * createComponents splits both payloads into records and builds two table rows per record index,
 * one for each entry. createTable wraps those rows in a model in which the record number spans
 * both rows of its pair.
 */
package com.sec.osdm.main.utils;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

/*
 * Display the records of two database entries side by side.
 */
public class AppDetailData extends AppDialog {
	private final int SIZE_WIDTH = 800;	// Dialog width
	private final int SIZE_HEIGHT = 600;// Dialog height

	private AppNewText m_compText = null;// Text - detail information

	private byte[] m_data1 = null;		// Data #1 bytes
	private byte[] m_data2 = null;		// Data #2 bytes

	private int m_rowCount;				// Row count
	private int m_rcdSize1;				// Record #1 size
	private int m_rcdSize2;				// Record #2 size

	/**
	 * Constructor
	 * @param title Title
	 * @param data1 Data #1
	 * @param data2 Data #2
	 */
	public AppDetailData(final String title, byte[] data1, byte[] data2) {
		m_layout = new AppLayout(m_contentPane, SIZE_WIDTH, SIZE_HEIGHT);

		// The 16-bit record size at offset 6 is read as unsigned, so values above 32767 stay
		// positive.
		m_rcdSize1 = Integer.parseInt(AppFunctions.unsignedValue(AppFunctions.byte2short(data1, 6)));
		m_rcdSize2 = Integer.parseInt(AppFunctions.unsignedValue(AppFunctions.byte2short(data2, 6)));

		// The header is the record size plus 18 bytes; for example, a 30-byte entry with record
		// size 4 leaves 8 payload bytes, which is two records.
		m_data1 = new byte[data1.length - (m_rcdSize1 + 18)];
		m_data2 = new byte[data2.length - (m_rcdSize2 + 18)];

		System.arraycopy(data1, m_rcdSize1 + 18, m_data1, 0, m_data1.length);
		System.arraycopy(data2, m_rcdSize2 + 18, m_data2, 0, m_data2.length);

		createComponents();

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				openDialog(title, SIZE_WIDTH, SIZE_HEIGHT);
			}
		});
	}

	/**
	 * Create components
	 */
	private void createComponents() {
		ArrayList compData = null;
		String strData = "";

		m_corner = new String[][]{{"Record", "File"}};
		m_colTitle = new String[][]{{"Data"}};

		// The row count is twice the larger record count, giving a #1 and a #2 row for each
		// record. Integer division leaves a trailing partial record out of the count.
		m_rowCount = (m_data1.length / m_rcdSize1);
		if (m_data2.length / m_rcdSize2 > m_rowCount) {
			m_rowCount = (m_data2.length / m_rcdSize2);
		}
		m_rowCount = m_rowCount * 2;

		m_rowTitle = new String[m_rowCount][2];

		// Only the first row of each pair carries the 1-based record number; the second is blank
		// because that header cell spans both rows.
		for (int i = 0, k = 1; i < m_rowCount; i = i + 2, k++) {
			m_rowTitle[i][0] = k + "";
			m_rowTitle[i][1] = "#1";

			m_rowTitle[i + 1][0] = "";
			m_rowTitle[i + 1][1] = "#2";
		}

		// m and n step through the two payloads by their own record sizes, one pair of rows per
		// step.
		for (int i = 0, m = 0, n = 0; i < m_rowTitle.length; i = i + 2, m = m + m_rcdSize1, n = n + m_rcdSize2) {
			compData = new ArrayList();
			strData = "";

			// If entry 1 has no full record at this offset, its row shows an empty string. Bytes
			// are shown as uppercase hex, so 0x0a and 0xff become "0A FF ".
			if (m_data1.length >= m + m_rcdSize1) {
				for (int j = 0; j < m_rcdSize1; j++) {
					strData += String.format("%02x", m_data1[m + j]).toUpperCase() + " ";
				}
			}
			m_compText = new AppNewText();
			m_compText.setText(strData);
			compData.add(0, m_compText);
			m_components.add(i, compData);


			compData = new ArrayList();
			strData = "";

			if (m_data2.length >= n + m_rcdSize2) {
				for (int j = 0; j < m_rcdSize2; j++) {
					strData += String.format("%02x", m_data2[n + j]).toUpperCase() + " ";
				}
			}

			m_compText = new AppNewText();
			m_compText.setText(strData);
			compData.add(0, m_compText);
			m_components.add(i + 1, compData);
		}	

		createTable();
	}

	/**
	 * Create table component
	 */
	private void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				ArrayList compData = (ArrayList)m_components.get(row);
				return compData.get(col);
			}
			
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		m_model.setRowWidth(new int[] {60, 40});
		// The column is 20 pixels wide per byte of entry 1's record size, leaving room for each
		// "XX " group.
		m_model.setColWidth(new int[] {m_rcdSize1 * 20});

		// Merges each record-number header cell over its pair of rows.
		for (int i = 0; i < m_model.getRowHdrRowCount(); i += 2) {
			m_model.setRowHeaderRowSpan(i, 0, 2);
		}

		m_table = new AppTable(m_model, 2);

		m_layout.addComponent(m_table, 5, 5, 785, 560);
	}
}

/*
 * Shows a grid of on/off selectors with one column per received record (a source, titled by its
 * field 0) and one row per destination. The number of rows comes from fields 31 and 32 of the
 * first record. Record fields from 1 on each pack eight destinations as bits, most significant
 * first. createPage sizes the rows, and setComponents unpacks the bits into combo boxes stored per
 * column and then calls createTable. The model's setValueAt writes a changed bit back into the
 * record's field text and marks the page as changed.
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

/**
 * 특수기능 편집 : Station-To-Trunk Dialing 설정 Page
 * <br>
 */

public class P5102StationToTrunkDial extends AppPage {
	/**
	 * Index 0 holds the number read from field 31, and row titles count up from it; index 1 holds
	 * the number of destination rows, field 32 minus field 31.
	 */
	private int[] m_rowCount = new int[2];

	/**
	 * P5102StationToTrunkDial 생성자<br>
	 * 
	 * @param pageInfo
	 *            -화면정보
	 */
	public P5102StationToTrunkDial(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	/**
	 * Page Create함수<br>
	 * 
	 * @return void
	 */
	@Override
	public void createPage() {
		// Entry count, read as a short at offset 12 of the communication layer's response header.
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);
		if (m_recvData == null || m_recvData.size() == 0)
			return;

		ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(0);
		m_rowCount[0] = Integer.parseInt(recvData.get(31)); // 테이블의 시작점
		m_rowCount[1] = Integer.parseInt(recvData.get(32)) - m_rowCount[0]; // 테이블의 종료점
																			// -
																			// 시작점

		String[][] corner = { { "", "" }, { "", "" } };
		m_corner = corner;
		m_rowTitle = new String[m_rowCount[1]][2];

		for (int i = 1; i <= m_rowCount[1]; i++) {
			m_rowTitle[i - 1][0] = "";
			// For example, field 31 = 0 and field 32 = 20 give 20 rows titled 1 to 20.
			m_rowTitle[i - 1][1] = (m_rowCount[0] + i) + "";
		}

		// Only the first row carries the side label; createTable spans it over every destination
		// row.
		m_rowTitle[0][0] = "Destination";

		setComponents();
	}

	private void setComponents() {
		ArrayList<String> recvData = new ArrayList<String>();
		ArrayList<Object> compData = null;
		byte value = 0;
		byte bit = 0;

		m_colTitle = new String[2][m_recvData.size()];
		for (int i = 0; i < m_recvData.size(); i++)
			m_colTitle[0][i] = "";
		m_colTitle[0][0] = "Source";

		m_components.clear();

		for (int i = 0; i < m_recvData.size(); i++) {
			recvData = (ArrayList<String>) m_recvData.get(i);
			m_colTitle[1][i] = recvData.get(0) + "";

			compData = new ArrayList<Object>();
			// each data byte holds 8 destination flags, most significant bit first
			for (int k = 0, j = 1; k < m_rowCount[1]; k += 8, j++) {
				// An empty field is read as -1, so all eight of its destinations show bit 1.
				value = -1;
				if (!recvData.get(j).equals(""))
					value = (byte) Integer.parseInt(recvData.get(j));
				for (int p = 7, n = k; n < k + 8; n++, p--) {
					// Example: the text 160 casts to byte -96 (bits 10100000), so rows k and k+2
					// get 1 and the other six get 0. Bits beyond the row count in the last byte
					// get no combo.
					bit = (byte) ((value >> p) & 0x01);

					if (n < m_rowCount[1]) {
						m_newCombo = new AppNewCombo(AppSelect.getItems(107));
						m_newCombo.setSelectedValue(bit);
						compData.add(n, m_newCombo);
					}
				}
			}

			m_components.add(i, compData);
		}

		createTable();
	}

	/**
	 * Page Table함수<br>
	 * 
	 * @return void
	 */
	@Override
	public void createTable() {
		// On a rebuild the previous table is taken out of the pane first, so the pane does not
		// hold two tables.
		if (m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int row, int col) {
				// Components are stored per column, so the lookup goes by column first and then by
				// row.
				return ((ArrayList) m_components.get(col)).get(row);
			}

			@Override
			public void setValueAt(Object value, int row, int col) {
				ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(col);
				// Row r lives in field r/8 + 1 at bit 7 - r%8; for example, row 10 is in field 2
				// at bit 5, mask 32.
				int pos = (row / 8) + 1;

				int[] shiftTable = new int[] { 7, 6, 5, 4, 3, 2, 1, 0 };
				int[] shift = shiftTable;
				int preValue = -1;
				int curValue = 0;

				int nValue = ((AppNewCombo) value).getSelectedValue();

				if (!recvData.get(pos).equals(""))
					preValue = Integer.parseInt(recvData.get(pos));

				if (nValue == 0)
					curValue = preValue & (0xFF - (1 << shift[row % 8]));
				else
					curValue = preValue | (1 << shift[row % 8]);

				recvData.set(pos, curValue + "");
				m_recvData.set(col, recvData);

				// The flag is raised only when the stored number really differs, and it is never
				// cleared here.
				if (!m_bIsChanged && preValue != curValue)
					m_bIsChanged = true;
			}
		};

		m_model.setRowWidth(new int[] { 90, 40 });

		int[] colWidth = new int[m_recvData.size()];
		for (int i = 0; i < m_recvData.size(); i++)
			colWidth[i] = 70;

		m_model.setColWidth(colWidth);
		m_model.setCornerHeaderColSpan(0, 0, 2);
		m_model.setCornerHeaderColSpan(1, 0, 2);
		m_model.setCornerHeaderRowSpan(0, 0, 2);

		// The "Destination" row title spans all destination rows, and the "Source" column title
		// spans all columns.
		m_model.setRowHeaderRowSpan(0, 0, m_rowCount[1]);
		m_model.setColHeaderColSpan(0, 0, m_recvData.size());

		m_table = new AppTable(m_model);
		m_contentPane.add(m_table, BorderLayout.CENTER);
	}

	/**
	 * ToolBar Button Click Event<br>
	 * 
	 * @param command
	 *            -버튼 명령
	 * @return void
	 */
	@Override
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
}

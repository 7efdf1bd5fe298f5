/*
 * Splits clipboard text into a grid of strings, where a tab ends a cell and a newline ends a row,
 * which is the layout spreadsheet programs put on the clipboard. Parsing runs once in the
 * constructor. After that, the row count, the widest row's width and the cell lookup only read the
 * stored grid.
 */
package com.sec.osdm.pages.utils.table;

import java.util.Vector;

/**
 * AppExcelClipParser class
 * 
 */
public class AppExcelClipParser {

	private int m_iRowCount;
	/**
	 * Width of the widest row; shorter rows are not padded, and getValueAt covers the gap.
	 */
	private int m_iColumnCount;
	Vector<Vector<String>> m_dataVector = null;

	/**
	 * Create new instance
	 * 
	 * @param strExcelClip
	 */
	@SuppressWarnings("unchecked")
	public AppExcelClipParser(String strExcelClip) {
		m_iRowCount = 0;
		m_iColumnCount = 0;

		m_dataVector = new Vector(0);

		// A null string fails in the parse with NullPointerException, which reaches the caller of
		// this constructor.
		parsingExelClip(strExcelClip);
	}

	public int getRowCount() {
		return m_iRowCount;
	}

	public int getColumnCount() {
		return m_iColumnCount;
	}

	public String getValueAt(int row, int col) {

		try {
			return (String) ((Vector) m_dataVector.elementAt(row))
					.elementAt(col);
		} catch (ArrayIndexOutOfBoundsException err) {
			return "";
		}

	}

	/**
	 * Parse clip
	 * 
	 * @param strExcelClip
	 */
	@SuppressWarnings("unchecked")
	private void parsingExelClip(String strExcelClip) {

		StringBuffer strBuf = new StringBuffer();
		Vector rowVector = new Vector(0);
		int iCurColumn = 0;

		int iMaxPosition = strExcelClip.length();
		char chCurPositon;

		for (int i = 0; i < iMaxPosition; i++) {
			chCurPositon = strExcelClip.charAt(i);

			switch (chCurPositon) {
			case '\t': // 9
				rowVector.add(strBuf.toString());
				strBuf.setLength(0);
				iCurColumn++;

				break;
			// Example: "a\tb\nc" stores row [a, b] at the newline with column count 2, then the
			// trailing fragment c becomes a second row of width 1, giving 2 rows and 2 columns. A
			// '\r' before a newline stays in the last cell's text.
			case '\n': // 10
				rowVector.add(strBuf.toString());
				strBuf.setLength(0);
				iCurColumn++;

				m_iColumnCount = Math.max(m_iColumnCount, iCurColumn);
				iCurColumn = 0;

				m_dataVector.add(rowVector);
				m_iRowCount++;
				rowVector = new Vector(0);

				break;
			default:
				strBuf.append(chCurPositon);
				break;
			}
		}

		// Text ending in a newline, or empty text, keeps the counts from the loop; a trailing
		// fragment after the last newline becomes the last row.
		if (iMaxPosition == 0
				|| (rowVector.size() == 0 && strBuf.length() == 0)) {
			return;
		}

		rowVector.add(strBuf.toString());
		iCurColumn++;
		m_dataVector.add(rowVector);

		m_iRowCount++;
		m_iColumnCount = Math.max(m_iColumnCount, iCurColumn);
	}
}

package com.sec.osdm.pages.utils.table;

import java.awt.Dimension;

/**
 * Merge grid: each cell holds a {row span, column span} pair. An anchor cell holds its positive
 * span sizes; cells it covers hold zero or negative offsets.
 */
public class SpanInfo {
	public final static int INDEX_ROW = 0;
	public final static int INDEX_COLUMN = 1;
	
	private int m_nRowSize = 0;
	private int m_nColumnSize = 0;
	private int[][][] m_arrSpan;
	
	public SpanInfo(int nRowSize, int nColumnSize) {
		this.m_nRowSize = nRowSize;
		this.m_nColumnSize = nColumnSize;
		
		initArrSpan();
	}
	
	public void initArrSpan() {
		m_arrSpan = new int[m_nRowSize][m_nColumnSize][2];
		
		for(int i=0; i < m_nRowSize; i++) {
			for(int j=0; j < m_nColumnSize; j++) {
				m_arrSpan[i][j][INDEX_ROW] = 1;
				m_arrSpan[i][j][INDEX_COLUMN] = 1;
			}
		}	
	}
	
	
	public int[] getSpan(int row, int column) {
		if(isOutOfBounds(row, column)) {
			// Cells outside the grid report a plain 1x1 span instead of throwing.
			int[] ret_code = {1,1};
			return ret_code;
		}
		return m_arrSpan[row][column];		
	}
	
	public void setSpan(int[] span, int row, int column) {
		if(isOutOfBounds(row, column)) return;
		
		// The caller's array is stored as given, so later changes to it change the grid.
		m_arrSpan[row][column] = span;		
	}
	
	/**
	 * 지정한 영역을 하나의 셀로 머지한다.
	 * @param rows
	 * @param columns
	 */
	public void combine(int[] rows, int[] columns) {
		// rows and columns must be non-empty and contiguous ascending; only the first entries and
		// the lengths are used for placement.
		if(isOutOfBounds(rows, columns)) return;
		
		int rowSpan = rows.length;
		int columnSpan = columns.length;
		
		// 시작하려는 위치
		int startRow = rows[0];
		int startColumn = columns[0];
		
		
		// 이미 머지된것이 있다면 리턴(최소한 visible 한 데이터 중에서 머지된 것이 있다면 머지를 하지 않음)
		// 혹은 minuse Column / minuse Row 인 데이터로 설정된 것이 있다면 머지를 하지 않음.
		for(int i=0; i<rowSpan; i++) {
			for(int j=0; j<columnSpan; j++) {
				// A merge that overlaps any cell already merged is dropped silently.
				if(m_arrSpan[startRow + i][startColumn + j][INDEX_COLUMN] != 1 || m_arrSpan[startRow + i][startColumn + j][INDEX_ROW] != 1) {
					return;
				}
			}	
		}
				
		// 머지를 해야하는 영역에 대해서 처리한다.
		for(int i=0, ii=0; i<rowSpan; i++, ii--) {
			for(int j=0, jj=0; j<columnSpan; j++, jj--) {
				// Covered cells store non-positive offsets from the anchor, e.g. the cell two
				// right and one down holds row -1, column -2.
				m_arrSpan[startRow + i][startColumn + j][INDEX_COLUMN] = jj;
				m_arrSpan[startRow + i][startColumn + j][INDEX_ROW] = ii;				
			}
		}
		
		// 시작 위치에 대한 span 을 재설정한다.
		m_arrSpan[startRow][startColumn][INDEX_COLUMN] = columnSpan;
		m_arrSpan[startRow][startColumn][INDEX_ROW] = rowSpan;
	}
	
	
	/**
	 * 해당 셀이 visible 한지 판단한다.
	 * @param row
	 * @param column
	 */
	public boolean isVisible(int row, int column) {
		if(isOutOfBounds(row, column)) return false;
		
		// Only anchors and unmerged cells have both parts at 1 or more.
		if(m_arrSpan[row][column][INDEX_COLUMN] >= 1 && m_arrSpan[row][column][INDEX_ROW] >= 1) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * 해당 셀에서부터 오른쪽으로 spanNum 만큼 머지를 해준다.
	 * @param row
	 * @param col
	 * @param spanNum
	 */
	public void setColSpan(int row, int col, int spanNum) {
		// A spanNum of 0 or less leaves the array empty, and combine then fails on columns[0].
		int[] arrCol = new int[spanNum];
		for(int i=0; i<spanNum; i++)
			arrCol[i] = col + i;
		combine(new int[]{row}, arrCol);
	}

	/**
	 * 해당 셀에서부터 아래로 spanNum 만큼 머지를 해준다.
	 * @param row
	 * @param col
	 * @param spanNum
	 */
	public void setRowSpan(int row, int col, int spanNum) {
		int[] arrRow = new int[spanNum];
		for(int i=0; i<spanNum; i++)
			arrRow[i] = row + i;
		combine(arrRow, new int[]{col});
	}

	/**
	 * row 위치에 Row 한줄을 추가한다.
	 * @param row
	 */
	public void insertRow(int row) {
		// 머지 정보 Row 추가
		int[][][] oldSpan = m_arrSpan;
		// An empty grid makes oldSpan[0] throw.
		int numRows = oldSpan.length;
		int numColumns = oldSpan[0].length;
		m_arrSpan = new int[numRows+1][numColumns][2];
		m_nRowSize = numRows + 1;
		
		if (row > 0) {
			// 선택된 로우 상단부 복사
			System.arraycopy(oldSpan, 0, m_arrSpan, 0, row);
		}
		// 선택된 하단부 복사
		System.arraycopy(oldSpan, row, m_arrSpan, row + 1, numRows - row);
		
		// 추가된 로우 임시 Default Span 정보 설정
		for(int i=0; i<numColumns; i++)
		{
			m_arrSpan[row][i][INDEX_COLUMN] = 1;
			m_arrSpan[row][i][INDEX_ROW] = 1;
		}
	}
	
	public Dimension getSize() {
		return new Dimension(m_nRowSize, m_nColumnSize);
	}
	
	private boolean isOutOfBounds(int row, int column) {
		if(	row < 0 || m_nRowSize <= row || 
			column < 0 || m_nColumnSize <= column) {
			return true;
		}
		
		return false;
	}
	
	private boolean isOutOfBounds(int[] rows, int[] columns) {
		for(int i=0; i<rows.length; i++) {
			if(	rows[i] < 0 || m_nRowSize <= rows[i]) {
				return true;
			}
			
		}
		
		for(int i=0; i<columns.length; i++) {
			if(columns[i] < 0 || m_nColumnSize <= columns[i]) {
				return true;
			}			
		}
		
		return false;
	}
}

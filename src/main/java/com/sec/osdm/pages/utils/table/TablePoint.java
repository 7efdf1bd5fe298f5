/*
 * Mutable row and column pair whose equality compares both coordinates.
 */
package com.sec.osdm.pages.utils.table;

class TablePoint {

	public int row = 0;
	public int col = 0;
	
	/**
	 * Copies the coordinates so the new point changes independently.
	 */
	public TablePoint(TablePoint point) {
		row = point.row;
		col = point.col;
	}
	
	public TablePoint(int row, int col) {
		this.row = row;
		this.col = col;
	}
	
	public boolean equals(TablePoint point) {
		
		if (row == point.row && col == point.col) {
			
			return true;
		}
		
		return false;
	}
}

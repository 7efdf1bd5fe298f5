/*
 * Declares a getter and setter for a SpanInfo merge grid.
 */
package com.sec.osdm.pages.utils.table;

public interface ISpanModel {

	public SpanInfo getSpanInfo();
	
	public void setSpanInfo(SpanInfo spanInfo);
	
}

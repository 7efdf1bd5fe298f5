package com.sec.osdm.pages.utils.table;

/**
 * Span header of the UCD group tables (the group number and name rows), with 22 pixel rows like
 * their corner header.
 */
public class UI4601UCDGroup extends SpanTableHeaderUI {

	public UI4601UCDGroup() {
		// Three header rows take 66 pixels here instead of 54.
		super(22);
	}
}

/*
 * Column header bound to a SpanTableColumnModel; the first constructor installs SpanTableHeaderUI,
 * the second UI4601UCDGroup, and both forbid dragging columns into a new order.
 */
package com.sec.osdm.pages.utils.table;

import javax.swing.table.JTableHeader;

public class SpanTableHeader extends JTableHeader { 

	public SpanTableHeader(SpanTableColumnModel model) { 
	
		super(model);
		setUI(new SpanTableHeaderUI()); 
		setReorderingAllowed(false);
	}
	
	public SpanTableHeader(SpanTableColumnModel model, boolean bol) {
		
		super(model);
		setUI(new UI4601UCDGroup());
		setReorderingAllowed(false);
	}
}

/*
 * Declares a public clone whose result is typed as a JComponent.
 */
package com.sec.osdm.pages.utils.table;

import javax.swing.JComponent;

public interface ICloneable {
	public JComponent clone();
}

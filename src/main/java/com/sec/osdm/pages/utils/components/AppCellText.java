/*
 * Supplies a table-cell text field that checks input against the column rules of a page as
 * characters are typed. setTextInfo reads the pattern, range, length and default from AppPageInfo,
 * builds the tool tip and installs TextPattern as the document. Until setTextInfo is called, no
 * checks apply. Rejected input is dropped, or the field is reset to the default, and then the tool
 * tip is shown.
 */
package com.sec.osdm.pages.utils.components;

import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.AppPageInfo;

import java.awt.event.KeyEvent;
import java.util.regex.Pattern;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class AppCellText extends JTextField {
	private JTextField m_this = null;
	/**
	 * 0 means any characters. Other values are keys into the pattern and tool tip tables of
	 * AppTextBox.
	 */
	private int m_pattern = 0;
	private int m_minimum = 0;
	private int m_maximum = 0;
	private int m_length = 0;
	private String m_default = "";
	private String m_toolTip = "";
	
	//Constructor
	public AppCellText() {
		m_this = this;
	}

	public void setTextInfo(AppPageInfo page, int col) {
		setPattern(page.getFieldPattern(col));
		setRange(page.getFieldMin(col), page.getFieldMax(col));
		setLength(page.getFieldLength(col));
		setDefault(page.getFieldDefault(col));
		
		m_toolTip = AppLang.getText("Available value");
		if (m_maximum > 0) {
			m_toolTip += ": " + m_minimum + " ~ " + m_maximum;
		} else  if (m_pattern == 0) {
			m_toolTip += ": " + AppLang.getText("All characters") + " - " + AppLang.getText("Max length") + ": " + m_length;
		} else {
			m_toolTip += ": " + AppTextBox.m_htTooltip.get(m_pattern) + " - " + AppLang.getText("Max length") + ": " + m_length;
		}

		// Installing the document replaces the field's text with empty content.
		setDocument(new TextPattern());
		setTooltipText(m_toolTip);
	}
	
	public void setPattern(int pattern) {
		// Values above 0x26 are treated as 0, so no pattern check applies.
		if (pattern > 0x26) m_pattern = 0;
		else m_pattern = pattern;	
	}
	
	public void setRange(int min, int max) {
		m_minimum = min;
		m_maximum = max;
		// A reversed range is swapped, so (10, 1) becomes a minimum of 1 and a maximum of 10.
		if (min > max) {
			m_minimum = max;
			m_maximum = min;
		}
	}

	public void setLength(int len) {
		m_length = len;
	}

	public void setDefault(String sDefault) {
		m_default = sDefault.trim();
	}
	
	public void setTooltipText(String strTooltipText) {
		setToolTipText(strTooltipText.trim());
	}
		
	public void toolTipEvent() {
		// Sends a synthetic Ctrl+F1 press, the key Swing binds to showing a component's tool tip.
		dispatchEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_MASK, KeyEvent.VK_F1));
	}

	// inner class
	public class TextPattern extends PlainDocument {
    	String m_inText = "";
    	int m_inValue = 0;
    	boolean m_bResult = true;
		public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
			if (str == null) return;
			
			// Only the inserted chunk is matched, not the whole text. Password fields skip this
			// check.
			if (m_pattern != 0 && m_pattern != AppTextBox.PTTN_PASSWORD && !Pattern.matches(AppTextBox.m_htPattern.get(m_pattern), str)) {
				toolTipEvent();
			} else if (m_length <= 0) {
				super.insertString(offset, str, attr);
				return;
			} else if ((getLength() + str.length()) <= m_length) {
				super.insertString(offset, str, attr);
				if (m_maximum > 0) {
					m_bResult = true;
					m_inText = m_this.getText().trim();
					try {
						if (m_pattern != 0x24) {
							m_inValue = Integer.parseInt(m_inText);
							// The maximum is checked only once the text has as many digits as the
							// minimum. For example, with a range of 100 to 500, "60" passes and
							// "600" resets. For these patterns the minimum itself is never
							// enforced.
							if (m_inText.length() >= String.format("%d", m_minimum).length()) {
								if ((m_inValue > m_maximum)) m_bResult = false;
							}
						} else {
							// A lone "-" is accepted while typing a negative number. As above, the
							// minimum is checked only from the minimum's digit count on.
							if (!m_inText.equals("-")) {
								m_inValue = Integer.parseInt(m_inText);
								if ((m_inValue < m_minimum && m_inText.length() >= String.format("%d", m_minimum).length()) || (m_inValue > m_maximum)) m_bResult = false;
							}
						}
					} catch (NumberFormatException ne) {
						m_bResult = false;
					}
					
					if (!m_bResult) {
						// Replacing the text also discards the characters just accepted. Text that
						// is not numeric, such as "1a", resets in the same way through the parse
						// failure.
						m_this.setText(m_default);
						toolTipEvent();
					}
				}
			} else {
				toolTipEvent();
			}
		}
	}
}

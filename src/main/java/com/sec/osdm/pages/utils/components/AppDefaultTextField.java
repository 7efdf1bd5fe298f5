package com.sec.osdm.pages.utils.components;

import com.sec.osdm.common.AppLang;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Default Text Field
 */
public class AppDefaultTextField extends JTextField {
	/**
	 * Null after the no-argument constructor, so setToolTipShow throws NullPointerException on a
	 * field built that way.
	 */
	private AppPattern m_document = null;

	/** Empty border */
	public static Border g_EmptyBorder = BorderFactory.createEmptyBorder();
	/** Dark gray line border */
	public static Border g_LineBorder = BorderFactory.createLineBorder(Color.DARK_GRAY);

	/** Constructor */
	public AppDefaultTextField() {
		// No document is set here, so input is unrestricted and m_document stays null.
		setBorders(g_EmptyBorder);
	}
	/**
	 * Constructor
	 * @param srcPattern pattern string to be checked
	 * @param length Maximum input length
	 * @param tooltip display tooltip value
	 */
	public AppDefaultTextField(String srcPattern, int length, String tooltip) {
		if (tooltip != null) {
			setTooltipText(tooltip);
		}
		setBorders(g_EmptyBorder);
		// document setting
		m_document = new AppPattern(length, srcPattern, this);
		setDocument(m_document);
	}
	/**
	 * Constructor
	 * @param start start range of allowed value
	 * @param end end range of allowed value
	 * @param length Maximum input length
	 */
	public AppDefaultTextField(int start, int end, int length) {

		// The tooltip text is built with the range numbers inside it before lookup, so AppLang
		// sees a different key for each range.
		setTooltipText(AppLang.getText("Only Input number : "+start+"~"+end));
		setBorders(g_EmptyBorder);
		// document setting
		m_document = new AppPattern(start, end, length, "^[0-9]*$", this);
		setDocument(m_document);
	}

	/**
	 * Tel value Constructor
	 * @param length Maximum input length
	 */
	public AppDefaultTextField(int length) {
		setTooltipText(AppLang.getText("Only Tel number : 0-9, *#"));
		setBorders(g_EmptyBorder);
		// document setting
		m_document = new AppPattern(length, "^[0-9*#]*$", this);
		setDocument(m_document);
	}
	/**
	 * Constructor
	 * @param uppercase option to force as uppercase value
	 * @param srcPattern pattern string to be checked
	 * @param length Maximum input length
	 * @param tooltip display tooltip value
	 */
	public AppDefaultTextField(boolean uppercase, String srcPattern, int length, String tooltip) {
		setTooltipText(tooltip);
		setBorders(g_EmptyBorder);
		// document setting
		m_document = new AppPattern(uppercase, length, srcPattern, this);
		setDocument(m_document);
	}

	/**
	 * Horizontal align setting
	 * @param alignment align settings
	 */
	public void setHorizontalAlignment(int alignment) {
		super.setHorizontalAlignment(alignment);
	}

	/**
	 * Border setting
	 * @param border border to set
	 */
	public void setBorders(Border border) {
		super.setBorder(border);
	}

	/**
	 * Set tooltip
	 * @param strTooltipText tooltip string
	 */
	public void setTooltipText(String strTooltipText) {
		this.setToolTipText(strTooltipText);
	}

	/**
	 * Forced tooltip display event.
	 */
	public void toolTipEvent() {
		// Sends a synthetic Ctrl+F1 key press to the field itself; Swing's tooltip key binding
		// reacts to it and shows the tooltip at once.
		dispatchEvent(new KeyEvent(
			this,
			KeyEvent.KEY_PRESSED,
			0L,
			InputEvent.CTRL_MASK,
			KeyEvent.VK_F1));
	}
	
	/**Sets whether the tooltip is shown on invalid input*/
	public void setToolTipShow(boolean isShow){
		// Governs only whether a rejected insert calls toolTipEvent; the insert is rejected either
		// way.
		m_document.m_isToolTipShow=isShow;
	}
}

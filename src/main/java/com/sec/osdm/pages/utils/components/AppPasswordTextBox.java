package com.sec.osdm.pages.utils.components;

import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.utils.table.ICellComponent;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * 패스워드 Text Box 컴포넌트
 */
public class AppPasswordTextBox implements ICellComponent {
	// Attribute
	/** Cell 이 속한 테이블 */
	private JTable m_owner = null;

	/** 텍스트 컴포넌트 */
	private JPasswordField m_component = null;


	/** 텍스트 패턴 (0 = 모든 문자) */
	private int m_pattern = 0;

	/** 범위 값(최소) */
	private int m_minimum = 0;
	/** 범위 값(최대) */
	private int m_maximum = 0;
	/** 최대 길이 */
	private int m_length = 0;


	/** 기본값 */
	private String m_default = "";

	private String m_toolTip = "";
	/** Constant - pattern table */
	private static final Hashtable<Integer, String> m_htPattern = new Hashtable<Integer, String>();
	static{
		// Keys are pattern codes; only 9 (digits) and 30 (alphanumeric) have entries.
		m_htPattern.put(9, "^[0-9]*$");
		m_htPattern.put(30, "^[0-9a-zA-Z]*$");
	}

	private static final Hashtable<Integer, String> m_htTooltip = new Hashtable<Integer, String>();
	static{
		m_htTooltip.put(9, "0 ~ 9");
		m_htTooltip.put(30, "0 ~ 9, a ~ z, A ~ Z");
	}

	/** 생성자 */
	public AppPasswordTextBox() {
		this(0, 0, 0, 0, "");
	}
	/** 패스워드 컴포넌트 생성자
	 * @param pattern 패턴 값
	 * @param len 길이
	 */
	public AppPasswordTextBox(int pattern, int len) {
		this(pattern, len, 0, 0, "");
	}
	/** 패스워드 컴포넌트 생성자
	 * @param pattern 패턴 값
	 * @param len 길이
	 * @param min 입력값 최소값
	 * @param max 입력값 최대값
	 */
	public AppPasswordTextBox(int pattern, int len, int min, int max) {
		this(pattern, len, min, max, "");
	}
	/** 패스워드 컴포넌트 생성자
	 * @param pattern 패턴 값
	 * @param len 길이
	 * @param min 입력값 최소값
	 * @param max 입력값 최대값
	 * @param iDefault 기본값
	 */
	public AppPasswordTextBox(int pattern, int len, int min, int max, int iDefault) {
		this(pattern, len, min, max, Integer.toString(iDefault));
	}
	/** 패스워드 컴포넌트 생성자
	 * @param pattern 패턴 값
	 * @param len 길이
	 * @param min 입력값 최소값
	 * @param max 입력값 최대값
	 * @param sDefault 기본값
	 */
	public AppPasswordTextBox(int pattern, int len, int min, int max, String sDefault) {
		setPattern(pattern);
		setRange(min, max);
		setLength(len);
		setDefault(sDefault);

		m_toolTip = AppLang.getText("Available value");
		if (m_maximum > 0) {
			m_toolTip += ": " + m_minimum + " ~ " + m_maximum;
		} else if (m_pattern == 0) {
			m_toolTip += ": " + AppLang.getText("All characters") + " - " + AppLang.getText("Max length") + ": " + m_length;
		} else {
			// Assumes m_pattern has an entry in m_htTooltip; otherwise the tooltip shows "null".
			m_toolTip += ": " + m_htTooltip.get(m_pattern) + " - " + AppLang.getText("Max length") + ": " + m_length;
		}
		m_component = new JPasswordField();
		// The document must be set before any text, because it enforces pattern and length on
		// every insert.
		m_component.setDocument(new TextPattern());
		setTooltipText(m_toolTip);
	}
	/**
	 * 텍스트 문자열을 반환한다
	 */
	public String getText() {
		return m_component.getText().trim();
	}
	/** 텍스트 문자열 설정
	 * @param strText 설정할 문자열
	 */
	public void setText(String strText) {
		m_component.setText(strText.trim());
	}

	public void setTooltipText(String strTooltipText) {
		m_component.setToolTipText(strTooltipText.trim());
	}
	/** 텍스트의 패턴을 설정한다
	 * @param pattern 설정할 패턴 값
	 */
	public void setPattern(int pattern) {
		// Codes above 38 fall back to 0, meaning all characters. Codes up to 38 with no table
		// entry accept all characters in insertString.
		if (pattern > 38)
			m_pattern = 0;
		else
			m_pattern = pattern;
	}
	/** 텍스트 값의 범위를 설정한다
	 * @param min 최소값
	 * @param max 최대값
	 */
	public void setRange(int min, int max) {
		m_minimum = min;
		m_maximum = max;
		// Swaps a reversed range, so min is never greater than max. For example, (10, 5) becomes
		// 5..10.
		if (min > max) {
			m_minimum = max;
			m_maximum = min;
		}
	}
	/** 텍스트 길이를 설정한다
	 * @param len 설정할 길이
	 */
	public void setLength(int len) {
		m_length = len;
	}
	/** 기본값을 설정한다
	 * @param sDefault 설정할 기본값
	 */
	public void setDefault(String sDefault) {
		m_default = sDefault.trim();
	}
	/**
	 * 유효성 검증 시 툴팁을 출력한다
	 */
	public void toolTipEvent() {
		m_component.dispatchEvent(new KeyEvent(
				m_component,
				KeyEvent.KEY_PRESSED,
				0L,
				InputEvent.CTRL_MASK,
				KeyEvent.VK_F1));
	}

	class TextPattern extends PlainDocument {
		String m_inText = "";
		int m_inValue = 0;
		boolean m_bResult = true;


		public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
			if (str == null) {
				return;
			}

			if (m_pattern != 0 && m_htPattern.get(m_pattern) != null) {
				if (!Pattern.matches(m_htPattern.get(m_pattern), str)) {
					toolTipEvent();
					return;
				}
			}

			// A length of 0 or less means no length limit, and the range check below is then
			// skipped too.
			if (m_length <= 0) {
				super.insertString(offset, str, attr);
			} else {
				if ((getLength() + str.length()) <= m_length) {
					super.insertString(offset, str, attr);

					if (m_maximum > 0) {
						m_bResult = true;
						m_inText = m_component.getText().trim();

						try {
							m_inValue = Integer.parseInt(m_inText);
							// Checks the maximum only once the input is at least as many digits as
							// the minimum, so a partial entry isn't rejected early. For example,
							// with min 10, typing "5" is allowed.
							if (m_inText.length() >= String.format("%d", m_minimum).length()) {
								if (m_inValue > m_maximum) m_bResult = false;
							}
						}catch(NumberFormatException ne){
							m_bResult = false;
						}

						if (!m_bResult) {
							// Exceeding the maximum replaces the whole field with the default, not
							// just the last characters.
							m_component.setText(m_default);
							toolTipEvent();
						}
					}
				} else {
					toolTipEvent();
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.sec.osdm.pages.utils.table.ICellComponent#finishEditing()
	 */
	public void finishEditing() {

		String strData = m_component.getText();

		// Compares untrimmed text, unlike the parse below.
		if (strData.equals(""))
			m_component.setText(m_default);

		if (!strData.equals("")) {
			if (m_maximum > 0) {
				// Non-numeric text throws NumberFormatException here; it is replaced with the
				// default.
				try {
					int value = Integer.parseInt(m_component.getText().trim());
					if (value < m_minimum || value > m_maximum) {
						m_component.setText(m_default);
					}
				} catch (NumberFormatException ne) {
					m_component.setText(m_default);
				}
			}
		}
	}

	/**
	 * 텍스트 컴포넌트를 반환한다
	 */
	public JComponent getComponent() {
		return m_component;
	}

	public JTable getOwner() {
		return m_owner;
	}

	public void setOwner(JTable table) {
		m_owner = table;
	}

	/**
	 * 텍스트 길이만큼의 '*' 문자열을 반환한다
	 */
	public String toString() {
		// Shows one asterisk for each trimmed character, so the password is never rendered in a
		// table.
		String tmpstr = "";

		for(int i = 0; i < getText().length(); i++)
			tmpstr += "*";
		return tmpstr;

	}

	/**
	 * Gives the range minimum as text when a range exists, otherwise an empty string. It differs
	 * from m_default.
	 */
	private String getDefault() {
		if (m_maximum > 0) {
			return m_minimum + "";
		} else {
			return "";
		}
	}

	/**
	 * <pre>
	 * Cell 을 비운다.
	 * </pre>
	 */
	public void clear() {
		m_component.setText(getDefault());
	}

	/**
	 * <pre>
	 * Cell 값에 대한 유효성 체크를 한다.
	 * </pre>
	 *
	 * @param strData
	 *            유효성 체크를 할 값
	 * @return 유효성 체크를 통과하면 true
	 */
	public boolean checkValue(String strData) {
		return true;
	}

	/**
	 * <pre>
	 * 입력된 문자열 값을 적용한다.
	 * </pre>
	 *
	 * @param strData
	 *            적용할 Cell 값
	 */
	public void fromString(String strData) {
		setText(strData.trim());
	}
}

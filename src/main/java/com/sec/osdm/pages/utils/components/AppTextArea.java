package com.sec.osdm.pages.utils.components;

import com.sec.osdm.pages.utils.table.ICellComponent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.Border;

/**
 * A plain text-area cell with no validation; all values are accepted.
 */
public class AppTextArea implements ICellComponent {
	private JTable m_owner = null;
	private JTextArea m_component = null;

	public AppTextArea(String value, int col, int row) {
			// JTextArea takes (text, rows, columns), so col is used as the row count and row as
			// the column count.
			m_component = new JTextArea(value, col, row);
	}

	public String getText() {
		return m_component.getText();
	}

	public void setText(String strText) {
		m_component.setText(strText);
	}

	public void appendText(String strText) {
		m_component.append(strText);
	}



	public void setBorders(Border border) {
		m_component.setBorder(border);
	}

	/**
	 * There is nothing to normalize, because the text area keeps exactly what was typed.
	 */
	public void finishEditing() {}

	public JComponent getComponent() {
		return m_component;
	}

	public JTable getOwner() {
		return m_owner;
	}

	public void setOwner(JTable table) {
		m_owner = table;
	}

	public String toString() {
		return getText();
	}

	public void clear() {
		m_component.setText("");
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
		m_component.setText(strData);
	}
}

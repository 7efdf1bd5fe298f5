package com.sec.osdm.pages.utils.components;

import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.ICellComponent;

import java.awt.Color;
import java.awt.event.KeyListener;
import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * <pre>
 * Cell 에 텍스트 입력을 제어하기 위해 사용되는 클래스
 * </pre>
 */
public class AppNewText implements ICellComponent, Serializable {
	/**
	 * Static, so every AppNewText shares one AppCellText editor. getComponent reloads it with this
	 * cell's text and field info.
	 */
	private static AppCellText m_component = null;
	private static KeyListener m_attachedListener = null;
	private JTable m_owner = null;
	private String m_strData = "";
	private AppPageInfo m_page = null;
	private int m_index = 0;
	private KeyListener m_listener = null;
	private Color m_backColor = Color.WHITE;
	private int m_HorizontalAlignment = JLabel.LEFT;


    /**
     * <pre>
     * 기본 생성자
     * </pre>
     */
    public AppNewText() {
    	this.m_page = null;
    }

    /**
     * <pre>
     * 생성자
     * </pre>
     *
     * @param page Cell 이 속한 페이지에 대한 클래스
     * @param index 페이지 필드 인덱스
     */
    public AppNewText(AppPageInfo page, int index) {
    	this.m_page = page;
    	this.m_index = index;
    }

    /**
     * <pre>
     * 텍스트에 대한 문자열을 반환한다.
     * </pre>
     *
     * @return 텍스트에 대한 문자열
     */
	public String getText() {
		return m_strData;
	}

	/**
	 * <pre>
	 * Cell 에 값을 설정한다.
	 * </pre>
	 *
	 * @param data 설정할 값
	 */
	public void setText(String data) {
		m_strData = data;
	}

	/**
	 * <pre>
	 * Cell 에 키 이벤트를 설정한다.
	 * </pre>
	 *
	 * @param listener 설정할 키 리스너
	 */
	public void addKeyListener(KeyListener listener) {
		// Keeps one listener and replaces any earlier one. getComponent adds it to the shared
		// editor on every call.
		m_listener = listener;
	}

	/* (non-Javadoc)
	 * @see com.sec.osdm.pages.utils.table.ICellComponent#getComponent()
	 */
	public JComponent getComponent() {
		if (m_component == null) {
			m_component = new AppCellText();
		}
		if (m_page != null) {
			m_component.setTextInfo(m_page, m_index);
		}
		m_component.setText(m_strData);
		// The listener added by the previous call is removed before this cell's listener is added.
		m_component.removeKeyListener(m_attachedListener);
		m_component.addKeyListener(m_listener);
		m_attachedListener = m_listener;
		return m_component;
	}

	/**
	 * <pre>
	 * Cell 값에 대한 유효성 체크를 한다.
	 * </pre>
	 *
	 * @param strData 유효성 체크를 할 값
	 * @return 유효성 체크를 통과하면 true
	 */
	public boolean checkValue(String strData) {
		return true;
	}

	/**
	 * <pre>
	 * Cell 을 비운다.
	 * </pre>
	 */
	public void clear() {
		fromString("");
	}

	/* (non-Javadoc)
	 * @see com.sec.osdm.pages.utils.table.ICellComponent#finishEditing()
	 */
	public void finishEditing() {
		String strData = m_component.getText().trim();
		// Without a page, the default is "" and min and max are 0, so range checking is off.
		String strDefault = ((m_page == null)?"":m_page.getFieldDefault(m_index));
		int minValue = ((m_page == null)?0:m_page.getFieldMin(m_index));
		int maxValue = ((m_page == null)?0:m_page.getFieldMax(m_index));

		// Empty input is replaced by the field default. The check uses the trimmed text.
		if (strData.equals(""))
			m_component.setText(strDefault);

		if (!strData.equals("")) {
			// Numeric range checking runs only when max is above 0. For example, with min 1 and
			// max 99, "150" or "abc" reverts to the default.
			if (maxValue > 0) {
				try{
				int value = Integer.parseInt(strData);
				if (value < minValue || value > maxValue) {
					m_component.setText(strDefault);
				}
				}catch(NumberFormatException ne){
					m_component.setText(strDefault);
				}
			}
		}

		// The cell value is read back from the editor, so it holds any default substitution.
		// Untrimmed text with no reset is stored as typed.
		setText(m_component.getText());
	}

	/**
	 * <pre>
	 * 입력된 문자열 값을 적용한다.
	 * </pre>
	 *
	 * @param strData 적용할 Cell 값
	 */
	public void fromString(String strData) {
		setText(strData);
	}

	/**
	 * <pre>
	 * 텍스트에 대한 문자열을 반환한다.
	 * fromString() 과 짝으로 같이 쓰인다.
	 * </pre>
	 *
	 * @return 텍스트에 대한 문자열
	 */
	public String toString() {
		return getText();
	}

	public JTable getOwner() {
		return m_owner;
	}

	public void setOwner(JTable table) {
		m_owner = table;
	}

	public void setBackground(Color back) {
		m_backColor = back;
	}

	public Color getBackground() {
		return m_backColor;
	}

	public void setHorizontalAlignment(int alignment) {
		m_HorizontalAlignment = alignment;
	}

	public int getHorizontalAlignment() {
		return m_HorizontalAlignment;
	}
}

package com.sec.osdm.pages.utils.components;

import com.sec.osdm.pages.utils.table.ICellComponent;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * The model for a table cell combo; one shared AppCellCombo editor is rebound to whichever model
 * is being edited.
 */
public class AppNewCombo extends AppCellCombo.AppComboModel implements ICellComponent, ActionListener {
    /**
     * Static, so every AppNewCombo shares one editor component and getComponent swaps the model
     * in.
     */
    private static AppCellCombo m_component = null;
    private ArrayList m_listenerList = null;
    private ActionEvent m_actEvent = null;
    private String m_actCommand = null;
    private JTable m_owner = null;
    private Color m_backColor = Color.WHITE;

    /**
     * <pre>
     * 기본 생성자
     * </pre>
     */
    public AppNewCombo() {
    	super();
    }

    /**
     * <pre>
     * 생성자
     * </pre>
     */
    public AppNewCombo(String[] items) {
    	super(items);
    }

    /**
     * <pre>
     * 생성자
     * </pre>
     */
    public AppNewCombo(String[] items, int[] values) {
    	super(items, values);
    }

    /**
     * <pre>
     * 콤보박스에서 Action Command 를 설정한다.
     * </pre>
     *
     * @param command 적용할 커맨드
     */
    public void setActionCommand(String command) {
    	m_actCommand = command;
    }

    /* (non-Javadoc)
     * @see com.sec.osdm.pages.utils.table.ICellComponent#getComponent()
     */
    public JComponent getComponent() {
    	if (m_component == null) {
    		m_component = new AppCellCombo();
    	}
    	m_component.setModel(this);
    	// Each call adds this model as a listener again; finishEditing removes one registration,
    	// so calls to the two must stay paired or events arrive more than once.
    	m_component.addActionListener(this);
    	return m_component;
    }

    /* (non-Javadoc)
     * @see com.sec.osdm.pages.utils.table.ICellComponent#finishEditing()
     */
    public void finishEditing() {
    	// Assumes getComponent ran first; before that m_component may still be null.
    	m_component.removeActionListener(this);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
    	Object obj = getSelectedItem();
    	if(obj == null) {
    		return "";
    	} else {
    		return obj.toString();
    	}
    }

    /* (non-Javadoc)
     * @see com.sec.osdm.pages.utils.table.ICellComponent#fromString(java.lang.String)
     */
    public void fromString(String strData) {
    	setSelectedItem(strData);
    }

    /**
     * <pre>
     * 콤보박스가 이벤트를 받을 수 있도록 한다.
     * </pre>
     *
     * @param al 콤보박스 변경 이벤트를 받을 리스너 클래스
     */
    public void addActionListener(ActionListener al) {
    	if (m_listenerList == null) {
    		m_listenerList = new ArrayList();
    	}
    	// Appends at the end, so listeners are notified in the order they were added. Duplicates
    	// are kept.
    	m_listenerList.add(m_listenerList.size(), al);
    }

    /**
     * <pre>
     * 콤보박스가 이벤트를 받을 수 없도록 한다.
     * </pre>
     *
     * @param al 콤보박스 변경 이벤트를 받을 리스너 클래스
     */
    public void removeActionListener(ActionListener al) {
    	if (m_listenerList == null) {
    		return;
    	}
    	m_listenerList.remove(al);
    }

    /**
     * <pre>
     * 이벤트를 받을 리스너 수를 구한다.
     * </pre>
     *
     * @return 이벤트를 받을 리스너 수
     */
    public int getListenerSize() {
    	if (m_listenerList == null) {
    		return 0;
    	} else {
    		return m_listenerList.size();
    	}
    }

    /**
     * <pre>
     * 등록된 리스너들에게 콤보박스 변경 이벤트를 전달한다.
     * </pre>
     *
     * @param ae
     *            콤보박스에서 발생한 이벤트
     */
    public void actionPerformed(ActionEvent ae) {
    	ActionListener tmp = null;

    	for (int i = 0; i < getListenerSize(); i++) {
    		// The event is built once, on first use, and reused for every later notification. A
    		// command set after that is never seen, and the default is "changed".
    		if (m_actEvent == null) {
    			if (m_actCommand == null) {
    				m_actCommand = "changed";
    			}
    			m_actEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, m_actCommand);
    		}
    		tmp = (ActionListener)m_listenerList.get(i);
    		tmp.actionPerformed(m_actEvent);
    	}
    }

	/**
	 * <pre>
	 * Cell 을 비운다.
	 * </pre>
	 */
	public void clear() {
		// Sets only the selection index and fires no event.
		m_selIndex = -1;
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
	 * 입력된 라벨 값이 유효한지 확인하고 적용한다.
	 * </pre>
	 *
	 * @param strData
	 *            적용할 Cell 값
	 * @return <li>true= 성공
	 *         <li>false= 실패
	 */
	public boolean importString(String strData) {
		boolean isPass = true;
		if (strData == null) {
			return false;
		}

		// An empty string skips the lookup and is always accepted, so it can clear the selection.
		if (!strData.equals("")) {
			isPass = (getIndex(strData) != -1);
		}

		if (isPass) {
			fromString(strData);
			return true;
		}
		return false;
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
}

/*
 * Wraps a JComboBox as a table cell component and keeps a map from numeric keys to the displayed,
 * translated texts. Items come from a list of "key:text" strings, from AppSelect or from the add
 * methods. The index getters and setters work with these map keys, while removeItem and clear use
 * combo positions. Text lookups match on the translated strings.
 */
package com.sec.osdm.pages.utils.components;

import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.utils.table.ICellComponent;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.Border;

public class AppComboBox implements ICellComponent {
    public static Border g_CellborderColor = BorderFactory.createLineBorder(new Color(188, 189, 190));	// Border Color

    private JComboBox m_component = null;
    /**
     * Maps keys to translated texts. The keys can differ from combo positions when items are given
     * explicit keys.
     */
    private Hashtable m_htItems = null;
    private JTable m_owner = null;
	
    public AppComboBox() {
        createComponent(null);
    }

    public AppComboBox(int idx) {
		String [] items = null;
		// Only positive ids are looked up. Any other id gives an empty combo.
		if (idx > 0) items = AppSelect.getItems(idx);
    	createComponent(items);
    }

    public AppComboBox(String[] items) {
    	createComponent(items);
    }

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void createComponent(String[] items) {
		m_component = new JComboBox();
    	m_htItems = new Hashtable();
		if (items != null) {
			String [] item;
			int index = 0;
			// For example, {"1:Low","High"} gives the keys 1 and 2, because an unprefixed item
			// takes the key after the previous one.
			for (int i=0; i < items.length; i++) {
				item = items[i].split(":");
				if (item.length > 1) {
					index = Integer.parseInt(item[0]);
					addItem(AppLang.getText(item[1].trim()), index);
				} else {
					addItem(AppLang.getText(items[i].trim()), index);
				}
			    index++;
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	public void addItem(String item) {
		item = AppLang.getText(item);
		m_component.addItem(item);
		// The key follows the highest key so far, so it never takes one added with an explicit
		// index; with keys 0 to n-1 it is the map size.
		m_htItems.put(m_htItems.isEmpty() ? 0 : (Integer)Collections.max(m_htItems.keySet()) + 1, item);
	}

	@SuppressWarnings("unchecked")
	public void addItem(String item, int index) {
		item = AppLang.getText(item);
		m_component.addItem(item);
		m_htItems.put(index, item);
	}

	@SuppressWarnings("unchecked")
	public void addItems(String[] items, int[] index) {
		for (int i=0; i < items.length; i++) {
			items[i] = AppLang.getText(items[i]);
			m_component.addItem(items[i]);
			if (index == null) {
				m_htItems.put(i, items[i]);
			} else {
				m_htItems.put(index[i], items[i]);
			}
		}
	}

	/**
	 * The same number is used as a combo position and as a map key, so the two match only when the
	 * keys equal positions.
	 */
	public void removeItem(int index) {
		m_component.removeItemAt(index);
		if (m_htItems.containsKey(index)) {
			m_htItems.remove(index);
		}
	}

	public void removeAllItems() {
		// Only the combo is emptied; the map keeps its keys and texts.
		m_component.removeAllItems();
	}
	
	public void addListener(ItemListener listener) {
	    m_component.addItemListener(listener);
	}

	public int getSelectedIndex() {
		return getSelectedIndex((String)m_component.getSelectedItem());
	}

	@SuppressWarnings("unchecked")
	public int getSelectedIndex(String item) {
		Iterator it = m_htItems.keySet().iterator();
		int key;
		while (it.hasNext()) {
			key = (Integer)it.next();
			if (m_htItems.get(key).equals(item)) {
				return key;
			}
		}
		return 0;
	}
	
	public String getSelectedItem() {
	    return (String)m_component.getSelectedItem();
	}

	public String getSelectedItem(int idx) {
		if (m_htItems.containsKey(idx)) {
			return (String)m_htItems.get(idx);
		}
		return "";
	}
	
	public void setSelectedItem(String item) {
	    m_component.setSelectedItem(item);
	}

	public void setSelectedIndex(int index) {
		// An unknown key falls back to the first combo position.
		if (m_htItems.containsKey(index)) {
			m_component.setSelectedItem(m_htItems.get(index));
		} else {
			m_component.setSelectedIndex(0);
		}
	}

    public void setActionListener(ActionListener al) {
    	m_component.addActionListener(al);
    }
    
    public void setActionCommand(String command) {
    	m_component.setActionCommand(command);
    }
    
	public void finishEditing() {}

	public JComponent getComponent() {
	    return m_component;
	}

	public JTable getOwner() {
	    return m_owner;
	}
	
	public void setOwner(JTable table) {
	    this.m_owner = table;
	}
	
	public String toString() {
		return (String)m_component.getSelectedItem();
	}

	public void clear() {
	    m_component.setSelectedIndex(0);
	}

	public boolean checkValue(String strData) {
		// Compares trimmed texts, so "Low " matches the item "Low".
		for (int i=0; i < m_component.getItemCount(); i++) {
			if (strData.trim().equals(m_component.getItemAt(i).toString().trim())) {
				return true;
			}
		}
		return false;
	}
	
	public void fromString(String strData) {
	    m_component.setSelectedItem(strData);
	}
}

/*
 * Supplies a table-cell combo box and its list model. The combo forces the basic look, copies the
 * selected text to the clipboard on Ctrl+C and closes its popup on Tab or Enter. The model keeps
 * parallel arrays of translated texts and numeric values plus one selected position. Selection can
 * be set or read by position, by value or by text, and positions out of range return defaults
 * instead of throwing.
 */
package com.sec.osdm.pages.utils.components;

import com.sec.osdm.common.AppLang;

import java.awt.Color;
import java.awt.Event;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.ListDataListener;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.BasicComboBoxUI;

public class AppCellCombo extends JComboBox implements FocusListener, KeyListener {
	/**
	 * Only the no-argument constructor sets this field; the other two leave it null.
	 */
	public AppCellCombo m_this = null;
	
    public AppCellCombo() {
    	m_this = this;
    	prepareShow();
    }

    public AppCellCombo(String[] items) {
    	super();
    	setModel(new AppComboModel(items));
    	prepareShow();
    }

    public AppCellCombo(String[] items, int[] values) {
    	super();
    	setModel(new AppComboModel(items, values));
    	prepareShow();
    }

    /**
     * All constructors call this, so each instance uses BasicComboBoxUI on a white background and
     * listens to its own keys.
     */
    public void prepareShow() {
    	ComboBoxUI ui = new BasicComboBoxUI();
        setUI(ui);
        setBackground(Color.WHITE);
        addKeyListener(this);
    }

    @SuppressWarnings("rawtypes")
	public String toString() {
    	Object obj = getSelectedItem();
    	if (obj != null) return obj.toString();
    	return null;
   	}
    
	@Override
	public void focusGained(FocusEvent e) {}

	@Override
	public void focusLost(FocusEvent e) {}

	@Override
	public void keyPressed(KeyEvent e) {
		int nModifiers = e.getModifiers();
		// The modifiers must equal Ctrl alone, so Ctrl+Shift+C does not copy. The event is
		// consumed so the key goes no further.
		if(nModifiers == Event.CTRL_MASK && e.getKeyCode() == KeyEvent.VK_C) {
			StringSelection selection = new StringSelection(getSelectedItem().toString());
        	Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
        	e.consume();
		}
	}
	
	@Override
	public void keyReleased(KeyEvent e) {}
	@Override
	public void keyTyped(KeyEvent e) {}
	
	public void processKeyEvent(KeyEvent e) {
        // Closing the popup first means the key's normal handling runs with the list already
        // hidden.
        if (e.getKeyCode()==KeyEvent.VK_TAB || e.getKeyCode()==KeyEvent.VK_ENTER) {
           this.hidePopup();
        }
        super.processKeyEvent( e );
	}
	
    /**
     * The selection exists only as m_selIndex, and no change is reported to listeners.
     */
    public static class AppComboModel extends AbstractListModel implements ComboBoxModel {
       private String[] m_items = null;
       private int[] m_values = null;
       public int m_selIndex = -1;

    	public AppComboModel() {
            createSelectItems(null, null);
    	}

    	public AppComboModel(String[] item_array) {
            createSelectItems(item_array, null);
    	}

    	public AppComboModel(String[] item_array, int[] value_array) {
            createSelectItems(item_array, value_array);
    	}

    	/**
    	 * An item may be written as "value:text". For example, {"0:Off","5:On","Auto"} gives the
    	 * values 0, 5 and 6, because an unprefixed item takes the value after the previous one. If
    	 * no items are given, both arrays stay null.
    	 */
    	private void createSelectItems(String[] item_array, int[] value_array) {
    		m_items = null;
    		m_values = null;
    		if (item_array != null) {
    			String [] item;
    			m_items = new String[item_array.length];
    			m_values = new int[item_array.length];
    			int index = 0;
                if (value_array == null) {
    			    for (int i=0; i < item_array.length; i++) {
    				    item = item_array[i].split(":");
    					if (item.length > 1) {
    						index = Integer.parseInt(item[0]);
    						m_items[i] = AppLang.getText(item[1]);
    					} else {
    						m_items[i] = AppLang.getText(item[0]);
    					}
    					m_values[i] = index++;
    			    }
                } else {
                    // Each item takes the value at the same position in the supplied value array.
                    for (int i=0; i < item_array.length; i++) {
                        m_items[i] = AppLang.getText(item_array[i]);
                        m_values[i] = value_array[i];
                    }
                }
    		}
    	}

        //for value - set
        public int getSelectedValue() {
            // If the position is out of range, for example -1 before anything is selected, the
            // result is 0.
            try {
                return m_values[m_selIndex];
            } catch (Exception e) {
            }
            return 0;
        }

        /**
         * Selects the first position holding the value. If there is no match, or there are no
         * items, position 0 is selected.
         */
        public void setSelectedValue(int value) {
            try {
                for (int i=0; i < m_values.length; i++) {
                    if (value == m_values[i]) {
                        m_selIndex = i;
                        return;
                    }
                }
            } catch (Exception e) {
            }
            m_selIndex = 0;
        }

        //String Value
        public String getSelectedItemValue() {
            try {
                return m_items[m_selIndex];
            } catch (Exception e) {
            }
            return "";
        }

        /**
         * The argument is passed through AppLang.getText before comparing, because the stored
         * texts are already translated. If there is no match, position 0 is selected.
         */
        public void setSelectedItemValue(String value) {
            try {
                for (int i=0; i < m_items.length; i++) {
            		value = AppLang.getText(value); 
                    if (value.equals(m_items[i])) {
                        m_selIndex = i;
                        return;
                    }
                }
            } catch (Exception e) {
            }
            m_selIndex = 0;
        }
    	
    	//for index - set
    	public int getSelectedIndex() {
    		return m_selIndex;
    	}

        /**
         * The position is stored as given, without a range check. The getters then return their
         * defaults for a bad position.
         */
        public void setSelectedIndex(int index) {
            m_selIndex = index;
        }

    	//for String - set
        public Object getSelectedItem() {
        	try {
                return m_items[m_selIndex];
        	} catch (Exception e) {
            }
            return null;
        }

        /**
         * Resets to position 0 first, so text that is not found, or a null argument that throws
         * inside the try, leaves the first item selected.
         */
        public void setSelectedItem(Object sItem) {
            m_selIndex = 0;
            try {
                for (int i=0; i < m_items.length; i++) {
                    sItem = AppLang.getText(sItem.toString()); 
                    if (sItem.equals(m_items[i])) {
                        m_selIndex = i;
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }
 
        /**
         * Returns the first position whose translated text matches. It returns 0 when there is no
         * match, which is the same as a match at position 0.
         */
        public int getIndex(String sItem) {
            try {
                for (int i=0; i < m_items.length; i++) {
                	sItem = AppLang.getText(sItem); 
                    if (sItem.equals(m_items[i])) {
                        return i;
                    }
                }
            } catch (Exception e) {
            }
            return 0;		
        }

        public Object getElementAt(int index) {
        	try {
                return m_items[index];
        	} catch (Exception e) {
            }
            return null;
        }

        public int getSize() {
            return m_items.length;
        }

    	/**
    	 * Registration does nothing, so no listener ever receives data events from this model.
    	 */
    	public void addListDataListener(ListDataListener l) {}

        public void removeListDataListener(ListDataListener l) {}
        
        public String[] getItems() {
        	return m_items;
        }
    }
}

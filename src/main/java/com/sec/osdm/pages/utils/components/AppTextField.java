/*
 * Adapts a text field for use as a table cell: each constructor picks a mode and builds an
 * AppDefaultTextField from its arguments, and the wrapper listens to that field's keys. Reading
 * and writing text go straight through to the field. Only number mode adds behaviour, after a key
 * is released.
 */
package com.sec.osdm.pages.utils.components;

import com.sec.osdm.pages.utils.table.ICellComponent;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JTable;

public class AppTextField implements ICellComponent, KeyListener 
{
	private AppDefaultTextField m_component = null;
	private JTable m_owner = null;
	
	/**
	 * These mode values are per-instance ints. TEXT_MODE holds one of them and is set only by the
	 * constructor.
	 */
	private int DEFAULT_TEXT = 0;
	private int NUMBERINPUT_TEXT = 1;
	private int PATTERNINPUT_TEXT = 2;
	private int TEXT_MODE = 0;

	
	public AppTextField() 
	{
		TEXT_MODE = DEFAULT_TEXT;
	    m_component = new AppDefaultTextField();
	    m_component.addKeyListener(this);
	}
	
	public AppTextField(String pattern, int limit, String message)
	{
		TEXT_MODE = PATTERNINPUT_TEXT;
	    m_component = new AppDefaultTextField(pattern, limit, message);
	    m_component.addKeyListener(this);
	}
	
	public AppTextField(int min, int max, int limit)
	{
		TEXT_MODE = NUMBERINPUT_TEXT;
	    m_component = new AppDefaultTextField(min, max, limit);
	    m_component.addKeyListener(this);
	}
	
	/**
	 * The limit-only field counts as pattern mode, so the number-mode refill in keyReleased does
	 * not apply to it.
	 */
	public AppTextField(int limit)
	{
		TEXT_MODE = PATTERNINPUT_TEXT;
	    m_component = new AppDefaultTextField(limit);
	    m_component.addKeyListener(this);
	}
	
	public AppTextField(boolean upper, String pattern, int limit, String message)
	{
		TEXT_MODE = PATTERNINPUT_TEXT;
	    m_component = new AppDefaultTextField(upper, pattern, limit, message);
	    m_component.addKeyListener(this);
	}
	
	public String getText()
	{
		return m_component.getText();
	}

	public void setText(String strText) 
	{
		m_component.setText(strText);
	}
	

	/**
	 * Writes the field's current text back to it unchanged, through its own setText.
	 */
	public void finishEditing()
	{
		String	strComp = m_component.getText();
		
		m_component.setText(strComp);
	}
	
	public JComponent getComponent() 
	{
		return m_component;
	}

	public JTable getOwner() 
	{
		return m_owner;
	}

	public void setOwner(JTable table) 
	{
		m_owner = table;
	}
	
	public String toString()
	{
		return getText();
	}

	@Override
	public void clear()
	{
		
	}

	@Override
	public boolean checkValue(String strData) 
	{
		return true;
	}

	@Override
	public void fromString(String strData) 
	{
		
	}

	@Override
	public void keyPressed(KeyEvent e) 
	{
		
	}

	@Override
	public void keyReleased(KeyEvent e) 
	{
		if (TEXT_MODE == NUMBERINPUT_TEXT) 
		{
			if ((e.getKeyCode() == KeyEvent.VK_BACK_SPACE)
					|| (e.getKeyCode() == KeyEvent.VK_DELETE)) 
			{
				if (m_component.getText().trim().equals("")) 
				{
					// Reads the minimum from the field's document, so the number-mode field must
					// use an AppPattern document or this cast throws ClassCastException. Example:
					// with min 1 and max 99, deleting the last digit makes the field show "1".
					String tmpstr = String.valueOf(((AppPattern)m_component.getDocument()).m_minNum);
					m_component.setText(tmpstr);
				}
			}			
		}
	}

	@Override
	public void keyTyped(KeyEvent e) 
	{
		
	}
}

/*
 * Edits a time of day in a table cell using two AppTextBox fields, each up to two digits: the hour
 * is limited to 0–23 and the minute to 0–59. They sit side by side with a colon label between
 * them. getDate and toString join them as "H : M", and fromString splits that same form back. An
 * emptied box is refilled with "0" when it loses focus, and the getters read an empty box as 0.
 */
package com.sec.osdm.pages.utils.components;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.pages.utils.table.ICellComponent;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

public class AppTimeTextField implements ICellComponent, FocusListener
{
	private JTable m_owner = null;
	private AppTextBox m_tf1 = null;
	private AppTextBox m_tf2 = null;
	private JPanel m_compunent = new JPanel();

	public AppTimeTextField()
	{
		super();
		this.m_tf1 = new AppTextBox(AppTextBox.PTTN_NUM_ONLY, 2,0,23);
		this.m_tf2 = new AppTextBox(AppTextBox.PTTN_NUM_ONLY, 2,0,59);
		this.m_tf1.getComponent().addFocusListener(this);
		this.m_tf2.getComponent().addFocusListener(this);

		this.m_tf1.setText("0");
		this.m_tf2.setText("0");
	
		AppGlobal.fixSize(m_tf1.getComponent(), new Dimension(20,15));
		AppGlobal.fixSize(m_tf2.getComponent(), new Dimension(20,15));
		// The JPanel's default FlowLayout ignores the CENTER constraint and places the three parts
		// in add order: hour, colon, minute.
		this.m_compunent.add(this.m_tf1.getComponent(),BorderLayout.CENTER);
		this.m_compunent.add(new JLabel("  :  "),BorderLayout.CENTER);
		this.m_compunent.add(this.m_tf2.getComponent(),BorderLayout.CENTER);
	}
	
	public void setDate(int hour,int min) 
	{
		// Each value passes through the box's input filter. An hour over 23, such as 25, fails the
		// range check, so the box takes its empty default and getHour then returns 0.
		this.m_tf1.setText(hour + "");
		this.m_tf2.setText(min + "");
	}

	public void setHour(int hour) 
	{
		this.m_tf1.setText(hour + "");
	}

	public void setMinute(int min) 
	{
		this.m_tf2.setText(min + "");
	}

	public int getHour() 
	{
		if (!this.m_tf1.getText().trim().equals("")) 
		{
			return Integer.parseInt(this.m_tf1.getText().trim());
		}
		else 
		{
			return 0;
		}
	}

	public int getMinute() 
	{
		if (!this.m_tf2.getText().trim().equals("")) 
		{
			return Integer.parseInt(this.m_tf2.getText().trim());
		}
		else 
		{
			return 0;
		}
	}

	public String getDate() 
	{
		return this.m_tf1.getText() + " : " + this.m_tf2.getText();
	}

	public void focusLost(FocusEvent e)
	{
		// Any source other than the hour box is taken to be the minute box, since only these two
		// boxes register this listener.
		if(e.getSource().equals(this.m_tf1.getComponent()))
		{
			if(this.m_tf1.getText().equals("")) 
			{
				this.m_tf1.setText("0");
			}
		}
		else
		{
			if(this.m_tf2.getText().equals("")) 
			{
				this.m_tf2.setText("0");
			}
		}
	}

	public void focusGained(FocusEvent e)
	{
		
		
	}
	public void finishEditing() 
	{
		
	}

	public JComponent getComponent()
	{
		return  this.m_compunent;
	}

	public JTable getOwner() 
	{
		return this.m_owner;
	}

	public void setOwner(JTable table)
	{
		this.m_owner = table;
	}
	
	public String toString()
	{
		return getDate();
	}

	@Override
	public void clear() 
	{
		this.m_tf1.setText("0");
		this.m_tf2.setText("0");		
	}

	@Override
	public boolean checkValue(String strData)
	{
		return true;
	}

	@Override
	public void fromString(String strData)
	{
		 // Expects the " : " separator that getDate produces. Text without it yields a single
		 // item, and item[1] then throws ArrayIndexOutOfBoundsException.
		 String[] item = strData.split(" : ");
		 this.m_tf1.setText(item[0]);
		 this.m_tf2.setText(item[1]);
	}
}

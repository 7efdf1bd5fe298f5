/*
 * A centred, transparent label that shows any non-empty text wrapped in square brackets.
 */
package com.sec.osdm.main.view;

import javax.swing.JLabel;

class StatusLabel extends JLabel 
{
	public StatusLabel()
	{
		this("","");
	}
	
	public StatusLabel(String strText, String ttText)
	{
		setText(strText);
		setToolTipText(ttText);
		
		setHorizontalAlignment(JLabel.CENTER);

		setOpaque(false);
		
		
	}
	
	/**
	 * Text must not be null; for example, "Ready" shows as "[ Ready ]".
	 */
	public void setText(String strText) 
	{
		if (strText.equals("")) 
			super.setText("");
		else
			super.setText("[ "+strText+" ]");	
	}	
}

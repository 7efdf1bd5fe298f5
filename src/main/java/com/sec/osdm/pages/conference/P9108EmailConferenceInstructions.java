/*
 * Edits the conference instruction text from the first received record in a text area and shows a
 * live byte count. A key listener keeps the count label up to date. On Save the trimmed text must
 * count at most 640 bytes, where a character below 128 counts one byte and any other counts two.
 * Valid text is written back into m_recvData before the shared page handler runs.
 */
package com.sec.osdm.pages.conference;

import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class P9108EmailConferenceInstructions extends AppPage implements KeyListener
{
	private JTextArea m_txtArea = null;
	private JLabel m_lbTotalByte = null;
	
	public P9108EmailConferenceInstructions(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}
	
	public void createPage() 
	{		
		if(m_recvData != null && m_recvData.size() > 0) 
		{	
			ArrayList recv = (ArrayList)m_recvData.get(0);
			
			// top label
			JLabel label = new JLabel("  " + AppLang.getText("Conference Instruction"));
			
			m_txtArea = new JTextArea();
			m_txtArea.setText((String)recv.get(0));			
			m_txtArea.setToolTipText(AppLang.getText("Max") + " : 640byte");
			m_txtArea.addKeyListener(this);
			
			m_lbTotalByte = new JLabel("Total byte : " + getValueLength(m_txtArea.getText().trim()) + "    ");
				
			// add to top panel
			JPanel topPanel = new JPanel(new BorderLayout());
			topPanel.add(label, BorderLayout.BEFORE_LINE_BEGINS);
			topPanel.add(m_lbTotalByte, BorderLayout.AFTER_LINE_ENDS);
			
			m_jspTop.getViewport().setView(topPanel);
			m_jspTop.setVisible(true);
			
			JScrollPane txtAreaPane = new JScrollPane();
			txtAreaPane.getViewport().add(m_txtArea, null);
			
			m_contentPane.add(txtAreaPane, BorderLayout.CENTER);
		}
	}
	
	/**
	 * Returns a byte estimate, not the char count. For example, "ab" followed by one non-ASCII
	 * character gives 1 + 1 + 2 = 4.
	 */
	public int getValueLength(String value) 
	{
		int strLength = 0;
		char[] tempChar=new char[value.length()];
		for(int i=0;i<tempChar.length;i++)
		{
			tempChar[i]=value.charAt(i);
			if(tempChar[i]<128)
			{
				strLength=strLength+1;
			}
			else
			{
				strLength=strLength+2;
			}
		}
		return strLength;
	}
	
	/**
	 * Recounts after each key release, so pasted or deleted text updates the label too. Leading
	 * and trailing spaces are not counted.
	 */
	public void keyReleased(KeyEvent e) 
	{
		String value = m_txtArea.getText().trim();
		m_lbTotalByte.setText("Total byte : " + getValueLength(value) + "    ");
	}

	public void keyPressed(KeyEvent e) {}

	public void keyTyped(KeyEvent e) {}

	public void actionToolButton(String command)
	{
		String value = m_txtArea.getText().trim();		
		
		if(command.equals("Save"))
		{
			// A value over 640 shows an error and returns before actionPageToolButton, so nothing
			// is saved.
			if(getValueLength(value) > 640) 
			{
				JOptionPane.showMessageDialog(null, AppLang.getText("The range of values, it was over\n") + AppLang.getText("Range") + ": 640 byte", AppLang.getText("Data Format Error"), JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			ArrayList saveData = new ArrayList();
 			// Replaces the first record with a one-element list holding the trimmed text, which is
 			// the form createPage reads back.
 			saveData.add(0, value);
			m_recvData.set(0, saveData);
		}
		
		actionPageToolButton(command);
	}
}

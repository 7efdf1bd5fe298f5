/*
 * Opens a small window for checking translation tables. A serialized Hashtable is read from a
 * classpath language file, and the combo box replaces it whenever another file is chosen. OK, or
 * Enter in the input field, looks up the trimmed word and shows the stored value in a read-only
 * field. The table is shared state replaced whole on each selection, so lookups use the most
 * recently chosen file.
 */
package com.sec.osdm.common;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AppLanguageTest extends JFrame 
{
	private JLabel m_label = new JLabel("Please enter the word");
	private JTextField m_value = new JTextField();// Text Field
	private JTextField m_result = new JTextField();// Text Field
	private JButton m_ok = new JButton("OK");
	private JButton m_close= new JButton("Close");

	private Hashtable m_language;
	private String m_langDirectory = "/resources/files/languages/";
	/**
	 * The combo box lists this array, and its selected index picks the entry to load, so this
	 * order is also the order of the choices.
	 */
	private String[] m_langFiles = new String[]{
			"Korean.ini","Russian.ini","German.ini","Italian.ini","Chinese.ini","Spanish-PERU.ini"
	};
	
	/**
	 *@direct Constructor
	 */
	public AppLanguageTest() 
	{
		// Index 0 matches the combo box's initial selection. A missing resource makes the stream
		// null, readDataFromFile then returns null, and every lookup gives the not-found message.
		m_language = (Hashtable)AppProperty.readDataFromFile(AppLanguageTest.class.getResourceAsStream(m_langDirectory+m_langFiles[0]));
		init();
		setVisible(true);
	}

	/**
	 *@direct initialize
	 */
	public void init() {
		this.setTitle("Language Test");
		this.setSize(new Dimension(500,300));
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setLayout(new BorderLayout());

		JPanel top = new JPanel(new BorderLayout());
		final JComboBox combo = new JComboBox(m_langFiles);
		combo.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				m_language=(Hashtable)AppProperty.readDataFromFile(AppLanguageTest.class.getResourceAsStream(m_langDirectory+m_langFiles[combo.getSelectedIndex()]));
			}
		});
		top.add(m_label,BorderLayout.BEFORE_LINE_BEGINS);
		top.add(combo,BorderLayout.AFTER_LINE_ENDS);
		
		JPanel centerPane = new JPanel(new GridLayout(2,1));
		m_value.addKeyListener(new KeyListener(){
			public void keyTyped(KeyEvent e) {}
			public void keyPressed(KeyEvent e) {}
			public void keyReleased(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER) {
					// Reusing the button's click gives Enter and OK a single lookup path.
					m_ok.doClick();
				}
			}});
		centerPane.add(m_value);
		m_result.setEditable(false);
		centerPane.add(m_result);
		
		JPanel boot = new JPanel(new FlowLayout());
		boot.add(m_ok);
		boot.add(m_close);

		m_ok.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				String strLang = getText(m_value.getText());
				m_result.setText(strLang);
			}
		});

		m_close.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				// Ends the whole JVM, whereas closing the window only disposes this frame.
				System.exit(0);
			}
		});
		
		this.add(top,BorderLayout.NORTH);
		this.add(centerPane,BorderLayout.CENTER);
		this.add(boot,BorderLayout.SOUTH);
	}

	/**
	 *@direct returns the translation of the entered word
	 */
	public String getText(String str)
	{
		// A null argument gets the same fixed message as a word absent from the table.
		if(str == null) return "\ufffd\u073e\uec21 \ufffd\ufffd\ufffd\u01f5\u01fe\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u02bd\ufffd\ufffd\u03f4\ufffd.";

		// Trimming lets " hello " match the key "hello".
		str = str.trim();
		if(m_language != null && m_language.containsKey(str)) {
			String retStr = (String)m_language.get(str);
			// A key present with an empty value gives a different fixed message instead of an
			// empty result field.
			retStr = retStr.equals("")? "\ufffd\ufffd\u01fe\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u02bd\ufffd\ufffd\u03f4\ufffd.":retStr;
			return retStr;
		}
		else {
			return "\ufffd\u073e\uec21 \ufffd\ufffd\ufffd\u01f5\u01fe\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u02bd\ufffd\ufffd\u03f4\ufffd.";
		}
	}

	public static void main(String[] args) 
	{
		new AppLanguageTest();
	}
}

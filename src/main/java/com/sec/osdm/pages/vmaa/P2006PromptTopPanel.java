/*
 * Builds the prompt page's toolbar: a language selector, a search-field selector with a search box
 * and button, a call box and button, and add, delete and upload buttons. Every combo box and
 * button reports to the one ActionListener passed in, which tells them apart by action command
 * strings. Pressing Enter in either text box clicks its matching button. Getters hand the listener
 * the current selections and trimmed text.
 */
package com.sec.osdm.pages.vmaa;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.utils.components.AppPattern;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This class is used for creating the top panel.
 */
public class P2006PromptTopPanel extends JPanel {

	/**
	 * The left panel holds the language, search and call controls; the right panel holds add,
	 * delete and upload.
	 */
	private JPanel m_leftPanel = new JPanel();
	private JPanel m_rightPanel = new JPanel();
	private JComboBox m_cbLanguage = new JComboBox();
	private JComboBox m_cbSearch = new JComboBox();
	private JTextField m_txtSearch = new JTextField();
	private JTextField m_txtCall = new JTextField();
	private JButton m_btnSearch = new JButton(AppLang.getText("Search"));
	private JButton m_btnCall = new JButton(AppLang.getText("Call"));
	private JButton m_btnAdd = new JButton(AppLang.getText("Add"));
	private JButton m_btnDelete = new JButton(AppLang.getText("Delete"));
	private JButton m_btnUpload = new JButton(AppLang.getText("Upload"));

	public P2006PromptTopPanel(ActionListener al, String[] language) {
		for (int i = 0; i < language.length; i++)
			m_cbLanguage.addItem(language[i]);
		// With an empty language array no item is selected, so the selected index stays -1.
		if (language.length != 0)
			m_cbLanguage.setSelectedIndex(0);
		m_cbSearch.addItem("No.");
		m_cbSearch.addItem("Description");
		m_cbSearch.setSelectedIndex(0);
		// These command strings are the only way the shared listener knows which control fired, so
		// renaming one means changing the listener to match.
		m_cbLanguage.setActionCommand("change_language");
		m_cbSearch.setActionCommand("change_search");
		m_btnSearch.setActionCommand("search");
		m_btnCall.setActionCommand("call");
		m_btnAdd.setActionCommand("add");
		m_btnDelete.setActionCommand("delete");
		m_btnUpload.setActionCommand("upload");
		m_cbLanguage.addActionListener(al);
		m_cbSearch.addActionListener(al);
		m_btnSearch.addActionListener(al);
		m_btnCall.addActionListener(al);
		m_btnAdd.addActionListener(al);
		m_btnDelete.addActionListener(al);
		m_btnUpload.addActionListener(al);
		// The call field's document is an AppPattern built with a length of 24 and a pattern that
		// matches only digits, '*' and '#'.
		m_txtCall.setDocument(new AppPattern(24,"^[0-9*#]*$"));
		// On release of Enter, doClick fires the "search" command, so the listener handles
		// keyboard and mouse searches the same way.
		m_txtSearch.addKeyListener(new KeyListener() {
			@Override
			public void keyTyped(KeyEvent e) {}
			@Override
			public void keyPressed(KeyEvent e) {}
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
					m_btnSearch.doClick();
			}
		});
		m_txtCall.addKeyListener(new KeyListener() {
			@Override
			public void keyTyped(KeyEvent e) {}
			@Override
			public void keyPressed(KeyEvent e) {}
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
					m_btnCall.doClick();
			}
		});
		AppGlobal.fixSize(m_cbLanguage, new Dimension(135, 20));
		AppGlobal.fixSize(m_cbSearch, new Dimension(90, 20));
		AppGlobal.fixSize(m_txtSearch, new Dimension(110, 20));
		AppGlobal.fixSize(m_btnSearch, new Dimension(85, 20));
		AppGlobal.fixSize(m_txtCall, new Dimension(90, 20));
		AppGlobal.fixSize(m_btnCall, new Dimension(90, 20));
		AppGlobal.fixSize(m_btnAdd, new Dimension(100, 20));
		AppGlobal.fixSize(m_btnDelete, new Dimension(100, 20));
		AppGlobal.fixSize(m_btnUpload, new Dimension(100, 20));
		m_cbLanguage.setFont(AppGlobal.g_btnFont);
		m_cbSearch.setFont(AppGlobal.g_btnFont);
		m_txtSearch.setFont(AppGlobal.g_btnFont);
		m_btnSearch.setFont(AppGlobal.g_btnFont);
		m_txtCall.setFont(AppGlobal.g_btnFont);
		m_btnCall.setFont(AppGlobal.g_btnFont);
		m_btnAdd.setFont(AppGlobal.g_btnFont);
		m_btnDelete.setFont(AppGlobal.g_btnFont);
		m_btnUpload.setFont(AppGlobal.g_btnFont);
		m_leftPanel.add(m_cbLanguage);
		m_leftPanel.add(m_cbSearch);
		m_leftPanel.add(m_txtSearch);
		m_leftPanel.add(m_btnSearch);
		m_leftPanel.add(m_txtCall);
		m_leftPanel.add(m_btnCall);
		m_rightPanel.add(m_btnAdd);
		m_rightPanel.add(m_btnDelete);
		m_rightPanel.add(m_btnUpload);

		// BEFORE_LINE_BEGINS and AFTER_LINE_ENDS follow the component orientation, so the two
		// groups swap sides in right-to-left layouts.
		this.setLayout(new BorderLayout());
		this.add(m_leftPanel, BorderLayout.BEFORE_LINE_BEGINS);
		this.add(m_rightPanel, BorderLayout.AFTER_LINE_ENDS);
	}

	/**
	 * Returns the selected language item's text with surrounding spaces trimmed.
	 */
	public String getLanguage() {
		return m_cbLanguage.getSelectedItem().toString().trim();
	}

	public int getSelectedLanguage() {
		return m_cbLanguage.getSelectedIndex();
	}

	public void setSelectedLanguage(int i) {
		m_cbLanguage.setSelectedIndex(i);
	}

	public String getSearch() {
		return m_txtSearch.getText().trim();
	}

	/**
	 * Index 0 means "No." and index 1 means "Description", in the order the items are added above.
	 */
	public int getSearchIndex() {
		return m_cbSearch.getSelectedIndex();
	}

	public String getCall() {
		return m_txtCall.getText().trim();
	}
}

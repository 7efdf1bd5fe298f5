/*
 * Shows a save-application page: a centred heading, a read-only warning text and a Continue
 * button, stacked in one grid panel. The constructor stores the page info and calls
 * createComponents, which builds the widgets and then calls createTable to fill in the text and
 * place the panels. For the "Continue" command, actionToolButton sends one download request and
 * reports the boolean result in a dialog. Every other command goes to actionPageToolButton.
 */
package com.sec.osdm.pages.vmaa;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.AppRequestInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * Save Application
 */
public class P7F04SaveApplication extends AppPage {

	private JLabel m_lb = null;
	private JButton m_btnContinue = null;
	private JTextArea m_txtArea = null;
	private JPanel m_pagePanel = null;
	private JPanel m_lbPanel = null;
	private JPanel m_btnPanel = null;

	public P7F04SaveApplication(AppPageInfo pageInfo) {
				
		setPageInfo(pageInfo);
		createComponents();
	}

	public void createComponents() {
		m_pagePanel = new JPanel(new GridLayout(6, 1));
		m_lbPanel = new JPanel(new BorderLayout());
		m_btnPanel = new JPanel(new FlowLayout());

		m_lb = new JLabel(AppLang.getText("Save Application"));

		m_lb.setOpaque(true);
		m_lb.setHorizontalAlignment(SwingConstants.CENTER);
		m_lb.setFont(new Font("Tohoma", Font.BOLD, 13));
		m_lbPanel.add(m_lb, BorderLayout.CENTER);

		m_btnContinue = new JButton(AppLang.getText("Continue"));
		AppGlobal.fixSize(m_btnContinue, new Dimension(110, 25));
		m_btnContinue.addActionListener(this);
		m_btnContinue.setActionCommand("Continue");
		m_btnContinue.setFont(AppGlobal.g_btnFont);
		m_btnPanel.add(m_btnContinue);

		m_txtArea = new JTextArea();
		m_txtArea.setEditable(false);
		m_txtArea.setBorder(BorderFactory.createLineBorder(new Color(113, 184, 255)));
		
		// Must run last, because createTable writes into m_txtArea and adds the heading and button
		// panels, all of which are created above.
		createTable();
	}

	public void createTable() {
		m_txtArea.setText(
				"\n  " + AppLang.getText("This action requires all ports to be locked") + "," + AppLang.getText("The system will lock each port as it becomes idle.") + "  \n"
				+"  " + AppLang.getText("Ports will remain locked during the save process. Do you want to continue to save?") + " \n");

		m_pagePanel.add(m_lbPanel);
		m_pagePanel.add(m_txtArea);
		m_pagePanel.add(m_btnPanel);
		
		m_contentPane.add(m_pagePanel, BorderLayout.CENTER);
	}
	
	/**
	 * Left empty; the constructor builds the layout itself through createComponents.
	 */
	public void createPage() {
	}

	public void actionToolButton(String command) {
		if(command.equals("Continue")){
			try{
				// The request is built from the tree node's message id and the two given bytes,
				// and its own page info is sent rather than this page's m_pageInfo.
				AppRequestInfo reqInfo = new AppRequestInfo(m_tnInfo.getMsgId(), (byte)0xC6, (byte)0xFF) ;
				boolean ret = AppComm.getInstance().requestDownload(reqInfo.getPageInfo());
				// A true result shows the success dialog and false shows the failure dialog.
				if(ret)
					JOptionPane.showMessageDialog(null, AppLang.getText("Success to save."));
				else
					JOptionPane.showMessageDialog(null, AppLang.getText("Fail to save."));
			}catch(Exception e){
				// A thrown exception is only printed, so no dialog appears in that case.
				e.printStackTrace();			
			}
		}else{
			actionPageToolButton(command);
		}
		
	}
}

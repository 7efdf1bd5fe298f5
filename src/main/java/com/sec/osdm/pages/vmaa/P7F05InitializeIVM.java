/*
 * Shows a page that warns the user before the system is set back to its original configuration,
 * with a heading, a read-only text and a Continue button. The constructor sets the download
 * message type on the page info and then builds the widgets, with createComponents calling
 * createTable to add the text and panels. The last sentence of the text and the completion message
 * both depend on AppRunInfo.getSystem(): types 4, 52, 2 and 50 get the automatic-reset wording,
 * and all others get the manual-restart wording. For "Continue", the request is sent only after a
 * Yes in a confirm dialog.
 */
package com.sec.osdm.pages.vmaa;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;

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
 * Initialize IVM System
 */
public class P7F05InitializeIVM extends AppPage {

	private JLabel m_lb = null;
	private JButton m_btnContinue = null;
	private JTextArea m_txtArea = null;
	private JPanel m_pagePanel = null;
	private JPanel m_lbPanel = null;
	private JPanel m_btnPanel = null;

	public P7F05InitializeIVM(AppPageInfo pageInfo) {
				
		setPageInfo(pageInfo);
		// Set before any request, because actionToolButton sends m_pageInfo exactly as it is held
		// here.
		m_pageInfo.setDownMsgType((byte)0xCB);
		createComponents();
	}

	public void createComponents() {
		m_pagePanel = new JPanel(new GridLayout(4, 1));
		m_lbPanel = new JPanel(new BorderLayout());
		m_btnPanel = new JPanel(new FlowLayout());

		m_lb = new JLabel(AppLang.getText("Initialize"));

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
		
		// Called last, since createTable uses the text area and both panels built above.
		createTable();
	}

	public void createTable() {
		
		// The same four system types are tested again in actionToolButton, so both lists must
		// change together or the warning and the completion dialog will disagree.
		String strLast = "";
		// These system types reset automatically after initialization
		if (AppRunInfo.getSystem() == 4	||
				AppRunInfo.getSystem() == 52	||
				AppRunInfo.getSystem() == 2	||
				AppRunInfo.getSystem() == 50)
		{
			strLast = AppLang.getText("After this, the system will be reset automatically.");
		}
		else
		{
			strLast = AppLang.getText("After this, please restart the system to apply initialized configurations.");
		}
		
		m_txtArea.setText(
				"  " + AppLang.getText("This operation will set up the system to original configuration.") + " \n" +
				"  " + AppLang.getText("This means that all the customization that was done will be REMOVED.") + " \n " +
				"  " + AppLang.getText("In particular, all the mailboxes and all messages in them will be DELETED.") + " \n" +
				"  " + AppLang.getText("Custom prompts will also be returned to their original 'out of box' settings.") + " \n" +
				"  " + strLast + " \n");

		m_pagePanel.add(m_lbPanel);
		m_pagePanel.add(m_txtArea);
		m_pagePanel.add(m_btnPanel);
		
		m_contentPane.add(m_pagePanel, BorderLayout.CENTER);
	}
	
	public void createPage() {
	}

	public void actionToolButton(String command) {
		if(command.equals("Continue")){
			try{
				// Choosing No or closing the dialog skips the request entirely.
				if(JOptionPane.showConfirmDialog(null, 
					AppLang.getText("All customized setting will be removed. Do you want to continue?"),
					AppLang.getText("Initialize"), JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION) {
					
					boolean ret = AppComm.getInstance().requestDownload(m_pageInfo);
					// When requestDownload returns false, no message is shown.
					if (ret){
						if (AppRunInfo.getSystem() == 4	||
								AppRunInfo.getSystem() == 52	||
								AppRunInfo.getSystem() == 2	||
								AppRunInfo.getSystem() == 50)
						{
							JOptionPane.showMessageDialog(null, AppLang.getText("Initialization is completed. Please wait, the system will restart to apply new configurations."));
						}
						else
						{
							JOptionPane.showMessageDialog(null, AppLang.getText("Initialization is completed. Please restart the system to apply new configurations."));
						}
					}
				}
			}catch(Exception e){
				// Exceptions are only printed, and no dialog is shown.
				e.printStackTrace();			
			}
		}else{
		
			// Commands other than "Continue" go to the shared page handler.
			actionPageToolButton(command);
		}
		
	}
}

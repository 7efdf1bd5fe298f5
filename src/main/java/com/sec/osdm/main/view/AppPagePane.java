/*
 * Hosts the application's pages as tabs, each built by reflection from a tree node's class name
 * and given an AppPageInfo for its message id. openNewPage may first ask for a password, closes
 * any tab with the same title, resets global page indices for pages not already open, limits the
 * pane to ten tabs, and may hand off to a partial request instead of adding a tab. stateChanged
 * keeps the menu bar and toolbar in step with the selected tab. closeAllPages disposes the global
 * dialog lists before closing tabs from the last one down.
 */
package com.sec.osdm.main.view;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.io.AppDownRequest;
import com.sec.osdm.io.AppLockOut;
import com.sec.osdm.main.utils.AppPartRequest;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.vmaa.P2025StatusScreen;
import com.sec.osdm.pages.vmaa.openblock.AppBlockListDetailDlg;
import com.sec.osdm.pages.vmaa.openblock.P1000OpenBlockList;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicTabbedPaneUI;
import javax.swing.tree.DefaultMutableTreeNode;

public class AppPagePane extends JTabbedPane implements ChangeListener 
{
	public AppPagePane()
	{
		addChangeListener(this);
		setUI(new BasicTabbedPaneUI()
		{
			protected void paintTabBorder(Graphics g, int tabPlacement, int tabIndex, int x, int y, 
					                      int w, int h, boolean isSelected) 
			{
				g.setColor(Color.white);
				g.drawRoundRect(x, y, w, h, 10, 10);
				if (isSelected)
				{
					g.setColor(Color.magenta);
					g.drawLine(x + 4, y + 20, x + w - 4, y + 20);
				}
			}
		});
	}
	
	public void openNewPage( DefaultMutableTreeNode tn )
	{
		// The node's user object must be an AppTreeNode, and this cast sits outside any try block.
		AppTreeNode tnInfo = (AppTreeNode)tn.getUserObject();

		String msgId = tnInfo.getMsgId();
		String tabTitle = AppLang.getText(tnInfo.getTabTitle());
		String className = tnInfo.getClassName();

		//2403 - CID Password
		if(msgId.equals("2403")) {
			// CID password check
			AppPageInfo pageInfo2 = new AppPageInfo("2105");
			AppComm comm2 = AppComm.getInstance();
			pageInfo2.setDownMsgType((byte) -48);
			if(AppDownRequest.requestDownloadByPageInfo(comm2, pageInfo2)){
				// Row 0 of the reply must hold more than 70 fields before field 70 is read. If the
				// download fails or the row is shorter, the page opens with no password prompt.
				ArrayList list = (ArrayList)pageInfo2.getRecvData().get(0);
				if(list.size() > 70){
					String CIDPassword = list.get(70)+"";
					// A stored value equal to either of these two strings skips the prompt.
					if(!CIDPassword.equals("") && !CIDPassword.equals("0000000000000000")){
						// The modal constructor blocks until OK hides the dialog or the window is
						// closed. Closing the window also just hides a JDialog by default, so
						// getIsEquals then reads whatever text was typed.
						CheckPassword check = new CheckPassword(CIDPassword);
						if(!check.getIsEquals()){
							JOptionPane.showMessageDialog(null, AppLang.getText("Invalid CID Password, Please try again."), 
									                      AppLang.getText("Invalid"), JOptionPane.ERROR_MESSAGE);
							// On a mismatch, no tab is closed or opened and no global index is
							// reset.
							check.closeDialog();
							return;
						}else
							check.closeDialog();
					}
				}
			}
			
		}

		boolean isExist = false;
		
		// Tabs are matched by localized title, not by message id. The match is closed so that a
		// fresh instance is built below instead of a duplicate.
		for (int i = 0; i < getTabCount(); i++)
		{
			if (getTitleAt(i).equals(tabTitle))
			{
				isExist = true;
				
				// The 2025 page runs a thread, which is stopped before closePage.
				if (msgId.equals("2025"))
				{
					P2025StatusScreen curPage = (P2025StatusScreen)getComponent(i);
					curPage.stopThread();
					curPage.closePage();
				}
				else
				{	
					AppPage curPage = (AppPage)getComponent(i);
					curPage.closePage();
				}
				
				break;
			}
		}

		// These resets apply only when no tab with this title was open, so a page reopened in
		// place keeps its saved index. For example, opening 2800 for the first time sets
		// g_2800pageIndex to 0.
		if(!isExist && msgId.equals("2006")) {
			AppGlobal.g_2006pageIndex = 0;
			AppGlobal.g_2006langNewPage = true;
		}

		if(!isExist && msgId.equals("2800")) 
			AppGlobal.g_2800pageIndex = 0;
		if(!isExist && msgId.equals("5213")) 
			AppGlobal.g_5213pageIndex = 0;
		if(!isExist && msgId.equals("5214")) 
			AppGlobal.g_5214pageIndex = 0;
		if(!isExist && msgId.equals("2005")) 
			AppGlobal.g_2005TabIndex = 0;
		
		if(!isExist && msgId.equals("4901")) 
			AppGlobal.g_4901pageIndex = 0;
		
		if(!isExist && msgId.equals("4902")) 
			AppGlobal.g_4902pageIndex = 0;
		
		if(!isExist && msgId.equals("5F07")) 
			AppGlobal.g_5F07pageIndex = 0;

		if(!isExist && msgId.equals("3104")) 
			AppGlobal.g_3104pageIndex = 0;
		
		if(!isExist && msgId.equals("3204")) 
			AppGlobal.g_3204pageIndex = 0;
		
		if(!isExist && msgId.equals("5F09")) 
			AppGlobal.g_5F09pageIndex = 0;
		
		if(!isExist && msgId.equals("2201")) 
			AppGlobal.g_2201TabIndex = 0;
		
		if(!isExist && msgId.equals("2202")) 
			AppGlobal.g_2202TabIndex = 0;
		
		if(!isExist && msgId.equals("5801")) 
			AppGlobal.g_5801TabIndex = 0;
		
		if(!isExist && msgId.equals("5802")) 
			AppGlobal.g_5802TabIndex = 0;
		
		if(!isExist && msgId.equals("5D01")) 
			AppGlobal.g_5D01TabIndex = 0; 
		// 2021
		if(!isExist && msgId.equals("2021")) 
			AppGlobal.g_2021TabIndex = 0; 
		
		
		// 2200 
		if(!isExist && msgId.equals("2200")) 
			AppGlobal.g_2200TabIndex = 0; 
		
		
		// 2203 
		if(!isExist && msgId.equals("2203")) 
			AppGlobal.g_2203TabIndex = 0; 

		// 2213 
		if(!isExist && msgId.equals("2213")) 
			AppGlobal.g_2213TabIndex = 0; 
		// 5401 menu
		if(!isExist && msgId.equals("5401")) 
			AppGlobal.g_5401TabIndex = 0; 
		
		// 5405 menu
		if(!isExist && msgId.equals("5405")) 
			AppGlobal.g_5405TabIndex = 0; 
		
		// 6301
		if(!isExist && msgId.equals("6301")) 
			AppGlobal.g_6301TabIndex = 0; 
		
		// 2023
		if(!isExist && msgId.equals("2023")) 
			AppGlobal.g_2023TabIndex = 0; 
		
		// 4A01 menu
		if(!isExist && msgId.equals("4A01")) 
			AppGlobal.g_4A01pageIndex = 0; 
		// 5904 page
		if(!isExist && msgId.equals("5904"))
			AppGlobal.g_5904pageIndex = 0;
		// 9107 page
		if(!isExist && msgId.equals("9107")) {
			AppGlobal.g_9107pageIndex = 0;
			AppGlobal.g_9107langNewPage = true;
		}
			
		
		// The count is taken after any same-titled tab was closed. With ten tabs open and
		// OPEN_PAGE false, the call stops with a message; otherwise the tab at index 0 is closed
		// to make room.
		if (getTabCount() >= 10)
		{
			if (!(Boolean)AppProperty.m_properties.get("OPEN_PAGE"))
			{
				AppGlobal.showInfoMessage("", "Too many opened windows");
				return;
			}
			
			AppPage firstPage = (AppPage)getComponent(0);
			// Closed as Close All does, so the refresh threads of 2025 and of the other
			// self-refreshing pages stop with it.
			if (firstPage instanceof P2025StatusScreen)
			{
				((P2025StatusScreen)firstPage).stopThread();
				firstPage.closePage();
			}
			else
			{
				firstPage.actionToolButton("Close");
			}
		}

		// check partial request
		if (   AppRunInfo.getRunMode() == 2
			&& (Boolean)AppProperty.m_properties.get("PART_REQUEST")
			&& tnInfo.getPartialRequest() )
		{
			new AppPartRequest(msgId);
			return;
		}

		try
		{
			// The named class must extend AppPage and have a public constructor taking an
			// AppPageInfo. If any step fails, the stack trace is printed and no tab, menu entry or
			// history item is added.
			@SuppressWarnings("unchecked")
			Class klass = Class.forName(className);

			@SuppressWarnings("unchecked")
			Class[] param = new Class[]{ AppPageInfo.class };
			@SuppressWarnings("unchecked")
			Constructor cons = klass.getConstructor(param);
			
			Object[] args = new Object[] { new AppPageInfo(msgId) };
			AppPage objPage = (AppPage)cons.newInstance(args);
			
			// Appending and then selecting the last index fires stateChanged. That needs this
			// page's message id to be present in m_allMmcList.
			this.add(objPage, getTabCount());	
			this.setTitleAt(getTabCount() - 1, tabTitle);
			this.setSelectedIndex(getTabCount() - 1);
			
			AppGlobal.g_frmMain.m_menuBar.addNewTabMenu(tabTitle);
			AppGlobal.g_frmMain.m_toolBar.addHistoryPopupItem(tnInfo);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * indexOfTab returns -1 for an unknown title, so removeTabAt throws. The exception is
	 * swallowed, and the menu entry is then left in place as well.
	 */
	public void removePageTab(String title)
	{
		try
		{
			if (this.getTabCount() > 0)
			{
				this.removeTabAt(this.indexOfTab(title));
				AppGlobal.g_frmMain.m_menuBar.removeTabMenu(title);
			}
		}
		catch (Exception e)
		{

		}
	}

	public void closeAllPages()
	{
		try
		{
			AppGlobal.hideProgress();
			
			// Both lists are cleared only after their loops finish. An exception in any dispose
			// skips everything that follows, tab closing included.
			for( int i = 0; i < AppGlobal.g_dialogList.size(); i++ )
			{
				JDialog dialog = (JDialog)AppGlobal.g_dialogList.get(i);
				dialog.dispose();
			}

			for( int i = 0; i < P1000OpenBlockList.g_blkDlgList.size(); i++ )
			{
				AppBlockListDetailDlg dlg = (AppBlockListDetailDlg)P1000OpenBlockList.g_blkDlgList.get(i);
				dlg.destroyWnds();
			}
			
			AppGlobal.g_dialogList.clear();
			P1000OpenBlockList.g_blkDlgList.clear();
			P1000OpenBlockList.m_isReload = false;
			
			// the lock-out watch ends with the link (Disconnect drops g_lockOut first); Tab > Close All keeps it
			if (AppGlobal.g_lockOut == null)
				AppLockOut.m_disconn = true;

			// Walking from the last index down keeps the unvisited indices valid if closing a page
			// removes its tab.
			for (int i = this.getTabCount() - 1; i >= 0; i--)
			{
				AppPage page = (AppPage)this.getComponent(i);

				if (page.m_pageInfo.getMsgId().equals("2025"))
				{
					P2025StatusScreen curPage = (P2025StatusScreen)page;
					curPage.stopThread();
					curPage.closePage();
				}
				else
				{
					page.actionToolButton("Close");
				}
			}
		}
		catch (Exception e)
		{

		}
	}

	public void stateChanged(ChangeEvent e) 
	{
		JTabbedPane tabSource = (JTabbedPane)e.getSource(); 
		
		// The index is -1 when the pane is empty, for example after the last tab is removed.
		if (tabSource.getSelectedIndex() >= 0)
		{
			AppPage page = (AppPage)this.getComponent(tabSource.getSelectedIndex());
			// The menu is matched by the node's raw tab title, whereas tab titles are passed
			// through AppLang.getText.
			AppTreeNode tnInfo = (AppTreeNode)AppProperty.m_allMmcList.get(page.m_pageInfo.getMsgId());
			AppGlobal.g_frmMain.m_menuBar.changeTabMenu(tnInfo.getTabTitle());
			
			page.setToolBarStatus();
		}
	}
	
	// modal dialog asking the user to re-enter the CID password
	public class CheckPassword extends JDialog {
		public JPasswordField m_component;
		public JButton m_button = new JButton(AppLang.getText("OK"));
		/**
		 * m_this lets the anonymous listener reach the dialog.
		 */
		public CheckPassword m_this = null;
		public String m_CIDPassword;
		
		public CheckPassword(String CIDPassword) {
    		// The dialog is modal and owned by the main frame. Because setVisible(true) is called
    		// in the constructor, the constructor returns only after the dialog is hidden.
    		super(AppGlobal.g_frmMain, " ", true);
    		m_this = this;
    		m_CIDPassword = CIDPassword;
    		setDialog();
    		setVisible(true);
    	}
		private void setDialog() {
			m_button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The OK button only hides the dialog, so the caller can still read the field;
					// the caller must call closeDialog on both outcomes.
					m_this.setVisible(false);
				}
			});
			JPanel buttonPanel = new JPanel(new FlowLayout());
			buttonPanel.add(m_button);
			
			JPanel compPanel = new JPanel(new BorderLayout());
			JLabel label = new JLabel("  "+AppLang.getText("Please enter again"));
			compPanel.add(label,BorderLayout.NORTH);
			m_component = new JPasswordField(16);
			AppGlobal.fixSize(m_component, new Dimension(100, 22));
			JPanel panel = new JPanel();
			panel.add(m_component);
			compPanel.add(panel,BorderLayout.CENTER);
			
    		this.setResizable(false);
			this.setLayout(new BorderLayout());
			this.add(buttonPanel, BorderLayout.SOUTH);
			this.add(compPanel, BorderLayout.CENTER);
			setTitle(AppLang.getText("Check Password"));
			setSize(new Dimension(300, 120));
			setIconImage(AppImages.Img_Logo);
			setLocation(AppGlobal.getCenterPoint(this.getWidth(), this.getHeight()));
		}
		public boolean getIsEquals() {
			// The comparison is exact and case-sensitive, between the typed characters and the
			// stored value.
			if(m_CIDPassword.equals(m_component.getText()))
				return true;
			else
				return false;
		}
		public void closeDialog(){
    		this.dispose();		
    	}
	}
}

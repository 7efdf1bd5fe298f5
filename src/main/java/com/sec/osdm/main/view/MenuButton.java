/*
 * A toolbar button with a drop-down arrow painted in its right border. A click left of x 23 runs
 * the work tied to the command given at construction, and a click further right opens the attached
 * popup below the button. The command also picks the button's Action, which supplies its icon and
 * tooltip. Hovering rebuilds the connect and file control tooltips from the current link settings.
 */
package com.sec.osdm.main.view;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

class MenuButton extends JButton implements MouseListener
{
	/**
	 * Shared by all instances; its width sets the extra right border that paintComponent draws
	 * into.
	 */
	private static final Icon m_arrow = new MenuArrowIcon();
	protected    JPopupMenu  m_pop;
	private						String					m_command		= null;
	
	/**
	 * Commands other than the four listed get no Action, and mouseClicked does nothing for them.
	 */
	public MenuButton(String command, JPopupMenu pop)
	{
		m_command = command;
		
		if(m_command.equals("connect"))
		{
			setAction(actConnect);
		}
		else if(m_command.equals("bookmark"))
		{
			setAction(actBookmark);
		}
		else if(m_command.equals("history"))
		{
			setAction(actHistory);
		}
		else if(m_command.equals("filecontrol"))
		{
			setAction(actFileControl);
		}
		
		m_pop = pop;
		addMouseListener(this);
		// The right inset is widened by the arrow width so the label does not overlap the arrow.
		setBorder(BorderFactory.createEmptyBorder(4,4,4,4+m_arrow.getIconWidth()));
	}
	
	/**
	 * Field initializers run before the constructor body, so these Actions exist when setAction is
	 * called.
	 */
	private Action actConnect = new AbstractAction("")
	{	{
			putValue(             SHORT_DESCRIPTION, AppLang.getText("Connect to OfficeServ equipment"));
			putValue(       ACTION_COMMAND_KEY, "connect");
			putValue(               SMALL_ICON, AppImages.Img_Connect);
		}
		public void actionPerformed( ActionEvent e )
		{
			// As the button's Action, this runs on every button click, including clicks in the
			// arrow area, in addition to mouseClicked.
			AppGlobal.g_frmMain.m_toolBar.setDisplayLast();
		}
	};
	
	private Action actBookmark = new AbstractAction("")
	{	{
			putValue(             SHORT_DESCRIPTION, AppLang.getText("Bookmark"));
			putValue(       ACTION_COMMAND_KEY, "bookmark");
			putValue(               SMALL_ICON, AppImages.Img_Bookmark);
		}
		// Bookmark and history Actions only supply the icon and tooltip; their click work is done
		// in mouseClicked.
		public void actionPerformed( ActionEvent evt )
		{
		}
	};
	
	private Action actHistory = new AbstractAction("")
	{	{
			putValue(             SHORT_DESCRIPTION, AppLang.getText("History"));
			putValue(       ACTION_COMMAND_KEY, "history");
			putValue(               SMALL_ICON, AppImages.Img_History);
		}
		public void actionPerformed( ActionEvent evt )
		{
		}
	};
	
	private Action actFileControl = new AbstractAction("")
	{	{
			putValue(             SHORT_DESCRIPTION, AppLang.getText("Control files on OfficeServ equipment"));
			putValue(       ACTION_COMMAND_KEY, "filecontrol");
			putValue(               SMALL_ICON, AppImages.Img_FileControl);
		}
		public void actionPerformed( ActionEvent evt )
		{
			AppGlobal.g_frmMain.m_toolBar.setDisplayLast();
		}
	};
	
	
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Dimension dim = getSize();
		Insets ins = getInsets();
		int x = dim.width - ins.right;
		// The arrow sits in the right inset, centred vertically: for a 30-pixel button with
		// 4-pixel top and bottom insets and an 8-pixel arrow, y = 4 + (30-4-4-8)/2 = 11.
		int y = ins.top + (dim.height - ins.top-ins.bottom-m_arrow.getIconHeight())/2;
		m_arrow.paintIcon(this, g, x, y);
	}
	
	public void mouseClicked(MouseEvent e)
	{
		MenuButton mb = (MenuButton)e.getSource();
	
		if(!mb.isEnabled()) return;
	
		// The point is in button coordinates, so x counts from the button's left edge.
		Point pt = e.getPoint();
		
		// clicks on the arrow area open the popup
		if(pt.getX()>=23)
			  m_pop.show(this, 0, getHeight());
		else{
			if		(m_command.equals("connect"	))		{
				AppMenuActions.s_actConnect.actionPerformed(null);
			}else if(m_command.equals("bookmark"))			{
				AppMenuActions.s_actBookmark.actionPerformed(null);
			}else if(m_command.equals("history"	))			{
				// History clicks ask first and clear all history items only on Yes.
				if(AppGlobal.showConfirmMessage(AppLang.getText("Delete"), AppLang.getText("Do you really want to delete all history?"))==JOptionPane.YES_OPTION){
					AppGlobal.g_frmMain.m_toolBar.removeAllHistoryPopupItems();
				}
			}else if(m_command.equals("filecontrol"		))	{
				AppMenuActions.s_actFileControl.actionPerformed(null);
			}
		}
	}
	
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
	public void mouseEntered(MouseEvent e)	
	{	
		// The LINK_INFO table must be present; a missing SITE_NAME falls back to "Quick".
		Hashtable linkInfo = (Hashtable)AppProperty.m_properties.get("LINK_INFO");

		String sSiteName  = (String)  linkInfo.get("SITE_NAME");
		if (sSiteName == null) { sSiteName = "Quick"; }
		String sValue = sSiteName+"-"+(String)linkInfo.get("IP_ADDRESS");
		// Modem links show number, port and speed instead of the IP address; for example, site A,
		// number N, port 1 and rate 9600 give "A-N:COM1:9600bps".
		if (((String)linkInfo.get("LINK_KIND")) .equals("MODEM"))
		{
			sValue  = sSiteName+"-"+(String)linkInfo.get("TEL_NUMBER")+":";
			sValue += "COM"+(String)linkInfo.get("COM_PORT")+":";
			sValue += (String)linkInfo.get("BAUD_RATE");
			sValue += "bps";
		}
		// Rewritten on every hover so the two tooltips follow the current link.
		actConnect.putValue(       Action.SHORT_DESCRIPTION, AppLang.getText("Connect")+" ["+sValue+" ]");
		actFileControl.putValue(   Action.SHORT_DESCRIPTION, AppLang.getText("File Control")+" ["+sValue+" ]");
	}
	public void mouseExited(MouseEvent e)	{}
}

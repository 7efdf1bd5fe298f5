/*
 * Builds the top bar of the open-block list page, whose controls change with ntype: a VMS group
 * selector, a search-type combo, a search field and Search button, an optional dial field and Call
 * button, and Add and Delete buttons. One actionPerformed handles every button and the group combo
 * by action command. Each handler reads or changes state on the owning P1000OpenBlockList: its
 * request bytes, table, model, received records and page info. Add, Delete and a group change each
 * end by reloading that page. Search filters the table rows in place without a reload.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPageMessage;
import com.sec.osdm.pages.utils.components.AppDefaultTextField;
import com.sec.osdm.pages.utils.components.AppPattern;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.vmaa.AppDeleteDlg;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AppBlockListTopPanel extends JPanel implements KeyListener, ActionListener
{
	private static final long serialVersionUID = -2585002984336026350L;
	private JComboBox                 m_cbType   = null;
	private JComboBox                 m_cbGroup  = null;
	private AppDefaultTextField          m_tfTarget = null;
	private JTextField                m_txtCall  = null;
	
	private JButton                   m_btnSearch= null;
	private JButton                   m_btnCall  = null;
	private JPanel                    m_pnRightBtn = new JPanel();
	private JButton                   m_btnAdd   = null;
	private JButton                   m_btnDelete= null;
	private JPanel                    m_pnPan    = new JPanel();
	private JLabel                    m_lbTemp1  = new JLabel("                                   ");
	private JLabel                    m_lbTemp2  = new JLabel("     ");
	
	private String[] g_sComboType = null;
	private JLabel                    m_lbVms    = new JLabel(AppLang.getText("VMS   :"));
	private P1000OpenBlockList        m_objBlkList = null;
	
	public AppBlockListTopPanel(P1000OpenBlockList obj, int ntype)
	{
		m_objBlkList = obj;
		
		// Types 2 and 4 offer both "No." and "Label" as search keys, while every other type offers
		// only "Label", so the same combo index can mean different columns.
		if( ntype == 2 || ntype == 4 )
		{
			g_sComboType = new String[]{"No.", "Label"};
		}
		else
		{
			g_sComboType = new String[]{"Label"};
		}
		
		m_cbGroup = new JComboBox();
		// Items are the Integers 1 to 99, so selected index i stands for group i+1, which the
		// "group" branch relies on.
		for( int i = 1; i <= 99; i++ )
		{
			m_cbGroup.addItem(i);
		}
				
		m_cbType   = new JComboBox();
		m_tfTarget = new AppDefaultTextField( AppPattern.PATTERN6, 16, "" );
		m_tfTarget.setBorders(AppDefaultTextField.g_LineBorder);
		m_tfTarget.setToolTipShow(false);
		m_txtCall  = new JTextField(AppLang.getText("Call"));
		
		m_btnSearch = new JButton(AppLang.getText("Search"));
		m_btnCall   = new JButton(AppLang.getText("Call"));
		m_btnAdd    = new JButton(AppLang.getText("Add"));
		m_btnDelete = new JButton(AppLang.getText("Delete"));
		
		m_btnSearch.setFont(AppGlobal.g_btnFont);
		m_txtCall.setFont(AppGlobal.g_btnFont);
		m_btnCall.setFont(AppGlobal.g_btnFont);
		m_btnAdd.setFont(AppGlobal.g_btnFont);
		m_btnDelete.setFont(AppGlobal.g_btnFont);
		
		m_pnRightBtn.add(m_btnAdd);
		m_pnRightBtn.add(m_btnDelete);
		
		for(int i = 0 ; i < g_sComboType.length ; i++) 
		{
			m_cbType.addItem(g_sComboType[i]);
		}
		m_cbType.setSelectedIndex(0);
		
		m_btnSearch.addActionListener(this);
		m_btnCall.addActionListener(this);
		m_cbGroup.addActionListener(this);
		m_cbType.addActionListener(this);
		m_btnAdd.addActionListener(this);
		m_btnDelete.addActionListener(this);
		
		m_tfTarget.addKeyListener(this);
		
		m_btnSearch.setActionCommand("search");
		m_btnCall.setActionCommand("call");
		m_cbGroup.setActionCommand("group");
		m_btnAdd.setActionCommand("add");
		m_btnDelete.setActionCommand("delete");
		
		// The new document admits only digits, '*' and '#' under its regular expression, and it
		// replaces the document that held the initial "Call" text.
		m_txtCall.setDocument(new AppPattern(24, "^[0-9*#]*$"));
		m_txtCall.addKeyListener(new KeyListener() {

			public void keyReleased(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER )
				{
					m_btnCall.doClick();
				}
			}
			
			public void keyTyped(KeyEvent e) {
			}

			public void keyPressed(KeyEvent e) {
			}	
		});
		
		AppGlobal.fixSize(m_cbType, new Dimension(80,20));
		AppGlobal.fixSize(m_tfTarget, new Dimension(120,20));
		AppGlobal.fixSize(m_btnSearch, new Dimension(75,20));
		AppGlobal.fixSize(m_cbGroup, new Dimension(40,20));
		AppGlobal.fixSize(m_txtCall, new Dimension(90,20));
		AppGlobal.fixSize(m_btnCall, new Dimension(70,20));
		
		AppGlobal.fixSize(m_btnAdd, new Dimension(100,20));
		AppGlobal.fixSize(m_btnDelete, new Dimension(100,20));
		
		// Types 2, 3 and 4 get the VMS group selector, and other types get a wide blank label in
		// its place.
		if( ntype == 2 || ntype == 3 || ntype == 4 )
		{
			m_pnPan.add(m_lbVms);
			m_pnPan.add(m_cbGroup);
			m_pnPan.add(m_lbTemp2);
		}
		else
		{
			m_pnPan.add(m_lbTemp1);	
		}

		m_pnPan.add(m_cbType);
		m_pnPan.add(m_tfTarget);
		m_pnPan.add(m_btnSearch);
		
		// Only type 4 shows the dial field and Call button, so only that page can reach the "call"
		// branch.
		if( ntype == 4 )
		{
			m_pnPan.add(m_txtCall);
			m_pnPan.add(m_btnCall);
		}

		// layout setting -----------------------------------------------------
		setLayout( new BorderLayout() );
		// Search controls sit at the leading edge and Add/Delete at the trailing edge, which is
		// left and right in a left-to-right orientation.
		add(m_pnPan, BorderLayout.BEFORE_LINE_BEGINS);
		add(m_pnRightBtn, BorderLayout.AFTER_LINE_ENDS);
	}
	
	public String getSearchTarget() 
	{
		return m_tfTarget.getText();
	}
	
	public String getCall()
	{
		return m_txtCall.getText().trim();
	}
	
	public int getSearchTypeSelectedIndex() 
	{
		// The constructor always creates both combos, so the -1 result is only reachable if a
		// combo is later set to null.
		if(m_cbType == null) return -1;
		return m_cbType.getSelectedIndex();
	}
	
	public int getVmsGroupSelectedIndex() 
	{
		if(m_cbGroup == null) return -1;
		return m_cbGroup.getSelectedIndex();
	}
	
	//KeyListener 이벤트 처리	
	public void keyReleased(KeyEvent e) 
	{
		// Enter in the search field reuses the Search button path, so both run the same filtering.
		if(e.getKeyCode() == KeyEvent.VK_ENTER )
		{
			m_btnSearch.doClick();
		}
	}
	public void keyTyped(KeyEvent e){}

	public void keyPressed(KeyEvent e) {
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		String strCommand = e.getActionCommand();
		if( strCommand.equals("group") )
		{
			// Group index is turned back into a 1-based group number. For example, picking 3 gives
			// index 2, so byte 3 goes into m_reqData[0] before reloadPage requests that group.
			m_objBlkList.m_reqData[0] = (byte) (getVmsGroupSelectedIndex() + 1);
			m_objBlkList.reloadPage();
		}
        else if( strCommand.equals("search") )
		{
        	String search = getSearchTarget();
        	int keyIndex  = getSearchTypeSelectedIndex();
        	
            // Maps the combo index to a model column, with column 0 holding the row check box read
            // by Delete. On pages of type 2 or 4, "No." (0) maps to column 1 and "Label" (1) to
            // column 2. On other pages, "Label" (0) maps to column 2. The offset comes from the
            // page's m_vmTopType rather than the ntype given to the constructor.
            if( m_objBlkList.m_vmTopType == 2 || m_objBlkList.m_vmTopType == 4 )
            {
            	keyIndex += 1;
            }
            else
            {
            	keyIndex += 2;
            }
		    
			// An empty search shows every row again at height 22, undoing any earlier filter.
			if (search.equals(""))
			{
				// clear all search result 
				for(int i = 0 ; i < m_objBlkList.m_recvData.size() ; i++)
				{
					m_objBlkList.m_table.setRowDisplay(i, 22);
				}
				return;
			}

			for( int i = 0 ; i < m_objBlkList.m_recvData.size() ; i++ )
			{
				String temp = "";
			    // The cell is read as a JLabel or else cast to AppTextBox; any other cell type
			    // makes this cast throw.
			    if ( ((P1000OpenBlockList)m_objBlkList).m_model.getValueAt(i, keyIndex ) instanceof JLabel )
			    {
			    	temp = ((JLabel)(((P1000OpenBlockList)m_objBlkList).m_model.getValueAt(i, keyIndex))).getText();
			    }
			    else
			    {
				    temp = ((AppTextBox)(((P1000OpenBlockList)m_objBlkList).m_model.getValueAt(i, keyIndex))).getText();
			    }
			    
				// Matching is a case-sensitive substring test, so "Ma" matches "Main" but not
				// "main".
				if (temp.indexOf(search) < 0)
				{
					// search key is not found 
					m_objBlkList.m_table.setRowHidden(i);
				}
				else
				{
					m_objBlkList.m_table.setRowDisplay(i, 22);
				}
			}
		}
		/**
		 * Add button을 클릭했으면 New Block 추가 Page를 호출한다.  
		 */
		else if( strCommand.equals("add") )
		{
			try 
			{
				// The add page's id is the list id plus one, as four upper-case hex digits: for
				// example "1018" becomes "1019". Two list ids are mapped explicitly instead
				// ("2008" to "200A", "200B" to "200D"). A non-hex id throws and is caught below,
				// so no dialog opens.
				String msgId = String.format("%04x", Integer.parseInt(m_objBlkList.m_tnInfo.getMsgId(), 16) + 1).toUpperCase();
				if( m_objBlkList.m_tnInfo.getMsgId().equals("2008") )
				{
					msgId = "200A"; 
				}
				else if( m_objBlkList.m_tnInfo.getMsgId().equals("200B") )
				{
					msgId = "200D";
				}
				// The dialog is only constructed and not kept, and the page reload runs once its
				// constructor returns.
				AppNewBlockDlg newblockdlg = new AppNewBlockDlg(msgId, m_objBlkList.m_recvData);
				m_objBlkList.actionPageToolButton("Reload");
			}
			catch(Exception exc)
			{
				exc.printStackTrace();
			}
		}
		/**
		 * Delete 버튼을 클릭하면 선택한 Block을 삭제되게 한다.  
		 */		
		else if( strCommand.equals("delete") )
		{
			// find selected checkbox row and add 
			// upload data information  
			
			ArrayList delData = new ArrayList();
			
			// Row i of the model is paired with record i of m_recvData. Only rows whose column-0
			// cell is a selected JCheckBox are queued for deletion.
			for( int i = 0 ; i < m_objBlkList.m_recvData.size() ; i++ )
			{
				Object obj  =((P1000OpenBlockList)m_objBlkList).m_model.getValueAt(i, 0);
				if( obj instanceof JCheckBox )
				{
					if( ((JCheckBox)obj).isSelected() )
					{
						delData.add(m_objBlkList.m_recvData.get(i));
					}
				}
			}
			// With nothing checked, error message 6 is shown and no delete dialog opens.
			if( delData.size() > 0 )
			{
				try
				{
					AppDeleteDlg dlg = new AppDeleteDlg(m_objBlkList, delData);
					m_objBlkList.actionPageToolButton("Reload");
				}
				catch(Exception exc)
				{
					exc.printStackTrace();
				}
			}
			else
			{
				JOptionPane.showMessageDialog(null, AppPageMessage.getErrorMsg(6));
			}
		}
		else if( strCommand.equals("call") )
		{
			String call = getCall();
			if( !call.equals("") )
			{
				// Holds up to 24 bytes of the number at offsets 0 to 23, with a zero byte at
				// offset 24.
				byte[] dialNum = new byte[25];
				AppFunctions.str2byte(dialNum, 0, 24, call);
				dialNum[24] = 0x00;
				
				((P1000OpenBlockList)m_objBlkList).m_pageInfo.setDownMsgType((byte) 0xC0);
				((P1000OpenBlockList)m_objBlkList).m_pageInfo.setReqData(dialNum);
				// m_pageInfo is shared with the list page and now carries type 0xC0 and the dial
				// bytes. It is therefore restored right after the request, before the result is
				// checked, whether or not the dial succeeded.
				boolean ret = AppComm.getInstance().requestDownload(((P1000OpenBlockList)m_objBlkList).m_pageInfo);
				// the list request is put back, so Reload lists the blocks again
				((P1000OpenBlockList)m_objBlkList).m_pageInfo.setDownMsgType((byte) 0xD0);
				((P1000OpenBlockList)m_objBlkList).m_pageInfo.setReqData(m_objBlkList.m_reqData);
				// The message texts read the field again through getCall, and AppLang.getText is
				// applied to the combined string.
				if( ret )
				{
					JOptionPane.showMessageDialog(null, AppLang.getText( getCall()+" answered") );
				}
				else
				{
					JOptionPane.showMessageDialog(null, AppLang.getText( "Failed to dial "+ getCall()) );
				}
			}
		}
	}
}

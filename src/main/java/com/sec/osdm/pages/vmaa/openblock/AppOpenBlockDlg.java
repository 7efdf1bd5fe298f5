/*
 * Shows a modal list of one kind of block downloaded from the system, and lets the user pick one,
 * create one or edit one. Each constructor runs setDialog, initial, requestData, createComponent,
 * setData and createTable in that order. initial picks the message id, the download fills
 * m_recvData, and the row component arrays are sized from that record count. New, Reload, Edit and
 * group changes each repeat the download, rebuild the arrays and refresh the model.
 * Double-clicking a label stores its label and serial for the getters and hides the dialog, which
 * is registered in AppGlobal.g_dialogList while open.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Every button and the group combo send their events to actionPerformed, which tells them apart by
 * action command.
 */
public class AppOpenBlockDlg  extends JDialog implements ActionListener, IOpenBlock
{
	private AppTable						m_table = null;
	private AppTableModel					m_model = null;
	
	private String[][]						m_RowNames = null;
	/**
	 * One header row with three columns: row number, label text box, and Edit button.
	 */
	private String[][]						m_ColNames = {{"No.", "Label Name", "Edit"}};
	
	/**
	 * Self reference used by the inner listeners to hide this dialog.
	 */
	public 	AppOpenBlockDlg					m_this = null;
	/**
	 * Records from the latest download; its size sets the row count, and it is replaced on every
	 * request.
	 */
	private ArrayList						m_recvData = null;
	
	private String							m_titleName = null;
	
	/**
	 * Set by initial() before any request; it stays empty for a block index outside 0..18.
	 */
	private String							m_msgId = "";
	private int								m_blockIndex = 0;
	
	/**
	 * One-based VMS group sent as the last request byte; combo index 0 stands for group 1.
	 */
	private byte							m_groupNumber = 0x00;
	/**
	 * When non-null, the dialog runs in the second mode: it uses the caller's request bytes, adds
	 * a SYSTEM_AUTO row, has no New button and stores no serial on selection.
	 */
	private byte[]							m_schduleTbReqData = null;
	
	private JButton							m_btnClose		=	new JButton(AppLang.getText("Close"));
	private JButton							m_btnNew		=	new JButton(AppLang.getText("New"));
	private JButton							m_btnRelod		=	new JButton(AppLang.getText("Reload"));
	
	/**
	 * Row components, index-aligned with m_recvData; getValueAt returns these objects directly, so
	 * they must be rebuilt whenever the record count changes.
	 */
	private JButton[]						m_btnEdit		= 	null;
	
	private AppTextBox[]					m_tfLabel		= 	null;
	private JLabel[]						m_lbNumber		=	null;
	
	private JLabel							m_lbVmsGroup	= new 	JLabel(AppLang.getText(" VMS Group"));
	
	private JComboBox						m_comboGroup		= null;
	
	private JPanel							m_pnVmsGroup	= new JPanel(new FlowLayout(FlowLayout.LEFT));
	
	/**
	 * Values taken from the received records and index-aligned with the rows; the label comes from
	 * record column 1, or column 2 for the Mode block.
	 */
	private String[]						m_serial 		= null;
	private String[]						m_label 		= null;
	
	/**
	 * Filled only by a double-click on a label; the getters return empty strings until then.
	 */
	private String							m_blockSerial	= "";
	private String							m_blockLabelName	= "";
	
	private AppRequestInfo					m_reqData = null;	
	
	private AppBlockListDetailDlg			m_blockPage		= null;
	
	private OpenBlockDialogTableListener	m_tableListener = new OpenBlockDialogTableListener();
	
	public AppOpenBlockDlg(JDialog parent, int blockIndex, int groupNumber)
	{
		// Modal, so setVisible(true) at the end blocks until the dialog is hidden, and the caller
		// can then read the getters.
		super(parent, true);
		
		// Closing removes the last list entry rather than this instance, so this dialog must still
		// be the newest one registered.
		AppGlobal.g_dialogList.add(this);
		
		setIconImage(AppImages.Img_Logo);
		m_this = this;
		
		m_blockIndex = blockIndex;
		m_groupNumber = (byte)groupNumber;
		
		// Order matters: m_msgId must exist before the request, the arrays before setData writes
		// into them, and the model last because it captures m_RowNames.
		setDialog();		
		initial();
		requestData();		
		createComponent();
		setData();
		createTable();
		
		JPanel btnPan = new JPanel(new FlowLayout());
		btnPan.add(m_btnNew);
		btnPan.add(m_btnRelod);
		btnPan.add(m_btnClose);
		
		// Needs m_table, which createTable has just built.
		setMouseListener();
		
		/* VMS group selector for group based blocks (Eclass, Extension, List, Mailbox, Mclass, Network Mailbox) */
		if( 
			blockIndex == 6 ||
			blockIndex == 7 ||
			blockIndex == 9 ||
			blockIndex == 10 ||
			blockIndex == 11 ||
			blockIndex == 14
		  )
		{		
			// Offers groups 01 to 99, so groupNumber 5 selects "05" at index 4. Group 0 leaves
			// nothing selected, and values above 99 make setSelectedIndex throw.
			m_comboGroup = new JComboBox();				
			for(int i = 1; i <= 99 ; i++)
			{
				String tmpVal = "";
				
				tmpVal = String.format("%02d", i);
				m_comboGroup.addItem(tmpVal);
			}
			
			m_comboGroup.setSelectedIndex(groupNumber - 1);
			
			m_pnVmsGroup.add(m_lbVmsGroup);
			m_pnVmsGroup.add(m_comboGroup);						
						
			// The listener is attached after the initial selection, so setting it does not fire
			// group_change and trigger a second download.
			m_comboGroup.setActionCommand("group_change");						
			m_comboGroup.addActionListener(this);		
			
			this.add(m_pnVmsGroup, BorderLayout.NORTH);
		}
		
		this.add(m_table, BorderLayout.CENTER);
		this.add(btnPan, BorderLayout.SOUTH);
		this.setTitle(m_titleName);
		this.setVisible(true);		
	}
	
	/**
	 * Variant driven by request bytes built by the caller; it has no New button and no group
	 * selector, and Reload resends the same bytes.
	 */
	public AppOpenBlockDlg(JDialog parent, int blockIndex, byte[] reqData)
	{
		super(parent, true);
		
		AppGlobal.g_dialogList.add(this);
		
		m_this = this;
		
		m_blockIndex = blockIndex;
		m_schduleTbReqData = reqData;
		
		setDialog();		
		initial();
		requestData(m_schduleTbReqData);	
		createComponent();
		setData();
		createTable();
		
		JPanel btnPan = new JPanel(new FlowLayout());
		btnPan.add(m_btnRelod);
		btnPan.add(m_btnClose);
		
		setMouseListener();
		
		this.add(m_table, BorderLayout.CENTER);
		this.add(btnPan, BorderLayout.SOUTH);
		this.setTitle(m_titleName);
		this.setVisible(true);
	}
	
	private boolean requestData()
	{
		// Request: four fixed bytes, then the block index and the group number.
		byte m_req[] = new byte[6];
		
		m_req[0] = 0x00;
		m_req[1] = 0x00;
		m_req[2] = 0x00;
		m_req[3] = 0x01;
		
		m_req[4] = (byte)(m_blockIndex);
		m_req[5] = m_groupNumber;
		
		// The info object starts with id "1006", which is then replaced by this block's m_msgId; a
		// record size of 6 matches the request length.
		m_reqData = new AppRequestInfo("1006");
		m_reqData.getPageInfo().setMsgId(m_msgId);

		m_reqData.getPageInfo().setRecordSize(6);
		m_reqData.setDownMsgType((byte)-41);
		m_reqData.setReqData(m_req);
		
		// The download blocks until it finishes; its result is kept, but callers here ignore the
		// return value and carry on with whatever m_recvData holds.
		m_reqData.setResult(AppComm.getInstance().requestDownload(m_reqData.getPageInfo()));
		
		m_recvData = m_reqData.getRecvData();

		return m_reqData.getResult();
	}
	
	private boolean requestData(byte[] reqData)
	{
		// Sends the caller's bytes unchanged under this block's message id.
		m_reqData = new AppRequestInfo(m_msgId, (byte)-41, (byte)-1);
		m_reqData.setReqData(reqData);
		
		m_reqData.setResult(AppComm.getInstance().requestDownload(m_reqData.getPageInfo()));
		
		m_recvData = m_reqData.getRecvData();
		
		return m_reqData.getResult();
	}
	
	private void initial()
	{
		// Maps block indices 0 to 18 to the list message id and the dialog title; any other index
		// leaves the id empty and the title null.
		switch(m_blockIndex)
		{
			case 0:
				m_msgId = "1000";
				m_titleName = AppLang.getText("Announcement Block List");				
				break;
				
			case 1:
				m_msgId = "1003";
				m_titleName = AppLang.getText("Audio TextLib Block List");		
				break;
				
			case 2:
				m_msgId = "1006";
				m_titleName = AppLang.getText("Bye Block List");		
				break;
				
			case 3:
				m_msgId = "1008";
				m_titleName = AppLang.getText("Dial Block List");		
				break;
				
			case 4:
				m_msgId = "100C";
				m_titleName = AppLang.getText("Directory Block List");		
				break;
				
			case 5:
				m_msgId = "100F";
				m_titleName = AppLang.getText("DocumentLib Block List");		
				break;
				
			case 6:
				m_msgId = "1014";
				m_titleName = AppLang.getText("Eclass Block List");		
				break;
				
			case 7:
				m_msgId = "1019";
				m_titleName = AppLang.getText("Extension Block List");		
				break;
				
			case 8:
				m_msgId = "1020";
				m_titleName = AppLang.getText("Fax Block List");		
				break;
				
			case 9:
				m_msgId = "1023";
				m_titleName = AppLang.getText("List Block List");		
				break;
				
			case 10:
				m_msgId = "1027";
				m_titleName = AppLang.getText("Mailbox Block List");		
				break;
				
			case 11:
				m_msgId = "102D";
				m_titleName = AppLang.getText("Mclass Block List");		
				break;
				
			case 12:
				m_msgId = "1031";
				m_titleName = AppLang.getText("Menu Block List");		
				break;
				
			case 13:
				m_msgId = "1034";
				m_titleName = AppLang.getText("Mode Block List");		
				break;
				
			case 14:
				m_msgId = "1037";
				m_titleName = AppLang.getText("Network Mailbox Block List");		
				break;
				
			case 15:
				m_msgId = "103C";
				m_titleName = AppLang.getText("Port Block List");		
				break;
				
			case 16:
				m_msgId = "103E";
				m_titleName = AppLang.getText("Query Block List");		
				break;
				
			case 17:
				m_msgId = "1042";
				m_titleName = AppLang.getText("Speak Block List");		
				break;
				
			case 18:
				m_msgId = "1045";
				m_titleName = AppLang.getText("Station Block List");		
				break;
			default:
				break;
		}
	}
	
	private void setDialog()
	{
		// Fixed 500x350 size, centred using the width and height just set.
		this.setSize(500, 350);
		this.setResizable(false);
		this.setLocation(AppGlobal.getCenterPoint(this.getWidth(), this.getHeight()));
		
		m_btnClose.addActionListener(this);
		m_btnClose.setActionCommand("close");
		
		m_btnNew.addActionListener(this);
		m_btnNew.setActionCommand("new");
		
		m_btnRelod.addActionListener(this);
		m_btnRelod.setActionCommand("reload");
		
		AppGlobal.fixSize(m_btnClose, new Dimension(115, 22));
		AppGlobal.fixSize(m_btnNew, new Dimension(115, 22));
		AppGlobal.fixSize(m_btnRelod, new Dimension(115, 22));
		
		// Closing through the window frame does the same as the Close button.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				m_this.setVisible(false);
				
				if(AppGlobal.g_dialogList.size() > 0)
					AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() -1);
			}
		});
	}
	
	private void createTable()
	{
		// Cells return the row's components rather than strings. Column 2 returns an empty string
		// for a row whose label reads SYSTEM_AUTO, so that row has no Edit button. The arrays are
		// read at call time, so rebuilt arrays show up after tableChanged.
		m_model = new AppTableModel(m_RowNames, m_ColNames, "No.")		
		{
			public Object getValueAt(int row, int col)
			{ 
				switch(col)
				{
					case 0:	return m_lbNumber[row];
					case 1: return m_tfLabel[row];
					case 2: 
							if(m_tfLabel[row].getText().equals(AppLang.getText("SYSTEM_AUTO")))
								return "";
							else
								return m_btnEdit[row];
				}
				return null;
			}

			public boolean isCellEditable(int row, int col)
			{  
				if(col == 0 || col == 1)
					return false;
				
				return true; 
			}		
		};
		m_model.setRowWidth(new int[1]);
		// Column widths add up to 460, which fits the 500-pixel dialog.
		m_model.setColWidth(new int[]{60, 300, 100});
		m_model.setRowHeaderHidden();
		
		m_table = new AppTable(m_model);
	}
	
	/**
	 * createComponent must run first for the same m_recvData. With three records, m_tfLabel[0..2]
	 * get labels; in schedule mode the array holds four, and index 3 gets SYSTEM_AUTO.
	 */
	private void setData()
	{
		if(m_schduleTbReqData == null)
		{
			if(m_recvData.size() > 0)
			{				
				m_serial 	= (String[])AppBlockListDetailDlg.getRecevData(m_recvData, 0);
				
				switch(m_blockIndex)
				{
					case 13 :
						// Mode block keeps its label in the third column
						m_label 	= (String[])AppBlockListDetailDlg.getRecevData(m_recvData, 2);
						break;
						
					default:
						m_label 	= (String[])AppBlockListDetailDlg.getRecevData(m_recvData, 1);
						break;
				}			
				
				// Assumes the label column has at least as many entries as there are records.
				for(int i = 0; i < m_recvData.size(); i++)
				{							
					m_tfLabel[i].setText(m_label[i]);
				}
			}
		}
		else
		{
			if(m_recvData.size() > 0)
			{				
				m_serial 	= (String[])AppBlockListDetailDlg.getRecevData(m_recvData, 0);
				m_label 	= (String[])AppBlockListDetailDlg.getRecevData(m_recvData, 1);
				
				for(int i = 0; i < m_recvData.size(); i++)
				{							
					m_tfLabel[i].setText(m_label[i]);
				}
				
			}
			
			// Runs even with zero records, so the single row at index 0 becomes SYSTEM_AUTO.
			m_tfLabel[m_recvData.size()].setText(AppLang.getText("SYSTEM_AUTO"));
		}
	}
	
	private void createComponent()
	{
		// Replaces every array, so components from the previous download are dropped.
		m_RowNames = null;
		
		if(m_schduleTbReqData == null)
		{
			m_RowNames 	= new String[m_recvData.size()][1];
			m_lbNumber	=	new JLabel[m_recvData.size()];
			m_tfLabel	= 	new AppTextBox[m_recvData.size()];
			m_btnEdit	= 	new JButton[m_recvData.size()];

			for(int i = 0; i < m_recvData.size(); i++)
			{
				// Displayed numbers are one-based, so row 0 shows "1".
				m_lbNumber[i] = new JLabel((i+1) + "");
				m_lbNumber[i].setHorizontalAlignment(SwingConstants.CENTER);
				
				m_tfLabel[i] = new AppTextBox();				
				
				m_btnEdit[i] = new JButton(AppLang.getText("Edit"));
				m_btnEdit[i].addActionListener(this);
				// actionPerformed reads the index back from the text after the five-character
				// "edit_" prefix.
				m_btnEdit[i].setActionCommand("edit_" + i);
			}
		}
		else
		{
			// one extra row for the SYSTEM_AUTO entry
			m_RowNames		= new String[m_recvData.size()+1][1];
			m_lbNumber	=	new JLabel[m_recvData.size() + 1];
			m_tfLabel	= 	new AppTextBox[m_recvData.size() + 1];
			m_btnEdit	= 	new JButton[m_recvData.size() + 1];

			for(int i = 0; i < m_recvData.size() + 1; i++)
			{
				m_lbNumber[i] = new JLabel((i+1) + "");
				m_lbNumber[i].setHorizontalAlignment(SwingConstants.CENTER);
				
				m_tfLabel[i] = new AppTextBox();				
				
				m_btnEdit[i] = new JButton(AppLang.getText("Edit"));
				m_btnEdit[i].addActionListener(this);
				m_btnEdit[i].setActionCommand("edit_" + i);
			}
		}
	}
	
	public void setMouseListener()
	{
		// Removing first keeps a single registration when the method runs again after each
		// refresh.
		m_table.getTable().removeMouseListener(m_tableListener);
		m_table.getTable().addMouseListener(m_tableListener);
	}
	
	private void setSerialNumber(String serialNum)
	{
		m_blockSerial = serialNum;
	}
	
	public String getSerialNumber()
	{
		return m_blockSerial.trim();
	}
	
	private void setLabelName(String labelName)
	{
		m_blockLabelName = labelName;
	}
	
	public String getLabelName()
	{
		return m_blockLabelName.trim();
	}	
	
	/**
	 * Picks the detail page for the block index; it returns false for an unknown index, so Edit
	 * then does nothing.
	 */
	private boolean createBlockClass()
	{
		switch(m_blockIndex)
		{
			case 0:
				m_blockPage = new P1001AnnouncementBlock();
				return true;
				
			case 1:
				m_blockPage = new P1004AudiotexLibBlock();
				return true;
				
			case 2:
				m_blockPage = new P1007ByeBlock();
				return true;
				
			case 3:
				m_blockPage = new P1009DialBlock();
				return true;
				
			case 4:
				m_blockPage = new P100DDirectoryBlock();
				return true;
				
			case 5:
				m_blockPage = new P1010DocumentLibBlock();
				return true;
				
			case 6:
				m_blockPage = new P1015EClassBlock();
				return true;
				
			case 7:
				m_blockPage = new P101AExtensionBlock();
				return true;
				
			case 8:
				m_blockPage = new P1021FaxBlock();
				return true;
				
			case 9:
				m_blockPage = new P1024ListBlock();
				return true;
				
			case 10:
				m_blockPage = new P1028MailboxBlock();
				return true;
				
			case 11:
				m_blockPage = new P102EMClassBlock();
				return true;
				
			case 12:
				m_blockPage = new P1032MenuBlock();
				return true;
				
			case 13:
				m_blockPage = new P1035ModeBlock();
				return true;
				
			case 14:
				m_blockPage = new P1038NetworkBlock();
				return true;
				
			case 15:
				m_blockPage = new P103DPortBlock();
				return true;
				
			case 16:
				m_blockPage = new P103FQueryBlock();
				return true;
				
			case 17:
				m_blockPage = new P1043SpeakBlock();
				return true;
				
			case 18:
				m_blockPage = new P1046StationBlock();
				return true;					
		}
		
		return false;
	}
	
	/**
	 * Detail message id paired with the list id chosen in initial(); empty for an unknown index.
	 */
	private String getDetailMsgId()
	{
		String detailMsgId = "";
		
		switch(m_blockIndex)
		{
			case 0:
				detailMsgId = "1001";
				break;
				
			case 1:
				detailMsgId = "1004";
				break;
				
			case 2:
				detailMsgId = "1007";
				break;
				
			case 3:
				detailMsgId = "1009";
				break;
				
			case 4:
				detailMsgId = "100D";
				break;
				
			case 5:
				detailMsgId = "1010";
				break;
				
			case 6:
				detailMsgId = "1015";
				break;
				
			case 7:
				detailMsgId = "101A";
				break;
				
			case 8:
				detailMsgId = "1021";
				break;
				
			case 9:
				detailMsgId = "1024";
				break;
				
			case 10:
				detailMsgId = "1028";
				break;
				
			case 11:
				detailMsgId = "102E";
				break;
				
			case 12:
				detailMsgId = "1032";
				break;
				
			case 13:
				detailMsgId = "1035";
				break;
				
			case 14:
				detailMsgId = "1038";
				break;
				
			case 15:
				detailMsgId = "103D";
				break;
				
			case 16:
				detailMsgId = "103F";
				break;
				
			case 17:
				detailMsgId = "1043";
				break;
				
			case 18:
				detailMsgId = "1046";
				break;					
		}
		
		return detailMsgId;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();

		if(command.equals("close"))
		{
			m_this.setVisible(false);
			
			if(AppGlobal.g_dialogList.size() > 0)
				AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() -1);
		}
		else if(command.equals("new"))
		{
			// Opens the creation dialog with the detail id, then downloads again with the block
			// index and group request so the new block shows. The New button exists only in the
			// group constructor.
			new AppNewBlockDlg(getDetailMsgId(), new ArrayList());
			
			requestData();
			createComponent();
			setData();
			m_model.setRowHeaderNames(m_RowNames);
			m_table.tableChanged(null);
			setMouseListener();
		}
		else if(command.equals("reload"))
		{
			// Resends whichever request this dialog was built with.
			if(m_schduleTbReqData == null)
				requestData();
			else
				requestData(m_schduleTbReqData);
			
			createComponent();
			setData();
			m_model.setRowHeaderNames(m_RowNames);
			m_table.tableChanged(null);
			setMouseListener();
		}
		else if(command.indexOf("edit") > -1)
		{
			// "edit_12".substring(5) gives "12", the row index.
			int idx = Integer.parseInt(command.substring(5, command.length()));
			
			// The loop only confirms that idx is a valid row; it breaks after handling it.
			for(int i = 0; i < m_btnEdit.length; i++)
			{
				if(idx == i)
				{
					try 
					{					
						if(createBlockClass())
						{
							// Opens the detail page for that row's serial, then reloads the list
							// through the Reload button so any edits appear.
							m_blockPage.createPage(m_serial[idx], new ArrayList());
							
							m_btnRelod.doClick();
						}
						break;
					} 
					catch (Exception e1) 
					{
						e1.printStackTrace();
						break;
					}		
				}
			}
		}
		else if(command.equals("group_change"))
		{						
			// Combo index 0 becomes group 1, matching the constructor's groupNumber - 1 selection.
			m_groupNumber = (byte)(m_comboGroup.getSelectedIndex() + 1);
			
			requestData();
			createComponent();
			setData();
			m_model.setRowHeaderNames(m_RowNames);
			m_table.tableChanged(null);
			setMouseListener();
		}
	}
	
	private class OpenBlockDialogTableListener extends MouseAdapter
	{
		public void mouseClicked(MouseEvent e)
		{
			// Only a double-click in the label column counts as a selection.
			if(e.getClickCount() >= 2)
			{
				if(m_table.getTable().getSelectedColumn() != 1)
					return;
				
				// In schedule mode the SYSTEM_AUTO row can be chosen even when no records came
				// back.
				if(m_recvData.size() > 0 || m_schduleTbReqData != null)
				{
					try
					{
						// If no row is selected this returns -1; the array access then throws, and
						// the exception is printed.
						int rowIndex = m_table.getTable().getSelectedRow();
						setLabelName(m_tfLabel[rowIndex].getText());
						
						// In schedule mode only the label is stored; the serial keeps its earlier
						// value.
						if(m_schduleTbReqData == null)
							setSerialNumber(m_serial[rowIndex]);
						
						m_this.setVisible(false);
						
						if(AppGlobal.g_dialogList.size() > 0)
							AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() -1);
					}
					catch(Exception exp)
					{
						exp.printStackTrace();
					}
				}
			}
		}
	}
}

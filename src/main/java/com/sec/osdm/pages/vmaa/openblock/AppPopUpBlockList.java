/*
 * Shows a modal picker of block entries for one block type, and records the serial and label of
 * the entry the user double-clicks. The constructor sets the list type and message ids, builds the
 * VMS group selector, then requests the entry list with getInfo. It turns each received row into a
 * label, text box and Edit button with createComponent, and wraps them in a shared table model.
 * Type 1 adds three tabs over that one model, and switching tabs changes the list type and message
 * ids before refetching. Reload, VMS change, New and Edit all refetch and rebuild the rows, and
 * callers read getSerialNumber and getLabelName after the dialog hides.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPageInfo;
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
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class AppPopUpBlockList extends JDialog implements ActionListener {

	private int m_type = 0;
	/**
	 * Sent as byte 4 of the list request; setType and the tab listener overwrite it.
	 */
	private byte m_listType = 0x0a;
	private JButton m_btnClose = new JButton(AppLang.getText("Close"));
	private JButton m_btnNew = new JButton(AppLang.getText("New"));
	private JButton m_btnRelod = new JButton(AppLang.getText("Reload"));
	private String m_titleNames = "";
	/**
	 * Self-reference that the anonymous and inner listeners use to hide the dialog.
	 */
	public AppPopUpBlockList m_thisObject = null;
	/**
	 * One shared instance, so setMouseListener can remove it before adding it again.
	 */
	private PopupBlockListTableListener m_tableListener = new PopupBlockListTableListener();
	/**
	 * These arrays are parallel and indexed by table row, and createComponent recreates all of
	 * them at the size of m_recvData.
	 */
	private String m_serial[] = null;
	private JButton m_btnEdit[] = null;
	private AppTextBox m_tfLabel[] = null;
	private JLabel m_lbNumber[] = null;
	private AppTable m_table1 = null;
	private AppTableModel m_model = null;
	private String m_RowNames[][] = null;
	private String m_ColNames[][] = { { "No.", "Label Name", "Edit" } };
	private AppTable m_table2 = null;
	private AppTable m_table3 = null;
	/**
	 * Result of a double-click pick; empty until then and reset to empty when the dialog is
	 * closed.
	 */
	private String m_blockSerial = "";
	private String m_blockLabelName = "";
	/**
	 * Each element is a list whose index 0 holds the serial string and index 1 the label string.
	 */
	private ArrayList m_recvData = new ArrayList();
	private String m_MsgId = "";
	private String m_DetailMsgId = "";
	private JTabbedPane m_tabPan = null;
	private JPanel m_pnVMSGroup = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private JComboBox m_comboVMSGroup = null;
	private JLabel m_lbVMSGroup = new JLabel(AppLang.getText(" VMS : "));
	
	private AppBlockListDetailDlg m_blockPage = null;
	
	public AppPopUpBlockList(JDialog owner, int a_type) {
		// Because the dialog is modal, the setVisible(true) at the end blocks this constructor
		// until the dialog is hidden, so the caller can read the picked values right after
		// construction.
		super(owner, true);
		AppGlobal.g_dialogList.add(this);
		setIconImage(AppImages.Img_Logo);
		
		m_type = a_type;
		// Must run before setDialog and getInfo, because the request reads m_listType and
		// setDialog fills m_MsgId for the same type.
		setType(a_type);
		m_thisObject = this;
		setDialog();
		
		m_pnVMSGroup.add(m_lbVMSGroup);
		// Entries "01" to "99"; combo index 0 shows "01".
		String a_str[] = new String[99];
		for(int h = 0; h < 99; h ++) {
			a_str[h] = String.format("%02d", h+1); 
		}
		m_comboVMSGroup = new JComboBox(a_str);
		m_pnVMSGroup.add(m_comboVMSGroup);
		m_comboVMSGroup.setSelectedIndex(0);
		m_comboVMSGroup.setActionCommand("vms_change");
		// The listener is attached after the initial selection, so building the combo does not
		// trigger a reload.
		m_comboVMSGroup.addActionListener(this);
		
		// The order matters: getInfo reads the combo, createComponent reads m_recvData, and
		// createTable reads the arrays createComponent built.
		getInfo();
		createComponent();
		createTable();
		JPanel btnPan = new JPanel(new FlowLayout());
		btnPan.add(m_btnNew);
		btnPan.add(m_btnRelod);
		btnPan.add(m_btnClose);
		
		setMouseListener();
		
		if(m_type == 1) {
			// All three tabs wrap tables built on the same m_model, so they show whatever rows the
			// last fetch returned.
			m_tabPan = new JTabbedPane();
			m_tabPan.add(m_table1, AppLang.getText("Mailbox"));
			m_tabPan.add(m_table2, AppLang.getText("List"));
			m_tabPan.add(m_table3, AppLang.getText("Network Mailbox"));
			
			m_tabPan.addChangeListener(new ChangeListener() {

				@Override
				public void stateChanged(ChangeEvent e) {
					int a_idx = m_tabPan.getSelectedIndex();
					if(a_idx == 0) {
						m_titleNames = AppLang.getText("Mailbox Block"); 
						m_listType = 0x0a;
						m_DetailMsgId = "1028";
						m_MsgId = "1027";
					}
					else if(a_idx == 1) {
						m_titleNames = AppLang.getText("List Block");
						m_listType = 0x09;
						m_DetailMsgId = "1024";
						m_MsgId = "1023";
					}
					else if(a_idx == 2) {
						m_titleNames = AppLang.getText("Network Mailbox Block"); 
						m_listType = 0x0e;
						m_DetailMsgId = "1038";
						m_MsgId = "1037";
					}
					
					getInfo();
					createComponent();
					setTitleNames();
					// Passing the new row names resizes the model to the new entry count before
					// each table is told to redraw.
					m_model.setRowHeaderNames(m_RowNames);
					m_table1.tableChanged(null);
					m_table2.tableChanged(null);
					m_table3.tableChanged(null);
					
					setMouseListener();
				}
			});
			
			add(m_pnVMSGroup, BorderLayout.NORTH);
			add(m_tabPan, BorderLayout.CENTER);
		}
		else {
			// Station blocks (type 3) have no VMS selector, matching getInfo sending group 0 for
			// them.
			if(m_type != 3)
				add(m_pnVMSGroup, BorderLayout.NORTH);
			add(m_table1, BorderLayout.CENTER);
		}
		add(btnPan, BorderLayout.SOUTH);
		
		setVisible(true);
	}
	
	/**
	 * A type outside 1 to 7 keeps the current m_listType, 0x0a at construction.
	 */
	private void setType(int a_type) {
		switch (a_type) {
			case 1:
				m_listType = 0x0a;
				break;
			case 2:
				m_listType = 0x06;
				break;
			case 3:
				m_listType = 0x12;
				break;
			case 4:
				m_listType = 0x0b;
				break;
			case 5:
				m_listType = 0x07;
				break;
			case 6:
				m_listType = 0x08;
				break;
			case 7:
				m_listType = 0x00;
				break;
		}
	}
	
	/**
	 * Builds a 6-byte request, sends it through AppComm, and stores the reply rows in m_recvData.
	 * It returns false on any exception and leaves m_recvData as it was, so a failed reload shows
	 * the previous rows again.
	 */
	private boolean getInfo() {
		// request: list type in byte 4, VMS group (1-based, 0 for station) in byte 5
		byte[] m_reqData = new byte[6];
		m_reqData[0] = 0x00;
		m_reqData[1] = 0x00;
		m_reqData[2] = 0x00;
		m_reqData[3] = 0x01;
		m_reqData[4] = m_listType;
		if(m_type != 3) {
			// The combo index is zero-based but the group byte is one-based: selecting "05" (index
			// 4) sends 5.
			m_reqData[5] = (byte) (m_comboVMSGroup.getSelectedIndex()+1);
		}
		else {
			m_reqData[5] = (byte) 0x00;
		}
		
		try {
			AppPageInfo reqInfo = new AppPageInfo("1006");
			reqInfo.setMsgId(m_MsgId);
			reqInfo.setRecordSize(6);
			reqInfo.setReqData(m_reqData);
			reqInfo.setDownMsgType((byte) 0xd7);
			
			AppComm.getInstance().requestDownload(reqInfo);

			m_recvData = reqInfo.getRecvData();
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	
	
	/**
	 * Sizes and centres the dialog, wires the three buttons, and picks title and message ids by
	 * type. A type outside 1 to 7 leaves both ids empty.
	 */
	private void setDialog() {
		setSize(385, 450);
		setResizable(false);
		setLocation(AppGlobal.getCenterPoint(getWidth(), getHeight()));
		
		m_btnClose.addActionListener(this);
		m_btnClose.setActionCommand("close");
		
		m_btnNew.addActionListener(this);
		m_btnNew.setActionCommand("new");
		
		m_btnRelod.addActionListener(this);
		m_btnRelod.setActionCommand("reload");
		
		AppGlobal.fixSize(m_btnClose, new Dimension(115, 22));
		AppGlobal.fixSize(m_btnNew, new Dimension(115, 22));
		AppGlobal.fixSize(m_btnRelod, new Dimension(115, 22));
		m_btnClose.setFont(AppGlobal.g_btnFont);
		m_btnNew.setFont(AppGlobal.g_btnFont);
		m_btnRelod.setFont(AppGlobal.g_btnFont);
		
		switch (m_type) {
			case 1:
				m_titleNames = AppLang.getText("Mailbox Block");
				m_MsgId = "1027";
				m_DetailMsgId = "1028";
				break;
			case 2:
				m_titleNames = AppLang.getText("EClass Block");
				m_MsgId = "1014";
				m_DetailMsgId = "1015";
				break;
			case 3:
				m_titleNames = AppLang.getText("Station Block");
				m_MsgId = "1045";
				m_DetailMsgId = "1046";
				break;
			case 4:
				m_titleNames = AppLang.getText("MClass Block"); 
				m_MsgId = "102D";
				m_DetailMsgId = "102E";
				break;
			case 5:
				m_titleNames = AppLang.getText("Extension Block"); 
				m_MsgId = "1019";
				m_DetailMsgId = "101A";
				break;
			case 6:
				m_titleNames = AppLang.getText("Fax Block"); 
				m_MsgId = "1020";
				m_DetailMsgId = "1021";
				break;
			case 7:
				m_titleNames = AppLang.getText("Announcement Block");
				m_MsgId = "1000";
				m_DetailMsgId = "1001";
				break;
		}
		setTitleNames();
		
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Mirrors the Close button: clears any pick so the caller sees empty results, then
				// drops the last global dialog entry added in the constructor.
				m_blockLabelName = "";
				m_blockSerial = "";
				m_thisObject.setVisible(false);
				if (AppGlobal.g_dialogList.size() > 0)
					AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
			}
		});
	}
	
	/**
	 * Replaces every per-row component on each call; the old buttons are dropped rather than
	 * reused. Row i gets number i+1 and action command "edit"+i, which actionPerformed uses to
	 * find the row.
	 */
	private void createComponent() {
		m_serial = new String[m_recvData.size()];
		m_btnEdit = new JButton[m_recvData.size()];
		m_tfLabel = new AppTextBox[m_recvData.size()];
		m_lbNumber = new JLabel[m_recvData.size()];
		m_RowNames = new String[m_recvData.size()][1];
		for(int i=0; i < m_recvData.size(); i ++){
			m_btnEdit[i] = new JButton(AppLang.getText("Edit"));
			m_btnEdit[i].addActionListener(this);
			m_btnEdit[i].setActionCommand("edit"+i);
			m_btnEdit[i].setFont(AppGlobal.g_btnFont);
			
			m_tfLabel[i] = new AppTextBox(0, 30);
			
			m_lbNumber[i] = new JLabel((i + 1)+"");
			m_lbNumber[i].setHorizontalAlignment(JLabel.CENTER);
		}
		
		// Casts assume each row list holds Strings at indexes 0 and 1; a shorter row throws
		// IndexOutOfBoundsException.
		for(int i=0; i < m_recvData.size(); i ++){
			ArrayList al_list = (ArrayList) m_recvData.get(i);
			m_tfLabel[i].setText((String) al_list.get(1));
			m_serial[i] = (String) al_list.get(0);
		}
	}
	
	private void createTable() {
		// The model returns the Swing components themselves as cell values, reading the arrays
		// live, so rebuilding them and calling tableChanged is enough to refresh.
		m_model = new AppTableModel(m_RowNames, m_ColNames, AppLang.getText("No.")) {

			@Override
			public Object getValueAt(int row, int col) {
				switch (col) {
					case 0:
						return m_lbNumber[row];
					case 1:
						return m_tfLabel[row];
					case 2:
						return m_btnEdit[row];
					default:
						return null;
				}
			}

			@Override
			public boolean isCellEditable(int row, int col) {
				// Only column 2, the Edit button, reports editable.
				if (col == 0 || col == 1) return false;
				else return true;
			}
		};
		
		m_model.setRowHeaderHidden();
		m_model.setRowWidth(new int[] { 50 });
		m_model.setColWidth(new int[] { 50, 220, 80 });
		
		m_table1 = new AppTable(m_model);
		// The second and third tables exist only for type 1; every other use of them is guarded by
		// the same check.
		if(m_type == 1) {
			m_table2 = new AppTable(m_model);
			m_table3 = new AppTable(m_model);
		}
	}
	
	private void setSerialNumber(String str) {
		m_blockSerial = str;
	}
	
	private void setLabelName(String str) {
		m_blockLabelName = str;
	}
	
	public String getSerialNumber() {
		return m_blockSerial.trim();
	}
	
	public String getLabelName() {
		return m_blockLabelName.trim();
	}
	
	/**
	 * Returns the zero-based index, so "01" gives "0", one less than the group byte getInfo sends.
	 */
	public String getGroupNumber() {
		String a_tmp = (m_comboVMSGroup.getSelectedIndex())+"";
		return a_tmp.trim();
	}
	
	/**
	 * Removing first keeps the listener from being registered twice after repeated refreshes.
	 */
	public void setMouseListener() {
		m_table1.getTable().removeMouseListener(m_tableListener);
		m_table1.getTable().addMouseListener(m_tableListener);
		
		if(m_type == 1) {
			m_table2.getTable().removeMouseListener(m_tableListener);
			m_table2.getTable().addMouseListener(m_tableListener);
			
			m_table3.getTable().removeMouseListener(m_tableListener);
			m_table3.getTable().addMouseListener(m_tableListener);
		}
	}
	
	private void setTitleNames() {
		setTitle(m_titleNames);
	}
	

	
	/**
	 * Chooses the detail page by m_DetailMsgId. An unmatched id leaves m_blockPage unchanged, null
	 * if never set, yet the method still returns true.
	 */
	private boolean createBlockClass() {
		if(m_DetailMsgId.equals("1015")) {
			m_blockPage = new P1015EClassBlock();
		}
		else if(m_DetailMsgId.equals("101A")) {
			m_blockPage = new P101AExtensionBlock();
		}
		else if(m_DetailMsgId.equals("1024")) {
			m_blockPage = new P1024ListBlock();
		}
		else if(m_DetailMsgId.equals("1028")) {
			m_blockPage = new P1028MailboxBlock(); 
		}
		else if(m_DetailMsgId.equals("102E")) {
			m_blockPage = new P102EMClassBlock();
		}
		else if(m_DetailMsgId.equals("1038")) {
			m_blockPage = new P1038NetworkBlock();
		}
		else if(m_DetailMsgId.equals("1046")) {
			m_blockPage = new P1046StationBlock();
		}
		else if(m_DetailMsgId.equals("1021")) {
			m_blockPage = new P1021FaxBlock();
		}
		else if(m_DetailMsgId.equals("1001")) {
			m_blockPage = new P1001AnnouncementBlock();
		}
		return true; 
	}
	
	public void actionPerformed(ActionEvent e) {
		String a_str = e.getActionCommand();

		// Both refetch for the current list type and VMS group and rebuild every row.
		if(a_str.equals("vms_change") || a_str.equals("reload")) {
			getInfo();
			createComponent();
			m_model.setRowHeaderNames(m_RowNames);
			m_table1.tableChanged(null);
			if(m_type == 1) {
				m_table2.tableChanged(null);
				m_table3.tableChanged(null);
			}
			setMouseListener();
		}
		else if (a_str.equals("close")) {
			m_blockLabelName = "";
			m_blockSerial = "";
			m_thisObject.setVisible(false);
			if (AppGlobal.g_dialogList.size() > 0)
				AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
		}
		else if (a_str.equals("new")) {
			// The list is refetched after the new-block dialog's constructor returns.
			new AppNewBlockDlg(m_DetailMsgId, new ArrayList());
			getInfo();
			createComponent();
			m_model.setRowHeaderNames(m_RowNames);
			m_table1.tableChanged(null);
			if(m_type == 1) {
				m_table2.tableChanged(null);
				m_table3.tableChanged(null);
			}
			setMouseListener();
		}
		else if (a_str.indexOf("edit") > -1) {
			// Exact comparison against "edit"+i keeps "edit1" from matching "edit10".
			for (int i = 0; i < m_btnEdit.length; i++) {
				if (a_str.equals("edit" + i)) {
					
					try {
						if(createBlockClass()) {
							m_blockPage.createPage(m_serial[i], new ArrayList<String>());
							// Clicking Reload runs the reload branch above, so edits made in the
							// detail page show up in the list.
							m_btnRelod.doClick();
						}
						// Leaves after the first matching row; if createPage throws, the exception
						// is printed and the loop finishes without a further match.
						return;
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
		}
	}
	
	private class PopupBlockListTableListener extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			if(m_type == 1) {
				if (e.getClickCount() >= 2) {
					// A double-click counts as a pick only when column 1, the label, is the
					// selected column.
					if (m_table1.getTable().getSelectedColumn() == 1 ||
							m_table2.getTable().getSelectedColumn() == 1 ||
							m_table3.getTable().getSelectedColumn() == 1) {
						
						int selIdx = 0;
						if(m_recvData == null) return;
						// The row is taken from the table of the visible tab, since each tab has
						// its own selection.
						if(m_tabPan.getSelectedIndex() == 0)
							selIdx = m_table1.getTable().getSelectedRow();
						else {
							if(m_tabPan.getSelectedIndex() == 1)
								selIdx = m_table2.getTable().getSelectedRow();
							else
								selIdx = m_table3.getTable().getSelectedRow();
						}
						
						// With no selected row selIdx is -1, the array access throws, the
						// exception is printed, and the dialog stays open.
						try{
						setLabelName(m_tfLabel[selIdx].getText());
						setSerialNumber(m_serial[selIdx]);
						
						// Hiding the modal dialog lets the constructor return to its caller with
						// the picked serial and label set.
						m_thisObject.setVisible(false);
						if (AppGlobal.g_dialogList.size() > 0)
							AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
						}catch(Exception exp) {
							exp.printStackTrace();
						}
					}
				}
			}
			else {
				if (e.getClickCount() >= 2) {
					if (m_table1.getTable().getSelectedColumn() == 1) {
						
						if(m_recvData == null) return;
						try{
						// The same pick logic as the tabbed case, but only the single table is
						// consulted.
						int selIdx = m_table1.getTable().getSelectedRow();
						setLabelName(m_tfLabel[selIdx].getText());
						setSerialNumber(m_serial[selIdx]);
						
						m_thisObject.setVisible(false);
						if (AppGlobal.g_dialogList.size() > 0)
							AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
						}catch(Exception exp) {
							exp.printStackTrace();
						}
					}
				}
			}
		}
	}
}

/*
 * Shows a modal "Find Block" list of the blocks that a given serial returns, and opens the
 * matching block page on a double-click. The constructor builds a request from the message ID and
 * the serial, downloads the records and turns each record into one table row of read-only text
 * boxes. Double-clicking a Label Name cell picks a page class from that row's block name, opens it
 * with the row's serial, then downloads and rebuilds the list. The dialog adds itself to the
 * global dialog list when built and removes the last entry of that list when closed.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppFunctions;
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
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AppReferenceDlg extends JDialog implements ActionListener 
{
	private AppTable m_table = null;
	private AppTableModel m_model = null;
	
	private String[][]	m_RowNames = null;
	/**
	 * Column titles; their order has to match the column mapping in the table model's getValueAt.
	 */
	private String[][]	m_ColNames = new String[][]{{"Block","Label Name","Group"}};
	
	private JButton m_btnClose = new JButton(AppLang.getText("Close"));
	
	private AppTextBox[] m_txtBlock = null;
	private AppTextBox[] m_txtLabelName = null;
	private AppTextBox[] m_txtGroup = null;
	
	/**
	 * Self reference so the anonymous window listener and the action handler can dispose this
	 * dialog.
	 */
	private AppReferenceDlg m_thisObj = null;
	
	private String m_msgId = "";
	private String m_serial = "";
	/**
	 * Field 0 of each record, kept per row and passed to the block page when that row is
	 * double-clicked.
	 */
	private String[] m_arrSerial = null;
	
	private RefDialogTableListener m_tableListener = new RefDialogTableListener();
	
	private JPanel m_pnTable = new JPanel(new BorderLayout());
	
	private AppRequestInfo m_reqData = null;
	private byte[]		m_ReqSerial = new byte[4];
	
	/**
	 * Set by createBlockPage; null when the block name matches no known page.
	 */
	private AppBlockListDetailDlg m_objBlock = null;
	
	
	public AppReferenceDlg(String msgId,String serial,JDialog dialog){
		super(dialog, AppLang.getText("Find Block"), true);
		
		// Both closing paths later remove the last entry of this list, so they assume this dialog
		// is still the most recently added one.
		AppGlobal.g_dialogList.add(this);
		
		setIconImage(AppImages.Img_Logo);
		
		m_msgId  = msgId;
		m_thisObj = this;
		m_serial = serial.trim();
		
		// Order matters: setInit builds the request that requestData sends, createComponent sizes
		// its arrays from the downloaded records, and createTable reads those arrays.
		setInit();
		requestData();
		
		createComponent();
		createTable();
		
		JPanel btnPan = new JPanel(new FlowLayout());
		btnPan.add(m_btnClose);
		
		setMouseListener();
		
		add(m_pnTable ,BorderLayout.CENTER);
		add(btnPan,BorderLayout.SOUTH);
		
		// The dialog is modal, so this call blocks until the dialog is disposed.
		setVisible(true);
	}
	
	private void setInit(){
		m_reqData = new AppRequestInfo(m_msgId,(byte)0xDA,(byte)0xFF);
		
		m_ReqSerial = new byte[4];
		
		// The serial must be a decimal integer; a non-numeric serial throws NumberFormatException
		// here, before any request is sent.
		AppFunctions.int2byte(m_ReqSerial,0,Integer.parseInt(m_serial));
		
		m_reqData.setReqData(m_ReqSerial);
		
		setSize(460, 350);
		setResizable(false);
		setLocation(AppGlobal.getCenterPoint(getWidth(), getHeight()));
		
		m_btnClose.addActionListener(this);
		m_btnClose.setActionCommand("close");
		AppGlobal.fixSize(m_btnClose, new Dimension(100,22));
		
		// Closing from the window frame does the same cleanup as the Close button.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e){
				m_thisObj.dispose();
				if (AppGlobal.g_dialogList.size() > 0){
					AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
				}
			}
		});
	}

	public boolean requestData(){
		// Stores the download result on the request; the constructor ignores the returned flag.
		m_reqData.setResult(AppComm.getInstance().requestDownload(m_reqData.getPageInfo()));
		
		return m_reqData.getResult();
	}
	
	private void createComponent()
	{
		// One table row per received record; each row header is a single name.
		m_RowNames = new String[m_reqData.getRecvData().size()][1];
		m_arrSerial = new String[m_reqData.getRecvData().size()];
		
		m_txtBlock 	  = new AppTextBox[m_reqData.getRecvData().size()];
		m_txtLabelName = new AppTextBox[m_reqData.getRecvData().size()];
		m_txtGroup  = new AppTextBox[m_reqData.getRecvData().size()];
		
		for (int i = 0; i < m_reqData.getRecvData().size(); i++){
			// Row headers count from 1, so the third record is shown as row "3".
			m_RowNames[i][0] = "" + (i + 1);
			
			m_txtBlock[i] = new AppTextBox(JTextField.CENTER, 20);
			m_txtLabelName[i] = new AppTextBox(JTextField.CENTER, 20);
			m_txtGroup[i] = new AppTextBox(JTextField.CENTER, 20);
		}
		
		for (int i = 0; i < m_reqData.getRecvData().size(); i++){
			ArrayList al_data = (ArrayList) m_reqData.getRecvData().get(i);
			
			for (int j = 0; j < al_data.size(); j++){
				String tmpData = (String) al_data.get(j); 
				setText(i,j, tmpData);
			}
		}
	}
	
	/**
	 * Maps a record field to its row: field 0 is the serial, 1 the block name, 2 the group and 3
	 * the label name; other fields are ignored. For example, ["12","MBX","0","Sales"] stores
	 * serial "12" and shows Block "MBX", Label Name "Sales" and an empty Group.
	 */
	private void setText(int pos, int index, String data){
		if (index == 0) {
			m_arrSerial[pos] = data;
		}
		
		if (index == 1) {
			m_txtBlock[pos].setText(data);
		}
		
		// A group of "0" is shown as an empty cell.
		if (index == 2) {
			if(!data.equals("0"))
				m_txtGroup[pos].setText(data);
			else
				m_txtGroup[pos].setText("");
		}
		if (index == 3) {
			m_txtLabelName[pos].setText(data);
		}
	}
	
	private void createTable() {
		m_model = new AppTableModel(m_RowNames, m_ColNames, "#")
		{
			public Object getValueAt(int row, int col){
				// Column 0 shows the block name, column 1 the label name, and any other column the
				// group.
				if (col == 0) {
					return m_txtBlock[row];
				}
				else if (col == 1) {
					return m_txtLabelName[row];
				}
				else {
					return m_txtGroup[row];
				}
			}
			
			public boolean isCellEditable(int row, int col){
				return false;
			}
		};
		
		// Three column widths, one for each of the three titles in m_ColNames.
		m_model.setRowWidth(new int[] { 50 });
		m_model.setColWidth(new int[] { 100, 200, 80 });
		
		m_table = new AppTable(m_model);
		
		m_pnTable.add(m_table, BorderLayout.CENTER);
	}
	
	public void setMouseListener() {
		// Removing first keeps the listener from being attached twice when this runs again after a
		// refresh.
		m_table.getTable().removeMouseListener(m_tableListener);
		m_table.getTable().addMouseListener(m_tableListener);
	}
	
	
	public void actionPerformed(ActionEvent e){
		// Any action event closes the dialog; only the Close button is registered as a source.
		m_thisObj.dispose();
		if (AppGlobal.g_dialogList.size() > 0){
			AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
		}
	}
	
	private class RefDialogTableListener extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			if (e.getClickCount() >= 2) {
				// Only a double-click in the Label Name column opens a block.
				if((m_table.getTable().getSelectedColumn() == 1) && (m_reqData.getRecvData() != null)){
					int rowIdx = m_table.getTable().getSelectedRow();
					// The block name read from column 0 picks the page class; an unlisted name
					// opens nothing.
					String BlockName = ((AppTextBox)m_model.getValueAt(rowIdx, 0)).getText().trim();					
					createBlockPage(BlockName);
					if (m_objBlock == null) {
						return;
					}
					// Opens the block page for this row's serial, passing an empty record list.
					m_objBlock.createPage(m_arrSerial[rowIdx], new ArrayList());
					
					// refresh the list after the block dialog has closed
					requestData();
					// Rebuilds the row arrays from the new download; the model's getValueAt reads
					// the fields, so it sees the new arrays.
					createComponent();
					m_model.setRowHeaderNames(m_RowNames);
					m_table.tableChanged(null);	
					
					setMouseListener();	
					
				}
			}		
		}	
	}
	
	/**
	 * Picks the page class for one of nineteen exact, case-sensitive block names. The field is
	 * reset first so a page from an earlier click is never reused; for example, "mbx" in lower
	 * case leaves it null.
	 */
	private void createBlockPage(String blockName){
		m_objBlock = null;
		if(blockName.equals("ANN")){
			m_objBlock = new P1001AnnouncementBlock();
		}
		else if(blockName.equals("ATL")){
			m_objBlock = new P1004AudiotexLibBlock();
		}
		else if(blockName.equals("BYE")){
			m_objBlock = new P1007ByeBlock();
		}
		else if(blockName.equals("DAL")){
			m_objBlock = new P1009DialBlock();
		}
		else if(blockName.equals("DIR")){
			m_objBlock = new P100DDirectoryBlock();
		}
		else if(blockName.equals("DTL")){
			m_objBlock = new P1010DocumentLibBlock();
		}
		else if(blockName.equals("ECL")){
			m_objBlock = new P1015EClassBlock();
		}
		else if(blockName.equals("EXT")){
			m_objBlock = new P101AExtensionBlock();
		}
		else if(blockName.equals("FAX")){
			m_objBlock = new P1021FaxBlock();
		}
		else if(blockName.equals("LST")){
			m_objBlock = new P1024ListBlock();
		}
		else if(blockName.equals("MBX")){
			m_objBlock = new P1028MailboxBlock();
		}
		else if(blockName.equals("MCL")){
			m_objBlock = new P102EMClassBlock();
		}			
		else if(blockName.equals("MNU")){
			m_objBlock = new P1032MenuBlock();
		}		
		else if(blockName.equals("MOD")){
			m_objBlock = new P1035ModeBlock();
		}
		else if(blockName.equals("NMX")){
			m_objBlock = new P1038NetworkBlock();
		}
		else if(blockName.equals("PRT")){
			m_objBlock = new P103DPortBlock();
		}
		else if(blockName.equals("QRY")){
			m_objBlock = new P103FQueryBlock();
		}
		else if(blockName.equals("SPK")){
			m_objBlock = new P1043SpeakBlock();
		}
		else if(blockName.equals("STA")){
			m_objBlock = new P1046StationBlock();
		}
	}
}

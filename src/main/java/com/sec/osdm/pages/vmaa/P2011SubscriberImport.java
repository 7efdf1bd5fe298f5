/*
 * Builds a page where the user picks a text file, one of four block types and a VMS group, and
 * imports subscribers from that file. On Submit, actionToolButton checks the choices and uploads
 * the file by FTP to /tmp on the server. It then sends a 66-byte request with message type 0xC9,
 * fetches by FTP the file named in the reply, and shows its lines in ImportDataDlg. Pressing OK
 * there resends the same bytes with type 0xC2, reports the counts from the reply and reloads the
 * page.
 */
package com.sec.osdm.pages.vmaa;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.io.AppFTPClient;
import com.sec.osdm.io.AppNetwork;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.filechooser.FileNameExtensionFilter;

public class P2011SubscriberImport extends AppPage {

	private AppTable m_table1 = null;
	private AppTableModel m_model1 = null;
	private String[][] m_rowTitle1 = null;
	private String[][] m_colTitle1 = null;
	private String[][] m_corner1 = null;
	/**
	 * Holds only the radio panel, shown in column 0 of m_table1.
	 */
	private ArrayList m_components1 = new ArrayList();
	
	private JButton m_btFile = new JButton(AppLang.getText("File")+"...");
	private JRadioButton[] m_rdSelect = new JRadioButton[4];
	private File m_selFile = null;
	private JFileChooser m_jfcFile = null;
	/**
	 * Set from the clicked radio's action command (0 to 3) and stays -1 until a radio is clicked;
	 * Submit reads isSelected() instead.
	 */
	private int m_selIndex = -1;
	private JComboBox m_cbVM		= null;
	private JLabel m_lbVM			= null;
	
	private JButton m_btnSubmit		= null;
	
	/**
	 * One client is reused for the upload and the later fetch; server address and port are changed
	 * only for the four listed system types and stay set afterwards.
	 */
	private AppFTPClient m_ftp 		= new AppFTPClient();

	public P2011SubscriberImport(AppPageInfo pageInfo) {
		setPageInfo(pageInfo);
		createComponents();
	}
	
	public void createComponents(){
		// Labels "01" to "99"; combo index i stands for group i+1, which is what gets sent in byte
		// 1 of the request.
		String[] strGroup = new String[99];
		for(int i = 0; i < 99; i++)	{
			strGroup[i] = String.format("%02d",(i+1)); 
		}

		m_lbVM = new JLabel(AppLang.getText("VMS Group"));
		m_cbVM = new JComboBox (strGroup);
		m_btnSubmit = new JButton(AppLang.getText("Submit"));
		m_btnSubmit.addActionListener(this);
		m_btnSubmit.setActionCommand("Submit");
		AppGlobal.fixSize(m_btnSubmit,new Dimension(80,22));

		JPanel topLeftPan = new JPanel();
		JPanel topRightPan = new JPanel();
		
		topLeftPan.add(m_lbVM);
		topLeftPan.add(m_cbVM);
		topRightPan.add(m_btnSubmit);
		
		JPanel topPanel = new JPanel(new BorderLayout());
		topPanel.add(topLeftPan, BorderLayout.BEFORE_LINE_BEGINS);
		topPanel.add(topRightPan,BorderLayout.AFTER_LINE_ENDS);
		
		m_jspTop.getViewport().setView(topPanel);
		m_jspTop.setVisible(true);

		// The first table has one row and two columns (path box, file button); the second has one
		// row and one column (radio panel).
		m_corner 	= new String[][]{{""}};
		m_colTitle = new String[][]{{"",""}};
		m_rowTitle = new String[][]{{"Import Text File"}};
		m_corner1 	= new String[][]{{""}};
		m_colTitle1 = new String[][]{{""}};
		m_rowTitle1 = new String[][]{{"You can create"}};
		
		// setComponents must fill m_components before createTable builds models that read it by
		// column.
		setComponents();
	}

	private void setComponents() {
		String[] rdTitle 			= {AppLang.getText("Extension blocks only"),AppLang.getText("Mailbox blocks only"),AppLang.getText("Network Mailbox blocks"),AppLang.getText("Both Ext and Mbx blocks")};
		String[] rdCommand 		= {"0","1","2","3"};
		
		ButtonGroup group 		= new ButtonGroup();

		m_compText 				= new AppTextBox();
		// Index 0 must stay the text box and index 1 the file button, because the first model's
		// getValueAt casts by column index.
		m_components.add(0,m_compText);

		m_btFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(m_jfcFile == null)	m_jfcFile = new JFileChooser();

				FileNameExtensionFilter filter = new FileNameExtensionFilter("Text file","TXT");
				m_jfcFile.setFileFilter(filter);
				int yn = m_jfcFile.showOpenDialog(null);
				
				// 0 is JFileChooser.APPROVE_OPTION; on cancel the previous file and path text are
				// kept.
				if(yn == 0) {
					m_selFile = m_jfcFile.getSelectedFile();
					
					((AppTextBox)m_components.get(0)).setText("  "+m_selFile);   
					m_contentPane.repaint();
				}
			}
		});
		m_components.add(1,m_btFile);
		
		JPanel jpRadio = new JPanel(new GridLayout(4,1));
		for(int i=0; i < m_rdSelect.length; i++){
			m_rdSelect[i] = new JRadioButton(rdTitle[i],false);
			m_rdSelect[i].setBackground(Color.white);
			m_rdSelect[i].setForeground(Color.darkGray);
			m_rdSelect[i].setActionCommand(rdCommand[i]);
			m_rdSelect[i].addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					// Commands "0" to "3" follow the order of rdTitle.
					m_selIndex = Integer.parseInt(e.getActionCommand());					
				}
			});
			// The ButtonGroup keeps at most one choice selected; none is selected at start, so
			// Submit can find no selection.
			group.add(m_rdSelect[i]);
			jpRadio.add(m_rdSelect[i]);
		}
		
		m_components1.add(0,jpRadio);		

		createTable();
	}
	
	public void createTable(){
		// The row is ignored: each table has a single row, so the cell value depends only on the
		// column.
		m_model	= new AppTableModel(m_rowTitle,m_colTitle,m_corner) {
			public Object getValueAt(int row, int col) {
				if(col == 0)
					return (AppTextBox)m_components.get(col);
				else
					return (JButton)m_components.get(col);
			}
			public boolean isCellEditable(int row,int col) {
				if(col == 0) return false;
				return true;
			}
		};

		m_model.setRowWidth(new int[]{120});
		m_model.setColWidth(new int[]{500,80});
		m_model.setColHeaderHidden();

		m_table	= new AppTable(m_model);
		
		m_model1	= new AppTableModel(m_rowTitle1,m_colTitle1,m_corner1) {
			public Object getValueAt(int row, int col) {
				return  (JPanel)m_components1.get(col);
			}
			public boolean isCellEditable(int row,int col) {
				return true;
			}
		};

		m_model1.setRowWidth(new int[]{120});
		m_model1.setColWidth(new int[]{280});
		m_model1.setColHeaderHidden();

		m_table1	= new AppTable(m_model1);
		// Height 100 gives room for the four radio rows of the grid panel.
		m_table1.setRowHeight(0, 100);
		
		m_table.setPreferredSize(new Dimension(600,40));
		
		m_contentPane.add(m_table,BorderLayout.NORTH);		
		m_contentPane.add(m_table1,BorderLayout.CENTER);
	}

	@Override
	public void createPage() {
		
	}
	
	public void actionToolButton(String command){
		if(command.equals("Submit")) {
			boolean bol = false;
			int index = 0;
			//Check select Extension Radio button
			for(int i=0;i<m_rdSelect.length;i++) {
				if(m_rdSelect[i].isSelected()){
					bol = true;
					index = i+1;
					break;
				}
			}
			if(!bol) {
				JOptionPane.showMessageDialog(null,AppLang.getText("Please select the Blocks"));
				return;
			}
			//Check select Text file
			if(m_selFile == null || ((AppTextBox)m_components.get(0)).getText().equals("")) {
				// An empty path box counts as no file even if m_selFile is set.
				JOptionPane.showMessageDialog(null,AppLang.getText("Please import text file"));
				return;
			}
			// The upper-cased name only has to contain ".TXT" somewhere: "list.txt" passes and
			// "list.csv" is rejected.
			if(m_selFile.getName().toUpperCase().indexOf(".TXT") <= -1){
				JOptionPane.showMessageDialog(null,AppLang.getText("Error")+"!! "+AppLang.getText("File Type Is Not")+" !!",AppLang.getText("Error"),JOptionPane.ERROR_MESSAGE);
				return;
			}
			//ftp put file to upload(selFileName)
			if(	AppRunInfo.getSystem() == 4 ||
				AppRunInfo.getSystem() == 52  ||
				AppRunInfo.getSystem() == 2 ||
    			AppRunInfo.getSystem() == 50){
    			
    			m_ftp.setServerIP(AppNetwork.m_address_SVMi20i);
    			m_ftp.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
			}
			
			m_ftp.connect("admin", "FTP_PASSWORD");
			// The file is stored under its own name in /tmp; bol now holds the upload result, and
			// the request below is sent only if it succeeded.
			bol = m_ftp.putFile(m_selFile.getPath(),"/tmp/"+m_selFile.getName());
			m_ftp.disConnect();

			// Swaps the last two codes, so "Network Mailbox blocks" (third radio) sends 4 and
			// "Both Ext and Mbx blocks" (fourth) sends 3; codes 1 and 2 pass unchanged.
			if(index == 3)  	index = 4;
			else if(index == 4) index = 3;
			
			if(bol) {
				// Byte 0 is the block code, byte 1 the group number 1 to 99, and bytes 2 onward
				// hold up to 64 bytes of the remote path.
				byte[] reqData = new byte[66];
				reqData[0] = (byte)(index & 0xFF);
				reqData[1] = (byte)((m_cbVM.getSelectedIndex() + 1) & 0xFF);
				AppFunctions.str2byte(reqData,2,64,"/tmp/"+m_selFile.getName());

				// Cleared so stale data from an earlier reply is not read if this request fails.
				m_recvData.clear();
				AppRequestInfo reqInfo = new AppRequestInfo(m_pageInfo.getMsgId());
				reqInfo.setDownMsgType((byte)0xC9);
				reqInfo.setReqData(reqData);
				
				bol = AppComm.getInstance().requestDownload(reqInfo.getPageInfo());
				if(bol){
					//FTP get File and call popupDlg
					m_recvData = reqInfo.getRecvData();
					// The first field of the reply's first record is used as the name of a server
					// file to fetch.
					ArrayList alData = (ArrayList)m_recvData.get(0);//File
					//ftp get file
	    			if(	AppRunInfo.getSystem() == 4 ||
	    				AppRunInfo.getSystem() == 52  ||
	    				AppRunInfo.getSystem() == 2 ||
	        			AppRunInfo.getSystem() == 50){
	    			
	    				m_ftp.setServerIP(AppNetwork.m_address_SVMi20i);
		    			m_ftp.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
					}
					m_ftp.connect("admin", "FTP_PASSWORD");
					// Each element is displayed as one line in the dialog; a null or empty result
					// opens no dialog.
					ArrayList data = m_ftp.getFileContents((String)alData.get(0));
					m_ftp.disConnect();
					//ImportDlg
					if(data != null && data.size() > 0){
						// reqData is kept by the dialog so OK resends exactly the same block code,
						// group and path.
						new ImportDataDlg(data,reqData);
					}
				}
			}
			return;
		}
		
		// Commands other than Submit go to the page's shared tool-button handling.
		actionPageToolButton(command);
	}
	
	/**
	 * Modal preview of the parsed lines; it adds itself to g_dialogList, and every close path
	 * removes the last entry of that list.
	 */
	public class ImportDataDlg extends JDialog implements ActionListener {
		private JButton m_btnOk			= new JButton("OK");
		private JButton m_btnCancel		= new JButton("Cancel");
		private JTextArea m_taTop		= null;
		private JTextArea m_taData		= null;
		private JScrollPane scrollPane	= new JScrollPane();

		private byte[] m_reqData		 = null;
		private AppLayout layout 		= null;
		
		public ImportDataDlg(ArrayList data, byte[] reqData){
			super(AppGlobal.g_frmMain,AppLang.getText("Subscriber Import"),true);
			AppGlobal.g_dialogList.add(this);				
			this.m_reqData = reqData;
			// Must run before the addComponent calls below, because it creates layout and both
			// text areas, which are still null until then.
			setInit(data);
			
			JPanel m_btnPan = new JPanel(new FlowLayout());
			m_btnPan.add(m_btnOk);
			m_btnPan.add(m_btnCancel);
			
			layout.addComponent(m_taTop,5,5,435,38);
			layout.addComponent(scrollPane,5,53,435,155);
			layout.addComponent(m_btnPan,5,213,435,35);
			
			// The dialog is modal, so this call blocks until it is disposed.
			setVisible(true);
		}
		
		private void setInit(ArrayList data) {
			setSize(450, 280);
			setResizable(false);
			setLocation(AppGlobal.getCenterPoint(getWidth(),getHeight()));
			this.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					dispose();
					if(AppGlobal.g_dialogList.size()>0)
						AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size()-1);
				}
		    });
			// Built after setSize so the layout uses the fixed 450 by 280 area.
			layout = new AppLayout(getContentPane(),getWidth(),getHeight());
			
			AppGlobal.fixSize(m_btnOk,		new Dimension(80,22));
			AppGlobal.fixSize(m_btnCancel,	new Dimension(80,22));
	
			m_btnOk.addActionListener(this);
			m_btnCancel.addActionListener(this);
			
			m_btnOk.setActionCommand("Ok");
			m_btnCancel.setActionCommand("Cancel");
			
			m_taTop = new JTextArea();
			m_taTop.setText(" "+AppLang.getText("Scroll through the list below, If it is correct, press OK to continue.")+"\n"+" "+AppLang.getText("Otherwise, press CANCEL the import procedure"));
			m_taTop.setBorder(BorderFactory.createLineBorder(Color.BLUE));
			m_taTop.setEditable(false);
			m_taTop.setBackground(new Color(238,238,238));
			
			m_taData = new JTextArea();
			m_taData.setEditable(false);
			
			String content = "";
			// Each line gets a leading space and a trailing newline, e.g. two lines give " a\n
			// b\n".
			for(int i=0; i<data.size(); i++){
				content += " "+data.get(i)+"\n";
			}
			m_taData.setText(content);
			scrollPane.getViewport().add(m_taData, null);
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			String cmd = e.getActionCommand();

			if(cmd.equals("Ok")){
				m_recvData.clear();
				// The request is built for 7F06, then its message id is set to 2011 and its type
				// to 0xC2, with the same bytes that were sent with 0xC9.
				AppRequestInfo reqInfo = new AppRequestInfo("7F06");
				reqInfo.getPageInfo().setMsgId("2011");
				reqInfo.setReqData(m_reqData);
				reqInfo.setDownMsgType((byte)0xC2);
				boolean bol = AppComm.getInstance().requestDownload(reqInfo.getPageInfo());
				if(bol){
					m_recvData = reqInfo.getRecvData();					
					ArrayList alData = (ArrayList)m_recvData.get(0);
					// Field 0 is the total and field 1 the imported count, e.g. "Successfully
					// imported [8] out of [10] subscribers."
					JOptionPane.showMessageDialog(null,"Successfully imported ["+alData.get(1)+"] out of ["+alData.get(0)+"] subscribers.");
					actionPageToolButton("Reload");
				}
			}
			// Runs for both OK and Cancel, and also when the OK request fails, so the dialog
			// always closes after one click.
			dispose();
			if(AppGlobal.g_dialogList.size()>0)
				AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size()-1);
		}
	}
}

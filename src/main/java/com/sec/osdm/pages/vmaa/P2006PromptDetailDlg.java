/*
 * Modal dialog for viewing and editing one voice prompt's number, language, length, recording date
 * and a text description stored on the system as "<number>.TXT". In browse mode (btnPreNex true)
 * the fields come from an entry of the given file list, and Prev/Next step through that list. In
 * entry mode the user types a number and presses Confirm, which loads any existing description and
 * enables saving. Descriptions are read over FTP; saving writes a local file, uploads it by FTP,
 * then sends a request through AppComm. createComponent rebuilds the four field components and the
 * table model reads them live, so every rebuild is followed by tableChanged.
 */
package com.sec.osdm.pages.vmaa;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.io.AppFTPClient;
import com.sec.osdm.io.AppNetwork;
import com.sec.osdm.pages.AppPageMessage;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class P2006PromptDetailDlg extends JDialog implements ActionListener {

	private JPanel m_btnPan = new JPanel(new FlowLayout());
	/**
	 * Self-reference used by the window listener and the action handler to dispose the dialog.
	 */
	private P2006PromptDetailDlg m_thisObject = null;
	/**
	 * True in browse mode (Prev/Next shown, prompt number read-only); false in entry mode (Confirm
	 * column shown, Save disabled until Confirm).
	 */
	private boolean m_bBtnflag = false;
	
	private JButton m_btnClose 		= new JButton(AppLang.getText("Close"));
	private JButton m_btnSave_Exit 	= new JButton(AppLang.getText("Save&Exit"));
	private JButton m_btnReload 	= new JButton(AppLang.getText("Reload"));
	private JButton m_btnSave 		= new JButton(AppLang.getText("Save"));
	private JButton m_btnPrev 		= new JButton(AppLang.getText("Prev"));
	private JButton m_btnNext 		= new JButton(AppLang.getText("Next"));
	private JLabel  m_lbtemp 	= new JLabel("   ");
	private JButton m_btnConfirm 	= new JButton(AppLang.getText("Confirm"));
	
	private AppTextBox m_ptnPrompNum = null;
	private AppComboBox m_comboLang  = null;
	private AppTextBox m_tfLength = null;
	private AppTextBox m_tfRecord = null;
	
	/**
	 * One label per table row, in the same order that getValueAt maps rows 0..3 to the prompt
	 * number, language, length and recorded fields.
	 */
	private String m_rowName[][] = {{"Prompt Number"},{"Language"},{"Length(sec)"},{"Recorded"}};
	private String m_colName[][] = {{"Prompt Recording Studio"}};	
	
	private AppTable m_table 		= null;
	private AppTableModel m_model 	= null;
	private AppFTPClient m_ftp 		= new AppFTPClient();
	private JPanel m_pagePanel 		= new JPanel();
	private JTextArea m_txtArea 	= new JTextArea();
	private AppLayout m_layout 		= null;	
	
	/**
	 * Prompt file names such as "123.TXT"; the text before the first dot is the prompt number, and
	 * m_iSelIdx indexes this list.
	 */
	private ArrayList m_fileList = null;
	private String[] m_langData  = null;
	private String m_dirPath     = null;
	
	/**
	 * Position in m_fileList; the prev/next handlers undo any step that would leave the range
	 * 0..size-1.
	 */
	private int m_iSelIdx = 0;
	private int m_langIdx = 0;

	// language display name -> {language id, prompt directory name}
	private Hashtable<String, String[]> m_hmDirectory = new Hashtable<String, String[]>();
	
	/**
	 * Order matters here: the language map must be filled before sendPromptRecord reads it,
	 * createComponent must run before createTable because the model returns those components, and
	 * the title uses the number createComponent set.
	 */
	public P2006PromptDetailDlg(ArrayList fileList,
			String[] langData, String dirPath, int selIndex, int langIdx, boolean btnPreNex) {
		super(AppGlobal.g_frmMain, true);
		
		// Keys are translated display names, so a lookup with m_comboLang.getSelectedItem()
		// matches only when the combo shows the same AppLang texts.
		m_hmDirectory.put(AppLang.getText("English, American"),  new String[]{"1" , "en_us"});
		m_hmDirectory.put(AppLang.getText("Korean, Korea"),  new String[]{"2" , "kr_kr"});
		m_hmDirectory.put(AppLang.getText("Spanish, Castillian"),  new String[]{"3" , "sp_ca"});
		m_hmDirectory.put(AppLang.getText("French, Canada"),  new String[]{"4" , "fr_ca"});
		m_hmDirectory.put(AppLang.getText("Danish, Denmark"),  new String[]{"5" , "da_de"});
		m_hmDirectory.put(AppLang.getText("Dutch, Holland"),  new String[]{"6" , "du_ho"});
		m_hmDirectory.put(AppLang.getText("German, Austria"),  new String[]{"7" , "ge_as"});
		m_hmDirectory.put(AppLang.getText("Italian, Italy"),  new String[]{"8" , "it_it"});
		m_hmDirectory.put(AppLang.getText("Portuguese, Portugal"),  new String[]{"9" , "po_po"});
		m_hmDirectory.put(AppLang.getText("Russian, Russia"),  new String[]{"10" , "ru_ru"});
		m_hmDirectory.put(AppLang.getText("Spanish, Spain"),  new String[]{"11" , "sp_sp"});
		m_hmDirectory.put(AppLang.getText("Swedish, Sweden"),  new String[]{"12" , "sw_sw"});
		m_hmDirectory.put(AppLang.getText("English, British"),  new String[]{"13" , "en_gb"});
		m_hmDirectory.put(AppLang.getText("English, Australia"),  new String[]{"14" , "en_as"});
		m_hmDirectory.put(AppLang.getText("German, German"),  new String[]{"15" , "ge_ge"});
		m_hmDirectory.put(AppLang.getText("Finnish, Finland"),  new String[]{"16" , "fi_fi"});
		m_hmDirectory.put(AppLang.getText("Greek, Greece"),  new String[]{"17" , "gr_gr"});

		// Every close path removes the last entry of this global list, which assumes this dialog
		// is the most recently added one.
		AppGlobal.g_dialogList.add(this);
		setIconImage(AppImages.Img_Logo);
		m_thisObject = this;
		m_bBtnflag = btnPreNex;
		m_fileList = fileList;
		m_dirPath  = dirPath;
		m_iSelIdx  = selIndex;
		m_langData = langData;
		m_langIdx  = langIdx;
		setDialog(btnPreNex);
		createComponent();
		if(m_bBtnflag){
			sendPromptRecord();
		}
		createTable();
		setTitleNames(m_ptnPrompNum.getText().trim());

		add(m_pagePanel, BorderLayout.CENTER);
		add(m_btnPan, BorderLayout.SOUTH);
		// The dialog is modal, so this call blocks the constructor until the dialog closes.
		setVisible(true);
	}
	
	/**
	 * Joins the lines of a remote file with "\n", so lines "a" and "b" give "a\nb\n". Returns ""
	 * both for an empty file and after any exception, so callers cannot tell the two apart.
	 */
	private String getFileDescription(String Path)
	{		
		try {
			// For these system types the FTP client is pointed at the SVMi20i address and port;
			// otherwise it keeps its existing settings.
			if(AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52 || AppRunInfo.getSystem() == 2 || AppRunInfo.getSystem() == 50){
				m_ftp.setServerIP(AppNetwork.m_address_SVMi20i);
				m_ftp.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);				
			}

			m_ftp.connect("admin", "FTP_PASSWORD_PLACEHOLDER");
			ArrayList m_data = m_ftp.getFileContents(Path);
			m_ftp.disConnect();
			
			if(m_data.size() > 0){
				String contentData= "";
				for(int j = 0; j < m_data.size(); j++)
				{
					contentData = contentData + (String)m_data.get(j) + "\n"; 					
				}
				return contentData;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Routes every button to actionPerformed by action command. In entry mode Save and Save&Exit
	 * start disabled until Confirm enables them, and Prev/Next are added to the panel only in
	 * browse mode.
	 */
	private void setDialog(boolean btnPreNex){
		setSize(690,450);
		setResizable(false);
		setLocation(AppGlobal.getCenterPoint(getWidth(),getHeight()));
		m_btnClose.addActionListener(this);
		m_btnClose.setActionCommand("close");
		m_btnSave_Exit.addActionListener(this);
		m_btnSave_Exit.setActionCommand("save_exit");
		m_btnReload.addActionListener(this);
		m_btnReload.setActionCommand("reload");
		m_btnSave.addActionListener(this);
		m_btnSave.setActionCommand("save");
		m_btnPrev.addActionListener(this);
		m_btnPrev.setActionCommand("prev");
		m_btnNext.addActionListener(this);
		m_btnNext.setActionCommand("next");
		m_btnConfirm.addActionListener(this);
		m_btnConfirm.setActionCommand("confirm");

		AppGlobal.fixSize(m_btnSave		 , new Dimension(90, 22));
		AppGlobal.fixSize(m_btnSave_Exit , new Dimension(160, 22));
		AppGlobal.fixSize(m_btnReload	 , new Dimension(100, 22));
		AppGlobal.fixSize(m_btnClose	 , new Dimension(90, 22));
		AppGlobal.fixSize(m_btnPrev		 , new Dimension(90, 22));
		AppGlobal.fixSize(m_btnNext		 , new Dimension(90, 22));
		
		m_btnSave.setFont(AppGlobal.g_btnFont);
		m_btnSave_Exit.setFont(AppGlobal.g_btnFont);
		m_btnReload.setFont(AppGlobal.g_btnFont);
		m_btnClose.setFont(AppGlobal.g_btnFont);
		m_btnPrev.setFont(AppGlobal.g_btnFont);
		m_btnNext.setFont(AppGlobal.g_btnFont);
		
		if(btnPreNex){
			m_btnPan.add(m_btnPrev);
			m_btnPan.add(m_btnNext);
			m_btnPan.add(m_lbtemp);
		}else{
			m_btnSave.setEnabled(false);
			m_btnSave_Exit.setEnabled(false);
		}
		m_btnPan.add(m_btnSave);
		m_btnPan.add(m_btnSave_Exit);
		m_btnPan.add(m_btnReload);
		m_btnPan.add(m_btnClose);
		
		// Places components at absolute pixel positions inside m_pagePanel; createTable adds the
		// table and the description pane through it.
		m_layout = new AppLayout(m_pagePanel,getWidth(),getHeight());
		addWindowListener(new WindowAdapter() {
			// Closing from the window frame runs the same dispose and list cleanup as the Close
			// button.
			public void windowClosing(WindowEvent e) {
				m_thisObject.dispose();
				if(AppGlobal.g_dialogList.size() > 0)
					AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
			}
		});
	}
	
	private void createTable(){
		if(!m_bBtnflag){
			// Entry mode adds a second column whose row 0 cell returns the Confirm button.
			m_colName = new String[][]{{"Prompt Recording Studio","Confirm"}};
		}
		m_model = new AppTableModel(m_rowName, m_colName, ""){
			// Returns the current component fields rather than copies, so replacing them in
			// createComponent changes what the table shows once tableChanged is called.
			public Object getValueAt(int row, int col){
				switch(row){
				case 0: if(col == 1){ return m_btnConfirm; } return m_ptnPrompNum;
				case 1: if(col == 1){ return null; } return m_comboLang;
				case 2: if(col == 1){ return null; } return m_tfLength;
				case 3: if(col == 1){ return null; } return m_tfRecord;
				default: return null;
				}
			}
			
			// Editable cells are both cells of row 0 (number and Confirm) and the language cell;
			// length and recorded rows are display-only.
			public boolean isCellEditable(int row, int col){
				if(row == 1 && col == 1) return false;
				else if(row == 2 || row == 3) return false;
				return true;
			}
		};
		m_model.setRowWidth(new int[]{100});
		m_model.setColWidth(new int[]{300,100});
		
		m_table = new AppTable(m_model);
		JScrollPane scrollPane=new JScrollPane();
		scrollPane.setBorder(BorderFactory.createTitledBorder(AppLang.getText("Description")));
		scrollPane.getViewport().add(m_txtArea, null);

		// Table sits at y=5 with height 109; the description pane starts at y=124, leaving a
		// 10-pixel gap, and both are 675 wide inside the 690-wide dialog.
		m_layout.addComponent(m_table, 5, 5, 675, 109);
		m_layout.addComponent(scrollPane, 5, 124, 675, 250);
	
	}
	
	/**
	 * Builds new field components on each call. In browse mode, "123.TXT" gives number "123" and
	 * extension "TXT". Length falls back to "0" and date to "" when P2006Prompt has no entry. The
	 * description is fetched only for a TXT extension in any letter case.
	 */
	private void createComponent(){
		m_ptnPrompNum = new AppTextBox(9, 4, 0, 9999);
		m_comboLang = new AppComboBox(m_langData); 
		m_tfLength = new AppTextBox();
		m_tfRecord = new AppTextBox();
		
		if(m_bBtnflag){
			// In browse mode the selected file name supplies all the field values below.
			String tmpstr = (String)m_fileList.get(m_iSelIdx);
			int idx = tmpstr.indexOf(".");
			m_ptnPrompNum.setText(tmpstr.substring(0,idx));
			String ext = tmpstr.substring(idx+1, tmpstr.length());

			((JTextField)m_ptnPrompNum.getComponent()).setEditable(false);
			m_comboLang.setSelectedIndex(m_langIdx);
			
			String temp = P2006Prompt.getLength(tmpstr);
			if(temp != null)
				m_tfLength.setText(temp);
			else 
				m_tfLength.setText("0");
			
			temp = (String)P2006Prompt.m_htMakeFileDate.get(tmpstr);
			if(temp != null){
				m_tfRecord.setText(temp);
			}else 
			{
				m_tfRecord.setText("");
			}
			if(!ext.toUpperCase().equals("TXT"))
			{				
				m_txtArea.setText("");
			}else
			{
				m_txtArea.setText(getFileDescription(m_dirPath+ (String)m_fileList.get(m_iSelIdx)));
			}	
			
		}else{
			((JTextField)m_ptnPrompNum.getComponent()).setEditable(true);
			m_comboLang.setSelectedIndex(m_langIdx);
			m_tfLength.setText("");
			m_tfRecord.setText("");
			m_txtArea.setText("");
		}
	}
	
	private void setTitleNames(String titleNames){
		setTitle(AppLang.getText("Prompt Recording Studio") + "(" + titleNames + ")");
	}

	/**
	 * Writes the description as UTF-8 to "<runDirectory><number>.TXT", deleting any older copy
	 * first, then uploads it. For example, number "42" and systemPath ".../pmt/en_us/" give remote
	 * path ".../pmt/en_us/42.TXT". Returns false only when close, connect or upload throws
	 * IOException; write errors are only printed.
	 */
	private boolean writeFileData(String systemPath){
		File file = new File(AppProperty.m_runDirectory + m_ptnPrompNum.getText().trim() + ".TXT");
		if(file.exists()) file.delete();
		
		OutputStream out = null ;
		try {
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		};
		
		String szContent = m_txtArea.getText();
		try {
			out.write(szContent.getBytes(Charset.forName("UTF-8")));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		String localPath = AppProperty.m_runDirectory + m_ptnPrompNum.getText().trim() + ".TXT";
		
		try {
			out.close();

			if(AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52 || AppRunInfo.getSystem() == 2 || AppRunInfo.getSystem() == 50){
				m_ftp.setServerIP(AppNetwork.m_address_SVMi20i);
				m_ftp.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);				
			}
			m_ftp.connect("admin", "FTP_PASSWORD_PLACEHOLDER");
		    
			m_ftp.putFile(localPath, systemPath +m_ptnPrompNum.getText().trim()+".TXT");
			m_ftp.disConnect();

		} catch (IOException e1) {
			e1.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Dispatches on the action command set in setDialog.
	 */
	public void actionPerformed(ActionEvent al) {
		String command = al.getActionCommand();
		if(command.equals("close")){
			m_thisObject.dispose();
			if(AppGlobal.g_dialogList.size() > 0)
				AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
		}else if(command.equals("save_exit")){
			// Stops any cell edit in progress so that the prompt number and language read below
			// hold the latest typed values.
			m_table.getTable().editingStopped(null);
			// Builds "<g_vmDir>/pmt/<dir>/" from the selected language, for example
			// ".../pmt/en_us/" for "English, American".
			String path = AppGlobal.g_vmDir+"/pmt/"+ m_hmDirectory.get(m_comboLang.getSelectedItem())[1] + "/" ;
			// With &&, the save request is sent only after the upload succeeds; the dialog closes
			// whether or not the save succeeded.
			if(writeFileData(path) && sendSavePrompt(path)){
				JOptionPane.showMessageDialog(null, AppLang.getText("Success"));
			}
			m_thisObject.dispose();
			if(AppGlobal.g_dialogList.size() > 0)
				AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
		}else if(command.equals("reload")){
			// Rebuilds the fields from the current list entry. In browse mode it re-sends the
			// request; in entry mode it clears everything and disables Save again, so Confirm is
			// needed once more.
			createComponent();
			if(m_bBtnflag){
				sendPromptRecord();
			}else{
				m_ptnPrompNum.setText("");
				setTitleNames(m_ptnPrompNum.getText().trim());
				m_comboLang.setSelectedIndex(0);
				m_tfLength.setText("");
				m_tfRecord.setText("");
				m_txtArea.setText("");
				m_btnSave.setEnabled(false);
				m_btnSave_Exit.setEnabled(false);
			}
			m_table.tableChanged(null);
		}else if(command.equals("save")){
			m_table.getTable().editingStopped(null);
			String path = AppGlobal.g_vmDir+"/pmt/"+ m_hmDirectory.get(m_comboLang.getSelectedItem())[1] + "/" ;
			if(writeFileData(path) && sendSavePrompt(path)){
				JOptionPane.showMessageDialog(null, AppLang.getText("Success"));
			}
		}else if(command.equals("prev")){
			// Decrements first, then reverts and shows an error on underflow, so at index 0 the
			// index stays 0.
			m_iSelIdx--;
			if(m_iSelIdx < 0){
				JOptionPane.showMessageDialog(null, AppPageMessage.getErrorMsg(14));
				m_iSelIdx++;
				return;
			}else{
				createComponent();
				sendPromptRecord();
				setTitleNames(m_ptnPrompNum.getText().trim());
				m_table.tableChanged(null);
			}
		}else if(command.equals("next")){
			// Same pattern as prev: stepping past the last entry is undone and reported.
			m_iSelIdx++;
			if(m_iSelIdx >= m_fileList.size()){
				JOptionPane.showMessageDialog(null, AppPageMessage.getErrorMsg(13));
				m_iSelIdx--;
				return;
			}else{
				createComponent();
				sendPromptRecord();
				setTitleNames(m_ptnPrompNum.getText().trim());
				m_table.tableChanged(null);
			}
		}else if(command.equals("confirm")){
			m_table.getTable().editingStopped(null);
			// The lookup is an exact, case-sensitive match of "<number>.TXT" against m_fileList,
			// so "42.txt" in the list would not match "42".
			String tmpstr = m_ptnPrompNum.getText().trim() + ".TXT";
			if(m_ptnPrompNum.getText().trim().equals("")){
				JOptionPane.showMessageDialog(null, AppPageMessage.getErrorMsg(15));
				return;
			}
			boolean bol = false;
			for(int i = 0; i < m_fileList.size(); i++){
				if(tmpstr.equals((String)m_fileList.get(i))){
					// Reads from the selected language's directory rather than m_dirPath, so
					// changing the language before Confirm changes which description loads.
					m_txtArea.setText(getFileDescription( AppGlobal.g_vmDir + "/pmt/" + m_hmDirectory.get(m_comboLang.getSelectedItem())[1] + "/" + m_ptnPrompNum.getText().trim()+".TXT"));
					
					bol = true;
					break;
				}
			}
			if(!bol){
				m_txtArea.setText("");
			}
			// Saving becomes possible only after a Confirm, so a save always follows a request for
			// the typed number.
			m_btnSave.setEnabled(true);
			m_btnSave_Exit.setEnabled(true);
			sendPromptRecord();
			setTitleNames(m_ptnPrompNum.getText().trim());
			m_table.tableChanged(null);
		}
	}
	
	/**
	 * Sends a 12-byte request. Byte 1 holds the language id from m_hmDirectory; for example,
	 * "Korean, Korea" gives 2. Bytes 2..5 hold the prompt number text. The result of
	 * requestDownload is not checked here.
	 */
	private void sendPromptRecord(){
		// byte 1: language id, bytes 2..5: prompt number
		byte[] m_reqData = new byte[12];		
		m_reqData[1] = Byte.parseByte(m_hmDirectory.get(m_comboLang.getSelectedItem())[0]);
		AppFunctions.str2byte(m_reqData, 2, 4, m_ptnPrompNum.getText().trim());		
		
		AppRequestInfo reqInfo = new AppRequestInfo("2007");
		reqInfo.setDownMsgType((byte) -63);
		reqInfo.setReqData(m_reqData);		

		AppComm.getInstance().requestDownload(reqInfo.getPageInfo());		
	}

	/**
	 * Sends the 65-byte save request carrying flag 0x01 and the remote path of the uploaded
	 * description. Returns the requestDownload result, which the save handlers combine with
	 * writeFileData's result.
	 */
	private boolean sendSavePrompt(String systemPath){
		// byte 0: flag, bytes 1..64: remote path of the description file
		byte[] upData = new byte[65];
		
		upData[0] = 0x01;
		// Uses the same path as writeFileData's upload, so both must receive the same systemPath.
		AppFunctions.str2byte(upData, 1, 64, systemPath+ m_ptnPrompNum.getText().trim() + ".TXT");

		AppRequestInfo m_reqInfo = new AppRequestInfo("2007");
		m_reqInfo.setDownMsgType((byte) -56);
		m_reqInfo.setReqData(upData);		
		
		m_reqInfo.setResult(AppComm.getInstance().requestDownload(m_reqInfo.getPageInfo()));	
		
		return m_reqInfo.getResult();		
	}
}

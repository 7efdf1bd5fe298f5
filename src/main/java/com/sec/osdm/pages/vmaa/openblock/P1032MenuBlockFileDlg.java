/*
 * Modal dialog for picking a text file for a menu block. The user can double-click one of the .TXT
 * names already in the dta directory under g_vmDir, which is read over FTP when the dialog opens.
 * The user can also choose a local .TXT file with Open and upload it there. The constructor reads
 * the remote list before building the text boxes and both tables from it, then blocks in
 * setVisible(true) until a close, upload or double-click path hides the dialog and pops the last
 * entry of AppGlobal.g_dialogList. The caller then reads the choice with getFileName, which is
 * empty when nothing was chosen.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppFTPClient;
import com.sec.osdm.io.AppNetwork;
import com.sec.osdm.pages.AppPageMessage;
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
import java.io.File;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;

public class P1032MenuBlockFileDlg extends JDialog implements ActionListener
{
	public P1032MenuBlockFileDlg m_thisObject = null;
	private FileDlgTableListener m_tableListener = new FileDlgTableListener();
	private AppTable m_table1 = null;
	private AppTableModel m_model1 = null;
	private String[][] m_rowNames1 = null;
	private AppTable m_table2 = null;
	private AppTableModel m_model2 = null;
	/**
	 * One read-only text box per remote name, in the same order as m_fileList, so a table row
	 * index is also an index here.
	 */
	private AppTextBox[] m_tfFileList = null;
	private AppTextBox m_tfUpload = null;
	/**
	 * Local file from the last accepted Open; kept when a later choice is cancelled or rejected,
	 * and its bare name becomes the remote upload name.
	 */
	private File m_selFile = null;
	private JFileChooser m_jfc = null;
	private AppFTPClient m_ftp = new AppFTPClient();
	private JPanel m_pnPage = new JPanel();
    private JPanel m_pnBtn = new JPanel(new FlowLayout());
    private JButton m_btnClose = new JButton(AppLang.getText("Close"));
    private JButton m_btnOpen = null;
    private JButton m_btnUpload = null;
    /**
     * Remote names kept by getFileList; createComponent sizes its arrays from this list, so it
     * must be filled first.
     */
    private ArrayList m_fileList = new ArrayList();
    /**
     * Result for getFileName; every cancel path resets it to empty.
     */
    private String m_fileName = "";
	private AppLayout m_layout = null;
	
	public P1032MenuBlockFileDlg(JDialog dlg)
	{
		super(dlg, "File(PTR)", true);
		AppGlobal.g_dialogList.add(this);
		m_thisObject = this;
		initDlg();
		// Order matters: the list sizes the arrays in createComponent, and those components must
		// exist before createTable puts them into the models.
		getFileList();
		createComponent();
		createTable();

		add(m_pnPage, BorderLayout.CENTER);
		add(m_pnBtn, BorderLayout.SOUTH);
		// The dialog is modal, so this call returns only after one of the exit paths hides it.
		setVisible(true);
	}
    
    private void initDlg()
    {
        setSize(550, 450);
        setResizable(false);
        setLocation(AppGlobal.getCenterPoint(getWidth(), getHeight()));
        m_btnClose.addActionListener(this);
        m_btnClose.setActionCommand("close");
        AppGlobal.fixSize(m_btnClose, new Dimension(100, 22));
        m_btnClose.setFont(AppGlobal.g_btnFont);
        m_pnBtn.add(m_btnClose);
    	m_layout = new AppLayout(m_pnPage, 550, 450);
    		
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
            	// Closing from the title bar reports no selection to the caller.
            	m_fileName = "";
                m_thisObject.setVisible(false);
                
                if(AppGlobal.g_dialogList.size() > 0)
                    AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
            }
        });
    }   
	
	// component 생성
	private void createComponent()
	{
		m_rowNames1 = new String[m_fileList.size()][1];
		m_tfFileList = new AppTextBox[m_fileList.size()];
		
		for (int i = 0; i < m_fileList.size(); i++)
		{
			// Row headers are 1-based, so three files get the labels 1, 2 and 3.
			m_rowNames1[i][0] = (i + 1) + "";
			m_tfFileList[i] = new AppTextBox(0, 100);
			m_tfFileList[i].setText((String) m_fileList.get(i));
		}
		
		m_tfUpload = new AppTextBox(0, 200);
		m_tfUpload.setText("");
		
		m_btnUpload = new JButton(AppLang.getText("Upload"));
		m_btnUpload.addActionListener(this);
		m_btnUpload.setActionCommand("upload");
		m_btnOpen = new JButton(AppLang.getText("Open"));
		m_btnOpen.addActionListener(this);
		m_btnOpen.setActionCommand("open");
		m_btnUpload.setFont(AppGlobal.g_btnFont);
		m_btnOpen.setFont(AppGlobal.g_btnFont);
	}
	
	// table 생성
	private void createTable()
	{
		String[][] colName1 = {{"File list(Name)"}};
		String[][] rowName2 = { {}, };
		String[][] colName2 = {{"Upload File", "", "Upload"}};
		
		m_model1 = new AppTableModel(m_rowNames1, colName1, "") {
			public Object getValueAt(int row, int col) {
				return m_tfFileList[row];
			}
			
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};
		m_model1.setRowWidth(new int[] {50});
		m_model1.setColWidth(new int[] {476});
	
		m_model2 = new AppTableModel(rowName2, colName2, "") {
			public Object getValueAt(int row, int col) {
				switch (col) {
				case 0:
					return m_tfUpload;
				case 1:
					return m_btnOpen;
				case 2:
					return m_btnUpload;
				default:
					return null;
				}
			}
			
			public boolean isCellEditable(int row, int col) {
				if(col == 0)
					return false;
				else
				   	return true;
			}
		};		
		m_model2.setRowHeaderHidden();
		m_model2.setColWidth(new int[] {350, 85, 90});
		m_model2.setColHeaderColSpan(0, 0, 2);
		m_table1 = new AppTable(m_model1);
		m_table2 = new AppTable(m_model2);	

		setMouseListener();
		m_layout.addComponent(m_table1, 5, 5, 529, 300);
		m_layout.addComponent(m_table2, 5, 310, 528, 43);
	}
	
	// VM으로 부터 file list를 read한다.
	private ArrayList getFileList()
	{
		// For these four system codes the FTP target is set to the SVMi20i address and port; for
		// any other code setServerIP and setFtpPort are not called.
		if ((AppRunInfo.getSystem() == 4)
				|| (AppRunInfo.getSystem() == 52)
				|| (AppRunInfo.getSystem() == 2)
				|| (AppRunInfo.getSystem() == 50))
		{
			m_ftp.setServerIP(AppNetwork.m_address_SVMi20i);
			m_ftp.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
		}
		m_ftp.connect("admin", "<FTP_PASSWORD>");
		// Each FTP call opens and closes its own connection, so nothing stays connected while the
		// dialog is shown.
		ArrayList tmpFilelist = m_ftp.getFileList(AppGlobal.g_vmDir + "/dta/");
		m_ftp.disConnect();
		m_fileList.clear();
		for(int i = 0; i < tmpFilelist.size(); i++)
		{
			// Keeps any name containing .TXT in any letter case, anywhere in the name: menu.txt
			// and a.TXT.bak are kept, menu.wav is dropped.
			if(((String)tmpFilelist.get(i)).toUpperCase().indexOf(".TXT") > -1)
				m_fileList.add((String)tmpFilelist.get(i));
		}
		return m_fileList;
	}
	
	// FTP로  파일을 업로드 한다.
	private boolean upLoadFile()
	{
    	boolean res = false;
		// Open stores the path with two leading spaces; trimming removes them before the path is
		// used.
		String localPath = m_tfUpload.getText().trim();
		// The local folder is dropped: C:\x\menu.txt is sent to g_vmDir/dta/menu.txt.
		String ftpPath = AppGlobal.g_vmDir + "/dta/" + m_selFile.getName();
		
		if ((AppRunInfo.getSystem() == 4)
				|| (AppRunInfo.getSystem() == 52)
				|| (AppRunInfo.getSystem() == 2)
				|| (AppRunInfo.getSystem() == 50))
		{
			m_ftp.setServerIP(AppNetwork.m_address_SVMi20i);
			m_ftp.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
		}
		m_ftp.connect("admin", "<FTP_PASSWORD>");
		res = m_ftp.putFile(localPath, ftpPath);
		m_ftp.disConnect();
		
		return res;
	}

	// 선택된 파일네임을 셋팅한다
	private void setFileName(String fName)
	{
		m_fileName = fName;
	}
	
	// 리턴할 파일 이름을 반환한다.
	public String getFileName()
	{
		return m_fileName.trim();
	}
	
	// 테이블 더블클릭 체크 리스너를 추가한다.
	public void setMouseListener()
	{
		// Removing first keeps the listener from being registered twice if this is called again.
		m_table1.getTable().removeMouseListener(m_tableListener);
		m_table1.getTable().addMouseListener(m_tableListener);
	}

	// 이벤트 처리 함수.
	public void actionPerformed(ActionEvent evt)
	{
		String command = evt.getActionCommand();
		if (command.equals("close"))
		{
			m_fileName = "";
			m_thisObject.setVisible(false);
			if (AppGlobal.g_dialogList.size() > 0)
				AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
		}
		else if (command.equals("open"))
		{
	        if (m_jfc == null)
	            m_jfc = new JFileChooser();
	        FileNameExtensionFilter filter = new FileNameExtensionFilter("Text file", "TXT");
	        m_jfc.setFileFilter(filter);
	        int yn = m_jfc.showOpenDialog(null);
		    // The earlier choice is saved so that a cancel keeps it and a rejected name restores
		    // it.
		    File prevFile = m_selFile;
		    if (yn == JFileChooser.APPROVE_OPTION)
		    	m_selFile = m_jfc.getSelectedFile();

		    // nothing chosen yet (dialog cancelled)
		    if (m_selFile == null)
		    	return;

		    // The name is checked again because the chooser still lets the user pick files the
		    // filter hides, for example through its All Files option.
		    if (m_selFile.getName().toUpperCase().indexOf(".TXT") > -1)
		    {
			    if (m_selFile != null)
					m_tfUpload.setText("  " + m_selFile);
			    m_table2.tableChanged(null);
		    }
		    else
		    {
		    	// A rejected name leaves the earlier accepted file, or null, in place.
		    	m_selFile = prevFile;
		    	JOptionPane.showMessageDialog(null, AppLang.getText(AppPageMessage.getErrorMsg(24)));   			    	 
		    }
		}
		else if (command.equals("upload"))
		{
			// The box is filled only after an accepted Open, so an empty box means there is no
			// file to upload.
			if(m_tfUpload.getText().trim().equals(""))
			{
				JOptionPane.showMessageDialog(null, AppPageMessage.getErrorMsg(22));
				return;
			}
			
		    boolean res = upLoadFile();	
			if(!res)
    		{
    			JOptionPane.showMessageDialog(null, AppPageMessage.getErrorMsg(23));
    			return;
    		}

			// On success the caller gets the bare name under which the file was stored in the dta
			// directory.
			setFileName(m_selFile.getName());
			m_thisObject.setVisible(false);
			if (AppGlobal.g_dialogList.size() > 0)
				AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
		}
	}
	
	// 마우스 더블클릭 이벤트 처리
	private class FileDlgTableListener extends MouseAdapter
	{
		public void mouseClicked(MouseEvent e)
		{
			if (e.getClickCount() >= 2 && m_table1.getTable().getSelectedColumn() == 0)
			{
				if(m_fileList.size() > 0)
				{
					try 
					{ 				  
						  // Rows follow m_fileList order, so the selected row indexes m_tfFileList
						  // directly.
						  int idx = m_table1.getTable().getSelectedRow();
						  setFileName(m_tfFileList[idx].getText().trim());
						  m_thisObject.setVisible(false);
						  if (AppGlobal.g_dialogList.size() > 0)
							  AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
					} 
					catch(Exception evt)
					{
						// With no row selected the index is -1 and the lookup throws; the stack
						// trace is printed and the dialog stays open.
						evt.printStackTrace();
					}
				}
			}
		}
	}
}

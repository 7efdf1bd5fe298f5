/*
 * An abstract modal dialog that shows one block record as tabbed pages, downloading every page on
 * a background thread and uploading only the first page. Subclasses supply the components, tables,
 * title, mouse handling and extra toolbar actions; the base class builds the content panels on the
 * first request and then calls createTable. Toolbar commands are routed through actionPerformed:
 * prev/next look up the neighbouring serial in m_alBlkAllData, write it into every request and
 * download again. Closing or moving to another record asks whether to save changed data unless the
 * global lockout flag is set. Each dialog adds itself to P1000OpenBlockList.g_blkDlgList when
 * built, and closing removes that list's last entry.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.main.view.AppMenuActions;
import com.sec.osdm.pages.AppPageMessage;
import com.sec.osdm.pages.AppPageToolBar;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * Block Main Dialog
 */
public abstract class AppBlockListDetailDlg extends JDialog implements 
ActionListener {
	
	/**
	 * Modes for requestData and closeDlg: only MODE_REQUEST makes the download build panels and
	 * tables, and only MODE_SAVE_EXIT makes closeDlg upload without asking.
	 */
	protected final int MODE_REQUEST = 0;
	protected final int MODE_RELOAD = 1;
	protected final int MODE_PREV_NEXT = 2;
	protected final int MODE_SAVE = 3;
	protected final int MODE_SAVE_EXIT = 4;
	
    protected AppBlockListDetailDlg m_this = null;
    /**
     * Serial of the record shown, as a decimal string; getSerial compares it with the trimmed
     * first column of each row.
     */
    protected String m_curSerial = null;
    /**
     * Four-byte form of the current serial, written into every request before prev/next downloads.
     */
    protected byte[] m_ReqSerial = new byte[4];
    /**
     * Rows of the block list, each an ArrayList whose column 0 holds the serial string.
     */
    protected ArrayList m_alBlkAllData = null;  //Block List Data.
    /**
     * One request per page; only index 0 is saved, and its message id is used for help, reference
     * and copy.
     */
    protected AppRequestInfo[] m_reqDataList = null;
    protected ArrayList m_rowTitle = new ArrayList();  
    protected ArrayList m_colTitle = new ArrayList();
    protected ArrayList m_corner = new ArrayList();
    protected ArrayList data = new ArrayList();
    
    /**
     * closeDlg and actionPerformed stop editing on every entry, so createTable must fill this
     * before they run.
     */
    protected AppTable[] m_table = null;
    protected AppTableModel[] m_model = null;
    
    /**
     * Each running thread is kept here and set back to null when it finishes.
     */
    protected BlockDownload m_downLoad = null;
    protected BlockUpload m_upLoad = null;
    /**
     * Drives the save prompts; cleared after uploads, reloads and navigation.
     */
    protected boolean m_bIsChanged = false;
    protected JPanel[] m_contentPane = null;
    protected JPanel[] m_tbPanel = null;
    protected AppPageToolBar m_toolbar = null;
    protected AppLayout[] m_lmContent = null;
    
    protected AppTabbedPane m_tabPanel = new AppTabbedPane();
	
	/**
	 * Constructor for AppBlockListDetailDlg.
	 */
	public AppBlockListDetailDlg() {
		// Modal and owned by the main frame; the title stays blank until setTitleName runs.
		super(AppGlobal.g_frmMain, " ", true);
		setIconImage(AppImages.Img_Logo);
		
		m_this = this;
		P1000OpenBlockList.g_blkDlgList.add(this);
		m_toolbar = new AppPageToolBar(AppPageToolBar.TOOLBAR_BLOCK);
		setSize(800, 600);
		setResizable(false);
		setLocation(AppGlobal.getCenterPoint(getWidth(), getHeight()));
		this.setLayout(new BorderLayout());
		this.add(m_tabPanel, BorderLayout.CENTER);
		
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing the window acts as MODE_SAVE, which prompts for changed data instead of
				// saving without asking.
				closeDlg(AppBlockListDetailDlg.this.MODE_SAVE);
			}
		});	
		
		new AppDescriptionDlg();
		
	}
	
	/**
	 * A null list disables toolbar components 1, 2, 6 and 7, and an empty list disables 1, 2 and
	 * 6; a non-empty list changes nothing, so buttons disabled earlier stay disabled.
	 */
	public void setToolBarButton(ArrayList data){
		
		if(data ==  null) {
			m_toolbar.getComponent(1).setEnabled(false);
			m_toolbar.getComponent(2).setEnabled(false);
			m_toolbar.getComponent(6).setEnabled(false);
			m_toolbar.getComponent(7).setEnabled(false);
		}else if (data.size() == 0) {
			m_toolbar.getComponent(1).setEnabled(false);
			m_toolbar.getComponent(2).setEnabled(false);		
			m_toolbar.getComponent(6).setEnabled(false);
		}
	}
	
	protected JToolBar getToolBar() {
		return m_toolbar;
	}
	
	
	/**
	 * Starts downloading the page data in a background thread.
	 * @param mode request mode
	 * @param iPanCount number of content panels to create on the first request
	 */
	public void requestData(int mode, int iPanCount){
		// Every call starts a new thread and replaces the reference to any earlier one.
		m_downLoad = new BlockDownload();
		m_downLoad.setRequestInfo(mode, iPanCount);
		m_downLoad.start();
	}
	
	public void saveData() {  
		// The first page's received data becomes its save data before the upload thread starts.
		m_reqDataList[0].setSaveData(m_reqDataList[0].getRecvData());
		m_upLoad = new BlockUpload();
		m_upLoad.start();	
	}
	
	public void saveCallDirector(String curSerial) {}
	
	public void closeDlg(int mode) {
		// Stops any cell edit in progress so it reaches the model before the save decision.
		for(int i = 0; i < m_table.length; i++){
            m_table[i].getTable().editingStopped(null);
        }
		// Save-and-exit uploads without a prompt; if the upload fails it returns early, leaving
		// the dialog open and registered.
		if(mode == MODE_SAVE_EXIT) {
			m_reqDataList[0].setSaveData(m_reqDataList[0].getRecvData());
			m_reqDataList[0].setResult(AppComm.getInstance().requestUpload(m_reqDataList[0].getPageInfo()));
			if(!m_reqDataList[0].getResult()) {
				return;
			}
			saveCallDirector(m_curSerial);
			m_bIsChanged = false;
		}else if(m_bIsChanged) {
			// Under lockout no prompt is shown and the changes are dropped on close.
			if(!AppGlobal.g_bIsLockOut) {
				// YES_NO dialogs return YES_OPTION, which has the same value as OK_OPTION, so
				// "Yes" saves.
				if (JOptionPane.showConfirmDialog(this, AppLang.getText("Data is changed. Do you want to save changed data?"),
						AppLang.getText("Save data?"), JOptionPane.YES_NO_OPTION) == JOptionPane.OK_OPTION) {
					m_reqDataList[0].setSaveData(m_reqDataList[0].getRecvData());
					// Here the upload result is not checked; the dialog closes either way.
					m_reqDataList[0].setResult(AppComm.getInstance().requestUpload(m_reqDataList[0].getPageInfo()));
					saveCallDirector(m_curSerial);
					m_bIsChanged = false;
				}
			}
		}
		if(P1000OpenBlockList.g_blkDlgList.size() >0) {
			P1000OpenBlockList.g_blkDlgList.remove(P1000OpenBlockList.g_blkDlgList.size()-1);
		}
		this.destroyWnds();
	}
	
	/**
	 * "0" or "" give an empty string; other values are parsed and zero-padded to four digits, e.g.
	 * "7" gives "0007" and "12345" stays "12345". Non-numeric text throws NumberFormatException.
	 */
	protected String setpmtFormat(String revData){
		String tmpstr = "";;
		if(revData.equals("0") || revData.equals("")){
			tmpstr = "";
		}else {
			int index = Integer.parseInt(revData);
			tmpstr = String.format("%04d", index);
		}
		return tmpstr;
	}
	
	/**
	 * Collects the value at the given column of every row.
	 * @param al_Data rows of data, index column index starting from 0
	 * @return the column values
	 */
	public static String[] getRecevData(ArrayList al_Data, int index){
		// Every row must have more than index entries; an empty list gives an empty array.
		String[] data = new String[al_Data.size()]; 
			for(int i = 0; i < al_Data.size(); i++ ){
				ArrayList tmpList = (ArrayList) al_Data.get(i);
				data[i] = (String) tmpList.get(index);
			}
		return data;
	}
	
	/**
	 * Finds the row whose trimmed column 0 equals curSerial and returns the previous row's serial
	 * for "vm_prev", else the next row's. With rows 101, 105, 110 and "105", prev gives 101 and
	 * next 110. It returns -1 at either end or when no row matches.
	 */
	protected int getSerial(String command, String curSerial){
		int nSerial = -1;
		ArrayList al_tmplist = null;
		for(int i = 0; i < m_alBlkAllData.size(); i++){
			ArrayList list = (ArrayList) m_alBlkAllData.get(i);
			String tmpstr = (String)list.get(0);
			tmpstr = tmpstr.trim();
			if(!tmpstr.equals(curSerial)){
				continue;
			} else {
				if(command.equals("vm_prev")){		
					if(i == 0){
						return nSerial = -1;
					} else {
						al_tmplist = (ArrayList) m_alBlkAllData.get(i -1);
					}
				} else {
					// For "110" at i = 2 in three rows, 3 < 4 holds, so there is no next row.
					if(m_alBlkAllData.size() < i +2 ){
						return nSerial = -1;  //no next record
					} else {
						al_tmplist = (ArrayList) m_alBlkAllData.get(i +1);
					}
				}
				String m_serial = (String) al_tmplist.get(0);
				m_serial = m_serial.trim();
				nSerial = Integer.parseInt(m_serial);
				break;
			}
		}
		return nSerial;
	}
	
    
	public void destroyWnds()  {
		m_this.dispose();
	}
	
	/**
     * Start to load Block List data.
     */
    public class BlockDownload extends Thread {
        
    	private int m_reqMode = 0;
    	private int m_iPanCount = 0;
    	/**
    	 * Must be called before start, since run reads both values.
    	 */
    	public void setRequestInfo(int reqMode, int panCount) {
    		m_reqMode = reqMode;
            m_iPanCount = panCount;
    	}

        public void run() {
        	// Downloads each page in turn. On the first failure it hides the progress display,
        	// reports an error and returns without building any components.
        	for(int i = 0; i < m_reqDataList.length; i++){
				AppGlobal.showProgress(m_reqDataList[i].getTnInfo().getTabTitle(), 
						AppLang.getText("Downloading data") + "...");
				// A failed page download stops the loop, so no components are built and later
				// pages are not fetched.
				if(!AppComm.getInstance().requestDownload(m_reqDataList[i].getPageInfo())){
					AppGlobal.hideProgress();
					m_downLoad = null;
					JOptionPane.showMessageDialog(null, AppLang.getText("Create Page Error"));
                	return;
				}
				AppGlobal.hideProgress();
        	}
        	// The view is built on the event thread, as the dialog may already be showing.
        	try {
        	// invokeAndWait blocks this thread until the view is built; any exception is only
        	// printed.
        	SwingUtilities.invokeAndWait(new Runnable() { public void run() {
        	data.clear();
    		
        	createComponents();
        	
        	// Only the first request builds panels and tables; reloads and navigation rerun
        	// createComponents and reuse the existing tables.
        	if(m_reqMode == MODE_REQUEST){
	         	m_contentPane = new JPanel[m_iPanCount];
	    		m_lmContent = new AppLayout[m_iPanCount];
	    		for(int i = 0; i < m_iPanCount; i++) {
	    			m_contentPane[i] = new JPanel();
	    			// Each panel is laid out at 800x600, the same as the dialog's fixed size.
	    			m_lmContent[i] = new AppLayout(m_contentPane[i], 800, 600);
	    		}
	     		createTable();   			
    		}

        	for(int i = 0; i < m_table.length; i++) {
        		m_table[i].repaint();
        	}
        	setTitleName();
        	setMouseListener();
        	} });
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
	        m_downLoad = null;
        }
    }
    

    public class BlockUpload extends Thread {
        
        /**
         * Uploads the first page, then calls saveCallDirector, then reloads whatever the result;
         * the changed flag is cleared only on success.
         */
        public void run() {
         	AppGlobal.showProgress(m_reqDataList[0].getTnInfo().getTabTitle(),
            		AppLang.getText("Uploading data") + "...");
         	m_reqDataList[0].setResult(AppComm.getInstance().requestUpload(m_reqDataList[0].getPageInfo()));
         	saveCallDirector(m_curSerial);
         	AppGlobal.hideProgress();
         	m_upLoad = null;
         	if(m_reqDataList[0].getResult()) {
         		m_bIsChanged = false;
         	}
         	// The reload starts a fresh download thread from inside this upload thread.
         	requestData(MODE_RELOAD,0);
        }
 
    }   
    
    /**
     * A button that opens a description dialog for the text box's value, formatted by
     * setpmtFormat.
     */
    protected class AppBtnDescription extends JButton implements ActionListener {

    	private JDialog m_pretDialog = null;
    	private AppTextBox m_txtBox = null;
    	public AppBtnDescription(AppTextBox txtBox, JDialog dialog) {   
    		setText(AppLang.getText("Description"));  
    		this.addActionListener(this);
    		m_txtBox = txtBox;
    		m_pretDialog = dialog;
    	}  

    	public void actionPerformed(ActionEvent e) {  
    		String tmpStr = "";
    		// Blank text passes null; otherwise, e.g., "42" becomes "0042".
    		if(m_txtBox.getText().trim().equals("")) {
    			tmpStr = null;
    		}else {
    			tmpStr = AppBlockListDetailDlg.this.setpmtFormat(m_txtBox.getText().trim());
    		}
           
        	new AppDescriptionDlg(tmpStr, m_pretDialog); 
    	}  
    } 
    
    /**
     * No-op hook, run after each download; subclasses may override it.
     */
    public void setMouseListener() {}
    
    public abstract void createTable();
    
    public abstract void setTitleName();
    
    public abstract void setReqDataInfo();

    public abstract void createComponents();
    
    public abstract void setToolButtonAction(ActionEvent e);
    
    public abstract void createPage(String sReqMsgID, ArrayList data);
    
    public class AppTabbedPane extends JTabbedPane {
    	protected AppTabbedPane() {
    		
    	}
    	
    	public void setAddTab(JPanel tablePanel, String tabNames) {
    		this.add(tablePanel, tabNames);
    	}
    }
    
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if (command.equals("vm_help")) {
    		AppMenuActions.openHelp("P" + m_reqDataList[0].getPageInfo().getMsgId());
    	}else if (command.equals("vm_close")) {
    		closeDlg(AppBlockListDetailDlg.this.MODE_SAVE);
    	}else if((command.equals("vm_prev")) || 
    			command.equals("vm_next")){
    		for(int i = 0; i < m_table.length; i++){
                m_table[i].getTable().editingStopped(null);
            }
    		if(m_bIsChanged) {
    			if(!AppGlobal.g_bIsLockOut) {
    				if (JOptionPane.showConfirmDialog(this, AppLang.getText("Data is changed. Do you want to save changed data?"),
    						AppLang.getText("Save data?"), JOptionPane.YES_NO_OPTION) == JOptionPane.OK_OPTION) {
    					m_reqDataList[0].setSaveData(m_reqDataList[0].getRecvData());
    					m_reqDataList[0].setResult(AppComm.getInstance().requestUpload(m_reqDataList[0].getPageInfo()));
    					saveCallDirector(m_curSerial);
    					m_bIsChanged = false;
    				}
    			}
    		}
    		// Navigation goes ahead even when the user declines to save, so unsaved edits are
    		// lost.
    		int serial = getSerial(command, m_curSerial);
    		if(serial == -1){
    			if(command.equals("vm_prev")){
    				// Message index 4 is shown at the first record and index 5 at the last.
    				JOptionPane.showMessageDialog(null, AppPageMessage.getErrorMsg(4));
    			}else {
    				JOptionPane.showMessageDialog(null, AppPageMessage.getErrorMsg(5));
    			}
    			return;
    		} else {
    			// The serial is stored back as a plain decimal string built from the parsed int.
    			m_curSerial = serial +"";
    		}
    		m_ReqSerial= new byte[4];
    		AppFunctions.int2byte(m_ReqSerial, 0, Integer.parseInt(m_curSerial));
    		for(int i=0; i<m_reqDataList.length; i++){
    			m_reqDataList[i].setReqData(m_ReqSerial);
    		}
    		requestData(MODE_PREV_NEXT, 0);
    		// Cleared at once, while the download is still running.
    		m_bIsChanged = false;
    	}else if (command.equals("vm_reload")) {
    		requestData(MODE_RELOAD, 0);
    		m_bIsChanged = false;
    	}else if (command.equals("vm_refer")) {
    		new AppReferenceDlg(m_reqDataList[0].getMsgId(), m_curSerial, this);
    	}else if (command.equals("vm_copy")) {
    		new AppNewBlockDlg(m_reqDataList[0].getMsgId(), m_curSerial, this);
    	}else if (command.equals("vm_save")) {
    		// Pending edits are committed first so the change flag is current.
    		for(int i = 0; i < m_table.length; i++){
                m_table[i].getTable().editingStopped(null);
            }
    		if(m_bIsChanged){
    			saveData();
    		}else{
    			JOptionPane.showMessageDialog(null, AppLang.getText("Data not change"));
    		}
    	}else if (command.equals("vm_save_exit")) {
    		closeDlg(MODE_SAVE_EXIT);
    	}else {
    		// Any command not handled above goes to the subclass.
    		setToolButtonAction(e);
    	}
    }
}

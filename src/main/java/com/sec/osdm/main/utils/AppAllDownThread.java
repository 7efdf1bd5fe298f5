/*
 * Runs one download pass on its own thread: for each "row:menuKey" request it fetches the menu
 * through AppComm, updates that row's status label in the parent dialog and stores the response
 * under the menu key. The setters must be called before start, because run reads the parent, the
 * file, the password and the request list. When the pass ends without being cancelled, the
 * collected table is written to the .odm file with Java serialization and the elapsed time is
 * shown. In every case the thread then clears the parent's file label and shows all rows again.
 */
package com.sec.osdm.main.utils;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.main.view.AppTreeNode;
import com.sec.osdm.pages.AppPageInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JLabel;

public class AppAllDownThread extends Thread {	
	// Downloading Components
	private AppAllDownLoad m_parent = null;
	private AppPageInfo m_pageInfo = null;
	private ArrayList m_reqList = new ArrayList();
	
	// Save DB
	private Hashtable m_data = new Hashtable();
	
	// Temporary components
	private String[] m_reqInfo = null;
	private String m_dbFile = null;
	private JLabel m_status = null;
	/**
	 * Starts as true, so getStatus reports running from construction; stopDownload clears it, and
	 * run clears it when it ends.
	 */
	private boolean m_isRunning = true;
	private byte[] m_password = null;
	
	private long m_startTime;
	private long m_endTime;
	private long m_elpTime;
	
	public AppAllDownThread() {
		m_dbFile = null;
		m_password = null;
	}
	
	public Hashtable getRecvData() { return m_data; }
	public boolean getStatus() { return m_isRunning; }
	public void setSaveFile(String dbFile, byte[] password) { m_dbFile = dbFile; m_password = password; }
	public void setRequestList(ArrayList list) { m_reqList = list; }
	public void setComponents(AppAllDownLoad parent) { m_parent = parent; }
	public void stopDownload() { m_isRunning = false; }
	
	@Override
	public void run() {
		int row = 0;
		
		m_isRunning = true;
		
		m_startTime = System.currentTimeMillis();
		
		m_data.clear();
		
		// The keys "0000" and "0001" hold the link data and the password next to the menu keys in
		// the saved table.
		if(m_dbFile != null) {
			m_data.put( "0000" , AppRunInfo.getLinkData() );
			m_data.put( "0001" , m_password );
		}
		
		// Start downloading information of requesting menu
		m_parent.m_table.getVerticalScrollBar().setValue(0);
		
		for(int i = 0; i < m_reqList.size(); i++) {
			m_reqInfo = ((String)m_reqList.get(i)).split(":");
			row = Integer.parseInt(m_reqInfo[0].trim());
			m_status = (JLabel)m_parent.m_model.getValueAt(row, 1);
			
			m_status.setText(AppLang.getText("Downloading") + "...");
			
			m_pageInfo = new AppPageInfo(m_reqInfo[1].trim());
			m_pageInfo.setDownMsgType((byte)-38);
			
			// Progress info
			m_parent.m_lbCount.setText((i+1) + "/" + m_reqList.size());
			m_parent.m_progBar.setString( AppLang.getText(((AppTreeNode)AppProperty.m_allMmcList.get(m_reqInfo[1].trim())).getTabTitle()) );
			m_parent.m_progBar.setValue(i+1);
			
			if(AppComm.getInstance().requestDownload(m_pageInfo) == true) {
				// A failed menu leaves no entry, so the saved table holds only successful
				// responses.
				m_data.put( m_reqInfo[1].trim(), m_pageInfo.getRespData() );
				
				m_status.setText(AppLang.getText("Succeed"));
			} else { 
				m_status.setText(AppLang.getText("Failed"));
			}
			
			m_parent.m_table.repaint();
			
			// Keep the current row visible by hiding an earlier visible row
			if(i >= 14) {
				// cnt counts the current row plus the visible rows above it, and the 14th visible
				// row above is hidden; for example, on the 15th request with rows 0 to 14 shown,
				// row 0 is hidden.
				int cnt = 1;
				
				for(int j = row-1; j >= 0; j--) {					
					if(m_parent.m_model.isRowHidden(j) == false) cnt++;

					if(cnt == 15) {
						m_parent.m_table.setRowHidden(j);
						break;
					}
				}
			}
			
			// Cancellation is checked only after a menu has finished, so the current request
			// always completes.
			if(m_isRunning == false) {
				AppGlobal.showInfoMessage("", "Download is canceled.");
				break;
			}
		}

		// A cancelled run saves nothing. IOException while writing is reported, and the elapsed
		// time is still shown.
		if(m_isRunning) {
			if(m_dbFile != null) {
				try (FileOutputStream m_fos = new FileOutputStream(m_dbFile);
					 ObjectOutputStream m_oos = new ObjectOutputStream(m_fos)) {
					m_oos.writeObject(m_data);
				} catch(IOException e) {
					AppGlobal.showInfoMessage("", AppLang.getText("Failed") + " - " + m_dbFile + " : " + e.getMessage());
				}
			}
			
			m_endTime = System.currentTimeMillis();
			
			String time;
			// For example, 3725 seconds is formatted as 01:02:05.
			m_elpTime = (int)((m_endTime-m_startTime)/1000);
			
			time = String.format("%02d",  (int)(m_elpTime/3600));
			time = time + ":" + String.format("%02d",  (int)(m_elpTime%3600/60));
			time = time + ":" + String.format("%02d",  (int)((m_elpTime%3600)%60));
			
			AppGlobal.showInfoMessage("", AppLang.getText("Elapsed Time") + " - " + time);
		}

		if(m_dbFile != null) {
			m_dbFile = null;
			m_parent.m_lbFile.setText("");
		}
		
		m_isRunning = false;

		// Index 0 shows every row again, undoing the hiding done during the run.
		m_parent.changeItemGroup(0);
	}
}

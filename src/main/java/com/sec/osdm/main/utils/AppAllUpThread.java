/*
 * Runs in the background, sending each queued page of previously read data to the terminal one at
 * a time and showing each page's result in the parent's status table. Before start, the parent
 * supplies the data map, the "row:pageId" request list and itself through the setters, because run
 * uses all three. For each entry, run strips the stored header, sends the rest through AppComm and
 * marks the row. stopUpload ends the loop after the current page. Warnings gathered in
 * AppGlobal.g_errorData can be opened at the end.
 */
package com.sec.osdm.main.utils;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.main.view.AppTreeNode;
import com.sec.osdm.pages.AppPageInfo;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/*
 * Upload all data from Terminal thread class.
 */
public class AppAllUpThread extends Thread {
	private AppAllUpLoad m_parent = null;							// Parent class

	private AppPageInfo m_pageInfo = null;							// Page information class
	/**
	 * Keyed by page id string; each value is a raw stored entry whose header is stripped before it
	 * is sent.
	 */
	private Hashtable m_readData = new Hashtable();					// Hashtable - read data
	/**
	 * Each entry is a "row:pageId" string; the row indexes the parent's status table.
	 */
	private ArrayList m_reqList = new ArrayList();					// Array list - request all up list

	private String[] m_reqInfo = null;								// Information of request page

	private byte[] m_recvData = null;								// Response data
	private byte[] m_sendData = null;								// Request data
	private byte[] m_tempData = null;								// Temporary data

	private JLabel m_status = null;									// Status text

	/**
	 * Set true when run starts and cleared by stopUpload; the loop checks it only after a page
	 * finishes, so a cancel takes effect between pages.
	 */
	private boolean m_isRunning = true;								// Running status
	/**
	 * When true, a fixed closing message replaces the elapsed-time report.
	 */
	private boolean m_isVerify = false;								// Updated DB file verification

	private int m_rcdSize;											// Record size

	private long m_startTime, m_endTime, m_elpTime;					// Start, end, elapsed time	

	/**
	 * Get status
	 * @return Status
	 */
	public boolean getStatus() {
		return m_isRunning;
	}

	/**
	 * Set variable
	 * @param data Read data
	 * @param isVerify IN db verification or not
	 */
	public void setReadData(Hashtable data, boolean isVerify) {
		m_readData = data;
		m_isVerify = isVerify;
	}

	/**
	 * Set request all up list
	 * @param list List
	 */
	public void setRequestList(ArrayList list) {
		m_reqList = list;
	}

	/**
	 * Set components
	 * @param panel Parent class
	 */
	public void setComponents(AppAllUpLoad panel) {
		m_parent = panel;
	}

	/**
	 * Stop upload
	 */
	public void stopUpload() {
		m_isRunning = false;
	}

	/**
	 * Start thread
	 */
	public void run() {
		m_isRunning = true;
		m_startTime = System.currentTimeMillis();

		int row = 0;
		// Warnings from an earlier run are cleared so that the closing prompt covers only this
		// run.
		AppGlobal.g_errorData.clear();
		m_parent.m_table.getVerticalScrollBar().setValue(0);

		for (int i = 0; i < m_reqList.size(); i++) {
			// For example, "12:2103" gives table row 12 and page id 2103.
			m_reqInfo = ((String)m_reqList.get(i)).split(":");

			row = Integer.parseInt(m_reqInfo[0].trim());

			m_status = (JLabel)m_parent.m_model.getValueAt(row, 1);
			m_status.setText(AppLang.getText("Uploading") + "...");

			m_pageInfo = new AppPageInfo(m_reqInfo[1].trim());
			m_pageInfo.setUpMsgType((byte)-6);

			m_parent.m_lbCount.setText((i + 1) + "/" + m_reqList.size());
			m_parent.m_progBar.setString(AppLang.getText(((AppTreeNode)AppProperty.m_allMmcList.get(m_pageInfo.getMsgId())).getTabTitle()));
			// The progress value is the 1-based position of this entry in the request list.
			m_parent.m_progBar.setValue(i + 1);

			// A page missing from the read data is marked None, and nothing is sent for it.
			if (!m_readData.containsKey(m_reqInfo[1].trim())) {
				m_status.setText(AppLang.getText("None"));
			}
			else {
				m_tempData = (byte[])m_readData.get(m_reqInfo[1].trim());

				// The 16-bit value at offset 6 is the record size; the header to skip is that size
				// plus 18 bytes.
				m_rcdSize = AppFunctions.byte2short(m_tempData, 6);

				// Example: a 118-byte entry with record size 20 drops its first 38 bytes and sends
				// the remaining 80.
				m_sendData = new byte[m_tempData.length - (m_rcdSize + 18)];
				System.arraycopy(m_tempData, (m_rcdSize + 18), m_sendData, 0, m_sendData.length);

				// For page 2103 only, the first payload byte is forced to 0x01 before sending.
				if (m_reqInfo[1].trim().equals("2103")) {
					m_sendData[0] = 0x01;
				}

				m_pageInfo.setRecordSize(m_rcdSize);
				m_pageInfo.setReqData(m_sendData);

				// A false return from the request and a null response both end as Failed.
				if (AppComm.getInstance().requestAllUpload(m_pageInfo)) {
					m_recvData = m_pageInfo.getRespData();

					if (m_recvData == null) {
						m_status.setText(AppLang.getText("Failed"));
					}
					else if (m_recvData[14] == (byte)0x00) {
						m_status.setText(AppLang.getText("Succeed"));
					}
					else {
						AppGlobal.g_errorData.put(m_pageInfo.getMsgId(), m_recvData);
						m_status.setText(AppLang.getText("Warning"));
					}
				}
				else {
					m_status.setText(AppLang.getText("Failed"));
				}
			}

			m_parent.m_table.repaint();

			// From the 16th page on, one earlier visible row is hidden per page so the list
			// scrolls. The count starts at 1 for the current row and rises with each visible row
			// above it. The row that brings the count to 16 is hidden, which leaves 15 rows
			// visible.
			if (i >= 15) {
				int cnt = 1;
				for (int j = (row - 1); j >= 0; j--) {
					if (!m_parent.m_model.isRowHidden(j)) {
						cnt++;
					}

					if (cnt == 16) {
						m_parent.m_table.setRowHidden(j);
						break;
					}
				}
			}

			// Checked only after the current page's status is shown, so a cancel never interrupts
			// a send in progress.
			if (!m_isRunning) {
				JOptionPane.showMessageDialog(null, AppLang.getText("Upload is canceled."));
				break;
			}
		}

		// In verify mode a fixed message is shown instead of the elapsed time, and m_isRunning is
		// left as it is.
		if (m_isVerify) {
			JOptionPane.showMessageDialog(null, "\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u05bc\ufffd\ufffd\ufffd..");
		}
		else {
			// Only a run that was not cancelled reports its duration.
			if (m_isRunning) {
				m_endTime = System.currentTimeMillis();
				// Whole seconds; for example, 3725 s is formatted below as 01:02:05.
				m_elpTime = (int)((m_endTime - m_startTime) / 1000);

				String time = String.format("%02d", (int)(m_elpTime / 3600));
				time += ":" + String.format("%02d", (int)((m_elpTime % 3600) / 60));
				time += ":" + String.format("%02d", (int)((m_elpTime % 3600) % 60));

				JOptionPane.showMessageDialog(null, AppLang.getText("Elapsed Time") + " - " + time);

			}

			m_isRunning = false;
		}

		// Called once the loop and its dialogs have finished, before the warning prompt.
		m_parent.changeItemGroup(0);

		// If any page returned a nonzero response code, the user is offered a details view through
		// AppErrorInfo.
		if (AppGlobal.g_errorData.size() > 0) {
			if (JOptionPane.showConfirmDialog(null, AppLang.getText("There is(are) some warning information.") + " \n" + AppLang.getText("Do you want to see the details?"), AppLang.getText("Warning"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				new AppErrorInfo();
			}
		}
	}
}

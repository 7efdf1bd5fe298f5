/*
 * Shows a per-port call report as two read-only tables that refresh on a timer the user picks. The
 * constructor asks for a download with message type -47. createComponents sizes the lower table
 * from AppRunInfo.getSystem(), and setComponents turns the first received record into text boxes
 * and progress bars before createTable places both tables in the content pane. A RefreshThread,
 * started once by createTable, counts seconds in m_curTime. When the count reaches m_refTime, it
 * downloads again and has the event thread rebuild through setComponents, while the combo box and
 * the Reload and Close buttons act on that shared counter and thread.
 */
package com.sec.osdm.pages.vmaa;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

/**
 * P201DByPortNumber Page Class
 */
public class P201DByPortNumber extends AppPage {

	private AppTable m_table1 = null;
	private AppTableModel m_model1 = null;
	private String[][] m_rowTitle1 = null;
	private String[][] m_colTitle1 = null;
	private String[][] m_corner1 = null;
	/**
	 * Column-major cell store for the lower table: entry c is the list of row components for
	 * column c, filled by setComponents and emptied by resetComponent.
	 */
	private ArrayList m_components1 = new ArrayList();

	/**
	 * The same array is passed as request data by the constructor and by every refresh.
	 */
	private byte[] m_reqData = new byte[4];
	/**
	 * Row labels for column 3. Its length must be the port count plus one, because every other
	 * column is filled with nCount + 1 rows.
	 */
	private String[] m_strItem = null;
	
	/**
	 * Seconds between automatic downloads, set from the combo box; RefreshThread reloads when
	 * m_curTime equals it.
	 */
	private int m_refTime = 15;
	/**
	 * Seconds counted since the last refresh. It is written by the timer thread, the combo
	 * listener and Reload.
	 */
	private int m_curTime = 0;
	
	private RefreshThread m_thread = null;
	private JComboBox m_cbVM = null;
	private JLabel m_lbVM = null;

	/**
	 * Instantiates a new P201DByPortNumber Page.
	 * 
	 * @param pPageInfo
	 *            the page info
	 */
	public P201DByPortNumber(AppPageInfo pPageInfo) {
		setPageInfo(pPageInfo);

		pPageInfo.setDownMsgType((byte) -47);
		pPageInfo.setReqData(m_reqData);

		requestDownload();
	}

	/**
	 * Creates the page.
	 */
	public void createPage() {
		createComponents();
		createTable();
	}

	/**
	 * Creates the components.
	 */
	public void createComponents() {
		// Refresh periods in seconds; the listener parses the selected one into m_refTime, so each
		// must be an integer string.
		String strSec[] = { "15", "30", "45", "60" };

		m_lbVM = new JLabel(AppLang.getText("Refresh Timer(sec)"));
		m_cbVM = new JComboBox(strSec);
		m_cbVM.addItemListener(new GroupChangeListener());
		
        JPanel topPan1 = new JPanel();
        topPan1.add(m_lbVM);
        topPan1.add(m_cbVM);
        
        JPanel topPanel = new JPanel(new BorderLayout());
        topPanel.add(topPan1, BorderLayout.BEFORE_LINE_BEGINS);
        m_jspTop.getViewport().setView(topPanel);
        m_jspTop.setVisible(true);
        
		m_corner = new String[][] { { "" } };
		m_colTitle = new String[][] { { "" } };
		// Upper table: two rows, the reporting period and the creation time, with a hidden column
		// header.
		m_rowTitle = new String[][] { { "Reporting" }, { "Created" } };

		m_corner1 = new String[][] { { "" } };
		m_colTitle1 = new String[][] { { "Calls", "%Total Count",
				"Minutes", "Port Utilization", "" } };

		// System 34 gives 6 ports, systems 4, 52, 2 and 50 give 20, and any other gives 4. Each
		// row-title array has ports + 1 entries to hold the Totals row, and the same three
		// branches in setComponents and the lower model's getValueAt must stay in step with these.
		if (AppRunInfo.getSystem() == 34) {
			m_rowTitle1 = new String[][] { { "" }, { "" }, { "" }, { "" },
					{ "" }, { "" }, { "" } };

			m_strItem = new String[] { "Port 01", "Port 02", "Port 03",
					"Port 04", "Port 05", "Port 06", "Totals" };
		} else if (AppRunInfo.getSystem() == 4
				|| AppRunInfo.getSystem() == 52
				|| AppRunInfo.getSystem() == 2
				|| AppRunInfo.getSystem() == 50) {

			m_rowTitle1 = new String[][] { { "" }, { "" }, { "" }, { "" },
					{ "" }, { "" }, { "" }, { "" }, { "" }, { "" }, { "" },
					{ "" }, { "" }, { "" }, { "" }, { "" }, { "" }, { "" },
					{ "" }, { "" }, { "" } };

			m_strItem = new String[] { "Port 01", "Port 02", "Port 03",
					"Port 04", "Port 05", "Port 06", "Port 07", "Port 08",
					"Port 09", "Port 10", "Port 11", "Port 12", "Port 13",
					"Port 14", "Port 15", "Port 16", "Port 17", "Port 18",
					"Port 19", "Port 20", "Totals" };
		} else {
			m_rowTitle1 = new String[][] { { "" }, { "" }, { "" }, { "" },
					{ "" } };

			m_strItem = new String[] { "Port 01", "Port 02", "Port 03",
					"Port 04", "Totals" };
		}

		// This builds the cells and, through setComponents, the tables as well.
		setComponents();
	}

	/**
	 * Rebuilds every cell from the first record of the received data and then recreates the
	 * tables. It runs at page creation and on the event thread after each successful refresh.
	 */
	private void setComponents() {
		ArrayList recvData;
		ArrayList compData = null;
		int val = 0;
		int nCount = 0;

		// clear old values
		resetComponent();

		m_recvData = m_pageInfo.getRecvData();

		recvData = (ArrayList) m_recvData.get(0);

		// Reporting period
		m_compText = new AppTextBox();
		// Fields 0 and 1 are the start and end of the reporting period, joined with " ~ ".
		m_compText.setText((String) recvData.get(0) + " ~ "
				+ (String) recvData.get(1));
		m_components.add(0, m_compText);

		// Created
		m_compText = new AppTextBox();
		m_compText.setText((String) recvData.get(2));
		m_components.add(1, m_compText);

		if (AppRunInfo.getSystem() == 34) {
			nCount = 6;
		} else if (AppRunInfo.getSystem() == 4
				|| AppRunInfo.getSystem() == 52
				|| AppRunInfo.getSystem() == 2
				|| AppRunInfo.getSystem() == 50) {
			nCount = 20;
		} else {
			nCount = 4;
		}

		// Column 0
		compData = new ArrayList();

		for (int i = 0; i < nCount; i++) {
			m_compText = new AppTextBox();
			// Per-port call counts start at field 3; the total is field 141.
			m_compText.setText((String) recvData.get(i + 3));
			compData.add(i, m_compText);
		}
		m_compText = new AppTextBox();
		m_compText.setText((String) recvData.get(141));
		compData.add(nCount, m_compText);
		m_components1.add(0, compData);

		// Column 1
		compData = new ArrayList();
		for (int i = 0; i < nCount; i++) {
			m_compText = new AppTextBox();
			// Shares arrive in tenths of a percent: a field of "537" shows as 53.7. Field 149
			// holds the total share.
			val = Integer.parseInt((String) recvData.get(i + 157));
			m_compText.setText(val / 10 + "." + val % 10);
			compData.add(i, m_compText);
		}
		m_compText = new AppTextBox();

		val = Integer.parseInt((String) recvData.get(149));
		m_compText.setText(val / 10 + "." + val % 10);
		compData.add(nCount, m_compText);
		m_components1.add(1, compData);

		// Column 2
		compData = new ArrayList();
		for (int i = 0; i < nCount; i++) {
			m_compText = new AppTextBox();
			// Minutes per port start at field 68, with the total at field 133.
			m_compText.setText((String) recvData.get(i + 68));
			compData.add(i, m_compText);
		}
		m_compText = new AppTextBox();
		m_compText.setText((String) recvData.get(133));
		compData.add(nCount, m_compText);
		m_components1.add(2, compData);

		// Column 3
		compData = new ArrayList();
		// With the row header hidden, these translated port names and Totals are the row labels
		// the user sees.
		for (int i = 0; i < m_strItem.length; i++) {
			m_compText = new AppTextBox();
			m_compText.setText(AppLang.getText(m_strItem[i]));
			compData.add(i, m_compText);
		}
		m_components1.add(3, compData);

		// Column 4
		compData = new ArrayList();
		for (int i = 0; i < nCount; i++) {
			JProgressBar progress = new JProgressBar(0, 100);
			progress.setBorder(new LineBorder(AppGlobal.g_ReadOnlyColor));
			progress.setStringPainted(true);

			// Each bar reuses the tenths value from field i + 157: 537 gives a bar at 53 of 100
			// labelled 53.7%. The Totals row gets an empty text box, which getValueAt expects for
			// the last row of this column.
			val = Integer.parseInt((String) recvData.get(i + 157));
			progress.setValue(val / 10);
			progress.setString(val / 10 + "." + val % 10 + "%");
			compData.add(i, progress);
		}
		m_compText = new AppTextBox();
		compData.add(nCount, m_compText);
		m_components1.add(4, compData);

		createTable();
	}

	/**
	 * Creates the table.
	 */
	public void createTable() {
		m_arrComponent.clear();

		createTable1();
		createTable2();

		// Width 600 and 25 pixels per row header row give 50 pixels of height for the two rows.
		m_table.setPreferredSize(new Dimension(600, m_model.getRowHdrRowCount()
				* 25));
		m_contentPane.add(m_table, BorderLayout.NORTH);
		m_contentPane.add(m_table1, BorderLayout.CENTER);
        
		// The thread starts only once per page. Later rebuilds keep the running thread, and Close
		// clears the field.
		if(m_thread == null){
			m_thread = new RefreshThread();
			m_thread.start();
			AppGlobal.g_threadList.add(m_thread);
		}
	}

	private void createTable1() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return (AppTextBox) m_components.get(row);
			}

			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};
		
		m_model.setRowWidth(new int[] { 100 });
		m_model.setColWidth(new int[] { 200 });
		m_model.setColHeaderHidden();

		m_table = new AppTable(m_model);
	}

	private void createTable2() {
		m_model1 = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1) {
			public Object getValueAt(int row, int col) {
				// The column's list is fetched first, then the row. Only the last row of column 4
				// holds a text box, so the other rows of that column are cast to JProgressBar.
				ArrayList compData = (ArrayList) m_components1.get(col);

				if (AppRunInfo.getSystem() == 34) {
					if (col == 4 && row != 6)
						return (JProgressBar) compData.get(row);
					else
						return (AppTextBox) compData.get(row);
				} else if (AppRunInfo.getSystem() == 4
						|| AppRunInfo.getSystem() == 52
						|| AppRunInfo.getSystem() == 2
						|| AppRunInfo.getSystem() == 50) {
					if (col == 4 && row != 20)
						return (JProgressBar) compData.get(row);
					else
						return (AppTextBox) compData.get(row);
				} else {
					if (col == 4 && row != 4)
						return (JProgressBar) compData.get(row);
					else
						return (AppTextBox) compData.get(row);
				}
			}

			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		m_model1.setRowWidth(new int[1]);
		m_model1.setColWidth(new int[] { 100, 120, 80, 100, 100 });
		m_model1.setColHeaderColSpan(0, 3, 2);
		m_model1.setRowHeaderHidden();

		m_table1 = new AppTable(m_model1);

		setPrintableComponent(m_table1);
	}

	private void resetComponent() {

		// all clear
		m_components.clear();
		m_components1.clear();

		// Both tables are removed together. The null check skips removal before the first build,
		// when no table exists yet.
		if (m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;

			m_contentPane.remove(m_table1);
			m_model1 = null;
			m_table1 = null;
		}
	}

	class GroupChangeListener implements ItemListener {

		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				m_curTime = 0;
				// Restarting the count keeps m_curTime from already being past a smaller new
				// m_refTime, which RefreshThread's equality test would then never meet.
				m_refTime = Integer.parseInt((String)m_cbVM.getSelectedItem());
			}
		}
	}
	
	@Override
	public void actionToolButton(String funcCode) {

		if (funcCode.equals("Reload")) {
			// Reload restarts the countdown to the next automatic download.
			m_curTime = 0;
		} else if(funcCode.equals("Close")){
			if(m_thread != null){				
				// The interrupt is the only way this loop ends: run returns from its sleep.
				m_thread.interrupt();
				AppGlobal.g_threadList.remove(m_thread);
				m_thread = null;
			}
		}
		
		actionPageToolButton(funcCode);
	}
	
	class RefreshThread extends Thread {

		private boolean m_bResult = false;

		public void run() {

			while (true) {
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					return;
				}

				// One tick per second; with m_refTime at 15, the download happens on the fifteenth
				// wake-up.
				m_curTime++;

				if (m_refTime == m_curTime) {
					m_recvData.clear();

					m_pageInfo.setReqData(m_reqData);
					// The download runs on this thread, so its wait does not hold up the event
					// thread.
					m_bResult = AppComm.getInstance()
									   .requestDownload(m_pageInfo);

					if (m_bResult) {
						// The table rebuild runs on the Swing event thread, which paints it.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								// A refresh that ends after Close leaves the closed page alone.
								if (m_thread != RefreshThread.this) return;
								setComponents();
								m_contentPane.repaint();
							}
						});
					}
					
					// The count restarts whether or not the download succeeded, so a failure waits
					// a full period before the next try.
					m_curTime = 0;
				}
			}
		}
	}
}

/*
 * Shows subscriber call statistics in two read-only tables and reloads them on a timer. The
 * constructor sets the download message type and calls requestDownload. createComponents puts a
 * 15–60 second refresh selector in the top pane, sets the titles and calls setComponents.
 * setComponents reads received row 0 into a Reporting/Created table and a three-column table of
 * counts, labels and percentage bars, then rebuilds both tables. RefreshThread increments the
 * shared m_curTime each second and, when it equals m_refTime, downloads and rebuilds on the Swing
 * event thread. Reload and a new timer choice zero the count, and Close stops the thread.
 */
package com.sec.osdm.pages.vmaa;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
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

public class P2018ToSubscriber extends AppPage {
	// Page Component
	private AppTable m_table1 = null;
	private AppTableModel m_model1 = null;

	private String[][] m_rowTitle1 = null;
	private String[][] m_colTitle1 = null;
	private String[][] m_corner1 = null;

	//Components
	private ArrayList m_components1 = new ArrayList();
	private byte[] m_reqData = new byte[4];
	
	private String[] m_strItem = {
			"Completed", "ReDirected", "Rejected", "Sub Total",
			"Ring NoAnswer", "Busy Ext", "Blocked", "Abandoned",
			"Selected Mailbox", "Other Options", "HELD for Busy", "Totals Subs Calls"
	};

	/**
	 * Seconds between reloads, matching the selector's first item; m_curTime counts seconds since
	 * the last reload.
	 */
	private int m_refTime = 15;
	private int m_curTime = 0;
	private RefreshThread m_thread = null;

	private JComboBox m_cbVM = null;
	private JLabel m_lbVM = null;


	/** 페이지 정보 입력을 위한 생성자**/
	public P2018ToSubscriber(AppPageInfo pageInfo) {
		super();

		setPageInfo(pageInfo);

		pageInfo.setDownMsgType((byte) -47);
		pageInfo.setReqData(m_reqData);

		requestDownload();
	}

	/** 페이지 생성 **/
	public void createPage() {
		createComponents();
		createTable();
	}

	public void createComponents() {
		String[] strSec = {"15", "30", "45", "60"};

		m_lbVM	= new JLabel(AppLang.getText("Refresh Timer(sec)"));
		m_cbVM	= new JComboBox(strSec);
		m_cbVM.addItemListener(new GroupChangeListener());

		JPanel vmMsgPan = new JPanel();
		vmMsgPan.add(m_lbVM);
		vmMsgPan.add(m_cbVM);

		JPanel pan = new JPanel(new BorderLayout());
		pan.add(vmMsgPan, BorderLayout.BEFORE_LINE_BEGINS);

		m_jspTop.getViewport().setView(pan);
		m_jspTop.setVisible(true);

		m_corner = new String[][] {{""}};
		m_colTitle = new String[][] {{""}};
		m_rowTitle = new String[][] {{"Reporting"}, {"Created"}};

		m_corner1 = new String[][] {{""}};
		m_colTitle1 = new String[][] {{"Subs Calls", "Calls to Subscribers - Extensions", ""}};
		// Twelve empty row titles, one per statistic, for a row header that createTable2 hides.
		m_rowTitle1 = new String[][] {
			{""}, {""}, {""}, {""}, {""}, {""},
			{""}, {""}, {""}, {""}, {""}, {""}
		};

		setComponents();
	}

	private void setComponents() {
		// Removing the old tables and clearing the lists first stops a reload from adding to the
		// previous entries.
		resetComponent();

		m_recvData = m_pageInfo.getRecvData();

		ArrayList recvData = (ArrayList) m_recvData.get(0);
		ArrayList compData = null;

		int val = 0;

		m_compText = new AppTextBox();
		m_compText.setText(((String) recvData.get(0)) + " ~ " + ((String) recvData.get(1)));
		m_components.add(0, m_compText);

		m_compText = new AppTextBox();
		m_compText.setText((String) recvData.get(2));
		m_components.add(1, m_compText);

		compData = new ArrayList();
		// Fields 3–13 fill rows 0–10 of the count column; field 25 then goes in row 11, the
		// "Totals Subs Calls" row.
		for (int i = 3; i < 14; i++) {
			m_compText = new AppTextBox();
			m_compText.setText((String) recvData.get(i));
			compData.add(i - 3, m_compText);
		}

		m_compText = new AppTextBox();
		m_compText.setText((String) recvData.get(25));
		compData.add(11, m_compText);
		m_components1.add(0, compData);

		compData = new ArrayList();
		for (int i = 0; i < 12; i++) {
			m_compText = new AppTextBox();
			m_compText.setText(AppLang.getText(m_strItem[i]));
			compData.add(i, m_compText);
		}
		m_components1.add(1, compData);

		compData = new ArrayList();
		// Fields 14–24 are tenths of a percent: 1000 gives a full bar at 100 and "100.0%", and 57
		// gives 5 and "5.7%".
		for (int i = 14; i < 25; i++) {
			JProgressBar progress = new JProgressBar(0, 100);
			progress.setBorder(new LineBorder(AppGlobal.g_ReadOnlyColor));
			progress.setStringPainted(true);

			val = Integer.parseInt((String) recvData.get(i));
			progress.setValue((val / 10));
			progress.setString((val / 10) + "." + (val % 10) + "%");

			compData.add(i - 14, progress);
		}

		m_compText = new AppTextBox();
		// Row 11 of the bar column holds the caller hold time text from field 26, so every reload
		// reads fields 0–26.
		m_compText.setText(AppLang.getText("Caller Hold Time") + " : " + ((String) recvData.get(26)));
		compData.add(11, m_compText);
		m_components1.add(2, compData);

		createTable();
	}

	/** 테이블 구성을 위한 메소드 **/
	public void createTable() {
		m_arrComponent.clear();

		createTable1();
		createTable2();

		// 25 pixels per header row makes the two-row top table 50 pixels tall.
		m_table.setPreferredSize(new Dimension(600, 25 * m_model.getRowHdrRowCount()));
		m_contentPane.add(m_table, BorderLayout.NORTH);
		m_contentPane.add(m_table1, BorderLayout.CENTER);

		// createTable runs on every rebuild; this check keeps the page to one refresh thread.
		if (m_thread == null) {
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
				ArrayList compData = (ArrayList) m_components1.get(col);
				// The casts must match setComponents: bars in column 2 except row 11, and text
				// boxes everywhere else.
				if (col == 2 && row != 11) {
					return (JProgressBar) compData.get(row);
				}
				else {
					return (AppTextBox) compData.get(row);
				}
			}

			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		m_model1.setRowWidth(new int[1]);
		m_model1.setColWidth(new int[] { 100, 150, 150});
		m_model1.setColHeaderColSpan(0, 1, 2);
		m_model1.setRowHeaderHidden();
		m_table1 = new AppTable(m_model1);
		setPrintableComponent(m_table1);
	}

	private void resetComponent() {
		m_components.clear();
		m_components1.clear();

		// Both tables are built together, so checking m_table covers removing both; it is null
		// only before the first build.
		if (m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;

			m_contentPane.remove(m_table1);
			m_model1 = null;
			m_table1 = null;
		}
	}

	/** 버튼 동작을 정의한 메소드 **/
	public void actionToolButton(String command) {
		// Reload zeroes the count, so the next automatic refresh comes a full period later.
		if (command.equals("Reload")) {
			m_curTime = 0;
		}
		else if (command.equals("Close")) {
			// The interrupt ends run through sleep's InterruptedException. Nulling m_thread makes
			// a rebuild this thread already queued skip itself.
			if (m_thread != null) {
				m_thread.interrupt();
				AppGlobal.g_threadList.remove(m_thread);
				m_thread = null;
			}
		}

		actionPageToolButton(command);
	}

	// Reloads the page data every m_refTime seconds
	class RefreshThread extends Thread {
		private boolean m_bResult = false;

		public void run() {
			// Naming the thread "refresh" makes it identifiable among the threads in
			// AppGlobal.g_threadList.
			this.setName("refresh");
			
			while (true) {
				try {
					// Each loop is a one-second tick; an interrupt during the sleep returns and
					// ends the thread.
					sleep(1000);
				}
				catch (InterruptedException ie) { return; }

				m_curTime++;

				if (m_refTime == m_curTime) {
					// The old received data is cleared before the same request is sent again.
					m_recvData.clear();
					m_pageInfo.setReqData(m_reqData);
					m_bResult = AppComm.getInstance().requestDownload(m_pageInfo);

					if (m_bResult) {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								// A refresh that ends after Close leaves the closed page alone.
								if (m_thread != RefreshThread.this) return;
								setComponents();

								m_contentPane.repaint();
							}
						});
					}

					// The reset happens even when the download fails, so the next attempt comes
					// after a full period.
					m_curTime = 0;
				}
			}
		}
	}

	class GroupChangeListener implements ItemListener {
		public void itemStateChanged(ItemEvent ie) {
			// Only the newly selected item is acted on, since the combo also fires DESELECTED for
			// the old one; the count restarts under the new period.
			if(ie.getStateChange() == ItemEvent.SELECTED) {
				m_curTime = 0;
				m_refTime = Integer.parseInt((String)m_cbVM.getSelectedItem());
			}
		}
	}
}

/*
 * Shows a per-weekday call report, one row for each day from Sunday to Saturday plus a Totals row,
 * refreshed on a timer the user picks. The constructor requests a download of message type -47.
 * setComponents reads the first received record into text boxes and progress bars, and createTable
 * places a two-row header table and the day table in the content pane. A RefreshThread started
 * once counts seconds in m_curTime and, at m_refTime, downloads again and rebuilds on the event
 * thread, while the combo box, Reload and Close act on that shared counter and thread.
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

/**
 * P201EByDayWeek Page Class
 */
public class P201EByDayWeek extends AppPage {

	private AppTable m_table1 = null;
	private AppTableModel m_model1 = null;
	private String[][] m_rowTitle1 = null;
	private String[][] m_colTitle1 = null;
	private String[][] m_corner1 = null;
	/**
	 * Column-major cell store: entry c is the list of row components for column c of the day
	 * table.
	 */
	private ArrayList m_components1 = new ArrayList();

	private byte[] m_reqData = new byte[4];
	/**
	 * Column 3 labels in row order; the eight entries match the seven day rows and the Totals row
	 * that every other column fills.
	 */
	private String[] m_strItem = { "Sunday", "Monday", "Tuesday", "Wednesday",
			"Thursday", "Friday", "Saturday", "Totals" };

	/**
	 * Seconds between automatic downloads; RefreshThread reloads when m_curTime equals this value.
	 */
	private int m_refTime = 15;
	private int m_curTime = 0;
	
	private RefreshThread m_thread = null;
	private JComboBox m_cbVM = null;
	private JLabel m_lbVM = null;

	/**
	 * Instantiates a new P201EByDayWeek Page.
	 * 
	 * @param pPageInfo
	 *            the page info
	 */
	public P201EByDayWeek(AppPageInfo pPageInfo) {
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
		m_rowTitle = new String[][] { { "Reporting" }, { "Created" } };

		m_corner1 = new String[][] { { "" } };
		m_colTitle1 = new String[][] { { "Calls", "%Total Count",
				"Minutes", "Port Utilization", "" } };
		// Eight rows: seven days and Totals.
		m_rowTitle1 = new String[][] { { "" }, { "" }, { "" }, { "" }, { "" },
				{ "" }, { "" }, { "" } };

		setComponents();
	}

	/**
	 * Rebuilds all cells from the first received record and then recreates both tables. It runs at
	 * page creation and after each successful refresh.
	 */
	private void setComponents() {
		ArrayList recvData;
		ArrayList compData = null;
		int val = 0;

		// clear old values
		resetComponent();

		m_recvData = m_pageInfo.getRecvData();

		recvData = (ArrayList) m_recvData.get(0);

		// Reporting period
		m_compText = new AppTextBox();
		m_compText.setText((String) recvData.get(0) + " ~ "
				+ (String) recvData.get(1));
		m_components.add(0, m_compText);

		// Created
		m_compText = new AppTextBox();
		m_compText.setText((String) recvData.get(2));
		m_components.add(1, m_compText);

		// Column 0
		compData = new ArrayList();

		for (int i = 0; i < 7; i++) {
			m_compText = new AppTextBox();
			// Calls per day are fields 3 to 9, with Sunday first; field 24 is the week total.
			m_compText.setText((String) recvData.get(i + 3));
			compData.add(i, m_compText);
		}
		m_compText = new AppTextBox();
		m_compText.setText((String) recvData.get(24));
		compData.add(7, m_compText);
		m_components1.add(0, compData);

		// Column 1
		compData = new ArrayList();
		for (int i = 0; i < 7; i++) {
			m_compText = new AppTextBox();
			// Fields 10 to 16 hold each day's share in tenths of a percent, so 143 shows as 14.3.
			// The Totals row uses fixed text, not a received field.
			val = Integer.parseInt((String) recvData.get(i + 10));
			m_compText.setText(val / 10 + "." + val % 10);
			compData.add(i, m_compText);
		}
		m_compText = new AppTextBox();
		m_compText.setText("100%");
		compData.add(7, m_compText);
		m_components1.add(1, compData);

		// Column 2
		compData = new ArrayList();
		for (int i = 0; i < 7; i++) {
			m_compText = new AppTextBox();
			// Minutes per day are fields 17 to 23, with the total in field 25.
			m_compText.setText((String) recvData.get(i + 17));
			compData.add(i, m_compText);
		}
		m_compText = new AppTextBox();
		m_compText.setText((String) recvData.get(25));
		compData.add(7, m_compText);
		m_components1.add(2, compData);

		// Column 3
		compData = new ArrayList();
		for (int i = 0; i < m_strItem.length; i++) {
			m_compText = new AppTextBox();
			m_compText.setText(AppLang.getText(m_strItem[i]));
			compData.add(i, m_compText);
		}
		m_components1.add(3, compData);

		// Column 4
		compData = new ArrayList();
		for (int i = 0; i < 7; i++) {
			JProgressBar progress = new JProgressBar(0, 100);
			progress.setBorder(new LineBorder(AppGlobal.g_ReadOnlyColor));
			progress.setStringPainted(true);

			// A share of 143 gives a bar at 14 of 100 labelled 14.3%.
			val = Integer.parseInt((String) recvData.get(i + 10));
			progress.setValue(val / 10);
			progress.setString(val / 10 + "." + val % 10 + "%");
			compData.add(i, progress);
		}
		m_compText = new AppTextBox();
		// Field 26 is shown as the weekly call count in the Totals cell of the bar column, which
		// is why that column is set 180 wide.
		m_compText.setText(AppLang.getText("Calls Per Week") + " : "
				+ (String) recvData.get(26));
		compData.add(7, m_compText);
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

		// Height is 25 pixels per header row, 50 for the two rows.
		m_table.setPreferredSize(new Dimension(600, m_model.getRowHdrRowCount()
				* 25));
		m_contentPane.add(m_table, BorderLayout.NORTH);
		m_contentPane.add(m_table1, BorderLayout.CENTER);
        
		// The thread starts only once per page; Close clears the field.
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
				ArrayList compData = (ArrayList) m_components1.get(col);

				// Row 7 of column 4 is the weekly-count text box, and rows 0 to 6 are progress
				// bars.
				if (col == 4 && row != 7)
					return (JProgressBar) compData.get(row);
				else
					return (AppTextBox) compData.get(row);
			}

			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		m_model1.setRowWidth(new int[1]);
		m_model1.setColWidth(new int[] { 100, 120, 80, 100, 180 });
		m_model1.setColHeaderColSpan(0, 3, 2);
		m_model1.setRowHeaderHidden();

		m_table1 = new AppTable(m_model1);

		setPrintableComponent(m_table1);
	}

	private void resetComponent() {

		// all clear
		m_components.clear();
		m_components1.clear();

		// The null check skips removal before the first build; the two tables are always removed
		// as a pair.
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
				// Resetting the count keeps it from already being past a smaller new period, which
				// the equality test would never reach.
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
				// The interrupt ends the refresh loop at its sleep when the page closes.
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

				// With m_refTime at 15, the download happens on the fifteenth one-second wake-up.
				m_curTime++;

				if (m_refTime == m_curTime) {
					m_recvData.clear();

					m_pageInfo.setReqData(m_reqData);
					m_bResult = AppComm.getInstance()
									   .requestDownload(m_pageInfo);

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
					
					// The count restarts even after a failed download, so the next try waits a
					// full period.
					m_curTime = 0;
				}
			}
		}
	}	
}

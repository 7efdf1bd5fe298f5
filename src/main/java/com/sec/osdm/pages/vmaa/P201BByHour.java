/*
 * Shows voice-mail call statistics by hour in three read-only tables: a reporting-period header, a
 * 6A-6P day table and a 6P-6A night table. The constructor requests the data download, and
 * setComponents turns the first list of received strings into cell components and rebuilds the
 * tables. A RefreshThread counts seconds against the interval chosen in the combo box, downloads
 * again in the background and then rebuilds on the Swing event thread. The Close tool button stops
 * that thread and clears m_thread, which also makes any refresh still in flight skip the rebuild.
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

// page: 2-1-B
public class P201BByHour extends AppPage
{
	/**
	 * Day (6A-6P) and night (6P-6A) tables shown together in m_panTemp below the header table held
	 * in the inherited m_table.
	 */
	private AppTable m_table1 = null;
	private AppTable m_table2 = null;
	private AppTableModel m_model1 = null;
	private AppTableModel m_model2 = null;
	private String[][] m_rowTitle1 = null;
	private String[][] m_rowTitle2 = null;
	private String[][] m_colTitle1 = null;
	private String[][] m_colTitle2 = null;
	private String[][] m_corner1 = null;
	private String[][] m_corner2 = null;
	/**
	 * One inner list per table column, each holding 13 cells, one per row: twelve hourly cells and
	 * a totals cell. getValueAt reads these as get(col).get(row).
	 */
	private ArrayList m_components1 = new ArrayList();
	private ArrayList m_components2 = new ArrayList();
	/**
	 * Four-byte request payload, sent unchanged with the first download and with every refresh.
	 */
	private byte[] m_reqData = new byte[4];
	/**
	 * Row labels for the day table, passed through AppLang when the cells are built; the 13th
	 * entry labels the totals row.
	 */
	private String[] m_strItem1 = new String[] { "06A-07A", "07A-08A",
			"08A-09A", "09A-10A", "10A-11A", "11A-12N", "12N-01P", "01P-02P",
			"02P-03P", "03P-04P", "04P-05P", "05P-06P", "Totals" };
	private String[] m_strItem2 = new String[] { "06P-07P", "07P-08P",
			"08P-09P", "09P-10P", "10P-11P", "11P-00N", "00N-01A", "01A-02A",
			"02A-03A", "03A-04A", "04A-05A", "05A-06A", "Totals" };

	/**
	 * Refresh interval in seconds; the default of 15 matches the first combo-box entry.
	 */
	private int m_refTime = 15;
	/**
	 * Seconds counted since the last refresh. It is written by the refresh thread and reset to 0
	 * by Reload and by a change of interval.
	 */
	private int m_curTime = 0;
	/**
	 * Non-null only while a refresh thread is running; createTable starts the thread once and
	 * Close clears this field.
	 */
	private RefreshThread m_thread = null;
	/**
	 * Holds the day table at NORTH and the night table at CENTER, all inside the CENTER of
	 * m_contentPane.
	 */
	private JPanel m_panTemp = new JPanel(new BorderLayout());
	private JComboBox m_cbVM = null;
	private JLabel m_lbVM = null;

	public P201BByHour(AppPageInfo pageInfo)
	{
		setPageInfo(pageInfo);

		// Sets the download message type and payload before the request, so the page's data comes
		// from this exchange.
		pageInfo.setDownMsgType((byte) -47);
		pageInfo.setReqData(m_reqData);

		requestDownload();
	}

	public void createPage()
	{
		// create components of current page
		createComponents();

		// create table of current page
		createTable();
	}

	public void createComponents()
	{
		// Choices for the refresh interval in seconds; GroupChangeListener parses the selected
		// text into m_refTime.
		String[] strSec = { "15", "30", "45", "60" };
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

		// Header table: one column showing the reporting period in row 0 and the creation value in
		// row 1.
		m_corner = new String[][] { { "" } };
		m_colTitle = new String[][] { { "" } };
		m_rowTitle = new String[][] { { "Reporting" }, { "Created" } };

		m_corner1 = new String[][] { { "" }, { "" } };
		// Two header rows. The first row's single title spans all five columns and "Port
		// Utilization by HOUR" spans the last two, as set in createTable2 and createTable3.
		m_colTitle1 = new String[][] { { "6A-6P", "", "", "", "" },
				{ "Calls", "%Total Count", "Minutes",
						"Port Utilization by HOUR", "" } };
		m_rowTitle1 = new String[][] { { "" }, { "" }, { "" }, { "" }, { "" },
				{ "" }, { "" }, { "" }, { "" }, { "" }, { "" }, { "" }, { "" } };

		m_corner2 = new String[][] { { "" }, { "" } };
		m_colTitle2 = new String[][] { { "6P-6A", "", "", "", "" },
				{ "Calls", "%Total Count", "Minutes",
						"Port Utilization by HOUR", "" } };
		m_rowTitle2 = new String[][] { { "" }, { "" }, { "" }, { "" }, { "" },
				{ "" }, { "" }, { "" }, { "" }, { "" }, { "" }, { "" }, { "" } };

		setComponents();
	}

	@SuppressWarnings("unchecked")
	private void setComponents()
	{
		// create components for table
		resetComponent();
		// Replaces all cell components from the latest download; it runs on the first build and
		// again after each successful refresh.
		m_recvData = m_pageInfo.getRecvData();
		ArrayList recvData = (ArrayList) m_recvData.get(0);
		int val = 0;
		ArrayList compData = null;

		// **** BEFORE TABLE **** //
		m_compText = new AppTextBox();

		// Indices 0 and 25 form the reporting period, shown as "start ~ end"; index 26 is the
		// created value.
		m_compText.setText(((String) recvData.get(0)) + " ~ "
				+ ((String) recvData.get(25)));
		m_components.add(0, m_compText);

		m_compText = new AppTextBox();
		m_compText.setText(((String) recvData.get(26)));
		m_components.add(1, m_compText);

		// **** 1st TABLE **** //
		// row 1
		compData = new ArrayList();
		// Per-hour values are stored by hour of day h (0-23). Calls sit at index h+1, percentages
		// at 27+h and minutes at 59+h, so 6A reads indices 7, 33 and 65.
		for (int i = 0; i < 12; i++)
		{
			m_compText = new AppTextBox();
			m_compText.setText(((String) recvData.get(i + 7)));
			compData.add(i, m_compText);
		}
		m_compText = new AppTextBox();
		m_compText.setText(((String) recvData.get(51)));
		compData.add(12, m_compText);
		m_components1.add(0, compData);

		// row 2
		compData = new ArrayList();
		for (int i = 0; i < 12; i++)
		{
			m_compText = new AppTextBox();
			val = Integer.parseInt((String) recvData.get(i + 33));
			// Percentages arrive as tenths, so 457 is shown as "45.7".
			m_compText.setText(val / 10 + "." + val % 10);
			compData.add(i, m_compText);
		}
		m_compText = new AppTextBox();
		val = Integer.parseInt((String) recvData.get(53));
		m_compText.setText(val / 10 + "." + val % 10);
		compData.add(12, m_compText);
		m_components1.add(1, compData);

		// row 3
		compData = new ArrayList();
		for (int i = 0; i < 12; i++)
		{
			m_compText = new AppTextBox();
			m_compText.setText(((String) recvData.get(i + 65)));
			compData.add(i, m_compText);
		}
		m_compText = new AppTextBox();
		m_compText.setText(((String) recvData.get(83)));
		compData.add(12, m_compText);
		m_components1.add(2, compData);

		// row 4
		compData = new ArrayList();
		// Column 3 holds the translated hour labels, including "Totals" in row 12.
		for (int i = 0; i < m_strItem1.length; i++)
		{
			m_compText = new AppTextBox();
			m_compText.setText(AppLang.getText(m_strItem1[i]));
			compData.add(i, m_compText);
		}
		m_components1.add(3, compData);

		// row 5
		compData = new ArrayList();
		// Progress bars use the same tenths as column 1. For 457 the bar value is 45 on a 0-100
		// scale and the printed text is "45.7%".
		for (int i = 0; i < 12; i++)
		{
			JProgressBar progress = new JProgressBar(0, 100);
			progress.setBorder(new LineBorder(AppGlobal.g_ReadOnlyColor));
			progress.setStringPainted(true);

			val = Integer.parseInt((String) recvData.get(i + 33));
			progress.setValue(val / 10);
			progress.setString(val / 10 + "." + val % 10 + "%");
			compData.add(i, progress);
		}
		// Row 12 of column 4 is a text box rather than a bar, combining the 6A-6P average from
		// index 55 and the day percentage from index 57 in tenths.
		m_compText = new AppTextBox();
		val = Integer.parseInt((String) recvData.get(57));
		m_compText.setText("Avg 6A-6P: " + ((String) recvData.get(55)) + "    "
				+ AppLang.getText("Day") + " 6A-6P: " + (val / 10) + "."
				+ (val % 10));
		compData.add(12, m_compText);
		m_components1.add(4, compData);

		// **** 2nd TABLE **** //
		// row 1
		compData = new ArrayList();
		// The night table starts at 6P, so its first six rows take hours 18-23 (indices 19-24) and
		// the last six take hours 0-5 (indices 1-6).
		for (int i = 0; i < 6; i++)
		{
			m_compText = new AppTextBox();
			m_compText.setText(((String) recvData.get(i + 19)));
			compData.add(i, m_compText);
		}
		for (int i = 0; i < 6; i++)
		{
			m_compText = new AppTextBox();
			m_compText.setText(((String) recvData.get(i + 1)));
			compData.add(i + 6, m_compText);
		}
		m_compText = new AppTextBox();
		m_compText.setText(((String) recvData.get(52)));
		compData.add(12, m_compText);
		m_components2.add(0, compData);

		// row 2
		compData = new ArrayList();
		// Percentages use the same split: 45-50 for 6P-midnight, then 27-32 for midnight-6A.
		for (int i = 0; i < 6; i++)
		{
			m_compText = new AppTextBox();
			val = Integer.parseInt((String) recvData.get(i + 45));
			m_compText.setText(val / 10 + "." + val % 10);
			compData.add(i, m_compText);
		}
		for (int i = 0; i < 6; i++)
		{
			m_compText = new AppTextBox();
			val = Integer.parseInt((String) recvData.get(i + 27));
			m_compText.setText(val / 10 + "." + val % 10);
			compData.add(i + 6, m_compText);
		}
		m_compText = new AppTextBox();
		val = Integer.parseInt((String) recvData.get(54));
		m_compText.setText(val / 10 + "." + val % 10);
		compData.add(12, m_compText);
		m_components2.add(1, compData);

		// row 3
		compData = new ArrayList();
		// Minutes use 77-82 for 6P-midnight, then 59-64 for midnight-6A.
		for (int i = 0; i < 6; i++)
		{
			m_compText = new AppTextBox();
			m_compText.setText((String) recvData.get(i + 77));
			compData.add(i, m_compText);
		}
		for (int i = 0; i < 6; i++)
		{
			m_compText = new AppTextBox();
			m_compText.setText((String) recvData.get(i + 59));
			compData.add(i + 6, m_compText);
		}
		m_compText = new AppTextBox();
		m_compText.setText(((String) recvData.get(84)));
		compData.add(12, m_compText);
		m_components2.add(2, compData);

		// row 4
		compData = new ArrayList();
		for (int i = 0; i < m_strItem2.length; i++)
		{
			m_compText = new AppTextBox();
			m_compText.setText(AppLang.getText(m_strItem2[i]));
			compData.add(i, m_compText);
		}
		m_components2.add(3, compData);

		// row 5
		compData = new ArrayList();
		// The night bars repeat the night percentages, with the same tenths scaling as the day
		// bars.
		for (int i = 0; i < 6; i++)
		{
			JProgressBar progress = new JProgressBar(0, 100);
			progress.setBorder(new LineBorder(AppGlobal.g_ReadOnlyColor));
			progress.setStringPainted(true);

			val = Integer.parseInt((String) recvData.get(i + 45));
			progress.setValue(val / 10);
			progress.setString(val / 10 + "." + val % 10 + "%");
			compData.add(i, progress);
		}
		for (int i = 0; i < 6; i++)
		{
			JProgressBar progress = new JProgressBar(0, 100);
			progress.setBorder(new LineBorder(AppGlobal.g_ReadOnlyColor));
			progress.setStringPainted(true);

			val = Integer.parseInt((String) recvData.get(i + 27));
			progress.setValue(val / 10);
			progress.setString(val / 10 + "." + val % 10 + "%");
			compData.add(i + 6, progress);
		}
		m_compText = new AppTextBox();
		// Index 58 is the night percentage in tenths, and index 56 is the 6P-6A average shown
		// beside it.
		val = Integer.parseInt((String) recvData.get(58));
		m_compText.setText("Avg 6P-6A: " + ((String) recvData.get(56)) + "    "
				+ AppLang.getText("Day") + " 6P-6A: " + (val / 10) + "."
				+ (val % 10));
		compData.add(12, m_compText);
		m_components2.add(4, compData);

		// Rebuilds the tables from the new components; the refresh path relies on this because it
		// only calls setComponents.
		createTable();
	}

	public void createTable()
	{
		// Clears the inherited component list so the tables added below replace any from an
		// earlier build.
		m_arrComponent.clear();
		m_panTemp.removeAll();	// createPage and setComponents both build the tables on a download

		createTable1();
		createTable2();
		createTable3();

		// Heights are fixed per row. The header table is 2 × 25 = 50, and each hourly table is (13
		// rows + 2 header rows) × 22 = 330.
		m_table.setPreferredSize(new Dimension(600, m_model.getRowHdrRowCount()
				* 25));
		m_table1.setPreferredSize(new Dimension(600, (m_model1
				.getRowHdrRowCount() + 2)
				* 22));
		m_table2.setPreferredSize(new Dimension(600, (m_model2
				.getRowHdrRowCount() + 2)
				* 22));

		m_panTemp.add(m_table1, BorderLayout.NORTH);
		m_panTemp.add(m_table2, BorderLayout.CENTER);

		m_contentPane.add(m_table, BorderLayout.NORTH);
		m_contentPane.add(m_panTemp, BorderLayout.CENTER);

		// Starts the refresh thread only on the first build; later rebuilds reuse it.
		if (m_thread == null)
		{
			m_thread = new RefreshThread();
			m_thread.start();
			AppGlobal.g_threadList.add(m_thread);
		}
	}

	private void createTable1()
	{
		// The header table has one column, so getValueAt ignores col and returns the text box for
		// row 0 or row 1.
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			public Object getValueAt(int row, int col)
			{
				return (AppTextBox) m_components.get(row);
			}

			public boolean isCellEditable(int row, int col)
			{
				return false;
			}
		};
		m_model.setRowWidth(new int[] { 100 });
		m_model.setColWidth(new int[] { 200 });
		m_model.setColHeaderHidden();
		m_table = new AppTable(m_model);
	}

	private void createTable2()
	{
		m_model1 = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1)
		{
			public Object getValueAt(int row, int col)
			{
				// The inner lists are columns, so col picks the list and row picks the cell within
				// it.
				ArrayList compData = (ArrayList) m_components1.get(col);
				// Column 4 holds progress bars for the twelve hourly rows; row 12 there is the
				// summary text box.
				if (col == 4 && row != 12)
				{
					return (JProgressBar) compData.get(row);
				}
				return (AppTextBox) compData.get(row);
			}

			public boolean isCellEditable(int row, int col)
			{
				return false;
			}
		};
		m_model1.setRowWidth(new int[1]);
		m_model1.setColWidth(new int[] { 100, 120, 80, 120, 200 });
		// Merges header cells so "6A-6P" covers all five columns and "Port Utilization by HOUR"
		// covers columns 3 and 4.
		m_model1.setColHeaderColSpan(0, 0, 5);
		m_model1.setColHeaderColSpan(1, 3, 2);
		m_model1.setRowHeaderHidden();
		m_table1 = new AppTable(m_model1);
		setPrintableComponent(m_table1);
	}

	private void createTable3()
	{
		m_model2 = new AppTableModel(m_rowTitle2, m_colTitle2, m_corner2)
		{
			public Object getValueAt(int row, int col)
			{
				// Same layout as the day table, reading the night components.
				ArrayList compData = (ArrayList) m_components2.get(col);
				if (col == 4 && row != 12)
				{
					return (JProgressBar) compData.get(row);
				}
				return (AppTextBox) compData.get(row);
			}

			public boolean isCellEditable(int row, int col)
			{
				return false;
			}
		};
		m_model2.setRowWidth(new int[1]);
		m_model2.setColWidth(new int[] { 100, 120, 80, 120, 200 });
		m_model2.setColHeaderColSpan(0, 0, 5);
		m_model2.setColHeaderColSpan(1, 3, 2);
		m_model2.setRowHeaderHidden();
		m_table2 = new AppTable(m_model2);
		setPrintableComponent(m_table2);
	}

	private void resetComponent()
	{
		m_components.clear();
		m_components1.clear();
		m_components2.clear();
		// m_table is null before the first build, so there are no old tables to detach yet.
		if (m_table != null)
		{
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;

			m_panTemp.remove(m_table1);
			m_model1 = null;
			m_table1 = null;

			m_panTemp.remove(m_table2);
			m_model2 = null;
			m_table2 = null;
		}
	}

	public void actionToolButton(String command)
	{
		// Reload restarts the countdown to the next automatic refresh; the reload itself is left
		// to actionPageToolButton.
		if (command.equals("Reload"))
		{
			m_curTime = 0;
		}
		else if (command.equals("Close"))
		{
			// Interrupting ends the sleep in run(); clearing m_thread makes a refresh already
			// queued on the event thread return without rebuilding.
			if (m_thread != null)
			{
				m_thread.interrupt();
				AppGlobal.g_threadList.remove(m_thread);
				m_thread = null;
			}
		}

		actionPageToolButton(command);
	}

	class GroupChangeListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			// Only the SELECTED event is handled, so the DESELECTED event of the old choice does
			// not reset the timer a second time.
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				m_curTime = 0;
				m_refTime = Integer.parseInt((String) m_cbVM.getSelectedItem());
			}
		}
	}

	class RefreshThread extends Thread
	{
		private boolean m_bResult = false;

		public void run()
		{
			while (true)
			{
				try
				{
					// An interrupt during this sleep is the normal way the thread stops.
					sleep(1000);
				}
				catch (InterruptedException e)
				{
					return;
				}
				// The refresh fires on equality, so with an interval of 30 it runs on the 30th
				// tick after the last reset.
				m_curTime++;
				// reload the page data once the selected refresh interval has elapsed
				if (m_refTime == m_curTime)
				{
					// Clears the old data before the request, so the received list is rebuilt from
					// the new download.
					m_recvData.clear();
					m_pageInfo.setReqData(m_reqData);
					// The download blocks on this background thread, keeping the Swing event
					// thread free while it runs.
					m_bResult = AppComm.getInstance().requestDownload(
							m_pageInfo);
					if (m_bResult == true)
					{
						// The rebuild is queued to the event thread because it replaces Swing
						// components.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								// A refresh that ends after Close leaves the closed page alone.
								if (m_thread != RefreshThread.this) return;
								setComponents();
								m_contentPane.repaint();
							}
						});
					}
					// The counter restarts whether or not the download succeeded, so a failed
					// request is retried one full interval later.
					m_curTime = 0;
				}
			}
		}
	}
}

/*
 * Shows a message activity report downloaded from the host and downloads it again on a timer. The
 * constructor sends the first request. createComponents builds the refresh selector and the
 * titles, then calls setComponents. setComponents turns the first received line of string fields
 * into text boxes: two header rows in m_components and five columns of ten rows in m_components1.
 * It then rebuilds both tables. RefreshThread counts seconds against m_refTime, which the combo
 * box listener sets, and after each successful download queues setComponents on the Swing event
 * thread; Close interrupts the thread and clears m_thread, which the queued work checks first.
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
import javax.swing.SwingUtilities;

public class P2019MessageActivity extends AppPage 
{
	/**
	 * Lower table with the ten activity rows; m_table from the base page holds the two header
	 * rows.
	 */
	private AppTable 		m_table1			= null;
	private AppTableModel	m_model1 			= null;
	
	private String[][] m_rowTitle1 = null;
	private String[][] m_colTitle1 = null;
	private String[][] m_corner1 = null;
	
	/**
	 * One ArrayList per table column, each holding ten AppTextBox cells in row order;
	 * createTable2's getValueAt picks the column list first, then the row.
	 */
	private ArrayList m_components1 			= new ArrayList();

	/**
	 * Request payload sent with the first download and reused unchanged by every refresh.
	 */
	private byte [] m_reqData = new byte[4];
	
	/**
	 * Seconds between automatic downloads; it matches the combo box's first item, which is
	 * selected at start without firing the listener.
	 */
	private int 			m_refTime = 15; // Default refresh time 15sec
	/**
	 * Seconds counted since the last refresh; the refresh thread increments it, and Reload or a
	 * new timer choice sets it back to 0.
	 */
	private int				m_curTime = 0;
	
	/**
	 * The page's single refresh thread; null before the first createTable and after Close.
	 */
	private RefreshThread   m_thread = null;	

	//==top
	private JComboBox		m_cbVM				= null;
	private JLabel			m_lbVM				= null;

	//-----------------------------------------------------------------------------
	// 2019. Message Activity
	//-----------------------------------------------------------------------------
	public P2019MessageActivity(AppPageInfo pageInfo)
	{
		setPageInfo(pageInfo);

		// request data to host
		pageInfo.setDownMsgType((byte)0xD1);
		// Stores the payload on the page info, where requestDownload and later refreshes read it.
		pageInfo.setReqData(m_reqData);
		requestDownload();
	}
		
	//-----
	// create GUI
	//----	
	public void createPage()
	{
		createComponents();
		createTable();
	}
	
	//-----
	// create components
	//-----	
	public void createComponents()
	{
		String[] strSec =  {"15", "30", "45" , "60" };

		m_lbVM      = new JLabel(AppLang.getText("Refresh Timer(sec)"));
		m_cbVM      = new JComboBox(strSec);
		m_cbVM.addItemListener(new GroupChangeListener());
		
		JPanel	topPan1 = new JPanel();		
		topPan1.add(m_lbVM);
		topPan1.add(m_cbVM);
		
		JPanel top = new JPanel(new BorderLayout());
		top.add(topPan1, BorderLayout.BEFORE_LINE_BEGINS);
		m_jspTop.getViewport().setView(top);
		m_jspTop.setVisible(true);
		
		m_corner = new String[][]{{""}};		
		m_colTitle = new String[][]{{""}};		
		// Header table rows: the reporting period and the created value, filled from fields 0–2 in
		// setComponents.
		m_rowTitle = new String[][]{{"Reporting"}, {"Created"}};

		m_corner1 = new String[][]{{"Activity"}};		
		// The empty titles sit under the spans set in createTable2, so Public and Subscriber each
		// head two columns.
		m_colTitle1 = new String[][]{{"Public", "", "Subscriber", "", "Totals"}};		
		m_rowTitle1 = new String[][]{{"Mailbox Access Count"}, {"Messages Received From"},
									 {"Messages Sent From Mbxs"}, {"No Messages Sent"},
									 {"Current Messages Count"}, {"New Messages"},
									 {"Saved Messages"}, {"Average Messages/Mailbox"},
									 {"Total Connect Minutes"}, {"Disk Space Available (MegaBytes)"}};
		// Fills every cell from the received data and builds both tables.
		setComponents();
	}
		
	//------
	// set component
	//------
	private void setComponents()
	{
		// Clears both cell lists and removes the old tables, so a refresh replaces the report
		// instead of appending to it.
		resetComponent();
		
		// Set Output.		
		int i= 0;		
		m_recvData = m_pageInfo.getRecvData();
		// Only the first received line is read; its fields are strings addressed by their position
		// in the host record.
		ArrayList lineData = (ArrayList)m_recvData.get(0);
		ArrayList data = null;
		int nTemp = 0;
		// ----------
		// Page Header
		// ----------		
		m_compText = new AppTextBox();
		// Fields 0 and 1 are joined as "start ~ end" into one period cell.
		m_compText.setText(((String)lineData.get(0)) + " ~ " + ((String)lineData.get(1)));		
		m_components.add(0, m_compText);

		m_compText = new AppTextBox();
		m_compText.setText(((String)lineData.get(2)));		
		m_components.add(1, m_compText);

		
		data = new ArrayList();		
		// Column 0 (Public): fields 3–4 fill rows 0–1, row 2 stays blank, and fields 5–8 fill rows
		// 3–6.
		for(i=0 ;i<2 ;i++) {
			m_compText = new AppTextBox();
			m_compText.setText(((String)lineData.get(i+3)));		
			data.add(i, m_compText);
		}

		m_compText = new AppTextBox();
		data.add(2, m_compText);
		
		for(i=3 ;i<7 ;i++) {
			m_compText = new AppTextBox();
			m_compText.setText(((String)lineData.get(i+2)));		
			data.add(i, m_compText);
		}
		
		//9
		m_compText = new AppTextBox();
		// Field 9 is in tenths: 237 shows as 23 + "." + 7 = "23.7".
		nTemp = Integer.parseInt((String)lineData.get(9));
		m_compText.setText((nTemp/10) + "." + (nTemp%10));	
		data.add(7, m_compText);

		//10
		m_compText = new AppTextBox();
		m_compText.setText(((String)lineData.get(10)));		
		data.add(8, m_compText);

		//42
		m_compText = new AppTextBox();
		nTemp = Integer.parseInt((String)lineData.get(42));
		// Field 42 is shown in tenths only for run version 345 or lower; later versions show the
		// raw number.
		if(AppRunInfo.getRunVersion() <= 345) {
			m_compText.setText((nTemp/10) + "." + (nTemp%10));
		} else {
			m_compText.setText(nTemp + "");
		}
		data.add(9, m_compText);
		
		m_components1.add(0, data);
		
		data = new ArrayList();		
		// Column 1: fields 11–12 in tenths fill rows 0–1; rows 2 and 3 stay blank.
		for(i=0 ;i<2 ;i++) {
			m_compText = new AppTextBox();
			//11~12
			nTemp = Integer.parseInt((String)lineData.get(i+11));
			m_compText.setText((nTemp/10) + "." + (nTemp%10));
			data.add(i, m_compText);
		}

		m_compText = new AppTextBox();
		data.add(2, m_compText);
		
		m_compText = new AppTextBox();
		data.add(3, m_compText);		
		
		
		for(i=4 ;i<9 ;i++) {
			m_compText = new AppTextBox();
			//13~17
			nTemp = Integer.parseInt((String)lineData.get(i+9));
			m_compText.setText((nTemp/10) + "." + (nTemp%10));
			data.add(i, m_compText);
		}

		m_compText = new AppTextBox();
		data.add(9, m_compText);
		
		m_components1.add(1, data);

		// 18~20
		data = new ArrayList();		
		// Column 2 (Subscriber): fields 18–20 fill rows 0–2, row 3 is blank, fields 21–23 fill
		// rows 4–6, field 24 in tenths goes to row 7, field 25 to row 8, and row 9 is blank.
		for(i=0 ;i<3 ;i++) {
			m_compText = new AppTextBox();
			m_compText.setText(((String)lineData.get(i+18)));		
			data.add(i, m_compText);
		}

		m_compText = new AppTextBox();
		data.add(3, m_compText);
		
		// 21~23
		for(i=4 ;i<7 ;i++) {
			m_compText = new AppTextBox();
			m_compText.setText(((String)lineData.get(i+17)));		
			data.add(i, m_compText);
		}
		
		//24
		m_compText = new AppTextBox();
		nTemp = Integer.parseInt((String)lineData.get(24));
		m_compText.setText((nTemp/10) + "." + (nTemp%10));	
		data.add(7, m_compText);
		
		//25
		m_compText = new AppTextBox();
		m_compText.setText(((String)lineData.get(25)));		
		data.add(8, m_compText);

		m_compText = new AppTextBox();
		data.add(9, m_compText);
		
		m_components1.add(2, data);
		
		data = new ArrayList();		
		// Column 3 follows column 1's layout, with fields 26–27 and 28–32 in tenths.
		for(i=0 ;i<2 ;i++) {
			m_compText = new AppTextBox();
			nTemp = Integer.parseInt((String)lineData.get(i+26));
			m_compText.setText((nTemp/10) + "." + (nTemp%10));		
			data.add(i, m_compText);
		}

		m_compText = new AppTextBox();
		data.add(2, m_compText);
		
		m_compText = new AppTextBox();
		data.add(3, m_compText);
		
		// 28~32
		for(i=4 ;i<9 ;i++) {
			m_compText = new AppTextBox();
			nTemp = Integer.parseInt((String)lineData.get(i+24));
			m_compText.setText((nTemp/10) + "." + (nTemp%10));		
			data.add(i, m_compText);
		}
		
		m_compText = new AppTextBox();
		data.add(9, m_compText);
		m_components1.add(3, data);		
	
		data = new ArrayList();		
		// Column 4 (Totals): fields 33–39 fill rows 0–6, then field 40 in tenths and field 41; row
		// 9 stays blank.
		for(i=0 ;i<7 ;i++) {
			m_compText = new AppTextBox();
			m_compText.setText(((String)lineData.get(i+33)));		
			data.add(i, m_compText);
		}

		//40
		m_compText = new AppTextBox();
		nTemp = Integer.parseInt((String)lineData.get(40));
		m_compText.setText((nTemp/10) + "." + (nTemp%10));	
		data.add(7, m_compText);

		//41
		m_compText = new AppTextBox();
		m_compText.setText(((String)lineData.get(41)));		
		data.add(8, m_compText);
		
		m_compText = new AppTextBox();
		data.add(9, m_compText);
		m_components1.add(4, data);		
		
		createTable();
	}
	
	/**
	 *  create Table
	 */
	public void createTable()
	{	
		m_arrComponent.clear();
		createTable1();
		createTable2();
		// Header table height is 25 pixels per header row, so two rows give 50.
		m_table.setPreferredSize(new Dimension(600,m_model.getRowHdrRowCount()*25));
		m_contentPane.add(m_table, "North");
		m_contentPane.add(m_table1, "Center");
		
		// createTable runs again on every refresh, so this guard keeps one thread. The thread is
		// listed in AppGlobal.g_threadList until Close removes it.
		if(m_thread == null ) {
			m_thread = new RefreshThread();
			m_thread.start();
			
			AppGlobal.g_threadList.add(m_thread); 
		}
	}

	private void createTable1()
	{
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {			
			public Object getValueAt(int m, int n)
			{			
				// The header table has one visible column, so only the row index selects the cell.
				return (AppTextBox)m_components.get(m);
			}			
			public boolean isCellEditable(int m, int n)
			{
				return false;
			}			
		};

		m_model.setRowWidth(new int[]{100});
		m_model.setColWidth(new int[]{200});	
		m_model.setColHeaderHidden();
		
		m_table = new AppTable(m_model);
	}

	private void createTable2()
	{
		m_model1 = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1) {			
			public Object getValueAt(int m, int n)
			{
				// Cells are stored by column, so n picks the list and m the row; each list has ten
				// entries, one per row title.
				ArrayList data = (ArrayList)m_components1.get(n);
				
				return (AppTextBox)data.get(m);
			}
						
			public boolean isCellEditable(int m, int n)
			{
				return false;
			}
			
		};

		m_model1.setRowWidth(new int[]{300});
		m_model1.setColWidth(new int[]{70,70,70,70,100});

		
		// Header cells 0 and 2 each span two columns, placing Public and Subscriber over their
		// column pairs.
		m_model1.setColHeaderColSpan(0, 0, 2);
		m_model1.setColHeaderColSpan(0, 2, 2);
		
		
		m_table1 = new AppTable(m_model1);
		setPrintableComponent(m_table1);
	}

	/**
	 * 	reset componet
	 */
	private void resetComponent()
	{	
		m_components.clear();
		m_components1.clear();
	
		// Both tables are created and removed together, so testing m_table covers m_table1.
		if(m_table != null) {
			m_contentPane.remove(m_table);			
			m_model = null;
			m_table = null;

			m_contentPane.remove(m_table1);			
			m_model1 = null;
			m_table1 = null;
		}		
	}
		
	//------
	// action tool button
	//------		
	public void actionToolButton(String command)
	{	
		// Reload restarts the countdown before the page's own handling of the command.
		if(command.equals("Reload")) {
			m_curTime = 0;
		} else if(command.equals("Close")) {			
			// The interrupt ends the thread's sleep and so its loop. Setting m_thread to null
			// makes any refresh already queued skip the page.
			if(m_thread != null) {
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
			// Changing the choice also fires a DESELECTED event for the old item; only the
			// SELECTED one is used.
			if(e.getStateChange() == ItemEvent.SELECTED){							
				m_curTime = 0;				
				// The counter is reset first, so the new interval is counted in full.
				m_refTime = Integer.parseInt((String)m_cbVM.getSelectedItem());
			}
		}
	}	
	
	class RefreshThread extends Thread
	{
		private boolean m_bResult = false;

		public void run()
		{
			this.setName("refresh");
			while (true)
			{
				try {
					// An interrupt during the sleep ends the thread; Close stops it this way.
					sleep(1000);
				} catch (InterruptedException e) {
					return;
				}
				
				m_curTime++;				
				// Exact match: with 15 seconds, the download starts on the 15th one-second tick.
				if(m_refTime == m_curTime) {
					m_recvData.clear();
					m_pageInfo.setReqData(m_reqData);
					// The download runs on this thread, so no tick passes and no second download
					// starts until it returns.
					m_bResult = AppComm.getInstance().requestDownload(m_pageInfo);

					if (m_bResult) {
						// Cells and tables are rebuilt on the Swing event thread, not the refresh
						// thread.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								// A refresh that ends after Close leaves the closed page alone.
								if (m_thread != RefreshThread.this) return;
								setComponents();
								m_contentPane.repaint();
							}
						});
					}							

					// Reset after every attempt, so a failed download waits a full interval before
					// the next try.
					m_curTime = 0;

				}				
			}
		}
	}
}

/*
 * Shows per-call-code port activity downloaded from the host and downloads it again on a timer.
 * The constructor sends the first request. createComponents builds the refresh selector and
 * titles. setComponents turns the first received line into a two-row header table and a
 * five-column, ten-row body table. Each body row is one call code, named from m_strItem, with its
 * calls, share, minutes and a progress bar drawn from the share fields; RefreshThread counts
 * seconds against the chosen interval and, on success, queues setComponents on the Swing event
 * thread until Close clears m_thread.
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

public class P201AByCallCode extends AppPage 
{
	private AppTable 		m_table1			= null;
	private AppTableModel	m_model1 			= null;
		
	private String[][] m_rowTitle1 = null;
	private String[][] m_colTitle1 = null;
	private String[][] m_corner1 = null;
	
	/**
	 * Five column lists of ten cells each; columns 0–3 hold AppTextBox cells, and column 4 holds a
	 * JProgressBar in every row but the last.
	 */
	private ArrayList m_components1 			= new ArrayList();

	private byte [] m_reqData = new byte[4];
	
	/**
	 * Row labels in table order; the tenth, Application Totals, pairs with the fixed 100% cell.
	 */
	private String [] m_strItem = {"Direct Trunk", "Direct Station", "All Forward Trunk", "All Forward Station", 
								"Busy Forward Trunk", "Busy Forward Station", "NoAnswer Forward Trunk", "NoAnswer Forward Station",
								"Other", "Application Totals"};
	
	/**
	 * Seconds between downloads. m_curTime counts toward it, and Reload or a new timer choice sets
	 * it back to 0.
	 */
	private int 			m_refTime = 15; // Default refresh time 15sec
	private int				m_curTime = 0;
	/**
	 * The page's single refresh thread; null before the first createTable and after Close.
	 */
	private RefreshThread   m_thread = null;

	
	//==top

	private JComboBox		m_cbVM				= null;
	private JLabel			m_lbVM				= null;
	

	//-----------------------------------------------------------------------------
	// 201A. By Call Code
	//-----------------------------------------------------------------------------
	public P201AByCallCode(AppPageInfo pageInfo)
	{
		setPageInfo(pageInfo);

		// request data to host
		pageInfo.setDownMsgType((byte)0xD1);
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
		m_rowTitle = new String[][]{{"Reporting"}, {"Created"}};

		m_corner1 = new String[][]{{""}};		
		// Header cell 3 spans columns 3 and 4 (set in createTable2), so the progress bar column
		// has no title of its own.
		m_colTitle1 = new String[][]{{"Calls", "%Total Count", "Minutes", "Port Utilization by Call Code", ""}};		
		// Ten empty titles only fix the row count at ten; the row header is hidden.
		m_rowTitle1 = new String[][]{{""},{""},{""},{""},{""},
									 {""},{""},{""},{""},{""}};
		setComponents();
	}
		
	//------
	// set component
	//------
	private void setComponents()
	{
		resetComponent();
		
		// Set Output.		
		int i= 0;		
		m_recvData = m_pageInfo.getRecvData();
		// Only the first received line is read; its string fields are addressed by position.
		ArrayList lineData = (ArrayList)m_recvData.get(0);
		ArrayList data = null;
		int nTemp = 0;
		// ----------
		// Page Header
		// ----------
		m_compText = new AppTextBox();
		m_compText.setText(((String)lineData.get(0)) + " ~ " + ((String)lineData.get(1)));		
		m_components.add(0, m_compText);

		m_compText = new AppTextBox();
		m_compText.setText(((String)lineData.get(2)));		
		m_components.add(1, m_compText);

		
		data = new ArrayList();		
		// Column 0 (Calls): fields 3–12 fill the ten rows.
		for(i=0 ;i<10 ;i++) {
			m_compText = new AppTextBox();
			m_compText.setText(((String)lineData.get(i+3)));
			
			data.add(i, m_compText);
		}

		m_components1.add(0, data);
		
		
		data = new ArrayList();		
		for(i=0 ;i<9 ;i++) {
			m_compText = new AppTextBox();
			//13~21
			nTemp = Integer.parseInt((String)lineData.get(i+13));
			m_compText.setText((nTemp/10) + "." + (nTemp%10));		
			data.add(i, m_compText);
		}
		
		m_compText = new AppTextBox();
		// The totals row always shows 100% and is not read from the data.
		m_compText.setText("100%");		
		data.add(9, m_compText);

		m_components1.add(1, data);
		
		data = new ArrayList();		
		for(i=0 ;i<10 ;i++) {
			m_compText = new AppTextBox();
			// Column 2 (Minutes): fields 22–31.
			m_compText.setText(((String)lineData.get(i+22)));		
			data.add(i, m_compText);
		}

		m_components1.add(2, data);
		
		data = new ArrayList();		
		for(i=0 ;i<10 ;i++) {
			m_compText = new AppTextBox();
			// Column 3 shows translated call code names from m_strItem, not host data.
			m_compText.setText(AppLang.getText(m_strItem[i]));		
			data.add(i, m_compText);
		}

		m_components1.add(3, data);
				
		data = new ArrayList();
		JProgressBar progressBar = null;
		
		for(i=0 ;i<9 ;i++) {					
			progressBar = new JProgressBar(0, 100);
			progressBar.setBorder(new LineBorder(AppGlobal.g_ReadOnlyColor));
			progressBar.setStringPainted(true);
		    
			// Reads the same fields as column 1. The bar value is the whole percent (457 gives 45,
			// within the 0–100 range), while the text keeps the tenth: "45.7%".
			nTemp = Integer.parseInt((String)lineData.get(i+13));
			progressBar.setValue(nTemp/10);
			progressBar.setString(nTemp/10+"."+nTemp%10+"%");
			data.add(i, progressBar);
		}
		// The totals row gets an empty text box in place of a bar.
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
		
		// createTable runs again on every refresh, so this guard keeps one thread, listed in
		// AppGlobal.g_threadList until Close.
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
				ArrayList data = (ArrayList)m_components1.get(n);
				
				// Rows 0–8 of column 4 are progress bars, and row 9 and every other column are
				// text boxes; each cast must follow this split.
				if (n == 4 && m != 9) {					
					return (JProgressBar)data.get(m);
				} else {
					return (AppTextBox)data.get(m);
				}
				
			}
			
			public boolean isCellEditable(int m, int n)
			{
				return false;
			}
		};

		// The row header is hidden, so its width is 0.
		m_model1.setRowWidth(new int[]{0});
		m_model1.setColWidth(new int[]{100,120,80,230,120});
		
		// Cell 3 of the header row spans two columns, covering the name and bar columns.
		m_model1.setColHeaderColSpan(0, 3, 2);
		m_model1.setRowHeaderHidden();
		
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
		if(command.equals("Reload")) {
			m_curTime = 0;
		} else if(command.equals("Close")) {			
			if(m_thread != null) {
				// The interrupt ends the thread's sleep and its loop; the null lets queued
				// refreshes skip the closed page.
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
			// Changing the choice also fires DESELECTED for the old item; only SELECTED resets the
			// count and reads the new interval.
			if(e.getStateChange() == ItemEvent.SELECTED){							
				m_curTime = 0;				
				m_refTime = Integer.parseInt((String)m_cbVM.getSelectedItem());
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
				try {
					// An interrupt during the sleep ends the thread; Close stops it this way.
					sleep(1000);
				} catch (InterruptedException e) {
					return;
				}
				
				m_curTime++;				
				// Exact match: with 30 seconds chosen, the download starts on the 30th tick.
				if(m_refTime == m_curTime) {
					m_recvData.clear();
					m_pageInfo.setReqData(m_reqData);
					// The download blocks this thread, so counting pauses until it returns.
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

					// Reset after every attempt, so a failed download waits a full interval before
					// the next try.
					m_curTime = 0;

				}				
			}
		}
	}
}

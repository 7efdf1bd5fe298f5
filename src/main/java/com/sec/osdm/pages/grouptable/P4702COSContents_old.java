/*
 * Shows class-of-service records as columns, at most ten at a time, with feature names as rows,
 * and writes cell edits back into the records. createPage decides whether paging buttons are
 * needed and fills the row titles. It then calls setComponents, which builds components for the
 * current window of records starting at m_startCos and calls createTable. The button listener
 * moves the window and rebuilds, and the model maps each visible column back to its record by
 * adding m_startCos.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;

public class P4702COSContents_old extends AppPage {

	private final int MAX_COUNT = 10;
	private JButton []m_btMove = new JButton[3];
	private String[]m_btTitle = {"01~10","11~20","21~30"};
	private String[]m_btCommand = { "First", "Second", "Third" };
	private JPanel m_btPanel = new JPanel(new BorderLayout());
	/**
	 * m_maxCos is the record count, m_startCos the index of the first shown record and m_cosCount
	 * how many are shown; the buttons change the last two.
	 */
	private int m_maxCos = 0;
	private int m_startCos = 0;
	private int m_cosCount = 0;


	public P4702COSContents_old(AppPageInfo pageinfo) {
		super(pageinfo);
	}

	@Override
	public void createPage() {
		m_maxCos = m_recvData.size();
		m_cosCount = MAX_COUNT;

		// Buttons are created only when there are more than ten records, and with twenty or fewer
		// the third one is hidden, so 15 records show only 01~10 and 11~20.
		if(m_maxCos>MAX_COUNT){
			for(int i = 0; i<m_btMove.length;i++){
				m_btMove[i] = new JButton(m_btTitle[i]);
				m_btMove[i].setActionCommand(m_btCommand[i]);
				m_btMove[i].addActionListener(new MoveButtonListener());
			}
			JPanel jpButton = new JPanel(new GridLayout(1, 3));
			jpButton.add(m_btMove[0]);
			jpButton.add(m_btMove[1]);
			jpButton.add(m_btMove[2]);
			jpButton.setPreferredSize(new Dimension(210,20));
			m_btPanel.add(jpButton,BorderLayout.WEST);

			if(m_maxCos<=20){
				m_btMove[2].setVisible(false);
			}
		}
		else {
			// With ten or fewer records, all of them fit in one window.
			m_cosCount = m_maxCos;
		}
		for(int i = 0; i<m_featList.length; i++){
			m_rowTitle[i+1][1] = m_featList[i];
		}
		setComponents();
		
	}

	private void setComponents(){
		ArrayList recvData = null;
		ArrayList compData = null;
		String sValue = "";
		
		m_components.clear();
		m_colTitle = new String[1][m_cosCount];
		for(int i = 0; i < m_cosCount; i++){
			recvData = (ArrayList)m_recvData.get(m_startCos+i);
			m_colTitle[0][i] = "COS "+String.format("%02d",Integer.parseInt( ((String)recvData.get(1)) ));
			
			compData = new ArrayList();
			for(int j = 0; j< m_rowTitle.length ; j++){
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}
		createTable();
	}
	
	
	@Override
	public void createTable() {
		if(m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}
		
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner){
			@Override
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(col)).get(row);
			}
			@Override
			public void setValueAt(Object aValue, int row, int col) {
				// col counts from the start of the window, so with m_startCos at 10, column 2
				// edits record 12.
				ArrayList recvData = (ArrayList) m_recvData.get(m_startCos+col);
				int pos = m_pageInfo.getDataPosition(row);
				recvData.set(pos, setComponentValue(row, aValue,(String)recvData.get(pos)));
				m_recvData.set(m_startCos+col, recvData);
			}
			@Override
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(row);
			}
		};
		setTableModel();		
		setTableRowHidden();
		
		// While paging is active, the button panel is placed above the table on every rebuild.
		if(m_maxCos>MAX_COUNT)
			m_contentPane.add(m_btPanel,BorderLayout.NORTH);
	}

	@Override
	public void actionToolButton(String e) {
		actionPageToolButton(e);
	}// end actionToolbutton
	
	class MoveButtonListener implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			String command = e.getActionCommand();
			if(command.equals("First")){
				m_startCos = 0;
				// First always starts at record 0, and since the buttons exist only above ten
				// records, it shows ten.
				m_cosCount = m_maxCos >= 10 ? 10 : m_maxCos%10;
			}
			else if(command.equals("Second")){
				m_startCos = 10;
				// Second shows records from index 10 on: ten of them when there are at least
				// twenty records, otherwise the remainder, so 15 records give 5.
				m_cosCount = m_maxCos >= 20 ? 10 : m_maxCos%10;
			}
			else if(command.equals("Third")){
				m_startCos = 20;
				// Third starts at record 20 and shows the count modulo ten, or ten when the count
				// is a multiple of ten; 27 records give 7 and 30 give 10.
				m_cosCount = (m_maxCos%10==0) ? 10 : m_maxCos%10;
			}
			else 
				return ;
			
			setComponents();
		}
	}// end move button
	
	String [] m_featList ={"AA CALLER",
							  "ALARM CLEAR",
							  "AUTO RDL",
							  "CALL BACK",
							  "CLI ABND",
							  "CLI INQR",
							  "CLI INVT",
							  "CONFERENCE",
							  "DALM CLEAR",
							  "DAYNIGHT",
							  "DIRECT",
							  "DND",
							  "DOOR",
							  "DSS",
							  "DTS",
							  "EXT AREC",
							  "EXT FWD",
							  "FEATURE",
							  "FLASH",
							  "FOLLOW ME",
							  "FORWARD",
							  "FWD TO VMS",
							  "GRP I/O",
							  "HOLD",
							  "HOT LINE",
							  "INTERCOM",
							  "MESSAGE",
							  "MM PAGE",
							  "NEW CALL",
							  "OHVAED",
							  "OHVAING",
							  "ONEA2",
							  "OPERATOR",
							  "OUT TRSF",
							  "OVERRIDE",
							  "PAGE 0",
							  "PAGE 1",
							  "PAGE 2",
							  "PAGE 3",
							  "PAGE 4",
							  "PAGE 5",
							  "PAGE 6",
							  "PAGE 7",
							  "PAGE 8",
							  "PAGE 9",
							  "PAGE *",
							  "PICKUP",
							  "SECURE",
							  "SSPD TOL",
							  "STN LOCK",
							  "PGM MSG",
							  "SYS SPD",
							  "TRK AREC",
							  "UNCO CNF",
							  "VMS PSWD",
							  "VMS REC",
							  "ABSENCE",
							  "DNDFWD",
							  "DISA",
							  "VM AREC",
							  "VM AME",
							  "VM REC",
							  "REM. HOLD",
							  "PRB",
							  "DND OVER",
							  "SET RLOC",
							  "TRK EHLD",
							  "MCID",
							  "TRSF RCV",
							  "SPK PAGE",
							  "MMC PSWD",
							  "IPP LOUT",
							  "IPP CMG",
							  "RING PLAN"};

	
}

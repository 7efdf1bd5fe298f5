/*
 * Shows a confirmation dialog that compares the system's database settings with the settings read
 * from a file, before an all-upload goes ahead. The constructor takes the file image from the read
 * data under key "0000" and the system image from the run info. Both byte arrays are decoded at
 * fixed offsets into two read-only tables: one for general settings, and one for cards per cabinet
 * and slot plus software port ranges. setComponents and setComponents1 must run before
 * createTable, because the table models read the titles and component lists those two methods
 * fill.
 */
package com.sec.osdm.main.utils;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.utils.AppCards;
import com.sec.osdm.pages.utils.AppCountry;
import com.sec.osdm.pages.utils.AppSystem;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.Font;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

public class AppAllUpConfig extends AppDialog {

	private final int SIZE_WIDTH	= 460;
	private final int SIZE_HEIGHT	= 600;
	
	private AppTable			m_table1	= null;
	private AppTableModel		m_model1	= null;
	private AppTextBox			m_compText	= null;
		
	/**
	 * The three corner entries match the three row-header columns (cabinet, slot, item) that
	 * setComponents1 writes for each row of the second table.
	 */
	private String[][] m_corner1 		= {{"Cabinet", "Slot", "Item"}};
	private String[][] m_colTitle1		= {{"System DB", "File DB"}};
	private String[][] m_rowTitle1		= {new String[] {}};
	
	/**
	 * Has one entry per row of the second table, each a two-element list: the system text box at
	 * index 0 and the file text box at index 1.
	 */
	private ArrayList m_component1 		= new ArrayList();
	
	private Hashtable m_readData		= new Hashtable();
	
	private byte[]	m_fileData			= null;
	private byte[]	m_sysData			= null;	
	
	/**
	 * These are read from the system image in setComponents1 and reused by createTable for row
	 * spans, so both methods walk the same row layout.
	 */
	private int		m_realCab			= 0;
	private int		m_virtCab			= 0;
	private int[]	m_realSlot			= null;
	private int[]	m_virtSlot			= null;
	
	/*************************************************************
	 * Class Constructor
	 *************************************************************/
	public AppAllUpConfig(Hashtable readData) {
		m_layout = new AppLayout(m_contentPane, SIZE_WIDTH, SIZE_HEIGHT);
		m_readData = readData;
		// The file image must hold every offset read below, the highest being in the software
		// fields from 1072 to 1086.
		m_fileData = (byte[])m_readData.get("0000");
		m_sysData = AppRunInfo.getLinkData();
		
		createComponents();
		
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				openDialog("Configuration", SIZE_WIDTH, SIZE_HEIGHT);
	        }
	    });
	}

	/*************************************************************
	 * Dialog Components
	 *************************************************************/
	private void createComponents() {
		// Layout for  Base Info
		JLabel	lbWarn		= new JLabel(AppLang.getText("Different below item(s) between system and file."));
		JLabel lbWarn1		= new JLabel(AppLang.getText("If you want to continue, press the [OK] button."));
		JLabel lbWarn2		= new JLabel(AppLang.getText("Else press the [Cancel] button."));
		JPanel jpWarn		= new JPanel(new GridLayout(3, 1));
		lbWarn.setFont(new Font("SansSerif", Font.PLAIN, 12));
		lbWarn1.setFont(new Font("SansSerif", Font.PLAIN, 12));
		lbWarn2.setFont(new Font("SansSerif", Font.PLAIN, 12));
		jpWarn.setBorder(new TitledBorder(AppLang.getText("Warning!!")));
		jpWarn.add(lbWarn);
		jpWarn.add(lbWarn1);
		jpWarn.add(lbWarn2);
		m_layout.addComponent(jpWarn, 5, 5, SIZE_WIDTH - 15, 80);
		
		// Layout for Buttons
		JButton	btOK	= new JButton(AppLang.getText("OK"));
		JButton btCancel= new JButton(AppLang.getText("Cancel"));
		btOK.setActionCommand("OK");
		btCancel.setActionCommand("Cancel");
		btOK.addActionListener(this);
		btCancel.addActionListener(this);
		m_layout.addComponent(btOK, SIZE_WIDTH - 200, SIZE_HEIGHT - 57, 80, 20);
		m_layout.addComponent(btCancel, SIZE_WIDTH - 100, SIZE_HEIGHT - 57, 80, 20);
		
		// Create All Components
		setComponents();
		setComponents1();
		
		// Create Table
		createTable();
	}
	
	private void setComponents() {
		ArrayList	compData	= null;
		String[]  ipType	= {"IPv4", "IPv6"};
		String[]  pcmCode	= {"u-law", "a-law"};
		String[]  wbsType	= {"Basic", "Combo", "Dual"};
		
		// Each row pairs a system value with a file value; the system version and minimum speed
		// come from run info rather than the system image. Bytes 24, 25 and 26 index the name
		// arrays directly, so a value outside 0..1, 0..1 or 0..2 throws
		// ArrayIndexOutOfBoundsException. For the TMMC version, byte 18 is printed in decimal and
		// byte 19 as two hex digits, so 3 and 0x10 give "V3.10".
		String[][] sValue = {
				{AppSystem.getSystemName(m_sysData[0]), AppSystem.getSystemName(m_fileData[0])},		//System Name
				{AppCountry.getCountryName(m_sysData[1]), AppCountry.getCountryName(m_fileData[1])},	//Country Name
				{AppRunInfo.getSysVersion(), AppFunctions.byte2str(m_fileData, 2, 16)},	//System Version
				{"V"+m_sysData[18]+"."+String.format("%02x", m_sysData[19]), "V"+m_fileData[18]+"."+String.format("%02x", m_fileData[19])},	//TMMC Version
				{AppRunInfo.getMinSpeed()+"", AppFunctions.byte2short(m_fileData, 22)+""},					//System Speed Min
				{ipType[m_sysData[24]], ipType[m_fileData[24]]},			//IP Version
				{pcmCode[m_sysData[25]], pcmCode[m_fileData[25]]},			//System Coding
				{wbsType[m_sysData[26]], wbsType[m_fileData[26]]},			//WBS Select
		};
		
		// Component Name
		m_corner	= new String[][] {{"Item"}};
		m_colTitle	= new String[][] {{"System DB", "File DB"}};
		m_rowTitle	= new String[][] {{"System Type"}, {"Country"}, {"System Version"}, {"TMMC Version"}, {"System Speed Min"}, {"IP Version"}, {"System Coding"}, {"WBS Select"},};
		
		// Component Data
		for(int i = 0; i < m_rowTitle.length; i++) {
			compData  = new ArrayList();
			for(int j = 0; j < 2; j++) {
				m_compText = new AppTextBox(0, 0);
				m_compText.setText(sValue[i][j]);
				compData.add(j, m_compText);
			}
			m_components.add(i, compData);
		}
	}
	
	private void setComponents1() {
		ArrayList	compData	= null;
		
		int rowCount	= 0;
		int rowPos		= 0;
		int dataPos		= 0;
		
		String[] swPort	= {"Station Group" ,"Trunk Group" ,"Features" ,"Q-LCR"};
		String[] swItem	= {"Start Port" ,"Count"};
		
		// The cabinet layout is read only from the system image, and the file image is then read
		// with the same offsets.
		m_realCab	= m_sysData[27];
		m_virtCab	= m_sysData[28];
		
		m_realSlot	= new int[m_realCab];
		m_virtSlot	= new int[m_virtCab];
		
		// Get information for real slot
		for(int i = 0, offset=34; i < m_realCab; i++, offset+=220) {
			if(i==0) {
				m_realSlot[i]	= m_sysData[offset]+1;
			}
			else {
				m_realSlot[i]	= m_sysData[offset];
			}
			rowCount += m_realSlot[i]*4; // Card -> Service(3EA)
		}
		// Get information for virtual slot
		for(int i = 0, offset=692; i < m_virtCab; i++, offset+=38) {
			m_virtSlot[i]	= m_sysData[offset];
			rowCount += m_virtSlot[i];
		}
		
		// Rows for software info
		rowCount += 8;
		
		// Component Name Setting
		m_rowTitle1	= new String[rowCount][3];
		
		/********************************************
		 * Data Settings for Real Cabinet & Slot
		 ********************************************/
		for(int i = 0; i < m_realCab; i++) {
			// Slot records begin 2 bytes into the cabinet record and are 18 bytes long. The card
			// code is at record byte 1 and services 1 to 3 are at bytes 12 to 14. For example,
			// cabinet 1 slot 2 uses offset 54, so the card is at byte 55 and the services at bytes
			// 66 to 68.
			for(int j = 0, offset=(i*220+36); j < m_realSlot[i]; j++, offset+=18) {
				for(int k = 0; k < 4; k++) {
					m_rowTitle1[rowPos][0]	= (i+1)+"";
					m_rowTitle1[rowPos][1]	= (j+1)+"";
					if(k==0) {
						m_rowTitle1[rowPos][2]	= AppLang.getText("Card");
					}
					else {
						m_rowTitle1[rowPos][2]	= AppLang.getText("Service")+k;
					}
					
					compData  = new ArrayList();
					
					// System DB
					m_compText = new AppTextBox(0, 0);
					if(k == 0) {
						m_compText.setText(AppCards.getCardName(Integer.parseInt(AppFunctions.unsignedValue(m_sysData[offset+1]))));
					}
					else{
						m_compText.setText(AppCards.getCardName(Integer.parseInt(AppFunctions.unsignedValue(m_sysData[offset+k+11]))));	
					}				
					compData.add(0, m_compText);
					
					// File DB
					m_compText = new AppTextBox(0, 0);
					if(k == 0) {
						m_compText.setText(AppCards.getCardName(Integer.parseInt(AppFunctions.unsignedValue(m_fileData[offset+1]))));
					}
					else{
						m_compText.setText(AppCards.getCardName(Integer.parseInt(AppFunctions.unsignedValue(m_fileData[offset+k+11]))));	
					}					
					compData.add(1, m_compText);
					
					m_component1.add(rowPos, compData);
					rowPos++;
				}
			}
		}
		
		/********************************************
		 * Data Settings for Virtual Cabinet & Slot
		 ********************************************/
		for(int i = 0, offset=(i*38+694); i < m_virtCab; i++, offset+=38) {
			for(int j = 0; j < m_virtSlot[i]; j++) {
				// Virtual cabinets are numbered after the real ones, so with two real cabinets the
				// first virtual one shows as 3.
				m_rowTitle1[rowPos][0]	= (i+m_realCab+1)+"";
				m_rowTitle1[rowPos][1]	= (j+1)+"";
				m_rowTitle1[rowPos][2]	= AppLang.getText("Card");
				
				compData  = new ArrayList();
				
				// System DB
				m_compText = new AppTextBox(0, 0);
				m_compText.setText(AppCards.getCardName(Integer.parseInt(AppFunctions.unsignedValue(m_sysData[offset+j]))));
				compData.add(0, m_compText);
				
				// File DB
				m_compText = new AppTextBox(0, 0);
				m_compText.setText(AppCards.getCardName(Integer.parseInt(AppFunctions.unsignedValue(m_fileData[offset+j]))));
				compData.add(1, m_compText);
				
				m_component1.add(rowPos, compData);
				rowPos++;
			}
		}
		
		/********************************************
		 * Data Settings for Software Info
		 ********************************************/
		dataPos = 1072;
		for(int i = 0; i < 4; i++, dataPos+=4) {
			for(int j = 0; j < 2; j++, rowPos++) {
				
				// Only the first row of each pair gets a group name in column 0, and createTable
				// widens that column across the empty slot column.
				if(j==0) {
					m_rowTitle1[rowPos][0]	= AppLang.getText(swPort[i]);
				}
				m_rowTitle1[rowPos][1]	= "";
				m_rowTitle1[rowPos][2]	= AppLang.getText(swItem[j]);
				
				compData  = new ArrayList();
				
				// System DB
				m_compText = new AppTextBox(0, 0);
				m_compText.setText(AppFunctions.byte2short(m_sysData, dataPos+j*2)+"");
				compData.add(0, m_compText);
				
				// File DB
				m_compText = new AppTextBox(0, 0);
				m_compText.setText(AppFunctions.byte2short(m_fileData, dataPos+j*2)+"");
				compData.add(1, m_compText);
				
				m_component1.add(rowPos, compData);
			}
		}
	}
	
	private void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				ArrayList compData = (ArrayList) m_components.get(row);
				return (AppTextBox) compData.get(col);
			}
			
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};
		m_model.setRowWidth(new int[] {185});
		m_model.setColWidth(new int[] {120, 120});
		m_table = new AppTable(m_model, 2);
		
		m_model1 = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1) {
			public Object getValueAt(int row, int col) {
				ArrayList compData = (ArrayList) m_component1.get(row);
				return (AppTextBox) compData.get(col);
			}
			
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};
		m_model1.setRowWidth(new int[] {55, 50, 80});
		m_model1.setColWidth(new int[] {120, 120});
		int rowPos			= 0;
		int rowStart		= 0;
		/********************************************
		 * Row Settings for Real Cabinet & Slot
		 ********************************************/
		for(int i = 0; i < m_realCab; i++) {
			for(int j = 0; j < m_realSlot[i]; j++) {
				m_model1.setRowHeaderRowSpan(rowPos, 1, 4);
				rowPos+=4;
			}
			m_model1.setRowHeaderRowSpan(rowStart, 0, m_realSlot[i]*4);
			rowStart+=m_realSlot[i]*4;
		}
		
		/********************************************
		 * Row Settings for Virtual Cabinet & Slot
		 ********************************************/
		for(int i = 0; i < m_virtCab; i++) {
			m_model1.setRowHeaderRowSpan(rowPos, 0, m_virtSlot[i]);
			m_model1.setRowHeaderRowSpan(rowPos, 2, m_virtSlot[i]);
			rowPos+=m_virtSlot[i];
		}
		
		/********************************************
		 * Row Settings for Software Info
		 ********************************************/
		for(int i = 0; i < 8; i++) {
			m_model1.setRowHeaderColSpan(rowPos, 0, 2);
			rowPos++;
		}
		m_table1 = new AppTable(m_model1, 2);
		
		// Layout for  Dialog Components
		m_layout.addComponent(m_table, 5, 85, SIZE_WIDTH-15, 150);
		m_layout.addComponent(m_table1, 5, 235, SIZE_WIDTH-15, SIZE_HEIGHT-300);
	}
	
	/*************************************************************
	 * Event Functions
	 *************************************************************/
	public void runActionEvent(String command) {
		
		closeDialog();	
		if( command.equals("OK") ) {
			new AppAllUpLoad(m_readData);
		}
		return;
	}
}

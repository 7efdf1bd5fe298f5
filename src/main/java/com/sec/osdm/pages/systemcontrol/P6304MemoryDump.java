/*
 * Shows 1024 bytes of device memory as a table of 64 rows, with 16 bytes per row split into four
 * 8-hex-digit cells, and offers an address box with Start, Prev and Next buttons. A button press
 * runs MoveButtonListener, which works out a new start address and sends a 1024-byte request
 * carrying that address. If the download succeeds, it swaps in the received data and rebuilds the
 * table through setComponents and createTable. The listener and the row labels share m_startAddr,
 * which is put back to its earlier value when a move is out of range or the request fails.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class P6304MemoryDump extends AppPage {
	private JButton[] m_btMove = new JButton[3];
	private AppTextBox m_txtAddr = new AppTextBox(2, 8);   
	private String[] m_btTitle = {"Start", "Prev", "Next"};
	private JPanel m_btPanel = new JPanel(new BorderLayout());
	
	/**
	 * First address on screen; row i is labelled m_startAddr + i*16, and the listener keeps it
	 * within 0..0xFFFFFFFF.
	 */
	private long m_startAddr = 0x0000_0000; 
	
	/**
	 * The page info is set before the table titles and createPage, because both of them read it.
	 */
	public P6304MemoryDump(AppPageInfo appPageInfo) {
		super();
		setPageInfo(appPageInfo);
		setTableTitle();
		createPage();
	}
	
	@Override
	public void createPage() {
		for (int i = 0; i < m_btMove.length; i++) {
			m_btMove[i] = new JButton(m_btTitle[i]);
			m_btMove[i].setActionCommand(m_btTitle[i]);        	
			m_btMove[i].addActionListener(new MoveButtonListener());
		}    			
		
		JPanel addr = new JPanel(new GridLayout(1,3));
		addr.add(new JLabel("Address", SwingConstants.RIGHT));  
		addr.add(m_txtAddr.getComponent());			
		addr.add(m_btMove[0]);
		addr.setPreferredSize(new Dimension(210,20));
		JPanel button = new JPanel(new GridLayout(1,2));
		button.add(m_btMove[1]);
		button.add(m_btMove[2]);
		
		JPanel jpButton = new JPanel(new BorderLayout());	
		jpButton.add(addr, BorderLayout.WEST);
		jpButton.add(button, BorderLayout.CENTER);
		jpButton.setPreferredSize(new Dimension(350, 20));
		
		
		m_btPanel.add(jpButton, BorderLayout.WEST);
		
		setComponents();
	}

	public void setComponents() {

		if (m_recvData == null || m_recvData.size() < 1) {
			// Before any download there is no data, so the table is built with zero rows.
			m_rowTitle = new String[0][1];
		} else {
			ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(0);
			ArrayList<AppTextBox> compData = null;
			
			String sValue = "";
			// 64 rows of 16 bytes each
			m_rowTitle = new String[64][1];
			for (int i = 0; i < m_rowTitle.length; i++) {
				// Row label example: a start of 0x1000 gives row 2 the label 0x1000 + 32 =
				// "00001020".
				m_rowTitle[i][0] = String.format("%08x", (m_startAddr+(i*16))).toUpperCase();
							
				sValue = "";							
				for (int j = 0; j < 16; j++) {
					// Byte j of row i is element i*16+j+1 of the received list, so element 0 is
					// skipped; each element is read as decimal and printed as two hex digits, e.g.
					// "10" becomes "0A".
					sValue += String.format("%02x", Integer.parseInt((String)recvData.get(i*16+j+1))).toUpperCase();
				}
			
				compData = new ArrayList<AppTextBox>();
				// The 32-character row string is cut into four 8-character cells, so cell j holds
				// bytes 4j to 4j+3 of the row.
				for (int j = 0; j < 4; j++) {
					m_compText = new AppTextBox(2, 8);    			
					m_compText.setText(sValue.substring(j*8, (j+1)*8));						
									
					compData.add(j, m_compText);
				}						
				
				m_components.add(i, compData);			
			}
		}
		
		createTable();
	}

	@Override
	public void createTable() {

		// The old table is removed before a new one is built, so repeated moves do not leave
		// tables stacked in the content pane.
		if (m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}
		
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {    			
			@Override
            public Object getValueAt(int row, int col) {                                    	
	            return ((ArrayList) m_components.get(row)).get(col);
            }
			@Override
            public boolean isCellEditable(int row, int col) {
				return false;
	        }
		};
		
		m_model.setRowWidth(new int[]{100});
		m_model.setColWidth(new int[]{120, 120, 120, 120});
		m_model.setColHeaderColSpan(0, 0, 4);
		m_table = new AppTable(m_model);	
		
		setPrintableComponent(m_table);
		
		// The button panel is added again on each rebuild; BorderLayout keeps one component per
		// region, so it just takes the NORTH slot again.
		m_contentPane.add(m_btPanel, BorderLayout.NORTH);
		m_contentPane.add(m_table, BorderLayout.CENTER);		
	}

	@Override
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
    
	class MoveButtonListener implements ActionListener {
		@Override
        public void actionPerformed(ActionEvent e) {
			String command = e.getActionCommand();		
			String addr = m_txtAddr.getText().trim();    			
			long prevAddr = m_startAddr;
			
			// With an empty address box nothing is requested, and this applies to Prev and Next as
			// well as Start.
			if (addr.equals("")) {
				return;
			}
			
			byte[] reqData = new byte[1024];
			Arrays.fill(reqData, (byte)0);
			
			if (command.equals("Start")) {
				// Start reads the box as hex, e.g. "1000" gives 4096; text that is not hex makes
				// Long.parseLong throw.
				m_startAddr = Long.parseLong(addr, 16);
			} else if (command.equals("Prev")) {
				// Prev steps back one 1024-byte page; if that falls below zero the old address is
				// kept, e.g. 0x200 stays 0x200.
				m_startAddr -= 1024; 
				m_startAddr =  (m_startAddr < 0) ? prevAddr : m_startAddr;
			} else if (command.equals("Next")) {
				m_startAddr += 1024;
				// Next steps forward one page, but keeps the old address if the result would pass
				// 0xFFFFFFFF.
				m_startAddr =  (m_startAddr > 0xFFFFFFFFL) ? prevAddr : m_startAddr;
			} else {
				return;
			}						
			
			// The low 32 bits of the address go into the first four request bytes; the other 1020
			// bytes stay zero.
			AppFunctions.int2byte(reqData, 0, (int)m_startAddr);
			
			m_pageInfo.setRecordSize(reqData.length);
			m_pageInfo.setReqData(reqData);

            // On success the box is rewritten as eight upper-case hex digits and the table is
            // rebuilt from the new data; on failure the address is put back so the label and the
            // shown data still agree.
            if (AppComm.getInstance().requestDownload(m_pageInfo)) {
            	m_txtAddr.setText(String.format("%08x", m_startAddr).toUpperCase());		            	
            	m_recvData.clear();
		    	m_recvData = m_pageInfo.getRecvData();	 
		    	
		    	setComponents();
			} else {
            	m_startAddr = prevAddr;
            }
		}
	}
}

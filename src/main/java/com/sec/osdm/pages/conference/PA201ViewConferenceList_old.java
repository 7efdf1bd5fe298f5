/*
 * Lists, in a dialog, the conferences on one card position for a time range, with stepping buttons
 * and Detail and Cancel actions on one picked row. getConferenceList builds a 22-byte request
 * either from the parent table's selected cells or from the date addDate gives for the system time
 * and m_curWeek. It reads the reply through readDataFromSystem, and setComponents turns each reply
 * row into eight widgets before rebuilding the table. A radio button per row sets m_selRow through
 * SelectListener, which enables buttons; runActionEvent hides this dialog and opens the chosen
 * view with this dialog as its parent.
 */
package com.sec.osdm.pages.conference;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppRunConference;
import com.sec.osdm.pages.AppConference;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class PA201ViewConferenceList_old extends AppConference {
	private final int SIZE_WIDTH = 740;
	private final int SIZE_HEIGHT = 510;
	
	/**
	 * Indexes follow the titles in createComponents: 0 "<", 1 ">", 2 Detail, 3 Cancel, 4
	 * Participant Info, 5 Close.
	 */
	private JButton[] m_buttons = new JButton[6];	
	private JLabel m_lbDuration = new JLabel("", SwingConstants.CENTER);
	private int m_curWeek = 0;
	
	public PA201ViewConferenceList_old(AppConference parent, int curWeek) {
		m_parent = parent;
		// The caller's step count is used only when the parent has no selection.
		m_curWeek = curWeek;
		
		// Eight titles, matching the eight widgets per row and the eight widths in createTable.
		m_colTitle = new String[][] {{ "Select", "Card", "CNF ID", "Subject", "Members", "Start Time", "End Time", "Owner Station" }};
	
		m_layout = new AppLayout(m_panMain, SIZE_WIDTH, SIZE_HEIGHT);
		initParentData();
		createComponents();
		openDialog(AppLang.getText("Conference List"), SIZE_WIDTH, SIZE_HEIGHT);	
	}

	public void createComponents() {
		String[] titles = {"<", ">", "Detail", "Cancel", "Participant Info", "Close"};
		for(int i=0; i<m_buttons.length; i++) {
			m_buttons[i] = new JButton(AppLang.getText(titles[i]));
			m_buttons[i].setMargin(new Insets(0,0,0,0));
			// Action commands stay untranslated titles, so runActionEvent matches them whatever
			// the label language.
			m_buttons[i].setActionCommand(titles[i]);
			m_buttons[i].addActionListener(this);
		}
		
		m_layout.addComponent(m_buttons[0], 5, 10, 50, 22);

		m_lbDuration.setFont(new Font("SansSerif", Font.PLAIN, 15));
		m_layout.addComponent(m_lbDuration, 100, 10, 535, 22);
		
		m_layout.addComponent(m_buttons[1], 676, 10, 50, 22);

		m_layout.addComponent(m_buttons[2], 355, 451, 120, 22);
		m_layout.addComponent(m_buttons[3], 481, 451, 120, 22);
		// Hidden, and nothing here enables it.
		m_buttons[4].setVisible(false);
		m_layout.addComponent(m_buttons[4], 265, 451, 120, 22);
		m_layout.addComponent(m_buttons[5], 606, 451, 120, 22);
	
		// The first load runs only after every button exists, because getConferenceList disables
		// buttons by index.
		getConferenceList();
	}

	
	public boolean getConferenceList() {
		// Disabled on every load until SelectListener sees a picked row.
		m_buttons[2].setEnabled(false);
		m_buttons[3].setEnabled(false);
		m_buttons[4].setEnabled(false);
		
		m_reqData = new byte[22];
		int[] cols = m_parent.m_table.getTable().getSelectedColumns();
		int[] rows = m_parent.m_table.getTable().getSelectedRows();
		
		// With a selection the range is taken directly, unshifted by m_curWeek: rows 36 to 39 give
		// 9:00, from (36 % 4) * 15 = 0 and 36 / 4 = 9, to 9:59, from (39 % 4) * 15 + 14 = 59 and
		// 39 / 4 = 9.
		if(cols.length >= 1 && rows.length >= 1) {
			// Each parent column's date is stored at the same index in m_parent.m_reqList.
			byte[] selDate = ((byte[]) m_parent.m_reqList.get(cols[0]));
			System.arraycopy(selDate, 0, m_reqData, 0, 8);
			int selTime = rows[0];
			m_reqData[0] = 0;
			m_reqData[1] = (byte)((selTime % 4) * 15);
			m_reqData[2] = (byte)((selTime / 4));
	
			selDate = ((byte[]) m_parent.m_reqList.get(cols[cols.length-1]));
			System.arraycopy(selDate, 0, m_reqData, 8, 8);
			selTime = rows[rows.length-1];
			m_reqData[8] = 0;
			m_reqData[9] = (byte)((selTime % 4) * 15 + 14);
			m_reqData[10] = (byte)((selTime / 4));
		} else {
			// With no selection the range is one whole day, 0:00 to 23:59.
			System.arraycopy(AppRunConference.addDate(AppRunConference.getSystemTime(), m_curWeek), 0, m_reqData, 0, 8);
			m_reqData[0] = 0;
			m_reqData[1] = 0;
			m_reqData[2] = 0;
			System.arraycopy(AppRunConference.addDate(AppRunConference.getSystemTime(), m_curWeek), 0, m_reqData, 8, 8);
			m_reqData[8] = 0;
			m_reqData[9] = 59;
			m_reqData[10] = 23;
		}
		// Bytes 16 and 17 carry the card position; bytes 18 to 21 are filled with fixed values.
		System.arraycopy(m_cardPos, 0, m_reqData, 16, 2);
		AppFunctions.tel2byte(m_reqData, 18, "");
		m_reqData[20] = 0;
		m_reqData[21] = (byte) 0xff;

		m_pageInfo = new AppPageInfo("A201");
		m_pageInfo.setDownMsgType((byte) 0xd9);
		m_pageInfo.setUpMsgType((byte) 0xf5);
		
		// On a failed read the table keeps its old rows; false lets runActionEvent undo its step.
		if(!readDataFromSystem())
			return false;

		setComponents();
		// week navigation does not apply to a range selected in the parent
		if(cols.length >= 1 && rows.length >= 1){			
			m_buttons[0].setEnabled(false);
			m_buttons[1].setEnabled(false);
		}
		return true;
	}
	
	public void setComponents() {
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		byte[] date = new byte[8];
		String sValue;
		
		System.arraycopy(m_reqData, 0, date, 0, 8);
		m_lbDuration.setText(AppRunConference.getCurrentDate(date)+" ~ ");
		System.arraycopy(m_reqData, 8, date, 0, 8);
		// trim drops the space after the tilde, so the label reads "start ~end".
		m_lbDuration.setText(m_lbDuration.getText().trim()+AppRunConference.getCurrentDate(date));
		
		m_components.clear();
		for (int i = 0; i < m_recvData.size(); i++) {
			recvData = (ArrayList) m_recvData.get(i);
			compData = new ArrayList();
			
			// Button
			m_compRadio = new JRadioButton();
			// The action command carries the row index that SelectListener parses back into
			// m_selRow.
			m_compRadio.setActionCommand(i+"");
			m_compRadio.addActionListener(new SelectListener());
			m_compRadio.setHorizontalAlignment(SwingConstants.CENTER);
			compData.add(0, m_compRadio);
			
			//card-subport
			m_compText = new AppTextBox();
			// The card cell is the same on every row, counted from 1: position {0,1} shows
			// "C1-S2".
			m_compText.setText("C"+(m_parent.m_cardPos[0]+1)+"-S"+(m_parent.m_cardPos[1]+1));
			compData.add(1, m_compText);
			
			//conference id
			m_compText = new AppTextBox();
			m_compText.setText((String) recvData.get(18));
			compData.add(2, m_compText);
			
			//subject
			m_compText = new AppTextBox();
			m_compText.setText((String) recvData.get(25));
			compData.add(3, m_compText);
			
			//total ports
			m_compText = new AppTextBox();
			m_compText.setText((String) recvData.get(19));
			compData.add(4, m_compText);
			
			//start date
			for(int j=0; j<8; j++) {
				// Reply fields 1 to 8 hold the start date and 9 to 16 the end date; a blank field
				// becomes "255", stored as -1 by the byte cast.
				sValue = (String) recvData.get(j+1);
				sValue = (sValue.equals("")) ? "255" : sValue;
				date[j] = (byte) Integer.parseInt(sValue);
			}
			m_compText = new AppTextBox();
			m_compText.setText(AppRunConference.getCurrentDate(date));
			compData.add(5, m_compText);
			
			//end date
			for(int j=0; j<8; j++) {
				sValue = (String) recvData.get(j+9);
				sValue = (sValue.equals("")) ? "255" : sValue;
				date[j] = (byte) Integer.parseInt(sValue);
			}
			m_compText = new AppTextBox();
			m_compText.setText(AppRunConference.getCurrentDate(date));
			compData.add(6, m_compText);
			
			//station no
			m_compText = new AppTextBox();
			m_compText.setText((String) recvData.get(17));
			compData.add(7, m_compText);
			
			m_components.add(i, compData);
		}
		
		// One row title per row, only to size the model; the row header is hidden.
		m_rowTitle = new String[m_components.size()][1];
		createTable();
	}
	
	public void createTable() {	
		// Each reload builds a fresh table, so the old one is taken off the panel first.
		if (m_table != null) {
			m_panMain.remove(m_table);
			m_model = null;
			m_table = null;
		}
		
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {			
				return ((ArrayList) m_components.get(row)).get(col);
			}
		};
		// Widths total 720, fitting the 723-wide table.
		m_model.setColWidth(new int[] {50, 50, 55, 175, 65, 110, 110, 105});
		m_model.setRowHeaderHidden();
		
		m_table = new AppTable(m_model);
		m_table.getTable().setColumnSelectionAllowed(true);
		
		m_layout.addComponent(m_table, 5, 33, 723, 415);
	}
	
	@Override
	public void runActionEvent(String command) {	
		// On success ">" is re-enabled; on failure m_curWeek is restored and "<" is disabled.
		if(command.equals("<")) {
			m_curWeek--;
			if(getConferenceList()) {
				if(!m_buttons[1].isEnabled()) m_buttons[1].setEnabled(true);
			} else {		
				JOptionPane.showMessageDialog(null, AppLang.getText("There are no data at previous week."));
				m_curWeek++;	
				m_buttons[0].setEnabled(false);
			}				
		} else if(command.equals(">")) {
			m_curWeek++;
			if(getConferenceList()) {
				if(!m_buttons[0].isEnabled()) m_buttons[0].setEnabled(true);
			}else{
				JOptionPane.showMessageDialog(null, AppLang.getText("There are no data at next week."));
				m_curWeek--;
				m_buttons[1].setEnabled(false);
			}
		} else if(command.equals("Close")) {
			closeDialog();
		} else {
			// Detail, Cancel and Participant Info act only once a row has been chosen; this dialog
			// is hidden while the new view is open.
			if (m_selRow >= 0) {
				setVisible(false);
				if(command.equals("Detail")) {
					m_pageSource = 0;
					new PA202ViewDetailConference(this);
				} else if(command.equals("Cancel")) {
					new PA204CancelConference(this);
				} else if(command.equals("Participant Info")) {
					new PA203ViewPartyList(this);
				}
			} 
		}
	}
	
	class SelectListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {	
			m_selRow = Integer.parseInt(e.getActionCommand());
			// The radio buttons share no group, so every other row is cleared by hand.
			for(int i = 0; i < m_model.getRowHdrRowCount(); i++) {
				if(i != m_selRow)
					((JRadioButton)m_model.getValueAt(i, 0)).setSelected(false);
				else {
					ArrayList recvData = (ArrayList)m_recvData.get(m_selRow);
					// Reply field 21: 0 and 4 enable Detail and Cancel, 2 enables Detail only, and
					// any other value leaves both unchanged.
					switch(Integer.parseInt((String)recvData.get(21))) {
					case 0:
						m_buttons[2].setEnabled(true);
						m_buttons[3].setEnabled(true);
						break;
					case 2:
						m_buttons[2].setEnabled(true);
						m_buttons[3].setEnabled(false);
						break;
					case 4:
						m_buttons[2].setEnabled(true);
						m_buttons[3].setEnabled(true);
						break;
					}
				}
					
			}
			// Repaint so the cleared radio buttons redraw.
			m_table.repaint();
		}
	}
}

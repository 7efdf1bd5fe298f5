/*
 * Shows, in a dialog, the conferences on one card position within a time range. The user can step
 * that range backward and forward and open detail, cancel or email views for one chosen row.
 * getConferenceList builds a 22-byte request from the parent table's selected cells, or from the
 * system date when nothing is selected, shifted by m_curWeek steps. It reads the reply through
 * readDataFromSystem, and setComponents turns each reply row into a row of widgets and rebuilds
 * the table. A radio button per row sets m_selRow through SelectListener, which enables the action
 * buttons; runActionEvent hides this dialog and opens the chosen view with this dialog as its
 * parent.
 */
package com.sec.osdm.pages.conference;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppRunConference;
import com.sec.osdm.pages.AppConference;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.AppPopupMenu;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class PA201ViewConferenceList extends AppConference implements MouseMotionListener {
	private final int SIZE_WIDTH = 810;
	private final int SIZE_HEIGHT = 510;
	
	/**
	 * Indexes follow the titles array in createComponents: 0 "<", 1 ">", 2 Detail, 3 Cancel, 4
	 * Participant Info, 5 Close, 6 Email; the rest of the class enables and disables buttons by
	 * these indexes.
	 */
	private JButton[] m_buttons = new JButton[7];	
	private JLabel m_lbDuration = new JLabel("", SwingConstants.CENTER);
	/**
	 * Number of range lengths the requested period is moved from the selection or the system date;
	 * negative moves earlier, and "<" and ">" change it by one and undo the change when the reload
	 * fails.
	 */
	private int m_curWeek = 0;
	
	public PA201ViewConferenceList(AppConference parent, int curWeek) {
		m_parent = parent;
		m_curWeek = 0;
		
		m_bIsCallDlg = true;
		// Nine titles, matching the nine widgets setComponents puts in each row and the nine
		// widths set in createTable; the three must stay the same length.
		m_colTitle = new String[][] {{ "Select", "Card", "Conference ID", "Subject", "Channels", "Start Time", "End Time", "Email", "Owner" }};
	
		// The layout must exist before createComponents places the buttons and sends the first
		// request; openDialog comes last, once the table exists.
		m_layout = new AppLayout(m_panMain, SIZE_WIDTH, SIZE_HEIGHT);
		initParentData();
		createComponents();
		openDialog(AppLang.getText("Conference List"), SIZE_WIDTH, SIZE_HEIGHT);	
	}

	public void createComponents() {
		String[] titles = {"<", ">", "Detail", "Cancel", "Participant Info", "Close", "Email"};
		for(int i=0; i<m_buttons.length; i++) {
			m_buttons[i] = new JButton(AppLang.getText(titles[i]));
			m_buttons[i].setMargin(new Insets(0,0,0,0));
			// Action commands stay untranslated while labels go through AppLang, so runActionEvent
			// and the popup items match them in any language.
			m_buttons[i].setActionCommand(titles[i]);
			m_buttons[i].addActionListener(this);
		}
		
		m_layout.addComponent(m_buttons[0], 5, 10, 50, 22);

		m_lbDuration.setFont(new Font("SansSerif", Font.PLAIN, 15));
		m_layout.addComponent(m_lbDuration, 100, 10, 535, 22);
		
		m_layout.addComponent(m_buttons[1], 746, 10, 50, 22);

		m_layout.addComponent(m_buttons[2], 295, 451, 100, 22);
		m_layout.addComponent(m_buttons[3], 405, 451, 100, 22);
		
		m_layout.addComponent(m_buttons[4], 185, 451, 100, 22);
		// Placed but hidden, and nothing here ever enables it.
		m_buttons[4].setVisible(false);
		
		m_layout.addComponent(m_buttons[5], 625, 451, 100, 22);
		
		m_layout.addComponent(m_buttons[6], 515, 451, 100, 22);		
	
		// The first load runs only after every button exists, because getConferenceList disables
		// buttons by index.
		getConferenceList();
	}
	
	public boolean getConferenceList() {
		// Action buttons are disabled on every load; only SelectListener turns them back on once a
		// row is picked.
		m_buttons[2].setEnabled(false);
		m_buttons[3].setEnabled(false);
		m_buttons[4].setEnabled(false);
		m_buttons[6].setEnabled(false);
		
		m_reqData = new byte[22];
		int[] cols = m_parent.m_table.getTable().getSelectedColumns();
		int[] rows = m_parent.m_table.getTable().getSelectedRows();
		
		// Each parent column holds 24*4 quarter-hour rows for the date stored at the same index in
		// m_parent.m_reqList, so the range runs from the first selected slot to the end of the
		// last one.
		if(cols.length >= 1 && rows.length >= 1) {
			// length of the selected range in minutes; each step moves the range by this amount
			int diffMinute = (((cols[cols.length-1]-cols[0])*24*4)+rows[rows.length-1]-rows[0]+1)*15;

			Calendar myCal = Calendar.getInstance();
			byte[] myArray = new byte[8];
			
			System.arraycopy(((byte[]) m_parent.m_reqList.get(cols[0])), 0, myArray, 0, 8);
			int selTime = rows[0];
			
			// Row 36 gives minute (36 % 4) * 15 = 0 and hour 36 / 4 = 9, so the start is 9:00 with
			// the first byte cleared.
			myArray[0] = (byte) 0;
			myArray[1] = (byte) ((selTime % 4) * 15);
			myArray[2] = (byte) (selTime / 4);
			// Going through Calendar lets the minute shift carry into the hour, day, month and
			// year instead of overflowing single bytes.
			AppRunConference.vArrayList2Calendar(myCal, myArray);
			myCal.add(Calendar.MINUTE, (diffMinute)*m_curWeek);
			
			AppRunConference.vCalendar2ArrayList(myArray, myCal);
			System.arraycopy(myArray, 0, m_reqData, 0, 8);
	
			System.arraycopy(((byte[]) m_parent.m_reqList.get(cols[cols.length-1])), 0, myArray, 0, 8);
			selTime = rows[rows.length-1];
			
			myArray[0] = (byte) 0;
			// The end is the last minute of the last slot: row 39 gives (39 % 4) * 15 + 14 = 59
			// and hour 9, that is 9:59.
			myArray[1] = (byte) ((selTime % 4) * 15 + 14);
			myArray[2] = (byte) (selTime / 4);
			AppRunConference.vArrayList2Calendar(myCal, myArray);
			myCal.add(Calendar.MINUTE, (diffMinute)*m_curWeek);
			
			AppRunConference.vCalendar2ArrayList(myArray, myCal);
			System.arraycopy(myArray, 0, m_reqData, 8, 8);			
		} else {
			// With no selection the range is the whole day addDate returns for the system time and
			// m_curWeek, from 0:00 to 23:59.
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
		
		// On a failed read the table keeps its old rows and the buttons stay disabled; false lets
		// runActionEvent undo its step.
		if(!readDataFromSystem())
			return false;

		setComponents();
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
			// The action command carries the row index, which SelectListener parses back into
			// m_selRow, so row i must match m_recvData entry i.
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
			
			//email
			m_compText = new AppTextBox();
			// Only "0" shows No; any other value shows Yes, and SelectListener uses the same field
			// for the Email button.
			m_compText.setText((((String) recvData.get(23)).equals("0")) ? "No" : "Yes");
			compData.add(7, m_compText);
			
			//station no
			m_compText = new AppTextBox();
			m_compText.setText((String) recvData.get(17));
			compData.add(8, m_compText);
			
			m_components.add(i, compData);
		}
		
		// One row title per row, only to size the model; the row header is hidden in createTable.
		m_rowTitle = new String[m_components.size()][1];
		createTable();
	}
	
	public void createTable() {	
		// Each reload builds a fresh model and table, so the old table is taken off the panel
		// first or both would stay on it.
		if (m_table != null) {
			m_panMain.remove(m_table);
			m_model = null;
			m_table = null;
		}
		
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {			
				return ((ArrayList) m_components.get(row)).get(col);
			}
			
			// Only the radio-button column is editable; the other cells just display.
			public boolean isCellEditable(int row, int col) {
				if(col == 0)
					return true;
				else
					return false;
			}
		};
		// Widths total 790, fitting the 793-wide table placed below.
		m_model.setColWidth(new int[] {70, 50, 90, 150, 70, 110, 110, 60, 80});
		m_model.setRowHeaderHidden();
		
		m_table = new AppTable(m_model);
		m_table.getTable().setColumnSelectionAllowed(true);
				
		m_popup = new AppPopupMenu();
		// Popup items reuse the buttons' action commands, so each goes through the same
		// runActionEvent branch as its button.
		m_popup.addPopupItem(AppLang.getText("Previous"), "<", this);
		m_popup.addPopupItem(AppLang.getText("Next"), ">", this);
		m_popup.addSeparator();
		m_popup.addPopupItem(AppLang.getText("Detail"), "Detail", this);
		m_popup.addPopupItem(AppLang.getText("Cancel"), "Cancel", this);
		m_popup.addPopupItem(AppLang.getText("Email"), "Email", this);
		m_popup.addPopupItem(AppLang.getText("Close"), "Close", this);		
		m_table.getTable().setComponentPopupMenu(m_popup);
		m_table.getTable().addMouseMotionListener(this);
		m_layout.addComponent(m_table, 5, 33, 793, 415);
	}
	
	@Override
	public void runActionEvent(String command) {	
		// On success ">" is re-enabled in case an earlier failure disabled it; on failure
		// m_curWeek is restored and "<" is disabled.
		if(command.equals("<")) {
			m_curWeek--;
			if(getConferenceList()) {
				if(!m_buttons[1].isEnabled()) m_buttons[1].setEnabled(true);
			} else {		
				JOptionPane.showMessageDialog(null, AppLang.getText("No Data exists for Previous Week."));
				m_curWeek++;	
				m_buttons[0].setEnabled(false);
			}				
		} else if(command.equals(">")) {
			m_curWeek++;
			if(getConferenceList()) {
				if(!m_buttons[0].isEnabled()) m_buttons[0].setEnabled(true);
			}else{
				JOptionPane.showMessageDialog(null, AppLang.getText("No Data exists for Next Week."));
				m_curWeek--;
				m_buttons[1].setEnabled(false);
			}
		} else if(command.equals("Close")) {
			closeDialog();
		} else {
			// Detail, Cancel, Participant Info and Email act only once a row has been chosen; this
			// dialog is hidden and the new view receives it as its parent.
			if (m_selRow >= 0) {
				setVisible(false);
				if(command.equals("Detail")) {
					m_pageSource = 0;
					new PA202ViewDetailConference(this);
				} else if(command.equals("Cancel")) {
					new PA204CancelConference(this);
				} else if(command.equals("Participant Info")) {
					new PA203ViewPartyList(this);
				} else if(command.equals("Email")) {
					new PA207EmailView(this);
				}
			} 
		}
	}
	
	class SelectListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {	
			// The radio buttons share no group, so the loop clears every other row by hand to keep
			// one selection.
			m_selRow = Integer.parseInt(e.getActionCommand());
			
			for(int i = 0; i < m_model.getRowHdrRowCount(); i++) {
				if(i != m_selRow)
					((JRadioButton)m_model.getValueAt(i, 0)).setSelected(false);
				else {
					ArrayList recvData = (ArrayList)m_recvData.get(m_selRow);
					// Reply field 21: 0 and 4 enable Detail and Cancel, 2 enables Detail only, and
					// any other value leaves both as they were.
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
					if(!((String) recvData.get(23)).equals("0"))
						m_buttons[6].setEnabled(true);
					else
						m_buttons[6].setEnabled(false);
				}
					
			}
			// Repaint so the cleared radio buttons in other rows redraw.
			m_table.repaint();
		}
	}

	/**
	 * Required by MouseMotionListener; drags do nothing.
	 */
	public void mouseDragged(MouseEvent arg0) {
		
	}
	
	@Override
	public void mouseMoved(MouseEvent motionEvent) { 
		// On every mouse movement over the table, each of the seven buttons, the hidden one
		// included, is passed to the popup's setPopupMenuEnable.
		for(int i=0; i<m_buttons.length; i++) 
			m_popup.setPopupMenuEnable(null, m_buttons[i]);
	}		
}

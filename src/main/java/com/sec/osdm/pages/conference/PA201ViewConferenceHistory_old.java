/*
 * Shows the conferences recorded for one card and subscriber position over a date and time range,
 * and lets the user delete entries or a conference's recording file. The constructor sets the
 * columns and layout, then createComponents builds the buttons and calls getConferenceHistory,
 * which fills a 22-byte request, reads the reply into m_recvData and calls setComponents to
 * rebuild the table. Clicking a row's radio button sets m_selRow through SelectListener and
 * enables buttons by the row's status, and runActionEvent dispatches the button commands. Each
 * delete path builds a 13-field save list and hands it to requestDeleteData, which sends it and
 * redraws the table from the local m_recvData.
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

/**
 * The Class PA201ViewConferenceHistory. <br>
 * Display the list of ended conference.
 * 
 */
public class PA201ViewConferenceHistory_old extends AppConference {
	/**
	 * Dialog size, passed both to AppLayout and to openDialog.
	 */
	private final int SIZE_WIDTH = 670;
	private final int SIZE_HEIGHT = 510;
	/**
	 * Buttons are indexed in the order of the titles array in createComponents: 0 "<", 1 ">", 2
	 * Delete, 3 Delete All, 4 View Reason, 5 Download Record, 6 Delete Record, 7 Close, 8 Detail
	 * Conference; every enable/disable elsewhere relies on these indexes.
	 */
	private JButton[] m_buttons = new JButton[9];
	private JLabel m_lbDuration = new JLabel("", JLabel.CENTER); // Display the duration.
	/**
	 * Offset passed to AppRunConference.addDate with the system time; "<" lowers it and ">" raises
	 * it, and both undo the change when no data comes back.
	 */
	private int m_curWeek = 0;

	/**
	 * The constructor.
	 * 
	 * @param parent The parent page object.
	 * @param curWeek The display week number.
	 */
	public PA201ViewConferenceHistory_old(AppConference parent, int curWeek) {
		m_parent = parent;
		m_curWeek = curWeek;
		// Column order matches the indexes 0 to 5 used when building each row in setComponents and
		// the widths set in createTable.
		m_colTitle = new String[][] { { "Select", "Card", "Subject", "Status", "Start Time", "End Time" } };
		m_layout = new AppLayout(m_panMain, SIZE_WIDTH, SIZE_HEIGHT);
		initParentData();
		createComponents();
		// Opened last, so the table is already filled when the dialog appears.
		openDialog(AppLang.getText("Conference History"), SIZE_WIDTH, SIZE_HEIGHT);
	}

	/**
	 * Add components on the layout
	 */
	public void createComponents() {
		// Buttons
		String[] titles = { "<", ">", "Delete", "Delete All", "View Reason", "Download Record",
				"Delete Record", "Close", "Detail Conference" };
		for (int i = 0; i < m_buttons.length; i++) {
			m_buttons[i] = new JButton(AppLang.getText(titles[i]));
			m_buttons[i].setMargin(new Insets(0, 0, 0, 0));
			// The untranslated title is the action command, so runActionEvent matches English
			// strings whatever language the label shows.
			m_buttons[i].setActionCommand(titles[i]);
			m_buttons[i].addActionListener(this);
		}

		// Layout
		m_layout.addComponent(m_buttons[0], 5, 8, 50, 22);
		m_lbDuration.setFont(new Font("SansSerif", Font.PLAIN, 15));
		m_layout.addComponent(m_lbDuration, 59, 10, 545, 22);
		m_layout.addComponent(m_buttons[1], 609, 8, 50, 22);
		m_layout.addComponent(m_buttons[8], 5, 451, 120, 22);
		m_layout.addComponent(m_buttons[4], 130, 451, 90, 22);
		m_layout.addComponent(m_buttons[5], 230, 451, 110, 22);
		m_layout.addComponent(m_buttons[6], 345, 451, 90, 22);
		m_layout.addComponent(m_buttons[2], 445, 451, 60, 22);
		m_layout.addComponent(m_buttons[3], 510, 451, 80, 22);
		m_layout.addComponent(m_buttons[7], 599, 451, 60, 22);
		// Loads the history now so the table exists before the dialog opens.
		getConferenceHistory();
	}

	/**
	 * Process to get the list of ended conference.
	 * 
	 * @return the boolean Return true, if it is success, false is otherwise.
	 */
	public boolean getConferenceHistory() {
		// Messages processing procedure
		m_buttons[2].setEnabled(false);
		// Row-dependent buttons stay disabled until SelectListener enables them for a selected
		// row.
		m_buttons[8].setEnabled(false);
		m_buttons[4].setEnabled(false);
		m_buttons[5].setEnabled(false);
		m_buttons[6].setEnabled(false);
		// Request layout: bytes 0-7 start date and time, 8-15 end date and time, 16-17 card
		// position, the telephone number from offset 18, then 1 at byte 20 and 255 at byte 21.
		m_reqData = new byte[22];
		// The range selected in the parent table
		int[] cols = m_parent.m_table.getTable().getSelectedColumns();
		int[] rows = m_parent.m_table.getTable().getSelectedRows();
		// With a cell range selected in the parent table, selected columns pick days from the
		// parent's m_reqList and selected rows pick quarter-hour slots.
		if (cols.length >= 1 && rows.length >= 1) {
			// Set parameter : The start time of the selected range.
			byte[] selDate = (byte[]) m_parent.m_reqList.get(cols[0]);
			System.arraycopy(selDate, 0, m_reqData, 0, 8);
			// Row index is a quarter-hour slot: byte 1 gets the minute and byte 2 the hour, e.g.
			// row 37 gives minute (37 % 4) * 15 = 15 and hour 37 / 4 = 9, so 09:15.
			int selTime = rows[0];
			m_reqData[0] = 0;
			m_reqData[1] = (byte) ((selTime % 4) * 15);
			m_reqData[2] = (byte) (selTime / 4);
			// Set parameter : The end time of the selected range.
			selDate = (byte[]) m_parent.m_reqList.get(cols[cols.length - 1]);
			System.arraycopy(selDate, 0, m_reqData, 8, 8);
			selTime = rows[rows.length - 1];
			m_reqData[8] = 0;
			// Adding 14 makes the end cover the whole last slot: row 37 ends at 09:29.
			m_reqData[9] = (byte) ((selTime % 4) * 15 + 14);
			m_reqData[10] = (byte) (selTime / 4);
		}
		else {
			// Set parameter : The whole day from 00:00 to 23:59.
			System.arraycopy(
					AppRunConference.addDate(AppRunConference.getSystemTime(), m_curWeek), 0,
					m_reqData, 0, 8);
			m_reqData[0] = 0;
			m_reqData[1] = 0;
			m_reqData[2] = 0;
			System.arraycopy(
					AppRunConference.addDate(AppRunConference.getSystemTime(), m_curWeek), 0,
					m_reqData, 8, 8);
			m_reqData[8] = 0;
			m_reqData[9] = 59;
			m_reqData[10] = 23;
		}
		// The card and the subscriber position and telephone number
		System.arraycopy(m_cardPos, 0, m_reqData, 16, 2);
		AppFunctions.tel2byte(m_reqData, 18, "");
		m_reqData[20] = 1;
		m_reqData[21] = (byte) 255;
		// Message Definition
		m_pageInfo = new AppPageInfo("A201");
		m_pageInfo.setDownMsgType((byte) -39);
		m_pageInfo.setUpMsgType((byte) -11);
		// Read data
		if (readDataFromSystem() == false) {
			// On failure the table and label keep their previous contents, and the "<" and ">"
			// handlers restore m_curWeek.
			return false;
		}
		setComponents();

		// A range taken from the parent's selection is not tied to m_curWeek, so week paging is
		// disabled; clearing the selection makes any later call build the date range from
		// m_curWeek.
		if (cols.length >= 1 && rows.length >= 1) {
			m_buttons[0].setEnabled(false);
			m_buttons[1].setEnabled(false);
			// Clear all selected records.
			m_parent.m_table.getTable().clearSelection();
		}

		// Delete All is disabled when the reply has no rows.
		if (m_model.getRowHdrRowCount() == 0) {
			m_buttons[3].setEnabled(false);
		}

		return true;
	}

	/**
	 * Display the reply historical list.
	 */
	public void setComponents() {
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		// Indexed by reply field 21, so 0 Reserved, 1 Canceled, 2 In Progress, 3 Complete; any
		// other value throws ArrayIndexOutOfBoundsException.
		String[] status = { "Reserved", "Canceled", "In Progress", "Complete" };
		// The start time and end time of duration.
		byte[] date = new byte[8];
		System.arraycopy(m_reqData, 0, date, 0, 8);
		m_lbDuration.setText(AppRunConference.getCurrentDate(date) + " ~ ");
		System.arraycopy(m_reqData, 8, date, 0, 8);
		m_lbDuration.setText(m_lbDuration.getText().trim() +
				AppRunConference.getCurrentDate(date));
		// Table data
		m_components.clear();
		for (int i = 0; i < m_recvData.size(); i++) {
			recvData = (ArrayList) m_recvData.get(i);
			compData = new ArrayList();
			// Radio button
			m_compRadio = new JRadioButton();
			// The row index as action command lets SelectListener recover m_selRow.
			m_compRadio.setActionCommand("" + i);
			m_compRadio.addActionListener(new SelectListener());
			m_compRadio.setHorizontalAlignment(JRadioButton.CENTER);
			compData.add(0, m_compRadio);
			m_compText = new AppTextBox();
			// Every row shows the same 1-based card and slot, e.g. m_cardPos {0, 2} gives "C1-S3".
			m_compText.setText("C" + (m_cardPos[0] + 1) + "-S" + (m_cardPos[1] + 1));
			compData.add(1, m_compText);
			m_compText = new AppTextBox();
			m_compText.setText((String) recvData.get(25));
			compData.add(2, m_compText);
			// Status
			m_compText = new AppTextBox();
			m_compText.setText(status[Integer.parseInt((String) recvData.get(21))]);
			compData.add(3, m_compText);
			// The start time
			for (int j = 0; j < 8; j++) {
				String sValue = (String) recvData.get(j + 1);
				sValue = (sValue.equals("")) ? "255" : sValue;
				date[j] = (byte) Integer.parseInt(sValue);
			}
			m_compText = new AppTextBox();
			m_compText.setText(AppRunConference.getCurrentDate(date));
			compData.add(4, m_compText);
			// The end time
			for (int j = 0; j < 8; j++) {
				String sValue = (String) recvData.get(j + 9);
				sValue = (sValue.equals("")) ? "255" : sValue;
				date[j] = (byte) Integer.parseInt(sValue);
			}
			m_compText = new AppTextBox();
			m_compText.setText(AppRunConference.getCurrentDate(date));
			compData.add(5, m_compText);
			m_components.add(i, compData);
		}
		// One blank row title per row; the row header is hidden in createTable.
		m_rowTitle = new String[m_components.size()][1];
		// Create table
		createTable();
	}

	/**
	 * Create a table.
	 */
	public void createTable() {
		// Removes the previous table so a rebuild does not stack a second table on the panel.
		if (m_table != null) {
			m_panMain.remove(m_table);
			m_model = null;
			m_table = null;
		}
		// Table data model
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			// Cells are the stored components themselves; SelectListener reads each row's radio
			// button through this method.
			public Object getValueAt(int row, int col) {
				return ((ArrayList) m_components.get(row)).get(col);
			}
		};
		m_model.setColWidth(new int[] { 50, 50, 210, 95, 115, 115 });
		m_model.setRowHeaderHidden();
		m_table = new AppTable(m_model);
		m_table.getTable().setColumnSelectionAllowed(true);
		m_layout.addComponent(m_table, 5, 33, 655, 415);
	}

	/**
	 * Request to delete data.
	 * 
	 * @param saveData The delete request data.
	 */
	private void requestDeleteData(ArrayList saveData) {
		// All three deletes use message A205; field 11 of the save list picks the kind: "1"
		// recording file, "2" one entry, "3" all entries.
		m_pageInfo = new AppPageInfo("A205");
		m_pageInfo.setDownMsgType((byte) -39);
		m_pageInfo.setUpMsgType((byte) -11);
		// Save data
		m_saveData = new ArrayList();
		m_saveData.add(0, saveData);
		saveDataToSystem();
		// Row indexes shift after a deletion, so the selection is dropped and row commands are
		// ignored until a new radio button is clicked.
		m_selRow = -1;
		setComponents();
	}

	/**
	 * Process to delete history.
	 */
	private void deleteHistory() {
		ArrayList saveData = new ArrayList();
		// Save list layout: 0-7 the entry's start time fields, 8-9 card position, 10 reply field
		// 18, 11 delete kind, 12 reply field 24.
		ArrayList recvData = (ArrayList) m_recvData.get(m_selRow);
		for (int i = 0; i < 8; i++) {
			saveData.add(i, (String) recvData.get(i + 1));
		}
		// The card and the subscriber position
		saveData.add(8, m_cardPos[0] + "");
		saveData.add(9, m_cardPos[1] + "");
		saveData.add(10, (String) recvData.get(18));
		saveData.add(11, "2");
		saveData.add(12, (String) recvData.get(24));
		// Delete data
		m_recvData.remove(m_selRow);
		requestDeleteData(saveData);
	}

	/**
	 * Process to delete all history.
	 */
	private void deleteAllHistory() {
		ArrayList saveData = new ArrayList();
		for (int i = 0; i < 8; i++) {
			// The start time fields all get 255, the value the display uses for empty fields.
			saveData.add(i, "255");
		}
		// The card and the subscriber position
		saveData.add(8, m_cardPos[0] + "");
		saveData.add(9, m_cardPos[1] + "");
		saveData.add(10, "");
		saveData.add(11, "3");
		saveData.add(12, "");
		// Delete data
		m_recvData.clear();
		requestDeleteData(saveData);
	}

	/**
	 * The event handler performed when selecting the radio button.
	 */
	class SelectListener implements ActionListener {
		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			// Select row
			m_selRow = Integer.parseInt(e.getActionCommand());
			// The radio buttons share no group, so this loop deselects every other row by hand.
			for (int i = 0; i < m_model.getRowHdrRowCount(); i++) {
				if (i != m_selRow) {
					((JRadioButton) m_model.getValueAt(i, 0)).setSelected(false);
				}
				else {
					// Reason and record buttons are turned off first and re-enabled only by the
					// status cases below; other statuses leave Delete and Detail as they were.
					m_buttons[4].setEnabled(false);
					m_buttons[5].setEnabled(false);
					m_buttons[6].setEnabled(false);
					ArrayList recvData = (ArrayList) m_recvData.get(m_selRow);
					// Status 1 (Canceled) enables View Reason; status 3 (Complete) enables the
					// record buttons only when field 22 is "0" and field 24 is not empty.
					switch (Integer.parseInt((String) recvData.get(21))) {
						case 1:
							m_buttons[2].setEnabled(true);
							m_buttons[3].setEnabled(true);
							m_buttons[8].setEnabled(true);
							// View Reason button
							m_buttons[4].setEnabled(true);
							break;
						case 3:
							m_buttons[2].setEnabled(true);
							m_buttons[3].setEnabled(true);
							m_buttons[8].setEnabled(true);
							if (((String) recvData.get(22)).equals("0") &&
									!((String) recvData.get(24)).equals("")) {
								// Record file is exist.
								// Download Record and Delete Record button
								m_buttons[5].setEnabled(true);
								m_buttons[6].setEnabled(true);
							}
							break;
					}
				}
			}
			// Repaint so the deselected radio buttons redraw.
			m_table.repaint();
		}
	}

	/**
	 * Process to delete the recording file.
	 */
	private void deleteRecordingFile() {
		ArrayList saveData = new ArrayList();
		ArrayList recvData = (ArrayList) m_recvData.get(m_selRow);
		// Field 22 "0" means a recording file is present; it is set to "1" before the request so
		// the record buttons stay off when the row is selected again.
		if (((String) recvData.get(22)).equals("0")) {
			for (int i = 0; i < 8; i++) {
				saveData.add(i, (String) recvData.get(i + 1));
			}
			// The card and the subscriber position
			saveData.add(8, m_cardPos[0] + "");
			saveData.add(9, m_cardPos[1] + "");
			saveData.add(10, (String) recvData.get(18));
			saveData.add(11, "1");
			saveData.add(12, (String) recvData.get(24));
			// Mark the recording file as deleted.
			recvData.set(22, "1");
			m_recvData.set(m_selRow, recvData);
			requestDeleteData(saveData);
		}
		else {
			JOptionPane.showMessageDialog(null,
					AppLang.getText("Record file is not exist."));
		}
	}

	/* (non-Javadoc)
	 * @see com.sec.osdm.pages.AppConference#runActionEvent(java.lang.String)
	 */
	public void runActionEvent(String command) {
		if (command.equals("Close")) {
			closeDialog();
		}
		else if (command.equals("Delete All")) {
			deleteAllHistory();
		}
		else if (command.equals("<")) {
			// The offset is changed before the fetch and undone if it fails, and that direction's
			// button is then disabled.
			m_curWeek--;
			if (getConferenceHistory()) {
				if (!m_buttons[1].isEnabled()) {
					m_buttons[1].setEnabled(true);
				}
			}
			else {
				JOptionPane.showMessageDialog(null,
						AppLang.getText("There are no data at previous week."));
				m_curWeek++;
				m_buttons[0].setEnabled(false);
			}
		}
		else if (command.equals(">")) {
			m_curWeek++;
			if (getConferenceHistory()) {
				if (!m_buttons[0].isEnabled()) {
					m_buttons[0].setEnabled(true);
				}
			}
			else {
				JOptionPane.showMessageDialog(null,
						AppLang.getText("There are no data at next week."));
				m_curWeek--;
				m_buttons[1].setEnabled(false);
			}
		}
		else if (m_selRow >= 0) {
			if (command.equals("Delete")) {
				deleteHistory();
			}
			else if (command.equals("View Reason")) {
				setVisible(false);
				// Hides this dialog and passes itself to the cancel-detail page.
				new PA206CancelConferenceDetail(this);
			}
			else if (command.equals("Download Record")) {
				downloadRecordingFile((ArrayList) m_recvData.get(m_selRow));
			}
			else if (command.equals("Delete Record")) {
				deleteRecordingFile();
			}
			else if (command.equals("Detail Conference")) {
				m_pageSource = 1;
				new PA202ViewDetailConference(this);
			}
		}

	}
}

/*
 * Shows a dialog that lists the conference history of one card over a time window. The user can
 * page the window back and forward, delete one entry or all entries, delete or download a
 * recording, and open reason or detail views. The constructor calls createComponents, which calls
 * getConferenceHistory. That builds a 22-byte request from the parent's table selection and the
 * week offset, reads the reply rows in m_recvData, and has setComponents and createTable turn them
 * into radio and text cells. Delete actions send a 13-field A205 request, pause one second and
 * query again. SelectListener tracks m_selRow and enables buttons by the row's status.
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


public class PA201ViewConferenceHistory extends AppConference implements MouseMotionListener {

  private final int DEFAULT_WIDTH = 810;
  private final int DEFAULT_HEIGHT = 510;
  /**
   * Indexes follow the titles array in createComponents: 0 previous, 1 next, 2 delete, 3 delete
   * all, 4 view reason, 5 download record, 6 delete record, 7 close, 8 conference details.
   */
  private JButton[] m_buttons = new JButton[9];
  private JLabel m_lbDuration = new JLabel("", SwingConstants.CENTER);
  /**
   * Multiplier for the time shift in getConferenceHistory; the "<" and ">" commands decrement and
   * increment it.
   */
  private int m_curWeek = 0;


  /**
   * The order matters: m_layout must exist before createComponents adds to it, and
   * createComponents queries the system before openDialog shows the window.
   */
  public PA201ViewConferenceHistory(AppConference parent, int week) {

    m_parent = parent;
    m_curWeek = week;

    m_colTitle = new String[][] { {"Select", "Card", "Conference ID", "Subject", "Status", "Start Time", "End Time",
        "Record"} };
    m_layout = new AppLayout(m_panMain,DEFAULT_WIDTH,DEFAULT_HEIGHT);
    initParentData();
    createComponents();
    openDialog(AppLang.getText("Conference History"), DEFAULT_WIDTH, DEFAULT_HEIGHT);
  }

    public void createComponents() {


    String[] titles = new String[] {"<",  ">", "Delete", "Delete All", "View Reason", "Download Record", "Delete Record", "Close", "Conference Details"};



    for (int i = 0; i < m_buttons.length; i++) {
      m_buttons[i] = new JButton(AppLang.getText(titles[i]));
      m_buttons[i].setMargin(new Insets(0, 0, 0, 0));
      // The action command is the untranslated title, which runActionEvent compares against, so
      // translated button text does not change dispatch.
      m_buttons[i].setActionCommand(titles[i]);
      m_buttons[i].addActionListener(this);
    }

    m_layout.addComponent(m_buttons[0], 5, 8, 50, 22);
    m_lbDuration.setFont(new Font("SansSerif", Font.PLAIN, 15));
    m_layout.addComponent(m_lbDuration, 100, 10, 535, 22);
    m_layout.addComponent(m_buttons[1], 746, 10, 50, 22);

    m_layout.addComponent(m_buttons[8], 46, 451, 130, 22);
    m_layout.addComponent(m_buttons[4], 181, 451, 110, 22);
    m_layout.addComponent(m_buttons[5], 301, 451, 110, 22);
    m_layout.addComponent(m_buttons[6], 416, 451, 100, 22);

    m_layout.addComponent(m_buttons[2], 526, 451, 60, 22);
    m_layout.addComponent(m_buttons[3], 591, 451, 90, 22);
    m_layout.addComponent(m_buttons[7], 687, 451, 80, 22);


    getConferenceHistory();
  }

  /**
   * Returns false when readDataFromSystem fails, leaving the old rows in place. Row-specific
   * buttons are disabled first so that only a new selection re-enables them.
   */
  public boolean getConferenceHistory() {

    m_buttons[2].setEnabled(false);
    m_buttons[8].setEnabled(false);
    m_buttons[4].setEnabled(false);
    m_buttons[5].setEnabled(false);
    m_buttons[6].setEnabled(false);

    // Request layout: bytes 0-7 start time, 8-15 end time, 16-17 card position, 18-19 an empty
    // number from tel2byte, 20 set to 1 and 21 set to -1.
    m_reqData = new byte[22];
    int[] selCols = m_parent.m_table.getTable().getSelectedColumns();
    int[] selRows = m_parent.m_table.getTable().getSelectedRows();
    int diffMinute = 0;
    Calendar myCal = Calendar.getInstance();
    byte[] myArray = new byte[8];
    int selTime = 0;

    // With no cell selected in the parent, the window is one whole day from addDate offset by
    // m_curWeek. Bytes 1 and 2 hold minute and hour, so the start becomes 00:00 and the end 23:59.
    if (selCols.length < 1 || selRows.length < 1) {
      System.arraycopy(AppRunConference.addDate(AppRunConference.getSystemTime(), m_curWeek), 0, m_reqData, 0, 8);
      m_reqData[0] = 0;
      m_reqData[1] = 0;
      m_reqData[2] = 0;
      System.arraycopy(AppRunConference.addDate(AppRunConference.getSystemTime(), m_curWeek), 0, m_reqData, 8, 8);
      m_reqData[8] = 0;
      m_reqData[9] = 59;
      m_reqData[10] = 23;
    }else {
      // Each parent column spans 96 quarter-hour rows, so the span is columns times 96 plus rows,
      // times 15. For example, columns 2..3 with rows 8..11 give (96*1 + 4) * 15 = 1500 minutes. A
      // single column with rows 8..11 gives 60 minutes.
      diffMinute = 4 * 24 * (selCols[selCols.length - 1] - selCols[0]);
      diffMinute += selRows[selRows.length-1] - selRows[0] + 1;
      diffMinute *= 15;

      // m_reqList holds one 8-byte date per parent column, indexed by column number.
      System.arraycopy((byte[])m_parent.m_reqList.get(selCols[0]), 0, myArray, 0, 8);
      selTime = selRows[0];

      myArray[0] = 0;
      // A row is a quarter hour: row 9 gives minute 9 % 4 * 15 = 15 and hour 9 / 4 = 2, i.e.
      // 02:15. Both ends are then shifted by the span times m_curWeek, so paging moves by the
      // selected span's length.
      myArray[1] = (byte)(selTime % 4 * 15);
      myArray[2] = (byte)(selTime / 4);
      AppRunConference.vArrayList2Calendar(myCal, myArray);
      myCal.add(Calendar.MINUTE, diffMinute * m_curWeek);
      AppRunConference.vCalendar2ArrayList(myArray, myCal);
      System.arraycopy(myArray, 0, m_reqData, 0, 8);

      System.arraycopy((byte[])m_parent.m_reqList.get(selCols[selCols.length - 1]), 0, myArray, 0, 8);
      selTime = selRows[selRows.length - 1];

      myArray[0] = 0;
      // Adding 14 makes the end the last minute of its slot, so row 9 ends at 02:29.
      myArray[1] = (byte)(selTime % 4 * 15 + 14);
      myArray[2] = (byte)(selTime / 4);
      AppRunConference.vArrayList2Calendar(myCal, myArray);
      myCal.add(Calendar.MINUTE, diffMinute * m_curWeek);
      AppRunConference.vCalendar2ArrayList(myArray, myCal);
      System.arraycopy(myArray, 0, m_reqData, 8, 8);
    }

    System.arraycopy(m_cardPos, 0, m_reqData, 16, 2);
    AppFunctions.tel2byte(m_reqData, 18, "");
    m_reqData[20] = 1;
    m_reqData[21] = -1;

    m_pageInfo = new AppPageInfo("A201");
    m_pageInfo.setDownMsgType((byte)0xd9);
    m_pageInfo.setUpMsgType((byte)0xf5);


    if(!readDataFromSystem()) return false;

    setComponents();
    if(m_model.getRowHdrRowCount() == 0) m_buttons[3].setEnabled(false);
    return true;
  }

  public void setComponents() {

    ArrayList recvData = new ArrayList();
    ArrayList compData = null;

    String[] status = {"Reserved", "Canceled", "Active", "Completed", "Inactive"};
    byte[] date = new byte[8];

    System.arraycopy(m_reqData, 0, date, 0, 8);
    m_lbDuration.setText(AppRunConference.getCurrentDate(date) + " ~ ");
    System.arraycopy(m_reqData, 8, date, 0, 8);
    m_lbDuration.setText(m_lbDuration.getText().trim() + AppRunConference.getCurrentDate(date));

    m_components.clear();
    for (int i = 0; i < m_recvData.size(); i++) {
      recvData = (ArrayList)m_recvData.get(i);
      compData = new ArrayList();

      m_compRadio = new JRadioButton();
      // The row index is stored as the radio's action command, and SelectListener parses it back
      // into m_selRow.
      m_compRadio.setActionCommand(i + "");
      m_compRadio.addActionListener(new SelectListener());
      m_compRadio.setHorizontalAlignment(SwingConstants.CENTER);
      compData.add(0, m_compRadio);

      m_compText = new AppTextBox();
      // Card and slot are shown 1-based, e.g. position {0, 3} becomes "C1-S4".
      m_compText.setText("C" + (m_cardPos[0] + 1) + "-S" + (m_cardPos[1] + 1));
      compData.add(1, m_compText);

      m_compText = new AppTextBox();
      m_compText.setText((String)recvData.get(18));
      compData.add(2, m_compText);

      m_compText = new AppTextBox();
      m_compText.setText((String)recvData.get(25));
      compData.add(3, m_compText);

      m_compText = new AppTextBox();
      // Field 21 is a status code from 0 to 4 that indexes the status array; any other value
      // throws.
      m_compText.setText(status[Integer.parseInt((String)recvData.get(21))]);
      compData.add(4, m_compText);

      for (int j = 0; j < 8; j++) {
        String sValue = (String)recvData.get(j + 1);
        // Empty date fields become 255 before the byte conversion, since Integer.parseInt would
        // reject an empty string.
        sValue = (sValue.equals("") ? "255" : sValue);
        date[j] = (byte)Integer.parseInt(sValue);
      }

      m_compText = new AppTextBox();
      m_compText.setText(AppRunConference.getCurrentDate(date));
      compData.add(5, m_compText);

      for (int j = 0; j < 8; j++) {
        String sValue = (String)recvData.get(j + 9);
        sValue = (sValue.equals("") ? "255" : sValue);
        date[j] = (byte)Integer.parseInt(sValue);
      }

      m_compText = new AppTextBox();
      m_compText.setText(AppRunConference.getCurrentDate(date));
      compData.add(6, m_compText);

      m_compText = new AppTextBox();
      // Field 22 equal to "0" marks an existing recording; deleteRecordingFile sets it to "1".
      m_compText.setText(((String)recvData.get(22)).equals("0")?"Yes":"No");
      compData.add(7, m_compText);

      m_components.add(i, compData);
    }
    m_rowTitle = new String[m_components.size()][1];

    createTable();
  }

  public void createTable() {

    // Each refresh removes the previous table from the panel so that repeated queries do not stack
    // tables.
    if (m_table != null) {
      m_panMain.remove(m_table);
      m_model = null;
      m_table = null;
    }

    m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
      public Object getValueAt(int row, int col) {
        return ((ArrayList)m_components.get(row)).get(col);
      }

      public boolean isCellEditable(int row, int col) {
        // Only the radio column is editable, which lets clicks reach the JRadioButton cell.
        if (col == 0) return true;
        return false;
      }
    };
    m_model.setColWidth(new int[] {70, 50, 90, 200, 70, 110, 110, 90});
    m_model.setRowHeaderHidden();

    m_table = new AppTable(m_model);
    m_table.getTable().setColumnSelectionAllowed(true);

    // The popup items reuse the button action commands, so both routes end in runActionEvent.
    m_popup = new AppPopupMenu();
    m_popup.addPopupItem(AppLang.getText("Previous"), "<", this);
    m_popup.addPopupItem(AppLang.getText("Next"), ">", this);
    m_popup.addSeparator();
    m_popup.addPopupItem(AppLang.getText("Delete"), "Delete", this);
    m_popup.addPopupItem(AppLang.getText("Delete All"), "Delete All", this);
    m_popup.addPopupItem(AppLang.getText("View Reason"), "View Reason", this);
    m_popup.addPopupItem(AppLang.getText("Download Record"), "Download Record", this);
    m_popup.addPopupItem(AppLang.getText("Delete Record"), "Delete Record", this);
    m_popup.addPopupItem(AppLang.getText("Close"), "Close", this);
    m_table.getTable().setComponentPopupMenu(m_popup);

    m_table.getTable().addMouseMotionListener(this);

    m_layout.addComponent(m_table, 5, 33, 793, 415);
  }




  /**
   * Sends a single A205 record through saveDataToSystem, clears the selection and redraws from
   * m_recvData, which callers have already edited locally.
   */
  private void requestDeleteData(ArrayList saveData) {

    m_pageInfo = new AppPageInfo("A205");
    m_pageInfo.setDownMsgType((byte)0xd9);
    m_pageInfo.setUpMsgType((byte)0xf5);

    m_saveData = new ArrayList();
    m_saveData.add(0, saveData);

    saveDataToSystem();
    m_selRow = -1;
    setComponents();
  }


  /**
   * Builds the 13 fields from the selected row: start-time fields 1-8, card and slot, field 18,
   * operation code 2 and field 24. The row is dropped from m_recvData before the request is sent.
   */
  private void deleteHistory() {
    ArrayList saveData = new ArrayList();
    ArrayList recvData = (ArrayList)m_recvData.get(m_selRow);

    for (int i = 0; i < 8; i++)
      saveData.add(i, (String)(recvData.get(i + 1)));

    saveData.add(8, m_cardPos[0] + "");
    saveData.add(9, m_cardPos[1] + "");
    saveData.add(10, (String)recvData.get(18));
    saveData.add(11, 2 + "");
    saveData.add(12, (String)recvData.get(24));

    m_recvData.remove(m_selRow);
    requestDeleteData(saveData);
  }

  /**
   * Operation code 3 with 255 in every time field and empty identifiers applies the delete to the
   * whole card. All local rows are cleared first.
   */
  private void deleteAllHistory() {
    ArrayList saveData = new ArrayList();

    for (int i = 0; i < 8; i++)
      saveData.add(i, 255 + "");

    saveData.add(8, m_cardPos[0] + "");
    saveData.add(9, m_cardPos[1] + "");
    saveData.add(10, "");
    saveData.add(11, 3 + "");
    saveData.add(12, "");

    m_recvData.clear();

    requestDeleteData(saveData);
  }

  /**
   * Operation code 1. The request is sent only when field 22 shows a recording; otherwise a
   * message is shown and nothing is sent.
   */
  private void deleteRecordingFile() {
    ArrayList saveData = new ArrayList();
    ArrayList recvData = (ArrayList)m_recvData.get(m_selRow);

    if (((String)recvData.get(22)).equals("0")) {
      for (int i = 0; i < 8; i++)
        saveData.add(i, (String)(recvData.get(i + 1)));

      saveData.add(8, m_cardPos[0] + "");
      saveData.add(9, m_cardPos[1] + "");
      saveData.add(10, (String)recvData.get(18));
      saveData.add(11, 1 + "");
      saveData.add(12, (String)recvData.get(24));

      recvData.set(22, "1");
      m_recvData.set(m_selRow, recvData);

      requestDeleteData(saveData);
    }else JOptionPane.showMessageDialog(null, AppLang.getText("Recording file does not exist."));
  }

  /**
   * Close and paging work without a selection, while the other commands run only when m_selRow is
   * 0 or greater.
   */
  public void runActionEvent(String command) {

    if (command.equals("Close")) {
      closeDialog();
    }else if (command.equals("Delete All")) {
      deleteAllHistory();
      // The one-second sleep runs on the calling thread before the re-query, giving the system
      // time to apply the delete.
      try{Thread.sleep(1000);}catch (InterruptedException e1) { e1.printStackTrace();}
      getConferenceHistory();
    }else if (command.equals("<")) {
      // If the earlier window returns no data, the offset is restored and "<" is disabled. A
      // successful move in the other direction re-enables it.
      m_curWeek--;
      if (getConferenceHistory()) {
        if (!m_buttons[1].isEnabled()) m_buttons[1].setEnabled(true);
      }else {
        JOptionPane.showMessageDialog(null, AppLang.getText("No Data exists for Previous Week."));
        m_curWeek++;
        m_buttons[0].setEnabled(false);
      }
    }else if (command.equals(">")) {
      m_curWeek++;
      if (getConferenceHistory()) {
        if (!m_buttons[0].isEnabled()) m_buttons[0].setEnabled(true);
      }else {
        JOptionPane.showMessageDialog(null, AppLang.getText("No Data exists for Next Week."));
        m_curWeek--;
        m_buttons[1].setEnabled(false);
      }
    }else if (m_selRow >= 0) {
      if (command.equals("Delete")) {
        deleteHistory();
        try{Thread.sleep(1000);}catch (InterruptedException e1) { e1.printStackTrace();}
        getConferenceHistory();
      }else if (command.equals("View Reason")) {
        setVisible(false);
        // This dialog is hidden and passed to PA206CancelConferenceDetail.
        new PA206CancelConferenceDetail(this);
      }else if (command.equals("Download Record")) {
        downloadRecordingFile((ArrayList)m_recvData.get(m_selRow));
      }else if (command.equals("Delete Record")) {
        deleteRecordingFile();
        try{Thread.sleep(1000);}catch (InterruptedException e1) { e1.printStackTrace();}
        getConferenceHistory();
      }else if (command.equals("Conference Details")) {
        // m_pageSource is set to 1 before this dialog is passed to PA202ViewDetailConference.
        m_pageSource = 1;
        new PA202ViewDetailConference(this);
      }
    }
  }

  /**
   * Gives the radio buttons single-choice behavior by clearing every other row's radio. For status
   * 1 it enables delete, delete all, details and view reason. For status 3 it enables delete,
   * delete all and details, plus download and delete record when field 22 is "0" and field 24 is
   * not empty. Buttons 2, 3 and 8 are not reset here, only 4 to 6.
   */
  class SelectListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      m_selRow = Integer.parseInt(e.getActionCommand());
      for(int i = 0; i < m_model.getRowHdrRowCount(); i++) {
        if(i != m_selRow) ((JRadioButton)m_model.getValueAt(i, 0)).setSelected(false);
        else {
          m_buttons[4].setEnabled(false);
          m_buttons[5].setEnabled(false);
          m_buttons[6].setEnabled(false);
          ArrayList recvData = (ArrayList)m_recvData.get(m_selRow);

          switch (Integer.parseInt((String)recvData.get(21))) {
            case 1:
              m_buttons[2].setEnabled(true);
              m_buttons[3].setEnabled(true);
              m_buttons[8].setEnabled(true);
              m_buttons[4].setEnabled(true);
              break;
            case 3:
              m_buttons[2].setEnabled(true);
              m_buttons[3].setEnabled(true);
              m_buttons[8].setEnabled(true);
              if (((String)recvData.get(22)).equals("0") && !((String)recvData.get(24)).equals("")) {
                m_buttons[5].setEnabled(true);
                m_buttons[6].setEnabled(true);
              }
              break;
          }
        }
      }
      m_table.repaint();
    }
  }

  @Override
  public void mouseDragged(MouseEvent e) {
  }

  @Override
  public void mouseMoved(MouseEvent e) {
    // On each mouse move over the table, each of the nine buttons is passed to the popup's
    // setPopupMenuEnable.
    for (int i = 0; i < m_buttons.length; i++)
      m_popup.setPopupMenuEnable(null, m_buttons[i]);
  }

}

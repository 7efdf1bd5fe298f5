/*
 * Shows a modal dialog that edits one schedule entry in the list passed in, or adds a new one, and
 * then uploads the whole list. Each entry is a list of nine strings: mode code, port start and
 * stop indices, month and day, weekday start and stop, hour and minute. The three tables hold no
 * values of their own. Their models hand back the editor components stored in the fields, so
 * setData fills those components and setSaveData reads them back. Replacing the components in
 * createComponent and repainting shows a different entry. Saving writes the entry into the shared
 * list and sends it with setInfo.
 */
package com.sec.osdm.pages.vmaa;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPageMessage;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.components.AppTimeTextField;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;
import com.sec.osdm.pages.vmaa.openblock.AppOpenBlockDlg;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

/**
 * Schedule Table Detail 대화상자
 */
public class P2000ScheduleTableDetailDlg extends JDialog implements ActionListener {

	/**
	 * Lets the anonymous window adapter and the inner mouse listener refer to the dialog itself.
	 */
	private P2000ScheduleTableDetailDlg m_thisObject = null;
	/**
	 * Two rows: Prev and Next on top, shown only when editing an existing entry, with the save and
	 * close buttons below.
	 */
	private JPanel m_btnPan = new JPanel(new GridLayout(2, 1));
	private JPanel botpan1 = new JPanel(new FlowLayout());
	private JPanel botpan2 = new JPanel(new FlowLayout());
	private JButton m_btnClose = new JButton(AppLang.getText("Close"));
	private JButton m_btnSave_Exit = new JButton(AppLang.getText("Save&Exit"));
	private JButton m_btnReload = new JButton(AppLang.getText("Reload"));
	private JButton m_btnSave = new JButton(AppLang.getText("Save"));
	private JButton m_btnPrev = new JButton(AppLang.getText("Prev"));
	private JButton m_btnNext = new JButton(AppLang.getText("Next"));
	private JLabel m_lbtemp = new JLabel("  ");

	private JPanel m_pagePanel = new JPanel();
	private AppTable m_table1 = null;
	private AppTableModel m_model1 = null;

	/**
	 * Index 0 shows the entry number and index 1 the mode name; neither is editable through the
	 * table.
	 */
	private AppTextBox[] m_txtTB1 = new AppTextBox[2];
	/**
	 * One time field instance is shown both in table1 and in table3's only cell; its hour and
	 * minute are stored at entry positions 7 and 8.
	 */
	private AppTimeTextField m_timetfTB1 = null;
	private AppComboBox[] m_comboTB1 = new AppComboBox[2];

	private AppTable m_table2 = null;
	private AppTableModel m_model2 = null;
	/**
	 * Radio 0 selects a date schedule, edited with month and day combos 0 and 1. Radio 1 selects a
	 * weekday range, edited with combos 2 and 3.
	 */
	private JRadioButton[] m_rdBtnTB2 = new JRadioButton[2];
	private AppTextBox[] m_tfTB2 = new AppTextBox[2];
	private AppComboBox[] m_comboTB2 = new AppComboBox[4];

	private AppTable m_table3 = null;
	private AppTableModel m_model3 = null;

	private AppLayout m_layout = null;

	private ScheduleTableListener m_listener = new ScheduleTableListener();

	private AppRequestInfo m_reqInfo = null;
	/**
	 * 1-based position of the entry, so entry n lives at index n-1 of m_recvData; in add mode it
	 * is only displayed.
	 */
	private int number = 0;
	/**
	 * True when editing an existing entry: Prev, Next and Reload are shown, and Save replaces the
	 * entry instead of appending.
	 */
	private boolean m_bflag = false;
	/**
	 * True while the date type is chosen; setSaveData uses it to decide which pair of fields it
	 * writes as "0".
	 */
	private boolean m_bGpBtnflg = true;

	/**
	 * List owned by the caller and changed in place by Save and Save&Exit.
	 */
	private ArrayList m_recvData = null;
	private ArrayList m_saveData = null;

	/**
	 * 생성자
	 * 
	 * @param recvData, number, btnPreNex
	 */
	public P2000ScheduleTableDetailDlg(ArrayList recvData, int number, boolean btnPreNex) {
		super(AppGlobal.g_frmMain, AppLang.getText("Schedule Table"), true);
		// Every close path removes the last element of this global list, so it relies on this
		// dialog being the most recently added one.
		AppGlobal.g_dialogList.add(this);
		setIconImage(AppImages.Img_Logo);
		m_thisObject = this;
		this.number = number;
		m_bflag = btnPreNex;
		m_recvData = recvData;
		// Order matters: setDialog creates m_layout, which createTable needs, and createComponent
		// must run before setData and createTable read the component arrays.
		setDialog(m_bflag);
		createComponent();
		setData();
		createTable();

		m_btnPan.add(botpan1);
		m_btnPan.add(botpan2);

		add(m_pagePanel, BorderLayout.CENTER);
		add(m_btnPan, BorderLayout.SOUTH);
		// The dialog is modal, so this call blocks until the dialog is disposed.
		setVisible(true);

	}

	/**
	 * Page에 대한 정보입력
	 */
	private boolean setInfo() {
		// Sends the whole list, not just the edited entry, as an upload with message type -14, and
		// returns whether the request succeeded.
		m_reqInfo = new AppRequestInfo("2000");
		m_reqInfo.setUpMsgType((byte) -14);
		m_reqInfo.setSaveData(m_recvData);

		// RequestUpload (Request - Recv)
		m_reqInfo.setResult(AppComm.getInstance().requestUpload(m_reqInfo.getPageInfo()));

		if (m_reqInfo.getResult()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 대화상자 기본설정
	 */
	private void setDialog(boolean btnPreNex) {
		setSize(680, 330);
		setResizable(false);

		setLocation(AppGlobal.getCenterPoint(getWidth(), getHeight()));

		m_btnClose.addActionListener(this);
		m_btnClose.setActionCommand("close");

		m_btnSave_Exit.addActionListener(this);
		m_btnSave_Exit.setActionCommand("save_exit");

		m_btnReload.addActionListener(this);
		m_btnReload.setActionCommand("reload");

		m_btnSave.addActionListener(this);
		m_btnSave.setActionCommand("save");

		m_btnPrev.addActionListener(this);
		m_btnPrev.setActionCommand("prev");

		m_btnNext.addActionListener(this);
		m_btnNext.setActionCommand("next");

		AppGlobal.fixSize(m_btnSave, new Dimension(115, 22));
		AppGlobal.fixSize(m_btnSave_Exit, new Dimension(160, 22));
		AppGlobal.fixSize(m_btnReload, new Dimension(115, 22));
		AppGlobal.fixSize(m_btnClose, new Dimension(115, 22));

		AppGlobal.fixSize(m_btnPrev, new Dimension(115, 22));
		AppGlobal.fixSize(m_btnNext, new Dimension(115, 22));

		m_btnSave.setFont(AppGlobal.g_btnFont);
		m_btnSave_Exit.setFont(AppGlobal.g_btnFont);
		m_btnReload.setFont(AppGlobal.g_btnFont);
		m_btnClose.setFont(AppGlobal.g_btnFont);

		m_btnPrev.setFont(AppGlobal.g_btnFont);
		m_btnNext.setFont(AppGlobal.g_btnFont);

		// 버튼 부분 배치
		if (btnPreNex) {
			botpan1.add(m_btnPrev);
			botpan1.add(m_btnNext);
		}

		botpan2.add(m_btnSave);
		botpan2.add(m_btnSave_Exit);
		if (btnPreNex)
			botpan2.add(m_btnReload);
		botpan2.add(m_btnClose);

		// Positions in createTable are absolute coordinates inside m_pagePanel, sized to the
		// dialog.
		m_layout = new AppLayout(m_pagePanel, getWidth(), getHeight());

		// The title-bar close disposes the dialog and pops the global dialog list, the same as the
		// Close button.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				m_thisObject.dispose();
				if (AppGlobal.g_dialogList.size() > 0)
					AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
			}
		});

	}

	/**
	 * table생성
	 */
	private void createTable() {
		String[][] m_rowName1 = { { "" } };
		// Two header rows; "Port" is merged over Start and Stop, and NUMBER and Mode Name span
		// both rows.
		String[][] m_colName1 = { { "NUMBER", "Mode Name", "Port", "" }, { "", "", "Start", "Stop" } };

		String[][] m_rowName2 = { { "" } };
		String[][] m_colName2 = { { "Schedule Type", "", "", "", "", "" }, { "Date", "", "", "WeekDay", "", "" },
				{ "Select", "Month", "Day", "Select", "Start", "Stop" } };

		String[][] m_rowName3 = { { "" } };
		String[][] m_colName3 = { { "Start" } };

		// Table01 model
		m_model1 = new AppTableModel(m_rowName1, m_colName1, "") {
			// Returns the current component from the field on every call, so after createComponent
			// replaces the arrays, the next repaint shows the new instances.
			public Object getValueAt(int row, int col) {
				switch (col) {
				case 0:
					return m_txtTB1[0];
				case 1:
					return m_txtTB1[1];
				case 2:
					return m_comboTB1[0];
				case 3:
					return m_comboTB1[1];
				case 4:
					return m_timetfTB1;
				default:
					return null;
				}
			}

			// The number and mode name cannot be edited in the table; the name changes only
			// through the double-click picker in ScheduleTableListener.
			public boolean isCellEditable(int row, int col) {
				if (col == 0 || col == 1)
					return false;
				else
					return true;
			}
		};
		m_model1.setRowHeaderHidden();
		m_model1.setColHeaderColSpan(0, 2, 2);
		m_model1.setColHeaderRowSpan(0, 0, 2);
		m_model1.setColHeaderRowSpan(0, 1, 2);
		m_model1.setColWidth(new int[] { 80, 170, 115, 115 });

		// Table02 model
		m_model2 = new AppTableModel(m_rowName2, m_colName2, "") {
			public Object getValueAt(int row, int col) {
				switch (col) {
				case 0:
					return m_rdBtnTB2[0];
				case 1:
					return m_comboTB2[0];
				case 2:
					return m_comboTB2[1];
				case 3:
					return m_rdBtnTB2[1];
				case 4:
					return m_comboTB2[2];
				case 5:
					return m_comboTB2[3];
				default:
					return null;
				}
			}

			// Month and day are editable only while the date radio is selected, and the weekday
			// range only while the weekday radio is selected. actionPerformed repaints table2 on
			// each radio change so the change shows.
			public boolean isCellEditable(int row, int col) {
				if (col == 1 || col == 2) {
					if (m_rdBtnTB2[0].isSelected())
						return true;
					else
						return false;
				} else if (col == 4 || col == 5) {
					if (m_rdBtnTB2[1].isSelected())
						return true;
					else
						return false;
				} else
					return true;
			}
		};
		m_model2.setRowHeaderHidden();
		m_model2.setColHeaderColSpan(0, 0, 6);
		m_model2.setColHeaderColSpan(1, 0, 3);
		m_model2.setColHeaderColSpan(1, 3, 3);
		m_model2.setRowWidth(new int[1]);
		m_model2.setColWidth(new int[] { 80, 85, 85, 80, 85, 85 });

		// table03 model
		m_model3 = new AppTableModel(m_rowName3, m_colName3, "") {
			// The single cell always returns the shared time field, the same one table1 uses.
			public Object getValueAt(int row, int col) {
				return m_timetfTB1;
			}

			public void setValueAt(Object value, int row, int col) {
				super.setValueAt(value, row, col);
			}

			public boolean isCellEditable(int row, int col) {
				return super.isCellEditable(row, col);
			}
		};
		m_model3.setRowHeaderHidden();
		m_model3.setRowWidth(new int[1]);
		m_model3.setColWidth(new int[] { 500 });

		m_table1 = new AppTable(m_model1);
		m_table2 = new AppTable(m_model2);
		m_table3 = new AppTable(m_model3);

		// Component 배치
		m_layout.addComponent(m_table1, 90, 30, 503, 61);
		m_layout.addComponent(m_table2, 90, 101, 503, 79);
		m_layout.addComponent(m_table3, 90, 190, 503, 43);
		// table 이벤트 리스너
		m_table1.getTable().addMouseListener(m_listener);
	}

	/**
	 * 데이터 설정
	 * 
	 */
	private void setData() {
		// button no 설정
		m_txtTB1[0].setText(number + "");

		if (m_bflag) {

			// Edit mode loads the entry at number-1; for example, number 3 reads index 2.
			m_saveData = (ArrayList) m_recvData.get(number - 1);

			// 이름 설정
			m_txtTB1[1].setText((String) P2000ScheduleTable.m_mode2.get(m_saveData.get(0)));

			// Stored port values are combo indices used directly; "0","0" selects ALL for both,
			// and "5" would select "05".
			if (m_saveData.get(1).equals("0") && m_saveData.get(2).equals("0")) {
				m_comboTB1[0].setSelectedIndex(0);
				m_comboTB1[1].setSelectedIndex(0);
			} else {
				m_comboTB1[0].setSelectedIndex(Integer.parseInt((String) m_saveData.get(1)));
				m_comboTB1[1].setSelectedIndex(Integer.parseInt((String) m_saveData.get(2)));
			}

			// Hour and minute come from positions 7 and 8 of the entry.
			int hour = Integer.parseInt((String) m_saveData.get(7));
			int min = Integer.parseInt((String) m_saveData.get(8));
			m_timetfTB1.setDate(hour, min);

			// Month and day both "0" mark a weekday schedule. Weekdays are stored 1-based, so "2"
			// gives index 1, which is MON.
			if (m_saveData.get(3).equals("0") && m_saveData.get(4).equals("0")) {
				m_rdBtnTB2[1].setSelected(true);
				m_comboTB2[0].setSelectedIndex(0);
				m_comboTB2[1].setSelectedIndex(0);

				m_comboTB2[2].setSelectedIndex(Integer.parseInt((String) m_saveData.get(5)) - 1);
				m_comboTB2[3].setSelectedIndex(Integer.parseInt((String) m_saveData.get(6)) - 1);

				m_bGpBtnflg = false;
			} else {
				m_rdBtnTB2[0].setSelected(true);
				// Month and day are stored 1-based; for example, "3" and "15" give indices 2 and
				// 14, shown as "03" and "15".
				m_comboTB2[0].setSelectedIndex(Integer.parseInt((String) m_saveData.get(3)) - 1);
				m_comboTB2[1].setSelectedIndex(Integer.parseInt((String) m_saveData.get(4)) - 1);

				m_comboTB2[2].setSelectedIndex(0);
				m_comboTB2[3].setSelectedIndex(0);
				m_bGpBtnflg = true;
			}
		} else {
			// A new entry starts with a blank name, ALL ports, 00:00, and a date schedule on the
			// first month and day.
			m_txtTB1[1].setText("");
			m_comboTB1[0].setSelectedIndex(0);
			m_comboTB1[1].setSelectedIndex(0);

			m_timetfTB1.setDate(0, 0);

			m_rdBtnTB2[0].setSelected(true);
			m_comboTB2[0].setSelectedIndex(0);
			m_comboTB2[1].setSelectedIndex(0);

			m_comboTB2[2].setSelectedIndex(0);
			m_comboTB2[3].setSelectedIndex(0);
		}
	}

	/**
	 * 컴포넌트 생성
	 */
	private void createComponent() {
		// Builds fresh instances of every editor component. Reload, Prev and Next call this again,
		// so any unsaved edits are discarded along with the old components.
		m_saveData = new ArrayList();

		for (int i = 0; i < 2; i++) {
			m_txtTB1[i] = new AppTextBox();
			// How many ports the combos offer depends on the system code: 34 gives 6, codes 4, 52,
			// 2 and 50 give 20, and any other code gives 4. Index 0 is always ALL.
			if (AppRunInfo.getSystem() == 34) {
				m_comboTB1[i] = new AppComboBox(new String[] { "ALL", "01", "02", "03", "04", "05", "06" });
			} else if (AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52
					|| AppRunInfo.getSystem() == 2 || AppRunInfo.getSystem() == 50) {
				m_comboTB1[i] = new AppComboBox(new String[] { "ALL", "01", "02", "03", "04", "05", "06", "07", "08",
						"09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20" });
			} else {
				m_comboTB1[i] = new AppComboBox(new String[] { "ALL", "01", "02", "03", "04" });
			}
		}

		m_timetfTB1 = new AppTimeTextField();

		for (int i = 0; i < 2; i++) {
			m_tfTB2[i] = new AppTextBox();

			m_rdBtnTB2[i] = new JRadioButton("", false);
			m_rdBtnTB2[i].setHorizontalAlignment(SwingConstants.CENTER);

			// The radios report to actionPerformed with the commands "date" and "weekday".
			m_rdBtnTB2[i].addActionListener(this);
		}

		m_tfTB2[0].setText(AppLang.getText("DATE"));
		m_tfTB2[1].setText(AppLang.getText("WeekDay"));

		m_rdBtnTB2[0].setActionCommand("date");
		m_rdBtnTB2[1].setActionCommand("weekday");

		// The group keeps exactly one schedule type selected at a time.
		ButtonGroup group = new ButtonGroup();
		group.add(m_rdBtnTB2[0]);
		group.add(m_rdBtnTB2[1]);

		String[] mon = new String[12];
		for (int i = 0; i < 12; i++) {
			// Produces "01" to "12", so the selected index plus one is the month number.
			mon[i] = String.format("%02d", (i + 1));
		}

		String[] day = new String[31];
		for (int i = 0; i < 31; i++) {
			day[i] = String.format("%02d", (i + 1));
		}

		String[] wek = { "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT" };

		m_comboTB2[0] = new AppComboBox(mon);
		m_comboTB2[1] = new AppComboBox(day);

		m_comboTB2[2] = new AppComboBox(wek);
		m_comboTB2[3] = new AppComboBox(wek);

	}

	/**
	 * 데이터 저장
	 * 
	 */
	private boolean setSaveData() {
		// m_saveData is rebuilt as a new list. If validation fails partway, it is left holding only the
		// fields added so far.
		m_saveData = new ArrayList();

		// A blank mode name is rejected with error 21 before anything else is stored.
		if (m_txtTB1[1].getText().trim().equals("")) {
			JOptionPane.showMessageDialog(null, AppPageMessage.getErrorMsg(21));
			return false;
		}

		// Converts the displayed name back to a mode code with m_mode1, the reverse of the m_mode2
		// lookup in setData.
		m_saveData.add(P2000ScheduleTable.m_mode1.get(m_txtTB1[1].getText().trim()) + "");

		// port Start, port Stop 순서비교
		if (m_comboTB1[0].getSelectedIndex() <= m_comboTB1[1].getSelectedIndex()) {
			// Start must not be after stop, otherwise error 19. ALL at index 0 passes as a start
			// with any stop.
			m_saveData.add(m_comboTB1[0].getSelectedIndex() + "");
			m_saveData.add(m_comboTB1[1].getSelectedIndex() + "");

			// 월, 일
			if (m_bGpBtnflg) {
				// Date type, for example "03" and "15", stores "3" and "15". Because a month is at
				// least 1, setData will not read this entry as a weekday schedule.
				m_saveData.add((m_comboTB2[0].getSelectedIndex() + 1) + "");
				m_saveData.add((m_comboTB2[1].getSelectedIndex() + 1) + "");

				m_saveData.add("0");
				m_saveData.add("0");
			} else {
				m_saveData.add("0");
				m_saveData.add("0");

				// weekday Start, weekday Stop 비교
				if (m_comboTB2[2].getSelectedIndex() <= m_comboTB2[3].getSelectedIndex()) {

					// For example, MON to FRI (indices 1 to 5) stores "2" and "6"; a reversed
					// range gives error 20.
					m_saveData.add((m_comboTB2[2].getSelectedIndex() + 1) + "");
					m_saveData.add((m_comboTB2[3].getSelectedIndex() + 1) + "");
				} else {
					JOptionPane.showMessageDialog(null, AppPageMessage.getErrorMsg(20));
					return false;
				}
			}

			// 시(Hour), 분(Minute)
			m_saveData.add(m_timetfTB1.getHour() + "");
			m_saveData.add(m_timetfTB1.getMinute() + "");
			return true;
		} else {
			JOptionPane.showMessageDialog(null, AppPageMessage.getErrorMsg(19));
			return false;
		}
	}

	/**
	 * mouse Listener 갱신
	 * 
	 */
	public void setMouseListener() {
		// Removing the listener before adding it keeps it registered exactly once after each
		// reload.
		m_table1.getTable().removeMouseListener(m_listener);
		m_table1.getTable().addMouseListener(m_listener);
	}

	/**
	 * 모든 Table 편집 종료
	 */
	public void EdittingStopedTable() {
		// Ends any active cell edit so the components hold the latest values before they are read
		// or replaced.
		m_table1.getTable().editingStopped(null);
		m_table2.getTable().editingStopped(null);
		m_table3.getTable().editingStopped(null);
	}

	/**
	 * 행동 이벤트 구현
	 * 
	 * @param e : ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();

		// 저장 버튼
		if (command.equals("save")) {
			EdittingStopedTable();

			if (!setSaveData()) {
				return;
			}

			// Edit mode replaces the entry in place. Add mode appends it and disables both save
			// buttons so a second click cannot append a duplicate.
			if (m_bflag) {
				m_recvData.remove(number - 1);
				m_recvData.add(number - 1, m_saveData);
			} else {
				m_recvData.add(m_saveData);
				m_btnSave.setEnabled(false);
				m_btnSave_Exit.setEnabled(false);
			}
			// The local list is already changed before the upload, so a failed upload keeps the
			// change and leaves the dialog open.
			if (!setInfo()) {
				return;
			}

		}
		// 저장 후 종료 버튼
		else if (command.equals("save_exit")) {

			EdittingStopedTable();

			if (!setSaveData()) {
				return;
			}

			if (m_bflag) {
				m_recvData.remove(number - 1);
				m_recvData.add(number - 1, m_saveData);
			} else {
				m_recvData.add(m_saveData);
				m_btnSave.setEnabled(false);
				m_btnSave_Exit.setEnabled(false);
			}
			// The dialog closes only if the upload succeeds.
			if (setInfo()) {
				m_thisObject.dispose();
				if (AppGlobal.g_dialogList.size() > 0) {
					AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
				}
				return;

			} else {
				return;
			}

		}
		// 다시읽기 버튼
		else if (command.equals("reload")) {

			EdittingStopedTable();

			// Rebuilds the components and reloads the current entry from m_recvData, then repaints
			// so the models pick up the new instances.
			createComponent();
			setData();

			m_table1.getTable().repaint();
			m_table2.getTable().repaint();
			setMouseListener();

		}
		// 닫기 버튼
		else if (command.equals("close")) {
			m_thisObject.dispose();
			if (AppGlobal.g_dialogList.size() > 0) {
				AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
			}
		}
		// 이전 버튼
		else if (command.equals("prev")) {

			int tempnm = (number - 1);

			// Prev stops at the first entry with error 9.
			if (tempnm <= 0) {
				JOptionPane.showMessageDialog(null, AppPageMessage.getErrorMsg(9));
				return;
			}

			number = tempnm;

			EdittingStopedTable();

			createComponent();
			setData();

			m_table1.getTable().repaint();
			m_table2.getTable().repaint();
			setMouseListener();
		}
		// 다음 버튼
		else if (command.equals("next")) {

			int tempnm = (number + 1);

			// Next stops at the last entry in the list with error 8.
			if (tempnm > m_recvData.size()) {
				JOptionPane.showMessageDialog(null, AppPageMessage.getErrorMsg(8));
				return;
			}

			number = tempnm;

			EdittingStopedTable();

			createComponent();
			setData();

			m_table1.getTable().repaint();
			m_table2.getTable().repaint();
			setMouseListener();
		}
		// 라디오버튼(Date)
		else if (command.equals("date")) {
			m_table2.getTable().repaint();
			// Only updates the flag and repaints; the combo values are kept until they are saved
			// or reloaded.
			m_bGpBtnflg = true;
		}
		// 라디오버튼(weekday)
		else if (command.equals("weekday")) {
			m_table2.getTable().repaint();
			m_bGpBtnflg = false;
		}

	}

	/**
	 * Table Mouse Adapter
	 * 
	 */
	private class ScheduleTableListener extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			// Mode Name TextField 선택
			if ((e.getClickCount() >= 2) && (m_table1.getTable().getSelectedColumn() == 1) && m_recvData != null) {
				try {
					byte[] reqData = { 0x00, 0x00, 0x00, 0x01, 0x0d, 0x00 };
					AppOpenBlockDlg modBlock = new AppOpenBlockDlg(m_thisObject, 13, reqData);

					if (!modBlock.getLabelName().trim().equals("")) {
						m_txtTB1[1].setText(modBlock.getLabelName());
					}

					// The picker is disposed here and its entry is popped from the global dialog
					// list.
					modBlock.m_this.dispose();
					if (AppGlobal.g_dialogList.size() > 0) {
						AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
					}

					m_table1.getTable().repaint();
				} catch (Exception exp) {
					// Any failure is only printed, and the dialog stays open with its current
					// values.
					exp.printStackTrace();
				}
			}
		}
	}
}

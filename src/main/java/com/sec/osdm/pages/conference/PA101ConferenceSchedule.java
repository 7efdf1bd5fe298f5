/*
 * Shows one week of conference-reservation capacity for a selected card as a 96-row by 7-column
 * grid, one row per 15-minute slot, with each cell coloured by its count. requestData builds a
 * 10-byte request per day from the week's date bytes and the card position, reads each day from
 * the system, then hands off to createComponents, which fills m_chCount and the cell boxes before
 * createTable rebuilds the table. Most state lives in the shared m_parent object, which is also
 * passed to the Create, Detail, History and In Progress dialogs. Toolbar buttons, popup items, the
 * card combo and mouse drags all end in requestData or in updating the selected start time.
 */
package com.sec.osdm.pages.conference;

import com.sec.osdm.common.AppDateTimer;
import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunConference;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppConference;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.AppPopupMenu;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Conference Schedule 설정 화면
 * 화상회의 예약 스케쥴을 관리한다.
 */
public class PA101ConferenceSchedule extends AppPage implements MouseMotionListener, ItemListener, MouseListener {
	/** 주차 레이블 */
	private JLabel m_lbWeekly = new JLabel("", JLabel.CENTER);
	/** Button 배열 */
	private JButton [] m_button = new JButton[7];
	/** Work day 라디오 버튼 */
	private JRadioButton m_rbWork = new JRadioButton(AppLang.getText("Work Day"), true);
	/** All day 라디오 버튼 */
	private JRadioButton m_rbAll = new JRadioButton(AppLang.getText("All Day"));
	/** Top 패널 */
	private JScrollPane m_topPane = new JScrollPane();
	/** m_cardInfo : 카드 정보 ArrayList */
	private ArrayList m_cardInfo = new ArrayList();
	/** 주차 정보 ArrayList */
	private ArrayList m_weekInfo = new ArrayList();
	/** 예약 정보 ArrayList */
	private ArrayList m_confData = new ArrayList();
	/** 업무일 여부 */
	private boolean m_bIsWork = true;
	/** 예약 정보에 따른 회의가능수 / 요일 / 시간 */
	private int [][] m_chCount = new int[7][96];
	/** 현재 주차 */
	public int m_curWeek = 0;
	/** 이전 Component (카드) */
	public int m_prevCard = 0;
	/** mouse 이동시 이전Row */
	private int m_prevRow;
	/** mouse 이동시 이전Column */
	private int m_prevCol;
	/** mouse 누를시 Column */
	private int m_pressCol;
	/** mouse 누를시 Row */
	private int m_pressRow;
	/** 공통 객체 */
	private AppConference m_parent = new AppConference();
	/** listener */
	private clearSelectionListener m_listener = new clearSelectionListener();

	/**
	 * 생성자
	 */
	public PA101ConferenceSchedule(AppPageInfo pageinfo) {
		// The download for page info "9102" is requested before this page's own info is set up.
		AppComm.getInstance().requestDownload(new AppPageInfo("9102"));
		this.setPageInfo(pageinfo);

		// m_parent keeps the same page info object as this page, so the message types set next
		// apply to the reads in requestData.
		m_parent.m_pageInfo = pageinfo;
		m_parent.m_pageInfo.setDownMsgType((byte) -39);
		m_parent.m_pageInfo.setUpMsgType((byte) -11);

		// 카드 정보
		m_cardInfo = AppRunConference.getCardInfo();

		// Component 설정
		setComponents();
	}

	/**
	 * 장치 정보, 버튼을 설정
	 */
	public void setComponents() {
		// Layout
		JPanel topPane = new JPanel(new GridLayout(2, 1));

		// Button Title
		String [] title = {"<", "This Week", ">", "Create", "Detail", "History", "In Progress"};

		// Groups the Work Day and All Day buttons so only one can be selected, which keeps
		// m_bIsWork and the radio buttons in step.
		ButtonGroup bgDay = new ButtonGroup();

		// Combobox
		String [] items = new String[m_cardInfo.size()];

		// 카드 정보를 Combo 박스에 설정한다.
		for (int i = 0; i < m_cardInfo.size(); i++) {
			// m_cardPos is used as scratch here, so after the loop it holds the last card until
			// requestData overwrites it.
			Hashtable hashCard = (Hashtable)m_cardInfo.get(i);
			m_parent.m_cardPos[0] = (Byte)hashCard.get("CABINET");
			m_parent.m_cardPos[1] = (Byte)hashCard.get("SLOT");
			// Item text is cabinet*256+slot, then a 1-based label; for example, cabinet 1 and slot
			// 3 give "259:C2-S4".
			items[i] = ((int)m_parent.m_cardPos[0] * 256 + (int)m_parent.m_cardPos[1]) + ":" + "C" + (m_parent.m_cardPos[0]+1) + "-S" + (m_parent.m_cardPos[1]+1);
		}

		m_parent.m_compCombo = new AppComboBox(items);

		// Listener 등록
		m_parent.m_compCombo.addListener(this);

		// Button indexes match the title array: 0 "<", 1 "This Week", 2 ">", 3 "Create", 4
		// "Detail", 5 "History", 6 "In Progress".
		for (int i = 0; i < m_button.length; i++) {
			m_button[i] = new JButton(AppLang.getText(title[i]));
			m_button[i].setMargin(new Insets(0, 0, 0, 0));
			m_button[i].setActionCommand(title[i]);
			m_button[i].addActionListener(this);
		}

		// day
		m_rbWork.setActionCommand("Work");
		m_rbWork.addActionListener(this);
		m_rbAll.setActionCommand("All");
		m_rbAll.addActionListener(this);
		bgDay.add(m_rbWork);
		bgDay.add(m_rbAll);

		AppGlobal.fixSize(m_parent.m_compCombo.getComponent(), new Dimension(80, 23));
		AppGlobal.fixSize(m_button[3], new Dimension(90, 23));
		AppGlobal.fixSize(m_button[4], new Dimension(60, 23));
		AppGlobal.fixSize(m_button[5], new Dimension(60, 23));
		AppGlobal.fixSize(m_button[6], new Dimension(90, 23));
		AppGlobal.fixSize(m_button[0], new Dimension(40, 23));
		AppGlobal.fixSize(m_button[1], new Dimension(130, 23));
		AppGlobal.fixSize(m_button[2], new Dimension(40, 23));

		//각 버튼, 체크 박스 등의 위치 설정
		FlowLayout layout = new FlowLayout();
		JPanel p1 = new JPanel(new BorderLayout());
		JPanel p11 = new JPanel(layout);
		JPanel p12 = new JPanel(layout);
		p11.add(new JLabel(AppLang.getText("Card") + " "));
		p11.add(m_parent.m_compCombo.getComponent());
		p12.add(m_button[3]);
		p12.add(m_button[4]);
		p12.add(m_button[5]);
		p12.add(m_button[6]);
		p1.add(p11, BorderLayout.LINE_START);
		p1.add(p12, BorderLayout.LINE_END);

		JPanel p2 = new JPanel(new BorderLayout());
		JPanel p21 = new JPanel(layout);
		JPanel p22 = new JPanel(layout);
		JPanel p23 = new JPanel(layout);
		p21.add(m_button[0]);
		p21.add(m_button[1]);
		p21.add(m_button[2]);
		p22.add(m_lbWeekly);
		p23.add(m_rbWork);
		p23.add(m_rbAll);
		p2.add(p21, BorderLayout.LINE_START);
		p2.add(p22, BorderLayout.CENTER);
		p2.add(p23, BorderLayout.LINE_END);

		topPane.add(p1);
		topPane.add(p2);

		// Create 메뉴의 사용 여부 설정
		m_button[3].setEnabled(false);

		// The first requestData call builds the table; the scrollbar is set only if every day
		// loaded, since m_table exists only then.
		m_topPane.getViewport().setView(topPane);
		m_topPane.setPreferredSize(new Dimension(800, 75));
		m_contentPane.add(m_topPane, BorderLayout.NORTH);

		if(requestData()) {
			//initial Scrollbar of table;
			m_parent.m_table.getVerticalScrollBar().setMaximum(2000);
			m_parent.m_table.getVerticalScrollBar().setValue(615);
		}
	}

	/**
	 * 데이터 요청
	 * @return boolean
	 */
	public boolean requestData() {
		// Loads every day of the week at m_curWeek for the selected card; returns false as soon as
		// one read fails, with m_weekInfo restored, and builds the grid only after all reads
		// succeed.
		byte [] reqdata = (byte[])null;

		// 전송 정보
		m_parent.m_reqList = new ArrayList();
		// Splits the selected combo index into two bytes; for example, index 3 gives 0 and 3.
		m_parent.m_cardPos[0] = (byte)(m_parent.m_compCombo.getSelectedIndex() / 256);
		m_parent.m_cardPos[1] = (byte)(m_parent.m_compCombo.getSelectedIndex() % 256);

		// 수신 data
		m_confData.clear();

		// 현재 주차
		ArrayList prevWeekInfo = m_weekInfo;
		m_weekInfo = AppRunConference.getCurrentWeek(m_curWeek);

		for (int i = 0; i < m_weekInfo.size(); i++) {
			m_parent.m_reqData = new byte[10];
			reqdata = (byte[])m_weekInfo.get(i);
			// Each request is the day's first 8 bytes followed by the 2 card bytes, and each one
			// is also set on the page info so readDataFromSystem sends it.
			System.arraycopy(reqdata, 0, m_parent.m_reqData, 0, 8);
			System.arraycopy(m_parent.m_cardPos, 0, m_parent.m_reqData, 8, 2);
			m_parent.m_reqList.add(i, m_parent.m_reqData);
			m_parent.m_pageInfo.setReqData(m_parent.m_reqData);

			if(!(m_parent.readDataFromSystem())) {
				m_weekInfo = prevWeekInfo;
				return false;
			}
			else {
				m_parent.m_recvData = m_parent.m_pageInfo.getRecvData();

				// 데이터가 오면
				if(m_parent.m_recvData != null && m_parent.m_recvData.size() > 0) {
					// Only the first element of the reply is kept, as that day's list of slot
					// strings.
					ArrayList tempData = (ArrayList)m_parent.m_recvData.get(0);
					m_confData.add(m_confData.size(), tempData);
				}
				// A day without data keeps its column, with every slot empty
				else {
					m_confData.add(m_confData.size(), new ArrayList(Collections.nCopies(96, "")));
				}
			}
		}

		createComponents();

		return true;
	}

	/**
	 * 화면 데이터 설정
	 */
	public void createComponents() {
		// datalist의 데이터 리스트를 불러옴
		ArrayList dataList = new ArrayList();

		// Component
		ArrayList components = null;

		// Label dates are whole-day offsets from curTime: 86,400,000 ms per day, so work days span
		// +1 to +5 days and all days span +0 to +6 days.
		long curTime = AppRunConference.getCurrentTime(m_curWeek);
		Date sdate = new Date();
		Date edate = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("");

		// Label 설정을 위한 날짜 지정
		if (m_bIsWork) {
			sdate.setTime(curTime + 1000 * 60 * 60 * 24);
			edate.setTime(curTime + 1000 * 60 * 60 * 24 * 5);
		} else {
			sdate.setTime(curTime);
			edate.setTime(curTime + 1000 * 60 * 60 * 24 * 6);
		}

		// 현재 주차 Label 설정
		m_lbWeekly.setText(AppRunConference.szDate2LangLocale(sdate, 1) + " ~ " + AppRunConference.szDate2LangLocale(edate, 1));
		m_lbWeekly.setFont(new Font("SansSerif", Font.BOLD, 18));

		// Title 정보를 설정한다.
		m_parent.m_corner = new String[][]{{AppRunConference.szDate2LangLocale(sdate, 9)}}; 	// corner정보를 설정한다.
		m_parent.m_colTitle = new String[1][7];
		for (int i = 0; i < m_parent.m_colTitle[0].length; i++) {
			// edate is reused for the seven column titles, with column i at curTime plus i days.
			edate.setTime(curTime + 1000 * 60 * 60 * 24 * i);
			m_parent.m_colTitle[0][i] = AppRunConference.szDate2LangLocale(edate, 10); 	// 요일정보를 설정한다.
		}
		// Row 는 15분 단위(하루 96개)로 구성
		m_parent.m_rowTitle = new String[96][1];

		// With language 4, every fourth row gets a two-digit hour, "00" to "23".
		if(Integer.parseInt((String) AppProperty.m_properties.get("USER_LANG")) == 4) {
			for (int i = 0; i < (m_parent.m_rowTitle.length/4); i++)
				m_parent.m_rowTitle[i*4][0] = String.format("%02d",i);
		} else {
			// k walks the morning rows and j the afternoon rows; for example, i=1 labels row 4
			// "AM01" and row 52 "PM01", and the other three rows of each hour are left null under
			// the 4-row span.
			String[] hhmm = {"12","01","02","03","04","05","06","07","08","09","10","11"};
			for (int i = 0, k = 0, j = 48; i < hhmm.length; i++,k=k+4,j=j+4) {
				m_parent.m_rowTitle[k][0] = "AM" + hhmm[i];
				m_parent.m_rowTitle[j][0] = "PM" + hhmm[i];
			}
		}

		// 데이터 component를 설정한다.
		for (int i = 0; i < m_confData.size(); i++) {
			// Each day's list must hold at least 96 entries, one per slot.
			dataList = (ArrayList)m_confData.get(i);
			components = new ArrayList();

			for (int j = 0; j < 96; j++) {
				String data = (String)dataList.get(j);
				// An empty slot string counts as 0, so it gets the "registered but nothing
				// available" colour.
				data = (data.equals("") ? "0" : data);
				m_chCount[i][j] = AppFunctions.signedValue(Integer.parseInt(data));

				// Each slot gets its own disabled, centred box, whose colour comes from the slot's
				// count.
				m_parent.m_compText = new AppTextBox();
				m_parent.m_compText.setBackground(getCellCorlor(m_chCount[i][j]));
				m_parent.m_compText.setHorizontalAlignment(SwingConstants.CENTER);
				m_parent.m_compText.getComponent().setEnabled(false);

				components.add(j, m_parent.m_compText);
			}
			m_parent.m_components.add(i, components);
		}

		createTable();
	}

	/**
	 * Table 생성
	 */
	public void createTable() {
		// The previous table is removed before a new one is built, so only one grid is in the
		// content pane.
		if (m_parent.m_table != null) {
			m_contentPane.remove(m_parent.m_table);
			m_parent.m_model = null;
			m_parent.m_table = null;
		}

		m_parent.m_model = new AppTableModel(m_parent.m_rowTitle, m_parent.m_colTitle, m_parent.m_corner) {
			public Object getValueAt(int row, int col) {
				// The components list is indexed by day first, so the table column picks the day
				// and the row picks the slot box.
				return ((ArrayList)m_parent.m_components.get(col)).get(row);
			}

			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};

		m_parent.m_model.setRowWidth(new int[]{88});
		int [] colWidth = new int[m_parent.m_colTitle[0].length];

		for (int i = 0; i < colWidth.length; i++) {
			colWidth[i] = 140;
		}

		m_parent.m_model.setColWidth(colWidth);

		// rowspan
		for (int i = 0; i < m_parent.m_model.getRowHdrRowCount(); i++) {
			// Every fourth row header spans 4 rows, giving one label per hour.
			if (i % 4 == 0) 
				m_parent.m_model.setRowHeaderRowSpan(i, 0, 4);
		}

		m_parent.m_table = new AppTable(m_parent.m_model, 0);
		m_parent.m_popup = new AppPopupMenu();
		m_parent.m_popup.addPopupItem(AppLang.getText("Create"), "Create", this);
		m_parent.m_popup.addPopupItem(AppLang.getText("Detail"), "Detail", this);
		m_parent.m_popup.addPopupItem(AppLang.getText("History"), "History", this);
		m_parent.m_popup.addPopupItem(AppLang.getText("In Progress"), "In Progress", this);
		m_parent.m_popup.addSeparator();
		m_parent.m_popup.addPopupItem(AppLang.getText("Previous"), "<", this);
		m_parent.m_popup.addPopupItem(AppLang.getText("Next"), ">", this);
		m_parent.m_popup.addPopupItem(AppLang.getText("This Week"), "This Week", this);
		m_parent.m_popup.addSeparator();
		m_parent.m_popup.addPopupItem(AppLang.getText("Workday"), "Work", this);
		m_parent.m_popup.addPopupItem(AppLang.getText("All Day"), "All", this);

		m_parent.m_table.getTable().setComponentPopupMenu(m_parent.m_popup);
		m_parent.m_table.getTable().addMouseListener(this);
		m_parent.m_table.getTable().addMouseMotionListener(this);

		// Column 0 is taken as the locale's first weekday; for example, a Sunday start (1) hides
		// columns 0 and 6, and a Monday start (2) hides columns 6 and 5.
		if(m_bIsWork) {
			// 주말 column hidden 설정
			Calendar calendar = Calendar.getInstance();
			m_parent.m_table.setColHidden((8-calendar.getFirstDayOfWeek())%7);
			m_parent.m_table.setColHidden((7-calendar.getFirstDayOfWeek())%7);
		}
		// The clear-selection listener goes on the AppTable wrapper, while this page listens on
		// the inner table.
		m_parent.m_table.addMouseListener(m_listener);
		m_contentPane.add(m_parent.m_table, BorderLayout.CENTER);
		// print type component
		m_table = new AppTable(m_parent.m_model);
		setPrintableComponent(m_table);
	}

	/**
	 * True when the chosen start time is not earlier than the current time, which is the only case
	 * where Create is allowed.
	 */
	private boolean checkStartTime() {
		long curtime = 0;

		long sTime = 0;

		// 시작 시간을 구한다.
		sTime = AppRunConference.getCurrentTime(m_parent.m_startTime);

		// 현재 시간을 구한다.
		curtime = AppDateTimer.getTimeInMillis();

		// Start < Current
		if (sTime < curtime) {
			return false;
		}

		return true;
	}

	// Create cell color
	private Color getCellCorlor(int val) {
		// Maps an available-conference count to a colour: 0 is pink, and 1 to 13 have green rising
		// by 10 from 135 to 255. Counts 14 to 24 have red and blue rising by 20 from 35 to 235, so
		// 14 gives (35,255,35). Negative counts are red and counts above 24 are white.
		Color col = null;

		switch (val) {
			case 0: col = new Color(255, 200, 200); break;	// 회의 예약 스케쥴 등록이 되었지만 회의 가능한 경우가 없는 경우
			case 1: col = new Color( 15, 135,  15); break;
			case 2: col = new Color( 15, 145,  15); break;
			case 3: col = new Color( 15, 155,  15); break;
			case 4: col = new Color( 15, 165,  15); break;
			case 5: col = new Color( 15, 175,  15); break;
			case 6: col = new Color( 15, 185,  15); break;
			case 7: col = new Color( 15, 195,  15); break;
			case 8: col = new Color( 15, 205,  15); break;
			case 9: col = new Color( 15, 215,  15); break;
			case 10: col = new Color( 15, 225,  15); break;
			case 11: col = new Color( 15, 235,  15); break;
			case 12: col = new Color( 15, 245,  15); break;
			case 13: col = new Color( 15, 255,  15); break;
			case 14: col = new Color( 35, 255,  35); break;
			case 15: col = new Color( 55, 255,  55); break;
			case 16: col = new Color( 75, 255,  75); break;
			case 17: col = new Color( 95, 255,  95); break;
			case 18: col = new Color(115, 255, 115); break;
			case 19: col = new Color(135, 255, 135); break;
			case 20: col = new Color(155, 255, 155); break;
			case 21: col = new Color(175, 255, 175); break;
			case 22: col = new Color(195, 255, 195); break;
			case 23: col = new Color(215, 255, 215); break;
			case 24: col = new Color(235, 255, 235); break;
			default:
				if(val < 0) col = new Color(255,  55,  55);	// 음수 값
				else col = new Color(255, 255, 255);		// 기타 값
				break;
		}

		return col;
	}

	/**
	 * Action event
	 * @param	cmd	String
	 */
	public void actionToolButton(String cmd) {
		// Create 메뉴의 사용 여부 설정

		if (!(cmd.equals("Reservation"))) {
			// Every command except "Reservation" disables Create first, so a new drag selection is
			// needed before creating.
			m_button[3].setEnabled(false);
		}

		if (cmd.equals("Create")) {
			// After the create dialog, the week is reloaded so the new reservation shows in the
			// counts.
			new PA108CreateConference(m_parent);

			if(requestData()) {
				// Create 메뉴의 사용 여부 설정
				m_button[3].setEnabled(false);

				//initial Scrollbar of table;
				m_parent.m_table.getVerticalScrollBar().setMaximum(2400);
				m_parent.m_table.getVerticalScrollBar().setValue(615);
			}
		} else if (cmd.equals("Detail")) {
			new PA201ViewConferenceList(m_parent, m_curWeek);
		} else if (cmd.equals("History")) {
			new PA201ViewConferenceHistory(m_parent, m_curWeek);
		} else if (cmd.equals("In Progress")) {
			new PA201ViewConferenceInProgress(m_parent, m_curWeek);
		} else {
			// On a failed load, "<" and ">" undo the week change and disable that arrow; they
			// return early and skip actionPageToolButton.
			if (cmd.equals("<")) {
				m_curWeek--;

				if(requestData()) {
					//initial Scrollbar of table;
					m_parent.m_table.getVerticalScrollBar().setMaximum(2000);
					m_parent.m_table.getVerticalScrollBar().setValue(615);
					if (!m_button[2].isEnabled()) m_button[2].setEnabled(true);
				} else {
					JOptionPane.showMessageDialog(null, AppLang.getText("No Data exists for Previous Week."));
					m_curWeek++;
					m_button[0].setEnabled(false);
				}
				return;
			} else if (cmd.equals(">")) {
				m_curWeek++;

				if(requestData()) {
					//initial Scrollbar of table;
					m_parent.m_table.getVerticalScrollBar().setMaximum(2000);
					m_parent.m_table.getVerticalScrollBar().setValue(615);
					if (!m_button[0].isEnabled()) m_button[0].setEnabled(true);
				} else {
					JOptionPane.showMessageDialog(null, AppLang.getText("No Data exists for Next Week."));
					m_curWeek--;
					m_button[2].setEnabled(false);
				}
				return;
			} else if (cmd.equals("This Week")) {
				// Resets to the current week and re-enables both arrows, since an arrow disabled
				// earlier may have data again.
				m_curWeek = 0;
				m_button[0].setEnabled(true);
				m_button[2].setEnabled(true);
			} else if (cmd.equals("Work")) {
				// Choosing the mode that is already active returns without a reload.
				if (m_bIsWork) return;

				m_bIsWork = true;
			} else if (cmd.equals("All")) {
				if (!m_bIsWork) return;

				m_bIsWork = false;
			}

			// Commands not matched above, including "This Week", "Work" and "All", reload the
			// grid, except "Close" and "Reload", which detach the clear-selection listener.
			if (!cmd.equals("Close") && !cmd.equals("Reload")) {
				if(requestData()) {
					//initial Scrollbar of table;
					m_parent.m_table.getVerticalScrollBar().setMaximum(2400);
					m_parent.m_table.getVerticalScrollBar().setValue(615);
				}
			} else if (cmd.equals("Close") || cmd.equals("Reload")) {
				m_parent.m_table.removeMouseListener(m_listener);
			}
		}

		// Passes on to AppPage for Detail, History, In Progress, This Week, mode changes and any
		// other command.
		actionPageToolButton(cmd);
	}

	/**
	 * 카드 선택 변경시 데이터를 다시 요청한다.
	 * */
	public void itemStateChanged(ItemEvent ie) {
		// Only the SELECTED half of a combo change triggers a reload.
		if (ie.getStateChange() == ItemEvent.SELECTED) {

			if(!requestData()) {
				// Combo 박스 복원
				JOptionPane.showMessageDialog(null, AppLang.getText("No Data exists for This Card."));
				// Reselects the last card that loaded and recomputes the card bytes from that
				// index.
				m_parent.m_compCombo.setSelectedIndex(m_prevCard);
				m_parent.m_cardPos[0] = (byte)(m_parent.m_compCombo.getSelectedIndex() / 256);
				m_parent.m_cardPos[1] = (byte)(m_parent.m_compCombo.getSelectedIndex() % 256);
			} else {
				//initial Scrollbar of table;
				m_parent.m_table.getVerticalScrollBar().setMaximum(2400);
				m_parent.m_table.getVerticalScrollBar().setValue(700);
				m_prevCard = m_parent.m_compCombo.getSelectedIndex();
			}
		}
	}

	public void mouseDragged(MouseEvent me) {
	}

	/**
	 * mouse 위치의 cell 에 회의가능수를 표시한다.
	 * */
	public void mouseMoved(MouseEvent me) {
		// Runs on every move and click, before the context menu can be shown.
		for (int i = 0; i < m_button.length; i++) {
			m_parent.m_popup.setPopupMenuEnable(null, m_button[i]);
		}

		Point point = me.getPoint();
		int row = m_parent.m_table.getTable().rowAtPoint(point);
		int col = m_parent.m_table.getTable().columnAtPoint(point);

		// Only acts when the hovered cell changes: it blanks the previously shown cell and writes
		// the hovered cell's count, so at most one cell shows a number.
		if (m_prevRow != row || m_prevCol != col) {
			int chVal = 0;

			ArrayList data = (ArrayList)m_parent.m_components.get(m_prevCol);
			AppTextBox curBox = (AppTextBox)data.get(m_prevRow);
			curBox.setText("");
			data.set(m_prevRow, curBox);
			m_parent.m_components.set(m_prevCol, data);

			// m_chCount is indexed [day][slot], so the column comes first here.
			chVal = m_chCount[col][row];

			data = (ArrayList)m_parent.m_components.get(col);
			curBox = (AppTextBox)data.get(row);
			curBox.setText(chVal + "");
			data.set(row, curBox);
			m_parent.m_components.set(col, data);
			m_parent.m_table.repaint();

			m_prevRow = row;
			m_prevCol = col;
		}

		return;
	}

	public void mouseClicked(MouseEvent me) {
		for (int i = 0; i < m_button.length; i++) {
			m_parent.m_popup.setPopupMenuEnable(null, m_button[i]);
		}
	}

	public void mouseEntered(MouseEvent me) {
	}

	/**
	 * 마지막으로 표시한 cell 의 값을 지운다.
	 * */
	public void mouseExited(MouseEvent me) {
		// Blanks the last shown cell and resets the tracked cell to (0,0), which the next
		// mouseMoved then blanks.
		ArrayList rowData = (ArrayList)m_parent.m_components.get(m_prevCol);
		AppTextBox box = (AppTextBox)rowData.get(m_prevRow);

		box.setText("");
		rowData.set(m_prevRow, box);
		m_parent.m_components.set(m_prevCol, rowData);
		m_parent.m_table.repaint();
		m_prevRow = 0;
		m_prevCol = 0;
	}

	public void mousePressed(MouseEvent me) {
		// The pressed cell is kept so mouseReleased can check that the drag stayed within one day.
		m_pressCol = m_parent.m_table.getTable().columnAtPoint(me.getPoint());
		m_pressRow = m_parent.m_table.getTable().rowAtPoint(me.getPoint());
	}

	/**
	 * 선택 영역에서 예약 시작 시간을 설정한다.
	 * */
	public void mouseReleased(MouseEvent me) {
		int col = m_parent.m_table.getTable().columnAtPoint(me.getPoint());
		int row = m_parent.m_table.getTable().rowAtPoint(me.getPoint());

		// Row 선택
		if (m_pressCol != col) {
			JOptionPane.showMessageDialog(null, AppLang.getText("Reservation Time has to be on the Day."));
			m_button[3].setEnabled(false);
			return;
		}

		// Start Time의 설정
		m_parent.m_startTime = (byte[])m_weekInfo.get(col);
		m_parent.m_startTime[0] = 0;

		// The earlier of the press and release rows is the start; for example, row 37 gives minute
		// (37%4)*15 = 15 and hour 37/4 = 9, which is 09:15.
		if (m_pressRow <= row) {
			m_parent.m_startTime[1] = (byte)((m_pressRow % 4) * 15);
			m_parent.m_startTime[2] = (byte)(m_pressRow / 4);
		} else {
			m_parent.m_startTime[1] = (byte)((row % 4) * 15);
			m_parent.m_startTime[2] = (byte)(row / 4);
		}

		m_button[3].setEnabled(checkStartTime());
	}

	/**
	 * A press on the table wrapper stops any edit, clears the selection, takes focus off the table
	 * and disables Create until a new drag sets a start time.
	 */
	class clearSelectionListener extends MouseAdapter {
		public void mousePressed(MouseEvent me) {
			if(m_parent.m_table != null) {
				m_parent.m_table.editingStopped(null);
				m_parent.m_table.getTable().clearSelection();
				m_parent.m_table.getTable().setFocusable(false);
				m_button[3].setEnabled(false);
				m_parent.m_table.repaint();
			}
		}
	}
}

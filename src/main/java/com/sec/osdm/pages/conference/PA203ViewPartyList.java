/*
 * Shows the participants of the reservation selected in the parent window as a four-column table.
 * getPartyList builds the same 14-byte request format as the detail dialog, sent as page A203, and
 * reads the party count and title from the parent's selected row. After readDataFromSystem,
 * setComponents turns at most that many reply rows into table rows. The dialog opens last because
 * its title depends on m_title.
 */
package com.sec.osdm.pages.conference;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.pages.AppConference;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;

public class PA203ViewPartyList extends AppConference {

	private final int SIZE_WIDTH = 480;
	private final int SIZE_HEIGHT = 550;

	/**
	 * The party count from entry 19 of the selected row caps how many reply rows become table
	 * rows.
	 */
	private int m_party;
	/**
	 * Empty until getPartyList runs, so openDialog must come after createComponents.
	 */
	private String m_title = "";

	public PA203ViewPartyList(AppConference parent) {

		m_parent = parent;

		m_colTitle = new String[][] {{"Party ID", "Name", "Phone", "Email"}};

		// 다이얼로그 init
		m_layout = new AppLayout(m_panMain, SIZE_WIDTH, SIZE_HEIGHT);

		// 부모 창 data 저장
		initParentData();

		// 컴포넌트 생성
		createComponents();

		// 다이얼로그 열기
		openDialog("Participant Info : " + m_title, SIZE_WIDTH, SIZE_HEIGHT);
	}

	private void createComponents() {

		// 버튼
		JButton btnOK = new JButton("OK");
		btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				closeDialog();
				m_parent.setVisible(true);
			}
		});

		// 레이아웃
		m_layout.addComponent(btnOK, 205, 490, 60, 23);

		// 예약 정보 얻어오기 시작
		getPartyList();
	}

	/**
	 * The request layout is: bytes 0-7 from entries 1-8 (blank entries sent as 255), bytes 8-9
	 * from m_cardPos, bytes 10-12 from entry 18, and byte 13 set to 255.
	 */
	public void getPartyList() {

		// parent에서 정보 가져오기
		ArrayList detail = (ArrayList) m_parent.m_recvData.get(m_parent.m_selRow);

		// 큐에 저장될 data구조 만들기
		m_reqData = new byte[14];
		// Entry 19 must be numeric; blank or non-numeric text makes parseInt throw before any
		// request is sent.
		m_party = Integer.parseInt((String) detail.get(19));
		m_title = (String) detail.get(25);
		for(int i=0; i<8; i++) {
			if(((String) detail.get(i+1)).trim().equals(""))
				m_reqData[i] = (byte) 255;
			else
				m_reqData[i] = (byte) Integer.parseInt(((String) detail.get(i+1)).trim());
		}
		System.arraycopy(m_cardPos,0,m_reqData,8,2);
		AppFunctions.str2byte(m_reqData,10,3,(String) detail.get(18));
		m_reqData[13] = (byte) 255;

		// 페이지 정보
		m_pageInfo = new AppPageInfo("A203");
		m_pageInfo.setDownMsgType((byte) 0xd9);
		m_pageInfo.setUpMsgType((byte) 0xf5);

		// 데이터 연동
		readDataFromSystem();

		// 컴포넌트 값 세팅
		setComponents();
	}

	private void setComponents() {
		
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
			
		m_components.clear();
			
		// 테이블 내용 컴포넌트 값 세팅
		for(int i=0; i<(m_recvData.size() < m_party ? m_recvData.size() : m_party); i++) {
			
			// The loop bound is the smaller of the reply size and m_party. For example, 5 rows
			// with m_party 3 gives 3 table rows, and 2 rows with m_party 3 gives 2.
			recvData = (ArrayList) m_recvData.get(i);
			compData = new ArrayList();
				
			// ID
			m_compLabel = new JLabel((String) recvData.get(0));
			// The ID label keeps the default font, unlike the other three columns.
			compData.add(0,m_compLabel);
				
			// 이름
			m_compLabel = new JLabel((String) recvData.get(1));
			m_compLabel.setFont(new Font("SansSerif",Font.PLAIN,12));
			compData.add(1,m_compLabel);
				
			// 전화번호
			m_compLabel = new JLabel((String) recvData.get(2));
			m_compLabel.setFont(new Font("SansSerif",Font.PLAIN,12));
			compData.add(2,m_compLabel);
				
			// 이메일
			m_compLabel = new JLabel((String) recvData.get(3));
			m_compLabel.setFont(new Font("SansSerif",Font.PLAIN,12));
			compData.add(3,m_compLabel);
				
			m_components.add(i, compData);
		}
			
		// The table gets one row-header entry per listed participant; zero rows gives an empty
		// table.
		m_rowTitle = new String[m_components.size()][1];
		createTable();
	}

	private void createTable() {

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(row)).get(col);
			}
			public boolean isCellEditable(int row, int col) {
				// 테이블 내용 수정 불가
				return false;
			}
		};
		// The Party ID column gets width 0, while the other three add up to 445 inside the
		// 465-wide table area.
		m_model.setColWidth(new int[] {0, 150, 100, 195});
		m_model.setRowHeaderHidden();	// row header 안 보임
		m_table = new AppTable(m_model);
		m_layout.addComponent(m_table, 5, 5, 465, 480);
	}
}

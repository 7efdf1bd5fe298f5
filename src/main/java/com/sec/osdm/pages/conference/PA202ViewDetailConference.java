/*
 * Shows a read-only dialog with the details of the conference reservation selected in the parent
 * window. The constructor builds the layout and calls createComponents, which places fixed
 * captions and then calls getDetailConference. getDetailConference turns the parent's selected row
 * into a 14-byte request and calls readDataFromSystem. setComponents then reads the reply rows in
 * m_recvData, fills twelve value labels, and builds the attendee rows that createTable shows. The
 * dialog opens only after all of this, because its title reads m_listData, which
 * getDetailConference sets.
 */
package com.sec.osdm.pages.conference;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppRunConference;
import com.sec.osdm.pages.AppConference;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.border.LineBorder;

public class PA202ViewDetailConference extends AppConference {

	private final int SIZE_WIDTH = 480;
	private final int SIZE_HEIGHT = 550;

	/**
	 * Indexed by field rather than by screen position: index 4 holds the conference ID shown at
	 * the top right, and index 10 holds the password flag.
	 */
	private JLabel[] m_lbData = new JLabel[12];
	/**
	 * getDetailConference replaces this with the parent's selected row. If the title were built
	 * from this empty list, get(25) would throw.
	 */
	private ArrayList m_listData = new ArrayList();

	/**
	 * The call order matters. createComponents must run before openDialog, because the title uses
	 * entry 25 of m_listData, which is set only inside getDetailConference.
	 */
	public PA202ViewDetailConference(AppConference parent) {

		m_parent = parent;

		m_colTitle = new String[][] {{"Phone", "Name", "Email"}};

		// 다이얼로그 init
		m_layout = new AppLayout(m_panMain, SIZE_WIDTH, SIZE_HEIGHT);

		// 부모 창 data 저장
		initParentData();

		// 컴포넌트 생성
		createComponents();

		// 다이얼로그 열기
		openDialog(AppLang.getText("Detail Reservation") + " : " + m_listData.get(25), SIZE_WIDTH, SIZE_HEIGHT);
	}

	private void createComponents() {

		// 버튼
		JButton btnOK = new JButton("OK");
		// OK closes this dialog and shows the parent again; nothing is written back to the parent.
		btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				closeDialog();
				m_parent.setVisible(true);
			}
		});

		// 실제 데이터를 보여줄 label 생성
		for (int i=0; i<m_lbData.length; i++) {
			// All twelve labels must exist before setComponents writes to them, since
			// getDetailConference runs at the end of this method.
			m_lbData[i] = new JLabel();
			m_lbData[i].setFont(new Font("SansSerif",Font.PLAIN,12));
			m_lbData[i].setBorder(new LineBorder(Color.darkGray));
		}

		// 레이아웃
		m_layout.addComponent(new JLabel(AppLang.getText("Card")), 10, 10, 100, 22);
		// Caption and value pairs sit on rows whose third argument steps by 27 (10, 37, 64, ...).
		// The right-aligned captions begin the second pair on a row.
		m_layout.addComponent(m_lbData[0], 130, 10, 120, 22);
		m_layout.addComponent(new JLabel(AppLang.getText("Conference ID")), 257, 10, 100, 22);
		m_layout.addComponent(m_lbData[4], 340, 10, 120, 22);
		m_layout.addComponent(new JLabel(AppLang.getText("Subject")), 10, 37, 100, 22);
		m_layout.addComponent(m_lbData[1], 130, 37, 350, 22);
		m_layout.addComponent(new JLabel(AppLang.getText("Start Time")), 10, 64, 100, 22);
		m_layout.addComponent(m_lbData[2], 130, 64, 120, 22);
		m_layout.addComponent(new JLabel(AppLang.getText("End Time "),JLabel.RIGHT), 240, 64, 100, 22);
		m_layout.addComponent(m_lbData[3], 340, 64, 120, 22);
		m_layout.addComponent(new JLabel(AppLang.getText("Attendees")), 10, 91, 100, 22);
		m_layout.addComponent(m_lbData[5], 130, 91, 120, 22);
		m_layout.addComponent(new JLabel(AppLang.getText("Password ")), 10, 118, 100, 22);
		m_layout.addComponent(m_lbData[10], 130, 118, 120, 22);
		m_layout.addComponent(new JLabel(AppLang.getText("Send Email"),JLabel.RIGHT), 238, 118, 100, 22);
		m_layout.addComponent(m_lbData[11], 340, 118, 120, 22);
		m_layout.addComponent(new JLabel(AppLang.getText("Early Entrance")), 10, 145, 100, 22);
		m_layout.addComponent(m_lbData[8], 130, 145, 120, 22);
		m_layout.addComponent(new JLabel(AppLang.getText("Recording"),JLabel.RIGHT), 238, 145, 100, 22);
		m_layout.addComponent(m_lbData[6], 340, 145, 120, 22);
		m_layout.addComponent(new JLabel(AppLang.getText("Paging")), 10, 172, 100, 22);
		m_layout.addComponent(m_lbData[7], 130, 172, 120, 22);
		m_layout.addComponent(new JLabel(AppLang.getText("Owner Station")), 10, 199, 120, 22);
		m_layout.addComponent(m_lbData[9], 130, 199, 120, 22);
		m_layout.addComponent(new JLabel(AppLang.getText("Attendee List")), 10, 236, 100, 22);
		// The OK button sits below the table that createTable adds at 288 with height 198.
		m_layout.addComponent(btnOK, 210, 490, 60, 22);

		// 예약 정보 얻어오기 시작
		getDetailConference();
	}

	/**
	 * The request layout is: bytes 0-7 from entries 1-8 of the selected row, bytes 8-9 from
	 * m_cardPos, bytes 10-12 from the conference ID in entry 18 via str2byte, and byte 13 set to
	 * 255.
	 */
	private void getDetailConference() {

		m_reqData = new byte[14];

		// parent에서 정보 가져와서 큐에 저장될 data구조로 만들기
		m_listData = (ArrayList) m_parent.m_recvData.get(m_parent.m_selRow);
		// The byte cast keeps only the low 8 bits. For example, "200" is stored as -56, which has
		// the same bit pattern as 200, and 255 becomes -1.
		for(int i=0; i<8; i++) {
			// A blank entry is sent as 255 because parseInt would throw on an empty string.
			// The value is trimmed like the blank check; non-numeric text still throws.
			if(((String) m_listData.get(i+1)).trim().equals(""))
				m_reqData[i] = (byte) 255;
			else
				m_reqData[i] = (byte) Integer.parseInt(((String) m_listData.get(i+1)).trim());
		}
		System.arraycopy(m_cardPos,0,m_reqData,8,2);
		AppFunctions.str2byte(m_reqData,10,3,(String) m_listData.get(18));
		m_reqData[13] = (byte) 255;

		// 페이지 정보
		m_pageInfo = new AppPageInfo("A202");
		// m_reqData and m_pageInfo are both set before readDataFromSystem runs. Afterwards
		// setComponents reads the reply from m_recvData.
		m_pageInfo.setDownMsgType((byte) 0xd9);
		m_pageInfo.setUpMsgType((byte) 0xf5);

		// 데이터 연동
		readDataFromSystem();

		// 컴포넌트 값 세팅
		setComponents();
	}

	/**
	 * Each reply row is laid out as: 0-7 start time, 8-15 end time, 16 owner station, 17 password,
	 * 18 attendee count, 19 recording, 20 and 21 paging flag and value, 22 early entrance, and 25
	 * email result. From entry 29 onward come phone, name and email triples, one per attendee.
	 */
	private void setComponents() {

		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		byte[] date = new byte[8];					// byte 데이터를 date 포맷으로 바꿀때 필요

		String card = "";
		int party = 0;
			
		for(int i=0; i<m_recvData.size(); i++) {

			recvData = (ArrayList) m_recvData.get(i);

			// Card positions are zero-based but shown one-based. For example, m_cardPos {0, 2}
			// gives "C1-S3".
			card = "C" + (m_parent.m_cardPos[0] + 1) + "-S" + (m_parent.m_cardPos[1] + 1);
			m_lbData[0].setText(card);
			m_lbData[1].setText((String) m_listData.get(25));

			// 시작시간
			for(int j=0; j<8; j++) {
				String sValue = (String) recvData.get(j);
				// A blank field becomes 255, the same marker the request uses, so getCurrentDate
				// receives byte -1 for that position.
				if(sValue.equals("")) sValue = "255";
				date[j] = (byte) Integer.parseInt(sValue);
			}
			// The date buffer is reused for the end time; the next loop overwrites all eight
			// bytes.
			m_lbData[2].setText(AppRunConference.getCurrentDate(date));

			// 종료시간
			for(int j=0; j<8; j++) {
				String sValue = (String) recvData.get(j+8);
				if(sValue.equals("")) sValue = "255";
				date[j] = (byte) Integer.parseInt(sValue);
			}
			m_lbData[3].setText(AppRunConference.getCurrentDate(date));

			m_lbData[4].setText((String) m_listData.get(18));
			m_lbData[5].setText((String) recvData.get(18));
			m_lbData[6].setText(((String) recvData.get(19)).equals("1") ? AppLang.getText("Yes") : AppLang.getText("No"));
			// The paging value in entry 21 is appended only when entry 20 is "1", giving for
			// example "Yes : 12".
			m_lbData[7].setText(((String) recvData.get(20)).equals("1") ? AppLang.getText("Yes") + " : " + (String) recvData.get(21) : AppLang.getText("No"));
			m_lbData[8].setText(((String) recvData.get(22)).equals("1") ? AppLang.getText("Yes") : AppLang.getText("No"));
			m_lbData[9].setText((String) recvData.get(16));
			// Only whether a password exists is shown: empty text gives No and any other text
			// gives Yes. The password itself is never displayed.
			m_lbData[10].setText(((String) recvData.get(17)).equals("") ? AppLang.getText("No") : AppLang.getText("Yes"));
			// The value "0" gives No, "1" gives Failed, and any other value, including empty,
			// gives Success.
			m_lbData[11].setText(((String) recvData.get(25)).equals("0") ? AppLang.getText("No")
										: ((String) recvData.get(25)).equals("1") ? AppLang.getText("Failed") : AppLang.getText("Success"));

			// 파티 정보
			m_components.clear();
			// Because m_components is cleared inside the loop, only the last reply row's attendees
			// remain. The count must be numeric; an empty entry 18 makes parseInt throw.
			party = Integer.parseInt((String) recvData.get(18));
				
			// The first attendee uses entries 29-31 and the second uses 32-34, so a count of 2
			// needs a row of at least 35 entries.
			for(int j=0, k=29; j<party; j++, k+=3) {
				compData = new ArrayList();
					
				// 이름
				m_compLabel = new JLabel((String) recvData.get(k+1));
				m_compLabel.setFont(new Font("SansSerif",Font.PLAIN,12));
				// Each row list is filled in the order name, phone, email, and getValueAt returns
				// its entries by column index.
				compData.add(0,m_compLabel);
					
				// 전화번호
				m_compLabel = new JLabel((String) recvData.get(k));
				m_compLabel.setFont(new Font("SansSerif",Font.PLAIN,12));
				compData.add(1,m_compLabel);
					
				// 이메일
				m_compLabel = new JLabel((String) recvData.get(k+2));
				m_compLabel.setFont(new Font("SansSerif",Font.PLAIN,12));
				compData.add(2,m_compLabel);
					
				m_components.add(j, compData);
			}
		}

		// The table gets one row-header entry per attendee; an empty list gives a table with no
		// rows.
		m_rowTitle = new String[m_components.size()][1];
		createTable();
	}

	private void createTable() {

		// The cells are the JLabel objects themselves, read straight from m_components on each
		// getValueAt call.
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(row)).get(col);
			}
			public boolean isCellEditable(int row, int col) {
				// 테이블 내용 수정 불가
				return false;
			}
		};

		// The widths 150, 80 and 195 add up to 425, which fits inside the 445-wide table area.
		m_model.setColWidth(new int[] {150, 80, 195});
		m_model.setRowHeaderHidden();	// row header 안 보임
		m_table = new AppTable(m_model);
		m_layout.addComponent(m_table, 15, 288, 445, 198);
	}
}

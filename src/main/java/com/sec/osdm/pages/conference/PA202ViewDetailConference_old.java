/*
 * Shows a read-only dialog with the details of the conference reservation selected in the parent
 * window, using eleven value labels. createComponents places the captions and calls
 * getDetailConference. That method builds a 14-byte request from the parent's selected row, calls
 * readDataFromSystem, and passes control to setComponents. setComponents fills the labels and the
 * party rows that createTable shows. Opening the dialog is queued on the Swing event thread rather
 * than done inline.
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
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

public class PA202ViewDetailConference_old extends AppConference {

	private final int SIZE_WIDTH = 480;
	private final int SIZE_HEIGHT = 550;

	/**
	 * There are eleven labels indexed by field; index 10 is the password flag placed beside the
	 * conference ID.
	 */
	private JLabel[] m_lbData = new JLabel[11];
	/**
	 * getDetailConference replaces this with the parent's selected row before the queued
	 * openDialog reads entry 25.
	 */
	private ArrayList m_listData = new ArrayList();

	public PA202ViewDetailConference_old(AppConference parent) {

		m_parent = parent;

		m_colTitle = new String[][] {{"Phone", "Name", "Email"}};

		// 다이얼로그 init
		m_layout = new AppLayout(m_panMain, SIZE_WIDTH, SIZE_HEIGHT);

		// 부모 창 data 저장
		initParentData();

		// 컴포넌트 생성
		createComponents();

		// invokeLater runs openDialog on the event thread after the constructor returns. By then
		// createComponents has finished and m_listData holds the selected row used for the title.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// 다이얼로그 열기
				openDialog(AppLang.getText("Detail Reservation") + " : " + m_listData.get(25), SIZE_WIDTH, SIZE_HEIGHT);
			}
		});
	}

	private void createComponents() {

		// 버튼
		JButton btnOK = new JButton("OK");
		btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// OK closes this dialog and shows the parent again.
				closeDialog();
				m_parent.setVisible(true);
			}
		});

		// 실제 데이터를 보여줄 label 생성
		for (int i=0; i<m_lbData.length; i++) {
			// Every label is created and styled before getDetailConference, at the end of this
			// method, fills them.
			m_lbData[i] = new JLabel();
			m_lbData[i].setFont(new Font("SansSerif",Font.PLAIN,12));
			m_lbData[i].setBorder(new LineBorder(Color.darkGray));
		}

		// 레이아웃
		m_layout.addComponent(new JLabel(AppLang.getText("Card")), 10, 10, 100, 22);
		// Rows step by 27 in the third argument, except for the gap from 91 to 130, which
		// separates the time and ID block from the option block.
		m_layout.addComponent(m_lbData[0], 110, 10, 120, 22);
		m_layout.addComponent(new JLabel(AppLang.getText("Subject")), 10, 37, 100, 22);
		m_layout.addComponent(m_lbData[1], 110, 37, 350, 22);
		m_layout.addComponent(new JLabel(AppLang.getText("Start Time")), 10, 64, 100, 22);
		m_layout.addComponent(m_lbData[2], 110, 64, 120, 22);
		m_layout.addComponent(new JLabel(AppLang.getText("End Time "),JLabel.RIGHT), 240, 64, 100, 22);
		m_layout.addComponent(m_lbData[3], 340, 64, 120, 22);
		m_layout.addComponent(new JLabel(AppLang.getText("Conference Id")), 10, 91, 100, 22);
		m_layout.addComponent(m_lbData[4], 110, 91, 120, 22);
		m_layout.addComponent(new JLabel(AppLang.getText("Password "),JLabel.RIGHT), 240, 91, 100, 22);
		m_layout.addComponent(m_lbData[10], 340, 91, 120, 22);
		// The Channels value is entry 18 of the reply, the same number setComponents uses as the
		// party count.
		m_layout.addComponent(new JLabel(AppLang.getText("Channels")), 10, 130, 100, 22);
		m_layout.addComponent(m_lbData[5], 110, 130, 120, 22);
		m_layout.addComponent(new JLabel(AppLang.getText("Recording")), 10, 157, 100, 22);
		m_layout.addComponent(m_lbData[6], 110, 157, 120, 22);
		m_layout.addComponent(new JLabel(AppLang.getText("Paging")), 10, 184, 100, 22);
		m_layout.addComponent(m_lbData[7], 110, 184, 120, 22);
		m_layout.addComponent(new JLabel(AppLang.getText("Early Entrance")), 10, 211, 100, 22);
		m_layout.addComponent(m_lbData[8], 110, 211, 120, 22);
		m_layout.addComponent(new JLabel(AppLang.getText("Owner")), 10, 238, 100, 22);
		m_layout.addComponent(m_lbData[9], 110, 238, 120, 22);
		m_layout.addComponent(new JLabel(AppLang.getText("Party List")), 10, 265, 100, 22);
		m_layout.addComponent(btnOK, 210, 490, 60, 22);

		// 예약 정보 얻어오기 시작
		getDetailConference();
	}

	/**
	 * The request layout is: bytes 0-7 from entries 1-8 of the selected row, bytes 8-9 from
	 * m_cardPos, bytes 10-12 from the conference ID in entry 18, and byte 13 set to 255.
	 */
	private void getDetailConference() {

		m_reqData = new byte[14];

		// parent에서 정보 가져와서 큐에 저장될 data구조로 만들기
		m_listData = (ArrayList) m_parent.m_recvData.get(m_parent.m_selRow);
		for(int i=0; i<8; i++) {
			// An empty or all-space entry is sent as 255 instead of being parsed. Parsed values
			// keep only their low 8 bits, so "200" becomes -56.
			if(((String) m_listData.get(i+1)).trim().equals(""))
				m_reqData[i] = (byte) 255;
			else
				m_reqData[i] = (byte) Integer.parseInt((String) (String) m_listData.get(i+1));
		}
		System.arraycopy(m_cardPos,0,m_reqData,8,2);
		AppFunctions.str2byte(m_reqData,10,3,(String) m_listData.get(18));
		m_reqData[13] = (byte) 255;

		// 페이지 정보
		m_pageInfo = new AppPageInfo("A202");
		// The page ID and both message types are set before readDataFromSystem, after which
		// setComponents reads m_recvData.
		m_pageInfo.setDownMsgType((byte) 0xd9);
		m_pageInfo.setUpMsgType((byte) 0xf5);

		// 데이터 연동
		readDataFromSystem();

		// 컴포넌트 값 세팅
		setComponents();
	}

	/**
	 * Each reply row is laid out as: 0-7 start time, 8-15 end time, 16 owner, 17 password, 18
	 * party count, 19 recording, 20 paging, and 22 early entrance. Party triples start at entry
	 * 27.
	 */
	private void setComponents() {

		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		byte[] date = new byte[8];					// byte 데이터를 date 포맷으로 바꿀때 필요

		String card = "";
		int	party = 0;
			
		for(int i=0; i<m_recvData.size(); i++) {

			recvData = (ArrayList) m_recvData.get(i);

			// The zero-based card position is shown one-based; {1, 0} gives "C2-S1".
			card = "C" + (m_parent.m_cardPos[0] + 1) + "-S" + (m_parent.m_cardPos[1] + 1);
			m_lbData[0].setText(card);
			m_lbData[1].setText((String) m_listData.get(25));

			// 시작시간
			for(int j=0; j<8; j++) {
				String sValue = (String) recvData.get(j);
				// Blank time fields become 255, the same marker used in the request.
				if(sValue.equals("")) sValue = "255";
				date[j] = (byte) Integer.parseInt(sValue);
			}
			// The date buffer is reused for the end time, with all eight bytes overwritten.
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
			// Paging shows only Yes or No; only the value "1" counts as Yes.
			m_lbData[7].setText(((String) recvData.get(20)).equals("1") ? AppLang.getText("Yes") : AppLang.getText("No"));
			m_lbData[8].setText(((String) recvData.get(22)).equals("1") ? AppLang.getText("Yes") : AppLang.getText("No"));
			m_lbData[9].setText((String) recvData.get(16));
			// An empty password shows No and any text shows Yes; the text itself is not displayed.
			m_lbData[10].setText(((String) recvData.get(17)).equals("") ? AppLang.getText("No") : AppLang.getText("Yes")); 


			// 파티 정보
			m_components.clear();
			// Clearing inside the loop leaves only the last reply row's parties. An empty count
			// makes parseInt throw.
			party = Integer.parseInt((String) recvData.get(18));
				
			// Triples start at entry 27: the first party uses 27-29 and the second uses 30-32.
			for(int j=0, k=27; j<party; j++, k+=3) {
				compData = new ArrayList();
					
				// 이름
				m_compLabel = new JLabel((String) recvData.get(k+1));
				m_compLabel.setFont(new Font("SansSerif",Font.PLAIN,12));
				// The row list order is name, phone, email, and getValueAt indexes it directly by
				// column.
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

		// The table gets one row-header entry per party row; with no parties it is created empty.
		m_rowTitle = new String[m_components.size()][1];
		createTable();
	}

	private void createTable() {

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				// The model returns the stored JLabel for each cell straight from m_components.
				return ((ArrayList)m_components.get(row)).get(col);
			}
		};

		// The widths add up to 425 within the 445-wide table placement.
		m_model.setColWidth(new int[] {150, 80, 195});
		m_model.setRowHeaderHidden();	// row header 안 보임
		m_table = new AppTable(m_model);
		m_layout.addComponent(m_table, 15, 288, 445, 198);
	}
}

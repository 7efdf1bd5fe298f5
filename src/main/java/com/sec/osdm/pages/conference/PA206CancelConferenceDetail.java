package com.sec.osdm.pages.conference;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppRunConference;
import com.sec.osdm.pages.AppConference;
import com.sec.osdm.pages.AppPageInfo;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * Display Cancel Reserved Conference Detail Information.<br> 
 * ModBus Function Code : 0xD9
 */
public class PA206CancelConferenceDetail extends AppConference {

	/** 화면 크기 */
	private final int SIZE_WIDTH = 480;
	private final int SIZE_HEIGHT = 550;
	
	/** 변수 선언 */
	private JLabel[] m_lbData = new JLabel[3];
	private JTextArea m_txtReason = new JTextArea();
	private ArrayList m_listData = new ArrayList();
	
	/**
	 * Constructor.<br> 
	 * 기본 변수값을 초기화 한다
	 * @param parent 부모 컴포넌트
	 */
	public PA206CancelConferenceDetail(AppConference parent) {

		m_parent = parent;
		m_layout = new AppLayout(m_panMain,SIZE_WIDTH,SIZE_HEIGHT);

		// 부모 컴포넌트로 부터 변수 세팅
		initParentData();
		
		// 컴포넌트 생성
		createComponents();
		
		// 다이얼로그 초기화
		openDialog("Conference Cancel Reason : " + (String)m_listData.get(25),SIZE_WIDTH,SIZE_HEIGHT);

	}

	/**
	 * 새로운 컴포넌트들을 생성하고 패널에 추가한다.<br> 
	 * 버튼에 액션리스너를 추가한다.
	 */
	private void createComponents() {
		
		JButton btnOK = new JButton(AppLang.getText("OK"));
		btnOK.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				closeDialog();
				m_parent.setVisible(true);
			}			
		});

		for( int i = 0; i < m_lbData.length; i++ ){
			m_lbData[i] = new JLabel();
			m_lbData[i].setFont(new Font("SansSerif", Font.PLAIN, 12));
			m_lbData[i].setBorder(new LineBorder(Color.darkGray));
		}
		// The Send Email label only shows "Yes" or "No", so it is centred in its narrow 50-pixel
		// box.
		m_lbData[2].setHorizontalAlignment(JLabel.CENTER);
		
		m_layout.addComponent(new JLabel(AppLang.getText("Cancel Time")),10, 10, 100, 22);
		m_layout.addComponent(m_lbData[0],110, 10, 120, 22);
		
		m_layout.addComponent(new JLabel(AppLang.getText("Send Email"),SwingConstants.RIGHT),305, 10, 100, 22);
		m_layout.addComponent(m_lbData[2],412, 10, 50, 22);

		m_layout.addComponent(new JLabel(AppLang.getText("Cancel User")),10, 37, 100, 22);
		m_layout.addComponent(m_lbData[1], 110, 37, 352, 22);
		m_txtReason.setLineWrap(true);									// 줄 넘김 기능 설정(TEXT가 길때 자동으로 줄넘김이 일어남)
		m_txtReason.setAutoscrolls(true);								// 자동 스크롤 기능 설정
		m_txtReason.setEditable(false);									// 입력 금지 설정(읽기 전용)		
		m_txtReason.setBorder(new LineBorder(Color.darkGray));			// 입력창의 테두리 색 지정
		m_layout.addComponent(m_txtReason, 10, 64, 453, 425);
		m_layout.addComponent(btnOK, 210,493, 60, 22);

		// The request is built and read while the components are created, so the labels are filled
		// before the dialog is shown.
		getCancelReason();		
	}
		
	/**
	 * ModBus 파라미터를 세팅한다<br> 
	 * <br> 
	 * ------------------------------------------<br> 
	 * | 길이(byte) |  내 용  |<br> 
	 * ------------------------------------------<br> 
	 * |	 8  |  Start Time  |<br> 
	 * |	 2  |  CardPos  |<br> 
	 * |	 3  |  ConferenceID  |<br> 
	 * |	 1  |  0xFF  |<br> 
	 * ############################## <br>
	 */
	public void getCancelReason(){

		// 14 bytes: start time 0-7, card position 8-9, conference ID 10-12, and a 0xFF end marker
		// at 13.
		m_reqData = new byte[14];
		m_listData = (ArrayList)m_parent.m_recvData.get(m_parent.m_selRow);
		
		for(int i = 0 ; i < 8; i++){
			if(((String)m_listData.get(i+1)).trim().equals("")){
				// A blank start-time field is sent as 0xFF instead of 0.
				m_reqData[i] = -1;
			}else{
				// Trimmed like the check above, so surrounding spaces do not make it throw.
				m_reqData[i] = (byte)Integer.parseInt(((String)m_listData.get(i+1)).trim());
			}
		}
		
		System.arraycopy(m_cardPos, 0, m_reqData, 8, 2);
		
		AppFunctions.str2byte(m_reqData, 10, 3, (String)m_listData.get(18));
		// -1 as a byte is 0xFF, the end marker from the table above.
		m_reqData[13] = -1;

		m_pageInfo = new AppPageInfo("A206");
		m_pageInfo.setDownMsgType((byte)0xD9);
		m_pageInfo.setUpMsgType((byte)0xF5);
		
		readDataFromSystem();		
		// Assumes readDataFromSystem has filled m_recvData; the first record is read.
		setComponents();
				
	}
	
	/**
	 * 전송되어진 데이터들을 해당 컴포넌트에 표시한다.
	 */
	private void setComponents() {
		
		ArrayList recvData = (ArrayList)m_recvData.get(0);

		for( int i = 0; i < 8; i++ ){
			String sValue = (String)recvData.get(i);
			// Blank fields become 0 so parseInt does not throw on an empty string.
			sValue = (sValue.equals("")) ? "0" : sValue;
			m_startTime[i] = (byte)Integer.parseInt(sValue);
		}
		
		m_lbData[0].setText(AppRunConference.getCurrentDate(m_startTime));
		// Reply layout: 0-7 cancel time, 8 cancel user, 9 reason, 10 email flag ("1" means yes).
		m_lbData[1].setText((String)recvData.get(8));
		m_txtReason.setText((String)recvData.get(9));
		m_lbData[2].setText(((String)recvData.get(10)).equals("1") ? AppLang.getText("Yes") : AppLang.getText("No"));
		
	}
	
}

package com.sec.osdm.pages.conference;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.pages.AppConference;
import com.sec.osdm.pages.AppPageInfo;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 *	Canceled 된 Conference의 Email 정보 확인을 위한 화면<br> 
 *	ModBus Function Code : 0xD9
 */
public class PA207EmailView extends AppConference {

	/** 화면 크기 */
	private final int SIZE_WIDTH = 500;
	private final int SIZE_HEIGHT = 423;
	
	/** 변수 선언 */
	private String m_title = "";
	private JTextField m_txtSubject = new JTextField();
	/**
	 * Only the scroll pane is added to the layout; the text area sits inside its viewport.
	 */
	private JScrollPane m_txtMailScroll = new JScrollPane();
	private JTextArea m_txtMail = new JTextArea();
	
	/**
	 * constructor -<br> 
	 * 부모로부터 데이터를 가져오고 컴포넌트들을 생성한다.
	 * 
	 * @param parent 부모 컴포넌트
	 */
	public PA207EmailView(AppConference parent){

		m_parent = parent;
		m_layout = new AppLayout(m_panMain,SIZE_WIDTH,SIZE_HEIGHT);

		// 부모 컴포넌트로 부터 변수 세팅
		initParentData();
		
		// 컴포넌트 생성
		createComponents();
		
		// 다이얼로그 초기화
		openDialog(AppLang.getText("Email Info : ") + m_title,SIZE_WIDTH,SIZE_HEIGHT);
		
	}

	/**
	 * 새로운 컴포넌트들을 생성하고 패널에 추가한다.
	 */
	private void createComponents() {
		
		//Subject Label
		m_layout.addComponent(new JLabel(AppLang.getText("Email Subject")), 10, 10, 120, 23);
		//Subject TextField
		m_txtSubject.setEditable(false);
		m_layout.addComponent(m_txtSubject, 130, 10, 360, 23);

		//Email Contents TextArea
		m_txtMailScroll.getViewport().add(m_txtMail);
		m_txtMail.setLineWrap(true);
		m_txtMail.setBorder(new LineBorder(Color.darkGray));
		m_txtMail.setEditable(false);
		m_layout.addComponent(m_txtMailScroll, 5, 38, 484, 322);
		
		JButton btnOK = new JButton(AppLang.getText("OK"));
		btnOK.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				closeDialog();
				m_parent.setVisible(true);
			}			
		});
		m_layout.addComponent(btnOK, 409, 365, 80, 23);

		// Reading runs during construction, so the dialog opens already filled.
		getEmailView();		
	}

	/**
	 * Data Collect - Canceled Conference에 포함 되어 있는 메일 정보를 가져오기 위한 파라미터 저장
	 */
	public void getEmailView(){
		
		ArrayList detailInfo = (ArrayList)m_parent.m_recvData.get(m_parent.m_selRow);
		
		//ModBus Parameter
		m_reqData = new byte[14];
		
		m_title = (String)detailInfo.get(25);	// Subject
		for(int i = 0 ; i < 8; i++){
			if(((String)detailInfo.get(i+1)).trim().equals("")){
				// A blank start-time field is sent as 0xFF, the same value the cancel-detail page
				// sends as -1.
				m_reqData[i] = (byte)0xFF;
			}else{
				// Trimmed like the blank check, so surrounding spaces do not make it throw.
				m_reqData[i] = (byte)Integer.parseInt(((String)detailInfo.get(i+1)).trim());
			}
		}
		
		System.arraycopy(m_cardPos, 0, m_reqData, 8, 2);
		
		AppFunctions.str2byte(m_reqData, 10, 3, (String)detailInfo.get(18));
		m_reqData[13] = (byte) 0xFF;

		m_pageInfo = new AppPageInfo("A207");
		m_pageInfo.setDownMsgType((byte)0xD9);
		m_pageInfo.setUpMsgType((byte)0xF5);
		
		readDataFromSystem();
		// The reply's first record holds the mail subject at 0 and the mail body at 1.
		setComponents();		
	}

	/**
	 * 전송되어진 데이터를 보여주기 위한 컴포넌트를 세팅한다.
	 */
	private void setComponents() {
		
		ArrayList recvData = new ArrayList();
		recvData = (ArrayList)m_recvData.get(0);
		
		m_txtSubject.setText((String)recvData.get(0));
		m_txtMail.setText((String)recvData.get(1));
		
	}
	
}

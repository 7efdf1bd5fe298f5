package com.sec.osdm.pages.conference;

import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppRunConference;
import com.sec.osdm.pages.AppConference;
import com.sec.osdm.pages.AppPageInfo;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;

/**
 * Send Cancel Reason Page
 * 예약 취소 사유를 보내기 위한 화면
 */
public class PA204CancelConference extends AppConference {

	/** 화면 크기 */
	private final int SIZE_WIDTH = 480;
	private final int SIZE_HEIGHT = 550;
	
	/** 변수 선언 */
	private JTextArea m_txtInfom = new JTextArea();
	private JTextArea m_txtReason = new JTextArea();
	private JCheckBox m_chkEmail = new JCheckBox(AppLang.getText("Send Email"));
		
	/**
	 * Replaced in setComponents with the parent's selected row; indices 1-16 hold start and end
	 * time bytes, 17 owner, 18 conference ID, 19 channels, 25 subject.
	 */
	private ArrayList m_cnfInfo = new ArrayList();
	
	/**
	 * Constructor : 기본 데이터 설정 및 dialog창 초기화.
	 * 
	 * @param parent 부모 컴포넌트
	 */
	public PA204CancelConference(AppConference parent) {
		
		m_parent = parent;
		// The layout must exist before createComponents adds anything, and both use the same
		// 480x550 size as openDialog.
		m_layout = new AppLayout(m_panMain,SIZE_WIDTH,SIZE_HEIGHT);

		// 부모 컴포넌트로 부터 변수 세팅
		initParentData();
		
		// 컴포넌트 생성
		createComponents();

		// 다이얼로그 초기화
		openDialog(AppLang.getText("Cancel Reservation"),SIZE_WIDTH,SIZE_HEIGHT);
		
	}

	/**
	 * 새로은 컴포넌트들을 생성하고 패널에 추가한다.<br>
	 * 버튼에 액션리스너를 추가한다.
	 */
	private void createComponents() {
		
		JButton btnOK = new JButton(AppLang.getText("OK"));			// OK Button
		JButton btnCancel = new JButton(AppLang.getText("Cancel"));	// Cancel Button
		btnOK.setActionCommand(btnOK.getText());
		btnOK.addActionListener(this);
		btnCancel.setActionCommand(btnCancel.getText());
		btnCancel.addActionListener(this);
		
		// 변수 및 레이블 생성
		m_layout.addComponent(new JLabel(AppLang.getText("Conference Information")), 5, 5, 150, 18);
		m_txtInfom.setEditable(false);
		m_txtInfom.setLineWrap(true);
		m_txtInfom.setAutoscrolls(true);
		m_txtInfom.setBorder(new LineBorder(Color.darkGray));
		m_layout.addComponent(m_txtInfom, 5, 23, 463, 150);
		
		m_layout.addComponent(new JLabel(AppLang.getText("Cancel Reason")), 5, 185, 150, 18);
		m_txtReason.setLineWrap(true);
		m_txtReason.setAutoscrolls(true);
		m_txtReason.setBorder(new LineBorder(Color.darkGray));
		m_layout.addComponent(m_txtReason, 5, 203, 463, 280);
		
		m_layout.addComponent(m_chkEmail,10, 490, 150, 23);
		m_layout.addComponent(btnOK, 298, 490, 80, 23);
		m_layout.addComponent(btnCancel, 388, 490, 80, 23);
		
		// Runs after the text areas are added, so the info box is filled from the parent's
		// selected row before the dialog opens.
		setComponents();
	}

	/**
	 * OK 버튼을 누를때 예약 취소 정보를 시스템에 전송한다.
	 */
	private void setConferenceCancel() {
		
		ArrayList saveData = new ArrayList();
		String reason = m_txtReason.getText().trim();
		reason = reason.replace('\n', ' ');				// 줄바꿈 기호를 공백으로 변경한다.
		
		// The eight start-time fields (row indices 1-8) go out as strings at positions 0-7,
		// unparsed, so blanks are sent as they are.
		for(int i = 0 ; i < 8; i++){
			saveData.add(i, (String)m_cnfInfo.get(i+1));
		}
		
		// Card and slot position follow the start time, then the conference ID from row index 18.
		saveData.add(8,m_cardPos[0] + "");
		saveData.add(9,m_cardPos[1] + "");
		saveData.add(10,(String)m_cnfInfo.get(18));
		// "1" asks the system to send an email with the cancel reason; "0" does not.
		saveData.add(11,(m_chkEmail.isSelected() == true) ? "1" : "0");
		// The reason goes last, as one line, because newlines were turned into spaces above.
		saveData.add(12,reason);

		m_pageInfo = new AppPageInfo("A204");
		m_pageInfo.setDownMsgType((byte)0xD9);
		m_pageInfo.setUpMsgType((byte)0xF5);
		
		m_saveData = new ArrayList();
		m_saveData.add(0,saveData);
		// Both message types are set before saving; the page sends one record, the list built
		// above, as element 0.
		saveDataToSystem();		
	}
	
	/**
	 * Cancel Conference Reason에 표시될 Conference 정보를 세팅한다.
	 */
	private void setComponents() {

		byte[] time = new byte[8];
		
		m_cnfInfo = (ArrayList)m_parent.m_recvData.get(m_parent.m_selRow);
		
		m_txtInfom.setText("");
		// Card and slot are stored zero-based and shown one-based, so cardPos {0, 2} reads
		// "C1-S3".
		m_txtInfom.append(AppLang.getText("Card") + " : C" + (m_parent.m_cardPos[0] + 1) + "-S" + (m_parent.m_cardPos[1] + 1) + "\n");
		m_txtInfom.append(AppLang.getText("Subject") + " : " + (String)m_cnfInfo.get(25) + "\n");

		for(int i = 0 ; i < 8; i++){
			// A blank field becomes 0 before parsing, because Integer.parseInt would throw on an
			// empty string.
			if(((String)m_cnfInfo.get(i+1)).trim().equals("")){
				time[i] = 0;
			}else{
				time[i] = (byte)Integer.parseInt(((String)m_cnfInfo.get(i+1)).trim());
			}
		}
		//Start Time
		m_txtInfom.append(AppLang.getText("Start Time") + " : " + AppRunConference.getCurrentDate(time) + "\n");

		// End time sits in row indices 9-16, right after the eight start-time fields.
		for(int i = 0 ; i < 8; i++){
			if(((String)m_cnfInfo.get(i+9)).trim().equals("")){
				time[i] = 0;
			}else{
				time[i] = (byte)Integer.parseInt(((String)m_cnfInfo.get(i+9)).trim());
			}
		}
		//End Time
		m_txtInfom.append(AppLang.getText("End Time") + " : " + AppRunConference.getCurrentDate(time) + "\n");
		//Conference ID
		m_txtInfom.append(AppLang.getText("Conference ID") + ": " + (String)m_cnfInfo.get(18) + "\n");
		//Channels
		m_txtInfom.append(AppLang.getText("Channels") + " : " + (String)m_cnfInfo.get(19) + "\n");
		//Owner
		m_txtInfom.append(AppLang.getText("Owner") + " : " + (String)m_cnfInfo.get(17) + "\n");
		
	}

	/* (non-Javadoc)
	 * @see com.sec.osdm.pages.AppConference#runActionEvent(java.lang.String)
	 */
	public void runActionEvent(String buttonText) {
		
		// Matches the button's action command, which is the localized text, so it is compared
		// with the localized label.
		if(buttonText.equals(AppLang.getText("OK"))){				// OK 버튼 클릭	
			setConferenceCancel();					// 예약 취소 작업
			closeDialog();							// dialog 장을 닫는다
			
			// Only the conference list page is reloaded directly; other parents rely on the
			// refresh below.
			String name = m_parent.getClass().getSimpleName();
			if(name.equals("PA201ViewConferenceList")){		// 부모 컴포넌트가 PA201ViewConferenceList 일때
				((PA201ViewConferenceList)m_parent).getConferenceList();	// 새로운 conferene 으로 list를 갱신한다.
			}
			
			// Sends the refresh to the grandparent, so the parent must itself have a parent.
			m_parent.m_parent.runActionEvent("Refresh");	// 부모의 부모 컴포넌트를 새로고침한다.
			m_parent.setVisible(true);				// 부모를 다시 보이게 한다.
		
		}else if(buttonText.equals(AppLang.getText("Cancel"))){		// Cancel 버튼 클릭
			closeDialog();							// dialog 창만 닫는다.
			m_parent.setVisible(true);				// 부모를 다시 보이게 한다.
		}

	}

}

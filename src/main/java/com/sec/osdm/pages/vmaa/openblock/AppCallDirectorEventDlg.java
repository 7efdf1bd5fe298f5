package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Call Director의 Select Event 구현한 Dialog
 */
public class AppCallDirectorEventDlg extends JDialog implements ActionListener
{
	/** 닫기 버튼 */
	private JButton m_btnClose = new JButton(AppLang.getText("Close"));
	
	/** Dialog Object */
	public AppCallDirectorEventDlg m_thisObject = null;
	
	/** 테이블에 들어갈 Text Field Array */
	private AppTextBox[] m_tfEvent = null;
	
	/** Row Header */
	private String[][] m_rowNames = null;
	
	/** Column Header */
	private String[][] m_colNames    = {{ AppLang.getText("Event") }};
	private AppTable m_table     = null;
	private AppTableModel m_model    = null;

	/** 출력될 Data */
	public String[] m_eventData = null;
	
	/** 선택했을 때 되돌려 줄 Data */
	public String m_retData = "";
	
	public AppCallDirectorEventDlg(JDialog dialog, String msgId, String EventKey)
	{
		super(dialog, AppLang.getText("Select Event"), true);
		m_thisObject = this;
		this.setIconImage(AppImages.Img_Logo);
		AppGlobal.g_dialogList.add(m_thisObject);
		
		setDialog();
		initData(msgId, EventKey);
		JPanel tablePan = getTable();
		JPanel btnPan = new JPanel(new FlowLayout());

		btnPan.add(m_btnClose);
		
		add(tablePan, BorderLayout.CENTER);
		add(btnPan, BorderLayout.SOUTH);
		
		// A double-click in the event column stores the chosen event, hides the dialog and removes
		// the top entry of the global dialog list. This assumes this dialog was the last one
		// added.
		m_table.getTable().addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() >= 2){
					if (m_table.getTable().getSelectedColumn() == 0) {
						// An unknown message id gives an empty list, so double-clicks are ignored.
						if (m_eventData.length != 0) {
							int rowIndex = m_table.getTable().getSelectedRow(); 
							setEventData(m_eventData[rowIndex]);
							m_thisObject.setVisible(false);
							//해당 팝업 창이 닫혔경우 해당 Dialog 리스트 속에서 삭제처리함
							if(AppGlobal.g_dialogList.size() > 0) {
								AppGlobal.g_dialogList.remove((AppGlobal.g_dialogList.size()-1));
							}
				        }
					}
				}
			}
		});
		
		// The dialog is modal, so the constructor blocks here until the dialog is hidden. Callers
		// can read getEventData right after construction.
		setVisible(true);
	}
	
	/** 
	 * 초기 설정을 해준다.  
	 */
	private void setDialog()
	{	
		setSize(309, 400);
		setResizable(false);
		
		setLocation(AppGlobal.getCenterPoint( getWidth(), getHeight() ));
		m_btnClose.addActionListener(this);
		m_btnClose.setActionCommand("close");
		AppGlobal.fixSize(m_btnClose, new Dimension(100, 22));
		
		//해당 팝업 창이 닫혔경우 해당 Dialog 리스트 속에서 삭제처리함
		addWindowListener(new WindowAdapter() {
			
			@Override
			public void windowClosing(WindowEvent e) {
				//창을 닫을 때 반환값 초기화 처리
				m_retData = "";
				m_thisObject.setVisible(false);
				if(AppGlobal.g_dialogList.size() > 0) {
					AppGlobal.g_dialogList.remove((AppGlobal.g_dialogList.size()-1));
				}
			}
		});
	}
	
	/**
	 * 넘겨 받은 Message Id 값으로 Data를 초기화시킨다.
	 * @param msgId Message ID 값
	 */
	private void initData(String msgId, String EventKey)
	{
		String data1[] = {AppLang.getText("MESSAGE"), AppLang.getText("OPTIONS"), 
				 AppLang.getText("OPERATOR"),    AppLang.getText("ESCAPE"),
				 AppLang.getText("NO-ENTRY"),    AppLang.getText("INVALID"),
				 AppLang.getText("QUE-FULL") };
		
		String data2[] = {AppLang.getText("ANSWER"),    AppLang.getText("BLOCKED"),
				 AppLang.getText("BUSY"),      AppLang.getText("ERROR"),
				 AppLang.getText("FBUSY"),     AppLang.getText("NO-ANSW"), 
				 AppLang.getText("MESSAGE"),   AppLang.getText("OPTIONS"), 
				 AppLang.getText("OPERATOR"),  AppLang.getText("ESCAPE"),
				 AppLang.getText("NO-ENTRY"),  AppLang.getText("INVALID"), 
				 AppLang.getText("QUE-FULL") };
		
		if (msgId.equals("1018")) {
			m_eventData = data1;
		}
		else if (msgId.equals("101F")) {
			// For "101F", the events NO-ANSR, BUSY, FBUSY, BLOCKED and ERROR get the longer list,
			// which starts with the call outcomes. Any other key gets the same list as "1018". The
			// longer list spells its no-answer entry "NO-ANSW", not "NO-ANSR".
			if (EventKey.equals(AppLang.getText("NO-ANSR")) || EventKey.equals(AppLang.getText("BUSY")) || 
					EventKey.equals(AppLang.getText("FBUSY")) || EventKey.equals(AppLang.getText("BLOCKED")) || 
					EventKey.equals(AppLang.getText("ERROR"))) {
				m_eventData = data2;
			}
			else {
				m_eventData = data1;
			}
		}
		else {
			m_eventData = new String[0];
		}
	}
	
	/**
	 * Data를 Display하는 Table을 생성한다.
	 * @return 생성한 Table Component
	 */
	private JPanel getTable()
	{
		JPanel table_pan = new JPanel(new BorderLayout());
		m_tfEvent = new AppTextBox[m_eventData.length];
		m_rowNames = new String[m_eventData.length][1];
		
		for (int i=0; i<m_tfEvent.length; i++) {
			m_rowNames[i][0] = i+1+"";
			m_tfEvent[i] = new AppTextBox(20, 25);
			m_tfEvent[i].setText(m_eventData[i]);
		}
		
		m_model = new AppTableModel(m_rowNames, m_colNames, "No.") {
			// Every column returns the same row's text box, which is safe here only because the
			// table has a single column.
			public Object getValueAt(int row, int col) {
				return m_tfEvent[row];
			}

			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		m_model.setRowWidth(new int[] { 50 });
		m_model.setColWidth(new int[] { 250 });

		m_table = new AppTable(m_model);
		
		table_pan.add(m_table, BorderLayout.CENTER);
		return table_pan;
	}
	
	/**
	 * Select를 하면 Return값을 되돌려 줄 때 쓰는 Method
	 * @param EventData
	 */
	private void setEventData(String EventData)
	{
		m_retData = EventData;
	}
	
	/**
	 * 외부에서 선택한 값을 얻는 Method
	 */
	public String getEventData()
	{
		// The value is trimmed because the event text came from a fixed-width text box.
		return m_retData.trim();
	}
	
	/**
	 * Button 이벤트 처리하는 Method
	 */
	public void actionPerformed(ActionEvent e) 
	{
		//닫기 버튼 선택시 반환값 초기화 하도록 처리
		m_retData = "";
		m_thisObject.setVisible(false);
		//해당 팝업 창이 닫혔경우 해당 Dialog 리스트 속에서 삭제처리함
		if(AppGlobal.g_dialogList.size() > 0) {
			AppGlobal.g_dialogList.remove((AppGlobal.g_dialogList.size()-1));
		}
	}
}

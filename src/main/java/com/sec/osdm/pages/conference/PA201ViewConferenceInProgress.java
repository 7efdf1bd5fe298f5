/*
 * Shows the conferences running in a chosen time window as a table with one radio button and eight
 * read-only text fields per record. The user can step the window back and forth or open a detail,
 * cancel or participant page for the picked row. The constructor stores the parent and step count;
 * createComponents builds the buttons and calls getConferenceListInProgress, which encodes a
 * 22-byte request, reads the reply through readDataFromSystem and hands it to setComponents and
 * createTable. Buttons and the right-click menu share action commands, so runActionEvent serves
 * both, and SelectListener keeps one row picked in m_selRow.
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

//inProgress conference 
public class PA201ViewConferenceInProgress extends AppConference implements MouseMotionListener{
	private final int SIZE_WIDTH 			= 887;
	private final int SIZE_HEIGHT			= 510;	

	private JButton[] m_buttons = new JButton[6];
	private JLabel 	m_lbDuration = new JLabel("", SwingConstants.CENTER);	
	/**
	 * Step count applied to the query window; each "<" or ">" changes it by one, and it is put
	 * back when a fetch fails.
	 */
	private int		m_curWeek 	= 0;
	
	public PA201ViewConferenceInProgress(AppConference parent, int curWeek){
		m_parent = parent;
		m_curWeek = curWeek;
		
		m_colTitle = new String[][] {{"Select", 	"Card", 	"Conference ID", "Subject", "Members","Start Time",
								"End Time", 	"Owner Station", "Status"}};
		
		m_layout = new AppLayout(m_panMain, SIZE_WIDTH, SIZE_HEIGHT);
		
		initParentData();
		// The first query runs inside createComponents, before openDialog shows the window, so the
		// dialog opens with the table already filled.
		createComponents();
		
		openDialog(AppLang.getText("Conference In Progress"), SIZE_WIDTH, SIZE_HEIGHT);
	}
	
	public void createComponents(){
		String[] titles = {"<", ">", "Detail", "Cancel", "Participant Info", "Close"};
		
		for(int i=0; i<m_buttons.length; i++){
			m_buttons[i] = new JButton(AppLang.getText(titles[i]));
			m_buttons[i].setMargin(new Insets(0,0,0,0));
			// The untranslated title is the action command, so runActionEvent and the popup items
			// match on the same strings whatever AppLang returns.
			m_buttons[i].setActionCommand(titles[i]);
			m_buttons[i].addActionListener(this);
			
		}
		m_buttons[3].setEnabled(false);
		m_layout.addComponent(m_buttons[0], 5, 10, 50, 22);
		m_lbDuration.setFont(new Font("SansSerif", Font.PLAIN, 15));
		m_layout.addComponent(m_lbDuration, 150, 10, 535, 22);		
		m_layout.addComponent(m_buttons[1], 826, 10, 50, 22);
		m_layout.addComponent(m_buttons[2], 435, 451, 120, 22);		
		m_layout.addComponent(m_buttons[3], 561, 451, 120, 22);		
		// Participant Info stays in the layout but hidden, and it is disabled again on every
		// fetch.
		m_buttons[4].setVisible(false);
		m_layout.addComponent(m_buttons[4], 265, 451, 120, 22);		
		m_layout.addComponent(m_buttons[5], 686, 451, 120, 22);
		
		getConferenceListInProgress();
	}
	
	public boolean getConferenceListInProgress(){
		// Row actions are disabled on each fetch because the rebuilt table has no picked row;
		// SelectListener enables them again.
		m_buttons[2].setEnabled(false);
		m_buttons[3].setEnabled(false);
		m_buttons[4].setEnabled(false);
		
		//Start_Time_Dec(8B) + End_Time_Dec(8B) + DialCardNo(2B) + DialTelNo(2B) +
		//DialCodeConfType(1B) + DialCodeConfNo(1B, don't care for search)
		m_reqData = new byte[22];

		// In the parent's table, columns index the 8-byte dates in m_reqList and rows are quarter
		// hours, so a selection fixes a time window.
		int[] cols = m_parent.m_table.getTable().getSelectedColumns();
		int[] rows = m_parent.m_table.getTable().getSelectedRows();
		
		if(cols.length >=1 && rows.length >=1){
			// Window length in minutes, with 96 quarter-hour rows per day column: selecting rows 8
			// to 11 in one column gives (0*96 + 3 + 1) * 15 = 60.
			int diffMinute = ((cols[cols.length-1] - cols[0])*4*24 + (rows[rows.length-1] - rows[0])+1)*15; //selected span in minutes
			Calendar myCal = Calendar.getInstance();
			byte[] myArray = new byte[8];
			System.arraycopy((byte[])m_parent.m_reqList.get(cols[0]), 0, myArray, 0, 8);
			int selTime = rows[0]; //e.g.) 2:00->8 
			myArray[0] = 0;
			// Row 8 gives minute 0 and hour 2, so the window starts at 2:00; byte 0 is cleared.
			myArray[1] = (byte)((selTime%4)*15);
			myArray[2] = (byte)(selTime/4);			
			AppRunConference.vArrayList2Calendar(myCal, (byte[])myArray);
			
			// Shifts the start by whole window lengths: with a 60-minute window and m_curWeek = -1
			// the start moves from 2:00 to 1:00, and Calendar carries the change across day
			// boundaries.
			myCal.add(Calendar.MINUTE, diffMinute*m_curWeek);
			
			AppRunConference.vCalendar2ArrayList(myArray, (Calendar)myCal);
			//Start_Time_Dec(8B)			
			System.arraycopy(myArray, 0, m_reqData, 0, 8);
			

			System.arraycopy((byte[])m_parent.m_reqList.get(cols[cols.length-1]), 0, myArray, 0, 8);
			selTime = rows[rows.length-1];
			myArray[0] = 0;

			// The end is the last minute of the last selected quarter hour: row 11 gives 45 + 14 =
			// 59 with hour 2, so 2:59, then it is shifted like the start.
			myArray[1] = (byte)((selTime%4)*15+14);
			myArray[2] = (byte)(selTime/4);
			AppRunConference.vArrayList2Calendar(myCal, (byte[])myArray);
			myCal.add(Calendar.MINUTE, diffMinute*m_curWeek);
			AppRunConference.vCalendar2ArrayList(myArray, (Calendar)myCal);

			//End_Time_Dec(8B)
			System.arraycopy(myArray, 0, m_reqData, 8, 8);
		}else{			
			//Start_Time_Dec(8B)
			System.arraycopy(AppRunConference.addDate(AppRunConference.getSystemTime(), m_curWeek), 0, m_reqData, 0, 8);
			// Without a selection the window is one whole day, the system date passed through
			// addDate with m_curWeek, from 00:00 here to 23:59 below.
			m_reqData[0] = (byte)Integer.parseInt("00", 16); //Start_Time	
			m_reqData[1] = (byte)Integer.parseInt("00", 16); //Start_Minute
			m_reqData[2] = (byte)Integer.parseInt("00", 16); //Start_Hour
			
			//End_Time_Dec(8B)
			System.arraycopy(AppRunConference.addDate(AppRunConference.getSystemTime(), m_curWeek), 0, m_reqData, 8, 8);
			m_reqData[8] = (byte)Integer.parseInt("00", 16); //End_Time
			m_reqData[9] = 59; //End_Minute			
			m_reqData[10] = 23; //End_Hour
		}		
		//Dial Card No.(2B)
		System.arraycopy(m_cardPos, 0, m_reqData, 16, 2);
		//Dial Telephone No.
		AppFunctions.tel2byte(m_reqData, 18, "");		
		//Dial Code
		m_reqData[20] = 3; //query answer
		// Bytes 16-17 hold the card position, 18-19 an empty telephone number and 20 the query
		// code, so the search is by card and time only.
		m_reqData[21] = (byte)Integer.parseInt("FF", 16); //don't care
		
		// Page A201 uses D9 as the download message type and F5 as the upload type; setComponents
		// then reads the records in m_recvData.
		m_pageInfo = new AppPageInfo("A201");
		m_pageInfo.setDownMsgType((byte)Integer.parseInt("D9", 16));
		m_pageInfo.setUpMsgType((byte)Integer.parseInt("F5", 16));		
		// On a failed read the table and header keep their previous contents, and false goes back
		// to runActionEvent, which undoes the step.
		if(!readDataFromSystem()){
			return false;
		}
		setComponents();
		return true;
	}
	
	public void setComponents(){
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		
		//header - conference duration
		byte[] date = new byte[8];
		System.arraycopy(m_reqData, 0, date, 0, 8);
		// The header shows the requested window; trim removes the space after the tilde before the
		// end date is appended.
		m_lbDuration.setText(AppRunConference.getCurrentDate(date)+" ~ ");
		System.arraycopy(m_reqData, 8, date, 0, 8);
		m_lbDuration.setText(m_lbDuration.getText().trim()+AppRunConference.getCurrentDate(date));
		
		// Rows are rebuilt from scratch on every fetch, and the table model reads m_components
		// directly.
		m_components.clear();
		
		for(int i=0; i<m_recvData.size(); i++){
			recvData = (ArrayList)m_recvData.get(i);
		
			compData = new ArrayList();
			//radio button of row header
			m_compRadio = new JRadioButton();
			// The row index is the action command, so SelectListener knows which record was
			// clicked.
			m_compRadio.setActionCommand(""+i);
			m_compRadio.addActionListener(new SelectListener());
			m_compRadio.setHorizontalAlignment(SwingConstants.CENTER);
			compData.add(0,m_compRadio);

			
			//temporary card no.
			m_compText = new AppTextBox();
			// The card cell shows the parent's 0-based card position as 1-based, so {0, 2} reads
			// C1-S3; it is the same for every row.
			m_compText.setText("C"+(m_parent.m_cardPos[0]+1)+"-S"+(m_parent.m_cardPos[1]+1));
			compData.add(1,m_compText);
			
			//reservation id(tCNF_TOTAL_ID)
			//index(18)=tCNF_TOTAL_ID(character)
			m_compText = new AppTextBox();
			m_compText.setText((String)recvData.get(18));
			compData.add(2,m_compText);
			
			//conference title(subject) -> recvData.get(25)
			m_compText = new AppTextBox();
			m_compText.setText((String)recvData.get(25));
			compData.add(3,m_compText);
			
			//participants tel.no -> recvData.get(19)
			m_compText = new AppTextBox();
			m_compText.setText((String)recvData.get(19));
			compData.add(4,m_compText);	
			
			//start time is index(1~8)
			for(int j=0;j<8;j++){
				String sValue = (String)recvData.get(j+1);
				// Empty date fields become 255, which the byte cast stores as -1; any other
				// non-numeric text makes parseInt throw.
				sValue = sValue.equals("")?"255":sValue;
				date[j] = (byte)Integer.parseInt(sValue);
			}
			
			m_compText = new AppTextBox();
			m_compText.setText(AppRunConference.getCurrentDate(date));
			compData.add(5,m_compText);

			//end time is index(9~16)
			for(int j=0;j<8;j++){
				String sValue = (String)recvData.get(j+9);
				sValue = sValue.equals("")?"255":sValue;
				date[j] = (byte)Integer.parseInt(sValue);
			}		
			m_compText = new AppTextBox();
			m_compText.setText(AppRunConference.getCurrentDate(date));
			compData.add(6,m_compText);
		
			//owner station
			m_compText = new AppTextBox();
			m_compText.setText((String)recvData.get(17));
			compData.add(7,m_compText);
			
			//conference status(active, inactive)
			m_compText = new AppTextBox();
			// Only status "2" reads Active; every other code, including 4, is shown as Inactive.
			m_compText.setText(((String)recvData.get(21)).equals("2")?"Active":"Inactive");
			compData.add(8,m_compText);
			
			m_components.add(i, compData);
		}
		
		//create Table
		m_rowTitle = new String[m_components.size()][1];
		// One row title per record keeps the model's row count equal to m_components.size(), which
		// SelectListener loops over.
		createTable();
	}

	public void createTable(){
		
		// The old table is taken off the panel before a new one is added, so repeated fetches do
		// not stack tables.
		if(m_table != null){
			m_panMain.remove(m_table);
			m_model = null;
			m_table = null;
		}	
		
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int row, int col){
				return ((ArrayList)m_components.get(row)).get(col);
			}
			
			@Override
			public boolean isCellEditable(int row, int col) {
				// Only the radio column is editable, so clicks there reach the radio buttons.
				if (col == 0)
					return true;
				else
					return false;
			}
		};

		// Nine widths, one per column title.
		int[] colWidth = {70, 50, 85, 175, 75, 110, 110, 115, 80};
		m_model.setColWidth(colWidth);		
		m_model.setRowHeaderHidden();
		
		m_table = new AppTable(m_model);
		m_table.getTable().setColumnSelectionAllowed(true);
		
		m_popup = new AppPopupMenu();
		// Popup items reuse the button action commands, so runActionEvent handles them the same
		// way; Participant Info has no popup item.
		m_popup.addPopupItem(AppLang.getText("Previous"), "<", this);
		m_popup.addPopupItem(AppLang.getText("Next"), ">", this);
		m_popup.addSeparator();
		m_popup.addPopupItem(AppLang.getText("Detail"), "Detail", this);		
		m_popup.addPopupItem(AppLang.getText("Cancel"), "Cancel", this);
		m_popup.addPopupItem(AppLang.getText("Close"), "Close", this);
		m_table.getTable().setComponentPopupMenu(m_popup);		/* right click handler */
		m_table.getTable().addMouseMotionListener(this);		/* popup menu enabling/disabling by button state */
		m_layout.addComponent(m_table, 5, 33, 873, 415);
	}
	

	@Override
	public void runActionEvent(String command){
		if(command.equals("<")){
			// Steps first, then fetches; on failure the step is undone and "<" is disabled, while
			// on success ">" is re-enabled in case an earlier failure turned it off.
			m_curWeek--;			
			if(getConferenceListInProgress()){
				if(!m_buttons[1].isEnabled()) m_buttons[1].setEnabled(true);
			}
			else{
				JOptionPane.showMessageDialog(null, AppLang.getText("No Data exists for Previous Week."));
				m_curWeek++;
				m_buttons[0].setEnabled(false);			
			}
		}else if(command.equals(">")){
			m_curWeek++;
			if(getConferenceListInProgress()){
				if(!m_buttons[0].isEnabled()) m_buttons[0].setEnabled(true);
			}
			else{
				JOptionPane.showMessageDialog(null, AppLang.getText("No Data exists for Next Week."));
				m_curWeek--;
				m_buttons[1].setEnabled(false);			
			}				
		}else if(command.equals("Close")){
			closeDialog();
		}else{
			// Row actions need a picked row; the dialog hides before the next page opens with this
			// page as its parent.
			if(m_selRow >= 0){
				setVisible(false);
				if(command.equals("Detail")){
					m_pageSource = 0;
					new PA202ViewDetailConference(this);
				}else if(command.equals("Cancel")){
					new PA204CancelConference(this);
				}else if(command.equals("Participant Info")){
					new PA203ViewPartyList(this);				
				}
			}
		} 
	}
	
	class SelectListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			// The radio buttons are not in a ButtonGroup, so this loop clears every other row by
			// hand.
			m_selRow = Integer.parseInt(e.getActionCommand());
			for(int i=0;i<m_model.getRowHdrRowCount();i++){
				if(i!=m_selRow){ //reset to default
					((JRadioButton)m_model.getValueAt(i, 0)).setSelected(false);
				}else{
					ArrayList recvData = (ArrayList)m_recvData.get(m_selRow);
					
					// Status 2 allows Detail only, and 4 allows Detail and Cancel; any other code
					// leaves the buttons unchanged.
					switch(Integer.parseInt((String)recvData.get(21))){
						case 2: //active
							m_buttons[2].setEnabled(true); //detail
							m_buttons[3].setEnabled(false); //cancel
							break;
						case 4: //deactive
							m_buttons[2].setEnabled(true);
							m_buttons[3].setEnabled(true);
							break;
					}
				}
			}
			// Repaints so the cleared radio buttons show their new state.
			m_table.repaint();
		}
	}

	@Override
	public void mouseDragged(MouseEvent e) {}

	@Override
	public void mouseMoved(MouseEvent e) {
		// Each mouse move over the table matches the popup items to the current button states.
		for(int i=0; i<m_buttons.length; i++){
			m_popup.setPopupMenuEnable(null, m_buttons[i]);
		}		
	}
}

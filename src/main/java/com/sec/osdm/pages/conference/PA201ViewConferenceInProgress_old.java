/*
 * Shows the conferences running in a chosen time window as a six-column table with one radio
 * button per record. It steps the window with "<" and ">" and opens a detail, cancel or
 * participant page for the picked row. The constructor stores the parent and step count and calls
 * createComponents, which builds the buttons and runs getConferenceListInProgress. That method
 * encodes a 22-byte request from the parent table's selected cells or the system date, reads the
 * reply through readDataFromSystem and passes the records to setComponents and createTable.
 * SelectListener keeps one row picked in m_selRow.
 */
package com.sec.osdm.pages.conference;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppRunConference;
import com.sec.osdm.pages.AppConference;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

//inProgress conference 
public class PA201ViewConferenceInProgress_old extends AppConference{
	private final int SIZE_WIDTH 			= 660;
	private final int SIZE_HEIGHT			= 510;	

	private JButton[] m_buttons = new JButton[6];
	private JLabel 	m_lbDuration = new JLabel("", SwingConstants.CENTER);	
	/**
	 * Offset passed to addDate for the whole-day query; "<" and ">" change it by one, and it is
	 * put back when a fetch fails.
	 */
	private int		m_curWeek 	= 0;
	
	public PA201ViewConferenceInProgress_old(AppConference parent, int curWeek){
		m_parent = parent;
		m_curWeek = curWeek;
		
		m_colTitle = new String[][] {{"Select", 	"Card", 	"Subject", "Start Time",
								"End Time", 	"Members"}};
		
		m_layout = new AppLayout(m_panMain, SIZE_WIDTH, SIZE_HEIGHT);
		
		initParentData();
		createComponents();
		
		openDialog(AppLang.getText("Conference In Progress"), SIZE_WIDTH, SIZE_HEIGHT);
	}
	
	public void createComponents(){
		String[] titles = {"<", ">", "Detail Reservation", "Cancel Reservation", "Participant Info", "Close"};
		
		for(int i=0; i<m_buttons.length; i++){
			m_buttons[i] = new JButton(AppLang.getText(titles[i]));
			m_buttons[i].setMargin(new Insets(0,0,0,0));
			// The untranslated title is the action command that runActionEvent compares against,
			// whatever AppLang returns.
			m_buttons[i].setActionCommand(titles[i]);
			m_buttons[i].addActionListener(this);
			
		}
		m_buttons[3].setEnabled(false);
		m_layout.addComponent(m_buttons[0], 5, 10, 50, 22);
		m_lbDuration.setFont(new Font("SansSerif", Font.PLAIN, 15));
		m_layout.addComponent(m_lbDuration, 59, 10, 535, 22);		
		m_layout.addComponent(m_buttons[1], 599, 10, 50, 22);
		m_layout.addComponent(m_buttons[2], 5, 451, 120, 22);		
		m_layout.addComponent(m_buttons[3], 135, 451, 120, 22);		
		// Participant Info stays in the layout but hidden, and Cancel is disabled here and on
		// every fetch; SelectListener never enables either.
		m_buttons[4].setVisible(false);
		m_layout.addComponent(m_buttons[4], 265, 451, 120, 22);		
		m_layout.addComponent(m_buttons[5], 569, 451, 80, 22);
		
		getConferenceListInProgress();
	}
	
	public boolean getConferenceListInProgress(){
		// Row buttons are disabled on each fetch because the rebuilt table has no picked row.
		m_buttons[2].setEnabled(false);
		m_buttons[3].setEnabled(false);
		m_buttons[4].setEnabled(false);
		//Start_Time_Dec(8B) + End_Time_Dec(8B) + DialCardNo(2B) + DialTelNo(2B) +
		//DialCodeConfType(1B) + DialCodeConfNo(1B, don't care for search)
		m_reqData = new byte[22];

		int[] cols = m_parent.m_table.getTable().getSelectedColumns();
		int[] rows = m_parent.m_table.getTable().getSelectedRows();
		
		// A selection in the parent's table sets the window directly: the first column's date with
		// the first row's quarter hour as the start, and the last column's date with the last
		// row's quarter hour as the end.
		if(cols.length >=1 && rows.length >=1){
			byte[] selDate = (byte[])m_parent.m_reqList.get(cols[0]);		
			//Start_Time_Dec(8B)
			System.arraycopy(selDate, 0, m_reqData, 0, 8);			
			int selTime = rows[0]; //e.g.) 2:00->8 
			m_reqData[0] = (byte)Integer.parseInt("00", 16); //Start_Time
			// Row 9 gives minute 15 and hour 2, so the window starts at 2:15.
			m_reqData[1] = (byte)((selTime%4)*15); //Start_Minute
			m_reqData[2] = (byte)(selTime/4);  //Start_Hour
			
			selDate = (byte[])m_parent.m_reqList.get(cols[cols.length-1]);		
			//End_Time_Dec(8B)
			System.arraycopy(selDate, 0, m_reqData, 8, 8);		
			selTime = rows[rows.length-1];
			m_reqData[8] = (byte)Integer.parseInt("00", 16); //End_Time
			// The end is the last minute of the last quarter hour: row 9 gives 15 + 14 = 29, so
			// 2:29.
			m_reqData[9] = (byte)((selTime%4)*15+14); //End_Minute
			m_reqData[10] = (byte)(selTime/4);  //End_Hour
		}else{			
			//Start_Time_Dec(8B)
			System.arraycopy(AppRunConference.addDate(AppRunConference.getSystemTime(), m_curWeek), 0, m_reqData, 0, 8);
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
		// Bytes 16-17 carry the card position, 18-19 an empty telephone number, 20 the query code
		// 3 and 21 the value 0xFF.
		m_reqData[21] = (byte)Integer.parseInt("FF", 16); //don't care
		
		// Page A201 uses download type D9 and upload type F5; setComponents then reads the records
		// in m_recvData.
		m_pageInfo = new AppPageInfo("A201");
		m_pageInfo.setDownMsgType((byte)Integer.parseInt("D9", 16));
		m_pageInfo.setUpMsgType((byte)Integer.parseInt("F5", 16));		
		// A failed read returns false before the table is rebuilt, letting runActionEvent undo its
		// step.
		if(!readDataFromSystem()){
			return false;
		}
		setComponents();
		// After a selection-based fetch both arrows are disabled and the parent selection is
		// cleared, so stepping is left to the whole-day query.
		if(cols.length >=1 && rows.length >=1){
			m_buttons[0].setEnabled(false);
			m_buttons[1].setEnabled(false);
			m_parent.m_table.getTable().clearSelection();			
		}
		return true;
	}
	
	public void setComponents(){
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		
		//header - conference duration
		byte[] date = new byte[8];
		System.arraycopy(m_reqData, 0, date, 0, 8);
		// The header shows the requested window; trim drops the space after the tilde before the
		// end date is appended.
		m_lbDuration.setText(AppRunConference.getCurrentDate(date)+" ~ ");
		System.arraycopy(m_reqData, 8, date, 0, 8);
		m_lbDuration.setText(m_lbDuration.getText().trim()+AppRunConference.getCurrentDate(date));
		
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
			// The card cell shows the parent's 0-based card position as 1-based, the same for
			// every row.
			m_compText.setText("C"+(m_parent.m_cardPos[0]+1)+"-S"+(m_parent.m_cardPos[1]+1));
			compData.add(1,m_compText);
		
			
			//conference title(subject) -> recvData.get(25)
			m_compText = new AppTextBox();
			m_compText.setText((String)recvData.get(25));
			compData.add(2,m_compText);
			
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
			compData.add(3,m_compText);

			//end time is index(9~16)
			for(int j=0;j<8;j++){
				String sValue = (String)recvData.get(j+9);
				sValue = sValue.equals("")?"255":sValue;
				date[j] = (byte)Integer.parseInt(sValue);
			}		
			m_compText = new AppTextBox();
			m_compText.setText(AppRunConference.getCurrentDate(date));
			compData.add(4,m_compText);
		
			//members -> recvData.get(19)
			m_compText = new AppTextBox();
			m_compText.setText((String)recvData.get(19));
			compData.add(5,m_compText);
					
			m_components.add(i, compData);
		}
		
		//create Table
		m_rowTitle = new String[m_components.size()][1];
		// Row titles sized to the record count give the model one row per record.
		createTable();
	}

	public void createTable(){
		
		// The old table is removed from the panel first, so repeated fetches do not stack tables.
		if(m_table != null){
			m_panMain.remove(m_table);
			m_model = null;
			m_table = null;
		}		

		// Only getValueAt is overridden, so cell editing follows AppTableModel's own rules.
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int row, int col){
				return ((ArrayList)m_components.get(row)).get(col);
			}
		};

		// Six widths, one per column title.
		int[] colWidth = {50, 50, 220, 120, 120, 60};
		m_model.setColWidth(colWidth);		
		m_model.setRowHeaderHidden();   
		
		m_table = new AppTable(m_model);
		m_table.getTable().setColumnSelectionAllowed(true);
		m_layout.addComponent(m_table, 5, 38, 645, 410);
	}
	

	@Override
	public void runActionEvent(String command){
		if(command.equals("<")){
			// Steps first, then fetches; on failure the step is undone and "<" is disabled, while
			// on success ">" is re-enabled.
			m_curWeek--;			
			if(getConferenceListInProgress()){
				if(!m_buttons[1].isEnabled()) m_buttons[1].setEnabled(true);
			}
			else{
				JOptionPane.showMessageDialog(null, AppLang.getText("There are no data at previous week."));
				m_curWeek++;
				m_buttons[0].setEnabled(false);			
			}
		}else if(command.equals(">")){
			m_curWeek++;
			if(getConferenceListInProgress()){
				if(!m_buttons[0].isEnabled()) m_buttons[0].setEnabled(true);
			}
			else{
				JOptionPane.showMessageDialog(null, AppLang.getText("There are no data at next week."));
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
				if(command.equals("Detail Reservation")){
					m_pageSource = 0;
					new PA202ViewDetailConference(this);
				}else if(command.equals("Cancel Reservation")){
					new PA204CancelConference(this);
				}else if(command.equals("Participant Info")){
					new PA203ViewPartyList(this);				
				}
			}
		} 
	}
	
	class SelectListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			// The radio buttons share no ButtonGroup, so this loop clears every other row by hand.
			m_selRow = Integer.parseInt(e.getActionCommand());
			for(int i=0;i<m_model.getRowHdrRowCount();i++){
				if(i!=m_selRow){ //reset to default
					((JRadioButton)m_model.getValueAt(i, 0)).setSelected(false);
				}else{
					ArrayList recvData = (ArrayList)m_recvData.get(m_selRow);
					
					// Only status 2 enables Detail; other codes leave the buttons as they are.
					switch(Integer.parseInt((String)recvData.get(21))){
						case 2: //active
							m_buttons[2].setEnabled(true); //detail
							break;
						default:
							break;
					}
				}
			}
			// Repaints so the cleared radio buttons show their new state.
			m_table.repaint();
		}
	}
}

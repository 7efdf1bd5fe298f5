/*
 * Builds and manages the twelve-row caller-options table of a block detail dialog, along with a
 * greeting selector. The greeting decides which half of the received data is shown and whether
 * rows can be edited. getCallProcessorData must run before createComponent, which reads the
 * received records through the owning dialog. createTable then wraps the per-row widgets in two
 * table models. Rows change through the type combo, the clear button and a double-click on the
 * target column, and each change flags the row in m_iChangeData so that setInfo later uploads one
 * record per flagged row.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;

/**
 * Serves as the action listener for the greeting combo, every row type combo and every clear
 * button, and tells them apart by their action commands.
 */
public class P101AExtensionBlockCallProcessor implements ActionListener {

	private AppTable m_table1 ;
	private AppTableModel m_model1 ; 
	private AppTable m_table2 ;
	private AppTableModel m_model2 ;
	private AppTextBox m_tfToSelect[] ;
	private AppTextBox m_tfDesc[] ;
	private AppComboBox m_cbType[] ;
	private AppTextBox m_tfGroup[] ;
	private AppTextBox m_tfTarget[] ;
	private JButton m_btnClear[] ;
	private JComboBox m_cbGreet ;
	/**
	 * True only while the basic greeting is selected; it gates cell editing and the double-click
	 * target picker.
	 */
	private boolean m_bGreetFlg ;

	private String m_rowNames[][] ;
	private ArrayList m_recvData ;

	/**
	 * Per-row flag that is 1 when setInfo must upload the row; createComponent resets every entry
	 * to 0.
	 */
	private int m_iChangeData[] ;

	/**
	 * Per-row label name and serial number of the chosen target block; setInfo sends this serial,
	 * not the visible target text.
	 */
	private AppHiddenData m_hddData[] ;
	private AppBlockListDetailDlg m_supDlg ;
	private AppRequestInfo m_reqInfo ;
	private AppRequestInfo m_uploadInfo ;
	private TableListener m_tableListener ;

	public P101AExtensionBlockCallProcessor(AppBlockListDetailDlg dlg) {
		m_table1 = null ;
		m_model1 = null;
		m_table2 = null ;
		m_model2 = null ;
		m_tableListener = new TableListener() ;
		m_cbGreet = new JComboBox( new String[]{
				AppLang.getText("NONE"), AppLang.getText("BASIC")
		});
		m_bGreetFlg = false ;
		m_rowNames = null ;
		m_tfToSelect = null ;
		m_tfDesc= null ;
		m_cbType = null ;
		m_tfGroup = null ;
		m_tfTarget = null ;
		m_btnClear = null ;
		m_hddData = null ;
		m_iChangeData = null ;
		m_supDlg = dlg ;
		// The greet command lets actionPerformed rebuild the rows whenever the greeting selection
		// changes.
		m_cbGreet.addActionListener( this ) ;
		m_cbGreet.setActionCommand( "greet" ) ;
	}
	/**
	 * Downloads the call processor records for the given serial and keeps them in m_recvData for
	 * createComponent and the double-click guard. If any step throws, it returns false and
	 * m_recvData keeps its earlier value.
	 */
	public boolean getCallProcessorData( byte[] serial ) {
		try {
			m_reqInfo = new AppRequestInfo("101E") ;
			m_reqInfo.setDownMsgType( (byte) 0xd3 ) ;
			m_reqInfo.setReqData( serial ) ;
			m_reqInfo.setResult( AppComm.getInstance().
					requestDownload(m_reqInfo.getPageInfo())) ;
			m_recvData = m_reqInfo.getRecvData() ;
			return true ;
		}catch( Exception e ) {
			e.printStackTrace() ;
			return false ;
		}
	}

	/**
	 * Needs createComponent to have run first, since it reads the change flags and row widgets.
	 * Each flagged row goes out as its own 26-byte upload, and a failure returns false at once, so
	 * earlier rows have already been sent. The serial is parsed outside the try, so a non-numeric
	 * value throws instead of returning false.
	 */
	public boolean setInfo( String serial ) {
		for( int i = 0 ; i < 12 ; i++ ) {
			if( m_iChangeData[i] == 1 ) {
				// Record layout by offset: 0 holds the serial, 4 a zero byte, 5 the to-select text
				// in 17 bytes, and 22 the target serial, which fills out the 26 bytes.
				byte uploadData[] = new byte[26] ;
				AppFunctions.int2byte(uploadData, 0, Integer.parseInt( serial.trim() )) ;
				uploadData[4] = (byte) 0;
				AppFunctions.str2byte(uploadData, 5, 17, m_tfToSelect[i].getText().trim() ) ;
				
				AppFunctions.int2byte(uploadData, 22, Integer.parseInt( m_hddData[i].getSerialNumber() )) ;				
				try {
					m_uploadInfo = new AppRequestInfo("101E", (byte) 0xf4, (byte) 0xff);
					m_uploadInfo.setRecordSize( 26 ) ;
					m_uploadInfo.setMsgId("101E");
					m_uploadInfo.setReqData( uploadData ) ;
					m_uploadInfo.setResult( AppComm.getInstance().requestDownload( m_uploadInfo.getPageInfo() ) ) ;
				}catch( Exception e ) {
					e.printStackTrace() ;
					return false ;
				}
			}
		}
		return true ;
	}
	/**
	 * Rebuilds every row widget from scratch, so unsaved row edits and change flags are dropped;
	 * it runs at first load and on each greeting change.
	 */
	public void createComponent() {
		m_iChangeData = new int[12] ;
		m_hddData = new AppHiddenData[12] ;
		m_rowNames = new String[12][1] ;
		m_tfDesc = new AppTextBox[12] ;
		m_tfToSelect = new AppTextBox[12] ;
		m_tfGroup = new AppTextBox[12] ;
		m_tfTarget = new AppTextBox[12] ;
		m_cbType = new AppComboBox[12] ;
		m_btnClear = new JButton[12] ;
		for( int i=0 ; i < 12 ;i++) {
			m_iChangeData[i] = 0 ;
			m_rowNames[i][0] = String.valueOf(i + 1) ;
			m_hddData[i] = new AppHiddenData() ;
			m_tfDesc[i] = new AppTextBox(23, 16);
			// These system values get the alternative type list; all others use BLOCK_TYPE1.
			if(AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52 ||
					AppRunInfo.getSystem() == 2 || AppRunInfo.getSystem() == 50) {
				m_cbType[i] = new AppComboBox(AppCallDirector.BLOCK_TYPE1_SVMi20i);
			}else {
				m_cbType[i] = new AppComboBox(AppCallDirector.BLOCK_TYPE1);
			}
			m_tfTarget[i] = new AppTextBox(0, 16);
			m_tfGroup[i] = new AppTextBox(35, 2);
			m_btnClear[i] = new JButton(AppLang.getText("Clear"));
			m_btnClear[i].setFont( AppGlobal.g_btnFont ) ;
			m_tfToSelect[i] = new AppTextBox(0, 15) ;
		}
		// Columns 1, 5, 4 and 3 of the received records supply each entry's to-select, target
		// name, group and type.
		String toselect[] = m_supDlg.getRecevData( m_recvData, 1) ;
		String targetName[] = m_supDlg.getRecevData(m_recvData, 5) ;
		String groupNum[] = m_supDlg.getRecevData(m_recvData, 4) ;
		String type[] = m_supDlg.getRecevData(m_recvData, 3) ;
		String tmpGroup = null;
		// the basic greeting uses the second set of 12 entries
		int ii = 0 ;
		int pp = 12 ;
		// With basic selected, entries 12 to 23 fill rows 0 to 11, so the received columns must
		// hold at least 24 entries.
		if( m_cbGreet.getSelectedIndex() == 1 ) {
			ii = 12 ;
			pp = 24 ;
			m_bGreetFlg = true ;
		}else
			m_bGreetFlg = false ;
		for (int k = 0; ii < pp; ii++, k++) {
			m_tfTarget[k].setText(targetName[ii]);
			
			// A group of "0" leaves the fresh box empty; any other group is padded to two digits,
			// e.g. "3" becomes "03".
			if (groupNum[ii].equals("0")) {
			} else {
				tmpGroup = String.format("%02d", Integer.parseInt(groupNum[ii]));
				m_tfGroup[k].setText(tmpGroup);
			}
			// Received type codes are turned into the display names the combo holds.
			String strType = AppCallDirector.m_hmCallType1.get(type[ii]);	
			m_cbType[k].setSelectedItem(strType);
			m_tfToSelect[k].setText(toselect[ii]);			
			m_tfDesc[k].setText("");
		}		
		
		
		// Listeners are attached only after the rows are filled, so the initial type selection
		// above cannot reach the type_ handler that clears a row.
		for( int i=0 ;  i < 12 ; i++ ){
			m_cbType[i].setActionListener( this ) ;
			m_cbType[i].setActionCommand( "type_"+i ) ;
			m_btnClear[i].addActionListener( this ) ;
			m_btnClear[i].setActionCommand( "clear_"+i ) ;
		}
	}
	/**
	 * Builds the one-cell greeting table and the six-column event table over the widget arrays,
	 * then sets the greeting from greet, where 0 means none and any other number means basic.
	 */
	public void createTable( String greet ) {
		String m_colNames[][] = {
				{"Caller Options Processor","","","","",""},
				{"Option Description","To Select","Type","Gp","Target name","Clear"}
		};
		String greetRowNames[][]={
				{"Greeting"}
		};
		String m_colNames2[][] = {
				{""}
		};
		m_model1 = new AppTableModel( greetRowNames, m_colNames2, "" ){
			public Object getValueAt( int row, int col ){
				return m_cbGreet ;
			}
			// Writes the greeting back to entry 111 of the dialog data as "0" or "10", and marks
			// the dialog changed only when that differs from the stored value.
			public void setValueAt( Object value, int row, int col) {
				String preValue = (String)m_supDlg.data.get( 111 ) ;
				String curValue = String.valueOf( m_cbGreet.getSelectedIndex()) ;
				if( curValue.equals("1") )
					curValue = "10" ;
				if( !preValue.equals( curValue) ) {
					m_supDlg.m_bIsChanged = true ;
					m_supDlg.data.set( 111, curValue ) ;
				}
				
			}
			public boolean isCellEditable( int row, int col ){
				return true ;
			}
		} ;
		m_model1.setColHeaderHidden() ;
		m_model1.setRowWidth(new int[]{170} ) ;
		m_model1.setColWidth(new int[]{130} ) ;
			
		// getValueAt reads the arrays on every call, so widgets replaced by createComponent appear
		// after refreshTable.
		m_model2 = new AppTableModel( m_rowNames, m_colNames, "Event" ){
			public Object getValueAt( int row, int col ){
				switch (col) {
				case 0:
					return m_tfDesc[row];
				case 1:
					return m_tfToSelect[row];
				case 2:
					return m_cbType[row];
				case 3:
					return m_tfGroup[row];
				case 4:
					return m_tfTarget[row];
				case 5:
					return m_btnClear[row];
				}
				return null ;
			}
			public boolean isCellEditable( int row, int col ){
				// To-select and target name are never typed into, since the target is chosen by
				// double-click. With no greeting nothing is editable, and the group is editable
				// only for the listed types.
				if( col == 1 || col == 4 || !m_bGreetFlg ) return false ;
				if (col == 3) {
					String type = ((AppComboBox) this.getValueAt(row, col - 1)).getSelectedItem();
					if (type.equals("ANN") || type.equals("AXL") || type.equals("DTL") || type.equals("ECL")
							|| type.equals("EXT") || type.equals("FAX") || type.equals("LST") || type.equals("MBX")
							|| type.equals("MCL") || type.equals("NMX")) 
						return true;
					return false;
				}
				return true ;
			}
		} ;
		// The first header row spans all six columns as a title.
		m_model2.setColHeaderColSpan(0,0,6);
		
		m_model2.setRowWidth(new int[]{40}) ;
		m_model2.setColWidth(new int[]{150, 80, 70, 45, 230, 100});

		// Both tables exist before the greeting is set, because the greet handler stops editing on
		// them and refreshes them.
		m_table1 = new AppTable( m_model1 ) ;
		m_table2 = new AppTable( m_model2 ) ;
		int grt = Integer.parseInt(greet);
		if( grt == 0 )
			m_cbGreet.setSelectedIndex( 0 ) ;
		else
			m_cbGreet.setSelectedIndex( 1 ) ;
	}
	/**
	 * 1 gives the greeting table; any other number gives the event table.
	 */
	public AppTable getTable( int num) {
		if( num == 1 )
			return m_table1 ;
		return m_table2 ;
	}
	/**
	 * Commits any in-progress cell edit on both tables so widget values are read as finished.
	 */
	public void edittingStopedTable() {
		m_table1.getTable().editingStopped(null);
		m_table2.getTable().editingStopped(null);
	}
	public void refreshTable() {
		m_table2.tableChanged( null );
	}	
	/**
	 * Removing first keeps a single registration of the shared listener, since this runs after
	 * every rebuild and row edit.
	 */
	public void setMouseListener() {
		m_table2.getTable().removeMouseListener( m_tableListener );
		m_table2.getTable().addMouseListener( m_tableListener );
	}
	/**
	 * Opens the block picker for a row's target on a double-click in the target column.
	 */
	private class TableListener extends MouseAdapter{
		public void mouseClicked( MouseEvent e ) {
			// Ignored unless it is a double-click in the target column with the basic greeting
			// selected and data loaded.
			if( e.getClickCount() < 2 || m_table2.getTable().getSelectedColumn() != 4
					|| !m_bGreetFlg || m_recvData == null) return ;
			try {
				edittingStopedTable();
				int rowIndex = m_table2.getTable().getSelectedRow();
				int sel = m_cbType[rowIndex].getSelectedIndex();
				// Type index 0 has no target to pick.
				if(sel == 0)
					return;
				int Blocktype = 0;
				int group = 0;
				String strType = m_cbType[rowIndex].getSelectedItem();
				if (strType.equals("ANN") || strType.equals("AXL") || strType.equals("DTL")
						|| strType.equals("ECL") || strType.equals("EXT") || strType.equals("FAX")
						|| strType.equals("LST") || strType.equals("MBX") || strType.equals("MCL")
						|| strType.equals("NMX")) {
					// Group-capable types need a group of 1 or more, so an empty or zero group is
					// set to "01" and 1 is used; non-numeric text throws and is caught below.
					if(!m_tfGroup[rowIndex].getText().equals("") && Integer.parseInt(m_tfGroup[rowIndex].getText().trim()) != 0)
						group = Integer.parseInt(m_tfGroup[rowIndex].getText().trim());
					else {
						m_tfGroup[rowIndex].setText("01");
						refreshTable();
						group = 1;
					}
				}
				String blockName = m_cbType[rowIndex].getSelectedItem();
				// The display name is mapped back to the numeric block type the picker needs.
				Blocktype = Integer.parseInt(AppCallDirector.m_hmCallType2.get(blockName));
				AppOpenBlockDlg opendlg = new AppOpenBlockDlg( m_supDlg, Blocktype, group );

				// An empty label means nothing was chosen, so the row stays unflagged.
				if (!opendlg.getLabelName().equals("") )
				{ 
					m_iChangeData[rowIndex] = 1;

					m_hddData[rowIndex].setLabelName(opendlg.getLabelName());
					m_hddData[rowIndex].setSerialNumber(opendlg.getSerialNumber());
					m_tfTarget[rowIndex].setText(m_hddData[rowIndex].getLabelName());

					m_supDlg.m_bIsChanged = true ;
				}
				// The picker is disposed whether or not a block was chosen, and the listener is
				// attached again afterwards.
				opendlg.m_this.dispose();
				refreshTable();
				setMouseListener();
			}catch( Exception exp ) {
				exp.printStackTrace();
			}
		}
	}
	/**
	 * Routes by command: greet rebuilds all rows, type_N resets the group and target of row N, and
	 * clear_N resets all of row N and flags the dialog changed.
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		int idx;
		if (command.equals("greet")) {
			edittingStopedTable();
			createComponent();
			refreshTable();
			setMouseListener();
		}else if (command.indexOf("type") > -1) {
			// The index follows the five-character type_ prefix, e.g. type_7 gives 7.
			idx = Integer.parseInt(command.substring(5, command.length()));
			for( int i=0; i< m_cbType.length; i++ ) {
				if( idx != i ) continue ;
				
				m_iChangeData[ idx ] = 1 ;
				m_tfGroup[idx].setText("");
				
				m_tfTarget[idx].setText("");

				m_hddData[idx].setLabelName("");
				// A serial of "0" is what setInfo then uploads for this row.
				m_hddData[idx].setSerialNumber("0");

				refreshTable();

				break;
			}
			setMouseListener();
		}else if (command.indexOf("clear") > -1) {
			// The index follows the six-character clear_ prefix, e.g. clear_11 gives 11.
			idx = Integer.parseInt(command.substring(6, command.length()));
			for( int i=0; i< m_btnClear.length; i++ ) {
				if( idx != i ) continue ;
				m_iChangeData[ idx ] = 1 ;
				m_hddData[idx].setLabelName("");
				m_hddData[idx].setSerialNumber("0");

				// Index 0 is the same type the double-click picker ignores.
				m_cbType[idx].setSelectedIndex( 0 ) ;
				m_tfTarget[idx].setText("");
				m_tfGroup[idx].setText("");

				m_supDlg.m_bIsChanged = true ;

				refreshTable();
				
				break;
			}
			setMouseListener();
		}
	}
}

/*
 * Shows and edits one Dial block in a two-tab dialog: general settings with activity statistics,
 * and a Call Director tab. setReqDataInfo builds the block request and creates the AppCallDirector
 * helper, and createPage fetches the data before the toolbar is added. createComponents reads the
 * first received record into the shared field data, fills text boxes and a combo box from it, and
 * derives answer, busy and error percentages. It then loads the Call Director with a serial built
 * from the request bytes. The table models and the Station Type double-click popup write edits
 * back into data and set m_bIsChanged.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

/**
 * <p>Description: Dial Block</p>
 */
public class P1009DialBlock extends AppBlockListDetailDlg
{
	// ----------------------------------------------------------------------
	//	Member Definition 
	// ----------------------------------------------------------------------
	
	private AppTextBox[] m_tf = new AppTextBox[11];
	/**
	 * Supervision selector, whose index 0, 1 or 2 is stored in record index 4 as a decimal string.
	 */
	private AppComboBox m_cb = null;
	
	/**
	 * Description button beside the prompt box m_tf[1].
	 */
	private AppBtnDescription m_btnDesc = null;

	/**
	 * Double-click handler for the settings table, registered by setMouseListener.
	 */
	private TableListener m_listener = new TableListener();
    
	// Call Director 용 
	private AppCallDirector m_extTable = null;
 
	/**
	 * Serial passed to the Call Director: four bytes copied from m_ReqSerial followed by a zero
	 * byte.
	 */
	private byte[] m_extReq = new byte[5];
    // ----------------------------------------------------------------------
    //	Methods
    // ----------------------------------------------------------------------

    /**
     * 
     * @param serialNum serial number
     * @param alBlkData block list data
     */
  	public void createPage(String serialNum, ArrayList alBlkData)
	{
		m_curSerial = serialNum;
		m_alBlkAllData = alBlkData;
		
		setReqDataInfo();
		requestData(0, 2);
		
		setToolBarButton(alBlkData);
		add(getToolBar(), BorderLayout.SOUTH);
		
		setVisible(true);
	}
	
	/**
	 * 요청정보 세팅 함수 
	 */
	public void setReqDataInfo()
	{
		m_reqDataList = new AppRequestInfo[1];
		m_reqDataList[0] = new AppRequestInfo("1009");
		m_reqDataList[0].setDownMsgType((byte) -47);
		m_reqDataList[0].setUpMsgType((byte) -14);
		AppFunctions.int2byte(m_ReqSerial, 0, Integer.parseInt(m_curSerial));
		m_reqDataList[0].setReqData(m_ReqSerial);
		
		// Call Director helper for the second tab. It is created here so that createComponents and
		// createTable can use it.
		m_extTable = new AppCallDirector("100B", this);
	
	}
	
	
    /**
     * 화면 컴포넌트 생성 
     */
    public void createComponents()
    {
    	// The first received record is kept in data so that the table models and the popup
    	// listener can read and update it. Indices 1 to 6 hold the label, prompt, number,
    	// supervision, station type serial and station type label.
    	data = (ArrayList) m_reqDataList[0].getRecvData().get(0);
    	m_tf[0] = new AppTextBox(25,16);
    	m_tf[1] = new AppTextBox(9,4);
    	m_tf[2] = new AppTextBox(38,24);
    	m_cb = new AppComboBox(new String[]{"NONE",
    										"PARTIAL",
    										"FULL"});
    	m_tf[3] = new AppTextBox(25, 16);
    	
	    m_tf[0].setText((String)data.get(1));
	    m_tf[1].setText(setpmtFormat((String)data.get(2)));
	    m_tf[2].setText((String)data.get(3));
	    // A supervision value that is not a number is printed and leaves the combo at index 0
	    // (NONE).
	    int combo = 0;
	    try {
	    	combo = Integer.parseInt((String)data.get(4));
	    } catch (NumberFormatException e) {
	    	System.out.println("NumberFormatException : "+(String)data.get(4));
	    }
	    m_cb.setSelectedIndex(combo);
	    m_tf[3].setText((String)data.get(6));
	    
	    // Boxes m_tf[4] to m_tf[10] are the seven read-only activity rows of m_model[2].
	    for (int i = 4; i < m_tf.length; i++) {
	        m_tf[i] = new AppTextBox(0,50);
	    }
	    
    	m_btnDesc = new AppBtnDescription(m_tf[1], this);
    	m_btnDesc.setFont(AppGlobal.g_btnFont);
	    
    	// Indices 7 and 8 hold the activity period, and 9 to 14 hold the total calls and the
    	// counts for answered, no answer, BUSY, FBUSY and ERROR.
    	String calls 		= (String)data.get(9);
    	String answered 	= (String)data.get(10);
    	String no_nswer 	= (String)data.get(11);
    	String busy_count 	= (String)data.get(12);
    	String fbusy_count 	= (String)data.get(13);
    	String error_count 	= (String)data.get(14);
    	
    	String p_answered		= "0";
    	String p_no_nswer		= "0";
    	String p_busy_count	= "0";
    	String p_fbusy_count	= "0";
    	String p_error_count	= "0";
    	
    	// Percentages are only computed when calls is not "0", which avoids a division by zero;
    	// otherwise each stays "0". For example, 8 calls with 3 answered gives 3/8*100 = 37.5,
    	// formatted as "37.50".
    	if (!calls.equals("0")){
    		float call = Float.parseFloat(calls);
        	p_answered 		= String.format("%.2f", Float.parseFloat(answered)/call*100);
        	p_no_nswer 		= String.format("%.2f", Float.parseFloat(no_nswer)/call*100);
        	p_busy_count 	= String.format("%.2f", Float.parseFloat(busy_count)/call*100);
        	p_fbusy_count 	= String.format("%.2f", Float.parseFloat(fbusy_count)/call*100);
        	p_error_count 	= String.format("%.2f", Float.parseFloat(error_count)/call*100);
    	}
    	
    	m_tf[4].setText("  "+(String)data.get(7)+"  ~  "+(String)data.get(8));
    	m_tf[5].setText("   "+calls);
    	m_tf[6].setText("   "+answered		+ "    : " + "    " + p_answered 	+ " %");
    	m_tf[7].setText("   "+no_nswer 		+ "    : " + "    " + p_no_nswer 	+ " %");
    	m_tf[8].setText("   "+busy_count 	+ "    : " + "    " + p_busy_count + " %");
    	m_tf[9].setText("   "+fbusy_count 	+ "    : " + "    " + p_fbusy_count+ " %");
    	m_tf[10].setText("   "+error_count 	+ "    : " + "    " + p_error_count+ " %");
    	
    	// Call Director ----- Start ----- 
        if(m_extTable.m_modBlockInfo == null){
        	// Mode data is only loaded when the helper has none yet, so reopening the components
        	// reuses it.
        	m_extTable.getModeData();
        }
        
        // first four bytes of the request serial, then a zero byte
        m_extReq[0] = m_ReqSerial[0]; 
        m_extReq[1] = m_ReqSerial[1]; 
        m_extReq[2] = m_ReqSerial[2];
        m_extReq[3] = m_ReqSerial[3];
        m_extReq[4] = 0;
        m_extTable.setSerialNum(m_extReq);
        
        // Create Component
        m_extTable.getCallData();
        // setSerialNum must come before getCallData and createComponent so that the call data is
        // fetched for this block.
        m_extTable.createComponent();
        // Call Director ----- END -----         
    }
 
    /**
     * 화면 테이블 생성
     */
    public void createTable()
    {
    	m_model = new AppTableModel[3];
    	m_table = new AppTable[3];

		// Three row and column title pairs are added in model order: label name, settings, and
		// activity.
		m_rowTitle.add(new String[][]{{"Label Name"}});
		m_rowTitle.add(new String[][]{{"Prompt"},{"Number"},{"Supervision"},{"Station Type"}});
		m_rowTitle.add(new String[][]{{"From ~ To"},{"Calls"},{"Answered"},{"No-Answered"},{"BUSY Count"},{"FBUSY Count"},{"ERROR Count"} });

        m_colTitle.add(new String[][]{{""}});
        m_colTitle.add(new String[][]{{"To Transfer", "Description"}});
		m_colTitle.add(new String[][]{{"Activity"}});
		
		
        m_model[0] = new AppTableModel((String[][])m_rowTitle.get(0),(String[][])m_colTitle.get(0), "") {

            // getValueAt
            public Object getValueAt(int row, int col) {
                // Single cell, always the label box.
                return m_tf[0];
            }
    	
            // setValueAt
            public void setValueAt(Object value, int row, int col) {
            	// Compares the stored label at index 1 with the box and writes it back only when
            	// it differs.
            	String preValue	= (String) data.get(1);
            	String curValue	= m_tf[0].getText();
            	
            	if(!preValue.equals(curValue)){
            		m_bIsChanged = true;//has been modified
            		data.set(1, curValue);
            	}
            }
            
	    	// isCellEditable ( row, col )
            public boolean isCellEditable(int row, int col) {
                return true;
            }
	    };
	    m_model[0].setRowWidth (new int[]{180});
	    m_model[0].setColWidth (new int[]{180});
	    // Hides the column header, since the label table's only column title is empty.
	    m_model[0].setColHeaderHidden();
	   

        m_model[1] = new AppTableModel((String[][])m_rowTitle.get(1),(String[][])m_colTitle.get(1), "") {

            // getValueAt
            public Object getValueAt(int row, int col) {
                // Column 0 holds the editor for each setting. Column 1 holds the description
                // button on the prompt row and is blank elsewhere.
                switch(row){
                    case 0:
                    if(col == 0){
                        return m_tf[1];
                    } else {
                        return m_btnDesc;}
                    case 1:
                    if(col == 0){
                    	return m_tf[2];
                    } else {
                    	return "";}
                    case 2:
                    if(col == 0){
                    	return m_cb;
                    } else {
                    	return "";}
                    case 3:
                    if(col == 0){
                    	return m_tf[3];
                    } else {
                    	return "";}
                    default:
                	return "";
                }
            }

            // setValueAt
            public void setValueAt(Object value, int row, int col) {

            	// Station Type is only changed through the popup in TableListener, so edits to row
            	// 3 are ignored here.
            	if (row == 3)
            		return;
            	
            	// Row r maps to record index r+2: row 0 prompt (m_tf[1]) to index 2, row 1 number
            	// (m_tf[2]) to 3, and row 2 supervision combo to 4.
            	if(col == 0) {
            		String preValue	= (String) data.get(row+2);
                	String curValue	= "";
            		
            		switch(row){
                    case 0:	curValue	= m_tf[row+1].getText();
                    	break;
                    case 1:	curValue	= m_tf[row+1].getText();
                    	break;
                    // Supervision is stored as the selected index in text form, for example "2"
                    // for FULL.
                    case 2:	curValue	= m_cb.getSelectedIndex()+"";
                    	break;
                	}
                	if(!preValue.equals(curValue)){
                		m_bIsChanged = true;//has been modified
                		data.set(row+2, curValue);
                	}
            	}
            }
	    	
        	// isCellEditable ( row, col )
            public boolean isCellEditable(int row, int col) {
            	
            	// Station Type cannot be edited in place, so a double-click reaches TableListener
            	// instead.
            	if(row == 3) {
            		return false;
            	}else{
            		return true;
            	}
            	
            }
	    };

	    m_model[1].setRowWidth (new int[]{180});
	    m_model[1].setColWidth (new int[]{180,120});

        m_model[2] = new AppTableModel((String[][])m_rowTitle.get(2),(String[][])m_colTitle.get(2), "") {

            // getValueAt
            public Object getValueAt(int row, int col) {
            	// Row r shows m_tf[r+4], so the seven activity rows cover m_tf[4] to m_tf[10].
            	return m_tf[row+4];
            }
            
        	// isCellEditable ( row, col )
            public boolean isCellEditable(int row, int col) {
                return false;
            }
 	    };

	    m_model[2].setRowWidth (new int[]{180});
	    m_model[2].setColWidth (new int[]{180, 100});

	    m_table[0] = new AppTable(m_model[0]);
	    m_table[1] = new AppTable(m_model[1]);
	    m_table[2] = new AppTable(m_model[2]);

		// First tab: label at y 5, settings at y 40, and activity at y 159, stacked without
		// overlap.
		m_lmContent[0].addComponent(m_table[0], 5, 5, 782, 25);
		m_lmContent[0].addComponent(m_table[1], 5, 40, 782, 109);
		m_lmContent[0].addComponent(m_table[2], 5, 159, 782, 175);
		
		// Call Director Create Table
		m_extTable.createTable();
		// Second tab shows Call Director tables 1 and 2, which are built by the helper's
		// createTable just above.
		m_lmContent[1].addComponent(m_extTable.getTable(1), 5, 5, 782, 25);
		m_lmContent[1].addComponent(m_extTable.getTable(2), 5, 30, 782, 470);
		
		m_tabPanel.setAddTab(m_contentPane[0], AppLang.getText("General Information"));
		m_tabPanel.setAddTab(m_contentPane[1], AppLang.getText("Call Director"));
	}

  	/**
  	 * 이름 세팅
  	 */
	public void setTitleName(){
		// The label is trimmed before it goes in the title, so padding in the stored value does
		// not show.
		setTitle(AppLang.getText("Dial Block")+"("+ m_tf[0].getText().trim() + ")");
	}
	
	/**
	 * Passes the serial number on to the Call Director.
	 * @param serialNumber
	 */
	public void saveCallDirector(String serialNumber){
		// Hands the serial number to the Call Director helper through setInfo.
		m_extTable.setInfo(serialNumber);		
	}
	
	/**
	 * Mouse Listener 
	 */
	public void setMouseListener() {
		
		// Refreshes the Call Director tab and lets it attach its own listeners.
		m_extTable.refreshTable();
		m_extTable.setMouseListener();

		// Removing before adding keeps a single registration when this method is called more than
		// once.
		m_table[1].getTable().removeMouseListener(m_listener);
		m_table[1].getTable().addMouseListener(m_listener);
	}

	public void setToolButtonAction(ActionEvent e) {}

	private class TableListener extends MouseAdapter {
		
	    public void mouseClicked(MouseEvent evt)
	    {
	    	// Reacts only to double-clicks or more.
	    	if (evt.getClickCount() >= 2)
	    	{
	    		// Acts only when the selection is column 0 of row 3, the Station Type cell.
	    		if (m_table[1].getTable().getSelectedColumn() == 0 && 
	    				m_table[1].getTable().getSelectedRow() == 3) {
	    			// Station Type: pick a block from the list
	    			AppPopUpBlockList popBlock = 
	    					new AppPopUpBlockList(m_this, 3);
	        		// An empty label from the popup leaves data and the box unchanged.
	        		if(!popBlock.getLabelName().equals("")){
	    				// The chosen block's serial goes to index 5 and its label to index 6, and
	    				// the box shows the label.
	    				data.set(5, popBlock.getSerialNumber());
	    				data.set(6, popBlock.getLabelName());
	    				m_tf[3].setText(popBlock.getLabelName());
	    				m_bIsChanged = true;//has been modified
	        		}
	        		// The popup window is disposed whether or not a block was chosen.
	        		popBlock.m_thisObject.dispose();
	    		}
	    		
	    	}
	    }
	    
	}
	
}

/*
 * Shows and edits one Bye block in a dialog. createPage stores the serial and the block list,
 * builds one request from the serial, and fetches it through requestData before it adds the
 * toolbar and shows the dialog. createComponents fills four text boxes from the first received
 * record. createTable wraps the label and prompt boxes in an editable table and the activity boxes
 * in a read-only table. Edits are written back into that same received record and set
 * m_bIsChanged.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

/**
 * <p>Description: Bye Block</p>
 */
public class P1007ByeBlock extends AppBlockListDetailDlg
{
	// ----------------------------------------------------------------------
	//	Member Definition 
	// ----------------------------------------------------------------------
	
	private AppTextBox[] m_tf = new AppTextBox[4];
	
	/**
	 * Description button tied to the prompt box m_tf[1], and shown in column 1 of the prompt row.
	 */
	private AppBtnDescription m_btnDesc = null;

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
		
		// Builds m_reqDataList before requestData is called, so the request it works on already
		// exists.
		setReqDataInfo();
		requestData(0, 1);
		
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
		m_reqDataList[0] = new AppRequestInfo("1007");
		m_reqDataList[0].setDownMsgType((byte) -47);
		m_reqDataList[0].setUpMsgType((byte) -14);
		// Integer.parseInt throws NumberFormatException if the serial is not a decimal integer.
		// The parsed value is written into m_ReqSerial from offset 0, and that buffer becomes the
		// request payload.
		AppFunctions.int2byte(m_ReqSerial, 0, Integer.parseInt(m_curSerial));
		m_reqDataList[0].setReqData(m_ReqSerial);
	}
	
	
    /**
     * 화면 컴포넌트 생성 
     */
    public void createComponents()
    {
		
    	m_tf[0]	= new AppTextBox(25,16);
    	m_tf[1]	= new AppTextBox(9,4);
    	m_btnDesc = new AppBtnDescription(m_tf[1], this);
    	
    	m_btnDesc.setFont(AppGlobal.g_btnFont);
    	
    	m_tf[2]	= new AppTextBox(0,50);
    	m_tf[3]	= new AppTextBox(0,50);

		// set data
	    ArrayList tmpRevData = (ArrayList) m_reqDataList[0].getRecvData().get(0);
	    // Record layout read here: index 1 is the label name, 2 the prompt, 3 and 4 the From and
	    // To ends of the activity period, and 5 the call count. Index 0 is not read.
	    m_tf[0].setText((String)tmpRevData.get(1));
	    // The prompt box shows the value after setpmtFormat rather than the raw record string.
	    m_tf[1].setText(setpmtFormat((String)tmpRevData.get(2)));
	    m_tf[2].setText((String)tmpRevData.get(3)+" ~ "+(String)tmpRevData.get(4));
	    m_tf[3].setText((String)tmpRevData.get(5));
	    
    }
    /**
     * 화면 테이블 생성
     */
    public void createTable()
    {
    	m_model = new AppTableModel[2];
    	m_table = new AppTable[2];

		// Row and column title entries are added in pairs, and list position 0 and 1 feed
		// m_model[0] and m_model[1], so the add order must match the model indices.
		m_rowTitle.add(new String[][]{{"Label Name"},{"Disconnect Prompt"}});
		m_rowTitle.add(new String[][]{{"From ~ To"},{"Calls"}});
		m_colTitle.add(new String[][]{{"Bye Block Controls", "Description"}});
        m_colTitle.add(new String[][]{{"Activity"}});
		
		
        m_model[0] = new AppTableModel((String[][])m_rowTitle.get(0),(String[][])m_colTitle.get(0), "") 
        {
            // getValueAt
            public Object getValueAt(int row, int col)
            {
                // Row 0 column 0 is the label box, row 1 column 0 the prompt box, and row 1 column
                // 1 the description button. All other cells are blank.
                switch(row){
                    case 0:
                    if(col == 0){
                        return m_tf[0];
                    }else{
                        return "";
                    }
                    case 1:
                    if(col == 0){
                        return m_tf[1];
                    }else{
                        return m_btnDesc;
                    }
                    default:
                    return "";
                }
            }

            // setValueAt
            public void setValueAt(Object value, int row, int col) {
                // Row r pairs text box m_tf[r] with record index r+1, so row 0 (label) maps to
                // index 1 and row 1 (prompt) to index 2. Only a value that differs from the stored
                // string is written back and marks the dialog changed.
                ArrayList tmpData = (ArrayList)m_reqDataList[0].getRecvData().get(0);
		    	String tmpstr = m_tf[row].getText();
		    	
		    	if(!tmpstr.equals((String)tmpData.get(row+1))){
					m_bIsChanged = true;//has been modified
					tmpData.set(row+1, tmpstr);
		    	}
            }

            // isCellEditable ( row, col )
            public boolean isCellEditable(int row, int col) {
                return true;
            }

	    };
	    m_model[0].setRowWidth (new int[]{180});
	    m_model[0].setColWidth (new int[]{150,120});

        m_model[1] = new AppTableModel((String[][])m_rowTitle.get(1),(String[][])m_colTitle.get(1), "") {


            // getValueAt
            public Object getValueAt(int row, int col) {
                switch(row){
                    case 0:
                    return m_tf[2];
                    case 1:
                    return m_tf[3];
                    default:
                    return "";
                }
            }
            
        	// isCellEditable ( row, col )
            public boolean isCellEditable(int row, int col) {
                // Activity rows are display only.
                return false;
            }
            
            
	    };

	    m_model[1].setRowWidth (new int[]{180});
	    m_model[1].setColWidth (new int[]{150});

		
	    m_table[0] = new AppTable(m_model[0]);
	    m_table[1] = new AppTable(m_model[1]);

		// Both tables go on the first content pane, and the second sits 75 pixels below the first.
		m_lmContent[0].addComponent(m_table[0], 5, 5, 782, 65);
		m_lmContent[0].addComponent(m_table[1], 5, 80, 782, 65);
		m_tabPanel.setAddTab(m_contentPane[0], AppLang.getText("Bye"));
	}

	public void setTitleName(){
		// The title carries the label name as it is in m_tf[0] at call time, untrimmed.
		setTitle(AppLang.getText("Bye Block")+"("+ m_tf[0].getText() + ")");
	}

	public void setToolButtonAction(ActionEvent e) {}

}

/*
 * Builds the detail dialog for one query block: it requests the block's record by serial number,
 * fills widgets from fixed positions of that record, and lays them out in seven tables across four
 * tabs. Each table model returns its widget directly and, when an edit is committed, compares the
 * widget's current content with the stored string at a fixed record index. It writes the value
 * back and sets m_bIsChanged only when they differ. A call director helper, created for request
 * "1041" and keyed by the same serial plus a trailing zero byte, fills the Call Director tab.
 * setReqDataInfo must run before createComponents, which reads the reply kept in m_reqDataList[0]
 * and uses that helper; createTable then places the widgets createComponents built.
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

public class P103FQueryBlock extends AppBlockListDetailDlg
{	

	/**
	 * Label name, kept at record index 1.
	 */
	private AppTextBox m_tfTB0 = null;
	
	/**
	 * Prompt fields for record indices 2 to 5, each paired with the description button at the same
	 * position in m_btnTB1.
	 */
	private AppTextBox[] m_tfTB1 = new AppTextBox[4];
	private AppBtnDescription[] m_btnTB1 = new AppBtnDescription[4];
	
	/**
	 * Repeat query and repeat exit values come from indices 6 and 7; the combos show indices 8 and
	 * 9 as a selected position.
	 */
	private AppTextBox[] m_tfTB2 = new AppTextBox[2];
	private AppComboBox[] m_cbTB2 = new AppComboBox[2];
	
	/**
	 * Header prompt (index 10) and mailbox label (index 13); only the header prompt gets a
	 * description button.
	 */
	private AppTextBox[] m_tfTB3 = new AppTextBox[2];
	private AppBtnDescription m_btnTB3 = null;
	
	/**
	 * Numeric fields for indices 15 to 17, while m_cbTB4 holds index 14 as a position in
	 * arrCbDataTB4.
	 */
	private AppTextBox[] m_tfTB4 = new AppTextBox[3];
	private AppComboBox m_cbTB4 = null;
	private String[] arrCbDataTB4 = null;
	
	/**
	 * Digit assignment fields for indices 18 to 22, each showing one character whose numeric code
	 * is what the record stores.
	 */
	private AppTextBox[] m_tfTB5 = new AppTextBox[5];

	/**
	 * Slot 0 shows indices 23 and 24 joined; slots 1 to 6 show indices 25 to 30.
	 */
	private AppTextBox[] m_tfTB6 = new AppTextBox[7];

	/**
	 * One shared instance, so setMouseListener can remove and re-add the same object.
	 */
	private TableListener m_listener = new TableListener();
	private AppCallDirector m_extTable = null;	
	/**
	 * Key for the call director request: the four serial bytes followed by 0x00.
	 */
	private byte[] m_extReq = new byte[5];
	
	public void createPage(String serial, ArrayList data)
	{
		// The serial and the list-page data must be stored before setReqDataInfo, which parses
		// m_curSerial.
		m_curSerial = serial;
		m_alBlkAllData = data; // All block info from list page.

		setReqDataInfo();
		requestData(0,4);
		setToolBarButton(data);
		add(getToolBar(), BorderLayout.SOUTH);
        setVisible(true);   
	}
	
	// Request Set Data Infomation	
	public void setReqDataInfo()
	{			
		// A single request for this block type, using 0xD1 downward and 0xF2 upward.
		m_reqDataList = new AppRequestInfo[1];
		m_reqDataList[0] = new AppRequestInfo("103F");
		m_reqDataList[0].setDownMsgType((byte) 0xD1);
		m_reqDataList[0].setUpMsgType((byte) 0xF2);
		
		// The serial is parsed as a decimal int and written from offset 0; a non-numeric serial
		// throws NumberFormatException here.
		AppFunctions.int2byte(m_ReqSerial,0,Integer.parseInt(m_curSerial));
		m_reqDataList[0].setReqData(m_ReqSerial);
		
		// The helper is created here so that createComponents and createTable can use it later.
		m_extTable = new AppCallDirector("1041", this);
    }
	
	public void createComponents()
	{
		// Replaces data with the first received record; every index used below refers to this
		// list.
		data = (ArrayList)m_reqDataList[0].getRecvData().get(0);
    	m_tfTB0 = new AppTextBox(25,16);
    	m_tfTB0.setText((String)data.get(1));
    	
    	for(int i=0; i<m_tfTB1.length; i++)
    	{
    		m_tfTB1[i] = new AppTextBox(9,4);
    		m_btnTB1[i] = new AppBtnDescription(m_tfTB1[i], this);
    		m_btnTB1[i].setFont(AppGlobal.g_btnFont);
    		
    		// Prompts are shown through setpmtFormat, while setValueAt compares the stored string
    		// with this displayed text.
    		m_tfTB1[i].setText(setpmtFormat((String)data.get(2+i)));
    	}
    	
    	for(int i=0; i<m_tfTB2.length; i++)
    	{
    		m_tfTB2[i] = new AppTextBox(9,1, 0, 9);
    		m_cbTB2[i] = new AppComboBox(107);
    		
    		m_tfTB2[i].setText((String)data.get(6+i));    		
    		// The stored decimal string is used as the combo position, and setValueAt writes the
    		// selected index back as a string, so both sides use the same form.
    		m_cbTB2[i].setSelectedIndex(Integer.parseInt((String)data.get(8+i)));
    	}
    	
    	m_tfTB3[0] = new AppTextBox(9,4);
    	m_tfTB3[1] = new AppTextBox(0,16);
    	
    	m_btnTB3 = new AppBtnDescription(m_tfTB3[0],this);
    	m_btnTB3.setFont(AppGlobal.g_btnFont);
    	    	
    	// Indices 11 and 12 are not shown; they stay in data and are replaced only by the mailbox
    	// popup.
    	m_tfTB3[0].setText(setpmtFormat((String)data.get(10)));
    	m_tfTB3[1].setText((String)data.get(13)); 
    	
    	// Order matters because index 14 stores a position, so a stored "8" selects "10:DATE".
    	arrCbDataTB4 = new String[]{"NONE", "20:VOICE", "1:ENTRY", "KEY", "CID", "FWDID", "TRUNK", "PORT", "10:DATE", "7:TIME", "PAN", "ORBIT", "111:REG1", "REG2", "REG3", "REG4"};
    	m_cbTB4 = new AppComboBox(arrCbDataTB4);  

		m_tfTB4[0] = new AppTextBox(9,3, 0, 999);
		m_tfTB4[1] = new AppTextBox(9, 1, 0, 9);
		m_tfTB4[2] = new AppTextBox(9, 2, 0, 99);

		m_cbTB4.setSelectedIndex(Integer.parseInt((String)data.get(14)));
		m_tfTB4[0].setText((String)data.get(15));
		m_tfTB4[1].setText((String)data.get(16));
		m_tfTB4[2].setText((String)data.get(17));
		
		for(int i=0; i<m_tfTB5.length; i++)
    	{
    		m_tfTB5[i] = new AppTextBox(26,1);
    		
    		// Stored as character code, shown as the character itself
    		char[] tmp = Character.toChars(Integer.parseInt((String)data.get(18+i)));
    		String tmpstr = String.format("%c", tmp[0]);
    		m_tfTB5[i].setText(tmpstr);
    	}

		// Starts at 1 because slot 0 is built below from two record entries.
		for(int i=1; i<m_tfTB6.length; i++)
		{
    		m_tfTB6[i] = new AppTextBox(0,50);
    		m_tfTB6[i].setText((String)data.get(24 + i));
		}
  		m_tfTB6[0] = new AppTextBox(0,50);
		// With index 23 "A" and index 24 "B", the cell reads " A ~ B".
		m_tfTB6[0].setText(" " + data.get(23) + " ~ " + data.get(24));

		// Mode data is loaded only when the helper does not already have it.
		if(m_extTable.m_modBlockInfo == null)
        	m_extTable.getModeData(); 
  		
    	// Copies the first four bytes of the serial written by setReqDataInfo.
    	m_extReq[0] = m_ReqSerial[0];
    	m_extReq[1] = m_ReqSerial[1];
    	m_extReq[2] = m_ReqSerial[2];
    	m_extReq[3] = m_ReqSerial[3];
    	m_extReq[4] = 0x00;
    	
    	// The serial is set before the call data is fetched, and components are created from that
    	// data.
    	m_extTable.setSerialNum(m_extReq);
    	m_extTable.getCallData();
		m_extTable.createComponent();
	}
	
	public void createTable()
	{
		m_model = new AppTableModel[7];
		m_table = new AppTable[7];
		
		m_rowTitle.add(new String[][]{{"Label Name"}});  // Label Name 0
    	m_rowTitle.add(new String[][]{{"Query prompt"},{"Exit prompt"}, {"Error prompt"}, {"Invalid prompt"}});  // Query Script 1     	
		m_rowTitle.add(new String[][]{{"Repeat query"}, {"Repeat exit"}, {"Auto replay"}, {"Last query"}});  // Script Controls 2  
        m_rowTitle.add(new String[][]{{"Header prompt"}, {"Mailbox"}});   // Transcription 3
    	m_rowTitle.add(new String[][]{{"Take input from"}, {"Maximum caller response"}, {"Wait for voice response"}, {"Wait for DTMF response"}});   // Caller Interface 4
    	m_rowTitle.add(new String[][]{{"Digit to play back response"}, 
    			{"Digit to change response"}, {"Digit to confirm response"}, {"Terminator digit"}, {"Escape digit"}});   // Digit Assignment 5 
    	m_rowTitle.add(new String[][]{{"From ~ To"}, {"Calls"}, {"Abandoned"}, {"NO-Response"}, {"ESCAPE Count"}, {"Error Count"}, {"NEXT Count"}});   // Activity 6

    	m_colTitle.add(new String[][]{{""}});  
    	m_colTitle.add(new String[][]{{"Query Script", "Description"}});   
    	m_colTitle.add(new String[][]{{"Script Controls"}}); 
        m_colTitle.add(new String[][]{{"Transcription", "Description"}});  
    	m_colTitle.add(new String[][]{{"Caller Interface"}});  
    	m_colTitle.add(new String[][]{{"Digit Assignment"}});  
    	m_colTitle.add(new String[][]{{"Activity"}}); 
    	
    	// Every model ignores the value argument of setValueAt and reads the live widget instead.
    	m_model[0] = new AppTableModel((String[][])m_rowTitle.get(0), (String[][])m_colTitle.get(0), "")
    	{
			@Override
			public Object getValueAt(int row, int col) 
    	    {
				return m_tfTB0;                       
    	    }
			@Override 
			public void setValueAt(final Object value, final int row, final int col)
			{
				String preValue = (String)data.get(1);
				String curValue = m_tfTB0.getText();
				// Only a real difference marks the dialog dirty, so committing an unchanged cell
				// leaves m_bIsChanged as it was.
				if(!preValue.equals(curValue))
				{
					m_bIsChanged = true;
					data.set(1, curValue);
				}
			}
			@Override
			public boolean isCellEditable(int row, int col) { return true;	}
    	};
		m_model[0].setColHeaderHidden(); 
		m_model[0].setRowWidth(new int[]{180});  
        m_model[0].setColWidth(new int[]{250});

    	m_model[1] = new AppTableModel((String[][])m_rowTitle.get(1), (String[][])m_colTitle.get(1), "")
    	{
			@Override
			public Object getValueAt(int row, int col) 
    	    {
    	    	// Column 0 is the prompt field and column 1 is its description button; any other
    	    	// column yields null.
    	    	switch (col) 
    	    	{
   	        		case 0 : return m_tfTB1[row];      
   	        		case 1 : return m_btnTB1[row];               
   	    	  	}
				return null;                       
    	    }

    	    @Override
    	    public void setValueAt(final Object value, final int row, final int col)
    	    {
				// Row r maps to index r + 2, so row 3 ("Invalid prompt") reads index 5.
				String preValue = (String)data.get(row+2);
				String curValue = m_tfTB1[row].getText();
				if(!preValue.equals(curValue))
				{
					m_bIsChanged = true;
					data.set(row+2, curValue);
				}
    	    }

    	    @Override
    	    public boolean isCellEditable(int row, int col)
    	    {
    	      return true;
    	    }
    	};
    	m_model[1].setRowWidth(new int[]{180});
        m_model[1].setColWidth(new int[]{150,120});
    	
    	m_model[2] = new AppTableModel((String[][])m_rowTitle.get(2), (String[][])m_colTitle.get(2), "")
    	{
			@Override
    		public Object getValueAt(int row, int col)
    		{
    			switch(row){
            	case 0 : return m_tfTB2[0];
            	case 1: return m_tfTB2[1];
            	case 2: return m_cbTB2[0];
            	case 3: return m_cbTB2[1];
    			}
				return null;
    		}
    		
    	    @Override
    	    public void setValueAt(final Object value, final int row, final int col)
    	    {
    	    	String preValue = "";
    	    	String curValue = "";
    	    	
    	    	// Both values default to "", so a row outside 0 to 3 is treated as unchanged.
    	    	switch (row)
    	    	{
	        		case 0 :
	    				curValue = m_tfTB2[0].getText();
	    				preValue = (String)data.get(6);
	    				
	    				break;
	    			case 1 :
	    				curValue = m_tfTB2[1].getText();
	    				preValue = (String)data.get(7);
	    				
	    				break;
	    			case 2 :
	    				// Combos are stored as their selected index in decimal.
	    				curValue = m_cbTB2[0].getSelectedIndex()+"";
	    				preValue = (String)data.get(8);
	    				
	    				break;
	    			case 3 :
	    				curValue = m_cbTB2[1].getSelectedIndex()+"";
	    				preValue = (String)data.get(9);
	    				
	    				break;
    	    	}
    			if(!preValue.equals(curValue))
    			{
    				m_bIsChanged = true;
    				// Rows 0 to 3 map to indices 6 to 9, so row 2 writes index 8.
    				data.set(row+6, curValue);
    			}
    	    }

    	    @Override
    	    public boolean isCellEditable(int row, int col)
    	    {
    	      return true;
    	    }
    	};
    	//***** Script Controls *****//
		m_model[2].setRowWidth(new int[]{180});
        m_model[2].setColWidth(new int[]{250});
    	
		m_model[3] = new AppTableModel((String[][])m_rowTitle.get(3), (String[][])m_colTitle.get(3), "")
    	{
			@Override
			public Object getValueAt(int row, int col) 
    	    {
    	    	switch (col) 
    	    	{
	    	    	case 0 : return m_tfTB3[row];  
	    	    	// Only the header prompt row has a description button; the mailbox row shows
	    	    	// an empty string.
	    	    	case 1 : 
	    	    			if(row ==0) 
	    	    				return m_btnTB3;  
	    	    			else
	    	    				return "";  
	    	  	}
				return null;                       
    	    }

    		@Override
    		public void setValueAt(final Object value, final int row, final int col)
    	    {

    			// Edits to row 1 are ignored here; the mailbox changes only through the
    			// double-click popup.
    			if(row == 0)
    			{
    				String preValue = (String)data.get(10);
        			String curValue = m_tfTB3[0].getText();
        			
    				if(!preValue.equals(curValue))
    				{
    					m_bIsChanged = true;
    					data.set(10, curValue);
    				}
    			}
    	    }

			@Override
			public boolean isCellEditable(int row, int col) 
			{
				// The mailbox row is read-only so that a double-click reaches the popup listener
				// instead of an editor.
				if(row == 1)
    	    		return false;
				
				return true;
			}
    	};
    	//***** Transcription ******//
    	m_model[3].setRowWidth(new int[]{180});
        m_model[3].setColWidth(new int[]{150,120});
    	
		m_model[4] = new AppTableModel((String[][])m_rowTitle.get(4), (String[][])m_colTitle.get(4), "")
    	{
			@Override
    		public Object getValueAt(int row, int col)
    		{
    			switch(row){
            	case 0 : return m_cbTB4;
            	case 1 : return m_tfTB4[0];   
            	case 2 : return m_tfTB4[1];
            	case 3 : return m_tfTB4[2];
    			}
				return null;
    		}
    		
    	    @Override
    	    public void setValueAt(final Object value, final int row, final int col)
    	    {
    	    	// Row 0 maps to the combo at index 14; rows 1 to 3 read m_tfTB4[row - 1] into
    	    	// index row + 14, so row 2 reads m_tfTB4[1] into index 16.
    	    	String preValue =(String)data.get(row + 14);
    	    	String curValue = "";

    	    	if(row == 0)
    	    		curValue = m_cbTB4.getSelectedIndex()+"";
    	    	else
	    			curValue = m_tfTB4[row - 1].getText();    	    	
	    			
    			if(!preValue.equals(curValue))
    			{
    				m_bIsChanged = true;
    				data.set(row + 14, curValue);
    			}
    	    }

    	    @Override
    	    public boolean isCellEditable(int row, int col)
    	    {
    	      return true;
    	    }
    	};
		//***** Caller Interface ******//
		m_model[4].setRowWidth(new int[]{180});
        m_model[4].setColWidth(new int[]{200});
        
        m_model[5] = new AppTableModel((String[][])m_rowTitle.get(5), (String[][])m_colTitle.get(5), "")
    	{
			@Override
			public Object getValueAt(int row, int col) 
    	    {
				return m_tfTB5[row];                       
    	    }
			
			@Override
			public void setValueAt(final Object value, final int row, final int col)
    	    {
				String preValue = (String)data.get(row + 18);
		    	// Converts the shown character back to its code as a decimal string, e.g. "#"
		    	// becomes "35", matching how index 18 + row was read.
		    	// An empty cell keeps the stored digit and shows it again.
		    	if(m_tfTB5[row].getText().trim().length() == 0)
		    	{
		    		m_tfTB5[row].setText(String.format("%c", Character.toChars(Integer.parseInt(preValue))[0]));
		    		return;
		    	}
		    	// Only the first byte of the trimmed text in the platform default charset is kept,
		    	// so typing "12" stores 49, the code of "1".
		    	String curValue = String.format("%s",m_tfTB5[row].getText().trim().getBytes()[0]);
		    	
    			if(!preValue.equals(curValue))
    			{
    				m_bIsChanged = true;
    				data.set(row + 18, curValue);
    			}
    	    }
			
			@Override
			public boolean isCellEditable(int row, int col) { 	return true;	}
    	};
    	//***** Digit Assignement ******//
    	m_model[5].setRowWidth(new int[]{180});
        m_model[5].setColWidth(new int[]{200});
        
        m_model[6] = new AppTableModel((String[][])m_rowTitle.get(6), (String[][])m_colTitle.get(6), "")
    	{
			@Override
			public Object getValueAt(int row, int col) { return m_tfTB6[row]; }
			
			@Override
			public void setValueAt(final Object value, final int row, final int col){}
			
			@Override
			public boolean isCellEditable(int row,int col) { return false;	}
    	};
    	//***** Activity ******//
    	m_model[6].setRowWidth(new int[]{180});
        m_model[6].setColWidth(new int[]{200});
       
        m_table[0] = new AppTable(m_model[0]);
        m_table[1] = new AppTable(m_model[1]);     
        m_table[2] = new AppTable(m_model[2]);
        m_table[3] = new AppTable(m_model[3]);
        m_table[4] = new AppTable(m_model[4]);
        m_table[5] = new AppTable(m_model[5]);
        m_table[6] = new AppTable(m_model[6]);
      
        // Tab 0 stacks four tables from top to bottom; each y offset is the previous offset plus
        // that table's height plus a gap.
        m_lmContent[0].addComponent(m_table[0],5,5,782,25);
        m_lmContent[0].addComponent(m_table[1],5,40,782,109);
        m_lmContent[0].addComponent(m_table[2],5,159,782,109);
        m_lmContent[0].addComponent(m_table[3],5,278,782,65);
     
        m_lmContent[1].addComponent(m_table[4],5,5,782,109);
        m_lmContent[1].addComponent(m_table[5],5,124,782,131);

        // The helper's tables are built only after createComponents has loaded its call data.
        m_extTable.createTable();
        
        // The helper's tables 1 and 2 form the Call Director tab.
        m_lmContent[2].addComponent(m_extTable.getTable(1), 5,5, 782,25);
        m_lmContent[2].addComponent(m_extTable.getTable(2), 5,30, 782,470);
       
        m_lmContent[3].addComponent(m_table[6],5,5,782,175);
              
        // Tab order follows m_contentPane indices 0 to 3, which match the m_lmContent indices used
        // above.
        m_tabPanel.setAddTab(m_contentPane[0], AppLang.getText("General"));
        m_tabPanel.setAddTab(m_contentPane[1], AppLang.getText("Call Information"));
        m_tabPanel.setAddTab(m_contentPane[2], AppLang.getText("Call Director"));
        m_tabPanel.setAddTab(m_contentPane[3], AppLang.getText("Activity"));
	}
	
	public void setTitleName()
	{
		// The title uses the trimmed label name, so it reflects the widget text at the time of the
		// call.
		this.setTitle(AppLang.getText("Query Block") + " (" + m_tfTB0.getText().trim() + ")");
	}
	
	@Override
	public void setToolButtonAction(ActionEvent e) 
	{
	
	}
	
	public void saveCallDirector(String serialNum)
	{
		// Saving the call director is delegated to the helper with the serial supplied by the
		// caller.
		m_extTable.setInfo(serialNum);
	}
	
	public void setMouseListener()
	{
		// The helper refreshes its table before its own listeners are attached.
		m_extTable.refreshTable();
    	m_extTable.setMouseListener();
    	// Removing before adding keeps exactly one registration of m_listener even when this is
    	// called repeatedly.
    	m_table[3].getTable().removeMouseListener(m_listener);
		m_table[3].getTable().addMouseListener(m_listener);
	}
	
	private class TableListener extends MouseAdapter
	{
		@Override
     	public void mouseClicked(MouseEvent e)
		{
			// Only double-clicks (click count 2 or more) in the first column are handled.
			if (e.getClickCount() >= 2) 
		    {
		      if(m_table[3].getTable().getSelectedColumn() == 0)
	     	  {
		    	  try
		    	  {
		    		  int rowIndex = m_table[3].getTable().getSelectedRow();
		    		  
		    		  // Only the mailbox row opens the block picker.
		    		  if(rowIndex == 1)
		    		  {
		    			  AppPopUpBlockList popBlock = new AppPopUpBlockList(m_this,1);
		    			  // An empty label name is treated as no selection, and the record is left
		    			  // unchanged.
		    			  if(!popBlock.getLabelName().equals(""))
		    			  {
			    			  // Indices 11 to 13 receive the chosen block's serial, group and
			    			  // label, and the label is shown in the mailbox cell.
			    			  data.set(11, popBlock.getSerialNumber());
			    			  data.set(12, popBlock.getGroupNumber());
			    			  data.set(13, popBlock.getLabelName());
			    			  m_tfTB3[1].setText(popBlock.getLabelName());
			    			  
			    			  m_bIsChanged = true;
		    			  }
		    			  // The popup is disposed whether or not a block was chosen.
		    			  popBlock.m_thisObject.dispose();
		    		  }
		    	  }catch(Exception exp)
		    	  {
		    		  // Any failure is printed, and the dialog stays open without a change being
		    		  // marked.
		    		  exp.printStackTrace();
		    	  }
	     	  }
		    }
		}
	}
}

/*
 * Builds an editor dialog for one directory block. It loads the block as request "100D", keyed by
 * the block serial. createComponents fills the widgets from the first received record, and
 * createTable wraps those widgets in seven table models placed on three tabs, so it depends on the
 * widgets already existing. The record list `data` is shared state: widgets are seeded from fixed
 * indices, and each model's setValueAt writes the edited text or combo index back to the same
 * index and sets m_bIsChanged. A nested AppCallDirector for request "100E" fills the third tab and
 * is saved through saveCallDirector.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppSelect;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

public class P100DDirectoryBlock extends AppBlockListDetailDlg
{
    /**
     * Label name text box for record index 1, shown in the one-cell table of model 0; its trimmed
     * text also forms the window title.
     */
    private AppTextBox      m_tfTB0 = null;
    /**
     * Five input-control boxes for record indices 2 to 6; element 0 is built with different
     * constructor arguments than the other four.
     */
    private AppTextBox[]    m_tfTB1 = new AppTextBox[5];
    /**
     * Single text box for record index 27, the first row of the search-controls table.
     */
    private AppTextBox      m_tfTB2 = null;    
    /**
     * Five combos for indices 28 to 32, filled from AppSelect item list 107; the record stores the
     * selected index as text.
     */
    private AppComboBox[]   m_cbTB2 = new AppComboBox[5];
    /**
     * Ten group boxes, one per search target, for indices 17 to 26; a stored "0" shows as blank,
     * and a blank is saved back as "0".
     */
    private AppTextBox[]    m_tfTB3 = new AppTextBox[10];
    /**
     * Ten type combos paired with m_tfTB3 by position, for indices 7 to 16; the record stores the
     * selected index 0 to 2.
     */
    private AppComboBox[]   m_cbTB3 = new AppComboBox[10];
    /**
     * Seven directory control prompt boxes for indices 33 to 39, each paired with the description
     * button at the same position in m_btnTB4.
     */
    private AppTextBox[]    m_tfTB4 = new AppTextBox[7];
    private AppBtnDescription[] m_btnTB4 = new AppBtnDescription[7];

    /**
     * Eight selection prompt boxes for indices 40 to 47, paired by position with m_btnTB5.
     */
    private AppTextBox[]    m_tfTB5 = new AppTextBox[8];
    private AppBtnDescription[] m_btnTB5 = new AppBtnDescription[8];

    /**
     * Six read-only lines, each showing one activity count from indices 48 to 53 together with its
     * share of the total.
     */
    private AppTextBox[]    m_tfTB6 = new AppTextBox[6];
  
    /**
     * Call director sub-editor for request "100E", created in setReqDataInfo; it builds its own
     * components and tables and fills the third tab.
     */
    private AppCallDirector     m_extTable = null;
    
    /**
     * Five-byte serial for the call director: the first four bytes of m_ReqSerial followed by a
     * zero byte.
     */
    private byte[]              m_extReq = new byte[5];

    
    /**
     * Stores the serial and block list, sends the request, then adds the toolbar at the bottom and
     * shows the dialog. setReqDataInfo runs before requestData because it fills m_reqDataList and
     * m_ReqSerial.
     */
    @Override
    public void createPage(String serial, ArrayList data)
    {
        m_curSerial    = serial;
        m_alBlkAllData = data;
        
        setReqDataInfo();
        requestData(0, 3);
        
        setToolBarButton(data);
        add(getToolBar(), BorderLayout.SOUTH);        
        setVisible(true);
    }
    
    /**
     * Builds one request with down type 0xd1 and up type 0xf2, keyed by the serial parsed as a
     * decimal int and written into m_ReqSerial from offset 0. A non-numeric serial throws
     * NumberFormatException here. It also creates the call director that createComponents and
     * createTable use.
     */
    @Override
    public void setReqDataInfo()
    {       
        m_reqDataList = new AppRequestInfo[1];        
        m_reqDataList[0] = new AppRequestInfo("100D");
        m_reqDataList[0].setDownMsgType((byte)0xd1);
        m_reqDataList[0].setUpMsgType((byte)0xf2);
        
        AppFunctions.int2byte(m_ReqSerial, 0, (Integer.parseInt(m_curSerial)));            
        m_reqDataList[0].setReqData(m_ReqSerial);
        
        m_extTable = new AppCallDirector("100E", this);
    }

    /**
     * Seeds every widget from the first received record, a list of strings read by fixed index: 1
     * label, 2-6 input controls, 7-16 target types, 17-26 target groups, 27-32 search controls,
     * 33-39 and 40-47 prompts, 48-53 activity counts. The setValueAt methods in createTable use
     * the same indices, so both places must change together. Ends by building the call director
     * widgets.
     */
    @Override
    public void createComponents()
    {
        data = (ArrayList<String>)m_reqDataList[0].getRecvData().get(0);        
        
        /* Label name */
        m_tfTB0 = new AppTextBox(25, 16);
        m_tfTB0.setText((String)data.get(1));
     
        /* Input controls */
        m_tfTB1[0] = new AppTextBox(9, 2, 0, 10);
        m_tfTB1[0].setText((String)data.get(2));
        for (int i = 1; i < m_tfTB1.length; i++)
        {
            m_tfTB1[i] = new AppTextBox(9, 2, 0, 99);
            m_tfTB1[i].setText((String)data.get(i + 2));
        }
        /* Search controls */
        m_tfTB2 = new AppTextBox(9, 1, 0, 8);
        m_tfTB2.setText((String)data.get(27));
        
        for (int i = 0; i < m_cbTB2.length; i++)
        {
            m_cbTB2[i] = new AppComboBox(AppSelect.getItems(107));
            // parseInt throws if the stored value is not numeric; the number is used directly as
            // the combo index.
            m_cbTB2[i].setSelectedIndex(Integer.parseInt((String)data.get(28 + i)));
        }
        
        /* Search targets: type and group */
        String[] comData = { "255: ", "7:EXT", "10:MBX" };
        for (int i = 0; i < m_tfTB3.length; i++)
        {
            m_tfTB3[i] = new AppTextBox(9, 2, 1, 99);
            String tmpstr = (String)data.get(i + 17);
            // A stored "0" means no group and leaves the box empty.
            if (!tmpstr.equals("0")) { m_tfTB3[i].setText(tmpstr); }            
            
            m_cbTB3[i] = new AppComboBox(comData);
            // An empty type string leaves the combo at its default selection and so avoids
            // parseInt on "".
            if (!((String)data.get(i + 7)).equals(""))
            {
                m_cbTB3[i].setSelectedIndex(Integer.parseInt((String)data.get(i + 7))); 
            }
            
        }
        
        /* Directory control prompts */
        for (int i = 0; i < m_tfTB4.length; i++) 
        {
            m_tfTB4[i] = new AppTextBox(9, 4);
            m_btnTB4[i] = new AppBtnDescription(m_tfTB4[i], this);
            m_btnTB4[i].setFont(AppGlobal.g_btnFont);
                    
            String tmpstr = (String)data.get(33 + i);
            // A stored "0" leaves the prompt blank; any other value is shown through setpmtFormat.
            if (!tmpstr.equals("0")) 
            {               
                m_tfTB4[i].setText(setpmtFormat(tmpstr));
            }
        }
        
        /* Selection prompts */
        for (int i = 0; i < m_tfTB5.length; i++) 
        {
            m_tfTB5[i] = new AppTextBox(9, 4);
            m_btnTB5[i] = new AppBtnDescription(m_tfTB5[i], this);
            m_btnTB5[i].setFont(AppGlobal.g_btnFont);
            
            // Same rule as the control prompts, read from index 40 onward.
            String tmpstr = (String)data.get(40 + i);
            if (!tmpstr.equals("0")) 
            {
                m_tfTB5[i].setText(setpmtFormat(tmpstr));
            }
        }
        
        /* Directory Activity */
        for (int i = 0; i < m_tfTB6.length; i++)
        {
            m_tfTB6[i] = new AppTextBox(0, 50);
        }
        
        String p_accessed       = "0.0", p_target_found  = "0.0",
               p_escape         = "0.0", p_no_response  = "0.0",
               p_disconnect     = "0.0", p_none_found   = "0.0";
        
        float[] activity_data = new float[6];

        for (int i = 0; i < activity_data.length; i++)
        {
            // parseFloat throws if any activity entry is not numeric.
            activity_data[i] = Float.parseFloat((String)data.get(48+i));
        }
        
        float total = activity_data[0] + activity_data[1] + activity_data[2]
                    + activity_data[3] + activity_data[4] + activity_data[5];
        
        /* avoid divide by zero */
        if (total != 0.0f || total > 0)
        {
            p_accessed       = String.format("%.2f", ((activity_data[0] / total) * 100));
            p_target_found   = String.format("%.2f", ((activity_data[1] / total) * 100));
            p_escape         = String.format("%.2f", ((activity_data[2] / total) * 100));
            p_no_response    = String.format("%.2f", ((activity_data[3] / total) * 100));
            p_disconnect     = String.format("%.2f", ((activity_data[4] / total) * 100));
            p_none_found     = String.format("%.2f", ((activity_data[5] / total) * 100));
        }
        
         
        // Each count is printed as a float, so 3 shows as "3.0". The full line reads "   3.0    :
        // 75.00 %".
        m_tfTB6[0].setText("   " + activity_data[0] + "    : " + "    " + p_accessed      + " %");
        m_tfTB6[1].setText("   " + activity_data[1] + "    : " + "    " + p_target_found  + " %");
        m_tfTB6[2].setText("   " + activity_data[2] + "    : " + "    " + p_escape        + " %");
        m_tfTB6[3].setText("   " + activity_data[3] + "    : " + "    " + p_no_response   + " %");
        m_tfTB6[4].setText("   " + activity_data[4] + "    : " + "    " + p_disconnect    + " %");
        m_tfTB6[5].setText("   " + activity_data[5] + "    : " + "    " + p_none_found    + " %");
        
        /************************************ call director ************************************/
        if (m_extTable.m_modBlockInfo == null) m_extTable.getModeData();
        
        // After the one-time mode data fetch above, the call director is keyed by this block's
        // four serial bytes plus a trailing zero.
        m_extReq[0] = m_ReqSerial[0];
        m_extReq[1] = m_ReqSerial[1];
        m_extReq[2] = m_ReqSerial[2];
        m_extReq[3] = m_ReqSerial[3];
        m_extReq[4] = 0;
        m_extTable.setSerialNum(m_extReq);
        
        // getCallData runs after setSerialNum, so it uses the serial just set; createComponent
        // then builds the call director widgets.
        m_extTable.getCallData();
        m_extTable.createComponent();        
    }

    /**
     * Builds seven table models over the widgets from createComponents and lays them out on three
     * tabs. Each getValueAt returns the widget itself. setValueAt ignores the passed value, reads
     * the widget, and compares it with the record entry; when they differ, it writes the widget
     * value back and sets m_bIsChanged. m_rowTitle and m_colTitle are appended in model order, so
     * entry i belongs to model i.
     */
    @Override
    public void createTable()
    {
        m_model = new AppTableModel[7];
        m_table = new AppTable[7];
        
        /* Title */
        m_rowTitle.add(new String[][] { { "Label Name" } });
        m_rowTitle.add(new String[][] { { "Maximum entry digits" }, { "Wait for first digit" }, { "Wait for subsequent digits" }, 
                             { "Repeat prompts if no entry" }, { "Retries if no match" } });
        m_rowTitle.add(new String[][] { { "Maximum number of matches" }, { "Search based on first name" }, { "Include unnamed objects" }, 
                             { "Speak name on exit" }, { "Speak key value on exit" }, { "Verify before exit" } });        
        // Search targets use two unlabeled rows of five type and group pairs each; model 3 hides
        // this row header.
        m_rowTitle.add(new String[][] { { "" }, { "" } });
        m_rowTitle.add(new String[][] 
        { { "Enter name" }, { "Target name prefix" }, { "No matches found" }, 
          { "Invalid entry" }, { "Press '9' for more names" }, { "Press '0' for a new name" }, { "Press '*' to exit" } });     
        m_rowTitle.add(new String[][] 
        { { "Press one" }, { "Press two" }, { "Press three" }, { "Press four" }, 
                             { "Press five" }, { "Press six" }, { "Press seven" }, { "Press eight" } });
        m_rowTitle.add(new String[][]
        { { "Accessed" }, { "Target Found" }, { "Escape" }, { "No response" }, { "Disconnect" }, { "None Found" } });
        
        
        m_colTitle.add(new String[][] { { "" } });        
        m_colTitle.add(new String[][] { { "Input Controls" } });
        m_colTitle.add(new String[][] { { "Search Controls" } });
        // Two header rows. setColHeaderColSpan below spans the first across all ten columns, and
        // the second labels each type and group column.
        m_colTitle.add(new String[][] 
        { { "Search Targets", "", "", "", "", "", "", "", "", "" }, 
          { "Type", "Gp", "Type", "Gp", "Type", "Gp", "Type", "Gp", "Type", "Gp" } });
        m_colTitle.add(new String[][] { { "Directory Control Prompts", "Description" } });
        m_colTitle.add(new String[][] { { "Selection Prompts", "Description" } });
        m_colTitle.add(new String[][] { { "Directory Activity" } });
        
        m_model[0] = new AppTableModel((String[][])m_rowTitle.get(0), (String[][])m_colTitle.get(0),"") {            
            @Override
            public Object getValueAt(int row, int col) {
            	return m_tfTB0;
            }
            @Override
            public void setValueAt(Object value, int row, int col) {
    	    	// Nothing is written unless the text differs, so an unchanged cell leaves
    	    	// m_bIsChanged as it was.
    	    	String preValue = (String)data.get(1);
    	    	String curValue = m_tfTB0.getText();
    	        if(!preValue.equals(curValue))
    	        {
    	        	m_bIsChanged = true;
    	        	data.set(1, curValue);
    	        }
            }
            @Override
            public boolean isCellEditable(int row, int col) {
            	return true;
            }
        };
        m_model[0].setColHeaderHidden();
        m_model[0].setRowWidth(new int[] { 250 });
        m_model[0].setColWidth(new int[] { 250 });
        m_model[1] = new AppTableModel((String[][])m_rowTitle.get(1), (String[][])m_colTitle.get(1),"") {            
            @Override
            public Object getValueAt(int row, int col) {
            	return m_tfTB1[row];
            }
            @Override
            public void setValueAt(Object value, int row, int col) {
            	// Row r maps to record index r + 2; for example, row 4 maps to index 6.
            	String preValue = (String)data.get(row + 2);
    	    	String curValue = m_tfTB1[row].getText();
    	    	if(!preValue.equals(curValue))
    	        {
    	        	m_bIsChanged = true;
    	        	data.set(row + 2, curValue);
    	        }
            }
            @Override
            public boolean isCellEditable(int row, int col) {
            	return true;
            }
        };
        m_model[1].setRowWidth(new int[] { 250 });
        m_model[1].setColWidth(new int[] { 150, 100 });
        m_model[2] = new AppTableModel((String[][])m_rowTitle.get(2), (String[][])m_colTitle.get(2),"") {            
            @Override
            public Object getValueAt(int row, int col) {
            	// Row 0 is the text box; rows 1 to 5 shift down by one into the combo array.
            	if (row == 0) return m_tfTB2;
            	else return m_cbTB2[row - 1];
            }
            @Override
            public void setValueAt(Object value, int row, int col) {
            	// Row r maps to index r + 27: row 0 is text at 27, and rows 1 to 5 are combo
            	// indices at 28 to 32.
            	String preValue = (String)data.get(row + 27);
            	String curValue = "";
            	
            	if(row == 0) curValue = m_tfTB2.getText();
            	else curValue = m_cbTB2[row - 1].getSelectedIndex()+"";
            	
                if(!preValue.equals(curValue))
                {
                	m_bIsChanged = true;
                	data.set(row + 27, curValue);
                }
            }
            @Override
            public boolean isCellEditable(int row, int col) {
            	return true;
            }
        };
        m_model[2].setRowWidth(new int[] { 250 });
        m_model[2].setColWidth(new int[] { 150, 100 });
        m_model[3] = new AppTableModel((String[][])m_rowTitle.get(3), (String[][])m_colTitle.get(3),"") {            
            @Override
            public Object getValueAt(int row, int col) {
            	// Row r, column c selects pair k = r * 5 + c / 2. Even columns return type combo k
            	// and odd columns return group box k. Example: row 1, column 3 gives k = 6, which
            	// is m_tfTB3[6].
            	switch(row)
            	{
            		case 0:
            			if (col == 0) return m_cbTB3[0];
                    	else if (col == 1) return m_tfTB3[0];
                    	else if (col == 2) return m_cbTB3[1];
                    	else if (col == 3) return m_tfTB3[1];
                    	else if (col == 4) return m_cbTB3[2];
                    	else if (col == 5) return m_tfTB3[2];
                    	else if (col == 6) return m_cbTB3[3];
                    	else if (col == 7) return m_tfTB3[3];
                    	else if (col == 8) return m_cbTB3[4];
                    	else if (col == 9) return m_tfTB3[4];
                    	
                    case 1:
                    	if (col == 0) return m_cbTB3[5];
                    	else if (col == 1) return m_tfTB3[5];
                    	else if (col == 2) return m_cbTB3[6];
                    	else if (col == 3) return m_tfTB3[6];
                    	else if (col == 4) return m_cbTB3[7];
                    	else if (col == 5) return m_tfTB3[7];
                    	else if (col == 6) return m_cbTB3[8];
                    	else if (col == 7) return m_tfTB3[8];
                    	else if (col == 8) return m_cbTB3[9];
                    	else if (col == 9) return m_tfTB3[9];
            	}
            	return null;
            }
            @Override
            public void setValueAt(Object value, int row, int col) {
            	// The same pair k selects the record index: type at 7 + k, group at 17 + k.
            	// Example: row 1, column 4 gives k = 7, so the selected index of m_cbTB3[7] goes
            	// to index 14.
            	String preValue = "";
            	String curValue = "";
            	int idx = 0;
            	switch(row)
            	{
            		case 0:
            			if (col == 0)
            			{
            				preValue = (String)data.get(7);
            				curValue = m_cbTB3[0].getSelectedIndex()+"";
                    		idx = 7;
            			}
                    	else if (col == 1)
                    	{
                    		preValue = (String)data.get(17);
                    		curValue = m_tfTB3[0].getText();
                    		idx = 17;
                    		
                    	}
                    	else if (col == 2)
                    	{
                    		preValue = (String)data.get(8);
                    		curValue = m_cbTB3[1].getSelectedIndex()+"";
                    		idx = 8;
                    	}
                    	else if (col == 3)
                    	{
                    		preValue = (String)data.get(18);
                    		curValue = m_tfTB3[1].getText();
                    		idx = 18;                    		
                    	}
                    	else if (col == 4)
                    	{
                    		preValue = (String)data.get(9); 
                    		curValue = m_cbTB3[2].getSelectedIndex()+"";
                    		idx = 9;
                    	}
                    	else if (col == 5)
                    	{
                    		preValue = (String)data.get(19); 
                    		curValue = m_tfTB3[2].getText();
                    		idx = 19;
                    	}
                    	else if (col == 6)
                    	{
                    		preValue = (String)data.get(10); 
                    		curValue = m_cbTB3[3].getSelectedIndex()+"";
                    		idx = 10;
                    	}
                    	else if (col == 7)
                    	{
                    		preValue = (String)data.get(20); 
                    		curValue = m_tfTB3[3].getText();
                    		idx = 20;
                    	}
                    	else if (col == 8)
                    	{
                    		preValue = (String)data.get(11); 
                    		curValue = m_cbTB3[4].getSelectedIndex()+"";
                    		idx = 11;
                    	}
                    	else if (col == 9)
                    	{
                    		preValue = (String)data.get(21); 
                    		curValue = m_tfTB3[4].getText();
                    		idx = 21;
                    	}
                    	break;
                    	
                    case 1:
                    	if (col == 0)
                    	{
                    		preValue = (String)data.get(12); 
                    		curValue = m_cbTB3[5].getSelectedIndex()+"";
                    		idx = 12;
                    	}            			            	
                    	else if (col == 1)
                    	{                    		
                        	preValue = (String)data.get(22); 
                        	curValue = m_tfTB3[5].getText();
                        	idx = 22;
                    	}
                    	else if (col == 2)
                    	{
                    		preValue = (String)data.get(13); 
                    		curValue = m_cbTB3[6].getSelectedIndex()+"";
                    		idx = 13;
                    	}
                    	else if (col == 3)
                    	{
                    		preValue = (String)data.get(23); 
                    		curValue = m_tfTB3[6].getText();
                    		idx = 23;
                    	}
                    	else if (col == 4)
                    	{
                    		preValue = (String)data.get(14); 
                    		curValue = m_cbTB3[7].getSelectedIndex()+"";
                    		idx = 14;
                    	}
                    	else if (col == 5)
                    	{
                    		preValue = (String)data.get(24); 
                    		curValue = m_tfTB3[7].getText();
                    		idx = 24;
                    	}
                    	else if (col == 6)
                    	{
                    		preValue = (String)data.get(15); 
                    		curValue = m_cbTB3[8].getSelectedIndex()+"";
                    		idx = 15;
                    	}
                    	else if (col == 7)
                    	{
                    		preValue = (String)data.get(25);
                    		curValue = m_tfTB3[8].getText();
                    		idx = 25;
                    	}
                    	else if (col == 8)
                    	{
                    		preValue = (String)data.get(16); 
                    		curValue = m_cbTB3[9].getSelectedIndex()+"";
                    		idx = 16;
                    	}
                    	else if (col == 9)
                    	{
                    		preValue = (String)data.get(26); 
                    		curValue = m_tfTB3[9].getText();                    
                    		idx = 26;
                    	}                    
                    break;
            	}
            	// A blank group is saved as "0", matching createComponents, which shows "0" as
            	// blank; combo cells always yield a number.
            	if(curValue.trim().equals(""))
                    curValue = "0";
                if(!preValue.equals(curValue))
                {
                    m_bIsChanged = true;
                    data.set(idx, curValue);
                }            	
            }
            @Override
            public boolean isCellEditable(int row, int col) {
            	return true;
            }
        };
        // Model 3 shows only the two column header rows, with no row labels.
        m_model[3].setRowHeaderHidden();
        // Spans the first header row from column 0 across all ten columns.
        m_model[3].setColHeaderColSpan(0, 0, 10);
        m_model[3].setColWidth(new int[] { 110, 40, 115, 40, 110, 40, 110, 40, 110, 40 });
        m_model[4] = new AppTableModel((String[][])m_rowTitle.get(4), (String[][])m_colTitle.get(4),"") {            
            @Override
            public Object getValueAt(int row, int col) {
            	switch(col)
            	{
            		case 0:
            			return m_tfTB4[row];
            		case 1:
            			return m_btnTB4[row];
            	}
            	return null;
            }
            @Override
            public void setValueAt(Object value, int row, int col) {
            	// Only column 0 writes back, to index row + 33; column 1 holds the description
            	// button and stores nothing.
            	if(col == 0)
            	{
            		String preValue = (String)data.get(row + 33);
                	String curValue = m_tfTB4[row].getText();
                    if(!preValue.equals(curValue))
                    {
                    	m_bIsChanged = true;
                    	data.set(row + 33, curValue);
                    }
            	}
            }
            @Override
            public boolean isCellEditable(int row, int col) {
            	return true;
            }
        };
        m_model[4].setRowWidth(new int[] { 220 });
        m_model[4].setColWidth(new int[] { 150, 120 });
        m_model[5] = new AppTableModel((String[][])m_rowTitle.get(5), (String[][])m_colTitle.get(5),"") {            
            @Override
            public Object getValueAt(int row, int col) {
            	switch(col)
            	{
            		case 0:
            			return m_tfTB5[row];
            		case 1:
            			return m_btnTB5[row];
            	}
            	return null;
            }
            @Override
            public void setValueAt(Object value, int row, int col) {
            	// Column 0 writes back to index row + 40; for example, row 7 goes to index 47.
            	if(col == 0)
            	{
            		String preValue = (String)data.get(row + 40);
                	String curValue = m_tfTB5[row].getText();
                    if(!preValue.equals(curValue))
                    {
                    	m_bIsChanged = true;
                    	data.set(row + 40, curValue);
                    }            		
            	}
            }
            @Override
            public boolean isCellEditable(int row, int col) {
            	return true;
            }
        };
        m_model[5].setRowWidth(new int[] { 220 });
        m_model[5].setColWidth(new int[] { 150, 120 });
        // Activity lines are display only: this model has no setValueAt override, and no cell is
        // editable.
        m_model[6] = new AppTableModel((String[][])m_rowTitle.get(6), (String[][])m_colTitle.get(6),"") {            
            @Override
            public Object getValueAt(int row, int col) {
            	return m_tfTB6[row];
            }
            @Override
            public boolean isCellEditable(int row, int col) {
            	return false;
            }
        };
        m_model[6].setRowWidth(new int[] { 220 });
        m_model[6].setColWidth(new int[] { 150, 100 });
        
        // One table per model, in the same order.
        for (int i = 0; i < 7; i++) m_table[i] = new AppTable(m_model[i]);
        
        // Tables stack down the first tab with a 10-pixel gap. Each y is the previous y plus its
        // height plus 10: 5 + 25 + 10 = 40, 40 + 131 + 10 = 181, and 181 + 153 + 10 = 344.
        m_lmContent[0].addComponent(m_table[0], 5,   5, 782,  25);
        m_lmContent[0].addComponent(m_table[1], 5,  40, 782, 131);
        m_lmContent[0].addComponent(m_table[2], 5, 181, 782, 153);
        m_lmContent[0].addComponent(m_table[3], 5, 344, 782,  83);        

        // The second tab stacks the prompt and activity tables the same way: 5 + 175 + 10 = 190,
        // then 190 + 150 + 10 = 350.
        m_lmContent[1].addComponent(m_table[4], 5,   5, 782, 175);
        m_lmContent[1].addComponent(m_table[5], 5, 190, 782, 150);
        m_lmContent[1].addComponent(m_table[6], 5, 350, 782, 153);                
        
        // The call director builds its own tables here; its tables 1 and 2 fill the third tab.
        m_extTable.createTable();
        m_lmContent[2].addComponent(m_extTable.getTable(1), 5,   5, 782,  25);
        m_lmContent[2].addComponent(m_extTable.getTable(2), 5,  30, 782, 470);
        
        // Tab order follows content panes 0, 1 and 2, with each title passed through AppLang.
        m_tabPanel.setAddTab(m_contentPane[0], AppLang.getText("Search Information"));
        m_tabPanel.setAddTab(m_contentPane[1], AppLang.getText("Prompts"));
        m_tabPanel.setAddTab(m_contentPane[2], AppLang.getText("Call Director"));
    }

    @Override
    public void setTitleName()
    {
        // Reads the label box rather than the record, so an unsaved edit shows in the title. The
        // text is trimmed, so a label " Main " appears as "(Main)" after the translated prefix.
        setTitle(AppLang.getText("Directory Block") + "(" + m_tfTB0.getText().trim() + ")");
    }

    @Override
    public void saveCallDirector(String serialNum)
    {
        // Hands saving of the call director tab to m_extTable under the given serial.
        m_extTable.setInfo(serialNum);
    }

	@Override
	public void setMouseListener() {
		// Refreshes the call director table, then sets up its mouse listener.
		m_extTable.refreshTable();
		m_extTable.setMouseListener();
	}
	
	@Override
	public void setToolButtonAction(ActionEvent e) {	
		
	}
}

/*
 * Detail dialog for a mode block, loaded by serial number through two requests. The first
 * request's reply gives the label name, the mode number and six salutation prompts. The second
 * request feeds a P1035ModeBlockCallProcessor that builds the call-code table. The first tab shows
 * the label and mode number above that table, and the second tab shows the prompts with
 * description buttons. Edits to the label or a prompt are written back into the received list and
 * set m_bIsChanged. saveCallDirector hands the mode number and serial to the processor.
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

public class P1035ModeBlock extends AppBlockListDetailDlg
{
	private AppTextBox[] m_tfTB0 = new AppTextBox[2];
	private AppTextBox[] m_tfTB1 = new AppTextBox[6];
	private AppBtnDescription[] m_btnTB1 = new AppBtnDescription[6];
    private P1035ModeBlockCallProcessor m_extTable = null;
    
	public P1035ModeBlock()
	{
	}
	
	public void createPage(String serial, ArrayList data)
	{
    	m_curSerial = serial;
    	m_alBlkAllData = data;
		// Builds the request list that the data request below and createComponents both read.
		setReqDataInfo();
		requestData(0, 2);
    	setToolBarButton(data);
		add(getToolBar(), BorderLayout.SOUTH);
        setVisible(true);
	}

	public void setReqDataInfo()
	{
		m_reqDataList = new AppRequestInfo[2];
		m_reqDataList[0] = new AppRequestInfo("1035");
		m_reqDataList[0].setDownMsgType((byte) 0xd1);
		m_reqDataList[0].setUpMsgType((byte) 0xf2);
		// The serial string is parsed to an int and written into m_ReqSerial at offset 0; both
		// requests share that buffer, and a non-numeric serial throws NumberFormatException here.
		AppFunctions.int2byte(m_ReqSerial, 0, Integer.parseInt(m_curSerial));
		m_reqDataList[0].setReqData(m_ReqSerial);
		
		m_reqDataList[1] = new AppRequestInfo("1036");
		m_reqDataList[1].setDownMsgType((byte) 0xd5);
		m_reqDataList[1].setUpMsgType((byte) 0xf6);
		AppFunctions.int2byte(m_ReqSerial, 0, Integer.parseInt(m_curSerial));
		m_reqDataList[1].setReqData(m_ReqSerial);
		
		// The processor is built from the second request and later makes its own components and
		// table.
		m_extTable = new P1035ModeBlockCallProcessor(m_reqDataList[1], this);
	}
	
	public void createComponents()
	{
		// First record of the first reply: index 1 is the mode number, 2 the label name, and 3 to
		// 8 the six prompts.
		data = (ArrayList) m_reqDataList[0].getRecvData().get(0);

		m_tfTB0[0] = new AppTextBox(25, 16);
		m_tfTB0[1] = new AppTextBox(9, 2, 0, 99);
		m_tfTB0[0].setText((String)data.get(2));
		m_tfTB0[1].setText((String)data.get(1));

		for (int i = 0; i < m_tfTB1.length; i++)
		{
			m_tfTB1[i] = new AppTextBox(9, 4);
			m_btnTB1[i] = new AppBtnDescription(m_tfTB1[i], this);
			m_btnTB1[i].setFont(AppGlobal.g_btnFont);
			
			String tmpstr = (String) data.get(3+i);
			// Empty prompts stay blank; other prompts are shown through setpmtFormat.
			if(!tmpstr.equals(""))
				m_tfTB1[i].setText(setpmtFormat(tmpstr));
		}

		m_extTable.createComponent();
	}

	public void createTable()
	{
		m_model = new AppTableModel[2];
		m_table = new AppTable[2];
		
		m_rowTitle.add(new String[][] { { "Label Name" }, { "Mode Number" } });
		m_rowTitle.add(new String[][] { { "First prompt" }, { "Second prompt" }, { "Third prompt" }, { "Fourth prompt" }, { "Fifth prompt" }, { "Sixth prompt" } });
		m_colTitle.add(new String[][] { { "Call Code Processor" } });
		m_colTitle.add(new String[][] { { "Salutation Prompts" ,"Description" }});

		//tab1
		m_model[0] = new AppTableModel((String[][]) m_rowTitle.get(0), (String[][]) m_colTitle.get(0), "")
		{
			public Object getValueAt(int row, int col)
			{
				return m_tfTB0[row];
			}
			
			public void setValueAt(Object value, int row, int col) 
			{
				// Only the label row is written back; the mode number row cannot be edited.
				if(row == 0)
				{
					String preValue = (String)data.get(2);
				    String curValue = m_tfTB0[0].getText();
					// The list and the flag change only when the text differs, so re-entering the
					// same label leaves m_bIsChanged as it was.
					if(!preValue.equals(curValue))
					{
						m_bIsChanged = true;
						   data.set(2, curValue);
					}
				}	
			}

			public boolean isCellEditable(int row, int col)
			{
				if( row == 1)
					return false;
				else
					return true;
			}
		};
		m_model[0].setRowWidth(new int[] { 230 });
		m_model[0].setColWidth(new int[] { 200 });
		
		//tab2
		m_model[1] = new AppTableModel((String[][]) m_rowTitle.get(1),
				(String[][]) m_colTitle.get(1), "") {
			public Object getValueAt(int row, int col) {
				switch (col) {
				case 0:
					return m_tfTB1[row];
				case 1:
					return m_btnTB1[row];
				default:
					return null;
				}
			}

			public void setValueAt(Object value, int row, int col) 
			{
				if(col == 0)
				{
					// Prompt row r maps to list index r + 3, so the first prompt is index 3 and
					// the sixth is index 8.
					String preValue = (String)data.get(row+3);
					String curValue = m_tfTB1[row].getText();
					if(!preValue.equals(curValue))
					{
						m_bIsChanged = true;
						data.set(row+3, curValue);
					}
					
				}	
			}
			
			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model[1].setRowWidth(new int[]{180});
		m_model[1].setColWidth(new int[] { 200, 120 });
		
		m_table[0] = new AppTable(m_model[0]);
		m_table[1] = new AppTable(m_model[1]);
		
		// The processor's table is built after the two own tables and placed under the label table
		// on the first tab.
		m_extTable.createTable();
		
		m_lmContent[0].addComponent(m_table[0], 5, 5, 782, 65);
		m_lmContent[0].addComponent(m_extTable.getTable(), 5, 80, 782, 325);
		m_lmContent[1].addComponent(m_table[1], 5, 5, 782, 153);
		
		m_tabPanel.setAddTab(m_contentPane[0], AppLang.getText("Call Code Processor"));
		m_tabPanel.setAddTab(m_contentPane[1], AppLang.getText("Prompt"));
	}
	
	public void setTitleName()
	{
	   // The title reads the label box each time it is called, so it shows an edited label only
	   // after another call.
	   setTitle(AppLang.getText("Mode Block") + " (" + m_tfTB0[0].getText().trim() + ")");
	}
	  
	public void setMouseListener()
	{
		m_extTable.refreshTable();
		m_extTable.setMouseListener();
	}
	
	public void saveCallDirector(String serialNum)
	{
		// The processor gets the mode number shown in the read-only row before it is given the
		// serial.
		m_extTable.setModeNum(m_tfTB0[1].getText());
		m_extTable.setInfo(serialNum);
	}
	
	public void setToolButtonAction(ActionEvent e)
	{
	}
}

/*
 * Asks for one tel number, downloads that number's data with a partial request and shows it as a
 * single column of settings. The constructor first downloads page 7101 to learn the valid numbers,
 * then opens a dialog. OK or Enter runs checkRequest, which turns the number into a port and
 * requests the download. createPage then lays out the fields and a Search bar that repeats the
 * same request for another number. createTable maps edits, including key rows, back into the one
 * record.
 */
package com.sec.osdm.pages.quickport;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.main.utils.AppDialog;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.AppKeyProgram;
import com.sec.osdm.pages.utils.AppNumPlan;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppPattern;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class P7102QuickStation extends AppPage implements KeyListener
{
	private final int SIZE_WIDTH = 350;
	private final int SIZE_HEIGHT = 150;

	private AppPageInfo m_trunkInfo = null;
	/**
	 * Tel numbers as strings, taken from field 0 of each 7101 record; the list is empty if that
	 * download fails.
	 */
	private ArrayList m_stationNum = null;

	
	private AppDialog m_dialog = null;
	private JTextField m_textbox = null;
	
	private JTextField m_txtTelnum = null;
	private JButton m_btnSech = null;
	private JButton []m_button = new JButton[2];
	private JLabel m_label = new JLabel(AppLang.getText("Input the tel number"));
	private JLabel m_telLabel = new JLabel(AppLang.getText("Tel Number"));
	
	public P7102QuickStation(AppPageInfo pageInfo)
	{		
		// The list must be filled before showDialog, which builds the text box tooltip from it.
		m_stationNum = getStationAllNum();
		setPageInfo(pageInfo);
		showDialog();
	
	}
	
	private void showDialog()
	{
		m_dialog = new AppDialog();
		AppLayout layout = new AppLayout(m_dialog.m_contentPane, SIZE_WIDTH, SIZE_HEIGHT);		
		
		m_button[0]= new JButton(AppLang.getText("OK"));
		m_button[1]= new JButton(AppLang.getText("Cancel"));
				
		m_button[0].setFocusable(false);
		m_button[1].setFocusable(false);
		
		m_button[0].addActionListener(this);
		m_button[1].addActionListener(this);
		
		m_button[0].setActionCommand("Ok");
		m_button[1].setActionCommand("Cancel");
		
		m_textbox = new JTextField();
		m_textbox.addKeyListener(this);
		m_label.addKeyListener(this);
		m_textbox.setDocument(new AppPattern(4, "^[0-9]*$"));	// set number
		
		String sValue = "";

		// Joins the numbers with ", " and no trailing separator, so ["201","202"] gives "201,
		// 202".
		for(int i =0; i < m_stationNum.size(); i++)
		{
			sValue += (String)m_stationNum.get(i);
			
			if(i != m_stationNum.size()-1)
				sValue += ", ";
		}
		
		m_textbox.setToolTipText(sValue);
		
		layout.addComponent(m_label, 5, 5, 150, 22);
		layout.addComponent(m_button[0], 260, 5, 80, 22);
		layout.addComponent(m_button[1], 260, 32, 80, 22);
		
		layout.addComponent(m_textbox, 5, 85, 335, 22);
		m_dialog.openDialog("Partial Request", SIZE_WIDTH, SIZE_HEIGHT);

	}
	
	
	private ArrayList getStationAllNum()
	{
		ArrayList trunkNum = new ArrayList();
		
		// Uses a separate AppPageInfo for page 7101, so this page's own request data is left
		// untouched.
		m_trunkInfo= new AppPageInfo("7101");
		
		if(AppComm.getInstance().requestDownload(m_trunkInfo))
		{
			ArrayList recvData = m_trunkInfo.getRecvData();

			for(int i=0; i < recvData.size(); i++)
			{
				ArrayList line_no = (ArrayList) recvData.get(i);
				
				trunkNum.add((String)line_no.get(0));  
			}
		}
		
		return trunkNum;
	}

	public void createPage()
	{
		if (m_recvData == null || m_recvData.size() <= 0)
			return;

		ArrayList recvData = (ArrayList) m_recvData.get(0);	//for 'Partial Request'		
		ArrayList compData = null;
		String sValue = "";	
		
		// A single column titled with field 0 of the record.
		m_colTitle = new String[1][1];			
		m_colTitle[0][0] = (String)recvData.get(0);	  

		
		compData = new ArrayList();
		// The same compData list is added to m_components for every row, so m_components.get(0)
		// holds one component per row, and getValueAt reads it as column first, then row.
		for(int j = 0; j < m_rowTitle.length; j++)
		{
			sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));

			// Rows 497 to 696 are key rows. Those whose field type is 4 get a combo of the key
			// list, left unselected for "255" or empty. The rest get a text box whose extension is
			// rebuilt from this value and the field 100 rows earlier, shown blank for "65535" or
			// empty.
			if(497 <= j && j <= 696)
			{
				if(m_pageInfo.getFieldType(m_pageInfo.getDataPosition(j)) == 4)					
				{
					m_newCombo = new AppNewCombo(AppKeyProgram.getKeyList());
					
					if(!sValue.equals("") && !sValue.equals("255"))
						  m_newCombo.setSelectedValue(Integer.parseInt(sValue));
					
					compData.add(j, m_newCombo); 
				}
				else
				{
					m_compText = new AppTextBox(0, 4);
					if(!sValue.equals("") && !sValue.equals("65535"))	// if value is 65535, show blank
						m_compText.setText(AppKeyProgram.getKeyExtension((String)recvData.get(m_pageInfo.getDataPosition(j-100)), sValue));
					compData.add(j, m_compText);
				}
			}
			else
			{
				// Row 1 always shows "0", whatever value is stored.
				if(j == 1)
					sValue = "0";
					
				compData.add(j, createComponent(j, sValue)); 
			}
			
			m_components.add(j, compData);
		}

		JPanel topPan = new JPanel(new BorderLayout());
		JPanel compPan = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		
		m_btnSech = new JButton("Search");		

		m_btnSech.addActionListener(this);
		m_btnSech.setActionCommand("Search");
		AppGlobal.fixSize(m_btnSech, new Dimension(90, 22));
		
		m_txtTelnum = new JTextField(10);
		m_txtTelnum.addKeyListener(this);
		m_txtTelnum.setDocument(new AppPattern(4, "^[0-9]*$"));	// set number
		
		m_telLabel.addKeyListener(this);
		
		compPan.add(m_telLabel);
		compPan.add(m_txtTelnum);
		compPan.add(m_btnSech);
		topPan.add(compPan);
		
		m_jspTop.setPreferredSize(new Dimension(800, 40));
		m_jspTop.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		m_jspTop.getViewport().setView(topPan);
		m_jspTop.setVisible(true);		
				
		createTable();
	}
	
    public void createTable()
    {    	
        m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
	    {
	        public Object getValueAt(int row, int col)
	        {
	            return ((ArrayList) m_components.get(col)).get(row);
	        }
	        public void setValueAt(Object aValue, int row, int col)
	        { 
	        	ArrayList recvData = (ArrayList) m_recvData.get(0);	  
	        	int pos = m_pageInfo.getDataPosition(row);
	        
	        	// Row 1 is written only when combo index 1 is picked, which stores the fixed
	        	// string "1234"; any other choice leaves the stored field as it was.
	        	if(row == 1)
	        	{	     
	        		if(((AppNewCombo)aValue).getSelectedIndex() == 1)
	        			recvData.set(pos, "1234"); 
	        	}
	        	else
	        	{
	        		String value = setComponentValue(row, aValue, (String)recvData.get(pos));
	        		// A key's extension is stored as the key keeps it, as 4.9.2 Station Key does.
	        		if(597 <= row && row <= 696)
	        		{
	        			// The text is turned back into its stored form using the field 100 rows
	        			// earlier, so row 600 uses row 500's field; an empty result is stored as
	        			// "65535", the value createPage shows as blank.
	        			value = AppKeyProgram.getExtValue((String)recvData.get(m_pageInfo.getDataPosition(row-100)), value.trim());
	        			if(value.equals("")) value = "65535";
	        		}
	        		recvData.set(pos, value);
	        	}
	        	
	        	m_recvData.set(0, recvData);
	        }
	        public boolean isCellEditable(int row, int col)
	        {
	        	return getCellEnable(row);
	        }
	    };

	    setTableModel();
	    // Rows are hidden rather than columns, because the fields run down the rows.
	    setTableRowHidden();
	    
    }
    
    public void checkRequest(String command, JTextField textbox)
    {
    	// Blank input does nothing and leaves the dialog open.
    	if(textbox.getText().trim().equals(""))
			return;    		
		
		int inValue =  Integer.parseInt(textbox.getText());
		boolean bExist = false;
		
		// Matching is numeric, so input "0201" matches a stored "201"; a non-numeric stored number
		// makes parseInt throw.
		for(int i=0; i <m_stationNum.size(); i++)
		{
			int telNum =  Integer.parseInt((String)m_stationNum.get(i));
			
			if(inValue == telNum)
			{
				bExist = true;
				break;
			}
		}
		
		if(bExist)
		{
			byte[] data = new byte[2];
		
			// The port number is packed as a 2-byte short into the request data, which is sent
			// with message type -44 and record size 2.
			int port = AppNumPlan.getPortNo(""+inValue);
			AppFunctions.short2byte(data, 0, (short) port);
			
			m_pageInfo.setReqData(data);
			m_pageInfo.setDownMsgType((byte) -44);
			m_pageInfo.setRecordSize(2);
			
			// OK closes the dialog, while Search instead clears the content pane before the new
			// download.
			if(command.equals("Ok"))
				m_dialog.closeDialog();
			else
				m_contentPane.removeAll();				
			requestDownload();
			
		}
		else
			JOptionPane.showMessageDialog(null, AppLang.getText("Invalid"), AppLang.getText("Data Format Error"), JOptionPane.ERROR_MESSAGE);
    	
    }
		
	
	@Override
	public void actionToolButton(String command)
	{			
		// The Ok, Cancel and Search action commands set on this page's buttons are handled here;
		// every other command goes to the shared page handler.
		if(command.equals("Ok"))
		{	
			checkRequest(command, m_textbox);			
		}
		else if(command.equals("Cancel"))
		{
			m_dialog.closeDialog();
		}
		else if(command.equals("Search"))
		{
			checkRequest(command,m_txtTelnum);
			
		}
		else
		{
			actionPageToolButton(command);
		}
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
	}

	@Override
	public void keyTyped(KeyEvent e)
	{
	}

	@Override
	public void keyReleased(KeyEvent e)
	{
		// Enter in the dialog box moves focus to the label and clicks OK; Enter on the label
		// returns focus to the box.
		if(e.getSource().equals(m_textbox)) 
		{
			if ( e.getKeyCode()==KeyEvent.VK_ENTER ) 
			{
				m_label.requestFocus();
				m_button[0].doClick();
			}
		}
		else if(e.getSource().equals(m_label)) 
		{
			if(e.getKeyCode()==KeyEvent.VK_ENTER ) 
			{
				m_textbox.requestFocus();
			}
		}
		else if(e.getSource().equals(m_txtTelnum)) 
		{
			// Enter in the tel number field clicks Search, and Enter on its label moves focus to
			// the Search button.
			if(e.getKeyCode()==KeyEvent.VK_ENTER ) 
			{
				m_btnSech.requestFocus();
				m_btnSech.doClick();
			}
		}
		else if(e.getSource().equals(m_telLabel)) 
		{
			if(e.getKeyCode()==KeyEvent.VK_ENTER ) 
			{
				m_btnSech.requestFocus();				
			}
		}
	}
}

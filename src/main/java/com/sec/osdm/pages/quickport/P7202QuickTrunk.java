/*
 * Asks for a trunk telephone number in a dialog, checks it against the numbers read from page
 * 7201, and then downloads this page's data for the matching port. The constructor fills
 * m_trunkNum first and then opens the dialog. OK, Cancel and Enter keys lead through
 * actionToolButton and keyReleased into checkRequest, which puts a two-byte port request into
 * m_pageInfo and calls requestDownload. createPage lays the first received record out as a
 * one-column table of fields, and adds a Search bar that runs the same check without the dialog.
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
import com.sec.osdm.pages.utils.AppNumPlan;
import com.sec.osdm.pages.utils.components.AppPattern;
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

public class P7202QuickTrunk extends AppPage implements KeyListener
{
	private final int 		SIZE_WIDTH 		= 350;
	private final int 		SIZE_HEIGHT 	= 150;
	
	/**
	 * Used only to download page 7201 in getTrunkAllNum.
	 */
	private AppPageInfo 	m_trunkInfo 	= null;
	/**
	 * Trunk number strings taken from field 0 of each page 7201 record; empty when that download
	 * fails.
	 */
	private ArrayList		m_trunkNum		= null;
	private AppDialog		m_dialog		= null;
	
	private JTextField		m_textbox		= null;
	private JTextField		m_txtTelnum		= null;
	private JButton			m_btnSech		= null;
	/**
	 * Index 0 is OK and index 1 is Cancel; their action commands pick the branch in
	 * actionToolButton.
	 */
	private JButton[]		m_button		= new JButton[2];
	private JLabel			m_label			= new JLabel(AppLang.getText("Input the tel number"));
	private JLabel			m_telLabel		= new JLabel(AppLang.getText("Tel Number"));
	
	public P7202QuickTrunk(AppPageInfo pageInfo) 
	{
		super();
		
		// Loaded before showDialog because the dialog's tooltip is built from it, and checkRequest
		// matches input against it.
		m_trunkNum = getTrunkAllNum();
		
    	setPageInfo(pageInfo);
    	showDialog();
    }

	private void showDialog()
	{
		m_dialog = new AppDialog();
        AppLayout layout = new AppLayout(m_dialog.m_contentPane, SIZE_WIDTH, SIZE_HEIGHT);
        
        m_button[0] = new JButton(AppLang.getText("OK"));
        m_button[1] = new JButton(AppLang.getText("Cancel"));
        m_button[0].setFocusable(false);
        m_button[1].setFocusable(false);
    	m_button[0].addActionListener(this);
    	m_button[1].addActionListener(this);
    	m_button[0].setActionCommand("Ok");
    	m_button[1].setActionCommand("Cancel");
    	
    	m_textbox = new JTextField();
    	m_textbox.addKeyListener(this);
    	m_label.addKeyListener(this);
    	// With the digits-only pattern on the document, the text that reaches parseInt in
    	// checkRequest is expected to hold only digits.
    	m_textbox.setDocument(new AppPattern(4, "^[0-9]*$"));
    	
        String sValue = "";
        
        // tooltip lists all known trunk numbers
        for(int i = 0; i < m_trunkNum.size(); i++)
        {
        	sValue += (String)m_trunkNum.get(i);
        	
        	if(i != m_trunkNum.size()-1)
        		sValue += ", ";
        }
        
        m_textbox.setToolTipText(sValue);
        
    	layout.addComponent(m_label, 5, 5, 150, 22);
    	layout.addComponent(m_button[0], 260 , 5, 80, 22);
    	layout.addComponent(m_button[1], 260, 32, 80, 22);
    	layout.addComponent(m_textbox, 5, 85, 335, 22);
    	
    	m_dialog.openDialog("Partial Request", SIZE_WIDTH, SIZE_HEIGHT);
	}

	private ArrayList getTrunkAllNum()
	{
		ArrayList result = new ArrayList(); 
		m_trunkInfo = new AppPageInfo("7201");
		// When requestDownload returns false the result stays empty, so checkRequest rejects every
		// number.
		if(AppComm.getInstance().requestDownload(m_trunkInfo) == true)
		{
			ArrayList recv = m_trunkInfo.getRecvData();
			
			for(int i = 0; i < recv.size(); i++)
			{
				ArrayList arRecv = (ArrayList)recv.get(i);
				result.add((String)arRecv.get(0));
			}
		}
		
		return result;
	}
	
    @Override
	public void createPage() 
	{
    	// With no data the page stays blank, and the Search bar is not built either.
    	if(m_recvData == null || m_recvData.size() <= 0)
    		return;
    	
    	final int LEN = 0;
    	 
    	// Only the first record is used; each table row is one of its fields.
    	ArrayList recv = (ArrayList)m_recvData.get(LEN);
    	ArrayList arComp = null;
    	
    	String sValue = "";
    	
    	m_colTitle = new String[1][1];
    	m_colTitle[0][0] = (String)recv.get(0);
    	
		arComp = new ArrayList();
		
		for(int i = 0; i < m_rowTitle.length; i++)
		{
			sValue = (String)recv.get(m_pageInfo.getDataPosition(i));
			
			arComp.add(i, createComponent(i, sValue));
			// The same arComp list is stored at every index i, so m_components.get(0), which
			// getValueAt reads for the single column, holds one component per row.
			m_components.add(i, arComp);
		}
    	
    	JPanel topPan = new JPanel(new BorderLayout());
    	JPanel compPan = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    	
    	m_btnSech = new JButton("Search");
    	m_btnSech.addActionListener(this);
    	m_btnSech.setActionCommand("Search");
    	AppGlobal.fixSize(m_btnSech, new Dimension(90, 22));
    	m_txtTelnum = new JTextField(10);
    	m_txtTelnum.addKeyListener(this);
    	m_txtTelnum.setDocument(new AppPattern(4, "^[0-9]*$"));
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
	
    @Override
	public void createTable() 
	{
    	m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
        {
    		@Override
			public Object getValueAt(int row, int col)
			{
				// Components are held column-first: the column picks the list and the row picks
				// the component.
				ArrayList arComp = (ArrayList)m_components.get(col);
				return arComp.get(row);
			}
			
    		@Override
			public void setValueAt(Object aValue, int row, int col)
			{
    			// Edits go back into record 0 at the row's data position, where
    			// setComponentValue's result replaces the old string.
    			ArrayList ar = (ArrayList)m_recvData.get(0);
    			int pos = m_pageInfo.getDataPosition(row);
    			ar.set(pos, setComponentValue(row, aValue, (String)ar.get(pos)));
    			m_recvData.set(0, ar);
			}
    		
    		@Override
			public boolean isCellEditable(int row, int col)
			{
    			// Editability is decided per row, since rows are fields.
    			return getCellEnable(row);
			}
        };
        
        setTableModel();
        setTableRowHidden();
	}
	
    /**
     * Blank input is ignored with no message. The text is compared as an integer with each trunk
     * number, so "0201" matches "201". On a match, the port from AppNumPlan is packed as a short
     * into the request, and the page is set to message type -44 with record size 2 before
     * requestDownload. Ok closes the dialog first, while Search clears the content pane. If
     * nothing matches, an error box is shown and nothing is requested.
     */
    public void checkRequest(String Command, JTextField m_txtbox)
    {
    	if(m_txtbox.getText().trim().equals(""))
    		return;
    	
    	int inValue = Integer.parseInt(m_txtbox.getText());
    	
    	for(int i = 0; i < m_trunkNum.size(); i++)
    	{
    		// parseInt throws NumberFormatException if a downloaded entry is not numeric.
    		int telNum = Integer.parseInt((String)m_trunkNum.get(i));
    		
    		if(inValue == telNum)
    		{
    			byte[] data = new byte[2];
    			int port = AppNumPlan.getPortNo(String.valueOf(inValue));
    			
    			AppFunctions.short2byte(data, 0, (short)port);
    			
    			m_pageInfo.setReqData(data);
    			m_pageInfo.setDownMsgType((byte) -44);
    			m_pageInfo.setRecordSize(2);
    			
    			if(Command.equals("Ok")){
    				m_dialog.closeDialog();
    			}
    			else {
    				m_contentPane.removeAll();
    			}
    			
    			requestDownload();
    			return;
    		}
    	}
    	
    	JOptionPane.showMessageDialog(null, AppLang.getText("Invalid"), AppLang.getText("Data Format Error"), JOptionPane.ERROR_MESSAGE);
    	return;
    }
    
	@Override
	public void actionToolButton(String Command) 
	{
    	// Ok reads the dialog's field and Search reads the page's field; any other command goes to
    	// the shared page handler.
    	if(Command.equals("Ok")){
    		checkRequest(Command, m_textbox);
    	}
    	else if(Command.equals("Cancel")) {
    		m_dialog.closeDialog();
    	}
    	else if(Command.equals("Search")) {
    		checkRequest(Command, m_txtTelnum);
    	}
    	else{
    		actionPageToolButton(Command);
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
		// Enter in the dialog field moves focus to the label and clicks OK; Enter on the label
		// sends focus back to the field.
		if(e.getSource().equals(m_textbox) == true)
		{
			if(e.getKeyCode() == KeyEvent.VK_ENTER)
			{
				m_label.requestFocus();
				m_button[0].doClick();
			}
		}
		else if(e.getSource().equals(m_label) == true)
		{
			if(e.getKeyCode() == KeyEvent.VK_ENTER)
			{
				m_textbox.requestFocus();
			}
		}
		else if(e.getSource().equals(m_txtTelnum) == true)
		{
			// Enter in the search field clicks Search; Enter on its label only moves focus to the
			// Search button.
			if(e.getKeyCode() == KeyEvent.VK_ENTER)
			{
				m_btnSech.requestFocus();
				m_btnSech.doClick();
			}
		}
		else if(e.getSource().equals(m_telLabel) == true)
		{
			if(e.getKeyCode() == KeyEvent.VK_ENTER)
			{
				m_btnSech.requestFocus();
			}
		} 
	}
}

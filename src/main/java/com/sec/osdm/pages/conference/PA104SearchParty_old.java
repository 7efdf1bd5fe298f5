/*
 * Runs a dialog for choosing conference members. The top table holds subscribers returned by a
 * search request to the system. The bottom table holds the party list, built from invited search
 * rows, manually added external entries and the caller's existing party info. Each table row is an
 * ArrayList of Swing components (id label, checkbox, phone, name, email) kept in m_components or
 * m_components2, and every change rebuilds the table model from those lists. On OK the bottom
 * table is written back into the text area, hashtable and short array handed in by the caller.
 */
package com.sec.osdm.pages.conference;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.pages.AppConference;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

public class PA104SearchParty_old extends AppConference 
{
	/**
	 * The same fixed size is given to the main layout and to openDialog, so the dialog matches the
	 * layout area.
	 */
	private final int SIZE_WIDTH  = 600;
	private final int SIZE_HEIGHT = 600;
	
	private JPanel      m_panSub1 = new JPanel(new BorderLayout());
	private JPanel      m_panSub2 = new JPanel(new BorderLayout());
	
	private AppTable m_table2 = null;
	private AppTableModel m_model2 = null;
	/**
	 * Only the length of this array matters: it is sized to m_components2 so the bottom model's
	 * row count equals the number of party rows.
	 */
	private String 	m_rowTitle2[][] = null;
	/**
	 * Each element is one party row: column 0 id label, 1 checkbox, 2 phone label, 3 name label, 4
	 * email label.
	 */
	private ArrayList   m_components2 = new ArrayList();
	
	private JTextField  m_txtSearch = new JTextField();
	private JTextField  m_txtPhone  = new JTextField();
	private JTextField  m_txtName   = new JTextField();
	private JTextField  m_txtEmail  = new JTextField();
	private JLabel      m_lbFound   = new JLabel();
	private JLabel      m_lbSelect  = new JLabel();
	private JLabel      m_lbInvite  = new JLabel("0");
	/**
	 * The selected index (0 for Phone, 1 for Name) is sent as byte 32 of the search request.
	 */
	private JComboBox   m_cboSearch = new JComboBox(new String[] {"Phone", "Name"});
	
	private AppLayout 	m_layout1 = new AppLayout(m_panSub1, 590, 350);
	private AppLayout 	m_layout2 = new AppLayout(m_panSub2, 590, 200);
	
	private JTextArea   m_txtParty = new JTextArea();
	/**
	 * Keyed by party id string; each value is a list of name, phone and email, as written by the
	 * OK branch of runActionEvent.
	 */
	private Hashtable   m_partyInfo = new Hashtable();
	/**
	 * On OK this array is filled with -1, then with party ids in bottom-table order.
	 */
	private short[]     m_partyList = null;
	
    /**
     * Limits the party list: invite and add stop with a message once m_components2 holds this many
     * rows, so the value 0 from the one-argument constructor stops at the first row.
     */
    private int         m_Channel = 0;
         
	public PA104SearchParty_old(AppConference parent)
	{
		// Delegates with no caller text area, party info or party list, and a member limit of 0.
		this(parent, null, null, null, 0);
	}
	
	public PA104SearchParty_old(AppConference parent,
								 JTextArea txtParty, Hashtable partyInfo, short[] partyList, int Channel) 
	{
		m_parent 	= parent;
		m_txtParty 	= txtParty;
		// A null argument keeps the empty hashtable, so initConferenceMember then finds no
		// members.
		if (partyInfo != null) m_partyInfo = partyInfo;
		m_partyList = partyList;
        m_Channel   = Channel;
        
		// Both tables share these five titles; the Party ID column gets width 0, so it stays
		// hidden while its label still carries the id.
		m_colTitle 	= new String[][] {{"Party ID", "Select", "Phone", "Name", "Email"}};
		m_layout 	= new AppLayout(m_panMain, SIZE_WIDTH, SIZE_HEIGHT);

		initParentData();
		// createComponents must run before initConferenceMember, because the latter rebuilds the
		// bottom table and count label that createComponents sets up.
		createComponents();
		initConferenceMember();
		
		// Opening is deferred to the event queue, so the dialog appears only after construction
		// has finished.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				openDialog(AppLang.getText("Select Conference Member"), SIZE_WIDTH, SIZE_HEIGHT);
			}
		});
	}
	
	private void createComponents() 
	{
		// Each action command is the untranslated label, so runActionEvent matches English strings
		// whatever text AppLang shows on the button.
		JButton button[] = new JButton[8];
		String tButton[] = {"Search", 			"Selected Invite", 	"Add",
				            "All Delete",   	"Selected Delete", 	"OK",
				            "Cancel", 			"All Invite"};
		for (int i = 0; i < button.length; i++) {
			button[i] = new JButton(AppLang.getText(tButton[i]));
			button[i].setActionCommand(tButton[i]);
			button[i].addActionListener(this);
		}
		
		m_panSub1.setBorder(new TitledBorder(AppLang.getText("Subscriber")));
		m_panSub2.setBorder(new TitledBorder(AppLang.getText("Party List")));

        m_layout1.addComponent (m_cboSearch,  10, 20, 120, 23);
        m_layout1.addComponent (m_txtSearch, 140, 20, 180, 23);
        m_layout1.addComponent (button[0],   330, 20,  80, 23);
       
        m_layout1.addComponent (new JLabel(AppLang.getText("Founded Users :")), 
                                  	       	 		  	   10, 270, 100, 23);
        m_layout1.addComponent (m_lbFound,   110, 270,  80, 23);
        
        m_layout1.addComponent (new JLabel(AppLang.getText("Selected Users :")), 
                                            		   	  200, 270, 100, 23);
		m_layout1.addComponent (m_lbSelect,  305, 270,  80, 23);
   		m_layout1.addComponent (button[1],   360, 270, 120, 23);
   		m_layout1.addComponent (button[7],   485, 270,  90, 23);
 
   		m_layout2.addComponent (new JLabel(AppLang.getText("External")), 
   				                                           10, 20, 60, 23);
		m_layout2.addComponent (m_txtPhone,     70, 20, 130, 23);
		m_layout2.addComponent (m_txtName,     202, 20, 100, 23);
   		m_layout2.addComponent (m_txtEmail,    304, 20, 200, 23);
   		m_layout2.addComponent (button[2],     513, 20,  60, 23);
   		m_layout2.addComponent (button[3],      10,190, 100, 23);
   		m_layout2.addComponent (button[4],     120,190, 150, 23);
   		
   		m_layout2.addComponent (new JLabel(AppLang.getText("Invited Users :")), 
                                                     410,190,  90, 23);
   		m_layout2.addComponent (m_lbInvite,    500,190,  60, 23);
 
   		m_layout.addComponent  (m_panSub1, 5,  5, 584,300);
        m_layout.addComponent  (m_panSub2, 5,320, 584,220);
   	   
   	    m_layout.addComponent (button[5], 416, 542, 80, 23);
   	    m_layout.addComponent (button[6], 506, 542, 80, 23);
   	   
		m_txtSearch.addKeyListener(this);
		m_txtPhone.addKeyListener(this);
		m_txtName.addKeyListener(this);
		m_txtEmail.addKeyListener(this);
	   
		// Starting with an empty receive list makes setComponents1 build an empty search table
		// with zero counts.
		m_recvData = new ArrayList();
		
		setComponents1();
		setComponents2();
	}
	
	/**
	 * Turns each received row in m_recvData into a row of components for the top table, then
	 * rebuilds that table.
	 */
	private void setComponents1()
	{
   		ArrayList recvData = new ArrayList();
   		ArrayList compData = null;
   		
   		m_components.clear();
   		
   	    for (int r = 0; r < m_recvData.size(); r++) {
   	    	recvData = (ArrayList)m_recvData.get(r);
   	    	compData = new ArrayList();
   	    	
   	    	m_compLabel = new JLabel((String)recvData.get(0));
   	    	m_compLabel.setFont(new Font("SansSerif", 0, 12));
   	    	compData.add(0, m_compLabel);

   	    	m_compCheck = new JCheckBox();
   	    	// The "List" command makes every tick in the search table recount the selected users.
   	    	m_compCheck.setActionCommand("List");
   	    	m_compCheck.addActionListener(this);
   	    	m_compCheck.setHorizontalAlignment(JCheckBox.CENTER);
   	    	compData.add(1, m_compCheck);

            // Received field 2 fills the phone column and field 1 the name column, so the response
            // order (id, name, phone, email) differs from the column order.
            m_compLabel = new JLabel((String) recvData.get(2));
            m_compLabel.setFont(new Font("SansSerif", 0, 12));
            compData.add(2, m_compLabel);

            m_compLabel = new JLabel((String) recvData.get(1));
            m_compLabel.setFont(new Font("SansSerif", 0, 12));
            compData.add(3, m_compLabel);
 	    
   	    	m_compLabel = new JLabel((String)recvData.get(3));
   	    	m_compLabel.setFont(new Font("SansSerif", 0, 12));
   	    	compData.add(4, m_compLabel);

   	    	m_components.add(m_components.size(), compData);
   	    }
   	     
   	    m_rowTitle = new String[m_components.size()][1];
   	    createTable1();
     }
	
	private void createTable1()
	{
	   	// The old table is removed from the sub-panel first, so repeated searches replace the
	   	// table instead of stacking new ones on top.
	   	if (m_table != null) {
			m_panSub1.remove(m_table);
			m_model = null;
			m_table = null;
		}
		
	   	// The model reads cells straight from m_components, so the table shows the live label and
	   	// checkbox objects.
	   	m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int rowIndex, int columnIndex) {
				ArrayList rows = (ArrayList)m_components.get(rowIndex);
				return rows.get(columnIndex);
			}
		};
		
		m_model.setColWidth( new int[] {0, 50, 150, 110, 235} );
		m_model.setRowHeaderHidden();

        m_table = new AppTable(m_model);
        m_layout1.addComponent(m_table, 10, 45, 565, 220);
        // Found and selected counts are refreshed after every rebuild.
        showSelectList();
	}
	
	private void setComponents2()
	{
   		m_rowTitle2 = new String[m_components2.size()][1];
		createTable2();

   		// The invited count is the model's row count, which equals m_components2.size().
   		m_lbInvite.setText("" + m_model2.getRowHdrRowCount());
	}
	
	private void createTable2()
	{	
	   	if (m_table2 != null) {
			m_panSub2.remove(m_table2);
			m_model2 = null;
			m_table2 = null;
		}
		
	   	m_model2 = new AppTableModel(m_rowTitle2, 
	   			                    m_colTitle, 
	   			                    m_corner) 
	   	{
			public Object getValueAt(int rowIndex, int columnIndex) 
			{
				ArrayList rows = (ArrayList)m_components2.get(rowIndex);
				return rows.get(columnIndex);
			}
		};
		
		m_model2.setColWidth( new int[] {0, 50, 150, 110, 235} );
		m_model2.setRowHeaderHidden();

        m_table2 = new AppTable(m_model2);
        m_layout2.addComponent(m_table2, 10, 45, 565, 140);
	}
	
	private void searchConferenceMember()
	{
	   	// The 34-byte request holds the search text in bytes 0 to 31, the field index in byte 32
	   	// and a fixed 0xff in byte 33.
	   	m_reqData = new byte[34];
	   	AppFunctions.str2byte(m_reqData, 0, 32, m_txtSearch.getText().trim());
	   	m_reqData[32] = (byte)m_cboSearch.getSelectedIndex();
	   	m_reqData[33] = (byte)0xff;
	   	
	   	m_pageInfo = new AppPageInfo("A104");
	   	m_pageInfo.setDownMsgType((byte)0xd9);
	   	m_pageInfo.setUpMsgType((byte)0xf5);
	   	
	   	readDataFromSystem();
	   	// The top table is rebuilt from m_recvData after the exchange with the system.
	   	setComponents1();
	}
	
	private void addConferenceMember()
	{
		ArrayList   recvData = new ArrayList();
		ArrayList   compData = null;

		// The 96-byte request holds the name in bytes 0 to 31, the phone in 32 to 55 and the email
		// in 56 to 95.
		m_reqData = new byte[96];
		
		AppFunctions.str2byte(m_reqData,  0, 32, m_txtName.getText().trim());
		AppFunctions.str2byte(m_reqData, 32, 24, m_txtPhone.getText().trim());
		AppFunctions.str2byte(m_reqData, 56, 40, m_txtEmail.getText().trim());
		
	   	m_pageInfo = new AppPageInfo("A105");
	   	m_pageInfo.setDownMsgType((byte)0xd9);
	   	m_pageInfo.setUpMsgType((byte)0xf5);
	   	
	   	readDataFromSystem();
	   	
		// Only field 0, the id, is taken from each received row; phone, name and email come from
		// the text fields.
		for (int r = 0; r < m_recvData.size(); r++) {

           // Checked before each row, so rows past the limit are dropped after a single message.
           if (m_Channel <= m_components2.size()) {
              JOptionPane.showMessageDialog(null, 
                        AppLang.getText("Member was exceeded."));
              break;
           }

		   recvData = (ArrayList)m_recvData.get(r);
		   compData = new ArrayList();
		   	
           m_compLabel = new JLabel((String) recvData.get(0));
           compData.add(0, m_compLabel);
		   	
           m_compCheck = new JCheckBox();
           // runActionEvent has no "Party" branch, so ticking a bottom-table box only changes its
           // state.
           m_compCheck.setActionCommand("Party");
           m_compCheck.addActionListener(this);
           m_compCheck.setHorizontalAlignment(JCheckBox.CENTER);
           
           compData.add(1, m_compCheck);
		   				   	
           m_compLabel = new JLabel(m_txtPhone.getText().trim());
           m_compLabel.setFont(new Font("SansSerif", 0, 12));
           compData.add(2, m_compLabel);

           m_compLabel = new JLabel(m_txtName.getText().trim());
           m_compLabel.setFont(new Font("SansSerif", 0, 12));
           compData.add(3, m_compLabel);
           
           m_compLabel = new JLabel(m_txtEmail.getText().trim());
           m_compLabel.setFont(new Font("SansSerif", 0, 12));
           compData.add(4, m_compLabel);

		   m_components2.add(m_components2.size(), compData);
		}
	
		setComponents2();
		
		// The fields are cleared whether or not a row was added.
		m_txtPhone.setText("");
		m_txtName.setText("");
		m_txtEmail.setText("");
	}
	
	/**
	 * Only rows the model does not report as hidden are counted; select counts the ticked rows
	 * among them.
	 */
	private void showSelectList()
	{
		int found  = 0;
		int select = 0;
		
		for (int r = 0; r < m_model.getRowHdrRowCount(); r++) {
			if (!m_model.isRowHidden(r)) {
				if (((JCheckBox)m_model.getValueAt(r, 1)).isSelected()) {
					select++;
				}
				found++;
			}
		}
	
		m_lbFound.setText("" + found);
		m_lbSelect.setText("" + select);
	}

   /**
    * Compares the trimmed phone column of every party row for exact equality; it is used to refuse
    * duplicate phones on invite and add.
    */
   private boolean checkExistPhone(String phone)
   {
         String table = "";
         
         for (int r = 0; r < m_model2.getRowHdrRowCount(); r++) {
            table = ((JLabel)m_model2.getValueAt(r, 2)).getText().trim();
            if (phone.equals(table)) {
               return true;
            }
         }
         
         return false;
   }

	/**
	 * Ticked search rows whose phone is already listed are skipped silently; reaching the limit
	 * ends the loop, so later ticked rows are not added.
	 */
	private void addInviteSelectedItems()
	{
		ArrayList  compData = null;
		String     phone    = "";
		
		for (int r = 0; r < m_model.getRowHdrRowCount(); r++) {
			if (((JCheckBox)m_model.getValueAt(r, 1)).isSelected()) {
				phone = ((JLabel)m_model.getValueAt(r, 2)).getText().trim();
            if (checkExistPhone(phone)) continue;
            
            if (m_Channel <= m_components2.size()) {
               JOptionPane.showMessageDialog(null, 
                         AppLang.getText("Member was exceeded."));
               break;
            }

				compData = new ArrayList();
				// The copy is shallow, so the party row shares its label objects with the search
				// row; only the checkbox is replaced, so ticks in the two tables stay independent.
				compData = (ArrayList)((ArrayList)m_components.get(r)).clone();
				
				m_compCheck = new JCheckBox("", false);
				m_compCheck.setHorizontalAlignment(JCheckBox.CENTER);
				compData.set(1, m_compCheck);
				
				m_components2.add(m_components2.size(), compData);
			}
		}
		
		setComponents2();
	}
	
	private void selecteInviteAllItems()
	{
		for (int r = 0; r < m_model.getRowHdrRowCount(); r++) {
            // Every search row gets ticked before the selected invite runs.
			((JCheckBox)m_model.getValueAt(r, 1)).setSelected(true);
		}
	}

	/**
	 * Works in two passes: first it collects the phones of ticked party rows, then it removes the
	 * first row with each phone, so no removal shifts the indices the first pass still reads.
	 */
	private void deleteSelectedItems()
	{
		ArrayList compData = new ArrayList();
		ArrayList delItems = new ArrayList();
		String table = "";
		String comp  = "";
		
		for (int i = 0; i < m_model2.getRowHdrRowCount(); i++) {
			if (((JCheckBox)m_model2.getValueAt(i, 1)).isSelected()) {
				table = ((JLabel)m_model2.getValueAt(i, 2)).getText().trim();
				for (int k = 0; k < m_components2.size(); k++) {
					compData = (ArrayList)m_components2.get(k);					
					comp = ((JLabel)compData.get(2)).getText().trim();
					if (table.equals(comp)) {
						delItems.add(table);
						break;
					}
				}
			}
		}
		
		for (int i = 0; i < delItems.size(); i++) {
			for (int k = 0; k < m_components2.size(); k++) {
				compData = (ArrayList)m_components2.get(k);					
				comp = ((JLabel)compData.get(2)).getText().trim();
				if (((String)delItems.get(i)).equals(comp)) {
					m_components2.remove(k);
					break;
				}
			}
		}
		
		setComponents2();
	}

	public void runActionEvent(String command) 
	{
		// A blank search text sends no request.
		if (command.equals("Search")) {
		    if (!m_txtSearch.getText().trim().equals("")) {
		       searchConferenceMember();
		    }
		} else if (command.equals("Selected Invite")) {
			addInviteSelectedItems();
		} else if (command.equals("All Invite")) {
	        // Every search row is ticked, including rows the model reports as hidden, and the
	        // selected-invite path then applies the duplicate and limit rules.
	        selecteInviteAllItems();
			addInviteSelectedItems();
		} else if (command.equals("Add")) {
	      // Phone and name are required, email is optional, and a phone already in the party list
	      // is refused.
	      if (!m_txtPhone.getText().trim().equals("") &&
              !m_txtName.getText().trim().equals("")  &&
              !checkExistPhone(m_txtPhone.getText().trim())) 
         {
            addConferenceMember();
         }
		} else if (command.equals("All Delete")) {
			m_components2.clear();
			setComponents2();
		} else if (command.equals("Selected Delete")) {			
			deleteSelectedItems();
		} else if (command.equals("OK")) {
			ArrayList partyInfo = null;
			String id = "";
			
			// The shared outputs are cleared first, so afterwards they reflect only the bottom
			// table.
			m_txtParty.setText("");
			m_partyInfo.clear();
			
			// Slots beyond the row count stay -1; with 3 rows and an array of length 8, slots 0 to
			// 2 get ids and 3 to 7 keep -1.
			Arrays.fill(m_partyList, 0, m_partyList.length, (short)-1);
			
			for (int i = 0; i < m_model2.getRowHdrRowCount(); i++) {
				partyInfo = new ArrayList();
				id = ((JLabel)m_model2.getValueAt(i, 0)).getText().trim();
								
				// Stored order is name, phone, email, which is the order initConferenceMember
				// reads back.
				partyInfo.add(0, ((JLabel)m_model2.getValueAt(i, 3)).getText().trim());
				partyInfo.add(1, ((JLabel)m_model2.getValueAt(i, 2)).getText().trim());
				partyInfo.add(2, ((JLabel)m_model2.getValueAt(i, 4)).getText().trim());
				
				// Each party becomes one text line shaped as the phone, five spaces, then the name
				// in parentheses.
				m_txtParty.append((String)partyInfo.get(1) + 
						          "     (" + (String)partyInfo.get(0) + ")\n");
						
				// The id text is parsed as an int and narrowed to short.
				m_partyList[i] = (short)Integer.parseInt(id);
				m_partyInfo.put(id, partyInfo);
            }
			
			closeDialog();
		    m_parent.setVisible(true);
		} else if (command.equals("Cancel")) {
			closeDialog();
		    m_parent.setVisible(true);
		} else if (command.equals("List")) {
			// Sent by the top-table checkboxes to refresh the found and selected counts.
			this.showSelectList();
		}
	}
	
	/**
	 * Enter moves focus from phone to name to email, then triggers Add; Enter in the search field
	 * triggers Search.
	 */
	public void runKeyReleased(KeyEvent ke)
	{
		if        (ke.getSource() == m_txtSearch && ke.getKeyCode() == KeyEvent.VK_ENTER) {
				runActionEvent("Search");
		} else if (ke.getSource() == m_txtPhone && ke.getKeyCode() == KeyEvent.VK_ENTER) {
				m_txtName.requestFocus();
		} else if (ke.getSource() == m_txtName && ke.getKeyCode() == KeyEvent.VK_ENTER) {
				m_txtEmail.requestFocus();
		} else if (ke.getSource() == m_txtEmail && ke.getKeyCode() == KeyEvent.VK_ENTER) {
				runActionEvent("Add");
		} 
	}
	
	/**
	 * Rebuilds the party rows from m_partyInfo. The order comes from the Hashtable's key
	 * iteration, not from the order the ids were added.
	 */
	private void initConferenceMember()
	{
		ArrayList  recvData = new ArrayList();
		ArrayList  compData = null;
		String     id = "";
		
   		m_components2.clear();
   		
   	    Iterator it = m_partyInfo.keySet().iterator();

   	    while (it.hasNext()) {
   	    	id = (String)it.next();
   	    	recvData = (ArrayList)m_partyInfo.get(id);
   	    	compData = new ArrayList();
   	    	
   	    	m_compLabel = new JLabel(id);
   	    	compData.add(0, m_compLabel);
   	    	
   	    	m_compCheck = new JCheckBox();
   	    	m_compCheck.setActionCommand("Party");
   	    	m_compCheck.addActionListener(this);
   	    	m_compCheck.setHorizontalAlignment(JCheckBox.CENTER);
   	    	compData.add(1, m_compCheck);
   	    	
   	    	// stored party info holds name, phone and email in that order
   	    	for (int i = 0; i < 3; i++) {
   	    		// The index maps i = 0 to stored field 1 (phone), i = 1 to field 0 (name) and i =
   	    		// 2 to field 2 (email), filling columns 2, 3 and 4.
   	    		m_compLabel = new JLabel((String)recvData.get((i < 2) ? 1 - i : i));
   	    		m_compLabel.setFont(new Font("SansSerif", 0, 12));
   	    		compData.add(i + 2, m_compLabel);
   	    	}
 	    
   	    	m_components2.add(m_components2.size(), compData);
   	    }

   	    setComponents2();
   	}
}

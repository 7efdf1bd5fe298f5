/*
 * Runs a dialog for picking conference attendees. The upper table lists subscribers returned by a
 * search request, and the lower table holds the attendee list being built. Each table row is an
 * ArrayList of five Swing components (id label, checkbox, phone, name, email), kept in
 * m_components or m_components2 and shown through anonymous AppTableModel subclasses that are
 * rebuilt whenever those lists change. Attendees come from the caller's party Hashtable at start,
 * from invited search rows, or from a manual entry sent to the system as request A105; a phone
 * already in the list is not added again, and the count is capped at the channel value. On OK the
 * caller's text area, Hashtable and party id array are rewritten from the attendee table, then the
 * dialog closes and the parent is shown again.
 */
package com.sec.osdm.pages.conference;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.pages.AppConference;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.AppPopupMenu;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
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
import javax.swing.RowSorter;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Buttons, check boxes and text fields all register this object as their listener, and
 * runActionEvent branches on the untranslated command strings to decide what each click does.
 */
public class PA104SearchParty extends AppConference {
    private final int SIZE_WIDTH        = 640;
    private final int SIZE_HEIGHT       = 600;
    
    private JPanel m_panSub1            = new JPanel(new BorderLayout());
    private JPanel m_panSub2            = new JPanel(new BorderLayout());
    
    private AppTable m_table2            = null;
    private AppTableModel m_model2       = null;
    /**
     * One single-cell header per attendee row, sized from m_components2 just before the attendee
     * table is rebuilt.
     */
    private String[][] m_rowTitle2       = null;
    /**
     * Attendee rows, each an ArrayList in column order id, checkbox, phone, name, email; the phone
     * label in slot 2 is the key used for duplicate checks and deletion.
     */
    private ArrayList m_components2      = new ArrayList();

    private JTextField m_txtSearch      = new JTextField();
    private JTextField m_txtPhone       = new JTextField();
    private JTextField m_txtName        = new JTextField();
    private JTextField m_txtEmail       = new JTextField();
    private JLabel m_lbFound            = new JLabel();
    private JLabel m_lbSelect           = new JLabel();
    /**
     * Starts at "0" but is overwritten by setComponents2 with "count / channel", e.g. 3 attendees
     * and channel 8 give "3 / 8".
     */
    private JLabel m_lbInvite           = new JLabel("0");

    /**
     * The selected index (0 for Phone, 1 for Name) is sent as byte 32 of the search request.
     */
    private JComboBox m_cboSearch       = new JComboBox(new String[]{AppLang.getText("Phone"), AppLang.getText("Name")});
    
    private AppLayout m_layout1         = new AppLayout(m_panSub1, 630, 350);
    private AppLayout m_layout2         = new AppLayout(m_panSub2, 630, 200);
    
    private JTextArea m_txtParty        = new JTextArea();
    /**
     * Owned by the caller together with m_partyList and m_txtParty; the OK branch clears and
     * refills all three in place.
     */
    private Hashtable m_partyInfo       = new Hashtable();
    private short[] m_partyList         = null;

    /**
     * Upper bound on attendees; invites and adds stop once m_components2.size() reaches it, so
     * with the default constructor's 0 every attempt at once shows the limit message.
     */
    private int m_Channel               = 0;
    
    /**
     * Count of checked attendee check boxes, recomputed by the "Party" branch and adjusted by the
     * delete paths.
     */
    private int m_chkSelect             = 0;
    
    /**
     * Index order follows the titles in createComponents: 0 Search, 1 Invite Selected, 2 Add, 3
     * Delete All, 4 Delete Selected, 5 OK, 6 Cancel, 7 Invite All.
     */
    private JButton[] m_buttons         = new JButton[8];
    private AppPopupMenu m_popup2       = null;

    public PA104SearchParty(AppConference parent)
    {
        // Opens the dialog with its own empty text area, Hashtable and id array and a channel
        // limit of 0.
        this(parent,new JTextArea(),new Hashtable(),new short[0],0);
    }
    
    public PA104SearchParty(AppConference parent, JTextArea txtParty, Hashtable partyInfo, short[] partyList, int Channel)
    {
        super();
        m_parent            = parent;

        // The references are kept as given, so the OK branch's writes land in the caller's
        // objects; that is how the result is handed back.
        m_txtParty          = txtParty;
        m_partyInfo         = partyInfo;
        m_partyList         = partyList;
        m_Channel           = Channel;

        // Shared by both tables; column 0 holds the party id and is hidden in each.
        m_colTitle          = new String[][]{{"Party ID","Select","Phone","Name","Email"}};
        m_layout            = new AppLayout(m_panMain, SIZE_WIDTH, SIZE_HEIGHT);

        // createComponents must run first, because initConferenceMember fills the attendee table
        // through setComponents2, which needs the layouts and labels built there.
        initParentData();
        createComponents();
        initConferenceMember();
        
        openDialog(AppLang.getText("Select Conference Member"), SIZE_WIDTH, SIZE_HEIGHT);
    }
    
    private void createComponents()
    {
        // Each button's action command is the English title, so dispatch in runActionEvent works
        // whatever language AppLang shows on the button.
        String[] titles = {"Search","Invite Selected","Add","Delete All","Delete Selected","OK","Cancel","Invite All"};

        for(int i=0;i<m_buttons.length;i++)
        {
            m_buttons[i]    = new JButton(AppLang.getText(titles[i]));
            
            m_buttons[i].setActionCommand(titles[i]);
            m_buttons[i].addActionListener(this);
        }
        m_panSub1.setBorder(new TitledBorder(AppLang.getText("Subscriber")));
        m_panSub2.setBorder(new TitledBorder(AppLang.getText("Attendee List")));
        
        m_layout1.addComponent(m_cboSearch, 10,  20, 120, 23);
        m_layout1.addComponent(m_txtSearch, 140, 20, 180, 23);
        m_layout1.addComponent(m_buttons[0], 330, 20, 80, 23);
        m_layout1.addComponent(new JLabel(AppLang.getText("Users Found")+" : "), 10, 270, 100, 23);
        m_layout1.addComponent(m_lbFound, 110, 270, 40, 23);
        m_layout1.addComponent(new JLabel(AppLang.getText("Selected Users")+" : "), 160, 270, 120, 23);
        m_layout1.addComponent(m_lbSelect, 285, 270, 40, 23);
        m_layout1.addComponent(m_buttons[1], 340, 270, 150, 23);
        m_layout1.addComponent(m_buttons[7], 495, 270, 120, 23);
        
        m_layout2.addComponent(new JLabel(AppLang.getText("Phone"),JLabel.CENTER), 10, 20, 60, 20);
        m_layout2.addComponent(m_txtPhone, 70, 20, 120, 23);
        m_layout2.addComponent(new JLabel(AppLang.getText("Name"),JLabel.CENTER), 190, 20, 50, 20);
        m_layout2.addComponent(m_txtName, 235, 20, 90, 23);
        m_layout2.addComponent(new JLabel(AppLang.getText("Email"),JLabel.CENTER), 325, 20, 50, 20);
        m_layout2.addComponent(m_txtEmail, 375, 20, 140, 23);
        m_layout2.addComponent(m_buttons[2], 517, 20, 100, 23);
                
        m_layout2.addComponent(m_buttons[3], 10, 202, 150, 23);
        m_layout2.addComponent(m_buttons[4], 170, 202, 150, 23);
        m_layout2.addComponent(new JLabel(AppLang.getText("Invited Users")+" : "), 450, 202, 90, 23);
        m_layout2.addComponent(m_lbInvite, 540, 202, 60, 23);
        
        m_layout.addComponent(m_panSub1, 5, 5, 624, 300);
        m_layout.addComponent(m_panSub2, 5, 307, 624, 233);
        m_layout.addComponent(m_buttons[5], 456, 542, 80, 23);
        m_layout.addComponent(m_buttons[6], 546, 542, 80, 23);
        
        // Key events from the four text fields drive Enter navigation in runKeyReleased and the
        // length caps in keyTyped.
        m_txtSearch.addKeyListener(this);
        m_txtPhone.addKeyListener(this);
        m_txtName.addKeyListener(this);
        m_txtEmail.addKeyListener(this);

        // Starting from an empty list makes the first setComponents1 build an empty search table.
        m_recvData          = new ArrayList();
        
        setComponents1();
        setComponents2();
    }
    
    /**
     * Turns each received entry into a search-table row. Entry fields are taken as 0 id, 1 name, 2
     * phone, 3 email and placed in columns id, checkbox, phone, name, email; e.g. entry
     * ["12","N","2001","e"] becomes 12, box, 2001, N, e.
     */
    private void setComponents1()
    {
        ArrayList recvData  = new ArrayList();
        ArrayList compData  = null;
        
        m_components.clear();

        for(int i=0;i<m_recvData.size();i++) {
            recvData            = (ArrayList)m_recvData.get(i);

            compData            = new ArrayList();

            m_compLabel         = new JLabel((String)recvData.get(0));
            m_compLabel.setFont(new Font("SansSerif", 0, 12));
            compData.add(0,m_compLabel);
            
            m_compCheck         = new JCheckBox();
            // The "List" command makes every tick recount the Found and Selected labels through
            // showSelectList.
            m_compCheck.setActionCommand("List");
            m_compCheck.addActionListener(this);
            m_compCheck.setHorizontalAlignment(SwingConstants.CENTER);
            compData.add(1,m_compCheck);

            m_compLabel         = new JLabel((String)recvData.get(2));
            m_compLabel.setFont(new Font("SansSerif", 0, 12));
            compData.add(2,m_compLabel);

            m_compLabel         = new JLabel((String)recvData.get(1));
            m_compLabel.setFont(new Font("SansSerif", 0, 12));
            compData.add(3,m_compLabel);

            m_compLabel         = new JLabel((String)recvData.get(3));
            m_compLabel.setFont(new Font("SansSerif", 0, 12));
            compData.add(4,m_compLabel);

            m_components.add(m_components.size(), compData);
        }
        
        m_rowTitle      = new String[m_components.size()][1];

        createTable1();
    }
    
    private void createTable1()
    {        
        // The old table is removed from the panel before a new one is built; without this each
        // search would stack another table in m_panSub1.
        if(m_table != null) {
            m_panSub1.remove(m_table);
            m_model     = null;
            m_table     = null;
        }
            
        
        m_model    = new AppTableModel(m_rowTitle,m_colTitle,m_corner)
        {
            // Cells return the stored Swing components themselves, looked up by model row in
            // m_components.
            public Object getValueAt(int row, int col)
            {
                return ((ArrayList)m_components.get(row)).get(col);
            }

            // Only the checkbox column accepts edits; every other column is read only.
            public boolean isCellEditable(int row, int col)
            {
                if(col==1) return true;
                return false;
            }
        };
        
        m_model.m_searchTable   = true;
        // Width 0 goes to the id column, which setColHidden also hides.
        m_model.setColWidth(new int[]{0,70,150,110,267});
        m_model.setRowHeaderHidden();
        
        m_table     = new AppTable(m_model);
        m_table.setColHidden(0);
        m_table.getTable().setAutoCreateRowSorter(true);
        
        // This sorter replaces the one setAutoCreateRowSorter just installed; the loops elsewhere
        // index by model row through m_model, not by view row.
        RowSorter<TableModel> sorter = new TableRowSorter<TableModel>(m_table.getTable().getModel());
        m_table.getTable().setRowSorter(sorter);
        
        // The popup is rebuilt with each new table and offers the same two invite commands as
        // buttons 1 and 7.
        m_popup     = new AppPopupMenu();
        m_popup.addPopupItem(AppLang.getText("Invite Selected"), "Invite Selected", this);
        m_popup.addPopupItem(AppLang.getText("Invite All"), "Invite All", this);

        m_table.getTable().setComponentPopupMenu(m_popup);
        m_table.getTable().addMouseMotionListener(new MouseMotionListenerTable(m_buttons[1],m_buttons[7]));

        m_layout1.addComponent(m_table, 10, 45, 605, 220);
        
        // Refreshes the Found and Selected counts for the new rows.
        showSelectList();
    }
    
    /**
     * Rebuilds the attendee table from m_components2 and updates the "count / channel" label from
     * the new model's row count.
     */
    private void setComponents2()
    {
        m_rowTitle2      = new String[m_components2.size()][1];

    	createTable2();

        m_lbInvite.setText(m_model2.getRowHdrRowCount() + " / "+m_Channel);
    }
   
    private void createTable2()
    {        
        // Same remove-then-rebuild step as createTable1, here on m_panSub2.
        if(m_table2 != null) {
            m_panSub2.remove(m_table2);
            m_model2    = null;
            m_table2    = null;
        }
            
        
        // Cells come straight from m_components2; only the checkbox column is editable.
        m_model2    = new AppTableModel(m_rowTitle2,m_colTitle,m_corner)
        {
            public Object getValueAt(int row, int col)
            {
                return ((ArrayList)m_components2.get(row)).get(col);
            }

            public boolean isCellEditable(int row, int col)
            {
                if(col==1) return true;
                return false;
            }
        };
        m_model2.setColWidth(new int[]{0,70,150,110,267});
        m_model2.setRowHeaderHidden();
        
        m_table2     = new AppTable(m_model2);
        m_table2.setColHidden(0);
        
        // The attendee popup carries the two delete commands matching buttons 3 and 4.
        m_popup2     = new AppPopupMenu();
        m_popup2.addPopupItem(AppLang.getText("Delete All"), "Delete All", this);
        m_popup2.addPopupItem(AppLang.getText("Delete Selected"), "Delete Selected", this);

        m_table2.getTable().setComponentPopupMenu(m_popup2);
        m_table2.getTable().addMouseMotionListener(new MouseMotionListenerTable(m_buttons[3],m_buttons[4]));

        m_layout2.addComponent(m_table2, 10, 50, 605, 147);
    }
    
    /**
     * Sends a search for the trimmed text and rebuilds the search table; setComponents1 runs in
     * both branches, so the table always reflects m_recvData afterwards.
     */
    private void searchConferenceMember()
    {
        if(!m_txtSearch.getText().trim().equals("")) {
            // Request layout: bytes 0 to 31 hold the search text, byte 32 the combo index, byte 33
            // is set to -1.
            m_reqData   = new byte[34];
            AppFunctions.str2byte(m_reqData, 0, 32, m_txtSearch.getText().trim());
            m_reqData[32]    = (byte)m_cboSearch.getSelectedIndex();
            m_reqData[33]    = (byte)-1;
            
            m_pageInfo  = new AppPageInfo("A104");
            m_pageInfo.setDownMsgType((byte)0xD9);
            m_pageInfo.setUpMsgType((byte)0xF5);
            readDataFromSystem();
        } else {
            // An empty search text clears earlier results instead of sending a request, so the
            // rebuilt table ends up empty.
            m_recvData.clear();
            JOptionPane.showMessageDialog(null, AppLang.getText("Search Value required. Please try again."));
        }
        
        setComponents1();
    }
    /**
     * Sends the manual entry to the system as a 96-byte request: name in bytes 0 to 31 encoded as
     * UTF-8, phone in 32 to 55, email in 56 to 95.
     */
    private void addConferenceMember()
    {
        ArrayList recvData  = new ArrayList();
        ArrayList compData  = null;
        
        m_reqData   = new byte[96];
        AppFunctions.str2byte(m_reqData, 0, 32, m_txtName.getText().trim(),"UTF-8");
        AppFunctions.str2byte(m_reqData, 32, 24, m_txtPhone.getText().trim());
        AppFunctions.str2byte(m_reqData, 56, 40, m_txtEmail.getText().trim());
        
        m_pageInfo  = new AppPageInfo("A105");
        m_pageInfo.setDownMsgType((byte)0xD9);
        m_pageInfo.setUpMsgType((byte)0xF5);
        readDataFromSystem();

        // For each received entry only the id (field 0) comes from the reply; phone, name and
        // email are copied from the text fields.
        for(int i=0;i<m_recvData.size();i++) {
        	// The limit is checked before each entry; e.g. with channel 4 and 4 attendees the
        	// message shows and nothing is added.
        	if(m_Channel<=m_components2.size()) {
            	JOptionPane.showMessageDialog(null, AppLang.getText("You have exceeded the allowed Number of Attendees. Please select fewer Attendees."));
                break;
            }
        	
            recvData            = (ArrayList)m_recvData.get(i);

            compData            = new ArrayList();

            m_compLabel         = new JLabel((String)recvData.get(0));
            compData.add(0,m_compLabel);
        
            
            m_compCheck         = new JCheckBox();
            m_compCheck.setActionCommand("Party");
            m_compCheck.addActionListener(this);
            m_compCheck.setHorizontalAlignment(SwingConstants.CENTER);
            compData.add(1,m_compCheck);
            
            m_compLabel         = new JLabel(m_txtPhone.getText().trim());
            m_compLabel.setFont(new Font("SansSerif", 0, 12));
            compData.add(2,m_compLabel);

            m_compLabel         = new JLabel(m_txtName.getText().trim());
            m_compLabel.setFont(new Font("SansSerif", 0, 12));
            compData.add(3,m_compLabel);
            
            m_compLabel         = new JLabel(m_txtEmail.getText().trim());
            m_compLabel.setFont(new Font("SansSerif", 0, 12));
            compData.add(4,m_compLabel);

            m_components2.add(m_components2.size(), compData);
        }

        // The fields are cleared after the rebuild even when the limit stopped the loop.
        setComponents2();

        m_txtPhone.setText("");
        m_txtName.setText("");
        m_txtEmail.setText("");
    }

    /**
     * Counts only rows the model does not report as hidden, and among them the checked ones, then
     * writes both numbers to the Found and Selected labels.
     */
    private void showSelectList()
    {
        int founded     = 0;
        int selected    = 0;

        for (int i = 0; i< m_model.getRowHdrRowCount(); i++) {
            if(!m_model.isRowHidden(i)) {
                if(((JCheckBox)m_model.getValueAt(i, 1)).isSelected()) selected++;
                founded++;
            }
        }
        m_lbFound.setText(""+founded);
        m_lbSelect.setText(""+selected);
    }
    
    /**
     * Linear scan of the attendee model's phone column with trimmed, exact string comparison; an
     * empty list returns false.
     */
    private boolean checkExistPhone(String phone)
    {
        String table    = "";
        for(int i=0;i<m_model2.getRowHdrRowCount();i++)
        {
            table   = ((JLabel)m_model2.getValueAt(i,2)).getText().trim();
            
            if(phone.equals(table)) return true;
        }
        return false;
    }

    /**
     * Copies each checked search row whose phone is not yet an attendee into m_components2, then
     * rebuilds the attendee table.
     */
    private void addInviteSelectedItems()
    {
        ArrayList compData  = null;

        for (int i = 0; i< m_model.getRowHdrRowCount(); i++) {
            if(((JCheckBox)m_model.getValueAt(i, 1)).isSelected()) {

                String selected = ((JLabel)m_model.getValueAt(i, 2)).getText().trim();

                if(!checkExistPhone(selected)) {

                    // Reaching the channel limit shows the message and stops, so later checked
                    // rows are not added.
                    if(m_Channel<=m_components2.size()) {
                        JOptionPane.showMessageDialog(null, AppLang.getText("You have exceeded the allowed Number of Attendees. Please select fewer Attendees."));
                        break;
                    }

                    compData = new ArrayList();
                    // The clone is shallow, so the attendee row shares the search row's label
                    // objects; only the checkbox is replaced below.
                    compData = (ArrayList)((ArrayList)m_components.get(i)).clone();
                    m_compCheck     = new JCheckBox("", false);
                    m_compCheck.addActionListener(this);
                    m_compCheck.setActionCommand("Party");
                    m_compCheck.setHorizontalAlignment(SwingConstants.CENTER);
                    // A fresh unchecked box with the "Party" command gives the attendee row its
                    // own selection state, separate from the search table's box.
                    compData.set(1,m_compCheck);
                    m_components2.add(m_components2.size(), compData);
                }
            }
        }

        setComponents2();
    }

    /**
     * Ticks every search row's checkbox except the one at index m_selRow.
     */
    private void selecteInviteAllItems()
    {
        for(int i=0;i<m_model.getRowHdrRowCount();i++)
        {
            if(i!=m_selRow){
                ((JCheckBox)m_model.getValueAt(i,1)).setSelected(true);
            }
        }
    }

    /**
     * Works in two passes: first collects the phone text of every checked attendee row, then
     * removes entries matching those phones from m_components2.
     */
    private void deleteSelectedItems()
    {
        ArrayList compData  = new ArrayList();
        ArrayList delItems  = new ArrayList();

        for(int i=0;i<m_model2.getRowHdrRowCount();i++)
        {
            if(((JCheckBox)m_model2.getValueAt(i,1)).isSelected()) {

                String table    = ((JLabel)m_model2.getValueAt(i,2)).getText().trim();

                for(int j=0;j<m_components2.size();j++) {

                    compData    = (ArrayList)m_components2.get(j);
                    String comp = ((JLabel)compData.get(2)).getText().trim();

                    if(table.equals(comp)) {
                        // The phone is collected rather than the index, so the removals in the
                        // second pass do not depend on row positions.
                        delItems.add(table);
                        break;
                    }
                }
            }
        }

        for (int i=0;i<delItems.size();i++) {
            // Removes only the first entry with a matching phone for each collected value; removal
            // waits until the scan is done so the model loop never sees shifted indices.
            for (int j=0;j<m_components2.size();j++) {
                compData    = (ArrayList)m_components2.get(j);
                
                String comp = ((JLabel)compData.get(2)).getText().trim();
                if(((String)delItems.get(i)).equals(comp))
                {
                    m_components2.remove(j);
                    m_chkSelect--;
                    break;
                }
            }
            
        }
        setComponents2();
    }

    public void runActionEvent(String command)
    {
        if(command.equals("Search")) {
            searchConferenceMember();
        } else
        if(command.equals("Invite Selected")) {
            addInviteSelectedItems();
        } else
        if(command.equals("Invite All")) {
            // Invite All ticks the rows first and then reuses the Invite Selected path, so the
            // duplicate and limit checks apply the same way.
            selecteInviteAllItems();
            addInviteSelectedItems();
        } else
        if(command.equals("Add")) {
            // Checks run in this order: phone empty, name empty, name over 32 characters, phone
            // over 24, email over 40; the length checks use the untrimmed text.
            if(m_txtPhone.getText().trim().equals("")) {
                JOptionPane.showMessageDialog(null, AppLang.getText("Enter Phone Number."));
                m_txtPhone.requestFocus();
                return;
            } else if(m_txtName.getText().trim().equals("")) {
                JOptionPane.showMessageDialog(null, AppLang.getText("Enter User Name."));
                m_txtName.requestFocus();
                return;
            } else if(m_txtName.getText().length()>32) {
                JOptionPane.showMessageDialog(null, AppLang.getText("Length of the field Name cannot exceed 32 characters."));
                m_txtName.requestFocus();
                m_txtName.selectAll();
                return;
            } else if(m_txtPhone.getText().length()>24) {
                JOptionPane.showMessageDialog(null, AppLang.getText("Length of the Phone Number cannot exceed 24 characters."));
                m_txtPhone.requestFocus();
                m_txtPhone.selectAll();
                return;
            } else if(m_txtEmail.getText().length()>40) {
                JOptionPane.showMessageDialog(null, AppLang.getText("Length of the Email Address cannot exceed 40 characters."));
                m_txtEmail.requestFocus();
                m_txtEmail.selectAll();
                return;
            }
            
            // A phone already among the attendees sends no request and shows no message.
            if(!checkExistPhone(m_txtPhone.getText().trim())) {
                addConferenceMember();
            }
        } else
        if(command.equals("Delete All")) {
            // Clears every attendee and resets the checked count before the table is rebuilt
            // empty.
            m_components2.clear();
            m_chkSelect = 0;
            setComponents2();
        } else
        if(command.equals("Delete Selected")) {
            deleteSelectedItems();
        } else
        if(command.equals("OK")) {
            
            ArrayList partyInfo     = null;
            m_txtParty.setText("");
            m_partyInfo.clear();
            // Every slot is set to (short)0xFFFF, i.e. -1; ids are then written from index 0 in
            // table order, so slots past the attendee count stay -1.
            Arrays.fill(m_partyList, 0, m_partyList.length, (short)0xFFFF);
            
            for(int i=0;i<m_model2.getRowHdrRowCount();i++)
            {
                partyInfo   = new ArrayList();
                
                // The id comes from the hidden column 0; the list stores name, phone and email in
                // the same order initConferenceMember reads back.
                String id   = ((JLabel)m_model2.getValueAt(i,0)).getText().trim();
                partyInfo.add(0, ((JLabel)m_model2.getValueAt(i,3)).getText().trim());
                partyInfo.add(1, ((JLabel)m_model2.getValueAt(i,2)).getText().trim());
                partyInfo.add(2, ((JLabel)m_model2.getValueAt(i,4)).getText().trim());

                // Each attendee becomes one line of the form "phone     (name)".
                m_txtParty.append(partyInfo.get(1) + "     ("+partyInfo.get(0)+")\n");

                // Integer.parseInt throws NumberFormatException on a non-numeric id, and the
                // result is narrowed to short.
                m_partyList[i]    = (short)Integer.parseInt(id);   //m_partyList에 입력

                // Keyed by the id string, so the next dialog opened on this Hashtable rebuilds the
                // same attendees.
                m_partyInfo.put(id, partyInfo);
            }
            closeDialog();
            m_parent.setVisible(true);
        } else
        if(command.equals("Cancel")) {
            closeDialog();
            m_parent.setVisible(true);
        } else
        if(command.equals("List")) {
            showSelectList();
        } else
        if(command.equals("Party")) {
            
           
            // Recounts checked attendee boxes into m_chkSelect; the label is rewritten with the
            // row count, not this checked count.
            int count   = 0;
            ArrayList comp = null;
            
            for(int i=0;i<m_components2.size();i++)
            {
                comp    = (ArrayList)m_components2.get(i);
                JCheckBox chk   = (JCheckBox)comp.get(1);
                if(chk.isSelected()) {
                    count++;
                }
            }
            
            m_chkSelect = count;
            
            m_lbInvite.setText(m_model2.getRowHdrRowCount() + " / "+m_Channel);
        }
    };
    
    /**
     * Enter in the search field runs Search; in the entry fields it moves focus phone to name to
     * email, and Enter in email runs Add with its checks.
     */
    public void runKeyReleased(KeyEvent ke)
    {
        if(ke.getSource() == m_txtSearch) {
            if(ke.getKeyCode() == KeyEvent.VK_ENTER) {
                runActionEvent("Search");
            }
        } else if(ke.getSource() == m_txtPhone) {
            if(ke.getKeyCode() == KeyEvent.VK_ENTER) {
                m_txtName.requestFocus();
            }
        } else if(ke.getSource() == m_txtName) {
            if(ke.getKeyCode() == KeyEvent.VK_ENTER) {
                m_txtEmail.requestFocus();
            }
        } else if(ke.getSource() == m_txtEmail) {
            if(ke.getKeyCode() == KeyEvent.VK_ENTER) {
                runActionEvent("Add");
            }
        }
    };

    /**
     * Drops a typed key when the field's current text is already longer than its cap of 24, 32 or
     * 40 characters.
     */
    public void keyTyped(KeyEvent ke)
    {
        if(ke.getSource() == m_txtPhone) {
            if(m_txtPhone.getText().length()>24) ke.consume();
        } else if(ke.getSource() == m_txtName) {
            if(m_txtName.getText().length()>32) ke.consume();
        } else if(ke.getSource() == m_txtEmail) {
            if(m_txtEmail.getText().length()>40) ke.consume();
        }
    };
    
    /**
     * Rebuilds the attendee rows from the caller's Hashtable, where each value lists name, phone
     * and email at 0, 1 and 2; Hashtable key order is not defined, so the starting row order may
     * differ from the caller's list.
     */
    private void initConferenceMember()
    {
        ArrayList recvData  = new ArrayList();
        ArrayList compData  = null;

        m_components2.clear();

        Iterator it = m_partyInfo.keySet().iterator();
        
        while(it.hasNext()) {
            String key  = (String)it.next();
            recvData            = (ArrayList)m_partyInfo.get(key);

            compData            = new ArrayList();
            
            // The Hashtable key is the party id and goes into the hidden column 0.
            m_compLabel         = new JLabel(key);
            compData.add(0,m_compLabel);
        
            
            m_compCheck         = new JCheckBox();
            m_compCheck.setActionCommand("Party");
            m_compCheck.addActionListener(this);
            m_compCheck.setHorizontalAlignment(SwingConstants.CENTER);
            compData.add(1,m_compCheck);

            m_compLabel         = new JLabel((String)recvData.get(1));
            m_compLabel.setFont(new Font("SansSerif", 0, 12));
            compData.add(2,m_compLabel);

            m_compLabel         = new JLabel((String)recvData.get(0));
            m_compLabel.setFont(new Font("SansSerif", 0, 12));
            compData.add(3,m_compLabel);

            m_compLabel         = new JLabel((String)recvData.get(2));
            m_compLabel.setFont(new Font("SansSerif", 0, 12));
            compData.add(4,m_compLabel);

            m_components2.add(m_components2.size(), compData);
        }
        
        setComponents2();
    }

    /**
     * Installed on both tables with that table's two action buttons; only mouse movement does
     * anything.
     */
    class MouseMotionListenerTable implements MouseMotionListener{
        
        private JButton button1 = null;
        private JButton button2 = null;
        
         public MouseMotionListenerTable(JButton btn1, JButton btn2) {
            this.button1 = btn1;
            this.button2 = btn2;
        }
        
        @Override
        public void mouseDragged(MouseEvent e) {        }

        @Override
        public void mouseMoved(MouseEvent e) {
            // On every mouse move it passes each of its two buttons to m_popup, the search table's
            // popup, even when installed on the attendee table.
            m_popup.setPopupMenuEnable(null, button1);
            m_popup.setPopupMenuEnable(null, button2);
        }
    
    }
    
}

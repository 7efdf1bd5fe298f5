/*
 * Shows and edits one mailbox block as a tabbed dialog. It requests the block's record by serial
 * number, builds editor components from the flat list of strings in the first received element,
 * and exposes them through fourteen table models on up to eight tabs, plus a call-director table
 * supplied by a helper. Every editable model maps its cells to fixed positions in the shared list
 * data, and writes back a string and sets m_bIsChanged only when a component's value differs.
 * Three weekly schedules pair two time fields per day with an On/Off button and flag.
 * createComponents must run before createTable, and both before setTitleName and setMouseListener.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppPasswordTextBox;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.components.AppTimeTextField;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JButton;

/**
 * Each m_xxTBn field below feeds table model n: TB0 feeds model 0 and so on, and TB4, TB8 and TB10
 * are the three schedules. The numbers in the field comments are positions in the shared list
 * data.
 */
public class P1028MailboxBlock extends AppBlockListDetailDlg {

    /**
     * Rows 0–4 of the General table, filled from data 1, 2, 3, 6 and 9; slots 3 and 4 are
     * read-only in the table and change only through the block picker in TableListener.
     */
    private AppTextBox[] m_tfTB0       = new AppTextBox[5];
    /**
     * Row 5 of the General table; its entries are built from the language slots and its selected
     * index is stored at data 32.
     */
    private AppComboBox  m_cbTB0       = null;

    /**
     * Mailbox Controls rows 0–5, one combo per data slot 33–38, each storing its selected index as
     * a decimal string.
     */
    private AppComboBox[] m_cbTB1      = new AppComboBox[6];
    /**
     * Row 7 of Mailbox Controls, stored at data 40.
     */
    private AppTextBox    m_tfTB1      = null;
    /**
     * Row 6 of Mailbox Controls, stored at data 39.
     */
    private AppPasswordTextBox m_pwtfTB1  = null;

    /**
     * Authorization rows 0–8, backed by data 41–49.
     */
    private AppComboBox[] m_cbTB2      = new AppComboBox[9];

    /**
     * Message Alert rows 0 and 1 at data 50 and 51; the text box after it is row 2 at data 52.
     */
    private AppComboBox[] m_cbTB3      = new AppComboBox[2];
    private AppTextBox    m_tfTB3      = null;

    /**
     * One button per weekday in the Alerts schedule; its caption is reset inside isCellEditable
     * from the matching entry of the flag array below.
     */
    private JButton[]  m_btnOnOffTB4   = new JButton[7];
    /**
     * Per-day flag for the Alerts schedule: 1 means the day's times are cleared and locked and its
     * button reads On, 0 leaves the times editable.
     */
    private int[]      m_OnOffFlagTB4  = new int[7];
    /**
     * Two fields per day: index 2r is the start and 2r+1 the stop of day r, so field i reads its
     * hour and minute from data 53+2i and 54+2i.
     */
    private AppTimeTextField[] m_ttfTB4    = new AppTimeTextField[14];

    /**
     * Message Waiting Indicator rows: this combo at data 81 and the text box below at data 82.
     */
    private AppComboBox  m_cbTB5         = null;
    private AppTextBox   m_tfTB5         = null;

    /**
     * Autoforward rows 0 and 1 at data 83 and 84; the time field below is row 2 and is kept as a
     * single minute count at data 85.
     */
    private AppComboBox[] m_cbTB6        = new AppComboBox[2];
    private AppTimeTextField m_ttfTB6    = null;

    /**
     * Pager rows 0 and 1 at data 86 and 87; the text boxes below are rows 2 and 3 at data 89 and
     * 90. Data 88 has no component and is written only by the station picker.
     */
    private AppComboBox[] m_cbTB7        = new AppComboBox[2];
    private AppTextBox[]  m_tfTB7        = new AppTextBox[2];

    /**
     * Pager notification schedule, laid out like the Alerts schedule but based at data 91, so
     * field i uses 91+2i and 92+2i.
     */
    private JButton[]  m_btnOnOffTB8       = new JButton[7];
    private int[]      m_OnOffFlagTB8      = new int[7];
    private AppTimeTextField[] m_ttfTB8    = new AppTimeTextField[14];

    /**
     * Fax rows 0–3 at data 119–122; the text box below is row 4 at data 123.
     */
    private AppComboBox[] m_cbTB9      = new AppComboBox[4];
    private AppTextBox    m_tfTB9      = null;

    /**
     * Fax delivery schedule, same layout as the other two but based at data 124.
     */
    private JButton[]  m_btnOnOffTB10      = new JButton[7];
    private int[]      m_OnOffFlagTB10     = new int[7];
    private AppTimeTextField[] m_ttfTB10   = new AppTimeTextField[14];

    /**
     * E-Mail Gateway row 0 at data 152; the eleven text boxes below are rows 1–11 at data 153–163.
     */
    private AppComboBox   m_cbTB11       = null;
    private AppTextBox[]  m_tfTB11       = new AppTextBox[11];

    /**
     * Single read-only cell of the first Activity table, loaded from data 184.
     */
    private AppTextBox    m_tfTB12       = null;

    /**
     * Read-only activity counters from data 164–183, laid out three per row by model 13.
     */
    private AppTextBox[]  m_tfTB13       = new AppTextBox[20];

    /**
     * Helper that loads, shows and saves the Call Director tab; created in setReqDataInfo and
     * filled in createComponents.
     */
    private AppCallDirector m_extTable = null;

    /**
     * Serial handed to the call director: the four bytes of m_ReqSerial followed by a zero byte.
     */
    private byte[] m_extReq = new byte[5];

    /**
     * Last picker opened by TableListener; it is disposed right after its result is read.
     */
    private AppPopUpBlockList popBlock = null;

    /**
     * Kept as one instance so setMouseListener can remove it before adding it again.
     */
    private TableListener m_listener = new TableListener();

    /**
     * Sets up and shows the dialog for the block with the given serial. setReqDataInfo runs first
     * so that m_reqDataList and m_ReqSerial hold this block's request by the time requestData is
     * called.
     */
    public void createPage(String serial,ArrayList data)
    {
        // Must be a decimal string, since setReqDataInfo passes it to Integer.parseInt.
        m_curSerial = serial;
        m_alBlkAllData = data;
        setReqDataInfo();
        requestData(0,9);
        // The toolbar is built from the same block list that is kept in m_alBlkAllData.
        setToolBarButton(data);
        add(getToolBar(),BorderLayout.SOUTH);
        setVisible(true);
    }

    /**
     * Builds a single request for the mailbox record, with the serial number packed into
     * m_ReqSerial from offset 0. It also creates the call-director helper with its own request
     * code and this dialog as owner.
     */
    public void setReqDataInfo()
    {
        m_reqDataList = new AppRequestInfo[1];
        m_reqDataList[0] = new AppRequestInfo("1028");
        m_reqDataList[0].setDownMsgType((byte)0xD1);
        m_reqDataList[0].setUpMsgType((byte)0xF2);
        // A non-numeric serial makes Integer.parseInt throw NumberFormatException here, before
        // createPage reaches requestData.
        AppFunctions.int2byte(m_ReqSerial,0,Integer.parseInt(m_curSerial));
        m_reqDataList[0].setReqData(m_ReqSerial);

        m_extTable = new AppCallDirector("102C",this);
    }

    /**
     * Turns the received record into editor components by fixed list positions. Every slot passed
     * to Integer.parseInt must hold a decimal integer string; an empty or non-numeric one throws
     * NumberFormatException and stops the build. It also loads the call director's data, so it
     * must run before createTable.
     */
    public void createComponents()
    {
        int count = 0;
        int[] fn = null;
        int day = 0;
        int minute = 0;
        String[] cbData = new String[0];

        // The shared list that all table models read and write. Its positions are the record
        // layout, so changing an index here means changing the matching setValueAt and
        // TableListener code too.
        data = (ArrayList)m_reqDataList[0].getRecvData().get(0);


        m_tfTB0[0] = new AppTextBox(   9, 2);
        m_tfTB0[1] = new AppTextBox(  25, 16);
        m_tfTB0[2] = new AppTextBox(  12, 16);
        m_tfTB0[3] = new AppTextBox(  25, 16);
        m_tfTB0[4] = new AppTextBox(  25, 16);

        // Positions 4, 5, 7 and 8 have no text box; TableListener writes the picker's serial and
        // group number there next to the labels at 6 and 9.
        m_tfTB0[0].setText((String)data.get(1));
        m_tfTB0[1].setText((String)data.get(2));
        m_tfTB0[2].setText((String)data.get(3));
        m_tfTB0[3].setText((String)data.get(6));
        m_tfTB0[4].setText((String)data.get(9));

        count = 0;

        // Counts language names at data 10–20 and stops at the first empty one, so any name after
        // a gap is never shown.
        for(int i=0 ; i<11 ; i++)
        {
            String tmpdir = ((String)data.get(10+i));
            if(tmpdir.equals(""))
                break;
            else
                count++;
        }

        cbData = new String[count];
        for(int i=0 ; i<cbData.length ; i++)
        {
            // Each entry is the number from data 21+i with leading zeros dropped by parseInt, a
            // colon, then the name from data 10+i; for example "07" and "A" give "7:A".
            cbData[i] = Integer.parseInt((String)data.get(21+i))+":"+((String)data.get(10+i));
        }
        m_cbTB0 = new AppComboBox(cbData);
        // The stored value is a position in this list, not the number shown before the colon.
        m_cbTB0.setSelectedIndex(Integer.parseInt((String)data.get(32)));

        // Each combo starts at the index held in its slot, and model 1 later writes the index back
        // as a string.
        for(int i=0 ; i<m_cbTB1.length ; i++)
        {
            m_cbTB1[i] = new AppComboBox(107);
            m_cbTB1[i].setSelectedIndex(Integer.parseInt((String)data.get(33+i)));
        }
        // The password is loaded as text from data 39, and model 1 writes the field's text back to
        // the same slot.
        m_pwtfTB1 = new AppPasswordTextBox(9,8);
        m_pwtfTB1.setText((String)data.get(39));

        m_tfTB1 = new AppTextBox(   9, 3, 0, 999);
        m_tfTB1.setText((String)data.get(40));

        for(int i=0 ; i<m_cbTB2.length ; i++)
        {
            m_cbTB2[i] = new AppComboBox(107);
            m_cbTB2[i].setSelectedIndex(Integer.parseInt((String)data.get(41+i)));
        }

        m_cbTB3[0] = new AppComboBox(107);
        m_cbTB3[1] = new AppComboBox(107);
        m_tfTB3 = new AppTextBox( 26, 32);
        m_cbTB3[0].setSelectedIndex(Integer.parseInt((String)data.get(50)));
        m_cbTB3[1].setSelectedIndex(Integer.parseInt((String)data.get(51)));
        m_tfTB3.setText((String)data.get(52));

        // Time fields start unset; only those whose slots hold both an hour and a minute get a
        // value below.
        for(int i=0 ; i<m_ttfTB4.length ; i++)
        {
            m_ttfTB4[i] = new AppTimeTextField();
        }

        // All three schedules give their buttons the same commands OnOff0–OnOff6 with this dialog
        // as listener; setToolButtonAction tells them apart by the selected tab. Every flag starts
        // at 0 here and is raised below.
        for(int i=0 ; i<m_btnOnOffTB4.length ; i++)
        {
            m_OnOffFlagTB4[i] = 0;
            m_btnOnOffTB4[i] = new JButton(AppLang.getText("Off"));
            m_btnOnOffTB4[i].setFont(AppGlobal.g_btnFont);
            m_btnOnOffTB4[i].addActionListener(this);
            m_btnOnOffTB4[i].setActionCommand("OnOff"+i);

        }

        // fn[i] becomes 1 when time field i has an empty hour or minute slot. Otherwise the hour
        // from data 53+2i goes in as the first setDate argument and the minute from 54+2i as the
        // second.
        fn = new int[14];
        for(int i=0,count1=0 ; i<m_ttfTB4.length ; i++,count1+=2)
        {
            if(((String)data.get(53+count1)).equals("") || ((String)data.get(54+count1)).equals(""))
            {
                fn[i] = 1;
            }
            else
            {
                day = Integer.parseInt((String)data.get(53+count1));
                minute = Integer.parseInt((String)data.get(54+count1));
                m_ttfTB4[i].setDate(day,minute);
                fn[i] = 0;
            }
        }
        // A day is flagged only when both its start field 2i and stop field 2i+1 were empty; for
        // day 1 that means fields 2 and 3, slots 57–60. If only one pair is empty, the day stays
        // unflagged and that field stays unset.
        for(int i=0,count1=0 ; i<m_OnOffFlagTB4.length ; i++,count1+=2)
        {
           if(fn[count1] == 1 && fn[count1+1] == 1)
               m_OnOffFlagTB4[i] = 1;
        }

        m_cbTB5 = new AppComboBox(107);
        m_tfTB5 = new AppTextBox( 26, 16);
        m_cbTB5.setSelectedIndex(Integer.parseInt((String)data.get(81)));
        m_tfTB5.setText((String)data.get(82));

        m_cbTB6[0] = new AppComboBox(107);
        m_cbTB6[1] = new AppComboBox(107);
        m_ttfTB6 =  new AppTimeTextField();
        m_cbTB6[0].setSelectedIndex(Integer.parseInt((String)data.get(83)));
        m_cbTB6[1].setSelectedIndex(Integer.parseInt((String)data.get(84)));
        // Data 85 holds a total in minutes, split into hours and minutes; 135 gives 2 and 15, and
        // model 6 joins them back as hour*60+minute.
        day = Integer.parseInt((String)data.get(85))/60;
        minute = Integer.parseInt((String)data.get(85))%60;
        m_ttfTB6.setDate(day,minute);

        m_cbTB7[0] = new AppComboBox(107);
        m_cbTB7[1] = new AppComboBox(107);
        // Station label from data 89; its serial sits at data 88, which has no component of its
        // own.
        m_tfTB7[0] = new AppTextBox(  0, 16);
        m_tfTB7[1] = new AppTextBox( 26, 32);
        m_cbTB7[0].setSelectedIndex(Integer.parseInt((String)data.get(86)));
        m_cbTB7[1].setSelectedIndex(Integer.parseInt((String)data.get(87)));
        m_tfTB7[0].setText((String)data.get(89));
        m_tfTB7[1].setText((String)data.get(90));

        // Second schedule, built exactly like the first but from data 91–118.
        for(int i=0 ; i<m_ttfTB8.length ; i++)
        {
            m_ttfTB8[i] = new AppTimeTextField();
        }

        for(int i=0 ; i<m_btnOnOffTB8.length ; i++)
        {
            m_OnOffFlagTB8[i] = 0;
            m_btnOnOffTB8[i] = new JButton(AppLang.getText("Off"));
            m_btnOnOffTB8[i].setFont(AppGlobal.g_btnFont);
            m_btnOnOffTB8[i].addActionListener(this);
            m_btnOnOffTB8[i].setActionCommand("OnOff"+i);

        }

        // Same emptiness test as the Alerts schedule, offset to data 91: field i reads 91+2i and
        // 92+2i.
        fn = new int[14];
        for(int i=0,count1=0 ; i<m_ttfTB8.length ; i++,count1+=2)
        {
            if(((String)data.get(91+count1)).equals("") || ((String)data.get(92+count1)).equals(""))
            {
                fn[i] = 1;
            }
            else
            {
                day = Integer.parseInt((String)data.get(91+count1));
                minute = Integer.parseInt((String)data.get(92+count1));
                m_ttfTB8[i].setDate(day,minute);
                fn[i] = 0;
            }
        }
        // Same pairing rule as the Alerts flags, over the pager fields.
        for(int i=0,count1=0 ; i<m_OnOffFlagTB8.length ; i++,count1+=2)
        {
           if(fn[count1] == 1 && fn[count1+1] == 1)
               m_OnOffFlagTB8[i] = 1;
        }

        // Fax combos start from data 119–122.
        for(int i=0 ; i<(m_cbTB9.length) ; i++)
        {
            m_cbTB9[i] = new AppComboBox(107);
            m_cbTB9[i].setSelectedIndex(Integer.parseInt((String)data.get(119+i)));
        }
        m_tfTB9 = new AppTextBox( 26, 32);
        m_tfTB9.setText((String)data.get(123));

        // Third schedule, built from data 124–151.
        for(int i=0 ; i<m_ttfTB10.length ; i++)
            m_ttfTB10[i] = new AppTimeTextField();

        for(int i=0 ; i<m_btnOnOffTB10.length ; i++)
        {
            m_OnOffFlagTB10[i] = 0;
            m_btnOnOffTB10[i] = new JButton(AppLang.getText("Off"));
            m_btnOnOffTB10[i].setFont(AppGlobal.g_btnFont);
            m_btnOnOffTB10[i].addActionListener(this);
            m_btnOnOffTB10[i].setActionCommand("OnOff"+i);

        }

        fn = new int[14];
        for(int i=0,count1=0 ; i<m_ttfTB10.length ; i++,count1+=2)
        {
            if(((String)data.get(124+count1)).equals("") || ((String)data.get(125+count1)).equals(""))
            {
                fn[i] = 1;
            }
            else
            {
                day = Integer.parseInt((String)data.get(124+count1));
                minute = Integer.parseInt((String)data.get(125+count1));
                m_ttfTB10[i].setDate(day,minute);
                fn[i] = 0;
            }
        }
        // Same pairing rule again, over the fax fields.
        for(int i=0,count1=0 ; i<m_OnOffFlagTB10.length ; i++,count1+=2)
        {
           if(fn[count1] == 1 && fn[count1+1] == 1)
               m_OnOffFlagTB10[i] = 1;
        }

        // Gateway switch at data 152; the text boxes after it read 153–163.
        m_cbTB11= new AppComboBox(107);
        m_cbTB11.setSelectedIndex(Integer.parseInt((String)data.get(152)));

        for(int i=0 ; i<m_tfTB11.length ; i++)
        {
            m_tfTB11[i] = new AppTextBox(  0, 59);
            m_tfTB11[i].setText((String)data.get(153+i));
        }

        // Date last accessed sits at data 184, after the activity counters at 164–183.
        m_tfTB12 = new AppTextBox(   0, 30);
        m_tfTB12.setText((String)data.get(184));

        // Counter i comes from data 164+i; model 13 decides which row and column shows each one.
        for(int i=0 ; i<m_tfTB13.length ; i++)
        {
            m_tfTB13[i] = new AppTextBox(0,30);
            m_tfTB13[i].setText((String)data.get(164+i));
        }

        //Table - Call Director
        if(m_extTable.m_modBlockInfo == null)
            m_extTable.getModeData();
        // The call director's five-byte serial is this block's four serial bytes plus a trailing
        // zero.
        m_extReq[0] = m_ReqSerial[0]; m_extReq[1] = m_ReqSerial[1]; m_extReq[2] = m_ReqSerial[2]; m_extReq[3] = m_ReqSerial[3];
        m_extReq[4] = 0;
        // The helper then loads its call data for that serial and builds its components, ready for
        // the m_extTable.createTable call in createTable.
        m_extTable.setSerialNum(m_extReq);
        m_extTable.getCallData();
        m_extTable.createComponent();
    }

    /**
     * Builds fourteen table models over the components from createComponents and places them on
     * the tab panels. Titles are appended to m_rowTitle and m_colTitle in model order, and model n
     * reads entry n of each, so the add calls must keep this order. Every setValueAt ignores its
     * value argument and reads the component itself.
     */
    public void createTable()
    {
        m_model = new AppTableModel[14];
        m_table = new AppTable[14];

        //Table Value Setting
        m_rowTitle.add(new String[][]{{"VMS Group"},{"Label Name"},{"Number"},{"Extension"},{"Mclass"},{"Language"}});
        // These row titles have two header columns; Directory heads rows 4 and 5 so they read
        // Directory/Public and Directory/User, matching the spans set on model 1.
        m_rowTitle.add(new String[][]{{"Announce only mailbox",""},{"Send broadcast MSG allowed",""},{"Use LIFO message ordering",""},{"New message beep(s)",""},{"Directory","Public"},{"","User"},{"Subscriber password",""},{"Retention days remaining (days)",""}});
        m_rowTitle.add(new String[][]{{"Forced messages allowed"},{"Workload manager"},{"Commitment/Follow up allowed"},{"Message grouping allowed"},{"Mailbox greeting allowed"},{"Message alert control allowed"},{"Extended prompting enabled"},{"Auto play of new messages enabled"},{"Auto play of message info enabled"}});
        m_rowTitle.add(new String[][]{{"Message alert is currently on"},{"Alert on urgent messages only"},{"Alert phone number"}});
        m_rowTitle.add(new String[][]{{"Sunday"},{"Monday"},{"Tuesday"},{"Wednesday"},{"Thursday"},{"Friday"},{"Saturday"}});
        m_rowTitle.add(new String[][]{{"This mailbox has an MWI"},{"MWI number"}});
        m_rowTitle.add(new String[][]{{"Enable autoforward"},{"Delete after forwarding"},{"Auto forward delay (HH:MM)"}});
        m_rowTitle.add(new String[][]{{"Pager notification is enabled"},{"Notify on urgent messages only"},{"Station"},{"Dial"}});
        m_rowTitle.add(new String[][]{{"Sunday"},{"Monday"},{"Tuesday"},{"Wednesday"},{"Thursday"},{"Friday"},{"Saturday"}});
        m_rowTitle.add(new String[][]{{"Mailbox can receive faxes"},{"Mailbox can send faxes"},{"Fax delivery is on"},{"Deliver urgent faxes only"},{"Fax number"}});
        m_rowTitle.add(new String[][]{{"Sunday"},{"Monday"},{"Tuesday"},{"Wednesday"},{"Thursday"},{"Friday"},{"Saturday"}});
        m_rowTitle.add(new String[][]{{"Enable E-Mail Gateway support"},{"From"},{"Deliver MSG - 1"},{"Deliver MSG - 2"},{"Deliver MSG - 3"},{"Deliver MSG - 4"},{"Deliver MSG - 5"},{"Notify Only - 1"},{"Notify Only - 2"},{"Notify Only - 3"},{"Notify Only - 4"},{"Notify Only - 5"}});
        m_rowTitle.add(new String[][]{{"Date last accessed"}});
        m_rowTitle.add(new String[][]{{"Mailbox access count"},{"Messages sent"},{"Messages received"},{"Total connect minutes"},{"Current message count"},{"New messages"},{"Saved messages"}});

        //Table Title Setting
        m_colTitle.add(new String[][]{{"General"}});
        m_colTitle.add(new String[][]{{"Mailbox Controls"}});
        m_colTitle.add(new String[][]{{"Authorization"}});
        m_colTitle.add(new String[][]{{"Message Alert"}});
        // Schedule headers have two levels: the first row is spanned across all three columns by
        // setColHeaderColSpan(0,0,3), and the second names the Start, Stop and ON/OFF columns.
        m_colTitle.add(new String[][]{{"Delivery Schedule","",""},{"Start","Stop","ON/OFF"}});
        m_colTitle.add(new String[][]{{"Message Waiting Indicators"}});
        m_colTitle.add(new String[][]{{"Message Autoforward"}});
        m_colTitle.add(new String[][]{{"Pager Notification"}});
        m_colTitle.add(new String[][]{{"Notification Schedule","",""},{"Start","Stop","ON/OFF"}});
        m_colTitle.add(new String[][]{{""}});
        m_colTitle.add(new String[][]{{"Delivery Schedule","",""},{"Start","Stop","ON/OFF"}});
        m_colTitle.add(new String[][]{{"E-Mail Gate Way"}});
        m_colTitle.add(new String[][]{{"Activity"}});
        // Activity counters are shown in three columns: Public, Subscriber and Totals.
        m_colTitle.add(new String[][]{{"Activity","",""},{"Public","Subscriber","Totals"}});

        //TAble #1 : General
        m_model[0] = new AppTableModel((String[][])m_rowTitle.get(0),(String[][])m_colTitle.get(0),"")
        {
            // Rows 0–4 return text boxes and row 5 the language combo; the table shows the
            // component itself.
            public Object getValueAt(int row, int col)
            {
                return ((row != 5)? m_tfTB0[row]:m_cbTB0);
            }

            // Only rows 1, 2 and 5 write back, to data 2, 3 and 32. For other rows preValue and
            // curValue both stay empty, so the comparison below writes nothing.
            public void setValueAt(Object value,int row,int col)
            {
                String preValue = "";
                String curValue = "";
                int idx=0;

                switch(row)
                {
                    case 1 :
                                idx = 2;
                                preValue = (String)data.get(idx);
                                curValue = m_tfTB0[1].getText();
                                break;
                    case 2 :
                                idx = 3;
                                preValue = (String)data.get(idx);
                                curValue = m_tfTB0[2].getText();
                                break;
                    case 5 :
                                idx = 32;
                                preValue = (String)data.get(idx);
                                curValue = m_cbTB0.getSelectedIndex()+"";
                                break;
                    default :
                                break;
                }

                // The list and m_bIsChanged change only on a real difference, so committing an
                // unchanged cell does not mark the block as edited.
                if(!preValue.equals(curValue))
                {
                    m_bIsChanged = true;
                    data.set(idx,curValue);
                }
            }

            // Rows 0, 3 and 4 are locked; 3 and 4 are filled by a double-click picker in
            // TableListener instead.
            public boolean isCellEditable(int row, int col)
            {
                if(row == 0 || row == 3 || row == 4)
                    return false;
                else
                    return true;
            }
        };

        m_model[0].setRowWidth(new int[]{300});
        m_model[0].setColWidth(new int[]{250});

        //Table #2 : Mailbox Controls
        m_model[1] = new AppTableModel((String[][])m_rowTitle.get(1),(String[][])m_colTitle.get(1),"")
        {
            public Object getValueAt(int row, int col)
            {
                // Row 6 is the password, row 7 the text box, rows 0–5 the combos.
                if(row == 6) return m_pwtfTB1;
                else if(row == 7) return m_tfTB1;
                else return m_cbTB1[row];
            }

            public void setValueAt(Object value,int row,int col)
            {
                // Row r maps to data 33+r throughout, so rows 6 and 7 land on 39 and 40.
                String preValue = ((String)data.get(row+33));
                String curValue = "";

                if(row <= 5 )
                    curValue = m_cbTB1[row].getSelectedIndex()+"";
                else if(row == 6)
                    curValue = m_pwtfTB1.getText();
                else if(row == 7)
                    curValue = m_tfTB1.getText();

                if(!preValue.equals(curValue))
                {
                    m_bIsChanged = true;
                    data.set(row+33,curValue);
                }
            }

            public boolean isCellEditable(int row, int col){return true;}
        };

        // Rows 0–3, 6 and 7 merge both header columns into one; row 4's first header cell spans
        // rows 4 and 5 for the Directory group.
        m_model[1].setRowHeaderColSpan(0,0,2);
        m_model[1].setRowHeaderColSpan(1,0,2);
        m_model[1].setRowHeaderColSpan(2,0,2);
        m_model[1].setRowHeaderColSpan(3,0,2);
        m_model[1].setRowHeaderRowSpan(4,0,2);
        m_model[1].setRowHeaderColSpan(6,0,2);
        m_model[1].setRowHeaderColSpan(7,0,2);
        // Two widths because this table's row header has two columns.
        m_model[1].setRowWidth(new int[]{200,100});
        m_model[1].setColWidth(new int[]{250});

        //Table #3 : Authorization
        m_model[2] = new AppTableModel((String[][])m_rowTitle.get(2),(String[][])m_colTitle.get(2),"")
        {
            public Object getValueAt(int row, int col)
            {
                return m_cbTB2[row];
            }

            public void setValueAt(Object value,int row,int col)
            {
                // Row r maps to data 41+r.
                String preValue = ((String)data.get(row+41));
                String curValue = m_cbTB2[row].getSelectedIndex()+"";

                if(!preValue.equals(curValue))
                {
                    m_bIsChanged = true;
                    data.set(row+41,curValue);
                }
            }

            public boolean isCellEditable(int row, int col)
            {
                    return true;
            }
        };
        m_model[2].setRowWidth(new int[]{300});
        m_model[2].setColWidth(new int[]{250});

        //Table #4 : Message Alert
        m_model[3] = new AppTableModel((String[][])m_rowTitle.get(3),(String[][])m_colTitle.get(3),"")
        {
            public Object getValueAt(int row, int col)
            {
                switch (row)
                {
                    case 0  : return m_cbTB3[0]    ;
                    case 1  : return m_cbTB3[1]   ;
                    case 2  : return m_tfTB3 ;
                    default :
                }
                return null;
            }

            public void setValueAt(Object value,int row,int col)
            {
                // Row r maps to data 50+r; the combos store their index and row 2 stores the phone
                // number text.
                String preValue = (String)data.get(50+row);
                String curValue = "";
                switch (row) {
                    case 0  : curValue = m_cbTB3[0].getSelectedIndex() +"";break;
                    case 1  : curValue = m_cbTB3[1].getSelectedIndex() +"";break;
                    case 2  : curValue = m_tfTB3.getText(); break;
                    default : break;
                }

                if(!preValue.equals(curValue))
                {
                    m_bIsChanged = true;
                    data.set(row+50,curValue);
                }
            }

            public boolean isCellEditable(int row, int col)
            {
                return true;
            }
        };
        m_model[3].setRowWidth(new int[]{270});
        m_model[3].setColWidth(new int[]{250});

        //Table #5 : Schedule
        m_model[4] = new AppTableModel((String[][])m_rowTitle.get(4),(String[][])m_colTitle.get(4),"")
        {
            // Day r shows start field 2r, stop field 2r+1 and button r; for Wednesday, row 3, that
            // is fields 6 and 7.
            public Object getValueAt(int row, int col)
            {
                int idx = row*2;
                switch (col)
                {
                    case 0  : return m_ttfTB4[idx]   ;
                    case 1  : return m_ttfTB4[idx+1]   ;
                    case 2  : return m_btnOnOffTB4[row]  ;
                    default :
                }
                return null;
            }

            // Commits one time cell as a pair of hour and minute strings. Column 0 uses the start
            // field and data 53+4r and 54+4r; any other column uses the stop field and 55+4r and
            // 56+4r. For row 3, column 1 that is field 7 and slots 67 and 68.
            public void setValueAt(Object value,int row,int col)
            {
                String preValueHour = "";
                String preValueMin = "";
                String curValueHour = "";
                String curValueMin = "";
                int dataIdx = 0;
                int idx = row * 2;

                if(col == 0)
                {
                    dataIdx = 53+row*4;
                    preValueHour = ((String)data.get(dataIdx));
                    preValueMin = ((String)data.get(dataIdx+1));
                    curValueHour = m_ttfTB4[idx].getHour()+"";
                    curValueMin = m_ttfTB4[idx].getMinute()+"";

                }
                else
                {
                    dataIdx = 55+row*4;
                    preValueHour = ((String)data.get(dataIdx));
                    preValueMin = ((String)data.get(dataIdx+1));
                    curValueHour = m_ttfTB4[idx+1].getHour()+"";
                    curValueMin = m_ttfTB4[idx+1].getMinute()+"";
                }

                // Both slots are written together when either part changed, so the hour and minute
                // always come from the same field.
                if(!preValueHour.equals(curValueHour) || !preValueMin.equals(curValueMin))
                {
                    m_bIsChanged = true;
                    data.set(dataIdx, curValueHour);
                    data.set(dataIdx+1, curValueMin);
                }
            }

            // Besides answering, this applies the day's flag. A flagged day has both times reset
            // to 0:00, its button shows On and its time cells refuse editing; otherwise the button
            // shows Off. So the caption and reset happen only when this is called for column 0 or
            // 1; the button column and other rows return true.
            public boolean isCellEditable(int row, int col)
            {
                switch(row)
                {
                    // Each case is the same for day r with fields 2r and 2r+1; only the indices
                    // differ.
                    case 0  : if(col==0 || col==1)
                              {
                                   if(m_OnOffFlagTB4[0] == 1)
                                   {
                                        m_ttfTB4[0].setDate(0,0);
                                        m_ttfTB4[1].setDate(0,0);
                                        m_btnOnOffTB4[0].setText(AppLang.getText("On"));
                                        return false;
                                   }
                                   else
                                   {
                                       m_btnOnOffTB4[0].setText(AppLang.getText("Off"));
                                       return true;
                                   }
                               }
                               break;
                    case 1  : if(col==0 || col==1)
                              {
                                  if(m_OnOffFlagTB4[1] == 1)
                                  {
                                        m_ttfTB4[2].setDate(0,0);
                                        m_ttfTB4[3].setDate(0,0);
                                        m_btnOnOffTB4[1].setText(AppLang.getText("On"));
                                        return false;
                                  }
                                  else
                                  {
                                        m_btnOnOffTB4[1].setText(AppLang.getText("Off"));
                                        return true;
                                  }
                              }
                              break;
                    case 2  : if(col==0 || col==1)
                              {
                                  if(m_OnOffFlagTB4[2] == 1)
                                  {
                                        m_ttfTB4[4].setDate(0,0);
                                        m_ttfTB4[5].setDate(0,0);
                                        m_btnOnOffTB4[2].setText(AppLang.getText("On"));
                                        return false;
                                  }
                                  else
                                  {
                                        m_btnOnOffTB4[2].setText(AppLang.getText("Off"));
                                        return true;
                                  }
                              }
                              break;
                    case 3  : if(col==0 || col==1)
                              {
                                  if(m_OnOffFlagTB4[3] == 1)
                                  {
                                        m_ttfTB4[6].setDate(0,0);
                                        m_ttfTB4[7].setDate(0,0);
                                        m_btnOnOffTB4[3].setText(AppLang.getText("On"));
                                        return false;
                                  }
                                  else
                                  {
                                        m_btnOnOffTB4[3].setText(AppLang.getText("Off"));
                                        return true;
                                  }
                              }
                              break;
                    case 4  : if(col==0 || col==1)
                              {
                                  if(m_OnOffFlagTB4[4] == 1)
                                  {
                                        m_ttfTB4[8].setDate(0,0);
                                        m_ttfTB4[9].setDate(0,0);
                                        m_btnOnOffTB4[4].setText(AppLang.getText("On"));
                                        return false;
                                  }
                                  else
                                  {
                                        m_btnOnOffTB4[4].setText(AppLang.getText("Off"));
                                        return true;
                                  }
                              }
                              break;
                    case 5  : if(col==0 || col==1)
                              {
                                  if(m_OnOffFlagTB4[5] == 1)
                                  {
                                        m_ttfTB4[10].setDate(0,0);
                                        m_ttfTB4[11].setDate(0,0);
                                        m_btnOnOffTB4[5].setText(AppLang.getText("On"));
                                        return false;
                                  }
                                  else
                                  {
                                        m_btnOnOffTB4[5].setText(AppLang.getText("Off"));
                                        return true;
                                  }
                              }
                              break;
                    case 6  : if(col==0 || col==1)
                              {
                                  if(m_OnOffFlagTB4[6] == 1)
                                  {
                                        m_ttfTB4[12].setDate(0,0);
                                        m_ttfTB4[13].setDate(0,0);
                                        m_btnOnOffTB4[6].setText(AppLang.getText("On"));
                                        return false;
                                  }
                                  else
                                  {
                                        m_btnOnOffTB4[6].setText(AppLang.getText("Off"));
                                        return true;
                                  }
                              }
                              break;
                    default :break;

                }

                return true;
            }
        };

        // Spans the first header row across the Start, Stop and ON/OFF columns.
        m_model[4].setColHeaderColSpan(0,0,3);
        m_model[4].setRowWidth(new int[]{200});
        m_model[4].setColWidth(new int[]{120,120,80});

        //Table #6 : Message Waiting Indicators
        m_model[5] = new AppTableModel((String[][])m_rowTitle.get(5),(String[][])m_colTitle.get(5),"")
        {
            public Object getValueAt(int row, int col)
            {
                switch (row)
                {
                    case 0  : return m_cbTB5  ;
                    case 1  : return m_tfTB5  ;
                    default :
                }
                return null;
            }

            public void setValueAt(Object value,int row,int col)
            {
                // Row r maps to data 81+r.
                String preValue = (String)data.get(81+row);
                String curValue = "";
                switch (row) {
                    case 0  : curValue = m_cbTB5.getSelectedIndex()+""; break;
                    case 1  : curValue = m_tfTB5.getText(); break;
                    default : break;
                }
                if(!preValue.equals(curValue))
                {
                    m_bIsChanged = true;
                    data.set(81+row,curValue);
                }
            }

            public boolean isCellEditable(int row, int col)
            {
                return true;
            }
        };

        m_model[5].setRowWidth(new int[]{260});
        m_model[5].setColWidth(new int[]{250});

        //Table #7 : Mesaage Autoforward
        m_model[6] = new AppTableModel((String[][])m_rowTitle.get(6),(String[][])m_colTitle.get(6),"")
        {
            public Object getValueAt(int row, int col)
            {
                switch (row)
                {
                    case 0  : return m_cbTB6[0]  ;
                    case 1  : return m_cbTB6[1]  ;
                    case 2  : return m_ttfTB6    ;
                    default :
                }
                return null;
            }

            public void setValueAt(Object value,int row,int col)
            {
                String preValue = (String)data.get(83+row);
                String curValue = "";

                switch (row) {
                    case 0  : curValue = m_cbTB6[0].getSelectedIndex()+""; break;
                    case 1  : curValue = m_cbTB6[1].getSelectedIndex()+""; break;
                    // Stores the delay as total minutes, e.g. 1:30 becomes "90", matching the
                    // split done in createComponents.
                    case 2  : curValue = ((m_ttfTB6.getHour()*60)+m_ttfTB6.getMinute())+""; break;
                    default : break;
                }
                if(!preValue.equals(curValue))
                {
                    m_bIsChanged = true;
                    data.set(83+row, curValue);
                }
            }
            public boolean isCellEditable(int row, int col){ return true; }
        };

        m_model[6].setRowWidth(new int[]{260});
        m_model[6].setColWidth(new int[]{250});

        //Table #8 : Pager Notification
        m_model[7] = new AppTableModel((String[][])m_rowTitle.get(7),(String[][])m_colTitle.get(7),"")
        {
            public Object getValueAt(int row, int col)
            {
                switch (row)
                {
                    case 0  : return m_cbTB7[0]  ;
                    case 1  : return m_cbTB7[1]  ;
                    case 2  : return m_tfTB7[0]  ;
                    case 3  : return m_tfTB7[1]  ;
                    default :
                }
                return null;
            }

            // Rows 0, 1 and 3 write to data 86, 87 and 90. Row 2 falls to the default with index 0
            // and two empty strings, so nothing is written and the station changes only through
            // TableListener.
            public void setValueAt(Object value,int row,int col)
            {
                String preValue = "";
                String curValue = "";
                int index = 0;

                switch (row) {
                    case 0  : index = 86; preValue = (String)data.get(index); curValue = m_cbTB7[0].getSelectedIndex()+""; break;
                    case 1  : index = 87; preValue = (String)data.get(index); curValue = m_cbTB7[1].getSelectedIndex()+""; break;
                    case 3  : index = 90; preValue = (String)data.get(index); curValue = m_tfTB7[1].getText(); break;
                    default : break;
                }

                if(!preValue.equals(curValue))
                {
                    m_bIsChanged = true;
                    data.set(index, curValue);
                }
            }
            public boolean isCellEditable(int row, int col)
            {
                // Row 2 holds the station label chosen by the picker, so it cannot be typed into.
                if(row == 2) return false;
                return true;
            }
        };

        m_model[7].setRowWidth(new int[]{260});
        m_model[7].setColWidth(new int[]{250});

        //Table #9 : Schedule(Paget Notification
        m_model[8] = new AppTableModel((String[][])m_rowTitle.get(8),(String[][])m_colTitle.get(8),"")
        {
            // Same layout as the Alerts schedule, over the pager time fields and buttons.
            public Object getValueAt(int row, int col)
            {
                int idx = row*2;
                switch (col)
                {
                    case 0  : return m_ttfTB8[idx]   ;
                    case 1  : return m_ttfTB8[idx+1]   ;
                    case 2  : return m_btnOnOffTB8[row]  ;
                    default :
                }
                return null;
            }

            public void setValueAt(Object value,int row,int col)
            {
                String preValueHour = "";
                String preValueMin = "";
                String curValueHour = "";
                String curValueMin = "";
                int dataIdx = 0;
                int idx = row * 2;

                // Column 0 uses data 91+4r and 92+4r; other columns use 93+4r and 94+4r.
                if(col == 0)
                {
                    dataIdx = 91+row*4;
                    preValueHour = ((String)data.get(dataIdx));
                    preValueMin = ((String)data.get(dataIdx+1));
                    curValueHour = m_ttfTB8[idx].getHour()+"";
                    curValueMin = m_ttfTB8[idx].getMinute()+"";
                }
                else
                {
                    dataIdx = 93+row*4;
                    preValueHour = ((String)data.get(dataIdx));
                    preValueMin = ((String)data.get(dataIdx+1));
                    curValueHour = m_ttfTB8[idx+1].getHour()+"";
                    curValueMin = m_ttfTB8[idx+1].getMinute()+"";
                }

                if(!preValueHour.equals(curValueHour) || !preValueMin.equals(curValueMin))
                {
                    m_bIsChanged = true;
                    data.set(dataIdx, curValueHour);
                    data.set(dataIdx+1, curValueMin);
                }
            }
            // Same flag handling as the Alerts schedule, using the pager flags, fields and
            // buttons.
            public boolean isCellEditable(int row, int col)
            {

                switch(row)
                {
                    case 0  : if(col==0 || col==1)
                              {
                                   if(m_OnOffFlagTB8[0] == 1)
                                   {
                                        m_ttfTB8[0].setDate(0,0);
                                        m_ttfTB8[1].setDate(0,0);
                                        m_btnOnOffTB8[0].setText(AppLang.getText("On"));
                                        return false;
                                   }
                                   else
                                   {
                                       m_btnOnOffTB8[0].setText(AppLang.getText("Off"));
                                       return true;
                                   }
                               }
                               break;
                    case 1  : if(col==0 || col==1)
                              {
                                  if(m_OnOffFlagTB8[1] == 1)
                                  {
                                        m_ttfTB8[2].setDate(0,0);
                                        m_ttfTB8[3].setDate(0,0);
                                        m_btnOnOffTB8[1].setText(AppLang.getText("On"));
                                        return false;
                                  }
                                  else
                                  {
                                        m_btnOnOffTB8[1].setText(AppLang.getText("Off"));
                                        return true;
                                  }
                              }
                              break;
                    case 2  : if(col==0 || col==1)
                              {
                                  if(m_OnOffFlagTB8[2] == 1)
                                  {
                                        m_ttfTB8[4].setDate(0,0);
                                        m_ttfTB8[5].setDate(0,0);
                                        m_btnOnOffTB8[2].setText(AppLang.getText("On"));
                                        return false;
                                  }
                                  else
                                  {
                                        m_btnOnOffTB8[2].setText(AppLang.getText("Off"));
                                        return true;
                                  }
                              }
                              break;
                    case 3  : if(col==0 || col==1)
                              {
                                  if(m_OnOffFlagTB8[3] == 1)
                                  {
                                        m_ttfTB8[6].setDate(0,0);
                                        m_ttfTB8[7].setDate(0,0);
                                        m_btnOnOffTB8[3].setText(AppLang.getText("On"));
                                        return false;
                                  }
                                  else
                                  {
                                        m_btnOnOffTB8[3].setText(AppLang.getText("Off"));
                                        return true;
                                  }
                              }
                              break;
                    case 4  : if(col==0 || col==1)
                              {
                                  if(m_OnOffFlagTB8[4] == 1)
                                  {
                                        m_ttfTB8[8].setDate(0,0);
                                        m_ttfTB8[9].setDate(0,0);
                                        m_btnOnOffTB8[4].setText(AppLang.getText("On"));
                                        return false;
                                  }
                                  else
                                  {
                                        m_btnOnOffTB8[4].setText(AppLang.getText("Off"));
                                        return true;
                                  }
                              }
                              break;
                    case 5  : if(col==0 || col==1)
                              {
                                  if(m_OnOffFlagTB8[5] == 1)
                                  {
                                        m_ttfTB8[10].setDate(0,0);
                                        m_ttfTB8[11].setDate(0,0);
                                        m_btnOnOffTB8[5].setText(AppLang.getText("On"));
                                        return false;
                                  }
                                  else
                                  {
                                        m_btnOnOffTB8[5].setText(AppLang.getText("Off"));
                                        return true;
                                  }
                              }
                              break;
                    case 6  : if(col==0 || col==1)
                              {
                                  if(m_OnOffFlagTB8[6] == 1)
                                  {
                                        m_ttfTB8[12].setDate(0,0);
                                        m_ttfTB8[13].setDate(0,0);
                                        m_btnOnOffTB8[6].setText(AppLang.getText("On"));
                                        return false;
                                  }
                                  else
                                  {
                                        m_btnOnOffTB8[6].setText(AppLang.getText("Off"));
                                        return true;
                                  }
                              }
                              break;
                    default :break;

                }

                return true;
            }
        };

        m_model[8].setColHeaderColSpan(0,0,3);
        m_model[8].setRowWidth(new int[]{260});
        m_model[8].setColWidth(new int[]{125,125,80});

        //Table #10 : FAX MAIL
        m_model[9] = new AppTableModel((String[][])m_rowTitle.get(9),(String[][])m_colTitle.get(9),"")
        {
            public Object getValueAt(int row, int col)
            {
                switch (row)
                {
                    case 0  : return m_cbTB9[0]  ;
                    case 1  : return m_cbTB9[1]  ;
                    case 2  : return m_cbTB9[2]  ;
                    case 3  : return m_cbTB9[3]  ;
                    case 4  : return m_tfTB9  ;
                    default :
                }
                return null;
            }

            public void setValueAt(Object value,int row,int col)
            {
                String preValue = "";
                String curValue = "";
                int index = 0;

                // Rows 0–4 map one to one onto data 119–123.
                switch (row) {
                    case 0  : index = 119; preValue = (String)data.get(index); curValue = m_cbTB9[0].getSelectedIndex()+""; break;
                    case 1  : index = 120; preValue = (String)data.get(index); curValue = m_cbTB9[1].getSelectedIndex()+""; break;
                    case 2  : index = 121; preValue = (String)data.get(index); curValue = m_cbTB9[2].getSelectedIndex()+""; break;
                    case 3  : index = 122; preValue = (String)data.get(index); curValue = m_cbTB9[3].getSelectedIndex()+""; break;
                    case 4  : index = 123; preValue = (String)data.get(index); curValue = m_tfTB9.getText(); break;
                    default : break;
                }

                if(!preValue.equals(curValue))
                {
                    m_bIsChanged = true;
                    data.set(index, curValue);
                }
            }
            public boolean isCellEditable(int row, int col){ return true; }
        };

        m_model[9].setRowWidth(new int[]{260});
        m_model[9].setColWidth(new int[]{250});

        //Table #11 : Schedule(FAX MAIL)
        m_model[10] = new AppTableModel((String[][])m_rowTitle.get(10),(String[][])m_colTitle.get(10),"")
        {
            // Same layout again, over the fax time fields and buttons.
            public Object getValueAt(int row, int col)
            {
                int idx = row*2;
                switch (col)
                {
                    case 0  : return m_ttfTB10[idx]   ;
                    case 1  : return m_ttfTB10[idx+1]   ;
                    case 2  : return m_btnOnOffTB10[row]  ;
                    default :
                }
                return null;
            }

            public void setValueAt(Object value,int row,int col)
            {
                String preValueHour = "";
                String preValueMin = "";
                String curValueHour = "";
                String curValueMin = "";
                int dataIdx = 0;
                int idx = row * 2;

                // Column 0 uses data 124+4r and 125+4r; other columns use 126+4r and 127+4r.
                if(col == 0)
                {
                    dataIdx = 124+row*4;
                    preValueHour = ((String)data.get(dataIdx));
                    preValueMin = ((String)data.get(dataIdx+1));
                    curValueHour = m_ttfTB10[idx].getHour()+"";
                    curValueMin = m_ttfTB10[idx].getMinute()+"";

                }
                else
                {
                    dataIdx = 126+row*4;
                    preValueHour = ((String)data.get(dataIdx));
                    preValueMin = ((String)data.get(dataIdx+1));
                    curValueHour = m_ttfTB10[idx+1].getHour()+"";
                    curValueMin = m_ttfTB10[idx+1].getMinute()+"";
                }

                if(!preValueHour.equals(curValueHour) || !preValueMin.equals(curValueMin))
                {
                    m_bIsChanged = true;
                    data.set(dataIdx, curValueHour);
                    data.set(dataIdx+1, curValueMin);
                }
            }
            // Same flag handling, using the fax flags, fields and buttons.
            public boolean isCellEditable(int row, int col)
            {

                switch(row)
                {
                    case 0  : if(col==0 || col==1)
                              {
                                   if(m_OnOffFlagTB10[0] == 1)
                                   {
                                        m_ttfTB10[0].setDate(0,0);
                                        m_ttfTB10[1].setDate(0,0);
                                        m_btnOnOffTB10[0].setText(AppLang.getText("On"));
                                        return false;
                                   }
                                   else
                                   {
                                       m_btnOnOffTB10[0].setText(AppLang.getText("Off"));
                                       return true;
                                   }
                               }
                               break;
                    case 1  : if(col==0 || col==1)
                              {
                                  if(m_OnOffFlagTB10[1] == 1)
                                  {
                                        m_ttfTB10[2].setDate(0,0);
                                        m_ttfTB10[3].setDate(0,0);
                                        m_btnOnOffTB10[1].setText(AppLang.getText("On"));
                                        return false;
                                  }
                                  else
                                  {
                                        m_btnOnOffTB10[1].setText(AppLang.getText("Off"));
                                        return true;
                                  }
                              }
                              break;
                    case 2  : if(col==0 || col==1)
                              {
                                  if(m_OnOffFlagTB10[2] == 1)
                                  {
                                        m_ttfTB10[4].setDate(0,0);
                                        m_ttfTB10[5].setDate(0,0);
                                        m_btnOnOffTB10[2].setText(AppLang.getText("On"));
                                        return false;
                                  }
                                  else
                                  {
                                        m_btnOnOffTB10[2].setText(AppLang.getText("Off"));
                                        return true;
                                  }
                              }
                              break;
                    case 3  : if(col==0 || col==1)
                              {
                                  if(m_OnOffFlagTB10[3] == 1)
                                  {
                                        m_ttfTB10[6].setDate(0,0);
                                        m_ttfTB10[7].setDate(0,0);
                                        m_btnOnOffTB10[3].setText(AppLang.getText("On"));
                                        return false;
                                  }
                                  else
                                  {
                                        m_btnOnOffTB10[3].setText(AppLang.getText("Off"));
                                        return true;
                                  }
                              }
                              break;
                    case 4  : if(col==0 || col==1)
                              {
                                  if(m_OnOffFlagTB10[4] == 1)
                                  {
                                        m_ttfTB10[8].setDate(0,0);
                                        m_ttfTB10[9].setDate(0,0);
                                        m_btnOnOffTB10[4].setText(AppLang.getText("On"));
                                        return false;
                                  }
                                  else
                                  {
                                        m_btnOnOffTB10[4].setText(AppLang.getText("Off"));
                                        return true;
                                  }
                              }
                              break;
                    case 5  : if(col==0 || col==1)
                              {
                                  if(m_OnOffFlagTB10[5] == 1)
                                  {
                                        m_ttfTB10[10].setDate(0,0);
                                        m_ttfTB10[11].setDate(0,0);
                                        m_btnOnOffTB10[5].setText(AppLang.getText("On"));
                                        return false;
                                  }
                                  else
                                  {
                                        m_btnOnOffTB10[5].setText(AppLang.getText("Off"));
                                        return true;
                                  }
                              }
                              break;
                    case 6  : if(col==0 || col==1)
                              {
                                  if(m_OnOffFlagTB10[6] == 1)
                                  {
                                        m_ttfTB10[12].setDate(0,0);
                                        m_ttfTB10[13].setDate(0,0);
                                        m_btnOnOffTB10[6].setText(AppLang.getText("On"));
                                        return false;
                                  }
                                  else
                                  {
                                        m_btnOnOffTB10[6].setText(AppLang.getText("Off"));
                                        return true;
                                  }
                              }
                              break;
                    default :break;

                }

                return true;
            }
        };

        m_model[10].setColHeaderColSpan(0,0,3);
        m_model[10].setRowWidth(new int[]{260});
        m_model[10].setColWidth(new int[]{125,125,80});

        //Table #12 : EMail GateWay
        m_model[11] = new AppTableModel((String[][])m_rowTitle.get(11),(String[][])m_colTitle.get(11),"")
        {
            public Object getValueAt(int row, int col)
            {
                // Row 0 is the gateway combo; rows 1–11 are text boxes 0–10.
                return ((row == 0)? m_cbTB11:m_tfTB11[row-1]);
            }

            public void setValueAt(Object value,int row,int col)
            {
                // Row r maps to data 152+r, so Notify Only - 5 in row 11 lands on 163.
                String preValue = (String)data.get(152+row);
                String curValue = "";

                if(row == 0)
                    curValue = m_cbTB11.getSelectedIndex()+"";
                else
                    curValue = m_tfTB11[row-1].getText();

                if(!preValue.equals(curValue))
                {
                    m_bIsChanged = true;
                    data.set(152+row, curValue);
                }
            }

            public boolean isCellEditable(int row, int col)
            {
                return true;
            }
        };
        m_model[11].setRowWidth(new int[]{200});
        m_model[11].setColWidth(new int[]{450});

        //Table #13 : Activity 1
        m_model[12] = new AppTableModel((String[][])m_rowTitle.get(12),(String[][])m_colTitle.get(12),"")
        {
            // One read-only cell; whatever row or column is asked, the same text box comes back.
            public Object getValueAt(int row, int col) { return m_tfTB12; }
            public boolean isCellEditable(int row, int col) { return false; }
        };
        m_model[12].setRowWidth(new int[]{200});
        m_model[12].setColWidth(new int[]{180});

        //Table #14 : Activity 2
        m_model[13] = new AppTableModel((String[][])m_rowTitle.get(13),(String[][])m_colTitle.get(13),"")
        {
            // Seven rows of three counters, except row 1, whose Public cell is an empty string.
            // Row 0 takes counters 0–2, row 1 takes 3 and 4 in columns 1 and 2, and row r≥2 takes
            // 3r-1 to 3r+1. For example, row 4 column 2 is counter 13, from data 177.
            public Object getValueAt(int row, int col)
            {
                switch (row)
                {
                    case 0  : return m_tfTB13[col]                ;
                    case 1  : return ((col == 0)? "":m_tfTB13[col+2])  ;
                    case 2  : return m_tfTB13[col+5];
                    case 3  : return m_tfTB13[col+8];
                    case 4  : return m_tfTB13[col+11];
                    case 5  : return m_tfTB13[col+14];
                    case 6  : return m_tfTB13[col+17];
                    default :
                }
                return null;
            }
            public boolean isCellEditable(int row, int col) { return false; }
        };
        m_model[13].setColHeaderColSpan(0,0,3);
        m_model[13].setRowWidth(new int[]{200});
        m_model[13].setColWidth(new int[]{150,150,150});

        // Each model gets its own AppTable at the same index, which is what TableListener and
        // setToolButtonAction use.
        for(int i=0 ; i< m_table.length ; i++)
        {
            m_table[i] = new AppTable(m_model[i]);
        }

        //Panel Content Setting
        //General Tab
        m_lmContent[0].addComponent(m_table[0],5,5 ,782,153);
        // Tables on one panel stack with a gap of 10: each placement's second number is the
        // previous one's second number plus its last number plus 10, e.g. 5+153+10 = 168.
        m_lmContent[0].addComponent(m_table[1],5,168,782,197);
        //AuthoRization Tab
        m_lmContent[1].addComponent(m_table[2],5,5 ,782,219);
        //Alerts Tab
        m_lmContent[2].addComponent(m_table[3],5,5   ,782, 87);
        m_lmContent[2].addComponent(m_table[4],5,102 ,782,193);
        //MWI & AutoFoward
        m_lmContent[3].addComponent(m_table[5],5,5	 ,782,65);
        m_lmContent[3].addComponent(m_table[6],5,80	 ,782,87);
        m_lmContent[3].addComponent(m_table[7],5,177,782,109);
        m_lmContent[3].addComponent(m_table[8],5,296,782,193);
        //FAX MAIL TAB
        m_lmContent[4].addComponent(m_table[9] ,5,5  ,782,131);
        m_lmContent[4].addComponent(m_table[10],5,146,782,193);
        //E-MAIL GateWay
        m_lmContent[5].addComponent(m_table[11],5,5   ,782,285);
        //Call Direct
        m_extTable.createTable();
        // The call director's two tables sit back to back with no gap, 5+25 = 30; createTable must
        // run on the helper before getTable is called.
        m_lmContent[6].addComponent(m_extTable.getTable(1),5,5  ,782, 25);
        m_lmContent[6].addComponent(m_extTable.getTable(2),5,30 ,782, 470);
        //Activty Tab
        m_lmContent[7].addComponent(m_table[12],5,5 ,782, 43);
        m_lmContent[7].addComponent(m_table[13],5,58,782, 193);

        // Tabs are added in panel order; setToolButtonAction relies on Alerts, MWI & AutoFoward
        // and Fax Mail being at tab indices 2, 3 and 4.
        m_tabPanel.setAddTab(m_contentPane[0],AppLang.getText("General"));
        m_tabPanel.setAddTab(m_contentPane[1],AppLang.getText("Authorization"));
        m_tabPanel.setAddTab(m_contentPane[2],AppLang.getText("Alerts"));
        m_tabPanel.setAddTab(m_contentPane[3],AppLang.getText("MWI & AutoFoward"));
        // Fax Mail is added only for system types 4, 52, 2 and 50. Without it the fax tables are
        // still built but not shown, and E-Mail Gateway takes the next tab position.
        if (AppRunInfo.getSystem() == 4   ||
            AppRunInfo.getSystem() == 52  ||
            AppRunInfo.getSystem() == 2   ||
            AppRunInfo.getSystem() == 50)
        	m_tabPanel.setAddTab(m_contentPane[4],AppLang.getText("Fax Mail"));
        m_tabPanel.setAddTab(m_contentPane[5],AppLang.getText("E-Mail Gateway"));
        m_tabPanel.setAddTab(m_contentPane[6],AppLang.getText("Call Director"));
        m_tabPanel.setAddTab(m_contentPane[7],AppLang.getText("Activity"));
    }


    /**
     * Builds "Mailbox Block (label)" from the text now in the label-name box, so createComponents
     * must have run first.
     */
    public void setTitleName(){
        setTitle(new StringBuilder(String.valueOf(AppLang.getText("Mailbox Block"))).append(" (").append(m_tfTB0[1].getText()).append(")").toString());
    }

    /**
     * Marks one schedule day in the list: the four slots from startIndex+4*row (start hour, start
     * minute, stop hour, stop minute) all get "255" when onOff is true, or "0" otherwise. For
     * startIndex 53 and row 2 that is slots 61–64. m_bIsChanged is set even if the slots already
     * held that value.
     */
    private void setScheduleData(int startIndex, int row, boolean onOff){
        int idx = startIndex + (row * 4);
        String tmpstr = "0";

        if(onOff){
            tmpstr = "255";
        }

        for(int i=0;i<4; i++){
            data.set(idx+i, tmpstr);
        }
        m_bIsChanged = true;
    }

    /**
     * Handles the On/Off schedule buttons; other commands are ignored here. All three schedules
     * share OnOff0–OnOff6, so the selected tab picks the schedule: tab 2 the Alerts one at data
     * 53, tab 3 the pager one at 91, tab 4 the fax one at 124.
     */
    public void setToolButtonAction(ActionEvent e){
        String command = e.getActionCommand();
        int i=0;
        if(command.indexOf("OnOff") > -1) {
            if(m_tabPanel.getSelectedIndex() == 2){
                for(i=0;i<m_btnOnOffTB4.length;i++){
                    if(command.equals("OnOff"+i)){
                        // Toggles the day's flag and writes the matching marker into its four
                        // slots; the next isCellEditable call then clears and locks the times when
                        // the flag is 1, or unlocks them when it is 0.
                        if(m_OnOffFlagTB4[i] == 0){
                            m_OnOffFlagTB4[i] = 1;
                            setScheduleData(53,i,true);
                        }else {
                            m_OnOffFlagTB4[i] = 0;
                            setScheduleData(53,i,false);
                        }
                        break;
                    }
                }

                // Refreshes the Alerts schedule table so the new flag shows up in its captions and
                // times.
                m_table[4].tableChanged(null);
            }else if(m_tabPanel.getSelectedIndex() == 3){
                for(i=0;i<m_btnOnOffTB8.length;i++){
                    if(command.equals("OnOff"+i)){
                        if(m_OnOffFlagTB8[i] == 0){
                            m_OnOffFlagTB8[i] = 1;
                            setScheduleData(91,i,true);
                        }else {
                            m_OnOffFlagTB8[i] = 0;
                            setScheduleData(91,i,false);
                        }
                        break;
                    }
                }

                // Refreshes the pager schedule table the same way.
                m_table[8].tableChanged(null);
            }else if(m_tabPanel.getSelectedIndex() == 4){
                for(i=0;i<m_btnOnOffTB10.length;i++){
                    if(command.equals("OnOff"+i)){
                        if(m_OnOffFlagTB10[i] == 0){
                            m_OnOffFlagTB10[i] = 1;
                            setScheduleData(124,i,true);
                        }else {
                            m_OnOffFlagTB10[i] = 0;
                            setScheduleData(124,i,false);
                        }
                        break;
                    }
                }

                // Refreshes the fax schedule table the same way.
                m_table[10].tableChanged(null);
            }
        }
    }

    /**
     * Hands the serial to the call-director helper through setInfo; its table data is kept by the
     * helper, not in the list data.
     */
    public void saveCallDirector(String serialNum) {
        m_extTable.setInfo(serialNum);
    }

    /**
     * Re-registers mouse listeners after the tables exist. The call director refreshes and
     * attaches its own, and m_listener is removed before being added to tables 0 and 7, so
     * repeated calls leave one copy on each.
     */
    public void setMouseListener(){
        m_extTable.refreshTable();
        m_extTable.setMouseListener();

        m_table[0].getTable().removeMouseListener(m_listener);
        m_table[0].getTable().addMouseListener(m_listener);

        m_table[7].getTable().removeMouseListener(m_listener);
        m_table[7].getTable().addMouseListener(m_listener);
    }

    /**
     * Opens the block picker on a double-click of the Extension or Mclass row of the General
     * table, or of the Station row of the Pager table, and copies the chosen block into the list.
     */
    private class TableListener extends MouseAdapter
    {
        public void mouseClicked(MouseEvent e)
        {
            // Only clicks on the inner tables of models 0 and 7 are handled; clicks elsewhere do
            // nothing.
            if(e.getComponent().equals(m_table[0].getTable()))
            {
                // Any click count of 2 or more is accepted, so a triple-click also opens the
                // picker.
                if(e.getClickCount() >= 2)
                {
                    // Row 3 is Extension: the picker opened with argument 5 fills data 4, 5 and 6
                    // with its serial number, group number and label name.
                    if(m_table[0].getTable().getSelectedColumn() == 0 && m_table[0].getTable().getSelectedRow() == 3)
                    {
                        popBlock = new AppPopUpBlockList(m_this,5);
                        // An empty label name leaves the list, the text box and m_bIsChanged as
                        // they were; the picker is disposed either way.
                        if(!popBlock.getLabelName().equals(""))
                        {
                            data.set(4,popBlock.getSerialNumber());
                            data.set(5,popBlock.getGroupNumber());
                            data.set(6,popBlock.getLabelName());
                            m_tfTB0[3].setText(popBlock.getLabelName());
                            m_bIsChanged = true;
                        }
                        popBlock.m_thisObject.dispose();
                    }
                    else if(m_table[0].getTable().getSelectedColumn() == 0 &&  m_table[0].getTable().getSelectedRow() == 4)
                    {
                        // Row 4 is Mclass: the picker opened with argument 4 fills data 7, 8 and 9
                        // the same way.
                        popBlock = new AppPopUpBlockList(m_this,4);
                        if(!popBlock.getLabelName().equals(""))
                        {
                            data.set(7,popBlock.getSerialNumber());
                            data.set(8,popBlock.getGroupNumber());
                            data.set(9,popBlock.getLabelName());
                            m_tfTB0[4].setText(popBlock.getLabelName());
                            m_bIsChanged = true;
                        }
                        popBlock.m_thisObject.dispose();
                    }
                }
            }
            else if(e.getComponent().equals(m_table[7].getTable()))
            {
                if(e.getClickCount() >= 2)
                {
                    // Row 2 is Station: the picker opened with argument 3 fills data 88 with the
                    // serial number and 89 with the label; no group number is stored for this row.
                    if(m_table[7].getTable().getSelectedColumn() == 0 && m_table[7].getTable().getSelectedRow() == 2)
                    {
                        popBlock = new AppPopUpBlockList(m_this,3);
                        if(!popBlock.getLabelName().equals(""))
                        {
                            data.set(88,popBlock.getSerialNumber());
                            data.set(89,popBlock.getLabelName());
                            m_tfTB7[0].setText(popBlock.getLabelName());
                            m_bIsChanged = true;
                        }
                        popBlock.m_thisObject.dispose();
                    }
                }
            }
        }
    }
}

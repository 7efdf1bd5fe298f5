/*
 * Shows the schedule records downloaded from the device as a table with one row per record: a
 * delete checkbox followed by read-only text columns. The constructor builds the Add/Delete bar,
 * then requestData downloads the mode-name list and the schedule records and builds per-row
 * components through createComponents. createTable must run after that because its model serves
 * those component arrays. Add, Delete and a double-click on the mode-name column each open a
 * dialog and then call requestData, which reloads the records and refreshes the existing model.
 */
package com.sec.osdm.pages.vmaa;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.AppPageMessage;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class P2000ScheduleTable extends AppPage
{
    private String[][] m_rowName = null;
    private String[][] m_colName = null;

    /**
     * Parallel per-row arrays indexed by position in m_recvData; createComponents replaces them
     * all together on every reload.
     */
    private JCheckBox[] m_chkDel = null;
    private JLabel[] m_tfNo = null;
    private AppTextBox[] m_tfModName = null;
    private AppTextBox[] m_tfPort = null;
    private AppTextBox[] m_tfDayWeek = null;
    private AppTextBox[] m_tfStart = null;

    /**
     * Message id of the mode-name list download, used for m_reqInfo[0]; m_reqInfo[1] uses the
     * page's own message id for the schedule records.
     */
    private String m_refMsgId   = "1034";
    private AppRequestInfo m_reqInfo[] = new AppRequestInfo[2];

    private JPanel m_topPan = new JPanel(new BorderLayout());
    private TableListener m_tableListener = new TableListener();	

    /**
     * Static maps shared by every instance: m_mode2 maps field 1 of a mode-list record to its
     * field 2, which is the text displayed for a schedule's mode code; m_mode1 is the reverse.
     */
    public static HashMap<String, String> m_mode1 = new HashMap<String, String>();
    public static HashMap<String, String> m_mode2 = new HashMap<String, String>();
    /**
     * Weekday codes "1" to "7" map to SUN to SAT; refilling them in each constructor only
     * overwrites the same keys.
     */
    public static HashMap<String, String> m_day_week = new HashMap<String, String>();

    public P2000ScheduleTable(AppPageInfo pageInfo)
    {
        m_day_week.put("1", "SUN");
        m_day_week.put("2", "MON");
        m_day_week.put("3", "TUE");
        m_day_week.put("4", "WED");
        m_day_week.put("5", "THU");
        m_day_week.put("6", "FRI");
        m_day_week.put("7", "SAT");

        setPageInfo(pageInfo);
        setInit();

        // requestData runs before createTable so that the arrays the table model reads already
        // exist.
        requestData();
        createTable();
    }

    /**
     * The action command strings set here are the ones actionToolButton compares against.
     */
    private void setInit()
    {
        JButton m_btnAdd = new JButton(AppLang.getText("Add"));
        JButton m_btnDelete = new JButton(AppLang.getText("Delete"));

        m_btnAdd.addActionListener(this);
        m_btnDelete.addActionListener(this);

        m_btnAdd.setActionCommand("Add");
        m_btnDelete.setActionCommand("Delete");

        AppGlobal.fixSize(m_btnAdd, new Dimension(100, 20));
        AppGlobal.fixSize(m_btnDelete, new Dimension(100, 20));

        JPanel buttonPanel = new JPanel();
        buttonPanel.add(m_btnAdd);
        buttonPanel.add(m_btnDelete);

        m_topPan.add(buttonPanel, BorderLayout.LINE_END);

        m_jspTop.getViewport().setView(m_topPan);
    }


    public void createComponents()
    {
        m_colName = new String[][] {
                { "Delete", "No.", "Mode Name", "Ports", "Date/Weekday", "Start" }
        };

        // Row names are all empty because createTable hides the row header; the array exists only
        // to size the model.
        m_rowName = new String[m_recvData.size()][1];

        for(int i = 0; i< m_rowName.length; i++) {
            m_rowName[i][0] = "";
        }

        m_chkDel = new JCheckBox[m_recvData.size()];
        m_tfNo = new JLabel[m_recvData.size()];
        m_tfModName = new AppTextBox[m_recvData.size()];
        m_tfPort = new AppTextBox[m_recvData.size()];
        m_tfDayWeek = new AppTextBox[m_recvData.size()];
        m_tfStart = new AppTextBox[m_recvData.size()];

        for(int i = 0; i<m_recvData.size(); i++) {
            m_chkDel[i] = new JCheckBox();
            // Numbers are 1-based, so row index 0 shows "1", matching the rowCount + 1 and rowIdx
            // + 1 used when dialogs open.
            m_tfNo[i] = new JLabel(i+1+"");
            m_tfModName[i] = new AppTextBox();
            m_tfPort[i] = new AppTextBox();
            m_tfDayWeek[i] = new AppTextBox();
            m_tfStart[i] = new AppTextBox();

            m_chkDel[i].setHorizontalAlignment(JLabel.CENTER);
            m_tfNo[i].setHorizontalAlignment(JLabel.CENTER);

            // Record fields: 0 mode code, 1-2 port range, 3-4 date range, 5-6 weekday codes, 7-8
            // hour and minute. Ports "0","0" show ALL, otherwise for example "1","8" shows "1-8".
            ArrayList alData = (ArrayList) m_recvData.get(i);

            // A mode code missing from m_mode2 yields null text; the empty code resolves to the
            // localized SYSTEM_AUTO label.
            m_tfModName[i].setText((String) m_mode2.get((String) alData.get(0)));

//          Port
            if(alData.get(1).equals("0") && alData.get(2).equals("0"))
                m_tfPort[i].setText("ALL");
            else
                m_tfPort[i].setText(alData.get(1) + "-" + alData.get(2));

//          Date/Weekday
            if(alData.get(3).equals("0") && alData.get(4).equals("0"))
                m_tfDayWeek[i].setText((String) m_day_week.get(alData.get(5)) + "-" + m_day_week.get(alData.get(6)));
            else {
                // A non-zero date range such as "3","15" becomes "03 - 15". When both date fields
                // are "0", the weekday codes are shown instead, for example "2","6" gives
                // "MON-FRI". The start time is shown the same way, for example 7 and 5 become "07
                // : 05".
                String tmpstr = String.format("%02d - %02d", Integer.parseInt((String) alData.get(3)), Integer.parseInt((String) alData.get(4)));
                m_tfDayWeek[i].setText(tmpstr);
            }

//          Start
            m_tfStart[i].setText(String.format("%02d", Integer.parseInt((String) alData.get(7))) + " : " + String.format("%02d", Integer.parseInt((String) alData.get(8))));
        }
    }

    public void createTable()
    {
        // The model reads the current arrays on each call rather than its own data, so after
        // requestData swaps the arrays, the same model shows the new rows.
        m_model = new AppTableModel(m_rowName, m_colName, "") {
            public Object getValueAt(int row, int col) {
                switch(col) {
                    case 0: return m_chkDel[row];
                    case 1: return m_tfNo[row];
                    case 2: return m_tfModName[row];
                    case 3: return m_tfPort[row];
                    case 4: return m_tfDayWeek[row];
                    case 5: return m_tfStart[row];
                }
                return null;
            }

            // Only the checkbox column is editable, which lets rows be ticked for deletion while
            // the text columns stay read-only.
            public boolean isCellEditable(int row, int col) {
                switch (col) {
                case 0:
                    return true;

                default:
                    return false;
                }
            }
        };

        m_model.setRowHeaderHidden();
        m_model.setColWidth(new int[] { 80, 50, 120, 80, 150, 100, 80 });
        m_table = new AppTable(m_model);

        setPrintableComponent(m_table);

        // The table's mouse listener is added here; setMouseListener later removes it before
        // re-adding it, so it is never attached twice.
        m_table.getTable().addMouseListener(m_tableListener);

        m_jspTop.setVisible(true);
        m_contentPane.add(m_table, BorderLayout.CENTER);
    }

    @Override
    public void createPage() {
    }

    /**
     * Downloads the mode list first, because createComponents needs m_mode2 filled before it
     * builds the mode-name column.
     */
    private void requestData()
    {
        ArrayList al_data = null;

        try
        {
            m_reqInfo[0] = new AppRequestInfo(m_refMsgId);
            m_reqInfo[0].setDownMsgType((byte) 0xd0);
            m_reqInfo[0].setReqData(new byte[1]);
            m_reqInfo[0].setResult(AppComm.getInstance().requestDownload(
                    m_reqInfo[0].getPageInfo()));

            m_reqInfo[1] = new AppRequestInfo(m_tnInfo.getMsgId());
            m_reqInfo[1].setDownMsgType((byte) 0xd0);
            m_reqInfo[1].setReqData(new byte[1]);
            m_reqInfo[1].setResult(AppComm.getInstance().requestDownload(
                    m_reqInfo[1].getPageInfo()));

            m_recvData = m_reqInfo[1].getRecvData();
            // Clearing first keeps modes removed on the device from surviving in the shared maps.
            m_mode1.clear();
            m_mode2.clear();

            for(int i = 0; i < m_reqInfo[0].getRecvData().size(); i++) {
                al_data = (ArrayList) m_reqInfo[0].getRecvData().get(i);
                m_mode1.put((String) al_data.get(2), (String) al_data.get(1));
                m_mode2.put((String) al_data.get(1), (String) al_data.get(2));
            }
            // Added after the loop, so the automatic entry overrides any downloaded record with
            // the same key.
            m_mode1.put(AppLang.getText("SYSTEM_AUTO"), "");
            m_mode2.put("", AppLang.getText("SYSTEM_AUTO"));
            createComponents();

            // m_table is still null during the first call from the constructor; on later calls the
            // existing model is given the new row names and redrawn.
            if(m_table != null) {
                m_model.setRowHeaderNames(m_rowName);
                m_table.tableChanged(null);
                setMouseListener();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void actionToolButton(String command) 
    {
        if(command.equals("Add")) {
            try {
                int rowCount = m_table.getTable().getRowCount();
                // The flag is false here and true for the double-click edit; the number passed is
                // one past the current row count.
                P2000ScheduleTableDetailDlg dlg = new P2000ScheduleTableDetailDlg(m_recvData, rowCount + 1, false);
                requestData();
            } catch(Exception e) {
                e.printStackTrace();
            }
        } else if(command.equals("Delete")) {
            ArrayList chkTrue = new ArrayList();
            ArrayList chkFalse = new ArrayList();

            // Splits the records into ticked and unticked lists by reading each row's checkbox
            // through the model, and hands both lists to the delete dialog.
            for (int i = 0; i < m_recvData.size(); i++) {
                Object obj = m_model.getValueAt(i, 0);

                if (obj instanceof JCheckBox && ((JCheckBox)obj).isSelected()) {
                    chkTrue.add(m_recvData.get(i));
                } else {
                    chkFalse.add(m_recvData.get(i));
                }
            }
            if(chkTrue.size() > 0) {
                try {
                    AppDeleteDlg delDlg = new AppDeleteDlg(chkTrue, chkFalse);
                    requestData();
                } catch(Exception ede) {
                    ede.printStackTrace();
                }
            } else {
                // Shows error message 6 when no row is ticked, and no delete dialog opens.
                JOptionPane.showMessageDialog( null, AppPageMessage.getErrorMsg( 6 ) );
            }
        } else {
            // Commands other than Add and Delete go to the common page handler.
            actionPageToolButton(command);
        }
    }

    public void setMouseListener() {
        m_table.getTable().removeMouseListener(m_tableListener);
        m_table.getTable().addMouseListener(m_tableListener);
    }

    private class TableListener extends MouseAdapter
    {
        public void mouseClicked(MouseEvent e)
        {
            // Only a double-click while column 2, the mode name, is selected opens the detail
            // dialog; clicks on other columns do nothing.
            if (e.getClickCount() >= 2&& m_table.getTable().getSelectedColumn() == 2 && m_recvData != null)
            {
                int rowIdx  = m_table.getTable().getSelectedRow();
                try
                {
                    // Opens the dialog for the clicked row using its 1-based number, then reloads
                    // the records.
                    P2000ScheduleTableDetailDlg dlg = new P2000ScheduleTableDetailDlg(m_recvData, rowIdx + 1, true);
                    requestData();
                }
                catch ( Exception ec )
                {
                    ec.printStackTrace();
                }
            }
        }
    }
}

/*
 * Builds a backup-and-restore page with two tables and runs each transfer on a new thread behind a
 * progress dialog. One table is a row of six checkboxes, with rows 0–2 for backup and 3–5 for
 * restore. The other holds a path text box and a file button for picking the restore archive.
 * Backup packs the ticked backup boxes into a one-byte mask and sends it with AppComm. It then
 * reads a remote archive path from the reply and fetches that file by FTP to a local file the user
 * chooses. Restore uploads the chosen .tgz or .tar file by FTP to a temporary remote directory,
 * then sends that remote path in a second AppComm request.
 */
package com.sec.osdm.pages.vmaa;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.io.AppFTPClient;
import com.sec.osdm.io.AppNetwork;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppPattern;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.filechooser.FileNameExtensionFilter;

public class P2012BackupAndRestore extends AppPage
{
    /**
     * Checkbox table and its model and header arrays; the path/button table uses the inherited
     * m_table, m_model and header fields instead.
     */
    private AppTable           m_table1    = null;
    private AppTableModel      m_model1    = null;
    private String[][]         m_rowTitle1 = null;
    private String[][]         m_colTitle1 = null;
    private String[][]         m_corner1   = null;

    /**
     * One ArrayList per checkbox-table row, each holding [checkbox, number box, contents box];
     * m_model1.getValueAt indexes it by row and then by column.
     */
    private ArrayList          m_components1  = new ArrayList();

    // 파일
    private JButton     m_btFile      = new JButton(AppLang.getText("File") + "...");
    /**
     * Local archive picked with the file button; restore will not start while it is null, and a
     * successful restore sets it back to null.
     */
    private File        m_selFile     = null;
    /**
     * Shared by the file button and the backup flow; backup replaces it with a fresh chooser each
     * run, so a later file-button click reuses that chooser with its tgz/tar filter and
     * preselected name.
     */
    private JFileChooser        m_jfcFile = null;

    /**
     * Indices 0–2 are the backup boxes and 3–5 the restore boxes; setComponents creates all six,
     * one per row title of m_rowTitle1.
     */
    private JCheckBox[] chkSelect = new JCheckBox[6];

    /**
     * A single FTP client reused by backup and restore; each flow connects, transfers and
     * disconnects before finishing.
     */
    private AppFTPClient    m_ftpClient = new AppFTPClient();
    private boolean         m_result    = false;
    private boolean         m_downFlag = false;

    public P2012BackupAndRestore(AppPageInfo pageInfo)
    {
        setPageInfo(pageInfo);
        createComponents();
    }

    /**
     * Wires both buttons and sets the header arrays for both tables, then calls setComponents
     * last, because setComponents loops over m_rowTitle1 and fills chkSelect, which the listeners
     * read.
     */
    public void createComponents()
    {
        final JButton btBackup = new JButton(AppLang.getText("Backup"));
        final JButton btRestore = new JButton(AppLang.getText("Restore"));

        btBackup.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                boolean isSel = false;
                byte[] reqData= new byte[1];
                int count = 0;
                // Each ticked backup box adds its own bit, so boxes 0, 1 and 2 give 0x01, 0x02 and
                // 0x04; ticking the first and third yields 0x05, which fits the single request
                // byte.
                for(int i = 0; i < 3; i++)
                {
                    if(chkSelect[i].isSelected())
                    {
                        isSel = true;
                        if(i == 0)
                        {
                            count += 0x01;
                        }
                        else if(i == 1)
                        {
                            count += 0x02;
                        }
                        else if(i == 2)
                        {
                            count += 0x04;
                        }
                        
                    }
                }
                
                if(!isSel)
                {
                    JOptionPane.showMessageDialog(null, AppLang.getText("Please Select the data"));
                    return;
                }
                
                reqData[0] = (byte)count;                
                
                try
                {
                    // The message type and mask go into this page's own info object, and
                    // requestDownload fills the same object with the reply that is read back
                    // below.
                    m_pageInfo.setDownMsgType((byte) -54);
                    m_pageInfo.setReqData(reqData);
                    
                    // The blocking request and FTP transfer run off the event thread so the
                    // progress dialog can show; the surrounding catch only covers starting the
                    // thread, not failures inside run.
                    new Thread()
                    {
                        @Override
                        public void run()
                        {
                            AppGlobal.showProgress(AppLang.getText(""), "Get Information..");
                            boolean ret = AppComm.getInstance().requestDownload(m_pageInfo);
                            AppGlobal.hideProgress();
                            
                            if(ret)
                            {
                                m_recvData = m_pageInfo.getRecvData();
                                
                                m_jfcFile = new JFileChooser();
                                // The first field of the first reply record is the remote archive
                                // path; its text after the last '/' becomes the proposed local
                                // name, so "/a/b/c.tgz" gives "c.tgz", and a path without '/' is
                                // used whole.
                                ArrayList backupPath= (ArrayList)m_recvData.get(0);
                                int fileIdx = ((String)backupPath.get(0)).lastIndexOf("/");
                                String fileName = ((String)backupPath.get(0)).substring(fileIdx + 1);
                                m_jfcFile.setSelectedFile(new File(fileName));
                                
                                FileNameExtensionFilter filter = new FileNameExtensionFilter( AppLang.getText("Files") + "(*.tgz;*.tar)", "tgz", "tar" );
                                m_jfcFile.setFileFilter(filter);
                                int yn = m_jfcFile.showSaveDialog(null); //파일을 선택하는 dialog가 open 되었습니다.
                                
                                //"Yes"를 선택한 경우 
                                boolean bol = false;
                                if( yn == JFileChooser.APPROVE_OPTION) 
                                {                                    
                                    // For system values 4, 52, 2 and 50 the FTP target is switched
                                    // to AppNetwork's separate address and port; for any other
                                    // value the client keeps its current settings.
                                    if (AppRunInfo.getSystem() == 4 ||
                                            AppRunInfo.getSystem() == 52 ||
                                            AppRunInfo.getSystem() == 2 ||
                                            AppRunInfo.getSystem() == 50)
                                    {
                                        m_ftpClient.setServerIP(AppNetwork.m_address_SVMi20i);
                                        m_ftpClient.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
                                    }
                                    m_ftpClient.connect("admin", "<FTP_PASSWORD>");
                                    bol = m_ftpClient.getFile((String)backupPath.get(0), m_jfcFile.getSelectedFile().getPath());
                                    m_ftpClient.disConnect();
                                }
                                
                                if (bol) 
                                {
                                    JOptionPane.showMessageDialog(null, AppLang.getText("Success"));
                                }
                                else 
                                {
                                    m_recvData.clear();
                                    return;
                                }
                            }
                            else 
                            {
                                // A failed request shows an error and skips the FTP step entirely.
                                JOptionPane.showMessageDialog(null, AppLang.getText("Backup Error"), "Error", JOptionPane.ERROR_MESSAGE);
                                return;
                            }                                
                        }
                    }.start();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }                
            }
        });        
        
        btRestore.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                boolean isSel = false;
                // Restore only checks that at least one of boxes 3–5 is ticked; which ones are
                // ticked is not put into the restore request.
                for(int i = 0; i < 3; i++)
                {
                    if(chkSelect[i + 3].isSelected())
                    {
                        isSel = true;
                        break;
                    }
                }
                
                if(!isSel)
                {
                    JOptionPane.showMessageDialog(null, AppLang.getText("Please Select the data"));
                    return;
                }
                
                // Both the stored file and the path text box must be set; the text box is element
                // 0 of m_components, added in setComponents.
                if (m_selFile == null || ((AppTextBox)m_components.get(0)).getText().equals(""))
                {
                    JOptionPane.showMessageDialog(null, AppLang.getText("Please import the restore file"));
                    
                    return;
                }
                
                try
                {
                    new Thread()
                    {
                        @Override
                        public void run()
                        {                            
                            AppGlobal.showProgress(AppLang.getText(""), "restoring..");
                            
                            // The type test is a lowercase substring match, so "A.TGZ" and
                            // "x.tar.gz" pass, and so does any name that merely contains ".tar"
                            // elsewhere.
                            if(m_selFile.getName().toLowerCase().indexOf(".tgz") > -1 
                                    || m_selFile.getName().toLowerCase().indexOf(".tar") > -1 )
                            {
                                if (AppRunInfo.getSystem() == 4 ||
                                        AppRunInfo.getSystem() == 52 ||
                                        AppRunInfo.getSystem() == 2 ||
                                        AppRunInfo.getSystem() == 50 )
                                {
                                    m_ftpClient.setServerIP(AppNetwork.m_address_SVMi20i);
                                    m_ftpClient.setFtpPort(AppNetwork.m_ftp_port_SVMi20i);
                                }
                                m_ftpClient.connect("admin", "<FTP_PASSWORD>");
                                boolean bol = false;
                                String m_selFileWithPath = "";
                                
                                // The same system values that choose the FTP server also choose
                                // the remote upload directory: /vm/temp/ for them, /tmp/
                                // otherwise.
                                if (AppRunInfo.getSystem() == 4 ||
                                        AppRunInfo.getSystem() == 52 ||
                                        AppRunInfo.getSystem() == 2 ||
                                        AppRunInfo.getSystem() == 50 )
                                {
                                    m_selFileWithPath = "/vm/temp/" + m_selFile.getName();
                                }
                                else 
                                {
                                    m_selFileWithPath = "/tmp/" + m_selFile.getName();
                                }
                                
                                // The connection is closed before the result is checked, so it is
                                // released whether the upload succeeded or failed.
                                bol = m_ftpClient.putFiles(m_selFile.getPath(),
                                                m_selFileWithPath);
                                                
                                m_ftpClient.disConnect();
                                if(!bol)
                                {
                                    AppGlobal.hideProgress();
                                    JOptionPane.showMessageDialog(null, AppLang.getText("Restore Failed"), "Error", JOptionPane.ERROR_MESSAGE);
                                    return;
                                }
                                // Byte 0 holds the type 0x04, and bytes 1 to 64 hold the remote
                                // path written by str2byte, giving 65 bytes in all.
                                byte[] reqData = new byte[65]; // type + remote file path
                                reqData[0] = 0x04;
                                AppFunctions.str2byte(reqData, 1, 64, m_selFileWithPath);
                                
                                // The restore request is built as a separate request info under
                                // "2013" and not through this page's m_pageInfo.
                                AppRequestInfo reqInfo = new AppRequestInfo("2013");
                                reqInfo.setDownMsgType((byte) -56);
                                reqInfo.setReqData(reqData);
                                
                                boolean ret = AppComm.getInstance().requestDownload(reqInfo.getPageInfo());
                                
                                if(ret)
                                {
                                    // Only the message differs by system: for values 4, 52, 2 and
                                    // 50 it says the system will restart itself, and for others it
                                    // asks the user to restart.
                                    if (AppRunInfo.getSystem() == 4 ||
                                            AppRunInfo.getSystem() == 52 ||
                                            AppRunInfo.getSystem() == 2 ||
                                            AppRunInfo.getSystem() == 50 )
                                    {
                                        AppGlobal.hideProgress();
                                        JOptionPane.showMessageDialog( null, AppLang.getText("The restore operation has completed. Please wait, the system will restart to apply new configurations."));
                                    }
                                    else 
                                    {
                                        AppGlobal.hideProgress();
                                        JOptionPane.showMessageDialog( null, AppLang.getText("The restore operation has completed. Please restart the system to apply new configurations."));
                                    }
                                    
                                    // Clearing both the file and the text box forces a new file
                                    // choice before the next restore.
                                    m_selFile = null;
                                    ((AppTextBox)m_components.get(0)).setText("");
                                    m_contentPane.repaint();
                                }
                                else 
                                {
                                    // When the restore request fails, the progress dialog just
                                    // closes and no message is shown.
                                    AppGlobal.hideProgress();
                                }
                            }
                            else
                            {
                                AppGlobal.hideProgress();
                                JOptionPane.showMessageDialog(null,AppLang.getText("Error") + "!! " + AppLang.getText("File Type Is Not") + " !!",AppLang.getText("Error"), JOptionPane.ERROR_MESSAGE);
                            }
                        }
                    }.start();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        });

        
        AppGlobal.fixSize(btBackup, new Dimension(180, 20));
        AppGlobal.fixSize(btRestore, new Dimension(180, 20));
        
        JPanel btnPan = new JPanel();
        btnPan.add(btBackup);
        btnPan.add(btRestore);
        
        JPanel topPanel = new JPanel(new BorderLayout());
        topPanel.add(btnPan, BorderLayout.BEFORE_LINE_BEGINS);
        
        m_jspTop.getViewport().setView(topPanel);
        m_jspTop.setVisible(true);
        
        // The path table has a single "Restore File" row with two cells: the text box in column 0
        // and the file button in column 1.
        m_corner = new String[][]{ {""} };
        m_colTitle = new String[][]{{"",""}};        
        m_rowTitle = new String[][]{{"Restore File"}};
                
        m_corner1 = new String[][]{{ "" }};
        m_colTitle1 = new String[][]{{"", "Number", "Contents"}};        
        // Six row titles give six checkbox rows; only rows 0 and 3 carry labels, and createTable
        // merges each label over its group of three rows.
        m_rowTitle1 = new String[][]{{"Back Up"}, {""},{""},{"Restore"},{""},{""}};        
        setComponents();
    }
    
    /**
     * Modal password dialog that adds itself to AppGlobal.g_dialogList; its constructor blocks in
     * setVisible until the dialog closes. Cancel and the window close button both dispose it and
     * remove the last list entry.
     */
    public class PasswordInputDlg extends JDialog implements ActionListener
    {
        private JPasswordField m_txt = new JPasswordField(22);

        private JPanel         m_pagePan  = new JPanel(new BorderLayout());
        private JPanel         m_btnPan  = new JPanel(new FlowLayout());

        private JButton        m_btnConfirm = new JButton(AppLang.getText("Confirm"));
        private JButton        m_btnCencel = new JButton(AppLang.getText("Cancel"));

        private JLabel m_lb = new JLabel(AppLang.getText("Input Password"));

        public PasswordInputDlg()
        {
            super(AppGlobal.g_frmMain, AppLang.getText("Input Password"), true);
            AppGlobal.g_dialogList.add(this);

            init();
            add(m_pagePan);
            setVisible(true);
        }

        private void init()
        {
            setSize(new Dimension(250, 120));
            setResizable(false);
            setLocation(AppGlobal.getCenterPoint(this.getWidth(), this.getHeight()));

            addWindowListener(new WindowAdapter()
            {
                @Override
                public void windowClosing(WindowEvent e)
                {
                    dispose();
                    // The last entry is removed on the assumption that this dialog was the most
                    // recently added one.
                    if(AppGlobal.g_dialogList.size()> 0)
                    {
                        AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
                    }
                }
            });

            // Input is limited by an AppPattern document of length 22 with PATTERN1.
            m_txt.setDocument(new AppPattern(22, AppPattern.PATTERN1));

            m_btnConfirm.addActionListener(this);
            m_btnCencel.addActionListener(this);
            m_btnConfirm.setActionCommand("Confirm");
            m_btnCencel.setActionCommand("Cencel");

            m_btnPan.add(m_btnConfirm);
            m_btnPan.add(m_btnCencel);

            m_pagePan.add(m_lb, BorderLayout.NORTH);
            m_pagePan.add(m_txt, BorderLayout.CENTER);
            m_pagePan.add(m_btnPan, BorderLayout.SOUTH);
        }

        public void actionPerformed(ActionEvent e)
        {
            String strCommand = e.getActionCommand();
            if(strCommand.equals("Confirm"))
            {

            }
            else if(strCommand.equals("Cencel"))
            {
                dispose();
                if(AppGlobal.g_dialogList.size()> 0)
                {
                    AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
                }
            }
        }
    }

    /**
     * Fills m_components with the path box at index 0 and the file button at index 1, builds one
     * component row per row title for the checkbox table, and only then creates both tables, whose
     * models read these lists.
     */
    private void setComponents()
    {
        ArrayList compData = null;

        String[] strItem = {AppLang.getText("Subscriber"), AppLang.getText("Prompt"), AppLang.getText("Application Data")};
        m_compText = new AppTextBox(0, 250);
        m_components.add(0, m_compText);
        m_btFile.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // The chooser is created on first use only, so the backup chooser's filter and
                // directory carry over to this open dialog.
                if(m_jfcFile == null)
                    m_jfcFile = new JFileChooser();
                int yn = m_jfcFile.showOpenDialog(null); //파일을 선택하는 dialog가 open 되었습니다.
                //"Yes"를 선택한 경우 
                if( yn == JFileChooser.APPROVE_OPTION) 
                { 
                    // "Yes"로 파일을 선택시에 선택한 파일을 m_selFile에 넣습니다.
                    m_selFile = m_jfcFile.getSelectedFile();
                    
                    ((AppTextBox)m_components.get(0)).setText("  " + m_selFile);
                }
                m_contentPane.repaint();
            }
        });
        m_components.add(1, m_btFile);

        // Number and contents repeat every three rows through i%3, so row 4 shows "2" and the
        // Prompt label, just like row 1.
        for (int i = 0; i < m_rowTitle1.length; i++)
        {
            compData = new ArrayList();
            
            chkSelect[i] = new JCheckBox();
            // Every box starts ticked, so both buttons pass their selection check unless the user
            // unticks all the boxes of a group.
            chkSelect[i].setSelected(true);
            chkSelect[i].setHorizontalAlignment(JLabel.CENTER);
            compData.add(0, chkSelect[i]);

            m_compText = new AppTextBox();
            m_compText.setText(""+(i%3 + 1));
            compData.add(1, m_compText);

            m_compText = new AppTextBox();
            m_compText.setText(strItem[i%3]);
            compData.add(2, m_compText);

            m_components1.add(i, compData);
        }
        
        createTable();
    }

    @Override
    public void createTable()
    {
        // Path table model: the row is ignored because there is only one row, and the column picks
        // element 0 (text box, read-only) or element 1 (file button).
        m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
        {
            @Override
            public Object getValueAt(int row, int col)
            {
                if (col == 0)
                    return (AppTextBox)m_components.get(col);
                else
                    return (JButton)m_components.get(col);
            }

            @Override
            public boolean isCellEditable(int row, int col)
            {
                if (col == 0)
                    return false;
                else
                    return true;
            }
        };
        m_model.setRowWidth(new int[]{150});
        m_model.setColWidth(new int[]{500, 80});
        m_model.setColHeaderHidden();
        m_table = new AppTable(m_model);
        
        // Checkbox table model: the row picks that row's component list, and only the checkbox
        // column is editable.
        m_model1 = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1)
        {
            @Override
            public Object getValueAt(int row, int col)
            {
                ArrayList compData = (ArrayList)m_components1.get(row);
                if(col == 0)
                    return (JCheckBox)compData.get(col);
                else
                    return (AppTextBox)compData.get(col);                    
            }

            @Override
            public boolean isCellEditable(int row, int col)
            {
                if(col == 0)
                    return true;
                else
                    return false;
            }
        };

        m_model1.setRowWidth(new int[]{100});
        m_model1.setColWidth(new int[]{60, 60, 150});
        // Row header spans of three rows start at rows 0 and 3, matching the backup and restore
        // groups and the label-only row titles.
        m_model1.setRowHeaderRowSpan(0, 0, 3);
        m_model1.setRowHeaderRowSpan(3, 0, 3);

        m_table1 = new AppTable(m_model1);
        
        m_table.setPreferredSize(new Dimension(600, 40));
        m_contentPane.add(m_table, BorderLayout.NORTH);
        m_contentPane.add(m_table1, BorderLayout.CENTER);
    }

    @Override
    public void createPage()
    {
    }

    @Override
    public void actionToolButton(String command)
    {
        actionPageToolButton(command);
    }
}

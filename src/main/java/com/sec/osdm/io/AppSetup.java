/*
 * A modal setup dialog that keeps the saved list of connection sites and the current link
 * settings. Sites live in AppProperty.m_sitelist: index 0 holds LAN sites and index 1 holds MODEM
 * sites, each a Hashtable from site name to an ArrayList of destination and port, or COM and
 * baud-rate, strings. setComponent turns both tables into rows of m_component, which the table
 * model reads directly. The form fields and m_bLanMode decide which list Apply, Delete, Connect
 * and File act on. Every change is written to the site-list or property file straight away, and
 * worker threads import rows from an Excel sheet or an IT database, or export the rows to Excel.
 */
package com.sec.osdm.io;

import com.healthmarketscience.jackcess.Database;
import com.healthmarketscience.jackcess.Table;
import com.sec.osdm.common.AppFileBrowser;
import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.main.view.AppMenuActions;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * The dialog listens to its own buttons, link radio buttons, numeric text fields and the Default
 * Port checkbox. actionPerformed picks its branch by the action command string, not by the
 * translated caption.
 */
public class AppSetup extends JDialog implements ActionListener, KeyListener, ItemListener {
    /**
     * Holds two tabs: the site list with its link and site panels, and the modem dialing options.
     */
    private JTabbedPane m_tabPane = new JTabbedPane();
    
    /**
     * m_panMain receives the link-type panel, the site panel and the table, all placed by m_layout
     * at fixed pixel positions.
     */
    private JPanel m_panMain = new JPanel();
    private JPanel m_panModem = new JPanel();
    
    /**
     * createTable rebuilds this pair each time setComponent runs, so any reference to an earlier
     * table or model is stale after Apply, Delete or an import.
     */
    private AppTable m_table = null;
    private AppTableModel m_model = null;
    
    private AppTable m_importTable = null;
    private AppTableModel m_importModel = null;
    
    /**
     * Holds one entry per table row. Each entry is an ArrayList of eight cells in column order: a
     * JRadioButton at index 0, then AppTextBox cells for name, link type, destination, data port
     * or COM, file port or baud rate, FTP port and VM port. LAN sites come first in name order,
     * then MODEM sites.
     */
    private ArrayList m_component = new ArrayList();
    /**
     * These are scratch holders reused while setComponent builds each row, so after a rebuild they
     * only hold the last cell created.
     */
    private AppTextBox m_compText = null;
    private JRadioButton m_compRadio = null;
    
    /**
     * These header arrays go to AppTableModel. Column 0 of m_colTitle is the selection radio
     * column, and m_rowTitle is sized to the row count in setComponent.
     */
    private String m_corner[][] = { { "" } };
    private String m_colTitle[][] = { { "Select", "Site Name", "Link Type", "Destination/Tel Number", "Data/COM", "File/Baudrate" , "FTP Port", "VM Port" } };
    private String m_rowTitle[][] = null; 
    
    /**
     * After the constructor runs, both fields hold the same Hashtables stored under LINK_INFO and
     * MODEM_INFO in AppProperty.m_properties. A put here therefore changes the shared property map
     * before it is saved.
     */
    private Hashtable m_linkInfo = new Hashtable();
    private Hashtable m_modemInfo = new Hashtable();
    
    /**
     * A port's position in this array plus one is the COM number saved for modem sites. For
     * example, index 2 is COM3 and is saved as "3".
     */
    private String[] m_arrPort = {"COM1", "COM2", "COM3", "COM4", "COM5", "COM6", "COM7", "COM8", "COM9", "COM10"};
    /**
     * These are the baud rates offered in the MODEM row; 38400 is preselected in createLinkType.
     */
    private String[] m_arrRate = {"9600", "19200", "38400", "115200"};
    
    /**
     * The port fields start at the defaults that the Default Port checkbox restores: 5090 for
     * data, 5003 for file, 21 for FTP and 6001 for VM.
     */
    private JTextField m_dataPort = new JTextField("5090");
    private JTextField m_filePort = new JTextField("5003");
    private JTextField m_ftpPort = new JTextField("21");
    private JTextField m_vmPort = new JTextField("6001");
    private JTextField m_siteName = new JTextField();
    private JTextField m_siteInfo = new JTextField();
    private JComboBox m_cbPort = new JComboBox(m_arrPort);
    private JComboBox m_cbRate = new JComboBox(m_arrRate);
    /**
     * LAN sits at index 0 and MODEM at index 1; both share one ButtonGroup in createLinkType.
     */
    private JRadioButton m_jbLink[] = new JRadioButton[2];
    private JCheckBox m_default = new JCheckBox(AppLang.getText("Default Port"), true);
    
    /**
     * Dial retry count and dial duration in seconds for the modem tab. keyReleased removes a
     * trailing non-digit from either field.
     */
    private JTextField m_dialRetry = new JTextField("1");
    private JTextField m_duration = new JTextField("90");
    
    /**
     * True when LAN is chosen. It decides which of the two site lists Apply and Delete change, and
     * which LINK_KIND setLinkInfo saves.
     */
    private boolean m_bLanMode = true;
    private AppLayout m_layout = new AppLayout(m_panMain, 760, 760);
    
    /**
     * These are the paths picked in the file dialogs, read by the worker threads that start right
     * after the paths are set.
     */
    private String m_exportFile = null;
    private String m_importFile = null;
    private String m_importITFile = null;
    private Workbook m_workBook = null;
    
    /**
     * The dialog is modal, so the setVisible(true) call at the end blocks until the dialog is
     * disposed. LINK_INFO, MODEM_INFO and its LINK_KIND entry must exist in the properties, or the
     * casts and the equals call throw before anything is built.
     */
    public AppSetup() {
        super(AppGlobal.g_frmMain, AppLang.getText("Setup"), true);
        
        m_linkInfo = (Hashtable)AppProperty.m_properties.get("LINK_INFO");
        m_modemInfo = (Hashtable)AppProperty.m_properties.get("MODEM_INFO");
        
        // Any stored LINK_KIND other than exactly LAN starts the dialog in MODEM mode.
        m_bLanMode = ((String)m_linkInfo.get("LINK_KIND")).equals("LAN");
        
        // createComponents must run before setComponent. setComponent reads m_linkInfo to
        // preselect the current site and writes that site's name and destination into the site
        // fields, and createTable then places the table below the panels.
        createComponents();
        createModemOption();
        
        setComponent();
        
        setIconImage(AppImages.Img_Logo);
        
        getContentPane().add(m_tabPane);
        
        setSize(930, 600);
        setResizable(false);
        // Centers the fixed 930 by 600 window using the size just set.
        setLocation(AppGlobal.getCenterPoint(getSize().width, getSize().height));
        setVisible(true);
    }
    
    /**
     * Stacks the link-type panel at y 5 above the site panel at y 70 in the Site List tab;
     * createTable later adds the table at y 135.
     */
    private void createComponents() {
        m_layout.addComponent(createLinkType(), 5, 5, 910, 60);
        m_layout.addComponent(createSiteInfo(), 5, 70, 910, 60);
        
        m_tabPane.add(AppLang.getText("Site List"), m_panMain);
        m_tabPane.add(AppLang.getText("MODEM Options"), m_panModem);
    }
    
    /**
     * Builds the LAN and MODEM rows of controls and fills them from m_linkInfo. In LAN mode, the
     * four port fields stay disabled with Default Port checked unless a stored port differs from
     * its default. In MODEM mode, the stored COM number and baud rate preselect the two combo
     * boxes instead.
     */
    private JPanel createLinkType() {
        JPanel panLink = new JPanel();
        AppLayout layout = new AppLayout(panLink, 910, 60);
        ButtonGroup bgLink = new ButtonGroup();
                
        JLabel lbTitle[] = new JLabel[7];
        String strLink[] = { "LAN", "MODEM" };
        String strTitle[] = { "Data Port", "File Port", "COM Port", "Baudrate", "FTP Port", "VM Port" };
        
        panLink.setBorder(new LineBorder(Color.darkGray));
        
        for (int i = 0; i < strLink.length; i++) {
            m_jbLink[i] = new JRadioButton(AppLang.getText(strLink[i]));
            // The untranslated LAN or MODEM string becomes the action command, which
            // actionPerformed compares against.
            m_jbLink[i].setActionCommand(strLink[i]);
            m_jbLink[i].addActionListener(this);
            
            bgLink.add(m_jbLink[i]);
        }
        
        if (m_bLanMode) {
            m_jbLink[0].setSelected(true);
        }
        else {
            m_jbLink[1].setSelected(true);
        }
        
        for (int i = 0; i < strTitle.length; i++) {
            lbTitle[i] = new JLabel(AppLang.getText(strTitle[i]), SwingConstants.RIGHT);
        }
        
        // Key releases in these fields go to keyReleased, which keeps the last typed character
        // only if it is a digit.
        m_dataPort.addKeyListener(this);
        m_filePort.addKeyListener(this);
        m_ftpPort.addKeyListener(this);
        m_vmPort.addKeyListener(this);
        
        // The fields stay disabled while Default Port is checked; itemStateChanged enables them
        // when the box is unchecked.
        m_dataPort.setEnabled(false);
        m_filePort.setEnabled(false);
        m_ftpPort.setEnabled(false);
        m_vmPort.setEnabled(false);
        // The listener is registered before the LAN branch below calls setSelected(false), so that
        // call also runs itemStateChanged, which enables the fields and keeps their texts.
        m_default.addItemListener(this);
        
        m_cbPort.setSelectedIndex(0);
        // 38400 is preselected here and is only replaced in MODEM mode when a non-empty BAUD_RATE
        // is stored.
        m_cbRate.setSelectedItem("38400");
        
        if (m_bLanMode) {
            m_dataPort.setText((String)m_linkInfo.get("DATA_PORT"));
            m_filePort.setText((String)m_linkInfo.get("FILE_PORT"));
            
            // Stored settings may lack FTP_PORT or VM_PORT; 21 and 6001 fill in for them.
            if (m_linkInfo.get("FTP_PORT") != null)
                m_ftpPort.setText((String)m_linkInfo.get("FTP_PORT"));
            else
                m_ftpPort.setText("21");
            
            if (m_linkInfo.get("VM_PORT") != null)
                m_vmPort.setText((String)m_linkInfo.get("VM_PORT"));
            else
                m_vmPort.setText("6001");
            
            // Any port that differs from its default makes the ports editable. For example, a
            // stored data port of 6000 fails the first test, so Default Port is unchecked and all
            // four fields are enabled.
            if (!m_dataPort.getText().trim().equals("5090") || !m_filePort.getText().trim().equals("5003") || !m_ftpPort.getText().trim().equals("21") || !m_vmPort.getText().trim().equals("6001")) {
                m_default.setSelected(false);
                
                m_dataPort.setEnabled(true);
                m_filePort.setEnabled(true);
                m_ftpPort.setEnabled(true);
                m_vmPort.setEnabled(true);
            }
        }
        else {
            // COM_PORT stores only the number, so "3" selects the item COM3. An empty or missing
            // value keeps COM1, and an empty BAUD_RATE keeps 38400.
            if ((String)m_linkInfo.get("COM_PORT") != null && !((String)m_linkInfo.get("COM_PORT")).equals("")) m_cbPort.setSelectedItem("COM" + (String)m_linkInfo.get("COM_PORT"));
            if ((String)m_linkInfo.get("BAUD_RATE") != null && !((String)m_linkInfo.get("BAUD_RATE")).equals("")) m_cbRate.setSelectedItem((String)m_linkInfo.get("BAUD_RATE"));
        }
                
        // The first row at y 5 holds the LAN choice and its four ports. The second row at y 32
        // holds the MODEM choice with its COM port and baud rate.
        layout.addComponent(m_jbLink[0], 5, 5, 80, 23);
        layout.addComponent(lbTitle[0], 90, 5, 80, 23);
        layout.addComponent(m_dataPort, 175, 5, 50, 23);
        layout.addComponent(lbTitle[1], 230, 5, 80, 23);
        layout.addComponent(m_filePort, 315, 5, 50, 23);
        layout.addComponent(lbTitle[4], 370, 5, 80, 23);
        layout.addComponent(m_ftpPort, 455, 5, 50, 23);
        layout.addComponent(lbTitle[5], 510, 5, 80, 23);
        layout.addComponent(m_vmPort, 595, 5, 50, 23);
        layout.addComponent(m_default, 755, 5, 150, 23);
        
        layout.addComponent(m_jbLink[1], 5, 32, 80, 23);
        layout.addComponent(lbTitle[2], 90, 32, 80, 23);
        layout.addComponent(m_cbPort, 175, 32, 80, 23);
        layout.addComponent(lbTitle[3], 260, 32, 80, 23);
        layout.addComponent(m_cbRate, 345, 32, 80, 23);
        
        return panLink;
    }
    
    /**
     * Builds the name and destination fields, three icon buttons (Search, Connect and File) and
     * six text buttons. Each button's action command is its English label, so translating the
     * caption does not change how actionPerformed dispatches it.
     */
    private JPanel createSiteInfo() {
        JPanel panSite = new JPanel();
        JLabel lbSite = new JLabel(AppLang.getText("Site Name"), SwingConstants.RIGHT);
        JButton btButton[] = new JButton[6];
        JButton btExec[] = new JButton[3];
        String strButton[] = { "Apply", "Delete", "Close", "Import(xls)", "Export(xls)", "Import(IT)" };
        String strExec[] = { "Search", "Connect", "File" };
        JLabel lbInfo = new JLabel(AppLang.getText("Destination"), SwingConstants.RIGHT);
        
        AppLayout layout = new AppLayout(panSite, 910, 60);
        
        // Pressing Enter in the name field runs the filter through keyReleased.
        m_siteName.addKeyListener(this);
        
        for (int i = 0; i < strButton.length; i++) {
            btButton[i] = new JButton(AppLang.getText(strButton[i]));
            btButton[i].setActionCommand(strButton[i]);
            btButton[i].addActionListener(this);
        }
        
        // The text buttons form a grid: Apply and Import(IT) on top, the two Excel buttons in the
        // middle, and Delete and Close at the bottom.
        layout.addComponent(btButton[0], 650, 5, 130, 16);
        layout.addComponent(btButton[1], 650, 41, 130, 16);
        layout.addComponent(btButton[2], 780, 41, 130, 16);
        layout.addComponent(btButton[3], 650, 23, 130, 16);
        layout.addComponent(btButton[4], 780, 23, 130, 16);
        layout.addComponent(btButton[5], 780, 5, 130, 16);
        
        // The icon-only buttons sit 34 pixels apart at x 536, 570 and 604, and their tooltip is
        // their only text.
        for (int i = 0; i < strExec.length; i++) {
            btExec[i] = new JButton();
            btExec[i].setToolTipText(strExec[i]);
            btExec[i].setActionCommand(strExec[i]);
            btExec[i].addActionListener(this);
            
            layout.addComponent(btExec[i], 536 + i * 34, 5, 30, 24);
        }
        
        btExec[0].setIcon(AppImages.Img_Find);
        btExec[1].setIcon(AppImages.Img_Connect);
        btExec[2].setIcon(AppImages.Img_FileControl);
        
        layout.addComponent(lbSite, 5, 5, 110, 25);
        layout.addComponent(m_siteName, 117, 5, 415, 25);
        // One destination field serves both link types; setLinkInfo copies it into both IP_ADDRESS
        // and TEL_NUMBER.
        layout.addComponent(lbInfo, 5, 32, 110, 25);
        layout.addComponent(m_siteInfo, 117, 32, 520, 25);
        
        panSite.setBorder(new LineBorder(Color.darkGray));
        return panSite;
    }
    
    /**
     * Fills the MODEM Options tab from m_modemInfo. DIAL_TYPE must be present, since equals is
     * called on it directly. This tab's Apply button is separate from the site Apply and saves
     * only the modem options.
     */
    private void createModemOption() {
        JLabel lbTitle[] = new JLabel[5];
        String strTitle[] = { "Dial Retry", "Dial Duration", "sec", "Dial Type", "Init. Command" };
        JTextField initCommand = new JTextField("AT&F");
        JRadioButton rbType = new JRadioButton("DTMF", true);
        JRadioButton rbType1 = new JRadioButton("PULSE", false);
        ButtonGroup bgType = new ButtonGroup();
        JButton btnApply = new JButton(AppLang.getText("Apply"));
        
        AppLayout layout = new AppLayout(m_panModem, 750, 600);
        
        for (int i = 0; i < lbTitle.length; i++) {
            lbTitle[i] = new JLabel(AppLang.getText(strTitle[i]), SwingConstants.RIGHT);
        }
        
        // The "sec" unit label sits to the right of the duration field, so it is left-aligned,
        // unlike the other titles.
        lbTitle[2].setHorizontalAlignment(SwingConstants.LEFT);
        
        bgType.add(rbType);
        bgType.add(rbType1);
        
        m_dialRetry.addKeyListener(this);
        m_duration.addKeyListener(this);
        
        m_dialRetry.setText((String)m_modemInfo.get("DIAL_RETRY"));
        m_duration.setText((String)m_modemInfo.get("DIAL_DURATION"));
        
        // A stored "1" selects PULSE; any other value selects DTMF.
        if (((String)m_modemInfo.get("DIAL_TYPE")).equals("1"))
            rbType1.setSelected(true);
        else
            rbType.setSelected(true);
        
        initCommand.setText((String)m_modemInfo.get("INIT_COMMAND"));
        
        // DIAL_TYPE starts as "1" and becomes "0" when DTMF is chosen, so DTMF saves 0 and PULSE
        // saves 1, matching the load rule above. Field texts are trimmed before saving.
        btnApply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_modemInfo.put("DIAL_RETRY", m_dialRetry.getText().trim());
                m_modemInfo.put("DIAL_DURATION", m_duration.getText().trim());
                m_modemInfo.put("DIAL_TYPE", "1");
                
                if (rbType.isSelected()) {
                    m_modemInfo.put("DIAL_TYPE", "0");
                }
                
                m_modemInfo.put("INIT_COMMAND", initCommand.getText().trim());
                
                // The map put back here is the same one already stored; the whole property map is
                // then written to its file.
                AppProperty.m_properties.put("MODEM_INFO", m_modemInfo);
                AppProperty.saveDataToFile(AppProperty.m_fileProperty, AppProperty.m_properties);
            }
        });
        
        layout.addComponent(lbTitle[0], 20, 10, 125, 23);
        layout.addComponent(m_dialRetry, 155, 10, 100, 23);
        layout.addComponent(lbTitle[1], 310, 10, 140, 23);
        layout.addComponent(m_duration, 470, 10, 100, 23);
        layout.addComponent(lbTitle[2], 575, 10, 50, 23);
        layout.addComponent(lbTitle[3], 20, 40, 125, 23);
        layout.addComponent(rbType, 155, 40, 100, 23);
        layout.addComponent(rbType1, 270, 40, 100, 23);
        layout.addComponent(lbTitle[4], 10, 70, 140, 23);
        layout.addComponent(initCommand, 155, 70, 300, 23);
        layout.addComponent(btnApply, 470, 70, 105, 23);
    }
    
    /**
     * Rebuilds m_component from both site lists and then recreates the table. cnt numbers rows
     * across both lists, so it doubles as the row index stored in each radio's action command for
     * SelectListener. For example, with LAN sites A and B and a MODEM site C, the rows are 0 for
     * A, 1 for B and 2 for C.
     */
    private void setComponent() {
        ArrayList compData = null;
        Hashtable siteList = new Hashtable();
        ArrayList siteInfo = new ArrayList();
        Vector vtTemp = null;
        
        String siteName = "";
        int cnt = 0;
        
        m_component.clear();
        
        for (int i = 0; i < AppProperty.m_sitelist.size(); i++) {
            siteList = (Hashtable)AppProperty.m_sitelist.get(i);
            vtTemp = new Vector(siteList.keySet());
            
            // Hashtable key order is arbitrary, so sorting the keys gives each list a stable name
            // order between rebuilds.
            Collections.sort(vtTemp);
            Iterator it = vtTemp.iterator();
            
            while (it.hasNext()) {
                siteName = (String)it.next();
                siteInfo = (ArrayList)siteList.get(siteName);
                
                compData = new ArrayList();
                
                m_compRadio = new JRadioButton("", false);
                m_compRadio.setHorizontalAlignment(SwingConstants.CENTER);
                
                // A site counts as current only if its name equals SITE_NAME and it sits in the
                // list that matches LINK_KIND: index 0 with LAN, or index 1 with MODEM. When the
                // same name exists in both lists, only the one matching the link kind is
                // preselected and copied into the form.
                if (siteName.equals((String)m_linkInfo.get("SITE_NAME")) && ((i == 0 && ((String)m_linkInfo.get("LINK_KIND")).equals("LAN")) || (i == 1 && ((String)m_linkInfo.get("LINK_KIND")).equals("MODEM")))) {
                    m_compRadio.setSelected(true);
                    
                    m_siteName.setText((String)m_linkInfo.get("SITE_NAME"));
                    m_siteInfo.setText((String)siteInfo.get(0));
                }
                
                // The row index lets SelectListener find this row again through the model.
                m_compRadio.setActionCommand(cnt + "");
                m_compRadio.addActionListener(new SelectListener());
                
                compData.add(0, m_compRadio);
                
                m_compText = new AppTextBox();
                m_compText.setText(siteName);
                compData.add(1, m_compText);
                
                m_compText = new AppTextBox();
                // The link type shown comes from which list the site is in, not from the stored
                // data.
                m_compText.setText((i == 0)? "LAN" : "MODEM");
                compData.add(2, m_compText);
                
                m_compText = new AppTextBox();
                m_compText.setText((String)siteInfo.get(0));
                compData.add(3, m_compText);
                
                m_compText = new AppTextBox();
                // Modem sites store only the COM number and the baud rate, so a prefix and suffix
                // are added for display: "3" and "38400" become COM3 and 38400bps. SelectListener
                // and the Excel import strip them again.
                m_compText.setText((i == 0)? (String)siteInfo.get(1) : "COM" + (String)siteInfo.get(1));
                compData.add(4, m_compText);
                
                m_compText = new AppTextBox();
                m_compText.setText((i == 0)? (String)siteInfo.get(2) : (String)siteInfo.get(2) + "bps");
                compData.add(5, m_compText);
                
                m_compText = new AppTextBox();
                
                // A LAN entry with three elements has no FTP port, and one with four has no VM
                // port; the defaults 21 and 6001 are shown for them. Modem rows leave both cells
                // empty.
                if (i == 0) {
                    if (siteInfo.size() <= 3) { 
                        m_compText.setText("21");
                    }
                    else {
                        m_compText.setText((String)siteInfo.get(3));
                    }
                }
                else {
                    m_compText.setText("");
                }
                compData.add(6, m_compText);
                
                m_compText = new AppTextBox();
                
                if (i == 0) {
                    if (siteInfo.size() <= 4)  {
                        m_compText.setText("6001");
                    }
                    else {
                        m_compText.setText((String)siteInfo.get(4));
                    }
                }
                else {
                    m_compText.setText("");
                }
                compData.add(7, m_compText);
                
                m_component.add(cnt++, compData);
            }
        }
        
        // Sized to the row count, so the header array handed to the model in createTable matches
        // m_component row for row.
        m_rowTitle = new String[m_component.size()][1];
        
        createTable();
    }
    
    /**
     * Removes any previous table from m_panMain before adding the new one in the same place, so
     * repeated rebuilds do not stack tables.
     */
    private void createTable() {
        if (m_table != null) {
            m_panMain.remove(m_table);
            
            m_model = null;
            m_table = null;
        }
        
        m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
            // Each cell is the stored component itself. Reading a radio's state or a box's text
            // therefore goes through getValueAt, as the filter, delete, selection and export code
            // all do.
            public Object getValueAt(int row, int col) {                
                ArrayList compData = (ArrayList)m_component.get(row);
                
                if (col == 0) {
                    return (JRadioButton)compData.get(col);
                }
                else {
                    return (AppTextBox)compData.get(col);
                }
            }
            
            // Only the radio column can be edited, which lets a click reach the radio button; the
            // text columns are display only.
            public boolean isCellEditable(int row, int col) {
                if (col == 0) 
                    return true;
                else
                    return false;
            }
        };
        
        m_model.setRowWidth(new int[1]);
        // There are eight widths, one per entry of m_colTitle, in the same order.
        m_model.setColWidth(new int[] { 70, 152, 110, 200, 90, 110, 80, 80 });
        m_model.setRowHeaderHidden();
        
        m_table = new AppTable(m_model, 2);
        
        m_layout.addComponent(m_table, 5, 135, 910, 400);
    }
    
    /**
     * Filters rows by site-name prefix. An empty name sets every row back to height 22, showing
     * them all. Otherwise each row is hidden first and shown again only when its name starts with
     * the trimmed text, which is case sensitive. For example, "Off" keeps Office1 and Offsite but
     * hides office2.
     */
    private void getTableFilter() {
        String siteName = m_siteName.getText().trim();
        
        if (siteName.equals("")) {
            for (int i = 0; i < m_model.getRowHdrRowCount(); i++) {
                m_table.setRowHeight(i, 22);
            }
            
            return;
        }
        
        String site = ""; 
        
        for (int i = 0; i < m_model.getRowHdrRowCount(); i++) {
            site = ((AppTextBox)m_model.getValueAt(i, 1)).getText().trim();
            
            m_table.setRowHidden(i);
            
            if (site.startsWith(siteName)) {
                m_table.setRowHeight(i, 22);
            }
        }
    }
    
    /**
     * Saves the form as a site in the list for the current link type, makes it the current link,
     * rebuilds the table and adds a toolbar entry. The IP and port checks run only in LAN mode
     * when both the name and the destination are filled.
     */
    private void addTableData() {
        String siteName = m_siteName.getText().trim();
        String siteInfo = m_siteInfo.getText().trim();
        
        Hashtable siteList = null;
        
        String sValue = "";
        
        if (!siteName.equals("") && !siteInfo.equals("") && m_bLanMode) {
            // An address that checkIPAddress rejects clears the destination field and stops
            // without saving anything.
            if (!AppFunctions.checkIPAddress(null, siteInfo)) {
                m_siteInfo.setText("");
                return;
            } 
            
            // An empty port field stops silently, before any parseInt runs.
            if (m_dataPort.getText().trim().equals("") || m_filePort.getText().trim().equals("") || m_ftpPort.getText().trim().equals("") || m_vmPort.getText().trim().equals("")) {
                return;
            }
            
            int dataPort = Integer.parseInt(m_dataPort.getText().trim());
            int filePort = Integer.parseInt(m_filePort.getText().trim());
            int ftpPort = Integer.parseInt(m_ftpPort.getText().trim());
            int vmPort = Integer.parseInt(m_vmPort.getText().trim());
            
            // Each port must lie between 1 and 65535. For example, an FTP port of 70000 shows the
            // warning, clears only the FTP field and saves nothing.
            if (dataPort < 1 || dataPort > 65535 || filePort < 1 || filePort > 65535 || ftpPort < 1 || ftpPort > 65535 || vmPort < 1 || vmPort > 65535) {
                AppGlobal.showWarnMessage("", "You must input port number between 1 and 65535.");
                
                if (dataPort < 1 || dataPort > 65535) m_dataPort.setText("");
                if (filePort < 1 || filePort > 65535) m_filePort.setText("");
                if (ftpPort < 1 || ftpPort > 65535) m_ftpPort.setText("");
                if (vmPort < 1 || vmPort > 65535) m_vmPort.setText("");
                
                return;
            }
        }
        
        if (m_bLanMode)
            siteList = (Hashtable)AppProperty.m_sitelist.get(0);
        else
            siteList = (Hashtable)AppProperty.m_sitelist.get(1);
        
        // A name already in the same list asks whether to overwrite it; answering No leaves both
        // the list and the files unchanged.
        if (siteList.containsKey(siteName)) {
            if (AppGlobal.showConfirmMessage("Change", "There is a same site. Do you want to change?") == JOptionPane.NO_OPTION) {
                return;
            }
        }
        
        // A LAN entry holds destination, data, file, FTP and VM ports. A modem entry holds the
        // number, the COM number (combo index plus one) and the baud rate. setComponent relies on
        // these positions.
        ArrayList siteData = new ArrayList();
        
        if (m_bLanMode) {
            siteData.add(0, siteInfo);
            siteData.add(1, m_dataPort.getText().trim());
            siteData.add(2, m_filePort.getText().trim());
            siteData.add(3, m_ftpPort.getText().trim());
            siteData.add(4, m_vmPort.getText().trim());
        }
        else {
            siteData.add(0, siteInfo);
            siteData.add(1, (m_cbPort.getSelectedIndex() + 1) + "");
            siteData.add(2, (String)m_cbRate.getSelectedItem());
        }
        
        siteList.put(siteName, siteData);
        
        if (m_bLanMode) {
            // The same Hashtable is set back in place, and the whole site list is then saved to
            // its file.
            AppProperty.m_sitelist.set(0, siteList);
        }
        else {
            AppProperty.m_sitelist.set(1, siteList);
        }
        
        AppProperty.saveDataToFile(AppProperty.m_fileSiteList, AppProperty.m_sitelist);
        
        // setLinkInfo must come before setComponent, because setComponent preselects the row that
        // matches the saved SITE_NAME and LINK_KIND.
        setLinkInfo();
        setComponent();
        
        sValue = (String)siteData.get(0) + ";" + (String)siteData.get(1) + ";" + (String)siteData.get(2);
        
        if (m_bLanMode) {
            sValue += ";" + (String)siteData.get(3);
        }
        
        AppGlobal.g_frmMain.m_toolBar.addLinkPopupItem(siteName, sValue, m_bLanMode);
    }
    
    /**
     * Deletes the first row whose radio is selected; with no selected row, nothing happens. If the
     * deleted site is the current link, SITE_NAME is cleared in the saved properties. The toolbar
     * entry is removed before the table is rebuilt.
     */
    private void removeTableData() {
        String siteName = "";
        
        for (int i = 0; i < m_model.getRowHdrRowCount(); i++) {
            if (((JRadioButton)m_model.getValueAt(i, 0)).isSelected()) {
                siteName = ((AppTextBox)m_model.getValueAt(i, 1)).getText().trim();
                break;
            }
        }
        
        if (!siteName.equals("")) {
            Hashtable siteList = new Hashtable();
            
            // m_bLanMode picks the list to delete from. SelectListener sets it to the row's own
            // link type when a row is clicked.
            if (m_bLanMode) {
                siteList = (Hashtable)AppProperty.m_sitelist.get(0);
                siteList.remove(siteName);
                
                AppProperty.m_sitelist.set(0, siteList);
            }
            else {
                siteList = (Hashtable)AppProperty.m_sitelist.get(1);
                siteList.remove(siteName);
                
                AppProperty.m_sitelist.set(1, siteList);
            }
            
            AppProperty.saveDataToFile(AppProperty.m_fileSiteList, AppProperty.m_sitelist);
            
            if (siteName.equals((String)m_linkInfo.get("SITE_NAME"))) {
                m_linkInfo.put("SITE_NAME", "");
                
                AppProperty.m_properties.put("LINK_INFO", m_linkInfo);
                AppProperty.saveDataToFile(AppProperty.m_fileProperty, AppProperty.m_properties);
            }
            
            m_siteName.setText("");
            m_siteInfo.setText("");
            
            AppGlobal.g_frmMain.m_toolBar.removeLinkPopupItem(siteName);
            setComponent();
        }
    }
    
    /**
     * Writes the whole form into LINK_INFO and saves the property file. The LAN and modem keys are
     * all written whatever the mode, and the destination goes to both IP_ADDRESS and TEL_NUMBER;
     * LINK_KIND tells which of them apply.
     */
    private void setLinkInfo() {
        m_linkInfo.put("LINK_KIND", "LAN");
            
        if (!m_bLanMode) {
            m_linkInfo.put("LINK_KIND", "MODEM");
        }
        
        m_linkInfo.put("SITE_NAME", m_siteName.getText().trim());
        m_linkInfo.put("IP_ADDRESS", m_siteInfo.getText().trim());
        m_linkInfo.put("DATA_PORT", m_dataPort.getText().trim());
        m_linkInfo.put("FILE_PORT", m_filePort.getText().trim());
        m_linkInfo.put("FTP_PORT", m_ftpPort.getText().trim());
        m_linkInfo.put("VM_PORT", m_vmPort.getText().trim());
        m_linkInfo.put("TEL_NUMBER", m_siteInfo.getText().trim());
        // The COM number is the combo index plus one, so COM1 is saved as "1".
        m_linkInfo.put("COM_PORT", (m_cbPort.getSelectedIndex() + 1) + "");
        m_linkInfo.put("BAUD_RATE", (String)m_cbRate.getSelectedItem());
        
        AppProperty.m_properties.put("LINK_INFO", m_linkInfo);
        AppProperty.saveDataToFile(AppProperty.m_fileProperty, AppProperty.m_properties);
    }
    
    /**
     * Accepts only a file named exactly Link.isd and then reads it on an ExecuteITImport thread.
     * Any other file name shows an error and imports nothing.
     */
    private void importIT() {
        AppFileBrowser browser = new AppFileBrowser();
        
        browser.setFileFilter(AppLang.getText("IT Site List File") + "(*.isd)", "isd");
        
        if (browser.openBrowser()) {
            m_importITFile = browser.getFilePath();
            
            if (!browser.getFileName().equals("Link.isd")) {
                AppGlobal.showErrorMessage("Error", "This file is not a Site List file. [Link.isd] \ndefault folder = C:\\Program Files\\Example Vendor\\Installation_Tool\\DB");
                return;
            }
            
            if (!m_importITFile.trim().equals("")) {
                ExecuteITImport m_importIT = new ExecuteITImport();
                m_importIT.start();
            }
        }
    }
    
    /**
     * Picks an .xls file and imports its first sheet on an ExecuteImport thread, which expects the
     * cell layout that ExecuteExport writes.
     */
    private void importSiteList() {
        AppFileBrowser browser = new AppFileBrowser();
        
        browser.setFileFilter(AppLang.getText("Excel File") + "(*.xls)", "xls");
        
        if (browser.openBrowser()) {
            m_importFile = browser.getFilePath();
            
            if (!m_importFile.trim().equals("")) {
                ExecuteImport m_import = new ExecuteImport();
                m_import.start();
            }
        }
    }
    
    /**
     * Asks for a target file, starting in USER_DIR, and saves the chosen folder as the new
     * USER_DIR. It then adds .xls when missing and starts ExecuteExport. The progress window is
     * shown here and hidden by the thread when it ends.
     */
    private void exportSiteList() {
        JFileChooser jfc = new JFileChooser((String)AppProperty.m_properties.get("USER_DIR"));
        FileNameExtensionFilter filter = new FileNameExtensionFilter(AppLang.getText("Excel File") + "(*.xls)", "xls");
        jfc.setFileFilter(filter);
        
        jfc.setDialogType(JFileChooser.SAVE_DIALOG);
        
        int yn = jfc.showOpenDialog(null);
        
        if (yn == JFileChooser.APPROVE_OPTION) {
            AppProperty.m_properties.put("USER_DIR", jfc.getSelectedFile().getParent());
            AppProperty.saveDataToFile(AppProperty.m_fileProperty, AppProperty.m_properties);
            
            m_exportFile = jfc.getSelectedFile().getAbsolutePath();
            
            // For example, "sites" becomes "sites.xls", while "sites.xls" stays as it is.
            if (!m_exportFile.endsWith(".xls"))
                m_exportFile = m_exportFile + ".xls";
            
            File fd = new File(m_exportFile);
            
            if (fd.exists()) {
                try {
                    Workbook workbook = Workbook.getWorkbook(fd);
                    
                    String[] sheetNames = workbook.getSheetNames();
                }
                catch (Exception e) {
                    JOptionPane.showMessageDialog(null, e.getMessage());
                }
            }
            
            if (!m_exportFile.trim().equals("")) {
                AppGlobal.showProgress("Export data to excel file...", "Site List..");
                
                ExecuteExport export = new ExecuteExport();
                export.start();
            }
        }
    }
    
    /**
     * Dispatches on the untranslated action command set when each control was built.
     */
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
                
        // Choosing LAN or MODEM only switches m_bLanMode; the fields and the table stay as they
        // are until Apply, Delete, Connect or File.
        if (command.equals("LAN") || command.equals("MODEM")) {
            m_bLanMode = command.equals("LAN");
        }
        else if (command.equals("Search")) {
            getTableFilter();
        }
        else if (command.equals("Connect") || command.equals("File")) {
            // Connect and File need a name and a destination, and in LAN mode also the data and
            // file ports; otherwise the click does nothing.
            if (m_siteName.getText().trim().equals("") || m_siteInfo.getText().trim().equals("")) {
                return;
            }
            
            if (m_bLanMode && (m_dataPort.getText().trim().equals("") || m_filePort.getText().trim().equals(""))) {
                return;
            }
            
            // The link is saved and the dialog closed before the menu action runs, so LINK_INFO
            // already holds the chosen site at that point. Because the dialog is modal, dispose
            // also lets the constructor's setVisible call return.
            setLinkInfo();
            dispose();
            
            if (command.equals("Connect"))
                AppMenuActions.s_actConnect.actionPerformed(null);
            else
                AppMenuActions.s_actFileControl.actionPerformed(null);
        }
        else if (command.equals("Apply")) {
            addTableData();
        }
        else if (command.equals("Delete")) {
            removeTableData();
        }
        else if (command.equals("Close")) {
            dispose();
        }
        else if (command.equals("Import(xls)")) {
            importSiteList();
        }
        else if (command.equals("Export(xls)")) {
            exportSiteList();
        }
        else if (command.equals("Import(IT)")) {
            importIT();
        }
    }
    
    public void keyPressed(KeyEvent e) {
    }
    
    /**
     * For the four port fields and the two modem number fields, a non-digit as the last character
     * is warned about and removed, so "50a" becomes "50". Key code 10 is Enter: in the name field
     * it runs the filter, and in the destination field it saves the site the way Apply does.
     */
    public void keyReleased(KeyEvent e) {
        if (e.getSource() == m_dataPort || e.getSource() == m_filePort 
                || e.getSource() == m_ftpPort || e.getSource() == m_vmPort
                || e.getSource() == m_dialRetry || e.getSource() == m_duration) {
            String port = ((JTextField)e.getSource()).getText().trim();
            
            // Only the final character is tested, matching one keystroke per release; an empty
            // field is left alone.
            if (port != null && !port.equals("") && !Character.isDigit(port.charAt(port.length() - 1))) {
                AppGlobal.showWarnMessage("", "You must input only number.");
                
                ((JTextField)e.getSource()).setText(port.substring(0, port.length() - 1));
                
                return;
            }
        }
        else if (e.getSource() == m_siteName) {
            if (e.getKeyCode() == 10) {
                getTableFilter();
            }
        }
        else if (e.getSource() == m_siteInfo) {
            if (e.getKeyCode() == 10) {
                addTableData();
            }
        }
    }
    
    public void keyTyped(KeyEvent e) {
    }
    
    /**
     * Only m_default uses this listener. Unchecking it leaves the four ports editable with their
     * current values. Checking it resets them to 5090, 5003, 21 and 6001 and disables them.
     */
    public void itemStateChanged(ItemEvent e) {
        JCheckBox port = (JCheckBox)e.getSource();
        
        m_dataPort.setEnabled(true);
        m_filePort.setEnabled(true);
        m_ftpPort.setEnabled(true);
        m_vmPort.setEnabled(true);
        
        if (port.isSelected()) {
            m_dataPort.setText("5090");
            m_filePort.setText("5003");
            m_ftpPort.setText("21");
            m_vmPort.setText("6001");
            
            m_dataPort.setEnabled(false);
            m_filePort.setEnabled(false);
            m_ftpPort.setEnabled(false);
            m_vmPort.setEnabled(false);
        }
    }
    
    /**
     * Handles a click on a row's radio button, whose action command is that row's index from
     * setComponent. Every radio is cleared and the clicked one selected, which gives single
     * selection without a ButtonGroup. The row's values are then copied into the form and the link
     * type switches to match the row.
     */
    class SelectListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            int row = Integer.parseInt(e.getActionCommand());
           
            for (int i = 0; i < m_model.getRowHdrRowCount(); i++) {
                ((JRadioButton)m_model.getValueAt(i, 0)).setSelected(false);
                
                if (i == row) {
                    ((JRadioButton)m_model.getValueAt(i, 0)).setSelected(true);
                    
                    String mode = ((AppTextBox)m_model.getValueAt(i, 2)).getText().trim();
                    
                    m_siteName.setText(((AppTextBox)m_model.getValueAt(i, 1)).getText().trim());
                    m_siteInfo.setText(((AppTextBox)m_model.getValueAt(i, 3)).getText().trim());
                    
                    // Default Port is checked before the port texts are set. If the box was
                    // unchecked, this runs itemStateChanged, which resets the ports to their
                    // defaults, and the row's values written next replace them.
                    m_default.setSelected(true);
                    
                    m_dataPort.setEnabled(false);
                    m_filePort.setEnabled(false);
                    m_ftpPort.setEnabled(false);
                    m_vmPort.setEnabled(false);
                    
                    if (mode.equals("LAN")) {
                        m_dataPort.setText(((AppTextBox)m_model.getValueAt(i, 4)).getText().trim());
                        m_filePort.setText(((AppTextBox)m_model.getValueAt(i, 5)).getText().trim());
                        m_ftpPort.setText(((AppTextBox)m_model.getValueAt(i, 6)).getText().trim());
                        m_vmPort.setText(((AppTextBox)m_model.getValueAt(i, 7)).getText().trim());
                        
                        m_bLanMode = true;
                        m_jbLink[0].setSelected(true);
                        
                        // Unchecking here runs itemStateChanged, which enables the fields and
                        // keeps the row's ports as they were just written.
                        if (!m_dataPort.getText().trim().equals("5090") || !m_filePort.getText().trim().equals("5003") || !m_ftpPort.getText().trim().equals("21") || !m_vmPort.getText().trim().equals("6001")) {
                            m_default.setSelected(false);
                            
                            
                            m_dataPort.setEnabled(true);
                            m_filePort.setEnabled(true);
                            m_ftpPort.setEnabled(true);
                            m_vmPort.setEnabled(true);
                        }
                    }
                    else {
                        // Reverses the display form from setComponent: "38400bps" becomes "38400",
                        // while "COM3" already matches a combo item as it is.
                        String rate = ((AppTextBox)m_model.getValueAt(i, 5)).getText().trim();
                        rate = rate.replace("bps", "");
                        
                        m_cbPort.setSelectedItem(((AppTextBox)m_model.getValueAt(i, 4)).getText().trim());
                        m_cbRate.setSelectedItem(rate);
                        
                        m_bLanMode = false;
                        m_jbLink[1].setSelected(true);
                    }
                }
            }
            
            // The table draws the radios, so it must repaint to show the changed selection.
            m_table.repaint();
        }
    }
    
    /**
     * Reads sheet 0 of m_importFile on its own thread. Data starts at row index 2 and column index
     * 2, where ExecuteExport writes it, in this order: name, link type, destination, data or COM,
     * file port or baud rate, FTP port, VM port. Each accepted row is saved, made the current link
     * and added to the toolbar, and the table is rebuilt once at the end.
     */
    class ExecuteImport extends Thread {
        public void run() {
            // These locals shadow the dialog's fields of the same names, so the form stays
            // untouched while rows are read.
            String m_dataPort, m_filePort, m_ftpPort, m_vmPort;
            String m_siteName;
            String m_lanMode;
            String m_siteInfo;
            boolean m_bLanMode;
            String sValue = "";
            Hashtable siteList = null;
            
            try {
                AppGlobal.showProgress(AppLang.getText("Import data from excel file..."), "Site List..");
                
                File file = new File(m_importFile.trim());
                
                if (file.exists()) {
                    Workbook workbook = Workbook.getWorkbook(file);
                    Sheet sheet = workbook.getSheet(0);
                    int col = sheet.getColumns();
                    int row = sheet.getRows();
                    
                    for (int i = 2; i < row; i++) {
                        int k = 2;
                        Cell cell = sheet.getCell(k++, i);
                        m_siteName = cell.getContents();
                        
                        cell = sheet.getCell(k++, i);
                        m_lanMode = cell.getContents().trim();
                        
                        cell = sheet.getCell(k++, i);
                        m_siteInfo = cell.getContents().trim();
                        
                        cell = sheet.getCell(k++, i);
                        m_dataPort = cell.getContents().trim();
                        
                        // Blank port cells take the defaults 5090, 5003, 21 and 6001. For modem
                        // rows, these two columns carry the COM and baud-rate text instead of
                        // ports.
                        if (m_dataPort.equals(""))
                            m_dataPort = "5090";
                        
                        cell = sheet.getCell(k++, i);
                        m_filePort = cell.getContents().trim();
                        
                        if (m_filePort.equals(""))
                            m_filePort = "5003";
                        
                        cell = sheet.getCell(k++, i);
                        m_ftpPort = cell.getContents().trim();
                        
                        if (m_ftpPort.equals(""))
                            m_ftpPort = "21";
                        
                        cell = sheet.getCell(k++, i);
                        m_vmPort = cell.getContents().trim();
                        
                        if (m_vmPort.equals(""))
                            m_vmPort = "6001";
                        
                        // Only the exact text LAN counts as LAN; any other non-empty value is
                        // imported as a modem site.
                        if (m_lanMode.equals("LAN")) {
                            m_bLanMode = true;
                        }
                        else {
                            m_bLanMode = false;
                        }
                        
                        // A LAN row with an address that checkIPAddress rejects is skipped, and so
                        // is any row with an empty name or link type.
                        if (m_bLanMode) {
                            if (!AppFunctions.checkIPAddress(null, m_siteInfo))
                                continue;
                        }
                        
                        if (m_siteName.equals("") || m_lanMode.equals("")) {
                            continue;
                        }
                        
                        if (m_bLanMode)
                            siteList = (Hashtable)AppProperty.m_sitelist.get(0);
                        else
                            siteList = (Hashtable)AppProperty.m_sitelist.get(1);
                        
                        // An existing name asks once per row; answering No skips only that row.
                        if (siteList.containsKey(m_siteName) && AppGlobal.showConfirmMessage("Change", "[" + m_siteName + "] " + AppLang.getText("There is a same site. Do you want to change?")) == JOptionPane.NO_OPTION) {
                            continue;
                        }
                        
                        ArrayList siteData = new ArrayList();
                        
                        if (m_bLanMode) {
                            siteData.add(0, m_siteInfo);
                            siteData.add(1, m_dataPort.trim());
                            siteData.add(2, m_filePort.trim());
                            siteData.add(3, m_ftpPort.trim());
                            siteData.add(4, m_vmPort.trim());
                        }
                        else {
                            siteData.add(0, m_siteInfo);
                            // Strips the exported display form: "COM3" gives "3", and "38400bps"
                            // gives "38400", split at the first b.
                            siteData.add(1, m_dataPort.substring(3));
                            siteData.add(2, m_filePort.split("b")[0]);
                        }
                        
                        siteList.put(m_siteName, siteData);
                        
                        if (m_bLanMode) {
                            AppProperty.m_sitelist.set(0, siteList);
                        }
                        else {
                            AppProperty.m_sitelist.set(1, siteList);
                        }
                        
                        // The site list and the properties are saved for each accepted row, so
                        // rows saved earlier stay saved if a later row throws.
                        AppProperty.saveDataToFile(AppProperty.m_fileSiteList, AppProperty.m_sitelist);
                        
                        // Each accepted row overwrites LINK_INFO, so the last accepted row ends up
                        // as the current link.
                        m_linkInfo.put("LINK_KIND", "LAN");
                            
                        if (!m_bLanMode) {
                            m_linkInfo.put("LINK_KIND", "MODEM");
                        }
                        
                        m_linkInfo.put("SITE_NAME", m_siteName);
                        m_linkInfo.put("IP_ADDRESS", m_siteInfo);
                        m_linkInfo.put("DATA_PORT", m_dataPort);
                        m_linkInfo.put("FILE_PORT", m_filePort);
                        m_linkInfo.put("FTP_PORT", m_ftpPort);
                        m_linkInfo.put("VM_PORT", m_vmPort);
                        m_linkInfo.put("TEL_NUMBER", m_siteInfo);
                        m_linkInfo.put("COM_PORT", m_dataPort.substring(3));
                        m_linkInfo.put("BAUD_RATE", m_filePort.split("b")[0]);   
                        
                        AppProperty.m_properties.put("LINK_INFO", m_linkInfo);
                        AppProperty.saveDataToFile(AppProperty.m_fileProperty, AppProperty.m_properties);
                        
                        sValue = (String)siteData.get(0) + ";" + (String)siteData.get(1) + ";" + (String)siteData.get(2);
                        
                        if (m_bLanMode) {
                            sValue += ";" + (String)siteData.get(3);
                        }
                        
                        AppGlobal.g_frmMain.m_toolBar.addLinkPopupItem(m_siteName, sValue, m_bLanMode);
                    }
                    
                    // This runs only when the file exists; a missing file imports nothing and only
                    // hides the progress window.
                    setComponent();
                }
            }
            catch (Exception e1) {
                // Any failure, such as an unreadable workbook, stops the import at that row and
                // shows the message; hideProgress runs once more after the catch.
                AppGlobal.hideProgress();
                    
                JOptionPane.showMessageDialog(null, e1.getMessage());
            }
        
            AppGlobal.hideProgress();
        }
    }
    
    /**
     * Reads the SystemList table of the chosen database file with Jackcess, one site per row. Kind
     * 0 means LAN, with Destination as the address and Option1 and Option2 as the data and file
     * ports. Other kinds are modem sites, where Option1 is a zero-based COM index and Option2 a
     * baud-rate index. LAN sites get FTP port 21 and VM port 6001.
     */
    class ExecuteITImport extends Thread {
        public void run() {
            String m_baudrate = "";
            // m_baudrate is declared outside the loop, so its value carries over from one modem
            // row to the next.
            String m_filePort = "5003", m_ftpPort = "21", m_vmPort = "6001";
            String m_siteName;
            boolean m_bLanMode;
            
            String m_kind;
            String m_dest;
            String m_opt1;
            String m_opt2;
            
            String sValue = "";
            Hashtable siteList = null; 
            
            AppGlobal.showProgress(AppLang.getText("Import data from IT Site Lists..."), "Site List..");

            Table table = null;

            try {
                table = Database.open(new File(m_importITFile.trim())).getTable("SystemList");
                
                for (Map<String, Object> row : table) {
                    // toString is called on each of these five columns, so each must hold a value
                    // in every row, or a NullPointerException ends the import.
                    m_siteName = row.get("Name").toString();
                    m_kind = row.get("Kind").toString();
                    m_dest = row.get("Destination").toString();
                    m_opt1 = row.get("Option1").toString();
                    m_opt2 = row.get("Option2").toString();
                    
                    if (m_kind.equals("0"))
                        m_bLanMode = true;
                    else
                        m_bLanMode = false;
                    
                    if ( !m_bLanMode ) {
                        // Option2 holds a baud-rate index for modem rows. Indices 0 to 7 map to
                        // 1200 through 115200; any other value leaves m_baudrate as it was, either
                        // empty or the previous row's rate. A non-numeric value throws
                        // NumberFormatException, which ends the import.
                        switch ( Integer.parseInt(m_opt2) ) {
                            case 0: m_baudrate = "1200"; break;
                            case 1: m_baudrate = "2400"; break;
                            case 2: m_baudrate = "4800"; break;
                            case 3: m_baudrate = "9600"; break;
                            case 4: m_baudrate = "19200"; break;
                            case 5: m_baudrate = "38400"; break;
                            case 6: m_baudrate = "57600"; break;
                            case 7: m_baudrate = "115200"; break;
                        }
                    }
                    
                    // Rows are filtered as in the Excel import: LAN rows need an address that
                    // checkIPAddress accepts, and the name and kind must be non-empty.
                    if ( m_bLanMode )
                    {
                        if ( !AppFunctions.checkIPAddress( null, m_dest ) ) 
                            continue;
                    }
                    
                    if (m_siteName.equals("") || m_kind.equals("")) {
                        continue;
                    }
                    
                    if ( m_bLanMode )
                        siteList = (Hashtable)AppProperty.m_sitelist.get(0);
                    else
                        siteList = (Hashtable)AppProperty.m_sitelist.get(1);
                    
                    if ( siteList.containsKey(m_siteName) && AppGlobal.showConfirmMessage("Change", "[" + m_siteName + "] " + AppLang.getText("There is a same site. Do you want to change?")) == JOptionPane.NO_OPTION) {
                        continue;
                    }
                    
                    ArrayList siteData = new ArrayList();
                    
                    // For LAN rows, Option1 and Option2 go straight into the data and file port
                    // slots, without range checks.
                    if ( m_bLanMode ) {
                        siteData.add(0, m_dest);
                        siteData.add(1, m_opt1.trim());
                        siteData.add(2, m_opt2.trim());
                        siteData.add(3, m_ftpPort.trim());
                        siteData.add(4, m_vmPort.trim());
                    }
                    else {
                        siteData.add(0, m_siteName);
                        // The COM index plus one is the COM number, so Option1 "2" is stored as
                        // "3" and shown as COM3. A non-numeric Option1 throws and ends the import.
                        siteData.add(1, (Integer.parseInt(m_opt1) + 1) + "");
                        siteData.add(2, m_baudrate);
                    }
                    
                    siteList.put(m_siteName, siteData);
                    
                    if (m_bLanMode)
                        AppProperty.m_sitelist.set(0, siteList);
                    else
                        AppProperty.m_sitelist.set(1, siteList);
                    
                    AppProperty.saveDataToFile(AppProperty.m_fileSiteList, AppProperty.m_sitelist);

                    // Properties 에 현재 Link를 설정한다.
                    m_linkInfo.put("LINK_KIND", "LAN");
                        
                    if (!m_bLanMode)
                        m_linkInfo.put("LINK_KIND", "MODEM");
                    
                    m_linkInfo.put("SITE_NAME", m_siteName);
                    m_linkInfo.put("IP_ADDRESS", m_dest);
                    m_linkInfo.put("DATA_PORT", m_opt1);            // Port
                    m_linkInfo.put("FILE_PORT", m_opt2);            // Speed 
                    m_linkInfo.put("FTP_PORT", "21");
                    m_linkInfo.put("VM_PORT", "6001");
                    m_linkInfo.put("TEL_NUMBER", m_siteName);
                    m_linkInfo.put("COM_PORT", (Integer.parseInt(m_opt1) + 1) + "");
                    m_linkInfo.put("BAUD_RATE", m_baudrate);   
                    
                    AppProperty.m_properties.put("LINK_INFO", m_linkInfo);
                    AppProperty.saveDataToFile(AppProperty.m_fileProperty, AppProperty.m_properties);
                    
                    sValue = (String)siteData.get(0) + ";" + (String)siteData.get(1) + ";" + (String)siteData.get(2);
                    
                    if (m_bLanMode) {
                        sValue += ";" + (String)siteData.get(3);
                    }
                    
                    AppGlobal.g_frmMain.m_toolBar.addLinkPopupItem(m_siteName, sValue, m_bLanMode);
                }

                // The table is rebuilt once, after all rows; an exception skips the rebuild.
                setComponent();
            } catch (Exception e) {
                // On failure, the stack trace is printed, the progress window is hidden and the
                // message is shown; hideProgress runs once more after the catch.
                e.printStackTrace();
                
                AppGlobal.hideProgress();
                
                JOptionPane.showMessageDialog(null, e.getMessage());
            }
        
            AppGlobal.hideProgress();
        }
    }
    
    /**
     * Writes the table to the Site List sheet of m_exportFile. An existing workbook is copied so
     * that its other sheets survive. Any old Site List sheet is removed, and a new one is inserted
     * as the first sheet.
     */
    class ExecuteExport extends Thread {
        public void run() {
            File file = new File(m_exportFile.trim());
            WritableWorkbook m_workBook = null;
            
            try {
                if (file.exists()) {
                    Workbook workbook = Workbook.getWorkbook(file);
                    m_workBook = Workbook.createWorkbook(file, workbook);
                }
                else {
                    m_workBook = Workbook.createWorkbook(file);
                }
                
                String[] sheetNames = m_workBook.getSheetNames();
                
                for (int i = 0; i < sheetNames.length; i++) {
                    if (sheetNames[i].equals("Site List")) {
                        // Only the first sheet with that name is removed before the loop stops.
                        m_workBook.removeSheet(i);
                        break;
                    }
                }
                
                WritableSheet sheet = m_workBook.createSheet("Site List", 0);
                WritableCellFormat fColumns = new WritableCellFormat();
                WritableCellFormat fData = new WritableCellFormat();
                
                // Header cells get a light gray fill with thin borders; the data cells set up
                // below get thin borders only.
                fColumns.setBackground(Colour.GRAY_25);
                fColumns.setBorder(Border.ALL, BorderLineStyle.THIN);
                
                Label label = null;
                String data = "";
                
                // With the single-cell corner in m_corner, the corner goes to zero-based column 1
                // of row 1. The titles from model column 1 onward then fill columns 2 to 8 of row
                // 1, and data rows start at row 2, column 2. ExecuteImport reads from these same
                // positions.
                int row = 1;
                int col = 1;
                
                for (int i = 0; i < m_model.getCornerHdrColCount(); i++) {
                    for (int j = 0; j < m_model.getCornerHdrRowCount(); j++) {
                        data = (String)m_model.getCornerHdrNames(j, i);
                        
                        label = new Label(col + i, row + j, data, fColumns);
                        sheet.addCell(label);
                    }
                }
                
                col += m_model.getCornerHdrColCount();
                
                // Model column 0 is the radio column and is skipped, both here and for the data.
                // Hidden columns are skipped as well and do not advance col.
                for (int i = 1; i < m_model.getColHdrColCount(); i++) {
                    if (!m_model.isColHidden(i)) {
                        for (int j = 0; j < m_model.getColHdrRowCount(); j++) {
                            data = (String)m_model.getColHdrName(j, i);
                            
                            label = new Label(col, row + j, data, fColumns);
                            sheet.addCell(label);
                        }
                        
                        col++;
                    }
                }
                
                col = 1;
                row += m_model.getCornerHdrRowCount();
                
                // Row-header cells go in column 1, beside the data rows.
                for (int i = 0; i < m_model.getRowHdrColCount(); i++) {
                    for (int j = 0; j < m_model.getRowHdrRowCount(); j++) {
                        data = (String)m_model.getRowHdrName(j, i);
                        
                        label = new Label(col + i, row + j, data, fColumns);
                        sheet.addCell(label);
                    }
                }
                
                // Moves back to the first data cell, just below the titles and right of the row
                // headers.
                row = m_model.getCornerHdrRowCount() + 1;
                col = m_model.getCornerHdrColCount() + 1;
                
                fData.setBorder(Border.ALL, BorderLineStyle.THIN);
                
                for (int i = 1; i < m_model.getColHdrColCount(); i++) {
                    if (!m_model.isColHidden(i)) {
                        for (int j = 0; j < m_model.getRowHdrRowCount(); j++) {
                            Object obj = m_model.getValueAt(j, i);
                            
                            // Every value is written as a text label; in this dialog's table,
                            // every cell past column 0 is an AppTextBox.
                            if (obj instanceof AppComboBox) 
                                label = new Label(col, row + j, ((AppComboBox)obj).getSelectedItem(), fData);
                            else if (obj instanceof AppTextBox)
                                label = new Label(col, row + j, ((AppTextBox)obj).getText().trim(), fData);
                            else if (obj instanceof AppNewCombo)
                                label = new Label(col, row + j, (String)((AppNewCombo)obj).getSelectedItem(), fData);
                            else
                                label = new Label(col, row + j, ((AppNewText)obj).getText().trim(), fData);
                            
                            sheet.addCell(label);
                        }
                        
                        col++;
                    }
                }
                
                // Nothing reaches the file until write runs, and close follows to finish the
                // workbook.
                m_workBook.write();
                m_workBook.close();
            }
            catch (Exception e1) {
                // A failure while reading or writing hides the progress window and shows the
                // message; hideProgress runs once more after the catch.
                AppGlobal.hideProgress();
                    
                JOptionPane.showMessageDialog(null, e1.getMessage());
            }
            
            AppGlobal.hideProgress();
        }
    }
}

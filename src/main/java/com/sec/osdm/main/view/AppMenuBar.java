package com.sec.osdm.main.view;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppProperty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JRadioButtonMenuItem;

/**
 * Created the menu bar in main window
 */
public class AppMenuBar extends JMenuBar implements ActionListener {
    /**
     * Tab menu holds Close Tab and a separator, then one radio item per open tab.
     */
    private JMenu m_tabMenu = new JMenu(AppMenuActions.s_actTab);
    private ButtonGroup m_tabGroup = new ButtonGroup();
    public JCheckBoxMenuItem m_request = new JCheckBoxMenuItem(AppMenuActions.s_actPartial);
    public JCheckBoxMenuItem m_toolbar = new JCheckBoxMenuItem(AppMenuActions.s_actToolbar);

    /**
     * Menubar Constructor
     * - System   : <b>[Connect]</b>, <b>[QConnect]</b>, [Disconnect], [Download], [Upload], [Comm Setup]
     * - File     : [Open DB], [Close DB], [Exit] 
     * - Option   : [Environment Setting], [Language], Partial Request
     * - Utillity : [Update], [File Control], [QFile Control], [Import], [Export], [DB Compare]
     * - Tab      : [Close Tab] 
     * - Help     : [Compatibility Info], [Help Topics], [About OMC]
     */
    public AppMenuBar() {
        createSystemMenu();
        createFileMenu();
        createOptionMenu();
        createUtilMenu();
        createTabMenu();
        createHelpMenu();
    }

    /**
     * System Menu Create
     */
    private void createSystemMenu() {
        JMenu mnuSystem = new JMenu(AppMenuActions.s_actSystem);

        // Connect, Disconnect, Download, Upload, Comm Setup 
        mnuSystem.add(AppMenuActions.s_actConnect);
        mnuSystem.add(AppMenuActions.s_actQConnect);
        mnuSystem.add(AppMenuActions.s_actDisconnect);
        mnuSystem.addSeparator();
        mnuSystem.add(AppMenuActions.s_actDownload);
        mnuSystem.add(AppMenuActions.s_actUpload);
        mnuSystem.addSeparator();
        mnuSystem.add(AppMenuActions.s_actCommSetup);

        add(mnuSystem);
    }

    /**
     * File Menu Create 
     */
    private void createFileMenu() {
        JMenu mnuFile = new JMenu(AppMenuActions.s_actFile);

        mnuFile.add(AppMenuActions.s_actOpenDB);
        mnuFile.add(AppMenuActions.s_actCloseDB);
        mnuFile.addSeparator();
        mnuFile.add(AppMenuActions.s_actExit);

        add(mnuFile);
    }

    /**
     * Option Menu Create 
     * - Environment Setting
     * - Language 
     * - Partial Request
     */ 
    private void createOptionMenu() {
        JMenu mnuOption = new JMenu(AppMenuActions.s_actOptions);

        // Environment Setting
        mnuOption.add(AppMenuActions.s_environSettings);

        // Language
        JMenu mnuLanguage = new JMenu(AppMenuActions.s_actLanguage);

        // Language choices share a button group so only one is selected.
        JRadioButtonMenuItem miEng, miKor, miRus, miGer, miIty, miChi, miSpa;
        miEng = new JRadioButtonMenuItem(AppMenuActions.s_actEnglish);
        miKor = new JRadioButtonMenuItem(AppMenuActions.s_actKorean);
        miRus = new JRadioButtonMenuItem(AppMenuActions.s_actRussian);
        miGer = new JRadioButtonMenuItem(AppMenuActions.s_actGermany);
        miIty = new JRadioButtonMenuItem(AppMenuActions.s_actItalian);
        miChi = new JRadioButtonMenuItem(AppMenuActions.s_actChinese);
        miSpa = new JRadioButtonMenuItem(AppMenuActions.s_actSpanish);

        mnuLanguage.add(miEng);
        mnuLanguage.add(miKor);
        mnuLanguage.add(miRus);
        mnuLanguage.add(miGer);
        mnuLanguage.add(miIty);
        mnuLanguage.add(miChi);
        mnuLanguage.add(miSpa);

        ButtonGroup btngrp = new ButtonGroup();
        btngrp.add(miEng);
        btngrp.add(miKor);
        btngrp.add(miRus);
        btngrp.add(miGer);
        btngrp.add(miIty);
        btngrp.add(miChi);
        btngrp.add(miSpa);

        // Language from properties 
        String strLang = (String)AppProperty.m_properties.get("USER_LANG");

        // Property line Language setting 
        miEng.setSelected(true);
        if (strLang != null && !strLang.equals("")) {
            if (strLang.equals("1"))
                miKor.setSelected(true);
            else if (strLang.equals("2"))
                miRus.setSelected(true);
            else if (strLang.equals("3"))
                miGer.setSelected(true);
            else if (strLang.equals("4"))
                miIty.setSelected(true);
            else if (strLang.equals("5"))
                miChi.setSelected(true);
            else if (strLang.equals("6"))
                miSpa.setSelected(true);
        }

        mnuOption.add(mnuLanguage);

        // Partial Request
        m_request.setSelected(
                ((Boolean)AppProperty.m_properties.get("PART_REQUEST")).booleanValue());
        mnuOption.add(m_request);

        add(mnuOption);
    }

    /**
     * Utillity Menu Create
     * - [Update], [File Control], [QFile Control]
     * - [Import], [Export], [DB Compare]
     */ 
    private void createUtilMenu() {
        JMenu mnuUtil = new JMenu(AppMenuActions.s_actUtil);

        // Update, File Control, QFile Control 
        mnuUtil.add(AppMenuActions.s_actUpdate);
        mnuUtil.add(AppMenuActions.s_actFileControl);
        mnuUtil.add(AppMenuActions.s_actQFileControl);
        mnuUtil.addSeparator();

        // Import, Export, DB Comparision
        mnuUtil.add(AppMenuActions.s_actImport);
        mnuUtil.add(AppMenuActions.s_actExport);
        mnuUtil.add(AppMenuActions.s_actDbCompare);

        add(mnuUtil);
    }

    /**
     * Tab Menu Create
     * - Close Tab 
     */ 
    private void createTabMenu() {
        // Close Tab
        m_tabMenu.add(AppMenuActions.s_actTabClose);
        // Separator
        m_tabMenu.addSeparator();

        add(m_tabMenu);
    }

    /**
     * Add Tab list(Tab name and number) in window menu bar  
     * @param menu Menu Title(tab name) 
     */ 
    public void addNewTabMenu(String menu) {
        // The tab name is both text and action command; actionPerformed and the lookups below find
        // items by it.
        JRadioButtonMenuItem tabMenu = new JRadioButtonMenuItem(menu);
        tabMenu.setActionCommand(menu);
        tabMenu.addActionListener(this);
        m_tabMenu.add(tabMenu);
        m_tabGroup.add(tabMenu);
        // Joining the group and selecting deselects the previously selected tab item.
        tabMenu.setSelected(true);
    }

    /**
     * Change Tab list(Tab name and number) in window menu bar  
     * @param menu Menu Title(tab name) 
     */ 
    public void changeTabMenu(String menu) {
        // Starts at index 2 to skip Close Tab and the separator, which have no tab name.
        for(int i = 2; i < m_tabMenu.getItemCount(); i++) {
            if ( m_tabMenu.getItem(i).getActionCommand().equals(menu) ) {
                m_tabMenu.getItem(i).setSelected(true);
                break;
            }
        }
    }

    /**
     * Selected tab list remove in window menu bar  
     * @param menu Menu Title(tab name) 
     */ 
    public void removeTabMenu(String menu) {
        for(int i = 2; i < m_tabMenu.getItemCount(); i++) {
            if ( m_tabMenu.getItem(i).getActionCommand().equals(menu) ) {
                // Only the first item with that name is removed.
                m_tabMenu.remove(i);
                break;
            }
        }
    }

    /**
     * Help Menu Create
     * - [Compatibility Info]
     * - [Help Topics]
     * - [About OMC] 
     */
    private void createHelpMenu() {
        JMenu mnuHelp = new JMenu(AppMenuActions.s_actHelp);

        // Compatibility Info, Help Topics 
        mnuHelp.add(AppMenuActions.s_actCompatibility);
        mnuHelp.add(AppMenuActions.s_actHelpTopics);
        mnuHelp.addSeparator();

        // About OMC 
        mnuHelp.add(AppMenuActions.s_actAbout);

        add(mnuHelp);
    }

    /**
     * Independent Version Menu Create
     * - [Update]
     * - [Language], [English], [Korean], [Russian], [Germany], [Italian]
     * - [Exit] 
     */
    private void createIVMMenu() {
        JMenu mnuIVM = new JMenu(AppMenuActions.s_actIVM);

        // Update
        mnuIVM.add(AppMenuActions.s_actUpdate);

        // Language
        JMenu mnuLanguage = new JMenu(AppMenuActions.s_actLanguage);

        JRadioButtonMenuItem miEng, miKor, miRus, miGer, miIty;
        miEng = new JRadioButtonMenuItem(AppMenuActions.s_actEnglish);
        miKor = new JRadioButtonMenuItem(AppMenuActions.s_actKorean);
        miRus = new JRadioButtonMenuItem(AppMenuActions.s_actRussian);
        miGer = new JRadioButtonMenuItem(AppMenuActions.s_actGermany);
        miIty = new JRadioButtonMenuItem(AppMenuActions.s_actItalian);

        mnuLanguage.add(miEng);
        mnuLanguage.add(miKor);
        mnuLanguage.add(miRus);
        mnuLanguage.add(miGer);
        mnuLanguage.add(miIty);

        ButtonGroup btngrp = new ButtonGroup();
        btngrp.add(miEng);
        btngrp.add(miKor);
        btngrp.add(miRus);
        btngrp.add(miGer);
        btngrp.add(miIty);

        // Language from properties 
        String strLang = (String)AppProperty.m_properties.get("USER_LANG");

        // Property line Language setting 
        miEng.setSelected(true);
        // Here only codes "1" to "4" map to a language, and anything else leaves English selected.
        if (strLang != null && !strLang.equals("")) {
            if (strLang.equals("1"))
                miKor.setSelected(true);
            else if (strLang.equals("2"))
                miRus.setSelected(true);
            else if (strLang.equals("3"))
                miGer.setSelected(true);
            else if (strLang.equals("4"))
                miIty.setSelected(true);
        }

        mnuIVM.add(mnuLanguage);
        mnuIVM.addSeparator();
        mnuIVM.add(AppMenuActions.s_actExit);

        add(mnuIVM);
    }

    // Menu ActionListener
    public void actionPerformed(ActionEvent e) {
        // Selects the first page tab whose title equals the chosen menu item's name.
        for (int i = 0; i < AppGlobal.g_frmMain.m_pagePane.getTabCount(); i++) {
            if ( AppGlobal.g_frmMain.m_pagePane.getTitleAt(i).equals(e.getActionCommand()) ) {
                AppGlobal.g_frmMain.m_pagePane.setSelectedIndex(i);
                break;
            }
        }
    }
}

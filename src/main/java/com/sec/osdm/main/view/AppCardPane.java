/*
 * Builds the main card view: a System button above a Physical/Virtual tab pair holding 13 cabinet
 * panels, each with a header button and a grid of 12 card buttons. The constructor creates every
 * panel and button hidden, then setPhysicalData and setVirtualData fill in names from AppRunInfo
 * and show only the cabinets and cards in use. Each button carries an action command ("system",
 * "i" or "i:j") that actionPerformed parses back into a cabinet and slot. It then picks a
 * semicolon-separated menu list from AppCards and opens the first matching page. Panels 0 to 2 are
 * physical cabinets and 3 to 12 are virtual ones.
 */
package com.sec.osdm.main.view;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppTopPanel;
import com.sec.osdm.pages.utils.AppCards;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.LineBorder;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Created the card panel(OMC Main Window GUI)
 */
public class AppCardPane extends JPanel implements ActionListener {
    private JTabbedPane m_tabMain = new JTabbedPane();
    /**
     * Indexed by cabinet position: 0 to 2 go on the Physical tab, 3 to 12 on the Virtual tab.
     */
    private JPanel[]    m_panCab = new JPanel[13];
    private JButton[]   m_cabinet = new JButton[13];
    /**
     * Twelve card buttons per cabinet, indexed [cabinet][button].
     */
    private JButton[][] m_card = new JButton[13][12];

    /**
     * Constructor
     */
    public AppCardPane() {
        setLayout(new BorderLayout());
        createComponents();
        setPhysicalData();
        setVirtualData();
    }

    /**
     * Create Components
     * - Cabinet Info : Cabinet make JPanel  
     *      &rarr; Cabinet button create (Cabinet Position title)
     *      &rarr; Card button create (Card Position in cabinet)
     * Add Components 
     * - Physical Info : m_panCab[0], m_panCab[1], m_panCab[2] 
     *                  add physical layout
     * - Virtual Info : m_panCab[3], m_panCab[4], ...
     *                  add virtual layout
     */
    private void createComponents() {
        JPanel panTop = new JPanel(new BorderLayout());
        JPanel panPhysical = new JPanel();
        JPanel panVirtual = new JPanel();
        JScrollPane jspVirtual = new JScrollPane();
        JButton btSystem = new JButton(AppLang.getText("System"));
        AppLayout layPhysical = new AppLayout(panPhysical, m_tabMain.getWidth(), m_tabMain.getHeight());
        AppLayout layVirtual = new AppLayout(panVirtual, m_tabMain.getWidth(), m_tabMain.getHeight());
        AppLayout layCabinet = null;

        // Create System information component(Center alignment) 
        btSystem.setFont(new Font("SansSerif", Font.PLAIN, 12));
        btSystem.setActionCommand("system");
        btSystem.addActionListener(this);
        panTop.add(btSystem, BorderLayout.CENTER);

        // Create Cabinet components : Panel for cabinet 
        for (int i = 0; i < m_panCab.length; i++) {
            m_panCab[i] = new JPanel();
            m_panCab[i].setBorder(new LineBorder(Color.darkGray));
            // Panels start hidden; only cabinets reported by AppRunInfo are made visible later.
            m_panCab[i].setVisible(false);
        }

        // Create Cabinet components : Cabinet button 
        for (int i = 0; i < m_cabinet.length; i++) {
            m_cabinet[i] = new JButton("");
            m_cabinet[i].setFont(new Font("SansSerif", Font.PLAIN, 12));
            // A cabinet header's command is just its index, so splitting it on ":" yields one
            // element.
            m_cabinet[i].setActionCommand(i+"");
            m_cabinet[i].addActionListener(this);
        }

        // Create Cabinet components : Card button 
        for (int i = 0; i < m_card.length; i++) {
            layCabinet = new AppLayout(m_panCab[i], 270, 122);
            layCabinet.addComponent(m_cabinet[i], 0, 0, 270, 20);

            // Card button
            for (int j = 0; j < m_card[i].length; j++) {
                m_card[i][j] = new JButton("");
                m_card[i][j].setPreferredSize(new Dimension(90, 25));
                m_card[i][j].setFont(new Font("SansSerif", Font.PLAIN, 11));
                m_card[i][j].setMargin(new Insets(0, 0, 0, 0));
                // Card buttons use "cabinet:button", e.g. "4:7", which actionPerformed splits into
                // two integers.
                m_card[i][j].setActionCommand(i+":"+j);
                m_card[i][j].addActionListener(this);
                m_card[i][j].setVisible(false);
                // Buttons fill three columns of 90 px under the 20 px header; j=7 gives
                // x=(7%3)*90=90, y=(7/3)*25+22=72, and j=11 ends at 97+25=122, the panel height.
                layCabinet.addComponent(m_card[i][j], (j%3)*90, (int)(j/3)*25+22,
                        90, 25);
            }

            // Add Cabinet component to physical and virtual layout panel 
            if (i < 3) {
                // Cabinets are stacked 140 px apart; virtual ones restart at the top, so i=4 lands
                // at y=(4-3)*140+10=150.
                layPhysical.addComponent(m_panCab[i], 10, i*140+10, 270, 122);
            } else {
                layVirtual.addComponent(m_panCab[i], 10, (i-3)*140+10, 270, 122);
            }
            layCabinet = null;
        }

        // Preferred height is the virtual cabinet count times 140, letting the scroll pane reach
        // every stacked virtual cabinet.
        panVirtual.setPreferredSize(new Dimension(
                    m_tabMain.getWidth(), (AppRunInfo.getVirtCabinet()*140)));
        jspVirtual.getViewport().add(panVirtual);

        // Add Cabinet panel
        m_tabMain.addTab(AppLang.getText("Physical"), panPhysical);
        m_tabMain.addTab(AppLang.getText("Virtual"), jspVirtual);

        add(panTop, BorderLayout.NORTH);
        add(m_tabMain, BorderLayout.CENTER);
    }

    /**
     * Set Physical Data, if system info save in application
     */
    private void setPhysicalData() {
        int cardId = -1;

        for (int i = 0; i < AppRunInfo.getRealCabinet(); i++) {
            // Card Merge Check
            if (i == 0) {  // Cabinet 1(Controller Cabinet)
                // Cabinet 0 runs one step past its slot count: button 0 reads the card at slot
                // getRealCabSlot(0) and button j reads slot j-1, so with 5 slots button 0 shows
                // slot 5 and buttons 1 to 5 show slots 0 to 4.
                for (int j = 0; j < AppRunInfo.getRealCabSlot(i)+1; j++) {
                    if (j == 0) {
                        cardId = AppRunInfo.getPrevCard(i, AppRunInfo.getRealCabSlot(i));
                    } else 
                        cardId = AppRunInfo.getPrevCard(i, j-1);
                    // Cards with id 0xFF get no text and their buttons stay hidden.
                    if (cardId != 0xFF) {
                        // HW Card Merge Check
                        if ( AppRunInfo.getSystem() == 23 || 
                                AppRunInfo.getSystem() == 55 ) {
                            // When getSystem() is 23 or 55, the j=0 pass is skipped and slot j-1
                            // goes to button j-1, so slots map straight onto buttons.
                            if (j == 0) continue; 
                            m_card[i][j-1].setText(AppCards.getCardName(cardId));
                            m_card[i][j-1].setVisible(true);
                        } else {
                            m_card[i][j].setText(AppCards.getCardName(cardId));
                            m_card[i][j].setVisible(true);
                        }
                    }
                }
            } else {
                // Other physical cabinets map slot j directly to button j.
                for (int j = 0; j < AppRunInfo.getRealCabSlot(i); j++) {
                    cardId = AppRunInfo.getPrevCard(i, j);
                    if (cardId != 0xFF) {
                        m_card[i][j].setText(AppCards.getCardName(cardId));
                        m_card[i][j].setVisible(true);
                    }
                }
            }
            // Header numbers are 1-based, e.g. cabinet index 1 shows "Cabinet2".
            m_cabinet[i].setText(AppLang.getText("Cabinet")+Integer.toString(i+1));
            // Show Cabinet
            m_panCab[i].setVisible(true);
        }
    }
        
    /**
     * Set Virtual Data, if system info save in application
     */
    private void setVirtualData() {
        int cardId = -1;
        int idx = 0;

        for(int i = 0; i < AppRunInfo.getVirtCabinet(); i++) {
            // Card Merge Check
            idx = i;
            // For system 23 or 55 the virtual data is read from index i+1 while still shown in
            // panel i+3.
            if ( AppRunInfo.getSystem() == 23 || AppRunInfo.getSystem() == 55 )
                idx++;
            for (int j = 0; j < AppRunInfo.getVirtSlot(idx); j++) {
                cardId = AppRunInfo.getVirtCard(idx, j);
                if (cardId != 0xFF) {
                    m_card[i+3][j].setText(AppCards.getCardName(cardId));
                    m_card[i+3][j].setVisible(true);
                }
            }
            // Virtual numbering continues after the real cabinets: with 2 real cabinets, virtual
            // i=0 is built from the key "Cabinet3".
            m_cabinet[i+3].setText(AppLang.getText("Cabinet"+Integer.toString(
                                        AppRunInfo.getRealCabinet()+i+1)));
            // Show Cabinet
            m_panCab[i+3].setVisible(true);
        }
    }

    /**
     * ActionPerformed Listener
     */
    public void actionPerformed(ActionEvent e) {
        String[] command = e.getActionCommand().split(":");
        String[] msgId = null;
        int cabinet = 0;
        int slot = 0;
        
        if (command[0].equals("system")) {  // System - Card
            // The System button uses menu list 300.
            msgId = AppCards.getMenuList(300).split(";");
        } else {
            cabinet = Integer.parseInt(command[0]);
            if (command.length > 1) {  // Cabinet - Card
                slot = Integer.parseInt(command[1]);
                // Virtual card lookups undo the panel offset: cabinet 4 reads virtual index 1, or
                // 2 when getSystem() is 23 or 55, matching setVirtualData.
                if (cabinet >= 3) {  // Virtual Cabinet
                    if ( AppRunInfo.getSystem() == 23 || 
                            AppRunInfo.getSystem() == 55 )
                        msgId = AppCards.getMenuList(AppRunInfo.
                                getVirtCard(cabinet-2, slot)).split(";");
                    else
                        msgId = AppCards.getMenuList(AppRunInfo.
                                getVirtCard(cabinet-3, slot)).split(";");
                } else {  // Physical Cabinet
                    // Mirrors setPhysicalData for cabinet 0: button 0 maps to slot
                    // getRealCabSlot(0) and button j to slot j-1, except for system 23 or 55 where
                    // button j maps to slot j.
                    if (cabinet == 0) {
                        if ( slot == 0 && AppRunInfo.getSystem() != 23 && 
                                AppRunInfo.getSystem() != 55 ) {
                            msgId = AppCards.getMenuList(AppRunInfo.getPrevCard(
                                            cabinet, AppRunInfo.getRealCabSlot(0))).split(";");
                        } else {
                            if ( AppRunInfo.getSystem() == 23 || 
                                    AppRunInfo.getSystem() == 55 )
                                msgId = AppCards.getMenuList(AppRunInfo.getPrevCard(
                                            cabinet, slot)).split(";");
                            else
                                msgId = AppCards.getMenuList(AppRunInfo.getPrevCard(
                                            cabinet, slot-1)).split(";");
                        }
                    } else {
                        msgId = AppCards.getMenuList(AppRunInfo.getPrevCard(
                                        cabinet, slot)).split(";");
                    }
                }
            } else {  // Cabinet 
                // Clicking a cabinet header uses list 302 for virtual cabinets and 301 for
                // physical ones.
                if (cabinet >= 3) 
                    msgId = AppCards.getMenuList(302).split(";");
                else
                    msgId = AppCards.getMenuList(301).split(";");
            }
        }

        AppTreeNode tnInfo = null;
        DefaultMutableTreeNode tn = null;
        AppTopPanel aTop = null;
        boolean isFirst = true;
        // Each message id found in m_allMmcList gets its own new AppTopPanel built from the whole
        // list; ids not found are skipped.
        for (int i = 0; i < msgId.length; i++) {
            if (AppProperty.m_allMmcList.containsKey(msgId[i])) {
                aTop = new AppTopPanel();
                aTop.createCardPane(msgId);
                tnInfo = (AppTreeNode)AppProperty.m_allMmcList.get(msgId[i]);
                tnInfo.setTopPanel(aTop);
                if (isFirst) {
                    tn = tnInfo.getTreeNode();
                    isFirst = false;
                }
            }
        }
        // Only the tree node of the first matching id is opened; if none matched, no page opens.
        if (!isFirst) 
            AppGlobal.g_frmMain.m_pagePane.openNewPage(tn);
    }
}

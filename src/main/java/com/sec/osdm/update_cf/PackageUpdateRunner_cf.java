/*
 * Builds a package-update window for the cards attached to the system. It reads card records over
 * the program's link, from page 9102 for CNF cards and, in the one-argument constructor, also from
 * page 2217 for an SVMi-20i card. Each found card is stored in m_htCardInfo as one
 * semicolon-joined string, keyed by a running index. makeGUI then stacks one CardUpdate panel per
 * entry and puts an Upload button below them. Upload calls DoUpdate on every panel, and
 * allCardInfoUpdate passes one file path, version, restart flag and card name to every panel.
 */
package com.sec.osdm.update_cf;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.io.AppDownRequest;
import com.sec.osdm.io.AppNetwork;
import com.sec.osdm.main.AppLogIn;
import com.sec.osdm.main.AppMain;
import com.sec.osdm.pages.AppPageInfo;
import java.util.Hashtable;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class PackageUpdateRunner_cf extends JFrame implements ActionListener{

	public static final String CARD_CNF 		= "CNF";
	public static final String CARD_SVMi20i	= "SVMi-20i";
		
	Container contentPane;
	CardUpdate[] 	panCard;
	JButton			btUpload;
	String			host;
	
	/**
	 * Keys are autoboxed Integers 0 to m_iCardTotal-1. Values look like "C<cab> -
	 * S<slot>;<field>;<field>;<field>;<card type>".
	 */
	private Hashtable 	m_htCardInfo = new Hashtable();
 	private int 		m_iCardTotal;

	/**
	 * Constructor
	 *
	 * @param title
	 * @param args  args[0] holds the target address as host:port
	 */
 	public PackageUpdateRunner_cf(String title, String [] args)
 	{
 		super(title);

		getCardInfo();

		makeGUI();
		// Only the part before the first colon is kept. With no colon in args[0], the whole string
		// becomes the host.
		String [] addr = args[0].split(":");

		host = addr[0];
	}

 	public PackageUpdateRunner_cf(String title)
 	{
 		super(title);

		getCardInfo();		
		getSVMi20iCardInfo();
		
		// If neither read found a card, the frame is disposed without calling makeGUI, so panCard
		// stays null.
		if(m_htCardInfo.size() == 0){
			AppGlobal.showInfoMessage("Package Update", "Available cards are not attached to the system.");
			dispose();
		} else {
	 		makeGUI();
			host = "";
		}
 	}
 	
 	public static void main(String [] args)
 	{
		// 9102 is read through the program's link, so the program's properties (AppMain), the link
		// to args[0] (host[:data port]) and the login come first, as System > Connect does.
		AppProperty.createFileForWebStart(0);
		AppGlobal.g_frmMain = new AppMain();
		Hashtable linkInfo = (Hashtable)AppProperty.m_properties.get("LINK_INFO");
		String [] addr = args[0].split(":");
		linkInfo.put("IP_ADDRESS", addr[0]);
		if (addr.length > 1) linkInfo.put("DATA_PORT", addr[1]);
		AppComm.getInstance().setComm(AppNetwork.getInstance_2());
		new AppLogIn(2);
 		PackageUpdateRunner_cf packageUpdate = new PackageUpdateRunner_cf(AppLang.getText("Package Update"), args);
 	}

 	/**
 	 * make GUI
 	 *
 	 */
	public void makeGUI()
	{
 		setLocation(0,0);
		// The frame gets 170 pixels per card plus 70 for the button row, so two cards give a
		// height of 410.
		setPreferredSize(new Dimension(850,70+(m_iCardTotal*170)));
 		setResizable(false);
		contentPane = getContentPane();
        // With a null layout, each setLocation below is an absolute pixel position.
        contentPane.setLayout(null);

		panCard = new CardUpdate[m_iCardTotal];
		for(int i=0;i<m_iCardTotal;i++){
				// get(i) autoboxes i to the same Integer key that m_iCardTotal++ used. Panels are
				// numbered from 1.
				panCard[i] = new CardUpdate(this, i+1, (String)m_htCardInfo.get(i));
                panCard[i].setLocation(0, i*170);
				contentPane.add(panCard[i]);
		}		
		btUpload = new JButton(AppLang.getText("Upload"));
		btUpload.setSize(100,20);
		// The button sits 3 pixels below the last panel.
		btUpload.setLocation(700, 3+(m_iCardTotal*170));
		contentPane.add(btUpload);
		btUpload.addActionListener(this);			

   		setDefaultCloseOperation(
   				WindowConstants.DISPOSE_ON_CLOSE );
		pack();
		setVisible(true);
	}
	
	public void allCardInfoUpdate(String sFilePath, String sFileVer, Boolean bRestart, String sCardName){
		for(int i=0;i<m_iCardTotal;i++){
			panCard[i].CardInfoUpdate(sFilePath, sFileVer, bRestart, sCardName);
		}
	}

	public void actionPerformed(ActionEvent e) {
		String ac = e.getActionCommand();

		// The button's label is its default action command, so this matches the same localized
		// text.
		if (ac.equals(AppLang.getText("Upload"))) {
			for(int i=0;i<m_iCardTotal;i++){
				panCard[i].DoUpdate();
			}
			return;
		} 
	}

	/**
	 * get CNF card Info (four slots, 12 fields each)
	 * 
	 */
	private void getCardInfo(){
		AppPageInfo    reqCardInfo = new AppPageInfo("9102");
		AppComm comm2 = AppComm.getInstance();
			
        if (AppDownRequest.requestDownloadByPageInfo(comm2, reqCardInfo)) {
			ArrayList    cardInfoData = (ArrayList)reqCardInfo.getRecvData().get(0);
						
			String 		cab = null;
			String 		slot = null;
			int 		k = 0;
			// The four slots are read from blocks of 12 fields. For i=2 and k=24, the flag is
			// field 37, the cabinet field 28, the slot field 29, and the details are fields 35, 39
			// and 70.
			for(int i=0;i<4; i++){
				// A card is added only when its slot flag is "1".
				if(((String)cardInfoData.get(13+k)).equals("1")){
					cab = (String)cardInfoData.get(4+k);
					slot = (String)cardInfoData.get(5+k);
					m_htCardInfo.put(m_iCardTotal++, "C"+cab+" - "+"S"+slot+";"
															+(String)cardInfoData.get(11+k)+";"
															+(String)cardInfoData.get(15+k)+";"
															+(String)cardInfoData.get(68+i)+";"+CARD_CNF);
				}
				k += 12;
			}
		}
	}
	
	/**
	 * get SVMi-20i card Info
	 * 
	 */
	private void getSVMi20iCardInfo(){
		try{
			AppPageInfo    reqCardInfo = new AppPageInfo("2217");
			AppComm comm2 = AppComm.getInstance();
				
	        if (AppDownRequest.requestDownloadByPageInfo(comm2, reqCardInfo)) {
				ArrayList    cardInfoData = (ArrayList)reqCardInfo.getRecvData().get(0);
				// The card is added only when field 22 is "255". Fields 0 and 1 give the cabinet
				// and slot, and fields 19 to 21 give the details.
				if (((String)cardInfoData.get(22)).equals("255")){
					String 		cab = null;
					String 		slot = null;
					
					cab = (String)cardInfoData.get(0);
					slot = (String)cardInfoData.get(1);
					m_htCardInfo.put(m_iCardTotal++, "C"+cab+" - "+"S"+slot+";"
														+(String)cardInfoData.get(19)+";"+(String)cardInfoData.get(20)+";"
														+(String)cardInfoData.get(21)+";"+CARD_SVMi20i);
				}				
			}
		}catch(Exception e){
			
		}
	}
}

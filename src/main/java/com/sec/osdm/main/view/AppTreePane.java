/*
 * Builds the navigation panel: a mode button above one of two trees of menu entries. The
 * functional tree comes from the nested menu tables in AppProperty.m_treemenu, and the KMMC tree
 * regroups the same accepted entries by their MMC numbers. The functional tree must be built
 * first, because makeFuncTreeList clears AppProperty.m_useMmcList, createTreeNode fills it, and
 * makeKmmcTreeList then reads it. Leaves carry AppTreeNode objects, and a double-click on a leaf
 * of the visible tree hands it to the main frame's page pane. The mode button swaps the trees and
 * saves the choice in the user properties.
 */
package com.sec.osdm.main.view;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppNetwork;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

public class AppTreePane {

	/**
	 * Returned by createTreeNodes; it holds the mode button at NORTH and the scroll pane of the
	 * current tree at CENTER.
	 */
	private JPanel					m_panTree		= new JPanel(new BorderLayout());
	private JTree					m_treeFunc		= null;
	private JTree					m_treeKmmc		= null;

	private JScrollPane				m_jspFunc		= null;
	private JScrollPane				m_jspKmmc		= null;

	/**
	 * Hidden root of the functional tree; only top nodes that have at least one child are
	 * attached.
	 */
	private DefaultMutableTreeNode	m_tnRoot		= new DefaultMutableTreeNode("");		
	/**
	 * Scratch references for the node being built while makeFuncTreeList walks the menu tables.
	 */
	private DefaultMutableTreeNode	m_topNode		= null;
	private DefaultMutableTreeNode	m_subNode		= null;
	private DefaultMutableTreeNode	m_leafNode		= null;
	
	/**
	 * Hidden root of the KMMC tree, filled by makeKmmcTreeList.
	 */
	private DefaultMutableTreeNode	m_tnRootK		= new DefaultMutableTreeNode("");		
	private DefaultMutableTreeNode	m_topNodeK		= null;
	private DefaultMutableTreeNode	m_subNodeK		= null;
	private DefaultMutableTreeNode	m_leafNodeK		= null;
	
	/**
	 * Set in createTreeNodes for the listed system codes in run mode 2; createTreeNode keeps menu
	 * kind 1 entries only while it is true.
	 */
	private boolean					m_bUseVMAA= false;
	
	/**
	 * Titles of the ten KMMC top groups; index i covers MMC numbers (i+1)*100 to (i+1)*100+99, so
	 * index 9 also takes the key 1000 used for entries with no MMC number.
	 */
	private String[] 				m_topTitle		= {"1xx","2xx","3xx","4xx","5xx","6xx","7xx","8xx","9xx","?"};
	/**
	 * One TreeMap per top group, keyed by MMC number and holding the list of AppTreeNode entries
	 * for that number; each is created lazily in makeKmmcTreeList.
	 */
	private TreeMap[] 				m_topList		= new TreeMap[10];
	
	private JButton 				m_btnMode		= new JButton("");
	/**
	 * Read from USER_MENU_MODE; "KMMC" shows the KMMC tree and any other value shows the
	 * functional tree.
	 */
	private String 					m_menuMode		= "";
	
	
	// KMMC mode and functional mode, switched by the mode button
	public JPanel createTreeNodes() {

		// Reset so that a flag left by an earlier call does not carry over.
		m_bUseVMAA = false;		
		m_menuMode = (String)AppProperty.m_properties.get("USER_MENU_MODE");
		
		// The vm directory and the flag are set only in run mode 2 and only for the listed system
		// codes; the two groups differ only in the directory.
		if(AppRunInfo.getRunMode() == 2)
		{
			if(AppRunInfo.getSystem() == 19 ||
			   AppRunInfo.getSystem() == 23 ||
			   AppRunInfo.getSystem() == 55 ||
			   AppRunInfo.getSystem() == 34 ||
			   AppRunInfo.getSystem() == 1  ||
			   AppRunInfo.getSystem() == 49 )
			{
				m_bUseVMAA = true;
				AppGlobal.g_vmDir = "/os7100/vm";
			}
			
			if(AppRunInfo.getSystem() == 4  ||
			   AppRunInfo.getSystem() == 52 ||
			   AppRunInfo.getSystem() == 2  ||
			   AppRunInfo.getSystem() == 50 )
			{
				m_bUseVMAA = true;
				AppGlobal.g_vmDir = "/vm";
			}
		}
			

		m_btnMode.setText(AppLang.getText(m_menuMode));
		m_btnMode.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The mode flips first so the remove and add below read the new value: switching
				// to KMMC removes the functional scroll pane and adds the KMMC one, and the
				// reverse.
				m_menuMode = m_menuMode.equals("KMMC") ? "Functional" : "KMMC";
				m_panTree.remove(m_menuMode.equals("KMMC") ? m_jspFunc : m_jspKmmc);
				m_panTree.add(m_menuMode.equals("KMMC") ? m_jspKmmc : m_jspFunc, BorderLayout.CENTER);
				m_btnMode.setText(AppLang.getText(m_menuMode));
			
				// Saved at once so createTreeNodes reads the chosen mode back on the next start.
				AppProperty.m_properties.put("USER_MENU_MODE", m_menuMode);
				AppProperty.saveDataToFile(AppProperty.m_fileProperty, AppProperty.m_properties);
				
				m_panTree.repaint();
			}
		});
		
		// Order matters: the functional build fills AppProperty.m_useMmcList, which the KMMC build
		// reads.
		createTreeMenu();
		createKMMCTreeMenu();
		
		m_panTree.add(m_btnMode, BorderLayout.NORTH);
		// Only one tree is in the panel at a time; the other scroll pane is kept so the button can
		// swap it back in.
		m_panTree.add(m_menuMode.equals("KMMC") ? m_jspKmmc : m_jspFunc, BorderLayout.CENTER);
			
		m_panTree.repaint();
		
		return m_panTree;
	}
	
	public void createTreeMenu() {			// MAIN MENU TREE
		makeFuncTreeList();
			
		m_treeFunc = new JTree(m_tnRoot);
		m_jspFunc = new JScrollPane(m_treeFunc);
	
		BasicTreeUI ui = (BasicTreeUI) m_treeFunc.getUI();
		ui.setExpandedIcon(AppImages.Img_Tree_Minus);
		ui.setCollapsedIcon(AppImages.Img_Tree_Plus);
		
		m_treeFunc.setCellRenderer(new MainTreeCellRender());
		m_treeFunc.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		m_treeFunc.setRootVisible(false);
		// Two clicks toggle a group node, matching the double-click listener that opens leaves.
		m_treeFunc.setToggleClickCount(2);
		
		m_treeFunc.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt)
			{
				if (evt.getClickCount() < 2) return;
				// valueChanged ignores its argument and reads the selection itself, so null is
				// passed.
				valueChanged(null);
			}
		});
		
		// Registration is needed for the renderer's per-node tooltip text to appear.
		javax.swing.ToolTipManager.sharedInstance().registerComponent(m_treeFunc);
		javax.swing.ToolTipManager.sharedInstance().setInitialDelay(500);
	}
	
	
	private void makeFuncTreeList() {		// FUNCTIONAL TREE
		Hashtable menu = AppProperty.m_treemenu;
		ArrayList TreeMenu = (ArrayList)menu.get("TREE_MENU");
		Hashtable topMenu;
		ArrayList topList;
		Hashtable subMenu;
		ArrayList subList;
		Hashtable leafMenu;
		
		// Cleared so that it lists only the entries createTreeNode accepts in this build.
		AppProperty.m_useMmcList.clear();
		
		// Each top entry is a table with TITLE and LIST; a LIST item with its own LIST is a group
		// of leaves, otherwise it is a leaf itself.
		for (int i=0; i<TreeMenu.size(); i++) {
			topMenu = (Hashtable)TreeMenu.get(i);
			m_topNode = new DefaultMutableTreeNode(" " + AppLang.getText((String)topMenu.get("TITLE")));

			topList = (ArrayList)topMenu.get("LIST");
			for (int j=0; j<topList.size(); j++) {
				subMenu = (Hashtable)topList.get(j);
				if (subMenu.containsKey("LIST")) {
					m_subNode = new DefaultMutableTreeNode(AppLang.getText((String)subMenu.get("TITLE")));

					subList = (ArrayList)subMenu.get("LIST");
					if (subList != null && subList.size() > 0) {
						for (int k=0; k<subList.size(); k++) {
							leafMenu = (Hashtable)subList.get(k);

							// These six menu indexes are kept only on systems 4, 52, 2 and 50, the
							// same codes that select "/vm" in createTreeNodes; on other systems
							// they are skipped before any node is made.
							if ( (leafMenu.get("MENU_INDEX").equals("8.1.1.") ||							
								  leafMenu.get("MENU_INDEX").equals("8.1.2.") ||	
								  leafMenu.get("MENU_INDEX").equals("8.1.6.") ||	
								  leafMenu.get("MENU_INDEX").equals("8.1.9.") ||	
								  leafMenu.get("MENU_INDEX").equals("8.6.2.") ||	
								  leafMenu.get("MENU_INDEX").equals("8.6.3."))	&&
								!(AppRunInfo.getSystem() == 4  ||
								  AppRunInfo.getSystem() == 52 ||
								  AppRunInfo.getSystem() == 2  ||
								  AppRunInfo.getSystem() == 50) )
								continue;
							
							m_leafNode = createTreeNode(leafMenu);
							if(m_leafNode != null) {
								m_subNode.add(m_leafNode);
							}
						}
					}
					
					// Groups and top entries with no accepted leaves are dropped, so every leaf in
					// the tree carries an AppTreeNode, as valueChanged expects.
					if(m_subNode.getChildCount() > 0) {
						m_topNode.add(m_subNode);
					}
				}
				else {
					m_leafNode = createTreeNode(subMenu);
					if(m_leafNode != null) {
						m_topNode.add(m_leafNode);
					}
				}
			}
			
			if(m_topNode.getChildCount() > 0) {
				m_tnRoot.add(m_topNode);
			}
		}		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public void createKMMCTreeMenu() {		// KMMC TREE
		makeKmmcTreeList();
		
		m_treeKmmc = new JTree(m_tnRootK);
		m_jspKmmc = new JScrollPane(m_treeKmmc);
	
		BasicTreeUI ui = (BasicTreeUI) m_treeKmmc.getUI();
		ui.setExpandedIcon(AppImages.Img_Tree_Minus);
		ui.setCollapsedIcon(AppImages.Img_Tree_Plus);
		
		m_treeKmmc.setCellRenderer(new MainTreeCellRender());
		m_treeKmmc.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		m_treeKmmc.setRootVisible(false);
		m_treeKmmc.setToggleClickCount(2);
		
		m_treeKmmc.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt)
			{
				if (evt.getClickCount() < 2) return;
				valueChanged(null);
			}
		});
		
		javax.swing.ToolTipManager.sharedInstance().registerComponent(m_treeKmmc);
		javax.swing.ToolTipManager.sharedInstance().setInitialDelay(500);
	}
	
	
	private void makeKmmcTreeList() {		// KMMC TREE
		AppTreeNode tnInfo = null;
		TreeMap leafNode = new TreeMap();
		ArrayList leafList = null;
		String mmcList = "";
		
		
		// Each id was accepted by createTreeNode for the functional tree; its AppTreeNode lists
		// its MMC numbers separated by ";".
		for(Object msgId : AppProperty.m_useMmcList) {
			tnInfo = (AppTreeNode)AppProperty.m_allMmcList.get(msgId);
			
			mmcList = tnInfo.getMmcList();
			if(mmcList == null || mmcList.equals("")) {
				// entries without an MMC number are grouped under 1000
				if(leafNode.containsKey(1000)) {
					leafList = (ArrayList) leafNode.get(1000);
				} else {
					leafList = new ArrayList();
				}

				leafList.add(leafList.size(), tnInfo);
				leafNode.put(1000, leafList);
			}
			else {
	
				// An entry with several numbers is added under each of them; for example,
				// "105;210" puts it under both 105 and 210.
				String[] classList = mmcList.split(";");
	
				for(String mmc : classList) {
					// Each part must be a plain decimal integer, otherwise NumberFormatException
					// ends the build.
					int mmcNo = Integer.parseInt((mmc));
	
					if(leafNode.containsKey(mmcNo)) {
						leafList = (ArrayList) leafNode.get(mmcNo);
					} else {
						leafList = new ArrayList();
					}
	
					leafList.add(leafList.size(), tnInfo);
					leafNode.put(mmcNo, leafList);
				}
			}
		}
		
		// TreeMap returns its keys in ascending order, so groups and numbers appear sorted.
		Iterator it = leafNode.keySet().iterator();
		int index = 0;
		while(it.hasNext()) {
			int mmcNo = (Integer) it.next();

			// The top group comes from the hundreds: 105/100-1 = 0 ("1xx"), 210 gives 1 ("2xx"),
			// and the key 1000 gives 9 ("?").
			index = mmcNo/100 - 1;
			if(m_topList[index] == null) {
				m_topList[index] = new TreeMap(); 
			}
			m_topList[index].put(mmcNo, (ArrayList) leafNode.get(mmcNo));
		}

		
		for(int i=0; i<m_topList.length; i++) {
			if(m_topList[i] != null) {
				m_topNodeK = new DefaultMutableTreeNode(" " + m_topTitle[i]);
				it = m_topList[i].keySet().iterator();
				
				while(it.hasNext()) {
					int mmcNo = (Integer) it.next();

					// Entries with no MMC number hang directly under their top node rather than
					// under a numbered sub node.
					if(mmcNo == 1000) {
						for(Object tn : (ArrayList) m_topList[i].get(mmcNo)) {
							m_leafNodeK = createTreeNode((AppTreeNode)tn);
							m_topNodeK.add(m_leafNodeK);
						}
					}
					else {
						m_subNodeK = new DefaultMutableTreeNode(mmcNo+"");
	
						for(Object tn : (ArrayList) m_topList[i].get(mmcNo)) {
							m_leafNodeK = createTreeNode((AppTreeNode)tn);
							m_subNodeK.add(m_leafNodeK);
						}

						m_topNodeK.add(m_subNodeK);
					}
				}

				m_tnRootK.add(m_topNodeK);
			}
		}
	}
	///////////////////////////////////////////////////////////////////////////
	
	public void valueChanged(TreeSelectionEvent e) {
		DefaultMutableTreeNode node = null; 
		
		// The selection is read from whichever tree the current mode shows.
		if(m_menuMode.equals("KMMC"))
			node = (DefaultMutableTreeNode)m_treeKmmc.getLastSelectedPathComponent();
		else
			node = (DefaultMutableTreeNode)m_treeFunc.getLastSelectedPathComponent();

		// Only leaves open a page; group nodes just expand or collapse.
		if (node != null && node.isLeaf()) {
			AppTreeNode tnInfo = (AppTreeNode)node.getUserObject();

			// Menu kind 1 entries on systems 4, 52, 2 and 50 need the card address and FTP port in
			// AppNetwork; if either is unset, a message is shown and nothing opens.
			if(tnInfo.getMenuKind() == 1 &&
			   (AppRunInfo.getSystem() == 4  ||
			    AppRunInfo.getSystem() == 52 ||
			    AppRunInfo.getSystem() == 2  ||
				AppRunInfo.getSystem() == 50 )&&
			   ( AppNetwork.m_address_SVMi20i.equals("") || AppNetwork.m_ftp_port_SVMi20i == 0 )) {
				AppGlobal.showInfoMessage("", "NO SVMi20i card installed.");
				return;
			}
			
			tnInfo.setTopPanel(null);
			AppGlobal.g_frmMain.m_pagePane.openNewPage(node);
		}
	}
	
	public DefaultMutableTreeNode createTreeNode(Hashtable menu){
		DefaultMutableTreeNode      treenode;
		treenode		= new DefaultMutableTreeNode();
		// Ids are hexadecimal strings and key both AppProperty.m_allMmcList and
		// AppGlobal.g_useMenu.
		String msgId	= (String)menu.get("MENU_MSGID");
		
		AppTreeNode tnInfo = (AppTreeNode)AppProperty.m_allMmcList.get(msgId);
		
		// Operate Mode
		if (AppRunInfo.getRunMode() == 1) {
			// In run mode 1, ids 0x6300 to 0x63FF and from 0x9107 up get no node; for example,
			// "6350" is dropped, while "6400" passes this test.
			if (Integer.parseInt(msgId, 16) >= 0x6300 && Integer.parseInt(msgId, 16) < 0x6400)			{ return null; }
			if (Integer.parseInt(msgId, 16) >= 0x9107)	{ return null; }
		}
			
		// for All Modes
		if(AppGlobal.g_useMenu.containsKey(msgId) && (tnInfo.getMenuKind() == 0 || tnInfo.getMenuKind() == 2)
									&& AppGlobal.g_useMenu.get(msgId).equals("0"))
		{
			tnInfo.setTreeNode(treenode);
			treenode.setUserObject(tnInfo);
			
			AppProperty.m_useMmcList.add(AppProperty.m_useMmcList.size(), msgId);
			return treenode;
		}
		
		// This clears the field itself, so kind 1 entries are dropped for this call and for every
		// later one until createTreeNodes resets it.
		if( AppRunInfo.getUserLevel() >= 2) {
			m_bUseVMAA = false;			
		}
		
		// Kind 1 entries are kept only while the flag holds, and they are not added to
		// m_useMmcList.
		if(m_bUseVMAA && tnInfo.getMenuKind() == 1)
		{	
			tnInfo.setTreeNode(treenode);
			treenode.setUserObject(tnInfo);
			return treenode;
		}
		
		return null;
	}
	
	/**
	 * Used by the KMMC tree, whose entries were already filtered during the functional build, so
	 * no checks are made here.
	 */
	public DefaultMutableTreeNode createTreeNode(AppTreeNode tnInfo){
		DefaultMutableTreeNode      treenode;
		treenode		= new DefaultMutableTreeNode();
		tnInfo.setTreeNode(treenode);
		treenode.setUserObject(tnInfo);
		return treenode;
	}
	
	public void repaintTreePane()
	{

		// Both trees are refreshed, including the hidden one, so a later mode switch shows the
		// current state.
		m_treeFunc.updateUI();
		m_treeKmmc.updateUI();
		
		AppGlobal.g_frmMain.repaint();
	}
	
	/**
	 * Drops the default folder and leaf icons, shows each entry's own tooltip text, and gives
	 * group nodes no tooltip.
	 */
	public class MainTreeCellRender extends DefaultTreeCellRenderer {
		
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

			Object obj = ((DefaultMutableTreeNode)value).getUserObject();
			
			if (obj instanceof AppTreeNode) {
				AppTreeNode tnInfo = (AppTreeNode)obj;
				setIcon(null);
				setToolTipText(tnInfo.getToolTipText());
			}
			else {
				setIcon(null);				
				setToolTipText(null);				
			}
			
			return this;
		}
		
	}
}

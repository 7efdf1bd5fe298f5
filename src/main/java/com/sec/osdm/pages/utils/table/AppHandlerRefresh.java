/*
 * F5 handler that reloads the page in the tab now showing in the main window. It scans the tabs
 * for the first component that is showing, looks up that page's tree node by message id, and sends
 * "Reload" only when toolbar status element 1 is "1" and P1000OpenBlockList.g_blkDlgList is empty.
 */
package com.sec.osdm.pages.utils.table;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.main.view.AppTreeNode;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.vmaa.openblock.P1000OpenBlockList;

import java.awt.event.KeyEvent;

import javax.swing.JTable;

public class AppHandlerRefresh extends AppKeyHandler {
    
    public static final String KEY_COMMAND = "Refresh";

	
	public AppHandlerRefresh(JTable table) {   
		super(table,KeyEvent.VK_F5,KEY_COMMAND);
	}
	
	@Override
	public void bindAction() {
        for(int i=0;i<AppGlobal.g_frmMain.m_pagePane.getTabCount();i++)
        {
             if(!AppGlobal.g_frmMain.m_pagePane.getComponent(i).isShowing())
             {
            	 continue;
             }            

             AppPage page =(AppPage)(AppGlobal.g_frmMain.m_pagePane.getComponent(i));
             
             AppTreeNode tnInfo = (AppTreeNode) AppProperty.m_allMmcList.get(page.m_pageInfo.getMsgId());

			String[] status = tnInfo.getToolbar();
			if (status[1].equals("1") && P1000OpenBlockList.g_blkDlgList.size() == 0) {
				page.actionToolButton("Reload");
			}
        
             // The loop ends at the first showing tab, whether or not a reload was sent.
             break;
        }
	}
	
	@Override
	public String getKeyCommand() {
		return KEY_COMMAND;
	}

}

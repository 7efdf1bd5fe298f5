package com.sec.osdm.io;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.main.view.AppMenuActions;
import com.sec.osdm.pages.AppPageInfo;

import java.util.Hashtable;

public class AppLockOut extends Thread
{
	private int m_timeCount = 0;
	private int m_keepCount = 0;
	private int m_lockCount = 0;
	private boolean m_bStart = false;
	
	public static boolean m_disconn = false;
	public static boolean m_eventLock = false;
	
	Hashtable m_linkInfo = (Hashtable) AppProperty.m_properties.get("LINK_INFO");
	AppPageInfo pageInfo = new AppPageInfo("2103");
	AppComm comm2 = AppComm.getInstance();
	
	public void begin()
	{
		// 55 ticks per unit of lockout time; roughly one tick per second, so 5 gives 275 seconds.
		m_lockCount = AppRunInfo.getLockOut() * 55;
		m_timeCount = 0;
		m_keepCount = 0;
		m_bStart = true;
		m_disconn = false;
		m_eventLock = false;

		// The page request sent as the keep-alive uses this message type byte.
		pageInfo.setDownMsgType((byte) 0xDA);
	}
	
	public void end()
	{
		m_bStart = false;
	}
	
	public static void setLockOutTime(String strTime)
	{
		// An empty string means the default of 5; any value outside -128..127 wraps when cast to
		// byte.
		strTime = strTime.equals("")?"5":strTime;
		int time = Integer.parseInt(strTime);
		AppRunInfo.m_linkData[21] = (byte) time;	
	}
	
	public void run()
	{
		begin();
		while(true) {
			try {
				sleep(1000);		// 1 second
			} catch(InterruptedException e) {
				
			}
			// periodic request while an event lock is set, or on a modem link
			if((m_eventLock && m_timeCount >= 50)
					|| (((String) m_linkInfo.get("LINK_KIND")).equals("MODEM") && m_keepCount >= 10)) {
				// On an event lock, restarting resets m_timeCount to 0, so this request also
				// restarts the lockout countdown. A modem keep-alive alone is no activity: the
				// link's own restart during the request is undone.
				int timeCount = m_timeCount;
				boolean eventLock = m_eventLock;
				AppDownRequest.requestDownloadByPageInfo(comm2, pageInfo);
				m_keepCount = 0;
				if(eventLock) {
					end();
					begin();
				} else {
					m_timeCount = timeCount;
				}
			}
			if(m_bStart) {
				m_timeCount++;
				m_keepCount++;
				if(m_timeCount >= m_lockCount) {
					AppGlobal.g_lockOut = null;
					AppGlobal.g_bIsLockOut = true;
					AppMenuActions.s_actDisconnect.actionPerformed(null);
					AppGlobal.showInfoMessage("", "Lockout Time Over!!.");
					break;
				}
			}
			// Set from outside to end the thread without the timeout dialog.
			if(m_disconn) {
				AppGlobal.g_lockOut = null;
				AppGlobal.g_bIsLockOut = true;
				break;
			}
		}
	}
}

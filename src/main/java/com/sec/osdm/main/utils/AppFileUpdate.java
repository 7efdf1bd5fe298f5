/*
 * Shows a small timer dialog while the slave applies the master package, and reports the outcome
 * to the caller. startUpdateslave runs UpdateTimer and blocks until it ends; UpdateTimer starts
 * WaitReceive, which polls the link for a 12-byte reply. The two threads share m_result and
 * m_endUpdate: the receiver sets them, and the timer stops on m_endUpdate or after 600 one-second
 * ticks.
 */
package com.sec.osdm.main.utils;

import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;

import java.awt.Graphics;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * File Update 상태를 표시하는 progress 윈도우 클래스
 */
public class AppFileUpdate extends AppDialog {
	
	private final int SIZE_WIDTH = 430;
	private final int SIZE_HEIGHT = 90;
	
	private AppFileControl m_requester = null;
	private JPanel m_progress = null;
	private JLabel m_lbTime = new JLabel("00:00:00");;
	private int m_count = 0;
	/**
	 * The caller reads this after startUpdateslave returns. It ends up true only if a reply whose
	 * byte 7 is -17 arrived before the timeout.
	 */
	public boolean m_result = true;
	public boolean m_endUpdate = false;
	
	public AppFileUpdate(AppFileControl requester) {
		m_requester = requester;
		m_layout = new AppLayout(m_contentPane, SIZE_WIDTH, SIZE_HEIGHT); 
		createComponents();
		setEnabled(false);
		
		// Opening is deferred to the Swing event thread, so the constructor returns before the
		// dialog is visible.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				openDialog("Update(Slave)", SIZE_WIDTH, SIZE_HEIGHT);
			}
		});
	}

	private void createComponents() {
		JLabel lbTitle = new JLabel(AppLang.getText("Appliying...   MASTER-PKG  =>  SLAVE ( about 3~5 minutes )"));
		m_layout.addComponent(lbTitle, 10, 10, SIZE_WIDTH-30, 20);
		
		m_progress = new JPanel() {
			public void paint(Graphics g) {
				g.drawImage(AppImages.Img_Progress, 5, 5, 340, 20, this);	
			}
		};
		m_layout.addComponent(m_progress, 5, 28, 340, 20);
		
		m_layout.addComponent(m_lbTime, SIZE_WIDTH-70, 33, 80, 20);
	}
	
	public void startUpdateslave() {
		UpdateTimer update = new UpdateTimer();
		update.start();
		
		try {    
			// Blocks the caller until the timer finishes. An interrupted join is swallowed, so the
			// caller could read m_result before a reply is known.
			update.join();
		}
		catch (InterruptedException  e) {}
	}

	public String getElapsedTime() {
		return m_lbTime.getText().trim();
	}
	
	class UpdateTimer extends Thread {
		public Calendar m_curDate = Calendar.getInstance();
		private SimpleDateFormat m_dateForm = new SimpleDateFormat("HH:mm:ss");
		
		public void run() {
			boolean bInterrupted = false;
			// The calendar is reset to midnight so the HH:mm:ss text shows elapsed time. For
			// example, 75 ticks display as "00:01:15".
			m_curDate.set(Calendar.HOUR_OF_DAY,0); 
			m_curDate.set(Calendar.MINUTE, 0); 
			m_curDate.set(Calendar.SECOND, 0); 
			
			// This is reset before WaitReceive starts, and WaitReceive immediately sets m_result
			// back to false until a success reply arrives.
			m_result = true;
			m_endUpdate = false;
			
			WaitReceive wait = new WaitReceive();
			wait.start();
			
			do {
				try {
					Thread.sleep(1000);
				} 
				catch (InterruptedException eIE) {
					bInterrupted = true;
				} 
				catch (Exception e) {
					System.err.println("DateTimePn thread InterruptedException");
				}

				if (Thread.currentThread().isInterrupted() || bInterrupted){
					System.out.println(">DateTimer interrupted.");
					return;
				}
				// The flag is checked only after each sleep, so the stored elapsed time can trail
				// the reply by up to a second.
				if (m_endUpdate == true) {
					return;
				}
				
				m_count++;
				m_curDate.add(Calendar.SECOND, 1);
				m_lbTime.setText(m_dateForm.format(m_curDate.getTime()));
			} while(m_count < 10*60);
			
			// timed out without a reply
			m_result = false;
			// The timeout is 600 ticks, about ten minutes. stop() ends the receiver even while it
			// is blocked in recvData.
			wait.stop();
		}
	}
	
	class WaitReceive extends Thread {
		public void run() {
			m_result = false;
			
			while(true) {
				if (m_endUpdate == true) {
					break;
				}
				// Null or shorter replies simply retry. Longer replies are logged and skipped.
				byte[] recvData = m_requester.m_comm.recvData(8+4);
				
				if (recvData != null) {
					if (recvData.length >= 8+4) {
						if (recvData.length == 8+4) {
							// A byte 7 of -17 means success. Any other 12-byte reply ends the wait
							// with m_result still false.
							if (recvData[7] == -17) {
								m_result = true;
								m_endUpdate = true;
							}
							else {
								m_endUpdate = true;
							}
						}
						else {
							System.out.println("recvData.length "+recvData.length);
							continue;
						}
					}
				}
			}
		}
	}
}

package com.sec.osdm.common;

import com.sec.osdm.io.AppModem;
import com.sec.osdm.pages.AppConference;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * The dialog is modal, so run() blocks on setVisible(true) until hideMessage or cancelDialog
 * disposes it; starting this as a thread keeps the caller from blocking.
 */
public class AppProgress extends Thread 
{
	private JDialog		m_dlgMain	= null;					// Modal Dialog
	private JPanel		m_panMain	= new JPanel();			// Main Panel
	private JPanel		m_progress	= null;					
	private JLabel		m_lbMsg1	= new JLabel("", JLabel.LEFT); 
	private JLabel		m_lbMsg2	= new JLabel("", JLabel.LEFT); 
	private AppLayout	m_layout	= new AppLayout(m_panMain, 350, 55);
	private boolean		m_bEndLoad	= false;				// Load가 끝났는지 처리
	/**
	 * The Cancel button is static and shared by every instance, so each constructor adds one more
	 * listener to it and setCancelVisible affects all progress dialogs.
	 */
	private static JButton	m_btnCancel	= new JButton(AppLang.getText("Cancel"));	// Cancel Button
	
	
	private AppConference m_Canceler	= null;
	
	private AppModem    m_Canceler_modem	= null;
	/**
	 * @direct Constructor
	 */
	public AppProgress()
	{
		// m_dlgMain is still null here, so the dialog is created with no owner.
		m_dlgMain = new JDialog(m_dlgMain,AppLang.getText("Wait a moment")+"...",true);
	
		m_btnCancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				cancelDialog();
			}
		});
		m_btnCancel.setFont(new Font("SansSerif", Font.PLAIN, 12));
		m_btnCancel.setMargin(new Insets(0, 0, 0, 0));
		
		// 1. Porgress Bar
		m_progress = new JPanel()
		{
			public void paint(Graphics g)
			{
				// Repainting the dialog on each panel paint keeps the labels and button redrawn
				// around the progress image.
				m_dlgMain.repaint();
				g.drawImage(AppImages.Img_Progress, 5, 5, 340, 20, this);
				
			}
		};
		
		// 2. 내용 설정
		m_lbMsg1.setFont(new Font("SansSerif", Font.PLAIN, 12));
		m_lbMsg2.setFont(new Font("SansSerif", Font.PLAIN, 12));
		m_layout.addComponent(m_lbMsg1,11,5,340,20);
		m_layout.addComponent(m_progress,5,20,340,20);
		m_layout.addComponent(m_lbMsg2,11,45,250,20);
		m_layout.addComponent(m_btnCancel, 270,45,75,20);
			
		//파라미터 값 지정
		m_dlgMain.getContentPane().add(m_panMain,BorderLayout.CENTER);
		m_dlgMain.setIconImage(AppImages.Img_Logo);
		// The window close box is routed through windowClosing to cancelDialog, so closing behaves
		// exactly like pressing Cancel.
		m_dlgMain.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		m_dlgMain.addWindowListener(new WindowAdapter() 
		{
			public void windowClosing(WindowEvent e) 
			{
				cancelDialog();
			}
		});		
		// A dialog shown after hideMessage already ran is hidden again as soon as it appears. It
		// is hidden, not disposed: a dispose here would drop the pending dispose of hideMessage,
		// whose caller would then wait forever.
		m_dlgMain.addComponentListener(new ComponentAdapter()
		{
			public void componentShown(ComponentEvent e)
			{
				synchronized (AppProgress.this) {
					if (!m_bEndLoad) return;
				}
				e.getComponent().setVisible(false);
			}
		});
		m_dlgMain.setSize(363,100);
		m_dlgMain.setResizable(false);
		m_dlgMain.setLocation(AppGlobal.getCenterPoint(m_dlgMain.getSize().width,m_dlgMain.getSize().height));
	}
	
	/**
	 * @direct msg 표시
	 */
	public void showMessage(String msg1, String msg2)
	{
		m_lbMsg1.setText(msg1);
		m_lbMsg2.setText(msg2);
	}

	/**
	 * @direct msg Hide
	 */
	public void hideMessage()
	{
		// This also clears the global progress reference while it is this one, so after it runs
		// the instance cannot be shown again; m_dlgMain becomes null.
		// Only the first caller disposes the dialog: the event of a second dispose, still waiting
		// for the event thread, is dropped by the first one's and its caller would wait forever.
		boolean bFirst;
		synchronized (this) {
			bFirst = !m_bEndLoad;
			m_bEndLoad = true;
		}
		if(bFirst && m_dlgMain != null) {
			// Modality is dropped before dispose so the thread blocked in run() returns.
			m_dlgMain.setModal(false);
			m_dlgMain.dispose();
			m_dlgMain = null;
		}
		// A later caller must not drop the progress that another download has shown since.
		if (AppGlobal.g_progress == this)
			AppGlobal.g_progress = null;
	}

	public static void setCancelVisible(boolean status)
	{
		m_btnCancel.setVisible(status);
	}
	
	/**
	* @direct Progress Bar 시작
	*/
	private boolean m_isRun = false;
	public void run()
	{	
		// m_isRun stays true only while the modal dialog is showing.
		m_isRun = true;
		
		JDialog dlg;
		synchronized (this) {
			dlg = m_bEndLoad ? null : m_dlgMain;
		}
		if (dlg != null)
			dlg.setVisible(true);
		
		m_isRun = false;
	}
	
	/**
	* @direct Cancel 버튼이 눌렸을경우..
	*/
	public void cancelDialog()	
	{	
		// The global cancel flag is set before any canceler is told, so work that polls it sees
		// the cancel even if no canceler was registered.
		AppGlobal.g_bIsCancel = true;
		if( m_Canceler != null )
		{
			m_Canceler.cancelJob();
		}
		if(m_Canceler_modem != null)
			m_Canceler_modem.cancelJob();
		hideMessage();
	}

	public void setCanceler(AppConference canceler)
	{
		m_Canceler = canceler;
	}
	
	public void setCanceler_modem(AppModem canceler)
	{
		m_Canceler_modem = canceler;
	}
	
	public boolean isRun()
	{
		return m_isRun;
	}
}

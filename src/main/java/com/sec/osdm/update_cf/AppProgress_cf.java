/*
 * Shows a modal progress dialog with a message label and two progress bars, and opens it on its
 * own thread because a modal dialog's setVisible blocks until the dialog is closed. Callers drive
 * the first bar directly through setProgValue1. The second bar can be set directly, or a
 * background SwingWorker can advance it by a random 0 to 3 every 100 ms. The worker and the status
 * methods share m_progress: resetting it to 0 restarts the climb, and setting it to 100 ends the
 * worker's loop.
 */
package com.sec.osdm.update_cf;

import com.sec.osdm.common.AppLayout;

import java.awt.Color;
import java.awt.Frame;
import java.util.Random;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.border.LineBorder;

public class AppProgress_cf extends Thread {
    private JDialog m_dlgMain = null; // 메인 다이얼로그

    private JProgressBar m_progBar1 = new JProgressBar(0, 100);
    private JProgressBar m_progBar2 = new JProgressBar();

    private Random m_random = new Random();

    private JPanel m_panMain = new JPanel();
    private JLabel m_lbMsg = new JLabel("", SwingConstants.LEFT);

    private AppLayout m_layout = null;

    private Task m_task = new Task();
    private int m_progress = 0;

    public AppProgress_cf(Frame owner, String strTitle) {
	m_dlgMain = new JDialog(owner, strTitle, true);

	m_progBar1.setBorder(new LineBorder(Color.darkGray));
	m_progBar2.setBorder(new LineBorder(Color.darkGray));

	m_progBar1.setStringPainted(true);
	m_progBar2.setStringPainted(true);

	m_layout = new AppLayout(m_panMain, 350, 115);
	m_layout.addComponent(m_lbMsg, 10, 10, 372, 20);
	m_layout.addComponent(m_progBar1, 10, 32, 372, 20);
	m_layout.addComponent(m_progBar2, 10, 54, 372, 20);
	m_dlgMain.getContentPane().add(m_panMain);

	m_dlgMain.setSize(400, 115);
	// The dialog starts disabled, so the user can't interact with it until hideStatus enables it.
	m_dlgMain.setEnabled(false);
	m_dlgMain.setLocation(100, 100);
    }

    public void run() {
	m_dlgMain.setVisible(true);
    }

    public void setLable(String strMsg) {
	m_lbMsg.setText(strMsg);
    }

    public String getLable() {
	return m_lbMsg.getText();
    }

    public void showStatus() {
	// Each call starts a new worker, and any earlier worker keeps running until m_progress passes
	// 95.
	m_task = new Task();
	m_task.execute();
    }

    public void setProgValue1(int nMax, int nValue) {
	m_progBar1.setMaximum(nMax);
	m_progBar1.setValue(nValue);
    }

    class Task extends SwingWorker<Void, Void> {
	/*
	 * Main task. Executed in background thread.
	 */
	@Override
	public Void doInBackground() {
	    m_progress = 0;

	    // The loop ends once the total passes 95, either through its own steps or because
	    // endStatus has set it to 100.
	    while (m_progress <= 95) {
		try {
		    Thread.sleep(100);
		} catch (InterruptedException nIgnore) {
		}

		m_progress += m_random.nextInt(4);
		m_progBar2.setValue(m_progress);
	    }
	    return null;
	}

	/*
	 * Executed in event dispatching thread
	 */
	@Override
	public void done() {
	}
    }

    public void setProgValue2(int nMax, int nValue) {
	m_progBar2.setMaximum(nMax);
	m_progBar2.setValue(nValue);
    }

    public void resetStatus() {
	// Setting 0 makes a running worker start its climb from the bottom again.
	m_progress = 0;
    }

    public void endStatus() {
	m_progress = 100;
	m_task = null;
    }

    public void hideStatus() {
	// Ends the worker loop and then enables the dialog, which stays visible.
	endStatus();
	m_dlgMain.setEnabled(true);
    }
}

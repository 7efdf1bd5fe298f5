/*
 * Shows a modal progress dialog with a message label and two bars. Callers set the first bar
 * through setProgValue1 and the second through setProgValue2, and a background SwingWorker also
 * animates the second bar. The dialog opens in run, so starting this object as a thread keeps the
 * caller free while the modal dialog blocks. The worker and the status methods share m_progress:
 * showStatus starts a fresh worker, resetStatus puts its count back to zero, and endStatus sets it
 * to 100 so the worker's loop stops.
 */
package com.sec.osdm.update;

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

public class AppProgress extends Thread {
	private JDialog m_dlgMain = null;
	private JProgressBar m_progBar1 = new JProgressBar(0, 100);
	private JProgressBar m_progBar2 = new JProgressBar();
	private Random m_random = new Random();
	private JPanel m_panMain = new JPanel();
	private JLabel m_lbMsg = new JLabel("", SwingConstants.LEFT);
	private AppLayout m_layout = null;
	/**
	 * Replaced on each showStatus call, since a SwingWorker can execute only once.
	 */
	private Task m_task = new Task();
	private int m_progress = 0;

	class Task extends SwingWorker<Void, Void> {
		public Void doInBackground() {
			m_progress = 0;
			// Adds 0 to 3 every 100 ms and stops once the count passes 95; for example, at 94 a
			// step of 2 gives 96 and ends the loop.
			while (m_progress <= 95) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException ignore) {
				}
				m_progress += m_random.nextInt(4);
				m_progBar2.setValue(m_progress);
			}
			return null;
		}

		public void done() {
		}
	}

	public AppProgress(Frame owner, String title) {
		m_dlgMain = new JDialog(owner, title, true);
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
		m_dlgMain.setEnabled(false);
		m_dlgMain.setLocation(100, 100);
	}

	/**
	 * Blocks this thread until the modal dialog closes.
	 */
	public void run() {
		m_dlgMain.setVisible(true);
	}

	public void setLable(String msg) {
		m_lbMsg.setText(msg);
	}
	
	public String getLable() {
		return m_lbMsg.getText();
	}

	public void showStatus() {
		m_task = new Task();
		m_task.execute();
	}
	
	public void setProgValue1(int max, int val){
		m_progBar1.setMaximum(max);
		m_progBar1.setValue(val);
	}
	
	public void setProgValue2(int max, int val){
		m_progBar2.setMaximum(max);
		m_progBar2.setValue(val);
	}

	public void resetStatus() {
		m_progress = 0;
	}

	public void endStatus() {
		m_progress = 100;
		m_task = null;
	}

	public void hideStatus() {
		endStatus();
		m_dlgMain.setEnabled(true);
	}
}

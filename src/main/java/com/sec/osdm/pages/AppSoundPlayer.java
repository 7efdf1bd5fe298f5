/*
 * One shared dialog plays a sound file through a javax.sound Clip, with a Play/Stop button, a
 * position slider in milliseconds and a label showing seconds to one decimal. setFile opens the
 * new clip, replaces the old one, records its length and shows the dialog. play and stop start and
 * stop both the clip and a 100 ms Swing timer whose tick copies the clip position onto the slider,
 * or resets once the clip is no longer active. Moving the slider seeks the clip only when its
 * value differs from the last recorded position, so tick's own updates never seek. Hiding the
 * dialog rewinds to the start.
 */
package com.sec.osdm.pages;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class AppSoundPlayer extends JDialog
{

	/**
	 * Null until the first successful setFile; play, stop, reset, skip and tick use it unchecked,
	 * so they need a file loaded first.
	 */
	private Clip		m_oClip				= null;
	/**
	 * Toggled by play and stop; the button's listener picks its action from it.
	 */
	private boolean		m_bPlaying			= false;
	/**
	 * Length in milliseconds; it is the slider maximum and the upper bound for skip.
	 */
	private int			m_iAudioLength		= 0;
	/**
	 * Total length as seconds and tenths, e.g. 12345 ms gives "12.3"; shown after the slash in the
	 * time label.
	 */
	private String		m_strLength			= "";
	/**
	 * Last position in milliseconds set by tick, skip or reset; the slider listener compares
	 * against it.
	 */
	private int			m_iAudioPosition	= 0;

	private JButton		m_jbPlay			= null;
	private JSlider		m_jsProgress		= null;
	private JLabel		m_jlTime			= null;

	private Timer		m_tTimer			= null;

	private JPanel		m_jpCenter			= null;

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static AppSoundPlayer	m_oInstance	= null;

	//--------------------------------------------------------------------------------
	// Description : 생성자 함수
	//--------------------------------------------------------------------------------
	private AppSoundPlayer()
	{
		 initComponent();	
	}
	
	//--------------------------------------------------------------------------------
	// Description : 객체를 얻는 함수
	//--------------------------------------------------------------------------------
	public static AppSoundPlayer	getInstance()
	{
		if(m_oInstance == null) {
			m_oInstance = new AppSoundPlayer();
		}
	
		return m_oInstance;
	}
	
	//--------------------------------------------------------------------------------
	// Description : 화면 보이기 함수 
	//--------------------------------------------------------------------------------
	public void				setVisible(boolean isVisible)
	{
		super.setVisible(isVisible);
		
		// Only hiding resets, so showing the dialog again keeps the current position.
		if(isVisible == false)	reset();		
	}
	
	public static void			main(String[] args) throws Exception {
		// Shows the dialog, loads a file, then loads the same file again five seconds later to
		// replace the first clip.
		AppSoundPlayer.getInstance().setVisible(true);
		
		File		file	= new File("D:/min.wav");
		
		AppSoundPlayer.getInstance().setFile(file);
		Thread.sleep(5000);
		AppSoundPlayer.getInstance().setFile(file);
	}

	//--------------------------------------------------------------------------------
	// Description : Audio 플레이어 생성 함수 
	//--------------------------------------------------------------------------------
	private void		initComponent()
	{
		// generate button & slider object
		m_jbPlay		= new JButton("Play");
		// The length is still 0 here, so the slider range is 0 to 0 and the label reads "0.0"
		// until setComponent updates them.
		m_jsProgress	= new JSlider(0, m_iAudioLength, 0);
		m_jlTime		= new JLabel(m_iAudioLength / 1000 + "." + ((m_iAudioLength % 1000) / 100));
		
		// add listener
		// add event handler
		m_jbPlay.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent arg0)
			{				
				if(m_bPlaying == true)	{	
					stop();					
				}
				else {
					play();
				}
			}			
		});
		
		// Stays disabled until setFile loads a clip.
		m_jbPlay.setEnabled(false);
		
		m_jsProgress.addChangeListener(new ChangeListener() {
						
			public void stateChanged(ChangeEvent arg0) {
				// Fires for user drags and also for the setValue calls in tick, skip and reset.
				int firstValue = m_jsProgress.getValue();

				// change to the label
				m_jlTime.setText(firstValue / 1000 + "." + ((firstValue % 1000) / 100) + " / " + m_strLength);
				
				// tick, skip and reset set m_iAudioPosition before they call setValue, so their
				// updates match it and cause no seek; only a user drag gives a different value and
				// seeks.
				if(firstValue != m_iAudioPosition) {
					skip(firstValue);
				}				
			}
			
		});
				
		// generate set the timer
		m_tTimer	= new Timer(100,
									new ActionListener() {
									      public void actionPerformed(ActionEvent evt) {
									        // javax.swing.Timer fires on the event thread, so tick
									        // can touch the slider directly.
									        tick();
									      }
									});
		
		// generate layout
		Box		row		= Box.createHorizontalBox();
		row.add(m_jbPlay);
		row.add(m_jsProgress);
		row.add(m_jlTime);
		
		m_jpCenter			= new JPanel();
		m_jpCenter.setLayout(new BoxLayout(m_jpCenter, BoxLayout.Y_AXIS));
		m_jpCenter.add(row);		
		
		// set jdialog property
		setLayout(new BorderLayout());
		add(m_jpCenter, BorderLayout.CENTER);
		
		// add window listener
		addWindowListener(new WindowAdapter() {
		
			public void windowClosing(WindowEvent evt) {

				m_iAudioLength		= 0;
				m_jbPlay.setEnabled(true);
			}
		
		});
		
		pack();
	}
	
	//--------------------------------------------------------------------------------
	// Description : Audio 플레이어의 정보 변경 함수 
	//--------------------------------------------------------------------------------
	public void		setComponent()
	{		
		// Called after a load so the slider range and label follow the new clip's length.
		m_jsProgress.setMaximum(m_iAudioLength);
		m_jlTime.setText(m_iAudioLength / 1000 + "." + ((m_iAudioLength % 1000) / 100));
	}
	
	//--------------------------------------------------------------------------------
	// Description : 파일 적용 함수 
	//--------------------------------------------------------------------------------
	public void		setFile(File file)
	{
		AudioInputStream		ain	= null;
		
		// generate audio input stream
		try {
			// The new clip is fully opened before the old one is stopped and closed, so a file
			// that fails to load leaves the current clip in place.
			ain		= AudioSystem.getAudioInputStream(file);
			
			DataLine.Info info		= new DataLine.Info(Clip.class, ain.getFormat());
			
			Clip oNewClip			= (Clip)AudioSystem.getLine(info);
			oNewClip.open(ain);
			
			if(m_oClip != null) {
				stop();
				m_oClip.close();
			}
			m_oClip					= oNewClip;
		}
		catch(Exception e) {
			// Returns before the length and dialog are updated; the finally block still closes the
			// stream.
			JOptionPane.showMessageDialog(null, AppLang.getText("Not Audio Files"), AppLang.getText("Error"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		finally {
			try {
				if(ain != null) {
					// Clip.open has already loaded the audio data, so the stream can be closed
					// here.
					ain.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		
		// Microseconds to whole milliseconds, truncated: 12,345,678 µs gives 12345 ms and the text
		// "12.3".
		m_iAudioLength	= (int)(m_oClip.getMicrosecondLength() / 1000);
		m_strLength		= m_iAudioLength / 1000 + "." + ((m_iAudioLength % 1000) / 100);
		
		setComponent();
		m_jbPlay.setEnabled(true);
		
		// show dialog
		setLocation(AppGlobal.getCenterPoint(getWidth(), getHeight()));
		setVisible(true);
	}
	
	//--------------------------------------------------------------------------------
	// Description : 파일 사이즈 함수 
	//--------------------------------------------------------------------------------
	public String	getSize(File file)
	{
		// Returns the length in whole seconds as text, "" for a null file, or "WAV FORMAT ERROR"
		// when the file cannot be opened as a clip.
		if(file == null) {
			return "";
		}
		
		AudioInputStream		ain	= null;
		Clip					oClip	= null;
		String					strLength		= "";
		int						iLength			= 0;
		
		// generate audio input stream
		try {
			ain		= AudioSystem.getAudioInputStream(file);
			
			DataLine.Info info		= new DataLine.Info(Clip.class, ain.getFormat());
			
			// A separate clip, closed below, so measuring a file leaves the loaded clip alone.
			oClip					= (Clip)AudioSystem.getLine(info);
			oClip.open(ain);
			
		}
		catch(Exception e) {
			return "WAV FORMAT ERROR";
		}
		finally {
			try {
				if(ain != null) {
					ain.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		
		iLength		= (int)(oClip.getMicrosecondLength() / 1000);
		oClip.close();
		// Integer division drops the fraction: 12345 ms gives "12".
		strLength	= iLength / 1000 + "";
		
		return strLength;
	}
		
	public void		play()
	{
		// Starts from the clip's current position, so after stop this resumes rather than
		// rewinding.
		m_oClip.start();
		
		m_tTimer.start();
		m_jbPlay.setText("Stop");
		m_bPlaying	= true;
	}
	
	public void		stop()
	{
		m_tTimer.stop();
		// Clip.stop keeps the position; only reset rewinds.
		m_oClip.stop();
		m_jbPlay.setText("Play");
		m_bPlaying	= false;
	}
	
	public void	reset()
	{
		stop();
		m_oClip.setMicrosecondPosition(0);
		// Set before setValue(0) so the slider listener sees a matching value and does not seek.
		m_iAudioPosition	= 0;
		m_jsProgress.setValue(0);
	}
	
	public void	skip(int position)
	{
		// Bounds are inclusive and in milliseconds; skip leaves the playing state unchanged.
		if(position < 0 || position > m_iAudioLength)	{	return;	}
		
		m_iAudioPosition	= position;
		// The long multiply avoids int overflow past 2,147,483 ms, about 35.8 minutes.
		m_oClip.setMicrosecondPosition(position * 1000L);
		m_jsProgress.setValue(position);
	}
	
	public int	getLength()
	{
		return m_iAudioLength;
	}
	
	//--------------------------------------------------------------------------------
	// Description : 타이머 함수
	//--------------------------------------------------------------------------------
	void		tick()
	{		
		if(m_oClip.isActive()) {
			m_iAudioPosition	= (int)(m_oClip.getMicrosecondPosition() / 1000);
			m_jsProgress.setValue(m_iAudioPosition);
		}
		else {
			// The timer runs only between play and stop, so an inactive clip here means playback
			// has reached the end; reset rewinds and restores the Play label.
			reset();
		}
	}
}

/*
 * Shows a modal month-grid date picker that fills in an end date on a conference-creation dialog.
 * The constructor seeds the state from the system time. setCalendar derives the year, month,
 * selected day, leading-blank count and month length, and setComponents paints the 42 day buttons
 * from those fields. The month combo and year spinner rebuild the grid, while a day click only
 * moves the highlight. Apply checks the chosen date against the system time and, if it passes,
 * copies it into the parent's end-date bytes and text field before closing.
 */
package com.sec.osdm.pages;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppRunConference;
import com.sec.osdm.pages.conference.PA108CreateConference;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class AppCalendar 	extends JDialog 
							implements ActionListener, ChangeListener {
	private final int 			SIZE_WIDTH	= 292;
	private final int 			SIZE_HEIGHT = 270;
	private Calendar 			m_calendar	= null;
	private JPanel				m_panMain	= new JPanel();
	/**
	 * Six rows of seven: at most 6 leading blanks plus 31 days = 37 cells are needed, so any month
	 * fits.
	 */
	private JButton[] 			m_btnDays	= new JButton[42];
	private JSpinner			m_spinYear	= null;
	private JComboBox			m_cboMonth	= null;
	/**
	 * Eight-byte time layout, as read in setCalendar and written in applyEndDate: index 0 second,
	 * 1 minute, 2 hour, 3 day of month, 4 month counted from 1, 5 year minus 2000.
	 */
	private byte[] 				m_sysDate	= new byte[8];
	private byte[] 				m_endDate	= new byte[8];
	private int          	 	m_year		;
	private int           	 	m_month		;
	private int           	 	m_today		;
	private int           	 	m_firstDay	;
	private int           	 	m_lastDay	;
	
	private AppLayout			m_layout	= new AppLayout(m_panMain, SIZE_WIDTH, SIZE_HEIGHT);
	private PA108CreateConference m_parent	= null;
	
	public AppCalendar(PA108CreateConference parent) {
		m_parent = parent;
		
		m_sysDate= AppRunConference.getSystemTime();
		m_calendar = Calendar.getInstance();		
		// The year byte is stored minus 2000 and the month byte counts from 1, so bytes 24 and 3
		// become year 2024 and Calendar month 2 (March).
		setCalendar(m_sysDate[5] + 2000, m_sysDate[4] - 1, m_sysDate[3]);

		this.createComponents();
		this.openDialog();
	}
	
	/**
	 * Recomputes every derived field for a year, a 0-based month and a day, and callers follow it
	 * with setComponents to repaint. A helper calendar pinned to the 1st supplies the first
	 * weekday. m_calendar keeps the chosen date plus the system hour, minute and second, so
	 * applyEndDate can read a full timestamp.
	 */
	private void setCalendar(int year, int month, int date) {
		Calendar m_firtCalendar = Calendar.getInstance();
		m_firtCalendar.set(year, month, 1, 0, 0, 0);
		// keep the selected day inside the chosen month
		if (date > m_firtCalendar.getActualMaximum(Calendar.DATE))
			date = m_firtCalendar.getActualMaximum(Calendar.DATE);

		// m_today takes the clamped value, so later changes start from it: day 31 moved to
		// February 2023 becomes 28 and stays 28 on returning to March.
		m_year      = year;
		m_month     = month;
		m_today     = date;
		
		// Runs after the clamp; an out-of-range day would otherwise roll the lenient Calendar into
		// the next month.
		m_calendar.set(year, month, date, m_sysDate[2], m_sysDate[1], m_sysDate[0]);

		m_firstDay  = m_firtCalendar.get(Calendar.DAY_OF_WEEK) - m_firtCalendar.getFirstDayOfWeek();//시작일의 수 - 이번층의 첫요일의 수
		// Wraps negative offsets: with Monday first (2) and the 1st on a Sunday (1), 1 - 2 = -1
		// becomes 6, putting day 1 in the last column.
		if (m_firstDay < 0)
			m_firstDay += 7;
		m_lastDay   = m_calendar.getActualMaximum(Calendar.DATE);//이번달의 총일수
	}	
	
	/**
	 * Packs m_calendar into the eight-byte layout, with the weekday at index 6 and 0xFF at index
	 * 7, and asks getDifferentDate for its difference from m_sysDate. A negative result or one
	 * above 100 shows a message and leaves the dialog open for another pick. Otherwise the bytes
	 * go into the parent's m_endDate, the parent's text field gets the localized date, and the
	 * dialog closes.
	 */
	private void applyEndDate() {
		
		m_endDate[0] = (byte) m_calendar.get(Calendar.SECOND);
		m_endDate[1] = (byte) m_calendar.get(Calendar.MINUTE);
		m_endDate[2] = (byte) m_calendar.get(Calendar.HOUR_OF_DAY);
		m_endDate[3] = (byte) m_calendar.get(Calendar.DATE);
		m_endDate[4] = (byte) (m_calendar.get(Calendar.MONTH) + 1);
		m_endDate[5] = (byte) (m_calendar.get(Calendar.YEAR) - 2000);
		m_endDate[6] = (byte) m_calendar.get(Calendar.DAY_OF_WEEK);
		m_endDate[7] = (byte) 0xFF;
		
		int term = AppRunConference.getDifferentDate(m_sysDate, m_endDate);
		
		if(term < 0) {
			JOptionPane.showMessageDialog(null, "Reservation can not assign before time than current time.");
			return;
		} else if(term > 100) {
			JOptionPane.showMessageDialog(null, "Conference duration time has exceed.");
			return;
		}
		
		// Copies into the parent's existing array instead of replacing its reference, so every
		// holder of that array sees the new date.
		System.arraycopy(m_endDate, 0, m_parent.m_endDate, 0, 8);
		
		m_parent.m_txtEndDate.setText(AppRunConference.szDate2LangLocale(m_calendar.getTime(), 1));
		
		closeDialog();
	}
	
	private void createComponents() {
		
		JButton   btnApply	= new JButton(AppLang.getText("Apply"));		
		JLabel[]  labels	= new JLabel[7];
        String[]  days		= {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
        String[]  months	= {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        
        // The range spans 100 years either side of the starting year, and the "#" pattern drops
        // the grouping separator so 2024 is not shown as 2,024.
        SpinnerModel yearModel = new SpinnerNumberModel(	m_year, m_year - 100, m_year + 100, 1);
        m_spinYear = new JSpinner(yearModel);
        m_spinYear.setEditor(new JSpinner.NumberEditor(m_spinYear, "#"));
        m_spinYear.addChangeListener(this);
        
        for (int i = 0; i < months.length; i++)
        	months[i] = AppLang.getText(months[i]);
        m_cboMonth = new JComboBox(months);
        m_cboMonth.setSelectedIndex(m_month);
        // The listener is attached after setSelectedIndex, so the initial selection does not fire
        // actionPerformed.
        m_cboMonth.addActionListener(this);
        
        btnApply.setMargin(new Insets(0,0,0,0));
        btnApply.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				applyEndDate();
			}
        });
        
        m_layout.addComponent(m_spinYear, 30, 5, 70, 22);
        m_layout.addComponent(m_cboMonth, 110, 5, 60, 22);
        m_layout.addComponent(btnApply, 222, 5, 60, 22);
        
        final Calendar now = Calendar.getInstance();
        for (int i = 0; i < labels.length; ++i) {
            // j is a weekday index with 0 = Sunday, shifted by the locale's first day of week.
            // With Sunday first (1), column i shows days[i]. With Monday first (2), j runs 1..7
            // and j % 7 wraps the last column to Sunday.
            int j = now.getFirstDayOfWeek() + i - 1;
            labels[i] = new JLabel(AppLang.getText(days[j % 7]), SwingConstants.CENTER);
            labels[i].setBorder(new LineBorder(Color.darkGray));
            if (j % 7 == 0)
                labels[i].setForeground(Color.RED);
            else if (j % 7 == 6)
            	labels[i].setForeground(Color.BLUE);
            m_layout.addComponent(labels[i], i * 40 + 3, 30, 40, 25);
        }

        for (int i = 0; i < m_btnDays.length; ++i) {
            // This uses the same j as the labels, and j % 7 depends only on i % 7, so each button
            // takes its column header's colour.
            int j = now.getFirstDayOfWeek() + i - 1;
            m_btnDays[i] = new JButton("");
            m_btnDays[i].setMargin(new Insets(0,0,0,0));
            m_btnDays[i].addActionListener(this);
            if (j % 7 == 0)
                m_btnDays[i].setForeground(Color.RED);
            else if (j % 7 == 6)
            	m_btnDays[i].setForeground(Color.BLUE);

            m_layout.addComponent(m_btnDays[i], (i % 7) * 40 + 3, (i / 7) * 30 + 55, 40, 30);
        }
        
        setComponents();
	}

	/**
	 * Splits the grid into three runs: m_firstDay disabled blanks, then m_lastDay numbered buttons
	 * whose action command is the day number parsed in actionPerformed, then disabled blanks to
	 * the end.
	 */
	private void setComponents() {
		
		for (int i = 0; i < m_firstDay; i++) {
			m_btnDays[i].setText("");
			m_btnDays[i].setEnabled(false);
        }
        for (int i = 0; i < m_lastDay; i++) {
        	m_btnDays[m_firstDay + i].setText("" + (i + 1));
            m_btnDays[m_firstDay + i].setActionCommand("" + (i + 1));	            
        	m_btnDays[m_firstDay + i].setEnabled(true);
        }	                
        for (int i = m_firstDay + m_lastDay; i < m_btnDays.length; i++) {
        	m_btnDays[i].setText("");
        	m_btnDays[i].setEnabled(false);
        }
        setDateColor();		
	}

	/**
	 * Resets all buttons to grey and marks the one numbered m_today green; blank buttons are
	 * skipped because parseInt throws on an empty string.
	 */
	private void setDateColor() {
		for(int i = 0; i < m_btnDays.length; i++) {
			m_btnDays[i].setBackground(new Color(238, 238, 238));	            
            if (!m_btnDays[i].getText().trim().equals("") && Integer.parseInt(m_btnDays[i].getText().trim()) == m_today) 
            	m_btnDays[i].setBackground(Color.GREEN);
		}
	}

	
	private void openDialog() {
		
		setTitle(AppLang.getText("Calendar"));
		setModal(true);
		setIconImage(AppImages.Img_Logo);

		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeDialog();
			}
		});
		
		add(m_panMain);
		
		setSize(292, 270);
		setResizable(false);
		setLocation(AppGlobal.getCenterPoint(getSize().width, getSize().height));
		
		// The dialog is modal, so this call blocks until closeDialog disposes it, and the
		// constructor returns only then.
		setVisible(true);
	}
	
	private void closeDialog() {
		dispose();
	}
			
	@Override
	public void actionPerformed(ActionEvent ae) {
		Object obj = ae.getSource();        
		if(obj instanceof JComboBox) {
    		m_month = m_cboMonth.getSelectedIndex();
        	setCalendar(m_year, m_month, m_today);
        	setComponents();
        } else {
        	String command = ae.getActionCommand();
        	m_today = Integer.parseInt(command);
        	m_calendar.set(Calendar.DATE, m_today);
        	setDateColor();	                
        }
	}

	@Override
	public void stateChanged(ChangeEvent ce) {
		
		JSpinner obj = (JSpinner) ce.getSource();
        // The spinner model holds Integers, and setCalendar updates m_year. Moving from Feb 29
        // 2024 to 2023 therefore clamps the day to 28.
        Integer y = (Integer)obj.getValue();
        int year = y.intValue();
        setCalendar(year, m_month, m_today);
        setComponents();
		
	}

}

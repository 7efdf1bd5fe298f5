/*
 * Shows a transparent clock panel whose label a background thread, started by the constructor,
 * refreshes once a second. Two static calendars are shared by every instance: one follows the PC
 * clock, and the other holds a time received as bytes through setSystemTime. The thread advances
 * the received time by one second per tick, so between updates it runs on from the last value
 * received. Timezone text is looked up in a selectable item list by a received byte. The system
 * timezone is shown beside the label, and the other is only returned by getTimeZone.
 */
package com.sec.osdm.common;

import com.sec.osdm.pages.utils.components.AppSelect;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class AppDateTimer extends JPanel implements Runnable {

    private JLabel          m_timeLabel  = new JLabel();

    private Thread          m_thKicker   = null;

    private static Calendar m_curDate    = Calendar.getInstance();

    private static Calendar m_confDate   = Calendar.getInstance();

    private static String   m_timeZone        = "";

    private static String   m_timeZone_system = "";

    /**
     * Both calendars are set to now, so until setSystemTime runs, the received-time calendar
     * matches the PC clock; the thread starts only after the label is added.
     */
    public AppDateTimer() {
        m_curDate.setTime( new Date() );
        m_confDate.setTime( new Date() );

        m_timeLabel.setOpaque( false );
        m_timeLabel.setForeground( Color.white );
        setLayout( new BorderLayout() );
        setOpaque( false );
        add( m_timeLabel, BorderLayout.EAST );
        setPreferredSize( new Dimension( 145, 20 ) );

        startThread();
    }

    private void startThread() {
        m_thKicker = new Thread( this, ">DateTimer" );
        m_thKicker.start();
    }

    @Override
    public void run() {
        // The loop ends only on an interrupt; an interrupt caught during sleep clears the thread's
        // flag, which is why this local also records it.
        boolean bInterrupted = false;
        while ( true ) {
            try {
                Thread.sleep( 1000 );
            }
            catch ( InterruptedException eIE ) {
                bInterrupted = true;
            }
            catch ( Exception e ) {
                System.err.println( "[Debug] " + e.getMessage() );
            }
            if ( Thread.currentThread().isInterrupted() || bInterrupted ) {
                System.out.println( "[Debug] DateTimer interrupted." );
                break;
            }
            m_curDate.setTime( new Date() );
            // The received time moves by counting loop passes rather than by reading a clock, one
            // second per pass.
            m_confDate.add( Calendar.SECOND, 1 );
            m_timeLabel.setText( m_timeZone_system + "      " + AppRunConference.szDate2LangLocale(m_curDate.getTime(), 3) + " ");
        }
    }

    public static void setSystemTime(byte[] recvData) {
        // Year is sent as an offset from 2000, month is 1-based; timezone index is at byte 60
        m_confDate.set( Calendar.YEAR, recvData[1] + 2000 );
        // For example, a received month byte of 3 becomes Calendar.MONTH 2, which is March in
        // Calendar's zero-based months.
        m_confDate.set( Calendar.MONTH, recvData[2] - 1 );
        m_confDate.set( Calendar.DATE, recvData[3] );
        // Bytes 5 to 7 are hour, minute and second; byte 4 is not read.
        m_confDate.set( Calendar.HOUR_OF_DAY, recvData[5] );
        m_confDate.set( Calendar.MINUTE, recvData[6] );
        m_confDate.set( Calendar.SECOND, recvData[7] );

        try
        {
            String timezoneList[] = AppSelect.getItems( 89 );
            // Each "|" in the entry becomes ":". Only entries that then hold a separator get a
            // "GMT " prefix, and others clear it. Any exception, such as an index outside the
            // list, is swallowed and keeps the previous prefix.
            String timezone       = timezoneList[recvData[60]].replace( "|", ":" );
            if(timezone.indexOf( ":" ) > -1) {
                try {
                    m_timeZone_system ="GMT " + timezone;
                }
                catch ( NumberFormatException nfe ) {
                    System.out.println( "> NumberFormatException Error" );
                }
            }
            else {
                m_timeZone_system = "";
            }
        }
        catch ( Exception e ) {
        }
    }

    public static long getTimeInMillis() {
        // Returns the received time as advanced by the ticking thread, not the PC time.
        return m_confDate.getTimeInMillis();
    }

    public static Calendar getCurrentPCTime() {
        // Returns the shared calendar itself, which the thread keeps resetting each second.
        return m_curDate;
    }

    public static void setTimeZone(byte[] timeZone, int pos) {
        String timezoneList[] = AppSelect.getItems( 89 );
        // This is the same lookup as setSystemTime, but it reads the index at a caller-given
        // offset and stores the result in the separate zone. Here an out-of-range index throws to
        // the caller.
        String timezone       = timezoneList[timeZone[pos]].replace( "|", ":" );
        if(timezone.indexOf( ":" ) > -1) {
            try {
                m_timeZone ="GMT " + timezone;
            }
            catch ( NumberFormatException nfe ) {
                System.out.println( "> NumberFormatException Error" );
            }
        }
        else {
            m_timeZone = "";
        }
    }

    public static String getTimeZone() {
        return m_timeZone;
    }
}

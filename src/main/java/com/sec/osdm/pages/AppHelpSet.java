/*
 * Opens the JavaHelp viewer at a topic, reusing one static HelpBroker across calls and showing it
 * at 800×600, centred.
 */
package com.sec.osdm.pages;

import com.sec.osdm.common.AppGlobal;

import java.awt.Dimension;
import java.net.URL;

import javax.help.BadIDException;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;

public class AppHelpSet {

	public static HelpSet helpSet 		= null;
	public static HelpBroker helpBroker	= null;
	
	/**
	 * The help set is reloaded from the classpath on every call, but a broker is created from it
	 * only the first time, so later loads do not reach the broker in use. An unknown topic ID only
	 * prints a stack trace.
	 */
	public static void showHelpSet(String helpID) {

		URL hsURL = null;

		hsURL = AppHelpSet.class.getResource("/resources/help/help_kr.hs");
		try {
			helpSet = new HelpSet(null, hsURL);
		} catch (HelpSetException e) {
			AppGlobal.showErrorMessage("", e.toString());
			return;
		}

		try {
			if (helpBroker == null) {
				helpBroker = helpSet.createHelpBroker();
				setHelpSet(helpBroker);
				helpBroker.setCurrentID(helpID);
			} else {
				helpBroker.setCurrentID(helpID);
				if (!helpBroker.isDisplayed())
					setHelpSet(helpBroker);
				else
					helpBroker.setDisplayed(true);
			}
		} catch (BadIDException badIdEx) {
			badIdEx.printStackTrace();
		}
	}
	
	public static void setHelpSet(HelpBroker hbData) {
		hbData.setSize(new Dimension(800, 600));
		hbData.setLocation(AppGlobal.getCenterPoint(hbData.getSize().width, hbData.getSize().height));
		hbData.setDisplayed(true);
	}	

}

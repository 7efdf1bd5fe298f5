package com.sec.osdm.standin.help;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Stands in for the device's help program osdmhelp.jar, which the program runs as
 *   java -Dfile.encoding=utf8 -jar osdmhelp.jar <USER_LANG> <topic>
 * (Help > Help Topics with topic P2100, the block dialogs' Help with P<msgId>). It is NOT the help
 * program and holds no help text: it only opens a small window naming the language and the topic
 * it was asked for. Built into osdmhelp.jar as the README says.
 */
public class HelpStandIn
{
	/** USER_LANG 0..6, in the order of common/AppLang */
	private static final String[] LANGUAGES = { "English", "Korean", "Russian", "German", "Italian", "Chinese", "Spanish-PERU" };

	public static void main(String[] args)
	{
		final String lang = args.length > 0 ? args[0] : "0";
		final String topic = args.length > 1 ? args[1] : "";

		// one line for whoever started it (the tests read it)
		System.out.println("osdmhelp stand-in: language " + lang + " (" + languageName(lang) + "), topic " + topic);
		System.out.flush();

		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				JFrame frame = new JFrame("OfficeServ DM Help (stand-in for osdmhelp.jar)");
				JPanel panel = new JPanel(new GridLayout(0, 1, 0, 6));

				panel.setBorder(BorderFactory.createEmptyBorder(15, 20, 15, 20));
				panel.add(new JLabel("Help stand-in: no help text, only what was asked for"));
				panel.add(new JLabel("Language: " + languageName(lang) + " (" + lang + ")"));
				panel.add(new JLabel("Topic: " + topic));

				frame.getContentPane().add(panel);
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.pack();
				frame.setLocationRelativeTo(null);
				frame.setVisible(true);
			}
		});
	}

	/** "1" -> "Korean"; anything else than 0..6 is shown as it came */
	private static String languageName(String lang)
	{
		try
		{
			return LANGUAGES[Integer.parseInt(lang.trim())];
		}
		catch (Exception e)
		{
			return lang;
		}
	}
}

package com.sec.osdm.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sec.osdm.DeviceSession;
import com.sec.osdm.main.view.AppMenuActions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Options > Language: the six language files (/resources/files/languages/*.ini, written by the
 * build from src/main/data/languages) as AppLang reads them for USER_LANG 1..6, their coverage of
 * the main window (menu bar, tool bar, tree tabs, status bar, tree groups), and the separate
 * program AppLanguageTest, and Help > Help Topics, which hands the language to the help program.
 * USER_LANG is set in memory only and put back after each test.
 */
public class AppLangTest
{
	/** USER_LANG, file, and the translations of "Link Setup" and "5. Features" */
	private static final String[][]	LANGUAGES	= {
		{ "1", "Korean.ini", "링크 설정", "5. 기능" },
		{ "2", "Russian.ini", "Настройка связи", "5. Функции" },
		{ "3", "German.ini", "Verbindungseinrichtung", "5. Leistungsmerkmale" },
		{ "4", "Italian.ini", "Impostazione collegamento", "5. Funzioni" },
		{ "5", "Chinese.ini", "链接设置", "5. 功能" },
		{ "6", "Spanish-PERU.ini", "Configuración de enlace", "5. Funciones" } };

	/** Texts of the main window that every language file translates */
	private static final String[]	MAIN_WINDOW	= {
		"System", "File", "Options", "Util", "Tab", "Help",
		"Connect", "Quick Connect", "Disconnect", "Download DB", "Upload DB", "Link Setup", "Open DB", "Close DB", "Exit",
		"Environment Settings", "Language", "Partial Request", "File Control", "DB Import", "DB Export", "Close All",
		"Compatibility Table", "Help Topics", "About program",
		"Connect to OfficeServ equipment", "Setup communication settings", "Show help topics",
		"Port Base", "Card Base", "Page Search", "Functional", "Normal", "None" };

	private Object					m_savedLang;

	/** The program's settings as it starts (USER_LANG "0"); USER_LANG is set in memory only */
	@Before
	public void saveLanguage() throws Exception
	{
		DeviceSession.start();
		m_savedLang = AppProperty.m_properties.get(AppGlobal.USER_LANG);
	}

	@After
	public void restoreLanguage()
	{
		AppProperty.m_properties.put(AppGlobal.USER_LANG, m_savedLang);
		AppLang.setLanguage();
	}

	/** Each USER_LANG 1..6 loads its file; a text not in the file stays as it is. */
	@Test
	public void eachLanguageTranslatesTheMainWindow()
	{
		for (int i = 0; i < LANGUAGES.length; i++)
		{
			useLanguage(LANGUAGES[i][0]);
			assertEquals(LANGUAGES[i][1], LANGUAGES[i][2], AppLang.getText("Link Setup"));
			assertEquals(LANGUAGES[i][1], LANGUAGES[i][3], AppLang.getText("5. Features"));
			assertEquals("No such text", AppLang.getText("No such text"));
		}
	}

	/** English (USER_LANG 0) has no file: every text stays English. */
	@Test
	public void englishKeepsTheTexts()
	{
		useLanguage("0");
		assertEquals("Link Setup", AppLang.getText("Link Setup"));
		assertEquals("5. Features", AppLang.getText("5. Features"));
	}

	/** Every file holds the main window's texts and the title of every tree group of TreeMenu.ini. */
	@Test
	public void everyFileCoversMenusAndTreeGroups()
	{
		ArrayList keys = new ArrayList();
		for (int i = 0; i < MAIN_WINDOW.length; i++)
			keys.add(MAIN_WINDOW[i]);
		Hashtable treeMenu = (Hashtable) AppProperty.readDataFromFile(AppProperty.class.getResourceAsStream(AppProperty.m_fileTreeMenu));
		ArrayList tops = (ArrayList) treeMenu.get("TREE_MENU");
		for (Object top : tops)
		{
			keys.add(((Hashtable) top).get("TITLE"));
			for (Object sub : (ArrayList) ((Hashtable) top).get("LIST"))
				if (((Hashtable) sub).containsKey("LIST"))
					keys.add(((Hashtable) sub).get("TITLE"));
		}
		assertTrue(keys.contains("5. Features") && keys.contains("5.1 Call Permission"));

		for (int i = 0; i < LANGUAGES.length; i++)
		{
			Hashtable language = (Hashtable) AppProperty.readDataFromFile(AppLang.class.getResourceAsStream("/resources/files/languages/" + LANGUAGES[i][1]));
			assertNotNull(LANGUAGES[i][1], language);
			ArrayList missing = new ArrayList();
			for (Object key : keys)
				if (!language.containsKey(key) || ((String) language.get(key)).equals(""))
					missing.add(key);
			assertEquals(LANGUAGES[i][1] + " lacks", "[]", missing.toString());
		}
	}

	/** The build (src/build/ResourceGen.java) skips a first-line comment saved after a byte-order mark. */
	@Test
	public void buildSkipsACommentAfterAByteOrderMark() throws Exception
	{
		File data = Files.createTempDirectory("languages").toFile();
		new File(data, "structure").mkdir();
		new File(data, "languages").mkdir();
		Files.write(new File(data, "TreeMenu.txt").toPath(), new byte[0]);
		Files.write(new File(data, "languages/German.txt").toPath(), "\uFEFF# German.txt - texts\nLink Setup = Verbindung\n".getBytes("UTF-8"));
		Process build = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "src/build/ResourceGen.java", data.getPath(),
				new File(data, "out").getPath()).inheritIO().start();
		assertEquals(0, build.waitFor());
		Hashtable language = (Hashtable) AppProperty.readDataFromFile(Files.newInputStream(new File(data, "out/languages/German.ini").toPath()));
		assertEquals("{Link Setup=Verbindung}", language.toString());
	}

	/** The separate program AppLanguageTest shows the translation of a word in the language chosen. */
	@Test
	public void languageTestProgramShowsTranslations() throws Exception
	{
		AppLanguageTest[] frame = new AppLanguageTest[1];
		SwingUtilities.invokeAndWait(() -> frame[0] = new AppLanguageTest());
		try
		{
			JComboBox combo = (JComboBox) DeviceSession.find(frame[0].getContentPane(), JComboBox.class);
			ArrayList fields = new ArrayList();
			DeviceSession.findAll(frame[0].getContentPane(), JTextField.class, fields);
			JTextField word = (JTextField) fields.get(0);
			JTextField result = (JTextField) fields.get(1);
			for (int i = 0; i < LANGUAGES.length; i++)
			{
				int index = i;
				SwingUtilities.invokeAndWait(() -> {
					combo.setSelectedIndex(index);
					word.setText("Link Setup");
					DeviceSession.findButton(frame[0].getContentPane(), "OK").doClick();
				});
				assertEquals(LANGUAGES[i][1], combo.getSelectedItem());
				assertEquals(LANGUAGES[i][1], LANGUAGES[i][2], result.getText());
			}
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> frame[0].dispose());
		}
	}

	/** Help > Help Topics runs osdmhelp.jar from the run directory with the language chosen and topic P2100. */
	@Test
	public void helpTopicsRunsTheHelpProgramInTheChosenLanguage() throws Exception
	{
		// osdmhelp.jar made from the stand-in's classes, as the README's jar command does
		File jar = new File(AppProperty.m_runDirectory, "osdmhelp.jar");
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "com.sec.osdm.standin.help.HelpStandIn");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest))
		{
			String[] names = { "HelpStandIn.class", "HelpStandIn$1.class" };
			for (int i = 0; i < names.length; i++)
			{
				String path = "com/sec/osdm/standin/help/" + names[i];
				out.putNextEntry(new JarEntry(path));
				out.write(AppLangTest.class.getResourceAsStream("/" + path).readAllBytes());
				out.closeEntry();
			}
		}

		useLanguage("3");
		SwingUtilities.invokeAndWait(() -> AppMenuActions.s_actHelpTopics.actionPerformed(null));
		Process help = AppGlobal.g_helpProcess;
		assertNotNull(help);
		try
		{
			BufferedReader out = new BufferedReader(new InputStreamReader(help.getInputStream()));
			assertEquals("osdmhelp stand-in: language 3 (German), topic P2100", out.readLine());
			assertTrue(help.isAlive());
		}
		finally
		{
			help.destroy();
			jar.delete();
		}
	}

	private static void useLanguage(String lang)
	{
		AppProperty.m_properties.put(AppGlobal.USER_LANG, lang);
		AppLang.setLanguage();
	}
}

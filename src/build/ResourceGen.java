/************************************************************************/
/* File Name : ResourceGen.java                                         */
/* Function  : Builds the serialized resource files of the program      */
/*             (/resources/files/...) from readable text sources.       */
/************************************************************************/
/*
 * Usage (single-file program, JDK classes only):
 *   java src/build/ResourceGen.java <dataDir> <outDir>
 * e.g. java src/build/ResourceGen.java src/main/data target/classes/resources/files
 *
 * Every output file is one Java-serialized object (Hashtable / ArrayList / String only), read by
 * AppProperty.readDataFromFile with a single ObjectInputStream.readObject().
 *
 *   <dataDir>/TreeMenu.txt            -> <outDir>/properties/TreeMenu.ini
 *   <dataDir>/structure/*.txt         -> <outDir>/properties/Structure.ini
 *   <dataDir>/languages/<Name>.txt    -> <outDir>/languages/<Name>.ini   (only if the folder exists)
 *
 * In all three formats, empty lines and lines starting with '#' are ignored, files are UTF-8,
 * and every field or value is trimmed.
 *
 * ---------------------------------------------------------------------------------------------
 * TreeMenu.txt
 * ---------------------------------------------------------------------------------------------
 *   T|<index>|<title>
 *       Group title. "T|5.|Features" is a top group (TITLE "5. Features"), "T|5.2.|VoIP" a
 *       sub-group of top group 5 (TITLE "5.2 VoIP"). The TITLE is also the translation key.
 *   M|<id>|<index>|<title>|<class>|<kind>|<tool>|<mmclist>|<partial>|<updown>|<blkinfo>
 *       One menu. Trailing empty fields may be left out. Becomes the MENU_LIST entry
 *       Hashtable<String,String> { MENU_MSGID=<id>, MENU_INDEX=<index>, MENU_TITLE=<title>,
 *       MENU_CLASS=<class>, MENU_KIND=<kind>, MENU_TOOL=<tool>, MENU_MMCLIST=<mmclist> } plus
 *       MENU_PARTIAL, MENU_UPDOWN and MENU_BLKINFO only when they are not empty.
 *       <id>      4 upper-case hex digits, unique (the MENU_LIST key)
 *       <index>   dotted, ending in a dot, e.g. 5.2.18.; indexes starting with "0." are ids that
 *                 are sent but are no page: they go into MENU_LIST only
 *       <class>   class name relative to com.sec.osdm.pages, e.g. features.P5218VoIPOptions
 *       <kind>    CALL, VMAA (voice mail link) or CONF
 *       <tool>    ';'-separated 0/1 flags Save;Reload;Print;Prev;Next;Copy;Cut;Paste;Find;Repeat;
 *                 Sort;Book;Help;Close;Attach;Detach (at most 16)
 *       <mmclist> "" or "default-group2-group1", each a ';'-list of MMC numbers 100..1099
 *       <partial> e.g. 1;C2;A2;D2;D6     <updown> ALL, DOWN or UP
 *       <blkinfo> detail dialog class relative to com.sec.osdm.pages.vmaa (VM block lists)
 *   TREE_MENU is built from the indexes, in the order of the M lines: a menu goes into the top
 *   group whose index is its first index part, into the sub-group whose index is its first two
 *   index parts if there is such a T line, else directly into the top group as a leaf. A leaf
 *   is the MENU_LIST entry itself. Groups without menus are left out.
 *     TreeMenu.ini = Hashtable { "MENU_LIST": Hashtable<id, entry>,
 *                                "TREE_MENU": ArrayList<TopGroup> }
 *     TopGroup = Hashtable { "TITLE": String, "LIST": ArrayList<SubGroup | entry> }
 *     SubGroup = Hashtable { "TITLE": String, "LIST": ArrayList<entry> }
 *
 * ---------------------------------------------------------------------------------------------
 * structure/*.txt   (all files of the folder together; an id may appear only once)
 * ---------------------------------------------------------------------------------------------
 *   [<id>]                  starts the entry of message id <id> (4 upper-case hex digits)
 *   F = <dataType> <size> <fieldType> [min=..] [max=..] [len=..] [pat=..] [item=..] [def=..]
 *       [en=..] [use=0|1]
 *       One line per record field, in record order. Builds the parallel lists (ArrayList<String>)
 *       DATA_TYPE (byte bplus short splus int iplus ip string tel port mac mbit lbit bnull snull
 *       nport sshort utf8str encrypt charset), DATA_SIZE (bytes), FIELD_TYPE (L C I P S T M BV SV
 *       PW EN ENPW), FIELD_MIN (default 0), FIELD_MAX (0), FIELD_LENGTH (len, 0), FIELD_PATTERN
 *       (pat, 0), FIELD_ITEM (item, 0), FIELD_DEFAULT (def, ""), FIELD_ENABLE (en, 1) and
 *       ITEM_USABLE { "0;FFFF": [use...] } (use, default 1). All but def must be integers.
 *       A def value with blanks is written in double quotes: def="Not used"; def="" is empty.
 *   ROW_TITLE = r1c1-r1c2;r2c1-r2c2      (String: ';' rows, '-' columns)
 *   COL_TITLE = Name;Number              (String: ';' columns, '-' header levels)
 *   CORNER_TITLE = Item                  (String, same syntax as COL_TITLE)
 *   CELL_SPAN = k,row,col,count;...      (String)
 *   ROW_WIDTH = 40;200                   (String)
 *   DATA_POSITION = 0,1,2                (ArrayList<String>: display index -> field index)
 *   COL_WIDTH = 100,80                   (ArrayList<String>; one value applies to all columns)
 *   ITEM_USABLE = 1,1,0                  (ArrayList<String>, one 0/1 per F line; replaces the
 *                                         use= values)
 *       Each becomes Hashtable { "<lo>;<hi>": value }, with the range "0;FFFF" unless the key
 *       carries one: "ROW_TITLE@170;17F = ...". lo/hi are hex run versions, inclusive; the ranges
 *       of one key must not overlap (AppPageInfo takes the first match in Hashtable order).
 *       Defaults when absent: ROW_TITLE, COL_TITLE, CORNER_TITLE, CELL_SPAN "", ROW_WIDTH "100",
 *       COL_WIDTH ["100"], DATA_POSITION [0..n-1] for n F lines.
 *   TABLE_INFO.<KEY> = value             (String; collected in TABLE_INFO Hashtable<String,Object>,
 *                                         copied flat into the page info, e.g. CHECK_TABLE)
 *   Values are the raw text after the first '=', trimmed.
 *     Structure.ini = Hashtable< id, Hashtable<String key, Object> > as read by
 *     AppPageInfo.setItemInfo.
 *
 * ---------------------------------------------------------------------------------------------
 * languages/<Name>.txt   (Name: Korean, Russian, German, Italian, Chinese, Spanish-PERU)
 * ---------------------------------------------------------------------------------------------
 *   English text = translation
 *       Split at the first " = " (or the first '=' if there is none).
 *     <Name>.ini = Hashtable<String english, String translation>
 */

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ResourceGen
{
	// Version-keyed Structure keys; the list-valued ones hold ArrayList<String>
	private static final List<String> VERSION_STRING_KEYS = Arrays.asList(
			"ROW_TITLE", "COL_TITLE", "CORNER_TITLE", "CELL_SPAN", "ROW_WIDTH");
	private static final List<String> VERSION_LIST_KEYS = Arrays.asList(
			"DATA_POSITION", "COL_WIDTH", "ITEM_USABLE");
	// Per-field options of an F line: option name -> list key, default
	private static final String[][] FIELD_OPTIONS = {
		{"min", "FIELD_MIN", "0"}, {"max", "FIELD_MAX", "0"}, {"len", "FIELD_LENGTH", "0"},
		{"pat", "FIELD_PATTERN", "0"}, {"item", "FIELD_ITEM", "0"}, {"def", "FIELD_DEFAULT", ""},
		{"en", "FIELD_ENABLE", "1"}, {"use", "ITEM_USABLE", "1"}
	};
	private static final String ALL_VERSIONS = "0;FFFF";

	public static void main(String[] args)
	{
		if (args.length != 2) {
			System.err.println("usage: java src/build/ResourceGen.java <dataDir> <outDir>");
			System.exit(2);
		}
		File dataDir = new File(args[0]);
		File outDir = new File(args[1]);

		try {
			Hashtable treeMenu = readTreeMenu(new File(dataDir, "TreeMenu.txt"));
			writeObject(new File(outDir, "properties/TreeMenu.ini"), treeMenu);
			System.out.println("ResourceGen: properties/TreeMenu.ini, " + ((Hashtable)treeMenu.get("MENU_LIST")).size()
					+ " menus, " + ((ArrayList)treeMenu.get("TREE_MENU")).size() + " top groups");

			Hashtable structure = readStructures(new File(dataDir, "structure"));
			writeObject(new File(outDir, "properties/Structure.ini"), structure);
			System.out.println("ResourceGen: properties/Structure.ini, " + structure.size() + " ids");

			File langDir = new File(dataDir, "languages");
			if (langDir.isDirectory()) {
				for (File file : listTextFiles(langDir)) {
					String name = file.getName().substring(0, file.getName().length() - 4);
					Hashtable language = readLanguage(file);
					writeObject(new File(outDir, "languages/" + name + ".ini"), language);
					System.out.println("ResourceGen: languages/" + name + ".ini, " + language.size() + " texts");
				}
			}
		}
		catch (Exception e) {
			System.err.println("ResourceGen: " + e.getMessage());
			System.exit(1);
		}
	}

	//------------------------------------------------------------------------------------------
	// TreeMenu
	//------------------------------------------------------------------------------------------
	private static Hashtable readTreeMenu(File file) throws IOException
	{
		Hashtable menuList = new Hashtable();
		Map<String, Hashtable> topGroups = new LinkedHashMap<>();	// "5." -> TopGroup
		Map<String, Hashtable> subGroups = new LinkedHashMap<>();	// "5.2." -> SubGroup
		List<Hashtable> addedSubs = new ArrayList<>();

		List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		for (int n = 0; n < lines.size(); n++) {
			String line = lines.get(n).trim();
			String where = file.getName() + ":" + (n + 1) + ": ";
			if (line.equals("") || line.startsWith("#")) continue;

			String[] f = line.split("\\|", -1);
			for (int i = 0; i < f.length; i++) f[i] = f[i].trim();

			if (f[0].equals("T")) {
				if (f.length != 3 || !f[1].matches("[0-9]+\\.([0-9]+\\.)?") || f[2].equals(""))
					throw new IllegalArgumentException(where + "expected T|<index>|<title>");
				String[] parts = f[1].split("\\.");
				Hashtable group = new Hashtable();
				group.put("LIST", new ArrayList());
				if (parts.length == 1) {
					group.put("TITLE", f[1] + " " + f[2]);
					if (topGroups.put(f[1], group) != null) throw new IllegalArgumentException(where + "group " + f[1] + " twice");
				}
				else {
					if (!topGroups.containsKey(parts[0] + "."))
						throw new IllegalArgumentException(where + "sub-group before its top group " + parts[0] + ".");
					group.put("TITLE", parts[0] + "." + parts[1] + " " + f[2]);
					if (subGroups.put(f[1], group) != null) throw new IllegalArgumentException(where + "group " + f[1] + " twice");
				}
			}
			else if (f[0].equals("M")) {
				if (f.length < 7 || f.length > 11) throw new IllegalArgumentException(where + "expected 7 to 11 fields in an M line");
				String id = f[1], index = f[2];
				if (!id.matches("[0-9A-F]{4}")) throw new IllegalArgumentException(where + "id must be 4 upper-case hex digits: " + id);
				if (menuList.containsKey(id)) throw new IllegalArgumentException(where + "id " + id + " twice");
				if (!index.matches("[0-9]+\\.([0-9]+\\.)*")) throw new IllegalArgumentException(where + "bad index " + index);
				if (f[3].equals("")) throw new IllegalArgumentException(where + "empty title");
				if (!f[5].equals("CALL") && !f[5].equals("VMAA") && !f[5].equals("CONF"))
					throw new IllegalArgumentException(where + "kind must be CALL, VMAA or CONF");
				if (!f[6].matches("[01](;[01]){0,15}")) throw new IllegalArgumentException(where + "bad tool flags " + f[6]);
				String mmcList = f.length > 7 ? f[7] : "";
				if (!checkMmcList(mmcList))
					throw new IllegalArgumentException(where + "MMC list must be \"\" or three '-' parts of numbers 100..1099");

				Hashtable entry = new Hashtable();
				entry.put("MENU_MSGID", id);
				entry.put("MENU_INDEX", index);
				entry.put("MENU_TITLE", f[3]);
				entry.put("MENU_CLASS", f[4]);
				entry.put("MENU_KIND", f[5]);
				entry.put("MENU_TOOL", f[6]);
				entry.put("MENU_MMCLIST", mmcList);
				if (f.length > 8 && !f[8].equals("")) entry.put("MENU_PARTIAL", f[8]);
				if (f.length > 9 && !f[9].equals("")) entry.put("MENU_UPDOWN", f[9]);
				if (f.length > 10 && !f[10].equals("")) entry.put("MENU_BLKINFO", f[10]);
				menuList.put(id, entry);

				// ids that are no page stay out of the tree
				if (index.startsWith("0.")) continue;

				String[] parts = index.split("\\.");
				Hashtable top = topGroups.get(parts[0] + ".");
				if (top == null) throw new IllegalArgumentException(where + "no group T|" + parts[0] + ".| for index " + index);
				Hashtable sub = parts.length > 2 ? subGroups.get(parts[0] + "." + parts[1] + ".") : null;
				if (sub != null) {
					// a sub-group takes the place of its first menu
					if (!addedSubs.contains(sub)) {
						((ArrayList)top.get("LIST")).add(sub);
						addedSubs.add(sub);
					}
					((ArrayList)sub.get("LIST")).add(entry);
				}
				else {
					((ArrayList)top.get("LIST")).add(entry);
				}
			}
			else {
				throw new IllegalArgumentException(where + "line must start with T| or M|");
			}
		}

		ArrayList tree = new ArrayList();
		for (Hashtable top : topGroups.values()) {
			if (((ArrayList)top.get("LIST")).size() > 0) tree.add(top);
		}

		Hashtable treeMenu = new Hashtable();
		treeMenu.put("MENU_LIST", menuList);
		treeMenu.put("TREE_MENU", tree);
		return treeMenu;
	}

	/**
	 * "" or exactly three '-' variants, each a ';'-list of MMC numbers 100..1099 (AppTreePane
	 * sorts them into ten 100-wide slots).
	 */
	private static boolean checkMmcList(String mmcList)
	{
		if (mmcList.equals("")) return true;
		String[] variants = mmcList.split("-", -1);
		if (variants.length != 3) return false;
		for (String variant : variants) {
			if (variant.trim().equals("")) continue;
			for (String mmc : variant.split(";")) {
				try {
					int no = Integer.parseInt(mmc.trim());
					if (no < 100 || no > 1099) return false;
				}
				catch (NumberFormatException e) {
					return false;
				}
			}
		}
		return true;
	}

	//------------------------------------------------------------------------------------------
	// Structure
	//------------------------------------------------------------------------------------------
	private static Hashtable readStructures(File dir) throws IOException
	{
		Hashtable structure = new Hashtable();
		if (!dir.isDirectory()) throw new IllegalArgumentException("no folder " + dir);

		for (File file : listTextFiles(dir)) {
			List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
			StructureEntry entry = null;

			for (int n = 0; n < lines.size(); n++) {
				String line = lines.get(n).trim();
				String where = file.getName() + ":" + (n + 1) + ": ";
				if (line.equals("") || line.startsWith("#")) continue;

				if (line.startsWith("[")) {
					if (entry != null) structure.put(entry.m_id, entry.build(file.getName()));
					String id = line.endsWith("]") ? line.substring(1, line.length() - 1).trim() : "";
					if (!id.matches("[0-9A-F]{4}")) throw new IllegalArgumentException(where + "expected [<id>] with 4 upper-case hex digits");
					if (structure.containsKey(id)) throw new IllegalArgumentException(where + "id " + id + " twice");
					entry = new StructureEntry(id);
					continue;
				}

				int eq = line.indexOf('=');
				if (entry == null || eq < 0) throw new IllegalArgumentException(where + "expected [<id>] or KEY = value");
				String key = line.substring(0, eq).trim();
				String value = line.substring(eq + 1).trim();
				try {
					entry.add(key, value);
				}
				catch (IllegalArgumentException e) {
					throw new IllegalArgumentException(where + e.getMessage());
				}
			}
			if (entry != null) structure.put(entry.m_id, entry.build(file.getName()));
		}
		return structure;
	}

	/**
	 * One [<id>] section while it is read.
	 */
	private static class StructureEntry
	{
		String m_id;
		int m_fieldCount = 0;
		Map<String, ArrayList> m_lists = new LinkedHashMap<>();
		Map<String, Hashtable> m_versioned = new LinkedHashMap<>();
		Hashtable m_tableInfo = new Hashtable();

		StructureEntry(String id)
		{
			m_id = id;
			for (String key : new String[] {"DATA_TYPE", "DATA_SIZE", "FIELD_TYPE"}) m_lists.put(key, new ArrayList());
			for (String[] opt : FIELD_OPTIONS) m_lists.put(opt[1], new ArrayList());
		}

		void add(String key, String value)
		{
			if (key.equals("F")) {
				addField(value);
				return;
			}
			if (key.startsWith("TABLE_INFO.") && key.length() > 11) {
				m_tableInfo.put(key.substring(11), value);
				return;
			}

			String range = ALL_VERSIONS;
			int at = key.indexOf('@');
			if (at >= 0) {
				range = key.substring(at + 1).trim().toUpperCase();
				key = key.substring(0, at).trim();
				if (!range.matches("[0-9A-F]{1,4};[0-9A-F]{1,4}")) throw new IllegalArgumentException("bad version range " + range);
			}

			Object val;
			if (VERSION_STRING_KEYS.contains(key)) {
				val = value;
				if (key.equals("ROW_WIDTH")) {
					for (String w : value.split(";")) checkInt(key, w, true);
				}
			}
			else if (VERSION_LIST_KEYS.contains(key)) {
				ArrayList list = new ArrayList();
				for (String v : value.split(",", -1)) {
					checkInt(key, v.trim(), !key.equals("ITEM_USABLE"));
					list.add(v.trim());
				}
				val = list;
			}
			else {
				throw new IllegalArgumentException("unknown key " + key);
			}

			Hashtable versions = m_versioned.computeIfAbsent(key, k -> new Hashtable());
			int lo = Integer.parseInt(range.split(";")[0], 16), hi = Integer.parseInt(range.split(";")[1], 16);
			if (lo > hi) throw new IllegalArgumentException("empty version range " + range);
			for (Object r : versions.keySet()) {
				String[] other = ((String)r).split(";");
				if (lo <= Integer.parseInt(other[1], 16) && Integer.parseInt(other[0], 16) <= hi)
					throw new IllegalArgumentException(key + " version range " + range + " overlaps " + r);
			}
			versions.put(range, val);
		}

		private void addField(String value)
		{
			List<String> tokens = tokenize(value);
			if (tokens.size() < 3) throw new IllegalArgumentException("expected F = <dataType> <size> <fieldType> [option=value]...");
			checkInt("size", tokens.get(1), false);
			m_lists.get("DATA_TYPE").add(tokens.get(0));
			m_lists.get("DATA_SIZE").add(tokens.get(1));
			m_lists.get("FIELD_TYPE").add(tokens.get(2));

			Map<String, String> given = new LinkedHashMap<>();
			for (String token : tokens.subList(3, tokens.size())) {
				int eq = token.indexOf('=');
				if (eq < 0) throw new IllegalArgumentException("expected option=value, got " + token);
				given.put(token.substring(0, eq), token.substring(eq + 1));
			}
			for (String[] opt : FIELD_OPTIONS) {
				String v = given.containsKey(opt[0]) ? given.remove(opt[0]) : opt[2];
				if (!opt[0].equals("def")) checkInt(opt[0], v, false);
				if (opt[0].equals("use") && !v.equals("0") && !v.equals("1")) throw new IllegalArgumentException("use must be 0 or 1");
				m_lists.get(opt[1]).add(v);
			}
			if (!given.isEmpty()) throw new IllegalArgumentException("unknown option " + given.keySet());
			m_fieldCount++;
		}

		Hashtable build(String fileName)
		{
			Hashtable info = new Hashtable();
			for (Map.Entry<String, ArrayList> list : m_lists.entrySet()) {
				if (!list.getKey().equals("ITEM_USABLE")) info.put(list.getKey(), list.getValue());
			}

			// ITEM_USABLE lines replace the use= values of the F lines
			if (!m_versioned.containsKey("ITEM_USABLE")) {
				Hashtable usable = new Hashtable();
				usable.put(ALL_VERSIONS, m_lists.get("ITEM_USABLE"));
				m_versioned.put("ITEM_USABLE", usable);
			}
			for (Object list : m_versioned.get("ITEM_USABLE").values()) {
				if (((ArrayList)list).size() != m_fieldCount)
					throw new IllegalArgumentException(fileName + ": [" + m_id + "] ITEM_USABLE needs one value per F line (" + m_fieldCount + ")");
			}

			ArrayList position = new ArrayList();
			for (int i = 0; i < m_fieldCount; i++) position.add(String.valueOf(i));
			putDefault("DATA_POSITION", position);
			putDefault("COL_WIDTH", new ArrayList(Arrays.asList("100")));
			putDefault("ROW_WIDTH", "100");
			putDefault("CELL_SPAN", "");
			putDefault("CORNER_TITLE", "");
			putDefault("ROW_TITLE", "");
			putDefault("COL_TITLE", "");

			info.putAll(m_versioned);
			if (!m_tableInfo.isEmpty()) info.put("TABLE_INFO", m_tableInfo);
			return info;
		}

		private void putDefault(String key, Object value)
		{
			if (!m_versioned.containsKey(key)) {
				Hashtable versions = new Hashtable();
				versions.put(ALL_VERSIONS, value);
				m_versioned.put(key, versions);
			}
		}
	}

	/**
	 * Splits at blanks; a double-quoted part may hold blanks (the quotes are dropped).
	 */
	private static List<String> tokenize(String text)
	{
		List<String> tokens = new ArrayList<>();
		StringBuilder token = null;
		boolean quoted = false;
		for (char c : text.toCharArray()) {
			if (c == '"') {
				quoted = !quoted;
				if (token == null) token = new StringBuilder();
			}
			else if (Character.isWhitespace(c) && !quoted) {
				if (token != null) tokens.add(token.toString());
				token = null;
			}
			else {
				if (token == null) token = new StringBuilder();
				token.append(c);
			}
		}
		if (quoted) throw new IllegalArgumentException("missing closing quote");
		if (token != null) tokens.add(token.toString());
		return tokens;
	}

	private static void checkInt(String name, String value, boolean blankOk)
	{
		if (blankOk && value.trim().equals("")) return;
		try {
			Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e) {
			throw new IllegalArgumentException(name + " must be an integer: \"" + value + "\"");
		}
	}

	//------------------------------------------------------------------------------------------
	// Languages
	//------------------------------------------------------------------------------------------
	private static Hashtable readLanguage(File file) throws IOException
	{
		Hashtable language = new Hashtable();
		List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		for (int n = 0; n < lines.size(); n++) {
			String line = lines.get(n).trim();
			if (line.startsWith("\uFEFF")) line = line.substring(1).trim();
			if (line.equals("") || line.startsWith("#")) continue;

			int eq = line.indexOf(" = ");
			int len = 3;
			if (eq < 0) {
				eq = line.indexOf('=');
				len = 1;
			}
			if (eq < 0) throw new IllegalArgumentException(file.getName() + ":" + (n + 1) + ": expected English text = translation");
			language.put(line.substring(0, eq).trim(), line.substring(eq + len).trim());
		}
		return language;
	}

	//------------------------------------------------------------------------------------------
	// Files
	//------------------------------------------------------------------------------------------
	private static List<File> listTextFiles(File dir)
	{
		File[] files = dir.listFiles((d, name) -> name.endsWith(".txt"));
		List<File> list = new ArrayList<>(Arrays.asList(files == null ? new File[0] : files));
		list.sort(null);
		return list;
	}

	private static void writeObject(File file, Object obj) throws IOException
	{
		file.getParentFile().mkdirs();
		try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file))) {
			oos.writeObject(obj);
		}
	}
}

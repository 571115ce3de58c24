/*
 * Loads all game text from /data/text.txt into static arrays and tables through LoadAllText, then
 * serves it to the rest of the game. loadData parses the sectioned key=value format, and getArray
 * turns a section with numeric keys into a dense array. Task reuses both for its own file. The
 * getters return the stored arrays themselves, so every caller shares them.
 */
package main;

import java.util.Hashtable;

import king86.Load;

/**
 * 游戏里的文字。都从 /data/text.txt（UTF-8）读入：
 * “[段名]” 开始一段，段内每行 “键=文字”，键是序号或名字；“#” 开头的行和空行不算；
 * 文字里的 “\n” 两个字符表示换行。对话在 /dalog_data/&lt;号&gt;.t，每行一句。
 */
public class Text {

	/** 常用文字 */
	public static String[] UsualText;
	/** 标点，UsualSign[0] 是对话里名字和内容的分隔符 */
	public static String[] UsualSign;
	/** 角色名，序号即角色的 IndexID */
	public static String[] ActorName;
	/** 对话头像对应的名字 */
	public static String[] HeroName;
	public static String[] ShopWord;
	/** 商城列表 */
	public static String[] ShopRes;
	/** 选择题的选项 */
	public static String[][] SelText;
	/** 任务状态 */
	public static String[] TaskState;
	/** 表情名 */
	public static String[] BianQingType;
	/** 问答，每题三项：题目、选项一、选项二 */
	public static String[] QuestionTheAnswer;
	/** 读取画面的提示 */
	public static String[] loadinghelp;
	public static String GetSuiPianNumName;

	private static String[] ErrKeyMessge;
	private static String[][] MakeManName;
	private static String[] NewResEquipType;
	private static int[] NewResType;
	private static Hashtable<String, String> GateName;
	private static String help;
	private static String about;

	/**
	 * Must run before any getter, since until then every field is null. A section absent from the
	 * file becomes an empty array rather than null, through getArray.
	 */
	public static void LoadAllText() {
		Hashtable<String, Hashtable<String, String>> data = loadData("/data/text.txt");
		UsualText = getArray(data, "UsualText");
		UsualSign = getArray(data, "UsualSign");
		HeroName = getArray(data, "HeroName");
		ActorName = getArray(data, "ActorName");
		BianQingType = getArray(data, "BianQingType");
		ShopWord = getArray(data, "ShopWord");
		ShopRes = getArray(data, "ShopRes");
		TaskState = getArray(data, "TaskState");
		QuestionTheAnswer = getArray(data, "QuestionTheAnswer");
		loadinghelp = getArray(data, "loadinghelp");
		ErrKeyMessge = getArray(data, "ErrKeyMessge");
		NewResEquipType = getArray(data, "NewResEquipType");
		String[] t = getArray(data, "SelText");
		SelText = new String[t.length][];
		for (int i = 0; i < t.length; i++) {
			// Options are split on commas, so "Yes,No" gives two options; an empty entry gives one
			// empty option.
			SelText[i] = t[i].split(",");
		}
		t = getArray(data, "NewResType");
		NewResType = new int[t.length];
		for (int i = 0; i < t.length; i++) {
			// An empty or non-numeric entry throws NumberFormatException, and that includes the
			// gaps getArray filled with "".
			NewResType[i] = Integer.parseInt(t[i].trim());
		}
		int n = 0;
		// Sections MakeManName0, MakeManName1, … are counted up to the first missing number,
		// giving one name array per MakeManType value.
		while (data.containsKey("MakeManName" + n)) {
			n++;
		}
		MakeManName = new String[n][];
		for (int i = 0; i < n; i++) {
			MakeManName[i] = getArray(data, "MakeManName" + i);
		}
		GateName = data.get("GateName");
		if (GateName == null) {
			GateName = new Hashtable<String, String>();
		}
		Hashtable<String, String> other = data.get("Other");
		if (other == null) {
			other = new Hashtable<String, String>();
		}
		// GateName and Other may be absent; the empty tables keep getGateName and these lookups
		// working.
		GetSuiPianNumName = other.containsKey("GetSuiPianNumName") ? other.get("GetSuiPianNumName") : "";
		help = other.containsKey("help") ? other.get("help") : "";
		about = other.containsKey("about") ? other.get("about") : "";
	}

	/**
	 * 读一段对话：/dalog_data/id.t 的每一行是一句，“名字”+UsualSign[0]+“内容”，或只有内容。
	 * 文件不存在时返回 null。
	 */
	public static String[] getDalog(int id) {
		return Load.loadStringArrayOne("/dalog_data/" + id + ".t");
	}

	/** 按键名，序号见 text.txt 的 [ErrKeyMessge] */
	public static String[] getErrKeyMessge() {
		return ErrKeyMessge;
	}

	/** 当前修炼方向（Data.MakeManType）的境界名 */
	public static String[] getMakeManName() {
		return getMakeManName2(Data.MakeManType);
	}

	/** 某一修炼方向的境界名，方向超出范围时用第一种 */
	public static String[] getMakeManName2(int type) {
		// Requires at least one MakeManName section; with three sections, type 7 returns the names
		// of section 0.
		if (type < 0 || type >= MakeManName.length) {
			type = 0;
		}
		return MakeManName[type];
	}

	/** 物品制作的分类名 */
	public static String[] getNewResEquipType() {
		return NewResEquipType;
	}

	/** 物品制作的分类类型位，与 getNewResEquipType 一一对应 */
	public static int[] getNewResType() {
		return NewResType;
	}

	/** 关卡名，没有名字的关卡返回 null */
	public static String getGateName(int gate) {
		// Keys are the gate number as decimal text: gate 101 looks up "101".
		return GateName.get(String.valueOf(gate));
	}

	public static String getabout() {
		return about;
	}

	public static String getHelp() {
		return help;
	}

	/**
	 * 读一个 UTF-8 文字数据文件，按段分开：段名 → (键 → 文字)。文件不存在时为空表。
	 */
	static Hashtable<String, Hashtable<String, String>> loadData(String path) {
		Hashtable<String, Hashtable<String, String>> data = new Hashtable<String, Hashtable<String, String>>();
		String all = Load.loadDataToUTF8(path);
		if (all == null) {
			Data.out("Text: " + path + " not found");
			return data;
		}
		// Drops a leading byte-order mark so that the first header still starts with "[".
		if (all.length() > 0 && all.charAt(0) == '\uFEFF') {
			all = all.substring(1);
		}
		Hashtable<String, String> section = null;
		String[] lines = all.split("\n");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i];
			// Handles CRLF files by stripping the carriage return left after splitting on \n.
			if (line.endsWith("\r")) {
				line = line.substring(0, line.length() - 1);
			}
			// The # must be in the first column; the blank test uses the trimmed line, but the
			// comment test uses the raw one.
			if (line.trim().length() == 0 || line.startsWith("#")) {
				continue;
			}
			// A header needs "[" as its first character. A repeated header reuses the existing
			// table, so the keys merge and later values win.
			if (line.startsWith("[") && line.trim().endsWith("]")) {
				String name = line.trim();
				name = name.substring(1, name.length() - 1);
				section = data.get(name);
				if (section == null) {
					section = new Hashtable<String, String>();
					data.put(name, section);
				}
				continue;
			}
			int mark = line.indexOf('=');
			// Lines before any header, lines with no "=" and lines starting with "=" are dropped.
			// Only the first "=" splits, so "a=b=c" stores "b=c". The key is trimmed, but the
			// value keeps its spaces.
			if (section == null || mark <= 0) {
				continue;
			}
			section.put(line.substring(0, mark).trim(), line.substring(mark + 1).replace("\\n", "\n"));
		}
		return data;
	}

	/**
	 * 把一段的序号键排成数组，长度为最大序号+1，没写的序号是空字符串。
	 */
	static String[] getArray(Hashtable<String, Hashtable<String, String>> data, String name) {
		Hashtable<String, String> section = data.get(name);
		if (section == null) {
			return new String[0];
		}
		// Non-numeric keys are skipped, and max stays -1 when none are numeric, giving an empty
		// array. Keys 0, 2 and "x" give length 3 with array[1] = "".
		int max = -1;
		for (String key : section.keySet()) {
			try {
				max = Math.max(max, Integer.parseInt(key));
			} catch (NumberFormatException e) {
			}
		}
		String[] array = new String[max + 1];
		for (int i = 0; i <= max; i++) {
			String s = section.get(String.valueOf(i));
			array[i] = s == null ? "" : s;
		}
		return array;
	}
}

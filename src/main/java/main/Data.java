/*
 * Holds the whole game state in static fields, along with the tables that drive it. LoadAllData
 * parses /data/data.txt line by line, choosing the table by each line's first letter. It fills
 * constants, hero growth, enemies, items, crafting, gift packs, skills, meridians, realms, gates
 * and world maps, then calls newAllData to build a fresh game. Hero stats are not stored but
 * computed on demand from level, realm, worn equipment, meridians and buffs. saveGame and loadGame
 * serialise the state into one record store per slot, with the bag and the daily reward in
 * separate stores.
 */
package main;

import android.api.rms.RecordStore;
import android.util.Log;

import com.cyrivik.DYG.MM.V1.Demo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Calendar;
import java.util.Vector;

import king86.Common;
import king86.Load;

/**
 * 游戏数据：主角、背包与装备、物品、技能与经脉、境界、关卡与世界地图、增益、金钱、武器耐久、
 * 任务与教学标记、购买标记、敌人数值、游戏时间与存档。
 * 表格在 LoadAllData 里从 /data/data.txt 读入（格式见该文件开头）。
 */
public class Data
{
	public static final boolean Debug = false;
	//动画数与角色图片数
	public static final int AnimMax = 80;
	public static final int AnimImageMax = 70;

	//存档名
	public static final String SaveName = "GameSave";
	/**
	 * Written first in every save record; isGameSave and loadGame reject a record whose first int
	 * differs.
	 */
	private static final int SAVE_VERSION = 1;

	//固定的设定
	public static final int SettingHeroNamber = 1;		//主角人数
	public static final int SettingEQUIP_MaxLv = 10;		//装备强化的最高等级
	public static final int SettingMagicGate = 701;		//城镇（传送回城）
	public static final int SettingWordlGate = 701;		//世界地图所在的关卡
	public static final int SettingRes_JinDanID = 116;	//修炼境界用的金丹
	private static final int DrugHP = 104;				//生命药
	private static final int EQUIP_NUM = 5;				//装备栏数
	private static final int BAG_MAX = 99;				//每类背包的格数
	private static final int NUM_MAX = 999;				//一格最多的数量
	private static final int MONEY_MAX = 99999999;
	private static final int SKILL_LV_MAX = 5;			//技能最高等级
	private static final int HELP_LV_MAX = 2;			//经脉：1 未学 2 已学

	//关卡种类
	private static final int GATE_ARMY = 1;
	private static final int GATE_MOTO = 2;
	private static final int GATE_ELEVATOR = 3;
	private static final int GATE_BOSS = 4;

	/*------------------------------ 表（data.txt） ------------------------------*/
	//常数
	private static int StartMoney;
	private static int[][] StartBag;
	/**
	 * -1 means no starting equipment; newAllData checks it with isRes before wearing it.
	 */
	private static int StartEquip = -1;
	private static int HeroLvMax = 99;
	/**
	 * Maximum durability per weapon form, indexed like WeaponPoint; C|WeaponDurable replaces it.
	 */
	private static int[] WeaponDurableMax = {0, 200, 200};
	/**
	 * Percent multiplier per weapon form, applied in getMaxAttack; 100 leaves attack unchanged.
	 */
	private static int[] WeaponPower = {100, 100, 100};
	private static int[] ItemMoney = {0, 500};
	private static int WeaponLvUpMoney = 300;
	/**
	 * Percent of the base value added per equipment upgrade level above 1, used by getResLvUp.
	 */
	private static int ResLvUp = 20;
	private static int HelpLvUpMoney = 1000;
	private static int BuffTime = 30;
	/**
	 * Milliseconds that enemies stay slowed after SetSystemTime.
	 */
	private static int StopTime = 1500;
	public static int FlashTime = 3;
	/**
	 * Milliseconds between automatic HP or MP regeneration ticks.
	 */
	private static int AutoAddTime = 1000;
	//主角：HP,成长,MP,成长,攻击,成长,防御,成长,暴击,闪避,命中,升级经验,经验成长,PP上限
	private static int[] HeroTable;
	//敌人 [0 小怪 1 首领]：HP,成长,攻击,成长,防御,成长,闪避,经验,经验成长,血条数
	private static int[][] EnemyTable;
	//物品（按编号）
	private static String[] ResName;
	private static String[] ResAbout;
	private static int[][] ResData;
	/**
	 * Column indexes into ResData rows, which hold fields 3..15 of an R line in this order.
	 */
	private static final int R_TYPE = 0, R_ICON = 1, R_MONEY = 2, R_HP = 3, R_MP = 4, R_ATT = 5,
			R_SUBATT = 6, R_DOUBLE = 7, R_MISS = 8, R_LV = 9, R_HERO = 10, R_USE = 11, R_MAGIC = 12;
	//打造：成品,金币,材料,数量,材料,数量...
	private static int[][] CreatRes;
	//礼包：物品,数量,...
	private static int[][] LiBao;
	//技能
	private static String[] MagicName;
	private static String[] MagicAbout;
	private static int[] MagicMoney;
	private static int[] MagicRes;
	//经脉
	private static String[] HelpName;
	private static String[] HelpAbout;
	private static int[] HelpMoney;
	//境界：HP,MP,攻击,防御,所需金丹
	private static int[][] MakeManTable;
	//关卡：关卡,种类,选关槽,默认开启,关前购买,奖励金币
	private static int[][] GateTable;
	//世界地图
	public static byte[][] WorldMapData;
	/**
	 * Per world map, flat cell/gate pairs as produced by pairs(); getWorldMapGate searches them.
	 */
	private static int[][] WorldMapGate;
	/**
	 * Per gate-select slot, the slot's gate number times 10 plus 1, filled in LoadAllData.
	 */
	public static int[] SmallLastMap;

	/*------------------------------ 主角 ------------------------------*/
	public static int HeroSelect;
	private static int[] HeroLV = new int[SettingHeroNamber];
	private static int[] HeroHP = new int[SettingHeroNamber];
	private static int[] HeroMP = new int[SettingHeroNamber];
	private static int[] HeroEX = new int[SettingHeroNamber];
	private static int[] HeroPP = new int[SettingHeroNamber];
	private static int[][][] HeroEquip = new int[SettingHeroNamber][EQUIP_NUM][2];	//编号,等级
	/**
	 * Resized to the number of J lines in LoadAllData; the 13 here only holds until then.
	 */
	private static int[] HelpMagicLv = new int[13];	//经脉等级
	public static int[] SuperSkillLv = new int[4];		//技能等级 1..5
	public static boolean[] OpenSuperSkill = new boolean[2];
	/**
	 * Remaining uses per small skill, indexed by UseSmallSkill's time argument (1 and 3 are used).
	 */
	public static int[] UseSkillTime = new int[4];
	public static boolean HeroSuper;
	public static boolean isOpenPP;
	public static boolean isFullPP;
	public static boolean isFullMP;
	public static boolean isOpenHelpSkills;
	public static int HP_BAG;		//背包里的生命药，死亡时自动服用
	public static int HeroShowTime;
	public static int MakeManLV;
	public static int MakeManType;
	public static boolean DuJie;
	public static int Difficulty;
	public static int Money;
	//进出关卡时主角的状态与位置
	public static int HeroState;
	public static int HeroType;
	public static boolean HeroMapCollide = true;
	public static int SaveHeroX;
	public static int SaveHeroY;
	public static int HeroXTemp;
	public static int HeroYTemp;
	public static int HeroZTemp;
	//进城前在关卡里的位置
	public static int MapX;
	public static int MapY;
	public static int MapState;
	public static int MapGate;

	/*------------------------------ 背包 ------------------------------*/
	//0 装备(数量为强化等级) 1 药品 2 材料 3 其它
	private static short[][] BagID = new short[4][BAG_MAX];
	/**
	 * BagLen[t] is the used prefix of row t; slots at or beyond it are stale and ignored by the
	 * getters.
	 */
	private static int[][] BagNum = new int[4][BAG_MAX];
	private static int[] BagLen = new int[4];

	/*------------------------------ 增益 ------------------------------*/
	public static int[] BuffType = new int[2];		//辅助技能门：0 攻击% 1 防御%
	public static int[] HeroBuffTime = new int[1];
	public static int[] BuffValue = new int[3];	//拾取增益：0 攻击 1 生命 2 防御
	public static int[] BuffRes = new int[3];
	public static int[] BuffState = new int[3];
	private static int[] BuffShow = new int[3];

	/*------------------------------ 武器 ------------------------------*/
	public static int WeaponPoint;		//0 普通 1 棍子(36) 2 屠魔(35)
	/**
	 * Current durability per weapon form; InitWeaponData refills it and SubWeaponDurable wears it
	 * down.
	 */
	private static int[] WeaponDurable = new int[3];
	public static int[] WeaponAttack;	//按关卡：3 为三倍攻击
	public static boolean[] GetToMo;
	public static boolean[] GetGunZi;
	public static boolean ForEverToMo;
	public static boolean ForEverGunZi;

	/*------------------------------ 购买 ------------------------------*/
	public static boolean isBuyOpenGate = false;	//正版激活，只由购买成功设置
	public static boolean isBuyBoxKey = false;

	/*------------------------------ 关卡 ------------------------------*/
	public static int GameGate;
	/**
	 * Per gate index, the story number; getS_DataID combines it with the gate as story*1000+gate.
	 */
	private static int[] S_DataID;
	public static boolean[] OpenNewGate = new boolean[6];
	public static boolean EnemyAllDie;
	public static int EnemyMaxNumber;
	public static int HitEnemeyID = -1;
	public static int NPCSignID = -1;
	public static boolean PressAttack;
	public static boolean IsStop;
	private static long StopActorTime;
	public static int selWorldMap;
	public static int selMap;
	public static int selectMapDoor;
	private static Vector OpenBox = new Vector();		//关卡*1000+角色，已打开的宝箱
	private static Vector OpenEvents = new Vector();	//关卡*1000+角色，已触发的事件

	/*------------------------------ 任务与教学 ------------------------------*/
	public static boolean[] OpenTeachKey = new boolean[10];
	public static boolean[] IsGetTaskItem = new boolean[10];
	public static int TaskPoint = -1;

	/*------------------------------ 过关奖励 ------------------------------*/
	public static int AttackTimes;		//最高连击
	public static int HeroBeHitTimes;	//被打次数
	public static int playhour;
	public static int playminute;
	public static int playseconds;
	private static long GateTime;
	private static boolean GateTimeOver;

	/*------------------------------ 存档 ------------------------------*/
	public static boolean[] isGameSave = new boolean[3];
	public static int[] GameMONTH = new int[3];
	public static int[] GameDATE = new int[3];
	public static int[] GameHOUR = new int[3];
	public static int[] GameMINUTE = new int[3];
	public static int[] PlayHour = new int[3];
	public static int[] PlayMinute = new int[3];
	public static int[] PlaySeconds = new int[3];
	private static long PlayTimeBase;
	/**
	 * Set when the class loads, so play time counts from then until StopTimer or loadGame resets
	 * it.
	 */
	private static long PlayTimeStart = System.currentTimeMillis();
	private static long AutoHPTime;
	private static long AutoMPTime;

	/** 日志 */
	public static void out(String str)
	{
		Log.d("Data", str);
	}

	/*============================== 读表 ==============================*/

	/** 读入 /data/data.txt 的全部表，再建一个新游戏的数据 */
	public static void LoadAllData()
	{
		String text = Load.loadDataToUTF8("/data/data.txt");
		// A missing file leaves every table empty, but newAllData still runs, so the game starts
		// from the defaults.
		if (text == null) {
			out("LoadAllData: /data/data.txt missing");
			text = "";
		}
		// Carriage returns are dropped so that Windows line endings don't end up inside the last
		// field.
		String[] lines = text.replace("\r", "").split("\n");
		Vector res = new Vector(), creat = new Vector(), libao = new Vector(), magic = new Vector(),
				help = new Vector(), makeman = new Vector(), gates = new Vector(), world = new Vector();
		// Row 0 is the normal enemy and row 1 the boss; the E line's first field picks the row.
		EnemyTable = new int[2][];
		int resMax = 0;
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			// Blank lines and lines starting with # are skipped. A line whose first letter matches
			// no case falls through the switch and is ignored.
			if (line.length() == 0 || line.charAt(0) == '#')
				continue;
			String[] f = split(line, '|');
			switch (f[0].charAt(0)) {
			case 'C':
				setConst(f[1], f[2]);
				break;
			case 'H':
				// Takes every field after the tag; e.g. "H|100|10|..." gives {100,10,...}.
				HeroTable = ints(f, 1, f.length - 1);
				break;
			case 'E':
				EnemyTable[num(f[1])] = ints(f, 2, f.length - 2);
				break;
			case 'R':
				res.addElement(f);
				// Item ids may have gaps. The arrays are sized by the highest id plus one, and ids
				// never listed keep a null name, which isRes treats as no item.
				resMax = Math.max(resMax, num(f[1]) + 1);
				break;
			case 'M':
				creat.addElement(f);
				break;
			case 'L':
				libao.addElement(f);
				break;
			case 'S':
				magic.addElement(f);
				break;
			case 'J':
				help.addElement(f);
				break;
			case 'X':
				makeman.addElement(ints(f, 1, f.length - 1));
				break;
			case 'G':
				gates.addElement(ints(f, 1, f.length - 1));
				break;
			case 'W':
				world.addElement(f);
				break;
			}
		}
		//物品
		ResName = new String[resMax];
		ResAbout = new String[resMax];
		ResData = new int[resMax][13];
		for (int i = 0; i < res.size(); i++) {
			String[] f = (String[]) res.elementAt(i);
			int id = num(f[1]);
			ResName[id] = f[2];
			ResAbout[id] = f[16];
			// Fields 3..15 become the 13 ResData columns in R_ order and field 16 is the
			// description, so an R line needs at least 17 fields.
			ResData[id] = ints(f, 3, 13);
		}
		//打造
		CreatRes = new int[creat.size()][];
		for (int i = 0; i < CreatRes.length; i++) {
			String[] f = (String[]) creat.elementAt(i);
			// The row becomes {product, gold, material, count, material, count, ...}; e.g.
			// "M|50|300|10:2,11:1" gives {50,300,10,2,11,1}.
			int[] pairs = pairs(f[3]);
			CreatRes[i] = new int[2 + pairs.length];
			CreatRes[i][0] = num(f[1]);
			CreatRes[i][1] = num(f[2]);
			System.arraycopy(pairs, 0, CreatRes[i], 2, pairs.length);
		}
		//礼包
		LiBao = new int[libao.size()][];
		for (int i = 0; i < libao.size(); i++) {
			String[] f = (String[]) libao.elementAt(i);
			// Gift packs are stored by their own id, so their ids must lie in 0..count-1; the
			// skill, meridian and world-map lines below follow the same rule.
			LiBao[num(f[1])] = pairs(f[2]);
		}
		//技能
		MagicName = new String[magic.size()];
		MagicAbout = new String[magic.size()];
		MagicMoney = new int[magic.size()];
		MagicRes = new int[magic.size()];
		for (int i = 0; i < magic.size(); i++) {
			String[] f = (String[]) magic.elementAt(i);
			int id = num(f[1]);
			MagicName[id] = f[2];
			MagicMoney[id] = num(f[3]);
			MagicRes[id] = num(f[4]);
			MagicAbout[id] = f[5];
		}
		//经脉
		HelpName = new String[help.size()];
		HelpAbout = new String[help.size()];
		HelpMoney = new int[help.size()];
		for (int i = 0; i < help.size(); i++) {
			String[] f = (String[]) help.elementAt(i);
			int id = num(f[1]);
			HelpName[id] = f[2];
			HelpMoney[id] = num(f[3]);
			HelpAbout[id] = f[4];
		}
		// Meridian levels are resized to the table, so HelpMagicLv indexes line up with J ids.
		HelpMagicLv = new int[HelpName.length];
		//境界
		MakeManTable = new int[makeman.size()][];
		// X and G rows keep file order; gate rows are later found by gateIndex searching column 0.
		makeman.copyInto(MakeManTable);
		//关卡
		GateTable = new int[gates.size()][];
		gates.copyInto(GateTable);
		// The per-gate arrays share GateTable's index; WeaponAttack starts at 1, meaning no triple
		// attack.
		WeaponAttack = new int[GateTable.length];
		GetToMo = new boolean[GateTable.length];
		GetGunZi = new boolean[GateTable.length];
		for (int i = 0; i < WeaponAttack.length; i++)
			WeaponAttack[i] = 1;
		S_DataID = new int[GateTable.length];
		SmallLastMap = new int[OpenNewGate.length];
		// Each gate that names a select slot stores gate*10+1 there; e.g. gate 101 in slot 2 sets
		// SmallLastMap[2]=1011. A later gate in the same slot overwrites an earlier one.
		for (int i = 0; i < GateTable.length; i++) {
			int slot = GateTable[i][2];
			if (slot >= 0 && slot < SmallLastMap.length)
				SmallLastMap[slot] = GateTable[i][0] * 10 + 1;
		}
		//世界地图
		WorldMapData = new byte[world.size()][];
		WorldMapGate = new int[world.size()][];
		for (int i = 0; i < world.size(); i++) {
			String[] f = (String[]) world.elementAt(i);
			int id = num(f[1]);
			String[] cells = split(f[2], ',');
			WorldMapData[id] = new byte[cells.length];
			for (int c = 0; c < cells.length; c++)
				WorldMapData[id][c] = (byte) num(cells[c]);
			WorldMapGate[id] = pairs(f[3]);
		}
		// Runs last, because the new game reads StartMoney, StartBag, StartEquip and the gate
		// table set above.
		newAllData();
	}

	private static void setConst(String name, String value)
	{
		// Applies one C|name|value line; unknown names are only logged, and constants that are not
		// given keep their defaults.
		if (name.equals("StartMoney")) StartMoney = num(value);
		else if (name.equals("StartBag")) {
			// "id:count,id:count" becomes a list of {id,count} entries that newAllData puts into
			// the bag.
			int[] p = pairs(value);
			StartBag = new int[p.length / 2][];
			for (int i = 0; i < StartBag.length; i++)
				StartBag[i] = new int[] {p[i * 2], p[i * 2 + 1]};
		}
		else if (name.equals("StartEquip")) StartEquip = num(value);
		else if (name.equals("HeroLvMax")) HeroLvMax = num(value);
		else if (name.equals("WeaponDurable")) WeaponDurableMax = list(value);
		else if (name.equals("WeaponPower")) WeaponPower = list(value);
		else if (name.equals("BuyItemMoney")) ItemMoney = list(value);
		else if (name.equals("WeaponLvUpMoney")) WeaponLvUpMoney = num(value);
		else if (name.equals("ResLvUp")) ResLvUp = num(value);
		else if (name.equals("HelpLvUpMoney")) HelpLvUpMoney = num(value);
		else if (name.equals("BuffTime")) BuffTime = num(value);
		else if (name.equals("StopTime")) StopTime = num(value);
		else if (name.equals("FlashTime")) FlashTime = num(value);
		else if (name.equals("AutoAddTime")) AutoAddTime = num(value);
		else out("data.txt: unknown C|" + name);
	}

	private static String[] split(String s, char c)
	{
		// Unlike String.split, it keeps empty fields and trims each one; e.g. "a| |b" gives
		// {"a","","b"}, and "" gives {""}.
		Vector v = new Vector();
		int from = 0;
		for (int i = 0; i <= s.length(); i++) {
			if (i == s.length() || s.charAt(i) == c) {
				v.addElement(s.substring(from, i).trim());
				from = i + 1;
			}
		}
		String[] r = new String[v.size()];
		v.copyInto(r);
		return r;
	}

	private static int num(String s)
	{
		// Non-numeric text throws NumberFormatException, which nothing in LoadAllData catches.
		return Integer.parseInt(s.trim());
	}

	private static int[] ints(String[] f, int from, int n)
	{
		// Reads n consecutive fields starting at from; a line with too few fields throws
		// ArrayIndexOutOfBoundsException.
		int[] r = new int[n];
		for (int i = 0; i < n; i++)
			r[i] = num(f[from + i]);
		return r;
	}

	private static int[] list(String s)
	{
		String[] f = split(s, ',');
		return ints(f, 0, f.length);
	}

	/** "a:b,c:d" -> {a,b,c,d} */
	private static int[] pairs(String s)
	{
		String[] f = split(s, ',');
		int[] r = new int[f.length * 2];
		for (int i = 0; i < f.length; i++) {
			// Each entry must hold a ':'; otherwise reading p[1] throws.
			String[] p = split(f[i], ':');
			r[i * 2] = num(p[0]);
			r[i * 2 + 1] = num(p[1]);
		}
		return r;
	}

	/*============================== 新游戏 ==============================*/

	/** 新游戏：主角、背包、技能、关卡进度与标记回到开始的样子（购买的东西不动） */
	public static void newAllData()
	{
		HeroSelect = 0;
		// Every hero goes back to level 1 with no experience, no PP and five empty slots (-1).
		for (int h = 0; h < SettingHeroNamber; h++) {
			HeroLV[h] = 1;
			HeroEX[h] = 0;
			HeroPP[h] = 0;
			for (int i = 0; i < EQUIP_NUM; i++) {
				HeroEquip[h][i][0] = -1;
				HeroEquip[h][i][1] = 0;
			}
		}
		// 1 is the lowest level for both meridians (not learned) and skills.
		for (int i = 0; i < HelpMagicLv.length; i++)
			HelpMagicLv[i] = 1;
		for (int i = 0; i < SuperSkillLv.length; i++)
			SuperSkillLv[i] = 1;
		HeroSuper = false;
		isOpenPP = false;
		isFullPP = false;
		isFullMP = false;
		isOpenHelpSkills = false;
		MakeManLV = 0;
		MakeManType = 0;
		DuJie = false;
		Difficulty = 0;
		HeroState = 0;
		HeroType = 0;
		HeroMapCollide = true;
		SaveHeroX = 0;
		SaveHeroY = 0;
		MapX = 0;
		MapY = 0;
		MapState = 0;
		// The hero starts out recorded as being in the town gate.
		MapGate = SettingMagicGate;
		//背包
		for (int i = 0; i < BagLen.length; i++)
			BagLen[i] = 0;
		bagChange();
		Money = StartMoney;
		if (StartBag != null) {
			for (int i = 0; i < StartBag.length; i++)
				setHEROBAG_ADD(StartBag[i][0], StartBag[i][1]);
		}
		// The starting equipment is worn at level 1 in the slot picked by its type bits.
		if (isRes(StartEquip)) {
			HeroEquip[0][getEquipPos(StartEquip)][0] = StartEquip;
			HeroEquip[0][getEquipPos(StartEquip)][1] = 1;
		}
		// HP and MP are filled only after the equipment is in place, since both maxima include
		// equipment values.
		for (int h = 0; h < SettingHeroNamber; h++) {
			HeroHP[h] = getMaxHP(h);
			HeroMP[h] = getMaxMP(h);
		}
		//关卡
		for (int i = 0; i < OpenNewGate.length; i++)
			OpenNewGate[i] = false;
		// Every story number is reset to 0. Gates whose column 3 is 1 open their select slot from
		// the start.
		if (GateTable != null) {
			for (int i = 0; i < GateTable.length; i++) {
				S_DataID[i] = 0;
				int slot = GateTable[i][2];
				if (slot >= 0 && slot < OpenNewGate.length && GateTable[i][3] == 1)
					OpenNewGate[slot] = true;
			}
		}
		OpenBox.removeAllElements();
		OpenEvents.removeAllElements();
		selWorldMap = 0;
		selMap = 0;
		selectMapDoor = 0;
		for (int i = 0; i < OpenTeachKey.length; i++)
			OpenTeachKey[i] = false;
		for (int i = 0; i < IsGetTaskItem.length; i++)
			IsGetTaskItem[i] = false;
		TaskPoint = -1;
		Game.IsPassGame = false;
		WeaponPoint = 0;
		// These two calls also reset the door buffs, pickup buffs, reward screen and gate clock.
		SetHeroBuffTime();
		InitGateRewardData();
	}

	/*============================== 主角 ==============================*/

	/** 主角序号：调用处有时传角色在 act 里的位置，超出主角人数时当作当前主角 */
	private static int hero(int h)
	{
		return h >= 0 && h < SettingHeroNamber ? h : HeroSelect;
	}

	/** 主角表的第 k 项随等级成长：k 为基础值，k+1 为每级成长 */
	private static int heroGrow(int h, int k)
	{
		if (HeroTable == null)
			return 0;
		// E.g. base 100, growth 10, level 5: 100+10*4=140. Without a hero table every stat built
		// on this is 0.
		return HeroTable[k] + HeroTable[k + 1] * (HeroLV[hero(h)] - 1);
	}

	private static boolean helpStudy(int id)
	{
		// A meridian counts as learned only at HELP_LV_MAX (2); ids outside the table count as not
		// learned.
		return id >= 0 && id < HelpMagicLv.length && HelpMagicLv[id] >= HELP_LV_MAX;
	}

	/** 身上装备的某项属性（含强化等级） */
	private static int equipValue(int h, int k)
	{
		// Sums column k over the worn pieces, each scaled by its upgrade level; e.g. attack 50 at
		// level 3 with ResLvUp 20 adds 50+50*2*20/100=70.
		int sum = 0;
		for (int i = 0; i < EQUIP_NUM; i++) {
			int id = HeroEquip[hero(h)][i][0];
			if (isRes(id))
				sum += getResLvUp(ResData[id][k], HeroEquip[hero(h)][i][1]);
		}
		return sum;
	}

	private static int makeMan(int k)
	{
		if (MakeManTable == null || MakeManTable.length == 0)
			return 0;
		// The realm level is clamped into the table, so levels past the last row use the last row.
		return MakeManTable[Math.max(0, Math.min(MakeManLV, MakeManTable.length - 1))][k];
	}

	public static int getHeroLV(int h)
	{
		return HeroLV[hero(h)];
	}

	/** 改等级（英雄升级说明页借它显示上一级的数值） */
	public static void setHeroLV(int h, int lv)
	{
		HeroLV[hero(h)] = lv;
	}

	public static int getHeroHPing(int h)
	{
		return HeroHP[hero(h)];
	}

	public static int getHeroMPing(int h)
	{
		return HeroMP[hero(h)];
	}

	public static int getHeroEXing(int h)
	{
		return HeroEX[hero(h)];
	}

	public static int getEx(int h)
	{
		return HeroEX[hero(h)];
	}

	/** 升到下一级所需经验 */
	public static int getLvUpEx(int h)
	{
		// Uses hero table columns 11 (base) and 12 (growth). It is at least 1, so each pass of
		// AddEx's loop consumes experience.
		return Math.max(1, heroGrow(h, 11));
	}

	/** 生命上限：等级、境界、装备、经脉强身、拾取的生命增益 */
	public static int getMaxHP(int h)
	{
		int hp = heroGrow(h, 0) + makeMan(0) + equipValue(h, R_HP);
		// Meridian 1 adds 20% after summing, and the pickup HP buff is added afterwards, unscaled;
		// e.g. 500 becomes 600, and a 50 buff makes 650.
		if (helpStudy(1))
			hp = hp * 6 / 5;
		return Math.max(1, hp + BuffRes[1]);
	}

	public static int getMaxMP(int h)
	{
		int mp = heroGrow(h, 2) + makeMan(1) + equipValue(h, R_MP);
		// Meridian 2 adds 20%; the result never drops below 1.
		if (helpStudy(2))
			mp = mp * 6 / 5;
		return Math.max(1, mp);
	}

	/** 攻击力（不含增益与武器加成） */
	public static int getAttack(int h)
	{
		int att = heroGrow(h, 4) + makeMan(2) + equipValue(h, R_ATT);
		// Meridian 3 adds 10%, truncated by integer division.
		if (helpStudy(3))
			att = att * 11 / 10;
		return att;
	}

	/** 实战攻击力：加上拾取增益、武器形态、三倍攻击、辅助技能门与超级状态 */
	public static int getMaxAttack(int h)
	{
		// Each step truncates, so the order matters; e.g. 100 attack plus a 20 buff with a 150%
		// weapon gives 180, triple gives 540, a 10% door gives 594 and super gives 891.
		int att = getAttack(h) + BuffRes[0];
		if (WeaponPoint >= 0 && WeaponPoint < WeaponPower.length)
			att = att * WeaponPower[WeaponPoint] / 100;
		if (WeaponAttack != null)
			att *= Math.max(1, WeaponAttack[GetGateOpenWeapon(Game.gate)]);
		att = att * (100 + BuffType[0]) / 100;
		if (HeroSuper)
			att = att * 3 / 2;
		return att;
	}

	/** 防御力（拾取的防御增益在受击时另加） */
	public static int getMaxSubAttack(int h)
	{
		int def = heroGrow(h, 6) + makeMan(3) + equipValue(h, R_SUBATT);
		if (helpStudy(6))
			def = def * 11 / 10;
		// The door's defence percent applies after meridian 6's 10%.
		return def * (100 + BuffType[1]) / 100;
	}

	/** 暴击率（百分比） */
	public static int getDoubleAttack(int h)
	{
		// Column 8 is the base crit rate; meridian 7 adds a flat 10 points.
		int d = (HeroTable == null ? 0 : HeroTable[8]) + equipValue(h, R_DOUBLE);
		if (helpStudy(7))
			d += 10;
		return d;
	}

	/** 这一击的倍率（百分比）：暴击时 200，否则 100 */
	public static int getMaxDoubleAttack(int h)
	{
		// The crit rate is handed to Common.getGoodLuck, and a true result doubles the hit.
		return Common.getGoodLuck(getDoubleAttack(h)) ? 200 : 100;
	}

	/** 闪避 */
	public static int getMaxMiss(int h)
	{
		// Column 9 is the base dodge; meridian 8 adds a flat 10.
		int m = (HeroTable == null ? 0 : HeroTable[9]) + equipValue(h, R_MISS);
		if (helpStudy(8))
			m += 10;
		return m;
	}

	/** 命中：抵消敌人的闪避 */
	public static int getMaxHit(int h)
	{
		// Column 10 is the base hit; meridian 12 adds a flat 10.
		int hit = HeroTable == null ? 0 : HeroTable[10];
		if (helpStudy(12))
			hit += 10;
		return hit;
	}

	/** 数字的位数 */
	public static int ShowNumber(int n)
	{
		// Counts the digits of the absolute value; e.g. 0 gives 1 and -250 gives 3.
		int len = 1;
		n = Math.abs(n);
		while (n >= 10) {
			n /= 10;
			len++;
		}
		return len;
	}

	public static void AddHP(int h, int n)
	{
		h = hero(h);
		// Clamped to 0..max HP; the equipment code calls AddHP(h, 0) just to pull HP back under a
		// lowered maximum.
		HeroHP[h] = Math.max(0, Math.min(getMaxHP(h), HeroHP[h] + n));
	}

	public static void SubHP(int h, int n)
	{
		h = hero(h);
		HeroHP[h] = Math.max(0, HeroHP[h] - n);
	}

	public static void AddMP(int h, int n)
	{
		h = hero(h);
		HeroMP[h] = Math.max(0, Math.min(getMaxMP(h), HeroMP[h] + n));
	}

	/** 真气：打中敌人时回复，满了进入超级状态 */
	public static void AddPP(int h, int n)
	{
		// Does nothing until isOpenPP is set or while no hero table is loaded.
		if (!isOpenPP || HeroTable == null)
			return;
		h = hero(h);
		// With isFullPP the gauge jumps straight to the cap in column 13; reaching the cap turns
		// super mode on.
		HeroPP[h] = isFullPP ? HeroTable[13] : Math.min(HeroTable[13], HeroPP[h] + n);
		if (HeroPP[h] >= HeroTable[13])
			HeroSuper = true;
	}

	/** 超级状态每帧消耗真气，耗尽时结束 */
	public static void SubPP(int h, int n)
	{
		// isFullPP keeps the gauge from draining, so super mode cannot end through SubPP.
		if (isFullPP)
			return;
		h = hero(h);
		HeroPP[h] = Math.max(0, HeroPP[h] - n);
		if (HeroPP[h] == 0)
			HeroSuper = false;
	}

	/**
	 * 生命为 0 而背包里有生命药时自动服用一瓶；否则学了回春时每隔一段时间回复一点生命。
	 */
	public static void AutoAddHP()
	{
		int h = HeroSelect;
		// At 0 HP one HP potion is used if the bag holds any. The return means regeneration never
		// runs at 0 HP.
		if (HeroHP[h] <= 0) {
			if (HP_BAG > 0) {
				setSearchSubHeroBag(DrugHP, 1, -1);
				// Restores at least 1 HP, even if the potion's table value is 0.
				AddHP(h, Math.max(1, getResHP(DrugHP)));
				HeroShowTime = 30;
				Actor hero = heroActor();
				if (hero != null && Game.UM != null)
					hero.Other.setUseRes(hero, DrugHP);
			}
			return;
		}
		// Meridian 9 restores 1% of max HP (at least 1) once every AutoAddTime ms; e.g. a maximum
		// of 350 gives 3 per tick.
		if (helpStudy(9) && HeroHP[h] < getMaxHP(h) && System.currentTimeMillis() - AutoHPTime >= AutoAddTime) {
			AutoHPTime = System.currentTimeMillis();
			AddHP(h, Math.max(1, getMaxHP(h) / 100));
		}
	}

	/** 能量常满时补满；学了聚灵时每隔一段时间回复一点能量 */
	public static void AutoAddMP()
	{
		int h = HeroSelect;
		// isFullMP refills MP on every call; otherwise meridian 11 regenerates like HP does.
		if (isFullMP) {
			HeroMP[h] = getMaxMP(h);
		} else if (helpStudy(11) && HeroMP[h] < getMaxMP(h) && System.currentTimeMillis() - AutoMPTime >= AutoAddTime) {
			AutoMPTime = System.currentTimeMillis();
			AddMP(h, Math.max(1, getMaxMP(h) / 100));
		}
	}

	/** 进城：生命能量补满，辅助技能门的增益结束 */
	public static void InitHeroData(int gateIndex)
	{
		// Adding the whole maximum fills HP and MP up to the cap through the clamp in AddHP and
		// AddMP.
		AddHP(HeroSelect, getMaxHP(HeroSelect));
		AddMP(HeroSelect, getMaxMP(HeroSelect));
		SetHeroBuffTime();
	}

	private static Actor heroActor()
	{
		// Returns the hero's actor only if Game.HeroPoint indexes a live actor with Other set;
		// callers use the null result to skip visual effects.
		if (Game.act == null || Game.HeroPoint < 0 || Game.HeroPoint >= Game.act.length)
			return null;
		Actor a = Game.act[Game.HeroPoint];
		return a != null && a.Other != null ? a : null;
	}

	/** 得到经验，够了就升级（生命能量补满） */
	private static void AddEx(int h, int ex)
	{
		h = hero(h);
		Actor hero = heroActor();
		// The experience effect is shown before the level loop, once per call.
		if (hero != null && Game.UM != null)
			hero.Other.setADDEX(hero, ex);
		HeroEX[h] += ex;
		// Several levels can be gained in one call; e.g. 250 experience with 100 needed per level
		// goes up two levels and keeps 50. HP and MP are refilled at each level.
		while (HeroLV[h] < HeroLvMax && HeroEX[h] >= getLvUpEx(h)) {
			HeroEX[h] -= getLvUpEx(h);
			HeroLV[h]++;
			HeroHP[h] = getMaxHP(h);
			HeroMP[h] = getMaxMP(h);
			if (hero != null && Game.UM != null)
				hero.NewMyselfAttackActor(7, 0, false, 0, 0, hero.Layer + 1);
		}
		// At the level cap, experience is held just below one level's worth.
		if (HeroLV[h] >= HeroLvMax)
			HeroEX[h] = Math.min(HeroEX[h], getLvUpEx(h) - 1);
	}

	/** 敌人死亡的奖励：主角得到经验 */
	public static void setAward(Actor actor)
	{
		// Only enemies or bosses give experience: column 7 plus column 8 per actor level; e.g.
		// 20+5*3=35 at level 3.
		if (!GameScreen.IsEnemyType(actor.Type) && !actor.isBoss)
			return;
		int[] e = enemy(actor.isBoss);
		if (e == null)
			return;
		AddEx(HeroSelect, e[7] + e[8] * Math.max(0, actor.Level));
	}

	/*============================== 金钱 ==============================*/

	public static boolean isMoney(int n)
	{
		return Money >= n;
	}

	/** 花钱，金钱不会少于 0 */
	public static void SubMoney(int n)
	{
		// Floors at 0, so callers that don't check isMoney first can't drive Money negative.
		Money = Math.max(0, Money - n);
	}

	public static void AddMoney(int n)
	{
		// Clamped to 0..MONEY_MAX, so a negative n also works.
		Money = Math.max(0, Math.min(MONEY_MAX, Money + n));
	}

	/*============================== 物品 ==============================*/

	private static boolean isRes(int id)
	{
		// An id is a real item only if it lies inside the table and has a name; the gaps left by
		// LoadAllData have null names.
		return ResData != null && id >= 0 && id < ResData.length && ResName[id] != null;
	}

	private static int res(int id, int k)
	{
		// Unknown ids read as 0 in every column.
		return isRes(id) ? ResData[id][k] : 0;
	}

	/** 物品表的长度（编号 0..getResMaxNum()-1，空号的类型为 0） */
	public static int getResMaxNum()
	{
		return ResData == null ? 0 : ResData.length;
	}

	public static String getResName(int id)
	{
		return isRes(id) ? ResName[id] : "";
	}

	public static int getResType(int id)
	{
		return res(id, R_TYPE);
	}

	/** 图标号；没有物品时 -1 */
	public static int getResIcon(int id)
	{
		return isRes(id) ? ResData[id][R_ICON] : -1;
	}

	/** 买价（加价商店两倍） */
	public static int getResBuyMoney(int id)
	{
		return res(id, R_MONEY) * (Game.doubleMoneyShop ? 2 : 1);
	}

	/** 卖价为买价的一半 */
	public static int getResSellMoney(int id)
	{
		// Half of the base price, truncated, whatever doubleMoneyShop says; e.g. a price of 75
		// sells for 37.
		return res(id, R_MONEY) / 2;
	}

	public static int getResHP(int id)
	{
		return res(id, R_HP);
	}

	public static int getResMP(int id)
	{
		return res(id, R_MP);
	}

	public static int getResAtt(int id)
	{
		return res(id, R_ATT);
	}

	public static int getResSubAtt(int id)
	{
		return res(id, R_SUBATT);
	}

	public static int getResDoubleAtt(int id)
	{
		return res(id, R_DOUBLE);
	}

	public static int getResMiss(int id)
	{
		return res(id, R_MISS);
	}

	/** 使用或装备需要的等级 */
	public static int getResLvLimit(int id)
	{
		return res(id, R_LV);
	}

	/** 专属主角：0 都可以，否则主角序号+1 */
	public static int getResToHero(int id)
	{
		return res(id, R_HERO);
	}

	/** 药品的用法：9 为礼包 */
	public static int getResUseType(int id)
	{
		return res(id, R_USE);
	}

	/** 附加值：礼包的礼包号 */
	public static int getResMagicAtt(int id)
	{
		return res(id, R_MAGIC);
	}

	public static boolean isEquipType(int id)
	{
		// The type is a bit set: 0x80..0x800 are the five equipment slot bits (see getEquipPos),
		// 16 is a normal potion, 8 a super potion and 2 a material.
		return (getResType(id) & 0xF80) != 0;
	}

	public static boolean isDrugType(int id)
	{
		return (getResType(id) & 16) != 0;
	}

	public static boolean isSuperDrugType(int id)
	{
		return (getResType(id) & 8) != 0;
	}

	/** 可以强化的装备 */
	public static boolean getisLvUp(int id)
	{
		// 0x780 covers the first four slot bits, so an item whose only slot bit is 0x800 cannot be
		// upgraded.
		return (getResType(id) & 0x780) != 0;
	}

	/** 强化到 lv 级时的属性：每级加基础值的 ResLvUp% */
	private static int getResLvUp(int base, int lv)
	{
		// Levels below 1 count as 1; e.g. base 100, level 4 and ResLvUp 20 give
		// 100+100*3*20/100=160.
		return base + base * (Math.max(1, lv) - 1) * ResLvUp / 100;
	}

	public static int getResLvUpHp(int base, int lv)
	{
		return getResLvUp(base, lv);
	}

	public static int getResLvUpMp(int base, int lv)
	{
		return getResLvUp(base, lv);
	}

	public static int getResLvUpAtt(int base, int lv)
	{
		return getResLvUp(base, lv);
	}

	public static int getResLvUpSubAtt(int base, int lv)
	{
		return getResLvUp(base, lv);
	}

	public static int getResLvUpDoubleAtt(int base, int lv)
	{
		return getResLvUp(base, lv);
	}

	public static int getResLvUpMiss(int base, int lv)
	{
		return getResLvUp(base, lv);
	}

	/** 强化一级（从 lv 级升上去）的金币 */
	public static int getWeaponLvUp(int lv)
	{
		// Linear in the current level; with 300 per level, upgrading from level 3 costs 900.
		return WeaponLvUpMoney * Math.max(1, lv);
	}

	/** 物品的效果，如 "生命+200 能量+100" */
	public static String getResDataAbout(int id, int lv, boolean name)
	{
		StringBuffer sb = new StringBuffer();
		if (name)
			sb.append(getResName(id)).append(' ');
		// Super potions show a fixed text instead of their numbers.
		if (isSuperDrugType(id)) {
			sb.append("生命能量全满");
			return sb.toString();
		}
		String[] s = {"生命+", "能量+", "攻击+", "防御+", "暴击+", "闪避+"};
		int[] k = {R_HP, R_MP, R_ATT, R_SUBATT, R_DOUBLE, R_MISS};
		for (int i = 0; i < k.length; i++) {
			int v = getResLvUp(res(id, k[i]), lv);
			// Only positive stats are listed; zero or negative ones are left out.
			if (v > 0)
				sb.append(s[i]).append(v).append(' ');
		}
		return sb.toString().trim();
	}

	/** 物品说明：名字（装备带等级）、效果、等级限制、价格、说明 */
	public static String getResProperty(int id, int lv, boolean name, boolean money, boolean about)
	{
		if (!isRes(id))
			return "";
		StringBuffer sb = new StringBuffer();
		if (name) {
			sb.append(getResName(id));
			// The level is shown only for equipment with lv above 0.
			if (isEquipType(id) && lv > 0)
				sb.append(" ").append(lv).append("级");
			sb.append('\n');
		}
		String d = getResDataAbout(id, lv, false);
		if (d.length() > 0)
			sb.append(d).append('\n');
		// A level requirement of 1 or less is not shown.
		if (getResLvLimit(id) > 1)
			sb.append("需要等级").append(getResLvLimit(id)).append('\n');
		if (money)
			sb.append("价格").append(getResBuyMoney(id)).append("金币\n");
		if (about)
			sb.append(ResAbout[id]).append('\n');
		return sb.toString().trim();
	}

	/*============================== 背包 ==============================*/

	/** 物品放在哪一类背包：0 装备 1 药品 2 材料 3 其它 */
	private static int bagType(int id)
	{
		// Equipment bits take precedence over potion bits; anything that is not equipment, potion
		// or material goes to bag 3.
		if (isEquipType(id))
			return 0;
		if ((getResType(id) & (8 | 16)) != 0)
			return 1;
		if ((getResType(id) & 2) != 0)
			return 2;
		return 3;
	}

	/** 背包改变后，重数生命药 */
	private static void bagChange()
	{
		// HP_BAG has to be refreshed after every bag change, since AutoAddHP reads it instead of
		// counting.
		HP_BAG = getHEROBAG_NUM(DrugHP);
	}

	/** 第 type 类背包第 i 格的物品，没有时 -1 */
	public static short getBAG_ID(int type, int i)
	{
		if (type < 0 || type >= BagLen.length || i < 0 || i >= BagLen[type])
			return -1;
		return BagID[type][i];
	}

	/** 第 type 类背包第 i 格的数量（装备为强化等级） */
	public static int getBAG_NUM(int type, int i)
	{
		if (type < 0 || type >= BagLen.length || i < 0 || i >= BagLen[type])
			return 0;
		return BagNum[type][i];
	}

	/** 第 type 类背包的格数 */
	public static int CheckHeroBadResNum(int type)
	{
		if (type < 0 || type >= BagLen.length)
			return 0;
		return BagLen[type];
	}

	/** 装备背包的格数 */
	public static int getHEROBAG_EQUIP_MAX()
	{
		return BagLen[0];
	}

	/** 背包里某物品的总数 */
	public static int getHEROBAG_NUM(int id)
	{
		if (!isRes(id))
			return 0;
		int t = bagType(id), n = 0;
		for (int i = 0; i < BagLen[t]; i++) {
			if (BagID[t][i] == id)
				n += t == 0 ? 1 : BagNum[t][i];
		}
		return n;
	}

	/** 放进背包：装备一件一格（1 级），其它同种叠在一格 */
	public static void setHEROBAG_ADD(int id, int num)
	{
		if (!isRes(id) || num <= 0)
			return;
		int t = bagType(id);
		// Equipment never stacks: num pieces take num slots.
		if (t == 0) {
			for (int i = 0; i < num; i++)
				setHEROBAG_EQUIP_ADD(id, 1);
			return;
		}
		for (int i = 0; i < BagLen[t]; i++) {
			if (BagID[t][i] == id) {
				// A stack is capped at NUM_MAX; the excess is dropped.
				BagNum[t][i] = Math.min(NUM_MAX, BagNum[t][i] + num);
				bagChange();
				return;
			}
		}
		// When the bag is full, an item of a new kind is not added.
		if (BagLen[t] < BAG_MAX) {
			BagID[t][BagLen[t]] = (short) id;
			BagNum[t][BagLen[t]] = Math.min(NUM_MAX, num);
			BagLen[t]++;
		}
		bagChange();
	}

	/** 把一件 lv 级的装备放进背包 */
	public static void setHEROBAG_EQUIP_ADD(int id, int lv)
	{
		// A full equipment bag adds nothing; a level below 1 is stored as 1.
		if (!isRes(id) || BagLen[0] >= BAG_MAX)
			return;
		BagID[0][BagLen[0]] = (short) id;
		BagNum[0][BagLen[0]] = Math.max(1, lv);
		BagLen[0]++;
	}

	/** 装备背包第 i 格的装备强化一级 */
	public static void setHEROBAG_EQUIP_LvUp(int i)
	{
		// Upgrades stop at SettingEQUIP_MaxLv.
		if (i >= 0 && i < BagLen[0] && BagNum[0][i] < SettingEQUIP_MaxLv)
			BagNum[0][i]++;
	}

	private static void removeBag(int t, int i)
	{
		// Shifts later slots down to keep the used part contiguous, so every index after i moves
		// down by one.
		for (int k = i; k < BagLen[t] - 1; k++) {
			BagID[t][k] = BagID[t][k + 1];
			BagNum[t][k] = BagNum[t][k + 1];
		}
		BagLen[t]--;
	}

	/** 从背包拿走 num 个物品；lv 不小于 0 时只拿这个等级的装备 */
	public static void setSearchSubHeroBag(int id, int num, int lv)
	{
		if (!isRes(id) || num <= 0)
			return;
		int t = bagType(id);
		// Walks from the end, so removing a slot never skips an unvisited one. If fewer than num
		// are present, all of them are taken and the rest of num is ignored.
		for (int i = BagLen[t] - 1; i >= 0 && num > 0; i--) {
			if (BagID[t][i] != id)
				continue;
			if (t == 0) {
				// For equipment, lv selects pieces of one upgrade level; -1 takes any.
				if (lv < 0 || BagNum[t][i] == lv) {
					removeBag(t, i);
					num--;
				}
			} else {
				int n = Math.min(num, BagNum[t][i]);
				BagNum[t][i] -= n;
				num -= n;
				if (BagNum[t][i] <= 0)
					removeBag(t, i);
			}
		}
		bagChange();
	}

	/** 吃药：特效药生命能量全满，其它按药的数值回复；背包少一个 */
	public static void setUseDrug(int h, int id)
	{
		// Requires a potion type and at least one in the bag; otherwise nothing happens.
		if (!isDrugType(id) || getHEROBAG_NUM(id) <= 0)
			return;
		h = hero(h);
		if (isSuperDrugType(id)) {
			AddHP(h, getMaxHP(h));
			AddMP(h, getMaxMP(h));
		} else {
			AddHP(h, getResHP(id));
			AddMP(h, getResMP(id));
		}
		// The bag loses the potion only after its effect has been applied.
		setSearchSubHeroBag(id, 1, -1);
		Actor hero = heroActor();
		if (hero != null && Game.UM != null)
			hero.Other.setUseRes(hero, id);
	}

	/** 打开礼包：把礼包里的物品放进背包 */
	public static void setLiBaoGaveRes(int id)
	{
		if (LiBao == null || id < 0 || id >= LiBao.length || LiBao[id] == null)
			return;
		// Pairs are read up to the last complete one; an odd trailing value is ignored.
		for (int i = 0; i + 1 < LiBao[id].length; i += 2)
			setHEROBAG_ADD(LiBao[id][i], LiBao[id][i + 1]);
	}

	/*============================== 装备 ==============================*/

	/** 装备放在哪一栏：武器、衣服、头盔、饰品、鞋子 */
	private static int getEquipPos(int id)
	{
		int type = getResType(id);
		for (int i = 0; i < EQUIP_NUM; i++) {
			// Picks the lowest set bit among 128<<0..4; a type with none of them maps to slot 0.
			if ((type & (128 << i)) != 0)
				return i;
		}
		return 0;
	}

	/** 第 pos 栏装备的物品，空栏 -1 */
	public static int getHeroPutOnEquipResID(int h, int pos)
	{
		if (pos < 0 || pos >= EQUIP_NUM)
			return -1;
		return HeroEquip[hero(h)][pos][0];
	}

	public static int getHeroPutOnEquipResLv(int h, int pos)
	{
		if (pos < 0 || pos >= EQUIP_NUM)
			return 0;
		return HeroEquip[hero(h)][pos][1];
	}

	/** 主角能否装备：是装备、等级够、不是别人的专属 */
	public static boolean isHeroPutOn(int h, int id)
	{
		// Exclusive items store the hero index plus 1, so that 0 can mean any hero.
		return isEquipType(id) && getHeroLV(h) >= getResLvLimit(id)
				&& (getResToHero(id) == 0 || getResToHero(id) == hero(h) + 1);
	}

	/** 穿上，原来那一栏的装备回到背包 */
	private static void putOn(int h, int id, int lv)
	{
		int pos = getEquipPos(id);
		int[] e = HeroEquip[hero(h)][pos];
		// The piece already in that slot goes back to the bag with its level; setHEROBAG_EQUIP_ADD
		// adds nothing if the bag is full.
		if (e[0] >= 0)
			setHEROBAG_EQUIP_ADD(e[0], e[1]);
		e[0] = id;
		e[1] = Math.max(1, lv);
		// Pulls HP and MP back under the maxima, which may have dropped.
		AddHP(h, 0);
		AddMP(h, 0);
	}

	/** 穿上装备背包第 i 格的装备；不能穿时返回 false */
	public static boolean setHeroPutOn(int h, int i)
	{
		short id = getBAG_ID(0, i);
		if (id < 0 || !isHeroPutOn(h, id))
			return false;
		// The level is read before removeBag shifts the slot.
		int lv = BagNum[0][i];
		removeBag(0, i);
		putOn(h, id, lv);
		return true;
	}

	/** 直接穿上拾到的装备；check 时穿不了的放进背包 */
	public static void setHeroPickPutOn(int h, int id, boolean check)
	{
		if (!isEquipType(id))
			return;
		// Without check, the piece is worn whatever its level or owner.
		if (check && !isHeroPutOn(h, id)) {
			setHEROBAG_ADD(id, 1);
			return;
		}
		// Picked-up gear is always worn at level 1.
		putOn(h, id, 1);
	}

	/** 卸下第 pos 栏装备放回背包 */
	public static void setHeroTakeOff(int h, int pos)
	{
		if (getHeroPutOnEquipResID(h, pos) < 0)
			return;
		// The piece is cleared from the slot even if the full bag could not take it.
		setHEROBAG_EQUIP_ADD(getHeroPutOnEquipResID(h, pos), getHeroPutOnEquipResLv(h, pos));
		setDeleteHeroPutOnEquip(h, pos);
	}

	/** 去掉第 pos 栏的装备（不放回背包） */
	public static void setDeleteHeroPutOnEquip(int h, int pos)
	{
		if (pos < 0 || pos >= EQUIP_NUM)
			return;
		HeroEquip[hero(h)][pos][0] = -1;
		HeroEquip[hero(h)][pos][1] = 0;
		AddHP(h, 0);
		AddMP(h, 0);
	}

	/*============================== 打造 ==============================*/

	public static int getNewResMaxNum()
	{
		return CreatRes == null ? 0 : CreatRes.length;
	}

	/** 第 i 个打造的成品 */
	public static int getCreatResID(int i)
	{
		if (i < 0 || i >= getNewResMaxNum())
			return -1;
		return CreatRes[i][0];
	}

	/** 打造说明：成品、材料（已有/需要）、金币 */
	public static String getCreatResAbout(int i)
	{
		if (i < 0 || i >= getNewResMaxNum())
			return "";
		int[] c = CreatRes[i];
		StringBuffer sb = new StringBuffer("打造").append(getResName(c[0])).append("\n材料：");
		for (int k = 2; k + 1 < c.length; k += 2)
			sb.append(getResName(c[k])).append('(').append(getHEROBAG_NUM(c[k])).append('/').append(c[k + 1]).append(") ");
		sb.append("\n金币：").append(c[1]);
		return sb.toString();
	}

	/** 打造：材料和金币够时扣掉，成品放进背包 */
	public static boolean getCreatResOK(int i)
	{
		if (i < 0 || i >= getNewResMaxNum())
			return false;
		int[] c = CreatRes[i];
		// Every check runs before anything is taken, so a failed craft changes nothing.
		if (!isMoney(c[1]))
			return false;
		for (int k = 2; k + 1 < c.length; k += 2) {
			if (getHEROBAG_NUM(c[k]) < c[k + 1])
				return false;
		}
		// Materials go first, then the gold, then one product goes into the bag.
		for (int k = 2; k + 1 < c.length; k += 2)
			setSearchSubHeroBag(c[k], c[k + 1], -1);
		SubMoney(c[1]);
		setHEROBAG_ADD(c[0], 1);
		return true;
	}

	/*============================== 技能 ==============================*/

	public static int getHero_Magic_Num(int h)
	{
		// The count is capped by the four entries of SuperSkillLv, and a skill's id is its index.
		return MagicName == null ? 0 : Math.min(MagicName.length, SuperSkillLv.length);
	}

	/** 主角第 i 个技能的编号 */
	public static short getHeroMagicID(int h, int i)
	{
		return (short) (i >= 0 && i < getHero_Magic_Num(h) ? i : -1);
	}

	public static String getMAGIC_NAME(int id)
	{
		return MagicName != null && id >= 0 && id < MagicName.length ? MagicName[id] : "";
	}

	public static int getHeroMagicLv(int h, int i)
	{
		return i >= 0 && i < SuperSkillLv.length ? SuperSkillLv[i] : 0;
	}

	/** 技能升一级 */
	public static void setHeroMagicLv(int h, int i)
	{
		// Skill levels stop at SKILL_LV_MAX (5).
		if (i >= 0 && i < SuperSkillLv.length && SuperSkillLv[i] < SKILL_LV_MAX)
			SuperSkillLv[i]++;
	}

	/** 剧情给技能：该技能升一级 */
	public static void AddHeroMaigc(int h, int id)
	{
		setHeroMagicLv(h, id);
	}

	public static String getHeroMaigcAbout(int h, int i)
	{
		if (MagicAbout == null || i < 0 || i >= MagicAbout.length)
			return "";
		return MagicName[i] + " " + getHeroMagicLv(h, i) + "级\n" + MagicAbout[i];
	}

	/** 技能升到 lv 级的金币 */
	public static int getSkillsLvUpMoney(int lv, int id)
	{
		if (MagicMoney == null || id < 0 || id >= MagicMoney.length)
			return 0;
		// The cost scales with the target level; e.g. 200 per level makes level 3 cost 600.
		return MagicMoney[id] * Math.max(1, lv);
	}

	/** 技能升到 lv 级要的材料，-1 为不要 */
	public static int getSkillsLvUpRes(int lv, int id)
	{
		if (MagicRes == null || id < 0 || id >= MagicRes.length)
			return -1;
		return MagicRes[id];
	}

	/*============================== 经脉 ==============================*/

	public static int getHero_HelpMagic_Num(int h)
	{
		return HelpMagicLv.length;
	}

	public static short getHeroHelpMagicID(int h, int i)
	{
		return (short) (i >= 0 && i < HelpMagicLv.length ? i : -1);
	}

	/** 经脉在主角经脉表里的位置；没有这条经脉时 -1 */
	public static int isHeroHelpMagicStudy(int h, int id)
	{
		return id >= 0 && id < HelpMagicLv.length ? id : -1;
	}

	/** 经脉等级：1 未学 2 已学；没有时 0 */
	public static int getHeroHelpMagicLv(int h, int i)
	{
		return i >= 0 && i < HelpMagicLv.length ? HelpMagicLv[i] : 0;
	}

	public static void setHeroHelpMagicLv(int h, int i)
	{
		// A meridian can only go from 1 to 2.
		if (i >= 0 && i < HelpMagicLv.length && HelpMagicLv[i] < HELP_LV_MAX)
			HelpMagicLv[i]++;
	}

	public static String getHelpSkillsName(int id)
	{
		return HelpName != null && id >= 0 && id < HelpName.length ? HelpName[id] : "";
	}

	public static String getHelpSkillsAbout(int h, int i)
	{
		if (HelpAbout == null || i < 0 || i >= HelpAbout.length)
			return "";
		return HelpName[i] + "：" + HelpAbout[i];
	}

	/** 学第 i 条经脉的金币 */
	public static short getHeroHelpMagicLvUpMoney(int h, int i)
	{
		if (HelpMoney == null || i < 0 || i >= HelpMoney.length)
			return 0;
		// Cast to short, so table values have to stay within the short range.
		return (short) HelpMoney[i];
	}

	/** 经脉升到 lv 级的金币 */
	public static int getHelpSkillsLvUpMoney(int lv)
	{
		return HelpLvUpMoney * Math.max(1, lv);
	}

	/*============================== 境界 ==============================*/

	private static int[] makeManRow(int lv)
	{
		// With no realm table, a zero row keeps every realm getter at 0.
		if (MakeManTable == null || MakeManTable.length == 0)
			return new int[5];
		return MakeManTable[Math.max(0, Math.min(lv, MakeManTable.length - 1))];
	}

	public static String getMakeManName(int lv)
	{
		String[] names = Text.getMakeManName();
		if (names == null || names.length == 0)
			return "";
		// The level is clamped into the name list, so levels past the end use the last name.
		return names[Math.max(0, Math.min(lv, names.length - 1))];
	}

	public static int getMakeManHp(int lv)
	{
		return makeManRow(lv)[0];
	}

	public static int getMakeManMp(int lv)
	{
		return makeManRow(lv)[1];
	}

	public static int getMakeManAtt(int lv)
	{
		return makeManRow(lv)[2];
	}

	public static int getMakeManSubAtt(int lv)
	{
		return makeManRow(lv)[3];
	}

	/** 修炼到 lv 级所需的金丹 */
	public static int getMakeManLvUpEx(int lv)
	{
		return makeManRow(lv)[4];
	}

	/*============================== 敌人 ==============================*/

	private static int[] enemy(boolean isBoss)
	{
		return EnemyTable == null ? null : EnemyTable[isBoss ? 1 : 0];
	}

	/** 敌人表第 k 项在 level 级时的值，难度每高一级多 25% */
	private static int enemyGrow(int level, boolean isBoss, int k)
	{
		int[] e = enemy(isBoss);
		// A missing enemy table gives 1.
		if (e == null)
			return 1;
		// E.g. HP 100 plus 20 per level at level 4 gives 180; on difficulty 2 that becomes
		// 180*150/100=270.
		int v = e[k] + e[k + 1] * Math.max(0, level);
		return v * (100 + 25 * Difficulty) / 100;
	}

	public static int getEnemyHP(int level, boolean isBoss)
	{
		return Math.max(1, enemyGrow(level, isBoss, 0));
	}

	/** 血条分几段 */
	public static int getEnemyNumHP(int level, boolean isBoss)
	{
		int[] e = enemy(isBoss);
		// Column 9, at least 1.
		return e == null ? 1 : Math.max(1, e[9]);
	}

	/** 攻击主角的敌人的攻击力 */
	public static int getEnemyAtt(Actor actor)
	{
		return enemyGrow(actor.Level, actor.isBoss, 2);
	}

	public static int getEnemySubAtt(int level, boolean isBoss)
	{
		return enemyGrow(level, isBoss, 4);
	}

	public static int getEnemyMiss(int level, boolean isBoss)
	{
		int[] e = enemy(isBoss);
		// Column 6, with no growth and no difficulty scaling.
		return e == null ? 0 : e[6];
	}

	/** 首领的血不显示成负数 */
	public static void SubBossHP(Actor actor)
	{
		if (actor.isBoss && actor.HP < 0)
			actor.HP = 0;
	}

	/*============================== 关卡 ==============================*/

	/** 关卡在关卡表里的位置，没有时 -1（2101 这样带剧情号的按 101 算） */
	private static int gateIndex(int gate)
	{
		if (GateTable == null)
			return -1;
		// Only the last three digits identify the gate, so 2101 and 101 find the same row. The
		// search is linear and the first match wins.
		gate %= 1000;
		for (int i = 0; i < GateTable.length; i++) {
			if (GateTable[i][0] == gate)
				return i;
		}
		return -1;
	}

	private static int gateValue(int gate, int k)
	{
		int i = gateIndex(gate);
		// Unknown gates read 0 in every column.
		return i < 0 ? 0 : GateTable[i][k];
	}

	/** 军队冲锋的关卡 */
	public static boolean CheckSepicaGate(int gate)
	{
		return gateIndex(gate) >= 0 && gateValue(gate, 1) == GATE_ARMY;
	}

	/** 摩托关卡 */
	public static boolean CheckSepicaGateMoTo(int gate)
	{
		return gateIndex(gate) >= 0 && gateValue(gate, 1) == GATE_MOTO;
	}

	/** 电梯关卡 */
	public static boolean CheckSepicaGateElevator(int gate)
	{
		return gateIndex(gate) >= 0 && gateValue(gate, 1) == GATE_ELEVATOR;
	}

	/** 首领关卡 */
	public static boolean IsBossGate(int gate)
	{
		return gateIndex(gate) >= 0 && gateValue(gate, 1) == GATE_BOSS;
	}

	/** 进关前先出购买面板的关卡 */
	public static boolean CheckEveryBegenGate(int gate)
	{
		return gateValue(gate, 4) == 1;
	}

	/** 过关奖励的金币 */
	public static int GetGateMoney(int gate)
	{
		return gateValue(gate, 5);
	}

	/** 关卡在关卡表里的位置（不在表里时 0） */
	public static int GetGameGate(int gate)
	{
		return Math.max(0, gateIndex(gate));
	}

	/** 关卡用的武器格（三倍攻击与终极武器按关卡记） */
	public static int GetGateOpenWeapon(int gate)
	{
		return Math.max(0, gateIndex(gate));
	}

	/** 走出这一关后开启的选关槽：下一槽 */
	public static int OpenGateAI1(int gate)
	{
		int slot = gateValue(gate, 2);
		if (gateIndex(gate) < 0 || slot < 0)
			return 0;
		// An unknown gate gives 0; otherwise the result is capped at the last slot; e.g. slot 2
		// opens 3, and with six slots slot 5 returns 5.
		return Math.min(slot + 1, OpenNewGate.length - 1);
	}

	/** 剧情号：关卡数据用 剧情号*1000+关卡 */
	public static void setS_DataID(int gate, int id)
	{
		int i = gateIndex(gate);
		if (i >= 0 && id >= 0)
			S_DataID[i] = id;
	}

	/** 当前关卡的数据号（剧情号*1000+关卡；剧情号 0 时就是关卡） */
	public static int getS_DataID()
	{
		int i = gateIndex(Game.gate);
		// E.g. gate 101 with story 2 gives 2101; an unknown gate gives the gate itself.
		return (i < 0 ? 0 : S_DataID[i]) * 1000 + Game.gate;
	}

	/** 世界地图上某一格通往的关卡（剧情号*10000+关卡）；空格回城 */
	public static int getWorldMapGate(int map, int cell)
	{
		if (WorldMapGate != null && map >= 0 && map < WorldMapGate.length) {
			int[] g = WorldMapGate[map];
			// The first pair whose cell matches wins; an unlisted cell or an unknown map leads to
			// the town gate.
			for (int i = 0; i + 1 < g.length; i += 2) {
				if (g[i] == cell)
					return g[i + 1];
			}
		}
		return SettingMagicGate;
	}

	/** 记下打开过的宝箱（当前关卡的角色号） */
	public static void setResBoxToOpen(int id)
	{
		// Keyed as gate*1000+actor id, so actor ids must stay below 1000 to keep gates apart.
		// Duplicates are not added.
		Integer key = Integer.valueOf(Game.gate * 1000 + id);
		if (!OpenBox.contains(key))
			OpenBox.addElement(key);
	}

	/** 打开过的宝箱再进关时保持打开 */
	public static void CheckResBoxIsOpen(Actor actor)
	{
		if (!OpenBox.contains(Integer.valueOf(Game.gate * 1000 + actor.InitmyID)))
			return;
		// Modes 8 and 23 get state 2, and modes 17 and 29 have Virtue[3] cleared; other modes are
		// left unchanged.
		switch (actor.Mode) {
		case 8:
		case 23:
			actor.State = 2;
			break;
		case 17:
		case 29:
			actor.Virtue[3] = false;
			break;
		}
	}

	/** 记下触发过的事件 */
	public static void setEventsToOpen(int id)
	{
		Integer key = Integer.valueOf(Game.gate * 1000 + id);
		if (!OpenEvents.contains(key))
			OpenEvents.addElement(key);
	}

	/** 触发过的事件再进关时不再触发 */
	public static void CheckEventsIsOpen(Actor actor)
	{
		// Only mode-16 actors are checked.
		if (actor.Mode == 16 && OpenEvents.contains(Integer.valueOf(Game.gate * 1000 + actor.InitmyID)))
			actor.Virtue[3] = false;
	}

	/** NPC 商店：1 药店 2 装备店 3 强化 */
	public static void ShopNPC(int type)
	{
		PressAttack = false;
		switch (type) {
		case 1:
			Demo.game.gotoShop(1);
			break;
		case 2:
			Demo.game.gotoShop(2);
			break;
		case 3:
			// Type 3 opens shop screen 7; other types open nothing but still clear PressAttack.
			Demo.game.gotoShop(7);
			break;
		}
	}

	/** 进关：商店 NPC 还没按过攻击 */
	public static void SetBuyNpcData()
	{
		PressAttack = false;
	}

	/** 任务提示 */
	public static String getTaskAbout(int id)
	{
		return String.valueOf(Task.getAbout((short) id));
	}

	/** 弹出窗口的文字：对话 id 的各行 */
	public static String initDialog(int id)
	{
		String[] lines = Text.getDalog(id);
		if (lines == null)
			return "";
		StringBuffer sb = new StringBuffer();
		// Joins the dialog lines with newlines, with no trailing newline.
		for (int i = 0; i < lines.length; i++) {
			if (i > 0)
				sb.append('\n');
			sb.append(lines[i]);
		}
		return sb.toString();
	}

	/*============================== 过关奖励 ==============================*/

	/** 进关与领过关奖励：连击、被打次数、拾取的增益清零，过关奖励画面复原，过关计时开始 */
	public static void InitGateRewardData()
	{
		AttackTimes = 0;
		HeroBeHitTimes = 0;
		// Pickup buffs last one gate: they are cleared here, which runs on entering a gate and on
		// a new game.
		for (int i = 0; i < BuffRes.length; i++) {
			BuffRes[i] = 0;
			BuffValue[i] = 0;
			BuffState[i] = 0;
			BuffShow[i] = 0;
		}
		//过关奖励画面回到起始
		Game.DrawWin = false;
		Game.DrawWinNumber = false;
		Game.RewardState = 0;
		Game.HitScreen = false;
		Game.SaleMoneyIndex = 20;
		Game.SaleRewardIndex = 0;
		Game.MoveRewardX = 640;
		Game.MoveRewardSpeed = 80;
		// Restarts the gate clock, so the clear time counts from here.
		setPassOverTime(true);
	}

	/** true 开始过关计时；false 记下过关用时（只记一次） */
	public static void setPassOverTime(boolean start)
	{
		if (start) {
			GateTime = System.currentTimeMillis();
			GateTimeOver = false;
			return;
		}
		// Only the first stop after a start is recorded; e.g. 3725 s gives 1 h 2 min 5 s.
		if (GateTimeOver)
			return;
		long t = (System.currentTimeMillis() - GateTime) / 1000;
		playhour = (int) (t / 3600);
		playminute = (int) (t / 60 % 60);
		playseconds = (int) (t % 60);
		GateTimeOver = true;
	}

	/** 过关评价（百分比）：每被打一次少 2 */
	public static int GateDgrees()
	{
		// E.g. 12 hits give 76; 50 or more give 0.
		return Math.max(0, 100 - HeroBeHitTimes * 2);
	}

	/*============================== 增益 ==============================*/

	/** 辅助技能门的增益结束，计时重新开始 */
	public static void SetHeroBuffTime()
	{
		// Door buffs are zeroed and every buff timer restarts at BuffTime.
		for (int i = 0; i < BuffType.length; i++)
			BuffType[i] = 0;
		for (int i = 0; i < HeroBuffTime.length; i++)
			HeroBuffTime[i] = BuffTime;
	}

	/** 第 i 项拾取增益刚刚变了：打开它的横幅 */
	public static boolean BuffType(int i)
	{
		// Fires once per change: BuffShow remembers the value already shown, so a call with
		// nothing new returns false.
		if (i < 0 || i >= BuffRes.length || BuffRes[i] == BuffShow[i])
			return false;
		BuffShow[i] = BuffRes[i];
		// The banner state is BuffValue clamped to 1..13.
		BuffState[i] = Math.max(1, Math.min(13, BuffValue[i]));
		Game.ShowBuffEffect[i] = true;
		return true;
	}

	/*============================== 武器 ==============================*/

	/** 进关：武器耐久补满 */
	public static void InitWeaponData(int gate)
	{
		// Copies up to the shorter of the two arrays; a configured list with fewer entries leaves
		// the others unchanged.
		for (int i = 0; i < WeaponDurable.length && i < WeaponDurableMax.length; i++)
			WeaponDurable[i] = WeaponDurableMax[i];
	}

	/** 攻击一次，武器耐久少 1（普通形态不耗） */
	public static void SubWeaponDurable(int point)
	{
		// Form 0 and out-of-range forms never wear, and durability stops at 0.
		if (point > 0 && point < WeaponDurable.length && WeaponDurable[point] > 0)
			WeaponDurable[point]--;
	}

	/** 当前武器耐久用完，要修理 */
	public static boolean WeaponRepair()
	{
		// Only a form with a positive maximum that has reached 0 needs repair.
		return WeaponPoint > 0 && WeaponPoint < WeaponDurable.length
				&& WeaponDurableMax[WeaponPoint] > 0 && WeaponDurable[WeaponPoint] <= 0;
	}

	/** 买一次的金币：1 修理武器 */
	public static int BuyItemMoney(int type)
	{
		// Types outside the list cost 0.
		return type >= 0 && type < ItemMoney.length ? ItemMoney[type] : 0;
	}

	/*============================== 技能释放 ==============================*/

	/** 正在放大招 */
	public static boolean GetSuperSkillState()
	{
		for (int i = 0; i < Game.PlaySuperSkill.length; i++) {
			if (Game.PlaySuperSkill[i])
				return true;
		}
		return false;
	}

	/** 正在放技能（大招或小技能的效果还在） */
	public static boolean CheckHeroPlaySkill()
	{
		return Game.HeroSkillPoint != -1 || GetSuperSkillState();
	}

	/** 大招结束 */
	public static void SetSuperSkillData()
	{
		for (int i = 0; i < Game.PlaySuperSkill.length; i++)
			Game.PlaySuperSkill[i] = false;
	}

	/** 进关：没有小技能在等，也没有技能效果 */
	public static void SetSmallSkillData()
	{
		for (int i = 0; i < Game.SmallSkill.length; i++)
			Game.SmallSkill[i] = false;
		Game.HeroSkillPoint = -1;
	}

	/** 技能效果的角色已经没了时放开 HeroSkillPoint */
	public static void DeleteSkillIcon()
	{
		int i = Game.HeroSkillPoint;
		if (i == -1)
			return;
		if (Game.act == null || i < 0 || i >= Game.act.length || Game.act[i] == null
				|| Game.act[i].Type != 1 || !Game.act[i].Virtue[3])
			Game.HeroSkillPoint = -1;
	}

	/** 技能效果这一帧有攻击框 */
	public static boolean HeroHitRedFrame(int i)
	{
		if (Game.act == null || i < 0 || i >= Game.act.length || Game.act[i] == null || Game.act[i].anim == null)
			return false;
		int[] r = Game.act[i].getRedBox();
		return r[0] != 0 || r[1] != 0 || r[2] != 0 || r[3] != 0;
	}

	/** 小技能：在画面中放一个技能效果（类型 1，状态 state），主角暂停到效果结束 */
	private static void UseSmallSkill(int state, int time)
	{
		Actor hero = heroActor();
		// Needs the hero actor and a remaining use in UseSkillTime[time].
		if (hero == null || UseSkillTime[time] <= 0)
			return;
		int id = hero.NewMyselfAttackActor(1, state, false, 0, 0, hero.Layer + 1);
		// A negative index is treated as failure, and the use is kept.
		if (id < 0)
			return;
		UseSkillTime[time]--;
		Game.HeroSkillPoint = id;
		// Setting slot 3 makes GetSuperSkillState and CheckHeroPlaySkill report a skill in
		// progress.
		Game.PlaySuperSkill[3] = true;
		// Positions are stored times 256, placing the effect at 220,242 wherever the hero stands.
		Game.act[id].Xpos = 220 * 256;
		Game.act[id].Ypos = 242 * 256;
		Game.act[id].Zpos = 0;
		Game.act[id].isMapCollide = false;
		Game.act[id].isCameryControl = false;
		// Clearing the hero's Virtue[3] is what pauses the hero while the effect plays.
		hero.Virtue[3] = false;
	}

	/** 小技能一（裂空爪） */
	public static void UseSkill3_AI()
	{
		UseSmallSkill(1, 1);
	}

	/** 小技能二（连环击） */
	public static void UseSkill4_AI()
	{
		UseSmallSkill(2, 3);
	}

	/** 大招放完：敌人放慢一会儿 */
	public static void SetSystemTime()
	{
		StopActorTime = System.currentTimeMillis();
		IsStop = true;
	}

	/** 敌人还在放慢 */
	public static boolean CheckStopActorActionTime()
	{
		// Clears IsStop itself once StopTime has passed, so callers only have to poll.
		if (IsStop && System.currentTimeMillis() - StopActorTime < StopTime)
			return true;
		IsStop = false;
		return false;
	}

	/** 技能页与购买面板：选框的起点 x 与选中项 */
	public static void SetSkillInitData(int x, int sel)
	{
		Game.WeaponXpos = x;
		Game.SkillType = sel;
		Game.BuyShopType = sel;
		Game.InitActorXY = true;
	}

	/** 商店重新挑两个推荐 */
	public static void InitShopRandomNumber()
	{
		Game.RandomState = 0;
		Game.RandomNumber_Shop1 = -1;
		Game.RandomNumber_Shop2 = -1;
	}

	/*============================== 游戏时间 ==============================*/

	/** 新游戏：游戏时间从 0 算起 */
	public static void StopTimer()
	{
		PlayTimeBase = 0;
		PlayTimeStart = System.currentTimeMillis();
	}

	private static long getPlayTime()
	{
		// The saved play time plus the time since the last start point.
		return PlayTimeBase + System.currentTimeMillis() - PlayTimeStart;
	}

	/*============================== 存档 ==============================*/

	/** 读记录库 name 的第一条记录；没有时 null */
	public static byte[] ReadRecordStore(String name)
	{
		RecordStore rs = null;
		try {
			// Opens without creating, so a missing store throws and null is returned. Record ids
			// start at 1.
			rs = RecordStore.openRecordStore(name, false);
			if (rs.getNumRecords() > 0)
				return rs.getRecord(1);
		} catch (Exception e) {
		} finally {
			// The store is closed in finally, even after the return above.
			close(rs);
		}
		return null;
	}

	/** 把 data 写成记录库 name 的第一条记录 */
	public static void WriteRecordStore(String name, byte[] data)
	{
		if (data == null)
			return;
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(name, true);
			// Overwrites record 1 when it exists, so each store holds a single record.
			if (rs.getNumRecords() > 0)
				rs.setRecord(1, data, 0, data.length);
			else
				rs.addRecord(data, 0, data.length);
		} catch (Exception e) {
			out("WriteRecordStore " + name + ": " + e);
		} finally {
			close(rs);
		}
	}

	private static void close(RecordStore rs)
	{
		if (rs != null) {
			try {
				rs.closeRecordStore();
			} catch (Exception e) {
			}
		}
	}

	private static void writeInts(DataOutputStream dos, int[] a) throws Exception
	{
		// A length prefix lets readInts load arrays whose size has since changed.
		dos.writeInt(a.length);
		for (int i = 0; i < a.length; i++)
			dos.writeInt(a[i]);
	}

	private static void readInts(DataInputStream dis, int[] a) throws Exception
	{
		// Reads every stored value but keeps only those that fit; entries past the saved length
		// keep their current values.
		int n = dis.readInt();
		for (int i = 0; i < n; i++) {
			int v = dis.readInt();
			if (i < a.length)
				a[i] = v;
		}
	}

	private static void writeBooleans(DataOutputStream dos, boolean[] a) throws Exception
	{
		dos.writeInt(a.length);
		for (int i = 0; i < a.length; i++)
			dos.writeBoolean(a[i]);
	}

	private static void readBooleans(DataInputStream dis, boolean[] a) throws Exception
	{
		int n = dis.readInt();
		for (int i = 0; i < n; i++) {
			boolean v = dis.readBoolean();
			if (i < a.length)
				a[i] = v;
		}
	}

	private static void writeVector(DataOutputStream dos, Vector v) throws Exception
	{
		dos.writeInt(v.size());
		for (int i = 0; i < v.size(); i++)
			dos.writeInt(((Integer) v.elementAt(i)).intValue());
	}

	private static void readVector(DataInputStream dis, Vector v) throws Exception
	{
		// Replaces the vector's contents instead of adding to them.
		v.removeAllElements();
		int n = dis.readInt();
		for (int i = 0; i < n; i++)
			v.addElement(Integer.valueOf(dis.readInt()));
	}

	/**
	 * 存档：关卡与主角（在存档点存时记下主角的位置、状态与形态）、等级生命能量经验、境界、技能、经脉、
	 * 标记、开启的关卡、打开的宝箱、游戏时间和存档时间；背包另存（saveHeroBag）。
	 */
	public static void saveGame(int slot)
	{
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			Calendar now = Calendar.getInstance();
			long time = getPlayTime();
			// Version, date and play time come first so that isGameSave can read them without
			// parsing the rest; loadGame reads every field in this same order.
			dos.writeInt(SAVE_VERSION);
			dos.writeInt(now.get(Calendar.MONTH) + 1);
			dos.writeInt(now.get(Calendar.DATE));
			dos.writeInt(now.get(Calendar.HOUR_OF_DAY));
			dos.writeInt(now.get(Calendar.MINUTE));
			dos.writeLong(time);
			//关卡与主角
			Actor hero = heroActor();
			// The live actor's position, state and type are saved only in main state 18 with old
			// state 7; otherwise the values recorded for the hero are saved.
			boolean onMap = Game.MainState == 18 && Game.GAME_OLD_STATE == 7 && hero != null;
			dos.writeInt(Game.gate);
			dos.writeInt(Game.nextDoorID);
			dos.writeInt(Game.GateID);
			dos.writeInt(onMap ? hero.Xpos : SaveHeroX);
			dos.writeInt(onMap ? hero.Ypos : SaveHeroY);
			dos.writeInt(onMap ? hero.State : HeroState);
			dos.writeInt(onMap ? hero.Type : HeroType);
			dos.writeBoolean(onMap ? hero.isMapCollide : HeroMapCollide);
			dos.writeInt(MapX);
			dos.writeInt(MapY);
			dos.writeInt(MapState);
			dos.writeInt(MapGate);
			writeInts(dos, S_DataID);
			dos.writeInt(HeroSelect);
			writeInts(dos, HeroLV);
			writeInts(dos, HeroHP);
			writeInts(dos, HeroMP);
			writeInts(dos, HeroEX);
			writeInts(dos, HeroPP);
			dos.writeBoolean(HeroSuper);
			dos.writeInt(MakeManLV);
			dos.writeInt(MakeManType);
			dos.writeBoolean(DuJie);
			dos.writeInt(Difficulty);
			writeInts(dos, SuperSkillLv);
			writeInts(dos, HelpMagicLv);
			//标记
			dos.writeBoolean(isOpenPP);
			dos.writeBoolean(isFullPP);
			dos.writeBoolean(isFullMP);
			dos.writeBoolean(isOpenHelpSkills);
			dos.writeBoolean(Game.IsPassGame);
			dos.writeInt(TaskPoint);
			writeBooleans(dos, OpenTeachKey);
			writeBooleans(dos, IsGetTaskItem);
			writeBooleans(dos, OpenNewGate);
			dos.writeInt(selWorldMap);
			dos.writeInt(selMap);
			dos.writeInt(selectMapDoor);
			writeVector(dos, OpenBox);
			writeVector(dos, OpenEvents);
			data = baos.toByteArray();
			dos.close();
			// The slot list's times change only after serialising succeeds; slot indexes the
			// three-entry arrays, so only 0..2 work.
			setSaveTime(slot, now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE),
					now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), time);
		} catch (Exception e) {
			// A serialising failure writes nothing, neither the main record nor the bag.
			out(SaveName + "-ID=" + slot + ": " + e);
			return;
		}
		// The bag goes into its own store after the main record.
		WriteRecordStore(SaveName + "-ID=" + slot, data);
		saveHeroBag(slot);
		isGameSave[slot] = true;
	}

	private static void setSaveTime(int slot, int month, int date, int hour, int minute, long time)
	{
		GameMONTH[slot] = month;
		GameDATE[slot] = date;
		GameHOUR[slot] = hour;
		GameMINUTE[slot] = minute;
		// Milliseconds to h/m/s; e.g. 4,000,000 ms is 4000 s, which gives 1 h 6 min 40 s.
		time /= 1000;
		PlayHour[slot] = (int) (time / 3600);
		PlayMinute[slot] = (int) (time / 60 % 60);
		PlaySeconds[slot] = (int) (time % 60);
	}

	/** 看第 slot 个存档在不在，在时读出它的存档时间和游戏时间 */
	public static boolean isGameSave(int slot)
	{
		// Cleared first, so a missing, old-version or unreadable record reports no save.
		isGameSave[slot] = false;
		byte[] data = ReadRecordStore(SaveName + "-ID=" + slot);
		if (data == null)
			return false;
		try {
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
			if (dis.readInt() != SAVE_VERSION)
				return false;
			int month = dis.readInt();
			int date = dis.readInt();
			int hour = dis.readInt();
			int minute = dis.readInt();
			setSaveTime(slot, month, date, hour, minute, dis.readLong());
			isGameSave[slot] = true;
		} catch (Exception e) {
			out(SaveName + "-ID=" + slot + ": " + e);
		}
		return isGameSave[slot];
	}

	/** 读第 slot 个存档（和它的背包）；没有时什么都不改，返回 false */
	public static boolean loadGame(int slot)
	{
		byte[] data = ReadRecordStore(SaveName + "-ID=" + slot);
		if (data == null)
			return false;
		try {
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
			if (dis.readInt() != SAVE_VERSION)
				return false;
			// Skips the save date, which only the slot list uses.
			dis.readInt();
			dis.readInt();
			dis.readInt();
			dis.readInt();
			// The saved play time becomes the base, and counting resumes from now.
			PlayTimeBase = dis.readLong();
			PlayTimeStart = System.currentTimeMillis();
			Game.gate = dis.readInt();
			Game.nextDoorID = dis.readInt();
			Game.GateID = dis.readInt();
			SaveHeroX = dis.readInt();
			SaveHeroY = dis.readInt();
			HeroState = dis.readInt();
			HeroType = dis.readInt();
			HeroMapCollide = dis.readBoolean();
			MapX = dis.readInt();
			MapY = dis.readInt();
			MapState = dis.readInt();
			MapGate = dis.readInt();
			readInts(dis, S_DataID);
			// hero() maps an out-of-range index to the current HeroSelect.
			HeroSelect = hero(dis.readInt());
			readInts(dis, HeroLV);
			readInts(dis, HeroHP);
			readInts(dis, HeroMP);
			readInts(dis, HeroEX);
			readInts(dis, HeroPP);
			HeroSuper = dis.readBoolean();
			MakeManLV = dis.readInt();
			MakeManType = dis.readInt();
			DuJie = dis.readBoolean();
			Difficulty = dis.readInt();
			readInts(dis, SuperSkillLv);
			readInts(dis, HelpMagicLv);
			isOpenPP = dis.readBoolean();
			isFullPP = dis.readBoolean();
			isFullMP = dis.readBoolean();
			isOpenHelpSkills = dis.readBoolean();
			Game.IsPassGame = dis.readBoolean();
			TaskPoint = dis.readInt();
			readBooleans(dis, OpenTeachKey);
			readBooleans(dis, IsGetTaskItem);
			readBooleans(dis, OpenNewGate);
			selWorldMap = dis.readInt();
			selMap = dis.readInt();
			selectMapDoor = dis.readInt();
			readVector(dis, OpenBox);
			readVector(dis, OpenEvents);
			dis.close();
		} catch (Exception e) {
			out(SaveName + "-ID=" + slot + ": " + e);
			return false;
		}
		// The bag is loaded only after the main record parses.
		loadHeroBag(slot);
		return true;
	}

	/** 存背包：金钱、四类背包、身上的装备 */
	public static void saveHeroBag(int slot)
	{
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeInt(Money);
			// Counts are written so that loadHeroBag can read saves made with other bag or hero
			// counts.
			dos.writeInt(BagLen.length);
			for (int t = 0; t < BagLen.length; t++) {
				dos.writeInt(BagLen[t]);
				for (int i = 0; i < BagLen[t]; i++) {
					dos.writeShort(BagID[t][i]);
					dos.writeInt(BagNum[t][i]);
				}
			}
			dos.writeInt(SettingHeroNamber);
			for (int h = 0; h < SettingHeroNamber; h++) {
				for (int i = 0; i < EQUIP_NUM; i++) {
					dos.writeInt(HeroEquip[h][i][0]);
					dos.writeInt(HeroEquip[h][i][1]);
				}
			}
			data = baos.toByteArray();
			dos.close();
		} catch (Exception e) {
			out(SaveName + "-Bag-ID=" + slot + ": " + e);
			return;
		}
		WriteRecordStore(SaveName + "-Bag-ID=" + slot, data);
	}

	/** 读背包；没有时什么都不改 */
	public static void loadHeroBag(int slot)
	{
		byte[] data = ReadRecordStore(SaveName + "-Bag-ID=" + slot);
		if (data == null)
			return;
		try {
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
			int money = dis.readInt();
			int types = dis.readInt();
			// Built into fresh arrays and swapped in only after the whole record parses, so a bad
			// record leaves the bag as it was.
			short[][] id = new short[BagLen.length][BAG_MAX];
			int[][] num = new int[BagLen.length][BAG_MAX];
			int[] len = new int[BagLen.length];
			for (int t = 0; t < types; t++) {
				int n = dis.readInt();
				for (int i = 0; i < n; i++) {
					short d = dis.readShort();
					int v = dis.readInt();
					// Extra bag types, overflowing slots and unknown ids are still read but
					// skipped, which keeps the stream aligned.
					if (t < len.length && len[t] < BAG_MAX && isRes(d)) {
						id[t][len[t]] = d;
						num[t][len[t]] = v;
						len[t]++;
					}
				}
			}
			int heroes = dis.readInt();
			int[][][] equip = new int[SettingHeroNamber][EQUIP_NUM][2];
			for (int h = 0; h < heroes; h++) {
				for (int i = 0; i < EQUIP_NUM; i++) {
					int d = dis.readInt();
					int lv = dis.readInt();
					if (h < SettingHeroNamber) {
						// A worn item that is no longer in the item table becomes an empty slot.
						equip[h][i][0] = isRes(d) ? d : -1;
						equip[h][i][1] = lv;
					}
				}
			}
			dis.close();
			Money = money;
			BagID = id;
			BagNum = num;
			BagLen = len;
			HeroEquip = equip;
		} catch (Exception e) {
			out(SaveName + "-Bag-ID=" + slot + ": " + e);
		}
		// Runs even after a failure, so the potion count matches whichever bag is in place.
		bagChange();
	}

	/** 存每日奖励的日期与领取情况 */
	public static void saveGameReward(int slot)
	{
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// loadGameReward reads these fields back in exactly this order.
			dos.writeInt(Game.RecordYear);
			dos.writeInt(Game.RecordMonth);
			dos.writeInt(Game.RecordDate);
			dos.writeInt(Game.SelectReward);
			dos.writeBoolean(Game.IsSaveReward);
			writeBooleans(dos, Game.RecordReward);
			writeBooleans(dos, Game.GetReward);
			data = baos.toByteArray();
			dos.close();
		} catch (Exception e) {
			out(SaveName + "-Reward-ID=" + slot + ": " + e);
			return;
		}
		WriteRecordStore(SaveName + "-Reward-ID=" + slot, data);
	}

	/** 读每日奖励；没有时什么都不改 */
	public static void loadGameReward(int slot)
	{
		byte[] data = ReadRecordStore(SaveName + "-Reward-ID=" + slot);
		if (data == null)
			return;
		try {
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
			Game.RecordYear = dis.readInt();
			Game.RecordMonth = dis.readInt();
			Game.RecordDate = dis.readInt();
			Game.SelectReward = dis.readInt();
			Game.IsSaveReward = dis.readBoolean();
			// readBooleans copes with a saved array of another length.
			readBooleans(dis, Game.RecordReward);
			readBooleans(dis, Game.GetReward);
			dis.close();
		} catch (Exception e) {
			out(SaveName + "-Reward-ID=" + slot + ": " + e);
		}
	}
}

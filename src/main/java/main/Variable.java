/*
 * Holds the whole shared game state as static fields, and declares the abstract screen and input
 * methods a concrete subclass must supply. The state covers screen offsets, the main state and
 * pause flags, key input, camera bounds and shake, gate and script data, actors, tutorial, shop
 * and reward flags. Every field is static, so one copy exists for the process, and code reaches it
 * through a subclass name such as Game, as the tests do with Game.MainState and Game.gate.
 * MainState starts at 1, and BootTest waits for it to become 5 to detect the main menu.
 */
package main;

import android.api.lcdui.Graphics;

import java.util.Vector;

/**
 * Game's base class: the static game state that the code reads as Game.X, and the screens
 * that Game implements.
 */
public abstract class Variable
{
	//画笔与屏幕
	public static Graphics g2;
	public static int MobileWidth;
	public static int MobileHeight;
	public static int DrawX;
	public static int DrawY;
	public static int TranslateX;
	public static int TranslateY;
	public static int TranslateL;

	//主状态
	public static int MainState = 1;
	public static int GAME_OLD_STATE;
	public static int rightState;
	public static int s_iMenuItem;
	public static int s_iMainCounter;
	public static boolean s_bGAME_PAUSED;
	public static boolean s_bPHONE;
	public static boolean s_bIsSound;
	public static boolean s_bAllClear;
	public static boolean isExitGame;
	public static boolean IsInterSystem;
	public static boolean IsGameOver;
	public static boolean IsPassGame;

	//按键
	public static int s_iKeyCode;
	public static int s_iKeyBuffer;
	public static int s_iKeyUsed;
	public static int s_iKeyReleased;
	public static int s_iKeyDelay;
	public static int KeySave;
	public static boolean keyBuffer;
	public static boolean ButtonPress;
	public static boolean CloseAllKey;
	public static boolean GameWinCloseAllKey;
	public static boolean ExitOpenUI;
	public static boolean HitScreen;

	//摄像机
	public static int CameraX;
	public static int CameraY;
	public static int MinCameraX;
	public static int MinCameraY;
	public static int MaxCameraX;
	public static int MaxCameraY;
	public static int oldCx;
	public static int oldCy;
	public static int CameraPoint;
	public static boolean CameraAction;
	public static boolean AutoCamera;
	public static int s_iShakeX;
	public static int s_iShakeY;
	public static int s_iShakeL;

	//关卡与脚本
	public static int gate;
	public static int GateID;
	public static int nextDoorID;
	public static int goHome;
	public static short[] s_byScript;
	public static final int ScriptDateLen = 11;	//每个角色记录的长度
	public static int[][] ScriptDate;
	public static int ScriptPoint;
	public static boolean ScriptAction;
	public static boolean ScriptAction_Battle;
	public static boolean PlayStory;
	public static boolean isLoadImage;
	public static boolean NoOpenGate;
	public static int DialogID;	//ShowDalog 显示的对话框

	//角色
	public static Anim[] anim;
	public static Anim HeadAnim;
	public static Actor[] act;
	public static Actor[] actor;
	public static short[] actorID;
	public static boolean[] actorLife;
	/**
	 * One Actor is built when the class initializes and is shared by every reader of actorTemp.
	 * Any use of it as scratch space overwrites whatever the previous caller left there.
	 */
	public static Actor actorTemp = new Actor();
	public static int s_iLevel;
	public static int[] s_iPropertyPointer;
	public static int[][] s_iRange;
	public static int HeroPoint;
	/**
	 * HeroSkillPoint, BulletPoint, EnemyID, EnemyAttackID and TagPaoint start at -1, which no
	 * array index can equal. The int fields here without an initializer start at 0 by Java
	 * default.
	 */
	public static int HeroSkillPoint = -1;
	public static int BulletPoint = -1;
	public static int EnemyID = -1;
	public static int EnemyAttackID = -1;
	public static int TagPaoint = -1;
	public static int FalseMove = 60;
	public static int BossSkillTimes;
	/**
	 * Starts true, unlike the other booleans in this class without an initializer, which default
	 * to false.
	 */
	public static boolean enemy_AI = true;
	public static boolean AllActorStop;
	public static boolean HeroStand;
	public static boolean IsHeroDie;
	public static boolean InitActorXY;
	public static boolean ShowActor;
	public static boolean IsShowActorBox;
	/**
	 * Fixed at four entries, indices 0 to 3; any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static boolean[] PlaySuperSkill = new boolean[4];	//大招
	/**
	 * Two entries, indices 0 and 1 only.
	 */
	public static boolean[] SmallSkill = new boolean[2];		//小技能
	/**
	 * A raw Vector, so its elements come back as Object and need a cast; Vector's methods are
	 * synchronized.
	 */
	public static Vector AutoReleaseV = new Vector();
	//主角缩放
	public static int HeroXscale = 10;
	public static int HeroYscale = 10;
	public static boolean IsHeroScale;

	//教学
	public static boolean IsShowTeachUI;
	public static boolean IsShowShopTeachUI;
	public static boolean IsShowShuoMing;
	public static boolean ShowTouchAI;
	public static boolean IsShowWord;
	public static boolean IsLaodEffect;
	public static boolean ShowFirstGateText;
	public static int TeachActorState;
	public static int SvaeTeachUIState = -1;

	//商店与计费
	public static short[] CopyList;
	/**
	 * Four purchase flags, indices 0 to 3; RecordMessbuy below has two, indices 0 and 1.
	 */
	public static boolean[] IsBuyOK = new boolean[4];
	public static boolean[] RecordMessbuy = new boolean[2];
	public static boolean ShowGateMessbuy;
	public static boolean SpecallUIMessbuy;
	public static boolean BuyOpenGateSaleItem;
	public static int RandomState;
	/**
	 * Both shop random numbers start at -1, like the other index-like fields, rather than at the
	 * default 0.
	 */
	public static int RandomNumber_Shop1 = -1;
	public static int RandomNumber_Shop2 = -1;
	public static int WeaponXpos = 60;
	public static int WeaponType;
	public static int SkillType;
	public static int BuyShopType;

	//过关奖励
	public static boolean DrawWin;
	public static boolean DrawWinNumber;
	public static int RewardState;
	public static int SaleMoneyIndex = 20;
	public static float SaleRewardIndex;
	/**
	 * Starts at 640, the width of the 640x384 game screen that WindowShow scales its popups from.
	 */
	public static int MoveRewardX = 640;
	public static int MoveRewardSpeed = 80;

	//提示文字与增益
	public static boolean ShowMoneyText;
	public static boolean ShowSuiPianText;
	public static int SuiPianID;
	/**
	 * Three flags, indices 0 to 2, and BuffEffectState starts at -1 beside them.
	 */
	public static boolean[] ShowBuffEffect = new boolean[3];
	public static int BuffEffectState = -1;
	public static int BuffX;
	public static int BuffSpeed;
	public static int SetY;
	public static int SetSpeed;

	//计时
	public static long StartSystemTime;
	public static long EndSystemTime;

	/**
	 * A subclass must implement every abstract method before it can be instantiated. The first
	 * eleven take no arguments and return nothing.
	 */
	public abstract void About();
	public abstract void GameMain();
	public abstract void InitNewGate();
	public abstract void LOGO();
	public abstract void Loading();
	public abstract void Menu();
	public abstract void Option();
	public abstract void PauseGame();
	public abstract void Record();
	public abstract void SecondMenu();
	public abstract void Shop();
	/**
	 * The second menu and the shop each have a goto and a quit method; only the goto side takes an
	 * int argument.
	 */
	public abstract void gotoSecondMenu(int MID);
	public abstract void gotoShop(int type);
	public abstract void quitSecondMenu();
	public abstract void quitShop();
	/**
	 * The only abstract method here that returns a value: it maps one int key code to another int.
	 */
	public abstract int getKeyCoder(int keyCode);
}

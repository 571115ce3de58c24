/*
 * Runs the game's per-frame state machine. paint hands the graphics to inGame, which turns the raw
 * key code into newly pressed keys and then dispatches on MainState: logo, data loading,
 * step-by-step gate loading, cut-scene films, menus, main play, shops, save slots and the daily
 * reward screen. After that it draws the shared overlays. Most fields are static, and much state
 * is inherited from Variable, so screens hand over by setting MainState, usually through
 * gotoMainState, which keeps the previous state in GAME_OLD_STATE. Long work is spread over frames
 * with counters (pass, s_iLoad, FilmFrame, UIState), and V_Enemy holds the active enemy actors,
 * whose V_Enemy_ID mirrors their place in it.
 */
package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;
import android.api.rms.RecordStore;

import cn.cmgame.billing.api.GameInterface;

import com.cyrivik.DYG.MM.V1.Demo;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import king86.Common;
import king86.Load;
import king86.Map;
import king86.MyFont;
import king86.Paint;
import king86.Sound;
import king86.TalkingData;
import king86.TextUtil;

public class Game extends Variable
{
	static MessBuy			Buy;
	static int HeroUI_Speed;
	static int HeroUI_X;
	static int HeroUI_Y;
	static Image Ima_Shadow;//物件阴影
	static int InitSpeed;
	static int InitY;
	/**
	 * Per elevator marker, set once its TagIndex delay has run out; while set, MapMoveControl
	 * copies MapY into the matching TempSpeed slot.
	 */
	static boolean[] IsGetSpeed;
	static int MX;
	static int MY;
	static int MapSpeed;
	static long MapStartTime;
	static int MapX;
	static int MapY;
	static int MenuShowState;
	static Image[] MoToMap;
	static int MoneyActionState;
	static int MoveMenuSpeed;
	static int MoveMenuX;
	static int RecordDate;
	static int RecordMonth;
	static int RecordYear;
	/**
	 * Size of the daily reward track: GetReward and RecordReward have one slot per day, and
	 * RewardIcon1 in EnterReward holds five x,y pairs.
	 */
	static final int RewardNumber = 5;
	static float SaleMenuW;
	static float SaleMoneyX;
	static int SelectMenuID;
	static int SelectMessageID;
	static int SelectReward;
	static int ShopState;
	static SoundEffect Sound_Effect;
	static boolean StartGame;
	static int SysMenuSpeed;
	static int SysMenuX;
	static int SysMenuY;
	/**
	 * Frame counters for the two elevator markers; a marker appears after more than 30 (first) or
	 * 40 (second) frames.
	 */
	static int[] TagIndex;
	/**
	 * MapY as copied for each latched marker; its value modulo 384 sets how far the marker has
	 * risen from the bottom edge.
	 */
	static int[] TempSpeed;
	/**
	 * Phase of MapAddSpeed: 0 cruises at 20, 1 speeds up and then holds, 2 slows back to 20.
	 */
	static int Timer;
	/**
	 * Direction of the one-pixel bob in MY: 0 counts up, 1 counts down.
	 */
	static int TranslateState;
	static int TurnMoneyDree;
	static int UIState;
	static int[] UI_Speed;
	/**
	 * Slide positions for the shop menu: row 0 is the button bar, row 1 the seven-tab column, row
	 * 2 the bottom strip; set by SetShopMenuData.
	 */
	static int[][] UI_XY;
	static UsedMethods			UM;
	public static Image check;
	public static int date;
	static GameScreen gs;
	static Image[] img_Actor;
	static Image img_BossBlood;
	static Image img_Label;
	static Image img_Res;
	static Image img_SelAtt;
	static Image img_head;
	static Image img_listIcon;
	static Image img_moneyNum;
	static Image img_point;
	static Image img_speedkey;
	static Image img_yezi;
	public static int month;
	public static Calendar now;
	static	boolean    s_bGameOver;
	public static int s_iLoad;
	static int				  s_iMenuState;
	static Image s_imgDalog;
	static Image s_imgTitle;
	static int[] saveImagID;
	static ScriptControl sc;
	static public Sound sound_MIDI;	
	static UIScreen us;
	public static int year;
	static Image[] img_hitnum = new Image[5];
	static Image[] img_num = new Image[1];
	static Image[] img_line = new Image[2];
	/**
	 * When above zero, nullkey blocks every mask that shares no bit with it; 0 lets all keys
	 * through.
	 */
	static int keyPoint = 0;
	static int hRadius = 10;
	static int vRadius = 10;
	static int iterations = 7;
	static boolean IsOpenEffect = false;
	static boolean doubleMoneyShop = false;
	static int FilmID = 0;
	static int FilmFrame = 0;
	static int FilmX = 0;
	static int FilmY = 0;
	static boolean UIHitScreen = true;
	public static int AlphaData = 255;
	static int saveItem = 0;
	/**
	 * Which reward day is marked as reachable; InitRewardData sets the slot at SelectReward.
	 */
	static boolean[] GetReward = new boolean[RewardNumber];
	/**
	 * Which reward days have already been collected; a true slot gets the check icon in
	 * EnterReward.
	 */
	static boolean[] RecordReward = new boolean[RewardNumber];
	static boolean IsSaveReward = false;
	/**
	 * Fill colours of the four orbiting ellipses drawn by ShowArc, one per quarter turn.
	 */
	static int[] Color = {0xff0000, 0x00ffff, 0xff00ff, 0xffff00};
	static int Index = 0;
	/**
	 * Orbit radius for ShowArc, swinging between 40 and 80 with IsMax giving the direction.
	 */
	static int Arc_R = 40;
	static boolean IsMax = false;
	/**
	 * Active enemies as Enemy wrappers around actor indices; entries are added through add_Enemy
	 * and removed through removeEnemy so that V_Enemy_ID stays in step.
	 */
	static Vector V_Enemy = new Vector(1, 1);
	/**
	 * Cap on V_Enemy; IsFullEnemy compares the list size against it.
	 */
	static int Enemy_NUM = 4;
	/**
	 * Frame counter for ShowOhterText: text appears only after it has counted up to the index
	 * passed in.
	 */
	public static int textcount = 0;
	String CGText;
	int Dreen;
	boolean IsFly;
	float LoGoSaleW;
	int LoGoState;
	int LoadingDreen;
	int LoadingX;
	int LoadingY;
	int M_Seconds;
	String[] NewCGText;
	long RefreshFrame;
	int Seconds;
	int ShopPoint;
	int ShopResNuber;
	int Speed;
	int UpState;
	int XSpeed;
	int YSpeed;
	private Image imgLogoC;
	private Image imgLogoS;
	Image img_BK;
	Image img_MagicIcon;
	Image img_SkillsIcon;
	Image img_film;
	Image[] img_loading;
	Image img_namebk;
	Image img_ppIcon;
	Image img_sel;
	boolean isInitScreenFlash;
	int pass;
	public byte s_byInfo;
	Runtime		     runtime = Runtime.getRuntime();
	int loadingTextSel =0;
	boolean isTestStory = false;        // 关卡测试
	boolean ReadOpen = false;
	byte MenuState = 0;
	byte[][] MenuWord = {
			{1,2,3,4,5,6,7,8,0},
			{8,0,1,2,3,4,5,6,7},
			{7,8,0,1,2,3,4,5,6},
			{2,3,4,5,6,7,8,0,1}};
	int menuFrame = 0;
	/**
	 * Gates already reported to TalkingData by AddGameGate, so each gate is reported once per Game
	 * object.
	 */
	Vector<Integer> gamegate = new Vector<Integer>();

	/**
	 * Builds the sound players and the helper objects before calling UM.initSoundEffect, because
	 * UsedMethods is given this Game and the sound objects must already exist. initLOGO then loads
	 * the logo images and sets MainState to 1.
	 */
	public Game(){
			sound_MIDI = new Sound(Demo.Midlet);
			Sound_Effect = new SoundEffect(Demo.Midlet);
			Buy = new MessBuy();
			gs = new GameScreen();
			sc = new ScriptControl();
			UM = new UsedMethods(this);
			us = new UIScreen();
			UM.initSoundEffect();
			MyFont.setFont("/data/font.bin");
			initLOGO();
	}

	/**
	 * Reports whether any bit of keyMask is set in keyState. On a match it also narrows an active
	 * keyPoint restriction to 0x100000, a bit that no getKeyCoder value sets, so only masks
	 * containing it (such as key_any's -1) still pass nullkey. It plays click sound 5 on menu-like
	 * states.
	 */
	private static boolean CheckKey(int keyState, int keyMask)
	{
		if ((keyState & keyMask) != 0)
	    {
			if (keyPoint > 0) {
			      setKeyPoint(0x100000);
			    }
				if(MainState == 5||MainState==8||MainState==9||MainState==11||MainState==14||
						MainState==17 || MainState==18 ||MainState==20||MainState==21){
					UM.PlaySound(5);
		        	 }
	     return true;
	    }
	  return false;
	}
	/**跨月时为当前日期补上上个月的天数*/
	public static int CheckRewardDate()
	{	
		// months from the last reward to now: only the next month can continue a streak
		int months = (year-RecordYear)*12+month-RecordMonth;
		// Only a move into the next month with a smaller day number needs fixing. For example,
		// last reward on January 31 and today February 1: months is 1 and 1-31 is negative, so
		// date becomes 1+31=32, and 32-31=1 counts as the next day.
		if(months ==1 && date-RecordDate <0)
		{
			switch(RecordMonth)
			{
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				date+=31;
				break;
			case 4:
			case 6:
			case 9:
			case 11:		
				date+=30;
				break;	
			default:
			// February gets 29 or 28 days depending on this test on RecordYear.
			if(RecordYear%4==0 || RecordYear%100 == 0 )
				date+=29;
			else
				date+=28;
			break;	
			}
			// date now counts in the reward's month, so a second call adds nothing
			month = RecordMonth;
			year = RecordYear;
		}else if(RecordDate !=0 && months !=0)
			return date+months*31;// a month or more apart (or back): never a one-day gap
			
		return date;
	}
	/**
	 * Tests keyMask against the newly pressed keys. Unlike keyUp and the other direction helpers,
	 * it passes the wanted mask, not the pressed state, to nullkey, so a keyPoint restriction is
	 * checked against the mask.
	 */
	public static boolean DO_KEY(int keyMask)
	{

		if (!nullkey(keyMask))
			return CheckKey(s_iKeyUsed, keyMask);
		else return false;
	}

	/**
	 * Raw test on the newly pressed keys with no keyPoint, dialog or script checks and no click
	 * sound.
	 */
	public static boolean DO_KEY_Super(int keyMask)
	{		
		return (s_iKeyUsed & keyMask)!=0;
	}
	/**
	 * Draws the seven-tab column under icon 0, one tab every 41 pixels at 57 pixels left of
	 * UI_XY[1]. The selected tab uses frame 103 and an icon from icon_H; the others use frame 102
	 * and icon_H2.
	 */
	public static void DrawShopBlackFlash(){
		int[] icon_H2= {129,104,105,106,107,109,108};
		int[] icon_H = {130,110,111,112,113,115,114};
		Paint.DrawPic(g2, UIScreen.icon[0],UI_XY[1][0],UI_XY[1][1]);
		for(int i = 0;i<7;i++){
			int WS = 0,HS = 0;
			if(SelectMessageID == i){
				// Shift binds looser than minus, so this is (frame width - icon width)/2, which
				// centres the icon in its frame.
				WS = UIScreen.icon[103].getWidth()-UIScreen.icon[icon_H[i]].getWidth()>>1;
			}else{
				WS = UIScreen.icon[102].getWidth()-UIScreen.icon[icon_H2[i]].getWidth()>>1;
			}
			if(SelectMessageID == i){
				HS = UIScreen.icon[103].getHeight()-UIScreen.icon[icon_H[i]].getHeight()>>1;
			}else{
				HS = UIScreen.icon[102].getHeight()-UIScreen.icon[icon_H2[i]].getHeight()>>1;
			}
			// Tab 0 always draws the highlighted frame and icon set, whatever SelectMessageID is.
			if(i==0){
				Paint.DrawPic(g2, UIScreen.icon[103], UI_XY[1][0]-57, UI_XY[1][1]+i*41);
				Paint.DrawPic(g2, UIScreen.icon[icon_H[i]], WS+(UI_XY[1][0]-57), HS+(UI_XY[1][1]+i*41));
			}else{
				Paint.DrawPic(g2, SelectMessageID == i?UIScreen.icon[103]:UIScreen.icon[102], UI_XY[1][0]-57, UI_XY[1][1]+i*41);
				Paint.DrawPic(g2, SelectMessageID == i?UIScreen.icon[icon_H[i]]:UIScreen.icon[icon_H2[i]], WS+(UI_XY[1][0]-57), HS+(UI_XY[1][1]+i*41));
			}			
		}
	}
	/**
	 * Draws the four menu buttons 147 pixels apart, with the highlight icon 100 centred behind the
	 * selected one, then slides the bar and the bottom strip into place.
	 */
	public static void DrawShopButtonFlash(){
		Paint.DrawPic(g2, UIScreen.icon[1],UI_XY[0][0], UI_XY[0][1]);
		int HS = UIScreen.icon[1].getHeight()-UIScreen.icon[40].getHeight()>>1;
		for(int i = 0;i<4;i++){
			
			if(SelectMenuID == i){
				Paint.DrawPic(g2, UIScreen.icon[100], UI_XY[0][0]+49+(147*i)+(UIScreen.icon[40+i].getWidth()-UIScreen.icon[100].getWidth()>>1), UI_XY[0][1]+HS+(UIScreen.icon[40+i].getHeight()-UIScreen.icon[100].getHeight()>>1));
			}
			Paint.DrawPic(g2, UIScreen.icon[40+i], UI_XY[0][0]+49+(147*i), UI_XY[0][1]+HS);
		}		
	

		Paint.DrawPic(g2, UIScreen.icon[101], UI_XY[2][0], UI_XY[2][1]);
		// The button bar starts at 672 with speed 200, which drops by 30 each frame: 672, 472,
		// 302, 162, 52. It then creeps back by 10 to 62 and 72, where the last branch pins it.
		if(UI_XY[0][0] > 72){
			UI_XY[0][0]-=UI_Speed[0];
			UI_Speed[0]-=30;
		}else if(UI_XY[0][0] < 72){
			UI_XY[0][0]+=10;
		}else{
			UI_XY[0][0] = 72;
		}
		// The bottom strip starts at -80 with speed 20, which drops by 2: -80, -60, -42, -26, -12,
		// 0.
		if(UI_XY[2][0] < 0 ){
			UI_XY[2][0]+=UI_Speed[2];
			UI_Speed[2]-=2;
		}else if(UI_XY[2][0] > 0 ){
			UI_XY[2][0]-=2;
		}else{
			UI_XY[2][0]=0;
		}	
		
		// Once both slides have settled, the intro UI is swapped for GameMenuShop with the menu
		// numbers reset, and buy message 7 opens. This leaves UIState 1, so ShowSecondMenu stops
		// calling the slide code.
		if(UI_XY[0][0] == 72 && UI_XY[2][0] == 0 ){			
			UIState = 2;
			UIScreen.RemoveUI("InitShop_1");
			UIScreen.setIfNumber("BuffType", 1);	
			UIScreen.setIfNumber("Menu", 0);	
			UIScreen.setIfNumber("SkillPoint", 0);	
			UIScreen.setIfNumber("MessState", 0);	
			UIScreen.InitUI("GameMenuShop");
			SpecallUIMessbuy = true;
			Buy.setMessageBuy(7);
			Data.InitShopRandomNumber();
		}
	}

	/**
	 * Draws the scrolling elevator shaft for elevator gates, unless the map is blacked out, in
	 * which case the screen is cleared.
	 */
	static void ElevatorMap(){
		if(Data.CheckSepicaGateElevator(Data.GameGate)){
			if (!Map.isBlackScreen){
				Paint.clip(g2);
				MapMoveControl();
				// One tile more than fits in 384 pixels, plus one more, so the tiles still cover
				// the screen when the offset YS shifts them by up to a tile height.
				int HM = 384/MoToMap[1].getHeight() +2;
				// The walls scroll at half of MapY, and the modulo keeps the offset inside one
				// tile so the loop can start at the top.
				int YS = -(MapY/2%MoToMap[1].getHeight());				
				int WS = MoToMap[1].getWidth();
				int HS = MoToMap[1].getHeight();
				int OffY = 384-HS>>1;
				for(int i = 0;i<HM;i++){
					Paint.DrawPic(g2, MoToMap[1], 640-WS, (HS*i)+YS+OffY);
				}

				int HM1 = 384/MoToMap[3].getHeight()+2;
				int YS1 = -(MapY/2%MoToMap[3].getHeight());
				for(int i = 0;i<HM1;i++){
					Paint.DrawPic(g2, MoToMap[3], 0, (MoToMap[3].getHeight()*i)+YS1);
					Paint.DrawPic(g2, MoToMap[4], (640-MoToMap[4].getWidth())>>1, (MoToMap[4].getHeight()*i)+YS1);
				}
				ElevatorTagControl();
				// The bottom piece moves with MY, which bobs between -1 and 1, so the platform
				// shakes slightly.
				Paint.DrawPic(g2, MoToMap[2], 0, 384-MoToMap[2].getHeight()+MY);
			}else{
				Paint.clearRect(g2, 0);
			}
		}
	}
	/**
	 * Runs the two passing markers in the shaft. Each waits its frame delay, then latches so that
	 * MapMoveControl feeds it MapY. It is drawn at 384 minus TempSpeed modulo 384, and it is reset
	 * once that value passes 364.
	 */
	public static void ElevatorTagControl(){
		if(IsGetSpeed[0]==false)TagIndex[0]++;		
		if(IsGetSpeed[1]==false)TagIndex[1]++;

		// The reset check comes before drawing, so a marker that has risen to within 20 pixels of
		// the top is hidden on the same frame and starts a new delay.
		if(TempSpeed[0]%384>364){
			TagIndex[0] = 0;
			IsGetSpeed[0] = false;
			TempSpeed[0] = 0;
			}
		if(TempSpeed[1]%384>364){
			TagIndex[1] = 0;
			IsGetSpeed[1] = false;
			TempSpeed[1]=0;
		}

		if(TagIndex[0]>30){
			IsGetSpeed[0] = true;
			Paint.DrawPic(g2, MoToMap[5], 50, -(TempSpeed[0]%384)+384);
		}	
		if(TagIndex[1]>40){
			IsGetSpeed[1] = true;
			Paint.DrawPic(g2, MoToMap[6], 220 + ((640-MoToMap[4].getWidth())>>1),-(TempSpeed[1]%384)+384);
		}
	}
	/**
	 * Draws the five reward icons, marks collected days with icon 38, and puts the cursor icon 61
	 * on SelectReward. The row drops in from InitY, and the screen returns to the menu once the
	 * current day is collected.
	 */
	public static void  EnterReward(){
		int[] RewardIcon1= {88,87,178,87,268,87,359,87,449,87};
		for(int i=0;i<GetReward.length;i++){
			if(RecordReward[i]==false){
				Paint.DrawPic(g2, UIScreen.icon[i+33], RewardIcon1[i*2], RewardIcon1[(i*2)+1]+InitY);
				Paint.DrawPic(g2, UIScreen.icon[61], RewardIcon1[SelectReward*2], RewardIcon1[(SelectReward*2)+1]+InitY);
			}else{
				Paint.DrawPic(g2, UIScreen.icon[i+33], RewardIcon1[i*2], RewardIcon1[(i*2)+1]+InitY);
				Paint.DrawPic(g2, UIScreen.icon[61], RewardIcon1[SelectReward*2], RewardIcon1[(SelectReward*2)+1]+InitY);
				Paint.DrawPic(g2, UIScreen.icon[38], RewardIcon1[i*2]+(UIScreen.icon[i+33].getWidth()-UIScreen.icon[38].getWidth()>>1), RewardIcon1[(i*2)+1]+(UIScreen.icon[i+33].getHeight()-UIScreen.icon[38].getHeight()>>1)+InitY);
			}
		}
		// InitY starts at -401 with speed 30, and the speed grows by 2 before each step. The row
		// is at 9 after ten frames and at 61 after eleven, where it stops moving.
		if(InitY < 20){
			
			InitSpeed+=2;
			InitY+=InitSpeed;
		}else{
			InitSpeed=0;
		}
		// Waits until the current day's reward is recorded and keys are open. After
		// Common.waitfor(1000) reports true, it stores today as the last reward date, saves, and
		// goes back to the menu.
		if(RecordReward[SelectReward] !=false && CloseAllKey == false){
			if(Common.waitfor(1000)){
				RecordDate = now.get(Calendar.DATE);
				RecordMonth = now.get(Calendar.MONTH)+1;
				RecordYear = now.get(Calendar.YEAR);
				Data.saveGameReward(0);
				returnMenu();
			}
		}
	}
	//退出游戏
	public static void Exit(){
		// Posted through the activity handler so the exit dialog (ExitDialog) is built on that
		// handler's thread, not the paint thread.
		Demo.m_midlet.handler.post(new ExitDialog());
	}
	/**
	 * Clears the shared film fields so that the next loadCG starts from frame 0.
	 */
	private void ExitCG()
	{
		CGText = null;
		FilmX = 0;
		FilmY = 0;
		FilmFrame = 0;
		FilmID = 0;
	}
	/**
	 * Film 1: spawns and moves bullets until Common.UpDateTime(50) reports true, then releases
	 * anim 54 (registered by loadCG(1)) and switches to main play.
	 */
	private void Film_1()
	{
		Paint.clearRect(g2, 0);
		switch(FilmFrame)
		{
		case 0:
			UM.creatBullet(1,8);
			UM.DrawBullet();
			UM.moveBullet();
			if(Common.UpDateTime(50))
			{
				ResetAnimImage(anim[54]);
				UM.CleanBullet();
				MainState = 7;
				System.gc();
			}
			break;
		}
	}

	/**
	 * Film 2 steps through FilmFrame. Each case draws the scene from anim 55 and masks everything
	 * except a 576 by 69 window (x 32 to 608, y 123 to 192) with black boxes, and the dialog text
	 * is printed below.
	 */
	private void Film_2()
	{
		Paint.clearRect(g2, 0);
		switch(FilmFrame)
		{
		case 0:
			UM.showUImuster(0, 0, 55,0);
			// Fade in over the window: alpha is 255-16*FilmX, so it falls from 255 to 15 over
			// sixteen frames before the next frame starts.
			Paint.ARGBfillRect(g2, 0, 123, 640, 69, ((255-FilmX*16)<<24));
		    Paint.clip(g2);
		    Paint.DrawBox(g2, 0, 0, 640, 123, 0);
		    Paint.DrawBox(g2, 0, 192, 640, 192, 0);
		    Paint.DrawBox(g2, 608, 0, 32, 384, 0);
		    Paint.DrawBox(g2, 0, 0, 32, 384, 0);
		    UM.DrawBoxPrint(CGText, -1, 196, 176, 208, 16777215, false);
		    FilmX++;
			if(FilmX>=16)
			{
				FilmX=0;
				FilmFrame++;
			}
			break;
		case 1:
			UM.showUImuster(0, 0, 55,0);
		    Paint.clip(g2);
		    Paint.DrawBox(g2, 0, 0, 640, 123, 0);
		    Paint.DrawBox(g2, 0, 192, 640, 192, 0);
		    Paint.DrawBox(g2, 608, 0, 32, 384, 0);
		    Paint.DrawBox(g2, 0, 0, 32, 384, 0);
			// Moves on only once DrawBoxPrint reports true for the current text; CGText is cleared
			// so that the next case can load its own dialog.
			if (UM.DrawBoxPrint(CGText, -1, 196, 176, 208, 16777215, true)) 
			{
		    	CGText=null;
				FilmFrame++;
			}
			break;
		case 2:
			UM.showUImuster(0, 0, 55,FilmX);
			Paint.clip(g2);
		    Paint.DrawBox(g2, 0, 0, 640, 123, 0);
		    Paint.DrawBox(g2, 0, 192, 640, 192, 0);
		    Paint.DrawBox(g2, 608, 0, 32, 384, 0);
		    Paint.DrawBox(g2, 0, 0, 32, 384, 0);
			// Steps the scene frame from 0 to 4 every five Common.SleepTime ticks, then queues
			// dialog 50.
			if(Common.SleepTime(5)){			
				FilmX++;
				if(FilmX>4)
				{
					FilmX=0;
					FilmFrame++;
					CGText = Text.getDalog(50)[0];
				}
		    }
			break;
		case 3:
			UM.showUImuster(0, FilmY, 55,4);
			Paint.clip(g2);
		    Paint.DrawBox(g2, 0, 0, 640, 123, 0);
		    Paint.DrawBox(g2, 0, 192, 640, 192, 0);
		    Paint.DrawBox(g2, 608, 0, 32, 384, 0);
		    Paint.DrawBox(g2, 0, 0, 32, 384, 0);
		    // The result is taken before the pan so that the backdrop keeps scrolling down by 2,
		    // up to 80, while the text is still printing.
		    boolean pressed = UM.DrawBoxPrint(CGText, -1, 196, 176, 208, 16777215, true);
			if(FilmY<80)
			{
				FilmY+=2;
			}
			if(pressed)
			{
				FilmY = 0;
				CGText = null;
				FilmFrame++;
				CGText = Text.getDalog(51)[0];
			}
			break;
		case 4:
			UM.showUImuster(0, 0, 55,5);
			// Fade out: alpha is 16*FilmX, rising from 0 to 240.
			Paint.ARGBfillRect(g2, 0, 123, 640, 69, ((FilmX*16)<<24)+0);
			Paint.clip(g2);
		    Paint.DrawBox(g2, 0, 0, 640, 123, 0);
		    Paint.DrawBox(g2, 0, 192, 640, 192, 0);
		    Paint.DrawBox(g2, 608, 0, 32, 384, 0);
		    Paint.DrawBox(g2, 0, 0, 32, 384, 0);
			UM.DrawBoxPrint(CGText, -1, 196, 176, 208, 16777215, false);
			FilmX++;
			if(FilmX >= 16)
			{
				FilmX =0;
				FilmFrame++;
			}
			break;
		case 5:
		    // Ends the film: ExitCG resets FilmFrame and FilmID, anim 55 is released, and newGame
		    // sets gate 101 before gate loading (MainState 2) begins.
		    if (UM.DrawBoxPrint(CGText, -1, 196, 176, 208, 16777215, true)) 
		    { 
		    	FilmY = 0;
		    	CGText = null;
				FilmFrame++;
				ExitCG();
				ResetAnimImage(anim[55]);
				newGame();
				MainState = 2;
				System.gc();
		    }
			break;
		case 6:
			UM.showUImuster(0, 0, 55,6);
			Paint.ARGBfillRect(g2, 0, 123, 640, 69, ((255-FilmX*16)<<24));
			Paint.clip(g2);
		    Paint.DrawBox(g2, 0, 0, 640, 123, 0);
		    Paint.DrawBox(g2, 0, 192, 640, 192, 0);
		    Paint.DrawBox(g2, 608, 0, 32, 384, 0);
		    Paint.DrawBox(g2, 0, 0, 32, 384, 0);
			FilmX++;
			if(FilmX >= 16)
			{
				FilmX =0;
				FilmFrame++;
			}
			break;
		case 7:
			UM.showUImuster(0, 0, 55,6);
			Paint.ARGBfillRect(g2, 0, 123, 640, 69, ((FilmX*16)<<24)+0);
			Paint.clip(g2);
		    Paint.DrawBox(g2, 0, 0, 640, 123, 0);
		    Paint.DrawBox(g2, 0, 192, 640, 192, 0);
		    Paint.DrawBox(g2, 608, 0, 32, 384, 0);
		    Paint.DrawBox(g2, 0, 0, 32, 384, 0);
			FilmX++;
			if(FilmX >= 16)
			{
				FilmX =0;
				FilmFrame++;
			}
			break;
		case 8:
			UM.showUImuster(0, 0, 55,7);
			Paint.ARGBfillRect(g2, 0, 123, 640, 69, ((255-FilmX*16)<<24));
			Paint.clip(g2);
		    Paint.DrawBox(g2, 0, 0, 640, 123, 0);
		    Paint.DrawBox(g2, 0, 192, 640, 192, 0);
		    Paint.DrawBox(g2, 608, 0, 32, 384, 0);
		    Paint.DrawBox(g2, 0, 0, 32, 384, 0);
			FilmX++;
			if(FilmX >= 16)
			{
				FilmX =0;
				FilmFrame++;
				CGText = Text.getDalog(52)[0];
			}
			break;
		case 9:
			UM.showUImuster(0, 0, 55,7);
			Paint.clip(g2);
		    Paint.DrawBox(g2, 0, 0, 640, 123, 0);
		    Paint.DrawBox(g2, 0, 192, 640, 192, 0);
		    Paint.DrawBox(g2, 608, 0, 32, 384, 0);
		    Paint.DrawBox(g2, 0, 0, 32, 384, 0);
			if (UM.DrawBoxPrint(CGText, -1, 196, 176, 208, 16777215, true)) 
			{
				FilmY = 0;
		    	CGText = null;
				FilmFrame++;
				CGText = Text.getDalog(53)[0];
			}
			break;
		case 10:
			// The backdrop pans upward by FilmY, up to 96, while the last line prints.
			UM.showUImuster(0, -FilmY, 55,7);
			Paint.clip(g2);
		    Paint.DrawBox(g2, 0, 0, 640, 123, 0);
		    Paint.DrawBox(g2, 0, 192, 640, 192, 0);
		    Paint.DrawBox(g2, 608, 0, 32, 384, 0);
		    Paint.DrawBox(g2, 0, 0, 32, 384, 0);
			boolean pressedLast = UM.DrawBoxPrint(CGText, -1, 196, 176, 208, 16777215, true);
			if(FilmY<96)
			{
				FilmY+=2;
			}
		    if (pressedLast) 
		    { 
		    	FilmY = 0;
		    	CGText = null;
				FilmFrame++;
		    }
			break;
		case 11:
			UM.showUImuster(0, 0, 55,8+FilmX);
			Paint.clip(g2);
		    Paint.DrawBox(g2, 0, 0, 640, 123, 0);
		    Paint.DrawBox(g2, 0, 192, 640, 192, 0);
		    Paint.DrawBox(g2, 608, 0, 32, 384, 0);
		    Paint.DrawBox(g2, 0, 0, 32, 384, 0);
			if(Common.SleepTime(2))
			{
				FilmX++;
				if(FilmX > 6)
				{
					FilmX=0;
					FilmFrame++;
				}
			}
			break;
		case 12:
			// Flashes the whole screen white and red on alternate frames until FilmX passes 4.
			if(FilmX%2==0)Paint.clearRect(g2, 16777215);	
			else Paint.clearRect(g2, 16711680);
			FilmX++;			
			if(FilmX> 4)
			{
				FilmFrame++;
			}
			break;
		case 13:
			ExitCG();
			ResetAnimImage(anim[55]);
			newGame();
			MainState = 2;
			break;
		}
	}

	/**
	 * Film 3 shows three pages of text. For each page, one case waits for DrawBoxPrint to finish
	 * and the next waits for a fresh button press before loading the following dialog (98, then
	 * 99).
	 */
	private void Film_3()
	{
		Paint.clearRect(g2, 0);
		switch(FilmFrame)
		{
		case 0:
			if (UM.DrawBoxPrint(NewCGText[0], -1, 272, 460, 333, 16777215, true)) 
		    { 
				// A press made while the text was printing is dropped here, so it cannot also skip
				// the finished page.
				ButtonPress = false;
		    	FilmFrame=1;
		    }
			break;
		case 1:
			UM.DrawBoxPrint(NewCGText[0], -1, 272, 460, 333, 16777215, true);
			if (ButtonPress)
			{
				ButtonPress = false;
				// The printed text state is released before the next page's text is set, so the
				// new page starts printing from the beginning.
				TextUtil.releasePrintText(false);
				NewCGText[1] = Text.getDalog(98)[0];
		    	FilmFrame=2;
			}
			break;
		case 2:
			if (UM.DrawBoxPrint(NewCGText[1], -1, 272, 460, 333, 16777215, true)) 
		    { 
				ButtonPress = false;
		    	FilmFrame=3;
		    }
			break;
		case 3:
			UM.DrawBoxPrint(NewCGText[1], -1, 272, 460, 333, 16777215, true);
			if (ButtonPress)
			{
				ButtonPress = false;
				TextUtil.releasePrintText(false);
				NewCGText[2] = Text.getDalog(99)[0];
		    	FilmFrame=4;
			}
			break;
		case 4:
			if (UM.DrawBoxPrint(NewCGText[2], -1, 272, 460, 333, 16777215, true)) 
		    { 
				ButtonPress = false;
		    	FilmFrame=5;
		    }
			break;
		case 5:
			UM.DrawBoxPrint(NewCGText[2], -1, 272, 460, 333, 16777215, true);
			if (ButtonPress)
			{
				ButtonPress = false;
				ExitCG();
				UIScreen.RemoveAllUI();
				FilmFrame=0;
				// After the last page the film data and all UI are cleared, and gotoMainState(2)
				// starts loading a gate.
				gotoMainState(2);
				System.gc();
			}
			break;
		}
	}
	/**SetSendOKData*/
	public static void SetSendOKData(){
		// Slot 0 is lit when the gate's weapon has attack level 3, and slot 2 when either both
		// permanent items or both of that weapon's items are owned. Slots 1 and 3 are always off.
		IsBuyOK[0] = Data.WeaponAttack[Data.GetGateOpenWeapon(gate)]==3;
		IsBuyOK[1] = false;
		IsBuyOK[2] = (Data.ForEverToMo&&Data.ForEverGunZi)==true||((Data.GetToMo[Data.GetGateOpenWeapon(gate)]&&Data.GetGunZi[Data.GetGateOpenWeapon(gate)])==true);		
		IsBuyOK[3] = false;
	}
	/**ShowOK*/
	public static void SendOKUI(){
		// Draws icon 9 on each lit IsBuyOK slot, 140 pixels apart from x 132. This happens only in
		// main play, while the gate buy panel is showing and after SetY has reached the panel's
		// rest height (384 minus icon 0's height).
		if(ShowGateMessbuy && MainState == 7){
			if(!ShowGateMessbuy || SetY>= 384-UIScreen.icon[0].getHeight()){
			for(int i=0;i<IsBuyOK.length;i++){
				if(IsBuyOK[i]){
					Paint.DrawPic(g2, UIScreen.icon[9], 132+(i*140),47);
				}
			}
			}
		}
	}

	/**
	 * Shop list screen inside a gate. It draws the map and the list, moves the cursor with up and
	 * down, and on confirm opens the buy message that matches the list row. The back key (65536)
	 * goes to the pause menu.
	 */
	private void GameShop()
	{
		Map.SHOW_MAP(CameraX, CameraY, g2);
		gs.showOther();
		
		UM.showUImuster(0, 0, 12,100);
	    UM.showUImuster(200, 32, 12,9);
		UM.CommonList(g2, Text.ShopRes,new int[][] { { 16777215, 16777215, 16777215, 16777215, 16777215, 16777215 }, new int[6] }, 232, 122, 166, 164, 7, 122, 8, 122);

				if (keyUp(true)) {
					UM.setUpAction();
				}
				if (keyDown(true)) {
					UM.setDownAction();
				}
				// 49184 is 32768|16416, the two masks that getKeyCoder returns for the
				// confirm-style keys.
				if (DO_KEY(49184) ) {
					switch (UM.getListTextID()) {
					case 0:
						Buy.setMessageBuy(3);
						break;
					case 1:
						Buy.setMessageBuy(1);
						break;
					case 2:
						Buy.setMessageBuy(4);
						break;
					case 3:
						Buy.setMessageBuy(5);
						break;
					case 4:
						Buy.setMessageBuy(6);
						break;
					case 5:
						Buy.setMessageBuy(7);
						break;
					}
				} else if (DO_KEY(65536)) {
					UM.ResetRenderbox();
					gotoPause();
				}
		
	}

	/**
	 * Reads today's date, then decides whether the daily reward screen (MainState 22) opens or the
	 * game goes straight to the menu. SelectReward counts days into the streak, and from day five
	 * onward the reward screen is skipped.
	 */
	public static void GetSystemTime(){
		Date d = new Date();
		now = Calendar.getInstance();
		now.setTime(d);
		year = now.get(Calendar.YEAR);
		month = now.get(Calendar.MONTH)+1;
		date = now.get(Calendar.DATE);
		if(SelectReward >=4)returnMenu();
		else{
		// Exactly one day after a saved reward, the streak advances to the next slot.
		if( (CheckRewardDate()-RecordDate==1&&RecordDate !=0&&IsSaveReward!=false) )
		{
			SelectReward++;
		}else if( RecordDate != 0 && (CheckRewardDate()-RecordDate <0 || CheckRewardDate()-RecordDate >1))
		{
			RecordDate =0;
			IsSaveReward=false;
			SelectReward=0;
			InitRewardData();
			UIScreen.InitUI("GameReward");
			gotoMainState(22);
		}
		
		// First run: with no saved date, the track is initialised with day 0 reachable and the
		// reward screen opens.
		if( (RecordDate == 0 && IsSaveReward ==false) )
		{
			InitRewardData();
			IsSaveReward=true;
			UIScreen.InitUI("GameReward");
			gotoMainState(22);
			
		}else if(CheckRewardDate()-RecordDate==0 || CheckRewardDate()-RecordDate==1){
			if(RecordReward[SelectReward]!=false)returnMenu();
			else{
				InitRewardData();
				UIScreen.InitUI("GameReward");
				gotoMainState(22);
			}
		}
		}
	}

	/**
	 * Rebuilds the in-play button UI: the attack effect layer depends on whether the hero's actor
	 * type is 35, and the three skill buttons are hidden on motorbike gates and on gate 701.
	 */
	public static void InitGameMainUIData() {
		UIScreen.RemoveAllUI();
		UIScreen.InitUI("GameMainUI");
		if (act[HeroPoint].Type==35) {
			UIScreen.InitUI("TuMoAttackEffect", "GameMainUI",false);
		} else {
			UIScreen.InitUI("OtherAttackEffect", "GameMainUI",false);
		}
		UIScreen.FindUIKey("BaoQiNengLiang").setVisible(false);
		// The same condition is used for all three buttons, so they are always shown or hidden
		// together.
		UIScreen.FindUIKey("Skill_ZaDi").setVisible(!Data.CheckSepicaGateMoTo(gate) && gate != 701? true:false);
		UIScreen.FindUIKey("Skill_ChongCi").setVisible(!Data.CheckSepicaGateMoTo(gate) && gate != 701? true:false);	
		UIScreen.FindUIKey("QieHuan").setVisible((!Data.CheckSepicaGateMoTo(gate) && gate != 701) ? true:false);
		if(gate == 102){
			UIScreen.InitUI("JuQingTeach", "GameMainUI", false);
		}
		UIScreen.FindUIKey("Skill_ZhuaZi").setVisible(false);
		
	    UIScreen.FindUIKey("Skill_LianJi").setVisible(false);
	}

	/**摩托特殊状态*/
	static void InitMotoRoadData(){
		MapX = 0;
		MapY = 0;
		MX = 0;
		MY = 0;
		Timer=0;
		TranslateState = 0;
		IsGetSpeed = new boolean[2];
		TempSpeed = new int[2];
		TagIndex = new int[2];
		MapStartTime=System.currentTimeMillis();
		MapSpeed=20;
		MoToMap = new Image[8];
		if(Data.CheckSepicaGateMoTo(gate)){
		MoToMap[0] = Load.LoadImage("/UI/UI95.png");
		MoToMap[7] = Load.LoadImage("/UI/UI36.png");
		}else if(Data.CheckSepicaGateElevator(gate)){
			MoToMap[1] = Load.LoadImage("/UI/UI96.png");
			MoToMap[2] = Load.LoadImage("/UI/UI97.png");
			// Fills slots 3 to 7 from UI32 to UI36; slots 1 and 2 were loaded just above, and slot
			// 0 stays empty for elevator gates.
			for(int i=0;i<MoToMap.length-3;i++){
				MoToMap[i+3] = Load.LoadImage("/UI/UI"+(i+32)+".png");
			}
		}else{
			// Ordinary gates keep no backdrop array. MoToRoad and ElevatorMap check the gate type
			// before reading it.
			MoToMap = null;
		}
	}
	/**LoadRewardData*/
	public static void InitRewardData(){
		// Puts the reward row 401 pixels above its resting place with a starting speed of 30,
		// which EnterReward uses to drop it in.
		InitY=-401;
		InitSpeed=30;
		UI.MoveState = 0;
		// The loop covers exactly one index, SelectReward.
		for(int i=SelectReward;i<SelectReward+1;i++){
			GetReward[i] = true;
		}

		// First run only: clears every collected mark and leaves day 0 as the single reachable
		// day.
		if(RecordDate == 0 && IsSaveReward ==false)
		{
			for(int i=0;i<RecordReward.length;i++){
				RecordReward[i]=false;
				if(i==0)GetReward[0] = true;
				else GetReward[i] = false;
			}
		}
	}

	/**系统菜单*/
	static void InitSystemMenu(){
		// The sound icon of the pause menu starts off screen at x -70 and slides right; see
		// PauseGame.
		SysMenuX = -70;
		SysMenuY = 97;
		SysMenuSpeed = 50;
	}
	/*判断小怪数量是否已达上限*/
	public static boolean IsFullEnemy()
	{
		return getEnemyMax() >= Enemy_NUM;
	}
	
	/**
	 * Opens the skill page of the shop menu. It resets the UI to GameMenuShop with menu 3, hides
	 * the upgrade button of each of the four skills already above level 4, and shows the awaken
	 * controls only while the selected skill's level is below 5.
	 */
	static void LoadSkillUIData()
	{		
    	UM.PlaySound(13);
		Data.InitShopRandomNumber();
		UIScreen.RemoveAllUI();
		UIScreen.setIfNumber("SkillPoint", 0);
		UIScreen.setIfNumber("Menu", 3);
		UIScreen.InitUI("GameMenuShop");	
		Data.SetSkillInitData(80, 0);
		
		String[] skillKeys = {"UI19_skill1","UI19_skill2","UI19_skill3","UI19_skill4"};
		for(int i=0;i<skillKeys.length;i++){
			if(Data.SuperSkillLv[i]>4)
			UIScreen.FindUIKey(skillKeys[i]).setVisible(false);
		}
		
		boolean vkey =  Data.SuperSkillLv[SkillType]  < 5?true:false;
		UIScreen.FindUIKey("UI10_JueXing").setVisible(vkey);
		UIScreen.FindUIKey("UI99").setVisible(vkey);
	}

	/**
	 * Returns the map scroll speed for this frame. After 5 seconds at 20, the speed rises by 1 on
	 * each call for 5 seconds and holds until 10 seconds have passed, then falls by 1 per call
	 * back to 20. Because the change is per call, the top speed depends on how often it is called.
	 */
	public static int MapAddSpeed()
	{
		long N = System.currentTimeMillis();
		switch(Timer)
		{
		case 0:
			if(N-MapStartTime>=5000)
			{
				Timer=1;
				MapStartTime=System.currentTimeMillis();
			}
			break;
		case 1:
			if(N-MapStartTime<5000)
			{
				MapSpeed++;
			}else
			{
				if(N-MapStartTime>=10000)
				{
    		    	Timer=2;
					MapStartTime=System.currentTimeMillis();
				}
			}
			break;
		case 2:
			if(MapSpeed>20)
			{
				MapSpeed--;
			}else
			{
				MapSpeed=20;
				MapStartTime=System.currentTimeMillis();
				Timer=0;
			}
			break;
		}
		return MapSpeed;
	}

	//摩托地图
	public static void MapMoveControl(){
		if(MainState ==7)
		{
			MapY+=MapAddSpeed();
			if(IsGetSpeed[0] == true)TempSpeed[0]=MapY;
			if(IsGetSpeed[1] == true)TempSpeed[1]=MapY;
			switch(TranslateState)
			{
			    case 0:
			    	MY++;
				if(MY>=1)TranslateState =1;
				break;
			    case 1:
			    	MY--;
				if(MY<0)TranslateState =0;
				break;
			}
		}
	}

	/**
	 * Draws the side-scrolling road for motorbike gates: clouds at one eighth of MapX and the road
	 * at one half, each tiled with one spare tile. MapX grows by 60 per frame while play runs and
	 * enemies remain.
	 */
	static void MoToRoad(){
		if(Data.CheckSepicaGateMoTo(gate)){
			if (!Map.isBlackScreen){
			Paint.clip(g2);
			int HM = 640/MoToMap[7].getWidth() +2;
			int XS = -(MapX/8%MoToMap[7].getWidth());//云图
			for(int i = 0;i<HM;i++){
				Paint.DrawPic(g2, MoToMap[7], XS + (MoToMap[7].getWidth()*i), -32);
			}
			
			int HM1 = 640/MoToMap[0].getWidth() +2;
			int CX = -(MapX/2%MoToMap[0].getWidth()); 
			for(int i = 0;i<HM1;i++){
				Paint.DrawPic(g2, MoToMap[0], CX + (MoToMap[0].getWidth()*i), (384-MoToMap[0].getHeight()+32));
			}
			if(MainState==7&&Data.EnemyAllDie==false){
				MapX+=60;
			}
		}else{
			Paint.clearRect(g2, 0);
		}
		}
	}
	private void MovieSubtitles()
	{
		UM.preamble(g2);
	}
	private void PassAllGame()
	{
		ResetImage();
		s_imgTitle = Load.LoadImage("/UI/splash.png");
		UM.PlaySound(1);
		sc.setStory(0);
		GAME_OLD_STATE = 5;
	}
	
	/**
	 * Hit test for the last pointer position. Both edges are inclusive, so the rectangle is w+1 by
	 * h+1 pixels.
	 */
	static boolean PointerRect(int x, int y, int w, int h) {
		return GameCanvas.PointX >= x && GameCanvas.PointY >= y && GameCanvas.PointX <= x + w && GameCanvas.PointY <= y + h;
	  }

	/**
	 * Releases the images of every anim named in the loaded script (one entry every ScriptDateLen
	 * bytes, first byte the anim index) plus anim 12, and then drops the script. It runs only if
	 * initImageActor has loaded images.
	 */
	private static void ResetActorImage()
	{
		if(isLoadImage)
		{   
			int actorCount = s_byScript.length/ScriptDateLen;
			for(int i=0;i<actorCount;i++)
			{
				ResetAnimImage(anim[s_byScript[ScriptDateLen*i]]);
			}		
			ResetAnimImage(anim[12]);
			s_byScript = null;
			AutoRelease.ReleaseAll();
			isLoadImage = false;
			
		}
	}
	/** Loads and registers an anim's images, as initImageActor does; ResetAnimImage releases them. */
	static void initAnimImage(Anim actorAnim)
	{
		if(actorAnim!=null&&actorAnim.data == true){
		for(int i=0;i<actorAnim.ImageData.length;i++){
			if(img_Actor[actorAnim.ImageData[i]] == null)
			{
				img_Actor[actorAnim.ImageData[i]] = Load.LoadImage("/actor/"+actorAnim.ImageData[i]+".png");
			}
			AutoRelease.Registered(AutoRelease.Type_Actor,actorAnim.ImageData[i]);
		}
		}
	}
	/**
	 * Releases each image an anim uses through AutoRelease; anims that are null or without data
	 * are skipped.
	 */
	static void ResetAnimImage(Anim actorAnim)
	{
		if(actorAnim!=null&&actorAnim.data == true){
		int i=0;
		for(i=0;i<actorAnim.ImageData.length;i++){
			AutoRelease.Release(AutoRelease.Type_Actor,actorAnim.ImageData[i]);
		}
		}
	}
	
	/**
	 * Frees the UI, actor images, map images and screen resources before another screen or gate
	 * loads its own.
	 */
	public static void ResetImage() {
		UIScreen.RemoveAllUI();
		ResetActorImage();
		Map.ClearMapImage();
		gs.releaseResource();
		System.gc();
	}
	
	/**
	 * Called after input has been used: counts down the key delay, and clears the key code once a
	 * release has been seen, so a tap counts for the frames up to its release.
	 */
	private void ResetPointerPressed() {
		if (s_iKeyDelay > 0) {
			s_iKeyDelay--;
		}
		if (s_iKeyReleased != 0) {
			s_iKeyCode = 0;
		}
		s_iKeyReleased = 0;
	}

	/**
	 * Stores the hero's position, state and gate in Data so that quitMagicGate can bring the hero
	 * back.
	 */
	static void SaveHeroMapGPS() {
		Data.MapX = act[HeroPoint].Xpos;
		Data.MapY = act[HeroPoint].Ypos;
		Data.MapState = act[HeroPoint].State;
		Data.MapGate = gate;
		
	}
	/**
	 * Greys out the button of every gate that is not yet open.
	 */
	public static void SelectNewGate(){
		for(int i=0;i<Data.OpenNewGate.length;i++)
		{
			if (Data.OpenNewGate[i]==false) {
				g2.drawChangeImageColor(UIScreen.ZoomImageButton[i],0);
			}
		}
	}
	void SetGateMessbuyData(boolean Skey){
		UIScreen.FindUIKey("BuyAttackKey").setVisible(Skey);
		UIScreen.FindUIKey("BuyMaxSkillKey").setVisible(Skey);
		UIScreen.FindUIKey("BuyMaxWeaponKey").setVisible(Skey);
		UIScreen.FindUIKey("BuyWXNaiJiuKey").setVisible(Skey);
		UIScreen.FindUIKey("Weapon_Select").setVisible(Skey);		
		UIScreen.FindUIKey("EnterGameKey").setVisible(Skey);
		UIScreen.FindUIKey("MoneyUI").setVisible(Skey);
	}
	void SetGateMessbuyUIData(){
		// Puts the gate buy panel one screen height above view with speed 120, ready for
		// ShowGateMessbuyUI to drop it in.
		SetY = -384;
		SetSpeed = 120;
		TextUtil.releasePrintText(false);
	}
	
	/**
	 * Starts the loading screen clock that DrawLoading reads.
	 */
	void SetLoadingData() {
		UIScreen.InitUI("Loading");
		StartSystemTime = System.currentTimeMillis();
		Seconds = 0;
		M_Seconds = 0;
	}

	/**
	 * The buff banner starts one screen width to the left with speed 160; state 0 slides it in.
	 */
	static void SetBuffData(){
		BuffX = -640;
		BuffSpeed = 160;
		BuffEffectState = 0;
	}

	/**
	 * Draws the buff banner, showing only the first buff flag that is set, with its amount from
	 * NUM, then runs the slide. A negative BuffEffectState means nothing is drawn.
	 */
	void ShowBuffUI(){
		if(BuffEffectState >= 0){
		int[] NUM = {10,20,50,100,150,200,250,300,350,400,450,500,550};
		int Xi = BuffX;
		int alpha = Integer.parseInt("B2", 16);
		int Color = alpha<<24|0;
		Paint.ARGBfillRect(g2, 0,90, 640, 67, Color);
		int Index = 0;
		int WS = UIScreen.icon[120].getWidth();
		int HS = UIScreen.icon[120].getHeight();

		Paint.DrawPic(g2, UIScreen.icon[120], Xi, 90 + (67-HS>>1));
		int H = UIScreen.icon[121].getHeight();
		if(ShowBuffEffect[0]){
	    	int WIN = UIScreen.icon[117].getWidth();
	    	int HIN = UIScreen.icon[117].getHeight();
	    	Paint.DrawPic(g2, UIScreen.icon[117],Xi+WS+10, 90+(67-HIN>>1));
	    	// BuffState counts from 1, so level 1 shows NUM[0], which is 10.
	    	Index = Data.BuffState[0]-1;
	    	Paint.showNum(g2, UIScreen.icon[121], NUM[Index], Xi+WS+10+WIN+10,  90+(67-H>>1), 33, 43, 0, -1, 28);
	    }else if(ShowBuffEffect[1]){
	    	int WIN = UIScreen.icon[118].getWidth();
	    	int HIN = UIScreen.icon[118].getHeight();
	    	Paint.DrawPic(g2, UIScreen.icon[118],Xi+WS+10, 90+(67-HIN>>1));
	    	Index = Data.BuffState[1]-1;
	    	Paint.showNum(g2, UIScreen.icon[121], NUM[Index],Xi+WS+10+WIN+10,  90+(67-H>>1), 33, 43, 0, -1, 28);
	    }else if(ShowBuffEffect[2]){
	    	int WIN = UIScreen.icon[119].getWidth();
	    	int HIN = UIScreen.icon[119].getHeight();
	    	Paint.DrawPic(g2, UIScreen.icon[119],Xi+WS+10, 90+(67-HIN>>1));
	    	Index = Data.BuffState[2]-1;
	    	Paint.showNum(g2, UIScreen.icon[121], NUM[Index], Xi+WS+10+WIN+10,  90+(67-H>>1), 33, 43, 0, -1, 28);
	    }
		
		switch(BuffEffectState){
		case 0:
			// Slide in: -640, -480, -330, -190, -60, 60, 170; the next frame finds 170 at or past
			// 90 and pins the banner at 90.
			if(BuffX < 90 ){
			BuffX+=BuffSpeed;
			BuffSpeed-=10;
		}else{
			BuffX = 90;
			BuffSpeed = 0;
			BuffEffectState = 1;
		}
			break;
		case 1:
			// Holds the banner in place for 30 SleepTime ticks before it flies out.
			if(Common.SleepTime(30)){
			BuffEffectState = 2;
			BuffSpeed = 120;
		}
			break;
		case 2:
			// Flies out to the right with growing speed; past 650 it is off screen and is cleared.
			if(BuffX < 650){
			BuffX+=BuffSpeed;
			BuffSpeed+=20;
		}else{
			DeleteShowBuffData();
		}
			break;
		}
		}
	}

	/**
	 * Drops the gate buy panel from SetY, slowing by 10 per frame. On the first frame at rest it
	 * shakes the screen, builds the GateMessbuy UI and opens buy message 3.
	 */
	void ShowGateMessbuyUI(){
		if(ShowGateMessbuy){
			int X = 640-UIScreen.icon[26].getWidth()>>1;
			int MaxY = 384-UIScreen.icon[0].getHeight();
			Paint.clip(g2);
			Paint.DrawPic(g2, UIScreen.icon[0], X+38, SetY);
			Paint.DrawPic(g2, UIScreen.icon[98], X, SetY);
			Paint.DrawPic(g2, UIScreen.icon[26], X, SetY-55);
			if(SetY < MaxY){
				SetY+=SetSpeed;
				SetSpeed-=10;
			}else{
				SetY = MaxY;
				// SetSpeed works as a one-shot flag here: it is set to zero once the setup has
				// run, so the setup does not repeat on later frames.
				if(SetSpeed != 0){
					UM.setScreenTranslate(0, 2, 3);
					SetSpeed = 0;
					Data.InitShopRandomNumber();
					UIScreen.setIfNumber("MessState", 0);
					UIScreen.InitUI("GateMessbuy");
					Data.SetSkillInitData(100, 0);
					SpecallUIMessbuy = true;
					Buy.setMessageBuy(3);
				}
			}
		}
	}
	
	/**goMagicGate*/
	void gotoMagicGate(){
		// Does nothing if the hero is already in the magic gate, so repeated calls do not reload
		// the same map.
		if(gate!=Data.SettingMagicGate){
			isInitScreenFlash = false;
			sc.setGoMap(Data.SettingMagicGate, 1);
		}		
	}
	void gotoRecord(boolean readOpen) {
		for (int i = 0; i < Data.isGameSave.length; i++) {
			Data.isGameSave(i);
		}
		ReadOpen = readOpen;
		GAME_OLD_STATE = MainState;
		s_iMenuState = 0;
		// from the menu too: the background (anim 53), the panel and the slots (anim 12)
		initAnimImage(anim[53]);
		initAnimImage(anim[12]);
		MainState = 18;
	}
	/**quitMagicGate*/
	void quitMagicGate(){
		// Restores the position saved by SaveHeroMapGPS and returns to the gate that was saved.
		Data.SaveHeroX = Data.MapX;
		Data.SaveHeroY = Data.MapY;
		Data.HeroState = Data.MapState;
		sc.setGoMap(Data.MapGate, 0);
	}
	/**
	 * Draws up to two text lines, but only after textcount has counted index calls and only while
	 * isShow is false. Callers pass isExitGame, so the text stays hidden under the exit dialog.
	 */
	void ShowOhterText(boolean isShow,String A,String B,int X,int Y,int XS,int YS,int color,int index){
		if(!isShow){
		if(textcount<index){
			textcount++;
		}else{
			if(A !=null)
				TextUtil.renderText(g2, A, X,Y, color, 0, 0); 
			if(B !=null)
				TextUtil.renderText(g2,B, XS,YS, color, 0, 0);
		}		
		}
	}
	/**礼包*/
	void DrawSaleItem(){
		String Aa= "获得生命药X10";
		String Ba= "获得能量药X10";
		int WRX = 265;
		int WRY = 150;
		int WRY2= 180;
		// Centres the first line in a 270-pixel box at x 265, using the font's fixed character
		// width.
		WRX = (270-(Aa.length()*MyFont.setFontWidth)>>1)+WRX;		
		WRY = (WRY2-MyFont.setFontHeight>>1)+WRY-15;
		ShowOhterText(isExitGame, Aa, Ba, WRX, WRY, WRX, WRY+30, 0xffffff, 3);
	}
	void DrawNoOpengate(String A,int X,int Y){
		ShowOhterText(isExitGame, A, null, X, Y, 0, 0, 0xffffff, 3);
	}
	void DrawMoneynText(){
		String A="所需"+Data.BuyItemMoney(1)+"金币。";
		int WRX2 = 172;
		int WRY2= 260;
		// Centres the price line in a 375-pixel box at x 172, one font height above y 260.
		WRX2 = (375-(A.length()*MyFont.setFontWidth)>>1)+WRX2;
		WRY2 -=MyFont.setFontHeight;
		ShowOhterText(isExitGame, A, null, WRX2, WRY2, 0, 0, 0xffffff, 3);
	}
	void DrawSuiPianText(){
		String A=Text.GetSuiPianNumName+(SuiPianID+1);
		int WRX2 = 265;
		int WRY2 = 180;
		// Centres using the width of the name alone, so the appended number pushes the text
		// slightly right of centre.
		WRX2 = (270-(Text.GetSuiPianNumName.length()*MyFont.setFontWidth)>>1)+WRX2;		
		WRY2 = (WRY2-MyFont.setFontHeight>>1)+150;
		ShowOhterText(isExitGame, A, null, WRX2, WRY2, 0, 0, 0xffffff, 3);
	}
	/**
	 * Chooses one overlay text in a fixed order: shard, money, the gift on gate 701, locked gate,
	 * and otherwise the first-gate hint together with either the game-over text or the pause menu.
	 */
	void DrawGameOtherText(){
		if(ShowSuiPianText){
			DrawSuiPianText();
		}else if(ShowMoneyText){
			DrawMoneynText();
		}else if(BuyOpenGateSaleItem && !ScriptAction && MainState == 7 && gate == 701){
			DrawSaleItem();
			
		}else if(NoOpenGate){
			String A="未开启关卡不能进入！";
			int WRX2 = 114;
			int WRY2= 62;
			WRX2 = (411-(A.length()*MyFont.setFontWidth)>>1)+WRX2;		
			WRY2 = (260-MyFont.setFontHeight>>1)+WRY2;
			DrawNoOpengate(A, WRX2, WRY2);
		}else{
			if(ShowFirstGateText && !isExitGame){
			Paint.clip(g2);
			TextUtil.DrawRectText(g2, "传送门会随机触发各种奖励！", 0xffffff, 295, 235, 200, 100);	
			}
		if(IsGameOver)
		{
			TextUtil.drawPrint(g2, Text.ShopWord[11], 16777215, 160, 132, 320, 120, false, 0);
		}else 
		{
			PauseGame();
		}}
	}
	/**
	 * Reveals the win statistics one line at a time through RewardState. Each stage waits on
	 * Common.waitfor, and the coin icon then shrinks from SaleMoneyIndex/10 down to 1.0 before the
	 * money total and a screen shake appear.
	 */
	void DrawWinUI(){
		PlayWinUIFlash();
		if(DrawWin == true)
		{
			Data.setPassOverTime(false);
			int[] Time = { Data.playhour, Data.playminute, Data.playseconds};
			switch (RewardState) {
			case 0:
				Paint.showNum(g2, UIScreen.icon[10], Data.AttackTimes, 265,127, 18, 20, 0, -1);
				if(Common.waitfor(600)){
					RewardState =1;	
				}
				break;
			case 1:
				Paint.showNum(g2, UIScreen.icon[10], Data.AttackTimes, 265,127, 18, 20, 0, -1);
				Paint.showNum(g2, UIScreen.icon[10], Data.HeroBeHitTimes, 265,158, 18, 20, 0, -1);
				if(Common.waitfor(600)){
					RewardState =2;
				}
				break;
			case 2:
				Paint.showNum(g2, UIScreen.icon[10], Data.AttackTimes, 265,127, 18, 20, 0, -1);
				Paint.showNum(g2, UIScreen.icon[10], Data.HeroBeHitTimes, 265,158, 18, 20, 0, -1);
				Paint.showNum(g2, UIScreen.icon[10], Data.GateDgrees(),245,189, 18, 20, 0, -1);
				Paint.DrawPic(g2, UIScreen.icon[10], 299,189, 18, 20, 216, 0);
				if(Common.waitfor(600)){
					RewardState =3;
				}
				break;
			case 3:
				Paint.showNum(g2, UIScreen.icon[10], Data.AttackTimes, 265,127, 18, 20, 0, -1);
				Paint.showNum(g2, UIScreen.icon[10], Data.HeroBeHitTimes, 265,158, 18, 20, 0, -1);
				Paint.showNum(g2, UIScreen.icon[10], Data.GateDgrees(),245,189, 18, 20, 0, -1);
				Paint.DrawPic(g2, UIScreen.icon[10], 299,189, 18, 20, 216, 0);
				PassGateTime(235, 220,Time);
				if(Common.waitfor(300)){
					RewardState =4;
				}
				break;
			case 4:
				Paint.showNum(g2, UIScreen.icon[10], Data.AttackTimes, 265,127, 18, 20, 0, -1);
				Paint.showNum(g2, UIScreen.icon[10], Data.HeroBeHitTimes, 265,158, 18, 20, 0, -1);
				Paint.showNum(g2, UIScreen.icon[10], Data.GateDgrees(),245,189, 18, 20, 0, -1);
				Paint.DrawPic(g2, UIScreen.icon[10], 299,189, 18, 20, 216, 0);
				PassGateTime(235, 220,Time);
				g2.drawImageScale(UIScreen.icon[72], 245, 259, SaleMoneyIndex/10.0f, SaleMoneyIndex/10.0f);
				if(SaleMoneyIndex>10){
					SaleMoneyIndex--;
				}else{
					Paint.showNum(g2, UIScreen.icon[10], Data.GetGateMoney(gate),(UIScreen.icon[72].getWidth())+245,262, 18, 20, 0, -1);
					SaleMoneyIndex = 10;
					// HitScreen makes the shake fire once per win screen.
					if(HitScreen == false){	
						UM.setScreenTranslate(0, 3, 5);
						HitScreen = true;
					}
				}
				break;
			case 5:
				Paint.showNum(g2, UIScreen.icon[10], UM.attkillcou, 265,127, 18, 20, 0, -1);
				Paint.showNum(g2, UIScreen.icon[10], Data.HeroBeHitTimes, 265,158, 18, 20, 0, -1);
				Paint.showNum(g2, UIScreen.icon[10], Data.GateDgrees(),245,189, 18, 20, 0, -1);
				Paint.DrawPic(g2, UIScreen.icon[10], 281,189, 18, 20, 216, 0);
				PassGateTime(235, 220,Time);
				g2.drawImageScale(UIScreen.icon[72], 245, 259, SaleMoneyIndex/10.0f, SaleMoneyIndex/10.0f);
				Paint.showNum(g2, UIScreen.icon[10], Data.GetGateMoney(gate),(UIScreen.icon[72].getWidth())+245,262, 18, 20, 0, -1);		
				break;
			}
		}
	}
	/**
	 * Draws the loading clock as seconds (capped at 60) and hundredths since SetLoadingData, with
	 * 16 pixels per digit. Nothing more is drawn when s_iLoad is outside 0 to 100, since s_iLoad*7
	 * would leave the 0 to 700 range.
	 */
	void DrawLoading(){
		Paint.clearRect(g2, 0);
		if(s_iLoad*700/100 <0 || s_iLoad*700/100 > 700){
			return;
		}
		long currentSystemTime = System.currentTimeMillis();
		if(currentSystemTime - StartSystemTime>= 1000){ 
			StartSystemTime = currentSystemTime;
			Seconds++;
		}
		if(Seconds>=60){
			Seconds = 60;
		}
		// Milliseconds since the last whole second divided by 10, giving 0 to 99.
		int M_Seconds2 = (int) ((currentSystemTime - StartSystemTime)/10);
		if(Seconds<1){
			Paint.showNum(g2, UIScreen.icon[10], 0,500,30, 18, 20, 0, -1,15);
			Paint.showNum(g2, UIScreen.icon[10], 0,516,30, 18, 20, 0, -1,15);
		}else if(Seconds<10){
			Paint.showNum(g2, UIScreen.icon[10], 0,500,30, 18, 20, 0, -1,15);
			Paint.showNum(g2, UIScreen.icon[10], Seconds,516,30, 18, 20, 0, -1,15);
		}else{
			Paint.showNum(g2, UIScreen.icon[10], Seconds,500,30, 18, 20, 0, -1,15);
		}
		Paint.DrawPic(g2, UIScreen.icon[10], 532,30, 18, 20, 252, 0);

		if(M_Seconds2<1){
			Paint.showNum(g2, UIScreen.icon[10], 0,548,30, 18, 20, 0, -1,15);
			Paint.showNum(g2, UIScreen.icon[10], 0,564,30, 18, 20, 0, -1,15);
		}else if(M_Seconds2<10){
			Paint.showNum(g2, UIScreen.icon[10], 0,548,30, 18, 20, 0, -1,15);
			Paint.showNum(g2, UIScreen.icon[10], M_Seconds2,564,30, 18, 20, 0, -1,15);
		}else{
			Paint.showNum(g2, UIScreen.icon[10], M_Seconds2,548,30, 18, 20, 0, -1,15);
		}
		
		Paint.DrawBox(g2, 0, 340, 640, 3, 0xffffff);
	}
	/**
	 * Draws the shop page that matches ShopState; ControlShop handles input for the same state
	 * numbers.
	 */
	void DrawShop(){
		Map.SHOW_MAP(CameraX, CameraY, g2);
		gs.showActor();
		Paint.clip(g2);
		switch(ShopState)
		{
		case 1:
			UM.DrawShopBK(200, 32, true);
			UM.ShopSelRes(200, 32, true, false);
			break;
		case 2:
			UM.DrawShopBK(200, 32, false);
			UM.ShopSelRes(200, 32, false, false);
			break;
		case 3:
			UM.NewResTypeList(200, 32);
			break;
		case 4:
			UM.WeaponLvUp(200, 32);
			break;
		case 10:
			UM.DrawShopBK(200, 32, true);
			UM.ShopSelRes(200, 32, true, true);
			break;
		case 20:
			UM.DrawShopBK(200, 32, false);
			UM.ShopSelRes(200, 32, false, true);
			break;
		case 30:
			UM.NewResList(200, 32);
			break;
		case 40:
			UM.WeaponLvUpAbout(200, 32);
			break;
		case 100:
			UM.DrawShopBK(200, 32, true);
			UM.ShopSelRes(200, 32, true, false);
			UM.setResNumber(false, true, true);
			break;
		case 200:
			UM.DrawShopBK(200, 32, false);
			UM.ShopSelRes(200, 32, false, false);
			UM.setResNumber(false, true, false);
			break;
		case 300:
			UM.NewResAbout(200, 32);
			break;
		case 400:
			UM.isWeaponLvUp(200, 32);
			break;
		case 1000:
			UM.ShopSettlement(200, 32, true);
			break;
		case 2000:
			UM.ShopSettlement(200, 32, false);
			break;
		case 3000:
			UM.NewResCreat(200, 32);
			break;
		}
	}
	/**
	 * Runs the shop menu intro and pages. UIState 0 drops the tab column, 1 slides the buttons in
	 * (DrawShopButtonFlash moves it to 2), and 2 shows the page selected by the Menu number.
	 */
	public void ShowSecondMenu() {
		switch (UIState) {
		case 0:
			DrawShopBlackFlash();
			// The tabs fall from -400 with speed 150, which drops by 20: -400, -250, -120, -10,
			// 80. At 80 the screen shakes and UIState moves on.
			if (UI_XY[1][1] < 80) {
				UI_XY[1][1] += UI_Speed[1];
				UI_Speed[1] -= 20;
			} else if (UI_XY[1][1] > 80) {
				UI_XY[1][1] -= 5;
			} else {
				UI_XY[1][1] = 80;
				if (UIHitScreen) {
					UM.setScreenTranslate(1, 1, 3);
					UIHitScreen = false;
					UIState = 1;
				}
			}
			break;
		case 1:
			DrawShopBlackFlash();
			DrawShopButtonFlash();
			break;
		case 2:
			switch(UIScreen.getIfNumber("Menu")){
			case 0:
				ShopState = 0;
				break;
			case 1:
			{
				ShopState = 1;
				int heroHP = Data.getHeroHPing(HeroPoint);
				// Buff HP is taken out of the maximum so it can be drawn after it as a separate
				// +n.
				int maxHP = Data.getMaxHP(HeroPoint)-Data.BuffRes[1];
				int attack = Data.getAttack(HeroPoint);
				int maxSubAttack = Data.getMaxSubAttack(HeroPoint);
				Paint.showNum(g2, UIScreen.icon[10], heroHP, 389, 135, 18, 20, 0,-1,15);
				// The slash glyph goes right after the HP digits, 15 pixels per digit, and the
				// maximum follows one slot later.
				Paint.DrawPic(g2, UIScreen.icon[10], Data.ShowNumber(heroHP)*15+389, 135, 18, 20, 180, 0);
				Paint.showNum(g2, UIScreen.icon[10], maxHP, (Data.ShowNumber(heroHP)+1)*15+389, 135, 18, 20, 0,-1,15);
				Paint.showNum(g2, UIScreen.icon[10], attack, 389, 211, 18, 20, 0,-1,15);
				Paint.showNum(g2, UIScreen.icon[10], maxSubAttack, 389, 249, 18, 20, 0,-1,15);
				if(Data.BuffRes[1]>0){
					Paint.DrawPic(g2, UIScreen.icon[38], (Data.ShowNumber(heroHP)+1)*15+389+Data.ShowNumber(maxHP)*15, 135, 20, 20, 240, 0);
					Paint.showNum(g2, UIScreen.icon[38], Data.BuffRes[1], (Data.ShowNumber(heroHP)+1)*15+389+Data.ShowNumber(maxHP)*15+20, 135, 20, 20, 0,-1,15);
				}
				if(Data.BuffRes[0]>0){
					Paint.DrawPic(g2, UIScreen.icon[38], Data.ShowNumber(attack)*15+389+6, 211, 20, 20, 240, 0);
					Paint.showNum(g2, UIScreen.icon[38], Data.BuffRes[0], Data.ShowNumber(attack)*15+389+21, 211, 20, 20, 0,-1,15);
				}
				if(Data.BuffRes[2]>0){
					Paint.DrawPic(g2, UIScreen.icon[38], Data.ShowNumber(maxSubAttack)*15+389+6, 249, 20, 20, 240, 0);
					Paint.showNum(g2, UIScreen.icon[38], Data.BuffRes[2], Data.ShowNumber(maxSubAttack)*15+389+21, 249, 20, 20, 0,-1,15);
				}
				Paint.DrawPic(g2, UIScreen.icon[49], HeroUI_X+HeroUI_Speed, HeroUI_Y);
				// The hero portrait slides right 40 pixels per frame until it has moved its own
				// width plus 83, then shakes the screen once.
				if(HeroUI_Speed<UIScreen.icon[49].getWidth()+83){
					HeroUI_Speed+=40;
				}else{
					HeroUI_Speed = UIScreen.icon[49].getWidth()+83;
					if(UIHitScreen == true){						
						UM.setScreenTranslate(1, 1, 3);
						UIHitScreen = false;
					}
				}
				break;
			}
			case 2:
		    	ShopState = 2;
		    	break;
			case 3:
				ShopState = 3;
				ShowSkillLvUp();
				break;
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Greys out the first two super skills while they are locked after a gate purchase, and marks
	 * each skill above level 4 with icon 89.
	 */
	void ShowSkillLvUp(){
		int[] NX = {80,230,380,530};
		int[] A = {52,54};
		for(int j=0;j<Data.OpenSuperSkill.length;j++){
			if(Data.OpenSuperSkill[j] ==false && Data.isBuyOpenGate==true){
			g2.drawChangeImageColor(UIScreen.icon[A[j]], 0);
			}
		}
		for(int i=0;i<Data.SuperSkillLv.length;i++){
			if(Data.SuperSkillLv[i]>4){
			Paint.DrawPic(g2, UIScreen.icon[89], NX[i], 154);
			}
		}
	}
	/**
	 * Sets the start positions and speeds for the shop menu slides; the later motion is traced in
	 * DrawShopButtonFlash and ShowSecondMenu.
	 */
	public static void SetShopMenuData(){
		UIScreen.InitUI("InitShop_1");
		UI_XY = new int[10][2];
		UI_Speed = new int[10];
		UI_XY[0][0] = 672;
		UI_XY[0][1] = 3;				
		UI_Speed[0] = 200;	
		UIState = 0;
		UI_XY[1][0] = 62;
		UI_XY[1][1] = -400;				
		UI_Speed[1] = 150;
		UI_XY[2][0] = -80;
		UI_XY[2][1] = 0;				
		UI_Speed[2] = 20;	
		SelectMenuID = 0;
		SelectMessageID = 0;
		SaleMoneyX=1.0f;
		TurnMoneyDree = 0;
		MoneyActionState = 0;
		UIHitScreen = true;
	}
	public static void SetHeroUIData(){
		// The portrait starts just off the left edge, already moving at half its width.
		HeroUI_X = -UIScreen.icon[49].getWidth();
		HeroUI_Y = 122;
		HeroUI_Speed = UIScreen.icon[49].getWidth()/2;
	}
	/**
	 * Draws four coloured ellipses orbiting the hero, 90 degrees apart. The horizontal orbit is
	 * twice Arc_R and the vertical orbit half of it, so the orbit is flat. Actor positions carry 8
	 * fractional bits, hence the shift by 8.
	 */
	public static void ShowArc() {
		Actor A = act[HeroPoint];
		for (int i = 0; i < Color.length; i++) {
			g2.setClip(0, 0, 640, 384);
			g2.setColor(Color[i]);
			g2.fillArc((A.Xpos >> 8) - CameraX + Common.getSin_5_Line(Index + (i * 90), Arc_R * 2),
					(A.Ypos >> 8) - CameraY +Common.getCos_5_Line(Index + (i * 90) + 180, Arc_R / 2), 40, 20, 0, 360);

		}
		Index += 15;
		if (IsMax == false) {
			Arc_R++;
			if (Arc_R >= 80) {
				IsMax = true;
			}
		} else {
			Arc_R--;
			if (Arc_R <= 40) {
				IsMax = false;
			}
		}
	}
	/**
	 * Posted to the activity handler, like Exit, so the dialog window is built on that thread.
	 */
	static void ShowDalog(){
		Demo.m_midlet.handler.post(new Runnable() {
			@Override
	        public void run(){
	        	WindowShow.showWindow( true,Data.initDialog(DialogID),57,211,634,304,true);
	        }
	     });
	}

	/**
	 * Lays the small-map icons out five to a row from x 320, y 123; the last digit of each entry
	 * picks the icon, and other digits draw nothing.
	 */
	private void SmallMapUI(){
		int[] LastMap = Data.SmallLastMap;
		int MaxGate = LastMap.length;
		for(int i=0;i<MaxGate;i++){
			int StarX = UIScreen.icon[42].getWidth()-UIScreen.icon[43].getWidth()>>1;
			int StarY = UIScreen.icon[42].getHeight()-UIScreen.icon[43].getHeight()>>1;
			int IconW = UIScreen.icon[43].getWidth()+StarX;
			int IconH = UIScreen.icon[43].getHeight()+StarY;
			int DrawX = (IconW*(i%5))+320;
			int DrawY = (IconH*(i/5))+123;
			switch(LastMap[i]%10){
			case 1:
				Paint.DrawPic(g2, UIScreen.icon[42], DrawX, DrawY);				
				break;
			case 2:
				Paint.DrawPic(g2, UIScreen.icon[40], DrawX, DrawY);				
				break;
			case 3:
				Paint.DrawPic(g2, UIScreen.icon[43], StarX+DrawX, StarY+DrawY,7);				
				break;
			case 4:
				Paint.DrawPic(g2, UIScreen.icon[43], StarX+DrawX, StarY+DrawY);				
				break;
			case 5:
				Paint.DrawPic(g2, UIScreen.icon[41], DrawX, DrawY);				
				break;
			case 6:
				Paint.DrawPic(g2, UIScreen.icon[43], StarX+DrawX, StarY+DrawY,4);				
				break;
			case 7:
				Paint.DrawPic(g2, UIScreen.icon[43], StarX+DrawX, StarY+DrawY,3);				
				break;
			}
		}
	}
	private void Top(){
		UM.DrawTop();
		if (UM.isHelpMessge) {
			UM.DrawHelpMessge();
		} else {
			sc.ScriptAtion();
			UM.Top();
		}
	}
	/**
	 * Enemy is an inner class, so it needs an outer Game object; the one in Demo.game is used.
	 */
	public static void addEnemy(int actorID)
	{
		V_Enemy.addElement(Demo.game.new Enemy(actorID));
	}

	/**
	 * Adds an actor only if the list has room and the actor is of type 3, 4, 15 or 18 and not in
	 * state 30. The actor's V_Enemy_ID is set to the list size first, which is the index the new
	 * entry gets.
	 */
	public static void add_Enemy(int ID) {
		if (!IsFullEnemy()) {
			Actor enemy = act[ID];
			if ((enemy.Type == 3 && enemy.State != 30)
					|| (enemy.Type == 4 && enemy.State != 30)
					|| (enemy.Type == 15 && enemy.State != 30)
					|| (enemy.Type == 18 && enemy.State != 30))
			{
				enemy.V_Enemy_ID = getEnemyMax();
				Game.addEnemy(ID);
			}
		}
	}

	public static int getEnemy(int index)
	{
		return ((Enemy)V_Enemy.elementAt(index)).Enemy_ID;
	}
	public static int getEnemyMax()
	{
		return V_Enemy.size();
	}
	/**
	 * Ends a run: rebuilds the play UI, saves slot 0 if a gate purchase exists, refills HP and MP,
	 * reports the game over, and loads gate 701.
	 */
	public static void gameOver() {
		UIScreen.RemoveAllUI();
		InitGameMainUIData();
		if(Data.isBuyOpenGate==true){
			Data.saveGame(0);
		}
		Data.AddMP(Data.HeroSelect,Data.getMaxMP(Data.HeroSelect));
		Data.AddHP(Data.HeroSelect,Data.getMaxHP(Data.HeroSelect));
		/**	统计游戏结束*/
		TalkingData.GameOver(Data.getHeroLV(HeroPoint), gate+"");

		gate = 701;
		gotoMainState(2);
		UM.PlaySound(4);
	}
	/**
	 * Every state change should go through here when the screen being left may need to be returned
	 * to, since Record and PlayWinUI logic read GAME_OLD_STATE.
	 */
	static void gotoMainState(int MainStateID){
		GAME_OLD_STATE =MainState;
		MainState = MainStateID;	
	}
	public static void gotoPause() {
		UIScreen.RemoveAllUI();
		IsInterSystem = true;
		InitSystemMenu();
		UM.StopSound(-1);
		gotoMainState(9);
	}
	static void gotoSecondMenu_JingMai(){
		UM.selectResType=0;
		rightState =5;	
		MainState = 17;
		if(Task.getState(0)==2)
		{
		UM.RemoveBroadcast();
		UM.addBroadcast(Text.UsualText[161], -1);
		}
	}
	/**
	 * One frame of the game. Key edges come first so that every screen sees the same newly pressed
	 * keys; then the pause screen or the current state draws, followed by the shared overlays.
	 * Exceptions are printed instead of being thrown out of paint.
	 */
	private void inGame(Graphics graphics)
	{
		// Keys held now but not last frame. For example, holding up gives the up bit on the first
		// frame only, because the next frame's buffer already has it.
		s_iKeyUsed = (~s_iKeyBuffer & s_iKeyCode);
		s_iKeyBuffer = s_iKeyCode;
		g2 = graphics;
		Paint.clip(g2);
		
		try
	    {			
			// While paused by a phone call, only the two-line resume message is drawn, and the
			// frame ends.
			if (s_bGAME_PAUSED)
			{
			    Paint.clearRect(g2, 0);
				int lineW = MyFont.stringWidth(Text.UsualText[51])+40;
				int lineX = (640-lineW)>>1;
				g2.setColor(0xffffff);
				g2.drawLine(lineX, 192, lineW+lineX, 192);				
				TextUtil.renderText(g2, Text.UsualText[52], -1, 192-MyFont.setFontHeight-2, 0xffffff, 0xba0012, 20);
				TextUtil.renderText(g2, Text.UsualText[51], -1, 194, 0xffffff, 0xba0012, 20);
				ResetPointerPressed();
				return;
			}
			
			UIScreen.ShowUI(-1);

			if(!isExitGame)
			{
				switch(MainState)
				{
				case 1:
					LOGO();
					break;
				case 2:
					InitNewGate();
					break;	
				case 4:
					GameFilm();
					break;
				case 5:
					Menu();
					break;				
				case 6:
					Loading();
					break;
				case 7:
					GameMain();							
					break;
				case 8:
					Option();							
					break;
				case 9:
					PauseGame();
					break;
				case 11:
					About();
					break;
				case 14:
					Shop();
					break;
				case 16:
					MovieSubtitles();
					break;
				case 17:
					SecondMenu();
					break;
				case 18:
					Record();
					break;
				case 20:
					GameShop();
					break;	
				case 21:
					Top();
					break;
				case 22:
					EnterReward();
					break;			
				case 23:
					SelectNewGate();
					break;
				}
			}
			// The button UI draws and takes taps when no script runs, when a teach UI shows, during
			// gate loading (MainState 2), or on a choice, question or save screen a script opened.
			if (!ScriptAction || IsShowShopTeachUI || (IsShowTeachUI && !Data.OpenTeachKey[4]) || MainState == 2
					|| UIScreen.ScriptKeyScreen()) {
				UIScreen.ShowUI(100);
				UIScreen.ButtonHandle();
			}
			DrawWinUI();			
			UM.ScreenTranslate();
			// Input is consumed here and again at the end, so keys are cleared both before and
			// after the buy dialog runs.
			ResetPointerPressed();
			CheckHeroAction();
			DrawGameOtherText();
			SendOKUI();
			boolean Shop_giao = Buy.MessShoping;
			Buy.Buying();
			ResetPointerPressed();	
	    }catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Loads one of 19 image groups from saveImagID, one group per loading step. Groups 0 to 17
	 * each take groupNum/18 images, and group 18 takes the rest. For example, with 40 images
	 * groups 0 to 17 take two each and group 18 loads indices 36 to 39.
	 */
	static void initImageActor(int group)
	{
		int groupNum = saveImagID.length;
		int groupCount = groupNum / 18;
		if(group == 18)
		{
			for( int i = group * groupCount; i < groupNum; i++ )
			{
				 if( img_Actor[saveImagID[i]] == null )
				 {
					 img_Actor[saveImagID[i]] = Load.LoadImage( "/actor/"+saveImagID[i]+".png");
				 }
				 AutoRelease.Registered(AutoRelease.Type_Actor,saveImagID[i]);
			}
		}
		else{
		for (int i = group * groupCount; i < ((group + 1) * groupCount);
					i++)
		{
			if( img_Actor[saveImagID[i]] == null )
			{
				 img_Actor[saveImagID[i]] = Load.LoadImage( "/actor/"+saveImagID[i]+".png");
			}
			AutoRelease.Registered(AutoRelease.Type_Actor,saveImagID[i]);
		}}
		isLoadImage = true;
	}
	/**
	 * Marks every image index used by an anim referenced in s_byScript or by the UI's anim 12,
	 * then lists them ascending and without duplicates in saveImagID. It needs s_byScript loaded,
	 * so it runs at load step 16, after the script and map and before the image groups. ImageData
	 * values must be below img_Actor.length.
	 */
	static void initImageID()
	{
		int[] usedImage = new int[img_Actor.length];
		int i = 0;
		
		int j = s_byScript.length / ScriptDateLen;
		// then anim 12: the panels, lists and cursors that UM.DrawUImuster draws in a gate
		for( int i1 = 0; i1 <= j; i1++)
		{
			Anim actorAnim = anim[i1 < j ? s_byScript[(ScriptDateLen * i1 + 0)] : 12];
			if(actorAnim!=null&&actorAnim.data == true){
				for(int i2 = 0;i2 < actorAnim.ImageData.length;i2++)
				{
					if(usedImage[actorAnim.ImageData[i2]] != -1)
					{
						usedImage[actorAnim.ImageData[i2]] = -1;
						i++;
					}
				}
			}
		}
		saveImagID = new int[i];
		int k = 0;
		for( int i3 = 0; i3 < usedImage.length; i3++)
		{
			if (usedImage[i3] == -1) {
				saveImagID[k] = i3;
				k++;
			}
		}
		
	}
	/**
	 * keyDown and the other helpers below share one shape. They return false while a dialog or
	 * script runs, read the newly pressed keys when used is true or the held keys otherwise, and
	 * pass through nullkey and CheckKey. The _Super forms skip the dialog, script and keyPoint
	 * checks.
	 */
	static boolean keyDown(boolean used)
	{
		if ((UM.isDalog) || (ScriptAction)) {
			return false;
		}
		int i = used == true ? s_iKeyUsed : s_iKeyBuffer;
		if (!nullkey(i)) {
			// 0x900 is the mask getKeyCoder gives for codes -2 and 6, and it includes bit 8, the
			// '8' key's bit, so '8' works as down. The same holds for up (0x404, '2'), left
			// (0x1010, '4'), right (0x2040, '6') and fire (0x4020, '5').
			return CheckKey(i, 0x900);
		}
		return false;
	}
	static boolean keyDown_Super(boolean used)
	{		
		int i = used == true ? s_iKeyUsed : s_iKeyBuffer;
		return (i & 0x900)!=0;
	}
	static boolean keyFire(boolean used)
	{
		if ((UM.isDalog) || (ScriptAction)) {
			return false;
		}
		int i = used == true ? s_iKeyUsed : s_iKeyBuffer;
		if (!nullkey(i)) {
			return CheckKey(i, 0x4020);
		}
		return false;
	}

	static boolean keyFire_Super(boolean used)
	{
		int i = used == true ? s_iKeyUsed : s_iKeyBuffer;
		return (i & 0x4020)!=0;
	}
	
	static boolean keyLeft(boolean used)
	{
		if ((UM.isDalog) || (ScriptAction)) {
			return false;
		}
		int i = used ? Game.s_iKeyUsed : s_iKeyBuffer;
		if (!nullkey(i)) {
			return CheckKey(i, 0x1010);
		}
		return false;
	}
	static boolean keyLeft_Super(boolean used)
	{
		int i = used ? Game.s_iKeyUsed : s_iKeyBuffer;
		return (i & 0x1010) !=0;
	}

	static boolean keyRight(boolean used)
	{
		if ((UM.isDalog) || (ScriptAction)) {
			return false;
		}
		int i = used ? Game.s_iKeyUsed : s_iKeyBuffer;
		if (!nullkey(i)) {
			return CheckKey(i, 0x2040);
		}
		return false;
	}
	static boolean keyRight_Super(boolean used)
	{
		int i = used ? Game.s_iKeyUsed : s_iKeyBuffer;
		return (i & 0x2040)!=0;
	}
		
	static boolean keyUp(boolean used)
	{
		if ((UM.isDalog) || (ScriptAction)) {
			return false;
		}
		int i = used == true ? s_iKeyUsed : s_iKeyBuffer;
		if (!nullkey(i)) {
			return CheckKey(i, 0x404);
		}
		return false;
	}
	
	static boolean keyUp_Super(boolean used)
	{		
		int i = used == true ? s_iKeyUsed : s_iKeyBuffer;
		return (i & 0x404)!=0;
	}

	static boolean key_0(boolean used)
	{
		if ((UM.isDalog) || (ScriptAction)) {
			return false;
		}
		int i = used == true ? s_iKeyUsed : s_iKeyBuffer;
		if (!nullkey(i)) {
			return CheckKey(i, 1 << 0);
		}
		return false;
	}

	static boolean key_0_Super(boolean used)
	{		
		int i = used == true ? s_iKeyUsed : s_iKeyBuffer;
		return (i & 1 << 0)!=0;
	}
	
	static boolean key_1(boolean used)
	{
		if ((UM.isDalog) || (ScriptAction)) {
			return false;
		}
		int i = used == true ? s_iKeyUsed : s_iKeyBuffer;
		if (!nullkey(i)) {
			return CheckKey(i, 1 << 1);
		}
		return false;
	}
	
	static boolean key_1_Super(boolean used)
	{		
		int i = used == true ? s_iKeyUsed : s_iKeyBuffer;
		return (i & 1 << 1)!=0;
	}
		
	static boolean key_3(boolean used)
	{
		if ((UM.isDalog) || (ScriptAction)) {
			return false;
		}
		int i = used == true ? s_iKeyUsed : s_iKeyBuffer;
		if (!nullkey(i)) {
			return CheckKey(i, 1 << 3);
		}
		return false;
	}
	
	static boolean key_3_Super(boolean used)
	{		
		int i = used == true ? s_iKeyUsed : s_iKeyBuffer;
		return (i & 1 << 3)!=0;
	}
	
	static boolean key_7(boolean used)
	{
		if ((UM.isDalog) || (ScriptAction)) {
			return false;
		}
		int i = used == true ? s_iKeyUsed : s_iKeyBuffer;
		if (!nullkey(i)) {
			return CheckKey(i, 1 << 7);
		}
		return false;
	}
	
	static boolean key_7_Super(boolean used)
	{		
		int i = used == true ? s_iKeyUsed : s_iKeyBuffer;
		return (i & 1 << 7)!=0;
	}
	static boolean key_9(boolean used)
	{
		if ((UM.isDalog) || (ScriptAction)) {
			return false;
		}
		int i = used ? Game.s_iKeyUsed : s_iKeyBuffer;
		if (!nullkey(i)) {
			return CheckKey(i, 1 << 9 );	
		}
		return false;
	}
	static boolean key_9_Super(boolean used)
	{
		int i = used == true ? s_iKeyUsed : s_iKeyBuffer;
		return (i & 1 << 9 )!=0;	
	}
	/**
	 * Mask -1 matches any key bit, including the 0x100000 bit that CheckKey leaves in keyPoint.
	 */
	static boolean key_any(boolean used)
	{
		if ((UM.isDalog) || (ScriptAction)) {
			return false;
		}
		int i = used == true ? s_iKeyUsed : s_iKeyBuffer;
		if (!nullkey(i)) {
			return CheckKey(i,-1 );
		}
		return false;
	}
	static boolean key_star(boolean used)
	{
		if ((UM.isDalog) || (ScriptAction)) {
			return false;
		}
		int i = used ? Game.s_iKeyUsed : s_iKeyBuffer;
		if (!nullkey(i)) {
			return CheckKey(i,  1 << 18);
		}
		return false;
	}
	
	static boolean key_star_Super(boolean used)
	{
		int i = used == true ? s_iKeyUsed : s_iKeyBuffer;
		return (i & 1 << 18)!=0;	
	}
	static boolean key_well(boolean used)
	{
		if ((UM.isDalog) || (ScriptAction)) {
			return false;
		}
		int i = used ? Game.s_iKeyUsed : s_iKeyBuffer;
		if (!nullkey(i)) {
			return CheckKey(i, 1 << 19);
		}
		return false;
	}
	
	static boolean key_well_Super(boolean used)
	{
		int i = used == true ? s_iKeyUsed : s_iKeyBuffer;
		return (i & 1 << 19 )!=0;		
	}
	
	/**
	 * A missing or broken anim file is only logged; the Anim is left without data, and initAnim
	 * then stores null for it.
	 */
	static void loadAnimData(int animID, Anim targetAnim)
	{	
		try{
			targetAnim.readAnimData(Load.IS("/anim/"+animID+".anim"));
		}catch(Exception e){Data.out("LoadAnim:err-ID="+animID);}
	}

	/**
	 * True when a restriction is active and keyMask shares no bit with it, meaning the key must be
	 * ignored.
	 */
	static boolean nullkey(int keyMask)
	{
		return (keyPoint > 0) && ((keyPoint & keyMask) == 0);
	}
	
	public static void removeAllEnemy()
	{
		V_Enemy.removeAllElements();
	}
	/**
	 * Clears the actor's link, removes the entry, then renumbers the rest. For example, removing
	 * index 1 from A, B, C leaves A, C, and C's V_Enemy_ID becomes 1.
	 */
	public static void removeEnemy(int index)
	{
		act[getEnemy(index)].V_Enemy_ID=-1;
		V_Enemy.removeElementAt(index);
		for (int i = 0; i < getEnemyMax(); i++) {
			act[getEnemy(i)].V_Enemy_ID=i;
		}
	}
	/**
	 * Clears every key state and sets a delay, so a press still held through a screen change is
	 * not seen as new.
	 */
	public static void resetKey(int keyDelay)
	{
		s_iKeyDelay = keyDelay;
		s_iKeyBuffer = 0x0;
		s_iKeyUsed = 0x0;
		s_iKeyCode = 0x0;
		KeySave = 0x0;
	}
	/**
	 * Frees the current screen's resources, builds the main menu with the sound icon matching
	 * s_bIsSound, saves slot 0 if a gate purchase exists, and restarts the menu title animation
	 * from scale 1.6.
	 */
	public static void returnMenu() {
		ResetImage();
		UIScreen.InitUI("GameMenu");
		UIScreen.FindUIKey("UI76").setVisible(s_bIsSound);
		UIScreen.FindUIKey("UI77").setVisible(!s_bIsSound);
		s_iMainCounter = 0;
		s_iMenuItem = 1;
		UM.PlaySound(1);
		if(Data.isBuyOpenGate==true){
			Data.saveGame(0);
		}
		SaleMenuW = 1.6f;
		GameWinCloseAllKey=false;
		gotoMainState(5);
		IsGameOver = false;
		MenuShowState = 0;
		MoveMenuSpeed = 50;
		MoveMenuX = 640;
	}
	public static void setKeyPoint(int keyPoint) {
		Game.keyPoint = keyPoint;
	}
	@Override
	public void About() {		
		// Back returns to the main menu before the game has started, or to the pause menu once a
		// game is running.
		if (DO_KEY(65536))
		{
			if (!StartGame)	MainState = 5;
			else{
				s_iMainCounter = 0;	
				MainState = 9;
				
			}			
			UM.setTextReset();				
		}
		else if(s_byInfo == 2)
		{
			Paint.clearRect(g2, 866139);
			Paint.DrawBox(g2, 0, 0, 640, 7, 2440273);
			Paint.DrawBox(g2, 0, 7, 640, 7, 70433);
			Paint.DrawLine(g2, 0, 14, 640, 14, 0x000000);
			Paint.DrawLine(g2, 0, 15, 640, 15, 3568808);
			
			Paint.DrawLine(g2, 0, 360, 640, 360, 0x000000);
			Paint.DrawLine(g2, 0, 361, 640, 361, 3568808);
			
			Paint.DrawBox(g2, 0, 362, 640, 11, 2440273);
			Paint.DrawBox(g2, 0, 373, 640, 11, 70433);
			String soundText = s_bIsSound?Text.UsualText[70]+Text.UsualSign[0]+"开":Text.UsualText[70]+Text.UsualSign[0]+"关";
			int NX = (640-(MyFont.stringWidth(soundText)))>>1;
			TextUtil.renderText(g2, soundText, NX, 192, 0, 0xffffff, 20);
			TextUtil.renderSelection(g2, "更改", "返回");
			if (DO_KEY(49184)) {
				s_bIsSound = !s_bIsSound ? true:false;
				UM.PlaySound(1);
			}
		}
		else if(s_byInfo == 3)
		{
			UM.DarwText(g2,Text.getHelp());
			TextUtil.renderSelection(g2, null, "返回");
			if (keyDown(false))UM.setTextDown();
			else if(keyUp(false))UM.setTextUP();
		}
		else if(s_byInfo == 4)
		{
			UM.DarwText(g2,Text.getabout());
			TextUtil.renderSelection(g2, null, "返回");
			if (keyDown(false))UM.setTextDown();
			else if(keyUp(false))UM.setTextUP();
		}
	}
	
	/**
	 * Reports a gate the first time it is finished in this session; later finishes of the same
	 * gate only find it in gamegate and return.
	 */
	void AddGameGate() {
		for (int i = 0; i < gamegate.size(); i++) {
			if (gate == gamegate.elementAt(i).intValue()) {
				return;
			}
		}
		gamegate.addElement(gate);
		TalkingData.PassGate(gate+"", Data.getHeroLV(HeroPoint), Data.Money);
	}
	/**
	 * Steps the logo animation once per frame using s_iMainCounter. State 1 ends only when the
	 * counter is exactly 20 and state 3 only at exactly 40, so the scale changes in states 0 and 2
	 * must finish before those counts.
	 */
	void ChangeLoGo()
	{
		s_iMainCounter++;
		switch (LoGoState) 
		{
		case 0: 
			if (s_iMainCounter >= 5) 
			{
				// The spin accelerates: the angle grows by Speed, and Speed grows by 5 each frame.
				Dreen += Speed;
				Speed += 5;
				if (LoGoSaleW > 0.0F) 
				{
					LoGoSaleW -= 0.1F;
				} 
				else
				{
					LoGoSaleW = 0.0F;
					LoGoState = 1;
				}
			}
		    break;
		case 1: 
			Dreen += Speed;
			Speed += 5;
			if (s_iMainCounter == 20) 
			{
				LoGoState = 2;
				LoGoSaleW = 0.1F;
				// Swaps to the second logo image at scale 0.1, from which state 2 grows it.
				imgLogoS=imgLogoC; 
			}
		    break;
		case 2: 
			Dreen += Speed;
			Speed += 5;
			if (LoGoSaleW < 1.2F) 
			{
				LoGoSaleW += 0.2F;
			} 
			else 
			{
				// Puts the logo back at angle 0, upright, before it settles.
				if(Dreen%360!=0)Dreen=0;
				LoGoState = 3;
				LoGoSaleW = 1.2F;
			}
		    break;
		case 3: 
			if (LoGoSaleW > 0.8F) 
			{
				LoGoSaleW -= 0.1F;
			}
			else
			{
				LoGoSaleW = 0.8F;
			}
			if (s_iMainCounter == 40) 
			{
				LoGoState = 4;
				LoGoSaleW = 0.0F;
			}
		    break;
		// Frees the logo images, loads all data, anims and UI images, and moves to the loading
		// screen (state 6).
		case 4: 
			resetLOGO();
			LoGoState = 0;
			s_iMainCounter = 0;					
			s_iMenuState = 0;
			Data.LoadAllData();
			initAnim();
			UIScreen.initUIImage();
			UIScreen.InitIfData();
			SetLoadingData();
			gotoMainState(6);	
			break;
		default:
		    break;
		}
	}

	void CheckHeroAction()
	{

	}
	/**
	 * Input and logic for the shop page; it uses the same ShopState numbers that DrawShop draws.
	 */
	void ControlShop()
	{
		switch(ShopState)
		{
		case 1:
			UM.DrawShopBK(true);
			break;
		case 2:
			UM.DrawShopBK(false);
			break;
		case 3:
			UM.NewResTypeList();
			break;	
		case 4:
			UM.WeaponLvUp();
			break;	
		case 10:
			UM.ShopSelRes(true);
			break;
		case 20:
			UM.ShopSelRes(false);
			break;
		case 30:
			UM.NewResList();
			break;	
		case 40:
			UM.WeaponLvUpAbout();
			break;
		case 100:
			UM.ShopResNumber(true);
			break;
		case 200:
			UM.ShopResNumber(false);
			break;
		case 300:
			UM.NewResAbout();
			break;	
		case 400:
	    	 UM.isWeaponLvUp();
	    	 break;
		case 1000:
	    	 UM.ShopSettlement(true);
	    	 break;
		case 2000:
	    	 UM.ShopSettlement(false);
	    	 break;
		case 3000:
	    	 UM.NewResCreat();
	    	 break;
		}
	}
	/**
	 * Hides the buff banner (state -1), clears every buff flag and removes the buff UI.
	 */
	void DeleteShowBuffData(){
		BuffEffectState = -1;
		for(int i=0;i<ShowBuffEffect.length;i++){
		ShowBuffEffect[i] = false;		
	}
		UIScreen.RemoveUI("LoadingBuffImage");
	}

	public void GameFilm()
	{
		switch(FilmID)
		{
		case 1:
			Film_1();
			break;
		case 2:
			Film_2();
			break;
		case 3:
			Film_3();
			break;
		}
	}

	/**
	 * Gates that open with the buy panel get the panel's loading UI; all other gates get the
	 * normal play UI.
	 */
	void GameLoadAI(){
		UIScreen.RemoveAllUI();
		if(ShowGateMessbuy){
			UIScreen.InitUI("GateMessbuyLoading");
			SetGateMessbuyUIData();
		}else{
			InitGameMainUIData();
		}
	}

	@Override
	public void GameMain()
	{
		if(ShowGateMessbuy){
			gs.showOther();
			ShowGateMessbuyUI();
		}else if(CloseAllKey){
			gs.showOther();
			Data.DeleteSkillIcon();
		}else{
			if(BuyOpenGateSaleItem && !ScriptAction && gate == 701){
				UIScreen.InitUI("GetSaleItem");
			}
			if(s_bAllClear){
				PassAllGame();
			}else if(UM.isDalog){
				UM.renderDalog();
			}else if(UM.isHelpMessge){
				gs.showOther();
				UM.DrawHelpMessge();
			}else if(UM.isSelectAnswer){
				gs.showOther();
				UM.SelectAnswer();
			}else if(UM.isQuestionTheAnswer){
				gs.showOther();
				UM.QuestionTheAnswer();
			}else if(UM.isShowPickRes){
				gs.showOther();
				UM.ShowPickRes();
			}else if(UM.FlashScreen()){
				gs.Control();
				gs.showActor();
			}else{
				sc.ScriptAtion();
				gs.Control();
				gs.showOther();
				// A boss gate is won once every enemy is dead and the tracked enemy's Virtue[3] is
				// false. Clearing EnemyAttackID makes this block run only once.
				if(Data.IsBossGate(gate) && Data.EnemyAllDie && EnemyAttackID != -1 && !act[EnemyAttackID].Virtue[3]){
					if(act[HeroPoint].State != 0){
						act[HeroPoint].gotoState(0, true);
					}
					gs.showOther();
					UIScreen.InitUI("GateReward");
					DrawWinNumber = true;
					GameWinCloseAllKey = true;
					EnemyAttackID = -1;
				}else if(MainState == 7){
					sc.ArmyRush();
					sc.initScript();
					Data.DeleteSkillIcon();
					ShowBuffUI();
					UM.AttKillcouChangeWeaponint();
				}
			}
		}
	}

	@Override
	public void InitNewGate()
	{
		switch(pass)
		{
		case 0:
			ResetImage();
			IsHeroDie = false;
			Paint.setScreenClose();
			pass = 1;
			break;
		case 1:
			if(!Paint.drawEffect(g2)){
				setLoadingText();
				s_iLoad = 0;
				SetLoadingData();
				pass = 2;
			}
			break;
		case 2:
			Paint.clearRect(g2, 0);
			DrawLoading();
			LoadingText();
			switch(s_iLoad)
			{
			case 0:
				gs.resetsCamera();
				goHome = 0;
				removeAllEnemy();
				StartGame = true;
				s_bGameOver = false;
				keyBuffer = true;
				enemy_AI = true;
				Data.EnemyAllDie = false;
				ButtonPress = false;
				IsShowTeachUI = false;
				GameWinCloseAllKey = false;
				CloseAllKey = false;
				Data.EnemyMaxNumber = 0;
				Data.HitEnemeyID = -1;
				Data.NPCSignID = -1;
				EnemyID = -1;
				UM.showGateTimer = 0;
				UM.KeyAction = false;
				StartSystemTime = 0;
				EndSystemTime = 0;
				UM.CleanBullet();
				UM.setKeyHelpNumber(-1, -1);
				UM.CancelAllAnimCommand();
				UM.ResetRenderbox();
				UM.resetSttringRectAction();
				Data.SetHeroBuffTime();
				Data.InitGateRewardData();
				Data.SetBuyNpcData();
				UM.DeleteEnemyData();
				UM.InitHeroScaleData();
				Data.SetSuperSkillData();
				Data.SetSmallSkillData();
				TagPaoint = -1;
				break;
			case 4:
				Data.GameGate = Data.getS_DataID();
				if(!isTestStory){
					// The gate file is read only once per Game object, because isTestStory is set
					// afterwards.
					int initGate = Load.initGate("/gate.bin");
					if(initGate >= 0){
						Data.GameGate = initGate;
						gate = Data.GameGate % 1000;
					}
					isTestStory = true;
				}
				Data.out("关卡号： " + Data.GameGate);
				String aa = String.valueOf(Data.GameGate);
				// Script names have at least three digits: gate 5 loads "005" and gate 42 loads
				// "042".
				if (Data.GameGate<100) {
					while (aa.length()<3) {
						aa = "0"+aa;
					}
				}
				sc.LoadScript(aa);
				break;
			case 8:
				sc.initArmy(Data.GameGate);
				break;
			case 12:
				sc.initActorScript(gate);
				break;
			case 16:
				sc.initMap(gate);
				InitMotoRoadData();
				// initImageID needs the script loaded at step 4, and it must finish before the
				// image groups load at steps 20 to 92.
				initImageID();
				break;
			case 96:
				gs.initGameSource();
				break;
			case 100:
				ShowGateMessbuy = Data.CheckEveryBegenGate(gate);
				Data.InitWeaponData(gate);
				UM.PlaySound(2);
				if(Data.CheckSepicaGate(gate)){
					GameScreen.setCameraBound(64, 704);
				}
				if(ScriptAction){
					sc.ScriptAtion();
				}else{
					UM.showGateTimer = 30;
				}
				pass = 3;
				UIScreen.RemoveUI("Loading");
				break;
			// Steps 20, 24, up to 92 load image groups 0 to 18, since (s_iLoad-20)/4 maps 20 to 0
			// and 92 to 18.
			default:
				initImageActor((s_iLoad-20)/4);
				break;
			}
			s_iLoad += 4;
			break;
		case 3:
			if(UM.isDalog){
				UM.renderDalog();
				break;
			}
			Paint.setScreenOpen();
			// Gate 701 refills HP and MP and plays its own music; other gates play track 2.
			if(gate == 701){
				Data.AddMP(Data.HeroSelect,Data.getMaxMP(Data.HeroSelect));
				Data.AddHP(Data.HeroSelect,Data.getMaxHP(Data.HeroSelect));
				UM.DeleteHeroEnergyData();
				UM.PlaySound(14);
			}else{
				UM.PlaySound(2);
			}
			gs.ActionSprite();
			gs.ActionCamera();
			pass = 4;
			break;
		case 4:
			Map.SHOW_MAP(CameraX, CameraY, g2);
			MoToRoad();
			ElevatorMap();
			gs.showOther();
			// Play starts only after the open effect has finished; the loading counters are reset
			// here for the next gate.
			if(!Paint.drawEffect(g2)){
				StartSystemTime = 0;
				EndSystemTime = 0;
				pass = 0;
				s_iLoad = 0;
				isInitScreenFlash = true;
				SetSendOKData();
				MainState = 7;
				AddGameGate();
				DeleteShowBuffData();
				GameLoadAI();
			}
			break;
		}
	}

	@Override
	public void LOGO()
	{
		Paint.DrawBox(g2, 0, 0, 640, 384, 0xffffff);
		g2.mPaint.setAntiAlias(true);
		g2.mPaint.setFilterBitmap(true);
		g2.drawImageScaleRotate(imgLogoS, 320, 192, Dreen, LoGoSaleW, LoGoSaleW);
		ChangeLoGo();
	}

	/**
	 * Startup loading, one step per frame as s_iLoad climbs by 5: tasks at 5, text at 10, shared
	 * images at 25. At 100 it creates the game, applies the music setting, loads rewards and
	 * saves, and opens the menu.
	 */
	@Override
	public void Loading() {
		DrawLoading();
		switch (s_iLoad) {
		case 5:
			Task.LoadAllData();
			break;
		case 10:
			Text.LoadAllText();
			break;
		case 25:
			if (Data.Debug) {
				check = Load.LoadImage("/check.png");
			}
			Ima_Shadow = Load.LoadImage("/UI/yingzi.png");
			img_moneyNum = Load.LoadImage("/UI/moneyNum.png");
			img_listIcon = Load.LoadImage("/UI/listIcon.png");
			img_hitnum[3] = Load.LoadImage("/UI/hitnum3.png");
			img_hitnum[4] = Load.LoadImage("/UI/hitnum4.png");
			img_num[0] = Load.LoadImage("/UI/num0.png");
			img_BossBlood = Load.LoadImage("/UI/BossBlood.png");
			img_point = Load.LoadImage("/UI/point.png");
			img_line[0] = Load.LoadImage("/UI/line0.png");
			img_line[1] = Load.LoadImage("/UI/line1.png");
			break;
		case 100:
			s_iLoad = 0;
			s_bIsSound = true;
			newGame();
			dealWithMusic();
			Data.loadGameReward(0);
			for (int i = 0; i < Data.isGameSave.length; i++) {
				Data.isGameSave(i);
			}
			Data.loadGame(0);
			Buy.loadBuyDate();
			UIScreen.RemoveAllUI();
			returnMenu();
			return;
		}
		s_iLoad += 5;
	}

	/**
	 * Draws the current loading tip split to screen width; every line uses the x position that
	 * centres the first line.
	 */
	void LoadingText(){
		String[] lines = TextUtil.splitString(Text.loadinghelp[loadingTextSel], 640);
		for(int i=0;i<lines.length;i++){
			TextUtil.renderText(g2, lines[i], 640-MyFont.stringWidth(lines[0])>>1, 157+((MyFont.setFontHeight+4)*(i)), 0xffe400, 0, 20);
		}		
	}

	@Override
	public void Menu()
	{
		// The title image shrinks by 0.2 per frame from SaleMenuW. The else branch pins it at
		// exactly 1.0 and shakes the screen once, then state 1 keeps drawing it still.
		switch(MenuShowState)
		{
		case 0:
			g2.drawImageScale(UIScreen.icon[132], 20, -17, SaleMenuW, SaleMenuW);
			if(SaleMenuW > 1.0f){
				SaleMenuW -= 0.2f;
			}else{
				MenuShowState = 1;
				UM.setScreenTranslate(1, 1, 5);
				SaleMenuW = 1.0f;
			}
			break;
		case 1:
			g2.drawImageScale(UIScreen.icon[132], 20, -17, SaleMenuW, SaleMenuW);
			break;
		}
	}

	@Override
	public void Option()
	{
		Paint.clearRect(g2, 0);
		TextUtil.renderText(g2, Text.UsualText[163], -1, 192-MyFont.setFontHeight-4, 0xff0000, 0, 20);
		TextUtil.renderText(g2, Text.UsualText[64]+Text.UsualSign[6], -1, 196, 16770143, 0, 20);
		TextUtil.renderSelection(g2, "是", "否");
		// The two soft-key masks from getKeyCoder: 0x8000 answers yes and turns sound on, 0x10000
		// answers no and turns it off.
		if((0x8000 & s_iKeyUsed) != 0){
			s_bIsSound = true;
			returnMenu();
			UM.PlaySound(3);
		}else if((0x10000 & s_iKeyUsed) != 0){
			s_bIsSound = false;
			returnMenu();
		}
	}

	/**
	 * Draws hours, minutes and seconds as two-digit fields 54 pixels apart, adding a leading zero
	 * below 10, with separators drawn after the first and second fields. For example, {1, 5, 12}
	 * shows 01, 05, 12.
	 */
	void PassGateTime(int X, int Y, int[] Time){
		for(int k=0;k<3;k++){
			if(Time[k] < 10){
				Paint.showNum(g2, UIScreen.icon[10], 0, k*3*18+X, Y, 18, 20, 0, -1);
				Paint.showNum(g2, UIScreen.icon[10], Time[k], k*3*18+X+18, Y, 18, 20, 0, -1);
			}else{
				Paint.showNum(g2, UIScreen.icon[10], Time[k], k*3*18+X, Y, 18, 20, 0, -1);
			}
			if(k == 1){
				Paint.DrawPic(g2, UIScreen.icon[10], X+36, Y, 18, 20, 198, 0);
			}else if(k == 2){
				Paint.DrawPic(g2, UIScreen.icon[10], X+90, Y, 18, 20, 198, 0);
			}
		}
	}

	@Override
	public void PauseGame()
	{
		if(IsInterSystem && !isExitGame){
			Paint.DrawPic(g2, s_bIsSound ? UIScreen.icon[76] : UIScreen.icon[77], SysMenuX, SysMenuY);
			// The icon slides from -70 with speed 50, which drops by 2: -70, -20, 28, 74, 118,
			// 160. That passes 150, so it is pinned there.
			SysMenuX += SysMenuSpeed;
			SysMenuSpeed -= 2;
			if(SysMenuX >= 150){
				SysMenuX = 150;
				SysMenuSpeed = 0;
			}
		}
	}

	void PlayWinUIFlash(){
		if(DrawWinNumber && !ScriptAction){
			int X = 640-UIScreen.icon[56].getWidth()>>1;
			int Y = 384-UIScreen.icon[56].getHeight()>>1;
			// The reward frame grows from SaleRewardIndex/10 by 0.12 per frame to full size; only
			// then does the banner slide left to x 380.
			g2.drawImageScale(UIScreen.icon[56], X, Y, SaleRewardIndex/10.0f, SaleRewardIndex/10.0f);
			Paint.DrawPic(g2, UIScreen.icon[50], MoveRewardX, Y-15);
			if(SaleRewardIndex < 10.0f){
				SaleRewardIndex += 1.2f;
			}else{
				SaleRewardIndex = 10.0f;
				MoveRewardX -= MoveRewardSpeed;
				if(MoveRewardX > 380){
					MoveRewardSpeed -= 10;
				}else{
					MoveRewardX = 380;
					// The first arrival plays the sound, shakes the screen and sets DrawWin, which
					// lets DrawWinUI start showing the numbers.
					if(!DrawWin){
						UM.PlaySound(11);
						UM.setScreenTranslate(0, 3, 5);
						MoveRewardSpeed = 0;
						DrawWin = true;
					}
				}
			}
		}
	}

	@Override
	public void Record()
	{
		if(GAME_OLD_STATE == 5){
			UM.showUImuster(0, 0, 53, menuFrame/2);
			menuFrame++;
			menuFrame %= 16;
		}else{
			Map.SHOW_MAP(CameraX, CameraY, g2);
			gs.showOther();
		}
		UM.showUImuster(0, 0, 12, 100);
		UM.showUImuster(0, 0, 12, 127);
		StringBuffer buffer = new StringBuffer();
		for(int i=0;i<3;i++){
			if(i != saveItem){
				UM.showUImuster(0, i*54, 12, 128);
			}else{
				UM.showUImuster(0, i*54, 12, 129);
			}
			if(Data.isGameSave[i]){
				buffer.append(Text.UsualText[53]);
				buffer.append(Text.UsualSign[13]);
				buffer.append(Data.GameMONTH[i]);
				buffer.append(Text.UsualText[54]);
				buffer.append(Data.GameDATE[i]);
				buffer.append(Text.UsualText[55]);
				buffer.append(Data.GameHOUR[i]);
				buffer.append(Text.UsualSign[13]);
				buffer.append(Data.GameMINUTE[i] < 10 ? "0" : "");
				buffer.append(Data.GameMINUTE[i]);
				TextUtil.renderText(g2, buffer.toString(), 249, (48-MyFont.setFontHeight*2>>1)+120+i*54, 0, 12369084, 20);
				buffer.delete(0, buffer.length());
				buffer.append(Text.UsualText[154]);
				buffer.append(Text.UsualSign[13]);
				buffer.append(Data.PlayHour[i]);
				buffer.append(Text.UsualText[155]);
				buffer.append(Data.PlayMinute[i]);
				buffer.append(Text.UsualText[156]);
				buffer.append(Data.PlaySeconds[i]);
				buffer.append(Text.UsualText[157]);
				TextUtil.renderText(g2, buffer.toString(), 249, (48-MyFont.setFontHeight*2>>1)+120+MyFont.setFontHeight+i*54, 0, 12369084, 20);
				buffer.delete(0, buffer.length());
			}else{
				buffer.append(Text.UsualText[57]);
				buffer.append(Text.UsualText[56]);
				TextUtil.renderText(g2, buffer.toString(), -1, i*54+((48-MyFont.setFontHeight>>1)+120), 0, 12369084, 20);
				buffer.delete(0, buffer.length());
			}
		}
		TextUtil.renderSelection(g2, "确定", "返回");
		switch(s_iMenuState)
		{
		case 0:
			if(DO_KEY(49184)){
				// A filled slot opens a choice: in read mode, load or delete (answer set 3);
				// otherwise, load or overwrite (answer set 2). An empty slot goes straight to
				// starting a new game (read mode) or to saving.
				if(Data.isGameSave[saveItem]){
					TextUtil.releasePrintText(false);
					if(ReadOpen){
						UM.setSelectAnswer(3);
						s_iMenuState = 5;
					}else{
						UM.setSelectAnswer(2);
						s_iMenuState = 1;
					}
				}else if(ReadOpen){
					s_iMenuState = 6;
				}else{
					s_iMenuState = 7;
				}
				resetKey(0);
			}else if(DO_KEY(65536)){
				MainState = GAME_OLD_STATE;
			}
			// 5140 is 4112|1028 (left or up) and 10560 is 8256|2304 (right or down); the cursor
			// wraps between slots 0 and 2.
			if(DO_KEY(5140)){
				saveItem--;
				if(saveItem < 0){
					saveItem = 2;
				}
			}else if(DO_KEY(10560)){
				saveItem++;
				if(saveItem > 2){
					saveItem = 0;
				}
			}
			break;
		case 1:
		{
			UM.SelectAnswer();
			// Answers count from 1 here; only 1 and 2 move on.
			int answer = UM.SelectAnswer+1;
			if(answer == 2){
				UM.ResetSelectAnswer();
				s_iMenuState = 2;
			}else if(answer == 1){
				UM.ResetSelectAnswer();
				s_iMenuState = 4;
			}
			if(DO_KEY(65536)){
				s_iMenuState = 0;
			}
			break;
		}
		case 2:
		{
			int result = UM.renderYesNO(Text.UsualText[59]+Text.UsualText[56]+Text.UsualSign[6], "确定", "取消", -1);
			if(result == 1){
				if(GAME_OLD_STATE == 17){
					rightState = 0;
					UM.ResetRenderbox();
				}
				// newGame resets everything before the slot is loaded, and MainState 2 then loads
				// the saved gate.
				newGame();
				Data.loadGame(saveItem);
				TextUtil.releasePrintText(false);
				MainState = 2;
				s_iMenuState = 0;
			}else if(result == 2){
				s_iMenuState = 0;
				TextUtil.releasePrintText(false);
			}
			if(DO_KEY(65536)){
				TextUtil.releasePrintText(false);
				s_iMenuState = 0;
			}
			break;
		}
		case 3:
		{
			int result = UM.renderYesNO(Text.UsualText[61]+Text.UsualText[56]+Text.UsualSign[6], "确定", "取消", -1);
			if(result == 1){
				// Both record stores of the slot are deleted, and failures are ignored, so a slot
				// missing either store still ends up marked empty.
				try{
					RecordStore.deleteRecordStore(Data.SaveName+"-ID="+saveItem);
					RecordStore.deleteRecordStore(Data.SaveName+"-Bag-ID="+saveItem);
				}catch(Exception e){
				}
				Data.isGameSave[saveItem] = false;
				TextUtil.releasePrintText(false);
				s_iMenuState = 0;
			}else if(result == 2){
				s_iMenuState = 0;
				TextUtil.releasePrintText(false);
			}
			if(DO_KEY(65536)){
				TextUtil.releasePrintText(false);
				s_iMenuState = 0;
			}
			break;
		}
		case 4:
		{
			int result = UM.renderYesNO(Text.UsualText[60]+Text.UsualText[56]+Text.UsualSign[6], "确定", "取消", -1);
			if(result == 1){
				TextUtil.releasePrintText(false);
				Data.saveGame(saveItem);
				s_iMenuState = 0;
				MainState = GAME_OLD_STATE;
				UM.addBroadcast(Text.UsualText[42], 1);
			}else if(result == 2){
				s_iMenuState = 0;
				TextUtil.releasePrintText(false);
			}
			if(DO_KEY(65536)){
				TextUtil.releasePrintText(false);
				s_iMenuState = 0;
			}
			break;
		}
		case 5:
		{
			UM.SelectAnswer();
			int answer = UM.SelectAnswer+1;
			if(answer == 1){
				UM.ResetSelectAnswer();
				s_iMenuState = 2;
			}else if(answer == 2){
				UM.ResetSelectAnswer();
				s_iMenuState = 3;
			}
			if(DO_KEY(65536)){
				s_iMenuState = 0;
			}
			break;
		}
		case 6:
		{
			// Confirming a new game on an empty slot plays the intro film (loadCG(2)), which
			// starts the first gate when it ends.
			int result = UM.renderYesNO(Text.UsualText[62]+Text.UsualSign[6], "确定", "取消", -1);
			if(result == 1){
				if(GAME_OLD_STATE == 17){
					rightState = 0;
					UM.ResetRenderbox();
				}
				s_iMenuState = 0;
				TextUtil.releasePrintText(false);
				loadCG(2);
			}else if(result == 2){
				s_iMenuState = 0;
				TextUtil.releasePrintText(false);
			}
			if(DO_KEY(65536)){
				TextUtil.releasePrintText(false);
				s_iMenuState = 0;
			}
			break;
		}
		case 7:
		{
			int result = UM.renderYesNO(Text.UsualText[63]+Text.UsualSign[6], "确定", "取消", -1);
			if(result == 1){
				TextUtil.releasePrintText(false);
				Data.saveGame(saveItem);
				s_iMenuState = 0;
				MainState = GAME_OLD_STATE;
				UM.addBroadcast(Text.UsualText[42], 1);
			}else if(result == 2){
				s_iMenuState = 0;
				TextUtil.releasePrintText(false);
			}
			if(DO_KEY(65536)){
				TextUtil.releasePrintText(false);
				s_iMenuState = 0;
			}
			break;
		}
		}
	}

	/** 第二菜单里只读按键的页：脚本 49 的经脉（rightState 5，是否 50）和任务列表（6） */
	static boolean isSecondMenuKeyPage(){
		return rightState==5||rightState==50||rightState==6;
	}

	@Override
	public void SecondMenu()
	{
		if(isSecondMenuKeyPage()){
			// on the same anim 12 panel as the shop's pages (x,y = 200,32; the money at x+100,y+252)
			if(rightState==6){
				UM.TaskMenu(200, 32);
			}else{
				UM.JingMai(200, 32);
			}
			if(UM.isHelpMessge){
				UM.DrawHelpMessge();
			}else if(rightState==6){
				UM.TaskMenu();
			}else if(rightState==5){
				UM.JingMai();
			}else{
				UM.JingMai_son();
			}
			return;
		}
		ShowSecondMenu();
		if(UM.isHelpMessge){
			UM.DrawHelpMessge();
		}
	}

	@Override
	public void Shop()
	{
		DrawShop();
		if(UM.isHelpMessge){
			UM.DrawHelpMessge();
		}else{
			sc.ScriptAtion();
			ControlShop();
		}
	}
	
	void initAnim() {
		// Every anim slot without loaded data is stored as null. Images are not loaded here;
		// img_Actor is only sized, and gates fill it later.
		int i = Data.AnimMax;
		anim = new Anim[i];
		img_Actor = new Image[Data.AnimImageMax];
		for (int k = 0; k < i; k++) {
			Anim newAnim = new Anim();
			loadAnimData(k, newAnim);
			anim[k] = (newAnim.data ? newAnim : null);
		}
	}
	
		
	public void initLOGO() {
		imgLogoS = Load.LoadImage("/logo_s.png");
		imgLogoC = Load.LoadImage("/logo_c.png");
		LoGoSaleW = 1.0f;
		LoGoState = 0;
		Dreen = 0;
		Speed = 0;
		MainState = 1;
	}

	public void loadCG(int FID)
	{
		// Film 1 needs the gate's script, actors and map loaded to draw its scene; films 2 and 3
		// only need their first text, and film 2 also needs anim 55.
		switch(FID)
		{
		case 1:
			Data.GameGate = Data.getS_DataID();
			
			String aa = String.valueOf(Data.GameGate);
			if (Data.GameGate<100) {
				while (aa.length()<3) {
					aa = "0"+aa;
				}
			}
			
			sc.LoadScript(aa);
			sc.initActorScript(gate);
			sc.initMap(gate);
			gs.initGameSource();
			initAnimImage(anim[54]);
			break;
		case 2:
			CGText = Text.getDalog(49)[0];
			initAnimImage(anim[55]);
			break;
		case 3:
			NewCGText = new String[3];
			NewCGText[0] = Text.getDalog(97)[0];
			break;
		}
		FilmID = FID;
		MainState = 4;
	}

	/**
	 * Resets script, task and player data for a fresh run that starts at gate 101; the caller must
	 * still switch to MainState 2 to load it.
	 */
	void newGame(){
		TextUtil.releasePrintText(false);
		s_bAllClear = false;
		UM.isDalog = false;
		UM.isHelpMessge = false;
		isInitScreenFlash = true;
		UM.IsShowEnergyUI = true;
		sc.resetScript();
		Task.NewData();
		Data.newAllData();
		Data.StopTimer();
		Data.InitGateRewardData();
		Data.loadHeroBag(0);
		UM.DeleteHeroEnergyData();
		nextDoorID = 0;
		GateID = 0;
		gate = 101;
	}

	@Override
	public void gotoSecondMenu(int MID){
		UM.selectResType=0;
		rightState =MID;	
		MainState = 17;
		// Task 0 at state 2 gets its hint broadcast when menu 0 is opened.
		if(MID==0&&Task.getState(0)==2)
		{
		UM.RemoveBroadcast();
		UM.addBroadcast(Text.UsualText[160], -1);
		}
	}

	@Override
	public void gotoShop(int type){
		// Types 2, 4 and 5 all open the list page (ShopState 1) with item sets 0, 2 and 3; type 1
		// uses set 1; type 3 opens the new-item page; type 7 opens weapon upgrades. Any other type
		// keeps the previous ShopState but still enters the shop.
		switch(type)
		{
		case 1:
			UM.initShopResData(1);
			UM.selectResType = 1;
			ShopState = type;
			break;
		case 2:
			UM.initShopResData(0);
			UM.selectResType = 0;
			ShopState = 1;
			break;
		case 3:
			ShopState = type;
			UM.selectResType = -1;
			UM.initNewResData(0);
			break;
		case 4:
			UM.initShopResData(2);
			UM.selectResType = 0;
			ShopState = 1;
			break;
		case 5:
			UM.initShopResData(3);
			UM.selectResType = 0;
			ShopState = 1;
			break;
		case 7:
			UM.initWeaponLvUpData();
			ShopState = 4;
			break;
		}
		ShopPoint = 0;
		ShopResNuber = 0;
		UM.ResetRenderbox();
		MainState = 14;
	}

	@Override
	public void quitSecondMenu() {
		CopyList = null;
		UM.RML_sPoint = 0;
		UM.RML_frame = 0;
		UM.selectResType=0;
		UM.ResetRenderbox();
		UM.resetSttringRectAction();
		TextUtil.releasePrintText(false);
		rightState = 0;
		Common.SleepTime(0);
		// Leaving the menu while task 0 is at state 2 runs script 24. At state 3 the task moves to
		// state 4 and script 23 runs.
		if(Task.getState(0)==2)
		{
			UM.RemoveBroadcast();
			UM.addBroadcast(Text.UsualText[159], -1);
			sc.setScript(24);
		}
		if(Task.getState(0)==3){
			Task.setState(0, 4);
			sc.setScript(23);
		}
		MainState = 7;
	}
	/**退出商店*/
	@Override
	public void quitShop() {
		CopyList = null;
		ShopState = 0;
		UM.selectResType=0;
		doubleMoneyShop = false;
		UM.ResetRenderbox();
		UM.resetSttringRectAction();
		MainState = 7;
	}
	public void resetLOGO() {
		imgLogoS = null;
		imgLogoC = null;
		System.gc();
	}
	void setLoadingText(){
		String[] LoadingText = Text.loadinghelp;
		loadingTextSel++;
		loadingTextSel%=LoadingText.length;
	}

	public void paint(Graphics graphics)
	{
		inGame(graphics);
		if (Data.Debug == true) {
			Paint.DrawString(graphics, "FPS:"+RefreshFrame, 0xff0000, 640, 0, 24);
		}
	}
	public void GameMemory(Graphics graphics)
	{
		// All figures are in kilobytes; the usage rate is (total - free) / total.
		float TM = (runtime.totalMemory() / 1024L);
		float Use = (runtime.totalMemory() / 1024L - runtime.freeMemory() / 1024L);
		float FM = (runtime.freeMemory() / 1024L);
		float PC = (TM - FM) / TM;
		graphics.setClip(0, 0, 640, 384);
		graphics.setColor(0xff0000);
		TextUtil.renderText(graphics, "游戏内存: " + (int) TM, 0, 200, 0xffe400, 0, 0);
		TextUtil.renderText(graphics, "游戏中使用内存: " + (int) Use, 0, 240, 0xffe400, 0, 0);
		TextUtil.renderText(graphics, "游戏空闲内存: " + (int) FM, 0, 280, 0xffe400, 0, 0);
		TextUtil.renderText(graphics, "内存使用率: " + (int) (100.0F * PC) + "%", 0, 320, 0xffe400, 0, 0);
	}
	public void InitOption() {
		MainState = 8;
	}
	/**
	 * Phone call start: keys and sound stop, and once the game has started the pause screen takes
	 * over every frame. callEnd only clears s_bPHONE.
	 */
	public void call() {
		resetKey(0);
		UM.StopSound(-1);
		if (MainState>0) {
			s_bGAME_PAUSED = true;
			
		}
		s_bPHONE = true;
	}
	public void callEnd()
	{
		s_bPHONE = false;
	}
	public void dealWithMusic()
	{
		// Follows the music flag of the billing SDK at startup, stopping music and effects and
		// turning game sound off when it is disabled.
		if(!GameInterface.isMusicEnabled){
			sound_MIDI.Stop();
			Sound_Effect.stopAllEffects();
			s_bIsSound = false;
		}
	}

	@Override
	public int getKeyCoder(int keyCode) {
        switch (keyCode) {
        case -22:case -7:case 22:
        	return 65536;
        case -21:case -6:case 21:
        	return 32768;
        case -5:case 20:
        	return 16416;
        case -4:case 5:
        	return 8256;
        case -3:case 2:
        	return 4112;
        case -2:case 6:
        	return 2304;
        case -1:case 1:
        	return 1028;
        case 35:case 106:
        	return 1<<19;
        case 42:case 117:
        	return 1<<18;
        case 48:case 109:
        	return 1<<0;
        case 49:case 114:
        	return 1<<1;
        case 50:case 116:
        	return 1<<2;
        case 51:case 121:
        	return 1<<3;
        case 52:case 102:
        	return 1<<4;
        case 53:case 103:
        	return 1<<5;
        case 54:case 104:
        	return 1<<6;
        case 55:case 118:
        	return 1<<7;
        case 56:case 98:
        	return 1<<8;
        case 57:case 110:
        	return 1<<9;
        default:        
      }	
		return 0;
	}

	/**
	 * Wrapper kept in V_Enemy holding the index of an enemy in act.
	 */
	public class Enemy {
		int Enemy_ID = 0;

		public Enemy(int actorID) {
			Enemy_ID = actorID;
		}
	}
}

/*
 * Runs the game's story scripts and its enemy waves. LoadScript puts a script table into
 * Game.ScriptDate and sets Game.ScriptAction, and GameScript then runs one block of rows per call:
 * column 0 is the command and column 7 the status (0 not started, 1 waiting, 99 done).
 * initActorScript builds Game.s_byScript and the actor index ranges that CreatActorCopy and
 * NewFlash search for free slots. initArmy loads wave data, and ArmyRush, called each frame,
 * switches between loading a wave's script and waking that wave's actors, then loads the gate's
 * END script after the last wave.
 */
package main;

import com.cyrivik.DYG.MM.V1.Demo;

import king86.Common;
import king86.Load;
import king86.Paint;
import king86.TextUtil;

public final class ScriptControl {
	/**
	 * Actor index ranges set by initActorScript: short offsets into Game.s_byScript divided by
	 * Game.ScriptDateLen. A Began value is inclusive and an End value exclusive, since slot
	 * searches stop at id >= NewActorEndID.
	 */
	int ScriptID=0, StoryActorBeganID, StoryActorEndID, MapActorBeganID, MapActorEndID, ActorBeganID, ActorEndID, NewActorBeganID, NewActorEndID, HeroFullPowerActor	;
	/**
	 * Set by setScript and consumed by initScript(), which loads the script named by ScriptID
	 * once.
	 */
	boolean initScript=false;
	/**
	 * Filled as NewActorEndID+2+i in initActorScript; with NewActorEndID 50 this gives 52..57, and
	 * AttackNumbers then gets 58..63.
	 */
	int[] HitNumber = new int[6];
	int[] AttackNumbers = new int[6];
	/**
	 * One row per wave, holding pairs of (actor value, delay); filled by initArmy and read by
	 * ArmyRush.
	 */
	int[][] ArmyDate;
	/**
	 * RushTime counts ArmyRush calls in the current wave's waiting phase; RushNumber is the index
	 * of the current wave.
	 */
	int RushTime, RushNumber;
	/**
	 * isRushStory true means the next ArmyRush loads the wave's script; isPassGateStory becomes
	 * true once the END script has been requested.
	 */
	boolean isRushStory, isPassGateStory;
	/**
	 * Does one GameScript step, and only while a script is active.
	 */
	void ScriptAtion() {
		if (Game.ScriptAction) {
			GameScript();
		}
	}

	/**
	 * Reads "/other_data/army{id/100}_{id}.txt", so id 305 gives army3_305.txt. A missing file
	 * returns early and leaves ArmyDate and the wave counters as they were. Non-numeric fields
	 * make parseInt throw.
	 */
	public void initArmy(int id) {
		String t = king86.Load.loadDataToUTF8("/other_data/army" + (id / 100)
				+ "_" + (id) + ".txt");
		if (t == null) {
			return;
		}
		String[] temp = TextUtil.splitString(t, "\n");
		// The wave count is the text between "Number:" and "#" on the first line. The file needs
		// at least that many following lines.
		int n = Integer.parseInt(TextUtil.splitString(temp[0], "Number:", "#")); // 波頭
		int[] number;
		ArmyDate = new int[n][];
		for (int i = 0; i < n; i++) {
			// Each wave line holds comma-separated numbers between ":" and "#".
			String[] s = TextUtil.splitString(TextUtil.splitString(temp[i + 1],
					":", "#"), ",");
			number = ArmyDate[i] = new int[s.length];
			for (int j = 0; j < s.length; j++) {
				number[j] = Integer.parseInt(s[j]);
			}
		}
		// Resets so the first ArmyRush call loads wave 0's script before any actor is woken.
		RushTime = 0;
		RushNumber = 0;
		isRushStory = true;
		isPassGateStory = false;
	}
	/**
	 * Does nothing while a script runs, while the hero plays a skill, when Data.CheckSepicaGate
	 * rejects the current gate, when the hero's HP is 0 or less, or when every wave is done.
	 * ArmyDate must have been loaded by initArmy first.
	 */
	void ArmyRush(){
		if (Game.ScriptAction) {
			return;
		}
		if (Data.CheckHeroPlaySkill()) {
			return;
		}else if (!Data.CheckSepicaGate(Game.gate)) {
			return;
		}
		if (Data.getHeroHPing(Data.HeroSelect) <= 0) {
			return;
		}
		if (RushNumber >= ArmyDate.length) {
			return;
		}    
		int actorID=0, delay=1;
		int[] ArmyNumberS = ArmyDate[RushNumber];
		// Two phases per wave. The phase set by isRushStory loads script "{GameGate}RESH{n}". The
		// next calls count frames, wake actors whose delay has passed, and check whether the wave
		// is cleared.
		if (!isRushStory) {
			RushTime++;
			// 每组两个值: 角色ID 和 等待时间
			for (int i = 0; i < ArmyNumberS.length; i+=2) {
				// The actor index is the value mod 1000, so 2012 gives actor 12. Java keeps the
				// sign, so negative entries stay negative and are skipped.
				actorID=(ArmyNumberS[i] % 1000);
				delay=ArmyNumberS[i+1];
				// waitforRush compares RushTime with delay/70. Delay 700 fires once RushTime
				// reaches 11, and any delay under 70 fires on the first counted call.
				if (actorID < 0 || !waitforRush(delay)){
					continue;
				}else if (Game.act[actorID].Virtue[3]&&Game.act[actorID].HP>0&&Game.act[actorID].State== (Game.act[actorID].Mode==35?2:31)) {
					int na=Game.act[actorID].Mode==35?3:32;
					Game.act[actorID].gotoState(na, true); 
				}  
			}
			// The wave stays open while any listed actor is still visible with HP above 0.
			for (int i = 0; i < ArmyNumberS.length; i+=2) {
				actorID=(ArmyNumberS[i] % 1000);
				if (actorID < 0 ){
					continue;
				}else if (Game.act[actorID].Virtue[3]&&Game.act[actorID].HP>0) {
					return;
				}  
			}
			// The wave is cleared, so the timer restarts and the next wave's script loads on the
			// next call.
			RushTime = 0;
			RushNumber++;
			// Clamping to the last index stops the exhausted-waves check from returning. Each
			// later call then re-checks the already cleared last wave and arrives here again,
			// polling Common.SleepTime(20) until it returns true and then loading the END script
			// only once.
			if (RushNumber >= ArmyDate.length) {
				RushNumber=ArmyDate.length-1;
				if (!isPassGateStory) {
				if (Common.SleepTime(20)) { 
					isPassGateStory = true;
					LoadScript(Data.GameGate+"END");
				}
				}else {
					Common.SleepTime(50);
				}
				return;
			}
			isRushStory=true;
		}else {
			LoadScript(Data.GameGate+"RESH"+RushNumber); 
			isRushStory=false;
		}
	}
	/**
	 * Converts a delay into a frame count by integer division by 70; the strict ">" adds one call.
	 */
	boolean waitforRush(int t){
		return RushTime>t/70;
	}
	/**
	 * Loads the pending script named by the decimal text of ScriptID, then clears the request.
	 */
	void initScript() {
		if (initScript) {
			LoadScript(ScriptID + "");
			initScript = false;
		}
	}

	/**
	 * Pads the id to three digits, so 7 loads "/scene/007.map"; ids of 1000 or more are used
	 * unpadded. The camera is reset to the origin and its bounds restored.
	 */
	void initMap(int id) {
		String mapName = id + "";
		while (mapName.length() < 3){mapName = "0" + mapName;	}
		king86.Map.initMapData("/scene/" + mapName + ".map", null);
		Game.CameraX = Game.CameraY = 0;
		GameScreen.ResetCameraBound();
	}
	
	/**
	 * Builds Game.s_byScript from five consecutive blocks: the gate script, the map script,
	 * Script_n, ST_Unknown and ST_Other. Every actor index range below comes from where each block
	 * starts. A file that fails to load counts as length 0.
	 */
	void initActorScript(int mapID) {

		// 角色分二部分,一:關卡佳和動作
		// 二:地圖加載角色和關卡位置變更的角色動作

		short[] Script_s = Load.initActorScript("/s_date/" + Data.GameGate
				+ ".bin");
		short[] Script_m = Load.initActorScript("/m_s_date/" + mapID + ".bin");// MapScript
		// Pool rows for actors created at run time: 33 rows of 11 shorts. Its length alone fixes
		// how wide the NewActorBeganID..NewActorEndID range is.
		short[] Script_n={
		/*000*/35,0,20,0,0,0,0,0,0,0,0,
		/*011*/36,0,20,0,0,0,0,0,0,0,0,
		/*022*/1,0,20,0,0,0,0,0,0,0,0,
		/*033*/7,0,20,0,0,0,0,0,0,0,0,
		/*044*/23,0,20,0,0,0,0,0,0,0,0,
		/*055*/5,0,20,0,0,0,0,0,0,0,0,
		/*066*/17,0,20,0,0,0,0,0,0,0,0,
		/*077*/32,0,20,0,0,0,0,0,0,0,0,
		/*088*/33,0,20,0,0,0,0,0,0,0,0,
		/*099*/42,0,20,0,0,0,0,0,0,0,0,
		/*110*/43,0,20,0,0,0,0,0,0,0,0,
		/*121*/37,0,20,0,0,0,0,0,0,0,0,
		/*132*/44,0,20,0,0,0,0,0,0,0,0,
		/*143*/24,0,20,0,0,0,0,0,0,0,0,
		/*154*/19,0,20,0,0,0,0,0,0,0,0,
		/*165*/13,0,20,0,0,0,0,0,0,0,0,
		/*176*/0,0,20,0,0,0,0,0,0,0,0,
		/*187*/0,0,20,0,0,0,0,0,0,0,0,
		/*198*/0,0,20,0,0,0,0,0,0,0,0,
		/*209*/0,0,20,0,0,0,0,0,0,0,0,
		/*220*/0,0,20,0,0,0,0,0,0,0,0,
		/*231*/0,0,20,0,0,0,0,0,0,0,0,
		/*242*/0,0,20,0,0,0,0,0,0,0,0,
		/*253*/0,0,20,0,0,0,0,0,0,0,0,
		/*264*/0,0,20,0,0,0,0,0,0,0,0,
		/*275*/0,0,20,0,0,0,0,0,0,0,0,
		/*286*/0,0,20,0,0,0,0,0,0,0,0,
		/*297*/0,0,20,0,0,0,0,0,0,0,0,
		/*308*/0,0,20,0,0,0,0,0,0,0,0,
		/*319*/0,0,20,0,0,0,0,0,0,0,0,
		/*330*/0,0,20,0,0,0,0,0,0,0,0,
		/*341*/0,0,20,0,0,0,0,0,0,0,0,
		/*352*/0,0,20,0,0,0,0,0,0,0,0,
			};
		 // These two blocks are appended after Script_n, so their actors lie at or beyond
		 // NewActorEndID, outside the range searched by CreatActorCopy and NewFlash.
		 short[] ST_Unknown = {
		/*00*/16,0,20,0,0,0,0,0,0,0,0,
		/*11*/16,0,20,0,0,0,0,0,0,0,0,
		/*22*/16,0,20,0,0,0,0,0,0,0,0,
		/*33*/16,0,20,0,0,0,0,0,0,0,0,
		/*44*/16,0,20,0,0,0,0,0,0,0,0,
		/*55*/16,0,20,0,0,0,0,0,0,0,0,
		};
		 short[] ST_Other = {
		 /*00*/16,0,20,0,0,0,0,0,0,0,0,
		 /*11*/16,0,20,0,0,0,0,0,0,0,0,
		 /*22*/16,0,20,0,0,0,0,0,0,0,0,
		 /*33*/16,0,20,0,0,0,0,0,0,0,0,
		 /*44*/16,0,20,0,0,0,0,0,0,0,0,
		 /*55*/16,0,20,0,0,0,0,0,0,0,0,
		 };
		// -----------Script Piont ----------------------- //
		int AddID = 0;// 用来计算指派到SCRIPT里面的角色ID基准
		ActorBeganID = AddID;// 0
		int sLength = 0;
		// ActorEndID changes only when the gate script loaded; otherwise it keeps its earlier
		// value.
		if (Script_s != null) {
			sLength = ActorEndID = Script_s.length;
		}
		int mLength = 0;
		if (Script_m != null) {
			mLength = Script_m.length;
		}

		// Dividing by Game.ScriptDateLen turns short offsets into actor indices. If it were 11,
		// with 22 gate shorts and 33 map shorts, the story actors would be 0..2, the map actors
		// 2..5 and the new actors 5..38, since Script_n's 363 shorts make 33.
		StoryActorBeganID = (AddID) / Game.ScriptDateLen;
		StoryActorEndID =(AddID + sLength) / Game.ScriptDateLen;

		MapActorBeganID = (AddID + sLength) / Game.ScriptDateLen;
		MapActorEndID = (AddID + sLength + mLength)
				/ Game.ScriptDateLen;
		NewActorBeganID = (AddID + sLength + mLength)
				/ Game.ScriptDateLen;
		NewActorEndID = (AddID + sLength + mLength
				+ Script_n.length)
				/ Game.ScriptDateLen;// Creat的新角色
		HeroFullPowerActor = NewActorEndID;
		for (int i = 0; i < HitNumber.length; i++) {
			HitNumber[i] = NewActorEndID + 2 + i;
		}
		for (int i = 0; i < AttackNumbers.length; i++) {
			AttackNumbers[i] = NewActorEndID + 2 + i + HitNumber.length;
		}
		
		// The copy order below must match the offsets used for the ranges above, or an actor index
		// would read another block's row.
		Game.s_byScript =new short[AddID+sLength + mLength
		                     				+ ST_Other.length + Script_n.length+ST_Unknown.length];
		if (Script_s!=null&&Script_s.length>0) {
			System.arraycopy(Script_s, 0, Game.s_byScript, 0, Script_s.length);
		}if (Script_m!=null&&Script_m.length>0) {
			System.arraycopy(Script_m, 0, Game.s_byScript, sLength, Script_m.length);
		}if (Script_n!=null&&Script_n.length>0) {
			System.arraycopy(Script_n, 0, Game.s_byScript, sLength + mLength, Script_n.length);
		}if (ST_Unknown!=null&&ST_Unknown.length>0) {
			System.arraycopy(ST_Unknown, 0, Game.s_byScript, sLength + mLength + Script_n.length, ST_Unknown.length);
		}if (ST_Other!=null&&ST_Other.length>0) {
			System.arraycopy(ST_Other, 0, Game.s_byScript, sLength + mLength + Script_n.length+ ST_Unknown.length, ST_Other.length);
		}

		// The actor array is sized from the full script length, and sprites are reset for the new
		// set.
		GameScreen.initActor(Game.s_byScript.length);
		GameScreen.resetSprite();
	}

	/**
	 * Runs the block that starts at Game.ScriptPoint; column 6 of its first row gives the block
	 * size. Each row gets a start pass while its status is 0, then a poll while it is below 99.
	 * The block advances only when no row is left below 99.
	 */
	void GameScript() {
		int size = Game.ScriptDate[Game.ScriptPoint][6];
		boolean end = true;
		for (int i = Game.ScriptPoint; i < Game.ScriptPoint + size; i++) {
			Data.out("ScriptType = " + Game.ScriptDate[i][0]);
			// Commands that set status 1 without a poll case below (6, 7, 8, 17, 30, 38, 50) are
			// never set to 99 in this method. The block waits until code holding the row index (an
			// actor's ScriptPiont or UM.setScriptID) does so.
			if (Game.ScriptDate[i][7] == 0) {
				switch (Game.ScriptDate[i][0]) {
				case 1:  {
					setStory(Game.ScriptDate[i][1]);
					Game.GAME_OLD_STATE = Game.ScriptDate[i][2];
					Game.ScriptDate[i][7] = 99;
				}break; 
				case 2:  {
					setGoMap(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
					Game.ScriptDate[i][7] = 99;
				}break; 
				case 3: {
					Game.UM.PlaySound(Game.ScriptDate[i][1]);
					Game.ScriptDate[i][7] = 99;
				}break;
				case 4: {
					Game.UM.StopSound(Game.ScriptDate[i][1]);
					Game.ScriptDate[i][7] = 99;
				}break;
				case 5: {
					Game.UM.setDalog(Game.ScriptDate[i][1],
							Game.ScriptDate[i][2]);
					Game.ScriptDate[i][7] = 1;
				}break;
				case 6: { 
					setState(Game.ScriptDate[i][1], Game.ScriptDate[i][2],
							Game.ScriptDate[i][3] == 0, Game.ScriptDate[i][4], i);
					Game.ScriptDate[i][7] = 1;
				}break;
				case 7: {
					moveActor_X(Game.ScriptDate[i][1], Game.ScriptDate[i][2],
							i, Game.ScriptDate[i][3], Game.ScriptDate[i][4]);
					Game.ScriptDate[i][7] = 1;
				}break;
				case 8: {
					moveActor_Y(Game.ScriptDate[i][1], Game.ScriptDate[i][2],
							i, Game.ScriptDate[i][3], Game.ScriptDate[i][4]);
					Game.ScriptDate[i][7] = 1;
				}break;
				case 9: {

					setActorDirection(Game.ScriptDate[i][1],
							Game.ScriptDate[i][2] == 1);
					Game.ScriptDate[i][7] = 99;
				}break;
				case 10: {

					setActorVisible(Game.ScriptDate[i][1],
							Game.ScriptDate[i][2] == 1);
					Game.ScriptDate[i][7]=99;
				}break;
				case 11: { 
					setActorDie(Game.ScriptDate[i][1]);
					Game.ScriptDate[i][7] = 99;
				}break;
				case 12: {
					king86.Map.isBlackScreen = Game.ScriptDate[i][1] == 1;
					Game.ScriptDate[i][7] =99;
				}break;
				case 13: {
					setGameCG(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
					Game.ScriptDate[i][7] =99;
				}break;
				case 14: { 
					Paint.setScreenFlashType(Game.ScriptDate[i][1]);
					Game.ScriptDate[i][7] =99;
				}break;
				case 15: {
					// setActorGPS marks the row done itself.
					setActorGPS(i);
				}break;
				case 16: { 
					Game.s_bAllClear = true;
					Game.ScriptDate[i][7] =99;
				}break;
				case 17: { 
					int id = setActorBiaoQing(Game.ScriptDate[i][1],
							Game.ScriptDate[i][2]);
					// With no icon created (no free slot or a negative argument) there is nothing
					// to wait for.
					if (id < 0) {
						Game.ScriptDate[i][7] = 99;
					} else {
						Game.act[id].ScriptPiont = i;
						Game.ScriptDate[i][7] = 1;
					}
				} break;
				case 18: { 
					int gate = Game.ScriptDate[i][2];
					if (gate <= 0) {
						// A gate of 0 or less means the current Game.gate.
						gate = Game.gate;
					}
					Data.setS_DataID(gate, Game.ScriptDate[i][1]);
					Game.ScriptDate[i][7] =99;
				}break;
				case 19: {
					Game.act[Game.ScriptDate[i][1]].isCameryControl = Game.ScriptDate[i][2] != 0;
					Game.ScriptDate[i][7] =99;
				}break;
				case 20:     
				{
					// Places a type 17 actor at the actor in column 1, offset by columns 4 and 5
					// in pixels. Positions are 8-bit fixed point, so Xpos 25600 >> 8 is 100.
					int id = CreatActorCopy(17,Game.ScriptDate[i][3],false,(Game.act[Game.ScriptDate[i][1]].Xpos>>8)+Game.ScriptDate[i][4],(Game.act[Game.ScriptDate[i][1]].Ypos>>8)+Game.ScriptDate[i][5]);
					if (id<0) {
						// With no free slot the status stays 0, so the row is retried on the next
						// call.
						Data.out("All Actor useing,don't creat helpICON");
					} else {
						Game.act[id].counter1 = Game.ScriptDate[i][4]<<8;
						Game.act[id].counter2 = Game.ScriptDate[i][5]<<8;
						Game.act[id].FightingTimer = Game.ScriptDate[i][2];
						Game.ScriptDate[i][7]=99;  
					}
				}
				break;
				case 21: {
					// A non-negative column 4 points the camera at that actor by writing its pixel
					// position into columns 1 and 2.
					if (Game.ScriptDate[i][4] >= 0) {
						Game.ScriptDate[i][1] = Game.act[Game.ScriptDate[i][4]].Xpos >> 8;
						Game.ScriptDate[i][2] = Game.act[Game.ScriptDate[i][4]].Ypos >> 8;
					}
					GameScreen.setCamera(Game.ScriptDate[i][1],
							Game.ScriptDate[i][2], Game.ScriptDate[i][5],
							Game.ScriptDate[i][3] == 0);
					Game.ScriptDate[i][7]=1;
				}break;
				case 22: {
					Game.gs.resetsCamera();
					Game.ScriptDate[i][7]=1;
				}break;
				case 23: {
					// Status stays 0 until the camera call reports arrival, so the call repeats
					// each frame.
					if (GameScreen.comeCamera(Game.ScriptDate[i][1])) {
						Game.ScriptDate[i][7]=99;
					}
				}break;
				case 24: {
					if (GameScreen.goCamera()) {
						Game.ScriptDate[i][7]=99;
					}
				}break;
				case 25: {
					Game.UM.setFlashScreen(3);
					Game.ScriptDate[i][7]=99;
				}break;
				case 26: {
					Game.UM.setQuestionTheAnswer(Game.ScriptDate[i][1]);
					Game.ScriptDate[i][7] = 99;
				}break;
				case 27: {
					Data.isFullMP=Game.ScriptDate[i][1]==1;
					Game.ScriptDate[i][7] = 99;
				} break; 
				case 28: {
					Game.UM.setScreenAction(Game.ScriptDate[i][1],
							Game.ScriptDate[i][2]);
					Game.ScriptDate[i][7] = 99;
				}break;
				case 29: {
					Game.UM.setHelpMessge(Load.loadStringArrayOne("/dalog_data/"
							+ Game.ScriptDate[i][1] + ".t")[0]);
					Game.ScriptDate[i][7] = 99;
				}break;
				case 30: {
					Game.UM.setKeyHelpNumber(Game.ScriptDate[i][2],
							Game.ScriptDate[i][1]);
					Game.ScriptDate[i][7] = 1;
					Game.UM.setScriptID=i;
				}break;
				case 31: {
					Data.isFullPP=Game.ScriptDate[i][1]==1;
					Game.ScriptDate[i][7] = 99;
				}break;
				case 32: {
					Data.isFullPP=Game.ScriptDate[i][1]==1;
					Game.ScriptDate[i][7] = 99;
				}break;
				case 33: {
					Game.ScriptDate[i][7] = 1;
				}break;
				case 34: {
					Task.setState(Game.ScriptDate[i][1],Game.ScriptDate[i][2]);
					Game.ScriptDate[i][7] = 99;
				}break;
				case 35: {
					Game.ScriptDate[i][7] = 1;
				}break;
				case 36: {
					if (Game.ScriptDate[i][3]==-1) {
						GameScreen.ResetCameraBound();
					} else {
						GameScreen.setCameraBound(Game.ScriptDate[i][1],
								Game.ScriptDate[i][2]);
					}
					Game.ScriptDate[i][7] = 99;
				}break;
				case 37: {
					Data.TaskPoint = Game.ScriptDate[i][1];
					if (Data.TaskPoint >=0) {
					Game.UM.setHelpMessge(Data.getTaskAbout(Data.TaskPoint));
					}
					Game.ScriptDate[i][7] = 99;
				}break;
				case 38: {
					int id=CreatActorCopy(Game.ScriptDate[i][1], Game.ScriptDate[i][2], false, Game.ScriptDate[i][3],Game.ScriptDate[i][4]);
					// With no free slot no actor is created, so there is nothing to wait for.
					if (id < 0) {
						Game.ScriptDate[i][7]=99;
					} else {
						Game.act[id].ScriptPiont=i;
						Game.ScriptDate[i][7]=1;
					}
				}break;
				case 39: {
					Game.act[Game.ScriptDate[i][1]].isMapCollide=Game.ScriptDate[i][2]==1;
					Game.ScriptDate[i][7]=99;
				}break;
				case 40: {
					Game.UM.setSrceenEffect(Game.ScriptDate[i][1],
							Game.ScriptDate[i][2]);
					Game.ScriptDate[i][7] = 99;
				}break;
				case 41: {
					if (Game.ScriptDate[i][2]==1) {
						Game.UM.setSrceenColour(Game.ScriptDate[i][1]);
					}else {
						Game.UM.setCancelSrceenColour();
					}
					Game.ScriptDate[i][7]=99;
				}break;
				case 42: {
					System.out.println("This is a bug!");
					UIScreen.RemoveAllUI();
					Game.returnMenu();
					Game.ScriptDate[i][7]=99;
				}break;
				case 43: {
					Data.AddHeroMaigc(Game.ScriptDate[i][1],Game.ScriptDate[i][2]);
					Game.ScriptDate[i][7]=99;
				}break;
				case 44: {
					Data.setHEROBAG_ADD(Game.ScriptDate[i][1],Game.ScriptDate[i][2]);
					Game.ScriptDate[i][7]=99;
				}break;
				case 45: {
					Data.setSearchSubHeroBag(Game.ScriptDate[i][1],
							Game.ScriptDate[i][2], -1);
					Game.ScriptDate[i][7] = 99;
				}break;
				case 46: {
					Game.UM.setLine(); 
					Game.ScriptDate[i][7] = 99;
				}break;
				case 47: {
					Game.UM.setSelectAnswer(Game.ScriptDate[i][1]);
					Game.ScriptDate[i][7] = 99;
				}break;
				case 48: {
					Game.Buy.setMessageBuy(Game.ScriptDate[i][1]); 
					Game.IsShowWord=true;
					Game.CloseAllKey=true;
					Game.ScriptDate[i][7] = 99;
				}break;
				case 49: {
					Game.gotoSecondMenu_JingMai();   
					Game.ScriptDate[i][7] = 99;
				} break;
				case 50: {  
					setWaitState(Game.ScriptDate[i][1],i);
					Game.ScriptDate[i][7]= 1;
				} break;
				case 51: {  
					Data.AddMoney(Game.ScriptDate[i][1]);
					Game.ScriptDate[i][7]=99;
				} break;
				case 52: {  
					Data.isOpenPP=Game.ScriptDate[i][1]==1;
					Game.ScriptDate[i][7]=99;
				} break;
				case 53: {
					Data.isOpenHelpSkills=Game.ScriptDate[i][1]==1;
					Game.ScriptDate[i][7]=99;
				} break;
				case 54: {
					Data.setHeroTakeOff(Game.ScriptDate[i][1],Game.ScriptDate[i][2]);
					Game.ScriptDate[i][7]=99;
				} break;
				case 55: {
					Data.setHeroPickPutOn(Game.ScriptDate[i][1],Game.ScriptDate[i][2],false);
					Game.ScriptDate[i][7]=99;
				} break;
				case 56: {
					Data.setDeleteHeroPutOnEquip(Game.ScriptDate[i][1],Game.ScriptDate[i][2]);
					Game.ScriptDate[i][7]=99;
				} break;
				case 57: {
					Data.HeroXTemp = Game.act[Game.ScriptDate[i][1]].Xpos;
					Data.HeroYTemp = Game.act[Game.ScriptDate[i][1]].Ypos;
					Data.HeroZTemp = Game.act[Game.ScriptDate[i][1]].Zpos;
					Game.ScriptDate[i][7]=99;
				} break;
				case 58: {
					Game.ShowTouchAI =Game.ScriptDate[i][1]==1;
					UI.TeachPoint=Game.ScriptDate[i][2];
					Game.ScriptDate[i][7]=99;
				} break;
				case 59: { 
					Game.ScriptDate[i][7]=1;
				}break;
				case 60: { 
					Game.ScriptDate[i][7]=1;
				} break; 
				case 61: {
					if (!Game.IsShowTeachUI) {
						UIScreen.InitUI("JuQingTeach", "GameMainUI", false);
					}
					Game.IsShowTeachUI=Game.ScriptDate[i][1]==1;
					Game.ScriptDate[i][7]=99;
				} break;
				case 62: {
					if (Game.TeachActorState!=Game.ScriptDate[i][1]) {
						Game.TeachActorState=Game.ScriptDate[i][1]	;
					}
					Game.ScriptDate[i][7]=99;
				} break;
				case 63: {
					// The key flag is true only when column 1 equals column 2.
					Data.OpenTeachKey[Game.ScriptDate[i][1]]= Game.ScriptDate[i][1]==Game.ScriptDate[i][2];
					Game.ScriptDate[i][7]=99;
				} break;
				case 64: {
					Data.IsGetTaskItem[Game.ScriptDate[i][1]]=Game.ScriptDate[i][2]==1;
					Game.ScriptDate[i][7]=99;
				} break;
				case 65: {
					if (!Game.IsShowShopTeachUI) {
					UIScreen.InitUI("ShopTeach");
					}
					Game.IsShowShopTeachUI =Game.ScriptDate[i][1]==1;
					Game.ScriptDate[i][7]=99;
				} break;
				case 66: {
					king86.TextUtil.releasePrintText(false);
					Game.IsGameOver =Game.ScriptDate[i][1]==1;
					Game.ScriptDate[i][7]=99;
				} break;
				case 67: {
					Game.AllActorStop=Game.ScriptDate[i][1]==1;
					Game.ScriptDate[i][7]=99;
				} break;
				case 68: {
					Game.IsLaodEffect=Game.ScriptDate[i][1]==1;
					Game.ScriptDate[i][7]=Game.IsLaodEffect?1:99;
				} break;
				case 69: {
					Data.EnemyMaxNumber-=Game.ScriptDate[i][1];
				    Game.ScriptDate[i][7]=99; 
				} break;
				default:
					Data.out("Script err: null command");
				}
			}
			// The poll pass also runs in the same call that started the row.
			if (Game.ScriptDate[i][7] < 99) {
				switch (Game.ScriptDate[i][0]) {
				case 5:
					if (!Game.UM.isDalog) {
						Game.ScriptDate[i][7] = 99;
					}
					break; 
				case 21:
					if (!Game.CameraAction) {
						Game.ScriptDate[i][7] = 99;
					}
					break;
				case 22:
					if (!Game.CameraAction) {
						Game.ScriptDate[i][7] = 99;
					}
					break;
				case 33:
					if (Game.PointerRect(Game.ScriptDate[i][1],
							Game.ScriptDate[i][2], Game.ScriptDate[i][3],
							Game.ScriptDate[i][4])) {
						Game.ScriptDate[i][7] = 99;
					}
					break;
				case 35:
					// Post-increment timer. With column 1 = 3 and column 2 = 0, the values
					// compared are 0, 1, 2, 3, so the row finishes on the fourth poll.
					if (Game.ScriptDate[i][2]++ >= Game.ScriptDate[i][1]) {
						Game.ScriptDate[i][7] = 99;
					}
					break;
				case 59: {
					// Waits until the actor's type differs from column 2, then switches it to that
					// type with column 3's state. Types 35 and 36 also set the weapon index.
					if (Game.act[Game.ScriptDate[i][1]].Type != Game.ScriptDate[i][2]) {//35,36

						if (Game.ScriptDate[i][2]==35) {
							Data.WeaponPoint=2;
						}else	if (Game.ScriptDate[i][2]==36) {
							Data.WeaponPoint=1;
						}
						Game.act[Game.ScriptDate[i][1]].ChangeToActor(
								Game.ScriptDate[i][2], Game.ScriptDate[i][3]);
						Game.ShowTouchAI=false; 
						Game.ScriptDate[i][7] = 99;
					}
				}
				break;
				case 60: {
					Actor act=Game.act[Game.ScriptDate[i][1]] ;
					// Finishes when the actor in column 2 reports checkArrowY(384, column 1).
					if (Game.act[Game.ScriptDate[i][2]].checkArrowY(384, Game.ScriptDate[i][1])) {
					Game.ScriptDate[i][7] = 99;
					}
				}
				break;
				case 68: {
					// This is a two-step command. The start pass raises the flag (column 1 equal to
					// 1, else the row is done at once), and this poll loads the UI once and clears
					// the flag again.
					if (Game.IsLaodEffect) {
						UIScreen.InitUI("JuQingEffect", "GameMainUI", false);
					Game.IsLaodEffect=false;
					Game.ScriptDate[i][7]=99; 
					}
						
				} break;
				}
				// Any row still waiting keeps the whole block from advancing.
				end = false;
			}
		}
		if (end) {
			// Past the last row the script ends and input is returned.
			Game.ScriptPoint += size;
			if (Game.ScriptPoint >= Game.ScriptDate.length) {
				resetScript();
			}
		}
	}

	/**
	 * Skipped when MainState is 7 and the hero is dead. A missing file leaves Game.ScriptDate null
	 * and every other flag untouched. Otherwise input, hero scale and black screen are reset and
	 * the script starts at row 0.
	 */
	void LoadScript(String Name) {
		if (Game.MainState==7&&Data.getHeroHPing(Data.HeroSelect)<=0) {
			return;
		}else {
		Game.ScriptDate=Load.initScript("/story_data/" + Name + ".bin"); 
		if (Game.ScriptDate==null) {
				return;
			}
		}
		Game.keyBuffer=false;
		Game.HeroXscale=10;
		Game.HeroYscale=10;
		Game.IsHeroScale=false;
		king86.Map.isBlackScreen=false;
		Data.SetSuperSkillData();
		Game.ScriptPoint = 0;
		Game.ScriptAction = true;
		Game.UM.CancelAllAnimCommand();
		
	}

	/**
	 * Clears the script and both action flags and turns key buffering back on.
	 */
	void resetScript() {
		Game.ScriptDate=null;
		Game.ScriptPoint = 0;
		Game.ScriptAction = false;
		Game.ScriptAction_Battle = false;
		Game.keyBuffer = true;
		System.gc();
	}

	
	
	
	/**
	 * Skips null or invisible actors. It puts the actor into the given state with a target X; the
	 * offset is stored in 8-bit fixed point, and the row index is kept so the actor can refer back
	 * to its row.
	 */
	void moveActor_X(int act, int to, int ID, int Info1, int style) {
		if (Game.act[act] == null || !Game.act[act].Virtue[3]) {
			return;
		}
		Game.ScriptAction = true;
		Game.act[act].gotoState(style, true);
		Game.act[act].MoveToX = to;
	    Game.act[act].Xoffset=Info1<<8;
	 
		Game.act[act].ScriptPiont = ID;

	}

	/**
	 * Clearing Virtue[3] also makes the slot free for CreatActorCopy and NewFlash.
	 */
	void setActorDie(int act) {
		if (Game.act[act] != null) {
			Game.act[act].Virtue[2] = false;
			Game.act[act].Virtue[3] = false;
		}
	}

	void moveActor_Y(int act, int to, int ID, int Info1, int style) {
		if (Game.act[act] == null || !Game.act[act].Virtue[3]) {
			return;
		}
		Game.ScriptAction = true;
		Game.act[act].gotoState(style, true);
		Game.act[act].MoveToY = to;
	    Game.act[act].Yoffset=Info1<<8;
		Game.act[act].ScriptPiont = ID;
	}

	/**
	 * Puts an icon actor of type 1 42 pixels above the target actor. Returns -1 when either
	 * argument is negative or no slot is free.
	 */
	int setActorBiaoQing(int act, int typeBiaoQing) {
		int id = -1;
		if (act >= 0 && typeBiaoQing >= 0) {
			Actor a = Game.act[act];
			id = CreatActorCopy(1, typeBiaoQing, false, a.Xpos >> 8,
					(a.Ypos >> 8) - 42);
		}
		return id;
	}
	/**
	 * Writes straight into the given slot, with no free-slot check and no new Actor object, so
	 * callers choose the index.
	 */
	int CreatHitNumber(int id, int type, int State, boolean flag, int x, int y, int layer) {
		Game.act[id]. Virtue[0] = flag;
		Game.act[id]. Virtue[1] =false ;
		Game.act[id].Virtue[2] = true;
		Game.act[id].	Virtue[3] =true;
		Game.act[id]. Xpos=x<<8 ;
		Game.act[id].  Ypos=y<<8;
		Game.act[id].	isMapCollide=false;
		Game.act[id]. Layer =layer  ; 
		Game.act[id].ChangeToActor(type, State);
		Data.out("creat ID=(" + id + ")Actor-----Began=" + NewActorBeganID);
		return id;
	}
	/**
	 * Uses layer 200 and searches from NewActorBeganID.
	 */
	int CreatActorCopy(int type, int State, boolean flag, int x, int y) {
		return CreatActorCopy(type, State, flag, x, y, 200);
	}

	int CreatActorCopy(int type, int State, boolean flag, int x, int y,
			int layer) {
		return CreatActorCopy(NewActorBeganID, type, State, flag, x, y, layer);
	}

	/**
	 * 新建一个角色
	 * 
	 * @param id
	 *            开始的角色ID
	 * @param type
	 * @param State
	 * @param flag
	 * @param x
	 * @param y
	 * @param layer
	 * @return 新角色的ID, 没有空位时为-1
	 */

	int CreatActorCopy(int id, int type, int State, boolean flag, int x, int y,
			int layer) {
		// Recursive linear search through the created-actor range for a slot whose Virtue[3] is
		// false. The recursion is as deep as the number of busy slots passed over.
		if (id >= NewActorEndID) {
			Data.out("out of creat ID=(" + id + ")Actor! so All Actor useing.");
			id = -1;
		} else if (Game.act[id].Virtue[3]) {
			id = CreatActorCopy(id + 1, type, State, flag, x, y, layer);
		} else {
			// A fresh Actor replaces the old one, but the slot's InitmyID is carried over so its
			// identity stays tied to the index.
			int old = Game.act[id].InitmyID;
			Game.act[id] = new Actor();
			Game.act[id].Other = new ActorOther();
			Game.act[id].InitmyID = old;
			Game.act[id].myID = old;
			Game.act[id].Virtue[0] = flag;
			Game.act[id].Virtue[1] = false;
			Game.act[id].Virtue[2] = true;
			Game.act[id].Virtue[3] = true;
			Game.act[id].Xpos = x << 8;
			Game.act[id].Ypos = y << 8;
			Game.act[id].isMapCollide=false; 
			Game.act[id].Layer = layer;
			Game.act[id].ChangeToActor(type, State);
			Data.out("creat ID=(" + id + ")Actor-----Began=" + NewActorBeganID);
		}
	
		return id;
	}

	/**
	 * Like CreatActorCopy, but it starts from Game.sc's range, reuses the existing Actor via
	 * initData, and stores x and y unshifted, so callers pass fixed-point values.
	 */
	int NewFlash(int type, int State, boolean flag, int x, int y, int layer) {
		return NewFlash(Game.sc.NewActorBeganID, type, State, flag, x, y,
				layer);
	}

	/**
	 * 重用一个空闲角色
	 * 
	 * @param id
	 * @param type
	 * @param State
	 * @param flag
	 * @param x
	 * @param y
	 * @param layer
	 * @return id
	 */
	private int NewFlash(int id, int type, int State, boolean flag, int x,
			int y, int layer) {
		if (id >= NewActorEndID) {
			Data.out("Err:NewFlash() out of creat ID=(" + id
					+ ")Actor! so All Actor useing.");
			id = -1;
		} else if (Game.act[id].Virtue[3]) {
			id = NewFlash(id + 1, type, State, flag, x, y, layer);
		} else {

			Game.act[id].initData();
			Game.act[id].Virtue[0] = flag;
			Game.act[id].Virtue[1] = false;
			Game.act[id].Virtue[2] = true;
			Game.act[id].Virtue[3] = true;
			Game.act[id].Xpos = x;
			Game.act[id].Ypos = y;
			Game.act[id].Layer = layer;
			Game.act[id].ChangeToActor(type, State);

			Data.out("NewFlash() ID=(" + id + ") type=" + type + " state="
					+ State + "-----Began=" + NewActorBeganID);
		}
	
		return id;
	}

	/**
	 * For an actor below Z 0 it applies one step of vertical motion (Zpos by Zoffset<<8, then
	 * Zoffset by Zoffset_Jump); otherwise it goes to state 0. Either way the row index is kept.
	 */
	void setWaitState(int act, int ID) {
		Actor a = Game.act[act];
		if (a == null || !a.Virtue[3]) {
			return;
		}
		if (a.getZpos() < 0) {
			a.Zpos+=a.Zoffset<<8;
			a.Zoffset+=a.Zoffset_Jump;
		}else {
		a.gotoState(0, true);
		}
		Game.act[act].waitToState = 0;
		Game.act[act].ScriptPiont = ID;
	}

	/**
	 * A negative newType only changes state; otherwise the actor type changes too. resetTimer is
	 * true when the script's column 3 is 0.
	 */
	void setState(int act, int to, boolean resetTimer, int newType,
			int ScriptID) {
		if (Game.act[act] == null || !Game.act[act].Virtue[3]) {
			return;
		}
		if (newType < 0) {
			Game.act[act].gotoState(to, true);
		} else {
			Game.act[act].ChangeToActor(newType, to);
		}
		if (resetTimer) {
			Game.act[act].resetAnim(false);
		}
		Game.act[act].ScriptPiont = ScriptID;

	}

	/**
	 * Null or invisible actors are ignored.
	 */
	void setActorDirection(int act, boolean mode) {
		if (Game.act[act] == null) {
			return;
		}
		if (Game.act[act].Virtue[3] == false) {
			return;
		}
		Game.act[act].changeLorR(mode);
	}

	/**
	 * A map of 0 or less is ignored. The hero's position is saved when entering
	 * Data.SettingMagicGate from any gate other than Data.SettingWordlGate. The save to slot 0
	 * happens only when Data.isBuyOpenGate is set, and MainState 2 then takes over the gate
	 * change.
	 */
	void setGoMap(int map, int PassID) {
		Data.out("pass gate to " + map + "--" + PassID);
		if (map > 0) {
			if (map == Data.SettingMagicGate&&Game.gate != Data.SettingWordlGate) {
				Game.SaveHeroMapGPS();
			}
			Game.nextDoorID = PassID;
			Game.gate = map;
			Game.s_iMainCounter = 0;
			if (Data.isBuyOpenGate) {
				Data.saveGame(0);
			}
			UIScreen.RemoveAllUI(); 
			Game.MainState = 2;

		}
	}

	/**
	 * Leaves the current game screen, wraps the dialogue text at width 620 for the preamble, and
	 * switches to MainState 16.
	 */
	void setStory(int ID) {
		Game.returnMenu();
		String[] t = Load.loadStringArrayOne("/dalog_data/" + ID + ".t");
		Game.UM.preamble_text = TextUtil.splitString(t[0], 620);
		Game.MainState = 16;
	}

	/**
	 * Non-positive cg skips loading; a negative frame leaves Game.FilmFrame unchanged.
	 */
	void setGameCG(int cg, int FilmFram) {
		if (cg > 0) {
			Demo.game.loadCG(cg);
		}
		if (FilmFram >= 0) {
			Game.FilmFrame = FilmFram;
		}
	}

	/**
	 * Sets Virtue[3] directly, so it can also show a hidden actor again, unlike the other setters
	 * here.
	 */
	void setActorVisible(int act, boolean mode) {
		if (Game.act[act] == null) {
			return;
		}
		Game.act[act].Virtue[3] = mode;
	}

	void setActorXY(int act, int x, int y) {
		if (Game.act[act] == null) {
			return;
		}
		if (!Game.act[act].Virtue[3]) {
			return;
		}
		Game.act[act].Xpos = x << 8;
		Game.act[act].Ypos = y << 8;
	}

	void setCopyActorXY(int act, int act2) {
		if (Game.act[act] == null) {
			return;
		}
		if (!Game.act[act].Virtue[3]) {
			return;
		}
		Game.act[act].Xpos =Game.act[act2].Xpos;
		Game.act[act].Ypos =Game.act[act2].Ypos;
	}

	/**
	 * A non-negative column 5 copies that actor's fixed-point position; otherwise columns 2 and 3
	 * give pixel coordinates. A positive column 4 scrolls the camera to the actor.
	 */
	void setActorGPS(int ID) {
		if (Game.ScriptDate[ID][5]>=0) {//用角色位置
			setCopyActorXY(Game.ScriptDate[ID][1], Game.ScriptDate[ID][5]);
		}else {//用固定点
			setActorXY(Game.ScriptDate[ID][1], Game.ScriptDate[ID][2],
					Game.ScriptDate[ID][3]);
		}
		if (Game.ScriptDate[ID][4] > 0) {  
			GameScreen.cameraScroll(true, Game.act[Game.ScriptDate[ID][1]]);
		}
		Game.ScriptDate[ID][7] = 99;
	}

	/**
	 * Negative ids are ignored; the load itself happens later in initScript().
	 */
	void setScript(int i) {
		if (i >= 0) {
			initScript = true;
			ScriptID = i;
		}
	}

}

package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Issue 14: the gate-select door of the town 701, each kind of gate played to its end, and the
 * story pieces they carry. Every test boots to the menu and comes into the town as a game over
 * brings the hero there (gate 701, door 1); the special gates are entered through the
 * gate-select door's menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h384dp-land")
public class GatesTest {
	/** GameDoorMenu: Gate:n buttons (the zoom images) and 进入 / 返回, see data/ui.txt */
	static final int[][] GATE_XY = { { 40, 190 }, { 150, 80 }, { 330, 140 }, { 250, 275 }, { 530, 190 }, { 515, 55 } };
	GameDriver d;

	@Before
	public void town() {
		d = new GameDriver();
		assertTrue(d.until(() -> Game.MainState == 5, 600));
		Game.gate = 701;
		Game.sc.setGoMap(701, 1);
		assertTrue("town loaded", d.until(() -> Game.MainState == 7, 300));
	}

	@After
	public void done() {
		d.restoreErr();
		assertEquals("exceptions thrown in frames", 0, d.exceptions);
	}

	Actor hero() {
		return Game.act[Game.HeroPoint];
	}

	/** The hero steps onto the gate-select door (actor 6 of 701): the menu opens. */
	void atDoor() {
		Actor door = Game.act[6];
		hero().Xpos = door.Xpos;
		hero().Ypos = door.Ypos + (20 << 8);
		assertTrue("gate menu", d.until(() -> Game.MainState == 23, 10));
	}

	/** Test-only: the gates beyond the defaults open as a licensed player's exits open them. */
	void enter(int slot, int gate) {
		for (int i = 0; i < Data.OpenNewGate.length; i++) Data.OpenNewGate[i] = true;
		atDoor();
		d.tap(GATE_XY[slot][0], GATE_XY[slot][1]);
		d.frame();
		d.tap(60, 350); // 进入
		assertTrue("gate " + gate + " loaded", d.until(() -> Game.MainState == 7 && Game.gate == gate, 300));
		// The pre-gate buy panel: leave it as its EnterGameKey does.
		if (d.until(() -> UIScreen.getUI("GateMessbuy") != null, 60)) UIScreen.DoAction("EnterGame");
	}

	/** Frames, tapping on through dialogs and answering choices/questions with the 确定 button. */
	void play(int n) {
		for (int i = 0; i < n; i++) {
			if (Game.UM.isDalog) d.tap(320, 200);
			else if (Game.UM.isSelectAnswer || Game.UM.isQuestionTheAnswer) {
				d.tap(40, 352);
				d.frame();
			} else d.frame();
		}
	}

	/** Holds the joystick towards (x,y) for n frames. */
	void drive(int x, int y, int n) {
		d.touch(MotionEvent.ACTION_DOWN, 78, 296);
		for (int i = 0; i < n && Game.MainState == 7; i++) {
			d.touch(MotionEvent.ACTION_MOVE, x, y);
			d.frame();
		}
		d.touch(MotionEvent.ACTION_UP, x, y);
		d.frame();
	}

	/** Test-only: the enemies now on screen fall as a last blow fells them. */
	void fell() {
		for (int i = 0; i < Game.s_iLevel; i++) {
			Actor a = Game.act[i];
			if (a != null && a.Virtue[3] && a.HP > 0 && GameScreen.IsEnemyType(a.Type) && a.Mode != 35
					&& i < Game.sc.NewActorBeganID) {
				a.HP = 0;
				a.gotoState(21, true);
			}
		}
	}

	@Test
	public void townRefillsAndOpensTheShop() {
		Data.SubHP(Data.HeroSelect, Data.getMaxHP(Data.HeroSelect) - 1); // hurt, as from a fight
		Data.AddMP(Data.HeroSelect, -Data.getMaxMP(Data.HeroSelect));
		Game.sc.setGoMap(701, 1);
		assertTrue(d.until(() -> Game.MainState == 7, 300));
		assertEquals(Data.getMaxHP(Data.HeroSelect), Data.getHeroHPing(Data.HeroSelect));
		assertEquals(Data.getMaxMP(Data.HeroSelect), Data.getHeroMPing(Data.HeroSelect));
		hero().Xpos = 760 << 8; // past the old master's event (ShopTest meets him)
		drive(136, 296, 120); // right along the street into the shop NPC
		assertEquals("the NPC's shop", 14, Game.MainState);
	}

	@Test
	public void doorMenuLocksClosedGatesAndGoesBack() {
		atDoor();
		assertNotNull(UIScreen.getUI("GameDoorMenu"));
		assertTrue(Data.OpenNewGate[0]);
		assertFalse("unlicensed: 102 stays shut", Data.OpenNewGate[1]);
		d.tap(GATE_XY[1][0], GATE_XY[1][1]);
		d.frame();
		assertTrue(Game.NoOpenGate);
		assertEquals("the marker stays on the open gate", 0, Game.GateID);
		d.tap(570, 350); // 返回
		d.frames(10);
		assertEquals("back in the town", 7, Game.MainState);
		assertFalse(Game.NoOpenGate);
		// an open gate enters
		atDoor();
		d.tap(GATE_XY[0][0], GATE_XY[0][1]);
		d.tap(60, 350);
		d.frame();
		assertEquals("gate 101 loads", 2, Game.MainState);
		assertEquals(101, Game.gate);
	}

	@Test
	public void bossGateWinCountsAndPaysThenAllClear() throws Exception {
		enter(5, 609);
		play(150);
		Actor boss = Game.act[2];
		assertTrue(boss.isBoss);
		boss.HP = 60; // test-only: a short fight
		for (int i = 0; i < 400 && boss.HP > 0; i++) {
			hero().Xpos = boss.Xpos - (60 << 8);
			hero().Ypos = boss.Ypos;
			if (i % 3 == 0) d.tap(560, 300); else d.frame(); // the attack arc
		}
		drive(136, 296, 80); // as it falls, the hero walks on right to the gate's end
		assertTrue("GateReward opened", d.until(() -> Game.GameWinCloseAllKey, 30));
		assertNotNull(UIScreen.getUI("GateReward"));
		// the counts come up one by one on the wall clock (Common.waitfor)
		for (int i = 0; i < 500 && !(Game.RewardState >= 4 && Game.HitScreen); i++) {
			play(1);
			Thread.sleep(10);
		}
		assertTrue(Game.RewardState >= 4 && Game.HitScreen);
		assertEquals("the win screen shows in the gate", 7, Game.MainState);
		int money = Data.Money;
		// the end trigger's script may start meanwhile; the collecting tap waits for its dialog
		for (int i = 0; i < 300 && Data.Money == money; i++) {
			if (Game.UM.isSelectAnswer) play(1); else d.tap(320, 200);
		}
		assertEquals(money + Data.GetGateMoney(609), Data.Money);
		assertTrue(Game.IsPassGame);
		assertFalse(Game.DrawWin || Game.DrawWinNumber || Game.GameWinCloseAllKey);
		assertNull(UIScreen.getUI("GateReward"));
		// the collect opens the door, which shows the all-clear event; the hero stands on it: the ending
		for (int i = 0; i < 300 && Game.MainState != 16; i++) play(1);
		assertEquals("the ending story text", 16, Game.MainState);
		d.frames(20);
		d.tap(600, 352); // 跳过
		assertTrue("back to the menu", d.until(() -> Game.MainState == 5, 300));
	}

	@Test
	public void armyRushWavesToTheEnd() {
		enter(2, 201);
		assertTrue(Data.CheckSepicaGate(201));
		for (int wave = 0; wave < 6 && !Data.EnemyAllDie; wave++) {
			play(60);
			fell();
			d.frames(30);
		}
		assertTrue("all waves down", Data.EnemyAllDie);
		play(120); // the END script's dialog
		assertFalse(Game.ScriptAction);
		Actor door = Game.act[1];
		hero().Xpos = door.Xpos + (30 << 8);
		hero().Ypos = door.Ypos;
		assertTrue("back to the town", d.until(() -> Game.MainState == 7 && Game.gate == 701, 300));
	}

	@Test
	public void motorbikeRidesTheRoadToItsExit() {
		enter(3, 202);
		play(80);
		assertEquals("the motorbike", 25, hero().Type);
		// ride on after the riders, who gather at the road's end, and beat them with the attack arc
		for (int i = 0; i < 150 && !Data.EnemyAllDie; i++) {
			drive(136, 296, 8);
			for (int k = 0; k < 4; k++) d.tap(565, 324);
		}
		assertTrue("road cleared", Data.EnemyAllDie);
		assertTrue("the ride carries him into the door, back to the town",
				d.until(() -> Game.MainState == 7 && Game.gate == 701, 300));
	}

	@Test
	public void elevatorRisesToItsEnd() {
		enter(4, 203);
		play(80);
		fell();
		hero().Xpos = 400 << 8; // off the town door (x 160), which would leave before the film
		boolean film = false;
		for (int i = 0; i < 900 && !(film && Game.MainState == 7 && Game.gate == 701); i++) {
			if (Game.MainState == 4) {
				film = true;
				if (i % 10 == 0) d.tap(320, 200); else d.frame();
			} else if (Game.MainState == 18) { // Record, opened by the question: 返回 without saving
				d.tap(600, 352);
				d.frame();
			}
			else play(1);
		}
		assertTrue("Film_3 played", film);
		assertEquals(701, Game.gate);
	}

	/** Boss2's state-28 attacks with no free actor slot: no spawn, and the attack runs to its end. */
	@Test
	public void boss2AttackWithAFullPool() {
		enter(5, 609);
		play(150);
		Actor boss = Game.act[2];
		assertEquals(18, boss.Type);
		hero().Xpos = boss.Xpos - (200 << 8);
		GameDriver.fillPool();
		boss.counter1 = 0;
		boss.gotoState(28, true);
		assertTrue("the attack ends", d.until(() -> boss.State != 28, 40));
	}

	/** Boss1's state-35 spawns on frames 3 and 6 with no free actor slot: no spawn, no crash. */
	@Test
	public void boss1SpawnsWithAFullPool() {
		enter(5, 609);
		play(150);
		Actor boss = Game.act[2];
		boss.ChangeToActor(11, 0); // test-only: no gate here has Boss1, so the boss of 609 takes its type
		hero().Xpos = boss.Xpos - (200 << 8);
		GameDriver.fillPool();
		boss.gotoState(35, true);
		assertTrue("state 35 ends", d.until(() -> boss.State != 35, 60));
	}

	/** A buff door touched with no free actor slot: the buff applies without its effect actor. */
	@Test
	public void buffDoorWithAFullPool() {
		Actor door = Game.act[6];
		assertEquals(40, door.Type);
		door.Mode = 27; // test-only: the town's door of type 40 stands in for a buff door
		GameDriver.fillPool();
		int buff = Data.BuffType[0];
		hero().Xpos = door.Xpos;
		hero().Ypos = door.Ypos + (20 << 8);
		assertTrue("the door is used up", d.until(() -> !door.Virtue[3], 10));
		assertEquals(50, Data.BuffType[0]);
		Data.BuffType[0] = buff;
	}
}

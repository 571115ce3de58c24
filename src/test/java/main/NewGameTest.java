package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** New game from the main menu into gate 101, and the fight rules the gate rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h384dp-land")
public class NewGameTest {
	GameDriver d;

	/** Main menu → 开始游戏 → the film's captions (tapped on) → gate 101 loads → its opening dialog tapped away. */
	@Before
	public void newGame() {
		d = new GameDriver();
		assertTrue("main menu", d.until(() -> Game.MainState == 5, 600));
		d.frames(5);
		d.tap(540, 45);
		assertTrue("gate 101 in play", d.until(() -> {
			if (d.frame % 20 == 0) press(320, 200);
			return Game.MainState == 7 && !Game.UM.isDalog && !Game.ScriptAction;
		}, 1500));
		assertEquals(101, Game.gate);
	}

	@After
	public void done() {
		// statics outlive the test: the paid flag set below and the frozen enemy AI
		Data.isBuyOpenGate = false;
		Game.enemy_AI = true;
		d.restoreErr();
	}

	/** A tap held for two frames, as a finger is (dialogs read it on alternate frames). */
	void press(int x, int y) {
		d.touch(MotionEvent.ACTION_DOWN, x, y);
		d.frames(2);
		d.touch(MotionEvent.ACTION_UP, x, y);
	}

	Actor hero() {
		return Game.act[Game.HeroPoint];
	}

	/** Puts enemy act[i] dx pixels in front of the hero on his line, facing him. */
	Actor enemyAhead(int i, int dx) {
		Actor e = Game.act[i];
		e.Xpos = hero().Xpos + (dx << 8);
		e.Ypos = hero().Ypos;
		e.changeLorR(true);
		return e;
	}

	@Test
	public void newGameReachesGate101AndAFightKillsAnEnemy() {
		Actor hero = hero();
		assertNotNull(hero);
		assertTrue(hero.Virtue[3] && Data.getHeroHPing(Data.HeroSelect) > 0);
		// the joystick walks him right
		int x = hero.Xpos;
		d.touch(MotionEvent.ACTION_DOWN, 124, 296);
		d.touch(MotionEvent.ACTION_MOVE, 124, 296);
		d.frames(10);
		d.touch(MotionEvent.ACTION_UP, 124, 296);
		assertTrue("walked", hero.Xpos > x);
		// the attack button against the first enemy until it dies
		Actor e = Game.act[1];
		assertTrue(GameScreen.IsEnemyType(e.Type));
		Game.enemy_AI = false;
		assertTrue("enemy killed", d.until(() -> {
			if (e.HP > 0) {
				enemyAhead(1, 90);
				d.tap(565, 324);
			}
			return e.HP <= 0 && e.State >= 21 && e.State <= 23;
		}, 400));
		assertTrue("combo counter", Game.UM.attkillcou > 0);
		assertEquals(0, d.exceptions);
	}

	/** The hero's attack box reaches an enemy in front of him, not one out of reach or behind him. */
	@Test
	public void hitBoxes() {
		Game.enemy_AI = false;
		Actor e = Game.act[1];
		int hp = e.HP;
		enemyAhead(1, 300);
		d.tap(565, 324);
		d.frames(12);
		assertEquals("out of reach", hp, e.HP);
		enemyAhead(1, -90);
		d.tap(565, 324);
		d.frames(12);
		assertEquals("behind him", hp, e.HP);
		enemyAhead(1, 90);
		d.tap(565, 324);
		d.frames(12);
		assertTrue("in front", e.HP < hp);
	}

	/** Taps during a hitting attack chain it on (24, 25, 26 ...); without taps he goes back to standing. */
	@Test
	public void comboChain() {
		Game.enemy_AI = false;
		Actor hero = hero();
		enemyAhead(1, 90);
		d.tap(565, 324);
		assertEquals(24, hero.State);
		assertTrue("chained to 25", d.until(() -> {
			d.tap(565, 324);
			return hero.State == 25;
		}, 40));
		assertTrue("chained to 26", d.until(() -> {
			enemyAhead(1, 90);
			d.tap(565, 324);
			return hero.State == 26;
		}, 40));
		assertTrue("back to standing", d.until(() -> hero.State == 0, 80));
	}

	/** HP to zero: without the licence the death ends in a free revive; with it (set here, test code)
	 *  the revive offer is declined, and the lying/death states end in game over and the town. */
	@Test
	public void deathToGameOver() {
		Actor hero = hero();
		Data.HP_BAG = 0;
		Data.SubHP(Data.HeroSelect, Data.getHeroHPing(Data.HeroSelect));
		hero.gotoState(14, true);
		assertTrue("lying, dying", d.until(() -> hero.State == 23, 200));
		assertTrue("revived", d.until(() -> hero.State == 15 || hero.State == 0, 200));
		assertTrue(Data.getHeroHPing(Data.HeroSelect) > 0);
		assertFalse(Game.CloseAllKey);

		Data.isBuyOpenGate = true;
		Data.HP_BAG = 0;
		d.until(() -> hero.State == 0, 100);
		Data.SubHP(Data.HeroSelect, Data.getHeroHPing(Data.HeroSelect));
		hero.gotoState(14, true);
		assertTrue("revive offer", d.until(() -> Game.Buy.MessShoping, 300));
		d.tap(430, 328); // 取消
		assertTrue("game over → town", d.until(() -> Game.gate == 701 && Game.MainState == 7, 600));
		assertTrue(Data.getHeroHPing(Data.HeroSelect) > 0);
		assertEquals(0, d.exceptions);
	}

	/** A key acts when the hero touches it, not while he is away from it. */
	@Test
	public void gateKeyOpensWhenTouched() {
		Game.enemy_AI = false;
		// test-only: the box of 101 (act 4) stands in for a key that sends act 5 into state 1
		Actor key = Game.act[4], target = Game.act[5];
		key.Mode = 10;
		key.Special[0] = 5;
		key.Special[1] = 1;
		d.frames(5);
		assertEquals("the hero is away: the key waits", 0, key.State);
		assertEquals(0, target.State);
		hero().Xpos = key.Xpos;
		hero().Ypos = key.Ypos;
		assertTrue("touched: the key opens its target", d.until(() -> key.State == 1 && target.State == 1, 10));
		assertEquals(0, d.exceptions);
	}

	/** Sixteen popups in a row: the ring wraps onto a busy slot, and the popups still age and free. */
	@Test
	public void popupsAgeAfterTheRingWraps() {
		Game.enemy_AI = false;
		Actor hero = hero();
		for (int i = 0; i < 16; i++) hero.Other.setSubHP(hero, 5, false);
		d.frames(10);
		assertEquals("slot 0 expired", 0, hero.Other.SubHP[0][5]);
		hero.Other.setSubHP(hero, 5, false);
		assertEquals("a new popup is stored", 1, hero.Other.SubHP[0][5]);
		assertEquals(0, d.exceptions);
	}

	/** Script commands 17 (an emote) and 38 (an actor copy) with no free actor slot: the script goes on. */
	@Test
	public void scriptSpawnsWithAFullPool() {
		GameDriver.fillPool();
		Game.ScriptDate = new int[][] { { 17, 0, 0, 0, 0, 0, 2, 0 }, { 38, 17, 0, 300, 290, 0, 0, 0 } };
		Game.ScriptPoint = 0;
		Game.ScriptAction = true;
		d.frames(3);
		assertFalse("the script ran to its end", Game.ScriptAction);
		assertEquals(0, d.exceptions);
	}

	/** A release between two diagonal drags: the second one walks him diagonally too. */
	@Test
	public void stickDiagonalAgainAfterARelease() {
		Actor hero = hero();
		for (int i = 0; i < 2; i++) {
			int y = hero.Ypos;
			d.touch(MotionEvent.ACTION_DOWN, 124, 296);
			d.touch(MotionEvent.ACTION_MOVE, 118, 336); // right-down
			d.frames(5);
			d.touch(MotionEvent.ACTION_UP, 118, 336);
			assertTrue("walked down, drag " + (i + 1), hero.Ypos > y);
		}
	}

	/** One finger holds the attack key, a second drags the stick: the knob follows the second. */
	@Test
	public void stickKnobFollowsTheSecondFinger() {
		MotionEvent.PointerProperties[] p = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		MotionEvent.PointerCoords[] c = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		p[1].id = 1;
		c[0].x = d.sx(565);
		c[0].y = d.sy(324);
		c[1].x = d.sx(100);
		c[1].y = d.sy(296);
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				MotionEvent.ACTION_MOVE};
		for (int a : actions) {
			long t = SystemClock.uptimeMillis();
			MotionEvent e = MotionEvent.obtain(t, t, a, a == MotionEvent.ACTION_DOWN ? 1 : 2, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
			d.activity.dispatchTouchEvent(e);
			e.recycle();
		}
		assertEquals(100, AndroidTouch.SmallRolockerX, 1);
		assertEquals(296, AndroidTouch.SmallRolockerY, 1);
	}
}

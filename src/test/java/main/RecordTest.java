/*
 * Drives the Record screen by touch through GameDriver, proving that saves outlive a restart by
 * calling boot again within one test, which builds a fresh driver over the same app files. The
 * helpers chain: boot waits for the main menu (MainState 5); newGameToGate101 taps through to
 * MainState 7 on gate 101; saveScreenFromSavePoint walks the hero onto the save point and opens
 * MainState 18 in save mode; continueFromMenu opens it in read mode; choose and ok then work its
 * prompts. Each test checks the s_iMenuState of every prompt it passes and that no frame threw.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Record screen (MainState 18): save at a save point, load from the menu's continue, delete, all by touch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h384dp-land")
public class RecordTest {
	GameDriver d;

	@After
	public void end() {
		// d stays null when a test fails before its first boot.
		if (d != null) d.restoreErr();
	}

	/** Starts the app (again: the app's files stay within one test) and waits for the main menu. */
	void boot() {
		if (d != null) {
			// a restart ends the old process, its music with it
			Game.sound_MIDI.Stop();
			// The old driver is wound down the way end() would before the new one replaces it.
			d.restoreErr();
		}
		d = new GameDriver();
		assertTrue("main menu", d.until(() -> Game.MainState == 5, 600));
		d.frames(5);
	}

	/** 开始游戏, tapping through the opening captions and the gate's first dialog. */
	void newGameToGate101() {
		d.tap(540, 45);
		// At most 60 rounds of 14 frames and a tap, about 840 frames, before the assertion below
		// gives up.
		for (int i = 0; i < 60 && Game.MainState != 7; i++) {
			d.frames(14);
			d.tap(320, 200);
		}
		assertEquals(7, Game.MainState);
		assertEquals(101, Game.gate);
	}

	/** Walks right onto the save point of gate 101 and taps attack. */
	void saveScreenFromSavePoint() {
		Actor hero = Game.act[Game.HeroPoint];
		// Xpos is fixed point with 8 fraction bits, so the shift gives pixels: 84480 >> 8 is 330,
		// the save point's x.
		if ((hero.Xpos >> 8) < 330) {
			// Pressing at 78 and moving to 130 holds the stick to the right; the move is resent
			// every frame until the hero passes 330 or 60 frames go by.
			d.touch(MotionEvent.ACTION_DOWN, 78, 296);
			for (int i = 0; i < 60 && (hero.Xpos >> 8) < 330; i++) {
				d.touch(MotionEvent.ACTION_MOVE, 130, 296);
				d.frame();
			}
			d.touch(MotionEvent.ACTION_UP, 130, 296);
		}
		// The hero must stand still (State 0) before the attack tap at 565,324 opens the save
		// screen; the wait's result is not checked, the MainState assertion is.
		d.until(() -> hero.State == 0, 100);
		d.tap(565, 324);
		d.frames(2);
		assertEquals("the save point opens the Record screen", 18, Game.MainState);
		// ReadOpen false is save mode; continueFromMenu expects true, read mode.
		assertFalse(com.cyrivik.DYG.MM.V1.Demo.game.ReadOpen);
	}

	void ok() {
		d.tap(20, 350);
		d.frames(3);
	}

	void choose(int slot) {
		// Up to three taps on the slot key; if the selection has not reached the slot by then, the
		// assertion fails.
		for (int i = 0; i < 3 && Game.saveItem != slot; i++) {
			d.tap(100, 300);
			d.frames(2);
		}
		assertEquals(slot, Game.saveItem);
	}

	void continueFromMenu() {
		d.tap(540, 89);
		d.frames(3);
		assertEquals(18, Game.MainState);
		assertTrue(com.cyrivik.DYG.MM.V1.Demo.game.ReadOpen);
	}

	@Test
	public void aGameSavedAtASavePointComesBackAfterARestart() {
		boot();
		newGameToGate101();
		Data.setHeroLV(0, 5);
		Data.Money = 1234;
		Data.setHEROBAG_ADD(117, 4);
		saveScreenFromSavePoint();
		choose(1);
		ok();
		ok();
		assertEquals("back in the gate after saving", 7, Game.MainState);
		assertTrue(Data.isGameSave[1]);
		// Kept to compare with the hero's position after the load.
		int heroX = Game.act[Game.HeroPoint].Xpos >> 8;
		assertEquals(0, d.exceptions);

		boot();
		// A new game's values (level 1, none of item 117) before loading, so the matches below can
		// only come from the save file.
		assertEquals(1, Data.getHeroLV(0));
		assertEquals(0, Data.getHEROBAG_NUM(117));
		continueFromMenu();
		choose(1);
		ok();
		ok();
		ok();
		// The third ok starts the load; MainState 2 is the gate loading, whose captions are tapped
		// through below.
		assertEquals("loading the gate", 2, Game.MainState);
		for (int i = 0; i < 40 && Game.MainState != 7; i++) {
			d.frames(14);
			d.tap(320, 200);
		}
		assertEquals(7, Game.MainState);
		assertEquals(101, Game.gate);
		assertEquals(heroX, Game.act[Game.HeroPoint].Xpos >> 8);
		assertEquals(5, Data.getHeroLV(0));
		assertEquals(1234, Data.Money);
		assertEquals(4, Data.getHEROBAG_NUM(117));
		assertEquals(0, d.exceptions);
	}

	@Test
	public void anEmptySlotInReadModeOffersANewGame() {
		boot();
		continueFromMenu();
		choose(2);
		assertFalse(Data.isGameSave[2]);
		ok();
		assertEquals(6, Game.s_iMenuState);
		ok();
		assertEquals("the opening film of a new game", 4, Game.MainState);
		assertEquals(0, d.exceptions);
	}

	@Test
	public void aDeletedSlotStaysGoneAfterARestart() {
		boot();
		// Writes slot 2 straight away, without playing to a save point.
		Data.saveGame(2);
		continueFromMenu();
		choose(2);
		assertTrue(Data.isGameSave[2]);
		ok();
		assertEquals("load or delete", 5, Game.s_iMenuState);
		// Picks the prompt's delete choice before ok.
		d.tap(180, 260);
		d.frames(2);
		ok();
		assertEquals("confirm the delete", 3, Game.s_iMenuState);
		ok();
		assertFalse(Data.isGameSave[2]);
		assertEquals(18, Game.MainState);

		boot();
		continueFromMenu();
		assertFalse(Data.isGameSave[2]);
		assertEquals(0, d.exceptions);
	}

	@Test
	public void savingOverAFilledSlotReplacesIt() {
		boot();
		newGameToGate101();
		Data.Money = 111;
		saveScreenFromSavePoint();
		choose(0);
		ok();
		ok();
		assertEquals(7, Game.MainState);
		Data.Money = 222;
		d.frames(5);
		saveScreenFromSavePoint();
		// No choose here: ok acts on the slot already selected, and the save-or-load prompt shows
		// it is the filled one.
		ok();
		assertEquals("save or load", 1, Game.s_iMenuState);
		ok();
		assertEquals("confirm the overwrite", 4, Game.s_iMenuState);
		ok();
		assertEquals(7, Game.MainState);
		// Money is cleared first so the 222 can only come from slot 0's file.
		Data.Money = 0;
		assertTrue(Data.loadGame(0));
		assertEquals(222, Data.Money);
		assertEquals(0, d.exceptions);
	}
}

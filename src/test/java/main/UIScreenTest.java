package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UIScreenTest {
	GameDriver d;

	@Before
	public void boot() {
		d = new GameDriver();
		assertTrue("main menu", d.until(() -> Game.MainState == 5, 600));
	}

	@After
	public void done() {
		d.restoreErr();
	}

	/** The sound key on the main menu switches the sound flag and swaps UI76 / UI77. */
	@Test
	public void soundKeySwitchesSound() {
		boolean before = Game.s_bIsSound;
		UI on = UIScreen.FindUIKey("UI76");
		UI off = UIScreen.FindUIKey("UI77");
		assertEquals(before, on.visible);
		assertEquals(!before, off.visible);

		d.tap(on.x + on.w / 2, on.y + on.h / 2);
		d.frame();
		assertEquals(!before, Game.s_bIsSound);
		assertEquals(!before, UIScreen.FindUIKey("UI76").visible);
		assertEquals(before, UIScreen.FindUIKey("UI77").visible);

		d.tap(on.x + on.w / 2, on.y + on.h / 2);
		d.frame();
		assertEquals(before, Game.s_bIsSound);
	}

	/** A tap where no button is is not taken, and the menu stays. */
	@Test
	public void tapOutsideButtonsIsNotTaken() {
		assertFalse(UIScreen.CheckButtonDown(300, 200));
		UIScreen.CheckButtonUp(300, 200);
		d.frame();
		assertEquals(5, Game.MainState);
	}

	/** A key-only screen gets its keys from its buttons: Option's "否" turns the sound off. */
	@Test
	public void optionScreenButtonsHandTheKeys() {
		UI opt = null;
		for (UI u : UIScreen.getUI("GameMenu").ui) {
			if ("Option".equals(u.action)) {
				opt = u;
			}
		}
		d.tap(opt.x + 5, opt.y + 5);
		assertTrue(d.until(() -> Game.MainState == 8, 5));
		d.tap(600, 350);
		assertTrue(d.until(() -> Game.MainState == 5, 5));
		assertFalse(Game.s_bIsSound);
	}
}

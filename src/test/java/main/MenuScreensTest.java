package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import cn.cmgame.billing.api.GameInterface;
import com.meltetia.zjzmgdyd.R;
import java.lang.reflect.Field;
import java.util.Calendar;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The main menu's other screens, driven by touch: sound, help/about, daily reward, pause, redeem code, exit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h384dp-land")
public class MenuScreensTest {
	GameDriver d;

	void menu() {
		// statics that outlive a boot: the reward record (no save yet) and the licence
		Game.RecordYear = Game.RecordMonth = Game.RecordDate = Game.SelectReward = 0;
		Game.IsSaveReward = false;
		java.util.Arrays.fill(Game.RecordReward, false);
		Data.isBuyOpenGate = false;
		d = new GameDriver();
		assertTrue("main menu", d.until(() -> Game.MainState == 5, 600));
	}

	@After
	public void done() {
		GameInterface.isMusicEnabled = true;
		Data.isBuyOpenGate = false;
		if (d != null) {
			d.restoreErr();
			assertEquals("exceptions thrown in frames", 0, d.exceptions);
		}
	}

	/** The button with this action on an open screen or a screen of the present MainState. */
	static UI button(String act) {
		for (UIScreen s : UIScreen.showList()) {
			for (UI u : s.ui) {
				if (act.equals(u.action) && u.isControl()) {
					return u;
				}
			}
		}
		throw new AssertionError("no button " + act + " in MainState " + Game.MainState);
	}

	void press(String act) {
		UI u = button(act);
		d.tap(u.x + u.w / 2, u.y + u.h / 2);
		d.frame();
	}

	/** The R.raw id of the music that is playing, or -1. */
	static int music() throws Exception {
		Field p = king86.Sound.class.getDeclaredField("player");
		Field id = king86.Sound.class.getDeclaredField("playingID");
		p.setAccessible(true);
		id.setAccessible(true);
		MediaPlayer mp = (MediaPlayer) p.get(Game.sound_MIDI);
		return mp != null && mp.isPlaying() ? id.getInt(Game.sound_MIDI) : -1;
	}

	/** Frames at the game's own pace (Common.waitfor counts real milliseconds), up to 3 s. */
	boolean realTime(java.util.function.BooleanSupplier c) throws InterruptedException {
		for (int i = 0; i < 75 && !c.getAsBoolean(); i++) {
			d.frame();
			Thread.sleep(40);
		}
		return c.getAsBoolean();
	}

	Bitmap shot() {
		View root = d.activity.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		return b;
	}

	/** Light (text) pixels inside a rectangle of game coordinates. */
	int whitePixels(int x, int y, int w, int h) {
		Bitmap b = shot();
		int n = 0;
		for (int i = x; i < x + w; i++) {
			for (int j = y; j < y + h; j++) {
				int p = b.getPixel((int) d.sx(i), (int) d.sy(j));
				if ((p >> 16 & 0xff) > 0xc0 && (p >> 8 & 0xff) > 0xc0 && (p & 0xff) > 0xc0) {
					n++;
				}
			}
		}
		return n;
	}

	/** Menu music plays with the sound on, stops with it off, and Option's "是" starts it again. */
	@Test
	public void soundStartsAndStopsTheMusic() throws Exception {
		menu();
		assertTrue(Game.s_bIsSound);
		assertEquals(R.raw.menu, music());
		press("Sound");
		assertFalse(Game.s_bIsSound);
		assertEquals(-1, music());

		press("Option");
		assertEquals(8, Game.MainState);
		press("key:-6");
		assertTrue(d.until(() -> Game.MainState == 5, 5));
		assertTrue(Game.s_bIsSound);
		assertTrue(UIScreen.FindUIKey("UI76").visible);
		assertEquals(R.raw.menu, music());
	}

	/** With the billing kit's music off, the game starts silent and the sound key cannot turn it on. */
	@Test
	public void billingMusicFlagWins() throws Exception {
		GameInterface.isMusicEnabled = false;
		menu();
		assertFalse(Game.s_bIsSound);
		assertTrue(UIScreen.FindUIKey("UI77").visible);
		assertEquals(-1, music());
		press("Sound");
		assertFalse(Game.s_bIsSound);
		assertTrue(UIScreen.FindUIKey("UI77").visible);
		assertEquals(-1, music());
	}

	/** Help and about draw their texts, scroll with the held arrow key, and go back to the menu. */
	@Test
	public void helpAndAboutScrollAndGoBack() {
		menu();
		press("Info:3");
		assertEquals(11, Game.MainState);
		assertEquals(3, Demo().s_byInfo);
		d.frames(2);
		assertTrue("help text drawn", whitePixels(295, 235, 217, 60) > 50);
		UI down = button("key:-2");
		d.touch(MotionEvent.ACTION_DOWN, down.x + 5, down.y + 5);
		d.frames(10);
		d.touch(MotionEvent.ACTION_UP, down.x + 5, down.y + 5);
		assertTrue("help scrolled", Game.UM.Page < 0);
		press("key:-7");
		assertTrue(d.until(() -> Game.MainState == 5, 5));
		assertEquals(0, Game.UM.Page);

		press("Info:4");
		assertEquals(4, Demo().s_byInfo);
		d.frames(2);
		assertTrue("about text drawn", whitePixels(295, 235, 217, 60) > 50);
		press("key:-7");
		assertTrue(d.until(() -> Game.MainState == 5, 5));
	}

	static Game Demo() {
		return com.cyrivik.DYG.MM.V1.Demo.game;
	}

	/** Today's reward is claimed once, the date is saved, and a second claim the same day gives nothing. */
	@Test
	public void dailyRewardOncePerDay() throws Exception {
		menu();
		int money = Data.Money;
		press("Reward");
		assertEquals(22, Game.MainState);
		assertEquals(0, Game.SelectReward);
		d.frames(10);
		press("Claim:500");
		assertTrue(Game.RecordReward[0]);
		assertEquals(money + 500, Data.Money);
		assertTrue(realTime(() -> Game.MainState == 5));

		Calendar now = Calendar.getInstance();
		Game.RecordDate = 0;
		Game.RecordReward[0] = false;
		Data.loadGameReward(0);
		assertEquals(now.get(Calendar.DATE), Game.RecordDate);
		assertEquals(now.get(Calendar.MONTH) + 1, Game.RecordMonth);
		assertEquals(now.get(Calendar.YEAR), Game.RecordYear);
		assertTrue(Game.RecordReward[0]);

		press("Reward");
		assertEquals(5, Game.MainState);
		assertEquals(money + 500, Data.Money);
	}

	/** The date rule: a month's days are added across a month (and a year) end; leap Februaries have 29. */
	@Test
	public void rewardDateRule() {
		Game.RecordYear = 2024; Game.RecordMonth = 2; Game.RecordDate = 29;
		Game.year = 2024; Game.month = 3; Game.date = 1;
		assertEquals(1, Game.CheckRewardDate() - Game.RecordDate);
		Game.RecordYear = 2023; Game.RecordMonth = 2; Game.RecordDate = 28;
		Game.year = 2023; Game.month = 3; Game.date = 1;
		assertEquals(1, Game.CheckRewardDate() - Game.RecordDate);
		Game.RecordYear = 2024; Game.RecordMonth = 4; Game.RecordDate = 30;
		Game.year = 2024; Game.month = 5; Game.date = 2;
		assertEquals(2, Game.CheckRewardDate() - Game.RecordDate);
		Game.RecordYear = 2024; Game.RecordMonth = 12; Game.RecordDate = 31;
		Game.year = 2025; Game.month = 1; Game.date = 1;
		assertEquals(1, Game.CheckRewardDate() - Game.RecordDate);
		Game.RecordMonth = 5; Game.RecordDate = 10;
		Game.year = 2024; Game.month = 5; Game.date = 10;
		assertEquals(0, Game.CheckRewardDate() - Game.RecordDate);
	}

	/** The streak: the day after a claim opens the next slot; a missed day starts again at the first. */
	@Test
	public void rewardStreak() throws Exception {
		menu();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -1);
		Game.RecordYear = c.get(Calendar.YEAR);
		Game.RecordMonth = c.get(Calendar.MONTH) + 1;
		Game.RecordDate = c.get(Calendar.DATE);
		Game.IsSaveReward = true;
		Game.SelectReward = 1;
		Game.RecordReward[0] = Game.RecordReward[1] = true;
		press("Reward");
		assertEquals(22, Game.MainState);
		assertEquals(2, Game.SelectReward);
		assertFalse(Game.RecordReward[2]);
		press("Claim:500");
		assertTrue(realTime(() -> Game.MainState == 5));

		c.add(Calendar.DATE, -2);
		Game.RecordYear = c.get(Calendar.YEAR);
		Game.RecordMonth = c.get(Calendar.MONTH) + 1;
		Game.RecordDate = c.get(Calendar.DATE);
		press("Reward");
		assertEquals(22, Game.MainState);
		assertEquals(0, Game.SelectReward);
		assertFalse(Game.RecordReward[0]);
		assertFalse(Game.RecordReward[2]);
	}

	/** In a gate: the HUD's pause and the soft-left key open the system menu and stops the music; resume goes on; the background pauses, a tap resumes. */
	@Test
	public void pauseAndResumeInAGate() throws Exception {
		menu();
		press("NewGame");
		for (int i = 0; i < 40 && Game.MainState != 7; i++) {
			d.tap(320, 200);
			d.frames(10);
		}
		assertEquals(7, Game.MainState);
		d.frames(20);
		assertEquals(R.raw.gate, music());

		press("Pause");
		assertEquals(9, Game.MainState);
		assertEquals(-1, music());
		press("Resume");
		assertEquals(7, Game.MainState);
		assertEquals(R.raw.gate, music());

		d.hold(KeyEvent.KEYCODE_SOFT_LEFT, 1);
		assertEquals("the pause key opens the pause menu", 9, Game.MainState);
		press("Resume");
		assertEquals(7, Game.MainState);

		d.controller.pause();
		assertTrue(Game.s_bGAME_PAUSED);
		assertEquals(-1, music());
		d.controller.resume();
		d.frames(3);
		assertTrue(Game.s_bGAME_PAUSED);
		d.tap(320, 200);
		d.frame();
		assertFalse(Game.s_bGAME_PAUSED);
		assertEquals(7, Game.MainState);
		assertEquals(R.raw.gate, music());
	}

	/** A wrong or empty code is refused with a toast and grants nothing; cancel closes the dialog. */
	@Test
	public void redeemCodeRefusesAndCancels() {
		menu();
		int money = Data.Money;
		for (String code : new String[] {"ABC123", ""}) {
			press("Redeem");
			assertEquals("请输入游戏兑换码", GameDriver.dialogTitle());
			AlertDialog dlg = (AlertDialog) GameDriver.dialog();
			findEdit(dlg).setText(code);
			dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			d.frame();
			assertEquals("非法兑换码，请重新输入！", ShadowToast.getTextOfLatestToast());
			assertNull(GameDriver.dialog());
		}
		press("Redeem");
		((AlertDialog) GameDriver.dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		d.frame();
		assertNull(GameDriver.dialog());
		assertEquals(5, Game.MainState);
		assertEquals(money, Data.Money);
	}

	static EditText findEdit(AlertDialog dlg) {
		return (EditText) find(dlg.getWindow().getDecorView(), EditText.class);
	}

	static View find(View v, Class<?> c) {
		if (c.isInstance(v)) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = find(g.getChildAt(i), c);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** BACK asks; cancel goes on (a tap ends the pause); confirm stops the music and closes the app, saving nothing unbought. */
	@Test
	public void exitDialogCancelAndConfirm() throws Exception {
		menu();
		d.key(KeyEvent.KEYCODE_BACK);
		d.frame();
		assertEquals("退出游戏", GameDriver.dialogTitle());
		((AlertDialog) GameDriver.dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		d.frame();
		assertNull(GameDriver.dialog());
		assertFalse(d.activity.isFinishing());
		d.tap(320, 200);
		d.frame();
		assertFalse(Game.s_bGAME_PAUSED);
		assertEquals(5, Game.MainState);
		assertEquals(R.raw.menu, music());

		press("Exit");
		assertEquals("退出游戏", GameDriver.dialogTitle());
		((AlertDialog) GameDriver.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		d.frame();
		assertTrue(d.activity.isFinishing());
		assertEquals(-1, music());
		assertFalse(Data.isGameSave(0));
	}

	/** Exit with the full version bought (set here by the test) saves slot 0. */
	@Test
	public void exitSavesSlot0WhenBought() {
		menu();
		assertFalse(Data.isGameSave(0));
		Data.isBuyOpenGate = true;
		press("Exit");
		((AlertDialog) GameDriver.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		d.frame();
		assertTrue(d.activity.isFinishing());
		assertTrue(Data.isGameSave(0));
	}
}

package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import com.cyrivik.DYG.MM.V1.Demo;
import king86.Load;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The town's shops, worked through the shop screen's touch keys (the "@14" buttons). */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	GameDriver d;

	@Before
	public void toTown() {
		d = new GameDriver();
		assertTrue(d.until(() -> Game.MainState == 5, 600));
		Game.gate = 701;
		Game.sc.setGoMap(701, 1);
		assertTrue("town reached", d.until(() -> Game.MainState == 7, 400));
		d.frames(5);
	}

	@After
	public void done() {
		assertEquals("exceptions thrown in frames", 0, d.exceptions);
		d.restoreErr();
	}

	/** 确定 (left soft key) and 返回 (right soft key) of the shop screen's buttons. */
	void ok() {
		d.tap(30, 350);
		d.frames(6);
	}

	void back() {
		d.tap(600, 352);
		d.frames(6);
	}

	/** Through the list, the quantity and the yes/no prompt: one of the selected item. */
	void settle() {
		ok();
		ok();
		ok();
	}

	/** DrawShopBK's money figure: Data.Money in img_moneyNum's 7x7 digits from 300,284. */
	void assertMoneyShown() {
		Bitmap screen = GameCanvas.BufferImage.mBitmap, digits = Game.img_moneyNum.mBitmap;
		String m = String.valueOf(Data.Money);
		for (int i = 0; i < m.length(); i++) {
			for (int x = 0; x < 7; x++) {
				for (int y = 0; y < 7; y++) {
					int p = digits.getPixel((m.charAt(i) - '0') * 7 + x, y);
					if (Color.alpha(p) == 255) {
						assertEquals("money " + m, p, screen.getPixel(300 + i * 7 + x, 284 + y));
					}
				}
			}
		}
	}

	/** Frame f of the UI's anim 12, drawn at the screen centre, shows: its placeholder's colour where it stands. */
	void assertFrameShown(int f) {
		Anim a = Game.anim[12];
		int m = a.animInfo[f][0] * 5;
		Bitmap img = Load.LoadImage("/actor/" + a.ModuleData[m + 4] + ".png").mBitmap;
		assertEquals("frame " + f, img.getPixel(a.ModuleData[m] + 1, a.ModuleData[m + 1] + 1),
				GameCanvas.BufferImage.mBitmap.getPixel(321 + a.animInfo[f][2], 193 + a.animInfo[f][3]));
	}

	/** The shop opens on its buy/sell choice with buy chosen (frame 72); 右 switches to sell (73). */
	@Test
	public void shopShowsItsBuyOrSellChoice() {
		Demo.game.gotoShop(1);
		d.frames(3);
		assertFrameShown(72);
		d.tap(200, 305); // right: the sell list
		d.frames(6);
		assertEquals(2, Game.ShopState);
		assertFrameShown(73);
	}

	/** The first shop NPC's shop shows the money; buy one potion, then sell one back. */
	@Test
	public void buyAndSellChangeMoneyAndBag() {
		Demo.game.gotoShop(1);
		d.frames(3);
		assertMoneyShown();
		short potion = Game.CopyList[0];
		int money = Data.Money, had = Data.getHEROBAG_NUM(potion);
		ok();
		settle();
		assertEquals(money - Data.getResBuyMoney(potion), Data.Money);
		assertEquals(had + 1, Data.getHEROBAG_NUM(potion));
		ok(); // the "bought" message
		back(); // back to the buy list
		assertMoneyShown();
		d.tap(200, 305); // right: the sell list
		d.frames(6);
		assertEquals(2, Game.ShopState);
		Game.UM.selectResType = 0;
		money = Data.Money;
		short first = Data.getBAG_ID(0, 0);
		int count = Data.getHEROBAG_NUM(first);
		ok();
		settle();
		assertEquals(money + Data.getResSellMoney(first), Data.Money);
		assertEquals(count - 1, Data.getHEROBAG_NUM(first));
		ok();
		back();
		back();
		assertEquals("left the shop", 7, Game.MainState);
	}

	/** A purchase the money does not cover is refused: money and bag stay. */
	@Test
	public void purchaseWithoutEnoughMoneyIsRefused() {
		Demo.game.gotoShop(1);
		d.frames(3);
		short potion = Game.CopyList[0];
		Data.Money = Data.getResBuyMoney(potion) - 1;
		int had = Data.getHEROBAG_NUM(potion);
		ok();
		settle();
		assertEquals(Data.getResBuyMoney(potion) - 1, Data.Money);
		assertEquals(had, Data.getHEROBAG_NUM(potion));
		assertEquals(Text.UsualText[78], Game.UM.HelpMessge[0]);
	}

	/** Weapon level-up stops at SettingEQUIP_MaxLv: at the cap the shop refuses and takes nothing. */
	@Test
	public void weaponLevelStopsAtTheCap() {
		Data.Money = 1000000;
		Demo.game.gotoShop(7);
		d.frames(3);
		short slot = Game.CopyList[0];
		while (Data.getBAG_NUM(0, slot) < Data.SettingEQUIP_MaxLv) {
			int lv = Data.getBAG_NUM(0, slot), money = Data.Money;
			settle();
			assertEquals(lv + 1, Data.getBAG_NUM(0, slot));
			assertEquals(money - Data.getWeaponLvUp(lv), Data.Money);
			ok(); // the message
			if (Game.ShopState == 40) {
				back();
			}
			assertEquals(4, Game.ShopState);
		}
		int money = Data.Money;
		ok();
		assertEquals(4, Game.ShopState);
		assertEquals(Data.SettingEQUIP_MaxLv, Data.getBAG_NUM(0, slot));
		assertEquals(money, Data.Money);
		assertEquals(Text.UsualText[38], Game.UM.HelpMessge[0]);
	}

	/** From the recipe list or its page on to the "make it?" prompt (ShopState 3000). */
	void toMakePrompt() {
		for (int i = 0; i < 3 && Game.ShopState != 3000; i++) {
			ok();
		}
		assertEquals(3000, Game.ShopState);
	}

	/** Making takes the recipe's materials and money; without the materials nothing is made. */
	@Test
	public void makingNeedsTheMaterials() {
		Data.Money = 100000;
		Demo.game.gotoShop(3);
		d.frames(8);
		ok(); // the first kind: weapons
		assertTrue(Game.ShopState >= 30);
		short made = (short) Data.getCreatResID(Game.CopyList[0]);
		int had = Data.getHEROBAG_NUM(made);
		toMakePrompt();
		ok(); // yes
		assertEquals(had, Data.getHEROBAG_NUM(made));
		assertEquals(100000, Data.Money);
		assertEquals(Text.UsualText[127], Game.UM.HelpMessge[0]);
		ok(); // the message
		Data.setHEROBAG_ADD(117, 3);
		Data.setHEROBAG_ADD(116, 1);
		toMakePrompt();
		ok();
		assertEquals(had + 1, Data.getHEROBAG_NUM(made));
		assertEquals(0, Data.getHEROBAG_NUM(117));
		assertTrue(Data.Money < 100000);
	}

	/**
	 * The elder's one-time event in the town runs script 7012: his dialog, then command 49.
	 * Returns the meridian the page has selected.
	 */
	int toMeridianPage() {
		for (int i = 0; i < Game.s_iLevel; i++) {
			Actor a = Game.act[i];
			if (a != null && a.Type == 45 && a.Special[0] == 7012) {
				Game.act[Game.HeroPoint].Xpos = a.Xpos;
			}
		}
		assertTrue("the elder speaks", d.until(() -> Game.UM.isDalog, 30));
		for (int i = 0; i < 60 && Game.MainState != 17; i++) {
			d.tap(320, 200);
		}
		assertEquals(5, Game.rightState);
		d.frames(3);
		return Data.isHeroHelpMagicStudy(Data.HeroSelect, Game.UM.JingMaiSkillsID[Game.UM.JingMaiPoint[Game.UM.JingMaiselect]]);
	}

	/** The meridian page learns the selected meridian for its money: 确定, then 是. */
	@Test
	public void meridianMasterTeachesAMeridian() {
		int id = toMeridianPage();
		int lv = Data.getHeroHelpMagicLv(Data.HeroSelect, id);
		Data.Money = 100000;
		ok();
		assertEquals(50, Game.rightState);
		ok();
		assertEquals(lv + 1, Data.getHeroHelpMagicLv(Data.HeroSelect, id));
		assertEquals(100000 - Data.getHeroHelpMagicLvUpMoney(Data.HeroSelect, id), Data.Money);
		assertEquals("back in the town", 7, Game.MainState);
		assertTrue("the hero shows what he learned", d.until(() -> Game.UM.isHelpMessge, 60));
		assertEquals(Data.getHelpSkillsAbout(Data.HeroSelect, id), Game.UM.HelpMessge[0]);
	}

	/** Without the money the page says so and stays; a meridian at its top level is not offered. */
	@Test
	public void meridianNeedsMoneyAndStopsAtItsTopLevel() {
		int id = toMeridianPage();
		int lv = Data.getHeroHelpMagicLv(Data.HeroSelect, id);
		Data.Money = 0;
		ok();
		ok();
		assertEquals(lv, Data.getHeroHelpMagicLv(Data.HeroSelect, id));
		assertEquals("金币" + Text.UsualText[153], Game.UM.HelpMessge[0]);
		ok(); // the message
		assertEquals(5, Game.rightState);
		Data.setHeroHelpMagicLv(Data.HeroSelect, id);
		ok();
		assertEquals(5, Game.rightState);
		assertEquals(Text.UsualText[152], Game.UM.HelpMessge[0]);
	}

	/** The skills tab's 升级 costs 1000 a level; without the money the page itself says so. */
	@Test
	public void skillLevelUpNeedsMoneyAndSaysSoOnThePage() {
		d.tap(600, 24);
		d.frames(20);
		d.tap(600, 28); // the skills tab
		d.frames(3);
		int money = Data.Money; // a new game's 500
		d.tap(125, 218); // 升级
		d.frames(6);
		assertEquals(1, Data.SuperSkillLv[0]);
		assertEquals(money, Data.Money);
		assertEquals("on the hero menu", 17, Game.MainState);
		assertEquals(Text.UsualText[78], Game.UM.HelpMessge[0]);
		ok(); // the message
		assertFalse(Game.UM.isHelpMessge);
		assertEquals(3, UIScreen.getIfNumber("Menu"));
		Data.Money = 1000;
		d.tap(125, 218);
		d.frames(3);
		assertEquals(2, Data.SuperSkillLv[0]);
		assertEquals(0, Data.Money);
	}

	/** The hero menu's 任务 button lists the tasks that are open, each with its state. */
	@Test
	public void taskListShowsTheOpenTasks() {
		d.tap(600, 24);
		d.frames(20);
		d.tap(230, 356);
		d.frames(3);
		assertEquals(6, Game.rightState);
		for (short t : Game.CopyList) {
			assertTrue(Task.getState(t) > 0);
		}
		back();
		assertEquals(7, Game.MainState);
	}
}

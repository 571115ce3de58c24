package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyrivik.DYG.MM.V1.Demo;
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

	/** The first shop NPC's shop: buy one potion, then sell one back. */
	@Test
	public void buyAndSellChangeMoneyAndBag() {
		Demo.game.gotoShop(1);
		d.frames(3);
		short potion = Game.CopyList[0];
		int money = Data.Money, had = Data.getHEROBAG_NUM(potion);
		ok();
		settle();
		assertEquals(money - Data.getResBuyMoney(potion), Data.Money);
		assertEquals(had + 1, Data.getHEROBAG_NUM(potion));
		ok(); // the "bought" message
		back(); // back to the buy list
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
}

package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import king86.SmsSDK;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Purchases (MessBuy through SmsSDK to the billing stand-in), as the player meets them on gate 101:
 * the weapon-switch button offers the ultimate weapon (replaced by the VIP pack while that is
 * unbought), the hero menu opens on the VIP pack.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h384dp-land")
public class PurchaseTest {
	GameDriver d;
	int[] buylike;
	int[] buylikeAtStart;
	int[] skillTimeAtStart;

	/** Test side only: the billing stand-in answers unpaid; its result is replaced by a paid one. */
	static class PaidSmsSDK extends SmsSDK {
		@Override
		public void Pay(String code) {
			super.Pay(code);
			try {
				Method result = SmsSDK.class.getDeclaredMethod("onPayResult", String.class, boolean.class);
				result.setAccessible(true);
				result.invoke(this, code, true);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
	}

	@Before
	public void toGate101() throws Exception {
		Field f = MessBuy.class.getDeclaredField("buylike");
		f.setAccessible(true);
		buylike = (int[]) f.get(null);
		buylikeAtStart = buylike.clone();
		skillTimeAtStart = Data.UseSkillTime.clone();
		d = boot();
	}

	@After
	public void freshProcess() {
		d.restoreErr();
		MessBuy.pay = new SmsSDK();
		forgetPurchases();
	}

	/** What a new process holds before anything is read from the store. */
	void forgetPurchases() {
		System.arraycopy(buylikeAtStart, 0, buylike, 0, buylike.length);
		System.arraycopy(skillTimeAtStart, 0, Data.UseSkillTime, 0, skillTimeAtStart.length);
		Data.isBuyOpenGate = false;
		Data.ForEverToMo = false;
		Data.ForEverGunZi = false;
		Arrays.fill(Data.OpenSuperSkill, false);
	}

	static GameDriver boot() {
		GameDriver d = new GameDriver();
		assertTrue(d.until(() -> Game.MainState == 5, 600));
		d.frames(5);
		d.tap(540, 45); // 开始游戏
		for (int i = 0; i < 60 && Game.MainState != 7; i++) {
			d.frames(10);
			d.tap(320, 200); // the film's captions
		}
		assertEquals(7, Game.MainState);
		assertEquals(101, Game.gate);
		d.frames(60);
		return d;
	}

	int bag(int id) {
		return Data.getHEROBAG_NUM(id);
	}

	@Test
	public void anUnpaidPurchaseGrantsNothing() {
		int money = Data.Money, potions = bag(104), ether = bag(115), uses = Data.UseSkillTime[0];
		d.tap(545, 210); // 换武 with no weapon to switch to: the ultimate weapon's prompt
		d.frames(20);
		assertNotNull(UIScreen.getUI("OtherMessBuyUI"));
		assertEquals("the VIP pack takes the unbought point's place", 7, MessBuy.MessDalogID);
		assertTrue(Game.CloseAllKey);

		d.tap(210, 328); // 确定
		d.frame();
		assertEquals("支付失败，请重试。", 4, MessBuy.MessState);
		assertTrue(Game.IsShowWord);
		assertEquals(money, Data.Money);
		assertEquals(potions, bag(104));
		assertEquals(ether, bag(115));
		assertEquals(uses, Data.UseSkillTime[0]);
		assertFalse(Data.isBuyOpenGate || Data.ForEverToMo || Data.ForEverGunZi || Data.OpenSuperSkill[0]);
		assertFalse("the lock stays", MessBuy.GetBuyLike(7));

		d.tap(430, 328); // 取消
		d.frames(5);
		assertNull(UIScreen.getUI("OtherMessBuyUI"));
		assertFalse(Game.CloseAllKey);
		assertFalse(Game.Buy.MessShoping);
		assertNotNull("the game's buttons are back", UIScreen.getUI("GameMainUI"));
		assertEquals(7, Game.MainState);
		assertEquals(0, d.exceptions);
	}

	@Test
	public void aPaidPackIsGrantedAndKeptAfterARestart() {
		MessBuy.pay = new PaidSmsSDK();
		int money = Data.Money;
		d.tap(590, 20); // 菜单: the hero menu opens on the VIP pack
		d.frames(20);
		assertEquals(7, MessBuy.MessDalogID);
		assertEquals(0, MessBuy.MessState);
		d.tap(350, 354); // 购买
		d.frames(2);
		assertEquals("支付成功", 3, MessBuy.MessState);
		assertTrue(Data.ForEverToMo && Data.ForEverGunZi && Data.OpenSuperSkill[0] && Data.OpenSuperSkill[1]);
		assertEquals(money + 18888, Data.Money);
		assertTrue("bought once, no more", MessBuy.GetBuyLike(7));
		assertEquals("no VIP swap once it is bought", 2, MessBuy.GetMessDalogID(2));

		// gold has no limit: bought twice
		d.tap(80, 140); // 购买金币
		d.frames(2);
		for (int i = 1; i <= 2; i++) {
			d.tap(350, 354);
			d.frames(2);
			assertEquals(3, MessBuy.MessState);
			assertEquals(money + 18888 * (1 + i), Data.Money);
			d.tap(430, 354); // 取消 back to the question
			d.frames(2);
			assertEquals(0, MessBuy.MessState);
		}
		d.tap(590, 354); // 返回: back to the gate
		d.frames(5);
		assertEquals(7, Game.MainState);
		assertFalse(Game.CloseAllKey);
		d.restoreErr();
		assertEquals(0, d.exceptions);

		// restart: a new process knows nothing until the store is read
		MessBuy.pay = new SmsSDK();
		forgetPurchases();
		assertEquals(7, MessBuy.GetMessDalogID(2));
		d = boot();
		d.tap(590, 20);
		d.frames(20);
		assertEquals(7, MessBuy.MessDalogID);
		assertEquals("已开通: already bought", 1, MessBuy.MessState);
		assertTrue(MessBuy.GetBuyLike(7));
		assertTrue(Data.ForEverToMo && Data.ForEverGunZi && Data.OpenSuperSkill[0] && Data.OpenSuperSkill[1]);
		assertEquals(2, MessBuy.GetMessDalogID(2));
		d.tap(590, 354);
		d.frames(5);
		assertEquals(7, Game.MainState);
		assertEquals(0, d.exceptions);
	}
}

/*
 * Runs Data's save, money, bag, experience and gate rules against freshly loaded tables. Before
 * each test a PlainMidlet is built and Data.LoadAllData fills the tables; after each test
 * MIDlet.Midlet is cleared. Saves go through RecordStore, using two stores per slot, so the save
 * and load tests need the MIDlet's private storage.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.api.midlet.MIDlet;
import android.api.midlet.PlainMidlet;
import android.api.rms.RecordStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Data: the saves and the rules the shop, level-up and gate-opening jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class DataTest
{

	@Before
	public void loadData()
	{
		Robolectric.buildActivity(PlainMidlet.class).setup();
		Data.LoadAllData();
	}

	@After
	public void clearMidlet()
	{
		MIDlet.Midlet = null;
	}

	@Test
	public void aSavedSlotComesBackAfterARestart()
	{
		Game.gate = 102;
		Data.setHeroLV(0, 5);
		Data.Money = 1234;
		Data.setHEROBAG_ADD(117, 4);
		Data.saveGame(1);

		// As the next asserts show, newAllData puts hero level 0 back to 1 and empties item 117
		// from the bag. gate is set to 101 by hand, so only loadGame can bring back 102.
		Data.newAllData();
		Game.gate = 101;
		assertEquals(1, Data.getHeroLV(0));
		assertEquals(0, Data.getHEROBAG_NUM(117));

		assertTrue(Data.isGameSave(1));
		assertTrue(Data.loadGame(1));
		assertEquals(102, Game.gate);
		assertEquals(5, Data.getHeroLV(0));
		assertEquals(1234, Data.Money);
		assertEquals(4, Data.getHEROBAG_NUM(117));
	}

	@Test
	public void aDeletedSlotIsGone() throws Exception
	{
		Data.saveGame(2);
		assertTrue(Data.isGameSave(2));
		// A slot is two stores, SaveName-ID=n and SaveName-Bag-ID=n; with both deleted, isGameSave
		// and loadGame both report false.
		RecordStore.deleteRecordStore(Data.SaveName + "-ID=2");
		RecordStore.deleteRecordStore(Data.SaveName + "-Bag-ID=2");
		assertFalse(Data.isGameSave(2));
		assertFalse(Data.loadGame(2));
	}

	@Test
	public void moneyNeverGoesBelowZeroAndABuyNeedsEnough()
	{
		Data.Money = 50;
		assertFalse(Data.isMoney(Data.getResBuyMoney(101)));
		// Taking 100 from 50 leaves 0 rather than -50.
		Data.SubMoney(100);
		assertEquals(0, Data.Money);
		Data.AddMoney(300);
		// After the clamp to 0, adding 300 gives 300, which covers the price of item 100.
		assertTrue(Data.isMoney(Data.getResBuyMoney(100)));
	}

	@Test
	public void sellingTakesTheItemAndAWeaponStopsAtItsTopLevel()
	{
		int potions = Data.getHEROBAG_NUM(104);
		Data.setSearchSubHeroBag(104, 1, -1);
		assertEquals(potions - 1, Data.getHEROBAG_NUM(104));
		// HP_BAG follows the bag count of item 104 down by one.
		assertEquals(potions - 1, Data.HP_BAG);

		Data.setHEROBAG_ADD(101, 1);
		// The test takes the newly added weapon to sit in the last equip slot, then raises it
		// three more times than the level cap allows.
		int slot = Data.getHEROBAG_EQUIP_MAX() - 1;
		for (int i = 0; i < Data.SettingEQUIP_MaxLv + 3; i++)
			Data.setHEROBAG_EQUIP_LvUp(slot);
		assertEquals(Data.SettingEQUIP_MaxLv, Data.getBAG_NUM(0, slot));
	}

	@Test
	public void enoughExRaisesTheLevel()
	{
		Actor enemy = new Actor();
		enemy.Type = 3;
		enemy.Level = 1;
		int need = Data.getLvUpEx(0);
		// Rewards from a level-1, type-3 enemy repeat until the level changes; the loop ends only
		// if the awards add experience.
		while (Data.getHeroLV(0) == 1)
			Data.setAward(enemy);
		assertEquals(2, Data.getHeroLV(0));
		// The next level needs more experience than the first did, and the hero's current HP is
		// refilled to the new maximum.
		assertTrue(Data.getLvUpEx(0) > need);
		assertEquals(Data.getMaxHP(0), Data.getHeroHPing(0));
	}

	@Test
	public void onlyTheFirstGateIsOpenAndAnExitOpensTheNext()
	{
		assertTrue(Data.OpenNewGate[0]);
		for (int i = 1; i < Data.OpenNewGate.length; i++)
			assertFalse(Data.OpenNewGate[i]);
		assertFalse(Data.isBuyOpenGate);
		// OpenGateAI1 maps 101, 102 and 609 to 1, 2 and 5, and maps 701 to 0.
		assertEquals(1, Data.OpenGateAI1(101));
		assertEquals(2, Data.OpenGateAI1(102));
		assertEquals(5, Data.OpenGateAI1(609));
		assertEquals(0, Data.OpenGateAI1(701));
	}
}

package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.api.midlet.MIDlet;
import android.api.midlet.PlainMidlet;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Text: the dialog files as the dialog code reads them, and the strings the screens index. */
@RunWith(RobolectricTestRunner.class)
public class TextTest
{

	@Before
	public void loadText()
	{
		Robolectric.buildActivity(PlainMidlet.class).setup();
		Text.LoadAllText();
	}

	@After
	public void clearMidlet()
	{
		MIDlet.Midlet = null;
	}

	/** Split as UsedMethods.getDalogData does: name before the first UsualSign[0], text after it. */
	private static String[] split(String line)
	{
		int mark = line.indexOf(Text.UsualSign[0]);
		return mark >= 0 ? new String[] { line.substring(0, mark), line.substring(mark + 1) }
				: new String[] { null, line };
	}

	@Test
	public void aDialogIdResolvesToItsLinesSplitIntoNameAndText()
	{
		assertEquals("：", Text.UsualSign[0]);
		String[] lines = Text.getDalog(100);
		assertEquals(3, lines.length);
		String[] first = split(lines[0]);
		assertEquals(Text.HeroName[3], first[0]);
		assertEquals("你体内真气紊乱，是时候修炼经脉了。", first[1]);
		assertEquals(Text.HeroName[0], split(lines[1])[0]);
	}

	@Test
	public void everyTaskDialogLineHasASpeakerWithAPortraitAndTheFilmCaptionsAreOneLineOfText()
	{
		for (int id = 100; id <= 114; id++) {
			String[] lines = Text.getDalog(id);
			assertNotNull("dialog " + id, lines);
			for (String line : lines) {
				String name = split(line)[0];
				assertTrue(id + ": " + line, Arrays.asList(Text.HeroName).contains(name));
			}
		}
		for (int id : new int[] { 49, 50, 51, 52, 53, 97, 98, 99 }) {
			String[] lines = Text.getDalog(id);
			assertEquals(1, lines.length);
			assertEquals(null, split(lines[0])[0]);
		}
	}

	@Test
	public void theIndexesTheScreensReadArePresent()
	{
		assertTrue(Text.UsualText.length > 168);
		assertEquals("游戏暂停", Text.UsualText[52]);
		assertEquals(2, Text.SelText[2].length);
		assertEquals(Text.getNewResEquipType().length, Text.getNewResType().length);
		assertTrue(Text.getErrKeyMessge().length > 17);
		assertTrue(Text.loadinghelp.length > 0);
		assertTrue(Text.getHelp().contains("\n"));
		assertEquals("第一关　城郊", Text.getGateName(101));
		assertEquals(null, Text.getGateName(9999));
	}
}

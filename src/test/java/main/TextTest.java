/*
 * Checks the Text tables the screens read after Text.LoadAllText under a PlainMidlet activity:
 * dialog lines split into speaker and text, the indexed strings and gate names, and one TextUtil
 * print whose rows are checked pixel by pixel.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.api.lcdui.Image;
import android.api.midlet.MIDlet;
import android.api.midlet.PlainMidlet;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import king86.MyFont;
import king86.TextUtil;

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
		// Only the first mark splits; a line with none has no speaker, so its name comes back
		// null.
		int mark = line.indexOf(Text.UsualSign[0]);
		return mark >= 0 ? new String[] { line.substring(0, mark), line.substring(mark + 1) }
				: new String[] { null, line };
	}

	@Test
	public void aDialogIdResolvesToItsLinesSplitIntoNameAndText()
	{
		// The mark is the full-width colon, not ASCII ':'.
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
		// The film caption dialogs are single lines without a mark, so split gives them a null
		// speaker.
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
		// An unknown gate id gives null rather than an exception.
		assertEquals(null, Text.getGateName(9999));
	}

	/** Counts the pixels of one colour in rows y0..y1-1. */
	private static int count(Image img, int color, int y0, int y1)
	{
		// getPixel returns ARGB, so color must carry its alpha: 0x0000ff drawn opaque reads back
		// as 0xff0000ff.
		int n = 0;
		for (int y = y0; y < y1; y++)
			for (int x = 0; x < img.getWidth(); x++)
				if (img.mBitmap.getPixel(x, y) == color)
					n++;
		return n;
	}

	@Test
	public void aPrintOfTheWholeTextKeepsALineBeforeAnUnclosedColourInTheTextColour()
	{
		MyFont.setFont("/data/font.bin");
		int fh = MyFont.setFontHeight;
		Image img = Image.createImage(200, fh * 3);
		String text = "ab|cd|0xff0000ef";
		// Prints are laid out by setColPrint for the same text and width before drawPrint draws
		// them.
		TextUtil.releasePrintText(true);
		TextUtil.setColPrint(text, 200, -1);
		TextUtil.drawPrint(img.getGraphics(), text, 0x0000ff, 0, 0, 200, -1, false, 0);
		// Rows are fh high: the second row, fh to 2fh, holds the blue text colour and no red; the
		// third, 2fh to 3fh, holds the red opened there.
		assertTrue(count(img, 0xff0000ff, fh, fh * 2) > 0);
		assertEquals(0, count(img, 0xffff0000, fh, fh * 2));
		assertTrue(count(img, 0xffff0000, fh * 2, fh * 3) > 0);
		// Leaves no text and no open colour to the next test.
		TextUtil.setColPrint("^", 200, -1);
		TextUtil.releasePrintText(false);
	}
}

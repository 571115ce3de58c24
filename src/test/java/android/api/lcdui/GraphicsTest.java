/*
 * Checks two drawing rules of the Graphics wrapper by drawing into an off-screen Image and reading
 * its bitmap pixels back. fillRect is cut to the clip rectangle, and drawImage places the image by
 * its anchor point. Runs under Robolectric so the Android bitmap calls work on the JVM.
 */
package android.api.lcdui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GraphicsTest
{
	/**
	 * Colour of untouched pixels: the tests expect a fresh createImage bitmap to read back as
	 * opaque white.
	 */
	static final int WHITE = 0xFFFFFFFF;

	@Test
	public void fillRectStaysInsideTheClip()
	{
		Image img = Image.createImage(20, 20);
		Graphics g = img.getGraphics();
		// The colour is given as 0xRRGGBB without alpha, yet it reads back as 0xFFFF0000, fully
		// opaque.
		g.setColor(0xFF0000);
		// The clip starts at (5,5) and is 5 wide and 5 high, so only pixels 5 to 9 on each axis
		// may change. (4,5) and (10,9) sit just outside it.
		g.setClip(5, 5, 5, 5);
		g.fillRect(0, 0, 20, 20);

		assertEquals(0xFFFF0000, img.mBitmap.getPixel(5, 5));
		assertEquals(0xFFFF0000, img.mBitmap.getPixel(9, 9));
		assertEquals(WHITE, img.mBitmap.getPixel(4, 5));
		assertEquals(WHITE, img.mBitmap.getPixel(10, 9));
		assertEquals(WHITE, img.mBitmap.getPixel(15, 15));
	}

	@Test
	public void drawImageHonoursTheAnchor()
	{
		Image src = Image.createImage(4, 2);
		Graphics s = src.getGraphics();
		s.setColor(0x0000FF);
		s.fillRect(0, 0, 4, 2);

		Image img = Image.createImage(20, 20);
		Graphics g = img.getGraphics();
		// BOTTOM | RIGHT: (10, 10) is the image's bottom-right corner, so it covers 6..9 x 8..9
		g.drawImage(src, 10, 10, Graphics.BOTTOM | Graphics.RIGHT);

		assertEquals(0xFF0000FF, img.mBitmap.getPixel(6, 8));
		assertEquals(0xFF0000FF, img.mBitmap.getPixel(9, 9));
		assertEquals(WHITE, img.mBitmap.getPixel(10, 10));
		assertEquals(WHITE, img.mBitmap.getPixel(5, 9));
		assertEquals(WHITE, img.mBitmap.getPixel(9, 7));
	}
}

package android.api.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * The J2ME Font on an Android Typeface and a text size in pixels. Graphics.drawString draws with
 * the font that setFont set.
 */
public class Font
{
	public static final int STYLE_BOLD = 1;
	public static final int SIZE_SMALL = 8;

	Typeface typeface;
	/** 文字大小(像素) */
	int size;

	private Font(Typeface typeface, int size)
	{
		this.typeface = typeface;
		this.size = size;
	}

	/**
	 * face: 0 system, 32 monospace, 64 proportional. style: bit 1 bold, bit 2 italic (underline is
	 * not drawn). size: 0 medium (16 px), 8 small (14 px), 16 large (20 px).
	 */
	public static Font getFont(int face, int style, int size)
	{
		Typeface family = face == 32 ? Typeface.MONOSPACE : face == 64 ? Typeface.SANS_SERIF : Typeface.DEFAULT;
		int s = Typeface.NORMAL;
		if ((style & STYLE_BOLD) != 0)
			s |= Typeface.BOLD;
		if ((style & 2) != 0)
			s |= Typeface.ITALIC;
		int px = size == SIZE_SMALL ? 14 : size == 16 ? 20 : 16;
		return new Font(Typeface.create(family, s), px);
	}

	/** Sets this font on a Paint that draws text. */
	void apply(Paint paint)
	{
		paint.setTypeface(typeface);
		paint.setTextSize(size);
	}
}

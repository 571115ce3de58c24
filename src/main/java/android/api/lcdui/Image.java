package android.api.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;

/**
 * The J2ME Image on an Android Bitmap. createImage(w, h) gives a mutable image that getGraphics
 * draws into; images decoded from PNG data are immutable, as in J2ME.
 */
public class Image
{
	public Bitmap mBitmap;

	Image(Bitmap bitmap)
	{
		mBitmap = bitmap;
	}

	/** A mutable image of w by h pixels, all white. */
	public static Image createImage(int w, int h)
	{
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.WHITE);
		return new Image(b);
	}

	/** Decodes a whole image file (PNG) from the stream; IOException when it is no image. */
	public static Image createImage(InputStream is) throws IOException
	{
		if (is == null)
			throw new NullPointerException();
		Bitmap b = BitmapFactory.decodeStream(is);
		if (b == null)
			throw new IOException("image could not be decoded");
		return new Image(b);
	}

	/** A new Graphics that draws into this image; only a mutable image has one. */
	public Graphics getGraphics()
	{
		if (!mBitmap.isMutable())
			throw new IllegalStateException("image is immutable");
		return new Graphics(mBitmap);
	}

	public int getWidth()
	{
		return mBitmap.getWidth();
	}

	public int getHeight()
	{
		return mBitmap.getHeight();
	}
}

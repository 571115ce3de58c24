package android.api.lcdui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The J2ME Graphics on an Android Canvas over a mutable Bitmap, plus the game's own calls
 * (drawImageScale, drawImageScaleRotate, drawChangeImageColor, DrawableChangeBitmap). Colours are
 * 0xRRGGBB and drawn opaque; a clip, once set, holds for every later call until the next setClip.
 */
public class Graphics
{
	// 锚点
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	// drawRegion 的变换 (J2ME Sprite 的值)
	public static final int TRANS_NONE = 0;
	public static final int TRANS_MIRROR_ROT180 = 1;
	public static final int TRANS_MIRROR = 2;
	public static final int TRANS_ROT180 = 3;
	public static final int TRANS_MIRROR_ROT270 = 4;
	public static final int TRANS_ROT90 = 5;
	public static final int TRANS_ROT270 = 6;
	public static final int TRANS_MIRROR_ROT90 = 7;

	/** The Paint every call draws with; the game turns on anti-aliasing and bitmap filtering here. */
	public Paint mPaint;

	private final Canvas mCanvas;
	private final int baseSave;
	private int color;
	private Font font;
	private final Matrix matrix = new Matrix();
	private final float[] values = new float[9];
	private final RectF rect = new RectF();

	Graphics(Bitmap bitmap)
	{
		mCanvas = new Canvas(bitmap);
		baseSave = mCanvas.save();
		mPaint = new Paint();
		// J2ME draws without smoothing; a new Paint has it on
		mPaint.setAntiAlias(false);
		mPaint.setFilterBitmap(false);
		font = Font.getFont(0, 0, 0);
		setColor(0);
	}

	public void setColor(int rgb)
	{
		color = rgb & 0xFFFFFF;
		mPaint.setColor(0xFF000000 | color);
	}

	public int getColor()
	{
		return color;
	}

	public void setFont(Font font)
	{
		this.font = font;
	}

	/** Replaces the clip with the given rectangle. */
	public void setClip(int x, int y, int w, int h)
	{
		mCanvas.restoreToCount(baseSave);
		mCanvas.save();
		mCanvas.clipRect(x, y, x + Math.max(0, w), y + Math.max(0, h));
	}

	public void drawLine(int x1, int y1, int x2, int y2)
	{
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(0);
		// J2ME 的直线包括两端点; 细线可能漏掉端点, 所以补画
		mCanvas.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, mPaint);
		mCanvas.drawPoint(x1 + 0.5f, y1 + 0.5f, mPaint);
		mCanvas.drawPoint(x2 + 0.5f, y2 + 0.5f, mPaint);
	}

	/** The outline covers w + 1 by h + 1 pixels, as in J2ME. */
	public void drawRect(int x, int y, int w, int h)
	{
		if (w < 0 || h < 0)
			return;
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(0);
		mCanvas.drawRect(x + 0.5f, y + 0.5f, x + w + 0.5f, y + h + 0.5f, mPaint);
	}

	public void fillRect(int x, int y, int w, int h)
	{
		if (w <= 0 || h <= 0)
			return;
		mPaint.setStyle(Paint.Style.FILL);
		mCanvas.drawRect(x, y, x + w, y + h, mPaint);
	}

	/** A pie in the w by h box; angles in degrees, counter-clockwise from 3 o'clock as in J2ME. */
	public void fillArc(int x, int y, int w, int h, int startAngle, int arcAngle)
	{
		mPaint.setStyle(Paint.Style.FILL);
		rect.set(x, y, x + w, y + h);
		mCanvas.drawArc(rect, -startAngle, -arcAngle, true, mPaint);
	}

	/** The string in the set Font and colour; anchor 0 means TOP | LEFT. */
	public void drawString(String str, int x, int y, int anchor)
	{
		if (anchor == 0)
			anchor = TOP | LEFT;
		mPaint.setStyle(Paint.Style.FILL);
		font.apply(mPaint);
		Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
		int w = (int) Math.ceil(mPaint.measureText(str));
		if ((anchor & HCENTER) != 0)
			x -= w / 2;
		else if ((anchor & RIGHT) != 0)
			x -= w;
		int base;
		if ((anchor & BASELINE) != 0)
			base = y;
		else if ((anchor & BOTTOM) != 0)
			base = y - fm.descent;
		else if ((anchor & VCENTER) != 0)
			base = y - (fm.descent - fm.ascent) / 2 - fm.ascent;
		else
			base = y - fm.ascent;
		mCanvas.drawText(str, x, base, mPaint);
	}

	public void drawImage(Image img, int x, int y, int anchor)
	{
		Bitmap b = img.mBitmap;
		mCanvas.drawBitmap(b, anchorX(x, b.getWidth(), anchor), anchorY(y, b.getHeight(), anchor), mPaint);
	}

	/**
	 * The w by h region at (x_src, y_src) of src, turned by transform (TRANS_*), placed by anchor
	 * at (x_dest, y_dest).
	 */
	public void drawRegion(Image src, int x_src, int y_src, int w, int h, int transform, int x_dest, int y_dest, int anchor)
	{
		if (w <= 0 || h <= 0)
			return;
		// 区域内的点 (u, v) 变换后的位置: X = a*u + b*v + c, Y = d*u + e*v + f
		float a = 1, b = 0, c = 0, d = 0, e = 1, f = 0;
		int dw = w, dh = h;
		switch (transform)
		{
		case TRANS_MIRROR_ROT180:
			e = -1; f = h;
			break;
		case TRANS_MIRROR:
			a = -1; c = w;
			break;
		case TRANS_ROT180:
			a = -1; c = w; e = -1; f = h;
			break;
		case TRANS_MIRROR_ROT270:
			a = 0; b = 1; d = 1; e = 0;
			dw = h; dh = w;
			break;
		case TRANS_ROT90:
			a = 0; b = -1; c = h; d = 1; e = 0;
			dw = h; dh = w;
			break;
		case TRANS_ROT270:
			a = 0; b = 1; d = -1; e = 0; f = w;
			dw = h; dh = w;
			break;
		case TRANS_MIRROR_ROT90:
			a = 0; b = -1; c = h; d = -1; e = 0; f = w;
			dw = h; dh = w;
			break;
		default:
			break;
		}
		int x = anchorX(x_dest, dw, anchor);
		int y = anchorY(y_dest, dh, anchor);
		values[0] = a; values[1] = b; values[2] = c;
		values[3] = d; values[4] = e; values[5] = f;
		values[6] = 0; values[7] = 0; values[8] = 1;
		matrix.setValues(values);
		matrix.preTranslate(-x_src, -y_src);
		matrix.postTranslate(x, y);
		mCanvas.save();
		mCanvas.clipRect(x, y, x + dw, y + dh);
		mCanvas.drawBitmap(src.mBitmap, matrix, mPaint);
		mCanvas.restore();
	}

	/** w by h pixels 0xAARRGGBB from rgbData; alpha is used only when processAlpha is set. */
	public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int w, int h, boolean processAlpha)
	{
		if (w <= 0 || h <= 0)
			return;
		mCanvas.drawBitmap(rgbData, offset, scanlength, x, y, w, h, processAlpha, mPaint);
	}

	/** img with its top-left corner at (x, y), scaled by sx, sy about the image's centre. */
	public void drawImageScale(Image img, int x, int y, float sx, float sy)
	{
		drawImageScale(img, x, y, sx, sy, 0);
	}

	/**
	 * img with its top-left corner at (x, y), scaled by sx, sy about the point that pivot names:
	 * 0 centre, 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right corner.
	 */
	public void drawImageScale(Image img, int x, int y, float sx, float sy, int pivot)
	{
		Bitmap b = img.mBitmap;
		float px = b.getWidth() / 2f, py = b.getHeight() / 2f;
		if (pivot >= 1 && pivot <= 4)
		{
			px = (pivot == 2 || pivot == 4) ? b.getWidth() : 0;
			py = (pivot == 3 || pivot == 4) ? b.getHeight() : 0;
		}
		matrix.setTranslate(-px, -py);
		matrix.postScale(sx, sy);
		matrix.postTranslate(x + px, y + py);
		mCanvas.drawBitmap(b, matrix, mPaint);
	}

	/** img centred on (x, y), scaled by sx, sy and turned clockwise by degrees. */
	public void drawImageScaleRotate(Image img, int x, int y, int degrees, float sx, float sy)
	{
		Bitmap b = img.mBitmap;
		matrix.setTranslate(-b.getWidth() / 2f, -b.getHeight() / 2f);
		matrix.postScale(sx, sy);
		matrix.postRotate(degrees);
		matrix.postTranslate(x, y);
		mCanvas.drawBitmap(b, matrix, mPaint);
	}

	/**
	 * Changes the colours of img itself, so that wherever it is drawn next it looks changed.
	 * type 0, the only one the game uses, makes it grey.
	 */
	public void drawChangeImageColor(Image img, int type)
	{
		Bitmap src = img.mBitmap;
		Bitmap grey = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		Paint p = new Paint();
		p.setColorFilter(new ColorMatrixColorFilter(cm));
		new Canvas(grey).drawBitmap(src, 0, 0, p);
		img.mBitmap = grey;
	}

	/**
	 * A blurred copy of bitmap: a box blur of hRadius across and vRadius down, repeated iterations
	 * times. The given bitmap is left as it is.
	 */
	public Bitmap DrawableChangeBitmap(Bitmap bitmap, int hRadius, int vRadius, int iterations)
	{
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] in = new int[w * h];
		int[] out = new int[w * h];
		bitmap.getPixels(in, 0, w, 0, 0, w, h);
		for (int i = 0; i < iterations; i++)
		{
			// 横向模糊后转置, 再对转置后的行做纵向模糊并转回
			blur(in, out, w, h, hRadius);
			blur(out, in, h, w, vRadius);
		}
		return Bitmap.createBitmap(in, w, h, Bitmap.Config.ARGB_8888);
	}

	/** Box-blurs each row of in (width by height) with the radius and writes it transposed to out. */
	private static void blur(int[] in, int[] out, int width, int height, int radius)
	{
		int div = radius * 2 + 1;
		for (int y = 0; y < height; y++)
		{
			int row = y * width;
			int ta = 0, tr = 0, tg = 0, tb = 0;
			for (int i = -radius; i <= radius; i++)
			{
				int p = in[row + Math.min(Math.max(i, 0), width - 1)];
				ta += p >>> 24;
				tr += (p >> 16) & 0xFF;
				tg += (p >> 8) & 0xFF;
				tb += p & 0xFF;
			}
			int o = y;
			for (int x = 0; x < width; x++)
			{
				out[o] = ((ta / div) << 24) | ((tr / div) << 16) | ((tg / div) << 8) | (tb / div);
				int pin = in[row + Math.min(x + radius + 1, width - 1)];
				int pout = in[row + Math.max(x - radius, 0)];
				ta += (pin >>> 24) - (pout >>> 24);
				tr += ((pin >> 16) & 0xFF) - ((pout >> 16) & 0xFF);
				tg += ((pin >> 8) & 0xFF) - ((pout >> 8) & 0xFF);
				tb += (pin & 0xFF) - (pout & 0xFF);
				o += height;
			}
		}
	}

	private static int anchorX(int x, int w, int anchor)
	{
		if ((anchor & HCENTER) != 0)
			return x - w / 2;
		if ((anchor & RIGHT) != 0)
			return x - w;
		return x;
	}

	private static int anchorY(int y, int h, int anchor)
	{
		if ((anchor & VCENTER) != 0)
			return y - h / 2;
		if ((anchor & BOTTOM) != 0)
			return y - h;
		return y;
	}
}

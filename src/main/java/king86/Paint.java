/*
 * Draws onto a 640x384 picture through an lcdui Graphics: whole images, parts of images,
 * nine-slice boxes, digit strips, boxes, lines and text, plus screen-fade effects. Game transform
 * codes 0..7 map through the TRANS table to J2ME transforms for drawRegion. Static state holds the
 * running screen effect and a reusable pixel buffer for translucent fills. For an effect, call
 * setScreenFlashType, then setScreenClose or setScreenOpen, then drawEffect once per frame until
 * it returns false.
 */
package king86;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;

/**
 * 游戏的绘图工具：在 640x384 的画面上画图片、数字、方框和文字，以及开关屏效果。
 * 文字都经 MyFont 的点阵字体画出。
 * 图片变换码（DrawPic、DrawImageKing86，和动画文件同一套）：1 水平镜像，2 垂直镜像，
 * 4 旋转 90 度（先转再镜像），可组合成 0..7。
 * 只有 clip、clearRect、DrawString、DrawSubString 和开关屏效果会改动剪裁区，其余按当前剪裁区画。
 */
public class Paint
{
	/** 画面大小 */
	public static final int SCREEN_W = 640;
	public static final int SCREEN_H = 384;

	/** 游戏变换码 0..7 对应的 J2ME 变换 */
	private static final int[] TRANS = { Graphics.TRANS_NONE, Graphics.TRANS_MIRROR,
			Graphics.TRANS_MIRROR_ROT180, Graphics.TRANS_ROT180, Graphics.TRANS_ROT90,
			Graphics.TRANS_MIRROR_ROT270, Graphics.TRANS_MIRROR_ROT90, Graphics.TRANS_ROT270 };

	/** 开关屏效果：0 无，1 关屏（渐黑），2 开屏（渐亮） */
	private static int ScreenEffect;
	/**
	 * Reset to 0 by setScreenClose and setScreenOpen; drawEffect increments it before drawing, so
	 * a closing effect's first frame already covers at level 1.
	 */
	private static int ScreenEffectFrame;
	/** 效果的帧数 */
	private static final int SCREEN_EFFECT_FRAMES = 8;
	/** 效果样式：1 上下合拢的黑条，2 左右合拢的黑条，其他 淡入淡出 */
	private static int ScreenFlashType;

	/** ARGBfillRect 用的像素缓存 */
	private static int[] argbBuf;
	/**
	 * The colour argbBuf currently holds. It is set to ~argb when the buffer is reallocated, so it
	 * can never equal argb and the new buffer always gets filled.
	 */
	private static int argbColor;

	/**
	 * A code outside 0..7 maps to 0, which is TRANS_NONE.
	 */
	private static int toTrans(int transform)
	{
		return transform >= 0 && transform < TRANS.length ? TRANS[transform] : 0;
	}

	/**
	 * 剪裁区恢复为整个画面
	 */
	public static void clip(Graphics g)
	{
		g.setClip(0, 0, SCREEN_W, SCREEN_H);
	}

	/**
	 * The new rectangle replaces any earlier clip and holds for every later draw until the next
	 * clip call.
	 */
	public static void clip(Graphics g, int x, int y, int w, int h)
	{
		g.setClip(x, y, w, h);
	}

	/**
	 * 用颜色填满整个画面
	 */
	public static void clearRect(Graphics g, int color)
	{
		// The clip is reset first, because a clip left over from earlier drawing would otherwise
		// limit the fill.
		clip(g);
		DrawBox(g, 0, 0, SCREEN_W, SCREEN_H, color);
	}

	/**
	 * 实心方框
	 */
	public static void DrawBox(Graphics g, int x, int y, int w, int h, int color)
	{
		g.setColor(color & 0xffffff);
		g.fillRect(x, y, w, h);
	}

	/**
	 * 层层内缩 1 像素的方框：colors[0] 是最外一圈，最后一个颜色填满中间。
	 * 例如 {边框色, 填充色} 画一个带 1 像素边框的方框。
	 */
	public static void DrawBoxes(Graphics g, int x, int y, int w, int h, int[] colors)
	{
		for (int i = 0; i < colors.length; i++)
		{
			// Stops once a ring would have no area. For w = 5 with four colours, the widths are 5,
			// 3 and 1, and the fourth colour is skipped.
			if (w - i * 2 <= 0 || h - i * 2 <= 0)
				break;
			DrawBox(g, x + i, y + i, w - i * 2, h - i * 2, colors[i]);
		}
	}

	/**
	 * 空心方框
	 */
	public static void DrawRect(Graphics g, int x, int y, int w, int h, int color)
	{
		g.setColor(color & 0xffffff);
		g.drawRect(x, y, w, h);
	}

	public static void DrawLine(Graphics g, int x1, int y1, int x2, int y2, int color)
	{
		g.setColor(color & 0xffffff);
		g.drawLine(x1, y1, x2, y2);
	}

	/**
	 * 半透明填充，argb 的高 8 位是不透明度（0 不画）。
	 */
	public static void ARGBfillRect(Graphics g, int x, int y, int w, int h, int argb)
	{
		if (w <= 0 || h <= 0 || (argb >>> 24) == 0)
			return;
		// The buffer only ever grows and is reused. Because it holds a single colour everywhere
		// and drawRGB reads it with scan width w, a larger buffer still works.
		if (argbBuf == null || argbBuf.length < w * h)
		{
			argbBuf = new int[w * h];
			argbColor = ~argb;
		}
		// The buffer is refilled only when the colour changes; a repeated colour draws straight
		// from the filled buffer.
		if (argbColor != argb)
		{
			java.util.Arrays.fill(argbBuf, argb);
			argbColor = argb;
		}
		// processAlpha is true, so the high byte blends the colour with what is beneath it.
		g.drawRGB(argbBuf, 0, w, x, y, w, h, true);
	}

	/**
	 * 画像素数组（带透明度），扫描宽度为 w
	 */
	public static void DrawRGB(Graphics g, int x, int y, int w, int h, int[] rgb)
	{
		g.drawRGB(rgb, 0, w, x, y, w, h, true);
	}

	/**
	 * 整张图，左上角在 (x, y)
	 */
	public static void DrawPic(Graphics g, Image img, int x, int y)
	{
		if (img == null)
			return;
		g.drawImage(img, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * 整张图按变换码画出，变换后的左上角在 (x, y)
	 */
	public static void DrawPic(Graphics g, Image img, int x, int y, int transform)
	{
		if (img == null)
			return;
		// With the TOP | LEFT anchor the transformed image's top-left lands at (x, y); for
		// rotating codes its width and height swap.
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), toTrans(transform),
				x, y, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * 图片中 (srcX, srcY) 起 w x h 的一块画到 (x, y)；超出图片的部分不画。
	 */
	public static void DrawPic(Graphics g, Image img, int x, int y, int w, int h,
			int srcX, int srcY)
	{
		if (img == null)
			return;
		// A negative source start is cut off and the destination shifts by the same amount. For
		// srcX = -3, w = 10, x = 50, this gives w = 7, x = 53 and srcX = 0, so the visible pixels
		// stay where they would have been.
		if (srcX < 0)
		{
			w += srcX;
			x -= srcX;
			srcX = 0;
		}
		if (srcY < 0)
		{
			h += srcY;
			y -= srcY;
			srcY = 0;
		}
		// Trims the part that runs past the right or bottom edge of the image.
		if (srcX + w > img.getWidth())
			w = img.getWidth() - srcX;
		if (srcY + h > img.getHeight())
			h = img.getHeight() - srcY;
		if (w <= 0 || h <= 0)
			return;
		g.drawRegion(img, srcX, srcY, w, h, 0, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * 整张图，anchor 为 J2ME 锚点（0 当作左上）
	 */
	public static void DrawPicFull(Graphics g, Image img, int x, int y, int anchor)
	{
		if (img == null)
			return;
		g.drawImage(img, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
	}

	public static void DrawImage(Graphics g, Image img, int x, int y)
	{
		DrawPic(g, img, x, y);
	}

	/**
	 * 画图片的一块（动画模块、地图图块），剪裁区由调用者先设成目标矩形。
	 * (transX, transY) 是这块在按 transform 变换后的整张图里的左上角，整张变换图的原点落在
	 * (x - transX, y - transY)；srcX、srcY、srcW、srcH 是这块在原图里的矩形（超出原图的部分不画）。
	 */
	public static void DrawImageKing86(Graphics g, Image img, int x, int y, int transform,
			int transX, int transY, int srcX, int srcY, int srcW, int srcH)
	{
		if (img == null)
			return;
		int iw = img.getWidth();
		int ih = img.getHeight();
		// (rx, ry, rw, rh) is the requested source rectangle intersected with the image.
		int rx = Math.max(srcX, 0);
		int ry = Math.max(srcY, 0);
		int rw = Math.min(srcX + srcW, iw) - rx;
		int rh = Math.min(srcY + srcH, ih) - ry;
		if (rw <= 0 || rh <= 0)
			return;
		// An out-of-range code becomes 0 here as well as in toTrans, so the offsets below match
		// the transform that is actually drawn.
		if (transform < 0 || transform > 7)
			transform = 0;
		// 这块变换后在整张变换图里的左上角
		int tx, ty;
		switch (transform)
		{
		// Mirroring moves the piece to the opposite side. With iw = 100, rx = 10 and rw = 20, the
		// strip 10..30 lands at 70..90, so tx = 70.
		case 1:
			tx = iw - rx - rw;
			ty = ry;
			break;
		case 2:
			tx = rx;
			ty = ih - ry - rh;
			break;
		case 3:
			tx = iw - rx - rw;
			ty = ih - ry - rh;
			break;
		// After a 90-degree turn the transformed image is ih wide, and the source's vertical
		// extent becomes its horizontal one.
		case 4:
			tx = ih - ry - rh;
			ty = rx;
			break;
		case 5:
			tx = ry;
			ty = rx;
			break;
		case 6:
			tx = ih - ry - rh;
			ty = iw - rx - rw;
			break;
		case 7:
			tx = ry;
			ty = iw - rx - rw;
			break;
		default:
			tx = rx;
			ty = ry;
			break;
		}
		// x - transX is where the whole transformed image's origin falls, and tx, ty place the
		// trimmed piece inside it, so trimming does not shift the piece.
		g.drawRegion(img, rx, ry, rw, rh, toTrans(transform),
				x - transX + tx, y - transY + ty, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * 九宫格方框：图片四角各 cellW x cellH 是框角，角之间的部分平铺成边，中间平铺填满。
	 */
	public static void DrawImageGroup(Graphics g, Image img, int x, int y, int w, int h,
			int cellW, int cellH)
	{
		if (img == null)
			return;
		int iw = img.getWidth();
		int ih = img.getHeight();
		// mw and mh are the size of the image's middle, between the corner cells.
		int mw = iw - cellW * 2;
		int mh = ih - cellH * 2;
		int right = x + w - cellW;
		int bottom = y + h - cellH;
		// A middle of zero or negative width would keep the tiling step from advancing, so no
		// tiles are drawn then. For iw = 30, cellW = 10 and w = 45, tiles start at x+10, x+20 and
		// x+30 with widths 10, 10 and 5.
		if (mw > 0)
		{
			for (int dx = x + cellW; dx < right; dx += mw)
			{
				int pw = Math.min(mw, right - dx);
				DrawPic(g, img, dx, y, pw, cellH, cellW, 0);
				DrawPic(g, img, dx, bottom, pw, cellH, cellW, ih - cellH);
			}
		}
		if (mh > 0)
		{
			for (int dy = y + cellH; dy < bottom; dy += mh)
			{
				int ph = Math.min(mh, bottom - dy);
				DrawPic(g, img, x, dy, cellW, ph, 0, cellH);
				DrawPic(g, img, right, dy, cellW, ph, iw - cellW, cellH);
			}
		}
		if (mw > 0 && mh > 0)
		{
			for (int dy = y + cellH; dy < bottom; dy += mh)
			{
				for (int dx = x + cellW; dx < right; dx += mw)
				{
					DrawPic(g, img, dx, dy, Math.min(mw, right - dx),
							Math.min(mh, bottom - dy), cellW, cellH);
				}
			}
		}
		// The corners are drawn last, over the edge tiles.
		DrawPic(g, img, x, y, cellW, cellH, 0, 0);
		DrawPic(g, img, right, y, cellW, cellH, iw - cellW, 0);
		DrawPic(g, img, x, bottom, cellW, cellH, 0, ih - cellH);
		DrawPic(g, img, right, bottom, cellW, cellH, iw - cellW, ih - cellH);
	}

	/**
	 * 用数字图画数字。数字图是一行 w x h 的格子，第 n 格是数字 n（0..9，之后的格子是符号）。
	 * anchor：0 (x, y) 是左上，1 x 是右边，2 x 是水平中心，3 (x, y) 是中心。
	 * space 是每个数字的步进，小于 0 时为 w。
	 */
	public static void showNum(Graphics g, Image img, int num, int x, int y, int w, int h,
			int anchor, int space)
	{
		showNum(g, img, num, x, y, w, h, anchor, -1, space);
	}

	/**
	 * len 大于 0 时在前面补 0 到 len 位。
	 */
	public static void showNum(Graphics g, Image img, int num, int x, int y, int w, int h,
			int anchor, int len, int space)
	{
		if (img == null)
			return;
		if (space < 0)
			space = w;
		// Converting to long first keeps Integer.MIN_VALUE positive. The sign is never drawn.
		String s = String.valueOf(Math.abs((long) num));
		// With len = -1, as the shorter overload passes, nothing is padded.
		while (s.length() < len)
			s = "0" + s;
		// The total width is one cell plus a step per extra digit. For 123 with w = 10 and space =
		// 8, that is 26, so anchor 1 at x = 100 starts the digits at 74.
		int width = w + (s.length() - 1) * space;
		switch (anchor)
		{
		case 1:
			x -= width;
			break;
		case 2:
			x -= width / 2;
			break;
		case 3:
			x -= width / 2;
			y -= h / 2;
			break;
		}
		for (int i = 0; i < s.length(); i++)
		{
			// The digit's value times w is its cell's x in the strip.
			DrawPic(g, img, x + i * space, y, w, h, (s.charAt(i) - '0') * w, 0);
		}
	}

	/**
	 * 文字，先把剪裁区恢复为整个画面。anchor 为 J2ME 锚点（HCENTER、VCENTER、RIGHT、BOTTOM 起作用）。
	 */
	public static void DrawString(Graphics g, String str, int color, int x, int y, int anchor)
	{
		clip(g);
		DrawStringClip(g, str, color, x, y, anchor);
	}

	/**
	 * 文字，只画在当前剪裁区里
	 */
	public static void DrawStringClip(Graphics g, String str, int color, int x, int y, int anchor)
	{
		if (str == null)
			return;
		g.setColor(color & 0xffffff);
		MyFont.drawString(g, str, x, y, anchor);
	}

	/**
	 * 从 start 起 len 个字，左上角在 (x, y)
	 */
	public static void DrawSubString(Graphics g, String str, int color, int x, int y,
			int start, int len)
	{
		if (str == null)
			return;
		clip(g);
		g.setColor(color & 0xffffff);
		MyFont.drawSubstring(g, str, start, len, x, y);
	}

	/**
	 * 开关屏效果的样式
	 */
	public static void setScreenFlashType(int type)
	{
		// drawEffect reads this on every frame, so a change takes effect mid-effect.
		ScreenFlashType = type;
	}

	/**
	 * 开始关屏：之后每次 drawEffect 把画面盖黑一些
	 */
	public static void setScreenClose()
	{
		ScreenEffect = 1;
		ScreenEffectFrame = 0;
	}

	/**
	 * 开始开屏：之后每次 drawEffect 盖的黑少一些
	 */
	public static void setScreenOpen()
	{
		ScreenEffect = 2;
		ScreenEffectFrame = 0;
	}

	/**
	 * 画开关屏效果的一帧。效果还在进行时返回 true；结束（或没有效果）时返回 false，
	 * 关屏的最后一帧是全黑。
	 */
	public static boolean drawEffect(Graphics g)
	{
		if (ScreenEffect == 0)
			return false;
		// Closing gives p = 1..8 and opening gives p = 7..0, so opening ends fully uncovered.
		ScreenEffectFrame++;
		// 盖黑的程度 0..SCREEN_EFFECT_FRAMES
		int p = ScreenEffect == 1 ? ScreenEffectFrame
				: SCREEN_EFFECT_FRAMES - ScreenEffectFrame;
		clip(g);
		switch (ScreenFlashType)
		{
		case 1:
		{
			// SCREEN_H / 2 is taken first, so at p = 4 each bar is 192 * 4 / 8 = 96 pixels,
			// meeting in the middle at p = 8.
			int bh = SCREEN_H / 2 * p / SCREEN_EFFECT_FRAMES;
			DrawBox(g, 0, 0, SCREEN_W, bh, 0);
			DrawBox(g, 0, SCREEN_H - bh, SCREEN_W, bh, 0);
			break;
		}
		case 2:
		{
			int bw = SCREEN_W / 2 * p / SCREEN_EFFECT_FRAMES;
			DrawBox(g, 0, 0, bw, SCREEN_H, 0);
			DrawBox(g, SCREEN_W - bw, 0, bw, SCREEN_H, 0);
			break;
		}
		default:
			// At the full level an opaque box is drawn. Otherwise p = 4 gives alpha 255 * 4 / 8 =
			// 127, and opening's final p = 0 gives alpha 0, which ARGBfillRect skips.
			if (p >= SCREEN_EFFECT_FRAMES)
				DrawBox(g, 0, 0, SCREEN_W, SCREEN_H, 0);
			else
				ARGBfillRect(g, 0, 0, SCREEN_W, SCREEN_H, (255 * p / SCREEN_EFFECT_FRAMES) << 24);
			break;
		}
		// The eighth frame still draws, then the effect is cleared. Later calls draw nothing and
		// return false until the next setScreenClose or setScreenOpen.
		if (ScreenEffectFrame >= SCREEN_EFFECT_FRAMES)
		{
			ScreenEffect = 0;
			return false;
		}
		return true;
	}
}

package android.api.lcdui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * The J2ME Canvas on an Android View. A frame thread calls paint(Graphics) about every 40 ms; the
 * view shows the bitmap last handed to SetBuf, scaled to the view (zoomed about (X, Y) while
 * IsScale is set). Key events become J2ME key codes for keyPressed/keyReleased, touches go to
 * OnTouchEvent, and hideNotify/showNotify follow the window's visibility.
 */
public abstract class MainCanvas extends View
{
	/** 视图大小(像素) */
	public static int ScreenW, ScreenH;
	/** While IsScale is set the shown picture is zoomed by XScale/10, YScale/10 about buffer point (X, Y). */
	public static int XScale = 10, YScale = 10;
	public static boolean IsScale;
	public static int X, Y;

	public volatile boolean running;
	/** The frame thread: tick() about every 40 ms while running. */
	public Thread loop;

	private final Image screen;
	private final Graphics graphics;
	private volatile Bitmap buf;
	private final Paint bufPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect dst = new Rect();
	private boolean shown;

	public MainCanvas(Context context)
	{
		super(context);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		ScreenW = dm.widthPixels;
		ScreenH = dm.heightPixels;
		screen = Image.createImage(ScreenW, ScreenH);
		graphics = screen.getGraphics();
	}

	protected abstract void paint(Graphics g);

	/** Shows bitmap from the next onDraw on. */
	protected void SetBuf(Bitmap bitmap)
	{
		buf = bitmap;
	}

	/** One frame: paint, then a redraw of the view. */
	public void tick()
	{
		paint(graphics);
		postInvalidate();
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// 只启动一次; running 设为 false 后线程结束
		if (loop == null)
		{
			running = true;
			loop = new Thread("MainCanvas")
			{
				@Override
				public void run()
				{
					while (running)
					{
						long start = System.nanoTime();
						tick();
						long wait = 40 - (System.nanoTime() - start) / 1000000;
						try
						{
							Thread.sleep(Math.max(wait, 1));
						}
						catch (InterruptedException e)
						{
							return;
						}
					}
				}
			};
			loop.start();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		ScreenW = w;
		ScreenH = h;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		Bitmap b = buf;
		if (b == null)
			b = screen.mBitmap;
		int w = getWidth(), h = getHeight();
		canvas.save();
		if (IsScale)
			canvas.scale(XScale / 10f, YScale / 10f, X * (float) w / b.getWidth(), Y * (float) h / b.getHeight());
		dst.set(0, 0, w, h);
		canvas.drawBitmap(b, null, dst, bufPaint);
		canvas.restore();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility)
	{
		super.onWindowVisibilityChanged(visibility);
		if (visibility == View.VISIBLE && !shown)
		{
			shown = true;
			showNotify();
		}
		else if (visibility != View.VISIBLE && shown)
		{
			shown = false;
			hideNotify();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return OnTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		int code = getKeyCode(keyCode, event);
		if (code == 0)
			return super.onKeyDown(keyCode, event);
		if (event.getRepeatCount() == 0)
			keyPressed(code);
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		int code = getKeyCode(keyCode, event);
		if (code == 0)
			return super.onKeyUp(keyCode, event);
		keyReleased(code);
		return true;
	}

	/**
	 * The J2ME key code of an Android key: DPAD up/down/left/right/centre (and Enter) -1..-5, soft
	 * left -6, soft right -7, other keys their character ('0'..'9', '*', '#', letters); 0 for keys
	 * that stay with the activity (BACK, MENU ...).
	 */
	private static int getKeyCode(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_DPAD_UP:
			return -1;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return -2;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return -3;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return -4;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			return -5;
		case KeyEvent.KEYCODE_SOFT_LEFT:
			return -6;
		case KeyEvent.KEYCODE_SOFT_RIGHT:
			return -7;
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_MENU:
			return 0;
		default:
			return event.getUnicodeChar();
		}
	}

	protected boolean OnTouchEvent(MotionEvent event)
	{
		return false;
	}

	protected void pointerPressed(float x, float y)
	{
	}

	protected void pointerReleased(float x, float y)
	{
	}

	protected void pointerDragged(float x, float y)
	{
	}

	protected void keyPressed(int keyCode)
	{
	}

	protected void keyReleased(int keyCode)
	{
	}

	protected void hideNotify()
	{
	}

	protected void showNotify()
	{
	}
}

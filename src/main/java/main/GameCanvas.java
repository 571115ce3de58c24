/*
 * Android view for a fixed 640 by 384 logical screen: the game draws each frame into the static
 * BufferImage, which paint hands to the view. Touches are scaled from the real view size to
 * logical coordinates, sent to the pointer methods and then passed whole to AndroidTouch. Key
 * presses and releases become bit masks in Game's shared key state, with a one-key save slot when
 * Game.keyBuffer is set. Hiding and showing the view call the game's call and callEnd.
 */
package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;
import android.api.lcdui.MainCanvas;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.Display;
import android.view.MotionEvent;

import com.cyrivik.DYG.MM.V1.Demo;

public class GameCanvas extends MainCanvas {

    /**
     * Point tested by checkprinterkey, plus the rectangle and key code of its last match.
     */
    int pkey, px, py, px0, px1, py0, py1;
    Display display;
    public static Context s_context;
    /**
     * 640 by 384 off-screen image that each frame is drawn into.
     */
    public static Image BufferImage;
    /**
     * Last pressed point in logical coordinates, zeroed on release.
     */
    public static int PointX = 0, PointY = 0;

    public GameCanvas(Context context) {
        super(context);
        s_context = context;
        // The logical size is fixed, so DrawX and DrawY work out to (640 - 640) >> 1 = 0.
        creatBufferImage(640, 384);
        setFocusable(true);
        Game.MobileWidth = 640;
        Game.MobileHeight = 384;
        Game.DrawX = (Game.MobileWidth - 640) >> 1;
        Game.DrawY = (Game.MobileHeight - 384) >> 1;
    }

    @Override
    protected boolean OnTouchEvent(MotionEvent event) {

        final int touchPointerNum = event.getPointerCount();
        int action = event.getAction();
        // Masking leaves the action code, and % 5 folds pointer-down (5) into ACTION_DOWN (0) and
        // pointer-up (6) into ACTION_UP (1), so extra fingers take the same paths.
        switch ((action & MotionEvent.ACTION_MASK) %5 ) {
            case MotionEvent.ACTION_DOWN: {
                float x1 = event.getX(), y1 = event.getY();
                if (touchPointerNum>1) {
                    // For pointer-down and pointer-up, the index of the finger that changed is
                    // packed into the action bits.
                    int pointerIndex = (action & MotionEvent.ACTION_POINTER_ID_MASK)
                            >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
                    x1 = event.getX(pointerIndex);
                    y1 = event.getY(pointerIndex);
                }

                // Scales by the view size in ScreenW and ScreenH: on a 1280 by 768 view, a touch
                // at (640, 384) becomes (320, 192).
                pointerPressed(x1 * 640.0f / ScreenW, y1 * 384.0f / ScreenH);
                break;
            }
            case MotionEvent.ACTION_UP:
            {
                float x1 = event.getX(), y1 = event.getY();
                if (touchPointerNum>1) {
                    int pointerIndex = (action & MotionEvent.ACTION_POINTER_ID_MASK)
                            >>> MotionEvent.ACTION_POINTER_ID_SHIFT;

                    x1 = event.getX(pointerIndex);
                    y1 = event.getY(pointerIndex);
                }
                pointerReleased(x1 * 640.0f / ScreenW, y1 * 384.0f / ScreenH);

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x1 = event.getX(), y1 = event.getY();
                // With exactly two fingers, a move follows the second one.
                if (touchPointerNum == 2) {
                    x1 = event.getX(1);
                    y1 = event.getY(1);
                }
                pointerDragged(x1 * 640.0f / ScreenW, y1 * 384.0f / ScreenH);
                break;
            }
            default:
                break;
        }
        // The raw event also goes to AndroidTouch after the scaled call; returning true consumes
        // it.
        AndroidTouch.onTouchEvent(event);
        return true;
    }

    public static Bitmap getReflectedBitmap(Bitmap originalBitmap) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        Matrix matrix = new Matrix();
        // The flipped copy is drawn below the original, then DST_IN with a gradient from alpha
        // 0x70 down to 0 keeps only that share of the copy, fading it downward.
        matrix.preScale(1, -1);
        Bitmap reflectionBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, width, height, matrix, false);
        Bitmap bitmapWithReflection = Bitmap.createBitmap(width, height * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapWithReflection);
        canvas.drawBitmap(originalBitmap, 0, 0, null);
        canvas.drawBitmap(reflectionBitmap, 0, height, null);
        Paint paint = new Paint();
        LinearGradient shader = new LinearGradient(0, height, 0,
                bitmapWithReflection.getHeight(), 0x70ffffff, 0x00ffffff, Shader.TileMode.MIRROR);
        paint.setShader(shader);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        canvas.drawRect(0, height, width, bitmapWithReflection.getHeight(), paint);
        return bitmapWithReflection;
    }

    public static Bitmap toGrayscaleOther(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Scales red, green and blue by 0.5 and keeps alpha, so each pixel comes out at half
        // brightness.
        cm.set(new float[]{
                0.5f, 0, 0, 0, 0,
                0, 0.5f, 0, 0, 0,
                0, 0, 0.5f, 0, 0,
                0, 0, 0, 1f, 0
        });
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }
    public Bitmap getRotatedBitmap(Bitmap target) {
        Matrix m = new Matrix();
        int w = target.getWidth();
        int h = target.getHeight();
        // The matrix is identity, so the result keeps the size and orientation of target.
        m.reset();
        return Bitmap.createBitmap(target, 0, 0, w, h, m, true);
    }

    public static void InitScaleData() {
        XScale = Game.HeroXscale;
        YScale = Game.HeroYscale;
        IsScale = Game.IsHeroScale;
        // Xpos and Ypos carry 8 fractional bits; >> 8 gives pixels, and subtracting the camera
        // makes them view-relative.
        X = (Game.act[0].Xpos >> 8) - Game.CameraX;
        Y = (Game.act[0].Ypos >> 8) - Game.CameraY;
    }

    void ResetPointerPressed() {

        px = 0;
        py = 0;
    }

    public void checkprinterkey(int x0, int y0, int x1, int y1, int keycode) {

        // Strict comparisons leave out points on the rectangle's edge; clearing the stored point
        // makes one touch fire keyPressed only once.
        if (px > x0 && py > y0 && px < x1 && py < y1) {
            px = 0;
            py = 0;
            px0 = x0;
            py0 = y0;
            px1 = x1;
            py1 = y1;
            pkey = keycode;
            keyPressed(pkey);
        }
    }

    void creatBufferImage(int w, int h) {
        BufferImage = Image.createImage(w, h);
        // Game.g2 draws into this buffer, so everything the game paints lands in BufferImage.
        Game.g2 = BufferImage.getGraphics();
    }

    protected void paint(Graphics g) {
        // Game frame first, touch overlay on top, then the finished bitmap goes to SetBuf, through
        // DrawableChangeBitmap with Game.hRadius, vRadius and iterations when IsOpenEffect is on.
        Demo.game.paint(Game.g2);
        AndroidTouch.DrawTouch(Game.g2);
        if (Game.IsOpenEffect)
            SetBuf(Game.g2.DrawableChangeBitmap(BufferImage.mBitmap, Game.hRadius, Game.vRadius, Game.iterations));
        else
            SetBuf(BufferImage.mBitmap);
    }

    @Override
    public void hideNotify() {
        // ExitCancelListener makes the same callEnd call as showNotify.
        Demo.game.call();
    }

    @Override
    public void keyPressed(int keyCode) {
        // Presses are dropped while Game.s_iKeyDelay is above 0.
        if (Game.s_iKeyDelay > 0)
            return;
        int keyMask = Demo.game.getKeyCoder(keyCode);
        // With buffering on and the slot empty, a different held key that overlaps mask 0x3d54 is
        // saved before the new key replaces it, so releasing the new key can bring it back.
        if ((Game.keyBuffer) && (Game.s_iKeyCode != 0) && (Game.s_iKeyCode != keyMask)
                && (Game.KeySave == 0) && ((Game.s_iKeyCode & 0x3d54) != 0))
            Game.KeySave = Game.s_iKeyCode;
        Game.s_iKeyCode = keyMask;
    }

    @Override
    public void keyReleased(int keyCode) {
        int keyMask = Demo.game.getKeyCoder(keyCode);
        // Keys in s_iKeyBuffer are held in s_iKeyCode; on release their bits clear and any saved
        // key becomes current again.
        if ((Game.s_iKeyBuffer & keyMask) != 0) {
            // Xor with 0xFFFFFFFF is ~keyMask, which clears only the released key's bits.
            Game.s_iKeyCode &= (keyMask ^ 0xFFFFFFFF);
            if ((Game.keyBuffer) && (Game.KeySave != 0)) {
                Game.s_iKeyCode = Game.KeySave;
                Game.KeySave = 0;
            }
        } else if ((Game.keyBuffer) && (Game.KeySave == keyMask)) {
            Game.KeySave = 0;
        } else {
            Game.s_iKeyReleased |= keyMask;
        }

    }

    @Override
    protected void pointerDragged(float x, float y) {
        // The cast truncates toward zero.
        pointerDragged((int) x, (int) y);

    }

    protected void pointerDragged(int x, int y) {
        AndroidTouch.PointDraga(x, y);
    }


    @Override
    protected void pointerPressed(float x, float y) {
        pointerPressed((int) x, (int) y);
    }

    protected void pointerPressed(int x, int y) {
        PointX = x;
        PointY = y;
        AndroidTouch.PointPressed(x, y);
    }


    @Override
    protected void pointerReleased(float x, float y) {
        pointerReleased((int) x, (int) y);
    }

    protected void pointerReleased(int x, int y) {
        PointX = 0;
        PointY = 0;
        AndroidTouch.PointRealesed(x, y);
    }

    @Override
    protected void showNotify() {
        Demo.game.callEnd();
    }
}

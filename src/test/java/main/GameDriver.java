package main;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.cyrivik.DYG.MM.V1.Demo;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Test-side driver: boots Demo as the launcher does, stops the canvas' own frame thread and runs
 * the same frame body (tick) itself, 40 ms of game time per frame; input goes in as the user's
 * would (touches on the window in 640x384 game coordinates, key events, dialog buttons).
 * Exceptions that a frame prints (inGame swallows them) are counted.
 */
public class GameDriver {
	public final ActivityController<Demo> controller;
	public final Demo activity;
	public int frame;
	public int exceptions;
	final ByteArrayOutputStream errors = new ByteArrayOutputStream();
	final PrintStream originalErr = System.err;

	public GameDriver() {
		// An hour of music: a looping player that completes doubles its playback events in the
		// shadow on each loop, which would stall the looper within a minute of game time.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		Demo.game = null;
		Demo.gamecanvas = null;
		System.setErr(new PrintStream(new java.io.OutputStream() {
			@Override
			public void write(int b) {
				errors.write(b);
				originalErr.write(b);
				if (b == '\n') {
					String line = errors.toString().trim();
					errors.reset();
					if (line.matches("^[\\w.$]+(Exception|Error)(:.*)?$")) exceptions++;
				}
			}
		}, true));
		controller = Robolectric.buildActivity(Demo.class).setup();
		activity = controller.get();
		stopLoop();
	}

	void stopLoop() {
		Demo.gamecanvas.running = false;
		try {
			if (Demo.gamecanvas.loop != null) Demo.gamecanvas.loop.join(2000);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	public void restoreErr() {
		System.setErr(originalErr);
	}

	/** One frame of the game's own loop body, then the main looper for 40 ms of game time. */
	public void frame() {
		frame++;
		// after destroyApp (gamecanvas null) only the looper runs
		if (Demo.gamecanvas != null) {
			Demo.gamecanvas.tick();
		}
		ShadowLooper.idleMainLooper();
		ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) frame();
	}

	/** Runs frames until the condition holds; false if it did not within max frames. */
	public boolean until(BooleanSupplier condition, int max) {
		for (int i = 0; i < max; i++) {
			if (condition.getAsBoolean()) return true;
			frame();
		}
		return condition.getAsBoolean();
	}

	float sx(int gx) {
		return gx * Demo.gamecanvas.getWidth() / 640f;
	}

	float sy(int gy) {
		return gy * Demo.gamecanvas.getHeight() / 384f;
	}

	public void touch(int action, int gx, int gy) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, sx(gx), sy(gy), 0);
		activity.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A tap at game coordinates: down, one frame, up. */
	public void tap(int gx, int gy) {
		touch(MotionEvent.ACTION_DOWN, gx, gy);
		frame();
		touch(MotionEvent.ACTION_UP, gx, gy);
	}

	public void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/** A key held for n frames (the game reads held keys once per frame). */
	public void hold(int keyCode, int n) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frames(n);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/** The pool of new actors filled through the game's own spawn, with standing type-45 actors. */
	static void fillPool() {
		while (Game.sc.CreatActorCopy(45, 0, false, 100, 290) != -1) ;
	}

	public static Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	public static String dialogTitle() {
		Dialog d = dialog();
		if (d instanceof AlertDialog) return String.valueOf(shadowOf((AlertDialog) d).getTitle()).trim();
		return d == null ? null : d.getClass().getSimpleName();
	}

	public void save(File f) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		f.getParentFile().mkdirs();
		try (FileOutputStream o = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}
}

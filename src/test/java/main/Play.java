package main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: boots the launcher activity as a user's device would and plays it.
 * Not matched by surefire's default includes, so it runs only when asked:
 *
 *   mvn -q test -Dtest=Play -Dplay.frames=300 -Dplay.every=50 -Dplay.taps=320,200@120/... \
 *       -Dplay.drags=78,296>130,296@150-200 -Dplay.keys=BACK@250 -Dplay.dialog=negative@260
 *
 * Taps and drags are in the game's 640x384 coordinates; a drag presses at the first point, moves to
 * the second and holds until the last frame; a tap is held for one frame, and X,Y@F-G+S taps
 * every S frames from F to G. Keys are Android key names without KEYCODE_.
 * Lists are separated by '/'. Screens go to target/play/frame-NNNN.png every play.every frames
 * and target/play/last.png. Exceptions that a frame throws count as failures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h384dp-land")
public class Play {
	@Test
	public void play() throws Exception {
		int frames = Integer.getInteger("play.frames", 300);
		int every = Integer.getInteger("play.every", 0);
		Map<Integer, List<Runnable>> at = new HashMap<>();
		File out = new File(System.getProperty("play.out", "target/play"));
		out.mkdirs();
		GameDriver d = new GameDriver();
		for (String s : list("play.taps")) {
			String[] p = s.split("@"), xy = p[0].split(","), fr = p[1].split("[-+]");
			int x = Integer.parseInt(xy[0].trim()), y = Integer.parseInt(xy[1].trim());
			int f0 = Integer.parseInt(fr[0].trim());
			int f1 = fr.length > 1 ? Integer.parseInt(fr[1].trim()) : f0, step = fr.length > 2 ? Integer.parseInt(fr[2].trim()) : 1;
			for (int f = f0; f <= f1; f += step) {
				on(at, f, () -> {
					System.out.println("PLAY frame " + d.frame + ": tap " + x + "," + y);
					d.touch(MotionEvent.ACTION_DOWN, x, y);
				});
				on(at, f + 1, () -> d.touch(MotionEvent.ACTION_UP, x, y));
			}
		}
		for (String s : list("play.drags")) {
			String[] p = s.split("@"), pts = p[0].split(">"), fr = p[1].split("-");
			String[] a = pts[0].split(","), b = pts[1].split(",");
			int x0 = Integer.parseInt(a[0].trim()), y0 = Integer.parseInt(a[1].trim());
			int x1 = Integer.parseInt(b[0].trim()), y1 = Integer.parseInt(b[1].trim());
			int f0 = Integer.parseInt(fr[0].trim()), f1 = Integer.parseInt(fr[1].trim());
			on(at, f0, () -> {
				System.out.println("PLAY frame " + d.frame + ": drag " + x0 + "," + y0 + " > " + x1 + "," + y1 + " until " + f1);
				d.touch(MotionEvent.ACTION_DOWN, x0, y0);
			});
			for (int f = f0 + 1; f < f1; f++) on(at, f, () -> d.touch(MotionEvent.ACTION_MOVE, x1, y1));
			on(at, f1, () -> d.touch(MotionEvent.ACTION_UP, x1, y1));
		}
		for (String s : list("play.keys")) {
			String[] p = s.split("@");
			int code = KeyEvent.keyCodeFromString("KEYCODE_" + p[0].trim());
			on(at, Integer.parseInt(p[1].trim()), () -> {
				System.out.println("PLAY frame " + d.frame + ": key " + KeyEvent.keyCodeToString(code));
				d.key(code);
			});
		}
		for (String s : list("play.dialog")) {
			String[] p = s.split("@");
			String b = p[0].trim().toLowerCase();
			int button = b.startsWith("pos") ? AlertDialog.BUTTON_POSITIVE
					: b.startsWith("neg") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL;
			on(at, Integer.parseInt(p[1].trim()), () -> {
				Dialog dlg = GameDriver.dialog();
				if (dlg instanceof AlertDialog) {
					System.out.println("PLAY frame " + d.frame + ": dialog '" + GameDriver.dialogTitle() + "' click " + b);
					((AlertDialog) dlg).getButton(button).performClick();
				} else {
					System.out.println("PLAY frame " + d.frame + ": no dialog showing");
				}
			});
		}
		int state = -1;
		String toast = null, dialog = null;
		for (int f = 1; f <= frames; f++) {
			for (Runnable r : at.getOrDefault(f, new ArrayList<>())) r.run();
			d.frame();
			if (Game.MainState != state) {
				System.out.println("PLAY frame " + f + ": MainState " + state + " -> " + Game.MainState + " gate=" + Game.gate);
				state = Game.MainState;
			}
			String t = ShadowToast.getTextOfLatestToast();
			if (t != null && !t.equals(toast)) System.out.println("PLAY frame " + f + ": toast '" + (toast = t) + "'");
			String dt = GameDriver.dialogTitle();
			if (dt != null && !dt.equals(dialog)) System.out.println("PLAY frame " + f + ": dialog '" + dt + "'");
			dialog = dt;
			if (every > 0 && f % every == 0) d.save(new File(out, String.format("frame-%04d.png", f)));
		}
		d.save(new File(out, "last.png"));
		d.restoreErr();
		System.out.println("PLAY done: frames=" + frames + " MainState=" + Game.MainState + " gate=" + Game.gate
				+ " finishing=" + d.activity.isFinishing() + " exceptions=" + d.exceptions
				+ " -> " + new File(out, "last.png").getAbsolutePath());
		org.junit.Assert.assertEquals("exceptions thrown in frames", 0, d.exceptions);
	}

	static void on(Map<Integer, List<Runnable>> at, int f, Runnable r) {
		at.computeIfAbsent(f, k -> new ArrayList<>()).add(r);
	}

	static String[] list(String key) {
		String v = System.getProperty(key, "").trim();
		return v.isEmpty() ? new String[0] : v.split("[;/]");
	}
}

/*
 * Game activity: startApp builds the static Game, Handler and GameCanvas once and shows the
 * canvas, and pauseApp hides the canvas. The back key goes through the billing library's exit
 * confirmation before Game.Exit runs.
 */
package com.cyrivik.DYG.MM.V1;

import android.api.midlet.MIDlet;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;

import cn.cmgame.billing.api.GameInterface;

import main.Game;
import main.GameCanvas;

public class Demo extends MIDlet {

	public Handler handler;

	public static Game game;
	public static Demo m_midlet = null;
	public static GameCanvas gamecanvas;

	/**
	 * Each construction repoints both statics to the newest instance.
	 */
	public Demo() {
		m_midlet = this;
		Midlet = this;
	}

	public static void Vibrate(final Activity activity, long milliseconds) {
		Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}

	public static void Vibrate(final Activity activity, long[] pattern, boolean isRepeat) {
		Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

		// Repeat index 1 loops the pattern from its second element, while -1 plays it once.
		vib.vibrate(pattern, isRepeat ? 1 : -1);

	}

	@Override
	public boolean OnKeyDown(int keyCode, KeyEvent event) {
		// Returning false leaves these keys to the system. MENU is consumed and does nothing, BACK
		// asks to exit, and any other key pauses the game.
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_POWER:
		case KeyEvent.KEYCODE_CAMERA:
		case KeyEvent.KEYCODE_SEARCH:
			return false;
		case KeyEvent.KEYCODE_MENU:
			break;

		case KeyEvent.KEYCODE_BACK:
			exitApp();
			break;

		default:
			pauseApp();
			break;
		}
		return true;
	}

	@Override
	public boolean OnKeyUp(int keyCode, KeyEvent event) {
		return true;
	}

	public void dealWithMusic() {
		if (!GameInterface.isMusicEnabled)
			Game.sound_MIDI.pause();
	}

	public void destroyApp(boolean unconditional) {
		gamecanvas = null;
		// Clearing the static canvas makes the next startApp build a new one.
		Demo.this.notifyDestroyed();
	}

	public void exitApp() {
		GameInterface.exit(this, new GameInterface.GameExitCallback() {

			@Override
			public void onConfirmExit() {
				// 可以在此处释放游戏资源
				Demo.this.pauseApp();
				Game.Exit();
			}

			@Override
			public void onCancelExit() {
				// 取消退出，可以在此继续进行游戏操作
			}
		});

	}

	public void pauseApp() {
		// hideNotify is skipped while s_bPHONE is set, and startApp clears that flag on every
		// start.
		if (!Game.s_bPHONE)
			gamecanvas.hideNotify();
	}

	@Override
	public void resumeRequest() {

	}

	public void startApp() {
		if (game == null)
			game = new Game();
		
		if (handler == null)
			handler = new Handler();
		if (gamecanvas == null)
			gamecanvas = new GameCanvas(this);
		gamecanvas.setFocusable(true);
		gamecanvas.setFocusableInTouchMode(true);
		gamecanvas.requestFocus();
		setContentView(gamecanvas);
		Game.s_bPHONE = false;
	}
}

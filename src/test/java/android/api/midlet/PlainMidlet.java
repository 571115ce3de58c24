package android.api.midlet;

import android.view.KeyEvent;

/** Test helper: a running MIDlet whose assets and private storage the game's loaders use; it draws nothing. */
public class PlainMidlet extends MIDlet
{
	public PlainMidlet()
	{
		Midlet = this;
	}

	public void destroyApp(boolean unconditional) {}
	public void startApp() {}
	public void pauseApp() {}
	public void resumeRequest() {}
	public boolean OnKeyDown(int i, KeyEvent keyevent) { return false; }
	public boolean OnKeyUp(int i, KeyEvent keyevent) { return false; }
}

/*
 * Maps a MIDlet-style lifecycle onto an Android Activity: subclasses supply startApp, pauseApp,
 * destroyApp and key handlers, and the Activity callbacks forward to them. onCreate sets heap and
 * window options and then calls startApp. onResume calls startApp again, so it runs twice on first
 * launch and must tolerate repeated calls. Pause and resume are also passed on to talk and
 * MobileAgent, and onDestroy ends the whole process.
 */
package android.api.midlet;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.chinaMobile.MobileAgent;

import dalvik.system.VMRuntime;

import king86.SmsSDK;
import king86.TalkingData;

public abstract class MIDlet extends Activity
{
	public final static String PROTOCOL_PHONE = "tel:";
	public static MIDlet Midlet;
	public abstract void destroyApp (boolean unconditional);
	/**
	 * A URL beginning with tel: opens the dialer with the number filled in rather than placing a
	 * call. Any other URI goes to whatever app handles ACTION_VIEW. The result is false in both
	 * cases.
	 */
	public boolean platformRequest (java.lang.String URL)
	{
		Uri uri = Uri.parse (URL);
		String type;
		if (URL.startsWith (MIDlet.PROTOCOL_PHONE))
		{
			// Android call phone
			type = Intent.ACTION_DIAL;
		}
		else
		{
			// Others
			type = Intent.ACTION_VIEW;
		}
		Intent intent = new Intent (type, uri);
		startActivity (intent);
		return false;
	}
	public abstract void startApp();
	public abstract void pauseApp();
	public void notifyDestroyed()
	{
		finish();
	}
	public void notifyPaused()
	{
		
	}
	public abstract void resumeRequest();
	public String getAppProperty(String key)
	{
		// No properties are stored, so every key yields null.
		return null;
	}
	public abstract boolean OnKeyDown( int keyCode, KeyEvent event);
	public abstract boolean OnKeyUp( int keyCode, KeyEvent event);
	
	
	public static TalkingData talk;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Asks for a minimum heap of 16 * 1024 * 1024 = 16777216 bytes and a target heap
		// utilization of 0.75.
		VMRuntime.getRuntime().setMinimumHeapSize(16*1024*1024);
		VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);
		
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//全屏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//获取没有标题样式全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(null);		
		talk = new TalkingData();
		// startApp comes after the window feature request because Android rejects
		// requestWindowFeature once content has been set, and Demo's startApp calls
		// setContentView.
		startApp();
		
		//初始化短信SDK
		SmsSDK.InitSDK();
		talk.init(this);
	};
	@Override
	protected void onDestroy() {
		SmsSDK.DestroySDK();
		// The process exit that follows drops all static state, such as Midlet and talk, so a
		// later launch starts fresh.
		super.onDestroy();
		
		//退出程序
		System.exit(0);
	};
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		return OnKeyDown( keyCode, event);
	};
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return OnKeyUp( keyCode, event);
	};
	@Override
	protected void onPause() {
		pauseApp();
		super.onPause();
		talk.onPause();
		MobileAgent.onPause(this);
	};
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i("keke ", "onRestart");
	}
	@Override
	protected void onResume() {
		super.onResume();
		startApp();
		talk.onResume();
		MobileAgent.onResume(this);
		Log.i("keke ", "onResume");
	};
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onStart() {
		super.onStart();
		Log.i("keke ", "onStart");
	}
	@Override
	protected void onStop() {
		super.onStop();
		Log.i("keke ", "onStop");
	}
	//重写这个方法后要手动处理配置改变
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try
		{
			// Orientation is read from the resources after super has applied newConfig. The
			// branches only log, and any exception is swallowed.
			super.onConfigurationChanged(newConfig);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
			 Log.v("Himi", "onConfigurationChanged_ORIENTATION_LANDSCAPE");
			}
			else if (this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)
			{
			   Log.v("Himi", "onConfigurationChanged_ORIENTATION_PORTRAIT");
			}
		}
		catch(Exception ex)
		{
		}
	}
}

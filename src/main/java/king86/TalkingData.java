/*
 * Receives analytics events. init, onPause and onResume are instance calls that follow the
 * activity lifecycle, while the gameplay events are static. Each method just logs its arguments
 * under one tag.
 */
package king86;

import android.app.Activity;
import android.util.Log;

/**
 * 游戏数据统计的封装。统计服务没有重建：这里的事件只写到日志（android.util.Log，标签 TalkingData）。
 */
public class TalkingData
{
	private static final String TAG = "TalkingData";

	public void init(Activity activity)
	{
		// Only the activity's class name is logged; activity must not be null.
		Log.i(TAG, "init " + activity.getClass().getName());
	}

	public void onPause()
	{
		Log.i(TAG, "onPause");
	}

	public void onResume()
	{
		Log.i(TAG, "onResume");
	}

	/**
	 * 通过关卡
	 */
	public static void PassGate(String gate, int level, int money)
	{
		Log.i(TAG, "PassGate gate=" + gate + " level=" + level + " money=" + money);
	}

	/**
	 * 游戏失败
	 */
	public static void GameOver(int level, String gate)
	{
		Log.i(TAG, "GameOver level=" + level + " gate=" + gate);
	}

	/**
	 * 购买成功：物品名和价格（元）
	 */
	public static void GameShop(String item, int rmb)
	{
		Log.i(TAG, "GameShop item=" + item + " rmb=" + rmb);
	}

	/**
	 * 退出游戏时所在的状态
	 */
	public static void Exit(int mainState)
	{
		Log.i(TAG, "Exit mainState=" + mainState);
	}
}

package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the carrier billing SDK, which is not available here. Only what the game and
 * king86.SmsSDK call exists: music is on, exit confirms at once (so the game's own exit dialog is
 * the one the user answers), and every purchase answers unpaid.
 */
public class GameInterface
{
	/** 计费 SDK 的音乐开关 */
	public static boolean isMusicEnabled = true;

	public static final int BILLING_RESULT_SUCCESS = 1;
	public static final int BILLING_RESULT_FAILED = 2;

	public interface GameExitCallback
	{
		void onConfirmExit();

		void onCancelExit();
	}

	/** 购买结果 */
	public interface IPayCallback
	{
		void onResult(int resultCode, String billingIndex);
	}

	public static void exit(Activity activity, GameExitCallback callback)
	{
		callback.onConfirmExit();
	}

	/**
	 * 购买计费点 billingIndex：这里没有计费服务，总是回答失败（未付款）。
	 */
	public static void doBilling(Context context, String billingIndex, IPayCallback callback)
	{
		callback.onResult(BILLING_RESULT_FAILED, billingIndex);
	}
}

/*
 * Buys one billing point through GameInterface.doBilling and keeps the outcome in volatile fields
 * that the game polls. Pay marks a purchase as pending and resets the result. onPayResult runs
 * either at once, when the SDK isn't initialised or there is no MIDlet, or from the billing
 * callback. On success it increments SendOkLike and writes the count to SharedPreferences, so it
 * survives a restart. InitBankMoney reads the stored count back, and setSendOkLike subtracts the
 * successes a purchase consumes. InitSDK must run before Pay, or every Pay fails at once.
 */
package king86;

import android.api.midlet.MIDlet;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

/**
 * 短信计费：经计费 SDK（GameInterface.doBilling）购买一个计费点，并记录结果。
 * 一个物品可能要成功计费几次才算买到：成功的次数（SendOkLike）存进“银行”（应用的私有存储），
 * 重开游戏也还在，买到物品时用掉。
 */
public class SmsSDK
{
	private static final String TAG = "SmsSDK";
	private static final String BANK = "SmsSDK";
	private static final String BANK_MONEY = "BankMoney";

	/** 状态：购买成功 */
	public static final int STATE_OK = 0;
	/** 状态：购买失败 */
	public static final int STATE_FAIL = 1;

	/**
	 * Static, so one InitSDK call covers every SmsSDK instance; while it is false, Pay reports
	 * failure without calling the billing SDK.
	 */
	private static boolean isInit;

	/** 正在等计费结果 */
	private volatile boolean isMessaging;
	/** 最近一次购买的结果 */
	private volatile int MessageState = STATE_FAIL;
	/** 成功计费、还没用掉的次数 */
	private volatile int SendOkLike;

	public static void InitSDK()
	{
		isInit = true;
		Log.i(TAG, "InitSDK");
	}

	public static void DestroySDK()
	{
		isInit = false;
		Log.i(TAG, "DestroySDK");
	}

	/**
	 * 购买计费点 code。结果到来前 Messaging() 为 true。
	 */
	public void Pay(String code)
	{
		// Set before anything else so a caller polling Messaging() sees the wait. The result is
		// reset to FAIL so an OK from an earlier purchase is not read as this one's result.
		isMessaging = true;
		MessageState = STATE_FAIL;
		if (!isInit || MIDlet.Midlet == null)
		{
			onPayResult(code, false);
			return;
		}
		GameInterface.doBilling(MIDlet.Midlet, code, new GameInterface.IPayCallback()
		{
			@Override
			public void onResult(int resultCode, String billingIndex)
			{
				onPayResult(billingIndex, resultCode == GameInterface.BILLING_RESULT_SUCCESS);
			}
		});
	}

	private void onPayResult(String code, boolean ok)
	{
		Log.i(TAG, "Pay " + code + (ok ? " ok" : " failed"));
		if (ok)
		{
			// Saved after each success; e.g. with 2 stored, one more success makes 3 and writes 3
			// to the bank.
			SendOkLike++;
			saveBankMoney(SendOkLike);
			MessageState = STATE_OK;
		}
		else
		{
			MessageState = STATE_FAIL;
		}
		// Cleared last, so by the time Messaging() turns false, MessageState already holds this
		// purchase's result.
		isMessaging = false;
	}

	/**
	 * 还在等计费结果时为 true
	 */
	public boolean Messaging()
	{
		return isMessaging;
	}

	/**
	 * 最近一次购买：0 成功，1 失败
	 */
	public int getMessageState()
	{
		return MessageState;
	}

	/**
	 * 成功计费、还没用掉的次数
	 */
	public int getSendOkLike()
	{
		return SendOkLike;
	}

	/**
	 * 买到物品时用掉 used 次成功计费
	 */
	public void setSendOkLike(int used)
	{
		// Clamped at 0, so with 2 stored, using 3 leaves 0 rather than -1. Only the field changes;
		// saveBankMoney must be called to persist it.
		SendOkLike = Math.max(0, SendOkLike - used);
	}

	/**
	 * 把成功计费的次数存进银行
	 */
	public void saveBankMoney(int count)
	{
		SharedPreferences sp = bank();
		if (sp != null)
			sp.edit().putInt(BANK_MONEY, count).commit();
	}

	/**
	 * 从银行取出成功计费的次数
	 */
	public void InitBankMoney()
	{
		SharedPreferences sp = bank();
		// With no MIDlet the count starts at 0 instead of the stored value.
		SendOkLike = sp != null ? sp.getInt(BANK_MONEY, 0) : 0;
	}

	private static SharedPreferences bank()
	{
		if (MIDlet.Midlet == null)
			return null;
		return MIDlet.Midlet.getSharedPreferences(BANK, Context.MODE_PRIVATE);
	}
}

/*
 * Checks that a purchase through SmsSDK ends unpaid under Robolectric. Right after Pay returns,
 * the SDK is no longer messaging, its state is STATE_FAIL, and its paid count is 0. The count is
 * also checked again after a second InitBankMoney.
 */
package king86;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.api.midlet.MIDlet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmsSDKTest
{
	@Before
	public void startMidlet()
	{
		// MIDlet.onCreate runs SmsSDK.InitSDK
		Robolectric.buildActivity(android.api.midlet.PlainMidlet.class).setup();
	}

	@After
	public void clearMidlet()
	{
		MIDlet.Midlet = null;
	}

	@Test
	public void aPurchaseEndsUnpaid()
	{
		SmsSDK pay = new SmsSDK();
		pay.InitBankMoney();
		pay.Pay("001");
		// These checks run straight after Pay returns, so the test relies on the purchase having
		// already ended by then.
		assertFalse(pay.Messaging());
		assertEquals(SmsSDK.STATE_FAIL, pay.getMessageState());
		assertEquals(0, pay.getSendOkLike());
		// nothing was put in the bank either
		pay.InitBankMoney();
		assertEquals(0, pay.getSendOkLike());
	}
}

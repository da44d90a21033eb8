/*
 * Checks SdkManager through its public static calls under Robolectric, with ShadowSdkManager
 * recording the native callbacks and Purchase deciding whether an order is paid. Each test starts
 * from a freshly built GameActivity with the recorded calls cleared and the looper drained. The
 * paid flag is reset afterwards so one test's purchase cannot carry into the next. Actions post
 * work to the main looper, so each is followed by idleMainLooper before asserting.
 */
package com.tellabex.aiwan.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.TextView;

import com.tellabex.xmxx205.YDMM2.Activity.GameActivity;
import com.tellabex.xmxx205.YDMM2.Activity.R;

import java.util.Arrays;

import mm.purchasesdk.Purchase;
import nativegame.ShadowSdkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
	private GameActivity activity;

	@Before
	public void start() {
		// calls is static and shared by every test, so it is emptied before each activity is
		// built.
		ShadowSdkManager.calls.clear();
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
	}

	@After
	public void unpay() {
		Purchase.setPaid(false);
	}

	@Test
	public void startSetsActivityAndInitsBilling() {
		assertSame(activity, GameActivity.activity);
		assertEquals("计费初始化成功", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Requests charge chargeId and checks that the confirmation dialog shows the text stored at
	 * the same index of SmsInfo.SmsDISC; the dialog is returned unpressed.
	 */
	private AlertDialog confirm(int chargeId) {
		SdkManager.sendSms(chargeId);
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("奖励时间，狂欢吧", shadowOf(dialog).getTitle());
		assertEquals(SmsInfo.SmsDISC[chargeId], ((TextView) shadowOf(dialog).getView()).getText().toString());
		return dialog;
	}

	private void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void purchaseUnpaidFails() {
		press(confirm(3), DialogInterface.BUTTON_POSITIVE);
		// With paid unset the order answers RESULT_UNPAID, which reaches the game as result -1 for
		// charge 3.
		assertEquals(Arrays.asList("GetSmsResult(3, -1)"), ShadowSdkManager.calls);
	}

	@Test
	public void purchasePaidSucceeds() {
		Purchase.setPaid(true);
		press(confirm(7), DialogInterface.BUTTON_POSITIVE);
		// RESULT_OK reaches the game as result 1.
		assertEquals(Arrays.asList("GetSmsResult(7, 1)"), ShadowSdkManager.calls);
	}

	@Test
	public void purchaseCancelledFails() {
		press(confirm(7), DialogInterface.BUTTON_NEGATIVE);
		// Declining the dialog reports the same -1 as an unpaid order.
		assertEquals(Arrays.asList("GetSmsResult(7, -1)"), ShadowSdkManager.calls);
	}

	@Test
	public void purchaseWithoutTipOrdersAtOnce() {
		// SmsTIPS is static; the finally block restores it, so later tests still get the
		// confirmation dialog even if sendSms throws.
		SmsInfo.SmsTIPS[2] = false;
		try {
			SdkManager.sendSms(2);
			ShadowLooper.idleMainLooper();
		} finally {
			SmsInfo.SmsTIPS[2] = true;
		}
		// No dialog at all means sendSms ordered at once without asking.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(Arrays.asList("GetSmsResult(2, -1)"), ShadowSdkManager.calls);
	}

	@Test
	public void openUrlStartsView() {
		SdkManager.openUrl(0);
		ShadowLooper.idleMainLooper();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().startsWith("http://a.10086.cn/pams2/s/s.do?gId=100002228317896100002423358300003184035&"));
	}

	@Test
	public void exitCancelledGoesOn() {
		SdkManager.exitGame();
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出" + activity.getString(R.string.app_name) + "?", shadowOf(dialog).getTitle());
		assertEquals(R.drawable.icon, shadowOf(dialog).getIconId());
		// Declining exit only dismisses the dialog: the activity keeps running and no native
		// callback is recorded.
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertTrue(ShadowSdkManager.calls.isEmpty());
	}

	@Test
	public void vibrate() {
		ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
		CocosVibrator.Vibrate(200);
		assertEquals(200, vibrator.getMilliseconds());
		CocosVibrator.Vibrate(true);
		// true selects a repeating pattern that restarts from index 1; false sets repeat to -1,
		// which means no repeat.
		assertArrayEquals(new long[] {100, 10, 100, 1000}, vibrator.getPattern());
		assertEquals(1, vibrator.getRepeat());
		CocosVibrator.Vibrate(false);
		assertEquals(-1, vibrator.getRepeat());
	}

	@Test
	public void musicEnabled() {
		assertEquals(1, SdkManager.GetMusicEnabled());
	}

	@Test
	public void billingIndex() {
		// Indices are shifted up by one and zero-padded to three digits, so 0 gives "001" and 9
		// gives "010".
		assertEquals("001", SdkManager.getBillingIndex(0));
		assertEquals("009", SdkManager.getBillingIndex(8));
		assertEquals("010", SdkManager.getBillingIndex(9));
	}
}

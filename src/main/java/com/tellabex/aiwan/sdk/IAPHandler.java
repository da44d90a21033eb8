/*
 * Turns billing SDK results into main-thread actions. An INIT_FINISH message shows a toast with
 * the init outcome, but only if the activity still exists. A BILL_FINISH message calls
 * SdkManager's success or failure handler, depending on whether arg1 equals RESULT_OK.
 */
package com.tellabex.aiwan.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import mm.purchasesdk.PurchaseListener;

public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;
	public static final int BILL_FINISH = 10001;

	/**
	 * Held weakly, so a queued message does not keep the activity alive; get() may then return
	 * null, which the INIT_FINISH case checks.
	 */
	WeakReference<Activity> mActivity;

	public IAPHandler(Activity activity) {
		super(Looper.getMainLooper());
		mActivity = new WeakReference<Activity>(activity);
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case INIT_FINISH:
			Activity activity = mActivity.get();
			if (activity != null) {
				Toast.makeText(activity, msg.arg1 == PurchaseListener.RESULT_OK ? "计费初始化成功" : "计费初始化失败：" + msg.arg1,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case BILL_FINISH:
			if (msg.arg1 == PurchaseListener.RESULT_OK) {
				SdkManager.onPaySuccess();
			} else {
				SdkManager.onPayFailure();
			}
			break;
		default:
			break;
		}
	}
}

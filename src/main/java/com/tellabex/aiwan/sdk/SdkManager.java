/*
 * Bridges native game code to a purchase SDK and to Android dialogs. sdk_init must run first: it
 * stores the activity as context, creates PayHandler and registers IAPListener with the purchase
 * singleton. sendSms, openUrl and exitGame only post messages, and PayHandler then confirms or
 * orders, opens a browser, or asks to exit. Results go back to native code through GetSmsResult,
 * keyed by the static chargeSMSId.
 */
package com.tellabex.aiwan.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import com.tellabex.xmxx205.YDMM2.Activity.GameActivity;
import com.tellabex.xmxx205.YDMM2.Activity.R;

import java.lang.ref.WeakReference;

import mm.purchasesdk.Purchase;

public class SdkManager {
	/**
	 * Set only by sdk_init; dialogs, the browser launch and orders all use it, so they need
	 * sdk_init to have run.
	 */
	public static Context context;

	/**
	 * Music is reported as enabled regardless of any setting.
	 */
	public static int GetMusicEnabled()
	{
		return 1;
	}
	
	public static final int MSG_TYPE_SEND_SMS = 0;
	public static final int MSG_TYPE_OPEN_URL = 1;
	public static final int MSG_TYPE_EXIT_GAME = 2;

	/**
	 * Index into the SmsInfo arrays, -1 until sendSms stores one; a second sendSms before the
	 * first is handled replaces it for both.
	 */
	public static int chargeSMSId = -1;
	public static int smsRet = -1;
	public static int curTime = 0;

	public static Handler handler = null;
	public static int url_open_type = 0;

	// SMS CallBack func
	public static native void GetSmsResult(int chargeId, int ret);
	public static native void exitGameCallBack();

	// 计费点序号，从1开始补零为三位（如"001"）
	public static String getBillingIndex(int nPayID) {
		// Examples: 0 gives 001, 8 gives 009, 9 gives 010; the result stays three characters for
		// nPayID 0 through 98.
		return nPayID < 9 ? "00" + (nPayID + 1) : "0" + (nPayID + 1);
	}

	private static IAPListener mListener;
	public static Purchase purchase;

	/**
	 * PayHandler uses the Looper of the thread calling this method, so later messages and dialogs
	 * run there. Failures from setAppInfo or init are printed and not rethrown.
	 */
	public static void sdk_init() {
		context = GameActivity.activity;
		handler = new PayHandler((GameActivity) context);

		IAPHandler iapHandler = new IAPHandler((Activity) context);
		mListener = new IAPListener(context,iapHandler);
		purchase = Purchase.getInstance();
		try {
			purchase.setAppInfo(SmsInfo.APPID,
					SmsInfo.APPKEY);
		} catch (Exception e1) {

			e1.printStackTrace();
		}

		try {
			purchase.init(context, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void checkFees() {
		purchase.order(context, SmsInfo.SmsCode[chargeSMSId], 1,
					"0", true, mListener);
	}

	// ----- MMlist call back ---------
	public static void onPaySuccess() {
		// Reports chargeSMSId as it is at call time, not as it was when the purchase started.
		GetSmsResult(chargeSMSId, SmsInfo.smsResultSucc);		
	}
	
	public static void onPayFailure() {
		GetSmsResult(chargeSMSId, SmsInfo.smsResultFailed);
	}

	// ----- end mm calll back ------------
	public static void openUrl() {
		Intent intent = new Intent();  
        intent.setAction(Intent.ACTION_VIEW);    
        Uri content_url=Uri.parse("http://a.10086.cn/pams2/s/s.do?gId=100002228317896100002423358300003184035&c=172&j=l&lnpsk=%E7%A5%9E%E9%BE%99%E9%99%8D&lnpsid=f8b3033dc236424b96454c977afa739a&lnpspn=1&lnpsr=1&lnpst=0&lnpsgt=all&p=72&cuid=49161769"); 
        intent.setData(content_url);
        context.startActivity(intent);
	}
	
	public static void exitGame() {
		Message msg = new Message();
		msg.what = MSG_TYPE_EXIT_GAME;
		handler.sendMessage(msg);
	}
	
	public static class PayHandler extends Handler {
		
		WeakReference<GameActivity> mActivity;

		PayHandler(GameActivity activity) {
			mActivity = new WeakReference<GameActivity>(activity);
		}

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_TYPE_SEND_SMS:
				// A true flag asks for confirmation first; otherwise the order is placed at once.
				if (SmsInfo.SmsTIPS[chargeSMSId]) {
					checkFeesDialog();
				} else {
					checkFees();
				}
				break;
			case MSG_TYPE_OPEN_URL:
				openUrl();
				break;
			case MSG_TYPE_EXIT_GAME:
				exitGameDialog();	
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Always returns 1 at once; the purchase result arrives later through GetSmsResult.
	 */
	public static int sendSms(int chargeId) {
		Message msg = new Message();		
		msg.what = MSG_TYPE_SEND_SMS;
		chargeSMSId = chargeId;
		handler.sendMessage(msg);
		return 1;
	}

	public static void openUrl(int type) {
		Message msg = new Message();
		url_open_type = type;
		msg.what = MSG_TYPE_OPEN_URL;
		handler.sendMessage(msg);
	}

	// 购买确认对话框
	static void checkFeesDialog() {
			AlertDialog.Builder ab = new AlertDialog.Builder(context);
			TextView tview = new TextView (context);
			ab.setTitle("奖励时间，狂欢吧");
			String description = SmsInfo.SmsDISC[chargeSMSId];
			tview.setText(description.toCharArray(), 0, description.length());
			
			ab.setView(tview);
			
			ab.setPositiveButton("\u786e\u5b9a",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							checkFees();
						}
					});

			ab.setNegativeButton("\u53d6\u6d88",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// Declining is reported with smsResultFailed, the same code as a
							// failed payment.
							onPayFailure();
						}
					});

			ab.create();
			// Back and outside taps cannot close the dialog, so one of the two buttons, and with
			// it one result report, is reached.
			ab.setCancelable(false);
			ab.show();
	}

	public static void exitGameDialog() {
		AlertDialog.Builder ab = new AlertDialog.Builder(context);
		ab.setIcon(R.drawable.icon);
		Button but = new Button(context);
		but.setText(R.string.app_name);
		ab.setTitle("退出" + but.getText().toString() + "?");

		ab.setPositiveButton("\u786e\u5b9a",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// Native code is told before System.exit ends the process.
						exitGameCallBack();
						System.exit(0);
					}
				});

		ab.setNegativeButton("\u53d6\u6d88",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
		ab.create();
		ab.setCancelable(false);
		ab.show();
	}
}

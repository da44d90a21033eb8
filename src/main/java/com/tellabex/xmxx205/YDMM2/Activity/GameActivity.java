/*
 * Loads the native game library when the class loads; onCreate publishes the activity through a
 * static field before initializing the SDK.
 */
package com.tellabex.xmxx205.YDMM2.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.tellabex.aiwan.sdk.SdkManager;

public class GameActivity extends Activity {
	public static GameActivity activity;

	static {
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		SdkManager.sdk_init();
	}
}

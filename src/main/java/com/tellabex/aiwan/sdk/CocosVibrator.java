/*
 * Static helpers that get the system vibrator through GameActivity.activity and either vibrate
 * once for the given milliseconds or play a fixed pattern, optionally repeating.
 */
package com.tellabex.aiwan.sdk;

import android.app.Service;
import android.os.Vibrator;

import com.tellabex.xmxx205.YDMM2.Activity.GameActivity;

public class CocosVibrator 
{
	public static void Vibrate(int milliseconds)
	{
		Vibrator vib = (Vibrator)GameActivity.activity.getSystemService(Service.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);	
	}
	
	public static void Vibrate(boolean isRepeat)
	{
		long[] pattern = {100, 10, 100, 1000};// OFF/ON/OFF/ON...
		Vibrator vib = (Vibrator)GameActivity.activity.getSystemService(Service.VIBRATOR_SERVICE);
		vib.vibrate(pattern, isRepeat?1:-1);// 重复时从下标1开始循环，否则只振动一次
	}
}

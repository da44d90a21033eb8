/*
 * Static billing tables indexed by SdkManager.chargeSMSId: SmsCode gives the code ordered, SmsTIPS
 * chooses whether a confirmation dialog comes first, and SmsDISC gives its text. SmsCode, SmsName
 * and SmsDISC hold ten entries; SmsTIPS holds twenty-three.
 */
package com.tellabex.aiwan.sdk;

public  class  SmsInfo {                      
	//0 取消购买
	//1 购买成功
	//-1 购买失败
	public static final int smsResultFailed = -1;
	/**
	 * smsResultSucc and smsResultFailed are the values SdkManager passes to GetSmsResult.
	 */
	public static final int smsResultCancel = 0;
	public static final int smsResultSucc = 1;
	
	public static final String APPID = "YOUR_APP_ID";
	public static final String APPKEY = "YOUR_APP_KEY";
	
	public static final String[] SmsCode = {
		"30000887686401", 	
		"30000887686402",
		"30000887686403", 
		"30000887686404",
		"30000887686405", 
		"30000887686406",
		"30000887686407", 
		"30000887686408",	

		"30000887686409", 
		"30000887686410", 
	};
	
	public static final String[] SmsName = {
		"30元礼包", 
		"20元礼包",
		"15元礼包", 
		"10元礼包",
		"4元礼包", 
		"2元礼包",
		"1元礼包", 
		"狂欢礼包",
	 	"嘉年华礼包",
		"海量钻石",
	};
	
	public static final boolean[] SmsTIPS = {
		true,
		true,
		true, 
		true,
		
		true,
		true,
		true, 
		true,
		
		true,
		true,
		true,
		true, 
		true,
		true, 
		true,
		true,
		
		true,
		true,
		true, 
		true,
		
		true,
	    true,
	    true,
	};
	
	public static final String[] SmsDISC = {
		"30元礼包", 
		"20元礼包",
		"15元礼包", 
		"10元礼包",
		"4元礼包", 
		"2元礼包",
		"1元礼包", 
		"狂欢礼包",
	 	"嘉年华礼包",
		"海量钻石",

	};
}

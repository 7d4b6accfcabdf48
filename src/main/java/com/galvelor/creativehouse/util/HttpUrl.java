/*
 * Holds the server addresses as public static strings that callers join with query values; since
 * they are not final, any code can change them at runtime.
 */
package com.galvelor.creativehouse.util;

/**
 * 链接的地址
 * 
 * 
 */

public class HttpUrl {

	public static String ip = "testapp.vendor.example";

	/**
	 * Ends with "?" so callers append "key=value" pairs directly.
	 */
	public static String path = "http://" + ip + "/wantu/api/query.php?";

	public static String adPath = "http://cloud.vendor.example/yunying/spzt.php?app_id=YOUR_APP_ID&app_version=Android1.0&app_channel=91";

	public static String searchPath = "http://testapp.vendor.example/pinpai/api/search.php?q=";
	
	public static String moreApp="http://cloud.vendor.example/yunying/applist.php?app_id=YOUR_APP_ID&app_version=Android1.0&app_channel=91&id=";
	
	public static String pItem="http://cloud.vendor.example/goto/item.php?app_id=YOUR_APP_ID&app_version=Android1.0&app_channel=91&id=";
	
	public static String todayandtomorrow_path = "http://app.api.vendor.example/tb99/iphone/tb99_data.php";

}

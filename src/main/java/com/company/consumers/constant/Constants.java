/*
 * Names of the shared-preferences files and of the keys stored in them, such as saved login
 * fields, the first-login flag and the current city read at application start.
 */
package com.company.consumers.constant;

/**
 * SharedPreferences存放的值
 *
 */
public class Constants {

	/**
	 * This field, SHAREDPREFERENCES_CACHE and the two binding keys are not final, so any code can
	 * reassign them at runtime.
	 */
	public static String SHAREDPREFERENCES = "gainko";
	
	public static String SHAREDPREFERENCES_CACHE = "gainko_cache";

	public static final String USER_NAME = "user_name";

	public static final String PWD = "pwd";

	public static final String FRIST_LOGIN = "frist_login"; // 是否第一次登录

	public static final String REMEMBER_PWD = "remember_pwd";

	public static final String CURRENT_CITY = "current_city";

	public static final String CURRENT_CITY_CODE = "current_city_code";

	public static String BANGDING_QQ = "QQ";
	public static String BANGDING_SINA = "WB";
}

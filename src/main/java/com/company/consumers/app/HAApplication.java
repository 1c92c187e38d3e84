/*
 * Holds process-wide state for the app. onCreate registers the application context with
 * AppContext, rebuilds the current city from saved preferences, configures the global ImageLoader,
 * and finally publishes itself for getInstance. Other code stores login data, the last location
 * and the city list here. setMyCity picks a city by index from that list, so setCityInfos must be
 * called first.
 */
package com.company.consumers.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.location.BDLocation;
import com.company.consumers.constant.Constants;
import com.company.consumers.utilities.SharedPreferencesUtils;
import com.company.consumers.webservice.CityList.CityInfo;
import com.company.consumers.webservice.UserLogin.LoginRenponse;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

/**
 * 程序启动指向类
 */
public class HAApplication extends Application {

	private CityInfo myCity;

	/**
	 * This is null until setCityInfos is called, and setMyCity dereferences it.
	 */
	private ArrayList<CityInfo> CityInfos;

	private LoginRenponse.UserInfo mUserInfo;

	private LoginRenponse.Response loginData;

	private static HAApplication instance;

	// 百度定位
	private BDLocation location;

	public BDLocation getLocation() {
		return location;
	}

	public void setLocation(BDLocation location) {
		this.location = location;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppContext.getInstance().setmContext(getApplicationContext());
		myCity = new CityInfo();
		// The name and code come from the saved preference (default 南京市); the city list is
		// always 江苏省's, so the province code stays the same.
		myCity.setSa_Name(SharedPreferencesUtils.getString(this,
				Constants.CURRENT_CITY, "南京市"));
		myCity.setSa_Code(SharedPreferencesUtils.getString(this,
				Constants.CURRENT_CITY_CODE, "D0000101"));
		myCity.setSa_PCode("D0000100");

		initImageLoader(getApplicationContext());
		// Assigned last in onCreate, so getInstance returns null before onCreate has run.
		instance = this;
	}

	public LoginRenponse.Response getLoginData() {
		return loginData;
	}

	public void setLoginData(LoginRenponse.Response loginData) {
		this.loginData = loginData;
	}

	public CityInfo getMyCity() {
		return myCity;
	}

	public void setMyCity(int i) {
		// Replaces the current city with the list element itself; i must be in range. The choice
		// is not saved to preferences here, so on the next launch onCreate restores whatever was
		// last saved.
		this.myCity = CityInfos.get(i);
	}

	public ArrayList<CityInfo> getCityInfos() {
		return CityInfos;
	}

	public void setCityInfos(ArrayList<CityInfo> cityInfos) {
		CityInfos = cityInfos;
	}

	public static HAApplication getInstance() {
		return instance;
	}

	/**
	 * Weak memory caching lets the GC reclaim bitmaps, and only one size per image is kept in
	 * memory. Disk copies are at most 480x800 JPEG quality 75, named by MD5, in a 50 * 1024 * 1024
	 * = 52,428,800 byte cache. LIFO means the newest request loads first.
	 */
	public static void initImageLoader(Context context) {

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).memoryCache(new WeakMemoryCache())
				.denyCacheImageMultipleSizesInMemory()
				.discCacheExtraOptions(480, 800, Bitmap.CompressFormat.JPEG, 75, null)
				.threadPriority(2)
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.writeDebugLogs().discCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}

}

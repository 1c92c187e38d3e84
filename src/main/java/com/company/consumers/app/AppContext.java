/*
 * Holds one application-wide Context in an eagerly created singleton; setmContext replaces it with
 * whatever is passed.
 */
package com.company.consumers.app;

import android.content.Context;

/**
 * 保存应用的 Context
 */
public class AppContext {

	private static final AppContext instance = new AppContext();

	private Context mContext;

	private AppContext() {
	}

	public static AppContext getInstance() {
		return instance;
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}
}

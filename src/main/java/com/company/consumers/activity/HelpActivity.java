/*
 * Shows the help center screen by inflating its layout; all other behavior comes from
 * BaseActivity.
 */
package com.company.consumers.activity;

import android.os.Bundle;

import com.company.consumers.R;

/** 帮助中心（返回按钮在布局中调用 bottomBack） */
public class HelpActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}
}

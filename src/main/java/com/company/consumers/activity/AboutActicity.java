/*
 * Shows the about screen by inflating its layout on creation; all other behavior comes from
 * BaseActivity.
 */
package com.company.consumers.activity;

import android.os.Bundle;

import com.company.consumers.R;

/** 关于（返回按钮在布局中调用 bottomBack） */
public class AboutActicity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}

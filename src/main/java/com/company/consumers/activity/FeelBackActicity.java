/*
 * Only shows the wellcome layout and has no other behaviour.
 */
package com.company.consumers.activity;

import android.os.Bundle;

import com.company.consumers.R;

public class FeelBackActicity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wellcome);
	}
}

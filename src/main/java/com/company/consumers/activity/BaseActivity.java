/*
 * Base screen with no title bar, a back action that finishes the screen, and a helper that clears
 * a stored guide flag when it is set.
 */
package com.company.consumers.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.company.consumers.utilities.SharedPreferencesUtils;

public class BaseActivity extends Activity {
	public Dialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this runs first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}

	public void bottomBack(View v) {
		finish();
	}

	public void isFristLogin() {
		if (SharedPreferencesUtils.guideCheck(this)) {

			SharedPreferencesUtils.hideGuideCheck(this);

		}

	}

}

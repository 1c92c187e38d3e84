package com.company.consumers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

/**
 * Base for screens tracked by ViewManager. Every instance is pushed onto the shared stack when
 * created and leaves it when destroyed.
 */
public abstract class SuperActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pushed before initComp and initData, so the stack already holds this activity while
		// subclasses set up.
		ViewManager.INSTANCE.push(this);
		initComp();
		initData();
	}
	
	@Override
	protected void onDestroy() {
		ViewManager.INSTANCE.popupNoFinish(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back removes this activity from the stack and finishes it; the event still goes on
		// to super.
		if(KeyEvent.KEYCODE_BACK == keyCode) {
			ViewManager.INSTANCE.popup(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	abstract public void initComp();

	abstract public void initData();
	
	public void startNewActivity(String action){
		Intent intent = new Intent(action);
		startActivity(intent);
	}
	
	public void makeToast(int resId){
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}
	
}

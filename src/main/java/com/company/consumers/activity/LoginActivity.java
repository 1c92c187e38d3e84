/*
 * Login screen that fills the username, and the password if "remember" is set, from shared
 * preferences, then lets non-empty intent extras override them. The login button sends a
 * LoginRequest and shows a progress dialog; handler parses the reply and closes the dialog. On
 * success it saves the credentials as the checkbox allows, gives the login data to the
 * application, and finishes with result 0. The back key finishes with result 3.
 */
package com.company.consumers.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.company.consumers.R;
import com.company.consumers.SuperActivity;
import com.company.consumers.app.HAApplication;
import com.company.consumers.constant.Constants;
import com.company.consumers.utilities.SharedPreferencesUtils;
import com.company.consumers.utilities.Utils;
import com.company.consumers.webservice.UserLogin.LoginRenponse;
import com.company.consumers.webservice.UserLogin.LoginRequest;

import org.ksoap2.serialization.SoapObject;

public class LoginActivity extends SuperActivity {

	protected static final String TAG = "LoginActivity";
	private EditText mUsernameEdt;
	private EditText mPasswordEdt;
	private Button mLoginBtn;

	/**
	 * Runs last in initCheckbox, so non-empty "userid" and "pwd" extras replace the stored values.
	 */
	private void getIntentData() {
		String username = getIntent().getStringExtra("userid");
		String pwd = getIntent().getStringExtra("pwd");
		Log.e(TAG, "username----------->" + username);
		if (!TextUtils.isEmpty(username)) {
			mUsernameEdt.setText(username);
		}
		if (!TextUtils.isEmpty(pwd)) {
			mPasswordEdt.setText(pwd);
		}
	}

	private void initCheckbox() {
		mUsernameEdt.setText(SharedPreferencesUtils.getString(this,
				Constants.USER_NAME, ""));
		CheckBox rememberBox = (CheckBox) findViewById(R.id.login_remember_pwd);
		// The listener is attached before setChecked, so restoring a stored true state writes the
		// same flag back.
		rememberBox.setOnCheckedChangeListener(checkedChangeListener);
		boolean isRemember = SharedPreferencesUtils.getBoolean(LoginActivity.this, Constants.REMEMBER_PWD, false);
		rememberBox.setChecked(isRemember);
		if(isRemember){
			String pwd = SharedPreferencesUtils.getString(this,Constants.PWD, "");
			mPasswordEdt.setText(pwd);	
		}
		getIntentData();
	}

	CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			Log.e(TAG, "set is remember :" + isChecked);
			// The flag is saved on every toggle, so saveLoginInfo sees the current checkbox state.
			SharedPreferencesUtils.addBoolean(LoginActivity.this, Constants.REMEMBER_PWD, isChecked);
		}
	};

	/**
	 * The username is always stored; with "remember" off the password is overwritten with an empty
	 * string, which clears any saved one.
	 */
	private void saveLoginInfo() {
		String username = mUsernameEdt.getText().toString();
		String password = mPasswordEdt.getText().toString();
		SharedPreferencesUtils.addString(this, Constants.USER_NAME, username);
		if (SharedPreferencesUtils.getBoolean(this, Constants.REMEMBER_PWD, false)) {
			SharedPreferencesUtils.addString(this, Constants.PWD, password);
		} else {
			SharedPreferencesUtils.addString(this, Constants.PWD, "");
		}
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.changepwd:
				startActivity(new Intent(LoginActivity.this,FindPwdActicity.class));
				break;
			case R.id.login_btn:
				String username = mUsernameEdt.getText().toString();
				String password = mPasswordEdt.getText().toString();

				// Sends the fields exactly as typed, even if empty; the dialog shown next is
				// closed by handler.
				LoginRequest loginRequest = new LoginRequest(handler, username,
						password);
				loginRequest.getSOAPResponse();
				mProgressDialog = Utils.showOnlyProgressDialog(LoginActivity.this);

				break;
			}
		}
	};

	private Dialog mProgressDialog;

	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 300:
				SoapObject soapObj = (SoapObject) msg.obj;
				// A null reply only logs; the dialog is still closed below.
				if (soapObj == null) {
					Log.e(TAG, "soapObj == null");
					break;
				}
				Log.e(TAG, "soapObj------------>" + soapObj.toString());
				LoginRenponse response = new LoginRenponse(soapObj);
				response.parseSoapObject();

				// 获取用户登录数据失败，登录失败
				if (response.getReturnData() == null
						|| response.getReturnData().getTotal() < 0) {
					Toast.makeText(LoginActivity.this, "登录失败",
							Toast.LENGTH_LONG).show();
				} else {
					saveLoginInfo();
					HAApplication.getInstance().setLoginData(
							response.getReturnData());
					// The caller tells outcomes apart by result code: 0 here on success, 3 on
					// back.
					setResult(0,
							getIntent());
					finish();
				}
				break;

			case 500:

				Toast.makeText(LoginActivity.this, "网络异常", Toast.LENGTH_LONG)
						.show();
				break;
			case 520:
				Toast.makeText(LoginActivity.this, "登录超时", Toast.LENGTH_LONG)
						.show();
				break;

			}
			// Runs for every message code, including ones no case handles.
			if (mProgressDialog != null) {
				mProgressDialog.cancel();
				mProgressDialog = null;
			}

		}

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(3, getIntent());
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void initComp() {
		setContentView(R.layout.activity_login);
		mUsernameEdt = (EditText) findViewById(R.id.user_edt);
		mPasswordEdt = (EditText) findViewById(R.id.password_edt);
		mLoginBtn = (Button) findViewById(R.id.login_btn);
		mLoginBtn.setOnClickListener(clickListener);
		findViewById(R.id.changepwd).setOnClickListener(clickListener);
		// Called after the fields are found, because it writes into them.
		initCheckbox();
	}

	@Override
	public void initData() {
	}
}

/*
 * Second step of a password change, run after ChangePwdActicity. On creation it requests a code
 * for the logged-in phone and starts a 60-second countdown on the request button. Done sends the
 * typed code for checking. Only if that check's result is 0 does it send the change request, using
 * the user code and passwords from the starting intent. Three handlers receive the replies: code
 * check, countdown ticks and change result.
 */
package com.company.consumers.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.company.consumers.R;
import com.company.consumers.app.HAApplication;
import com.company.consumers.webservice.ChangePwd.ChangePwdRenponse;
import com.company.consumers.webservice.ChangePwd.ChangePwdRequest;
import com.company.consumers.webservice.ValidateCode.CheckValidateCodeRenponse;
import com.company.consumers.webservice.ValidateCode.CheckValidateCodeRequest;
import com.company.consumers.webservice.ValidateCode.GetValidateCodeRequest;

import org.ksoap2.serialization.SoapObject;

public class ChangePwdValidateActivity extends Activity {
	protected static final String TAG = "ChangePwdValidateActivity";
	private EditText edtValidateCode;
	private Button btnValidateCode;
	private TextView txtHint;
	/**
	 * Read once, when the activity object is built, from the first row of the login data. Login
	 * data with at least one row must therefore already exist before this screen opens.
	 */
	private String phone = HAApplication.getInstance().getLoginData().getRows().get(0).getU_Phone();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepwdvalidate);

		edtValidateCode = (EditText) findViewById(R.id.edt_ValidateCode);
		btnValidateCode = (Button) findViewById(R.id.btn_ValidateCode);
		btnValidateCode.setOnClickListener(listener);
		findViewById(R.id.done).setOnClickListener(listener);
		findViewById(R.id.back).setOnClickListener(listener);
		txtHint = (TextView) findViewById(R.id.txtHint);
		// Opening the screen sends a code request at once, so the user does not have to tap the
		// button first.
		getValidateCode();
	}

	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.done:
				CheckValidateCodeRequest checkRequest = new CheckValidateCodeRequest(checkValidateCodeHandler, phone,
						edtValidateCode.getText().toString());
				checkRequest.getSOAPResponse();
				break;

			case R.id.btn_ValidateCode:
				getValidateCode();
				break;
			case R.id.back:
				Intent intent = new Intent(ChangePwdValidateActivity.this, ChangePwdActicity.class);
				startActivity(intent);
				finish();
				break;
			}
		}
	};
	/**
	 * 校验验证码后的逻辑处理
	 */
	Handler checkValidateCodeHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Only a message with what equal to 300 is parsed, with its obj taken as a SoapObject;
			// any other value shows the network error toast.
			if (msg.what == 300) {
				CheckValidateCodeRenponse checkRenponse = new CheckValidateCodeRenponse((SoapObject) msg.obj);
				checkRenponse.parseSoapObject();
				if (checkRenponse.getResult() == 0) {
					// The change request is sent only after the code checks out, and its reply
					// goes to the handler below.
					ChangePwdRequest cpr=new ChangePwdRequest(handler, getIntent().getStringExtra("userid"), getIntent().getStringExtra("oldPwd"), getIntent().getStringExtra("newPwd"));
					cpr.getSOAPResponse();
				} else {
					Toast.makeText(ChangePwdValidateActivity.this, "验证码不正确，请重新获取验证码", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(ChangePwdValidateActivity.this, "网络异常", Toast.LENGTH_LONG).show();
			}
		}
	};

	private void getValidateCode() {
		txtHint.setText("密码已通过短信发送至" + phone);
		btnValidateCode.setEnabled(false);

		// The reply to this request goes to a plain Handler, so nothing in this class reacts to
		// it.
		GetValidateCodeRequest getValidateCodeRequest = new GetValidateCodeRequest(new Handler(), phone);
		getValidateCodeRequest.getSOAPResponse();
		// Counts down on a background thread and only sends message codes. The button is updated
		// by timeHander on the main thread, because views cannot be touched from this thread.
		new Thread() {
			public void run() {
				// Sends 60, 59, … 1, one second apart. After the loop ends it sends 0, which
				// re-enables the button, about 60 seconds after the tap.
				int n = 60;
				while (n > 0) {
					timeHander.sendEmptyMessage(n);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					n--;
				}
				timeHander.sendEmptyMessage(0);
			}
		}.start();
	}

	/**
	 * 获取验证码后倒计时的逻辑处理
	 */
	Handler timeHander = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Zero marks the end of the countdown and restores the label. Any other value is the
			// number of seconds left, so 45 shows 获取验证码(45秒).
			if (msg.what == 0) {
				btnValidateCode.setText("获取验证码");
				btnValidateCode.setEnabled(true);
			} else {
				btnValidateCode.setText("获取验证码(" + msg.what + "秒)");
			}

		}
	};
	
	
	/**
	 * 修改密码后的逻辑处理
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 300:
				SoapObject soapObj = (SoapObject) msg.obj;
				// A null body under 300 shows nothing at all, neither the success toast nor the
				// failure toast.
				if (soapObj != null) {
					Log.e(TAG, "soapObj------------>" + soapObj.toString());
					ChangePwdRenponse response = new ChangePwdRenponse(soapObj);
					response.parseSoapObject();
					// A result of 0 counts as success, and the screen closes. Any other result
					// keeps the screen open so the code can be retried.
					if (response.getResult() == 0) {
						Toast.makeText(ChangePwdValidateActivity.this, "修改密码成功！", Toast.LENGTH_LONG)
								.show();
						finish();

					} else {
						Toast.makeText(ChangePwdValidateActivity.this, "修改密码失败", Toast.LENGTH_LONG).show();
					}
				}
				break;
			// Any message other than 300 or 520 is ignored.
			case 520:
				Toast.makeText(ChangePwdValidateActivity.this, "修改密码失败", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}

		}
	};
	
	
	
}

/*
 * Collects the old and new password. If login data exists, it hands them with the user code to
 * ChangePwdValidateActivity, which does the change; otherwise it asks the user to log in.
 */
package com.company.consumers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.company.consumers.R;
import com.company.consumers.app.HAApplication;
import com.company.consumers.webservice.UserLogin.LoginRenponse;

public class ChangePwdActicity extends BaseActivity {
	protected static final String TAG = "ChangePwdActicity";
	private EditText oldPwd;
	private EditText newPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepwd);
		findViewById(R.id.back).setOnClickListener(onClickListener);
		findViewById(R.id.done).setOnClickListener(onClickListener);

		oldPwd = (EditText) findViewById(R.id.old);
		newPwd = (EditText) findViewById(R.id.newpwd);
		
	}

	// 按钮点击
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String userid;
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.done:
				// With no login data the user code stays empty, and the check below treats that as
				// not logged in.
				if (HAApplication.getInstance().getLoginData() == null) {
					userid = "";
				} else {
					// Only the first row of the login result is read, so that row must exist
					// whenever login data is present.
					LoginRenponse.UserInfo userInfo = HAApplication.getInstance().getLoginData().getRows().get(0);
					userid = userInfo.getU_Code();
				}
				
				if (!"".equals(userid)) {
					
					// Both passwords go on as extras without any check here. This screen then
					// finishes, and back from the validation screen starts a fresh copy of it.
					Intent intent=new Intent(ChangePwdActicity.this,ChangePwdValidateActivity.class);
					intent.putExtra("userid", userid);
					intent.putExtra("oldPwd", oldPwd.getText().toString());
					intent.putExtra("newPwd", newPwd.getText().toString());
					startActivity(intent);
					finish();
				} else {
					Toast.makeText(ChangePwdActicity.this, "请登录", Toast.LENGTH_LONG).show();
				}
				break;
			}

		}
	};

	
}

/*
 * Second recovery step: it shows that the password was sent to the phone given in the Intent,
 * takes the password the user types, and opens LoginActivity with that password and the userid
 * before closing. initComp reads the extras, so the Intent must carry a Bundle with "phone" and
 * "userid", as FindPwdActicity supplies.
 */
package com.company.consumers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.company.consumers.R;
import com.company.consumers.SuperActivity;
import com.company.consumers.ViewManager;

/**
 * 找回密码第2步页面
 * 
 *
 */
public class FindPwdResultActicity extends SuperActivity {
	
	protected static final String TAG = "FindPwdResultActicity";
	private EditText pwd;
	private TextView hint;
	/**
	 * Stays empty until initComp copies it from the extras; it is then passed on to LoginActivity.
	 */
	private String userid = "";
	private String pwdValue = "";
	
	@Override
	public void initComp() {
		setContentView(R.layout.findpwdresult);
		findViewById(R.id.back).setOnClickListener(onClickListener);
		findViewById(R.id.next).setOnClickListener(onClickListener);
		pwd = (EditText)findViewById(R.id.pwd);
		hint = (TextView)findViewById(R.id.hint);
		Bundle b = this.getIntent().getExtras();
		hint.setText("密码已通过短信发送至"+b.getString("phone"));
		userid = b.getString("userid");
	}

	@Override
	public void initData() {
	}

	//OnClickListener
	View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				FindPwdResultActicity.this.finish();
				break;
			case R.id.next:
				pwdValue = pwd.getText().toString();
				// Only an exactly empty entry is refused; an entry of spaces passes.
				if("".equals(pwdValue)){
					Toast.makeText(FindPwdResultActicity.this, "请输入密码", Toast.LENGTH_SHORT).show();
				}else{
					Intent intent = new Intent(FindPwdResultActicity.this, LoginActivity.class);
					intent.putExtra("userid", userid);
					// Passes the password the user typed, not any "pwd" extra.
					intent.putExtra("pwd", pwd.getText().toString());
					FindPwdResultActicity.this.startActivity(intent);
					ViewManager.INSTANCE.popupAll(null);
					FindPwdResultActicity.this.finish();
				}
			}
		}
	};

}

/*
 * First password-recovery step: the user enters an account ID and phone number, Next sends them in
 * a FindPwdRequest, and handler reads the reply. A result other than "" or "false" opens
 * FindPwdResultActicity with phone, userid and that result in a Bundle. Otherwise the hint turns
 * red with an error message. Back closes the screen.
 */
package com.company.consumers.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.company.consumers.R;
import com.company.consumers.SuperActivity;
import com.company.consumers.webservice.FindPwd.FindPwdRenponse;
import com.company.consumers.webservice.FindPwd.FindPwdRequest;

import org.ksoap2.serialization.SoapObject;

public class FindPwdActicity extends SuperActivity {
	
	protected static final String TAG = "FindPwdActicity";
	private EditText userid;
	private EditText phone;
	private TextView hint;
	
	@Override
	public void initComp() {
		setContentView(R.layout.findpwd);
		findViewById(R.id.back).setOnClickListener(onClickListener);
		findViewById(R.id.next).setOnClickListener(onClickListener);
		userid = (EditText)findViewById(R.id.userid);
		phone = (EditText)findViewById(R.id.phone);
		hint = (TextView)findViewById(R.id.hint);

	}

	@Override
	public void initData() {
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				FindPwdActicity.this.finish();
				break;
			case R.id.next:
				// Both fields are sent as typed, with no empty check, and the reply arrives in
				// handler.
				FindPwdRequest findPwdRequest = new FindPwdRequest(handler, userid.getText().toString(), phone.getText().toString());
				findPwdRequest.getSOAPResponse();
				break;			
			}
		}
	};

	// 找回密码请求结果处理（300：成功）
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 300) {
				FindPwdRenponse mFindPwdRenponse = new FindPwdRenponse((SoapObject) msg.obj);
				mFindPwdRenponse.parseSoapObject();
				String pwd = mFindPwdRenponse.getResult();
				// Both checks call equals on the constant, so a null result does not throw and is
				// treated the same as a found password.
				if(!"".equals(pwd)&&!"false".equals(pwd)){
					// Resets the hint colour in case an earlier failure turned it red.
					hint.setTextColor(getResources().getColor(R.color.text));
					Intent intent = new Intent();
					intent.setClass(FindPwdActicity.this, FindPwdResultActicity.class);
					Bundle b = new Bundle();
					b.putString("phone", phone.getText().toString());
					b.putString("userid", userid.getText().toString());
					b.putString("pwd", pwd);
					intent.putExtras(b);
					FindPwdActicity.this.startActivity(intent);
				}else{					
					hint.setText("输入的账号或手机号不正确，请重新输入");
					hint.setTextColor(Color.RED);
				}
			} else {
				// Any code other than 300 only shows a toast and leaves the hint unchanged.
				Toast.makeText(FindPwdActicity.this, "网络异常", Toast.LENGTH_LONG)
						.show();
			}
		}
	};
}

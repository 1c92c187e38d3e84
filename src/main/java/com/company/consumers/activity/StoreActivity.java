/*
 * Fetches one company's details over SOAP, using the code from the intent, and fills the screen
 * when the reply reaches the handler. onCreate binds the views, starts the request with the
 * handler, and then shows a waiting dialog. The handler either fills every field or shows a
 * network-error toast. In both cases it closes the dialog.
 */
package com.company.consumers.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.company.consumers.R;
import com.company.consumers.utilities.Utils;
import com.company.consumers.webservice.BusinessInfo.BusinessInfoRenponse;
import com.company.consumers.webservice.BusinessInfo.BusinessInfoRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.ksoap2.serialization.SoapObject;

/**
 * 企业详情：按 intent 传入的企业编号（"code"）查询企业信息，显示名称、地址、电话、邮编、简介、
 * 特殊承诺、网址和标志。
 */
public class StoreActivity extends BaseActivity {
	private ImageView logo;
	private TextView name;
	private TextView address;
	private TextView phone;
	private TextView postCode;
	private TextView content;
	private TextView speCommit;
	private TextView url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store);
		logo = (ImageView) findViewById(R.id.busnessDetailImg);
		name = (TextView) findViewById(R.id.txt_name);
		address = (TextView) findViewById(R.id.txt_address);
		phone = (TextView) findViewById(R.id.txt_phone1);
		// The postcode goes into the view whose id is txt_phone2.
		postCode = (TextView) findViewById(R.id.txt_phone2);
		content = (TextView) findViewById(R.id.txt_content);
		speCommit = (TextView) findViewById(R.id.description);
		url = (TextView) findViewById(R.id.burl);
		this.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				StoreActivity.this.finish();
			}
		});
		BusinessInfoRequest request = new BusinessInfoRequest(handler, getIntent().getStringExtra("code"));
		request.getSOAPResponse();
		mProgressDialog = Utils.showOnlyProgressDialog(this);
	}

	/**
	 * Created as a field initializer, so it already exists when onCreate passes it to the request.
	 * It handles messages on the thread that constructed the activity.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 300 marks a successful reply carrying a SoapObject; any other code is treated as a
			// network failure.
			if (msg.what == 300) {
				BusinessInfoRenponse renponse = new BusinessInfoRenponse((SoapObject) msg.obj);
				renponse.parseSoapObject();
				BusinessInfoRenponse.BusinessInfo info = renponse.getBusinessInfo();
				name.setText(info.getDepa_Name());
				address.setText("地址：" + info.getDepa_Address());
				phone.setText("电话：" + info.getDepa_Phone());
				postCode.setText("邮编：" + info.getDepa_PostCode());
				content.setText(info.getDepa_Content());
				speCommit.setText(info.getDepa_SpeCommit());
				url.setText("网址：" + info.getDepa_Url());
				ImageLoader.getInstance().displayImage(info.getDepa_Logo(), logo);
			} else {
				Toast.makeText(StoreActivity.this, "网络异常", Toast.LENGTH_LONG).show();
			}
			// The null check and reset keep the dialog from being cancelled twice if a second
			// message arrives.
			if (mProgressDialog != null) {
				mProgressDialog.cancel();
				mProgressDialog = null;
			}
		}
	};
}

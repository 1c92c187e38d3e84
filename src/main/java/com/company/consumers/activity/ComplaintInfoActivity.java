/*
 * Shows one complaint's details and the actions allowed for its status and the user's department.
 * onCreate reads the complaint code and status title from the launching Intent, sets the buttons
 * and status image in initview, then asks the SOAP service for the record. handler receives the
 * reply, parses it into mData and fills the text views through loadData. The accept button opens
 * MediateDataActivity, and once that returns RESULT_OK this screen passes RESULT_OK back and
 * closes. The return button posts a reason for sending the complaint back. mProgressDialog comes
 * from the base class and is shared by both handlers, and each of them dismisses and clears it.
 */
package com.company.consumers.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.company.consumers.R;
import com.company.consumers.app.HAApplication;
import com.company.consumers.utilities.OnCusDialogInterface;
import com.company.consumers.utilities.Utils;
import com.company.consumers.webservice.ComplaintInfo.ComplaintInfoRenponse;
import com.company.consumers.webservice.ComplaintInfo.ComplaintInfoRenponse.ComplaintInfoBean;
import com.company.consumers.webservice.ComplaintInfo.ComplaintInfoRequest;
import com.company.consumers.webservice.RegData.RegDataRenponse;
import com.company.consumers.webservice.ReturnButton.ReturnButtonRequest;
import com.company.consumers.webservice.UserLogin.LoginRenponse;

import org.ksoap2.serialization.SoapObject;

/**
 * 申诉详情界面
 * 
 *
 */
public class ComplaintInfoActivity extends BaseActivity implements
		OnClickListener {
	private final String TAG = ComplaintInfoActivity.class.getSimpleName();
	private ImageView complaintinfo_Img;
	private TextView complaints_title,ware_Name,pinpai,jine,shijian,dizhi,neirong,qixian,xingming,
					xingbie,dianhuan,qiyemeingcheng,qiyefuzeren,qiyedianhua,
					tiaojiejieguo,qinquanleixing,weiluxingyiwu,zhengyijine,
					jinjisunshi,appe_Code;
	private String title,strAppe_Code;
	/**
	 * Holds the record parsed from the last successful reply; it stays null until handler gets a
	 * 300 message whose obj is non-null.
	 */
	private ComplaintInfoBean mData;
	/**
	 * Of these info-section containers only xiaoxietiaojiexinxi is changed here, and only for the
	 * two finished-mediation titles.
	 */
	private LinearLayout anjianxinxi,xitongxinxi,qiyehejiexinxi,xiaofeizhexinxi,xiaoxietiaojiexinxi;
	// 投诉信息加载处理（300：成功，520：超时）
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A 300 message with a null obj leaves the fields empty, but the dialog below is still
			// dismissed.
			switch (msg.what) {
			case 300:
				SoapObject soapObj = (SoapObject) msg.obj;
				if (soapObj != null) {
					Log.e(TAG, "soapObj------------>" + soapObj.toString());
					ComplaintInfoRenponse response = new ComplaintInfoRenponse(
							soapObj);
					response.parseSoapObject();
					mData = response.getmComplaintInfo();
					loadData(mData);
				}
				break;
			case 520:
				Toast.makeText(ComplaintInfoActivity.this, "登录超时",
						Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
			// This runs for every message code, so the spinner opened in getComplaintInfo closes
			// on success, on timeout or on any unknown code.
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complaintinfo);
		// Both extras are required: initview compares title with equals, so a missing "title"
		// throws NullPointerException.
		strAppe_Code = getIntent().getStringExtra("strAppe_Code");
		title = getIntent().getStringExtra("title");
		// initview must run before the next line because it is what assigns appe_Code.
		initview();
		appe_Code.setText(strAppe_Code);
		getComplaintInfo(strAppe_Code);
	}

	@SuppressLint("NewApi")
	private void initview() {
		complaintinfo_Img = (ImageView) findViewById(R.id.complaintinfo_Img);
		complaints_title = (TextView)findViewById(R.id.complaints_title);
		// For example, the title "和解中" gives the heading "和解中详情".
		complaints_title.setText(title+"详情");
		appe_Code = (TextView)findViewById(R.id.complaintinfo_code);
		ware_Name = (TextView)findViewById(R.id.ware_Name);
		pinpai = (TextView)findViewById(R.id.pinpai_name);
		jine = (TextView)findViewById(R.id.jine);
		shijian = (TextView)findViewById(R.id.shijian);
		dizhi = (TextView)findViewById(R.id.dizhi);
		neirong = (TextView)findViewById(R.id.neirong);
		qixian = (TextView)findViewById(R.id.qixian);
		xingming = (TextView)findViewById(R.id.xingming);
		xingbie = (TextView)findViewById(R.id.xingbie);
		dianhuan = (TextView)findViewById(R.id.dianhua);
		findViewById(R.id.btn_back).setOnClickListener(this);
		qiyemeingcheng = (TextView)findViewById(R.id.qiyemeingcheng);
		qiyefuzeren = (TextView)findViewById(R.id.qiyefuzeren);
		qiyedianhua = (TextView)findViewById(R.id.qiyedianhua);
		tiaojiejieguo = (TextView)findViewById(R.id.jieguo);
		qinquanleixing = (TextView)findViewById(R.id.qinquanleixing);
		weiluxingyiwu = (TextView)findViewById(R.id.weiluxingyiwu);
		zhengyijine = (TextView)findViewById(R.id.zhengyijine);
		jinjisunshi = (TextView)findViewById(R.id.wanhuisunshi);
		anjianxinxi = (LinearLayout)findViewById(R.id.anjianxinxi);
		xitongxinxi = (LinearLayout)findViewById(R.id.xitongxinxi);
		qiyehejiexinxi = (LinearLayout)findViewById(R.id.qiyehejiexinxi);
		xiaofeizhexinxi = (LinearLayout)findViewById(R.id.xiaofeizhexinxi);
		xiaoxietiaojiexinxi = (LinearLayout)findViewById(R.id.xiaoxietiaojiexinxi);
		Button btn = (Button)findViewById(R.id.complaintinfo_accept);
		btn.setOnClickListener(this);
		Button btn1 = (Button)findViewById(R.id.complaintinfo_back1);
		btn1.setOnClickListener(this);
		Button btn2 = (Button)findViewById(R.id.complaintinfo_back);
		btn2.setOnClickListener(this);
		// Each known title sets the status image and which of the three buttons show; a title
		// matching none of them leaves the layout's defaults. The department check reads the first
		// row of the login data, so that list must be non-empty.
		if(title.equals("待和解")){
			complaintinfo_Img.setBackgroundDrawable(getResources().getDrawable(R.drawable.daihejie_img));
			// For a pending complaint, users of department type D00003 get the accept button
			// labelled 受理, and everyone else only gets the close button.
			if(HAApplication.getInstance().getLoginData().getRows().get(0).getDepa_Type().equals("D00003")){
				btn.setText("受理");
				btn.setVisibility(View.VISIBLE);
			}else{
				btn1.setVisibility(View.VISIBLE);
			}
		}
		if(title.equals("和解中")){
			complaintinfo_Img.setBackgroundDrawable(getResources().getDrawable(R.drawable.hejiezhong_img));
			if(HAApplication.getInstance().getLoginData().getRows().get(0).getDepa_Type().equals("D00003")){
				btn.setText("办理");
				btn.setVisibility(View.VISIBLE);
				btn2.setVisibility(View.VISIBLE);
			}else{
				btn1.setVisibility(View.VISIBLE);
			}
		}
		// The department roles are swapped from the two cases above: D00003 users only get the
		// close button, while the others may handle or return the complaint.
		if(title.equals("调解中")){
			complaintinfo_Img.setBackgroundDrawable(getResources().getDrawable(R.drawable.daitiaojie_img));
			if(HAApplication.getInstance().getLoginData().getRows().get(0).getDepa_Type().equals("D00003")){
				btn1.setVisibility(View.VISIBLE);
			}else{
				btn.setText("办理");
				btn.setVisibility(View.VISIBLE);
				btn2.setVisibility(View.VISIBLE);
			}
		}
		// Finished statuses hide the return button, and the two mediation outcomes also reveal the
		// mediation result panel.
		if(title.equals("已和解") || title.equals("调解成功") || title.equals("调解失败")){
			btn2.setVisibility(View.GONE);
			if(title.equals("已和解")){
				complaintinfo_Img.setBackgroundDrawable(getResources().getDrawable(R.drawable.yihejie_img));
			}
			if(title.equals("调解成功")){
				complaintinfo_Img.setBackgroundDrawable(getResources().getDrawable(R.drawable.tiaojiechenggong_img));
				xiaoxietiaojiexinxi.setVisibility(View.VISIBLE);
			}
			if(title.equals("调解失败")){
				complaintinfo_Img.setBackgroundDrawable(getResources().getDrawable(R.drawable.tiaojieshibai_img));
				xiaoxietiaojiexinxi.setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * Fills every field from the first row only, so an empty rows list throws
	 * IndexOutOfBoundsException. Each getter's value must be non-null because toString is called
	 * on it.
	 */
	private void loadData(ComplaintInfoBean complaintInfoBean) {
		ware_Name.setText(complaintInfoBean.getRows().get(0).getAppe_ShopName().toString());//商品名称
		pinpai.setText(complaintInfoBean.getRows().get(0).getAppe_ShopBrandName().toString());//品牌
		jine.setText(complaintInfoBean.getRows().get(0).getAppe_ShopMoney().toString());//金额
		shijian.setText(complaintInfoBean.getRows().get(0).getAppe_ShopDate().toString());//购买时间
		dizhi.setText(complaintInfoBean.getRows().get(0).getAppe_ShopAddress().toString());//地址
		// The search string is a backslash followed by n, so a literal "\n" pair in the text, as
		// in "a\nb", becomes "a<p>b" and Html.fromHtml renders it as two paragraphs.
		neirong.setText(Html.fromHtml(complaintInfoBean.getRows().get(0).getAppe_ShopAsk().replace("\\n", "<p>")));//内容
		qixian.setText(complaintInfoBean.getRows().get(0).getAppe_Period().toString());//期限
		xingming.setText(complaintInfoBean.getRows().get(0).getAppe_UserName().toString());//申请人姓名
		xingbie.setText(complaintInfoBean.getRows().get(0).getAppe_UserSex().toString());//申请人性别
		dianhuan.setText(complaintInfoBean.getRows().get(0).getAppe_UserRelationPhone().toString());//申请人电话
		qiyemeingcheng.setText(complaintInfoBean.getRows().get(0).getAppe_CompanyName().toString());//企业名称
		qiyefuzeren.setText(complaintInfoBean.getRows().get(0).getcP_Head().toString());//企业负责人
		qiyedianhua.setText(complaintInfoBean.getRows().get(0).getcP_HeadPhone().toString());//企业电话
		tiaojiejieguo.setText(complaintInfoBean.getRows().get(0).getFeed_MediateResult().toString());//调解结果
		qinquanleixing.setText(complaintInfoBean.getRows().get(0).getFeed_TortType().toString());
		weiluxingyiwu.setText(complaintInfoBean.getRows().get(0).getFeed_NoPerform().toString());
		zhengyijine.setText(complaintInfoBean.getRows().get(0).getFeed_DisputeMoney().toString());
		jinjisunshi.setText(complaintInfoBean.getRows().get(0).getFeed_RedeemLoss().toString());
	}
	
	/**
	 * The request is given handler, whose cases expect 300 or 520; the progress dialog opened
	 * after the call is dismissed in that handler.
	 */
	private void getComplaintInfo(String strAppe_Code) {
		ComplaintInfoRequest complaintinfo = new ComplaintInfoRequest(handler,strAppe_Code);
		complaintinfo.getSOAPResponse();
		mProgressDialog = Utils.showOnlyProgressDialog(this);
	}

	@Override
	public void onClick(View src) {
		switch (src.getId()) {
		case R.id.btn_back:// 关闭界面
			finish();
			break;
		// onActivityResult matches request code 0x1001 to pass the mediation result back to this
		// screen's caller.
		case R.id.complaintinfo_accept:
			Intent intent = new Intent(this,MediateDataActivity.class);
			intent.putExtra("strAppe_Code", strAppe_Code);
			startActivityForResult(intent, 0x1001);
			break;
		case R.id.complaintinfo_back1:
			finish();
			break;
		case R.id.complaintinfo_back:
			final EditText txt = new EditText(this);
			txt.setHint("请输入退回原因");
			Utils.showReturnDialog(this, txt, new OnCusDialogInterface(){
	            @Override
	            public void onConfirmClick() {
	            	// The reason is sent as typed, even when empty, along with the complaint code
	            	// and the U_Name of the first login row.
	            	String str = txt.getText().toString();
	            	LoginRenponse.UserInfo userInfo = HAApplication.getInstance().getLoginData().getRows().get(0);
	            	ReturnButtonRequest request = new ReturnButtonRequest(new Handler(), strAppe_Code,
	            		userInfo.getU_Name(), str);
	            	request.getSOAPResponse();
	            	// The request gets a fresh Handler that overrides nothing, and finish runs
	            	// right after the request starts, without waiting for a reply.
	            	finish();
	            }
	            @Override
	            public void onCancelClick() {
	            }
	        });
			break;
		default:
			break;
		}
	}

	@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Only a RESULT_OK return from MediateDataActivity closes this screen and passes
			// RESULT_OK to its own caller; any other result keeps it open.
			if (0x1001 == requestCode && resultCode == Activity.RESULT_OK) {
				setResult(Activity.RESULT_OK);
				finish();
			}
		}

	/**
	 * Reports a submission: for code 300, a parsed result of 0 shows success and any other value
	 * shows failure, while any other message code shows a network error. In every case it then
	 * dismisses the shared progress dialog.
	 */
	Handler regDataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 300) {
				RegDataRenponse mRegDataRenponse = new RegDataRenponse((SoapObject) msg.obj);
				mRegDataRenponse.parseSoapObject();
				Toast.makeText(ComplaintInfoActivity.this,
						mRegDataRenponse.getResult() == 0 ? "提交成功" : "提交失败",
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(ComplaintInfoActivity.this, "网络异常",
						Toast.LENGTH_LONG).show();
			}
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		}
	};
}

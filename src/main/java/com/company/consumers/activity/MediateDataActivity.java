/*
 * Shows a form for recording the outcome of mediating one complaint, identified by the code passed
 * in the launching Intent, and submits it over SOAP. Setup runs initview, then initListener, which
 * fills every Spinner from fixed string arrays and wires the date field to a picker that shares
 * the Time field with initview. On the commit button, getData copies the widgets into a
 * MediateData and setMediateData sends it. The inner Handler receives the reply, reports the
 * outcome and closes the screen. A separate return button asks for a reason and sends it with a
 * ReturnButtonRequest.
 */
package com.company.consumers.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.company.consumers.R;
import com.company.consumers.app.HAApplication;
import com.company.consumers.utilities.OnCusDialogInterface;
import com.company.consumers.utilities.Utils;
import com.company.consumers.webservice.MediateData.MediateData;
import com.company.consumers.webservice.MediateData.MediateDataRenponse;
import com.company.consumers.webservice.MediateData.MediateDataRequest;
import com.company.consumers.webservice.ReturnButton.ReturnButtonRequest;
import com.company.consumers.webservice.UserLogin.LoginRenponse;

import org.ksoap2.serialization.SoapObject;

public class MediateDataActivity extends BaseActivity implements
		View.OnClickListener {
	// TAG日志类
	private final String TAG = MediateDataActivity.class.getSimpleName();
	// 时间相关
	private Time time = new Time();
	// 控件相关
	private TextView appe_Code;
	/**
	 * Prefilled from the login data in initview but still editable; getData sends whatever is left
	 * here as the agent name, and jingbanphone likewise as the agent phone.
	 */
	private EditText jingbanren;
	private EditText jingbanphone;
	private Spinner chuijieguo;
	private Spinner qinquanleixing;
	private EditText tiaojiewenshu;
	private TextView hejieriqi;
	private Spinner weilvxing;
	private EditText zhengyijine;
	private Spinner weidacheng;
	private Spinner weiquanfangshi;
	private Spinner shifochufa;
	private EditText wanhuisunshi;
	private Spinner qizhabiaozhi;
	private EditText jiabeipeichang;
	private EditText jingshenpeichang;
	private EditText banlibumen;
	private Spinner shoulileixing;
	private Spinner xiezhudanwei;
	private Spinner yingjichuli;
	private EditText fankui;
	// 信息录入相关
	private String strAppe_Code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mediatedata);
		initview();
		initListener();
		// Read after initview so appe_Code already exists; getData and the return request in
		// showDialog both reuse this value, which is null if the Intent carried no such extra.
		strAppe_Code = getIntent().getStringExtra("strAppe_Code");
		appe_Code.setText(strAppe_Code);
		findViewById(R.id.btn_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MediateDataActivity.this.finish();
					}
				});
	}

	private void initview() {
		// Starts the date at the current moment, so the date field shows today until the picker
		// changes it; initListener later reads and writes this same Time.
		time.setToNow();
		appe_Code = (TextView) findViewById(R.id.complaintinfo_code);
		jingbanren = (EditText) findViewById(R.id.jingbanren);
		// Takes the first row of the login data, so a logged-in user with at least one row is
		// required; an empty rows list would make get(0) throw IndexOutOfBoundsException.
		jingbanren.setText(HAApplication.getInstance().getLoginData().getRows()
				.get(0).getU_Name());
		jingbanphone = (EditText) findViewById(R.id.jingbanrenphone);
		jingbanphone.setText(HAApplication.getInstance().getLoginData()
				.getRows().get(0).getU_Phone());
		chuijieguo = (Spinner) findViewById(R.id.chulijieguo);
		qinquanleixing = (Spinner) findViewById(R.id.qinquanleixing);
		tiaojiewenshu = (EditText) findViewById(R.id.tiaojiewenshu);
		hejieriqi = (TextView) findViewById(R.id.hejieriqi);
		// The %Y-%m-%d pattern gives a four-digit year with a zero-padded month and day, and this
		// text is what getData later sends as the mediation date.
		hejieriqi.setText(time.format("%Y-%m-%d"));
		weilvxing = (Spinner) findViewById(R.id.weilvxing);
		zhengyijine = (EditText) findViewById(R.id.zhengyijine);
		weidacheng = (Spinner) findViewById(R.id.weidacheng);
		weiquanfangshi = (Spinner) findViewById(R.id.weiquanfangshi);
		shifochufa = (Spinner) findViewById(R.id.shifochufa);
		wanhuisunshi = (EditText) findViewById(R.id.wanhuisunshi);
		qizhabiaozhi = (Spinner) findViewById(R.id.qizhabiaozhi);
		jiabeipeichang = (EditText) findViewById(R.id.jiabeipeichang);
		jingshenpeichang = (EditText) findViewById(R.id.jingshenpeichang);
		banlibumen = (EditText) findViewById(R.id.banlibumen);
		shoulileixing = (Spinner) findViewById(R.id.shoulileixing);
		xiezhudanwei = (Spinner) findViewById(R.id.xiezhudanwei);
		yingjichuli = (Spinner) findViewById(R.id.yingjichuli);
		fankui = (EditText) findViewById(R.id.fankui);
		// These three buttons all route to this class's onClick, which switches on the view id.
		findViewById(R.id.tiaojie_back).setOnClickListener(this);
		findViewById(R.id.btn_commit).setOnClickListener(this);
		findViewById(R.id.tiaojie_return).setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MediateDataActivity.this.finish();
					}
				});
	}

	// 设置监听
	private void initListener() {
		hejieriqi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker opens on the values held in time, so after one pick it reopens on the
				// chosen day rather than on today.
				DatePickerDialog dialog = new DatePickerDialog(
						MediateDataActivity.this,
						new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								time.year = year;
								// DatePicker and Time both count months from zero, so monthOfYear
								// is stored unchanged and only format turns it into the printed
								// month number.
								time.month = monthOfYear;
								time.monthDay = dayOfMonth;
								// 更新日期
								hejieriqi.setText(time.format("%Y-%m-%d"));
							}

						}, time.year, time.month, time.monthDay);
				dialog.show();
			}
		});
		// 处理结果
		String[] weat_types = { "达成调解协议", "未达成调解协议" };
		// Every Spinner below uses the same pair of layouts; the first entry of each array is
		// shown selected until the user picks another.
		ArrayAdapter<String> ad = new ArrayAdapter<String>(this,
				R.layout.spinner_, weat_types);
		ad.setDropDownViewResource(R.layout.spinner_drop_item);
		chuijieguo.setAdapter(ad);

		// 受理类型
		String[] shoulileixingarray = { "调解", "查处", "超出受理范围", "其他" };
		ArrayAdapter<String> shoulileixingad = new ArrayAdapter<String>(this,
				R.layout.spinner_, shoulileixingarray);
		shoulileixingad.setDropDownViewResource(R.layout.spinner_drop_item);
		shoulileixing.setAdapter(shoulileixingad);

		// 协助单位
		String[] weat_types1 = { "公安", "银行", "法院", "检察院", "农业", "卫生", "质检",
				"其他" };
		ArrayAdapter<String> ad1 = new ArrayAdapter<String>(this,
				R.layout.spinner_, weat_types1);
		ad1.setDropDownViewResource(R.layout.spinner_drop_item);
		xiezhudanwei.setAdapter(ad1);

		// 应急处理
		String[] weat_types2 = { "无", "启动应急预案" };
		ArrayAdapter<String> ad2 = new ArrayAdapter<String>(this,
				R.layout.spinner_, weat_types2);
		ad2.setDropDownViewResource(R.layout.spinner_drop_item);
		yingjichuli.setAdapter(ad2);

		// 欺诈标志
		String[] weat_types3 = { "是", "否" };
		ArrayAdapter<String> ad3 = new ArrayAdapter<String>(this,
				R.layout.spinner_, weat_types3);
		ad3.setDropDownViewResource(R.layout.spinner_drop_item);
		qizhabiaozhi.setAdapter(ad3);

		// 未达成协议原因
		String[] weat_types4 = { "消费者要求过高", "经营者不履行应尽义务", "责任难以界定" };
		ArrayAdapter<String> ad4 = new ArrayAdapter<String>(this,
				R.layout.spinner_, weat_types4);
		ad4.setDropDownViewResource(R.layout.spinner_drop_item);
		weidacheng.setAdapter(ad4);

		// 未达成维权方式
		String[] weat_types5 = { "支持消费者诉讼", "建议消费者通过其他合理途径维权", "其他" };
		ArrayAdapter<String> ad5 = new ArrayAdapter<String>(this,
				R.layout.spinner_, weat_types5);
		ad5.setDropDownViewResource(R.layout.spinner_drop_item);
		weiquanfangshi.setAdapter(ad5);
		// 是否处罚
		String[] weat_types6 = { "是", "否" };
		ArrayAdapter<String> ad6 = new ArrayAdapter<String>(this,
				R.layout.spinner_, weat_types6);
		ad6.setDropDownViewResource(R.layout.spinner_drop_item);
		shifochufa.setAdapter(ad6);

		// 未履行义务
		String[] weat_types7 = { "遵守法律和履行合同义务", "听取消费者意见,接受监督",
				"保障人身安全,及时作出警示说明,履行告知义务",
				"保证商品服务信息真实,明码标价,不虚假宣传", "注明真实名称和标记", "出具购物凭证盒单据",
				"保证质量、性能、用途和有效期限", "履行三包或者其他责任", "不得履行不公平不合理的格式合同、店堂告示等",
				"尊重消费者的人格尊严", "其他" };
		ArrayAdapter<String> ad7 = new ArrayAdapter<String>(this,
				R.layout.spinner_, weat_types7);
		ad7.setDropDownViewResource(R.layout.spinner_drop_item);
		weilvxing.setAdapter(ad7);

		// 侵权类型
		String[] weat_types8 = { "安全权", "知情权", "选择权", "公平交易权", "求偿权", "结社权",
				"受教育权", "受尊重权", "其他" };
		ArrayAdapter<String> ad8 = new ArrayAdapter<String>(this,
				R.layout.spinner_, weat_types8);
		ad8.setDropDownViewResource(R.layout.spinner_drop_item);
		qinquanleixing.setAdapter(ad8);

	}

	// 获取填写数据
	private MediateData getData() {
		// The appeal code is set unconditionally, even when it is null.
		MediateData temp = new MediateData();
		temp.setFeed_Appe_Code(strAppe_Code);
		// Each block below calls a setter only when the widget value is neither null nor equal to
		// the empty string; otherwise that MediateData field keeps the value the class starts
		// with. Spinner items are the Strings from the arrays in initListener.
		if (null == chuijieguo.getSelectedItem()
				|| chuijieguo.getSelectedItem().equals("")) {
		} else {
			temp.setFeed_MediateResult(chuijieguo.getSelectedItem().toString());
		}
		if (null == hejieriqi.getText() || hejieriqi.getText().equals("")) {
		} else {
			temp.setFeed_MediateDate(hejieriqi.getText().toString());
		}
		if (null == qinquanleixing.getSelectedItem()
				|| qinquanleixing.getSelectedItem().equals("")) {
		} else {
			temp.setFeed_TortType(qinquanleixing.getSelectedItem().toString());
		}
		if (null == tiaojiewenshu.getText()
				|| tiaojiewenshu.getText().equals("")) {
		} else {
			temp.setFeed_MediateBookNum(tiaojiewenshu.getText().toString());
		}
		if (null == weilvxing.getSelectedItem()
				|| weilvxing.getSelectedItem().equals("")) {
		} else {
			temp.setFeed_NoPerform(weilvxing.getSelectedItem().toString());
		}
		if (null == zhengyijine.getText() || zhengyijine.getText().equals("")) {
		} else {
			temp.setFeed_DisputeMoney(zhengyijine.getText().toString());
		}
		if (null == wanhuisunshi.getText()
				|| wanhuisunshi.getText().equals("")) {
		} else {
			temp.setFeed_RedeemLoss(wanhuisunshi.getText().toString());
		}
		if (null == qizhabiaozhi.getSelectedItem()
				|| qizhabiaozhi.getSelectedItem().equals("")) {
		} else {
			temp.setFeed_CheatSign(qizhabiaozhi.getSelectedItem().toString());
		}
		if (null == jiabeipeichang.getText()
				|| jiabeipeichang.getText().equals("")) {
		} else {
			temp.setFeed_DoubleMoney(jiabeipeichang.getText().toString());
		}
		if (null == jingshenpeichang.getText()
				|| jingshenpeichang.getText().equals("")) {
		} else {
			temp.setFeed_SpiritMoney(jingshenpeichang.getText().toString());
		}
		if (null == banlibumen.getText() || banlibumen.getText().equals("")) {
		} else {
			temp.setFeed_TransDepa(banlibumen.getText().toString());
		}
		if (null == shoulileixing.getSelectedItem()
				|| shoulileixing.getSelectedItem().equals("")) {
		} else {
			temp.setFeed_AcceptType(shoulileixing.getSelectedItem().toString());
		}
		if (null == xiezhudanwei.getSelectedItem()
				|| xiezhudanwei.getSelectedItem().equals("")) {
		} else {
			temp.setFeed_HelpType(xiezhudanwei.getSelectedItem().toString());
		}
		if (null == jingbanren.getText() || jingbanren.getText().equals("")) {
		} else {
			temp.setFeed_AgentPer(jingbanren.getText().toString());
		}
		if (null == yingjichuli.getSelectedItem()
				|| yingjichuli.getSelectedItem().equals("")) {
		} else {
			temp.setFeed_State(yingjichuli.getSelectedItem().toString());
		}
		if (null == jingbanphone.getText() || jingbanphone.getText().equals("")) {
		} else {
			temp.setFeed_AgentPhone(jingbanphone.getText().toString());
		}
		if (null == fankui.getText() || fankui.getText().equals("")) {
		} else {
			temp.setFeed_Content(fankui.getText().toString());
		}
		if (null == weidacheng.getSelectedItem()
				|| weidacheng.getSelectedItem().equals("")) {
		} else {
			temp.setFeed_NotReason(weidacheng.getSelectedItem().toString());
		}
		if (null == shifochufa.getSelectedItem()
				|| shifochufa.getSelectedItem().equals("")) {
		} else {
			temp.setFeed_IsPunish(shifochufa.getSelectedItem().toString());
		}
		
		// User name and department come from the same first login row as the prefilled agent
		// fields, not from the form, so they are sent unchanged even if the user edited
		// jingbanren.
		temp.setU_Name(HAApplication.getInstance().getLoginData().getRows().get(0).getU_Name());
		temp.setxDepa_Code(HAApplication.getInstance().getLoginData().getRows().get(0).getDepa_Code());
		temp.setxDepa_Name(HAApplication.getInstance().getLoginData().getRows().get(0).getDepa_Name());
		return temp;
	}

	// 提交
	private void setMediateData(MediateData data) {
		// The request is handed this activity's handler, which receives the reply as a Message;
		// the progress dialog shown next is dismissed by that handler.
		MediateDataRequest request = new MediateDataRequest(handler, data);
		request.getSOAPResponse();
		mProgressDialog = Utils.showOnlyProgressDialog(this);
	};

	// handler
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// 提交调解笔录信息
			switch (msg.what) {
			// Code 300 carries the SoapObject reply. The toast reports success or failure from
			// isFlag, but RESULT_OK is set and the screen finishes in both cases; a null reply
			// leaves the form open.
			case 300:
				SoapObject soapObj = (SoapObject) msg.obj;
				if (soapObj != null) {
					Log.e(TAG, "soapObj------------>" + soapObj.toString());
					MediateDataRenponse response = new MediateDataRenponse(
							soapObj);
					response.parseSoapObject();
					Toast.makeText(MediateDataActivity.this,
							response.isFlag() ? "提交成功" : "提交失败",
							Toast.LENGTH_LONG).show();
					setResult(RESULT_OK);
					finish();
				}
				break;
			// Code 520 only shows a toast; the form stays open with its entries.
			case 520:
				Toast.makeText(MediateDataActivity.this, "登录超时",
						Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
			// Runs after every message code, including unknown ones, and clears the field so a
			// later message finds no dialog to dismiss.
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// getData runs at click time, so the submitted MediateData reflects the form as it stands
		// then.
		case R.id.btn_commit:
			setMediateData(getData());
			break;
		case R.id.tiaojie_back:
			// Closes with RESULT_OK without sending anything.
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.tiaojie_return:
			showDialog();
			break;
		default:
			break;
		}
	}

	// 提示输入退回原因
	private void showDialog() {
		// The reason field is created in code and passed to Utils.showReturnDialog; the confirm
		// callback reads its text later.
		EditText txt = new EditText(this);
		txt.setHint("请输入退回原因");
		AlertDialog dialog = Utils.showReturnDialog(this, txt,
				new OnCusDialogInterface() {

					@Override
					public void onConfirmClick() {
						LoginRenponse.UserInfo userInfo = HAApplication.getInstance().getLoginData().getRows().get(0);
						// A plain new Handler with no handleMessage override receives the reply,
						// so nothing here reacts to it. The activity finishes right after starting
						// the request and, unlike the other exits, sets no result.
						ReturnButtonRequest request = new ReturnButtonRequest(new Handler(), strAppe_Code,
								userInfo.getU_Name(), txt.getText().toString());
						request.getSOAPResponse();
						finish();
					}

					@Override
					public void onCancelClick() {

					}
				});
		dialog.show();
	}
}

/*
 * Settings screen whose six entries either open another activity or send a SOAP request answered
 * on one of three handlers. The share entry fetches a text and opens an SMS composer with it as
 * the body. The check entry fetches a version string and compares it with MainActivity's version;
 * on a mismatch it offers a download that fetches a location through the share request on a second
 * handler and passes it to MainActivity.download. onResume hides the password-change entry when
 * there is no login data.
 */
package com.company.consumers.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.company.consumers.R;
import com.company.consumers.app.HAApplication;
import com.company.consumers.webservice.GetShare.GetShareRenponse;
import com.company.consumers.webservice.GetShare.GetShareRequest;
import com.company.consumers.webservice.getVersion.GetVersionRenponse;
import com.company.consumers.webservice.getVersion.GetVersionRequest;

import org.ksoap2.serialization.SoapObject;

public class SettingFragment extends BaseFragment {

	/**
	 * Kept so onResume can reach the change entry after onCreateView has returned.
	 */
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_set, null);
		view.findViewById(R.id.helpCenter).setOnClickListener(listener);
		view.findViewById(R.id.share).setOnClickListener(listener);
		view.findViewById(R.id.opinion).setOnClickListener(listener);
		view.findViewById(R.id.about).setOnClickListener(listener);
		view.findViewById(R.id.check).setOnClickListener(listener);
		view.findViewById(R.id.change).setOnClickListener(listener);
		return view;
	}

	/**
	 * One listener serves all six entries by switching on the clicked view's id; the HelpActivity
	 * intent is built on every click but started only for helpCenter.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(), HelpActivity.class);
			switch (v.getId()) {
			case R.id.helpCenter:
				getActivity().startActivity(intent);
				break;
			case R.id.share:
				// Share and download both send GetShareRequest; the handler given to it decides
				// whether the result becomes an SMS body or a download.
				GetShareRequest request = new GetShareRequest(handler);
				request.getSOAPResponse();
				break;
			case R.id.opinion:
				Intent intent2 = new Intent(getActivity(), OpinionActicity.class);
				getActivity().startActivity(intent2);
				break;
			case R.id.about:
				Intent intent3 = new Intent(getActivity(), AboutActicity.class);
				getActivity().startActivity(intent3);
				break;
			case R.id.check:
				GetVersionRequest getVersionRequest = new GetVersionRequest(getVersionHandler);
				getVersionRequest.getSOAPResponse();
				break;
			case R.id.change :
				Intent intent4 = new Intent(getActivity(), ChangePwdActicity.class);
				getActivity().startActivity(intent4);
				break;
			}
		}
	};

	/**
	 * Version check reply: 500 and 520 show toasts, 300 compares the server's version with the one
	 * MainActivity reports.
	 */
	Handler getVersionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 500:
				Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_LONG).show();
				break;
			case 300:
				SoapObject soapObj = (SoapObject) msg.obj;
				if (soapObj != null) {
					GetVersionRenponse renpose = new GetVersionRenponse(soapObj);
					renpose.parseSoapObject();
					Log.v("HC", renpose.getResult());
					String version = ((MainActivity) getActivity()).getVersion();
					// Only an exact string match counts as up to date; any other result, for
					// example "1.2" against "1.2.0", opens the download dialog.
					if (renpose.getResult().equals(version))
						Toast.makeText(getActivity(), "当前版本为" + version + ",已是最新版本！", Toast.LENGTH_LONG).show();
					else {
						new AlertDialog.Builder(getActivity()).setTitle("提示")
								.setMessage("当前版本为" + version + "，有新的版本更新，是否立刻下载？")
								.setNegativeButton("取消", null)
								.setPositiveButton("下载", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// 请求获取apk存放地址
										GetShareRequest request = new GetShareRequest(getShareHandler);
										request.getSOAPResponse();
									}
								}).create().show();
					}
				}
				break;

			case 520:
				Toast.makeText(getActivity(), "获取信息失败", Toast.LENGTH_SHORT).show();
				break;

			}
		};
	};

	/**
	 * Used only by the download dialog; the parsed result is passed to MainActivity.download, so
	 * this fragment must be hosted by MainActivity.
	 */
	Handler getShareHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 300:
				SoapObject soapObj = (SoapObject) msg.obj;
				if (soapObj != null) {
					GetShareRenponse renpose = new GetShareRenponse(soapObj);
					renpose.parseSoapObject();
					((MainActivity) getActivity()).download(renpose.getResult());
				}
				break;
			case 520:
				Toast.makeText(getActivity(), "获取信息失败", Toast.LENGTH_SHORT).show();
				break;

			}
		};
	};

	/**
	 * Share reply: the result goes into sms_body of an ACTION_SENDTO intent to "smsto:" with no
	 * recipient, so the user chooses one in the messaging app.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 300:
				SoapObject soapObj = (SoapObject) msg.obj;
				if (null != soapObj) {
					GetShareRenponse mRenpose = new GetShareRenponse(soapObj);
					mRenpose.parseSoapObject();
					Uri smsToUri = Uri.parse("smsto:");
					Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
					sendIntent.putExtra("sms_body", mRenpose.getResult());
					startActivity(sendIntent);
				}
				break;
			case 520:
				Toast.makeText(getActivity(), "获取信息失败", Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

	@Override
	public void onResume() {
		super.onResume();
		// Checked on every resume, so the change entry shows or hides to match the login state
		// after returning from another screen.
		if (HAApplication.getInstance().getLoginData() == null)
			view.findViewById(R.id.change).setVisibility(View.GONE);
		else
			view.findViewById(R.id.change).setVisibility(View.VISIBLE);
	}
}
